package com.esri.core.portal;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.internal.tasks.ags.PortalFetchThumbnail;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * The Class PortalInfo.
 */
public class PortalInfo {

	/**
	 * The GeocodeServiceInfo class.
	 */
	public static class GeocodeServiceInfo {
		/**
		 * The bounding values are kept as the strings received and are never parsed as numbers, so
		 * a malformed coordinate is not caught here.
		 */
		String url;
		String singleLineFieldName;
		String northLat;
		String southLat;
		String eastLon;
		String westLon;

		/**
		 * Gets the east longitude.
		 * 
		 * @return the east longitude
		 */
		public String getEastLon() {
			return eastLon;
		}

		/**
		 * Gets the north latitude.
		 * 
		 * @return the north latitude
		 */
		public String getNorthLat() {
			return northLat;
		}

		/**
		 * Gets the single line field name.
		 * 
		 * @return the single line field name
		 */
		public String getSingleLineFieldName() {
			return singleLineFieldName;
		}

		/**
		 * Gets the south latitude.
		 * 
		 * @return the south latitude
		 */
		public String getSouthLat() {
			return southLat;
		}

		/**
		 * Gets the url of the geocode service.
		 * 
		 * @return the url
		 */
		public String getUrl() {
			return url;
		}

		/**
		 * Gets the west longitude.
		 * 
		 * @return the west longitude
		 */
		public String getWestLon() {
			return westLon;
		}

		/**
		 * From json.
		 * 
		 * @param jsonParser
		 *            the json parser
		 * @return the geocode service info
		 */
		public static GeocodeServiceInfo fromJson(JsonParser jsonParser) throws IOException {
			// Returns null when the parser is not at the start of an object. Member names match
			// case-insensitively, and unknown members are skipped, so added server fields do not
			// break parsing. Fields whose members are absent stay null.
			GeocodeServiceInfo it = null;

			if (!GeometryJsonUtils.isStartObject(jsonParser))
				return it;

			it = new GeocodeServiceInfo();

			String tag;

			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				tag = jsonParser.getCurrentName();
				jsonParser.nextToken();

				if (tag.equalsIgnoreCase("url"))
					it.url = jsonParser.getText();
				else if (tag.equalsIgnoreCase("singleLineFieldName"))
					it.singleLineFieldName = jsonParser.getText();
				else if (tag.equalsIgnoreCase("northLat"))
					it.northLat = jsonParser.getText();
				else if (tag.equalsIgnoreCase("southLat"))
					it.southLat = jsonParser.getText();
				else if (tag.equalsIgnoreCase("eastLon"))
					it.eastLon = jsonParser.getText();
				else if (tag.equalsIgnoreCase("westLon"))
					it.westLon = jsonParser.getText();
				else
					jsonParser.skipChildren();
			}

			return it;
		}

