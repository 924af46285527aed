/*
 * 二维码核查 page presenter: loads an existing check, lets the user pick a fail reason, scan an SN and
 * open device details, then submits the result. attachFragment must run first because every
 * request, dialog and toast uses the captured activity. initViews must run before any callback or
 * result that touches the spinner and checkboxes. Server replies go to QrCodeQueryCallback,
 * QrCodeSubmitCallback and SnCheckCallback, and dialog results come back through onActivityResult
 * keyed on request codes 1, 615 and 621.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;

import com.talrivex.res.check.R;
import com.talrivex.res.check.activity.DeviceDetailActivity;
import com.talrivex.res.check.activity.DeviceInfoFragmentActivity;
import com.talrivex.res.check.presenter.CloseListener;
import com.talrivex.res.check.util.ParamsUtil;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.presenter.impl.ImageCameraPresenter;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.Iterator;

/**
 * 二维码核查
 */
public class QrCodeCheckFragment extends BasePresenter implements CloseListener {
    /**
     * Host activity, set in attachFragment and used to start dialogs, send requests and show
     * toasts.
     */
    Activity activity;

    View rootView = null;

    /**
     * Looked up in initViews. It is read by FailReasonClickListener, and QrCodeQueryCallback and
     * request 621 also update these views.
     */
    SpinnerSelectView failReasonSpinner;
    CheckBox adoptBox;
    CheckBox scanBox;

    /**
     * Photo source for the check. submit requires at least one image id, and QrCodeSubmitCallback
     * clears the ids after a successful submit.
     */
    ImageCameraPresenter dataSource;

