package com.esri.core.tasks.na;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Graphic;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * Network analysis features given either by the URL of a service providing them or
 * by a list of feature graphics.
 */
public class NAFeaturesAsFeature implements NAFeatures {
	/**
	 * The list can be null after the list constructors receive null. The add and set methods
	 * recreate it when needed.
	 */
	private List<Graphic> mFeatures = new ArrayList<Graphic>(); 
	private boolean hasZ = false;
	/**
	 * Null means the field is left out of the JSON.
	 */
	private Boolean doNotLocateOnRestrictedElements = null;
	
	private boolean compressedRequest = false;
	private String url = null;
	private SpatialReference spatialRef = null;
	
	/**
	 * Creates a NAFeaturesAsFeature parameter.
	 */
	public NAFeaturesAsFeature() {}
	
	/**
	 * Creates a NAFeaturesAsFeature parameter with a defined service.
	 * @param url URL The URL of the feature service to use as a source for the features.
	 */
	public NAFeaturesAsFeature(String url) {
		this.url = url;
	}
	
	/**
	 * Creates a NAFeaturesAsFeature parameter with the specified has Z-value indicator and
	 * an indicator to avoid locating on restricted elements.
	 * @param url URL The URL of the feature service to use as a source for the features.
	 * @param hasZ sets the boolean value indicating whether the feature has height.
	 * @param doNotLocateOnRestrictedElements sets the boolean value indicating whether to
	 * avoid locating on restricted elements.
	 */
	public NAFeaturesAsFeature(String url, boolean hasZ, boolean doNotLocateOnRestrictedElements) {
		this.url = url;
		this.hasZ = hasZ;
		this.doNotLocateOnRestrictedElements = doNotLocateOnRestrictedElements;
	}
	
	/**
	 * Creates a NAFeaturesAsFeature parameter with a list of features.
	 * @param features The list of feature graphics.
	 */
	public NAFeaturesAsFeature(List<Graphic> features) {
		// The caller's list is stored by reference, so later changes to it show up here.
		this.mFeatures = features;
	}
	
	/**
	 * Creates a NAFeaturesAsFeature parameter with a list of features, and with the
	 * specified has Z-value indicator and an indicator to avoid locating on restricted
	 * elements.
	 * @param features The list of feature graphics.
	 * @param hasZ sets the boolean value indicating whether the feature has height.
	 * @param doNotLocateOnRestrictedElements sets the boolean value indicating whether to
	 * avoid locating on restricted elements.
	 */
	public NAFeaturesAsFeature(List<Graphic> features, boolean hasZ, boolean doNotLocateOnRestrictedElements) {
		this.mFeatures = features;
		this.hasZ = hasZ;
		this.doNotLocateOnRestrictedElements = doNotLocateOnRestrictedElements;
	}
	
	/**
	 * Adds a graphic feature.
	 * @param feature Graphic The feature to add.
	 */
	public void addFeature(Graphic feature) {
		if(feature != null) {
			if(mFeatures == null) {
				mFeatures = new ArrayList<Graphic>();
			}
			mFeatures.add(feature);
		}
	}
	
	/**
	 * Adds stop feature.
	 * @param feature StopGraphic The feature to add.
	 */
	public void addFeature(StopGraphic feature) {
		addFeature((Graphic)feature);
	}
	
	/**
	 * Adds an array of graphic features.
	 * @param features Graphic[] The array of features to add.
	 */
	public void addFeatures(Graphic[] features) {
		if(features != null) {
			if(mFeatures == null) {
				mFeatures = new ArrayList<Graphic>();
			}
			// Null elements are skipped, and a null array adds nothing.
			for(Graphic g : features) {
				if(g != null)
					mFeatures.add(g);
			}
		}
	}
	
	/**
	 * Adds an array of stop features.
	 * @param features StopGraphic[] The array of features to add.
	 */
	public void addFeatures(StopGraphic[] features) {
		// The cast is valid because StopGraphic[] is a Graphic[].
		addFeatures((Graphic[])features);
	}
	
	/**
	 * Clears all features.
	 */
	public void clearFeatures() {
		if(mFeatures != null)
			mFeatures.clear();
	}
	
	/**
	 * compressedRequest takes no part in equals or hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NAFeaturesAsFeature other = (NAFeaturesAsFeature) obj;
		if (doNotLocateOnRestrictedElements == null ? other.doNotLocateOnRestrictedElements != null
				: !doNotLocateOnRestrictedElements.equals(other.doNotLocateOnRestrictedElements))
			return false;
		if (hasZ != other.hasZ)
			return false;
		if (mFeatures == null) {
			if (other.mFeatures != null)
				return false;
		} else if (!mFeatures.equals(other.mFeatures))
			return false;
		if (spatialRef == null) {
			if (other.spatialRef != null)
				return false;
		} else if (!spatialRef.equals(other.spatialRef))
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}

	/**
	 * Retrieves the features.
	 * @return List<Graphic> The graphic list.
	 */
	public List<Graphic> getFeatures() {
		return mFeatures;
	}

	/**
	 * Retrieves the spatial reference.
	 * @return SpatialReference The spatial reference.
	 */
	public SpatialReference getSpatialReference() {
		return spatialRef;
	}
	
