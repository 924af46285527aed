package com.esri.core.map;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.ArrayUtils;
import com.esri.core.internal.util.StringUtils;

import java.io.EOFException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.MappingJsonFactory;

import java.io.IOException;
/**
 * Defines the mosaicking rule.
 */
public class MosaicRule implements Serializable {

	private static final String ESRI_MOSAIC_NORTHWEST = "esriMosaicNorthwest";
	private static final String ESRI_MOSAIC_SEAMLINE = "esriMosaicSeamline";
	private static final String ESRI_MOSAIC_VIEWPOINT = "esriMosaicViewpoint";
    private static final String BLEND_OPERATION_NAME = "MT_BLEND";
    private static final String FIRST_OPERATION_NAME = "MT_FIRST";
    private static final String LAST_OPERATION_NAME = "MT_LAST";
    private static final String MAX_OPERATION_NAME = "MT_MAX";
    private static final String MEAN_OPERATION_NAME = "MT_MEAN";
    private static final String MIN_OPERATION_NAME = "MT_MIN";
    private static final String SUM_OPERATION_NAME = "MT_SUM";
	
	/**
	 * No specific mosaic method; written to JSON as esriMosaicNone.
	 */
	public final static int METHOD_NONE = 0;
	
	/**
	 * Mosaic based on an attribute value; written to JSON as esriMosaicAttribute.
	 */
	public final static int METHOD_ATTRIBUTE = 1;
	
	/**
	 * Written to JSON as esriMosaicCenter.
	 */
	public final static int METHOD_CENTER = 2;
	
	/**
	 * Items are mosaicked by the ids given in "lockRasterIds"; written to JSON
	 * as esriMosaicLockRaster.
	 */
	public final static int METHOD_LOCKRASTER = 3;
	
	/**
	 * Written to JSON as esriMosaicNadir.
	 */
	public final static int METHOD_NADIR = 4;

	/**
	 * Written to JSON as esriMosaicNorthwest.
	 */
	public final static int METHOD_NORTHWEST = 5;

	
	/**
	 * Written to JSON as esriMosaicSeamline.
	 */
    public final static int METHOD_SEAMLINE = 6;
	
	/**
	 * Mosaic relative to the "viewpoint" location; written to JSON as
	 * esriMosaicViewpoint.
	 */
	public final static int METHOD_VIEWPOINT = 7;

    /**
     * Blend operation, written to JSON as MT_BLEND.
     */
    public final static int OPERATION_BLEND = 1;
        
    /**
     * Assign the value of the cells from the top layer.
     */
    public final static int OPERATION_FIRST = 2;
        
    /**
     * Assign the value of the cells from the bottom layer.
     */
    public final static int OPERATION_LAST = 3;
            
    /**
     * Assign the maximum value of the cells in the cell stack.
     */
    public final static int OPERATION_MAX = 4;
        
    /**
     * Assign the mean value of the cells in the cell stack.
     */
    public final static int OPERATION_MEAN = 5;
            
    /**
     * Assign the minimum value of the cells in the cell stack.
     */
    public final static int OPERATION_MIN = 6;
            
    /**
     * Assign the sum value of the cells in the cell stack.
     */
    public final static int OPERATION_SUM = 7;

    /**
     * -1 marks the method and operation as unset. toJson writes no mosaicMethod or mosaicOperation
     * key for any negative value, and the parse helpers also return -1 for names they do not know.
     */
    int method = -1;
    int operation = -1;
    Point viewpoint;
    SpatialReference viewpointSpatialReference;
	String where;
	String sortField;
	String sortValue;
	boolean ascending;
	int[] lockRasterIds;
	int[] objectIds;
	RasterFunction itemRenderingRule;

	private static final String MOSAIC_METHOD_KEY = "mosaicMethod";
	private static final String WHERE_KEY = "where";
	private static final String SORT_FIELD_KEY = "sortField";
	private static final String SORT_VALUE_KEY = "sortValue";
	private static final String ASCENDING_KEY = "ascending";
	private static final String LOCK_RASTER_IDS_KEY = "lockRasterIds";
	private static final String VIEWPOINT_KEY = "viewpoint";
	private static final String FIDS_KEY = "fids";

