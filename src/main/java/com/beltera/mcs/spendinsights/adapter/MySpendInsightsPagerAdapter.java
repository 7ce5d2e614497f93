/*
 * Drives a three-page spend insights pager: category ("what"), trend ("when") and location
 * ("where"). getItem builds each page fragment lazily and caches it in a field, so repeated calls
 * for a position return the same instance. In card mode, pages 1 and 2 are blank placeholder
 * fragments. instantiateItem records each attached fragment by position in registeredFragments and
 * destroyItem removes it, so getRegisteredFragment reaches only pages that are currently attached.
 * setFromCardDetails has to be called before position 0 is first requested, because the flag is
 * read only when the category fragment is created.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beltera.mcs.R;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.view.MySpendCategoryFragment;
import com.beltera.mcs.spendinsights.view.MySpendLocationClusterFragment;
import com.beltera.mcs.spendinsights.view.MySpendTrendFragment;

public class MySpendInsightsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used for the tab title strings and to obtain the support fragment manager.
     */
    private FragmentActivity activity;

    /**
     * The graph data and callbacks are handed to the fragments only when each fragment is first
     * created.
     */
    private final TrendGraphData trendData;
    private final TrendGraphValueSelectionCallback trendCallback;
    private final CategoryGraphValueSelectionCallback categoryCallback;
    private ClusterListener clusterListener;

    /**
     * Cached page instances, null until getItem first asks for that position.
     */
    private MySpendCategoryFragment categoryFragment = null;
    private MySpendTrendFragment trendFragment = null;
    private MySpendLocationClusterFragment locationClusterFragment = null;
    private Fragment placeholderFragment = null;
    private Fragment lastPlaceholderFragment = null;

    /**
     * When true, the trend and location pages are replaced by empty fragments.
     */
    private final boolean cardMode;
    private String cardId;
    private boolean fromCardDetails;
    /**
     * Keyed by page position; holds only fragments between instantiateItem and destroyItem.
     */
    SparseArray registeredFragments = new SparseArray();

    public MySpendInsightsPagerAdapter(FragmentActivity activity, TrendGraphData trendData,
                                       TrendGraphValueSelectionCallback trendCallback,
                                       ClusterListener clusterListener,
                                       CategoryGraphValueSelectionCallback categoryCallback, boolean cardMode, String cardId){

        // With this behavior, only the visible page reaches the resumed state; the other pages
        // stop at started.
        super(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.activity = activity;
        this.trendData = trendData;
        this.trendCallback = trendCallback;
        this.categoryCallback = categoryCallback;
        this.clusterListener = clusterListener;
        this.cardMode = cardMode;
        this.cardId = cardId;
    }

    @Override
    public int getCount() {
        // The count stays at three even in card mode, where two of the pages are empty.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is "what" and 1 is "when"; every other position, including out-of-range
        // values, gets the "where" title.
        switch (position) {
            case 0:
                return activity.getString(R.string.tab_spend_what);
            case 1:
                return activity.getString(R.string.tab_spend_when);
            default:
                return activity.getString(R.string.tab_spend_where);
        }
    }

    @Override
    public Fragment getItem(int position) {

        Fragment frag;
        switch (position) {
            case 0: {

                // Created once per adapter, so any later change to cardMode, cardId or
                // fromCardDetails does not reach this fragment.
                if (this.categoryFragment == null) {

                    MySpendCategoryFragment tempCategoryFragment;
                    boolean cardMode;
                    String cardId;
                    CategoryGraphValueSelectionCallback callback;
                    if (Integer.parseInt("0") != 0) {
                        tempCategoryFragment = null;
                        cardMode = false;
                        cardId = null;
                        callback = null;
                    } else {
                        tempCategoryFragment = new MySpendCategoryFragment();
                        cardMode = this.cardMode;
                        cardId = this.cardId;
                        callback = this.categoryCallback;
                    }
                    // The object returned by getInstance is what gets cached and shown.
                    this.categoryFragment = tempCategoryFragment.getInstance(cardMode, cardId, callback, fromCardDetails);
                }
                frag = this.categoryFragment;
            }
            break;
            case 1: {

                // Card mode shows a plain Fragment with no content, created once and reused.
                if (this.cardMode == true) {
                    if (this.placeholderFragment == null) {
                        this.placeholderFragment = new Fragment();
                    }
                    frag = this.placeholderFragment;
                } else {
                    if (this.trendFragment == null) {

                        MySpendTrendFragment tempTrendFragment;
                        TrendGraphData trendData;
                        if (Integer.parseInt("0") != 0) {
                            tempTrendFragment = null;
                            trendData = null;
                        } else {
                            tempTrendFragment = new MySpendTrendFragment();
                            trendData = this.trendData;
                        }
                        this.trendFragment = tempTrendFragment.getInstance(trendData, this.trendCallback, this.cardMode);
                    }
                    frag = this.trendFragment;
                }
            }
            break;
            // Position 2 and any higher position end up here.
            default: {

                if (this.cardMode == true) {
                    if (this.lastPlaceholderFragment == null) {
                        this.lastPlaceholderFragment = new Fragment();
                    }
                    frag = this.lastPlaceholderFragment;
                } else {
                    if (this.locationClusterFragment == null) {
                        MySpendLocationClusterFragment tempFragment;
                        if (Integer.parseInt("0") != 0) {
                            tempFragment = null;
                        } else {
                            tempFragment = new MySpendLocationClusterFragment();
                        }
                        this.locationClusterFragment = tempFragment.getInstance(this.clusterListener);
                    }
                    frag = this.locationClusterFragment;
                }
            }
        }
        return frag;
    }

    /**
     * Dropping the registry entry before the superclass detaches the fragment means
     * getRegisteredFragment returns null for this position afterwards.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        SparseArray tempArray;
        int step;
        if (Integer.parseInt("0") != 0) {
            tempArray = null;
            step = 1;
        } else {
            tempArray = this.registeredFragments;
            step = 5;
        }
        if (step != 0) {
            tempArray.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    /**
     * SparseArray.get returns null for a missing key, so a position never shown, or already
     * destroyed, yields null.
     */
    public Fragment getRegisteredFragment(int position){
        try {
            return (Fragment) this.registeredFragments.get(position);
        } catch (NullPointerException ex){
            return null;
        }
    }

    /**
     * super.instantiateItem may return a fragment the FragmentManager already holds, for example
     * after the activity is recreated, without calling getItem. Registering that returned instance
     * keeps the registry pointed at the fragment that is really attached, which can differ from
     * the cached fields.
     */
    public Object instantiateItem(ViewGroup container, int position) {

        Fragment fragment;
        MySpendInsightsPagerAdapter pagerAdapter;
        if (Integer.parseInt("0") != 0) {
            fragment = null;
            pagerAdapter = null;
        } else {
            fragment = (Fragment) super.instantiateItem(container,position);
            pagerAdapter = this;
        }
        pagerAdapter.registeredFragments.put(position, fragment);
        return fragment;
    }

    /**
     * Affects only a category fragment that getItem has not yet created.
     */
    public void setFromCardDetails(boolean fromCardDetails) {
        try {
            this.fromCardDetails = fromCardDetails;
        }
        catch (NullPointerException ex) {

        }
    }
}
