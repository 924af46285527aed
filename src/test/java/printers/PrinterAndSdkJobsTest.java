package printers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.com.talrivex.test.FtthTestFragmentActivity;
import com.talrivex.ui.view.QrScanSearchView;
import com.torritro.ict.platform.plugin.service.PluginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import host.Screens;
import standin.printer.BluetoothLabelPrinter;
import standin.server.BackendServer;
import standin.signin.SignInServer;

/** Label printing on a W10 printer, the platform sign-in (plugin binding), the sign-in SDK launch and the FTTH test screen. */
@RunWith(RobolectricTestRunner.class)
public class PrinterAndSdkJobsTest {

    private static final String HOST = "com.torritro.ict.hbPlatform";

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer(0);
    }

    @After
    public void stopServer() {
        PluginService.signedInUserId = "-1";
        server.stop();
    }

    private static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    /** Installs the platform app with the stand-in of its plugin service behind the binding. */
    private static void installPlatform() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo host = new PackageInfo();
        host.packageName = HOST;
        shadowOf(app.getPackageManager()).installPackage(host);
        Intent bind = new Intent("com.torritro.ict.platform.plugin.service").setPackage(HOST);
        PluginService service = Robolectric.buildService(PluginService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(HOST, PluginService.class.getName()), service.onBind(bind));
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
        installPlatform();
        PluginService.signedInUserId = "10001";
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

    /** The launch data a portal app hands over: the sign-in server, its signature of the launch, the user. */
    private static JSONObject launchData(String url, String openId, boolean signed) throws Exception {
        JSONObject data = new JSONObject();
        data.put("url", url);
        data.put("Timestamp", "1765800000");
        data.put("Nonce", "42");
        data.put("openId", openId);
        char[] c = ("1765800000" + "42" + "YOUR_APP_KEY").toCharArray();
        java.util.Arrays.sort(c);
        byte[] hash = java.security.MessageDigest.getInstance("SHA-1").digest(
                java.util.Base64.getEncoder().encode(String.valueOf(c).getBytes("ISO-8859-1")));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        data.put("Signature", signed ? hex.toString() : "0000");
        return data;
    }

    @Test
    public void signedLaunchFetchesATokenAndLogsInWithIt() throws Exception {
        metaData().putString("provinceCode", "BJ");
        SignInServer signIn = new SignInServer()
                .register(metaData().getString("LTMH_APPID"), metaData().getString("LTMH_SECRET")).start(0);
        try {
            Screens.start(Screens.launcherIntent()
                    .putExtra("_data", launchData(signIn.url(), "open-1", true).toJSONString()));
            assertTrue(Screens.waitFor(() -> lastRequest("rms2WyService") != null, 8000));
            JSONObject body = lastRequest("rms2WyService").getJSONObject("mobileBody");
            assertNotNull(signIn.tokenOf("open-1"));
            assertEquals(signIn.tokenOf("open-1"), body.getString("accessToken"));
            assertEquals(signIn.url(), body.getString("url"));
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

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A device check screen prints the chosen label on the paired W10 printer of the pinsheng helper
     * (Jack.IxvodorPrinterHelper.Print): the label is drawn as a bitmap and sent as "GW" raster
     * graphics followed by the print command.
     */
    @Test
    public void pinshengPrintSendsTheLabelToTheW10Printer() throws Exception {
        metaData().putString("provinceCode", "SX");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice w10 = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(w10).setName("IXVODOR W10");
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        adapter.setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(w10)));
        BluetoothSocket socket = w10.createRfcommSocketToServiceRecord(UUID.fromString(BluetoothLabelPrinter.SPP_UUID));
        BluetoothLabelPrinter printer = new BluetoothLabelPrinter("IXVODOR W10", "00:11:22:33:44:66", 203);
        printer.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());

        Screens.login();
        final Activity picker = Screens.start(new Intent("rms_res_check"));
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "光交接箱"), 5000));
        ListView types = Screens.find(picker, "device_type_right_lv");
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        final Activity check = Screens.start(Screens.nextStarted(picker, 3000));
        QrScanSearchView search = (QrScanSearchView) check.findViewById(40000006);
        search.setText("解放路光交01");
        Field icon = QrScanSearchView.class.getDeclaredField("searchImage");
        icon.setAccessible(true);
        ((View) icon.get(search)).performClick();
        final View rows = check.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> withText(rows, "解放路光交01") != null, 5000));

        Screens.find(check, "titlebar_img_btn_right").performClick();
        PopupWindow printers = shadowOf(app).getLatestPopupWindow();
        withText(printers.getContentView(), "品胜打印").performClick();
        assertTrue(Screens.tap(check, "全选"));
        assertTrue(Screens.tap(check, "打印"));

        assertTrue(Screens.waitFor(() -> printer.getReceivedText("GBK").endsWith("\rW1\r"), 5000));
        String printed = printer.getReceivedText("ISO-8859-1");
        assertTrue(printed, printed.startsWith("N\r"));
        assertTrue(printed, printed.contains("N\rGW0,0,"));
        assertNotNull(lastRequest("rms652MosService"));
    }

    @Test
    public void ftthScreenShowsItsFiveTests() throws Exception {
        Activity ftth = Screens.start(new Intent(RuntimeEnvironment.getApplication(), FtthTestFragmentActivity.class));
        assertTrue(Screens.shows(ftth, "工程挂测"));
        ViewPager pager = Screens.find(ftth, "ftth_test_vp");
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("IPTV测试", pager.getAdapter().getPageTitle(4));
    }
}
