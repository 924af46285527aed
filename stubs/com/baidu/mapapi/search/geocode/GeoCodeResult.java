// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode): a forward geocoding
// result. The app asks only for reverse lookups, so none is ever produced.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult
{
}
