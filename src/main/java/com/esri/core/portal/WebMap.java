package com.esri.core.portal;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.Bookmark;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.WebMapQuery;

import java.io.EOFException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.RejectedExecutionException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Represents an existing web map item in an ArcGIS portal.
 */
public class WebMap {

    BaseMap baseMap;
    List<WebMapLayer> operationalLayers;
    List<Bookmark> bookmarks;
    List<WebMapSubLayer> subLayers;
    List<WebMapQuery> predefinedQueries;
    String version;
    String applicationProperties;
    WebMapOptions mapOptions;
    PortalItem info;

    /**
     * When true, parseJson accepts an item whose type is not WEBMAP. Only the two-argument portal
     * constructor sets it, so every other path requires a web map item.
     */
    private boolean allowAnyItemType;

    WebMap()
    {
    }

    protected WebMap(PortalItem portalItem) throws PortalException, IOException, Exception {
        this(portalItem, false);
    }

    /**
     * Fetches the item's data and parses it. The parser is closed in the finally block even when
     * parsing or the type check throws.
     */
    protected WebMap(PortalItem portalItem, boolean allowAnyItemType) throws PortalException, IOException, Exception {
        JsonParser jsonParser = null;
        info = portalItem;
        try {
            jsonParser = com.esri.core.internal.util.GeometryJsonUtils.createParser(portalItem.fetchData());
            // go down into the token.
            jsonParser.nextToken();
            // Must be set before parseJson, because the type check at the end of parseJson reads
            // it.
            this.allowAnyItemType = allowAnyItemType;
            parseJson(jsonParser);

        } finally {
            if (jsonParser != null)
                jsonParser.close();
        }
    }

    /**
     * The caller keeps ownership of the parser, so it is not closed here. The portal item must be
     * non-null because parseJson reads its type. Since allowAnyItemType stays false, the item must
     * be of type WEBMAP.
     */
    protected WebMap(JsonParser jsonParser, PortalItem portalItem) throws PortalException, EOFException, JsonParseException, JsonMappingException, IOException {
        info = portalItem;
        parseJson(jsonParser);
    }

    /**
     * Takes the item id from an "id", "webmap" or "services" query parameter, or from the path
     * after "content/items/". The portal URL is everything before the last "/home" or "/sharing".
     * For example, "x/home/item.html?id=abc" gives item "abc" on portal "x". If no form matches
     * and the URL lacks "/home", the substring call throws StringIndexOutOfBoundsException.
     */
    static PortalItem getItemFromUrl(String webMapUrl, UserCredentials credentials) throws IOException, Exception {
        int start = -1;
        String itemID = null;
        String locationSplit = "/home";
        if (webMapUrl.contains("?id=")) {
            String idKey = "id=";
            itemID = getUrlParameter(webMapUrl, idKey);

        } else if (webMapUrl.contains("?webmap=")) {
            String idKey = "webmap=";
            itemID = getUrlParameter(webMapUrl, idKey);

        } else if (webMapUrl.contains("?services=")) {
            String idKey = "services=";
            itemID = getUrlParameter(webMapUrl, idKey);

        } else if (webMapUrl.contains("/sharing/content/items/")) {
            locationSplit = "/sharing";
            String searchKey = "/sharing/content/items/";
            start = webMapUrl.indexOf(searchKey);
            itemID = webMapUrl.substring(start + searchKey.length());
            // The path form may carry a query string, so the id is cut at the first "?". For
            // example, "abc?f=json" becomes "abc".
            if (itemID != null && itemID.contains("?"))
                itemID = itemID.substring(0, itemID.indexOf("?"));

        } else if (webMapUrl.contains("/sharing/rest/content/items/")) {
            locationSplit = "/sharing";
            String searchKey = "/sharing/rest/content/items/";
            start = webMapUrl.indexOf(searchKey);
            itemID = webMapUrl.substring(start + searchKey.length());
            if (itemID != null && itemID.contains("?"))
                itemID = itemID.substring(0, itemID.indexOf("?"));
        }

        // lastIndexOf keeps any earlier "/home" or "/sharing" segment as part of the portal path.
        String portalUrl = webMapUrl.substring(0, webMapUrl.lastIndexOf(locationSplit));

        return PortalItem.fetchItem(new Portal(portalUrl, credentials), itemID);
    }

