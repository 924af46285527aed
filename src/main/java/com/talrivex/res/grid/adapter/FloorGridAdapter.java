/*
 * Lays out a list of floors with one list row per floor, where each row shows a floor label and a
 * grid of unit cells built in code, four to a line. setGroups supplies one list of string maps per
 * floor. getView recycles the row view through FloorViewHolder, clears it and calls buildRows to
 * rebuild every cell. Each cell shows an optional logo chosen by the carrieroperator code, small
 * icons for whichever of three account fields are filled, and a trimmed name. Tapping a cell
 * passes its floor index and item index to the RangeView presenter through GridClickListener.
 */
package com.talrivex.res.grid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.RangeView;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FloorGridAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Package-visible so that GridClickListener can call setRange on it when a cell is tapped.
     */
    RangeView presenter;
    /**
     * Each inner list is one floor and each map in it is one cell. The list starts empty, so
     * getCount returns 0 until setGroups is called.
     */
    private List<ArrayList<Map<String, String>>> groups = new ArrayList();

    public FloorGridAdapter(Context context, RangeView presenter) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.presenter = presenter;
    }

    /**
     * Each inner list must hold at least one map, because getView reads the first entry for the
     * floor label and get(0) throws on an empty list.
     */
    public void setGroups(List<ArrayList<Map<String, String>>> groups) {
        this.groups = groups;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // One list row per floor group, whatever the number of cells in it.
        return this.groups.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        FloorViewHolder holder;
        View v = null;
        if (convertView == null) {
            holder = new FloorViewHolder(this);
            v = this.mInflater.inflate(R.layout.item_addr7_addr9_list, (ViewGroup) null);
            holder.rowLayout = (LinearLayout) v.findViewById(R.id.layout);
            holder.floorLabel = (TextView) v.findViewById(R.id.addr8_name);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (FloorViewHolder) v.getTag();
        }
        // Clears the cells left over from the previous bind. buildRows only appends, so without
        // this a recycled row would show the old floor's cells followed by the new ones.
        holder.rowLayout.removeAllViews();
        // The label comes from the first cell's floor value with the 层 suffix, so a value of "5"
        // shows "5层". A missing key gives "null层" through string concatenation.
        holder.floorLabel.setText(this.groups.get(position).get(0).get("floor") + "层");
        // The column count is fixed at four here. It drives both the row count and the weightSum
        // inside buildRows.
        buildRows(holder.rowLayout, this.groups.get(position), position, 4);
        return v;
    }

    /**
     * Builds ceil(size / columnCount) horizontal rows inside parent and fills them left to right
     * with one clickable cell per map. floorIndex is passed in only so that each cell's click
     * listener can report which floor it came from.
     */
    private void buildRows(ViewGroup parent, ArrayList<Map<String, String>> itemList, final int floorIndex, int columnCount) {
        int rowcount;
        // Rounds the row count up. With 10 items and 4 columns, 10 % 4 = 2, so rowcount = 2 + 1 =
        // 3. With 8 items it is exactly 2, and with 0 items no row is built.
        if (itemList.size() % columnCount > 0) {
            rowcount = (itemList.size() / columnCount) + 1;
        } else {
            rowcount = itemList.size() / columnCount;
        }
        for (int r = 0; r < rowcount; r++) {
            LinearLayout rowlay = new LinearLayout(this.mContext);
            LinearLayout.LayoutParams params_rowlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowlay.setOrientation(LinearLayout.HORIZONTAL);
            // With a weightSum equal to the column count and a weight of 1 per cell, each cell
            // keeps a quarter of the width even in a short last row, instead of stretching to fill
            // it.
            rowlay.setWeightSum(columnCount);
            rowlay.setLayoutParams(params_rowlay);
            parent.addView(rowlay);
            for (int c = 0; c < columnCount; c++) {
                // Converts the row and column into an index in itemList. For example, row 2,
                // column 1 with 4 columns gives 2 * 4 + 1 = 9.
                final int itemIndex = (r * columnCount) + c;
                // Builds a cell unless it lies past the end of the list in the last row. With 10
                // items, rows 0 and 1 get all four cells, and row 2 only gets columns 0 and 1
                // because 10 % 4 = 2. When the size divides evenly, the last row is full.
                if (r != rowcount - 1 || c < itemList.size() % columnCount || itemList.size() % columnCount == 0) {
                    LinearLayout itemLay = new LinearLayout(this.mContext);
                    // A width of 0 with weight 1 lets LinearLayout share the row width between
                    // cells by weight alone.
                    LinearLayout.LayoutParams params_item = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_item.weight = 1.0f;
                    params_item.gravity = Gravity.CENTER;
                    itemLay.setOrientation(LinearLayout.VERTICAL);
                    itemLay.setLayoutParams(params_item);
                    itemLay.setPadding(ViewUtils.dpToPx(this.mContext, 3.0f), 0, ViewUtils.dpToPx(this.mContext, 3.0f), 0);
                    rowlay.addView(itemLay);
                    // The listener captures this cell's floor and item indexes, so a tap reports
                    // exactly the map it was built from.
                    itemLay.setOnClickListener(new GridClickListener(this, floorIndex, itemIndex));
                    // A 36dp box with the orange_edittext background that stacks the logo and the
                    // icon row vertically above the name.
                    LinearLayout child = new LinearLayout(this.mContext);
                    child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this.mContext, 36.0f)));
                    child.setOrientation(LinearLayout.VERTICAL);
                    child.setPadding(ViewUtils.dpToPx(this.mContext, 2.0f), ViewUtils.dpToPx(this.mContext, 2.0f), ViewUtils.dpToPx(this.mContext, 2.0f), ViewUtils.dpToPx(this.mContext, 2.0f));
                    child.setGravity(Gravity.CENTER);
                    child.setBackgroundResource(R.drawable.orange_edittext);
                    itemLay.addView(child);
                    // An empty or missing code adds no logo at all. Codes 1 to 6 each pick a
                    // different logo drawable. Any other non-empty code still adds a 12dp
                    // ImageView, but with no background set.
                    String carrieroperator = itemList.get(itemIndex).get("carrieroperator");
                    if (!StringUtil.isEmpty(carrieroperator)) {
                        ImageView iv_carrier = new ImageView(this.mContext);
                        iv_carrier.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(this.mContext, 12.0f), ViewUtils.dpToPx(this.mContext, 12.0f)));
                        if ("1".equalsIgnoreCase(carrieroperator)) {
                            iv_carrier.setBackgroundResource(R.drawable.cucc_logo);
                        } else if ("2".equalsIgnoreCase(carrieroperator)) {
                            iv_carrier.setBackgroundResource(R.drawable.tietong_logo);
                        } else if ("3".equalsIgnoreCase(carrieroperator)) {
                            iv_carrier.setBackgroundResource(R.drawable.telecom_logo);
                        } else if ("4".equalsIgnoreCase(carrieroperator)) {
                            iv_carrier.setBackgroundResource(R.drawable.founder_logo);
                        } else if ("5".equalsIgnoreCase(carrieroperator)) {
                            iv_carrier.setBackgroundResource(R.drawable.gwbn_logo);
                        } else if ("6".equalsIgnoreCase(carrieroperator)) {
                            iv_carrier.setBackgroundResource(R.drawable.cmcc_logo);
                        }
                        child.addView(iv_carrier);
                    }
                    // The icon row is added only if at least one of the three account fields is
                    // non-empty. Each non-empty field then adds its own 12dp icon, in the order
                    // tel, xdsl, iptv.
                    if (!StringUtil.isEmpty(itemList.get(itemIndex).get("unicombandtel")) || !StringUtil.isEmpty(itemList.get(itemIndex).get("unicombandaccount")) || !StringUtil.isEmpty(itemList.get(itemIndex).get("iptvaccount"))) {
                        LinearLayout iconLay = new LinearLayout(this.mContext);
                        iconLay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        iconLay.setOrientation(LinearLayout.HORIZONTAL);
                        iconLay.setGravity(Gravity.CENTER_VERTICAL);
                        child.addView(iconLay);
                        if (!StringUtil.isEmpty(itemList.get(itemIndex).get("unicombandtel"))) {
                            ImageView iv_icon = new ImageView(this.mContext);
                            // Each icon uses the same size and margins: 2dp on both sides and 3dp
                            // on top, so adjacent icons sit 4dp apart.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(this.mContext, 12.0f), ViewUtils.dpToPx(this.mContext, 12.0f));
                            lp.setMargins(ViewUtils.dpToPx(this.mContext, 2.0f), ViewUtils.dpToPx(this.mContext, 3.0f), ViewUtils.dpToPx(this.mContext, 2.0f), 0);
                            iv_icon.setLayoutParams(lp);
                            iv_icon.setBackgroundResource(R.drawable.tel_16);
                            iconLay.addView(iv_icon);
                        }
                        if (!StringUtil.isEmpty(itemList.get(itemIndex).get("unicombandaccount"))) {
                            ImageView iv_icon2 = new ImageView(this.mContext);
                            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewUtils.dpToPx(this.mContext, 12.0f), ViewUtils.dpToPx(this.mContext, 12.0f));
                            lp2.setMargins(ViewUtils.dpToPx(this.mContext, 2.0f), ViewUtils.dpToPx(this.mContext, 3.0f), ViewUtils.dpToPx(this.mContext, 2.0f), 0);
                            iv_icon2.setLayoutParams(lp2);
                            iv_icon2.setBackgroundResource(R.drawable.xdsl_16);
                            iconLay.addView(iv_icon2);
                        }
                        if (!StringUtil.isEmpty(itemList.get(itemIndex).get("iptvaccount"))) {
                            ImageView iv_icon3 = new ImageView(this.mContext);
                            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewUtils.dpToPx(this.mContext, 12.0f), ViewUtils.dpToPx(this.mContext, 12.0f));
                            lp3.setMargins(ViewUtils.dpToPx(this.mContext, 2.0f), ViewUtils.dpToPx(this.mContext, 3.0f), ViewUtils.dpToPx(this.mContext, 2.0f), 0);
                            iv_icon3.setLayoutParams(lp3);
                            iv_icon3.setBackgroundResource(R.drawable.iptv_16);
                            iconLay.addView(iv_icon3);
                        }
                    }
                    // The name sits below the bordered box inside the same clickable cell,
                    // centred, with a transparent background.
                    TextView nameView = new TextView(this.mContext);
                    nameView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    nameView.setGravity(Gravity.CENTER);
                    nameView.setBackgroundColor(Color.TRANSPARENT);
                    // Appending a suffix that starts with an opening parenthesis makes the split
                    // below drop everything from the first parenthesis onward, suffix included.
                    // For "301(A)" the result is "301". For a null name the string starts with the
                    // parenthesis, so the result is an empty string.
                    String name = (itemList.get(itemIndex).get("name") == null ? "" : itemList.get(itemIndex).get("name")) + "(23\uff0821)";
                    // keep only the part before the first half- or full-width opening parenthesis
                    if (!StringUtil.isEmpty(name) && name.length() > 0) {
                        name = name.split("\\(|\\（")[0];
                    }
                    nameView.setText(name);
                    itemLay.addView(nameView);
                }
            }
        }
    }
}
