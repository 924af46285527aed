/*
 * Robolectric tests that drive the grid screens against the server field from the base class, with
 * a login before each test. Each test starts a screen from an intent action and waits, through the
 * Screens helpers, for the expected text to appear. It then checks what the screen shows and the
 * body of the last request the server recorded for a named call. Where one screen opens another,
 * the test starts the next activity from the captured intent and feeds its result back by hand.
 */
package com.talrivex.res.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.HeaderViewListAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.ui.service.LocationService;
import com.talrivex.ui.util.LocationTracker;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The grid jobs of the address picker, the work-item query and the ArcGIS community map. */
@RunWith(RobolectricTestRunner.class)
public class GridMoreJobsTest extends WithBackendServer {

    /**
     * Runs before every test, so each screen starts in a logged-in session; the work-item test
     * logs in again as another staff.
     */
    @Before
    public void logIn() throws Exception {
        Screens.login();
    }

    /** The building picker of address collection lists a community's buildings and hands back the one checked. */
    @Test
    public void addressPickerHandsBackTheOneCheckedBuilding() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.AddressSelectActivity");
        intent.putExtra("PARENT_ADDRESS_ID", "600102");
        // The picker must return this value as its result code; the test asserts 2 after
        // confirming.
        intent.putExtra("resultCode", 2);
        Activity picker = Screens.start(intent);
        final ListView list = (ListView) picker.findViewById(40001206);
        // Because the adapter is a HeaderViewListAdapter, the row count comes from the wrapped
        // adapter. The wait ends once both buildings of community 600102 are loaded, or fails
        // after 3000 ms.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2, 3000));
        assertEquals("600102", Screens.lastBody(server, "queryChildrenAddrFromMos").getJSONObject("CPN_4_MOS_ADDR_CHILD_REQ")
                .getString("PARENT_ADDRESS_ID"));
        assertTrue(Screens.shows(picker, "阳光新村2栋"));
        // Row 1 is checked first. Clicking row 0 while it is still checked raises the
        // single-selection toast, and the result below is still row 1's building, 700302.
        list.performItemClick(list.getChildAt(1), 1, 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("请只选择一条记录！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.tap(picker, "确定"));
        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("700302", result.getStringExtra("id"));
        assertEquals("阳光新村2栋", result.getStringExtra("name"));
        assertEquals("7", result.getStringExtra("level"));
    }

    /** The work-item query screen offers only the work-item types the server marks as shown, for a non-root staff. */
    @Test
    public void workItemQueryOffersTheShownTypesOnly() throws Exception {
        // This login overrides the one from logIn, so the staff query below must carry this
        // staff's id, 10020.
        Screens.login("griddesk", "Grid#2026");
        Intent intent = new Intent("com.talrivex.res.grid.activity.CPNOrderItemActivity");
        final Activity screen = Screens.start(intent);
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "cpnWorkItemStaffQuery") != null
                && Screens.find(screen, "rl_sub_grid").getVisibility() == View.GONE, 3000));
        assertEquals("10020", Screens.lastBody(server, "cpnWorkItemStaffQuery").getJSONObject("CpnWorkItemStaffReq").getString("staffId"));
        // The condition is never true, so this only lets the main looper run for 100 ms before the
        // click.
        Screens.waitFor(() -> false, 100);
        Screens.find(screen, "rl_sp_cpn").performClick();
        // The type popup is read from the screen's private cpnSelector field, because nothing
        // public exposes it.
        PopupWindow popup = ReflectionHelpers.getField(screen, "cpnSelector");
        assertTrue(popup.isShowing());
        ListView types = (ListView) popup.getContentView().findViewById(screen.getResources()
                .getIdentifier("sp_listview", "id", screen.getPackageName()));
        // Exactly one type is offered; selecting it must fill tv_cpn_value.
        assertEquals(1, types.getAdapter().getCount());
        types.performItemClick(null, 0, 0);
        assertEquals("宽带装机", ((TextView) Screens.find(screen, "tv_cpn_value")).getText().toString());
    }

    /** The ArcGIS community map: after a GPS fix, a search draws the communities around it, and a row opens one. */
    @Test
    public void arcgisMapDrawsCommunitiesAroundTheFixAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the static LocationTracker instance so a tracker left by an earlier test is not
        // reused.
        Field tracker = LocationTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        // Robolectric records started services without running them, so the test builds
        // LocationService from the recorded intent and calls create and startCommand itself.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // GPS is enabled before any fix is simulated.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5002);
        fix.setLongitude(114.3002);
        fix.setTime(System.currentTimeMillis());

        final Activity map = Screens.start(new Intent("com.talrivex.res.grid.activity.Addr6ArcgisActivity"));
        // The fix is simulated after the map screen exists, so the location handling set up for it
        // can receive the fix. The pause that follows lets it be processed before the search.
        shadowOf(manager).simulateLocation(fix);
        Screens.waitFor(() -> false, 200);
        ((EditText) Screens.find(map, "search_edit_text")).setText("阳光");
        Screens.find(map, "search_btn").performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(map, "阳光花园"), 5000));
        // The search text goes out as MapInfoReq.name in the map query.
        assertEquals("阳光", Screens.lastBody(server, "mapResourceQuery").getJSONObject("MapInfoReq").getString("name"));
        ArcGisMapView view = (ArcGisMapView) Screens.find(map, "map_view_addr6_arcgis");
        // The map must have drawn at least two graphics for the results around the fix.
        assertTrue(view.getGraphicsLayer().getGraphicIDs().length >= 2);
        ListView rows = Screens.find(map, "lv_addr6_arcgis");
        // The first result row must open the community detail for 600101.
        rows.performItemClick(null, 0, 0);
        Intent detail = Screens.nextStarted(map, 1000);
        assertEquals("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity", detail.getAction());
        assertEquals("600101", detail.getStringExtra("id"));
    }

    /** A building's tabs load by its id: its port data, its faults (one opens its detail), its fixed-net figures and its users. */
    @Test
    public void buildingTabsShowItsFaultsFixedNetAndUsers() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr7DetailFragmentActivity");
        intent.putExtra("addrId", "700302");
        final Activity building = Screens.start(intent);
        // 48 comes from the port data shown on the first tab.
        assertTrue(shown(building, "48", 5000));
        assertTrue(Screens.tap(building, "故障信息"));
        assertTrue(shown(building, "阳光新村2栋分光器故障", 5000));
        // The fault list is filtered by this building's id, so a fault on another address must not
        // appear.
        assertFalse("another address's fault", Screens.shows(building, "阳光新村光缆中断"));
        assertEquals("700302", Screens.lastBody(server, "cpnCommonQuery").getString("publicFaultObjectId"));
        GridJobsTest.tapRow(building, "阳光新村2栋分光器故障");
        // The fault detail is started from the intent the building screen fired, with a 2000 ms
        // limit.
        Activity fault = Screens.start(Screens.nextStarted(building, 2000));
        assertTrue(shown(fault, "2栋1单元分光器无光，影响12户", 5000));

        // The remaining tabs are checked on the building screen, which is still running.
        assertTrue(Screens.tap(building, "覆盖信息"));
        assertTrue(shown(building, "阳光花园光分纤盒-1", 5000));
        assertTrue(Screens.tap(building, "固融信息"));
        assertTrue(shown(building, "36", 5000));
        // The fixed-net tab is loaded through asgnResInterface with operation_type
        // fixed_net_select.
        assertEquals("fixed_net_select", Screens.lastBody(server, "asgnResInterface").getString("operation_type"));
        assertTrue(Screens.tap(building, "用户信息"));
        assertTrue(shown(building, "李娜", 5000));
        assertFalse("the community's other user", Screens.shows(building, "王强"));
        GridJobsTest.tapRow(building, "李娜");
        // Tapping the user row passes that user's service id as specialservid.
        assertEquals("S-2001", Screens.nextStarted(building, 2000).getStringExtra("specialservid"));
    }

    /** A household shows its own data and customer; a competitor added from its operator tab shows in its list on return. */
    @Test
    public void householdShowsItsCustomerAndTheCompetitorAddedToIt() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr9DetailFragmnetActivity");
        intent.putExtra("addr9Id", "900101");
        final Activity household = Screens.start(intent);
        assertTrue(shown(household, "孙丽", 5000));
        assertTrue(Screens.tap(household, "客户信息"));
        assertTrue(shown(household, "02787651101", 5000));
        assertTrue(Screens.tap(household, "所属运营商"));
        // Both fields are read from the same last cpnCommonQuery body, so an earlier query for
        // another tab cannot satisfy the wait.
        assertTrue(Screens.waitFor(() -> "900101".equals(Screens.lastBody(server, "cpnCommonQuery").getString("addrId"))
                && "competitor_list_select".equals(Screens.lastBody(server, "cpnCommonQuery").getString("operation_type")), 3000));
        // The pause lets the list render; without it, the absence check below would pass before
        // any data arrived.
        Screens.waitFor(() -> false, 300);
        assertFalse("another household's competitor", Screens.shows(household, "FTTH"));

        Screens.find(household, "tv_add").performClick();
        Intent add = Screens.nextStarted(household, 2000);
        // The form is started from a copy of the captured intent.
        Activity form = Screens.start(new Intent(add));
        pick(form, "carrier_operator", "中国联通");
        pick(form, "band_rate", "200M");
        assertTrue(Screens.tap(form, "保 存"));
        assertTrue(Screens.waitFor(form::isFinishing, 3000));
        // Robolectric does not route results between activities, so RESULT_OK is delivered to the
        // household screen by hand. The list must then show the new 200M row.
        shadowOf(household).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(shown(household, "200M", 3000));

        GridJobsTest.tapRow(household, "200M");
        Intent edit = Screens.nextStarted(household, 2000);
        // Tapping an existing competitor opens the same form with action modify.
        assertEquals("modify", edit.getStringExtra("action"));
        Activity editor = Screens.start(new Intent(edit));
        pick(editor, "band_rate", "500M");
        assertTrue(Screens.tap(editor, "保 存"));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "competitorUpdate") != null, 3000));
        // The update body carries the household id 900101 as competitorForJson.id.
        assertEquals("900101", Screens.lastBody(server, "competitorUpdate").getJSONObject("competitorForJson").getString("id"));
        assertTrue(Screens.waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()), 3000));
        editor.onBackPressed();
        // The test expects the list to show 500M and no longer 200M, even though the result
        // delivered is RESULT_CANCELED.
        shadowOf(household).receiveResult(edit, Activity.RESULT_CANCELED, null);
        assertTrue(shown(household, "500M", 3000));
        assertFalse(Screens.shows(household, "200M"));
    }

    /** Taps the form's field, picks the row in the dictionary picker it opens and hands its result back. */
    private void pick(Activity form, String field, String row) throws Exception {
        // Tapping the field makes the form start a dictionary picker; its intent is captured
        // within 1000 ms.
        Screens.tapField(Screens.find(form, field));
        Intent open = Screens.nextStarted(form, 1000);
        final Activity picker = Screens.start(new Intent(open));
        assertTrue(row, shown(picker, row, 3000));
        GridJobsTest.tapRow(picker, row);
        // Hands the picker's own result code and intent back to the form, as Android would when
        // the picker finishes.
        shadowOf(form).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Waits up to millis for the text to appear. On timeout it prints every line of the screen,
     * prefixed DBG, and returns false so the caller's assertion fails with the screen's contents
     * in the log.
     */
    private boolean shown(Activity screen, String text, long millis) throws Exception {
        if (Screens.waitFor(() -> Screens.shows(screen, text), millis)) {
            return true;
        }
        for (String line : Screens.screen(screen)) {
            System.out.println("DBG " + line);
        }
        return false;
    }
}
