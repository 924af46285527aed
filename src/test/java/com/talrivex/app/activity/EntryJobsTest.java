package com.talrivex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static host.Screens.province;

import android.app.Activity;
import android.content.Intent;

import com.talrivex.ui.activity.HomeActivity;
import com.talrivex.ui.util.AesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The three entry points that other apps start, each logging the named staff member in. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest extends WithBackendServer {

    /**
     * Builds an explicit intent naming the activity class within the test application and carrying
     * no extras. Each test chains putExtra onto it to play the calling app.
     */
    private static Intent entry(Class<? extends Activity> type) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), type.getName());
    }

    @Test
    public void splashWithTokenAndStaffIdOpensHome() throws Exception {
        // A token together with the seeded staff id 10001 is the case that logs in fully.
        Activity splash = Screens.start(entry(SplashActivity.class).putExtra("token", "T-1").putExtra("staffId", "10001"));
        Intent home = Screens.nextStarted(splash, 8000);
        assertNotNull("no screen after the token login", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(Screens.start(home) instanceof HomeActivity);
        // The static user name is filled from the server's record for staff 10001, so this shows
        // that the login really completed.
        assertEquals("张伟", com.talrivex.ui.models.SysUser.getName());
        // The splash screen finishes itself once home is started, so pressing back does not return
        // to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutStaffIdOrWithUnknownStaffStays() throws Exception {
        Activity splash = Screens.start(entry(SplashActivity.class).putExtra("token", "T-1"));
        // Without a staffId no screen follows; a short 500 ms wait is enough because no request is
        // awaited before the error dialog shows.
        assertNull(Screens.nextStarted(splash, 500));
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(com.talrivex.ui.R.id.message);
        assertEquals("获取验证信息失败，请重新尝试！", message.getText().toString());

        // 99999 is not among the seeded staff, so the login fails and the splash screen stays
        // where it is.
        splash = Screens.start(entry(SplashActivity.class).putExtra("token", "T-1").putExtra("staffId", "99999"));
        assertNull("an unknown staff member got in", Screens.nextStarted(splash, 3000));
    }

    @Test
    public void mosInterfaceResAllocationOpensTheAskedOrderWithItsDetails() throws Exception {
        Activity mos = Screens.start(entry(MosInterfaceActivity.class).putExtra("staffId", "10001")
                .putExtra("VIEWNAME", "RESALLOCATION").putExtra("soNbr", "SO601"));
        Intent next = Screens.nextStarted(mos, 8000);
        // The confirm screen is reached by its action string rather than by a class, and its
        // extras are filled from the order SO601 found on the server.
        assertEquals("com.talrivex.res.asgn.activity.ResConfirmActivity", next.getAction());
        assertEquals("城区人民路7号", next.getStringExtra("addrName"));
        assertEquals("WI601", next.getStringExtra("workItemId"));
        final Activity confirm = Screens.start(next);
        // Polls for up to 5 seconds until all four values show, because the confirm screen loads
        // the order and the splitter asynchronously after it starts.
        assertTrue("the confirm screen finds the handed order and the splitter at its address", Screens.waitFor(() ->
                Screens.shows(confirm, "钱进") && Screens.shows(confirm, "04711000601")
                && Screens.shows(confirm, "人民路7号OBD-01") && Screens.shows(confirm, "PON 0/2/1"), 5000));

        mos = Screens.start(entry(MosInterfaceActivity.class).putExtra("staffId", "10001")
                .putExtra("VIEWNAME", "RESALLOCATION").putExtra("soNbr", "SO-9931"));
        // No seeded record holds SO-9931, so the wait for a next screen runs out and returns null.
        assertNull("an order nobody holds opens nothing", Screens.nextStarted(mos, 3000));
        // the order's answer comes after the staff member's login and its observers' requests, in no fixed time
        assertTrue(Screens.waitFor(() -> Screens.inDialog("订单信息查询结果为空！") != null, 8000));
    }

    @Test
    public void mosInterfaceRoutesByProvinceAndView() throws Exception {
        // Routing depends on the province setting: with NM, RESASGN goes by action to the hub and
        // passes the staffId on.
        province("NM");
        Activity mos = Screens.start(entry(MosInterfaceActivity.class).putExtra("staffId", "10001")
                .putExtra("VIEWNAME", "RESASGN"));
        Intent next = Screens.nextStarted(mos, 8000);
        assertEquals("rms_res_asgn", next.getAction());
        assertEquals("10001", next.getStringExtra("staffId"));

        // With the DEV province, the same view name leads to the home screen instead.
        province("DEV");
        mos = Screens.start(entry(MosInterfaceActivity.class).putExtra("staffId", "10001").putExtra("VIEWNAME", "RESASGN"));
        assertEquals(HomeActivity.class.getName(), Screens.nextStarted(mos, 8000).getComponent().getClassName());

        // There is no VIEWNAME and the staff id is unknown, so the login fails before any routing
        // happens.
        mos = Screens.start(entry(MosInterfaceActivity.class).putExtra("staffId", "99999"));
        assertNull("an unknown staff member got in", Screens.nextStarted(mos, 3000));
    }

    @Test
    public void ldrmsDecryptsItsActionAndOpensTheWorkScreen() throws Exception {
        // The action is encrypted the way the calling app does it, so the screen's decryption
        // yields WO_CONSTRUCTION as its appAction.
        String action = AesUtil.encrypt("{\"action\":\"WO_CONSTRUCTION\"}", "YOUR_DECRYPT_KEY");
        Activity ld = Screens.start(entry(LDRMSMInterfaceActivity.class).putExtra("account", "ld001")
                .putExtra("nmbusinessaction", action));
        Intent next = Screens.nextStarted(ld, 8000);
        assertEquals("rms_res_asgn", next.getAction());
        assertEquals("WO_CONSTRUCTION", next.getStringExtra("appAction"));
        // a start by another app has the bundled pages too: the construction order's screen builds its page
        Activity work = Screens.start(next);
        assertTrue(Screens.shows(work, "下一步"));
        // Once the work screen has built its page, the page-info preference store holds a decoded
        // entry under that key.
        assertNotNull(new com.talrivex.ui.cache.PreferenceStore("com.talrivex.rms.pageinfo").getDecodedString("40004496"));
    }

    @Test
    public void ldrmsUnreadableActionWarnsAndOpensHome() throws Exception {
        // A plain string cannot be decrypted, which leads to the warning toast and a fall back to
        // home.
        Activity ld = Screens.start(entry(LDRMSMInterfaceActivity.class).putExtra("account", "ld001")
                .putExtra("nmbusinessaction", "not-encrypted"));
        Intent next = Screens.nextStarted(ld, 8000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("获取参数异常，解密失败！", ShadowToast.getTextOfLatestToast());
        // The server still saw requests, so the login by account goes ahead even though the action
        // could not be read.
        assertFalse(server.received.isEmpty());
    }
}
