/*
 * Lets a user create a scheduled recurring transfer or edit an existing one, on top of the shared
 * transfer-amount screen. With no ScheduledTransferViewModel the screen is in create mode and the
 * regular transfer button submits. With a view model taken from the launching intent or saved
 * state, a floating update button is used instead, and it is enabled only while accounts, amount,
 * schedule or memo differ from the view model. The schedule comes back from
 * SRTCreateSubscriptionConfigurationActivity under request code 1 and is shown through
 * applyConfigData. Confirming builds a Subscription from the selections and sends it by
 * create/update commands or a request object; request id 1068 then leads to a result screen or an
 * error.
 */
package com.banking.bankinglibrary.activities.fragment;

import androidx.core.content.ContextCompat;

import theme.ThemeColors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AddIntraFIRecipientActivity;
import com.banking.bankinglibrary.activities.SRTCreateSubscriptionConfigurationActivity;
import com.banking.bankinglibrary.activities.SRTViewActivity;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.SRTRepeatsConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.subscription.Entry;
import com.banking.bankinglibrary.model.datacontainer.subscription.Subscription;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionAction;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition;
import com.banking.bankinglibrary.model.datacontainer.subscription.Subscriptions;
import com.banking.bankinglibrary.model.request.beans.IntraFIRecipientInfoObj;
import com.banking.bankinglibrary.model.request.beans.SRTSubmitSubscriptionInfoObj;
import com.banking.bankinglibrary.tab.components.TextView;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.AmountFormatUtils;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.AccountFilters;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.viewmodel.ScheduledTransferViewModel;
import com.banking.core.commands.CreateSubscriptionCommand;
import com.banking.core.commands.GetRecipientCommand;
import com.banking.core.commands.UpdateSubscriptionCommand;
import com.banking.core.models.request.ScheduleTransferRequestBody;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.SubscriptionsModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import session.AppSession;


import listitems.TransferListItem;

import tracking.Analytics2;

import x7.KeyboardDismissListener;

import r7.RecipientSelection;

public class SRTEditSubscriptionFragment extends TransferAmountFragment implements UpdateSubscriptionCommand.Callback, CreateSubscriptionCommand.Callback {


    /**
     * Schedule chosen by the user. It is null in create mode until the configuration screen
     * returns one, and is seeded from the view model in edit mode. buildConfirmDialog and
     * buildEntries dereference it, which is why validateAmount refuses to proceed while it is
     * null.
     */
    public SRTConfigurationData configData;
    /**
     * Cached parts of configData, written only by applyConfigData. buildEntries reads day values
     * and end settings from these fields rather than from configData, so applyConfigData must
     * follow every change to configData.
     */
    public SRTRepeatsConfigurationData repeatsConfig;
    public SRTEndConfigurationData endConfig;

    /**
     * Null means create mode and non-null means an existing subscription is being edited; nearly
     * every override below branches on this.
     */
    public ScheduledTransferViewModel viewModel;
    public TextView repeatFrequencyDescription;
    public TextView lifeTypeDescription;
    /**
     * Last memo the screen has recorded. Memo listeners and buildSubscriptionActions refresh it
     * from the memo field, and checkMemoChanged compares it with the view model's memo.
     */
    public String memoText = null;
    public FloatingActionButton updateFab;

    /**
     * Kept as a field because AmountInputListener reuses its onClick to open the configuration
     * screen when no schedule exists yet.
     */
    public ConfigRowListener configRowListener;
    public View configRowView = null;
    public CardView toAccountEditMsgCard = null;
    public ImageView toAccountEditMsgIcon = null;
    public TextView toAccountEditMsgText = null;

