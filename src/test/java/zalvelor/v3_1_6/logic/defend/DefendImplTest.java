/*
 * DefendImpl.superDefense receives an empty command and a state with 100 energy. The enemy gets
 * attack towers at x 14 in rows 0 up to the count given. The tests check that no curtain is chosen
 * unless it is available and the enemy has more than one attack tower.
 */
package zalvelor.v3_1_6.logic.defend;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import zalvelor.v3_1_6.TestState;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.logic.brain.factory.MemoryFactory;

/**
 * Raising and saving for the curtain run through the turn in BotTest; these are the cases where
 * no curtain is chosen.
 */
class DefendImplTest {

    /**
     * Each call builds its own state and Memory, so only availability and the tower count differ
     * between cases.
     */
    private static Command superDefense(boolean available, int enemyAttackTowers) {
        TestState state = new TestState();
        for (int y = 0; y < enemyAttackTowers; y++) state.put("ATTACK", 14, y);
        state.myEnergy = 100;
        state.myIronCurtain = available;
        GameState gameState = state.gameState();
        return new DefendImpl(new MemoryFactory(gameState).build()).superDefense(new Command(0, 0, null), gameState);
    }

    @Test
    void noCurtainWhenItIsNotAvailableOrTheEnemyHasOneAttackTower() {
        assertTrue(superDefense(false, 2).isEmpty());
        assertTrue(superDefense(true, 1).isEmpty());
        // With the curtain available and two enemy attack towers, a command comes back.
        assertFalse(superDefense(true, 2).isEmpty());
    }
}
