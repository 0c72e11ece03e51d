/*
 * Chooses cells for new buildings while skipping the column nearest the middle. Two methods search
 * from column mapWidth / 2 - 2 toward column 0. The third takes the highest free column below 6
 * within a single row. Cell lists come from BotUtilMethods, and commands are built with its static
 * buildCommand.
 */
package zalvelor.v3_1_6.util.attack;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.CellStateContainer;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.core.exception.ShouldNotHappenException;
import zalvelor.v3_1_6.util.BotUtilMethods;

public class BotUtilAttack {
	private static final PlayerType ENEMY = PlayerType.B;
	/**
	 * The owner whose row cells placeBuildingBehindofDefenseRow searches.
	 */
	private static final PlayerType ME = PlayerType.A;
	
	
	
	/**
	 * Takes index 0 of the first column that has an empty cell, so the pick follows map order, not
	 * chance. It throws when columns 0 to mapWidth / 2 - 2 are full.
	 */
	public static Command placeAttackBuildRandomlyFromFrontBehindofDefenseRow(GameState gameState) {
		for (int i = (gameState.gameDetails.mapWidth / 2) - 2; i >= 0; i--) {
			List<CellStateContainer> listOfFreeCells = getListOfEmptyCellsForColumn(i, gameState);
			if (!listOfFreeCells.isEmpty()) {
				CellStateContainer pickedCell = listOfFreeCells.get(0);
				return BotUtilMethods.buildCommand(pickedCell.x, pickedCell.y, BuildingType.ATTACK);
			}
		}
		throw new ShouldNotHappenException("placeBuildingBehindofDefenseRow");
	}
	
	/**
	 * Same search, but rows 0 and 7 are excluded, so a column whose only free cells lie in those
	 * rows is skipped.
	 */
	public static Command placeBuildingFromFrontBehindofDefenseRow(GameState gameState, BuildingType buildingType) {
		for (int i = (gameState.gameDetails.mapWidth / 2) - 2; i >= 0; i--) {
			List<CellStateContainer> listOfFreeCells = getListOfEmptyCellsForColumn(i, gameState).stream()
					.filter(cellStateContainer -> cellStateContainer.y != 0 && cellStateContainer.y != 7)
					.collect(Collectors.toList());
			if (!listOfFreeCells.isEmpty()) {
				CellStateContainer pickedCell = listOfFreeCells.get(0);
				return BotUtilMethods.buildCommand(pickedCell.x, pickedCell.y, buildingType);
			}
		}
		throw new ShouldNotHappenException("placeBuildingFromFrontBehindofDefenseRow");
	}
	
	public static Command placeBuildingBehindofDefenseRow(BuildingType buildingType, GameState gameState, int y) {
		List<CellStateContainer> listOfFreeCells = new BotUtilMethods().getListOfEmptyCellsForColumnY(y, ME, gameState);
		// Copying into an ArrayList gives removeIf a list it can modify, since Collectors.toList
		// makes no guarantee of mutability.
		List<CellStateContainer> collect = new ArrayList<CellStateContainer>(listOfFreeCells);
		// Columns 6 and 7 are excluded as fixed numbers, whatever mapWidth is.
		collect.removeIf(cellStateContainer -> cellStateContainer.x==6);
		collect.removeIf(cellStateContainer -> cellStateContainer.x==7);
		if(collect.isEmpty()) {
			return new Command();
		}
		else if (!collect.isEmpty()) {
			// Picks the largest remaining x. Example: free columns 2, 5 and 7 leave 2 and 5 after
			// the removals, so the command targets x = 5 in row y.
			int highestX =0;
			for (CellStateContainer cellStateContainer : collect) {
				if(highestX < cellStateContainer.x) highestX =  cellStateContainer.x;
			}
			return BotUtilMethods.buildCommand(highestX, y, buildingType);
		} else throw new ShouldNotHappenException("placeBuildingBehindofDefenseRow");
	}
	
	/**
	 * Delegates to a new BotUtilMethods on each call.
	 */
	private static List<CellStateContainer> getListOfEmptyCellsForColumn(int i, GameState gameState) {
		BotUtilMethods botUtilMethods = new BotUtilMethods();
		return botUtilMethods.getListOfEmptyCellsForColumn(i, gameState);
	}

}
