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

public class PersonalInfoScreen extends BaseActivity implements WorkFlowUpdateListener, View.OnClickListener {
    //region Variables

    String originalSmsPhone;
    String originalEmailPhone;
    String originalEmail;


    private OndotBrandedNormalImageView secondaryArrow;
    FrameLayout addressContainer;
    FrameLayout emailContainer;

    private ToggleButton emailToggle;

    private OndotBrandedNormalImageView emailImage;
    FrameLayout emailContainer2;
    private ToggleButton phoneToggle;


    TextView phoneError;

    private TextView emailSingleView;
    CustomSpinner phoneSpinner;
    ArrayAdapter emailAdapter;
    CustomSpinner emailSpinner;
    ArrayAdapter phoneAdapter;
    CustomSpinner addressSpinner;
    ArrayAdapter addressAdapter;


    TextView secondaryTitle;

    boolean emailOptIn;
    static final String[] firstProjection;
    static final String[] secondProjection;
    static final String[] thirdProjection;

    List emailAddresses = new ArrayList<>();

    List addressList = new ArrayList<>();

    boolean hasPrimaryFlag;
    boolean hasSecondaryFlag;
    boolean emailEnabled;
    boolean smsEnabled;

    int loaderCount = 0;

    private LinearLayout emailDetailsLayout;
    TextView alertPrefDesc;


    List phoneList = new ArrayList<>();
    List destinationAddresses = new ArrayList<>();
    TextView emailAlertText;
    private LinearLayout emailOptionsLayout;
    boolean hasChanges = false;
    boolean emailPhonesDirty;
    boolean emailPreferenceDirty;
    boolean hasSecondaryPhone;
    boolean hasQuinaryFlag;
    private TextView noSmsWarning;

    private LinearLayout secondarySectionHeader;
    private LinearLayout secondarySectionContent;
    private LinearLayout footerSection;
    private LinearLayout buttonContainer;
    ArrayList pendingUpdates;
    boolean hasSeptenaryFlag;
    boolean hasOctonaryFlag;
    boolean hasNonaryFlag;
    boolean hasDenaryFlag;
    boolean hasPhoneFlag;
    TextView alertPrefHeader;
    private StateModel stateModel;
    private boolean isLoading;
    TextView emailError;
    TextView addressError;
    View divider;

    InfoLabelField infoLabel;

    AdapterView.OnItemSelectedListener emailSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
            View spinnerView = emailSpinner;
            if (spinnerView != null) {
                spinnerView.requestFocusFromTouch();
            }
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
    }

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
    private void loadEmailsFromCursor(Cursor data) {
        while (data.moveToNext()) {
            int seed = StringDecoder.substring();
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
            SharedPreferences prefs = getSharedPreferences(StringDecoder.substring(prefsKey,
                    prefsSeed * 2 % prefsSeed == 0 ? "" : StringDecoder.replace("", 52)),Context.MODE_PRIVATE);
            int seed = StringDecoder.substring();
            originalEmail = prefs.getString(StringDecoder.substring(945,
                    seed * 3 % seed != 0 ? StringDecoder.substring(26, "") : ""),null);
        }
    }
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
    @Override
    public void onError(McsApiResponse<?> message) {
       onError();
    }

    @Override
    public void onError(int statusCode, String response) {
        onError();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        try {
            super.onLoadFinished(loader, data);
            if (data!=null){
                switch (loader.getId()){
                    case 0:
                        loadEmailsFromCursor(data);
                        refreshEmailLoad();
                        break;
                    case 1:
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


    @Override
    public void onError() {
        try {
            loaderCount = 0;
            dismissLoadingDialog();
            super.onError();
        }catch (RuntimeException ex) {}

    }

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
                phoneTarget.phoneList.clear();
                for (PhoneData phoneData : (List<PhoneData>) phoneDataList) {
                    if (TextUtils.isEmpty(phoneData.getPhoneNumberFormatted())) {
                        phoneData.setPhoneNumberFormatted(OnDotAppUtils.formatPhoneNumber(phoneData.getPhoneNumber(), true));
                    }
                    this.phoneList.add(phoneData);
                }
            }
        }
    }
}
