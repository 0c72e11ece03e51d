/*
 * Shared contract in which each method takes the command chosen so far and returns the command to
 * use.
 */
package zalvelor.v3_1_6.api;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;

public interface Logic {
    Command defaultLogic(Command command, GameState gameState);

    Command aggressiveLogic(Command command, GameState gameState);

    Command defensiveLogic(Command command, GameState gameState);
}
