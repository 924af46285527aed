package com.esri.core.map.ogc.kml;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * The KmlNode is an entry in the Kml document hierarchy.
 *
 */
public class KmlNode {
	private boolean							visible;
	private String							name;
	private boolean							highlighted;
	/**
	 * Package-private, like popupColor, so the balloon style can read it directly.
	 */
	String									popupText;

  // the projected extent of nodes
	private Envelope						projectedExtent;
	private Envelope      defaultExtent;
	/**
	 * Zero means there is no native node. Child loading, highlight refresh and visibility pushes
	 * are then skipped.
	 */
	private long							nodeHandle;
	private long							nodeId;
	private KmlNode.Type					type;
	private KmlNode.GraphicType				graphicType;
	private KmlNode.NodeIcon				icon;
	private boolean							hasChildren;
	private int								childNodesCount;

	private boolean							checkHideChildren	= false;
	private boolean							checkOffOnly		= false;
	private boolean							radioFolder			= false;
	private boolean							partiallyVisible	= false;
	int										popupColor			= 0;
	private int								color				= 0;

  private KmlNode.BalloonStyle balloonStyle = new KmlNode.BalloonStyle(this);

	/**
	 * Swaps the lowest and third bytes and keeps alpha and green, so 0x80112233 becomes
	 * 0x80332211.
	 */
	private static final int swapRedBlue(final int color) {
		final int b = (color >> 16) & 0xFF;
		final int g = (color >> 8) & 0xFF;
		final int r = (color >> 0) & 0xFF;
		final int a = (color >> 24) & 0xFF;
		return packArgbColor(a, r, g, b);
	}

	/**
	 * Puts the second argument in bits 16-23 and the fourth in bits 0-7, whatever their names say.
	 */
	private static final int packArgbColor(final int alpha, final int blue, final int green, final int red) {
		return (alpha << 24) | (blue << 16) | (green << 8) | (red);
	}

	/**
	 * Configures the KmlNode.
	 */
	public KmlNode() {
	}

	/**
	 * Loads any child nodes.
	 * @return Returns a list a child nodes.
	 */
	private List<KmlNode> loadChildNodes() {
		// Parse failures are printed and give an empty list rather than an exception. One bad
		// child, such as an unknown type name, hides all its siblings.
		if (nodeHandle != 0) {
			final String jsonString = nativeGetChildNodes(nodeHandle);
			try {
				return parseChildNodes(jsonString);
			} catch (final Exception e) {
				// there is an exception when parsing this json
				e.printStackTrace();
			}
		}
		return Collections.emptyList();
	}

