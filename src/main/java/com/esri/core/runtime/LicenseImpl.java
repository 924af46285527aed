package com.esri.core.runtime;

import com.esri.core.portal.LicenseInfo;

import java.util.Date;

/**
 * Java side of the native license checks. Each native integer is mapped through
 * LicenseLevel.fromCode or LicenseResult.fromCode, which return null for codes they do not know,
 * so callers can receive null.
 */
public final class LicenseImpl
{

  private native boolean nativeIsClientIdValid(String clientid);

  private native int nativeIsLicenseStringValid(String licenseString);

  private native int nativeIsLicenseInfoValid(String licenseInfo);

  private native int nativeIsExtensionLicenseStringValid(String [] strings);

  private native int nativeGetLicenseLevel();

  private native long nativeGetExpiry();

  private native void nativeUnlicense();

  private native String nativeGenerateLicenseInfo(boolean doExport, long sid);

  private boolean m_clientIdValid = false;

  /**
  *  Returns the current license level.
  *  @return The current license level. 
  */

  public LicenseLevel getLicenseLevel()
  {
    return LicenseLevel.fromCode(this.nativeGetLicenseLevel());
  }

  /**
  *  Validates the specified LicenseInfo object for supported license levels.
  *  @param value The LicenseInfo object to be validated.
  *  @return The result of the license validation. 
  */
  public LicenseResult validateLicenseInfo(LicenseInfo value)
  {
    LicenseResult result = LicenseResult.INVALID;

    // A null LicenseInfo yields INVALID without reaching native code.
    if (value != null)
      result = LicenseResult.fromCode(this.nativeIsLicenseInfoValid(value.toJson()));

    return result;
  }

  /**
  *  Validates the specified license string for supported license levels.
  *  @param licenseString The license string to be validated.
  *  @return The result of the validation for the specified license string. 
  */
  public LicenseResult validateLicenseString(String licenseString)
  {
    LicenseResult result = LicenseResult.INVALID;
    result = LicenseResult.fromCode(this.nativeIsLicenseStringValid(licenseString));
    return result;
  }

  /**
   * Validates multiple license strings for supported license levels
   * @param licenseStrings The license strings to be validated.
   * @return The result of the validation for the specified license strings.
   * @hide 
   */
 public LicenseResult validateExtensionLicenseStrings(String [] licenseStrings)
  {
    LicenseResult result = LicenseResult.INVALID;
    result = LicenseResult.fromCode(this.nativeIsExtensionLicenseStringValid(licenseStrings));
    return result;
  }

  /**
   *  Returns a JSON string with information about the current license.
   *  @param referenceNetwork Flag passed on to the native license info generator.
   *  @param sid Value passed on to the native license info generator.
   *  @return A JSON string which encodes the specified info. 
   */
  public String generateLicenseInfo(boolean referenceNetwork, long sid)
  {
    return this.nativeGenerateLicenseInfo(referenceNetwork, sid);
  }

  /**
  *  Validates a specified client id.
  *  @param clientid The client id to be validated.
  *  @return The result of the validation for the specified client id.
  */
  public LicenseResult validateClientId(String clientid)
  {
    // The outcome is also kept in m_clientIdValid, so a failed check overwrites an earlier
    // success.
    this.m_clientIdValid = this.nativeIsClientIdValid(clientid);

    LicenseResult result = this.m_clientIdValid ? LicenseResult.VALID : LicenseResult.INVALID;
    return result;
  }

  /**
  *  Returns the date the license level expires. 
  *  @return The date the license level expires. 
  */
  public Date getExpiry()
  {
    // The native value is read as milliseconds since the epoch, as Date(long) expects.
    return new Date(this.nativeGetExpiry());
  }

  /**
  * Removes any existing license level.
  */
  public void unlicense()
  {
    this.nativeUnlicense();
  }
}
