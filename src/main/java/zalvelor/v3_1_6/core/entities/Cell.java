package zalvelor.v3_1_6.core.entities;

import zalvelor.v3_1_6.core.enums.PlayerType;

/**
 * Something that stands on one cell of the map and belongs to a player.
 */
public class Cell {
    /**
     * x coordinate
     */
    protected int x;
    /**
     * y coordinate
     */
    protected int y;
    /**
     * the player it belongs to
     */
    protected PlayerType playerType;

    public int getX() {
        return x;
    }

    /**
     * Only x has a setter; y and the owner are set only when the state is read.
     */
    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public PlayerType getPlayerType() {
        return playerType;
    }

    /**
     * Compares by identity, which is exact for enum constants; a null argument matches only a cell
     * with no owner.
     */
    public boolean isPlayers(PlayerType playerType) {
        return this.playerType == playerType;
    }
}
