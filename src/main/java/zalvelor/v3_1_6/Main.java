/*
 * Runs a single turn. It reads state.json from the working directory, parses it with Gson into a
 * GameState, asks a ZalveLor bot for a Command and writes the command text to command.txt. The
 * main method creates command.txt before any of this runs.
 */
package zalvelor.v3_1_6;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.GameState;

public class Main {

    private static final Logger log = LogManager.getLogger(Main.class);
    /**
     * Both file names are relative paths, so they resolve against the process's working directory.
     */
    private static String COMMAND_FILE_NAME = "command.txt";
    private static String STATE_FILE_NAME = "state.json";

    // Reads the game state, runs the bot and writes its command to the command file
    public Main() {
        String state = null;
        try {
            state = new String(Files.readAllBytes(Paths.get(STATE_FILE_NAME)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        GameState gameState = gson.fromJson(state, GameState.class);

        ZalveLor bot = new ZalveLor(gameState);
        Command run = bot.run();
        //build the final command
        String command = run.build();
        // A skip command at (80, 80) builds to an empty string, so it is written as the text No
        // command.
        if (run.isSpecialEmpty() || run.isEmpty())
            command = "No command";
        //FOR DEBUG REASONS
        log.debug("turn={},command={}", gameState.gameDetails.round, command);
        writeBotResponseToFile(command);

    }

    public static void main(String[] args) {
        try {
            File cmdFile = new File(COMMAND_FILE_NAME);
            // Creating the file first means it exists even if the turn's logic throws;
            // createNewFile leaves an existing file untouched.
            cmdFile.createNewFile();
            System.out.println("FILE CREATED");
            new Main();
            System.out.println("Should have finnished creating command");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void writeBotResponseToFile(String command) {
        try {
            // Files.write with no options creates or truncates the file, so only this turn's
            // command remains.
            Files.write(Paths.get(COMMAND_FILE_NAME), command.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
