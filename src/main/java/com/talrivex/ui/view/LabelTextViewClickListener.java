/*
 * Click handler bound to a LabelTextView; it keeps the reference and does nothing on click.
 */
package com.talrivex.ui.view;

import android.view.View;

class LabelTextViewClickListener implements View.OnClickListener {

	final LabelTextView view;

	LabelTextViewClickListener(LabelTextView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
	}

}
