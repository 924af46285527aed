/*
 * Lists addresses that devices can be attached to. It searches by name, by serial code, or by the
 * children of a parent address, and appends paged results into items. attachActivity wires the
 * adapter and its three row listeners, requests the address level dictionary and, for a nextAddr
 * launch, starts the child query at once. queryAddr resets state and calls doQuery, which posts
 * one of three requests; the callbacks in this package parse the reply into items, store the page
 * count on addrPageInfo and switch the list footer. addrLevel, addrUnitId, loadingNext and
 * dictionaries are package fields that those helper classes read and write.
 */
package com.talrivex.res.manage.address.query;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.manage.R;
import com.talrivex.res.manage.adapter.AddrCoverAdapter;
import com.talrivex.res.manage.contract.BaseResView;
import com.talrivex.res.manage.view.TitleView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.RmsListView;

import java.util.ArrayList;
import java.util.HashMap;

public class AddrQueryFragment extends ListPage implements BaseResView
{

    /**
     * Set in attachActivity. Every request and toast here uses it, and the listeners use it to
     * start activities, so nothing here works before attach.
     */
    Activity activity;
    /**
     * 查询类型：name 普通查询;sn 串码查询;nextAddr 查询下一级地址
     */
    private String queryType = "name";
    /**
     * 查询关键字
     */
    private String queryKey = "";
    /**
     * 地址级别
     */
    int addrLevel = 6;
    /**
     * 分页
     */
    PageInfo addrPageInfo = new PageInfo(15);
    /**
     * 设备id
     */
    private String resId = "";
    /**
     * 选择设备的地址id
     */
    String addrUnitId = "";
    /**
     * 该地址下选择设备的类型
     */
    private String deviceType = "";
    /**
     * 是否加载下一级地址
     */
    boolean loadingNext = false;
    /**
     * 地址级别字典
     */
    final ArrayList<HashMap<String, String>> dictionaries = new ArrayList<HashMap<String, String>>();

