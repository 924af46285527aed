package com.esri.core.tasks.ags.find;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.find.FindParams;
import com.esri.core.map.DynamicLayerInfo;
import com.esri.core.map.LayerInfo;

import java.util.Map;

/**
 * The parameters for executing an {@link FindTask} operation.
 * 
 */
public class FindParameters {

  /**
   * Every parameter except the dynamic layer array is kept only in this object. The getters and
   * setters read and write it directly.
   */
  private final FindParams _params;
  /**
   * Holds the caller's array exactly as given. _params receives a converted LayerInfo copy
   * instead.
   */
  private DynamicLayerInfo[] dynamicLayerInfos;

  /**
   * Constructor.
   */
  public FindParameters() {
    // Search text, layer ids and the optional values are left at whatever FindRequestParameters
    // starts with.
    _params = new FindParams();
  }

  /**
   * Constructor.
   * 
   * @param searchText The search text.
   * @param layerIds - The list of layer IDs separated by comma. If none
   * specified, the default value is all visible layers.
   */
  public FindParameters(String searchText, int[] layerIds) {
    // Both arguments are passed through unchecked, so null search text or null layerIds reach
    // _params as null.
    _params = new FindParams();
    _params.setSearchText( searchText );
    _params.setLayers( layerIds );
  }

  /**
   * Returns the dynamic map layer info list, this dynamic layer list is for one map service.
   * 
   * @return The dynamic map layer info list.
   * 
   */
  public DynamicLayerInfo[] getDynamicLayers() {
      // Returns the array reference last passed to setDynamicLayers, not anything read back from
      // _params.
      return dynamicLayerInfos;
  }

  /**
   * Returns an optional parameter. Represents a version of the geodatabase
   * from which you want to retrieve information from.
   * 
   * @return An optional parameter representing the named version of the
   *         geodatabase.
   */
  public String getGdbVersion() {
    return _params.getGdbVersion();
  }

  /**
   * Returns an optional parameter. The number of decimal places in the
   * response geometry.
   * 
   * @return The number of decimal places in the response geometry.
   */
  public int getGeometryPrecision() {
    return _params.getGeometryPrecision();
  }

  /**
   * Returns the definition expressions for the layers.
   * 
   * @return The definition expressions for the layers.
   */
  public Map<Integer, String> getLayerDefs() {
    return _params.getLayerDefs();
  }

  /**
   * Returns an array of layer IDs separated by comma.  If no layer IDs are
   * specified, then use all visible layers.
   * 
   * @return An array of layer IDs separated by comma.
   */
  public int[] getLayerIds() {
    return _params.getLayers();
  }

  /**
   * Returns an optional parameter. Specifies the maximum allowable offset
   * used for generalizing geometries returned by the query operation. The
   * maximum allowable offset is in the units of the map.
   * 
   * @return An optional parameter. Specifies the maximum allowable offset.
   */
  public double getMaxAllowableOffset() {
    return _params.getMaxAllowableOffset();
  }

  /**
   * Returns an optional parameter. The spatial reference of the returned
   * geometry.
   * 
   * @return An optional parameter. The spatial reference of the returned
   *         geometry.
   */
  public SpatialReference getOutputSpatialRef() {
	  return _params.getSpatialReference();
  }

  /* Gets the find parameters. */
  FindParams getParams() {
    // Package-private and live. FindTask passes this exact object to the request, so later setter
    // calls change it.
    return _params;
  }

  /**
   * Returns list of fields to search.
   * 
   * @return List of fields to search.
   */
  public String[] getSearchFields() {
    return _params.getSearchFields();
  }

  /**
   * Returns the search text of this find parameters.
   * 
   * @return The search text of this find parameter.
   */
  public String getSearchText() {
    return _params.getSearchText();
  }

  /**
   * Returns whether the search is for values containing the search text.
   * 
   * @return True if the search is for values containing the search text; otherwise false.
   */
  public boolean isContainsSearchText() {
    return _params.getContains();
  }

  /**
   * Returns an optional parameter. If true, the resultant features will
   * contain geometry data; otherwise they do not contain geometry data.
   * 
   * @return True if the resultant features will contain geometry data;
   *         otherwise false.
   */
  public boolean isReturnGeometry() {
    return _params.getReturnGeometry();
  }

  /**
   * Returns an optional parameter. If not specified or if false, the
   * resultant geometry will not include m values.
   * 
   * @return True returns the ms from the backend; false no ms.
   */
  public boolean isReturnM() {
    return _params.getReturnM();
  }

  /**
   * Returns an optional parameter. If not specified or if false, the
   * resultant geometry will not include Z values.
   * 
   * @return True returns the Zs from the backend; false no Zs.
   */
  public boolean isReturnZ() {
    return _params.getReturnZ();
  }

