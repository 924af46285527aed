package com.esri.core.portal;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.CredentialsCache;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.ags.PortalSelfTask;
import com.esri.core.internal.tasks.ags.ServiceVersionTask;
import com.esri.core.internal.tasks.ags.PortalUserTask;
import com.esri.core.internal.tasks.ags.GroupsQueryTask;
import com.esri.core.internal.tasks.ags.ItemsQueryTask;
import com.esri.core.internal.tasks.ags.PortalActionInput;
import com.esri.core.internal.tasks.oauth.AuthToken;
import com.esri.core.internal.tasks.oauth.GetTokenTask;
import com.esri.core.internal.tasks.oauth.GetTokenTaskParameters;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.io.UserCredentials.AuthenticationType;
import com.esri.core.map.CallbackListener;

import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

import java.io.IOException;
/**
 * The {@code Portal} object is the root of the portal model. It's constructor
 * creates a portal object from a URL. Users may log in to the portal using one
 * of the authentication methods.
 * 
 */
public class Portal {
	/**
	 * Called on the caller's thread with the authorize URL. Its return value is used directly as
	 * the authorization code, so it must not return before the user has the code.
	 */
	public interface GetAuthCodeCallback {
		public String getAuthcode(String authUrl);
	}

	/**
	 * Sharing path for older portals. fetchVersion falls back to it only when the SHARING_V1_6_2
	 * probe fails with a non-security error.
	 */
	private final static String SHARING_V1_2 = "/sharing/";
	private final static String SHARING_V1_6_2 = "/sharing/rest";
	static final String NOT_CONNECTED_MESSAGE = "This portal has not yet connected successfully. Please wait for the PortalListener callback before using this method.";
	/**
	 * Also the lock that serializes sharing URL discovery in fetchVersion and findSharingUrl. Its
	 * value is only set after a version load succeeds at one of the two paths.
	 */
	final AtomicBoolean preVersion162 = new AtomicBoolean(false);
	private final String portalUrl;
	/**
	 * Null until a version load succeeds. It is volatile because findSharingUrl reads it outside
	 * the lock.
	 */
	private volatile String sharingUrl;
	private String version = null;
	/**
	 * Volatile because the OAuth completion listener replaces it on a pool thread.
	 */
	volatile UserCredentials credentials;
	private PortalUser currentUser = null;
	private PortalInfo portalInfo = null;

	// default Locale
	public static String DEFAULT_CULTURE;
	static {
		// Gives "language-country", such as "en-US", only when both parts are non-blank. A
		// language-only locale such as "en" leaves it null.
		Locale default1 = Locale.getDefault();
		boolean havelocale = false;
		if (default1 != null) {
			String language = default1.getLanguage();
			String country = default1.getCountry();
			if (language != null && !"".equals(language.trim())
					&& country != null && !"".equals(country.trim())) {
				DEFAULT_CULTURE = language + "-" + country;
				havelocale = true;
			}
		}
		if (!havelocale) {
			DEFAULT_CULTURE = null;
		}
	}

	/**
	 * Constructs a {@code Portal} with the provided {@code portalUrl} and
	 * {@code credentials}.
	 * 
	 * @param portalUrl
	 *            the base URL of the portal
	 * @param credentials
	 *            the default user credentials to use
	 */
	public Portal(String portalUrl, UserCredentials credentials) {
		super();
		// A whitespace-only URL counts as empty.
		if (portalUrl == null || portalUrl.trim().length() == 0)
			throw new IllegalArgumentException("Portal URL == null");
		if (portalUrl.endsWith("/")) {
			portalUrl = portalUrl.substring(0, portalUrl.length() - 1);
		}
		this.portalUrl = portalUrl;
		setCredentials(credentials);
	}

	private void ensureTokenServiceUrl() {
		if (credentials != null && credentials.getTokenServiceUrl() == null
				&& sharingUrl != null) {
			String httpsSharingUrl = sharingUrl.replace("http://", "https://");
			credentials.setTokenServiceUrl(httpsSharingUrl + "/generateToken");
		}
	}

	/**
	 * Keeps the result of getCopy() rather than the caller's instance.
	 */
	private void setCredentials(UserCredentials credentials) {
		if (credentials == null) {
			this.credentials = credentials;
		} else {
			ensureTokenServiceUrl();
			this.credentials = credentials.getCopy();
		}
	}

