/*
 * Builds the nearby-resource map on top of the base activity's lifecycle hooks. setupMap inflates
 * the layout and binds the shared view fields. initDefaults wires the marker, touch and map-status
 * listeners. initLocation attaches the card pager. initQueryType adds the type button and builds
 * the right-side type dialog. The type button refills typeItems and shows that dialog, and
 * TypeItemClickListener applies the choice and reloads. Cards are filled by bindView, and
 * navigation runs either from a card's button or through onPanelHeightChanged.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.gismap.R;
import com.talrivex.res.gismap.adapter.NearbyBubbleAdapter;
import com.talrivex.res.gismap.adapter.NearbyDeviceHolder;
import com.talrivex.res.gismap.adapter.NearbyDeviceInfoPagerAdapter;
import com.talrivex.res.gismap.adapter.NearbyDevicePagerCallback;
import com.talrivex.res.gismap.view.RangeSearchView;
import com.talrivex.ui.cluster.ClusterBase;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.RmsMapView;
import com.talrivex.ui.view.ScrollExpendView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Map screen of nearby resources. One position indexes both itemMaps and nearbyItems, so the
 * cards, the bubbles and navigation all depend on the two lists staying aligned.
 */
public class NearbyResourceActivity extends NearbyMapBaseActivity {
    /**
     * 资源类型选择处理
     * 通过右侧滑出的菜单
     * 进行资源类型选择
     */
    Dialog typeDialog = null;
    /**
     * Created in setupSearchBar with multiple-choice mode. Its item clicks go to
     * TypeItemClickListener.
     */
    private ListView typeListView = null;
    /**
     * 资源分类
     */
    ArrayList<HashMap<String, String>> typeItems = new ArrayList<HashMap<String, String>>();
    /**
     * 拖动列表切换回调函数
     *
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(
            this);

    /**
     * Passed to the card pager adapter in initLocation.
     */
    private NearbyDevicePagerCallback infoPanelCallback = new HolderAdapterBridge(this);

    /**
     * Replaced on each showClusterMenu call. Only the latest window is kept.
     */
    private InfoWindow infoWindow;
    /** Pixels a finger may move and still count as a tap; set from the system in initDefaults. */
    int tapSlop;
    /** Whether each finished map move rebuilds the markers (MapStatusChangeListener). */
    boolean autoZoom;
    /**
     * Fills one info card from itemMaps at position. The navigation button also reads
     * nearbyItems at the same position when clicked.
     */
    final void bindView(NearbyDeviceHolder holder, final int position) {
        // The position must lie inside itemMaps; an index out of range throws before any view is
        // touched.
        HashMap<String, Object> resource = itemMaps.get(position);
        ((TextView)holder.container.findViewById(R.id.map_res_name))
                .setText(StringUtil.asString(resource.get("name")));
        // This view shows freeConnNum by default. In the NM branch it shows outdoorsAddress
        // instead, and the count moves to tv_conn_num_NM with its own label.
        TextView cdnView = ((TextView)holder.container.findViewById(R.id.free_conn_num));
        cdnView.setText(StringUtil.asString(resource.get("freeConnNum")));
        // NM省份的显示布局与其他不同
        if (bdMapQuery && "NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
            ((TextView)holder.container.findViewById(R.id.free_conn_num_label)).setVisibility(View.GONE);
            cdnView.setText(StringUtil.asString(resource.get("outdoorsAddress")));
            TextView freeConNum = ((TextView) holder.container.findViewById(R.id.tv_conn_num_NM));
            freeConNum.setVisibility(View.VISIBLE);
            freeConNum.setText(StringUtil.asString("空闲端子数:" + resource.get("freeConnNum")));
        }else {
            cdnView.setText(StringUtil.asString(resource.get("freeConnNum")));
        }

        Button navi = (Button)holder.container.findViewById(R.id.btn_navigation);
        // The navigation button is hidden when bdMapQuery is set and shown otherwise. Its listener
        // is attached in both cases.
        if(bdMapQuery != false)
            navi.setVisibility(View.GONE);
        else
            navi.setVisibility(View.VISIBLE);
        // Each bind makes a new listener that holds this position, so a recycled card navigates to
        // the item it now shows, provided nearbyItems lines up with itemMaps.
        navi.setOnClickListener(new NavigationClickListener(this, position));
        ((TextView)holder.container.findViewById(R.id.distance))
                .setText(StringUtil.asString(resource.get("distance") + " 米"));
        // The whole card also gets a click listener bound to this position.
        holder.container.setOnClickListener(new ItemActionClickListener(this, position));
    }

