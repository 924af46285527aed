/*
 * Detail and edit form: createView appends the page PageBuilder builds for code "50000872", and
 * initView looks up its spinners and footer bar by numeric id, then hands the tree to
 * ShelfEditPresenter.bindViews. setEvents wires each spinner that was found to its own listener
 * and reads the launching Intent's "action" extra. setOperationActionType turns that action into
 * field editability and a footer label, keeping the frame and rack name spinners read-only in
 * every mode.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.ShelfEditPresenter;
import com.talrivex.res.check.view.OperationView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;

public class CaseDetailFragment extends BaseMvpFragment<ShelfEditPresenter>implements OperationView{

	/*
	 * 机框名称
	 */
	private SpinnerSelectView mDeviceName;	
	
	/*
	 * 机架名称
	 */
	private SpinnerSelectView mRackName;	
	
	/*
	 * 设备生产厂家
	 */
	SpinnerSelectView mFactorySpv;
	
	/*
	 * 设备型号
	 */
	SpinnerSelectView mModelSpv;
	
	/*
	 * 板卡面朝类型
	 */
	SpinnerSelectView mPanelNumTypeSpv;
	
	
	/*
	 * 机框图形朝向
	 */
	SpinnerSelectView mDirectionName;
	
	/*
	 * 业务状态
	 */
	SpinnerSelectView mBusiSts;
	
	/*
	 * 维护状态
	 */
	SpinnerSelectView mMaintSts;
	
	/*
	 * 操属页脚bar
	 */
	private PageFooterBar4Text mFootBar;
	
	
	@Override
	protected ShelfEditPresenter createPresenter() {
		return new ShelfEditPresenter();
	}
	
	@Override
	public View createView() {
		View view  =  getActivity().getLayoutInflater().inflate(R.layout.case_detail_fragment, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
		View pageView = PageBuilder.createPageByCode(getActivity(), "50000872", null);
		if (pageView != null) {
			layout.addView(pageView);
			
		}
		
		return view;
	}
	
	/**
	 * A fresh list of the two views that setEditable must always lock, whatever mode is chosen.
	 */
	private ArrayList<View> getBanEditView(){
		ArrayList<View> list = new ArrayList<View>();
		list.add(mDeviceName);
		list.add(mRackName);
		return list;
	}

	@Override
	public void setEvents() {
		// Each listener is attached only if its spinner exists on the built page; the model
		// spinner also needs the factory spinner to be present.
		if(mFactorySpv != null){
			mFactorySpv.setOnClickListener(new CaseDetailFactoryClickListener(this));
		}
		if(mModelSpv != null && mFactorySpv != null){
			mModelSpv.setOnClickListener(new CaseDetailModelClickListener(this));
		}
		if(mPanelNumTypeSpv != null){
			mPanelNumTypeSpv.setOnClickListener(new CaseDetailPanelTypeClickListener(this));
		}
		if(mDirectionName != null){			
			mDirectionName.setOnClickListener(new CaseDetailDirectionClickListener(this));			
		}
		if(mBusiSts != null){
			mBusiSts.setOnClickListener(new CaseDetailBusinessStatusClickListener(this));
		}
		if(mMaintSts != null){
			mMaintSts.setOnClickListener(new CaseDetailMaintenanceStatusClickListener(this));
		}
		
		mFootBar.setMiddleText("", new CaseDetailPresenterClickListener(this), true);
		Intent intent = getActivity().getIntent();
		String action = intent.getStringExtra("action");
		
		setOperationActionType(action);
		
		// This "add" test ignores case, while setOperationActionType matches exactly; only add
		// mode copies the Intent's extras into the form.
		if ("add".equalsIgnoreCase(action)) {
			PageBuilder.fillFromBundle(mContentView, intent.getExtras());
		}
	}

	@Override
	protected void initView() {
		Intent intent = getActivity().getIntent();
		// The page is built at run time, so its widgets are found by the numeric ids it carries; a
		// missing id yields null.
		mDeviceName = (SpinnerSelectView)mContentView.findViewById(new Integer(50000874));
		mRackName = (SpinnerSelectView)mContentView.findViewById(50000877);	
		mFactorySpv = (SpinnerSelectView)mContentView.findViewById(50000878);
		mModelSpv = (SpinnerSelectView)mContentView.findViewById(50000879);
		mPanelNumTypeSpv = (SpinnerSelectView)mContentView.findViewById(50000881);
		mDirectionName = (SpinnerSelectView)mContentView.findViewById(50000882);
		mBusiSts = (SpinnerSelectView)mContentView.findViewById(50000886);
		mMaintSts = (SpinnerSelectView)mContentView.findViewById(50000887);
		
		// A devComposeTemplate of "RSCP" makes the rack name required and "SCP" makes it optional,
		// with case ignored; any other value or a missing extra leaves it as the page built it.
		if("RSCP".equalsIgnoreCase(intent.getStringExtra("devComposeTemplate"))){
			mRackName.setRequired(true);
		}else{
			if("SCP".equalsIgnoreCase(intent.getStringExtra("devComposeTemplate"))){
				mRackName.setRequired(false);
			}
		}
		
		mFootBar = (PageFooterBar4Text)mContentView.findViewById(33554467);
		
		mPresenter.bindViews((ViewGroup)mContentView);
		
		
	}

	/**
	 * Walks the tree recursively. Banned views are forced read-only whatever isEditable says,
	 * other EditableWidget views take the flag, and plain groups are descended into.
	 */
	private void setEditable(ViewGroup group, boolean isEditable){
		// Exits only through this return, so an empty group returns at once.
		for (int i = 0;; i++) {
			if (i >= group.getChildCount()){
				return;
			}
			View childAt = group.getChildAt(i);
			// A banned child is locked even when isEditable is true, and it is not walked into.
			if(getBanEditView() != null && getBanEditView().contains(childAt)){
				((EditableWidget) childAt).setEditable(false);
			}else{
				if (childAt instanceof EditableWidget) {
					((EditableWidget) childAt).setEditable(isEditable);
				} else if (childAt instanceof ViewGroup) {
					setEditable((ViewGroup) childAt, isEditable);
				}
			}
			
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (mPresenter != null) {
			mPresenter.loadWhenReady(isVisibleToUser);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Worked cases: "show" locks every field and labels the button 编辑; "add", null or any other
	 * value unlocks all but the two banned spinners and labels it 保存.
	 */
	@Override
	public void setOperationActionType(String actionType) {
		if ("add".equals(actionType)) { // 新增操作
			setEditable((ViewGroup) mContentView, true);// 设置页面可编辑
			mFootBar.setMiddleText("保存");

		} else if ("show".equals(actionType)) { // 查看操作，不可编辑
			setEditable((ViewGroup) mContentView, false);// 设置页面禁止可编辑
			mFootBar.setMiddleText("编辑");
		} else { // 修改操作
			setEditable((ViewGroup) mContentView, true);// 设置页面可编辑
			mFootBar.setMiddleText("保存");
		}
	}
}
