package zalvelor.v3_1_6.core.entities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;

/**
 * Represents state of the game in a single turn. Holds all information about game map, every building
 * and every missile that exists on map. It also contains information about game details,
 * such as round, duration, and so on.
 * <p>
 * GameState contains the gameMap as a 2-dimensional array indexed by row first:
 * the cell at x = 2, y = 4 is gameMap[4][2].
 */
public class GameState {

    /**
     * details about the game
     */
    public GameDetails gameDetails;

    /**
     * every {@link Player} on map; there are 2 of them
     */
    protected Player[] players;

    /**
     * 2-dimensional array containing {@link CellStateContainer}, indexed [y][x]
     */
    protected CellStateContainer[][] gameMap;

    public List<Player> getPlayers() {
        // This is a new list on each call, so adding or removing entries leaves the array
        // unchanged. The Player objects themselves are shared.
        return new ArrayList<>(Arrays.asList(players));
    }

    public List<CellStateContainer> getGameMap() {
        // The map is flattened row by row, so every cell with y = 0 comes first, then y = 1, and
        // so on. The cells themselves are shared.
        ArrayList<CellStateContainer> list = new ArrayList<>();
        for (CellStateContainer[] aGameMap : gameMap) {
            list.addAll(Arrays.asList(aGameMap));
        }
        return list;
    }

    //creating a method that will change gameSate with a NEW ENERGY BUILDING at x,y of player
    public void modifyState_EnergyBuildingAt(int x, int y, PlayerType playerType) {
        // modify state so that it looks as if the new building has been fully constructed
        if (gameMap[y][x].cellOwner != playerType)
            throw new IllegalArgumentException("That player cant place stuff here");
        gameMap[y][x].buildings.clear();
        // The new building replaces whatever was cleared, keeping the cell at one building at
        // most.
        gameMap[y][x].buildings.add(getEnergyBuildingStats(playerType, x, y));
    }

    //creating a method that will change gameSate with a NEW ATTACK BUILDING at x,y of player
    public void modifyState_AttackBuildingAt(int x, int y, PlayerType playerType) {
        if (gameMap[y][x].cellOwner != playerType)
            throw new IllegalArgumentException("That player cant place stuff here");
        gameMap[y][x].buildings.clear();
        gameMap[y][x].buildings.add(getAttackBuildingStats(playerType, x, y));
    }


    /**
     * These are the stats of a finished energy building: price 20, 5 health and 3 energy per turn.
     * A constructionTimeLeft of -1 is what both builders here use for a fully built building.
     */
    Building getEnergyBuildingStats(PlayerType playerType, int x, int y) {
        Building buildingSingle = new Building();
        buildingSingle.x = x;
        buildingSingle.y = y;
        buildingSingle.constructionTimeLeft = -1;
        buildingSingle.health = 5;
        buildingSingle.price = 20;
        buildingSingle.buildingType = BuildingType.ENERGY;
        buildingSingle.energyGeneratedPerTurn = 3;
        buildingSingle.weaponDamage = 0;
        buildingSingle.weaponSpeed = 0;
        buildingSingle.weaponCooldownTimeLeft = 0;
        buildingSingle.weaponCooldownPeriod = 0;
        buildingSingle.destroyScore = 0;
        buildingSingle.playerType = playerType;

        return buildingSingle;
    }

    /**
     * These are the stats of a finished attack building: price 30, 5 health, 5 damage, weapon
     * speed 2, cooldown period 2 and 3 turns of cooldown left.
     */
    Building getAttackBuildingStats(PlayerType playerType, int x, int y) {
        Building buildingSingle = new Building();
        buildingSingle.x = x;
        buildingSingle.y = y;
        buildingSingle.constructionTimeLeft = -1;
        buildingSingle.health = 5;
        buildingSingle.price = 30;
        buildingSingle.buildingType = BuildingType.ATTACK;
        buildingSingle.energyGeneratedPerTurn = 0;
        buildingSingle.weaponDamage = 5;
        buildingSingle.weaponSpeed = 2;
        buildingSingle.weaponCooldownTimeLeft = 3;
        buildingSingle.weaponCooldownPeriod = 2;
        buildingSingle.destroyScore = 0;
        buildingSingle.playerType = playerType;

        return buildingSingle;
    }

}
