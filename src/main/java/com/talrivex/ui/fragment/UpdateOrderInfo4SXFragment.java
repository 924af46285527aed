/*
 * Shows a device correction form, filled from the argument bundle, that either displays an
 * existing request read-only or submits a new one. onCreate reads the mode, onCreateView inflates
 * the form and runs initView then setEvents, and reqCommit validates the form before sending a
 * save request. The correction range is set from an activity result with request code 615.
 */
package com.talrivex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.R;
import com.talrivex.ui.activity.BaseFragment;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.Map;

/**
 * 线路修正信息
 *  
 */
public class UpdateOrderInfo4SXFragment extends BaseFragment {
	Button mBtnCommit;
	SpinnerSelectView mSpvCorrectRange;
	EditText mEdtUpdateInfo;
	/**
	 * Root of the inflated form; every lookup and PageBuilder call searches under it, so it must
	 * exist before initView.
	 */
	View mCountView = null;

	private LabelText mLbtReqTime;

	private String action;

	/**
	 * 初始化界面元素
	 */
	private void initView() {
		mLbtReqTime = (LabelText) mCountView.findViewById(R.id.label_text_req_time);
		mSpvCorrectRange = (SpinnerSelectView) mCountView.findViewById(R.id.spv_correct_range);
		mEdtUpdateInfo = (EditText) mCountView.findViewById(R.id.edt_update_info);
		mBtnCommit = (Button) mCountView.findViewById(R.id.btn_commit);

		PageBuilder.fillFromBundle(mCountView, mBundle);
		// In show mode the request time appears, commit is hidden and editing is disabled; text
		// and range are refilled from bundle keys named by each widget's tag.
		if ("show".equalsIgnoreCase(action)) {
			mLbtReqTime.setVisibility(View.VISIBLE);
			mBtnCommit.setVisibility(View.GONE);
			setEditable((ViewGroup) mCountView, false);
			mEdtUpdateInfo.setEnabled(false);
			mEdtUpdateInfo.setFocusable(false);

			mEdtUpdateInfo.setText(mBundle.getString(StringUtil.toStr(mEdtUpdateInfo.getTag())));
			// The same bundle value serves as both the displayed name and the stored value of the
			// range.
			mSpvCorrectRange.setValue(mBundle.getString(StringUtil.toStr(mSpvCorrectRange.getValueTag())),
					mBundle.getString(StringUtil.toStr(mSpvCorrectRange.getValueTag())));
		}

	}

	final void reqCommit() {

		// A message from PageBuilder.findMessage stops the commit and is shown as is; only then is
		// the update text checked for blankness.
		Msg msg = PageBuilder.findMessage(mCountView);
		if (msg != null) {
			showAlertDialog(msg.getMsgInfo());
		} else {
			String updateInfo = StringUtil.toStr(mEdtUpdateInfo.getText());
			if (StringUtil.isBlank(updateInfo)) {
				showAlertDialog("修正信息不能为空！");
			} else {

				try {
					if (false)
						throw (UIException) null;

					// updateRange comes from the values collected from the form, while the other
					// fields come from the bundle and SysUser.
					Map<String, String> updateMap = PageBuilder.collectValueMap(mCountView);

					JsonMap request = JsonMap
							.create()
							.put("saveResUpdateOrderREQ",
									JsonMap.create()
											.put("localNetId", SysUser.getLocalNetId())
											.put("serviceAreaId", SysUser.getAreaId())
											.put("deviceName", mBundle.getString("deviceName"))
											.put("deviceId", mBundle.getString("deviceId"))
										   	.put("applicantName", mBundle.getString("applicantName"))
											.put("applicantNbr", mBundle.getString("applicantNbr"))
											.put("updateRange", updateMap.get("updateRange"))
											.put("updateInfo", updateInfo));

					new ServiceRequest(request.toJSONObject(), "rms2MosService", "saveResUpdateOrder",
							new CommitResultListener(this), getActivity()).execute();
				} catch (UIException e) {
					e.printStackTrace();
				}

			}
		}

	}

	/**
	 * 界面元素的事件
	 */
	private void setEvents() {
		mSpvCorrectRange.setOnClickListener(new UpdateRangeClickListener(this));
		mBtnCommit.setOnClickListener(new CommitConfirmClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; cancelled results and request codes other than 615 are
		// ignored.
		if (-1 == resultCode) {
			Bundle bundle = data.getExtras();// 传递数据的Bundle
			switch (requestCode) {

			case 615:
				String updateRangeName = bundle.getString("updateRangeName");
				// Commas become semicolons in the stored value, e.g. "a,b,c" becomes "a;b;c"; the
				// name is kept unchanged.
				String updateRange = bundle.getString("updateRange").replaceAll("\\,", ";");
				// 设置修正范围
				mSpvCorrectRange.setValue(updateRangeName, updateRange);
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		if(mBundle!=null){
			// A bundle without "action" means show mode; with no bundle at all action stays null,
			// so initView keeps the form editable.
			action=mBundle.getString("action", "show");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mCountView = inflater.inflate(R.layout.line_correct_info_4sx_fragment, null);

		initView();

		setEvents();

		return mCountView;
	}

	public void showAlertDialog(String msg) {
		MessageDialog dialog = new MessageDialog(getActivity());
		dialog.setMessage(msg);
		dialog.setPositiveButton("确定", new DismissClickListener(this, dialog));
		dialog.show();
	}

}
