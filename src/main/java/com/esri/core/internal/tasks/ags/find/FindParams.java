/*
 * Holds the settings for a text search over layers and turns them into the ordered query map that
 * the find request sends. Setters and getters store values with no checks; the rules apply only in
 * generateRequestParams. There, search text is required, lists are joined into delimited strings,
 * and the unset markers (NaN offset, negative precision) leave their keys out. equals and hashCode
 * compare field values, so two inputs built the same way match.
 */
package com.esri.core.internal.tasks.ags.find;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.map.LayerInfo;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import java.io.IOException;
/*
 * Parameters to the Find Task
 */
public class FindParams extends ActionInput {

	private static final long serialVersionUID = 1L;
	private String searchText;
	private String[] searchFields;
	private SpatialReference spatialReference;
	/**
	 * Matching by containment and returning geometry start on until turned off; returnZ and
	 * returnM start false.
	 */
	private boolean contains = true;
	private String gdbVersion;
	private boolean returnGeometry = true;
	private int[] layers;
	/**
	 * Maps a layer id to its definition expression.
	 */
	private java.util.Map<Integer, String> layerDefs;
	/**
	 * NaN means unset, so the maxAllowableOffset key is omitted until a number is set.
	 */
	private double maxAllowableOffset = Double.NaN;
	/**
	 * -1 means unset; only values of 0 or more are sent.
	 */
	private int geometryPrecision = -1;
	/**
	 * Each entry adds its own toJson text to a JSON array in the request.
	 */
	private LayerInfo[] dynamicLayers;
	private boolean returnZ;
	private boolean returnM;

	public FindParams() {
		
	}
	
	@Override
	public boolean validate() {
		return false;
	}
    
	public void setMaxAllowableOffset(double maxAllowableOffset) {
		this.maxAllowableOffset = maxAllowableOffset;
	}
	
	/**
	 * @return the searchText
	 */
	public String getSearchText() {
		return searchText;
	}
	
	/**
	 * @param geometryPrecision the geometryPrecision to set
	 */
	public void setGeometryPrecision(int geometryPrecision) {
		this.geometryPrecision = geometryPrecision;
	}

