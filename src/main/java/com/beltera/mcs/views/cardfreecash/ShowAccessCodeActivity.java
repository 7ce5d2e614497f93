/*
 * Shows a cardless cash access code with its amount and a live expiry countdown, and links onward
 * to amount selection, the how-it-works screen and an external site. buildUserInterface drives
 * setup: it reads card number, phone number, status and currency from the launch intent, binds
 * views, wires listeners, then renders the code, amount and countdown from the status. An
 * AccessCodeCountdownTimer holds this activity and calls back through the static helpers, sharing
 * tickCounter. When the timer finishes, the move to card detail happens at once, or is deferred
 * through needsRedirect until onResume if the activity is stopped.
 */
package com.beltera.mcs.views.cardfreecash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.customruntimeviews.OnDotBrandedTextView;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.atomic.AtomicInteger;

public class ShowAccessCodeActivity extends BaseActivity {

    private TextView amountView;
    private TextView accessCodePart1View;
    private TextView accessCodePart2View;
    private TextView accessCodePart3View;
    private TextView expiryView;
    private OnDotBrandedTextView locationView;
    private OnDotBrandedTextView newCodeView;
    private Button doneButton;
    private LinearLayout bottomBar;

    private String cardNumber;
    private String phoneNumber;
    private CardFreeCashStatus status;
    private String currency;
    /**
     * Set when the countdown expires; onResume checks it, so a redirect that was skipped while the
     * activity was stopped happens once it returns.
     */
    private boolean needsRedirect = false;
    /**
     * Shared with AccessCodeCountdownTimer through getTickCounter; it counts ticks between
     * session-extend events.
     */
    private AtomicInteger tickCounter = new AtomicInteger();

