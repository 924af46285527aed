package com.esri.core.tasks.ags.find;

import com.esri.core.io.UserCredentials;

import java.util.List;

/**
 * Executes a search for text on a map service. The results of this task
 * contain the layers and the feature attributes that satisfy the search
 * criteria. The Find operation is performed by the task's
 * {@link #execute(FindParameters)} method.
 * 
 */
public class FindTask {

  private String _url;
  private UserCredentials _credentials;

  /**
   * Constructs a {@link FindTask} for a map service specified by the input URL.
   * 
   * @param url resource url
   */
  public FindTask(String url) {
    // Credentials stay null, so the request is built without them.
    _url = url;
  }

  /**
   * Constructs a {@link FindTask} for a map service specified by the input
   * URL.
   * 
   * @param url resource url
   */
  public FindTask(String url, UserCredentials credentials) {
    _url = url;
    // Keeps the caller's instance itself, with no getCopy() call as GenerateRendererTask makes.
    _credentials = credentials;
  }

  /**
   * Runs a synchronous find task on the server to find it attributes with
   * searched criteria.
   * 
   * @param params
   *          The set of {@link FindParameters} parameters to be used when
   *          retrieving features.
   * @return The result of {@link FindTask} operations.
   */
  public List<FindResult> execute(FindParameters params) throws Exception {
    // Runs synchronously on the calling thread. It passes the live FindRequestParameters, which
    // already holds any dynamic layers converted by setDynamicLayers. A null params throws
    // NullPointerException.
    com.esri.core.internal.tasks.ags.find.FindTask adapter = new com.esri.core.internal.tasks.ags.find.FindTask(
        params.getParams(), _url, _credentials);
	// Returns the task's list as is; nothing here filters or copies it.
	return adapter.fetchFindResults();
  }
}
