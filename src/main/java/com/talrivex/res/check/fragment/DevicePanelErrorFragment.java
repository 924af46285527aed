/*
 * Shows a fixed layout with no logic of its own; it inflates through the activity's inflater with
 * no parent, ignoring the container argument.
 */
package com.talrivex.res.check.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.check.R;

public class DevicePanelErrorFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return this.getActivity().getLayoutInflater()
                .inflate(R.layout.device_panel_error_fragment, null);
    }
}
