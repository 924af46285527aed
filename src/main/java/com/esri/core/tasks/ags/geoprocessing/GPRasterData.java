package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * GPRasterData is a sub type of GPParameter that represents raster data.
 */
public class GPRasterData extends GPParameter {
	private static final long serialVersionUID = 1L;

	private String format;
	private URL url;

	/**
	 * Creates a GPRasterData object.
	 */
	public GPRasterData() {
		// Delegates with an empty parameter name, so dataType is still set to "GPRasterData".
		this("");
	}

	/**
	 * Creates a GPRasterData object of a certain parameter name.
	 * 
	 * @param paramName
	 *            the name of the parameter.
	 */
	public GPRasterData(String paramName) {
		super();
		this.setParamName(paramName);
		// dataType is fixed per class and names the subtype; it does not come from the constructor
		// argument.
		this.dataType = "GPRasterData";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact class. Only format and url are compared; the parameter name is not.
		if (getClass() != obj.getClass())
			return false;
		GPRasterData other = (GPRasterData) obj;
		if (format == null) {
			if (other.format != null)
				return false;
		} else if (!format.equals(other.format))
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser jp) throws MalformedURLException, IOException {
		// The parser must sit on the opening brace of the value object, or a service exception is
		// thrown.
		if (!GeometryJsonUtils.isStartObject(jp)) {
			throw new EsriServiceException(
					"Unable to parse the Response for this GPRasterData.");
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String field = jp.getCurrentName();
			// Moves from the field name to its value. Unknown fields are skipped whole, including
			// nested objects or arrays.
			jp.nextToken();
			if ("url".equals(field)) {
				// A malformed url string propagates as MalformedURLException here. setUrl instead
				// leaves url unchanged.
				url = new URL(jp.getText());
			} else if ("format".equals(field)) {
				format = jp.getText();
			} else {
				jp.skipChildren();
			}
		}
	}

	@Override
	public String generateValueParams() throws IOException {
		return GeometryJsonUtils.toJson(this);
	}

	/**
	 * Gets the GPRasterData's format.
	 * 
	 * @return a String that represents the GPRasterData's format.
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Gets the URL of the GPRasterData.
	 * 
	 * @return the URL of the GPRasterData.
	 */
	public URL getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same two fields that equals compares, so equal objects get equal hashes.
		result = prime * result + ((format == null) ? 0 : format.hashCode());
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		return result;
	}

	/**
	 * Sets the format of the GPRasterData.
	 * 
	 * @param format
	 *            the format of the GPRasterData.
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * Sets the URL of the GPRasterData.
	 * 
	 * @param url
	 *            the URL of the GPRasterData.
	 */
	public void setUrl(String url) {
		try {
			this.url = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

}
