/*
 * Form with staff name and id, creation time, recoder and latitude and longitude fields, run by a
 * PatrolLogPresenter that initView binds to the content view. isEditable sets the mode from
 * outside: recoder follows the flag, every other field stays read-only, and only editable mode
 * pre-fills the staff fields from SysUser and shows the save button. In "add" mode, the fragment
 * exchanges broadcasts while resumed: on resume it registers for LocationResponse and sends
 * LocationRequest, and on pause it sends a second request and unregisters.
 */
package com.talrivex.res.check.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.RefreshListener;
import com.talrivex.res.check.device.PatrolLogPresenter;
import com.talrivex.res.check.view.EditableInfoView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.EditLabelText;

public class CheckFixDetailInfoFragment extends BaseMvpFragment  implements EditableInfoView{

	EditLabelText lng;
	EditLabelText lat;
	private View contentView;
	RefreshListener mPresenter;
	private TextView btnSave;
	private EditLabelText staffName;
	private EditLabelText staffId;
	private EditLabelText createTime;
	private EditLabelText recoder;
	private Bundle mBundle;
	
	/**
	 * Starts as an empty Location tagged with the GPS provider name.
	 */
	Location mLocation = new Location(LocationManager.GPS_PROVIDER);
	Handler mHandler = new LocationHandler(this);
	BroadcastReceiver mBroadcastReceiver = new LocationReceiver(this);

	@Override
	protected Presenter createPresenter() {
		// Kept in a RefreshListener field as well as returned, so initView can call bindViews on
		// it directly.
		mPresenter = new PatrolLogPresenter();
		return mPresenter ;
	}

	@Override
	public View createView() {
		contentView = LayoutInflater.from(getActivity()).inflate(R.layout.checkfix_detail_info, null);		
		return contentView;
	}

	@Override
	public View getInfoView() {
		return contentView;
	}

	@Override
	protected void initView() {
		btnSave = (TextView) contentView.findViewById(R.id.btn_save);
		staffName = (EditLabelText)contentView.findViewById(R.id.staffname);
		staffId = (EditLabelText)contentView.findViewById(R.id.staffid);
		createTime = (EditLabelText)contentView.findViewById(R.id.createtime);
		recoder = (EditLabelText)contentView.findViewById(R.id.recoder);
		
		lat = (EditLabelText) contentView.findViewById(R.id.lat);
		lng = (EditLabelText) contentView.findViewById(R.id.lng);
		mPresenter.bindViews((ViewGroup)contentView);
	}

	@Override
	public void isEditable(boolean editable) {
		staffName.setEditable(false);
		staffId.setEditable(false);
		lat.setEditable(false);
		lng.setEditable(false);
		createTime.setEditable(false);
		recoder.setEditable(editable);	
		// Editable mode fills name and id from SysUser and hides the creation time; read-only mode
		// only hides the save button, leaving the other fields as they were.
		if(editable){
			staffName.setValue(SysUser.getName());
			staffId.setValue(SysUser.getStaffId());
			createTime.setVisibility(View.GONE);
			btnSave.setVisibility(View.VISIBLE);
		}else{
			btnSave.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here; without extras, onResume and onPause send nothing.
		mBundle = mActivity.getIntent().getExtras();
	}

	@Override
	public void onPause() {
		// This is the same test as onResume, and mBundle is set only once, so unregisterReceiver
		// only follows a matching register; ACTION 101 is sent here where onResume sent 100.
		if(mBundle != null && "add".equals(mBundle.get("action"))){
			Intent intent = new Intent("LocationRequest");
			Bundle bundle = new Bundle();
			bundle.putInt("ACTION", 101);
			intent.putExtras(bundle);
			mActivity.sendBroadcast(intent);
			mActivity.unregisterReceiver(mBroadcastReceiver);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(mBundle != null && "add".equals(mBundle.get("action"))){
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("LocationResponse");
			// The receiver is registered before the request goes out, so a quick LocationResponse
			// is not missed.
			// only the app's own location service may answer, as its request receiver does
			if (Build.VERSION.SDK_INT >= 33) {
				mActivity.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				mActivity.registerReceiver(mBroadcastReceiver, intentFilter);
			}
			
			Intent intent = new Intent("LocationRequest");
			Bundle bundle = new Bundle();
			bundle.putInt("ACTION", 100);
			intent.putExtras(bundle);
			mActivity.sendBroadcast(intent);
		}
	}

	@Override
	public void setEvents() {
		// Relies on initView having found btnSave.
		btnSave.setOnClickListener(new CheckFixClickListener(this));
	}

}
