package zalvelor.v3_1_6.util.energy;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.CellStateContainer;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.logic.brain.memory.Memory;
import zalvelor.v3_1_6.logic.brain.memory.TempMemory;
import zalvelor.v3_1_6.util.BotUtilMethods;
import zalvelor.v3_1_6.util.heatmap.BotUtilHeatmap;

/**
 * Chooses where to place an energy building. Each smart method looks for candidate rows, keeps the
 * ones that pass, and returns the best one, or the command it was given when no row qualifies.
 */
public class BotUtilGatherEnergyPlacement {

    private final Memory memory;
    private static final Logger log = LogManager.getLogger(BotUtilGatherEnergyPlacement.class);

    public BotUtilGatherEnergyPlacement(Memory memory) {
        this.memory = memory;
    }

    // try to find energy command
    // just place it somewhere
    public Command defaultEnergyPlacing(Command command, GameState gameState) {

        // Falls back to a back-row energy placement only when no earlier rule produced a command.
        if (command.isEmpty()) {
            return new BotUtilMethods().placeBuildingFromBack(BuildingType.ENERGY, gameState);
        }
        return command;
    }

    // no check for default placement possible
    // places the energy building at the first free cell from the back of row y
    public Command placeFromBack(int y, GameState gameState) {
        return new BotUtilMethods().placeBuildingInRowFromBack(BuildingType.ENERGY, y, gameState);
    }

    // collects energy placements for rows where we have attack towers and the enemy has none,
    // keeping only cells with a heatmap score below 1
    public Command smartEnergyPlacementHaveTowerInfront(Command command, GameState gameState) {
        if (!command.isEmpty()) { //als we al een command hebben
            return command;
        }

        Command tmpCommand;
        List<Command> possibleGatherPoints = new ArrayList<>();
        TempMemory tmp;

        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
            tmp = new TempMemory(memory, gameState, y);
            if ( tmp.EA == 0 && //er zijn geen enemy attackBuildings op deze lane
                    tmp.EE == 1 && //er is een enemy energyBuilding op deze lane
                    tmp.MA >= 2 && //we hebben minstens 2 attack op deze lane
                    tmp.ME == 0) { //we hebben geen energy op deze lane

                tmpCommand = placeFromBack(y, gameState);
                BotUtilHeatmap heatmap = new BotUtilHeatmap();
                CellStateContainer cell = heatmap.getCellStateContainer(gameState.getGameMap(), tmpCommand.getY(), tmpCommand.getX());
                // Only cells with a heat score of 0 or below are kept; a hotter cell drops that
                // row's candidate.
                if(cell.heatMapScore < 1)
                    possibleGatherPoints.add(tmpCommand);
            }
            else if (tmp.EA == 0 && //er zijn geen enemy attackBuildings op deze lane
                    tmp.EE == 1 && //er is een enemy energyBuilding op deze lane
                    tmp.MA == 1 && //we hebben 1 attack op deze lane
                    tmp.ME == 0) { //we hebben geen energy op deze lane

                tmpCommand = placeFromBack(y, gameState);
                BotUtilHeatmap heatmap = new BotUtilHeatmap();
                CellStateContainer cell = heatmap.getCellStateContainer(gameState.getGameMap(), tmpCommand.getY(), tmpCommand.getX());
                if(cell.heatMapScore < 1)
                    possibleGatherPoints.add(tmpCommand);
            }
            else if (tmp.EA == 0 && //er zijn geen enemy attackBuildings op deze lane
                    tmp.EE == 0 && //er is geen enemy energyBuilding op deze lane
                    tmp.MA == 1 && //we hebben 1 attack op deze lane
                    tmp.ME == 0) { //we hebben geen energy op deze lane

                tmpCommand = placeFromBack(y, gameState);
                BotUtilHeatmap heatmap = new BotUtilHeatmap();
                CellStateContainer cell = heatmap.getCellStateContainer(gameState.getGameMap(), tmpCommand.getY(), tmpCommand.getX());
                if(cell.heatMapScore < 1)
                    possibleGatherPoints.add(tmpCommand);
            }
        }//einde loop alle rows