    public void setDataSource(ImageCameraPresenter dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * 打开设备详情页面
     */
    final void openDeviceDetail() {
        // All three values come from the fragment arguments and default to "", so a missing
        // resSpecId falls through to the ServiceCodes checks or the toast.
        String deviceId = arguments.getString("deviceId", "");
        String resSpecId = arguments.getString("resSpecId", "");
        String resSpecName = arguments.getString("resSpecName", "");
        if ("101002".equalsIgnoreCase(resSpecId))
        {
            // The four fixed resSpecIds each open DeviceInfoFragmentActivity with their own code,
            // written as the UPDATE params code and again as type and deviceType.
            Intent intent = new Intent(activity, DeviceInfoFragmentActivity.class);
            //参数
            Bundle port = ParamsUtil.initParams("UPDATE", "20051");
            port.putString("device_id", deviceId);
            port.putString("type", "20051");
            port.putString("deviceType", "20051");
            port.putString("resSpecId", "101002");
            port.putString("titleName", resSpecName + "信息");
            intent.putExtras(port);
            activity.startActivityForResult(intent, 621);
        } else if ("101003".equalsIgnoreCase(resSpecId))
        {
            Intent intent = new Intent(activity, DeviceInfoFragmentActivity.class);
            //参数
            Bundle port = ParamsUtil.initParams("UPDATE", "91");
            port.putString("device_id", deviceId);
            port.putString("type", "91");
            port.putString("deviceType", "91");
            port.putString("resSpecId", "101003");
            port.putString("titleName", resSpecName + "信息");
            intent.putExtras(port);
            activity.startActivityForResult(intent, 621);
        } else if ("401101".equalsIgnoreCase(resSpecId))
        {
            Intent intent = new Intent(activity, DeviceInfoFragmentActivity.class);
            Bundle params = ParamsUtil.initParams("UPDATE", "60001");
            params.putString("device_id", deviceId);
            params.putString("type", "60001");
            params.putString("deviceType", "60001");
            // The two 4011xx branches also pass the device id under "id", which the 1010xx
            // branches do not.
            params.putString("id", deviceId);
            params.putString("resSpecId", "401101");
            params.putString("titleName", resSpecName + "信息");
            intent.putExtras(params);
            activity.startActivityForResult(intent, 621);

        } else if ("401102".equalsIgnoreCase(resSpecId))
        {
            Intent intent = new Intent(activity, DeviceInfoFragmentActivity.class);
            Bundle params = ParamsUtil.initParams("UPDATE", "60002");
            params.putString("device_id", deviceId);
            params.putString("type", "60002");
            params.putString("deviceType", "60002");
            params.putString("id", deviceId);
            params.putString("resSpecId", "401102");
            params.putString("titleName", resSpecName + "信息");
            intent.putExtras(params);
            activity.startActivityForResult(intent, 621);

        } else if (ServiceCodes.isBroadbandServiceCode(resSpecId) || ServiceCodes.isLeasedLineCode(resSpecId) || ServiceCodes.isAccessCode(resSpecId)) {
            //启动设备详情页面
            Intent intent = new Intent(DeviceDetailActivity.class.getName());
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("resSpecId", resSpecId);
            intent.putExtra("deviceSubTypeName", resSpecName);
            intent.putExtra("action", "show");
            // Every branch that opens a page uses 621, whose result re-enables the adopt box
            // regardless of what the detail page returns.
            activity.startActivityForResult(intent, 621);
        } else {
            AlertDialog.makeToast(activity, MsgType.INFO,
                    resSpecName + "暂不支持查看详情!").show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 621 the block runs even with null data. For any other code it runs only with data,
        // so cases 1 and 615 can read data safely.
        if (data != null || 621 == requestCode) {
            switch (requestCode) {
                case 1:
                    //扫码查询
                    sendScanQuery(StringUtil.toSafeString(data.getStringExtra("result")));
                    break;
                case 615:
                    Bundle bundle = data.getExtras();
                    Iterator<String> it = bundle.keySet().iterator();
                    while (it.hasNext()) {
                        String name = it.next();
                        // Each returned extra is written into the view whose name matches its key,
                        // as in DeviceCheckFragment.
                        PageBuilder.setValueByName(viewController.getView(), name, bundle.getString(name));
                    }
                    break;
                case 621:
                    // Returning from a detail page ticks 通过, makes the box clickable and shows the
                    // fail reason spinner.
                    adoptBox.setChecked(true);
                    adoptBox.setClickable(true);
                    failReasonSpinner.setVisibility(View.VISIBLE);

                default:
                    break;
            }
        }
    }

    @Override
    public void readIntent(Intent arg0) {
        super.readIntent(arg0);
    }

    @Override
    public void attachFragment(Fragment fragment) {
        super.attachFragment(fragment);
        activity = fragment.getActivity();
    }

    @Override
    public void putExtra(String key, String value) {
        // Values land in params, which submit reads when building the request.
        params.put(key, value);
    }

    /**
     * 初始化控件
     */
    public void initViews() {

        // These ids must exist in the layout, because failReasonSpinner is used right away with no
        // null check.
        failReasonSpinner = (SpinnerSelectView) viewController.getView().findViewById(R.id.fail_reasion);
        failReasonSpinner.setOnClickListener(new FailReasonClickListener(this));

        adoptBox = (CheckBox) viewController.getView().findViewById(R.id.is_adopt);
        scanBox = (CheckBox) viewController.getView().findViewById(R.id.is_inspect_scan);
    }

    /**
     * 获取二维码核查信息
     */
    @Override
    public void loadData() {
        String qrCodeCheckId = arguments.getString("qrCodeCheckId", ""); //二维码核查id
        // Without a qrCodeCheckId no query is sent and the page keeps its initial values.
        if (!StringUtil.isEmpty(qrCodeCheckId)) {
            // The request has two parts: QRCodeCheckReq with the check id, and staffInfo with the
            // current user's net, area, id and name.
            JsonMap jsonMap = JsonMap.create().put(
                    "QRCodeCheckReq",
                    JsonMap.create().put("qrCodeCheckId",
                            qrCodeCheckId)).put(
                    "staffInfo",
                    JsonMap.create().put("localNetId",
                            SysUser.getLocalNetId()).put("areaId",
                            SysUser.getAreaId()).put("staffId",
                            SysUser.getStaffId()).put("staffName",
                            SysUser.getName()));

            // queryQrCodeCheck replies are handled by QrCodeQueryCallback, which fills the form
            // and the two checkboxes.
            ServiceRequest request = new ServiceRequest(
                    jsonMap.toJSONObject(), "rms90Business2MosService",
                    "queryQrCodeCheck", new QrCodeQueryCallback(this),
                    activity);
            request.send();
        }
    }

    /**
     * 提交二维码核查信息
     */
    @Override
    public void submit() {
        // A submit goes out only when the data source holds at least one photo id; with no data
        // source or zero photos, only a toast is shown.
        if (dataSource != null && dataSource.getImageIds().size() >= 1) {
            JsonMap jsonMap = JsonMap.create().put(
                    "QRCodeCheckReq",
                    JsonMap.create().put("isQrCode", params.get("isQrCode")).put("failReasion", params.get("failReasion")).put("maintSts", params.get("maintSts")).put("remarks", params.get("remarks"))
                            .put("isSuccess", params.get("isSuccess"))
                            .put("staffId", SysUser.getStaffId())
                            .put("resSpecId", arguments.getString("resSpecId",""))
                            .put("resId", arguments.getString("resId","")))

                    .put("staffInfo", JsonMap.create()
                                    .put("localNetId", SysUser.getLocalNetId())
                                    .put("areaId", SysUser.getAreaId())
                                    .put("staffId", SysUser.getStaffId())
                                    .put("staffName", SysUser.getName()));

            ServiceRequest request = new ServiceRequest(jsonMap.toJSONObject(), "rms90Business2MosService", "addQrCodeCheck", new QrCodeSubmitCallback(this), activity);
            request.send();
        } else {
            AlertDialog.makeToast(activity, MsgType.INFO, "本次核查未上传照片！").show();
        }
    }

    /**
     * 根据SN码核查
     *
     * @param sn SN码
     */
    private void sendScanQuery(String sn) {
        // resId is taken from the deviceId argument here, while submit reads a separate resId
        // argument.
        JsonMap param = JsonMap.create()
                .put("sn", sn)
                .put("resId", arguments.getString("deviceId", ""))
                .put("resSpecId", arguments.getString("resSpecId", ""))
                .put("staffInfo",
                        JsonMap.create()
                                .put("localNetId", SysUser.getLocalNetId())
                                .put("areaId", SysUser.getAreaId())
                                .put("staffName", SysUser.getName())
                                .put("staffId", SysUser.getStaffId())
                );
        // SnCheckCallback also receives the SN itself, so it can use it when the reply arrives.
        ServiceRequest request = new ServiceRequest(param.toJSONObject(), "rms90Business2MosService", "scanCodeQuery4BigRes", new SnCheckCallback(QrCodeCheckFragment.this, sn), activity);
        request.send();
    }


    @Override
    public Msg getMsg() {
        return PageBuilder.findMessage(viewController.getView());
    }
}
