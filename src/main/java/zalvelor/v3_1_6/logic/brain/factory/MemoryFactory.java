/*
 * Turns a game state into a Memory by building one PlayerMemory per side: player B becomes the
 * enemy entry and player A becomes mine. For each side it reads health, energy reserve and income,
 * a row by column grid of that side's buildings, per-type tower counts, the number of rows with no
 * buildings and the missile count, mostly through BotUtilMethods lookups. Building the grid
 * rewrites the x of each right-half building to a half-board index, so anything reading building x
 * afterwards sees the shifted value.
 */
package zalvelor.v3_1_6.logic.brain.factory;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.entities.Player;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.logic.brain.memory.PlayerMemory;
import zalvelor.v3_1_6.util.BotUtilMethods;
import zalvelor.v3_1_6.util.energy.BotUtilEnergy;
import zalvelor.v3_1_6.util.missle.MissileUtil;

public class MemoryFactory {

    /**
     * Read by build and the health lookup; the other methods take the state as a parameter
     * instead.
     */
    private final GameState gameState;

    //Without a GameState it doesn't make any Sense to use this class
    public MemoryFactory(GameState gameState) {
        this.gameState = gameState;
    }

    public Memory build() {
        // Argument order matches the Memory constructor, enemy first: B is stored as enemyInfo and
        // A as myInfo.
        return new Memory(storeInfo(gameState, PlayerType.B), storeInfo(gameState, PlayerType.A));
    }

    public PlayerMemory storeInfo(GameState gameState, PlayerType playerType) {

        BotUtilMethods botUtilMethods = new BotUtilMethods();

        //Create Memory Objects
        PlayerMemory currentPlayerTypeMemory = new PlayerMemory();

        //Fill up currentPlayerTypeMemory
        currentPlayerTypeMemory.setHealth(getCorrectPlayerHealth(playerType));
        currentPlayerTypeMemory.setEnergyReserve(botUtilMethods.getEnergy(playerType, gameState));
        currentPlayerTypeMemory.setEnergyPerTurn(new BotUtilEnergy().getEnergyGeneratedPerTurn(gameState, playerType));
        currentPlayerTypeMemory.setSimpleMapOfGameTowers(createMapOfBuildings(gameState, playerType));
        setPlayerTowerStats(gameState, playerType, currentPlayerTypeMemory);
        setPlayerMissileStats(gameState, playerType, currentPlayerTypeMemory);

        return currentPlayerTypeMemory;
    }

    /**
     * Takes the first player whose type matches; if none matches, get(0) on the empty list throws
     * IndexOutOfBoundsException.
     */
    private int getCorrectPlayerHealth(PlayerType playerType) {
        List<Player> players = gameState.getPlayers().stream().filter(player -> player.playerType == playerType).collect(Collectors.toList());
        Player correctPlayer = players.get(0);

        return correctPlayer.health;
    }

    //Creates a Map which stores all the gamestate's Buildings
    private Map<Integer, Building[]> createMapOfBuildings(GameState gameState, PlayerType playerType) {
        // A TreeMap keeps rows in ascending y, which decides ties in
        // getRowWhichHasMostAttackTowers; every row from 0 to mapHeight-1 gets an entry, even an
        // empty one.
        Map<Integer, Building[]> simpleMapOfGameTowers = new TreeMap<>();

        //Create Map From GameState's Buildings
        for (int i = 0; i < gameState.gameDetails.mapHeight; i++) {
            Building[] buildingsInRow = getBuildingsInRow(gameState, i, playerType);
            simpleMapOfGameTowers.put(i, buildingsInRow);//y, x        Y-axis, X-axis of buildings
        }

        return simpleMapOfGameTowers;
    }


    private Building[] getBuildingsInRow(GameState gameState, int y, PlayerType playerType) {
        BotUtilMethods botUtilMethods = new BotUtilMethods();
        List<Building> allBuildingsForPlayer = botUtilMethods.getAllBuildingsForPlayer(playerType, y, gameState);

        // One slot per column of a player's half; columns without a building stay null, so readers
        // must null-check.
        Building[] buildings = new Building[gameState.gameDetails.mapWidth/2];
        //Organise all the player's buildings in the row into the Simple map
        allBuildingsForPlayer.forEach((Building  building) -> {

            //Shift buildings on the right half backwards so they can be accessed by index without an offset
            int x = building.getX();
            // Example with mapWidth 16: half is 8, so a building at x 12 is stored at index 4 and
            // its own x is set to 4, while a building at x 3 stays at index 3.
            if (x >= gameState.gameDetails.mapWidth/2) {
                x = x - (gameState.gameDetails.mapWidth/2);
                // This writes to the Building returned by the lookup, not to a copy made here.
                building.setX(x);
            }

            // If two buildings map to the same index, only the last one written stays.
            buildings[x] = building;
        });

        return buildings;
    }

    private void setPlayerMissileStats(GameState gameState, PlayerType playerType, PlayerMemory currentPlayerTypeMemory) {
        MissileUtil missileUtil = new MissileUtil();

        currentPlayerTypeMemory.setTotalMissles(missileUtil.missileCountInTotal(gameState, playerType));
    }
    private void setPlayerTowerStats(GameState gameState, PlayerType playerType, PlayerMemory whichPlayer) {
        BotUtilMethods botUtilMethods = new BotUtilMethods();

        //Total Attack Towers
        int totalAttackBuildings = botUtilMethods.getAllBuildingsForPlayer(playerType, BuildingType.ATTACK, gameState).size();
        whichPlayer.setTotalAttackTowers(totalAttackBuildings);

        //Total Defense Tower
        int totalDefenseBuildings = botUtilMethods.getAllBuildingsForPlayer(playerType, BuildingType.DEFENSE, gameState).size();
        whichPlayer.setTotalDefenseBuilding(totalDefenseBuildings);

        //Total Energy Towers
        int totalEnergyBuildings = botUtilMethods.getAllBuildingsForPlayer(playerType, BuildingType.ENERGY, gameState).size();
        whichPlayer.setTotalEnergyBuilding(totalEnergyBuildings);

        //Total Tesla Towers
        int totalTeslaBuildings = botUtilMethods.getAllBuildingsForPlayer(playerType, BuildingType.TESLA, gameState).size();
        whichPlayer.setTotalTeslaTowers(totalTeslaBuildings);

        //Total Open Lane
        int totalOpenRows = getTotalOpenRows(gameState, playerType);
        whichPlayer.setTotalOpenRows(totalOpenRows);
    }

    /**
     * Counts rows, 0 to mapHeight-1, where the player has no building of any type, so the result
     * ranges from 0 to mapHeight.
     */
    private int getTotalOpenRows(GameState gameState, PlayerType playerType) {
        int totalOpenRows = 0;
        for (int rowY = 0; rowY < gameState.gameDetails.mapHeight; rowY++) {

            int buildingsInRow = new BotUtilMethods().getAllBuildingsForPlayer(playerType, rowY, gameState).size();

            if (buildingsInRow == 0) {
                totalOpenRows++;
            }
        }
        return totalOpenRows;
    }


}
