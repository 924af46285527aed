package com.talrivex.res.gismap.arcgis.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.tasks.identify.IdentifyParameters;
import com.esri.core.tasks.identify.IdentifyTask;
import com.talrivex.res.gismap.R;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.res.gismap.view.SearchTitleBarView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ArcGIS resource map: the server's tiled base map and business layers. The tool dialog picks the
 * layers, the range and the centre; closing it redraws the chosen layers and identifies the
 * features in range. A tap identifies the features under it, and the title bar searches them by
 * label. Started by the action com.talrivex.res.gismap.arcgis.activity.Arcgis2SXActivity.
 *
 * Started by the action rms_res_arcgis with isShowInRes, it shows given resources instead: the
 * extras resIds, resLayer, showLayers and resSpecId, and it centres on them once the map has
 * loaded.
 */
public class ArcgisActivity extends Activity {

	ArcGisMapView mapView;
	SearchTitleBarView titleBar;
	Dialog toolDialog;
	EditText rangeEdit;
	EditText locationEdit;
	GraphicsLayer graphicsLayer;
	Graphic selectedGraphic;
	ArcGISTiledMapServiceLayer tiledLayer;
	ArcGISDynamicMapServiceLayer dynamicLayer;
	/** Anchor of the next callout; IdentifyCalloutTask clears it after use. */
	Point centerPoint;
	/** Address of the business (dynamic) map service, from the map info. */
	String serviceUrl;
	String resSpecId;
	boolean showInRes;
	/** Set from sendLocationStart until the first fix is taken. */
	boolean locating;
	/** Largest range in metres the range field accepts. */
	int pageSize = 1000;
	int dpi;
	/** gisLayerIds of the layers drawn and identified. */
	int[] showLayers;
	/** Positions in resTypes of the layers picked in the tool dialog. */
	final ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
	/** Layer names, in the order of resultList. */
	final ArrayList<String> resTypes = new ArrayList<String>();
	/** The server's layer entries (name, gisLayerId, specCode ...). */
	final ArrayList<HashMap<String, Object>> resultList = new ArrayList<HashMap<String, Object>>();
	final Handler handler = new MessageHandler(this);
	private final BroadcastReceiver locationReceiver = new LocationReceiver(this);
	private LinearLayout toolsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arcgis_activity);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		dpi = dm.densityDpi;
		Intent intent = getIntent();
		showInRes = intent.getBooleanExtra("isShowInRes", false);
		resSpecId = intent.getStringExtra("resSpecId");
		showLayers = intent.getIntArrayExtra("showLayers");

		titleBar = (SearchTitleBarView) findViewById(R.id.title_arcgis);
		titleBar.setOnBackPressed(this);
		titleBar.setRightBtnClickListener(new SearchClickListener(this));
		mapView = (ArcGisMapView) findViewById(R.id.arcgis_map_view);
		mapView.setOnTouchListener(new MapTouchListener(this, this, mapView));
		toolsLayout = (LinearLayout) findViewById(R.id.tools_layout);
		toolsLayout.addView(createToolButton("工具", new ShowDialogClickListener(this)));
		toolsLayout.addView(createToolButton("返回", new BackClickListener(this)));

		queryMapInfo();
		queryLayers();
		MapLoadThread loadThread = new MapLoadThread(this);
		loadThread.setDaemon(true);
		loadThread.start();
	}

	private Button createToolButton(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/** Asks for the map service addresses and the initial extent (MapInfoCallback). */
	private void queryMapInfo() {
		JsonMap params = JsonMap.create().put("operation_type", "gismapServiceSelect");
		new ServiceRequest(params.toJSONObject(), "rms90Business2MosService", "asgnResInterface",
				new MapInfoCallback(this), this).execute();
	}

	/** Asks for the business layers of the user's local net (LayerListCallback). */
	private void queryLayers() {
		JsonMap params = JsonMap.create().put("operation_type", "gisLayerSelect")
				.put("localNetId", SysUser.getLocalNetId());
		new ServiceRequest(params.toJSONObject(), "rms90Business2MosService", "asgnResInterface",
				new LayerListCallback(this), this).execute();
	}

	/**
	 * Builds the tool dialog from the loaded layers: one toggle per layer, the range, and the
	 * centre with its locate button. Closing it refreshes the map (MapRefreshListener). It opens at
	 * once unless the screen shows a single resource.
	 */
	void showToolDialog() {
		if (toolDialog == null) {
			View content = getLayoutInflater().inflate(R.layout.arcgis_restype_tool_include, null);
			LinearLayout typeLayout = (LinearLayout) content.findViewById(R.id.layout_device_type);
			for (String layerName : resTypes) {
				TextView typeView = new TextView(this);
				typeView.setText(layerName);
				typeView.setPadding(20, 20, 20, 20);
				typeView.setBackgroundResource(R.drawable.edittext_bg);
				typeView.setOnClickListener(new LayerToggleListener(this, layerName, typeView));
				typeLayout.addView(typeView);
			}
			rangeEdit = (EditText) content.findViewById(R.id.et_range);
			rangeEdit.setText(String.valueOf(pageSize));
			rangeEdit.addTextChangedListener(new RangeTextWatcher(this));
			locationEdit = (EditText) content.findViewById(R.id.et_location);
			locationEdit.addTextChangedListener(new CoordinateInputWatcher(this));
			content.findViewById(R.id.btn_location).setOnClickListener(new LocateClickListener(this));
			toolDialog = new Dialog(this);
			toolDialog.setTitle("图层与范围");
			toolDialog.setContentView(content);
			toolDialog.setOnDismissListener(new MapRefreshListener(this));
		}
		if (!showInRes) {
			toolDialog.show();
		}
	}

	/** Adds a button that shows or hides the tiled base map. */
	void addMapTypeButton() {
		toolsLayout.addView(createToolButton("底图", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tiledLayer != null) {
					tiledLayer.setVisible(!tiledLayer.isVisible());
				}
			}
		}));
	}

	/** Asks the location service for fixes; LocationReceiver takes the first one. */
	void sendLocationStart() {
		locating = true;
		sendLocationRequest(100);
	}

	void sendLocationStop() {
		locating = false;
		sendLocationRequest(101);
	}

	private void sendLocationRequest(int action) {
		Intent intent = new Intent("LocationRequest");
		Bundle bundle = new Bundle();
		bundle.putInt("ACTION", action);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	/**
	 * Identifies the features of the shown layers inside env, on the business map service.
	 * params, when given, holds a where clause per layer id (a search) and the results get
	 * markers; without it the results only centre the map in resource view.
	 */
	void identify(Map params, Envelope env) {
		if (showLayers == null || showLayers.length == 0 || StringUtil.isBlank(serviceUrl)) {
			return;
		}
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		IdentifyParameters identifyParams = new IdentifyParameters();
		identifyParams.setReturnGeometry(true);
		identifyParams.setLayers(showLayers);
		identifyParams.setLayerMode(IdentifyParameters.ALL_LAYERS);
		identifyParams.setGeometry(env);
		identifyParams.setMapExtent(env);
		identifyParams.setMapWidth(mapView.getWidth());
		identifyParams.setMapHeight(mapView.getHeight());
		identifyParams.setSpatialReference(mapView.getSpatialReference());
		identifyParams.setDPI(dpi);
		identifyParams.setTolerance(1);
		if (params != null) {
			identifyParams.setLayerDefs(params);
		}
		new IdentifyTask(serviceUrl).execute(identifyParams, new IdentifyCallback(this, dialog, params));
	}

	/**
	 * Resource view, once the map has loaded: finds the resources of the resIds extra (their
	 * MOIID) on the layer named by resLayer, and IdentifyCallback centres the map on them.
	 */
	void readIntentArgs() {
		String resLayer = getIntent().getStringExtra("resLayer");
		if (!showInRes || StringUtil.isBlank(resLayer)) {
			return;
		}
		locateResources(new String[] { resLayer });
	}

	/**
	 * Resource view for ISDN services and spec 20051: their resources are looked for on every
	 * shown layer, not only on resLayer.
	 */
	void loadIntentArgs() {
		if (!showInRes || showLayers == null) {
			return;
		}
		String[] layers = new String[showLayers.length];
		for (int i = 0; i < showLayers.length; i++) {
			layers[i] = String.valueOf(showLayers[i]);
		}
		locateResources(layers);
	}

	private void locateResources(String[] layers) {
		String[] resIds = getIntent().getStringArrayExtra("resIds");
		if (resIds == null || resIds.length == 0 || showLayers == null || StringUtil.isBlank(serviceUrl)) {
			return;
		}
		StringBuilder condition = new StringBuilder("MOIID in (");
		for (int i = 0; i < resIds.length; i++) {
			condition.append(i == 0 ? "'" : ",'").append(StringUtil.toText(resIds[i]).replace("'", "''")).append("'");
		}
		condition.append(")");
		Map<String, String> params = new HashMap<String, String>();
		for (String layer : layers) {
			params.put(layer, condition.toString());
		}
		dynamicLayer = new ArcGISDynamicMapServiceLayer(serviceUrl, showLayers);
		mapView.addLayer(dynamicLayer);
		Envelope extent = new Envelope();
		mapView.getExtent().queryEnvelope(extent);
		identify(params, extent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("LocationResponse");
		// only the app's own location service may answer, as its request receiver does
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(locationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(locationReceiver, filter);
		}
	}

	@Override
	protected void onPause() {
		if (locating) {
			sendLocationStop();
		}
		unregisterReceiver(locationReceiver);
		super.onPause();
	}
}
