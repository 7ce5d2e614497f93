/*
 * Keeps an AccountDetailActivity in step with its ViewPager by writing the selected page back into
 * the activity's fields. Scroll callbacks are ignored.
 */
package com.beltera.mcs.views;

import androidx.viewpager.widget.ViewPager;

/**
 * Page Change Listener to Handle Page Change for the View Pager
 *
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final AccountDetailActivity detailActivity;

    public PageChangeListener(AccountDetailActivity fragment) {
        this.detailActivity = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // pendingSelection is cleared and currentIndex is stored before
        // setCurrentSelectedAccountId is called with the same position. So anything that method
        // reads from these fields is already updated.
        this.detailActivity.pendingSelection = false;
        this.detailActivity.currentIndex = position;
        this.detailActivity.setCurrentSelectedAccountId(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
