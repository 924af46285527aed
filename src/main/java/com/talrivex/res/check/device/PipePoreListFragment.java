/*
 * Presenter for the list of facility links tied to one resource. reload posts
 * findFacilityLinkByResId; FacilityLinkCallback appends the returned rows to facilityLinks, and
 * PipelineAdapter displays them. facilityLinks, listView, adapter and the loading flag are shared
 * with the callback and the error listener in this package. The loading flag keeps attachView from
 * sending a second request, and tapping a card opens PipePoreActivity with that row's
 * facilityLinkId.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.activity.PipePoreActivity;
import com.talrivex.res.check.adapter.PipelineAdapter;
import com.talrivex.res.check.presenter.CardViewListener;
import com.talrivex.res.check.view.ListAdapterView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PipePoreListFragment extends com.talrivex.ui.presenter.impl.BasePresenter implements CardViewListener{
    ListAdapterView listView;
    private Activity activity;
    PipelineAdapter adapter;
    boolean loading = false;
    /**
     * The adapter is built on this same list object, so the list is cleared and filled in place
     * rather than replaced.
     */
    ArrayList<HashMap<String, String>> facilityLinks = new ArrayList<HashMap<String, String>>();
    private PageInfo pageInfo = new PageInfo(15);
	@Override
	public void onCountChanged(int index) {
		// Looks up the tapped row by its position in facilityLinks, the list that was handed to
		// the adapter.
		final HashMap<String, String> map=facilityLinks.get(index);
		Intent intent= new Intent(PipePoreActivity.class.getName());
		intent.putExtra("id",map.get("facilityLinkId"));
		activity.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 999 combined with RESULT_OK triggers a full reload.
		if(Activity.RESULT_OK==resultCode&&999==requestCode){
			loadData();
		}
	}

	@Override
	public void attachActivity(Activity activity) {
		super.attachActivity(activity);
		this.activity=activity;
		adapter=new PipelineAdapter(this.activity, facilityLinks);
	}

	@Override
	public void attachFragment(Fragment fragment) {
		super.attachFragment(fragment);
		this.activity = fragment.getActivity();
		adapter=new PipelineAdapter(this.activity, facilityLinks);

	}

	@Override
	public void setRefreshing(boolean refreshing) {
        // With no activity yet, only the loading flag is set, which makes attachView skip its own
        // load.
        if(refreshing){
            if (this.activity != null) {
                loadData();
            } else {
                this.loading = true;
            }
        }
	}


	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public void attachView(BaseView controller) {
		super.attachView(controller);
		this.listView=(ListAdapterView)this.viewController;
		this.listView.setAdapter(adapter);
		if (!this.loading) {
			this.loadData();
			this.loading=true;
		}
	}

	@Override
	public void reload(){
        // Falls back to the deviceId argument when id is missing or empty.
        String id=arguments.getString("id","");
        if (StringUtil.isEmpty(id)){
            id=arguments.getString("deviceId","");
        }
		JsonMap param = JsonMap.create().put("facilityNodeInfo",
				JsonMap.create().put("resId",id).put("resSpecId","301001"));
		new ServiceRequest(JSONObject.parseObject(param.toString()), "rms90Support2MosService", "findFacilityLinkByResId",
				new FacilityLinkCallback(this), new FacilityLinkErrorListener(this),activity).send();

	}
	@Override
	public void loadData() {
		clearList();
		reload();
	}

    /**
     * Empties the rows and resets paging. The adapter calls are skipped when no activity or
     * fragment has been attached yet, since the adapter is only created there.
     */
    public void clearList() {
        facilityLinks.clear();
        pageInfo.reset();
        if (adapter!=null){
            adapter.clearSelection();
            adapter.notifyDataSetInvalidated();
        }
    }


    @Override
	public Msg getMsg() {

		return null;
	}
}
