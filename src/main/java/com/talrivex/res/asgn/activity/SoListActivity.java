/*
 * Lists orders and drives a reverse-sale (返销) flow through ReverseSaleListPresenter, which is
 * created in createPresenter and handed the list adapter in initView. The activity builds the
 * list, search box and title bar, and wires their events to listener classes that each receive
 * this activity. Through the ResellView methods it shows a confirmation dialog, a reverse-sale
 * form dialog for one order number, and a drop-down of reasons anchored under the form's reason
 * field. The SpinnerWindow created in createView is shared by every form dialog, and
 * tvRetSaleReason is only set once a form has been shown.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.adapter.SoListAdapter;
import com.talrivex.res.asgn.devicereception.ReverseSaleListPresenter;
import com.talrivex.res.asgn.view.ResellView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.SpinnerWindow;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;

public class SoListActivity extends BaseMvpActivity implements ResellView {
    private RmsListView mListView;

    private TitleBarView mTitle;
    /**
     * Set only in createPresenter; initView calls setAdapter on it, so it must already exist by
     * then.
     */
    ReverseSaleListPresenter mPresenter;
    /**
     * Created once in createView and reused by every reverse-sale dialog, so each showReSellDialog
     * call replaces its item-select listener.
     */
    private SpinnerWindow mPopWindow;
    /**
     * Reason field of the most recently shown reverse-sale dialog; it is null until
     * showReSellDialog runs, and showRetSaleReason reads its width and anchors to it.
     */
    TextView tvRetSaleReason;

    /**
     * 显示确认返销dialog
     *
     * @param position
     */
    final void showReverseDialog(final int position) {
        // Both listeners get the dialog so they can close it; the confirm listener also gets the
        // list position of the order to act on.
        MessageDialog messageDialog = new MessageDialog(SoListActivity.this);
        messageDialog.setMessage("确认返销？");
        messageDialog.setPositiveButton("确认", new SoListConfirmClickListener(this, position, messageDialog));
        messageDialog.setNegativeButton("取消", new SoListCancelClickListener(this, messageDialog));
        messageDialog.showDialog();
    }

    @Override
    protected Presenter createPresenter() {
        mPresenter = new ReverseSaleListPresenter();
        return mPresenter;
    }

    @Override
    public View createView() {
        LayoutInflater lnext = getLayoutInflater();
        View contentView = lnext.inflate(R.layout.so_list_activity, null);
        mPopWindow = new SpinnerWindow(this);
        return contentView;
    }

    @Override
    protected void initView() {
        mListView = (RmsListView) findViewById(R.id.lv_so_list_activity);
        // The same adapter goes to both the list view and the presenter, so data the presenter
        // puts into it shows up in the list.
        SoListAdapter adapter = new SoListAdapter(this, new SoListPageCallback(this), new SoListItemSelectListener(this));
        mListView.setAdapter(adapter);
        mPresenter.setAdapter(adapter);
        mTitle = (TitleBarView) findViewById(R.id.title);
        mTitle.setTitleText("订单列表");
        EditSearchView editSearchView = (EditSearchView) findViewById(R.id.search_list_activity);
        editSearchView.setHintText("请输入业务号码或订单号");
        editSearchView.setOnSearchClickListener(new SoListSearchClickListener(this, editSearchView));
    }

    @Override
    public void setEvents() {
        mListView.setScrollListener(new SoListRefreshCallback(SoListActivity.this));
        mTitle.setLeftBtnClickListener(new SoListBackClickListener(this));
    }

    @Override
    public void setFooterBarState(ListView4C.FooterBarState state) {
        mListView.setFooterBarState(state);
    }

    /**
     * 显示返销页面
     *
     * @param soNbr
     */
    @Override
    public void showReSellDialog(String soNbr) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_resell, null);
        final Dialog dialog = new Dialog(this, R.style.dialog_view_style);
        dialog.setContentView(dialogView);

        //设置高宽
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Dialog width is four fifths of the display width in integer arithmetic, so a 1080-pixel
        // display gives 1080 * 4 / 5 = 864; the height follows the content.
        params.width = display.getWidth() * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView tvSoNbr = (TextView) dialogView.findViewById(R.id.so_nbr);
        TextView tvName = (TextView) dialogView.findViewById(R.id.staff_name);
        tvSoNbr.setText(soNbr);
        // The staff name shown comes from the logged-in user, not from the order.
        tvName.setText(SysUser.getName());

        tvRetSaleReason = (TextView) dialogView.findViewById(R.id.tv_ret_sale_reason);
        EditText edtRemarks = (EditText) dialogView.findViewById(R.id.edt_ret_sale_remarks);
        /**
         * 弹出返销原因
         */
        tvRetSaleReason.setOnClickListener(new SoListReloadClickListener(this));
        mPopWindow.setOnItemSelectListener(new SoListReasonSelectListener(this));
        Button ok = (Button) dialogView.findViewById(R.id.btn_ok);
        Button cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        /**
         * 提交返销
         */
        ok.setOnClickListener(new SoListReturnSubmitClickListener(this, dialog, edtRemarks));
        cancel.setOnClickListener(new SoListDialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * 显示返销原因
     *
     * @param offsetReasonNames
     */
    @Override
    public void showRetSaleReason(ArrayList<String> offsetReasonNames) {
        // Replaces the drop-down items with the reason names, passing 0 as the second argument,
        // then sizes it to the reason field's current width and drops it under that field.
        mPopWindow.setItems(offsetReasonNames, 0);
        mPopWindow.setWidth(tvRetSaleReason.getWidth());
        mPopWindow.showAsDropDown(tvRetSaleReason);
    }
}
