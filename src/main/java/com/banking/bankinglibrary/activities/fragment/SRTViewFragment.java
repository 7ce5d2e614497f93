/*
 * Shows a scheduled transfer subscription, either as a result screen or as a details screen, and
 * lets the user edit or cancel it. On activity creation, the screen mode and transfer come from
 * the launching intent or the saved bundle. They are wrapped in an SRTDetailsViewModel, and
 * bindScreenState fills the header, rows, messages and buttons from it. Editing starts the edit
 * activity with request code 102, and a 105 result rebuilds the model and rebinds after clearing
 * the old rows. The cancel button opens dialog 100, which deletes the subscription under message
 * type 1069; onRequestCompleted then finishes with result 104.
 */
package com.banking.bankinglibrary.activities.fragment;

import androidx.core.content.ContextCompat;

import theme.BrandingColors;
import theme.ThemeColors;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.SRTEditSubscriptionActivity;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.branding.MUIBrandingManager;
import com.banking.bankinglibrary.components.IFSButton;
import com.banking.bankinglibrary.model.JSON.LocalizationLabel;
import com.banking.bankinglibrary.model.request.beans.ScheduledTransferInfoObj;
import com.banking.bankinglibrary.tab.components.TextView;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.viewmodel.SRTDetailsViewModel;
import com.banking.bankinglibrary.viewmodel.ScheduledTransferViewModel;
import com.banking.core.commands.DeleteSubscriptionCommand;
import com.banking.core.models.response.ErrorResponse;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.LinkedHashMap;
import java.util.Map;

import routing.Router;

import session.AppSession;

import j9.TypefaceProvider;

import tracking.Analytics2;

import results.CommandResult;

public class SRTViewFragment extends BaseTransactionFragment implements DeleteSubscriptionCommand.CommandCallback {
    /**
     * Transfer passed to the edit activity and read back from it under EDIT_SUBSCRIPTION_KEY, and
     * kept in the saved bundle across recreation; it is null if the extra was absent.
     */
    public ScheduledTransferViewModel scheduledTransferViewModel;
    /**
     * Null until onActivityCreated or onActivityResult builds or restores it; bindScreenState, the
     * add methods, onCreateDialog and the dialog's delete button all read it, so they must run
     * only after it is set.
     */
    public SRTDetailsViewModel detailsViewModel;
    /**
     * The plain inflater from onCreateView, not the themed one used for the root layout; every row
     * and button template below is inflated with it.
     */
    public LayoutInflater layoutInflater;
    /**
     * The three containers (rows, messages, buttons) are filled by appending, so clearEntryViews
     * must empty them before any rebind or entries would appear twice.
     */
    public LinearLayout transactionEntries;
    public LinearLayout messageEntries;
    public LinearLayout bottomShadow;
    public LinearLayout buttonEntries;
    public CardView terminalDataCard;
    public CardView terminalDataInnerCard;
    /**
     * Read once in onCreateView; picks branded layouts, colors, fonts and MaterialButtons when
     * true, or the legacy templates and IFSButtons when false.
     */
    public boolean modernUi;
    /**
     * Light-theme palette and fonts; mostly used on modern paths, but the SUCCESS header color is
     * taken from it in both modes.
     */
    public BrandingColors brandingTheme;
    /**
     * Handed to IntentLauncher only when an action button's intent targets AccountDetailActivity.
     */
    public Router accountLauncher;

