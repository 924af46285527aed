package com.esri.core.internal.symbol.advanced;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.FeatureUtil;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.advanced.Message;

import java.io.IOException;
import java.util.HashMap;

import org.codehaus.jackson.JsonParser;

/**
 * Wraps a native message processor through its handle. A handle of -1 means there is no native
 * processor, and the guarded methods then return an empty message, null or false.
 */
public class MessageProcessorInternal {

	private static final String ID_SUFFIX = "_ID";
	private static final String WKT_SUFFIX = "_WKT";
	private static final String WKID_SUFFIX = "_WKID";
	private String[] messageTypes;
	protected long nativeHandle = -1;
	private SpatialReference defaultSpatialReference;
	String processorName;
	private long sourceId;
	protected String serviceName;
	private long layerIndex;

	public MessageProcessorInternal(String processorName, long sourceId,
			long layerIndex, String serviceName, double timeOffset) {
		this.processorName = processorName;
		this.sourceId = sourceId;
		this.serviceName = serviceName;
		this.layerIndex = layerIndex;
		this.defaultSpatialReference = SpatialReference.create(4326);
		// The native processor is created last, so every field passed to it is already assigned.
		this.nativeHandle = nativeCreateMessageProcessor(this.processorName,
				this.sourceId, this.layerIndex, this.serviceName, timeOffset);
	}

	private static native long nativeCreateMessageProcessor(
			String processorName, long sourceId, long layerIndex,
			String serviceName, double timeOffset);

	private static native String[] nativeGetDefaultSpatialReference(
			long messageProcessorHandle);

	private static native int nativeGetGraphicID(long messageProcessorHandle,
			String messageUUID);

	private static native String[] nativeGetGraphic(long messageProcessorHandle,
			String messageUUID);

	private static native boolean nativeProcessMessage(
			long messageProcessorHandle, String messageUUID, String jsonValue);

	private static native String nativeCreateMessageFromGraphicID(
			long messageProcessorHandle, int graphicID);

	private static native String nativeCreateMessageFrom(
			long messageProcessorHandle, String messageType);

	private static native String[] nativeGetMessageTypes(
			long messageProcessorHandle);

	private static native void nativeSetDefaultSpatialReference(
			long messageProcessorHandle, int spatialRefWKID,
			String spatialRefWKT);

	/**
	 * Returns the default spatial reference of the native message processor.
	 * 
	 * @see #setDefaultSpatialReference(SpatialReference)
	 * @return the default spatial reference, or null if none is available.
	 */
	public SpatialReference getDefaultSpatialReference() {
		SpatialReference spatRef = null;
		if (this.nativeHandle != -1) {
			String[] result = nativeGetDefaultSpatialReference(this.nativeHandle);
			if (result != null) {
				// The native result is {wkid, wkt}. A negative WKID means the WKT is used instead.
				// A non-numeric first entry throws NumberFormatException.
				int wkid = Integer.parseInt(result[0]);
				String wkt = result[1];
				spatRef = wkid > -1 ? SpatialReference.create(wkid)
						: SpatialReference.create(wkt);
			}
		}
		return spatRef;
	}

	/**
	 * Create a message for an existing graphic.
	 * 
	 * @param graphic
	 *            A graphic to include as part of the message.
	 */
	public Message createMessageFromGraphic(Graphic graphic) {
		Message msg = new Message();
		if (this.nativeHandle != -1) {
			// The graphic is looked up natively by its UID, and the JSON returned is parsed into
			// the message properties.
			String jsonValue = nativeCreateMessageFromGraphicID(
					this.nativeHandle, graphic.getUid());
			HashMap properties = (HashMap) GeometryJsonUtils
					.parseMap(jsonValue);
			msg.setProperties(properties);
		}
		return msg;
	}

	/**
	 * Create a message from a string.
	 * 
	 * @param graphicJson
	 *            string passed to the native message processor
	 */
	public Message createMessageFromString(String graphicJson) {
		Message msg = new Message();
		if (this.nativeHandle != -1) {
			// The string is passed to the native side as the message type argument.
			String jsonValue = nativeCreateMessageFrom(this.nativeHandle,
					graphicJson);
			HashMap properties = (HashMap) GeometryJsonUtils
					.parseMap(jsonValue);
			msg.setProperties(properties);
		}
		return msg;
	}

