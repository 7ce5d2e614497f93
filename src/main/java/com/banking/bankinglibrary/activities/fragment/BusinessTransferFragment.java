/*
 * Runs the business money-transfer screen, where the user picks a source and a destination account
 * grouped under tax-ID (TIN) owners, enters an amount and an optional memo, and for loan
 * destinations picks an overpayment type. Account rows are chosen through TinAccountChooserDialog,
 * whose callbacks feed onAccountChosen. The submit button validates the input and then sends a
 * fee-check or preview request. onServerResponse reacts to each response code by showing the
 * confirm dialog, opening the detail screen or reconciling a payoff amount. Confirming creates a
 * new request id and sends a validation request. Requests take one of two paths:
 * TransferMoneyCommand/TransferMoneyByIdCommand when Epoxy is enabled, or a TransferMoneyInfoObj
 * through sendRequest otherwise. The accounts, amount, fee, overpayment type and in-progress flag
 * are shared by all steps and survive recreation through the saved-state bundle.
 */
package com.banking.bankinglibrary.activities.fragment;

import tracking.Analytics2;

import auth.OAuthConfig;

import theme.BrandingColors;

import session.AppSession;

import util.StringHelper;

import app.userselect.ConfirmTransferDialog;
import app.userselect.TinAccountChooserDialog;
import app.userselect.TransfersOverpaymentBottomSheetDialogFragment;

import user.UserSession;

