/*
 * Holds a maximum row count and a type code, both zero by default and set only through the
 * constructors.
 */
package xdbc.database.sql;

class MaxRowsLimitation {
    int maxRowsNumber = 0;

    int maxRowsType = 0;

    MaxRowsLimitation() {
    }

    MaxRowsLimitation(int aMaxRowsNumber) {
        maxRowsNumber = aMaxRowsNumber;
    }

    MaxRowsLimitation(int aMaxRowsNumber, int aType) {
        maxRowsNumber = aMaxRowsNumber;
        maxRowsType = aType;
    }
}
