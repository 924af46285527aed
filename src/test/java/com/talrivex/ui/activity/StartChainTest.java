package com.talrivex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talrivex.ui.util.AppSignature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The start chain: launcher, login against the back-end stand-in, home with one cell per menu, a cell's action. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest extends WithBackendServer {

    /** The launcher's MAIN/LAUNCHER activity leads, past the first-run guide, to the login screen. */
    private Activity loginScreen() throws Exception {
        Activity welcome = Screens.start(Screens.launcherIntent());
        assertTrue(welcome instanceof WelcomeActivity);
        // nextStarted keeps running the main looper for up to six seconds until the welcome screen
        // starts another activity. Screens.start then builds that activity through its full
        // lifecycle, as Android would.
        Activity next = Screens.start(Screens.nextStarted(welcome, 6000));
        // The guide appears only on some launches, so both paths have to reach the login screen.
        if (next instanceof MosGuideActivity) {
            final Activity guide = next;
            android.support.v4.view.ViewPager pager = Screens.find(guide, "mos_guide_view_pager");
            // The experience button is looked up only after the pager has moved to its last page,
            // so waitFor idles the looper until the button can be found.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            Screens.waitFor(() -> Screens.find(guide, "guide_experience_btn") != null, 2000);
            Screens.find(guide, "guide_experience_btn").performClick();
            next = Screens.start(Screens.nextStarted(guide, 2000));
        }
        assertTrue(next instanceof MainLoginActivity);
        return next;
    }

    private Intent login(Activity login, String user, String password) throws Exception {
        ((EditText) Screens.find(login, "user_name_txt")).setText(user);
        ((EditText) Screens.find(login, "password_txt")).setText(password);
        Screens.find(login, "online_login_btn").performClick();
        // Returns null when no activity starts within eight seconds, which is how a refused login
        // shows up.
        return Screens.nextStarted(login, 8000);
    }

    @Test
    public void launchShowsLoginScreen() throws Exception {
        Activity login = loginScreen();
        assertNotNull(Screens.find(login, "user_name_txt"));
        assertNotNull(Screens.find(login, "password_txt"));
    }

    @Test
    public void loginOpensHomeWithOneCellPerMenu() throws Exception {
        Intent home = login(loginScreen(), "fieldstaff", "Field#2026");
        assertNotNull("home not started", home);
        Activity screen = Screens.start(home);
        assertTrue(screen instanceof HomeActivity);
        for (String menu : new String[]{"资源核查", "资源配置", "资源维护", "网格管理", "资源地图", "营业厅", "报表"}) {
            assertTrue(menu, Screens.shows(screen, menu));
        }
        assertFalse("system_setting has no cell label", Screens.shows(screen, "系统设置"));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithServerError() throws Exception {
        Activity login = loginScreen();
        // A refused login starts nothing, so the intent is null, and the server's message is shown
        // as a toast.
        assertNull(login(login, "fieldstaff", "wrong"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void menuCellStartsItsCodeAsAction() throws Exception {
        Activity home = Screens.start(login(loginScreen(), "fieldstaff", "Field#2026"));
        assertTrue(Screens.tap(home, "资源核查"));
        Intent started = Screens.nextStarted(home, 2000);
        // Each home cell starts an intent whose action is its menu code.
        assertEquals("rms_res_check", started.getAction());
    }

    @Test
    public void signatureCheckRefusesAnUnsignedInstall() {
        assertFalse(AppSignature.isSignatureValid());
    }

    /** A portal (BJ) launch: the portal signs its user in, the back end asks the portal whose token it is, home opens. */
    @Test
    public void portalLaunchLogsThePortalsUserIn() throws Exception {
        Screens.province("BJ");
        android.os.Bundle meta = printers.PrinterAndSdkJobsTest.metaData();
        standin.signin.SignInServer portal = new standin.signin.SignInServer()
                .register(meta.getString("LTMH_APPID"), meta.getString("LTMH_SECRET")).start(0);
        try {
            // The signed launch data travels as a JSON string in the "_data" extra of the launcher
            // intent.
            Activity welcome = Screens.start(Screens.launcherIntent().putExtra("_data",
                    Screens.launchData(portal.url(), "fieldstaff", true).toJSONString()));
            Intent home = Screens.nextStarted(welcome, 8000);
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("10001", com.talrivex.ui.models.SysUser.getStaffId());
            // Only the last rms2WyService request whose methodName is empty is read; its
            // accessToken must be the token the portal issued for this user.
            assertEquals(portal.tokenOf("fieldstaff"), Screens.lastBody(server, "rms2WyService", "").getString("accessToken"));
        } finally {
            // The portal is stopped even when an assertion above fails, so it cannot leak into
            // later tests.
            portal.stop();
        }
    }
}