import config.UserConfigLoader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.TransferDetailActivity;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.branding.MUIBrandingManager;
import com.banking.bankinglibrary.callsign.CallSignHelper;
import com.banking.bankinglibrary.components.MoneyControl;
import com.banking.bankinglibrary.model.JSON.userConfiguration.TransferConfiguration;
import com.banking.bankinglibrary.model.JSON.userConfiguration.TransferConfiguration.ValidatorConfiguration;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer;
import com.banking.bankinglibrary.model.datacontainer.AppSettingsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.EpoxyTransferResponse;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.TransferDetailDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;
import com.banking.bankinglibrary.model.request.beans.AccountDetailsInfoObj;
import com.banking.bankinglibrary.model.request.beans.TransferMoneyInfoObj;
import com.banking.bankinglibrary.utils.AccessibilityUtils;
import com.banking.bankinglibrary.utils.AccountDetailsFormatter;
import com.banking.bankinglibrary.utils.AccountRowBinder;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.BridgeResponse;
import com.banking.bankinglibrary.utils.FdicHelper;
import com.banking.bankinglibrary.utils.FdicPages;
import com.banking.bankinglibrary.utils.FdicUI;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.bankinglibrary.utils.StringEncoder;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.banking.bankinglibrary.utils.TransferUtils.LoanOverpaymentDisplayOption;
import com.banking.bankinglibrary.utils.TransferUtils.TransferType;
import com.banking.bankinglibrary.utils.TransferUtils.ValidationResult;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.core.commands.TransferMoneyCommand;
import com.banking.core.commands.TransferMoneyByIdCommand;
import com.banking.core.models.request.TransferMoneyRequestBody;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.TransferResponseModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusinessTransferFragment extends IFSBaseFragment
        implements View.OnClickListener, TransferMoneyCommand.Listener, TransferMoneyByIdCommand.Listener {

    /**
     * Selected source and destination; both stay null until chosen, and a null argument never
     * clears them (see setFromAccount and selectToAccount).
     */
    private Account fromAccount = null;
    private Account toAccount = null;
    /**
     * Amount as last captured for requests and dialogs; it can lag behind what the MoneyControl
     * currently shows, and payoff options store a fixed value here.
     */
    private String amountText = null;
    private String transferFee = null;
    /**
     * Guards against overlapping requests: requestTransfer does nothing while it is true, and
     * responses, messages and getPayOffAmount reset it.
     */
    private boolean transferInProgress;
    /**
     * Which side the chooser dialog is picking for: 100 is passed by the from row and 101 by the
     * to row, and onAccountChosen branches on the same two values.
     */
    private int accountTypeToOrFrom = 100;
    private LoanOverpaymentDisplayOption overpaymentType = LoanOverpaymentDisplayOption.REGULAR;
    private boolean showOverpaymentRow = false;
    private AccessibilityHandler accessibilityHandler;
    private View fromRow, toRow, amountRow, typeRow, memoRow;
    private TextView contextMsgLabel, typeField;
    private EditText memoEditText;
    private Button transferButton;
    private MoneyControl amountControl;
    private View typeRowTopBorder;
    private View noAccountLayout;
    /**
     * Set by generateRequestId after the user confirms; used only by the TransferMoneyByIdCommand
     * path.
     */
    private String requestId;
    private BrandingColors theme;
    /**
     * Read once when the fragment is constructed; the focus handlers query Utils.isModernUiEnabled
     * again on each call instead of using this field.
     */
    private boolean modernUi = Utils.isModernUiEnabled("Transfers");
    private OAuthConfig callSignTracker = new OAuthConfig();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (modernUi) {
            // The modern layout has a card container whose margins applyTabletLayoutMargins
            // adjusts, so that call is made only after inflating this layout.
            rootView = getThemedInflater(inflater).inflate(R.layout.fragment_business_transfers_modern_ui, container, false);
            applyTabletLayoutMargins();
        } else {
            rootView = getThemedInflater(inflater).inflate(R.layout.fragment_business_transfers, container, false);
        }
        theme = MUIBrandingManager.INSTANCE.getColors(MUIBrandingManager.PreferredTheme.LIGHT);

        noAccountLayout = rootView.findViewById(R.id.business_transfer_no_account_layout);
        fromRow = rootView.findViewById(R.id.business_transfer_from_row);
        toRow = rootView.findViewById(R.id.business_transfer_to_row);
        amountRow = rootView.findViewById(R.id.business_transfer_amount_row);
        typeRow = rootView.findViewById(R.id.business_transfer_type_row);
        noAccountLayout = rootView.findViewById(R.id.business_transfer_no_account_layout);
        memoRow = rootView.findViewById(R.id.business_transfer_memo_row);
        memoEditText = rootView.findViewById(R.id.business_transfer_memo_edit_text);
        amountControl = rootView.findViewById(R.id.business_transfer_money_control);
        transferButton =  rootView.findViewById(R.id.business_transfer_button);
        contextMsgLabel= rootView.findViewById(R.id.business_transfer_context_msg_label);
        typeField = rootView.findViewById(R.id.business_transfer_type_field);
        typeRowTopBorder = rootView.findViewById(R.id.transfer_type_row_top_border);

        // Every memo edit is checked against the configured validator patterns; edits that fail
        // are reverted (see MemoValidationWatcher).
        memoEditText.addTextChangedListener(new MemoValidationWatcher(memoEditText));

        fromRow.setOnClickListener(createFromAccountClickListener());
        // In the modern layout an inner LinearLayout covers the row and would take the touch, so
        // it gets the same listener as the row itself.
        if(modernUi) {
            ((LinearLayout) fromRow.findViewById(R.id.business_tr_layout)).setOnClickListener(createFromAccountClickListener());
        }
        toRow.setOnClickListener(createToAccountClickListener());
        if(modernUi) {
            ((LinearLayout) toRow.findViewById(R.id.business_tr_layout)).setOnClickListener(createToAccountClickListener());
        }
        amountRow.setOnClickListener(createAmountClickListener());
        // Focus listeners are set on both the row and the control so that either one gaining focus
        // raises the keyboard and applies the highlight.
        amountRow.setOnFocusChangeListener(createAmountFocusListener());
        amountControl.setOnFocusChangeListener(createAmountFocusListener());

        // setup memo row
        memoRow.setOnClickListener(createMemoClickListener());
        memoRow.setOnFocusChangeListener(createMemoFocusListener());
        memoEditText.setOnFocusChangeListener(createMemoFocusListener());

        // setup type row
        typeRow.setOnClickListener(createOverpaymentClickListener());

        transferButton.setOnClickListener(createSubmitListener());
        // The amount input is limited from 0 up to the maximum held in a string resource.
        amountControl.setMinMaxFilter("0", Utils.getString(R.string.tranfer_max_amount));

        TextView fromRole = (TextView) fromRow.findViewById(R.id.business_transfer_acct_role_label);
        fromRole.setText(R.string.Transfer_from);

        TextView toRole = (TextView) toRow.findViewById(R.id.business_transfer_acct_role_label);
        toRole.setText(R.string.Transfer_to);

        // This soft-input mode is replaced with SOFT_INPUT_ADJUST_RESIZE each time onResume runs.
        getActivityWindow().setSoftInputMode(241);
        if(modernUi) {
            styleTransferButton();
            memoEditText.setHint(R.string.transfer_memo_hint_modern_ui);
            memoEditText.setHintTextColor(theme.getTextColors().getHintColor());
        }

        return rootView;
    }

    private void applyTabletLayoutMargins() {
        if(ThemeUtils.isTablet() && Utils.isLandscape()) {
            // Only tablets in landscape get equal side margins from the dimension resource, with
            // compat padding on the card.
            int sidePadding = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);
            CardView transferContainerCardView = (CardView) rootView.findViewById(R.id.transfer_container_card_layout);
            transferContainerCardView.setUseCompatPadding(true);
            LinearLayout transferContainer = (LinearLayout) rootView.findViewById(R.id.transfer_container);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) transferContainer.getLayoutParams();
            lp.setMargins(sidePadding, 0, sidePadding, 0);
            transferContainer.setLayoutParams(lp);
        }
    }

    private void styleTransferButton() {
        // A new rounded drawable replaces the button background; the theme tint list then colors
        // it, so the corner radius comes from AppTheme and the color from the branding theme.
        GradientDrawable wrapper = new GradientDrawable();
        wrapper.setCornerRadius(AppTheme.INSTANCE.getCornerRadius());
        transferButton.setBackground(wrapper);
        transferButton.setTextColor(theme.getButtonTextColor());
        transferButton.setTypeface(theme.getFonts().getTypeface(500));
        transferButton.setBackgroundTintList(theme.getButtonTint());
    }

    @Override
    public void onDestroy() {
        // Clearing the handler makes postAccessibilityMessage skip any announcement that would
        // arrive after destruction.
        accessibilityHandler = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pairs with the register call in onResume, so the fragment only receives bus events while
        // resumed.
        Utils.getEventBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the cutoff has already passed when the screen appears, the cutoff message is shown
        // with its "${HH:mm}" placeholder replaced by TransferUtils.cutoffTime.
        if (TransferUtils.isPastCutoff()) {
            showMessageDialog(StringHelper
                    .replace(TransferUtils.getCutoffMessage(),
                            "${HH:mm}", TransferUtils.cutoffTime), R.string.Dialog_Information_Title);
        }
        Utils.getEventBus().register(this);
        LoginPreferences.putInt("currentSelectedMenuId", R.drawable.icon_transfers);
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Everything onViewCreated reads back on recreation is stored here under the same keys;
        // the fee is saved but is not read back there.
        outState.putSerializable("TRANSFER_OVERPAYMENT_TYPE", overpaymentType);
        outState.putBoolean("SHOW_OVERPAYMENT_ROW", showOverpaymentRow);
        outState.putParcelable("FROM_ACCOUNT", fromAccount);
        outState.putParcelable("TO_ACCOUNT", toAccount);
        outState.putInt("ACCOUNT_TYPE_TO_OR_FROM", accountTypeToOrFrom);
        if (amountControl != null) {
            // The amount is read from the live control so that unsubmitted edits survive; "0.00"
            // is used when the view was never created.
            outState.putString("TRANSFER_AMOUNT", getAmountText());
        } else {
            outState.putString("TRANSFER_AMOUNT", "0.00");
        }
        outState.putString("TRANSFER_FEE", transferFee);
        outState.putBoolean("TRANSFER_IN_PROGRESS_KEY", transferInProgress);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accessibilityHandler = new AccessibilityHandler(this);
        if (modernUi) {
            setHeaderVisibility(View.GONE);
        } else {
            setHeaderVisibility(View.VISIBLE);
        }
        // Any request that was in flight is considered finished on a fresh view; the restore
        // branch below can set the saved value back.
        transferInProgress = false;

        //show/hide memo row according to the TransferConfiguration.
        if (TransferUtils.getTransferConfiguration().isTransferMemoEnabled()) {
            memoRow.setVisibility(View.VISIBLE);
        } else {
            memoRow.setVisibility(View.GONE);
        }

        // First launch takes the accounts, amount and overpayment type from the launching intent;
        // recreation takes them from the saved bundle.
        if (savedInstanceState == null) {
            amountText = "0.00";
            Intent intent = getIntent();
            // This replaces the "0.00" set just above, so amountText can be null when the intent
            // carries no amount; the control is then left untouched.
            amountText = intent.getStringExtra("TRANSFER_AMOUNT");
            if (amountText != null) {
                amountControl.setAmount(amountText);
            }
            // This may be null when the intent has no type; requestTransfer later defaults null to
            // REGULAR.
            overpaymentType = (LoanOverpaymentDisplayOption) intent.getSerializableExtra("TRANSFER_OVERPAYMENT_TYPE");
            // The source must be set before the destination, because selectToAccount compares
            // against fromAccount and checks TIN ownership against it.
            setFromAccount((Account) intent.getParcelableExtra("FROM_ACCOUNT"));
            selectToAccount((Account) intent.getParcelableExtra("TO_ACCOUNT"));
        } else {
            setFromAccount((Account) savedInstanceState.getParcelable("FROM_ACCOUNT"));
            selectToAccount((Account) savedInstanceState.getParcelable("TO_ACCOUNT"));
            overpaymentType = (LoanOverpaymentDisplayOption)savedInstanceState.getSerializable("TRANSFER_OVERPAYMENT_TYPE");
            showOverpaymentRow = savedInstanceState.getBoolean("SHOW_OVERPAYMENT_ROW");
            transferInProgress = savedInstanceState.getBoolean("TRANSFER_IN_PROGRESS_KEY");
            accountTypeToOrFrom = savedInstanceState.getInt("ACCOUNT_TYPE_TO_OR_FROM");
            amountText = savedInstanceState.getString("TRANSFER_AMOUNT");
            // An empty saved amount is normalized to "0.00" before it goes back into the control.
            if(amountText == null || amountText.isEmpty()){
                amountText = "0.00";
            }
            amountControl.setVisibility(View.VISIBLE);
            amountControl.setAmount(amountText);
            // A restored payoff type hides the amount row again. Passing the current type as the
            // "old" one is harmless because only the payoff branch of updateOverpaymentRows runs
            // here.
            if (TransferUtils.isPayoffOption(overpaymentType)) {
                updateOverpaymentRows(overpaymentType);
            }

            // A chooser dialog restored by the fragment manager is given callbacks bound to this
            // instance, so choices made in it still reach this fragment.
            reattachAccountChooser();
            updateAccountsSummary();
        }

        // With no active TIN accounts for this transfer kind, the no-account message replaces the
        // form: amount input is disabled and the button is made invisible while keeping its layout
        // space.
        if (AppSession.getInstance().getTinAccountsContainer()
                .getActiveTINAccountsForSRT().size() == 0) {
            TextView die1 = (TextView) noAccountLayout.findViewById(
                    R.id.no_data_line_1);
            TextView die2 = (TextView) noAccountLayout.findViewById(
                    R.id.no_data_line_2);
            die2.setText(Utils.getString(R.string.no_account_found));

            die1.setVisibility(View.GONE);
            noAccountLayout.setVisibility(View.VISIBLE);

            amountControl.setClickable(false);
            amountControl.setOnEditorActionListener(null);
            amountControl.setEnabled(false);
            amountControl.setKeyListener(null);
            transferButton.setVisibility(View.INVISIBLE);
        } else {
            noAccountLayout.setVisibility(View.GONE);

            updateFromAccountRow();
            updateToAccountRow();
        }
        // When Epoxy is enabled, a CallSign session is started with a hashed, encoded user name;
        // submitTransfer later copies its session id.
        if (Utils.isEpoxyEnabled()) {
            CallSignHelper.INSTANCE.startSession(CallSignHelper.INSTANCE.hashUserId(StringEncoder.encode(UserSession.getUserName())),
                    CallSignHelper.INSTANCE.getClientId(), CallSignHelper.INSTANCE.getEnvironment());
        }
    }

    private void reattachAccountChooser() {
        TinAccountChooserDialog dialog =
                (TinAccountChooserDialog) requireActivity().getSupportFragmentManager().findFragmentByTag("TRANSFER_TIN_ACCT_CHOOSER_DIALOG");
        if (dialog != null) {
            // The saved accountTypeToOrFrom tells the restored dialog which side it was picking
            // for.
            dialog.setListeners(tinAccount -> onTinAccountChosen(tinAccount),
                    (account, actionCode) -> onAccountChosen(account, actionCode),
                    accountTypeToOrFrom);
        }
    }

    private void updateToAccountRow() {
        TextView tinName =
                (TextView) toRow.findViewById(R.id.business_transfer_acct_tin_name_row);
        TextView acctName =
                (TextView) toRow.findViewById(R.id.business_transfer_acct_accountname_row);
        TextView balance =
                (TextView) toRow.findViewById(R.id.business_transfer_acct_balance_row);
        TextView extra =
                (TextView) toRow.findViewById(R.id.business_transfer_acct_extra_row);
        TextView linkedOwnershipTextView = (TextView) toRow.findViewById(R.id.linked_ownership_textview);

        // The row is filled only when the account has a known owning TIN; otherwise every field is
        // cleared and the type row is hidden.
        TINAccount toTIN = findTinAccount(toAccount);
        if (toAccount != null && toTIN != null) {
            String tinNameStr = toTIN.getLocationName();
            AccountRowBinder.setText(tinName, tinNameStr);

            String acctNameStr = TransferUtils.getAccountDisplayName(toAccount);
            AccountRowBinder.setText(acctName, acctNameStr);
            if(modernUi) {
                // In modern UI the account-name text is overwritten with a string combining the
                // account name and the TIN location name.
                AccountRowBinder.setText(acctName,
                        String.format(
                                Utils.getAppContext().getString(R.string.account_name), acctNameStr, tinNameStr));
            }

            // 101 marks this as the destination side when deriving balance text;
            // updateFromAccountRow passes 100 for the source.
            String balValue = AccountRowBinder.getBalanceText(toAccount, 101);
            // The ownership line is filled only for accounts whose category is CROSS_USER_ACCOUNT,
            // compared without regard to case, and cleared for all others.
            if ("CROSS_USER_ACCOUNT".equalsIgnoreCase(toAccount.getCategory())) {
                String ownershipText = AccountRowBinder.getOwnershipText(toAccount);
                if (modernUi) {
                    AccountRowBinder.setText(linkedOwnershipTextView, ownershipText);
                } else {
                    AccountRowBinder.setText(linkedOwnershipTextView, ownershipText);
                }
            } else {
                AccountRowBinder.clear(linkedOwnershipTextView);
            }

            AccountRowBinder.setText(balance, balValue);

            String contextMsg = TransferUtils.getContextMessage(toAccount.getAccountType());
            AccountRowBinder.setText(contextMsgLabel, contextMsg);

            String extraStr = AccountRowBinder.getExtraText(toAccount, 101);
            AccountRowBinder.setText(extra, extraStr);

            // The type row is shown for loan destinations, and its text reflects the current
            // overpaymentType.
            updateTypeRow(toAccount);

            // Screen readers hear a prefix followed by the joined texts of the four row fields;
            // the announcement is sent only if a screen reader is on.
            String toAnnouncement = Utils.getString(R.string.to_account_prefix) + AccountRowBinder.joinText(tinName,
                    acctName, balance, extra);
            postAccessibilityMessage(toAnnouncement);
        } else {
            AccountRowBinder.clear(tinName);
            AccountRowBinder.clear(acctName);
            AccountRowBinder.clear(balance);
            AccountRowBinder.clear(extra);
            AccountRowBinder.clear(linkedOwnershipTextView);
            updateTypeRow(null);
        }
    }

    private void updateTypeRow(Account toAccount) {
        if (TransferUtils.isLoanAccount(toAccount)) {
            typeRow.setVisibility(View.VISIBLE);
            // A null type leaves the previous text in place and sends no announcement.
            if (overpaymentType != null) {
                typeField.setText(overpaymentType.toString());
                String typeAnnouncement = Utils.getString(R.string.transfer_type_prefix) + overpaymentType.toString();
                postAccessibilityMessage(typeAnnouncement);
            }
        } else {
            typeRow.setVisibility(View.GONE);
        }
    }

    private void updateFromAccountRow() {
        TextView tinName =
                (TextView) fromRow.findViewById(
                        R.id.business_transfer_acct_tin_name_row);
        TextView acctName =
                (TextView) fromRow.findViewById(
                        R.id.business_transfer_acct_accountname_row);
        TextView balance =
                (TextView) fromRow.findViewById(
                        R.id.business_transfer_acct_balance_row);
        TextView extra =
                (TextView) fromRow.findViewById(
                        R.id.business_transfer_acct_extra_row);

        TINAccount fromTIN = findTinAccount(fromAccount);
        if (fromAccount != null && fromTIN != null) {
            String tinNameStr = fromTIN.getLocationName();
            AccountRowBinder.setText(tinName, tinNameStr);

            String acctNameStr = TransferUtils.getAccountDisplayName(fromAccount);
            AccountRowBinder.setText(acctName, acctNameStr);
            if(modernUi) {
                AccountRowBinder.setText(acctName,
                        String.format(
                                Utils.getAppContext().getString(R.string.account_name), acctNameStr, tinNameStr));
            }

            String balValue = AccountRowBinder.getBalanceText(fromAccount, 100);
            AccountRowBinder.setText(balance, balValue);

            // The source row's extra line comes from AccountDetailsFormatter rather than the
            // side-specific extra text used for the destination.
            AccountRowBinder.setText(extra, AccountDetailsFormatter.getAccountDetails(fromAccount));

            String fromAnnouncement = Utils.getString(R.string.from_account_prefix) + AccountRowBinder.joinText(tinName,
                    acctName, balance, extra);
            postAccessibilityMessage(fromAnnouncement);
        } else {
            AccountRowBinder.clear(tinName);
            AccountRowBinder.clear(acctName);
            AccountRowBinder.clear(balance);
            AccountRowBinder.clear(extra);
        }
    }

    private String getAmountDigits() {
        // For example, with a currency symbol of "$", "$1,234.50" becomes "1234.50"; a null amount
        // yields an empty string.
        return (amountText != null) ? amountText.replace(Utils.getCurrencySymbol(), "") // strip currency symbol
                .replace(",", "") // strip group separator
                .trim() : "";
    }

    private void selectToAccount(Account acct) {
        if (acct != null) {
            // A destination equal to the source, or one under a different TIN while cross-TIN
            // transfers are off, shows an alert and leaves toAccount unchanged.
            if (acct.equals(fromAccount)) {
                showSameAccountError();
            } else if (isCrossTinAccount(acct) && !isCrossTinTransferEnabled2()) {
                showCrossTinError();
            } else {
                toAccount = acct;
            }
        }
    }

    private boolean isCrossTinTransferEnabled2() {
        UserConfigurationDataContainer userConfig = (UserConfigurationDataContainer) AppSession.getInstance()
                .getDataContainer(UserConfigurationDataContainer.class.getName());
        // The user configuration container is cast and dereferenced directly, so it must already
        // be in the session.
        return userConfig.isCrossTinTransferEnabled();
    }

    private void setFromAccount(Account acct) {
        if (acct != null) {
            fromAccount = acct;
        }
    }

    private boolean isCrossTinAccount(Account acct) {
        TINAccount toAcctTIN = findTinAccount(acct);
        // Accounts with no owning TIN are never treated as cross-TIN.
        if (toAcctTIN == null) {
            return false;
        }

        TINAccount fromAcctTIN = findTinAccount(fromAccount);
        // If fromAccount has no TIN, fromAcctTIN is null and, under the equals contract, the
        // destination counts as cross-TIN.
        return !toAcctTIN.equals(fromAcctTIN);
    }

    private void showSameAccountError() {
        showAlertDialog(R.string.transfer_accounts_must_be_different,
                R.string.Dialog_Information_Title);
    }

    private void showCrossTinError() {
        showAlertDialog(R.string.no_cross_tin_transfers,
                R.string.Dialog_Information_Title);
    }

    private TINAccount findTinAccount(Account account) {
        if (account == null) {
            return null;
        }
        return AppSession.getInstance().getTinAccountsContainer()
                .findOwnerTIN(account);
    }

    private View.OnClickListener createFromAccountClickListener() {
        return this::onFromAccountClick;
    }

    private void showAccountChooser(final int actionCode) {
        // The side is recorded before showing the dialog so onSaveInstanceState can store it and
        // reattachAccountChooser can restore it.
        accountTypeToOrFrom = actionCode;

        TinAccountChooserDialog dialog = TinAccountChooserDialog.newInstance(actionCode,
                tinAccount -> onTinAccountChosen(tinAccount),
                (account, accountType) -> onAccountChosen(account, accountType));
        // The tag is how reattachAccountChooser, dismissTinChooser and the 1002 response case find
        // this dialog later.
        dialog.show(requireActivity().getSupportFragmentManager(),
                "TRANSFER_TIN_ACCT_CHOOSER_DIALOG");
    }

    private View.OnClickListener createToAccountClickListener() {
        return this::onToAccountClick;
    }

    private void onToAccountClick(View v) {
        showAccountChooser(101);
    }

    /**
     * Applies the FDIC UI to the transfer page.
     */
    private void showFdicTransferPage(FdicUI fdicUi) {
        FdicHelper.showFdicBanner(rootView, FdicPages.TRANSFER, fdicUi);
    }

    private EpoxyTransferResponse toEpoxyResponse(TransferResponseModel response) {
        // Each field of the nested transfer response is copied into the builder; a null model
        // gives null.
        if (response != null) {
            final TransferResponseModel.TransferResponse transferResponse = response.getTransferResponse();
            return new EpoxyTransferResponse.Builder(transferResponse.getFromAccountId(), transferResponse.getToAccountId())
                    .fromAccountAvailableBalance(transferResponse.getFromAccountAvailableBalance())
                    .toAccountBalance(transferResponse.getToAccountBalance())
                    .fromAccountBalance(transferResponse.getFromAccountBalance())
                    .regE(transferResponse.getRegE())
                    .toAccountAvailableBalance(transferResponse.getToAccountAvailableBalance())
                    .toAcctPayOffAmount(transferResponse.getToAcctPayOffAmount())
                    .transferFee(transferResponse.getTransferFee())
                    .transferStatus(transferResponse.getTransferStatus())
                    .build();
        }

        return null;
    }

    private void onAccountChosen(Account account, final int accountType) {
        // The chooser closes before the pick is applied; dismissTinChooser only dismisses it when
        // it is visible.
        dismissTinChooser();
        if (accountType == 101) {
            selectToAccount(account);
            // Reset the type to REGULAR for the newly chosen "to" account.
            overpaymentType = LoanOverpaymentDisplayOption.REGULAR;
            updateToAccountRow();
            amountText = "0.00";
            amountControl.requestFocus();
            amountControl.setAmount(amountText);
            amountRow.setVisibility(View.VISIBLE);

            // Loan destinations show the type row so an overpayment option can be picked.
            int visibility = TransferUtils.isLoanAccount(account) == true ? View.VISIBLE : View.GONE;
            typeRow.setVisibility(visibility);
        } else if (accountType == 100) {
            setFromAccount(account);
            updateFromAccountRow();
        }
        // The FDIC banner is refreshed after either side changes, once both sides are set.
        updateAccountsSummary();
    }

    private void updateAccountsSummary() {
        if (toAccount != null && fromAccount != null) {
            // FdicHelper derives the banner content from the account pair and shows it on the
            // transfer page.
            showFdicTransferPage(FdicHelper.getFdicUI(toAccount, fromAccount));
        }
    }

    private void dismissTinChooser() {
        TinAccountChooserDialog dialog =
                (TinAccountChooserDialog) requireActivity().getSupportFragmentManager().findFragmentByTag("TRANSFER_TIN_ACCT_CHOOSER_DIALOG");
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    private void onTinAccountChosen(TINAccount tinAccount) {
        // Picking a TIN sends an account-details request for that owner, using the FI id from
        // resources and the TIN's product user GUID.
        AccountDetailsInfoObj obj = new AccountDetailsInfoObj();
        obj.setFIID(Utils.getString(R.string.fiid));
        obj.setFICustomerId(tinAccount.getProductUserGuid());
        obj.setRetailTinSelected(tinAccount.isRetailTin());
        sendRequest(obj);
    }

    /**
     * Posts the announcement to the accessibility handler, which announces it
     * on the main thread.
     * */
    private void postAccessibilityMessage(CharSequence announcement) {
        // Nothing is queued unless a screen reader is on, the handler still exists and the text is
        // non-empty; what=99 is the code AccessibilityHandler accepts.
        if (AccessibilityUtils.isScreenReaderOn(hostActivity)) {
            if ((accessibilityHandler != null) && !TextUtils.isEmpty(announcement)) {
                Bundle bundle = new Bundle();
                bundle.putString(AccessibilityHandler.ACCESSIBILITY_STRING_KEY, announcement.toString());
                Message message = new Message();
                message.what = 99;
                message.setData(bundle);
                accessibilityHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void onMessage(Message i_message) {
        // Any incoming message ends the in-progress state, even one this override passes on to the
        // base class.
        transferInProgress = false;
        if (i_message.arg1 == 2008) {
            // check the container for a recognizable error message.
            ErrorDataContainer adc = AppSession.getInstance().getErrorDataContainer(i_message.arg2);
            // Only SYSTEM_ERROR containers get special wording: first a known error key found in
            // the message, then a string resource named by type plus code. If both are empty, the
            // base handler runs.
            if (adc != null && adc.getErrorType().equals("SYSTEM_ERROR")) {
                String msg = TransferUtils.findErrorKey(adc.getErrorMessage(), TransferUtils.ERROR_KEYS);
                String resolvedMessage;
                if (msg != null) {
                    resolvedMessage = getMessageForKey(msg);
                } else {
                    // fall back to a string resource named after the error type and code.
                    resolvedMessage = resolveErrorMessage(adc.getErrorType(), adc.getErrorCode());
                }
                if (!TextUtils.isEmpty(resolvedMessage)) {
                    showErrorDialog(resolvedMessage, R.string.overpayment_error_amount_incorrect_dialog_title);
                    return;
                }
            }
        }
        super.onMessage(i_message);
    }

    private String resolveErrorMessage(String errType, String errCode) {
        // The resource name is the type and code joined, e.g. type "SYSTEM_ERROR" with code "42"
        // looks up a string named "SYSTEM_ERROR42"; a missing resource gives id 0 and an empty
        // result.
        int id = getResources().getIdentifier(errType + errCode,
                "string", requireActivity().getPackageName());

        if (id != 0) {
            return getString(id);
        }
        return "";
    }

    public boolean requestFeeCheck() {
        // The old fee is cleared so the next fee response sets it fresh; true only means a
        // destination existed, since requestTransfer may still skip while another request is in
        // flight.
        transferFee = null;
        boolean result = false;
        if (toAccount != null) {
            requestTransfer(12);
            result = true;
        }
        return result;
    }

    private void onAmountClick(View v) {
            focusAmountField();
    }

    private View.OnClickListener createAmountClickListener() {
        return this::onAmountClick;
    }

    private String getAmountText() {
        return amountControl.getAmountString();
    }

    private void onAmountFocusChanged(View v, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // In modern UI the amount row and its label are highlighted with the theme's focus color
        // while focused.
        if (Utils.isModernUiEnabled("Transfers")) {
            TextView label = (TextView) findViewById(R.id.tr_amount_label);
            Utils.applyFocusHighlight(hostActivity, amountRow, hasFocus, ContextCompat.getColor(getApplicationContext(), R.color.ensenta_modern_ui_deposit_shadow), theme.getFocusColors().getFocusedColor(), label);
        }

        if (hasFocus) {
            // Gaining focus moves focus into the control itself and opens the keyboard for it;
            // losing focus hides the keyboard.
            amountControl.requestFocus();
            amountControl.requestFocusFromTouch();
            imm.showSoftInput(amountControl, 0);
        } else {
            imm.hideSoftInputFromWindow(amountControl.getWindowToken(),
                    0);
        }
    }

    private void focusAmountField() {
        amountControl.setVisibility(View.VISIBLE);
        amountControl.requestFocus();
        amountControl.requestFocusFromTouch();
        final InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focus and the keyboard are requested again 100 ms later because the first request can
        // come before the control is ready to take input.
        amountControl.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAmountControl(BusinessTransferFragment.this).requestFocus();
                imm.showSoftInput(getAmountControl(BusinessTransferFragment.this), 0);
            }
        }, 100);
    }


    private View.OnFocusChangeListener createAmountFocusListener() {
        return this::onAmountFocusChanged;
    }

    private View.OnClickListener createMemoClickListener() {
        return this::onMemoClick;
    }

    private void onMemoClick(View v) {
        focusMemoField();
    }

    private String  getMemoString(Editable text) {
        return getStringOrDefault(text, "");
    }

    private String getStringOrDefault(Editable text, String defaultValue) {
        return (text != null) ? text.toString() : defaultValue;
    }

    private void focusMemoField() {
        memoEditText.requestFocus();
        memoEditText.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(memoEditText, 0);
    }

    private View.OnFocusChangeListener createMemoFocusListener() {
        return this::onMemoFocusChanged;
    }

    private void onMemoFocusChanged(View v, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (Utils.isModernUiEnabled("Transfers")) {
            Utils.applyFocusHighlight(hostActivity, memoRow, hasFocus, ContextCompat.getColor(getApplicationContext(), R.color.ensenta_modern_ui_deposit_shadow), theme.getFocusColors().getFocusedColor(), memoEditText);
        }
        if (!hasFocus) {
            // The keyboard is hidden through the amount control's window token, which belongs to
            // the same window as the memo field.
            imm.hideSoftInputFromWindow(amountControl.getWindowToken(), 0);
        }
    }

    private String getMemoText() {
        // An empty or null memo gives "", which buildTransferInfo treats as having no memo.
        return !TextUtils.isEmpty(memoEditText.getText()) ? getMemoString(memoEditText.getText()) : "";
    }

    private View.OnClickListener createOverpaymentClickListener() {
        return this::onOverpaymentInfoClick;
    }

    private void onOverpaymentInfoClick(View v) {
        showOverpaymentBottomSheet();
    }

    private void onFromAccountClick(View v) {
        showAccountChooser(100);
    }

    private void requestTransferValidation() {
        // Code 10 is the validation request sent after confirmation, 11 is the payoff preview, and
        // 12 is the fee check from requestFeeCheck.
        if (toAccount != null) { // Update transfer validation
            requestTransfer(10);
        }
    }

    private void requestTransferPreview() {
        if (toAccount != null) { // Update transfer preview
            requestTransfer(11);
        }
    }

    private void requestTransfer(int transferCode) {
        if (!transferInProgress) {
            // A null type, as can come from the intent, becomes REGULAR here; later code such as
            // the switch in buildTransferInfo needs a non-null value.
            if (overpaymentType == null) {
                overpaymentType = LoanOverpaymentDisplayOption.REGULAR;
            }
            if (Utils.isEpoxyEnabled()) {
                // Only the Epoxy path sets the flag here; the other path goes through sendRequest,
                // and the flag is reset when a response or message arrives.
                transferInProgress = true;
                // The reference id is always null from this call site.
                TransferMoneyRequestBody requestBody = buildTransferRequestBody(transferCode,
                        toAccount.getAcctIdentifier(),
                        null);
                dispatchTransfer(requestBody, transferCode);
            } else {
                TransferUtils.getTransferType(transferCode, overpaymentType);
                startTransferInfoRequest(transferCode);
            }
        }
    }

    private void dispatchTransfer(TransferMoneyRequestBody requestBody, int transferCode) {
        // based on types
        int requestCode = TransferUtils.getRequestCode(transferCode);
        int reportCode = TransferUtils.getReportCode(transferCode);
        TransferType tType = TransferUtils.getTransferType(transferCode, overpaymentType);
        // Preview types go through TransferMoneyCommand without an id; all others use
        // TransferMoneyByIdCommand with the requestId set when the user confirmed.
        if (TransferUtils.isPreviewTransfer(tType)) {
            tType.name();
            submitTransfer(requestCode, reportCode, requestBody);
        } else {
            tType.name();
            submitTransferWithRequestId(requestCode, reportCode, requestBody);
        }
    }

    private void submitTransfer(int svcCode, int responseCode, TransferMoneyRequestBody requestBody) {
        TransferMoneyCommand svc = new TransferMoneyCommand(requireContext(), "true", requestBody, this);
        // When CallSign is enabled and has a non-empty session id, that id is copied into
        // callSignTracker before the command runs.
        if (CallSignHelper.INSTANCE.isEnabled()) {
            if (!TextUtils.isEmpty(CallSignHelper.INSTANCE.getSessionId())) {
                callSignTracker.setSessionId(CallSignHelper.INSTANCE.getSessionId());
            }
        }
        // The response code comes from TransferUtils.getReportCode and the service code from
        // getRequestCode, both based on the transfer action code.
        executeCommand(svc, responseCode, svcCode);
    }

    private void submitTransferWithRequestId(int svcCode, int responseCode, TransferMoneyRequestBody requestBody) {
        TransferMoneyByIdCommand svc = new TransferMoneyByIdCommand(requireContext(), "true", requestId, requestBody, this);
        if (CallSignHelper.INSTANCE.isEnabled()) {
            if (!TextUtils.isEmpty(CallSignHelper.INSTANCE.getSessionId())) {
                callSignTracker.setSessionId(CallSignHelper.INSTANCE.getSessionId());
            }
        }
        executeCommand(svc, responseCode, svcCode);
    }

    private TransferMoneyRequestBody buildTransferRequestBody(int transferTypeActionCode, String toAccountId, String referenceId) {
        TINAccount fromTIN = findTinAccount(fromAccount);
        TINAccount toTIN = findTinAccount(toAccount);
        // The amount is the stripped digits parsed as a double. Transfer type, payment option and
        // mode all come from the action code plus overpaymentType, and both accounts must have
        // owning TINs.
        TransferMoneyRequestBody requestBody = new TransferMoneyRequestBody(
                Double.parseDouble(getAmountDigits()), null, null, null,
                fromAccount.getAcctIdentifier(), getMemoText(),
                TransferUtils.toRequestTransferType(TransferUtils.getTransferType(transferTypeActionCode, overpaymentType)),
                TransferUtils.toPaymentOptionCode(TransferUtils.getPaymentOption(overpaymentType)),
                TransferUtils.toRequestTransferMode(TransferUtils.getTransferType(transferTypeActionCode, overpaymentType)), toAccountId, referenceId, fromTIN.getProductUserGuid(), toTIN.getProductUserGuid());
        return requestBody;
    }

    private void startTransferInfoRequest(int transferTypeActionCode) {
        if (!transferInProgress) {
            sendRequest(buildTransferInfo(transferTypeActionCode,
                    toAccount.getPaymentRule() == Account.PaymentRule.UNKNOWN_TO_CLIENT));
        }
    }

    private TransferMoneyInfoObj buildTransferInfo(int transferTypeActionCode, boolean isUnKnownToClient) {
        TINAccount fromTIN = findTinAccount(fromAccount);
        TINAccount toTIN = findTinAccount(toAccount);
        TransferMoneyInfoObj obj = new TransferMoneyInfoObj(transferTypeActionCode);
        obj.setAmount(getAmountDigits());
        obj.setFromAccount(fromAccount.getAcctIdentifier());
        obj.setToAccount(toAccount.getAcctIdentifier());
        obj.setUserId(fromTIN.getProductUserGuid());
        // add both productIds to determine retail or corporate customer while
        // creating response by core
        obj.setFromFICustomerId(fromTIN.getProductUserGuid());
        obj.setToFICustomerId(toTIN.getProductUserGuid());
        // The request counts as retail if either side's TIN is retail.
        obj.setIsRetailTinSelected(fromTIN.isRetailTin() || toTIN.isRetailTin());
        obj.setTransferType(TransferUtils.getTransferType(transferTypeActionCode, overpaymentType).name());
        // overpaymentType cannot be null here because requestTransfer, the only caller path,
        // replaces null with REGULAR first. The seven listed options set a payment option type and
        // any other option leaves it unset.
        switch (overpaymentType) {
            case REGULAR:
                obj.setPaymentOptionType(TransferUtils.getPaymentOptionType(isUnKnownToClient, overpaymentType));
                break;
            case PRINCIPAL_ONLY:
                obj.setPaymentOptionType(TransferUtils.getPaymentOptionType(isUnKnownToClient, overpaymentType));
                break;
            case INTEREST_ONLY:
                obj.setPaymentOptionType(TransferUtils.getPaymentOptionType(isUnKnownToClient, overpaymentType));
                break;
            case FEES_ONLY:
                obj.setPaymentOptionType(TransferUtils.getPaymentOptionType(isUnKnownToClient, overpaymentType));
                break;
            case EXCESS_TO_PRINCIPAL:
                obj.setPaymentOptionType(TransferUtils.getPaymentOptionType(isUnKnownToClient, overpaymentType));
                break;
            case EXCESS_TO_INTEREST:
                obj.setPaymentOptionType(TransferUtils.getPaymentOptionType(isUnKnownToClient, overpaymentType));
                break;
            case ESCROW_ONLY:
                obj.setPaymentOptionType(TransferUtils.getPaymentOptionType(isUnKnownToClient, overpaymentType));
                break;
            default:
                // Other options leave the payment option type unset.
                break;
        }
        String memoText = getMemoText();
        if (!memoText.isEmpty()) {
            obj.setTransferMemo(getMemoText()); // getMemoText returns empty string if no transfer memo
        }
        return obj;
    }

    @Override
    public void onServerResponse() {
        // The code comes from the session rather than a parameter, so this reads whatever response
        // was last recorded there.
        final int responseCode = AppSession.getInstance().getResponseCode();
        switch (responseCode) {
            case 1002:
                TinAccountChooserDialog dialog =
                        (TinAccountChooserDialog) requireActivity().getSupportFragmentManager().findFragmentByTag("TRANSFER_TIN_ACCT_CHOOSER_DIALOG");
                // A visible chooser reloads its accounts; otherwise the make-another-transfer
                // extra is removed and the updateAcc preference is set to false.
                if (dialog != null && dialog.isVisible()) {
                    dialog.refreshAccounts();
                } else {
                    getIntent().removeExtra("MAKE_ANOTHER_TRANSFER_KEY");
                    LoginPreferences.putBoolean("updateAcc", false);
                }
                break;

            case 1065:
            case 1066:
                transferInProgress = false;
                TransferDetailDataContainer container =
                        (TransferDetailDataContainer) AppSession.getInstance()
                                .getDataContainer(TransferDetailDataContainer.class.getName());
                if (container != null) {
                    String feeString = container.getTransferFee();
                    // An empty fee from the container is stored as null, and showConfirmDialog
                    // then turns it into "".
                    transferFee = !TextUtils.isEmpty(feeString) ?
                            Utils.formatAmount(feeString) : null;
                }
                showConfirmDialog();
                break;

            case 1005:
            case 1064:
                transferInProgress = false;
                // updateAcc is set to true before the detail screen opens, while the 1002 case
                // sets it to false.
                LoginPreferences.putBoolean("updateAcc", true);
                openTransferDetail();
                break;

            case 1045:
                String amount = Utils.formatAmount(amountText);
                String payOff = getPayOffAmount();
                if (payOff != null) {
                    // For example, amountText "0.01" and a payoff of "1500.00" format differently,
                    // so the control and amountText take the payoff and the confirm dialog is
                    // shown again; if they already match, the validation request goes out
                    // directly.
                    if (!amount.equalsIgnoreCase(Utils.formatAmount(payOff))) {
                        amountControl.setAmount(payOff);
                        amountText = Utils.formatAmount(payOff);
                        showConfirmDialog();
                    } else {
                        requestTransferValidation();
                    }
                } else {
                    showAlertDialog(R.string.AlertMessage_BackendServerError,
                            R.string.AlertTitle_BackendServerError);
                }
                break;
            default:
                break;
        }
    }

    private String getPayOffAmount() {
        String payOffAmt = null;
        // Reading the payoff also ends the in-progress state. Null is returned when the matching
        // container is missing or its payoff is empty.
        transferInProgress = false;
        if (Utils.isEpoxyEnabled()) {
            EpoxyTransferResponse epoxyTransferResponse =
                    (EpoxyTransferResponse) AppSession.getInstance()
                            .getDataContainer(EpoxyTransferResponse.class.getName());
            if (epoxyTransferResponse != null && (!TextUtils.isEmpty(epoxyTransferResponse.getToAcctPayOffAmount())))
                return epoxyTransferResponse.getToAcctPayOffAmount();
        } else {
            TransferDetailDataContainer container =
                    (TransferDetailDataContainer) AppSession.getInstance()
                            .getDataContainer(TransferDetailDataContainer.class.getName());
            if (container != null && (!TextUtils.isEmpty(container.getToAcctPayOffAmount())))
                return container.getToAcctPayOffAmount();
        }
        return payOffAmt;
    }

    private void openTransferDetail() {
        TINAccount fromTIN = findTinAccount(fromAccount);
        Intent intent = new Intent(requireContext(), TransferDetailActivity.class);
        intent.putExtra("from Account", TransferUtils.getAccountDisplayName(fromAccount));
        intent.putExtra("Transfer Account", amountText);
        intent.putExtra("displayFromAccNumber", fromAccount.getDisplayAccNumber());
        intent.putExtra("displayFromTin", fromTIN.getLocationName());
        String regEMessage;
        if (Utils.isEpoxyEnabled()) {
            EpoxyTransferResponse epoxyTransferResponse =
                    (EpoxyTransferResponse) AppSession.getInstance().getDataContainer(EpoxyTransferResponse.class.getName());
            if (epoxyTransferResponse != null) {
                // The Reg E text gets a trailing period appended; without an Epoxy container an
                // empty string is passed instead.
                regEMessage = epoxyTransferResponse.getRegE() + ".";
            } else {
                regEMessage = "";
            }
        } else {
            TransferDetailDataContainer container =
                    (TransferDetailDataContainer) AppSession.getInstance()
                            .getDataContainer(TransferDetailDataContainer.class.getName());
            // On the non-Epoxy path the transfer detail container is dereferenced without a null
            // check.
            regEMessage = container.getMessage() + ".";
        }
        intent.putExtra("displayRegEMessage", regEMessage);
        if (toAccount != null) {
            TINAccount toTIN = findTinAccount(toAccount);
            intent.putExtra("to Account", TransferUtils.getAccountDisplayName(toAccount));
            intent.putExtra("displayToAccNumber", toAccount.getDisplayAccNumber());
            intent.putExtra("displayToTin", toTIN.getLocationName());
        }
        startActivity(intent);
        // The host closes after starting the detail screen, so back navigation does not return to
        // this form.
        finish();
    }

    @Override
    public void onTransferMoneyErrorResponse(ErrorResponse model) {
        handleErrorResponse(model,"Transfer Money Error");
    }

    @Override
    public void onTransferSuccessResponse(TransferResponseModel model) {
        if (model != null) {
            EpoxyTransferResponse response = toEpoxyResponse(model);
            // The converted response is stored in the session, where getPayOffAmount and
            // openTransferDetail read it, before the base class processes the response.
            AppSession.getInstance().setDataContainer(response);
            processResponse();
        }
    }

    private void showConfirmDialog() {
        // If amountText is empty, it is refilled from the control after normalization; an empty
        // fee is shown as "".
        if (Utils.isNullOrEmpty(amountText)) {
            amountText = TransferUtils.normalizeAmount(getAmountText());
        }

        if (Utils.isNullOrEmpty(transferFee)) {
            transferFee = "";
        }

        DialogFragment dialog = new ConfirmTransferDialog.Builder()
                .fromAccount(fromAccount)
                .toAccount(toAccount)
                .amount(amountText)
                .transferFee(transferFee)
                .overpaymentType(overpaymentType)
                .confirmListener(createConfirmDismissListener())
                .dismissListener(createDismissListener())
                .build();

        // showNow commits the dialog at once, so getDialog returns the built dialog here and its
        // buttons can be recolored right away.
        dialog.showNow(requireActivity().getSupportFragmentManager(), "ConfirmTransferDialog");
        if (modernUi && dialog.getDialog() instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialog.getDialog();
            TextView positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setTextColor(theme.getDialogButtonColor());
            }
            TextView negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(theme.getDialogButtonColor());
            }
        }
    }

    private void onSubmitClick(View v) {
        validateAndSubmit(v);
    }

    private View.OnClickListener createSubmitListener() {
        return this::onSubmitClick;
    }

    private void validateAndSubmit(View v) {
        // The previous fee is discarded so a stale value cannot reach the confirm dialog.
        transferFee = null;
        Analytics2.logEvent(IfsAppEvent.MAKE_TRANSFER);

        // Hide the soft keyboard.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(amountControl.getWindowToken(), 0);

        // Past the cutoff, the cutoff message is shown and nothing is validated or sent.
        if (TransferUtils.isPastCutoff()) {
            showMessageDialog(StringHelper
                    .replace(TransferUtils.getCutoffMessage(), "${HH:mm}", TransferUtils.cutoffTime), R.string.Dialog_Information_Title);
            return;
        }

        // Payoff options validate the stored amountText (set to "0.01" by updateOverpaymentRows)
        // because their amount row is hidden; other options validate the normalized control value.
        String amt = TransferUtils.isPayoffOption(overpaymentType) ?
                amountText : TransferUtils.normalizeAmount(getAmountText());
        ValidationResult result = TransferUtils.validate(
                fromAccount, toAccount, amt, isVerifySourceFundsEnabled());
        if (result == ValidationResult.VALID) {
            amountText = amt;
            // Pulling focus to the pressed button makes the amount control lose focus, which hides
            // the keyboard.
            v.requestFocusFromTouch();
            if (TransferUtils.isPayoffOption(overpaymentType)) {
                requestTransferPreview();
            } else {
                // The raw control string replaces the normalized amount before the fee check;
                // getAmountDigits later strips the symbol and separators.
                amountText = amountControl.getAmountString();
                requestFeeCheck();
            }
        } else {
            showValidationError(result);
        }
    }

    private void showValidationError(TransferUtils.ValidationResult result) {
        switch(result) {
            case AMOUNT_INVALID:
                showAlertDialog(R.string.transfer_amount_invalid, R.string.Dialog_Information_Title);
                return;
            case FROM_NOT_SELECTED:
                // A missing account or amount simulates a tap on the matching row, which opens the
                // chooser or focuses the amount input instead of showing an alert.
                fromRow.performClick();
                return;
            case TO_NOT_SELECTED:
                toRow.performClick();
                return;
            case TO_AND_FROM_ACCTS_SAME:
                showAlertDialog(R.string.Select_dif_account, R.string.Dialog_Information_Title);
                return;
            case AMOUNT_NOT_ENTERED:
                amountRow.performClick();
                return;
            case AMOUNT_OVER_MAXIMUM:
                // The limit is formatted as currency and inserted into the resource text; the
                // minimum case below works the same way.
                Object[] maxArgs = new Object[]{
                        Utils.formatAmount(TransferUtils.getMaximumAmount())};
                String s = Utils.getFormattedString(R.string.Invalid_max_ammount_filled, maxArgs);
                showMessageDialog(s, R.string.Dialog_Information_Title);
                return;
            case AMOUNT_OVER_AVAILABLE:
                showMessageDialog(getInsufficientAmountMessage(), R.string.Dialog_Information_Title);
                return;
            case AMOUNT_UNDER_MINIMUM:
                Object[] minArgs = new Object[]{
                        Utils.formatAmount(TransferUtils.getMinimumAmount())};
                String str = Utils.getFormattedString(R.string.Invalid_ammount_filled, minArgs);
                showMessageDialog(str, R.string.Dialog_Information_Title);
                return;
            case PERSONAL_ACC_TRANSFER:
                showAlertDialog(R.string.personal_acc_transfer_error, R.string.Dialog_Information_Title);
            default:
                return;
        }
    }

    private String getInsufficientAmountMessage() {
        String amountStr = TransferUtils.normalizeAmount(getAmountText());
        // Payoff options with a non-empty amount show a message that includes that amount; all
        // others show the generic insufficient-funds text.
        if (TransferUtils.isPayoffOption(overpaymentType) && !TextUtils.isEmpty(amountStr)) {
            return Utils.getFormattedString(R.string.overpayment_insufficient_amount_message, amountStr);
        } else {
            return Utils.getString(R.string.dialog_insufficient_amount);
        }
    }

    @Override
    public void onTransferSuccess(TransferResponseModel model) {
        if (model != null) {
            EpoxyTransferResponse response = toEpoxyResponse(model);
            AppSession.getInstance().setDataContainer(response);
            processResponse();
        }
    }

    @Override
    public void onTransferMoneyError(ErrorResponse errorResponse) {
        handleErrorResponse(errorResponse, "Transfer Money Error");
    }

    private boolean isVerifySourceFundsEnabled() {
        // True only when app settings exist and the transferVerifySourceFunds setting, with the
        // boolean resource as default, parses as "true" in any letter case.
        if (AppSettingsDataContainer.getInstance() != null
                && BridgeResponse.getSetting(R.bool.default_verify_source_funds,
                "transferVerifySourceFunds") != null && Boolean.parseBoolean(
                BridgeResponse.getSetting(
                        R.bool.default_verify_source_funds, "transferVerifySourceFunds"))) {
            return true;
        }
        return false;
    }

    private DialogInterface.OnClickListener createConfirmDismissListener() {
        return this::onDismissConfirmDialog;
    }

    private void onDismissConfirmDialog(DialogInterface dailog, int which) {
        // This is the confirm button's action: the dialog closes, a fresh request id is created
        // and the validation request is sent.
        dailog.dismiss();
        generateRequestId();
    }

    private AdapterView.OnItemClickListener createOverpaymentItemListener() {
        return this::onOverpaymentTypeSelected;
    }

    private void onOverpaymentTypeSelected(AdapterView<?> parent, View v,
                                          int position, long id) {
        // The previous type is kept so updateOverpaymentRows can tell when the user leaves a
        // payoff option and reset the amount.
        LoanOverpaymentDisplayOption oldType = overpaymentType;
        overpaymentType =
                (LoanOverpaymentDisplayOption) parent.getItemAtPosition(position);
        updateTypeRow(toAccount);
        updateOverpaymentRows(oldType);
    }

    private DialogInterface.OnClickListener createDismissListener() {
        return BusinessTransferFragment::dismissDialog;
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void updateOverpaymentRows(LoanOverpaymentDisplayOption oldOption) {
        if (TransferUtils.isPayoffOption(overpaymentType)) {
            // Payoff options hide the amount entry and store "0.01" as the amount;
            // validateAndSubmit uses this value and the payoff response (case 1045) replaces it.
            amountRow.setVisibility(View.GONE);
            typeRowTopBorder.setVisibility(View.GONE);
            amountText = "0.01";
        } else {
            // Only a switch away from a payoff option clears the amount to "0.00"; switching
            // between regular options keeps what the user typed.
            if (TransferUtils.isPayoffOption(oldOption)) {
                amountText = "0.00";
                amountControl.setAmount("0.00");
            }
            // The border above the type row comes back only in the classic layout.
            if (!modernUi) {
                typeRowTopBorder.setVisibility(View.VISIBLE);
            }
            amountRow.setVisibility(View.VISIBLE);
        }
    }

    private void showOverpaymentBottomSheet() {
        final TransfersOverpaymentBottomSheetDialogFragment bottomSheet =
                TransfersOverpaymentBottomSheetDialogFragment.newInstance(toAccount.getFiAccountType(), createOverpaymentItemListener());
        bottomSheet.show(requireActivity().getSupportFragmentManager(),
                "TransfersOverpaymentBottomSheetDialogFragment");
    }

    private void generateRequestId() {
        // Each confirmation gets a new random UUID, which the by-id command sends with the
        // validation request.
        requestId = UUID.randomUUID().toString();
        requestTransferValidation();
    }

    /**
     * A static accessor lets the delayed Runnable in focusAmountField reach the control through
     * the fragment reference.
     */
    private static MoneyControl getAmountControl(BusinessTransferFragment fragment) {
        return fragment.amountControl;
    }

    private static void announceAccessibility(BusinessTransferFragment fragment, String announcement) {
        fragment.announceForAccessibility(announcement);
    }

    private void announceForAccessibility(String announcement) {
        // Announcements are spoken through the from row, so nothing is announced before that view
        // exists.
        if (fromRow != null && !TextUtils.isEmpty(announcement)) {
            fromRow.announceForAccessibility(announcement);
        }
    }

    /**
     * Announces accessibility messages posted by the fragment.
     */
    private static class AccessibilityHandler extends Handler {
        /**
         * Bundle key that postAccessibilityMessage writes and handleMessage reads.
         */
        static final String ACCESSIBILITY_STRING_KEY = "ACCESSIBILITY_STRING_KEY";
        /**
         * A weak reference lets queued messages drop silently once the fragment has been collected
         * instead of keeping it alive.
         */
        private final WeakReference<BusinessTransferFragment> activityRef;

        private AccessibilityHandler(BusinessTransferFragment activity) {
            // Bound to the main looper, so announcements run on the UI thread whichever thread
            // posted them.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<BusinessTransferFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BusinessTransferFragment activity = activityRef.get();
            if (activity != null) {
                if (msg.what == 99) {
                    Bundle data = msg.getData();
                    if (data != null) {
                        String stringMsg = data.getString(ACCESSIBILITY_STRING_KEY);

                        BusinessTransferFragment.announceAccessibility(activity, stringMsg);
                    }
                }
            }
        }
    }

    /**
     * Reverts memo edits that fail any configured validator pattern, keeping the memo at the last
     * accepted text.
     */
    private static class MemoValidationWatcher implements TextWatcher {

        private final EditText editText;
        private CharSequence lastText;

        MemoValidationWatcher(EditText e) {
            editText = e;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher removes itself while resetting the text so the setText and append calls
            // do not trigger it again, then re-adds itself.
            editText.removeTextChangedListener(this);
            if (!matchesValidators(s)) {
                // An empty memo is always allowed; for example, with a validator pattern of
                // "[A-Za-z ]*", typing "ab1" after "ab" fails the match and the field goes back to
                // "ab".
                if (!TextUtils.isEmpty(s.toString())) {
                    editText.setText("");
                    editText.append(lastText);
                }
            }
            editText.addTextChangedListener(this);

        }

        @Override public void beforeTextChanged(CharSequence s, int start, int co, int af) {
            // Records the text before each edit so afterTextChanged has something to restore.
            lastText = s.toString();
        }

        @Override public void onTextChanged(CharSequence s, int start, int b, int co) {}

        private boolean matchesValidators(CharSequence text) {
            boolean result = true;
            // The configuration is reloaded and each pattern recompiled on every edit; validators
            // with empty patterns are skipped.
            TransferConfiguration tc =
                    UserConfigLoader.getConfiguration(
                            TransferConfiguration.class);
            List<ValidatorConfiguration> validators =
                    tc.getTransferMemoConfiguration().getValidators();
            for (ValidatorConfiguration vc : validators) {
                String pattern = vc.getValidatorPattern();
                if (!TextUtils.isEmpty(pattern)) {
                    Pattern p = Pattern.compile(pattern);
                    Matcher m = p.matcher(text);
                    // matches() requires the whole memo to fit the pattern, not just a part of it,
                    // and the first failing validator ends the loop.
                    if (!m.matches()) {
                        result = false;
                        break;
                    }
                }
            }
            return result;
        }
    }
}
