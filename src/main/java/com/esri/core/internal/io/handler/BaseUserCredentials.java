/*
 * Holds the login data for a request: a token with its referer and expiry, or a username and
 * password, plus a token service URL, application id, SSL flag and authentication type. It also
 * keeps a process-wide SSL setup. The static SSL methods store the trust store in a shared static
 * field and pass the key and trust stores to HttpRequestHelper, so they affect every instance at
 * once. Setters validate their input, and setUsernameAndPassword ignores its input once a token is
 * set. getCopy goes through the copy constructor. Serialization writes nine fields in a fixed
 * order, which readObject reads back in the same order unless
 * UserCredentials.isDefaultReadObject() selects default reading.
 */
package com.esri.core.internal.io.handler;

import com.esri.core.io.UserCredentials;
import com.esri.core.io.UserCredentials.AuthenticationType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.KeyStore;

import com.esri.core.io.EsriSecurityException;
public class BaseUserCredentials implements Serializable {

    /**
     * Constructs empty credentials
     */
    public BaseUserCredentials() {
    }

    /**
     * Copies each instance field one by one. A null argument leaves every field at its declared
     * default, so the copy is empty. The static defaultKeyStore is not part of the copy because it
     * is shared by all instances.
     */
    public BaseUserCredentials(BaseUserCredentials credentials) {
        if (credentials != null) {
            token = credentials.token;
            username = credentials.username;
            password = credentials.password;
            tokenServiceUrl = credentials.tokenServiceUrl;
            tokenExpiration = credentials.tokenExpiration;
            referer = credentials.referer;
            sslRequired = credentials.sslRequired;
            authenticationType = credentials.authenticationType;
            applicationId = credentials.applicationId;
        }
    }

    /**
     * Configures SSL with the given key store as trust store and without a
     * client key store. See
     * {@link #configureSsl(KeyStore, String, KeyStore)} to also pass a client
     * key store and its password.
     * 
     * @param keystore
     *            The trust store to use in SSL connections
     */
    public static void setDefaultKeyStore(KeyStore keystore) throws EsriSecurityException {
        // Passes a null client key store and a null password, so only the trust store reaches
        // HttpRequestHelper.
        configureSsl(null, null, keystore);
    }

    /**
     * Remembers the trust store as default and hands the key store, its
     * password and the trust store to the HTTP request helper.
     * 
     * @param keystore
     *            the key store containing the client certificates
     * @param keystorePassword
     *            the password for the client's key
     * @param trustStore
     *            the trust store containing valid certificates of authorized
     *            parties
     */
    public static void configureSsl(KeyStore keystore, String keystorePassword, KeyStore trustStore) throws EsriSecurityException {
        // The static field is overwritten on every call, including calls through
        // setDefaultKeyStore, so the last caller's trust store wins for all instances.
        defaultKeyStore = trustStore;
        HttpRequestHelper.setTrustStoreWithKey(keystore, keystorePassword, trustStore);
    }
    
    public static AuthenticationType authenticationTypeFromString(String type) {
        // Parsing the text into an authentication type is left entirely to HttpRequestHelper.
        return HttpRequestHelper.detectAuthenticationType(type);
    }
    
	/**
	 * The custom branch must read the same nine values, of the same types and in the same order,
	 * that writeObject writes. Swapping any two reads would put one field's value into another or
	 * fail with a ClassCastException.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		if (UserCredentials.isDefaultReadObject()) {
			in.defaultReadObject();
		} else {
			sslRequired = in.readBoolean();
			tokenExpiration = in.readLong();
			referer = (String) in.readObject();
			token = (String) in.readObject();
			tokenServiceUrl = (String) in.readObject();
			authenticationType = (AuthenticationType) in.readObject();
			applicationId = (String) in.readObject();
			password = (String) in.readObject();
			username = (String) in.readObject();
		}
	}

	/**
	 * defaultWriteObject is never called, so the stream holds only these values in this order. The
	 * static defaultKeyStore is never written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeBoolean(sslRequired);
		out.writeLong(tokenExpiration);
		out.writeObject(referer);
		out.writeObject(token);
		out.writeObject(tokenServiceUrl);
		out.writeObject(authenticationType);
		out.writeObject(applicationId);
		out.writeObject(password);
		out.writeObject(username);
	}
    
    public BaseUserCredentials getCopy() {
        return new BaseUserCredentials(this);
    }

    // All fields needs to be copied in copy constructor
    private String applicationId = "";
    private String token = null;
    protected String username = null;
    private String password = null;
    private String tokenServiceUrl = null;
    /**
     * Milliseconds. The value is -1 when set through setTokenWithoutExpiry, meaning the expiry is
     * unknown, and 0 when no token was ever set.
     */
    private long tokenExpiration;
    private String referer = null;
    private static KeyStore defaultKeyStore = null;

    protected boolean sslRequired;
    private AuthenticationType authenticationType = null;
	
