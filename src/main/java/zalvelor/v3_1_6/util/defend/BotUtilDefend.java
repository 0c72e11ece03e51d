/*
 * Chooses defensive overrides for a turn: each public method receives the command picked so far
 * and either returns it unchanged or replaces it with a defense building placed from the front of
 * one row. The row comes from the memory's attack-tower summaries, and the counts come from
 * BotUtilMethods, with A buildings counted as MA and MD and B buildings as EA.
 */
package zalvelor.v3_1_6.util.defend;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.util.BotUtilMethods;

public class BotUtilDefend {

    public static Command defaultDefensiveLogic(Memory memory, Command command, GameState gameState) {

        int MA;
        int EA;
        int MD;
        int myRowHighestAttack;

        myRowHighestAttack = memory.myInfo.getRowWhichHasMostAttackTowers();
        EA = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.B, BuildingType.ATTACK, myRowHighestAttack, gameState).size();
        MA = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.A, BuildingType.ATTACK, myRowHighestAttack, gameState).size();
        MD = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.A, BuildingType.DEFENSE, myRowHighestAttack, gameState).size();

        // Only the exact case of two A attacks facing two B attacks with no A defense triggers;
        // for example MA=2, EA=3 leaves the incoming command untouched, while a match overwrites
        // any earlier command.
        if(MA == 2 && MD == 0 && EA == 2){
            command = new BotUtilMethods().placeBuildingInRowFromFront(BuildingType.DEFENSE, myRowHighestAttack, gameState);
        }

        return command;

    }


    public static Command placeFromFront(int y, GameState gameState) {
        return new BotUtilMethods().placeBuildingInRowFromFront(BuildingType.DEFENSE, y, gameState);
    }

    public static Command bufferHighEnemyAttackRow(Memory memory, Command command, GameState gameState) {
        int MA;
        int EA;
        int MD;
        int enemyStrongestAttackRow;

        enemyStrongestAttackRow = memory.enemyInfo.getRowWhichHasMostAttackTowers();
        EA = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.B, BuildingType.ATTACK, enemyStrongestAttackRow, gameState).size();
        MA = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.A, BuildingType.ATTACK, enemyStrongestAttackRow, gameState).size();
        MD = new BotUtilMethods().getAllBuildingsForPlayer(PlayerType.A, BuildingType.DEFENSE, enemyStrongestAttackRow, gameState).size();

        // Fires when the row holding the most enemy attack towers has at least three B attacks and
        // no A attack or defense, for example EA=3, MA=0, MD=0; an earlier command is then
        // overwritten.
        if(MA == 0 && MD == 0 && EA >= 3){
            command = new BotUtilMethods().placeBuildingInRowFromFront(BuildingType.DEFENSE, enemyStrongestAttackRow, gameState);
        }

        return command;

    }

}
