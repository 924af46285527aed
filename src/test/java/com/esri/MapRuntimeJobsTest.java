/*
 * Exercises the app's map screens and the map runtime's networking, projection, popup and job code
 * under Robolectric. Screen tests log in, start a screen and poll with Screens.waitFor until the
 * map has loaded. They then check the requests the back-end server recorded, read through lastGet,
 * together with the layers, extent and graphics. The other tests run the runtime against
 * short-lived JDK HTTP or HTTPS servers whose handlers answer by path, query or method. startHttps
 * pairs with the @After method stopHttps, so each test's HTTPS server and certificate listener end
 * with that test.
 */
package com.esri;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.popup.ArcGISAttachmentsAdapter;
import com.esri.android.map.popup.ArcGISAttributesAdapter;
import com.esri.android.map.popup.ArcGISEditAttributesAdapter;
import com.esri.android.map.popup.ArcGISLayout;
import com.esri.android.map.popup.Popup;
import com.esri.android.runtime.ArcGISRuntime;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.catalog.Catalog;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.io.handler.SslSocketFactory;
import com.esri.core.internal.util.DateUtils;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.SelfSignedCertificateHandler;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Graphic;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.runtime.LicenseResult;
import com.esri.core.tasks.ags.geoprocessing.GPDouble;
import com.esri.core.tasks.ags.geoprocessing.GPLong;
import com.esri.core.tasks.ags.geoprocessing.GPMultiValue;
import com.esri.core.tasks.ags.geoprocessing.GPParameter;
import com.esri.core.tasks.ags.geoprocessing.GPString;
import com.esri.core.tasks.geodatabase.GenerateGeodatabaseParameters;
import com.esri.core.tasks.geodatabase.GeodatabaseSyncTask;
import com.esri.core.tasks.geodatabase.SyncModel;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.res.grid.activity.AddrMapActivity;

