package com.esri.android.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * A layer that holds an ordered group of child layers, which may themselves be group layers.
 */
public class GroupLayer extends Layer {

	/**
	 * The layers contained in this group.
	 */
	final List<Layer> layers;
	/**
	 * Holds -1 until a native add-graphics-layer callback is created, either by initLayer() or
	 * lazily by the getter.
	 */
	private long addGraphicsLayerCallbackHandle;

	/**
	 * Initialize a Group Layer and schedule its initialization on the service executor.
	 */
	public GroupLayer() {
		this(true /* createGraphicsLayer */);
	}

	/**
	 * Initialize a Group Layer.
	 * @param createGraphicsLayer whether to schedule initLayer() on the service executor
	 */
	public GroupLayer(boolean createGraphicsLayer) {
		layers = Collections.synchronizedList(new ArrayList<Layer>());
		addGraphicsLayerCallbackHandle = -1l;

		// Properly submit a runnable into the executor.
		if (createGraphicsLayer) {
			try {
				// initLayer() runs later on an executor thread, so the callback handle may still
				// be -1 when the constructor returns.
				getServiceExecutor().submit(new InitLayerTask(this));
			} catch (RejectedExecutionException e) {
				// A rejected submit is only printed; the getter creates the handle on first use
				// instead.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Scale the opacity of sub-layers
	 */
	private void scaleOpacity(GroupLayer group, float factor) {
		for (int i = 0; i < group.count(); i++) {
			Layer tempLayer = group.getLayer(i);
			float opacity = tempLayer.getOpacity();
			// Each child's own opacity is multiplied once per call, so 0.8 with factor 0.5 becomes
			// 0.4.
			opacity *= factor;
			tempLayer.setOpacity(opacity);
			if (tempLayer instanceof GroupLayer)
				scaleOpacity((GroupLayer) tempLayer, factor);
		}
	}

	/**
	 * Remove all the layer(s) of specific name.
	 */
	private void removeLayersByName(GroupLayer group, String name) {
		Iterator<Layer> iterator = group.layers.iterator();
		while (iterator.hasNext()) {
			Layer currentLayer = iterator.next();
			// Names match here ignoring case, while getLayers(String) matches case-sensitively.
			if ((currentLayer.getName() != null)
					&& (currentLayer.getName().equalsIgnoreCase(name))) {
				// remove from the native layer and from the list
				int index = group.layers.indexOf(currentLayer);
				if (index >= 0) {
					// The native layer is removed at the same index before the Java list shifts,
					// so both lists stay aligned.
					nativeRemoveLayer(group.nativeHandle, index);					
					iterator.remove();
					// Clearing these lets the layer inherit again if it is added to another group,
					// since inheritance needs both to be null.
					currentLayer.statusHandler = null;
					currentLayer.mapSurface = null;
					currentLayer.parent = null;
				}
			}

			if (currentLayer instanceof GroupLayer)
				removeLayersByName((GroupLayer) currentLayer, name);
		}
	}

	/**
	 * Passes this group's statusHandler and mapSurface on to an added layer
	 * and its children, sets its render resolution and makes this group its parent.
	 */
	private void isHierarchyVisible(Layer layer) {
		// Inherit only when this group is attached and the layer is not, so an attached layer
		// keeps its own handler and surface.
		if (statusHandler != null && mapSurface != null
				&& layer.statusHandler == null && layer.mapSurface == null) {// inherit from parent.
			layer.statusHandler = statusHandler;
			layer.mapSurface = this.mapSurface;
			// layer is a subclass of GroupLayer
			if (layer instanceof GroupLayer) {
				GroupLayer group = (GroupLayer) layer;
				if ((group.getLayers() != null) && (group.getLayers().length > 0)) {
					Layer[] children = group.getLayers();
					for (Layer child: children) {
						isHierarchyVisible(child);
					}
				}
			}

			if (layer instanceof TiledLayer) {
				// Render resolution is set only when the layer inherits a surface here.
				setLayerResolution(layer, TiledLayer.maxRenderDpi);
			}else if (layer instanceof DynamicLayer){
				setLayerResolution(layer, DynamicLayer.MAX_RENDER_PIXELS_PER_INCH);
			} 
		}
		layer.parent = this;
	}

	/**
	 * Uses the surface dpi, capped at maxRenderDpi unless the layer renders at native resolution.
	 * With a cap of 240, a 320 dpi surface gives 240 and a 160 dpi surface gives 160.
	 */
	private void setLayerResolution(Layer layer, float maxRenderDpi){
		float dpi = this.mapSurface.getPixelsPerInch();
		if (layer.isRenderNativeResolution()){
			layer.setRenderPixelsPerInch(dpi);
		}else{
			if (dpi >= maxRenderDpi) {
				layer.setRenderPixelsPerInch(maxRenderDpi);
			} else
				layer.setRenderPixelsPerInch(dpi);
		}
	}
	/**
	 * Get layers by name, the names of layers may be
	 * same.
	 */
	private void collectLayersByName(List<Layer> layerList, String name) {
		for (Layer currentLayer : layers) {
			if (currentLayer.getName() != null) {
				if (currentLayer.getName().equals(name)) {
					layerList.add(currentLayer);
				}
			}
			if (currentLayer instanceof GroupLayer)
				((GroupLayer) (currentLayer)).collectLayersByName(layerList, name);
		}
	}

	private boolean containsLayer(GroupLayer group, Layer layer) {
		boolean contains = false;
		for (int i = 0; i < group.count(); i++) {
			Layer tempLayer = group.getLayer(i);
			// Layers are compared by native handle, not by reference, through every nested group.
			if (tempLayer.nativeHandle == layer.nativeHandle) {
				contains = true;
				break;
			}
			if (tempLayer instanceof GroupLayer) {
				contains = containsLayer((GroupLayer) tempLayer, layer);
				if (contains)
					break;
			}
		}
		return contains;
	}

	/**
	 * Recycles all child layers and clears the list.
	 */
	private void createStatusHandler() {
		try {
			// Iterating a synchronized list still needs its lock held by hand.
			synchronized (layers) {
				Iterator<Layer> iterator = layers.iterator();
				while (iterator.hasNext()) {// recycle the native resource;
					Layer currentLayer = iterator.next();
					currentLayer.recycle();
				}
			}
		} finally {
			// Clearing in finally empties the Java list even if a recycle() throws.
			layers.clear();// Clear the Java object list anyway;
		}
	}

	public int addLayer(Layer layer) {
		if (nativeHandle == 0 || layer == null)
			return -1;
		int result;
		synchronized (layers) {
			// A layer already present anywhere in the tree is rejected with an exception rather
			// than a -1.
			if (containsLayer(this, layer)) {
				throw new IllegalArgumentException("The layer oject is null, "
						+ "or index is out of range, or the layer has been existed.");
			}
			// The native group is updated first, then the Java list, keeping both in the same
			// order.
			result = nativeAddLayer(nativeHandle, layer.getID());
			layers.add(layer);
			isHierarchyVisible(layer);
			return result;
		}
	}

	/**
	 * Inserts a layer at the given index.
	 */
	public boolean addLayer(Layer layer, int index) {
		if (nativeHandle == 0 || layer == null)
			return false;
		boolean result = false;
		synchronized (layers) {
			if (containsLayer(this, layer)) {
				throw new IllegalArgumentException("The layer oject is null,"
						+ "or index is out of range, or the layer has been existed.");
			}
			result = nativeInsertLayer(nativeHandle, layer.nativeHandle, index);
			if (result) {
				// An index past the end of the Java list appends, keeping it in step once the
				// native insert has succeeded.
				if (index <= layers.size())
					layers.add(index, layer);
				else{
					layers.add(layer);
				}
				isHierarchyVisible(layer);
			}
		}
		return result;
	}

	public void addLayers(Layer[] serviceLayers) {
		if (nativeHandle == 0 || serviceLayers == null || serviceLayers.length == 0)
			return;
		synchronized (layers) {
			// Layers are added one by one, so a bad layer throws after the earlier ones have
			// already been added.
			for (Layer layer : serviceLayers) {
				if (layer == null || nativeHandle == 0
						|| containsLayer(this, layer)) {
					throw new IllegalArgumentException(
							"The layer oject is null,"
									+ "or index is out of range, or the layer has been existed.");
				}
				nativeAddLayer(nativeHandle, layer.getID());
				layers.add(layer);
				isHierarchyVisible(layer);
			}
		}
	}
	/**
	 *获取当前图层中全部子图层的个数
	 */
	public int count() {
		// Returns 0 when the native group does not exist.
		int result = 0;
		if (nativeHandle != 0)
			result = nativeLayerCount(nativeHandle);
		return result;
	}

	@Override
	protected long create() {
		return nativeCreateLayer();
	}

	@Override
	protected void finalize() {
		createStatusHandler();
		super.finalize();
	}

	public synchronized long getAddGraphicsLayerRequestCallbackHandle() {
		if (addGraphicsLayerCallbackHandle == -1) {
			addGraphicsLayerCallbackHandle = nativeCreateAddGraphicLayerRequestCallback();
		}
		return addGraphicsLayerCallbackHandle;
	}

	@Override
	public SpatialReference getDefaultSpatialReference() {
		// Use the spatial reference set on this layer; otherwise fall back to
		// the first contained layer's, if that layer is initialized.
		if (super.getDefaultSpatialReference() != null) {
			return super.getDefaultSpatialReference();
		} else {
			if (layers.size() > 0) {
				// An uninitialized first layer yields null rather than its spatial reference.
				return (layers.get(0).isInitialized() ?
						layers.get(0).getDefaultSpatialReference() : null);
			} else {
				return null;
			}
		}
	}

	/**
	 * Gets the full extent of the group, or null if it is not available.
	 */
	@Override
	public Envelope getFullExtent() {
		if (nativeHandle != 0) {
			double[] temp = nativeGetGroupLayerFullExtent(nativeHandle);
			// Anything other than exactly four values gives null; the four are passed to Envelope
			// in order.
			if (temp != null && temp.length == 4)
				return new Envelope(temp[0], temp[1], temp[2], temp[3]);
		}
		return null;
	}

	/**
	 * Gets the display layer by index, or null if the index is out of range.
	 * Note, please do not delete/recycle this layer.
	 */
	public Layer getLayer(int index) {
		synchronized (layers) {
			// An index at or past the end gives null.
			return index < layers.size() ? layers.get(index) : null;
		}
	}

	public Layer getLayerByID(long id) {
		Layer result = null;
		Iterator<Layer> iterator = layers.iterator();
		while (iterator.hasNext()) {
			Layer currentLayer = iterator.next();
			// Depth-first: a layer's own ID is checked before its descendants, and the first match
			// in list order wins.
			if (currentLayer.getID() == id) {
				result = currentLayer;
				break;
			}
			if (currentLayer instanceof GroupLayer) {
				result = ((GroupLayer) currentLayer).getLayerByID(id);
				if (result != null) {
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Note, please do not delete/recycle this layer.
	 */
	public Layer[] getLayers() {
		synchronized (layers) {
			// The array is a snapshot taken under the lock; changing it does not change the group.
			return layers.toArray(new Layer[layers.size()]);
		}
	}

	/**
	 * Gets the layer(s) with provided name.
	 * @param name - name of the native service layer(s).
	 */
	public Layer[] getLayers(String name) {
		Layer[] result;
		// A null or empty name gives an empty array, never null.
		if (nativeHandle != 0 && name != null && name.length() > 0) {
			List<Layer> layeArray = new ArrayList<Layer>();
			collectLayersByName(layeArray, name);
			result = layeArray.toArray(new Layer[0]);
		} else
			result = new Layer[0];
		return result;
	}

	protected void graphicsLayerAddRequest(String title, int index) {
		GraphicsLayer tempLayer = new GraphicsLayer();
		tempLayer.setName(title);
		// An index at or past the end appends instead of inserting.
		if (index >= layers.size()) {
			addLayer(tempLayer);
		} else {
			addLayer(tempLayer, index);
		}
	}

	/**
	 * Check if the layer is under the group 方法用于判断此图层组GroupLayer中是否包含某一索引的图层；
	 */
	public boolean hasLayer(int index) {
		if (nativeHandle == 0 || layers.size() <= 0 || index >= layers.size())
			return false;

		boolean result = false;
		synchronized (layers) {
			Layer currentLayer = layers.get(index);
			if (currentLayer != null) {
				// True only if the native group also reports this layer at this index.
				result = nativeQueryLayerByIndex(nativeHandle, currentLayer.nativeHandle,
						index);
			}
		}
		return result;
	}

    /**
     * Check if the layers with specific name are under the group
     * 是否包含相同name的图层
     */
    public boolean hasLayer(String name) {
        if (nativeHandle == 0 || name == null)
            return false;

        boolean result = false;

        synchronized (layers) {
            Iterator<Layer> iterator = layers.iterator();
            while (iterator.hasNext()) {
                Layer currentLayer = iterator.next();
                if ((currentLayer.getName() != null)
                        && (currentLayer.getName()
                        .equalsIgnoreCase(name))) {
                    // Only the first case-insensitive match is checked against the native group.
                    result = nativeQueryLayerByName(nativeHandle,
                            currentLayer.nativeHandle, name);
                    break;
                }
            }
        }
        return result;
    }

	@Override
	protected synchronized void initLayer() {
		if (addGraphicsLayerCallbackHandle == -1) {
			addGraphicsLayerCallbackHandle = nativeCreateAddGraphicLayerRequestCallback();
		}
	}

	@Override
	public boolean isInitialized() {
		boolean result = false;

		// An empty group is never initialized; otherwise the first child decides.
		if (layers.size() > 0)
			result = getLayer(0).isInitialized();
		return result;

	}

	native int nativeAddLayer(long nativeHandleThis, long nativeToAdd);

	native boolean nativeCheckSpatialReference(long nativeHandle, int wkid, String wkText);

	native void nativeClear(long nativeHandle);

	native long nativeCreateAddGraphicLayerRequestCallback();

	native long nativeCreateLayer();

	native double[] nativeGetGroupLayerFullExtent(long nativeHandle);

	native long nativeGetLayerByIndex(long nativeHandle, int index);

	native long nativeGetLayerByName(long nativeHandle, String name);

	native boolean nativeInsertLayer(long nativeHandle, long nativeToAdd, int index);

	native int nativeLayerCount(long nativeHandle);

	native boolean nativeQueryLayerByIndex(long nativeHandle, long nativeLayer, int index);

	native boolean nativeQueryLayerByName(long nativeHandle, long nativeLayer, String name);

	native void nativeRemoveLayer(long nativeHandle, int index);

	@Override
	public void recycle() {
		createStatusHandler();
		super.recycle();
	}

	public void removeAll() {
		if (nativeHandle != 0) {
			nativeClear(nativeHandle);
			synchronized (layers) {
				for (Layer currentLayer : layers) {
					currentLayer.statusHandler = null;
					currentLayer.mapSurface = null;
					currentLayer.parent = null;
				}
				layers.clear();
			}
		}
	}

	/**
	 * Remove a layer out of this grouped layer by index.
	 */
	public void removeLayer(int index) {
		if (nativeHandle == 0 || layers.size() <= 0 || index >= layers.size())
			return;

		synchronized (layers) {
			Layer currentLayer = layers.get(index);
			if (currentLayer != null) {
				// Native removal happens before the Java removal, using the same index.
				nativeRemoveLayer(nativeHandle, index);
				layers.remove(index);
				currentLayer.statusHandler = null;
				currentLayer.mapSurface = null;
				currentLayer.parent = null;
			}
		}
	}

	public void removeLayers(String name) {
		if (nativeHandle == 0 || layers.size() <= 0 || name == null
				|| name.length() <= 0)
			return;

		synchronized (layers) {
			// The lock is held across the whole recursive removal.
			removeLayersByName(this, name);
		}
	}

	@Override
	protected void setDefaultSpatialReference(SpatialReference sr) {
		super.setDefaultSpatialReference(sr);
	}

	/**
	 * Set the Opacity for all layers, 0.0 - transparent, 1.0 - not transparent.
	 * Does nothing if the native layer has not been created.
	 */
	@Override
	public void setOpacity(float opacity) {
		if (nativeHandle != 0) {
			// Only this group's opacity is set here, and it is stored only when the native group
			// exists.
			nativeSetOpacity(nativeHandle, opacity);
			this.opacity = opacity;
		}
	}

}
