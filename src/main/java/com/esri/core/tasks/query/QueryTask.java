package com.esri.core.tasks.query;

import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.ags.query.FeatureResultQueryTask;
import com.esri.core.internal.tasks.ags.query.RelatedRecordsTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParseException;

import java.io.IOException;
/**
 * Runs queries against one service URL with optional credentials. Each call builds a new
 * underlying task, so one instance can serve many queries.
 */
public class QueryTask  {

  String _url;
  UserCredentials _credentials;

  /**
   * Creates a task without credentials, so _credentials stays null.
   */
  public QueryTask(String url) {
    _url = url;
  }

  public QueryTask(String url, UserCredentials credentials) {
    _url = url;
    // Keeps credentials.getCopy() instead of the caller's instance. A null argument stays null.
    _credentials = credentials == null ? null : credentials.getCopy();
  }
  
  /**
   * Queries a feature layer resource using the parameters set in the <see cref="QueryParameters"/> object.  
   * 
   * @param parameters <see cref="QueryParameters"/> containing the parameters for the query.
   * 
   * @return A reference to the  <see cref="FeatureResult"/> that stores the features returned by the query.
   * 
   */
  public FeatureResult execute(QueryParameters parameters) throws JsonParseException, IOException, Exception {
    // Blocking: the query runs on the caller's thread.
    FeatureResultQueryTask task = new FeatureResultQueryTask(parameters.getParams(), _url, _credentials);
    return task.query();
  }

  /**
   * Queries a feature layer resource using the parameters set in the <see cref="QueryParameters"/> object.  
   * This method is a non-blocking operation. When the query operation is complete, <see cref="CallbackListener{T}.OnCallback"/> event notifies listener(s) and returns result.
   * 
   * @param parameters <see cref="QueryParameters"/> containing the parameters for the query.
   * 
   * @param listener an event handler to receive the result or error of the operation.
   * 
   */
  public Future<FeatureResult> execute(final QueryParameters parameters, CallbackListener<FeatureResult> listener) {
    // Runs the blocking execute on the shared default pool. With a listener, errors go to onError
    // and the Future yields null. Without one, the exception is rethrown and comes out of
    // Future.get wrapped in an ExecutionException.
    return TaskExecutors.requestPool.submit(new Callable<FeatureResult>() {
      @Override
      public FeatureResult call() throws JsonParseException, Exception {
        FeatureResult result = null;
        try {
          result = execute(parameters);
          // If the thread was interrupted, the listener is not called, but the Future still
          // returns the result.
          if (!Thread.currentThread().isInterrupted() && listener != null) {
            listener.onCallback(result);
          }
          
        } catch (Exception e) {
          if (listener != null) {
            listener.onError(e);
          } else {
            throw e;
          }
        }

        return result;
      }
    });
  }
  
  /**
   * Performs a relationship query using the passed set of relationship query parameters.
   * 
   * @param parameters the <code>RelatedQueryParameters</code> to use for this relationship query.
   */
  public Map<Long, FeatureResult> executeRelationshipQuery(RelatedQueryParameters parameters) throws JsonParseException, IOException, Exception {
    // Blocking, like execute, and uses the same URL and credentials.
    RelatedRecordsTask task = new RelatedRecordsTask(parameters.getParams(), _url, _credentials);
    return task.query();
  }

  /**
   * Performs a relationship query using the passed set of relationship query parameters.
   * 
   * @param parameters the <code>RelatedQueryParameters</code> to use for this relationship query.
   * @param listener an event handler to receive the result or error of the operation.
   * 
   * @return A <code>java.util.concurrent.Future</code> indicating the status of this asynchronous request.
   */
  public Future<Map<Long, FeatureResult>> executeRelationshipQuery(final RelatedQueryParameters parameters, CallbackListener<Map<Long, FeatureResult>> listener) {
    // Follows the same callback, interrupt and error rules as the asynchronous execute.
    return TaskExecutors.requestPool.submit(new Callable<Map<Long, FeatureResult>>() {
      @Override
      public Map<Long, FeatureResult> call()  throws JsonParseException, IOException, Exception {
        Map<Long, FeatureResult> result = null;
        try {
          result = executeRelationshipQuery(parameters);
          if (!Thread.currentThread().isInterrupted() && listener != null) {
            listener.onCallback(result);
          }
          
        } catch (Exception e) {
          if (listener != null) {
            listener.onError(e);
          } else {
            throw e;
          }
        }

        return result;
      }
    });
  }
}
