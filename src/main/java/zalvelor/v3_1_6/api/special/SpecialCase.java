/*
 * Three special-case steps, each receiving the chosen command with the game state and returning
 * the command to continue with.
 */
package zalvelor.v3_1_6.api.special;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;

public interface SpecialCase {
    Command aggresiveSpecialCase(Command command, GameState GAMESTATE);

    Command defensiveSpecialCase(Command command, GameState GAMESTATE);

    Command defaultSpecialCase(Command command, GameState GAMESTATE);
}