	private static final String MOSAIC_OPERATION_KEY = "mosaicOperation";

	private static final String ITEM_RENDERING_RULE_KEY = "itemRenderingRule";

    private final static String ESRI_MOSAIC_ATTRIBUTE = "esriMosaicAttribute";
    private final static String ESRI_MOSAIC_CENTER = "esriMosaicCenter";
    private final static String ESRI_MOSAIC_LOCK_RASTER = "esriMosaicLockRaster";
    private final static String ESRI_MOSAIC_NADIR = "esriMosaicNadir";
    private final static String ESRI_MOSAIC_NONE = "esriMosaicNone";

	private static final long serialVersionUID = 1L;

	public MosaicRule(){
	}
	
	/**
	 * Copy constructor. A null source leaves every field at its default. The id arrays and the
	 * item rendering rule are copied, so later edits to the source's copies do not show here. The
	 * strings and viewpointSpatialReference are shared.
	 */
	public MosaicRule(MosaicRule mr){
		if (mr != null){
			ascending = mr.ascending;
			if (mr.lockRasterIds != null){
				lockRasterIds = new int[mr.lockRasterIds.length];
				System.arraycopy(mr.lockRasterIds, 0, lockRasterIds, 0, lockRasterIds.length);
			}
			else{
				lockRasterIds = null;
			}
			method = mr.method;
			if (mr.objectIds != null){
				objectIds = new int[mr.objectIds.length];
				System.arraycopy(mr.objectIds, 0, objectIds, 0, objectIds.length);
			}
			else{
				objectIds = null;
			}
			operation = mr.operation;
			sortField = mr.sortField;
			sortValue = mr.sortValue;
			
			// An empty viewpoint is copied as null, just as toJson skips an empty viewpoint.
			if (mr.viewpoint != null && !mr.viewpoint.isEmpty()){
				viewpoint = (Point) mr.viewpoint.copy();
				
			}
			else{
				viewpoint = null;
			}
			
			where = mr.where;
			
			viewpointSpatialReference = mr.viewpointSpatialReference;
			
			if (mr.itemRenderingRule != null){
				itemRenderingRule = new RasterFunction(mr.itemRenderingRule);
			}
		}
	}

	/**
	 * Maps a JSON method name to a METHOD_* constant by exact, case-sensitive match. Null, empty
	 * or unknown names give -1.
	 */
	private static int parseMethod(String s) {
		int val = -1;

		if (StringUtils.isNotNullOrEmpty(s)) {
			if (s.equals(ESRI_MOSAIC_ATTRIBUTE))
				val = METHOD_ATTRIBUTE;
			else if (s.equals(ESRI_MOSAIC_CENTER))
				val = METHOD_CENTER;
			else if (s.equals(ESRI_MOSAIC_NONE))
				val = METHOD_NONE;
			else if (s.equals(ESRI_MOSAIC_LOCK_RASTER))
				val = METHOD_LOCKRASTER;
			else if (s.equals(ESRI_MOSAIC_NADIR)) {
				val = METHOD_NADIR;
			} else if (s.equals(ESRI_MOSAIC_NORTHWEST)) {
				val = METHOD_NORTHWEST;
			} else if (s.equals(ESRI_MOSAIC_SEAMLINE)){
				val = METHOD_SEAMLINE;
			} else if (s.equals(ESRI_MOSAIC_VIEWPOINT)){
				val = METHOD_VIEWPOINT;
			}
		}

		return val;
	}
	
