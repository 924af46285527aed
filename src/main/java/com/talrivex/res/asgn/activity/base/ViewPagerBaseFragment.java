/*
 * Empty support-library Fragment subclass with no fields or behaviour of its own.
 */
package com.talrivex.res.asgn.activity.base;

import android.support.v4.app.Fragment;

public class ViewPagerBaseFragment extends Fragment {
}
