/*
 * Builds the JSON of one turn as the engine writes it: buildings are JSON strings on an 8 x 16
 * grid indexed [y][x], and each cell holds a list of missiles. put() and missile() fill the
 * picture and return this so that calls chain. json() joins gameDetails, player A as "me", player
 * B as "the enemy", and the map rows into one document. gameState() parses that document with Gson
 * each time it is called, and play() runs ZalveLor on a fresh parse and turns the command into the
 * text Main would write.
 */
package zalvelor.v3_1_6;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;

/**
 * Writes a turn's state.json the way the engine does, from a compact picture: a 16 x 8 map where
 * buildings and missiles are put on cells.
 */
public class TestState {

    /**
     * These defaults apply until a test assigns a field; the enemy's hitsTaken is always written
     * as 0.
     */
    public int round = 30, myEnergy = 20, enemyEnergy = 20, myHealth = 100, enemyHealth = 100, myHitsTaken;
    public boolean myIronCurtain;
    /**
     * A second put on the same cell replaces the first building, while missiles on one cell
     * accumulate in their list.
     */
    private final String[][] buildings = new String[8][16];
    /**
     * Three nested lists: rows, then cells, then the missile JSON strings on each cell.
     */
    private final List<List<List<String>>> missiles = new ArrayList<>();

    public TestState() {
        for (int y = 0; y < 8; y++) {
            missiles.add(new ArrayList<>());
            for (int x = 0; x < 16; x++) missiles.get(y).add(new ArrayList<>());
        }
    }

    /** A finished building with its weapon ready; type is ATTACK, DEFENSE, ENERGY or TESLA. */
    public TestState put(String type, int x, int y) {
        // -1 construction time means finished, and cooldown 0 means the weapon is ready.
        return put(type, x, y, -1, 0);
    }

    public TestState put(String type, int x, int y, int constructionTimeLeft, int weaponCooldownTimeLeft) {
        // Prices match buildingsStats in json(): 20 for ENERGY, 300 for TESLA, 30 otherwise.
        // Health is 20 for DEFENSE and 5 for the others, weapon damage is 5 only for ATTACK, and 3
        // energy per turn only for ENERGY. The owner comes from x, so a put at x 8 or more is the
        // enemy's.
        int price = type.equals("ENERGY") ? 20 : type.equals("TESLA") ? 300 : 30;
        buildings[y][x] = String.format("{\"health\":%d,\"constructionTimeLeft\":%d,\"price\":%d,"
                        + "\"weaponDamage\":%d,\"weaponSpeed\":2,\"weaponCooldownTimeLeft\":%d,\"weaponCooldownPeriod\":3,"
                        + "\"destroyScore\":10,\"energyGeneratedPerTurn\":%d,\"buildingType\":\"%s\",\"x\":%d,\"y\":%d,\"playerType\":\"%s\"}",
                type.equals("DEFENSE") ? 20 : 5, constructionTimeLeft, price, type.equals("ATTACK") ? 5 : 0,
                weaponCooldownTimeLeft, type.equals("ENERGY") ? 3 : 0, type, x, y, owner(x));
        return this;
    }

    public TestState missile(int x, int y, String playerType, int speed, int damage) {
        // Unlike put, a missile's owner is given by the caller, so A's missiles can sit on B's
        // half and the other way round.
        missiles.get(y).get(x).add(String.format("{\"damage\":%d,\"speed\":%d,\"x\":%d,\"y\":%d,\"playerType\":\"%s\"}",
                damage, speed, x, y, playerType));
        return this;
    }

    public String json() {
        StringBuilder map = new StringBuilder();
        for (int y = 0; y < 8; y++) {
            // Each row is a JSON array of 16 cells, with commas between rows.
            map.append(y == 0 ? "[" : ",[");
            for (int x = 0; x < 16; x++) {
                // An empty cell writes "buildings":[], and an empty missile list joins to "" so it
                // writes "missiles":[].
                map.append(x == 0 ? "" : ",").append(String.format("{\"x\":%d,\"y\":%d,\"cellOwner\":\"%s\",\"buildings\":[%s],\"missiles\":[%s]}",
                        x, y, owner(x), buildings[y][x] == null ? "" : buildings[y][x], String.join(",", missiles.get(y).get(x))));
            }
            map.append("]");
        }
        // Round income is fixed at 5, and only the four buildable kinds have stats. IRONCURTAIN
        // has no entry.
        return String.format("{\"gameDetails\":{\"round\":%d,\"mapWidth\":16,\"mapHeight\":8,\"roundIncomeEnergy\":5,\"buildingsStats\":{"
                        + "\"ENERGY\":{\"price\":20},\"ATTACK\":{\"price\":30},\"DEFENSE\":{\"price\":30},\"TESLA\":{\"price\":300}}},"
                        + "\"players\":[%s,%s],\"gameMap\":[%s]}",
                round, player("A", myEnergy, myHealth, myHitsTaken, myIronCurtain),
                player("B", enemyEnergy, enemyHealth, 0, false), map);
    }

    /** The state as Main reads it. */
    public GameState gameState() {
        // A new GameState comes back on each call, so one test can change the state it gets
        // without touching a later call.
        return new Gson().fromJson(json(), GameState.class);
    }

    /** The text Main writes to command.txt for this turn. */
    public String play() {
        // Each play() runs on a fresh parse, so calling it twice on one TestState starts from the
        // same state.
        Command command = new ZalveLor(gameState()).run();
        // The (80,80) skip and a command with no type both map to "No command".
        return command.isSpecialEmpty() || command.isEmpty() ? "No command" : command.build();
    }

    private static String owner(int x) {
        // The 16-wide map splits at x 8: x 0 to 7 is A's half, and x 8 to 15 is B's.
        return x < 8 ? "A" : "B";
    }

    private static String player(String type, int energy, int health, int hitsTaken, boolean ironCurtain) {
        // %b writes true or false, as JSON expects.
        return String.format("{\"playerType\":\"%s\",\"energy\":%d,\"health\":%d,\"hitsTaken\":%d,\"ironCurtainAvailable\":%b}",
                type, energy, health, hitsTaken, ironCurtain);
    }
}
