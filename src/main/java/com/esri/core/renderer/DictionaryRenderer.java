package com.esri.core.renderer;

import com.esri.core.map.Feature;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.MultiLayerSymbol;
import com.esri.core.symbol.Symbol;

/**
 * Defines a renderer class that uses symbols from a dictionary style. The
 * settings are held by a native peer.
 */
public class DictionaryRenderer implements Renderer {

    /**
     * A value of 0 means no native peer. Every accessor checks for a positive value before making
     * a native call.
     */
    private long peer = 0;

    /*
     * constructor
     */
    private DictionaryRenderer(Long peer_) {
        this.peer = peer_;
    }

    /*
     * native methods
     */
    private native double nativeGetLabelMaxScale(long peer);

    private native double nativeGetLabelMinScale(long peer);

    private native boolean nativeGetLabelsVisible(long peer);

    private native double nativeGetSymbolScaleFactor(long peer);

    private native void nativeSetLabelMaxScale(long peer, double maxScale);

    private native void nativeSetLabelMinScale(long peer, double minScale);

    private native void nativeSetLabelsVisible(long peer, boolean isVisible);

    /**
     * Gets the largest scale at which the label is visible. Larger values of
     * scale correspond to more zoomed in conditions.
     * 
     * @return The maximum scale for the label, or {@code Double.NaN} if the
     *         DictionaryRenderer has no native peer.
     */
    public double getMaxLabelScale() {
        // Without a peer this returns NaN instead of calling native code.
        return peer > 0 ? nativeGetLabelMaxScale(peer) : Double.NaN ;
    }

    /**
     * Gets the smallest scale at which the label is visible. Larger values of
     * scale correspond to more zoomed in conditions.
     * 
     * @return The minimum scale for the label, or {@code Double.NaN} if the
     *         DictionaryRenderer has no native peer.
     */
    public double getMinLabelScale() {
        return peer > 0 ? nativeGetLabelMinScale(peer) : Double.NaN ;
    }

    /**
     * Ignores the feature and returns a new MultiLayerSymbol on every call.
     */
    @Override
    public Symbol getSymbol(Feature feature) {
        return new MultiLayerSymbol();
    }

    /**
     * Returns a new MultiLayerSymbol for the given graphic.
     * 
     * @return Symbol
     */
    public Symbol getSymbol(Graphic graphic) {
        return getSymbol((Feature) graphic);
    }

    /**
     * Gets the scale factor used to adjust the symbol size.
     * 
     * @return The scale factor used to adjust the symbol size, or
     *         {@code Double.NaN} if the DictionaryRenderer has no native peer.
     */
    public double getSymbolScaleFactor() {
        return peer > 0 ? nativeGetSymbolScaleFactor(peer) : Double.NaN ;
    }

    /**
     * Determines if the labels for a dictionary layer are visible.
     * 
     * @return Whether the labels are visible. The default is {@code true}.
     */
    public boolean isLabelsVisible() {
        // Without a peer this reports labels as visible.
        return peer > 0 ? nativeGetLabelsVisible(peer) : true ;
    }

    /**
     * Turns the labels for a dictionary layer on or off.
     * 
     * @param labelsVisible
     *            Labels are made visible if {@code labelsVisible} is
     *            {@code true}. Otherwise, labels are not visible.
     */
    public void setLabelsVisible(boolean labelsVisible) {
        // Without a peer this setter does nothing, and later reads return the fixed fallback
        // values.
        if(peer > 0)
        nativeSetLabelsVisible(peer, labelsVisible);
    }

    /**
     * Sets the largest scale at which the label is visible. Larger values of
     * scale correspond to more zoomed in conditions.
     * 
     * @param maxLabelScale
     *            The maximum scale for the label.
     */
    public void setMaxLabelScale(double maxLabelScale) {
        if(peer > 0)
        nativeSetLabelMaxScale(peer, maxLabelScale);
    }

    /**
     * Sets the smallest scale at which the label is visible. Larger values of
     * scale correspond to more zoomed in conditions.
     * 
     * @param minLabelScale
     *            The minimum scale for the label.
     */
    public void setMinLabelScale(double minLabelScale) {
        if(peer > 0)
        nativeSetLabelMinScale(peer, minLabelScale);
    }

    /**
     * Always returns null, so this renderer has no JSON form.
     */
    @Override
    public String toJson() {
        return null;
    }

    /**
     * Discriminator type.
     */
    public static final String TYPE = "dictionary";

    private static final long serialVersionUID = 1L;
}
