/*
 * Collects a WMTS layer's metadata from element and text callbacks: identifier, WGS84 and CRS
 * bounding boxes, styles, formats, resource URL templates and tile matrix set links. startElement
 * opens a pending WmsBounds, WMTSStyle or WMTSTileMatrixSetLink for the matching tag, and nested
 * tags and text go on to the open style or link. endElement stores each finished object in its
 * keyed collection and clears the reference. The second constructor fills the same collections
 * straight from a web map layer without parsing.
 */
package com.esri.core.ogc.wmts;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.xml.wms.WmsBounds;
import com.esri.core.ogc.OwsDescription;
import com.esri.core.ogc.ResourceUrlInfo;
import com.esri.core.portal.WebMapLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A class that provides metadata for a layer available from a WMTS.
 */
public class WMTSLayerInfo extends OwsDescription  {
	/**
	 * Identifier of the layer.
	 */
	String identifier = null;
	
	/**
	 * Name of the layer.
	 */
	String name = null;
	
	protected WmsBounds latlonExtent = null;
	/**
	 * The WGS84 box being read. While it is non-null, corner values go to it ahead of
	 * currentExtent.
	 */
	protected WmsBounds mCurWgs84Extent = null;
	List<WMTSLayerInfo> subLayers;
	private WMTSServiceInfo serviceInfo;	
	private WmsBounds currentExtent;
	/**
	 * While this link, or else currentStyle, is non-null, nested tags and text go to it instead of
	 * being handled here.
	 */
	private WMTSTileMatrixSetLink currentTileMatrixSetLink;
 	private WMTSStyle currentStyle = null;
    private WMTSStyle defaultStyle;
    /**
     * Keyed "resourceType:format", for example "tile:image/png". A later entry with the same pair
     * replaces the earlier one.
     */
    private Map<String, ResourceUrlInfo> resourceUrls = new HashMap<String, ResourceUrlInfo>();
    private List<WmsBounds> wgs84Extents = new ArrayList<WmsBounds>();
    private Map<Integer, WmsBounds> extentsByWkid = new HashMap<Integer, WmsBounds>();
    private Map<String, WMTSStyle> stylesById = new HashMap<String, WMTSStyle>();
    private ArrayList<String> formats = new ArrayList<String>();
    private Map<String, WMTSTileMatrixSetLink> tileMatrixSetLinksById = new HashMap<String, WMTSTileMatrixSetLink>();

	public WMTSLayerInfo(WMTSServiceInfo serviceInfo) {
		this.serviceInfo = serviceInfo;
	}
        
    public WMTSLayerInfo(WMTSServiceInfo serviceInfo, WebMapLayer layer) {
        this.serviceInfo = serviceInfo;
        
        identifier = layer.getWmtsLayerId();
        // WMTSStyle's no-arg constructor flags the style as default and gives it the identifier
        // "default", which becomes its key.
        defaultStyle = new WMTSStyle();
        stylesById.put(defaultStyle.getIdentifier(), defaultStyle);
        formats.add("dummy");
        WMTSTileMatrixSetLink tileMatrixSetLink = new WMTSTileMatrixSetLink();
        tileMatrixSetLink.setTileMatrixSetIdentifier(layer.getWmtsTileMatrixSetId());
        // Keyed by the layer's tile matrix set id, the same id WMTSServiceInfo uses for the tile
        // matrix set it builds from this layer.
        tileMatrixSetLinksById.put(layer.getWmtsTileMatrixSetId(), tileMatrixSetLink);
    }
    
	private void addResourceUrl(Attributes atts) {
        String format = atts.getValue("format");
        String resourceType = atts.getValue("resourceType");
        ResourceUrlInfo currentUrlInfo = new ResourceUrlInfo(format, resourceType, atts.getValue("template"));
        // A missing attribute becomes the text "null" in the key. getResourceUrlByTypeAndFormat
        // builds its key the same way, so such entries can still be looked up.
        String key = resourceType + ":" + format;
        resourceUrls.put(key, currentUrlInfo);
    }
	
	private void applyCrs(Attributes atts) {
        if (currentExtent != null) {
            String crs = atts.getValue("crs");
			currentExtent.setCrs(toEpsgCode(crs));
        }
    }
    
    /**
     * Returns "" unless the text contains "epsg" in any letter case and its last colon-separated
     * part parses as a positive integer. "urn:ogc:def:crs:EPSG::3857" yields "EPSG:3857", "CRS:84"
     * yields "", and a non-numeric last part leaves wkid at 0, which also gives "". 900913 is
     * replaced by the SpatialReference constant before formatting.
     */
    private String toEpsgCode(String input) {
		String result = "";
        if (input != null && input.toLowerCase().contains("epsg")) {
            String[] parts = input.split(":");
            int wkid = 0;
			try {
            	wkid = Integer.parseInt(parts[parts.length - 1]);
			} catch (NumberFormatException e) {
			}
			if (wkid == 900913) {
				wkid = SpatialReference.WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE_10;				
			}
			if (wkid > 0) {
				result = "EPSG:" + wkid;
			}
        }
		return result;
	}
    