    /**
     * Used by the regular button in create mode. validateAmount returns false and opens the
     * configuration screen when no schedule is set, so the first press may only collect a
     * schedule. startTransfer returns true only when a pre-submit check runs; the dialog is then
     * shown from onApiResponse for ids 1065 or 1066 instead of here.
     */
    public final View.OnClickListener createClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {

            transferAmount = getAmountValue();

            if (validateAmount()) {
                if (!startTransfer()) {
                    Analytics2.trackEvent(IfsAppEvent.TRACK_SRT_CREATE);
                    showConfirmDialog2();
                }
            }
        }
    };

    /**
     * Same sequence as createClickListener, but attached to the update FAB in edit mode; only the
     * analytics event differs.
     */
    public final View.OnClickListener updateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {

            transferAmount = getAmountValue();

            if (validateAmount()) {

                if (!startTransfer()) {
                    Analytics2.trackEvent(IfsAppEvent.TRACK_SRT_UPDATE);
                    showConfirmDialog2();
                }
            }
        }
    };

    @Override
    public void addIntraFiRecipients(final List<TransferListItem> selectToRecipients) {
        super.addIntraFiRecipients(selectToRecipients);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Back closes the screen directly through finish and consumes the key; every other key goes to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * The view model is saved only in edit mode, while configData and memoText are always written,
     * possibly as null. onViewCreated reads the two parcelables back and restoreState reads the
     * memo.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {

        super.onSaveInstanceState(outState);
        if (null != viewModel) {
            outState.putParcelable("SAVE_SUBSCRIPTION_KEY", viewModel);
        }
        outState.putParcelable("SAVE_CONFIG_DATA_KEY", configData);
        outState.putString("SAVE_MEMO_TEXT_KEY", memoText);
    }

    /**
     * Has two paths. On first display in edit mode (view model set, no bundle) selections, amount,
     * memo and mortgage extras are seeded from the view model. Otherwise the parent restores its
     * state and only the memo is read here. The final block applies to a bundle in either mode.
     */
    @Override
    public void restoreState(final Bundle state) {

        if (null != viewModel && state == null) {
            // Subscriptions to a recipient are matched by recipient id among recipient items, and
            // account subscriptions by account id.
            if (null != viewModel.getRecipientId()) {
                toItemIndex = findRecipientIndex(viewModel.getRecipientId(), getToAccounts());
            } else {
                // Resolves toAccount from the full filtered account list first. This lets the
                // isMortgageAccount checks in onViewCreated and getEligibleAccounts see the
                // subscription's real target.
                if (TransferUtils.isMultiScheduledPaymentEnabled()) {
                    for (Account account : filterAccounts(loadAccountDetails())) {
                        if (account.getAcctIdentifier().equals(viewModel.getToAccountId())) {
                            toAccount = account;
                            break;
                        }
                    }
                }
                toItemIndex = findAccountIndex(viewModel.getToAccountId(), getToAccounts());
            }

            final int fromIndex = findAccountIndex(viewModel.getFromAccountId(), getFromAccounts());
            // An index of -1 means the stored account or recipient is no longer in the list, so
            // that side starts unselected.
            toItemSelected = (-1 != toItemIndex);
            fromItemSelected = (-1 != fromIndex);
            fromItemIndex = fromIndex;

            // Any failure while normalizing falls back to an empty amount, which makes
            // amountEntered false below instead of ending the restore.
            try {
                transferAmount = AmountFormatUtils.normalize(viewModel.getAmount());
            } catch (Throwable e1) {
                transferAmount = "";
            }

            amountEntered = !TextUtils.isEmpty(transferAmount);
            memoText = viewModel.getMemoText();
            // The button starts disabled in edit mode; onAccountSelectionChanged enables it once
            // something differs from the view model.
            transferButtonEnabled = false;
            transferFee = null;
            // Only non-empty extras are parsed. Double.parseDouble throws NumberFormatException if
            // the normalized text is not a number.
            if (!TextUtils.isEmpty(viewModel.getAdditionalPrincipalAmount())){
                enteredAdditionalPrincipal = Double.parseDouble(AmountFormatUtils.normalize(viewModel.getAdditionalPrincipalAmount()));
            }

            if (!TextUtils.isEmpty(viewModel.getAdditionalEscrowAmount())){
                enteredAdditionalEscrow = Double.parseDouble(AmountFormatUtils.normalize(viewModel.getAdditionalEscrowAmount()));
            }

            resetSelection();
            loadVerifySourceFundsFlag();
        } else {
            super.restoreState(state);
            if (state != null)
                memoText = state.getString("SAVE_MEMO_TEXT_KEY");
        }

        // When a bundle exists these values override whatever the branch above produced for the
        // mortgage extras.
        if (multiTransferForMortgage && state != null) {
            enteredAdditionalPrincipal = state.getDouble("ENTERED_ADDITIONAL_PRINCIPAL_AMOUNT");
            enteredAdditionalEscrow = state.getDouble("ENTERED_ADDITIONAL_ESCROW_AMOUNT");
        }
    }

    /**
     * With the "Transfers" feature on, the FAB uses the branded accent tint. Otherwise it uses the
     * theme primary colour and stops filtering touches while obscured.
     */
    public final void initUpdateFab() {
        updateFab = (FloatingActionButton) findViewById(R.id.update_transfer_fab);
        if (Utils.isFeatureEnabled("Transfers")) {
            updateFab.setBackgroundTintList(branding.getAccentTint());
        } else {
            updateFab.setBackgroundTintList(ColorConfig.toColorStateList(ThemeColors.getPrimary()));
            updateFab.setFilterTouchesWhenObscured(false);
        }
    }

    /**
     * viewModel, configData, the description views and updateFab are set before
     * super.onViewCreated. setTransferButtonEnabled and refreshConfirmButton dereference updateFab
     * whenever viewModel is non-null, so those fields must be ready before any such override can
     * run.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        // Saved state takes priority over the intent, so a recreated screen keeps a schedule the
        // user changed instead of reverting to the one the screen was launched with.
        if (savedInstanceState != null) {
            viewModel = (ScheduledTransferViewModel) savedInstanceState.getParcelable("SAVE_SUBSCRIPTION_KEY");
            configData = (SRTConfigurationData) savedInstanceState.getParcelable("SAVE_CONFIG_DATA_KEY");
        } else {
            Intent triggerIntent = getIntent();
            // Without this extra viewModel stays null, and the screen runs in create mode.
            if (triggerIntent.hasExtra("EDIT_SUBSCRIPTION_KEY")) {
                viewModel = (ScheduledTransferViewModel) triggerIntent.getParcelableExtra("EDIT_SUBSCRIPTION_KEY");
                if (viewModel != null) {
                    configData = viewModel.getConfigData();
                }
            }
        }

        repeatFrequencyDescription = (TextView) findViewById(R.id.tr_srt_config_repeat_frequency_description);
        lifeTypeDescription = (TextView) findViewById(R.id.tr_srt_config_life_type_description);

        initUpdateFab();

        super.onViewCreated(view, savedInstanceState);

        configRowListener = new ConfigRowListener();
        configRowView = findViewById(R.id.tr_srt_config_row);
        // The row takes both a click and a touch listener; onTouch turns ACTION_UP into
        // performClick.
        configRowView.setFocusable(true);
        configRowView.setVisibility(View.VISIBLE);
        configRowView.setOnClickListener(configRowListener);
        configRowView.setOnTouchListener(configRowListener);

        if (Utils.isFeatureEnabled("Transfers")) {
            styleSecondaryText((TextView) findViewById(R.id.tr_srt_config_label));
            stylePrimaryText(repeatFrequencyDescription);
            styleSecondaryText(lifeTypeDescription);
            toAccountEditMsgCard = (CardView) findViewById(R.id.tr_to_account_edit_srt_msg);
            toAccountEditMsgIcon = (ImageView) findViewById(R.id.to_account_edit_srt_msg_icon);
            toAccountEditMsgText = (TextView) findViewById(R.id.to_account_edit_srt_msg_txt);
            styleSecondaryText(toAccountEditMsgText);

            toAccountEditMsgIcon.setColorFilter(branding.getInfoColors().getIconColor());
            toAccountEditMsgText.setTextColor(branding.getInfoColors().getTextColor());
            toAccountEditMsgCard.setCardBackgroundColor(branding.getInfoColors().getBackgroundColor());

            // In edit mode with multi-scheduled payments, a mortgage target is locked: the to-row
            // is greyed and its click listeners removed. A non-mortgage target only gets a
            // different message, and getEligibleAccounts keeps mortgage accounts out of its
            // choices.
            if (viewModel != null && TransferUtils.isMultiScheduledPaymentEnabled()) {
                if (TransferUtils.isMortgageAccount(toAccount)) {
                    toRow.setBackground(Utils.getDrawable(R.drawable.modern_ui_disabled_input_field_state));
                    toRow.setOnClickListener(null);
                    toLayout.setOnClickListener(null);
                    toAccountEditMsgText.setText(Utils.getString(R.string.Transfer_multi_scheduled_payment_edit_to_mortgage_account_message));
                } else {
                    toAccountEditMsgText.setText(Utils.getString(R.string.Transfer_multi_scheduled_payment_edit_to_non_mortgage_account_message));
                }
                toAccountEditMsgCard.setVisibility(View.VISIBLE);
            }
        }

        // The listener holds the fragment through a weak reference and recomputes button state
        // when the amount is edited, committed or loses focus.
        final AmountInputListener amountListener = new AmountInputListener(this);

        amountInput.setOnEditorActionListener(amountListener);
        amountInput.setOnFocusChangeListener(amountListener);
        amountInput.setKeyBoardDismissListener(amountListener);
        amountInput.addTextChangedListener(amountListener);

        final boolean memoEnabled = memoConfiguration.isScheduledTransferMemoEnabled();

        // The stored memo is pushed into the field only in edit mode. setMemoText also attaches
        // the memo listeners and recomputes the button state.
        if (memoEnabled) {
            memoRow.setVisibility(View.VISIBLE);
            if (null != viewModel) {
                setMemoText(memoText);
            }
        } else {
            memoRow.setVisibility(View.GONE);
        }

        // Fills the schedule description from an edit-mode or restored schedule. In a fresh create
        // mode configData is null here.
        applyConfigData(configData);

        if (viewModel == null)
            Analytics2.trackState(IfsAppState.TRACK_SRT_CREATE_PAGE);
        else
            Analytics2.trackState(IfsAppState.TRACK_SRT_EDIT_PAGE);
    }

    /**
     * Lets prepareDialog run for the id before the parent builds the dialog.
     */
    @SuppressWarnings("deprecation")
    @Override
    public Dialog buildDialog(final int id) {
        prepareDialog(id);
        return super.buildDialog(id);
    }

    /**
     * After the parent sets the text, memo listeners are attached and button state is recomputed.
     * addTextChangedListener adds rather than replaces, so each call registers one more watcher.
     */
    @Override
    public void setMemoText(final String text) {

        super.setMemoText(text);
        if (null != memoEditText) {
            final MemoInputListener memoListener = new MemoInputListener(this);
            memoEditText.setOnEditorActionListener(memoListener);
            memoEditText.setOnFocusChangeListener(memoListener);
            memoEditText.setKeyBoardDismissListener(memoListener);
            memoEditText.addTextChangedListener(memoListener);
            onAccountSelectionChanged();
        }
    }

    /**
     * Create mode configures the regular button with the schedule label and create listener. Edit
     * mode hides that button and shows the FAB wired to the update listener.
     */
    @Override
    public void refreshConfirmButton() {
        if (null == viewModel) {
            transferButton.setText(Utils.getString(R.string.srt_button_label));
            transferButton.setEnabled(transferButtonEnabled);

            if (Utils.isFeatureEnabled("Transfers")) {
                applyButtonStyle();
            }

            transferButton.setOnClickListener(createClickListener);
        } else {
            transferButton.setVisibility(View.GONE);
            setTransferButtonEnabled(transferButtonEnabled);
            updateFab.setVisibility(View.VISIBLE);
            updateFab.setOnClickListener(updateClickListener);

            if (Utils.isFeatureEnabled("Transfers")) {
                updateFab.setBackgroundTintList(branding.getAccentTint());
            } else {
                updateFab.setBackgroundTintList(ColorConfig.toColorStateList(ThemeColors.getPrimary()));
            }
        }
    }

    /**
     * Edit mode only. The button turns on at the first difference found, checked in order: to
     * index, from index, formatted amount, configData, then memo. Example: if only the from
     * account changed, fromItemIndex 2 against fromIndex 0 gives true, the later checks are
     * skipped, and checkMemoChanged can only OR in more true.
     */
    @Override
    public void onAccountSelectionChanged() {
        super.onAccountSelectionChanged();

        if (null != viewModel) {
            final int toIndex = findAccountIndex(viewModel.getToAccountId(), getToAccounts());
            final int fromIndex = findAccountIndex(viewModel.getFromAccountId(), getFromAccounts());

            transferButtonEnabled = (toItemIndex != toIndex);
            if (!transferButtonEnabled) {
                transferButtonEnabled = (fromItemIndex != fromIndex);
            }
            // This is a plain string comparison, so an unchanged amount leaves the button off only
            // if the view model amount has the same form that Utils.formatAmount produces.
            final String formattedAmount = Utils.formatAmount(transferAmount);
            if (!transferButtonEnabled) {
                transferButtonEnabled = !formattedAmount.equals(viewModel.getAmount());
            }
            if (!transferButtonEnabled) {
                transferButtonEnabled = (configData != null && !configData.equals(viewModel.getConfigData()));
            }

            checkMemoChanged();

            setTransferButtonEnabled(transferButtonEnabled);
        }
    }

    /**
     * For container 101 in edit mode with multi-scheduled payments, mortgage accounts are removed
     * unless the current target is itself a mortgage. A non-mortgage subscription therefore cannot
     * be moved to a mortgage target.
     */
    @Override
    public List<Account> getEligibleAccounts(final int container) {

        List<Account> accounts = AccountFilters.filterEligibleAccounts(filterAccounts(loadAccountDetails()), container, verifySourceFunds);
        if (101 == container && viewModel != null && TransferUtils.isMultiScheduledPaymentEnabled()) {
            if (null == toAccount || !TransferUtils.isMortgageAccount(toAccount))
                accounts = accounts.stream().filter(account -> isNonMortgageAccount(account)).collect(Collectors.toList());
        }
        return accounts;
    }

    public static boolean isNonMortgageAccount(final Account account) {
        return !TransferUtils.isMortgageAccount(account);
    }

    /**
     * Both transports use request id 1062. The response passes through onServiceMessage unchanged
     * to the parent, and onApiResponse then starts recipientLoader.
     */
    @Override
    public void onRecipientSelected(final RecipientSelection selection) {
        final String recipientId = selection.getRecipientId();
        if (Utils.isSubscriptionApiEnabled()) {
            executeCommand(new GetRecipientCommand(requireContext(), recipientId, this),
                    R.string.loading_recipient_message, 1062);
        } else {
            final IntraFIRecipientInfoObj obj = new IntraFIRecipientInfoObj(1062);
            obj.setFIID(Utils.getString(R.string.fiid));
            obj.setFICustomerId(AppSession.getInstance().getCustomerId());
            obj.setRecipientId(recipientId);
            sendRequest(obj, false);
        }
    }

    /**
     * Clears the selection, then starts the add-recipient screen through the host activity with
     * request code 99. onActivityResult here handles only code 1.
     */
    @Override
    public void onAddRecipientClicked() {

        resetSelection();

        Intent intent = new Intent(getApplicationContext(), AddIntraFIRecipientActivity.class);

        getActivity().startActivityForResult(intent, 99);
    }

    /**
     * Resets loan fields and re-shows the input rows. For a multi-transfer mortgage, any schedule
     * other than monthly or one-time is cleared through applyConfigData(null). A blocked loan
     * hides the inputs and disables the button. Otherwise the amount is fixed to the account's
     * next payment, or "0.00" when none is given.
     */
    @Override
    public void applyLoanFields() {
        resetLoanFields();
        setTransferButtonEnabled(true);
        amountRow.setVisibility(View.VISIBLE);
        memoRow.setVisibility(memoConfiguration.isScheduledTransferMemoEnabled() ? View.VISIBLE : View.GONE);
        configRowView.setVisibility(View.VISIBLE);
        String lifeTypeDesc = configData != null ? TransferUtils.getLifeTypeDescription(configData) : null;

        // Visibility is only turned on here; the text itself comes from applyConfigData.
        if (!TextUtils.isEmpty(lifeTypeDesc))
            lifeTypeDescription.setVisibility(View.VISIBLE);

        if (multiTransferForMortgage) {
            if (configData != null) {
                if (configData.getRepeatFrequency() != SubscriptionFrequencyCondition.RepeatFrequency.MONTHLY &&
                        configData.getRepeatFrequency() != SubscriptionFrequencyCondition.RepeatFrequency.ONETIME) {
                    applyConfigData(null);
                }
            }
            toAccountMsgCard.setVisibility(View.VISIBLE);
            if (TransferUtils.isLoanPaymentBlocked(toAccount)) {
                toAccountMsgIcon.setImageDrawable(Utils.getDrawable(R.drawable.error_info_icon));
                toAccountMsgIcon.setColorFilter(branding.getErrorColors().getIconColor());
                toAccountMsgText.setText(TransferUtils.getLoanPaymentBlockedMessage());
                toAccountMsgText.setContentDescription(TransferUtils.getLoanPaymentBlockedMessage());
                toAccountMsgText.setTextColor(branding.getErrorColors().getTextColor());
                toAccountMsgCard.setCardBackgroundColor(branding.getErrorColors().getBackgroundColor());
                transferButton.setEnabled(false);
                amountRow.setVisibility(View.GONE);
                configRowView.setVisibility(View.GONE);
                memoRow.setVisibility(View.GONE);
                contextMsgRow.setVisibility(View.GONE);
                lifeTypeDescription.setVisibility(View.GONE);
            } else {
                // The amount is supplied from the account and the field is disabled, so it counts
                // as entered without user input.
                amountEntered = true;
                amountInput.setEnabled(false);
                toAccountMsgIcon.setImageDrawable(Utils.getDrawable(R.drawable.icon_info_svg));
                toAccountMsgIcon.setColorFilter(branding.getInfoColors().getIconColor());
                toAccountMsgText.setText(TransferUtils.getLoanPaymentInfoMessage());
                toAccountMsgText.setContentDescription(TransferUtils.getLoanPaymentInfoMessage());
                toAccountMsgText.setTextColor(branding.getInfoColors().getTextColor());
                toAccountMsgCard.setCardBackgroundColor(branding.getInfoColors().getBackgroundColor());
                loanCurrentFields.setVisibility(View.VISIBLE);
                amountInput.setAmount(TextUtils.isEmpty(toAccount.getNextPayment()) ? "0.00" : toAccount.getNextPayment());
            }
            amountRow.setBackground(Utils.getDrawable(R.drawable.modern_ui_disabled_input_field_state));
        } else {
            amountRow.setBackground(Utils.getDrawable(R.drawable.ensenta_modern_ui_check_deposit_rows_background));
        }
    }

    /**
     * Ignores its argument; the transfer-type row is always hidden and recorded as not shown.
     */
    @Override
    public void setOverpaymentRowVisible(boolean enable) {
        transferTypeRow.setVisibility(View.GONE);
        overpaymentRowShown = false;
    }

    /**
     * In edit mode the FAB is hidden and the flag cleared, so later OR-based checks start from
     * false.
     */
    @Override
    public void hideTransferButton() {
        if (null != viewModel) {
            updateFab.setVisibility(View.GONE);
            transferButtonEnabled = false;
        } else {
            super.hideTransferButton();
        }
    }

    /**
     * In edit mode both the FAB and the flag are written, keeping the flag in step with what is
     * displayed for the OR-based updates in the listeners.
     */
    @Override
    public void setTransferButtonEnabled(final boolean isEnabled) {
        if (null != viewModel) {
            updateFab.setEnabled(isEnabled);
            transferButtonEnabled = isEnabled;
        } else {
            super.setTransferButtonEnabled(isEnabled);
        }
    }

    /**
     * Returns true only when the parent's validation passes and a schedule exists. If the amount
     * is valid but no schedule exists, the configuration screen opens under request 1 and false is
     * returned, so the user presses again after onActivityResult.
     */
    @Override
    public boolean validateAmount() {
        if (super.validateAmount()) {
            if (null != configData) {
                return true;
            }

            Intent i = new Intent(getApplicationContext(), SRTCreateSubscriptionConfigurationActivity.class);
            i.putExtra("CONFIGKEY", configData);
            startActivityForResult(i, 1);
        }

        return false;
    }


    /**
     * With the pre-submit check off this returns false, and the click listeners go straight to the
     * confirmation dialog.
     */
    @Override
    public boolean startTransfer() {
        if (TransferUtils.isPreSubmitCheckEnabled()) {
            return super.startTransfer();
        } else {
            return false;
        }
    }

    /**
     * Only request 1 with RESULT_OK is handled. The field is stored first so
     * onAccountSelectionChanged compares the new schedule; applyConfigData then refreshes the
     * descriptions and the cached parts.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if ((1 == requestCode) && (Activity.RESULT_OK == resultCode)) {
            configData = (SRTConfigurationData) data.getParcelableExtra("CONFIGKEY");
            onAccountSelectionChanged();
            applyConfigData(configData);
        }
    }

    /**
     * Clears transferInProgress first. Id 1062 goes straight to the parent. For 1068, an APP_ERROR
     * that isHandledByApp rejects is shown with its own message. A USER_ERROR with the code from
     * USER_ERROR_28013 is shown as the invalid end date alert. All other cases, including empty
     * messages, fall through to the parent.
     */
    @Override
    public void onServiceMessage(final Message message) {

        transferInProgress = false;

        // Looked up by message.arg2; a null result skips both 1068 error branches.
        ErrorDataContainer errorInfo = AppSession.getInstance().getErrorContainer(message.arg2);

        final int requestId = AppSession.getInstance().getPendingRequestId();
        if (requestId == 1062) {
            super.onServiceMessage(message);
            return;
        } else if (requestId == 1068) {
            if ((null != errorInfo) && (!isHandledByApp(errorInfo))
                    && errorInfo.getErrorType().equalsIgnoreCase("APP_ERROR")) {
                final String errorMessage = (errorInfo.getErrorMessage());
                if (!TextUtils.isEmpty(errorMessage)) {
                    showErrorDialog(errorMessage, R.string.Dialog_Error_Msg_Title);
                    return;
                }
            } else if (null != errorInfo && errorInfo.getErrorCode().equalsIgnoreCase(Utils.getString(R.string.USER_ERROR_28013)) && errorInfo.getErrorType().equalsIgnoreCase("USER_ERROR")) {
                final String errorMessage = Utils.getString(R.string.srt_invalid_end_date_message);
                if (!TextUtils.isEmpty(errorMessage)) {
                    showAlert(errorMessage, R.string.AlertTitle_Sorry, R.string.AlertButton_OK);
                    return;
                }
            }
        }
        super.onServiceMessage(message);
    }

    /**
     * Dispatches on the pending request id. For 1065 the fee is loaded before the confirmation
     * dialog. For 1068 the result screen appears only when the subscription saved in the session
     * has status "A"; otherwise this screen does nothing further.
     */
    @Override
    public void onApiResponse() {

        AppSession.getInstance().getPendingRequestId();
        switch (AppSession.getInstance().getPendingRequestId()) {
            case 1061:
                recipientLoader.cancelLoad();
                break;

            case 1062:
                recipientLoader.startLoad();
                break;

            case 1065:
                transferInProgress = false;
                loadTransferFee();
                showConfirmDialog2();
                break;

            case 1066:
                transferInProgress = false;
                showConfirmDialog2();
                break;

            case 1068:
                final Subscription subscription = (Subscription) AppSession.getInstance().getObject(Subscription.class.getName());
                if (subscription != null && subscription.getStatus().equals("A")) {
                    showResultScreen(subscription);
                    // Drops the cached Subscriptions collection from the session after a
                    // successful save.
                    AppSession.getInstance().removeObject(Subscriptions.class.getName());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Create mode starts SRTViewActivity in SUCCESS mode itself, then sets result 103 on the host.
     * Edit mode does not start it; it returns the intent in UPDATED mode as result 105 and leaves
     * the caller to act. Both paths finish the screen.
     */
    public final void showResultScreen(Subscription subscription) {
        Intent intent = new Intent(getApplicationContext(), SRTViewActivity.class);
        if (null == viewModel) {
            Analytics2.trackState(IfsAppState.TRACK_SRT_TERMINAL_SUCCESS_PAGE);
            intent.putExtra("EDIT_SUBSCRIPTION_MODE_KEY", AppConstants.SRTScreenMode.SUCCESS.toString());
            intent.putExtra("EDIT_SUBSCRIPTION_KEY", new ScheduledTransferViewModel(subscription));
            startActivity(intent);
            Intent returnIntent = new Intent();
            getActivity().setResult(103, returnIntent);
            finish();
        } else {
            Analytics2.trackState(IfsAppState.TRACK_SRT_EDIT_SUCCESS_PAGE);
            ScheduledTransferViewModel scheduledTransferViewModel = new ScheduledTransferViewModel(subscription);
            intent.putExtra("EDIT_SUBSCRIPTION_MODE_KEY", AppConstants.SRTScreenMode.UPDATED.toString());
            intent.putExtra("EDIT_SUBSCRIPTION_KEY", scheduledTransferViewModel);
            intent.putExtra("EDIT_SUBSCRIPTION_KEY", new ScheduledTransferViewModel(subscription));
            getActivity().setResult(105, intent);
            finish();
        }
    }

    /**
     * Requires non-null configData, which validateAmount guarantees on both button paths. Builds
     * the modern or classic layout, fills the amount and schedule rows, and wires Yes to
     * submission.
     */
    @SuppressLint("InflateParams")
    public final Dialog buildConfirmDialog() {

        final Context context = ThemeUtils.getThemedContext(getActivity());
        final int backgroundColor = ThemeUtils.getDialogTheme();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final View view =
                LayoutInflater.from(context).inflate(modernUi ? R.layout.transfer_dialog_modern_ui : R.layout.transfer_dialog, null);

        // The modern UI delegates labels and details to helpers. The classic UI fills the from/to
        // rows here; a recipient target shows the account number view without setting its text.
        if (modernUi) {
            applyConfirmationLabelStyles(view);
            populateConfirmationDetails(view);
        } else {
            ((android.widget.TextView) view.findViewById(R.id.Txt_DialogFrom)).setText(TransferUtils.getAccountDisplayName(fromAccount));
            ((android.widget.TextView) view.findViewById(R.id.txt_fromAccNumber)).setText(fromAccount.getDisplayAccNumber());

            if (null != toAccount) {
                android.widget.TextView tv = (android.widget.TextView) view.findViewById(R.id.txt_toAccNumber);
                tv.setVisibility(View.VISIBLE);
                tv.setText(toAccount.getDisplayAccNumber());
                ((android.widget.TextView) view.findViewById(R.id.Txt_DialogTo)).setText(TransferUtils.getAccountDisplayName(toAccount));
            } else if (null != toRecipient) {
                ((android.widget.TextView) view.findViewById(R.id.txt_toAccNumber)).setVisibility(View.VISIBLE);
                ((android.widget.TextView) view.findViewById(R.id.Txt_DialogTo)).setText(toRecipient.getNickName());
            }
        }

        // Strips the group separator and commas and stores the result back, since
        // buildSubscriptionActions later sends transferAmount as TXNAMOUNT. Example: "1,234.50"
        // becomes "1234.50".
        transferAmount = getAmountValue().replace(Utils.getGroupSeparator(), "").replace(",","").trim();
        ((android.widget.TextView) view.findViewById(R.id.Txt_DialogAmount)).setText(Utils.formatAmount(transferAmount));

        view.findViewById(R.id.srt_repeats_row).setVisibility(View.VISIBLE);

        ((android.widget.TextView) view.findViewById(R.id.srt_frequency_value)).setText(TransferUtils.getRepeatFrequencyDescription(configData.getRepeatFrequency()));
        String lifeTypeDesc = TransferUtils.getLifeTypeDescription(configData);
        android.widget.TextView lifeTypeDescriptionTextView = (android.widget.TextView) view.findViewById(R.id.srt_life_type_value);
        if (!TextUtils.isEmpty(lifeTypeDesc)) {
            lifeTypeDescriptionTextView.setVisibility(View.VISIBLE);
            lifeTypeDescriptionTextView.setText(lifeTypeDesc);
        } else
            lifeTypeDescriptionTextView.setVisibility(View.GONE);

        populateConfirmAmounts(view);
        populateFeeRow(view, context);
        populateConfirmationMessage(view);

        builder.setView(view);
        // Not cancelable, so only Yes or No closes it; Yes dismisses first and then submits.
        builder.setCancelable(false).setPositiveButton(Utils.getString(R.string.AlertButton_Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dismissConfirmDialog();
                submitSubscription();
            }
        }).setNegativeButton(Utils.getString(R.string.AlertButton_No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dismissConfirmDialog();
            }
        });

        // The title depends on mode: confirmation for create, update for edit.
        if (viewModel == null)
            builder.setTitle(Utils.getString(R.string.schedule_transfer_confirmation_dialog_title));
        else
            builder.setTitle(Utils.getString(R.string.schedule_transfer_update_dialog_title));

        if (!modernUi) {
            builder.setIcon(Utils.getIcon(backgroundColor));
        }

        return builder.create();
    }


    /**
     * AlertDialog.getButton returns its buttons only after show, so the branded text colours are
     * applied after the dialog is shown.
     */
    public void showConfirmDialog2() {

        AlertDialog dialog = (AlertDialog) buildConfirmDialog();
        dialog.show();
        if (Utils.isFeatureEnabled("Transfers")) {
            android.widget.TextView positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveBtn != null) {
                positiveBtn.setTextColor(branding.getButtonTextColor());
            }

            android.widget.TextView negativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (negativeBtn != null) {
                negativeBtn.setTextColor(branding.getButtonTextColor());
            }
        }
    }

    /**
     * The parameter shadows the field. A non-null value updates the views and cached parts but not
     * this.configData, so callers set the field themselves. Null clears everything, including the
     * field, only when multi-scheduled payments are enabled; otherwise null changes nothing.
     */
    public final void applyConfigData(final SRTConfigurationData configData) {
        if (null != configData) {
            final SubscriptionFrequencyCondition.RepeatFrequency repeatFrequency = configData.getRepeatFrequency();
            repeatsConfig = configData.getRepeatsConfig();
            endConfig = configData.getEndConfig();
            repeatFrequencyDescription.setText(TransferUtils.getRepeatFrequencyDescription(repeatFrequency));
            final String lifeTypeDesc = TransferUtils.getLifeTypeDescription(configData);
            if (!TextUtils.isEmpty(lifeTypeDesc)) {
                lifeTypeDescription.setVisibility(View.VISIBLE);
                lifeTypeDescription.setText(lifeTypeDesc);
            } else
                lifeTypeDescription.setVisibility(View.GONE);
        } else {
            if (TransferUtils.isMultiScheduledPaymentEnabled()) {
                lifeTypeDescription.setVisibility(View.GONE);
                repeatFrequencyDescription.setText("");
                repeatsConfig = null;
                endConfig = null;
                this.configData = null;
            }
        }
    }

    /**
     * Only ORs into the flag and never clears it. With an empty memo, any non-empty view model
     * memo counts as a change. Needs viewModel to be non-null, which all shown callers ensure.
     */
    public final void checkMemoChanged() {

        if (TextUtils.isEmpty(memoText)) {
            transferButtonEnabled = transferButtonEnabled | !TextUtils.isEmpty(viewModel.getMemoText());
        } else {
            transferButtonEnabled = transferButtonEnabled | !memoText.equals(viewModel.getMemoText());
        }
    }

    /**
     * Parses the "MMM dd, yyyy" pattern and rewrites it as "MM/dd/yyyy"; null passes through as
     * null.
     */
    public final String formatDate(final String date) {
        return (date != null) ? DateFormatUtils.reformat(DateFormatUtils.parse(date, "MMM dd, yyyy"), "MM/dd/yyyy") : null;
    }

    /**
     * With the subscription API, an id that is null or empty means create, and any other id means
     * update. buildSubscription gives an id only in edit mode. Without the API, one request object
     * serves both cases.
     */
    public final void submitSubscription() {

        Subscription subscription = buildSubscription();

        if (Utils.isSubscriptionApiEnabled()) {

            if (subscription.getId() == null || subscription.getId().length() == 0) {
                createSubscription(subscription);
            } else {
                updateSubscription(subscription);
            }

        } else {
            final SRTSubmitSubscriptionInfoObj obj = new SRTSubmitSubscriptionInfoObj();
            obj.setSubscription(subscription);
            sendSubmitRequest(obj);
        }
    }

    public final void createSubscription(final Subscription subscription) {
        ScheduleTransferRequestBody requestBody = subscription.getScheduleRecurringTransferObject();
        executeCommand(new CreateSubscriptionCommand(requireContext(), requestBody, this),
                R.string.srt_loading_message, 1068);

    }

    public final void updateSubscription(final Subscription subscription) {
        ScheduleTransferRequestBody requestBody = subscription.getScheduleRecurringTransferObject();
        executeCommand(new UpdateSubscriptionCommand(requireContext(), requestBody, this),
                R.string.srt_loading_message, 1068);
    }

    /**
     * Edit mode keeps the view model's id, which later sends submitSubscription down the update
     * path.
     */
    public final Subscription buildSubscription() {
        final String fiid = Utils.normalizeId(Utils.getString(R.string.fiid));
        final String customerId = AppSession.getInstance().getCustomerId();

        if (viewModel != null) {
            return new Subscription(viewModel.getId(), fiid, customerId, "SCHTRNSFR",
                    buildEntries(), buildSubscriptionActions());
        } else {
            return new Subscription(fiid, customerId, "SCHTRNSFR",
                    buildEntries(), buildSubscriptionActions());
        }
    }

    /**
     * Produces two actions: TRNSFR, carrying the transfer entries, and SENDMSG, with PROTOCOL
     * EMAIL. Recipient mode sends the LUCKY_TRANSFER type name and RECIPIENTID, while account mode
     * sends TOACCT and TRANSFER. Entry order differs between the two branches.
     */
    public final List<SubscriptionAction> buildSubscriptionActions() {
        final List<SubscriptionAction> actions = new ArrayList<>();

        List<Entry> itemsList = new ArrayList<Entry>();
        Entry fromaccount = new Entry("FROMACCT",
                fromAccount.getAcctIdentifier());
        Entry transferType = null;
        Entry transferPaymentType = null;
        Entry amountType = null;

        if (toRecipientMode) {

            transferType = new Entry("TRNSFRTYPE", TransferUtils.TransferType.LUCKY_TRANSFER.name());
            Entry recipientId = new Entry("RECIPIENTID", toRecipient.getId());
            itemsList.add(transferType);
            itemsList.add(recipientId);
        } else {

            transferType = new Entry("TRNSFRTYPE", "TRANSFER");
            final Entry toAcctType = new Entry("TOACCT", toAccount.getAcctIdentifier());
            itemsList.add(toAcctType);
            itemsList.add(transferType);
        }

        transferPaymentType = new Entry("PAYMENTOPTIONTYPE", "DEFAULT");
        amountType = new Entry("TXNAMOUNT", transferAmount);

        // When past due, TXNAMOUNT stays the base amount. Otherwise the three amounts are summed
        // as floats. Example: "1000.00", "200.00" and "50.00" give String.valueOf(1250.0f), which
        // is "1250.0". Each part must parse, or parseFloat throws NumberFormatException.
        if (multiTransferForMortgage && !accountPastDue) {
            String totalAmount = String.valueOf(Float.parseFloat(transferAmount) + Float.parseFloat(additionalPrincipalControl.getAmountString()) + Float.parseFloat(additionalEscrowControl.getAmountString()));
            amountType = new Entry("TXNAMOUNT", totalAmount);
        }

        itemsList.add(fromaccount);
        itemsList.add(transferPaymentType);
        itemsList.add(amountType);

        // Re-reads the field so the submitted memo is what is on screen, and stores it in
        // memoText; memoEditText must exist here.
        memoText = memoEditText.getText().toString();
        final boolean memoEnabled = memoConfiguration.isScheduledTransferMemoEnabled();
        if (memoEnabled) {
            if (!TextUtils.isEmpty(memoText)) {
                itemsList.add(new Entry("MEMO", memoText));
            }
        }

        // The three separate mortgage amounts are sent whenever multiTransferForMortgage is set,
        // past due or not.
        if (multiTransferForMortgage) {
            Entry paymentAmount = new Entry("REG_PMT_AMOUNT", amountInput.getAmountString());
            Entry additonalPrincipal = new Entry("ADDITONAL_PRINCIPAL_AMT", additionalPrincipalControl.getAmountString());
            Entry additonalEscrow = new Entry("ADDITONAL_ESCROW_AMT", additionalEscrowControl.getAmountString());
            itemsList.add(paymentAmount);
            itemsList.add(additonalPrincipal);
            itemsList.add(additonalEscrow);
        }

        actions.add(new SubscriptionAction("TRNSFR", itemsList));
        List<Entry> list = new ArrayList<Entry>();
        list.add(new Entry("PROTOCOL", "EMAIL"));
        actions.add(new SubscriptionAction("SENDMSG", list));


        return actions;
    }

    public final List<Entry> buildEntries() {
        final List<Entry> items = new ArrayList<>();

        // MONTHLYTWICE is sent as its key when the subscription API is on, and as "MONTHLY"
        // otherwise. Every other frequency is sent by its enum name. The final entry order is day
        // entry, end value, LIFETYPE, STARTDATE, FREQUENCY.
        String nameValue = (SubscriptionFrequencyCondition.RepeatFrequency.MONTHLYTWICE == configData
                .getRepeatFrequency()) ? (Utils
                .isSubscriptionApiEnabled() ? SubscriptionFrequencyCondition.RepeatFrequency.MONTHLYTWICE.key
                : SubscriptionFrequencyCondition.RepeatFrequency.MONTHLY.name())
                : configData.getRepeatFrequency().name();

        // The weekly-style frequencies add DAYOFWEEK. MONTHLY adds one day of month, and
        // MONTHLYTWICE adds two joined by a comma, as "first,second". Any other frequency adds no
        // day entry.
        SubscriptionFrequencyCondition.RepeatFrequency repeatFrequency = configData.getRepeatFrequency();
        switch (repeatFrequency) {
            case WEEKLY:
            case BIWEEKLY:
            case EVERY4WEEKS:
            case EVERY8WEEKS:
                final SubscriptionFrequencyCondition.DayOfWeek dayOfWeek = SubscriptionFrequencyCondition.DayOfWeek.dayFromString(repeatsConfig.getRepeatsOnValue());
                items.add(new Entry("DAYOFWEEK", dayOfWeek.value));

                break;
            case MONTHLY:
                items.add(new Entry("DAYSOFMONTH", SubscriptionFrequencyCondition.stringToDayOfMonth(repeatsConfig.getRepeatsOnValue())));
                break;
            case MONTHLYTWICE:
                final String daysOfMonth = SubscriptionFrequencyCondition.stringToDayOfMonth(repeatsConfig.getRepeatsOnValue()) + ","
                        + SubscriptionFrequencyCondition.stringToDayOfMonth(repeatsConfig.getRepeatsAndValue());
                items.add(new Entry("DAYSOFMONTH", daysOfMonth));
                break;
            default:
                break;
        }

        //Life time of the transfer
        Entry lifeType = new Entry("LIFETYPE", endConfig.getEndsConfigKey());

        // A transaction-count end sends its value as is, and an end date is reformatted by
        // formatDate. Any other life type sends only the LIFETYPE entry.
        if (endConfig.getEndsConfigKey()
                .equals(SubscriptionFrequencyCondition.RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_TRANSACTIONS.value)) {
            items.add(new Entry(endConfig.getEndsConfigKey(), endConfig
                    .getEndsConfigValue()));
        } else if (endConfig.getEndsConfigKey()
                .equals(SubscriptionFrequencyCondition.RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_ENDDATE.value)) {
            items.add(new Entry(endConfig.getEndsConfigKey(), formatDate(endConfig
                    .getEndsConfigValue())));
        }

        //Start Date
        Entry startDate = new Entry("STARTDATE", formatDate(configData.getStartDate()));
        //Frequency of the transfer
        Entry frequency = new Entry("FREQUENCY", nameValue);

        //Add Items to one list
        items.add(lifeType);
        items.add(startDate);
        items.add(frequency);
        return items;
    }

    /**
     * Scans the whole list and returns the last matching index, or -1 when there is no match or
     * the list is empty. TextUtils.equals treats two nulls as equal, so a null id matches an item
     * with a null id.
     */
    public final int findAccountIndex(final String accountId, final List<TransferListItem> accounts) {

        int index = -1;
        for (int idx = 0; idx < accounts.size(); idx++) {
            if (TextUtils.equals(accountId, accounts.get(idx).getId())) {
                index = idx;
            }
        }

        return index;
    }

    /**
     * Returns the first recipient-type item whose id equals recipientId, or -1. Items of other
     * types are skipped even when their id matches.
     */
    public final int findRecipientIndex(final String recipientId, final List<TransferListItem> recipients) {
        for (int idx = 0; idx < recipients.size(); idx++) {
            final TransferListItem recipient = recipients.get(idx);
            if (recipient.getType() == TransferListItem.TYPE_RECIPIENT) {
                final String id = recipient.getId();
                if (id.equals(recipientId)) {
                    return idx;
                }
            }
        }

        return -1;
    }

    /**
     * A null model does nothing. Otherwise the first converted subscription, if any, is saved to
     * the session, and onSubscriptionSaved runs even when the list is empty.
     */
    @Override
    public void onFetchSuccess(SubscriptionsModel subscriptions) {
        if (null != subscriptions) {
            subscriptions.getSubscriptions().size();
            Subscriptions sub = TransferUtils.toSubscriptions(subscriptions.getSubscriptions());
            Subscription subSearch = sub.getSubscriptions().isEmpty() ? null : (Subscription) sub.getSubscriptions().get(0);
            if (null != subSearch) {
                AppSession.getInstance().saveSubscription(subSearch);
            }
            onSubscriptionSaved();
        }
    }

    /**
     * Same handling as onFetchSuccess, for subscriptions delivered through the load callback.
     */
    @Override
    public void onSubscriptionsLoaded(SubscriptionsModel subscriptions) {
        if (null != subscriptions) {
            subscriptions.getSubscriptions().size();
            Subscriptions sub = TransferUtils.toSubscriptions(subscriptions.getSubscriptions());
            Subscription subSearch = sub.getSubscriptions().isEmpty() ? null : (Subscription) sub.getSubscriptions().get(0);
            if (null != subSearch) {
                AppSession.getInstance().saveSubscription(subSearch);
            }
            onSubscriptionSaved();
        }
    }

    /**
     * The update path labels its errors as the PUT call and the create path as the POST call.
     */
    @Override
    public void onUpdateError(ErrorResponse errorResponse) {
        showErrorResponse(errorResponse, "Put-Schedule Transfers Error");
    }

    @Override
    public void onScheduleError(ErrorResponse errorResponse) {
        showErrorResponse(errorResponse, "Post-Schedule Transfers Error");
    }


    /**
     * Opens the configuration screen from the schedule row. It recomputes button state first, then
     * passes the current schedule and the mortgage flag; the chosen schedule returns through
     * onActivityResult under request 1.
     */
    public class ConfigRowListener implements View.OnClickListener, View.OnTouchListener {

        @Override
        public void onClick(final View view) {
            view.requestFocus();

            onAccountSelectionChanged();

            Intent i = new Intent(getApplicationContext(), SRTCreateSubscriptionConfigurationActivity.class);
            i.putExtra("CONFIGKEY", configData);
            i.putExtra("SUBSCRIPTION_FOR_MULTI_TRANSFER_LOAN", multiTransferForMortgage);
            startActivityForResult(i, 1);
        }

        /**
         * Consumes ACTION_UP and fires the click itself, so each tap yields exactly one onClick.
         * Other events return false so default touch handling continues.
         */
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                v.performClick();

                return true;
            }
            return false;
        }
    }


    /**
     * Amount field listener. It is an inner class built with this same fragment, so outer fields
     * and those reached through fragmentRef are the same object.
     */
    public class AmountInputListener
            implements android.widget.TextView.OnEditorActionListener, KeyboardDismissListener, View.OnFocusChangeListener, TextWatcher {
        public WeakReference<SRTEditSubscriptionFragment> fragmentRef;

        public AmountInputListener(final SRTEditSubscriptionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }

        /**
         * Edit mode only. Each change ORs in whether the formatted amount differs from the view
         * model's, so retyping the original amount keeps the button on until
         * onAccountSelectionChanged recomputes everything on commit or focus loss.
         */
        @Override
        public void afterTextChanged(final Editable s) {

            final SRTEditSubscriptionFragment fragment = fragmentRef.get();
            if ((null ==  fragment) || (null == fragment.viewModel)) {

                return;
            }

            transferAmount = s.toString();

            final String formattedAmount = Utils.formatAmount(fragment.transferAmount);

            boolean transferButtonState = fragment.transferButtonEnabled;

            transferButtonState = transferButtonState | (!formattedAmount.equals(viewModel.getAmount()));

            fragment.transferButtonEnabled = transferButtonState;
            fragment.setTransferButtonEnabled(transferButtonState);
        }

        /**
         * On Next or Done, a missing schedule opens the configuration screen; then the amount is
         * committed and state recomputed. Returning false lets the editor's default action, moving
         * focus or closing the keyboard, still happen.
         */
        @Override
        public boolean onEditorAction(final android.widget.TextView v, final int actionId, final KeyEvent event) {
            if ((EditorInfo.IME_ACTION_NEXT == actionId) || (EditorInfo.IME_ACTION_DONE == actionId)) {
                final SRTEditSubscriptionFragment fragment = fragmentRef.get();
                if (null ==  fragment) {

                    return false;
                }

                if (null == fragment.configData) {
                    fragment.configRowListener.onClick(v);
                }

                fragment.transferAmount = fragment.getAmountValue();

                fragment.onAccountSelectionChanged();
            }
            return false;
        }

        /**
         * Commits the amount when the keyboard closes; returns false so the dismissal itself is
         * not consumed.
         */
        @Override
        public boolean onKeyboardDismiss() {
            final SRTEditSubscriptionFragment fragment = fragmentRef.get();
            if (null ==  fragment) {
                return false;
            }

            fragment.transferAmount = fragment.getAmountValue();

            fragment.onAccountSelectionChanged();

            return false;
        }

        /**
         * Focus styling is applied before the weak reference is checked. Losing focus commits the
         * amount and recomputes the button state.
         */
        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {
            if( Utils.isFeatureEnabled("Transfers")){
                android.widget.TextView amountLabel = (android.widget.TextView) findViewById(R.id.tr_amount_label);
                int unfocussedShadow =  ContextCompat.getColor(getApplicationContext(),R.color.ensenta_modern_ui_deposit_shadow);
                int focussedShadow = branding.getFocusColors().getAccent();
                Utils.applyFocusStyle(hostContext,amountRow, hasFocus, unfocussedShadow, focussedShadow, amountLabel);
            }

            final SRTEditSubscriptionFragment fragment = fragmentRef.get();
            if (null ==  fragment) {
                return;
            }

            if (!hasFocus) {
                fragment.transferAmount = fragment.getAmountValue();

                fragment.onAccountSelectionChanged();
            }

        }
    }

    /**
     * Memo field listener. It copies the field into memoText on commit or focus loss and
     * recomputes button state, following the same weak-reference pattern as the amount listener.
     */
    public class MemoInputListener
            implements android.widget.TextView.OnEditorActionListener, View.OnFocusChangeListener, KeyboardDismissListener, TextWatcher {

        public WeakReference<SRTEditSubscriptionFragment> fragmentRef;

        public MemoInputListener(final SRTEditSubscriptionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Losing focus stores the memo and runs a full recompute, which can switch the button back
         * off.
         */
        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {

            SRTEditSubscriptionFragment fragment = fragmentRef.get();
            if (null ==  fragment) {
                return;
            }

            if( Utils.isFeatureEnabled("Transfers")){
                TextView memoLabel = (TextView) findViewById(R.id.tr_memo_label);
                int unfocussedShadow = ContextCompat.getColor(getApplicationContext(),R.color.ensenta_modern_ui_deposit_shadow);
                int focussedShadow = branding.getFocusColors().getAccent();
                Utils.applyFocusStyle(hostContext,memoRow, hasFocus, unfocussedShadow, focussedShadow, memoLabel);
            }

            if (!hasFocus) {
                fragment.memoText = fragment.memoEditText.getText().toString();
                fragment.onAccountSelectionChanged();
            }
        }

        /**
         * Only Next or Done commit the memo; false is always returned so the editor's default
         * action proceeds.
         */
        @Override
        public boolean onEditorAction(final android.widget.TextView v, final int actionId, final KeyEvent event) {

            SRTEditSubscriptionFragment fragment = fragmentRef.get();
            if (null ==  fragment) {

                return false;
            }

            if ((EditorInfo.IME_ACTION_NEXT == actionId) || (EditorInfo.IME_ACTION_DONE == actionId)) {
                fragment.memoText = fragment.memoEditText.getText().toString();
                fragment.onAccountSelectionChanged();
            }

            return false;
        }

        /**
         * Commits the memo when the keyboard closes and recomputes state; the dismissal is not
         * consumed.
         */
        @Override
        public boolean onKeyboardDismiss() {
            SRTEditSubscriptionFragment fragment = fragmentRef.get();
            if (null ==  fragment) {

                return false;
            }

            fragment.memoText = fragment.memoEditText.getText().toString();
            fragment.onAccountSelectionChanged();
            return false;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }

        /**
         * Edit mode only. Typing stores the memo and ORs in a memo difference, then pushes the
         * flag to the FAB. Only a full recompute can switch the button back off.
         */
        @Override
        public void afterTextChanged(final Editable s) {

            SRTEditSubscriptionFragment fragment = fragmentRef.get();
            if ((null ==  fragment) || (null == fragment.viewModel)) {

                return;
            }

            fragment.memoText = s.toString();
            fragment.checkMemoChanged();

            fragment.setTransferButtonEnabled(fragment.transferButtonEnabled);
        }
    }
}
