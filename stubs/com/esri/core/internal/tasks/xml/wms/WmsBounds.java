// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wms.WmsBounds: a bounding box
// of an OGC capabilities document with the CRS code it is given in, and the CRS code helpers the
// WMS and WMTS classes share (EPSG:n, urn:ogc:def:crs:EPSG::n and CRS:84 forms).
package com.esri.core.internal.tasks.xml.wms;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WmsBounds {

	public static final String WGS84_CRS = "CRS:84";
	public static final String WGS84_ALT_CRS = "EPSG:4326";
	public static final String WEB_MERCATOR_CRS = "EPSG:3857";
	public static final String WEB_MERCATOR_ALT_CRS = "EPSG:102100";
	public static final String DEFAULT_CRS = WGS84_CRS;

	private static final Pattern CODE = Pattern.compile("(?i)(?:EPSG|ESRI)[:]+(?:[\\d.]*:)?(\\d+)$");

	private String crs;
	private Envelope envelope;

	public String getCrs() {
		return crs;
	}

	public void setCrs(String crs) {
		this.crs = crs;
	}

	public String getSrs() {
		return crs;
	}

	public Envelope getEnvelope() {
		return envelope;
	}

	public void setEnvelope(Envelope envelope) {
		this.envelope = envelope;
	}

	public Envelope toEnvelope() {
		return envelope == null ? null : (Envelope) envelope.copy();
	}

	/** The well-known id a CRS code names (CRS:84 is 4326), or -1. */
	public static int getWkid(String code) {
		if (code == null) {
			return -1;
		}
		String c = code.trim();
		if (c.equalsIgnoreCase(WGS84_CRS) || c.toUpperCase().endsWith("CRS84")) {
			return 4326;
		}
		Matcher m = CODE.matcher(c);
		if (m.find()) {
			return Integer.parseInt(m.group(1));
		}
		return -1;
	}

	public static int parseWkid(String code) {
		return getWkid(code);
	}

	public static int wkidFromCrs(String code) {
		return getWkid(code);
	}

	/** The ids of the codes that name one, in order. */
	public static int[] parseWkids(Set<String> codes) {
		List<Integer> ids = new ArrayList<Integer>();
		if (codes != null) {
			for (String c : codes) {
				int id = getWkid(c);
				if (id > 0 && !ids.contains(id)) {
					ids.add(id);
				}
			}
		}
		int[] r = new int[ids.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = ids.get(i);
		}
		return r;
	}

	/**
	 * WMS 1.3.0 gives geographic EPSG codes in latitude, longitude order (CRS:84 stays
	 * longitude, latitude).
	 */
	public static boolean isAxisOrderSwapped(String version, String code) {
		if (!"1.3.0".equals(version) || code == null || code.trim().equalsIgnoreCase(WGS84_CRS)
				|| code.toUpperCase().endsWith("CRS84")) {
			return false;
		}
		int id = getWkid(code);
		return id == 4326 || id == 4490 || id == 4269 || id == 4214 || id == 4610;
	}

	public static boolean needsAxisFlip(String version, String code) {
		return isAxisOrderSwapped(version, code);
	}

	public static Envelope flipAxes(Envelope e) {
		if (e == null) {
			return null;
		}
		return new Envelope(e.getYMin(), e.getXMin(), e.getYMax(), e.getXMax());
	}

	/** The code for a spatial reference: the matching one of codes when given, else EPSG:wkid. */
	public static String getCrs(SpatialReference sr, Collection<String> codes) {
		return matchSrs(sr, codes);
	}

	public static String matchSrs(SpatialReference sr, Collection<String> codes) {
		if (sr == null) {
			return null;
		}
		int wkid = sr.getID();
		boolean webMercator = wkid == 3857 || wkid == 102100 || wkid == 102113 || wkid == 3785;
		if (codes != null) {
			for (String c : codes) {
				int id = getWkid(c);
				if (id == wkid || (webMercator && (id == 3857 || id == 102100 || id == 102113 || id == 3785))) {
					return c;
				}
			}
		}
		return wkid > 0 ? "EPSG:" + wkid : null;
	}
}
