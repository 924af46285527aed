/*
 * Robolectric tests that drive the app's screens against the backend held in the inherited
 * `server` field. Each test builds or receives an Intent, starts it through `Screens`, finds views
 * by resource name or visible text, clicks them, and waits for the next started Intent, a toast or
 * a redrawn view. Assertions check the started component or action, or what the server received
 * (`server.received`) and kept in named collections. Tests that need a session call `home()`
 * first, so the login request always precedes the screen under test.
 */
package com.talrivex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.first;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.view.EditLabelText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The screens of this package past the start chain: SMS login, home tabs, side menu, settings jobs. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest extends WithBackendServer {

    /**
     * `Screens.login()` yields the home Intent or null when the server refuses the login; the
     * assertion stops the test there rather than letting `Screens.start(null)` fail with a less
     * clear error.
     */
    private Activity home() throws Exception {
        Intent home = Screens.login();
        assertNotNull("login refused", home);
        return Screens.start(home);
    }

    /** Home with its settings tab checked. */
    private Activity settingsTab() throws Exception {
        // Clicks the settings tab and then polls until the change-user row can be found, failing
        // the test if it has not appeared after 2000 ms.
        final Activity home = home();
        Screens.find(home, "setting_id").performClick();
        assertTrue(Screens.waitFor(() -> Screens.find(home, "select_settings_change_user") != null, 2000));
        return home;
    }

    /**
     * Counts the server's recorded requests that address `service`, so a test can compare a count
     * taken before an action with one taken after it. Iteration holds the server's monitor so the
     * walk does not interleave with other code synchronized on it.
     */
    private int calls(String service) {
        int n = 0;
        synchronized (server) {
            for (Object[] call : server.received) {
                JSONObject param = ((JSONObject) call[1]).getJSONObject("mobileParam");
                // `&&` binds tighter than `||`, so an entry counts when its
                // `mobileParam.serviceName` equals `service` or when `call[0]` itself equals it.
                // An entry with no `mobileParam` can still match through `call[0]`, as with
                // "appManageService".
                if (param != null && service.equals(param.getString("serviceName")) || service.equals(call[0])) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void firstRunGuideShowsOnceThenLeadsToLogin() throws Exception {
        // A fresh launch goes from the launcher screen to the guide within 6000 ms. The guide has
        // 4 pages, and the experience button is looked for only after moving to index 3, the last
        // page.
        Activity welcome = Screens.start(Screens.launcherIntent());
        final Activity guide = Screens.start(Screens.nextStarted(welcome, 6000));
        assertTrue(guide instanceof MosGuideActivity);
        android.support.v4.view.ViewPager pager = Screens.find(guide, "mos_guide_view_pager");
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        Screens.waitFor(() -> Screens.find(guide, "guide_experience_btn") != null, 2000);
        Screens.find(guide, "guide_experience_btn").performClick();
        Intent login = Screens.nextStarted(guide, 2000);
        assertEquals(MainLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isNeedDown", false));

        // The second launch in the same test skips the guide and goes straight to the login
        // screen, which shows the guide is kept to the first run.
        welcome = Screens.start(Screens.launcherIntent());
        assertEquals(MainLoginActivity.class.getName(), Screens.nextStarted(welcome, 6000).getComponent().getClassName());
    }

    @Test
    public void frameworkTemplateChainLogsInToItsHome() throws Exception {
        // The template chain is started by action string rather than class, and its hops are
        // checked by component class name.
        Intent start = new Intent("com.talrivex.framework.activity.WelcomeActivity");
        Activity welcome = Screens.start(start);
        Intent next = Screens.nextStarted(welcome, 6000);
        assertEquals("com.talrivex.framework.activity.LoginActivity", next.getComponent().getClassName());
        Activity login = Screens.start(next);
        ((EditLabelText) Screens.find(login, "login_edit_username")).setValue("fieldstaff");
        ((EditLabelText) Screens.find(login, "login_edit_password")).setValue("Field#2026");
        Screens.find(login, "login_btn_login").performClick();
        Intent home = Screens.nextStarted(login, 8000);
        assertEquals("com.talrivex.framework.activity.HomeActivity", home.getComponent().getClassName());
        // the menus the login's observers cached are the home's cells
        assertTrue(Screens.shows(Screens.start(home), "资源核查"));

        // Once logged in, a restart no longer goes to LoginActivity but to an Intent carrying the
        // `LOGIN` action, so this assertion reads `getAction()` rather than the component.
        welcome = Screens.start(start);
        assertEquals("com.talrivex.mainframework.LOGIN", Screens.nextStarted(welcome, 6000).getAction());
    }

    @Test
    public void smsCodeLoginOpensHome() throws Exception {
        Activity login = Screens.start(new Intent("com.talrivex.mainframework.MAINLOGIN"));
        Screens.find(login, "sms_login_btn").performClick();
        Activity number = Screens.start(Screens.nextStarted(login, 2000));
        assertTrue(number instanceof SMSCheckNumberActivity);
        ((EditLabelText) Screens.find(number, "phone_number")).setValue("13800000001");
        Screens.find(number, "ok_btn").performClick();
        Intent next = Screens.nextStarted(number, 8000);
        assertEquals(CheckNumLoginActivity.class.getName(), next.getAction());
        Activity code = Screens.start(next);
        // The test cannot know the code in advance, so it reads the first record of the server's
        // "messageLoginInfoService.sms" collection and types its `checkNum` back.
        JSONArray sent = server.collection("messageLoginInfoService.sms");
        ((EditLabelText) Screens.find(code, "check_number_edit")).setValue(sent.getJSONObject(0).getString("checkNum"));
        Screens.find(code, "ok_btn").performClick();
        Intent home = Screens.nextStarted(code, 8000);
        assertNotNull("SMS login did not move on", home);
        assertTrue(Screens.start(home) instanceof HomeActivity);
    }

    @Test
    public void smsLoginRefusesUnknownNumberAndWrongCode() throws Exception {
        // "14700000000" is refused with the "enter a correct number" toast. "13900000009" passes
        // that check but is not registered, so no screen may start within 3000 ms.
        Activity number = Screens.start(new Intent(SMSCheckNumberActivity.class.getName()));
        ((EditLabelText) Screens.find(number, "phone_number")).setValue("14700000000");
        Screens.find(number, "ok_btn").performClick();
        assertEquals("请输入正确的号码", ShadowToast.getTextOfLatestToast());
        ((EditLabelText) Screens.find(number, "phone_number")).setValue("13900000009");
        Screens.find(number, "ok_btn").performClick();
        assertNull("an unregistered number got a code", Screens.nextStarted(number, 3000));

        // The code screen is opened directly with a `phoneNum` extra, skipping the number step.
        // The code "000000x" must not lead anywhere.
        Activity code = Screens.start(new Intent(CheckNumLoginActivity.class.getName()).putExtra("phoneNum", "13800000001"));
        ((EditLabelText) Screens.find(code, "check_number_edit")).setValue("000000x");
        Screens.find(code, "ok_btn").performClick();
        assertNull(Screens.nextStarted(code, 3000));
    }

    @Test
    public void settingsChangeUserLogsOutToLogin() throws Exception {
        Activity home = settingsTab();
        Screens.find(home, "select_settings_change_user").performClick();
        Intent next = Screens.nextStarted(home, 2000);
        assertEquals("com.talrivex.mainframework.MAINLOGIN", next.getAction());
        // Changing user also finishes the home, so Back cannot return to the logged-out session.
        assertTrue(home.isFinishing());
        assertTrue(Screens.start(next) instanceof MainLoginActivity);
    }

    @Test
    public void settingsModifyPasswordChangesTheLoginPassword() throws Exception {
        Activity home = settingsTab();
        Screens.find(home, "select_settings_modify_password").performClick();
        Intent next = Screens.nextStarted(home, 2000);
        final Activity modify = Screens.start(next);
        assertTrue(modify instanceof ModifyPasswordActivity);
        ((EditLabelText) Screens.find(modify, "modify_password_old_pwd")).setValue("Field#2026");
        ((EditLabelText) Screens.find(modify, "modify_password_new_pwd")).setValue("abc123");
        ((EditLabelText) Screens.find(modify, "modify_password_confirm_pwd")).setValue("abc123");
        // The confirm button is found by its text "确定" rather than by id. `tap` returns false when
        // no such view is shown.
        assertTrue(Screens.tap(modify, "确定"));
        assertTrue("not finished after the change", Screens.waitFor(modify::isFinishing, 8000));
        // The proof of the change is on the server side: the old password now gets null from
        // `Screens.login`, and the new one gets a home Intent.
        assertNull(Screens.login("fieldstaff", "Field#2026"));
        assertNotNull(Screens.login("fieldstaff", "abc123"));
    }

    @Test
    public void modifyPasswordRulesAndWrongOldPassword() throws Exception {
        // Only the logged-in session matters here, so the home activity is discarded.
        // ModifyPasswordActivity is then opened directly.
        home();
        final Activity modify = Screens.start(new Intent(ModifyPasswordActivity.class.getName()));
        int before = calls("mobileService/updatePwd");
        ((EditLabelText) Screens.find(modify, "modify_password_old_pwd")).setValue("Field#2026");
        ((EditLabelText) Screens.find(modify, "modify_password_new_pwd")).setValue("abcdef");
        ((EditLabelText) Screens.find(modify, "modify_password_confirm_pwd")).setValue("abcdef");
        Screens.tap(modify, "确定");
        // The condition never holds, so this is just a 300 ms pause that gives any request time to
        // arrive. The false result is deliberately ignored.
        Screens.waitFor(() -> false, 300);
        // "abcdef" contains no digit, so the screen must refuse it locally and the updatePwd count
        // must stay at `before`.
        assertEquals("a password without a digit was sent", before, calls("mobileService/updatePwd"));

        ((EditLabelText) Screens.find(modify, "modify_password_old_pwd")).setValue("nottheold1");
        ((EditLabelText) Screens.find(modify, "modify_password_new_pwd")).setValue("abc123");
        ((EditLabelText) Screens.find(modify, "modify_password_confirm_pwd")).setValue("abc123");
        Screens.tap(modify, "确定");
        // With a well-formed new password but a wrong old one, the server's refusal must surface
        // as the "原密码错误" toast, and the screen must stay open.
        assertTrue(Screens.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(modify.isFinishing());
    }

    @Test
    public void settingsFeedbackIsKeptByTheServer() throws Exception {
        Activity home = settingsTab();
        Screens.find(home, "select_settings_feedback").performClick();
        Activity feedback = Screens.start(Screens.nextStarted(home, 2000));
        assertTrue(feedback instanceof FeedBackActivity);
        ((EditLabelText) Screens.find(feedback, "et_feedback_content")).setValue("扫码偶尔失败");
        ((EditLabelText) Screens.find(feedback, "et_feedback_contact")).setValue("13800000001");
        Screens.find(feedback, "btn_feedback_submit").performClick();
        // The null check comes first because the collection may not exist until the first feedback
        // is stored. Exactly one record is required, so a double submit fails the test.
        assertTrue(Screens.waitFor(() -> server.collection("feedbackService.feedback") != null
                && server.collection("feedbackService.feedback").size() == 1, 8000));
        JSONObject kept = server.collection("feedbackService.feedback").getJSONObject(0);
        assertEquals("扫码偶尔失败", kept.getString("content"));
        // The stored record carries the staff id of the logged-in "fieldstaff" account, "10001",
        // not anything typed on the screen.
        assertEquals("10001", kept.getString("staffId"));
    }

    @Test
    public void settingsCheckVersionAsksAppManageService() throws Exception {
        Activity home = settingsTab();
        // the home's own version check, sent as it starts
        Screens.waitFor(() -> calls("appManageService") > 0, 8000);
        final int before = calls("appManageService");
        Screens.find(home, "select_settings_check_version").performClick();
        // The click must add exactly one appManageService request: `before + 1`, not merely more.
        assertTrue(Screens.waitFor(() -> calls("appManageService") == before + 1, 8000));
    }

    @Test
    public void settingsServiceAreaPickSwitchesTheArea() throws Exception {
        final Activity home = settingsTab();
        assertTrue(Screens.shows(home, "城区"));
        Screens.find(home, "select_settings_service_area").performClick();
        // The area picker is opened for a result with request code 619. Robolectric does not run
        // the picker or return its result itself, so the test starts the recorded Intent and hands
        // back the result manually.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick =
                shadowOf(home).getNextStartedActivityForResult();
        assertEquals(619, pick.requestCode);
        final Activity picker = Screens.start(new Intent(pick.intent));
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "城北"), 2000));
        ListView areas = first(picker.getWindow().getDecorView(), ListView.class);
        // Clicks position 1, the second row, which the following checks expect to be "城北".
        areas.performItemClick(areas.getChildAt(1), 1, 1L);
        // Feeds the picker's result code and data back to the home as the reply to the recorded
        // request. This makes the home relabel the area and update `SysUser`.
        shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(Screens.waitFor(() -> Screens.shows(home, "城北"), 2000));
        // Besides the visible label, the picked area's id "4102" must be stored globally in
        // `SysUser`.
        assertEquals("4102", com.talrivex.ui.models.SysUser.getAreaId());
    }

    @Test
    public void settingsAboutOpensAboutScreen() throws Exception {
        Activity home = settingsTab();
        Screens.find(home, "select_settings_about_me").performClick();
        Activity about = Screens.start(Screens.nextStarted(home, 2000));
        assertTrue(about instanceof AboutUsActivity);
    }

    @Test
    public void homeBadgeCountsTheOpenWorkItems() throws Exception {
        final Activity home = home();
        assertTrue(Screens.waitFor(() -> {
            // The badge is found by its tag "rms_res_asgn". It must read "6" and be visible; a
            // hidden badge with the right text does not pass.
            TextView badge = (TextView) home.getWindow().getDecorView().findViewWithTag("rms_res_asgn");
            return badge != null && "6".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE;
        }, 8000));
    }

    /** HB: the home's work-order badge counts the HB orders the server holds (initWoLists, its node form). */
    @Test
    public void hbHomeBadgeCountsTheHeldWorkOrders() throws Exception {
        // Switches the province to "HB" before logging in, so the home takes its HB path when
        // loading work orders.
        Screens.province("HB");
        final Activity home = home();
        assertTrue(Screens.waitFor(() -> {
            TextView badge = (TextView) home.getWindow().getDecorView().findViewWithTag("rms_res_asgn");
            // The expected count is read from the server's "rms90Itf2MosService.woitem" collection
            // at each poll, rather than being fixed.
            return badge != null && String.valueOf(server.collection("rms90Itf2MosService.woitem").size()).contentEquals(badge.getText())
                    && badge.getVisibility() == View.VISIBLE;
        }, 8000));
        // The last `initWoLists` request body must have asked for every order, with
        // `queryVo.woFlag` set to "all".
        assertEquals("all", Screens.lastBody(server, "rms2MosService", "initWoLists").getJSONObject("queryVo").getString("woFlag"));
    }

    @Test
    public void personalTabShowsTheLoggedInUser() throws Exception {
        final Activity home = home();
        Screens.find(home, "personal_id").performClick();
        assertTrue(Screens.waitFor(() -> Screens.find(home, "lt_personal_login_name") != null, 2000));
        // The personal tab must show the logged-in user's name, login name and department as the
        // server returned them.
        assertTrue(Screens.shows(home, "张伟"));
        assertTrue(Screens.shows(home, "fieldstaff"));
        assertTrue(Screens.shows(home, "城区维护中心"));
    }

    @Test
    public void funcNavCellShowsTheMenusAndItsTitleButtonOpensSettings() throws Exception {
        Activity home = home();
        // The function-navigation cell is tapped by its visible label, "功能导航".
        assertTrue(Screens.tap(home, "功能导航"));
        final Activity nav = Screens.start(Screens.nextStarted(home, 2000));
        assertTrue(nav instanceof FuncNavActivity);
        assertTrue(Screens.waitFor(() -> Screens.shows(nav, "资源核查"), 2000));
        // The right-hand title-bar button on the navigation screen leads to SetUpActivity.
        Screens.find(nav, "titlebar_img_btn_right").performClick();
        assertTrue(Screens.start(Screens.nextStarted(nav, 2000)) instanceof SetUpActivity);
    }

    @Test
    public void sideMenuItemStartsItsCodeAndHomeReturns() throws Exception {
        Activity home = home();
        ListView menu = Screens.find(home, "list");
        assertNotNull("no side menu", menu);
        // The wait's result is ignored; the loop below reads rows through the adapter, so it does
        // not depend on rows having been laid out.
        Screens.waitFor(() -> menu.getChildCount() > 0, 2000);
        View row = null;
        // the user's menus come in no fixed order: the row of 资源核查 may lie below the shown ones
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // `ListView` only has child views for on-screen rows. Building each row through
            // `getView` reaches rows below the visible area too. Child 1 of each row is taken as
            // its label, and the last row whose label matches is kept.
            View each = menu.getAdapter().getView(i, null, menu);
            if ("资源核查".contentEquals(((TextView) ((ViewGroup) each).getChildAt(1)).getText())) {
                row = each;
            }
        }
        assertNotNull("no 资源核查 in the side menu", row);
        row.performClick();
        Intent next = Screens.nextStarted(home, 2000);
        // The menu row starts an Intent whose action is the menu's code, "rms_res_check".
        assertEquals("rms_res_check", next.getAction());
        // The side menu's return-home button must start HomeActivity again.
        Screens.find(home, "return_home").performClick();
        assertTrue(Screens.start(Screens.nextStarted(home, 2000)) instanceof HomeActivity);
    }
}
