package zalvelor.v3_1_6.core.command;

import zalvelor.v3_1_6.core.enums.BuildingType;

/**
 * Command contains information about the building we would like to build and where.
 * A command without a building type is empty; the coordinates (80, 80) mark a skipped round.
 */
public class Command {
    /**
     * x coordinate of the building we would like to build
     */
    protected int x;
    /**
     * y coordinate of the building we would like to build
     */
    protected int y;
    /**
     * type of the building we would like to build
     */
    protected BuildingType buildingType;

    /**
     * Creates a {@link Command}
     *
     * @param x            x coordinate
     * @param y            y coordinate
     * @param buildingType the building we would like to build
     */
    public Command(int x, int y, BuildingType buildingType) {
        this.x = x;
        this.y = y;
        this.buildingType = buildingType;
    }

    public Command() {
    }


    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * A command is empty whenever its building type is unset, whatever its coordinates.
     */
    public boolean isEmpty() {
        return null == buildingType;
    }

    public boolean isSpecialEmpty() {
        // Any command at (80, 80) counts as a skip, whatever its building type.
        return x == 80 && y == 80;
    }

    public boolean isEnergyBuilding() {
        return BuildingType.ENERGY == this.buildingType;
    }

    public boolean isDefenseBuilding() {
        return BuildingType.DEFENSE == this.buildingType;
    }

    public boolean isAttackBuilding() {
        return BuildingType.ATTACK == this.buildingType;
    }

    public boolean isTeslaBuilding() {
        return BuildingType.TESLA == this.buildingType;
    }

    /**
     * Builds the command by the formula "x,y,build_building_code"
     *
     * @return string command, or an empty string for a skipped round
     */
    public String build() {
        // This check runs before buildingType is read, since the skip command is built with a null
        // type.
        if (x == 80 && y == 80)
            return "";

        // For example, x = 3 and y = 5 give "3,5," followed by the building's command code.
        return x + "," + y + "," + buildingType.getCommandCode();
    }
}