    /**
     * 按地址级别升序
     */
    ArrayList sortByValue(ArrayList<HashMap<String, String>> list)
    {
        // In-place bubble sort; each outer pass moves the largest remaining entry to the end, and
        // a null list is returned as is. Example: values 8, 6, 7 become 6, 8, 7 and then 6, 7, 8
        // in the first pass, and the second pass changes nothing.
        if (list != null)
        {
            for (int j = 0; j < list.size() - 1; j++)
            {
                for (int i = 0; i < (list.size() - 1) - j; i++)
                {
                    // compareTo is at least 0 when the left value is not smaller, so equal
                    // neighbours swap too. Values are compared as text, not as numbers.
                    if (list.get(i).get("value").compareTo(
                            list.get(i + 1).get("value")) > -1)
                    {
                        HashMap<String, String> tmp = list.get(i);
                        list.set(i, list.get(i + 1));
                        list.set(i + 1, tmp);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Asks rms2MosService for the address level dictionary, nested as DictionaryQueryRequest, then
     * DictionaryParameters, then DictionaryParameter, with a fixed categoryid. DictionaryCallback
     * turns the reply into dictionaries.
     */
    private void loadDictionary()
    {
        JsonMap param = JsonMap.create().put(
                "DictionaryQueryRequest",
                JsonMap
                        .create()
                        .put("DictionaryType", "dictionary")
                        .put(
                                "DictionaryParameters",
                                JsonMap
                                        .create()
                                        .put(
                                                "DictionaryParameter",
                                                JsonMap
                                                        .create()
                                                        .put("ParameterID",
                                                                "categoryid")
                                                        .put("ParameterValue",
                                                                "2015111201"))));
        ServiceRequest request = new ServiceRequest(JSONObject
                .parseObject(param.toString()), "rms2MosService",
                "querydictionarybyparameter", new DictionaryCallback(this),
                activity);
        // Marked silent, unlike the other requests here. Until the reply arrives, dictionaries is
        // empty and isLastLevel relies on addrLevel alone.
        request.setSilent(true);
        request.execute();
    }

    /**
     * 保存设备覆盖信息
     */
    private void saveResCover()
    {
        new JsonMap();
        // Builds ResCoverSaveReq.resCover from the current addrLevel, the addrUnitId chosen by a
        // row listener, and the resId and deviceType returned by the device picker. It adds the
        // user's area, local net and staff ids and soNbr from the launch arguments (empty if
        // absent); resType is fixed at "1".
        JsonMap param = JsonMap
                .create()
                .put(
                        "ResCoverSaveReq",
                        JsonMap
                                .create()
                                .put(
                                        "resCover",
                                        JsonMap.create().put("addrUnitLevel",
                                                addrLevel)
                                                .put("addrUnitId", addrUnitId)
                                                .put("resType", "1").put(
                                                        "resId", resId).put(
                                                        "deviceType",
                                                        deviceType)
                                                .put(
                                                        "areaId",
                                                        SysUser
                                                                .getAreaId())
                                                .put(
                                                        "localNetId",
                                                        SysUser
                                                                .getLocalNetId())
                                                .put("soNbr",
                                                        arguments.getString(
                                                                "soNbr", ""))
                                                .put("staffId",
                                                        SysUser.getStaffId())));

        // CreateCoverCallback reports the result as a toast; the list is not reloaded.
        new ServiceRequest(JSONObject.parseObject(param.toString()),
                "rms2MosService", "createResCover", new CreateCoverCallback(
                        this), activity).execute();
    }

    /**
     * 当前级别是否已是最后一级地址
     */
    final boolean isLastLevel()
    {
        // With no dictionary, level 9 or above counts as last and anything lower does not. With a
        // dictionary, the last (highest) entry's value is the bound. Example: values 6, 7, 8 and
        // addrLevel 8 give true, and addrLevel 7 gives false; an empty dictionary with addrLevel 9
        // gives true.
        if ((dictionaries != null && dictionaries.size() != 0)
                || addrLevel >= 9)
        {
            return dictionaries.size() <= 0
                    || addrLevel >= ValueConverter.toInt(dictionaries.get(
                            dictionaries.size() - 1).get("value"));
        } else
        {
            return false;
        }
    }

    /**
     * Returns the dictionary name whose value equals addrLevel as text, ignoring case. If none
     * matches, including before the dictionary loads, it returns the fixed name at the end.
     */
    final String currentLevelName()
    {
        for (int i = 0; i < dictionaries.size(); i++)
        {
            if (("" + addrLevel).equalsIgnoreCase(dictionaries.get(i).get(
                    "value")))
            {
                return dictionaries.get(i).get("key");
            }
        }
        return "小区/自然村";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Results without an intent are ignored; resultCode is never checked.
        if (intent == null)
        {
            return;
        }
        // 串码查询
        if (1 == requestCode)
        {
            // The result extra becomes the key of a fresh serial-code query.
            queryAddr(intent.getStringExtra("result"), "sn");
        }
        // 覆盖设备
        else if (561 == requestCode)
        {
            // 561 is the request code DeviceTypeClickListener uses. The chosen device's key and
            // subtype are kept and saved right away against addrUnitId.
            resId = intent.getStringExtra("key");
            deviceType = intent.getStringExtra("subtype");
            saveResCover();
        }
        else if (581 == requestCode)
        {
            // For request 581, the title and level change only when viewController is present.
            if (viewController != null)
            {
                ((TitleView) viewController).setTitleName(intent
                        .getStringExtra("key"));
                // The list is not queried again here, so only later queries use the new level.
                addrLevel = ValueConverter.toInt(intent
                        .getStringExtra("value"));
            }
        }
    }

    @Override
    public void attachActivity(Activity activity)
    {
        super.attachActivity(activity);
        this.activity = activity;
        // The adapter shares items with this page and gets the three row listeners, each holding
        // this fragment as host.
        adapter = new AddrCoverAdapter(this.activity, items, new NextAddrClickListener(this), new DeviceTypeClickListener(this), new DevDetailClickListener(this));
        getListView().setAdapter(adapter);

        //加载地址级别字典
        loadDictionary();
        //查询下一级地址
        if (arguments != null
                && "nextAddr".equalsIgnoreCase(arguments.getString(
                        "queryType", "name")))
        {
            ((TitleView) viewController).setTitleName(arguments.getString(
                    "addrName", ""));
            // Extras as set by NextAddrClickListener: the level to query, defaulting to 6 like the
            // field.
            addrLevel = arguments.getInt("addrLevel", 6);
            // Set before queryAddr so that a tap cannot start another child load while this one is
            // pending; a blank addrId clears it again inside queryAddr.
            loadingNext = true;
            queryAddr(arguments.getString("addrId", ""), "nextAddr");
        }
    }

    /**
     * 解析地址查询结果
     */
    public void parseAddrResponse(String content)
    {
        // The reply is a node tree in which each node has a nodeName and either a value or nested
        // nodes. Top-level nodes are read in order: RESP_CODE and RESP_DESC give the status,
        // PageInfo gives the page count, and each ADDR_INFOS node becomes one row.
        JSONObject result = JSONObject.parseObject(content);
        // Both stay empty if their nodes are missing; an empty code fails the "0" check below and
        // shows an empty toast.
        String code = "";
        String resInfo = "";
        if (result != null)
        {
            JSONArray nodes = result.getJSONArray("nodes");
            // An empty or missing node list leaves items, the adapter and the footer untouched.
            if (nodes != null && nodes.size() > 0)
            {
                int size = nodes.size();
                for (int i = 0; i < size; i++)
                {
                    JSONObject node = nodes.getJSONObject(i);
                    String nodeName = node.getString("nodeName");
                    if ("RESP_CODE".equalsIgnoreCase(nodeName))
                    {
                        code = node.getString("value");
                    }
                    else if ("RESP_DESC".equalsIgnoreCase(nodeName))
                    {
                        resInfo = node.getString("value");
                    }
                    else if ("PageInfo".equalsIgnoreCase(nodeName))
                    {
                        JSONArray pageInfos = node.getJSONArray("nodes");
                        if (pageInfos != null && pageInfos.size() > 0)
                        {
                            int count = pageInfos.size();
                            for (int j = 0; j < count; j++)
                            {
                                JSONObject pageInfo = pageInfos
                                        .getJSONObject(j);
                                // The page number in the reply is skipped; only PageCount is used.
                                if ("PageNo"
                                        .equalsIgnoreCase(pageInfo
                                                .getString("nodeName")))
                                {
                                    //当前页数
                                    continue;
                                }
                                if ("PageCount".equalsIgnoreCase(pageInfo
                                        .getString("nodeName")))
                                {
                                    // 总页数
                                    addrPageInfo.setPageCount(ValueConverter
                                            .toInt(pageInfo
                                                    .getString("value")));
                                }
                            }
                        }
                    }
                    else if (nodeName.equalsIgnoreCase("ADDR_INFOS"))
                    {
                        // Row keys: ADDR_ID becomes id, and every other child name is lowercased,
                        // so ADDR_INFO becomes addr_info. A node with no children still adds a row
                        // holding only hasNextAddr.
                        HashMap<String, String> mp = new HashMap<String, String>();
                        JSONArray inodes = node.getJSONArray("nodes");
                        if (inodes != null && inodes.size() > 0)
                        {
                            int count = inodes.size();
                            for (int j = 0; j < count; j++)
                            {
                                JSONObject item = inodes.getJSONObject(j);
                                String nn = item.getString("nodeName");
                                if ("ADDR_ID".equalsIgnoreCase(nn))
                                {
                                    mp.put("id", item.getString("value"));
                                }
                                else
                                {
                                    mp.put(nn.toLowerCase(), item
                                            .getString("value"));
                                }
                            }
                        }
                        // Every row in one reply gets the same flag, since it depends only on
                        // addrLevel and the dictionary.
                        if (isLastLevel())
                        {
                            mp.put("hasNextAddr", "N");
                        }
                        else
                        {
                            mp.put("hasNextAddr", "Y");
                        }
                        // Rows are appended, so later pages add to earlier ones until resetQuery
                        // clears items.
                        items.add(mp);
                    }
                }
                // Refreshed before the status check, so rows parsed from a failed reply still
                // show.
                adapter.notifyDataSetChanged();
                // Here code 0 means success, while ChildAddrCallback uses 1. On failure the footer
                // is left as it was.
                if (!"0".equalsIgnoreCase(code))
                {
                    AlertDialog.makeToast(activity, MsgType.INFO, resInfo)
                            .show();
                }
                else
                {
                    // RESET_STATE while another page remains, GONE_STATE after the last one.
                    if (addrPageInfo.hasNextPage())
                    {
                        ((RmsListView) getListView()).setFooterBarState(FooterBarState.RESET_STATE);
                    }
                    else
                    {
                        ((RmsListView) getListView()).setFooterBarState(FooterBarState.GONE_STATE);
                    }
                }
            }

        }
    }

    /**
     * Empty override: extras passed here are dropped.
     */
    @Override
    protected void putExtra(String key, String value)
    {
    }

    /**
     * Entry point for a new search; qt selects name, sn or nextAddr.
     */
    public void queryAddr(String key, String qt)
    {

        // Reset comes first because it also clears queryKey; setting the key before it would lose
        // the key.
        resetQuery();
        queryType = qt;
        queryKey = key;
        if (StringUtil.isBlank(key))
        {
            // A blank key sends nothing and clears loadingNext, so a pending nextAddr launch does
            // not block later taps.
            AlertDialog.makeToast(activity, MsgType.INFO, "关键字为空！").show();
            loadingNext = false;
        } else
        {
            doQuery();
        }
    }

    public ListView getListView()
    {
        // Looks up the list from viewController's view on each call, so the view must exist.
        // Callers cast the result to RmsListView to drive the footer.
        return ((ListView) viewController.getView().findViewById(R.id.lv));
    }

    /**
     * 重置查询关键字、分页和列表数据
     */
    public void resetQuery()
    {
        queryKey = "";
        addrPageInfo.reset();
        items.clear();
        // adapter is null until attachActivity, so a reset before attach only clears the data.
        if (adapter != null)
        {
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public Msg getMsg()
    {
        return null;
    }

    public void doQuery()
    {
    	//按名称查询
        if ("name".equalsIgnoreCase(queryType))
        {
            // Name search: the key goes in ADDR_INFO together with the current addrLevel, the page
            // values from addrPageInfo and the user's ids.
            JsonMap param = JsonMap
                    .create()
                    .put(
                            "ADDR_QUERY_REQ",
                            JsonMap
                                    .create()
                                    .put("LOCAL_NET_ID",
                                            SysUser.getLocalNetId())
                                    .put("TYPE", "0")
                                    .put("AREA_ID", SysUser.getAreaId())
                                    .put("ADDR_LEVEL", addrLevel).put(
                                            "ADDR_INFO", queryKey)
                        .put(
                                                        "PagInfo",
                                                        JsonMap
                                                                .create()
                                                                .put(
                                                                        "PageNo",
                                                                        addrPageInfo
                                                                                .nextPage())
                                                                .put(
                                                                        "PageSize",
                                                                        addrPageInfo
                                                                                .getPageSize()))
                                    .put(
                                            "ACCESS_INFO",
                                            JsonMap.create().put(
                                                    "STAFF_ID",
                                                    SysUser.getStaffId()).put(
                                                    "STAFF_NAME",
                                                    SysUser.getLoginName())));

            // AddrQueryCallback hands the reply to parseAddrResponse; AddrQueryEndListener hides
            // the footer.
            new ServiceRequest(JSONObject.parseObject(param.toString()),
                    "rms2MosService", "addrQuery4CPN", new AddrQueryCallback(
                            this), new AddrQueryEndListener(this), activity
            ).execute();
        }
        //按串码查询
        else if ("sn".equalsIgnoreCase(queryType))
        {
            // Same request and service operation as the name search, except that the key goes in
            // SN.
            JsonMap param = JsonMap
                    .create()
                    .put(
                            "ADDR_QUERY_REQ",
                            JsonMap
                                    .create()
                                    .put("LOCAL_NET_ID",
                                            SysUser.getLocalNetId())
                                    .put("TYPE", "0")
                                    .put("AREA_ID", SysUser.getAreaId())
                                    .put("ADDR_LEVEL", addrLevel).put("SN",
                                            queryKey)
                        .put("PagInfo",
                                                        JsonMap
                                                                .create()
                                                                .put(
                                                                        "PageNo",
                                                                        addrPageInfo
                                                                                .nextPage())
                                                .put(
                                                                        "PageSize",
                                                                        addrPageInfo
                                                                                .getPageSize()))
                                    .put(
                                            "ACCESS_INFO",
                                            JsonMap.create().put(
                                                    "STAFF_ID",
                                                    SysUser.getStaffId()).put(
                                                    "STAFF_NAME",
                                                    SysUser.getLoginName())));

            // Separate callback classes, but the parsing is the same as for the name search.
            new ServiceRequest(JSONObject.parseObject(param.toString()),
                    "rms2MosService", "addrQuery4CPN", new SnQueryCallback(
                            this), new SnQueryEndListener(this), activity).execute();
        }
        else if ("nextAddr".equalsIgnoreCase(queryType))
        {
            // Children request: queryKey is the parent address id, no level is sent, and paging
            // goes under PAGE as PAGE_NO and PAGE_SIZE.
            JsonMap param = JsonMap
                    .create()
                    .put(
                            "CPN_4_MOS_ADDR_CHILD_REQ",
                            JsonMap
                                    .create()
                                    .put("LOCAL_NET_ID",
                                            SysUser.getLocalNetId())
                                    .put("AREA_ID", SysUser.getAreaId())
                                    .put("PARENT_ADDRESS_ID", queryKey)
                        .put("PAGE",
                                                        JsonMap
                                                                .create()
                                                                .put("PAGE_NO",
                                                                        addrPageInfo
                                                                                .nextPage())
                                                .put(
                                                                        "PAGE_SIZE",
                                                                        addrPageInfo
                                                                                .getPageSize())));

            // ChildAddrCallback parses a different reply shape, and ChildAddrEndListener also
            // clears loadingNext.
            new ServiceRequest(JSONObject.parseObject(param.toString()),
                    "rms2MosService", "queryChildrenAddrFromMos",
                    new ChildAddrCallback(this),
                    new ChildAddrEndListener(this),
                    activity).execute();
        }
    }
}
