/*
 * Provides the transaction-type tabs of a FragmentStatePagerAdapter, each page a
 * TransactionsListsFragment. There is always a purchases tab, and a fee tab when fees are enabled.
 * titleResIds supplies both the titles and the page count. instantiateItem records each made or
 * restored fragment by position, so updateFragmentData can push new list items to the page of a
 * given type, where type equals position plus one. The scroll listener is handed to each fragment
 * when getItem creates it.
 */
package com.beltera.mcs.views.transaction;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.views.BaseActivity;

import java.util.ArrayList;

public class TransactionTypePagerAdapter extends FragmentStatePagerAdapter {
    protected BaseViewController controller;
    /**
     * Indexed by page position. A slot holds null until the page at that position has been
     * instantiated.
     */
    ArrayList fragments;
    private final FragmentActivity context;
    private boolean feeEnabled;
    private boolean showAllTypes;
    /**
     * Read only in getItem, so pages created before setScrollListener keep the listener that was
     * set at that time, possibly null.
     */
    protected TransactionScrollListener transactionScrollListener;
    private int[] titleResIds;

    public TransactionTypePagerAdapter(FragmentActivity fragmentActivity, boolean z3, FragmentManager fragmentManager, boolean z4) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // the RESUMED state.
        super(fragmentManager, 1);
        this.fragments = new ArrayList();
        this.titleResIds = new int[]{R.string.app_transaction_purchases_option_text};
        this.context = fragmentActivity;
        this.feeEnabled = z3;
        this.showAllTypes = z4;
        this.fragments.clear();
        initTitleResources();
    }

    /**
     * Fees enabled gives {purchases, fee}, so two pages; otherwise only {purchases}, one page.
     */
    private void initTitleResources() {
        int[] iArr;
        if (this.feeEnabled) {
            int i4 = Integer.parseInt("0") != 0 ? 11 : 5;
            if (i4 != 0) {
                iArr = new int[2];
                iArr[0] = R.string.app_transaction_purchases_option_text;
            } else {
                iArr = null;
            }
            iArr[1] = R.string.app_transaction_fee_option_text;
            this.titleResIds = iArr;
        } else {
            this.titleResIds = new int[]{R.string.app_transaction_purchases_option_text};
        }
    }

    @Override
    public int getCount() {
        try {
            return this.titleResIds.length;
        } catch (ArrayIndexOutOfBoundsException unused) {
            return 0;
        }
    }

    /**
     * The position becomes a 1-based type, so position 0 asks for type 1 and position 1 for type
     * 2. showAllTypes is passed through unchanged.
     */
    @Override
    public Fragment getItem(int i4) {
        boolean z3;
        int i5;
        if (Integer.parseInt("0") != 0) {
            z3 = true;
            i5 = 15;
        } else {
            i4++;
            z3 = this.showAllTypes;
            i5 = 2;
        }
        TransactionsListsFragment transactionsListsFragment;
        if (i5 != 0) {
            transactionsListsFragment = TransactionsListsFragment.newInstance(i4, z3);
            transactionsListsFragment.setTransactionScrollListener(this.transactionScrollListener);
        } else {
            transactionsListsFragment = null;
        }
        return transactionsListsFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i4) {
        Object obj = super.instantiateItem(viewGroup, i4);
        // Made or restored, each page's fragment is kept at its position, so fragments[type - 1]
        // matches its type.
        while (this.fragments.size() <= i4) {
            this.fragments.add(null);
        }
        this.fragments.set(i4, obj);
        return obj;
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of keeping
     * existing fragments.
     */
    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }

    /**
     * i4 must be below titleResIds.length, or the array access throws.
     */
    @Override
    public CharSequence getPageTitle(int i4) {
        int[] iArr;
        Context context = this.context;
        Resources resources = null;
        if (Integer.parseInt("0") != 0) {
            iArr = null;
        } else {
            resources = context.getResources();
            iArr = this.titleResIds;
        }
        return resources.getString(iArr[i4]);
    }

    public void setScrollListener(TransactionScrollListener transactionScrollListener) {
        try {
            this.transactionScrollListener = transactionScrollListener;
        } catch (ArrayIndexOutOfBoundsException unused) {
        }
    }

    /**
     * i4 is the 1-based type, so type 2 updates fragments[1]. A type larger than the list size is
     * ignored.
     */
    public void updateFragmentData(int i4, ArrayList<BaseActivity.ListItem> arrayList) {
        if (this.fragments.size() >= i4) {
            ((TransactionsListsFragment) this.fragments.get(i4 - 1)).updateFragmentData(arrayList);
        }
    }

    /**
     * Callbacks a host implements to follow list scrolling and to be asked for the next batch.
     * Pages receive it through setScrollListener.
     */
    public interface TransactionScrollListener {
        int VISIBLE_THRESHOLD = 20;

        void onNextRequest(int i4);

        void onTransactionScroll(int i4, int i5, int i6, int i7, boolean z3);
    }
}
