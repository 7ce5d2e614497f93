/*
 * Shows the confirmation screen after a transfer, built from intent extras and a cached server
 * response. onCreate decides whether modern UI is on; onCreateView inflates the matching layout
 * and, for modern UI only, picks the light branding colours. onActivityCreated then runs
 * populateConfirmation, which fills account, amount and message fields and ends in
 * styleConfirmationViews, which restyles only in modern UI. When app ratings are enabled in the
 * configuration, the transfer is recorded once per new screen, the fragment becomes the rating
 * manager's result listener, and the manager is released in onDestroy. Buttons either return to a
 * fresh transfer screen or bring the account summary to the front.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.TransferActivity;
import com.banking.bankinglibrary.branding.MUIBrandingManager;
import com.banking.bankinglibrary.components.AppRatingManager;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.JSON.userConfiguration.TransferConfiguration;
import com.banking.bankinglibrary.model.datacontainer.EpoxyTransferResponse;
import com.banking.bankinglibrary.model.datacontainer.TransferDetailDataContainer;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.AppTheme;
import com.google.android.material.button.MaterialButton;

import routing.Router;

import config.ConfigLoader;
import config.UserConfigLoader;

import x7.ResultListener;

import theme.BrandingColors;

import session.AppSession;

public class TransferDetailFragment extends TransferDetailFragmentBase implements ResultListener {

    /**
     * Set in onCreate, before onCreateView reads it to choose the layout and before
     * populateConfirmation decides whether to style.
     */
    public boolean modernUi = false;
    /**
     * Assigned only in the modern UI branch of onCreateView; in this class the methods that read
     * it run only inside the modernUi branch of styleConfirmationViews.
     */
    public BrandingColors brandingTheme;
    public Router router;

    private Intent createAccountsIntent() {
        Intent accountsIntent = new Intent(context, AccountDetailActivity.class);
        // SINGLE_TOP together with REORDER_TO_FRONT brings an existing account detail activity
        // forward rather than stacking a new one; the extra marks that it was opened through the
        // accounts action.
        accountsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        accountsIntent.putExtra("ACCOUNTS_CLICKED", true);
        return accountsIntent;
    }

    /**
     * A new drawable on each call, so buttons do not share one mutable background; styleButton
     * then tints it with the stroke colour.
     */
    private GradientDrawable createCardBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(AppTheme.CornerRadius.getValue());
        background.setColor(Color.WHITE);
        return background;
    }

    private void applyTabletMargins() {
        // Only tablets in landscape get side margins on the confirmation card; top and bottom
        // margins are set to zero.
        if (ThemeUtils.isTablet() && Utils.isLandscape()) {
            int margin = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);
            CardView layout = rootView.findViewById(R.id.transfer_confirmation_container);
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            layoutParams.setMargins(margin, 0, margin, 0);
            layout.setLayoutParams(layoutParams);
        }
    }

    private void trackTransferEvent() {

        FISpecificConfiguration fiConfig = ConfigLoader.get(FISpecificConfiguration.class);
        // Recording and then evaluating the same event name only happens when ratings are enabled
        // in the configuration.
        if (fiConfig.getAppRatings().isEnabled()) {
            AppRatingManager.getInstance(context).recordEvent("EVENT_TRANSFER");
            AppRatingManager.getInstance(context).evaluateEvent("EVENT_TRANSFER");

        }
    }

    public final MaterialButton setupMakeTransferButton() {
        MaterialButton Btn_MakeTransfer;
        // This is the outlined button of the modern layout, a different view from
        // R.id.Btn_MakeTransfer wired in populateConfirmation.
        Btn_MakeTransfer = findViewById(R.id.material_terminal_outlined_button);
        Btn_MakeTransfer.setVisibility(View.VISIBLE);
        Btn_MakeTransfer.setCornerRadius(AppTheme.CornerRadius.getValue());
        Btn_MakeTransfer.setStrokeColor(brandingTheme.getStrokeColor());
        Btn_MakeTransfer.setTextColor(brandingTheme.getTextColor());
        // Weight 400 is the regular weight used across the confirmation texts; the success label
        // uses 700.
        Btn_MakeTransfer.setTypeface(brandingTheme.getFontProvider().getTypeface(400));
        return Btn_MakeTransfer;
    }

    public final void onGotoSummaryClick(View v) {
        IntentLauncher.launch(router, this.getActivity(), createAccountsIntent());
    }

    public final void onMakeTransferClick(View v) {
        openTransferActivity();
    }

    public final void openTransferActivity() {
        //go back to Transfer screen
        Intent intent = new Intent(context,
                TransferActivity.class);
        startActivity(intent);
        // Finishing after the start removes the confirmation from the back stack, so back from the
        // new transfer screen does not return here.
        finish();
    }

    public final View.OnClickListener makeTransferClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openTransferActivity();
            }
        };
    }

    public final View.OnClickListener gotoSummaryClickListener() {
        Utils.isPostLogin();

        // Returns a new listener on each call, delegating to onGotoSummaryClick.
        return v -> onGotoSummaryClick(v);
    }

    public final void styleConfirmationViews() {
        // Ensuring visual settings may only be applied to the confirmation view if Modern UI is engaged.
        if (modernUi) {
            // Values use the accent main colour, labels the accent secondary colour, and header
            // rows the background main colour.
            int fontColor = brandingTheme.getAccentPalette().getColorMain();
            int labelFontColor = brandingTheme.getAccentPalette().getColorSecondary();
            int backgroundColor = brandingTheme.getBackgroundPalette().getColorMain();
            Typeface transferConfirmationFont = brandingTheme.getFontProvider()
                    .getTypeface(400);

            TextView successLabel = rootView
                    .findViewById(R.id.successText);

            // Getting references to each item required the styling...
            View fromAccountHeader = rootView.findViewById(R.id.transfer_details_header_2);
            View toAccountHeader = rootView.findViewById(R.id.transfer_details_header_3);
            View amountHeader = rootView.findViewById(R.id.transfer_details_header_4);
            View refNumberHeader = rootView.findViewById(R.id.transfer_details_header_5);
            View principalAmountHeader = rootView.findViewById(R.id.transfer_details_header_6);
            View escrowAmountHeader = rootView.findViewById(R.id.transfer_details_header_7);
            View lateFeeHeader = rootView.findViewById(R.id.transfer_details_header_8);
            View pendingAmountHeader = rootView.findViewById(R.id.transfer_details_header_9);

            TextView fromAccountLabel = findViewById(R.id.transfer_from_label);
            TextView fromAccountNumber = findViewById(R.id.transfer_from_account);
            TextView toAccountLabel = findViewById(R.id.transfer_to_label);
            TextView toAccountNumber = findViewById(R.id.transfer_to_account);
            TextView amountLabel = findViewById(R.id.transfer_amount_label);
            TextView amountValue = findViewById(R.id.transfer_amount);
            TextView transferMsg = findViewById(R.id.transfer_msg);
            TextView transferConf = findViewById(R.id.transfer_conf);

            TextView transferPrincipalLabel = findViewById(R.id.transfer_additional_principal_label);
            TextView transferPrincipalAmount = findViewById(R.id.transfer_additional_principal_value);
            TextView transferEscrowLabel = findViewById(R.id.transfer_additional_escrow_label);
            TextView transferEscrowAmount = findViewById(R.id.transfer_additional_escrow_value);
            TextView transferLateLabel = findViewById(R.id.transfer_late_fee_label);
            TextView transferLateAmount = findViewById(R.id.transfer_late_fee_value);
            TextView transferPendingLabel = findViewById(R.id.transfer_pending_amount_label);
            TextView transferPendingAmount = findViewById(R.id.transfer_pending_amount_value);
            TextView transferTotalLabel = findViewById(R.id.transfer_total_label);
            TextView transferTotalAmount = findViewById(R.id.transfer_total_value);

            // ...but the styling is relatively simple.
            successLabel
                    .setTypeface(brandingTheme.getFontProvider().getTypeface(700));
            successLabel
                    .setTextColor(brandingTheme.getConfirmationPalette().getColor());

            fromAccountHeader.setBackgroundColor(backgroundColor);
            toAccountHeader.setBackgroundColor(backgroundColor);
            amountHeader.setBackgroundColor(backgroundColor);
            refNumberHeader.setBackgroundColor(backgroundColor);
            principalAmountHeader.setBackgroundColor(backgroundColor);
            escrowAmountHeader.setBackgroundColor(backgroundColor);
            lateFeeHeader.setBackgroundColor(backgroundColor);
            pendingAmountHeader.setBackgroundColor(backgroundColor);

            fromAccountLabel.setTextColor(labelFontColor);
            fromAccountLabel.setTypeface(transferConfirmationFont);
            fromAccountNumber.setTextColor(fontColor);
            fromAccountNumber.setTypeface(transferConfirmationFont);
            toAccountLabel.setTextColor(labelFontColor);
            toAccountLabel.setTypeface(transferConfirmationFont);
            toAccountNumber.setTextColor(fontColor);
            toAccountNumber.setTypeface(transferConfirmationFont);
            amountLabel.setTextColor(labelFontColor);
            amountLabel.setTypeface(transferConfirmationFont);
            amountValue.setTextColor(fontColor);
            amountValue.setTypeface(transferConfirmationFont);

            transferPrincipalLabel.setTextColor(labelFontColor);
            transferPrincipalLabel.setTypeface(transferConfirmationFont);
            transferPrincipalAmount.setTextColor(fontColor);
            transferPrincipalAmount.setTypeface(transferConfirmationFont);
            transferEscrowLabel.setTextColor(labelFontColor);
            transferEscrowLabel.setTypeface(transferConfirmationFont);
            transferEscrowAmount.setTextColor(fontColor);
            transferEscrowAmount.setTypeface(transferConfirmationFont);
            transferLateLabel.setTextColor(labelFontColor);
            transferLateLabel.setTypeface(transferConfirmationFont);
            transferLateAmount.setTextColor(fontColor);
            transferLateAmount.setTypeface(transferConfirmationFont);
            transferPendingLabel.setTextColor(labelFontColor);
            transferPendingLabel.setTypeface(transferConfirmationFont);
            transferPendingAmount.setTextColor(fontColor);
            transferPendingAmount.setTypeface(transferConfirmationFont);
            transferTotalLabel.setTextColor(labelFontColor);
            transferTotalLabel.setTypeface(transferConfirmationFont);
            transferTotalAmount.setTextColor(fontColor);
            transferTotalAmount.setTypeface(transferConfirmationFont);

            transferMsg.setTextColor(labelFontColor);
            // Links inside the message take the link palette colour, separate from the label
            // colour of its plain text.
            transferMsg.setLinkTextColor(brandingTheme.getLinkPalette().getColor());
            transferMsg.setTypeface(transferConfirmationFont);
            transferConf.setTextColor(labelFontColor);
            transferConf.setTypeface(transferConfirmationFont);

            Button Btn_GotoSummary = findViewById(R.id.Btn_GotoSummary);
            styleButton(Btn_GotoSummary);
            // Sets the same summary listener again after styleButton replaced the background.
            Btn_GotoSummary.setOnClickListener(gotoSummaryClickListener());

            MaterialButton Btn_MakeTransfer = setupMakeTransferButton();

            Btn_MakeTransfer.setText(getString(R.string.Btn_Make_Transfer));
            Btn_MakeTransfer.setVisibility(View.VISIBLE);
            Btn_MakeTransfer.setFilterTouchesWhenObscured(false);
            // Wires the outlined button found by setupMakeTransferButton; the listener set in
            // populateConfirmation belongs to the other make-transfer button.
            Btn_MakeTransfer.setOnClickListener(view -> onMakeTransferClick(view));

            // Margins are applied last, only in modern UI, because the container looked up there
            // is the card of the modern layout.
            applyTabletMargins();
        }
    }

    public final void styleButton(Button button) {
        button.setBackground(createCardBackground());
        button.setTextColor(brandingTheme.getButtonTextColor());
        button.setTypeface(brandingTheme.getFontProvider().getTypeface(400));
        // The tint uses the stroke colour over the white rounded background from
        // createCardBackground.
        button.setBackgroundTintList(brandingTheme.getStrokeColor());
    }

    /**
     * Fills the confirmation from intent extras and the cached response, then hands over to
     * styleConfirmationViews. It must run after onCreateView, since every lookup reads the
     * inflated views.
     */
    public void populateConfirmation() {
        Utils.updateLastActivity();
        // Progress visibility is chosen from Utils.shouldHideProgress before any field is filled.
        if (Utils.shouldHideProgress()) {
            setProgressVisibility(View.INVISIBLE);
        } else {
            setProgressVisibility(View.VISIBLE);
        }
        String message;
        String fromAcctNumber = null;
        String toAcctNumber = null;
        String amount = null;
        String recipientNickname = null;
        String principalAmount = null;
        String escrowAmount = null;
        String lateAmount = null;
        String pendingAmount = null;
        Boolean isMultiTransfer = false;
        Boolean isAcctPastDue = false;

        // Without extras every string stays null and both flags stay false. With extras, missing
        // amounts default to "0.00", while account numbers and nickname stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            fromAcctNumber = getIntent().getExtras().getString("from Account");
            toAcctNumber = getIntent().getExtras().getString("to Account");
            amount = getIntent().getExtras().getString("Transfer Account", "0.00");
            recipientNickname = getIntent().getExtras().getString("RECIPIENTNICKNAME");
            principalAmount = getIntent().getExtras().getString("KEY_TRANSFER_ADDITIONAL_PRINCIPAL", "0.00");
            escrowAmount = getIntent().getExtras().getString("KEY_TRANSFER_ADDITIONAL_ESCROW", "0.00");
            lateAmount = getIntent().getExtras().getString("KEY_TRANSFER_LATE_FEE", "0.00");
            pendingAmount = getIntent().getExtras().getString("KEY_TRANSFER_PENDING_PAYMENT", "0.00");
            isMultiTransfer = getIntent().getExtras().getBoolean("KEY_IS_MULTI_TRANSFER", false);
            isAcctPastDue = getIntent().getExtras().getBoolean("KEY_IS_MULTI_TRANSFER_ACCOUNT_PAST_DUE", false);
        }

        Button Btn_MakeTransfer = findViewById(R.id.Btn_MakeTransfer);
        Btn_MakeTransfer.setOnClickListener(makeTransferClickListener());

        Button Btn_GotoSummary = findViewById(R.id.Btn_GotoSummary);
        Btn_GotoSummary.setOnClickListener(gotoSummaryClickListener());

        // An empty message is shown when nothing is cached. Otherwise a
        // period is appended, so "Transfer complete" becomes "Transfer complete.".
        if (Utils.isEpoxyEnabled()) {
            EpoxyTransferResponse epoxyResponse = (EpoxyTransferResponse) AppSession.getInstance
                    ().getCachedResponse(EpoxyTransferResponse.class.getName
                            ());
            message = epoxyResponse != null ? epoxyResponse.getRegE() + "." : "";
        } else {
            TransferDetailDataContainer transferDetailsContainer =
                    (TransferDetailDataContainer) AppSession
                            .getInstance()
                            .getCachedResponse(TransferDetailDataContainer.class.getName());
            message = transferDetailsContainer != null ?
                    transferDetailsContainer.getMessage() + "." : "";
        }

        TextView transferConf = findViewById(R.id.transfer_conf);
        TextView fromAccount = findViewById(R.id.transfer_from_account);
        TextView toAccount = findViewById(R.id.transfer_to_account);
        TextView amountTxt = findViewById(R.id.transfer_amount);
        TextView msgTxt = findViewById(R.id.transfer_msg);

        transferConf.setText(message);
        fromAccount.setText(fromAcctNumber);

        // A recipient nickname, when present, replaces the destination account number.
        if (recipientNickname != null) {
            toAccount.setText(recipientNickname);
        } else {
            toAccount.setText(toAcctNumber);
        }
        amountTxt.setText(Utils.formatAmount(amount));

        // Multi-transfer screens show a total row; the flags come from KEY_IS_MULTI_TRANSFER and
        // KEY_IS_MULTI_TRANSFER_ACCOUNT_PAST_DUE.
        if (isMultiTransfer) {

            View amountTotalRow = findViewById(R.id.transfer_total_row);
            amountTotalRow.setVisibility(View.VISIBLE);
            TextView totalAmountTxt = findViewById(R.id.transfer_total_value);

            // Past due: the total is the transfer amount itself, pending and late-fee rows appear
            // only when non-zero, and the plain amount row is hidden.
            if (isAcctPastDue) {
                totalAmountTxt.setText(Utils.formatAmount(amount));

                if (!TransferUtils.isZeroAmount(pendingAmount)) {
                    View pendingAmountRow = findViewById(R.id.transfer_pending_amount_row);
                    pendingAmountRow.setVisibility(View.VISIBLE);
                    TextView pendingAmountTxt = findViewById(R.id.transfer_pending_amount_value);
                    pendingAmountTxt.setText(Utils.formatAmount(pendingAmount));
                }

                if (!TransferUtils.isZeroAmount(lateAmount)) {
                    View lateFeeAmountRow = findViewById(R.id.transfer_late_fee_row);
                    lateFeeAmountRow.setVisibility(View.VISIBLE);
                    TextView lateFeeAmountTxt = findViewById(R.id.transfer_late_fee_value);
                    lateFeeAmountTxt.setText(Utils.formatAmount(lateAmount));
                }
                View transferMultiRow2 = findViewById(R.id.transfer_amount_row);
                transferMultiRow2.setVisibility(View.GONE);
            } else {
                // Otherwise the total is amount plus principal plus escrow, parsed as doubles, so
                // each must be a numeric string. For example, "100.00", "25.00" and "0.00" give
                // 125.0, which differs from 100.0, so "125.0" is formatted into the total. With
                // both extras at zero the total equals the amount and the total row is hidden.
                double dAmount = Double.parseDouble(amount);
                double dPrincipal = Double.parseDouble(principalAmount);
                double dEscrow = Double.parseDouble(escrowAmount);
                double totalAmount = dAmount + dPrincipal + dEscrow;
                String totalAmountString = String.valueOf(totalAmount);
                if (totalAmount != dAmount) {
                    totalAmountTxt.setText(Utils.formatAmount(totalAmountString));
                } else {
                    amountTotalRow.setVisibility(View.GONE);
                }
                // Principal and escrow rows appear independently, each only for a non-zero amount.
                if (!TransferUtils.isZeroAmount(principalAmount)) {
                    View principalRow = findViewById(R.id.transfer_additional_principal_row);
                    principalRow.setVisibility(View.VISIBLE);
                    TextView principalAmountTxt = findViewById(R.id.transfer_additional_principal_value);
                    principalAmountTxt.setText(Utils.formatAmount(principalAmount));
                }
                if (!TransferUtils.isZeroAmount(escrowAmount)) {
                    View escrowRow = findViewById(R.id.transfer_additional_escrow_row);
                    escrowRow.setVisibility(View.VISIBLE);
                    TextView escrowAmtTxt = findViewById(R.id.transfer_additional_escrow_value);
                    escrowAmtTxt.setText(Utils.formatAmount(escrowAmount));
                }
            }
        }

        // The success message comes from user configuration; its container is shown only when the
        // text is non-empty, otherwise the layout's default visibility stays.
        String successMessage = UserConfigLoader.get(TransferConfiguration.class)
                .getSuccessMessage().getString();

        if (!TextUtils.isEmpty(successMessage)) {
            msgTxt.setText(successMessage);
            View msgContainer = findViewById(R.id.msg_container);
            msgContainer.setVisibility(View.VISIBLE);
        }

        // Styling runs last, after all texts and row visibilities are set.
        styleConfirmationViews();
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Dialog id 1 is created by the rating manager; any other id goes to the parent.
        if (id == 1) {
            return AppRatingManager.getInstance(context).createDialog();
        }
        return super.onCreateDialog(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        populateConfirmation();
        // A null state means first creation, so recreation, for example after rotation, does not
        // record the transfer event again.
        if (savedInstanceState == null) {
            trackTransferEvent();
        }

        FISpecificConfiguration fiConfig = ConfigLoader.get(FISpecificConfiguration.class);
        // As listener, this fragment receives rating result codes in onResultChanged; the activity
        // reference is released in onDestroy under the same configuration check.
        if (fiConfig.getAppRatings().isEnabled()) {
            AppRatingManager.getInstance(context).setListener(this);
            AppRatingManager.getInstance(context).setActivity(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read under the "Transfers" key here, so it is known before onCreateView inflates a
        // layout.
        modernUi = Utils.isModernUiEnabled("Transfers");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        if (modernUi) {

            final LayoutInflater forkedInflater = wrapInflater(inflater);
            // Inflating with a null parent means the root view gets no layout params from the
            // container.
            rootView = forkedInflater.inflate(R.layout.transfer_detail_layout_modern_ui, null);

            // Modern UI uses the light branding theme.
            brandingTheme =
                    MUIBrandingManager.INSTANCE.getBrandingColors(MUIBrandingManager.PreferredTheme.LIGHT);
        } else {
            rootView = wrapInflater(inflater)
                    .inflate(R.layout.transfer_detail_layout, null);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        FISpecificConfiguration fiConfig = ConfigLoader.get(FISpecificConfiguration.class);
        if (fiConfig.getAppRatings().isEnabled()) {
            // Paired with the setActivity call in onActivityCreated, gated by the same
            // configuration flag.
            AppRatingManager.getInstance(context).release();
        }
        super.onDestroy();
    }

    @Override
    public void onResultChanged(int resultCode) {
        // Rating results become this screen's result code.
        setResultCode(resultCode);
    }
}
