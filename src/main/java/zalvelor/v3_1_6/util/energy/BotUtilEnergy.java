/*
 * Computes a player's per-turn energy income by adding the energyGeneratedPerTurn of every ENERGY
 * building returned for that player to the game's fixed roundIncomeEnergy.
 */
package zalvelor.v3_1_6.util.energy;

import java.util.List;

import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.util.BotUtilMethods;

public class BotUtilEnergy {

    public int getEnergyGeneratedPerTurn(GameState gameState, PlayerType playerType) {

        List<Building> energyBuildings =
        new BotUtilMethods().getAllBuildingsForPlayer(
                playerType, BuildingType.ENERGY,
                gameState
        );

        int total = 0;
        for(Building building : energyBuildings) {
            total += building.energyGeneratedPerTurn;
        }

        // With no energy buildings the result is roundIncomeEnergy alone.
        total += gameState.gameDetails.roundIncomeEnergy;

        return total;
    }
}
