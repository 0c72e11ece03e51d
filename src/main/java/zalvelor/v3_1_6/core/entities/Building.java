package zalvelor.v3_1_6.core.entities;

import zalvelor.v3_1_6.core.enums.BuildingType;

/**
 * Represents a building on the map, with the stats the game gives it.
 */
public class Building extends Cell {

    /**
     * Each field is filled by name from the game's state.json through Gson, so renaming one breaks
     * reading it.
     */
    public int health;
    /**
     * turns left until it is built; -1 or 0 once it stands
     */
    public int constructionTimeLeft;
    public int price;
    public int weaponDamage;
    public int weaponSpeed;
    public int weaponCooldownTimeLeft;
    public int weaponCooldownPeriod;
    public int destroyScore;
    public int energyGeneratedPerTurn;
    public BuildingType buildingType;
}
