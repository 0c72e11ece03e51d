package zalvelor.v3_1_6.logic.defend;

import zalvelor.v3_1_6.api.defend.DefendGuard;
import zalvelor.v3_1_6.api.guard.Guard;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;

/**
 * Guard for defense placement; every check here goes through the shared Guard with the DEFENSE
 * building type, so it shares that guard's rules.
 */
public class DefendGuardImpl implements DefendGuard {

    /**
     * returns default logics to smart defense AI
     * @return true = when placing defense buildings is availible
     * otherwise false
     */
    @Override
    public boolean defaultGuardCheck(Command command, GameState gameState) {
        return(Guard.guardCheck(command, BuildingType.DEFENSE, gameState));
    }
}
