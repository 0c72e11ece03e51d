/*
 * Narrows Logic for defence by restating its three command-in, command-out methods with the same
 * signatures.
 */
package zalvelor.v3_1_6.api.defend;

import zalvelor.v3_1_6.api.Logic;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;

public interface Defend extends Logic {
    @Override
    Command defaultLogic(Command command, GameState GAMESTATE);

    @Override
    Command aggressiveLogic(Command command, GameState GAMESTATE);

    @Override
    Command defensiveLogic(Command command, GameState GAMESTATE);
}
