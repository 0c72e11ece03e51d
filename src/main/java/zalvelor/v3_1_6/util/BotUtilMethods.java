/*
 * Builds placement commands and answers board queries over the cells that GameState.getGameMap()
 * returns. The placement methods look only at columns with x below mapWidth / 2. They scan either
 * from column 0 upward or from mapWidth / 2 - 1 downward, and turn the first suitable empty cell
 * into a Command. Most of them throw ShouldNotHappenException when nothing is free, but the
 * row-from-back variants return an empty Command instead. Every emptiness test goes through
 * isCellEmpty, which rescans the whole map for each cell it checks. The energy and price helpers
 * read the players list and the building stats map to decide whether a building is affordable.
 */
package zalvelor.v3_1_6.util;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import zalvelor.v3_1_6.core.command.Command;
import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.CellStateContainer;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.enums.BuildingType;
import zalvelor.v3_1_6.core.enums.PlayerType;
import zalvelor.v3_1_6.core.exception.ShouldNotHappenException;
import zalvelor.v3_1_6.util.heatmap.BotUtilHeatmap;

public class BotUtilMethods {

	/**
	 * Static, so BotUtilAttack can create commands without an instance.
	 */
	public static Command buildCommand(int x, int y, BuildingType buildingType) {
		return new Command(x, y, buildingType);
	}

	/**
	 * Scans columns from 0 up to mapWidth / 2 - 1 and takes a random empty cell from the first
	 * column that has any; with mapWidth 16 that covers columns 0 to 7. A new Random is created on
	 * every call.
	 */
	public Command placeBuildingRandomlyFromBack(BuildingType buildingType, GameState gameState) {
		for (int i = 0; i < gameState.gameDetails.mapWidth / 2; i++) {
			List<CellStateContainer> listOfFreeCells = getListOfEmptyCellsForColumn(i, gameState);
			if (!listOfFreeCells.isEmpty()) {
				CellStateContainer pickedCell = listOfFreeCells.get(new Random().nextInt(listOfFreeCells.size()));
				return buildCommand(pickedCell.x, pickedCell.y, buildingType);
			}
		}
		// Reached only when every cell in the scanned columns holds a building.
		throw new ShouldNotHappenException("placeBuildingRandomlyFromBack");
	}

	/**
	 * Prefers cells whose heat-map score is below 1. Columns are tried from 0 upward and, inside a
	 * column, cells in map order, so the first low-score cell wins. If no free cell scores below
	 * 1, the first free cell is taken without the score check.
	 */
	public Command placeBuildingFromBack(BuildingType buildingType, GameState gameState) {
		for (int x = 0; x < gameState.gameDetails.mapWidth / 2; x++) {
			List<CellStateContainer> listOfFreeCells = getListOfEmptyCellsForColumn(x, gameState);
			if (!listOfFreeCells.isEmpty()) {
				for (int i = 0; i < listOfFreeCells.size(); i++) {
					CellStateContainer pickedCell = listOfFreeCells.get(i);
					// The heat-map lookup takes y before x, the reverse of buildCommand. A fresh
					// BotUtilHeatmap is built for each candidate cell.
					CellStateContainer cellStateContainer = new BotUtilHeatmap().getCellStateContainer(
							gameState.getGameMap(),
							pickedCell.y,
							pickedCell.x
						);
					if(cellStateContainer.heatMapScore < 1 )
						return buildCommand(pickedCell.x, pickedCell.y, buildingType);
					
				}
			}
		}
		return placeBuildingFromBackWithoutHeatMap(buildingType, gameState);
	}

	/**
	 * Returns the first empty cell, in map order, of the lowest-numbered column that has one.
	 */
	public Command placeBuildingFromBackWithoutHeatMap(BuildingType buildingType, GameState gameState) {
		for (int x = 0; x < gameState.gameDetails.mapWidth / 2; x++) {
			List<CellStateContainer> listOfFreeCells = getListOfEmptyCellsForColumn(x, gameState);
			if (!listOfFreeCells.isEmpty()) {
				CellStateContainer pickedCell = listOfFreeCells.get(0);
				return buildCommand(pickedCell.x, pickedCell.y, buildingType);
			}
		}
		throw new ShouldNotHappenException("placeBuildingFromBack");
	}
	
	/**
	 * Mirror of placeBuildingRandomlyFromBack: columns run from mapWidth / 2 - 1 down to 0, so the
	 * column nearest the middle that has any empty cell supplies the random pick.
	 */
	public Command placeBuildingRandomlyFromFront(BuildingType buildingType, GameState gameState) {
		for (int i = (gameState.gameDetails.mapWidth / 2) - 1; i >= 0; i--) {
			List<CellStateContainer> listOfFreeCells = getListOfEmptyCellsForColumn(i, gameState);
			if (!listOfFreeCells.isEmpty()) {
				CellStateContainer pickedCell = listOfFreeCells.get(new Random().nextInt(listOfFreeCells.size()));
				return buildCommand(pickedCell.x, pickedCell.y, buildingType);
			}
		}
		throw new ShouldNotHappenException("placeBuildingRandomlyFromFront");
	}

