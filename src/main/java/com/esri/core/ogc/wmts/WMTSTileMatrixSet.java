/*
 * Parses a WMTS tile matrix set from XML parse events, or builds one from a TileInfo and an
 * extent. Set-level tags fill the identifier, the CRS and the bounding box. When a TileMatrix
 * element starts, a new WMTSTileMatrix becomes currentTileMatrix and receives every nested start,
 * end and character event. Its closing tag files it into tileMatrixById and sortedTileMatrices.
 * Axis swapping is decided from crsCode as each TileMatrix starts, so SupportedCRS must be read
 * before the matrices for their corners to be swapped.
 */
package com.esri.core.ogc.wmts;

import com.esri.core.ags.LOD;
import com.esri.core.ags.TileInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.xml.wms.WmsBounds;
import com.esri.core.ogc.OwsDescription;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.xml.sax.Attributes;

public class WMTSTileMatrixSet extends OwsDescription {
    private String identifier;
    private String crsCode;
    private WmsBounds boundingBox;
    /**
     * Lookup by tile matrix identifier; a later matrix with the same identifier replaces the
     * earlier one.
     */
    private Map<String, WMTSTileMatrix> tileMatrixById = new HashMap<String, WMTSTileMatrix>();
    private SpatialReference supportedCRS;
    private WMTSTileMatrix currentTileMatrix;
    /**
     * TileMatrixComparator treats matrices whose scale denominators agree to six significant
     * digits as equal. The set keeps only the first of them, while tileMatrixById still holds each
     * one.
     */
    private TreeSet<WMTSTileMatrix> sortedTileMatrices = new TreeSet<WMTSTileMatrix>(new TileMatrixComparator());

    public WMTSTileMatrixSet() {
    }

    /**
     * The bounding box takes the given extent and a CRS derived from the TileInfo spatial
     * reference; identifier is set to ownerCRSid.
     */
    public WMTSTileMatrixSet(Envelope extent, TileInfo tileInfo, String ownerCRSid) {
        this.identifier = ownerCRSid;
        this.supportedCRS = tileInfo.getSpatialReference();
        this.boundingBox = new WmsBounds();
        this.boundingBox.setEnvelope(extent);
        this.boundingBox.setCrs(WmsBounds.getCrs(supportedCRS, null));
        loadTileMatrices(tileInfo);
    }

    private void loadTileMatrices(TileInfo tileInfo) {
        List<LOD> lods = tileInfo.getLODs();
        for (LOD lod : lods) {
            WMTSTileMatrix tileMatrix = new WMTSTileMatrix(tileInfo, lod);
            // The key is the level value, which WMTSTileMatrix also uses as its identifier, so
            // getTileMatrix finds matrices built from a level of detail by their level.
            tileMatrixById.put(lod.getLevelValue(), tileMatrix);
            sortedTileMatrices.add(tileMatrix);
        }
    }

    private void setTitle(String crsCode) {
        // crsCode and supportedCRS both come from the normalized code; an unrecognized CRS string
        // leaves crsCode empty.
        this.crsCode = toEpsgCode(crsCode);
        supportedCRS = SpatialReference.create(WmsBounds.getWkid(this.crsCode));
        if (currentTileMatrix != null && WmsBounds.isAxisOrderSwapped("1.3.0", this.crsCode)) {
        	currentTileMatrix.enableSwappedAxes();		
    	}
    }
    
    private void readCrsAttribute(Attributes attrs) {
        String crs = attrs.getValue("crs");
        if (boundingBox != null && crs != null) {
           boundingBox.setCrs(toEpsgCode(crs));
        }
    }

    private void setAbstract(String abstractData) {
        if (abstractData != null && abstractData.length() > 0) {
            identifier = abstractData;
        }
    }

    /**
     * Accepts any string containing "epsg" in any letter case and takes the text after the last
     * colon as the code. For example, "urn:ogc:def:crs:EPSG::3857" yields "EPSG:3857". A string
     * without "epsg", or with a non-numeric tail, yields an empty string. uri must not be null.
     */
    private String toEpsgCode(String uri) {
        String epsgCode = "";
        String lowerUri = uri.toLowerCase();
        if (lowerUri.contains("epsg")) {
            String[] codes = uri.split(":");
            int code = 0;
            try {
                code = Integer.parseInt(codes[codes.length - 1]);
            } catch (NumberFormatException e) {}
            // 900913 is the unofficial web mercator code
            if (code == 900913)
            	code = SpatialReference.WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE_10;
            // A code of 0, left by a failed parse, produces the empty result.
            if (code > 0) {
                epsgCode = "EPSG:" + code;
            }
        }
        return epsgCode;
    }