import org.apache.http.params.BasicHttpParams;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyStore;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/**
 * The app's map screens on the map runtime: the layers come from the map service descriptions that the
 * back-end stand-in serves, the map takes their spatial reference and extent, and fires its events.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRuntimeJobsTest extends WithBackendServer {

    /** The query of the last GET of the path, or null. */
    private String lastGet(String path) {
        // Each entry holds the path at index 0 and the request's JSON at 1. The scan runs from
        // newest to oldest, so a path fetched more than once returns its latest query, and entries
        // without a query key are skipped.
        synchronized (server) {
            for (int i = server.received.size() - 1; i >= 0; i--) {
                if (path.equals(server.received.get(i)[0]) && ((JSONObject) server.received.get(i)[1]).containsKey("query")) {
                    return ((JSONObject) server.received.get(i)[1]).getString("query");
                }
            }
        }
        return null;
    }

    @Test
    public void resourceMapLoadsTheServersBaseMapThenTheChosenBusinessLayer() throws Exception {
        Screens.login();
        Activity screen = Screens.start(new Intent("rms_res_arcgis"));
        final ArcGisMapView map = Screens.find(screen, "arcgis_map_view");
        // the tools dialog lists the layers of the answer; the screen's requests show their loading dialogs before it
        assertTrue(Screens.waitFor(() -> map.isLoaded() && ShadowDialog.getLatestDialog() != null
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "光交箱") != null, 8000));
        assertTrue(lastGet("arcgis/rest/services/base/MapServer").contains("f=json"));
        // The tiled base map must be the first layer and a graphics layer the last.
        Layer[] layers = map.getLayers();
        assertTrue(layers[0] instanceof ArcGISTiledMapServiceLayer);
        assertEquals(server.address() + "arcgis/rest/services/base/MapServer", layers[0].getUrl());
        assertTrue(layers[layers.length - 1] instanceof GraphicsLayer);
        // the map takes the service's spatial reference and shows the seed's EXTENT (xmin,xmax,ymin,ymax)
        assertEquals(4326, map.getSpatialReference().getID());
        Envelope shown = new Envelope();
        map.getExtent().queryEnvelope(shown);
        assertEquals(113.60, shown.getXMin(), 1e-6);
        assertEquals(113.72, shown.getXMax(), 1e-6);
        assertEquals(34.75, map.getCenter().getY(), 1e-6);

        // Registered only after the base map has loaded, so the events recorded come from the
        // layer the tap adds.
        final List<Object[]> events = new ArrayList<Object[]>();
        map.setOnStatusChangedListener(new OnStatusChangedListener() {
            @Override
            public void onStatusChanged(Object source, STATUS status) {
                events.add(new Object[]{source, status});
            }
        });
        Dialog tools = ShadowDialog.getLatestDialog();
        // tap clicks the first view in the dialog's tree that shows the layer's text; the test
        // then dismisses the dialog itself.
        assertTrue(tap(tools.getWindow().getDecorView(), "光交箱"));
        tools.dismiss();
        // Waits up to 8 s for the first status event.
        assertTrue(Screens.waitFor(() -> events.size() > 0, 8000));
        assertTrue(events.get(0)[0] instanceof ArcGISDynamicMapServiceLayer);
        assertEquals(OnStatusChangedListener.STATUS.LAYER_LOADED, events.get(0)[1]);
        // The business layer's request carries exactly f=json and nothing else.
        assertEquals("f=json", lastGet("arcgis/rest/services/res/MapServer"));
        // the service's layers 1, 3 and 4: only the chosen one (gisLayerId 3) is drawn
        StringBuilder drawn = new StringBuilder();
        // Appends the id of each visible sublayer plus a space, so a single visible layer 3 yields
        // "3 ".
        for (ArcGISLayerInfo info : ((ArcGISDynamicMapServiceLayer) events.get(0)[0]).getAllLayers()) {
            drawn.append(info.isVisible() ? info.getId() + " " : "");
        }
        assertEquals("3 ", drawn.toString());
    }

    @Test
    public void calibrationMapRefusesThePlaceholderClientIdAndStillShowsTheBaseMap() throws Exception {
        Screens.login();
        Activity screen = Screens.start(new Intent("com.talrivex.res.gismap.activity.arcgis.TJShowMyLocationActivity"));
        final ArcGisMapView map = findMap(screen);
        // the surface takes the base layer's spatial reference just before the layer reports INITIALIZED
        assertTrue(Screens.waitFor(() -> map.isLoaded() && map.getLayers()[0].isInitialized(), 8000));
        assertNotNull(lastGet("arcgis/rest/services/base/MapServer"));
        // the screen's placeholder client id: the licence check refuses it
        assertNotEquals(LicenseResult.VALID, ArcGISRuntime.setClientId("YOUR_CLIENT_ID"));
    }

    /**
     * The grid's address map: the extent and the layer address (serverIP + serviceaddressmobile) come from the
     * server, the address area is drawn, the map zooms to it once INITIALIZED, and a tap on the area closes it.
     */
    @Test
    public void addressMapDrawsTheAreaZoomsToItAndATapOnItCloses() throws Exception {
        Screens.login();
        // Starts the address map by class name, with the address id and the title as extras.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AddrMapActivity.class.getName())
                .putExtra("addrId", "700201").putExtra("title", "地址");
        final Activity screen = Screens.start(intent);
        final ArcGisMapView map = findMap(screen);
        // Waiting for a scale of 32000 (within 1), rather than for isLoaded alone, makes the
        // checks below run after the zoom to the area.
        assertTrue(Screens.waitFor(() -> map.isLoaded() && map.getScale() > 31999 && map.getScale() < 32001, 8000));
        assertEquals(server.address() + "arcgis/rest/services/res/MapServer", map.getLayers()[0].getUrl());
        assertEquals(114.31, map.getCenter().getX(), 1e-6);
        assertEquals(30.51, map.getCenter().getY(), 1e-6);
        // Exactly one graphic: the area polygon.
        int[] ids = map.getGraphicsLayer().getGraphicIDs();
        assertEquals(1, ids.length);
        Polygon area = (Polygon) map.getGraphicsLayer().getGraphic(ids[0]).getGeometry();
        // rows are latitude, longitude: the polygon's x is the longitude
        assertEquals(114.31, area.getPoint(0).getX(), 1e-9);
        assertEquals(30.51, area.getPoint(0).getY(), 1e-9);

        // A map point just east and north of the first vertex, inside the area, is converted to
        // screen pixels, so the tap lands on the polygon whatever the screen size.
        Point inside = map.toScreenPoint(new Point(114.3104, 30.5103));
        tapMap(map, (float) inside.getX(), (float) inside.getY());
        // isFinishing is true once the screen has called finish.
        assertTrue(screen.isFinishing());
    }

    /** A finger down and up at (x, y) on the map, and the double-tap wait that confirms a single tap. */
    private static void tapMap(ArcGisMapView map, float x, float y) {
        // Both events share the down time now, so they form one gesture, with the up 50 ms after
        // the down.
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper for 500 ms runs the messages due within that time, the delayed
        // single-tap one included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Searches the tree depth-first for a TextView whose text equals text; contentEquals also
     * matches styled text. The result is that view's performClick, and when that is false the
     * search goes on with later siblings. It returns false when nothing matches.
     */
    private static boolean tap(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (tap(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static ArcGisMapView findMap(Activity screen) {
        // Finds the map by type rather than by id.
        return Screens.first(screen.getWindow().getDecorView(), ArcGisMapView.class);
    }

    /** WGS84 degrees to Web Mercator metres and back, as the screens project a fix into the map. */
    @Test
    public void projectionBetweenWgs84AndWebMercator() {
        SpatialReference wgs84 = SpatialReference.create(4326);
        SpatialReference mercator = SpatialReference.create(102100);
        // Longitude 180 on the equator is half the Web Mercator world width, πR with R = 6378137
        // m, which gives 20037508.34 m.
        Point edge = GeometryEngine.project(180, 0, mercator);
        assertEquals(20037508.34, edge.getX(), 0.01);
        assertEquals(0, edge.getY(), 0.01);
        // 85.0511287798 degrees is the latitude whose projected y equals that half-width, so the
        // projected world is square.
        Point north = GeometryEngine.project(0, 85.0511287798, mercator);
        assertEquals(20037508.34, north.getY(), 1);
        Point fix = (Point) GeometryEngine.project(new Point(113.664, 34.756), wgs84, mercator);
        // Projecting back must restore the degrees to within 1e-9.
        Point back = (Point) GeometryEngine.project(fix, mercator, wgs84);
        assertEquals(113.664, back.getX(), 1e-9);
        assertEquals(34.756, back.getY(), 1e-9);
        // Projecting into the same reference must leave the coordinates unchanged, hence the
        // tolerance of 0.
        Point same = (Point) GeometryEngine.project(new Point(113.664, 34.756), wgs84, wgs84);
        assertEquals(113.664, same.getX(), 0);
    }

    /**
     * Set by startHttps and stopped after each test; it stays null when a test starts no HTTPS
     * server.
     */
    private HttpsServer https;

    /**
     * An https server on 127.0.0.1 with a self-signed certificate for localhost (made by the JDK's keytool), which
     * the app's self-signed certificate listener accepts; each exchange is answered by the handler.
     */
    private int startHttps(HttpHandler handler) throws Exception {
        // nanoTime keeps the stores of separate runs apart, and the file is removed when the JVM
        // exits.
        File store = new File(System.getProperty("java.io.tmpdir"), "esri-https-" + System.nanoTime() + ".p12");
        store.deleteOnExit();
        // Runs the keytool of the JDK that runs the test and requires exit code 0, with its output
        // going to the test's console. The certificate names localhost only, and the host check in
        // the tests relies on that.
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore",
                store.getPath(), "-storepass", "secret", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost")
                .inheritIO().start().waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Only key managers are given, so the server presents its certificate and asks none from
        // clients; default trust managers and the default random source are used.
        context.init(kmf.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, read back at the end; backlog 0 means the
        // system default.
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.createContext("/", handler);
        https.start();
        // Accepting every self-signed chain leaves the host name check as the only one that can
        // reject the server.
        SelfSignedCertificateHandler.setOnSelfSignedCertificateListener((chain, authType) -> true);
        return https.getAddress().getPort();
    }

    @After
    public void stopHttps() {
        // Cleared before stopping, so no later test accepts self-signed certificates.
        SelfSignedCertificateHandler.setOnSelfSignedCertificateListener(null);
        if (https != null) {
            // A delay of 0 stops the server at once without waiting for open exchanges.
            https.stop(0);
        }
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // Announces the exact length; the JDK server takes a length of 0 as a chunked body, which
        // close then ends.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The map runtime's https connections take only a server whose certificate names the host asked for. */
    @Test
    public void httpsConnectionRefusesACertificateForAnotherHost() throws Exception {
        int port = startHttps(exchange -> answer(exchange, "text/plain", new byte[0]));
        SslSocketFactory factory = new SslSocketFactory();
        // Asking for localhost matches the certificate, so the handshake succeeds and the socket
        // is closed at once.
        factory.connectSocket(null, "localhost", port, null, 0, new BasicHttpParams()).close();
        try {
            // Same server and certificate, but asked for by IP address, so the name check fails
            // with SSLException.
            factory.connectSocket(null, "127.0.0.1", port, null, 0, new BasicHttpParams()).close();
            fail("the certificate names localhost, not 127.0.0.1");
        } catch (SSLException expected) {
        }
    }

    /**
     * A portal catalog's sign-in asks the catalog's server for a token over https; an image request whose token the
     * server refuses gets the image of its repeat with a new token.
     */
    @Test
    public void catalogSignInAndImageRequestGetTheirTokens() throws Exception {
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        int port = startHttps(exchange -> {
            // String.valueOf turns a missing query into the text "null", so the checks below need
            // no null test.
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            asked.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            // The token endpoint gets a token valid for 60 s; any POST gets the bare text fresh; a
            // GET carrying token=fresh gets three image bytes; anything else, the stale token
            // included, gets error 498.
            if (exchange.getRequestURI().getPath().endsWith("/sharing/generateToken")) {
                answer(exchange, "text/plain", ("{\"token\":\"t1\",\"expires\":" + (System.currentTimeMillis() + 60000) + "}").getBytes());
            } else if (exchange.getRequestMethod().equals("POST")) {
                answer(exchange, "text/plain", "fresh".getBytes());
            } else if (query.contains("token=fresh")) {
                answer(exchange, "image/png", new byte[]{1, 2, 3});
            } else {
                answer(exchange, "text/plain", "{\"error\":{\"code\":498,\"message\":\"Invalid token\"}}".getBytes());
            }
        });
        // The catalog is given an http URL, but this handler runs only on the HTTPS server, so the
        // recorded first request shows the token was asked for over https.
        new Catalog(new URL("http://localhost:" + port + "/arcgis")).signIn("fieldstaff", "Field#2026");
        assertEquals("GET /arcgis/sharing/generateToken", asked.get(0));

        String export = "https://localhost:" + port + "/arcgis/rest/services/res/MapServer/export";
        UserCredentials credentials = new UserCredentials();
        credentials.setUserToken("stale", "app");
        credentials.setAuthenticationType(UserCredentials.AuthenticationType.TOKEN);
        Map<String, String> params = new HashMap<String, String>();
        params.put("f", "image");
        // The stale token draws error 498. The three bytes are served only to a query with
        // token=fresh, so getting them back shows the request was repeated with the new token.
        assertArrayEquals(new byte[]{1, 2, 3}, ServiceRequest.fetchBytesWithListener(export, params, AuthContext.create(export, credentials), null));
    }

    /**
     * A date picked past the field's maximum goes back to the maximum's date, on the picker and in what OK stores
     * (a Material theme's picker, whose reset does not call the dialog back).
     */
    @Test
    public void dateBeyondTheMaximumIsStoredAsTheMaximumsDate() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setTheme(android.R.style.Theme_Material_Light);
        Calendar day = Calendar.getInstance();
        // clear zeroes the seconds and milliseconds, so the stored values compare exactly.
        day.clear();
        day.set(2026, Calendar.JANUARY, 10, 8, 30);
        Map<String, Object> attributes = new HashMap<String, Object>();
        // The stored time of day is 08:30.
        attributes.put("checkDate", day.getTimeInMillis());
        Graphic feature = new Graphic(null, null, attributes);
        ArcGISEditAttributesAdapter adapter = new ArcGISEditAttributesAdapter(activity,
                new Popup(activity, new PopupInfo(feature), feature, null));
        ArcGISAttributesAdapter.AttributeInfo info = new ArcGISAttributesAdapter.AttributeInfo(adapter) { };
        info.fieldInfo = new PopupInfo(feature).getFieldInfo("checkDate");
        // The same calendar, moved later in the month and to 23:59, becomes the maximum;
        // Long.MIN_VALUE sets no minimum.
        day.set(2026, Calendar.JANUARY, 31, 23, 59);
        ArcGISEditAttributesAdapter.DateButtonOnClickListener button =
                new ArcGISEditAttributesAdapter.DateButtonOnClickListener(adapter, info, Long.MIN_VALUE, day.getTimeInMillis());
        // The click opens the dialog kept in dateTimeDialog.
        button.onClick(new Button(activity));
        View dialog = button.dateTimeDialog.getWindow().getDecorView();
        // The date is set straight on the picker, past the maximum, before OK is tapped.
        Screens.first(dialog, DatePicker.class).updateDate(2027, Calendar.MARCH, 5);
        assertTrue(Screens.tap(dialog, activity.getString(android.R.string.ok)));
        // Expected: the maximum's date with the original 08:30 time, not the maximum's 23:59.
        day.set(2026, Calendar.JANUARY, 31, 8, 30);
        assertEquals(day.getTimeInMillis(), adapter.getAttributeValue("checkDate"));
    }

    /** A geoprocessing double answered as a whole number is read; a multi-value sends its numbers as numbers. */
    @Test
    public void geoprocessingValuesAsTheServerWritesThem() throws Exception {
        GPParameter d = GPParameter.createFromJson(GeometryJsonUtils.createParser(
                "{\"paramName\":\"d\",\"dataType\":\"GPDouble\",\"value\":5}"));
        // The value 5 arrives as a JSON integer but reads as the double 5.0.
        assertEquals(5.0, ((GPDouble) d).getValue(), 0);
        GPMultiValue<GPLong> longs = new GPMultiValue<GPLong>("n");
        GPLong one = new GPLong();
        one.setValue(1);
        longs.addValue(one);
        // Longs are written as bare numbers and strings in quotes.
        assertEquals("[1]", longs.generateValueParams());
        GPMultiValue<GPString> texts = new GPMultiValue<GPString>("s");
        GPString a = new GPString();
        a.setValue("a");
        texts.addValue(a);
        assertEquals("[\"a\"]", texts.generateValueParams());
    }

    /** The ISO text the map runtime writes for a date reads back as the same time. */
    @Test
    public void isoDateTextReadsBackAsItsTime() {
        // 1700000000000 ms, written as ISO text and parsed back, must give the same count.
        assertEquals(1700000000000L, DateUtils.toMillis(DateUtils.formatMillis(1700000000000L)));
    }

    /** A generate job whose polling ends Failed with no server error reports the failure to its callback. */
    @Test
    public void generateGeodatabaseFailedWithoutServerErrorReachesTheCallback() throws Exception {
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // createReplica answers with a status URL; every other path answers status Failed with no
        // error object.
        http.createContext("/", exchange -> answer(exchange, "text/plain", (exchange.getRequestURI().getPath().endsWith("/createReplica")
                ? "{\"statusUrl\":\"http://127.0.0.1/jobs/j1\"}" : "{\"status\":\"Failed\"}").getBytes()));
        http.start();
        final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
        try {
            File gdb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "res.geodatabase");
            // get() blocks until the job's future is done, and the finally block stops the server
            // even if it throws.
            new GeodatabaseSyncTask("http://127.0.0.1:" + http.getAddress().getPort() + "/arcgis/rest/services/res/FeatureServer", null)
                    .generateGeodatabase(new GenerateGeodatabaseParameters(new int[]{0}, new Envelope(113.6, 34.7, 113.7, 34.8),
                            SpatialReference.create(4326), false, SyncModel.GEODATABASE), gdb.getPath(), false, null,
                            new CallbackListener<String>() {
                                public void onCallback(String path) {
                                }

                                public void onError(Throwable e) {
                                    errors.add(e);
                                }
                            }).get();
        } finally {
            http.stop(0);
        }
        // onError was called exactly once.
        assertEquals(1, errors.size());
    }

    /** A polled geoprocessing job whose status the server no longer answers ends with that failure. */
    @Test
    public void geoprocessingJobWhoseStatusFailsEndsWithTheFailure() throws Exception {
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/submitJob")) {
                // Submission succeeds; every later request gets 503 with no body (length -1).
                answer(exchange, "text/plain", "{\"jobId\":\"j1\",\"jobStatus\":\"esriJobSubmitted\"}".getBytes());
            } else {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            }
        });
        http.start();
        try {
            // The poll task and its parameters are built by name through reflection, and
            // setAccessible lets the test use their constructors and execute.
            Class<?> parameters = Class.forName("com.esri.core.tasks.ags.geoprocessing.GPTaskParameters");
            java.lang.reflect.Constructor<?> polled = Class.forName("com.esri.core.tasks.ags.geoprocessing.GPSubmitJobAndPollTask")
                    .getConstructor(parameters, String.class, UserCredentials.class);
            java.lang.reflect.Constructor<?> inputs = parameters.getConstructor(List.class);
            polled.setAccessible(true);
            inputs.setAccessible(true);
            final Object task = polled.newInstance(inputs.newInstance(new ArrayList<GPParameter>()),
                    "http://127.0.0.1:" + http.getAddress().getPort() + "/arcgis/rest/services/res/GPServer/Buffer", null);
            final java.lang.reflect.Method execute = task.getClass().getMethod("execute");
            execute.setAccessible(true);
            // execute runs on its own thread so the wait can be bounded at 20 s; a timeout throws
            // and fails the test.
            FutureTask<Object> run = new FutureTask<Object>(() -> execute.invoke(task));
            new Thread(run).start();
            try {
                run.get(20, TimeUnit.SECONDS);
                // A normal return fails the test; the failure of execute arrives wrapped in
                // ExecutionException, which passes.
                fail("the job's status was never read");
            } catch (ExecutionException expected) {
            }
        } finally {
            http.stop(0);
        }
    }

    /** A feature's type changed to one whose template overwrites nothing (so no question is asked) can be changed back. */
    @Test
    public void featureTypeChangedWithoutOverwritesCanBeChangedBack() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The LinkedHashMap keeps kind as the first attribute, the one row 0 of the adapter edits.
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        attributes.put("kind", 1);
        Graphic feature = new Graphic(null, null, attributes);
        ArcGISPopupInfo info = new ArcGISPopupInfo(new PopupInfo(feature));
        info.getFieldInfo("kind").setEditable(true);
        // Two types keyed by kind, each with a template that sets only kind itself, so switching
        // types overwrites no other field.
        info.setLayer(LayerServiceInfo.fromJson(GeometryJsonUtils.createParser("{\"typeIdField\":\"kind\",\"fields\":[{\"name\":\"kind\","
                + "\"type\":\"esriFieldTypeInteger\",\"editable\":true,\"nullable\":false}],\"types\":["
                + "{\"id\":1,\"name\":\"电杆\",\"domains\":{},\"templates\":[{\"name\":\"电杆\",\"prototype\":{\"attributes\":{\"kind\":1}}}]},"
                + "{\"id\":2,\"name\":\"人井\",\"domains\":{},\"templates\":[{\"name\":\"人井\",\"prototype\":{\"attributes\":{\"kind\":2}}}]}]}")));
        ArcGISEditAttributesAdapter adapter = new ArcGISEditAttributesAdapter(activity,
                new Popup(activity, info, feature, new ArcGISLayout(activity)));
        Spinner kind = (Spinner) adapter.getView(0, null, null).findViewById(2);
        // Calls the listener directly with positions 0, 1, 0: select the first type, switch to the
        // second, then switch back.
        for (int position : new int[]{0, 1, 0}) {
            kind.getOnItemSelectedListener().onItemSelected(kind, null, position, position);
        }
        // The value comes back as the text "1", the first type's id.
        assertEquals("1", adapter.getAttributeValue("kind"));
    }

    /** A tap on an image attachment that is not on the device yet downloads it and opens it. */
    @Test
    public void imageAttachmentNotOnTheDeviceIsFetchedByATap() throws Exception {
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The /attachments path lists one 3-byte JPEG with id 5; any other path, the download
        // included, returns three bytes.
        http.createContext("/", exchange -> answer(exchange, "text/plain", exchange.getRequestURI().getPath().endsWith("/attachments")
                ? "{\"attachmentInfos\":[{\"id\":5,\"contentType\":\"image/jpeg\",\"size\":3,\"name\":\"pole.jpg\"}]}".getBytes()
                : new byte[]{1, 2, 3}));
        http.start();
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            Map<String, Object> attributes = new LinkedHashMap<String, Object>();
            // OBJECTID 7 is the feature id that appears in the attachment's file name below.
            attributes.put("OBJECTID", 7);
            Graphic feature = new Graphic(null, null, attributes);
            LayerServiceInfo layer = LayerServiceInfo.fromJson(GeometryJsonUtils.createParser(
                    "{\"name\":\"poles\",\"hasAttachments\":true,\"fields\":[{\"name\":\"OBJECTID\",\"type\":\"esriFieldTypeOID\"}]}"));
            layer.setURL("http://127.0.0.1:" + http.getAddress().getPort() + "/arcgis/rest/services/res/FeatureServer/0");
            ArcGISPopupInfo info = new ArcGISPopupInfo(new PopupInfo(feature));
            info.setLayer(layer);
            File folder = new File(activity.getCacheDir(), "attachments");
            ArcGISAttachmentsAdapter adapter = new ArcGISAttachmentsAdapter(activity, new Popup(activity, info, feature, null), folder);
            // The list loads in the background, so main-looper messages run every 50 ms for up to
            // 10 s until a row appears.
            for (long end = System.currentTimeMillis() + 10000; adapter.getCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            ((ViewGroup) adapter.getView(0, null, null)).getChildAt(0).performClick();
            // The same wait, until the tap has queued an activity start; peek leaves it queued for
            // the check below.
            for (long end = System.currentTimeMillis() + 10000; shadowOf(activity).peekNextStartedActivity() == null
                    && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The file name joins the layer name, feature id, attachment id and attachment name
            // with underscores, inside the given folder.
            File image = new File(folder, "poles_7_5_pole.jpg");
            // The opened intent points at the file on the device, and the file's length matches
            // the three bytes served.
            assertEquals(android.net.Uri.fromFile(image), shadowOf(activity).getNextStartedActivity().getData());
            assertEquals(3, image.length());
        } finally {
            http.stop(0);
        }
    }
}
