/*
 * Derives three flags from a capabilities string by case-insensitive substring search. For
 * example, "Map,Query" sets map and query but not data. A null or empty string leaves every flag
 * false, and toString returns the raw string.
 */
package com.esri.core.ags;

public class MapServiceCapabilities
{
	  private String capabilities;

	  private boolean mapSupported;
	  
	  private boolean querySupported;

	  private boolean dataSupported;

	  public MapServiceCapabilities(String capabilities) {
	    this.capabilities = capabilities;
	    if (capabilities != null && capabilities.length() > 0) {
	      final String rcAsLower = capabilities.toLowerCase();
	      if (rcAsLower.contains("map")) { //$NON-NLS-1$
	    	  mapSupported = true;
	      }
	      if(rcAsLower.contains("query")) { //$NON-NLS-1$
	    	  querySupported = true;
	      }
	      if(rcAsLower.contains("data")) { //$NON-NLS-1$
	    	  dataSupported = true;
	      }
	    }
	  }

	  public boolean isDataSupported() {
	    return dataSupported;
	  }

	  public boolean isMapSupported() {
	    return mapSupported;
	  }

	public boolean isQuerySupported() {
	  return querySupported;
	}

	  @Override
	  public String toString() {
	    return capabilities;
	  }
}
