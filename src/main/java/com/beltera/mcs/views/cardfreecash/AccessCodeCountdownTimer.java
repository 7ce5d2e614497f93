/*
 * Counts down the lifetime of an access code. On every tick it refreshes the owning
 * ShowAccessCodeActivity's expiry text and, at a set interval, sends a session-extend event in SDK
 * mode. When time runs out it sends the user to the card detail screen.
 */
package com.beltera.mcs.views.cardfreecash;

import android.os.CountDownTimer;

import com.beltera.mcs.R;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.utils.OnDotAppUtils;

class AccessCodeCountdownTimer extends CountDownTimer {

    final ShowAccessCodeActivity owner;

    public AccessCodeCountdownTimer(ShowAccessCodeActivity owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ShowAccessCodeActivity.updateCountdownStatic(owner, millisUntilFinished);
        // The shared counter rises by one per tick until it equals the configured interval, then
        // resets to 0; with an interval of 5, the extend branch runs on every sixth tick.
        if (ShowAccessCodeActivity.getTickCounter(owner).get() == owner.getResources().getInteger(R.integer.app_update_host_app_time_interval)) {
            if (OnDotAppUtils.isSDKMode()) {
                CardAppSessionHelper.getInstance().sendSessionExtendEvent();
            }
            ShowAccessCodeActivity.getTickCounter(owner).set(0);
        } else {
            ShowAccessCodeActivity.getTickCounter(owner).incrementAndGet();
        }
    }

    @Override
    public void onFinish() {
        try {
            ShowAccessCodeActivity.navigateToCardDetailStatic(owner);
        } catch (RuntimeException e) {
            // silently fail
        }
    }
}
