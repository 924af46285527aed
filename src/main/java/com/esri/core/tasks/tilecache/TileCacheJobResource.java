/*
 * Reads the JSON of a tile cache export job into its id, status and result URLs. A job whose JSON
 * has an "output" node counts as an online cache, and its outputUrl array supplies the URLs. For
 * any other job the node is parsed as a GPJobResource. If that job SUCCEEDED, a follow-up result
 * request reads "out_service_url". Failures of that request are stored rather than thrown, and the
 * one-argument constructor builds a resource that only carries a polling failure.
 */
package com.esri.core.tasks.tilecache;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.geoprocessing.GPGetJobResultParameters;
import com.esri.core.tasks.ags.geoprocessing.GPGetJobResultTask;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource.JobStatus;
import com.esri.core.tasks.ags.geoprocessing.GPString;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class TileCacheJobResource
{
  /**
   * Set either by the failure constructor or by a failed result request in
   * getUrlFromGpJobResource.
   */
  private Exception mException;
  private String mItemId;
  /**
   * Starts empty, and getResultUrl reads only the first entry.
   */
  private ArrayList<String> mResultUrls = new ArrayList();
  private String mJobID;
  private JobStatus mJobStatus;
  private GPJobResource mGpJobResource;
  /**
   * False unless the parsed JSON contains an "output" node.
   */
  private boolean mIsOnlineTileCache = false;

  public TileCacheJobResource()
  {
  }

  public TileCacheJobResource(Exception exception) {
    this.mException = exception;
  }
  public Exception getException() {
    return this.mException;
  }

  boolean isOnlineTileCache() {
    return this.mIsOnlineTileCache;
  }

  public GPJobResource getGPJobResource()
  {
    return this.mGpJobResource;
  }

  public String getJobID() {
    return this.mJobID;
  }

  public JobStatus getJobStatus() {
    return this.mJobStatus;
  }

  public String getResultUrl() {
    // Gives an empty string when no URL was collected, as for a job that did not succeed or whose
    // result request failed.
    return !this.mResultUrls.isEmpty() ? (String)this.mResultUrls.get(0) : "";
  }

  public static TileCacheJobResource fromJson(JsonParser parser, String serviceUrl, UserCredentials credentials)
    throws EOFException, JsonMappingException, IOException
  {
    // A response that does not begin with a JSON object is rejected before any field is read.
    if (!GeometryJsonUtils.isStartObject(parser)) {
      throw new EsriServiceException("Unable to parse the Response for this TileCacheJobResource.");
    }
    TileCacheJobResource resource = new TileCacheJobResource();
    JsonNode node = GeometryJsonUtils.readNode(parser);
    resource.mJobID = node.get("jobId").asText();
    resource.mJobStatus = JobStatus.fromString(node.get("jobStatus").asText());

    // An "output" node marks a tile cache hosted online
    JsonNode outputNode = node.get("output");
    if (outputNode != null) {
      resource.mIsOnlineTileCache = true;
      resource.mItemId = outputNode.get("itemId").asText();
      // Every element of the outputUrl array is added in order, so the first element becomes the
      // result URL.
      Iterator iterator = outputNode.get("outputUrl").getElements();
      while (iterator.hasNext()) {
        String url = ((JsonNode)iterator.next()).asText();
        resource.mResultUrls.add(url);
      }
    }

    if (!resource.mIsOnlineTileCache) {
      // The node is serialized back to text so that GPJobResource.fromJson can read it through a
      // fresh parser.
      JsonParser gpParser = GeometryJsonUtils.createParser(node.toString());
      resource.mGpJobResource = GPJobResource.fromJson(gpParser);
    }

    // Only jobs that are not online reach here with a GP resource, so online jobs never make the
    // extra result request.
    if (resource.mGpJobResource != null) {
      resource.getUrlFromGpJobResource(serviceUrl, credentials);
    }
    return resource;
  }

  /**
   * Runs only for a SUCCEEDED job and asks the exportTiles result endpoint for "out_service_url".
   * For example, a service URL ending in "/GPServer" is queried at "/GPServer/exportTiles".
   */
  private void getUrlFromGpJobResource(String serviceUrl, UserCredentials credentials) { if (JobStatus.SUCCEEDED.equals(this.mJobStatus)) {
      GPGetJobResultParameters resultParameters = new GPGetJobResultParameters(this.mGpJobResource, "out_service_url", false);

      GPGetJobResultTask resultTask = new GPGetJobResultTask(resultParameters, serviceUrl + "/" + "exportTiles", credentials);
      try
      {
        GPString result = (GPString)resultTask.execute();

        this.mResultUrls.add(result.getValue());
      } catch (Exception e) {
        this.mException = e;
      }
    } 
  }
}
