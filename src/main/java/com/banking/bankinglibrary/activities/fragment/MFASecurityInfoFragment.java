/*
 * Shows an MFA security information screen that displays the support phone number from
 * FISpecificConfiguration and lets the user call it. Once the activity exists, bindPhoneNumber
 * either fills and wires the number label or hides the number block when no number is configured.
 * Tapping the label dials at once or first asks for CALL_PHONE with request code 5.
 * onRequestPermissionsResult matches that same code to dial or to show a denied dialog. Back
 * presses are consumed and only show dialog 113.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;

import config.ConfigLoader;

public class MFASecurityInfoFragment extends BaseMfaFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the layout's root LayoutParams are not resolved against
        // container; the inflated view is kept in rootView before it is returned.
        rootView = getThemedInflater(inflater).inflate(R.layout.mfa_static_info_layout, null);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because the lookups need the view hierarchy that
        // onCreateView has already inflated.
        bindPhoneNumber();
    }

    private void bindPhoneNumber() {
        setupCommonViews();

        FISpecificConfiguration cfg = ConfigLoader.get(FISpecificConfiguration.class);
        String phoneNumber = cfg.getPhone().getPhoneNumber();


        final TextView phoneNumberLabel = (TextView) findViewById(R.id.txt_phnum);
        if (phoneNumber != null && phoneNumber.length() > 0) {
            // Only parentheses and hyphens are stripped before formatting; spaces stay, so "(555)
            // 123-4567" becomes "555 1234567" before it reaches Utils.formatPhoneNumber.
            phoneNumber = phoneNumber.replace("(", "").replace(")", "").replace("-", "");
            phoneNumberLabel.setText(Utils.formatPhoneNumber(phoneNumber));
            // When calls are unsupported, the label gets no click listener and plain black text
            // instead.
            if (ThemeUtils.isPhoneCallSupported()) {
                phoneNumberLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dials straight away if a permission request is already marked pending or
                        // the permission is not needed; otherwise it requests CALL_PHONE under
                        // code 5, which onRequestPermissionsResult waits for.
                        if (PermissionUtils.isRequestPending() || !PermissionUtils.needsPermission(getContext(), Manifest.permission.CALL_PHONE)) {
                            dialPhoneNumber();
                        } else {
                            PermissionUtils.requestPermission(MFASecurityInfoFragment.this, Manifest.permission.CALL_PHONE, 5);
                        }
                    }
                });
            } else {
                phoneNumberLabel.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            // A null or empty configured number hides both the number row and its divider image,
            // so no empty label is shown.
            View numbersLayout = (LinearLayout) findViewById(R.id.layout_number);
            View imgNumLine = (ImageView) findViewById(R.id.img_line);
            imgNumLine.setVisibility(View.GONE);
            numbersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Returning true consumes the back press; the screen is not finished here, only dialog 113
        // is shown.
        int requestType = 113;
        showDialogById(requestType);
        return true;
    }

    private void dialPhoneNumber() {
        FISpecificConfiguration cfg = ConfigLoader.get(FISpecificConfiguration.class);
        // Re-reads the number from configuration instead of reusing the stripped label text, so
        // callPhoneNumber receives the raw configured string with its punctuation.
        String phoneNumber = cfg.getPhone().getPhoneNumber();
        Utils.callPhoneNumber(phoneNumber);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int grantResults[]) {
        // Only request code 5, the one used by the label's click handler, is handled; any other
        // code is ignored.
        switch (requestCode) {
            case 5: {

                // The pending flag is cleared before the result is read; while it stays set, the
                // label's click handler skips the permission check and dials directly.
                PermissionUtils.setRequestPending(false);
                boolean permissionResult = PermissionUtils.isGranted(grantResults);
                if (permissionResult) {
                    dialPhoneNumber();
                } else {

                    PermissionUtils.showPermissionDeniedDialog(getActivity(), R.string.phonecall_permission_explanation_title, R.string.error_phonecall_permission_denied);
                    return;
                }
            }
        }

    }


}
