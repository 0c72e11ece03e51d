/*
 * Holds a list of missiles together with the game state, both fixed when the object is built.
 */
package zalvelor.v3_1_6.util.value.missile;

import java.util.List;

import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.entities.Missile;

public class CalculateMisslesValue {

    private final List<Missile> missiles;

    private final GameState gameState;


    /**
     * Stores both references as passed, without copying the list.
     */
    public CalculateMisslesValue(List<Missile> missiles, GameState gameState) {
        this.missiles = missiles;
        this.gameState = gameState;
    }




}
