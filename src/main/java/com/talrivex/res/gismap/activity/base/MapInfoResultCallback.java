/*
 * Handles the paged map-info reply. A nonzero resultKey shows the server's resultValue as a toast
 * and stops. Otherwise the callback stores the reported page number, passes point results to
 * onResultsReceived and refreshes the pager and list adapters. On page 1 it also resets the pager
 * and pushes the panel down. The footer bar is hidden when no more data arrives, and the handle
 * and pager show only while dataList has rows.
 */
package com.talrivex.res.gismap.activity.base;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

/**
 * @ClassName: MapInfoResultCallback
 * @Description: 展示组件标注线ListView收到响应的实现函数
*/
class MapInfoResultCallback implements ResponseCallback {
    final MapBaseActivity activity;

    public void onComplete(String resp) {
        JSONObject obj = JSONObject.parseObject(resp);
        // Expects a resultInfo object, and later a pageInfo object; a resultKey of "0" means
        // success.
        JSONObject resultInfoObj = obj.getJSONObject("resultInfo");
        if(!"0".equalsIgnoreCase(resultInfoObj.getString("resultKey"))){
            String remarks = resultInfoObj.getString("resultValue");
            Toast.makeText(activity, remarks, Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject pageInfoObj = obj.getJSONObject("pageInfo");
        // Takes the server's page number, so the next load-more continues from the page actually
        // returned.
        activity.pageNo = pageInfoObj.getIntValue("pageNo");

        JSONArray temp2 = null;
        // Any nonzero reply type forces point mode, so those results go through onResultsReceived.
        if (obj.getIntValue("type") != 0){
            activity.queryMode = activity.TYPE_POINT;
        }

        temp2 = obj.getJSONArray("datas");
        if(temp2 != null ){
            // An empty page marks the end of the data: the footer is hidden and the method returns
            // before the final visibility update.
            if (temp2.size() == 0){
                Toast.makeText(activity, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
                activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                return;
            }

            if (activity.queryMode == activity.TYPE_POINT) {
                activity.onResultsReceived(temp2);
            }else if (activity.queryMode == activity.TYPE_LINE) {
                //线
            }else if (activity.queryMode == activity.TYPE_AREA) {
                //面
            }

            // The pager count is read after onResultsReceived, which may have changed dataList.
            activity.infoPagerAdapter.setDataCount(activity.dataList.size());
            activity.infoPagerAdapter.notifyDataSetChanged();
            // On the first page, clears the pager, selects item 0, scrolls the panel to
            // panelHeight and collapses the pager.
            if(activity.pageNo == 1){
                activity.infoPagerAdapter.clear();
                activity.viewPager.setCurrentItem(0);
                activity.scrollView.scrollTo(0, activity.panelHeight);
                activity.panelExpanded = true;
                activity.collapsePanel();
            }
            activity.resultAdapter.setItems(activity.dataList);
            activity.resultAdapter.notifyDataSetChanged();
            // Resets the footer so that scrolling to the end can trigger the next page.
            activity.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);


        }else{
            activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
        }
        if(activity.dataList.size() > 0){
            activity.setListVisible(View.VISIBLE);
        }else{
            activity.setListVisible(View.GONE);
        }
    }

    MapInfoResultCallback(MapBaseActivity mapbaseactivity) {
        super();
        activity = mapbaseactivity;
    }
}
