/*
 * Supplies the default guard for attack buildings by passing the command and game state to the
 * shared Guard check with BuildingType.ATTACK.
 */
package zalvelor.v3_1_6.logic.attack;

import zalvelor.v3_1_6.api.attack.AttackGuard;
import zalvelor.v3_1_6.api.guard.Guard;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;

public class AttackGuardImpl implements AttackGuard {

    @Override
    public boolean defaultGuardCheck(Command command, GameState gameState) {
        return Guard.guardCheck(command, BuildingType.ATTACK, gameState);
    }
}
