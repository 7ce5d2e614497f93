/*
 * Drives the screen that sends money to one contact: the user enters an amount, picks a source
 * account and delivery speed, optionally types a message, confirms, and the fragment sends fee and
 * payment requests through the hosting P2PActivity. Results return through onServiceSuccess and
 * onServiceError keyed by request id, with response data read from AppSession. Form state lives in
 * public fields shared by listeners, dialogs and save/restore; saveState writes it on pause and
 * instance save, and restoreArguments with restoreSavedState rebuild it. initialize binds views
 * first, then restores state, then attaches listeners.
 */
package com.banking.bankinglibrary.activities.fragment;

import theme.ThemeColors;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.P2PActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.components.IFSButton;
import com.banking.bankinglibrary.components.MoneyControl;
import com.banking.bankinglibrary.components.MultiLineEditText;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PAccountDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PAccountsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactTokenTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PCurrencyCodeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PFIDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PMoney;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentFeeDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentStatusEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PTransferSpeed;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PTransferSpeedEnum;
import com.banking.bankinglibrary.p2p.P2POOBErrorNotificationEnum;
import com.banking.bankinglibrary.p2p.P2POOBNotificationEnum;
import com.banking.bankinglibrary.p2p.P2PServiceErrorCodeEnum;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.ColorHelper;
import com.banking.bankinglibrary.utils.KeyboardObserver;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;

import j9.TypefaceProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import com.banking.bankinglibrary.p2p.AccountListAdapter;
import app.accountlist.TransferSpeedAdapter;

import com.banking.bankinglibrary.p2p.P2PHelper;

import tracking.Analytics2;

import util.StringHelper;

/**
 * Fragment for sending money to a P2P contact.
 */
public class P2PSendMoneyFragment extends P2PBaseFragment {

    /**
     * The four form rows are bound in bindViews and enabled or disabled together by
     * showAmountSummary and showAmountInput. validateForm calls performClick on them to open the
     * editor for the first missing field.
     */
    public LinearLayout fromRow;
    public LinearLayout contactRow;
    public LinearLayout deliverRow;
    public LinearLayout messageRow;

    /**
     * Rows for the delivery speed popup, rebuilt by populateTransferSpeeds with each speed's
     * current fee text; list positions match the adapter, so onSpeedSelected reads the chosen
     * speed by position.
     */
    public List<P2PTransferSpeed> transferSpeeds;

    /**
     * Account list loaded from AppSession in restoreArguments; getActiveAccounts filters it for
     * the from-account popup and for the default selection.
     */
    public P2PAccountsDataContainer accountsContainer;
    /**
     * Becomes true the first time the amount field parses to a value above zero, and stays true.
     * Until then the amount watcher neither updates the hint nor writes selectedAmount, so a zero
     * prefill is never flagged as below the minimum.
     */
    public boolean amountEntered;

    /**
     * Written by the message watcher on every edit and sent with fee, payment and OOB requests.
     * Reset to empty in restoreArguments, then possibly replaced from saved state.
     */
    public String textMessage;

    public MoneyControl amountControl;
    /**
     * The text view that contains the minimum amount message.
     */
    public TextView minimumAmountMsg;
    /**
     * The second factor token field, shown when a shared secret is required.
     */
    public TextView secondFactorTokenView;
    /**
     * Tapping this row enters amount-entry mode; showAmountSummary never disables it, so it stays
     * usable while the other rows are disabled.
     */
    public LinearLayout amountRow;
    /**
     * The remaining characters allowed in the text message.
     */
    public int remainingCharacters;
    /**
     * The minimum transfer amount from the FI data.
     */
    public BigDecimal minTransferAmount;
    /**
     * The threshold amount at which a secret token is required.
     */
    public BigDecimal sharedSecretThreshold;

    // Maximum message length: 20 for phone contacts, 250 otherwise.
    public int maxMessageLength;

    /**
     * Assigned in onActivityCreated and again in restoreArguments; almost every navigation and
     * request goes through it, so it must be set before initialize runs.
     */
    public P2PActivity activity;
    /**
     * Used as the bundle key for secondFactorRequired in both saveState and restoreSavedState;
     * both sides must use this same constant.
     */
    public static final String defaultKey = null;

    /**
     * The right-side container, only present in landscape.
     */
    public LinearLayout rightContainer;

    /**
     * Temporary message box is shown in place of the contact screen to enter messages.
     */
    public MultiLineEditText messageBox;

    /**
     * Hidden on tablets and disabled on phones during amount entry; its click runs validateForm
     * and then opens the confirm dialog.
     */
    public IFSButton sendButton;

    /**
     * Taken from the fragment arguments, then replaced by the saved contact when saved state
     * exists. restoreArguments stops before any setup when it is null.
     */
    public P2PContactEntry contactEntry;

    /**
     * The fee retrieved from the service based on the user entered information.
     */
    public P2PMoney nextDayFee;
    /**
     * refreshFees sets both fees to null while a request is pending, so getFeeText returns an
     * empty string and validateForm blocks confirmation until handleFeeResponse fills them.
     */
    public P2PMoney standardFee;

    /**
     * The amount, account and delivery speed selected by the user.
     */
    public P2PMoney selectedAmount;
    /**
     * Chosen by selectDefaultAccount or the account popup and stored by setSelectedAccountDisplay.
     * When it is null, validation fails and no fee or payment request is sent.
     */
    public P2PAccountDataContainer selectedAccount;
    /**
     * When unset, restoreArguments picks STANDARD if the account allows it, otherwise NEXT_DAY,
     * and falls back to STANDARD.
     */
    public P2PTransferSpeedEnum selectedDelivery;
    
    /**
     * True while the confirm dialog is open. It is saved with state, so restoreArguments reopens
     * the dialog after the fragment is recreated.
     */
    public boolean dialogShowing;
    /**
     * Read through getFiData in restoreArguments; it supplies minTransferAmount and
     * sharedSecretThreshold.
     */
    public P2PFIDataContainer fiData;
    
    /**
     * This holds the last amount where the fees were queried; when the amount changes, the fees are requeried.
     */
    public String previousAmount;

    // OOB error arguments kept until the next onResume shows the error screen.
    public Bundle pendingOobBundle;

    // Reports the keyboard to keyboardListener while the view is shown.
    public KeyboardObserver keyboardObserver;

    // Typefaces used by the views.
    public Typeface smallFont;
    public Typeface largeFont;
    public Typeface mediumFont;

    /**
     * Set only from saved state and sent with every fee, payment and OOB request. An empty value
     * means no secret has been entered yet, which several checks use to route the user to the
     * secret screen.
     */
    public String secondFactorToken;
    /**
     * Set when the amount is above sharedSecretThreshold for an email contact. While the token is
     * empty, ending amount entry opens the secret screen instead of refreshing fees.
     */
    public boolean secondFactorRequired;

