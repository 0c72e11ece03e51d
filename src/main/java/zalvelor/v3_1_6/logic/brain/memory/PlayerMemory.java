/*
 * Holds one player's snapshot for the turn: health, energy reserve and income, per-type tower
 * totals, open rows, missile count and a row-keyed grid of that player's buildings. Everything is
 * set through setters after construction, so fields read zero or null until filled; the one
 * derived query scans the grid for the row with the most attack towers.
 */
package zalvelor.v3_1_6.logic.brain.memory;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.enums.BuildingType;

public class PlayerMemory {

    private int energyReserve;

    private int energyPerTurn;
    private int points;
    private int health;

    /**
     * Stays null until setTempMemory is called; the factory does not set it.
     */
    private TempMemory tempMemory;

    //Game Towers
    private Map<Integer, Building[]> simpleMapOfGameTowers;

    //Basic Numbers
    private int totalAttackTowers;
    private int totalDefenseBuilding;
    private int totalEnergyBuilding;
    private int totalTeslaTowers;
    private int totalOpenRows;


    private int totalMissles;

    //Setter/Getters

    public TempMemory getTempMemory() {
        return tempMemory;
    }

    public void setTempMemory(TempMemory tempMemory) {
        this.tempMemory = tempMemory;
    }

    public int getEnergyPerTurn() {
        return energyPerTurn;
    }

    /**
     * Returns 0 when no row holds an attack tower, and throws NullPointerException if the grid was
     * never set.
     */
    public int getRowWhichHasMostAttackTowers() {

        int y = 0;
        long highestCount = 0;
        // With the factory's TreeMap, rows are visited in ascending y.
        for (Map.Entry<Integer, Building[]> integerEntry : simpleMapOfGameTowers.entrySet()) {

            // Null slots are empty columns and are skipped before the type check.
            long count = Arrays.stream(integerEntry.getValue())
                    .filter(Objects::nonNull)
                    .filter(building -> building.buildingType == BuildingType.ATTACK).count();

            // Strict comparison keeps the first row reaching the top count: counts 1, 3, 3 for
            // rows 0, 1, 2 give row 1.
            if (highestCount < count) {
                highestCount = count;
                y = integerEntry.getKey();
            }
        }
        return y;
    }

    public void setEnergyPerTurn(int energyPerTurn) {
        this.energyPerTurn = energyPerTurn;
    }

    public Map<Integer, Building[]> getSimpleMapOfGameTowers() {
        return simpleMapOfGameTowers;
    }

    public void setSimpleMapOfGameTowers(Map<Integer, Building[]> simpleMapOfGameTowers) {
        this.simpleMapOfGameTowers = simpleMapOfGameTowers;
    }

    public int getEnergyReserve() {
        return energyReserve;
    }

    public void setEnergyReserve(int energyReserve) {
        this.energyReserve = energyReserve;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getTotalAttackTowers() {
        return totalAttackTowers;
    }

    public void setTotalAttackTowers(int totalAttackTowers) {
        this.totalAttackTowers = totalAttackTowers;
    }

    public int getTotalDefenseBuilding() {
        return totalDefenseBuilding;
    }

    public void setTotalDefenseBuilding(int totalDefenseBuilding) {
        this.totalDefenseBuilding = totalDefenseBuilding;
    }

    public int getTotalEnergyBuilding() {
        return totalEnergyBuilding;
    }

    public void setTotalEnergyBuilding(int totalEnergyBuilding) {
        this.totalEnergyBuilding = totalEnergyBuilding;
    }

    public int getTotalMissles() {
        return totalMissles;
    }

    public void setTotalMissles(int totalMissles) {
        this.totalMissles = totalMissles;
    }

    public int getTotalTeslaTowers() {
        return totalTeslaTowers;
    }

    public void setTotalTeslaTowers(int totalTeslaTowers) {
        this.totalTeslaTowers = totalTeslaTowers;
    }

    public int getTotalOpenRows() {
        return totalOpenRows;
    }

    public void setTotalOpenRows(int totalOpenRows) {
        this.totalOpenRows = totalOpenRows;
    }

}
