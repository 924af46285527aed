package com.esri.core.tasks.na;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParseException;

/**
 * RouteTask allows you to solve routing problems. It can be used to find the
 * quickest path between two or more points.
 */
public abstract class RouteTask {

	RouteTask() {

	}

	/**
	 * Creates a locally hosted {@code RouteTask}.
	 * 
	 * @param path
	 *            the path to local Network Analyst data folder
	 * @param networkName
	 *            second argument passed to the local route task
	 *            
	 * @return a locally hosted {@code RouteTask}
	 */
	public static RouteTask createLocalRouteTask(String path,
			String networkName) {
		return new LocalRouteTask(path, networkName);
	}

	/**
	 * Creates an online {@code RouteTask} from a given url.
	 * 
	 * @param url
	 *            The URL to reach the REST resources from which the task will
	 *            get the needed parameters.
	 * @param credentials
	 *            credentials that can be used to access secured resources such
	 *            as feature services and REST resources.
	 * 
	 * @return {@code RouteTask}
	 */
	public static RouteTask createOnlineRouteTask(String url,
			UserCredentials credentials) {
		return new OnlineRouteTask(url, credentials);
	}

	/**
	 * Creates a default set of parameters for the task.
	 * 
	 * @return the {@code RouteParameters} with default values set.
	 * @throws JsonParseException
	 */
	public abstract RouteParameters retrieveDefaultRouteTaskParameters()
			throws JsonParseException;

	/**
	 * Solves for a set of {@code Route}(s) possible for given routing
	 * parameters.
	 * <p>
	 * It is synchronous, and hence should not be called on the UI thread.
	 * </p>
	 * 
	 * @param rParams
	 *            route parameters.
	 *            
	 * @return {@code RouteResult} containing a list of {@code Route} objects
	 *     representing result of the routing task and possible list of warnings 
	 *     and errors that occurred while completing the task.
	 *            
	 * @throws JsonParseException
	 */
	public abstract RouteResult solve(RouteParameters rParams)
			throws JsonParseException;

	/**
	 * Solves for the best Route for the given parameters.
	 * <p>
	 * It is asynchronous, and can be called on the main thread.
	 * </p>
	 * 
	 * @param rParams
	 *            route parameters.
	 * 
	 * @param callback
	 * 
	 * @return a {@code Future} for the {@code RouteResult}
	 */
	public Future<RouteResult> solve(final RouteParameters rParams,
			final CallbackListener<RouteResult> callback) {
		// Local tasks are submitted to TaskExecutors.singlePool, all others to auxPool.
		ExecutorService es = this instanceof LocalRouteTask ? TaskExecutors.singlePool
				: TaskExecutors.auxPool;
		return es.submit(new Callable<RouteResult>() {

			@Override
			public RouteResult call() {
				RouteResult rResult = null;
				try {
					rResult = solve(rParams);
					// An interrupted thread gets no callback, but the Future still yields the
					// result. Any exception goes to onError, and the Future then yields null
					// instead of failing.
					if (!Thread.currentThread().isInterrupted()) {
						if (callback != null)
							callback.onCallback(rResult);
					}
				} catch (Exception e) {
					if (callback != null) {
						callback.onError(e);
					}
				}
				return rResult;

			}
		});
	}

	/**
	 * Dispose resources.
	 */
	public void dispose() {
		// No-op in the base class.
		return;
	}

	/**
	 * Gets the network description.
	 * 
	 * @return the network description
	 */
	public abstract NetworkDescription getNetworkDescription();

	/**
	 * Takes y before x, while Point takes x first. E.g. solve(34.0, -117.0, ...) builds
	 * Point(-117.0, 34.0) in WGS84.
	 */
	Route solve(double y1, double x1, double y2, double x2)
			throws JsonParseException {
		return solve(new Point(x1, y1), new Point(x2, y2),
				SpatialReference.create(SpatialReference.WKID_WGS84));
	}

	Route solve(Point p1, Point p2, SpatialReference sr)
			throws JsonParseException {
		List<Graphic> stops = new ArrayList<Graphic>();
		stops.add(new StopGraphic(p1));
		stops.add(new StopGraphic(p2));
		return solve(stops, sr);
	}

	/**
	 * Starts from the task defaults, returns only routes and directions, and gives the first route
	 * or null when none came back.
	 */
	Route solve(List<Graphic> stops, SpatialReference sr)
			throws JsonParseException {
		RouteParameters rParams = retrieveDefaultRouteTaskParameters();

		NAFeaturesAsFeature fs = new NAFeaturesAsFeature(stops);

		// A null sr leaves the stops' and output spatial reference at their defaults.
		if (sr != null) {
			fs.setSpatialReference(sr);
			rParams.setOutSpatialReference(sr);
		}
		rParams.setStops(fs);
		rParams.setReturnStops(false);
		rParams.setReturnPointBarriers(false);
		rParams.setReturnPolygonBarriers(false);
		rParams.setReturnPolylineBarriers(false);
		rParams.setReturnRoutes(true);
		rParams.setReturnDirections(true);

		List<Route> routeResultList = solve(rParams).getRoutes();

		if (routeResultList.size() > 0)
			return routeResultList.get(0);
		return null;

	}

	Future<Route> solve(double y1, double x1, double y2, double x2,
			final CallbackListener<Route> callback) {
		return solve(new Point(x1, y1), new Point(x2, y2),
				SpatialReference.create(SpatialReference.WKID_WGS84), callback);
	}

	Future<Route> solve(Point p1, Point p2, SpatialReference sr,
			final CallbackListener<Route> callback) {
		List<Graphic> stops = new ArrayList<Graphic>();
		stops.add(new StopGraphic(p1));
		stops.add(new StopGraphic(p2));
		return solve(stops, sr, callback);
	}

	Future<Route> solve(final List<Graphic> stops, final SpatialReference sr,
			final CallbackListener<Route> callback) {
		// Same pool choice as the RouteResult solve.
		ExecutorService es = this instanceof LocalRouteTask ? TaskExecutors.singlePool
				: TaskExecutors.auxPool;
		return es.submit(new Callable<Route>() {

			@Override
			public Route call() {
				Route r = null;
				try {
					r = solve(stops, sr);
					// As above: no callback after interrupt, and an exception makes the Future
					// yield null.
					if (!Thread.currentThread().isInterrupted()) {
						if (callback != null)
							callback.onCallback(r);
					}
				} catch (Exception e) {
					if (callback != null) {
						callback.onError(e);
					}
				}
				return r;

			}
		});
	}

}
