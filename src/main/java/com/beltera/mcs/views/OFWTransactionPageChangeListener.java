/*
 * Listens to the pager of flagged transactions. On each page selection it copies the selected
 * transaction's reference id, date, memo and attachment flag into the shared
 * OFWTransactoinsCurrentValue singleton, so code that reads the singleton sees the transaction on
 * screen. Scroll callbacks are ignored.
 */
package com.beltera.mcs.views;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.model.OFWTransactoinsCurrentValue;
import com.beltera.mcs.model.OndotTransaction;

import java.util.ArrayList;

/** Makes the transaction of the page shown the current one of the flagged transactions' details. */
class OFWTransactionPageChangeListener implements ViewPager.OnPageChangeListener {
    final OFWTransactionDetailActivity outer;

    public OFWTransactionPageChangeListener(OFWTransactionDetailActivity activity) {
        outer = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ArrayList transactions = OFWTransactionDetailActivity.getTransactionList(outer);
        // A missing list or an out-of-range position leaves the previous current values unchanged.
        if (transactions == null || position < 0 || position >= transactions.size()) {
            return;
        }
        OndotTransaction transaction = (OndotTransaction) transactions.get(position);
        OFWTransactoinsCurrentValue currentValue = OFWTransactoinsCurrentValue.getSharedInstance();
        currentValue.setCurrentTransactionId(transaction.getTransactionReferenceId());
        currentValue.setCurrentTransactionTime(transaction.getTransDate());
        currentValue.setCurrentMemo(transaction.getMemo());
        currentValue.setHaveAttachment(transaction.haveAttachment());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
