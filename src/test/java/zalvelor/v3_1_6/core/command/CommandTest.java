/*
 * Command turns x, y and a building type into the "x,y,code" text the game reads, using the type's
 * command code. The coordinates (80,80) mark a special skip that builds to an empty string. A
 * command is empty when its type is null.
 */
package zalvelor.v3_1_6.core.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import zalvelor.v3_1_6.core.enums.BuildingType;

class CommandTest {

    @Test
    void buildsXYAndTheGamesCode() {
        // The codes skip 3: TESLA is 4 and IRONCURTAIN is 5.
        assertEquals("3,5,1", new Command(3, 5, BuildingType.ATTACK).build());
        assertEquals("0,7,0", new Command(0, 7, BuildingType.DEFENSE).build());
        assertEquals("2,4,2", new Command(2, 4, BuildingType.ENERGY).build());
        assertEquals("6,1,4", new Command(6, 1, BuildingType.TESLA).build());
        assertEquals("7,0,5", new Command(7, 0, BuildingType.IRONCURTAIN).build());
    }

    @Test
    void theSkipAt80BuildsToNothingWhateverItsType() {
        assertEquals("", new Command(80, 80, null).build());
        // A skip that carries a type builds to "" and counts as special-empty, but not as empty,
        // because isEmpty looks only at the type.
        Command saving = new Command(80, 80, BuildingType.IRONCURTAIN);
        assertEquals("", saving.build());
        assertTrue(saving.isSpecialEmpty());
        assertFalse(saving.isEmpty());
        // Both coordinates must be 80; x 80 alone is an ordinary command.
        assertFalse(new Command(80, 3, null).isSpecialEmpty());
    }

    @Test
    void isEmptyWithoutABuildingType() {
        // The no-argument command has no type, so it is empty.
        assertTrue(new Command().isEmpty());
        assertTrue(new Command(4, 4, null).isEmpty());
        assertFalse(new Command(0, 0, BuildingType.ENERGY).isEmpty());
    }
}
