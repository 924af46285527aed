/*
 * An empty support-library fragment with no views or behaviour.
 */
package com.talrivex.res.check.activity;

import android.support.v4.app.Fragment;

public class DeviceDetailPanelFragment extends Fragment {

}
