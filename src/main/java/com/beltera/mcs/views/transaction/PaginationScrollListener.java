/*
 * Watches a transactions list's scroll position for a TransactionsListsFragment. It forwards every
 * scroll event to the fragment's transaction scroll listener. It asks that listener for the next
 * page when the view nears the end of the list. Nothing happens while the fragment has no listener
 * set. lastItemEnd and requestedTotal carry over between callbacks, so a page is requested at most
 * once for each list length, and not when the visible end has not moved.
 */
package com.beltera.mcs.views.transaction;

import android.widget.AbsListView;

class PaginationScrollListener implements AbsListView.OnScrollListener {

    final TransactionsListsFragment owner;
    /**
     * End position (first visible plus visible count) seen on the previous callback. It starts at
     * 0.
     */
    private int lastItemEnd;
    /**
     * List length when the last page request was sent. It starts at 0, so an empty list never
     * triggers a request.
     */
    private int requestedTotal;
    /**
     * Cleared and restored within a single onScroll call, so outside that call it is always true.
     */
    private boolean canRequestNext;

    public PaginationScrollListener(TransactionsListsFragment owner){
        this.owner=owner;
        lastItemEnd = 0;
        canRequestNext = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
	   // No Use
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        try {
            // Any exception raised while reporting or requesting is caught and ignored below, so a
            // failing listener never breaks scrolling.
            if (TransactionsListsFragment.getScrollListener(owner) != null) {
                TransactionsListsFragment.getScrollListener(owner).onTransactionScroll(owner.getIndex(), firstVisibleItem, visibleItemCount, totalItemCount, false);

                if (canRequestNext) {
                    TransactionsListsFragment.getScrollListener(owner);
                    // Request the next page, once for each length of the list, when it is scrolled to within 20 items of its end
                    if(totalItemCount-visibleItemCount <= firstVisibleItem+20 && totalItemCount != requestedTotal){
                        canRequestNext =false;
                        // With 100 items, 10 visible and the first at 70: 100-10=90 <= 70+20, so
                        // the check passes. The request is sent unless the previous callback also
                        // ended at 80.
                        if(lastItemEnd != firstVisibleItem+visibleItemCount) {
                            requestedTotal = totalItemCount;
                            TransactionsListsFragment.getScrollListener(owner).onNextRequest(owner.getIndex());

                        }
                        canRequestNext = true;
                    }
                }


                    // Updated on every callback that has a listener, whether or not a request was
                    // sent.
                    lastItemEnd = firstVisibleItem+visibleItemCount;

            }
        }catch (Exception e){

        }

    }

}