    private WebMapOptions getMapOptions() {
        return mapOptions;
    }

    /**
     * Returns null unless the URL contains exactly one "?". An encoded "%26" is turned into "&"
     * first so encoded separators split too. When there are several parameters, a token matches if
     * it contains the key anywhere, and the last match wins. For example, "a?x=1&id=abc" with
     * "id=" gives "abc". With a single parameter, everything after its first "=" is returned.
     */
    static String getUrlParameter(String webMapUrl, String paremater) {
        String finalValue = null;
        StringTokenizer st = new StringTokenizer(webMapUrl, "?");
        if (st.countTokens() == 2) {
            st.nextToken();
            finalValue = st.nextToken();
            if (finalValue.contains("%26"))
                finalValue = finalValue.replace("%26", "&");

            if (finalValue.contains("&")) {
                StringTokenizer st2 = new StringTokenizer(finalValue, "&");
                finalValue = null;
                while (st2.hasMoreTokens()) {
                    String idToken = st2.nextToken();
                    if (idToken.contains(paremater)) {
                        // Only the first "=" separates key from value, so "token=ab=" yields
                        // "ab=".
                        idToken = idToken.substring(idToken.indexOf("=") + 1, idToken.length());
                        finalValue = idToken;
                    }
                }

            } else {
                finalValue = finalValue.substring(finalValue.indexOf("=") + 1, finalValue.length());
            }
        }
        return finalValue;
    }

    /**
     * Decodes encoded "=" and "?" so the contains checks and getUrlParameter can find "key=" and
     * the query start. For each character, the upper-case escape is replaced when present;
     * otherwise the lower-case one is.
     */
    static String normalizeUrl(URL url) {
        String normalized = url.toString();
        if (normalized.contains("%3D"))
            normalized = normalized.replace("%3D", "=");
        else if (normalized.contains("%3d"))
            normalized = normalized.replace("%3d", "=");

        if (normalized.contains("%3F"))
            normalized = normalized.replace("%3F", "?");
        else if (normalized.contains("%3f"))
            normalized = normalized.replace("%3f", "?");
        return normalized;
    }