    /**
     * Enters amount-entry mode: focuses the amount field, raises the keyboard and switches the
     * layout through showAmountSummary.
     */
    private View.OnClickListener createAmountClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_AMOUNT_FIELD_UPDATED);
                amountControl.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
                imm.showSoftInput(amountControl, 0);
                P2PSendMoneyFragment.this.showAmountSummary();
            }
        };
    }

    /**
     * Inclusive, so an amount equal to minTransferAmount passes; minTransferAmount must already be
     * set by restoreArguments.
     */
    public final boolean isAboveMinimum(BigDecimal amount) {
        return amount.compareTo(minTransferAmount) >= 0;
    }

    /**
     * Checks that the entered amount is at least the minimum and within the selected account's balance.
     *
     * @return Returns true if the amount is valid.
     */
    public final boolean isAmountValid() {
        BigDecimal amountDecimal = new BigDecimal(0);
        // Strips the currency symbol, thousands separators and spaces before parsing; for example
        // "1,250.00" with a leading symbol becomes "1250.00".
        String amtStr = amountControl.getText().toString().replace(Utils.getCurrencySymbol(), "").replace(",", "").trim();
        try {
            // Any parse failure, including an empty field, counts as invalid rather than as zero.
            amountDecimal = new BigDecimal(amtStr);
        } catch (Exception exception) {
            return false;
        }
        // Both bounds are inclusive: with a minimum of 5 and a balance of 100, the amounts 5 and
        // 100 pass, while 4.99 and 100.01 fail.
        return isAboveMinimum(amountDecimal) && isWithinBalance(amountDecimal);
    }

    public final boolean isWithinBalance(BigDecimal amountDecimal) {
        // With no account selected the balance check passes; validateForm reports the missing
        // account in a separate step.
        return selectedAccount == null ? true : (amountDecimal.compareTo(selectedAccount.getAvailableBalance().getAmount()) <= 0);
    }

    /**
     * Creates the watcher for the amount field.
     */
    public final TextWatcher createAmountWatcher() {
        // Keeps selectedAmount, the minimum or balance hint and secondFactorRequired in step with
        // the amount field. It is attached in bindListeners, after restoreArguments has set the
        // initial amount, so that restore does not trigger it.
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same stripping as isAmountValid, so the watcher and the validator parse
                // the same text the same way.
                final String amountInput = amountControl.getText().toString().replace(Utils.getCurrencySymbol(), "").replace(",", "").trim();
                BigDecimal amountValue;
                try {
                    // Unparseable text, such as an empty field during editing, throws here and is
                    // swallowed, leaving all state as it was.
                    amountValue = new BigDecimal(amountInput);
                    // The first positive value latches amountEntered. After that, every parseable
                    // edit is applied, including clearing the field back to zero.
                    if (!amountEntered && amountValue.compareTo(BigDecimal.ZERO) > 0) {
                        amountEntered = true;
                    }
                    if (amountEntered) {
                        updateMinimumHint(amountValue);
                        // USD is always written as the currency, whatever the field shows.
                        selectedAmount.setCurrencyCode(P2PCurrencyCodeEnum.USD);
                        selectedAmount.setAmount(amountValue);
                        // Recomputed on every edit, so lowering the amount to the threshold clears
                        // the requirement. The comparison is strict: an amount exactly equal to
                        // the threshold needs no secret. Non-email contacts never need one.
                        secondFactorRequired = amountValue.compareTo(sharedSecretThreshold) > 0 && contactEntry.getType() == P2PContactTokenTypeEnum.EMAIL_TOKEN;
                    }
                } catch (Exception ex) {
                    // Intentionally left blank.
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Intentionally left blank.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Intentionally left blank.
            }
        };
    }

    /**
     * Creates the listener for the "from" account number row.
     */
    private View.OnClickListener createFromClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_FROM_FIELD_UPDATED);
                // Opens the popup listing only active accounts that have a positive balance.
                showSelectionDialog(SendMoneyDialogType.FROM_ACCOUNT);
            }
        };
    }

    /**
     * Creates the listener for the delivery speed row.
     */
    public final View.OnClickListener createDeliveryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectionDialog(SendMoneyDialogType.DELIVER_SPEED);
            }
        };
    }

    /**
     * Creates the listener for clicking on the message row.
     */
    public final View.OnClickListener createMessageClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_MESSAGE_FIELD_UPDATED);
                // The message box replaces the scrolling form, and focus and the keyboard are
                // requested only after it becomes visible.
                showMessageBox();
                messageBox.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
                imm.showSoftInput(messageBox, 0);
            }
        };
    }

    /**
     * Creates the listener for entering the amount text.
     */
    public final TextView.OnEditorActionListener createAmountEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the amount keyboard leaves amount-entry mode; returning false also lets
                // the default IME handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    P2PSendMoneyFragment.this.showAmountInput();
                }
                return false;
            }
        };
    }

    /**
     * Creates the listener for when the user clicks cancel in a popup.
     *
     * @param d The dialog to dismiss on click.
     */
    public final View.OnClickListener createDialogCancelListener(final Dialog d) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        };
    }

    /**
     * Creates the listener delivery speed list entry.
     *
     * @param dlg The dialog that is used as the window to show.
     */
    public final AdapterView.OnItemClickListener createSpeedItemListener(final Dialog dlg) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The speed is applied before the dialog closes. The position indexes
                // transferSpeeds, the same list the adapter was built from.
                onSpeedSelected(position);
                dlg.dismiss();
            }
        };
    }

    /**
     * Creates the listener for the account entries.
     *
     * @param dlg The dialog this listener is associated with.
     */
    public final AdapterView.OnItemClickListener createAccountItemListener(final Dialog dlg) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The account is read from the tapped row's tag, not looked up by position.
                P2PAccountDataContainer selected = (P2PAccountDataContainer) view.getTag();
                // Compares by reference, so picking the object that is already selected skips
                // reformatting, validation and the fee refresh.
                boolean accountChanged = selectedAccount != selected;
                
                // Updates selectedAccount before the text is reapplied below, so the amount
                // watcher checks the balance of the new account.
                setSelectedAccountDisplay(selected);

                if (accountChanged) {
                    // Reformat the amount and revalidate for the new account.
                    final String text = amountControl.getAmountString();
                    // Setting the formatted text fires the amount watcher again, which rechecks
                    // the hint against the new account's balance.
                    amountControl.setText(Utils.formatAmount(text));

                    // validateForm may open another editor or the shared secret screen if
                    // something is still missing; refreshFees then requests fees for the new
                    // account's speeds.
                    validateForm();
                    P2PSendMoneyFragment.this.refreshFees();
                }

                dlg.dismiss();
                // The speed list is rebuilt for the new account and its first entry becomes the
                // selection, so a speed from the previous account does not stay selected.
                populateTransferSpeeds();
                if (transferSpeeds != null && !transferSpeeds.isEmpty()) {
                    P2PTransferSpeedEnum transferSpeedEnum = transferSpeeds.get(0).getDeliverySpeed();
                    selectedDelivery = transferSpeedEnum;
                }
                updateDeliveryDisplay();

            }
        };
    }

    /**
     * Creates the listener for the contact row to edit contact details.
     */
    public final View.OnClickListener createContactClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContactEditorScreen();
            }
        };
    }

    /**
     * Creates the listener for entering a message.
     */
    public final TextView.OnEditorActionListener createMessageEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done on the message keyboard closes the message box and shows the message
                    // text in the form.
                    P2PSendMoneyFragment.this.hideMessageBox();
                }
                return false;
            }
        };
    }

    /**
     * Creates the watcher for the message text box.
     */
    public final TextWatcher createMessageWatcher() {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // With a phone contact's limit of 20, typing 7 characters shows 13 remaining. The
                // length filter stops input at the limit, so the count never goes below zero.
                remainingCharacters = maxMessageLength - s.length();
                final TextView characterCount = (TextView) P2PSendMoneyFragment.this.findViewById(R.id.character_count);
                characterCount.setText(Integer.toString(remainingCharacters));

                textMessage = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Intentionally left blank.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Intentionally left blank.
            }
        };
    }
    

    /**
     * Opens the confirm popup dialog for the user to confirm their entered values.
     */
    public void showConfirmDialog() {
        int style = R.style.p2p_sendMoney_confirm_popup;
        final Dialog confirmDlg = new Dialog(getActivity(), style);

        // The dialog cannot be cancelled with back; only its cancel or confirm button closes it
        // and clears dialogShowing.
        confirmDlg.setCancelable(false);
        confirmDlg.setTitle(Utils.getString(R.string.p2p_send_money_confirm_title));

        confirmDlg.setContentView(R.layout.p2p_send_money_confirm_dialog);

        // The send button opens this dialog only after validateForm has found a non-empty fee text
        // for the selected speed.
        String feeAmountStr = getFeeText(selectedDelivery);
        String amountStr = amountControl.getAmountString();
        String finalAmountStr = String.valueOf((StringHelper.isValidNumber(amountStr)?Float.parseFloat(amountStr):0.0)+Float.valueOf(feeAmountStr));

        final TextView amount = (TextView) confirmDlg.findViewById(R.id.p2p_confirm_amount);
        amount.setText(Utils.formatAmount(finalAmountStr));
        amount.setTypeface(largeFont);

        final TextView fee = (TextView) confirmDlg.findViewById(R.id.p2p_confirm_fee);
        fee.setText(formatAmount(feeAmountStr));
        fee.setTypeface(largeFont);

        final TextView cancel = (TextView) confirmDlg.findViewById(R.id.p2p_confirm_popup_cancel_btn);
        cancel.setTypeface(largeFont);
        cancel.setOnClickListener(createConfirmCancelListener(confirmDlg));

        final TextView confirm = (TextView) confirmDlg.findViewById(R.id.p2p_confirm_popup_confirm_btn);
        confirm.setTypeface(largeFont);
        confirm.setOnClickListener(createConfirmListener(confirmDlg));

        final TextView amountLabel = (TextView) confirmDlg.findViewById(R.id.p2p_confirm_amount_label);
        amountLabel.setTypeface(largeFont);

        final TextView feeLabel = (TextView) confirmDlg.findViewById(R.id.p2p_confirm_fee_label);
        feeLabel.setTypeface(largeFont);
        confirmDlg.show();
        // Recorded so that a recreated fragment reopens the dialog through restoreArguments.
        dialogShowing = true;
    }

    /**
     * Opens the popup for choosing the from account or the delivery speed.
     *
     * @param type Which list the popup shows.
     */
    public final void showSelectionDialog(SendMoneyDialogType type) {
        // Both list types share one popup layout; the switch below picks the title, the adapter
        // and the item listener.
        Dialog popup = new Dialog(getActivity(), R.style.p2p_sendMoney_popup);
        popup.setContentView(R.layout.p2p_sendmoney_popup_layout);
        ListView listView = (ListView) popup.findViewById(R.id.list);
        TextView titleView = (TextView) popup.findViewById(R.id.title);
        Button cancelButton = (Button) popup.findViewById(R.id.cancel);
        cancelButton.setTypeface(largeFont);
        String title;
        switch (type) {
            case FROM_ACCOUNT: {
                // Only active accounts with a positive balance are offered, the same set that
                // selectDefaultAccount chooses from.
                List<P2PAccountDataContainer> accounts = getActiveAccounts();
                title = getString(R.string.p2p_send_money_from_popup_title);
                listView.setAdapter(new AccountListAdapter(getActivity(), R.id.p2p_acc_num, accounts));
                listView.setOnItemClickListener(createAccountItemListener(popup));
                break;
            }
            case DELIVER_SPEED:
                title = getString(R.string.p2p_send_money_deliver_popup_title);
                // Rebuilt every time the popup opens, so each fee label shows the latest fee
                // response.
                populateTransferSpeeds();
                listView.setAdapter(new TransferSpeedAdapter(getActivity(), R.id.speedInfo, transferSpeeds));
                listView.setOnItemClickListener(createSpeedItemListener(popup));
                break;
            default:
                title = "";
                break;
        }
        // Fall back to the light grey header when no theme color is set.
        int headerColor = ThemeColors.getColorOverride() == -1 ? Utils.getColor(R.color.lightest_grey) : ThemeColors.getPrimaryColor();
        titleView.setText(title);
        titleView.setTextColor(AppTheme.current.getTitleTextColor());
        titleView.setBackgroundColor(ColorHelper.adjustColor(headerColor, 8));
        titleView.setTypeface(largeFont);
        cancelButton.setOnClickListener(createDialogCancelListener(popup));
        // Copies the dialog's current window attributes and overrides only the width and height,
        // so the popup fills the screen width and keeps the style's other settings.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(popup.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        popup.getWindow().setAttributes(params);
        popup.show();
    }

    /**
     * Creates the listener for the confirm button.
     */
    public final View.OnClickListener createConfirmListener(final Dialog d) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_CONFIRM_SCREEN_ENTRY);
                // submitPayment returns without a request when there is no positive amount or no
                // account; the dialog is dismissed either way.
                submitPayment();
                d.dismiss();
                dialogShowing = false;
            }
        };
    }

    /**
     * Creates the listener that is invoked when the "cancel" button is clicked.
     */
    public final View.OnClickListener createConfirmCancelListener(final Dialog d) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_CONFIRM_SCREEN_CANCEL);
                d.dismiss();
                dialogShowing = false;
            }
        };
    }

    /**
     * Open the shared secret entry screen.
     */
    public final void openSharedSecretEntry() {
        Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_SHARED_SECRET_ENTRY);
        Bundle args = new Bundle();
        // The contact is passed under the same key that saveState and restoreArguments use for it.
        args.putParcelable("p2p_key_send_contact_entry", this.contactEntry);
        activity.pushFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PSharedSecretFragment.class, args);
        // State is saved to the activity right after the push. restoreSavedState prefers this
        // activity copy over the framework's instance state, so the form comes back when the user
        // returns.
        Bundle savedState = new Bundle();
        saveState(savedState);
        activity.persistState(savedState);
    }

    /**
     * Open the contact edit screen.
     */
    public final void openContactEditorScreen() {
        Bundle args = new Bundle();
        // The contact id is passed separately alongside the full entry, and the editor opens with
        // editable mode off.
        args.putParcelable("p2p_key_contact_entry", contactEntry);
        args.putString("p2p_key_contact_id", contactEntry.getId());
        args.putBoolean("p2p_key_editable_mode", false);
        activity.pushFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PEditContactFragment.class, args);
    }

    /**
     * Show the temporary message box.
     */
    public final void showMessageBox() {
        ((LinearLayout)findViewById(R.id.tmp_msg_box_layout)).setVisibility(View.VISIBLE);
        // The message box and the scroll view are shown one at a time; isMessageBoxShown depends
        // on the scroll view being GONE.
        findViewById(R.id.ScrollView01).setVisibility(View.GONE);
        // The action bar is refreshed because the visible screen has changed.
        activity.updateActionBar();
    }

    /**
     * Initialize the UI for the current orientation.
     */
    public void setupViewState() {
        // Ensure the first tab item is selected.
        selectTab(0);
    }

    /**
     * Hides the message entry box.
     */
    public void hideMessageBox() {
        TextView messageView = (TextView) findViewById(R.id.p2p_message);
        // Hide the entry view
        findViewById(R.id.tmp_msg_box_layout).setVisibility(View.GONE);
        findViewById(R.id.ScrollView01).setVisibility(View.VISIBLE);
        // Runs after the visibility swap so the layout is remeasured with the form shown again.
        activity.refreshLayout();
        // If there is a message, add it.
        if (textMessage != null && textMessage.length() > 0) {
            // An empty message shows the placeholder label instead of the message view.
            findViewById(R.id.p2p_message_label).setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(textMessage);
        } else {
            findViewById(R.id.p2p_message_label).setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        }
        // Close the keyboard
        InputMethodManager inputManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // The keyboard is hidden using the message box's window token, since that box held the
        // focus.
        inputManager.hideSoftInputFromWindow(messageBox.getWindowToken(), 0);
    }

    /**
     * Check if the contact row is hidden. This indicates the user is entering an amount.
     *
     * @return Returns true if the row is hidden, false otherwise.
     */
    public boolean isContactRowHidden() {
        // showAmountSummary hides the contact row and showAmountInput restores it, so this serves
        // as the amount-entry flag that handleBack reads.
        return contactRow.getVisibility() == View.GONE;
    }

    /**
     * Check if the temporary message entry box is visible.
     */
    public boolean isMessageBoxShown() {
        // Checks whether the scroll view is GONE rather than whether the message box is visible;
        // showMessageBox and hideMessageBox always change both together.
        return findViewById(R.id.ScrollView01).getVisibility() == View.GONE;
    }

    /**
     * Restores the full form after amount entry, hides the hints and refreshes the fees if needed.
     */
    public void showAmountInput() {
        // On tablets the right column and the send button come back and the layout is centred
        // again; on phones the amount label and the optional grey overlay are hidden.
        if (Utils.isTablet()) {
            if (rightContainer != null) {
                rightContainer.setVisibility(View.VISIBLE);
            }
            sendButton.setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.p2p_money_layout)).setGravity(Gravity.CENTER);
            minimumAmountMsg.setGravity(Gravity.CENTER);
        } else {
            // Hide the amount label and the grey out on the main window.
            findViewById(R.id.p2p_amount_label).setVisibility(View.GONE);
            View greyOut = findViewById(R.id.p2p_send_money_greyout);
            if (greyOut != null) {
                greyOut.setVisibility(View.GONE);
            }
        }
        // Both layouts then re-enable every row that showAmountSummary disabled.
        sendButton.setEnabled(true);
        amountRow.setEnabled(true);

        fromRow.setEnabled(true);
        deliverRow.setEnabled(true);
        messageRow.setEnabled(true);
        contactRow.setVisibility(View.VISIBLE);
        minimumAmountMsg.setVisibility(View.GONE);
        secondFactorTokenView.setVisibility(View.GONE);
        activity.refreshLayout();

        // For an email-contact amount above the threshold with no secret yet, the secret screen
        // opens instead of a fee request. Fees can be refreshed later, during initialize, through
        // refreshFeesIfAmountChanged.
        if (this.secondFactorRequired && TextUtils.isEmpty(this.secondFactorToken)) {
            openSharedSecretEntry();
        } else if (previousAmount == null || !previousAmount.equalsIgnoreCase(selectedAmount.getAmount().toString())) {
            this.refreshFees();
            // previousAmount is recorded even when refreshFees returned early because there was no
            // account or the amount was zero.
            previousAmount = selectedAmount.getAmount().toString();
        }
        // Hides keypad
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard last, after the layout has been restored.
        imm.hideSoftInputFromWindow(amountControl.getWindowToken(), 0);
    }

    /**
     * Switches to amount entry: disables the other rows and shows the amount hint.
     */
    public void showAmountSummary() {
        // On tablets the right column and the send button are hidden and the content is
        // left-aligned; on phones the amount label and the grey overlay are shown.
        if (Utils.isTablet()) {
            if (rightContainer != null) {
                rightContainer.setVisibility(View.GONE);
            }
            sendButton.setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.p2p_money_layout)).setGravity(Gravity.LEFT);
            minimumAmountMsg.setGravity(Gravity.LEFT);
            secondFactorTokenView.setGravity(Gravity.LEFT);
        } else {
            findViewById(R.id.p2p_amount_label).setVisibility(View.VISIBLE);
            // A purely visual grey out the background under the current shown text.
            View greyOut = findViewById(R.id.p2p_send_money_greyout);
            if (greyOut != null) {
                greyOut.setVisibility(View.VISIBLE);
            }
        }

        // The send button and every row except the amount row are disabled. The contact row is
        // hidden, which isContactRowHidden reads as amount-entry mode.
        sendButton.setEnabled(false);
        fromRow.setEnabled(false);

        deliverRow.setEnabled(false);
        messageRow.setEnabled(false);
        contactRow.setVisibility(View.GONE);
        // Only one hint is shown: the token view when a required secret has already been entered,
        // otherwise the minimum amount message.
        if (this.secondFactorRequired && !TextUtils.isEmpty(this.secondFactorToken)) {
            secondFactorTokenView.setVisibility(View.VISIBLE);
        } else {
            minimumAmountMsg.setVisibility(View.VISIBLE);
        }

        activity.updateActionBar();
    }


    
    /**
     * Inflate the view that will be used for this activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_ENTRY);
        // Inflated with a null parent, so layout params are not taken from the container. The view
        // is stored in rootView, which KeyboardObserver later observes.
        rootView = cloneInflater(inflater).inflate(R.layout.p2p_send_money_layout, null);
        return rootView;
    }

    /**
     * Initialize the view, so it reflects the required contact and account information.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before initialize because every later step calls into the activity.
        activity = (P2PActivity) getActivity();

        // Typefaces are set before initialize because restoreArguments may reopen the confirm
        // dialog, which uses largeFont.
        setupViewState();
        initTypefaces();
        initialize(savedInstanceState);
    }

    /**
     * Initialize the view, so the latest contact is reflected.
     */
    public void initialize(Bundle savedInstanceState) {
    	
        // With no arguments and no saved state anywhere there is nothing to show, so the views
        // stay unbound and no listeners are attached.
        if (getArguments() == null && ((P2PActivity)getActivity()).getSavedState() == null && savedInstanceState == null) {
           return;
        }
        // Views are bound first because restoreArguments writes to amountControl and
        // minimumAmountMsg. Listeners are bound afterwards, so restoring the amount does not fire
        // the watcher, and the message filter uses the maxMessageLength that restoreArguments set.
        bindViews();
        restoreArguments(savedInstanceState);
        bindListeners();
        loadContactImage();
        showContactInfo();
        // Covers the return from the secret screen, when showAmountInput opened that screen
        // instead of fetching fees.
        refreshFeesIfAmountChanged();
        activity.refreshLayout();
    }

    /**
     * Set all the listeners for the view.
     */
    public final void bindListeners() {
        // The token view becomes clickable only when a secret has already been entered, which lets
        // the user reopen the secret screen.
        if (!TextUtils.isEmpty(secondFactorToken)) {
            secondFactorTokenView.setText(secondFactorToken);
            secondFactorTokenView.setOnClickListener(createSecondFactorClickListener());
        }

        amountRow.setOnClickListener(createAmountClickListener());
        fromRow.setOnClickListener(createFromClickListener());
        deliverRow.setOnClickListener(createDeliveryClickListener());
        messageRow.setOnClickListener(createMessageClickListener());
        contactRow.setOnClickListener(createContactClickListener());
        sendButton.setOnClickListener(createSendClickListener());
        amountControl.addTextChangedListener(createAmountWatcher());
        ((TextView) P2PSendMoneyFragment.this.findViewById(R.id.character_count)).setText(Integer.toString(remainingCharacters));
        amountControl.setOnEditorActionListener(createAmountEditorActionListener());
        messageBox.setOnEditorActionListener(createMessageEditorActionListener());
        messageBox.addTextChangedListener(createMessageWatcher());
        // Caps input at maxMessageLength, which restoreArguments must already have set, and keeps
        // the remaining count at zero or above.
        messageBox.setFilters(new InputFilter[]
                { new InputFilter.LengthFilter(maxMessageLength) });
        // The observer reports keyboard height changes and keyboard hiding to keyboardListener.
        keyboardObserver = new KeyboardObserver(rootView);
        keyboardObserver.setListener(keyboardListener);

    }

    /**
     * Resizes the message box to fit above the keyboard, and treats the keyboard closing like a
     * back press.
     */
    public KeyboardObserver.Listener keyboardListener = new KeyboardObserver.Listener() {
        @Override
        public void onHeightChanged(int newHeight) {
            if (isMessageBoxShown()) {
                LinearLayout msgBox = (LinearLayout) findViewById(R.id.tmp_msg_box_layout);
                // The box height is the screen height minus the value reported by the observer,
                // less either the status bar height or a fixed offset, depending on the branch
                // below.
                int heightAdj = Utils.getScreenHeight() - newHeight;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgBox.getLayoutParams();
                if (Utils.isTablet() && !ThemeUtils.isDarkTheme()) {
                    params.height = heightAdj - Utils.getStatusBarHeight();
                } else {
                    params.height = heightAdj - 25;
                }
                msgBox.setLayoutParams(params);
            }
        }

		@Override
		public void onHidden() {
			// Closing the keyboard closes the message box or ends amount entry, in the same order
			// of checks as the back button.
			handleBack();
		}
    };

    /**
     * Creates the listener for the send button.
     */
    public final View.OnClickListener createSendClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // validateForm itself opens the first missing field, so a failed check needs no
                // further handling here.
                if (validateForm()) {
                    Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_ADD_PAYMENT_INITIATED);
                    showConfirmDialog();
                }
            }

        };
    }

    /**
     * Creates the listener for when the second factor text is clicked.
     */
    public final View.OnClickListener createSecondFactorClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the keyboard
                InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
                // Closes the amount keyboard first, because the token view is shown during amount
                // entry.
                inputManager.hideSoftInputFromWindow(amountControl.getWindowToken(), 0);
                openSharedSecretEntry();

            }
        };
    }

    /**
     * Joins whichever name parts exist: first "A" and last "B" give "A B", a null first name with
     * last "B" gives " B" trimmed to "B", and two null parts give an empty string.
     */
    public final String getContactFullName() {
        if (contactEntry == null) {
            return "";
        }
        
        String firstName = contactEntry.getFirstName();
        String lastName = contactEntry.getLastName();
        String fullname = "";

        if (firstName != null) {
            fullname += firstName;
        }
        if (lastName != null) {
            fullname = fullname + " " + lastName;
        }

        return fullname.trim();
    }

    /**
     * Format the fee amount for display.
     *
     * @param fee The fee as a string.
     */
    public final String formatAmount(String fee) {
        return BigDecimal.ZERO.toString().equals(fee)?Utils.formatAmount(fee):Utils.formatAmount(fee);
    }

    /**
     * Selects the default active account, or the first active one if none is the default.
     */
    private void selectDefaultAccount() {
        // The first account flagged as default wins at once. Otherwise the first active account is
        // kept, because later accounts fill selectedAccount only while it is null. An empty active
        // list leaves selectedAccount unchanged; restoreArguments sets it to null beforehand.
        for (P2PAccountDataContainer acct : getActiveAccounts()) {
            if (acct.isDefault()) {
                this.selectedAccount = acct;
                this.setSelectedAccountDisplay(acct);
                return;
            } else if (this.selectedAccount == null) {
                this.selectedAccount = acct;
            }
        }
        // Runs only when no default account was found; setSelectedAccountDisplay ignores null.
        this.setSelectedAccountDisplay(this.selectedAccount);
    }

    /**
     * Closes the message box or the amount entry if one of them is shown.
     *
     * @return Returns true if the back action was handled.
     */
    public boolean handleBack() {
        // The message box is checked before amount-entry mode, so each back press closes one
        // layer. Returning false leaves the back press to the caller.
        if (isMessageBoxShown()) {
            hideMessageBox();
            return true;
        }
        if (isContactRowHidden()) {
            showAmountInput();
            
            return true;
        }
        
        return false;

    }

    /**
     * Set the text of the delivery speed row.
     */
    public final void updateDeliveryDisplay() {
        // Returns without changes when no speed is selected, so the row keeps its layout text.
        if (selectedDelivery == null) {
            return;
        }
        final TextView topLine = (TextView) findViewById(R.id.p2p_deliver_top_line);

        final TextView bottomLine = (TextView) findViewById(R.id.p2p_deliver_bottom_line);
        Utils.logDebug("debug","CS DEBUG: ON FROM LIST b "+selectedDelivery);
        // Only STANDARD and NEXT_DAY change the top line; any other speed keeps the previous
        // label.
        if (selectedDelivery == P2PTransferSpeedEnum.STANDARD) {
            Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_DELIVER_FIELD_UPDATED_STANDARD);
            topLine.setText(P2PTransferSpeedEnum.STANDARD.transferSpeed);
        } else if (selectedDelivery == P2PTransferSpeedEnum.NEXT_DAY) {
            Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_DELIVER_FIELD_UPDATED_EXPEDITED);
            topLine.setText(P2PTransferSpeedEnum.NEXT_DAY.transferSpeed);
        }

        // Uses the fee cached for the selected speed, which is an empty string while fees are
        // pending.
        bottomLine.setText(formatAmount(getFeeText(selectedDelivery)));
    }

    /**
     * Applies the delivery speed chosen in the popup.
     *
     * @param position The position of the chosen entry.
     */
    public final void onSpeedSelected(int position) {
        // Relies on transferSpeeds being the same list the popup adapter was built from.
        selectedDelivery = transferSpeeds.get(position).getDeliverySpeed();
        updateDeliveryDisplay();
    }

    /**
     * Checks the entered values; opens the first missing field, the shared secret entry or refreshes the fees
     * when something is not ready.
     *
     * @return Returns true if the payment can be confirmed.
     */
    public final boolean validateForm() {
        // Checks run in this order: amount, account, speed, shared secret, fee. Each failure opens
        // the matching editor and returns, so the user is led only to the first problem.
        if (!isAmountValid()) {
            amountRow.performClick();
            return false;
        }
        if (selectedAccount == null) {
            fromRow.performClick();
            return false;
        }
        if (selectedDelivery == null) {
            deliverRow.performClick();
            return false;
        }
        // Same rule as the amount watcher: strictly above the threshold, for email contacts only,
        // and only while no secret has been entered.
        if (selectedAmount.getAmount().compareTo(sharedSecretThreshold) > 0 && contactEntry.getType() == P2PContactTokenTypeEnum.EMAIL_TOKEN
                && TextUtils.isEmpty(secondFactorToken)) {
            openSharedSecretEntry();
            // Also set here so that showAmountInput sends the user back to the secret screen if
            // the token is still empty.
            secondFactorRequired = true;
            return false;
        }
        // A missing fee for the selected speed, such as after refreshFees cleared it, triggers a
        // new request and blocks confirmation until the response arrives.
        if (TextUtils.isEmpty(getFeeText(selectedDelivery))) {
            refreshFees();
            return false;
        }
        return true;
    }

    /**
     * Determine if the account has a balance over zero.
     *
     * @param account The account to check.
     */
    public final boolean hasPositiveBalance(P2PAccountDataContainer account) {
        // Strictly positive: an account with a balance of exactly zero is left out.
        return account.getAvailableBalance().getAmount().compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * Find all active accounts with a positive balance from the master list of accounts.
     */
    public final List<P2PAccountDataContainer> getActiveAccounts() {
        // accountsContainer must already have been loaded from AppSession in restoreArguments.
        List<P2PAccountDataContainer> allAccounts = accountsContainer.getAccounts();
        List<P2PAccountDataContainer> activeAccounts = new ArrayList<P2PAccountDataContainer>();

        for (P2PAccountDataContainer acct : allAccounts) {
            // An account must meet its active-status check and also hold more than zero.
            if (acct.meetsActiveStatusRequirements() && hasPositiveBalance(acct)) {
                activeAccounts.add(acct);
            }
        }
        return activeAccounts;
    }

    /**
     * Set the text of the from account row.
     *
     * @param account The account to display.
     */
    public final void setSelectedAccountDisplay(P2PAccountDataContainer account) {
        // A null account leaves both the row and selectedAccount unchanged.
        if (account == null) {
            return;
        }
        final TextView topLine = (TextView) findViewById(R.id.p2p_from_top_line);

        final TextView bottomLine = (TextView) findViewById(R.id.p2p_from_bottom_line);
        // Set the text of the displayed value.
        topLine.setText(P2PHelper.formatAccount(account));

        bottomLine.setText(Utils.formatCurrency(account.getAvailableBalance().getAmount().toString()));
        // Also serves as the setter for selectedAccount, so every display update changes the
        // selection too.
        this.selectedAccount = account;
    }

    /**
     * Handles service errors for payment, fee and OOB requests.
     */
    @Override
    public void onServiceError(int requestId, Bundle bundle, int errorCode) {
        super.onServiceError(requestId, bundle, errorCode);
        // Error details are looked up in AppSession by request id and may be absent.
        ErrorDataContainer error = AppSession.getInstance().getError(requestId);

        // 1037: payment, 1053: OOB continue payment, 1054: OOB fail payment, 1038: fee
        if (1037 == requestId) {
            activity.clearRequest(requestId);
            if ((error != null)) {
                // This system error code is treated like a missing error: the pending screen is
                // shown with the timeout flag instead of an error message.
                if (error.getErrorType().equalsIgnoreCase("SYSTEM_ERROR") && error.getErrorCode().equalsIgnoreCase("p2p-COM008")) {
                    showTimeoutError();
                } else {
                    activity.showError(error);
                }
                
            } else {
                showTimeoutError();
            }
        } else if (1053 == requestId) {
            // Both OOB follow-up failures replace this fragment with the error screen and pass the
            // service error type.
            activity.clearRequest(requestId);
            activity.dismissProgress();
            Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_PAYMENT_ERROR_AFTER_CONTINUE);
            Bundle args = new Bundle();
            args.putSerializable("p2p_error_type_key", P2POOBErrorNotificationEnum.OOB_SERVICE_ERROR);
            activity.replaceFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PErrorFragment.class, args, false);

        } else if (1054 == requestId) {
            activity.clearRequest(requestId);
            activity.dismissProgress();
            Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_PAYMENT_ERROR_AFTER_FAIL);
            Bundle args = new Bundle();
            args.putSerializable("p2p_error_type_key", P2POOBErrorNotificationEnum.OOB_SERVICE_ERROR);
            activity.replaceFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PErrorFragment.class, args, false);

        } else if (1038 == requestId) {
            activity.clearRequest(requestId);
            if (error != null) {
                Utils.logDebug("Calculate Fee Error", "Code = " + error.getErrorCode());
                // The service code is mapped to a P2PServiceErrorCodeEnum so that the unsupported
                // fee type case can be picked out.
                P2PServiceErrorCodeEnum errorEnum = P2PServiceErrorCodeEnum.fromCode(error.getErrorCode());
                if (P2PServiceErrorCodeEnum.UNSUPPORTED_FEE_TYPE == errorEnum) {
                    // The speed is read from the original request bundle carried inside the error
                    // bundle. An unsupported fee type is shown only for STANDARD; for other speeds
                    // nothing is displayed.
                    Bundle requestBundle = bundle.getBundle("p2p_key_request_bundle");
                    if (requestBundle != null) {
                        P2PTransferSpeedEnum transferSpeedEnum = (P2PTransferSpeedEnum) requestBundle.getSerializable("p2p_key_payment_transferspeed");
                        if (P2PTransferSpeedEnum.STANDARD == transferSpeedEnum) {
                            activity.showError(error);

                        }
                    }
                } else {
                    activity.showError(error);

                }
            } else {
                activity.showError(error);

            }
        }


    }

    /**
     * Handles successful fee, payment and OOB service responses.
     */
    @Override
    public void onServiceSuccess(int requestId, Bundle args, boolean resendFlag) {
    	
        super.onServiceSuccess(requestId, args, resendFlag);
        // Each branch clears its request from the activity before handling the response.
        if (1038 == requestId) {
            activity.clearRequest(requestId);
            handleFeeResponse();
        } else if (1037 == requestId) {
            activity.clearRequest(requestId);
            handlePaymentResponse();
        } else if (1053 == requestId) {
            activity.clearRequest(requestId);
            Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_PAYMENT_CONTINUED_SUCCEEDED);
            // A successful OOB continue is handled exactly like a direct payment response.
            handlePaymentResponse();
        } else if (1054 == requestId) {
            activity.clearRequest(requestId);
            // A completed OOB fail request still ends on the error screen, with the OOB_ERROR_NONE
            // type.
            activity.dismissProgress();
            Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_PAYMENT_FAILED);
            Bundle nextFragArgs = new Bundle();
            nextFragArgs.putSerializable("p2p_error_type_key", P2POOBErrorNotificationEnum.OOB_ERROR_NONE);
            activity.replaceFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PErrorFragment.class, nextFragArgs, false);
        }
    }

    @Override
    public boolean onOobNotificationReceived(P2POOBNotificationEnum notification, Intent intent) {
        String trnxId = intent.getStringExtra("trnxid_key");

        // The OOB payment id, transaction id and handle are taken from the intent extras and
        // passed on for the follow-up request.
        return handleOobNotification(notification, intent.getStringExtra("oob_payment_id_key"), trnxId,
                intent.getStringExtra("state_handle_key"));
    }

    /**
     * Keeps the OOB error locally so it is shown on the next resume.
     */
    @Override
    public boolean onOobErrorReceived(P2POOBErrorNotificationEnum error, Intent intent) {
        // The error is not shown right away; onResume shows the error screen and clears this
        // bundle.
        pendingOobBundle = new Bundle();
        pendingOobBundle.putSerializable("p2p_error_type_key", intent.getSerializableExtra("oob_error_type_key"));
        return true;
    }

    /**
     * Handle the response of a fee retrieval request by extracting the data from the session and placing it in the
     * local variables.
     */
    public final void handleFeeResponse() {
        // The fee container is removed right after it is read, so the next fee response is the
        // only one found there.
        P2PPaymentFeeDataContainer fee = (P2PPaymentFeeDataContainer) AppSession.getInstance().get(P2PPaymentFeeDataContainer.class.getName());
        AppSession.getInstance().remove(P2PPaymentFeeDataContainer.class.getName());
        if (fee == null) {
            return;
        }
        Utils.logDebug("debug","CS DEBUG: ON POST FEE");
        P2PPaymentDataContainer standardPayment = fee.getStandardPayment();
        P2PPaymentDataContainer expeditedPayment = fee.getExpeditedPayment();

        if (null != standardPayment) {
            // In demo mode fees are taken without matching them against the current selection.
            if(Utils.isDemoMode){
                standardFee = standardPayment.getPaymentFee();
                
            }else{
            	// Outside demo mode a fee is kept only if its amount and source account match the
            	// current selection, so a response for an amount or account the user has since
            	// changed leaves that fee null. compareTo ignores scale, so 10 matches 10.00.
            	boolean amtMatch = standardPayment.getAmount().getAmount().compareTo(selectedAmount.getAmount()) == 0;
            	boolean accountMatch = standardPayment.getFromAccount().getId().equalsIgnoreCase(selectedAccount.getId());
            	if(amtMatch && accountMatch){
                standardFee = standardPayment.getPaymentFee();
                Utils.logDebug("debug","CS DEBUG : STANDARD FEE"+standardFee.getAmount().toString());
            	}
            }
        }
        if (null != expeditedPayment) {
            if(Utils.isDemoMode) 
            {
                nextDayFee = expeditedPayment.getPaymentFee();
            }else{
            	boolean amtMatch = expeditedPayment.getAmount().getAmount().compareTo(selectedAmount.getAmount()) == 0;
            	boolean accountMatch = expeditedPayment.getFromAccount().getId().equalsIgnoreCase(selectedAccount.getId());
            	if(amtMatch && accountMatch){
            		nextDayFee = expeditedPayment.getPaymentFee();
            		Utils.logDebug("debug","CS DEBUG : NEXTDAY FEE "+nextDayFee.getAmount().toString());
            	}
            }
        }
        // Refreshes the delivery row so it shows any fee that just arrived.
        updateDeliveryDisplay();

    }
    
    /**
     * With no account, or an account with no speed list, every enum speed is offered. Each entry
     * carries the speed's formatted fee text at the time of the call.
     */
    public final void populateTransferSpeeds() {
    	transferSpeeds = new ArrayList<>();
    	
    	List<P2PTransferSpeedEnum> speedList;
    	if (selectedAccount == null || selectedAccount.getTransferSpeedList() == null) {
    		speedList = Arrays.asList(P2PTransferSpeedEnum.values());
    		
    	} else {
    		speedList = selectedAccount.getTransferSpeedList();
    	}
    	
    	for (P2PTransferSpeedEnum speed : speedList) {
            String fee = formatAmount(getFeeText(speed));
    		transferSpeeds.add(new P2PTransferSpeed(speed, fee));
    	}
    }

    public final void handlePaymentResponse() {

        // Only the payments list entry is removed from AppSession below; this single payment entry
        // stays there.
        P2PPaymentDataContainer payment = (P2PPaymentDataContainer) AppSession.getInstance().get(P2PPaymentDataContainer.class.getName());
        if (payment == null) {
            return;
        }
        Utils.logDebug("debug","CS DEBUG: ON POST PAYMENT");
        String providerId = payment.getProviderId();
        // Called for every returned payment, whatever its status.
        P2PHelper.recordRecipient(this.contactEntry);

        P2PPaymentStatusEnum status = payment.getStatus();
        String id = payment.getId();
        AppSession.getInstance().remove(P2PPaymentsDataContainer.class.getName());

        this.handlePaymentStatus(status, id, providerId);
    }

    /**
     * Shows the pending payment screen flagged as a payment timeout.
     */
    public final void showTimeoutError() {
        // Uses the contact, account, speed and amount, so all of them must be set when this runs.
        String firstName = contactEntry.getFirstName();
        String lastName = contactEntry.getLastName();

        Bundle args = new Bundle();
        args.putString("P2P_TO_LASTNAME", lastName);
        args.putString("P2P_TO_FIRSTNAME", firstName);
        args.putString("P2P_FROM_ACCOUNT", selectedAccount.getNickname());
        args.putString("P2P_DELIVERY_SPEED", selectedDelivery.transferSpeed);
        args.putString("P2P_SENDMONEY_AMOUNT", selectedAmount.getAmount().toString());
        args.putString("P2P_DISPLAY_ACCOUNT_NUMBER", selectedAccount.getDisplayAccountNumber());
        args.putString("P2P_SENT_TO_TOKEN", contactEntry.getContactTokenInfo());
        // This flag is what sets this path apart from the ON_HOLD path, which opens the same
        // pending screen without it.
        args.putBoolean("P2P_PAYMENT_TIMEOUT_ERROR", true);
        activity.replaceFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PPaymentPendingFragment.class, args, false);
    }

    /**
     * This handles showing the correct screen based on the payment status or OOB handling.
     *
     * @param status     The status of the payment.
     * @param paymentId  The id of the payment.
     * @param providerId The provider id of the payment.
     */
    public final void handlePaymentStatus(P2PPaymentStatusEnum status, String paymentId, String providerId) {

        String firstName = contactEntry.getFirstName();
        String lastName = contactEntry.getLastName();

        Bundle args = new Bundle();
        args.putString("P2P_PAYMENT_ID", paymentId);
        args.putString("P2P_TO_LASTNAME", lastName);
        args.putString("P2P_TO_FIRSTNAME", firstName);
        args.putString("P2P_CONFIRMATION", providerId);
        args.putSerializable("P2P_PAYMENT_STATUS", status);
        args.putString("P2P_FROM_ACCOUNT", selectedAccount.getNickname());
        args.putString("P2P_DELIVERY_SPEED", selectedDelivery.transferSpeed);
        args.putString("P2P_SENDMONEY_AMOUNT", selectedAmount.getAmount().toString());
        args.putString("P2P_DISPLAY_ACCOUNT_NUMBER", selectedAccount.getDisplayAccountNumber());
        args.putString("P2P_SENT_TO_TOKEN", contactEntry.getContactTokenInfo());

        // This switch records analytics only; the screen to show is chosen below.
        switch (status) {
            case ON_HOLD:
                Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_ADD_PAYMENT_ON_HOLD);
                break;
            case COMPLETED:
                Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_ADD_PAYMENT_COMPLETED);
                break;
            case FAILED:
                Analytics2.track(IfsAppState.TRACK_POPMONEY_SEND_MONEY_ADD_PAYMENT_ERROR);
                break;
            default:
                break;
        }
        // Show the correct screen based on the status.
        if (status == P2PPaymentStatusEnum.ON_HOLD) {
            // ON_HOLD goes to the pending screen unless OOB is enabled, in which case the activity
            // is asked to resolve the payment.
            if (!Utils.isOobEnabled()) {
                // Default this case to the pending payment screen.
                activity.replaceFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PPaymentPendingFragment.class, args, false);
            } else {
                Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_RESOLVE_PAYMENT_INIT);
                activity.resolveOobPayment(contactEntry, selectedAmount, paymentId, paymentId);
            }

        } else {
            // Every other status, FAILED included, opens the result screen; the shared secret flag
            // is added when a secret was required.
            if (secondFactorRequired)
                args.putBoolean("P2P_PAYMENT_IS_SHARED_SECRET", true);
            activity.replaceFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PResultFragment.class, args, false);
        }

    }

    /**
     * Query the web service for the fee to send money. This should happen when there is valid account and amount
     * selected.
     *
     * @param transferSpeedEnums The transfer speed to be requested.
     */
    public void requestFees(List<P2PTransferSpeedEnum> transferSpeedEnums) {
        // Builds one request per speed, all with id 1038, and sends them as one batch. Each
        // response goes through handleFeeResponse on its own, and each may fill one or both fees.
        int[] requestIds = new int[transferSpeedEnums.size()];
        Bundle[] args = new Bundle[transferSpeedEnums.size()];
        for (int i = 0; i < transferSpeedEnums.size(); i++) {
            P2PTransferSpeedEnum transferSpeed = transferSpeedEnums.get(i);
            Bundle requestArgs = new Bundle();
            requestArgs.putString("p2p_key_payment_fromaccountid", selectedAccount.getId());
            requestArgs.putString("p2p_key_payment_amount", selectedAmount.getAmount().toString());

            requestArgs.putString("p2p_key_payment_message", textMessage);
            requestArgs.putSerializable("p2p_key_payment_tokentype", contactEntry.getType());
            requestArgs.putString("p2p_key_payment_tokenid", contactEntry.getContactTokenId());
            // The speed is the only field that differs between the batched requests;
            // onServiceError reads it back when a fee type is unsupported.
            requestArgs.putSerializable("p2p_key_payment_transferspeed", transferSpeed);
            requestArgs.putString("p2p_key_payment_secondfactortoken", secondFactorToken);
            requestIds[i] = 1038;
            args[i] = requestArgs;
            Utils.logDebug("debug","CS DEBUG: Calling get Fee "+transferSpeed.transferSpeed);
            
        }
        activity.requestServices(requestIds, args, true);
    }

    /**
     * Request data from the web service. This only happens when the user confirms an amount, account and contact.
     *
     * @param transferSpeed The transfer speed to send to the web service.
     */
    public void requestPayment(P2PTransferSpeedEnum transferSpeed) {
        // Uses the same argument keys as the fee request and is sent once with id 1037.
        Bundle args = new Bundle();
        args.putString("p2p_key_payment_fromaccountid", selectedAccount.getId());
        args.putString("p2p_key_payment_amount", selectedAmount.getAmount().toString());

        args.putString("p2p_key_payment_message", textMessage);
        args.putSerializable("p2p_key_payment_tokentype", contactEntry.getType());
        args.putString("p2p_key_payment_tokenid", contactEntry.getContactTokenId());
        args.putSerializable("p2p_key_payment_transferspeed", transferSpeed);
        args.putString("p2p_key_payment_secondfactortoken", secondFactorToken);

        activity.requestService(1037, args, true);
    }

    /**
     * Notify the activity to execute payment after getting the OOB payment.
     *
     * @param oobNotification OOB continue or error
     * @param oobPaymentId    OOB payment ID
     * @param trnxId          OOB transaction ID
     * @param handleId        OOB handle ID
     */
    public final boolean handleOobNotification(P2POOBNotificationEnum oobNotification, String oobPaymentId, String trnxId, String handleId) {
        // The payment fields are sent again together with the OOB transaction, handle and payment
        // ids, using the current selectedDelivery.
        boolean handled = true;
        Utils.logDebug("makePaymentCallAfterOOB", oobNotification.toString());
        Bundle args = new Bundle();
        args.putString("p2p_key_payment_fromaccountid", selectedAccount.getId());
        args.putString("p2p_key_payment_amount", selectedAmount.getAmount().toString());

        args.putString("p2p_key_payment_message", textMessage);
        args.putSerializable("p2p_key_payment_tokentype", contactEntry.getType());
        args.putString("p2p_key_payment_tokenid", contactEntry.getContactTokenId());
        args.putSerializable("p2p_key_payment_transferspeed", selectedDelivery);
        args.putString("p2p_key_payment_secondfactortoken", secondFactorToken);
        args.putString("p2p_key_oob_trnx_id", trnxId);
        args.putString("p2p_key_oob_handle_id", handleId);
        args.putString("p2p_key_oob_payment_id", oobPaymentId);
        // CONTINUE_PAYMENT resends with id 1053 and FAIL_PAYMENT reports with id 1054; any other
        // notification is reported back as not handled.
        if (P2POOBNotificationEnum.CONTINUE_PAYMENT == oobNotification) {
            Analytics2.track(IfsAppState.TRACK_POPMONEY_OOB_RESEND_PAYMENT_INIT);
            activity.requestService(1053, args, true);

        } else if (P2POOBNotificationEnum.FAIL_PAYMENT == oobNotification) {
            activity.requestService(1054, args, true);

        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();

        Utils.getEventBus().unregister(this);
        Utils.logDebug("SendEvent", "Unregister a event");

        // State is saved to the activity on every pause, so restoreSavedState can rebuild the form
        // even without a framework state bundle.
        Bundle state = new Bundle();

        saveState(state);
        activity.persistState(state);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingOobBundle != null) {
            Utils.logDebug("OOB error ", " scenerio is kept");
            activity.replaceFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PErrorFragment.class, pendingOobBundle, false);
            // Cleared after use, so the error screen is shown only once.
            pendingOobBundle = null;
        }


    }

    @Override
    public void onDestroyView() {
        if (keyboardObserver != null) {
            keyboardObserver.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that are saved to the activity, so restoreSavedState can read
        // either bundle.
        saveState(outState);
    }

    public final void saveState(Bundle outState) {

        // restoreSavedState must read back exactly these keys; the contact uses the same key as
        // the fragment arguments.
        if (outState != null) {
            outState.putBoolean("AmountEntered", amountEntered);
            outState.putString("TextMessage", textMessage);
            outState.putString("PreviousAmount", previousAmount);
            outState.putSerializable("SelectedAccount", selectedAccount);
            outState.putParcelable("p2p_key_send_contact_entry", contactEntry);
            outState.putSerializable("NextDayFee", nextDayFee);
            outState.putSerializable("StandardFee", standardFee);
            outState.putSerializable("SelectedAmount", selectedAmount);
            outState.putSerializable("SelectedDelivery", selectedDelivery);
            outState.putString("SecondFactorToken", this.secondFactorToken);
            // Stored under defaultKey; restoreSavedState reads it with the same constant.
            outState.putBoolean(defaultKey, this.secondFactorRequired);
            outState.putBoolean("IsDialogShowing", dialogShowing);
        }

    }

    /**
     * Refresh the fees for the transfer speeds of the selected account.
     */
    public void refreshFees() {
        // Nothing is requested without a positive amount and an account, and in that case the
        // existing fees are left as they are.
        if (!hasValidAmountAndAccount()) {
            return;
        }
        // Set all the query able fees to null to indicate the fees are in flux.
        nextDayFee = null;
        // Clearing the fees makes getFeeText return an empty string until handleFeeResponse fills
        // them, which keeps validateForm from confirming.
        standardFee = null;

        // Request the update fee.
        List<P2PTransferSpeedEnum> speedsToCheck;
        
        // An account that lists no speeds gets fee requests for every enum speed.
        if (selectedAccount == null || selectedAccount.getTransferSpeedCount() <= 0) {
        	speedsToCheck = Arrays.asList(P2PTransferSpeedEnum.values());
        } else {
        	speedsToCheck= selectedAccount.getTransferSpeedList();
        }
        requestFees(speedsToCheck);
    }

    /**
     * Submit payment using the selected account and delivery type.
     */
    public void submitPayment() {
        // Uses the same guard as refreshFees; with a valid amount and account, requestPayment is
        // called with the selected speed.
        if (!hasValidAmountAndAccount()) {
            return;
        }
        Utils.logDebug("debug","CS DEBUG: Calling make payment");
        requestPayment(selectedDelivery);
    }

    /**
     * There must be a valid amount and account selected for making a request to the service.
     *
     * @return Returns true if processing can continue, false if it should not.
     */
    public final boolean hasValidAmountAndAccount() {
        if (this.selectedAmount == null) {
            return false;
        }

        // compareTo below 1 means zero or negative, so 0.00 is rejected and 0.01 is accepted.
        if (this.selectedAmount.getAmount().compareTo(BigDecimal.ZERO) < 1) {
            return false;
        }
        return this.selectedAccount != null;
    }

    /**
     * Get the fee for the given delivery speed.
     *
     * @param deliverySpeed The delivery speed whose fee amount should be retrieved.
     * @return Returns the fee value for the given speed as a string.
     */
    public final String getFeeText(P2PTransferSpeedEnum deliverySpeed) {
        // An empty string means no fee is known yet for that speed, and validateForm treats it as
        // not ready.
        String feeText = "";
        switch (deliverySpeed) {
            case NEXT_DAY:
                if (null != nextDayFee) {
                    // A NEXT_DAY fee of zero or less is shown as "0"; for example -1.50 gives "0".
                    feeText = (nextDayFee.getAmount().compareTo(BigDecimal.ZERO) < 1) ? BigDecimal.ZERO.toString() : nextDayFee.getAmount().toString();
                }
                break;
            case STANDARD:
                if (null != standardFee) {
                    // A STANDARD fee is returned as received, keeping its scale, so 0.00 stays
                    // "0.00".
                    feeText = standardFee.getAmount().toString();
                }
                break;
            default:
                // Any other speed always returns an empty string.
                break;
        }
        return feeText;
    }

    /**
     * Load the contact P2PContactEntry image if possible and it exist.
     */
    public final void loadContactImage() {
        // The frame is made visible only after setImageURI returns without throwing; on failure
        // its visibility stays as the layout set it.
        ImageView image = (ImageView) findViewById(R.id.p2p_contact_image);
        String uri = contactEntry.getImageUri();
        if (uri != null) {
            try {
                image.setImageURI(Uri.parse(uri));
                findViewById(R.id.p2p_contact_image_frame).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Don't show the image frame
            }
        }
    }

    /**
     * When a second factor is required and the amount has changed, refresh the fees.
     */
    public final void refreshFeesIfAmountChanged() {
        // Only runs when a secret is required. It uses the same string comparison as
        // showAmountInput and records previousAmount after requesting.
        if (this.secondFactorRequired) {
            if (previousAmount == null || !previousAmount.equalsIgnoreCase(selectedAmount.getAmount().toString())) {
                this.refreshFees();
                previousAmount = selectedAmount.getAmount().toString();
            }
        }
    }

    public final void updateMinimumHint(BigDecimal amountDecimal) {
        int indicatorMsg;
        // The minimum check comes before the balance check. With a minimum of 5 and a balance of
        // 100, an amount of 4 shows the minimum error, 120 shows the balance error and 50 shows
        // the normal hint.
        if (amountDecimal.compareTo(minTransferAmount) < 0) {
            indicatorMsg = applyMinimumAmountError();
        } else if (selectedAccount != null && !isWithinBalance(amountDecimal)) {
            indicatorMsg = applyBalanceError();
        } else {
            indicatorMsg = applyDefaultMinimumAmount();
        }
        // set the hint for min amount label
        final String format = Utils.formatAmount(minTransferAmount.toString());

        // Every hint variant is formatted with the minimum amount as its argument.
        final String minimumAmountLabel = Utils.getFormattedString(indicatorMsg, format);
        minimumAmountMsg.setText(minimumAmountLabel);
    }

    /**
     * Colours both the amount and the hint red and returns the flagged minimum message resource
     * for updateMinimumHint to format.
     */
    public final int applyMinimumAmountError() {
        int indicatorMsg;
        amountControl.setTextColor(getResources().getColor(R.color.red_flag_color));
        minimumAmountMsg.setTextColor(getResources().getColor(R.color.red_flag_color));
        indicatorMsg = R.string.p2p_sendMoney_minimum_amount_msg_flagged;
        return indicatorMsg;
    }

    /**
     * Uses the same red colouring as the minimum error but returns the available balance message
     * resource.
     */
    public final int applyBalanceError() {
        int indicatorMsg;
        amountControl.setTextColor(getResources().getColor(R.color.red_flag_color));
        minimumAmountMsg.setTextColor(getResources().getColor(R.color.red_flag_color));
        indicatorMsg = R.string.p2p_sendMoney_avail_bal_msg_flagged;
        return indicatorMsg;
    }

    /**
     * Restores the normal colours that the two error methods replaced.
     */
    public final int applyDefaultMinimumAmount() {
        int indicatorMsg;
        amountControl.setTextColor(getResources().getColor(R.color.send_money_moneyControl));
        minimumAmountMsg.setTextColor(getResources().getColor(R.color.send_money_moneyControl));
        indicatorMsg = R.string.p2p_sendMoney_minimum_amount_msg;
        return indicatorMsg;
    }

    /**
     * Shows the information for the contact.
     */
    public final void showContactInfo() {
        final TextView contactName = (TextView) findViewById(R.id.contact_name);
        final TextView contactToken = (TextView) findViewById(R.id.contact_token);
        // A null token leaves the text from the layout; the name is always set and is empty when
        // the contact has no name parts.
        String tokenInfo = contactEntry.getContactTokenInfo();
        if (tokenInfo != null) {
            contactToken.setText(tokenInfo);
        }
        contactName.setText(getContactFullName());
    }

    /**
     * Load the initial values from the arguments, the FI data and the saved state.
     *
     * @param savedInstanceState The saved instance state, may be null.
     */
    public final void restoreArguments(Bundle savedInstanceState) {

        // The argument contact is read first, but restoreSavedState later replaces it with the
        // saved one when saved state exists.
        Bundle contactSource = getArguments() != null ? getArguments()
                : (activity.getSavedState() != null ? activity.getSavedState() : savedInstanceState);
        contactEntry = (P2PContactEntry) contactSource.getParcelable("p2p_key_send_contact_entry");

        fiData = getFiData();
        // Without FI data or a contact nothing else is set up, so minTransferAmount,
        // accountsContainer and selectedAmount stay unset.
        if (fiData == null || contactEntry == null) {
        	return;
        	}
        
        	activity = (P2PActivity) getActivity();
        	minTransferAmount = fiData.getMinTransferAmount().getAmount();
        	try 
        	{
        		// A missing threshold becomes Double.MAX_VALUE, so no realistic amount exceeds it
        		// and a shared secret is never required.
        		sharedSecretThreshold  = fiData.getSharedSecretThresholdAmount().getAmount();
        	} 
        	catch(NullPointerException e)
        	{
        		sharedSecretThreshold  = new BigDecimal(Double.MAX_VALUE);
        	    e.printStackTrace();
    			Utils.logDebug("P2PSendMoneyFragment","The Threshold amount is null: " + e.toString());
        	}
        	catch(Exception e)
        	{
        	e.printStackTrace();
        	}
        	minimumAmountMsg.setText(Utils.getFormattedString(R.string.p2p_sendMoney_minimum_amount_msg, Utils.formatAmount(minTransferAmount.toString())));
        
        	accountsContainer = (P2PAccountsDataContainer) AppSession.getInstance().get(P2PAccountsDataContainer.class.getName());

        	// The selection and fees are reset before the default account is chosen. Saved state
        	// is applied afterwards, so a restored account, amount or speed overrides these
        	// defaults.
        	selectedAccount = null;
        	amountEntered = false;
        	textMessage = "";
        	nextDayFee = null;
        	standardFee = null;
        	selectDefaultAccount();
        	// A speed is chosen only when none is set: STANDARD if the account allows it, then
        	// NEXT_DAY, and STANDARD when there is no account or neither speed is allowed.
        	if(selectedDelivery==null){
        		if (selectedAccount != null && selectedAccount.getTransferSpeedList() != null) {
        			List<P2PTransferSpeedEnum> allowedSpeeds = selectedAccount.getTransferSpeedList();
        			if ( allowedSpeeds.contains(P2PTransferSpeedEnum.STANDARD)){
        				selectedDelivery = P2PTransferSpeedEnum.STANDARD;
        			} else if (allowedSpeeds.contains(P2PTransferSpeedEnum.NEXT_DAY)) {
        				selectedDelivery = P2PTransferSpeedEnum.NEXT_DAY;
        			}
        		} 
        		if (selectedDelivery == null) {
        			selectedDelivery = P2PTransferSpeedEnum.STANDARD;
        		}
        	}
        	
        	restoreSavedState(savedInstanceState);
        	// A missing or incomplete saved amount is replaced with 0 USD, so later getAmount
        	// calls always have a value.
        	if (selectedAmount == null || selectedAmount.getAmount() == null || selectedAmount.getCurrencyCode() == null) {
        		selectedAmount = new P2PMoney();
        		selectedAmount.setCurrencyCode(P2PCurrencyCodeEnum.USD);
        		selectedAmount.setAmount(BigDecimal.ZERO);
        	}

        	// toPlainString avoids exponent notation, so 1E+2 is shown as 100.
        	amountControl.setAmount(selectedAmount.getAmount().toPlainString());

    		// The hint is restored only after an amount has been entered, so a fresh form is not
    		// flagged.
    		if (amountEntered) {
    			updateMinimumHint(selectedAmount.getAmount());
    		}

    		if (contactEntry.getType() == P2PContactTokenTypeEnum.PHONE_TOKEN) {
    			maxMessageLength = 20;
    		} else {
    			maxMessageLength = 250;
    		}
    		// The counter starts full and is shown by bindListeners, which runs after this method.
    		remainingCharacters = maxMessageLength;
    		setSelectedAccountDisplay(selectedAccount);
    		updateDeliveryDisplay();
    		
    		// Reopens the confirm dialog that was open when the state was saved.
    		if (dialogShowing) {
    			showConfirmDialog();
    		}

    }

    public final void restoreSavedState(Bundle savedInstanceState) {

        // The activity's saved state wins over the framework state, and it is copied so that
        // reading it leaves the activity's bundle untouched.
        Bundle savedState = activity.getSavedState();
        Bundle savedBundle = null;
        if (savedState == null && savedInstanceState == null) {
            return;
        } else if (savedState != null) {
            savedBundle = new Bundle(savedState);
        } else {
            savedBundle = savedInstanceState;
        }
        // Missing keys read as false or null.
        amountEntered = savedBundle.getBoolean("AmountEntered");
        textMessage =  savedBundle.getString("TextMessage");
        previousAmount  = savedBundle.getString("PreviousAmount");
        secondFactorToken  = savedBundle.getString("SecondFactorToken");
        secondFactorRequired = savedBundle.getBoolean(P2PSendMoneyFragment.defaultKey);
        nextDayFee  = (P2PMoney) savedBundle.getSerializable("NextDayFee");
        standardFee  = (P2PMoney) savedBundle.getSerializable("StandardFee");
        selectedAmount  = (P2PMoney) savedBundle.getSerializable("SelectedAmount");
        selectedAccount  = (P2PAccountDataContainer) savedBundle.getSerializable("SelectedAccount");
        // Replaces the contact read from the arguments.
        contactEntry   = (P2PContactEntry) savedBundle.getParcelable("p2p_key_send_contact_entry");
        selectedDelivery  = (P2PTransferSpeedEnum) savedBundle.getSerializable("SelectedDelivery");
        dialogShowing = savedBundle.getBoolean("IsDialogShowing");
        final TextView messageView = (TextView) findViewById(R.id.p2p_message);
        // Only a non-empty restored message changes the views; otherwise the visibility from the
        // layout stays.
        if (textMessage != null && textMessage.length() > 0) {
            findViewById(R.id.p2p_message_label).setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(textMessage);
        }
    }
    /**
     * Set the typefaces for the view.
     */
	  private void initTypefaces() {
	  // Kept in fields because dialogs created later reuse largeFont for their text and buttons.
	  largeFont = TypefaceProvider.getTypeface(context, 13);
      mediumFont = TypefaceProvider.getTypeface(context, 11);
      smallFont = TypefaceProvider.getTypeface(context, 9);

      final TextView fromLabel = (TextView) findViewById(R.id.p2p_from_label);
      final TextView deliverLabel = (TextView) findViewById(R.id.p2p_deliver_label);
      final TextView messageLabel = (TextView) findViewById(R.id.p2p_message_label);
      final TextView contactName = (TextView) findViewById(R.id.contact_name);
      final TextView contactToken = (TextView) findViewById(R.id.contact_token);
      final TextView amountLabel = (TextView) findViewById(R.id.p2p_amount_label);
      final TextView minimumAmount = (TextView) findViewById(R.id.p2p_sendMoney_minimum_amount_msg);
      final TextView dollarSign = (TextView) findViewById(R.id.p2p_dollar_symbol);

      contactName.setTypeface(mediumFont);
      contactToken.setTypeface(largeFont);

      fromLabel.setTypeface(smallFont);
      deliverLabel.setTypeface(smallFont);

      messageLabel.setTypeface(smallFont);
      amountLabel.setTypeface(largeFont);

      minimumAmount.setTypeface(largeFont);
      dollarSign.setTypeface(smallFont);

      final TextView fromTopLine = (TextView) findViewById(R.id.p2p_from_top_line);
      final TextView fromBottomLine = (TextView) findViewById(R.id.p2p_from_bottom_line);

      fromTopLine.setTypeface(largeFont);
      fromBottomLine.setTypeface(mediumFont);

      final TextView deliverTopLine = (TextView) findViewById(R.id.p2p_deliver_top_line);
      final TextView deliverBottomLine = (TextView) findViewById(R.id.p2p_deliver_bottom_line);

      deliverTopLine.setTypeface(largeFont);
      deliverBottomLine.setTypeface(mediumFont);
	  }

    /**
     * Link up the instance variables with the widget on the screen.
     */
    public final void bindViews() {
        amountControl = (MoneyControl) findViewById(R.id.p2p_amount_control);

        // This is used to hide and show the currency text box.
        amountRow = (LinearLayout) findViewById(R.id.p2p_amount_row);
        fromRow = (LinearLayout) findViewById(R.id.p2p_from_row);
        deliverRow = (LinearLayout) findViewById(R.id.p2p_deliver_row);
        messageRow = (LinearLayout) findViewById(R.id.p2p_message_row);
        contactRow = (LinearLayout) findViewById(R.id.contact_row);
        minimumAmountMsg = (TextView) findViewById(R.id.p2p_sendMoney_minimum_amount_msg);
        secondFactorTokenView = (TextView) findViewById(R.id.p2p_second_factor_token);
        messageBox = (MultiLineEditText) findViewById(R.id.tmp_message_box);
        sendButton = (IFSButton) findViewById(R.id.Btn_SendMoney);

        // rightContainer is looked up only in landscape; otherwise it is left as it was, and the
        // tablet branches check it for null before using it.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rightContainer = (LinearLayout) findViewById(R.id.sendMoney_container_right);

        }
    }

    /**
     * Chooses which list showSelectionDialog fills and which item listener it attaches.
     */
    public enum SendMoneyDialogType {
        FROM_ACCOUNT,
        DELIVER_SPEED;

        public static SendMoneyDialogType[] allTypes() {
            return new SendMoneyDialogType[]{FROM_ACCOUNT, DELIVER_SPEED};
        }
    }
}
