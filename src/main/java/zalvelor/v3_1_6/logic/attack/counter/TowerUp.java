package zalvelor.v3_1_6.logic.attack.counter;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.logic.brain.memory.TempMemory;
import zalvelor.v3_1_6.util.attack.BestPositionCounterAttack;
import zalvelor.v3_1_6.util.attack.BotUtilCounterAttack;

public class TowerUp extends CounterMethods {

    private final Memory memory;
    private Command command;
    private GameState gameState;

    private static final Logger log = LogManager.getLogger(TowerUp.class);

    public TowerUp(Command command, Memory memory, GameState gameState) {

        this.memory = memory;
        this.command = command;
        this.gameState = gameState;
    }

    // dont use EPTC, just buff a single tower if possible to perfect state
    public Command oneUpOnTowerIfPossible() {

        // Ties pass: 4 energy buildings against 4 continue, against 5 the command comes back
        // unchanged.
        boolean EPTM = memory.myInfo.getTotalEnergyBuilding() >= memory.enemyInfo.getTotalEnergyBuilding();

        if (!command.isEmpty() || !EPTM) return command;

        List<Command> possibleAttacks = new ArrayList<>();

        // check all lanes for free rows
        for(int y = 0; y < gameState.gameDetails.mapHeight; y++) {

            if (!BotUtilCounterAttack.hasFreeCell(y, gameState)) continue;

            TempMemory tmp = new TempMemory(memory, gameState, y);
            boolean wouldIWinTrade = tmp.wouldMyLaneTradeBetter();
            boolean wouldBuffWork = tmp.canOneTowerMakeDifference();

            boolean EEem2_ED0_MEem2 = tmp.EE >= 2 && tmp.ED == 0 && tmp.ME >= 2;
            boolean EEem1_ED0_MEem1 = tmp.EE >= 1 && tmp.ED == 0 && tmp.ME >= 1;
            // EE >= 0 always holds for counts, so this branch requires ED == 0, ME >= 1 and EA >= 1.
            boolean EEem0_ED0_MEem1_EAem1 = tmp.EE >= 0 && tmp.ED == 0 && tmp.ME >= 1 && tmp.EA >= 1;


            // The second count condition contains the first, so a row is added exactly when both
            // TempMemory flags agree, ED is 0, ME is at least 1 and EE or EA is at least 1; each
            // row adds at most one candidate.
            if (!wouldIWinTrade && wouldBuffWork && EEem2_ED0_MEem2) {
                log.debug("!wouldIWinTrade && wouldBuffWork && EEem2_ED0_MEem2");
                possibleAttacks.add(placeFromFront(y, gameState));
            } else
            if (!wouldIWinTrade && wouldBuffWork && EEem1_ED0_MEem1) {
                log.debug("!wouldIWinTrade && EEem1_ED0_MEem1");
                possibleAttacks.add(placeFromFront(y, gameState));
            } else
            if (!wouldIWinTrade && wouldBuffWork && EEem0_ED0_MEem1_EAem1) {
                log.debug("!wouldIWinTrade && wouldBuffWork && EEem0_ED0_MEem1_EAem1");
                possibleAttacks.add(placeFromFront(y, gameState));
                continue;
            }
        }

        // Called even when no row matched, so getBestPosition may receive an empty list.
        BestPositionCounterAttack.getBestPosition(memory, gameState, possibleAttacks);

        if (!possibleAttacks.isEmpty()) {

            command = possibleAttacks.get(0);

            log.debug("oneUpOnTowerIfPossible");
        }

        return command;
    }
}
