package com.esri.core.tasks.geocode;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParseException;

import java.io.IOException;
/**
 * Base class for address locators. Instances come only from the static create methods. Each
 * listener-taking method runs its synchronous abstract counterpart on a pool thread and reports
 * the outcome through the listener rather than through the returned Future.
 */
public abstract class Locator {
	/**
	 * Search distance that findAddress passes to reverseGeocode. Under that method's contract it
	 * is read in units of the input spatial reference, which in findAddress is the WGS84 one built
	 * next to it.
	 */
	private final static int TOLERANCE = 100;

	/**
	 * Package-private, so subclasses can only be declared in this package and callers must go
	 * through the create methods.
	 */
	Locator() {
	}

	/***
	 * Creates a new instance of the Locator using a locally stored address
	 * locator.
	 *
	 * @param path The local path to the address locator files.
	 * @return New instance of Locator.
	 */
	public static Locator createLocalLocator(String path) {
		return new LocalLocator(path);
	}

	/***
	 * Creates a new instance of the Locator using a locally stored address
	 * locator.
	 *
	 * @param path The local path to the address locator files.
	 * @param settings The settings to use when processing addresses.
	 * @return New instance of Locator.
	 */
	public static Locator createLocalLocator(String path, LocatorSettings settings) {
		return new LocalLocator(path, settings);
	}

	/**
	 * Creates a new instance of the Locator using the default online address
	 * locator.
	 * 
	 * @return A new instance of Locator.
	 */
	public static Locator createOnlineLocator() {
		return new OnlineLocator();
	}

	/***
	 * Creates a new instance of the Locator using an online address locator.
	 * 
	 * @return New instance of Locator.
	 */
	public static Locator createOnlineLocator(String url) {
		return new OnlineLocator(url);
	}

	/***
	 * Creates a new instance of the Locator using an online address locator.
	 */
	public static Locator createOnlineLocator(String url, UserCredentials credentials) {
		return new OnlineLocator(url, credentials);
	}

	/**
	 * Geocodes the address corresponding to the input latitude and longitude in
	 * a separate thread. If an exception occurs while obtaining the address, it
	 * is passed back via the listener.
	 * 
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public static Future<LocatorReverseGeocodeResult> findAddress(final double latitude, final double longitude,
			final Locator defaultLocator, final CallbackListener<LocatorReverseGeocodeResult> listener) {
		// The static helpers submit to requestPool, while the instance wrappers below use auxPool.
		// Exceptions are caught inside the task, so the Future never completes exceptionally. On
		// failure, get() returns null and the error reaches only the listener, if there is one.
		return TaskExecutors.requestPool.submit(new Callable<LocatorReverseGeocodeResult>() {

			@Override
			public LocatorReverseGeocodeResult call() {
				Locator locator = defaultLocator;
				// A null locator is accepted and means a new default online locator is created for
				// every call. That locator is not disposed here.
				if (locator == null) {
					locator = Locator.createOnlineLocator();
				}
				LocatorReverseGeocodeResult response = null;
				try {
					// Point takes x then y, so longitude must come first. Swapping the arguments
					// would query the transposed position: latitude 34, longitude -117 would
					// become x=34, y=-117.
					Point p = new Point(longitude, latitude);
					// The same spatial reference serves as both input and output, so the returned
					// location is also in WGS84 latitude/longitude.
					SpatialReference sr = SpatialReference.create(4326); // WGS84
																			// by
																			// default
					response = locator.reverseGeocode(p, TOLERANCE, sr, sr);

					// If the thread was interrupted, for example by Future.cancel(true), the
					// success callback is skipped but the result is still returned. An exception
					// still reaches onError whether or not the thread was interrupted.
					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(response);
					}
				} catch (Exception e) {
					// The listener may be null. A failure is then visible only as a null result
					// from the Future.
					if (listener != null) {
						listener.onError(e);
					}
				}
				return response;
			}
		});
	}

	/**
	 * Geocodes the address corresponding to the input free-form address
	 * String(an address or a business name for example) in a separate thread.
	 * If an exception occurs while obtaining the address, it is passed back via
	 * the callback listener.
	 * 
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public static Future<List<LocatorGeocodeResult>> findLocation(final String address, final Locator defaultLocator,
			final CallbackListener<List<LocatorGeocodeResult>> listener) {
		// Same contract as findAddress: runs on requestPool, falls back to an online locator when
		// none is given, and reports failures only through the listener, with a null result.
		return TaskExecutors.requestPool.submit(new Callable<List<LocatorGeocodeResult>>() {

			@Override
			public List<LocatorGeocodeResult> call() {
				Locator locator = defaultLocator;
				if (locator == null) {
					locator = Locator.createOnlineLocator();
				}
				List<LocatorGeocodeResult> response = null;
				try {
					// The address string goes into the find parameters as given. Only the output
					// spatial reference is set here, so every other find option keeps the default
					// of LocatorFindParameters.
					LocatorFindParameters args = new LocatorFindParameters(address);
					args.setOutSR(SpatialReference.create(4326)); // WGS84 by
					// default
					response = locator.find(args);

					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(response);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
				return response;
			}
		});
	}

	/**
	 * Performs a batch geocode operation on a locator service, returning
	 * locations for addresses provided in a {@link List List&lt;Map&gt;} of
	 * name-value pairs.
	 * 
	 * @param addresses
	 *            A list of maps with key value pairs of address fields and
	 *            values.
	 * @param outSR
	 *            The {@link SpatialReference SpatialReference} of the
	 *            coordinates of the locations returned.
	 * @return A {@link BatchGeocodeResult BatchGeocodeResult} object.
	 */
	public abstract BatchGeocodeResult batchGeocode(List<Map<String, String>> addresses, SpatialReference outSR) throws IOException, Exception;

