package com.esri.android.map.ogc.kml;

import android.util.Log;

import com.esri.android.map.Layer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.internal.map.KmlLayerInternal;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.TimeAwareLayer;
import com.esri.core.map.TimeExtent;
import com.esri.core.map.TimeInfo;
import com.esri.core.map.ogc.kml.KmlNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A layer that displays KML content loaded from a local file or an http url.
 */
public class KmlLayer extends Layer implements TimeAwareLayer { 
	/**
	 * Stays null until create() runs. Every public accessor checks it first and returns null,
	 * false or an empty result instead.
	 */
	private KmlLayerInternal mLayerJNI;

	private TimeExtent timeInterval;

	/**
	 * True when the source path starts with "http". For those sources, INITIALIZED is reported
	 * later from updateSpatialReferenceStatus, not from initLayer.
	 */
	private boolean url = false;
	private KmlNodeEventListener mNodeEventListener;

	/**
	 * Upper bound passed to every point search in getKmlNodes, so at most 5 nodes come back per
	 * query.
	 */
	private static int MAX_NODES = 5;

	@SuppressWarnings("unused")
	private void dispatchNodeEvent(String event, com.esri.core.map.ogc.kml.KmlNode node) {
		if(mNodeEventListener != null){
			if (Event.BEGIN_NODE_AUTO_REFRESH.toString().equalsIgnoreCase(event)) {
				mNodeEventListener.onNodeBeginRefresh(node);
			} else if (Event.END_NODE_AUTO_REFRESH.toString().equalsIgnoreCase(event)) {
				mNodeEventListener.onNodeEndRefresh(node);
			}
		}	
	}

	/**
	 * The labels, not the constant names, are what dispatchNodeEvent compares against. Changing a
	 * label silences the matching listener callback.
	 */
	enum Event {
		END_NODE_AUTO_REFRESH("node_auto_refreshed"),
		BEGIN_NODE_AUTO_REFRESH("begin_node_auto_refresh");

		private String label;

