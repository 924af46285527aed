package com.esri.android.map.bing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.bing.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Represents the information returned by a Bing Maps service.
 */
public class BingMapsResult implements Result, Serializable {

	private static final long serialVersionUID = 1L;

	private String imageUrl;

	/**
	 * Defaults to an empty array rather than null, so a response without subdomains yields length
	 * 0 and BingMapsLayer.getTile then throws.
	 */
	private String[] imageUrlSubdomains = new String[0];

	/**
	 * Fields absent from the response keep their defaults: 0 for the numbers and null for the
	 * strings.
	 */
	private int imageWidth;
	private int imageHeight;

	private String vintageEnd;

	private String vintageStart;
	private int zoomMin;
	private int zoomMax;

	@Override
	public void fromJson(JsonParser parser, int i) throws IOException {

		// Parsing must begin at an object start. Otherwise the response is rejected before any
		// field is read.
		if (!GeometryJsonUtils.isStartObject(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		// Each pass handles one field name and its value, so a repeated key overwrites the earlier
		// value.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			final String fieldName = parser.getCurrentName();
			parser.nextToken();

			if ("imageUrl".equals(fieldName)) {
				this.imageUrl = parser.getText();
			} else if ("imageUrlSubdomains".equals(fieldName)) {
				// Subdomains are collected in order until the array ends. An empty array leaves a
				// zero-length result.
				List<String> subdomains = new ArrayList<String>();
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					subdomains.add(parser.getText());
				}
				this.imageUrlSubdomains = subdomains.toArray(new String[0]);
			} else if ("imageWidth".equals(fieldName)) {
				this.imageWidth = parser.getIntValue();
			} else if ("imageHeight".equals(fieldName)) {
				this.imageHeight = parser.getIntValue();
			} else if ("vintageStart".equals(fieldName)) {
				this.vintageStart = parser.getText();
			} else if ("vintageEnd".equals(fieldName)) {
				this.vintageEnd = parser.getText();
			} else if ("zoomMin".equals(fieldName)) {
				this.zoomMin = parser.getIntValue();
			} else if ("zoomMax".equals(fieldName)) {
				this.zoomMax = parser.getIntValue();
			} else {
				// Fields with any other name are not stored.
				parser.skipChildren();
			}
		}
	}

	/**
	 * Returns the height of the image.
	 * 
	 * @return the height of the image.
	 */
	public int getImageHeight() {
		return imageHeight;
	}

	/**
	 * Returns the element of a Bing Maps response.
	 * 
	 * @return the imageUrl element.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Returns the element of a Bing Maps response.
	 * 
	 * @return the imageUrlSubdomains element.
	 */
	public String[] getImageUrlSubdomains() {
		// Returns the stored array itself, so changes made by callers show up in later calls.
		return imageUrlSubdomains;
	}

	/**
	 * Returns the width of the image.
	 * 
	 * @return the width of the image.
	 */
	public int getImageWidth() {
		return imageWidth;
	}

	/**
	 * Returns the end of the imagery vintage.
	 * 
	 * @return the end date of the basemap vintage.
	 */
	public String getVintageEnd() {
		return vintageEnd;
	}

	/**
	 * Returns the start of the imagery vintage.
	 * 
	 * @return the imagery basemap vintage.
	 */
	public String getVintageStart() {
		return vintageStart;
	}

	/**
	 * Returns the maximum zoom level supported by the Bing Maps basemap tile provider.
	 * 
	 * @return the maximum zoom level.
	 */
	public int getZoomMax() {
		return zoomMax;
	}

	/**
	 * Returns the minimum zoom level supported by the Bing Maps basemap tile provider.
	 * 
	 * @return the minimum zoom level.
	 */
	public int getZoomMin() {
		return zoomMin;
	}

	/**
	 * Returns a string containing a concise, human-readable description of this object.
	 * 
	 * @return a printable representation of this object.
	 */
	@Override
	public String toString() {
		return "BingMapsResult [imageUrl="
				+ imageUrl
				+ ", imageUrlSubdomains="
				+ Arrays.toString(imageUrlSubdomains)
				+ ", imageWidth="
				+ imageWidth
				+ ", imageHeight="
				+ imageHeight
				+ ", vintageEnd="
				+ vintageEnd
				+ ", vintageStart="
				+ vintageStart
				+ ", zoomMin="
				+ zoomMin
				+ ", zoomMax=" + zoomMax + "]";
	}

}
