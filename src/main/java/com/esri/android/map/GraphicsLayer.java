package com.esri.android.map;

import android.util.Log;

import com.esri.android.map.event.OnStatusChangedListener.STATUS;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Geometry.Type;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.FeatureUtil;
import com.esri.core.map.Graphic;
import com.esri.core.map.GraphicsUtil;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.SymbolHelper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;

/**
 * The GraphicsLayer is used to display a collection of graphics, each defined
 * by geometry, symbols and attributes.
 */
public class GraphicsLayer extends Layer {

    /**
     * The rendering mode of the GraphicsLayer.
     */
    public enum RenderingMode {
        /**
         * The native layer receives this enum's ordinal from create(), so reordering or inserting
         * constants changes the value sent for an existing mode.
         */
        STATIC, DYNAMIC
    }
    
    /**
     * The rotation mode for markers: around the marker's center or around
     * its origin.
     */
    public enum MarkerRotationMode { AROUND_MARKER_ORIGIN,
    	/**
    	 * create() also sends these constants by ordinal, so their declaration order is part of
    	 * the native contract.
    	 */
    	AROUND_MARKER_CENTER };

    private static final String uniqueIdKey = "internalGraphicUniqueID";
    protected RenderingMode renderingMode = RenderingMode.DYNAMIC;
    private Renderer renderer;
    /**
     * Both bounds start at 0 and only ever widen, so the tracked range always contains 0. Removing
     * graphics never narrows it. bringToFront and sendToBack step one past these bounds.
     */
    private int minDrawOrder = 0;
    private int maxDrawOrder = 0; 
    private MarkerRotationMode markerRotationMode = MarkerRotationMode.AROUND_MARKER_CENTER;
    
    /**
     * Creates a new GraphicsLayer.
     */
    public GraphicsLayer() {
    	this(RenderingMode.DYNAMIC);
    }
    
    /**
     * Creates a new GraphicsLayer with the specification of the rendering mode.
     * The RenderingMode.DYNAMIC is the default.
     * @param renderingMode the rendering mode of the GraphicsLayer to be created.
     */
	public GraphicsLayer(RenderingMode renderingMode) {
		super(false);
		
		this.renderingMode = renderingMode;
		this.markerRotationMode = MarkerRotationMode.AROUND_MARKER_CENTER;
		initLayer();
	}
	
    /**
     * Creates a new GraphicsLayer with the specification of the marker rotation mode.
     * The MarkerRotationMode.AROUND_MARKER_CENTER is the default.
     * This constructor always creates a dynamic layer.
     * @param markerRotationMode the marker rotation mode of the GraphicsLayer to be created.
     */
	public GraphicsLayer(MarkerRotationMode markerRotationMode) {
		super(false);
		
		this.renderingMode = RenderingMode.DYNAMIC;		
		this.markerRotationMode = markerRotationMode;
		initLayer();
	}

	/**
     * Creates a new GraphicsLayer with the specification of the spatial
     * reference and full extent.
     * 
     * @param sref
     * @param fullExtent
     * @param renderingMode
     */
    public GraphicsLayer(SpatialReference sref, Envelope fullExtent, RenderingMode renderingMode) {
    	super(false);
    	
    	// The spatial reference and extent must be set before initLayer(), which reads both and
    	// passes them to nativeInitialize.
    	this.setDefaultSpatialReference(sref);
        this.setFullExtent(fullExtent);
        this.renderingMode = renderingMode;
        // Keeps whatever the field holds at this point and falls back to AROUND_MARKER_CENTER only
        // when it is null, because create() dereferences it through ordinal().
        MarkerRotationMode oldRotationMode = markerRotationMode;
        this.markerRotationMode = oldRotationMode == null ? 
        		MarkerRotationMode.AROUND_MARKER_CENTER : oldRotationMode;
        this.initLayer();
    }

    /**
     * Creates a new GraphicsLayer with the specification of the spatial
     * reference and full extent. The initial rendering mode is dynamic.
     * 
     * @param sref
     * @param fullExtent
     */
    public GraphicsLayer(SpatialReference sref, Envelope fullExtent) {
        this(sref, fullExtent, RenderingMode.DYNAMIC);
    }

    /**
     * @param delayInit if true, the layer is initialized right away.
     */
    protected GraphicsLayer(boolean delayInit) {
    	super(false);
    	
        // The layer is initialized here only when delayInit is true. Otherwise the native handle
        // stays 0 until initLayer() is called, and every guarded method is a no-op until then.
        if (delayInit) {
            this.initLayer();
        }
    }
    
    /**
     * Creates a GraphicsLayer wrapping an existing native layer.
     * @param nativeHandle Handle of the native layer.
     */
    protected GraphicsLayer(long nativeHandle) {
    	// The handle is taken as is. initLayer() is not called, so no nativeInitialize or status
    	// change happens here.
    	super(nativeHandle);
    }
    