    public void setAuthenticationType(AuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setUsernameAndPassword(String username, String password) {
        // An existing token takes precedence. The call then only prints a warning to standard
        // error and changes nothing, so callers get no exception to react to.
        if (this.token != null) {
            System.err
                    .println("Credentials have been set with a token. Username and password will not be applied. Please create a new credentials object and set username and password on it.");
        } else {
            // Blank input is rejected after trimming, so a password of "  " throws just like null.
            if (username == null || username.trim().length() == 0 || password == null || password.trim().length() == 0) {
                throw new IllegalArgumentException("Username and password must be non-empty strings");
            }

            this.username = username;
            this.password = password;
        }
    }

    /**
     * Unlike setUsernameAndPassword, this does not check for an existing token and leaves the
     * password as it was.
     */
    public void setUsername(String username) {
        if (username == null || username.trim().length() == 0) {
            throw new IllegalArgumentException("Username and password must be non-empty strings");
        }

        this.username = username;
    }

    /**
     * Sets the token value and the referer for the credentials
     * The expiration value for the token in the credentials is considered unknown
     * 
     * @param token
     *            The unique token for the user
     * @param referer
     *            The referer to be used with the token
     */
	public void setTokenWithoutExpiry(String token, String referer) {
        // -1 records that the expiry is unknown.
        setToken(token, -1, referer);
	}

    /**
     * Sets the token value the expiration time of the token, and the referer for the credentials
     * 
     * @param token
     *            The unique token for the user
     * @param tokenExpiration the time in milliseconds when the token expires
     * @param referer
     *            The referer to be used with the token
     */
    public void setToken(String token, long tokenExpiration, String referer) {
        // The referer is required as well as the token. Passing a valid token with an empty
        // referer throws, and no field is changed.
        if (token == null || token.trim().length() == 0 || referer == null || referer.trim().length() == 0) {
            throw new IllegalArgumentException("Token and referer must be a non-empty string");
        } else {
            this.token = token;
            this.referer = referer;
            this.tokenExpiration = tokenExpiration;
        }
    }

    public String getToken() {
        return this.token;
    }

    public void setTokenServiceUrl(String tokenServiceUrl) {
        // Null or whitespace-only URLs throw, and the message includes the rejected value.
        if (tokenServiceUrl == null || tokenServiceUrl.trim().length() == 0) {
            throw new IllegalArgumentException("Token service URL is invalid " + tokenServiceUrl);
        }

        else {
            this.tokenServiceUrl = tokenServiceUrl;
        }
    }

    public long getTokenExpiration() {
        return this.tokenExpiration;
    }

    public String getReferer() {
        return this.referer;
    }

    public String getTokenServiceUrl() {
        return this.tokenServiceUrl;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setSslRequired(boolean sslRequired) {
        this.sslRequired = sslRequired;
    }

    public boolean isSslRequired() {
        return sslRequired;
    }

    public AuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public boolean isEmpty() {
        // True only when both the username and the token are null or blank. The password and token
        // service URL are not considered, so credentials holding only a password count as empty.
        return ((username == null || username.trim().length() <= 0) && (token == null || token.trim().length() <= 0));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Exact class comparison means an instance of any subclass is never equal to a plain
        // BaseUserCredentials, even if all fields match.
        if (getClass() != obj.getClass()) {
            return false;
        }

        BaseUserCredentials other = (BaseUserCredentials) obj;
        if (sslRequired != other.sslRequired) {
            return false;
        }

        if (applicationId == null) {
            if (other.applicationId != null) {
                return false;
            }
        }

        else if (!applicationId.equals(other.applicationId)) {
            return false;
        }

        if (referer == null) {
            if (other.referer != null) {
                return false;
            }
        }

        else if (!referer.equals(other.referer)) {
            return false;
        }

        if (token == null) {
            if (other.token != null) {
                return false;
            }
        }

        else if (!token.equals(other.token)) {
            return false;
        }

        if (tokenExpiration != other.tokenExpiration) {
            return false;
        }

        if (tokenServiceUrl == null) {
            if (other.tokenServiceUrl != null) {
                return false;
            }
        }

        else if (!tokenServiceUrl.equals(other.tokenServiceUrl)) {
            return false;
        }

        // Enum constants are compared by identity, which also covers two nulls.
        if (authenticationType != other.authenticationType) {
            return false;
        }

        // The password takes part in equality, so two credentials for the same user with different
        // passwords are not equal.
        if (password == null) {
            if (other.password != null) {
                return false;
            }
        }

        else if (!password.equals(other.password)) {
            return false;
        }

        if (username == null) {
            if (other.username != null) {
                return false;
            }
        }

        else if (!username.equals(other.username)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (sslRequired ? 1231 : 1237);
        result = prime * result + ((applicationId == null)
                ? 0
                : applicationId.hashCode());
        result = prime * result + ((referer == null)
                ? 0
                : referer.hashCode());
        result = prime * result + ((token == null)
                ? 0
                : token.hashCode());
        // Folds the long into an int by XORing its two halves. For -1, 0xFFFFFFFFFFFFFFFF ^
        // 0x00000000FFFFFFFF = 0xFFFFFFFF00000000, which casts to 0. An unknown expiry therefore
        // adds nothing beyond the multiplication.
        result = prime * result + (int) (tokenExpiration ^ (tokenExpiration >>> 32));
        result = prime * result + ((tokenServiceUrl == null)
                ? 0
                : tokenServiceUrl.hashCode());
        result = prime * result + ((authenticationType == null)
                ? 0
                : authenticationType.hashCode());
        result = prime * result + ((password == null)
                ? 0
                : password.hashCode());
        result = prime * result + ((username == null)
                ? 0
                : username.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Only the username is printed, so the token and password stay out of logs that use
        // toString.
        return "UserCredentials [Username=" + username + "]";
    }

    private static final long serialVersionUID = 5661154003751399898L;
}
