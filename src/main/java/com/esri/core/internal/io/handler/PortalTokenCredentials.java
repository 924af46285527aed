package com.esri.core.internal.io.handler;

import com.esri.core.io.UserCredentials;
import com.esri.core.io.UserCredentials.AuthenticationType;
import com.esri.core.portal.Portal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.esri.core.io.EsriSecurityException;
/**
 * Token credentials for a service accessed through a portal. The token is renewed
 * through the portal when it has expired.
 */
class PortalTokenCredentials extends UserCredentials
{
	private static final long serialVersionUID = -2557709773935397308L;
	
	// The URL of the service the token is generated for
	private String url;
	
	// The base URL of the service instance
	private String referer;
	
	// The UserCredentials of the portal, used to generate a token
	private UserCredentials portalCredentials;
	
	// The portal to update a credential when a token has expired
	Portal portal;
		
	/**
	 * Constructs a copy of the specified object. 
	 *
	 * @param credentials Credentials to copy
	 */
	public PortalTokenCredentials(PortalTokenCredentials credentials)
	{
		super(credentials);
		if (credentials != null)
		{
			this.url = credentials.url;
			this.referer = credentials.referer;
			this.portalCredentials = credentials.portalCredentials;
			this.portal = credentials.portal;
		}
	}
	
	/**
	 * Creates credentials for use with a Portal.
	 * @param url URL to the service
	 * @param portal Portal object
	 * @param referer Base URL of the service instance
	 */
	public PortalTokenCredentials(String url, Portal portal, String referer) throws EsriSecurityException 
	{
		this(url, portal, referer, true);
	}
	
	/**
	 * Creates credentials for use with a Portal.
	 * @param url URL to the service
	 * @param portal Portal object
	 * @param referer Base URL of the service instance
	 * @param retrieveTokenIfNecessary Whether a token is requested right away
	 */
	public PortalTokenCredentials(String url, Portal portal, String referer, boolean retrieveTokenIfNecessary) throws EsriSecurityException
	{
		this.portal = portal;
		this.url = url;
		this.portalCredentials = portal.getCredentials();
		this.referer = referer;
		
		setAuthenticationType(AuthenticationType.TOKEN);
		if (portalCredentials != null && portalCredentials.getUserName() != null && portalCredentials.getUserName().trim().length() > 0
				&& portalCredentials.getPassword() != null && portalCredentials.getPassword().length() > 0)
			setUserAccount(portalCredentials.getUserName(), portalCredentials.getPassword());
		
		if (portalCredentials != null)
		{
			if (portalCredentials instanceof OAuthUserCredentials)
			{
				OAuthUserCredentials credentials = (OAuthUserCredentials) portalCredentials;
				if (credentials.getBaseUrl() != null)
					setTokenServiceUrl(credentials.getBaseUrl() + "/generateToken");	
			}
			else if (portalCredentials.getTokenServiceUrl() != null)
			{
				setTokenServiceUrl(portalCredentials.getTokenServiceUrl());
			}
		}

		if (retrieveTokenIfNecessary)
			refreshToken();		
			
		if (portalCredentials != null && (getUserName() == null || getUserName().trim().length() == 0))
			setUserName(portalCredentials.getUserName());
	}

	/**
	 * Requests a new token for the portal itself.
	*/
	private void requestToken() throws EsriSecurityException
	{
		AuthContext authContext = AuthContext.create(portal.getUrl(), portalCredentials);
		HttpRequestHelper.getServiceToken(authContext, 1);
	}
	
	/**
	 * Refresh a token for the service URL.
	 * 
	 * @return token String representation of a new token
	*/
	private String refreshToken() throws EsriSecurityException
	{
		String token = null;

		// Prepare the credentials to get a token for the service URL
		AuthContext authContext = AuthContext.create(url, this.getCopy());
	
		// Retrieve a new token and set it in this credential
		if (authContext != null)
		{
			HttpRequestHelper.getServiceToken(authContext, 2);
			UserCredentials credential = authContext.credentials;
			token = credential.getToken();
			this.setUserToken(token, credential.getTokenExpiry(), credential.getReferer());
			this.setTokenServiceUrl(credential.getTokenServiceUrl());
		}
	
		return token;
	}

	private void readObject(ObjectInputStream stream)
			throws IOException, ClassNotFoundException 
	{
		if (isDefaultReadObject())
			stream.defaultReadObject();
		else
		{
			url = (String) stream.readObject();
			referer = (String) stream.readObject();
			portalCredentials = (UserCredentials) stream.readObject();
			String portalUrl = (String) stream.readObject();
			portal = new Portal(portalUrl, portalCredentials);
		}
	}
	
	private void writeObject(ObjectOutputStream stream) throws IOException 
	{
		stream.writeObject(url);
		stream.writeObject(referer);
		stream.writeObject(portalCredentials);
		stream.writeObject(portal.getUrl());
	}
	
	/**
	 * Returns the {@link UserCredentials} used to contact the portal.
	 * @return UserCredentials used to contact the portal
	 */
	UserCredentials getPortalCredentials()
	{
		return portalCredentials;
	}
	
	/**
	 * Returns the base URL of the service instance.
	 */
	String getReferer2()
	{
		return referer;
	}
	
	/**
	 * Refreshes a token if it has expired.
	 * 
	 * @return the new token, or null if the current token has not expired
	*/
	synchronized String getValidToken() throws EsriSecurityException
	{
		String token = null;
		if (System.currentTimeMillis() >= getTokenExpiry())
		{
			this.requestToken();
			token = this.refreshToken();
		}
		return token;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		
		PortalTokenCredentials other = (PortalTokenCredentials) obj;
		if (url == null)
		{
			if (other.url != null)
				return false;
		}
		else if (!url.equals(other.url))
		{
			return false;
		}
		if (referer == null)
		{
			if (other.referer != null)
				return false;
		}
		else if (!referer.equals(other.referer))
		{
			return false;
		}
		if (portalCredentials == null)
		{
			if (other.portalCredentials != null)
				return false;
		}
		else if (!portalCredentials.equals(other.portalCredentials))
		{
			return false;
		}
		if (portal.getUrl() == null)
		{
			if (other.portal.getUrl() != null)
				return false;
		}
		else if (!portal.getUrl().equals(other.portal.getUrl()))
		{
			return false;
		}
		
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public UserCredentials getCopy()
	{
		return new PortalTokenCredentials(this);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((url == null) ? 0 : url.hashCode());
		result = prime * result
				+ ((referer == null) ? 0 : referer.hashCode());
		result = prime * result
				+ ((portalCredentials == null) ? 0 : portalCredentials.hashCode());
		result = prime * result
				+ ((portal.getUrl() == null) ? 0 : portal.getUrl().hashCode());
		
		return result;
	}
}
