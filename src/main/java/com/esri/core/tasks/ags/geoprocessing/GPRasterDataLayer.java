package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * GPRasterDataLayer is a sub type of GPParameter. GPRasterDataLayer represents
 * a raster data layer. Thus the class holds both: the data source of the layer
 * and cartographic information of the layer.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class GPRasterDataLayer extends GPParameter {
	private static final long serialVersionUID = 1L;
	/**
	 * mapImage holds the cartographic part. gpRasterData holds url and format; the first setter or
	 * parsed field that needs it creates it, so it stays null when neither is given.
	 */
	private GPMapImage mapImage = null;
	private GPRasterData gpRasterData = null;

	/**
	 * Creates a GPRasterDataLayer object.
	 */
	public GPRasterDataLayer() {
		// Delegates with an empty parameter name, so dataType is still set.
		this("");
	}

	/**
	 * Creates a GPRasterDataLayer object of a certain parameter name.
	 * 
	 * @param paramName
	 *            the name of the parameter.
	 */
	public GPRasterDataLayer(String paramName) {
		super();
		this.setParamName(paramName);
		this.dataType = "GPRasterDataLayer";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPRasterDataLayer other = (GPRasterDataLayer) obj;
		if (gpRasterData == null) {
			if (other.gpRasterData != null)
				return false;
		} else if (!gpRasterData.equals(other.gpRasterData))
			return false;
		if (mapImage == null) {
			if (other.mapImage != null)
				return false;
		} else if (!mapImage.equals(other.mapImage))
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser jp) throws MalformedURLException, IOException {
		if (!GeometryJsonUtils.isStartObject(jp)) {
			throw new EsriServiceException(
					"Unable to parse the Response for this GPRasterDataLayer.");
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String field = jp.getCurrentName();
			jp.nextToken();
			// An existing GPMapImage is filled in place rather than replaced.
			if ("mapImage".equals(field)) {
				if (mapImage == null) {
					mapImage = new GPMapImage();
				}
				mapImage.fromJson(jp);
			} else if ("url".equals(field)) {
				if (gpRasterData == null) {
					// The inner raster data takes the layer's parameter name as it is at creation
					// time.
					gpRasterData = new GPRasterData(getParamName());
				}
				// setUrl leaves the url unchanged when the text is not a valid URL, so a bad url
				// does not stop the parse.
				gpRasterData.setUrl(jp.getText());
			} else if ("format".equals(field)) {
				if (gpRasterData == null) {
					gpRasterData = new GPRasterData(getParamName());
				}
				gpRasterData.setFormat(jp.getText());
			} else {
				jp.skipChildren();
			}
		}
	}

	@Override
	public String generateValueParams() throws IOException {
		// Once url or format is set, only the inner raster data is sent and mapImage is left out.
		// Otherwise the layer itself is serialized, and the NON_NULL annotation omits its null
		// fields.
		if (gpRasterData != null) {
			return GeometryJsonUtils.toJson(gpRasterData);
		} else {
			return GeometryJsonUtils.toJson(this);
		}
	}

	/**
	 * Gets the GPRasterDataLayer's format.
	 * 
	 * @return a String that represents the GPRasterDataLayer's format.
	 */
	@JsonIgnore
	public String getFormat() {
		// Returns null while no url or format has been set.
		return gpRasterData == null ? null : gpRasterData.getFormat();
	}

	/**
	 * Gets the map image of the GPRasterDataLayer.
	 * 
	 * @return the map image of the GPRasterDataLayer.
	 */
	public GPMapImage getMapImage() {
		return mapImage;
	}

	/**
	 * Gets the server location of the GPRasterDataLayer's raster dataset.
	 * 
	 * @return the server location of the GPRasterDataLayer's raster dataset.
	 */
	@JsonIgnore
	public URL getRasterDataUrl() {
		// Returns null while no url or format has been set.
		return gpRasterData == null ? null : gpRasterData.getUrl();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same two fields that equals compares.
		result = prime * result
				+ ((gpRasterData == null) ? 0 : gpRasterData.hashCode());
		result = prime * result
				+ ((mapImage == null) ? 0 : mapImage.hashCode());
		return result;
	}

	/**
	 * Sets the format of the GPRasterData.
	 * 
	 * @param format
	 *            the format of the GPRasterData.
	 */
	@JsonIgnore
	public void setFormat(String format) {
		if (gpRasterData == null) {
			gpRasterData = new GPRasterData(getParamName());
		}
		gpRasterData.setFormat(format);
	}

	/**
	 * Sets the map image of the GPRasterData.
	 * 
	 * @param mapImage
	 *            the map image of the GPRasterData.
	 */
	public void setMapImage(GPMapImage mapImage) {
		this.mapImage = mapImage;
	}

	/**
	 * Sets the URL of the GPRasterData.
	 * 
	 * @param rasterDataUrl
	 *            the URL of the GPRasterData.
	 */
	@JsonIgnore
	public void setRasterDataUrl(String rasterDataUrl) {
		if (gpRasterData == null) {
			gpRasterData = new GPRasterData(getParamName());
		}
		gpRasterData.setUrl(rasterDataUrl);
	}

}
