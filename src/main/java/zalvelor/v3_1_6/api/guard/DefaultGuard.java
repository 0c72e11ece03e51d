/*
 * Static entry point that forwards to Guard.guardCheck, so callers can reach the shared building
 * precondition through a class.
 */
package zalvelor.v3_1_6.api.guard;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;

public class DefaultGuard implements Guard {


    public static boolean guardCheck(Command command, BuildingType buildingType, GameState GAMESTATE) {
        return Guard.guardCheck(command, buildingType, GAMESTATE);
    }
}