    /**
     * 设备信息面板
     */
    final ViewGroup createPageView() {
        // Inflating with a null parent means the layout root's own layout attributes are not
        // applied. The pager that adds the view decides its size.
        return (ViewGroup)getLayoutInflater().inflate(R.layout.nearby_device_info_panel, null);
    }

    /**
     * Builds the type dialog from the list made by setupSearchBar. The dialog sits on the right,
     * is 66% of the screen width and takes the full height. It must run before setupListView,
     * which calls typeDialog.show.
     */
    private void readIntentExtras() {
        View view = setupSearchBar();
        // For example, a 1080 px wide screen gives 1080 × 0.66 = 712.8, which the int cast cuts to
        // 712 px.
        int width = (int) (screenWidthPx * 0.66);
        typeDialog = new Dialog(this, R.style.CustomDialog);
        typeDialog.setContentView(view);
        Window window = typeDialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        // The width and height are changed on the window's attribute object, then written back
        // with setAttributes so the window applies them.
        WindowManager.LayoutParams layoutParams = typeDialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        typeDialog.setOnDismissListener(new TypeDialogDismissListener(this));
    }

    /**
     * 创建资源类型选择列表
     */
    private View setupSearchBar() {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setBackgroundColor(Color.WHITE);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The top padding is 20% of screenHeight, so a 1920 px tall screen pushes the list down by
        // 384 px.
        container.setPadding(0, (int) (screenHeight * 0.2), 0, 0);
        typeListView = new ListView(this);
        typeListView.setDivider(null);
        typeListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        typeListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter reads activity.typeItems on every call and holds no copy, so the list
        // reflects whatever typeItems contains.
        final TypeListAdapter adapter = new TypeListAdapter(this);
        typeListView.setAdapter(adapter);
        container.addView(typeListView);
        typeListView.setOnItemClickListener(new TypeItemClickListener(this));
        adapter.notifyDataSetChanged();
        return container;
    }

    final void setupListView() {
        // Clearing first means repeated opens do not add the same entry again.
        typeItems.clear();
        HashMap<String, String> item = new HashMap<String, String>();
        // TypeItemClickListener reads the type and subType keys of the picked entry; subTypeName
        // is the row text.
        item.put("type", "4");
        item.put("subType", "20017");
        item.put("subTypeName", "分光器");
        typeItems.add(item);
        // typeDialog stays null until readIntentExtras has run, so this needs initQueryType to
        // have completed.
        typeDialog.show();
    }



    /**
     * 创建地图页面的功能按钮
     */
    @SuppressWarnings("deprecation")
    protected View createIconButton(int icon, String text,
                                    View.OnClickListener listener) {
        // The button is an ImageView with a wrap-content size, centred, with a 10 dp bottom margin
        // converted to pixels for this display.
        ImageView btnImage = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ViewUtils.dpToPx(this, 10.0F);
        params.gravity = Gravity.CENTER;
        btnImage.setLayoutParams(params);
        btnImage.setImageResource(icon);
        btnImage.setOnClickListener(listener);
        return btnImage;
    }


    @Override
    protected void setupMap() {
        // setContentView must come first, because every findViewById below searches this layout.
        // Later hooks rely on the fields set here, for example searchBarContainer in
        // initQueryType.
        setContentView(R.layout.nearby_map_activity);
        mapView = (RmsMapView) findViewById(R.id.gis_map);
        listView = (RmsListView) findViewById(R.id.extend_list_view);
        infoPager = (ViewPager) findViewById(R.id.info_panel);
        searchBar = (RangeSearchView) findViewById(R.id.nearby_resource_title);
        arrowImage = (ImageView) findViewById(R.id.arr_img);
        infoPanel = findViewById(R.id.normal_views);
        expandView = (ScrollExpendView) findViewById(R.id.sv_1);
        actionButton = (Button) findViewById(R.id.draw_completed_btn);
        searchBarContainer = (LinearLayout) findViewById(R.id.func_panel);

    }

