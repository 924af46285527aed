/*
 * Opens the resource detail screen for a tapped IDC query row. Every entry of that row's map is
 * copied into the intent extras as a string under a lower-cased key. The intent is addressed by an
 * action equal to ResDetailActivity's class name, and request code 999 identifies the result.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Set;

class IdcItemClickListener implements AdapterView.OnItemClickListener {
	final IDCQueryActivity activity;
	IdcItemClickListener(IDCQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		final Intent intent = new Intent(
				ResDetailActivity.class.getName());
		final Bundle bundle = new Bundle();
		final HashMap data = activity.mLstData
				.get(position);
		// Lower-casing can merge two keys that differ only in case, and one value then overwrites
		// the other.
		for (final String key : (Set<String>) data.keySet()) {
			bundle.putString(key.toLowerCase(),
					StringUtil.toStr(data.get(key)));
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 999);
	}
}
