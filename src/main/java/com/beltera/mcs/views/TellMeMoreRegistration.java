/*
 * Shows a help screen for users having trouble with a registration one-time code, filling six
 * title/option text rows according to intent flags and a feature switch, and reports the user's
 * choice to the caller as an activity result. buildUserInterface inflates the layout, reads the
 * contact-us feature flag and three boolean extras, then hands off to configureOtpPopup.
 * configureOtpPopup hides or fills rows, tints parts of the text in the hyperlink color and
 * attaches click listeners. onClick finishes with result 1001 or 1002, while rows wired to the
 * contact-us listener open ContactUs instead. isResendFlow, hideRestartOption and contactUsEnabled
 * must be set before configureOtpPopup runs, because it branches on all three.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.SystemConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TellMeMoreRegistration
extends BaseActivity
implements View.OnClickListener {
    /**
     * Rows are indexed 0 to 5, and each title sits above the option with the same index.
     * configureOtpPopup fills these references, and onClick compares against them by identity.
     */
    TextView titleText0;
    TextView titleText1;
    TextView titleText2;
    TextView titleText3;
    TextView titleText4;
    TextView titleText5;
    TextView optionText0;
    TextView optionText1;
    TextView optionText2;
    TextView optionText3;
    TextView optionText4;
    TextView optionText5;
    /**
     * These values equal the literal result codes passed to setResult in onClick, so a caller can
     * match the returned code against them.
     */
    public static final int REQUEST_RESEND_OTP = 1001;
    public static final int REQUEST_RESET_REGISTRATION = 1002;
    /**
     * Read from intent extras in buildUserInterface. isResendFlow selects which of the two main
     * branches configureOtpPopup takes, and hideRestartOption forces the sixth row hidden.
     */
    boolean isResendFlow = false;
    boolean hideRestartOption = false;
    /**
     * When false, the non-resend flow clears the listeners on rows three and four, and the resend
     * flow skips its contact-us wiring entirely.
     */
    boolean contactUsEnabled = false;

    /**
     * Listener target for rows three and four in the non-resend flow. Any exception from starting
     * the activity is caught, so the help screen stays open.
     */
    private void openContactUsFromOption(View view) {
        try {
            Intent intent = new Intent(this, ContactUs.class);
            startActivity(intent);
        }
        catch (Exception exception) {
        }
    }

    /**
     * Listener target for rows one and four in the resend flow, with the same catch-and-continue
     * behavior.
     */
    private void openContactUsFromResend(View view) {
        try {
            Intent intent = new Intent(this, ContactUs.class);
            startActivity(intent);
        }
        catch (Exception exception) {
        }
    }

    /**
     * setMainContent must run before configureOtpPopup, because the findViewById lookups there
     * search the inflated content. Any exception in these steps ends setup at that point with the
     * screen only partly built.
     */
    @Override
    public void buildUserInterface() {
        try {
            LayoutInflater layoutInflater = (LayoutInflater)this.getSystemService(StringDecoder.replace("", 157));
            this.setMainContent(layoutInflater.inflate(R.layout.layout_user_reg_otp_popup, null));
            this.setTitleBar(true, false, false, this.getResources().getString(R.string.app_registration_havingTrouble_screen_title));
            SystemConfig systemConfig = SystemConfig.getSharedInstance(this);
            this.contactUsEnabled = systemConfig.isFeatureEnable(StringDecoder.replace("", 20));
            boolean isUserReg = false;
            // Without an intent all three flags stay false, which selects the
            // non-user-registration, non-resend layout.
            if (this.getIntent() != null) {
                isUserReg = this.getIntent().getBooleanExtra(StringDecoder.replace("", 148), false);
                this.isResendFlow = this.getIntent().getBooleanExtra(StringDecoder.replace("", -14), false);
                this.hideRestartOption = this.getIntent().getBooleanExtra(StringDecoder.replace("", -47), false);
            }
            this.configureOtpPopup(isUserReg);
        }
        catch (Exception exception) {
        }
    }

    /**
     * Nothing is fetched; the screen is built only from resources, assets and intent extras.
     */
    @Override
    public void requestData() {
    }

    /**
     * Resolves the twelve row views, shows or hides rows and sets their text, resolves a contact
     * number, then takes either the regular path or the resend path. Either path adds tinted spans
     * and listeners.
     */
    private void configureOtpPopup(boolean isUserReg) {
        this.titleText0 = (TextView)this.findViewById(R.id.otp_popup_title0);
        this.titleText1 = (TextView)this.findViewById(R.id.otp_popup_title1);
        this.titleText2 = (TextView)this.findViewById(R.id.otp_popup_title2);
        this.titleText3 = (TextView)this.findViewById(R.id.otp_popup_title3);
        this.titleText4 = (TextView)this.findViewById(R.id.otp_popup_title4);
        this.titleText5 = (TextView)this.findViewById(R.id.otp_popup_title5);
        this.optionText0 = (TextView)this.findViewById(R.id.otp_popup_option0);
        this.optionText1 = (TextView)this.findViewById(R.id.otp_popup_option1);
        this.optionText2 = (TextView)this.findViewById(R.id.otp_popup_option2);
        this.optionText3 = (TextView)this.findViewById(R.id.otp_popup_option3);
        this.optionText4 = (TextView)this.findViewById(R.id.otp_popup_option4);
        this.optionText5 = (TextView)this.findViewById(R.id.otp_popup_option5);
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.titleText5.setVisibility(8);
        this.optionText5.setVisibility(8);
        // Outside user registration, rows one to four are hidden, leaving only row zero of the
        // first five rows on screen.
        if (!isUserReg) {
            this.titleText0.setText(this.getResources().getString(R.string.app_registration_dtpCodeExpired_text));
            this.optionText0.setText(this.getResources().getString(R.string.app_registration_dtpContactUserToResendCode_text));
            this.titleText4.setText(this.getResources().getString(R.string.app_registration_dtpDonotReceivedEmail_text));
            this.optionText4.setText(this.getResources().getString(R.string.app_registration_dtpCheckYourJunk_text));
            this.titleText5.setText(this.getResources().getString(R.string.app_registration_dtpHavingIssueRestartRegistration_text));
            this.optionText5.setText(this.getResources().getString(R.string.app_registration_dtpClickHereToRestart_text));
            this.titleText1.setVisibility(8);
            this.optionText1.setVisibility(8);
            this.titleText2.setVisibility(8);
            this.optionText2.setVisibility(8);
            this.titleText3.setVisibility(8);
            this.optionText3.setVisibility(8);
            this.titleText4.setVisibility(8);
            this.optionText4.setVisibility(8);
        } else {
            this.titleText3.setVisibility(0);
            this.optionText3.setVisibility(0);
        }
        if (this.hideRestartOption) {
            this.titleText5.setVisibility(8);
            this.optionText5.setVisibility(8);
        }
        // These three rows route to onClick. In the resend flow with contact-us enabled, row one's
        // listener is replaced further down.
        this.optionText1.setOnClickListener(this);
        this.optionText2.setOnClickListener(this);
        this.optionText5.setOnClickListener(this);
        // The contact number starts as the bundled string and is replaced only when the asset map
        // holds a list whose first element is a map carrying a non-null entry. The casts require
        // that value to be an ArrayList whose first element is a HashMap, otherwise an exception
        // ends setup.
        String groupId = this.getApplicationContext().getString(R.string.app_default_group_id);
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        Map<String, Object> assets = assetsSingleton.getAssetsForCategory(this, StringDecoder.replace("", 163), StringDecoder.replace("", 4), groupId);
        // Fall back to the bundled contact number unless the assets provide one
        String contactNumber = this.getString(R.string.contact_no);
        if (assets != null) {
            if (assets.containsKey(StringDecoder.replace("", 405))) {
                if (assets.get(StringDecoder.replace("", 3021)) != null) {
                    HashMap<?, ?> contactMap = (HashMap<?, ?>)((ArrayList<?>)assets.get(StringDecoder.replace("", 3)))
                        .get(0);
                    if (contactMap != null) {
                        if (contactMap.containsKey(StringDecoder.replace("", 73))) {
                            if (contactMap.get(StringDecoder.replace("", -46)) != null) {
                                contactNumber = contactMap.get(StringDecoder.replace("", 29)).toString();
                            }
                        }
                    }
                }
            }
        }
        if (!this.isResendFlow) {
            // With the feature off, tapping rows three or four does nothing.
            if (!this.contactUsEnabled) {
                this.optionText3.setOnClickListener(null);
                this.optionText4.setOnClickListener(null);
                if (!this.optionText3.getText().toString().endsWith("")) {
                    this.optionText3.setText(this.optionText3.getText().toString() + "");
                }
                if (isUserReg) {
                    this.optionText4.setText(this.optionText4.getText().toString() + "");
                }
            } else {
                // One listener serves both rows, and each row carries the contact number as its
                // view tag.
                View.OnClickListener listener = view -> this.openContactUsFromOption(view);
                this.optionText3.setTag(contactNumber);
                this.optionText3.setOnClickListener(listener);
                this.optionText3.setText(this.optionText3.getText().toString() + "");
                if (isUserReg) {
                    this.optionText4.setTag(contactNumber);
                    this.optionText4.setOnClickListener(listener);
                    this.optionText4.setText(this.optionText4.getText().toString() + "");
                }
            }
            // Tints the first sendText.length() characters of the resend text. For example, a
            // 4-character send text and a 25-character resend text tint characters 0 to 3. The
            // length check keeps the span end inside the text; when the resend text is not longer,
            // it is left untinted. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            String resendText = this.getString(R.string.app_registration_resendSecurityToken_text);
            SpannableString spannableString = new SpannableString(resendText);
            String sendText = this.getString(R.string.app_registration_send_text);
            if (resendText.length() > sendText.length()) {
                spannableString.setSpan(new ForegroundColorSpan(this.loadColorFromAttribRes(R.attr.color_attr_app_hyperlink)), 0, sendText.length(), 33);
            }
            // Taps on this row still reach onClick through the listener set above.
            this.optionText1.setMovementMethod(LinkMovementMethod.getInstance());
            this.optionText1.setText(spannableString);
            // Row two gets an identical, separately built spannable, so the two rows do not share
            // one span object.
            String resendText2 = this.getString(R.string.app_registration_resendSecurityToken_text);
            SpannableString spannableString2 = new SpannableString(resendText2);
            if (resendText2.length() > sendText.length()) {
                spannableString2.setSpan(new ForegroundColorSpan(this.loadColorFromAttribRes(R.attr.color_attr_app_hyperlink)), 0, sendText.length(), 33);
            }
            this.optionText2.setMovementMethod(LinkMovementMethod.getInstance());
            this.optionText2.setText(spannableString2);
            // The tinted range runs from the first occurrence of one marker string to the first
            // occurrence of another, plus a third string's length. If a marker is absent, indexOf
            // returns -1, and setSpan rejects a negative start.
            if (isUserReg && this.contactUsEnabled) {
                String optionText = this.optionText3.getText().toString();
                SpannableString optionSpannable = new SpannableString(optionText);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.loadColorFromAttribRes(R.attr.color_attr_app_hyperlink));
                int spanStart = optionText.indexOf(StringDecoder.replace("", -96));
                int spanEnd = optionText.indexOf(StringDecoder.replace("", 6));
                optionSpannable.setSpan(foregroundColorSpan, spanStart, spanEnd + StringDecoder.replace("", -45).length(), 33);
                this.optionText3.setText(optionSpannable);
                String junkText = this.optionText4.getText().toString();
                SpannableString junkSpannable = new SpannableString(junkText);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(this.loadColorFromAttribRes(R.attr.color_attr_app_hyperlink));
                int junkSpanStart = junkText.indexOf(StringDecoder.replace("", 156));
                int junkSpanEnd = junkText.indexOf(StringDecoder.replace("", 1665));
                junkSpannable.setSpan(foregroundColorSpan2, junkSpanStart, junkSpanEnd + StringDecoder.replace("", -119).length(), 33);
                this.optionText4.setText(junkSpannable);
            } else {
                // Without contact-us or user registration, rows three and four keep their current
                // text without added spans.
                this.optionText3.setText(this.optionText3.getText());
                this.optionText4.setText(this.optionText4.getText());
            }
            String restartText;
            // User registration shows new-token text, while other flows show restart text. Both
            // get the same prefix tint, using sendText's length as the span end.
            if (isUserReg) {
                restartText = this.getString(R.string.app_registration_clickHereForNewToken_text);
            } else {
                restartText = this.getString(R.string.app_registration_dtpClickHereToRestart_text);
            }
            SpannableString spannableString3 = new SpannableString(restartText);
            if (restartText.length() > sendText.length()) {
                spannableString3.setSpan(new ForegroundColorSpan(this.loadColorFromAttribRes(R.attr.color_attr_app_hyperlink)), 0, sendText.length(), 33);
            }
            this.optionText5.setMovementMethod(LinkMovementMethod.getInstance());
            this.optionText5.setText(spannableString3);
        } else {
            // The resend flow rewrites rows zero and one, hides rows three and five, and tints the
            // prefix of row two's text from the layout.
            this.optionText0.setText(this.getString(R.string.otp_help_checkoutthese));
            this.titleText1.setText(this.getString(R.string.otp_help_phone_number_not_entered_correct));
            this.optionText1.setText(this.getString(R.string.otp_help_phone_number_incorrect_contact_card_issuer));
            SpannableString spannableString4 = new SpannableString(this.optionText2.getText());
            String sendText = this.getString(R.string.app_registration_send_text);
            // Same rule as the regular path: the prefix is tinted only when the row text is longer
            // than the send text.
            if (this.optionText2.getText().length() > sendText.length()) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.loadColorFromAttribRes(R.attr.color_attr_app_hyperlink));
                spannableString4.setSpan(foregroundColorSpan, 0, sendText.length(), 33);
            }
            this.optionText2.setMovementMethod(LinkMovementMethod.getInstance());
            this.optionText2.setText(spannableString4);
            this.titleText3.setVisibility(8);
            this.optionText3.setVisibility(8);
            this.titleText5.setVisibility(8);
            this.optionText5.setVisibility(8);
            // Row one's listener from the earlier setOnClickListener call is replaced here, so
            // tapping it opens ContactUs instead of returning 1001.
            if (this.contactUsEnabled) {
                View.OnClickListener listener = view -> this.openContactUsFromResend(view);
                this.optionText1.setTag(contactNumber);
                this.optionText1.setOnClickListener(listener);
                String issuerText = this.optionText1.getText().toString();
                SpannableString spannableString5 = new SpannableString(issuerText);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(this.loadColorFromAttribRes(R.attr.color_attr_app_hyperlink));
                int spanStart = issuerText.indexOf(StringDecoder.replace("", 100));
                int spanEnd = issuerText.indexOf(StringDecoder.replace("", 55));
                spannableString5.setSpan(foregroundColorSpan2, spanStart, spanEnd + StringDecoder.replace("", 4).length(), 33);
                this.optionText1.setText(spannableString5);
                this.optionText4.setTag(contactNumber);
                this.optionText4.setOnClickListener(listener);
                this.optionText4.setText(new StringBuilder().append(this.optionText4.getText().toString()).append("").toString());
                String junkText = this.optionText4.getText().toString();
                SpannableString spannableString6 = new SpannableString(junkText);
                ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(this.loadColorFromAttribRes(R.attr.color_attr_app_hyperlink));
                // As with row three above, missing markers yield -1 and make setSpan fail, which
                // ends setup inside buildUserInterface's catch.
                int junkSpanStart = junkText.indexOf(StringDecoder.replace("", 3));
                int junkSpanEnd = junkText.indexOf(StringDecoder.replace("", 6));
                spannableString6.setSpan(foregroundColorSpan4, junkSpanStart, junkSpanEnd + StringDecoder.replace("", 54).length(), 33);
                this.optionText4.setText(spannableString6);
            }
        }
    }

    /**
     * Rows one and two finish with result 1001 and an empty intent, and row five finishes with
     * 1002 and no data. Any other view passed in leaves the screen open.
     */
    @Override
    public void onClick(View view) {
        if (view == this.optionText1 || view == this.optionText2) {
            Intent intent = new Intent();
            int resultCode = 1001;
            this.setResult(resultCode, intent);
            this.finish();
        } else if (view == this.optionText5) {
            this.setResult(1002);
            this.finish();
        }
    }

}
