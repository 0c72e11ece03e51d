package zalvelor.v3_1_6.core.enums;

/**
 * Selects whose side of the board a query looks at; ALL covers both sides.
 */
public enum PlayerType {

    A, // my blocks

    B, // e blocks

    ALL
}
