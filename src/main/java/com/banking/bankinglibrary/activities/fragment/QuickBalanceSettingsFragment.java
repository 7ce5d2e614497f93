/*
 * Lets the user turn quick balance on or off with a single switch whose checked state is mirrored
 * from the is_quickbalance_on preference. Each tap is resolved by switchClickListener according to
 * login state, the feature flag, API support and which preferences are stored: it may enable
 * directly, start an OAuth token request through AccountOrderManager, disable, or show one of
 * several numbered dialogs built by createDialog. The fragment registers itself as the manager's
 * AuthCallback, so onAuth2TokenResponse finishes a setup that launchQuickBalanceSetup began. Every
 * path that changes the stored state calls syncQuickBalanceSwitch, and disabling paths also
 * broadcast an update to the home screen widget so it stops showing accounts.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.utils.AccountOrderManager;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.UiStyle;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.widget.QuickBalanceWidgetProvider;
import com.google.android.material.materialswitch.MaterialSwitch;

import base.BankingFragment;

import config.ConfigLoader;

import tracking.Analytics2;

public class QuickBalanceSettingsFragment extends BankingFragment implements AccountOrderManager.AuthCallback {

    /**
     * Assigned in onActivityCreated; syncQuickBalanceSwitch and the listener and dialog handlers
     * all use it, so none of them can run before that assignment.
     */
    public MaterialSwitch qbSwitch;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The modern UI hides the title bar but keeps its space (INVISIBLE rather than GONE); the
        // classic UI shows it.
        if (Utils.isModernUiEnabled()) {
            setTitleBarVisibility(View.INVISIBLE);
        } else {
            setTitleBarVisibility(View.VISIBLE);
        }

        qbSwitch = (MaterialSwitch) findViewById(R.id.btn_qb_switch);
        // A click listener rather than a checked-change listener, so only user taps drive the flow
        // and programmatic setChecked calls in syncQuickBalanceSwitch do not re-enter it.
        qbSwitch.setOnClickListener(switchClickListener);
        Utils.tintSwitch(qbSwitch, UiStyle.INSTANCE.getSwitchColor());
        // Registered before any setup can start, so the token response from requestOAuthToken is
        // delivered back to this fragment.
        AccountOrderManager.getInstance().setAuthCallback(QuickBalanceSettingsFragment.this);
        // Overrides whatever state the layout gave the switch with the stored preference,
        // defaulting to off when the key is absent.
        syncQuickBalanceSwitch();

        final FISpecificConfiguration disclaimerConfigLabel = ConfigLoader.getConfiguration(FISpecificConfiguration.class);
        final TextView disclaimerLabel = (TextView) findViewById(R.id.qb_disclaimer);
        // With no FI configuration the disclaimer keeps its layout text; with one, a non-empty
        // configured label wins, and an empty label falls back to a default string chosen by UI
        // mode.
        if (null != disclaimerConfigLabel) {
            final String disclaimerConfigLabelStr = disclaimerConfigLabel.getQuickBalance().getQuickBalanceDisclaimer().getQBDisclaimerLabel().getString();
            if (!TextUtils.isEmpty(disclaimerConfigLabelStr)) {
                disclaimerLabel.setText(disclaimerConfigLabelStr);
            } else {
                if (Utils.isModernUiEnabled()) {
                    // Apply the modern UI style
                    disclaimerLabel.setTypeface(UiStyle.INSTANCE.getTypeface());
                    disclaimerLabel.setTextColor(UiStyle.INSTANCE.getSecondaryTextColor());
                    disclaimerLabel.setText(R.string.qb_disclaimer_default_text_modern_ui);
                } else {
                    disclaimerLabel.setText(R.string.qb_disclaimer_default_text);
                }
            }
        }
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view is also kept in rootView.
        return rootView = getThemedInflater(inflater).inflate(R.layout.qb_settings_layout, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupViews() {
        // Styling runs last in onActivityCreated, after the switch and disclaimer are set up.
        styleCurrentDeviceCard();
        styleHeaderText();
    }

    /**
     * Styles the header text for the modern UI.
     */
    private void styleHeaderText() {
        TextView headerTextView = (TextView) findViewById(R.id.qb_header_text);
        // The header text is replaced only in the modern UI; otherwise the layout's header is left
        // as is.
        if (Utils.isModernUiEnabled()) {
            headerTextView.setTypeface(UiStyle.INSTANCE.getTypeface());
            headerTextView.setTextColor(UiStyle.INSTANCE.getPrimaryTextColor());
            headerTextView.setText(Utils.formatTitle(Utils.getString(R.string.qb_text)));
        }
    }

    /**
     * Styles the cardview for the modern UI.
     */
    public final void styleCurrentDeviceCard() {
        CardView cardView = (CardView) findViewById(R.id.current_device_card_view);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        // Modern UI only: radius and optional zero elevation, side margins cleared, then for
        // tablet landscape start/end set to tablet_landscape_card_view_margin, top to
        // margin_padding_large and bottom to 0.
        if (Utils.isModernUiEnabled()) {
            final UiStyle uiStyle = UiStyle.INSTANCE;
            cardView.setRadius(uiStyle.getCardRadius());
            if (!uiStyle.isCardElevationEnabled()) {
                cardView.setCardElevation(cardView.getContext().getResources().getDimension(R.dimen.zero_elevation));
            }
            marginParams.setMarginStart(0);
            marginParams.setMarginEnd(0);
            if (Utils.isTabletLandscape()) {
                int margin = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);
                marginParams.setMargins(margin, getResources().getDimensionPixelSize(R.dimen.margin_padding_large), margin, 0);
            }
            // The background color is applied only when the fragment's view exists.
            if (getView() != null) {
                getView().setBackgroundColor(uiStyle.getBackgroundColor());
            }
        }


    }

    /**
     * Sends a broadcast to the {@link com.banking.bankinglibrary.widget.QuickBalanceWidgetProvider} class and updates
     * the quick balance home screen widget.
     */
    public final void updateQuickBalanceWidget() {
        Context context = getActivity();
        // An explicit intent addressed to the widget provider class with a custom UPDATE action,
        // so only that provider receives the refresh.
        Intent updateQuickBalanceWidgetIntent = new Intent(context, QuickBalanceWidgetProvider.class);
        updateQuickBalanceWidgetIntent.setAction("com.banking.bankinglibrary.widget.action.UPDATE");
        context.sendBroadcast(updateQuickBalanceWidgetIntent);
    }

    /**
     * Updates the quick balance toggle from the stored quick balance state.
     */
    public final void syncQuickBalanceSwitch() {
        // Writes the stored value into the switch; the cancel buttons use this to undo the toggle
        // the user just made.
        if (LoginPreferences.getBoolean("is_quickbalance_on", false)) {
            qbSwitch.setChecked(true);
        } else {
            qbSwitch.setChecked(false);
        }
    }

    /**
     * The switch's listener.
     */
    public final View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The switch has already toggled when this runs, so isChecked is the state the user
            // asked for. Logged out, turning on asks to log in (8001) and turning off asks for
            // confirmation (8006 modern, 8002 classic).
            if (!isLoggedIn()) {
                if (qbSwitch.isChecked()) {
                    showDialog(8001);
                } else {
                    Utils.logDebug("QuickBalanceSettingsFragment", "Not logged in but mQBSwitch is checked..");
                    if (Utils.isModernUiEnabled()) {
                        showDialog(8006);
                    } else {
                        showDialog(8002);
                    }
                }
            } else {
                if (qbSwitch.isChecked()) {
                    // Logged in and turning on: a disabled feature flag shows 8004; otherwise the
                    // presence of qb_enabled_id, API support and a stored qb_oauth_token choose
                    // between direct enable, a new setup, or the disable-for-others dialog.
                    if (!AccountOrderManager.getInstance().isQuickBalanceFeatureEnabled()) {
                        showDialog(8004);
                    } else {
                        if (LoginPreferences.contains("qb_enabled_id")) {
                            if (AccountOrderManager.getInstance().isApiSupported()) {
                                if (!LoginPreferences.contains("qb_oauth_token")) {
                                    // No stored quick balance oauth token, so run the setup.
                                    launchQuickBalanceSetup();
                                } else {
                                    // A token is already stored, so just refresh the widget and turn quick balance on.
                                    updateQuickBalanceWidget();
                                    enableQuickBalance();
                                }
                            } else {
                                // Without API support the user is shown 8007 (modern) or 8005
                                // (classic), whose confirm button runs a new setup and clears the
                                // wear permission.
                                if (Utils.isModernUiEnabled()) {
                                    showDialog(8007);
                                } else {
                                    showDialog(8005);
                                }
                            }
                        } else {
                            // Without a stored qb_enabled_id the setup always runs, whatever the
                            // API support.
                            launchQuickBalanceSetup();
                        }
                    }
                } else {
                    // Logged in and turning off: with API support quick balance is disabled at
                    // once; without it the confirmation dialog decides, and its confirm path
                    // clears everything through turnOffQuickBalance.
                    if (AccountOrderManager.getInstance().isApiSupported()) {
                        // Disable QB
                        disableQuickBalance();
                    } else {
                        if (Utils.isModernUiEnabled()) {
                            showDialog(8006);
                        } else {
                            showDialog(8002);
                        }
                    }
                }
            }
        }

    };

    @Override
    public Dialog createDialog(int id) {
        // Maps the ids passed to showDialog in this class to their builders; any other id,
        // including 102 from launchQuickBalanceSetup, is left to the base class.
        switch (id) {
            case 8001:
                return createLoginRequiredDialog();
            case 8002:
                return createDisableDialog();
            case 8004:
                return createFeatureDisabledDialog();
            case 8005:
                return createDisableForOthersDialog();
            case 8006:
                return createDisableModernDialog();
            case 8007:
                return createDisableForOthersModernDialog();
            default:
                return super.createDialog(id);
        }

    }

    @Override
    public boolean handleKeyEvent(int i, KeyEvent keyEvent) {
        // Back closes the host screen and consumes the event; other keys go to the base handler.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.handleKeyEvent(i, keyEvent);
    }

    /**
     * Disables the quick balance feature for the host application.
     */
    public final void disableQuickBalance() {
        // When isWearPermissionEnabled is stored as true, the quick balance accounts and the OAuth
        // token are kept and only the on flag is cleared; if the key is missing or false, both are
        // removed as well.
        if (!LoginPreferences.contains("isWearPermissionEnabled") || !LoginPreferences.getBoolean("isWearPermissionEnabled")) {
            AccountOrderManager.getInstance().clearQuickBalanceAccounts();

            //Go ahead and remove the local token since the user has disabled quick balance.
            LoginPreferences.remove("qb_oauth_token");
        }

        // Writing the flag before syncQuickBalanceSwitch makes the switch reflect the new off
        // state.
        LoginPreferences.putBoolean("is_quickbalance_on", false);
        syncQuickBalanceSwitch();

        //update quick balance widget after updating the switch state so we do not show any accounts to the user
        updateQuickBalanceWidget();
    }

    /**
     * Turns off the quick balance feature for the host application.
     */
    public final void turnOffQuickBalance() {
        //First, let's delete all the local accounts we added.
        AccountOrderManager.getInstance().clearQuickBalanceAccounts();
        // Unlike disableQuickBalance, this always removes the accounts and token and also sets the
        // wear permission to false, whatever it was.
        LoginPreferences.remove("qb_oauth_token");
        LoginPreferences.putBoolean("is_quickbalance_on", false);
        syncQuickBalanceSwitch();
        LoginPreferences.putBoolean("isWearPermissionEnabled", false);

        //update quick balance widget after updating the switch state so we do not show any accounts to the user
        updateQuickBalanceWidget();
    }


    public final Dialog createLoginRequiredDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
        b.setTitle(R.string.keyword_sorry)
                .setMessage(Utils.getString(R.string.login_to_enable_qb_message))
                .setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The switch is reset to off before leaving, since the user turned it on
                        // while logged out; the host then closes after opening the login screen.
                        qbSwitch.setChecked(false);
                        dialog.dismiss();
                        startActivity(new Intent(context, LoginActivity.class));
                        finish();
                    }

                });

        Dialog dialog = b.create();
        // Back and outside touches cannot dismiss these dialogs, so the user must pick a button
        // and the switch is either acted on or reset.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final Dialog createDisableDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
        b.setMessage(Utils.getString(R.string.disable_qb_message))
                .setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Confirming clears accounts, token, the on flag and the wear permission,
                        // then refreshes the widget.
                        turnOffQuickBalance();
                    }
                })
                .setNegativeButton(R.string.ActionSheetButton_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // Cancelling restores the switch to the stored state, undoing the user's
                        // toggle.
                        syncQuickBalanceSwitch();
                    }
                });

        Dialog dialog = b.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final Dialog createDisableModernDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
        b.setTitle(R.string.AlertTitle_Warning)
                .setMessage(Utils.getString(R.string.disable_qb_message_modern_ui))
                .setPositiveButton(R.string.AlertButton_Disable, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        turnOffQuickBalance();
                    }
                })
                .setNegativeButton(R.string.ActionSheetButton_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        syncQuickBalanceSwitch();
                    }
                });

        Dialog dialog = b.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final Dialog createDisableForOthersDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
        b.setMessage(Utils.getString(R.string.disable_qb_for_others_message))
                .setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Confirming starts a fresh setup and then stores the wear permission as
                        // false.
                        launchQuickBalanceSetup();
                        LoginPreferences.putBoolean("isWearPermissionEnabled", false);
                    }
                })
                .setNegativeButton(R.string.ActionSheetButton_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel only dismisses; the switch is not re-synced here, unlike the
                        // disable dialogs.
                        dialog.dismiss();
                    }
                });

        Dialog dialog = b.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final Dialog createDisableForOthersModernDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
        b.setTitle(R.string.AlertTitle_Warning)
                .setMessage(Utils.getString(R.string.disable_qb_for_others_message_modern_ui))
                .setPositiveButton(R.string.fingerprint_prompt_dialog_positive_btn_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Same actions as the classic dialog: a new setup, then the wear
                        // permission stored as false.
                        launchQuickBalanceSetup();
                        LoginPreferences.putBoolean("isWearPermissionEnabled", false);
                    }
                })
                .setNegativeButton(R.string.ActionSheetButton_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

        Dialog dialog = b.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Helper dialog to display a feature disabled message when the Quick Balance feature flag is
     * turned off for the host application.
     */
    public final Dialog createFeatureDisabledDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(ThemeUtils.getDialogContext(getActivity()));
        b.setTitle(Utils.getString(R.string.AlertTitle_Sorry));
        b.setMessage(Utils.getString(R.string.qb_feature_disabled_message))
                .setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The switch is not re-synced here; the dialog is only dismissed.
                        dialog.dismiss();
                    }
                });

        Dialog dialog = b.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Starts the quick balance setup when no OAuth token is stored on the phone.
     */
    public final void launchQuickBalanceSetup() {
        //launch new qb setup..enter the get token phase.
        showDialog(102);
        // Setup starts before the token request, and the result arrives later through
        // onAuth2TokenResponse.
        AccountOrderManager.getInstance().startQuickBalanceSetup();
        AccountOrderManager.getInstance().requestOAuthToken();
    }

    public final void enableQuickBalance() {
        // Notifies the manager, records the success event, then stores the on flag and mirrors it
        // into the switch.
        AccountOrderManager.getInstance().onQuickBalanceEnabled();
        Analytics2.trackEvent(IfsAppEvent.QUICK_BALANCE_ENABLE_SUCCESS);
        LoginPreferences.putBoolean("is_quickbalance_on", true);
        syncQuickBalanceSwitch();
    }

    @Override
    public void onAuth2TokenResponse(int status) {
        // The progress dialog is dismissed for every status; only status 0 enables quick balance
        // and refreshes the widget, any other status restores the switch, and status 1 is logged.
        dismissProgressDialog();
        if (status != 0) {
            syncQuickBalanceSwitch();
        }
        if (status == 0) {
            enableQuickBalance();
            Utils.logDebug("QuickBalanceSettingsFragment", "onAuth2TokenResponse - Success!");
            //update quick balance widget after updating the switch state so we do not show any accounts to the user
            updateQuickBalanceWidget();
        }
        if (status == 1) {
            Utils.logDebug("QuickBalanceSettingsFragment", "onAuth2TokenResponse - Failure!");
        }
    }

}
