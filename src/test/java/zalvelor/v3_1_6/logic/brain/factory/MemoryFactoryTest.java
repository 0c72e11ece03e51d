/*
 * MemoryFactory(gameState).build() gives a Memory whose myInfo describes player A and whose
 * enemyInfo describes player B. The tests check health, energy, income, counts of each building
 * kind, missile counts, open rows, the row with most attack towers and the per-row array of each
 * player's half.
 */
package zalvelor.v3_1_6.logic.brain.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import zalvelor.v3_1_6.TestState;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.logic.brain.memory.PlayerMemory;
import zalvelor.v3_1_6.util.cellstatecontainer.CellStateContainerUtil;

class MemoryFactoryTest {

    @Test
    void remembersEachPlayersTurn() {
        // Mine: three energy buildings, attacks at 5,1 and at 5,4 and 6,4, a defense at 7,4 and a
        // tesla at 3,6. The enemy: attacks at 13,2, 14,5 and 15,5, and an energy building at 15,0.
        // B's missile is on my half, and both of A's are on B's half.
        TestState state = new TestState().put("ENERGY", 0, 0).put("ENERGY", 0, 1).put("ENERGY", 1, 1)
                .put("ATTACK", 5, 1).put("ATTACK", 5, 4).put("ATTACK", 6, 4).put("DEFENSE", 7, 4).put("TESLA", 3, 6)
                .put("ATTACK", 13, 2).put("ATTACK", 14, 5).put("ATTACK", 15, 5).put("ENERGY", 15, 0)
                .missile(7, 5, "B", 2, 5).missile(8, 4, "A", 2, 5).missile(9, 1, "A", 2, 5);
        state.myHealth = 80;
        state.enemyHealth = 60;
        state.myEnergy = 45;
        GameState gameState = state.gameState();
        Memory memory = new MemoryFactory(gameState).build();
        PlayerMemory me = memory.myInfo;
        PlayerMemory enemy = memory.enemyInfo;

        assertEquals(80, me.getHealth());
        assertEquals(60, enemy.getHealth());
        assertEquals(45, me.getEnergyReserve());
        // Income is 3 per energy building plus the round income of 5: three buildings give 14 for
        // me, and one gives 8 for the enemy.
        assertEquals(3 * 3 + 5, me.getEnergyPerTurn());
        assertEquals(3 + 5, enemy.getEnergyPerTurn());
        assertEquals(3, me.getTotalAttackTowers());
        assertEquals(1, me.getTotalDefenseBuilding());
        assertEquals(3, me.getTotalEnergyBuilding());
        assertEquals(1, me.getTotalTeslaTowers());
        assertEquals(3, enemy.getTotalAttackTowers());
        // Missiles count by owner, not by the half they fly over: A's two are on B's side.
        assertEquals(2, me.getTotalMissles());
        assertEquals(1, enemy.getTotalMissles());
        // My buildings fill rows 0, 1, 4 and 6, leaving 4 open, even though B's missile is in row
        // 5. The enemy's fill rows 0, 2 and 5, leaving 5 open.
        assertEquals(8 - 4, me.getTotalOpenRows());
        assertEquals(8 - 3, enemy.getTotalOpenRows());
        // Row 4 has two of my attacks against one in row 1. The enemy's row 5 has two against one
        // in row 2.
        assertEquals(4, me.getRowWhichHasMostAttackTowers());
        assertEquals(5, enemy.getRowWhichHasMostAttackTowers());
        // the enemy's half is stored from index 0: the building at x 13 sits at index 5
        assertSame(CellStateContainerUtil.getCellStateContainer(13, 2, gameState).getFirstBuildingInBuildings(),
                enemy.getSimpleMapOfGameTowers().get(2)[5]);
    }

    @Test
    void theRowWithMostAttackTowersIsTheFirstOnATieAndRowZeroWithNone() {
        // Rows 3 and 6 each have one of my attacks, and the enemy has none.
        GameState gameState = new TestState().put("ATTACK", 2, 3).put("ATTACK", 2, 6).put("ENERGY", 0, 7).gameState();
        Memory memory = new MemoryFactory(gameState).build();
        // On the tie the lower row, 3, is kept.
        assertEquals(3, memory.myInfo.getRowWhichHasMostAttackTowers());
        // With no attack tower at all the result is row 0.
        assertEquals(0, memory.enemyInfo.getRowWhichHasMostAttackTowers());
    }
}
