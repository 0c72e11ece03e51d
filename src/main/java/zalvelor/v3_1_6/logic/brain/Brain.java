/*
 * Builds the decision context for one game state: it first runs the heat map scoring and the
 * per-building row value pass on the state, then snapshots both players into a Memory, and hands
 * that single Memory instance to the attack, defend, gather and special case handlers.
 */
package zalvelor.v3_1_6.logic.brain;

import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.logic.attack.AttackImpl;
import zalvelor.v3_1_6.logic.brain.factory.MemoryFactory;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.logic.defend.DefendImpl;
import zalvelor.v3_1_6.logic.gather.GatherImpl;
import zalvelor.v3_1_6.logic.special.SpecialCaseImpl;
import zalvelor.v3_1_6.util.heatmap.BotUtilHeatmap;
import zalvelor.v3_1_6.util.value.BotRowValueUtil;

/**
 * Brain takes Information as Input and makes decisions
 * which affect the gamestate
 */
public class Brain {

    public final AttackImpl attack;
    public final DefendImpl defend;
    public final GatherImpl gather;
    public final SpecialCaseImpl specialCase;

    final public GameState gameState;
    final public Memory memory;

    public Brain(GameState gameState) {
        this.gameState = gameState;
        new BotUtilHeatmap().updateHeatMapScore(this.gameState);
        BotRowValueUtil.assignValueToEachBuilding(this.gameState);
        // Built after the two scoring passes; the factory also rewrites the x of right-half
        // buildings, see MemoryFactory.
        this.memory = new MemoryFactory(this.gameState).build();
        this.attack = new AttackImpl(memory);
        this.defend = new DefendImpl(memory);
        this.gather = new GatherImpl(memory);
        this.specialCase = new SpecialCaseImpl(memory);
    }

}
