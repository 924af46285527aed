// Stand-in for the ArcGIS runtime's com.esri.core.tasks.geodatabase.RegisterReplicaTask: registers a
// local sync-enabled geodatabase with its feature service again (after its replica was removed on
// the server): it asks the service for a replica of the geodatabase's sync layers and reads back
// the replica id and the layers registered.
package com.esri.core.tasks.geodatabase;

import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;

class RegisterReplicaTask {

	private final String serviceUrl;
	private final SyncGeodatabaseParameters parameters;
	private final UserCredentials credentials;
	private final CallbackListener<String> listener;
	private final String localPath;

	RegisterReplicaTask(String serviceUrl, SyncGeodatabaseParameters parameters, UserCredentials credentials,
			CallbackListener<String> listener, String localPath) {
		this.serviceUrl = serviceUrl;
		this.parameters = parameters;
		this.credentials = credentials;
		this.listener = listener;
		this.localPath = localPath;
	}

	/** The service's answer, or null after telling the listener of the failure. */
	FeatureServiceInfo call() {
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("f", "json");
			params.put("replicaName", localPath == null ? "replica" : new File(localPath).getName());
			StringBuilder layers = new StringBuilder();
			for (LayerSyncInfo layer : parameters.getSyncLayers()) {
				if (layer.getLayerId() >= 0) {
					layers.append(layers.length() > 0 ? "," : "").append(layer.getLayerId());
				}
			}
			params.put("layers", layers.toString());
			if (parameters.getSyncModel() != null) {
				params.put("syncModel", parameters.getSyncModel().getValue());
			}
			params.put("returnAttachments", "false");
			params.put("async", "false");
			params.put("dataFormat", "json");
			JsonParser parser = RestRequestHandler.postForm(serviceUrl + "/createReplica", params, false,
					AuthContext.create(serviceUrl, credentials));
			try {
				return FeatureServiceInfo.fromJson(parser, serviceUrl);
			} finally {
				if (parser != null) {
					parser.close();
				}
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.onError(e);
			}
			return null;
		}
	}
}