	/**
	 * Exceptions propagate so that fetchVersion can choose the fallback path. The auth type moves
	 * from NONE to TOKEN only after a version was fetched.
	 */
	@SuppressWarnings("deprecation")
	private void loadVersion(String url) throws IOException, Exception {
		PortalActionInput pai = new PortalActionInput(this);
		ServiceVersionTask task = new ServiceVersionTask(pai, url, credentials);
		version = task.fetchVersion();
		if (credentials != null
				&& credentials.getAuthenticationType() == AuthenticationType.NONE)
			credentials.setAuthenticationType(AuthenticationType.TOKEN);
	}

	/**
	 * Asynchronous. findSharingUrl runs first on the caller's thread and may throw before the
	 * listener is involved. The token request always goes over https.
	 */
	private void doOAuthAuthenticate(final String clientId,
			final String clientSecret,
			final CallbackListener<Portal> listener, GetTokenTaskParameters p) throws IOException, Exception {
		final String sharingURL = findSharingUrl();
		String url = sharingURL.replace("http://", "https://");
		final String httpsSharingUrl = url;
		GetTokenTask tokenTask = new GetTokenTask(p, url,
				new TaskListener() {
					private void onAuthToken(short sequence,
							AuthToken authtoken) {
						// Credentials are replaced before the listener runs, so the callback sees
						// the authenticated portal.
						credentials = CredentialsCache.createOAuthCredentials(
								httpsSharingUrl, clientId, clientSecret,
								authtoken);
						listener.onCallback(Portal.this);
					}

					@Override
					public void onCompletion(short sequence, Object token) {
						onAuthToken(sequence, (AuthToken) token);
					}

					@Override
					public void onError(Throwable th) {
						listener.onError(th);
					}
				});
		// Returns at once; the result arrives only through the listener.
		TaskExecutors.requestPool.submit(tokenTask);
	}

	/**
	 * Upgrades the scheme only once fetchPortalInfo has loaded info with allSSL set. Before that,
	 * URLs are returned unchanged.
	 */
	private String toHttpsIfRequired(String url) {
		boolean isAllSsl = portalInfo == null ? false : portalInfo.allSSL;
		if (isAllSsl) {
			if (url.startsWith("http:")) {
				url = url.replace("http:", "https:");
			}
		}
		return url;
	}
	/**
	 * Authenticate to the portal with the app client ID and app client secret
	 * issued by the portal.
	 * 
	 * @param clientId
	 *            Specifies the app client ID
	 * @param clientSecret
	 *            Specifies the app client secret
	 * @param listener
	 *            the listener for callbacks including the error callbacks.
	 */
	public void doOAuthAppAuthenticate(String clientId, String clientSecret,
			CallbackListener<Portal> listener) throws IOException, Exception {
		GetTokenTaskParameters p = new GetTokenTaskParameters(clientSecret,
				clientId);
		doOAuthAuthenticate(clientId, clientSecret, listener, p);
	}

	/**
	 * Authenticate to the portal with the app client ID issued by the portal.
	 * 
	 * @param clientId
	 *            Specifies the app client ID
	 * @param listener
	 *            the listener for callbacks including the error callbacks.
	 */
	public void doOAuthDeviceAuthenticate(String clientId,
			CallbackListener<Portal> listener) throws IOException, Exception {
		GetTokenTaskParameters p = new GetTokenTaskParameters(clientId);
		doOAuthAuthenticate(clientId, null, listener, p);
	}

	/**
	 * Authenticate to the portal with the app client ID and app client secret
	 * issued by the portal. The user will enter authentication code in the
	 * callback {@code GetAuthCodeCallback.getAuthcode(String authUrl)}. The
	 * callback should return only after the user has logged in web page with
	 * credentials and returned the authorization code.
	 * 
	 * @param clientId
	 *            Specifies the app client ID
	 * @param clientSecret
	 *            Specifies the app client secret
	 * @param callback
	 *            Specifies the callback used to prompt user to enter
	 *            authorization code.
	 * @param listener
	 *            the listener for callbacks including the error callbacks.
	 */
	public void doOAuthUserAuthenticate(String clientId, String clientSecret,
			GetAuthCodeCallback callback, CallbackListener<Portal> listener) {
		// The standard OAuth out-of-band redirect: the code is shown to the user instead of being
		// sent to a redirect URL.
		String redirectUrl = "urn:ietf:wg:oauth:2.0:oob";
		doOAuthUserAuthenticate(clientId, clientSecret, redirectUrl, callback,
				listener);

	}

