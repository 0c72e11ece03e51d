package zalvelor.v3_1_6.logic.brain.memory;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.core.exception.ShouldNotHappenException;
import zalvelor.v3_1_6.util.BotUtilMethods;

/**
 * Per-row view of both sides for row rowY. Here player B is always the enemy and player A is
 * always this bot, the same split that MemoryFactory.build uses.
 */
public class TempMemory {

    private static final Logger log = LogManager.getLogger(TempMemory.class);

    private final Memory memory;
    private final GameState gameState;


    private final int rowY;


    //Enemy Towers
    public int TEA; //TotalEnemyAttackTowers
    public int ESA; //rowWithMostEnemyAttackTowers (ATTACK)
    public int EA; //EnemyAttackTowers in RowY (ATTACK)
    public int EE; //EnemyEnergy Towers in RowY (ENERGY)
    public int ED; //EnemyDefense Towers in RowY (DEFENSE)
    public boolean ER_open; //EnemyRow_Open

    //My Towers
    public int TMA; //MyTotalAttackTowers
    public int MSA; //rowWithMostMyAttackTowers (ATTACK)
    public int MA; //MyAttackTowers in RowY (ATTACK)
    public int MD; //MyDefenseTowers in RowY (DEFENSE)
    public int ME; //MyEnergyTowers in RowY (ENERGY)
    public boolean MR_open;

    public TempMemory(Memory memory, GameState gameState, int rowY) {
        this.memory = memory;
        this.gameState = gameState;
        this.rowY = rowY;
        // All fields are computed once in the constructor. Later game state changes are not
        // reflected unless create() is called again.
        create();
    }

    public void create() {
        // ESA and TEA come from the memory snapshot, while the per-row counts are read live from
        // the game state.
        this.ESA = memory.enemyInfo.getRowWhichHasMostAttackTowers();
        this.TEA = memory.enemyInfo.getTotalAttackTowers();
        this.EA = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.B, BuildingType.ATTACK, rowY, gameState).size();
        this.ED = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.B, BuildingType.DEFENSE, rowY, gameState).size();
        this.EE = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.B, BuildingType.ENERGY, rowY, gameState).size();
        this.ER_open = isThisRowOpen(PlayerType.B);

        this.MSA = memory.myInfo.getRowWhichHasMostAttackTowers();
        this.TMA = memory.myInfo.getTotalAttackTowers();
        this.MA = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.A, BuildingType.ATTACK, rowY, gameState).size();
        this.MD = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.A, BuildingType.DEFENSE, rowY, gameState).size();
        this.ME = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.A, BuildingType.ENERGY, rowY, gameState).size();
        this.MR_open = isThisRowOpen(PlayerType.A);
    }

    public boolean isThisRowOpen(PlayerType playerType) {
        return new BotUtilMethods().getAllBuildingsForPlayer(playerType, rowY, gameState).size() == 0;
    }

    public List<Building> getEnemyBuildings(BuildingType buildingType) {
        return new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.B, buildingType, rowY, gameState);
    }

    public List<Building> getMyBuildings(BuildingType buildingType) {
        return new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.A, buildingType, rowY, gameState);
    }

    /**
     * With equal attacker counts, the side whose attackers have the lower summed remaining
     * cooldown wins. For example, my cooldowns of 1 and 2 give 3, the enemy's 2 and 2 give 4, so
     * this returns true. Equal sums return false.
     */
    public boolean wouldMyLaneTradeBetter() {

        if (EA == MA) { //if there are the same amount of towers in both lanes

            int enemyTotalCooldown = 0;
            for (int i = 0; i < EA; i++) {
                // The building list is fetched again on every pass. The index stays valid only
                // because EA was counted from the same query.
                enemyTotalCooldown += getEnemyBuildings(BuildingType.ATTACK).get(i).weaponCooldownTimeLeft; //increase total by cooldown x attackers
            }
            int myTotalCooldown = 0;
            for (int i = 0; i < MA; i++) {
                myTotalCooldown += getMyBuildings(BuildingType.ATTACK).get(i).weaponCooldownTimeLeft; //increase total by cooldown x attackers
            }
            return myTotalCooldown < enemyTotalCooldown; //will my lane trade better (total cooldown of my attackers is lower than total cooldown of enemies attackers)


        } else if (EA < MA) { //if there are more of my towers
            return true;

        } else if (EA > MA) { //if there are more enemy towers
            return false;
        }

        // Comparing two ints always hits one of the three branches, so this line can't be reached.
        throw new ShouldNotHappenException("wouldMyLaneTradeBetter must be > or < or ==");
    }

    /**
     * Checks three cases in order: equal attackers, no attackers of mine against one enemy
     * attacker, and being one attacker behind. In the first and third cases a new tower adds 1 to
     * my cooldown total. Anything else returns false.
     */
    public boolean canOneTowerMakeDifference() {

        // This case only applies when both lanes have attackers and the enemy has at least one
        // energy tower in this row.
        if (EA == MA && EA > 0 && EE > 0) { //if the lanes have equal attackers and enemy has energy

            int enemyTotalCooldown = 0;
            for (int i = 0; i < EA; i++) {
                enemyTotalCooldown += getEnemyBuildings(BuildingType.ATTACK).get(i).weaponCooldownTimeLeft; //increase total by cooldown x attackers
            }

            // Starting at 1 stands for the added tower. With my cooldowns of 2 and 1 against the
            // enemy's 3 and 2, the total is 4 against 5, so this returns true.
            int myTotalCooldown = 1; //plus one from new tower
            for (int i = 0; i < MA; i++) {
                myTotalCooldown += getMyBuildings(BuildingType.ATTACK).get(i).weaponCooldownTimeLeft; //increase total by cooldown x attackers
            }

            return myTotalCooldown < enemyTotalCooldown; //if created attacker makes it win lane

        }


        // With no attackers of mine against a single enemy attacker, this returns true when that
        // attacker's cooldown is 0 or at least 2. A cooldown of exactly 1 falls through to the
        // next check.
        if (MA == 0 && EA == 1) {
            int enemyTotalCooldown = 0;
            for (int i = 0; i < EA; i++) {
                enemyTotalCooldown += getEnemyBuildings(BuildingType.ATTACK).get(i).weaponCooldownTimeLeft; //increase total by cooldown x attackers
            }

            if (MA == 0 && EA == 1 && enemyTotalCooldown >= 2) {
                return true;
            } else if (enemyTotalCooldown == 0) {
                return true;
            }
        }

        // Also reached from the case above with a cooldown of 1, since 1 - 1 == 0 == MA. Then my
        // total is 1 against the enemy's 1, and this returns false.
        if (EA - 1 == MA) { //there is one more enemy attact tower than me

            int enemyTotalCooldown = 0;
            for (int i = 0; i < EA; i++) {
                enemyTotalCooldown += getEnemyBuildings(BuildingType.ATTACK).get(i).weaponCooldownTimeLeft; //increase total by cooldown x attackers
            }

            int myTotalCooldown = 1; //plus one from new tower
            for (int i = 0; i < MA; i++) {
                myTotalCooldown += getMyBuildings(BuildingType.ATTACK).get(i).weaponCooldownTimeLeft; //increase total by cooldown x attackers
            }

            return myTotalCooldown < enemyTotalCooldown; //if created attacker makes it win lane

        }
        return false; //does not make a difference
    }
}
