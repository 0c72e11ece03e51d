/*
 * Checks that BotUtilHeatmap.updateHeatMapScore writes heat into each cell's heatMapScore. Each
 * test builds a board with TestState, runs the update once, then compares whole 16-cell rows.
 */
package zalvelor.v3_1_6.util.heatmap;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

import zalvelor.v3_1_6.TestState;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.util.cellstatecontainer.CellStateContainerUtil;

class BotUtilHeatmapTest {

    /**
     * Reads the scores back only after the update has run, one cell container per column of row y.
     */
    private static int[] heatOfRow(GameState gameState, int y) {
        int[] heat = new int[16];
        for (int x = 0; x < 16; x++) heat[x] = CellStateContainerUtil.getCellStateContainer(x, y, gameState).heatMapScore;
        return heat;
    }

    @Test
    void missilesHeatTheCellsAheadOfThemInBandsOfTheirSpeed() {
        // Heat falls by one every speed cells away from each missile, and the missile's own cell
        // gets none: speed 2 at x 10 gives 4,4,3,3,…, speed 1 at x 2 gives 4,3,2,1.
        GameState gameState = new TestState().missile(10, 4, "B", 2, 5).missile(2, 5, "A", 1, 5).gameState();
        new BotUtilHeatmap().updateHeatMapScore(gameState);
        assertArrayEquals(new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 0, 0, 0, 0, 0, 0}, heatOfRow(gameState, 4));
        assertArrayEquals(new int[]{0, 0, 0, 4, 3, 2, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, heatOfRow(gameState, 5));
    }

    @Test
    void eachAttackBuildingAddsOneToTheCellsInFrontOfIt() {
        // Each cell's expected heat is the number of attack buildings covering it. For example, x
        // 4 to 11 has 3, x 12 to 15 has 2, and the energy buildings add nothing.
        GameState gameState = new TestState().put("ATTACK", 1, 6).put("ATTACK", 3, 6).put("ATTACK", 12, 6)
                .put("ENERGY", 0, 6).put("ENERGY", 15, 6).gameState();
        new BotUtilHeatmap().updateHeatMapScore(gameState);
        assertArrayEquals(new int[]{1, 1, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2}, heatOfRow(gameState, 6));
        // Heat stays in the buildings' own row.
        assertArrayEquals(new int[16], heatOfRow(gameState, 7));
    }
}
