package zalvelor.v3_1_6;

import zalvelor.v3_1_6.api.Bot;
import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.logic.brain.Brain;

public class ZalveLor implements Bot {

    private final Brain brain;

    public ZalveLor(GameState gameState) {
        this.brain = new Brain(gameState);
    }

    // Each step only fills the command if no earlier step has already chosen one
    public Command run() {
        // This command starts empty because its building type is null. The order of the calls
        // below sets their priority, because the first step to choose a building wins.
        Command command = new Command(0, 0, null);
        command = brain.defend.superDefense(command, brain.gameState);
        command = brain.attack.superAttack(command, brain.gameState);
        command = brain.gather.gatherIfItIsSafe(command, brain.gameState);
        command = brain.attack.desperateAttackingBlocking(command, brain.gameState);
        command = brain.specialCase.getMorePointsViaEnergy(command, brain.gameState);
        command = brain.defend.defensiveLogic(command, brain.gameState);
        command = brain.attack.finalPushCounterAttack(command, brain.gameState);
        command = brain.attack.counterAttack(command, brain.gameState);
        command = brain.attack.smartPassiveAttack(command, brain.gameState);
        command = brain.defend.defaultLogic(command, brain.gameState);
        command = brain.gather.defaultLogic(command, brain.gameState);
        command = brain.specialCase.aggresiveSpecialCase(command, brain.gameState);

        //skip round

        if (command.isEmpty() || brain.memory.myInfo.getEnergyReserve() < 20) {
            // This also skips when a building was chosen but the energy reserve is below 20.
            command = new Command(80, 80, null); // define final skip command as ( 80, 80, null ) since x=80 and y=80 is outside of the map
        }
        return command;
    }
}
