/*
 * Chooses where to place an ATTACK building as a counter-move for player A. Most public methods
 * take the command picked so far and return it unchanged when it is non-empty, so a caller can
 * chain them and the first one that yields a command wins. The row-scanning methods build a
 * TempMemory per row, test its counts against fixed patterns, collect candidate commands, and pick
 * one either after handing the list to BestPositionCounterAttack.getBestPosition or at random.
 * Placement itself goes through placeFromFront or the placeFromBack overloads, which ask
 * BotUtilMethods for player A's cells in a row.
 */
package zalvelor.v3_1_6.util.attack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.CellStateContainer;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.core.exception.ShouldNotHappenException;
import zalvelor.v3_1_6.logic.attack.counter.Energy;
import zalvelor.v3_1_6.logic.attack.counter.TowerUp;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.logic.brain.memory.TempMemory;
import zalvelor.v3_1_6.util.BotUtilMethods;

@SuppressWarnings("ALL")
public class BotUtilCounterAttack {

    private static final Logger log = LogManager.getLogger(BotUtilCounterAttack.class);

    /**
     * Keeps the largest x among my free cells in the row, so the tower goes as close to the front
     * as possible; with free cells at x 2, 5 and 3 the loop leaves 5 and returns an ATTACK command
     * at (5, rowY).
     */
    public static Command placeFromFront(int rowY, GameState gameState) {
        List<CellStateContainer> listOfFreeCells = new BotUtilMethods().getListOfEmptyCellsForColumnY(rowY, PlayerType.A, gameState);

        if(!listOfFreeCells.isEmpty()) {
            int highestX = 0;
            for(CellStateContainer cellStateContainer:listOfFreeCells) {
                if(highestX < cellStateContainer.x)
                    highestX = cellStateContainer.x;
            }

            return new Command(highestX,rowY, BuildingType.ATTACK);
        }

        // Callers skip rows with no free cell on my side, so a full row here is an impossible
        // state.
        throw new ShouldNotHappenException("placeFromFront");
    }

    /**
     * True when my half of the row has a free cell; a full row is no candidate, since
     * placeFromFront needs one.
     */
    public static boolean hasFreeCell(int rowY, GameState gameState) {
        return !new BotUtilMethods().getListOfEmptyCellsForColumnY(rowY, PlayerType.A, gameState).isEmpty();
    }

    /**
     * Passes only the row, leaving BotUtilMethods to pick the column, while the overload below
     * passes an exact cell.
     */
    public static Command placeFromBack(int y, GameState gameState) {
        return new BotUtilMethods().placeBuildingInRowFromBack(BuildingType.ATTACK, y, gameState);
    }

    public static Command placeFromBack(int x, int y, GameState gameState) {
        return new BotUtilMethods().placeBuildingInRowFromBack(BuildingType.ATTACK, x, y, gameState);
    }

