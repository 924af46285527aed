/*
 * Fetches 256-pixel map tiles from a rotating list of tile servers and describes their tiling
 * scheme to the base tiled layer. The constructors pass URLs, zoom range and attribution to
 * configure, which checks and stores them and can queue initLayer on the service executor.
 * initLayer sets spatial reference 102100, the fixed square extent and a tile grid built from the
 * resolution and scale tables. The base layer then calls getTile, which picks the next server
 * round-robin and requests a level/col/row.png image. setKey can later rewrite every stored URL by
 * filling a {KEY} placeholder.
 */
package com.esri.android.map.osm;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.ServiceRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import java.io.IOException;
public class OpenStreetMapLayer extends TiledServiceLayer {
    private String[] tileServerURLs;
    /**
     * Round-robin position into tileServerURLs; getTile wraps it to 0 after the last server, and
     * configure resets it.
     */
    private int nextServerIndex = 0;
    private int minZoomLevel;
    private int maxZoomLevel;
    private String attributionText;

    /**
     * The four bounds form a square centred on the origin, about 20,037,508 map units in each
     * direction.
     */
    public final static double XMIN = -2.003750834278E7;
    public final static double YMIN = -2.003750834278E7;
    public final static double XMAX = 2.003750834278E7;
    public final static double YMAX = 2.003750834278E7;

    private final static int tileWidth = 256;
    private final static int tileHeight = 256;

    /**
     * Each level halves the previous resolution, e.g. 156543.03 / 2 = 78271.52; 24 entries cover
     * levels 0 to 23.
     */
    private final static double[] resolutions = {156543.0339279998,
            78271.5169639999, 39135.7584820001, 19567.8792409999, 9783.93962049996,
            4891.96981024998, 2445.98490512499, 1222.99245256249,
            611.49622628138, 305.748113140558, 152.874056570411,
            76.4370282850732, 38.2185141425366, 19.1092570712683,
            9.55462853563415, 4.77731426794937, 2.38865713397468,
            1.19432856685505, 0.597164283559817, 0.298582141647617,
            0.149291070823808, 0.074645535411904, 0.037322767705952,
            0.018661383985268
    };

    /**
     * Paired index-for-index with resolutions and halving the same way, so both tables must keep
     * the same length and order.
     */
    private final static double[] scales = {5.91657527591555E8,
            2.95828763795777E8, 1.47914381897889E8, 7.3957190948944E7,
            3.6978595474472E7, 1.8489297737236E7, 9244648.868618,
            4622324.434309, 2311162.217155, 1155581.108577, 577790.554289,
            288895.277144, 144447.638572, 72223.819286, 36111.909643,
            18055.954822, 9027.977411, 4513.988705, 2256.994353,
            1128.497176, 564.248588, 282.124294, 141.062147, 70.531074
    };

    /**
     * Default tile servers.
     */
    private static String[] defaultTileServers = {
            "http://a.tile.openstreetmap.org",
            "http://b.tile.openstreetmap.org",
            "http://c.tile.openstreetmap.org"};

    private static String defaultAttribution =
            "<a href=\"http://www.openstreetmap.org/\">Map tiles from OpenStreetMap</a>";

    /**
     * Creates an OpenStreetMapLayer using the default tile servers
     */
    public OpenStreetMapLayer() {
        // Uses the default servers, zoom range 0 to 18 and default attribution, and starts
        // initialization.
        this(true);
    }

    public OpenStreetMapLayer(boolean init) {
        this(defaultTileServers, 0, 18,
                defaultAttribution, init);
    }

    /**
     * Creates an OpenStreetMapLayer with OSM tile server URLS.
     *
     * @param baseMapURLs the array of URL Strings.
     * @param minZoom
     * @param maxZoom
     * @param defaultAttribution
     */
    public OpenStreetMapLayer(String[] baseMapURLs,
                              int minZoom, int maxZoom,
                              String defaultAttribution,
                              boolean init) {
        // The base layer is constructed first; configure then stores settings and may queue
        // initLayer.
        super(init);

        configure(baseMapURLs,
                minZoom, maxZoom, defaultAttribution, init);
    }

