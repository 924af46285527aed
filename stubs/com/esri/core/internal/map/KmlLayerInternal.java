// Stand-in for the ArcGIS runtime's com.esri.core.internal.map.KmlLayerInternal: the KML engine
// behind KmlLayer, reached through the stand-in native runtime (which opens no KML document, so
// KmlLayer reports its load failure). Nodes come back as the JSON KmlNode.fromJson reads.
package com.esri.core.internal.map;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.TimeExtent;
import com.esri.core.map.TimeInfo;
import com.esri.core.map.ogc.kml.KmlNode;

import java.io.IOException;
import java.util.Calendar;

import org.codehaus.jackson.JsonParser;

public class KmlLayerInternal {

	/** Told when the document's spatial reference is known (status below 0: it failed). */
	public interface SpatialReferenceCallback {
		void updateSpatialReferenceStatus(int status, Object spatialReference);
	}

	/** Told when a network link node refreshes. */
	public interface KmlNodeEventListener {
		void onNodeRefresh(String refreshEvent, KmlNode node);
	}

	private final SpatialReferenceCallback spatialReferenceCallback;
	private KmlNodeEventListener nodeEventListener;
	private final long handle;

	public KmlLayerInternal(SpatialReferenceCallback callback) {
		this.spatialReferenceCallback = callback;
		this.handle = nativeCreate();
	}

	public void setNodeEventListener(KmlNodeEventListener listener) {
		this.nodeEventListener = listener;
	}

	/** The native layer handle. */
	public long getHandle() {
		return handle;
	}

	/** Opens the KML or KMZ document at url; false when it cannot be read. */
	public boolean open(String url, UserCredentials credentials) {
		return handle != 0 && nativeOpen(handle, url, credentials == null ? null : credentials.getUserName(),
				credentials == null ? null : credentials.getPassword());
	}

	public TimeInfo getTimeInfo() throws IOException {
		String json = handle == 0 ? null : nativeGetTimeInfo(handle);
		return json == null ? null : TimeInfo.fromJson(GeometryJsonUtils.createParser(json));
	}

	public TimeExtent getTimeExtent() {
		long[] t = handle == 0 ? null : nativeGetTimeExtent(handle);
		if (t == null || t.length < 2) {
			return null;
		}
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(t[0]);
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(t[1]);
		return new TimeExtent(start, end);
	}

	public boolean isTimeAware() {
		return handle != 0 && nativeIsTimeAware(handle);
	}

	public void setTimeInterval(TimeExtent interval) {
		if (handle != 0 && interval != null && interval.getStartDate() != null && interval.getEndDate() != null) {
			nativeSetTimeInterval(handle, interval.getStartDate().getTimeInMillis(),
					interval.getEndDate().getTimeInMillis());
		}
	}

	public int getRootNodeCount() {
		return handle == 0 ? 0 : nativeGetRootNodeCount(handle);
	}

	public KmlNode getRootNode(int index) throws IOException {
		return node(handle == 0 ? null : nativeGetRootNode(handle, index));
	}

	/** Whether nodes found by findNodes are highlighted. */
	public void setHighlightFound(boolean highlight) {
		if (handle != 0) {
			nativeSetHighlightFound(handle, highlight);
		}
	}

	/** Looks for nodes near a screen point; returns how many were found. */
	public int findNodes(double x, double y, int tolerance, int max) {
		return handle == 0 ? 0 : nativeFindNodes(handle, x, y, tolerance, max);
	}

	public KmlNode getFoundNode(int index) throws IOException {
		return node(handle == 0 ? null : nativeGetFoundNode(handle, index));
	}

	public void clearHighlightedNodes() {
		if (handle != 0) {
			nativeClearHighlight(handle);
		}
	}

	public void setNodeSelected(KmlNode node, boolean selected) {
		if (handle != 0 && node != null) {
			nativeSetNodeSelected(handle, node.getHandle(), selected);
		}
	}

	/** Called from the native side with the spatial reference status. */
	void onSpatialReference(int status, Object spatialReference) {
		if (spatialReferenceCallback != null) {
			spatialReferenceCallback.updateSpatialReferenceStatus(status, spatialReference);
		}
	}

	/** Called from the native side when a node refreshes. */
	void onNodeRefresh(String event, String nodeJson) throws IOException {
		if (nodeEventListener != null) {
			nodeEventListener.onNodeRefresh(event, node(nodeJson));
		}
	}

	private static KmlNode node(String json) throws IOException {
		if (json == null) {
			return null;
		}
		JsonParser parser = GeometryJsonUtils.createParser(json);
		parser.nextToken();
		return KmlNode.fromJson(parser);
	}

	private native long nativeCreate();

	private native boolean nativeOpen(long handle, String url, String user, String password);

	private native String nativeGetTimeInfo(long handle);

	private native long[] nativeGetTimeExtent(long handle);

	private native boolean nativeIsTimeAware(long handle);

	private native void nativeSetTimeInterval(long handle, long start, long end);

	private native int nativeGetRootNodeCount(long handle);

	private native String nativeGetRootNode(long handle, int index);

	private native void nativeSetHighlightFound(long handle, boolean highlight);

	private native int nativeFindNodes(long handle, double x, double y, int tolerance, int max);

	private native String nativeGetFoundNode(long handle, int index);

	private native void nativeClearHighlight(long handle);

	private native void nativeSetNodeSelected(long handle, long node, boolean selected);
}
