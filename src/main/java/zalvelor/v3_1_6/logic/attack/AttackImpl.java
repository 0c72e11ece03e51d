/*
 * Chooses where to place attack and Tesla buildings for my side, using the per-player statistics
 * kept in the shared Memory. Each strategy receives the command built so far and returns either it
 * or a replacement, so callers can chain strategies on one command. Several strategies return a
 * non-empty incoming command untouched, and each placing strategy except superAttack first
 * consults an attack guard. counterAttack runs a fixed chain of counter helpers in which the
 * Energy and TowerUp steps keep any command an earlier step already chose.
 */
package zalvelor.v3_1_6.logic.attack;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.api.attack.Attack;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.logic.attack.counter.Energy;
import zalvelor.v3_1_6.logic.attack.counter.TowerUp;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.util.BotUtilMethods;
import zalvelor.v3_1_6.util.attack.BotUtilAttack;
import zalvelor.v3_1_6.util.attack.BotUtilCounterAttack;

public class AttackImpl extends AttackGuardImpl implements Attack {

    private static final Logger log = LogManager.getLogger(AttackImpl.class);

    private final Memory memory;
    /**
     * Used only to look up the empty cells of a row on my side for the row-aware guard.
     */
    private BotUtilMethods botUtilMethods = new BotUtilMethods();

    public AttackImpl(Memory memory) {
        this.memory = memory;
    }

    public boolean guardCheck(Command command, GameState gameState) {

       return defaultGuardCheck(command, gameState);
    }

    /**
     * Adds a row condition to the default guard: row y must still hold at least one empty cell on
     * my side, so smartPassiveAttack skips a full row.
     */
    protected boolean guardCheck(int y, Command command, GameState gameState) {

        boolean hasEmptyCellsInThatRow = botUtilMethods.getListOfEmptyCellsForColumnY(y, PlayerType.A, gameState).size() != 0;

        if (!hasEmptyCellsInThatRow) return false;

        return defaultGuardCheck(command, gameState);
    }

    @Override
    public Command passiveAttack(Command command, GameState gameState) {

        if (guardCheck(command, gameState)) {
            command = BotUtilAttack.placeAttackBuildRandomlyFromFrontBehindofDefenseRow(gameState);
        }

        return command;
    }

    /**
     * Same placement as passiveAttack, but it yields to any command an earlier strategy already
     * filled in.
     */
    public Command smartCounterAttack(Command command, GameState gameState) {

        if (!command.isEmpty()) return command;

        if (guardCheck(command, gameState)) {
            command = BotUtilAttack.placeAttackBuildRandomlyFromFrontBehindofDefenseRow(gameState);
        }

        return command;
    }

    @Override
    public Command smartPassiveAttack(Command command, GameState gameState) {

        if (!command.isEmpty()) return command;

        // My row is tried first; the enemy's row is used only when my row is full or fails the
        // guard.
        int rowY = memory.myInfo.getRowWhichHasMostAttackTowers();
        int rowYEnemy = memory.enemyInfo.getRowWhichHasMostAttackTowers();

        // build attackers in my lane with most fighters
        if (guardCheck(rowY, command, gameState)) {

            command = BotUtilAttack.placeBuildingBehindofDefenseRow(BuildingType.ATTACK, gameState, rowY);

        } else if (guardCheck(rowYEnemy, command, gameState)) {

            command = BotUtilAttack.placeBuildingBehindofDefenseRow(BuildingType.ATTACK, gameState, rowYEnemy);
        }

        // fill in the blanks with passive
        return passiveAttack(command, gameState);
    }

    public Command desperateAttackingBlocking(Command command, GameState gameState) {

        // Only below 25 health, e.g. 24 with a passing guard, does the low-health placement from
        // behind run; at 25 the command is returned as received.
        if (memory.myInfo.getHealth() < 25 && guardCheck(command, gameState)) {

            command = counterAttackFromBack(command, gameState);
        }

        return command;
    }

    @Override
    public Command aggressiveAttack(Command command, GameState gameState) {
        throw new UnsupportedOperationException();
    }

