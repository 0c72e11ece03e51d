package zalvelor.v3_1_6.util.cellstatecontainer;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.CellStateContainer;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.core.exception.ShouldNotHappenException;

/**
 * Static helpers for looking up cells of the game map and for printing the map to the console;
 * cells are found by scanning the map list, not by indexing it.
 */
public class CellStateContainerUtil {

    // Methods for getting the CellStateContainers

    /**
     *
      * @param gameState the current gameState
     * @return all CellStateContainers on the given gamemap.
     */
    public static List<CellStateContainer> getCellStateContainers(GameState gameState) {

        // Returns the map list itself rather than a copy, so callers that modify it change the
        // game state.
        return gameState.getGameMap();

    }

    /**
     *
     * @param gameState Current gameState
     * @param playerType Owner of the cellstarecontainer
     * @return list of cellstatecontainers that belong to the given playertype.
     */
    public static List<CellStateContainer> getCellStateContainers(GameState gameState, PlayerType playerType) {

        // Builds a new list each call; owners are compared with == because PlayerType is an enum.
        // An owner with no cells gives an empty list.
        return gameState.getGameMap()
                .stream()
                .filter(cellStateContainer -> cellStateContainer.cellOwner == playerType)
                .collect(Collectors.toList());

    }



    // Methods for printing out gamemap in the console

