/*
 * Checks the score that CalculateBuildingValue.getBuildingScoreValue gives one building, against
 * its type, column and the extra arguments passed to put. Every case places a single building on a
 * fresh state.
 */
package zalvelor.v3_1_6.util.value.building;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import zalvelor.v3_1_6.TestState;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.util.cellstatecontainer.CellStateContainerUtil;

class CalculateBuildingValueTest {

    /**
     * Scores the first building in the container at (x, y), using the same state the building
     * belongs to.
     */
    private static int value(TestState state, int x, int y) {
        GameState gameState = state.gameState();
        return new CalculateBuildingValue(CellStateContainerUtil.getCellStateContainer(x, y, gameState)
                .getFirstBuildingInBuildings(), gameState).getBuildingScoreValue();
    }

    @Test
    void aBuildingUnderConstructionIsWorthHalfItsBase() {
        // The value does not depend on column: a finished energy building at x 7 scores 2, yet
        // here it scores 5.
        assertEquals(15, value(new TestState().put("ATTACK", 0, 0, 2, 3), 0, 0));
        assertEquals(5, value(new TestState().put("ENERGY", 7, 0, 1, 0), 7, 0));
    }

    @Test
    void attackTowersLoseValueAwayFromTheEnemyAndWithCooldown() {
        // Scores mirror across the board's middle, so x and 15 - x get the same value.
        int[] mine = {22, 22, 26, 26, 28, 29, 30, 30};
        for (int x = 0; x < 8; x++) assertEquals(mine[x], value(new TestState().put("ATTACK", x, 1), x, 1), "x " + x);
        int[] enemys = {30, 30, 29, 28, 26, 26, 22, 22};
        for (int x = 8; x < 16; x++) assertEquals(enemys[x - 8], value(new TestState().put("ATTACK", x, 1), x, 1), "x " + x);
        // With -1 as the fourth argument, the fifth argument moves the x 7 value from 30 to 29 and
        // then 27, and back to 30 at 4.
        assertEquals(29, value(new TestState().put("ATTACK", 7, 1, -1, 1), 7, 1));
        assertEquals(27, value(new TestState().put("ATTACK", 7, 1, -1, 2), 7, 1));
        assertEquals(25 - 8, value(new TestState().put("ATTACK", 15, 1, -1, 3), 15, 1));
        assertEquals(30, value(new TestState().put("ATTACK", 7, 1, -1, 4), 7, 1));
    }

    @Test
    void energyBuildingsLoseValueNearTheEnemy() {
        // Energy buildings run opposite to attack towers: highest at the board edges, lowest in
        // the middle columns.
        int[] mine = {10, 10, 9, 8, 6, 6, 2, 2};
        for (int x = 0; x < 8; x++) assertEquals(mine[x], value(new TestState().put("ENERGY", x, 1), x, 1), "x " + x);
        int[] enemys = {2, 2, 6, 6, 8, 9, 10, 10};
        for (int x = 8; x < 16; x++) assertEquals(enemys[x - 8], value(new TestState().put("ENERGY", x, 1), x, 1), "x " + x);
    }

    @Test
    void defenseAndTeslaHaveFixedValues() {
        // Defense scores 20 even with extra arguments, and tesla scores 1000 on the enemy half.
        assertEquals(20, value(new TestState().put("DEFENSE", 0, 4, 3, 0), 0, 4));
        assertEquals(1000, value(new TestState().put("TESLA", 12, 4), 12, 4));
    }
}
