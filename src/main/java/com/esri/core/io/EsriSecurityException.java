/*
 * Checked exception for authentication and certificate failures, tagged with one of the negative
 * codes below. The single-int constructor builds its message with getMSG, and getDescription
 * returns that same message, so code and text stay paired.
 */
package com.esri.core.io;

public class EsriSecurityException extends Exception implements EsriErrorCode {

  private static final long serialVersionUID = 1L;

  /**
   * Codes run from -10001 to -10006; -10001 is also used by EsriUnsupportedException, so a code
   * alone does not tell the two apart.
   */
  public static final int AUTHENTICATION_FAILED = -10001;
  public static final int TOKEN_INVALID = -10002;
  public static final int TOKEN_SERVICE_NOT_FOUND = -10003;
  public static final int UNTRUSTED_SERVER_CERTIFICATE = -10004;
  public static final int NTLM_NULL_DOMAIN = -10005;
  public static final int MISSING_CLIENT_CERTIFICATE = -10006;

  public static final String TOKEN_AUTHENTICATION_FAIL_MESSAGE = "Unauthorized access to a secure service";
  public static final String HTTP_AUTHENTICATION_FAIL_MESSAGE = "Invalid or missing user credentials";

  /**
   * Stays -1 when built from only a cause, since that constructor never assigns it.
   */
  int code = -1;

  public EsriSecurityException(int code) {
    super(getMSG(code));
    this.code = code;
  }

  public EsriSecurityException(int code, String msg) {
    super(msg);
    this.code = code;
  }

  public EsriSecurityException(int code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public EsriSecurityException(Throwable cause) {
    super(cause);
  }

  /**
   * Maps a known code to fixed text, e.g. -10004 gives "EsriSecurityException[code = -10004 msg =
   * Untrusted server certificate."; any other code matches no case and keeps the undefined-error
   * default.
   */
  public static String getMSG(int code) {
    String msg = "EsriSecurityException[Undefined error";

    switch (code) {
    case AUTHENTICATION_FAILED:
      msg = "EsriSecurityException[code = " + code
          + " msg = User credentials were invalid. Please supply a valid username and password in order to access the secure service.";
      break;
    case TOKEN_INVALID:
      msg = "EsriSecurityException[code = " + code
          + " msg = User supplied a token that was invalid or the validity of the token has expired.";
      break;
    case TOKEN_SERVICE_NOT_FOUND:
      msg = "EsriSecurityException[code = "
          + code
          + " msg = Unable to find a token service to generate a security token. A valid token service URL must be specified.";
      break;
    case UNTRUSTED_SERVER_CERTIFICATE:
      msg = "EsriSecurityException[code = " + code + " msg = Untrusted server certificate.";
      break;
    case NTLM_NULL_DOMAIN:
      msg = "EsriSecurityException[code = " + code + " msg = NTLM authentication attempted with a null domain.";
      break;
    case MISSING_CLIENT_CERTIFICATE:
      msg = "EsriSecurityException[code = " + code
          + " msg = Client certificate is required but has not been set in the trust store.";
      break;
    }

    return msg;
  }

  @Override
  public int getCode() {
    return this.code;
  }

  /**
   * For the cause-only constructor this is the cause's toString(), as Exception(Throwable) sets
   * it.
   */
  @Override
  public String getDescription() {
    return this.getMessage();
  }
}
