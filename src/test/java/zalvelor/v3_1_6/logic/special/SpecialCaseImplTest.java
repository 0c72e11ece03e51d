/*
 * Brain's specialCase.defensiveSpecialCase, run late in the game (round 150, 150 energy), defends
 * row 0 only while that row of my half still has a free cell.
 */
package zalvelor.v3_1_6.logic.special;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import zalvelor.v3_1_6.TestState;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.logic.brain.Brain;

class SpecialCaseImplTest {

    private static Command defensiveSpecialCase(int myEnergyBuildingsInRow0) {
        TestState state = new TestState();
        // Energy buildings fill row 0 from x 0 up to the count given.
        for (int x = 0; x < myEnergyBuildingsInRow0; x++) state.put("ENERGY", x, 0);
        state.round = 150;
        state.myEnergy = 150;
        GameState gameState = state.gameState();
        return new Brain(gameState).specialCase.defensiveSpecialCase(new Command(0, 0, null), gameState);
    }

    @Test
    void defendsRow0LateOnlyWhenItHasAFreeCell() {
        // Seven buildings leave x 7 free, so the defense goes to the front of row 0.
        assertEquals("7,0,0", defensiveSpecialCase(7).build());
        // All eight cells are taken, so the command stays empty.
        assertTrue(defensiveSpecialCase(8).isEmpty());
    }
}
