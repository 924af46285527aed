/*
 * Records a server delta file name and whether that file existed on disk when the object was
 * built.
 */
package com.esri.core.tasks.geodatabase;

import java.io.File;

class ServerDeltaInfo
{
	private String _serverDeltaFilename;
	private boolean _serverDeltaAvailable = false;

	public ServerDeltaInfo()
	{
	}

	public ServerDeltaInfo(String serverDeltaFileName)
	{
        _serverDeltaFilename = serverDeltaFileName;
        // Checked only once, here; later creation or deletion of the file is not reflected, and
        // the no-argument constructor leaves the flag false and the name null.
        _serverDeltaAvailable = new File(serverDeltaFileName).exists();
	}

	public String getServerDeltaFilename()
	{
	    return _serverDeltaFilename;
	}

	public boolean isServerDeltaAvailable()
	{
	    return _serverDeltaAvailable;
	}
}