	/**
	 * Performs a batch geocode operation on a locator service, returning
	 * locations for addresses provided in a {@link List List&lt;Map&gt;} of
	 * name-value pairs.
	 * 
	 * @param addresses
	 *            A list of maps with key value pairs of address fields and
	 *            values.
	 * @param outSR
	 *            The {@link SpatialReference SpatialReference} of the
	 *            coordinates of the locations returned.
	 * @param listener
	 *            A listener to be notified once the task completes. If an
	 *            exception occurs the exception object is passed back through
	 *            the listener.
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public Future<BatchGeocodeResult> batchGeocode(final List<Map<String, String>> addresses,
			final SpatialReference outSR, final CallbackListener<BatchGeocodeResult> listener) {
		// The unqualified batchGeocode(addresses, outSR) inside the Callable resolves to the
		// enclosing locator's abstract two-argument overload. Subclasses therefore supply the
		// actual work, and this wrapper only adds threading and listener dispatch.
		return TaskExecutors.auxPool.submit(new Callable<BatchGeocodeResult>() {

			@Override
			public BatchGeocodeResult call() {
				// Stays null if the call throws, and that null is what Future.get() then returns.
				BatchGeocodeResult results = null;
				try {
					results = batchGeocode(addresses, outSR);
					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(results);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
				return results;
			}
		});
	}

	/***
	 * Frees resources held by this locator. Does nothing by default.
	 */
	public void dispose() {
	}

	/***
	 * Performs a search location operation similar to the Geocode method,
	 * returning locations for addresses based on a number of search parameters.
	 * 
	 * @param params
	 *            The search parameters to use.
	 * @return An array of {@link LocatorGeocodeResult LocatorGeocodeResult}
	 *         objects.
	 */
	public abstract List<LocatorGeocodeResult> find(LocatorFindParameters params) throws IOException, Exception;

	/**
	 * Gets the geocoded locations from the locator that correspond to a
	 * suggestion result.
	 * 
	 * @param suggestResult
	 *            The {@link LocatorSuggestionResult LocatorSuggestionResult}
	 *            that you want to geocode to a location.
	 * @param maxLocations
	 *            The maximum number of location results to return.
	 * @param outFields
	 *            The list of output fields to include in the response.
	 * @param outSR
	 *            The spatial reference of the location geometry in the
	 *            response.
	 * @return A list of geocoded locations that correspond to the input
	 *         suggestion.
	 */
	public abstract List<LocatorGeocodeResult> find(LocatorSuggestionResult suggestResult, int maxLocations,
			List<String> outFields, SpatialReference outSR) throws IOException, Exception;

