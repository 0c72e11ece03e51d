package zalvelor.v3_1_6.core.entities;

/**
 * Represents a missile that is (or was) on map during the game.
 */
public class Missile extends Cell {
    /**
     * damage that it will do if it hits its target
     */
    protected int damage;
    /**
     * speed in cells that it will pass
     */
    protected int speed;

    public int getDamage() {
        return damage;
    }

    public int getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        // The fields x, y and playerType are inherited from Cell.
        return "Missile{" +
                "damage=" + damage +
                ", speed=" + speed +
                ", x=" + x +
                ", y=" + y +
                ", playerType=" + playerType +
                '}';
    }
}
