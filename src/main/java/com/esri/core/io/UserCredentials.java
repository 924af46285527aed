package com.esri.core.io;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.BaseUserCredentials;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.KeyStore;

/**
 * UserCredentials wraps authentication credentials such as user name and password
 * or authorization token. See {@link AuthenticationType} for the supported methods.
 */
public class UserCredentials implements Serializable {
  private static final long serialVersionUID = 5661154003751399898L;

  private static boolean defaultReadObject = false;

  private BaseUserCredentials c;

  public UserCredentials() {
    c = new BaseUserCredentials();
  }

  public UserCredentials(UserCredentials other) {
    c = new BaseUserCredentials(other.c);
  }

  public static void clearCachedCredentials(String url) {
    AuthContext.clearCachedCredentials(url);
  }

  public static AuthenticationType getServiceAuthenticationType(String authType) {
    return BaseUserCredentials.authenticationTypeFromString(authType);
  }

  public static boolean isDefaultReadObject() {
    return defaultReadObject;
  }

  private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
    // Provide a way for framework to use default deserializer.
    if (defaultReadObject) {
      inputStream.defaultReadObject();
    } else {
      c = (BaseUserCredentials) inputStream.readObject();
    }
  }

  public static void setDefaultReadObject(boolean defaultReadObject) {
    UserCredentials.defaultReadObject = defaultReadObject;
  }

  /**
   * Sets the trust store used for SSL connections.
   */
  public static void setTrustStore(KeyStore trustStore) throws EsriSecurityException {
    setTrustStore(null, null, trustStore);
  }

  /**
   * Sets the key store with its password and the trust store used for SSL connections.
   * 
   * @param keyStore
   * @param password
   *          the password associated with client certificate
   * @param trustStore
   * @see KeyStore
   */
  public static void setTrustStore(KeyStore keyStore, String password, KeyStore trustStore) throws EsriSecurityException {
    BaseUserCredentials.configureSsl(keyStore, password, trustStore);
  }

  private void writeObject(ObjectOutputStream outputStream) throws IOException {
    outputStream.writeObject(c);
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof UserCredentials ? c.equals(((UserCredentials) obj).c) : c.equals(obj);
  }

  /**
   * Get the authentication method.
   * 
   * @return AuthenticationType
   */
  public AuthenticationType getAuthenticationType() {
    return c.getAuthenticationType();
  }

  public UserCredentials getCopy() {
    return new UserCredentials(this);
  }

  /**
   * Get user associate domain information
   * 
   * @return the user domain
   */
  public String getDomain() {
    return c.getApplicationId();
  }

  /**
   * Get password for this credential
   * 
   * @return the password
   */
  public String getPassword() {
    return c.getPassword();

  }

  public String getReferer() {
    return c.getReferer();
  }

  /**
   * Get the assigned token string
   * 
   * @return the token text
   */
  public String getToken() {
    return c.getToken();
  }

  /**
   * Get token expiration time
   * 
   * @return the token expiration time
   */
  public long getTokenExpiry() {
    return c.getTokenExpiration();
  }

  /**
   * @return the token service url.
   */
  public String getTokenServiceUrl() {
    return c.getTokenServiceUrl();
  }

  /**
   * Get user name for this credential
   * 
   * @return the user name
   */

  public String getUserName() {
    return c.getUsername();
  }

  @Override
  public int hashCode() {
    return c.hashCode();
  }

  /**
   * Test user credentials are empty
   * 
   * @return true if empty, otherwise false.
   */
  public boolean isEmpty() {
    return c.isEmpty();
  }

  /**
   * Test client authentication with SSL is required.
   * 
   * @return true if required, otherwise false.
   */
  public boolean isSSLRequired() {
    return c.isSslRequired();
  }

  /**
   * Set authentication type.
   * 
   * @param authenticationType
   *          is defined in AuthenticationType.
   * @see AuthenticationType
   */
  public void setAuthenticationType(AuthenticationType authenticationType) {
    c.setAuthenticationType(authenticationType);
  }

  /**
   * Associate user with domain information.
   * 
   * @param domainAndUserName
   *          the domain
   */
  public void setDomain(String domainAndUserName) {
    c.setApplicationId(domainAndUserName);
  }

  public void setSSLRequired(boolean isRequired) {
    c.setSslRequired(isRequired);
  }

  public void setTokenServiceUrl(String getTokenServiceUrl) {
    c.setTokenServiceUrl(getTokenServiceUrl);
  }

  /**
   * Associate user credentials with user name and password
   * 
   * @param userName
   *          name in plain/text format
   * @param password
   *          password in plain/text format
   */
  public void setUserAccount(String userName, String password) {
    c.setUsernameAndPassword(userName, password);
  }

  public void setUserName(String userName) {
    c.setUsername(userName);
  }

  /**
   * Associate user credentials with security token, expiration
   * 
   * @param token
   *          obtained from security service
   * @param tokenExpirationTime
   *          the token expiration time
   * @param referer
   *          the referer
   */
  public void setUserToken(String token, long tokenExpirationTime, String referer) {
    c.setToken(token, tokenExpirationTime, referer);
  }

  /**
   * Associate user credentials with security token
   * 
   * @param token
   *          obtained from security service
   * @param host
   *          the referer
   */
  public void setUserToken(String token, String host) {
    this.setUserToken(token, -1, host);
  }

  @Override
  public String toString() {
    return c.toString();
  }

  /**
   * The authentication type defines the method to use for authentication. Possible 
   * values are NONE, TOKEN, HTTP, CERTIFICATE and UNKNOWN.
   */
  public static enum AuthenticationType {
    
    /**
     * The public access.
     */
    NONE,
    
    /**
     * Authentication using tokens.
     */
    TOKEN,
    
    /**
     * The HTTP authentication.
     */
    HTTP,
    
    /**
     * The CERTIFICATE authentication.
     */
    CERTIFICATE,
    
    /**
     * The UNKNOWN authentication.
     */
    UNKNOWN
  }
}
