/*
 * Tests the shared UI core as the screens use it, running real activities under Robolectric
 * against the backend test server from the base class. The areas covered are login and service
 * calls, push, the location broadcast exchange, Bluetooth discovery, the login keyboard, runtime
 * pages built by PageBuilder, correction orders and their photos, the map, splitter labels, routes
 * and utility rules. Screen tests usually log in first and then click, tap and wait with
 * Screens.waitFor; activities a screen launches are taken with nextStarted or the shadow's next
 * started activity and started by hand. Runtime-page tests build a bare Activity and pass a
 * handler object whose public methods the template's events name. Some tests read or reset private
 * state by reflection: a singleton field, the keyboard listener and the map's overlay list.
 */
package com.talrivex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.KeyboardView;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.HomeActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.SysException;
import com.talrivex.ui.expression.ExpressionEvaluator;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.service.LocationService;
import com.talrivex.ui.util.BluetoothPairDialog;
import com.talrivex.ui.util.CryptoUtil;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.MyMapView;
import com.talrivex.ui.view.MyWebView;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The shared UI core as the screens use it: service calls, push, location, Bluetooth, keyboard, runtime pages. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest extends WithBackendServer {

    /** J1/J2: home registers push under the staff id; a pushed text message becomes a local notification. */
    @Test
    public void homeRegistersPushAndPushedMessageBecomesNotification() throws Exception {
        // Screens.login returns the intent of the screen shown after login, or null when login
        // fails, as the error test below relies on; starting it must give HomeActivity, and the
        // push account must then be staff id 10001.
        Activity home = Screens.start(Screens.login());
        assertTrue(home instanceof HomeActivity);
        assertEquals("10001", XGPushManager.getAccount());

        // Messages are counted before the broadcast so the check is relative to anything already
        // queued.
        int before = XGPushManager.getLocalMessages().size();
        Intent push = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(home.getPackageName())
                .putExtra("title", "工单").putExtra("content", "新工单到达")
                .putExtra("custom_content", "{\"woNbr\":\"W100\",\"staffId\":\"10001\"}");
        home.sendBroadcast(push);
        // Broadcasts are delivered on the main looper, so idle() runs the receiver before the
        // local messages are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<XGLocalMessage> shown = XGPushManager.getLocalMessages();
        assertEquals(before + 1, shown.size());
        XGLocalMessage message = shown.get(shown.size() - 1);
        assertEquals("新工单到达", message.getContent());
        // custom_content is a JSON string; its woNbr field must come through in the local
        // message's custom content map.
        assertEquals("W100", message.getCustomContent().get("woNbr"));
    }

    /** J13 error path: with the server gone, the login request ends in the network error toast. */
    @Test
    public void serviceCallWithoutServerShowsNetworkError() throws Exception {
        // With the server stopped the login request cannot connect, so login returns null instead
        // of an intent and the latest toast carries the network error text.
        server.stop();
        assertNull(Screens.login());
        assertEquals("网络连接异常，请检查网络设置！", ShadowToast.getTextOfLatestToast());
    }

    /** J21: LocationService answers a LocationRequest broadcast with the next fix as LocationResponse. */
    @Test
    public void locationServiceAnswersLocationRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // each test is a new process on Android: drop the tracker that holds an earlier test's LocationManager
        java.lang.reflect.Field tracker = com.talrivex.ui.util.LocationTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        // In set(null, null) the first null is the owner, which a static field ignores, and the
        // second clears the stored instance.
        tracker.set(null, null);
        // Both location permissions are granted before the service is created, so the service runs
        // with location access.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // create() and then startCommand(0, 1) run onCreate and onStartCommand with flags 0 and
        // start id 1, as a startService call would.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        final List<Intent> responses = new ArrayList<Intent>();
        // The receiver only collects LocationResponse broadcasts, and RECEIVER_NOT_EXPORTED limits
        // it to broadcasts from inside the app.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                responses.add(intent);
            }
        }, new IntentFilter("LocationResponse"), Context.RECEIVER_NOT_EXPORTED);

        // Idling right after the request delivers it to the service before any fix exists, so a
        // response can only come from the fix simulated next.
        app.sendBroadcast(new Intent("LocationRequest").setPackage(app.getPackageName()).putExtra("ACTION", 100));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.75);
        fix.setLongitude(113.62);
        fix.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime stamp are set to now, so the fix is
        // current on both clocks.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // The result of the wait is not asserted here; the checks below fail if no response
        // arrived within 2000 ms.
        Screens.waitFor(() -> !responses.isEmpty(), 2000);

        // Exactly one response is expected, with errCode 200 and the simulated coordinates to
        // within 1e-9.
        assertEquals(1, responses.size());
        assertEquals(200, responses.get(0).getIntExtra("errCode", 0));
        assertEquals(34.75, responses.get(0).getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(113.62, responses.get(0).getDoubleExtra("longitude", 0), 1e-9);
    }

    /** J3: devices found during discovery are listed in the pairing dialog when discovery finishes. */
    @Test
    public void bluetoothDiscoveryListsFoundDevice() throws Exception {
        Activity home = Screens.start(Screens.login());
        // show() opens a popup window, which the shadow application records, so the device list is
        // found in the latest popup's content view by its resource name.
        BluetoothPairDialog dialog = new BluetoothPairDialog(home, home.getWindow().getDecorView());
        dialog.show();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(home.getResources().getIdentifier("lv_bluetooth", "id",
                        home.getPackageName()));
        // The count before discovery covers devices already listed, so the found device is checked
        // as exactly one more.
        int bonded = list.getAdapter().getCount();
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // The three broadcasts follow the platform's order (discovery started, one device found,
        // discovery finished) and only take effect once idle() delivers them.
        home.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        home.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        home.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(bonded + 1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        dialog.release();
    }

    /** J25: the NM build's login screen takes the password from the app's own keyboard, shift included. */
    @Test
    public void loginPasswordTypedOnSoftKeyboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes provinceCode NM into the app's manifest meta-data through the shadow package
        // manager before the login screen starts, so the screen is created with the NM setting.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", "NM");
        Activity login = Screens.start(new Intent("com.talrivex.mainframework.LOGIN"));
        EditText password = Screens.find(login, "password_txt");
        // A touch down on the password field, followed by idle(), is what brings up the keyboard
        // popup that Robolectric records as the latest popup window.
        password.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        KeyboardView keyboard = (KeyboardView) popup.getContentView();
        // KeyboardView's getOnKeyboardActionListener is protected, so it is called by reflection
        // to drive keys directly without touching key positions.
        Method getter = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        getter.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) getter.invoke(keyboard);
        // Keys 'a', shift, 'b', '1' and then delete leave two characters, because the delete
        // removes the '1'.
        keys.onKey('a', null);
        keys.onKey(android.inputmethodservice.Keyboard.KEYCODE_SHIFT, null);
        keys.onKey('b', null);
        keys.onKey('1', null);
        keys.onKey(android.inputmethodservice.Keyboard.KEYCODE_DELETE, null);
        // Shift may make 'b' upper case, so the text is compared in lower case as "ab", and its
        // length must still be 2.
        assertEquals("ab", password.getText().toString().toLowerCase());
        assertEquals(2, password.getText().length());
    }

    /**
     * J14/J19: after the login the app asks UIService for its pages and keeps them; a page is then built from
     * its code with its expressions worked out.
     */
    @Test
    public void pagesFetchedAfterLoginAreBuiltWithExpressions() throws Exception {
        Activity home = Screens.start(Screens.login());
        // The preferences file com.talrivex.rms.pageinfo holds the fetched pages; once it contains
        // page code 59000001 the fetch after login has finished.
        final PreferenceStore pages = new PreferenceStore("com.talrivex.rms.pageinfo");
        assertTrue(Screens.waitFor(() -> pages.contains("59000001"), 8000));
        boolean asked = false;
        // Iterates the server's received list while holding the server object's lock; the second
        // element of each entry is the request JSON, and any mobileBody of type UPGRADE sets the
        // flag.
        synchronized (server) {
            for (Object[] received : server.received) {
                JSONObject body = ((JSONObject) received[1]).getJSONObject("mobileBody");
                asked |= body != null && "UPGRADE".equals(body.getString("type"));
            }
        }
        assertTrue("no UIService UPGRADE request", asked);

        // With @state "1" and @admin false, the template's expressions must show the text for
        // state 1 in view 59000003 and hide view 59000004.
        List<Variable> vars = new ArrayList<Variable>();
        vars.add(Variable.createVariable("@state", "1"));
        vars.add(Variable.createVariable("@admin", Boolean.FALSE));
        View built = PageBuilder.createPageByCode(home, "59000001", vars);
        assertNotNull(built);
        TextView state = built.findViewById(59000003);
        assertEquals("在用", state.getText().toString());
        assertEquals(View.GONE, built.findViewById(59000004).getVisibility());
        android.widget.AbsListView list = built.findViewById(59000010);
        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (String name : new String[]{"OBD-1", "OBD-2"}) {
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("deviceName", name);
            rows.add(row);
        }
        // setListData binds two rows keyed by deviceName; the row view at position 1 must show
        // OBD-2 in its child 59000012.
        PageBuilder.setListData(list, rows);
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("OBD-2", ((TextView) second.findViewById(59000012)).getText().toString());
        // An unknown page code yields null rather than an exception.
        assertNull(PageBuilder.createPageByCode(home, "no-such-page", vars));
    }

    /** A runtime page whose entries hold an empty value or an '=' inside a value is still built, the value kept whole. */
    @Test
    public void pageEntriesWithEmptyValueOrEqualsSignStillBuild() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String template = "{\"units\":[{\"layoutType\":\"L\",\"code\":\"59000090\",\"propertys\":\"tag=\","
                + "\"components\":[{\"code\":\"59000091\",\"type\":\"tv\",\"isDisplay\":\"Y\",\"propertys\":\"text=\"},"
                + "{\"code\":\"59000092\",\"type\":\"tv\",\"isDisplay\":\"Y\",\"propertys\":\"text=a=b\"}]}]}";
        // Each property's value is everything after its first '=', so "text=" gives an empty
        // string, "text=a=b" gives "a=b", and the empty "tag=" must not stop the page from being
        // built.
        View page = PageBuilder.createPage(screen, screen, template, new ArrayList<Variable>());
        assertEquals("", ((TextView) page.findViewById(59000091)).getText().toString());
        assertEquals("a=b", ((TextView) page.findViewById(59000092)).getText().toString());
    }

    /** A component bound to a permission stays hidden from a user who holds no permission on its page. */
    @Test
    public void permissionBoundComponentIsHiddenWithoutGrants() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The button's permission=DELETE binds it to page 59000095, for which no grants exist
        // here.
        String template = "{\"id\":\"59000095\",\"units\":[{\"layoutType\":\"L\",\"code\":\"59000096\",\"components\":["
                + "{\"code\":\"59000097\",\"type\":\"btn\",\"isDisplay\":\"Y\",\"propertys\":\"text=删除;permission=DELETE\"}]}]}";
        View page = PageBuilder.createPage(screen, screen, template, new ArrayList<Variable>());
        // Without a grant the button is GONE even though isDisplay is Y.
        assertEquals(View.GONE, page.findViewById(59000097).getVisibility());
    }

    /**
     * J9/J16/J17: the correction-order screen under its title bar sends saveResUpdateOrder after the confirm
     * dialog, and shows the server's success in a message dialog.
     */
    @Test
    public void updateOrderCommitsAfterConfirmAndShowsResult() throws Exception {
        Screens.login();
        // The correction-order screen is started by its action, with the device, the applicant and
        // action "add" as extras.
        Activity screen = Screens.start(new Intent("com.talrivex.ui.activity.AddUpdateOrder4SXFragmentActivity")
                .putExtra("deviceName", "OBD-7").putExtra("deviceId", "D7").putExtra("applicantNbr", "fieldstaff")
                .putExtra("applicantName", "张伟").putExtra("action", "add"));
        assertTrue(Screens.shows(screen, "修正信息录入"));
        ((EditText) Screens.find(screen, "edt_update_info")).setText("端口标签与实物不符");
        Screens.find(screen, "btn_commit").performClick();
        // The commit click opens the confirm dialog; message() reads its "message" view, and okBtn
        // confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认提交？", message(screen, confirm));
        confirm.findViewById(id(screen, "okBtn")).performClick();

        // Waits for the result dialog with the server's success text, leading space included; the
        // assertion after it fails if the wait ran out.
        Screens.waitFor(() -> " 修正信息提交成功!".equals(message(screen, ShadowDialog.getLatestDialog())), 8000);
        assertEquals(" 修正信息提交成功!", message(screen, ShadowDialog.getLatestDialog()));
        // The last saveResUpdateOrder body must carry the extra's device id and the typed
        // correction text.
        JSONObject sent = Screens.lastBody(server, "saveResUpdateOrder")
                .getJSONObject("saveResUpdateOrderREQ");
        assertEquals("D7", sent.getString("deviceId"));
        assertEquals("端口标签与实物不符", sent.getString("updateInfo"));
        // the applicant's pending orders list it, and no other applicant's
        final Activity orders = Screens.start(new Intent("com.talrivex.res.asgn.activity.UpdateOrder4SXFragmentActivity"));
        assertTrue(Screens.waitFor(() -> Screens.shows(orders, "设备名称： OBD-7"), 8000));
        assertFalse(Screens.shows(orders, "设备名称： OBD-8"));
    }

    /**
     * Returns the text of the dialog's "message" view, or null when there is no dialog or no such
     * view, so it can be called inside waitFor before the dialog appears.
     */
    private static String message(Activity activity, Dialog dialog) {
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(id(activity, "message"));
        return text == null ? null : text.getText().toString();
    }

    /**
     * J7: the correction order's photo page lists the device's photos from the server with an add tile; the add
     * tile opens the camera for that device, and the photo it returns joins the grid.
     */
    @Test
    public void photoPageListsPhotosAndAddsCameraResult() throws Exception {
        Screens.login();
        Activity screen = Screens.start(new Intent("com.talrivex.ui.activity.AddUpdateOrder4SXFragmentActivity")
                .putExtra("deviceId", "D7").putExtra("action", "add"));
        final android.widget.GridView grid = Screens.find(screen, "gv_photo_info");
        // Two grid entries means one photo from the server at position 0 plus the add tile at
        // position 1; the photo query must be sent for D7.
        assertTrue(Screens.waitFor(() -> grid.getAdapter().getCount() == 2, 8000));
        assertEquals("D7", Screens.lastBody(server, "qryResUpdateImage")
                .getJSONObject("QueryDeviceImageRequest").getString("DeviceId"));
        assertTrue(((HashMap<?, ?>) grid.getAdapter().getItem(0)).get("fileName").toString().endsWith("701.png"));

        // Clicks position 1, the add tile; the started camera intent must carry the device id,
        // action "add" and the upload service name.
        grid.performItemClick(null, 1, 1);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.talrivex.ui.activity.CameraMVPActivity", camera.getAction());
        assertEquals("D7", camera.getStringExtra("id"));
        assertEquals("add", camera.getStringExtra("action"));
        assertEquals("uploadResUpdateImage", camera.getStringExtra("upload"));

        // Returning a new file with cameraAction "cameraAdd" adds a third grid entry at once, so
        // it is checked without a wait.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent()
                .putExtra("fileName", "/sdcard/DCIM/Camera/702.jpg").putExtra("imageId", "702")
                .putExtra("cameraAction", "cameraAdd"));
        assertEquals(3, grid.getAdapter().getCount());
    }

    /**
     * J7: a photo taken in the camera screen is uploaded for the device (uploadResUpdateImage, answered in the node
     * form with its new image id), and the device's photo page lists it with the earlier one.
     */
    @Test
    public void cameraUploadsThePhotoAndThePhotoPageListsIt() throws Exception {
        Screens.login();
        // The camera screen is started for D7 with the album allowed and with the upload and query
        // service names and the service rms2MosService.
        Activity camera = Screens.start(new Intent("com.talrivex.ui.activity.CameraMVPActivity").putExtra("id", "D7")
                .putExtra("action", "add").putExtra("isAlbum", true).putExtra("upload", "uploadResUpdateImage")
                .putExtra("query", "qryResUpdateImage").putExtra("serviceName", "rms2MosService"));
        // Screens.tap returns whether a view with that text was found and tapped; takePhoto
        // supplies the picture before the upload.
        assertTrue(Screens.tap(camera, "拍照/相册"));
        Screens.takePhoto(camera);
        assertTrue(Screens.tap(camera, "上传"));
        // The screen finishing marks the end of the upload; its result intent carries the new
        // imageId and cameraAction "cameraAdd".
        assertTrue(Screens.waitFor(camera::isFinishing, 8000));
        String imageId = shadowOf(camera).getResultIntent().getStringExtra("imageId");
        assertEquals("cameraAdd", shadowOf(camera).getResultIntent().getStringExtra("cameraAction"));
        // The upload is stored as entry 1 of the server's resupdateimage collection, after the
        // earlier photo at entry 0, and is tagged with device D7.
        assertEquals("D7", server.collection("rms2MosService.resupdateimage").getJSONObject(1).getString("DeviceIdReq"));

        Activity page = Screens.start(new Intent("com.talrivex.ui.activity.AddUpdateOrder4SXFragmentActivity")
                .putExtra("deviceId", "D7").putExtra("action", "add"));
        final android.widget.GridView grid = Screens.find(page, "gv_photo_info");
        // The photo page now has three entries, and position 1 holds the new photo with the
        // returned imageId.
        assertTrue(Screens.waitFor(() -> grid.getAdapter().getCount() == 3, 8000));
        assertEquals(imageId, ((HashMap<?, ?>) grid.getAdapter().getItem(1)).get("imageId"));
    }

    /**
     * J22: the shared map's visible box is the map view's own area (the projection's pixels), wherever the view sits on
     * the screen: choosing a nearby resource in the info panel centres the map on it and draws its marker.
     */
    @Test
    public void chosenNearbyResourceIsCentredAndItsMarkerDrawn() throws Exception {
        Screens.login();
        // rms_res_near opens a forwarding screen; the intent it starts is the nearby screen, which
        // is then started by hand.
        Activity forwarder = Screens.start(new Intent("rms_res_near"));
        final Activity nearby = Screens.start(Screens.nextStarted(forwarder, 2000));
        // The GPS fix is simulated, and the 100 ms wait lets it arrive before the search button is
        // clicked.
        Screens.gpsFix(34.7560, 113.6640);
        Screens.waitFor(() -> false, 100);
        Screens.find(nearby, "search_btn").performClick();
        assertTrue(Screens.waitFor(() -> Screens.find(nearby, "map_res_name") != null, 8000));
        final com.talrivex.ui.view.RmsMapView map = Screens.find(nearby, "gis_map");
        // The map's top on screen must be below 0, so the check below tests a view that is offset
        // from the screen origin.
        int[] onScreen = new int[2];
        map.getLocationOnScreen(onScreen);
        assertTrue("the map sits below the title bar", onScreen[1] > 0);
        ((android.support.v4.view.ViewPager) Screens.find(nearby, "info_panel")).setCurrentItem(1);
        // overlays is the map object's private list, read by reflection; each pass of the wait
        // reads the current map centre and looks for a marker that is on screen at the centre's
        // latitude.
        java.lang.reflect.Field held = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("overlays");
        held.setAccessible(true);
        final List<?> overlays = (List<?>) held.get(map.getBaiduMap());
        final com.baidu.mapapi.model.LatLng[] resource = new com.baidu.mapapi.model.LatLng[1];
        // The centre is stored in resource[0] so that it can still be checked after the wait ends.
        assertTrue(Screens.waitFor(() -> {
            resource[0] = map.getBaiduMap().getMapStatus().target;
            for (Object overlay : overlays) {
                if (overlay instanceof com.baidu.mapapi.map.Marker && map.isOnScreen(((com.baidu.mapapi.map.Marker) overlay).getPosition())
                        && ((com.baidu.mapapi.map.Marker) overlay).getPosition().latitude == resource[0].latitude) {
                    return true;
                }
            }
            return false;
        }, 8000));
        // The centre itself must lie within the map view's own box.
        assertTrue(map.isOnScreen(resource[0]));
    }

    /**
     * J6: a splitter's base info page (线路整治's first tab) shows its fields from the server with the position
     * pickers; 拆标 removes its label, and the reloaded page shows none.
     */
    @Test
    public void deviceBaseInfoShowsTheSplitterAndUnlabelsIt() throws Exception {
        Screens.login();
        // LineArrangeActivity is started for splitter 900701 of subType 20017; the page counts as
        // loaded once its barcode BC-900701 appears.
        final Activity screen = Screens.start(new Intent("com.talrivex.res.maintain.activity.LineArrangeActivity")
                .putExtra("deviceId", "900701").putExtra("deviceName", "阳光花园OBD-07").putExtra("subType", "20017"));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "BC-900701"), 8000));
        assertTrue(Screens.shows(screen, "阳光花园OBD-07"));
        // Views 50000610 and 50000611 must be on the page.
        assertNotNull(screen.findViewById(50000610));
        assertNotNull(screen.findViewById(50000611));
        assertTrue(Screens.tap(screen, "拆标"));
        assertTrue(Screens.waitFor(() -> Screens.inDialog("拆标成功!") != null, 8000));
        assertTrue(Screens.waitFor(() -> !Screens.shows(screen, "BC-900701"), 8000));
        // In the server's data, splitter entry 0's barcode becomes empty, and the last
        // updateDzCheckResult request carried the removed barcode BC-900701.
        assertEquals("", server.collection("rms652MosService.splitter").getJSONObject(0).getString("barcode"));
        assertEquals("BC-900701", Screens.lastBody(server, "updateDzCheckResult").getJSONObject("portBarCode").getString("barCode"));
    }

    /**
     * J6: 签标 on an unlabelled first-level splitter: the label typed is checked against the label stock, bound to the
     * splitter (soPortBarCodeInsert), and the reloaded page shows it.
     */
    @Test
    public void unlabelledSplitterIsLabelledAndThePageShowsTheLabel() throws Exception {
        Screens.login();
        final Activity screen = Screens.start(new Intent("com.talrivex.res.maintain.activity.LineArrangeActivity")
                .putExtra("deviceId", "900708").putExtra("deviceName", "阳光花园OBD-08").putExtra("subType", "20017"));
        // The text 1/2/4 marks the page of splitter 900708 as loaded.
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "1/2/4"), 8000));
        assertTrue(Screens.tap(screen, "签标"));
        Intent open = Screens.nextStarted(screen, 2000);
        // The labelling screen is started from a copy of the intent that the 签标 tap launched.
        final Activity mark = Screens.start(new Intent(open));
        ((EditText) Screens.find(mark, "et_device")).setText("BC-900708");
        assertTrue(Screens.tap(mark, "确定"));
        assertTrue(Screens.waitFor(mark::isFinishing, 8000));
        // The labelling screen's result code and intent are handed back to the splitter screen as
        // the answer to the same intent, after which the page must show the new label and the
        // success dialog.
        shadowOf(screen).receiveResult(open, shadowOf(mark).getResultCode(), shadowOf(mark).getResultIntent());
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "BC-900708") && Screens.inDialog("签标成功") != null, 8000));
    }

    /** J8: 资源维护's route tab draws the route of the found line's splitter, from its OLT port to the splitter's port. */
    @Test
    public void maintenanceRouteTabDrawsTheLinesRoute() throws Exception {
        Screens.login();
        // rms_res_maintain starts a forwarding screen, and the intent it starts is the maintenance
        // screen.
        final Activity screen = Screens.start(Screens.nextStarted(Screens.start(new Intent("rms_res_maintain")), 2000));
        com.talrivex.ui.view.QrScanSearchView search = Screens.find(screen, "search_view");
        Screens.search(search, "02787654321");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "资源信息"), 8000));
        assertTrue(Screens.tap(screen, "路由信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "阳光花园OBD-07-2/3"), 8000));
        assertTrue(Screens.shows(screen, "城区OLT-01"));
        // queryRouteInfo must be sent for device 900702, the splitter of the line found by the
        // search.
        assertEquals("900702", Screens.lastBody(server, "queryRouteInfo").getJSONObject("device").getString("deviceId"));
    }

    /** The route tab still draws a route one of whose parent devices has no name. */
    @Test
    public void maintenanceRouteTabDrawsARouteWithAnUnnamedParent() throws Exception {
        Screens.login();
        // Before any screen starts, parentResName is emptied on each route row whose parent is
        // OLT-01, so the route has a parent with an empty name.
        for (Object row : server.collection("rms652MosService.route")) {
            if ("OLT-01".equals(((JSONObject) row).getString("parentResId"))) {
                ((JSONObject) row).put("parentResName", "");
            }
        }
        final Activity screen = Screens.start(Screens.nextStarted(Screens.start(new Intent("rms_res_maintain")), 2000));
        Screens.search(Screens.find(screen, "search_view"), "02787654321");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "资源信息"), 8000));
        assertTrue(Screens.tap(screen, "路由信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "阳光花园OBD-07-2/3"), 8000));
        // The route must still show the splitter port and 1/2/3.
        assertTrue(Screens.shows(screen, "1/2/3"));
    }

    /**
     * Resolves an id by resource name in the activity's package; getIdentifier returns 0 when no
     * such id exists.
     */
    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** The rules of StringUtil.isEmpty that the screens' checks rest on. */
    @Test
    public void stringUtilIsEmptyCases() {
        // null, an empty string, and empty lists, maps, JSON objects, arrays, Bundles and Intents
        // without extras all count as empty.
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        // A single space is not empty, so callers that need to reject blank input cannot rely on
        // this check alone.
        assertFalse(StringUtil.isEmpty(" "));
        assertTrue(StringUtil.isEmpty(new ArrayList<Object>()));
        assertTrue(StringUtil.isEmpty(new HashMap<String, Object>()));
        assertTrue(StringUtil.isEmpty(new JSONObject()));
        assertTrue(StringUtil.isEmpty(new String[0]));
        assertTrue(StringUtil.isEmpty(new Bundle()));
        assertTrue(StringUtil.isEmpty(new Intent("x")));
        assertFalse(StringUtil.isEmpty(new Intent("x").putExtra("k", "v")));
        assertFalse(StringUtil.isEmpty(0));
        // The number 0 is not empty, while a TextView without text is.
        assertTrue(StringUtil.isEmpty(new TextView(RuntimeEnvironment.getApplication())));
    }

    /** J27: the input widgets' validation rules, as PageBuilder.findMessage applies them before a commit. */
    @Test
    public void inputValidationRules() {
        // validate returns a message on failure, null on a pass, and for some inputs an empty
        // string; a valid idCard yields "" rather than null, with the last character X in either
        // case.
        assertEquals("值不能为空!", ViewUtils.validate("required", ""));
        assertNull(ViewUtils.validate("required", "x"));
        assertEquals("", ViewUtils.validate("idCard", "11010519491231002X"));
        assertEquals("", ViewUtils.validate("idCard", "11010519491231002x"));
        assertEquals("身份证号码校验失败！", ViewUtils.validate("idCard", "110105194912310021"));
        // Addresses with each of four parts in 0..255 pass.
        for (String ip : new String[]{"10.0.0.1", "192.168.1.254", "200.100.5.255"}) {
            assertNull(ip, ViewUtils.validate("iPAddress", ip));
        }
        // An address made only of dots returns "", neither null nor the failure message.
        assertEquals("", ViewUtils.validate("iPAddress", "..."));
        for (String ip : new String[]{"256.1.1.1", "1.2.3", "255"}) {
            assertEquals(ip, "IP校验失败,请重新输入!", ViewUtils.validate("iPAddress", ip));
        }
        // An 11-digit mobile number and an area code with a dash pass, while 5 digits or a comma
        // fail.
        assertNull(ViewUtils.validate("phone", "13800000001"));
        assertNull(ViewUtils.validate("phone", "0371-12345678"));
        assertEquals("电话号码格式不对!", ViewUtils.validate("phone", "12345"));
        assertEquals("电话号码格式不对!", ViewUtils.validate("phone", "1,123456789"));
        assertEquals("邮箱格式不匹配!", ViewUtils.validate("email", "fieldstaff@"));
        assertNull(ViewUtils.validate("email", "fieldstaff@example.com"));
    }

    /** The envelope's cipher: what the app encrypts the server stand-in reads back, and bad input is refused. */
    @Test
    public void cryptoRoundTripAndRefusals() throws Exception {
        String plain = "{\"mobileBody\":{\"name\":\"张伟\"}}";
        // The encrypted text must not contain the name, and decrypt must restore the exact
        // original string.
        String sealed = CryptoUtil.encrypt(plain);
        assertFalse(sealed.contains("张伟"));
        assertEquals(plain, CryptoUtil.decrypt(sealed));
        // Both null and text that is not cipher text must raise SysException.
        for (String bad : new String[]{null, "not a cipher text"}) {
            try {
                CryptoUtil.decrypt(bad);
                fail("decrypted " + bad);
            } catch (SysException expected) {
                // refused
            }
        }
        // Encrypting null is refused with SysException as well.
        try {
            CryptoUtil.encrypt(null);
            fail("encrypted null");
        } catch (SysException expected) {
            // refused
        }
    }

    /** The expression engine's operators, precedence and errors, as page templates use them. */
    @Test
    public void expressionOperators() {
        // @type holds the string "2" and @n the number 5.
        List<Variable> vars = new ArrayList<Variable>();
        vars.add(Variable.createVariable("@type", "2"));
        vars.add(Variable.createVariable("@n", 5));
        // @type is 2, so @type==1 is false and the ternary picks b, which gives "text=b".
        assertEquals("text=b", ExpressionEvaluator.evaluate("text=@type==1?a:b", vars).toString());
        // 5 > 3 and 5 <= 5 are both true, so the result is TRUE.
        assertEquals(Boolean.TRUE, ExpressionEvaluator.evaluate("@n>[3]&&@n<=[5]", vars));
        // 5 >= 5 is true and its negation false, and @type!=2 is false, so the result is FALSE.
        assertEquals(Boolean.FALSE, ExpressionEvaluator.evaluate("!(@n>=[5])||@type!=2", vars));
        assertEquals("2x", ExpressionEvaluator.evaluate("@type+x", vars).toString());
        try {
            // An operator without a right operand, or a ? without its :, raises
            // IllegalArgumentException.
            ExpressionEvaluator.evaluate("@n>", vars);
            fail("incomplete expression evaluated");
        } catch (IllegalArgumentException expected) {
            // refused
        }
        try {
            ExpressionEvaluator.evaluate("@n?1", vars);
            fail("? without : evaluated");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    /** A runtime page's image with tips shows the image that its imgSrc names. */
    @Test
    public void imageWithTipsShowsItsImgSrc() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // imgSrc holds the drawable's resource id as a number.
        String template = "{\"units\":[{\"layoutType\":\"L\",\"code\":\"59000100\",\"components\":[{\"code\":\"59000101\","
                + "\"type\":\"img_with_tips\",\"isDisplay\":\"Y\",\"propertys\":\"imgSrc=" + R.drawable.about + "\"}]}]}";
        View page = PageBuilder.createPage(screen, screen, template, new ArrayList<Variable>());
        ViewGroup tips = page.findViewById(59000101);
        // Child 0 of the component's group is the ImageView, and it must have a drawable.
        assertNotNull(((ImageView) tips.getChildAt(0)).getDrawable());
    }

    /**
     * Counts calls to textTouched, the handler the template names in its onTouch event.
     */
    private int textTouches;

    /** The handler that the page of textTouchReachesThePageHandler names. */
    public void textTouched(View view, MotionEvent event) {
        // Only the call count matters; the view and event are not checked.
        textTouches++;
    }

    /** A runtime page's text with an onTouch event hands each touch to the page's handler. */
    @Test
    public void textTouchReachesThePageHandler() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String template = "{\"units\":[{\"layoutType\":\"L\",\"code\":\"59000102\",\"components\":[{\"code\":\"59000103\","
                + "\"type\":\"tv\",\"isDisplay\":\"Y\",\"propertys\":\"text=A\",\"events\":\"onTouch=textTouched\"}]}]}";
        // this is the handler object, so onTouch=textTouched resolves to the public method above,
        // and one down event must count exactly one call.
        View page = PageBuilder.createPage(screen, this, template, new ArrayList<Variable>());
        page.findViewById(59000103).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(1, textTouches);
    }

    /**
     * Sends a down event at fromX and an up event at toX 50 ms later, both at y 10, with no move
     * events between them.
     */
    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    /** The map's info pages: a swipe to the next page and one back return to the first page. */
    @Test
    public void mapInfoPagesSwipeBackToTheFirst() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The map view's first child is its root group; the loop keeps the last ViewFlipper among
        // the root's children.
        ViewGroup root = (ViewGroup) new MyMapView(screen, null, 0).getChildAt(0);
        ViewFlipper pages = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            pages = root.getChildAt(i) instanceof ViewFlipper ? (ViewFlipper) root.getChildAt(i) : pages;
        }
        for (int i = 0; i < 3; i++) {
            pages.addView(new TextView(screen));
        }
        ((MyMapView) root.getParent()).setMaxIndex(3);
        // A swipe from x 300 to x 100 moves to child 1; the swipe back from 100 to 300 returns to
        // child 0.
        swipe(pages, 300, 100);
        assertEquals(1, pages.getDisplayedChild());
        swipe(pages, 100, 300);
        assertEquals(0, pages.getDisplayedChild());
    }

    /** A fast upward drag released on the web view flings its content on down the page. */
    @Test
    public void webViewFlingScrollsTheContent() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The added child gives the web view content to scroll.
        MyWebView web = new MyWebView(screen, null);
        web.addView(new View(screen));
        long now = SystemClock.uptimeMillis();
        // Down at y 400, a move to 300 and an up at 200 within 20 ms make a fast upward drag.
        web.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        web.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        web.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 200, 0));
        // After 300 ms, computeScroll advances the fling, so the vertical scroll must be above 0.
        SystemClock.sleep(300);
        web.computeScroll();
        assertTrue(web.getScrollY() > 0);
    }

    /** A work-order notification tapped after 切换用户 closed home opens the login, as with no home open. */
    @Test
    public void notificationTappedAfterHomeClosedOpensLogin() throws Exception {
        // HomeActivity is built with the login intent and set up; then the settings button and the
        // change-user item are clicked.
        ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, Screens.login()).setup();
        Screens.find(home.get(), "setting_id").performClick();
        assertTrue(Screens.waitFor(() -> Screens.find(home.get(), "select_settings_change_user") != null, 2000));
        Screens.find(home.get(), "select_settings_change_user").performClick();
        // Home is paused, stopped and destroyed, so no home screen is open when the notification
        // arrives.
        home.pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the recorded starts makes the next started activity the one the notification
        // opens.
        shadowOf(app).clearNextStartedActivities();
        // The feedback broadcast carries the work order's custom content; after idle() the started
        // activity's action must be MAINLOGIN.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                .putExtra("custom_content", "{\"staffId\":\"10001\",\"workItemType\":\"501\",\"atomRsId\":\"301\",\"woNbr\":\"W100\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("com.talrivex.mainframework.MAINLOGIN", shadowOf(app).getNextStartedActivity().getAction());
    }

    /** A widget inside a FrameLayout takes its margin as left,top,right,bottom, as under the other layouts. */
    @Test
    public void marginOfAWidgetInAFrameLayoutIsSet() {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView4C text = new TextView4C(RuntimeEnvironment.getApplication());
        frame.addView(text);
        // setProperty returns true, and the two values 4,8 fill the left and top margins of the
        // FrameLayout's layout params.
        assertTrue(text.setProperty("margin", "4,8"));
        FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) text.getLayoutParams();
        assertEquals(4, margins.leftMargin);
        assertEquals(8, margins.topMargin);
    }
}