	/**
	 * Walks row y from column mapWidth / 2 - 1 down to 0 and returns the first empty cell. It
	 * throws if that part of the row is full.
	 */
	public Command placeBuildingInRowFromFront(BuildingType buildingType, int y, GameState gameState) {
		for (int i = (gameState.gameDetails.mapWidth / 2) - 1; i >= 0; i--) {
			if(isCellEmpty(i, y, gameState)) {
				return buildCommand(i, y, buildingType); 
			}
		}
		throw new ShouldNotHappenException("placeBuildingInRowFromFront");
	}
	
	/**
	 * Starts one column further back than placeBuildingInRowFromFront, so column mapWidth / 2 - 1
	 * is never chosen. With mapWidth 16 the search runs from column 6 down to 0.
	 */
	public Command placeBuildingInRowFromFrontBehindDefenseRow(BuildingType buildingType, int y, GameState gameState) {
		for (int i = (gameState.gameDetails.mapWidth / 2) - 2; i >= 0; i--) {			
			if(isCellEmpty(i, y, gameState)) {
				return buildCommand(i, y, buildingType); 
			}
		}
		throw new ShouldNotHappenException("placeBuildingInRowFromFrontBehindDefenseRow");
	}

	/**
	 * Walks row y from column 0 upward and returns the first empty cell.
	 */
	public Command placeBuildingInRowFromBack(BuildingType buildingType, int y, GameState gameState) {
		for (int i = 0; i < gameState.gameDetails.mapWidth / 2; i++) {
			
			if(isCellEmpty(i, y, gameState)) {
				return buildCommand(i, y, buildingType); 
			}
		}
		//if no free cell return empty command
		return new Command();
	}

	/**
	 * Searches row y from column x down to column 1, so column 0 is reached only through the
	 * full-row fallback. Example: x = 3 with columns 3, 2 and 1 occupied falls through to the
	 * other overload, which checks 0, 1, 2 and onward.
	 */
	public Command placeBuildingInRowFromBack(BuildingType buildingType, int x, int y, GameState gameState) {
		for (int i = x; i > 0; i--) {			
			if(isCellEmpty(i, y, gameState)) {
				return buildCommand(i, y, buildingType); 
			}
		}
		//if there is no place before x, search in full row from begining of the row
		return placeBuildingInRowFromBack(buildingType, y, gameState);
	}

	//getting all buildings of a type for player in the given row
	public List<Building> getAllBuildingsForPlayer(PlayerType playerType, BuildingType buildingType, int y, GameState gameState) {
		// Only cells owned by playerType in row y contribute. Each building on such a cell is
		// tested against the type, and the results keep map order.
		Predicate<Building> buildingTypePredicte = building -> building.buildingType == buildingType;
		return gameState
				.getGameMap().stream()
				.filter(c -> c.cellOwner == playerType)
				.filter(c -> c.y == y)
				.flatMap(c -> c.getBuildings().stream())
				.filter(buildingTypePredicte)
				.collect(Collectors.toList());
		}
	
	/**
	 * Same as the type-filtered row overload, but keeps buildings of every type.
	 */
	public List<Building> getAllBuildingsForPlayer(PlayerType playerType, int y, GameState gameState) {
		return gameState
				.getGameMap().stream()
				.filter(c -> c.cellOwner == playerType)
				.filter(c -> c.y == y)
				.flatMap(c -> c.getBuildings().stream())
				.collect(Collectors.toList());
		}
	
	//getting all buildings for player in every place on the map
	public List<Building> getAllBuildingsForPlayer(PlayerType playerType, BuildingType buildingType, GameState gameState) {
		// Applies only the ownership and type filters, with no row filter.
		Predicate<Building> buildingTypePredicte = building -> building.buildingType == buildingType;
		return gameState
				.getGameMap().stream()
				.filter(c -> c.cellOwner == playerType)
				.flatMap(c -> c.getBuildings().stream())
				.filter(buildingTypePredicte)
				.collect(Collectors.toList());
		}
	
	//getting all buildings for player in every place on the map
	public List<Building> getAllBuildingsForPlayer(PlayerType playerType, GameState gameState) {
			// Keeps buildings of any type, in the order the map streams its cells.
			return gameState
					.getGameMap().stream()
					.filter(c -> c.cellOwner == playerType)
					.flatMap(c -> c.getBuildings().stream())
					.collect(Collectors.toList());
			}
	
	/**
	 * Keeps the cells in column x that hold no buildings, in getGameMap() order; the placement
	 * methods depend on this order when they take index 0.
	 */
	public List<CellStateContainer> getListOfEmptyCellsForColumn(int x, GameState gameState) {
		return gameState
				.getGameMap().stream()
				.filter(c -> c.x == x)
				.filter(c -> isCellEmpty(x, c.y, gameState))
				.collect(Collectors.toList());
	}
	/**
	 * Filters on c.y, so the result is the empty cells of row y that playerType owns.
	 */
	public List<CellStateContainer> getListOfEmptyCellsForColumnY(int y, PlayerType playerType, GameState gameState) {
		return gameState
				.getGameMap().stream()
				.filter(c -> c.cellOwner == playerType)
				.filter(c -> c.y == y)
				.filter(c -> isCellEmpty(c.x, y, gameState))
				.collect(Collectors.toList());
	}
	
