/*
 * Appends one page of drill-down results to ConnectorListPresenter. The DrillRes2DeviceRsp body
 * must hold a resultInfo with ResultKey 0. Then vStartNo becomes the owner's startNo, every
 * resList row with a non-empty name is copied field by field into items, and pageSum sets the page
 * count. The list is refreshed and scrolled back to the owner's saved firstPosition and scrollTop,
 * and the footer is shown if another page remains or hidden if none does.
 */
package com.talrivex.res.check.device;

import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

//当面板列表返回时
class PanelListCallback implements ResponseCallback {
    final ConnectorListPresenter owner;

    PanelListCallback(ConnectorListPresenter owner){
        this.owner = owner;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObj = JSONObject.parseObject(result);
        jsonObj = jsonObj.getJSONObject("DrillRes2DeviceRsp");
        JSONObject resultInfo = jsonObj.getJSONObject("resultInfo");
        // A missing or empty resultInfo shows a fixed failure message and returns without touching
        // the adapter or the footer.
        if(null == resultInfo || resultInfo.isEmpty()){
            owner.panelView.showAlertDialog("\u9762\u677f\u4fe1\u606f\u67e5\u8be2\u5931\u8d25");
            return;
        }
        // A failed key still refreshes the adapter and hides the footer, so no further page is
        // offered.
        if(!"0".equalsIgnoreCase(resultInfo.getString("ResultKey"))){//表示查询失败
            owner.panelView.showAlertDialog(resultInfo.getString("ResultValue"));
            //更新面板适配器
            owner.panelAdapter.notifyDataSetChanged();
            //更新脚部视图
            owner.panelView.setListFooterState(ListView4C.FooterBarState.GONE_STATE);
            return;
        }

        //对各字段的解析
        owner.startNo = StringUtil.nullToEmpty(jsonObj.getString("vStartNo"));

        // A missing resList skips the row copy but still updates paging and the footer. An empty
        // one shows a notice and returns before paging is updated.
        JSONArray resList = jsonObj.getJSONArray("resList");
        if(null != resList){//如果不为空
            //当返回的数据为空时
            if(resList.size() == 0){
                owner.panelView.showAlertDialog("\u65e0\u4e0b\u7ea7\u4fe1\u606f!");
                return;
            }
            //将Panel信息保存到items中
            for(int i = 0; i < resList.size(); i++){
                //创建item
                HashMap<String,String> item = new HashMap<String,String>();
                //获得json对象
                JSONObject obj = resList.getJSONObject(i);
                //从json对象中获得字段值存放到item中
                for(String cs : obj.keySet()){
                    // All values are stored as strings.
                    item.put(cs, obj.getString(cs));
                }
                // Rows without a name are dropped, so items may grow by fewer rows than resList
                // holds.
                if(!StringUtil.isEmpty(obj.getString("name"))) {
                    //将item添加到items中
                    owner.items.add(item);
                }
            }

        }
        //对PageInfo进行的解析
        JSONObject pageInfo = jsonObj.getJSONObject("pageInfo");
        // getIntValue yields 0 when pageSum is missing.
        owner.pageInfo.setPageCount(pageInfo.getIntValue("pageSum"));
        //更新面板适配器
        owner.panelAdapter.notifyDataSetChanged();
        ListView listView = owner.panelView.getListView();
        // Restoring the saved position keeps the user's place after rows are appended.
        if(listView != null)
            listView.setSelectionFromTop(owner.firstPosition, owner.scrollTop);
        //更新脚部视图
        if(owner.pageInfo.hasNextPage()){
            owner.panelView.setListFooterState(ListView4C.FooterBarState.RESET_STATE);
        }else{
            owner.panelView.setListFooterState(ListView4C.FooterBarState.GONE_STATE);
        }
    }
}
