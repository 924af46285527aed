/*
 * Applies a MAC check reply to one device panel. A resultKey other than "0" shows resultValue as
 * an error toast, or a fallback message when it is blank. On success it gathers the ONT and IPTV
 * widgets, has the fragment clear the target view against them, then writes every top-level
 * response field into the view under a name built by formatCheckMacName. The type given at
 * construction selects ONT or IPTV handling, and the ONT case also starts the template query.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MacCheckCallback implements ResponseCallback {
	final ResConfirmSXFragment fragment;

	final String type;

	/**
	 * This is the panel whose widgets receive the checked values, for example mOntInfoLayout for
	 * ONT or one IPTV row.
	 */
	final View view;

	MacCheckCallback(ResConfirmSXFragment fragment, String type, View view) {
		this.fragment = fragment;
		this.type = type;
		this.view = view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(String response) {
		JSONObject respJsonObj = JSONObject.parseObject(response);
		JSONObject resultInfo = respJsonObj.getJSONObject("resultInfo");
		String resultCode = resultInfo.getString("resultKey");
		String resultMsg = resultInfo.getString("resultValue");
		if (!"0".equalsIgnoreCase(resultCode)) {
			if (StringUtil.isBlank(resultMsg)) {
				resultMsg = "校验失败";
			}

			com.talrivex.ui.view.AlertDialog.makeToast(fragment.mActivity,
					MsgType.ERROR, resultMsg).show();
		} else {
			List<View> mIptvViewArray = new ArrayList<View>();
			mIptvViewArray.add(fragment.mOntEidLabel);
			mIptvViewArray.add(fragment.mOntMacSpinner);
			mIptvViewArray.add(fragment.mSpvHasIPTV);
			// Each IPTV row adds its MAC, order number and product name widgets, so with two rows
			// the list holds 3 + 6 = 9 views.
			for (int i = 0; i < fragment.mIpTvLayout.getChildCount(); i++) {
				mIptvViewArray.add(fragment.mIpTvLayout.getChildAt(i)
						.findViewById(R.id.iptv_mac));
				mIptvViewArray.add(fragment.mIpTvLayout.getChildAt(i)
						.findViewById(R.id.so_nbr));
				mIptvViewArray.add(fragment.mIpTvLayout.getChildAt(i)
						.findViewById(R.id.prod_name));
			}
			// 校验成功后先清掉控件的数据，再按返回结果赋值
			Iterator<String> it = respJsonObj.keySet().iterator();
			// Type matching ignores case. Any type other than ONT or IPTV clears nothing and
			// writes nothing.
			if ("ONT".equalsIgnoreCase(type)) {
				fragment.clearViewData(view, mIptvViewArray);
				// The top-level keys include resultInfo itself, which is passed through
				// formatCheckMacName like the others.
				while (it.hasNext()) {
					String key = it.next();
					PageBuilder.setValueByName(view,
							fragment.formatCheckMacName("ONT", key),
							respJsonObj.getString(key));
				}
				// The ONT template lookup runs after the new values are written, using the
				// template spinner's current key text.
				fragment.queryOntTemplate(fragment.mOnttempleteSpinner
						.getKeyText());
			} else if ("IPTV".equalsIgnoreCase(type)) {
				fragment.clearViewData(view, mIptvViewArray);
				while (it.hasNext()) {
					String key = it.next();
					PageBuilder.setValueByName(view,
							fragment.formatCheckMacName("IPTV", key),
							respJsonObj.getString(key));
				}
			}
		}
	}

}
