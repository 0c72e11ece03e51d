/*
 * One strategy step that takes the current command and game state and returns a command.
 */
package zalvelor.v3_1_6.api.strategy;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;

public interface DefaultStrategy {
    Command executeStrategy(Command command, GameState GAMESTATE);

}
