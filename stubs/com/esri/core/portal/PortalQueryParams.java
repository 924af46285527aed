// Stand-in for the ArcGIS runtime's com.esri.core.portal.PortalQueryParams: written from what the tree calls on it.
package com.esri.core.portal;

public class PortalQueryParams {
}
