/*
 * Builds one counter-attack command for a row whose per-row counts from TempMemory match tiered
 * conditions. Each instance holds the incoming command, and every scan returns it unchanged when
 * it is already non-empty. Otherwise the scan walks the rows that hasFreeCell accepts, adds one
 * candidate per matching row, passes the list to BestPositionCounterAttack.getBestPosition and
 * returns its first entry. attackEnergyRowWhileInSameState places from the back column and scans
 * from the highest row index down; the other two place from the front and scan upward from row 0.
 */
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

// EPTC = Energy Per Turn ChangeA
public class Energy extends CounterMethods {

    private static final Logger log = LogManager.getLogger(Energy.class);

    private final Memory memory;
    private Command command;
    private GameState gameState;

    public Energy(Command command, Memory memory, GameState gameState) {

        this.memory = memory;
        // Each scan starts from this command and replaces it only on a match; AttackImpl builds a
        // new instance for each scan, passing the previous result in.
        this.command = command;
        this.gameState = gameState;
    }

    // 3 energy builing, blocked by info // only EARLY
    public Command attackEnergyRowWhileInSameState() {

        // Every tier needs EA, ED and MA all zero; the tiers differ only in EE and ME, and the
        // second and third add the same back-column placement.
        if (!command.isEmpty()) return command;

        List<Command> possibleAttacks = new ArrayList<>();

        // check all lanes for free rows
        for(int y = gameState.gameDetails.mapHeight - 1; y >= 0 ; y--) {

            if (!BotUtilCounterAttack.hasFreeCell(y, gameState)) continue;

            TempMemory tmp = new TempMemory(memory, gameState, y);

            boolean EA_ED_MA_0 = tmp.EA == 0 && tmp.ED == 0 && tmp.MA == 0;

            if (EA_ED_MA_0 && tmp.EE >= 2 && tmp.ME >= 2) {
                log.debug("EA_ED_MA_0 && tmp.EE >= 2 && tmp.MA == 0 && tmp.ME >= 2");
                // placeFromBackAttackColumn throws on a full row, so rows with no free cell are
                // skipped above.
                possibleAttacks.add(placeFromBackAttackColumn(y, gameState));
                // Stopping here keeps rows already collected at higher indexes but skips every
                // lower row.
                break; // only one attack, FULL defense given
            } else
            if (EA_ED_MA_0 && tmp.EE >= 1 && tmp.ME >= 2) {
                log.debug("EA_ED_MA_0 && tmp.EE >= 1 && tmp.MA == 0 && tmp.ME >= 2");
                possibleAttacks.add(placeFromBackAttackColumn(y, gameState));
                continue;
            } else
            if (EA_ED_MA_0 && tmp.EE >= 1 && tmp.ME >= 1) {
                log.debug("EA_ED_MA_0 && tmp.EE >= 1 && tmp.MA == 0 && tmp.ME >= 1");
                possibleAttacks.add(placeFromBackAttackColumn(y, gameState));
                continue;
            }
        }

        if (!possibleAttacks.isEmpty()) {

            // get best row check
            BestPositionCounterAttack.getBestPosition(memory, gameState, possibleAttacks);

            command = possibleAttacks.get(0);

            log.debug("attackEnergyRowWhileInSameState");
        }

        return command;
    }

