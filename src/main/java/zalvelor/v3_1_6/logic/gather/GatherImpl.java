package zalvelor.v3_1_6.logic.gather;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.api.gather.Gather;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.util.BotUtilMethods;
import zalvelor.v3_1_6.util.energy.BotUtilGatherEnergyPlacement;

public class GatherImpl extends GatherGuardImpl implements Gather {

    private static final Logger log = LogManager.getLogger(GatherImpl.class);
    private final Memory memory;
    /**
     * One helper per instance, created at field initialisation and never replaced.
     */
    private BotUtilMethods methods = new BotUtilMethods();
    private BotUtilGatherEnergyPlacement botUtilGatherEnergyPlacement;

    public GatherImpl(Memory memory){
        this.memory = memory;
        this.botUtilGatherEnergyPlacement = new BotUtilGatherEnergyPlacement(memory);
    }

    /**
     * Clean way to place energy building logics: it runs 4 energy building placement logics in order.
     * All logics:
     * TOWER IN FRONT -> DOUBLE -> SMART -> DEFAULT
     * @param command command
     * @param memory memory
     * @param gameState gameState
     * @return modified command
     */
    public Command orderOfEnergyPlacementLogic(Command command, Memory memory, GameState gameState){

        // The four placements run in this order and each may replace the command, so a later one
        // that places something overrides an earlier result.
        command = botUtilGatherEnergyPlacement.smartEnergyPlacementHaveTowerInfront(command, gameState);
        command = botUtilGatherEnergyPlacement.smartEnergyPlacementDouble(command, memory, gameState);
        command = botUtilGatherEnergyPlacement.smartEnergyPlacement(command, gameState);
        command = botUtilGatherEnergyPlacement.defaultEnergyPlacing(command, gameState);

        return command;
    }
    /**
     * Checks if energy placement logic can be run.
     * The default guard must pass, and then at least one of:
     * 1. My EnergyPerTurn is less than 26
     * 2. My EnergyPerTurn is less or equal than enemy EnergyPerTurn
     * 3. My EnergyReserve is less than 30
     *
     * @param command which can be modified if empty
     * @param gameState Original GAMESTATE
     * @return true if checks are successful
     */
    protected boolean guardCheck(Command command, GameState gameState) {
        // Stays false when the default guard fails; otherwise any one of the three energy
        // conditions is enough.
        boolean canContinue = false;
        if(defaultGuardCheck(command, gameState)){
            // Example: 20 per turn passes here even if it is higher than the enemy's rate and the
            // reserve is 50.
            if(memory.myInfo.getEnergyPerTurn()<26) canContinue = true;

            if(memory.myInfo.getEnergyPerTurn() <= memory.enemyInfo.getEnergyPerTurn()) canContinue = true;

            if(memory.myInfo.getEnergyReserve()<30) canContinue = true;
        }
        return canContinue;
    }

    /**
     * Places an energy building if the guard check is successful
     */
    @Override
    public Command defaultLogic(Command command, GameState gameState) {

        if(guardCheck(command, gameState)) {
            command = orderOfEnergyPlacementLogic(command, memory, gameState);
        }
        return command;
    }


    /**
     * Places an energy building when enemy has no attack towers
     * and I have less than 7 energy buildings
     *
     * @param command command
     * @param gameState gamestate
     * @return command with energy building
     */
    public Command gatherIfItIsSafe(Command command, GameState gameState){

        int TEA = memory.enemyInfo.getTotalAttackTowers();
        int TME = memory.myInfo.getTotalEnergyBuilding();

        // TEA <= 0 means the enemy has no attack towers; TME < 7 caps my energy buildings at 7 for
        // this path.
        if(TEA <= 0 && TME<7) {
            command = botUtilGatherEnergyPlacement.defaultEnergyPlacing(command,gameState);
        }
        return command;
    }

    /**
     * Not implemented yet
     * @throws UnsupportedOperationException
     */
    @Override
    public Command aggressiveLogic(Command command, GameState gameState) {throw new UnsupportedOperationException();}

    /**
     * Not implemented yet
     * @throws UnsupportedOperationException
     */
    @Override
    public Command defensiveLogic(Command command, GameState gameState) {throw new UnsupportedOperationException();}

}
