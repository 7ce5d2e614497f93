/*
 * Checks Google Play Services and location availability when first created and opens a dialog for
 * the first failing check, or sets the text to "deprecated" when PlayServicesUtils reports
 * deprecation. onCreateDialog builds either an app alert, whose OK exits, or the Play Services
 * resolution dialog. Leaving goes through exitAttribution, which may launch attributionCallback or
 * the entry screen before finishing. needsRestart carries a dismissed resolution dialog over to
 * onResume, which then exits.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import playservices.PlayServicesUtils;

import routing.Router;

import session.AppSession;

import base.BankingFragment;
import fragments.EntryScreen;

public class DispAttributionFragment extends BankingFragment {
    /**
     * Neutral button of every createAlertDialog dialog, so OK always leaves the screen.
     */
    public final class ExitOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            exitAttribution();
        }
    }

    /**
     * Route that exitAttribution launches when a session is active and the intent has extras.
     */
    public Router attributionCallback;
    /**
     * Set when a resolution dialog is dismissed and consumed in onResume.
     */
    public boolean needsRestart = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!AppSession.getInstance().isUserLoggedIn()) {
            setNavigationVisibility(View.GONE);
        } else {
            setNavigationVisibility(View.VISIBLE);
        }

        TextView textView = (TextView) findViewById(R.id.attribution_text);
        boolean isDeprecatedForAttribution = PlayServicesUtils.isDeprecated(context);
        // When deprecated, only the text is set; no availability checks or dialogs run.
        if (isDeprecatedForAttribution) {
            textView.setText("deprecated");
        } else {

            // Checks run only on first creation, so a recreated fragment does not show the dialog
            // again.
            if (savedInstanceState == null) {
                // the activity is being created for the first time
                final int errorCode = PlayServicesUtils.getStatusCode(context);
                final boolean isLocationServicesAvailable = PlayServicesUtils.isLocationServicesEnabled(context);
                final boolean isGooglePlayServicesAvailable = PlayServicesUtils.isPlayServicesAvailable(context);
                // The order decides which dialog appears. For example, Play Services available but
                // with status SERVICE_VERSION_UPDATE_REQUIRED shows dialog 50. Location is checked
                // only after all the Play Services checks pass.
                if (!isGooglePlayServicesAvailable) {
                    showDialog(10);
                } else if (errorCode == ConnectionResult.SERVICE_MISSING) {
                    showDialog(40);
                } else if (errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                    showDialog(50);
                } else if (errorCode == ConnectionResult.SERVICE_DISABLED) {
                    showDialog(60);
                } else if (errorCode == ConnectionResult.SERVICE_INVALID) {
                    showDialog(70);
                } else if (!isLocationServicesAvailable) {
                    //Just display the alert dialog and the user takes the action.
                    showDialog(20);
                } else if (!isDeprecatedForAttribution) {
                    // Google Maps check
                    showDialog(30);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Ids 10, 30 and 70 get an app alert. Ids 20, 40, 50 and 60 ask GoogleApiAvailability for
        // a resolution dialog built from the current status code, and fall back to the plain alert
        // when it returns null.
        switch (id) {
            case 10:
            case 30:
                return createAlertDialog(R.string.AlertTitle_Sorry, R.string.AlertMessage_gmapv2);

            case 20:
            case 40:
            case 50:
            case 60:
                int statusCode = PlayServicesUtils.getStatusCode(context);

                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(getActivity(),
                        statusCode, 10);
                if (dialog != null) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Dismissing only sets the flag; the exit happens on the next
                            // onResume. Cancelling exits at once.
                            needsRestart = true;
                        }
                    });

                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            exitAttribution();
                        }
                    });
                } else {
                    // no resolution dialog for this status
                    dialog = createAlertDialog(R.string.AlertTitle_Sorry, R.string.AlertMessage_gmapv2);
                }

                return dialog;
            case 70:
                return createAlertDialog(R.string.AlertTitle_Sorry, R.string.AlertMessage_google_service_invalid);

            default:
                return super.onCreateDialog(id);

        }

    }

    public void exitAttribution() {
        // With intent extras present, an active session launches attributionCallback and an
        // inactive one starts the entry screen, each clearing the back stack; without extras it
        // only finishes.
        final Bundle b = getActivity().getIntent().getExtras();
        if (BankingFragment.isSessionActive() && b != null) {
            IntentLauncher.launch(attributionCallback, getActivity(), null);
            clearBackStack();
        } else if (!BankingFragment.isSessionActive() && b != null) {
            startActivity(EntryScreen.newIntent(context));
            clearBackStack();
        }

        finish();
    }

    @Override
    public boolean onKeyDown(int id, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back always goes through exitAttribution rather than the default navigation.
                exitAttribution();
                return true;

            default:
                return super.onKeyDown(id, event);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.disp_attribution_common, null);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // exit once the Google Play Services dialog has been dismissed
        if (needsRestart) {
            exitAttribution();
            // Reset after exiting so a later resume does not exit again.
            needsRestart = false;
        }
    }

    public Dialog createAlertDialog(int title, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
        // Not cancelable, so the neutral button is the only way to close it, and that button
        // always exits.
        builder.setCancelable(false);
        builder.setNeutralButton(R.string.okStatus, new ExitOnClickListener());
        builder.setTitle(title);
        builder.setMessage(message);
        Dialog dialog = builder.create();

        return dialog;
    }
}
