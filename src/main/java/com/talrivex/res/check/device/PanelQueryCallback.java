/*
 * Fills DevicePanelListPresenter from a DrillRes2DeviceRsp reply. After a ResultKey of 0 it stores
 * panelNumType and maxCol, sets the page count from pageSum, and sets the grid's column count when
 * maxCol is present. It then copies every resList row into items and refreshes the adapter. A
 * missing or empty resultInfo, or any other key, shows an alert instead.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

//当面板模式查询完毕时
class PanelQueryCallback implements ResponseCallback {
    final DevicePanelListPresenter owner;

    PanelQueryCallback(DevicePanelListPresenter owner){
        this.owner = owner;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObj = JSONObject.parseObject(result);
        jsonObj = jsonObj.getJSONObject("DrillRes2DeviceRsp");
        JSONObject resultInfo = jsonObj.getJSONObject("resultInfo");
        if(null == resultInfo || resultInfo.isEmpty()){//如果面板信息为空
            owner.panelView.showAlertDialog("\u9762\u677f\u4fe1\u606f\u67e5\u8be2\u5931\u8d25");//显示失败信息
            return;
        }
        // setValue emptied items before sending, so on failure the refreshed grid shows no panels.
        if(!"0".equalsIgnoreCase(resultInfo.getString("ResultKey"))){//表示查询失败
            owner.panelView.showAlertDialog(resultInfo.getString("ResultValue"));

            owner.panelAdapter.notifyDataSetChanged();
            return;
        }

        //对各字段的解析
        owner.panelType = jsonObj.getString("panelNumType");
        owner.columnCount = jsonObj.getString("maxCol");
        JSONArray resList = jsonObj.getJSONArray("resList");
        JSONObject pageInfo = jsonObj.getJSONObject("pageInfo");
        owner.pageInfo.setPageCount(pageInfo.getIntValue("pageSum"));

        // maxCol must be a decimal integer string; for example, "8" lays the panel out in 8
        // columns. An empty value keeps the grid's current column count.
        if(!StringUtil.isEmpty(owner.columnCount)){
            //设置GridView的显示列数
            owner.panelView.getGridView().setNumColumns(Integer.valueOf(owner.columnCount));
        }
        // An empty panelNumType falls back to "S", the same value the presenter starts with.
        if(StringUtil.isEmpty(owner.panelType)){
            owner.panelType = "S";
        }
        // Every row is kept, including rows without a name.
        if(null != resList){//如果不为空
            //将Panel信息保存到items中
            for(int i = 0; i < resList.size(); i++){
                //创建item
                HashMap<String,String> item = new HashMap<String,String>();
                //获得json对象
                JSONObject obj = resList.getJSONObject(i);
                //从json对象中获得字段值存放到item中
                for(String cs : obj.keySet()){
                    item.put(cs, obj.getString(cs));
                }
                //将item添加到items中
                owner.items.add(item);
            }
        }
        owner.panelAdapter.notifyDataSetChanged();
    }
}
