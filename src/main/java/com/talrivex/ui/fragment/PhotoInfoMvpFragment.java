/*
 * Shows photos in a grid backed by an ImageAdapter that the WatermarkPresenter drives. The
 * presenter is created in the constructor, returned from createPresenter and may be swapped by
 * setPresent; initView links the adapter to it, and item clicks and activity results are forwarded
 * to it. onDeletePopup builds a delete dialog for one grid position, and onDestroy clears the
 * adapter.
 */
package com.talrivex.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.adapter.ImageAdapter;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.WatermarkPresenter;
import com.talrivex.ui.presenter.impl.ImageCameraPresenter;
import com.talrivex.ui.util.ViewUtils;

/**
 * 照片Fragment
 */
public class PhotoInfoMvpFragment extends BaseMvpFragment {

	protected GridView gridView;
	protected ImageAdapter mAdapter;
	
	protected  WatermarkPresenter mPhotoInfoPresenter;
	
	public PhotoInfoMvpFragment(){
		mPhotoInfoPresenter=new ImageCameraPresenter();
	}
	
	
	/**
	 * 显示删除框
	 */
	final Dialog onDeletePopup(int position) {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// Integer math, multiply first: a width of 1080 gives 1080*2/3 = 720 px; the height is 48
		// dp.
		int itemWidth = width * 2 / 3;

		TextView item1 = new TextView(getActivity());
		item1.setBackgroundResource(R.drawable.edit_label_text_bg);
		item1.setGravity(Gravity.CENTER);
		item1.setText("删除");
		item1.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewUtils.dpToPx(getActivity(), 48)));

		AlertDialog alert = new AlertDialog.Builder(getActivity(), R.style.Theme_Transparent).setView(item1)
				.create();

		// The listener gets both the position and the dialog, so the dialog is created before the
		// listener is attached.
		item1.setOnClickListener(new PhotoDeleteClickListener(this, position, alert));

		// The dialog is only created, not shown; callers must call show().
		return alert;
	}

	
	
	@Override
	protected Presenter createPresenter() {
		return mPhotoInfoPresenter;
	}

	@Override
	public View createView() {
		return getActivity().getLayoutInflater().inflate(R.layout.photo_info_mvp_fragment, null);
	}

	public WatermarkPresenter getPhotoInfoPresenter() {
		return mPhotoInfoPresenter;
	}

	@Override
	protected void initView() {
		gridView = (GridView) mContentView.findViewById(R.id.gv_photo_info);
		mAdapter=new ImageAdapter(getActivity());
		gridView.setAdapter(mAdapter);
		// Grid and presenter share this one adapter instance.
		mPhotoInfoPresenter.setAdapter(mAdapter);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPhotoInfoPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		mAdapter.clear();
		super.onDestroy();
	}
	
	@Override
	public void setEvents() {
		gridView.setOnItemClickListener(new PhotoItemClickListener(this));
		gridView.setOnItemLongClickListener(new PhotoInfoItemLongClickListener(this));
	}


	@Override
	public void setPresent(Presenter presenter) {
		this.mPhotoInfoPresenter=(WatermarkPresenter) presenter;
	}
}
