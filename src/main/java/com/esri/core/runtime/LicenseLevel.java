package com.esri.core.runtime;

/**
* Indicates the current license level
* @see LicenseImpl#getLicenseLevel()
*/
public enum LicenseLevel
{
  /**
   * Specifies the developer level.
   */
  DEVELOPER,
  /**
   * Specifies the basic level.
   */
  BASIC,
  /**
   * Specifies the standard level.
   */
  STANDARD;

  /**
   * Codes 0 to 2 map in declaration order, and any other code gives null.
   */
  static LicenseLevel fromCode(int value)
  {
    LicenseLevel result = null;
    switch (value) {
    case 0:
      result = LicenseLevel.DEVELOPER;
      break;
    case 1:
      result = LicenseLevel.BASIC;
      break;
    case 2:
      result = LicenseLevel.STANDARD;
      break;
    }
    return result;
  }
}
