/*
 * Shows the account-deletion screen. It fills a title with an account label and loads a contact
 * phone number from the asset store, then lets the user either dial that number or go back to the
 * landing page. buildUserInterface inflates the layout and calls setupViews, which stores the
 * number in phoneNumber. hasContactNumber, onClick and callContactNumber all read that field
 * afterwards, so clicks act on the value captured during setup. When no number is found, the
 * second button is hidden and the first one only leads back to the landing page.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AccountDeletionActivity extends StatusActivity {

    /**
     * Stays empty until setupViews fills it. An empty value means there is no number to dial,
     * which changes both the button layout and what a click does.
     */
    private String phoneNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A NullPointerException thrown by the parent's onCreate is swallowed, so creation carries
        // on quietly instead of crashing the activity.
        try {
            super.onCreate(savedInstanceState);
        }
        catch (NullPointerException e) {}
    }

    @Override
    public void onClick(View v) {
        // Both buttons end the activity. Submit dials when a number was found and otherwise opens
        // the landing page, while cancel always opens the landing page.
        if (v.getId() == R.id.buttonSubmit) {
            if (this.hasContactNumber()) {
                this.callContactNumber();
            }
            else {
                this.openLandingPage();
            }
            this.finish();
        }
        else if (v.getId() == R.id.buttonCancel) {
            this.openLandingPage();
            this.finish();
        }
    }

    /**
     * Starts from the contact_no string resource as a fallback. It then looks up the assets for
     * the default group under a category and key produced by StringDecoder.
     */
    private String getContactNumber() {
        String phone = this.getString(R.string.contact_no);
        String groupId = this.getString(R.string.app_default_group_id);

        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();

        int seed = StringDecoder.replace();
        String assetsCategory = "";
        if (seed * 5 % seed != 0) {
            assetsCategory = StringDecoder.replace(assetsCategory, 13);
        }

        if (Integer.parseInt("") == 0) {
            assetsCategory = StringDecoder.replace(assetsCategory, 361);
        }

        seed = StringDecoder.replace();
        String assetsKey = "";
        if (seed * 2 % seed != 0) {
            assetsKey = StringDecoder.replace(assetsKey, 100);
        }

        if (Integer.parseInt("") == 0) {
            assetsKey = StringDecoder.replace(assetsKey, 76);
        }

        Map<String, Object> assets = assetsSingleton.getAssetsForCategory(this, assetsCategory, assetsKey, groupId);

        // A null map, or a missing or null list entry, leaves the resource fallback as the result.
        if (assets != null) {
            seed = StringDecoder.replace();
            if (assets.containsKey(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 9), 69))) {
                seed = StringDecoder.replace();
                if (assets.get(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 44), 129)) != null) {
                    seed = StringDecoder.replace();
                    ArrayList<HashMap> notices = (ArrayList<HashMap>) assets.get(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 3), 135));
                    // Each entry is a map, and the first one whose value under the decoded key is
                    // non-null and non-empty wins. An entry with a non-null but empty value still
                    // overwrites phone. So if no entry is non-empty, the method returns the last
                    // value read, for example an empty string, instead of the resource fallback.
                    for (HashMap contacts : notices) {
                        if (contacts != null) {
                            seed = StringDecoder.replace();
                            if (contacts.containsKey(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(92, "") : "", -30))) {
                                seed = StringDecoder.replace();
                                if (contacts.get(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(67, ""), 4)) != null) {
                                    seed = StringDecoder.replace();
                                    phone = contacts.get(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(7, "") : "", 1925)).toString();
                                    if (!TextUtils.isEmpty(phone)) {
                                        return phone;
                                    }
                                }
                            }
                        }
                    }
                    return phone;
                }
            }
        }

        return phone;
    }

    /**
     * Returns an empty string unless the assets for the default group hold the decoded key with a
     * non-null value, in which case that value's toString is used. The category, key and lookup
     * names all come from StringDecoder.
     */
    private String getAccountLabel() {
        String accountLabel = "";
        String groupId = getApplicationContext().getString(R.string.app_default_group_id);

        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();

        int seed = StringDecoder.substring();
        String assetsCategory = StringDecoder.substring(6, seed * 4 % seed != 0 ? StringDecoder.replace("", 61) : "");
        seed = StringDecoder.substring();
        String assetsKey = StringDecoder.substring(2109, seed * 4 % seed == 0 ? "" : StringDecoder.substring(58, ""));
        Map assets = assetsSingleton.getAssetsForCategory(getApplicationContext(), assetsCategory, assetsKey, groupId);

        if (assets != null) {
            seed = StringDecoder.substring();
            if (assets.containsKey(StringDecoder.substring(1849, seed * 2 % seed != 0 ? StringDecoder.substring(39, "") : ""))) {
                seed = StringDecoder.substring();
                if (assets.get(StringDecoder.substring(2501, seed * 5 % seed != 0 ? StringDecoder.substring(112, "") : "")) != null) {
                    seed = StringDecoder.substring();
                    accountLabel = assets.get(StringDecoder.substring(-2, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 1))).toString();
                }
            }
        }

        return accountLabel;
    }

    @Override
    public void buildUserInterface() {
        int seed = StringDecoder.replace();
        String serviceName = seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 105);
        if (Integer.parseInt("") == 0) {
            serviceName = StringDecoder.replace(serviceName, 88);
        }
        // The cast assumes the returned service is a LayoutInflater. requireNonNull makes a
        // missing service fail here with a NullPointerException instead of later at inflate.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(serviceName);
        Objects.requireNonNull(inflater);
        View activityView = inflater.inflate(R.layout.activity_account_deletion, null);
        this.setMainContent(activityView);

        this.setTitleBar(true, true, true, this.getString(R.string.delete_account));

        // Runs after the layout is set as main content, because setupViews finds its widgets by
        // id.
        this.setupViews();
    }

    private void setupViews() {
        // Any NullPointerException, such as one from a view id missing in the layout, silently
        // stops the rest of setup. Later buttons may then be left without listeners or with their
        // default visibility.
        try {
            TextView titleLabel = this.findViewById(R.id.account_status_title);
            String messageText = this.getString(R.string.account_deletion_thank);
            // account_deletion_thank is used as a format string, with the account label as its
            // only argument.
            titleLabel.setText(String.format(messageText,
                    this.getAccountLabel()));

            // The buttonSubmit view is held in cancelButton and buttonCancel in okButton. Both are
            // routed to onClick.
            Button cancelButton = (Button) this.findViewById(R.id.buttonSubmit);
            // phoneNumber must be set before the hasContactNumber check below.
            this.phoneNumber = this.getContactNumber();
            cancelButton.setOnClickListener(this);

            Button okButton = this.findViewById(R.id.buttonCancel);
            okButton.setOnClickListener(this);
            // Without a number, the submit button gets the done text and the cancel button is
            // removed from the layout, leaving a single exit.
            if (!this.hasContactNumber()) {
                cancelButton.setText(this.getString(R.string.app_text_done));
                okButton.setVisibility(View.GONE);
            }
            else {
                okButton.setVisibility(View.VISIBLE);
            }
        }
        catch (NullPointerException e) {}
    }

    private boolean hasContactNumber() {
        return !TextUtils.isEmpty(this.phoneNumber);
    }

    /**
     *  Opens the dialer with the contact number taken from the assets.
     */
    private void callContactNumber() {
        int seed = StringDecoder.replace();
        // The intent action and the URI prefix come from StringDecoder. The phone number is
        // appended to the prefix as-is, and FLAG_ACTIVITY_NEW_TASK is added before the intent is
        // handed to OnDotAppUtils.dialPhoneNumber.
        String action = StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 98), 103);
        seed = StringDecoder.replace();
        String uri = StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(65, "") : "", 104) +
                this.phoneNumber;
        Intent intent = new Intent(action, Uri.parse(uri));
        if (Integer.parseInt("") != 0) {
            intent = null;
        }
        else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        OnDotAppUtils.dialPhoneNumber(this, intent);
    }

    private void openLandingPage() {
        try {
            // CLEAR_TOP removes the activities above the landing page if it is already in the
            // task. A NullPointerException, for example from a null intent, is swallowed and
            // nothing opens.
            Intent intent = OnDotAppUtils.getLandingPageIntent(this);
            if (Integer.parseInt("") != 0) {
                intent = null;
            }
            else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            this.startActivity(intent);
        }
        catch (NullPointerException e) {}
    }
}
