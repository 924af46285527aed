/*
 * Supplies the polling callbacks for a single export job. Each poll fetches the job at
 * "<url>/jobs/<jobId>" and parses it into a TileCacheJobResource, and the job status is read from
 * that resource. A job counts as finished once it reaches any of five terminal states. Failed
 * polls become a resource that holds the exception.
 */
package com.esri.core.tasks.tilecache;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource.JobStatus;

import java.io.EOFException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
final class TileCacheLayerStatusPollHelper
  implements PollingHelper.StatusCallback<TileCacheJobResource, JobStatus>
{
  private String _jobId;

  public TileCacheLayerStatusPollHelper(String jobId)
  {
    this._jobId = jobId;
  }

  public TileCacheJobResource getStatusObject(String url, UserCredentials credentials)
    throws EOFException, JsonMappingException
  {
  	try {
    return checkJobStatus(url, this._jobId, credentials);
  	} catch (java.io.IOException e) {
  		// The declared exceptions do not include IOException, so it is wrapped unchecked.
  		throw new RuntimeException(e);
  	}
  }

  public JobStatus getStatus(TileCacheJobResource statusObject)
  {
    return statusObject.getJobStatus();
  }

  public boolean isComplete(JobStatus state)
  {
    // Any state outside these five, such as NEW_JOB, counts as still running.
    return (JobStatus.CANCELLED.equals(state)) || (JobStatus.DELETED.equals(state)) || (JobStatus.FAILED.equals(state)) || (JobStatus.SUCCEEDED.equals(state)) || (JobStatus.TIMED_OUT.equals(state));
  }

  public TileCacheJobResource determineFailedStatus(Exception exception)
  {
    return new TileCacheJobResource(exception);
  }

  private TileCacheJobResource checkJobStatus(String url, String jobId, UserCredentials credentials) throws EOFException, JsonMappingException, IOException {
    // With url ending in "/GPServer" and job id "j1", the request goes to "/GPServer/jobs/j1".
    JsonParser parser = RestRequestHandler.get(url + "/" + "jobs" + "/" + jobId, null, AuthContext.forServer(url, credentials));
    try {
      // The same service URL is passed on so that a succeeded job can fetch its result from there.
      return TileCacheJobResource.fromJson(parser, url, credentials);
    } finally {
      parser.close();
    }
  }
}
