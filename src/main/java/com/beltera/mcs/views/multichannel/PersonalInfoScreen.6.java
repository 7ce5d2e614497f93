package com.beltera.mcs.views.multichannel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.ContactInfoViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.multichannel.PhoneData;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CustomSpinner;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Screen for picking the contact email and the SMS phone from those on the account, and for
 * sending the chosen email through the contact-info controller.
 */
public class PersonalInfoScreen extends BaseActivity implements WorkFlowUpdateListener, View.OnClickListener {

    List                                                      emailAddresses                      = new ArrayList<>(); // list of email addresses 
    List                                                      phoneList                           = new ArrayList<>(); // list of PhoneData

    // ui refs.
    private ToggleButton                                      phoneToggle;
    private TextView                                          noSmsWarning;
    private LinearLayout                                      secondarySectionHeader;
    private LinearLayout                                      secondarySectionContent;
    private TextView                                          emailAlertText;
    private LinearLayout                                      emailDetailsLayout;
    CustomSpinner                                             emailAddressSpinner;
    ArrayAdapter                                              emailAdapter;
    CustomSpinner                                             addressSpinner;
    ArrayAdapter                                              addressAdapter;
    /**
     * Set by the refresh methods from how the current choice compares with the stored original
     * values.
     */
    boolean                                                   emailPhonesDirty;
    boolean                                                   smsEnabled;
    boolean                                                   hasSecondaryFlag, hasPhoneFlag, hasSeptenaryFlag;
    String                                                    originalEmail, originalSmsPhone;
    TextView                                                  emailSingleView, secondaryTitle, nameSingleView;
    FrameLayout                                               emailContainer2, addressContainer;

    /**
     * Rebuilds the email UI. With one address it shows a fixed label; with several it shows a
     * sorted drop-down. An empty list leaves the views as they were.
     */
    private void refreshEmailOptions () {
        // LinkedHashSet keeps the first occurrence of each address in its original order.
        emailAddresses = new ArrayList(new LinkedHashSet(emailAddresses)); // remove any duplicates
        if (!emailAddresses.isEmpty()) {
            if (emailAddresses.size() == 1) {// one email address
                addressContainer.setVisibility(View.GONE);
                nameSingleView.setText(getSpinnerString(getString(R.string.personal_info_name_text), (String) emailAddresses.get(0)));
                nameSingleView.setVisibility(View.VISIBLE);
                // A single address counts as dirty only when no original email was stored.
                emailPhonesDirty = TextUtils.isEmpty(originalEmail);
            }
            else { // multiple email addresses
                emailPhonesDirty = false;
                // The sort runs before the adapter is built, so adapter positions follow the
                // sorted, displayed order.
                Collections.sort(emailAddresses, String.CASE_INSENSITIVE_ORDER);
                nameSingleView.setVisibility(View.GONE);
                addressContainer.setVisibility(View.VISIBLE);
                emailAdapter = new ArrayAdapter(this, R.layout.app_dropdown_text_personal_info, emailAddresses);
                emailAddressSpinner.setAdapter(emailAdapter);
                emailAddressSpinner.setPrompt(getString(R.string.app_global_select_text));
                emailAddressSpinner.setOnItemSelectedListener(emailSelectionListener);

                // Without a known original, or if the original is no longer listed, the spinner
                // keeps its default selection.
                if (!TextUtils.isEmpty(originalEmail)) {
                    if (emailAddresses.contains(originalEmail))
                        emailAddressSpinner.setSelection(emailAdapter.getPosition(originalEmail));

                }
            }

        }

    }

