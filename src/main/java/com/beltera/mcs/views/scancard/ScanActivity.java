/*
 * Hosts a card-scanning view and returns what it reads to the calling activity. buildUserInterface
 * inflates the layout, sets the title bar, binds the scanner view and attaches the click listeners
 * for the two text buttons. When a scan succeeds, the result listener puts the masked card number
 * and an expiry string into an Intent, sets RESULT_OK and finishes. The onResume, onPause and
 * onDestroy overrides pass each call on to the scanner view, so that view must already be bound by
 * buildUserInterface.
 */
package com.beltera.mcs.views.scancard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torrator.android.dyscan.CreditCard;
import com.torrator.android.dyscan.DyScanView;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.BaseActivity;

import java.util.Objects;

public class ScanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned only in setupScanner; onClick and the lifecycle overrides dereference it, and the
     * lifecycle overrides catch the RuntimeException raised if it is still null.
     */
    private DyScanView dyScanView;

    @Override
    public void requestData() {

    }
    @Override
    public void buildUserInterface() {
        setUpLayout();
    }
    private void setUpLayout() {
        Context context = this;
        // Keep the scanner screen out of screenshots and the recents preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int serviceKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // The system service name comes from StringDecoder; requireNonNull on the next line stops
        // here instead of with a NullPointerException inside inflate.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(com.beltera.mcs.views.creditwellness.program
                .StringDecoder.substring(-10, serviceKey * 5 % serviceKey != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(82, "") : ""));
        Objects.requireNonNull(layoutInflater);

        // No parent is passed, so the root's layout params are not applied at inflate time;
        // setMainContent places the view.
        View content = layoutInflater.inflate(R.layout.app_scan_card, null);
        setMainContent(content);

        configureTitleBar();

        // The scanner is bound before the buttons get listeners, because the flip handler in
        // onClick uses dyScanView.
        setupScanner();
        handleEnterCardNumberView();
        handleFlipOption();
    }
    private void setupScanner() {
        dyScanView = (DyScanView) findViewById(R.id.dyscanview);
        // Called unconditionally; the activity makes no permission check of its own.
        dyScanView.onPermissionsGranted();
        dyScanView.setResultListener(new DyScanView.DyScanResultListener() {
            @Override
            public void onSuccess(CreditCard card) {
                // The extra keys come from StringDecoder, and the caller reads the number and
                // expiry under those same keys.
                Intent data = new Intent();
                int numberKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                data.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(54, numberKey * 5 % numberKey == 0 ? "" : StringDecoder.replace("", 74)),
                        getMaskedCardNumber(ScanActivity.this, card.getCardNumber()));
                String year = String.valueOf(card.getExpiryYear());
                int expiryMonth = card.getExpiryMonth();
                String month = "" + expiryMonth;
                // Pads the month to two digits, e.g. month 3 becomes "03" and month 11 stays "11".
                if (expiryMonth < 10)
                    month = "0" + month;
                // Keeps the year from its third character on, so month 3 with year 2027 gives
                // "0327". A one-character year takes the else branch and stores an empty expiry
                // under another key.
                if (year.length() > 1) {
                    int expiryKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    data.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, expiryKey * 2 % expiryKey == 0 ? "" : StringDecoder.replace("", 111)),
                            month + "" + year.substring(2));
                } else {
                    int expiryKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    data.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(285, expiryKey * 4 % expiryKey == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39, "")),
                            "");
                }

                // The result is set before finish so that it reaches the caller's
                // onActivityResult.
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(int errorCode) {
                int failureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // The decoded string is discarded, no result is set and the activity stays open.
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(51, failureKey * 3 % failureKey != 0 ? StringDecoder.replace("", 22) : "");
            }
        });
    }
    private void configureTitleBar() {
        // Both conditions are constant, so context is always this activity and the second title
        // bar flag is always false.
        Context context = 0 != 0 ? null : this;
        boolean rightAGIAlternateEnabled = 0 != 0;
        setTitleBar(true, rightAGIAlternateEnabled, true, context.getString(com.beltera.mcs.R.string.app_text_scan_card_title));

        View rightMainTopBarBtn = findViewById(R.id.image_main_top_bar_right_button);
        // Value 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, which hides the right top bar button
        // from accessibility services.
        rightMainTopBarBtn.setImportantForAccessibility(2);
    }
    /**
     * Static entry point that passes the number to the given activity's instance method, because
     * the mask flag is read from that activity's resources.
     */
    public static String getMaskedCardNumber(ScanActivity scanActivity, String mscannedValue) {
        return scanActivity.maskCardNumber(mscannedValue);
    }
    private String maskCardNumber(String scannedValue) {
        // Replacement happens only when this boolean resource is false; when it is true the
        // scanned number comes back unchanged.
        final boolean allowCardNumberMask =
                getResources().getBoolean(R.bool.app_registration_cardNumberMask_enabled);

        if (!allowCardNumberMask) {
            int placeholderKey = StringDecoder.replace();
            final String CARD_NUMBER_PLACEHOLDER = StringDecoder.replace((placeholderKey * 3 %
                    placeholderKey != 0 ? StringDecoder.replace("", 74) : ""), 29);
            int maskKey = StringDecoder.replace();
            final String CARD_NUMBER_MASK = StringDecoder.replace((maskKey * 3 %
                    maskKey != 0 ? StringDecoder.replace("", 118) : ""), 21) + ' ';
            // replaceAll reads the placeholder as a regular expression, and each match becomes the
            // mask text followed by a space.
            return scannedValue.replaceAll(CARD_NUMBER_PLACEHOLDER, CARD_NUMBER_MASK);
        } else {
            return scannedValue;
        }
    }
    public void handleFlipOption() {
        // The conditional always yields the findViewById result; if the view is absent, the
        // NullPointerException is caught and no listener is attached.
        try {
            (null != null ? null : (TextView) findViewById(R.id.flip_card_frame)).setOnClickListener(this);
        } catch (RuntimeException ex) {
        }
    }
    public void handleEnterCardNumberView() {
        try {
            (null != null ? null : (TextView) findViewById(R.id.enter_manually)).setOnClickListener(this);
        } catch (RuntimeException ex) {
        }
    }

    @Override
    public void onClick(View v) {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no card data.
        if (v.getId() == R.id.enter_manually) {
            finish();
        } else if (v.getId() == R.id.flip_card_frame) {
            // Each tap turns sideways scanning on; no branch turns it off again.
            dyScanView.setSidewaysScanningEnabled(true);
            TextView flipFrame = (TextView) v;

            // Flips the label and top icon between the vertical and horizontal prompts, using the
            // current text as the state.
            if (flipFrame.getText().equals(getResources().getString(R.string.app_tap_here_if_card_vertical))) {
                flipFrame.setText(getResources().getString(R.string.app_tap_here_if_card_horizontal));
                flipFrame.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_horizontal_card), null,
                        null);
            } else {
                flipFrame.setText(getResources().getString(R.string.app_tap_here_if_card_vertical));
                flipFrame.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_vertical_card), null,
                        null);
            }
        }
    }
    @Override
    public void onResume() {
        // super is called first; a RuntimeException from either call is caught, which covers a
        // scanner view that was never bound.
        try {
            super.onResume();
            dyScanView.onResume();
        } catch (RuntimeException ex) {
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            dyScanView.onPause();
        } catch (RuntimeException ex) {
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            dyScanView.onDestroy();
        } catch (RuntimeException ex) {
        }
    }
}
