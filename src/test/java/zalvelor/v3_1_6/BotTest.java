/*
 * Plays whole turns and checks the command each one gives. Each case draws a map with TestState,
 * which Gson turns into a GameState, then runs ZalveLor and compares the text: "x,y,code", or "No
 * command" for an empty or skipped command. One case starts Main as a separate java process whose
 * working folder holds state.json, and reads the command.txt it writes there. Other cases send the
 * map printouts through a redirected System.out, and call the player score and the modifyState
 * trial placements directly. Unless a case changes them, TestState's defaults hold: round 30, 20
 * energy and 100 health for each player.
 */
package zalvelor.v3_1_6;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.util.cellstatecontainer.CellStateContainerUtil;
import zalvelor.v3_1_6.util.value.BotRowValueUtil;

/**
 * Plays whole turns through Main and ZalveLor, and runs the map printouts, the position score and
 * the trial placements on a state.
 */
class BotTest {

    // the engine's part: a state.json in the bot's folder and the jar's Main run there
    @Test
    void playsOneTurnFromTheGameFiles(@TempDir Path turn, @TempDir Path noState) throws Exception {
        // Three finished enemy attack towers in row 3, and 40 energy, which covers a 30-price
        // defense. The expected "7,3,0" is a defense (code 0) in my front column x 7 of that row,
        // the same answer that defendsARowTheEnemyStacks gets without the process.
        TestState state = new TestState().put("ATTACK", 13, 3).put("ATTACK", 14, 3).put("ATTACK", 15, 3);
        state.myEnergy = 40;
        Files.writeString(turn.resolve("state.json"), state.json());
        // Main resolves state.json and command.txt against its working folder, which runMain sets
        // to this temporary folder.
        runMain(turn);
        assertEquals("7,3,0", Files.readString(turn.resolve("command.txt")));

        // This folder has no state.json. Main must still exit with 0 (runMain asserts it), print
        // the NoSuchFileException, and leave an empty command.txt.
        String output = runMain(noState);
        assertTrue(output.contains("NoSuchFileException: state.json"), output);
        assertEquals("", Files.readString(noState.resolve("command.txt")));
    }

