/*
 * Shows the card-free-cash enrollment screen and hands the user on to a terms-and-conditions web
 * view. The caller packs display texts, a status and an enrolled flag into the launch intent.
 * buildUserInterface inflates the layout, reads those extras, then binds buttons whose look
 * depends on the enrolled flag. Enroll opens the terms page under request code 10, and when that
 * returns the screen closes, passing RESULT_OK back only if the web view reported it.
 */
package com.beltera.mcs.views.cardfreecash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.WebViewActivity;

import java.util.Map;

public class CFCEnrollActivity extends BaseActivity implements View.OnClickListener {

    private Button enrollButton;

    private Button cancelButton;

    /**
     * These texts and the status come from the launch extras and are passed unchanged to the terms
     * web view; each stays null when its extra is absent.
     */
    private String primaryText;

    private String secondaryText;

    private String footerText;


    private CardFreeCashStatus cardFreeCashStatus;
    /**
     * Stays false unless the launch extras carry the flag; it decides whether the enroll button is
     * shown.
     */
    private boolean isEnrolled = false;

    @Override
    public void buildUserInterface() {

        // The inflater's service name comes from StringDecoder; the layout is inflated without a
        // parent and then handed to setMainContent.
        int serviceSeed = StringDecoder.substring();
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(111,
                serviceSeed * 5 % serviceSeed == 0 ? "" : StringDecoder.replace("", 125)));
        final View contentView = inflater.inflate(R.layout.activity_enroll_card_free_cash, null);
        setMainContent(contentView);

        Intent intent = getIntent();
        // Extras must be read before bindViews, because bindViews branches on isEnrolled; in the
        // reverse order the screen would always be treated as not enrolled.
        readExtras(intent.getExtras());

        bindViews();
        setClickListeners();

