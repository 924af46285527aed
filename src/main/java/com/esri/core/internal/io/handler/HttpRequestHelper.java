/*
 * Configures one shared Apache HttpClient in a static initializer and offers static helpers that
 * build GET and POST requests, attach token or HTTP credentials, check responses and obtain
 * service tokens. In the main path, openAuthenticatedStream resolves a token through resolveToken
 * and getServiceToken, which picks refreshToken for OAuth credentials and generateToken otherwise.
 * It then builds the request with createRequest, executes it on the shared client and validates it
 * with checkHttpResponse. A second path uses HttpURLConnection through openPostConnection,
 * checkConnectionResponse and readResponseText. All state is static and process-wide: the client,
 * its credentials provider, route planner and https scheme, the user agent, the SSL factory and
 * credentialHosts. Every setter therefore changes behaviour for all later callers.
 * checkResponseError tells a caller whether to repeat a request with a fresh token or an https
 * URL.
 */
package com.esri.core.internal.io.handler;

import com.esri.core.internal.util.ApiConstants;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.io.UserCredentials.AuthenticationType;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.Authenticator;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.CharArrayBuffer;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Every member shown is static, so the class acts as a holder for shared HTTP state and helpers,
 * and the abstract modifier stops direct instantiation.
 */
public abstract class HttpRequestHelper implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String ENCODING_UTF8 = "UTF-8";

	/**
	 * Retry branches in checkResponseError, and the portal fallbacks in generateToken, run only
	 * while the caller's called counter is below this value. The first token request passes 1, so
	 * these paths can run at most twice.
	 */
	public static final int MAX_RETRIES = 3;
	
	public static final int BUFFER_SIZE = 8*1024;

	/**
	 * 20 * 60 * 1000 = 1,200,000 ms, which is 20 minutes. It is used as the connect timeout for
	 * both the shared client and openPostConnection.
	 */
	public final static int REQUEST_TIMEOUT = 20*60*1000;

	/**
	 * Read (SO) timeout of the shared client, also 20 minutes. openPostConnection sets no read
	 * timeout from this value.
	 */
	public final static int SOCKET_TIMEOUT = 20*60*1000;

	/**
	 * Server keys from buildServerKey for which setCredentials2 has installed credentials. A key
	 * is added only once and is removed when credentials are cleared with null.
	 */
	protected final static List<String> credentialHosts = new ArrayList<String>();

	/**
	 * createRequest falls back to POST when the fully encoded GET URI is this many characters or
	 * longer.
	 */
	private static final int MAX_GET_URL_LENGTH = 2000;
	private static final String PATH_SEPARATOR = "/";
	/**
	 * Path markers that buildServerKey checks with contains or equals to decide how much of the
	 * URL path goes into a server key.
	 */
	private static final String SHARING_REST_PATH = "/sharing/rest/";
	private static final String SERVICES_SEGMENT = "services";
	private static final String MOBILE_SEGMENT = "mobile";
	private static final String SHARING_SEGMENT = "sharing";
	private static final String ARCGIS_OUTPUT_SEGMENT = "arcgisoutput";

	/**
	 * Sent in token requests as the clientid suffix after "ref." and as the referer, and passed to
	 * setUserToken when a token is stored.
	 */
	private static String sdkName = "ArcGIS_AndroidSDK";
	private static String userAgent = ApiConstants.USER_AGENT;
	private static String applicationName = null;
	/**
	 * Stays null until setTrustStoreWithKey runs. Only openPostConnection reads it, and it applies
	 * only to HttpsURLConnection instances.
	 */
	private static SSLSocketFactory sslSocketFactory = null;

	protected final static ClientConnectionManager connectionManager;
	protected final static DefaultHttpClient httpClient;

	static {
		// At this point applicationName is still null, so the user agent set below equals what
		// buildUserAgent would return.
		HttpParams httpParams = new BasicHttpParams();
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, ENCODING_UTF8);
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, true);
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(httpParams, BUFFER_SIZE);
		// Redirects are off for every request by default. executeGet turns them on per request,
		// and checkHttpResponse reports 301 and 302 responses as errors.
		HttpClientParams.setRedirecting(httpParams, false);
		HttpProtocolParams.setUserAgent(httpParams, userAgent);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
       // This default https scheme stays in place until setTrustStoreWithKey registers a
       // replacement under the same scheme name.
       SslSocketFactory sslFactory = new SslSocketFactory();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
       schemeRegistry.register(new Scheme("https", sslFactory, 443));
       connectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
       
		httpClient = new DefaultHttpClient(connectionManager, httpParams);
		httpClient.setHttpRequestRetryHandler(new SocketRetryHandler());
		// The "ntlm" name matches the scheme name of the NTLM AuthScope that setCredentials2
		// registers credentials under.
		httpClient.getAuthSchemes().register("ntlm", new NtlmAuthSchemeFactory());

		// Proxies come from the JVM default ProxySelector. setProxyHostWithScheme later swaps in a
		// planner with a fixed fallback proxy.
		httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));

		httpClient.setRedirectHandler(new DefaultRedirectHandler());
		httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
			public void process(HttpRequest request, HttpContext _context) throws HttpException, IOException {
			}
		});

		// Replaces any caller-set Accept-Encoding with gzip so servers may compress responses. The
		// response interceptor below unwraps them. Exceptions are swallowed so that a header
		// change never aborts a request.
		httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
			public void process(HttpRequest request, HttpContext _context) throws HttpException, IOException {
				try {
					if (request.containsHeader("Accept-Encoding")) {
						request.removeHeaders("Accept-Encoding");
					}
					request.addHeader("Accept-Encoding", "gzip");
				} catch (Exception e) {
					// ignore all exceptions
				}
			}
		});

		// Registers a cookie spec named "lenient", with BestMatchSpec parsing dates in the
		// "MM/dd/yy" pattern. The client params select it just below.
		httpClient.getCookieSpecs().register("lenient", new org.apache.http.impl.cookie.BestMatchSpecFactory() {

			@Override
			public CookieSpec newInstance(HttpParams params) {
				return new org.apache.http.impl.cookie.BestMatchSpec(new String[] { "MM/dd/yy" }, false) {

					@Override
					// Cookies are accepted without validation
					public void validate(Cookie cookie, CookieOrigin origin) {
					}
								};
			}
		});
		HttpClientParams.setCookiePolicy(httpClient.getParams(), "lenient");
       // Installs a JVM-wide CookieHandler with a policy that accepts every cookie.
       // HttpURLConnection requests, such as those from openPostConnection, use this handler
       // rather than the HttpClient cookie store.
       CookieManager cm = new CookieManager();
       cm.setCookiePolicy(new CookiePolicy() {
	        @Override
	        public boolean shouldAccept(URI uri, HttpCookie cookie) {
	             return true; // Accept every cookie.
	        }
	   });
       CookieHandler.setDefault(cm);
       
		
		// Wraps the entity in a GzipDecompressingEntity when any Content-Encoding element is gzip,
		// compared case-insensitively. The return after the first match keeps the entity from
		// being wrapped twice.
		httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
			public void process(HttpResponse response, HttpContext context) {
				final HttpEntity entity = response.getEntity();
				final Header ceheader = entity.getContentEncoding();
				if (ceheader != null) {
					HeaderElement[] codecs = ceheader.getElements();
					for (HeaderElement codec : codecs) {
						if (codec.getName().equalsIgnoreCase("gzip")) {
							response.setEntity(new GzipDecompressingEntity(response.getEntity()));
							return;
						}
					}
				}
			}
		});
	}

	/**
	 * For example, an applicationName of "MyApp" yields "MyApp/" followed by userAgent. A null or
	 * empty name yields userAgent alone.
	 */
	private static String buildUserAgent() {
		return StringUtils.isNullOrEmpty(applicationName) ? userAgent : applicationName + "/" + userAgent;
	}
	
	/**
	 * Returns the token already held by the credentials when there is one. Only TOKEN-type
	 * credentials without a token trigger a fresh request with called = 1, and a null result from
	 * that request raises -10003. A null context or null credentials yields null without an error.
	 */
	static final String resolveToken(  AuthContext authContext )
		throws EsriSecurityException {
		String token = null;
		if (authContext != null && authContext.credentials != null) {
		   token = authContext.credentials.getToken();
		
	       if (token == null && authContext.credentials.getAuthenticationType() == AuthenticationType.TOKEN) {
	    	   token = getServiceToken(authContext, 1);
	    	   if (token == null) {
	    		   throw new EsriSecurityException(-10003);
	    	   }
	       }
		}
		return token;
		}
	
	/**
	 * The caller must pass a non-null authContext, because its credentials are read directly.
	 * OAuthUserCredentials are refreshed, and every other credential type goes through the
	 * generateToken request flow.
	 */
	public static String getServiceToken(  AuthContext authContext, int called ) throws EsriSecurityException
		{
		if (authContext.credentials instanceof OAuthUserCredentials) {
			return refreshToken(authContext, called);
		} else {
		   return generateToken(authContext, called);
		}
	}

	/**
	 * The argument must be a PortalTokenCredentials, or the cast throws. generateToken calls this
	 * only when isPortal is true. The token of the nested portal credentials is preferred, and the
	 * outer token is used when there are none.
	 */
	private static final String getCredentialsToken(  UserCredentials arcGISCredentials )
		{
		UserCredentials portalCredentials = ((PortalTokenCredentials) arcGISCredentials).getPortalCredentials();
		return portalCredentials == null ? arcGISCredentials.getToken() : portalCredentials.getToken();
	}

	static final String appendTokenToUrl(  String url, AuthContext authContext ) {
		return authContext != null ? authContext.appendToken(url) : url;
	}

	/**
	 * A non-null return tells the caller to repeat the request against that URL. A null return
	 * means either no error marker was found, or the failure was recorded in rootCause[0] for the
	 * caller to throw. Only the first 15 characters are searched for "error", so a body such as
	 * {"error":{"code":498,...}} matches, while bodies of 14 characters or fewer are never
	 * inspected.
	 */
	static final String checkResponseError(  String responseText, JsonParser jsonParser, String serviceUrl, EsriSecurityException[] rootCause, int called, AuthContext authContext ) throws Exception
	{
		if (responseText.length() > 14 && responseText.substring(0, 15).indexOf("\"error\"") > -1) {
			EsriServiceException serviceException = EsriServiceException.fromJson(jsonParser);
			// Code 498 is handled the same way as an "Invalid token" message. A new token is
			// fetched with called + 1, and the same URL is returned so that the caller repeats the
			// request with it.
			if (serviceException.getMessage().trim().contains("Invalid token") || serviceException.getCode() == 498) {
							if (HttpRequestHelper.getServiceUrl(authContext) != null && called < MAX_RETRIES) {
								// Checks for interruption before starting another network round
								// trip for a token, so that a cancelled task stops here.
								if (Thread.currentThread().isInterrupted()) {
									throw new InterruptedException();
								}
								getServiceToken(authContext, called + 1);
								return serviceUrl;
							}
					// With no service URL, or once the retries run out, the failure is only
					// recorded here and the method returns null.
					rootCause[0] = new EsriSecurityException(-10002, "Invalid token used to access a secure service - " + serviceUrl);
			} else if (serviceException.getMessage().trim().contains("Unauthorized access")
											|| serviceException.getCode() == 401 || serviceException.getCode() == 499 || serviceException.getCode() == 403) { // 403 is returned when ssl is required
	
					if (serviceException.getCode() == 403) {
						if (serviceException.getMessage().trim().toLowerCase().contains("ssl") && !serviceUrl.startsWith("https")) {
							serviceUrl = serviceUrl.replace("http", "https");
							return serviceUrl;
						}
					}

					// Unlike the invalid-token branch, this one checks the raw URL, and on
					// interruption it throws InterruptedIOException rather than
					// InterruptedException.
					if (HttpRequestHelper.getRawUrl(authContext) != null && called < MAX_RETRIES) {
								if (Thread.currentThread().isInterrupted()) {
									throw new InterruptedIOException();
								}
								getServiceToken(authContext, called + 1);
								return serviceUrl;
					}
					rootCause[0] = new EsriSecurityException( -10001, "Unauthorized access to a secure service - " + serviceUrl );
			} else {
				// Errors that are neither token nor authorization failures reach the caller
				// unchanged as the parsed service exception.
				throw serviceException;
			}
		}
		return null;
	}

	/**
	 * Decompresses only when Content-Encoding is exactly "gzip". Text is read as UTF-8 in
	 * 1024-character chunks into a growable buffer. Closing the reader in finally also closes the
	 * underlying connection stream.
	 */
	static String readResponseText( HttpURLConnection httpConn ) throws IOException
		 {
		InputStream inputStream = null;
		if ("gzip".equals(httpConn.getContentEncoding())) {
			inputStream = new GZIPInputStream(httpConn.getInputStream());
		} else {
			inputStream = httpConn.getInputStream();
		}

		InputStreamReader in = null;
		CharArrayBuffer charBuf = new CharArrayBuffer(4096);
		try {
			in = new InputStreamReader(inputStream, ENCODING_UTF8);
			char[] buf = new char[1024];
			int l = 0;
			while ((l = in.read(buf)) != -1) {
				charBuf.append(buf, 0, l);
			}
		} finally {
			if (in != null) {
				in.close();
			}
		}
		return charBuf.toString();
	}

	/**
	 * Only configures the connection; the caller must write the body and read the response.
	 * Chunked streaming in 64 KiB chunks sends the body without buffering it whole.
	 * setFollowRedirects is a static setting, so it turns off redirects for every
	 * HttpURLConnection in the JVM.
	 */
	static HttpURLConnection openPostConnection( String url, String contentType, String referer ) throws IOException {
		URL urlObj = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
		
		connection.setConnectTimeout(REQUEST_TIMEOUT);
		HttpURLConnection.setFollowRedirects(false);
		connection.setRequestProperty("User-Agent", buildUserAgent());
		connection.setRequestMethod("POST");
		connection.setChunkedStreamingMode(65536);
		connection.setRequestProperty("Accept-Encoding", "gzip");
		if (contentType != null) {
			connection.setRequestProperty("Content-Type", contentType);
		}
		
		if (referer != null) {
			connection.setRequestProperty("Referer", referer);
		}
		
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);

		if (connection instanceof HttpsURLConnection && null != HttpRequestHelper.sslSocketFactory) {
			((HttpsURLConnection) connection).setSSLSocketFactory(HttpRequestHelper.sslSocketFactory);
		}
		return connection;
	}

	/**
	 * Setting HANDLE_REDIRECTS on this request overrides the client-wide false setting, but only
	 * for this GET.
	 */
	public static HttpResponse executeGet( String url, List<NameValuePair> params, String referer ) throws IOException {
		HttpGet get = HttpRequestHelper.createGet(url, params, referer);
		get.getParams().setParameter(ClientPNames.HANDLE_REDIRECTS, true);
		return httpClient.execute(get);
	}
	
	/**
	 * A null or empty body leaves the POST without an entity. Otherwise the body is sent as a
	 * UTF-8 string entity.
	 */
	public static HttpPost createPost(String url, String postBody) throws UnsupportedEncodingException {
		HttpPost post = new HttpPost(normalizeUrl(url));
		if (StringUtils.isNotNullOrEmpty(postBody)) {
			StringEntity entity = new StringEntity(postBody, ENCODING_UTF8);
			post.setEntity(entity);
		}
		return post;
	}

	/**
	 * Null or empty keys and null values are dropped first. A GET is returned only when POST
	 * wasn't requested and the encoded URI is under 2000 characters. For example, a 2500-character
	 * query is sent as a form POST even when GET was intended.
	 */
	public static HttpUriRequest createRequest( String url, Map<String, String> params, String referer, boolean postSpecified ) throws UnsupportedEncodingException {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		addParams(params, nvps);

		if (!postSpecified) {
			HttpGet get = HttpRequestHelper.createGet(url, nvps, referer);
			if (get.getURI().toASCIIString().length() < MAX_GET_URL_LENGTH) {
				return get;
			}
		}
		HttpPost post = HttpRequestHelper.createPostWithParams(url, nvps, referer);
		return post;
	}

	/**
	 * Updates the shared client's default agent right away. openPostConnection rebuilds the agent
	 * on each call, so it picks up the change too.
	 */
	public static void setUserAgent( String userAgent ) {
		HttpRequestHelper.userAgent = userAgent;
		HttpProtocolParams.setUserAgent(httpClient.getParams(), buildUserAgent());
	}

	public static void setProxyHost( String proxyHost, int port ) {
		setProxyHostWithScheme(proxyHost, port,"http");
	}
	
	/**
	 * Replaces the route planner for all later requests on the shared client.
	 */
	public static void setProxyHostWithScheme( String proxyHost, int port, String scheme ) {
		final HttpHost proxy = new HttpHost(proxyHost, port, scheme);

		class ProxyRoutePlannerExt extends ProxySelectorRoutePlanner {
			
			public ProxyRoutePlannerExt(
					SchemeRegistry schreg, ProxySelector prosel) {
				super(schreg, prosel);
			}

			@Override
			protected HttpHost determineProxy(HttpHost target,
					HttpRequest request, HttpContext context) throws HttpException {
				
				// A proxy found by the JVM ProxySelector takes priority. The fixed proxy is used
				// only when that lookup gives none.
				HttpHost originalProxy = super.determineProxy(target, request, context);
				
				//in case proxy was specified in system variable, don't override it
				if (originalProxy != null)
					return originalProxy;
				
				
				// Requests whose URI contains "bing", matched case-insensitively, go direct, and
				// every other request goes through the given proxy.
				if (request.getRequestLine().getUri().toLowerCase().contains("bing"))
					return null;
				return proxy;
			}

		}

		httpClient.setRoutePlanner(new ProxyRoutePlannerExt(httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
	}

	// This should override the existing credentials
	public final  static void setCredentials2( String serviceUrl, UserCredentials credentials ) throws EsriSecurityException {
		// A malformed URL is reported as -10001, before any credentials are changed.
		URL url = null;
		try {
			url = new URL(serviceUrl);
		} catch (MalformedURLException e) {
			throw new EsriSecurityException(-10001);
		}

		String host = buildServerKey(url);

		// The conditional reduces to url.getPort(). When the URL has no explicit port, -1 makes
		// the scope match any port on the host. Both scopes accept any realm, the first accepts
		// any scheme and the second accepts only NTLM.
		AuthScope authScope = new AuthScope(url.getHost(), (url.getPort() != -1) ? url.getPort() : -1, AuthScope.ANY_REALM, AuthScope.ANY_SCHEME);
		AuthScope authScopeNtlm = new AuthScope(url.getHost(), (url.getPort() != -1) ? url.getPort() : -1, AuthScope.ANY_REALM, "ntlm");

		if (credentials != null) {
			// The same user and password are stored twice. The NTLM copy adds the URL host as the
			// workstation and the credentials' domain, and these entries replace any earlier ones
			// for the same scopes.
			httpClient.getCredentialsProvider().setCredentials(authScope, new UsernamePasswordCredentials(credentials.getUserName(), credentials.getPassword()));
			httpClient.getCredentialsProvider().setCredentials(authScopeNtlm,
					new NTCredentials(credentials.getUserName(), credentials.getPassword(), url.getHost(), credentials.getDomain()));

			if (!credentialHosts.contains(host)) {
				credentialHosts.add(host);
			}
		} else {
			// Passing null credentials clears both scopes and forgets the server key, so later
			// challenges from this host get no answer from this provider.
			if (httpClient.getCredentialsProvider().getCredentials(authScope) != null) {
				httpClient.getCredentialsProvider().setCredentials(authScope, (Credentials) null);
			}
			if (httpClient.getCredentialsProvider().getCredentials(authScopeNtlm) != null) {
				httpClient.getCredentialsProvider().setCredentials(authScopeNtlm, (Credentials) null);
			}

			if (credentialHosts.contains(host)) {
				credentialHosts.remove(host);
			}
		}
	}

	/**
	 * Only trust is configured; no client key store or key password is supplied.
	 */
	public static void setTrustStore( KeyStore truststore) throws EsriSecurityException {
		setTrustStoreWithKey(null, null, truststore);
	}

	/**
	 * Updates both request paths: the https scheme of the shared client's registry, and the
	 * factory that openPostConnection uses. Any failure is wrapped in EsriSecurityException. If
	 * the second step fails, the new scheme registration has already taken effect.
	 */
	public static void setTrustStoreWithKey( KeyStore keyStore, String password, KeyStore trustStore ) throws EsriSecurityException {
		try {
			SslSocketFactory sslFactory = new SslSocketFactory(keyStore, password, trustStore);
			httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sslFactory, 443));
			HttpRequestHelper.sslSocketFactory = SslContextFactory.createSslContext(keyStore, password, trustStore).getSocketFactory();
		} catch (Exception e) {
			throw new EsriSecurityException( e );
		}
	}

	/**
	 * Mutates params in place. TOKEN credentials add a "token" entry only when a token resolves.
	 * HTTP credentials instead install a JVM-wide default Authenticator, which affects every
	 * HttpURLConnection in the process.
	 */
	public static void addAuthParams( Map<String, String> params, final AuthContext authContext ) throws EsriSecurityException {
		AuthenticationType authType = null;
		if (authContext != null && authContext.credentials != null) {
			authType = authContext.credentials.getAuthenticationType();
		}
		if (authType == AuthenticationType.TOKEN) {
			String token = (String) HttpRequestHelper.resolveToken(authContext);
			if (token != null) {
				params.put("token", token);
			}
		} else if (authType == AuthenticationType.HTTP) {
			if (authContext == null) {
				Authenticator.setDefault(null);
			} else {
				Authenticator.setDefault(new Authenticator() {
					@Override
					protected PasswordAuthentication getPasswordAuthentication() {
						if (getRequestorType().equals(RequestorType.SERVER)) {
							UserCredentials creds = authContext.credentials;
							String login = "";
							if (creds.getDomain() != null && creds.getDomain().length() > 0) {
								login = creds.getDomain() + "\\" + creds.getUserName();
							} else {
								login = creds.getUserName();
							}
							return new PasswordAuthentication(login, creds.getPassword().toCharArray());
						} else {
							return null;
						}
					}
				});
			}
		}
	}

	/**
	 * Appends to nvps in the map's iteration order. Entries with a null or empty key, or a null
	 * value, are skipped, while empty-string values are kept.
	 */
	public final static void addParams(Map<String, String> params, List<NameValuePair> nvps) {
		if (params == null || params.isEmpty()) {
			return;
		}
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (isEmpty(key) || value == null) {
				continue;
			}
			nvps.add(new BasicNameValuePair(key, value));
		}
	}

	/**
	 * Status 400 or higher, or a missing entity, throws with the status code and reason phrase.
	 * Because redirects are off by default, 301 and 302 also throw, and the message becomes the
	 * Location header unless the reason phrase already contains a "?". Other 3xx codes pass
	 * through.
	 */
	static final void checkHttpResponse( HttpResponse response ) throws EsriServiceException {
		StatusLine statusLine = response.getStatusLine();
		if (statusLine.getStatusCode() >= HttpStatus.SC_BAD_REQUEST || null == response.getEntity()) {
			throw new EsriServiceException(statusLine.getStatusCode(), statusLine.getReasonPhrase());
		}
		if (statusLine.getStatusCode() == HttpStatus.SC_MOVED_PERMANENTLY || statusLine.getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY) {
			String statusMessage = statusLine.getReasonPhrase();
			if (!statusMessage.contains("?")) {
				Header location = response.getFirstHeader("Location");
				if (location != null) {
					statusMessage = location.getValue();
				}
			}
			throw new EsriServiceException(statusLine.getStatusCode(), statusMessage);
		}
	}

	final static String getRawUrl( AuthContext authContext ) {
		return authContext != null ? authContext.rawUrl : null;
	}

	final static String getServiceUrl( AuthContext authContext ) {
		return authContext != null ? authContext.getUrl() : null;
	}

	static final boolean isTokenAuth( AuthContext authContext ) {
		return authContext != null && authContext.credentials != null && authContext.credentials.getAuthenticationType() == AuthenticationType.TOKEN;
	}

	/**
	 * Returns the refreshed token. If the refresh throws, the stack trace is printed and an empty
	 * string is returned instead of null.
	 */
	private static String refreshToken( AuthContext authContext, final int called ) {
		OAuthUserCredentials oauthCredentials = (OAuthUserCredentials) authContext.credentials;
		String token = "";
		try {
			oauthCredentials.refreshToken();
			token = oauthCredentials.getToken();
		} catch (Exception e) {
	          e.printStackTrace();
		}
		return token;
	}
	
	private static final boolean isEmpty(String value) {
		return value == null || value.length() < 1;
	}

	/**
	 * Builds a key from the host plus at most one lower-cased path segment.
	 * "/arcgis/rest/services/x" splits into ["", "arcgis", "rest", "services", "x"] and gives
	 * "host/arcgis". A short path such as "/arcgis" has fewer than 3 parts and is appended
	 * unchanged. Returns null for a null URL.
	 */
	private final static String buildServerKey( URL url ) {
		String server = null;
		if (url != null && url.toExternalForm().length() != 0) {
			String host = url.getPath();
			String[] hostSplit = host.toLowerCase().split(PATH_SEPARATOR);
			StringBuilder builder = new StringBuilder(url.getHost());

			if (hostSplit.length < 3) {
                if (!host.startsWith(PATH_SEPARATOR) && !host.isEmpty())
                    builder.append(PATH_SEPARATOR);
                builder.append(host);
			} else if ((host.contains(SERVICES_SEGMENT) || host.contains(ARCGIS_OUTPUT_SEGMENT)) && (!host.contains(SHARING_REST_PATH))) {
				if (! hostSplit[1].startsWith(PATH_SEPARATOR) && ! hostSplit[1].isEmpty())
					builder.append(PATH_SEPARATOR);
				builder.append(hostSplit[1]);
			} else if (!host.contains(SHARING_SEGMENT) && hostSplit[2].equals(MOBILE_SEGMENT) || (host.contains(SHARING_REST_PATH)) && !hostSplit[1].equals(SHARING_SEGMENT)) {
				if (! hostSplit[1].startsWith(PATH_SEPARATOR) && ! hostSplit[1].isEmpty())
                                builder.append(PATH_SEPARATOR);
				builder.append(hostSplit[1]);
			}
			server = builder.toString();
		}
		return server;
	}

	public static HttpGet createGet(String url, List<NameValuePair> params, String referer) {
		url = normalizeUrl(url);
		StringBuilder builder = new StringBuilder(url);
		if (params != null && !params.isEmpty()) {
			String delimitter = url.contains("?") ? "&" : "?";
			String urlParams = URLEncodedUtils.format(params, ENCODING_UTF8);
			builder.append(delimitter).append(urlParams);
		}
		url = builder.toString();
		HttpGet get = new HttpGet(url);
		if (referer != null) {
			get.addHeader("Referer", referer);
		}
		return get;
	}

	/**
	 * A null or empty name makes the agent fall back to userAgent alone, which is handled in
	 * buildUserAgent.
	 */
	public static void setApplicationName(String applicationName){
		HttpRequestHelper.applicationName = applicationName;
		HttpProtocolParams.setUserAgent(httpClient.getParams(), buildUserAgent());
	}

	/**
	 * Applies the same status rules as checkHttpResponse to an HttpURLConnection. An IOException
	 * while reading the status is rethrown unchecked as RuntimeException.
	 */
	final static void checkConnectionResponse(  HttpURLConnection httpConn ) throws EsriServiceException
		{
		try {
			if (httpConn.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
				throw new EsriServiceException(httpConn.getResponseCode(), httpConn.getResponseMessage());
			}

			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || httpConn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
				String statusMessage = httpConn.getResponseMessage();
				if (!statusMessage.contains("?")) {
					String location = httpConn.getHeaderField("Location");
					if (location != null) {
						statusMessage = location;
					}
				}
				throw new EsriServiceException(httpConn.getResponseCode(), statusMessage);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The caller owns the returned entity stream and must read or close it before the pooled
	 * connection can be reused. For TOKEN credentials, the token is also put into params, and a
	 * caller's non-null map is modified in place. HTTP credentials are registered through
	 * setCredentials2 against the URL before the token is appended.
	 */
	public static final InputStream openAuthenticatedStream(
			String url,
			Map<String, String> params,
			AuthContext authContext ) throws IOException, EsriServiceException, EsriSecurityException {
		try {
			String requestUrl = HttpRequestHelper.appendTokenToUrl(url, authContext);
			AuthenticationType authType = null;
			if (authContext != null && authContext.credentials != null) {
				authType = authContext.credentials.getAuthenticationType();
			}

			if (authType == AuthenticationType.TOKEN) {
				String token = (String) HttpRequestHelper.resolveToken(authContext);
				if (token != null) {
					if (params == null) {
						params = new HashMap<String, String>();
					}
					params.put("token", token);
				}
			} else if (authType == AuthenticationType.HTTP) {
				HttpRequestHelper.setCredentials2(url, authContext.credentials);
			}

			// Forces a GET where possible; only URIs of 2000 characters or more switch to POST.
			HttpUriRequest requestCall = HttpRequestHelper.createRequest(requestUrl, params, getReferer(authContext), false);
			HttpResponse response = httpClient.execute(requestCall);
			checkHttpResponse(response);

			InputStream responseStream = response.getEntity().getContent();

			return responseStream;
		} catch (SSLException e) {
			throw new EsriSecurityException(-10004, "Untrusted server certificate from " + url, e);
		} catch (HttpResponseException e) {
			if (e.getMessage().contains("Unauthorized"))
				throw new EsriSecurityException(-10001, "Invalid or missing user credentials", e);
			throw e;
		} catch (EsriServiceException e) {
			if (e.getCode() == HttpStatus.SC_UNAUTHORIZED || e.getMessage().trim().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001, "Invalid or missing user credentials", e);
			} else {
						throw e;
			}
		}
	}

	final static String getReferer( AuthContext authContext ) {
		if (authContext != null && authContext.credentials != null) {
			return authContext.credentials.getReferer();
		}
		return null;
	}

	private final static String extractRestPath( String url ) {
		Pattern restPattern = Pattern.compile(".*(/.*?rest/)");
		Matcher matcher = restPattern.matcher(url);
		String rest = "";
		while (matcher.find()) {
			rest = matcher.group(1);
		}
		return rest;
	}
	
	/**
	 * Stores the new token on the credentials unless the response was unusable. Any non-security
	 * failure is mapped to -10004 for TLS, -10003 for an unreachable host, or -10001 otherwise.
	 */
	private static String generateToken(AuthContext authContext, final int called) throws EsriSecurityException
		{
		String serviceUrl = authContext.rawUrl;

		UserCredentials arcGISCredentials = authContext.credentials;

		URL uri = null;
		try {

			String tokenServiceUrl = null;
			String token = null;
			boolean isTokenServicesUrl = false;

			long tokenExpire = 0;

			// A known token endpoint skips discovery, and tokenServiceUrl then stays null, which
			// changes how HTTP errors are handled further down.
			if (authContext.getUrl() != null) {
				uri = new URL(authContext.getUrl());
			}

			if (uri == null) {
				// First try to get the token service from the server info.
				String infoUrl = serviceUrl;
				if (infoUrl.contains("rest/")) {
					infoUrl = infoUrl.substring(0, infoUrl.lastIndexOf("rest/") + 5) + "info";
				} else if (infoUrl.contains("rest")) {
					infoUrl = infoUrl.substring(0, infoUrl.lastIndexOf("rest") + 4) + "/info";
				}

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("f", "json");
				addParams(paramsMap, params);
				String infoResponse = null;

				try {
					// Discovery failures are only logged, and the info lookup is then skipped as
					// if the server had no info operation.
					infoResponse = (String) HttpRequestHelper.httpClient.execute(HttpRequestHelper.createGet(infoUrl, params, getReferer(authContext)), new BasicResponseHandler());
				} catch (Exception e) {
					// The server may not support the info operation, just use the old token service in that case.
					System.err.println("Server does not support the info operation " + infoUrl);
				}

				// Uses the same 15-character "error" check as checkResponseError, so an error
				// reply counts as having no info.
				if (infoResponse != null && (infoResponse.length() > 14 && infoResponse.substring(0, 15).indexOf("\"error\"") > -1)) {
					infoResponse = null;
				}

				if (infoResponse != null) {

					JsonParser parser = null;
					try {
						String localTokenServiceUrl = null;
						parser = GeometryJsonUtils.createParser(infoResponse);
						parser.nextToken();
						if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
							String key;
							while (parser.nextToken() != JsonToken.END_OBJECT) {
								key = parser.getCurrentName();
								parser.nextToken();
								// Walks only the top-level object and skips values it doesn't use.
								// A non-empty owningSystemUrl overrides authInfo.tokenServicesUrl:
								// it is switched to https and given the "/sharing/generateToken"
								// suffix.
								if (key.equals("owningSystemUrl")) {
									localTokenServiceUrl = parser.getText();
								} else if (key.equals("authInfo")) {
									if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
										while (parser.nextToken() != JsonToken.END_OBJECT) {
											key = parser.getCurrentName();
											parser.nextToken();
											if (key.equals("tokenServicesUrl")) {
												tokenServiceUrl = parser.getText();
											} else {
												parser.skipChildren();
											}
										}
									}
								} else {
									parser.skipChildren();
								}
							}
						}
						parser.close();

						if (localTokenServiceUrl != null && localTokenServiceUrl.length() > 0) {
							tokenServiceUrl = localTokenServiceUrl.replace("http:", "https:") + "/sharing/generateToken";
						} 
					} catch (JsonParseException e) {
						// fall back to the token service next to the rest path
						String rawUrl = serviceUrl;
						String rest = extractRestPath(rawUrl);
						String tokenUrl = rawUrl.substring(0, rawUrl.lastIndexOf(rest)) + "/tokens";
						tokenServiceUrl = tokenUrl;
					}
	              // When the info had neither key, tokenServiceUrl is still null. Building the URL
	              // then throws, and the outer handler reports the generic -10001 failure.
	              uri = new URL(tokenServiceUrl);
					
				} else {
					// fallback to redirect to the token service
					String rawUrl = serviceUrl;
					String rest = extractRestPath(rawUrl);
					String tokenUrl = rawUrl.substring(0, rawUrl.lastIndexOf(rest)) + "/tokens";
					tokenServiceUrl = tokenUrl;
					uri = new URL(tokenServiceUrl);
				}
				// Caches the discovered endpoint on the context, so later calls skip discovery
				// through the getUrl check above.
				authContext.setTokenServiceUrl(uri.toExternalForm());
			}

			boolean isPortal = (arcGISCredentials != null) && (arcGISCredentials instanceof PortalTokenCredentials);
			PortalTokenCredentials portalTokenCredentials = null;
			if (isPortal) {
				portalTokenCredentials = (PortalTokenCredentials) arcGISCredentials;
			}

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map<String, String> paramsMap = new HashMap<String, String>();

			// Username and password are sent for non-portal credentials, and for portal
			// credentials only when the portal URL ends in "arcgis.com". Other portals
			// authenticate with the portal token added below.
			if (!isPortal || (isPortal && portalTokenCredentials != null && portalTokenCredentials.portal.getUrl().endsWith("arcgis.com"))) { // only add username if ArcGIS Server or ArcGIS Online.
				paramsMap.put("username", arcGISCredentials.getUserName());
				paramsMap.put("password", arcGISCredentials.getPassword());
			}

			paramsMap.put("clientid", "ref." + sdkName);
			paramsMap.put("_servicesUrl", "1");
			paramsMap.put("request", "gettoken");

			// Only generateToken endpoints receive the referer, the JSON format, and the portal
			// token and server URL. Only their replies are parsed as JSON further down.
			isTokenServicesUrl = uri.toExternalForm().endsWith("generateToken");

			if (isTokenServicesUrl) {
				if (isPortal) {

					paramsMap.put("token", getCredentialsToken(arcGISCredentials));
					paramsMap.put("serverUrl", portalTokenCredentials.getReferer2());
				}
				paramsMap.put("referer", sdkName);
				paramsMap.put("f", "json");
			}

			addParams(paramsMap, params);

			String tokenResp = null;
			try {
				HttpPost post = HttpRequestHelper.createPostWithParams(uri.toExternalForm(), params, getReferer(authContext));
				tokenResp = (String) httpClient.execute(post, new BasicResponseHandler());
			} catch (HttpResponseException e) {
				// The HTTP credentials retry is made only when the endpoint was discovered during
				// this call and the server answered 401. It is a single POST with HTTP credentials
				// installed for that host. Other statuses leave tokenResp null.
				if (tokenServiceUrl != null) { // attempt to see if just using the service url is enough...
					if (e.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
						HttpRequestHelper.setCredentials2(tokenServiceUrl, arcGISCredentials);

						try {
							tokenResp = (String) httpClient.execute(HttpRequestHelper.createPostWithParams(tokenServiceUrl, params, getReferer(authContext)), new BasicResponseHandler());
						} catch (HttpResponseException e1) {
							throw new EsriSecurityException(-10001, "Error while generating a token from " + tokenServiceUrl, e1);
						}
					}
				} else {
					// With a cached endpoint, 404 and 401 become security errors. Other statuses
					// are swallowed and leave tokenResp null.
					if (e.getStatusCode() == HttpStatus.SC_NOT_FOUND) {
						throw new EsriSecurityException(-10003, "Could not find a token service running on " + uri);
					} else if (e.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
						throw new EsriSecurityException(-10001, "Error while generating a token from " + uri, e);
					}
				}
			}

			tokenResp = (tokenResp == null ? null : tokenResp.trim());

			JsonParser parser = null;
			boolean validToken = true;
			// Reads token, ssl and expires from a JSON reply. An "error" key either falls back to
			// a still-valid portal token while retries remain, or throws with the message and the
			// comma-joined details.
			if (isTokenServicesUrl && GeometryJsonUtils.isStartObject((parser = GeometryJsonUtils.createParser(tokenResp)))) {
				token = null;
				String key;
				while (parser.nextToken() != JsonToken.END_OBJECT) {
					key = parser.getCurrentName();
					parser.nextToken();
					if (key.equals("token")) {
						token = parser.getText();
					} else if (key.equals("ssl")) {
						authContext.setSslRequired(parser.getBooleanValue());
					} else if (key.equals("expires")) {
						tokenExpire = parser.getLongValue();
					} else if (key.equals("error")) {
							 	if (isPortal && called < MAX_RETRIES) {
					  	                String tempToken = portalTokenCredentials.getValidToken();
							 	        if (tempToken != null) { // check to see if we already have a valid token
							 	        	tokenResp = tempToken;
							 	        	tokenExpire = portalTokenCredentials.getTokenExpiry();
							 	        } else {
								 	        validToken = false;
							 	        }
							 	        parser.nextToken();
							 	} else {
								    // check for details and message.
				                    String message = null;
				                    String details = null;
				                    while (parser.nextToken() != JsonToken.END_OBJECT) {
				                        key = parser.getCurrentName();
				                        parser.nextToken();
				                        if (key.equals("message")) {
				                            message = parser.getText();
				                        } else if (key.equals("details")) {
				                            details = "";
				                            while (parser.nextToken() != JsonToken.END_ARRAY) {
				                                // Joins the details array as "a, b, " and then trims
				                                // the final separator, giving "a, b".
				                                details += parser.getText() + ", ";
				                            }
				                            if (details.endsWith(", ")) {
				                                details = details.substring(0, details.lastIndexOf(", "));
				                            }
				                            
				                        }
				                    }

									throw new EsriSecurityException(-10001, "Message: " + message + " Details: " + details);
							 	}
					} else {
						parser.skipChildren();
					}
				}
				// When the JSON held no token, tokenResp is used instead. In the portal fallback
				// above, tokenResp already holds the cached token.
				if (token == null || "".equals(token)) {
					token = tokenResp;
				}
			} else {
				token = tokenResp;
			}

			// A null token, or one containing a space, is treated as error text rather than a
			// token. Portal credentials with retries left fall back to a cached valid token, and
			// otherwise the text itself becomes the error message.
			if (token == null || token.contains(" ")) {
			    if (isPortal && called < MAX_RETRIES) {
	  	                String tempToken = portalTokenCredentials.getValidToken();
				 	    if (tempToken != null) { // check to see if we already have a valid token
				 	    	token = tempToken;
				 	    	tokenExpire = portalTokenCredentials.getTokenExpiry();
				 	    } else {
				 	       validToken = false;
				 	    }
			    } else {
				    throw new EsriSecurityException(-10001, token);
			    }
			}

			// When the portal fallback found no valid token, nothing is stored, but the unusable
			// value is still returned.
			if (validToken) { // don't use invalid token
				arcGISCredentials.setUserToken(token, tokenExpire, sdkName);
			}
			return token;
		} catch (Exception e) {
		    if (e instanceof EsriSecurityException) {
		        throw (EsriSecurityException) e;
		    }
			if (e instanceof SSLException) {
				throw new EsriSecurityException(-10004, "Untrusted server certificate from " + uri, e);
			} else if ( e instanceof HttpHostConnectException) {
				throw new EsriSecurityException(-10003, "Could not find a token service running on " + uri );
			} else {
				throw new EsriSecurityException(-10001, "Error while generating a token", e);
			}
		}
	}

	public static String normalizeUrl( String url ) {
		if (url == null || url.contains("%")) {
			return url;
		}
		try {
			URL urlObj = new URL(url);
			return new URI(urlObj.getProtocol(), urlObj.getUserInfo(), urlObj.getHost(), urlObj.getPort(), urlObj.getPath(), urlObj.getQuery(), urlObj.getRef()).toURL().toString();
		} catch (Exception e) {
			// ignore
		}
		return url;
	}

	/**
	 * Parameters are sent as a UTF-8 url-encoded form body, and null or empty lists produce no
	 * entity. The referer header is added only when non-null.
	 */
	public static HttpPost createPostWithParams(String url, List<NameValuePair> params, String referer) throws UnsupportedEncodingException {
		url = normalizeUrl(url);
		HttpPost post = new HttpPost(url);
		if (params != null && !params.isEmpty()) {
			UrlEncodedFormEntity postParams = new UrlEncodedFormEntity(params, ENCODING_UTF8);
			post.setEntity(postParams);
		}
		if (referer != null) {
			post.addHeader("Referer", referer);
		}
		return post;
	}

	/**
	 * Runs the checks on a new thread and waits at most 120 seconds. On timeout or failure the
	 * stack trace is printed and the current type is returned, which stays UNKNOWN unless the
	 * worker already set TOKEN.
	 */
	public static AuthenticationType detectAuthenticationType( final String restUrl ) {
		if (restUrl == null || restUrl.length() == 0) {
			throw new IllegalArgumentException("Must pass in a non-null, non empty string for service URL");
		}

        final UserCredentials c = new UserCredentials();
        c.setAuthenticationType(AuthenticationType.UNKNOWN);

		Callable<UserCredentials> callable = new Callable<UserCredentials>() {
            @Override
            public UserCredentials call() throws Exception {

                // The type becomes TOKEN only when authCheck returns false and isTokenSupported
                // returns true; every other outcome leaves UNKNOWN.
                if (!ServerInfo.authCheck(restUrl, c)) {
                    if (ServerInfo.isTokenSupported(restUrl, c)) {
                        c.setAuthenticationType(AuthenticationType.TOKEN);
                    }
                }
    
                return c;
            }
		};
        
		FutureTask<UserCredentials> future = new FutureTask<UserCredentials>(callable);
		new Thread(future).start();

		try {
            future.get(120, TimeUnit.SECONDS);
        } catch (Exception e) { 
            e.printStackTrace();
        }

		return c.getAuthenticationType();
	}
	
}