    /**
     * Maps a JSON operation name to an OPERATION_* constant by exact, case-sensitive match. Null,
     * empty or unknown names give -1.
     */
    private static int parseOperation(String s){
    	int val = -1;
    	
        if (StringUtils.isNotNullOrEmpty(s)) {
            if (s.equals(FIRST_OPERATION_NAME))
            	val = OPERATION_FIRST;
            else if (s.equals(LAST_OPERATION_NAME))
            	val = OPERATION_LAST;
            else if (s.equals(BLEND_OPERATION_NAME))
            	val = OPERATION_BLEND;
            else if (s.equals(MAX_OPERATION_NAME))
            	val = OPERATION_MAX;
            else if (s.equals(MEAN_OPERATION_NAME))
            	val = OPERATION_MEAN;
            else if (s.equals(MIN_OPERATION_NAME))
            	val = OPERATION_MIN;
            else if (s.equals(SUM_OPERATION_NAME))
            	val = OPERATION_SUM;
        }
        
        return val;
    }
    
    /**
     * Reads a mosaic rule from a parser positioned at the start of an object.
     * @param parser The JSON parser.
     * @return The mosaic rule, or null if the current token does not start an object.
     * @throws EOFException
     * @throws JsonParseException
     * @throws JsonMappingException
     */
    public static MosaicRule fromJson(JsonParser parser)
            throws EOFException, JsonParseException,
            JsonMappingException, IOException {
        // The result stays null unless the current token is START_OBJECT.
        MosaicRule rule = null;
        final JsonToken jsonToken = parser.getCurrentToken();

        if (jsonToken != JsonToken.START_OBJECT)
            return rule;

        rule = new MosaicRule();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String key = parser.getCurrentName();
            parser.nextToken();
            if ( MOSAIC_METHOD_KEY.equals(key) ) {
            	// An unknown method name stores -1, so toJson will later omit the key.
            	rule.method = parseMethod(parser.getText());
            } else if ( WHERE_KEY.equals(key) ) {
            	rule.where = parser.getText();
            } else if ( SORT_FIELD_KEY.equals(key)){
            	rule.sortField = parser.getText();
            } else if ( SORT_VALUE_KEY.equals(key)){
            	rule.sortValue = parser.getText();
            } else if (ASCENDING_KEY.equals(key)){
            	rule.ascending = parser.getBooleanValue();
            } else if (LOCK_RASTER_IDS_KEY.equals(key)){
            	final List<Integer> rasterLockIds = new ArrayList<Integer>();
            	
            	while (parser.nextToken() != JsonToken.END_ARRAY) {
         				int id =  parser.getIntValue();
         				rasterLockIds.add(id);
         	    	}
            	rule.lockRasterIds = ArrayUtils.toIntArray(rasterLockIds);
            } else if (VIEWPOINT_KEY.equals(key)){
            	final MapGeometry geomFromJson = GeometryEngine.jsonToGeometry(parser);
            	
            	// A geometry that is not a Point is ignored, and viewpoint stays null.
            	if (geomFromJson != null && geomFromJson.getGeometry() instanceof Point){
            		rule.viewpoint = (Point) geomFromJson.getGeometry();
            		rule.viewpointSpatialReference = geomFromJson.getSpatialReference();
            	}
            } else if (FIDS_KEY.equals(key)){
            	final List<Integer> ids = new ArrayList<Integer>();
            	
            	while (parser.nextToken() != JsonToken.END_ARRAY) {
         				int id =  parser.getIntValue();
         				ids.add(id);
         	    	}
            	rule.objectIds = ArrayUtils.toIntArray(ids);
            
            } else if ( MOSAIC_OPERATION_KEY.equals(key)){
            	rule.operation = parseOperation(parser.getText());
            } else if ( ITEM_RENDERING_RULE_KEY.equals(key) ) {
                // The nested rule is read by RasterFunction from the same parser.
                rule.itemRenderingRule = RasterFunction.fromJson(parser);
            } else {
                parser.skipChildren();
            }
        } // while not END_OBJECT

        return rule;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
	public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        MosaicRule other = (MosaicRule) o;
        if (ascending != other.ascending)
            return false;
        if (!Arrays.equals(lockRasterIds, other.lockRasterIds))
            return false;
        if (method != other.method)
            return false;
        if (!Arrays.equals(objectIds, other.objectIds))
            return false;
        if (operation != other.operation)
            return false;
        if (sortField == null) {
            if (other.sortField != null)
                return false;
        } else if (!sortField.equals(other.sortField))
            return false;
        if (sortValue == null) {
            if (other.sortValue != null)
                return false;
        } else if (!sortValue.equals(other.sortValue))
            return false;
        if (viewpoint == null) {
            if (other.viewpoint != null)
                return false;
        } else if (!viewpoint.equals(other.viewpoint))
            return false;
        