	/***
	 * Performs a search location operation similar to the Geocode method,
	 * returning locations for addresses based on a number of search parameters.
	 * 
	 * @param parameters
	 *            The search parameters to use.
	 * @param listener
	 *            A listener to be notified once the task completes. If an
	 *            exception occurs the exception object is passed back through
	 *            the listener.
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public Future<List<LocatorGeocodeResult>> find(final LocatorFindParameters parameters,
			final CallbackListener<List<LocatorGeocodeResult>> listener) {
		// find(parameters) here binds to the one-argument abstract overload. Passing the listener
		// as well would make the task submit another copy of itself instead of doing the search.
		return TaskExecutors.auxPool.submit(new Callable<List<LocatorGeocodeResult>>() {

			@Override
			public List<LocatorGeocodeResult> call() {
				List<LocatorGeocodeResult> results = null;
				try {
					results = find(parameters);
					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(results);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
				return results;
			}
		});
	}

	/**
	 * Gets the geocoded locations from the locator that correspond to a
	 * suggestion result.
	 * 
	 * @param suggestResult
	 *            The {@link LocatorSuggestionResult LocatorSuggestionResult}
	 *            that you want to geocode to a location.
	 * @param maxLocations
	 *            The maximum number of location results to return.
	 * @param outFields
	 *            The list of output fields to include in the response.
	 * @param outSR
	 *            The spatial reference of the location geometry in the
	 *            response.
	 * @param listener
	 *            A listener to be notified once the task completes. If an
	 *            exception occurs the exception object is passed back through
	 *            the listener.
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public Future<List<LocatorGeocodeResult>> find(final LocatorSuggestionResult suggestResult,
			final int maxLocations, final List<String> outFields, final SpatialReference outSR,
			final CallbackListener<List<LocatorGeocodeResult>> listener) {
		// The listener-free five-argument call below reaches the abstract suggestion-based find,
		// not this wrapper, because the overloads differ in arity.
		return TaskExecutors.auxPool.submit(new Callable<List<LocatorGeocodeResult>>() {

			@Override
			public List<LocatorGeocodeResult> call() {
				List<LocatorGeocodeResult> results = null;
				try {
					results = find(suggestResult, maxLocations, outFields, outSR);
					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(results);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
				return results;
			}
		});
	}

	/**
	 * Geocodes an address using the given parameters.
	 * 
	 * @param geocodeParams
	 *            The geocode parameters to use.
	 * @return An array of {@link LocatorGeocodeResult LocatorGeocodeResult}
	 *         objects.
	 */
	public abstract List<LocatorGeocodeResult> geocode(LocatorGeocodeParameters geocodeParams) throws IOException, Exception;

	/***
	 * Geocodes an address with the default output spatial reference.
	 * 
	 * @param address
	 *            The address fields of the input address.
	 * @param outFields
	 *            A list of field/attribute names to include into the output
	 *            fields.
	 * 
	 * @return An array of {@link LocatorGeocodeResult LocatorGeocodeResult}
	 *         objects.
	 */
	public abstract List<LocatorGeocodeResult> geocode(Map<String, String> address, List<String> outFields) throws IOException, Exception;

	/***
	 * Geocodes an address with the specified output spatial reference.
	 * 
	 * @param address
	 *            The address fields of the input address.
	 * @param outFields
	 *            A list of field/attribute names to include into the output
	 *            fields.
	 * @param outSR
	 *            The spatial reference of the output geometry
	 * @return List of candidate addresses.
	 */
	public abstract List<LocatorGeocodeResult> geocode(Map<String, String> address, List<String> outFields,
			SpatialReference outSR) throws IOException, Exception;

