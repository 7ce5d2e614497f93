/*
 * Lets the user choose which e-mail address and phone number receive alerts, and which contact
 * e-mail is kept on file, then sends those choices to the server. onResume starts three cursor
 * loaders, and onLoadFinished routes each cursor into shared fields: contact e-mails, channel bit
 * flags, destination addresses, alert e-mails and phones. refreshScreen then rebuilds every
 * section from those fields and records the loaded toggle states in hasPrimaryFlag and
 * hasSecondaryFlag, so later checks can tell whether the user changed anything. The action button
 * either asks about opt-outs or calls validateAndSave, which submits the contact e-mail and builds
 * pendingUpdates for requestContactInfo; a new SMS number instead starts a verification workflow
 * that returns through onNewIntent and onResume. Server replies arrive in onData and onResponse,
 * which request follow-up operations, store results or open the status screen.
 */
package com.beltera.mcs.views.multichannel;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.loader.content.Loader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.multichannel.PhoneData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.CustomSpinner;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedNormalImageView;
import java.util.ArrayList;
import java.util.List;
import android.util.Pair;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.ContactInfoViewController;
import com.beltera.mcs.model.multichannel.DestinationAddress;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.TextViewUtils;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.cards.CardDataHelper;
import android.content.res.Resources;
import com.beltera.mcs.handlers.HybridLinkActionHandler;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import androidx.loader.app.LoaderManager;
import java.util.Collections;
import java.util.LinkedHashSet;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import com.beltera.mcs.database.CustomerInfoChannelProvider;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.database.UserChannelsProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.model.MCSUserModel;

/**
 * Implements WorkFlowUpdateListener to receive the verification workflow's error, progress and
 * update callbacks, and View.OnClickListener for the action button registered in
 * buildUserInterface.
 */
public class PersonalInfoScreen extends BaseActivity implements WorkFlowUpdateListener, View.OnClickListener {
    //region Variables

    String originalSmsPhone;
    /**
     * Set with originalSmsPhone by loadPrimaryAddresses from the destination address flagged
     * primary for the e-mail channel; the alert e-mail spinner preselects it, and
     * hasEmailPreferenceChanged and emailPreferenceDirty compare the current choice against it
     * case-insensitively.
     */
    String originalEmailPhone;
    /**
     * Contact e-mail read by loadEmailsFromCursor, or from shared preferences when the cursor
     * gives none; hasEmailAddressChanged and refreshEmailOptions compare the contact spinner
     * against it.
     */
    String originalEmail;


    /**
     * Shown by showSmsOptionsOff when there is no phone to choose, and hidden again by
     * showSmsToggle.
     */
    private OndotBrandedNormalImageView secondaryArrow;
    /**
     * Wraps the contact e-mail spinner; refreshEmailOptions shows it only for two or more contact
     * e-mails, and isEmailSelectionComplete reads its visibility.
     */
    FrameLayout addressContainer;
    /**
     * Wraps the alert e-mail spinner; updateEmailAddressList shows it only when addressList holds
     * more than one address, and addEmailUpdate reads its visibility.
     */
    FrameLayout emailContainer;

    /**
     * Checked changes run setPrimarySectionVisible; getSelectedBitmapValue adds the e-mail bit
     * only while this toggle is both visible and checked.
     */
    private ToggleButton emailToggle;

    private OndotBrandedNormalImageView emailImage;
    /**
     * Wraps the phone spinner; buildUserInterface also stores the same view in phoneContainer, so
     * visibility changes made through either name affect one view.
     */
    FrameLayout emailContainer2;
    /**
     * Checked changes run setSecondarySectionVisible; addSmsUpdate builds an SMS update only while
     * it is checked.
     */
    private ToggleButton phoneToggle;


    /**
     * The same view as addressError, assigned in buildUserInterface.
     */
    TextView phoneError;

    /**
     * The same spinner as addressSpinner; addSmsUpdate reads its selected PhoneData.
     */
    CustomSpinner phoneSpinner;
    /**
     * Adapter over emailAddresses for the contact e-mail spinner, rebuilt by refreshEmailOptions;
     * its getPosition finds the index to preselect originalEmail.
     */
    ArrayAdapter emailAdapter;
    /**
     * Alert e-mail spinner filled from addressList; hasEmailPreferenceChanged and getEmailText
     * read its selection.
     */
    CustomSpinner emailSpinner;
    ArrayAdapter phoneAdapter;
    /**
     * Lists the PhoneData entries of phoneList for SMS alerts; hasPhoneNumberChanged,
     * startVerificationWorkFlow and getPhoneText read its selection.
     */
    CustomSpinner addressSpinner;
    /**
     * Adapter over phoneList built by refreshPhoneOptions, used to find the position of the
     * original SMS number.
     */
    ArrayAdapter addressAdapter;



    /**
     * E-mail bit of the opt-in flags read by loadSettings; updateEmailAddressList turns it into
     * the initial e-mail toggle state.
     */
    boolean emailOptIn;
    static final String[] firstProjection;
    static final String[] secondProjection;
    static final String[] thirdProjection;

    /**
     * Contact e-mails gathered from loader 0 and loader 2, which both append; refreshEmailOptions
     * removes duplicates and sorts it, and submitContactInfo does nothing while it is empty.
     */
    List emailAddresses = new ArrayList<>();

    /**
     * Alert e-mail destinations parsed from loader 2; each parsed row clears it before adding, and
     * updateEmailAddressList removes duplicates keeping first order.
     */
    List<String> addressList = new ArrayList<>();

    /**
     * Whether e-mail alerts were on when the section was built; isEmailOptedOut and
     * hasEmailPreferenceChanged compare it with the toggle's current state.
     */
    boolean hasPrimaryFlag;
    /**
     * SMS counterpart of hasPrimaryFlag, set by refreshPhoneOptions from hasSeptenaryFlag and
     * compared by isSmsOptedOut and hasPhoneNumberChanged.
     */
    boolean hasSecondaryFlag;
    /**
     * True when the e-mail bit is set in the enabled-flags column; while false the e-mail section
     * stays hidden and no e-mail change counts.
     */
    boolean emailEnabled;
    /**
     * True when the SMS bit is set in the enabled-flags column; while false the SMS header stays
     * hidden and no phone change counts.
     */
    boolean smsEnabled;

    /**
     * Number of update completions still awaited: requestData sets it to 2 when the user-channel
     * table is empty, onUpdateComplete counts down on two specific messages and closes the loading
     * dialog at zero, and onError resets it.
     */
    int loaderCount = 0;

    private LinearLayout emailDetailsLayout;
    TextView alertPrefDesc;


    /**
     * Phones parsed from loader 2, each with a formatted number filled in when the stored one is
     * empty; refreshPhoneOptions removes duplicates and sorts it.
     */
    List<PhoneData> phoneList = new ArrayList<>();
    /**
     * Destination addresses parsed in loadSettings, replaced as a whole per row;
     * loadPrimaryAddresses picks the primary e-mail and SMS entries from it.
     */
    List<DestinationAddress> destinationAddresses = new ArrayList<>();
    /**
     * Warning text shown when e-mail alerts are enabled but no alert address exists;
     * updateAlertTexts and setTextWithContactLink may turn part of it into a contact link.
     */
    TextView emailAlertText;
    private LinearLayout emailOptionsLayout;
    /**
     * Set true when the verification workflow starts, so the next onResume skips restarting the
     * loaders; onResume clears it at its end, so only one resume is skipped.
     */
    boolean hasChanges = false;
    /**
     * Set by refreshEmailOptions when exactly one contact e-mail exists and no original was
     * stored; hasEmailAddressChanged then reports a change, which makes validateAndSave submit
     * that address.
     */
    boolean emailPhonesDirty;
    /**
     * Set by updateEmailAddressList when exactly one alert address exists and it differs
     * case-insensitively from originalEmailPhone or no original exists; it then counts as an
     * e-mail preference change.
     */
    boolean emailPreferenceDirty;
    /**
     * Read by loadSettings from its own column only when that column is non-null; it picks which
     * opt-in column is used and lets unchanged preferences skip both the pending-change baseline
     * and the save path.
     */
    boolean hasSecondaryPhone;
    boolean hasQuinaryFlag;
    /**
     * SMS warning shown when SMS alerts are enabled but the account has no phone; its text may
     * carry the contact link.
     */
    private TextView noSmsWarning;

    /**
     * SMS section header, shown by refreshPhoneOptions only while smsEnabled is true.
     */
    private LinearLayout secondarySectionHeader;
    /**
     * SMS details shown or hidden by the phone toggle's listener and by refreshPhoneOptions from
     * the loaded opt-in state.
     */
    private LinearLayout secondarySectionContent;
    /**
     * Shown with the arrow when there is no phone to choose, and hidden when the SMS toggle is
     * offered.
     */
    private LinearLayout footerSection;
    private LinearLayout buttonContainer;
    /**
     * Per-channel update maps built anew by saveChanges and sent by requestContactInfo(false);
     * after a verification workflow completes, onResume sends the same list.
     */
    ArrayList pendingUpdates;
    /**
     * SMS bit of the opt-in flags read by loadSettings; refreshPhoneOptions turns it into the
     * initial SMS toggle state.
     */
    boolean hasSeptenaryFlag;
    /**
     * When true, requestData also calls requestContactInfo(true), navigateToLanding opens the
     * landing intent outside SDK mode, and openStatusScreen passes it as an extra.
     */
    boolean hasOctonaryFlag;
    /**
     * Boolean from its own loadSettings column; while true refreshSectionVisibility hides the
     * alert preference sections.
     */
    boolean hasNonaryFlag;
    /**
     * Boolean from its own loadSettings column; while true saveChanges sends a changed SMS number
     * directly instead of starting verification.
     */
    boolean hasDenaryFlag;
    /**
     * Set by refreshPhoneOptions when exactly one phone exists and its number differs from
     * originalSmsPhone, or no original exists; it then counts as an SMS change.
     */
    boolean hasPhoneFlag;
    TextView alertPrefHeader;
    /**
     * Workflow state taken from the intent in onNewIntent; onResume saves pendingUpdates when it
     * reports the operation completed, and the info label's link handler receives it.
     */
    private StateModel stateModel;
    /**
     * Set by requestContactInfo(true) and cleared when a matching response arrives in onData;
     * while set, a success writes a preference flag instead of opening the status screen.
     */
    private boolean isLoading;
    /**
     * Shown by validateAndSave when contact e-mails exist but none is selected.
     */
    TextView emailError;
    /**
     * Shown by saveChanges when the SMS toggle is on but no phone number could be read.
     */
    TextView addressError;
    /**
     * Shown with the alert preference description by showInfoLabel, and hidden when the alert
     * sections are hidden.
     */
    View divider;

    /**
     * Footer label describing where alerts go; updateInfoLabel sets its text, link and visibility
     * from the opted-in channels.
     */
    InfoLabelField infoLabel;

