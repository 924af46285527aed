/*
 * Shows a rack form that PageBuilder builds at runtime from a page code, and switches it between
 * editable and read-only. initView finds six spinner fields and the footer bar by numeric ids and
 * hands the whole content view to RackEditPresenter. setEvents attaches click listeners to
 * whichever spinners exist, then reads the intent's action extra to choose the mode and, for add,
 * fills the form from the intent extras. The presenter is told of every visibility change so it
 * can decide when to load.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.RackEditPresenter;
import com.talrivex.res.check.view.OperationTypeView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;

public class FrameDetailFragment extends BaseMvpFragment<RackEditPresenter> implements OperationTypeView {

    SpinnerSelectView mFactorySpv;
    SpinnerSelectView mModelSpv;
    SpinnerSelectView mPanelNumTypeSpv;
    SpinnerSelectView mUorderSpv;

    private SpinnerSelectView mMachineSpv;
    private SpinnerSelectView mStationSpv;
    private PageFooterBar4Text mFootBar;

    /**
     * Station and machine spinners, which setEditable keeps read-only whatever mode is requested.
     */
    private ArrayList<View> getBanEditView() {
        ArrayList<View> resultViews = new ArrayList<View>();
        resultViews.add(mStationSpv);
        resultViews.add(mMachineSpv);
        return resultViews;
    }

    /**
     * Walks the view tree recursively. Locked views are set read-only first. An EditableWidget gets the
     * flag and is not descended into, and only plain ViewGroups are recursed.
     */
    private void setEditable(ViewGroup viewGroup, boolean editable) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // With editable set to true, the station spinner still gets setEditable(false) while
            // the factory spinner gets true; contains compares with equals, which for views means
            // the same instance.
            if (getBanEditView() != null && getBanEditView().contains(child)) {
                ((EditableWidget) child).setEditable(false);
            } else if (viewGroup.getChildAt(i) instanceof EditableWidget) {
                ((EditableWidget) viewGroup.getChildAt(i)).setEditable(editable);
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                setEditable((ViewGroup) viewGroup.getChildAt(i),
                        editable);
            }
        }
    }

    @Override
    protected RackEditPresenter createPresenter() {
        return new RackEditPresenter();
    }

    @Override
    public View createView() {
        View mainView = this.getActivity().getLayoutInflater()
                .inflate(R.layout.frame_detail_fragment, null);

        // Inflating with a null parent drops the root's layout parameters, so the match-parent
        // size is set here.
        mainView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout mainLayout = (LinearLayout) mainView
                .findViewById(R.id.layout);
        // The generated page is appended inside the layout container; if the builder returns null,
        // only the static layout is shown.
        View v = PageBuilder.createPageByCode(getActivity(), "50000930", null);
        if (v!=null){
            mainLayout.addView(v);
        }
        return mainView;
    }

    @Override
    protected void initView() {
        // Each spinner is found by a numeric id, and a lookup that finds nothing leaves the field
        // null, which is why setEvents null-checks the four spinners it wires.
        mStationSpv = (SpinnerSelectView) mContentView
                .findViewById(new Integer(50000934));
        mMachineSpv = (SpinnerSelectView) mContentView
                .findViewById(new Integer(50000935));
        mFactorySpv = (SpinnerSelectView) mContentView
                .findViewById(new Integer(50000939));
        mModelSpv = (SpinnerSelectView) mContentView
                .findViewById(new Integer(50000940));
        mPanelNumTypeSpv = (SpinnerSelectView) mContentView
                .findViewById(new Integer(50000941));
        mUorderSpv = (SpinnerSelectView) mContentView
                .findViewById(new Integer(50000946));

        mFootBar = (PageFooterBar4Text) mContentView
                .findViewById(33554467);

        // The presenter gets the whole content view so it can bind its own fields.
        mPresenter.bindViews((ViewGroup) mContentView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setEvents() {
        if (mFactorySpv != null) {
            mFactorySpv
                    .setOnClickListener(new FrameDetailFactoryClickListener(this));
        }
        // The model listener is attached only when the factory spinner also exists.
        if (mModelSpv != null && mFactorySpv != null) {
            mModelSpv.setOnClickListener(new FrameDetailModelClickListener(this));
        }
        if (mPanelNumTypeSpv != null) {
            mPanelNumTypeSpv
                    .setOnClickListener(new FrameDetailPanelTypeClickListener(this));
        }
        if (mUorderSpv != null) {
            mUorderSpv
                    .setOnClickListener(new FrameDetailUOrderClickListener(this));
        }

        // Starts with an empty label; setOperationActionType, called just below, sets it to save
        // or edit.
        mFootBar.setMiddleText("", new FrameDetailPresenterClickListener(this),
                true);

        Intent intent = getActivity().getIntent();
        // The prefill check ignores case, but setOperationActionType compares case-sensitively, so
        // "ADD" prefills and then takes the editable else branch.
        String action_type = intent.getStringExtra("action");
        this.setOperationActionType(action_type);
        if ("add".equalsIgnoreCase(action_type)) {
            PageBuilder.fillFromBundle(mContentView, intent.getExtras());
        }
    }

    @Override
    public void setOperationActionType(String type) {
        // Example: "show" makes every editable field read-only and labels the button 编辑 (edit);
        // "add", null or any other value makes fields editable except the locked spinners and
        // labels it 保存 (save).
        if ("add".equals(type)) {
            setEditable((ViewGroup) mContentView, true);
            mFootBar.setMiddleText("保存");
        } else if ("show".equals(type)) {
            setEditable((ViewGroup) mContentView, false);
            mFootBar.setMiddleText("编辑");
        } else {
            setEditable((ViewGroup) mContentView, true);
            mFootBar.setMiddleText("保存");
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Skips the call while no presenter is set; otherwise every visibility change, true or
        // false, is passed on.
        if (mPresenter != null) {
            mPresenter.loadIfVisible(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
