package com.esri.android.map;

/**
 * A simple class that implements Runnable so we can properly submit ours to the executor.
 */
class InitLayerTask  implements Runnable {
    final GroupLayer layer;
    InitLayerTask(GroupLayer l) {
        layer = l;
    }
    @Override
    public void run() {
        // Runs on the executor thread, not the constructor's thread.
        layer.initLayer();
    }
}
