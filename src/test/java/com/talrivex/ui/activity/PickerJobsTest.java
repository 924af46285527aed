package com.talrivex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.EditSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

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

    /** 小区查询 as the resource confirm opens it for the cover address: a 小区 by name, its buildings, the chosen one returned. */
    @Test
    public void communityPickerFindsByNameAndReturnsTheChosenBuilding() throws Exception {
        Intent intent = new Intent("com.talrivex.ui.activity.QueryAddr6Activity");
        intent.putExtra("keyNodeName", "addrName");
        intent.putExtra("valueNodeName", "addrId");
        final Activity picker = Screens.start(intent);
        Screens.search(Screens.find(picker, "qr_search_query_addr6"), "阳光");
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "阳光新村小区"), 8000));
        assertTrue(Screens.tap(picker, "下级地址"));
        final Activity buildings = Screens.start(new Intent(Screens.nextStarted(picker, 2000)));
        assertTrue(Screens.waitFor(() -> Screens.shows(buildings, "阳光花园1栋"), 8000));
        assertTrue(Screens.tap(buildings, "选择"));
        assertTrue(Screens.tap(buildings, "确定"));
        assertEquals(578, shadowOf(buildings).getResultCode());
        assertEquals("700201", shadowOf(buildings).getResultIntent().getStringExtra("addrId"));
        assertEquals("城区阳光花园1栋", shadowOf(buildings).getResultIntent().getStringExtra("addrName"));
    }

    /** 单元查询 shows the fix of the app's own location service, through a receiver that other apps can't reach. */
    @Test
    public void unitQueryTakesTheLocationServicesFixOnly() throws Exception {
        final Activity units = Screens.start(new Intent("com.talrivex.ui.activity.QueryAddr8Activity"));
        Screens.gpsFix(34.7563, 113.6643);
        assertTrue(Screens.waitFor(() -> Screens.shows(units, "113.6643,34.7563"), 3000));
        int flags = -1;
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof QueryAddr8LocationReceiver) {
                flags = registered.flags;
            }
        }
        assertEquals(Context.RECEIVER_NOT_EXPORTED, flags & Context.RECEIVER_NOT_EXPORTED);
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
        showCode(scanner, "SN-0042-OBD");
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
        Screens.gpsOn();
        // a fresh process: the tracker an earlier test's screens made listens to that test's location service
        org.robolectric.util.ReflectionHelpers.setStaticField(com.talrivex.ui.util.LocationTracker.class, "instance", null);
        // as the device check screen opens it for an empty photo slot
        Intent intent = new Intent(app, CameraActivity.class);
        intent.putExtra("deviceId", "3100001");
        intent.putExtra("type", "take_picture");
        intent.putExtra("filename", "");
        final CameraActivity camera = (CameraActivity) Screens.start(intent);
        Screens.gpsReports(38.04, 114.51);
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

    /** 线路整理 (home cell): the device list's name search finds the one splitter and opens its line arrangement. */
    @Test
    public void lineArrangeListFindsTheDeviceByNameAndOpensIt() throws Exception {
        final DeviceListManagerActivity list = (DeviceListManagerActivity) Screens.start(new Intent("rms_res_line_arrange"));
        Screens.search(list.mQrScanSearchView, "阳光花园OBD");
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "阳光花园OBD-07"), 8000));
        assertFalse(Screens.shows(list, "阳光花园光交箱-01"));
        ListView rows = Screens.find(list, "device_list_manager_list");
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("com.talrivex.res.maintain.activity.LineArrangeActivity", opened.getAction());
        assertEquals("900701", opened.getStringExtra("deviceId"));
        assertEquals("20017", opened.getStringExtra("subType"));
    }

    /** The splitter picker as the SX confirm opens it: the cover address's splitters, then a name search. */
    @Test
    public void splitterPickerListsTheAddressesSplittersThenFindsByName() throws Exception {
        Intent intent = new Intent("com.talrivex.ui.activity.GeneralDeviceQueryActivity");
        intent.putExtra("funCode", "queryOddByAddrId");
        intent.putExtra("addrId", "A100");
        intent.putExtra("keyNodeName", "obdName");
        intent.putExtra("valueNodeName", "obdId");
        intent.putExtra("resultCode", 571);
        final GeneralDeviceQueryActivity picker = (GeneralDeviceQueryActivity) Screens.start(intent);
        assertTrue(Screens.waitFor(() -> picker.results.size() == 1, 8000));
        assertEquals("OBD77", picker.results.get(0).get("id"));
        Screens.search(picker.searchView, "阳光");
        assertTrue(Screens.waitFor(() -> picker.results.size() == 2, 8000));
        assertEquals("select_odd_by_name", Screens.lastBody(server, "asgnResInterface").getString("operation_type"));
        picker.listView.performItemClick(null, 1, 1L);
        assertEquals(571, shadowOf(picker).getResultCode());
        assertEquals("8804", shadowOf(picker).getResultIntent().getStringExtra("obdId"));
        assertEquals("阳光花园光交箱-01", shadowOf(picker).getResultIntent().getStringExtra("obdName"));
    }

    /** The linked device search (cover screens, JL resource calculation): generalDeviceQuery by name in its node form. */
    @Test
    public void linkedDeviceSearchFindsByNameAndReturnsTheDevice() throws Exception {
        Intent intent = new Intent("com.talrivex.ui.activity.DeviceQueryLinkageActivity");
        intent.putExtra("deviceTypeName", "分光器");
        intent.putExtra("deviceType", "20017");
        intent.putExtra("keyNodeName", "resId");
        intent.putExtra("valueNodeName", "resName");
        final DeviceQueryLinkageActivity picker = (DeviceQueryLinkageActivity) Screens.start(intent);
        picker.searchView.setText("中山路");
        picker.searchView.performClick();
        assertTrue(Screens.waitFor(() -> picker.dataList.size() == 1, 8000));
        picker.listView.performItemClick(null, 0, 0L);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("3101701", shadowOf(picker).getResultIntent().getStringExtra("resId"));
        assertEquals("中山路1号OBD-01", shadowOf(picker).getResultIntent().getStringExtra("resName"));
    }

    /** The common device picker as the work-item detail opens it: the devices covering the work item's address. */
    @Test
    public void commonDevicePickerListsTheDevicesCoveringTheAddress() throws Exception {
        Intent intent = new Intent("com.talrivex.ui.activity.DeviceListCommonActivity");
        intent.putExtra("keyNodeName", "obdName");
        intent.putExtra("valueNodeName", "obdId");
        intent.putExtra("type", "addr");
        intent.putExtra("addr_id", "A100");
        intent.putExtra("addr_name", "城区人民路1号");
        intent.putExtra("device_sub_type", "20017");
        final Activity picker = Screens.start(intent);
        Screens.find(picker, "device_list_foot").performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "人民路1号OBD-01"), 8000));
        assertFalse(Screens.shows(picker, "城区ODP-01"));
        ListView rows = Screens.find(picker, "device_list");
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("OBD77", shadowOf(picker).getResultIntent().getStringExtra("obdId"));
        assertEquals("人民路1号OBD-01", shadowOf(picker).getResultIntent().getStringExtra("obdName"));
    }

    /** The port picker for a splitter: its module, then the module's free connectors, the chosen one returned. */
    @Test
    public void portPickerListsTheSplittersModuleAndItsConnectors() throws Exception {
        Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
        intent.putExtra("device_id", "OBD77");
        intent.putExtra("device_type", "20017");
        intent.putExtra("resultCode", 3);
        intent.putExtra("stsFilter", "10");
        final PortOrConnectorDialogActivity picker = (PortOrConnectorDialogActivity) Screens.start(intent);
        assertTrue(Screens.waitFor(() -> picker.connectorList.size() == 1, 8000));
        picker.moduleGrid.performItemClick(null, 0, 0L);
        assertTrue(Screens.waitFor(() -> picker.moduleList.size() == 3, 8000));
        picker.connectorGrid.performItemClick(null, 0, 0L);
        assertEquals("C7701", shadowOf(picker).getResultIntent().getStringExtra("connector_id"));
        assertEquals("端子01", shadowOf(picker).getResultIntent().getStringExtra("connector_name"));
    }

    /** The line info's box connector picker asks for the device it is given (device_id). */
    @Test
    public void portInfoPickerShowsTheGivenDevicesConnectors() throws Exception {
        Intent intent = new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(),
                "com.talrivex.ui.activity.PortInfoDialogActivity");
        intent.putExtra("device_id", "5100001");
        intent.putExtra("stsFilter", new String[]{"10"});
        final Activity picker = Screens.start(intent);
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "ODP-01/03"), 8000));
        assertEquals("5100001", Screens.lastBody(server, "portAndConnQuery").getJSONObject("PORT_CONN_REQ").getString("DEVICE_ID"));
    }

    /** 位置采集's resource type picker: the position collection's own types, the chosen one returned. */
    @Test
    public void resourceTypePickerListsThePositionTypesAndReturnsTheChosen() throws Exception {
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryDialogActivity");
        intent.putExtra("operationType", "position_collect_res_type_filter");
        intent.putExtra("title", "资源类型");
        intent.putExtra("keyNodeName", "resTypeName");
        intent.putExtra("valueNodeName", "resType");
        intent.putExtra("resultCode", 567);
        final SVOQueryDialogActivity picker = (SVOQueryDialogActivity) Screens.start(intent);
        assertTrue(Screens.waitFor(() -> picker.dataList.size() == 7, 8000));
        picker.resultList.performItemClick(picker.resultList.getAdapter().getView(3, null, picker.resultList), 3, 3L);
        assertEquals(567, shadowOf(picker).getResultCode());
        assertEquals("光交接箱", shadowOf(picker).getResultIntent().getStringExtra("resTypeName"));
        assertEquals("104", shadowOf(picker).getResultIntent().getStringExtra("resType"));
    }

    /** The dictionary picker answers each category with its own entries: 配比 has ratios, not the status names. */
    @Test
    public void dictionaryPickerOffersTheAskedCategorysEntries() throws Exception {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
        intent.putExtra("title", "配比");
        intent.putExtra("categoryId", "1500053");
        intent.putExtra("resultCode", -1);
        intent.putExtra("keyNodeName", "distributeName");
        intent.putExtra("valueNodeName", "distribute");
        final Activity picker = Screens.start(intent);
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "1:32"), 8000));
        assertFalse(Screens.shows(picker, "空闲"));
        pick((ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0), 1);
        assertEquals("1:8", shadowOf(picker).getResultIntent().getStringExtra("distributeName"));
        assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("distribute"));
    }

    /** The SX correction order's range: several entries of the 修正范围 category are chosen and shown on the form. */
    @Test
    public void correctionRangeIsChosenFromItsDictionary() throws Exception {
        Activity screen = Screens.start(new Intent("com.talrivex.ui.activity.AddUpdateOrder4SXFragmentActivity")
                .putExtra("deviceName", "OBD-7").putExtra("deviceId", "D7").putExtra("action", "add"));
        com.talrivex.ui.view.SpinnerSelectView range = Screens.find(screen, "spv_correct_range");
        Screens.tapField(range);
        Intent open = shadowOf(screen).getNextStartedActivity();
        final Activity picker = Screens.start(new Intent(open));
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "经纬度"), 8000));
        ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        pick(list, 0);
        pick(list, 2);
        Screens.find(picker, "confirm_btn").performClick();
        shadowOf(screen).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("设备名称,经纬度", range.getKeyText());
        assertEquals("1;3", range.getValue());
    }

    /** The scan screen (扫一扫), with the phone on vibrate so that its beep plays no sound file. */
    static Activity scanner() throws Exception {
        ((android.media.AudioManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_VIBRATE);
        return Screens.start(new Intent("com.talrivex.ui.activity.ScanActivity"));
    }

    /** Holds a QR code of the text before the scanner's camera: the preview frame it decodes. */
    static void showCode(Activity scanner, String text) throws Exception {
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
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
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
    }

    /**
     * The scan cell (扫一扫): a scanned label is looked up (scanCodeQuery) and opens the screen its record names:
     * rms, rmsOld, gisResDevice, gisResCircuit, opticalToPo; an unknown label says so and closes.
     */
    @Test
    public void scannedLabelsOpenTheScreensTheirRecordsName() throws Exception {
        String[][] cases = {
                {"LB-ST01", "com.talrivex.res.check.activity.DeviceInfoFragmentActivity", "device_id", "ST01"},
                {"LB-9002", "com.talrivex.res.check.activity.ResMoveFragmentActivity", "resIds", "9002"},
                {"SN7001", "com.talrivex.res.check.activity.DeviceDetailActivity", "deviceId", "7001"},
                {"LB-8001", "com.talrivex.res.check.activity.CircuitDetailActivity", "id", "8001"},
                {"LB-OP7001", "com.talrivex.res.check.activity.TJOpticalToPoActivity", "deviceId", "7001-P1"}};
        for (String[] label : cases) {
            final Activity scan = scanner();
            showCode(scan, label[0]);
            Intent opened = Screens.nextStarted(scan, 8000);
            assertEquals(label[0], label[1], opened.getAction());
            assertEquals(label[0], label[3], opened.getStringExtra(label[2]));
            assertEquals(label[0], Screens.lastBody(server, "scanCodeQuery").getString("sn"));
        }
        final Activity scan = scanner();
        showCode(scan, "LB-NONE");
        assertTrue(Screens.waitFor(scan::isFinishing, 8000));
        assertEquals("查询信息为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * A cable segment's label scanned in TJ (scanCodeQuery4BigRes, resSpecId 401102) opens the cable's screen; its
     * 纤芯信息 tab lists the cable's cores, and a core opens its business (OCableCoreBusinessActivity).
     */
    @Test
    public void scannedCableListsItsCoresAndACoreShowsItsBusiness() throws Exception {
        Screens.province("TJ");
        // a broadband device's label opens the detail of that device
        final Activity device = scanner();
        showCode(device, "SN7003");
        assertEquals("7003", Screens.nextStarted(device, 8000).getStringExtra("deviceId"));
        final Activity scan = scanner();
        showCode(scan, "LB-GLD02");
        final Activity cable = Screens.start(Screens.nextStarted(scan, 8000));
        assertEquals("LB-GLD02", Screens.lastBody(server, "scanCodeQuery4BigRes").getString("sn"));
        assertTrue(Screens.waitFor(() -> Screens.shows(cable, "河西光缆段02"), 5000));
        ((ViewPager) cable.findViewById(0x02000005)).setCurrentItem(1);
        final android.widget.GridView cores = Screens.find(cable, "gridView1");
        assertTrue(Screens.waitFor(() -> cores.getAdapter() != null && cores.getAdapter().getCount() == 3, 5000));
        cores.performItemClick(cores.getAdapter().getView(2, null, cores), 2, 2);
        final Activity business = Screens.start(Screens.nextStarted(cable, 2000));
        assertTrue(Screens.waitFor(() -> Screens.shows(business, "河西路商铺宽带") && Screens.shows(business, "075528882003"), 5000));
    }

    /** An optical cable's label scanned in TJ (resSpecId 401101) opens the cable's screen, its photos the TJ list. */
    @Test
    public void scannedOpticalCableOpensTheCablesScreen() throws Exception {
        Screens.province("TJ");
        final Activity scan = scanner();
        showCode(scan, "LB-GL01");
        final Activity cable = Screens.start(Screens.nextStarted(scan, 8000));
        assertTrue(Screens.shows(cable, "光缆信息"));
        assertNotNull(Screens.find(cable, "gv_photo_info"));
    }

    /**
     * The NM terminal picker as the ONT confirm opens it: the operator's used ONTs (not the set-top boxes), a search by
     * code, and the chosen one replaces the order's terminal.
     */
    @Test
    public void terminalPickerFindsTheOntAndReplacesTheOrdersTerminal() throws Exception {
        Intent intent = new Intent("com.talrivex.ui.activity.NMTermUsedQryActivity");
        intent.putExtra("rmsResourcesType", "01");
        intent.putExtra("isConfirmTerminal", true);
        intent.putExtra("acceptNbr", "04711000501");
        intent.putExtra("soNbr", "NMSO1");
        intent.putExtra("servId", "S501");
        final NMTermUsedQryActivity picker = (NMTermUsedQryActivity) Screens.start(intent);
        assertTrue(Screens.waitFor(() -> picker.resultItems.size() == 3, 8000));
        picker.searchView.setText("HWTC");
        clickable(picker.searchView).performClick();
        assertTrue(Screens.waitFor(() -> picker.resultItems.size() == 1, 8000));
        ((ListView) Screens.find(picker, "asgn_result_list")).performItemClick(null, 0, 0L);
        assertTrue(Screens.waitFor(() -> Screens.inDialog("终端更换成功!") != null, 8000));
        assertEquals("HWTC20000001", shadowOf(picker).getResultIntent().getStringExtra("RESOURCES_CODE"));
        com.alibaba.fastjson.JSONArray sent = server.collection("rms2MosService.terminalreplace").getJSONObject(0)
                .getJSONArray("TerminalReplaceReqParams");
        assertEquals("HWTC20000001", sent.getJSONObject(7).getString("value"));
        assertEquals("NMSO1", sent.getJSONObject(1).getString("value"));
    }

    /** The common device picker: a scanned code, after a name search, lists the device of that serial number. */
    @Test
    public void generalDevicePickerSearchesTheScannedSerialNumber() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralDeviceSelectedActivity.class);
        final GeneralDeviceSelectedActivity picker = (GeneralDeviceSelectedActivity) Screens.start(intent.putExtra("subType", "20017"));
        Screens.search(picker.searchView, "人民路");
        assertTrue(Screens.waitFor(() -> picker.items.size() > 1, 8000));
        ((android.view.ViewGroup) ((android.view.ViewGroup) picker.searchView).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", "SN77"));
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "人民路1号OBD-01") && picker.items.size() == 1, 8000));
        assertEquals("SN77", Screens.lastBody(server, "generalDeviceQuery").getJSONObject("device").getString("sn"));
    }

    /** The HB port picker as the resource info opens it for an ONU: the first page of its free ports, the footer offering more. */
    @Test
    public void portNamePickerOffersMoreOfTheDevicesPorts() throws Exception {
        Intent intent = new Intent("com.talrivex.ui.activity.PortConnNameQueryActivity").putExtra("deviceId", "D-5512");
        final PortConnNameQueryActivity picker = (PortConnNameQueryActivity) Screens.start(intent);
        assertTrue(Screens.waitFor(() -> picker.portItems.size() == 10, 8000));
        assertTrue(Screens.shows(picker, "加载中…"));
    }

    /** The station picker as the device forms open it: once the found station is all listed, a tap on the footer asks for no further page. */
    @Test
    public void stationPickerAsksNoPageBeyondTheStationsFound() throws Exception {
        final Activity picker = Screens.start(new Intent("com.talrivex.ui.activity.BelongsStationActivity"));
        EditSearchView search = Screens.find(picker, "svo_qry_name");
        search.setText("城东局站");
        search.findViewById(0x02000010).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "已全部加载"), 5000));
        assertTrue(Screens.tap(picker, "已全部加载"));
        assertFalse(Screens.waitFor(() -> Screens.lastBody(server, "generalStationQuery").getJSONObject("StationQueryReq")
                .getJSONObject("PageInfoForJson").getIntValue("pageNo") > 1, 2000));
    }

    /** 线路整理's device list locates while it is open; leaving it stops the GPS. */
    @Test
    public void lineArrangeListStopsLocatingWhenLeft() throws Exception {
        ReflectionHelpers.setStaticField(LocationTracker.class, "instance", null);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ActivityController<DeviceListManagerActivity> list =
                Robolectric.buildActivity(DeviceListManagerActivity.class, new Intent("rms_res_line_arrange")).setup();
        assertFalse(shadowOf(gps).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        list.pause().stop().destroy();
        assertTrue(shadowOf(gps).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /** The address picker's index tab: once every address found is listed, its footer offers no more. */
    @Test
    public void addressIndexSearchListsAllFoundAndOffersNoMore() throws Exception {
        final AddrQueryActivity picker = (AddrQueryActivity) Screens.start(new Intent("com.talrivex.ui.activity.AddrQueryActivity"));
        EditSearchView search = Screens.find(picker, "addr_search");
        search.setText("城区");
        clickable(search).performClick();
        assertTrue(Screens.waitFor(() -> picker.nodeList.size() == 4, 8000));
        assertTrue(Screens.shows(picker, "已全部加载"));
    }

    /** The module's port picker searched again with no answer (the server is gone) leaves no row of the old list shown. */
    @Test
    public void modulePortSearchUnansweredShowsNoOldRow() throws Exception {
        final Activity picker = Screens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.talrivex.ui.activity.PortQueryByModuleActivity").putExtra("moduleId", "900711-M1").putExtra("deviceId", "900711"));
        final ListView rows = Screens.find(picker, "list_view");
        EditSearchView search = Screens.find(picker, "query_view");
        clickable(search).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "端子02"), 5000));
        server.stop();
        clickable(search).performClick();
        assertTrue(Screens.waitFor(() -> "网络连接异常，请检查网络设置！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(Screens.shows(rows, "端子02"));
    }
}