		Event(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * Construct a KML layer given the url to a KML file. KML may be provided in
	 * the form of a file path or http url
	 * 
	 * @param url
	 *            to the KML file
	 * @see #KmlLayer(String, UserCredentials)
	 */
	public KmlLayer(String url) {
		this(url, null);
	}

	/**
	 * Construct a KML layer given the url or file path of a KML file and user
	 * credentials used for authentication.
	 * 
	 * @param url
	 *            to KML file
	 * @param credentials
	 *            {@link UserCredentials}
	 */
	public KmlLayer(String url, UserCredentials credentials) {
		// Credentials and url must be stored before initLayer, which reads both.
		this.credentials = credentials;
		setUrl(url);
		initLayer();
	}

	@Override
	public void recycle() {
		super.recycle();
	}

	/**
	 * Returns the current time interval associated with the KML layer. This
	 * represents the 'window' of time that is used for filtering time aware
	 * data.
	 * 
	 * @see #getTimeInfo()
	 * @see #setTimeInterval(TimeExtent)
	 */
	public TimeExtent getTimeInterval() {
		return this.timeInterval;
	}

	/**
	 * Returns TimeInfo that describes how time data is stored in the KML
	 * layer.
	 * 
	 * @see #getTimeExtent()
	 */
	public TimeInfo getTimeInfo() {
		if (mLayerJNI != null)
			try {
				return mLayerJNI.getTimeInfo();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		return null;
	}

	/**
	 * Returns the time interval this KmlLayer spans. This information may be
	 * used to configure a time slider to optionally take control of setting the
	 * time interval over which data is displayed.
	 * 
	 * @see #getTimeInfo()
	 * 
	 * @return TimeExtent
	 */
	public TimeExtent getTimeExtent() {
		if (mLayerJNI != null)
			try {
				return mLayerJNI.getTimeExtent();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		return null;
	}

	/**
	 * Returns a list of KmlNodes. These nodes represent the root of the KML
	 * document. This allows the ability to discover the internal KML document.
	 * 
	 * @return list of KmlNode
	 */
	public List<KmlNode> getRootNodes() {
		// Always returns a non-null list, empty when the layer has no internal object.
		List<KmlNode> nodes = new ArrayList<KmlNode>();
		try {
			if (mLayerJNI != null) {
				int count = mLayerJNI.getRootNodeCount();

				for (int i = 0; i < count; i++) {
					KmlNode kmlNode = mLayerJNI.getRootNode(i);
					nodes.add(kmlNode);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return (List<KmlNode>) nodes;
	}

	protected void initLayer() {		
		// Builds the internal object on first use only, so calling initLayer again reuses it.
		if (mLayerJNI == null) {
			nativeHandle = create();
		}

		String urlTemp = getUrl();

		boolean isPathValid = false;
		if (urlTemp != null) {
			url = urlTemp.toLowerCase(Locale.ENGLISH).startsWith("http");
			if (url) {
				isPathValid = true;
			} else {
				File file = new File(urlTemp);
				// A local path must name an existing regular file; a directory or a missing file
				// fails here without touching the internal object.
				if (file.exists() && file.isFile()) {
					isPathValid = true;
				}
			}
		}
		if (isPathValid) {
			try {
				if(mLayerJNI.open(urlTemp, this.credentials)) {
					nativeHandle = mLayerJNI.getHandle();
					setFullExtent(getFullExtent());

					// Remote sources stay uninitialized here and wait for a non-negative spatial
					// reference status.
					if(!url){
						changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
					}
				} else {
					Log.e("ArcGIS", "invalid path: " + urlTemp);
					changeStatus(OnStatusChangedListener.STATUS.fromInt(-1008));
				}
			} catch (Exception e) {
				Log.e("ArcGIS", "url =" + urlTemp, e);
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1008));
			}
		} else {
			Log.e("ArcGIS", "invalid path: " + urlTemp);
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1008));
		}
	}/* protected void initLayer() */

	protected long create() {
		if (mLayerJNI == null) {
			// The forwarders let the internal object call back into this layer without
			// implementing its callback interfaces on the public class.
			mLayerJNI = new KmlLayerInternal(new SpatialReferenceForwarder(this));
			mLayerJNI.setNodeEventListener(new KmlNodeRefreshForwarder(this));
		}
		return mLayerJNI.getHandle();					
	}

	/**
	 * Set the time interval to be used to filter displayed data. This allows
	 * application code to directly control displayed data.
	 * 
	 * @param interval
	 *            TimeExtent of time data is displayed
	 * @see #setTimeInterval(TimeExtent)
	 */
	public void setTimeInterval(TimeExtent interval) {
		// A null interval is ignored. The previous interval stays in effect, and getTimeInterval
		// keeps returning it.
		if (mLayerJNI != null && interval != null) {
			this.timeInterval = interval;
			mLayerJNI.setTimeInterval(this.timeInterval);
		}
	}

	/**
	 * Returns KmlNode array at the given point. The boolean flag is set to true which
	 * will highlight the other nodes in the same level.
	 * 
	 * @param x
	 *            The X coordinate
	 * @param y
	 *            The Y coordinate
	 * @param tolerance
	 *            The tolerance around selection point to search for the KML
	 *            node that is close to the point.
	 * @return KmlNode array
	 */
	public KmlNode[] getKmlNodes(double x, double y, int tolerance) {
		return getKmlNodes(x, y, tolerance, true);
	}

	/**
	 * Returns KmlNode array at the given point. <i>highlight</i> flag highlights other
	 * nodes in the same level of this selected node if set to ture.
	 * 
	 * @param x
	 *            The X coordinate
	 * @param y
	 *            The Y coordinate
	 * @param tolerance
	 *            The tolerance around selection point to search for the KML
	 *            node that is close to the point.
	 * @param highlight
	 *            The flag to highlight the other items in the same level of the
	 *            selected node.
	 * @return KmlNode array
	 */
	public KmlNode[] getKmlNodes(double x, double y, int tolerance, boolean highlight) {
		try {
			List<KmlNode> nodes = new ArrayList<KmlNode>();
			// The call with false always precedes the search. The call with true runs only when
			// the search found something and highlight is set.
			mLayerJNI.setHighlightFound(false);
			// Search for at most MAX_NODES nodes.
			int count = mLayerJNI.findNodes(x, y, tolerance, MAX_NODES);

			if (count > 0) {
				for (int i = 0; i < count; i++) {
					KmlNode kmlNode = mLayerJNI.getFoundNode(i);
					// Null entries are skipped, so the array can be shorter than the reported
					// count.
					if(kmlNode != null){
						nodes.add(kmlNode);
					}					
				}
				if (highlight) {
					mLayerJNI.setHighlightFound(true);
				}
			}

			return nodes.toArray(new KmlNode[0]);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Clear highlighted KmlNodes. An individual kml node can be highlighted
	 * with a call to setSelectedNode(KmlNode node, boolean selected);
	 * 
	 * @see #setSelectedNode(KmlNode, boolean)
	 */
	public void clearHighlightedNodes() {
		if (mLayerJNI != null)
			mLayerJNI.clearHighlightedNodes();
	}

	/**
	 * Sets selected state this node. selected defines the behaviour for
	 * highlighting a kml node.
	 * 
	 * @param node
	 *            KmlNode to be selected
	 * @param selected
	 *            flag for button state: determines tollgle state
	 * @see #setSelectedNodes(KmlNode[], boolean)
	 * @see #getKmlNodes(double, double, int)
	 */
	public void setSelectedNode(KmlNode node, boolean selected) {
		if (node != null && mLayerJNI != null) {
			mLayerJNI.setNodeSelected(node, selected);
		}
	}

	/**
	 * Sets selected state this list of node. selected defines the behaviour for
	 * highlighting kml nodes.
	 * 
	 * @param nodes
	 *            KmlNode array to be selected
	 * @param selected
	 *            flag for button state: determines tollgle state
	 * @see #setSelectedNode(KmlNode, boolean)
	 * @see #getKmlNodes(double, double, int)
	 */
	public void setSelectedNodes(KmlNode[] nodes, boolean selected) {
		if (nodes != null && nodes.length > 0) {
			for (KmlNode node : nodes) {
				setSelectedNode(node, selected);
			}
		}
	}

	/**
	 * Determines if the KmlLayer is time aware. If it is time aware then the
	 * Kml document can extract time spans/instants and use this information to
	 * filter displayed data over time. See {@link #getTimeExtent()} and
	 * {@link #getTimeInterval()} for more information.
	 * 
	 * @return true if the layer is time aware. Otherwise, false.
	 * @see #getTimeInfo()
	 */
	public boolean isTimeAware() {
		if (mLayerJNI != null) {
			return mLayerJNI.isTimeAware();
		}
		return false;
	}

	/**
	 * Set the node event listener
	 * 
	 * @param listener
	 *            KmLNodeEventListener
	 */
	public void setKmlNodeEventListener(KmlNodeEventListener listener) {
		// Ignored before the internal object exists. Passing null clears the listener.
		if(mLayerJNI != null){
			mNodeEventListener = listener;
		}
	}

	static class SpatialReferenceForwarder implements KmlLayerInternal.SpatialReferenceCallback {
		final KmlLayer layer;

		SpatialReferenceForwarder(KmlLayer layer) {
			this.layer = layer;
		}

		@Override
		public void updateSpatialReferenceStatus(int status, Object spatialrefObj) {			
			layer.updateSpatialReferenceStatus(status, spatialrefObj);
		}
	}

	static class KmlNodeRefreshForwarder implements KmlLayerInternal.KmlNodeEventListener {
		final KmlLayer layer;

		KmlNodeRefreshForwarder(KmlLayer layer) {
			this.layer = layer;
		}

		@Override
		public void onNodeRefresh(String refreshEvent, com.esri.core.map.ogc.kml.KmlNode node) {
			layer.dispatchNodeEvent(refreshEvent, node);
		}
	}

	/**
	 * Listener to be notified when a KMLNode is refreshed.
	 * 
	 */
	public interface KmlNodeEventListener {
		/**
		 * A kml node has started refreshing.
		 * 
		 * @param node
		 *            KmlNode
		 */
		public void onNodeBeginRefresh(KmlNode node);

		/**
		 * A kml node has ended refreshing.
		 * 
		 * @param node
		 *            KmlNode
		 */
		public void onNodeEndRefresh(KmlNode node);
	}

	protected void updateSpatialReferenceStatus(int status, Object spatialrefObj) {
		if(url) {
			if(status >= 0) {
				changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);			
				super.updateSpatialReferenceStatus(status);
			} else {
				// A security failure is reported with the exception's own code as the status; any
				// other failure becomes INITIALIZATION_FAILED.
				if(spatialrefObj instanceof EsriSecurityException) {
					EsriSecurityException securityException = (EsriSecurityException) spatialrefObj;						
					
					changeStatus(OnStatusChangedListener.STATUS.fromInt(securityException.getCode()));
				} else {
					changeStatus(OnStatusChangedListener.STATUS.INITIALIZATION_FAILED);
				}
			}
		} else {
			super.updateSpatialReferenceStatus(status);
		}
	}
}
