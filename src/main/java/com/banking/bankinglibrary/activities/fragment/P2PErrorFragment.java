/*
 * Shows a P2P error screen inside a P2PActivity. onCreateView inflates the layout.
 * onActivityCreated then takes the host activity, adds two tabs, selects index 0, shows one of
 * three panels chosen by the error type in the arguments, wires the buttons and applies typefaces.
 * The call buttons lead to callSupport, which dials or asks for CALL_PHONE with request code 5,
 * and onRequestPermissionsResult finishes that path. Back and the account buttons go through
 * goToAccountDetail, which uses the injected Router. The host activity is refreshed on creation
 * and again on every resume.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.P2PActivity;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PFIDataContainer;
import com.banking.bankinglibrary.p2p.P2POOBErrorNotificationEnum;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;

import routing.Router;

import j9.TypefaceProvider;

public class P2PErrorFragment extends P2PBaseFragment {
    /**
     * Set by P2PErrorFragmentConfigSetter and used only by goToAccountDetail to launch the account
     * detail screen.
     */
    public Router config;
    /**
     * Assigned in onActivityCreated; goToAccountDetail, refreshP2PActivity and onResume all rely
     * on it being set by then.
     */
    public P2PActivity p2pActivity;

    public Typeface instructionTypeface;
    public Typeface smallTypeface;
    public Typeface detailTypeface;

    private Intent createAccountDetailIntent() {
        Intent intent = new Intent(hostContext, AccountDetailActivity.class);
        // With these flags, an AccountDetailActivity already in the task is brought forward rather
        // than stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    private void setupButtons() {
        Bundle arguments = getArguments();
        // Defaults to the hold panel when there are no arguments. If arguments exist but lack the
        // key, getSerializable yields null and no panel is shown.
        P2POOBErrorNotificationEnum type = P2POOBErrorNotificationEnum.OOB_ERROR_NONE;
        if (arguments != null) {
            type = (P2POOBErrorNotificationEnum) arguments.getSerializable("p2p_error_type_key");
        }

        showErrorLayout(type);
        // Both call-us buttons share callSupport, while the summary, accounts and
        // verify-to-accounts buttons all go to account detail.
        Button errorButton = (Button) findViewById(R.id.Btn_callus);
        errorButton.setOnClickListener(callUsClickListener());

        Button verifyButton = (Button) findViewById(R.id.Btn_callustoVerify);
        verifyButton.setOnClickListener(callUsClickListener());

        errorButton = (Button) findViewById(R.id.Btn_ViewActivities);
        errorButton.setOnClickListener(viewActivitiesClickListener());

        errorButton = (Button) findViewById(R.id.Btn_GotoSummary);
        errorButton.setOnClickListener(accountsClickListener());

        errorButton = (Button) findViewById(R.id.Btn_GotoAccounts);
        errorButton.setOnClickListener(accountsClickListener());

        verifyButton = (Button) findViewById(R.id.Btn_verifyToAccounts);
        verifyButton.setOnClickListener(accountsClickListener());

    }

    private void setupTypefaces() {
        instructionTypeface = TypefaceProvider.getTypeface(hostContext, 13);
        smallTypeface = TypefaceProvider.getTypeface(hostContext, 11);
        detailTypeface = TypefaceProvider.getTypeface(hostContext, 2);

        TextView textField;

        textField = (TextView) findViewById(R.id.p2p_detailText);
        textField.setTypeface(detailTypeface);

        textField = (TextView) findViewById(R.id.hold_instructions);
        textField.setTypeface(instructionTypeface);

        textField = (TextView) findViewById(R.id.error_instructions);
        textField.setTypeface(instructionTypeface);

        textField = (TextView) findViewById(R.id.verify_instructions);
        textField.setTypeface(instructionTypeface);

    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed and always leaves through account detail, never through the
        // normal back stack.
        goToAccountDetail();
        return true;
    }

    public final void callSupport() {
        try {
            Utils.logMessage("P2PFragment", "Call Support");
            P2PFIDataContainer selectedContainer = getP2PContainer();
            if (selectedContainer != null) {
                String phoneDNNumber = selectedContainer.getPhoneNumber();
                // Nothing happens when the container has no phone number or the modern theme is
                // off.
                if (TextUtils.isEmpty(phoneDNNumber) || !ThemeUtils.isModernTheme()) {
                    return;
                }

                // Check if we need to prompt
                // user for "call phone" permission.
                if (!PermissionUtils.isRequestInProgress() && PermissionUtils.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
                    // request call phone permission
                    PermissionUtils.requestPermission(this, Manifest.permission.CALL_PHONE, 5);
                } else {
                    Utils.dialPhoneNumber(phoneDNNumber);
                }
            }
        } catch (ActivityNotFoundException e) {
            // A missing dialer app only produces a log line; the user gets no feedback.
            Utils.logMessage("debug", "Call failed" + e.getMessage());
        }
    }

    /**
     * Exactly one panel is made visible for the three known types; any other value, including
     * null, changes no panel.
     */
    public final void showErrorLayout(P2POOBErrorNotificationEnum type) {
        View layout;

        if (P2POOBErrorNotificationEnum.OOB_SERVICE_ERROR == type) {
            layout = findViewById(R.id.error_layout);
            layout.setVisibility(View.VISIBLE);
        } else if (P2POOBErrorNotificationEnum.OOB_NO_DESTINATIONS == type) {
            layout = findViewById(R.id.verify_layout);
            layout.setVisibility(View.VISIBLE);
        } else if (P2POOBErrorNotificationEnum.OOB_ERROR_NONE == type) {
            layout = findViewById(R.id.hold_layout);
            layout.setVisibility(View.VISIBLE);
        }
    }

    public final void goToAccountDetail() {
        // The host is prepared for exit before the account detail intent is launched through the
        // Router.
        p2pActivity.prepareForExit();
        IntentLauncher.launch(config, getActivity(), createAccountDetailIntent());
    }

    public final View.OnClickListener callUsClickListener() {
        return new View.OnClickListener() {
            public void onClick(final View v) {
                callSupport();
            }
        };
    }

    public final View.OnClickListener accountsClickListener() {
        return new View.OnClickListener() {
            public void onClick(final View v) {
                goToAccountDetail();
            }
        };
    }

    /**
     * Target of the View Activities button, so that button has no effect.
     */
    public final void noOp() {
        // Do nothing
    }

    public final View.OnClickListener viewActivitiesClickListener() {
        return new View.OnClickListener() {
            public void onClick(final View v) {
                noOp();
            }
        };

    }

    public void selectFirstTab() {
        selectTab(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if this fragment is hosted by anything other than
        // P2PActivity.
        p2pActivity = (P2PActivity) this.getActivity();
        p2pActivity.addTab(Utils.getString(R.string.p2p_activities_tab_tag));
        p2pActivity.addTab(Utils.getString(R.string.p2p_pay_tab_tag));

        selectFirstTab();

        // These lookups use views from the layout inflated in onCreateView, so they must run after
        // it.
        setupButtons();
        refreshP2PActivity();
        setupTypefaces();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent; the fragment framework attaches the returned view
        // to its container.
        rootView = wrapInflater(inflater).inflate(R.layout.p2p_activities_error_layout, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 5 matches the request made in callSupport. The in-progress flag is cleared first so
        // later calls can request again; a grant dials at once and a denial shows an explanation
        // dialog.
        if (requestCode == 5) {
            PermissionUtils.setRequestInProgress(false);
            if (PermissionUtils.isGranted(grantResults)) {
                P2PFIDataContainer selectedContainer = getP2PContainer();
                if (null != selectedContainer) {
                    Utils.dialPhoneNumber(selectedContainer.getPhoneNumber());
                }
            } else {
                PermissionUtils.showPermissionDeniedDialog(getActivity(), R.string.phonecall_permission_explanation_title, R.string.error_phonecall_permission_denied);
            }
        }
    }

    private void refreshP2PActivity() {
        p2pActivity.refreshState();
    }

    @Override
    public void onResume() {
        // The host state is refreshed before the superclass resume logic runs.
        refreshP2PActivity();
        super.onResume();
    }
}
