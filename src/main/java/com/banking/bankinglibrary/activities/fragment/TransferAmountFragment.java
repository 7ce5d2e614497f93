/*
 * Runs a money-transfer screen. The user picks a source account, a destination account or IntraFI
 * recipient, and an amount, and can add a memo, an overpayment type and mortgage extras. Choices
 * are made in bottom sheets built from account and recipient data cached in AppSession.
 * validateAmount gates the button, which sends a first request; onApiResponse then shows the
 * confirmation dialog, and its Yes sends the final request under a fresh requestId. Each request
 * goes through a command object when Utils.isEpoxyEnabled() is true, or through a legacy info
 * object otherwise. Answers return through onApiResponse, onServiceMessage or the listener
 * callbacks, and a successful transfer refreshes account details and then opens
 * TransferDetailActivity.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AddIntraFIRecipientActivity;
import com.banking.bankinglibrary.activities.SRTEditSubscriptionActivity;
import com.banking.bankinglibrary.activities.StepUpAuthenticationActivity;
import com.banking.bankinglibrary.activities.TransferDetailActivity;
import com.banking.bankinglibrary.adapters.transfer.RowTrackingStruct;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.branding.MUIBrandingManager;
import com.banking.bankinglibrary.callsign.CallSignHelper;
import com.banking.bankinglibrary.components.MoneyControl;
import com.banking.bankinglibrary.components.SortingItemCallback;
import com.banking.bankinglibrary.components.TransferBottomSheet;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.JSON.userConfiguration.TransferConfiguration;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer;
import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.AppSettingsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.EpoxyTransferResponse;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.TransferDetailDataContainer;
import com.banking.bankinglibrary.model.datacontainer.TransfersAccountsContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.intraFI.EpoxyIntraFIRecipientResponse;
import com.banking.bankinglibrary.model.datacontainer.intraFI.EpoxyIntraFIRecipientsResponse;
import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientBaseDataContainer;
import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientsUtils;
import com.banking.bankinglibrary.model.datacontainer.subscription.Subscriptions;
import com.banking.bankinglibrary.model.request.beans.AccountDetailsInfoObj;
import com.banking.bankinglibrary.model.request.beans.IntraFIRecipientInfoObj;
import com.banking.bankinglibrary.model.request.beans.IntraFITransferMoneyInfoObj;
import com.banking.bankinglibrary.model.request.beans.ScheduledTransferInfoObj;
import com.banking.bankinglibrary.model.request.beans.TransferMoneyInfoObj;
import com.banking.bankinglibrary.tab.components.MyEditText;
import com.banking.bankinglibrary.utils.AccessibilityUtils;
import com.banking.bankinglibrary.utils.AccountFilters;
import com.banking.bankinglibrary.utils.AccountLineFormatter;
import com.banking.bankinglibrary.utils.AlertDialogs;
import com.banking.bankinglibrary.utils.AppSettingsHelper;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.FdicPages;
import com.banking.bankinglibrary.utils.FdicUI;
import com.banking.bankinglibrary.utils.FdicUtils;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.bankinglibrary.utils.StringEncoder;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.core.commands.AccountDetailsCommand;
import com.banking.core.commands.AccountsCommand;
import com.banking.core.commands.DeleteRecipientCommand;
import com.banking.core.commands.GetRecipientCommand;
import com.banking.core.commands.GetRecipientsCommand;
import com.banking.core.commands.TransferAccountsCommand;
import com.banking.core.commands.TransferMoneyByIdCommand;
import com.banking.core.commands.TransferMoneyCommand;
import com.banking.core.models.request.TransferMoneyRequestBody;
import com.banking.core.models.response.AccountsResponseModel;
import com.banking.core.models.response.DeleteSingleRecipientResponseModel;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.RecipientModel;
import com.banking.core.models.response.RecipientsResponseModel;
import com.banking.core.models.response.TransferResponseModel;

import accountlist.TransferAccountsAdapter;
import auth.OAuthConfig;
import config.ConfigLoader;
import config.UserConfigLoader;
import events.RecipientEvent;
import listitems.TransferListItem;
import session.AppSession;
import storage.DeviceStore;
import util.StringHelper;
import theme.BrandingColors;
import theme.ThemeColors;
import tracking.Analytics2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Registers itself as the listener for the account-sheet adapter, the swipe callback and every
 * command it runs, so command answers come back to this instance's callbacks. State lives in
 * public fields shared by those callbacks, the watchers and the save/restore pair,
 * onSaveInstanceState and restoreState.
 */
