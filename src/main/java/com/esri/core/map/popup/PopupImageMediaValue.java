/*
 * Image media value for a pop-up: it holds a source URL, a link URL and a scale flag, and reports
 * IMAGE as its type. equals and hashCode use the same three fields, so equal objects hash alike.
 */
package com.esri.core.map.popup;

/**
 * Pop-up image media value.
 * 
 */
public class PopupImageMediaValue extends PopupMediaValue {

	String sourceURL;
	/**
	 * Images scale unless told otherwise.
	 */
	boolean scaleImage = true;
	String linkURL;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because this compares exact classes, an instance of a subclass never equals an instance
		// of this class.
		if (getClass() != obj.getClass())
			return false;
		PopupImageMediaValue other = (PopupImageMediaValue) obj;
		if (linkURL == null) {
			if (other.linkURL != null)
				return false;
		} else if (!linkURL.equals(other.linkURL))
			return false;
		if (scaleImage != other.scaleImage)
			return false;
		if (sourceURL == null) {
			if (other.sourceURL != null)
				return false;
		} else if (!sourceURL.equals(other.sourceURL))
			return false;
		return true;
	}

	public String getLinkURL() {
		return linkURL;
	}

	/**
	 * The URL to the image.
	 * 
	 * @return
	 */
	public String getSourceURL() {
		return sourceURL;
	}

	@Override
	public VALUE_TYPE getType() {
		return VALUE_TYPE.IMAGE;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((linkURL == null) ? 0 : linkURL.hashCode());
		// Uses the same 1231/1237 values as Boolean.hashCode. With both URLs null and scaleImage
		// true, the result is 31 * (31 * 31 + 1231) = 67952.
		result = prime * result + (scaleImage ? 1231 : 1237);
		result = prime * result
				+ ((sourceURL == null) ? 0 : sourceURL.hashCode());
		return result;
	}

	/**
	 * specify whether the image should scale.
	 * 
	 * @return
	 */
	public boolean isScaleImage() {
		return scaleImage;
	}

	/**
	 * Link URL
	 * 
	 * @param linkURL
	 */
	public void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
	}

	/**
	 * Specifies whether the image should scale.
	 * 
	 * @param scaleImage
	 */
	public void setScaleImage(boolean scaleImage) {
		this.scaleImage = scaleImage;
	}

	/**
	 * The URL to the image.
	 * 
	 * @param sourceURL
	 */
	public void setSourceURL(String sourceURL) {
		this.sourceURL = sourceURL;
	}

	@Override
	public String toString() {
		// scaleImage is left out of this text.
		return "PopupImageMediaValue [Source URL=" + sourceURL + ", Link URL="
				+ linkURL + "]";
	}
}
