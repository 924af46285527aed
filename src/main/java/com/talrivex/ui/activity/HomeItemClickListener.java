/*
 * Launches the screen bound to a home menu entry, using the entry's menu code as the intent
 * action. The code is saved as the app session key first. Most entries then start normally, while
 * one menu code under a fixed set of province codes starts for a result. A launch that throws
 * becomes a log line and an error toast.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.MenuEntry;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.AlertDialog;

/**
 * Home item click listener.
 */
class HomeItemClickListener implements View.OnClickListener
{

    /**
     * 前端菜单项.
     */
    private final MenuEntry item;

    /**
     * The Home fragment.
     */
    private final HomeFragment fragment;

    /**
     * Instantiates a new Home item click listener.
     *
     * @param homeFragment the home fragment
     * @param menuEntry    the menu entry
     */
    HomeItemClickListener(HomeFragment homeFragment, MenuEntry menuEntry)
    {
        this.fragment = homeFragment;
        this.item = menuEntry;
    }


    @Override
    public void onClick(View v)
    {
        try
        {
            Intent intent = new Intent(this.item.menuCode);
            // This is set before launching, so the session key changes even if the launch below
            // fails.
            MosApp.getInstance().setSessionKey(this.item.menuCode);
            // All five province comparisons ignore case, and the menu code must also be
            // rms_res_asgn; any other combination takes the plain startActivity branch.
            if (("HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "NM".equalsIgnoreCase(SysUser.getProvinceCode())
                        || "JL".equalsIgnoreCase(SysUser.getProvinceCode()) || "SX".equalsIgnoreCase(SysUser.getProvinceCode()) || "DEV".equalsIgnoreCase(SysUser.getProvinceCode()))
                    && "rms_res_asgn".equalsIgnoreCase(this.item.menuCode))
            {
                // The screen is started for a result with request code 999; the other branch
                // expects no result.
                fragment.startActivityForResult(intent, 999);
            } else
            {
                this.fragment.startActivity(intent);
            }
        } catch (Exception e)
        {
            // Reached when no activity answers the action, or when anything else in the block
            // throws.
            Log.v(this.fragment.TAG, "没有找到对应的action");
            AlertDialog.makeToast(this.fragment.getActivity(), AlertDialog.MsgType.ERROR, "该功能无法使用，请更新最新版本！").show();
        }
    }
}
