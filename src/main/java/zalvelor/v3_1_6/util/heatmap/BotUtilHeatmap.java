/*
 * Adds threat scores to each cell's heatMapScore, one map row at a time. Each missile raises the
 * score of every cell strictly ahead of it in its travel direction, with player A moving toward
 * higher x and player B toward lower x, and nearer cells get more. Each attack tower that is the
 * first building in its cell adds 1 to every cell strictly ahead of it. The class only adds to
 * heatMapScore and never resets it, so calling updateHeatMapScore again on the same GameState
 * stacks scores on top of the old ones.
 */
package zalvelor.v3_1_6.util.heatmap;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.CellStateContainer;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.core.exception.ShouldNotHappenException;

public class BotUtilHeatmap {

    /**
     * Rows run from 0 to mapHeight minus 1, and each row's cells are gathered once and shared by
     * both passes. Both passes only add to the score, so running missiles before towers does not
     * change the result.
     */
    public void updateHeatMapScore(GameState gameState){
        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
            List<CellStateContainer> cellInThisRow = getCellStateContainersInRow(gameState.getGameMap(), y);
            updateHeatMapAccordingToMissiles(cellInThisRow);
            updateHeatMapAccordingToAttackTowers(cellInThisRow);
        }
    }

    /**
     * Every missile in every cell of the row is handled. Only cells strictly past the missile's x
     * in its own direction are scored, so its own cell and cells behind it get nothing. A missile
     * of any player type other than A or B throws.
     */
    private void updateHeatMapAccordingToMissiles(List<CellStateContainer> cellInThisRow) {
        cellInThisRow.stream()
                .map(CellStateContainer::getMissiles)
                .forEach(missiles -> missiles
                        .forEach(missile -> {
                            // Speed is the number of columns a missile moves per turn, and it sets
                            // the band widths used in updateHeatMapScoreOnContainer.
                            int distance = missile.getSpeed();
                            switch (missile.getPlayerType()) {
                                case A:
                                    cellInThisRow.stream()
                                            .filter(cellStateContainer -> cellStateContainer.x > missile.getX())
                                            .forEach(cellStateContainer -> updateHeatMapScoreOnContainer(cellStateContainer, missile.getX(), distance, PlayerType.A));
                                    break;
                                case B:
                                    cellInThisRow.stream()
                                            .filter(cellStateContainer -> cellStateContainer.x < missile.getX())
                                            .forEach(cellStateContainer -> updateHeatMapScoreOnContainer(cellStateContainer, missile.getX(), distance, PlayerType.B));
                                    break;
                                default:
                                    throw new ShouldNotHappenException("BotUtilHeatmap switch case");
                            }
                        }));
    }

    /**
     * Only the first entry of each cell's building list is checked, and null or empty lists are
     * skipped. A tower adds a flat 1 to each cell ahead of it, whatever the distance, unlike the
     * banded missile score.
     */
    private void updateHeatMapAccordingToAttackTowers(List<CellStateContainer> cellInThisRow) {
        cellInThisRow
                .stream()
                .map(CellStateContainer::getBuildings)
                .filter(Objects::nonNull)
                .filter(buildings -> buildings.size() > 0)
                .map(buildings -> buildings.get(0))
                .filter(building -> building.buildingType == BuildingType.ATTACK)
                .forEach(building -> {
                    switch (building.getPlayerType()){
                        case A:
                            cellInThisRow.stream()
                                    .filter(cellStateContainer -> cellStateContainer.x > building.getX())
                                    .forEach(cellStateContainer -> updateHeatMapScoreOnContainerForAttackTowers(cellStateContainer, building));
                            break;
                        case B:
                            cellInThisRow.stream()
                                    .filter(cellStateContainer -> cellStateContainer.x < building.getX())
                                    .forEach(cellStateContainer -> updateHeatMapScoreOnContainerForAttackTowers(cellStateContainer, building));
                            break;
                        default:
                            throw new ShouldNotHappenException("BotUtilHeatmap switch case");
                    }

                });
    }

    private void updateHeatMapScoreOnContainerForAttackTowers(CellStateContainer cellStateContainer, Building building) {
        cellStateContainer.heatMapScore++;
    }

    /**
     * Keeps the map's own order and returns a new list, which is empty if no cell has that y.
     */
    public List<CellStateContainer> getCellStateContainersInRow(List<CellStateContainer> cellStateContainers, int y){
        return cellStateContainers
                .stream()
                .filter(cellStateContainer -> cellStateContainer.y == y)
                .collect(Collectors.toList());
    }

    /**
     * If several cells share the coordinates, the first match wins. If none does,
     * ShouldNotHappenException is thrown rather than returning null.
     */
    public CellStateContainer getCellStateContainer(List<CellStateContainer> cellStateContainers, int y, int x){
        List<CellStateContainer> cellStateContainersInRow = getCellStateContainersInRow(cellStateContainers, y);
        Optional<CellStateContainer> first = cellStateContainersInRow
                .stream()
                .filter(cellStateContainer -> cellStateContainer.x == x)
                .findFirst();
        if (first.isPresent()){
            return first.get();
        } else {
            throw new ShouldNotHappenException(String.format("getCellStateContainer [x=%d;y=%d] does not exist", x, y));
        }
    }

    // Cells the missile reaches in fewer turns get a higher heat score (4 for the next turn down to 1 for the fourth).
    private void updateHeatMapScoreOnContainer(CellStateContainer cellStateContainer, int missileX, int distance, PlayerType player) {
        if (player == PlayerType.B){
            // Example for a B missile at x=10 with speed 2: the hitpoints are 8, 6, 4 and 2. Cell
            // 9 gets +4, cell 7 gets +3, cell 3 gets +2 and cell 2 gets +1, while cells below 2
            // get nothing. With speed 0 every hitpoint equals missileX, and since the caller
            // passes only cells below missileX, nothing is added.
            int nextHitpoint = missileX - distance;
            int secondHitpoint = missileX - distance*2;
            int thirdHitpoint = missileX - distance*3;
            int forthHitpoint = missileX - distance*4;
            if (cellStateContainer.x >= nextHitpoint){
                    cellStateContainer.heatMapScore = cellStateContainer.heatMapScore+4;
            }else if(cellStateContainer.x >= secondHitpoint){
                cellStateContainer.heatMapScore = cellStateContainer.heatMapScore+3;
            } else if(cellStateContainer.x >= thirdHitpoint){
                cellStateContainer.heatMapScore = cellStateContainer.heatMapScore+2;
            } else if(cellStateContainer.x >= forthHitpoint){
                    cellStateContainer.heatMapScore++;
            }
        }
        if (player == PlayerType.A){
            // Example for an A missile at x=3 with speed 1: the hitpoints are 4, 5, 6 and 7,
            // giving +4, +3, +2 and +1 to those cells and nothing from 8 on.
            int nextHitpoint = missileX + distance;
            int secondHitpoint = missileX + distance*2;
            int thirdHitpoint = missileX + distance*3;
            int forthHitpoint = missileX + distance*4;
            if (cellStateContainer.x <= nextHitpoint){
                cellStateContainer.heatMapScore = cellStateContainer.heatMapScore+4;
            }else if(cellStateContainer.x <= secondHitpoint){
                cellStateContainer.heatMapScore = cellStateContainer.heatMapScore+3;
            } else if(cellStateContainer.x <= thirdHitpoint){
                cellStateContainer.heatMapScore = cellStateContainer.heatMapScore+2;
            } else if(cellStateContainer.x <= forthHitpoint){
                cellStateContainer.heatMapScore++;
            }
        }
    }
}