	/**
	 * Complement of getListOfEmptyCellsForColumnY: same row and owner filters, but keeps cells
	 * that hold at least one building.
	 */
	public List<CellStateContainer> getListOfFilledCellsForColumnY(int y, PlayerType playerType, GameState gameState) {
		return gameState
				.getGameMap().stream()
				.filter(c -> c.cellOwner == playerType)
				.filter(c -> c.y == y)
				.filter(c -> !isCellEmpty(c.x, y, gameState))
				.collect(Collectors.toList());
	}
	
	/**
	 * Every empty cell owned by playerType, across all rows and columns.
	 */
	public List<CellStateContainer> getListOfEmptyCellsForColumn(PlayerType playerType, GameState gameState) {
		return gameState
				.getGameMap().stream()
				.filter(c -> (c.cellOwner == playerType && isCellEmpty(c.x, c.y, gameState)))
				.collect(Collectors.toList());
	}
	
	/**
	 * Applies the same owner, row and emptiness filters as getListOfEmptyCellsForColumnY, with the
	 * arguments in a different order.
	 */
	public List<CellStateContainer> getListOfEmptyCellsForColumn(PlayerType playerType, int y, GameState gameState) {
		return gameState
				.getGameMap().stream()
				.filter(c -> c.cellOwner == playerType)
				.filter(c -> c.y == y)	
				.filter(c -> isCellEmpty(c.x, c.y, gameState))
				.collect(Collectors.toList());		
	}
	
	/**
	 * Combines the column test and the occupied test into one Predicate, giving the occupied cells
	 * of column x for any owner.
	 */
	public List<CellStateContainer> getListOfFilledCellsForColumn(int x, GameState gameState) {
		Predicate<CellStateContainer> cellStateContainerPredicate = c -> c.x == x;
		cellStateContainerPredicate = cellStateContainerPredicate
				.and(c -> !isCellEmpty(x, c.y, gameState));
		return gameState
				.getGameMap().stream()
				.filter(cellStateContainerPredicate)
				.collect(Collectors.toList());
	}
	
	/**
	 * Occupied cells owned by PlayerType.B anywhere on the map.
	 */
	public List<CellStateContainer> getListOfFilledCellsForEnemy(GameState gameState) {
		Predicate<CellStateContainer> cellStateContainerPredicate = c -> !isCellEmpty(c.x, c.y, gameState)
				&& c.cellOwner == PlayerType.B;
		return gameState
				.getGameMap().stream()
				.filter(cellStateContainerPredicate)
				.collect(Collectors.toList());
	}

	/**
	 * Finds the cell by a linear search. A coordinate with no matching cell prints a message and
	 * counts as empty, so out-of-range coordinates return true rather than throwing.
	 */
	public boolean isCellEmpty(int x, int y, GameState gameState) {
		Optional<CellStateContainer> cellOptional = gameState
				.getGameMap().stream()
				.filter(c -> c.x == x && c.y == y)
				.findFirst();
		if (cellOptional.isPresent()) {
			CellStateContainer cell = cellOptional.get();
			return cell.getBuildings().size() <= 0;
		} else {
			System.out.println("Invalid cell selected");
			return true;
		}
	}

	/**
	 * Always checks PlayerType.A; the three-argument overload takes any player.
	 */
	public boolean canAffordBuilding(BuildingType buildingType, GameState gameState) {
		return getEnergy(PlayerType.A, gameState) >= getPriceForBuilding(buildingType, gameState);
	}

	public boolean canAffordBuilding(BuildingType buildingType, PlayerType playerType, GameState gameState) {
		return getEnergy(playerType, gameState) >= getPriceForBuilding(buildingType, gameState);
	}

	/**
	 * Sums energy over every player of that type, so no match yields 0.
	 */
	public int getEnergy(PlayerType playerType, GameState gameState) {
		return gameState.getPlayers().stream()
				.filter(p -> p.playerType == playerType)
				.mapToInt(p -> p.energy)
				.sum();
	}

	/**
	 * Requires buildingsStats to hold an entry for buildingType, because the price is read
	 * directly from that entry.
	 */
	public int getPriceForBuilding(BuildingType buildingType, GameState gameState) {
		return gameState.gameDetails.buildingsStats.get(buildingType).price;
	}

	/**
	 * Highest price among all building stats, or 0 when there are no stats.
	 */
	public int getMostExpensiveBuildingPrice(GameState gameState) {
		return gameState.gameDetails.buildingsStats.values().stream()
				.mapToInt(b -> b.price)
				.max()
				.orElse(0);
	}
}
