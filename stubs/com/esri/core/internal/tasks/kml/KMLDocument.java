// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.kml.KMLDocument: what a converted
// KML document holds: its folders and, per geometry type, the graphic id of each feature id.
package com.esri.core.internal.tasks.kml;

import com.esri.core.geometry.Geometry;
import com.esri.core.internal.value.KMLFolderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KMLDocument {

	final List<KMLFolderInfo> folders = new ArrayList<KMLFolderInfo>();
	final Map<Geometry.Type, Map<Integer, Integer>> graphicIds = new HashMap<Geometry.Type, Map<Integer, Integer>>();

	public List<KMLFolderInfo> getFolders() {
		return folders;
	}

	/** Feature id to graphic id, per geometry type of the feature layers made for the document. */
	public Map<Geometry.Type, Map<Integer, Integer>> getGraphicIds() {
		return graphicIds;
	}
}