    /**
     * Walks every row and tests the patterns in order; the first that matches adds placeFromFront
     * for that row, so at most one candidate comes from each row.
     */
    public static Command counterAttack_basic(Command command, Memory memory, GameState gameState) {
        if(!command.isEmpty())
            return command;

        List<Command> possibleAttacks = new ArrayList<>();

        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {

            // Skipping full rows keeps placeFromFront from throwing ShouldNotHappenException
            // further down.
            if(!hasFreeCell(y, gameState)) continue;

            TempMemory tmp = new TempMemory(memory, gameState, y);

            // Both flags are worked out for every row, though only the last branch reads them.
            boolean tradeBetter = tmp.wouldMyLaneTradeBetter();
            boolean makeDifference = tmp.canOneTowerMakeDifference();
            // The branches index this list only after testing EA, and && stops evaluation early,
            // so get(0) or get(1) is reached only when EA says that many enemy attack buildings
            // should exist.
            List<Building> eAttack = tmp.getEnemyBuildings(BuildingType.ATTACK);

            // Fires only while both enemy attack buildings in the row are still cooling down.
            if (tmp.EA == 2
                    && tmp.EE >= 0
                    && tmp.ED == 0
                    && tmp.MA == 0
                    && eAttack.get(0).weaponCooldownTimeLeft > 0 && eAttack.get(1).weaponCooldownTimeLeft > 0) {

                log.debug("tmp.EA == 2 && tmp.EE >= 0 && tmp.ED == 0 && tmp.MA == 0");

                possibleAttacks.add(placeFromFront(y, gameState));
            }
            else if(tmp.EA == 1
                    && tmp.EE == 2
                    && tmp.ED == 0
                    && tmp.MA == 0
                    && tmp.ME == 2
                    && eAttack.get(0).weaponCooldownTimeLeft > 0) {

                log.debug("EA1_EE2_ED0_MA0 && tmp.ME == 2");

                possibleAttacks.add(placeFromFront(y, gameState));
            }
            else if(tmp.EA == 1
                    && tmp.EE == 2
                    && tmp.ED == 0
                    && tmp.MA == 0
                    && tmp.ME == 1
                    && (eAttack.get(0).weaponCooldownTimeLeft > 1 || eAttack.get(0).weaponCooldownTimeLeft == 0)) {

                log.debug("EA1_EE2_ED0_MA0 && tmp.ME == 1");

                possibleAttacks.add(placeFromFront(y, gameState));
            }

            else if(tmp.EA == 1
                    && tmp.EE >= 1
                    && tmp.ED == 0
                    && tmp.MA == 0
                    && (eAttack.get(0).weaponCooldownTimeLeft > 1 || eAttack.get(0).weaponCooldownTimeLeft == 0)) {

                log.debug("tmp.EA == 1 && tmp.EE >= 1 && tmp.ED == 0 && tmp.MA == 0");

                possibleAttacks.add(placeFromFront(y, gameState));
            }
            else if(tmp.EA == 1
                    && tmp.EE >= 1
                    && tmp.ED == 0
                    && tmp.MA == 0
                    && tmp.ME >= 2
                    && eAttack.get(0).weaponCooldownTimeLeft == 0
                    && eAttack.get(0).constructionTimeLeft == 0) {

                log.debug("tmp.EA == 1 && tmp.EE >= 1 && tmp.ED == 0 && tmp.MA == 0 && tmp.ME >= 2");

                possibleAttacks.add(placeFromFront(y, gameState));
            }
            else if(tmp.EA == 1
                    && tmp.EE >= 1
                    && tmp.ED == 0
                    && tmp.MA == 0
                    && tmp.ME > 0
                    && !tradeBetter
                    && makeDifference) {

                log.debug("tmp.EA == 1 && tmp.EE >= 1 && tmp.ED == 0 && tmp.MA == 0 && tmp.ME > 0");

                possibleAttacks.add(placeFromFront(y, gameState));
            }
        }

        if(!possibleAttacks.isEmpty()) {
            // Its return value is ignored, so the choice rests on what the call does to the list
            // itself; index 0 is then taken.
            BestPositionCounterAttack.getBestPosition(memory, gameState, possibleAttacks);
            command = possibleAttacks.get(0);
            log.debug("counterAttack_basic");
        }

        return command;
    }

