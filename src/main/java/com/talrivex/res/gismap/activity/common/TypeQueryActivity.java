/*
 * Shows a two-column resource type picker as a window docked to the bottom half of the screen. On
 * creation it requests the category list, whose reply fills leftData through
 * LeftDictionaryCallback. Choosing a category, automatically or by tap, requests its types, which
 * RightDictionaryCallback puts into rightData. The lists, adapters and selection fields are
 * package-visible state shared with those callbacks, the adapters and the left click listener.
 * Tapping a type returns its name and id to the caller and closes the picker.
 */
package com.talrivex.res.gismap.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.gismap.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypeQueryActivity extends Activity implements OnItemClickListener {

	private ListView leftListView;
	private ListView4C rightListView;
	/**
	 * These are the views currently showing the left highlight. LeftTypeAdapter and
	 * LeftItemClickListener set them, so the next selection can restore their default colours.
	 */
	TextView selectedLeftText;//已选择的左边字典项
	View selectedLeftView;
	LeftTypeAdapter leftAdapter;
	RightTypeAdapter rightAdapter;

	final List<HashMap<String, Object>> rightData = new ArrayList<HashMap<String, Object>>();//右列表数据
	final List<HashMap<String, Object>> leftData = new ArrayList<HashMap<String, Object>>();//左列表数据
	/**
	 * -1 means no category is selected. LeftDictionaryCallback sets 0, and a left tap sets the
	 * tapped position.
	 */
	long selectedLeftPosition=-1;
	private final String resultCodeKey = "resultCode";
	/**
	 * Read from the launching intent's resultCode extra and passed to setResult as the result
	 * code. Stays 0 when no extras are supplied or the value is zero.
	 */
	private int resultCodeRequest;

	private TitleBarView titleBar;

	/**
	 * Requests the top-level categories. The nested request carries one DictionaryParameter whose
	 * categoryid value is the fixed constant below, and LeftDictionaryCallback handles the reply.
	 */
	public void loadLeftDictionaries(){//加载左列表
		JsonMap jms=JsonMap.create();
		JsonMap DictionaryQueryRequest = JsonMap.create();
		DictionaryQueryRequest.put("DictionaryType", "dictionary");
		JsonMap parameters=JsonMap.create();
		JsonMap parameter1=JsonMap.create();
		parameter1.put("ParameterID", "categoryid");
		parameter1.put("ParameterValue", "20160520");
		parameters.put("DictionaryParameter", parameter1);
		DictionaryQueryRequest.put("DictionaryParameters", parameters);
		jms.put("DictionaryQueryRequest",DictionaryQueryRequest);
		ServiceRequest dictionaryServiceRequest=new ServiceRequest(JSONObject.parseObject(jms.toString()),"rms2MosService","querydictionarybyparameter",
				new LeftDictionaryCallback(this),this);
		dictionaryServiceRequest.send();
	}

	/**
	 * Uses the same request shape as loadLeftDictionaries, with the chosen category id as the
	 * parameter value. RightDictionaryCallback appends the reply to rightData.
	 */
	public void initRightData(String categoryId) {
		JsonMap jms=JsonMap.create();
		JsonMap DictionaryQueryRequest = JsonMap.create();
		DictionaryQueryRequest.put("DictionaryType", "dictionary");
		JsonMap parameters=JsonMap.create();
		JsonMap parameter1=JsonMap.create();
		parameter1.put("ParameterID", "categoryid");
		parameter1.put("ParameterValue", categoryId);
		parameters.put("DictionaryParameter", parameter1);
		DictionaryQueryRequest.put("DictionaryParameters", parameters);
		jms.put("DictionaryQueryRequest",DictionaryQueryRequest);
		ServiceRequest dictionaryServiceRequest=new ServiceRequest(JSONObject.parseObject(jms.toString()),"rms2MosService","querydictionarybyparameter",
				new RightDictionaryCallback(this),this);
		dictionaryServiceRequest.send();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * 获取页面跳转时传递的参数
		 */
		Intent Intent = getIntent();
		Bundle bundle = Intent.getExtras();
		if(bundle!=null){
			Integer rq=ValueConverter.toInteger(bundle.get(resultCodeKey));
			if(rq!=0)resultCodeRequest=rq;
		}

		setContentView(R.layout.query_type_activity);

		titleBar=(TitleBarView) this.findViewById(R.id.title_device);
		titleBar.setTitleLeftButtonVisibility(View.GONE);
		titleBar.setTitleRightButtonVisibility(View.GONE);
		titleBar.setTitleBar("资源类型");

		// LeftDictionaryCallback uses leftAdapter, which is assigned a few lines below, so this
		// depends on the reply being delivered after onCreate finishes.
		loadLeftDictionaries();

		leftListView = (ListView) findViewById(R.id.lv_device_left);
		rightListView = (ListView4C) findViewById(R.id.lv_device_right);

		leftAdapter = new LeftTypeAdapter(this);
		leftListView.setAdapter(leftAdapter);
		rightAdapter = new RightTypeAdapter(this);
		rightListView.setAdapter(rightAdapter);
		leftListView.setOnItemClickListener(new LeftItemClickListener(this));
		rightListView.setOnItemClickListener(this);
		// Touching outside the window closes the picker without setting a result.
		this.setFinishOnTouchOutside(true);

		getWindow().setWindowAnimations(R.style.CustomDialogStyle);

		WindowManager m =getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		// On a 1920-pixel-high display, the window is 960 pixels high and as wide as the screen.
		p.height = (int) (d.getHeight() * 0.5);   //高度设置为屏幕的0.5
		p.width = d.getWidth();    //宽度设置为屏幕宽度
		getWindow().setAttributes(p);     //设置生效
		getWindow().setGravity(Gravity.BOTTOM);//设置靠底部对齐
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 点击选中资源的时候,将选中信息返回到主界面
		if (rightData.size() > 0) {
			// position indexes rightData. The chosen row's key and value go back as the title and
			// type extras.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("title", StringUtil.asString(rightData.get(position).get("key")));
			bundle.putString("type", StringUtil.asString(rightData.get(position).get("value")));
			intent.putExtras(bundle);
			setResult(resultCodeRequest, intent);
			this.finish();
		}

	}
}
