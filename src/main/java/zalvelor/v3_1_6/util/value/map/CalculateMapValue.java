/*
 * Scores one player's position as a single integer by summing weighted terms: health, stored
 * energy and per-turn energy generation each count ten points per unit, every hit taken costs one
 * point, and an available iron curtain adds ten. The game state given at construction is read on
 * each call.
 */
package zalvelor.v3_1_6.util.value.map;

import java.util.Optional;

import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.entities.Player;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.util.energy.BotUtilEnergy;

public class CalculateMapValue {


    private final GameState gamestate;


    public CalculateMapValue(GameState gamestate) {
        this.gamestate = gamestate;
    }


    public int getPlayerInfoValue(PlayerType playerType) {
        int totalScoreValue = 0;

        // Takes the first player whose type matches; if none does, the score stays 0.
        Optional<Player> player = gamestate.getPlayers().stream().filter(playerParam -> playerParam.playerType == playerType).findFirst();

        if (player.isPresent()) {

            // Game Objective: Maximize HP.
            totalScoreValue = totalScoreValue + player.get().health * 10;

            // Game Objective: Store Energy on hand
            totalScoreValue = totalScoreValue + player.get().energy * 10;

            // Game Objective: Generate Energy
            totalScoreValue = totalScoreValue + ( new BotUtilEnergy().getEnergyGeneratedPerTurn(gamestate, playerType) * 10);

            // Game Objective: Avoid taking hits.
            totalScoreValue = totalScoreValue - player.get().hitsTaken;

            // Example: health 100, energy 20, generation 5, hits 3 and curtain available gives
            // 1000 + 200 + 50 - 3 + 10 = 1257.
            if (player.get().ironCurtainAvailable) {
                totalScoreValue = totalScoreValue + 10;
            }
        }

        return totalScoreValue;
    }
}