	/***
	 * Geocodes an address using the given parameters.
	 * 
	 * @param parameters
	 *            The geocode parameters to use.
	 * @param listener
	 *            A listener to be notified once the task completes. If an
	 *            exception occurs the exception object is passed back through
	 *            the listener.
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public Future<List<LocatorGeocodeResult>> geocode(final LocatorGeocodeParameters parameters,
			final CallbackListener<List<LocatorGeocodeResult>> listener) {
		// geocode(parameters) binds to the abstract one-argument overload. The wrapper only moves
		// it to auxPool and routes the result or exception to the listener.
		return TaskExecutors.auxPool.submit(new Callable<List<LocatorGeocodeResult>>() {

			@Override
			public List<LocatorGeocodeResult> call() {
				List<LocatorGeocodeResult> results = null;
				try {
					results = geocode(parameters);
					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(results);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
				return results;
			}
		});
	}

	/***
	 * Geocodes an address with the specified output spatial reference.
	 * 
	 * @param address
	 *            The address fields of the input address.
	 * @param outFields
	 *            A list of field/attribute names to include into the output
	 *            fields.
	 * @param outSR
	 *            The spatial reference of the output geometry
	 * @param listener
	 *            A listener to be notified once the task completes. If an
	 *            exception occurs the exception object is passed back through
	 *            the listener.
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public Future<List<LocatorGeocodeResult>> geocode(final Map<String, String> address, final List<String> outFields,
			final SpatialReference outSR, final CallbackListener<List<LocatorGeocodeResult>> listener) {
		// Passes outSR straight through, so candidates come back in that spatial reference rather
		// than the locator's default.
		return TaskExecutors.auxPool.submit(new Callable<List<LocatorGeocodeResult>>() {

			@Override
			public List<LocatorGeocodeResult> call() {
				List<LocatorGeocodeResult> results = null;
				try {
					results = geocode(address, outFields, outSR);
					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(results);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
				return results;
			}
		});
	}

	/***
	 * Geocodes an address with the default output spatial reference.
	 * 
	 * @param address
	 *            The address fields of the input address.
	 * @param outFields
	 *            A list of field/attribute names to include into the output
	 *            fields.
	 * @param listener
	 *            A listener to be notified once the task completes. If an
	 *            exception occurs the exception object is passed back through
	 *            the listener.
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public Future<List<LocatorGeocodeResult>> geocode(final Map<String, String> address, final List<String> outFields,
			final CallbackListener<List<LocatorGeocodeResult>> listener) {
		// geocode(address, outFields) selects the abstract overload without outSR, so the
		// locator's default output spatial reference applies, unlike the overload that takes
		// outSR.
		return TaskExecutors.auxPool.submit(new Callable<List<LocatorGeocodeResult>>() {

			@Override
			public List<LocatorGeocodeResult> call() {
				List<LocatorGeocodeResult> results = null;
				try {
					results = geocode(address, outFields);
					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(results);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
				return results;
			}
		});
	}

	/***
	 * Gets the LocatorServiceInfo object for this locator.
	 * 
	 * @return A LocatorServiceInfo instance for this locator.
	 * @throws JsonParseException
	 *             if there is a problem parsing the response.
	 */
	public abstract LocatorServiceInfo getInfo() throws JsonParseException, IOException;

	/**
	 * Gets the resource URL.
	 * 
	 * @return The resource URL of this service.
	 */
	public abstract String getUrl();

	/***
	 * Performs a reverse geocode operation using the specified tolerance.
	 * 
	 * @param point
	 *            map coordinates corresponding to the location to reverse
	 *            geocode.
	 * @param distance
	 *            Maximum distance between each candidate and the point being
	 *            reverse geocoded.
	 * @return The address that corresponds to the specified map point.
	 */
	public abstract LocatorReverseGeocodeResult reverseGeocode(Point point, double distance) throws IOException, Exception;

	/***
	 * Performs a reverse geocode operation using the specified tolerance and
	 * spatial references.
	 * 
	 * @param point
	 *            map coordinates corresponding to the location to reverse
	 *            geocode in inSR.
	 * @param distance
	 *            Maximum distance between each candidate and the point being
	 *            reverse geocoded. The units in inSR.
	 * @param inSR
	 *            Spatial reference for the point.
	 * @param outSR
	 *            Spatial reference for the returned address.
	 * @return The address that corresponds to the specified map point (in
	 *         outSR).
	 */
	public abstract LocatorReverseGeocodeResult reverseGeocode(Point point, double distance, SpatialReference inSR,
			SpatialReference outSR) throws IOException, Exception;