    /**
     * Adjusts the min and max draw order of graphics in light of a new graphic's draw order.
     * @param newGraphicDrawOrder
     */
    private void updateDrawOrderRange(int newGraphicDrawOrder) {
    	if (newGraphicDrawOrder < minDrawOrder) {
    		minDrawOrder = newGraphicDrawOrder;
    	}
    	if (newGraphicDrawOrder > maxDrawOrder) {
    		maxDrawOrder = newGraphicDrawOrder;
    	}
    }

    /**
     * If it is selected, removes the specified graphic from the selection. This
     * operation is no-op if the object does not exist on the layer or the
     * underlying layer is not been initialized
     * 
     * @param id
     *            identifier for a graphic
     */
    void unselectGraphic(int id) {
        if (this.nativeHandle != 0)
            nativeUnselectGraphic(this.nativeHandle, id);
    }

    /**
     * Sets the position of the specified graphic to the Point. This must have
     * the same SpatialReference as the Map.
     * 
     * @param id
     *            identifier for a graphic
     * @param point
     *            the position to move to
     */
    void moveGraphic(int id, Point point) {
        if (this.nativeHandle != 0)
            if (point != null && !point.isEmpty()) {
                nativeMoveGraphic(this.nativeHandle, id, point.getX(),
                        point.getY());
            }
    }

    /**
     * @exclude
     * Adds graphics to the selected set. If toggle is true, then the graphics
     * are added only if they are not in the set, otherwise they are removed.
     * This operation is no-op if any of the graphicIDs do not exist or the
     * underlying layer is not been initialized.
     * 
     * @param graphicIDs
     *            an array of graphic identifiers
     * @param toggle
     *            if separable, togle or add
     */
    void setSelectionIDs(int[] graphicIDs, boolean toggle) {
        if (this.nativeHandle != 0)
            if (graphicIDs != null)
                nativeSetSelectionIDs(this.nativeHandle, graphicIDs, toggle);
    }

    /**
     * Adds a graphic to the GraphicsLayer and returns an identifier for
     * further callbacks.
     * 
     * @param graphic
     *            the graphic to add
     * @return identifier of the graphic
     */