    /**
     * Reads the fields of the top-level object until its END_OBJECT. A recognised key replaces the
     * field it fills, so a repeated list key keeps only the last list.
     */
    private void parseJson(JsonParser jsonParser) throws PortalException, EOFException, JsonParseException, JsonMappingException, IOException {
        if (jsonParser != null) {
            jsonParser.enable(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER);

            // this is the object containing the map.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                jsonParser.nextToken(); // move to value or start structures
                // A blank field name ends reading of the object early. The referenced-item lookup
                // and the type check below still run.
                if (name == null || name.trim().length() == 0) {
                    break;
                }
                if ("applicationProperties".equals(name)) {
                    applicationProperties = new org.codehaus.jackson.map.ObjectMapper().readTree(jsonParser).toString();
                } else if ("operationalLayers".equals(name)) {
                    operationalLayers = new ArrayList<WebMapLayer>();
                    // A value that is not an array leaves an empty, non-null list.
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            operationalLayers.add(WebMapLayer.fromJson(jsonParser));
                        }
                    }
                } else if ("layers".equals(name)) {
                    this.subLayers = new ArrayList<WebMapSubLayer>();
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            this.subLayers.add(WebMapSubLayer.fromJson(jsonParser));
                        }
                    }

                } else if ("baseMap".equals(name)) {
                    baseMap = BaseMap.fromJson(jsonParser);

                } else if ("version".equals(name)) {
                    this.version = jsonParser.getText();

                } else if ("tasks".equals(name)) {
                    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                        String fieldName = null;
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            fieldName = jsonParser.getCurrentName();
                            if ("queryTasks".equals(fieldName)) {
                                // Only "queryTasks" inside "tasks" is read into predefinedQueries.
                                this.predefinedQueries = new ArrayList<WebMapQuery>();
                                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                                        this.predefinedQueries.add(WebMapQuery.fromJson(jsonParser));
                                    }
                                }
                            } else {
                                jsonParser.skipChildren();
                            }
                        }
                    }

                } else if ("bookmarks".equals(name)) {
                    this.bookmarks = new ArrayList<Bookmark>();
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            this.bookmarks.add(Bookmark.fromJson(jsonParser));
                        }
                    }

                } else if ("mapOptions".equals(name)) {
                    // Options are created even for an empty object. Numeric options absent from
                    // the JSON stay 0.0.
                    mapOptions = new WebMapOptions(this);
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String optionName = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("time".equals(optionName)) {
                            List<Double> times = new ArrayList<Double>();
                            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                                    times.add(jsonParser.getDoubleValue());
                                }
                            }
                            // A "time" value that is not an array gives a zero-length array.
                            mapOptions.times = new double[times.size()];
                            for (int i = 0; i < times.size(); i++) {
                                mapOptions.times[i] = times.get(i);
                            }
                        } else if ("utcOffset".equals(optionName)) {
                            mapOptions.utcOffset = jsonParser.getDoubleValue();
                        } else if ("minScale".equals(optionName)) {
                            mapOptions.minScale = jsonParser.getDoubleValue();
                        } else if ("maxScale".equals(optionName)) {
                            mapOptions.maxScale = jsonParser.getDoubleValue();
                        } else {
                            jsonParser.skipChildren();
                        }
                    }
                } else {
                    jsonParser.skipChildren();
                }
            }

            // special handling for layers that refer to a gis service item: load that item to get its sub layers
            HashMap<String, WebMap> gisServiceUrlHandlingMap = new HashMap<String, WebMap>();
            // Maps without a portal, such as those built from a parser or a base map, skip this
            // lookup.
            if (operationalLayers != null && info != null && info.portal != null) {
                for (WebMapLayer layer : operationalLayers) {
                    // if we have sublayers attached or a layer popup we are ok else we might need to check if the
                    // user created it via gis service.
                    if ((subLayers != null && !subLayers.isEmpty()) || layer.webMapPopupInfo != null || (layer.layers != null && !layer.layers.isEmpty()) || ( (layer == null || layer.itemId == null || layer.getType() == WebMapLayer.Type.KML || layer.itemId.trim().length() <= 0 || gisServiceUrlHandlingMap.containsKey(layer.itemId)))) {
                        continue;
                    }

                    WebMap gisHandledWebMap = null;
                    // A referenced item that fails to load is printed and passed over, so the
                    // whole map still loads. That layer keeps its own settings.
                    try {
                        gisHandledWebMap = WebMap.newInstance(layer.itemId, info.portal, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (gisHandledWebMap != null) {
                        gisServiceUrlHandlingMap.put(layer.itemId, gisHandledWebMap);
                    }
                }

                // Second pass: applies the loaded sub-layer data to every layer whose item was
                // loaded.
                if (!gisServiceUrlHandlingMap.isEmpty()) {
                    for (WebMapLayer layer : operationalLayers) {
                        if (layer.itemId == null || layer.itemId.trim().length() <= 0)
                            continue;

                        WebMap gisMapHandling = gisServiceUrlHandlingMap.get(layer.itemId);
                        if (gisMapHandling == null)
                            continue;

                        String url = layer.getUrl();
                        // check if sub layer was created and if we can still use the sublayer handling
                        if (gisMapHandling.subLayers == null || url == null)
                            continue;

                        // A map service URL without a numeric layer index takes all sub layers.
                        // For example, ".../MapServer" matches here, while ".../MapServer/3" goes
                        // to the else branch.
                        if (url.contains("/MapServer") && !url.matches(".+/MapServer/\\d+.*")) {
                            // map service url without a layer index: take over all sub layers
                            layer.layers = gisMapHandling.subLayers;
                            if (layer.layers != null && layer.layers.size() > 0 && layer.webMapPopupInfo == null) {
                                layer.invisibleLegendLayers = new ArrayList<Integer>();
                                for (WebMapSubLayer newlayer : layer.layers) {
                                    // Sub layers with an id below 0 are ignored.
                                    if (newlayer.getLayerId() > -1) {
                                        if (newlayer.getWebMapPopupInfo() != null) {
                                            if (newlayer.getLayerURL() != null && newlayer.getLayerURL().trim().length() > 0) {
                                                newlayer.getWebMapPopupInfo().setLayerUrl(newlayer.getLayerURL());
                                            } else {
                                                // Without its own URL, the popup points at the
                                                // service URL plus the id. For example,
                                                // ".../MapServer" and id 2 give ".../MapServer/2".
                                                newlayer.getWebMapPopupInfo().setLayerUrl(layer.getUrl() + "/" + newlayer.getLayerId());
                                            }
                                        }

                                        // The parent layer's legend setting is inherited only when
                                        // the sub layer did not set its own.
                                        if (!newlayer.hasShowLegendSet()) {
                                            newlayer.showLegend = layer.isShowLegend();
                                        }

                                        // Collects the ids of sub layers whose legend is hidden.
                                        // The list is only built when the parent layer has no
                                        // popup.
                                        if (newlayer.layerId != -1 && !newlayer.isShowLegend()) {
                                            layer.invisibleLegendLayers.add(newlayer.getLayerId());
                                        }
                                    }
                                }
                            }
                        } else {
                            // A URL with a layer index borrows from the sub layer whose id ends
                            // the URL. The leading "/" keeps id 2 from matching
                            // ".../MapServer/12". Only a definition or popup the layer lacks is
                            // filled, and the search stops at the first match.
                            for (WebMapSubLayer wbs : gisMapHandling.subLayers) {
                                if (wbs == null || wbs.layerId <= -1)
                                    continue;

                                if (url.endsWith("/" + wbs.layerId)) {
                                    if (wbs.layerDefinition != null && layer.layerDefinitionOverride == null)
                                        layer.layerDefinitionOverride = wbs.layerDefinition;
                                    if (wbs.popupInfo != null && layer.webMapPopupInfo == null) {
                                        layer.webMapPopupInfo = wbs.popupInfo;
                                        if (wbs.getLayerURL() != null && wbs.getLayerURL().trim().length() > 0) {
                                            // Sets the layer URL on the popup object now shared
                                            // with the layer.
                                            wbs.getWebMapPopupInfo().setLayerUrl(wbs.getLayerURL());
                                        } else {
                                            wbs.getWebMapPopupInfo().setLayerUrl(layer.getUrl() + "/" + wbs.getLayerId());
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // This check runs last, so a non-web-map item is rejected only after its data is
            // parsed and its referenced items are loaded.
            if (info.getType() != PortalItemType.WEBMAP && !allowAnyItemType) {
                throw new InvalidPortalItemIdException("Given portal item is not a web map");
            }
        }
    }

    /**
     * Creates a new instance of this class, not associated with a portal item, from the given base map image, reference
     * spatial reference, and initial extent.
     *
     * @param baseMapImage base map image information.
     * @param initExtent the initial extent.
     * @param initExtentSpatialReference the initial extent spatial reference.
     * @return a new instance of the this class.
     */
    public static WebMap newInstance(BaseMap baseMapImage, Envelope initExtent, SpatialReference initExtentSpatialReference) {
        // Returns null when no base map is given. The result has no portal, so getCredentials
        // returns null for it.
        WebMap webmap;

        if (baseMapImage == null)
            webmap = null;
        else {
            webmap = new WebMap();
            webmap.baseMap = baseMapImage;

            // project the initial extent if needed.

            Envelope initExtentWGS84;
            // A null or empty extent is stored as is. A null spatial reference or WKID 4326 is
            // taken as already WGS84; any other reference is projected to 4326.
            if (initExtent == null || initExtent.isEmpty()) {
                initExtentWGS84 = initExtent;
            } else if (initExtentSpatialReference == null || initExtentSpatialReference.getID() == 4326) {
                initExtentWGS84 = initExtent;
            } else {
                initExtentWGS84 = (Envelope) GeometryEngine.project(initExtent, initExtentSpatialReference,
                        SpatialReference.create(4326));
            }

            // A placeholder item with no portal holds the initial extent, since getInitExtent
            // reads the extent from info.
            PortalItem item = new PortalItem(null);
            item.extent = initExtentWGS84;
            webmap.info = item;
        }

        return webmap;
    }

    /**
     * Creates an instance of this class from an item contained in an ArcGIS portal.
     *
     * @param portalItem the web map portal item.
     * @return a new instance of this class with its info field probably non-null.
     * @throws PortalException
     * @throws IOException
     */
    public static WebMap newInstance(PortalItem portalItem) throws PortalException, IOException, Exception {
        return portalItem == null ? null : new WebMap(portalItem);
    }

    /**
     * Creates an instance of this class from an item identified by the specified ID in an ArcGIS portal.
     *
     * @param portalItemID identifies the web map portal item.
     * @param portal a portal connection with which to access items from the portal.
     * @return a new instance of this class with its info field probably non-null.
     * @throws PortalException
     * @throws IOException
     */
    public static WebMap newInstance(String portalItemID, Portal portal) throws PortalException, IOException, Exception {
        return WebMap.newInstance(PortalItem.fetchItem(portal, portalItemID));
    }

    /**
     * Used for items referenced by layers, which may be service items rather than web maps.
     */
    protected static WebMap newInstance(String portalItemID, Portal portal, boolean allowAnyItemType) throws PortalException, IOException, Exception {
        PortalItem portalItem = PortalItem.fetchItem(portal, portalItemID);
        return portalItem == null ? null : new WebMap(portalItem, allowAnyItemType);
    }

    /**
     * Creates an instance of this class from the parser and potentially the initial extent and the reference spatial
     * reference.
     *
     * @param jsonParser gives the details of the web map.
     * @param initExtent the initial extent.
     * @param initExtentSpatialReference the initial extent spatial reference.
     * @return a new instance of this class.
     * @throws PortalException
     * @throws EOFException
     * @throws JsonParseException
     * @throws JsonMappingException
     */
    public static WebMap newInstance(JsonParser jsonParser, Envelope initExtent, SpatialReference initExtentSpatialReference) throws PortalException, EOFException, JsonParseException, JsonMappingException, IOException {

        WebMap webMap = null;

        if (jsonParser != null) {
            // The type is set to WEBMAP so the type check at the end of parseJson passes. The
            // portal stays null, so referenced items are not loaded.
            PortalItem item = new PortalItem(null);
            item.type = PortalItemType.WEBMAP;

            // project the initial extent if needed.
            Envelope initExtentWGS84;
            if (initExtent == null) {
                initExtentWGS84 = initExtent;
            } else if (initExtentSpatialReference == null || initExtentSpatialReference.getID() == 4326) {
                initExtentWGS84 = initExtent;
            } else {
                initExtentWGS84 = (Envelope) GeometryEngine.project(initExtent, initExtentSpatialReference,
                        SpatialReference.create(4326));
            }

            item.extent = initExtentWGS84;

            // The caller's parser is read from its current position and is not closed here.
            webMap = new WebMap(jsonParser, item);
        }

        return webMap;
    }

    /**
     * Asynchronously creates an instance of this class from an item contained in an ArcGIS portal.
     *
     * @param portalItemID identifies the web map portal item.
     * @param portal a portal connection with which to access items from the portal.
     * @param listener will receive the object when the instance has been created.
     */
    public static void newInstance(final String portalItemID, final Portal portal,
            final CallbackListener<WebMap> listener) {

        // Runs on the auxiliary pool. The listener receives null when the item is not found, and
        // any Throwable goes to onError. If the pool rejects the task, neither callback is
        // invoked.
        try {
            TaskExecutors.auxPool.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        PortalItem item = PortalItem.fetchItem(portal, portalItemID);

                        if (listener != null)
                            listener.onCallback(item == null ? null : new WebMap(item));

                    } catch (Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // ignore.
        }
    }

    /**
     * Asynchronously creates an instance of this class given its URL in an ArcGIS portal, using credentials to access
     * the portal.
     *
     * @param url is the URL of the web map portal item.
     * @param credentials gives access to the portal to which the item belongs.
     * @param listener will receive the object when the instance has been created.
     */
    public static void newInstance(final URL url, final UserCredentials credentials,
            final CallbackListener<WebMap> listener) {

        try {
            TaskExecutors.auxPool.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        String normalized = normalizeUrl(url);

                        // A token in the URL is applied to the given credentials, which must then
                        // be non-null. The referrer is null when the URL has none.
                        String token = normalized.contains("token=") ? getUrlParameter(normalized, "token=") : null;
                        if (token != null) {
                            String referrer = getUrlParameter(normalized, "referer=");
                            credentials.setUserToken(token, referrer);
                        }

                        // The normalized URL is passed so that encoded "=" and "?" are already
                        // decoded for id extraction.
                        PortalItem item = WebMap.getItemFromUrl(normalized, credentials);

                        if (listener != null)
                            listener.onCallback(item != null ? new WebMap(item) : null);

                    } catch (Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // ignore.
        }
    }

    /**
     * Asynchronously creates an instance of this class given its URL, using a user name and password credentials to
     * access the portal.
     *
     * @param url is the URL of the web map portal item.
     * @param userName use to access the portal to which the item belongs; may be null for token-based URL.
     * @param password to be use with user name; may be null for token-based URL
     * @param listener will receive the object when the instance has been created.
     */
    public static void newInstance(final URL url, final String userName, final String password,
            final CallbackListener<WebMap> listener) {

        try {
            TaskExecutors.auxPool.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        String normalized = normalizeUrl(url);
                        String token = normalized.contains("token=") ? getUrlParameter(normalized, "token=") : null;
                        final UserCredentials cred;
                        // A token in the URL takes priority over the user name and password. A
                        // null or empty user name or password means no credentials are sent.
                        if (token != null) {
                            cred = new UserCredentials();
                            cred.setUserToken(token, getUrlParameter(normalized, "referer="));
                        } else if (userName == null || userName.equals("") || password == null
                                || password.equals("")) {
                            cred = null;
                        } else {
                            cred = new UserCredentials();
                            cred.setUserAccount(userName, password);
                        }

                        PortalItem item = WebMap.getItemFromUrl(normalized, cred);

                        if (listener != null)
                            listener.onCallback(item != null ? new WebMap(item) : null);

                    } catch (Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // ignore.
        }
    }

    /**
     * Use this method to get applicationProperties as config parameters in JSON.
     *
     * @return the applicationProperties of this web map portal item as a JSON string.
     */
    public String getApplicationPropertiesJson() {
        return applicationProperties;
    }

    /**
     * Use this method to get base map configuration.
     *
     * @return the base map configuration of this web map portal item.
     */
    public BaseMap getBaseMap() {
        return baseMap;
    }

    /**
     * Use this method to get bookmarks.
     *
     * @return a list of bookmarks to navigate to preconfigured locations in the map.
     */
    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }

    /**
     * Use this method to get user credentials.
     *
     * @return the user credentials that access to the portal to which this web map portal item belongs.
     */
    public UserCredentials getCredentials() {
        // Returns null for maps without a portal item or portal.
        return info == null || info.portal == null ? null : info.portal.getCredentials();
    }

    /**
     * Use this method to get the item info in ArcGIS Portal.
     *
     * @return the portal item info for this web map portal item.
     */
    public PortalItem getInfo() {
        return info;
    }

    /**
     * Use this method to get the initial extent.
     *
     * @return the initial extent of this web map portal item.
     */
    public Envelope getInitExtent() {
        return info == null ? null : info.getExtent();
    }

    /**
     * Use this method to get the operational layers in a map.
     *
     * @return a list of map layers included in this map.
     */
    public List<WebMapLayer> getOperationalLayers() {
        return operationalLayers;
    }

    /**
     * Use this method to get predefined queries.
     *
     * @return the predefined queries in the web map portal item.
     */
    public List<WebMapQuery> getPredefinedQueries() {
        return this.predefinedQueries;
    }

    /**
     * Use this method to get the version of the JSON schema.
     *
     * @return version of the web map schema in which this web map portal item was created.
     */
    public String getVersion() {
        return this.version;
    }

}