    /**
     * prints out the cellvalue score for each position in the gamemap
     * @param gameState current gamestate
     */
    public static void printOutMap(GameState gameState) {

        // Rows are printed top to bottom with y as the outer loop, so each console line is one map
        // row.
        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
            for (int x = 0; x < gameState.gameDetails.mapWidth; x++) {
                // make spaces to mark line of players separation
                if (x == gameState.gameDetails.mapWidth / 2) {
                    System.out.print("     ");
                }

                // Values below 10 get a leading space so single and double digit scores both print
                // three characters wide. Each lookup scans the whole map, so a cell is searched
                // for twice here.
                if (getCellStateContainer(x, y, gameState).cellValueScore < 10) {
                    System.out
                            .print("[ " + getCellStateContainer(x, y, gameState).cellValueScore + "]");
                } else {
                    System.out
                            .print("[" + getCellStateContainer(x, y, gameState).cellValueScore + "]");
                }

            }
            System.out.println();
        }

    }

    /**
     * Prints out the buildings each player has in the gamemap in console
     * @param gameState current gamestate
     */
    public static void printOutMapBuildings(GameState gameState) {

        // Assumes the players list holds player A at index 0 and player B at index 1; fewer than
        // two players throws IndexOutOfBoundsException.
        System.out.println("Player A" + gameState.getPlayers().get(0).energy);
        System.out.println("Player B" + gameState.getPlayers().get(1).energy);

        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
            for (int x = 0; x < gameState.gameDetails.mapWidth; x++) {
                // make spaces to mark line of players separation
                if (x == gameState.gameDetails.mapWidth / 2) {
                    System.out.print("     ");
                }

                // getCellStateContainer(x, y , gamestate) = get cell from coordinate x,y

                Building building = getCellStateContainer(x, y, gameState).getFirstBuildingInBuildings();

                // lowercase marks a building still under construction
                switch (building.buildingType) {

                    case ENERGY:
                        if(building.constructionTimeLeft>0){
                            System.out.print("[e]");
                        }
                        else System.out.print("[E]");
                        break;
                    case DEFENSE:
                        if(building.constructionTimeLeft>0){
                            System.out.print("[d]");
                        }
                        else System.out.print("[D]");
                        break;
                    case ATTACK:
                        if(building.constructionTimeLeft>0){
                            System.out.print("[a]");
                        }
                        else System.out.print("[A]");
                        break;
                    case TESLA:
                        if(building.constructionTimeLeft>0){
                            System.out.print("[t]");
                        }
                        else System.out.print("[T]");
                        break;
                    // Any other building type, including an empty cell's type, prints as a blank
                    // cell.
                    default:
                        System.out.print("[ ]");
                }

            }
            System.out.println();
        }

    }


    /**
     * prints out the heatmap score for each position in the gamemap
     * @param gameState current gamestate
     */
    public static void printOutMapHeatmap(GameState gameState) {

        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
            for (int x = 0; x < gameState.gameDetails.mapWidth; x++) {
                // make spaces to mark line of players separation
                if (x == gameState.gameDetails.mapWidth / 2) {
                    System.out.print("     ");
                }

                // Same padding rule as the score map: a score below 10 gets a leading space.
                if (getCellStateContainer(x, y, gameState).heatMapScore < 10) {
                    System.out
                            .print("[ " + getCellStateContainer(x, y, gameState).heatMapScore + "]");
                } else {
                    System.out
                            .print("[" + getCellStateContainer(x, y, gameState).heatMapScore + "]");
                }

            }
            System.out.println();
        }

    }

    /**
     * prints out a cellvalue map for a player
     * @param gameState the current gamestate
     * @param playerType player A or player B
     */
    public static void printOutMapForPlayer(GameState gameState, PlayerType playerType) {

        // Player A owns the left half, columns 0 up to but excluding width / 2; player B owns the
        // rest. Any other player type prints nothing.
        if (playerType == PlayerType.A) {
            System.out.println("Player A score map:");
            for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
                for (int x = 0; x < gameState.gameDetails.mapWidth / 2; x++) {
                    if (getCellStateContainer(x, y, gameState).cellValueScore < 10) {
                        System.out
                                .print("[ " + getCellStateContainer(x, y, gameState).cellValueScore + "]");
                    } else {
                        System.out
                                .print("[" + getCellStateContainer(x, y, gameState).cellValueScore + "]");
                    }
                }
                System.out.println();
            }
        }

        if (playerType == PlayerType.B) {
            System.out.println("Player B score map:");
            for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
                // Starting at width / 2 keeps B's half exactly complementary to A's, so with an
                // odd width the middle column belongs to B.
                for (int x = gameState.gameDetails.mapWidth / 2; x < gameState.gameDetails.mapWidth; x++) {
                    if (getCellStateContainer(x, y, gameState).cellValueScore < 10) {
                        System.out
                                .print("[ " + getCellStateContainer(x, y, gameState).cellValueScore + "]");
                    } else {
                        System.out
                                .print("[" + getCellStateContainer(x, y, gameState).cellValueScore + "]");
                    }
                }
                System.out.println();
            }
        }
    }


    /**
     *
     * @param y row of the gamemap
     * @param gameState the current gamestate
     * @return List of cellstatecontainers that belong to given row
     */
    public static List<CellStateContainer> getCellStateContainersInRow(int y,
            GameState gameState) {
        // Returns the cells whose y equals the given row, in map order; a row outside the map
        // gives an empty list.
        return getCellStateContainers(gameState).stream()
                        .filter(cellStateContainer -> {
                            return cellStateContainer.y == y;
                        }).collect(Collectors.toList());

    }

    /**
     *
     * @param x x value of the cellstatecontainer
     * @param y y value of the cellstatecontainer
     * @param gameState current gamestate
     * @return The cellStateContainer at that x,y coordinate
     */
    public static CellStateContainer getCellStateContainer(int x, int y, GameState gameState) {

        // Linear search over the whole map on every call, so cost grows with the map size.
        List<CellStateContainer> cellStateContainers =
                getCellStateContainers(gameState);
        // containers that has x value equal to x parameter
        Optional<CellStateContainer> first = cellStateContainers.stream()
                .filter(cellStateContainer -> {
                    return cellStateContainer.x == x;
                })
                // containers that has y value equal to y parameter
                .filter(cellStateContainer -> {
                    return cellStateContainer.y == y;
                }).findFirst();
        // return the first matching element
        if (first.isPresent())
            return first.get();

        // A coordinate outside the map is treated as a programming error and throws instead of
        // returning null.
        throw new ShouldNotHappenException(String.format("getCellStateContainer [x=%d;y=%d] does not exist", x, y));

    }
}
