/*
 * The placement helpers return a command for the first free cell of a row, scanning from the front
 * (x 7) or from the back (x 0). They can also scan the whole half from the back, skipping heated
 * cells unless no other cell is free. On a full row the front scans throw
 * ShouldNotHappenException, while the back scan returns an empty command.
 */
package zalvelor.v3_1_6.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import zalvelor.v3_1_6.TestState;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.exception.ShouldNotHappenException;
import zalvelor.v3_1_6.util.heatmap.BotUtilHeatmap;

class BotUtilMethodsTest {

    private final BotUtilMethods methods = new BotUtilMethods();

    /**
     * Defense buildings across all eight cells of my half in row y.
     */
    private static TestState fullRow(int y) {
        TestState state = new TestState();
        for (int x = 0; x < 8; x++) state.put("DEFENSE", x, y);
        return state;
    }

    @Test
    void placesAtTheFirstFreeCellFromTheFrontOrTheBackOfARow() {
        // Row 3 has an attack at x 6 and energy at x 0 and 1.
        GameState gameState = new TestState().put("ATTACK", 6, 3).put("ENERGY", 0, 3).put("ENERGY", 1, 3).gameState();
        Command front = methods.placeBuildingInRowFromFront(BuildingType.DEFENSE, 3, gameState);
        // x 7 is free, so the front scan stops there.
        assertEquals("7,3,0", front.build());
        // From the back, x 0 and 1 are taken, so the energy goes to x 2.
        assertEquals("2,3,2", methods.placeBuildingInRowFromBack(BuildingType.ENERGY, 3, gameState).build());
        // The behind-the-defense-row scan leaves x 7 out, and x 6 is taken, so it lands on x 5.
        assertEquals("5,3,1", methods.placeBuildingInRowFromFrontBehindDefenseRow(BuildingType.ATTACK, 3, gameState).build());
    }

    @Test
    void aFullRowThrowsFromTheFrontAndGivesAnEmptyCommandFromTheBack() {
        GameState gameState = fullRow(2).gameState();
        assertThrows(ShouldNotHappenException.class, () -> methods.placeBuildingInRowFromFront(BuildingType.DEFENSE, 2, gameState));
        assertThrows(ShouldNotHappenException.class,
                () -> methods.placeBuildingInRowFromFrontBehindDefenseRow(BuildingType.ATTACK, 2, gameState));
        // The same full row gives an empty command from the back instead of an exception.
        assertTrue(methods.placeBuildingInRowFromBack(BuildingType.ENERGY, 2, gameState).isEmpty());
    }

    @Test
    void placingFromTheBackSkipsHotCells() {
        // an enemy missile in row 0 heats every cell of my half in that row
        GameState gameState = new TestState().missile(8, 0, "B", 2, 5).gameState();
        new BotUtilHeatmap().updateHeatMapScore(gameState);
        // The heat-aware scan passes over row 0 and takes 0,1. The scan without heat takes 0,0.
        assertEquals("0,1,2", methods.placeBuildingFromBack(BuildingType.ENERGY, gameState).build());
        assertEquals("0,0,2", methods.placeBuildingFromBackWithoutHeatMap(BuildingType.ENERGY, gameState).build());
    }

    @Test
    void placingFromTheBackTakesAHotCellWhenNoOtherIsFree() {
        // Every cell of my half outside row 0 is taken, and 0,0 is taken too, so only heated cells
        // remain free.
        TestState state = new TestState().missile(8, 0, "B", 2, 5);
        for (int y = 1; y < 8; y++) {
            for (int x = 0; x < 8; x++) state.put("DEFENSE", x, y);
        }
        state.put("DEFENSE", 0, 0);
        GameState gameState = state.gameState();
        new BotUtilHeatmap().updateHeatMapScore(gameState);
        // With no cool cell left, the scan takes the back-most free cell of the hot row, 1,0.
        assertEquals("1,0,2", methods.placeBuildingFromBack(BuildingType.ENERGY, gameState).build());
    }
}
