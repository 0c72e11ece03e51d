/*
 * Guard.guardCheck passes only when the command so far is empty, my energy covers the price of the
 * given building type, and my half still has a free cell. The tests walk each condition, one at a
 * time, across its edge.
 */
package zalvelor.v3_1_6.api.guard;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import zalvelor.v3_1_6.TestState;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.enums.BuildingType;

class GuardTest {

    /**
     * A null type makes the command empty, whatever its coordinates.
     */
    private static final Command EMPTY = new Command(0, 0, null);

    @Test
    void passesOnlyForAnEmptyCommandAnAffordableBuildingAndAFreeCell() {
        TestState state = new TestState();
        state.myEnergy = 30;
        // 30 energy against a 30-price attack passes: the price may equal the energy.
        assertTrue(Guard.guardCheck(EMPTY, BuildingType.ATTACK, state.gameState()));
        // A command that was already chosen fails the check even when the building is affordable.
        assertFalse(Guard.guardCheck(new Command(3, 3, BuildingType.ENERGY), BuildingType.ATTACK, state.gameState()));

        state.myEnergy = 29;
        // One energy short of the attack's 30 fails, while the 20-price energy building still
        // passes.
        assertFalse(Guard.guardCheck(EMPTY, BuildingType.ATTACK, state.gameState()));
        assertTrue(Guard.guardCheck(EMPTY, BuildingType.ENERGY, state.gameState()));
    }

    @Test
    void failsWhenMySideHasNoEmptyCell() {
        TestState state = new TestState();
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                // Every cell of my half except 4,4 is taken.
                if (x != 4 || y != 4) state.put("DEFENSE", x, y);
            }
        }
        // A single free cell is enough to pass.
        assertTrue(Guard.guardCheck(EMPTY, BuildingType.ENERGY, state.gameState()));
        state.put("ENERGY", 4, 4);
        assertFalse(Guard.guardCheck(EMPTY, BuildingType.ENERGY, state.gameState()));
    }
}
