/*
 * Sends REST requests through the shared httpClient or an HttpURLConnection and returns a Jackson
 * JsonParser already advanced to the first token of the JSON reply, or for executeRequest the raw
 * JSON text. Most public entry points call a recursive method with attempt number 1. Credentials
 * from AuthContext are applied first: as a token parameter or header for TOKEN auth, and as
 * registered HTTP credentials for HTTP auth. After the call, checkServiceError or
 * checkResponseError inspect the reply for an error object and may ask for another attempt, which
 * the method makes by recursing with retry + 1. HTTP and service "Unauthorized" failures become
 * EsriSecurityException -10001, and checked exceptions leave through sneakyThrow without being
 * declared.
 */
package com.esri.core.internal.io.handler;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials.AuthenticationType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonParser;

public class RestRequestHandler extends HttpRequestHelper {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Attempt loop behind the public executeRequest: posts the JSON body and returns the reply
	 * text. Errors are checked with the geotrigger flag true, so they are parsed from the raw
	 * text. A 498 reply on attempts 1 and 2 refreshes the token and recurses with retry + 1; on
	 * attempt 3 it becomes -10002.
	 */
	private static final String executeRequest(String url, String request,
			int retry, AuthContext authContext, Header[] headers) {
		try {
			try {
				HttpUriRequest req = createPost(url, request);
				if (headers != null && headers.length > 0) {
					// Caller headers must be set before Content-Type and Authorization are added,
					// because setHeaders replaces every header already on the request.
					req.setHeaders(headers);
				}
				req.addHeader("Content-Type", "application/json");
				AuthenticationType authType = (authContext != null && authContext.credentials != null) ? authContext.credentials.getAuthenticationType() : null;
				// Here TOKEN credentials travel as a Bearer header, not as a token parameter; HTTP
				// credentials are registered for the URL instead.
				if (authType == AuthenticationType.TOKEN)
					req.addHeader("Authorization", "Bearer " + resolveToken(authContext));
				else if (authType == AuthenticationType.HTTP)
					setCredentials2(url, authContext.credentials);
				// The override replaces BasicResponseHandler's own status handling with
				// checkHttpResponse and decodes the body as UTF-8.
				String jsonStr = httpClient.execute(req,
						new BasicResponseHandler() {
							@Override
							public String handleResponse(HttpResponse response) throws IOException {
								checkHttpResponse(response);
								return EntityUtils.toString(response.getEntity(), "UTF-8");
							}
						});
				JsonParser parser = GeometryJsonUtils.createParser(jsonStr);
				parser.nextToken();
				// One-slot array used as an out parameter: checkServiceError stores a
				// non-retryable security error here instead of throwing it.
				EsriSecurityException[] errors = new EsriSecurityException[1];
				if (checkServiceError(true, jsonStr, parser, url, errors, retry, authContext))
					return executeRequest(url, request, retry + 1, authContext, headers);
				// A stored error means no retry was requested, so it is thrown now.
				if (errors[0] != null)
					throw errors[0];
				return jsonStr;
			} catch (HttpResponseException e) {
				if (e.getMessage().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing credentials", e);
				}
				throw e;
			} catch (EsriServiceException e) {
				// A service error counts as an auth failure when its code is 401 or its trimmed
				// message contains Unauthorized; both map to -10001.
				if (e.getCode() == 401
						|| e.getMessage().trim().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing credentials", e);
				}
				throw e;
			}
		} catch (Throwable t) {
			// Any throwable, checked or not, is rethrown unchanged.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Executes a service with POST method. Requires OAuth2 user
	 * credentials.
	 */
	public static final String executeRequest(String url, String request,
			AuthContext authContext, Header[] headers) throws EsriSecurityException {
		// Only OAuthUserCredentials are accepted; a null context or any other credential type
		// fails with -10001 before a request is made.
		if (authContext==null || !(authContext.credentials instanceof OAuthUserCredentials))
			throw new EsriSecurityException(-10001,"Invalid or missing user credentials");
		return executeRequest(url, request, 1, authContext, headers);
	}

	/**
	 * Adds f=json unless the map already has an f entry, e.g. {where=1=1} becomes {where=1=1,
	 * f=json} while {f=pjson} stays as is. A non-null map is changed in place and returned; null
	 * yields a new map.
	 */
	private static final Map<String, String> ensureJsonFormat(Map<String, String> originalParams) {
		Map<String, String> params = originalParams;
		if (params == null)
			params = new HashMap<String, String>();
		if (!params.containsKey("f"))
			params.put("f", "json");
		return params;
	}

	/**
	 * Submit a {@link MultipartForm}.
	 * 
	 * @param uri
	 *            URL
	 * @param multiPartForm
	 *            Form to submit
	 * @param retry
	 *            Current attempt number
	 */
	public static final JsonParser postMultipart(String uri, MultipartForm multiPartForm, int retry, AuthContext authContext) {
		try {
			HttpURLConnection connnection = null;
			List<NameValuePair> formParams = new ArrayList<NameValuePair>();
			Map<String, String> params = new HashMap<String, String>();
			String url = appendTokenToUrl(uri, authContext);
			JsonParser parser = null;

			try {
				// Auth parameters and f=json go into the query string, since the request body
				// carries the multipart form.
				addAuthParams(params, authContext);
				addParams(ensureJsonFormat(params), formParams);
				connnection = openPostConnection(normalizeUrl(url)
						+ (formParams == null || formParams.isEmpty() ? "" : "?"
								+ URLEncodedUtils.format(formParams, "UTF-8")),
						multiPartForm.getContentType(), getReferer(authContext));
				// The same MultipartForm supplies the Content-Type above and the body here, so
				// both use one boundary.
				multiPartForm.write(connnection.getOutputStream());
				checkConnectionResponse(connnection);

				String jsonStr = readResponseText(connnection);
				parser = GeometryJsonUtils.createParser(jsonStr);
				parser.nextToken();
				EsriSecurityException[] errors = new EsriSecurityException[1];
				// A non-null URL from checkResponseError asks for another attempt: the same form
				// is posted to that URL with retry + 1.
				url = checkResponseError(jsonStr, parser, url, errors, retry, authContext);
				if (url != null)
					parser = postMultipart(url, multiPartForm, retry + 1, authContext);
				else if (errors[0] != null)
					throw errors[0];
			} catch (SSLException e) {
				throw new EsriSecurityException(-10004,
						"Untrusted server certificate from " + url, e);
			} catch (HttpResponseException e) {
				if (e.getMessage().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing user credentials", e);
				}
				throw e;
			} catch (EsriServiceException e) {
				if (e.getCode() == 401
						|| e.getMessage().trim().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing user credentials", e);
				}
				throw e;
			} finally {
				// The connection is released on every outcome, including after a retry, which
				// opens its own connection.
				if (connnection != null) {
					connnection.disconnect();
				}
			}

			return parser;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Submit a {@link File}.
	 * 
	 * @param url
	 *            URL
	 * @param file
	 *            {@link File} to submit
	 * @param fieldName
	 *            Field name to assign to the file
	 * @param contentType
	 *            Content.
	 * @param retry
	 *            Current attempt number
	 */
	public static final JsonParser postFile(String url, File file,
			String fieldName, String contentType, int retry, AuthContext authContext) {

		return postMultipart(url, new MultipartForm(file, fieldName,
				contentType), retry, authContext);
	}

	/**
	 * Submit a {@link File}.
	 * 
	 * @param url
	 *            URL
	 * @param file
	 *            {@link File} to submit
	 * @param fieldName
	 *            Field name to assign to the file
	 * @param contentType
	 *            Content.
	 */
	public static final JsonParser postFile(String url, File file,
			String fieldName, String contentType, AuthContext authContext) {
		return postFile(url, file, fieldName, contentType, 1, authContext);
	}

	public static final JsonParser postStream(String url,
			InputStream inputStream, String filename, String fieldName,
			String contentType, int retry, AuthContext authContext) {

		return postMultipart(url, new MultipartForm(inputStream, filename,
				fieldName, contentType), retry, authContext);
	}

	public static final JsonParser postStream(String url,
			InputStream inputStream, String filename, String fieldName,
			String contentType, AuthContext authContext) {
		return postStream(url, inputStream, filename, fieldName, contentType,
				1, authContext);
	}

	/**
	 * Executes a service request without credentials and parses the JSON
	 * response.
	 */
	public static final JsonParser get(String url, Map<String, String> params) {
		// No credentials, so only f=json is added and no token or HTTP auth is applied.
		return requestJson(url, params, 1, null);
	}

	private static final JsonParser requestJson(String uri,
			Map<String, String> params, int retry, AuthContext authContext) {
		try {
			String url = appendTokenToUrl(uri, authContext);
			JsonParser parser = null;
			try {
				AuthenticationType authType = (authContext != null && authContext.credentials != null) ? authContext.credentials.getAuthenticationType() : null;
				// A token is added as a parameter only when the original URL does not already
				// contain token=; a non-null caller map receives the entry itself.
				if (authType == AuthenticationType.TOKEN && !uri.contains("token=")) {
					String token = resolveToken(authContext);
					if (token != null) {
						if (params == null)
							params = new HashMap<String, String>();
						params.put("token", token);
					}
				}
				else if (authType == AuthenticationType.HTTP)
					setCredentials2(uri, authContext.credentials);
				HttpUriRequest req = createRequest(url, ensureJsonFormat(params), getReferer(authContext), false);
				String jsonStr = httpClient.execute(req, new BasicResponseHandler() {
					@Override
					public String handleResponse(HttpResponse response) throws IOException {
						checkHttpResponse(response);
						return EntityUtils.toString(response.getEntity(), "UTF-8");
					}
				});
				parser = GeometryJsonUtils.createParser(jsonStr);
				parser.nextToken();
				EsriSecurityException[] errors = new EsriSecurityException[1];
				// A retry reuses params, which by now hold any token added above.
				url = checkResponseError(jsonStr, parser, url, errors, retry, authContext);
				if (url != null)
					parser = requestJson(url, params, retry + 1, authContext);
				else if (errors[0] != null)
					throw errors[0];

			} catch (SSLException e) {
				throw new EsriSecurityException(-10004,
						"Untrusted server certificate from " + url, e);
			} catch (HttpResponseException e) {
				if (e.getMessage().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing user credentials", e);
				}
				throw e;
			} catch (EsriServiceException e) {
				if (e.getCode() == 401
						|| e.getMessage().trim().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing user credentials", e);
				} else if (e.getCode() == 302) {
					// 302 - try the new location
					parser = requestJson(e.getMessage(), null, 1, authContext);
				} else {
					throw e;
				}
			}

			return parser;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Works like requestJson but leaves the response content open and returns a parser that reads
	 * it directly instead of a fully read string.
	 */
	private static final JsonParser requestStream(String uri,
			Map<String, String> params, int retry, AuthContext authContext, boolean geotrigger) {
		try {
			JsonParser parser = null;
			String url = appendTokenToUrl(uri, authContext);

			try {
				AuthenticationType authType = (authContext != null && authContext.credentials != null) ? authContext.credentials.getAuthenticationType() : null;
				// Unlike requestJson, a token is added even when the URL already contains token=.
				if (authType == AuthenticationType.TOKEN) {
					String token = resolveToken(authContext);
					if (token != null) {
						if (params == null)
							params = new HashMap<String, String>();
						params.put("token", token);
					}
				}
				else if (authType == AuthenticationType.HTTP)
					setCredentials2(uri, authContext.credentials);
				HttpUriRequest req = createRequest(url, ensureJsonFormat(params),
						getReferer(authContext), geotrigger);
				// Executed without a response handler, so the entity is not consumed and can still
				// be streamed.
				HttpResponse response = httpClient.execute(req);
				checkHttpResponse(response);

				// peek at the start of the response to detect an error payload
				BufferedInputStream in = new BufferedInputStream(response.getEntity().getContent());
				// The mark lets the bytes read for the error check be pushed back with reset, so
				// the parser still sees the reply from its first byte.
				in.mark(20);
				byte[] bytes = new byte[40];
				int len = in.read(bytes);
				// Up to 40 bytes become errorStr, the only text checkResponseError gets on this
				// path; when nothing can be read, errorStr stays null and no error check is made.
				String errorStr = (len > 0) ? new String(bytes) : null;
				if (len > 0)
					in.reset();
				parser = GeometryJsonUtils.createParser(in);
				parser.nextToken();
				if (errorStr != null) {
					EsriSecurityException[] errors = new EsriSecurityException[1];
					url = checkResponseError(errorStr, parser, url, errors, retry, authContext);
					if (url != null) {
						// The first response body is consumed before retrying, releasing its
						// connection back to the client.
						if (response != null && response.getEntity() != null)
							response.getEntity().consumeContent();
						parser = requestStream(url, params, retry + 1, authContext, geotrigger);
					} else if (errors[0] != null)
						throw errors[0];
				}
			} catch (SSLException e) {
				// Each failure path closes the parser, if it was already created, before the
				// exception is rethrown.
				if (parser != null)
					parser.close();
				throw new EsriSecurityException(-10004,
						"Untrusted server certificate from " + url, e);
			} catch (HttpResponseException e) {
				if (parser != null)
					parser.close();
				if (e.getMessage().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing user credentials", e);
				}
				throw e;
			} catch (EsriServiceException e) {
				if (parser != null)
					parser.close();
				if (e.getCode() == 401
						|| e.getMessage().trim().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing user credentials", e);
				} else if (e.getCode() == 302) {
					// 302 - try the new location
					parser = requestStream(e.getMessage(), null, retry + 1, authContext, geotrigger);
				} else {
					throw e;
				}
			} catch (IOException e) {
				if (parser != null)
					parser.close();
				throw e;
			}
			return parser;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static final JsonParser get(String url, Map<String, String> params, AuthContext authContext) {
		return requestJson(url, params, 1, authContext);
	}

	/**
	 * Executes a service request and returns a parser over the response
	 * stream.
	 */
	public static final JsonParser getStream(String url,
			Map<String, String> params, AuthContext authContext, boolean geotrigger) {
		return requestStream(url, params, 1, authContext, geotrigger);
	}

	/**
	 * Posts params as a url-encoded form body; a resolved token goes into the body as a token
	 * parameter rather than a header.
	 */
	private static final JsonParser postForm(String uri,
			Map<String, String> params, boolean usePostParams, int retry, AuthContext authContext) {
		try {
			String url = appendTokenToUrl(uri, authContext);
			try {
				List<NameValuePair> formparams = new ArrayList<NameValuePair>();
				AuthenticationType authType = (authContext != null && authContext.credentials != null) ? authContext.credentials.getAuthenticationType() : null;
				if (authType == AuthenticationType.TOKEN) {
					String token = resolveToken(authContext);
					if (token != null) {
						if (params == null)
							params = new HashMap<String, String>();
						params.put("token", token);
					}
				}
				else if (authType == AuthenticationType.HTTP)
					setCredentials2(uri, authContext.credentials);
				addParams(ensureJsonFormat(params), formparams);

				HttpPost req = createPostWithParams(url, formparams, getReferer(authContext));

				String jsonStr = httpClient.execute(req,
						new BasicResponseHandler() {
							@Override
							public String handleResponse(HttpResponse response) throws IOException {
								checkHttpResponse(response);
								return EntityUtils.toString(response.getEntity(), "UTF-8");
							}
						});
				JsonParser parser = GeometryJsonUtils.createParser(jsonStr);
				parser.nextToken();
				EsriSecurityException[] errors = new EsriSecurityException[1];
				// Retry URL from checkResponseError: the form is posted again there with retry + 1
				// and the params map that already holds the token.
				url = checkResponseError(jsonStr, parser, url, errors, retry, authContext);
				if (url != null)
					parser = postForm(url, params, true, retry + 1, authContext);
				else if (errors[0] != null)
					throw errors[0];
				return parser;
			} catch (HttpResponseException e) {
				if (e.getMessage().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing user credentials", e);
				}
				throw e;
			} catch (EsriServiceException e) {
				if (e.getCode() == 401
						|| e.getMessage().trim().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing user credentials", e);
				}
				throw e;
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}

	}

	/**
	 * Executes a service with POST method.
	 */
	public static final JsonParser postForm(String url,
			Map<String, String> params, boolean usePostParams, AuthContext authContext) {
		return postForm(url, params, usePostParams, 1, authContext);
	}

	/**
	 * Inspects a service response for an error. Returns true when the request
	 * should be retried after refreshing the token; otherwise a security error,
	 * if any, is stored in the given array.
	 */
	private static final boolean checkServiceError(boolean geotrigger, String jsonStr,
			JsonParser parser, String url,
			EsriSecurityException[] exception, int retry, AuthContext authContext) {
		try {
			// An error reply is recognised by "error" in quotes within its first 15 characters,
			// e.g. {"error":{"code":498 matches; a reply of 14 characters or fewer is never
			// treated as an error.
			if (jsonStr.length() > 14
					&& jsonStr.substring(0, 15).contains("\"error\"")) {
				// geotrigger chooses the error parser: the full text, or the parser that callers
				// have already advanced to the first token.
				EsriServiceException serviceEx = geotrigger
						? EsriServiceException.fromGeotriggerJson(jsonStr)
						: EsriServiceException.fromJson(parser);
				// 401, 403, 499 or an "Unauthorized access" message put -10001 into exception[0]
				// rather than throwing it, leaving the caller to decide; any other code except 498
				// is thrown as is.
				if (serviceEx.getMessage().trim().contains("Unauthorized access")
						|| serviceEx.getCode() == 401
						|| serviceEx.getCode() == 499
						|| serviceEx.getCode() == 403) {
					exception[0] = new EsriSecurityException(-10001,
							"Unauthorized access to a secure service - " + url);
				} 
				else if (serviceEx.getCode() == 498) {
					// Token expiry (498): on attempts 1 and 2 a new token is fetched for attempt
					// retry + 1 and true tells the caller to repeat; attempt 3 or later stores
					// -10002 instead. An interrupted thread stops the refresh with
					// InterruptedException.
					if (retry < 3) {
						if (Thread.currentThread().isInterrupted()) {
							throw new InterruptedException();
						}
						getServiceToken(authContext, retry + 1);
						return true;
					}
					exception[0] = new EsriSecurityException(-10002,
							"Invalid token used to access a secure service - " + url);
				} else
					throw serviceEx;
			}
			// False means there was no error payload, or the error was stored in exception[0].
			return false;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * POST application/x-www-form-urlencoded
	 */
	public static final JsonParser postUrlEncoded(String url,
			Map<String, String> params) {
		// Sends without credentials and starts the attempt count at 2, which leaves room for one
		// token-refresh retry in checkServiceError.
		return postUrlEncoded(url, params, 2, null);
	}

	private static final JsonParser postUrlEncoded(String url,
			Map<String, String> params, int retry, AuthContext authContext) {
		try {
			AuthenticationType authType = null;
			try {
				List<NameValuePair> formparams = new ArrayList<NameValuePair>();
				authType = (authContext != null && authContext.credentials != null) ? authContext.credentials.getAuthenticationType() : null;
				if (authType == AuthenticationType.TOKEN) {
					String token = resolveToken(authContext);
					if (token != null) {
						if (params == null)
							params = new HashMap<String, String>();
						params.put("token", token);
					}
				}
				else if (authType == AuthenticationType.HTTP)
					setCredentials2(url, authContext.credentials);
				if (params == null)
					params = new HashMap<String, String>();
				// f is forced to json, overwriting any caller value, so ensureJsonFormat below
				// never changes the map.
				params.put("f", "json");
				addParams(ensureJsonFormat(params), formparams);
				HttpUriRequest req = createPostWithParams(url, formparams, null);

				req.addHeader("Content-Type", "application/x-www-form-urlencoded");
				String jsonStr = httpClient.execute(req,
						new BasicResponseHandler() {
							@Override
							public String handleResponse(HttpResponse response) throws IOException {
								checkHttpResponse(response);
								return EntityUtils.toString(response.getEntity(), "UTF-8");
							}
						});
				JsonParser parser = GeometryJsonUtils.createParser(jsonStr);
				parser.nextToken();
				EsriSecurityException[] errors = new EsriSecurityException[1];
				// Errors are read in non-geotrigger mode, from the parser positioned above.
				if (checkServiceError(false, jsonStr, parser, url, errors, retry, authContext))
					parser = postUrlEncoded(url, params, retry + 1, authContext);
				else if (errors[0] != null)
					throw errors[0];
				return parser;
			} catch (HttpResponseException e) {
				if (e.getMessage().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing credentials", e);
				}
				throw e;
			} catch (EsriServiceException e) {
				if (e.getCode() == 401
						|| e.getMessage().trim().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001,
							"Invalid or missing credentials", e);
				}
				throw e;
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Executes a service request and returns a parser over the response
	 * stream.
	 */
	public static final JsonParser getStream(String url,
			Map<String, String> params, AuthContext authContext) {
		return requestStream(url, params, 1, authContext, false);
	}

	public static final JsonParser postUrlEncoded(String url,
			Map<String, String> params, AuthContext authContext)
			throws EsriSecurityException {
		// Same OAuthUserCredentials requirement as executeRequest; starting at attempt 1 allows
		// two token refreshes.
		if (authContext==null || !(authContext.credentials instanceof OAuthUserCredentials))
			throw new EsriSecurityException(-10001,
					"Invalid or missing user credentials");
		return postUrlEncoded(url, params, 1, authContext);
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure makes this cast unchecked at runtime, so any throwable, checked ones included,
		// escapes without a throws clause; the RuntimeException return type lets callers write
		// throw sneakyThrow(t) so the compiler sees the branch end.
		throw (T) thrown;
	}
}
