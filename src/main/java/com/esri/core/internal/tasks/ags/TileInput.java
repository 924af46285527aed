/*
 * Identifies one tile by level, column and row. equals and hashCode both use all three fields, so
 * equal inputs match as map or set keys. It sends no request parameters, and validate always
 * returns false.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.tasks.ActionInput;

import java.util.Map;

public class TileInput extends ActionInput {
	private static final long serialVersionUID = 1L;
    int level, row, col;

    /**
     * The arguments come as level, col, row; passing row and column swapped addresses a different
     * tile.
     */
    public TileInput(int level, int col, int row) {
        this.level = level;
        this.row = row;
        this.col = col;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // getClass comparison means a subclass instance never equals a TileInput, even with the
        // same fields.
        if (getClass() != o.getClass())
            return false;
        final TileInput other = (TileInput) o;
        if (col != other.col)
            return false;
        if (level != other.level)
            return false;
        if (row != other.row)
            return false;
        return true;
    }

    @Override
    public Map<String, String> generateRequestParams() {
        // Null rather than an empty map; TileTask puts level, row and col in the URL path instead.
        return null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Mixes col, level and row with 31; e.g. col 1, level 2, row 3 gives 31*1+1=32,
        // 31*32+2=994, 31*994+3=30817.
        result = prime * result + col;
        result = prime * result + level;
        result = prime * result + row;
        return result;
    }

    @Override
    public boolean validate() {
        return false;
    }

}
