// Stand-in for the listener the ArcGIS runtime's generate-geodatabase job (GenerateGeodatabaseJob)
// hands to the job submission: once the job is accepted, its status is written to the recovery
// folder so an interrupted generate can resume; a failure goes to the caller's callback.
package com.esri.core.tasks.geodatabase;

import com.esri.core.map.CallbackListener;

import java.io.File;

class GenerateJobSubmitListener implements CallbackListener<GeodatabaseStatusInfo> {

	final GenerateGeodatabaseJob owner;
	final File recoveryDir;

	GenerateJobSubmitListener(GenerateGeodatabaseJob owner, File recoveryDir) {
		this.owner = owner;
		this.recoveryDir = recoveryDir;
	}

	@Override
	public void onCallback(GeodatabaseStatusInfo status) {
		owner.task.generateGdbRequestRecoveryInfo(recoveryDir, owner.params, status, owner.fileName);
	}

	@Override
	public void onError(Throwable e) {
		if (owner.geodatabaseResponseCallback != null) {
			owner.geodatabaseResponseCallback.onError(e);
		}
	}
}
