/*
 * Wraps a caller's query callback so that each query result first changes a FeatureLayer's
 * selection according to a SelectionMode, then is passed to the caller's listener. Errors skip the
 * layer and go straight to the listener.
 */
package com.esri.android.map;

import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;

class SelectionCallback implements CallbackListener {
        final FeatureLayer layer;
        final CallbackListener listener;
        final FeatureLayer.SelectionMode mode;

        SelectionCallback(FeatureLayer layer, CallbackListener callbacklistener, FeatureLayer.SelectionMode selectionmode)
        {
            this.layer = layer;
            listener = callbacklistener;
            mode = selectionmode;
        }

        public void dispatchResult(FeatureResult featureresult)
        {
            // A null result leaves the selection untouched but is still forwarded to the listener
            // below.
            if(featureresult != null)
                switch (mode)
                {
                default:
                    break;

                case NEW:
                    // Clearing first makes the result replace the existing selection rather than
                    // extend it.
                    layer.clearSelection();
                    FeatureLayer.selectFeaturesFromResult(layer, featureresult);
                    break;

                case ADD:
                    FeatureLayer.selectFeaturesFromResult(layer, featureresult);
                    break;

                case SUBTRACT:
                    layer.unselectFeatures(featureresult);
                    break;
                }
            // Runs after the selection change, so the listener sees the updated selection.
            listener.onCallback(featureresult);
        }

        @Override
        public void onCallback(Object obj)
        {
            // The cast assumes the query delivers a FeatureResult; any other object throws
            // ClassCastException.
            dispatchResult((FeatureResult)obj);
        }

        @Override
        public void onError(Throwable throwable)
        {
            listener.onError(throwable);
        }
    }
