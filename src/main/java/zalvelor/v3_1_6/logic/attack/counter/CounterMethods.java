/*
 * Turns a row index into an attack-building command on my side of the board, choosing among that
 * row's empty cells by x coordinate. placeFromFront takes the largest x and
 * placeFromBackAttackColumn the smallest x above 2. Both throw ShouldNotHappenException when the
 * row has no empty cell, so callers first confirm a free cell.
 */
package zalvelor.v3_1_6.logic.attack.counter;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.CellStateContainer;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.core.exception.ShouldNotHappenException;
import zalvelor.v3_1_6.util.BotUtilMethods;

public class CounterMethods {

    private static final Logger log = LogManager.getLogger(CounterMethods.class);

    public Command placeFromFront(int rowY, GameState gameState) {

        // AI build attack bulding at corner in my territory
        List<CellStateContainer> listOfFreeCells = new BotUtilMethods().getListOfEmptyCellsForColumnY(rowY, PlayerType.A, gameState);

        if (!listOfFreeCells.isEmpty()) {

            int highestX = 0;
            // Largest x wins: empty cells at x 1, 4 and 6 give 6.
            for (CellStateContainer cellStateContainer : listOfFreeCells) {

                if (highestX < cellStateContainer.x) {
                    highestX = cellStateContainer.x;
                }
            }

            return new Command(highestX, rowY, BuildingType.ATTACK);
        }

        throw new ShouldNotHappenException("placeFromFront");
    }

    public Command placeFromBackAttackColumn(int rowY, GameState gameState) {

        // AI build attack bulding at corner in my territory
        List<CellStateContainer> listOfFreeCells = new BotUtilMethods().getListOfEmptyCellsForColumnY(rowY, PlayerType.A, gameState);

        if (!listOfFreeCells.isEmpty()) {

            int lowestX = 7;
            // Cells at x 2 or below are skipped, so empty cells at 1, 4 and 6 give 4 rather than
            // 1.
            for (CellStateContainer cellStateContainer : listOfFreeCells) {

                if (lowestX > cellStateContainer.x && cellStateContainer.x > 2) {
                    lowestX = cellStateContainer.x;
                }
            }

            log.debug("placeFromBackAttackColumn");
            return new Command(lowestX, rowY, BuildingType.ATTACK);
        }

        throw new ShouldNotHappenException("placeFromBackAttackColumn");
    }
}