    private void configure(String[] baseMapUrls, int minZoom, int maxZoom,
                           String attrTxt, boolean init) {
        if (baseMapUrls == null || baseMapUrls.length < 0) {
            throw new IllegalArgumentException("Tile server URLs cannot be null or empty");
        }

        // minZoom must lie between 0 and maxZoom, and maxZoom cannot exceed the 24 table entries;
        // for example 0..18 passes, while 5..3 or 0..30 throws.
        if (minZoom < 0 || minZoom > maxZoom ||
                maxZoom > resolutions.length) {
            throw new IllegalArgumentException("minimum or maximum zoom levels are not set correctly");
        }

        // Copied into a new array, so later changes to the caller's array do not reach the layer.
        tileServerURLs = new String[baseMapUrls.length];
        System.arraycopy(baseMapUrls, 0, tileServerURLs, 0, baseMapUrls.length);

        minZoomLevel = minZoom;
        maxZoomLevel = maxZoom;
        attributionText = attrTxt;

        nextServerIndex = 0;

        // Initialization runs on the service executor, not on the caller's thread; if the executor
        // rejects the task, it is only logged and the layer stays uninitialized.
        if (init) {
            try {
                getServiceExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        initLayer();
                    }
                });
            } catch (RejectedExecutionException ex) {
                Log.e("ArcGIS", "initialization of the layer failed.", ex);
            }
        }
    }

    public String getAttributionText() {
        return attributionText;
    }

    public int getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public int getMinZoomLevel() {
        return minZoomLevel;
    }

    @Override
    protected byte[] getTile(int level, int col, int row) throws IOException {
        byte[] tileBinaryData;
        // Levels outside the configured range return an empty array without any network request.
        if ((level >= minZoomLevel) && (level <= maxZoomLevel)) {
            // With three servers and index 2, the third server is used, the index becomes 3 and
            // then wraps to 0.
            String tileServerURL = tileServerURLs[nextServerIndex++];
            nextServerIndex =
                    nextServerIndex < tileServerURLs.length ? nextServerIndex : 0;

            // URL format: level/col/row.png
            tileBinaryData = ServiceRequest.fetchBytes(tileServerURL
                            + "/" + level + "/" + col + "/"
                            + row + ".png",
                    (Map) null
            );
        } else {
            tileBinaryData = new byte[0];
        }

        return tileBinaryData;
    }

    public String[] getTileServerURLs() {
        return tileServerURLs;
    }

    @Override
    protected void initLayer() {
        // An ID of 0 means no native handle exists yet; the check repeats after create to detect a
        // failed creation.
        if (this.getID() == 0) {
            this.nativeHandle = this.create();
        }

        if (this.getID() == 0) {
            this.changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
            Log.e("ArcGIS", "name =" + this.getName());
        } else {
            try {
                // The grid gets maxZoomLevel entries from each table, so a maxZoom of 18 copies
                // the first 18 levels, indexes 0 to 17.
                double[] resol = new double[maxZoomLevel];
                System.arraycopy(resolutions, 0, resol, 0, maxZoomLevel);

                double[] scal = new double[maxZoomLevel];
                System.arraycopy(scales, 0, scal, 0, maxZoomLevel);

                this.setDefaultSpatialReference(SpatialReference.create(102100));
                this.setFullExtent(new Envelope(XMIN, YMIN, XMAX, YMAX));
                // The tile origin is the top-left corner (XMIN, YMAX), at 96 dpi with 256 by 256
                // pixel tiles.
                this.setTileInfo(new TileInfo(
                        new Point(XMIN, YMAX), scal, resol,
                        scal.length, 96, tileWidth, tileHeight));

                // The base initialization runs only after the spatial reference, extent and tile
                // info are set.
                super.initLayer();
            } catch (Exception e) {
                // Any failure while building the tile grid sets an error status and logs the layer
                // name instead of throwing.
                this.changeStatus(OnStatusChangedListener.STATUS.fromInt(-1007));
                Log.e("ArcGIS", "OSM map name =" + this.getName(), e);
            }
        }
    }

    /**
     * A null key, or a layer with no URLs, leaves the URLs unchanged.
     */
    public void setKey(String key) {
        if (key != null && tileServerURLs != null) {
            List<String> list = new ArrayList<>(tileServerURLs.length);

            for (String url : tileServerURLs) {
                // The replace will be ignore if the key is not found within the url.
                String urlWithKey = url.replaceAll("\\{KEY\\}", key);
                list.add(urlWithKey);
            }

            // A new array replaces the old one with the same length, so the round-robin index
            // stays valid.
            tileServerURLs = list.toArray(new String[list.size()]);
        }
    }
}
