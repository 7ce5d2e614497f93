/*
 * Reacts to tab changes in a TabLayout owned by a TransactionActivity: selecting a tab bolds its
 * label text and switches the activity between its transaction view at position 0 and its fee view
 * at position 1, while unselecting a tab restores normal weight. All state lives in the activity
 * and is reached through its static accessors and fields, so the listener keeps only the activity
 * reference. Every selection ends with the activity's onTabChanged hook, whatever the position.
 */
package com.beltera.mcs.views;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.model.TransactionsCurrentValue;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    final TransactionActivity this$0;

    public TabSelectionListener(TransactionActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab strip is taken as the TabLayout's first child, and the tab's own view as the
        // strip's child at the tab position; each TextView directly inside it is made bold.
        ViewGroup vg = (ViewGroup) TransactionActivity.getTabLayout(this$0).getChildAt(0);
        ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
        int tabChildsCount = vgTab.getChildCount();
        for (int i = 0; i < tabChildsCount; i++) {
            View tabViewChild = vgTab.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(null, Typeface.BOLD);
            }
        }

        // Filter visibility is reapplied from the activity's current flag before either branch
        // runs.
        this$0.setVisibility(TransactionActivity.isFilterVisible(this$0),
                this$0.filterView);
        // For the transaction tab the header is set before the empty view and content; the filter
        // view then gets the emptiness of transactionList and the shared filtering flag from
        // TransactionsCurrentValue.
        if (tab.getPosition() == 0) {
            TransactionActivity.setSelectedTab(this$0, TransactionActivity.TabSelection.TRANSACTION);
            TransactionActivity.updateTabHeader(this$0, TransactionActivity.TabSelection.TRANSACTION,
                    TransactionActivity.getTransactionHeaderText(this$0), TransactionActivity.getTransactionHeaderDetail(this$0));
            TransactionActivity.updateEmptyView(this$0, TransactionActivity.TabSelection.TRANSACTION,
                    this$0.transactionList.isEmpty());
            TransactionActivity.updateTabContent(this$0, TransactionActivity.TabSelection.TRANSACTION);
            TransactionActivity.updateFilterView(this$0, TransactionActivity.TabSelection.TRANSACTION,
                    this$0.transactionList.isEmpty(),
                    TransactionsCurrentValue.getSharedInstance().isFilteringTransaction());
        } else if (tab.getPosition() == 1) {
            // The fee tab updates content before its header and leaves the filter view alone;
            // onFeeTabSelected runs last in this branch.
            TransactionActivity.setSelectedTab(this$0, TransactionActivity.TabSelection.FEE);
            TransactionActivity.updateEmptyView(this$0, TransactionActivity.TabSelection.FEE,
                    this$0.feeList.isEmpty());
            TransactionActivity.updateTabContent(this$0, TransactionActivity.TabSelection.FEE);
            TransactionActivity.updateTabHeader(this$0, TransactionActivity.TabSelection.FEE,
                    TransactionActivity.getFeeHeaderText(this$0), TransactionActivity.getFeeHeaderDetail(this$0));
            TransactionActivity.onFeeTabSelected(this$0);
        }
        // Positions other than 0 and 1 get only the bolding, the filter visibility and this call.
        TransactionActivity.onTabChanged(this$0);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Same view walk as onTabSelected, resetting labels to normal; an
        // ArrayIndexOutOfBoundsException during the walk is swallowed, leaving any remaining
        // labels as they were.
        try {
            ViewGroup vg = (ViewGroup) TransactionActivity.getTabLayout(this$0).getChildAt(0);
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(null, Typeface.NORMAL);
                }
            }
        } catch (ArrayIndexOutOfBoundsException ignore) {
            //No code required
        }
    }

    /**
     * Reselecting a tab changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //No code required
    }
}
