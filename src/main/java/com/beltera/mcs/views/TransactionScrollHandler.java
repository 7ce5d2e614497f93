/*
 * Drives paging for a TransactionActivity's list: the pager adapter reports scroll positions and
 * explicit next-page requests, and both paths lead into loadNextPage, which advances the
 * activity's page number and start index and asks it to fetch data again. Paging state lives in
 * the activity, read and written through its static accessors, while the shared
 * TransactionsCurrentValue says whether another page exists.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.views.transaction.TransactionTypePagerAdapter;

class TransactionScrollHandler implements TransactionTypePagerAdapter.TransactionScrollListener {

    final TransactionActivity transactionActivity;

    public TransactionScrollHandler(TransactionActivity transactionActivity) {
        this.transactionActivity = transactionActivity;
    }

    @Override
    public void onNextRequest(int position) {
        // An ArrayIndexOutOfBoundsException while loading is swallowed on this explicit path only,
        // not on the scroll path.
        try {
            loadNextPage(position);
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }
    }

    @Override
    public void onTransactionScroll(int position, int lastVisibleItem, int firstVisibleItem, int visibleItemCount, boolean isTransactionListFilteringActive) {
        // Loading starts once the last visible item passes pageNumber times pageSize; with page 2
        // and size 20 the threshold is 40, so item 41 requests page 3.
        if (lastVisibleItem > TransactionActivity.getPageNumber(transactionActivity) * TransactionActivity.getPageSize(transactionActivity)) {
            loadNextPage(position);
        }
    }

    private void loadNextPage(int position) {
        // Request the next page while more transactions are available
        if (1 == position && TransactionsCurrentValue.getSharedInstance().getHaveNext()) {
            // The page number advances only while below 799, so the highest page reached is 799;
            // the start index grows by one page size per step, for example from 20 to 40 with size
            // 20.
            if (TransactionActivity.getPageNumber(transactionActivity) < 799) {
                TransactionActivity.setPageNumber(transactionActivity, TransactionActivity.getPageNumber(transactionActivity) + 1);
                TransactionActivity.setStartIndex(transactionActivity, TransactionActivity.getStartIndex(transactionActivity) + TransactionActivity.getPageSize(transactionActivity));
                // Both counters are set before requestData is called.
                transactionActivity.requestData();
                MCSLogger logger = transactionActivity.logger;
                // Log tag and message prefix come from StringDecoder; the message then lists start
                // index, page number and page size in that order, joined by empty strings.
                String instruction = StringDecoder.substring(6, "");
                StringBuilder builder = new StringBuilder();
                builder.
                        append(StringDecoder.substring(1121, "")).
                        append(TransactionActivity.getStartIndex(transactionActivity)).
                        append("").
                        append(TransactionActivity.getPageNumber(transactionActivity)).
                        append("").
                        append(TransactionActivity.getPageSize(transactionActivity)).
                        append("");
                logger.debug(instruction, builder.toString());
            }
        }
    }

}