    /**
     * Attached to the alert e-mail spinner by updateEmailAddressList; a pick moves focus to the
     * spinner, redraws its arrow next to the selected text and hides the e-mail error.
     */
    AdapterView.OnItemSelectedListener emailSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
            View spinnerView = emailSpinner;
            if (spinnerView != null) {
                spinnerView.requestFocusFromTouch();
            }
            // Child 0 of the spinner is the view showing the current selection; it can be null
            // before layout, hence the check.
            TextView selectedText = (TextView) parent.getChildAt(0);
            if (selectedText != null) {
                CustomSpinner spinner = emailSpinner;
                if (spinner != null) {
                    spinner.setArrowDown(selectedText);
                }
            }
            emailError.setVisibility(View.GONE);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };
    /**
     * Attached to the phone spinner by refreshPhoneOptions; a pick clears the error that
     * saveChanges shows for a missing SMS number.
     */
    AdapterView.OnItemSelectedListener addressSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
            View spinnerView = addressSpinner;
            if (spinnerView != null) {
                spinnerView.requestFocusFromTouch();
            }
            TextView selectedText = (TextView) parent.getChildAt(0);
            if (selectedText != null) {
                CustomSpinner spinner = addressSpinner;
                if (spinner != null) {
                    spinner.setArrowDown(selectedText);
                }
            }
            addressError.setVisibility(View.GONE);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };
    /**
     * Attached to the contact e-mail spinner by refreshEmailOptions; phoneError is the same view
     * as addressError, so a contact pick clears the SMS number error.
     */
    AdapterView.OnItemSelectedListener phoneSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
            View spinnerView = phoneSpinner;
            if (spinnerView != null) {
                spinnerView.requestFocusFromTouch();
            }
            TextView selectedText = (TextView) parent.getChildAt(0);
            if (selectedText != null) {
                CustomSpinner spinner = phoneSpinner;
                if (spinner != null) {
                    spinner.setArrowDown(selectedText);
                }
            }
            phoneError.setVisibility(View.GONE);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };
    /**
     * Its first button runs onConfirmClicked, which validates and saves; any RuntimeException
     * thrown there is caught and dropped.
     */
    DialogClickListener confirmDialogListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            try {
                PersonalInfoScreen.onConfirmClicked(PersonalInfoScreen.this);
            } catch (RuntimeException ex) {}
        }
    };
    //endregion

    // The decoder is called once per key, each key guarded by its own check value.
    static {
        // firstProjection gets three decoded names, secondProjection seven and thirdProjection
        // four; each call passes its own index and a second argument chosen by a check on a fresh
        // seed.
        int seed = StringDecoder.substring();
        firstProjection = new String[3];
        firstProjection[0] = StringDecoder.substring(58,
                seed * 4 % seed == 0 ? "" : StringDecoder.substring(6, ""));
        seed = StringDecoder.substring();
        firstProjection[1] = StringDecoder.substring(6,
                seed * 2 % seed != 0 ? StringDecoder.replace("", 20) : "");
        seed = StringDecoder.substring();
        firstProjection[2] = StringDecoder.substring(3,
                seed * 4 % seed == 0 ? "" : StringDecoder.substring(106, ""));

        secondProjection = new String[7];
        seed = StringDecoder.substring();
        secondProjection[0] = StringDecoder.substring(5,
                seed * 4 % seed == 0 ? "" : StringDecoder.substring(61, ""));
        seed = StringDecoder.substring();
        secondProjection[1] = StringDecoder.substring(4,
                seed * 3 % seed != 0 ? StringDecoder.replace("", 47) : "");
        seed = StringDecoder.substring();
        secondProjection[2] = StringDecoder.substring(5,
                seed * 3 % seed != 0 ? StringDecoder.replace("", 70) : "");
        seed = StringDecoder.substring();
        secondProjection[3] = StringDecoder.substring(-76,
                seed * 4 % seed == 0 ? "" : StringDecoder.substring(93, ""));
        seed = StringDecoder.substring();
        secondProjection[4] = StringDecoder.substring(124,
                seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 105));
        seed = StringDecoder.substring();
        secondProjection[5] = StringDecoder.substring(-58,
                seed * 5 % seed != 0 ? StringDecoder.replace("", 125) : "");
        seed = StringDecoder.substring();
        secondProjection[6] = StringDecoder.substring(703,
                seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 20));

        thirdProjection = new String[4];
        seed = StringDecoder.substring();
        thirdProjection[0] = StringDecoder.substring(17,
                seed * 4 % seed == 0 ? "" : StringDecoder.substring(121, ""));
        seed = StringDecoder.substring();
        thirdProjection[1] = StringDecoder.substring(1435,
                seed * 3 % seed == 0 ? "" : StringDecoder.substring(3, ""));
        seed = StringDecoder.substring();
        thirdProjection[2] = StringDecoder.substring(5,
                seed * 2 % seed == 0 ? "" : StringDecoder.substring(47, ""));
        seed = StringDecoder.substring();
        thirdProjection[3] = StringDecoder.substring(1173,
                seed * 2 % seed == 0 ? "" : StringDecoder.substring(35, ""));

        // The other loaders' projections: null asks for every column.
        userChannelsProjection = subscriberProjection = customerInfoProjection = null;
    }

    /**
     * Registered as the e-mail toggle's checked-change listener, so a flip shows or hides the
     * e-mail options and refreshes the footer label, whose content depends on the toggle through
     * isEmailOptedIn.
     */
    private void setPrimarySectionVisible(CompoundButton buttonView, boolean isChecked) {
        LinearLayout window=emailOptionsLayout;
                if (isChecked) {
                    window.setVisibility(View.VISIBLE);
                }
                else {
                    window.setVisibility(View.GONE);
                }

            updateInfoLabel();


    }

    /**
     * SMS counterpart of setPrimarySectionVisible; a RuntimeException while changing the views is
     * caught and dropped.
     */
    private void setSecondarySectionVisible(CompoundButton buttonView, boolean isChecked) {
        try {
            LinearLayout window=secondarySectionContent;

            if (isChecked) {
                window.setVisibility(View.VISIBLE);
            }
            else {
                window.setVisibility(View.GONE);
            }
            updateInfoLabel();
        } catch (RuntimeException ex) {
        }
    }
    /**
     * Each row overwrites originalEmail, so the last row's value is kept; only a non-empty value
     * joins emailAddresses, and when there is none the stored preference is used as the original
     * without being listed.
     */
    private void loadEmailsFromCursor(Cursor data) {
        while (data.moveToNext()) {
            int seed = StringDecoder.substring();
            // The column name is decoded at runtime; getColumnIndex returns -1 for an absent
            // column, which makes getString throw, and onLoadFinished catches that.
            originalEmail = data.getString(data
                    .getColumnIndex(StringDecoder.substring(162,
                            seed * 4 % seed != 0 ? StringDecoder.substring(94, "") : "")));
        }
        if (!TextUtils.isEmpty(originalEmail)){
            emailAddresses.add(originalEmail);
        }
        else {
            int prefsSeed;
            int prefsKey;
            if (Integer.parseInt("") != 0) {
                prefsSeed = 1;
                prefsKey = 1;
            } else {
                prefsSeed = StringDecoder.substring();
                prefsKey = 4;
            }
            // The preference file name and the key read below are both decoded; a missing key
            // yields null, which keeps originalEmail empty.
            SharedPreferences prefs = getSharedPreferences(StringDecoder.substring(prefsKey,
                    prefsSeed * 2 % prefsSeed == 0 ? "" : StringDecoder.replace("", 52)),Context.MODE_PRIVATE);
            int seed = StringDecoder.substring();
            originalEmail = prefs.getString(StringDecoder.substring(945,
                    seed * 3 % seed != 0 ? StringDecoder.substring(26, "") : ""),null);
        }
    }
    /**
     * Link span used by the alert texts: a tap opens ContactUs with a decoded int extra of 1, and
     * the link is drawn underlined with font hinting off.
     */
    private final ClickableSpan contactUsSpan = new ClickableSpan() {
        public void onClick(View textView) {
            Intent contactUsIntent = new Intent(PersonalInfoScreen.this, ContactUs.class);
            int seed = StringDecoder.replace();
            contactUsIntent.putExtra(StringDecoder.replace(seed * 3 % seed == 0 ? ""
                    : StringDecoder.replace("", 68),100),1);
            startActivity(contactUsIntent);
        }

        public void updateDrawState(TextPaint ds) {
            try {
                ds.setUnderlineText(true);
                ds.setHinting(Paint.HINTING_OFF);
            }catch (RuntimeException ex) {}
        }
    };
    /**
     * Both server error callbacks end in onError(), which resets the loader countdown and closes
     * the loading dialog.
     */
    @Override
    public void onError(McsApiResponse<?> message) {
       onError();
    }

    @Override
    public void onError(int statusCode, String response) {
        onError();
    }

    /**
     * Calls the base class first, then routes by loader id: 0 carries subscriber data with the
     * contact e-mail, 1 the user-channel flags and addresses, 2 the saved alert e-mails and
     * phones; a null cursor is skipped, and a RuntimeException from any row leaves the fields as
     * far as they were filled.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        try {
            super.onLoadFinished(loader, data);
            if (data!=null){
                switch (loader.getId()){
                    case 0:
                        // Only the contact e-mail section depends on loader 0, so just that
                        // section is rebuilt.
                        loadEmailsFromCursor(data);
                        refreshEmailLoad();
                        break;
                    case 1:
                        // The settings change which sections appear, so the whole screen is
                        // rebuilt through refreshScreen.
                        loadSettings(data);
                        refreshAfterLoad();
                        break;
                    case 2:
                        parseSavedContactData(data);
                        refreshAfterLoad();
                        break;

                }
            }

        }catch (RuntimeException ex) {


        }
    }


    /**
     * Zeroing loaderCount stops onUpdateComplete from counting down, so the dialog closed here is
     * not closed again later.
     */
    @Override
    public void onError() {
        try {
            loaderCount = 0;
            dismissLoadingDialog();
            super.onError();
        }catch (RuntimeException ex) {}

    }

    /**
     * Reads three JSON columns per row: e-mails are appended to emailAddresses, alert addresses
     * replace addressList and phones replace phoneList, so with several rows the lists end with
     * the last row's addresses and phones but every row's e-mails.
     */
    private void parseSavedContactData(Cursor data) {
        while (data.moveToNext()) {
            int seed = StringDecoder.substring();
            String emails = data.getString(data
                    .getColumnIndex(StringDecoder.substring(945,
                            seed * 5 % seed == 0 ? "" : StringDecoder.substring(76, ""))));
            seed = StringDecoder.substring();
            String addresses = data.getString(data
                    .getColumnIndex(StringDecoder.substring(1155,
                            seed * 3 % seed != 0 ? StringDecoder.replace("", 121) : "")));
            seed = StringDecoder.substring();
            String phoneNumbers = data.getString(data
                    .getColumnIndex(StringDecoder.substring(4,
                            seed * 2 % seed == 0 ? "" : StringDecoder.substring(95, ""))));
            int addressStep = 6;
            String phoneFlag = "";
            int phoneStep = 2;
            String phoneCheck = "";
            PersonalInfoScreen phoneTarget = null;
            // A null column leaves the matching list as it was.
            if (emails!=null) {
                Gson gson = new Gson();
                int step;
                String flag;
                TypeToken<List<String>> listType;
                if (Integer.parseInt("") != 0) {
                    step = 6;
                    flag = "";
                    gson = null;
                    listType = null;
                } else {
                    listType = new TypeToken<List<String>>() {
                    };
                    flag = "";
                    step = 2;
                }
                Object parsed;
                if (step != 0) {
                    // Gson parses the column as a JSON array of strings; for the column text
                    // ["a","b"] the list is [a, b].
                    parsed = gson.fromJson(emails, listType.getType());
                    flag = "";
                } else {
                    parsed = null;
                }
                List emailList;
                PersonalInfoScreen target;
                if (Integer.parseInt(flag) != 0) {
                    emailList = null;
                    target = null;
                } else {
                    emailList = (List) parsed;
                    target = this;
                }
                // Appended rather than replaced; refreshEmailOptions removes the duplicates later.
                target.emailAddresses.addAll(emailList);
            }
            if (addresses!=null) {
                Gson gson = new Gson();
                int step;
                String flag;
                TypeToken<List<String>> listType;
                if (Integer.parseInt("") != 0) {
                    step = 9;
                    flag = "";
                    gson = null;
                    listType = null;
                } else {
                    listType = new TypeToken<List<String>>() {
                    };
                    flag = "";
                    step = 7;
                }
                Object parsed;
                if (step != 0) {
                    parsed = gson.fromJson(addresses, listType.getType());
                    flag = "";
                } else {
                    parsed = null;
                }
                List addressList;
                PersonalInfoScreen target;
                if (Integer.parseInt(flag) != 0) {
                    addressStep = 13;
                    addressList = null;
                    target = null;
                } else {
                    addressList = (List) parsed;
                    target = this;
                }
                if (addressStep != 0) {
                    // Clearing before addAll makes this row's addresses replace any from earlier
                    // rows.
                    target.addressList.clear();
                    target = this;
                }
                target.addressList.addAll(addressList);
            }
            if (phoneNumbers!=null) {
                Gson gson = new Gson();
                TypeToken<List<PhoneData>> listType;
                if (Integer.parseInt("") != 0) {
                    phoneStep = 12;
                    phoneFlag = "";
                    gson = null;
                    listType = null;
                } else {
                    listType = new TypeToken<List<PhoneData>>() {
                    };
                }
                Object parsed;
                if (phoneStep != 0) {
                    // Parsed into PhoneData objects through a type token, because a plain List
                    // class would lose the element type.
                    parsed = gson.fromJson(phoneNumbers, listType.getType());
                } else {
                    phoneCheck = phoneFlag;
                    parsed = null;
                }
                List phoneDataList;
                if (Integer.parseInt(phoneCheck) != 0) {
                    phoneDataList = null;
                } else {
                    phoneDataList = (List) parsed;
                    phoneTarget = this;
                }
                // Cleared first, so phones from an earlier row do not remain.
                phoneTarget.phoneList.clear();
                for (PhoneData phoneData : (List<PhoneData>) phoneDataList) {
                    // A phone without a formatted number gets one from formatPhoneNumber, so the
                    // spinner and footer always have text to show.
                    if (TextUtils.isEmpty(phoneData.getPhoneNumberFormatted())) {
                        phoneData.setPhoneNumberFormatted(OnDotAppUtils.formatPhoneNumber(phoneData.getPhoneNumber(), true));
                    }
                    this.phoneList.add(phoneData);
                }
            }
        }
    }

    /**
     * Push bit of the opt-in flags; getSelectedBitmapValue adds it whenever it is set, because the
     * screen offers no push toggle to read.
     */
    boolean pushEnabled;
    /**
     * Another name for emailContainer2, assigned in buildUserInterface; addSmsUpdate reads its
     * visibility.
     */
    FrameLayout phoneContainer;

    // Reads the stored channel flags and saved addresses from every row of the cursor.
    private void loadSettings(Cursor cursor) {
        // Every row overwrites the same fields, so with several rows the last row's values stand.
        while (cursor.moveToNext()) {
            int enabledSeed = StringDecoder.substring();
            // Enabled-channel flags stored as an integer string; it is parsed below, and a null or
            // non-numeric value throws, which onLoadFinished catches.
            String enabledFlags = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(305,
                    enabledSeed * 4 % enabledSeed != 0
                    ? StringDecoder.replace("", 69)
                    : "")));
            int optInSeed = StringDecoder.substring();
            // Two opt-in flag columns are read; the second replaces the first when
            // hasSecondaryPhone is false.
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
            // JSON list of destination addresses, parsed at the end of the row into
            // destinationAddresses.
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
            // The boolean is parsed only when its column is non-null, so a null keeps the value
            // from an earlier row or the initial false.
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
                // The same enabled bitmask feeds both the e-mail and the SMS test below.
                enabledValue = Integer.parseInt(enabledFlags);
                emailContext = MCSApplicationInstance.getInstance();
                emailStep = 13;
                guardText = "";
            }
            boolean flagValue = false;
            boolean emailSet;
            if (emailStep != 0) {
                // The e-mail bit position comes from MultiChannelBitPositionProvider, so the
                // enabled test follows the provider's mapping rather than a fixed bit.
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
                // smsEnabled takes the SMS bit of the enabled mask.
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
                // The opt-in mask is parsed again for each of the push, e-mail and SMS tests.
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
                // emailOptIn takes the e-mail bit of the opt-in mask, which can differ from
                // emailEnabled when the channel is enabled but not opted in.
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
                // hasSeptenaryFlag takes the SMS opt-in bit; flagValue is then reused to carry the
                // next column's boolean.
                hasSeptenaryFlag = flagValue;
                flagValue = Boolean.parseBoolean(nonaryValue);
            }

            // Boolean.parseBoolean returns true only for the text "true" in any case, so a null
            // column gives false here and for hasDenaryFlag.
            hasNonaryFlag = flagValue;
            hasDenaryFlag = Boolean.parseBoolean(denaryValue);

            if(addressesJson != null) {
                Gson gson = new Gson();
                TypeToken<List<DestinationAddress>> typeCapture;
                if (Integer.parseInt("") != 0) {
                    typeStep = 12;
                    gson = null;
                    typeCapture = null;
                } else {
                    typeCapture = new TypeToken<List<DestinationAddress>>() {};
                }
                Type addressesType;
                if (typeStep != 0) {
                    addressesType = typeCapture.getType();
                    target = this;
                } else {
                    addressesType = null;
                }
                // Replaces the whole list with this row's parsed addresses.
                target.destinationAddresses = (List) gson.fromJson(addressesJson, addressesType);
            }
        }
    }

    /**
     * With clearCache true only the refresh parameter is sent and isLoading is set; with false the
     * selected channel bitmap and pendingUpdates are added, so saveChanges must build
     * pendingUpdates first.
     */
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

        // The controller is created on first use; requestData and submitContactInfo create it the
        // same way.
        if (this.controller == null) {
            this.controller = new ContactInfoViewController(this, this);
        }
        BaseViewController controller = this.controller;
        int requestIndex = Integer.parseInt("") == 0 ? 106 : fallbackIndex;
        int requestSeed = StringDecoder.substring();
        // The operation name is decoded at runtime; replies come back through onData.
        controller.requestData(StringDecoder.substring(requestIndex,
                requestSeed * 4 % requestSeed == 0 ? ""
                : StringDecoder.replace("", 120)), params);
    }

    /**
     * When the decoded feature flag is on, the contact-us words in the text become a link bound to
     * contactUsSpan; otherwise the text is set plain.
     */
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

    /**
     * Orders phones by their raw numbers as strings, so "10" sorts before "9"; the local
     * IOException, if thrown by a getter, makes the pair compare as equal.
     */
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

    /**
     * The title is the formatted disable text; when the other channel stays on (e-mail off while
     * SMS remains enabled, opted in or toggled on, and has a phone, or the reverse), message is
     * left null and the formatted text becomes the message with no title.
     */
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
            // Email-only opt-out: the generic message is used when SMS will not remain on, that is
            // SMS is disabled, neither loaded nor toggled on, or there are no phones.
            if (!smsEnabled || (!hasSeptenaryFlag && !phoneToggle.isChecked()) || phoneList.isEmpty()) {
                message = getString(R.string.personal_info_disable_dialog_message);
            } else {
                message = null;
            }
        } else {
            type = getString(R.string.personal_info_disable_dialog_sms);
            // SMS-only opt-out: the same test against the e-mail channel's enabled flag, opt-in,
            // toggle and address list.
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

            // Yes runs onDisableConfirmed, which validates and saves; No just closes the dialog
            // and leaves the toggles as they are.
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

    /**
     * Returns a Pair of the trimmed number and whether an SMS update map was appended; with the
     * toggle off, or with no number to read, it returns (null, false) and appends nothing.
     */
    private Pair addSmsUpdate(ArrayList updates) {
        String smsAddress;
        Map params = new HashMap();

        if(phoneList.size() == 1) {
            // With one phone the container is normally hidden, so the single entry is used; only a
            // visible container with no selection fails.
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
            // Spinner text built by getSpinnerString has the form "title\nnumber"; element 1 of
            // the split is the number, so "T\n555" yields "555".
            if (smsAddress.contains("\n")) {
                smsAddress = smsAddress.split("\n")[1];
            }

            int addressSeed = StringDecoder.replace();
            params.put(StringDecoder.replace(addressSeed * 4 % addressSeed == 0 ? ""
                    : StringDecoder.substring(37, ""), 5),
                    smsAddress.trim());
            int channelSeed = StringDecoder.replace();
            // The SMS channel is named by its bit position as a string, taken from the provider.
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
            // The trimmed number lets saveChanges compare it with originalSmsPhone.
            return new Pair(smsAddress.trim(), enabled);
        }

        return new Pair(null, false);
    }

    /**
     * Appends one e-mail update map and returns true whenever an address can be read, without
     * looking at the e-mail toggle; false means no usable selection.
     */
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

        // Same "title\naddress" handling as addSmsUpdate.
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

    /**
     * Makes the action button fully opaque, enabled and clickable; refreshScreen calls it after
     * rebuilding the sections.
     */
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
    private LinearLayout contentLayout;


    /**
     * Builds a markup string around the terms and privacy titles and links; each link is the base
     * URL plus an asset value when the asset category holds its key, or getBaseURLBuilt otherwise,
     * and any exception is logged and leaves that link empty.
     */
    private String buildFooterText() {

        // Terms & Conditions and Privacy Policy titles and links
        String tncTitle = getString(R.string.tnc_page_title), privacyTitle = getString(R.string.privacy_page_title), tncPageLink = "", priv = "";
        String defaultTermsPrivacyCondition = getString(R.string.app_default_group_id);

        try {

            Map messageList = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(getApplicationContext(), StringDecoder.replace("", 1891), defaultTermsPrivacyCondition);
            if (messageList != null && messageList.containsKey(StringDecoder.replace("", 77))) {
                tncPageLink = getBaseURL() + messageList.get(StringDecoder.replace("", 3)).toString();
            } else {
                tncPageLink = getBaseURLBuilt(StringDecoder.replace("", 27));
            }
            messageList = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(getApplicationContext(), StringDecoder.replace("", 15), defaultTermsPrivacyCondition);
            if (messageList != null && messageList.containsKey(StringDecoder.replace("", -81))) {
                priv = getBaseURL() + messageList.get(StringDecoder.replace("", 3)).toString();
            } else {
                priv = getBaseURLBuilt(StringDecoder.replace("", 90));
            }
        } catch (Exception e) {
            {
                logger.error("", StringDecoder.replace("", 35) + e.getMessage());
            }
        }
        StringBuilder footerText = new StringBuilder();


        footerText.
                append(StringDecoder.replace("", 2173)).append(tncTitle).
                append(StringDecoder.replace("", 625)).
                append(tncPageLink).
                append(StringDecoder.replace("", 1769)).
                append(privacyTitle).
                append(StringDecoder.replace("", 2385)).
                append(priv).
                append(StringDecoder.replace("", 14));

        return footerText.toString();
    }

    /**
     * Static entry point that lets code holding only the screen reference run navigateToLanding.
     */
    public static void callNavigateToLanding(PersonalInfoScreen screen) {
        screen.navigateToLanding();
    }

    // Sums the bit values of the push, email and SMS channels that are enabled
    private int getSelectedBitmapValue() {
        int bitPositionValue = 0;
        // The push bit is added without a visibility check because pushEnabled comes straight from
        // the loaded flags.
        if (pushEnabled) {
            bitPositionValue += OnDotApiUtils.getBitmapValue(new int[]{MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getPushBitPosition()});
        }
        // A hidden toggle is never counted, so a channel without addresses cannot be sent as
        // selected even if its toggle is checked.
        if (emailToggle.getVisibility() == View.VISIBLE && emailToggle.isChecked()) {
            bitPositionValue += OnDotApiUtils.getBitmapValue(new int[]{MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getEmailBitPosition()});
        }
        if (phoneToggle.getVisibility() == View.VISIBLE && phoneToggle.isChecked()) {
            bitPositionValue += OnDotApiUtils.getBitmapValue(new int[]{MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getSmsBitPosition()});
        }
        return bitPositionValue;
    }

    /**
     * Static entry point to refreshScreen.
     */
    public static void callRefreshScreen(PersonalInfoScreen screen) {
        screen.refreshScreen();
    }

    /**
     * First case-insensitive match of originalEmailPhone in addressList; -1 when absent, including
     * when originalEmailPhone is null, since equalsIgnoreCase(null) is false.
     */
    private int indexOfOriginalEmail() {
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).equalsIgnoreCase(originalEmailPhone)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Each primary entry overwrites the previous one, so the last primary address per channel
     * wins; a channel without one keeps its earlier value. A non-numeric bit position throws
     * NumberFormatException.
     */
    private void loadPrimaryAddresses() {
        for (DestinationAddress address : destinationAddresses) {
            if (Integer.parseInt(address.getBitPosition()) == MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getEmailBitPosition()) {
                if (address.isPrimaryFlag()) {
                    originalEmailPhone = address.getAddress();
                }
            }
            if (Integer.parseInt(address.getBitPosition()) == MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance()).getSmsBitPosition()) {
                if (address.isPrimaryFlag()) {
                    originalSmsPhone = address.getAddress();
                }
            }
        }
    }

    /**
     * Reads the SMS footer asset; when present a decoded placeholder in it is replaced by the
     * institution name from getFiName, and when empty the bundled string is formatted with that
     * name instead.
     */
    private String getSmsFooterText() {
        String smsText = AssetsSingleton.getSharedInstance().getAssetValueForCategoryAttribute(PersonalInfoScreen.this, StringDecoder.replace("", 11), StringDecoder.replace("", 80), getString(R.string.app_default_group_id));

        if (TextUtils.isEmpty(smsText)) {
            smsText = getResources().getString(R.string.personal_info_sms_footer_text, OnDotAppUtils.getFiName(this));
        } else {
            smsText = smsText.replace(StringDecoder.replace("", 70), OnDotAppUtils.getFiName(this));
        }
        return smsText;
    }


    /**
     * With hasOctonaryFlag outside SDK mode the landing intent is opened with CLEAR_TOP and three
     * boolean extras, the last true only when no managed card is present; otherwise
     * navigateForHomeOrBack(false) runs. finish() follows either way.
     */
    private void navigateToLanding() {
        if (hasOctonaryFlag && !OnDotAppUtils.isSDKMode()) {
            LandingPageDecider.NextPage nextPage = CardDataHelper.isManageCardPresent() ? LandingPageDecider.NextPage.LANDING_PAGE : LandingPageDecider.NextPage.UNMANAGED_INFO;
            Intent intent = OnDotAppUtils.getLandingPageIntent(this);
            intent.putExtra(StringDecoder.replace("", 897), true);
            intent.putExtra(StringDecoder.replace("", -49), true);
            intent.putExtra(StringDecoder.replace("", 279), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            navigateForHomeOrBack(false);
        }

        finish();
    }

    /**
     * Offers the e-mail toggle and hides the image and details shown when the e-mail options are
     * off.
     */
    private void showEmailSection() {

        emailToggle.setVisibility(View.VISIBLE);
        emailImage.setVisibility(View.GONE);
        emailDetailsLayout.setVisibility(View.GONE);
    }

	/**
	 * Contact e-mail spinner, filled from emailAddresses by refreshEmailOptions; submitContactInfo
	 * sends its selection.
	 */
	CustomSpinner emailAddressSpinner;
	/**
	 * Shown by saveChanges when the e-mail preference changed but no alert address could be read
	 * while the toggle is on.
	 */
	TextView emailErrorView;

	/**
	 * Method to show the SMS toggle and hide the views of the collapsed SMS section.
	 */
	private void showSmsToggle() {
		PersonalInfoScreen screen;
		if (Integer.parseInt("") != 0) {
			screen = null;
		} else {
			phoneToggle.setVisibility(View.VISIBLE);
			screen = this;
		}
		// Hides the arrow and footer that showSmsOptionsOff shows, so the two methods swap the SMS
		// section between its states.
		screen.secondaryArrow.setVisibility(View.GONE);
		footerSection.setVisibility(View.GONE);
	}



	/**
	 * Condition checks that current screen is in an edited state or not.
	 * 
	 * @return true if any change has been done on the current screen, return false otherwise
	 */
	private boolean hasPendingChanges() {

		// The baseline counts as pending whenever hasSecondaryPhone is false and a channel is
		// enabled with destinations, so an untouched first setup still asks before leaving; for
		// example emailEnabled true with addressList [a] gives true.
		boolean hasPendingChanges = false;

		if (hasSecondaryPhone) {
			hasPendingChanges = false;
		} else if (emailEnabled && !addressList.isEmpty() || smsEnabled && !phoneList.isEmpty()) {
			hasPendingChanges = true;
		}
		
		// A changed contact e-mail counts even when no alert channel is enabled.
		if (hasEmailAddressChanged()) {
			hasPendingChanges = true;
		}

		if (emailEnabled || smsEnabled) {
			if (hasEmailPreferenceChanged()) {
				hasPendingChanges = true;
			}

			if (hasPhoneNumberChanged()) {
				hasPendingChanges = true;
			}
		}

		return hasPendingChanges;
	}

	/**
	 * Method to perform a bunch of conditional checks to determine if the customer has opted in.
	 * 
	 * @return true, if the customer opted in specified channel, return false otherwise
	 */
	private boolean isEmailOptedIn() {
		if (emailEnabled && emailToggle.isChecked() && !addressList.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Method to perform a bunch of conditional checks to determine if the customer has opted out.
	 * 
	 * @return true, if the customer opted out specified channel, return false otherwise
	 */
	private boolean isEmailOptedOut() {

		try {
			// Opted out means the loaded state was on (hasPrimaryFlag) and the toggle is now off.
			if (emailEnabled && !addressList.isEmpty() && hasPrimaryFlag && !emailToggle.isChecked()) {
				return true;
			}

		} catch (PersonalInfoScreen.IOException e) {

		}
		return false;
	}

	/**
	 * Method to check if email option has been changed or not.
	 * 
	 * @return true, if the user changes his options, return false otherwise
	 */
	private boolean hasEmailPreferenceChanged() {
		// True when the toggle differs from the loaded state, or it is on and the selection
		// differs case-insensitively from originalEmailPhone, or there is no original but a
		// selection, or the single-address dirty flag is set.
		return emailEnabled && !addressList.isEmpty() && (hasPrimaryFlag != emailToggle.isChecked() || emailToggle.isChecked()
				&& (!TextUtils.isEmpty(originalEmailPhone) && emailSpinner.getSelectedItem() != null && !originalEmailPhone.equalsIgnoreCase(emailSpinner.getSelectedItem().toString())
						|| TextUtils.isEmpty(originalEmailPhone) && emailSpinner.getSelectedItem() != null || emailPreferenceDirty));
	}

	/**
	 * Method to check if Email address has been changed or not.
	 * 
	 * @return true, if the user changes his email address, return false otherwise
	 */
	private boolean hasEmailAddressChanged() {
		// With a single contact e-mail the spinner has no adapter, so its selection is null and
		// only emailPhonesDirty can report a change.
		return !TextUtils.isEmpty(originalEmail) && emailAddressSpinner.getSelectedItem() != null && !originalEmail.equalsIgnoreCase(emailAddressSpinner.getSelectedItem().toString())
				|| TextUtils.isEmpty(originalEmail) && emailAddressSpinner.getSelectedItem() != null || emailPhonesDirty;
	}

	/**
	 * Method to perform a bunch of conditional checks to determine if the customer has opted in.
	 * 
	 * @return true, if the customer opted in specified channel, return false otherwise
	 */
	private boolean isSmsOptedIn() {
		if (smsEnabled && phoneToggle.isChecked() && !phoneList.isEmpty()) {
			return true;
		}
		return false;
		
	}

	/**
	 * Method to perform a bunch of conditional checks to determine if the customer has opted out.
	 * 
	 * @return true, if the customer opted out specified channel, return false otherwise
	 */
	private boolean isSmsOptedOut() {
		// SMS counterpart of isEmailOptedOut: loaded on through hasSecondaryFlag, toggled off now.
		return smsEnabled && !phoneList.isEmpty() && hasSecondaryFlag && !phoneToggle.isChecked();
	}

	/**
	 * Method to check if the SMS option or phone number has been changed or not.
	 * 
	 * @return true, if the user changes his SMS option or phone number, return false otherwise
	 */
	private boolean hasPhoneNumberChanged() {
		// Compares the selected PhoneData's raw number, not its formatted text, with
		// originalSmsPhone; with a single phone the spinner is unused and hasPhoneFlag carries the
		// change.
		return smsEnabled && !phoneList.isEmpty()&& (hasSecondaryFlag != phoneToggle.isChecked() || phoneToggle.isChecked()
				&& (!TextUtils.isEmpty(originalSmsPhone) && addressSpinner.getSelectedItem() != null && !originalSmsPhone.equalsIgnoreCase(((PhoneData) (Integer.parseInt("") != 0 ? null : addressSpinner.getSelectedItem())).getPhoneNumber())
				|| TextUtils.isEmpty(originalSmsPhone) && addressSpinner.getSelectedItem() != null || hasPhoneFlag));
	}

	/**
	 * Method to check whether the customer has selected both email address and field if required or not.
	 * 
	 * @return true, if the the user has selected both email address and field if required, return false otherwise
	 */
	private boolean isEmailSelectionComplete() {
		// With one contact e-mail the container is normally hidden, so the check passes; with
		// several, a selection is required.
		if (emailAddresses.size() == 1) {
			if (addressContainer.getVisibility() == View.VISIBLE && emailAddressSpinner.getSelectedItem() == null) {
				return false;
			}
		} else if (emailAddressSpinner.getSelectedItem() == null) {
			return false;
		}
		
		return true;
	}

	/**
	 * Opens the status screen with hasOctonaryFlag as its extra and finishes this screen; a local
	 * IOException is caught and dropped.
	 */
	private void openStatusScreen() {
		try {
			Intent intent = new Intent(this, PersonalInfoStatusScreen.class);
			// the extra key is decoded at runtime
			int key = StringDecoder.substring();
			intent.putExtra(StringDecoder.substring(-16,
					key * 4 % key == 0 ? "" : StringDecoder.replace("", 37)), hasOctonaryFlag);

			startActivity(intent);
			this.finish();
		} catch (PersonalInfoScreen.IOException e) {
		}
	}

	/**
	 * Method to update email and phone alert labels, as hyperlinks when the decoded feature flag is enabled.
	 */
	private void updateAlertTexts() {
		// Called once from buildUserInterface, so the decoded feature flag is read only when the
		// screen is built.
		Context applicationContext = getApplicationContext();
		SystemConfig config;
		int featureKeyIndex;
		if (Integer.parseInt("") != 0) {
			config = null;
			featureKeyIndex = 0;
		} else {
			config = SystemConfig.getSharedInstance(applicationContext);
			featureKeyIndex = 141;
		}
		int key = StringDecoder.substring();
		if (config.isFeatureEnable(StringDecoder.substring(featureKeyIndex,
				key * 5 % key != 0 ? StringDecoder.substring(87, "") : ""))) {
			TextView emailView;
			Context emailContext;
			if (Integer.parseInt("") != 0) {
				emailView = null;
				emailContext = null;
			} else {
				emailView = emailAlertText;
				emailContext = this;
			}
			String emailText = emailContext.getString(com.beltera.mcs.R.string.personal_info_email_alert_text);
			String contactUsText;
			ClickableSpan span;
			if (Integer.parseInt("") != 0) {
				contactUsText = null;
				span = null;
			} else {
				contactUsText = getString(com.beltera.mcs.R.string.account_disabled_contact_us);
				span = contactUsSpan;
			}
			// The contact-us words inside the e-mail alert text become a link that runs
			// contactUsSpan.
			TextViewUtils.hyperLink(this, emailView, emailText, contactUsText, span);

			TextView smsView;
			Context smsContext;
			if (Integer.parseInt("") != 0) {
				smsView = null;
				smsContext = null;
			} else {
				smsView = noSmsWarning;
				smsContext = this;
			}
			String smsText = smsContext.getString(com.beltera.mcs.R.string.personal_info_sms_alert_text);
			TextViewUtils.hyperLink(this, smsView, smsText, getString(com.beltera.mcs.R.string.account_disabled_contact_us), contactUsSpan);
		} else {
			String emailText = null;
			if (Integer.parseInt("") == 0) {
				emailText = getString(com.beltera.mcs.R.string.personal_info_email_alert_text);
			}
			// With the flag off both alert texts are set plain.
			emailAlertText.setText(emailText);

			noSmsWarning.setText(getString(com.beltera.mcs.R.string.personal_info_sms_alert_text));
		}
	}

	/**
	 * Method to update footer label based on the opted-in channels.
	 */
	private void updateInfoLabel() {
		// Shows the footer label only when a channel is opted in: with SMS in SDK mode it holds
		// just the e-mail, with SMS otherwise the e-mail and phone as hypertext with a workflow
		// link handler, and with e-mail only the footer string carrying the institution name.
		String tag;
		int messageKeyIndex;
		if (Integer.parseInt("") != 0) {
			tag = null;
			messageKeyIndex = 59;
		} else {
			tag = "";
			messageKeyIndex = 60;
		}
		int key = StringDecoder.substring();
		logger.debug(tag, StringDecoder.substring(messageKeyIndex,
				key * 4 % key == 0 ? "" : StringDecoder.replace("", 84)));
		if (isSmsOptedIn() || isEmailOptedIn()) {
			PersonalInfoScreen screen;
			if (Integer.parseInt("") != 0) {
				screen = null;
			} else {
				infoLabel.setVisibility(View.VISIBLE);
				screen = this;
			}
			MCSLogger screenLogger = screen.logger;
			StringBuilder message = Integer.parseInt("") != 0 ? null : new StringBuilder();
			int prefixKey;
			int prefixFactor;
			if (Integer.parseInt("") != 0) {
				prefixKey = 1;
				prefixFactor = 1;
			} else {
				prefixKey = StringDecoder.substring();
				prefixFactor = 2;
			}
			String prefix = StringDecoder.substring(-3,
					prefixKey * prefixFactor % prefixKey == 0 ? "" : StringDecoder.replace("", 123));
			boolean smsOptedIn;
			if (Integer.parseInt("") != 0) {
				smsOptedIn = false;
			} else {
				message.append(prefix);
				smsOptedIn = isSmsOptedIn();
			}
			// Logs whether SMS is opted in, after a decoded prefix.
			screenLogger.debug("", message.append(smsOptedIn).toString());
			if (isSmsOptedIn()) {
				// if SDK Mode is ON the Footer Label should contain only Email
				// id
				if (OnDotAppUtils.isSDKMode()) {
					infoLabel.setValue(getEmailText());
				} else {
					String phoneText = getPhoneText();
					StringBuilder hyperTextBuilder;
					if (Integer.parseInt("") != 0) {
						phoneText = null;
						hyperTextBuilder = null;
					} else {
						hyperTextBuilder = new StringBuilder();
					}
					hyperTextBuilder.append(getEmailText());
					// The hypertext joins the e-mail and phone texts with no separator; either can
					// be empty when its spinner has no selection.
					String hyperText = Integer.parseInt("") != 0 ? null : hyperTextBuilder.append(phoneText).toString();
					String phoneTag;
					StringBuilder phoneMessage;
					if (Integer.parseInt("") != 0) {
						phoneTag = null;
						phoneMessage = null;
					} else {
						phoneMessage = new StringBuilder();
						phoneTag = "";
					}
					int phoneKey;
					int phoneFactor;
					if (Integer.parseInt("") != 0) {
						phoneKey = 1;
						phoneFactor = 1;
					} else {
						phoneKey = StringDecoder.substring();
						phoneFactor = 3;
					}
					String phonePrefix = StringDecoder.substring(5,
							phoneKey * phoneFactor % phoneKey == 0 ? "" : StringDecoder.replace("", 93));
					if (Integer.parseInt("") == 0) {
						phoneMessage.append(phonePrefix);
						phoneMessage.append(phoneText);
					}
					logger.debug(phoneTag, phoneMessage.toString());
					if (Integer.parseInt("") == 0) {
						infoLabel.setHyperText(hyperText, "");
					}
					// The handler gets stateModel, so links follow the current workflow state.
					infoLabel.setLinkViewClickListener(new HybridLinkActionHandler(this, stateModel));
				}
			} else {
				InfoLabelField field = infoLabel;
				Resources resources;
				int footerTextId;
				if (Integer.parseInt("") != 0) {
					resources = null;
					footerTextId = 1;
				} else {
					resources = getResources();
					footerTextId = com.beltera.mcs.R.string.personal_info_footer_text;
				}
				// The footer resource takes one format argument, the institution name.
				Object[] formatArgs = new Object[1];
				formatArgs[0] = OnDotAppUtils.getFiName(this);
				field.setValue(resources.getString(footerTextId, formatArgs));
			}
		} else {
			// No channel opted in: the label is hidden.
			infoLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the footer label, the alert preference description and the divider together;
	 * refreshSectionVisibility hides the same views in its other branch.
	 */
	private void showInfoLabel() {
		PersonalInfoScreen screen;
		if (Integer.parseInt("") != 0) {
			screen = null;
		} else {
			infoLabel.setVisibility(View.VISIBLE);
			screen = this;
		}
		screen.alertPrefDesc.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the e-mail toggle and options and shows the image and details, where the no-address
	 * warning is displayed.
	 */
	private void showEmailOptionsOff() {
		PersonalInfoScreen screen;
		if (Integer.parseInt("") != 0) {
			screen = null;
		} else {
			emailToggle.setVisibility(View.GONE);
			screen = this;
		}
		screen.emailOptionsLayout.setVisibility(View.GONE);
		(Integer.parseInt("") == 0 ? emailImage : null).setVisibility(View.VISIBLE);
		emailDetailsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the SMS toggle and content and shows the arrow and footer; showSmsToggle reverses it.
	 */
	private void showSmsOptionsOff() {
		PersonalInfoScreen screen;
		if (Integer.parseInt("") != 0) {
			screen = null;
		} else {
			phoneToggle.setVisibility(View.GONE);
			screen = this;
		}
		screen.secondarySectionContent.setVisibility(View.GONE);
		(Integer.parseInt("") == 0 ? secondaryArrow : null).setVisibility(View.VISIBLE);
		footerSection.setVisibility(View.VISIBLE);
	}
    TextView phoneDesc;
    private LinearLayout phoneDetailsLayout;
    /**
     * Adapter over addressList for the alert e-mail spinner, rebuilt by updateEmailAddressList.
     */
    ArrayAdapter emailAdapter2;

    /**
     * Clears any running workflow, then starts one for the chosen phone with the SMS bit position
     * and number as extra parameters; it returns to this class as result page, and onResume saves
     * pendingUpdates once the state reports completion.
     */
    private void startVerificationWorkFlow() {
        String phone;
        if (WorkFlowInteractor.hasWorkFlowStarted()) WorkFlowInteractor.clearInstance();

        if (phoneList.size() == 1) {
            phone = ((PhoneData) phoneList.get(0)).getPhoneNumber();
        } else {
            // With several phones the spinner's selection is cast to PhoneData; saveChanges only
            // gets here after addSmsUpdate found a selection.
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

        // getNextState(null) starts the first state; progress and errors come back through the
        // WorkFlowUpdateListener methods.
        WorkFlowInteractor.init(getApplication(), this, build, new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()), new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()), this).getNextState(null);

        // Closed by progressedToNextState, onError or a finished update count.
        showLoadingDialog(this);

    }

    /**
     * The contact e-mail is checked first and stops the save when incomplete; it is submitted when
     * changed or when no channel is enabled, and the channel changes are saved only when e-mail or
     * SMS is enabled.
     */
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

    /**
     * The sections show only when hasNonaryFlag is false, the decoded feature is on and a channel
     * is enabled; the rebuild order clears the e-mail errors, then builds the phone, contact
     * e-mail and alert e-mail parts, then hides e-mail details if the toggle is off.
     */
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

    /**
     * Builds pendingUpdates fresh, validates each channel, then either sends the updates or
     * verifies a new SMS number first; any validation error shows its view and returns without
     * sending.
     */
    private void saveChanges() {
        pendingUpdates = new ArrayList();

        // The chain stops at the first true term: an unchanged preference with hasSecondaryPhone
        // skips addEmailUpdate; otherwise addEmailUpdate runs and may append a map, and a toggle
        // that is off passes even when no address could be read.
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

        // Unchanged SMS with hasSecondaryPhone adds nothing; otherwise addSmsUpdate may append a
        // map, and a checked toggle without a number is an error.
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

        // Verification runs only for a new number: for example originalSmsPhone 5551 with 5552
        // selected, toggle on and hasDenaryFlag false starts the workflow, while the same number
        // or hasDenaryFlag sends pendingUpdates directly.
        if ((!smsChanged || hasDenaryFlag)
                || (smsNumber == null || smsNumber.equals(originalSmsPhone))) {
            requestContactInfo(false);
        } else {
            startVerificationWorkFlow();
            // All three loaders are destroyed and hasChanges set, so results arriving while the
            // workflow runs cannot rebuild the screen, and the next resume does not restart them.
            LoaderManager.getInstance(PersonalInfoScreen.this).destroyLoader(0);
            LoaderManager.getInstance(PersonalInfoScreen.this).destroyLoader(2);
            LoaderManager.getInstance(this).destroyLoader(1);
            hasChanges = true;
        }
    }

    /**
     * Removes duplicate alert addresses keeping first order, then shows the warning when the list
     * is empty, or sets the toggle from emailOptIn and shows either the single address or a sorted
     * spinner.
     */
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
                    // setChecked runs setPrimarySectionVisible when the state changes, which also
                    // shows or hides the options and refreshes the footer; hasPrimaryFlag records
                    // the loaded state for change checks.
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
                    // A single address is shown as text, so the spinner stays empty and
                    // emailPreferenceDirty alone reports that this address is new.
                    emailSingleView.setText(getSpinnerString(getString(com.beltera.mcs.R.string.personal_info_email_text), (String) addressList.get(0)));
                    emailSingleView.setVisibility(View.VISIBLE);

                    emailPreferenceDirty = TextUtils.isEmpty(originalEmailPhone) || !originalEmailPhone.equalsIgnoreCase((String) addressList.get(0));
                } else {
                    emailPreferenceDirty = false;
                    // Sorting before the adapter is built means the index searched afterwards
                    // matches the spinner's order.
                    Collections.sort(addressList, String.CASE_INSENSITIVE_ORDER);
                    resetEmailViews();
                    emailSingleView.setVisibility(View.GONE);
                    emailContainer.setVisibility(View.VISIBLE);
                    emailAdapter2 = new ArrayAdapter(this, com.beltera.mcs.R.layout.app_dropdown_text_personal_info, addressList);
                    emailSpinner.setAdapter(emailAdapter2);
                    emailSpinner.setPrompt(getString(com.beltera.mcs.R.string.app_global_select_text));
                    emailSpinner.setOnItemSelectedListener(emailSelectedListener);

                    int index = findSelectedEmailIndex();
                    // The original address is preselected only when one exists and is found in the
                    // list; otherwise the spinner keeps its default first item.
                    if (!TextUtils.isEmpty(originalEmailPhone) && index != -1) {
                        emailSpinner.setSelection(index);
                    }
                }
            }
        }
    }
    TextView                                                  emailSingleView, secondaryTitle, nameSingleView;

    private void refreshEmailOptions () {
        // An empty list leaves every contact e-mail view as it was.
        emailAddresses = new ArrayList(new LinkedHashSet(emailAddresses)); // remove any duplicates
        if (!emailAddresses.isEmpty()) {
            if (emailAddresses.size() == 1) {// one email address
                addressContainer.setVisibility(View.GONE);
                nameSingleView.setText(getSpinnerString(getString(R.string.personal_info_name_text), (String) emailAddresses.get(0)));
                nameSingleView.setVisibility(View.VISIBLE);
                // A single contact e-mail with no stored original counts as changed, so
                // validateAndSave submits it.
                emailPhonesDirty = TextUtils.isEmpty(originalEmail);
            }
            else { // multiple email addresses
                emailPhonesDirty = false;
                Collections.sort(emailAddresses, String.CASE_INSENSITIVE_ORDER);
                nameSingleView.setVisibility(View.GONE);
                addressContainer.setVisibility(View.VISIBLE);
                emailAdapter = new ArrayAdapter(this, R.layout.app_dropdown_text_personal_info, emailAddresses);
                emailAddressSpinner.setAdapter(emailAdapter);
                emailAddressSpinner.setPrompt(getString(R.string.app_global_select_text));
                emailAddressSpinner.setOnItemSelectedListener(phoneSelectedListener);

                if (!TextUtils.isEmpty(originalEmail)) {
                    // contains is case-sensitive, so an original differing only in case is not
                    // preselected.
                    if (emailAddresses.contains(originalEmail))
                        emailAddressSpinner.setSelection(emailAdapter.getPosition(originalEmail));

                }
            }

        }

    }

    /**
     * SMS counterpart of updateEmailAddressList: removes duplicate phones, hides the header when
     * SMS is disabled, shows the no-phone warning when the list is empty, and otherwise sets the
     * toggle from hasSeptenaryFlag and shows one number or a sorted spinner.
     */
    private void refreshPhoneOptions () {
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

                if (!hasSeptenaryFlag) {
                    secondarySectionContent.setVisibility(View.GONE);
                    // setChecked runs setSecondarySectionVisible when the state changes;
                    // hasSecondaryFlag records the loaded state for isSmsOptedOut and
                    // hasPhoneNumberChanged.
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

                    // Compares the raw number with equals, so unlike the e-mail check it is
                    // case-sensitive.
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
                    addressSpinner.setOnItemSelectedListener(addressSelectedListener);
                    // A probe holding only the original number is used with contains and
                    // getPosition, so preselection happens only when PhoneData's equals matches
                    // that probe.
                    PhoneData selected = new PhoneData();
                    selected.setPhoneNumber(originalSmsPhone);
                    if (!TextUtils.isEmpty(originalSmsPhone) && phoneList.contains(selected))
                        addressSpinner.setSelection(addressAdapter.getPosition(selected));
                }
            }
        }

    }

    /**
     * Sends the chosen contact e-mail as a nested map: the address goes in a contact map, that map
     * in a wrapper, and the wrapper plus an update bitmap for bit position 4 in the request;
     * nothing is sent while emailAddresses is empty.
     */
    private void submitContactInfo () {
        if (emailAddresses.size() == 0)
            return;

        Map data = new HashMap();
        Map contactInfo = new HashMap();
        Map contactWrapper = new HashMap();

        // With one e-mail the text view holds getSpinnerString output; for title T and address A
        // it reads "T\nA", and the split below yields A.
        String email = emailAddresses.size() == 1 ? nameSingleView.getText().toString() : emailAddressSpinner.getSelectedItem().toString();
        if (email.contains("\n"))
            email = email.split("\n")[1];
        // request keys are stored encoded and decoded at runtime
        int key = StringDecoder.replace();
        contactInfo.put(StringDecoder.replace(key * 4 % key != 0
                ? StringDecoder.substring(52, "Ytddpt{wpri") : "a}efEm`k", 135), email.trim());
        int updateFlags = OnDotApiUtils.getBitmapValue(new int[]{4});
        // The request is built only when the bitmap is positive.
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
            if (controller == null)
                controller = new ContactInfoViewController(this, this);

            key = StringDecoder.replace();
            controller.requestData(StringDecoder.replace(key * 2 % key != 0
                    ? StringDecoder.replace("@fdnunabr", 40) : "l%570!7/).&", 3135), data); // call the api
        }

    }

    // Loader ids handled in onCreateLoader
    private static final int LOADER_EMAIL = 0;
    /**
     * Loader 1 reads UserChannelsProvider; onLoadFinished hands its rows to loadSettings.
     */
    private static final int LOADER_SMS = 1;
    /**
     * Loader 2 reads CustomerInfoChannelProvider; onLoadFinished hands its rows to
     * parseSavedContactData.
     */
    private static final int LOADER_CUSTOMER_INFO = 2;

    /**
     * The Constant userChannelsProjection.
     */
    static final String[] userChannelsProjection;

    static final String[] subscriberProjection;
    static final String[] customerInfoProjection;

    /**
     * Returns the title alone when txt is empty; otherwise "title\ntxt" with everything from the
     * newline on at 0.875 size in the sub-title color. For title "ab" and txt "xyz" the text is
     * "ab\nxyz" and both spans cover indexes 2 to 6.
     */
    public Spannable getSpinnerString(String simState, String txt) {
        int sub_title_text_color = ContextCompat.getColor(this, R.color.color_list_sub_title_text);
        String parseSource = "";
        int parseInt = Integer.parseInt("");
        Spannable date_text = null;
        Spannable news_text = parseInt != 0 ? null : new SpannableString(simState);
        if (!TextUtils.isEmpty(txt)) {
            StringBuilder builder = new StringBuilder();
            int length;
            String emptyText;
            String pirates_text;
            if (Integer.parseInt("") != 0) {
                length = 9;
                emptyText = "";
                pirates_text = null;
            } else {
                builder.append(simState);
                emptyText = "";
                pirates_text = "\n";
                length = 2;
            }

            if (length != 0) {
                builder.append(pirates_text);
                builder.append(txt);
            } else {
                parseSource = emptyText;
            }

            String text;
            if (Integer.parseInt(parseSource) != 0) {
                text = null;
            } else {
                text = builder.toString();
                date_text = new SpannableString(text);
            }
            date_text.setSpan(new RelativeSizeSpan(0.875f), simState.length(), text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start_index = simState.length();
            int end_index = text.length();
            date_text.setSpan(new ForegroundColorSpan(sub_title_text_color), start_index, end_index,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return date_text;
        }
        return news_text;
    }

    /**
     * Each loader queries its provider URI with the subscriber credentials appended and the
     * matching projection; an unknown id, or a local IOException while building, returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId,
                                         Bundle args) {
        try {
            Uri dataUri;
            CursorLoader cursorLoader = null;

            if (loaderId == LOADER_EMAIL) {
                dataUri =
                        Uri.withAppendedPath(SubscriberProvider.CONTENT_URI,
                                MCSUserModel.getSharedInstance(this)
                                        .getUniqueSubscriberCredentials());

                cursorLoader =
                        new CursorLoader(this, dataUri, subscriberProjection, null, null, null);

            } else if (loaderId == LOADER_CUSTOMER_INFO) {
                dataUri = Uri.withAppendedPath(CustomerInfoChannelProvider.CONTENT_URI, MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
                cursorLoader = new CursorLoader(this,
                        dataUri,
                        customerInfoProjection, null, null, null);

            } else if (loaderId == LOADER_SMS) {
                dataUri =
                        Uri.withAppendedPath(UserChannelsProvider.CONTENT_URI,
                                MCSUserModel.getSharedInstance(this)
                                        .getUniqueSubscriberCredentials());

                cursorLoader =
                        new CursorLoader(this, dataUri, userChannelsProjection, null, null, null);
            }
            return cursorLoader;

        } catch (PersonalInfoScreen.IOException e) {
        }
        return null;
    }

    /**
     * Ignores null data, replies for which isValidSession is true, and replies without response
     * data; a failure shows its message, while a success leads to a follow-up request, a stored
     * flag, the status screen or saved channel data depending on the operation.
     */
    @Override
    public void onData(Map<String, Object> data) {

        if (data == null)
            return;
        String opId = getOpId(data);

        if (isValidSession(opId))
            return;

        Map<String, Object> userDetails = getResponseData(data);

        if (userDetails == null)
            return;

        int result = getStatusCode(userDetails);
        SharedPreferences.Editor pref = null;
        SharedPreferences preferences = null;

        String notification_news = getMessageContent(userDetails, null);

        if (result != 0) {

            if (notification_news.length() > 0) {

                showToast(notification_news, false);

            }

            int errorKey = StringDecoder.replace();
            // A failed reply for this decoded operation ends the loading started by
            // requestContactInfo(true).
            if (opId.equalsIgnoreCase(StringDecoder.replace(errorKey * 3 % errorKey != 0
                    ? StringDecoder.replace("", 35)
                    : "", 1269)) && isLoading) {
                isLoading = false;
            }
        } else {
            int firstOpKey = StringDecoder.replace();
            boolean matchesFirstOp = opId.equalsIgnoreCase(StringDecoder.replace(firstOpKey * 2 % firstOpKey != 0
                    ? StringDecoder.replace("", 72)
                    : "", 1333));
            int key = 1;
            if (matchesFirstOp) {
                BaseViewController controller = this.controller;
                int factor;
                int divisor;
                if (Integer.parseInt("") != 0) {
                    factor = 1;
                    divisor = 1;
                } else {
                    key = StringDecoder.replace();
                    factor = 2;
                    divisor = key;
                }
                String seed;
                if (key * factor % divisor == 0) {
                    seed = "";
                } else {
                    seed = StringDecoder.replace("", 19);
                }
                controller.requestData(Integer.parseInt("") == 0 ? StringDecoder.replace(seed, 146) : seed, null);

                // The status screen opens here only when no channel is enabled or neither channel
                // preference changed; otherwise the screen stays for the other replies.
                if (!emailEnabled && !smsEnabled || !hasEmailPreferenceChanged() && !hasSmsPreferenceChanged()) {
                    openStatusScreen();
                }
            } else {
                int secondOpKey = StringDecoder.replace();
                boolean matchesSecondOp = opId.equalsIgnoreCase(StringDecoder.replace(secondOpKey * 3 % secondOpKey
                        == 0 ? "" : StringDecoder.substring(125, ""),
                        164));
                int factor = 5;
                if (matchesSecondOp) {
                    BaseViewController controller = this.controller;
                    int seedKey;
                    int divisor;
                    if (Integer.parseInt("") != 0) {
                        seedKey = 1;
                        divisor = 1;
                        factor = 1;
                    } else {
                        seedKey = StringDecoder.replace();
                        divisor = seedKey;
                    }
                    String seed;
                    if (seedKey * factor % divisor != 0) {
                        seed = StringDecoder.replace("", 44);
                    } else {
                        seed = "";
                    }
                    controller.requestData(Integer.parseInt("") == 0 ? StringDecoder.replace(seed, 26) : seed, null);
                    // When requestContactInfo(true) started the request, a true flag is stored in
                    // decoded preferences instead of leaving the screen.
                    if (isLoading) {
                        int prefsKey;
                        if (Integer.parseInt("") != 0) {
                            prefsKey = 1;
                        } else {
                            isLoading = false;
                            prefsKey = StringDecoder.replace();
                        }
                        String prefsSeed;
                        if (prefsKey * 2 % prefsKey == 0) {
                            prefsSeed = "";
                        } else {
                            prefsSeed = StringDecoder.replace("", 86);
                        }
                        SharedPreferences sharedPreferences = getSharedPreferences(Integer.parseInt("") == 0
                                ? StringDecoder.replace(prefsSeed, 693) : prefsSeed, Context.MODE_PRIVATE);
                        int editKey;
                        if (Integer.parseInt("") != 0) {
                            editKey = 1;
                        } else {
                            pref = sharedPreferences.edit();
                            editKey = StringDecoder.replace();
                        }
                        String flagSeed;
                        if (editKey * 5 % editKey == 0) {
                            flagSeed = "";
                        } else {
                            flagSeed = StringDecoder.substring(108, "");
                        }
                        pref.putBoolean(Integer.parseInt("") == 0 ? StringDecoder.replace(flagSeed, 4) : flagSeed, true)
                                .commit();
                    } else {
                        openStatusScreen();
                    }
                } else {
                    int thirdOpKey = StringDecoder.replace();
                    if (opId.equalsIgnoreCase(StringDecoder.replace(thirdOpKey * 5 % thirdOpKey == 0
                            ? ""
                            : StringDecoder.substring(93, ""),
                            -57))) {
                        Context instance = MCSApplicationInstance.getInstance();
                        int prefsKey = StringDecoder.replace();
                        String prefsName;
                        if (prefsKey * 3 % prefsKey == 0) {
                            prefsName = "";
                        } else {
                            prefsName = StringDecoder.replace("", 15);
                        }
                        int step;
                        if (Integer.parseInt("") != 0) {
                            step = 11;
                        } else {
                            prefsName = StringDecoder.replace(prefsName, 5);
                            step = 8;
                        }
                        // The third operation's reply is parsed and saved into the decoded
                        // preference file of the application context.
                        OnDotAppUtils.parseAndSaveGetUserChannelsResponse(data,
                                step != 0 ? instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE) : preferences);
                    }
                }
            }
        }
    }

    /**
     * The screen keeps no cursor after onLoadFinished, so there is nothing to release.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * The base class's back handling is not called; validateControlsChanged(false) either asks
     * about pending changes or leaves through exitScreen.
     */
    @Override
    public void onBackPressed() {
        try {
            validateControlsChanged(false);

        } catch (PersonalInfoScreen.IOException e) {
        }

    }

    /**
     * The action button asks for confirmation when a loaded channel was switched off; otherwise
     * exitWithoutSaving saves pending changes or leaves.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.action_button:
                boolean hasSmsOptOutChanged = isSmsOptedOut();
                boolean hasEmailOptOutChanged = isEmailOptedOut();

                if (hasSmsOptOutChanged || hasEmailOptOutChanged) {
                    showDisableDialog(hasEmailOptOutChanged, hasSmsOptOutChanged);
                } else {
                    exitWithoutSaving();
                }
                break;
        }
    }

    /**
     * This screen is the verification workflow's result page, so the returning state arrives here
     * and onResume acts on it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            stateModel = WorkFlowIntent.getStateFromIntent(intent);

        } catch (PersonalInfoScreen.IOException e) {

        }
    }

    /**
     * After resuming, the base class is asked to focus the title bar with the value 1500L; a local
     * IOException is caught and dropped.
     */
    @Override
    public void onPostResume() {

        try {
            super.onPostResume();
            super.requestTitleBarFocus(1500L);

        } catch (PersonalInfoScreen.IOException e) {

        }

    }

    /**
     * The loading dialog is closed before checks; a successful reply sends the pending updates
     * through requestContactInfo(false), and a failure shows its message.
     */
    @Override
    public void onResponse(Map<String, Object> data) {
        dismissLoadingDialog();

        Map<String, Object> userDetails;
        if (Integer.parseInt("") != 0) {
            userDetails = null;
        } else {
            userDetails = getResponseData(data);
        }
        int result = getStatusCode(userDetails);

        int step;
        String fallbackOpId;
        if (Integer.parseInt("") != 0) {
            step = 13;
            result = 1;
            fallbackOpId = null;
        } else {
            fallbackOpId = "";
            step = 6;
        }
        if (isValidSession(step != 0 ? getOpId(data) : fallbackOpId))
            return;

        if (result != 0) {
            String message = getMessageContent(userDetails, null);
            if (message.length() > 0) {
                showToast(message, false);
            }
        } else {
            requestContactInfo(false);
        }
    }

    /**
     * A completed workflow sends pendingUpdates; otherwise, unless the workflow has just been
     * launched, loaders 0, 2 and 1 start in that order.
     */
    @Override
    public void onResume() {
        super.onResume();

        StateModel model = stateModel;
        if (model != null && model.isOperationCompleted()) {
            requestContactInfo(false);

        } else if (!hasChanges) {
            String parseSource = "";
            int step;
            String emptyText;
            int[] loaderIds;
            if (Integer.parseInt("") != 0) {
                loaderIds = null;
                step = 8;
                emptyText = "";
            } else {
                loaderIds = new int[3];
                step = 7;
                emptyText = "";
            }
            if (step != 0) {
                loaderIds[0] = LOADER_EMAIL;
            } else {
                parseSource = emptyText;
            }
            if (Integer.parseInt(parseSource) == 0) {
                loaderIds[1] = LOADER_CUSTOMER_INFO;
            }
            loaderIds[2] = LOADER_SMS;
            initLoader(loaderIds);
        }
        // Cleared on every resume, so only the resume right after launching the workflow skips the
        // loaders.
        hasChanges = false;
    }

    /**
     * While loaderCount is positive, each of two decoded debug messages counts down once, and the
     * loading dialog closes when it reaches zero.
     */
    @Override
    public void onUpdateComplete(String debugMessage) {
        super.onUpdateComplete(debugMessage);
        if (loaderCount > 0) {
            int firstKey = StringDecoder.replace();
            if (StringDecoder.replace(firstKey * 2 % firstKey != 0
                    ? StringDecoder.substring(116, "")
                    : "", 187).equals(debugMessage)) {
                loaderCount--;
            } else {
                int secondKey = StringDecoder.replace();
                if (StringDecoder.replace(secondKey * 2 % secondKey != 0
                        ? StringDecoder.replace("", 118) : "", 3).equals(debugMessage)) {
                    loaderCount--;
                }
            }

            if (loaderCount == 0) {

                dismissLoadingDialog();
            }
        }

    }

    /**
     * The verification workflow moved on, so the dialog shown by startVerificationWorkFlow is
     * closed.
     */
    @Override
    public void progressedToNextState(String nextStateId) {
        dismissLoadingDialog();
    }

    /**
     * Sends a first request carrying the bitmap of bit position 0; when the decoded feature is on,
     * it also checks the local user-channel table and sends a second request, then always sends a
     * third with its own parameter, and finally calls requestContactInfo(true) when
     * hasOctonaryFlag is set.
     */
    @Override
    public void requestData() {
        if (this.controller == null) {
            this.controller = new ContactInfoViewController(this, this);
        }

        Map<String, Object> parameters = new HashMap<String, Object>();
        String parseSource = "";
        int parseInt = Integer.parseInt("");
        int controllerStep = 8;
        BaseViewController lastController = null;
        int layerStep;
        int[] layers;
        if (parseInt != 0) {
            layerStep = 8;
            parameters = null;
            layers = null;
        } else {
            layers = new int[1];
            layerStep = 3;
        }
        int[] target;
        int index;
        if (layerStep != 0) {
            target = layers;
            index = 0;
        } else {
            target = null;
            index = 1;
        }
        // The layer array becomes {0}, and getBitmapValue turns it into the flag value sent with
        // the first request.
        target[index] = 0;
        int loginFlag = OnDotApiUtils.getBitmapValue(layers);
        int paramKey = StringDecoder.substring();
        parameters.put(StringDecoder.substring(105,
                paramKey * 3 % paramKey == 0 ? ""
                : StringDecoder.substring(47, "")), loginFlag);
        int parseInt1 = Integer.parseInt("");
        int queryStep = 9;
        String emptyText = "";
        String controllerText;
        BaseViewController firstController;
        if (parseInt1 != 0) {
            controllerText = "";
            firstController = null;
        } else {
            firstController = this.controller;
            controllerStep = 9;
            controllerText = "";
        }
        int opKey;
        int opDivisor;
        int opFactor;
        if (Integer.parseInt(controllerStep != 0 ? "" : controllerText) != 0) {
            opKey = 1;
            opDivisor = 1;
            opFactor = 1;
        } else {
            opKey = StringDecoder.substring();
            opDivisor = opKey;
            opFactor = 3;
        }
        String opSeed = opKey * opFactor % opDivisor == 0 ? "" : StringDecoder.replace("", 111);
        int lastFactor = 5;
        String opName = StringDecoder.substring(5, opSeed);
        int activityStep;
        String configText;
        BaseActivity activity;
        if (Integer.parseInt("") != 0) {
            activityStep = 4;
            configText = "";
            activity = null;
        } else {
            firstController.requestData(opName, parameters);
            activity = this;
            configText = "";
            activityStep = 12;
        }
        SystemConfig sharedInstance;
        if (activityStep != 0) {
            sharedInstance = SystemConfig.getSharedInstance(activity.getApplicationContext());
            configText = "";
        } else {
            sharedInstance = null;
        }
        int configKey;
        int configOffset;
        if (Integer.parseInt(configText) != 0) {
            configKey = 1;
            configOffset = 1;
        } else {
            configKey = StringDecoder.substring();
            configOffset = 6;
        }

        if (sharedInstance.isFeatureEnable(StringDecoder.substring(configOffset,
                configKey * 5 % configKey == 0 ? ""
                : StringDecoder.substring(65, ""))))

        {
            try {
                ContentResolver contentResolver = getContentResolver();
                MCSUserModel model;
                Uri uri;
                if (Integer.parseInt("") != 0) {
                    uri = null;
                    model = null;
                } else {
                    uri = UserChannelsProvider.CONTENT_URI;
                    model = MCSUserModel.getSharedInstance(this);
                    queryStep = 12;
                }
                String[] projection;
                if (queryStep != 0) {
                    uri = Uri.withAppendedPath(uri, model.getUniqueSubscriberCredentials());
                    projection = PersonalInfoScreen.userChannelsProjection;
                } else {
                    projection = null;
                }

                // A query returning no rows means the channels are not stored yet, so the loading
                // dialog waits for two update completions through loaderCount.
                Cursor c = contentResolver.query(uri, projection, null, null, null);

                try {

                    if (c != null && c.getCount() <= 0) {

                        loaderCount = 2;
                        showLoadingDialog(this);
                    }
                } finally {
                    // The cursor is closed in finally whether or not the count check throws; any
                    // exception from the query is dropped.
                    if (c != null) {
                        c.close();

                    }

                }
            } catch (Exception e) {
            }

            BaseViewController featureController = this.controller;
            int featureOffset;
            int featureStep;
            if (Integer.parseInt("") != 0) {
                featureOffset = 1;
                featureStep = 5;
            } else {
                featureStep = 6;
                featureOffset = 5;
            }
            int featureKey;
            if (featureStep != 0) {
                featureKey = StringDecoder.substring();
            } else {
                featureKey = 1;
            }
            featureController.requestData(StringDecoder.substring(featureOffset,
                    featureKey * 5 % featureKey != 0
                    ? StringDecoder.substring(120, "") : ""), null);
        }

        // A fresh parameter map, so the last request does not carry the first request's flag.
        parameters = new HashMap<String, Object>();
        int channelKey = StringDecoder.substring();
        parameters.put(StringDecoder.substring(90,
                channelKey * 2 % channelKey == 0 ? ""
                : StringDecoder.substring(3, "")), 15);
        int lastStep;
        if (Integer.parseInt("") != 0) {
            emptyText = "";
            lastStep = 5;
        } else {
            lastController = this.controller;
            lastStep = 11;
        }
        int lastKey;
        int lastDivisor;
        if (Integer.parseInt(lastStep == 0 ? emptyText : parseSource) != 0) {
            lastKey = 1;
            lastDivisor = 1;
            lastFactor = 1;
        } else {
            lastKey = StringDecoder.substring();
            lastDivisor = lastKey;
        }
        lastController.requestData(StringDecoder.substring(6,
                lastKey * lastFactor % lastDivisor == 0 ? ""
                : StringDecoder.replace("", 103)), parameters);

        if (hasOctonaryFlag) {
            requestContactInfo(true);
        }
    }

    /**
     * isFromHome records where the user is heading so exitScreen can follow it; with pending
     * changes a dialog whose OK leaves without saving is shown, otherwise the screen is left at
     * once.
     */
    @Override
    public void validateControlsChanged(boolean isHome) {
        this.isFromHome = isHome;
        if (hasPendingChanges()) {
            String parseSource = "";
            int parseInt = Integer.parseInt("");
            Context cancelContext = null;
            int step;
            String emptyText;
            DialogClickListener dialogListener;
            Context messageContext;
            if (parseInt != 0) {
                step = 6;
                emptyText = "";
                dialogListener = null;
                messageContext = null;
            } else {
                dialogListener = this.dialogListener;
                messageContext = this;
                step = 8;
                emptyText = "";
            }
            String message;
            Context okContext;
            if (step != 0) {
                message = messageContext.getString(R.string.personal_info_skip_alerts_desc_text);
                okContext = this;
            } else {
                okContext = null;
                message = null;
                parseSource = emptyText;
            }
            String okText;
            if (Integer.parseInt(parseSource) != 0) {
                okText = null;
            } else {
                okText = okContext.getString(R.string.app_global_ok_text);
                cancelContext = this;
            }
            showBlockingMessage(dialogListener,
                    null,
                    message,
                    okText,
                    cancelContext.getString(R.string.app_global_cancel_text),
                    null);

        } else {
            exitScreen();
        }

    }

    // Confirms the skip-alerts dialog shown by validateControlsChanged
    DialogClickListener dialogListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            try {
                // OK runs confirmSkipAlerts, which leaves the screen without saving.
                PersonalInfoScreen.confirmSkipAlerts(PersonalInfoScreen.this);
            } catch (PersonalInfoScreen.IOException e) {
            }
        }
    };

    /**
     * The failure the screen catches around its reads (unchecked: the reads it guards throw no
     * checked exception).
     */
    static class IOException extends RuntimeException {
    }

    /**
     * Builds the screen: the e-mail alert section, the SMS alert section, the contact e-mail, the
     * footer and the save (action) button.
     */
    @Override
    public void buildUserInterface() {
        // The layout is inflated and set as main content before any findViewById call, since the
        // lookups search that content.
        View content = getLayoutInflater().inflate(R.layout.personal_info_screen, null);
        setMainContent(content);
        setTitleBar(true, false, getString(R.string.personal_info_title), null, null);
        contentLayout = findViewById(R.id.personal_info_content);
        alertPrefHeader = findViewById(R.id.personal_info_alert_pref_header);
        alertPrefDesc = findViewById(R.id.personal_info_alert_pref_desc);
        divider = findViewById(R.id.personal_info_divider);
        emailOptionsLayout = findViewById(R.id.personal_info_email_options);
        emailToggle = findViewById(R.id.personal_info_email_toggle);
        emailImage = findViewById(R.id.personal_info_email_image);
        emailDetailsLayout = findViewById(R.id.personal_info_email_details);
        emailAlertText = findViewById(R.id.personal_info_email_alert_text);
        emailContainer = findViewById(R.id.personal_info_email_container);
        emailSpinner = findViewById(R.id.personal_info_email_spinner);
        emailSingleView = findViewById(R.id.personal_info_email_single);
        emailError = findViewById(R.id.personal_info_email_error);
        secondarySectionHeader = findViewById(R.id.personal_info_sms_header);
        phoneToggle = findViewById(R.id.personal_info_sms_toggle);
        secondaryArrow = findViewById(R.id.personal_info_sms_arrow);
        secondarySectionContent = findViewById(R.id.personal_info_sms_content);
        phoneDetailsLayout = findViewById(R.id.personal_info_sms_details);
        phoneDesc = findViewById(R.id.personal_info_sms_desc);
        noSmsWarning = findViewById(R.id.personal_info_no_sms_warning);
        emailContainer2 = findViewById(R.id.personal_info_phone_list_container);
        addressSpinner = findViewById(R.id.personal_info_phone_list_spinner);
        secondaryTitle = findViewById(R.id.personal_info_phone_single);
        addressError = findViewById(R.id.personal_info_phone_list_error);
        // The phone list's views stand under two names in this screen: both name the same views.
        phoneContainer = emailContainer2;
        phoneSpinner = addressSpinner;
        phoneError = addressError;
        addressContainer = findViewById(R.id.personal_info_contact_email_container);
        emailAddressSpinner = findViewById(R.id.personal_info_contact_email_spinner);
        nameSingleView = findViewById(R.id.personal_info_contact_email_single);
        emailErrorView = findViewById(R.id.personal_info_contact_email_error);
        footerSection = findViewById(R.id.personal_info_footer);
        infoLabel = findViewById(R.id.personal_info_info_label);
        buttonContainer = findViewById(R.id.personal_info_buttons);
        // Method references bind the toggles after every view is found, because their handlers use
        // other fields.
        emailToggle.setOnCheckedChangeListener(this::setPrimarySectionVisible);
        phoneToggle.setOnCheckedChangeListener(this::setSecondarySectionVisible);
        // The base class's action button becomes this screen's save button, handled in onClick.
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);
        // Alert texts are set once here; later rebuilds change their visibility, not their links.
        updateAlertTexts();
    }

    /**
     * The user confirmed the changes: they are checked and saved.
     */
    static void onConfirmClicked(PersonalInfoScreen screen) {
        // Runs the same validation and save as the save button.
        screen.validateAndSave();
    }

    /**
     * The user confirmed turning alerts off: the changes are saved.
     */
    static void onDisableConfirmed(PersonalInfoScreen screen) {
        screen.validateAndSave();
    }

    /**
     * The user chose to leave without setting up alerts.
     */
    static void confirmSkipAlerts(PersonalInfoScreen screen) {
        screen.exitScreen();
    }

    /** The contact e-mails are loaded: their section is rebuilt. */
    private void refreshEmailLoad() {
        // Only the contact e-mail section is rebuilt.
        refreshEmailOptions();
    }

    /** The settings or the saved contact data are loaded: the screen is rebuilt. */
    private void refreshAfterLoad() {
        refreshScreen();
    }

    /** Rebuilds every section from what is loaded. */
    private void refreshScreen() {
        // loadPrimaryAddresses must run first, because the later steps compare selections with the
        // originals it sets; enableActionButton comes last, after the sections exist.
        loadPrimaryAddresses();
        refreshEmailOptions();
        refreshSectionVisibility();
        updateInfoLabel();
        enableActionButton();
    }

    /** The alert channels the user has on, as the server's bitmap. */
    private int getPreferenceFlags() {
        // The bitmap sent with the channel updates is the sum of the selected channels' bit
        // values.
        return getSelectedBitmapValue();
    }

    /** The e-mail address alerts go to. */
    private String getEmailText() {
        // A single address is taken from the list, since its spinner has no adapter; with several,
        // the selection, or an empty string without one.
        if (addressList.size() == 1) {
            return addressList.get(0);
        }
        return emailSpinner.getSelectedItem() != null ? emailSpinner.getSelectedItem().toString() : "";
    }

    /** The phone number SMS alerts go to, as shown. */
    private String getPhoneText() {
        // A single phone's formatted number is taken from the list; with several, the spinner's
        // selected PhoneData, or an empty string.
        if (phoneList.size() == 1) {
            return phoneList.get(0).getPhoneNumberFormatted();
        }
        return addressSpinner.getSelectedItem() != null
                ? ((PhoneData) addressSpinner.getSelectedItem()).getPhoneNumberFormatted() : "";
    }

    private void submitEmailUpdates() {
        submitContactInfo();
    }

    /**
     * Hides both e-mail error views before the sections are rebuilt.
     */
    private void clearEmailSelection() {
        emailError.setVisibility(View.GONE);
        emailErrorView.setVisibility(View.GONE);
    }

    private void updatePhoneSection() {
        refreshPhoneOptions();
    }

    private void refreshEmailDetails() {
        refreshEmailOptions();
    }

    /** The e-mail details stay shown only while e-mail alerts are on. */
    private void hideEmailDetails() {
        // With e-mail alerts off the details stay hidden even after the rebuild made them visible.
        if (!emailToggle.isChecked()) {
            emailDetailsLayout.setVisibility(View.GONE);
        }
    }

    /** Hides the e-mail alert address views and their error until the list decides which shows. */
    private void resetEmailViews() {
        // Hidden first, so that only the view matching the list size is shown afterwards.
        emailError.setVisibility(View.GONE);
        emailSingleView.setVisibility(View.GONE);
        emailContainer.setVisibility(View.GONE);
    }

    private int findSelectedEmailIndex() {
        return indexOfOriginalEmail();
    }

    private boolean hasSmsPreferenceChanged() {
        return hasPhoneNumberChanged();
    }

    /** The save button: the changes are saved, or the screen is left when there are none. */
    private void exitWithoutSaving() {
        // validateAndSave may stop on a validation error and leave the screen open with the error
        // shown.
        if (hasPendingChanges()) {
            validateAndSave();
        } else {
            exitScreen();
        }
    }

    /**
     * Going home uses navigateForHomeOrBack(true) and finishes here; otherwise navigateToLanding
     * chooses the destination and finishes itself.
     */
    private void exitScreen() {
        if (isFromHome) {
            navigateForHomeOrBack(true);
            finish();
        } else {
            navigateToLanding();
        }
    }
}
