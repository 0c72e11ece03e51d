/*
 * Declares a boolean check of a command against the game state.
 */
package zalvelor.v3_1_6.api.attack;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;

public interface AttackGuard {
    boolean defaultGuardCheck(Command command, GameState GAMESTATE);
}