    /**
     * Same scan-and-pick flow as counterAttack_basic, with patterns that also check TEA alongside
     * the per-row counts.
     */
    public static Command counterAttack_EA1_MAisGreaterThanEA(Command command, Memory memory, GameState gameState) {
        if(!command.isEmpty())
            return command;

        List<Command> possibleAttacks = new ArrayList<>();

        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {

            if(!hasFreeCell(y, gameState)) continue;

            TempMemory tmp = new TempMemory(memory, gameState, y);

            boolean tradeBetter = tmp.wouldMyLaneTradeBetter();
            boolean canTowerMakeDifference = tmp.canOneTowerMakeDifference();

            // Unlike the two patterns below, this one needs neither tradeBetter nor
            // canTowerMakeDifference.
            if(tmp.TEA == 1
                    && tmp.EA == 0
                    && tmp.EE >= 2
                    && tmp.ED == 0
                    && tmp.MA == 1) {

                log.debug("tmp.TEA == 1 && tmp.EA == 0 && tmp.EE >= 0 && tmp.ED == 0 && tmp.MA == 1");

                possibleAttacks.add(placeFromFront(y, gameState));
            }


            else if(!tradeBetter
                    && canTowerMakeDifference

                    && tmp.TEA == 2
                    && tmp.EA == 1
                    && tmp.EE >= 1
                    && tmp.ED == 0
                    && tmp.MA == 1) {

                log.debug("!tradeBetter && canTowerMakeDifference && tmp.TEA == 2 && tmp.EA == 1 && tmp.EE >= 1 && tmp.ED == 0 && tmp.MA == 1");

                possibleAttacks.add(placeFromFront(y, gameState));
            }
            else if(!tradeBetter
                    && canTowerMakeDifference

                    && tmp.TEA == 2
                    && tmp.EA == 1
                    && tmp.EE == 0
                    && tmp.ED == 0
                    && tmp.MA == 1
                    && tmp.ME >= 1) {

                log.debug("!tradeBetter && canTowerMakeDifference && tmp.TEA == 2 && tmp.EA == 1 && tmp.EE == 0 && tmp.ED == 0 && tmp.MA == 1 && tmp.ME >= 1");

                possibleAttacks.add(placeFromFront(y, gameState));
            }
        }

        if(!possibleAttacks.isEmpty()) {
            BestPositionCounterAttack.getBestPosition(memory, gameState, possibleAttacks);
            command = possibleAttacks.get(0);
            log.debug("counterAttack_EA1_MAisGreaterThanEA");
        }

        return command;
    }

    public static Command counterAttack_iHaveDefenseBuildingAndEnemyHasNone(Command command, Memory memory, GameState gameState) {
        if(!command.isEmpty())
            return command;

        List<Command> possibleAttacks = new ArrayList<>();

        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {

            if(!hasFreeCell(y, gameState)) continue;

            TempMemory tmp = new TempMemory(memory, gameState, y);

            List<Building> allmydefenseBuildings = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.A, BuildingType.DEFENSE, y, gameState);

            // The MD test runs first and && stops early, so get(0) is reached only when MD reports
            // at least one defense building.
            if(tmp.MD >= 1
                    && allmydefenseBuildings.get(0).constructionTimeLeft <= 1
                    && allmydefenseBuildings.get(0).health > 5
                    && tmp.EA >= 2
                    && tmp.EE >= 0
                    && tmp.ED == 0) {

                log.debug("tmp.EA > 2 && tmp.EE >= 0 && tmp.ED == 0");

                possibleAttacks.add(placeFromFront(y, gameState));
            }
        }

        if(!possibleAttacks.isEmpty()) {
            // Math.random gives a value in [0, 1), so the cast yields an index from 0 to size
            // minus 1; with 3 candidates and 0.7 it picks index 2.
            int possibleAttackLocation = (int)(Math.random() * possibleAttacks.size());
            command = possibleAttacks.get(possibleAttackLocation);
            log.debug("counterAttack_iHaveDefenseBuildingAndEnemyHasNone");
        }

