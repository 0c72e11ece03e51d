/*
 * Attack steps, each taking the command built so far together with the game state and returning
 * the command to pass on.
 */
package zalvelor.v3_1_6.api.attack;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;

public interface Attack {
    Command passiveAttack(Command command, GameState GAMESTATE);

    Command smartPassiveAttack(Command command, GameState GAMESTATE);

    Command aggressiveAttack(Command command, GameState GAMESTATE);

    Command defensiveAttack(Command command, GameState GAMESTATE);
}
