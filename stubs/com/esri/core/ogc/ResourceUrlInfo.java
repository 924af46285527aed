// Stand-in for the ArcGIS runtime's com.esri.core.ogc.ResourceUrlInfo: a ResourceURL element of a
// WMTS layer (format, resourceType and the URL template with {TileMatrix} and similar fields).
package com.esri.core.ogc;

public class ResourceUrlInfo {

	private final String format;
	private final String resourceType;
	private final String template;

	public ResourceUrlInfo(String format, String resourceType, String template) {
		this.format = format;
		this.resourceType = resourceType;
		this.template = template;
	}

	public String getFormat() {
		return format;
	}

	public String getResourceType() {
		return resourceType;
	}

	public String getTemplate() {
		return template;
	}
}
