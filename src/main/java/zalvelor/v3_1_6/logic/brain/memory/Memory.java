/*
 * Pairs the two per-player snapshots built by MemoryFactory, enemy and own, reachable both as
 * public final fields and through getters.
 */
package zalvelor.v3_1_6.logic.brain.memory;

public class Memory {

    public final PlayerMemory enemyInfo;
    public final PlayerMemory myInfo;

    public Memory(PlayerMemory enemyInfo, PlayerMemory myInfo) {
        this.enemyInfo = enemyInfo;
        this.myInfo = myInfo;
    }

    public PlayerMemory getEnemyInfo() {
        return enemyInfo;
    }

    public PlayerMemory getMyInfo() {
        return myInfo;
    }
}
