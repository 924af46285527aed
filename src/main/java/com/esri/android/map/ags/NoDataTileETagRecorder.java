/*
 * Copies the first ETag header of a response into the layer's noDataTileETag.
 * retrieveNoDataTileETag attaches it to its probe request for the tile at level -1.
 */
package com.esri.android.map.ags;

import com.esri.core.internal.io.handler.ResponseListener;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

class NoDataTileETagRecorder implements ResponseListener {
	final ArcGISTiledMapServiceLayer layer;

	NoDataTileETagRecorder (ArcGISTiledMapServiceLayer layer)
	{
		this.layer = layer;
	}

	@Override
	public boolean onResponseInterception(HttpResponse response) {
		
		Header[] headers = response.getHeaders("etag");
		if (headers != null && headers.length > 0) {
			
			this.layer.noDataTileETag = headers[0].getValue();
			
		}
		
		// Returns true for every response; when the ETag header is absent, noDataTileETag keeps
		// its previous value.
		return true;
	}
}
