/*
 * Shows a device's panels as an image grid and opens a panel's detail screen when one is tapped.
 * attachFragment sets a 100-row page and creates the adapter over items; attachView keeps the host
 * view; restoreView installs the adapter on the grid and immediately queries panel number "A".
 * setValue clears items, resets paging and sends the drill-down query, and PanelQueryCallback
 * fills items, panelType, columnCount and the page count before refreshing the adapter. setIndex
 * passes the tapped item's ids, plus the parent device ids from arguments, to the detail activity.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talrivex.res.check.activity.DevicePanelDetailActivity;
import com.talrivex.res.check.adapter.PanelImageAdapter;
import com.talrivex.res.check.presenter.FieldListener;
import com.talrivex.res.check.view.GridHostView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

public class DevicePanelListPresenter extends ListPage implements FieldListener{
	/**
	 * Taken from the fragment's activity in attachFragment and cleared in detachView; setIndex and
	 * outgoing requests use it.
	 */
	private Context context;
	//表示面板两个fragment的父视图
	GridHostView panelView;
	//面板列表的适配器
	PanelImageAdapter panelAdapter;
	//查询到的面板模式的列数
	String columnCount = "";
	//查询到的面板的类型
	String panelType = "S";

	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	public void setIndex(int index) {
		//当选择某一个面板图片时，显示面板详情
		HashMap<String,String> item = items.get(index);
		String deviceId = item.get("id");
		String resSpecId = item.get("resSpecId");
		String discLayout = item.get("discLayout");

		// An item without an id opens nothing.
		if(StringUtil.isEmpty(deviceId)) {
			return;
		}

		// These are the ids of the device whose panels are listed; they are passed on so the
		// detail screen knows the panel's parent.
		String deviceIdDev = arguments.getString("deviceId");
		String resSpecIdDev = arguments.getString("resSpecId");

		// The String constructor sets the activity's class name as the intent action, so the
		// target is resolved through that action rather than named explicitly.
		Intent intent = new Intent(DevicePanelDetailActivity.class.getName());
		Bundle bundle = new Bundle();
		bundle.putString("deviceId", deviceId);
		bundle.putString("resSpecId", resSpecId);
		bundle.putString("discLayout", discLayout);

		//面板上级数据
		bundle.putString("deviceIdDev", deviceIdDev);
		bundle.putString("resSpecIdDev", resSpecIdDev);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onAttachContext(Context context) {

	}

	@Override
	public void attachFragment(Fragment fragment) {
		//在绑定之初设置size为100
		pageInfo = new PageInfo(100);
		context = fragment.getActivity();
		// The adapter is created only once over items; the callbacks add rows to items and then
		// call notifyDataSetChanged on it.
		if(null == panelAdapter){
			panelAdapter = new PanelImageAdapter(context, items);
		}
	}

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast requires a GridHostView. PanelQueryCallback reaches the grid and its alert
        // dialogs through this field.
        panelView = (GridHostView)view;
    }

    /**
     * value is sent as panelNo. clearList runs first, so nextPage() counts from a reset pageInfo
     * and the reply fills an empty items list. status is sent empty, and pageSum and rowCount go
     * as the string "0".
     */
    @Override
	public void setValue(String value) {
        //清空items
        clearList();
        //追加请求参数
        JsonMap fieldMap = JsonMap.create()
                .put("DrillRes2DeviceReq",
                        JsonMap.create()
                                .put("localNetId", SysUser.getLocalNetId())
                                .put("id", arguments.getString("deviceId"))
                                .put("status", "")
                                .put("panelNo", value)
                                .put("resSpecId", arguments.getString("resSpecId"))
                                .put("staffInfo",
                                        JsonMap.create()
                                                .put("staffId", SysUser.getStaffId())
                                                .put("staffName", SysUser.getName()))
                                .put("pageInfo",
                                        JsonMap.create()
                                                .put("pageNo", pageInfo.nextPage())
                                                .put("pageSize", pageInfo.getPageSize())
                                                .put("pageSum", "0")
                                                .put("rowCount", "0")
                                )

                );

        ServiceRequest request = new ServiceRequest(fieldMap.toJSONObject(), "rms90Business2MosService", "drillRes2Device",
                new PanelQueryCallback(this), context);
        //向后台发送表单数据
        request.send();
	}

    @Override
    public void detachView() {
        super.detachView();
        // Releases the activity reference taken in attachFragment.
        context = null;
    }

    @Override
    public void restoreView(BaseView view) {
        super.restoreView(view);
        // A view stored by an earlier attach is kept; the argument is used only when none is
        // stored.
        if(null == panelView){
            panelView = (GridHostView)view;
        }
        //将panelAdapter设置给GridView
        panelView.getGridView().setAdapter(panelAdapter);
        // Every restore reloads from scratch with panel number "A".
        setValue("A");
    }

    @Override
	public String getValue() {
		// Starts as "S". It is replaced by the server's panelNumType, or set back to "S" when that
		// value is empty.
		return panelType;
	}

    /**
     * Paging is reset and items emptied before the adapter is notified, so the grid shows no stale
     * rows while a new query is pending.
     */
    public void clearList(){
        pageInfo.reset();
        items.clear();
        panelAdapter.notifyDataSetChanged();
    }
}
