package com.beltera.mcs.views.multichannel;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.google.gson.Gson;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.ContactInfoViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.multichannel.DestinationAddress;
import com.beltera.mcs.model.multichannel.PhoneData;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.TextViewUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CustomSpinner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import reflection.TypeCapture;

public class PersonalInfoScreen extends BaseActivity implements WorkFlowUpdateListener, View.OnClickListener
{
    boolean pushEnabled;
    boolean emailEnabled;
    boolean smsEnabled;

    List<PhoneData> phoneList = new ArrayList<>();
    List<String> addressList = new ArrayList<>();

    List<DestinationAddress> destinationAddresses = new ArrayList<>();

    CustomSpinner emailSpinner;
    CustomSpinner phoneSpinner;

    private ToggleButton emailToggle;
    private ToggleButton phoneToggle;

    ArrayList pendingUpdates;

    FrameLayout emailContainer;
    FrameLayout phoneContainer;

    private boolean isLoading;

    boolean hasDenaryFlag;
    boolean hasNonaryFlag;
    boolean hasSeptenaryFlag;
    boolean emailOptIn;
    boolean hasSecondaryPhone;

    // Reads the stored channel flags and saved addresses from every row of the cursor.
    private void loadSettings(Cursor cursor) {
        while (cursor.moveToNext()) {
            int enabledSeed = StringDecoder.substring();
            String enabledFlags = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(305,
                    enabledSeed * 4 % enabledSeed != 0
                    ? StringDecoder.replace("", 69)
                    : "")));
            int optInSeed = StringDecoder.substring();
            String optInFlags = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1911,
                    optInSeed * 2 % optInSeed == 0 ? ""
                    : StringDecoder.replace("", 58))));
            int legacySeed = StringDecoder.substring();
            String legacyOptInFlags = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(2457,
                    legacySeed * 3 % legacySeed == 0 ? ""
                    : StringDecoder.replace("", 126))));
            int addressesSeed = StringDecoder.substring();
            String addressesKey = addressesSeed * 2 % addressesSeed != 0
                    ? StringDecoder.substring(81, "")
                    : "";
            int typeStep = 4;
            String addressesJson = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4, addressesKey)));
            int nonarySeed = StringDecoder.substring();
            String nonaryValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(131,
                    nonarySeed * 2 % nonarySeed == 0 ? ""
                    : StringDecoder.substring(98, ""))));
            int denarySeed = StringDecoder.substring();
            String denaryValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(57,
                    denarySeed * 3 % denarySeed != 0 ? StringDecoder.replace("", 16)
                    : "")));
            int secondarySeed = StringDecoder.substring();
            if (cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1323,
                    secondarySeed * 2 % secondarySeed != 0 ? StringDecoder.replace("", 45)
                    : ""))) != null) {
                int secondaryValueSeed = StringDecoder.substring();
                hasSecondaryPhone = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1591,
                        secondaryValueSeed * 4 % secondaryValueSeed == 0 ? ""
                        : StringDecoder.replace("", 94)))));
            }

            // Without the secondary flag the opt-in flags are taken from the other column.
            if (!hasSecondaryPhone) {
                optInFlags = legacyOptInFlags;
            }

            int guard = Integer.parseInt("");
            int smsStep = 13;
            int pushStep = 10;
            String smsGuardText = "";
            PersonalInfoScreen target = null;
            int smsOptInValue = 1;
            String guardText;
            int emailStep;
            Context emailContext;
            int enabledValue;
            if (guard != 0) {
                guardText = "";
                emailStep = 10;
                emailContext = null;
                enabledValue = 1;
            } else {
                enabledValue = Integer.parseInt(enabledFlags);
                emailContext = MCSApplicationInstance.getInstance();
                emailStep = 13;
                guardText = "";
            }
            boolean flagValue = false;
            boolean emailSet;
            if (emailStep != 0) {
                emailSet = OnDotApiUtils.isFlagSet(enabledValue,
                        MultiChannelBitPositionProvider.getInstance(emailContext).getEmailBitPosition());
                guardText = "";
            } else {
                emailSet = false;
            }
            int smsEnabledValue;
            if (Integer.parseInt(guardText) != 0) {
                smsEnabledValue = 1;
            } else {
                emailEnabled = emailSet;
                smsEnabledValue = Integer.parseInt(enabledFlags);
                smsStep = 3;
                guardText = "";
            }
            int smsBitPosition;
            if (smsStep != 0) {
                smsBitPosition = MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance())
                        .getSmsBitPosition();
                guardText = "";
            } else {
                smsBitPosition = 1;
            }
            if (Integer.parseInt(guardText) != 0) {
                pushStep = 14;
            } else {
                smsEnabled = OnDotApiUtils.isFlagSet(smsEnabledValue, smsBitPosition);
                guardText = "";
            }
            int pushValue;
            Context pushContext;
            if (pushStep != 0) {
                pushValue = Integer.parseInt(optInFlags);
                pushContext = MCSApplicationInstance.getInstance();
                guardText = "";
            } else {
                pushContext = null;
                pushValue = 1;
            }
            int pushFlagStep;
            boolean pushSet;
            if (Integer.parseInt(guardText) != 0) {
                pushFlagStep = 12;
                pushSet = false;
            } else {
                pushSet = OnDotApiUtils.isFlagSet(pushValue,
                        MultiChannelBitPositionProvider.getInstance(pushContext).getPushBitPosition());
                pushFlagStep = 15;
                guardText = "";
            }
            int emailOptInValue;
            if (pushFlagStep != 0) {
                pushEnabled = pushSet;
                emailOptInValue = Integer.parseInt(optInFlags);
                guardText = "";
            } else {
                emailOptInValue = 1;
            }
            int smsOptInStep;
            int emailBitPosition;
            if (Integer.parseInt(guardText) != 0) {
                smsOptInStep = 4;
                emailBitPosition = 1;
            } else {
                emailBitPosition = MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance())
                        .getEmailBitPosition();
                smsOptInStep = 8;
                guardText = "";
            }
            if (smsOptInStep != 0) {
                emailOptIn = OnDotApiUtils.isFlagSet(emailOptInValue, emailBitPosition);
                guardText = "";
                smsOptInStep = 0;
            } else {
                smsOptInStep += 4;
            }
            Context smsContext;
            if (Integer.parseInt(guardText) != 0) {
                smsOptInStep += 10;
                smsContext = null;
                smsGuardText = guardText;
            } else {
                smsOptInValue = Integer.parseInt(optInFlags);
                smsContext = MCSApplicationInstance.getInstance();
                smsOptInStep += 10;
            }
            if (smsOptInStep != 0) {
                flagValue = OnDotApiUtils.isFlagSet(smsOptInValue,
                        MultiChannelBitPositionProvider.getInstance(smsContext).getSmsBitPosition());
                smsGuardText = "";
            }
            if (Integer.parseInt(smsGuardText) == 0) {
                hasSeptenaryFlag = flagValue;
                flagValue = Boolean.parseBoolean(nonaryValue);
            }

            hasNonaryFlag = flagValue;
            hasDenaryFlag = Boolean.parseBoolean(denaryValue);

            if(addressesJson != null) {
                Gson gson = new Gson();
                TypeCapture<List<DestinationAddress>> typeCapture;
                if (Integer.parseInt("") != 0) {
                    typeStep = 12;
                    gson = null;
                    typeCapture = null;
                } else {
                    typeCapture = new TypeCapture<List<DestinationAddress>>() {};
                }
                Type addressesType;
                if (typeStep != 0) {
                    addressesType = typeCapture.getType();
                    target = this;
                } else {
                    addressesType = null;
                }
                target.destinationAddresses = (List) gson.fromJson(addressesJson, addressesType);
            }
        }
    }

    private void requestContactInfo(boolean clearCache) {
        Map<String, Object> params = new HashMap<>();
        int fallbackIndex = 1;
        if(clearCache) {
            isLoading = true;
        } else {
            int flagsSeed = StringDecoder.substring();
            params.put(StringDecoder.substring(3717,
                    flagsSeed * 3 % flagsSeed != 0
                    ? StringDecoder.substring(109, "")
                    : ""), getPreferenceFlags());
            int updatesSeed = StringDecoder.substring();
            params.put(StringDecoder.substring(6,
                    updatesSeed * 2 % updatesSeed == 0 ? ""
                    : StringDecoder.replace("", 99)), pendingUpdates);
        }
        int refreshSeed = StringDecoder.substring();
        params.put(StringDecoder.substring(48,
                refreshSeed * 4 % refreshSeed != 0 ? StringDecoder.substring(32, "")
                : ""), Boolean.TRUE);

        if (this.controller == null) {
            this.controller = new ContactInfoViewController(this, this);
        }
        BaseViewController controller = this.controller;
        int requestIndex = Integer.parseInt("") == 0 ? 106 : fallbackIndex;
        int requestSeed = StringDecoder.substring();
        controller.requestData(StringDecoder.substring(requestIndex,
                requestSeed * 4 % requestSeed == 0 ? ""
                : StringDecoder.replace("", 120)), params);
    }

    private void setTextWithContactLink(TextView textView, String content) {
        Context applicationContext = getApplicationContext();
        int seed;
        SystemConfig config;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            config = null;
        } else {
            config = SystemConfig.getSharedInstance(applicationContext);
            seed = StringDecoder.replace();
        }
        if (config.isFeatureEnable(StringDecoder.replace(seed * 3 % seed != 0
                ? StringDecoder.replace("", 34) : "", 107))) {
            TextViewUtils.hyperLink(this, textView, content, getString(R.string.account_disabled_contact_us), contactUsSpan);
        } else {
            textView.setText(content);
        }
    }

    private static int comparePhoneNumbers(PhoneData phone1, PhoneData phone2) {
        String number1;
        String number2;
        try {
            number1 = phone1.getPhoneNumber();
        } catch (final IOException e) {
            return 0;
        }
        try {
            number2 = phone2.getPhoneNumber();
            return number1.compareTo(number2);
        } catch (final IOException e) {
            return 0;
        }
    }

    private void showDisableDialog(boolean email, boolean sms){

        Object[] titleArgs = null;
        String title = null;
        String type;
        String message;

        if (email && sms) {
            int typeRes = R.string.personal_info_disable_dialog_email_and_sms;
            if (Integer.parseInt("") != 0) {
                type = null;
            } else {
                type = getString(typeRes);
            }
            message = getString(R.string.personal_info_disable_dialog_message);
        } else if (email) {
            type = getString(R.string.personal_info_disable_dialog_email);
            if (!smsEnabled || (!hasSeptenaryFlag && !phoneToggle.isChecked()) || phoneList.isEmpty()) {
                message = getString(R.string.personal_info_disable_dialog_message);
            } else {
                message = null;
            }
        } else {
            type = getString(R.string.personal_info_disable_dialog_sms);
            if (!emailEnabled || (!emailOptIn && !emailToggle.isChecked()) || addressList.isEmpty()) {
                message = getString(R.string.personal_info_disable_dialog_message);
            } else {
                message = null;
            }
        }

        if (message != null) {
            int titleRes = R.string.personal_info_disable_dialog_title;
            if (Integer.parseInt("") == 0) {
                titleArgs = new Object[1];
            }
            titleArgs[0] = type;
            title = getString(titleRes, titleArgs);
        } else {
            int titleRes = R.string.personal_info_disable_dialog_title;
            Object[] messageArgs;
            if (Integer.parseInt("") != 0) {
                messageArgs = null;
            } else {
                messageArgs = new Object[1];
            }
            messageArgs[0] = type;
            message = getString(titleRes, messageArgs);
        }

            showBlockingMessage(new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    PersonalInfoScreen.onDisableConfirmed(PersonalInfoScreen.this);
                } catch (IOException e) {
                }
            }
            }, title, message, getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
    }

    private Pair addSmsUpdate(ArrayList updates) {
        String smsAddress;
        Map params = new HashMap();

        if(phoneList.size() == 1) {
            if(phoneContainer.getVisibility() == View.VISIBLE && phoneSpinner.getSelectedItem() == null)
                return new Pair(null, false);
            else {
                PhoneData phoneData = phoneList.get(0);
                smsAddress = phoneData.getPhoneNumber();
            }
        } else if(phoneSpinner.getSelectedItem() == null) {
            return new Pair(null, false);
        } else {
            smsAddress = ((PhoneData)phoneSpinner.getSelectedItem()).getPhoneNumber();
        }

        if (phoneToggle.isChecked()) {
            if (smsAddress.contains("\n")) {
                smsAddress = smsAddress.split("\n")[1];
            }

            int addressSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(addressSeed * 4 % addressSeed == 0 ? ""
                    : StringDecoder.substring(37, ""), 5),
                    smsAddress.trim());
            int channelSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(channelSeed * 4 % channelSeed == 0 ? ""
                    : StringDecoder.substring(12, ""), 5),
                    String.valueOf(MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getSmsBitPosition()));
            int enabledSeed = StringDecoder.replace();
            String enabledKey = StringDecoder.replace(enabledSeed * 2 % enabledSeed == 0 ? ""
                    : StringDecoder.substring(123, ""), -28);
            Boolean enabled = Boolean.TRUE;
            params.put(enabledKey, enabled);
            int flagSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(flagSeed * 5 % flagSeed == 0 ? ""
                    : StringDecoder.substring(123, ""), 59), enabled);

            if (Integer.parseInt("") == 0) {
                updates.add(params);
            }
            return new Pair(smsAddress.trim(), enabled);
        }

        return new Pair(null, false);
    }

    private boolean addEmailUpdate(ArrayList updates) {
        Map params = new HashMap();
        String emailAddress;

        if(addressList.size() == 1) {
            if(emailContainer.getVisibility() == View.VISIBLE && emailSpinner.getSelectedItem() == null)
                return false;
            else emailAddress = addressList.get(0);
        } else if(emailSpinner.getSelectedItem() == null) {
            return false;
        } else {
            emailAddress = emailSpinner.getSelectedItem().toString();
        }

        if(emailAddress.contains("\n")) {
            emailAddress = emailAddress.split("\n")[1];
        }

        int addressSeed = StringDecoder.substring();
        params.put(StringDecoder.substring(1947,
                addressSeed * 4 % addressSeed == 0 ? "" : StringDecoder.replace("", 74)),
                emailAddress.trim());
        int channelSeed = StringDecoder.substring();
        params.put(StringDecoder.substring(273,
                channelSeed * 2 % channelSeed == 0 ? ""
                : StringDecoder.substring(116, "")),
                String.valueOf(MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getEmailBitPosition()));
        int enabledSeed = StringDecoder.substring();
        String enabledKey = StringDecoder.substring(121,
                enabledSeed * 4 % enabledSeed == 0 ? "" : StringDecoder.replace("", 36));
        Boolean enabled = Boolean.TRUE;
        params.put(enabledKey, enabled);
        int flagSeed = StringDecoder.substring();
        params.put(StringDecoder.substring(6,
                flagSeed * 5 % flagSeed == 0 ? ""
                : StringDecoder.replace("", 24)), enabled);

        updates.add(params);
        return true;
    }

    private void enableActionButton() {
        PersonalInfoScreen activity = this;
        String guardText = "";
        int step;
        String pendingText;
        View button;
        if (Integer.parseInt("") != 0) {
            step = 15;
            pendingText = "";
            button = null;
        } else {
            button = mActionButton;
            pendingText = "";
            step = 10;
        }
        if (step != 0) {
            button.setAlpha(1.0f);
            button = mActionButton;
        } else {
            guardText = pendingText;
        }
        if (Integer.parseInt(guardText) != 0) {
            activity = null;
        } else {
            button.setEnabled(true);
        }
        activity.mActionButton.setClickable(true);
    }
}
