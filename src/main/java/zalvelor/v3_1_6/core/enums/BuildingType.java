package zalvelor.v3_1_6.core.enums;

/**
 * The kinds of building the game knows. The command code is the number the game reads as the last
 * part of "x,y,code".
 */
public enum BuildingType {

    DEFENSE(0),

    ATTACK(1),

    ENERGY(2),

    /**
     * Code 3 is unused, so never use ordinal() in place of the command code.
     */
    TESLA(4),

    IRONCURTAIN(5),

    // what an empty cell reports; it is never built, so it has no code of the game
    NOTHING(-1);

    private final int commandCode;

    BuildingType(int commandCode) {
        this.commandCode = commandCode;
    }

    public int getCommandCode() {
        return commandCode;
    }
}
