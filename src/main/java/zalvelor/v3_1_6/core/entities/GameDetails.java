package zalvelor.v3_1_6.core.entities;

import java.util.Map;

import zalvelor.v3_1_6.core.enums.BuildingType;

/**
 * The round and the fixed rules of the game: map size, round income and the stats of each building.
 */
public class GameDetails {

    public int round;
    public int mapWidth;
    public int mapHeight;
    public int roundIncomeEnergy;
    /**
     * Gson keys this by enum name; a type absent from the JSON gets null.
     */
    public Map<BuildingType, BuildingStats> buildingsStats;
}
