package zalvelor.v3_1_6.logic.defend;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.api.defend.Defend;
import zalvelor.v3_1_6.api.guard.Guard;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.entities.Player;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.util.BotUtilMethods;
import zalvelor.v3_1_6.util.defend.BotUtilDefend;

public class DefendImpl extends DefendGuardImpl implements Defend {

    private static final Logger log = LogManager.getLogger(DefendImpl.class);

    private final Memory memory;

    public DefendImpl(Memory memory){
        this.memory=memory;
    }

    /**
     * checks if the given row still has empty cells on my side
     * and the default guard check is successful
     * @param y of a given row
     * @param command which can be modified
     * @param gameState GAMESTATE
     * @return true if BotUtilDefend class methods can be run
     */
    protected boolean guardCheck(int y, Command command, GameState gameState){
        // A row with no empty cells on side A cannot take a new building, so the shared guard is
        // skipped for it.
        boolean hasEmptyCellsInThatRow = new BotUtilMethods()
                .getListOfEmptyCellsForColumnY(y, PlayerType.A, gameState).size() != 0;
        if(!hasEmptyCellsInThatRow) return false;
        return defaultGuardCheck(command,gameState);
    }

    /**
     * Default defense checks: runs defendWorstOpenPlace and then defendMyAttackPlace
     * @param command which can be modified
     * @param gameState GAMESTATE
     * @return new or modified input command
     */
    @Override
    public Command defaultLogic(Command command, GameState gameState) {
        BotUtilMethods method = new BotUtilMethods();
        // Order matters: each step may replace the command, so when both place a building the
        // later one, defendMyAttackPlace, wins.
        command = defendWorstOpenPlace(command, gameState, method);
        command = defendMyAttackPlace(command, gameState, method);
        return command;
    }

    /**
     * defends a row with my attack buildings: checks if I have less than 2 DE and at least 2 AD,
     * enemy has at least 2 AD and at most 2 DE on the row,
     * and if all 4 checkers true places 1 DE in that row from the front
     * @param command which can be modified
     * @param gameState GAMESTATE
     * @param method util class with basic methods
     * @return new or modified input command
     */
    private Command defendMyAttackPlace(Command command, GameState gameState, BotUtilMethods method) {
        // The guard is checked once before the loop, not per row, so a command set inside the loop
        // is not re-checked for later rows.
        if(defaultGuardCheck(command, gameState)) {
            for (int i = 0; i < gameState.gameDetails.mapHeight; i++) {
                int enemyAttackOnRow = method.
                        getAllBuildingsForPlayer(PlayerType.B, BuildingType.ATTACK, i, gameState).size();
                int enemyDefenseOnRow = method.
                        getAllBuildingsForPlayer(PlayerType.B, BuildingType.DEFENSE, i, gameState).size();
                int myDefenseOnRow = method.
                        getAllBuildingsForPlayer(PlayerType.A, BuildingType.DEFENSE, i, gameState).size();
                int myAttackOnRow = method.
                        getAllBuildingsForPlayer(PlayerType.A, BuildingType.ATTACK, i, gameState).size();

                // Every matching row overwrites the command, so the last matching row (highest
                // index) is the one that gets the defense building.
                if (myDefenseOnRow < 2 && myAttackOnRow >= 2 && enemyAttackOnRow >= 2 && enemyDefenseOnRow <= 2) {
                    command = method.placeBuildingInRowFromFront(BuildingType.DEFENSE, i, gameState);
                }
            }
        }
        return command;
    }