	/**
	 * Authenticate to the portal with the app client ID and app client secret
	 * issued by the portal. The user will enter authentication code in the
	 * callback {@code GetAuthCodeCallback.getAuthcode(String authUrl)}. The
	 * callback should return only after the user has logged in web page with
	 * credentials and returned the authorization code.
	 * 
	 * @param clientId
	 *            Specifies the app client ID
	 * @param clientSecret
	 *            Specifies the app client secret
	 * @param redirectUrl
	 *            Specifies the redirect_uri value.
	 * @param callback
	 *            Specifies the callback used to prompt user to enter
	 *            authorization code.
	 * @param listener
	 *            the listener for callbacks including the error callbacks.
	 */
	public void doOAuthUserAuthenticate(String clientId, String clientSecret,
			String redirectUrl, GetAuthCodeCallback callback,
			CallbackListener<Portal> listener) {
		try {
			String code = callback.getAuthcode(GetTokenTaskParameters
					.getAuthorizeUrl(findSharingUrl(), clientId, redirectUrl));
			GetTokenTaskParameters p = new GetTokenTaskParameters(code,
					clientSecret, clientId, redirectUrl);
			doOAuthAuthenticate(clientId, clientSecret, listener, p);
		} catch (Exception e) {
			listener.onError(e);
		}
	}

	/**
	 * Gets information associated with the organization/portal.
	 * 
	 * @return PortalInfo that represents information of the organization/portal
	 * @throws PortalException
	 * @throws JsonParseException
	 */
	public PortalInfo fetchPortalInfo() throws PortalException,
			JsonParseException, IOException, Exception {
		// Cached after the first successful fetch and never refreshed. It also switches
		// toHttpsIfRequired on for every URL built afterwards.
		if (portalInfo == null) {
			PortalActionInput pai = new PortalActionInput(this);
			PortalSelfTask task = new PortalSelfTask(pai, findSharingUrl(),
					credentials);
			portalInfo = task.fetchPortalInfo();
		}
		return portalInfo;
	}

	/**
	 * Fetches the contents of the portal's mobile text file.
	 * 
	 * @return the contents of the arcgismobile.txt file, or null if it could
	 *         not be fetched.
	 */
	@SuppressWarnings("deprecation")
	public InputStream fetchTxtFileContents() {
		InputStream baos = null;
		HttpClient httpclient = null;
		try {
			// The caller owns the returned stream and must close it. Any failure yields null.
			String url = getUrl() + "/arcgismobile.txt";
			HttpGet httpget = new HttpGet(url);
			httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(httpget);
			HttpEntity entity = httpResponse.getEntity();			
			baos = entity.getContent();
		} catch (Exception error) {
		}
		return baos;
	}

	/**
	 * Returns the current user associated with this portal. This could be null
	 * if the client is not logged in.
	 * 
	 * @return the portal user associated with this portal
	 * @throws JsonParseException
	 */
	public PortalUser fetchUser() throws JsonParseException, IOException, Exception {
		// Anonymous credentials, or credentials without a user name, always yield null with no
		// request made. A fetched user is cached.
		if (currentUser == null) {
			if (credentials != null && credentials.getUserName() != null) {
				PortalActionInput pai = new PortalActionInput(this);
				PortalUserTask task = new PortalUserTask(pai, findSharingUrl(),
						credentials);
				currentUser = task.fetchUser();
			}
		}
		return currentUser;
	}

	/**
	 * Determines the API version of the portal. If using remote data, this
	 * method executes a remote call to get the version.
	 * 
	 * @return the version number
	 */
	public String fetchVersion() throws IOException, Exception {
		// Checked outside the lock, then discovery runs under it. Security errors are rethrown
		// rather than treated as an older portal, so bad credentials are not mistaken for the 1.2
		// layout. If the fallback also fails, its exception propagates and sharingUrl stays null,
		// so the next call probes again.
		if (version == null) {
			synchronized (preVersion162) {
				if (this.sharingUrl == null) {
					try {
						String finalurl = portalUrl + SHARING_V1_6_2;
						loadVersion(finalurl);
						// Assigned only after loadVersion succeeded at this path.
						this.sharingUrl = finalurl;
						this.preVersion162.set(false);
					} catch (Exception e) {
						if (e instanceof EsriSecurityException) {
							throw e;
						} else {
							String url = portalUrl + SHARING_V1_2;
							loadVersion(url);
							this.sharingUrl = portalUrl + SHARING_V1_2;
							this.preVersion162.set(true);
						}
					}
				} else {
					// The sharing URL is known but the version is not, so only the version is
					// reloaded.
					loadVersion(this.sharingUrl);
				}

			}
		}
		return version;
	}

