/*
 * Parses one page of the report response into CommunityResidentsInfoFragment's table state.
 * mReportDatas is rebuilt for each response. On the first page, the header row is built in
 * mLstData[0] and the column codes are recorded in lstDataLineCode. Every page adds one row per
 * data entry, in that column order. It then sets the column width (first page only), refreshes the
 * adapter and sets the footer state that drives further paging.
 */
package com.talrivex.res.gismap.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.Chart.TableChartView;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ReportCallback implements ResponseCallback {
  final CommunityResidentsInfoFragment fragment;
  /**
   * False for the first page and true for later pages. Only the first page adds the header row and
   * records the column codes.
   */
  final boolean append;

  ReportCallback(CommunityResidentsInfoFragment fragment, boolean append)
  {
    this.fragment = fragment;
    this.append = append;
  }

  @Override
  public void onComplete(String result) {
    // Cleared on every response, so each page registers its legend column lists again before its
    // data values are collected.
    this.fragment.mReportDatas.clear();
    JSONObject jsonArrays = JSONObject.parseObject(result);
    JSONObject resultInfo = jsonArrays.getJSONObject("resultInfo");
    String resultKey = resultInfo.getString("resultKey");
    String resultValue = resultInfo.getString("resultValue");
    if ("0".equalsIgnoreCase(resultKey)) {
      this.fragment.mReportDatas.put("title", jsonArrays.getString("title"));
      this.fragment.mReportDatas.put("unit", jsonArrays.getString("unit"));
      this.fragment.mReportDatas.put("yMax", jsonArrays.getString("yMax"));
      // The header row starts with firstColName. Each legend name is added after it, so
      // mLstData[0] is the header for the whole table.
      if (!this.append) {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(jsonArrays.getString("firstColName"));
        this.fragment.mLstData.add(arrayList);
      }

      JSONArray chartType = jsonArrays.getJSONArray("chartType");
      if ((chartType != null) && (chartType.size() > 0)) {
        for (int i = 0; i < chartType.size(); i++) {
          String strChart = chartType.getString(i);
          if ("PieChart".equalsIgnoreCase(strChart)) {
            this.fragment.mReportDatas.put("PieChart", "");
          }
          else if ("LineChart".equalsIgnoreCase(strChart)) {
          }
          else if ("ColumnChart".equalsIgnoreCase(strChart));
        }

      }

      JSONArray jsonlegend = jsonArrays.getJSONArray("legend");
      if ((jsonlegend != null) && (jsonlegend.size() > 0)) {
        ArrayList<Map<String, String>> arrayLegend = new ArrayList<Map<String, String>>();
        this.fragment.mReportDatas.put("legend", arrayLegend);
        for (int i = 0; i < jsonlegend.size(); i++) {
          JSONObject jsonlegends = jsonlegend.getJSONObject(i);
          Map<String, String> hlegend = new HashMap<String, String>();
          for (java.util.Iterator<String> iter = jsonlegends.keySet().iterator(); iter.hasNext(); ) {
            String key = iter.next();
            hlegend.put(key, jsonlegends.getString(key));
          }
          arrayLegend.add(hlegend);
          // A column repeated in the legend is registered only once. The first time a code
          // appears, it gets an empty value list and, on the first page, one header column.
          if (!this.fragment.mReportDatas.containsKey(jsonlegends.getString("column"))) {
            ArrayList<String> lstline = new ArrayList<String>();
            this.fragment.mReportDatas.put(jsonlegends.getString("column"), lstline);
            if (!this.append) {
              this.fragment.lstDataLineCode.add(jsonlegends.getString("column"));
              this.fragment.mLstData.get(0).add(jsonlegends.getString("name"));
            }
          }
        }
      }

      JSONArray jsonDatas = jsonArrays.getJSONArray("datas");
      if ((jsonDatas != null) && (jsonDatas.size() > 0)) {
        ArrayList<String> lstx = new ArrayList<String>();
        // XNAME is registered as a list, so the key loop below also collects each row's XNAME
        // value.
        this.fragment.mReportDatas.put("XNAME", lstx);
        for (int i = 0; i < jsonDatas.size(); i++) {
          ArrayList<String> list = new ArrayList<String>();
          JSONObject Datas = jsonDatas.getJSONObject(i);
          for (String key : Datas.keySet()) {
            // Only keys already registered with a list (XNAME and the legend columns) collect
            // values. Other keys, and scalars such as title, are skipped.
            Object obj = this.fragment.mReportDatas.get(key);
            if ((obj != null) && ((obj instanceof ArrayList))) {
              ((ArrayList<String>)obj).add(Datas.getString(key));
            }
          }

          // The loop runs size+1 times: slot 0 is XNAME, then one value per column code. For
          // example, codes [a, b] give the row [XNAME, a, b].
          for (int k = 0; k <= this.fragment.lstDataLineCode.size(); k++)
            if (k == 0)
              list.add(Datas.getString("XNAME"));
            else {
              list.add(Datas.getString(this.fragment.lstDataLineCode.get(k - 1)));
            }
          this.fragment.mLstData.add(list);
        }
      }
      if (this.fragment.mTabAdapter != null) {
        if ((this.fragment.renderer != null) && (!this.append)) {
          int width;
          // With more than four columns, each gets a quarter of the remaining width, so the table
          // scrolls sideways. Example: 1080 wide with a 270 header gives 810/4 = 202 for 6
          // columns, or 810/3 = 270 for 3. Math.max keeps zero columns from dividing by zero.
          if (this.fragment.lstDataLineCode.size() > 4)
            width = (this.fragment.windowWidth - this.fragment.renderer.getHeaderWidth()) / 4;
          else {
            width = (this.fragment.windowWidth - this.fragment.renderer.getHeaderWidth()) / Math.max(1, this.fragment.lstDataLineCode.size());
          }
          this.fragment.renderer.setMinColumnWidth(width);
          this.fragment.tableChartView.setRenderer(this.fragment.renderer);
        }

        this.fragment.mTabAdapter.setData(this.fragment.mLstData);
        // An empty page hides the footer, which stops further load-more requests. A page with rows
        // resets it so the next page can be loaded.
        if ((jsonDatas == null) || (jsonDatas.size() == 0))
          this.fragment.tableChartView.setFooterBarState(TableChartView.FooterBarState.GONE_STATE);
        else
          this.fragment.tableChartView.setFooterBarState(TableChartView.FooterBarState.RESET_STATE);
      }
    }
    else {
      // A non-zero resultKey hides the footer and shows resultValue as an error toast. Rows
      // already in the table stay.
      this.fragment.tableChartView.setFooterBarState(TableChartView.FooterBarState.GONE_STATE);
      AlertDialog.makeToast(this.fragment.getActivity(), AlertDialog.MsgType.ERROR, resultValue).show();
    }
  }
}
