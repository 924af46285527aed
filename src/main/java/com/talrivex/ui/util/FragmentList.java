package com.talrivex.ui.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragments added to a support FragmentManager. The support library this app is built with
 * (support-v4 r7) has no FragmentManager.getFragments(); its manager keeps the added fragments in
 * the package-private list mAdded, which this reads.
 */
public final class FragmentList {

	private FragmentList() {
	}

	/**
	 * A copy of the manager's added fragments, in the order they were added; empty when none.
	 */
	@SuppressWarnings("unchecked")
	public static List<Fragment> of(FragmentManager manager) {
		List<Fragment> fragments = new ArrayList<Fragment>();
		if (manager == null) {
			return fragments;
		}
		try {
			Field added = manager.getClass().getDeclaredField("mAdded");
			added.setAccessible(true);
			List<Fragment> list = (List<Fragment>) added.get(manager);
			if (list != null) {
				fragments.addAll(list);
			}
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return fragments;
	}
}
