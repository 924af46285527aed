/*
 * Submits an export tile cache job and then waits for it to finish. The returned status is built
 * from the final job resource. After the submit returns a job id, the optional request-accepted
 * listener hears about the job before polling starts, so callers can keep the id. Errors raised by
 * the submit task are passed to this task's own listener, followed by a completion with status -1.
 * setEstimateSize switches the request to estimate-only. setStatusCallback attaches progress
 * callbacks to the polling helper that execute uses.
 */
package com.esri.core.tasks.tilecache;

import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.tilecache.ExportTileCacheTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;

import java.io.EOFException;

import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
class RequestAndPollTileCacheTask extends ServiceTask<ExportTileCacheStatus>
{
  private static final long serialVersionUID = 1L;
  /**
   * Package-private and shared between setStatusCallback and execute.
   */
  PollingHelper<TileCacheJobResource, GPJobResource.JobStatus> _pollingHelper = new PollingHelper();
  private TaskListener<ExportTileCacheStatus> _requestAcceptedListener;
  /**
   * False unless setEstimateSize is called, which leaves the job task at its own default.
   */
  private boolean _estimateSize;

  public RequestAndPollTileCacheTask(ExportTileCacheParameters parameters, String url, UserCredentials credentials)
  {
    super(parameters, url, credentials);
  }

  public RequestAndPollTileCacheTask(ExportTileCacheParameters parameters, String url, UserCredentials credentials, TaskListener<ExportTileCacheStatus> requestAcceptedListener, TaskListener<ExportTileCacheStatus> listener)
  {
    super(parameters, url, credentials, listener);
    this._requestAcceptedListener = requestAcceptedListener;
  }

  public ExportTileCacheStatus execute()
    throws EOFException, JsonMappingException, IOException, Exception
  {
    UserCredentials credentials = getCredentials();
    ExportTileCacheTask jobTask = 
      new ExportTileCacheTask((ExportTileCacheParameters)getActionInput(), getServiceURL(), credentials, new TaskListener<String>()
      {
        // Errors reach the outer listener only when one was given.
        public void onError(Throwable error)
        {
          TaskListener listener = RequestAndPollTileCacheTask.this.getListener();
          if (listener != null) {
            listener.onError(error);
            // Completion follows the error with status -1 and a null result, so listeners waiting
            // on completion still finish.
            listener.onCompletion((short)-1, null);
          }
        }

        // The submit result is taken from the return value of submitJob, so this callback does
        // nothing.
        public void onCompletion(short status, String result)
        {
        }
      });
    if (this._estimateSize) {
      jobTask.setEstimateOnly(this._estimateSize);
    }
    String jobId = jobTask.submitJob();
    // Report the accepted job before polling for its completion
    if (this._requestAcceptedListener != null) {
      // Sent with status 1 and a status holding only the service URL and job id, since no job
      // resource exists yet.
      this._requestAcceptedListener.onCompletion((short)1, new ExportTileCacheStatus(getServiceURL(), jobId));
    }
    // Polling starts from NEW_JOB and reads this job's state through a status helper bound to the
    // returned job id.
    TileCacheJobResource jobResource = 
      (TileCacheJobResource)this._pollingHelper.poll(5000L, 
      getServiceURL(), credentials, 
      GPJobResource.JobStatus.NEW_JOB, new 
      TileCacheLayerStatusPollHelper(jobId));
    return new ExportTileCacheStatus(jobResource, getServiceURL());
  }

  public boolean isEstimateSize() {
    return this._estimateSize;
  }

  public void setEstimateSize(boolean estimateSize) {
    this._estimateSize = estimateSize;
  }
  
  public void setStatusCallback(ExportTileCacheStatusCallback statusCallback, CallbackListener<?> responseCallback)
  {
    this._pollingHelper.setCallbacks(statusCallback, responseCallback);
  }
}