	/**
	 * Retrieves the feature URL.
	 * @return String The URL.
	 */
	public String getURL() {
		return url;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((doNotLocateOnRestrictedElements == null) ? 0 : doNotLocateOnRestrictedElements.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (hasZ ? 1231 : 1237);
		result = prime * result + ((mFeatures == null) ? 0 : mFeatures.hashCode());
		result = prime * result + ((spatialRef == null) ? 0 : spatialRef.hashCode());
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		return result;
	}

	/**
	 * Retrieves compressed request parameter. Defines whether the list of stops is sent as
	 * a simple string instead of as JSON.
	 * @return boolean true or false, depending on the status of the compressed request parameter.
	 */
	public boolean isCompressedRequest() {
		return compressedRequest;
	}

	/**
	 * Retrieves the status of the "doNotLocateOnRestrictedElements" parameter. If this parameter
	 * is set to true, stops are not to be located on restricted elements.
	 * @return Boolean true or false, depending on the status of the 
	 * "doNotLocateOnRestrictedElements" parameter, or null if it is not set.
	 */
	public Boolean isDoNotLocateOnRestrictedElements() {
		return doNotLocateOnRestrictedElements;
	}

	/**
	 * Retrieves the status of the HasZ flag for this NA features.
	 * @return boolean true or false, depending on the Z value.
	 */
	public boolean isHasZ() {
		return hasZ;
	}

	/**
	 * Defines whether the list of stops is sent as a simple string instead of as JSON.
	 * @param compressedRequest boolean true or false that enables or disables request
	 * compression. If set to <code>true</code>, the points are written as a plain
	 * "x,y[,z];..." string.
	 */
	public void setCompressedRequest(boolean compressedRequest) {
		this.compressedRequest = compressedRequest;
	}

	/**
	 * Sets the "doNotLocateOnRestrictedElements" parameter. If this parameter is set to true,
	 * stops are not to be located on restricted elements.
	 * @param doNotLocateOnRestrictedElements Boolean If set to true,
	 * stops are not located on restricted elements.
	 */
	public void setDoNotLocateOnRestrictedElements(
			Boolean doNotLocateOnRestrictedElements) {
		this.doNotLocateOnRestrictedElements = doNotLocateOnRestrictedElements;
	}

	/**
	 * Sets the features.
	 * @param features Graphic[] The array of graphics set to this feature.
	 */
	public void setFeatures(Graphic[] features) {
		// Replaces the current contents. A null array leaves the list empty.
		if(mFeatures == null) {
			mFeatures = new ArrayList<Graphic>();
		} else {
			mFeatures.clear();
		}
		addFeatures(features);
	}
	
	/**
	 * Sets the features.
	 * @param features StopGraphic[] The array of stop graphics set to this feature.
	 */
	public void setFeatures(StopGraphic[] features) {
		setFeatures((Graphic[])features);
	}
	
	/**
	 * Sets the Z-value of this feature.
	 * @param hasZ boolean A Boolean indicator whether this feature has a Z-value. 
	 */
	public void setHasZ(boolean hasZ) {
		this.hasZ = hasZ;
	}

	/**
	 * Sets the spatial reference of this NA feature. A null value is ignored.
	 * @param spatialRef SpatialReference The Spatial Reference of the NA feature.
	 */
	public void setSpatialReference(SpatialReference spatialRef) {
		if(spatialRef != null)
			this.spatialRef = spatialRef;
	}

	/**
	 * Sets the URL of this NA features.
	 * @param url String The URL.
	 */
	public void setURL(String url) {
		this.url = url;
	}

	@Override
	public String toJson() throws IOException {
		String json = null;
		
		// Every feature geometry must be a Point, or the cast throws ClassCastException. url is
		// ignored in this mode. Example: points (1.5, 2) and (3, 4) without Z give
		// "1.5,2.0;3.0,4.0". No features give "".
		if(compressedRequest) {
			StringBuilder str = new StringBuilder();
			
			if(mFeatures != null) {
				for(Graphic g : mFeatures) {
					Point p = (Point) g.getGeometry();
					str.append(p.getX());
					str.append(",");
					str.append(p.getY());
					
					if(hasZ) {
						str.append(",");
						str.append(p.getZ());
					}
					str.append(";");
				}
			}
			
			// remove last separation constant
			if(str.length() > 0) {
				str.deleteCharAt(str.length()-1);
			}
			
			json = str.toString();
		} else {
			StringWriter writer = new StringWriter();
			JsonGenerator json_writer = GeometryJsonUtils.createGenerator(writer);
			json_writer.writeStartObject();
			json_writer.writeStringField("type", "features");
			// A non-empty url takes precedence, and then hasZ and the features are not written. An
			// empty url counts as no url.
			if(url != null && url.length() > 0) {
				json_writer.writeStringField("url", url);
			} else {
				// hasZ is passed as the text "true" or "false".
				json_writer.writeStringField("hasZ", Boolean.toString(hasZ));
				
				if(mFeatures != null && mFeatures.size() > 0) {
					json_writer.writeArrayFieldStart("features");
					for(Graphic handle : mFeatures) {
						// spatialRef may be null here.
						json_writer.writeRawValue(GeometryJsonUtils.graphicToJson(handle, spatialRef));
					}
					json_writer.writeEndArray();
				} else {
					// Having neither a url nor any feature is rejected only here, when the JSON is
					// built.
					throw new IllegalArgumentException("Must specify a url or at least one feature");
				}
			}
			
			if(doNotLocateOnRestrictedElements != null) {
				json_writer.writeStringField("doNotLocateOnRestrictedElements", doNotLocateOnRestrictedElements.toString());
			}
			
			json_writer.writeEndObject();
			json_writer.close();
			
			json = writer.toString();
		}
		
		return json;
	}
}
