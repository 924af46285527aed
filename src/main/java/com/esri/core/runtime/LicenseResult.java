package com.esri.core.runtime;

/**
* @exclude 
* Indicates the result of the license validation calls
* @see LicenseImpl#validateLicenseInfo(com.esri.core.portal.LicenseInfo)
* @see LicenseImpl#validateLicenseString(String)
*/
public enum LicenseResult
{
  /**
   * Specifies the license is invalid.
   */
  INVALID,
  /**
   * Specifies the license is invalid because it has expired.
   */
  EXPIRED,
  /**
   * Specifies that a login is required.
   */
  LOGIN_REQUIRED,
  /**
   * Specifies the license is valid.
   */
  VALID;

  /**
   * Codes 0 and 1 both mean INVALID, so from 2 on the code and the ordinal differ: code 2 is
   * EXPIRED, whose ordinal is 1. Codes outside 0 to 4 give null.
   */
  static LicenseResult fromCode(int value)
  {
    LicenseResult result = null;
    switch (value) {
    case 0:
    case 1:
      result = LicenseResult.INVALID;
      break;
    case 2:
      result = LicenseResult.EXPIRED;
      break;
    case 3:
      result = LicenseResult.LOGIN_REQUIRED;
      break;
    case 4:
      result = LicenseResult.VALID;
    }
    return result;
  }
}
