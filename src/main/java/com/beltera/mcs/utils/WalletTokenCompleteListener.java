/*
 * Adapts a Play services OnCompleteListener for one TokenStatus request into a call to
 * PushProvisioningHelper.onTokenDetailFetched, carrying the context that the Task itself lacks.
 * The constructor stores each argument by reference without copying. The counter, token list and
 * card list passed in are therefore the very objects the helper receives, and several listeners
 * built with them share one set.
 */
package com.beltera.mcs.utils;

import com.beltera.mcs.interfaces.OnListTokenListener;
import com.beltera.mcs.model.WalletToken;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Hands the status of one card's wallet token to PushProvisioningHelper.onTokenDetailFetched. */
public class WalletTokenCompleteListener implements OnCompleteListener<TokenStatus> {
    private final AtomicInteger tokensParsed;
    private final String dpanEnding;
    private final List<WalletToken> walletTokens;
    private final String fpan;
    private final int networkType;
    private final List<String[]> cardList;
    private final OnListTokenListener listTokenListener;

    public WalletTokenCompleteListener(AtomicInteger tokensParsed, String dpanEnding, List<WalletToken> walletTokens,
                                       String fpan, int networkType, List<String[]> cardList,
                                       OnListTokenListener listTokenListener) {
        this.tokensParsed = tokensParsed;
        this.dpanEnding = dpanEnding;
        this.walletTokens = walletTokens;
        this.fpan = fpan;
        this.networkType = networkType;
        this.cardList = cardList;
        this.listTokenListener = listTokenListener;
    }

    @Override
    public void onComplete(Task<TokenStatus> task) {
        // Runs for success and failure alike, since onComplete fires on any completion; the task
        // is forwarded unexamined.
        PushProvisioningHelper.onTokenDetailFetched(tokensParsed, dpanEnding, walletTokens, fpan, networkType,
                cardList, listTokenListener, task);
    }
}