  /**
   * Sets whether the search is for values containing the search text.
   * 
   * @param containsSearchText True to search for values containing the search text.
   */
  public void setContainsSearchText(boolean containsSearchText) {
    _params.setContains( containsSearchText );
  }

  /**
   * Sets the dynamic map layer info list, this dynamic layer list is for one map service.
   * 
   * @param dynamicLayerInfos The dynamic map layer info list.
   */
  public void setDynamicLayers( DynamicLayerInfo[] dynamicLayerInfos ) {

      // The field is assigned before conversion. If conversion throws, this field already holds
      // the new array while _params keeps its earlier layers.
      this.dynamicLayerInfos = dynamicLayerInfos;
      if ( dynamicLayerInfos != null ) {
          // The array is sized to the input, so an empty input gives an empty LayerInfo array, not
          // null. A null element throws NullPointerException at getId().
          LayerInfo[] layers = new LayerInfo[dynamicLayerInfos .length];
          int i=0;
          for ( DynamicLayerInfo dynamicLayerInfo : dynamicLayerInfos ) {
        	  // Only the id and the layer source are carried over. Other DynamicLayerInfo
        	  // properties never reach the request.
        	  layers[i++] = new LayerInfo(dynamicLayerInfo.getId(), dynamicLayerInfo.getLayerSource());
          }
    	  // _params gets a new array on each call. Replacing elements of the caller's array later
    	  // does not alter it, but getDynamicLayers still returns the caller's array.
    	  this._params.setDynamicLayers(layers);
      } else {
          this._params.setDynamicLayers( (LayerInfo[]) null );
      }
  }
  /**
   * Sets an optional parameter.  Represents a version of the geodatabase
   * from which you want to retrieve information from.
   * 
   * @param gdbVersion An optional parameter representing the named version of
   * the geodatabase.
   */
  public void setGdbVersion(String gdbVersion) {
    _params.setGdbVersion( gdbVersion );
  }

  /**
   * Sets an optional parameter. The number of decimal places in the
   * response geometry.
   * 
   * @param geometryPercision The number of decimal places in the response
   * geometry.
   */
  public void setGeometryPrecision(int geometryPercision) {
    _params.setGeometryPrecision( geometryPercision );
  }

  /**
   * Sets the definition expressions for the layers.
   * 
   * @param whereMap Where class used to exclude some features in the query.
   */
  public void setLayerDefs(Map<Integer, String> whereMap) {
    _params.setLayerDefs( whereMap );
  }

  /**
   * Sets an array of layer IDs separated by comma.
   * 
   * @param layerIds An array of layer IDs separated by comma.  If no 
   * layer IDs are specified, then use all visible layers.
   */
  public void setLayerIds(int[] layerIds) {
    _params.setLayers( layerIds );
  }

  /**
   * Sets an optional parameter. Specifies the maximum allowable offset used
   * for generalizing geometries returned by the query operation. The
   * maximum allowable offset is in the units of the map.
   * 
   * @param maxAllowableOffset An optional parameter. Specifies the maximum
   * allowable offset. 
   */
  public void setMaxAllowableOffset(double maxAllowableOffset) {
    _params.setMaxAllowableOffset( maxAllowableOffset );
  }

  /**
   * Sets an optional parameter. The spatial reference of the returned
   * geometry.
   * 
   * @param outputSpatialRef The spatial reference of the returned geometry.
   */
  public void setOutputSpatialRef(SpatialReference outputSpatialRef) {
    _params.setSpatialReference( outputSpatialRef );
  }

  /**
   * Sets an optional parameter. Specifies if the geometry is returned with
   * the features. If false, only attributes will be returned.
   * 
   * @param returnGeometry If false, only attributes will be returned;
   * otherwise geometry is returned as well.
   */
  public void setReturnGeometry(boolean returnGeometry) {
    _params.setReturnGeometry( returnGeometry );
  }

  /**
   * Sets an optional parameter. If true, the resultant geometry includes
   * m values.
   * 
   * @param returnM If true, the resultant geometry includes m values.
   */
  public void setReturnM(boolean returnM) {
    _params.setReturnM( returnM );
  }

  /**
   * Sets an optional parameter. If true, the resultant geometry includes
   * z values.
   * 
   * @param returnZ If true, the resultant geometry includes z values.
   */
  public void setReturnZ(boolean returnZ) {
    _params.setReturnZ( returnZ );
  }

  /**
   * Sets the list of fields to search.
   * 
   * @param searchFields List of fields to search.
   */
	public void setSearchFields(String[] searchFields) {
		_params.setSearchFields(searchFields);
	}

	/**
	 * Sets the search text of the find parameters.
	 * 
	 * @param searchText The search text of this find parameters.
	 */
	public void setSearchText(String searchText) {
		_params.setSearchText(searchText);
	}
}
