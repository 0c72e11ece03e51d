package zalvelor.v3_1_6.core.entities;

import zalvelor.v3_1_6.core.enums.PlayerType;

/**
 * One of the two players, as the game reports them each turn.
 */
public class Player {

    public PlayerType playerType;
    public int energy;
    public int health;
    /**
     * Each hit taken lowers the position score by one, as BotTest checks.
     */
    public int hitsTaken;
    public boolean ironCurtainAvailable;
}
