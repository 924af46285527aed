package com.esri.core.internal.io.handler;

import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.oauth.AuthToken;
import com.esri.core.internal.util.ArrayUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.Portal;
import com.esri.core.portal.WebMapLayer;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.esri.core.io.EsriSecurityException;
public class CredentialsCache
{
	// The domain string used to test for ArcGIS Online sign in
	static final String arcgisDomain = "arcgis.com";
	
	// Maps a service URL to user credentials, including access provided by the portal
	private final Map<String, UserCredentials> credentialsByUrl = new ConcurrentHashMap<String, UserCredentials>();

	// Contains futures for pending credential requests for a service base URL.
	private final Map<String, Future<UserCredentials>> pendingRequests = new HashMap<String, Future<UserCredentials>>();
	
	public static UserCredentials createOAuthCredentials(String appId, String accessToken,
			String expiresIn, AuthToken authToken)
	{
		return new OAuthUserCredentials(appId, accessToken, expiresIn, authToken);
	}

	public static boolean isOAuthCredentials(UserCredentials credentials)
	{
		boolean result = credentials != null && credentials instanceof OAuthUserCredentials;
		return result ? ((OAuthUserCredentials) credentials).isComplete() : result;
	}
	
	/**
	 * Compares two URLs to determine if a secure request to one host is the same as the other.
	 * @param url1 A URL to compare
	 * @param url2 Another URL to compare
	 * @return True if both URLs have the same host or both hosts are on ArcGIS Online, false otherwise.
	 */
	public static boolean isSameDomain(String url1, String url2)
	{
		// Compare the domains of the called service to the authentication URL
		boolean sameDomain = false;
		if (url1 != null && url2 != null)
		{
			try
			{
				URI uri1 = new URI(url1);
				URI uri2 = new URI(url2);
			
				String uriVal1 = uri1.getHost();
				String uriVal2 = uri2.getHost();
				if (uriVal1 != null && uriVal2 != null)
				{
					sameDomain = uriVal1.equals(uriVal2);
					if (!sameDomain)
						sameDomain = uriVal1.toLowerCase().endsWith(arcgisDomain) && uriVal2.toLowerCase().endsWith(arcgisDomain);
				}
			}
			catch (URISyntaxException e)
			{
				e.printStackTrace();
			}
		}
		return sameDomain;
	}
	
	/**
	 * Waits for a pending credential request for a service base URL.
	 * 
	 * @param mapServiceUrl The base URL of the service
	 * @return the credentials of the request, or null if none is pending
	 * @throws ExecutionException 
	 * @throws InterruptedException 
	 */
	private UserCredentials getPendingCredentials(String mapServiceUrl) throws InterruptedException, ExecutionException
	{
		UserCredentials credential = null;
		Future<UserCredentials> pendingCredential = pendingRequests.get(mapServiceUrl);
		if (pendingCredential != null)
			credential = pendingCredential.get();
		
		return credential;
	}

	// Returns the part of the URL before the last ".../rest/" segment
	private String getBaseUrl(String url)
	{
		Pattern p = Pattern.compile( ".*(/.*?rest/)" );
		Matcher m = p.matcher(url);
		String restSegment = "";
		while (m.find())
		{
			restSegment = m.group(1);
		}
		int restIndex = url.lastIndexOf(restSegment);
		return url.substring(0, restIndex);
	}
	
	/**
	 * Retrieves a credential for a service or creates a new one.
	 * 
	 * @param url URL to a service
	 * @param portal A portal
	 * @return credentials for the service, or null if the portal has none
	 */
	UserCredentials getOrCreateCredentials(Portal portal, String url) throws EsriSecurityException
	{
        UserCredentials userCredentials = null;

        String serviceInstanceName = getBaseUrl(url);
        
		// Only update the credentials map with one thread to avoid adding duplicates.
		synchronized (credentialsByUrl)
		{
			// First check to see if credentials for the base url of a layer were added; if so, use them
			if (credentialsByUrl.containsKey(serviceInstanceName))
			{
				userCredentials = credentialsByUrl.get(serviceInstanceName);
			}
			else if (portal.getCredentials() != null)
			{
				userCredentials = new PortalTokenCredentials(url, portal, serviceInstanceName);
				credentialsByUrl.put(serviceInstanceName, userCredentials);
			}			
		}
			
		return userCredentials;
	}
	
	/**
	 * Retrieves credentials cached by a URL or by its base URL.
	 * 
	 * @param url The URL to a resource which was or will be requested.
	 * @return credentials for the URL, or null if none are known
	 * @throws ExecutionException 
	 * @throws InterruptedException 
	 */
	public UserCredentials getCredentials(String url) throws InterruptedException, ExecutionException
	{
		UserCredentials credentials = null;
		if (!ArrayUtils.isNullOrBlank(url))
		{
			if (credentialsByUrl.containsKey(url))
				credentials = credentialsByUrl.get(url);
			else
			{
				String serviceInstanceName = getBaseUrl(url);
				
				// Determine if credentials exist for the base URL of the request URL
				if (!ArrayUtils.isNullOrBlank(serviceInstanceName))
				{
					if (credentialsByUrl.containsKey(serviceInstanceName))
					{
						credentials = credentialsByUrl.get(serviceInstanceName);
					}
					else
					{
						synchronized (pendingRequests)
						{
							if (pendingRequests.containsKey(serviceInstanceName))
							{
								// Wait for the credential to be generated before returning
								credentials = getPendingCredentials(serviceInstanceName);
								
								if (credentials != null)
									credentialsByUrl.put(serviceInstanceName, credentials);
							}
						}
					}
				}
			}
		}
		return credentials;
	}
	
	public void requestFederatedCredentials(final Portal portal, final WebMapLayer layer)
    {            	                    	
        if (layer.isFederated(portal.getUrl()))
        {
        	String serviceInstanceName = getBaseUrl(layer.getUrl());	                        	
        	
        	synchronized (pendingRequests)
        	{
	            if (!pendingRequests.containsKey(serviceInstanceName))
	            {	             
	            	// Create a callable to create the credential and submit it to the request pool
	            	Callable<UserCredentials> callable = new Callable<UserCredentials>() {
	
	            		public UserCredentials createCredentials() throws EsriSecurityException
	            		{
	            			return getOrCreateCredentials(portal, layer.getUrl());
	            		}
	            		
						@Override
						public UserCredentials call() throws EsriSecurityException
						{
							return this.createCredentials();
						}
					};
					
					// Submit the callable to the request pool
	            	pendingRequests.put(serviceInstanceName, TaskExecutors.requestPool.submit(callable));
	            }
        	}      
        }
    }
	
	public void putCredentials(String url, UserCredentials credentials)
	{
		if (credentials != null && !ArrayUtils.isNullOrBlank(url))
		{
			if (credentials instanceof PortalTokenCredentials)
				credentialsByUrl.put(getBaseUrl(url), credentials);
			else
				credentialsByUrl.put(url, credentials);
		}
	}
	
	public boolean hasCredentials(String url)
	{
		return !ArrayUtils.isNullOrBlank(url)
				&& (credentialsByUrl.containsKey(url) || credentialsByUrl.containsKey(getBaseUrl(url)));
	}
}
