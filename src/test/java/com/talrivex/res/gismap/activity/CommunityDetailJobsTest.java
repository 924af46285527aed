/*
 * Opens the community detail screen by its action with a community id and checks both of its tabs.
 * The first tab shows the base information that an asgnResInterface request fills in. The second
 * fragment loads the residents' table through a queryReport request.
 */
package com.talrivex.res.gismap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The community detail screen (action rms_res_community): base information and residents' table. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailJobsTest extends WithBackendServer {

    @Test
    public void communityShowsItsBaseInformationAndResidentsTable() throws Exception {
        Screens.login();
        final CommunityFragmentActivity community = (CommunityFragmentActivity) Screens.start(
                new Intent("rms_res_community").putExtra("id", "600100"));
        assertTrue(Screens.waitFor(() -> Screens.shows(community, "阳光花园小区"), 8000));
        assertTrue(Screens.shows(community, "860"));
        // The info request names its procedure by operation_type and passes the id as a key,value
        // pair: addr_id,600100.
        JSONObject info = Screens.lastBody(server, "rms2MosService", "asgnResInterface");
        assertEquals("select_gis_community_info", info.getString("operation_type"));
        assertEquals("addr_id,600100", info.getString("procedure_params"));

        final CommunityResidentsInfoFragment residents = (CommunityResidentsInfoFragment) community.fragments[1];
        // The table counts its header row: three rows in all, the first being the column titles.
        assertTrue(Screens.waitFor(() -> residents.mLstData.size() == 3, 8000));
        assertEquals("local_net_id,431;parent_address_id,600100",
                Screens.lastBody(server, "rms2MosService", "queryReport").getJSONObject("ReportReq").getString("parameter"));
        assertEquals("[楼栋, 住户数, 宽带用户]", residents.mLstData.get(0).toString());
    }
}
