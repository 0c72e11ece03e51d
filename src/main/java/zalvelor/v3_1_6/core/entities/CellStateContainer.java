package zalvelor.v3_1_6.core.entities;

import java.util.ArrayList;
import java.util.List;

import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;

/**
 * Represents a container of a cell on the map. It includes x,y coordinates, as well as determines
 * each cell ownership, and lists of buildings and missiles that are contained within it.
 */
public class CellStateContainer {
    /**
     * x coordinate
     */
    public int x;
    /**
     * y coordinate
     */
    public int y;
    /**
     * cell owner (or none)
     */
    public PlayerType cellOwner;

    public int heatMapScore;
    public long cellValueScore;

    /**
     * list of buildings contained within this cell
     */
    /* can contain only one or zero elements */
    protected List<Building> buildings;

    /**
     * list of missiles contained withing this cell
     * can contain multiple elements
     */
    protected List<Missile> missiles;

    //cell container constructor
    public CellStateContainer(int x, int y, PlayerType cellOwner) {
        this.x = x;
        this.y = y;
        this.cellOwner = cellOwner;
        this.buildings = new ArrayList<>();
        this.missiles = new ArrayList<>();
    }

    public List<Missile> getMissiles() {
        return missiles;
    }

    /**
     * This returns the cell's own list, so changes made through it alter the cell.
     */
    public List<Building> getBuildings() {
        return buildings;
    }

    /**
     * This never returns null. An empty cell yields a new Building of type NOTHING, which is not
     * added to the cell, so callers can read a type without checking.
     */
    public Building getFirstBuildingInBuildings() {
        if (buildings != null && !buildings.isEmpty())
            return buildings.get(0);
        else {
            Building building = new Building();
            building.buildingType = BuildingType.NOTHING;
            return building;
        }
    }

    /**
     * @return type of the first building in this cell, or null if there is none
     */
    public BuildingType getFirstBuildingTypeInBuildings() {
        // Unlike getFirstBuildingInBuildings, this gives null for a cell without a building, so
        // callers must check the result.
        if (buildings.size() == 0)
            return null;
        return buildings.get(0).buildingType;
    }

    @Override
    public String toString() {
        // Only the first building's type is shown, since a cell holds at most one building.
        return "CellStateContainer{" +
                "x=" + x +
                ", y=" + y +
                ", cellOwner=" + cellOwner +
                ", firstBuildingType=" +
                getFirstBuildingTypeInBuildings() +
                ", missiles=" + missiles +
                '}';
    }
}
