// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wmts.WmtsCapabilitiesParser:
// fetches a WMTS capabilities document and reads it into a WMTSServiceInfo. The service
// description, the layers and the tile matrix sets read their own elements (OwsItem).
package com.esri.core.internal.tasks.xml.wmts;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.io.UserCredentials;
import com.esri.core.ogc.OwsItem;
import com.esri.core.ogc.wmts.WMTSLayerInfo;
import com.esri.core.ogc.wmts.WMTSServiceInfo;
import com.esri.core.ogc.wmts.WMTSServiceMode;
import com.esri.core.ogc.wmts.WMTSTileMatrixSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WmtsCapabilitiesParser {

	private final WmtsParserConfig config;
	private final String url;
	private final UserCredentials credentials;

	public WmtsCapabilitiesParser(WmtsParserConfig config, String url, UserCredentials credentials) {
		this.config = config == null ? new WmtsParserConfig() : config;
		this.url = url;
		this.credentials = credentials;
	}

	public WMTSServiceInfo parse() throws IOException, ParserConfigurationException, SAXException {
		String target = url;
		Map<String, String> params = null;
		if (config.getMode() == WMTSServiceMode.KVP) {
			params = new HashMap<String, String>();
			params.put("SERVICE", "WMTS");
			params.put("REQUEST", "GetCapabilities");
			params.put("VERSION", "1.0.0");
		} else if (!url.toLowerCase().endsWith(".xml")) {
			target = url + (url.endsWith("/") ? "" : "/") + "1.0.0/WMTSCapabilities.xml";
		}
		InputStream in = ServiceRequest.fetchStreamWithoutRange(target, params, AuthContext.create(url, credentials));
		if (in == null) {
			throw new IOException("No capabilities at " + target);
		}
		Handler handler = new Handler();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, handler);
		} finally {
			in.close();
		}
		return handler.info;
	}

	/** Routes the document's elements to the item (layer, tile matrix set) being read. */
	private static final class Handler extends DefaultHandler {
		final WMTSServiceInfo info = new WMTSServiceInfo();
		private final List<String> path = new ArrayList<String>();
		private OwsItem item;
		private int itemDepth;
		private final StringBuilder text = new StringBuilder();

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			String name = localName != null && localName.length() > 0 ? localName : qName;
			path.add(name);
			text.setLength(0);
			if (item != null) {
				item.startElement(name, attributes);
				return;
			}
			String parent = path.size() > 1 ? path.get(path.size() - 2) : "";
			if ("Capabilities".equals(name) && attributes.getValue("version") != null) {
				info.setVersion(attributes.getValue("version"));
			} else if ("Contents".equals(parent) && "Layer".equals(name)) {
				item = new WMTSLayerInfo(info);
			} else if ("Contents".equals(parent) && "TileMatrixSet".equals(name)) {
				item = new WMTSTileMatrixSet();
			} else if ("Get".equals(name) && path.contains("GetTile")) {
				String href = attributes.getValue("http://www.w3.org/1999/xlink", "href");
				if (href != null) {
					info.setKVPTileRequestURL(href);
				}
			}
			if (item != null) {
				itemDepth = path.size();
				item.startElement(name, attributes);
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			if (item != null) {
				item.characters(ch, start, length);
			} else {
				text.append(ch, start, length);
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			String name = localName != null && localName.length() > 0 ? localName : qName;
			if (item != null) {
				item.endElement(name);
				if (path.size() == itemDepth) {
					if (item instanceof WMTSLayerInfo) {
						WMTSLayerInfo layer = (WMTSLayerInfo) item;
						info.addLayer(layer.getIdentifier(), layer);
					} else {
						WMTSTileMatrixSet set = (WMTSTileMatrixSet) item;
						info.addTileMatrixSet(set.getIdentifier(), set);
					}
					item = null;
				}
			} else if (path.contains("ServiceIdentification")) {
				if ("Title".equals(name)) {
					info.setTitle(text.toString().trim());
				} else if ("Abstract".equals(name)) {
					info.setAbstract(text.toString().trim());
				}
			}
			path.remove(path.size() - 1);
			text.setLength(0);
		}
	}
}
