/*
 * Turns a work-order list reply into rows appended to fragment.dataLst, using one of two formats
 * chosen by serviceName. For rms90Itf2MosService the reply is an object whose result holds woCount
 * and a flat viewList, and each entry becomes a map with an icon, a stepId and selection defaults.
 * For the other service the reply is an array of named nodes: viewList rows are nested
 * nodeName/value pairs, and count, obdCount and onuCount update the fragment's totals and the
 * activity's tab count. Both paths then refresh the adapter and hide or reset the footer by
 * comparing the total with mPageNo times mPageSize.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class QueryWoListCallback implements ResponseCallback {
	final FetchList4HBFragment fragment;

	QueryWoListCallback(FetchList4HBFragment fetchlist4HBFragment) {
		this.fragment = fetchlist4HBFragment;
	}

	@Override
	public void onComplete(String result) {
		if ("rms90Itf2MosService".equals(fragment.serviceName)) {
			JSONObject jsonObj = JSONObject.parseObject(result);
			JSONObject resultObj = jsonObj.getJSONObject("result");
			if (resultObj != null) {
				String count = resultObj.getString("woCount");
				// A blank woCount leaves mCount as it was; the tab count is updated only for RES.
				if (!StringUtil.isBlank(count)) {
					fragment.mCount = Integer.valueOf(count);
					if (fragment.woType.equals("RES"))
						fragment.mFragmentActivity.setTextCount("(" + fragment.mCount
								+ ")", 1);
				}
				JSONArray woListA = resultObj.getJSONArray("viewList");
				// An empty viewList refreshes the adapter and returns early, so the footer state
				// set by an earlier page stays.
				if (woListA == null || woListA.size() == 0) {
					fragment.mAdapter.notifyDataSetChanged();
					return;
				}
				JSONObject woObj = null;
				for (int i = 0; i < woListA.size(); i++) {
					// The flags are reset for each row, so one row's values cannot carry over to
					// the next.
					String isEssIptv = "";
					String preOpenFlag = "";
					String quickBuildingFlag = "";
					String actTypeName = "";
					woObj = woListA.getJSONObject(i);
					HashMap<String, Object> map = new HashMap<String, Object>();
					for (String key : woObj.keySet()) {
						// For types other than RES, the action name maps straight to an icon and
						// is not stored itself; unmatched names get the same icon as the first
						// case.
						if (!"RES".equals(fragment.woType)
								&& "actTypeName".equalsIgnoreCase(key)) {
							// Appending an empty string turns a null value into the text null,
							// which matches no case and falls to the default icon.
							if (("\u88c5").equals(woObj.getString(key) + "")) {
								map.put("icon",
										R.drawable.all_task_list_item_zimg);
							} else if (("\u4fee\u6539")
									.equals(woObj.getString(key) + "")) {
								map.put("icon",
										R.drawable.all_task_list_item_ximg);
							}  else if (("\u62c6").equals(woObj.getString(key)
									+ "")) {
								map.put("icon",
										R.drawable.all_task_list_item_cimg);
							} else {
								map.put("icon",
										R.drawable.all_task_list_item_zimg);
							}
						} else {
							// For RES the action name is held back for the icon choice after the
							// loop; isEssIptv and the RES-only flags are remembered and also
							// copied, and every other key is copied as text.
							if ("actTypeName".equalsIgnoreCase(key)) {
								actTypeName = woObj.getString(key);
							} else if ("woId".equalsIgnoreCase(key)) {
								map.put(key, woObj.getString(key));
							} else if ("isEssIptv".equalsIgnoreCase(key)) {
								isEssIptv = woObj.getString(key);
								map.put(key, woObj.getString(key));
							} else if ("RES"
									.equalsIgnoreCase(fragment.woType)
									&& "preOpenFlag".equalsIgnoreCase(key)) {
								preOpenFlag = woObj.getString(key);
								map.put(key, woObj.getString(key));
							} else if ("RES"
									.equalsIgnoreCase(fragment.woType)
									&& "quickBuildingFlag"
											.equalsIgnoreCase(key)) {
								quickBuildingFlag = woObj.getString(key);
								map.put(key, woObj.getString(key));
							} else {
								map.put(key, woObj.getString(key));
							}
						}
					}
					// For RES rows whose action name equals this literal, preOpenFlag Y or N picks
					// the icon and quickBuildingFlag Y overrides it; with neither flag set, no
					// icon is stored. Other RES actions get the default icon.
					if ("RES".equals(fragment.woType)
							&& "\u65b0\u88c5"
									.equals(actTypeName)) {// 代表的是新装
															// 类型的图片显示
						if ("Y".equalsIgnoreCase(preOpenFlag)) {// 代表的是预开户
																// 类型的图片显示
							map.put("icon", R.drawable.res_asgn_dz);
						} else if ("N".equalsIgnoreCase(preOpenFlag)) {
							map.put("icon", R.drawable.res_asgn_zz);
						}
						if ("Y".equalsIgnoreCase(quickBuildingFlag)) {// 代表的是快速拆装
																		// 类型的图片显示
							map.put("icon", R.drawable.res_asgn_sz);
						}
					} else if ("RES".equals(fragment.woType)) {
						map.put("icon", R.drawable.all_task_list_item_zimg);
					}

					// These defaults are put after the copy loop, so they overwrite any same-named
					// keys that came from the reply.
					map.put("isChecked", false);
					map.put("access_name", "");
					map.put("work_order_select_ck",
							R.drawable.new_mos_detail);
					// A RES row gets stepId SP0000 for isEssIptv N or SP0001 for Y; any other
					// value leaves stepId unset.
					if (fragment.woType.equals("RES")
							&& "N".equals(isEssIptv)) {
						map.put("stepId", "SP0000");
					}
					if (fragment.woType.equals("RES")
							&& "Y".equals(isEssIptv)) {
						// iptv
						map.put("stepId", "SP0001");
					}
					fragment.dataLst.add(map);
				}
				resultObj.getJSONObject("page");
			}
			fragment.mAdapter.notifyDataSetChanged();
			// With mCount 25 and mPageSize 10, page 2 covers 20 rows and 25 > 20, so the footer
			// resets for another page; on page 3, 25 <= 30 hides it.
			if (fragment.mCount <= fragment.mPageNo
					* fragment.mPageSize)
				fragment.fetchWoListView
						.setFooterBarState(FooterBarState.GONE_STATE);
			else
				fragment.fetchWoListView
						.setFooterBarState(FooterBarState.RESET_STATE);
		}else {
			JSONArray jsonA = JSONArray.parseArray(result);
			// A null or empty array skips the adapter refresh and the footer update entirely.
			if (jsonA != null && jsonA.size() > 0) {
				JSONObject node = null;
				int size = jsonA.size();
				for (int j = 0; j < size; j++) {
					node = jsonA.getJSONObject(j);
					// Null entries are skipped, so a malformed node does not stop the remaining
					// ones from being read.
					if (node == null)
						continue;
					if ("viewList".equalsIgnoreCase(node
							.getString("nodeName"))) {
						JSONArray viewList = node.getJSONArray("nodes");
						if (viewList != null && viewList.size() > 0) {
							for (int k = 0; k < viewList.size(); k++) {
								JSONObject viewNodeObj = viewList
										.getJSONObject(k);
								HashMap<String, Object> map = new HashMap<String, Object>();
								if (viewNodeObj != null) {
									// Rows start unchecked; unlike the first format, no
									// access_name, stepId or detail drawable is added here.
									map.put("isChecked", false);
									JSONArray viewNodes = viewNodeObj
											.getJSONArray("nodes");
									if (viewNodes != null
											&& viewNodes.size() > 0) {
										for (int m = 0; m < viewNodes
												.size(); m++) {
											// 根据树节点的nodeName和模型字段key匹配
											// map存放新的key和value
											JSONObject viewNodeNodes = viewNodes
													.getJSONObject(m);
											if (viewNodeNodes != null) {
												String nodeName = viewNodeNodes
														.getString("nodeName");
												String nodeValue = viewNodeNodes
														.getString("value");

												// The action name is turned into an icon and not
												// stored, and every other nodeName is copied with
												// its value under the same key.
												if ("actTypeName"
														.equalsIgnoreCase(nodeName)) {
													if (("\u88c5")
															.equals(nodeValue)) {
														map.put(
																"icon",
																R.drawable.all_task_list_item_zimg);
													} else if (("\u4fee\u6539")
															.equals(nodeValue)) {
														map.put(
																"icon",
																R.drawable.all_task_list_item_ximg);
													} else if (("\u62c6")
															.equals(nodeValue)) {
														map.put(
																"icon",
																R.drawable.all_task_list_item_cimg);
													} else if (("\u505c")
															.equals(nodeValue)) {
														map.put(
																"icon",
																R.drawable.all_task_list_item_cimg);
													} else {
														map.put(
																"icon",
																R.drawable.all_task_list_item_zimg);
													}
												} else {
													map.put(nodeName,
															nodeValue);
												}

											}
										}
									}
									// An outer row is added even when its nodes array is empty,
									// giving a row that holds only isChecked.
									fragment.dataLst.add(map);
								}
							}
						}
					} else if ("count".equalsIgnoreCase(node
							.getString("nodeName"))) {
						// The count node sets mCount, which drives the footer; the tab shows it
						// only when woType is all.
						String count = node.getString("value");
						if (!StringUtil.isBlank(count)) {
							fragment.mCount = Integer.valueOf(count);
							if (fragment.woType
									.equals("all"))
								fragment.mFragmentActivity
										.setTextCount(
												"(" + fragment.mCount + ")",
												1);
						}
					} else if ("obdCount".equalsIgnoreCase(node
							.getString("nodeName"))) {
						// getIntValue gives 0 for a missing value, and the tab shows this total
						// only for OBD.
						fragment.obdCount = node.getIntValue("value");
						if (fragment.woType.equals("OBD"))
							fragment.mFragmentActivity.setTextCount(
									"(" + fragment.obdCount + ")",
									1);
					} else if ("onuCount".equalsIgnoreCase(node
							.getString("nodeName"))) {
						// The same applies to onuCount, which is shown only when woType is ONU.
						fragment.onuCount = node.getIntValue("value");
						if (fragment.woType.equals("ONU"))
							fragment.mFragmentActivity.setTextCount(
									"(" + fragment.onuCount + ")",
									1);
					}
				}
				fragment.mAdapter.notifyDataSetChanged();
				// The footer compares mCount from the count node with the rows the pages so far
				// cover, as in the first format.
				if (fragment.mCount > fragment.mPageNo
						* fragment.mPageSize)
					fragment.fetchWoListView
							.setFooterBarState(FooterBarState.RESET_STATE);
				else
					fragment.fetchWoListView
							.setFooterBarState(FooterBarState.GONE_STATE);
			}
		}
	}
}
