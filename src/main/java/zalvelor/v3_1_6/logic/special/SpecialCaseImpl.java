package zalvelor.v3_1_6.logic.special;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.api.guard.DefaultGuard;
import zalvelor.v3_1_6.api.special.SpecialCase;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.util.BotUtilMethods;
import zalvelor.v3_1_6.util.energy.BotUtilGatherEnergyPlacement;

public class SpecialCaseImpl extends DefaultGuard implements SpecialCase {

    private static final Logger log = LogManager.getLogger(SpecialCaseImpl.class);
    private final Memory memory;
    private BotUtilMethods method;

    public SpecialCaseImpl(Memory memory) {
        this.memory = memory;
        method = new BotUtilMethods();
    }

    /**
     * If I am not in tower lead, energy and attack situation allow it and round is over 10,
     * place energy building
     * @return command
     */
    @Override
    public Command aggresiveSpecialCase(Command command, GameState gameState) {

        // A lead of 3 or more attack towers returns the command unchanged, so the energy placement
        // below is skipped. Example: 6 against 3 returns early.
        boolean amIInTowerLead = memory.myInfo.getTotalAttackTowers() - memory.enemyInfo.getTotalAttackTowers() >= 3;
        if (amIInTowerLead) {
            return command;
        }

        if(fineToPlaceEnergyBuilding() && isBetterAttackAdvantage() && gameState.gameDetails.round > 10) {
            log.debug("SpecialCaseImpl aggresiveSpecialCase");
            BotUtilGatherEnergyPlacement gather = new BotUtilGatherEnergyPlacement(memory);
            command = gather.smartEnergyPlacementSpecialCase(command, gameState);
        }
        return command;
    }

    /**
     * If command is empty, enemy has no attack towers after round 100
     * and my energy reserve is over 100, place defense building in row 0
     * @return command
     */
    @Override
    public Command defensiveSpecialCase(Command command, GameState gameState){

        // Only an empty command is filled here, so an earlier decision is never replaced.
        if(!command.isEmpty()) {
            return command;
        }

        // Both conditions must hold, the reserve must be strictly over 100 and row 0 must have a
        // free cell on my side before a defense is placed from the front of row 0.
        if(memory.enemyInfo.getTotalAttackTowers()==0 && gameState.gameDetails.round > 100) {
            if(memory.myInfo.getEnergyReserve() > 100 && !method.getListOfEmptyCellsForColumnY(0, PlayerType.A, gameState).isEmpty()) {
                command = method.placeBuildingInRowFromFront(BuildingType.DEFENSE, 0, gameState);
            }
        }
        return command;
    }

    /**
     * Not implemented yet
     * @throws UnsupportedOperationException
     */
    @Override
    public Command defaultSpecialCase(Command command, GameState gameState) {throw new UnsupportedOperationException();}


    /**
     * Tries energy placement when my attack tower count gives a margin; the three checks run in
     * sequence and each may overwrite the command.
     */
    public Command getMorePointsViaEnergy(Command command, GameState gameState){

        if(DefaultGuard.guardCheck(command, BuildingType.ENERGY, gameState)){

            int TEA = memory.enemyInfo.getTotalAttackTowers();
            int TEE = memory.enemyInfo.getTotalEnergyBuilding();
            int TME = memory.myInfo.getTotalEnergyBuilding();
            int TMA = memory.myInfo.getTotalAttackTowers();

            // Only logs; it does not stop the placement checks below.
            if(TMA-TEA < 3) log.debug("Cant gain more energy");

            BotUtilGatherEnergyPlacement botUtilGatherEnergyPlacement = new BotUtilGatherEnergyPlacement(memory);
            // This case is fully covered by the third check (TEA<=2 and TMA>=5), so that later
            // call runs as well whenever this one does.
            if(TME>=4 && TEE<=3 && TEA<=2 && TMA>=5){
                command = placeEnergyBuilding(command, gameState, botUtilGatherEnergyPlacement);
                log.debug("gain points");
            }

            if(TME>=4 && TEE<=4 && TEA<=2 && TMA>=4){
                command = placeEnergyBuilding(command, gameState, botUtilGatherEnergyPlacement);
                log.debug("gain points");
            }

            // Broadest condition; with TEA<=2 and TMA>=5 it places regardless of energy building
            // counts.
            if(TEA<=2 && TMA>=5){
                command = placeEnergyBuilding(command, gameState, botUtilGatherEnergyPlacement);
                log.debug("gain points");
            }
        }
        return command;
    }

    private Command placeEnergyBuilding(Command command, GameState gameState,
                                        BotUtilGatherEnergyPlacement botUtilGatherEnergyPlacement) {
        command = botUtilGatherEnergyPlacement.defaultEnergyPlacing(command, gameState);
        // The log appears only when defaultEnergyPlacing returned a non-empty command.
        if(!command.isEmpty()) log.debug("getMorePointsViaEnergy");
        return command;
    }

    /**
     * method for situation where AI considers place energy building
     * @return true if I have at least as many attack towers as enemy and at least 2 AD towers
     */
    private boolean isBetterAttackAdvantage() {
        // Both counts are totals of attack towers; a tie counts as an advantage. Example: 2
        // against 2 passes, 1 against 0 fails the at-least-2 rule.
        boolean atLeastAsManyAttackTowers = (memory.myInfo.getTotalAttackTowers() >= memory.enemyInfo.getTotalAttackTowers());
        boolean atLeastTwoAttackTowers = (memory.myInfo.getTotalAttackTowers() >= 2);
        return(atLeastAsManyAttackTowers && atLeastTwoAttackTowers);
    }

    /**
     * method for situation where AI considers place energy building
     * @return true if my energy reserve is at least 31, enemy reserve and my energy per turn are below 30
     * and both players have the same energy per turn
     */
    private boolean fineToPlaceEnergyBuilding() {

        // All three must hold. Example: reserve 31, enemy reserve 29, my rate 20 equal to the
        // enemy's 20 gives true; a rate of 30 gives false.
        boolean correctEnergyReserve = memory.myInfo.getEnergyReserve() >= 31;
        boolean energyCheck = (memory.enemyInfo.getEnergyReserve() < 30 && (memory.myInfo.getEnergyPerTurn()<30));
        boolean sameEnergyPerTurn = memory.myInfo.getEnergyPerTurn()==memory.enemyInfo.getEnergyPerTurn();

        return(correctEnergyReserve && energyCheck && sameEnergyPerTurn);
    }

}
