/*
 * Holds the tile row and column range allowed for one tile matrix, named by tileMatrixIdentifier.
 * WMTSTileMatrixSetLink fills it through the package-private setters while parsing a
 * TileMatrixLimits element. Fields that are never set stay 0 or null.
 */
package com.esri.core.ogc.wmts;

public class WMTSTileMatrixLimits {
    
    private String tileMatrixIdentifier;
    private int minTileRow;
    private int maxTileRow;
	private int minTileCol;
	private int maxTileCol;
    
    /**
     * Bounds are stored exactly as given; nothing checks that min is at or below max.
     */
    void setMinTileRow(int minTileRow) {
        this.minTileRow = minTileRow;
    }
    void setTileMatrixIdentifier(String matrixIdentifier) {
        this.tileMatrixIdentifier = matrixIdentifier;
    }
    void setMaxTileRow(int maxTileRow) {
        this.maxTileRow = maxTileRow;
    }
    void setMinTileCol(int minTileCol) {
        this.minTileCol = minTileCol;
    }
    void setMaxTileCol(int maxTileCol) {
        this.maxTileCol = maxTileCol;
    }
    public int getMaxTileCol() {
        return maxTileCol;
    }
    public int getMaxTileRow() {
        return maxTileRow;
    }
    public int getMinTileCol() {
        return minTileCol;
    }
    public int getMinTileRow() {
        return minTileRow;
    }
    public String getTileMatrixIdentifier() {
        return tileMatrixIdentifier;
    }


}