    private void parseUpperCorner(String coordinates) {
        if (boundingBox != null) {
            Envelope envelope = boundingBox.getEnvelope();
            // Applied only when the split gives exactly two parts: "180 90" sets xmax 180 and ymax
            // 90, with no axis swap here. Nothing happens unless a BoundingBox start or the
            // TileInfo constructor has created boundingBox.
            String[] coords = coordinates.split(" ");
            if (coords.length==2) {
                envelope.setXMax(Double.parseDouble(coords[0]));
                envelope.setYMax(Double.parseDouble(coords[1]));
            }
        }
    }

    private void parseLowerCorner(String coordinates) {
        if (boundingBox != null) {
            Envelope envelope = boundingBox.getEnvelope();
            // Same rule as the upper corner: "-180 -90" sets xmin -180 and ymin -90, and any other
            // number of parts leaves the envelope unchanged.
            String[] coords = coordinates.split(" ");
            if (coords.length==2) {
                envelope.setXMin(Double.parseDouble(coords[0]));
                envelope.setYMin(Double.parseDouble(coords[1]));
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (currentTileMatrix != null) {
            // Text inside a tile matrix goes to that matrix and also, below, to this set's own
            // buffer.
            currentTileMatrix.characters(ch, start, length);
        }
    	super.characters(ch, start, length);
   }

    @Override
    public void endElement(String name) {
        String currentTagName = getCurrentTagName();
        // Every closing tag inside a tile matrix except TileMatrix itself goes to the matrix, so a
        // matrix Identifier never overwrites the set identifier.
        if (currentTileMatrix != null && !"TileMatrix".equals(currentTagName)) {
            currentTileMatrix.endElement(name);
        } else if (currentTagName.equals("Identifier")) {
            // The set identifier is trimmed before it is stored, unlike the tile matrix fields.
            setAbstract(mData.toString().trim());
        } else if (currentTagName.equals("LowerCorner")) {
            parseLowerCorner(mData.toString());
        } else if (currentTagName.equals("UpperCorner")) {
            parseUpperCorner(mData.toString());
        } else if ("SupportedCRS".equals(currentTagName)) {
            setTitle(mData.toString());
        } else if ("TileMatrix".equals(currentTagName) && currentTileMatrix != null) {
            // The finished matrix is filed under its parsed identifier and then cleared, so later
            // tags apply to the set again.
            tileMatrixById.put(currentTileMatrix.getIdentifier(), currentTileMatrix);
            sortedTileMatrices.add(currentTileMatrix);
            currentTileMatrix = null;
        }
        super.endElement(name);
    }

    /**
     * Returns a new empty Envelope when no bounding box exists; otherwise returns the bounding
     * box's own envelope.
     */
    public Envelope getExtent() {
        Envelope ext = new Envelope();
        if (boundingBox != null) {
            ext = boundingBox.getEnvelope();
        }
        return ext;
    }

    public String getIdentifier() {
        return identifier;
    }

    public SpatialReference getSupportedCRS() {
        return supportedCRS;
    }

    public List<WMTSTileMatrix> getTileMatrices() {
        // A new list in comparator order, with the largest scale denominator first.
        return new ArrayList<WMTSTileMatrix>(sortedTileMatrices);
    }

    public WMTSTileMatrix getTileMatrix(String key) {
        return tileMatrixById.get(key);
    }

    @Override
    public void startElement(String name, Attributes attributes) {
        super.startElement(name, attributes);
        // Nested start tags go to the current matrix. A TileMatrix start that arrives while one is
        // open replaces it with a fresh matrix instead.
        if (currentTileMatrix != null && !"TileMatrix".equals(name)) {
            currentTileMatrix.startElement(name, attributes);
        } else if ("TileMatrix".equals(name)) {
            currentTileMatrix = new WMTSTileMatrix();
        	// The swap flag is fixed when the matrix starts. It uses the crsCode seen so far,
        	// checked with WmsBounds under version 1.3.0.
        	if (this.crsCode != null && WmsBounds.isAxisOrderSwapped("1.3.0", crsCode)) {
        		currentTileMatrix.enableSwappedAxes();
        	}
        } else if ("BoundingBox".equals(name)) {
            // Each BoundingBox start replaces any earlier box with an empty envelope, which
            // LowerCorner and UpperCorner then fill.
            boundingBox = new WmsBounds();
            boundingBox.setEnvelope(new Envelope());
            readCrsAttribute(attributes);
        }
    }

    public class TileMatrixComparator implements Comparator<WMTSTileMatrix> {

        // Sorts by descending scale denominator, compared to 6 significant digits.
        @Override
        public int compare(WMTSTileMatrix o1, WMTSTileMatrix o2) {
            int result = 0;
            // For example, 559082264.0287 and 559082264.1 both round to 5.59082E+8 and compare
            // equal. Negating the result puts 1000 before 500.
            MathContext mContext = new MathContext(6);
            BigDecimal sc1 = new BigDecimal(o1.getScaleDenominator(),  mContext);
            BigDecimal sc2 = new BigDecimal(o2.getScaleDenominator(),  mContext);
            result = sc1.compareTo(sc2) *(-1);
            return result;
        }
    }
}