	/***
	 * Performs a reverse geocode operation using the specified tolerance.
	 * 
	 * @param point
	 *            map coordinates corresponding to the location to reverse
	 *            geocode.
	 * @param distance
	 *            Maximum distance between each candidate and the point being
	 *            reverse geocoded.
	 * @param listener
	 *            A listener to be notified once the task completes. If an
	 *            exception occurs the exception object is passed back through
	 *            the listener.
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public Future<LocatorReverseGeocodeResult> reverseGeocode(final Point point, final double distance,
			final CallbackListener<LocatorReverseGeocodeResult> listener) {
		// The two-argument reverseGeocode leaves both spatial references to the locator. The
		// distance is passed through unchanged and is not scaled here.
		return TaskExecutors.auxPool.submit(new Callable<LocatorReverseGeocodeResult>() {

			@Override
			public LocatorReverseGeocodeResult call() {
				LocatorReverseGeocodeResult result = null;
				try {
					result = reverseGeocode(point, distance);
					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(result);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
				return result;
			}
		});
	}

	/***
	 * Performs a reverse geocode operation using the specified tolerance and
	 * spatial references.
	 * 
	 * @param point
	 *            map coordinates corresponding to the location to reverse
	 *            geocode in inSR.
	 * @param distance
	 *            Maximum distance between each candidate and the point being
	 *            reverse geocoded. The units in inSR.
	 * @param inSR
	 *            Spatial reference for the point.
	 * @param outSR
	 *            Spatial reference for the returned address.
	 * @param listener
	 *            A listener to be notified once the task completes. If an
	 *            exception occurs the exception object is passed back through
	 *            the listener.
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public Future<LocatorReverseGeocodeResult> reverseGeocode(final Point point, final double distance,
			final SpatialReference inSR, final SpatialReference outSR,
			final CallbackListener<LocatorReverseGeocodeResult> listener) {
		// inSR and outSR are forwarded as given. Under the abstract method's contract the distance
		// is measured in inSR units, so changing inSR also changes what the distance means.
		return TaskExecutors.auxPool.submit(new Callable<LocatorReverseGeocodeResult>() {

			@Override
			public LocatorReverseGeocodeResult call() {
				LocatorReverseGeocodeResult result = null;
				try {
					result = reverseGeocode(point, distance, inSR, outSR);
					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(result);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
				return result;
			}
		});
	}

	/***
	 * Gets suggested locations based on an input search string. You can use the
	 * search string to specify an incomplete address, business name, or partial
	 * query.
	 * 
	 * @param suggestParams
	 *            The suggest parameters to use.
	 * @return A list of matching suggestions.
	 */
	public abstract List<LocatorSuggestionResult> suggest(LocatorSuggestionParameters suggestParams) throws IOException, Exception;

	/***
	 * Gets suggested locations based on an input search string. You can use the
	 * search string to specify an incomplete address, business name, or partial
	 * query.
	 * 
	 * @param parameters
	 *            The suggest parameters to use.
	 * @param listener
	 *            A listener to be notified once the task completes. If an
	 *            exception occurs the exception object is passed back through
	 *            the listener.
	 * @return A {@link Future Future} that the thread is executing on.
	 */
	public Future<List<LocatorSuggestionResult>> suggest(final LocatorSuggestionParameters parameters,
			final CallbackListener<List<LocatorSuggestionResult>> listener) {
		// Like the other wrappers, a result that arrives after the thread was interrupted is
		// returned from the Future but not delivered to onCallback.
		return TaskExecutors.auxPool.submit(new Callable<List<LocatorSuggestionResult>>() {

			@Override
			public List<LocatorSuggestionResult> call() {
				List<LocatorSuggestionResult> results = null;
				try {
					results = suggest(parameters);
					if (!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(results);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
				return results;
			}
		});
	}
}
