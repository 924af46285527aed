package com.talrivex.ui.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments that keeps the saved state
 * of fragments removed from the pager.
 */
public class PageChangeAdapter extends PagerAdapter {

    /**
     * Pages a fixed set of fragments the way a state-keeping pager does. When a page is destroyed,
     * the fragment's instance state goes into mSavedState and its slot in mFragments becomes null.
     * mAllFragments keeps the original instances so instantiateItem can add them again with that
     * saved state. Adds and removes are collected in a single transaction that is started on
     * demand and committed in finishUpdate. saveState and restoreState carry the saved states and
     * the live fragments, the latter under keys "f" plus the index.
     */
    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    private ArrayList< Fragment.SavedState> mSavedState = new ArrayList< Fragment.SavedState>();
    /**
     * This is the caller's own list, so the nulls set here and the clearing done in restoreState
     * also change the caller's list.
     */
    private final List<Fragment> mFragments ;
    /**
     * The copy is taken before any slot is nulled, so every original fragment can still be found
     * by position.
     */
    private final List<Fragment> mAllFragments;
    /**
     * It is turned into a trimmed string and used as the tag for every fragment added, so all
     * pages share one tag.
     */
    private final Integer layoutId;
    private   PageChangeAdapter mCurrentPrimaryItem = null;

    public PageChangeAdapter(FragmentManager fm, List<Fragment> fragments,Integer layoutId) {
        mFragmentManager = fm;
        this.mFragments = fragments;
        this.mAllFragments = new ArrayList<Fragment>(fragments);
        this.layoutId = layoutId;
    }

    @Override
    public    void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // The list is padded with nulls so set works for any position.
        while (mSavedState.size() <= position) {
            mSavedState.add(null);
        }
        mSavedState.set(position, mFragmentManager.saveFragmentInstanceState(fragment));
        // A null slot tells instantiateItem to add the fragment again. The slot stays in the list,
        // so getCount does not change.
        mFragments.set(position, null);

        mCurTransaction.remove(fragment);
    }

    @Override
    public    void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // State loss is allowed so a commit after the activity has saved state does not throw.
            // The pending transactions are then run at once so the fragments are attached before
            // the pager goes on.
            mCurTransaction.commitAllowingStateLoss();
            // Clearing the field makes the next destroy or instantiate start a new transaction.
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public    int getCount() {
        return mFragments.size();
    }

    @Override
    public    Object instantiateItem(ViewGroup container, int position) {
        Fragment item = null;
        if(mFragments.size()>position){
            item =  mFragments.get(position);
            // A fragment that is still added is returned as it is, without starting a transaction.
            if(item!=null && item.isAdded()) {
                return  item;
            }
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        if (item == null) {
            // A slot nulled by destroyItem falls back to the original instance, so position must
            // be below the size of the starting list.
            item = mAllFragments.get(position);
        }
        if (mSavedState.size() > position) {
            Fragment.SavedState fss = mSavedState.get(position);
            if (fss != null) {
                // The saved state is applied before the fragment is added, as setInitialSavedState
                // requires.
                item.setInitialSavedState(fss);
            }
        }
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        // New pages start with their menu and visibility hint turned off.
        item.setMenuVisibility(false);
        item.setUserVisibleHint(false);
        mFragments.set(position , item);
        // The fragment goes into the pager container by view id, tagged with layoutId.
        mCurTransaction.add(container.getId(), item,ValueConverter.toTrimmedString(layoutId));

        return item;
    }

    @Override
    public    boolean isViewFromObject(View view, Object object) {
        // A page view belongs to the fragment whose root view it is.
        return ((Fragment)object).getView() == view;
    }

    @Override
    public    void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle)state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            mSavedState.clear();
            // Both lists are rebuilt from the bundle; mAllFragments is not changed.
            mFragments.clear();
            if (fss != null) {
                for (int i=0; i<fss.length; i++) {
                    mSavedState.add((Fragment.SavedState)fss[i]);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key: keys) {
                // Keys such as "f3" give index 3; the "states" key does not start with "f" and is
                // skipped.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (mFragments.size() <= index) {
                            mFragments.add(null);
                        }
                        // Restored fragments start with the menu hidden, as new pages do in
                        // instantiateItem.
                        f.setMenuVisibility(false);
                        mFragments.set(index, f);
                    } else {
                        // A key whose fragment the manager cannot resolve is logged and skipped.
                        Log.w("", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    @Override
    public    Parcelable saveState() {
        // Null is returned when there are no saved states and no live fragments.
        Bundle state = null;
        if (mSavedState.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[mSavedState.size()];
            mSavedState.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i=0; i<mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f != null) {
                if (state == null) {
                    state = new Bundle();
                }
                // The key format matches the parsing in restoreState.
                String key = "f" + i;
                mFragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }
}