    /**
     * Packs the four values as extras under keys produced by StringDecoder; the status goes in as
     * a Serializable and is read back with getSerializable.
     */
    public static Intent getLaunchIntent(Context context, String cardNumber,
                                         String phoneNumber, CardFreeCashStatus status, String currency) {
        Intent intent = new Intent(context, ShowAccessCodeActivity.class);
        int seed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 20), 5), cardNumber);
        seed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 63), 1323), phoneNumber);
        seed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 4), 4), status);
        seed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 83) : "", 1), currency);
        return intent;
    }

    /**
     * Despite the parameter name, buildUserInterface passes the launch intent's extras here. Each
     * field is assigned only if its key is present, so an absent key leaves that field null; a
     * null currency is defaulted afterwards in buildUserInterface. A null bundle leaves all four
     * untouched.
     */
    private void restoreExtras(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        int seed = StringDecoder.replace();
        if (savedInstanceState.containsKey(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(99, "") : "", 94))) {
            seed = StringDecoder.replace();
            cardNumber = savedInstanceState.getString(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.substring(99, "") : "", -25));
        }
        seed = StringDecoder.replace();
        if (savedInstanceState.containsKey(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(38, "") : "", 5))) {
            seed = StringDecoder.replace();
            phoneNumber = savedInstanceState.getString(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 9), 4));
        }
        seed = StringDecoder.replace();
        if (savedInstanceState.containsKey(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(79, "") : "", 1))) {
            seed = StringDecoder.replace();
            status = (CardFreeCashStatus) savedInstanceState.getSerializable(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 36), 2915));
        }
        seed = StringDecoder.replace();
        if (savedInstanceState.containsKey(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(23, ""), 2961))) {
            seed = StringDecoder.replace();
            currency = savedInstanceState.getString(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 11) : "", 4));
        }
    }

    /**
     * Only an 11-character code is shown, split 4/3/4 across the three views: "12345678901"
     * becomes "1234", "567", "8901". Any other length, including the empty string passed for a
     * null status, leaves the views as they were.
     */
    private void showAccessCode(String accessCode) {
        try {
            if (!TextUtils.isEmpty(accessCode) && accessCode.length() == 11) {
                String part1 = accessCode.substring(0, 4);
                String part2 = accessCode.substring(part1.length(), part1.length() + 3);
                String part3 = accessCode.substring(part1.length() + part2.length());

                accessCodePart1View.setText(part1);
                accessCodePart2View.setText(part2);
                accessCodePart3View.setText(part3);
            }
        } catch (RuntimeException e) {
            // silently fail
        }
    }

    /**
     * Formats the amount with a DecimalFormat pattern from StringDecoder and inserts currency and
     * the result into cfc_enter_amount_at_the_atm. It then bolds amountDisp.length()+1 characters,
     * starting at the first occurrence of currency; a 6-character amount gives a 7-character bold
     * run. Currency must already be set.
     */
    private void showAmount(double amount) {
        int seed = StringDecoder.replace();
        NumberFormat format = new DecimalFormat(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 122), -49));
        String amountDisp = format.format(amount);
        String message = getString(R.string.cfc_enter_amount_at_the_atm, currency, amountDisp);
        SpannableStringBuilder sb = new SpannableStringBuilder(message);
        int indexStart = message.indexOf(currency);
        sb.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexStart + amountDisp.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        amountView.setText(sb);
    }

    /**
     * Converts seconds to the milliseconds CountDownTimer expects and ticks once per second, so 90
     * seconds becomes 90000 ms. A null status passes 0, and the timer then finishes immediately,
     * redirecting to card detail.
     */
    private void startCountdown(long secondsRemaining) {
        long millisRemaining = secondsRemaining * 1000;
        try {
            new AccessCodeCountdownTimer(this, millisRemaining, 1000).start();
        } catch (RuntimeException e) {
            // silently fail
        }
    }

    /**
     * Receives milliseconds from onTick, not seconds: 125000 ms is 125 seconds, shown as 2 minutes
     * and 5 seconds through the cfc_expiry_text format.
     */
    private void updateExpiryText(long secondsRemaining) {
        long minutes = secondsRemaining / 1000 / 60;
        long seconds = secondsRemaining / 1000 % 60;
        expiryView.setText(String.format(getString(R.string.cfc_expiry_text), minutes, seconds));
    }

    /**
     * Called from the timer's onFinish and again from onResume. The flag is set first, so if
     * isStopped() reports a stopped activity, the redirect is retried on resume rather than lost.
     */
    private void navigateToCardDetail() {
        needsRedirect = true; //mark it so it can be processed in onResume
        if (!isStopped()) {
            Intent intent = new Intent(ShowAccessCodeActivity.this, CardDetailFragmentActivity.class);
            // CLEAR_TOP removes activities above an existing CardDetailFragmentActivity in the
            // task. A boolean true extra under a decoded key is sent with it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            int seed = StringDecoder.substring();
            intent.putExtra(StringDecoder.substring(205, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 17)), true);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Must run after bindViews, because it uses the bound views, and addHowItWorksRow adds its row
     * to bottomBar.
     */
    private void setupClickListeners() {
        locationView.setOnClickListener(view -> {
            onLocationClick(view);
        });
        newCodeView.setOnClickListener(view -> {
            onContinueClick(view);
        });
        doneButton.setOnClickListener(view -> {
            onDoneClick(view);
        });

        addHowItWorksRow();
    }

    private void bindViews() {
        amountView = (TextView) findViewById(R.id.textViewTransactionAmount);
        accessCodePart1View = (TextView) findViewById(R.id.textViewAccessCodePart1);
        accessCodePart2View = (TextView) findViewById(R.id.textViewAccessCodePart2);
        accessCodePart3View = (TextView) findViewById(R.id.textViewAccessCodePart3);
        expiryView = (TextView) findViewById(R.id.textViewExpiry);
        locationView = (OnDotBrandedTextView) findViewById(R.id.textViewCardlessLocation);
        newCodeView = (OnDotBrandedTextView) findViewById(R.id.textViewNewCode);
        doneButton = (Button) findViewById(R.id.buttonDone);
        bottomBar = findViewById(R.id.layout_bottom_bar);
    }


    @Override
    public void requestData() {

    }

    /**
     * Order matters here. Extras are read and currency is defaulted before showAmount uses it, and
     * views are bound before listeners and rendering. The countdown starts last, after the screen
     * is filled. A null status renders no code, a zero amount and a zero-length countdown.
     */
    @Override
    public void buildUserInterface() {

        int seed = StringDecoder.replace();
        String inflaterService = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(28, "") : "", 4);
        LayoutInflater myInflater = (LayoutInflater) getSystemService(inflaterService);
        View mcsView = myInflater.inflate(R.layout.activity_show_access_code, null);
        setMainContent(mcsView);

        restoreExtras(getIntent().getExtras());
        if (TextUtils.isEmpty(currency)) {
            currency = getString(R.string.default_currency);
        }

        bindViews();
        setupClickListeners();
        setTitleBar(true, false, false,
                getString(R.string.cfc_cardless_code));

        showAccessCode(status != null ? status.getAccessCode() : "");
        showAmount(status != null ? status.getAmount() : 0);
        startCountdown(status != null ? status.getMaxLifeSpan() : 0);

        // Moves accessibility focus to the title, announces it, and makes the access code layout
        // the next forward focus target.
        mTitlebarText.setFocusable(true);
        mTitlebarText.requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        mTitlebarText.setNextFocusForwardId(R.id.layout_access_code);
    }

    private void onLocationClick(View v) {
        showExternalWebsiteDialog();
    }

    /**
     * Opens a URL from StringDecoder with an intent action also from StringDecoder. Here it is
     * called through the dialog listener, which catches any RuntimeException, such as no activity
     * handling the intent.
     */
    private void openWebsite() {
        int seed = StringDecoder.substring();
        String url = StringDecoder.substring(26, seed * 2 % seed == 0 ? "" : StringDecoder.substring(89, ""));
        seed = StringDecoder.substring();
        startActivity(new Intent(StringDecoder.substring(6, seed * 5 % seed != 0 ? StringDecoder.substring(34, "") : ""), Uri.parse(url)));
    }

    /**
     * Static bridges that let AccessCodeCountdownTimer and the anonymous dialog listener reach the
     * private members of a given instance.
     */
    public static void openWebsiteStatic(ShowAccessCodeActivity activity) {
        activity.openWebsite();
    }

    public static void navigateToCardDetailStatic(ShowAccessCodeActivity activity) {
        activity.navigateToCardDetail();
    }

    public static void updateCountdownStatic(ShowAccessCodeActivity activity, long secondsRemaining) {
        activity.updateExpiryText(secondsRemaining);
    }

    public static AtomicInteger getTickCounter(ShowAccessCodeActivity activity) {
        return activity.tickCounter;
    }

    /**
     * Asks for confirmation before leaving the app. onButton1Click is the only callback
     * overridden, and it opens the website.
     */
    private void showExternalWebsiteDialog() {

        DialogClickListener listener = new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    openWebsiteStatic(ShowAccessCodeActivity.this);
                } catch (RuntimeException e) {
                    // silently fail
                }
            }
        };

        showBlockingMessage(listener, getString(R.string.app_appName_value),
                getString(R.string.cfc_alert_message_opening_external_website),
                getString(R.string.app_global_ok_text),
                getString(R.string.app_global_cancel_text), null);
    }

    private void onContinueClick(View v) {
        proceedToSelectAmount();
    }

    /**
     * Hands the same card number, phone number, status and currency to
     * CFCSelectCashAmountActivity. setFlags replaces any flags with CLEAR_TOP, and finish removes
     * this screen.
     */
    private void proceedToSelectAmount() {
        Intent intent = CFCSelectCashAmountActivity.getLaunchIntent(ShowAccessCodeActivity.this, cardNumber, phoneNumber, status, currency);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void onDoneClick(View v) {
        finish();
    }


    /**
     * Opens CFCEnrollActivity with the current values and a true flag, without finishing this
     * screen.
     */
    private void startEnroll() {
        startActivity(CFCEnrollActivity.getLaunchIntent(this,
                cardNumber, phoneNumber, status, currency, true));
    }


    @Override
    public void onResume() {
        super.onResume();

        // Completes a redirect that the timer requested while the activity was stopped.
        if (needsRedirect) {
            navigateToCardDetail();
        }
    }

    private void onHowItWorksClick(View v) {
        startEnroll();
    }

    /**
     * Inflates a bottom-bar item with the help icon and the how-it-works title, gives it weight
     * 1.0 in LinearLayout params, and appends it to bottomBar. Its content description matches the
     * title for screen readers.
     */
    private void addHowItWorksRow() {

        int seed = StringDecoder.substring();
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(5, seed * 2 % seed != 0 ? StringDecoder.substring(21, "") : ""));
        View mainLayout = inflater.inflate(R.layout.item_landingpage_bottom_bar, null);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        ImageView icon = (ImageView) mainLayout.findViewById(R.id.icon);
        icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.help_icon));

        TextView title = (TextView) mainLayout.findViewById(R.id.title);
        TextViewCompat.setTextAppearance(title, R.style.menu_text_gray);

        title.setText(getString(R.string.cfc_how_it_works));
        title.setSelected(true);

        mainLayout.setOnClickListener(view -> onHowItWorksClick(view));
        mainLayout.setContentDescription(getString(R.string.cfc_how_it_works));

        bottomBar.addView(mainLayout);
    }
}