    /**
     * Rebuilds the SMS section. It is hidden when SMS is off, shows a warning when there are no
     * phones, and otherwise shows a label or a drop-down.
     */
    private void refreshPhoneOptions () {
        // Duplicates are judged by PhoneData's equals and hashCode.
        phoneList = new ArrayList(new LinkedHashSet(phoneList)); // remove any duplicates

        if (smsEnabled == false)
            secondarySectionHeader.setVisibility(View.GONE);
        else {

            secondarySectionHeader.setVisibility(View.VISIBLE);

            if (phoneList.isEmpty()) { // no phones to choose from on the account
                setTextWithContactLink(noSmsWarning, getString(R.string.personal_info_sms_alert_text));
                showSmsOptionsOff();
            }
            else { // we have one or more phone numbers on the account to choose from

                showSmsToggle();

                // The toggle state and hasSecondaryFlag both follow hasSeptenaryFlag.
                if (!hasSeptenaryFlag) {
                    secondarySectionContent.setVisibility(View.GONE);
                    phoneToggle.setChecked(false);
                    hasSecondaryFlag = false;
                }
                else {
                    secondarySectionContent.setVisibility(View.VISIBLE);
                    phoneToggle.setChecked(true);
                    hasSecondaryFlag = true;
                }

                if (phoneList.size() == 1) { // one phone on the account, just display it 
                    showSmsToggle();
                    emailContainer2.setVisibility(View.GONE);
                    secondaryTitle.setText(getSpinnerString(getString(R.string.personal_info_sms_text),
                                                            ((PhoneData) phoneList.get(0)).getPhoneNumberFormatted()));
                    secondaryTitle.setVisibility(View.VISIBLE);

                    // True when no SMS phone was stored or the stored one differs from the only
                    // number, so the single shown phone is a change.
                    hasPhoneFlag = TextUtils.isEmpty(originalSmsPhone) || !originalSmsPhone.equals(((PhoneData) phoneList.get(0)).getPhoneNumber());
                }
                else { // multiple phones on the account - create a drop-down for them
                    hasPhoneFlag = false;
                    Collections.sort(phoneList, (PhoneData o1, PhoneData o2) -> comparePhoneNumbers(o1, o2));
                    showSmsToggle();
                    secondaryTitle.setVisibility(View.GONE);
                    emailContainer2.setVisibility(View.VISIBLE);
                    addressAdapter = new ArrayAdapter(this, R.layout.app_dropdown_text_personal_info, phoneList);
                    addressSpinner.setAdapter(addressAdapter);
                    addressSpinner.setPrompt(getString(R.string.app_global_select_text));
                    addressSpinner.setOnItemSelectedListener(addressSelectionListener);
                    // The probe carries only the stored number. contains and getPosition match it
                    // through PhoneData.equals.
                    PhoneData selected = new PhoneData();
                    selected.setPhoneNumber(originalSmsPhone);
                    if (!TextUtils.isEmpty(originalSmsPhone) && phoneList.contains(selected))
                        addressSpinner.setSelection(addressAdapter.getPosition(selected));
                }
            }
        }

    }

    /**
     * Does nothing when there are no email addresses.
     */
    private void submitContactInfo () {
        if (emailAddresses.size() == 0)
            return;

        Map data = new HashMap();
        Map contactInfo = new HashMap();
        Map contactWrapper = new HashMap();

        // The single-address label can hold a caption line above the address. For "Label\nvalue"
        // only "value" is kept.
        String email = emailAddresses.size() == 1 ? nameSingleView.getText().toString() : emailAddressSpinner.getSelectedItem().toString();
        if (email.contains("\n"))
            email = email.split("\n")[1];
        // request keys are stored encoded and decoded at runtime
        int key = StringDecoder.replace();
        contactInfo.put(StringDecoder.replace(key * 4 % key != 0
                ? StringDecoder.substring(52, "Ytddpt{wpri") : "a}efEm`k", 135), email.trim());
        // The request is built and sent only when the computed flags are positive. Otherwise
        // nothing is sent.
        int updateFlags = OnDotApiUtils.getBitmapValue(new int[]{4});
        if (updateFlags > 0) {
            key = StringDecoder.replace();
            contactWrapper.put(StringDecoder.replace(key * 5 % key == 0 ? "ehf}khxD`i\u007f"
                    : StringDecoder.replace("nilee1a0(>1io'?=4j\"))p'9&rq))(z+{.-8", 125), 6), contactInfo);
            key = StringDecoder.replace();
            data.put(StringDecoder.replace(key * 3 % key == 0 ? "hmzrTrgeqcEa}gj|"
                    : StringDecoder.replace("+i`3jm67z`:h?qi;i2,:g2=+7>jlijn?ktt*", 111), 285), updateFlags);
            key = StringDecoder.replace();
            data.put(StringDecoder.replace(key * 3 % key != 0
                    ? StringDecoder.replace("q|)x!)$+y:1c:6?ecjh03o9l5u$'q.,u/!#,yx,", 23) : "li~n", -71), contactWrapper);
            // The controller is created on the first send and reused afterwards.
            if (controller == null)
                controller = new ContactInfoViewController(this, this);

            key = StringDecoder.replace();
            controller.requestData(StringDecoder.replace(key * 2 % key != 0
                    ? StringDecoder.replace("@fdnunabr", 40) : "l%570!7/).&", 3135), data); // call the api
        }

    }

}
