package printers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.launchData;
import static host.Screens.withText;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.LinkedHashSet;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;
import com.brivirix.party.http.CachedHttpLoader;
import com.com.talrivex.test.FtthTestFragmentActivity;
import com.talrivex.ui.view.QrScanSearchView;
import com.torritro.ict.platform.plugin.ResultJson;
import com.torritro.ict.platform.plugin.aidl.IPluginService;
import com.torritro.ict.platform.plugin.service.PluginService;
import com.torritro.ict.platform.plugin.view.PluginDemoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


import Jack.IxvodorPrinterHelper.IService;
import host.Screens;
import host.WithBackendServer;
import standin.printer.BluetoothLabelPrinter;
import standin.server.BackendServer;
import standin.signin.SignInServer;

/** Label printing on a W10 printer, the platform sign-in (plugin binding), the sign-in SDK launch and the FTTH test screen. */
@RunWith(RobolectricTestRunner.class)
public class PrinterAndSdkJobsTest extends WithBackendServer {

    @After
    public void signOutOfThePlatform() {
        PluginService.signedInUserId = "-1";
        // the pinsheng helper keeps its printer connection: the next test's app starts without it
        Jack.IxvodorPrinterHelper.Common.bluetooth_w10 = null;
    }

    public static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    private JSONObject lastRequest(String service) {
        for (int i = server.received.size() - 1; i >= 0; i--) {
            JSONObject request = (JSONObject) server.received.get(i)[1];
            JSONObject param = request.getJSONObject("mobileParam");
            if (param != null && service.equals(param.getString("serviceName"))) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void platformSignInLogsTheSignedInStaffIn() throws Exception {
        metaData().putString("provinceCode", "HB");
        Screens.installPlatform("10001");
        Screens.start(Screens.launcherIntent());
        assertTrue(Screens.waitFor(() -> lastRequest("userService") != null, 8000));
        assertEquals("10001", lastRequest("userService").getJSONObject("mobileBody").getString("staffId"));
    }

    @Test
    public void withoutThePlatformTheAppStartsAsUsual() throws Exception {
        metaData().putString("provinceCode", "HB");
        Activity welcome = Screens.start(Screens.launcherIntent());
        assertNotNull(Screens.nextStarted(welcome, 6000));
        assertEquals(null, lastRequest("userService"));
    }

    /** The plugin demo screen (reached by its class-name action) asks the platform app for a token and logs its length. */
    @Test
    public void pluginDemoFetchesATokenFromThePlatform() throws Exception {
        Screens.installPlatform("10001");
        String token = ((IPluginService) Robolectric.buildService(PluginService.class).create().get().onBind(null))
                .fetchToken("access_token", null);
        Screens.start(new Intent(PluginDemoActivity.class.getName()));
        String logged = "tester:  jsonStr length " + ResultJson.buildSuccess(token).length();
        assertTrue(Screens.waitFor(() -> ShadowLog.getLogsForTag("pd").stream().anyMatch(l -> logged.equals(l.msg)), 4000));
    }

    @Test
    public void signedLaunchFetchesATokenAndLogsInWithIt() throws Exception {
        metaData().putString("provinceCode", "BJ");
        SignInServer signIn = new SignInServer()
                .register(metaData().getString("LTMH_APPID"), metaData().getString("LTMH_SECRET")).start(0);
        try {
            Activity welcome = Screens.start(Screens.launcherIntent()
                    .putExtra("_data", launchData(signIn.url(), "fieldstaff", true).toJSONString()));
            assertTrue(Screens.waitFor(() -> lastRequest("rms2WyService") != null, 8000));
            JSONObject body = lastRequest("rms2WyService").getJSONObject("mobileBody");
            assertNotNull(signIn.tokenOf("fieldstaff"));
            assertEquals(signIn.tokenOf("fieldstaff"), body.getString("accessToken"));
            assertEquals(signIn.url(), body.getString("url"));
            // the portal's user is the seed user fieldstaff: the login ends at the home screen
            Intent home = Screens.nextStarted(welcome, 8000);
            assertEquals("com.talrivex.ui.activity.HomeActivity", home.getComponent().getClassName());
        } finally {
            signIn.stop();
        }
    }

    @Test
    public void aSavedTokenIsCheckedInsteadOfFetchedAgain() throws Exception {
        metaData().putString("provinceCode", "BJ");
        SignInServer signIn = new SignInServer()
                .register(metaData().getString("LTMH_APPID"), metaData().getString("LTMH_SECRET")).start(0);
        try {
            Intent launch = Screens.launcherIntent()
                    .putExtra("_data", launchData(signIn.url(), "open-2", true).toJSONString());
            Screens.start(launch);
            assertTrue(Screens.waitFor(() -> lastRequest("rms2WyService") != null, 8000));
            final String token = signIn.tokenOf("open-2");
            server.received.clear();
            Screens.start(launch);
            assertTrue(Screens.waitFor(() -> lastRequest("rms2WyService") != null, 8000));
            assertEquals(token, lastRequest("rms2WyService").getJSONObject("mobileBody").getString("accessToken"));
            assertEquals(token, signIn.tokenOf("open-2"));
        } finally {
            signIn.stop();
        }
    }

    @Test
    public void signInLaunchWithAForgedSignatureIsRefused() throws Exception {
        metaData().putString("provinceCode", "BJ");
        SignInServer signIn = new SignInServer().start(0);
        Screens.start(Screens.launcherIntent()
                .putExtra("_data", launchData(signIn.url(), "open-1", false).toJSONString()));
        signIn.stop();
        Screens.waitFor(() -> false, 300);
        assertEquals("签名校验不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received.isEmpty());
    }

    /** The sign-in SDK's loader keeps a cached GET for the TTL it is given: after it, the cache no longer answers. */
    @Test
    public void aCachedGetLastsItsTtl() throws Exception {
        SignInServer signIn = new SignInServer().start(0);
        try {
            CachedHttpLoader loader = new CachedHttpLoader(RuntimeEnvironment.getApplication());
            String url = signIn.url();
            assertNotNull(loader.getWithCacheTtl(url, CachedHttpLoader.MODE_PLAIN, true, false, null, 3600000L));
            assertNotNull(loader.getWithCacheTtl(url, CachedHttpLoader.MODE_PLAIN, false, true, null, 3600000L));
            loader.getWithCacheTtl(url, CachedHttpLoader.MODE_PLAIN, true, false, null, 1L);
            Thread.sleep(20);
            assertNull(loader.getWithCacheTtl(url, CachedHttpLoader.MODE_PLAIN, false, true, null, 1L));
        } finally {
            signIn.stop();
        }
    }

    /**
     * Sends a system broadcast to the activity's receivers as Android hands it on: with the activity,
     * the outer context of the one that registered them (Robolectric would hand its ContextImpl).
     */
    private static void systemBroadcast(Activity activity, Intent intent) {
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.context == activity.getBaseContext() && registered.intentFilter.hasAction(intent.getAction())) {
                registered.broadcastReceiver.onReceive(activity, intent);
            }
        }
    }

    /** Opens the device check screen from the home menu, finds the box "解放路光交01" and picks the printer from the title bar. */
    private static Activity checkScreenWithPrinter(String printerButton) throws Exception {
        return checkScreenWithPrinter(printerButton, 0, "解放路光交01");
    }

    /** The same for the device of that name among the type of that row (0 光交接箱, 2 分光器). */
    private static Activity checkScreenWithPrinter(String printerButton, int type, final String name) throws Exception {
        Screens.login();
        final Activity picker = Screens.start(new Intent("rms_res_check"));
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "光交接箱"), 5000));
        ListView types = Screens.find(picker, "device_type_right_lv");
        types.performItemClick(types.getAdapter().getView(type, null, types), type, type);
        final Activity check = Screens.start(Screens.nextStarted(picker, 3000));
        QrScanSearchView search = (QrScanSearchView) check.findViewById(40000006);
        Screens.search(search, name);
        final View rows = check.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> withText(rows, name) != null, 5000));

        Screens.find(check, "titlebar_img_btn_right").performClick();
        PopupWindow printers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(printers.getContentView(), printerButton).performClick();
        return check;
    }

    /** In SX, prints the label of that device on a paired W10 through 品胜打印 and waits for the print command. */
    private static BluetoothLabelPrinter pinshengPrinted(int type, String name) throws Exception {
        metaData().putString("provinceCode", "SX");
        BluetoothLabelPrinter printer = Screens.pairedPrinter("IXVODOR W10", "00:11:22:33:44:66");
        Activity check = checkScreenWithPrinter("品胜打印", type, name);
        assertTrue(Screens.tap(check, "全选"));
        assertTrue(Screens.tap(check, "打印"));
        assertTrue(Screens.waitFor(() -> printer.getReceivedText("GBK").endsWith("\rW1\r"), 5000));
        return printer;
    }

    /**
     * A device check screen prints the chosen label on the paired W10 printer of the pinsheng helper
     * (Jack.IxvodorPrinterHelper.Print): the label is drawn as a bitmap and sent as "GW" raster
     * graphics followed by the print command.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pinshengPrintSendsTheLabelToTheW10Printer() throws Exception {
        BluetoothLabelPrinter printer = pinshengPrinted(0, "解放路光交01");
        String printed = printer.getReceivedText("ISO-8859-1");
        assertTrue(printed, printed.startsWith("N\r"));
        assertTrue(printed, printed.contains("N\rGW0,0,"));
        // the print's log goes out on a request thread of its own while the label prints
        assertTrue(Screens.waitFor(() -> lastRequest("rms652MosService") != null, 3000));
    }

    /**
     * The kaima printer (com.renvivel.renvivel.RenviVel over app.printer.BluetoothPrinter): the printer is
     * reset, its status read, and the label sent as raster lines (1F 10) with a paper feed (1F 20) at the end.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = Screens.ShadowPrinterDevice.class)
    public void kaimaPrintSendsTheLabelAsRasterLines() throws Exception {
        metaData().putString("provinceCode", "SX");
        BluetoothLabelPrinter printer = Screens.pairedPrinter("D10-0001", "00:11:22:33:44:77");
        Activity check = checkScreenWithPrinter("开玛打印");
        assertTrue(Screens.tap(check, "全选"));
        assertTrue(Screens.tap(check, "打印"));

        assertTrue(Screens.waitFor(() -> "打印[解放路光交01]成功！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        byte[] sent = printer.getReceivedBytes();
        assertEquals("1f570000", hex(sent, 0, 4));
        String raster = hex(sent, 4, sent.length - 11);
        assertTrue(raster.startsWith("1f10"));
        assertTrue("the QR code's dots", raster.contains("ffffffff"));
        assertEquals("1f200300044803", hex(sent, sent.length - 7, 7));
    }

    /**
     * The Hangzhou printer (com.pelvenex.pelvenex.PelveNex) is paired from the screen: the pairing dialog
     * searches, lists the printer the system finds, asks for a bond when it is tapped and waits for the
     * system to report it bonded; then the screen makes its print helper and the label reaches the printer.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hangzhouPrintPairsThenSendsTheLabel() throws Exception {
        metaData().putString("provinceCode", "SX");
        BluetoothDevice device = Screens.device("DT20-0001", "00:11:22:33:44:88");
        BluetoothLabelPrinter printer = Screens.printerInReach(device);
        Activity check = checkScreenWithPrinter("杭州舜普打印");
        PopupWindow pairing = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View dialog = pairing.getContentView();
        dialog.findViewById(com.talrivex.ui.R.id.tv_bluetooth_search).performClick();
        systemBroadcast(check, new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        systemBroadcast(check, new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        systemBroadcast(check, new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        final ListView devices = (ListView) dialog.findViewById(com.talrivex.ui.R.id.lv_bluetooth);
        assertTrue(Screens.waitFor(() -> devices.getAdapter().getCount() == 1, 2000));
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        assertTrue(pairing.isShowing());
        Screens.bond(device);
        systemBroadcast(check, new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        assertTrue(Screens.waitFor(() -> !pairing.isShowing(), 2000));
        assertTrue(Screens.tap(check, "全选"));
        assertTrue(Screens.tap(check, "打印"));

        // the printer reads the last packets, up to the print command, on its own thread: they may come in after the toast
        assertTrue(Screens.waitFor(() -> "打印成功!".equals(ShadowToast.getTextOfLatestToast())
                && hex(printer.getReceivedBytes(), 0, printer.getReceivedBytes().length).endsWith("aa210101dc"), 8000));
        String packets = hex(printer.getReceivedBytes(), 0, printer.getReceivedBytes().length);
        assertTrue(packets.startsWith("aa71008e" + "aa2000df"));
        assertTrue("the QR code's dots", packets.contains("ffffffff"));
        assertTrue(packets.endsWith("aa2800d7" + "aa210101dc"));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "logBatchPrint") != null, 3000));
        assertEquals("GJ6001", Screens.lastBody(server, "logBatchPrint").getJSONArray("QRCodeForJson").getJSONObject(0).getString("sn"));
    }

    /** The kaima and Hangzhou helpers pick their printer by its Bluetooth name: another model is left alone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void labelHelpersPrintOnlyToTheirOwnModels() throws Exception {
        metaData().putString("provinceCode", "SX");
        BluetoothLabelPrinter printer = Screens.pairedPrinter("IXVODOR W10", "00:11:22:33:44:66");
        Activity check = checkScreenWithPrinter("开玛打印");
        assertTrue(Screens.tap(check, "全选"));
        assertTrue(Screens.tap(check, "打印"));
        assertEquals("打印[解放路光交01]失败！", ShadowToast.getTextOfLatestToast());

        Screens.find(check, "titlebar_img_btn_right").performClick();
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "杭州舜普打印").performClick();
        ListView devices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.talrivex.ui.R.id.lv_bluetooth);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        assertTrue(Screens.tap(check, "打印"));
        assertEquals("连接打印机失败！请确认蓝牙打印机已经配对并开机。", ShadowToast.getTextOfLatestToast());
        assertEquals(0, printer.getReceivedBytes().length);
    }

    /**
     * In SC the device list prints through the SC helper (com.example.printerhelper.sclt.Print) and its own
     * W10 driver: the 38x60 mm label as a 38-byte by 480-row graphic, then the print command; the print is
     * logged with the staff.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scDeviceListPrintsThroughTheScHelper() throws Exception {
        metaData().putString("provinceCode", "SC");
        BluetoothLabelPrinter printer = Screens.pairedPrinter("IXVODOR W10", "00:11:22:33:44:66");
        printScDeviceList();

        assertTrue(Screens.waitFor(() -> printer.getReceivedText("GBK").endsWith("\rW1\r"), 8000));
        assertTrue(printer.getReceivedText("ISO-8859-1").startsWith("N\rN\rGW0,0,38,480,"));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "logBatchPrint") != null, 3000));
        JSONObject log = Screens.lastBody(server, "logBatchPrint");
        assertEquals("SN7001", log.getJSONArray("QRCodeForJson").getJSONObject(0).getString("sn"));
        assertEquals("10001", log.getJSONObject("staffInfo").getString("staffId"));
    }

    /** In SC a bonded device whose name the system has not read yet is passed over: the label still reaches the W10. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scPrintPassesOverABondedDeviceWithoutAName() throws Exception {
        metaData().putString("provinceCode", "SC");
        // a fresh app holds no printer connection yet
        Jack.IxvodorPrinterHelper.sclt.Common.bluetooth_w10 = null;
        BluetoothLabelPrinter printer = Screens.pairedPrinter("IXVODOR W10", "00:11:22:33:44:66");
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        bonded.add(ShadowBluetoothDevice.newInstance("00:11:22:33:44:01"));
        bonded.addAll(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        printScDeviceList();
        assertTrue(Screens.waitFor(() -> printer.getReceivedText("GBK").endsWith("\rW1\r"), 8000));
        // the SC helper keeps its printer connection: the next test's app starts without it
        Jack.IxvodorPrinterHelper.sclt.Common.bluetooth_w10 = null;
    }

    /**
     * An H50 prints through the print service of the printer vendor's app, which both pinsheng helpers bind: the SC
     * device list's and the resource check list's labels reach that service, whose answer the app shows.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void h50LabelsGoToThePrinterAppsService() throws Exception {
        metaData().putString("provinceCode", "SC");
        Screens.pairedPrinter("H50", "00:11:22:33:44:67");
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("vendor.h50", "vendor.h50.PrintService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.ixvodor.server.Printer"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IService.Stub() {
            @Override
            public String callMethodInService() {
                return "H50已打印";
            }
        });
        printScDeviceList();
        assertTrue(Screens.waitFor(() -> "H50已打印".equals(ShadowToast.getTextOfLatestToast()), 8000));

        ShadowToast.reset();
        metaData().putString("provinceCode", "SX");
        Activity check = checkScreenWithPrinter("品胜打印");
        assertTrue(Screens.tap(check, "全选"));
        assertTrue(Screens.tap(check, "打印"));
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("H50已打印"), 8000));
    }

    /** Logs in and prints 解放路OLT-01's label from the SC device list through 品胜打印. */
    private static void printScDeviceList() throws Exception {
        Screens.login();
        final Activity picker = Screens.start(new Intent("rms_res_check"));
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "光交接箱"), 5000));
        ((ListView) Screens.find(picker, "lv_device_type_left")).performItemClick(null, 1, 1);
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "光纤宽带设备"), 5000));
        ListView types = Screens.find(picker, "device_type_right_lv");
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        final Activity list = Screens.start(Screens.nextStarted(picker, 3000));
        QrScanSearchView search = Screens.find(list, "device_list_activity_search_view");
        Screens.search(search, "解放路OLT-01");
        final View rows = Screens.find(list, "device_list");
        assertTrue(Screens.waitFor(() -> withText(rows, "解放路OLT-01") != null, 5000));
        Screens.find(list, "titlebar_img_btn_right").performClick();
        PopupWindow printers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(printers.getContentView(), "品胜打印").performClick();
        Screens.find(list, "tv_check_all").performClick();
        Screens.find(list, "tv_print_device").performClick();
    }

    private static String hex(byte[] data, int from, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            text.append(String.format("%02x", data[i] & 0xFF));
        }
        return text.toString();
    }

    @Test
    public void ftthScreenShowsItsFiveTests() throws Exception {
        Activity ftth = Screens.start(new Intent(RuntimeEnvironment.getApplication(), FtthTestFragmentActivity.class));
        assertTrue(Screens.shows(ftth, "工程挂测"));
        ViewPager pager = Screens.find(ftth, "ftth_test_vp");
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("IPTV测试", pager.getAdapter().getPageTitle(4));
    }

    /** A splitter whose record names its maintainer gets its label printed (the label's text is well-formed). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void splitterLabelWithItsMaintainerIsPrinted() throws Exception {
        pinshengPrinted(2, "解放路OBD-02");
        assertEquals("打印完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The box's label heading (光缆交接箱, one line) is centred in its band above the data rows: the label's top
     * 80 rows right of the QR code (after the 90 degree turn, columns 240-319 of rows 280-699) hold its dots.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boxLabelHeadingIsPrintedAboveTheDataRows() throws Exception {
        BluetoothLabelPrinter printer = pinshengPrinted(0, "解放路光交01");
        byte[] sent = printer.getReceivedBytes();
        int data = printer.getReceivedText("ISO-8859-1").indexOf("GW0,0,40,720,") + 13;
        int dots = 0;
        for (int row = 280; row < 700; row++) {
            for (int column = 30; column < 40; column++) {
                dots += sent[data + row * 40 + column] != (byte) 0xFF ? 1 : 0;
            }
        }
        assertTrue(dots > 0);
    }

    /** The platform app is there but refuses the plugin binding: the welcome screen goes on as without it. */
    @Test
    public void aRefusedPlatformBindingStartsTheAppAsUsual() throws Exception {
        metaData().putString("provinceCode", "HB");
        PackageInfo host = new PackageInfo();
        host.packageName = "com.torritro.ict.hbPlatform";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(host);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.torritro.ict.platform.plugin.service");
        Activity welcome = Screens.start(Screens.launcherIntent());
        assertNotNull(Screens.nextStarted(welcome, 6000));
        assertEquals(null, lastRequest("userService"));
    }
}
