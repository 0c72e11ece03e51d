/*
 * Queries the missiles on the map. It collects the per-cell missile lists for the whole map, for
 * one row or for one player, counts them, and picks the first non-empty list. It also measures row
 * distance and the number of turns before a hit. distanceBetweenCoordsAndMissle underlies both
 * isThisBuildingSave and turnsToBeHit, and it throws unless the coordinates lie in the missile's
 * row.
 */
package zalvelor.v3_1_6.util.missle;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import zalvelor.v3_1_6.core.entities.CellStateContainer;
import zalvelor.v3_1_6.core.entities.GameState;
import zalvelor.v3_1_6.core.entities.Missile;
import zalvelor.v3_1_6.core.enums.PlayerType;

public class MissileUtil {


    /**
     * A missile in another row always gives true. In the same row, only a distance of 2 or 3 gives
     * false. Distances 0, 1 and anything from 4 up give true.
     */
    public boolean isThisBuildingSave(int buildLocationX, int buildLocationY, Missile missile){
        if (missile.getY() != buildLocationY){
            return true;
        }
        int distance = distanceBetweenCoordsAndMissle(buildLocationX, buildLocationY, missile);
        if (distance > 1 && distance < 4) {
            return false;
        }
        return true;
    }

    /**
     * Each cell's list is cut down to that player's missiles, and cells left empty are dropped.
     * The outer list therefore has one entry per cell holding at least one such missile.
     */
    public List<List<Missile>> findAllMissles(GameState gameState, PlayerType playerType){
        List<List<Missile>> allMissiles = findAllMissles(gameState);
        List<List<Missile>> allMissilesForPlayerType = new ArrayList<>();
        allMissiles.forEach(missiles -> {
            List<Missile> missilesInCurrentrow = missiles
                    .stream()
                    .filter(missile -> missile.isPlayers(playerType))
                    .collect(Collectors.toList());
            if (missilesInCurrentrow.size() > 0){
                allMissilesForPlayerType.add(missilesInCurrentrow);
            }
        });
        return allMissilesForPlayerType;
    }


    /**
     * Returns one list per cell in row y that holds any missile, in map order.
     */
    public List<List<Missile>> findAllMissles(GameState gameState, int y){
        return gameState.getGameMap().stream()
                .filter(cellStateContainer -> cellStateContainer.y == y)
                .filter(cellStateContainer -> cellStateContainer.getMissiles().size() != 0)
                .map(CellStateContainer::getMissiles).collect(Collectors.toList());
    }

    public List<List<Missile>> findAllMissles(GameState gameState){
        return gameState.getGameMap().stream()
                .filter(cellStateContainer -> cellStateContainer.getMissiles().size() != 0)
                .map(CellStateContainer::getMissiles).collect(Collectors.toList());
    }

    /**
     * The count comes from the per-cell lists alone.
     */
    public int missileCountInTotal(GameState gameState, PlayerType playerType) {
        int totalMissiles = 0;

        List<List<Missile>> missilesPerCell = findAllMissles(gameState, playerType);
        for (List<Missile> missiles: missilesPerCell) {
            for (Missile missile: missiles) {
                totalMissiles++;
            }
        }
        return totalMissiles;
    }

    /**
     * "Closest" here means the first non-empty list in the order the caller gives. The result is
     * empty if every list is empty, or if that list's first element is null.
     */
    public Optional<Missile> findClosestMissle(List<List<Missile>> misslesInRow) {
        Optional<List<Missile>> first = misslesInRow.stream()
                .filter(missiles -> !missiles.isEmpty())
                .findFirst();
        if (first.isPresent())
            return Optional.ofNullable(first.get().get(0));
        return Optional.empty();
    }

    /**
     * Subtracts the speed once per turn and stops as soon as the remaining distance is at most one
     * speed. Example: distance 7 at speed 2 goes 5, 3, 1 and returns 3. The result is at least 1,
     * even at distance 0.
     */
    public int turnsToBeHit(int x, int y, Missile missile, PlayerType whoIsAttacking){
        int remainingDistance = distanceBetweenCoordsAndMissle(x, y, missile);
        int weaponSpeed = missile.getSpeed();
        int counter = 0;

        do {
            remainingDistance = remainingDistance - weaponSpeed;
            counter++;
            if (remainingDistance <= weaponSpeed) {
                return counter;
            }
        } while (remainingDistance > weaponSpeed);
        return counter;
    }

    /**
     * Returns the absolute x difference. It throws IllegalArgumentException when y is not the
     * missile's row.
     */
    public int distanceBetweenCoordsAndMissle(int x, int y, Missile missile) {
        if (y == missile.getY()){
            int distance = x - missile.getX();
            if (distance < 0) {
                return distance * -1;
            } else {
                return distance;
            }
        } else {
            throw new IllegalArgumentException("Now in same row");
        }
    }

}