	/**
	 * @param spatialReference the spatialReference to set
	 */
	public void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}
	
	/**
	 * @param searchText the searchText to set
	 */
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
	
	/**
	 * @param layerDefs the layerDefs to set
	 */
	public void setLayerDefs(java.util.Map<Integer,String> layerDefs) {
		this.layerDefs = layerDefs;
	}
	
	/**
	 * @param contains the contains to set
	 */
	public void setContains(boolean contains) {
		this.contains = contains;
	}
	
	/**
	 * @param layers the layers to set
	 */
	public void setLayers(int[] layers) {
		this.layers = layers;
	}
	
	/**
	 * @param dynamicLayers the dynamicLayers to set
	 */
	public void setDynamicLayers(LayerInfo[] dynamicLayers) {
		this.dynamicLayers = dynamicLayers;
	}
	/**
	 * Fields to search for the searchString parameter. 
	 * @param searchFields the searchFields to set
	 */
	public void setSearchFields(String[] searchFields) {
		this.searchFields = searchFields;
	}
	/**
	 * @param gdbVersion the gdbVersion to set
	 */
	public void setGdbVersion(String gdbVersion) {
		this.gdbVersion = gdbVersion;
	}
	
	/**
	 * @param returnGeometry the returnGeometry to set
	 */
	public void setReturnGeometry(boolean returnGeometry) {
		this.returnGeometry = returnGeometry;
	}
	
	/**
	 * the contains parameter
	 * @return the contains
	 */
	public boolean getContains() {
		return contains;
	}
	
	/**
	 * @param returnZ the returnZ to set
	 */
	public void setReturnZ(boolean returnZ) {
		this.returnZ = returnZ;
	}
	
	public String[] getSearchFields() {
		return searchFields;
	}

	/**
	 * the map spatial reference
	 * @return the spatialReference
	 */
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}
	
	/**
	 * @param returnM the returnM to set
	 */
	public void setReturnM(boolean returnM) {
		this.returnM = returnM;
	}
    
	/**
	 * @return the layerDefs
	 */
	public java.util.Map<Integer,String> getLayerDefs() {
		return layerDefs;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// The exact class comparison means an instance of a subclass never equals a plain
		// FindParams.
		if (getClass() != obj.getClass())
			return false;
		FindParams other = (FindParams) obj;
		if (contains != other.contains)
			return false;
		if (gdbVersion == null) {
			if (other.gdbVersion != null)
				return false;
		} else if (!gdbVersion.equals(other.gdbVersion))
			return false;
		if (geometryPrecision != other.geometryPrecision)
			return false;
		if (layerDefs == null) {
			if (other.layerDefs != null)
				return false;
		} else if (!layerDefs.equals(other.layerDefs))
			return false;
		// Arrays.equals compares layer ids element by element, and two null arrays count as equal.
		if (!Arrays.equals(layers, other.layers))
			return false;
		// Comparing the bit patterns makes two NaN offsets equal, which plain == would not.
		if (Double.doubleToLongBits(maxAllowableOffset) != Double
				.doubleToLongBits(other.maxAllowableOffset))
			return false;
		if (spatialReference == null) {
			if (other.spatialReference != null)
				return false;
		} else if (!spatialReference.equals(other.spatialReference))
			return false;
		if (returnGeometry != other.returnGeometry)
			return false;
		if (returnM != other.returnM)
			return false;
		if (returnZ != other.returnZ)
			return false;
		if (!Arrays.equals(searchFields, other.searchFields))
			return false;
		if (searchText == null) {
			if (other.searchText != null)
				return false;
		} else if (!searchText.equals(other.searchText))
			return false;
		return true;
	}

	/**
	 * @return the layers
	 */
	public int[] getLayers() {
		return layers;
	}
	
	/**
	 * the returnGeometry
	 * @return the returnGeometry
	 */
	public boolean getReturnGeometry() {
		return returnGeometry;
	}
	
	/* (non-Javadoc)
	 * @see com.esri.core.internal.tasks.ActionInput#generateRequestParams()
	 */
	@Override
	public Map<String, String> generateRequestParams() throws IOException, Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
    
		// A missing or empty search text fails here with a RuntimeException before any parameter
		// is added.
		if(searchText == null || searchText.length() == 0)
			throw new RuntimeException("Search text is required for the Find task");
        params.put("searchText", searchText);
        params.put("contains", (contains ? "true" : "false"));
        
        // Fields are joined with commas: {"NAME","STATE"} gives searchFields=NAME,STATE. A null or
        // empty array omits the key.
        if(searchFields != null && searchFields.length > 0){
        	StringBuilder buf = new StringBuilder();
        	boolean first = true;
        	for(String field : searchFields){
        		if(!first){
        			buf.append(",");
        		}
        		else{
        			first = false;
        		}
        		buf.append(field);
        	}
        	params.put("searchFields", buf.toString());
        }
        
        // Only the numeric ID of the spatial reference is sent, as sr.
        if(spatialReference != null)
            params.put("sr", (new Integer(spatialReference
                    .getID())).toString());
        
        // Definitions are joined as id:expression with semicolons, in the map's iteration order:
        // {0→"POP>1000", 3→"TYPE='A'"} gives 0:POP>1000;3:TYPE='A'. A null or empty map omits the
        // key.
        if(layerDefs != null && !layerDefs.isEmpty()){
        	StringBuilder buf = new StringBuilder();
        	boolean first = true;
        	for(java.util.Map.Entry<Integer, String> e : layerDefs.entrySet()){
        		if(!first){
        			buf.append(";");
        		}
        		else{
        			first = false;
        		}
        		buf.append(e.getKey().toString() + ":" + e.getValue());
        	}
        	params.put("layerDefs", buf.toString());
        }
        
        // The layers key is always sent. Ids are joined by commas, so {0,2,5} gives 0,2,5; with
        // none set it is an empty string.
        if(layers != null && layers.length > 0) {
        	StringBuilder buf = new StringBuilder();
        	boolean first = true;
        	for(int i : layers) {
        		if(!first) {
        			buf.append(",");
        		} else {
        			first = false;
        		}
        		buf.append(i);
        	}
        	params.put("layers", buf.toString());
        } else {
        	params.put("layers", "");
        }
        params.put("returnGeometry", returnGeometry ? "true" : "false");
        // The offset is written with Double.toString, so 10 becomes 10.0.
        if(!Double.isNaN(maxAllowableOffset))
            params.put("maxAllowableOffset",
                (new Double(maxAllowableOffset)).toString());
        // Any negative value, not only the -1 default, leaves geometryPrecision out; 0 is sent as
        // 0.
        if(geometryPrecision > -1)
            params.put("geometryPrecision",
                (new Integer(geometryPrecision)).toString());
            
        if(dynamicLayers != null && dynamicLayers.length > 0) {
        	// Wraps the comma-joined layer JSON in brackets, so two layers give [a,b], where a and
        	// b are their toJson texts.
        	StringBuilder buf = new StringBuilder("[");
        	boolean first = true;
        	for(LayerInfo info : dynamicLayers) {
        		if(!first) {
        			buf.append(",");
        		} else {
        			first = false;
        		}
				buf.append(info.toJson());
        	}
        	buf.append((char)']');
			params.put("dynamicLayers", buf.toString());
        }
        // These flags are always sent as literal true or false, never omitted.
        params.put("returnZ", returnZ ? "true" : "false");
        params.put("returnM", returnM ? "true" : "false");
        // gdbVersion is put even when unset, so the map may hold a null value under that key.
        params.put("gdbVersion", gdbVersion);
		return params;
	}
	
	/**
	 * @return the maxAllowableOffset
	 */
	public double getMaxAllowableOffset() {
		return maxAllowableOffset;
	}
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Folds each field in with the multiplier 31, over the same fields that equals checks;
		// dynamicLayers is in neither.
		final int prime = 31;
		int result = super.hashCode();
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (contains ? 1231 : 1237);
		result = prime * result + ((gdbVersion == null) ? 0 : gdbVersion.hashCode());
		result = prime * result + geometryPrecision;
		result = prime * result + ((layerDefs == null) ? 0 : layerDefs.hashCode());
		result = prime * result + Arrays.hashCode(layers);
		long temp;
		temp = Double.doubleToLongBits(maxAllowableOffset);
		// XOR of the high and low halves folds the 64-bit pattern into an int, as Double.hashCode
		// does.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		// The spatial reference adds its ID rather than its own hash code.
		result = prime * result + ((spatialReference == null) ? 0 : spatialReference.getID());
		result = prime * result + (returnGeometry ? 1231 : 1237);
		result = prime * result + (returnM ? 1231 : 1237);
		result = prime * result + (returnZ ? 1231 : 1237);
		result = prime * result + Arrays.hashCode(searchFields);
		result = prime * result + ((searchText == null) ? 0 : searchText.hashCode());
		return result;
	}

	/**
	 * @return the geometryPrecision
	 */
	public int getGeometryPrecision() {
		return geometryPrecision;
	}
	/**
	 * @return the dynamicLayers
	 */
	public LayerInfo[] getDynamicLayers() {
		return dynamicLayers;
	}
	/**
	 * @return the returnZ
	 */
	public boolean getReturnZ() {
		return returnZ;
	}
	/**
	 * @return the returnM
	 */
	public boolean getReturnM() {
		return returnM;
	}
	/**
	 * @return the gdbVersion
	 */
	public String getGdbVersion() {
		return gdbVersion;
	}
}
