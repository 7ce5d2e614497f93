/*
 * Keeps a FIFO list of month insights that are waiting for trend data requests, with every method
 * locking on the instance. addApiCall tells the callback whether the list was empty before it
 * appends. executeNextElement asks the callback to fetch the head, unless the head's month equals
 * the last requested one. removeLastMatchedElement drops the head when its month matches, so the
 * next call can request the following entry.
 */
package com.beltera.mcs.spendinsights.view;

import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;

import java.util.ArrayList;
import java.util.List;

public class MySpendTrendQueue {

    private final List<MonthlyInsight> pendingInsights = new ArrayList<>();
    private TrendGraphValueSelectionCallback callback;
    private MonthlyInsight lastRequestedInsight;

    public MySpendTrendQueue(TrendGraphValueSelectionCallback callback) {
        this.callback = callback;
    }

    public synchronized void addApiCall(MonthlyInsight monthlyInsight){
        // Emptiness is read before the append, so the first insight of an empty queue reports
        // true.
        boolean isApiQueueEmpty = this.pendingInsights.isEmpty();

        if (callback != null){
            callback.onGraphValueSelected(isApiQueueEmpty, monthlyInsight);
        }

        pendingInsights.add(monthlyInsight);
    }

    public synchronized void addApiCall(MonthlyInsight monthlyInsight, boolean emptyQueue){
        // With false, the callback is skipped and the insight is only appended.
        if(emptyQueue) {
            addApiCall(monthlyInsight);
        } else{
            pendingInsights.add(monthlyInsight);
        }
    }

    public synchronized void clearApicalls() {
        try{
            pendingInsights.clear();
        } catch (RuntimeException e){
            // ignored
        }
    }

    public synchronized void executeNextElement(){
        if(callback != null && !pendingInsights.isEmpty()){
            // If the last request was month 3 and the head is still month 3, nothing is sent
            // again.
            if(lastRequestedInsight != null && lastRequestedInsight.getMonthNumber() == pendingInsights.get(0).getMonthNumber()){
                return;
            }

            callback.requestTrendTransactionData(pendingInsights.get(0));
            lastRequestedInsight = pendingInsights.get(0);

        }
    }

    public synchronized void removeLastMatchedElement(int elementMonth){
        if (!pendingInsights.isEmpty()) {
            // Only the head can be removed; a month that doesn't match leaves the list unchanged.
            if (pendingInsights.get(0).getMonthNumber() == elementMonth) {
                pendingInsights.remove(0);
            }
        }
    }
}