public class TransferAmountFragment extends ComponentFragmentBase
		implements TransferAccountsAdapter.OnAccountClickListener, SortingItemCallback.Listener,
        GetRecipientCommand.Listener, DeleteRecipientCommand.Listener,
        TransferMoneyByIdCommand.Listener, TransferMoneyCommand.Listener, AccountsCommand.Listener {

    /**
     * Static, so every instance shares it. It is set when the service notice's Continue opens
     * SRTEditSubscriptionActivity. onResume clears it only when IntraFI transfer is off or
     * showConfirmOnResume is already false.
     */
    public static boolean srtEditInProgress;

	public LinearLayout transferContainer;
	// Extracted sub-containers in transfer_amount_layout
	public ViewGroup amountRow;
	public LinearLayout transferTypeRow;
	public View transferTypeTopBorder;
	public LinearLayout contextMsgRow;
	public LinearLayout memoRow;
	public MyEditText memoEditText;
	public ImageView contextMsgIcon;

	public LinearLayout fromLayout, fromRow,
	toLayout, toRow;
	
	public MoneyControl amountInput;
	public Button transferButton;

	public ViewGroup loanCurrentFields;
	public ViewGroup loanPastDueFields;
	public TextView lateFeeValue;
	public TextView pendingAmountValue;
	public MoneyControl additionalPrincipalControl;
	public MoneyControl additionalEscrowControl;
	public ViewGroup additionalPrincipalRow;
	public ViewGroup additionalEscrowRow;
	public TextView helocWarning;
	public CardView toAccountMsgCard;
	public TextView toAccountMsgText;
	public ImageView toAccountMsgIcon;
	/**
	 * toItemSelected and fromItemSelected stay true only while the matching index found something
	 * in the current list. amountEntered must be true for validateAmount to get past its third
	 * check. It is set by tapping the amount row, by a payoff option, by a prefilled minimum
	 * payment or by a mortgage multi-transfer.
	 */
	public boolean toItemSelected = false, fromItemSelected = false,
			amountEntered = false, principalFocused = false, escrowFocused = false, verifySourceFunds, helocSelected = false, multiTransferForMortgage = false;
	public double enteredAmount = 0, enteredAdditionalPrincipal = 0, enteredAdditionalEscrow = 0;
	public boolean accountPastDue = false;
	/**
	 * The two indexes point into getToAccounts() and getFromAccounts(), or are -1 when nothing
	 * matched. refreshAccountsUi re-selects by index after recreation, so it depends on those
	 * lists keeping their order. bottomSheetType is 0 with no sheet, 100 or 101 for the source or
	 * destination sheet, and 102 for the overpayment sheet.
	 */
	public int toItemIndex = -1, fromItemIndex = -1, bottomSheetType;
	public AccountDetailsDataContainer accountDetails;
	public List<TransferListItem> accountItems;
	public Account fromAccount = null, toAccount = null;
	public IntraFIRecipientBaseDataContainer toRecipient = null;
	/**
	 * transferAmount holds the amount as it will be sent. It is "0.00" by default, the raw payoff
	 * figure after loadPayOffAmount, or "0.01" while a payoff option hides the amount row.
	 * getAmountText strips the currency symbol and commas before sending. transferFee is a
	 * formatted fee or null, and null hides the confirmation fee row.
	 */
	public String transferAmount = null, transferFee = null, additionalPrincipalAmount = null, additionalEscrowAmount = null, lateFeeAmount = null, pendingAmount = null, selectedToAccountType;
	public String payOffAmountDisplay;
	/**
	 * A new UUID is made for each confirmed transfer in startTransferRequest. Only
	 * submitRequestWithId sends it.
	 */
	public String requestId;
	public TransferConfiguration.TransferMemoConfiguration memoConfiguration;
    /**
     * restoreState creates it and onDestroy nulls it. announceText and sendRecipientMessage skip
     * posting while it is null.
     */
    public UiHandler uiHandler;
    public RecipientLoader recipientLoader;
	/**
	 * Only one sheet is kept. showBottomSheet reuses it while it exists, and dismissListener nulls
	 * it so the next call builds a new dialog.
	 */
	public TransferBottomSheet bottomSheet;
	public OAuthConfig callSignHandler = new OAuthConfig();

	public TransferAccountsAdapter accountListAdapter;
    /**
     * deleteTarget is the row chosen by a swipe. It is kept across the delete dialog and
     * recreation. clearDeleteTarget clears it after a cancel or error, and onRecipientRemoved
     * clears it after the delete is sent. bottomSheetRemoveRow is a restored pending-removal row;
     * addIntraFiRecipients re-marks it once, when recipients are next listed.
     */
    public RowTrackingStruct deleteTarget, bottomSheetRemoveRow;
    public boolean transferButtonEnabled;
    /**
     * startAccountTransfer and startIntraFiAction set it, and it blocks a second request until an
     * answer clears it. It is cleared in onApiResponse, onServiceMessage, loadPayOffAmount and
     * launchStepUp, and is reset to false in restoreState.
     */
    public boolean transferInProgress;
    /**
     * Holds the recipient that removeRecipientIfNeeded took out of the cache. deleteRecipient's
     * command path builds its parameters from it. onRecipientDeleted and onRecipientError null it.
     */
    public IntraFIRecipientBaseDataContainer pendingRecipient;
	/**
	 * Every destination change resets it to REGULAR, and only a pick in the overpayment sheet
	 * changes it otherwise. Any value other than REGULAR adds a type row to the confirmation
	 * dialog.
	 */
	public TransferUtils.LoanOverpaymentDisplayOption overpaymentOption = TransferUtils.LoanOverpaymentDisplayOption.REGULAR;
	public boolean overpaymentRowShown = false, modernUi, toRecipientMode = false;
	public TransferAccountsCommand accountInfoCommand;
    /**
     * awaitingActivityResult covers the time the step-up activity is open. showConfirmOnResume
     * starts true so the first onApiResponse may show the service notice; after that it stays
     * false. subscriptionUpdated makes the next 1067 answer skip the delete dialog.
     */
    public boolean awaitingActivityResult = false, showConfirmOnResume = true, subscriptionUpdated = false;
	/**
	 * Registered in a field initializer because the Activity Result API needs registration before
	 * the fragment is created. Its results go to handleRecipientResult.
	 */
	public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), this::handleRecipientResult);
	public BrandingColors branding;

	/**
	 * Nulls the sheet reference on every dismissal, including ones resetSelection triggers, so
	 * showBottomSheet never reuses a dismissed dialog.
	 */
	public final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			bottomSheet = null;
		}
	};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100, the one launchStepUp uses, is handled here; all other codes go to
        // the superclass.
        if (100 == requestCode) {
            awaitingActivityResult = false;
            // Result 101 resumes the transfer through startTransferAction. Any other nonzero
            // result shows a server-error alert, and 0 (Activity.RESULT_CANCELED) only removes the
            // loading dialog.
            if (101 == resultCode) {
                startTransferAction();
            } else if (0 != resultCode) {
                showAlert(R.string.AlertMessage_BackendServerError, R.string.AlertTitle_BackendServerError);
            } else {
                dismissDialog();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The screen is modern when Utils.isModernUi("Transfers") is true. That choice picks the
		// layout here and is checked again in most styling branches later.
		modernUi = Utils.isModernUi("Transfers");
		if (modernUi) {
			rootView = getInflater(inflater).inflate(R.layout.transfer_amount_layout_modern_ui, container, false);
			applyTabletMargins();
			setLayoutMode(4);
		} else {
			rootView = getInflater(inflater).inflate(R.layout.transfer_amount_layout, container, false);
			setLayoutMode(0);
		}
		branding = MUIBrandingManager.INSTANCE.getBranding(MUIBrandingManager.PreferredTheme.LIGHT);

		// Order matters here. restoreState creates uiHandler and recipientLoader and reloads saved
		// fields. bindViews reads those fields and may reopen a sheet. Only then are the loader
		// state, delete target and in-progress flag restored.
		restoreState(savedInstanceState);
		bindViews(savedInstanceState);
		applyArgumentsAccount();

		if (null != savedInstanceState) {
			recipientLoader.restoreLoadState(savedInstanceState);
			deleteTarget = (RowTrackingStruct) savedInstanceState.getParcelable("DELETE_TARGET_KEY");
			transferInProgress = savedInstanceState.getBoolean("TRANSFER_IN_PROGRESS_KEY");
		}
		return rootView;

	}

	/**
	 * Called only for the modern layout. The mortgage views exist only if
	 * TransferUtils.isMortgageMultiTransferEnabled() was true in bindViews, so they are styled
	 * under the same check.
	 */
	public void applyModernLabelStyles() {
		styleSecondaryText((TextView) findViewById(R.id.tr_srt_config_label));
        TextView trFromLabelTxt = (TextView) findViewById(R.id.tr_from_label);
        styleSecondaryText(trFromLabelTxt);
        TextView trFromTopLineTxt = (TextView) findViewById(R.id.tr_from_top_line);
        stylePrimaryText(trFromTopLineTxt);
        styleSecondaryText((TextView) findViewById(R.id.tr_from_middle_line));
        styleSecondaryText((TextView) findViewById(R.id.tr_from_bottom_line));
        styleSecondaryText((TextView) findViewById(R.id.tr_from_regd_line));

        TextView trToLabelTxt = (TextView) findViewById(R.id.tr_to_label);
        styleSecondaryText(trToLabelTxt);
        TextView trToTopLineTxt = (TextView) findViewById(R.id.tr_to_top_line);
        stylePrimaryText(trToTopLineTxt);
        styleSecondaryText((TextView) findViewById(R.id.tr_to_middle_line));
        styleSecondaryText((TextView) findViewById(R.id.tr_to_bottom_line));
        styleSecondaryText((TextView) findViewById(R.id.tr_to_payoff_amount_line));

        TextView trAmountLabelTxt = (TextView) findViewById(R.id.tr_amount_label);
        styleSecondaryText(trAmountLabelTxt);
        stylePrimaryText(amountInput);

        helocWarning.setTypeface(branding.getBodyFonts().getTypeface(400));

        TextView trTransferTypeLabelTxt = (TextView) findViewById(R.id.tr_transfer_type_label);
        styleSecondaryText(trTransferTypeLabelTxt);
        TextView trTransferTypeTxt = (TextView) findViewById(R.id.tr_transfer_type_input);
        stylePrimaryText(trTransferTypeTxt);

        TextView trMemoLabelTxt = (TextView) findViewById(R.id.tr_memo_label);
        styleSecondaryText(trMemoLabelTxt);
        stylePrimaryText(memoEditText);
        memoEditText.setTextColor(branding.getTextColors().getPrimaryColor());
        memoEditText.setTypeface(branding.getBodyFonts().getTypeface(400));

        if (TransferUtils.isMortgageMultiTransferEnabled()) {
            TextView trPrincipalLabelTxt = (TextView) findViewById(R.id.tr_additional_principal_label);
            styleSecondaryText(trPrincipalLabelTxt);
            stylePrimaryText(additionalPrincipalControl);

            TextView trEscrowLabelTxt = (TextView) findViewById(R.id.tr_additional_escrow_label);
            styleSecondaryText(trEscrowLabelTxt);
            stylePrimaryText(additionalEscrowControl);

            TextView trLateFeeLabelTxt = (TextView) findViewById(R.id.tr_late_fee_label);
            styleSecondaryText(trLateFeeLabelTxt);
            styleSecondaryText(lateFeeValue);

            TextView trPendingLabelTxt = (TextView) findViewById(R.id.tr_pending_amount_label);
            styleSecondaryText(trPendingLabelTxt);
            styleSecondaryText(pendingAmountValue);
            
            toAccountMsgText.setTypeface(branding.getBodyFonts().getTypeface(400));
        }
    }


	/**
	 * Applies the primary branding text color and the body font at weight 400. styleSecondaryText
	 * differs only in using the secondary color.
	 */
	public void stylePrimaryText(TextView textView) {
		textView.setTextColor(branding.getTextColors().getPrimaryColor());
		textView.setTypeface(branding.getBodyFonts().getTypeface(400));
	}

	public void styleSecondaryText(TextView textView) {
		textView.setTextColor(branding.getTextColors().getSecondaryColor());
		textView.setTypeface(branding.getBodyFonts().getTypeface(400));
	}

	@Override
	public void onStart() {
		super.onStart();
		// When transfer accounts are enabled, a fresh TransferAccountsCommand decides whether
		// cached accounts are stale. If they are, the UI refresh waits until onAccountsLoaded or
		// onAccountsError handles the answer. Otherwise the cached data is drawn at once.
		if (IntentLauncher.isTransferAccountsEnabled()) {
			accountInfoCommand = createAccountInfoCommand();
			if (accountInfoCommand.needsRefresh()) {
				requestAccountInfo();
				return;
			}
			refreshAccountsUi();
			return;
		}
		refreshAccountsUi();
	}

	@Override
	public void onDestroy() {
        // uiHandler is nulled first, so messages that arrive later are not posted. An open sheet
        // is dismissed through resetSelection, which also clears the sheet's list state.
        uiHandler = null;

		if (null != bottomSheet) {
			resetSelection();
		}

		super.onDestroy();
	}

    @Override
	public void onPause() {
        // Unregistering from the event bus pairs with the register call in onResume, so events
        // reach this fragment only while it is resumed.
        Utils.getEventBus().unregister(this);

		super.onPause();
	}	
	
	@Override
	public void onResume() {
        try {
            // This block runs only when IntraFI transfer is off or the notice was already handled.
            // It clears srtEditInProgress and shows the service notice once, if the fragment
            // tagged "f0" is visible and a notice is required. Any exception from the lookup or
            // the cast is swallowed so that resume continues.
            if (!IntraFIRecipientsUtils.INSTANCE.isIntraFITransferEnabled() || !showConfirmOnResume) {
                // Clear SRT flag immediately upon returning from SRT activity
                srtEditInProgress = false;

				TransferAmountFragment fragment = (TransferAmountFragment) getParentFragmentManager().findFragmentByTag("f0");

				if (null != fragment && !fragment.isHidden() && TransferUtils.isServiceNoticeRequired()) {
					showConfirmOnResume = false;
					showTransferNotice();
				}
			}
		} catch (Exception e) {
			// ignored
		}

        // Reaching here still waiting means onActivityResult has not cleared the flag, so the
        // loading dialog left from the step-up launch is removed.
        if (awaitingActivityResult) {
            dismissDialog();
            awaitingActivityResult = false;
        }

        Utils.getEventBus().register(this);

		LoginPreferences.putInt("currentSelectedMenuId", R.drawable.icon_transfers);

		super.onResume();

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Extra principal and escrow are read from their controls only for a current (not
		// past-due) multi-transfer mortgage; otherwise both are taken as 0. For example, a
		// past-due loan always saves 0.0 for both.
		enteredAdditionalPrincipal = Double.parseDouble(multiTransferForMortgage && !accountPastDue ? additionalPrincipalControl.getAmountString() : "0.00");
		enteredAdditionalEscrow = Double.parseDouble(multiTransferForMortgage && !accountPastDue ? additionalEscrowControl.getAmountString() : "0.00");
		savedInstanceState.putBoolean("FROM_ITEM_SELECTED_BOOL", fromItemSelected);
		savedInstanceState.putBoolean("TO_ITEM_SELECTED_BOOL", toItemSelected);
		savedInstanceState.putInt("FROM_ITEM_SELECTED", fromItemIndex);
		savedInstanceState.putInt("TO_ITEM_SELECTED", toItemIndex);
        savedInstanceState.putBoolean("VERIFY_SOURCE_FUND_BOOL", verifySourceFunds);
        savedInstanceState.putSerializable("TRANSFER_OVERPAYMENT_TYPE", overpaymentOption);
        savedInstanceState.putString("SELECTED_TO_ACCOUNT_TYPE", selectedToAccountType);
        savedInstanceState.putBoolean("SHOW_OVERPAYMENT_ROW", overpaymentRowShown);
		savedInstanceState.putBoolean("TRANSFER_BUTTON_ENABLED_KEY", transferButtonEnabled);
        savedInstanceState.putBoolean("TRANSFER_IN_PROGRESS_KEY", transferInProgress);
        savedInstanceState.putBoolean("IS_HELOC_SELCTED_BOOL", helocSelected);
        savedInstanceState.putDouble("ENTERED_AMOUNT", enteredAmount);
        savedInstanceState.putDouble("ENTERED_ADDITIONAL_PRINCIPAL_AMOUNT", Double.parseDouble(multiTransferForMortgage && !accountPastDue ? additionalPrincipalControl.getAmountString() : "0.00"));
        savedInstanceState.putDouble("ENTERED_ADDITIONAL_ESCROW_AMOUNT", Double.parseDouble(multiTransferForMortgage && !accountPastDue ? additionalEscrowControl.getAmountString() : "0.00"));
        savedInstanceState.putBoolean("IS_MULTI_TRANSFER_FOR_MORTGAGE_LOAN", multiTransferForMortgage);
		
		// The sheet type is saved only while the sheet is showing. Otherwise restoreState reads
		// the default 0, and bindViews reopens no sheet.
		if ((null != bottomSheet) && bottomSheet.isShowing()) {
			savedInstanceState.putInt("BOTTOM_SHEET_TYPE_KEY", bottomSheetType);
		}
		
		// A missing control or a blank amount is saved as "0.00". bindViews restores a control
		// only from a value other than "0.00", so nothing is written back in that case.
		String amountValue = amountInput == null ? "0.00" : amountInput.getAmountString();
		
		if (StringHelper.isBlank(amountValue)) {
			amountValue = "0.00";
		}
		
		savedInstanceState.putString("TRANSFER_AMOUNT", amountValue);
		savedInstanceState.putBoolean("AMOUNT_ENTERED", amountEntered);
		savedInstanceState.putString("TRANSFER_FEE", transferFee);

        if (null != deleteTarget) {
            savedInstanceState.putParcelable("DELETE_TARGET_KEY", deleteTarget);
        }

        if (null != recipientLoader) {
            recipientLoader.saveLoadState(savedInstanceState);
        }

		// Only when a sheet is open is the first row marked for pending removal saved. bindViews
		// reads it back only when restoring the recipient sheet.
		if (bottomSheetType > 0) {
			RowTrackingStruct removeRow = getRemoveRowForSave();
			
			if (null != removeRow) {
				savedInstanceState.putParcelable("BOTTOM_SHEET_REMOVE_ROW", removeRow);
			}
		}

        super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// With Utils.isEpoxyEnabled() true, CallSignHelper starts with credentials built from the
		// encoded device id. submitRequest and submitRequestWithId later copy its session id into
		// callSignHandler.
		if (Utils.isEpoxyEnabled()) {
			CallSignHelper companion = CallSignHelper.INSTANCE;
			companion.start(companion.createCredentials(StringEncoder.encode(DeviceStore.getDeviceId())), companion.getEnvironment(), companion.getClientId());
		}
		super.onCreate(savedInstanceState);
	}
	
	/* OnClickListener && OnItemClickListener Implementation */
	
	/* FromAccountClickListener Listener Implementation */

	public class FromAccountClickListener implements View.OnClickListener, View.OnTouchListener {
		@Override
		public void onClick(View view) {
			// Focus is taken before the sheet opens so the row, not a text field, holds focus.
			// buildAccountSheet(100) fills the sheet with the source accounts.
			view.requestFocus();
			showBottomSheet(buildAccountSheet(100));
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {		
			// Returning true on ACTION_UP makes performClick the only click, so the view's own
			// touch handling does not fire onClick a second time. The same pattern is used by
			// every row listener below.
			if (MotionEvent.ACTION_UP == event.getAction()) {
				view.performClick();
				return true;
			}
			
			return false;
		}		
	}
	
	/* ToAccountClickListener Listener Implementation */

	public class ToAccountClickListener implements View.OnClickListener, View.OnTouchListener {
		@Override
		public void onClick(View view) {
			view.requestFocus();
        	// showRecipientSheet starts a recipient load if needed before building the destination
        	// list. That way the list shows recipients, a loading row or an error row.
        	showRecipientSheet();
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {		
			if (MotionEvent.ACTION_UP == event.getAction()) {
				view.performClick();
				return true;
			}
			
			return false;
		}		
	}

	/**
	 * Serves the memo row and its text field. Touches become clicks, a click focuses the field and
	 * raises the keyboard, and on the modern layout a focus change highlights the row.
	 */
	public class MemoClickListener implements View.OnTouchListener, View.OnClickListener, View.OnFocusChangeListener {

		@Override
		public boolean onTouch(final View view, final MotionEvent motionEvent) {
			if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
				view.performClick();
				return true;
			}
			return false;
		}

		@Override
		public void onClick(final View view) {
			view.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
			// The focus requests and showSoftInput wait 100 ms, as the other rows do, so the
			// click's own focus change settles before the keyboard is asked for.
			memoEditText.postDelayed(new Runnable() {
				public void run() {
					memoRow.requestFocus();
					memoRow.requestFocusFromTouch();
										
					imm.showSoftInput(memoRow, 0);
					memoEditText.requestFocus();
					
				}
			}, 100L);


		}

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if(Utils.isModernUi("Transfers")){
				TextView memoLabel = (TextView) findViewById(R.id.tr_memo_label);
				
				// Passes both the resting color and the branding accent to
				// Utils.applyFocusHighlight, which picks one by hasFocus for the row and its
				// label.
				int nonFocusedColor = ContextCompat.getColor(getApplicationContext(), R.color.ensenta_modern_ui_deposit_shadow);
				int brandingFocusedColor = branding.getFocusStyle().getAccentColor();
				Utils.applyFocusHighlight(activityContext, memoRow, hasFocus, nonFocusedColor, brandingFocusedColor, memoLabel);
			}
			
			
		}
	}
	
	/**
	 * Rejects memo edits that fail any configured validator by restoring the text from before the
	 * edit. When built with a layout, it also keeps the row's spoken description in step with the
	 * text.
	 */
	public static class MemoWatcher implements TextWatcher {

		public final EditText memoText;
        public CharSequence prevChars;
		public final View memoTextLayout;
		public final String memoTextContentDescription;


        public MemoWatcher(EditText memoText, View memoTextLayout) {
        	this.memoText = memoText;
        	this.memoTextLayout = memoTextLayout;

        	// A null layout means accessibility was off in bindViews. No description prefix is
        	// then kept, and afterTextChanged leaves the row untouched.
        	if(null != memoTextLayout) {
        		this.memoTextContentDescription = Utils.getString(R.string.transfer_memo_label);
        	}
        	else {
        		this.memoTextContentDescription = "";
        	}
		}

		@Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captures the text before each edit so afterTextChanged can restore it when the edit
            // is rejected.
            prevChars = s.toString();
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
        	// The watcher takes itself off before changing the text and puts itself back at the
        	// end. Without that, the setText and append below would call afterTextChanged again
        	// from inside itself.
        	memoText.removeTextChangedListener(this);

            // Empty text is never reverted. For example, with a validator "[A-Za-z ]*", typing
            // "ab1" fails, and the field goes back to "ab".
            if (!isMemoValid(s) && !TextUtils.isEmpty(s.toString())) {
            	memoText.setText("");
                memoText.append(prevChars);
            }


			if(null != memoTextLayout) {
				// The spoken description is the memo label, a carriage return, then the current
				// text. For example, the label followed by "\rRent" once "Rent" is typed.
				memoTextLayout.setContentDescription(memoTextContentDescription.concat("\r" + memoText.getText()));
			}


        	memoText.addTextChangedListener(this);
        }

        /**
         * Every configured non-empty pattern must match the whole text (Matcher.matches, not
         * find). With no validators, or only empty patterns, any text passes.
         */
        public final boolean isMemoValid(CharSequence s) {
            boolean isVerified = true;
            TransferConfiguration transferConfiguration = UserConfigLoader.get(TransferConfiguration.class);
            TransferConfiguration.TransferMemoConfiguration transferMemoConfiguration = transferConfiguration.getTransferMemoConfiguration();

            List<TransferConfiguration.ValidatorConfiguration> memoValidators = transferMemoConfiguration.getValidators();
            if (null != memoValidators && !memoValidators.isEmpty()) {
                for (int i = 0; i < memoValidators.size(); i++) {
                	String regex = memoValidators.get(i).getValidatorPattern();
                	if(!TextUtils.isEmpty(regex)) {
	                    Pattern pattern = Pattern.compile(regex);
	                    if (!pattern.matcher(s).matches()) {
	                        isVerified = false;
	                    }
                	}
                }
            }
            return isVerified;
        }
    }
	
	/* Additional Principal Watcher and Listener Implementation */
    public class PrincipalWatcher implements View.OnClickListener, View.OnTouchListener, TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Must implement
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Must implement
        }

        /**
         * Stores the raw text of the additional-principal control and refreshes the row's spoken
         * description. The value is kept as a string and parsed only when the confirmation dialog
         * or the request is built.
         */
        @Override
        public void afterTextChanged(Editable s) {
            additionalPrincipalRow.setContentDescription(getPrincipalDescription());

            try {
                additionalPrincipalAmount = s.toString();
            }
            catch (NumberFormatException e) {
                e.toString();
            }
        }

        @Override
        public void onClick(View view) {
            // Shows the control if hidden, then focuses it and raises the keyboard after 100 ms.
            // principalFocused records that the row was used.
            additionalPrincipalRow.setContentDescription(getPrincipalDescription());
            view.requestFocus();

            if (additionalPrincipalControl.getVisibility() != View.VISIBLE) {
                additionalPrincipalControl.setVisibility(View.VISIBLE);
            }

            final InputMethodManager imm = (InputMethodManager) getSystemService("input_method");

            // The access to the IME is delayed to allow the main thread
            // perform the transaction complete and get the system "ready"
            additionalPrincipalControl.postDelayed(new Runnable() {
                public void run() {
                    additionalPrincipalControl.requestFocus();
                    imm.showSoftInput(additionalPrincipalControl, 0);
                }
            }, 100L);

            principalFocused = true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                additionalPrincipalRow.setContentDescription(getPrincipalDescription());
                view.performClick();
                return true;
            }

            return false;
        }
    }

    /**
     * Joins the additional-principal label and the control's amount formatted for speech,
     * separated by a carriage return.
     */
    public CharSequence getPrincipalDescription() {

        StringBuilder sbPrincipalDescription = new StringBuilder(Utils.getString(R.string.Transfer_additional_principal)
                + "\r" + AccessibilityUtils.formatForSpeech(getAdditionalPrincipalAmount()));
        return sbPrincipalDescription.toString();
    }

    public String getAdditionalPrincipalAmount() {
        return additionalPrincipalControl.getAmountString();
    }


    public class EscrowWatcher implements View.OnClickListener, View.OnTouchListener, TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Must implement
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Must implement
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Works like PrincipalWatcher for the escrow control: stores the raw text in
            // additionalEscrowAmount and refreshes the row's description.
            additionalEscrowRow.setContentDescription(getEscrowDescription());

            try {
                additionalEscrowAmount = s.toString();
            }
            catch (NumberFormatException e) {
                e.toString();
            }
        }

        @Override
        public void onClick(View view) {
            // Shows the control if hidden, then focuses it and raises the keyboard after 100 ms.
            // escrowFocused records that the row was used.
            additionalEscrowRow.setContentDescription(getEscrowDescription());
            view.requestFocus();

            if (additionalEscrowControl.getVisibility() != View.VISIBLE) {
                additionalEscrowControl.setVisibility(View.VISIBLE);
            }

            final InputMethodManager imm = (InputMethodManager) getSystemService("input_method");

            // The access to the IME is delayed to allow the main thread
            // perform the transaction complete and get the system "ready"
            additionalEscrowControl.postDelayed(new Runnable() {
                public void run() {
                    additionalEscrowControl.requestFocus();
                    imm.showSoftInput(additionalEscrowControl, 0); }
            }, 100L);

            escrowFocused = true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                additionalEscrowRow.setContentDescription(getEscrowDescription());
                view.performClick();

                return true;
            }

            return false;
        }
    }

    /**
     * Joins the additional-escrow label and the spoken amount with a carriage return, matching
     * getPrincipalDescription.
     */
    public CharSequence getEscrowDescription() {

        StringBuilder sbEscrowDescription = new StringBuilder(Utils.getString(R.string.Transfer_additional_escrow)
                + "\r" + AccessibilityUtils.formatForSpeech(getAdditionalEscrowAmount()));
        return sbEscrowDescription.toString();
    }

    public String getAdditionalEscrowAmount() {
        return additionalEscrowControl.getAmountString();
    }


    public class AmountWatcher implements View.OnClickListener, View.OnTouchListener, TextWatcher, View.OnFocusChangeListener {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	            // Must implement
	        }
	        
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	            // Must implement
	        }
	        
	        @Override
	        public void afterTextChanged(Editable s) {
	            // Refreshes the row description, then parses the text into enteredAmount through
	            // setEnteredAmount. Text that fails to parse, such as "", leaves the previous
	            // enteredAmount in place.
	            amountRow.setContentDescription(getAmountDescription());
	        	try {
	                setEnteredAmount(Double.parseDouble(s.toString()));

	            }
	            catch (NumberFormatException e) {
	            	e.toString();
	            }
	        }

		@Override
		public void onClick(View view) {
            // A tap on the amount row is what sets amountEntered. Until it is true, validateAmount
            // sends the user back to this row instead of checking the amount.
            amountRow.setContentDescription(getAmountDescription());
			view.requestFocus();

			if (amountInput.getVisibility() != View.VISIBLE) {
				amountInput.setVisibility(View.VISIBLE);
			}

			final InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
			
			
			// The access to the IME is delayed to allow the main thread
			// perform the transaction complete and get the system "ready"
			amountInput.postDelayed(new Runnable() {
				public void run() { 
					amountInput.requestFocus();
					imm.showSoftInput(amountInput, 0);
				}
			}, 100L);

			amountEntered = true;
		}
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {		
			if (MotionEvent.ACTION_UP == event.getAction()) {
                amountRow.setContentDescription(getAmountDescription());
				view.performClick();
				return true;
			}
			
			return false;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			
			// Losing focus always hides the keyboard. The modern branch only recolors the row and
			// its label.
			InputMethodManager imm = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if(Utils.isModernUi("Transfers")){
				TextView amountLabel = (TextView) findViewById(R.id.tr_amount_label);
				
				int nonFocusedColor = ContextCompat.getColor(getApplicationContext(), R.color.ensenta_modern_ui_deposit_shadow);
				int brandingFocusedColor = branding.getFocusStyle().getAccentColor();
				Utils.applyFocusHighlight(activityContext, amountRow, hasFocus, nonFocusedColor, brandingFocusedColor, amountLabel);

			}
			if(!hasFocus) {
				imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
			}
		}
	}

    // Service Message Implementation

    @Override
    public void onServiceMessage(Message message) {
        // The error for the failed request is looked up by message.arg2. The branch is chosen by
        // the session's current request type, not by the message.
        ErrorDataContainer dataContainer = AppSession.getInstance().getError(message.arg2);

        switch (AppSession.getInstance().getRequestType()) {
            case 1005:
            case 1064:
                // For request types 1005 and 1064, error text containing "TFR_10071" shows the
                // configured risk-advice message. Text containing "TFR_10072" sends the user to
                // step-up authentication. Any other error falls through to the default branch.
                if (!isCommonError(dataContainer)) {
                    if (dataContainer.getErrorMessage().contains("TFR_10071")) {
                        transferInProgress = false;
                        showMessageAlert(ConfigLoader
                                .get(FISpecificConfiguration.class)
                                .getStepUpAuth().getRiskAdvice().getErrorMessage()
                                .getStringForLocale(Utils.getLocale()), R.string.AlertTitle_Sorry);
                        break;
                    } else if (dataContainer.getErrorMessage().contains("TFR_10072")) {
                        launchStepUp();
                        break;
                    }
                }
                // fall through
            default:
            	// Clears the in-progress guard. When message.arg1 is 2008 and the error is not
            	// common, the code is taken from the message text, or from the container if the
            	// text has none. A mapped message then replaces the superclass's handling.
            	transferInProgress = false;
                if (message.arg1 == 2008 && dataContainer != null && !isCommonError(dataContainer)) {
                	String errorCode = TransferUtils.extractErrorCode(dataContainer.getErrorMessage(), TransferUtils.errorCodePattern);
                	errorCode = errorCode == null ? dataContainer.getErrorCode() : errorCode;
                	ErrorInfo errorInfo = buildErrorInfo(errorCode);

                	if (errorInfo != null) {
                		showErrorDialog(errorInfo.getErrorMessage2(), errorInfo.getTitleResId());
                		break;
                	}
                }
                super.onServiceMessage(message);
                break;
            // Even an error on request type 1002 ends at the transfer detail screen. This is the
            // same screen a successful 1002 answer opens in onApiResponse.
            case 1002:
                dismissDialog();
                openTransferDetail();
                super.onServiceMessage(message);
                break;
            // Each recipient-request error goes to the loader unless the superclass handles it as
            // a common error.
            case 1061:
                if (!isCommonError(dataContainer)) {
                    recipientLoader.onRecipientsLoadError(message.arg1, dataContainer);
                } else {
                    super.onServiceMessage(message);
                }
                break;
            case 1062:
                if (!isCommonError(dataContainer)) {
                    recipientLoader.onFetchRecipientError(message.arg1,
                            AppSession.getInstance().getError(message.arg2));
                } else {
                    super.onServiceMessage(message);
                }
                break;
            case 1063:
                if (!isCommonError(dataContainer)) {
                    recipientLoader.onDeleteError(message.arg1,
                            AppSession.getInstance().getError(message.arg2));
                } else {
                    super.onServiceMessage(message);
                }
                break;
            // A non-common error on the scheduled-transfer request (1067) shows dialog 97, the
            // generic backend-error dialog built by buildErrorDialog.
            case 1067:
                if (!isCommonError(dataContainer)) {
                    dismissDialog();
                    showDialog(97);
                } else {
                    super.onServiceMessage(message);
                }
                break;
        }

        // Every error path re-enables the transfer button, including paths that show a dialog.
        setTransferButtonEnabled(true);
    }

    /**
     * Returns null when the code is empty or has no message. The title is the overpayment title
     * when the code is listed in R.array.overpay_error_codes, and the generic apology title
     * otherwise.
     */
    public final ErrorInfo buildErrorInfo(String errorMessage) {
        ErrorInfo errorInfo = null;

        if (!TextUtils.isEmpty(errorMessage)) {

            String message = getErrorMessageForCode(errorMessage);
            if (!TextUtils.isEmpty(message)) {

                String[] overpaymentErrorArray = getResources().getStringArray(R.array.overpay_error_codes);

                int dialogTitle = Arrays.asList(overpaymentErrorArray).contains(errorMessage) ?
                        R.string.overpayment_error_amount_incorrect_dialog_title :
                        R.string.AlertTitle_Sorry;

                errorInfo = new TransferAmountFragment.ErrorInfo(dialogTitle, message);
            }
        }

        return errorInfo;
    }

    /**
     * A null or empty transferFee hides the fee row. Otherwise the HTML-formatted fee text is
     * shown with the modern warning card style or the older inline alert-icon style.
     */
    public void populateFeeRow(View confirmationView, Context context) {
		if (TextUtils.isEmpty(transferFee)) {
            View feeRow = confirmationView.findViewById(R.id.transfer_fee_row);
            feeRow.setVisibility(View.GONE);
			return;
		}
		CardView feeRow = confirmationView.findViewById(R.id.transfer_fee_row);
		TextView feeText = confirmationView.findViewById(R.id.transfer_fee_text);
		ImageView feeIcon = confirmationView.findViewById(R.id.transfer_fee_warning_icon);

		String message = Utils.getFormattedString(R.string.dialog_transfer_fee_text, transferFee);
		feeText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));

		if (modernUi) {
			applyModernFeeStyle(feeRow, feeText, feeIcon, context);
		} else {
			applyAlertFeeStyle(feeRow, feeText, feeIcon, context);
		}
		feeRow.setVisibility(View.VISIBLE);
	}

	/**
	 * Tints the icon and card with the branding warning colors and uses the app's card radius.
	 * Elevation is dropped only when the theme turns card elevation off.
	 */
	private void applyModernFeeStyle(CardView feeRow, TextView feeText, ImageView feeIcon, Context context) {
		feeIcon.setVisibility(View.VISIBLE);
		feeIcon.setImageTintList(ColorStateList.valueOf(branding.getWarningStyle().getAccentColor()));
		feeText.setTextColor(branding.getWarningStyle().getTextColor());
		feeRow.setCardBackgroundColor(branding.getWarningStyle().getBackgroundColor());
		feeRow.setRadius(AppTheme.INSTANCE.getCardRadius());
		if (!AppTheme.INSTANCE.isCardElevationEnabled()) {
			feeRow.setCardElevation(context.getResources().getDimension(R.dimen.zero_elevation));
		}
	}

	/**
	 * Hides the separate icon and flattens the card. The fee text instead gets a tinted alert
	 * drawable on its left, with medium padding.
	 */
	private void applyAlertFeeStyle(CardView feeRow, TextView feeText, ImageView feeIcon, Context context) {
		feeIcon.setVisibility(View.GONE);
		feeRow.setRadius(0f);
		feeRow.setCardElevation(context.getResources().getDimension(R.dimen.zero_elevation));
		Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_alert_transfer_fee, context.getTheme());
		if (icon != null) {
			icon.setColorFilter(new BlendModeColorFilter(ContextCompat.getColor(context, R.color.transfer_alert_icon), BlendMode.SRC_ATOP));
		}
		feeText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		feeText.setCompoundDrawablePadding((int) Utils.getDimension(R.dimen.margin_padding_medium));
	}

	@SuppressLint("InflateParams")
	private Dialog buildConfirmDialog() {
		Context context = requireContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);

		// Built fresh on every call, so each dialog reflects the current fields.
		View confirmationView = inflater.inflate(modernUi ? R.layout.transfer_dialog_modern_ui : R.layout.transfer_dialog, null);

		// The modern layout fills names and account numbers through populateConfirmationDetails.
		// The older layout fills separate name and number views here, using toAccount when set and
		// otherwise toRecipient.
		if (modernUi) {
			applyConfirmationLabelStyles(confirmationView);
			populateConfirmationDetails(confirmationView);
		} else {
            TextView fromName = confirmationView.findViewById(R.id.Txt_DialogFrom);
            fromName.setText(TransferUtils.getDisplayName(fromAccount));

            // Fill in the from account's information
            TextView txtFromAccNum = confirmationView.findViewById(R.id.txt_fromAccNumber);
            txtFromAccNum.setText(fromAccount.getDisplayAccNumber());
            TextView txtToAccNum = confirmationView.findViewById(R.id.txt_toAccNumber);

            // Fill in the to account's information
            if (null != toAccount) {
                txtToAccNum.setVisibility(View.VISIBLE);
                txtToAccNum.setText(toAccount.getDisplayAccNumber());
                TextView toName = confirmationView.findViewById(R.id.Txt_DialogTo);
                toName.setText(TransferUtils.getDisplayName(toAccount));
            } else {
                if (null != toRecipient) {
                    txtToAccNum.setVisibility(View.VISIBLE);
                    txtToAccNum.setText(toRecipient.getDisplayAccountNumber());
                    TextView toName = confirmationView.findViewById(R.id.Txt_DialogTo);
                    toName.setText(toRecipient.getNickName());
                }
            }
        }
        // A payoff flow has already set transferAmount. When it is null, the amount control's
        // current value is used.
        if (null == transferAmount) {
            transferAmount = getAmountValue();
        }
        ((TextView) confirmationView.findViewById(R.id.Txt_DialogAmount)).setText(Utils.formatCurrency(transferAmount));

        if (overpaymentOption != TransferUtils.LoanOverpaymentDisplayOption.REGULAR) {
            ((TextView) confirmationView.findViewById(R.id.transfer_type_value))
                    .setText(overpaymentOption.toString());
            confirmationView.findViewById(R.id.transfer_confirmation_type_row).setVisibility(View.VISIBLE);
        }
        //Add loan fields if the account has multiTransferForMortgage enabled
        populateConfirmAmounts(confirmationView);
        //Transfer Fee
        populateFeeRow(confirmationView, context);

        //Confirmation message
        populateConfirmationMessage(confirmationView);
        builder.setView(confirmationView);
        // Not cancelable, so the dialog ends only through Yes (onConfirmYes) or No (onConfirmNo).
        // Both re-enable the transfer button.
        builder.setCancelable(false).setPositiveButton(
                Utils.getString(R.string.AlertButton_Yes), this::onConfirmYes)
                .setNegativeButton(Utils.getString(R.string.AlertButton_No), this::onConfirmNo);
        builder.setTitle(Utils.getString(R.string.transfer_confirmation_dialog_title));
        return builder.create();
	}

	/**
	 * The older layout hides both the message and its scroll view when there is no message. With a
	 * message, tablets hide the scroll view while phones show it. The modern layout only shows the
	 * text when there is one.
	 */
	public void populateConfirmationMessage(View confirmationView) {
		String confirmMsg = TransferUtils.getConfirmationMessage();
		int confirmationMsgId = R.id.confirmation_message_text;
		TextView txtMessage = confirmationView.findViewById(confirmationMsgId);

		if (!modernUi) {
			if (TextUtils.isEmpty(confirmMsg)) {
				confirmationView.findViewById(R.id.confirmation_message_scroll).setVisibility(View.GONE);
				confirmationView.findViewById(confirmationMsgId).setVisibility(View.GONE);
			} else {
				View confirmMsgScrollView = confirmationView.findViewById(R.id.confirmation_message_scroll);
				txtMessage.setText(confirmMsg);
				txtMessage.setVisibility(View.VISIBLE);
				if (Utils.isTablet()) {
					if (confirmMsgScrollView != null) {
						confirmMsgScrollView.setVisibility(View.GONE);
					}
				} else {
					if (confirmMsgScrollView != null) {
						confirmMsgScrollView.setVisibility(View.VISIBLE);
					}
				}
			}
		} else if (!TextUtils.isEmpty(confirmMsg)) {
			txtMessage.setText(confirmMsg);
			txtMessage.setVisibility(View.VISIBLE);
		}
	}




	/**
	 * Type 0 items hold an Account; type 1 items hold an IntraFIRecipientBaseDataContainer and are
	 * handled only for the destination side (101). Any other side code returns before anything is
	 * changed. Each branch fills the matching row, updates the selection fields, calls
	 * onAccountSelectionChanged and announces the choice.
	 */
	public final void selectAccount(TransferListItem info, int accountType) {
		
		if (info.getType() == 0) {
            TextView regulationDLineView = (TextView) findViewById(R.id.tr_from_regd_line);
            TextView payoffLineView = (TextView) findViewById(R.id.tr_to_payoff_amount_line);
            TextView topLineView;
            TextView middleLineView;
            TextView bottomLineView;

            if (101 == accountType) {
                topLineView = (TextView) findViewById(R.id.tr_to_top_line);
                middleLineView = (TextView) findViewById(R.id.tr_to_middle_line);
                bottomLineView = (TextView) findViewById(R.id.tr_to_bottom_line);
            }
            else if (100 == accountType) {
                topLineView = (TextView) findViewById(R.id.tr_from_top_line);
                middleLineView = (TextView) findViewById(R.id.tr_from_middle_line);
                bottomLineView = (TextView) findViewById(R.id.tr_from_bottom_line);
            }
            else {
                return;
            }

            // The middle and bottom lines are hidden first. AccountLineFormatter.populate then
            // shows whichever lines apply to this account and side.
            middleLineView.setVisibility(View.GONE);
            bottomLineView.setVisibility(View.GONE);

            String combinedText = info.getDisplayName();
            topLineView.setVisibility(View.VISIBLE);
            topLineView.setText(combinedText);
            topLineView.setContentDescription(combinedText);

            Account item = (Account) info.getData();
            AccountLineFormatter.populate(item, accountType, topLineView, middleLineView, bottomLineView, payoffLineView);

            String prefix;

            if (100 == accountType) {
                findViewById(R.id.tr_from_layout).setVisibility(View.VISIBLE);

                fromAccount = item;
                // The index is searched in a fresh getFromAccounts() list by equals. An item no
                // longer in that list leaves fromItemSelected false, even though fromAccount is
                // set.
                fromItemIndex = indexOfAccount(getFromAccounts(), info);
                fromItemSelected = fromItemIndex != -1;

                onAccountSelectionChanged();

                // The Regulation D line is hidden first, then shown only when the account is
                // flagged and has non-empty text.
                regulationDLineView.setVisibility(View.GONE);
                if (AccountFilters.hasRegulationD(item)) {

                    String regulationD = AccountFilters.getRegulationDText(item);

                    if (!TextUtils.isEmpty(regulationD)) {
                        regulationDLineView.setText(regulationD);
                        regulationDLineView.setVisibility(View.VISIBLE);
                    }
                }
                prefix = Utils.getString(R.string.from_account_prefix);
            }
            else {
                // Choosing an account as destination leaves recipient mode, drops any selected
                // recipient and swaps the recipient layout for the account layout.
                toRecipientMode = false;
                findViewById(R.id.tr_to_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.tr_to_recipient_layout).setVisibility(View.GONE);
                toAccount = item;
                toRecipient = null;
                toItemIndex = indexOfAccount(getToAccounts(), info);
                toItemSelected = toItemIndex != -1;
                onAccountSelectionChanged();
                prefix = Utils.getString(R.string.to_account_prefix);

                String contextMessage = TransferUtils.getContextMessage(item.getAccountType());

                // A null context message hides the row. Any other message is shown and also set as
                // the icon's spoken description.
                if(contextMessage == null) {
                    contextMsgRow.setVisibility(View.GONE);
                } else {
                    contextMsgRow.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.transfer_context_msg_label)).setText(contextMessage);
                    contextMsgIcon.setContentDescription(contextMessage);
                }
            }

            announceText(prefix + AccountLineFormatter.getAnnouncement(topLineView, middleLineView, bottomLineView, payoffLineView));
        } else if (101 == accountType && 1 == info.getType()) {
            toRecipientMode = true;
            contextMsgRow.setVisibility(View.GONE);
            String recipientName = info.getDisplayName();
            // The modern layout reuses the account row's top line for the recipient name and hides
            // the other lines. The older layout switches to a separate recipient row.
            if (modernUi) {
                TextView topLineView = (TextView) findViewById(R.id.tr_to_top_line);
                topLineView.setText(recipientName);
                topLineView.setContentDescription(recipientName);
                findViewById(R.id.tr_to_bottom_line).setVisibility(View.GONE);
                findViewById(R.id.tr_to_middle_line).setVisibility(View.GONE);
                findViewById(R.id.tr_to_payoff_amount_line).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tr_to_layout).setVisibility(View.GONE);
                findViewById(R.id.tr_to_recipient_layout).setVisibility(View.VISIBLE);
                TextView recipientLineView = (TextView) findViewById(R.id.tr_to_recipient_line);
                recipientLineView.setText(recipientName);
                recipientLineView.setContentDescription(recipientName);
            }
            toRecipient = (IntraFIRecipientBaseDataContainer) info.getData();
            toAccount = null;
            toItemIndex = indexOfAccount(getToAccounts(), info);
            toItemSelected = toItemIndex != -1;
            onAccountSelectionChanged();
            announceText(Utils.getString(R.string.to_recipient_prefix) + info.getDisplayName());
        }

        // Runs after every selection. The FDIC UI is updated only once both a source and a
        // destination account are set.
        trackAccountSelection();
	}

    private void trackAccountSelection() {
        if (null != toAccount && null != fromAccount) {
            FdicUI fdicUi = FdicUtils.getFdicUi(toAccount, fromAccount);
            updateFdicUi(fdicUi);
        }
    }

    private void updateFdicUi(FdicUI fdicUi) {
        FdicUtils.showFdicUi(rootView, FdicPages.TRANSFER, fdicUi);
    }

    /**
     * Used for recipient (type 1) picks. Unlike selectToAccount, it keeps the typed amount and
     * always hides the overpayment row.
     */
    public final void selectToAccountType(int accountType, TransferListItem info) {

        selectAccount(info, accountType);
        amountRow.setVisibility(View.VISIBLE);
        selectedToAccountType = info.getAccountSubType();
        overpaymentOption = TransferUtils.LoanOverpaymentDisplayOption.REGULAR;
        setOverpaymentRowVisible(false);

        if (TransferUtils.isMortgageMultiTransferEnabled()) {
            applyLoanFields();
        }
    }

    /**
     * A destination account resets the amount to "0.00" and focuses the amount control. The
     * overpayment row is shown only when TransferUtils reports that the account has overpayment
     * options.
     */
    public final void selectToAccount(int accountType, TransferListItem info) {

        selectAccount(info, accountType);
        transferAmount = "0.00";
        amountInput.requestFocus();
        amountInput.setAmount(transferAmount);
        amountRow.setVisibility(View.VISIBLE);
        selectedToAccountType = info.getAccountSubType();
        overpaymentOption = TransferUtils.LoanOverpaymentDisplayOption.REGULAR;
        setOverpaymentRowVisible(TransferUtils.hasOverpaymentOptions((Account) info.getData()));

        if (TransferUtils.isMortgageMultiTransferEnabled()) {
            applyLoanFields();
        }
    }

	@Override
	public void onAccountSelected(int accountType, TransferListItem info) {
		// The sheet is closed and its list state dropped before the choice is applied.
		resetSelection();

		switch (info.getType()) {
			// Type 0 on the source side also decides the HELOC warning, by comparing the type name
			// with HOME_EQUITY_LOAN. Type 0 on the destination side goes through selectToAccount,
			// and type 1 goes through selectToAccountType.
			case 0: {
				if (accountType != 100) {
                    if (accountType == 101) {
                        selectToAccount(accountType, info);
                    }
                } else {
                    selectAccount(info, accountType);
                    setHelocSelected(info.getAccountTypeName().equals(Account.AccountTypeEnum.HOME_EQUITY_LOAN.name()));
                }
                break;
            }
            case 1: {
                selectToAccountType(accountType, info);
                break;
            }
            default:
                break;

		}
	}

	@Override
	public void onRecipientSwiped(TransferListItem recipient) {
        // Swipes are acted on only while the destination sheet is open with its list and adapter
        // present.
        if ((101 != bottomSheetType) || (null == accountItems) || (null == accountListAdapter)) {
            return;
        }
        deleteTarget = new RowTrackingStruct(recipient.getType(), recipient.getId(),
                recipient.getDisplayName());

        // The delete dialog is allowed at once when scheduled transfers are off, or when they are
        // on and Utils.isEpoxyEnabled() is true. Otherwise cached subscriptions decide. If none
        // are cached, submitScheduledTransfer fetches them, and onApiResponse's 1067 case shows
        // the dialog.
        if (!TransferUtils.isScheduledTransferEnabled()) {
            showDeleteDialog(true);
        } else if (TransferUtils.isScheduledTransferEnabled() && Utils.isEpoxyEnabled()) {
            showDeleteDialog(true);
        } else {
            Subscriptions subscriptions = TransferUtils.getSubscriptions();
            if (null != subscriptions) {
                showDeleteDialog(0 == subscriptions
                        .getUnexpiredSubscriptionCountForRecipientTransfer(
                                TransferUtils.TransferType.LUCKY_TRANSFER.name(),
                                recipient.getId()));
            } else {
                submitScheduledTransfer();
            }
        }
	}

    /**
     * Dialog 99 asks to confirm the removal; dialog 98 tells the user the removal is blocked.
     */
    public final void showDeleteDialog(boolean hasNoSubscriptions) {
        if (hasNoSubscriptions) {
            showDialog(99);
        } else {
            // Recipient still has scheduled transfers, so deleting is blocked
            showDialog(98);
        }
    }

    @Override
    public boolean onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                               float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Reveal the delete action once a row is swiped far enough
        if (1 == actionState && 100.0F < Math.abs(dX)) {
            ((TransferAccountsAdapter.AccountViewHolder) viewHolder).showDeleteAction();
        }
        return true;
    }

	/**
	 * Finds the position of an item within a list.
	 * 
	 * @param accountsList the list containing the accounts to be searched
	 * @param info the item to identify
	 * @return the index of the identified object or -1
	 */
	public final int indexOfAccount(List<TransferListItem> accountsList, TransferListItem info) {
        // Matches by equals and returns the first index that matches, or -1 when none does.
        // Callers turn -1 into a false selected flag.
        int accountsListSize = accountsList.size();
        for (int i = 0; i < accountsListSize; i ++) {
			if (accountsList.get(i).equals(info))
				return i;
		}
		
		return -1;
	}

    /**
     * Passes source name, amount and source number, plus the recipient nickname when there is one.
     * For the destination it uses the account when set, else the recipient. For a multi-transfer
     * mortgage it adds late fee and pending amounts when past due, and extra principal and escrow
     * otherwise.
     */
    public final void openTransferDetail() {
        Intent detailIntent = new Intent(activityContext, TransferDetailActivity.class);
        detailIntent.putExtra("from Account", TransferUtils.getDisplayName(fromAccount));
        detailIntent.putExtra("Transfer Account", transferAmount);

        detailIntent.putExtra("displayFromAccNumber", fromAccount.getDisplayAccNumber());

        if (toRecipient != null) {
            detailIntent.putExtra("RECIPIENTNICKNAME", toRecipient.getNickName());
        }
        //If toAccount is populated use toAccount values. Otherwise, check for recipient values.
        if (null != toAccount) {
            detailIntent.putExtra("to Account", TransferUtils.getDisplayName(toAccount));
            detailIntent.putExtra("displayToAccNumber", toAccount.getDisplayAccNumber());
        } else {
            if (null != toRecipient) {
                detailIntent.putExtra("to Account", toRecipient.getIntraFIRecipientName());
                detailIntent.putExtra("displayToAccNumber", toRecipient.getDisplayAccountNumber());
            }
        }
        //If multi-transfer is enabled for an account, forward its amounts to the Transfer Details activity
        if (multiTransferForMortgage) {
            detailIntent.putExtra("KEY_IS_MULTI_TRANSFER", true);
            if (accountPastDue) {
                detailIntent.putExtra("KEY_TRANSFER_LATE_FEE", lateFeeAmount);
                detailIntent.putExtra("KEY_TRANSFER_PENDING_PAYMENT", pendingAmount);
                detailIntent.putExtra("KEY_IS_MULTI_TRANSFER_ACCOUNT_PAST_DUE", true);
            } else {
                detailIntent.putExtra("KEY_TRANSFER_ADDITIONAL_PRINCIPAL", additionalPrincipalAmount);
                detailIntent.putExtra("KEY_TRANSFER_ADDITIONAL_ESCROW", additionalEscrowAmount);
            }
        }
        // finish() closes the transfer screen, so going back from the detail screen does not
        // return to a form already used.
        startActivity(detailIntent);
        finish();
	}

    public void showConfirmDialog() {
		AlertDialog dialog = (AlertDialog) buildConfirmDialog();
		dialog.show();

		// getButton returns the buttons only after show() has created them, so the modern button
		// colors are set after the dialog is shown.
		if (modernUi) {
			final TextView confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			if (confirmButton != null) {
				confirmButton.setTextColor(branding.getDialogButtonColor());
			}
			final TextView confirmNoButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			if (confirmNoButton != null) {
				confirmNoButton.setTextColor(branding.getDialogButtonColor());
			}
		}
	}

    /**
     * Keeps the saved flag equal to the button's real state and reapplies the button style.
     */
    public void setTransferButtonEnabled(boolean enabled) {
		transferButton.setEnabled(enabled);
		transferButtonEnabled = enabled;
		applyButtonStyle();
	}

    /**
     * The button is made invisible rather than disabled. The saved flag is cleared so
     * refreshConfirmButton keeps it inert after recreation.
     */
    public void hideTransferButton() {
        transferButton.setVisibility(View.INVISIBLE);
        transferButtonEnabled = false;
    }

    /**
     * Reapplies the saved enabled state and the click handler. Used on every accounts refresh,
     * since recreation builds a new button.
     */
    public void refreshConfirmButton() {
        transferButton.setEnabled(transferButtonEnabled);
        transferButton.setOnClickListener(buildTransferClickListener());
        if (modernUi) {
            applyButtonStyle();
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // prepareDialog runs before every build. Ids 97, 98 and 99 are the backend-error,
        // blocked-delete and confirm-delete dialogs; any other id goes to the superclass.
        prepareDialog(id);
        switch (id) {
            case 97:
                return buildErrorDialog();
            case 98:
                return buildBlockDeleteDialog();
            case 99:
                return buildDeleteRecipientDialog();
            default:
                return super.onCreateDialog(id);
        }
    }

    /**
     * Shown for a non-common error on the scheduled-transfer request. Its OK drops any pending
     * delete target.
     */
    public final Dialog buildErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
		builder.setMessage(R.string.AlertMessage_BackendServerError);
		builder.setCancelable(false).setNegativeButton(
				R.string.AlertButton_OK, this::onDeleteErrorDismissed);
		return builder.create();
	}


    //Dialog Interface for errors occuring when a delete contact request
    public final void onDeleteErrorDismissed(DialogInterface dialog, int whichButton) {
        dismissDialog();
        clearDeleteTarget();
    }

    /**
     * Shown when the recipient still has unexpired scheduled transfers. OK resets the swiped row
     * through clearDeleteTarget.
     */
    public final Dialog buildBlockDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.intra_fi_block_delete_recipient_message);
        builder.setCancelable(false).setNegativeButton(
                R.string.AlertButton_OK, this::onBlockDeleteDismissed);
        return builder.create();
    }

    //Dialog Interface for errors occuring when a delete contact is blocked because of subscriptions
    public final void onBlockDeleteDismissed(DialogInterface dialog, int whichButton) {
        dismissDialog();
        clearDeleteTarget();
    }

    public final Dialog buildDeleteRecipientDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        String message;

        // With a delete target the message names the recipient; otherwise a generic removal
        // message is used.
        if (null != deleteTarget) {
            message = Utils.getFormattedString(R.string.intra_fi_delete_recipient_remove_message,
                    deleteTarget.getName());
        } else {
            message = Utils.getString(R.string.intra_fi_delete_recipient_message);
        }

        builder.setMessage(message);

        builder.setCancelable(false)
                .setPositiveButton(Utils.getString(R.string.intra_fi_remove_positive_button),
                        this::onRemoveConfirmed)
                .setNegativeButton(Utils.getString(R.string.intra_fi_remove_negative_button),
                        this::onRemoveDeclined);
        return builder.create();
    }

    public final void onRemoveDeclined(DialogInterface dialog, int whichButton) {
        dismissDialog();
        clearDeleteTarget();
    }


    public final void onRemoveConfirmed(DialogInterface dialog,
            int whichButton) {
        // Only removes the swiped row from the adapter here; the delete request itself is sent by
        // onRecipientRemoved.
        dismissDialog();
        confirmRowRemoval();
    }

    public final void confirmRowRemoval() {
        TransferAccountsAdapter adapter = accountListAdapter;
        if (adapter != null) {
            adapter.removeSwipedItem();
        }
    }

    /**
     * The HELOC warning shows only for a HELOC source when a warning text is configured.
     */
    public boolean isHelocWarningShown() {
		return helocSelected && TransferUtils.getHelocWarning() != null;
	}

	/**
	 * Each confirmed transfer gets a new request id before the final request (dialog id 10 or 15)
	 * is sent.
	 */
	private void startTransferRequest() {
		requestId = UUID.randomUUID().toString();
		startTransferAction();
	}

	/**
	 * Handles setting the confirmation dialog and adding any necessary amounts for
	 * mortgage account transfers
	 */
	public void populateConfirmAmounts(View confirmationView) {
		// Does nothing unless the destination is a multi-transfer mortgage. A past-due loan hides
		// the amount row and shows the pending and late-fee rows when they are not empty.
		if (multiTransferForMortgage) {
			final Double totalAmount = getTotalAmount();
            final Double aDouble = Double.parseDouble(transferAmount);
			View totalRow = confirmationView.findViewById(R.id.transfer_confirmation_total_row);
			totalRow.setVisibility(View.VISIBLE);
			((TextView)confirmationView.findViewById(R.id.transfer_confirmation_total_value)).setText(Utils.formatCurrency(String.valueOf(getTotalAmount())));
			if(accountPastDue) {
				confirmationView.findViewById(R.id.transfer_confirmation_amount_row).setVisibility(View.GONE);
				if (!TransferUtils.isEmptyAmount(pendingAmount)) {
					confirmationView.findViewById(R.id.transfer_confirmation_pending_amount_row).setVisibility(View.VISIBLE);
					((TextView)confirmationView.findViewById(R.id.transfer_confirmation_pending_amount_value)).setText(Utils.formatCurrency(pendingAmount));
				}

				if (!TransferUtils.isEmptyAmount(lateFeeAmount)) {
					confirmationView.findViewById(R.id.transfer_confirmation_late_fee_row).setVisibility(View.VISIBLE);
					((TextView)confirmationView.findViewById(R.id.transfer_confirmation_late_fee_value)).setText(Utils.formatCurrency(lateFeeAmount));
				}
			} else {
                if (totalAmount.equals(aDouble)) { totalRow.setVisibility(View.GONE); }

                // The fields are refreshed from the controls as they are checked, so the detail
                // screen later receives the amounts the dialog showed.
                if (!(TransferUtils.isEmptyAmount(additionalPrincipalAmount =
						getAdditionalPrincipalAmount()))) {

					confirmationView.findViewById(R.id.transfer_confirmation_additional_principal_row)
                            .setVisibility(View.VISIBLE);
					((TextView)confirmationView.findViewById(R.id.transfer_confirmation_additional_principal_value))
                            .setText(Utils.formatCurrency(additionalPrincipalAmount));
				}

				if (!(TransferUtils.isEmptyAmount(additionalEscrowAmount =
                        getAdditionalEscrowAmount()))) {

					confirmationView.findViewById(R.id.transfer_confirmation_additional_escrow_row)
                            .setVisibility(View.VISIBLE);
					((TextView)confirmationView.findViewById(R.id.transfer_confirmation_additional_escrow_value))
                            .setText(Utils.formatCurrency(additionalEscrowAmount));
				}
			}
		}
	}
	
	/**
	 * Finds the swiped row in the open destination list by type and id and clears its swiped and
	 * pending-removal marks, so the adapter redraws it. The target is dropped even when the list
	 * is closed or holds no match.
	 */
	public final void clearDeleteTarget() {
        if ((null != deleteTarget) && (101 == bottomSheetType)
                && (null != accountItems)) {

            TransferListItem info = null;
            boolean searching = true;
            Iterator<TransferListItem> i = accountItems.iterator();
            while (searching && i.hasNext()) {
                info = i.next();
                if (info.getType() == deleteTarget.getType()
                        && info.getId().equals(deleteTarget.getId())) {
                    searching = false;
                }
            }

            if (!searching) {
                info.setSwiped(false);
                info.setPendingRemoval(false);
                deleteTarget.getId();

                accountListAdapter.resetItem(info);
            }
        }

        deleteTarget = null;
	}


    /**
     * Sends the final request with a new request id. The button is re-enabled at once;
     * transferInProgress blocks a second send until an answer arrives.
     */
    public final void onConfirmYes(DialogInterface dialog, int whichButton) {
		dismissDialog();
		startTransferRequest();
		setTransferButtonEnabled(true);
	}



    public final void onConfirmNo(DialogInterface dialog, int whichButton) {
		dismissDialog();
		setTransferButtonEnabled(true);
	}


    /**
     * Clears the sheet type, list and adapter before dismissing. dismissListener then nulls
     * bottomSheet. The keyboard mode goes back to adjust-pan.
     */
    public void resetSelection() {
		bottomSheetType = 0;
		accountItems = null;
		accountListAdapter = null;

		if (bottomSheet != null) {
			bottomSheet.dismiss();
		}

		Activity activity = requireActivity();
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * The modern layout uses the BottomSheetDialogModelTheme style. The dismiss listener is set
	 * again on each show.
	 */
	private void showBottomSheet(View sheetView) {
        if (null == bottomSheet) {
            if (modernUi) {
                bottomSheet = new TransferBottomSheet(requireContext(), R.style.BottomSheetDialogModelTheme);
            }
            else {
                bottomSheet = new TransferBottomSheet(requireContext());
            }
            
        }
        bottomSheet.setContentView(sheetView);
        bottomSheet.setOnDismissListener(dismissListener);
        bottomSheet.show();
	}

    /**
     * Re-reads cached account details, reapplies any account passed in the arguments, re-wires the
     * button, and re-selects saved indexes. The mortgage fields and extra amounts are restored
     * after the destination is re-selected.
     */
    private void refreshAccountsUi() {
        accountDetails = loadAccountDetails();
        applyArgumentsAccount();
        refreshConfirmButton();
        List<Account> list = filterAccounts(accountDetails);
        if (list != null && !list.isEmpty()) {
            transferContainer.setVisibility(View.VISIBLE);
            findViewById(R.id.no_account_layout).setVisibility(View.GONE);
            if (fromItemSelected) {
                selectAccount(getFromAccounts().get(fromItemIndex), 100);
            }
            if (toItemSelected) {
                selectAccount(getToAccounts().get(toItemIndex), 101);
                if (TransferUtils.isMortgageMultiTransferEnabled()) {
                    applyLoanFields();
                    restoreMultiTransferAmounts();
                }
            }
        } else {
            // With no accounts the no-account layout is shown, the amount field is made inert and
            // the transfer button is hidden.
            updateNoAccountLayout();
            amountInput.setClickable(false);
            amountInput.setOnEditorActionListener(null);
            amountInput.setEnabled(false);
            amountInput.setKeyListener(null);
            hideTransferButton();
        }
    }

    /**
     * The answer is handled in onAccountsLoaded when the session's request type is 1115, the key
     * given here. That case saves the accounts and redraws the screen.
     */
    public final void requestAccountInfo() {
        executeCommand(accountInfoCommand, R.string.Loading_Ret_AccInfo_Message, 1115);
    }

    public final TransferAccountsCommand createAccountInfoCommand() {
        return new TransferAccountsCommand(requireContext(), "true",
                true, false, true, this);
    }

	/**
	 * A list holding only one account whose status is "CLOSED" counts as empty. For example,
	 * [closed savings] shows the no-account layout, just as [] does.
	 */
	public final void updateNoAccountLayout() {
        List<Account> list = filterAccounts(accountDetails);
        boolean noAccounts = list == null || list.isEmpty();
        if (!noAccounts && list.size() == 1
                && list.get(0).getAccountStatus()
                .equalsIgnoreCase("CLOSED")) {
            noAccounts = true;
        }
        if (noAccounts) {
            View noAccountView = findViewById(R.id.no_account_layout);
            if (!modernUi) {
                TextView line1 = noAccountView
                        .findViewById(R.id.no_data_line_1);
                TextView line2 = noAccountView
                        .findViewById(R.id.no_data_line_2);
                line2.setText(Utils.getString(R.string.no_account_found));
                line1.setVisibility(View.GONE);
            }

            transferContainer.setVisibility(View.GONE);
            noAccountView.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * The argument "pay button to Transfer" carries a destination account id. When that id is
	 * found, the account is selected as destination and its minimum payment is prefilled.
	 */
	public final void applyArgumentsAccount() {
		Bundle args = getArguments();
		if(args != null) {
			String toAccountId = args.getString("pay button to Transfer", "");
			if(!TextUtils.isEmpty(toAccountId)) {
				TransferListItem info = findAccountById(toAccountId);
				
				if(info != null) {
				 	selectToAccount(101, info);
					applyMinimumPayment((Account) info.getData());
				}
				
			}
		}
		
	}

	/**
	 * Both only post to uiHandler. Messages 1 and 2 both rebuild the open destination list on the
	 * main thread.
	 */
	public final void sendAccountsUpdated() {
        uiHandler.sendEmptyMessage(2);
    }

    public final void sendRecipientsUpdated() {
        uiHandler.sendEmptyMessage(1);
    }

    /**
     * Posts message 6, which selects the new recipient by type and id. Nothing is sent without a
     * handler or with an empty id.
     */
    public final void sendRecipientMessage(int type, String id) {
        if ((null != uiHandler) && !TextUtils.isEmpty(id)) {
            Message message = new Message();
            message.what = 6;
            Bundle messageData = new Bundle();
            messageData.putInt("NEW_RECIPIENT_TYPE_KEY", type);
            messageData.putString("NEW_RECIPIENT_ID_KEY", id);

            message.setData(messageData);
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Null data gives null. Otherwise the list is taken unsorted when transfer accounts are
     * enabled, and sorted when they are not.
     */
    public List<Account> filterAccounts(AccountDetailsDataContainer dataContainer) {
        return (null != dataContainer)
                ? (IntentLauncher.isTransferAccountsEnabled() ? dataContainer.getList()
                        : dataContainer.getSortedList())
                : null;

    }

    @SuppressLint("InflateParams")
    public final View buildAccountSheet(int requestKey) {
        View contentView = null;
        // Request key 100 builds the source sheet; any other key builds the destination sheet,
        // which also lists recipients.
        String contentTitle = getString((100 == requestKey)
                ? R.string.transfer_sheet_title_from
                : R.string.transfer_sheet_title_to);

        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (null != layoutInflater) {
            if (modernUi) {
                contentView = layoutInflater.inflate(R.layout.transfer_account_list_layout_modern_ui, null);
            } else {
                contentView = layoutInflater.inflate(R.layout.transfers_account_list_layout, null);
            }

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);

            RecyclerView accountList;
            TextView title;

            if (modernUi) {
                accountList = contentView.findViewById(R.id.list);
                accountList.setLayoutManager(mLayoutManager);

                title = contentView.findViewById(R.id.title);
                title.setTextColor(branding.getTextColors().getPrimaryColor());
                title.setTypeface(branding.getHeaderFonts().getTypeface(700));
                title.setText(contentTitle);
            } else {
                accountList = contentView.findViewById(R.id.list);
                accountList.setHasFixedSize(false);
                accountList.setLayoutManager(mLayoutManager);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(accountList.getContext(), mLayoutManager.getOrientation());
                accountList.addItemDecoration(dividerItemDecoration);

                title = contentView.findViewById(R.id.title);
                title.setText(contentTitle);
                title.setBackgroundColor(ThemeColors.getHeaderBackgroundColor());
            }

            // Set here so onSaveInstanceState and the swipe and refresh handlers know which list
            // is open.
            bottomSheetType = requestKey;

            accountItems = (100 == requestKey)
                    ? getFromAccounts() : getToAccounts();
            accountListAdapter = new TransferAccountsAdapter(activityContext, this, accountItems, requestKey);
            accountList.setAdapter(accountListAdapter);

            // Swipe is turned on so recipient rows can be deleted, and drag is off.
            // onRecipientSwiped ignores swipes outside the destination sheet.
            SortingItemCallback ith = new SortingItemCallback(accountListAdapter, this);
            ith.setSwipeEnabled(true);
            ith.setDragEnabled(false);
            ItemTouchHelper touchHelper = new ItemTouchHelper(ith);
            touchHelper.attachToRecyclerView(accountList);

            // Let the rows receive focus before the list itself
            accountList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

            // When accessibility is on, the title becomes clickable and is announced, so the
            // sheet's purpose is read first.
            if (AccessibilityUtils.isEnabled(getApplicationContext())) {
                title.setClickable(true);
                announceText(title.getText());
            }
        }

        return contentView;
    }

    /**
     * Builds a fresh list on every call from the eligible source accounts. An empty result gets a
     * single message row of type 91.
     */
    public List<TransferListItem> getFromAccounts() {
        List<Account> list = getEligibleAccounts(100);
        List<TransferListItem> toAsAccounts = new ArrayList<>(list.size());
        TransferUtils.addAccountItems(toAsAccounts, list, 100);
        if (toAsAccounts.isEmpty()) {
            TransferUtils.addMessageItem(toAsAccounts, 91, Utils.getString(R.string.no_eligible_account));
        }

        return toAsAccounts;
    }

    /**
     * Same as getFromAccounts for destinations, then recipients or a status row are appended. The
     * "no eligible account" row can therefore sit above recipients.
     */
    public List<TransferListItem> getToAccounts() {
        List<Account> list = getEligibleAccounts(101);
        List<TransferListItem> toAsAccounts = new ArrayList<>(list.size());
        TransferUtils.addAccountItems(toAsAccounts, list, 101);
        if (toAsAccounts.isEmpty()) {
            TransferUtils.addMessageItem(toAsAccounts, 91, Utils.getString(R.string.no_eligible_account));
        }
        addIntraFiRecipients(toAsAccounts);

        return toAsAccounts;
    }

    /**
     * Filters by side (100 or 101) and by verifySourceFunds, always from freshly loaded account
     * details.
     */
    public List<Account> getEligibleAccounts(int requestKey) {
        return AccountFilters.filterEligibleAccounts(filterAccounts(loadAccountDetails()),
                requestKey, verifySourceFunds);
    }

    private void updateOverpaymentVisibility(TransferUtils
                                                             .LoanOverpaymentDisplayOption prevOverpaymentOption) {
        // A payoff option hides the amount row and sets transferAmount to "0.01" with
        // amountEntered true. validateAmount then has a non-empty amount to read while the row is
        // hidden.
        if (TransferUtils.isPayoffOption(overpaymentOption)) {
            amountRow.setVisibility(View.GONE);
            if (!modernUi) {
                transferTypeTopBorder.setVisibility(View.GONE);
            }
            transferAmount = "0.01";
            amountEntered = true;
        } else {
            // Leaving a payoff option resets the amount to "0.00" and clears amountEntered. The
            // user must then tap the amount row again.
            if (TransferUtils.isPayoffOption(prevOverpaymentOption)) {
                transferAmount = "0.00";
                amountInput.setAmount(transferAmount);
                amountEntered = false;
            }
            if (!modernUi) {
                transferTypeTopBorder.setVisibility(View.VISIBLE);
            }
            amountRow.setVisibility(View.VISIBLE);
        }
    }

    public final void updateTransferTypeLabel() {
        TextView transferType = (TextView) findViewById(R.id.tr_transfer_type_input);
        transferType.setText(overpaymentOption.toString());
        announceText(Utils.getString(R.string.transfer_type_prefix) + overpaymentOption.toString());
    }

    /**
     * Refreshes the row description and shows the HELOC warning text only while
     * isHelocWarningShown is true.
     */
    public void updateAmountDescription() {
        amountRow.setContentDescription(getAmountDescription());
        if (isHelocWarningShown()) {
            helocWarning.setText(TransferUtils.getHelocWarning());
            helocWarning.setContentDescription(TransferUtils.getHelocWarning());
            helocWarning.setVisibility(View.VISIBLE);
        } else {
            helocWarning.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the label, a carriage return and the spoken amount, with the HELOC warning appended
     * when it is shown.
     */
    public CharSequence getAmountDescription() {
        StringBuilder sb = new StringBuilder(Utils.getString(R.string.Transfer_amount)
                + "\r" + AccessibilityUtils.formatForSpeech(getAmountValue()));
        if (isHelocWarningShown()){
            sb.append(TransferUtils.getHelocWarning());
        }
        return sb.toString();
    }

    /**
     * Tracks recipient loading in loadState. It is 1 while a request is out, 2 after startLoad or
     * with a cached list, 3 after a load error, and 0 at first or after cancelLoad.
     * isRecipientsLoaded treats both 2 and 3 as finished.
     */
    public final class RecipientLoader implements GetRecipientsCommand.Listener {
        public int loadState = 0;

        public RecipientLoader() {
        }

        /**
         * Called when a recipients answer arrives. It marks the list loaded and posts message 1 to
         * rebuild the open destination list.
         */
        public void startLoad() {
            IntraFIRecipientsUtils intraFIRecipientsUtils = IntraFIRecipientsUtils.INSTANCE;
            if (intraFIRecipientsUtils.isIntraFITransferEnabled()) {
                synchronized ("LOAD_MANAGER_STATE_KEY") {
                    loadState = 2;
                    intraFIRecipientsUtils.getIntraFIRecipientsList().size();
                }
                sendRecipientsUpdated();
            }
        }

        /** The recipients are not listed (the scheduled transfer screen). */
        public void cancelLoad() {
            synchronized ("LOAD_MANAGER_STATE_KEY") {
                loadState = 0;
            }
        }

        public void restoreLoadState(Bundle savedInstanceState) {
            // A bundle without the key gives 0, the starting state.
            loadState = savedInstanceState.getInt("LOAD_MANAGER_STATE_KEY");
        }

        public void saveLoadState(Bundle savedInstanceState) {
            synchronized ("LOAD_MANAGER_STATE_KEY") {
                savedInstanceState.putInt("LOAD_MANAGER_STATE_KEY", loadState);
            }
        }

        /**
         * States 0 and 2 use the cached list if it has entries and request otherwise. State 1 is
         * treated as loaded. State 3 retries only while the cache is empty. For example, state 0
         * with three cached recipients becomes 2 without a request.
         */
        public void loadRecipientsIfNeeded() {
            IntraFIRecipientsUtils intraFIRecipientsUtils = IntraFIRecipientsUtils.INSTANCE;
            if (!intraFIRecipientsUtils.isIntraFITransferEnabled()) {
                return;
            }
            List<?> tempList = intraFIRecipientsUtils.getIntraFIRecipientsList();
            synchronized ("LOAD_MANAGER_STATE_KEY") {
                switch (loadState) {
                    case 0:
                    case 2:
                        if (tempList.size() > 0) {
                            loadState = 2;
                            tempList.size();
                        } else {
                            requestRecipients();
                        }
                        break;
                    case 1:
                        tempList.size();
                        loadState = 2;
                        break;
                    case 3:
                        if (0 == tempList.size()) {
                            requestRecipients();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        public boolean isRecipientsLoaded() {
            return (2 == loadState)
                    || (3 == loadState);
        }

        public boolean isRecipientsFailed() {
            return 3 == loadState;
        }

        /**
         * Both paths set state 1 before the request goes out. The command path answers with
         * request type 1061, and the legacy path queues request 1061.
         */
        public final void requestRecipients() {
            if (Utils.isEpoxyEnabled()) {
                loadState = 1;
                GetRecipientsCommand intraFIEpoxyRequest = new GetRecipientsCommand(requireContext(), this);
                executeCommand(intraFIEpoxyRequest, R.string.loading_recipients_message,
                        1061);
            } else {
                IntraFIRecipientInfoObj intraFIRecipientInfoObj = new IntraFIRecipientInfoObj(
                        1061);
                intraFIRecipientInfoObj.setFIID(Utils.getString(R.string.fiid));
                intraFIRecipientInfoObj.setFICustomerId(AppSession.getInstance().getCustomerId());
                loadState = 1;
                queueRequest(intraFIRecipientInfoObj, true);
            }
        }

        /**
         * Adds the fetched recipient to the cache only when the list is loaded (state 2). It then
         * posts message 6 so the new recipient gets selected.
         */
        public void onNewRecipientReady() {
            IntraFIRecipientsUtils intraFIRecipientsUtils = IntraFIRecipientsUtils.INSTANCE;
            IntraFIRecipientBaseDataContainer tempItem = (IntraFIRecipientBaseDataContainer) intraFIRecipientsUtils.getNewIntraFIRecipient();
            boolean needsNotify = false;
            if (tempItem != null) {
                synchronized ("LOAD_MANAGER_STATE_KEY") {
                    if (2 == loadState) {
                        if (!intraFIRecipientsUtils.addRecipient(tempItem)) {
                            tempItem.getId();
                        }
                        needsNotify = true;
                    }
                }
            }

            if (needsNotify) {
                sendRecipientMessage(1,
                        tempItem.getId());
            }
        }

        /**
         * Only recipients (type 1) are removed, and only once the list is loaded. The removed
         * entry is kept in pendingRecipient for deleteRecipient's command path. The result tells
         * the caller whether to send the delete.
         */
        public boolean removeRecipientIfNeeded(int type, String id) {
            boolean needsNotify;
            synchronized ("LOAD_MANAGER_STATE_KEY") {
                if (2 == loadState
                        && 1 == type) {
                    IntraFIRecipientsUtils intraFIRecipientsUtils = IntraFIRecipientsUtils.INSTANCE;
                    pendingRecipient = intraFIRecipientsUtils.findRecipient(id);
                    needsNotify = intraFIRecipientsUtils.removeRecipient(pendingRecipient);
                } else {
                    needsNotify = false;
                }
            }

            return needsNotify;
        }

        /**
         * Converts the command's recipient list into the session's response object and stores it.
         * notifyResponse then starts the usual answer handling.
         */
        @Override
        public void onRecipientsLoaded(RecipientsResponseModel recipientsResponseModel) {
            if (recipientsResponseModel != null) {
                EpoxyIntraFIRecipientsResponse intraFIRecipientsResponse =
                        IntraFIRecipientsUtils.INSTANCE.createIntraFIRecipientsResponse(recipientsResponseModel.getRecipientsList());
                AppSession.getInstance().putData(intraFIRecipientsResponse);
                TransferAmountFragment.this.notifyResponse();
            }
        }

        public void onRecipientsLoadError(int requestType, ErrorDataContainer error) {
            if (null != error) {
                error.getErrorType();
                error.getHttpStatusCode();
                error.getErrorCode();
                error.getErrorMessage();
                error.getStatusMessage();
            }
            synchronized ("LOAD_MANAGER_STATE_KEY") {
                // A failed load marks state 3 and drops any cached recipients container. The list
                // then shows the error row until a retry succeeds.
                loadState = 3;
                AppSession.getInstance().removeData(IntraFIRecipientsDataContainer.class.getName());
            }
            sendAccountsUpdated();
        }

        @Override
        public void onRecipientsFailure(ErrorResponse error) {
            // Sent to the shared error handler with the same tag that onRecipientError uses.
            TransferAmountFragment.this.handleEpoxyError(error, "IntraFI Epoxy Error");
        }

        public void onDeleteError(int requestCode, ErrorDataContainer dataContainer) {
            // An error was encountered when trying to delete a recipient.
            if (null != dataContainer) {
                dataContainer.getErrorType();
                dataContainer.getHttpStatusCode();
                dataContainer.getErrorCode();
                dataContainer.getErrorMessage();
                dataContainer.getStatusMessage();
            }
        }

        public void onFetchRecipientError(int requestCode, ErrorDataContainer dataContainer) {
            // An error was encountered when trying to fetch one recipient.
            // Show an alert that the recipient could not be loaded.
            if (null != dataContainer) {
                dataContainer.getErrorType();
                dataContainer.getHttpStatusCode();
                dataContainer.getErrorCode();
                dataContainer.getErrorMessage();
                dataContainer.getStatusMessage();
            }
            dismissDialog();
            AlertDialogs.show(getActivity(), R.string.AlertTitle_Sorry,
                    R.string.intra_fi_unable_to_load_recipient);
        }
    }

    public void loadVerifySourceFundsFlag() {
        int defaultKey = R.bool.default_verify_source_funds;

        // True only when app settings exist and the "transferVerifySourceFunds" setting parses as
        // true, which Boolean.parseBoolean does for "true" in any letter case. A missing setting
        // gives false.
        boolean value = AppSettingsDataContainer.getInstance() != null
                && AppSettingsHelper.getSetting(defaultKey, "transferVerifySourceFunds") != null
                && Boolean.parseBoolean(AppSettingsHelper.getSetting(defaultKey, "transferVerifySourceFunds"));

        this.verifySourceFunds = value;
	}

    /**
     * Picks the transfer-accounts container when that feature is on and the general account
     * details otherwise. It returns null when nothing is cached.
     */
    public static AccountDetailsDataContainer loadAccountDetails() {
        return (IntentLauncher.isTransferAccountsEnabled()
                ? (TransfersAccountsContainer) AppSession.getInstance().getData(TransfersAccountsContainer.class.getName())
                : (AccountDetailsDataContainer) AppSession.getInstance().getData(AccountDetailsDataContainer.class.getName()));
    }

    /**
     * Bound to the main looper, so UI work posted from callbacks runs on the UI thread. It holds
     * the fragment through a WeakReference, so messages are dropped once the fragment has been
     * collected. setOwner must run before any message is handled.
     */
    public static class UiHandler extends Handler {

        public WeakReference<TransferAmountFragment> ownerRef;

        public UiHandler() {
            super(Looper.getMainLooper());
        }

        public void setOwner(WeakReference<TransferAmountFragment> owner) {
            this.ownerRef = owner;
        }

        @Override
        public void handleMessage(Message message) {
            TransferAmountFragment fragment = ownerRef.get();

            if (null != fragment) {
                // Messages 1, 2 and 5 rebuild the destination list. Message 3 also clears the
                // destination selection. Message 6 selects a recipient from its bundle, and
                // message 99 speaks the bundled text.
                switch (message.what) {
                    case 1:
                    case 2:
                    case 5:
                        fragment.refreshToAccountList();
                        break;
                    case 3:
                        fragment.refreshToAccountList();
                        fragment.clearToAccountSelection();
                        break;
                    case 6:
                        Bundle messageData = message.getData();
                        if (null != messageData) {
                            fragment.selectRecipientById(
                                    messageData
                                            .getInt("NEW_RECIPIENT_TYPE_KEY"),
                                    messageData
                                            .getString("NEW_RECIPIENT_ID_KEY"));
                        }
                        break;
                    case 99:
                        Bundle data = message.getData();
                        if (null != data) {
                            fragment.announceMessage(data
                                    .getString("ACCESSIBILITY_STRING_KEY"));
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Acts only while the destination sheet is open, so a closed sheet is rebuilt from scratch the
     * next time it opens.
     */
    public final void refreshToAccountList() {
        if ((101 == bottomSheetType)
                && (null != accountListAdapter) && (null != accountItems)) {
            accountListAdapter.clearItems();
            accountListAdapter.setItems(getToAccounts());
        }
    }

    /**
     * Leaves no destination, so validateAmount opens the destination row on the next attempt.
     */
    public final void clearToAccountSelection() {
        findViewById(R.id.tr_to_layout).setVisibility(View.GONE);
        findViewById(R.id.tr_to_recipient_layout).setVisibility(View.GONE);
        toRecipient = null;
        toAccount = null;
        toItemSelected = false;
        toItemIndex = -1;
    }

    public void addIntraFiRecipients(List<TransferListItem> accountItems) {
        IntraFIRecipientsUtils intraFIRecipientsUtils = IntraFIRecipientsUtils.INSTANCE;
        if (intraFIRecipientsUtils.isIntraFITransferEnabled()) {
            // A loaded list adds the recipients and re-marks a restored pending-removal row once.
            // A failed load adds message row 92, and any other state adds a loading row.
            if (recipientLoader.isRecipientsLoaded() && !recipientLoader.isRecipientsFailed()) {
                intraFIRecipientsUtils.addRecipientsToTransferList(accountItems);
                if (null != bottomSheetRemoveRow) {
                    markRecipientSelected(accountItems, bottomSheetRemoveRow);
                    bottomSheetRemoveRow = null;
                }
            } else {
                if (recipientLoader.isRecipientsFailed()) {
                    TransferUtils.addMessageItem(accountItems, 92,
                            Utils.getString(R.string.intra_fi_error_recipients));
                } else {
                    TransferUtils.addLoadingItem(accountItems);
                }
            }
        }
    }

    /**
     * Marks only the first row whose type and id both match. A null target changes nothing.
     */
    public final void markRecipientSelected(List<TransferListItem> accountItems,
            RowTrackingStruct target) {
        if (null != target) {
            // Search of a recipient that matches...
            boolean searching = true;
            Iterator<TransferListItem> i = accountItems.iterator();
            while (searching && i.hasNext()) {
                TransferListItem item = i.next();
                if ((item.getType() == target.getType())
                        && item.getId().equals(target.getId())) {
                    searching = false;
                    item.setPendingRemoval(true);
                }
            }
        }
    }

    /**
     * Searches the destination list, recipients included. Rows with a null id are skipped, and
     * null is returned when nothing matches.
     */
    public final TransferListItem findAccountById(String accountId) {
        List<TransferListItem> accountItems = getToAccounts();
        for (int i = 0; i < accountItems.size(); i++) {
            TransferListItem info = accountItems.get(i);
            if ((null != info.getId())
                    && info.getId().equals(accountId)) {
                return info;
            }
        }

        return null;
    }

    /**
     * Prefers the minimum payment, then the next payment, and marks the amount entered for either.
     * With neither, "0.00" is shown and amountEntered is left as it was. For example, empty
     * minimum and next payment "150.00" shows 150.00.
     */
    public final void applyMinimumPayment(Account account) {
        String minimumPayment = account.getMinimumPaymentAmount();
        String typicalPayment = account.getNextPayment();

        if(!TextUtils.isEmpty(minimumPayment)) {
            amountEntered = true;
        } else if(!TextUtils.isEmpty(typicalPayment)) {
            amountEntered = true;
            minimumPayment = typicalPayment;
        } else {
            minimumPayment = "0.00";
        }
        amountInput.setVisibility(View.VISIBLE);
        amountInput.setAmount(minimumPayment);
    }

    public void applyLoanFields() {
        resetLoanFields();
        // resetLoanFields has just recomputed multiTransferForMortgage for the current
        // destination. For such loans the amount becomes read-only and is filled from the account.
        if (multiTransferForMortgage) {
            amountEntered = true;
            amountInput.setEnabled(false);
            toAccountMsgCard.setVisibility(View.VISIBLE);

            // past-due loans show the late fee and pending amount
            if (TransferUtils.isPastDue(toAccount)) {
                String lateChargesDue = toAccount.getLateChargesDue() != null ? toAccount.getLateChargesDue() : "0.00";
                lateFeeAmount = Utils.formatCurrency(lateChargesDue);
                String pastDueTotal = !TextUtils.isEmpty(toAccount.getPastDueTotal()) ? toAccount.getPastDueTotal() : "0.00";
                pendingAmount = Utils.formatCurrency(pastDueTotal);
                // The sum is used only when the account has no total payment due. For example,
                // late charges "15.00" and past-due total "200.00" set the amount to "215.0".
                Double calculatePendingAmount = Double.parseDouble(lateChargesDue) + Double.parseDouble(pastDueTotal);
                lateFeeValue.setText(lateFeeAmount);
                lateFeeValue.setContentDescription(lateFeeAmount);
                pendingAmountValue.setText(pendingAmount);
                pendingAmountValue.setContentDescription(pendingAmount);
                amountInput.setAmount(!TextUtils.isEmpty(toAccount.getTotalPaymentDue()) ? toAccount.getTotalPaymentDue()
                        : String.valueOf(calculatePendingAmount));
                accountPastDue = true;

                loanPastDueFields.setVisibility(View.VISIBLE);
                toAccountMsgText.setContentDescription(TransferUtils.getPastDueMessage());
                toAccountMsgText.setText(TransferUtils.getPastDueMessage());
                toAccountMsgCard.setCardBackgroundColor(branding.getWarningStyle().getBackgroundColor());
                toAccountMsgText.setTextColor(branding.getWarningStyle().getTextColor());

                toAccountMsgIcon.setColorFilter(branding.getWarningStyle().getAccentColor());
                Drawable pastDueIcon = Utils.getDrawable(R.drawable.warning_icon);
                toAccountMsgIcon.setImageDrawable(pastDueIcon);
            } else {

                String valueToUse = !TextUtils.isEmpty(toAccount.getNextPayment()) ? toAccount.getNextPayment() : "0.00";

                // A current loan shows the extra principal and escrow fields and prefills the next
                // payment, or "0.00" when there is none.
                loanCurrentFields.setVisibility(View.VISIBLE);
                amountInput.setAmount(valueToUse);
                Drawable notPastDueIcon = Utils.getDrawable(R.drawable.icon_info_svg);
                toAccountMsgIcon.setImageDrawable(notPastDueIcon);
                toAccountMsgIcon.setColorFilter(branding.getInfoStyle().getAccentColor());
                toAccountMsgText.setText(TransferUtils.getCurrentLoanMessage());
                toAccountMsgText.setContentDescription(TransferUtils.getCurrentLoanMessage());
                toAccountMsgText.setTextColor(branding.getInfoStyle().getTextColor());
                toAccountMsgCard.setCardBackgroundColor(branding.getInfoStyle().getBackgroundColor());
            }
            // The disabled background matches the read-only amount. Other accounts get the normal
            // row background back.
            amountRow.setBackground(Utils.getDrawable(R.drawable.modern_ui_disabled_input_field_state));
        } else {
            amountRow.setBackground(Utils.getDrawable(R.drawable.ensenta_modern_ui_check_deposit_rows_background));
        }
    }

    /**
     * Clears every loan-only value and view before a new destination is applied, so nothing
     * carries over from the previous account.
     */
    public void resetLoanFields() {
        loanCurrentFields.setVisibility(View.GONE);
        loanPastDueFields.setVisibility(View.GONE);
        toAccountMsgCard.setVisibility(View.GONE);
        accountPastDue = false;
        additionalPrincipalAmount = "0.00";
        additionalEscrowAmount = "0.00";
        additionalPrincipalControl.setAmount("0.00");
        additionalEscrowControl.setAmount("0.00");
        amountInput.setEnabled(true);
        lateFeeAmount = null;
        pendingAmount = null;
        multiTransferForMortgage = TransferUtils.isMultiTransferMortgage(toAccount);
    }

    /**
     * Writes the saved doubles back as text. For example, 25.0 becomes "25.0". Past-due loans are
     * skipped because their fields are hidden.
     */
    public final void restoreMultiTransferAmounts() {
        if (multiTransferForMortgage && !accountPastDue) {
            additionalPrincipalControl.setAmount(String.valueOf(enteredAdditionalPrincipal));
            additionalEscrowControl.setAmount(String.valueOf(enteredAdditionalEscrow));
        }
    }

    public final void showTransferNotice() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());

        // Replaces the "${HH:mm}" placeholder in the configured notice with
        // TransferUtils.serviceTime.
        String message = StringHelper.replace(TransferUtils.getServiceNotice(), "${HH:mm}", TransferUtils.serviceTime);

        alertDialog.setTitle(R.string.Dialog_Information_Title)
                .setMessage(message)
                .setCancelable(false);


        // With scheduled transfers on, the notice offers Dismiss and Continue, and Continue opens
        // the scheduled-transfer editor. Otherwise it offers only OK.
        if (TransferUtils.isScheduledTransferEnabled()) {
            alertDialog.setNegativeButton(R.string.AlertButton_Dismiss, this::onNoticeDismissed);
            alertDialog.setPositiveButton(R.string.AlertButton_Continue, this::onNoticeContinue);
        } else {
            alertDialog
                    .setNegativeButton(R.string.AlertButton_OK, this::onNoticeOk);
        }
        alertDialog.create().show();
    }

    public final void onNoticeOk(DialogInterface dialog, int whichButton) {
        dismissDialog();
    }


    public final void onNoticeDismissed(DialogInterface dialog, int whichButton) {
        dismissDialog();
    }


    public final void onNoticeContinue(DialogInterface dialog, int whichButton) {
        // The flag is set before launch so onResume can clear it on return. The result goes to
        // handleRecipientResult.
        srtEditInProgress = true;
        Intent intent = new Intent(activityContext, SRTEditSubscriptionActivity.class);
        activityResultLauncher.launch(intent);
    }

    public final void handleRecipientResult(ActivityResult result) {
        // Result codes 103, 104 and 105 mark subscriptions as changed and fetch them again. Any
        // other result leaves them alone.
        if (103 == result.getResultCode()
                || 104 == result.getResultCode()
                || 105 == result.getResultCode()) {
            subscriptionUpdated = true;
            submitScheduledTransfer();
        }
    }

    public final void submitScheduledTransfer() {
        if (TransferUtils.isScheduledTransferEnabled()) {
            ScheduledTransferInfoObj scheduledTransferInfoObj = new ScheduledTransferInfoObj(1067);
            scheduledTransferInfoObj.setFIID(Utils
                    .encodeFiid(Utils.getString(R.string.fiid)));
            scheduledTransferInfoObj.setFICustomerId(AppSession.getInstance()
                    .getCustomerId());
            // Cached subscriptions are cleared before request 1067 is queued. onApiResponse then
            // reads the new data.
            TransferUtils.clearSubscriptions();
            queueRequest(scheduledTransferInfoObj, false);
        }
    }

    /**
     * Reads the payoff amount from the response of whichever path ran the request. It returns
     * false when there is no response or no amount. On success transferAmount holds the raw figure
     * and payOffAmountDisplay the formatted one.
     */
    public final boolean loadPayOffAmount() {
        transferInProgress = false;

        if (Utils.isEpoxyEnabled()) {
            EpoxyTransferResponse epoxyTransferResponse =
                    (EpoxyTransferResponse) AppSession.getInstance()
                            .getData(EpoxyTransferResponse.class.getName());
            if (null == epoxyTransferResponse || TextUtils.isEmpty(epoxyTransferResponse.getToAcctPayOffAmount())) {
                return false;
            }

            transferAmount = epoxyTransferResponse.getToAcctPayOffAmount();
            payOffAmountDisplay = Utils.formatCurrency(epoxyTransferResponse.getToAcctPayOffAmount());
        } else {
            TransferDetailDataContainer transferDetailDataContainer =
                    (TransferDetailDataContainer) AppSession.getInstance().getData(
                            TransferDetailDataContainer.class.getName());

            if (null == transferDetailDataContainer || TextUtils.isEmpty(transferDetailDataContainer.getToAcctPayOffAmount())) {
                return false;
            }

            transferAmount = transferDetailDataContainer.getToAcctPayOffAmount();
            payOffAmountDisplay = Utils.formatCurrency(transferDetailDataContainer.getToAcctPayOffAmount());
        }
        return true;
    }

    /**
     * A valid payoff amount goes straight to the confirmation dialog; a missing one shows a
     * server-error alert. Either way the button is re-enabled.
     */
    public final void onPayOffAmountLoaded(boolean isRequestSuccess) {
        if (isRequestSuccess) {
            if (validateAmount()) {
                showConfirmDialog();
            }
        } else {
            showAlert(R.string.AlertMessage_BackendServerError, R.string.AlertTitle_BackendServerError);
        }
        setTransferButtonEnabled(true);
    }

    /**
     * The payoff message names the payoff amount. Any other case uses the general
     * insufficient-amount text.
     */
    private String getInsufficientAmountMessage() {
        if (TransferUtils.isPayoffOption(overpaymentOption) &&
                !TextUtils.isEmpty(payOffAmountDisplay)) {
            return Utils.getFormattedString(R.string.overpayment_insufficient_amount_message,
                    payOffAmountDisplay);
        }

        return Utils.getString(R.string.dialog_insufficient_amount);
    }

    /**
     * Only landscape tablets get side margins, on both the form container and the no-account
     * layout.
     */
    private void applyTabletMargins() {
        final boolean landscapeTablet = ThemeUtils.isLandscape() && Utils.isTablet();
        if (!landscapeTablet) {
            return;
        }

        final int tabletMargins = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);

        CardView cardLayout = rootView.findViewById(R.id.transfer_container_card_layout);
        cardLayout.setUseCompatPadding(true);
        LinearLayout container = rootView.findViewById(R.id.transfer_container);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        layoutParams.setMargins(tabletMargins, 0, tabletMargins, 0);
        container.setLayoutParams(layoutParams);

        View noAccountLayout = rootView.findViewById(R.id.no_account_layout);
        ViewGroup.MarginLayoutParams noAccountLayoutParams = (ViewGroup.MarginLayoutParams) noAccountLayout.getLayoutParams();
        noAccountLayoutParams.setMargins(tabletMargins, 0, tabletMargins, 0);
        noAccountLayout.setLayoutParams(noAccountLayoutParams);
    }

    /**
     * Builds a new rounded background with the theme radius. The branding tint supplies the color.
     */
    public void applyButtonStyle() {
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setCornerRadius(AppTheme.INSTANCE.getButtonCornerRadius());
        transferButton.setBackground(buttonDrawable);
        transferButton.setTextColor(branding.getButtonTextColor());
        transferButton.setTypeface(branding.getBodyFonts().getTypeface(500));
        transferButton.setBackgroundTintList(branding.getButtonTint());
    }

    /**
     * Returns true only when every check passes and all amounts parsed. For a current
     * multi-transfer mortgage, extra principal and escrow are added before checking. For example,
     * 100 plus 25 plus 10 checks 135.
     */
    public boolean validateAmount() {
	    String amountForValidation = getAmountForValidation();
	    boolean isAmountValid;
	    float floatValueOfAmountForValidation = 0f;

	   try {
           floatValueOfAmountForValidation = Float.parseFloat(amountForValidation);
           if (multiTransferForMortgage && !accountPastDue) {
               float withPrincipal = Float
                       .parseFloat(additionalPrincipalControl.getAmountString()) + floatValueOfAmountForValidation;
               floatValueOfAmountForValidation = Float
                       .parseFloat(additionalEscrowControl.getAmountString()) + withPrincipal;
           }
           isAmountValid = true;
       } catch (Exception ex) { isAmountValid = false; }

    	// Perform the necessary error checking
		if (!fromItemSelected) { fromRow.performClick(); }
		else if (!toItemSelected) { toRow.performClick(); }
		else if (!amountEntered) { amountRow.performClick(); }
		else if (TextUtils.isEmpty(amountForValidation) ||
                // entered amount is below the minimum amount
					floatValueOfAmountForValidation < Float
							.parseFloat(Utils
									.getString(R.string
											.transfer_min_amount))) {
			showMessageAlert(Utils
                    .getFormattedString(R.string.Invalid_ammount_filled, Utils
							.formatCurrency(Utils
									.getString(R.string
											.transfer_min_amount))), R.string.Dialog_Information_Title);
		} else {
            // validateAmountBounds returns true when the amount is out of bounds and it has
            // already shown an alert, so true here means invalid.
            if (validateAmountBounds(floatValueOfAmountForValidation)) {
                return false;
            }

			if (isSameAccount()) {
                showAlert(R.string.Select_dif_account, R.string.Dialog_Information_Title);
                return false;
			}
			else if (isRecipientLimitExceeded(floatValueOfAmountForValidation)){
                showAlert(R.string.transfer_limit_exceeds, R.string.Dialog_Information_Title);

                TransferUtils.logTransferError(TransferUtils.getErrorKey(R.string.transfer_limit_exceeds),
                        fromAccount.getDisplayAccNumber(), getAmountForValidation());

                return false;
			}
			else {
                    return isAmountValid;
            }
		}
		return false;
	}

    /**
     * With verifySourceFunds on, the amount is compared with the available balance. If that is
     * null or "0.00", the current balance is used, and if both are, the limit is 0. For example,
     * available "0.00", current "500.00" and amount 600 shows the insufficient-funds alert.
     */
    public final boolean validateAmountBounds(float amountToValidate) {
        if (verifySourceFunds) {
            float availableAmount = 0f;

            if (fromAccount.getAvailableBalance() != null
                    && !fromAccount.getAvailableBalance().equalsIgnoreCase("0.00")) {
                availableAmount = Float.parseFloat(fromAccount.getAvailableBalance());
            } else {
                if (fromAccount.getCurrentBalance() != null
                        && !fromAccount.getCurrentBalance().equalsIgnoreCase("0.00")) {
                    availableAmount = Float.parseFloat(fromAccount.getCurrentBalance());
                }
            }

            if (amountToValidate > availableAmount) {
                // When sweep is enabled, a sweep-enabled source may exceed its balance.
                if (TransferUtils.isSweepEnabled()) {
                    if (fromAccount.getSweepEnabled()) {
                        // sweep accounts may go over the available balance
                        return false;
                    }
                }

                showMessageAlert(getInsufficientAmountMessage(), R.string.Dialog_Information_Title);
                return true;
            }
        } else {
            // Without source-fund checks, only the configured maximum amount applies.
            if (amountToValidate > Float
                    .parseFloat(Utils.getString(R.string.tranfer_max_amount))) {
                Object[] params = new Object[] { Utils.formatCurrency(Utils.getString(R.string.tranfer_max_amount)) };
                String errMsg = Utils.getFormattedString(R.string.Invalid_max_ammount_filled, params);
                showMessageAlert(errMsg, R.string.Dialog_Information_Title);
                return true;
            }
        }

        return false;
    }

	/**
	 * The recipient limit applies only to IntraFI recipient transfers by users who are not exempt.
	 */
	public final boolean isRecipientLimitExceeded(float floatValueOfAmountForValidation) {
		return !AppSession.getInstance().isTransferLimitExempt() && IntraFIRecipientsUtils.INSTANCE.isIntraFITransferEnabled()
				&& toAccount == null && toRecipient != null && TransferUtils.exceedsRecipientLimit(floatValueOfAmountForValidation);
	}

	/**
	 * Compares with equals, so a recipient destination (null toAccount) never counts as the same
	 * account.
	 */
	public final boolean isSameAccount() {
		return fromAccount != null && fromAccount.equals(toAccount);
	}

    public boolean startTransfer() {
		// The fee from an earlier confirmation is dropped. An account destination sends dialog id
		// 12 and a recipient sends 14. With no destination nothing is sent, and the method returns
		// false.
		transferFee = null;
        if (toAccount != null) {
            startAccountTransfer(12);
            return true;
        } else if (toRecipient != null) {
            startIntraFiAction(14);
            return true;
        }
        return false;
    }
	
	/**
	 * A payoff option validates the stored payoff figure without its currency symbol and commas.
	 * Otherwise the amount control's value is used.
	 */
	public String getAmountForValidation() {
		if (TransferUtils.isPayoffOption(overpaymentOption)) {
			return transferAmount.replace(Utils.getCurrencySymbol(), "").replace(",", "").trim();
		}
		return getAmountValue();
	}

	/**
	 * The final request after confirmation uses dialog id 10 for accounts and 15 for recipients.
	 */
	private void startTransferAction() {
		if (toAccount != null) {
			startAccountTransfer(10);

		} else if (toRecipient != null) {
			startIntraFiAction(15);
		}
	}

	/**
	 * Payoff transfers send dialog id 11 and apply only to account destinations.
	 */
	private void startDefaultTransfer() {
		if (toAccount != null) {
			startAccountTransfer(11);
		}
	}

    /**
     * Contact and recipient delete.
     *
     * @param recipientId the recipient identifier
     */
    public final void deleteRecipient(String recipientId) {
        if (!TextUtils.isEmpty(recipientId)) {
            // The command path needs pendingRecipient, so removeRecipientIfNeeded must run first.
            // The legacy path reads deleteTarget's id, so it must run before the target is nulled.
            if (Utils.isEpoxyEnabled()) {
                if (null != pendingRecipient) {
                    EpoxyIntraFIRecipientResponse intraFIRecipientResponse =
                            (EpoxyIntraFIRecipientResponse) pendingRecipient;
                    DeleteRecipientCommand removeRecipientCommand = new DeleteRecipientCommand(requireContext(),
                            buildRecipientParams(intraFIRecipientResponse), this);
                    executeCommand(removeRecipientCommand, R.string.deleting_recipient_message,
                            1063);
                }
            } else {
                IntraFIRecipientInfoObj intraFIRecipientInfoObj = new IntraFIRecipientInfoObj(
                        1063);
                intraFIRecipientInfoObj.setFIID(Utils.getString(R.string.fiid));
                intraFIRecipientInfoObj.setFICustomerId(AppSession.getInstance().getCustomerId());
                intraFIRecipientInfoObj.setRecipientId(deleteTarget.getId());

                queueRequest(intraFIRecipientInfoObj, true);
            }
            Analytics2
                    .trackState(IfsAppState.TRANSFER_RECIPIENT_REMOVED);

        }
    }

    public void onRecipientEvent(RecipientEvent event) {
        String recipientId = event.getRecipientId();
        if (!TextUtils.isEmpty(recipientId)) {
            // The command path answers with request type 1062, which onApiResponse sends to
            // onNewRecipientReady. The legacy path queues request 1062.
            if (Utils.isEpoxyEnabled()) {
                executeCommand(new GetRecipientCommand(requireContext(), recipientId, this),
                        R.string.loading_recipient_message, 1062);
            } else {
                IntraFIRecipientInfoObj intraFIRecipientInfoObj = new IntraFIRecipientInfoObj(1062);
                intraFIRecipientInfoObj.setFIID(Utils.getString(R.string.fiid));
                intraFIRecipientInfoObj.setFICustomerId(AppSession.getInstance().getCustomerId());
                intraFIRecipientInfoObj.setRecipientId(recipientId);
                queueRequest(intraFIRecipientInfoObj, false);
            }
        }
    }

    /**
     * Select recipient by identifier.
     *
     * @param recipientId the recipient identifier
     */
    public final void selectRecipientById(int recipientType, String recipientId) {
        // Selects the first destination row whose type and id both match. The pick goes through
        // onAccountSelected, so the sheet closes and the usual selection rules apply.
        if (IntraFIRecipientsUtils.INSTANCE.isIntraFITransferEnabled()) {
            List<TransferListItem> accountItems = getToAccounts();
            Iterator<TransferListItem> iterator = accountItems.iterator();
            TransferListItem selectItem = null;
            while (null == selectItem && iterator.hasNext()) {
                selectItem = iterator.next();
                if ((selectItem.getType() != recipientType)
                        || !selectItem.getId().equals(recipientId)) {
                    selectItem = null;
                }
            }

            if (null != selectItem) {
                onAccountSelected(101, selectItem);
            }
        }
    }


    public final Map<String, String> buildRecipientParams(EpoxyIntraFIRecipientResponse
                                                             epoxyIntraFIRecipientResponse) {
        Map<String, String> recipientParams = new HashMap<String, String>();

        // A null response gives an empty map. Otherwise four entries are filled from the
        // response's getters.
        if (null != epoxyIntraFIRecipientResponse) {
            recipientParams.put("recipientId", epoxyIntraFIRecipientResponse
                    .getId());
            recipientParams.put("recipientAccountNumber", epoxyIntraFIRecipientResponse
                    .getAccountId());
            recipientParams.put("recipientNickname", epoxyIntraFIRecipientResponse
                    .getNickName());
            recipientParams.put("recipientLastname", epoxyIntraFIRecipientResponse
                    .getPassCode());
        }

        return recipientParams;
    }

    /*
     * - Transfer Money Service Callbacks
     */

    @Override
    public void onTransferRequestError(ErrorResponse errorResponse) {
        // Transfer request and transfer failures share one error handler and one tag.
        handleEpoxyError(errorResponse, "Transfer Money Error");
    }

    @Override
    public void onTransferError(ErrorResponse errorResponse) {
        handleEpoxyError(errorResponse, "Transfer Money Error");
    }

    /*
     * - IntraFI Transfer Service Callbacks
     */

    @Override
    public void onRecipientAdded(RecipientModel addSingleRecipient) {
        // Stores the added recipient in the session and starts the normal answer handling. A null
        // model is ignored.
        if (null != addSingleRecipient) {
            EpoxyIntraFIRecipientResponse intraFIRecipientResponse =
                    new EpoxyIntraFIRecipientResponse(addSingleRecipient);
            AppSession.getInstance().putData(intraFIRecipientResponse);
            // Notify any listening Screens...
            notifyResponse();
        }
    }

    @Override
    public void onRecipientError(ErrorResponse errorResponse) {
        pendingRecipient = null;
        handleEpoxyError(errorResponse, "IntraFI Epoxy Error");
    }

    @Override
    public void onRecipientDeleted(DeleteSingleRecipientResponseModel deleteSingleRecipient) {
        // Clears cached subscriptions so later delete checks fetch them again, then starts the
        // normal answer handling.
        pendingRecipient.getNickName();
        pendingRecipient = null;
        // Now remove the recipient from the Apps Session Data...
        TransferUtils.clearSubscriptions();
        notifyResponse();
    }

    @Override
    public void onRecipientDeleteError(ErrorResponse errorResponse) {
        handleEpoxyError(errorResponse, "IntraFI Epoxy Error");
    }

    /*
     * - Epoxy Service Callbacks
     */

    @Override
    public void onTransferSuccess(TransferResponseModel transferResponseModel) {
        // Converts the command result into the session's transfer response. loadTransferFee and
        // loadPayOffAmount read it from there.
        if (null != transferResponseModel) {
            EpoxyTransferResponse intraFITransferResponse = toEpoxyResponse(transferResponseModel);
            AppSession.getInstance().putData(intraFITransferResponse);
            notifyResponse();
        }
    }

    /*
     * - IntraFI Epoxy Service Callbacks
     */

    @Override
    public void onTransferComplete(TransferResponseModel transferResponseModel) {
        if (null != transferResponseModel) {
            EpoxyTransferResponse intraFITransferResponse = toEpoxyResponse(transferResponseModel);
            AppSession.getInstance().putData(intraFITransferResponse);
            notifyResponse();
        }
    }

    /**
     * Copies the balances, regE, payoff amount, fee and status from the nested transfer response.
     * A null model gives null.
     */
    private EpoxyTransferResponse toEpoxyResponse(TransferResponseModel model) {
        if (model != null) {
            TransferResponseModel.TransferResponse transferResponse = model.getTransferResponse();
            return new EpoxyTransferResponse.Builder(transferResponse.getFromAccountId(),
                    transferResponse.getToAccountId())
                    .fromAccountAvailableBalance(transferResponse.getFromAccountAvailableBalance())
                    .toAccountBalance(transferResponse.getToAccountBalance())
                    .fromAccountBalance(transferResponse.getFromAccountBalance()).regE(transferResponse.getRegE())
                    .toAccountAvailableBalance(transferResponse.getToAccountAvailableBalance())
                    .toAcctPayOffAmount(transferResponse.getToAcctPayOffAmount())
                    .transferFee(transferResponse.getTransferFee()).transferStatus(transferResponse.getTransferStatus())
                    .build();
        }
        return null;
    }

    @Override
    public void onAccountsLoaded(AccountsResponseModel accountsResponseModel) {
        if (null != accountsResponseModel) {
            // Which cache is written depends on the session's request type. 1115 saves transfer
            // accounts and redraws the form, 1002 saves general accounts, and other types save
            // nothing. notifyResponse runs in every case.
            int requestKey = AppSession.getInstance().getRequestType();
            switch (requestKey) {
                case 1115:
                    Utils.saveTransferAccounts(accountsResponseModel);
                    refreshAccountsUi();
                    break;
                case 1002:
                    Utils.saveAccounts(accountsResponseModel);
                    break;
                default:
                    break;
            }
        }
        notifyResponse();
    }

    @Override
    public void onAccountsError(ErrorResponse errorResponse) {
        // After an error the form is still redrawn from whatever accounts are cached.
        handleEpoxyError(errorResponse, " Epoxy error while retrieving Accounts for transfers.");
        refreshAccountsUi();
    }

    @Override
    public void onAddRecipientClicked() {
        // The sheet is closed before the add-recipient screen opens. The request code 99 result
        // goes to the activity, not to this fragment.
        resetSelection();
        Intent intent = new Intent(getApplicationContext(), AddIntraFIRecipientActivity.class);
        requireActivity().startActivityForResult(intent, 99);
    }

    @Override
    public void onRecipientRemoved() {

        // First checks whether the deleted row is the selected recipient. It then removes the
        // recipient from the cache and sends the delete, then drops the target. Message 3 is
        // posted when the selected recipient went, to clear it and refresh; message 5 otherwise,
        // only to refresh.
        if (null != this.deleteTarget) {
            boolean searching = true;
            boolean selected = false;

            // Search for the id within the list and check whether it is the selected recipient
            if ((101 == bottomSheetType)
                    && (null != this.accountItems)) {

                Iterator<TransferListItem> i = this.accountItems
                        .iterator();
                TransferListItem info;
                while (searching && i.hasNext()) {
                    info = i.next();
                    if ((info.getType() == deleteTarget.getType())
                            && (info.getId()
                            .equals(deleteTarget.getId()))) {
                        deleteTarget.getId();
                        searching = false;
                        selected = (null != toRecipient) && info.getId()
                                .equals(toRecipient.getId());
                    }
                }
            }

            // The delete request goes out only if the cache removal succeeded and the row is a
            // recipient (type 1).
            if ((null != recipientLoader)
                    && recipientLoader.removeRecipientIfNeeded(deleteTarget.getType(),
                    deleteTarget.getId())
                    && (1 == deleteTarget.getType())) {
                deleteRecipient(deleteTarget.getId());
            }
            deleteTarget = null;

            if (!searching) {
                // We deleted what we needed so lets UI to reflect this...
                if (selected) {
                    // Delete of a recipient that was selected so clear the UI
                    // and request a refresh...
                    uiHandler.sendEmptyMessage(3);
                } else {
                    // Delete of a NON selected recipient, refresh the list now...
                    uiHandler
                            .sendEmptyMessage(5);
                }
            }
        }
    }

    /**
     * Reads the fee from the session response of the path in use. A value that Utils.isValidAmount
     * rejects, or an empty one, leaves transferFee null, and the dialog then hides the fee row.
     */
    public void loadTransferFee() {
        String fee = null;

        if (Utils.isEpoxyEnabled()) {
            EpoxyTransferResponse epoxyTransferResponse = (EpoxyTransferResponse) AppSession.getInstance().getData(EpoxyTransferResponse.class.getName());

            if (null != epoxyTransferResponse) {
                fee = String.valueOf(epoxyTransferResponse.getTransferFee());
                if (!Utils.isValidAmount(fee)) {
                    fee = "";
                }
            }
        } else {
            TransferDetailDataContainer container = (TransferDetailDataContainer) AppSession.getInstance().getData(TransferDetailDataContainer.class.getName());

            if (null != container) {
                fee = container.getTransferFee();
            }
        }

        if (!TextUtils.isEmpty(fee)) {
            transferFee = Utils.formatCurrency(fee);
        } else {
            transferFee = null;
        }
    }

    @Override
    public void onApiResponse() {
        // Answers are handled by request type. 1002 opens the detail screen. 1005 and 1064 mark
        // accounts updated and reload them. 1061 and 1062 go to the recipient loader. 1045 checks
        // the payoff amount. 1065 and 1066 load the fee and show the confirmation dialog.
        switch (AppSession.getInstance().getRequestType()) {
            case 1002:
                LoginPreferences.putBoolean("updateAcc", false);
                openTransferDetail();
                break;

            case 1005:
            case 1064:
                transferInProgress = false;
                LoginPreferences.putBoolean("updateAcc", true);
                Utils.markAccountsUpdated();
                loadAccountInfo();
                break;

            case 1061:
                recipientLoader.startLoad();
                break;

            case 1062:
                recipientLoader.onNewRecipientReady();
                break;

            case 1045:
                onPayOffAmountLoaded(loadPayOffAmount());
                break;

            case 1065:
            case 1066:
                transferInProgress = false;
                loadTransferFee();
                showConfirmDialog();
                break;

            case 1067:
                // An answer caused by the editor's result only clears the flag. Otherwise the
                // delete dialog is shown, allowed when no subscriptions are cached or none are
                // unexpired for the target.
                if (subscriptionUpdated) {
                    subscriptionUpdated = false;
                } else {
                    boolean editAllowed = false;
                    if (null != deleteTarget) {
                        Subscriptions subscriptions = TransferUtils.getSubscriptions();
                        editAllowed = null == subscriptions ||
                                0 == subscriptions.getUnexpiredSubscriptionCountForRecipientTransfer(
                                        TransferUtils.TransferType.LUCKY_TRANSFER.name(),
                                        deleteTarget.getId());
                    }
                    showDeleteDialog(editAllowed);
                }
                break;

            default:
                break;
        }

        // The service notice can appear at most once, after the first answer. The flag is cleared
        // either way.
        if (showConfirmOnResume && TransferUtils.isServiceNoticeRequired()) {
            showTransferNotice();
        }
        showConfirmOnResume = false;
    }

    /**
     * Uses the command path when transfer accounts are enabled and the legacy request otherwise.
     * Both use request type 1002, whose answer opens the detail screen.
     */
    public final void loadAccountInfo() {
        if (IntentLauncher.isTransferAccountsEnabled()) {
            requestAccountDetails();
        } else {
            requestAccountDetailsLegacy();
        }
    }

    /**
     * Styles every label as secondary text and every value as primary text on the modern
     * confirmation layout.
     */
    public void applyConfirmationLabelStyles(View confirmationView) {
        styleSecondaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_from_label));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_from_value));

        styleSecondaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_to_label));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_to_value));

        styleSecondaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_amount_label));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.Txt_DialogAmount));

        styleSecondaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_pending_amount_label));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_pending_amount_value));

        styleSecondaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_late_fee_label));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_late_fee_value));

        styleSecondaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_additional_principal_label));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_additional_principal_value));

        styleSecondaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_additional_escrow_label));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_additional_escrow_value));

        styleSecondaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_total_label));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.transfer_confirmation_total_value));

        styleSecondaryText((TextView)confirmationView.findViewById(R.id.transfer_type_label));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.transfer_type_value));

        styleSecondaryText((TextView)confirmationView.findViewById(R.id.srt_frequency_label));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.srt_frequency_value));
        stylePrimaryText((TextView)confirmationView.findViewById(R.id.srt_life_type_value));

        styleSecondaryText((TextView)confirmationView.findViewById(R.id.confirmation_message_text));
    }

    public void populateConfirmationDetails(View confirmationView) {
        
        String fromNameAcctNum = "";
        
        String extractedFromLabel = TransferUtils.getDisplayName(fromAccount) != null ? TransferUtils.getDisplayName(fromAccount) : "";
        String extractedFromAcctNum = fromAccount.getDisplayAccNumber() != null ? fromAccount.getDisplayAccNumber() : "";
        // A name and an account number are joined with one space. For example, "Checking" and
        // "****1234" show "Checking ****1234".
        fromNameAcctNum = extractedFromLabel.isEmpty() == false ? extractedFromAcctNum.isEmpty() == false ? (extractedFromLabel + " "+extractedFromAcctNum) : extractedFromAcctNum : extractedFromLabel;
        
        ((TextView) confirmationView.findViewById(R.id.transfer_confirmation_from_value)).setText(fromNameAcctNum);
        
        if (null != toAccount) {
        	String toNameAcctNum = "";
            String extractedToLabel = TransferUtils.getDisplayName(toAccount) != null ? TransferUtils.getDisplayName(toAccount) : "";
            String extractedToAcctNum = toAccount.getDisplayAccNumber() != null ? toAccount.getDisplayAccNumber() : "";
            toNameAcctNum = extractedToLabel.isEmpty() == false ? extractedToAcctNum.isEmpty() == false ? (extractedToLabel + " "+extractedToAcctNum) : extractedToAcctNum : extractedToLabel;
            
            ((TextView) confirmationView.findViewById(R.id.transfer_confirmation_to_value)).setText(toNameAcctNum);
        } else {
            // A recipient destination uses its nickname and display account number, joined the
            // same way as for accounts.
            if (null != toRecipient) {
            	String toNameAcctNum = "";
                String extractedRecipientNickname = toRecipient.getNickName() != null ? toRecipient.getNickName() : "";
                String extractedRecipientAcctNum = toRecipient.getDisplayAccountNumber() != null ? toRecipient.getDisplayAccountNumber() : "";
                toNameAcctNum = extractedRecipientNickname.isEmpty() == false ? extractedRecipientAcctNum.isEmpty() == false ? (extractedRecipientNickname + " "+extractedRecipientAcctNum) : extractedRecipientAcctNum : extractedRecipientNickname;
                
                ((TextView) confirmationView.findViewById(R.id.transfer_confirmation_to_value)).setText(toNameAcctNum);
            }
        }
    }
    
    /**
     * Pairs a dialog title resource with the message that onServiceMessage shows for a mapped
     * error code.
     */
    public static class ErrorInfo {

        public final int messageResId;
        public final String errorMessage;

        public ErrorInfo(int messageResId, String errorMessage) {
            this.messageResId = messageResId;
            this.errorMessage = errorMessage;
        }

        public int getTitleResId() {
            return messageResId;
        }

        public String getErrorMessage2() {
            return errorMessage;
        }

    }

    private AdapterView.OnItemClickListener buildOverpaymentItemListener() {
        return this::onOverpaymentSelected;
    }

    public final View.OnClickListener buildTransferClickListener() {
        return this::onTransferButtonClick;
    }


    private View.OnClickListener buildTypeClickListener() {
        return this::onOverpaymentClick;
    }


	public final View buildOverpaymentSheet() {
		// Marked before the view is built, so a save made while it is open restores the
		// overpayment sheet.
		bottomSheetType = 102;
        String contentTitle = Utils.getString(R.string.overpayment_selection_popup_title);
        View contentView;

		if (modernUi) {
			contentView = View.inflate(requireContext(), R.layout.transfer_overpayment_layout_modern_ui,
					null);
		} else {
			contentView = View.inflate(requireContext(), R.layout.transfer_overpayment_layout, null);
		}

        ListView optionList = contentView.findViewById(R.id.list);

        TextView title = contentView.findViewById(R.id.title);
        title.setText(contentTitle);
        title.setContentDescription(contentTitle);
		if (modernUi) {
			title.setTextColor(branding.getTextColors().getPrimaryColor());
			title.setTypeface(branding.getHeaderFonts().getTypeface(700));
		} else {
			title.setBackgroundColor(ThemeColors.getHeaderBackgroundColor());
		}

		if (modernUi) {
			// The choices come from the options for the selected destination's sub-type. Each row
			// is given its option text as its spoken description.
			optionList.setAdapter(new ArrayAdapter<TransferUtils.LoanOverpaymentDisplayOption>(requireActivity(),
					R.layout.transfer_overpayment_row, TransferUtils.getOverpaymentOptions(selectedToAccountType)) {
                
                
                @Override
                public View getView(int position, View view, ViewGroup parent) {
                
                	view = super.getView(position, view, parent);
                	
                	TransferUtils.LoanOverpaymentDisplayOption overpaymentDisplayTypeObj = getItem(position);
                	
                	TextView overpaymentDisplayType = (TextView) view;
                	overpaymentDisplayType.setTextColor(branding.getTextColors().getPrimaryColor());
                    overpaymentDisplayType.setTypeface(branding.getBodyFonts().getTypeface(400));
                    
                    if (null != overpaymentDisplayTypeObj) {
                    	view.
                      setContentDescription(overpaymentDisplayTypeObj.toString());
                    }
                    
                    return view;
                   
				}
				});
		} else {
			optionList.setAdapter(new ArrayAdapter<TransferUtils.LoanOverpaymentDisplayOption>(
					requireActivity(),
					R.layout.transfer_overpayment_row, TransferUtils.getOverpaymentOptions(selectedToAccountType)) {
				@Override
                public View getView(int position, View view, ViewGroup parent) {

                    view = super.getView(position, view, parent);

                    TransferUtils.LoanOverpaymentDisplayOption overpaymentDisplayTypeObj = getItem(position);

                    if (modernUi) {
                    	TextView overpaymentDisplayType = (TextView) view;
                    	overpaymentDisplayType.setTextColor(branding.getTextColors().getPrimaryColor());
                        overpaymentDisplayType.setTypeface(branding.getBodyFonts().getTypeface(400));
                    }

                    // Sets content description
                    if (null != overpaymentDisplayTypeObj) {
                        view.
                        setContentDescription(overpaymentDisplayTypeObj.toString());
                    }

                    return view;

                }
			});
		}

        // A pick goes to onOverpaymentSelected, which closes the sheet.
        optionList.setOnItemClickListener(buildOverpaymentItemListener());

        if (AccessibilityUtils.isEnabled(requireContext())) {
            title.setClickable(true);
            announceText(title.getText());
        }

        return contentView;
	}

    private void announceText(CharSequence message) {
		// Speech is routed through uiHandler message 99, so it runs on the main thread. It is
		// skipped when accessibility is off, when the handler is gone, or when the text is empty.
		if (AccessibilityUtils.isEnabled(activityContext)
				&& uiHandler != null) {
			if(!TextUtils.isEmpty(message)) {
				Bundle bundle = new Bundle();
				bundle.putString("ACCESSIBILITY_STRING_KEY", message.toString());
				Message m = new Message(); 
				m.what = 99;
				m.setData(bundle);
				uiHandler.sendMessage(m);
			}
		}
	}

    private void announceMessage(String event) {
		// Announces through the source row, and only once that row is bound.
		if (fromRow != null && !TextUtils.isEmpty(event)) {
			fromRow.announceForAccessibility(event);
		}
	}

    public final void showRecipientSheet() {
        // The load check runs first, so the new list shows recipients, a loading row or an error
        // row.
        recipientLoader.loadRecipientsIfNeeded();
        showBottomSheet(buildAccountSheet(101));
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindViews(Bundle savedInstanceState) {
		transferContainer = (LinearLayout) findViewById(R.id.transfer_container);

		// Context messaging row
		contextMsgRow = rootView.findViewById(R.id.tr_context_msg_row);
		contextMsgIcon = rootView.findViewById(R.id.context_msg_icon);

		// The saved overpayment state is restored here rather than in restoreState because
		// setOverpaymentRowVisible below needs it.
		if (null != savedInstanceState) {
			overpaymentOption = (TransferUtils.LoanOverpaymentDisplayOption) savedInstanceState.getSerializable("TRANSFER_OVERPAYMENT_TYPE");
            selectedToAccountType = savedInstanceState.getString("SELECTED_TO_ACCOUNT_TYPE");
            overpaymentRowShown = savedInstanceState.getBoolean("SHOW_OVERPAYMENT_ROW");
		}

		transferButton = (Button) findViewById(R.id.Btn_TransferAmt);
		transferButton.setFilterTouchesWhenObscured(false);
		fromLayout = (LinearLayout) findViewById(R.id.tr_from_layout);
		fromRow = (LinearLayout) findViewById(R.id.tr_from_row);

		toLayout = (LinearLayout) findViewById(R.id.tr_to_layout);
		toRow = (LinearLayout) findViewById(R.id.tr_to_row);

		// The amount row is a LinearLayout in the modern layout and a ConstraintLayout in the
		// older one. The field is typed as ViewGroup so either fits.
		if (modernUi) {
			amountRow = (LinearLayout) findViewById(R.id.tr_amount_row);
		}
		else {
			amountRow = (ConstraintLayout) findViewById(R.id.tr_amount_row);
		}

        transferTypeRow = (LinearLayout) findViewById(R.id.tr_transfer_type);
        transferTypeTopBorder = findViewById(R.id.transfer_type_row_top_border);
		amountInput = (MoneyControl) findViewById(R.id.tfrAmntEditTxt);
		helocWarning = (TextView) findViewById(R.id.heloc_warning_textview_id);
		FromAccountClickListener fromAccountClickListener = new FromAccountClickListener();
		fromLayout.setOnClickListener(fromAccountClickListener);
		fromLayout.setOnTouchListener(fromAccountClickListener);
		fromRow.setOnClickListener(fromAccountClickListener);
		fromRow.setOnTouchListener(fromAccountClickListener);
		ToAccountClickListener toAccountClickListener = new ToAccountClickListener();
		toLayout.setOnClickListener(toAccountClickListener);
		toLayout.setOnTouchListener(toAccountClickListener);
		toRow.setOnClickListener(toAccountClickListener);
		toRow.setOnTouchListener(toAccountClickListener);
		AmountWatcher amountWatcher = new AmountWatcher();
		amountRow.setOnClickListener(amountWatcher);
		amountRow.setOnTouchListener(amountWatcher);
		amountRow.setOnFocusChangeListener(amountWatcher);
		amountInput.setOnFocusChangeListener(amountWatcher);
		amountInput.addTextChangedListener(amountWatcher);
		if (AccessibilityUtils.isEnabled(this.requireContext())) {
			amountInput.addTextChangedListener(amountWatcher);
			amountRow.setContentDescription(getAmountDescription());
		}

        // The mortgage views are looked up only when the feature is enabled. Otherwise those
        // fields stay null, and code that touches them checks the same setting or
        // multiTransferForMortgage first.
        if (TransferUtils.isMortgageMultiTransferEnabled()) {
            toAccountMsgCard = (CardView) findViewById(R.id.tr_to_account_msg);
            loanPastDueFields = (LinearLayout) findViewById(R.id.tr_loan_past_due_fields);
            loanCurrentFields = (LinearLayout) findViewById(R.id.tr_loan_current_fields);

            //Principal
            additionalPrincipalRow = (LinearLayout) findViewById(R.id.tr_additional_principal_row);
            additionalPrincipalControl = (MoneyControl) findViewById(R.id.tfrPrincipalEditTxt);
            PrincipalWatcher principalWatcher = new PrincipalWatcher();
            additionalPrincipalRow.setOnClickListener(principalWatcher);
            additionalPrincipalRow.setOnTouchListener(principalWatcher);
            additionalPrincipalControl.addTextChangedListener(principalWatcher);

            if (AccessibilityUtils.isEnabled(requireContext())) {
                additionalPrincipalRow.setContentDescription(getPrincipalDescription());
            }

            //Escrow
            additionalEscrowRow = (LinearLayout) findViewById(R.id.tr_additional_escrow_row);
            additionalEscrowControl = (MoneyControl) findViewById(R.id.tfrEscrowEditTxt);
            EscrowWatcher escrowWatcher = new EscrowWatcher();
            additionalEscrowRow.setOnClickListener(escrowWatcher);
            additionalEscrowRow.setOnTouchListener(escrowWatcher);
            additionalEscrowControl.addTextChangedListener(escrowWatcher);

            if (AccessibilityUtils.isEnabled(requireContext())) {
                additionalEscrowRow.setContentDescription(getEscrowDescription());
            }

            lateFeeValue = (TextView) findViewById(R.id.tr_late_fee_value);
            pendingAmountValue = (TextView) findViewById(R.id.tr_pending_amount_value);
            toAccountMsgText = (TextView) findViewById(R.id.to_account_msg_txt);
            toAccountMsgIcon = (ImageView) findViewById(R.id.to_account_msg_icon);
        }

        transferTypeRow.setOnClickListener(buildTypeClickListener());

		// Adjust-pan keeps the form from being resized when the keyboard opens, and the keyboard's
		// shown or hidden state is left unchanged.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		
        // The amount control accepts only values from 0 up to the configured maximum transfer
        // amount.
        amountInput.setMinMaxFilter("0", Utils.getString(R.string.tranfer_max_amount));

		
		/* Memo */
		MemoClickListener memoOnClickListener = new MemoClickListener();
        memoRow = (LinearLayout) rootView.findViewById(R.id.tr_memo_row);
        memoRow.setOnClickListener(memoOnClickListener);
        memoRow.setOnTouchListener(memoOnClickListener);
		memoRow.setOnFocusChangeListener(memoOnClickListener);
		memoEditText = (MyEditText) rootView.findViewById(R.id.tr_memo_text);
		memoEditText.setOnFocusChangeListener(memoOnClickListener);
		memoEditText.setHint(R.string.transfer_memo_hint_modern_ui);
		memoEditText.setHintTextColor(branding.getTextColors().getHintColor());
		MemoWatcher memoTextWatcher;
		// The watcher gets the memo row only when accessibility is on, so only then is the row's
		// spoken description kept up to date.
		if(AccessibilityUtils.isEnabled(requireContext())){
			memoTextWatcher = new MemoWatcher(memoEditText, memoRow);
		}
		else {
			memoTextWatcher = new MemoWatcher(memoEditText, null);
		}
		memoEditText.addTextChangedListener(memoTextWatcher);
		
		// Without an entered amount the stored amount is reset to "0.00" even after a restore, and
		// the control keeps its blank default.
		if (amountEntered) {
			amountInput.setVisibility(View.VISIBLE);
		}
		else {
			transferAmount = "0.00";
		}
		
		if (!transferAmount.equalsIgnoreCase("0.00")) {
			amountInput.setAmount(transferAmount);
		}

        setOverpaymentRowVisible(overpaymentRowShown);

        // Reopens the sheet that was showing when state was saved. For the destination sheet, the
        // pending-removal row is read back first so addIntraFiRecipients can re-mark it.
        switch (bottomSheetType) {
            case 100:
                showBottomSheet(buildAccountSheet(100));
                break;

            case 101:
                if (null != savedInstanceState) {
                    bottomSheetRemoveRow = (RowTrackingStruct) savedInstanceState.getParcelable("BOTTOM_SHEET_REMOVE_ROW");
                }
                showRecipientSheet();
                break;

            case 102:
                showBottomSheet(buildOverpaymentSheet());
                break;

            default:
                break;
        }

		// The memo configuration is stored here because getTransferMemo reads it for every
		// request.
		memoConfiguration = TransferUtils.getTransferMemoConfiguration();
		if (memoConfiguration.isTransferMemoEnabled()) {
			memoRow.setVisibility(View.VISIBLE);
		} else {
			memoRow.setVisibility(View.GONE);
		}

		if(modernUi) {
			applyModernLabelStyles();
		}
		
	}

    public void setMemoText(String message) {
		// Null or empty text is ignored, so a field already filled is never cleared by this call.
		if (null != memoEditText && !TextUtils.isEmpty(message)) {
			memoEditText.setText(message);
		}

	}

	/**
	 * Each parsed amount also refreshes the amount row's description and the HELOC warning.
	 */
	public void setEnteredAmount(double amount) {
		enteredAmount = amount;
		updateAmountDescription();
	}

	public void setHelocSelected(boolean heloc) {
		this.helocSelected = heloc;
		updateAmountDescription();
	}

    /**
     * Showing the row also refreshes its label from overpaymentOption. The flag is saved so
     * bindViews can restore the row.
     */
    public void setOverpaymentRowVisible(boolean showRow) {
        if (showRow) {
            transferTypeRow.setVisibility(View.VISIBLE);
            updateTransferTypeLabel();
            overpaymentRowShown = true;
        } else {
            transferTypeRow.setVisibility(View.GONE);
            overpaymentRowShown = false;
        }
    }

	public final void onOverpaymentClick(View view) {
		view.requestFocus();
		showBottomSheet(buildOverpaymentSheet());
	}

	public final void onOverpaymentSelected(AdapterView<?> parent, View view, int position, long id) {
		// The previous option is kept so updateOverpaymentVisibility knows whether a payoff option
		// is being left.
		TransferUtils.LoanOverpaymentDisplayOption prevOverpaymentOption = this.overpaymentOption;
		this.overpaymentOption = (TransferUtils.LoanOverpaymentDisplayOption) parent.getItemAtPosition(position);
		updateTransferTypeLabel();
		resetSelection();
		updateOverpaymentVisibility(prevOverpaymentOption);
	}

    // Validates the entered amounts and starts the transfer,
    // or shows the service notice when one is required.
    public final void onTransferButtonClick(View view) {
        // The old fee is dropped and the keyboard hidden. A required service notice replaces the
        // transfer. Otherwise a valid form disables the button and sends the first request: dialog
        // id 11 for payoff options, or 12 or 14 after taking the control's amount.
        transferFee = null;
        view.requestFocusFromTouch();

		// Analytics events...
		Analytics2.trackEvent(IfsAppEvent.MAKE_TRANSFER);
		
		final InputMethodManager imm =
				(InputMethodManager) getSystemService("input_method");
			imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
		
		view.requestFocusFromTouch();

		if (TransferUtils.isServiceNoticeRequired()) {
			// show the service notice instead
			showConfirmOnResume = false;
			showTransferNotice();
		} else {
			if (validateAmount()) {
				setTransferButtonEnabled(false);
				view.requestFocusFromTouch();

				if (TransferUtils.isPayoffOption(overpaymentOption)) {
					startDefaultTransfer();
				} else {
					transferAmount = amountInput.getAmountString();

                    startTransfer();
                }
			}
		}
	}

	public final void launchStepUp() {
        // Clears the in-progress guard so the transfer can be resent when step-up succeeds. The
        // step-up URL comes from the cached user configuration. The result returns to
        // onActivityResult under request code 100.
        transferInProgress = false;
		final Context context = getApplicationContext();
		Intent stepUpIntent = new Intent(context, StepUpAuthenticationActivity.class);

		UserConfigurationDataContainer userConfigurationDataContainer = (UserConfigurationDataContainer) AppSession.getInstance().getData(UserConfigurationDataContainer.class.getName());
		String stepUpUrl = userConfigurationDataContainer.getStepUpAuthenticationTransferUrl();
		stepUpIntent.putExtra("KEY_SSO_WEBVIEW_TITLE",
				Utils.getString(R.string.NavBarTitle_Step_Up_Authentication));
		stepUpIntent.putExtra("KEY_SSO_REQUEST_URL", stepUpUrl);

        awaitingActivityResult = true;
		startActivityForResult(stepUpIntent, 100);
	}

	private void startAccountTransfer(int dialogId) {
		// Only one transfer request can be out at a time. The command path sends a
		// TransferMoneyRequestBody. The legacy path passes true for its last argument only when
		// the destination's payment rule is UNKNOWN_TO_CLIENT.
		if (!transferInProgress) {
			transferInProgress = true;
			boolean useEpoxy = Utils.isEpoxyEnabled();
			if (useEpoxy) {
				TransferMoneyRequestBody requestBody = buildTransferRequest(dialogId, toAccount.getAcctIdentifier(), null);
				submitTransfer(requestBody, dialogId);
			} else {
				TransferUtils.getTransferType(dialogId, overpaymentOption);
				TransferMoneyInfoObj transferMoneyInfo = buildTransferRequestBody(
						dialogId, fromAccount.getAcctIdentifier(),
						toAccount.getAcctIdentifier(), toAccount.getPaymentRule() != Account.PaymentRule.UNKNOWN_TO_CLIENT ? false : true);
				sendRequest(transferMoneyInfo);
			}
		}
	}

	private void submitTransfer(TransferMoneyRequestBody body, int dialogId) {
		int requestKey = TransferUtils.getRequestKey(dialogId);
		int messageResId = TransferUtils.getLoadingMessage(dialogId);
		TransferUtils.TransferType transferType = TransferUtils.getTransferType(dialogId, overpaymentOption);

		// Standard transfers go through TransferMoneyCommand. Other types go through
		// TransferMoneyByIdCommand, which also carries requestId.
		if (TransferUtils.isStandardTransfer(transferType)) {
			transferType.name();
			submitRequest(requestKey, messageResId, body);
		} else {
			transferType.name();
			submitRequestWithId(requestKey, messageResId, body);
		}
	}

	private TransferMoneyRequestBody buildTransferRequest(int dialogId, String toAccountId, String recipientId) {
		// For a past-due multi-transfer mortgage, the amount sent is the past-due total, or 0 when
		// there is none. Otherwise it is transferAmount with its formatting removed, as
		// getAmountText does.
		Double transferAmount = Double.parseDouble(
				multiTransferForMortgage && accountPastDue ?
						!TextUtils.isEmpty(toAccount.getPastDueTotal()) ? toAccount.getPastDueTotal() : "0" : getAmountText()
		);

		// Extra principal and escrow are sent only for a current loan with a non-empty amount, and
		// the late fee only for a past-due loan; all other cases send null. Transaction type,
		// payment option and category all come from the type chosen for this dialog id and
		// overpayment option.
		return new TransferMoneyRequestBody(
				transferAmount,
				multiTransferForMortgage && !accountPastDue && !TransferUtils.isEmptyAmount(additionalPrincipalControl.getAmountString()).booleanValue() ? Double.valueOf(Double.parseDouble(additionalPrincipalControl.getAmountString())) : null,
				multiTransferForMortgage && !accountPastDue && !TransferUtils.isEmptyAmount(additionalEscrowControl.getAmountString()).booleanValue() ? Double.valueOf(Double.parseDouble(additionalEscrowControl.getAmountString())) : null,
				multiTransferForMortgage && accountPastDue ? Double.valueOf(Double.parseDouble(!TextUtils.isEmpty(toAccount.getLateChargesDue()) ? toAccount.getLateChargesDue() : "0")) : null,
				fromAccount.getAcctIdentifier(),
				getTransferMemo(),
				TransferUtils.getTransactionType(TransferUtils.getTransferType(dialogId, overpaymentOption)),
				TransferUtils.toPaymentOptionCode(TransferUtils.getPaymentOption(overpaymentOption)),
				TransferUtils.getTransferCategory(TransferUtils.getTransferType(dialogId, overpaymentOption)),
				toAccountId,
				recipientId
		);
	}

	public final void startIntraFiAction(int dialogId) {
		if (!transferInProgress) {
			transferInProgress = true;
			boolean useEpoxy = Utils.isEpoxyEnabled();
			if (useEpoxy) {
				// For recipients the recipient id is sent as both the destination id and the
				// recipient id.
				TransferMoneyRequestBody requestBody = buildTransferRequest(dialogId, toRecipient.getId(), toRecipient.getId());
				submitTransfer(requestBody, dialogId);
			} else {
				TransferUtils.getTransferType(dialogId, overpaymentOption);
				IntraFITransferMoneyInfoObj intraFITransferMoneyInfoObj =
						buildIntraFiRequest(dialogId,
								fromAccount.getAcctIdentifier(),
								toRecipient.getId());
				sendRequest(intraFITransferMoneyInfoObj);
			}
		}
	}

	private void submitRequest(int requestKey, int messageResId, TransferMoneyRequestBody body) {
        TransferMoneyCommand command = new TransferMoneyCommand(requireContext(), "true", body, this);

        CallSignHelper companion = CallSignHelper.INSTANCE;
        // The CallSignHelper session id is copied only while the helper is active and has an id.
        // This runs before the command executes.
        if (companion.isActive() && !TextUtils.isEmpty(companion.getSessionId())) {
            callSignHandler.setSessionId(companion.getSessionId());
        }

        executeCommand(command, messageResId, requestKey);
    }

	private void submitRequestWithId(int requestKey, int messageResId, TransferMoneyRequestBody body) {
        TransferMoneyByIdCommand command = new TransferMoneyByIdCommand(requireContext(), "true", requestId, body, this);
        CallSignHelper companion = CallSignHelper.INSTANCE;
        if (companion.isActive() && !TextUtils.isEmpty(companion.getSessionId())) {
            callSignHandler.setSessionId(companion.getSessionId());
        }

        executeCommand(command, messageResId, requestKey);
    }

	public final TransferMoneyInfoObj buildTransferRequestBody(int dialogId,
	                                                      String fromAccount, String toAccount, boolean isMin) {
		TransferMoneyInfoObj transferMoneyInfoObj =
				new TransferMoneyInfoObj(dialogId);

		transferMoneyInfoObj.setAmount(getAmountText());
		transferMoneyInfoObj.setFromAccount(fromAccount);
		transferMoneyInfoObj.setToAccount(toAccount);
		transferMoneyInfoObj.setUserId(AppSession.getInstance().getCustomerId());
		transferMoneyInfoObj.setTransferType(TransferUtils.getTransferType(dialogId, overpaymentOption).name());

		// A payment option type is set only for the listed overpayment options; any other option
		// sends none.
		switch (overpaymentOption) {
			case EXCESS_TO_PRINCIPAL:
			case EXCESS_TO_INTEREST:
			case PRINCIPAL_ONLY:
			case INTEREST_ONLY:
			case ESCROW_ONLY:
			case FEES_ONLY:
			case REGULAR:
				transferMoneyInfoObj.setPaymentOptionType(TransferUtils.getPaymentOptionType(isMin, overpaymentOption));
				break;
			default:
				break;
		}

		// An empty memo, including one with memos turned off, is left out of the request.
		if (!getTransferMemo().isEmpty()) {
			transferMoneyInfoObj.setTransferMemo(getTransferMemo());
		}

		return transferMoneyInfoObj;
	}

    public final IntraFITransferMoneyInfoObj buildIntraFiRequest(int dialogId,
            String fromAccount, String toRecipient) {
        IntraFITransferMoneyInfoObj intraFITransferMoneyInfoObj =
            new IntraFITransferMoneyInfoObj(dialogId);

        intraFITransferMoneyInfoObj.setAmount(getAmountText());
        intraFITransferMoneyInfoObj.setFromAccount(fromAccount);
        intraFITransferMoneyInfoObj.setUserId(AppSession.getInstance().getCustomerId());
        intraFITransferMoneyInfoObj.setTransferType(TransferUtils.getTransferType(dialogId, overpaymentOption).name());
        intraFITransferMoneyInfoObj.setToRecipientId(toRecipient);

        if (!getTransferMemo().isEmpty()) {
            intraFITransferMoneyInfoObj.setTransferMemo(getTransferMemo());
        }

        return intraFITransferMoneyInfoObj;
    }

	/**
	 * For example, if Utils.getCurrencySymbol() returns "$", then "$1,250.00" becomes "1250.00". A
	 * null amount gives "".
	 */
	private String getAmountText() {
        return (null != transferAmount) ? transferAmount.replace(Utils.getCurrencySymbol(), "").replace(",", "").trim() : "";
    }

    private String getTransferMemo() {
        String transferMemo = "";
        // Memos turned off in configuration always give "", whatever the field contains.
        if (memoConfiguration.isTransferMemoEnabled()) {
            if (!(TextUtils.isEmpty(memoEditText.getText()))) {
                transferMemo = getEditableText(memoEditText.getText());
            }
        }
        return transferMemo;
    }

	private String getEditableText(Editable editableValue) {
    	return getEditableTextOrDefault(editableValue, "");
    }

	private String getEditableTextOrDefault(Editable editableValue, String defaultValue) {
		if (null == editableValue) {
			return defaultValue;
		} else {
			return editableValue.toString();
		}
	}

    public String getAmountValue() {

		return amountInput.getAmountString();
    }

    /**
     * Returns the first row marked for pending removal in the open destination list. It returns
     * null when that list is not open or the row has no id.
     */
    public final RowTrackingStruct getRemoveRowForSave() {
        RowTrackingStruct removeRow = null;
        if (101 == bottomSheetType && null != accountItems) {
            Iterator<TransferListItem> iterator = accountItems.iterator();
            int type = -1;
            String id = null;
            String name = null;
            while (-1 == type && iterator.hasNext()) {
                TransferListItem item = iterator.next();
                if (item.isPendingRemoval()) {
                    type = item.getType();
                    id = item.getId();
                    name = item.getDisplayName();
                }
            }
            if (-1 != type && !TextUtils.isEmpty(id)) {
                removeRow = new RowTrackingStruct(type, id, name);
            }
        }
        return removeRow;
    }

    public void restoreState(Bundle savedInstanceState) {
		// Runs on every view creation. It makes a new handler and loader and clears delete and
		// in-progress state; saved values, if any, then replace the defaults.
		bottomSheetType = 0;
        uiHandler = new UiHandler();
        uiHandler.setOwner(new WeakReference<TransferAmountFragment>
				(this));
        recipientLoader = new RecipientLoader();
        deleteTarget = null;
        bottomSheetRemoveRow = null;
        transferInProgress = false;

		if (null == savedInstanceState) {

            toItemIndex = -1;
            fromItemIndex = -1;
            toItemSelected = false;
            fromItemSelected = false;
            transferAmount = "0.00";
			transferFee = null;
            bottomSheetType = 0;
            transferButtonEnabled = true;
            loadVerifySourceFundsFlag();
        }
		else {
			// Keys missing from the bundle read as false, 0 or null. bottomSheetType is 0 unless a
			// sheet was showing at save time.
			toItemIndex = savedInstanceState.getInt("TO_ITEM_SELECTED");
			fromItemIndex = savedInstanceState.getInt("FROM_ITEM_SELECTED");
			verifySourceFunds = savedInstanceState.getBoolean("VERIFY_SOURCE_FUND_BOOL");
			toItemSelected = savedInstanceState.getBoolean("TO_ITEM_SELECTED_BOOL");
		    fromItemSelected = savedInstanceState.getBoolean("FROM_ITEM_SELECTED_BOOL");
			amountEntered = savedInstanceState.getBoolean("AMOUNT_ENTERED");
			transferAmount = savedInstanceState.getString("TRANSFER_AMOUNT");
			transferFee = savedInstanceState.getString("TRANSFER_FEE");
			bottomSheetType = savedInstanceState.getInt("BOTTOM_SHEET_TYPE_KEY");
            transferButtonEnabled = savedInstanceState
                    .getBoolean("TRANSFER_BUTTON_ENABLED_KEY");
            helocSelected = savedInstanceState.getBoolean("IS_HELOC_SELCTED_BOOL");
            enteredAmount = savedInstanceState.getDouble("ENTERED_AMOUNT");
            enteredAdditionalPrincipal = savedInstanceState.getDouble("ENTERED_ADDITIONAL_PRINCIPAL_AMOUNT");
            enteredAdditionalEscrow = savedInstanceState.getDouble("ENTERED_ADDITIONAL_ESCROW_AMOUNT");
            multiTransferForMortgage = savedInstanceState.getBoolean("IS_MULTI_TRANSFER_FOR_MORTGAGE_LOAN");
        }
	}

	public final void requestAccountDetails() {
        // The answer arrives with request type 1002, which onAccountsLoaded saves and
        // onApiResponse follows by opening the detail screen.
        AccountDetailsCommand accountInfo =
            new AccountDetailsCommand(requireContext(), "true", true, false, true, this);
        executeCommand(accountInfo, R.string.Loading_Ret_AccInfo_Message, 1002);
    }

	public final void requestAccountDetailsLegacy() {
	    AccountDetailsInfoObj accountsInfo =
	        new AccountDetailsInfoObj();
	    
	    // The legacy request carries the institution id and customer id under request type 1002.
	    accountsInfo.setFIID(Utils.getString(R.string.fiid));
	    accountsInfo.setFICustomerId(AppSession.getInstance()
	        .getCustomerId());
	    accountsInfo.setRequestType(1002);
	  
	    sendRequest(accountsInfo);
	}

    public Double getTotalAmount() {

        Double totalAmount;

        // For a current multi-transfer mortgage, the total is base plus extra principal plus
        // escrow. For example, "100.00", "25.00" and "10.00" give 135.0. Otherwise it is the base
        // amount alone.
        if (multiTransferForMortgage && !accountPastDue) {
            totalAmount = Double.parseDouble(getAmountForValidation())
                    + Double.parseDouble(additionalPrincipalControl.getAmountString())
                    + Double.parseDouble(additionalEscrowControl.getAmountString());

        } else {
            totalAmount = Double.parseDouble(getAmountForValidation());
        }

        return totalAmount;
    }

    /**
     * Empty hook called after every source or destination change; subclasses can override it.
     */
    public void onAccountSelectionChanged() {}

    // Steps of the scheduled transfer screen (SRTEditSubscriptionFragment) that the transfer
    // screen has under other names.

    /** The screen's dialog of the id (onCreateDialog). */
    public Dialog buildDialog(int id) {
        return onCreateDialog(id);
    }

    public void dismissConfirmDialog() {
        removeActiveDialog();
    }

    /** Whether the app handles the error itself (a session error), not the screen. */
    public boolean isHandledByApp(ErrorDataContainer error) {
        return isCommonError(error);
    }

    public void showAlert(String message, int titleId, int buttonId) {
        showAlertWithButton(message, titleId, buttonId);
    }

    public void showErrorResponse(ErrorResponse errorResponse, String tag) {
        handleErrorResponse(errorResponse, tag);
    }

    /** A scheduled transfer was saved (command path): the answer is handled as the request's. */
    public void onSubscriptionSaved() {
        onApiResponse();
    }

    /** Sends a scheduled transfer's create or update (request path). */
    public void sendSubmitRequest(com.banking.bankinglibrary.model.request.beans.BaseInfoObj request) {
        sendRequest(request, true);
    }

    /** A recipient chosen as the destination: it is selected in the destination list. */
    public void onRecipientSelected(r7.RecipientSelection selection) {
        selectRecipientById(TransferListItem.TYPE_RECIPIENT, selection.getRecipientId());
    }
}
