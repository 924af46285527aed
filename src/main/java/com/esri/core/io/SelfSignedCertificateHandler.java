package com.esri.core.io;

import com.esri.core.internal.io.handler.SelfSignedTrustManager;

/**
 * Static access to the handling of self-signed or untrusted server certificates.
 */
public final class SelfSignedCertificateHandler {

  public static final void clearTrustedCertificates() {
    SelfSignedTrustManager.decisionCache.clear();
  }

  public static final OnSelfSignedCertificateListener getOnSelfSignedCertificateListener() {
    return SelfSignedTrustManager.selfSignedListener; 
  }

  public static final boolean isTrustAllSigners() {
    return SelfSignedTrustManager.checkValidityOnly;
  }

  /**
   * Sets the listener that decides on self-signed or untrusted server certificates.
   *
   * @see OnSelfSignedCertificateListener
   */
  public static final void setOnSelfSignedCertificateListener(OnSelfSignedCertificateListener onSelfSignedCertificateListener) {
    SelfSignedTrustManager.selfSignedListener = onSelfSignedCertificateListener;
  }

  /**
   * Globally disables validity/authenticity check of X509 server certificates.
   *
   * @param doNotCheckValidity
   */
  public static final void setTrustAllSigners(boolean doNotCheckValidity) {
    SelfSignedTrustManager.checkValidityOnly = doNotCheckValidity;

  }

}
