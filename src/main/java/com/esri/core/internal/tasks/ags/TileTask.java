/*
 * Fetches one tile's bytes from the service URL plus /tile/level/row/col with no extra parameters,
 * passing the task's credentials and response listener to the request; execute delegates to
 * fetchTile.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

public class TileTask extends ServiceTask<byte[]> {
	private static final long serialVersionUID = 1L;
	public TileTask(TileInput input,String url, UserCredentials userCredentials) {
        super(input,url,userCredentials);
    }

    public TileTask(TileInput input, String url, UserCredentials userCredentials, TaskListener<byte[]> taskListener) {
		super(input, url, userCredentials, taskListener);
	}

	// Builds the tile URL from level, row and column and fetches its bytes
    public byte[] fetchTile() {
        // Row comes before column in the path; e.g. level 3, col 5, row 2 gives .../tile/3/2/5.
        String url = serviceURL + "/tile/" + ((TileInput)actionInput).level +
            "/" + ((TileInput)actionInput).row +
            "/" + ((TileInput)actionInput).col;

        return ServiceRequest.fetchBytesWithListener(url, null,
				getServiceCredentials(), getResponseListener());
    }

    @Override
    public byte[] execute() {
        return fetchTile();
    }
}
