/*
 * Narrows a list of candidate energy placements in place, so callers take index 0 as the chosen
 * command. For each candidate it reads that row's counts through TempMemory and the target cell's
 * heat score through BotUtilHeatmap. It removes a candidate that fails a check and rescans from
 * the start after every removal. The list is never shrunk below one entry.
 */
package zalvelor.v3_1_6.util.energy;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.CellStateContainer;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.logic.brain.memory.TempMemory;
import zalvelor.v3_1_6.util.heatmap.BotUtilHeatmap;

public class BestPositionEnergyPlacement {

    private static final Logger log = LogManager.getLogger(BestPositionEnergyPlacement.class);

    public BestPositionEnergyPlacement() {
    }

    public void getBestPosition(Memory memory, GameState gameState, List<Command> possibleGather) {
        TempMemory tmp;
        BotUtilHeatmap heatmap;
        CellStateContainer cell;

        // removes less suitable energy placement commands from possibleGather,
        // leaving the preferred one at index 0; at least one command is always kept

        int i = 0;
        // A candidate survives only with a heat score below 1 and an EE count other than 0 or 1;
        // if all fail, removal goes on until one entry remains. Example: [heat 2; EE 0, heat 0; EE
        // 2, heat 0] loses the first, then the second, leaving the third.
        while (possibleGather.size() > 1 && i < possibleGather.size()) {
            Command command = possibleGather.get(i);
            tmp = new TempMemory(memory, gameState, command.getY());
            heatmap = new BotUtilHeatmap();
            // The heatmap lookup takes the row before the column.
            cell = heatmap.getCellStateContainer(gameState.getGameMap(), command.getY(), command.getX());
            if(cell.heatMapScore >=4 && possibleGather.size() > 1) {
                log.debug("heatscore >= 4, bestPosition BotUtilGatherEnergyPlacement");
                possibleGather.remove(command);
                i=0;
                continue;
            }
            if (tmp.EE == 0 && possibleGather.size() > 1) {
                possibleGather.remove(command);
                i = 0;
                continue;
            } else if (tmp.EE == 1 && possibleGather.size() > 1) {
                possibleGather.remove(command);
                i = 0;
                continue;
            } else if(cell.heatMapScore >= 4 && possibleGather.size() > 1) {
                log.debug("heatscore >= 4, bestPosition BotUtilGatherEnergyPlacement");
                possibleGather.remove(command);
                i=0;
                continue;

            } else if (cell.heatMapScore >= 3 && possibleGather.size() > 1) {
                log.debug("heatscore >= 3, bestPosition BotUtilGatherEnergyPlacement");
                possibleGather.remove(command);
                i = 0;
                continue;

            } else if (cell.heatMapScore >= 2 && possibleGather.size() > 1) {
                log.debug("heatscore >= 2, bestPosition BotUtilGatherEnergyPlacement");
                possibleGather.remove(command);
                i = 0;
                continue;

            } else if (cell.heatMapScore >= 1 && possibleGather.size() > 1) {
                log.debug("heatscore >= 1, bestPosition BotUtilGatherEnergyPlacement");
                possibleGather.remove(command);
                i = 0;
                continue;

            }
            // Reached only when the current candidate passed every check, so the scan moves on to
            // the next one.
            i++;
            log.debug("had to i++");
            log.debug("getBestPosition + botutilgatherenergyplacement");
        }
    }
}