	private void setIdentifierIfTopLevel(final String title) {
		// Accepts a non-empty identifier only while one element is on this object's stack, so
		// Identifier tags nested deeper do not overwrite it.
		if (title != null && title.length() > 0 && getStackSize() == 1) {
			setTitle(title);
		}
	}
	
	private void setUpperCorner(String coords) {
        Envelope env = null;
        if (mCurWgs84Extent != null) {
            env = mCurWgs84Extent.getEnvelope();
        } else if (currentExtent != null) {
            env = currentExtent.getEnvelope();
        }
        
        if (env != null) {
            // Takes the first two space-separated numbers as x then y, so a lower corner of "-180
            // -90" sets xmin -180 and ymin -90. Double.parseDouble throws on non-numeric text.
            String[] parts = coords.split(" ");
            
            double x = Double.parseDouble(parts[0]);
            double y = Double.parseDouble(parts[1]);
            env.setXMax(x);
            env.setYMax(y);
        }
    }
    
	private void setLowerCorner(String coords) {
        Envelope env = null;
        if (mCurWgs84Extent != null) {
            env = mCurWgs84Extent.getEnvelope();
        } else if (currentExtent != null) {
            env = currentExtent.getEnvelope();
        }
        
        if (env != null) {
            String[] parts = coords.split(" ");
            
            double x = Double.parseDouble(parts[0]);
            double y = Double.parseDouble(parts[1]);
            env.setXMin(x);
            env.setYMin(y);
        }
	}
    
	void setLatlonExtent(WmsBounds bd) {
		this.latlonExtent = bd;
	}
	
	void addSubLayer(WMTSLayerInfo subLayer) {
		if (subLayers == null) {
			subLayers = new ArrayList<WMTSLayerInfo>();
		}
		subLayers.add(subLayer);
	}

	/**
	 * Sets the layer identifier.
	 * 
	 * @param title The layer identifier.
	 */
	void setTitle(String title) {
		// Writes identifier, not OwsDescription's private title field, which only OwsDescription's
		// own Title handling sets.
		this.identifier = title;
	}
	
	/**
	 * Sets the layer name.
	 * 
	 * @param abstractText The layer name.
	 */
	void setAbstract(String abstractText) {
		this.name = abstractText;
	}
    
    @Override
	public void characters(char[] ch, int start, int length) {
        // Text is also kept here because this object's own end tags read mData.
        if (currentTileMatrixSetLink != null) {
            currentTileMatrixSetLink.characters(ch, start, length);
        } else if (currentStyle != null) {
            currentStyle.characters(ch, start, length);
        }
        super.characters(ch, start, length);
    }
    
    /**
	 * Ends the parsing of the element.
	 * 
	 * @param qName The element name.
	 */
	@Override  
	public void endElement(String qName) {
		// Read before super.endElement pops the stack, so it names the element that is closing.
		String currentTag = getCurrentTagName();
		
        // Inner end tags of an open link or style are delegated to it. The link's or style's own
        // closing tag falls through to the branches below, which store it and clear the reference.
        if (currentTileMatrixSetLink != null && ! "TileMatrixSetLink".equals(currentTag)) {
            currentTileMatrixSetLink.endElement(qName);
        } else if (currentStyle != null && ! "Style".equals(currentTag)) {
            currentStyle.endElement(qName);
        } else if (currentTag.equals("Identifier")) {
			setIdentifierIfTopLevel(mData.toString().trim());
		} else if (currentTag.equals("LowerCorner")) {
			setLowerCorner(mData.toString());
		} else if (currentTag.equals("UpperCorner")) {
			setUpperCorner(mData.toString());
		} else if(currentTag.equals("WGS84BoundingBox")) {
			if (mCurWgs84Extent != null) {
				wgs84Extents.add(mCurWgs84Extent);
				mCurWgs84Extent = null;
			}
		} else if ("BoundingBox".equals(currentTag)) {
			if (currentExtent != null) {
                // Boxes are keyed by WmsBounds.wkidFromCrs of their crs, so two boxes with the
                // same key keep only the later one.
                extentsByWkid.put(WmsBounds.wkidFromCrs(currentExtent.getCrs()), currentExtent);
				currentExtent = null;
			}
        } else if ("Style".equals(currentTag)) {
			if (currentStyle != null) {
                stylesById.put(currentStyle.getIdentifier(), currentStyle);
				currentStyle = null;
			}
        } else if ("Format".equals(currentTag)) {
			formats.add(mData.toString());
        } else if ("TileMatrixSetLink".equals((currentTag))) {
			if (currentTileMatrixSetLink != null) {
                tileMatrixSetLinksById.put(currentTileMatrixSetLink.getTileMatrixSetIdentifier(), currentTileMatrixSetLink);
				currentTileMatrixSetLink = null;
			}
		} 
		
		// Must run last: it pops this tag and drops mData, and OwsDescription's part stores
		// top-level Title and Abstract text.
		super.endElement(qName);
	}
	    