    public int addGraphic(Graphic graphic) {
        int graphicUid;

        try {
            // Returns -1 without touching the native layer when the layer has no handle or the
            // graphic is null.
            if (this.nativeHandle != 0 && graphic != null) {

                String symbolJson = null;
                Symbol symbol = graphic.getSymbol();
                if (symbol != null) {
                    symbolJson = symbol.toJson();
                }

                Geometry geom = graphic.getGeometry();
                byte[] geomBytes = null;
                if (geom != null) {
                    geomBytes = GeometryEngine.geometryToEsriShape(geom);
                }

                String attrJson = GeometryJsonUtils.toTypedJson(graphic.getAttributes());

                // Info templates are never sent. This argument is always null, as it is in
                // updateGraphic and in the batch buffers.
                String infoTempJson = null;

                graphicUid = nativeAddGraphic(this.nativeHandle, symbolJson,
                        geomBytes, infoTempJson, attrJson,
                    graphic.getDrawOrder());
			// The draw-order range is widened only after nativeAddGraphic returns, so a failed add
			// leaves it unchanged.
			updateDrawOrderRange(graphic.getDrawOrder());
            } else {
                graphicUid = -1;
            }

            return graphicUid;

        } catch (Exception ex) {
            // Encoding or native failures surface as unchecked RuntimeException, unlike
            // updateGraphic(int, Graphic), which uses IllegalArgumentException.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Adds the given graphics to the GraphicsLayer and returns the identifiers
     * associated with the new graphics.
     * 
     * @param graphics
     *            the graphics to add
     * @return an array of graphic identifiers
     */

    public int[] addGraphics(Graphic[] graphics) {
        // With no handle, a null array or an empty array, an empty array is returned rather than
        // null.
        int[] uids = new int[0];
        if (this.nativeHandle != 0 && graphics != null && graphics.length > 0) {
            ByteBuffer[] syms = new ByteBuffer[graphics.length];
            byte[][] geoms = new byte[graphics.length][];
            ByteBuffer[] temps = new ByteBuffer[graphics.length];
            ByteBuffer[] attrs = new ByteBuffer[graphics.length];
            int[] drawOrders = new int[graphics.length];

            // Work on local copies so the fields stay untouched if encoding
            // a graphic fails.
            int newMinDrawOrder = minDrawOrder;
            int newMaxDrawOrder = maxDrawOrder;

            try {
                // Null entries are skipped: j counts only encoded graphics. With nulls present,
                // the trailing slots of each array stay null and drawOrders stays 0 there, because
                // every array keeps the full graphics.length.
                for (int i = 0, j = 0; i < graphics.length; ++i) {
                    if (graphics[i] != null) {
                        // symbols
                        byte[] encodedBytes = null;
                        ByteBuffer bb = null;
                        Symbol symbol = graphics[i].getSymbol();
                        if (symbol != null) {
                            final String symJson = symbol.toJson();
                            if (symJson != null) {
                                encodedBytes = symJson.getBytes();
                                // The JSON is copied into a direct, native-ordered buffer with one
                                // extra byte for a terminating 0, so the native side can read it
                                // as a C string. For example, "{}" encodes to 2 bytes in a 3-byte
                                // buffer. getBytes() uses the platform default charset.
                                bb = ByteBuffer
                                        .allocateDirect(encodedBytes.length + 1);
                                bb.order(ByteOrder.nativeOrder());
                                bb.put(encodedBytes);
                                bb.put((byte) 0);
                            }
                        }
                        syms[j] = bb;
                        // geometries
                        Geometry geom = graphics[i].getGeometry();
                        byte[] binGeom = geom == null ? null
                                : GeometryEngine.geometryToEsriShape(geom);
                        geoms[j] = binGeom;
                        // info templates
                        ByteBuffer bt = null;
                        temps[j] = bt;
                        // attributes
                        ByteBuffer ba = null;
                        Map<String, Object> attrs2 = graphics[i]
                                .getAttributes();
                        // A null or empty attribute map is sent as a null buffer rather than as an
                        // empty JSON object.
                        if (attrs2 != null && !attrs2.isEmpty()) {
                            final String aJson = GeometryJsonUtils.toTypedJson(graphics[i]
                                    .getAttributes());
                            if (aJson != null) {
                                encodedBytes = aJson.getBytes();
                                ba = ByteBuffer
                                        .allocateDirect(encodedBytes.length + 1);
                                ba.order(ByteOrder.nativeOrder());
                                ba.put(encodedBytes);
                                ba.put((byte) 0);
                            }
                        }
                        attrs[j] = ba;

                        // graphics draw order
                        drawOrders[j] = graphics[i].getDrawOrder();
                        if (drawOrders[j] < (newMinDrawOrder)) {
                            newMinDrawOrder = drawOrders[j];
                        }
                        if (drawOrders[j] > newMaxDrawOrder) {
                            newMaxDrawOrder = drawOrders[j];
                        }

                        ++j;
                    }
                }

                // The range is committed before nativeAddGraphics runs. If the native call throws,
                // the widened range stays in effect even though no graphic was added.
                this.maxDrawOrder = newMaxDrawOrder;
                this.minDrawOrder = newMinDrawOrder;

                uids = nativeAddGraphics(this.nativeHandle, syms, geoms, temps,
                        attrs, drawOrders);
            } catch (Exception ex) {
                // The failure is logged under the "ArcGIS" tag before being rethrown unchecked.
                Log.e("ArcGIS", "Failed to add graphics.", ex);
                throw new RuntimeException(ex);
            }
            return uids;
        }
        return uids;
    }

    /**
     * Moves the supplied graphic to the front of all the other graphics.
     * graphic is automatically moved to next to the highest Z index of the
     * other graphics. No-op if graphic was not added to the GraphicsLayer.
     * 
     * @param graphicId
     *            an identifier for a graphic
     * 
     */
	public void bringToFront(int graphicId) {
		// Just add one to whatever the current maxDrawOrder is. If we're at
		// Integer.MAX_VALUE, though, retain the current drawOrder.
		int newDrawOrder = maxDrawOrder == Integer.MAX_VALUE ? maxDrawOrder
				: maxDrawOrder + 1;

		// The handle check and range update happen in updateGraphic. For example, if maxDrawOrder
		// is 5, the graphic gets 6 and the max becomes 6.
		updateGraphic(graphicId, newDrawOrder);
	}

	/**
     * Clears the selection.
     */
    public void clearSelection() {
        if (this.nativeHandle != 0) {
            nativeRemoveAllSelection(this.nativeHandle);
        }
    }
    
    /**
     * @exclude
     */
    @Override
    protected long create() {
    	long newHandle = nativeCreateLayer(renderingMode.ordinal(), markerRotationMode.ordinal());
    	return newHandle;
    }

    /**
     * Creates a PopupInfo object tied to the Graphic.
     * @param graphic
     * @return the PopupInfo for the graphic
     */
    public PopupInfo createPopupInfo(Graphic graphic) {
    	// The popup copies the layer's title and scale range at creation time. Later changes to
    	// the layer are not reflected.
    	PopupInfo popupInfo = new PopupInfo(graphic);
    	
    	// Inherit the layer's title and scale range.
    	popupInfo.setTitle(getTitle());
    	popupInfo.setMaxScale(getMaxScale());
    	popupInfo.setMinScale(getMinScale());
    	
    	return popupInfo;
    }

    /**
     * Gets the draw order value with the specified graphic id.
     * 
     * @param id
     *            an identifier for a graphic
     * @return the draw order value
     */
    public int getDrawOrder(int id) {
        // Without a native layer this returns the tracked minimum instead of a per-graphic value.
        return this.nativeHandle != 0 ? nativeGetDrawOrder(this.nativeHandle,
                id) : minDrawOrder;
    }

    /**
     * Returns the Graphic with the specified ID, null if the id does not exist
     * on the layer.
     * 
     * @param id
     *            An ID of a graphic
     * @return Graphic with the give id or null.
     */
    public Graphic getGraphic(int id) {
        Graphic gr = null;
        int uid = id;
        // A null geometry result is the only signal that the id is unknown. In that case a warning
        // is logged and null is returned.
        byte[] result = nativeGetGeometry(nativeHandle, uid);
        if (result == null) {
            Log.w("ArcGIS",
                    "The UID provided does not map to an existing Graphic.");
        } else {
            Geometry geometry = GeometryEngine.geometryFromEsriShape(result,
                    Type.Unknown);

            String symbolString = nativeGetSymbol(this.nativeHandle, id);
            JsonParser parser = null;
            // Parser failures are printed and swallowed, so the graphic is returned with a null
            // symbol rather than failing.
            try {
                if (symbolString != null) {
                    parser = GeometryJsonUtils.createParser(symbolString);

                }
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            Symbol symbol = null;
            if (parser != null) {
                symbol = SymbolHelper.createSymbol(parser);
            }

            String returnedAttributes = nativeGetAttributes(this.nativeHandle, id);

            HashMap<String, Object> attributes = (HashMap<String, Object>) GeometryJsonUtils
                    .parseMap(returnedAttributes);

            // The returned attribute map gains an extra entry under uniqueIdKey that holds the
            // uid. Callers iterating the attributes will see it.
            attributes.put(uniqueIdKey, uid);            

            int id2 = getDrawOrder(id);

            // clear resources
            try {
                if (parser != null) {
                    // The parser is closed after SymbolHelper has consumed it. A close failure is
                    // only printed.
                    parser.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            gr = FeatureUtil.newGraphic(uid, geometry, symbol,
                    attributes, id2);
        }

        return gr;
    }

	/**
	 * Get the graphic identifiers, sorted by draw order.
	 * 
	 * @return An array of graphic identifiers.
	 */
    public int[] getGraphicIDs() {
        // Returns null, not an empty array, when the layer has no handle. getNumberOfGraphics
        // returns 0 in that case.
        return this.nativeHandle == 0 ? null : nativeGetGraphics(this.nativeHandle);
    }

    /**
     * Finds graphics for the specified point and within the specified tolerance
     * The tolerance in in screen pixels. Graphics are
     * ordered by the draw order, the first is the topmost.
     * 
     * @param x
     *            the screen x-coordinate of the point of interest
     * @param y
     *            the screen y-coordinate of the point of interest
     * @param tolerance
     *            allowed variance of hit in pixels
     * @return an array containing the graphic identifiers
     */
    public int[] getGraphicIDs(float x, float y, int tolerance) {
        return getGraphicIDs(x, y, tolerance, -1);
    }

    /**
     * Finds graphics for the specified point and within the specified tolerance
     * The tolerance in in screen pixels. Graphics are
     * ordered by the draw order, the first is the topmost.
     * 
     * @param x
     *            the screen x-coordinate of the point of interest
     * @param y
     *            the screen y-coordinate of the point of interest
     * @param tolerance
     *            allowed variance of hit in pixels
     * @param limit
     *            the maximum number of graphics to return
     * @return an array containing the graphic identifiers
     */
    public int[] getGraphicIDs(float x, float y, int tolerance, int limit) {
        // The float screen coordinates are widened to double for the native call.
        return this.nativeHandle == 0 ? null : nativeGetGraphicsAt(
                this.nativeHandle, x, y, tolerance, limit);
    }

    /**
     * Returns unique identifiers for a graphic's attribute field.
     * 
     * @param field
     *            the name of the attribute field to get unique IDs
     * @return an array of graphic identifiers containing the unique field
     *         identifier as the attribute data
     */
    public int[] getGraphicOIDs(String field) {
        return this.nativeHandle == 0 ? null : nativeGetGraphicOIDs(
                this.nativeHandle, field);
    }

    /**
     * Gets the maximum draw order value of graphics on the GraphicsLayer.
     * @return an integer representing the maximum draw order value of graphics
     *  on the GraphicsLayer.
     */

	public int getMaxDrawOrder() {
		return maxDrawOrder;
	}

    /**
     * Gets the minimum draw order value of graphics on the GraphicsLayer.
     * @return an integer representing the minimum draw order value of graphics
     *  on the GraphicsLayer.
     */

	public int getMinDrawOrder() {
		return minDrawOrder;
	}

	/**
	 * Returns the number of graphics on the layer.
	 * 
	 * @return the number of graphics on the layer
	 */
    public int getNumberOfGraphics() {
        return this.nativeHandle == 0 ? 0 : nativeGetNumberOfGraphics(this.nativeHandle);
    }

    protected int getObjectID(int uid, String uniqueid) {
        // Returns -1 when the layer has no native handle.
        return this.nativeHandle != 0 ? nativeGetObjectID(
                this.nativeHandle, uid, uniqueid) : -1;
    }

    /**
     * Gets the renderer for this GraphicsLayer.
     * The default is null.
     * @return the renderer, or null
     * @exclude
     */
   public Renderer getRenderer() {
       try {            
    	   
    	   Renderer returnValue;
           // A renderer set through setRenderer takes precedence. Otherwise the native renderer is
           // parsed on every call, and the result is not stored in the field.
           if (this.nativeHandle != 0 && renderer == null) {
               final byte[] rendererBytes = nativeGetRenderer(this.nativeHandle);
               final JsonParser p = GeometryJsonUtils.createParser(rendererBytes);
               returnValue =  (p != null ? GeometryJsonUtils.readGraphicRenderer(p)
                                     : null);
           }             
           else
        	   returnValue = renderer;
           
           return returnValue;
       } catch (Exception ex) {
           throw new RuntimeException(ex);
       }
   }

    /**
     * Returns the color used to highlight graphics.
     * 
     * @return the color used to highlight graphics
     * 
     */
    public int getSelectionColor() {
        // Native colors are ABGR. setSelectionColor converts the other way, so values round-trip.
        // Without a handle this returns 0.
        return this.nativeHandle != 0 ? GraphicsUtil
                .abgrToColor(nativeGetSelectionColor(this.nativeHandle)) : 0;
    }

    /**
     * Gets an array of selected graphic identifiers.
     * 
     * @return an array of selected graphic identifiers
     */
    public int[] getSelectionIDs() {
        // Sorted ascending by id, unlike getGraphicIDs(), which is ordered by draw order.
        int[] graphicIDs = null;
        if (this.nativeHandle != 0) {
            graphicIDs = nativeGetSelectionIDs(this.nativeHandle);
            if (graphicIDs != null)
                Arrays.sort(graphicIDs);
        }
        return graphicIDs;
    }

    /**
     * @exclude
     */
    @Override
    protected void initLayer() {
        // create() runs only when no handle exists yet, so a handle supplied to the constructor or
        // made by an earlier call is reused.
        if (this.nativeHandle == 0) {
            this.nativeHandle = create();
        }
        
        int status = 0;
        if (this.nativeHandle != 0) { // the layer is created successfully
            // initialize the layer
            SpatialReference sref = this.getDefaultSpatialReference();
            boolean srefnull = sref == null;
            // A missing spatial reference is sent as a null WKT with wkid -1.
            String wkt = srefnull ? null : sref.getText();
            int wkid = srefnull ? -1 : sref.getID();
            Envelope fullext = this.getFullExtent();
            // A null or empty full extent is sent as all-zero bounds.
            boolean fullextempty = fullext == null || fullext.isEmpty();
            double xmin = fullextempty ? 0 : fullext.getXMin();
            double xmax = fullextempty ? 0 : fullext.getXMax();
            double ymin = fullextempty ? 0 : fullext.getYMin();
            double ymax = fullextempty ? 0 : fullext.getYMax();
            nativeInitialize(this.nativeHandle, wkt, wkid, xmin, ymin, xmax, ymax);
            this.changeStatus(STATUS.INITIALIZED);
        } else {
            // Failure to create the native layer is reported only through the status. No exception
            // is thrown.
            status = -1006;
            this.changeStatus(STATUS.fromInt(status));
        }
    }

    /**
     * Returns true if the graphic identified by id is selected, otherwise
     * return false.
     * 
     * @param id
     * @return true if graphic id is selected.
     */
    public boolean isGraphicSelected(int id) {
        return (this.nativeHandle != 0 ? nativeIsGraphicSelected(
                this.nativeHandle, id) : false);
    }

    native int nativeAddGraphic(long layer, String symbol, byte[] geometry,
            String infotemplate, String attributes, int drawOrder);

    native int[] nativeAddGraphics(long layer, ByteBuffer[] symbol,
            byte[][] geometry, ByteBuffer[] template, ByteBuffer[] attributes,
            int[] drawOrder);

    native long nativeCreateLayer(int renderingMode, int markerRotationMode);

    native String nativeGetAttributes(long layer, int uid);

    native int nativeGetDrawOrder(long layer, int uid);

    native byte[] nativeGetGeometry(long layer, int uid);

    native int[] nativeGetGraphicOIDs(long layer, String field);

    native int[] nativeGetGraphics(long layer);

    native int[] nativeGetGraphicsAt(long layer, double x, double y,
            int tolerance, int limit);

    native String nativeGetInfoTemplate(long layer, int uid);

    native int nativeGetNumberOfGraphics(long layer);

    native int nativeGetObjectID(long layer, int uid, String uniqueid);

    native byte[] nativeGetRenderer(long layer);

    native int nativeGetSelectionColor(long layer);

    native int[] nativeGetSelectionIDs(long layer);

    native String nativeGetSymbol(long layer, int uid);

    /**
     * Bounds are ordered xmin, ymin, xmax, ymax. This differs from the local variable order in
     * initLayer, and the call there matches this order.
     */
    native void nativeInitialize(long handle, String wkt, int wkid,
            double xmin, double ymin, double xmax, double ymax);

    native boolean nativeIsGraphicSelected(long layer, int uid);

    native void nativeMoveGraphic(long layer, int uid, double x, double y);

    native void nativeRemoveAll(long layer);

    native boolean nativeRemoveAllSelection(long layer);

    native void nativeRemoveGraphicById(long layer, int uid);

    native void nativeRemoveGraphicsById(long layer, int[] uid);

    native void nativeSetGraphicVisible(long layer, int uid, boolean visible);

    native boolean nativeSetRenderer(long layer, String rendererJson);

    native void nativeSetSelectionColor(long layer, int color);

    native boolean nativeSetSelectionIDs(long layer, int[] ids,
            boolean separable);

    native boolean nativeUnselectGraphic(long layer, int uid);

    native void nativeUpdateGraphic(long layer, int uid, String symbol,
            byte[] geometry, String infotemplate, String attributes,
            int drawOrder);

    native void nativeUpdateGraphicAttributes(long layer, int uid,
            String attriutes);

    native void nativeUpdateGraphicGeometry(long layer, int uid, byte[] geometry);

    native void nativeUpdateGraphicInfoTemplate(long layer, int uid,
            String infotemplate);

    native void nativeUpdateGraphicSymbol(long layer, int uid, String symbol);

    native void nativeUpdateGraphics(long layer, int[] uid, ByteBuffer[] symbol,
            byte[][] geometry, ByteBuffer[] template, ByteBuffer[] attributes,
            int[] drawOrder);

    native void nativeUpdateGraphicsDrawOrder(long layer, int[] uids,
            int[] drawOrders);

    native void nativeUpdateGraphicsVisibility(long layer);


    /**
     * Removes all graphics on the GraphicsLayer.
     */
    public void removeAll() {
        if (this.nativeHandle != 0) {
            nativeRemoveAll(this.nativeHandle);
        }
    }

    /**
     * Removes the specified graphic from the GraphicsLayer.
     * 
     * @param graphicId
     *            an identifier associated with the graphic that you want to
     *            remove.
     */
    public void removeGraphic(int graphicId) {
        if (this.nativeHandle != 0)
            nativeRemoveGraphicById(this.nativeHandle, graphicId);
    }

    /**
     * Removes specified graphics from the GraphicsLayer.
     * 
     * @param graphicIds
     *            an array of graphic identifiers to remove
     */
    public void removeGraphics(int[] graphicIds) {
        if (this.nativeHandle != 0 && graphicIds != null
                && graphicIds.length > 0)
            nativeRemoveGraphicsById(this.nativeHandle, graphicIds);
    }

    /**
     * Moves the specified graphic to the back of all the other graphics. The
     * graphic is automatically moved to next to the lowest Z index of the other
     * graphics. Does nothing if graphic was not added to the GraphicsLayer.
     * 
     * @param graphicId
     *            an identifier for the graphic
     * 
     */
    public void sendToBack(int graphicId) {
    	// Just subtract one from whatever the current minDrawOrder is. If we're 
    	// at Integer.MIN_VALUE, though, retain the current drawOrder.
    	int newDrawOrder = minDrawOrder == Integer.MIN_VALUE ? minDrawOrder
    			: minDrawOrder - 1;

        // For example, if minDrawOrder is -2, the graphic gets -3 and the min becomes -3 through
        // updateGraphic.
        updateGraphic(graphicId, newDrawOrder);
    }

    /**
     * Sets the visibility of the specified Graphic on the Graphics Layer. The
     * graphic visibility will then need to be updated through the MapView
     * GraphicsLayer is attached to.
     * 
     * @param graphicId
     *            identifier for the graphic to update visibility.
     * @param isGraphicVisible
     *            the visibility of the graphic to set.
     */
    public void setGraphicVisible(int graphicId, boolean isGraphicVisible) {
        if (this.nativeHandle != 0)
            nativeSetGraphicVisible(this.nativeHandle, graphicId,
                    isGraphicVisible);
    }

    /**
     * Sets the renderer of the GraphicsLayer. The default is null.
     * @param rnd
     *            the renderer used to paint the graphics.
     * @exclude
     */
	public void setRenderer(Renderer rnd) {
		try {
            // The renderer is stored even without a native handle, so getRenderer returns it
            // afterwards. The native layer receives it only if the handle already exists.
            this.renderer = rnd;
            if (this.nativeHandle != 0) {               
	            	String rndString = rnd == null ? null : rnd.toJson();
	                nativeSetRenderer(this.nativeHandle, rndString);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets an array of selected graphic-identifiers. If selected is true, then
     * all specified graphics are added to the selection set. Otherwise they are
     * removed.
     * 
     * @param graphicIDs
     *            an array of graphic identifiers
     * @param selected
     *            sets whether graphic with graphicIDs is added to selection
     */
    public void setSelectedGraphics(int[] graphicIDs, boolean selected) {
        // Selecting goes through setSelectionIDs with false as its toggle argument. Deselecting
        // unselects each id separately.
        if (selected)
            setSelectionIDs(graphicIDs, false);
        else if (this.nativeHandle != 0) {
            if (graphicIDs != null)
                for (int uid : graphicIDs)
                    nativeUnselectGraphic(this.nativeHandle, uid);
        }
    }

    /**
     * Sets the color used to highlight graphics when they are selected.
     * 
     * @param highlightColor
     *            the color used to highlight graphics
     */
    public void setSelectionColor(int highlightColor) {
        if (this.nativeHandle != 0)
            nativeSetSelectionColor(this.nativeHandle,
                    GraphicsUtil.colorToAbgr(highlightColor));
    }

    /**
     * Sets the outline thickness of the highlighted graphics.
     * 
     * @param width
     *            the outline thickness of the highlighted graphic, in pixels
     */
    public void setSelectionColorWidth(int width) {
        // The selection outline width is forwarded as the layer's detail level.
        super.setDetailLevel(width);
    }

    /**
     * Sets the draw order of the graphic with the specified identifier.
     * 
     * @param uid
     * @param display
     * @exclude
     */
    public void updateGraphic(int uid, int display) {
        // The range is widened only when a native layer exists, so calls made before creation
        // leave min and max unchanged.
        if (this.nativeHandle != 0) {
            nativeUpdateGraphicsDrawOrder(this.nativeHandle, new int[] { uid },
                    new int[] { display });
            updateDrawOrderRange(display);
        }
    }

    /**
     * Updates the geometry of the graphic with the specified identifier
     * (uid).
     * 
     * @param uid
     *            the identifier of a graphic
     * @param geometry
     *            the new geometry
     */
    public void updateGraphic(int uid, Geometry geometry) {
        // A null geometry is forwarded as null shape bytes.
        nativeUpdateGraphicGeometry(this.nativeHandle, uid,
                geometry == null ? null : GeometryEngine.geometryToEsriShape(geometry));
    }

    /**
     * Updates the graphic with the specified identifier (uid).
     * 
     * @param uid
     *            the identifier of a graphic
     * @param graphic
     *            the new graphic data
     */
    public void updateGraphic(int uid, Graphic graphic) {
        try {
            if (this.nativeHandle != 0) {

                String symbolJson = null;
                // A null graphic fails here, and the failure surfaces as IllegalArgumentException
                // through the catch below.
                Symbol symbol = graphic.getSymbol();
                if (symbol != null) {
                    symbolJson = symbol.toJson();
                }

                Geometry geom = graphic.getGeometry();
                byte[] geomBytes = null;
                if (geom != null) {
                    geomBytes = GeometryEngine.geometryToEsriShape(geom);
                }

                String attrJson = GeometryJsonUtils.toTypedJson(graphic.getAttributes());

                String infoTempJson = null;
                                
                // The range is widened before nativeUpdateGraphic, so a native failure still
                // leaves the new bounds.
                int drawOrder = graphic.getDrawOrder();
				updateDrawOrderRange(drawOrder);

                nativeUpdateGraphic(this.nativeHandle, uid, symbolJson,
                        geomBytes, infoTempJson, attrJson, drawOrder);
            }
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Updates the symbol of the graphic with the specified identifier (uid).
     * 
     * @param uid
     *            the identifier of a graphic
     * @param symbol
     *            the new symbol
     */
    public void updateGraphic(int uid, Symbol symbol) {
        try {
            // A null symbol is forwarded as null JSON. Serialization failures become
            // IllegalArgumentException.
            nativeUpdateGraphicSymbol(this.nativeHandle, uid, symbol == null ? null : symbol.toJson());
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Update the attributes of the graphic with the specified identifier (uid).
     * The updates to graphic attributes must be of the same types. Null can be
     * used to unset a field. Use an empty String for unset a String field.
     * 
     * @param uid
     *            the identifier of a graphic
     * @param attrs
     *            the new attributes
     */
    public void updateGraphic(int uid, Map<String, Object> attrs) {
        if (this.nativeHandle != 0) {
            // Unlike addGraphics, an empty or null map is still passed to toTypedJson rather than
            // being replaced with null.
            String json = GeometryJsonUtils.toTypedJson(attrs);

            nativeUpdateGraphicAttributes(this.nativeHandle, uid, json);
        }
    }

    /**
     * Updates the drawOrder of graphics dynamic graphics based on the graphic
     * identifiers.
     * 
     * @param uid
     * @param drawOrder
     */
    public void updateGraphics(int[] uid, int drawOrder) {
        // Every listed graphic gets the same draw order, so the range is widened once.
        if (this.nativeHandle != 0 && uid != null && uid.length > 0) {
            int[] drawOrders = new int[uid.length];
            for (int i = 0; i < uid.length; ++i)
                drawOrders[i] = drawOrder;
            nativeUpdateGraphicsDrawOrder(this.nativeHandle, uid, drawOrders);
            updateDrawOrderRange(drawOrder);
        }
    }

    /**
     * Updates the drawOrder of graphics dynamic graphics based on the graphic
     * identifiers. For each uid entry in the uid array, its drawOrder will by
     * set based on the value in the drawOrder variable.
     * 
     * @param uids
     * @param drawOrder
     */
    public void updateGraphics(int[] uids, int[] drawOrder) {
        if (this.nativeHandle != 0) {

            nativeUpdateGraphicsDrawOrder(this.nativeHandle, uids, drawOrder);
        	// The range is widened after the native update, one value at a time.
        	for(int i:drawOrder) {
        		updateDrawOrderRange(i);
        	}

        }
    }

    /**
     * Updates the graphics of the given identifiers via nativeUid in the uid
     * array.
     * 
     * @param uids
     *            the array of graphics identifiers for which you want their
     *            data to be updated.
     * @param graphicarr
     *            the new values of the graphics.
     */
    public void updateGraphics(int[] uids, Graphic[] graphicarr) {
        // Mismatched array lengths, empty arrays or a missing handle make this call a silent
        // no-op.
        if (this.nativeHandle != 0 && uids != null && graphicarr != null
        		&& uids.length == graphicarr.length && graphicarr.length > 0) {
            ByteBuffer[] syms = new ByteBuffer[graphicarr.length];
            byte[][] geoms = new byte[graphicarr.length][];
            ByteBuffer[] temps = new ByteBuffer[graphicarr.length];
            ByteBuffer[] attrs = new ByteBuffer[graphicarr.length];
            int[] drawOrders = new int[graphicarr.length];

            // Work on local copies so the fields stay untouched if encoding
            // a graphic fails.
            int newMinDrawOrder = minDrawOrder;
            int newMaxDrawOrder = maxDrawOrder;
            
            try {
                // j advances only for non-null graphics, and the matching uids are compacted
                // alongside them, so each encoded graphic stays paired with its own uid.
                int[] updatedUids = new int[graphicarr.length];
                int j = 0;
                for (int i = 0; i < graphicarr.length; ++i) {
                    if (graphicarr[i] != null) {
                        updatedUids[j] = uids[i];
                        // symbols
                        byte[] encodedBytes = null;
                        ByteBuffer bb = null;
                        Symbol symbol = graphicarr[i].getSymbol();
                        if (symbol != null) {
                            final String symJson = symbol.toJson();
                            if (symJson != null) {
                                encodedBytes = symJson.getBytes();
                                bb = ByteBuffer
                                        .allocateDirect(encodedBytes.length + 1);
                                bb.order(ByteOrder.nativeOrder());
                                bb.put(encodedBytes);
                                bb.put((byte) 0);
                            }
                        }
                        syms[j] = bb;
                        // geometries
                        Geometry geom = graphicarr[i].getGeometry();
                        byte[] binGeom = geom == null ? null
                                : GeometryEngine.geometryToEsriShape(geom);
                        geoms[j] = binGeom;
                        // info templates
                        ByteBuffer bt = null;
                        temps[j] = bt;
                        // attributes
                        ByteBuffer ba = null;
                        Map<String, Object> attrs1 = graphicarr[i]
                                .getAttributes();
                        if (attrs1 != null && !attrs1.isEmpty()) {
                            final String aJson = GeometryJsonUtils.toTypedJson(graphicarr[i]
                                    .getAttributes());
                            if (aJson != null) {
                                encodedBytes = aJson.getBytes();
                                ba = ByteBuffer
                                        .allocateDirect(encodedBytes.length + 1);
                                ba.order(ByteOrder.nativeOrder());
                                ba.put(encodedBytes);
                                ba.put((byte) 0);
                            }
                        }
                        attrs[j] = ba;

                        // graphics draw order
                        drawOrders[j] = graphicarr[i].getDrawOrder();
                        if (drawOrders[j] < (newMinDrawOrder)) {
                            newMinDrawOrder = drawOrders[j];
                        }
                        if (drawOrders[j] > newMaxDrawOrder) {
                            newMaxDrawOrder = drawOrders[j];
                        }
                        
                        ++j;
                    }
                }

                // As in addGraphics, the range is widened before nativeUpdateGraphics, so a native
                // failure still leaves the new bounds.
                this.maxDrawOrder = newMaxDrawOrder;
                this.minDrawOrder = newMinDrawOrder;
                nativeUpdateGraphics(this.nativeHandle, Arrays.copyOf(updatedUids, j),
                        Arrays.copyOf(syms, j), Arrays.copyOf(geoms, j),
                        Arrays.copyOf(temps, j), Arrays.copyOf(attrs, j),
                        Arrays.copyOf(drawOrders, j));
            } catch (Exception ex) {
                Log.e("ArcGIS", "Failed to update graphics.", ex);
                throw new RuntimeException(ex);
            }         

        }
    }
    
    /**
     *  Notifies the native layer to update the visibility of the graphics.  
     */
    protected void updateGraphicsVisibility() { 
        if (this.nativeHandle != 0) {
            nativeUpdateGraphicsVisibility(this.nativeHandle);
        }
    }

}
