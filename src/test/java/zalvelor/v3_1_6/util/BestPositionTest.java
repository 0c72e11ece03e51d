/*
 * Two rankings narrow a list of candidate commands in place, and the tests read the first command
 * left. BestPositionCounterAttack is static and must leave exactly one.
 * BestPositionEnergyPlacement reads the heat map, so the heat map is scored on the state first.
 */
package zalvelor.v3_1_6.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import zalvelor.v3_1_6.TestState;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.logic.brain.factory.MemoryFactory;
import zalvelor.v3_1_6.util.attack.BestPositionCounterAttack;
import zalvelor.v3_1_6.util.energy.BestPositionEnergyPlacement;
import zalvelor.v3_1_6.util.heatmap.BotUtilHeatmap;

/**
 * Which of the candidate commands the two rankings leave first.
 */
class BestPositionTest {

    /**
     * One command per row given, in that order, all at the same x with the same type.
     */
    private static List<Command> candidates(BuildingType type, int x, int... rows) {
        List<Command> commands = new ArrayList<>();
        for (int y : rows) commands.add(new Command(x, y, type));
        return commands;
    }

    private static int attackRowLeft(TestState state, int... rows) {
        GameState gameState = state.gameState();
        List<Command> commands = candidates(BuildingType.ATTACK, 7, rows);
        BestPositionCounterAttack.getBestPosition(new MemoryFactory(gameState).build(), gameState, commands);
        // The counter-attack ranking has to leave exactly one candidate.
        assertEquals(1, commands.size());
        return commands.get(0).getY();
    }

    @Test
    void counterAttackKeepsTheLastCandidateUnlessARowHasFourOfMyEnergy() {
        // No row stands out, so the last of rows 1, 2, 3 stays.
        assertEquals(3, attackRowLeft(new TestState(), 1, 2, 3));
        TestState fourEnergy = new TestState();
        for (int x = 0; x < 4; x++) fourEnergy.put("ENERGY", x, 2);
        // Row 2 holds four of my energy buildings and wins whether it is listed in the middle or
        // first.
        assertEquals(2, attackRowLeft(fourEnergy, 1, 2, 3));
        assertEquals(2, attackRowLeft(fourEnergy, 2, 1));
    }

    private static int energyRowLeft(TestState state, int... rows) {
        GameState gameState = state.gameState();
        // The energy ranking reads heat, so the heat map is scored on this state before it runs.
        new BotUtilHeatmap().updateHeatMapScore(gameState);
        List<Command> commands = candidates(BuildingType.ENERGY, 0, rows);
        new BestPositionEnergyPlacement().getBestPosition(new MemoryFactory(gameState).build(), gameState, commands);
        return commands.get(0).getY();
    }

    @Test
    void energyGoesWhereTheEnemyHasTwoEnergyAndNoHeat() {
        // The enemy has two energy buildings in row 4 and one in row 5.
        TestState state = new TestState().put("ENERGY", 14, 4).put("ENERGY", 15, 4).put("ENERGY", 15, 5);
        // Row 4 wins whether it is listed second or first.
        assertEquals(4, energyRowLeft(state, 5, 4, 6));
        assertEquals(4, energyRowLeft(state, 4, 5));
        // Row 5 now also has two enemy energy buildings, and an enemy missile at 9,4 heats row 4,
        // so row 5 wins.
        state.put("ENERGY", 14, 5).missile(9, 4, "B", 3, 5);
        assertEquals(5, energyRowLeft(state, 4, 5));
        // the last candidate stays when every one is dropped by a rule
        assertEquals(6, energyRowLeft(new TestState(), 1, 6));
    }
}
