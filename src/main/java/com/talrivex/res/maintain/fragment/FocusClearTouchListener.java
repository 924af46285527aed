package com.talrivex.res.maintain.fragment;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** touch事件处理，点击输入框以外的位置时清除焦点 */
class FocusClearTouchListener implements View.OnTouchListener {
	final MarkInfoFragment fragment;

	FocusClearTouchListener(MarkInfoFragment markInfoFragment) {
		fragment = markInfoFragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int eventX = (int) event.getX();
			int eventY = (int) event.getY();
			// Without a ViewGroup content view there is no focused input field to search for.
			if (fragment.mContentView == null
					|| !(fragment.mContentView instanceof ViewGroup)) {
				return false;
			}
			ViewGroup viewGroup = (ViewGroup) fragment.mContentView;

			View targetView = fragment.getFocusedChild2Et(viewGroup);

			if (targetView == null) {
				return false;
			} else {
				Rect outRect = new Rect();
				// getDrawingRect is in targetView's own coordinates; it is shifted into the
				// coordinates of the view this listener is attached to, which the event X and Y use.
				targetView.getDrawingRect(outRect);
				int[] targetLoc = new int[2];
				int[] viewLoc = new int[2];
				targetView.getLocationOnScreen(targetLoc);
				view.getLocationOnScreen(viewLoc);
				outRect.offset(targetLoc[0] - viewLoc[0] - targetView.getScrollX(),
						targetLoc[1] - viewLoc[1] - targetView.getScrollY());
				if (!outRect.contains(eventX, eventY)) {
					targetView.clearFocus();
				}
			}
		}
		// Always returns false so the touch still reaches the normal handling.
		return false;
	}
}
