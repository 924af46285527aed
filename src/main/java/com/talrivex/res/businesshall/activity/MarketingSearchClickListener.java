/*
 * Runs a new campaign search from the search box text. An empty keyword shows a warning and leaves
 * the current list alone. Otherwise it resets paging, clears the list and calls the query method
 * that matches the list's type.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

import com.talrivex.ui.layout.widget.EditSearchView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class MarketingSearchClickListener implements View.OnClickListener {

    final MarketingManagementActivity activity;
    final EditSearchView4C searchView;

    MarketingSearchClickListener(MarketingManagementActivity marketingmanagementactivity, EditSearchView4C editsearchview4c)
    {
        super();
        activity = marketingmanagementactivity;
        searchView = editsearchview4c;
    }

    @Override
    public void onClick(View view)
    {
        // The keyword is stored on the activity before validation, so even an empty one replaces
        // the previous queryName.
        activity.queryName = searchView.getText();
        if(StringUtil.isEmpty(activity.queryName))
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "\u67E5\u8BE2\u5173\u952E\u5B57\u4E0D\u80FD\u4E3A\u7A7A!").show();
        } else
        {
            // Paging starts again from 0 and old rows are removed first, because the list
            // callbacks only add rows.
            activity.pageNo = 0;
            activity.lstData.clear();
            activity.adapter.notifyDataSetChanged();
            // Type "1" uses queryCampaignList and type "2" uses queryCampaigns, compared without
            // case. Any other type clears the list without querying.
            if("1".equalsIgnoreCase(activity.type))
            {
                activity.queryCampaignList();
            } else
            if("2".equalsIgnoreCase(activity.type))
            {
                activity.queryCampaigns();
            }
        }
    }
}