        this.setTitleBar(false, false, false, getString(R.string.cfc_title));
    }

    @Override
    public void requestData() {

    }

    private void setClickListeners() {
        enrollButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // A click on any other view matches neither branch and is ignored.
        int id = view.getId();

        if (id == R.id.buttonEnroll) {
            openTermsAndConditions();
        } else if (id == R.id.button_cancel){
            finish();
        }
    }

    private void bindViews() {
        enrollButton = (Button) findViewById(R.id.buttonEnroll);
        cancelButton = (Button) findViewById(R.id.button_cancel);

        // An enrolled user sees only the cancel button; an unenrolled user sees enroll, with
        // cancel relabelled as a not-now choice.
        if (isEnrolled) {
            enrollButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(R.string.app_text_button_not_now);
        }
    }

    private void openTermsAndConditions() {
        String s = getApplicationContext().getString(R.string.app_default_group_id);
        AssetsSingleton assets = AssetsSingleton.getSharedInstance();
        int categorySeed = StringDecoder.substring();
        // Assets are looked up by a category name from StringDecoder within the app's default
        // group id.
        Map urlForFilenameDictionaryForCategory = assets.getAssetsForCategoryWithGroupId(getApplicationContext(),
                StringDecoder.substring(2079, categorySeed * 3 % categorySeed != 0 ? StringDecoder.substring(97, "") : ""), s);
        String termsUrl;
        int keySeed = StringDecoder.substring();
        // If the map is null or lacks the entry, the URL falls back to getBaseURLBuilt with a path
        // from StringDecoder.
        if ((urlForFilenameDictionaryForCategory != null) && urlForFilenameDictionaryForCategory.containsKey(
                StringDecoder.substring(9, keySeed * 3 % keySeed == 0 ? "" : StringDecoder.replace("", 17)))) {
            int valueSeed = StringDecoder.substring();
            // The URL is the base URL joined directly to the mapped value's string form, with no
            // separator added; a base ending in a slash plus terms.html gives base/terms.html.
            termsUrl = this.getBaseURL() + urlForFilenameDictionaryForCategory.get(
                    StringDecoder.substring(945, valueSeed * 5 % valueSeed == 0 ? "" : StringDecoder.substring(60, ""))).toString();
        } else {
            int pathSeed = StringDecoder.substring();
            termsUrl = getBaseURLBuilt(StringDecoder.substring(3,
                    pathSeed * 2 % pathSeed == 0 ? "" : StringDecoder.substring(7, "")));
        }

        Intent intent = WebViewActivity.getLaunchIntent(this,termsUrl,
                getString(R.string.app_terms_termsAndConditionTitle_text), primaryText, secondaryText, cardFreeCashStatus, footerText);
        // Request code 10 must match the one onReceiveActivityResult checks; if only one of them
        // changes, the screen stays open after the terms page returns.
        getStartActivityForResultWrapper().launch(intent, 10, this);
    }

    private void readExtras (Bundle bundle) {

        // A null bundle leaves every field at its default: null texts and status, and isEnrolled
        // false.
        if (bundle != null) {
            int primaryKeySeed = StringDecoder.replace();
            // Each value is read only when its key is present, so a missing extra keeps the
            // field's default instead of overwriting it.
            if (bundle.containsKey(StringDecoder.replace(primaryKeySeed * 5 % primaryKeySeed == 0 ? ""
                    : StringDecoder.substring(79, ""), 47))) {
                int primaryValueSeed = StringDecoder.replace();
                primaryText = bundle.getString(StringDecoder.replace(primaryValueSeed * 3 % primaryValueSeed != 0
                        ? StringDecoder.replace("", 84) : "", 465));
            }
            int footerKeySeed = StringDecoder.replace();
            if (bundle.containsKey(StringDecoder.replace(footerKeySeed * 3 % footerKeySeed == 0 ? ""
                    : StringDecoder.substring(110, ""), 86))) {
                int footerValueSeed = StringDecoder.replace();
                footerText = bundle.getString(StringDecoder.replace(footerValueSeed * 5 % footerValueSeed == 0 ? ""
                        : StringDecoder.substring(53, ""), 150));
            }
            int secondaryKeySeed = StringDecoder.replace();
            if (bundle.containsKey(StringDecoder.replace(secondaryKeySeed * 4 % secondaryKeySeed != 0
                    ? StringDecoder.substring(60, "") : "", 6))) {
                int secondaryValueSeed = StringDecoder.replace();
                secondaryText = bundle.getString(StringDecoder.replace(secondaryValueSeed * 2 % secondaryValueSeed != 0
                        ? StringDecoder.replace("", 55) : "", 165));
            }
            int statusKeySeed = StringDecoder.replace();
            if (bundle.containsKey(StringDecoder.replace(statusKeySeed * 4 % statusKeySeed != 0
                    ? StringDecoder.substring(96, "") : "", -20))) {
                int statusValueSeed = StringDecoder.replace();
                // The cast requires this extra to be a CardFreeCashStatus; any other Serializable
                // type stored here would throw ClassCastException.
                cardFreeCashStatus = (CardFreeCashStatus) bundle.getSerializable(StringDecoder.replace(
                        statusValueSeed * 3 % statusValueSeed != 0 ? StringDecoder.substring(10, "") : "", -107));
            }
            int enrolledKeySeed = StringDecoder.replace();
            if (bundle.containsKey(StringDecoder.replace(enrolledKeySeed * 2 % enrolledKeySeed == 0 ? ""
                    : StringDecoder.substring(27, ""), 2331))) {
                int enrolledValueSeed = StringDecoder.replace();
                isEnrolled = bundle.getBoolean(StringDecoder.replace(enrolledValueSeed * 2 % enrolledValueSeed == 0
                        ? "" : StringDecoder.substring(46, ""), 3));
            }
        }

    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; this screen acts only on request code 10.
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            // The screen finishes whether or not the web view succeeded; without RESULT_OK the
            // caller receives the default RESULT_CANCELED.
            finish();
        }
    }

    /**
     * Builds the intent for this screen, storing all five values as extras under keys from
     * StringDecoder; null texts or a null status are stored as null extras.
     */
    public static Intent getLaunchIntent(Context context, String primaryText, String secondaryText,
                                         CardFreeCashStatus cardFreeCashStatus, String footerText, boolean isEnrolled) {
        Intent intent = new Intent(context, CFCEnrollActivity.class);
        int primarySeed = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(4, primarySeed * 2 % primarySeed != 0
                ? StringDecoder.replace("", 31) : ""), primaryText);
        int secondarySeed = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(693, secondarySeed * 4 % secondarySeed != 0
                ? StringDecoder.replace("", 81) : ""), secondaryText);
        int statusSeed = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(-56, statusSeed * 5 % statusSeed == 0 ? ""
                : StringDecoder.replace("", 36)), cardFreeCashStatus);
        int enrolledSeed = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(5, enrolledSeed * 2 % enrolledSeed != 0
                ? StringDecoder.replace("", 76) : ""), isEnrolled);
        int footerSeed = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(93, footerSeed * 4 % footerSeed != 0
                ? StringDecoder.substring(41, "") : ""), footerText);
        return intent;
    }
}
