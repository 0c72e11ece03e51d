/*
 * TempMemory judges the lane in row 2 by the attack towers on each side and their weapon
 * cooldowns. wouldMyLaneTradeBetter compares the lane as it stands, and canOneTowerMakeDifference
 * asks whether one more tower of mine tips it. Each case builds a fresh state, with its Memory,
 * from the four cooldowns given.
 */
package zalvelor.v3_1_6.logic.brain.memory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import zalvelor.v3_1_6.TestState;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.logic.brain.factory.MemoryFactory;

class TempMemoryTest {

    // row 2; my attackers at x 5, 6 and the enemy's at 13, 14 get the cooldowns given, -1 for none
    private static TempMemory row(int my1, int my2, int enemy1, int enemy2, boolean enemyEnergy) {
        // Towers with cooldown -1 are left out. The others are finished attacks with that
        // cooldown, and the energy building, when asked for, sits at 15,2.
        TestState state = new TestState();
        int[] cooldowns = {my1, my2, enemy1, enemy2};
        int[] xs = {5, 6, 13, 14};
        for (int i = 0; i < 4; i++) {
            if (cooldowns[i] >= 0) state.put("ATTACK", xs[i], 2, -1, cooldowns[i]);
        }
        if (enemyEnergy) state.put("ENERGY", 15, 2);
        GameState gameState = state.gameState();
        return new TempMemory(new MemoryFactory(gameState).build(), gameState, 2);
    }

    @Test
    void myLaneTradesBetterWithMoreAttackersOrLessCooldown() {
        // Two towers on each side with cooldowns totalling 3 against 4 is better. Equal totals of
        // 4 and 4 are not, and 4 against 3 is not.
        assertTrue(row(1, 2, 2, 2, false).wouldMyLaneTradeBetter());
        assertFalse(row(2, 2, 2, 2, false).wouldMyLaneTradeBetter());
        assertFalse(row(2, 2, 1, 2, false).wouldMyLaneTradeBetter());
        // Two of mine against one of the enemy wins even with the higher cooldowns, and the
        // reverse loses.
        assertTrue(row(3, 3, 0, -1, false).wouldMyLaneTradeBetter());
        assertFalse(row(0, -1, 3, 3, false).wouldMyLaneTradeBetter());
    }

    @Test
    void oneTowerMakesADifferenceInEqualLanesOnlyAgainstEnemyEnergy() {
        // my 2 + 1 + 1 for the new tower against 3 + 2
        assertTrue(row(2, 1, 3, 2, true).canOneTowerMakeDifference());
        // The same lanes without the enemy energy building give false.
        assertFalse(row(2, 1, 3, 2, false).canOneTowerMakeDifference());
        // My cooldowns 2 and 2 instead of 2 and 1 give false, even with the enemy energy building.
        assertFalse(row(2, 2, 3, 2, true).canOneTowerMakeDifference());
    }

    @Test
    void oneTowerAgainstALoneEnemyAttacker() {
        // With none of mine in the lane, one enemy attacker with cooldown 2 or 0 gives true, and
        // with cooldown 1 gives false.
        assertTrue(row(-1, -1, 2, -1, false).canOneTowerMakeDifference());
        assertTrue(row(-1, -1, 0, -1, false).canOneTowerMakeDifference());
        assertFalse(row(-1, -1, 1, -1, false).canOneTowerMakeDifference());
    }

    @Test
    void oneTowerWhenOneAttackerBehind() {
        // my 2 + 1 against 2 + 2, then my 3 + 1 against the same
        assertTrue(row(2, -1, 2, 2, false).canOneTowerMakeDifference());
        // Raising my lone tower's cooldown from 2 to 3 turns the answer to false.
        assertFalse(row(3, -1, 2, 2, false).canOneTowerMakeDifference());
    }
}
