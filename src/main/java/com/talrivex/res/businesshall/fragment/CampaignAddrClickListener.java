/*
 * Opens the campaign address picker when its view is clicked, passing the address spinner's key
 * and value tags so the picker knows which nodes to fill. The reply comes back to the fragment
 * under request code 585.
 */
package com.talrivex.res.businesshall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.res.businesshall.activity.AddrQueryCampaignActivity;

class CampaignAddrClickListener implements View.OnClickListener {
    final MarketingInfoFragment       fragment;

    CampaignAddrClickListener(MarketingInfoFragment marketinginfofragment) {
        fragment = marketinginfofragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(),
                AddrQueryCampaignActivity.class);
        Bundle bundle = new Bundle();
        // Calls toString() on both tags, so both must be set on the spinner before any click.
        bundle.putString("keyNodeName",
                fragment.mCampaignAddressSpinner.getKeyTag().toString());
        bundle.putString("valueNodeName",
                fragment.mCampaignAddressSpinner.getValueTag().toString());
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 585);
    }
}
