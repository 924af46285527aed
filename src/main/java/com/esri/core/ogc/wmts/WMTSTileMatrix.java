/*
 * Holds one WMTS tile matrix, built either from a TileInfo level of detail or from streamed XML
 * parse events. When parsing, endElement matches the tag just closed against the matrix fields and
 * converts the buffered text in mData. Empty or missing text leaves a field unchanged, and a
 * malformed number throws NumberFormatException. enableSwappedAxes must be called before
 * TopLeftCorner closes, because the corner is converted only at that moment.
 */
package com.esri.core.ogc.wmts;

import com.esri.core.ags.LOD;
import com.esri.core.ags.TileInfo;
import com.esri.core.geometry.Point;
import com.esri.core.ogc.OwsDescription;

public class WMTSTileMatrix extends OwsDescription {
    /**
     * When true, TopLeftCorner text is read as y then x instead of x then y.
     */
    private boolean swapAxes;
    private int matrixWidth;
	private int matrixHeight;
	private String identifier;
	private double scaleDenominator;
	private Point topLeftCorner;
	private int tileWidth;
	private int tileHeight;

	public WMTSTileMatrix() {
	}

	/**
	 * Tile width and height come from the TileInfo column and row counts. matrixWidth and
	 * matrixHeight stay 0 because a level of detail carries no tile counts.
	 */
	public WMTSTileMatrix(TileInfo tileInfo, LOD lod) {
		identifier = lod.getLevelValue();
		scaleDenominator = lod.getScale();
		topLeftCorner = tileInfo.getOrigin();
		tileWidth = tileInfo.getCols();
		tileHeight = tileInfo.getRows();
	}

    /**
     * Stores the Identifier text as identifier and ignores null or empty text.
     */
    private void setTitle(String title) {
        if (title != null && title.length() > 0) {
            identifier = title;
        }
    }

    /**
     * Parses the ScaleDenominator text into scaleDenominator and ignores null or empty text.
     */
    private void setAbstract(String abstractString) {
        if (abstractString != null && abstractString.length() > 0) {
            scaleDenominator = Double.parseDouble(abstractString);
        }
    }

    private void setTopLeftCorner(String topLeftCornerData) {
        if (topLeftCornerData != null && topLeftCornerData.length() > 0) {
            // The text is split on single spaces and needs at least two parts. For example, "10
            // 20" gives x=10, y=20, or x=20, y=10 when swapAxes is set. With fewer parts the
            // corner keeps its previous value.
            String[] pt = topLeftCornerData.split(" ");
            if (pt.length > 1) {
            	if (swapAxes) {
            		topLeftCorner = new Point(Double.parseDouble(pt[1]), Double.parseDouble(pt[0]));
            	} else {
            		topLeftCorner = new Point(Double.parseDouble(pt[0]), Double.parseDouble(pt[1]));            		
            	}
            }
        }
    }

    private void setTileWidth(String tileWidthStr) {
        if (tileWidthStr != null && tileWidthStr.length() > 0) {
        	tileWidth = Integer.parseInt(tileWidthStr);
        }
    }

    private void setTileHeight(String tileHeightStr) {
        if (tileHeightStr != null && tileHeightStr.length() > 0) {
        	tileHeight = Integer.parseInt(tileHeightStr);
        }
    }

    private void setMatrixWidth(String matrixWidthStr) {
        if (matrixWidthStr != null && matrixWidthStr.length() > 0) {
        	matrixWidth = Integer.parseInt(matrixWidthStr);
        }
    }

    private void setMatrixHeight(String matrixHeightStr) {
        if (matrixHeightStr != null && matrixHeightStr.length() > 0) {
        	matrixHeight = Integer.parseInt(matrixHeightStr);
        }
    }

    /**
     * Package-private so that only the owning tile matrix set can turn swapping on, and only while
     * it is parsing.
     */
    void enableSwappedAxes() {
    	swapAxes = true;
	}

	@Override
    public void endElement(String name) {
        String path = getCurrentTagName();
        if ("Identifier".equals(path)) {
            setTitle(mData.toString());
        } else if ("ScaleDenominator".equals(path)) {
            setAbstract(mData.toString());
        } else if ("TopLeftCorner".equals(path)) {
            setTopLeftCorner(mData.toString());
        } else if ("TileWidth".equals(path)) {
            setTileWidth(mData.toString());
        } else if ("TileHeight".equals(path)) {
            setTileHeight(mData.toString());
        } else if ("MatrixWidth".equals(path)) {
            setMatrixWidth(mData.toString());
        } else if ("MatrixHeight".equals(path)) {
            setMatrixHeight(mData.toString());
        }
		// The parent handler is called last, after this element's text has been consumed.
		super.endElement(name);
	}

	public String getIdentifier() {
		return identifier;
	}

	public int getMatrixHeight() {
		return matrixHeight;
	}

	public int getMatrixWidth() {
		return matrixWidth;
	}

	public double getScaleDenominator() {
		return scaleDenominator;
	}

	public int getTileHeight() {
		return tileHeight;
	}

	public int getTileWidth() {
		return tileWidth;
	}

	public Point getTopLeftCorner() {
		return topLeftCorner;
	}
}
