package com.talrivex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.talrivex.ui.view.EditSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The shared pickers of this package, opened with the extras the feature screens give them. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest extends WithBackendServer {

    @Before
    public void logIn() throws Exception {
        assertNotNull("login refused", Screens.login());
    }

    /** The first view inside the group that takes clicks (a search button without text). */
    private static android.view.View clickable(android.view.View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps row i of the list, as a user does. */
    private static void pick(ListView list, int i) {
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
    }

    @Test
    public void addressPickerReturnsTheChosenAddress() throws Exception {
        // as the resource assignment screen opens it
        Intent intent = new Intent("com.talrivex.ui.activity.AddrQueryActivity");
        intent.putExtra("funCode", "addrQuery4CPN");
        intent.putExtra("keyNodeName", "addrName");
        intent.putExtra("valueNodeName", "addrId");
        final AddrQueryActivity picker = (AddrQueryActivity) Screens.start(intent);
        ((ViewPager) Screens.find(picker, "vpager_addr_query")).setCurrentItem(1);
        EditSearchView search = Screens.find(picker, "addr_search");
        search.setText("阳光");
        clickable(search).performClick();
        assertTrue(Screens.waitFor(() -> picker.addrList.size() > 0, 8000));
        ListView found = (ListView) picker.tabViews[1];
        found.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("600101", result.getStringExtra("addrId"));
        assertEquals("城区阳光花园小区", result.getStringExtra("addrName"));
    }

    @Test
    public void dictionaryPickerReturnsTheChosenEntry() throws Exception {
        // as the device check screen opens it for the device status
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "设备状态");
        intent.putExtra("keyNodeName", "statusName");
        intent.putExtra("valueNodeName", "statusId");
        intent.putExtra("parameterID", "1001");
        intent.putExtra("parameterValue", "10009");
        final Activity picker = Screens.start(intent);
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "空闲"), 8000));
        ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        pick(list, 1);
        assertEquals(615, shadowOf(picker).getResultCode());
        assertEquals("空闲", shadowOf(picker).getResultIntent().getStringExtra("statusName"));
        assertEquals("11", shadowOf(picker).getResultIntent().getStringExtra("statusId"));
    }

    @Test
    public void devicePickerFindsByNameAndReturnsTheDevice() throws Exception {
        // as the device modification screen opens it
        Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
        intent.putExtra("titleName", "OBD设备查询");
        intent.putExtra("deviceType", "1001");
        final DeviceSelectActivity picker = (DeviceSelectActivity) Screens.start(intent);
        picker.searchView.setText("新华路");
        // the search button beside the scan button
        ((android.view.ViewGroup) ((android.view.ViewGroup) picker.searchView).getChildAt(0)).getChildAt(2).performClick();
        assertTrue(Screens.waitFor(() -> picker.listData.size() == 2, 8000));
        picker.listView.performItemClick(null, 1, 1L);
        assertEquals("3100002", shadowOf(picker).getResultIntent().getStringExtra("devceId"));
        assertEquals("城区新华路OBD-02", shadowOf(picker).getResultIntent().getStringExtra("deviceName"));
    }

    @Test
    public void scannerDecodesACameraFrameAndReturnsItsText() throws Exception {
        // as the work-order screens open it, on a phone set to vibrate (no beep to play)
        ((android.media.AudioManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_VIBRATE);
        Intent intent = new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(),
                "com.talrivex.framework.activity.CaptureActivity");
        final Activity scanner = Screens.start(intent);
        android.view.SurfaceView preview = Screens.find(scanner, "preview_view");
        for (android.view.SurfaceHolder.Callback callback
                : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        java.lang.reflect.Field field = com.talrivex.ui.barcode.camera.CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) field.get(com.talrivex.ui.barcode.camera.CameraManager.get());
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // a frame with a QR code in the middle: the Y plane of NV21 is the grey image
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("SN-0042-OBD", com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        int left = (size.width - 200) / 2;
        int top = (size.height - 200) / 2;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                frame[(top + y) * size.width + left + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        org.robolectric.shadows.ShadowCamera shadowCamera = org.robolectric.shadow.api.Shadow.extract(camera);
        shadowCamera.invokePreviewCallback(frame);
        assertTrue(Screens.waitFor(scanner::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("SN-0042-OBD", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void portPickerOffersFreeConnectorsAndReturnsTheChosenOne() throws Exception {
        // as the NM resource assignment screen opens it for an ODP
        Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
        intent.putExtra("device_id", "5100001");
        intent.putExtra("device_type", "20042");
        intent.putExtra("resultCode", 2);
        intent.putExtra("stsFilter", new String[]{"10"});
        final PortOrConnectorDialogActivity picker = (PortOrConnectorDialogActivity) Screens.start(intent);
        assertTrue(Screens.waitFor(() -> picker.moduleList.size() == 2, 8000));
        picker.connectorGrid.performItemClick(null, 1, 1L);
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("5200003", shadowOf(picker).getResultIntent().getStringExtra("connector_id"));
        assertEquals("ODP-01/03", shadowOf(picker).getResultIntent().getStringExtra("connector_name"));
    }

    @Test
    public void photoTakenWithTheCameraIsUploadedForTheDevice() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.location.LocationManager locations =
                (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // as the device check screen opens it for an empty photo slot
        Intent intent = new Intent(app, CameraActivity.class);
        intent.putExtra("deviceId", "3100001");
        intent.putExtra("type", "take_picture");
        intent.putExtra("filename", "");
        final CameraActivity camera = (CameraActivity) Screens.start(intent);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(38.04);
        here.setLongitude(114.51);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        assertTrue("no GPS fix", Screens.waitFor(() -> camera.location != null, 2000));
        assertTrue(Screens.tap(camera, "相册/拍照"));
        java.io.File photo = Screens.takePhoto(camera);
        assertTrue(Screens.tap(camera, "上传"));
        assertTrue(Screens.waitFor(camera::isFinishing, 8000));
        com.alibaba.fastjson.JSONObject kept = server.collection("rms2MosService.deviceimage").getJSONObject(0);
        assertEquals("3100001", kept.getString("DeviceIdReq"));
        assertEquals("114.51", kept.getString("pox_x"));
        assertTrue(kept.getString("DeviceImageStringReq").length() > 0);
        assertEquals(photo.getPath(), shadowOf(camera).getResultIntent().getStringExtra("image"));
    }
}
