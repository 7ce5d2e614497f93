/*
 * Shows a screen where the user picks a source account, a destination account and an amount, then
 * sends a transfer request through FundTransferViewController and returns a text summary to the
 * caller. onCreate starts loader 0. onCreateLoader queries FundTransferProvider for customerId.
 * onLoadFinished turns the JSON columns into OndotAccount objects in accounts, copies them into
 * fromAccounts and toAccounts, and binds both spinners. Each spinner's tag holds the selected
 * account's reference id, which validateForm checks and submitTransfer sends. A tap on the action
 * button runs validateForm, then a confirmation dialog, then submitTransfer. The response arrives
 * in onData, which builds the summary, sets RESULT_OK and finishes. isSubmitting blocks repeated
 * taps until onData or onError clears it.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.adapters.FundTransferAdapter;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.FundTransferViewController;
import com.beltera.mcs.database.FundTransferProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.widgets.CustomEditText;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * mActionButton, mIconLeft, controller and logger are used here without being declared in this
 * class, so they come from BaseActivity or its supertypes. onClick handles the action button
 * registered in buildUserInterface.
 */
public class FundTransferActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Column list passed as the projection to the CursorLoader built in onCreateLoader. It is
     * filled once, when the class loads.
     */
    static final String[] projection;

    static {
        projection = new String[]{com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(129, ""),
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-13, ""),
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2805, "")
        };
    }

    /**
     * Row layout for the source picker. validateForm makes it focusable and moves focus to it when
     * no source account is selected.
     */
    private LinearLayout fromAccountLayout;
    /**
     * Row layout for the destination picker, focused by validateForm when the destination is
     * missing or equals the source.
     */
    private LinearLayout toAccountLayout;
    TextView amountTypeTitle;
    /**
     * Amount field. It holds amountFilter as its only InputFilter, a TextWatcher that toggles
     * clearTextButton, and a focus listener that reformats the text on focus loss.
     */
    private CustomEditText amountEditText;
    /**
     * Button that empties the amount field. The TextWatcher passes setVisibility true while the
     * field has text.
     */
    private ImageButton clearTextButton;
    /**
     * Label for the source picker. validateForm turns it red, and setFromFoundText restores the
     * normal app text color.
     */
    private TextView fromFoundText;
    /**
     * Label for the destination picker. validateForm turns it red, and setToFoundText restores the
     * normal color.
     */
    private TextView toFoundText;
    /**
     * The tag holds the reference id of the selected source account, and stays null until an item
     * is selected. validateForm and submitTransfer both read it.
     */
    private CustomSpinner fromSpinner;
    /**
     * The tag holds the reference id of the selected destination account, and stays null until an
     * item is selected.
     */
    private CustomSpinner toSpinner;
    /**
     * Read from the launching intent in buildUserInterface. It becomes the account number of the
     * placeholder account.
     */
    private String accountNumber = "";
    /**
     * Read from the launching intent. It becomes the account type of the placeholder account.
     */
    private String accountType = "";
    /**
     * Stays "" unless readIntentExtras finds a non-null extra. It is used as the placeholder's
     * group id and for the asset message lookups in onData.
     */
    private String groupId = "";
    /**
     * Backs the source spinner adapter. The destination selection listener rebuilds it as accounts
     * minus the chosen destination.
     */
    ArrayList fromAccounts = new ArrayList();
    /**
     * Backs the destination spinner adapter. The source selection listener rebuilds it as accounts
     * minus the chosen source.
     */
    ArrayList toAccounts = new ArrayList();
    /**
     * Type and number of the chosen source account, written into the success summary built in
     * onData.
     */
    String fromAccountLabel = "";
    String toAccountLabel = "";
    /**
     * Read from the intent. It is appended to the provider URI in onCreateLoader and used as the
     * placeholder's reference id.
     */
    private String customerId;
    /**
     * These defaults are overwritten from integer resources in buildUserInterface before
     * amountFilter first runs. amountFilter builds its pattern from them.
     */
    private int maxAmountDigits = 7, maxAmountDecimals = 2;
    /**
     * Master account list. Each load method clears it before filling it, so after onLoadFinished
     * runs both methods on a row it holds the second method's result. The one exception is a null
     * first argument to the second method, which skips the clear.
     */
    ArrayList accounts = new ArrayList();
    /**
     * Set by submitTransfer. It is cleared by onData, onError and buildUserInterface, and onClick
     * ignores the action button while it is true.
     */
    private boolean isSubmitting;

    /**
     * Runs only on focus loss with non-empty text. It parses the text with Double.parseDouble,
     * writes it back through the DecimalFormat pattern and moves the cursor to the end.
     */
    private void onAmountFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            if (!TextUtils.isEmpty(amountEditText.getText())) {
                try {
                    double amount = Double.parseDouble(amountEditText.getText().toString());
                    NumberFormat format = new DecimalFormat(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, ""));
                    // setText passes the new text through amountFilter, so the formatted text must
                    // also satisfy the amount pattern to be kept.
                    amountEditText.setText(format.format(amount));
                    amountEditText.setSelection(amountEditText.getText().length());
                } catch (Exception e) {
                    // A parse or format failure is logged and leaves the typed text unchanged.
                    logger.error(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(369, ""), e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Writes the label into the given view, which the destination listener passes as the spinner's
     * first child. It resets toFoundText to the normal color to undo the red set by validateForm.
     * A null view leaves both untouched.
     */
    private void setToFoundText(String foundText, TextView t_msg) {
        if (t_msg != null) {
            t_msg.setText(foundText);
            toFoundText.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
        }
    }

    /**
     * Reads the account list from the first JSON string and an optional second list used only to
     * decide on the placeholder. It refills accounts with one OndotAccount per entry, skipping the
     * entry whose reference id equals toSpinner's tag. A null first string returns without
     * touching accounts. An entry missing a read key makes get return null, and the toString call
     * then throws; onLoadFinished catches and logs that.
     */
    private void loadAccountsFromCursorJson(String fromAccountsStr, String toAccountsStr) throws IOException {
        if (fromAccountsStr != null) {
            // Starts empty, so with no second JSON string addPlaceholderAccount treats the
            // destination list as empty.
            ArrayList<HashMap> toAccountsList = new ArrayList<>();
            Map<String, Object> fromAccountsResp = OndotJSONUtils.toMap(fromAccountsStr);
            ArrayList<HashMap> fromAccountsList = (ArrayList<HashMap>) fromAccountsResp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(56, ""));
            if (toAccountsStr != null) {
                Map<String, Object> toAccountsResp = OndotJSONUtils.toMap(toAccountsStr);
                toAccountsList = (ArrayList<HashMap>) toAccountsResp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, ""));
            }
            // Cleared only after both strings parse, so a parse failure leaves the previous
            // accounts in place.
            accounts.clear();

            for (HashMap temp : fromAccountsList) {
                String actId = temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(43, "")).toString();
                String actNumber = temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1121, "")).toString();
                String referenceId = temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(20, "")).toString();
                // The group id defaults to the app resource value and is replaced only when the
                // entry carries a non-null group value.
                String groupIdStr = getApplicationContext().getString(R.string.app_default_group_id);
                if (temp.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(57, "")) && temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62, "")) != null) {
                    groupIdStr = temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1197, "")).toString();
                }
                // Type and state labels are looked up in the assets by account id and group id,
                // not taken from the JSON directly.
                String type = getDisplayLabelFromAsset(getApplicationContext(), actId, com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62, ""), com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""), groupIdStr);

                String state = getDisplayLabelFromAsset(getApplicationContext(), actId, com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(112, ""), com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(129, ""), groupIdStr);

                OndotAccount account = new OndotAccount();
                account.init();
                account.setAccountReferenceId(referenceId);
                account.setactState(state);
                account.setactNumber(actNumber);
                account.setactType(type);
                account.setisActEnabled(true);
                account.setAlertEnabled(false);
                // Long.MIN_VALUE is used as the last update time for every account built here.
                account.setLastUpdateTime(Long.MIN_VALUE);
                account.setActGroupId(groupIdStr);
                // The reference id is the comparison key, so the account already chosen as
                // destination is left out of the list.
                addAccountIfNotSelected(toSpinner, accounts, account, referenceId);
            }

            // May append the customer's own account built from the intent extras; see
            // addPlaceholderAccount.
            addPlaceholderAccount(accounts, toSpinner, toAccountsList);
        }
    }

    /**
     * Follows the same steps as loadAccountsFromCursorJson with four differences. The group id
     * defaults to "". The name and issuer are blanked. The excluded account is the one selected in
     * fromSpinner. The placeholder check is written out inline. A null first string leaves
     * accounts untouched.
     */
    private void loadAccountsExcludingFromSelection(String fromAccountsStr, String toAccountsStr) throws IOException {
        if (fromAccountsStr != null) {
            ArrayList<HashMap> toAccountsList = new ArrayList<>();
            Map<String, Object> fromAccountsResp = OndotJSONUtils.toMap(fromAccountsStr);
            ArrayList<HashMap> fromAccountsList = (ArrayList<HashMap>) fromAccountsResp.get(StringDecoder.replace("", 53));
            if (toAccountsStr != null) {
                Map<String, Object> toAccountsResp = OndotJSONUtils.toMap(toAccountsStr);
                toAccountsList = (ArrayList<HashMap>) toAccountsResp.get(StringDecoder.replace("", 91));
            }
            accounts.clear();

            for (HashMap temp : fromAccountsList) {
                String actId = temp.get(StringDecoder.replace("", 50)).toString();
                String actNumber = temp.get(StringDecoder.replace("", 198)).toString();
                String referenceId = temp.get(StringDecoder.replace("", 100)).toString();
                String groupIdStr = "";
                // When the group key is absent or null, groupIdStr stays "" and the asset lookups
                // below run with an empty group id.
                if (temp.containsKey(StringDecoder.replace("", 5)) && temp.get(StringDecoder.replace("", 915)) != null) {
                    groupIdStr = temp.get(StringDecoder.replace("", 113)).toString();
                }
                String type = getDisplayLabelFromAsset(getApplicationContext(), actId, StringDecoder.replace("", -70), StringDecoder.replace("", -79), groupIdStr);

                String state = getDisplayLabelFromAsset(getApplicationContext(), actId, StringDecoder.replace("", 2021), StringDecoder.replace("", 45), groupIdStr);

                OndotAccount account = new OndotAccount();
                account.init();
                account.setAccountReferenceId(referenceId);
                account.setactName("");
                account.setactState(state);
                account.setactNumber(actNumber);
                account.setIssuerName("");
                account.setactType(type);
                account.setisActEnabled(true);
                account.setAlertEnabled(false);
                account.setLastUpdateTime(Long.MIN_VALUE);
                account.setActGroupId(groupIdStr);
                // Adds the account when nothing is selected as source, or when the selected
                // reference id differs ignoring case. For example, a source tag "AB1" excludes an
                // entry with reference id "ab1".
                if (fromSpinner.getTag() == null || fromSpinner.getTag() != null && !fromSpinner.getTag().toString().equalsIgnoreCase(referenceId)) {
                    accounts.add(account);
                }
            }

            // The placeholder is skipped when there are accounts and no destination entries. For
            // example, with 3 accounts and an empty second list the method returns here, while
            // with 0 accounts the placeholder is always considered.
            if (!accounts.isEmpty() && (toAccountsList == null || toAccountsList.isEmpty())) {
                return;
            }

            // Represents the customer's own account from the intent extras, keyed by customerId.
            OndotAccount placeHolder = new OndotAccount();
            placeHolder.init();
            // Concatenating with "" turns a null customerId into the string "null".
            placeHolder.setAccountReferenceId("" + customerId);
            placeHolder.setactName("");
            placeHolder.setactState("");
            placeHolder.setactNumber(accountNumber);
            placeHolder.setIssuerName("");
            placeHolder.setactType(accountType);
            placeHolder.setisActEnabled(true);
            placeHolder.setAlertEnabled(false);
            placeHolder.setLastUpdateTime(Long.MIN_VALUE);
            placeHolder.setActGroupId(groupId);

            // Leaves out the placeholder when it is already the selected source account.
            if (fromSpinner.getTag() != null) {
                if (fromSpinner.getTag() == null) {
                    return;
                } else if (fromSpinner.getTag().toString().equalsIgnoreCase("" + customerId)) {
                    return;
                }
            }
            accounts.add(placeHolder);
        }
    }

    /**
     * Appends the placeholder to the given list unless the list already has accounts and
     * toAccountsList is null or empty, or the spinner's tag already equals customerId ignoring
     * case.
     */
    private void addPlaceholderAccount(ArrayList accounts, CustomSpinner spinner, ArrayList toAccountsList) {

        if (!accounts.isEmpty() && (toAccountsList == null || toAccountsList.isEmpty())) {
            return;
        }

        OndotAccount placeHolder = new OndotAccount();

        placeHolder.init();
        placeHolder.setAccountReferenceId("" + customerId);
        placeHolder.setactName("");
        placeHolder.setactState("");
        placeHolder.setactNumber(accountNumber);
        placeHolder.setIssuerName("");
        placeHolder.setactType(accountType);
        placeHolder.setisActEnabled(true);
        placeHolder.setAlertEnabled(false);
        placeHolder.setLastUpdateTime(Long.MIN_VALUE);
        placeHolder.setActGroupId(groupId);

        // The spinner whose selection must not be repeated decides the skip, so the placeholder is
        // not offered twice.
        if (spinner.getTag() != null) {
            if (spinner.getTag() == null) {
                return;
            } else if (spinner.getTag().toString().equalsIgnoreCase("" + customerId)) {
                return;
            }
        }

        accounts.add(placeHolder);
    }

    /**
     * Adds temp unless the spinner's tag matches actId ignoring case. Callers pass the account's
     * reference id as actId, not its account id.
     */
    private void addAccountIfNotSelected(CustomSpinner selectedAccount, ArrayList accounts, OndotAccount temp, String actId) {

        if (selectedAccount.getTag() == null || selectedAccount.getTag() != null && !selectedAccount.getTag().toString().equalsIgnoreCase(actId)) {
            accounts.add(temp);
        }
    }

    // Rejects edits whose result does not fit the allowed amount digits and decimals.
    InputFilter amountFilter = (source, start, end, dest, destStart, destEnd) -> {

        // Clears any error style on each edit, so a red amount field returns to normal as soon as
        // the user types.
        OnDotAppUtils.setErrorStyleForInput(FundTransferActivity.this, amountEditText, false);

        // Builds the text the field would hold after this edit. For example, dest "12.3" with
        // destStart = destEnd = 4 and source "4" gives "12.34", which is then checked against the
        // pattern.
        StringBuilder builder = new StringBuilder(dest);
        builder.replace(destStart, destEnd, source.subSequence(start, end).toString());

        // The pattern is assembled from maxAmountDigits - 1 and maxAmountDecimals (6 and 2 with
        // the defaults). A match returns null, which tells Android to accept the edit as typed.
        if (matches(builder.toString(), new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")).append(maxAmountDigits-1).append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")).append(maxAmountDecimals).append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(43, "")).toString())) {
            return null;
        }
        // For a rejected deletion the source is empty, so the removed range is returned and the
        // text stays as it was.
        if (source.length() == 0) {
            return dest.subSequence(destStart, destEnd);
        }
        // For a rejected insertion, returning "" drops the typed characters.
        return "";
    };

    /**
     * Android creates activities through a public no-argument constructor, so this one must
     * remain.
     */
    public FundTransferActivity() {
    }

    /**
     * Sets groupId only when the extra exists and is non-null. Otherwise groupId keeps its current
     * value, "" by default.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra(StringDecoder.replace("", 103))) {
            if (getIntent().getStringExtra(StringDecoder.replace("", 111)) != null) {
                groupId = getIntent().getStringExtra(StringDecoder.replace("", 34));
            }
        }
    }

    /**
     * Sends the transfer with the current selections. Its only caller is the confirmation dialog's
     * first button, through confirmTransfer.
     */
    private void submitTransfer() {
        // Set before anything else, so onClick ignores further taps until onData or onError resets
        // it.
        isSubmitting = true;
        OnDotAppUtils.setErrorStyleForInput(this, amountEditText, false);
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, ""));
        // Hides the keyboard using the action button's window token before the request starts.
        inputMethodManager.hideSoftInputFromWindow(mActionButton.getWindowToken(), 0);

        // Created lazily, as in requestData, so the controller exists even if requestData was
        // never called.
        if (controller == null) {
            controller = new FundTransferViewController(this, this);
        }

        HashMap<String, Object> input = new HashMap<>();
        // The request carries the destination tag, the source tag and the amount field's Editable
        // itself rather than a String copy.
        input.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, ""), toSpinner.getTag());
        input.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-68, ""), fromSpinner.getTag());
        input.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-32, ""), amountEditText.getText());

        // The reply comes back through onData, or through onError on failure.
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, ""), input);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so each tap flags a single
     * problem. The order is: source chosen, destination chosen, the two differ, amount not empty,
     * amount parses, amount above zero.
     */
    private boolean validateForm() {

        double amount = 0;
        String errorMsg = "";

        // A null tag means no source account was ever selected.
        if (fromSpinner.getTag() == null) {
            fromFoundText.setTextColor(ContextCompat.getColor(this, R.color.Red));
            fromAccountLayout.setFocusable(true);
            fromAccountLayout.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(fromAccountLayout, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            return false;
        }

        if (toSpinner.getTag() == null) {
            toFoundText.setTextColor(ContextCompat.getColor(this, R.color.Red));
            toAccountLayout.setFocusable(true);
            toAccountLayout.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(toAccountLayout, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            return false;
        }

        // The reference ids are compared ignoring case. A match marks both labels red and shows a
        // toast.
        if (fromSpinner.getTag().toString().equalsIgnoreCase(toSpinner.getTag().toString())) {
            fromFoundText.setTextColor(ContextCompat.getColor(this, R.color.Red));
            toFoundText.setTextColor(ContextCompat.getColor(this, R.color.Red));
            toAccountLayout.setFocusable(true);
            toAccountLayout.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(toAccountLayout, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            showToast(getString(R.string.select_differnt_from_to_account), false);
            return false;
        }

        if (amountEditText.getText().toString().isEmpty()) {
            amountEditText.requestFocus();
            amountEditText.setCursorVisible(true);
            InputMethodManager imm = (InputMethodManager) FundTransferActivity.this.getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1377, ""));
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(amountEditText, 1);
            OnDotAppUtils.setErrorStyleForInput(this, amountEditText, true);
            return false;
        } else {
            try {
                // Parsing here is locale-aware, unlike Double.parseDouble in the focus listener
                // and in onData.
                amount = OnDotAppUtils.parseDoubleUsingLocale(amountEditText.getText().toString());
            } catch (Exception e) {
                errorMsg = getString(R.string.message_enter_valid_amount);
            }
        }
        // A parse failure leaves amount at 0 and fills errorMsg. For example, "abc" shows the
        // invalid-amount message, while "0" parses to 0 and shows the greater-than-zero message.
        if (amount <= 0) {
            amountEditText.requestFocus();
            if (errorMsg.length() > 0) {
                OnDotAppUtils.setErrorStyleForInput(this, amountEditText, errorMsg, true);
            } else {
                OnDotAppUtils.setErrorStyleForInput(this, amountEditText, getString(R.string.message_amount_greater_than_zero), true);
            }
            return false;
        }
        return true;
    }

    /**
     * Static accessor through which the listeners and dialog reach the private amount field.
     */
    public static CustomEditText getAmountEditText(FundTransferActivity showAnimationTimerInputFragment) {
        return showAnimationTimerInputFragment.amountEditText;
    }

    public static CustomSpinner getFromSpinner(FundTransferActivity showAnimationTimerInputFragment) {
        return showAnimationTimerInputFragment.fromSpinner;
    }

    public static CustomSpinner getToSpinner(FundTransferActivity showAnimationTimerInputFragment) {
        return showAnimationTimerInputFragment.toSpinner;
    }

    /**
     * Entry point for the confirmation dialog's yes button. It starts submitTransfer.
     */
    public static void confirmTransfer(FundTransferActivity showAnimationTimerInputFragment) {
        showAnimationTimerInputFragment.submitTransfer();
    }

    /**
     * Lets the source selection listener update the label and reset fromFoundText's color.
     */
    public static void updateFromFoundText(FundTransferActivity showAnimationTimerInputFragment, String foundText, TextView textView) {
        showAnimationTimerInputFragment.setFromFoundText(foundText, textView);
    }

    public static ImageButton getClearTextButton(FundTransferActivity showAnimationTimerInputFragment) {
        return showAnimationTimerInputFragment.clearTextButton;
    }

    public static void updateToFoundText(FundTransferActivity showAnimationTimerInputFragment, String foundText, TextView textView) {
        showAnimationTimerInputFragment.setToFoundText(foundText, textView);
    }

    /**
     * Thin pass-through to OnDotAppUtils.getDisplayLabelFromAsset with the same arguments.
     */
    public static String getDisplayLabelFromAsset(Context context, String actId, String assetMapId, String displayLabelCode, String actGroupId) {
        return OnDotAppUtils.getDisplayLabelFromAsset(context, actId, assetMapId, displayLabelCode, actGroupId);
    }

    /**
     * Sets the label on the given view and restores fromFoundText's normal color. A null view
     * changes nothing.
     */
    private void setFromFoundText(String foundText, TextView textView) {
        if (textView != null) {
            textView.setText(foundText);
            fromFoundText.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
        }
    }

    /**
     * Empties the field and hides the clear button. It then returns focus to the field and
     * announces it to accessibility services so the user can retype.
     */
    private void onClearAmountClick(View v) {
        amountEditText.setText("");
        clearTextButton.setVisibility(View.GONE);
        amountEditText.requestFocus();
        amountEditText.setFocusable(true);
        amountEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        OnDotAppUtils.sendAccessibilityEvent(amountEditText, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void buildUserInterface() {
        // Builds the screen and wires the listeners. It also loads the customer, account, currency
        // and group values that onCreateLoader and the placeholder logic depend on later.
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(StringDecoder.replace("", -45));
        View view =inflator.inflate(R.layout.layout_fund_transfer, null);
        setMainContent(view);
        setTitleBar(true, true, false, this.getString(R.string.fund_transfer));
        fromAccountLayout = (LinearLayout) findViewById(R.id.from_account);
        toAccountLayout = (LinearLayout) findViewById(R.id.to_account);

        String currency = getString(R.string.default_currency);

        // The launching intent must carry extras. getExtras returns null otherwise, and
        // containsKey would throw.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey(StringDecoder.replace("", 795))) {
            currency = getIntent().getStringExtra(StringDecoder.replace("", 693));
        }

        // customerId must be set before onCreateLoader runs, because the provider URI is built
        // from it.
        customerId = getIntent().getStringExtra(StringDecoder.replace("", 29));
        accountNumber = getIntent().getStringExtra(StringDecoder.replace("", 194));
        accountType = getIntent().getStringExtra(StringDecoder.replace("", 2457));
        readIntentExtras();
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);
        mActionButton.setContentDescription(getResources().getString(R.string.send_button));
        TextInputLayout amountText = findViewById(R.id.text_input1);
        amountEditText = findViewById(R.id.amount);
        clearTextButton = findViewById(R.id.clear_text);
        amountTypeTitle = findViewById(R.id.title_amount_type);
        fromFoundText = findViewById(R.id.found_transfer_text_from);
        toFoundText = findViewById(R.id.found_transfer_text_to);
        amountTypeTitle.setText(currency);
        // The content description joins the amount hint with the currency shown in
        // amountTypeTitle.
        amountText.setContentDescription(getResources().getString(R.string.hint_transaction_amount_in) + " " + amountTypeTitle.getText());

        fromSpinner = findViewById(R.id.spinner_fund_transfer_select_from);
        toSpinner = findViewById(R.id.spinner_fund_transfer_select_to);
        // Replaces the field defaults with resource values before any input reaches amountFilter.
        maxAmountDigits = getResources().getInteger(R.integer.app_accounts_maxAllowedFundTransferAmountDigits_value);
        maxAmountDecimals = getResources().getInteger(R.integer.app_global_maxAllowedAmountDecimals_value);
        mActionButton.setImageResource(R.drawable.transfer);
        // setFilters replaces any filters already on the field, such as a maxLength from the
        // layout.
        amountEditText.setFilters(new InputFilter[]{amountFilter});
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
                // True when the field holds text, despite its name. The clear button therefore
                // follows whether there is something to clear.
                boolean isEmpty = !getAmountEditText(FundTransferActivity.this).getText().toString().isEmpty();
                setVisibility(isEmpty, getClearTextButton(FundTransferActivity.this));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        amountEditText.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChange(v, hasFocus));

        clearTextButton.setOnClickListener(v -> onClearAmountClick(v));
        // Reset here so a rebuilt screen accepts the action button.
        isSubmitting = false;
        fromSpinner.setPrompt(this.getString(R.string.app_account_select));
        toSpinner.setPrompt(this.getString(R.string.app_account_select));

        // Makes accessibility traversal reach the left title-bar icon after the title text.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
    }

    /**
     * Only the action button is handled. While a request is pending the tap does nothing. A valid
     * form opens a yes/no dialog whose yes button calls confirmTransfer, and the no button has no
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_button:
                if (!isSubmitting) {
                    if (validateForm()) {
                        DialogClickListener dialogListener = new DialogClickListener() {
                            @Override
                            public void onButton1Click() {
                                confirmTransfer(FundTransferActivity.this);
                            }
                        };
                        showBlockingMessage(dialogListener, getString(R.string.app_appName_value), getString(R.string.fund_transfer_confirmation), getString(R.string.app_global_yes_text),
                                getString(R.string.app_global_no_text), null);
                    }
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Loader id 0 is the only id that onCreateLoader and onLoadFinished handle.
        initLoader(0);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Uri baseUri;
        switch (id) {
            case 0:
                // customerId is appended directly to the provider URI string, so a null id becomes
                // the text "null" in the URI.
                baseUri = Uri.parse(FundTransferProvider.CONTENT_URI + "" + customerId);
                return new CursorLoader(this, baseUri, projection, null, null, null);
            default:
                // Any other loader id gets no loader.
                return null;
        }
    }

    /**
     * For each cursor row, clears both lists and rebuilds accounts through the two load methods.
     * It then copies accounts into both lists, sets new adapters and attaches the selection
     * listeners. When there are several rows, the last one decides what the spinners show.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        switch (loader.getId()) {
            case 0:
                if (data != null) {
                    while (data.moveToNext()) {
                        try {
                            String fromAccountsStr, toAccountsStr;
                            String eligibilityIssuersStr, ineligibilityIssuersStr;

                            // Cleared per row so accounts from an earlier row do not pile up.
                            toAccounts.clear();
                            fromAccounts.clear();
                            fromAccountsStr = data.getString(data.getColumnIndex(StringDecoder.replace("", 4)));
                            toAccountsStr = data.getString(data.getColumnIndex(StringDecoder.replace("", 3)));

                            loadAccountsFromCursorJson(fromAccountsStr, toAccountsStr);

                            eligibilityIssuersStr = data.getString(data.getColumnIndex(StringDecoder.replace("", 98)));
                            ineligibilityIssuersStr = data.getString(data.getColumnIndex(StringDecoder.replace("", 35)));

                            // This call clears accounts again before filling it, so its entries
                            // replace those from loadAccountsFromCursorJson unless its first
                            // argument is null.
                            loadAccountsExcludingFromSelection(eligibilityIssuersStr, ineligibilityIssuersStr);
                            // The three lists share the same OndotAccount instances, which lets
                            // remove(account) in the listeners find the chosen one.
                            toAccounts.addAll(accounts);
                            fromAccounts.addAll(accounts);

                            // The adapters wrap fromAccounts and toAccounts themselves, so the
                            // clear and addAll calls in the listeners change the data they hold.
                            FundTransferAdapter adapter = new FundTransferAdapter(this, (LayoutInflater) getSystemService(StringDecoder.replace("", 4)), R.layout.app_dropdown_text, fromAccounts);

                            fromSpinner.setAdapter(adapter);

                            FundTransferAdapter toSpinnerAdapter =  new FundTransferAdapter(this, (LayoutInflater) getSystemService(StringDecoder.replace("", 555)), R.layout.app_dropdown_text, toAccounts);
                            toSpinner.setAdapter(toSpinnerAdapter);

                            fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView , View inflatedView, int position, long id) {
                                    // The first child is the view the spinner currently shows for
                                    // the selection.
                                    TextView text = (TextView) adapterView.getChildAt(0);
                                    StringBuilder contentDescription = new StringBuilder();
                                    // position indexes the current fromAccounts, which the
                                    // destination listener may have rebuilt.
                                    OndotAccount account = ((OndotAccount) fromAccounts.get(position));
                                    contentDescription.append(account.getactType()).append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-87, ""));
                                    contentDescription.append(account.getactNumber());
                                    String foundText = contentDescription.toString();
                                    contentDescription = new StringBuilder();
                                    // The spoken description uses the account number without its
                                    // first character. substring(1) throws on an empty account
                                    // number, and the exception then escapes this listener.
                                    contentDescription.append(account.getactType()).append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")).append(account.getactNumber().substring(1));
                                    text.setContentDescription(contentDescription.toString());
                                    updateFromFoundText(FundTransferActivity.this, foundText, text);
                                    // This tag is what validateForm and submitTransfer read as the
                                    // chosen source.
                                    getFromSpinner(FundTransferActivity.this).setTag(account.getAccountReferenceId());
                                    // Kept for the success summary built in onData.
                                    fromAccountLabel = new StringBuilder().append(account.getactType()).append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(66, "")).append(account.getactNumber()).toString();
                                    // Rebuilds the destination list without the chosen source, so
                                    // the same account cannot be picked on both sides.
                                    toAccounts.clear();
                                    toAccounts.addAll(accounts);
                                    toAccounts.remove(account);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View inflatedView, int position, long id) {

                                    TextView text = (TextView) adapterView.getChildAt(0);
                                    StringBuilder contentDescription = new StringBuilder();
                                    // position indexes the current toAccounts, which the source
                                    // listener rebuilds.
                                    OndotAccount account = ((OndotAccount) toAccounts.get(position));
                                    contentDescription.append(account.getactType()).append(StringDecoder.replace("", 793)).append(account.getactNumber());
                                    String foundText = contentDescription.toString();
                                    contentDescription = new StringBuilder();
                                    contentDescription.append(account.getactType()).append(StringDecoder.replace("", -3)).append(account.getactNumber().substring(1));
                                    text.setContentDescription(contentDescription.toString());
                                    updateToFoundText(FundTransferActivity.this, foundText, text);
                                    // This tag is the destination reference id sent in
                                    // submitTransfer.
                                    getToSpinner(FundTransferActivity.this).setTag(account.getAccountReferenceId());
                                    toAccountLabel = new StringBuilder().append(account.getactType()).append(StringDecoder.replace("", 23)).append(account.getactNumber()).toString();
                                    // Rebuilds the source list without the chosen destination.
                                    fromAccounts.clear();
                                    fromAccounts.addAll(accounts);
                                    fromAccounts.remove(account);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        } catch (Exception e) {
                            // Any failure while parsing a row is logged at debug level, and the
                            // loop continues with the next row.
                            logger.debug(StringDecoder.replace("", 3), e.getMessage(), e);
                        }

                    }

                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Asks the base class to focus the title bar, passing 1000L and false.
        super.requestTitleBarFocus(1000L, false);
    }

    /**
     * Handles the transfer response. Status -1 or 2 shows an error toast. Status 0 builds a
     * summary of the amount and resulting balances and returns it with RESULT_OK. Any other status
     * does nothing.
     */
    @Override
    public void onData(Map<String, Object> struct) {
        // Reset first, so every reply, including one that returns early below, re-enables the
        // action button.
        isSubmitting = false;
        if (struct == null) {
            return;
        }
        // Processing stops here whenever isValidSession returns true for the reply's operation id.
        if (isValidSession(getOpId(struct))) {
            return;
        }

        if (struct.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(399, ""))) {
            Map resultStatus = (Map) struct.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-12, ""));
            if (resultStatus == null) {
                return;
            }
            // The status is parsed from its string form. A non-numeric value throws
            // NumberFormatException, which is not caught in this method.
            int status = Integer.parseInt(resultStatus.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")).toString());
            switch (status) {
                case -1:
                case 2:
                    if (resultStatus.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(12, "")) && resultStatus.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-33, "")) != null) {
                        // The message is looked up in the assets by the returned code and groupId.
                        String responseMsg = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), resultStatus.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1681, "")).toString(), groupId);

                        // When the status map carries the extra value and the message contains the
                        // marker text, the value is inserted into the message through
                        // getDynamicMessageText.
                        if (resultStatus.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, "")) && responseMsg.contains(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-92, ""))) {
                            responseMsg = AssetsSingleton.getDynamicMessageText(responseMsg, resultStatus.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")));
                        }

                        showToast(responseMsg, false);
                    } else if (resultStatus.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(91, "")) && resultStatus.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(945, "")) != null) {
                        // Without a lookup code, the raw text from the status map is shown
                        // instead.
                        showToast(resultStatus.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, "")).toString(), false);
                    }
                    break;
                case 0:
                    ArrayList fromAccountsList = new ArrayList();
                    ArrayList ToAccountsList = new ArrayList();
                    // Asset entries for groupId. Only accounts whose key is found here make it
                    // into the summary.
                    Map messagesByLanguage = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(getApplicationContext(), com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-38, ""), groupId);

                    ArrayList<HashMap> resultList = (ArrayList<HashMap>) struct.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(155, ""));

                    // Each result item carries two maps, read one after the other for source and
                    // destination balances.
                    for (HashMap item : resultList) {
                        HashMap cust = (HashMap) item.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2703, ""));
                        if (cust.size() > 0) {
                            Iterator custInfoIterator = cust.entrySet().iterator();
                            while (custInfoIterator.hasNext()) {
                                // A new list is made for each map entry, so only the last entry of
                                // the last item with a non-empty map survives. For example,
                                // entries A then B leave only B's accounts.
                                fromAccountsList = new ArrayList();
                                Map.Entry custInfo = (Map.Entry) custInfoIterator.next();
                                ArrayList acc = (ArrayList) custInfo.getValue();
                                // A null account list shows a toast and returns without setResult
                                // or finish, so the screen stays open.
                                if (acc == null) {
                                    showToast(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""), false);
                                    return;
                                }
                                for (HashMap temp : (ArrayList<HashMap>) acc) {
                                    // An account is kept only when its key field is non-null and
                                    // present in the asset map. Its name and balance come from
                                    // both the response and the asset entry.
                                    if (temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(211, "")) != null && messagesByLanguage != null && messagesByLanguage.containsKey(temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-93, "")).toString())) {
                                        HashMap fromAccSelected = new HashMap();
                                        HashMap custInfoNew = (HashMap) messagesByLanguage.get(temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, "")).toString());
                                        fromAccSelected.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(539, ""), temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-63, "")).toString());
                                        fromAccSelected.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8, ""), temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "")).toString());
                                        fromAccSelected.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(84, ""), custInfoNew.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2907, "")).toString());
                                        fromAccSelected.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(765, ""), custInfoNew.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(59, "")).toString());
                                        fromAccountsList.add(fromAccSelected);
                                    }
                                }

                            }
                        }
                        // Same pass for destination balances, without the null-list check that the
                        // source pass has.
                        cust = (HashMap) item.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(135, ""));
                        if (cust.size() > 0) {
                            Iterator custInfoIterator = cust.entrySet().iterator();
                            while (custInfoIterator.hasNext()) {
                                ToAccountsList = new ArrayList();
                                Map.Entry custInfo = (Map.Entry) custInfoIterator.next();
                                ArrayList acc = (ArrayList) custInfo.getValue();
                                for (HashMap temp : (ArrayList<HashMap>) acc) {
                                    if (messagesByLanguage != null && messagesByLanguage.containsKey(temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(221, "")).toString())) {
                                        HashMap ToAccSelected = new HashMap();
                                        HashMap accInfoNew = (HashMap) messagesByLanguage.get(temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(90, "")).toString());
                                        ToAccSelected.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(29, ""), temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3249, "")).toString());
                                        ToAccSelected.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(561, ""), temp.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(9, "")).toString());
                                        ToAccSelected.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, ""), accInfoNew.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "")).toString());
                                        ToAccSelected.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(46, ""), accInfoNew.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, "")).toString());
                                        ToAccountsList.add(ToAccSelected);
                                    }
                                }

                            }
                        }
                    }
                    StringBuilder bodyLogMsg = new StringBuilder();
                    // Parsed with Double.parseDouble rather than the locale-aware parse used in
                    // validateForm. The focus listener has usually rewritten the text through its
                    // DecimalFormat by this point.
                    double amount = Double.parseDouble(amountEditText.getText().toString());
                    bodyLogMsg.append(getString(R.string.transferred) + " " + OnDotAppUtils.getAmount(getApplicationContext(), amount, getString(R.string.default_currency)) + com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(867, ""));

                    // One line per source account is written under the source label, showing its
                    // name and formatted current balance.
                    bodyLogMsg.append(getString(R.string.title_from_account) + " " + fromAccountLabel + "\n");
                    for (Map temp : (ArrayList<Map>) fromAccountsList) {
                        HashMap tempAcc = (HashMap) temp;
                        double currentBalance = Double.parseDouble((String) tempAcc.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-38, "")));

                        bodyLogMsg.append((String) tempAcc.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(114, ""))
                                + com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(361, "")
                                + OnDotAppUtils.getAmount(getApplicationContext(), currentBalance, getString(R.string.default_currency)) + "\n");
                    }
                    // A blank line separates the source block from the destination block.
                    bodyLogMsg.append("\n" + getString(R.string.title_to_account) + " " + toAccountLabel + "\n");
                    for (Map item : (ArrayList<Map>) ToAccountsList) {
                        HashMap tempAcc = (HashMap) item;
                        double currentBalance = Double.parseDouble((String) tempAcc.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, "")));
                        bodyLogMsg.append((String) tempAcc.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(7, ""))
                                + com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(154, "")
                                + OnDotAppUtils.getAmount(getApplicationContext(), currentBalance, getString(R.string.default_currency)) + "\n");
                    }
                    // The summary travels back to the caller as a single string extra on the
                    // result intent.
                    Intent intent = new Intent();
                    intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-87, ""), bodyLogMsg.toString());
                    setResult(RESULT_OK, intent);
                    finish();

            }
        }
    }

    /**
     * Clears isSubmitting after a failed request so the user can submit again.
     */
    @Override
    public void onError() {
        super.onError();
        isSubmitting = false;
    }

    /**
     * Only makes sure a controller exists. No request is sent from here.
     */
    @Override
    public void requestData() {
        if (controller == null) {
            controller = new FundTransferViewController(this, this);
        }
    }
}
