/*
 * Narrows Logic for gathering by restating its three command-in, command-out methods with the same
 * signatures.
 */
package zalvelor.v3_1_6.api.gather;

import zalvelor.v3_1_6.api.Logic;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;

public interface Gather extends Logic {
    @Override
    Command defaultLogic(Command command, GameState gameState);

    @Override
    Command aggressiveLogic(Command command, GameState gameState);

    @Override
    Command defensiveLogic(Command command, GameState gameState);
}
