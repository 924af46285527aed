package com.esri.core.io;

import com.esri.core.internal.io.handler.HttpRequestHelper;

/**
 * API for setting up proxy host.
 */
public class ProxySetup {

  /**
   * Sets up proxy with the http scheme.
   * 
   * @param host
   *          - The proxy host name.
   * @param port
   *          - The proxy port.
   */
  public static void setupProxy(final String host, final int port) {
    setupProxy(host, port, "http");
  }

  /**
   * Sets up proxy with the http scheme and credentials.
   * 
   * @param host
   *          - The proxy host name.
   * @param port
   *          - The proxy port.
   * @param credentials
   *          - UserCredentials for proxy
   */
  public static void setupProxy(final String host, final int port,
      final UserCredentials credentials) throws EsriSecurityException {
    setupProxy(host, port, "http", credentials);
  }

  /**
   * Sets up proxy.
   * 
   * @param host
   *          - The proxy host name.
   * @param port
   *          - The proxy port.
   * @param scheme
   *          - URL scheme (http, https)
   * */

  public static void setupProxy(final String host, final int port,
      final String scheme) {
    HttpRequestHelper.setProxyHostWithScheme(host, port, scheme);
  }

  /**
   * Sets up proxy with credentials.
   * 
   * @param host
   *          - The proxy host name.
   * @param port
   *          - The proxy port.
   * @param scheme
   *          - URL scheme (http, https)
   * @param credentials
   *          - UserCredentials for proxy.
   * */
  public static void setupProxy(final String host, final int port,
      final String scheme, final UserCredentials credentials) throws EsriSecurityException {
    HttpRequestHelper.setProxyHostWithScheme(host, port, scheme);
    HttpRequestHelper.setCredentials2(scheme + "://" + host + ":" + port, credentials);
  }

  /**
   * Sets up proxy from a proxy URL.
   * 
   * @param proxyURL
   *          - scheme://host:port
   * 
   * @param credentials
   *          - UserCredentials for proxy
   * */
  public static void setupProxy(final String proxyURL, final UserCredentials credentials) {
    String proxyHost;
    int proxyPort;
    String scheme;
    try {
      String proxyaddress = proxyURL;
      int firstDoubleslash = proxyaddress.indexOf("://");
      scheme = proxyaddress.substring(0, firstDoubleslash);
      int lastdelimit = proxyaddress.indexOf(':', firstDoubleslash + 3);
      proxyHost = proxyaddress.substring(firstDoubleslash + 3, lastdelimit);
      proxyPort = Integer.parseInt(proxyaddress.substring(lastdelimit + 1));

      HttpRequestHelper.setProxyHostWithScheme(proxyHost, proxyPort, scheme);
      HttpRequestHelper.setCredentials2(proxyURL, credentials);

    } catch (Exception ex) {
      throw new RuntimeException(
          "Please verify the format of the proxy URL. " + ex.getLocalizedMessage());
    }
  }

}