        if (viewpointSpatialReference == null){
        	if (other.viewpointSpatialReference != null){
        		return false;
        	}
        } else if (!viewpointSpatialReference.equals(other.viewpointSpatialReference)){
        	return false;
        }
        if (where == null) {
            if (other.where != null)
                return false;
        } else if (!where.equals(other.where))
            return false;
        
        if (itemRenderingRule == null) {
            if (other.itemRenderingRule != null)
                return false;
        } else if (!itemRenderingRule.equals(other.itemRenderingRule))
            return false;
        
        
        return true;
    }

	/**
	 * Gets the item rendering rule.
	 * @return The item rendering rule.
	 */
	public RasterFunction getItemRenderingRule() {
		return itemRenderingRule;
	}

	/**
	 * @return the lockRasterIds
	 */
	public int[] getLockRasterIds() {
		return lockRasterIds;
	}

	/**
	 * Gets the mosaic method.
	 * @return The method.
	 */
	public int getMethod() {
		return method;
	}

	/**
	 * @return the objectIds
	 */
	public int[] getObjectIds() {
		return objectIds;
	}

    /**
     * Gets the mosaic operation method.
     * @return the operation.
     */
	public int getOperation() {
		return operation;
	}

	/**
	 * Gets the name of the field for sorting.
	 * @return The sort field.
	 */
	public String getSortField() {
		return sortField;
	}

	/**
	 * Gets the sort value.
	 * @return The sort value. 
	 */
	public String getSortValue() {
		return sortValue;
	}

	/**
	 * Returns the viewpoint.
	 * @return Point representing the view point.
	 */
	public Point getViewpoint() {
		return viewpoint;
	}

	/**
	 * The spatial reference of the coordinates in the view point.
	 * @return the SpatialReference.
	 */
	public SpatialReference getViewpointSpatialReference() {
		return viewpointSpatialReference;
	}

	/**
	 * Gets the SQL where statement.
	 * @return The SQL where.
	 */
	public String getWhere() {
		return where;
	}

	/* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
	public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses. With ascending true, the first step
        // gives 31 * 1 + 1231 = 1262.
        result = prime * result + (ascending ? 1231 : 1237);
        result = prime * result + Arrays.hashCode(lockRasterIds);
        result = prime * result + method;
        result = prime * result + Arrays.hashCode(objectIds);
        result = prime * result + operation;
        result = prime * result + ((sortField == null) ? 0 : sortField.hashCode());
        result = prime * result + ((sortValue == null) ? 0 : sortValue.hashCode());
        result = prime * result + ((viewpoint == null) ? 0 : viewpoint.hashCode());
        result = prime * result + ((viewpointSpatialReference == null) ? 0 : viewpointSpatialReference.hashCode());
        result = prime * result + ((where == null) ? 0 : where.hashCode());
        result = prime * result + ((itemRenderingRule == null) ? 0 : itemRenderingRule.hashCode());
        return result;
    }


	/**
     * Whether the sort order is ascending. The default is 'false'.
     * 
     * @return 'true' for ascending.
     */
	public boolean isAscending() {
		return ascending;
	}

	/**
	 * Determines if ascending order is used. The default is false.
	 * @param ascending 'true' for ascending, 'false' for descending.
	 */
	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}
	
	/**
	 * Sets the item rendering rule.
	 * 
	 * @param itemRenderingRule The item rendering rule.
	 */
	public void setItemRenderingRule(RasterFunction itemRenderingRule) {
		this.itemRenderingRule = itemRenderingRule;
	}

	/**
	 * Sets the ids of the rasters to lock.
	 * @param lockRasterIds the lockRasterIds to set
	 */
	public void setLockRasterIds(int[] lockRasterIds) {
		this.lockRasterIds = lockRasterIds;
	}

	/**
	 * Sets the mosaic method as define in MosaicRule.METHOD_* properties.
	 * @param method The mosaic method.
	 */
	public void setMethod(int method) {
		this.method = method;
	}

	/**
	 * Sets the object ids (rasters).
	 * @param objectIds the objectIds to set
	 */
	public void setObjectIds(int[] objectIds) {
		this.objectIds = objectIds;
	}
	
    /**
     * Sets the mosaic operation method. 
     * @param operation the operation to set
     */
	public void setOperation(int operation) {
		this.operation = operation;
	}

	/**
	 * Sets the field to use in sorting the rasters.
	 * 
	 * @param sortField The field that defines the sort order.
	 */
	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	/**
	 * Sets the sort value, used along with sort field.
	 *
	 * @param sortValue The sort value.
	 */
	public void setSortValue(String sortValue) {
		this.sortValue = sortValue;
	}

	/**
	 * Sets the view point.
	 * @param viewpoint The view point POINT object.
	 */
	public void setViewpoint(Point viewpoint) {
		this.viewpoint = viewpoint;
	}

	/**
	 * Sets the SpatialReference of the coordinates in the view point.
	 * @param viewpointSpatialReference The Spatial Reference for the view point.
	 */
	public void setViewpointSpatialReference(
			SpatialReference viewpointSpatialReference) {
		this.viewpointSpatialReference = viewpointSpatialReference;
	}

	/**
	 * Sets the SQL where statement.
	 * 
	 * @param where SQL where statement.
	 */
	public void setWhere(String where) {
		this.where = where;
	}

	/**
	 * Returns this object as a json string.
	 * @return This object as a json string.
	 */
	public String toJson() throws IOException {
        StringWriter writer = new StringWriter();

        JsonGenerator jsonGenerator = new MappingJsonFactory().createJsonGenerator(writer);

        jsonGenerator.writeStartObject();

        // Unset or unknown method values write no mosaicMethod key.
        if (method >= 0) {
            switch (method) {
            case METHOD_ATTRIBUTE:
                jsonGenerator.writeStringField(MOSAIC_METHOD_KEY,
                        ESRI_MOSAIC_ATTRIBUTE);
                break;
            case METHOD_CENTER:
            	 jsonGenerator.writeStringField(MOSAIC_METHOD_KEY,
                         ESRI_MOSAIC_CENTER);
                break;
            case METHOD_LOCKRASTER:
           	 	jsonGenerator.writeStringField(MOSAIC_METHOD_KEY,
                        ESRI_MOSAIC_LOCK_RASTER);
                break;
            case METHOD_NADIR:
           	 	jsonGenerator.writeStringField(MOSAIC_METHOD_KEY,
                        ESRI_MOSAIC_NADIR);
                break;
            case METHOD_NONE:
           	 	jsonGenerator.writeStringField(MOSAIC_METHOD_KEY,
                        ESRI_MOSAIC_NONE);
                break;
            case METHOD_NORTHWEST:
           	 	jsonGenerator.writeStringField(MOSAIC_METHOD_KEY,
                         ESRI_MOSAIC_NORTHWEST);
                break;
            case METHOD_SEAMLINE:
            	jsonGenerator.writeStringField(MOSAIC_METHOD_KEY,
                        ESRI_MOSAIC_SEAMLINE);
                break;
            case METHOD_VIEWPOINT:
            	jsonGenerator.writeStringField(MOSAIC_METHOD_KEY,
                        ESRI_MOSAIC_VIEWPOINT);
            	break;
            default:
            	break;
            } // switch method

        }
        
        
        // where and sortField are skipped when null or empty, but sortValue below is written
        // whenever it is non-null, even when empty.
        if (StringUtils.isNotNullOrEmpty(where)) {
            jsonGenerator.writeStringField(WHERE_KEY, where);
        }
        
        if (StringUtils.isNotNullOrEmpty(sortField)){
        	jsonGenerator.writeStringField(SORT_FIELD_KEY, sortField);
        }
        
        if (sortValue != null){
        	jsonGenerator.writeStringField(SORT_VALUE_KEY, sortValue);
        }
        
        // ascending is always written, so a default rule still emits "ascending": false.
        jsonGenerator.writeBooleanField(ASCENDING_KEY, ascending);
        
        // An empty lockRasterIds array is omitted, just like a null one.
        if(lockRasterIds != null && lockRasterIds.length > 0){
        	jsonGenerator.writeObjectField(LOCK_RASTER_IDS_KEY, lockRasterIds);
        }
        
        // fids is written as one string value, not a JSON array. For example, {4, 7} becomes
        // "[4,7]" and an empty array becomes "[]".
        if (objectIds != null){
        	final StringBuilder sb = new StringBuilder();

        	boolean bFirst = true;
        	sb.append('[');
        	for (int i : objectIds){
        		if (bFirst) {
        			bFirst = false;
        		} else {
        			sb.append(',');
        		}
        		
        		sb.append(i);
        	}
        	
        	sb.append(']');
        	jsonGenerator.writeStringField(FIDS_KEY, sb.toString());
        }

        // The viewpoint is written together with viewpointSpatialReference, which may be null.
        if (viewpoint != null && !viewpoint.isEmpty()){
        	jsonGenerator.writeFieldName(VIEWPOINT_KEY);
        	jsonGenerator.writeRawValue(GeometryEngine.geometryToJson(viewpointSpatialReference, viewpoint));
        }
        
        // Unset or unknown operation values write no mosaicOperation key.
        if(operation >= 0){
        	 switch (operation) {
             case OPERATION_BLEND:
                 jsonGenerator.writeStringField(MOSAIC_OPERATION_KEY,
                         BLEND_OPERATION_NAME);
                 break;
             case OPERATION_FIRST:
             	 jsonGenerator.writeStringField(MOSAIC_OPERATION_KEY,
                          FIRST_OPERATION_NAME);
                 break;
             case OPERATION_LAST:
            	 jsonGenerator.writeStringField(MOSAIC_OPERATION_KEY,
                        LAST_OPERATION_NAME);
                 break;
             case OPERATION_MAX:
           	 	jsonGenerator.writeStringField(MOSAIC_OPERATION_KEY,
                       MAX_OPERATION_NAME);
                break;
             case OPERATION_MEAN:
           	 	jsonGenerator.writeStringField(MOSAIC_OPERATION_KEY,
                       MEAN_OPERATION_NAME);
                break;
             case OPERATION_MIN:
           	 	jsonGenerator.writeStringField(MOSAIC_OPERATION_KEY,
                        MIN_OPERATION_NAME);
                break;
             case OPERATION_SUM:
            	jsonGenerator.writeStringField(MOSAIC_OPERATION_KEY,
                      SUM_OPERATION_NAME);
            	break;
             default:
             	break;
             } // switch operation
        }
        
        // The rendering rule is embedded using its own toJson output.
        if (itemRenderingRule != null){
        	jsonGenerator.writeFieldName(ITEM_RENDERING_RULE_KEY);
        	jsonGenerator.writeRawValue(itemRenderingRule.toJson());
        }

        jsonGenerator.writeEndObject();

        jsonGenerator.close();

        final StringBuffer sb = writer.getBuffer();
        return sb.toString();
	}
	
	/* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
	public String toString() {
        // Only the first three ids of each array are shown, and itemRenderingRule is left out. For
        // example, {1,2,3,4,5} prints as [1, 2, 3].
        return "MosaicRule [ascending=" + ascending + ", lockRasterIds="
                + ((lockRasterIds != null) ? Arrays.toString(Arrays
                        .copyOf(lockRasterIds,
                                Math.min(lockRasterIds.length, 3))) : null)
                + ", method=" + method + ", objectIds="
                + ((objectIds != null) ? Arrays.toString(Arrays.copyOf(
                        objectIds, Math.min(objectIds.length, 3))) : null)
                + ", operation=" + operation 
                + ", sortField=" + sortField
                + ", sortValue=" + sortValue 
                + ", viewpoint=" + viewpoint + ", where="
                + where + ", viewpointSpatialReference=" + viewpointSpatialReference
                + "]";
    }

}