    @Override
    protected void onPanelHeightChanged(int position) {
        // Starts driving navigation from the GPS point to nearbyItems at position. It uses the
        // same order as NavigationClickListener: first the Baidu Map app intent, then the web
        // direction page.
        StringBuffer url = new StringBuffer();
        url.append("intent://map/direction?")
                .append("origin=" + getGpsLatLng().latitude + "," + getGpsLatLng().longitude
                        + "&destination="
                        + nearbyItems.get(position).getPosition().latitude
                        + ","
                        + nearbyItems.get(position).getPosition().longitude
                        + "&mode=driving")
                .append("&src=thirdapp.navi.exampleco.zszy#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        try {
            Intent intent = Intent.getIntent(url.toString());
            startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            // This branch runs when no installed activity takes the app intent. The page then
            // opens through whatever handles ACTION_VIEW for an http URI.
            StringBuffer buffer = new StringBuffer();
            buffer.append("http://api.map.baidu.com/direction?")
                    .append("origin=latlng:" + getGpsLatLng().latitude + "," + getGpsLatLng().longitude + "|name:我的位置"
                            + "&destination=latlng:"
                            + nearbyItems.get(position).getPosition().latitude
                            + ","
                            + nearbyItems.get(position).getPosition().longitude
                            + "|name:终点位置"
                            + "&region=中国&mode=driving")
                    .append("&output=html&src=zszy");

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bubble listing every point in the cluster. Each row carries srcIndex, so a selection
     * maps back to itemMaps.
     */
    void showClusterMenu(ClusterBase<NearbyPoint> clusterItem) {
        // Each row is one point of the cluster, built from its itemMaps entry plus srcIndex.
        ArrayList<HashMap<String, Object>> nearbyData = new ArrayList<HashMap<String, Object>>();
        double latitude = clusterItem.getPosition().latitude;
        double longitude = clusterItem.getPosition().longitude;

        // The anchor sits 0.0004 degrees north and 0.00005 degrees east of the cluster centre, so
        // a centre of 30.0000,120.0000 becomes 30.0004,120.00005.
        LatLng ll = new LatLng(latitude + 0.0004, longitude + 0.00005);
        for (NearbyPoint nearbyPoint : clusterItem.getItems()) {
            HashMap<String, Object> item1 = new HashMap<String, Object>();
            // srcIndex is put before putAll, so an itemMaps entry that has its own srcIndex key
            // would overwrite it.
            item1.put("srcIndex", nearbyPoint.getIndex());
            // putAll copies the entry's mappings into a new map. Rows can gain keys without
            // changing itemMaps, but the values are shared.
            item1.putAll(itemMaps.get(nearbyPoint.getIndex()));
            nearbyData.add(item1);
        }
        View contentView = null;
        contentView = LayoutInflater.from(this).inflate(R.layout.near_by_bubble, null);
        ListView listView = (ListView)contentView.findViewById(R.id.lv_bd_bubble);
        NearbyBubbleAdapter adapter = new NearbyBubbleAdapter(this, nearbyData);
        listView.setAdapter(adapter);
        // The selection listener gets the same nearbyData list the adapter shows, so a row index
        // leads to its srcIndex.
        listView.setOnItemClickListener(new ListItemSelectListener(this, nearbyData));
        infoWindow = new InfoWindow(contentView, ll, -27);
        mapView.getBaiduMap().showInfoWindow(infoWindow);
    }

    @Override
    protected void initDefaults() {
        mapView = (RmsMapView) findViewById(R.id.gis_map);
        mapView.setZoomBtnVisible(View.GONE);
        // This is the system's scaled touch slop for this display, in pixels.
        tapSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // Marker taps, raw map touches and map status changes each go to a listener built on this
        // activity. Zoom-driven reloads run through MapStatusChangeListener.
        mapView.setOnMarkerClickListener(new MarkerClickListener(this));
        mapView.getBaiduMap().setOnMapTouchListener(new MapTouchListener(this));
        mapView.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
    }

    @Override
    protected void initLocation() {
        infoPager = (ViewPager) findViewById(R.id.info_panel);
        // The adapter builds and binds cards through infoPanelCallback.
        pagerAdapter = new NearbyDeviceInfoPagerAdapter(this, infoPanelCallback);
        // The page count is read from itemMaps now. Later changes to itemMaps need
        // setDataCount again.
        pagerAdapter.setDataCount(itemMaps.size());
        infoPager.setOnPageChangeListener(pageChangeListener);
        infoPager.setAdapter(pagerAdapter);
        // The card panel starts hidden.
        setInfoPanelVisibility(View.GONE);
    }

    @Override
    protected void initQueryType() {
        // 创建图标按钮-资源类型的按钮
        final View typeButton = createIconButton(R.drawable.map_type_btn,
                "", new ShowTypeClickListener(this));
        // searchBarContainer is set in setupMap, so setupMap must already have run.
        searchBarContainer.addView(typeButton);

        // This builds typeDialog. Without it, the type button's call to setupListView has no
        // dialog to show.
        readIntentExtras();
    }
}
