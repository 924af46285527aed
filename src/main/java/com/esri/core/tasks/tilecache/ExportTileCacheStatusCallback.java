/*
 * Binds the generic polling status callback to tile cache job resources, received through
 * statusUpdated.
 */
package com.esri.core.tasks.tilecache;

import com.esri.core.internal.tasks.PollingHelper.PollingStatusCallback;

interface ExportTileCacheStatusCallback extends PollingStatusCallback<TileCacheJobResource>{
	void statusUpdated(TileCacheJobResource status);
}
