package zalvelor.v3_1_6.api;

import zalvelor.v3_1_6.core.command.Command;

/**
 * The command returned by run is the bot's only output for a turn.
 */
public interface Bot {

    /**
     * Gets called every turn and should return a single command that your bot wants to execute.
     * If you don't want to execute a command, return empty Command object with no parameters.
     *
     * @return command to execute
     */
    Command run();

}
