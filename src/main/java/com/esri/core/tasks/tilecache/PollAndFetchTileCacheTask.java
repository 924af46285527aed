/*
 * Turns an existing export job status into the job's downloadable result. If the status is not yet
 * terminal, execute polls the job and replaces the stored status with the polled one. Once the
 * status is SUCCEEDED, it returns a folder holding the result. An online cache becomes a one-file
 * folder wrapping its result URL. Otherwise the folder is parsed from the JSON listing fetched at
 * that URL. Callbacks given to setStatusCallback go to the same polling helper that execute uses,
 * and getStatus exposes whichever status execute ended with.
 */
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
class PollAndFetchTileCacheTask extends ServiceTask<ServerFolder>
{
  private static final long serialVersionUID = 1L;
  /**
   * Shared between setStatusCallback, which registers the callbacks, and execute, which runs the
   * poll.
   */
  private PollingHelper<TileCacheJobResource, GPJobResource.JobStatus> _pollingHelper = new PollingHelper();
  private ExportTileCacheStatus _status = null;

  public PollAndFetchTileCacheTask(ExportTileCacheStatus status, UserCredentials credentials) {
    super(null, status.getUrl(), credentials);
    this._status = status;
  }

  public PollAndFetchTileCacheTask(ExportTileCacheStatus status, UserCredentials credentials, TaskListener<ServerFolder> listener) {
    super(null, status.getUrl(), credentials, listener);
    this._status = status;
  }

  public ServerFolder execute()
    throws MalformedURLException, IOException
  {
    ServerFolder serverFolder;
    UserCredentials credentials = getCredentials();

    String jobID = _status.getJobID();
    TileCacheLayerStatusPollHelper pollHelper = new TileCacheLayerStatusPollHelper(jobID);

    // Polling is skipped when the given status is already terminal, so a SUCCEEDED status goes
    // straight to fetching the result.
    if (!pollHelper.isComplete(this._status.getStatus())) {
      TileCacheJobResource jobResource = (TileCacheJobResource)this._pollingHelper.poll(5000L, getServiceURL(), credentials, GPJobResource.JobStatus.NEW_JOB, pollHelper);

      // When the poll yields no resource, the earlier status is kept and decides the branch below.
      if (jobResource != null) {
        this._status = new ExportTileCacheStatus(jobResource, getServiceURL());
      }

    }

    // Any other final status, such as FAILED or CANCELLED, makes execute return null rather than
    // throw.
    if (GPJobResource.JobStatus.SUCCEEDED.equals(this._status.getStatus())) {
      TileCacheJobResource jobResource = this._status.getTileCacheJobResource();
      String resultUrl = jobResource.getResultUrl();
      AuthContext authContext = getServiceCredentials();
      // The online flag is set only when the job JSON carried an "output" node, so the first
      // outputUrl is wrapped as a file without any request here.
      if (jobResource.isOnlineTileCache()) {
        ServerFile serverFile = new ServerFile(resultUrl);
        serverFile.setCredentials(credentials);
        serverFolder = new ServerFolder("TileCache");
        serverFolder.add(serverFile);
      } else {
        // Other results are read as a JSON folder listing, using the server auth context built
        // from the task's credentials.
        JsonParser parser = RestRequestHandler.get(resultUrl, null, authContext);
        try {
          // The folder takes the last segment of the URL path, so a path ending in "/a/b/cache"
          // gives the name "cache".
          String folderName = new File(new URL(resultUrl).getPath()).getName();
          serverFolder = ServerFolder.fromJson(parser, folderName, credentials);
        } finally {
          // Closing in finally releases the parser even when fromJson throws.
          parser.close();
        }
      }
    } else {
      serverFolder = null;
    }

    return serverFolder;
  }

  public ExportTileCacheStatus getStatus() {
    return this._status;
  }

  public void setStatusCallback(ExportTileCacheStatusCallback statusCallback, CallbackListener<?> responseCallback)
  {
    this._pollingHelper.setCallbacks(statusCallback, responseCallback);
  }
}
