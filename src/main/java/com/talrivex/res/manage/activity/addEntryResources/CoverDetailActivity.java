/*
 * Cover detail screen for one address, set up from the addrLevel and addrId extras read in
 * createView. initView maps levels "6" to "9" to a request code and a spinner label.
 * TypeDialogClickListener launches the type dialog with that code, and onActivityResult matches
 * the code to take a new level from the dialog's result. ReadyToggleListener shows or hides the
 * list of devices already added, and the add-device button sends the current level to the
 * presenter.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivex.res.manage.R;
import com.talrivex.res.manage.contract.ResCoverAddView;
import com.talrivex.res.manage.cover.DeviceCoverPage;
import com.talrivex.res.manage.view.FooterListView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

public class CoverDetailActivity extends BaseMvpActivity implements FooterListView {
	private TitleBarView mTitleBarView;
	private TextView mReadyTv;
	private TextView mAddDevice;
	RmsListView mListView;
	SpinnerSelectView mFilter;
	private String addrLevelName="六级地址";
	String addrLevel;
	private String addrId;
	/**
	 * Request code for the type dialog; it stays 0 when addrLevel is none of "6" to "9", and the
	 * spinner label then keeps its level-6 default.
	 */
	int requestCode;
	ResCoverAddView mPresenter;
	
	@Override
	protected Presenter createPresenter() {
		if(mPresenter==null){
			mPresenter=new DeviceCoverPage();
		}
		return mPresenter;
	}
	
	@Override
	public View createView() {
		Bundle bundle=getIntent().getExtras();
		// Missing keys fall back to empty strings, which match none of the levels checked in
		// initView.
		addrLevel=bundle.getString("addrLevel", "");
		addrId=bundle.getString("addrId", "");
		mContentView = getLayoutInflater().inflate(R.layout.cover_detail_activity, null);
		return mContentView;
	}

	@Override
	public RmsListView getListView() {
		return mListView;
	}

	@Override
	protected void initView() {
		mTitleBarView=(TitleBarView) mContentView.findViewById(R.id.title);
		mTitleBarView.setTitleText("覆盖详情");
		mTitleBarView.setLeftBtnClickListener(new CoverDetailBackListener(this));
		mReadyTv=(TextView) mContentView.findViewById(R.id.already_device);
		mFilter=(SpinnerSelectView) mContentView.findViewById(R.id.switch_group_view);
		mFilter.setRightImageResource(com.talrivex.res.manage.R.drawable.rmsm_down);
		mListView=(RmsListView) mContentView.findViewById(R.id.already_list);
		setListViewHeightBasedOnChildren(mListView);
		mAddDevice=(TextView) mContentView.findViewById(R.id.add_device);
		// each address level uses its own request code for the type dialog
		if("6".equalsIgnoreCase(addrLevel)){
			requestCode=609;
			addrLevelName="六级地址";
		}else if("7".equalsIgnoreCase(addrLevel)){
			requestCode=610;
			addrLevelName="七级地址";
		}else if("8".equalsIgnoreCase(addrLevel)){
			requestCode=611;
			addrLevelName="八级地址";
		}else if("9".equalsIgnoreCase(addrLevel)){
			requestCode=612;
			addrLevelName="九级地址";
		}	
		// The label goes into the spinner under the name addrLevleName, the same name
		// onActivityResult clears before refilling.
		PageBuilder.setValueByName(mFilter, "addrLevleName", addrLevelName);
	}

	/**
	 * Sets the list's height to the sum of its items' natural heights plus one divider between
	 * each pair of items. Each item is built with getView and measured with a zero spec, which is
	 * UNSPECIFIED mode. For example, three items of 40 px with a 2 px divider give 120 + 2 × 2 =
	 * 124. It returns without change when the list or its adapter is null.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {  
	    if (listView == null) {  
	        return;  
	    }  
	    ListAdapter la = listView.getAdapter();  
	    if (null == la) {  
	        return;  
	        }  
	    int h = 0;  
	    for (int i = 0; i < la.getCount(); i++) {  
	        View item = la.getView(i, null, listView);  
	        item.measure(0, 0);  
	        h += item.getMeasuredHeight();  
	    }  
	    ViewGroup.LayoutParams lp = listView.getLayoutParams();  
	    lp.height = h + (listView.getDividerHeight() * (la.getCount() - 1));   
	    listView.setLayoutParams(lp);	  
        }  
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The presenter sees every result first, including results that did not come from the type
		// dialog.
		mPresenter.onActivityResult(requestCode,resultCode,data);
		super.onActivityResult(requestCode, resultCode, data);
		// Only the type dialog's result (its request code) sets the level; a device pick keeps it.
		if(data!=null && data.getExtras()!=null && requestCode==this.requestCode){
			Bundle bd=data.getExtras();
			// AddDeviceClickListener sends this new level on later clicks; requestCode is not
			// recomputed, so the dialog keeps its first code.
			addrLevel=data.getExtras().getString("addrLevleId");//键值
			// The old label is cleared first so that it does not remain if fillFromBundle, which
			// gets the whole content view and the result bundle, sets nothing for it.
			PageBuilder.setValueByName(mFilter, "addrLevleName", "");
			PageBuilder.fillFromBundle(mContentView, bd);
		}	
	}


	@Override
	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new CoverDetailBackClickListener(this));
		mAddDevice.setOnClickListener(new AddDeviceClickListener(this));
		mFilter.setOnClickListener(new TypeDialogClickListener(this));
		mReadyTv.setOnClickListener(new ReadyToggleListener(this));
	}

	@Override
	public void setFooterBarState(FooterBarState state) {
		mListView.setFooterBarState(state);
	}

}