        if (!possibleGatherPoints.isEmpty()) {
            new BestPositionEnergyPlacement().getBestPosition(memory, gameState, possibleGatherPoints);
            // getBestPosition always leaves at least one entry, so index 0 exists when the list
            // was not empty.
            command = possibleGatherPoints.get(0); // the best remaining placement command is first
        }
        return command;
    }


    // collects energy placements for rows where we already have one energy building
    public Command smartEnergyPlacementDouble(Command command, Memory memory, GameState gameState) {
        if (!command.isEmpty()) { //als we al een command hebben
            return command;
        }

        Command tmpCommand;
        List<Command> possibleGatherPoints = new ArrayList<>();
        TempMemory tmp;

        //for every row
        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
            tmp = new TempMemory(memory, gameState, y);
            BotUtilMethods method = new BotUtilMethods();
            List<Building> eAttack = method.getAllBuildingsForPlayer(PlayerType.B, BuildingType.ATTACK, y, gameState);
            List<Building> mAttack = method.getAllBuildingsForPlayer(PlayerType.A, BuildingType.ATTACK, y, gameState);

            // Rows with no enemy attack where we already have one energy building and at least one
            // attack or defense building.
            if( tmp.EA == 0 && tmp.ME == 1 && //er zijn geen enemy attackBuildings op deze lane && we hebben een energy op deze lane
                    ( tmp.MA >= 1 || tmp.MD >= 1) ) { //we hebben attack of defense op deze lane

                tmpCommand = placeFromBack(y, gameState);
                BotUtilHeatmap heatmap = new BotUtilHeatmap();
                CellStateContainer cell = heatmap.getCellStateContainer(gameState.getGameMap(), tmpCommand.getY(), tmpCommand.getX());
                if(cell.heatMapScore < 1)
                    possibleGatherPoints.add(tmpCommand);
            }
            else if (tmp.EA == 1 && //er is een enemy attackBuilding op deze lane
                    tmp.ME == 1 && //we hebben een energybuilding
                    tmp.MA == 1 && //we hebben een attackBuilding
                    /*only place energy when the enemy attack tower has a longer cooldown than ours*/
                    eAttack.get(0).weaponCooldownTimeLeft > mAttack.get(0).weaponCooldownTimeLeft)
            {
                tmpCommand = placeFromBack(y, gameState);
                BotUtilHeatmap heatmap = new BotUtilHeatmap();
                CellStateContainer cell = heatmap.getCellStateContainer(gameState.getGameMap(), tmpCommand.getY(), tmpCommand.getX());
                if(cell.heatMapScore < 1)
                    possibleGatherPoints.add(tmpCommand);
            }
            else if ( tmp.EA == 0 && //er zijn geen enemy attackBuildings op deze lane
                    tmp.EE == 1 && //er is een eE op de lane
                    tmp.ME == 1) { //we hebben een energybuilding
                tmpCommand = placeFromBack(y, gameState);
                BotUtilHeatmap heatmap = new BotUtilHeatmap();
                CellStateContainer cell = heatmap.getCellStateContainer(gameState.getGameMap(), tmpCommand.getY(), tmpCommand.getX());
                if(cell.heatMapScore < 1)
                    possibleGatherPoints.add(tmpCommand);
            }
        }//einde loop alle rows


        if (!possibleGatherPoints.isEmpty()) {
            new BestPositionEnergyPlacement().getBestPosition(memory, gameState, possibleGatherPoints);
            command = possibleGatherPoints.get(0); // the best remaining placement command is first
        }
        return command;

    }

    // collects energy placements for rows where neither side has attack towers and we have no energy
    public Command smartEnergyPlacement(Command command, GameState gameState) {
        if (!command.isEmpty()) { //als we al een command hebben
            return command;
        }

        Command tmpCommand;
        List<Command> possibleGatherPoints = new ArrayList<>();
        TempMemory tmp;

        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
            tmp = new TempMemory(memory, gameState, y);
            if (tmp.EA == 0 && //er zijn geen enemy attackBuildings op deze lane
                    tmp.EE >= 1 && //er zijn eE op deze lane
                    tmp.MA == 0 && //we hebben geen attack op deze lane
                    tmp.ME == 0) { //we hebben geen energy op deze lane
                // These candidates skip the heat score check used by the other smart methods, so
                // only getBestPosition filters them.
                possibleGatherPoints.add(placeFromBack(y, gameState));
            } else if (tmp.EA == 0 && //er zijn geen enemy attackBuildings op deze lane
                    tmp.EE >= 0 && //willekeurig aantal eE op deze lane
                    tmp.MA == 0 && //we hebben geen attack op deze lane
                    tmp.ME == 0) { //we hebben geen energy op deze lane
                possibleGatherPoints.add(placeFromBack(y, gameState));
            }
        }//einde loop alle rows
        if (!possibleGatherPoints.isEmpty()) {
            new BestPositionEnergyPlacement().getBestPosition(memory, gameState, possibleGatherPoints);
            command = possibleGatherPoints.get(0);
        }
        return command;
    }


    // special case: collects energy placements for rows without enemy attack towers where we have fewer than
    // two energy buildings; does not check whether a command was already chosen
    public Command smartEnergyPlacementSpecialCase(Command command, GameState gameState) {
        // Runs even if a command was already chosen and overwrites it whenever any row qualifies.
        List<Command> possibleGatherPoints = new ArrayList<>();
        TempMemory tmp;

        for (int y = 0; y < gameState.gameDetails.mapHeight; y++) {
            tmp = new TempMemory(memory, gameState, y);

            // The two branches differ only in MA, so together they accept every row with no enemy
            // attack and fewer than two of our energy buildings.
            if (tmp.EA == 0 && // there are no e-attacks
                    tmp.EE >= 0 && //any number of enemy energy buildings
                    tmp.MA >= 1 && //we have at least one attack ON THIS LANE
                    tmp.ME < 2) { //we have fewer than two energy towers
                possibleGatherPoints.add(placeFromBack(y, gameState));
            }
            else if (tmp.EA == 0 && // there are no e-attacks
                    tmp.EE >= 0 && //any number of enemy energy buildings
                    tmp.MA == 0 && //we have no attack on this lane
                    tmp.ME < 2) { //we have fewer than two energy towers
                possibleGatherPoints.add(placeFromBack(y, gameState));
            }

        }//einde loop alle rows
        if (!possibleGatherPoints.isEmpty()) {
            new BestPositionEnergyPlacement().getBestPosition(memory, gameState, possibleGatherPoints);
            command = possibleGatherPoints.get(0);
        }
        return command;
    }
}
