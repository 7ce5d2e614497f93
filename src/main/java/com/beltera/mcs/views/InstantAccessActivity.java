/*
 * Finds the denied transaction in the extras and shows a declined message, naming its merchant
 * class when present. Authorize starts the passcode dialog for a result. RESULT_OK from that
 * dialog retitles the screen and fades out the banner; result code 201 finishes the screen; any
 * other result leaves it as it is. The retry counter is a static field shared by every instance in
 * the process, so it outlives this screen and goes back to 0 only through clearRetryCounter.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;

import java.io.Serializable;

/**
 * Instant access, opened from a denied transaction's notification: it shows the declined
 * transaction and lets the user act on it (the notification's button) once they authorize
 * with their passcode (InstantAccessAuthorizationDialogActivity). Failed tries are counted
 * across the screens; too many end the screen.
 */
public class InstantAccessActivity extends AppCompatActivity {
    static final int REQUEST_AUTHORIZATION = 5101;
    /**
     * Because it is static, it lasts as long as the process and is not part of the saved instance
     * state.
     */
    private static int retryCount = 0;

    DeniedTransactionAlertModel alert;
    TextView titleText;
    TextView messageText;
    View banner;

    public static void increaseRetryCounter() {
        retryCount++;
    }

    public static void clearRetryCounter() {
        retryCount = 0;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_instant_access);
        titleText = findViewById(R.id.instant_access_title);
        messageText = findViewById(R.id.instant_access_message);
        banner = findViewById(R.id.instant_access_banner);
        alert = findAlert(getIntent().getExtras());
        // A missing alert or an empty merchant class falls back to the plain declined message.
        String merchant = alert == null ? null : alert.getMerchantClass();
        messageText.setText(merchant == null || merchant.isEmpty()
                ? getString(R.string.instant_access_declined)
                : getString(R.string.instant_access_declined_at, merchant));
        Button authorize = findViewById(R.id.button_instant_access_authorize);
        authorize.setOnClickListener(v -> startActivityForResult(
                new Intent(this, InstantAccessAuthorizationDialogActivity.class), REQUEST_AUTHORIZATION));
        Button cancel = findViewById(R.id.button_instant_access_cancel);
        cancel.setOnClickListener(v -> finish());
    }

    /** The denied transaction the notification put in the extras. */
    static DeniedTransactionAlertModel findAlert(Bundle extras) {
        if (extras == null) {
            return null;
        }
        // The first serializable extra of the alert's type that is found wins, whatever its key;
        // with none, the result is null.
        for (String key : extras.keySet()) {
            Serializable value = extras.getSerializable(key);
            if (value instanceof DeniedTransactionAlertModel) {
                return (DeniedTransactionAlertModel) value;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_AUTHORIZATION) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            titleText.setText(R.string.instant_access_authorized);
            AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
            // The fade lasts the platform's medium animation duration from resources, and the
            // listener is given the banner to act on when the fade ends.
            fadeOut.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            fadeOut.setAnimationListener(new HideOnAnimationEndListener(this, banner));
            banner.startAnimation(fadeOut);
        } else if (resultCode == 201) {
            // Too many wrong passcodes: the authorization dialog gave up.
            finish();
        }
    }
}
