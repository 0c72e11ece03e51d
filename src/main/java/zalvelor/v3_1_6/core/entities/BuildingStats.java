package zalvelor.v3_1_6.core.entities;

/**
 * The stats of one kind of building; the bot reads its price.
 */
public class BuildingStats {

    /**
     * Read from the price key of each buildingsStats entry, by field name.
     */
    public int price;
}