    /**
     * Runs only on a tablet in landscape, and is called only from the modern branches of
     * bindScreenState; setMargins takes left, top, right, bottom, so the tablet dimension goes on
     * both sides and top and bottom are set to zero.
     */
    private void applyTabletMargins() {
        if (ThemeUtils.isTablet() && Utils.isLandscape()) {
            int topBottomMargin = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);
            CardView card = rootView.findViewById(R.id.terminal_data_card_layout);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            params.setMargins(topBottomMargin, 0, topBottomMargin, 0);
            card.setLayoutParams(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root layout uses the themed inflater, while the templates added later use the plain
        // inflater stored in layoutInflater.
        rootView = getThemedInflater(inflater).inflate(R.layout.srt_view_fragment_layout, container, false);
        layoutInflater = inflater;
        brandingTheme = MUIBrandingManager.INSTANCE.getBrandingColors(MUIBrandingManager.PreferredTheme.LIGHT);
        modernUi = Utils.isModernUiEnabled("Transfers");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every container must be found before bindScreenState, which writes into all of them.
        transactionEntries = (LinearLayout) findViewById(R.id.transaction_entries);
        messageEntries = (LinearLayout) findViewById(R.id.message_entries);
        bottomShadow = (LinearLayout) findViewById(R.id.bottom_shadow);
        terminalDataCard = (CardView) findViewById(R.id.terminal_data_card_layout);
        terminalDataInnerCard = (CardView) findViewById(R.id.terminal_data_inner_card_layout);
        buttonEntries = (LinearLayout) findViewById(R.id.button_entries);

        // On recreation, both models come back from the keys written in onSaveInstanceState; if no
        // details model was saved, nothing is bound and the containers stay empty.
        if (savedInstanceState != null) {
            scheduledTransferViewModel = savedInstanceState.getParcelable("EDIT_SUBSCRIPTION_KEY");
            Parcelable layoutDataKey = savedInstanceState.getParcelable("LAYOUT_DATA_KEY");
            detailsViewModel = (SRTDetailsViewModel) layoutDataKey;
            if (detailsViewModel != null) {
                bindScreenState();
            }
        } else {
            // On first launch, the mode extra must name an SRTScreenMode constant; valueOf throws
            // otherwise, and the catch leaves the screen unbound. The assignment inside the
            // argument list stores the intent's transfer in the field in the same step.
            final Intent intent = getIntent();
            if (intent.hasExtra("EDIT_SUBSCRIPTION_MODE_KEY")) {
                try {
                    detailsViewModel = SRTDetailsViewModel.create(
                            AppConstants.SRTScreenMode.valueOf(
                                    intent.getStringExtra("EDIT_SUBSCRIPTION_MODE_KEY")),
                                    scheduledTransferViewModel = intent.getParcelableExtra("EDIT_SUBSCRIPTION_KEY"));
                    bindScreenState();
                } catch (Throwable t) {
                    t.getMessage();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same two keys that onActivityCreated reads back when savedInstanceState
        // is non-null.
        outState.putParcelable("LAYOUT_DATA_KEY", detailsViewModel);
        outState.putParcelable("EDIT_SUBSCRIPTION_KEY", scheduledTransferViewModel);

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Only id 100, the confirmation opened by both cancel buttons, is built here; every other
        // id goes to the base class. The id is recorded first so that removeActiveDialog in the
        // dialog buttons has something to clear.
        setActiveDialogId(id);
        if (id != 100) {
            return super.onCreateDialog(id);
        }

        return createCancelDialog(detailsViewModel.getScreenMode());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (detailsViewModel != null)) {
            if ((AppConstants.SRTScreenMode.DETAILS == detailsViewModel.getScreenMode() ||
                    AppConstants.SRTScreenMode.EXPIRED == detailsViewModel.getScreenMode()) ||
                    AppConstants.SRTScreenMode.UNEDITABLE == detailsViewModel.getScreenMode()) {
                finish();
                return false;
            } else if (AppConstants.SRTScreenMode.UPDATED == detailsViewModel.getScreenMode()) {
                final Intent intent = new Intent();
                getActivity().setResult(105, intent);
                finish();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestCompleted() {
        // Both delete paths send message type 1069, so only a completed delete finishes the screen
        // with result 104 after logging the analytics event; other message types are ignored here.
        if (AppSession.getInstance().getLastMessageType() == 1069) {
            // track analytics event
            Analytics2.trackEvent(IfsAppEvent.TRACK_SRT_DELETE);

            // finish this activity
            final Intent intent = new Intent();
            getActivity().setResult(104, intent);
            finish();
        }
    }

    /**
     * Set on the edit button in DETAILS and UPDATED modes only; request code 102 is what
     * onActivityResult matches to pick up the edited transfer.
     */
    public final View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, SRTEditSubscriptionActivity.class);
            intent.putExtra("EDIT_SUBSCRIPTION_KEY", scheduledTransferViewModel);
            startActivityForResult(intent, 102);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 102/105 pair is handled; other result codes for 102 are dropped, and other
        // request codes go to the base class. A mode string that matches no constant throws before
        // clearEntryViews runs, so the current rows stay. Otherwise the rows are cleared, the
        // model is rebuilt from the returned mode and transfer, and the screen is bound again.
        if (102 == requestCode) {
            if (105 == resultCode) {
                try {
                    final AppConstants.SRTScreenMode mode = AppConstants.SRTScreenMode.valueOf(
                            data.getStringExtra("EDIT_SUBSCRIPTION_MODE_KEY"));

                    scheduledTransferViewModel = data.getParcelableExtra("EDIT_SUBSCRIPTION_KEY");

                    clearEntryViews();
                    detailsViewModel = SRTDetailsViewModel.create(mode, scheduledTransferViewModel);
                    bindScreenState();
                } catch (Throwable t) {
                    t.getMessage();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each map key is a string resource id, localized for the label, and each value is the intent
     * the button launches; the running index keeps buttons in the map's iteration order.
     */
    public final void addActionButtons() {
        int index = 0;
        for (Map.Entry<Integer, Intent> entry : detailsViewModel.getActionButtons().entrySet()) {
            LinearLayout entryView = addIntentButton(buttonEntries,
                    Utils.getLocalizedString(entry.getKey()), entry.getValue());
            buttonEntries.addView(entryView, index++);
        }
    }

    /**
     * Map keys are not used; each label becomes one message row, in iteration order, and an empty
     * map adds nothing.
     */
    public final void addMessageEntries() {
        int index = 0;
        for (Map.Entry<String, LocalizationLabel> entry
                : detailsViewModel.getMessages().entrySet()) {
            LinearLayout entryView = addMessageEntry(messageEntries, entry.getValue());
            messageEntries.addView(entryView, index++);
        }
    }

    /**
     * isLast is true only when index equals size - 1; with three entries, only the row at index 2
     * gets true, so in modern mode only the bottom row hides its separator.
     */
    public final void addTransactionEntries() {
        LinkedHashMap<Integer, SRTDetailsViewModel.DataEntry> transactionData
                = detailsViewModel.getTransactionData();
        final int size = transactionData.size();
        int index = 0;

        for (Map.Entry<Integer, SRTDetailsViewModel.DataEntry> entry
                : transactionData.entrySet()) {
            SRTDetailsViewModel.DataEntry dataEntry = entry.getValue();
            LinearLayout entryView = createTransactionEntry(transactionEntries,
                    Utils.getLocalizedString(entry.getKey()), dataEntry.getValue(), dataEntry.getExtendedValue(), size - 1 == index);
            transactionEntries.addView(entryView, index++);
        }
    }

    /**
     * The header text and edit button are not reset here; bindScreenState overwrites the header,
     * and the edit button stays as it was.
     */
    public final void clearEntryViews() {
        if (transactionEntries.getChildCount() > 0) {
            transactionEntries.removeAllViews();
        }

        if (messageEntries.getChildCount() > 0) {
            messageEntries.removeAllViews();
        }

        if (buttonEntries.getChildCount() > 0) {
            buttonEntries.removeAllViews();
        }
    }

    /**
     * In modern mode the icon is hidden and a header is shown, with primary-color text in font
     * weight 400; in legacy mode it is the reverse and the text keeps the template's style.
     */
    public final LinearLayout addMessageEntry(ViewGroup parent, LocalizationLabel label) {
        LinearLayout messageEntry = (LinearLayout) layoutInflater.inflate(
                R.layout.terminal_view_message_template, parent, false);
        final ImageView messageIcon = messageEntry.findViewById(R.id.transfer_message_icon);
        final View header =  messageEntry.findViewById(R.id.transfer_details_header);
        final TextView text = (TextView) messageEntry.findViewById(R.id.message_text);
        if (modernUi) {
            final int color = brandingTheme.getTextColors().getPrimary();
            final Typeface typeface = brandingTheme.getBodyFont().getTypeface(400);
            text.setTextColor(color);
            text.setTypeface(typeface);
            messageIcon.setVisibility(View.GONE);
            header.setVisibility(View.VISIBLE);
        } else {
            messageIcon.setVisibility(View.VISIBLE);
            header.setVisibility(View.GONE);
        }

        text.setText(label.getString());
        return messageEntry;
    }

    /**
     * The extended value line is shown only when extendedValue is non-empty; TextUtils.isEmpty
     * treats null as empty, so a null value hides the line as well.
     */
    public final LinearLayout createTransactionEntry(ViewGroup parent, String title, String value, String extendedValue, boolean isLast) {
        final int layoutRes = modernUi ? R.layout.srt_view_transaction_entry_modern_ui_template :
                R.layout.srt_view_transaction_entry_template;
        LinearLayout transactionEntry = (LinearLayout) layoutInflater.inflate(layoutRes, parent, false);
        TextView entryLabel = transactionEntry.findViewById(R.id.entry_label);
        TextView entryValue = transactionEntry.findViewById(R.id.entry_value);
        TextView extendedValueText = transactionEntry.findViewById(R.id.extended_value);
        final View separator = transactionEntry.findViewById(R.id.transfer_details_separator);
        final View dottedLine = transactionEntry.findViewById(R.id.generic_horizontal_dotted_line_layout);
        entryLabel.setText(title);
        entryValue.setText(value);
        if (!TextUtils.isEmpty(extendedValue)) {
            extendedValueText.setText(extendedValue);
            extendedValueText.setVisibility(View.VISIBLE);
        } else {
            extendedValueText.setVisibility(View.GONE);
        }
        if (modernUi) {
            applyModernEntryStyle(entryLabel, entryValue, separator, dottedLine, isLast);
        } else {
            applyLegacyEntryStyle(separator, dottedLine);
        }
        return transactionEntry;
    }

    /**
     * Recolors the outer card and resets the inner container's vertical padding on every row, then
     * gives labels weight 500 in primary color and values weight 400 in secondary color.
     * dottedLine is not touched, so it keeps the template's visibility.
     */
    public final void applyModernEntryStyle(TextView entryLabel, TextView entryValue,
                                       View separator, View dottedLine, boolean isLast) {
        terminalDataCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.App_Bg_Color));
        final LinearLayout transactionEntry = (LinearLayout) findViewById(R.id.terminal_data_inner_container);
        final int displayMargin = getResources().getDimensionPixelSize(R.dimen.margin_or_padding_medium);
        transactionEntry.setPadding(0, displayMargin, 0, displayMargin);
        final int secondaryColorValue = brandingTheme.getTextColors().getSecondary();
        final int primaryColorValue = brandingTheme.getTextColors().getPrimary();
        final Typeface boldLabel = brandingTheme.getBodyFont().getTypeface(500);
        final Typeface regularValue = brandingTheme.getBodyFont().getTypeface(400);
        entryLabel.setTextColor(primaryColorValue);
        entryLabel.setTypeface(boldLabel);
        entryValue.setTextColor(secondaryColorValue);
        entryValue.setTypeface(regularValue);
        final int visibility = isLast ? View.GONE : View.VISIBLE;
        separator.setVisibility(visibility);
    }

    /**
     * Legacy rows swap the separator for the dotted line and flatten the inner card to zero radius
     * and the zero-elevation dimension; this is repeated for each row with the same values.
     */
    public final void applyLegacyEntryStyle(View separator, View dottedLine) {
        dottedLine.setVisibility(View.VISIBLE);
        separator.setVisibility(View.GONE);
        terminalDataInnerCard.setRadius(0);
        terminalDataInnerCard.setCardElevation(
                terminalDataInnerCard.getContext().getResources().getDimension(R.dimen.zero_elevation));
    }

    /**
     * INVISIBLE keeps the shadow's space in the layout; legacy mode leaves it as inflated.
     */
    public final void hideBottomShadow() {
        if (modernUi) {
            bottomShadow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * SUCCESS shows a success heading, the rows, the messages and the model's intent buttons.
     * DETAILS, UPDATED, EXPIRED and UNEDITABLE show the model's title, the rows and one cancel or
     * remove button, with no messages. Any other mode binds nothing. All additions append, so a
     * rebind needs clearEntryViews first.
     */
    public final void bindScreenState() {
        final TextView headerText = rootView.findViewById(R.id.header_text);

        switch (detailsViewModel.getScreenMode()) {
            case SUCCESS:
                if (modernUi) {
                    applyTabletMargins();
                    final Typeface boldText = brandingTheme.getBodyFont().getTypeface(700);
                    headerText.setTypeface(boldText);
                }
                // The success text color is taken from the branding palette whether or not modern
                // UI is on.
                headerText.setText(Utils.getLocalizedString(R.string.ts_success_text));
                headerText.setTextColor(brandingTheme.getSuccessColors().getTextColor());

                addTransactionEntries();
                addMessageEntries();

                hideBottomShadow();
                addActionButtons();
                break;
            case DETAILS:
            case UPDATED:
            case EXPIRED:
            case UNEDITABLE:
                if (modernUi) {
                    applyTabletMargins();
                    headerText.setTextColor(brandingTheme.getTextColors().getSecondary());
                    final Typeface mediumTypeface = brandingTheme.getHeadingFont().getTypeface(500);
                    headerText.setTypeface(mediumTypeface);
                } else {
                    Typeface tf = TypefaceProvider.getTypeface(context, 2);
                    headerText.setTypeface(tf);
                }
                headerText.setTextAppearance(getActivity(), R.style.srt_row_title);
                headerText.setText(detailsViewModel.getTitle());
                addTransactionEntries();
                hideBottomShadow();
                LinearLayout cancelButtonView = addCancelButton(buttonEntries, detailsViewModel.getScreenMode());
                buttonEntries.addView(cancelButtonView);
                // The edit button is shown only for the two editable modes; it is tinted from the
                // branding palette in modern mode or from the ThemeColors primary otherwise.
                if (AppConstants.SRTScreenMode.DETAILS == detailsViewModel.getScreenMode() ||
                        AppConstants.SRTScreenMode.UPDATED == detailsViewModel.getScreenMode()) {

                    final FloatingActionButton fab =
                            rootView.findViewById(R.id.edit_transfer_btn);
                    if (modernUi) {
                        fab.setBackgroundTintList(brandingTheme.getPrimaryTint());
                    } else {
                        fab.setBackgroundTintList(ColorConfig.toColorStateList(ThemeColors.getPrimaryColor()));
                    }
                    fab.setVisibility(View.VISIBLE);
                    fab.setFilterTouchesWhenObscured(false);
                    fab.setOnClickListener(editClickListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Modern mode hands the template to addModernCancelButton. Legacy mode uses the
     * secondary-style IFSButton and hides the MaterialButton. Both label the button remove for
     * EXPIRED and cancel otherwise, the same rule the dialog uses.
     */
    public final LinearLayout addCancelButton(ViewGroup parent,
                                         final AppConstants.SRTScreenMode mode) {
        LinearLayout actionButton = (LinearLayout) layoutInflater.inflate(
                R.layout.terminal_view_button_template, parent, false);
        if (modernUi) {
            return addModernCancelButton(actionButton, mode);
        }

        IFSButton button = (IFSButton) actionButton.findViewById(R.id.terminal_button);
        button.setVisibility(View.VISIBLE);
        button.setTextAppearance(getActivity(), R.style.TS_ButtonStyle);
        button.setButtonStyle(IFSButton.ButtonStyle.SECONDARY);
        button.setText( AppConstants.SRTScreenMode.EXPIRED == mode ?
                        R.string.btn_scheduled_transfers_remove :
                        R.string.btn_scheduled_transfers_cancel);
        button.setOnClickListener(view -> onCancelButtonClick(view));
        MaterialButton materialButton = actionButton.findViewById(R.id.material_terminal_outlined_button);
        materialButton.setVisibility(View.GONE);

        return actionButton;
    }

    /**
     * The legacy and modern cancel buttons reach the same confirmation through these two handlers.
     */
    public final void onCancelButtonClick(final View view) {
        showDialog(100);
    }

    public final void onRemoveButtonClick(View view) {showDialog(100);
    }

    /**
     * The launch intent must carry a ButtonStyle in BUTTON_BACKGROUND_DRAWABLE; switching on a
     * null style throws NullPointerException. PRIMARY keeps the IFSButton and restyles it in
     * modern mode. PRIMARY_OUTLINED shows the MaterialButton in modern mode, whose click always
     * starts and finishes through navigateAfterEdit, or the IFSButton in legacy mode. Any other
     * style leaves the template as inflated.
     */
    public final LinearLayout addIntentButton(ViewGroup parent,
                                        String label,
                                         final Intent launchIntent) {
        LinearLayout actionButton = (LinearLayout) layoutInflater.inflate(
                R.layout.terminal_view_button_template, parent, false);

        IFSButton.ButtonStyle buttonStyle = (IFSButton.ButtonStyle) launchIntent.
                getSerializableExtra("BUTTON_BACKGROUND_DRAWABLE");

        switch (buttonStyle) {
            case PRIMARY:
                IFSButton button =  setupIntentButton(actionButton, buttonStyle, label, launchIntent);
                if (modernUi) {
                    styleIfsButton(button);
                }
                break;
            case PRIMARY_OUTLINED:
                IFSButton ifsButton = setupIntentButton(actionButton, buttonStyle, label, launchIntent);
                MaterialButton materialButton = setupLegacyButton(actionButton);
                if (modernUi) {
                    materialButton.setVisibility(View.VISIBLE);
                    materialButton.setText(label);
                    materialButton.setFilterTouchesWhenObscured(false);
                    materialButton.setOnClickListener(view -> navigateAfterEdit(launchIntent, view));
                    ifsButton.setVisibility(View.GONE);
                } else {
                    ifsButton.setVisibility(View.VISIBLE);
                    materialButton.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return actionButton;
    }

    /**
     * The click goes through onIntentButtonClick, so an intent for AccountDetailActivity takes the
     * router path.
     */
    public final IFSButton setupIntentButton(LinearLayout actionButton, IFSButton.ButtonStyle buttonStyle, String label, Intent launchIntent) {
        IFSButton button = actionButton.findViewById(R.id.terminal_button);
        button.setText(label);
        button.setButtonStyle(buttonStyle);
        button.setFilterTouchesWhenObscured(false);
        button.setOnClickListener(view -> onIntentButtonClick(launchIntent, view));
        return button;
    }

    /**
     * Used by the PRIMARY_OUTLINED case in both modes: the stroke is in the primary tint and the
     * text in the outlined text color. Legacy mode hides the button again right after.
     */
    public final MaterialButton setupLegacyButton(LinearLayout actionButton) {
        MaterialButton materialButton = actionButton.findViewById(R.id.material_terminal_outlined_button);
        materialButton.setVisibility(View.VISIBLE);
        materialButton.setCornerRadius(AppTheme.CornerRadius.getCornerRadius());
        materialButton.setStrokeColor(brandingTheme.getPrimaryTint());
        materialButton.setTextColor(brandingTheme.getOutlinedTextColor());
        final Typeface regularStyle = brandingTheme.getBodyFont().getTypeface(400);
        materialButton.setTypeface(regularStyle);
        return materialButton;
    }

    /**
     * Used for the modern cancel button: the stroke is in the outline color and the text in the
     * action text color, unlike setupLegacyButton.
     */
    public final MaterialButton setupOutlinedButton(LinearLayout actionButton) {
        MaterialButton materialButton = actionButton.findViewById(R.id.material_terminal_outlined_button);
        materialButton.setVisibility(View.VISIBLE);
        materialButton.setCornerRadius(AppTheme.CornerRadius.getCornerRadius());
        final Typeface regularStyle = brandingTheme.getBodyFont().getTypeface(400);
        materialButton.setTypeface(regularStyle);
        materialButton.setStrokeColor(brandingTheme.getOutlineColor());
        materialButton.setTextColor(brandingTheme.getActionColors().getTextColor());
        return materialButton;
    }

    public final void navigateAfterEdit(Intent launchIntent, View view) {
        startActivity(launchIntent);
        finish();
    }

    /**
     * The intent must be explicit, because getComponent() is dereferenced. When it targets
     * AccountDetailActivity, it is routed through IntentLauncher and this screen stays open; any
     * other target is started and this screen finishes.
     */
    public final void onIntentButtonClick(final Intent launchIntent, final View view) {
        final String intentActivityName = launchIntent.
                getComponent().getClassName();
        if (intentActivityName.equalsIgnoreCase(AccountDetailActivity.class.getName())) {
            IntentLauncher.launch(accountLauncher, getActivity(), launchIntent);
        } else {
            startActivity(launchIntent);
            finish();
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must pick a button.
     * Both buttons call removeActiveDialog to undo setActiveDialogId from onCreateDialog, and only
     * the positive button deletes, using the model's subscription id.
     */
    public final Dialog createCancelDialog(final AppConstants.SRTScreenMode mode) {
        Context context = ThemeUtils.getDialogContext(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Set the Alert Dialog Title based on active mode
        builder.setTitle(AppConstants.SRTScreenMode.EXPIRED == mode ?
                R.string.srt_remove_title : R.string.srt_cancel_title);

        // Set the Alert Dialog Message based on active mode
        builder.setMessage(Utils.getLocalizedString(AppConstants.SRTScreenMode.EXPIRED == mode ?
                R.string.srt_remove_message : R.string.srt_cancel_message));

        builder.setCancelable(false)
                .setPositiveButton(Utils.getLocalizedString(R.string.srt_cancel_positive_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeActiveDialog();
                                deleteSubscription(detailsViewModel.getSubscriptionId());
                            }
                        })
                .setNegativeButton(Utils.getLocalizedString(R.string.srt_cancel_negative_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeActiveDialog();
                            }
                        });

        return builder.create();
    }

    /**
     * This method executes a command to delete the subscription
     * @param subscriptionId subscription ID
     */
    public final void runDeleteCommand(final String subscriptionId) {
        DeleteSubscriptionCommand deleteSubscriptionCommand =
                new DeleteSubscriptionCommand(requireContext(), true, subscriptionId, this);

        // Message type 1069 is the value onRequestCompleted checks before finishing with result
        // 104.
        executeCommand(deleteSubscriptionCommand, R.string.loading_delete_srt_message,
                1069);
    }

    /**
     * Deletes the given subscription, either through a command or
     * through a service request.
     *
     * @param subscriptionId subscription ID
     */
    public final void deleteSubscription(final String subscriptionId) {
        // A null or empty id does nothing, and the dialog has already been removed by then.
        // Utils.isCommandApiEnabled picks between the command path and the request path.
        if (!TextUtils.isEmpty(subscriptionId)) {
            if (Utils.isCommandApiEnabled()) {
                runDeleteCommand(subscriptionId);
            } else {
                sendDeleteSubscriptionRequest(subscriptionId);
            }
        }
    }

        @Override
    public void onSuccess(CommandResult result) {
        // Command outcomes are handed to the base class's shared success and error handlers.
        handleCommandSuccess();
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        handleErrorResponse(errorResponse, "Epoxy delete ScheduledTransfers Error");
    }

    /***
     * This method sends a delete subscription request.
     * @param subscriptionId - subscription ID
     */
    public final void sendDeleteSubscriptionRequest(final String subscriptionId) {
        // Built with the same 1069 type as the command path, so onRequestCompleted handles both
        // paths the same way.
        ScheduledTransferInfoObj infoObj
                = new ScheduledTransferInfoObj(1069);
        // The FIID is resolved from the localized fiid string, and the customer id comes from the
        // app session.
        infoObj.setFIID(Utils.resolveFiid(Utils.getLocalizedString(R.string.fiid)));
        infoObj.setFICustomerId(AppSession.getInstance().getCustomerId());
        infoObj.setSubscriptionId(subscriptionId);

        sendRequest(infoObj, false);
    }

    public final void styleIfsButton(final IFSButton button) {
        // Modern PRIMARY buttons get a white rectangle with a 2-pixel primary-tint stroke, and the
        // background tint list is then set to the same primary tint.
        button.setBackground(createOutlinedBackground());
        button.setTextColor(brandingTheme.getButtonTextColor());
        final Typeface regularTypeface = brandingTheme.getBodyFont().getTypeface(400);
        button.setTypeface(regularTypeface);
        button.setBackgroundTintList(brandingTheme.getPrimaryTint());
    }

    public final GradientDrawable createOutlinedBackground() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(AppTheme.CornerRadius.getCornerRadius());
        shape.setColor(Color.WHITE);
        shape.setStroke(2, brandingTheme.getPrimaryTint());
        return shape;
    }

    /**
     * Modern cancel or remove button: outlined MaterialButton, labeled remove for EXPIRED and
     * cancel otherwise, with the template's IFSButton hidden.
     */
    public LinearLayout addModernCancelButton(LinearLayout actionButton, AppConstants.SRTScreenMode mode) {
        MaterialButton materialButton = setupOutlinedButton(actionButton);
        materialButton.setText(AppConstants.SRTScreenMode.EXPIRED == mode ?
                R.string.btn_scheduled_transfers_remove : R.string.btn_scheduled_transfers_cancel);
        materialButton.setOnClickListener(view -> onRemoveButtonClick(view));
        IFSButton button = actionButton.findViewById(R.id.terminal_button);
        button.setVisibility(View.GONE);
        return actionButton;
    }
}