		@Override
		public String toString() {
			return "GeocodeServiceInfo [url=" + url + ", northLat=" + northLat
					+ ", southLat=" + southLat + ", eastLon=" + eastLon
					+ ", westLon=" + westLon + "]";
		}
	}

	/**
	 * The HelperServices class.
	 */
	public static class HelperServices {
		/**
		 * Each service except geocoding is reduced to its url, and every other member of those
		 * objects is dropped.
		 */
		String printService;
		String routeService;
		String geometryService;
		/**
		 * Starts empty rather than null, so callers can iterate it even when the geocode member is
		 * absent.
		 */
		ArrayList<GeocodeServiceInfo> geocodeServices = new ArrayList<GeocodeServiceInfo>();

		/**
		 * Gets the geocode services.
		 * 
		 * @return the geocode services
		 */
		public List<GeocodeServiceInfo> getGeocodeServices() {
			// This is the backing list itself, so changes made by a caller show up in this object.
			return geocodeServices;
		}

		/**
		 * Gets the geometry service url.
		 * 
		 * @return the geometry service
		 */
		public String getGeometryService() {
			return geometryService;
		}

		/**
		 * Gets the print service url.
		 * 
		 * @return the print service
		 */
		public String getPrintService() {
			return printService;
		}

		/**
		 * Gets the route service url.
		 * 
		 * @return the route service
		 */
		public String getRouteService() {
			return routeService;
		}

		/**
		 * From json.
		 * 
		 * @param jsonParser
		 *            the json parser
		 * @return the helper services
		 */
		public static HelperServices fromJson(JsonParser jsonParser) throws IOException {
			// Returns null when the parser is not at the start of an object. The geocode member
			// must be an array, and each of its elements goes through GeocodeServiceInfo.fromJson.
			// An element that is not an object is added as null.
			HelperServices it = null;

			if (!GeometryJsonUtils.isStartObject(jsonParser))
				return it;

			it = new HelperServices();

			JsonToken tk;
			String tag;

			while ((tk = jsonParser.nextToken()) != JsonToken.END_OBJECT) {
				tag = jsonParser.getCurrentName();

				if (tag.equalsIgnoreCase("geocode")) {
					// Parse an array.
					tk = jsonParser.getCurrentToken();
					if (tk == JsonToken.START_ARRAY) {
						while ((tk = jsonParser.nextToken()) != JsonToken.END_ARRAY)
							it.geocodeServices.add(GeocodeServiceInfo
									.fromJson(jsonParser));
					}
				} else if (tag.equalsIgnoreCase("route")) {
					tk = jsonParser.getCurrentToken();
					// If the route value is not an object, routeService stays null and nothing is
					// read.
					if (tk == JsonToken.START_OBJECT) {
						while ((tk = jsonParser.nextToken()) != JsonToken.END_OBJECT) {
							jsonParser.getCurrentName();
							jsonParser.nextToken();

							if (jsonParser.getCurrentName().equalsIgnoreCase("url"))
								it.routeService = jsonParser.getText();
						}
					}

				} else if (tag.equalsIgnoreCase("geometry")) {

					tk = jsonParser.getCurrentToken();
					if (tk == JsonToken.START_OBJECT) {
						while ((tk = jsonParser.nextToken()) != JsonToken.END_OBJECT) {
							jsonParser.getCurrentName();
							jsonParser.nextToken();

							if (jsonParser.getCurrentName().equalsIgnoreCase("url"))
								it.geometryService = jsonParser.getText();
						}
					}

				} else if (tag.equalsIgnoreCase("printTask")) {

					tk = jsonParser.getCurrentToken();
					if (tk == JsonToken.START_OBJECT) {
						while ((tk = jsonParser.nextToken()) != JsonToken.END_OBJECT) {
							jsonParser.getCurrentName();
							jsonParser.nextToken();

							if (jsonParser.getCurrentName().equalsIgnoreCase("url"))
								it.printService = jsonParser.getText();
						}
					}

				} else
					// need to skip the value.
					jsonParser.skipChildren();
			}

			return it;
		}

		@Override
		public String toString() {
			return "HelperServices [print=" + printService + ", route="
					+ routeService + ", geometry=" + geometryService
					+ ", geocodeServiceInfos=" + geocodeServices + "]";
		}
	}

	/** The all ssl. */
	boolean allSSL;

	/** The basemap gallery group query. */
	String basemapGalleryGroupQuery;

	/** The portal. */
	final Portal portal;

	/** The homepage featured content group query. */
	String homepageFeaturedContentGroupQuery;

	/** The default base map. */
	BaseMap defaultBaseMap;

	/** The default extent. */
	MapGeometry defaultExtent;

	/** The organization description. */
	String organizationDescription;

	/** The featured groups queries. */
	List<String> featuredGroupsQueries;

	/** The featured items group query. */
	String featuredItemsGroupQuery;

	/** The organization id. */
	String organizationId;

	/** The organization name. */
	String organizationName;

	/** The portal thumbnail file name. */
	String portalThumbnailFileName;

	/** The portal name. */
	String portalName;

	/** The show home page description. */
	boolean showHomePageDescription;

	/** The organization thumbnail file name. */
	String organizationThumbnailFileName;

	/** The access. */
	PortalAccess access;

	/** The portal mode. */
	PortalMode portalMode;

	/** The url key. */
	String urlKey;

	/** The custom base url. */
	String customBaseUrl;

	/** The can search public. */
	boolean canSearchPublic = true;

	/** The can share public. */
	boolean canSharePublic = true;

	String ipCountryCode;

	HelperServices helperServices;

	/**
	 * Fields with initializers keep those defaults when their member is absent: canSearchPublic,
	 * canSharePublic and commentsEnabled stay true, and canShareBingPublic and supportsOAuth stay
	 * false.
	 */
	private String bingKey;

	private boolean canShareBingPublic = false;

	private boolean supportsOAuth = false;
	
	private boolean commentsEnabled = true;

	private LicenseInfo licenseInfo;

	private boolean isPortal;
	/**
	 * Instantiates a new portal info.
	 * 
	 * @param portal
	 *            the portal
	 */
	PortalInfo(Portal portal) {
		super();
		this.portal = portal;
	}

	/**
	 * Builds a url for portal and organization thumbnails.
	 * 
	 * @param isOrgThumbnail
	 *            if set to <code>true</code> builds a url for organization
	 *            thumbnail url, otherwise the portal thumbnail.
	 * @return the url or <code>null</code> on error or if thumbnail is not set
	 *         for portal or organization.
	 */
	private final String buildThumbnailUrl(boolean isOrgThumbnail) {
		// Returns null in three cases: when the file name is null, blank or the literal "null" in
		// any case, or when building the url throws. For a portal thumbnail "logo.png" the result
		// is the sharing url followed by "/info/logo.png". For an organization thumbnail it is the
		// sharing url followed by "/portals/self/resources/logo.png", or by "/accounts/..." when
		// isPreVersion162 is true.
		try {
			StringBuilder thumbnailUrl = new StringBuilder()
					.append(portal.findSharingUrl());
			if (isOrgThumbnail) {
				if (organizationThumbnailFileName == null
						|| organizationThumbnailFileName.trim().length() == 0
						|| organizationThumbnailFileName
								.equalsIgnoreCase("null")) {
					return null;
				}
				if (portal.isPreVersion162())
					thumbnailUrl.append("/accounts");
				else
					thumbnailUrl.append("/portals");
				thumbnailUrl.append("/self/resources/").append(
						organizationThumbnailFileName);
			} else {
				if (portalThumbnailFileName == null
						|| portalThumbnailFileName.trim().length() == 0
						|| portalThumbnailFileName.equalsIgnoreCase("null")) {
					return null;
				}
				thumbnailUrl.append("/info/").append(portalThumbnailFileName);
			}
			return thumbnailUrl.toString();
		} catch (Exception e) {
		}
		return null;
	}

	// jackson
	public static PortalInfo fromJson(JsonParser jsonParser, Portal portal)
			throws PortalException, JsonParseException, IOException {

		// Returns null when the parser is not at the start of an object. Members up to urlKey are
		// matched case-sensitively, and those from customBaseUrl onward case-insensitively.
		// Unknown members are skipped. Access falls back to PUBLIC when it is not sent, so
		// getAccess is never null after a successful parse.
		PortalInfo it = null;

		if (!GeometryJsonUtils.isStartObject(jsonParser))
			return it;
		it = new PortalInfo(portal);

		JsonToken tk;
		String tag;

		// Allow protocol's using unquoted control characters.
		jsonParser.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);

		// Allow non-numbers values.
		jsonParser.enable(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS);

		while ((tk = jsonParser.nextToken()) != JsonToken.END_OBJECT) {
			tag = jsonParser.getCurrentName(); // get the tag
			jsonParser.nextToken(); // move to the value of the member.

			if (tag.equals("allSSL")) {
				it.allSSL = jsonParser.getBooleanValue();

				// The flag is pushed into the portal's credentials so they carry the same SSL
				// requirement. This is skipped when there is no portal or no credentials.
				if (portal != null && portal.credentials != null)
					portal.credentials.setSSLRequired(it.allSSL);
			} else if (tag.equals("basemapGalleryGroupQuery")) {
				it.basemapGalleryGroupQuery = jsonParser.getText();
			} else if (tag.equals("homePageFeaturedContent")) {
				it.homepageFeaturedContentGroupQuery = jsonParser.getText();
			} else if (tag.equals("access")) {
				// Reading access needs a non-null portal, because its version decides how the
				// string is mapped.
				it.access = PortalAccess.fromString(jsonParser.getText(),
						portal.isPreVersion162());
			} else if (tag.equals("defaultBasemap")) {
				it.defaultBaseMap = BaseMap.fromJson(jsonParser);
			} else if (tag.equals("defaultExtent")) {
				it.defaultExtent = GeometryEngine.jsonToGeometry(jsonParser);
			} else if (tag.equals("description")) {
				it.organizationDescription = jsonParser.getText();
			} else if (tag.equals("featuredGroups")) {
				// Each featured group is reduced to a search query string. A group with title
				// Parks and owner admin gives title:"Parks" AND owner:"admin". A group with
				// neither value gives an empty string, which is still added. The list stays null
				// if the member never appears, and it is replaced if the member appears again.
				it.featuredGroupsQueries = new ArrayList<String>();

				tk = jsonParser.getCurrentToken();
				if (tk == JsonToken.START_ARRAY) {
					while ((tk = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
						PortalGroup pg = PortalGroup
								.fromJson(jsonParser, portal);
						StringBuilder sb = new StringBuilder(32);
						if (pg.title != null) {
							sb.append("title:\"").append(pg.title).append("\"");
						}

						if (pg.owner != null) {
							if (sb.length() != 0)
								sb.append(" AND ");

							sb.append("owner:\"").append(pg.owner).append("\"");
						}

						it.featuredGroupsQueries.add(sb.toString());
					}
				}

			} else if (tag.equals("featuredItemsGroupQuery")) {
				it.featuredItemsGroupQuery = jsonParser.getText();
			} else if (tag.equals("id")) {
				it.organizationId = jsonParser.getText();
			} else if (tag.equals("name")) {
				it.organizationName = jsonParser.getText();
			} else if (tag.equals("portalName")) {
				it.portalName = jsonParser.getText();
			} else if (tag.equals("portalThumbnail")) {
				it.portalThumbnailFileName = jsonParser.getText();
			} else if (tag.equals("showHomePageDescription")) {
				it.showHomePageDescription = jsonParser.getBooleanValue();
			} else if (tag.equals("thumbnail")) {
				it.organizationThumbnailFileName = jsonParser.getText();
			} else if (tag.equals("canSharePublic")) {
				it.canSharePublic = jsonParser.getBooleanValue();
			} else if (tag.equals("canSearchPublic")) {
				it.canSearchPublic = jsonParser.getBooleanValue();
			} else if (tag.equals("portalMode")) {
				it.portalMode = PortalMode.fromValue(jsonParser.getText());
			} else if (tag.equals("urlKey")) {
				it.urlKey = jsonParser.getText();
			} else if (tag.equalsIgnoreCase("customBaseUrl")) {
				it.customBaseUrl = jsonParser.getText();
			} else if (tag.equalsIgnoreCase("helperServices")) {
				it.helperServices = HelperServices.fromJson(jsonParser);
			} else if (tag.equalsIgnoreCase("ipCntryCode")) {
				it.ipCountryCode = jsonParser.getText();
			} else if (tag.equalsIgnoreCase("bingKey")) {
				it.bingKey = jsonParser.getText();
			} else if (tag.equalsIgnoreCase("canShareBingPublic")) {
				it.canShareBingPublic = jsonParser.getBooleanValue();
			} else if (tag.equalsIgnoreCase("supportsOAuth")) {
				it.supportsOAuth = jsonParser.getBooleanValue();
			} else if (tag.equalsIgnoreCase("commentsEnabled")) {
				it.commentsEnabled = jsonParser.getBooleanValue();

			} else if (tag.equalsIgnoreCase("subscriptionInfo")) {
				// The license info is created lazily and shared with the isPortal branch, so the
				// result does not depend on member order. If isPortal came first, this fills the
				// instance already created for it.
				if (it.licenseInfo == null) {
					it.licenseInfo = new LicenseInfo(it);
				}
				it.licenseInfo.readJsonFields(jsonParser);
			} else if (tag.equalsIgnoreCase("isPortal")) {
				it.isPortal = jsonParser.getBooleanValue();
				
				// A license info that subscriptionInfo already created is not replaced. If
				// subscriptionInfo comes later, it fills this same instance.
				if (it.licenseInfo == null && it.isPortal) {
					// For portal, implicitly create license info if it was
					// not parsed yet.
					it.licenseInfo = new LicenseInfo(it);
				}
			} else
				// need to skip the value.
				jsonParser.skipChildren();
		}

		// Default access is public.
		if (it.access == null)
			it.access = PortalAccess.PUBLIC;

		return it;
	}

	/**
	 * Can be ESRI Portal or ArcGIS Online.
	 * 
	 * @return <code>true</code> if this is ESRI Portal
	 */
	boolean isPortal() {
		return this.isPortal;
	}

	/**
	 * Fetches the organization thumbnail.
	 * 
	 * @return the bytes of the fetched thumbnail
	 */
	public byte[] fetchOrganizationThumbnail() {
		// No request is made when the name is null or exactly "null". Other empty forms are left
		// to buildThumbnailUrl.
		if (organizationThumbnailFileName != null
				&& !"null".equals(organizationThumbnailFileName)) {
			PortalFetchThumbnail thumbnailTask = new PortalFetchThumbnail(
					buildThumbnailUrl(true), portal.credentials);
			return thumbnailTask.execute();
		}
		return null;
	}

	/**
	 * Fetches the portal thumbnail.
	 * 
	 * @return the bytes of the fetched thumbnail
	 */
	public byte[] fetchPortalThumbnail() {

		// No request is made when the name is null or exactly "null". Other empty forms are left
		// to buildThumbnailUrl.
		if (portalThumbnailFileName != null
				&& !"null".equals(portalThumbnailFileName)) {
			PortalFetchThumbnail thumbnailTask = new PortalFetchThumbnail(
					buildThumbnailUrl(false), portal.credentials);
			return thumbnailTask.execute();
		}
		return null;
	}

	/**
	 * Gets the access.
	 * 
	 * @return the access
	 */
	public PortalAccess getAccess() {
		return access;
	}

	/**
	 * Gets the basemap gallery group query.
	 * 
	 * @return the basemap gallery group query
	 */
	public String getBasemapGalleryGroupQuery() {
		return basemapGalleryGroupQuery;
	}

	/**
	 * Gets the custom base url.
	 * 
	 * @return the custom base url
	 */
	public String getCustomBaseURL() {
		return customBaseUrl;
	}

	/**
	 * Gets the default base map.
	 * 
	 * @return the default base map
	 */
	public BaseMap getDefaultBaseMap() {
		return defaultBaseMap;
	}

	/**
	 * Gets the default extent.
	 * 
	 * @return the default extent
	 */
	public MapGeometry getDefaultExtent() {
		return defaultExtent;
	}

	/**
	 * Gets the featured groups queries.
	 * 
	 * @return the featured groups queries
	 */
	public List<String> getFeaturedGroupsQueries() {
		// This is null when the response had no featuredGroups member.
		return featuredGroupsQueries;
	}

	/**
	 * Gets the featured items group query.
	 * 
	 * @return the featured items group query
	 */
	public String getFeaturedItemsGroupQuery() {
		return featuredItemsGroupQuery;
	}

	/**
	 * Gets the homepage featured content group query.
	 * 
	 * @return the homepage featured content group query
	 */
	public String getHomepageFeaturedContentGroupQuery() {
		return homepageFeaturedContentGroupQuery;
	}

	/**
	 * Gets the organization description.
	 * 
	 * @return the organization description
	 */
	public String getOrganizationDescription() {
		return organizationDescription;
	}

	/**
	 * Gets the organization id.
	 * 
	 * @return the organization id
	 */
	public String getOrganizationId() {
		return organizationId;
	}

	/**
	 * Gets the organization name.
	 * 
	 * @return the organization name
	 */
	public String getOrganizationName() {
		return organizationName;
	}

	/**
	 * Gets the organization thumbnail file name.
	 * 
	 * @return the organization thumbnail file name
	 */
	public String getOrganizationThumbnailFileName() {
		return organizationThumbnailFileName;
	}

	/**
	 * Gets the portal.
	 * 
	 * @return the portal
	 */
	public Portal getPortal() {
		return portal;
	}

	/**
	 * Gets the portal mode.
	 * 
	 * @return the portal mode
	 */
	public PortalMode getPortalMode() {
		return portalMode;
	}

	/**
	 * Gets the portal name.
	 * 
	 * @return the portal name
	 */
	public String getPortalName() {
		return portalName;
	}

	/**
	 * Gets the portal thumbnail file name.
	 * 
	 * @return the portal thumbnail file name
	 */
	public String getPortalThumbnailFileName() {
		return portalThumbnailFileName;
	}

	/**
	 * Gets the url key.
	 * 
	 * @return the url key
	 */
	public String getUrlKey() {
		return urlKey;
	}

	/**
	 * Checks if is all ssl.
	 * 
	 * @return true, if is all ssl
	 */
	public boolean isAllSSL() {
		return allSSL;
	}

	/**
	 * Checks if is can search public is allowed.
	 * 
	 * @return true, if is can search public
	 */
	public boolean isCanSearchPublic() {
		return canSearchPublic;
	}

	/**
	 * Checks if is can Bing share public is allowed.
	 * 
	 * @return true, if is can Bing share public
	 */
	public boolean isCanShareBingPublic() {
		return canShareBingPublic;
	}

	/**
	 * Checks if is can share public is allowed.
	 * 
	 * @return true, if is can share public
	 */
	public boolean isCanSharePublic() {
		return canSharePublic;
	}
	
	
	public boolean isCommentsEnabled() {
		return commentsEnabled;
	}

	/**
	 * Checks if is show home page description.
	 * 
	 * @return true, if is show home page description
	 */
	public boolean isShowHomePageDescription() {
		return showHomePageDescription;
	}

	/**
	 * Checks if is supports OAuth authentication.
	 * 
	 * @return true, if is supports OAuth authentication
	 */
	public boolean isSupportsOAuth() {
		return supportsOAuth;
	}

	/**
	 * Gets the country code.
	 * 
	 * @return the country code
	 */
	public String getIpCountryCode() {
		return ipCountryCode;
	}

	/**
	 * Gets the helper services.
	 * 
	 * @return the helper services
	 */
	public HelperServices getHelperServices() {
		return helperServices;
	}

	/**
	 * Gets the bing maps key.
	 * 
	 * @return the bing maps key or <code>null</code>
	 */
	public String getBingKey() {
		return bingKey;
	}

	/**
	 * This is null unless the response carried subscriptionInfo or reported isPortal as true.
	 */
	public LicenseInfo getLicenseInfo() {
		return licenseInfo;
	}

	@Override
	public String toString() {
		return "PortalInfo [" + "portal=" + portal
				+ ", basemapGalleryGroupQuery=" + basemapGalleryGroupQuery
				+ ", homepageFeaturedContentGroupQuery="
				+ homepageFeaturedContentGroupQuery + ", defaultBaseMap="
				+ defaultBaseMap + ", defaultExtent=" + defaultExtent
				+ ", organizationDescription=" + organizationDescription
				+ ", featuredGroupsQueries=" + featuredGroupsQueries
				+ ", featuredItemsGroupQuery=" + featuredItemsGroupQuery
				+ ", organizationId=" + organizationId + ", organizationName="
				+ organizationName + ", portalThumbnailFileName="
				+ portalThumbnailFileName + ", portalName=" + portalName
				+ ", showHomePageDescription=" + showHomePageDescription
				+ ", organizationThumbnailFileName="
				+ organizationThumbnailFileName + ", access=" + access
				+ ", portalMode=" + portalMode + ", urlKey=" + urlKey
				+ ", customBaseURL=" + customBaseUrl + ", canSearchPublic="
				+ canSearchPublic + ", canSharePublic=" + canSharePublic
				+ ", ipCountryCode=" + ipCountryCode + ", helperServices="
				+ helperServices + ", bingKey= " + bingKey
				+ ", canShareBingPublic= " + canShareBingPublic
				+ ", supportsOAuth= " + supportsOAuth + ", commentsEnabled= " + commentsEnabled + "]";
	}
}
