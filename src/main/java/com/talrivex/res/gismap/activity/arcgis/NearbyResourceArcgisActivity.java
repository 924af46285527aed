/*
 * Concrete nearby-resources screen. initViews sets the layout and binds the views, and initMap
 * installs a graphics layer, asks the cpnCommonQuery service for the map configuration and turns
 * taps on markers into pager page changes. initPager builds the info pager with its page count
 * taken from resultList and hides the panel. bindResultItem fills a pager holder from the result
 * row at its position. Page changes, page clicks and the map configuration reply are handled by
 * listener classes of this package.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.gismap.R;
import com.talrivex.res.gismap.adapter.NearbyDeviceHolder;
import com.talrivex.res.gismap.adapter.NearbyDeviceInfoPagerAdapter;
import com.talrivex.res.gismap.adapter.NearbyDevicePagerCallback;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.res.gismap.view.RangeSearchView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.ScrollExpendView;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.event.OnSingleTapListener;

import java.util.HashMap;

/**
 * 附近资源页面
 */
public class NearbyResourceArcgisActivity extends NearbyMapArcgisBaseActivity {

  private final ViewPager.OnPageChangeListener pageChangeListener =
      new ResourcePageChangeListener(this);
  private NearbyDevicePagerCallback itemBinder =
      new ResourceItemAdapterListener(this);

  /**
   * Shows the row's name, free connection count and distance in metres, each formatted through
   * StringUtil.asString.
   */
  final void bindResultItem(NearbyDeviceHolder holder, final int position) {
    HashMap<String, Object> item = resultList.get(position);
    ((TextView) holder.container.findViewById(R.id.map_res_name)).setText(StringUtil.asString( item
        .get("name")));
    ((TextView) holder.container.findViewById(R.id.free_conn_num)).setText(StringUtil.asString(item
        .get("freeConnNum")));

    ((TextView) holder.container.findViewById(R.id.distance)).setText(StringUtil.asString((item.get("distance")
        + " 米")));

    // The page's position is handed to DeviceInfoClickListener for its click handling.
    holder.container.setOnClickListener(new DeviceInfoClickListener(
        this, position));
  }

  /**
   * 加载信息面板布局
   */
  final ViewGroup inflateInfoPanel() {
    // Inflated with no parent, so the root's XML layout params are not applied.
    ViewGroup vg =
        (ViewGroup) getLayoutInflater().inflate(R.layout.nearby_device_info_panel, null);
    return vg;
  }

  /**
   * 查询地图配置
   */
  private void queryMapConfig() {
    // Asks for the address map list of the user's local net; ResourceMapConfigCallback receives
    // the reply.
    JsonMap InfoReq = JsonMap.create();
    InfoReq.put("id", SysUser.getLocalNetId());
    InfoReq.put("operation_type", "address_map_list_select");
    final ServiceRequest serRequest = new ServiceRequest(InfoReq.toJSONObject(), "rms2MosService",
        "cpnCommonQuery", new ResourceMapConfigCallback(
        this), this);
    serRequest.execute();
  }

  @Override
  protected void initViews() {
    setContentView(R.layout.arcigs_nearby_map_activity);
    this.mapView = (ArcGisMapView) findViewById(R.id.gis_map);
    listView = (RmsListView) findViewById(R.id.extend_list_view);
    infoPager = (ViewPager) findViewById(R.id.info_panel);
    searchView = (RangeSearchView) findViewById(R.id.nearby_resource_title);
    arrowImage = (ImageView) findViewById(R.id.arr_img);
    normalViews = findViewById(R.id.normal_views);
    scrollView = (ScrollExpendView) findViewById(R.id.sv_1);
    drawCompletedButton = (Button) findViewById(R.id.draw_completed_btn);
  }

  @Override
  protected void initMap() {
    this.mapView = (ArcGisMapView) findViewById(R.id.gis_map);
    this.mapView.setGraphicLayer(new GraphicsLayer());
    queryMapConfig();
    this.mapView.setOnSingleTapListener(new OnSingleTapListener() {

      @Override
      public void onSingleTap(float x1, float x2) {
        // Finds graphics within a 25-pixel tolerance of the tap; only the first hit is used.
        int[] uids =
            mapView.getGraphicsLayer().getGraphicIDs(x1, x2,
                25);
        if (uids != null && uids.length > 0) {
          // Only result markers store a position attribute, and a -1 result leaves the pager as it
          // is.
          final int position =
              ValueConverter.toInt(mapView.getGraphicsLayer()
                  .getGraphic(uids[0]).getAttributeValue("position"));
          if (position != -1) {
            infoPager.setCurrentItem(position);
          }
        }
      }
    });
  }

  @Override
  protected void initPager() {
    infoPager = (ViewPager) findViewById(R.id.info_panel);
    pagerAdapter = new NearbyDeviceInfoPagerAdapter(this, itemBinder);
    pagerAdapter.setDataCount(resultList.size());
    infoPager.setOnPageChangeListener(pageChangeListener);
    infoPager.setAdapter(pagerAdapter);
    // Pager and arrow start GONE.
    setPanelVisibility(View.GONE);
  }

  @Override
  protected void initExtra() {

  }
  
}
