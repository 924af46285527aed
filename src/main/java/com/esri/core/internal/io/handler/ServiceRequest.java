/*
 * Runs HTTP GETs through the shared client and request helpers of HttpRequestHelper and returns
 * the body as bytes or as an open stream. Both paths first take credentials from the AuthContext:
 * token auth adds a token parameter, HTTP auth registers credentials with the client. When an
 * image was requested (f=image) but the reply is text that parses as a service error, token users
 * get one renewed token and one repeat request, others get an EsriServiceException. Unauthorized
 * failures become EsriSecurityException -10001, and every exception leaves through rethrow.
 */
package com.esri.core.internal.io.handler;

import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class ServiceRequest extends HttpRequestHelper {

	final private static long serialVersionUID = 1L;

	/**
	 * Sends a Range header from offset so a download can resume, for example offset 500 asks for
	 * bytes=500-; the call counts as the first try.
	 */
	public static InputStream fetchStreamFromOffset(String url, Map<String, String> params, long offset,
			AuthContext authContext, ResponseListener responseListener) {
		return fetchStream(url, params, offset, 1, authContext, responseListener);
	}

	/**
	 * Uses no auth context and no listener, so only credentials already in params are sent.
	 */
	public static byte[] fetchBytes(String url, Map<String, String> params) throws IOException {
		return fetchBytesWithListener(url, params, null, null);
	}

	public static byte[] fetchBytesWithParams(String url, Map<String, String> params, AuthContext authContext) {
		return fetchBytesWithListener(url, params, authContext, null);
	}

	/**
	 * Returns the body bytes, after a token retry those of the repeated request. Returns null when
	 * the listener handles the response. Checked exceptions escape undeclared through rethrow.
	 */
	public static byte[] fetchBytesWithListener(String url, Map<String, String> params, AuthContext authContext,
			ResponseListener responseListener) {
		try {
			byte[] response = null;
			// The URL is prepared from the auth context before the token step and reused unchanged
			// for any repeat request.
			String encodedURL = appendTokenToUrl(url, authContext);
			String token = null;
			HttpUriRequest getMethod = null;
			HttpResponse responseHttp = null;
			HttpEntity entity = null;

			try {

				// With token auth the resolved token goes into params; a non-null caller map is
				// changed in place and keeps the token afterwards.
				if (authContext != null && authContext.credentials != null
						&& authContext.credentials.getAuthenticationType() == UserCredentials.AuthenticationType.TOKEN) {
					token = resolveToken(authContext);
					if (token != null) {
						if (params == null) {
							params = new HashMap<String, String>();
						}
						params.put("token", token);
					}
				} else if (authContext != null && authContext.credentials != null
						&& authContext.credentials.getAuthenticationType() == UserCredentials.AuthenticationType.HTTP) {
					// HTTP auth registers the credentials for this URL with the client instead of
					// adding a parameter.
					setCredentials2(url, authContext.credentials);
				}

				getMethod = HttpRequestHelper.createRequest(encodedURL, params, getReferer(authContext), false);
				getMethod.getParams().setParameter(ClientPNames.HANDLE_REDIRECTS, true);

				responseHttp = httpClient.execute(getMethod);
				checkHttpResponse(responseHttp);
				entity = responseHttp.getEntity();
				// The whole body is read here, before any listener sees the response.
				response = EntityUtils.toByteArray(entity);

				// Only an image request answered with a non-empty text content type, such as
				// text/plain, is checked as a possible error reply; params is non-null inside this
				// branch, which the repeat request relies on.
				if (params != null && params.containsKey("f") && params.get("f").equals("image")
						&& entity.getContentType() != null && !entity.getContentType().getValue().equals("")
						&& entity.getContentType().getValue().contains("text")) {

					JsonParser jp = null;
					EsriServiceException e = null;
					try {
						// If the text is not JSON, the parse error is swallowed, e stays null, and
						// the text bytes are returned like any other body.
						jp = com.esri.core.internal.util.GeometryJsonUtils.createParser(response);
						jp.nextToken();
						e = EsriServiceException.fromJson(jp);
					} catch (JsonParseException jex) {
						// Not a valid JSON string
					} finally {
						if (jp != null) {
							jp.close();
						}
					}
					if (e != null) {
						// Without token auth there is no token to renew, so the error is reported.
						if (!isTokenAuth(authContext)) {
							throw new EsriServiceException(
									"Requested an image but received content type text. Either the token used to access this server has expired or the parameters of this request are invalid.");
						} else {
							// renew the token and repeat the request once
							getMethod.abort();
							getMethod = null;

							// An interrupt between the two requests ends the call with
							// InterruptedIOException before a new token is fetched.
							if (Thread.currentThread().isInterrupted()) {
								throw new InterruptedIOException();
							}

							// Gets a fresh token, then puts it into params for the repeat request.
							getServiceToken(authContext, 1);
							params.put("token", resolveToken(authContext));
							getMethod = HttpRequestHelper.createRequest(encodedURL, params, getReferer(authContext),
									false);
							HttpResponse retryResponse = httpClient.execute(getMethod);
							checkHttpResponse(retryResponse);
							HttpEntity retryEntity = retryResponse.getEntity();

							// Unlike the first check, an empty content type also counts as failure
							// here, and no second repeat follows.
							if (params.containsKey("f") && params.get("f").equals("image")
									&& retryEntity.getContentType() != null
									&& (retryEntity.getContentType().getValue().equals("")
											|| retryEntity.getContentType().getValue().contains("text"))) {
								throw new EsriServiceException(
										"Requested an image but received content type text. Either the token used to access this server has expired or the parameters of this request are invalid.");
							}
							// Pointing entity at the repeat response makes the finally block
							// consume the repeat's content.
							entity = retryEntity;

							if (responseListener != null && responseListener.onResponseInterception(retryResponse)) {
								return null;
							}
							// the repeated request's bytes are returned
							return EntityUtils.toByteArray(retryEntity);
						}

					}
				}

				// A listener that handles the response makes the method return null even though
				// the body was already read.
				if (responseListener != null && responseListener.onResponseInterception(responseHttp)) {
					return null;
				}

				return response;
			} catch (Exception e) {
				// Any failure aborts the request so its connection is released before the
				// exception is mapped.
				if (getMethod != null) {
					getMethod.abort();
				}
				// An HTTP error whose message mentions Unauthorized is reported as invalid or
				// missing credentials.
				if (e instanceof HttpResponseException
						&& ((HttpResponseException) e).getMessage().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001, "Invalid or missing user credentials", e);
				}
				if (e instanceof EsriServiceException) {
					String message = ((EsriServiceException) e).getMessage();
					// Service errors count as credential failures by their message text or by a
					// 401 code.
					if (message.trim().contains("Unauthorized")
							|| ((EsriServiceException) e).getCode() == HttpStatus.SC_UNAUTHORIZED) {
						throw new EsriSecurityException(-10001, "Invalid or missing user credentials", e);
					} else if (((EsriServiceException) e).getCode() == HttpStatus.SC_MOVED_TEMPORARILY
							|| ((EsriServiceException) e).getCode() == HttpStatus.SC_MOVED_PERMANENTLY) {
						// the message holds the new location as scheme:rest
						int sidx = message.indexOf(':');
						URI uri = new URI(message.substring(0, sidx), message.substring(sidx + 1), null);
						return fetchBytesWithListener(uri.toString(), params, authContext, responseListener);
					} else {
						throw e;
					}
				} else {
					throw e;
				}
			} finally {

				// Consumes the entity so the connection can be reused; a socket error while doing
				// so is printed and ignored, and other I/O errors reach the outer catch.
				if (responseHttp != null && entity != null) {
					try {
						entity.consumeContent();
					} catch (SocketException se) {
						se.printStackTrace(); // IGNORE
					}
				}
			}
		} catch (Throwable t) {
			// rethrow never returns; the throw keyword only satisfies the compiler.
			throw rethrow(t);
		}
	}

	public static InputStream fetchStreamWithoutRange(String url, Map<String, String> params,
			AuthContext authContext) {
		// Offset -1 means no Range header is sent.
		return fetchStream(url, params, -1, 1, authContext, null);
	}

	private static InputStream fetchStream(String url, Map<String, String> params, long offset, int timesTried,
			AuthContext authContext, ResponseListener responseListener) {
		try {
			HttpResponse h = null;
			InputStream is = null;
			HttpEntity responseStream = null;
			HttpEntity responseStream2 = null;

			String encodedURL = appendTokenToUrl(url, authContext);
			HttpUriRequest executeRequest2 = null;
			HttpUriRequest executeRequest = null;
			try {
				String token = null;
				UserCredentials.AuthenticationType authType = null;
				if (authContext != null && authContext.credentials != null) {

					authType = authContext.credentials.getAuthenticationType();
				}

				// A URL that already holds token= gets no second token parameter;
				// fetchBytesWithListener does not make this check.
				if (authType == UserCredentials.AuthenticationType.TOKEN && !url.contains("token=")) {
					token = resolveToken(authContext);
					if (token != null) {
						if (params == null) {
							params = new HashMap<String, String>();
						}
						params.put("token", token);
					}
				} else if (authType == UserCredentials.AuthenticationType.HTTP) {
					setCredentials2(url, authContext.credentials);
				}

				executeRequest = HttpRequestHelper.createRequest(encodedURL, params, getReferer(authContext), false);
				executeRequest.getParams().setParameter(ClientPNames.HANDLE_REDIRECTS, true);

				// set HTTP Header range offset if offset given
				if (offset > -1)
					executeRequest.addHeader("Range", "bytes=" + offset + "-");
				// execute the request
				h = httpClient.execute(executeRequest);
				HttpRequestHelper.checkHttpResponse(h);
				HttpEntity entity = h.getEntity();
				responseStream = entity;
				is = responseStream.getContent();

				// Same image-but-text test as in fetchBytesWithListener, but here the live stream
				// is first copied into memory so that is can be replaced by a readable copy after
				// parsing.
				if (params != null && params.containsKey("f") && params.get("f").equals("image")
						&& entity.getContentType() != null && !entity.getContentType().getValue().equals("")
						&& entity.getContentType().getValue().contains("text")) {

					JsonParser jp = null;
					EsriServiceException e = null;
					ByteArrayOutputStream textOut = new ByteArrayOutputStream();
					int b;
					while ((b = is.read()) != -1) {
						textOut.write(b);
					}
					byte[] textBytes = textOut.toByteArray();
					is = new ByteArrayInputStream(textBytes);
					try {
						jp = com.esri.core.internal.util.GeometryJsonUtils.createParser(textBytes);
						jp.nextToken();
						e = EsriServiceException.fromJson(jp);
					} catch (JsonParseException jex) {
						// Not a valid JSON string
					} finally {
						if (jp != null) {
							jp.close();
						}
					}
					if (e != null) {
						if (!isTokenAuth(authContext)) {
							throw new EsriServiceException(
									"Requested an image but received content type text. Either the token used to access this server has expired or the parameters of this request are invalid.");
						} else {
							// renew the token and repeat the request once
							executeRequest.abort();
							executeRequest = null;

							if (Thread.currentThread().isInterrupted()) {
								throw new InterruptedIOException();
							}

							getServiceToken(authContext, 1);
							params.put("token", resolveToken(authContext));
							executeRequest2 = HttpRequestHelper.createRequest(encodedURL, params,
									getReferer(authContext), false);
							h = httpClient.execute(executeRequest2);
							HttpRequestHelper.checkHttpResponse(h);
							responseStream2 = h.getEntity();

							// On the repeat request the listener runs before the content-type
							// check, so a listener can take a text reply that the check would
							// reject.
							if (responseListener != null && responseListener.onResponseInterception(h)) {
								return null;
							}
							if (params.containsKey("f") && params.get("f").equals("image")
									&& responseStream2.getContentType() != null &&
									(responseStream2.getContentType().getValue().equals("")
											|| responseStream2.getContentType().getValue().contains("text"))) {

								throw new EsriServiceException(
										"Requested an image but received content type text. Either the token used to access this server has expired or the parameters of this request are invalid.");

							}
							// The caller gets the repeat entity's open stream and must close it.
							return responseStream2.getContent();
						}
					}

				}

				// JSON text replies are buffered and checked for errors unless jsonStream is set
				// and the body is 1024 bytes or more; an unknown length is reported as negative,
				// so such a body is buffered too.
				if (params != null && params.containsKey("f") && params.get("f").equals("json")
						&& (params.get("jsonStream") == null || responseStream.getContentLength() < 1024)
						&& responseStream.getContentType() != null
						&& responseStream.getContentType().getValue().startsWith("text")) {

					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					int c;
					while ((c = is.read()) != -1) {
						byteArrayOutputStream.write(c);
					}
					byteArrayOutputStream.flush();
					byte[] entityBytes = byteArrayOutputStream.toByteArray();

					// Decoded with the platform default charset for the error check.
					String responseString2 = new String(entityBytes);

					// the buffered body is returned in place of the consumed stream
					InputStream tokenHolderStream = new ByteArrayInputStream(entityBytes);
					try {
						JsonParser jp = com.esri.core.internal.util.GeometryJsonUtils.factory
								.createJsonParser(new ByteArrayInputStream(entityBytes));
						jp.nextToken();

						EsriSecurityException[] holder = new EsriSecurityException[1];
						// checkResponseError gets the text, a parser on its first token, the URL
						// and the try count; a non-null result is a URL to fetch instead, and an
						// exception placed in holder is thrown.
						String redirectedURL = checkResponseError(responseString2, jp, encodedURL, holder, timesTried,
								authContext);

						// The current request is aborted and a follow-up call with timesTried one
						// higher supplies the stream.
						if (redirectedURL != null) {
							executeRequest.abort();
							executeRequest = null;
							is = fetchStream(redirectedURL, params, offset, timesTried + 1, authContext,
									responseListener);

							return is;
						}

						// Otherwise the buffered copy replaces the drained stream, including when
						// the text is not JSON.
						if (holder[0] != null) {
							throw holder[0];
						}
						is = tokenHolderStream;
					} catch (JsonParseException ex) {
						is = tokenHolderStream;
					}
				}

				if (responseListener != null && responseListener.onResponseInterception(h)) {
					return null;
				}
				// In the unbuffered case this is the live entity stream, which the caller must
				// read and close.
				return is;

			} catch (Exception e) {
				// Both the first and the repeat request are aborted on failure; unlike
				// fetchBytesWithListener, this catch does not follow 301 or 302 codes.
				if (executeRequest != null)
					executeRequest.abort();

				if (executeRequest2 != null)
					executeRequest2.abort();

				if (e instanceof HttpResponseException
						&& ((HttpResponseException) e).getMessage().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001, "Invalid or missing user credentials", e);
				} else if (e instanceof EsriServiceException) {
					String message = ((EsriServiceException) e).getMessage();
					if (message.trim().contains("Unauthorized")
							|| ((EsriServiceException) e).getCode() == HttpStatus.SC_UNAUTHORIZED) {
						throw new EsriSecurityException(-10001, "Invalid or missing user credentials", e);
					} else {
						throw e;
					}
				} else {
					throw e;
				}
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, and the erased cast lets a checked
		// exception pass through unchanged.
		throw (T) thrown;
	}
}