    // 20 energy, 2 energy and blocked by info
    public Command attackEnergyRow2() {

        // Tiers again require EA, ED and MA zero; a row with EE 3 and ME 2 hits the first tier and
        // ends the scan, EE 2 with ME 1 hits the second, EE 2 with ME 0 still qualifies through
        // the third, and EE of 1 or less never qualifies.
        if (!command.isEmpty()) return command;

        List<Command> possibleAttacks = new ArrayList<>();

        // check all lanes for free rows
        for(int y = 0; y < gameState.gameDetails.mapHeight; y++) {

            if (!BotUtilCounterAttack.hasFreeCell(y, gameState)) continue;

            TempMemory tmp = new TempMemory(memory, gameState, y);

            if (tmp.EA == 0 && tmp.EE > 2 && tmp.ED == 0 && tmp.MA == 0 && tmp.ME >= 2) {
                log.debug("tmp.EA == 0 && tmp.EE > 2 && tmp.ED == 0 && tmp.MA == 0 && tmp.ME >= 1");
                possibleAttacks.add(placeFromFront(y, gameState));
                break; // only one attack, FULL defense given
            } else
            if (tmp.EA == 0 && tmp.EE > 1 && tmp.ED == 0 && tmp.ME >= 1 && tmp.MA == 0) {
                log.debug("tmp.EA == 0 && tmp.EE > 1 && tmp.ED == 0 && tmp.ME > 0 && tmp.MA == 1");
                possibleAttacks.add(placeFromFront(y, gameState));
                continue;
            } else
            if (tmp.EA == 0 && tmp.EE > 1 && tmp.ED == 0 && tmp.MA == 0) {
                log.debug("tmp.EA == 0 && tmp.EE > 1 && tmp.ED == 0 && tmp.MA == 0");
                possibleAttacks.add(placeFromFront(y, gameState));
                continue;
            }

        }

        // Unlike the other two scans, getBestPosition is called here before the emptiness check,
        // so it can receive an empty list.
        BestPositionCounterAttack.getBestPosition(memory, gameState, possibleAttacks);

        if (!possibleAttacks.isEmpty()) {

            command = possibleAttacks.get(0);

            log.debug("attackEnergyRow2");
        }

        return command;
    }

    // 10 energy, 1 energy and blocked by info
    public Command attackEnergyRow1() {

        // A row with EE 1 qualifies through the last tier whatever its ME, but EE 3 with ME 0
        // fails all four tiers and adds nothing.
        if (!command.isEmpty()) return command;

        List<Command> possibleAttacks = new ArrayList<>();

        // check all lanes for free rows
        for(int y = 0; y < gameState.gameDetails.mapHeight; y++) {

            if (!BotUtilCounterAttack.hasFreeCell(y, gameState)) continue;

            TempMemory tmp = new TempMemory(memory, gameState, y);

            if (tmp.EA == 0 && tmp.EE >= 2 && tmp.ED == 0 && tmp.MA == 0 && tmp.ME >= 2) {
                log.debug("tmp.EA == 0 && tmp.EE >= 2 && tmp.ED == 0 && tmp.MA == 0 && tmp.ME >= 2");
                possibleAttacks.add(placeFromFront(y, gameState));
                // A row meeting the strongest tier ends the scan, so rows with higher indexes are
                // never checked.
                break; // only one attack, FULL defense given
            } else
            if (tmp.EA == 0 && tmp.EE >= 1 && tmp.ED == 0 && tmp.MA == 0 && tmp.ME >= 2) {
                log.debug("tmp.EA == 0 && tmp.EE >= 1 && tmp.ED == 0 && tmp.MA == 0 && tmp.ME >= 2");
                possibleAttacks.add(placeFromFront(y, gameState));
                continue;
            } else
            if (tmp.EA == 0 && tmp.EE >= 1 && tmp.ED == 0 && tmp.MA == 0 && tmp.ME >= 1) {
                log.debug("tmp.EA == 0 && tmp.EE >= 1 && tmp.ED == 0 && tmp.MA == 0 && tmp.ME >= 1");
                possibleAttacks.add(placeFromFront(y, gameState));
                continue;
            } else
            if (tmp.EA == 0 && tmp.EE == 1 && tmp.ED == 0 && tmp.MA == 0) {
                log.debug("tmp.EA == 0 && tmp.EE == 1 && tmp.ED == 0 && tmp.MA == 0");
                possibleAttacks.add(placeFromFront(y, gameState));
                continue;
            }
        }

        if (!possibleAttacks.isEmpty()) {

            // get best row check
            BestPositionCounterAttack.getBestPosition(memory, gameState, possibleAttacks);

            // Runs only with at least one candidate, so an unmatched scan returns the incoming
            // empty command.
            command = possibleAttacks.get(0);

            log.debug("attackEnergyRow1");
        }

        return command;
    }
}
