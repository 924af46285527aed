/*
 * Concrete SpinnerItemAdapter for String items that needs only a Context to build its inflater.
 */
package com.talrivex.res.grid.view;

import android.content.Context;

public class StringSpinnerAdapter extends SpinnerItemAdapter<String> {

	public StringSpinnerAdapter(Context context) {
		super(context);
	}

}
