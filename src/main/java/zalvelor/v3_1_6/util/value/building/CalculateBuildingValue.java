/*
 * Scores one building for its owner's total. A tesla is worth a fixed 1000 and a defense building
 * a fixed 20. An attack building starts at 30 and an energy building at 10, and both are adjusted
 * for construction, cooldown and x position. getBuildingScoreValue picks the scorer by building
 * type, and unknown types score 0.
 */
package zalvelor.v3_1_6.util.value.building;

import zalvelor.v3_1_6.core.entities.Building;
import zalvelor.v3_1_6.core.entities.GameState;

public class CalculateBuildingValue {
    private final Building building;
    private final GameState gameState;

    public CalculateBuildingValue(Building building, GameState gameState) {
        this.building = building;
        this.gameState = gameState;
    }

    /**
     * Analyze given building and return score value for it.
     * @return <p>returns 30 base Points for Attack Tower.</p>
     * <p>returns 1000 Points for Tesla Tower.</p>
     * <p>returns 20 Points for Defense Tower.</p>
     * <p>returns 10 base Points for Energy Tower.</p>
     */
    public int getBuildingScoreValue() {
        switch (building.buildingType) {
            case ATTACK:
                return attackBuildingScore();
            case ENERGY:
                return energyBuildingScore();
            case DEFENSE:
                return defenseBuildingScore();
            case TESLA:
                return teslaBuildingScore();
            default:
                return 0;
        }
    }

    private int teslaBuildingScore() {
        return 1000;
    }

    private int defenseBuildingScore() {
        return 20;
    }

    /**
     * While under construction the score is a flat 15, and the cooldown and placement steps are
     * skipped. A cooldown of 1, 2 or 3 subtracts 1, 3 or 5, and any other cooldown value changes
     * nothing. Example: player A at x=2 with cooldown 2 gives 30 minus 3 minus 4, which is 23.
     */
    private int attackBuildingScore() {
        int score = 30;
        if (building.constructionTimeLeft > 0){
            return score/2;
        }
        switch (building.weaponCooldownTimeLeft) {
            case 1: score = score -1;
                break;
            case 2: score = score -3;
                break;
            case 3: score = score -5;
                break;
        }


        score = addAttackPlacementScore(score);

        return score;
    }

    /**
     * Under construction the score is a flat 5. Example: a finished player B building at x=9
     * scores 10 minus 8, which is 2.
     */
    private int energyBuildingScore() {
        int score = 10;
        if (building.constructionTimeLeft > 0){
            return score/2;
        }
        score = addEnergyPlacementScore(score);
        return score;
    }


    // Energy buildings lose value the closer they stand to the enemy side.
    private int addEnergyPlacementScore(int score) {
        // Player B's penalties mirror player A's under x mapping to 15 minus x, so A at 7 and B at
        // 8 both lose 8. Columns not listed, and player types other than A or B, leave the score
        // unchanged. The lowest an energy building can score is 2.
        switch (building.getPlayerType()) {
            case A:
                switch (building.getX()) {
                    case 2:
                        score = score - 1;
                        break;
                    case 3:
                        score = score - 2;
                        break;
                    case 4:
                        score = score - 4;
                        break;
                    case 5:
                        score = score - 4;
                        break;
                    case 6:
                        score = score - 8;
                        break;
                    case 7:
                        score = score - 8;
                        break;
                }
                break;
            case B:
                switch (building.getX()) {
                    case 8:
                        score = score - 8;
                        break;
                    case 9:
                        score = score - 8;
                        break;
                    case 10:
                        score = score - 4;
                        break;
                    case 11:
                        score = score - 4;
                        break;
                    case 12:
                        score = score - 2;
                        break;
                    case 13:
                        score = score - 1;
                        break;
                }
                break;
        }
        return score;
    }

    // Attack buildings lose value the further they stand from the enemy side.
    private int addAttackPlacementScore(int score) {
        // This table is mirrored in the same way, so A at 0 and B at 15 both lose 8. Columns at
        // the front, 6 and 7 for A and 8 and 9 for B, add nothing. The lowest a finished attack
        // building can score is 30 minus 5 minus 8, which is 17.
        switch (building.getPlayerType()) {
            case A:
                switch (building.getX()) {
                    case 0:
                        score = score - 8;
                        break;
                    case 1:
                        score = score - 8;
                        break;
                    case 2:
                        score = score - 4;
                        break;
                    case 3:
                        score = score - 4;
                        break;
                    case 4:
                        score = score - 2;
                        break;
                    case 5:
                        score = score - 1;
                        break;
                    case 6:
                        score = score + 0;
                        break;
                    case 7:
                        score = score + 0;
                        break;
                }
                break;
            case B:
                switch (building.getX()) {
                    case 8:
                        score = score + 0;
                        break;
                    case 9:
                        score = score + 0;
                        break;
                    case 10:
                        score = score - 1;
                        break;
                    case 11:
                        score = score - 2;
                        break;
                    case 12:
                        score = score - 4;
                        break;
                    case 13:
                        score = score - 4;
                        break;
                    case 14:
                        score = score - 8;
                        break;
                    case 15:
                        score = score - 8;
                        break;
                }
                break;
        }
        return score;
    }
}
