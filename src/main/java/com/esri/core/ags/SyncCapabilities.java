/*
 * Reads the synchronization options a service advertises from one JSON object into six booleans.
 * fromJson only starts when the parser already sits on START_OBJECT; otherwise it returns null
 * without moving the parser. Keys that are absent leave their flag false, and unknown keys are
 * skipped. The getters then expose the flags.
 */
package com.esri.core.ags;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class SyncCapabilities {
	private boolean asyncSupported;
	private boolean registeringExistingDataSupported;
	private boolean syncDirectionControlSupported;
	private boolean perLayerSyncSupported;
	private boolean perReplicaSyncSupported;
	private boolean rollbackOnFailureSupported;

	/**
	 * The loop reads a key, steps onto its value and stores it, ending on the object's END_OBJECT
	 * token.
	 */
	public static SyncCapabilities fromJson(JsonParser parser)
			throws JsonParseException, IOException {
		SyncCapabilities ret = null;
		if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
			ret = new SyncCapabilities();
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String key = parser.getCurrentName();
				parser.nextToken();
				if ("supportsAsync".equals(key)) {
					ret.asyncSupported = parser.getBooleanValue();
				} else if ("supportsRegisteringExistingData".equals(key)) {
					ret.registeringExistingDataSupported = parser.getBooleanValue();
				} else if ("supportsSyncDirectionControl".equals(key)) {
					ret.syncDirectionControlSupported = parser.getBooleanValue();
				} else if ("supportsPerLayerSync".equals(key)) {
					ret.perLayerSyncSupported = parser.getBooleanValue();
				} else if ("supportsPerReplicaSync".equals(key)) {
					ret.perReplicaSyncSupported = parser.getBooleanValue();
				} else if ("supportsRollbackOnFailure".equals(key)) {
					ret.rollbackOnFailureSupported = parser.getBooleanValue();
				} else {
					// Skips nested values under unknown keys so that the next step lands on a
					// field name.
					parser.skipChildren();
				}
			}
		}
		return ret;
	}

	public boolean isAsyncSupported() {
		return asyncSupported;
	}

	/**
	 * Reports the flag read from "supportsPerReplicaSync".
	 */
	public boolean isPerGeodatabaseSyncSupported() {
		return perReplicaSyncSupported;
	}

	public boolean isPerLayerSyncSupported() {
		return perLayerSyncSupported;
	}

	public boolean isRegisteringExistingDataSupported() {
		return registeringExistingDataSupported;
	}

	public boolean isRollbackOnFailureSupported() {
		return rollbackOnFailureSupported;
	}

	public boolean isSyncDirectionControlSupported() {
		return syncDirectionControlSupported;
	}
}