	/**
	 * Sets the default spatial reference of the native message processor.
	 * 
	 * @param defaultSpatRef
	 *            New default spatial reference to use.
	 * @see #getDefaultSpatialReference()
	 */
	public void setDefaultSpatialReference(SpatialReference defaultSpatRef) {
		// defaultSpatRef must not be null. Both its WKID and its WKT are handed over.
		nativeSetDefaultSpatialReference(this.nativeHandle,
				defaultSpatRef.getID(), defaultSpatRef.getText());
	}

	/**
	 * Process the message and return true/false if message was processed. Once
	 * the message has been processed Graphics will be available via
	 * getGraphic(String).
	 * 
	 * @param msg
	 *            Message to process.
	 * @return True if sucessful otherwise false.
	 */
	public boolean processMessage(Message msg) {
		if (nativeHandle == -1)
			return false;
		// The message's properties are sent as typed JSON, keyed by the message ID.
		String messageJson = GeometryJsonUtils.toTypedJson(msg.getProperties());
		return nativeProcessMessage(this.nativeHandle, msg.getID(), messageJson);
	}

	public long getSourceId() {
		return sourceId;
	}

	/**
	 * Get a graphic representation of an existing graphic in the map using the
	 * strings UUID.
	 */
	public Graphic getGraphic(String uuid) {
		Graphic graphic = null;
		// A graphic ID of 0 means the processor holds no graphic for this UUID, and null is
		// returned.
		int id = nativeGetGraphicID(this.nativeHandle, uuid);
		if (id != 0) {
			// The native array holds geometry JSON at index 0, symbol JSON at 1, attributes JSON
			// at 2 and the spatial reference ID at 4. Index 3 is not read here.
			String[] graphicJson = nativeGetGraphic(this.nativeHandle, uuid);

			if (graphicJson.length != 0) {
				String geomJson = graphicJson[0];
				if (geomJson != null && geomJson.length() != 0) {
					JsonParser parser;
					try {
						parser = GeometryJsonUtils.createParser(geomJson);
					} catch (IOException e1) {
						e1.printStackTrace();
						// If the geometry cannot be parsed, the result is null rather than a
						// graphic without geometry.
						return graphic;
					}

					Geometry geom = GeometryEngine.jsonToGeometry(parser).getGeometry();

					// reused for the symbol and the attributes
					JsonParser valueParser = null;
					Symbol symbol = null;

					String symbolJson = graphicJson[1];
					if (symbolJson != null) {
						try {
							valueParser = GeometryJsonUtils.createParser(symbolJson);
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						// The symbol stays null when there is no symbol JSON or its parser could
						// not be created.
						if (valueParser != null)
							symbol = GeometryJsonUtils.readSymbolQuietly(valueParser);
					}

					HashMap<String, Object> map;
					String attribosJson = graphicJson[2];

					valueParser = null;
					if (attribosJson != null) {
						try {
							valueParser = GeometryJsonUtils.createParser(attribosJson);
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					// Without a parser the attributes become an empty map, never null.
					if (valueParser != null)
						map = (HashMap) GeometryJsonUtils.parseMap(attribosJson);
					else
						map = new HashMap<String, Object>();

					// The spatial reference ID falls back to 0 when the entry is missing or not
					// numeric.
					int spatialReferenceId = 0;
					try {
						spatialReferenceId = Integer.parseInt(graphicJson[4]);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					graphic = FeatureUtil.newGraphic(id, geom, symbol, map, spatialReferenceId);
				}
			}
		}

		return graphic;
	}

	/**
	 * Get the names of all message types.
	 */
	public String[] getMessageTypes() {
		// Message types are cached after the first native call. A null result is fetched again on
		// the next call.
		if (messageTypes == null) {
			messageTypes = nativeGetMessageTypes(nativeHandle);
		}
		return messageTypes;
	}


}
