package com.esri.core.tasks.na;

import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParseException;

import java.io.IOException;
/**
 *Performs network analysis to determine the closest network facility from an incident, using
 *the route costs along the network.
 */
public class ClosestFacilityTask {

  String _url;
  UserCredentials credentials;

  /**
   * Handle returned by LocalRouteTask.createAttributeHelper; 0 means none has been created yet. It
   * is released in finalize.
   */
  private long mAttributeHelper = 0;
  private NetworkDescription mDescription = null;

  public ClosestFacilityTask(String url) {
    _url = url;
  }

  /**
   * Creates a task.
   *@param url the network service URL to be used for analysis.
   *@param credentials an object with credentials info; a copy of it is kept.
   **/
  public ClosestFacilityTask(String url, UserCredentials credentials) {
    _url = url;
    this.credentials = credentials != null ? credentials.getCopy() : null;
  }

  private synchronized void initializeHelper() throws IOException {
    // The network description is fetched only once per task; later solves reuse it and the helper
    // built from it.
    if (mDescription == null) {
      com.esri.core.internal.tasks.network.ClosestFacilityTask task = new com.esri.core.internal.tasks.network.ClosestFacilityTask(null, _url, credentials);
      mDescription = task.fetchNetworkDescription();
      List<CostAttribute> costAttrs = mDescription.getCostAttributes();
      String[] attrNames = new String[costAttrs.size()];
      String[] attrUnits = new String[costAttrs.size()];
      for (int i = 0; i < costAttrs.size(); i++) {
        attrNames[i] = costAttrs.get(i).getName();
        attrUnits[i] = costAttrs.get(i).getUnits().name();
      }
      // The helper is built from each cost attribute's name and unit name, at matching indexes,
      // plus the service's default impedance, accumulate attributes and directions time attribute.
      mAttributeHelper = LocalRouteTask.createAttributeHelper(0, attrNames, attrUnits,
          mDescription.mDefaultImpedance,
          mDescription.mDefaultAccumulates.toArray(new String[mDescription.mDefaultAccumulates
              .size()]),
          mDescription.mDefaultDirectionsTimeAttribute);
    }
  }

  @Override
  protected void finalize() throws Throwable {
    // Frees the helper when the task is collected and zeroes the field afterwards.
    LocalRouteTask.releaseAttributeHelper(mAttributeHelper);
    mAttributeHelper = 0;

    super.finalize();
  }

  /**
   *Gets the default input parameters for a closest-facility task
   *
   *@return a ClosestFacilityParameters object with the service's default parameters
   */
  public ClosestFacilityParameters getDefaultParameters() throws JsonParseException, IOException {
    com.esri.core.internal.tasks.network.ClosestFacilityTask task = new com.esri.core.internal.tasks.network.ClosestFacilityTask(null, _url, credentials);
    ClosestFacilityParameters params = new ClosestFacilityParameters();
    params._params = task.fetchParameters();
    return params;
  }

  /**
   *Solves a closest-facility problem
   *
   *@param params a ClosestFacilityParameters object with the input parameters
   *for task
   *@return a ClosestFacilityResult with facilities, routes and directions for
   *the closest-facility problem
   */
  public ClosestFacilityResult solve(ClosestFacilityParameters params) throws JsonParseException, IOException, Exception {
    com.esri.core.internal.tasks.network.ClosestFacilityParameters nativeParams = params
        .getParams();
    com.esri.core.internal.tasks.network.ClosestFacilityTask task = new com.esri.core.internal.tasks.network.ClosestFacilityTask(nativeParams, _url, credentials);

    // The helper must exist first, because augmentAttributes takes its handle.
    initializeHelper();
    // augmentAttributes fills these three slots. Slot 0 replaces the impedance, and slots 1 and 2
    // go to updateConvenience.
    String[] defaultTimeAttr = new String[3];
    // Each factor starts at 1.0, so it stays neutral if augmentAttributes leaves it unset.
    double[] timeUnitToSeconds = { 1.0, 1.0, 1.0 };
    String[] impedanceAndAccum = LocalRouteTask.augmentAttributes(mAttributeHelper,
        params.getImpedanceAttributeName(), params.getAccumulateAttributeNames(),
        defaultTimeAttr, timeUnitToSeconds);

    // The caller's params object is changed here, and only when both a default time attribute and
    // an attribute list came back.
    if (defaultTimeAttr[0] != null && impedanceAndAccum != null) {
      params.setImpedanceAttributeName(defaultTimeAttr[0]);
      params
          .setAccumulateAttributeNames(impedanceAndAccum);
    }

    ClosestFacilityResult result = task.solve();

    // Every route receives the same attribute names and factors.
    for (Route currRoute : result.getRoutes()) {
      currRoute.updateConvenience(defaultTimeAttr[1], defaultTimeAttr[2], timeUnitToSeconds[0],
          timeUnitToSeconds[1], timeUnitToSeconds[2]);
    }

    return result;
  }

  /**
   *Submits an asynchronous request to solve a closest-facility problem
   *
   *@param params a ClosestFacilityParameters object with the input parameters
   *for task
   *@param callback a callback to notify when the operation completes
   *with success or when the operation fails
   *@return a Future object that represents the request
   */
  public Future<ClosestFacilityResult> solve(final ClosestFacilityParameters params,
      final CallbackListener<ClosestFacilityResult> callback) {
    return TaskExecutors.auxPool.submit(new Callable<ClosestFacilityResult>() {

      @Override
      public ClosestFacilityResult call() {
        ClosestFacilityResult solved = null;
        try {
          solved = solve(params);
          // If the thread was interrupted, the callback is skipped, but the Future still carries
          // the result.
          if (!Thread.currentThread().isInterrupted() && callback != null) {
            callback.onCallback(solved);
          }
        } catch (Exception e) {
          if (callback != null) {
            callback.onError(e);
          }
        }
        return solved;
      }

    });
  }
}