    public Command counterAttack(Command command, GameState gameState) {

        if (guardCheck(command, gameState)) {

            // The early-round energy strategy runs first so that, once it fills the command, the
            // later Energy and TowerUp steps return it unchanged.
            command = earlyCounterAttackStrategy(command, gameState);

            command = BotUtilCounterAttack.counterAttack_sameStateAsEnemy(command, memory, gameState);
            command = BotUtilCounterAttack.counterAttack_iHaveDefenseBuildingAndEnemyHasNone(command, memory, gameState);
            command = BotUtilCounterAttack.counterAttack_EA1_MAisGreaterThanEA(command, memory, gameState);
            command = new TowerUp(command, memory, gameState).oneUpOnTowerIfPossible();
            command = BotUtilCounterAttack.counterAttack_basic(command, memory, gameState);
            command = new Energy(command, memory, gameState).attackEnergyRow2();
            command = new Energy(command, memory, gameState).attackEnergyRow1();
        }

        return command;
    }

    private Command earlyCounterAttackStrategy(Command command, GameState gameState) {

        // A lead means my energy per turn beats the enemy's by at least 3: 8 against 5 gives 8 - 3
        // = 5 >= 5, true; 7 against 5 is false.
        boolean iHaveEnergyLead = memory.myInfo.getEnergyPerTurn() - 3 >= memory.enemyInfo.getEnergyPerTurn();

        boolean enemyHasFewAttackTowers = memory.enemyInfo.getTotalAttackTowers() < 3;
        // True whenever the enemy leads by fewer than 3 attack towers, including when it trails.
        boolean enemyAttackTowerLeadBelow3 = memory.enemyInfo.getTotalAttackTowers() - memory.myInfo.getTotalAttackTowers() < 3;

        // EARLY_GAME energy
        if (gameState.gameDetails.round < 18 && enemyHasFewAttackTowers && !iHaveEnergyLead) {
            // Without an energy lead, the row attack before round 18 needs the enemy below 3
            // attack towers in total.
            command = new Energy(command, memory, gameState).attackEnergyRowWhileInSameState();
        }

        // With an energy lead the limit is relative instead: the enemy may not lead me by 3 or
        // more attack towers; since the lead flag differs, at most one of the two branches runs.
        if (gameState.gameDetails.round < 18 && enemyAttackTowerLeadBelow3 && iHaveEnergyLead) {
            command = new Energy(command, memory, gameState).attackEnergyRowWhileInSameState();
        }


        return command;
    }

    public Command counterAttackFromBack(Command command, GameState gameState) {

        command = BotUtilCounterAttack.counterAttackFromBehind_lowHealth(command, memory, gameState);

        return command;
    }

    @Override
    public Command defensiveAttack(Command command, GameState gameState) {
        throw new UnsupportedOperationException();
    }

    public Command superAttack(Command command, GameState gameState) {

        if (!command.isEmpty()) return command;

        // wait for energy reserves
        if (memory.myInfo.getEnergyReserve() < 200) return command;

        if (memory.myInfo.getTotalTeslaTowers() < 2) {
            command = BotUtilAttack.placeBuildingFromFrontBehindofDefenseRow(gameState, BuildingType.TESLA);
        }

        return command;
    }

    public Command finalPushCounterAttack(Command command, GameState gameState) {

        boolean doesEnemyHaveTwoOpenRows = memory.enemyInfo.getTotalOpenRows() >= 2;
        boolean doesEnemyHaveLowHealth = memory.enemyInfo.getHealth() < 40;
        boolean isMyHealthMoreThanEnemy = memory.myInfo.getHealth() > memory.enemyInfo.getHealth();

        if (!command.isEmpty()) return command;

        // All three must hold: an enemy at 35 health with 2 open rows against my 50 proceeds,
        // while an enemy at 40 health stops here.
        if (!doesEnemyHaveLowHealth || !doesEnemyHaveTwoOpenRows || !isMyHealthMoreThanEnemy) return command;

        if (guardCheck(command, gameState)) {

            command = BotUtilCounterAttack.counterAttack_HardPush(command, memory, gameState);

            log.debug("finalPushCounterAttack");
        }

        return command;
    }
}
