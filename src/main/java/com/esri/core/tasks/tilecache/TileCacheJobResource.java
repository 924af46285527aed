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
/**
 * Parsed state of a tile cache export job. Result URLs come from an "output" node for online
 * caches, or from the geoprocessing result otherwise.
 */
public class TileCacheJobResource
{
  private Exception mException;
  private String mItemId;
  private ArrayList<String> mResultUrls = new ArrayList();
  private String mJobID;
  private JobStatus mJobStatus;
  private GPJobResource mGpJobResource;
  private boolean mIsOnlineTileCache = false;

  public TileCacheJobResource()
  {
  }

  /**
   * Represents a failed poll; it carries no job id, status or URLs.
   */
  public TileCacheJobResource(Exception paramException) {
    this.mException = paramException;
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
    // Only the first URL is used; empty when none were found, e.g. the job has not succeeded or
    // the result lookup failed.
    return !this.mResultUrls.isEmpty() ? (String)this.mResultUrls.get(0) : "";
  }

  public static TileCacheJobResource fromJson(JsonParser paramJsonParser, String paramString, UserCredentials paramUserCredentials)
    throws EOFException, JsonMappingException, IOException
  {
    // The response must start with a JSON object.
    if (!GeometryJsonUtils.isStartObject(paramJsonParser)) {
      throw new EsriServiceException("Unable to parse the Response for this TileCacheJobResource.");
    }
    TileCacheJobResource localTileCacheJobResource = new TileCacheJobResource();
    JsonNode localJsonNode = GeometryJsonUtils.readNode(paramJsonParser);
    localTileCacheJobResource.mJobID = localJsonNode.get("jobId").asText();
    localTileCacheJobResource.mJobStatus = JobStatus.fromString(localJsonNode.get("jobStatus").asText());

    // An "output" node marks a tile cache hosted online
    JsonNode localOutputNode = localJsonNode.get("output");
    if (localOutputNode != null) {
      localTileCacheJobResource.mIsOnlineTileCache = true;
      localTileCacheJobResource.mItemId = localOutputNode.get("itemId").asText();
      Iterator localIterator = localOutputNode.get("outputUrl").getElements();
      while (localIterator.hasNext()) {
        String url = ((JsonNode)localIterator.next()).asText();
        localTileCacheJobResource.mResultUrls.add(url);
      }
    }

    // The tree is turned back into text so GPJobResource can parse it with a fresh parser, since
    // the original one has already been consumed.
    if (!localTileCacheJobResource.mIsOnlineTileCache) {
      JsonParser localJsonParser = GeometryJsonUtils.createParser(localJsonNode.toString());
      localTileCacheJobResource.mGpJobResource = GPJobResource.fromJson(localJsonParser);
    }

    if (localTileCacheJobResource.mGpJobResource != null) {
      localTileCacheJobResource.getUrlFromGpJobResource(paramString, paramUserCredentials);
    }
    return localTileCacheJobResource;
  }

  /**
   * Only succeeded jobs have a result to fetch; other statuses leave the URL list empty.
   */
  private void getUrlFromGpJobResource(String paramString, UserCredentials paramUserCredentials) { if (JobStatus.SUCCEEDED.equals(this.mJobStatus)) {
      GPGetJobResultParameters localGPGetJobResultParameters = new GPGetJobResultParameters(this.mGpJobResource, "out_service_url", false);

      // The service URL gets "/exportTiles" appended, e.g. "s" becomes "s/exportTiles".
      GPGetJobResultTask localGPGetJobResultTask = new GPGetJobResultTask(localGPGetJobResultParameters, paramString + "/" + "exportTiles", paramUserCredentials);
      try
      {
        GPString localGPString = (GPString)localGPGetJobResultTask.execute();

        this.mResultUrls.add(localGPString.getValue());
      } catch (Exception localException) {
        // Kept rather than thrown, so fromJson still returns the parsed status.
        this.mException = localException;
      }
    } 
  }
}
