package printers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.com.talrivex.test.FtthTestFragmentActivity;
import com.torritro.ict.platform.plugin.service.PluginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import standin.server.BackendServer;
import standin.signin.SignInServer;

/** The platform sign-in (plugin binding), the sign-in SDK launch check and the FTTH test screen. */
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

    @Test
    public void ftthScreenShowsItsFiveTests() throws Exception {
        Activity ftth = Screens.start(new Intent(RuntimeEnvironment.getApplication(), FtthTestFragmentActivity.class));
        assertTrue(Screens.shows(ftth, "工程挂测"));
        ViewPager pager = Screens.find(ftth, "ftth_test_vp");
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("IPTV测试", pager.getAdapter().getPageTitle(4));
    }
}