        return command;
    }

    /**
     * Compares whole-board totals rather than rows: with equal attack and energy tower counts and
     * my health at least the enemy's and above 70, it chains the Energy and TowerUp moves; health
     * 80 against 75 passes, 70 against 60 fails the strict above-70 test.
     */
    public static Command counterAttack_sameStateAsEnemy(Command command, Memory memory, GameState gameState) {
        if(!command.isEmpty())
            return command;

        boolean sameAmountOfAttackTowers = memory.myInfo.getTotalAttackTowers() == memory.enemyInfo.getTotalAttackTowers();
        boolean sameAmountOfEnergyTowers = memory.myInfo.getTotalEnergyBuilding() == memory.enemyInfo.getTotalEnergyBuilding();
        boolean myHealthIsOkay = memory.myInfo.getHealth() >= memory.enemyInfo.getHealth() && memory.myInfo.getHealth() > 70;

        if(myHealthIsOkay && sameAmountOfAttackTowers && sameAmountOfEnergyTowers) {
            log.debug("counterAttack_sameStateAsEnemy");

            // Each call receives the previous result, so row 2 is tried before row 1 and TowerUp
            // gets a turn only if neither produced a command.
            command = new Energy(command, memory, gameState).attackEnergyRow2();
            command = new Energy(command, memory, gameState).attackEnergyRow1();

            command = new TowerUp(command, memory, gameState).oneUpOnTowerIfPossible();
            return command;
        }

        return command;
    }

    public static Command counterAttackFromBehind_lowHealth(Command command, Memory memory, GameState gameState) {
        if(!command.isEmpty())
            return command;

        List<Command> possibleAttacks = new ArrayList<>();

        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {

            // The lambdas below need an effectively final copy of the loop variable.
            final int yFilter = y;
            TempMemory tmp = new TempMemory(memory, gameState, y);
            if (tmp.EA >= 0
                    && tmp.ED == 0
                    && tmp.EE >= 0
                    && tmp.MA == 0
                    && tmp.ME == 0) {

                log.debug("tmp.EA == 0 && tmp.ED == 0 && tmp.EE >= 0 && tmp.MA == 0 && tmp.ME >= 0");

                // Takes the first of my cells in the row with a heatMapScore of 3 or more; rows
                // without such a cell add no candidate.
                Optional<CellStateContainer> first = gameState.getGameMap()
                        .stream()
                        .filter(cellStateContainer -> cellStateContainer.y == yFilter)
                        .filter(cellStateContainer -> cellStateContainer.cellOwner == PlayerType.A)
                        .filter(cellStateContainer -> cellStateContainer.heatMapScore >= 3)
                        .findFirst();

                if (first.isPresent()) {
                    int x = first.get().x;
                    int y1 = first.get().y;

                    // Uses that exact cell when it is empty, otherwise lets the row-only overload
                    // pick a cell in the same row.
                    if(new BotUtilMethods().isCellEmpty(x, y1, gameState)) {
                        possibleAttacks.add(placeFromBack(x, y1, gameState));
                    }
                    else {
                        possibleAttacks.add(placeFromBack(y, gameState));
                    }
                }
            }
        }

        if(!possibleAttacks.isEmpty()) {
            BestPositionCounterAttack.getBestPosition(memory, gameState, possibleAttacks);
            command = possibleAttacks.get(0);
            log.debug("counterAttackFromBehind_lowHealth");
        }

        return command;
    }

    /**
     * Has no early return, so any candidate found here replaces a command chosen by an earlier
     * method.
     */
    public static Command counterAttack_HardPush(Command command, Memory memory, GameState gameState) {

        List<Command> possibleAttacks = new ArrayList<>();

        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {

            TempMemory tmp = new TempMemory(memory, gameState, y);


            List<Building> eDefence = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.B, BuildingType.DEFENSE, y, gameState);

            // One row can add up to two candidates, one from this test and one from the open-row
            // test below.
            if(tmp.MA > 1) {

                // Needs exactly one enemy defense building in the row with more than one turn of
                // construction left.
                if(eDefence.size() == 1 && eDefence.get(0).constructionTimeLeft > 1 && hasFreeCell(y, gameState))
                possibleAttacks.add(placeFromFront(y, gameState));
            }

            if(tmp.ER_open) {

                if(hasFreeCell(y, gameState))
                possibleAttacks.add(placeFromFront(y, gameState));
            }
            else if(hasFreeCell(memory.myInfo.getRowWhichHasMostAttackTowers(), gameState)) {

                // When a row is not open, the fallback targets the row holding most of my attack
                // towers if it has a free cell, so several rows can add the same command and the
                // list may hold duplicates.
                possibleAttacks.add(placeFromFront(memory.myInfo.getRowWhichHasMostAttackTowers(), gameState));
            }
        }

        // Called even when the list is empty; the guard below keeps the incoming command in that
        // case.
        BestPositionCounterAttack.getBestPosition(memory, gameState, possibleAttacks);

        if(!possibleAttacks.isEmpty()) {
            command = possibleAttacks.get(0);
            log.debug("counterAttack_HardPush");
        }

        return command;
    }
}