    private static String runMain(Path folder) throws Exception {
        // Starts the java binary of the running JVM with the test class path, so Main and Gson
        // resolve the same way they do here. Folding stderr into stdout lets the caller search the
        // exception text in a single string.
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), Main.class.getName())
                .directory(folder.toFile()).redirectErrorStream(true).start();
        // The output is read to its end before waitFor. If the child filled the pipe while nobody
        // read it, it would block and waitFor would never return.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        return output;
    }

    @Test
    void gathersEnergy() {
        TestState state = new TestState();
        state.round = 0;
        // Round 0 with the default 20 energy pays exactly for a 20-price energy building, and the
        // expected command puts it at the back corner 0,0.
        assertEquals("0,0,2", state.play());
    }

    @Test
    void placesEnergyInTheRowItsRulePicked() {
        TestState state = new TestState().put("ATTACK", 15, 0).put("ATTACK", 5, 5).put("ATTACK", 6, 5).put("ENERGY", 11, 5);
        state.myEnergy = 25;
        assertEquals("0,5,2", state.play());
    }

    @Test
    void defendsARowTheEnemyStacks() {
        TestState state = new TestState().put("ATTACK", 13, 3).put("ATTACK", 14, 3).put("ATTACK", 15, 3);
        state.myEnergy = 40;
        assertEquals("7,3,0", state.play());
    }

    /**
     * Rows 0 and 1 each hold my energy at x 0 and 1, and an enemy attack at 14 and energy at 15,
     * in round 20. The callers only change my energy: 60 gives an attack at 7,1, 250 gives a tesla
     * at 6,1, and with the curtain available 100 raises it while 90 gives no command.
     */
    private static TestState twoEnergyRows(int myEnergy) {
        TestState state = new TestState();
        for (int y = 0; y < 2; y++) {
            state.put("ENERGY", 0, y).put("ENERGY", 1, y).put("ATTACK", 14, y).put("ENERGY", 15, y);
        }
        state.round = 20;
        state.myEnergy = myEnergy;
        return state;
    }

    @Test
    void attacks() {
        assertEquals("7,1,1", twoEnergyRows(60).play());
    }

    private static TestState fill(TestState state, String type, int y, int fromX, int toX) {
        // Both ends are inclusive: fromX 0 to toX 7 covers all eight cells of my half in that row.
        for (int x = fromX; x <= toX; x++) state.put(type, x, y);
        return state;
    }

    // a row of my half that has no free cell: each attack rule skips that row
    @Test
    void attacksOnlyRowsWithAFreeCell() {
        // hard push, with the open row 0 full and then with row 2 full, my row with most attack
        // towers, where the enemy builds one defense
        TestState openRowFull = fill(new TestState(), "ENERGY", 0, 0, 7);
        // Row 2 holds five energy buildings and then attack towers at 5 to 7, which makes it the
        // row with most of my attack towers. The enemy defense at 15 still has 2 turns of
        // construction left.
        TestState fallbackRowFull = fill(fill(new TestState(), "ENERGY", 2, 0, 4), "ATTACK", 2, 5, 7)
                .put("DEFENSE", 15, 2, 2, 0).put("ENERGY", 15, 3).put("ENERGY", 0, 6).put("ENERGY", 1, 6);
        // Both states have 40 energy against an enemy at 30 health, and both must give an attack
        // at the front of row 7, the one row that neither picture fills.
        for (TestState hardPush : new TestState[] {openRowFull, fallbackRowFull}) {
            hardPush.myEnergy = 40;
            hardPush.enemyHealth = 30;
            assertEquals("7,7,1", hardPush.play());
        }
        // my defense and enemy attacks in row 2; one enemy attack and energy in row 3 (tower up,
        // then the basic counter attack); my attack and enemy energy in row 5
        TestState defended = fill(new TestState(), "ENERGY", 2, 0, 6).put("DEFENSE", 7, 2).put("ATTACK", 14, 2).put("ATTACK", 15, 2);
        TestState oneEnemyAttack = fill(new TestState(), "ENERGY", 3, 0, 7).put("ATTACK", 14, 3).put("ENERGY", 15, 3);
        TestState myAttack = fill(new TestState(), "ENERGY", 5, 0, 6).put("ATTACK", 7, 5).put("ENERGY", 14, 5).put("ENERGY", 15, 5)
                .put("ATTACK", 15, 1);
        // 40 energy covers a 30-price attack in all three pictures. Each leaves one row of my half
        // with no free cell.
        for (TestState state : new TestState[] {defended, oneEnemyAttack, myAttack}) state.myEnergy = 40;
        // The defended row 2 and the row 3 with one enemy attack both send the attack to 5,0. With
        // my own attack in row 5 and an enemy attack at 15,1, it goes to 5,1 instead.
        assertEquals("5,0,1", defended.play());
        assertEquals("5,0,1", oneEnemyAttack.play());
        assertEquals("5,1,1", myAttack.play());
        // enemy energy only: late with one and with two energy buildings, and early in the game
        TestState oneEnemyEnergy = fill(new TestState(), "ENERGY", 0, 0, 7).put("ENERGY", 15, 0);
        TestState twoEnemyEnergy = fill(new TestState(), "ENERGY", 0, 0, 7).put("ENERGY", 14, 0).put("ENERGY", 15, 0);
        for (TestState late : new TestState[] {oneEnemyEnergy, twoEnemyEnergy}) {
            late.round = 150;
            late.myEnergy = 150;
            // Round 150 with 150 energy; both pictures expect the attack at 6,1, one cell behind
            // the front of the next row.
            assertEquals("6,1,1", late.play());
        }
        // Early case: row 7 is full and faces one enemy energy building, in round 10 with 40
        // energy. The expected attack is at 5,0.
        TestState early = fill(new TestState(), "ENERGY", 7, 0, 7).put("ENERGY", 15, 7);
        early.round = 10;
        early.myEnergy = 40;
        assertEquals("5,0,1", early.play());
    }

    @Test
    void attacksFromBehindWhenLowOnHealth() {
        // This is the same three-tower row as defendsARowTheEnemyStacks, plus an enemy missile at
        // 6,3 and my health down to 20. The answer changes from a defense at 7,3 to an attack at
        // the back 0,3.
        TestState state = new TestState().put("ATTACK", 13, 3).put("ATTACK", 14, 3).put("ATTACK", 15, 3).missile(6, 3, "B", 2, 5);
        state.myHealth = 20;
        state.myEnergy = 40;
        assertEquals("0,3,1", state.play());
    }

    @Test
    void buildsATeslaTower() {
        // Same picture as attacks() with 250 energy instead of 60: the command becomes a tesla
        // (code 4) at 6,1 rather than an attack at 7,1.
        assertEquals("6,1,4", twoEnergyRows(250).play());
    }

    @Test
    void raisesTheIronCurtain() {
        TestState state = twoEnergyRows(100);
        state.myIronCurtain = true;
        // With the curtain available and 100 energy the bot raises it, giving "7,0,5".
        assertEquals("7,0,5", state.play());
    }

    @Test
    void savesForTheIronCurtain() {
        TestState state = twoEnergyRows(90);
        state.myIronCurtain = true;
        // At 90 energy with the curtain available, the same picture gives no command at all, where
        // 100 raised it.
        assertEquals("No command", state.play());
    }

    /**
     * 10 energy is below the cheapest price in buildingsStats (20), so nothing can be built.
     */
    @Test
    void skipsATurnItCannotPayFor() {
        TestState state = new TestState();
        state.round = 0;
        state.myEnergy = 10;
        assertEquals("No command", state.play());
    }

    private static TestState everyKindOfBuilding() {
        // Gives each kind of building to player A: an attack at 6,0 that is finished with cooldown
        // 2, and one at 4,3 still 2 turns from done. Player B gets an energy building and an
        // attack in row 0, and A's missile flies at 8,0 with speed 2.
        return new TestState().put("ENERGY", 0, 0).put("ATTACK", 6, 0, -1, 2).put("DEFENSE", 7, 1).put("TESLA", 5, 2)
                .put("ATTACK", 4, 3, 2, 0).put("ENERGY", 9, 0).put("ATTACK", 14, 0).missile(8, 0, "A", 2, 5);
    }

    @Test
    void printsTheMapForDebugging() {
        GameState gameState = everyKindOfBuilding().gameState();
        // The bot is built on the state before any printout reads it, as it would be in a turn.
        new ZalveLor(gameState);
        // System.out is swapped for a buffer that flushes on each line. The finally block puts it
        // back so that later tests print normally even if a printout throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            CellStateContainerUtil.printOutMapBuildings(gameState);
            CellStateContainerUtil.printOutMapHeatmap(gameState);
            CellStateContainerUtil.printOutMap(gameState);
            CellStateContainerUtil.printOutMapForPlayer(gameState, PlayerType.A);
        } finally {
            System.setOut(out);
        }
        // \R matches any line break, so the indexes below hold whatever separator the platform
        // prints.
        String[] lines = printed.toString().split("\\R");
        assertEquals("Player A20", lines[0]);
        // The building printout shows row y on line y + 2, both halves side by side. Row 0 has E
        // at x 0 and A at 6, and B's E at 9 and A at 14.
        assertEquals("[E][ ][ ][ ][ ][ ][A][ ]     [ ][E][ ][ ][ ][ ][A][ ]", lines[2]);
        // The lower-case a marks the attack at 4,3 that still has construction time left. Capitals
        // mark finished buildings.
        assertEquals("[ ][ ][ ][ ][a][ ][ ][ ]     [ ][ ][ ][ ][ ][ ][ ][ ]", lines[5]);
        assertEquals("[ ][ ][ ][ ][ ][T][ ][ ]     [ ][ ][ ][ ][ ][ ][ ][ ]", lines[4]);
        // heat in row 0: B's tower at 14 heats x 0 to 13, A's tower at 6 heats x 7 to 15, and A's
        // missile at 8 with speed 2 adds 4, 4, 3, 3, 2, 2, 1 from x 9
        assertEquals("[ 1][ 1][ 1][ 1][ 1][ 1][ 1][ 2]     [ 2][ 6][ 6][ 5][ 5][ 4][ 3][ 2]", lines[10]);
        // values: energy 10, attack at x 6 with cooldown 2 is 27, B's energy at x 9 is 2, B's attack at x 14 is 22
        assertEquals("[10][ 0][ 0][ 0][ 0][ 0][27][ 0]     [ 0][ 2][ 0][ 0][ 0][ 0][22][ 0]", lines[18]);
        // Row 1 of the value map: my defense at x 7 is worth 20.
        assertEquals("[ 0][ 0][ 0][ 0][ 0][ 0][ 0][20]     [ 0][ 0][ 0][ 0][ 0][ 0][ 0][ 0]", lines[19]);
        assertEquals("Player A score map:", lines[26]);
        // Row 3 of A's score map: the unfinished attack at x 4 counts 15, the same 15 that
        // scoresAPlayersPosition adds.
        assertEquals("[ 0][ 0][ 0][ 0][15][ 0][ 0][ 0]", lines[30]);
    }

    @Test
    void scoresAPlayersPosition() {
        TestState state = everyKindOfBuilding();
        state.myHitsTaken = 7;
        GameState gameState = state.gameState();
        // A: 10 + 27 + 20 + 1000 + 15 for buildings, 10 for the missile, health 1000, energy 200,
        // income (3 + 5) * 10, less 7 hits
        assertEquals(1072 + 10 + 1000 + 200 + 80 - 7, BotRowValueUtil.getTotalPlayerValue(gameState, PlayerType.A));
        // B has only the energy building at 9 (worth 2) and the attack at 14 (worth 22). It has
        // the same health, energy and income terms as A, and no missile or hits to subtract.
        assertEquals(2 + 22 + 1000 + 200 + 80, BotRowValueUtil.getTotalPlayerValue(gameState, PlayerType.B));
    }

    @Test
    void triesABuildingOnTheState() {
        GameState gameState = new TestState().gameState();
        // These calls change the parsed state in place. The test then reads the buildings back
        // through the cell containers.
        gameState.modifyState_EnergyBuildingAt(2, 3, PlayerType.A);
        gameState.modifyState_AttackBuildingAt(3, 3, PlayerType.A);
        Building energy = CellStateContainerUtil.getCellStateContainer(2, 3, gameState).getFirstBuildingInBuildings();
        Building attack = CellStateContainerUtil.getCellStateContainer(3, 3, gameState).getFirstBuildingInBuildings();
        assertEquals(BuildingType.ENERGY, energy.buildingType);
        // A trial energy building comes out already finished (constructionTimeLeft -1).
        assertEquals(-1, energy.constructionTimeLeft);
        assertEquals(BuildingType.ATTACK, attack.buildingType);
        assertEquals(PlayerType.A, attack.getPlayerType());
        // x 9 lies in the enemy half, so either trial placement there for A is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> gameState.modifyState_EnergyBuildingAt(9, 3, PlayerType.A));
        assertThrows(IllegalArgumentException.class, () -> gameState.modifyState_AttackBuildingAt(9, 3, PlayerType.A));
    }
}
