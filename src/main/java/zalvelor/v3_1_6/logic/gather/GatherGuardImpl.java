/*
 * Decides whether an energy building may be placed by handing the command and game state to the
 * shared guard check with the energy type; GatherImpl inherits and calls it.
 */
package zalvelor.v3_1_6.logic.gather;

import zalvelor.v3_1_6.api.gather.GatherGuard;
import zalvelor.v3_1_6.api.guard.Guard;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;

public class GatherGuardImpl implements GatherGuard {

    /**
     * returns true when placing energy buildings is available
     */
    @Override
    public boolean defaultGuardCheck(Command command, GameState GAMESTATE) {
        return(Guard.guardCheck(command, BuildingType.ENERGY, GAMESTATE));
    }


}
