/*
 * Checks the first ETag header of each tile response against the no-data ETag stored on the layer.
 * ArcGISTiledMapServiceLayer attaches one instance to every tile request made by getTile.
 */
package com.esri.android.map.ags;

import com.esri.core.internal.io.handler.ResponseListener;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

class NoDataTileETagMatcher implements ResponseListener
{
	final ArcGISTiledMapServiceLayer layer;
	
	NoDataTileETagMatcher( ArcGISTiledMapServiceLayer layer )
	{
		this.layer = layer;
	}

	@Override
	public boolean onResponseInterception(HttpResponse response) {
		boolean doInterceptException = false;
		
		Header[] headers = response.getHeaders("etag");
		if (headers != null && headers.length > 0) {

			// While noDataTileETag is null (the probe failed, or it returned a fully transparent
			// tile), no response ever matches.
			if (layer.noDataTileETag!=null && layer.noDataTileETag.equals(headers[0].getValue()))
				doInterceptException = true;
		}
		return doInterceptException;
	}
}
