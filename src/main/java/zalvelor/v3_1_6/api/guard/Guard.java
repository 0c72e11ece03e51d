/*
 * Shared precondition for placing a building. The command must still be empty, the building must
 * be affordable, and getListOfEmptyCellsForColumn for PlayerType.A must return cells.
 */
package zalvelor.v3_1_6.api.guard;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.util.BotUtilMethods;

public interface Guard {

    static boolean guardCheck(Command command, BuildingType buildingType, GameState gameState) {
        BotUtilMethods botUtilMethods = new BotUtilMethods();
        // The checks run in order and the first failure returns false, so later checks never run.
        boolean canContinue = command.isEmpty();

        if (!canContinue)
            return false;
        canContinue = botUtilMethods.canAffordBuilding(buildingType, gameState);
        if (!canContinue)
            return false;
        canContinue = botUtilMethods.getListOfEmptyCellsForColumn(PlayerType.A, gameState).size() != 0;
        if (!canContinue)
            return false;
        return true;
    }

}
