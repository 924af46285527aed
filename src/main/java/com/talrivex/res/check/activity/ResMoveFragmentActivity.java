/*
 * Hosts the resource form screen. onCreate reads the device type, title, edit flag and record ID
 * from the intent extras, then places a fragment chosen by device type into R.id.fragment_layout.
 * The fragments read that state back through getDeviceType, getEnteringMark and getId0. getDateLst
 * turns a form layout's fields into a list of single-entry key/value maps.
 */
package com.talrivex.res.check.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 展示资源信息引导页面
 * 
 */
public class ResMoveFragmentActivity extends BaseActivity
{

	/**
	 * From the "DeviceType" extra; onCreate stores an empty string in place of null.
	 */
	private String DeviceType;
	private Context context;
	private TitleBarView mTitleBarView;
	/**
	 * True only when the "resFlags" extra is "1", which marks editing an existing record.
	 */
	private boolean enteringMark;
	/**
	 * Record ID from "resIds", set only in edit mode.
	 */
	private String Id0;

	public ResMoveFragmentActivity()
	{

	}

	/**
	 * 获取dateList
	 * 
	 * @param layout
	 * @param dateLst
	 * @return
	 */
	public ArrayList<HashMap<String , String>> getDateLst(LinearLayout layout, ArrayList<HashMap<String , String>> dateLst)
	{
		// Only direct children of layout are read, and entries are appended to the caller's list.
		int childcount = layout.getChildCount();
		for (int i = 0; i < childcount; i++)
		{
			View childView = layout.getChildAt(i);
			if (childView instanceof SpinnerSelectView)
			{
				String key = (String) ((SpinnerSelectView) childView).getKeyTag();
				String text = ((SpinnerSelectView) childView).getKeyText();
				String value = ((SpinnerSelectView) childView).getValue();
				String vTag = (String) ((SpinnerSelectView) childView).getValueTag();
				// Spinner fields lacking either tag are skipped. Each kept field adds two maps:
				// key "station" with text "East" and value tag "station_id" with value "12" gives
				// [{station=East},{station_id=12}].
				if (key != null && vTag != null)
				{
					// Longitude and latitude are dropped only when editing, except for device
					// types 30005, 30003 and 20051, which include them in both modes.
					if ((!"longitude".equals(key) && !"latitude".equals(key)) || !enteringMark || "30005".equals(DeviceType) || "30003".equals(DeviceType) || "20051".equals(DeviceType))
					{
						HashMap<String, String> map1 = new HashMap<String , String>();
						map1.put(key, text);
						dateLst.add(map1);
						HashMap<String, String> map2 = new HashMap<String , String>();
						map2.put(vTag, value);
						dateLst.add(map2);
					}
				}
			}
			else if (childView instanceof EditLabelText4C)
			{
				String key = (String) ((EditLabelText4C) childView).getTag();
				String value = ((EditLabelText4C) childView).getValue();
				HashMap<String, String> map = new HashMap<String , String>();
				map.put(key, value);
				dateLst.add(map);
				// The map is appended before these checks. A blank code ("code" or "bm") or a
				// blank name ("name" or "mc") shows a warning and returns null, so callers should
				// treat null as "do not save".
				if ("code".equals(key) || "bm".equals(key))
				{
					if (ValueConverter.isBlank(value))
					{
						AlertDialog.makeToast(this, MsgType.WARN, "编码不能为空！").show();
						dateLst = null;
						return dateLst;
					}
				}
				if ("name".equals(key) || "mc".equals(key))
				{
					if (ValueConverter.isBlank(value))
					{
						AlertDialog.makeToast(this, MsgType.WARN, "名称不能为空！").show();
						dateLst = null;
						return dateLst;
					}
				}
			}
		}
		return dateLst;
	}

	public String getDeviceType()
	{
		return DeviceType;
	}

	public boolean getEnteringMark()
	{
		return enteringMark;
	}

	public String getId0()
	{
		return Id0;
	}

	public Fragment initFragment(String DeviceType)
	{
		Fragment mFragment = null;
		// DeviceType must not be null, since a switch on a null String throws; onCreate passes an
		// empty string instead. Unknown types, including empty, get ResInfoInputFragment.
		switch (DeviceType)
		{
		case "91":
			mFragment = new PlantFragment();
			break;
		case "30003":
			mFragment = new WellFragment();
			break;
		case "30005":
			mFragment = new PoleFragment();
			break;
		case "20051":
			mFragment = new StationFragment();
			break;

		default:
			mFragment = new ResInfoInputFragment();
			break;
		}
		return mFragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		context = this;
		Intent intent = this.getIntent();
		// Extras must be present, or the next line throws.
		Bundle bundle = intent.getExtras();
		DeviceType = StringUtil.nullToEmpty(bundle.getString("DeviceType"));
		String resType = bundle.getString("resType");
		String resFlags = bundle.getString("resFlags");
		if ("1".equals(resFlags))
		{
			enteringMark = true;
			Id0 = bundle.getString("resIds");
		}
		// The content view must be set before the transaction, so that R.id.fragment_layout and
		// R.id.title_bar exist.
		setContentView(R.layout.activity_fragment);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment mFragment = initFragment(DeviceType);
		transaction.replace(R.id.fragment_layout, mFragment);
		transaction.commit();
		mTitleBarView = (TitleBarView) findViewById(R.id.title_bar);
		mTitleBarView.setTitleBar(resType);
		mTitleBarView.setTitleRightButtonVisibility(View.INVISIBLE);
		mTitleBarView.getTitleLeftButton().setOnClickListener(new ResMoveBackClickListener(this));
	}
}
