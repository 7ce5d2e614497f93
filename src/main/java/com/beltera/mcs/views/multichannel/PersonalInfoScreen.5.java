package com.beltera.mcs.views.multichannel;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.model.multichannel.PhoneData;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CustomSpinner;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedNormalImageView;
import helper.AlertDialogHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class PersonalInfoScreen extends BaseActivity implements WorkFlowUpdateListener, View.OnClickListener {
    boolean hasPrimaryFlag;
    boolean emailEnabled;
    boolean smsEnabled;
    boolean emailOptIn;
    boolean hasNonaryFlag;
    boolean hasDenaryFlag;
    boolean hasSecondaryPhone;
    ArrayList pendingUpdates;
    InfoLabelField infoLabel;
    TextView alertPrefDesc;
    boolean emailPreferenceDirty;
    View divider;
    TextView emailErrorView;
    TextView emailError;
    TextView addressError;
    FrameLayout emailContainer;
    FrameLayout phoneContainer;
    TextView phoneDesc;
    private LinearLayout emailOptionsLayout;
    private LinearLayout emailDetailsLayout;
    private ToggleButton emailToggle;
    private OndotBrandedNormalImageView emailImage;
    TextView emailSingleView;
    private TextView emailAlertText;
    private LinearLayout phoneDetailsLayout;
    private LinearLayout secondarySectionHeader;
    private ToggleButton phoneToggle;
    CustomSpinner emailSpinner;
    ArrayAdapter emailAdapter2;
    CustomSpinner addressSpinner;
    String originalEmailPhone;
    String originalSmsPhone;
    List emailAddresses = new ArrayList();
    List addressList = new ArrayList();
    List phoneList = new ArrayList();
    boolean hasChanges = false;

    private void startVerificationWorkFlow() {
        String phone;
        if (WorkFlowInteractor.hasWorkFlowStarted()) WorkFlowInteractor.clearInstance();

        if (phoneList.size() == 1) {
            phone = ((PhoneData) phoneList.get(0)).getPhoneNumber();
        } else {
            phone = ((PhoneData) addressSpinner.getSelectedItem()).getPhoneNumber();
        }

        if (phone.contains("\n")) phone = phone.split("\n")[1];

        final HashMap<String, Object> additionalParam = new HashMap<>();
        additionalParam.put(StringDecoder.replace("", -16), MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getSmsBitPosition());
        additionalParam.put(StringDecoder.replace("", 1435), phone);

        WorkFlowConfig build = WorkFlowConfig.builder(this)
                .moduleId(StringDecoder.replace("", 4))
                .opId(StringDecoder.replace("", -44))
                .groupId(getString(com.beltera.mcs.R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(PersonalInfoScreen.class)
                .returnBackToCallerOnOperationCompleted(true)
                .additionalParam(additionalParam)
                .build();

        WorkFlowInteractor.init(getApplication(), this, build, new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()), new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()), this).getNextState(null);

        showLoadingDialog(this);

    }

    private void validateAndSave() {
        if (!emailAddresses.isEmpty() && !isEmailSelectionComplete()) {
            emailError.setVisibility(View.VISIBLE);
            emailError.requestFocus();
            return;
        }
        if (hasEmailAddressChanged() || (!emailEnabled && !smsEnabled)) {
            submitEmailUpdates();
        }
        if (emailEnabled || smsEnabled) {
            saveChanges();
        }
    }

    private void refreshSectionVisibility() {
        if (!hasNonaryFlag) {
            SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
            if (config.isFeatureEnable(StringDecoder.substring(26, ""))
                    && (smsEnabled || emailEnabled)) {
                showInfoLabel();
                clearEmailSelection();
                updatePhoneSection();
                refreshEmailDetails();
                updateEmailAddressList();
                hideEmailDetails();
                return;
            }
        }
        // Feature off or no channel enabled: hide the alert preference sections
        alertPrefDesc.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        emailOptionsLayout.setVisibility(View.GONE);
        secondarySectionHeader.setVisibility(View.GONE);
        infoLabel.setVisibility(View.GONE);
        refreshEmailDetails();
    }

    private void saveChanges() {
        pendingUpdates = new ArrayList();

        boolean emailValid = !hasEmailPreferenceChanged() && hasSecondaryPhone
                || addEmailUpdate(pendingUpdates)
                || !emailToggle.isChecked();
        if (!emailValid) {
            emailErrorView.setVisibility(View.VISIBLE);
            emailErrorView.requestFocus();

            return;
        }

        String smsNumber = null;
        boolean smsChanged = false;

        if (!hasPhoneNumberChanged() && hasSecondaryPhone) {
            smsChanged = false;

        } else {
            Pair addSmsUpdate = addSmsUpdate(pendingUpdates);
            smsNumber = (String) addSmsUpdate.first;
            smsChanged = (boolean) addSmsUpdate.second;


            if (!smsChanged && phoneToggle.isChecked()) {
                addressError.setVisibility(View.VISIBLE);
                addressError.requestFocus();
                return;
            }
        }

        if ((!smsChanged || hasDenaryFlag)
                || (smsNumber == null || smsNumber.equals(originalSmsPhone))) {
            requestContactInfo(false);
        } else {
            startVerificationWorkFlow();
            AlertDialogHelper.getInstance(PersonalInfoScreen.this).dismiss(0);
            AlertDialogHelper.getInstance(PersonalInfoScreen.this).dismiss(2);
            AlertDialogHelper.getInstance(this).dismiss(1);
            hasChanges = true;
        }
    }

    private void updateEmailAddressList() {
        addressList = new ArrayList(new LinkedHashSet(addressList));
        if (!emailEnabled) {
            emailOptionsLayout.setVisibility(View.GONE);
        } else {
            emailOptionsLayout.setVisibility(View.VISIBLE);
            if (addressList.isEmpty()) {
                setTextWithContactLink(emailAlertText, getString(com.beltera.mcs.R.string.personal_info_email_alert_text));
                showEmailOptionsOff();
            } else {
                resetEmailViews();


                if (emailOptIn) {
                    emailDetailsLayout.setVisibility(View.VISIBLE);
                    emailToggle.setChecked(true);
                    hasPrimaryFlag = true;
                } else {
                    emailDetailsLayout.setVisibility(View.GONE);
                    emailToggle.setChecked(false);
                    hasPrimaryFlag = false;
                }

                if (addressList.size() == 1) {
                    resetEmailViews();
                    emailContainer.setVisibility(View.GONE);
                    emailSingleView.setText(getSpinnerString(getString(com.beltera.mcs.R.string.personal_info_email_text), (String) addressList.get(0)));
                    emailSingleView.setVisibility(View.VISIBLE);

                    emailPreferenceDirty = TextUtils.isEmpty(originalEmailPhone) || !originalEmailPhone.equalsIgnoreCase((String) addressList.get(0));
                } else {
                    emailPreferenceDirty = false;
                    Collections.sort(addressList, String.CASE_INSENSITIVE_ORDER);
                    resetEmailViews();
                    emailSingleView.setVisibility(View.GONE);
                    emailContainer.setVisibility(View.VISIBLE);
                    emailAdapter2 = new ArrayAdapter(this, com.beltera.mcs.R.layout.app_dropdown_text_personal_info, addressList);
                    emailSpinner.setAdapter(emailAdapter2);
                    emailSpinner.setPrompt(getString(com.beltera.mcs.R.string.app_global_select_text));
                    emailSpinner.setOnItemSelectedListener(phoneSelectionListener);

                    int index = findSelectedEmailIndex();
                    if (!TextUtils.isEmpty(originalEmailPhone) && index != -1) {
                        emailSpinner.setSelection(index);
                    }
                }
            }
        }
    }
}