    /**
     * Defends worst place: checks if enemy has more than 2 AD and at least 1 DE on a row
     * where I have neither AD nor DE, and places 1 DE in that row from the front
     * @param command which can be modified
     * @param gameState GAMESTATE
     * @param method util class with basic methods
     * @return new or modified input command
     */
    private Command defendWorstOpenPlace(Command command, GameState gameState, BotUtilMethods method) {
        if(defaultGuardCheck(command, gameState)) {
            for (int i = 0; i < gameState.gameDetails.mapHeight; i++) {
                int enemyAttackOnRow = method.
                        getAllBuildingsForPlayer(PlayerType.B, BuildingType.ATTACK, i, gameState).size();
                int enemyDefenseOnRow = method.
                        getAllBuildingsForPlayer(PlayerType.B, BuildingType.DEFENSE, i, gameState).size();
                int myDefenseOnRow = method.
                        getAllBuildingsForPlayer(PlayerType.A, BuildingType.DEFENSE, i, gameState).size();
                int myAttackOnRow = method.
                        getAllBuildingsForPlayer(PlayerType.A, BuildingType.ATTACK, i, gameState).size();

                // Only rows where side A has nothing yet are chosen; as above, the last matching
                // row wins.
                if (enemyAttackOnRow > 2 && enemyDefenseOnRow > 0 && myAttackOnRow == 0 && myDefenseOnRow == 0) {
                    command = method.placeBuildingInRowFromFront(BuildingType.DEFENSE, i, gameState);
                }
            }
        }
        return command;
    }

    /**
     * Not implemented yet
     * @throws UnsupportedOperationException
     */
    @Override
    public Command aggressiveLogic(Command command, GameState gameState) {
        throw new UnsupportedOperationException();
    }

    /**
     * Defensive Logic place defense towers in wisely way to defense place
     * @param command which can be modified
     * @param gameState GAMESTATE
     * @return new or modified input command
     */
    @Override
    public Command defensiveLogic(Command command, GameState gameState) {
        // This row index feeds guardCheck, which only passes if that row still has an empty cell
        // on side A.
        int myRowHighestAttack = memory.myInfo.getRowWhichHasMostAttackTowers();
        if (guardCheck(myRowHighestAttack,command,gameState)) {
            command = BotUtilDefend.defaultDefensiveLogic(memory, command, gameState);
        }
        // Checked again because defaultDefensiveLogic may already have changed the command;
        // bufferHighEnemyAttackRow then runs only if the guard still passes.
        if (Guard.guardCheck(command, BuildingType.DEFENSE, gameState)) {
            command = BotUtilDefend.bufferHighEnemyAttackRow(memory, command, gameState);
        }
        return command;
    }


    /**
     * saves energy for the iron curtain when it can be afforded next round,
     * and places it when energy reserve is at least 100 and enemy has more than one attack tower
     * @param command command
     * @param gameState gameState
     * @return new or old command
     */
    public Command superDefense(Command command, GameState gameState){
        // Index 0 is read as my player here; ironCurtainAvailable comes from that entry.
        Player player = gameState.getPlayers().get(0);

        // Example: reserve 85 plus 20 per turn gives 105, and 85 is below 100, so this round a
        // command is set to prepare for the curtain next round.
        boolean isMyEnergyReserveWithEnergyPerTurnMoreThan100 = (memory.myInfo.getEnergyReserve() +
                memory.myInfo.getEnergyPerTurn()) >= 100;
        boolean isMyEnergyBelow100 = memory.myInfo.getEnergyReserve() < 100;
        if(isMyEnergyReserveWithEnergyPerTurnMoreThan100 && isMyEnergyBelow100 && player.ironCurtainAvailable) {
            log.debug("Going to get iron curtain next round");
            // Coordinates 80,80 are used on this path; the second branch below uses 7,0.
            command = new Command(80,80,BuildingType.IRONCURTAIN);
        }
        // Checked after the saving branch so that, when the reserve already reaches 100 and the
        // enemy has more than one attack tower, this command replaces the earlier one.
        if(memory.myInfo.getEnergyReserve() >= 100 && player.ironCurtainAvailable &&
                memory.enemyInfo.getTotalAttackTowers() > 1){
            log.debug("IRON CURTAIN BITCHESS!!!!");
            command = new Command(7,0,BuildingType.IRONCURTAIN);
        }
        return command;
    }
}
