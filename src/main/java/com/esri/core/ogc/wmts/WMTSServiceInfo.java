package com.esri.core.ogc.wmts;

import com.esri.core.internal.tasks.xml.wmts.WmtsCapabilitiesParser;
import com.esri.core.internal.tasks.xml.wmts.WmtsParserConfig;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.WebMapLayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * A class that provides metadata for a WMTS.
 */
public class WMTSServiceInfo {
    
	/**
	 * The WMTS service title.
	 */
	private String title;
    
    /**
     * The WMTS service description.
     */
	private String abstractText;
    
    /**
     * The WMTS service version.
     */
	private String version;
    
    /**
     * URL for tile requests using the key-value pair binding.
     */
    private String kvpTileRequestUrl;
    
    /**
     * The service URL.
     */
    private String serviceUrl;
    
    //LayerInfos are mapped by identifier.
    private Map<String, WMTSLayerInfo> layerInfosById = new HashMap<String, WMTSLayerInfo>();
    private Map<String, WMTSTileMatrixSet> tileMatrixSetsById = new HashMap<String, WMTSTileMatrixSet>();
    
    /**
     * Empty instance, filled through the setters and add methods.
     */
    public WMTSServiceInfo() {
        
    }

    // creates a service info with the key properties from this layer, w/o actually fetching the service info from the server
    public WMTSServiceInfo(WebMapLayer layer) {
        initFromLayer(layer);
    }
    
    /**
     * Registers one tile matrix set and one layer under the web map layer's WMTS ids, so lookups
     * by those ids work without a fetch. The layer refers back to this instance as its service.
     */
    private void initFromLayer(WebMapLayer layer) {
        setServiceUrl(layer.getUrl());
        String tileMatrixSetId = layer.getWmtsTileMatrixSetId();
        WMTSTileMatrixSet tileMatrix = new WMTSTileMatrixSet(layer.getExtent(), layer.getTileInfo(), tileMatrixSetId);
        tileMatrixSetsById.put(tileMatrixSetId, tileMatrix);  
        WMTSLayerInfo layerInfo = new WMTSLayerInfo(this, layer);
        layerInfosById.put(layer.getWmtsLayerId(), layerInfo);
    }
    
    private void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * Fetches WMTSServiceInfo instance from the input location 
     * @param url Capabilities URL.
     * @return Initialized WMTSServiceInfo instance.
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
     */
    public static WMTSServiceInfo fetch(String url) throws IOException, ParserConfigurationException, SAXException {
        return fetch(url, null, WMTSServiceMode.REST); // RESTful mode by default.
    } 

	/**
     * Fetches WMTSServiceInfo instance from the input location 
     * @param url Capabilities URL.
     * @param creds WMTS service credentials.
     * @return Initialized WMTSServiceInfo instance.
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
     */
    public static WMTSServiceInfo fetch(String url, UserCredentials creds) throws IOException, ParserConfigurationException, SAXException {
        return fetch(url, creds, WMTSServiceMode.REST); // RESTful mode by default.
    }
    
	/**
     * Fetches WMTSServiceInfo instance from the input location 
     * @param url Capabilities URL.
     * @param creds WMTS service credentials.
	 * @param mode Service mode, either REST or KVP.
     * @return Initialized WMTSServiceInfo instance.
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
     */
    public static WMTSServiceInfo fetch(String url, UserCredentials creds, WMTSServiceMode mode) throws IOException, ParserConfigurationException, SAXException {        
		// Parses the capabilities document at url in the given mode.
		WmtsParserConfig config = new WmtsParserConfig();
		config.setMode(mode);
        WmtsCapabilitiesParser parser = new WmtsCapabilitiesParser(config, url, creds);
        WMTSServiceInfo info = parser.parse();
        // The stored service URL is the url passed in, set after parsing.
        info.setServiceUrl(url);
        return info;
    }
	    
    /**
	 * Adds a layer.
	 * 
	 * @param identifier The layer's identifier.
	 * @param info The layer.
	 */
    public void addLayer(String identifier, WMTSLayerInfo info) {
		// Adding an identifier that is already present replaces the earlier layer.
		layerInfosById.put(identifier,info);
	}
    
    /**
	 * Adds a TileMatrixSet.
	 * 
	 * @param identifier The TileMatrixSet's identifier.
	 * @param tileMatrixSet The TileMatrixSet.
	 */
    public void addTileMatrixSet(String identifier, WMTSTileMatrixSet tileMatrixSet) {
        // Adding an identifier that is already present replaces the earlier set.
        tileMatrixSetsById.put(identifier, tileMatrixSet);
    }
    
    /**
	 * Gets description for the WMTS service.
	 * 
	 * @return Description for the WMTS service.
	 */    
	public String getAbstract() {
		return abstractText;
	}
    
    /**
	 * Gets the layer with the given identifier.
	 * 
	 * @param identifier The layer's identifier.
	 * @return The specified layer or null if not found.
	 */
    public WMTSLayerInfo getLayerInfo(String identifier) {
        return layerInfosById.get(identifier);
    }
    
    /**
	 * Gets an array of layers.
	 * 
	 * @return An array of layers.
	 */    
    public List<WMTSLayerInfo> getLayerInfos() {
        // Returns a copy whose order follows the HashMap and is unspecified.
        return new ArrayList<WMTSLayerInfo>(layerInfosById.values());
    }
    
    /**
     * Gets a webmap-ready service URL.
     * @return Service URL string.
     * @see #setServiceUrl(String)
     */
    public String getServiceUrl() {
        return serviceUrl;
    }
    
	/**
	 * Gets the TileMatrixSet with the given identifier.
	 * 
	 * @param identifier The TileMatrixSet's identifier.
	 * @return The TileMatrixSet or null if not found.
	 */    
    public WMTSTileMatrixSet getTileMatrixSet(String identifier) {
        return tileMatrixSetsById.get(identifier);
    }
    
    /**
	 * Gets an array of TileMatrixSets.
	 * 
	 * @return An array of TileMatrixSets.
	 */    
    public List<WMTSTileMatrixSet> getTileMatrixSets() {
        // Returns a copy whose order is unspecified.
        return new ArrayList<WMTSTileMatrixSet>(tileMatrixSetsById.values());
    }
	    
    /**
	 * Gets the title of the WMTS service.
	 * 
	 * @return The WMTS service title.
	 */    
	public String getTitle()  {
		return title;
	}    
    
    /**
	 * Gets version of the WMTS service specification implemented.
	 * 
	 * @return Version of the WMTS service specification implemented.
	 */    
	public String getVersion() {
		return version;
	}
    
	/**
	 * Sets the abstract text for this service.
	 * 
	 * @param abstractText The abstract text for this service.
	 */
	public void setAbstract(String abstractText) {
		this.abstractText = abstractText;
	}
	
    public void setKVPTileRequestURL(String kvpTileRequestUrl) {
        this.kvpTileRequestUrl = kvpTileRequestUrl;
    }
        
	/**
	 * Sets the service title.
	 * 
	 * @param title The service title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Sets the WMTS implementation version.
	 * 
	 * @param version The WMTS implementation version.
	 */
	public void setVersion(String version) {
		this.version = version;
	}
    
    @Override
    public String toString() {
        // Shows only the title and abstract.
        return "["+title+", "+abstractText+"]";
    }
}
