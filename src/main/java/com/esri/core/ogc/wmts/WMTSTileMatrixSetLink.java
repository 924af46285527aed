/*
 * Parses a tile matrix set link from XML parse events: the tile matrix set it names, plus row and
 * column limits for each tile matrix. A TileMatrixLimits start creates currentLimits, and the
 * nested tags fill it. The closing tag files it in limitsById under its TileMatrix text. Limit
 * tags outside a TileMatrixLimits element are ignored because currentLimits is null there.
 */
package com.esri.core.ogc.wmts;

import com.esri.core.ogc.OwsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class WMTSTileMatrixSetLink extends OwsItem {
    private String tileMatrixSetIdentifier;
    /**
     * Keyed by tile matrix identifier; a repeated identifier replaces the earlier limits.
     */
    private Map<String, WMTSTileMatrixLimits> limitsById = new HashMap<String, WMTSTileMatrixLimits>();
    private WMTSTileMatrixLimits currentLimits;
    
    void setTileMatrixSetIdentifier(String tileMatrixSetIdentifier) {
        this.tileMatrixSetIdentifier = tileMatrixSetIdentifier;
    }
    
    @Override
    public void endElement(String name) {
        String path = getCurrentTagName();

        if ("TileMatrixSet".equals(path)) {
            setTileMatrixSetIdentifier(mData.toString());
        } else if ("TileMatrixLimits".equals(name)) {
            if (currentLimits != null) {
                limitsById.put(currentLimits.getTileMatrixIdentifier(), currentLimits);
                // Clearing currentLimits stops later limit tags from changing limits that are
                // already filed.
                currentLimits = null;
            }
        } else if ("TileMatrix".equals(path)) {
            if (currentLimits != null) {
                // The identifier text is stored untrimmed, so lookups must use the exact text.
                currentLimits.setTileMatrixIdentifier(mData.toString());
            }
        } else if ("MinTileRow".equals(path)) {
            if (currentLimits != null) {
                // The text is parsed without trimming, so it must be a bare integer; otherwise
                // NumberFormatException propagates to the caller.
                currentLimits.setMinTileRow(Integer.parseInt(mData.toString()));
            }
        } else if ("MaxTileRow".equals(path)) {
            if (currentLimits != null) {
                currentLimits.setMaxTileRow(Integer.parseInt(mData.toString()));
            }
        } else if ("MinTileCol".equals(path)) {
            if (currentLimits != null) {
                currentLimits.setMinTileCol(Integer.parseInt(mData.toString()));
            }
        } else if ("MaxTileCol".equals(path)) {
            if (currentLimits != null) {
                currentLimits.setMaxTileCol(Integer.parseInt(mData.toString()));
            }
        }
        super.endElement(name);
    }

    public List<String> getTileMatrixIds() {
        // A new list of the keys in HashMap order, which does not follow document order.
        return new ArrayList<String>(limitsById.keySet());
    }

    public WMTSTileMatrixLimits getTileMatrixLimitsById(String tileMatrixId) {
        return limitsById.get(tileMatrixId);
    }

    public String getTileMatrixSetIdentifier() {
        return tileMatrixSetIdentifier;
    }
 
    @Override
    public void startElement(String name, Attributes attributes) {
        super.startElement(name, attributes);
        if ("TileMatrixLimits".equals(name)) {
            currentLimits = new WMTSTileMatrixLimits();
        } 
    }
}
