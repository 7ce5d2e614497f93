/*
 * Lists each known display number from the MFA session container with text and call buttons,
 * enabling each button only when a matching SMS or call contact exists for that number. It adds an
 * authenticator verify row for returning users who hold a TOTP token id. Tapping a button sends an
 * InitOOBwithDestInfoObj for that contact and keeps it in static state, which goToPollStatus later
 * forwards to MFAPollStatusActivity. The can't-access button routes first-time users to channel
 * update and others to security info. onActivityCreated computes isTotpEnabled before setupHeader
 * because the button wording and the verify row depend on it.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.MFAPollStatusActivity;
import com.banking.bankinglibrary.activities.MFASecurityInfoActivity;
import com.banking.bankinglibrary.activities.MFAUpdateChannelActivity;
import com.banking.bankinglibrary.activities.MFAVerifyCodeActivity;
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo;
import com.banking.bankinglibrary.model.request.beans.InitOOBwithDestInfoObj;
import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;

import java.util.List;
import java.util.Map;

public class MFAConfirmIdFragment extends BaseMfaFragment {

    /**
     * Set by sendChannelRequest and read by goToPollStatus, which does nothing while it is null.
     */
    public static ContactInfo selectedContact;
    public static boolean isSms;
    /**
     * Recomputed in each onActivityCreated from whether a TOTP token id exists.
     */
    public static boolean isTotpEnabled;

    public View inflateNumberRow() {
        return getLayoutInflater().inflate(R.layout.mfa_number_row, null);
    }

    public View inflateTotpRow() {
        return getLayoutInflater().inflate(R.layout.mfa_verify_totp_row, null);
    }

    /**
     * The contact is stored before the request is sent, so the poll screen can read its number, id
     * type and country code later. type is "SMS" or "VOICE".
     */
    public final void sendChannelRequest(String type, ContactInfo contactInfo) {
        InitOOBwithDestInfoObj requestObj = new InitOOBwithDestInfoObj();
        selectedContact = contactInfo;

        requestObj.setChannelType(type);
        requestObj.setIdType(selectedContact.getIDType());
        requestObj.setContactInfo(selectedContact.getContactInfo());

        sendRequest(requestObj);
    }

    /**
     * True only for two or more numbers. A null list counts as a single number.
     */
    public final boolean hasMultipleNumbers() {
        MFADataContainer mfa = getContainer();
        List<String> numbers = mfa.getDisplayNumberList();
        return numbers != null && numbers.size() > 1;
    }

    /**
     * Each button keeps its contact as its tag, and onClick reads it back. Disabled buttons get no
     * listener. A number is formatted only when at least one contact exists for it and it is
     * non-empty. Example: a number found only in the SMS map gives an enabled text button, a
     * disabled call button and a formatted number.
     */
    private void populateNumberRows() {
        MFADataContainer mfa = getContainer();
        Map<String, ContactInfo> callMap = mfa.getCallMap();
        Map<String, ContactInfo> smsMap = mfa.getSmsMap();
        List<String> numbers = mfa.getDisplayNumberList();
        LinearLayout container = (LinearLayout) findViewById(R.id.number_row_layout);
        if (numbers != null && numbers.size() > 0) {
            for (String number : numbers) {
                ContactInfo smsInfo = smsMap.get(number);
                ContactInfo callInfo = callMap.get(number);

                View row = inflateNumberRow();

                // handle text button
                Button textBtn = (Button) row.findViewById(R.id.btn_txtme);
                textBtn.setText(Utils.getString(R.string.mfa_text_me));
                if (smsInfo != null) {
                    textBtn.setOnClickListener(this);
                    textBtn.setTag(smsInfo);
                    textBtn.setEnabled(true);
                    textBtn.setContentDescription(getResources().getString(R.string.enabled_text_btn));
                } else {
                    textBtn.setEnabled(false);
                    textBtn.setContentDescription(getResources().getString(R.string.disabled_text_btn));
                }

                // handle call button
                Button callBtn = (Button) row.findViewById(R.id.btn_callme);
                callBtn.setText(Utils.getString(R.string.mfa_call_me));
                if (callInfo != null) {
                    callBtn.setOnClickListener(this);
                    callBtn.setTag(callInfo);
                    callBtn.setEnabled(true);
                } else {
                    callBtn.setEnabled(false);
                }

                ContactInfo info = smsInfo;
                if (info == null) {
                    info = callInfo;
                }

                if (info != null && !TextUtils.isEmpty(number)) {
                    number = Utils.formatPhoneNumber(number);
                }
                TextView numberView = (TextView) row.findViewById(R.id.txt_phone_num);
                numberView.setText(number);

                container.addView(row);
            }
        }

        // The verify row is added only for users who are not first-time OOB users and have a TOTP
        // token.
        if (!mfa.isFirstTimeOOBUser() && isTotpEnabled) {
            View verifyRow = inflateTotpRow();
            TextView myTextView1 = (TextView) verifyRow.findViewById(R.id.authenticatorTextID);
            myTextView1.setText(Utils.getString(R.string.mfa_totp_text));

            Button verifyBtn = (Button) verifyRow.findViewById(R.id.btn_verify);
            verifyBtn.setText(Utils.getString(R.string.mfa_verify_text));
            verifyBtn.setOnClickListener(this);

            container.addView(verifyRow);
        }
    }

    @Override
    public void resetState() {
        selectedContact = null;
        isSms = false;
        super.resetState();
    }

    @Override
    public void goToPollStatus() {
        if (selectedContact != null) {
            Intent goToNextActivityIntent = new Intent(context, MFAPollStatusActivity.class);

            goToNextActivityIntent.putExtra("phoneNumber", selectedContact.getContactInfo());
            goToNextActivityIntent.putExtra("keyProtocalStatus", isSms);
            goToNextActivityIntent.putExtra("keyIdType", selectedContact.getIDType());
            goToNextActivityIntent.putExtra("countryCode", selectedContact.getCountryCode());
            goToNextActivityIntent.putExtra("START_POLL_SERVICE", true);
            startNextActivity(goToNextActivityIntent);
        }
    }

    /**
     * Returns false when the container is missing. Any non-null token id, even an empty one,
     * counts as present.
     */
    public final boolean hasTotpTokenId() {
        MFADataContainer mfaDataContainer = getContainer();
        if(mfaDataContainer == null) {
            return false;
        }

        String tokenId = getContainer().getTotpTokenId();
        return tokenId != null;
    }

    public final MFADataContainer getContainer() {
        return (MFADataContainer) AppSession.getInstance().getDataContainer(MFADataContainer.class.getName());
    }

    /**
     * The button wording depends on two things: multiple numbers or one, and whether TOTP adds
     * "methods". With a single number the padding layout becomes INVISIBLE and keeps its space.
     * The try-again extra replaces the default header text.
     */
    public void setupHeader() {
        setCancelEnabled(false);

        Button cantAccessBtn = (Button) findViewById(R.id.btn_cant_access);
        boolean multiPleNumMessage = hasMultipleNumbers();
        if (multiPleNumMessage) {
            if (isTotpEnabled) {
                cantAccessBtn.setText(Utils.getString(R.string.mfa_cant_access_methods));
            } else {
                cantAccessBtn.setText(Utils.getString(R.string.mfa_cant_access_numbers));
            }

        } else {
            if (isTotpEnabled) {
                cantAccessBtn.setText(Utils.getString(R.string.mfa_cant_access_method));
            } else {
                cantAccessBtn.setText(Utils.getString(R.string.mfa_cant_access_number));
            }

            View paddingLayout = findViewById(R.id.layout_padding);
            if (paddingLayout != null) {
                paddingLayout.setVisibility(View.INVISIBLE);
            }
        }
        cantAccessBtn.setOnClickListener(this);

        TextView headerMessageTitle = (TextView) findViewById(R.id.txt_header_info);
        headerMessageTitle.setText(Html.fromHtml(getString(R.string.mfa_verify_identity_text)));

        if (getIntent().hasExtra("keyTryAgain")) {
            headerMessageTitle.setText(Html.fromHtml(Utils.getString(R.string.mfa_didnt_get_respose)));
            ImageView imageView = (ImageView) findViewById(R.id.header_image_icon);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        populateNumberRows();
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
        // isTotpEnabled must be set before setupHeader, because both the button wording and the
        // verify row read it.
        super.onActivityCreated(savedInstanceState);
        isTotpEnabled = hasTotpTokenId();
        setupHeader();
        initCommonViews();
    }

	@Override
    public void onClick(View v) {
        // super.onClick runs after every click, including the ones handled here.
        Intent intent = null;

        MFADataContainer mfa = getContainer();

        int viewId = v.getId();
        // first-time users go to MFAUpdateChannelActivity, told whether several numbers exist;
        // everyone else goes to MFASecurityInfoActivity.
        if (viewId == R.id.btn_cant_access) {
            if (mfa.isFirstTimeOOBUser()) {
                intent = new Intent(context, MFAUpdateChannelActivity.class);
                intent.putExtra("showAddRow", hasMultipleNumbers());
                startNextActivity(intent);
            } else {
                intent = new Intent(context, MFASecurityInfoActivity.class);
                startNextActivity(intent);
            }
        } else if (viewId == R.id.btn_txtme) {
            isSms = true;
            ContactInfo info = (ContactInfo) v.getTag();
            sendChannelRequest("SMS", info);
        } else if (viewId == R.id.btn_callme) {
            isSms = false;
            ContactInfo info = (ContactInfo) v.getTag();
            sendChannelRequest("VOICE", info);
        } else if (viewId == R.id.btn_verify) {
            intent = new Intent(context, MFAVerifyCodeActivity.class);
            startNextActivity(intent);
        }
        super.onClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // With a null parent, the container's layout parameters are not applied to the inflated
	    // root.
	    rootView = getThemedInflater(inflater).inflate(R.layout.mfa_text_me_call_me_layout, null);
        return rootView;
    }
}
