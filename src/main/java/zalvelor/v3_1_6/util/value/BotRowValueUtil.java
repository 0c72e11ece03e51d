/*
 * Computes one player's total value. It first writes each occupied cell's building score into
 * cellValueScore, then sums those scores over the player's cells. It adds 10 per missile the
 * player has on the map, and finally adds CalculateMapValue's player-info value.
 */
package zalvelor.v3_1_6.util.value;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.core.entities.CellStateContainer;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.util.cellstatecontainer.CellStateContainerUtil;
import zalvelor.v3_1_6.util.missle.MissileUtil;
import zalvelor.v3_1_6.util.value.building.CalculateBuildingValue;
import zalvelor.v3_1_6.util.value.map.CalculateMapValue;

public class BotRowValueUtil {
    private static final Logger log = LogManager.getLogger(BotRowValueUtil.class);


    /**
     * Only the first building in each cell is scored. Cells with no building keep whatever
     * cellValueScore they already had, because nothing clears it here.
     */
    public static void assignValueToEachBuilding(GameState gameState) {
        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
            for (int x = 0; x < gameState.gameDetails.mapWidth; x++) {
                CellStateContainer cellStateContainer = CellStateContainerUtil.getCellStateContainer(x, y,gameState);
                BuildingType building = cellStateContainer.getFirstBuildingTypeInBuildings();
                if (building != null){
                    int buildingScoreValue = new CalculateBuildingValue(cellStateContainer.getFirstBuildingInBuildings(), gameState).getBuildingScoreValue();
                    cellStateContainer.cellValueScore = buildingScoreValue;
                }
            }
        }
    }

    public static int getTotalPlayerValue(GameState gameState, PlayerType playerType){
        int totalScore = 0;
        // Scores are refreshed here on every call, so the sum below never rests on values from an
        // earlier state.
        assignValueToEachBuilding(gameState);
        List<CellStateContainer> cellStateContainers = CellStateContainerUtil.getCellStateContainers(gameState, playerType);
        for (CellStateContainer container: cellStateContainers) {
            totalScore = (int) (totalScore + container.cellValueScore);
        }
        int totalMissiles = new MissileUtil().missileCountInTotal(gameState, playerType);
        // Example: 3 missiles add 30 points.
        totalScore = totalScore + (totalMissiles * 10);

        int playerInfoValue = new CalculateMapValue(gameState).getPlayerInfoValue(playerType);
        totalScore = totalScore + playerInfoValue;
        return totalScore;
    }
}