	/**
	 * Parses out the child nodes from the Json.
	 * @param jsonString JSon with the child nodes.
	 * @return Returns the list of child nodes.
	 */
	private static List<KmlNode> parseChildNodes(final String jsonString) throws IOException {
		JsonParser jsonParser = null;
		try {
			jsonParser = GeometryJsonUtils.createParser(jsonString);
			jsonParser.nextToken();
			// Anything other than a leading array gives an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<KmlNode> list = new ArrayList<KmlNode>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					KmlNode kmlNode = fromJson(jsonParser);
					// Entries that are not objects come back null and are dropped.
					if (kmlNode != null)
						list.add(kmlNode);
				}
				return list;
			} else {
				return Collections.emptyList();
			}
		} finally {
			// Closed on every path, including when a child throws.
			if (jsonParser != null)
				jsonParser.close();
		}
	}

	/**
	 * Converts a JSon node to Java.
	 * @param jp Parser representing the node.
	 * @return Returns a KmlNode.
	 */
	public static KmlNode fromJson(JsonParser jp) throws IOException {
		String currentName;

		KmlNode kmlNode = null;

		// Returns null without consuming anything unless the parser is at an object start.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT)
			return kmlNode;
		kmlNode = new KmlNode();
		while (jp.nextToken() != JsonToken.END_OBJECT) {

			currentName = jp.getCurrentName();
			jp.nextToken();

			if ("handler".equals(currentName)) {
				kmlNode.nodeHandle = jp.getLongValue();

			} else if ("id".equals(currentName)) {
				kmlNode.nodeId = jp.getLongValue();

			} else if ("name".equals(currentName)) {
				kmlNode.name = jp.getText();

			} else if ("popup".equals(currentName)) {
				kmlNode.popupText = jp.getText();

			} else if ("visible".equals(currentName)) {
				// Flags arrive as integers, and any non-zero value means true.
				kmlNode.visible = jp.getIntValue() != 0;

			} else if ("highlight".equals(currentName)) {
				kmlNode.highlighted = jp.getIntValue() != 0;

			} else if ("radioFolder".equals(currentName)) {
				kmlNode.radioFolder = jp.getIntValue() != 0;

			} else if ("checkOffOnly".equals(currentName)) {
				kmlNode.checkOffOnly = jp.getIntValue() != 0;

			} else if ("checkHideChildren".equals(currentName)) {
				kmlNode.checkHideChildren = jp.getIntValue() != 0;

			} else if ("partialVisibility".equals(currentName)) {
				kmlNode.partiallyVisible = jp.getIntValue() != 0;

			} else if ("nodeColor".equals(currentName)) {
				// Stored with the red and blue bytes exchanged from the incoming integer.
				kmlNode.color = swapRedBlue(jp.getIntValue());

			} else if ("popupColor".equals(currentName)) {
				kmlNode.popupColor = swapRedBlue(jp.getIntValue());

			} else if ("childCount".equals(currentName)) {
				kmlNode.childNodesCount = jp.getIntValue();
				// hasChildren depends on childCount alone. A missing or zero count makes
				// getChildNodes return an empty list.
				kmlNode.hasChildren = kmlNode.childNodesCount > 0;

			} else if ("type".equals(currentName)) {
				// Matches enum constant names after upper-casing, not labels. An unknown name
				// throws IllegalArgumentException.
				kmlNode.type = KmlNode.Type.valueOf(jp.getText().toUpperCase());

			} else if ("graphicType".equals(currentName)) {
				kmlNode.graphicType = KmlNode.GraphicType.valueOf(jp.getText().toUpperCase());
			} else {
				jp.skipChildren();
			}
		}
		return kmlNode;
	}

	/**
	 * Returns the BallonStyle used to display the node in a popup.
	 * @return Returns the BallonStyle used to display the node in a popup.
	 */
	public KmlNode.BalloonStyle getBalloonStyle() {
		return balloonStyle;
	}

	/**
	 * Returns the center of the projected extent of the Node.
	 * @return Returns the center of the projected extent of the Node, or null if there is no extent.
	 */
	public Point getCenter() {
		// Shares the cached extent with getExtent. The extent is cached only when the native call
		// returns exactly four values; otherwise the call is retried next time.
		if (projectedExtent == null) {
			final double[] values = nativeGetProjectedExtent(nodeHandle);
			if (values != null && values.length == 4)
				projectedExtent = new Envelope(values[0], values[1], values[2], values[3]);
		}
		return projectedExtent != null ? projectedExtent.getCenter() : null;
	}

	/**
	 * Retrieves the children of the node in a List.
	 * @return Returns a list of child nodes.
	 */
	public List<KmlNode> getChildNodes() {
		// Queries the native side on every call, so each call returns new KmlNode objects.
		return nodeHandle != 0 && hasChildNode() ? loadChildNodes() : Collections.<KmlNode> emptyList();
	}

	/**
	 * Returns the number of child nodes.
	 * @return Returns the number of child nodes.
	 */
	public int getChildNodesCount() {
		return childNodesCount;
	}

	/**
	 * Gets the color of the node.
	 * @return The Color of the Node as integer.
	 */
	public int getColor() {
		return color;
	}

	/**
	 * Returns the default extent of the Node given by the automatic fitted extent of the Reader.
	 * @return Returns the default extent of the Node given by the automatic fitted extent of the Reader.
	 */
	public Envelope getDefaultExtent() {
		// Cached the same way as the projected extent: retried until exactly four values arrive.
		if (defaultExtent == null) {
			final double[] values = nativeGetDefaultExtent(nodeHandle);
			if (values != null && values.length == 4)
				defaultExtent = new Envelope(values[0], values[1], values[2], values[3]);
		}
		return defaultExtent;
	}

	/**
	 * Returns the extent of the Node given by the Reader.
	 * @return Returns extent of the Node given by the Reader.
	 */
	public Envelope getExtent() {
		if (projectedExtent == null) {
			final double[] values = nativeGetProjectedExtent(nodeHandle);
			if (values != null && values.length == 4)
				projectedExtent = new Envelope(values[0], values[1], values[2], values[3]);
		}
		return projectedExtent;
	}

	/**
	 * Returns the graphic type this node is supporting.
	 * @return Returns the graphic type this node is supporting.
	 */
	public KmlNode.GraphicType getGraphicType() {
		return graphicType;
	}

	/**
	 * Gets the native handle of this Node.
	 * @return The native handle of this Node.
	 */
	public long getHandle() {
		return nodeHandle;
	}

	/**
	 * Gets the Icon for the node.
	 * @return The NodeIcon of KML node.
	 */
	public KmlNode.NodeIcon getIcon() {
		if (icon == null) {
			final String metaData = nativeGetIconMetaData(nodeHandle);
			if (metaData == null)
				return null;
			final String[] tokens = metaData.split(",");
			if (tokens != null && tokens.length == 3) {
				icon = new KmlNode.NodeIcon(this);
				icon.width = Integer.valueOf(tokens[0]);
				icon.height = Integer.valueOf(tokens[1]);
				icon.singleChannel = Integer.valueOf(tokens[2]) == 1 ? true : false;
				icon.data = nativeGetIconData(nodeHandle);
				// Converts width*height pixels in place, so the native array must hold at least
				// that many.
				for (int i = 0; i < icon.width * icon.height; i++)
					icon.data[i] = swapRedBlue(icon.data[i]);
			} else
				return null;
		}
		return icon;
	}

	/**
	 * Gets the internal ID of the node.
	 * @return The internal ID of the Node.
	 */
	public long getId() {
		return nodeId;
	}

	/**
	 * Gets list item type of this node.
	 * @return The ListItemType of this KML node.
	 */
	public KmlNode.ListItemType getListItemType() {
		// When several flags are set, checkOffOnly wins, then radioFolder, then checkHideChildren.
		// If none is set the result is CHECK.
		return checkOffOnly ? KmlNode.ListItemType.CHECK_OFF_ONLY : radioFolder ? KmlNode.ListItemType.RADIO_FOLDER
				: checkHideChildren ? KmlNode.ListItemType.CHECK_HIDE_CHILDREN : KmlNode.ListItemType.CHECK;
	}

	/**
	 * Gets name of this node.
	 * @return The name of this KML node.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the type of node.
	 * @return Returns the type of this KML node.
	 */
	public KmlNode.Type getType() {
		return type;
	}

	/**
	 * Returns true if this node has any child nodes.
	 * @return Returns true when this node has any child node, else false.
	 */
	public boolean hasChildNode() {
		return hasChildren;
	}

	/**
	 * Returns true when this node is partially visible, else false.
	 * @return True when this node is partially visible, else false.
	 */
	public boolean isPartiallyVisible() {
		return partiallyVisible;
	}

	/**
	 * Returns true when this node is highlighted.
	 * @return Returns true when this node is highlighted.
	 */
	public boolean isSelected() {
		// Re-reads the state from the native side when a handle exists; otherwise returns the last
		// parsed value.
		if (nodeHandle != 0) {
			highlighted = nativeIsHighlight(nodeHandle);
		}
		return highlighted;
	}

	/**
	 * Returns true when the node is visible, else false.
	 * @return Returns true when the node is visible, else false.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets whether or not the KML node is shown.
	 * @param visible Pass true to show the KML node on the map and false to hide it.
	 */
	public void setVisible(boolean visible) {
		// The local flag changes even when there is no native node.
		this.visible = visible;
		if (nodeHandle != 0) {
			nativeSetNodeVisibility(nodeHandle, visible);
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("KmlNode [mVisible=").append(visible).append(", mName=").append(name).append(", mHighlight=")
				.append(highlighted).append(", mBalloon_popup=").append(popupText).append(", mProjectedExtent=")
				.append(projectedExtent).append(", mNativeEnvelope=").append(defaultExtent).append(", mNodeHandler=")
				.append(nodeHandle).append(", mType=").append(type).append(", mGraphicType=").append(graphicType)
				.append(", mHasChildNode=").append(hasChildren).append(", mNodeIcon=").append(icon)
				.append(", mChildNodeCount=").append(childNodesCount).append(", mIsPartialVisibility=")
				.append(partiallyVisible).append(", mPopupColor=").append(popupColor).append(", mBalloonStyle=")
				.append(balloonStyle).append("]");
		return builder.toString();
	}

	private native double[] nativeGetProjectedExtent(long nodeHandle);

	private native double[] nativeGetDefaultExtent(long nodeHandle);

	private native String nativeGetChildNodes(long nodeHandle);

	private native int[] nativeGetIconData(long nodeHandle);

	private native void nativeSetNodeVisibility(long nodeHandle, boolean isVisible);

	private native String nativeGetIconMetaData(long nodeHandle);

	private native boolean nativeIsHighlight(long nodeHandle);

/**
 * Possible Node graphic types.
 */
public enum GraphicType {
	NONE("none"),
	POINT("point"),
	POLYLINE("polyline"),
	POLYGON("polygon"),
	EXTRUDED_POINT("extruded_point"),
	EXTRUDED_POLYLINE("extruded_polyline"),
	EXTRUDED_POLYGON("extruded_polygon"),
	MODEL("model"),
	MIXED("mixed");
	/**
	 * Only toString uses the label. Parsing matches the upper-cased constant name instead.
	 */
	private String label;
	private GraphicType(String label) { this.label = label; }
	@Override public String toString() { return label; }
};
/**
 * Holds the popup style of a node.
 */
public static class BalloonStyle {
	/**
	 * Reads the node's fields on every call, so values reflect the node at that moment. The color
	 * is already byte-swapped.
	 */
	final KmlNode node;
	public BalloonStyle(KmlNode node) {
		this.node = node;
	}

	/**
	 * Returns the background color of the popup.
	 * @return Returns the background color of the popup.
	 */
	public int getBackgroundColor() {
		return node.popupColor;
	}

	/**
	 * Returns the formatted text with used formatting instruction for display in a popup.
	 * @return Returns the formatted text with used formatting instruction for display in a popup.
	 */
	public String getFormattedText() {
		return node.popupText;
	}
}
/**
 * The class representing the KMLNode icon.
 */
public static class NodeIcon {
	/**
	 * Package-private; filled in by KmlNode.getIcon.
	 */
	int width;
	int height;
	/**
	 * Holds width*height pixels with red and blue already exchanged. getData returns this array
	 * itself, so changes reach the cached icon.
	 */
	int[] data;
	final KmlNode node;
	boolean singleChannel;

	public NodeIcon(KmlNode node) {
		this.node = node;
		singleChannel = false;
	};

	/**
	 * Gets the icon data as int array.
	 * @return icon data with 32-bit ARGB format.
	 */
	public int[] getData() {
		return data;
	}

	/**
	 * Get the height of the icon.
	 * @return The height of the icon in pixel.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Get the width of the icon.
	 * @return The width of the icon in pixel.
	 */
	public int getWidth() {
		return width;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NodeIcon [Width=").append(width).append(",Height=").append(height).append("]");
		return builder.toString();
	}
}
/**
 * Possible node check list item types.
 */
public enum ListItemType {
  /**
   * Except for CHECK, labels match the JSON flag names that KmlNode.fromJson reads.
   */
  CHECK("check"),
  RADIO_FOLDER("radioFolder"),
  CHECK_OFF_ONLY("checkOffOnly"),
  CHECK_HIDE_CHILDREN("checkHideChildren");
  private String label;
  private ListItemType(String label) { this.label = label; }
  @Override public String toString() { return label; }
};
/**
 * Possible node types.
 */
public enum Type {
  UNKNOWN("Unknown"),
  DOCUMENT("Document"),
  FOLDER("Folder"),
  NETWORKLINK("Networklink"),
  PLACEMARK("Placemark"),
  PHOTOOVERLAY("PhotoOverlay"),
  GROUNDOVERLAY("GroundOverlay"),
  SCREENOVERLAY("ScreenOverlay"),
  TOUR("Tour");

  /**
   * Used only by toString. KmlNode.fromJson matches the upper-cased constant name instead.
   */
  private String label;
  private Type(String label) { this.label = label; }
  @Override public String toString() { return label; }
};
}
