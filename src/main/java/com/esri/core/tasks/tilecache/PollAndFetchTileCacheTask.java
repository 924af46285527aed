package com.esri.core.tasks.tilecache;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFile;
import com.esri.core.map.ServerFolder;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
/**
 * Resumes a known job: polls until it reaches an end state, then turns its result into a
 * ServerFolder of downloadable files.
 */
class PollAndFetchTileCacheTask extends ServiceTask<ServerFolder>
{
  private static final long serialVersionUID = 1L;
  private PollingHelper<TileCacheJobResource, GPJobResource.JobStatus> _pollingHelper = new PollingHelper();
  private ExportTileCacheStatus _status = null;

  public PollAndFetchTileCacheTask(ExportTileCacheStatus paramExportTileCacheStatus, UserCredentials paramUserCredentials) {
    super(null, paramExportTileCacheStatus.getUrl(), paramUserCredentials);
    this._status = paramExportTileCacheStatus;
  }

  public PollAndFetchTileCacheTask(ExportTileCacheStatus paramExportTileCacheStatus, UserCredentials paramUserCredentials, TaskListener<ServerFolder> paramTaskListener) {
    super(null, paramExportTileCacheStatus.getUrl(), paramUserCredentials, paramTaskListener);
    this._status = paramExportTileCacheStatus;
  }

  public ServerFolder execute()
    throws MalformedURLException, IOException
  {
    ServerFolder localServerFolder;
    UserCredentials localUserCredentials = getCredentials();

    String jobID = _status.getJobID();
    TileCacheLayerStatusPollHelper localTileCacheLayerStatusPollHelper = new TileCacheLayerStatusPollHelper(jobID);

    // Polling is skipped when the stored status is already cancelled, deleted, failed, succeeded
    // or timed out.
    if (!localTileCacheLayerStatusPollHelper.isComplete(this._status.getStatus())) {
      TileCacheJobResource localTileCacheJobResource = (TileCacheJobResource)this._pollingHelper.poll(5000L, getServiceURL(), localUserCredentials, GPJobResource.JobStatus.NEW_JOB, localTileCacheLayerStatusPollHelper);

      // A null poll result keeps the previous status, so the success check below sees the old
      // state.
      if (localTileCacheJobResource != null) {
        this._status = new ExportTileCacheStatus(localTileCacheJobResource, getServiceURL());
      }

    }

    // Any outcome other than SUCCEEDED yields null rather than an exception.
    if (GPJobResource.JobStatus.SUCCEEDED.equals(this._status.getStatus())) {
      TileCacheJobResource localTileCacheJobResource = this._status.getTileCacheJobResource();
      String resultUrl = localTileCacheJobResource.getResultUrl();
      AuthContext localAuthContext = getServiceCredentials();
      // An online cache becomes one remote file at the first result URL; otherwise the result URL
      // is read as folder JSON.
      if (localTileCacheJobResource.isOnlineTileCache()) {
        ServerFile localServerFile = new ServerFile(resultUrl);
        localServerFile.setCredentials(localUserCredentials);
        localServerFolder = new ServerFolder("TileCache");
        localServerFolder.add(localServerFile);
      } else {
        JsonParser localJsonParser = RestRequestHandler.get(resultUrl, null, localAuthContext);
        try {
          // The folder name is the last path segment of the result URL, e.g. ".../jobs/j1/tiles"
          // gives "tiles".
          String folderName = new File(new URL(resultUrl).getPath()).getName();
          localServerFolder = ServerFolder.fromJson(localJsonParser, folderName, localUserCredentials);
        } finally {
          localJsonParser.close();
        }
      }
    } else {
      localServerFolder = null;
    }

    return localServerFolder;
  }

  public ExportTileCacheStatus getStatus() {
    return this._status;
  }

  public void setStatusCallback(ExportTileCacheStatusCallback paramExportTileCacheStatusCallback, CallbackListener<?> paramCallbackListener)
  {
    this._pollingHelper.setCallbacks(paramExportTileCacheStatusCallback, paramCallbackListener);
  }
}
