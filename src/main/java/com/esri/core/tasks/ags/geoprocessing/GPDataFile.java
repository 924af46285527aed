package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Allow user to handle parameter types GPDataFile while working with
 * {@link com.esri.core.tasks.ags.geoprocessing.GPExecuteTask GPExecuteTask}.
 */

public class GPDataFile extends GPParameter {

	private static final long serialVersionUID = 1L;
	private URL url;

	/**
	 * Constructs a new GPDataFile instance with empty name string.
	 */
	public GPDataFile() {
		this("");
	}
	
	/**
	 * @param paramName A string containing the name of this parameter.
	 */
	public GPDataFile(String paramName) {
		setParamName(paramName);
		dataType = "GPDataFile";
	}

	/**
	 * Equality and hashing use only the URL; the parameter name is not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPDataFile other = (GPDataFile) obj;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser jsonParser) throws MalformedURLException, IOException {
		// The response must be a JSON object, otherwise an EsriServiceException is thrown.
		if (!GeometryJsonUtils.isStartObject(jsonParser)) {
			throw new EsriServiceException(
					"Unable to parse the Response for thie GPDataFile.");
		}
		// Each pass handles one field. Only "url" is stored, and other fields are ignored. A
		// malformed url string ends the parse with MalformedURLException.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String sb = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("url".equals(sb)) {
				url = new URL(jsonParser.getText());
			} else {
				jsonParser.skipChildren();
			}
		}
	}

	@Override
	public String generateValueParams() throws IOException {
		return GeometryJsonUtils.toJson(this);
	}

	/**
	 * Getter returns the value property.
	 */
	public URL getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		return result;
	}

	/**
	 * Setter sets the value property.
	 */
	public void setUrl(String urlString) {
		// A malformed string keeps the previous url and does not throw to the caller.
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

}
