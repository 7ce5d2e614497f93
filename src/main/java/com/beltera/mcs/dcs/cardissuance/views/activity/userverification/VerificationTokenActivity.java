/*
 * Runs the card-issuance step where the user types a numeric security code sent over a channel and
 * submits it for verification. buildUserInterface creates the controller, inflates the layout,
 * reads the channel from the launching intent, then wires the views. The next button validates the
 * field and hands the code to UserVerificationViewController, whose outcome comes back through
 * onVerifyUserSuccess or onVerifyFailed. A having-trouble link opens a help screen whose result
 * either triggers a resend or opens the contact screen. The isOTPUpdated flag, set in updateOTP
 * and read in onResume, decides whether the field is cleared on resume.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dcs.cardissuance.controller.UserVerificationViewController;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.info.DcsInfoActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyScreenNavigator;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.UserVerificationViewListener;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsFieldValidationUtil;
import com.beltera.mcs.dcs.cardissuance.views.utils.HavingTroublePageBuilder;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.widgets.CustomEditText;
import com.beltera.mcs.widgets.CustomTextInputFieldWithInlineError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VerificationTokenActivity extends DcsBaseActivity implements UserVerificationViewListener, View.OnClickListener, NextJourneyCallBack {

    /**
     * Request code passed with the having-trouble launch and matched again in
     * onReceiveActivityResult.
     */
    public static final int HAVING_TROUBLE = 1020;
    private TextView errorMessageView;
    private CustomEditText otpEditText;
    private Button nextButton;
    private TextView havingTroubleView;
    /**
     * Null when the intent carries no channel; the title text and the having-trouble link then
     * skip their channel-dependent work.
     */
    private TenureChannel tenureChannel;
    private UserVerificationViewController userVerificationController;

    /**
     * Must run before initViews, which reads tenureChannel to build the title.
     */
    private void loadTenureChannel() {
        if (getIntent() != null) {
            tenureChannel = (TenureChannel) getIntent().getSerializableExtra(StringDecoder.decode("", 53));
        }
    }

    // Falls back to the bundled contact number when the assets carry none.
    private String getContactNumber(){
        String contactNumber = this.getString(R.string.contact_no);

        // Each nested check guards one step of the lookup: map present, key present, value
        // non-null, first list entry non-null, then key and value present there. Only when every
        // step passes is the bundled number replaced. The value is read as a list whose first
        // entry is a map.
        Map<String, Object> assets= AssetsSingleton.getSharedInstance().getAssetsForCategory(this,
                StringDecoder.substring(181, ""),
                StringDecoder.substring(20, ""),
                this.getString(R.string.app_default_group_id));
        if(assets != null){
            if(assets.containsKey(StringDecoder.substring(5, ""))){
                if(assets.get(StringDecoder.substring(407, "")) != null) {
                    HashMap genaralDetails = (HashMap)((ArrayList)assets.get(StringDecoder.substring(76, ""))).get(0);
                    if(genaralDetails != null){
                        if(genaralDetails.containsKey(StringDecoder.substring(-66, ""))){
                            if(genaralDetails.get(StringDecoder.substring(6, "")) != null){
                                contactNumber = genaralDetails.get(StringDecoder.substring(-14, "")).toString();
                            }
                        }
                    }
                }
            }
        }
        return contactNumber;
    }

    /**
     * Expects tenureChannel to be loaded already, since the title is built from it here.
     */
    private void initViews() {
        TextView titleTextView = findViewById(R.id.token_title);
        CustomTextInputFieldWithInlineError customTextInputField = findViewById(R.id.text_input_security_token);
        TextInputLayout textInputLayout = customTextInputField.findViewById(R.id.dynamicFormLabel);
        textInputLayout.setHint(getString(R.string.dcs_security_token_text));
        textInputLayout.setContentDescription(getString(R.string.dcs_security_token_text));

        otpEditText = customTextInputField.findViewById(R.id.dynamicFormTextEdit);
        otpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);


        // Together with the number input type, this limits the field to at most six digits.
        customTextInputField.setMaximumLength(6);

        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the inline error that onClick may have shown, so a stale message
                // disappears as soon as the user types. errorMessageView is only assigned further
                // down, so a change before then would find it null, and the catch covers that.
                try{
                    errorMessageView.setVisibility(View.GONE);
                }catch (NullPointerException ignore){}
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        errorMessageView = customTextInputField.findViewById(R.id.dynamicErrorMessage);
        errorMessageView.setVisibility(View.GONE);

        havingTroubleView = findViewById(R.id.text_mfa_otp_having_trouble);

        nextButton = findViewById(R.id.button_next);

        if(tenureChannel != null){
            // The channel string is formatted into the resource template unmasked for the visible
            // title.
            titleTextView.setText(String.format(getString(R.string.dcs_enter_security_code_text), tenureChannel.getChannel()));

            // The spoken description masks the channel instead of reading it out in full.
            String accessibilityChannel;
            if(tenureChannel.getChannel().contains("")){
                accessibilityChannel = maskEmail(titleTextView.getContext(), tenureChannel.getChannel());
            }else{
                accessibilityChannel = maskPhoneNumber(titleTextView.getContext(), tenureChannel.getChannel());
            }
            titleTextView.setContentDescription(String.format(getString(R.string.dcs_enter_security_code_text), accessibilityChannel));

        }

        havingTroubleView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

    }

    private String maskEmail(Context context, String email){
        int atIndex = email.indexOf('@');
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.email_id_begin_desc));
        stringBuilder.append(" ");
        stringBuilder.append(email.substring(0,1).toUpperCase());

        stringBuilder.append(StringDecoder.substring(141, ""));

        stringBuilder.append(context.getString(R.string.email_id_end_desc));
        stringBuilder.append(" ");
        stringBuilder.append(email.substring(atIndex-1, atIndex).toUpperCase());

        stringBuilder.append(StringDecoder.substring(46, ""));
        stringBuilder.append(email.substring(atIndex));

        return stringBuilder.toString();
    }

    /**
     * Keeps only the last four characters after the resource prefix. For "5551234567" this gives
     * the prefix followed by "4567". The number needs at least four characters.
     */
    private String maskPhoneNumber(Context context, String phoneNumber){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.phone_number_masked_accessibility));
        stringBuilder.append(" ");
        stringBuilder.append(phoneNumber.substring(phoneNumber.length() - 4));

        return stringBuilder.toString();
    }

    @Override
    public void buildUserInterface(){
        // The controller is created first with this activity as its listener, so its callbacks
        // reach the methods below.
        userVerificationController = new UserVerificationViewController(this, this);
        int layoutId = R.layout.dcs_activity_verify_token;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(StringDecoder.substring(63, ""));
        // Inflated without a parent; setMainContent attaches it to the screen.
        View view= inflater.inflate(layoutId, null);
        setMainContent(view);
        // The close menu uses the exit popup variant that offers a save-later option, and the
        // popup is enabled on the next line.
        setTitleBarWithCloseMenu(this.getString(R.string.dcs_token_verification_title), DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        setEnableDcsScreenExitPopup(true);
        loadTenureChannel();
        initViews();
    }

    private void verifyOtp(String otp) {
        try {
            // Only starts verification. The result arrives through onVerifyUserSuccess or
            // onVerifyFailed on this activity.
            userVerificationController.verifyUser(otp);
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v == nextButton) {
            // The validation map decides the path. One entry compared case-insensitively against a
            // fixed value means the code is submitted. Otherwise another entry holds the message
            // shown inline.
            Map<String, String> errorMap = DcsFieldValidationUtil.validateOtp(this, otpEditText);
            if (errorMap.get(StringDecoder.substring(113, "")).equalsIgnoreCase(StringDecoder.substring(1353, ""))) {
                verifyOtp(otpEditText.getText().toString());
            } else {
                errorMessageView.setText(errorMap.get(StringDecoder.substring(119, "")));
                errorMessageView.setVisibility(View.VISIBLE);
            }
        } else if (v == havingTroubleView) {
            // Acts only when the channel and its type are known. The type selects the phone or
            // email help page, and both pages receive the number from getContactNumber. A type
            // matching neither launches nothing.
            if(tenureChannel != null && tenureChannel.getType() != null){
                Intent havingTroubleIntent = new Intent(this, HavingTroubleActivity.class);
                if(tenureChannel.getType().equals(StringDecoder.substring(23, ""))){
                    havingTroubleIntent.putExtra(StringDecoder.substring(45, ""), (Serializable)HavingTroublePageBuilder.getPageMapForDcsOtpByPhonePage(this, getContactNumber()));
                    // Launched through the wrapper with HAVING_TROUBLE and this activity as
                    // callback, so the result comes back in onReceiveActivityResult.
                    getStartActivityForResultWrapper().launch(havingTroubleIntent, HAVING_TROUBLE, this);
                }else if(tenureChannel.getType().equals(StringDecoder.substring(30, ""))){
                    havingTroubleIntent.putExtra(StringDecoder.substring(32, ""), (Serializable)HavingTroublePageBuilder.getPageMapForDcsOtpByEmailPage(this, getContactNumber()));
                    getStartActivityForResultWrapper().launch(havingTroubleIntent, HAVING_TROUBLE, this);
                }
            }
        }

    }

    @Override
    public void onVerifyUserSuccess() {
        try{
            // Passes this activity as the NextJourneyCallBack, so onNextJourneySuccess runs when
            // the move completes.
            DcsJourneyFlowManager.get().moveToNextJourney(this, this);
        }catch (NullPointerException ignore){}
    }

    @Override
    public void onVerifyFailed(int statusCode, String error) {

        try{
            // Codes 104 and 106 show the given message as a toast. Codes 105 and 100 each open the
            // info screen with a different extra value and apply the forward transition. Any other
            // code shows the message, or the generic unknown-error text when it is null or empty.
            if (statusCode == 104 ||
                    statusCode == 106) {
                showToastMessage(error);
            } else if (statusCode == 105) {
                Intent intent = new Intent(this, DcsInfoActivity.class);
                intent.putExtra(StringDecoder.substring(120, ""), StringDecoder.substring(195, ""));
                startActivity(intent);
                JourneyScreenNavigator.nextScreenTransition(this);
            } else if (statusCode == 100) {
                Intent intent = new Intent(this, DcsInfoActivity.class);
                intent.putExtra(StringDecoder.substring(3, ""), StringDecoder.substring(81, ""));
                startActivity(intent);
                JourneyScreenNavigator.nextScreenTransition(this);
            } else {
                showToastMessage(error == null || error.isEmpty() ? getString(R.string.unknown_error) : error);
            }
        }catch (NullPointerException ignore){}

    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        // Result codes from the help screen: 1010 asks the controller to resend the code and 1011
        // opens the contact screen. Other codes and other request codes do nothing beyond the base
        // handling.
        if(requestCode == HAVING_TROUBLE){
            if(resultCode == 1010){
                userVerificationController.resendOtp();
            }else if(resultCode == 1011){
                startActivity(new Intent(this, ContactUs.class));
            }
        }
    }

    @Override
    public void requestData() {

    }

    /**
     * Fills the field from outside input and raises isOTPUpdated, so the next onResume keeps this
     * code instead of clearing it.
     */
    @Override
    public void updateOTP(String otp) {
        if (otpEditText != null) {
            otpEditText.setText(otp);
        }

        isOTPUpdated = true;
    }

    @Override
    public void onResume() {
        try{
            super.onResume();
            // The flag is consumed once. When it is set it is reset and the text is kept.
            // Otherwise leftover text is cleared, so returning to the screen starts with an empty
            // field.
            if (!isOTPUpdated) {
                if(otpEditText != null && !TextUtils.isEmpty(otpEditText.getText().toString())){
                    otpEditText.setText("");
                }
            }else{
                isOTPUpdated = false;
            }

            // Registered on every resume and unregistered in onPause, so the receiver is active
            // only while the screen is in the foreground.
            registerSMSReceiver();
        }catch (NullPointerException ignore){}
    }

    @Override
    public void onPause() {
        try{
            super.onPause();
            unRegisterSMSReceiver();
        }catch (NullPointerException ignore){}
    }

    @Override
    public void onResendOtpSuccess() {
        if (otpEditText != null) {
            otpEditText.setText("");
        }
    }

    @Override
    public void onNextJourneySuccess() {
        // Closes the loading view once the journey manager reports that the next step succeeded.
        dismissDcsLoadingView();
    }
}