	/**
	 * Performs a query for groups on the server, returning a
	 * {@linkplain PortalQueryResultSet}.
	 * 
	 * @param params
	 *            the query parameters
	 * @return a QueryResultSet of groups that matches the query parameters
	 * @throws JsonParseException
	 */
	public PortalQueryResultSet<PortalGroup> findGroups(PortalQueryParams params)
			throws JsonParseException, IOException, Exception {
		PortalActionInput pai = new PortalActionInput(this);
		pai.setQueryParams(params);
		GroupsQueryTask task = new GroupsQueryTask(pai, findSharingUrl(), credentials);
		PortalQueryResultSet<PortalGroup> response = task.queryGroups();
		return response;
	}

	/**
	 * Performs a query for items on the server, returning a
	 * {@linkplain PortalQueryResultSet}.
	 * 
	 * @param params
	 *            the query parameters
	 * @return a QueryResultSet of resources matching the query parameters
	 */
	public PortalQueryResultSet<PortalItem> findItems(PortalQueryParams params) throws IOException, Exception {
		PortalActionInput pai = new PortalActionInput(this);
		pai.setQueryParams(params);
		ItemsQueryTask psearch = new ItemsQueryTask(pai, findSharingUrl(),
				credentials);
		PortalQueryResultSet<PortalItem> items = psearch.searchItems();
		return items;
	}

	/**
	 * Determines the Sharing URL of this portal. The form of the URL is
	 * dependent on the portal version.
	 * 
	 * @return the sharing URL
	 */
	public String findSharingUrl() throws IOException, Exception {
		// May make network calls on first use. The returned value passes through
		// toHttpsIfRequired, so it can differ from the stored one once allSSL is known.
		if (this.sharingUrl == null) {
			synchronized (preVersion162) {
				try {
					fetchVersion();
				} catch (Exception error ) {
					throw error;
				}
				// Credentials given to the constructor arrive before any sharing URL is known, so
				// the token URL is filled in here.
				ensureTokenServiceUrl();
			}
		}
		
		return toHttpsIfRequired(this.sharingUrl);
	}

	/**
	 * Returns a copy of the default credentials used by this portal.
	 * 
	 * @return the default credentials
	 */
	public UserCredentials getCredentials() {
		if (credentials == null) {
			return null;
		}
		return credentials.getCopy();
	}

	/**
	 * Returns the base URL of this portal. No calls are made over the network.
	 * 
	 * @return the base URL
	 */
	public String getUrl() {
		return toHttpsIfRequired(portalUrl);
	}
	
	/**
	 * Answers whether the portal is from a version prior to 1.6.2.
	 * 
	 * @return {@code true} if the portal is from a version prior to 1.6.2,
	 *         or {@code false} if it is not
	 */
	public boolean isPreVersion162() {
		// If discovery fails, the flag keeps its current value, which is false until a fallback to
		// SHARING_V1_2 has happened.
		try {
             findSharingUrl();
		} catch (Exception error) {
		}
		return preVersion162.get();

	}

	public JsonParser postRequest(String url) {
		JsonParser parser = RestRequestHandler.postForm(url, null, true,
				AuthContext.create(url, credentials));
		return parser;
	}

	/**
	 * Sends a request to the portal URL.
	 * 
	 * @param url
	 *            the URL to use
	 * @return JsonParser
	 */
	public JsonParser sendRequest(String url) {
		JsonParser parser = RestRequestHandler.get(url, null,
				AuthContext.create(url, credentials));
		return parser;
	}

	@Override
	public String toString() {
		return "Portal [portalUrl=" + portalUrl + ", sharingUrl=" + sharingUrl
				+ ", version=" + version + ", credentials=" + credentials
				+ ", currentuser=" + currentUser + "]";
	}

}