    public WMTSStyle getDefaultStyle() {
        // When no style is flagged default, the first style in HashMap iteration order is chosen,
        // which need not be document order. The choice is then cached.
        if (defaultStyle == null && ! stylesById.isEmpty()) {
            defaultStyle = stylesById.values().iterator().next();
        }
        return defaultStyle;
    }
    
    public WmsBounds getExtentByWkid(int wkid) {
        return extentsByWkid.get(wkid);
    }

    public List<WmsBounds> getExtents() {
        return new ArrayList<WmsBounds>(extentsByWkid.values());
    }
	    
    public List<String> getFormats() {
        // Returns the internal list, so changes made by a caller alter this layer's formats;
        // getWgs84Extents behaves the same way.
        return formats; 
    }
	
	/**
	 * Gets the layer identifier.
	 * 
	 * @return The layer identifier.
	 */
	public String getIdentifier() {		
		return identifier;
	}
	
    public ResourceUrlInfo getResourceUrlByTypeAndFormat(String resourceType, String format) {
        String key = resourceType + ":" + format;
        return resourceUrls.get(key);
    }

    public List<ResourceUrlInfo> getResourceUrls() {
        return new ArrayList<ResourceUrlInfo>(resourceUrls.values());
    }
	
	/**
	 * Gets the service info for the WMTS service containing this layer.
	 * @return Service info for the WMTS service containing this layer.
	 */
	public WMTSServiceInfo getServiceInfo() {
		return serviceInfo;
	}	
    
    public WMTSStyle getStyleById(String id) {
        return stylesById.get(id);
    }    
    
    public List<String> getStyleIds() {
        return new ArrayList<String>(stylesById.keySet());
    }
	
    public List<WMTSStyle> getStyles() {
        return new ArrayList<WMTSStyle>(stylesById.values());
    }
	
	/**
	 * Gets the sublayers of this layer.
	 * 	
	 * @return The immediate sublayers of this layer.
	 */
	public List<WMTSLayerInfo> getSubLayers() {
		// Null until addSubLayer is first called.
		return subLayers;
	}    
    
    public List<String> getTileMatrixSetIds() {
        return new ArrayList<String>(tileMatrixSetLinksById.keySet());
    }
    
    public WMTSTileMatrixSetLink getTileMatrixSetLinkById(String tileMatrixSetId) {
        return tileMatrixSetLinksById.get(tileMatrixSetId);
    }
    
    public List<WMTSTileMatrixSetLink> getTileMatrixSetLinks() {
        return new ArrayList<WMTSTileMatrixSetLink>(tileMatrixSetLinksById.values());
    }
	
	/**
	 * Gets latitude/longitude bounding box of the layer.
	 * @return The latitude/longitude bounding box of the layer.
	 */
	public List<WmsBounds> getWgs84Extents() {
		return wgs84Extents;
	}
		
	/**
	 * Starts the parsing of the element.
	 * 
	 * @param qName The element name.
	 * @param attrs Attributes for the URI, if any.
	 */
	@Override  
	public void startElement(String qName, Attributes attrs) {
		// Runs first so the tag is on the stack and mData is reset before any branch below.
		super.startElement(qName, attrs);
		
		if ("WGS84BoundingBox".equals(qName)) {
			mCurWgs84Extent = new WmsBounds();
			// a WGS84 bounding box carries no crs attribute, so the default crs is used
			mCurWgs84Extent.setCrs(WmsBounds.DEFAULT_CRS);
			mCurWgs84Extent.setEnvelope(new Envelope());
        } else if ("BoundingBox".equals(qName)) {
            currentExtent = new WmsBounds();
			currentExtent.setEnvelope(new Envelope());
            applyCrs(attrs);
        } else if ("ResourceURL".equals(qName)) {
            addResourceUrl(attrs);
        } else if ("Style".equals(qName)) {
            String isDefaultStr = attrs.getValue("isDefault");
            // Only the exact text "true" marks a style as default. A later default style replaces
            // an earlier one here.
            boolean isDefault = (isDefaultStr != null && isDefaultStr.equals("true"));
            currentStyle = new WMTSStyle(isDefault);
            
            if (isDefault) {
                defaultStyle = currentStyle;
            }
        } else if ("TileMatrixSetLink".equals(qName)) {
            currentTileMatrixSetLink = new WMTSTileMatrixSetLink();
        } else if (currentTileMatrixSetLink != null) {
            currentTileMatrixSetLink.startElement(qName, attrs);
        } else if (currentStyle != null) {
            currentStyle.startElement(qName, attrs);
        }
	}
}
