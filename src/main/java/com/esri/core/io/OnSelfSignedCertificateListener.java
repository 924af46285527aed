package com.esri.core.io;

import java.security.cert.X509Certificate;

/**
 * Decides whether an untrusted server certificate chain is accepted.
 */
public interface OnSelfSignedCertificateListener {

  /**
   * @param chain the server certificate chain.
   * @param authType the authentication type.
   * @return true to trust the server's certificate chain, false otherwise.
   */
  public boolean checkServerTrusted(X509Certificate[] chain, final String authType);

}
