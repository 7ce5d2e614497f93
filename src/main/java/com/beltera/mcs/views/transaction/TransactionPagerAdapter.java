/*
 * Gives ViewPager2 one TransactionDetailsFragment for each transaction in the shared
 * TransactionRepository list. Each item id is the transaction id or the reference id parsed as a
 * long; the constructor flag picks which. containsItem scans the same list with the same choice,
 * so ViewPager2 can tell which saved pages still match an item after the data changes. getFragment
 * finds a created page by the "f" + id tag that FragmentStateAdapter gives its fragments.
 */
package com.beltera.mcs.views.transaction;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotTransaction;

import java.util.Iterator;
import java.util.List;

public class TransactionPagerAdapter extends FragmentStateAdapter {
    /**
     * True uses getTransactionId and false uses getTransactionReferenceId. getItemId and
     * containsItem both read this flag, so their ids stay consistent.
     */
    private boolean useTransactionId;
    private FragmentActivity activity;

    public TransactionPagerAdapter(FragmentActivity fragmentActivity, boolean z3) {
        super(fragmentActivity);
        this.useTransactionId = z3;
        this.activity = fragmentActivity;
    }

    /**
     * The ids must be numeric strings. Long.parseLong throws NumberFormatException on any other
     * text, and the repository list must be non-null to iterate.
     */
    @Override
    public boolean containsItem(long j3) {
        Iterator<OndotTransaction> it = TransactionRepository.get().getTransactionList().iterator();
        while (it.hasNext()) {
            String transactionReferenceId;
            OndotTransaction next = it.next();
            if (Integer.parseInt("0") != 0) {
                transactionReferenceId = null;
            } else {
                transactionReferenceId = this.useTransactionId ? next.getTransactionId() : next.getTransactionReferenceId();
            }
            if (j3 == Long.parseLong(transactionReferenceId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fragment receives only the page position in its arguments, under a key decoded from a
     * literal, not the transaction itself or its id.
     */
    @Override
    public Fragment createFragment(int i4) {
        Fragment transactionDetailsFragment = new TransactionDetailsFragment();
        Bundle bundle = new Bundle();
        int replace = StringDecoder.replace();
        bundle.putInt(StringDecoder.replace(replace * 5 % replace == 0 ? "pnqjplii"
                : StringDecoder.substring(36, "0gba<l9;!?:nt<&%$\";/{!x6\u007f)&+qs&qv}'q"), 32), i4);
        transactionDetailsFragment.setArguments(bundle);
        return transactionDetailsFragment;
    }

    /**
     * str should be the id text that getItemId parses; for example "1042" looks up the tag
     * "f1042". The result is null if that page has not been created or has been removed.
     */
    public TransactionDetailsFragment getFragment(String str) {
        FragmentActivity fragmentActivity = this.activity;
        StringBuilder sb;
        int i4;
        FragmentManager fragmentManager;
        if (Integer.parseInt("0") != 0) {
            sb = null;
            i4 = 11;
            fragmentManager = null;
        } else {
            fragmentManager = fragmentActivity.getSupportFragmentManager();
            sb = new StringBuilder();
            i4 = 9;
        }
        if (i4 != 0) {
            sb.append("f");
        }
        return (TransactionDetailsFragment) fragmentManager.findFragmentByTag(sb.append(str).toString());
    }

    /**
     * Any RuntimeException from the repository, such as a missing list, is reported as zero pages.
     */
    @Override
    public int getItemCount() {
        try {
            return TransactionRepository.get().getTransactionCount();
        } catch (RuntimeException unused) {
            return 0;
        }
    }

    /**
     * The position indexes the repository list directly, so it must lie in range. Example: a
     * reference id "5001" at position 0 gives item id 5001 when the flag is false.
     */
    @Override
    public long getItemId(int i4) {
        String transactionId;
        List<OndotTransaction> transactionList = TransactionRepository.get().getTransactionList();
        if (Integer.parseInt("0") != 0) {
            transactionId = null;
        } else {
            OndotTransaction ondotTransaction = transactionList.get(i4);
            transactionId = this.useTransactionId ? ondotTransaction.getTransactionId() : ondotTransaction.getTransactionReferenceId();
        }
        return Long.parseLong(transactionId);
    }
}
