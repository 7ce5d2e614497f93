/*
 * Collects the details for a new bill-pay payee and submits them, using one of three form layouts
 * chosen by the `factor` field (2, 3 or 6). onCreateView binds the views, and onActivityCreated
 * reads the intent extras, picks the factor and calls setupFieldsForFactor, which shows that
 * factor's fields and attaches the text watchers. Each watcher toggles error-text visibility and
 * then calls updateSubmitButton, which enables the button from empty-field checks plus
 * hasVisibleError. onClick builds the factor's payee tag and hands it to an AddPayeeTask, whose
 * result arrives on the Otto bus (registered from onStart to onStop) in merchantSearchResponse. A
 * success requests the payee's details, and handleMessage then caches the payee and opens the
 * options screen; some server errors switch the form to factor 6.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayPayeeOptionsActivity;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.components.PhoneNumberEditText;
import com.banking.bankinglibrary.components.errorhandler.ErrorDialog;
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.model.request.beans.BillPayPayeeInfoObj;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.HeaderProvider;
import com.banking.bankinglibrary.utils.PayeeValidator;
import com.banking.bankinglibrary.utils.Utils;
import com.di.mobilesdk.bp.addpayee.dataobjs.ErrorType;
import com.di.mobilesdk.bp.addpayee.dataobjs.Factor2PayeeTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.Factor3AddressTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.Factor3PayeeTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.Factor6AddressTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.Factor6PayeeTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.MerchantIdTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.PayeeResponseTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.PhoneNumberTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.PhoneNumberType;
import com.di.mobilesdk.bp.addpayee.dataobjs.ServiceRequest;
import com.di.mobilesdk.bp.addpayee.dataobjs.ValidationErrorTag;

import bridge.AddPayeeErrorEvent;
import bridge.AddPayeeBridgeEvent;
import bridge.BridgeError;
import bridge.BridgeEvent;
import bridge.ParserBridgeError;

import java.util.Map;

import base.BankingFragment;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import j9.TypefaceProvider;
import locator.ServiceLocator;
import tasks.AddPayeeTask;
import tracking.Analytics2;

public class BillPayAddPayeeFragment extends BankingFragment implements View.OnClickListener {

    /**
     * Otto bus taken from Utils in onCreateView; it is passed to each AddPayeeTask, and this
     * fragment is subscribed to it only between onStart and onStop, so add-payee results posted
     * while stopped are not seen here.
     */
    public Bus eventBus;
    /**
     * Read from the intent in onActivityCreated; used as the header text, as the default nickname
     * and as the name in every payee tag.
     */
    public String payeeName;
    public EditText nicknameInput;
    public EditText accountNumberInput;
    public EditText confirmAccountNumberInput;
    public EditText zipCodeInput;
    public EditText address1Input;
    public EditText address2Input;
    public EditText cityInput;
    public TextView stateFullNameText;
    public EditText stateInput;
    public PhoneNumberEditText phoneInput;
    public Button addPayeeButton;
    /**
     * Merchant id parts are read only when the intent lacks "add_payee_add_name"; otherwise they
     * stay null. Factor 2 and 3 tags carry them, factor 6 tags do not.
     */
    public String merchantIdDomain;
    public String merchantIdValue;
    /**
     * In onActivityCreated, true selects factor 2 and false selects factor 3, but only when there
     * is no custom payee name.
     */
    public boolean globeMerchant;
    /**
     * Replaced with a new task on every click; merchantSearchResponse checks it for null before
     * cancelling pending work.
     */
    public AddPayeeTask addPayeeTask;
    public TextView accountErrorText;
    public TextView confirmAccountErrorText;
    public TextView address1ErrorText;
    public TextView cityErrorText;
    public TextView stateErrorText;
    public TextView zipCodeErrorText;
    public TextView phoneErrorText;
    /**
     * Takes the zip error in factor 3; zipCodeWatcher uses zipCodeErrorText for the other factors.
     */
    public TextView billingZipCodeErrorText;
    /**
     * Set in onCreateView from PayeeValidator before setupFieldsForFactor reads it; it affects
     * only factor 6 validation, the phone hint and the button rule.
     */
    public Boolean phoneRequired = false;
    /**
     * Stays 0 until onActivityCreated picks 2, 3 or 6; with 0 no watchers are attached and
     * updateSubmitButton leaves the button disabled. It is saved under "mFactor" and can change to
     * 6 in handleAddPayeeError.
     */
    public int factor = 0;

    /**
     * Checks for "errors" indicating that an invalid account number was used
     */
    public TextWatcher accountNumberWatcher = new TextWatcher() {
        // The empty-number error applies only in factors 2 and 3, which require the account
        // number. The match check runs only once the confirm field has text and ignores case, so
        // "ab12" and "AB12" match. On the else path both account error texts are hidden, which
        // clears a mismatch error shown earlier by the confirm watcher.
        public void afterTextChanged(Editable s) {

            String confirmAccountNumberTxt = confirmAccountNumberInput.getText().toString();

            if (TextUtils.isEmpty(s.toString()) && (factor == 2 || factor == 3)) {
                accountErrorText.setVisibility(View.VISIBLE);
                String errorMessage = Utils.getString(R.string.addPayee_emtpy_accountnumber);
                accountErrorText.setText(errorMessage);
                accountErrorText.setContentDescription(errorMessage);
            } else if (!TextUtils.isEmpty(confirmAccountNumberTxt) && !confirmAccountNumberTxt
                    .equalsIgnoreCase(s.toString())) {
                accountErrorText.setVisibility(View.VISIBLE);
                String errorMessage = Utils.getString(R.string.addPayee_accountnumber_nomatch);
                accountErrorText.setText(errorMessage);
                accountErrorText.setContentDescription(errorMessage);
            } else {
                accountErrorText.setVisibility(View.GONE);
                confirmAccountErrorText.setVisibility(View.GONE);
            }
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Checks for "errors" indicating that an invalid confirm account number was used
     */
    public TextWatcher confirmAccountNumberWatcher = new TextWatcher() {
        // The mismatch is checked only when the first field has text, and an empty confirm field
        // counts as a mismatch: with "123" above and "" here, the error shows. When there is no
        // mismatch, both error texts are hidden, as in accountNumberWatcher.
        public void afterTextChanged(Editable s) {

            String newCustomerAccountNumberTxt = accountNumberInput.getText().toString();

            if (!newCustomerAccountNumberTxt.isEmpty() && !newCustomerAccountNumberTxt
                    .equalsIgnoreCase(s.toString())) {
                confirmAccountErrorText.setVisibility(View.VISIBLE);
                String errorMessage = Utils.getString(R.string.addPayee_accountnumber_nomatch);
                confirmAccountErrorText.setText(errorMessage);
                confirmAccountErrorText.setContentDescription(errorMessage);
            } else {
                confirmAccountErrorText.setVisibility(View.GONE);
                accountErrorText.setVisibility(View.GONE);
            }
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Make sure the address is not empty and do not enable the submit button
     */
    public TextWatcher addressWatcher = new TextWatcher() {
        // Visibility changes only in factor 6; in other factors the error text keeps whatever
        // state it had. It reads address1Input rather than s, which is the same text because the
        // watcher is attached only to that field.
        public void afterTextChanged(Editable s) {

            if (TextUtils.isEmpty(address1Input.getText()) && factor == 6) {
                address1ErrorText.setVisibility(View.VISIBLE);
                String errorMessage = Utils.getString(R.string.addPayee_empty_address);
                address1ErrorText.setText(errorMessage);
                address1ErrorText.setContentDescription(errorMessage);
            } else if (factor == 6) {
                address1ErrorText.setVisibility(View.GONE);
            }
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Make sure the city is not empty and do not enable the submit button
     */
    public TextWatcher cityWatcher = new TextWatcher() {
        // As with the address, the error is shown or hidden only in factor 6, where city is
        // required.
        public void afterTextChanged(Editable s) {

            if (TextUtils.isEmpty(s.toString()) && factor == 6) {

                cityErrorText.setVisibility(View.VISIBLE);
                String errorMessage = Utils.getString(R.string.addPayee_empty_city);
                cityErrorText.setText(errorMessage);
                cityErrorText.setContentDescription(errorMessage);
            } else if (factor == 6) {
                cityErrorText.setVisibility(View.GONE);
            }
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Make sure the state is not empty and set the state name hint
     */
    public TextWatcher stateWatcher = new TextWatcher() {

        // A two-letter entry is resolved in any factor: a known code shows the full state name,
        // while an empty result or the "Invalid State" text from BillPayCache shows the state
        // error. Other lengths act only in factor 6: empty shows the error, and anything else
        // hides the full-name label.
        @Override
        public void afterTextChanged(Editable editable) {
            String full_state_name = BillPayCache.getStateName(editable.toString());
            if (editable.length() == 2) {

                if (!TextUtils.isEmpty(full_state_name) && !full_state_name.equals("Invalid State")) {
                    stateFullNameText.setVisibility(View.VISIBLE);
                    stateFullNameText.setText(full_state_name);
                    stateFullNameText.setContentDescription(full_state_name);
                    stateErrorText.setVisibility(View.GONE);
                } else {

                    stateErrorText.setVisibility(View.VISIBLE);
                    String errorMessage = Utils.getString(R.string.addPayee_empty_state);
                    stateErrorText.setText(errorMessage);
                    stateErrorText.setContentDescription(errorMessage);
                }

            } else if (TextUtils.isEmpty(editable.toString()) && factor == 6) {

                stateErrorText.setVisibility(View.VISIBLE);
                String errorMessage = Utils.getString(R.string.addPayee_empty_state);
                stateErrorText.setText(errorMessage);
                stateErrorText.setContentDescription(errorMessage);
            } else if (factor == 6) {

                stateFullNameText.setVisibility(View.GONE);
            }
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Validates the zip code and keeps the ZIP+4 dash in place
     */
    public TextWatcher zipCodeWatcher = new TextWatcher() {
        /**
         * Used to pause the textListener while this watcher edits the text itself
         */
        public boolean isUpdating = false;
        // Set in beforeTextChanged when a single character is deleted, the deleted character is
        // the ZIP+4 dash and there is no selection; afterTextChanged then removes one more
        // character so the deletion moves past the dash.
        public boolean pendingDashDelete = false;
        // Index the dash had before the deletion, which is also where the text closes up
        // afterwards.
        public int dashIndex = 0;
        // True when the cursor sat just after the dash, which is a backspace; false for a forward
        // delete.
        public boolean deleteBeforeDash = false;

        // Runs before the change, while the dash is still in s, so this is where a dash deletion
        // can be seen. Calls caused by this watcher's own edits are skipped so the pending state
        // survives until afterTextChanged.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (isUpdating) {
                return;
            }
            int start2 = Selection.getSelectionStart(s);
            int end2 = Selection.getSelectionEnd(s);
            if (s.length() > 1 // Can delete another character
                    && count == 1 // Deleting only one character
                    && after == 0 // Deleting
                    && s.charAt(start) == '-' // a zip+4 dash
                    && start2 == end2) // no current selection
            {
                pendingDashDelete = true;
                dashIndex = start;
                deleteBeforeDash = start2 == start + 1;
            } else {
                pendingDashDelete = false;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // isUpdating is set before the edits because s.delete and s.insert call the watchers again
        // on the same Editable. Backspace over the dash in "12345-6789" leaves "123456789", and
        // deleting at dashIndex - 1 gives "12346789", so the digit before the dash goes too. A
        // forward delete removes the digit after it instead, giving "12345789". A dash at index 0
        // is ignored by the dashIndex > 0 check.
        public void afterTextChanged(Editable s) {
            if (isUpdating) {
                return;
            }

            isUpdating = true;
            if (pendingDashDelete && dashIndex > 0) {
                if (deleteBeforeDash) {
                    if (dashIndex - 1 < s.length()) {
                        s.delete(dashIndex - 1, dashIndex);
                    }
                } else {
                    if (dashIndex < s.length()) {
                        s.delete(dashIndex, dashIndex + 1);
                    }
                }
            }

            // Insert the ZIP+4 dash after the fifth digit
            if (s.length() == 6 && s.toString().indexOf("-", 0) == -1) {
                // Typing a sixth digit into "12345" gives "123456", which becomes "12345-6"; once
                // the dash exists, indexOf stops a second one from being added.
                s.insert(5, "-");
            }

            isUpdating = false;
            TextView zipErrorTextId = zipCodeErrorText;
            TextView zipErrorText = zipCodeErrorText;
            // Factor 3 uses the billing zip field, so its error goes to the billing error view.
            if (factor == 3) {
                zipErrorTextId = billingZipCodeErrorText;
                zipErrorText = billingZipCodeErrorText;
            }
            // Non-empty input is checked with PayeeValidator in every factor. Empty input is an
            // error only in factors 3 and 6; in factor 2 an empty zip leaves the error view as it
            // was.
            if (!TextUtils.isEmpty(s.toString())) {
                if (!PayeeValidator.isValidZipCode(s.toString())) {
                    zipErrorTextId.setVisibility(View.VISIBLE);

                    String errorMessage = Utils.getString(R.string.addPayee_empty_zipcode);
                    zipErrorText.setText(errorMessage);
                    zipErrorText.setContentDescription(errorMessage);
                } else {
                    zipErrorTextId.setVisibility(View.GONE);
                }
            } else if (factor == 6 || factor == 3) {

                zipErrorTextId.setVisibility(View.VISIBLE);
                String errorMessage = Utils.getString(R.string.addPayee_empty_zipcode);
                zipErrorText.setText(errorMessage);
                zipErrorText.setContentDescription(errorMessage);
            }

            updateSubmitButton();
        }
    };

    /**
     * Validates the factor 6 phone field; other factors only refresh the button.
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {

            // A lone "1" is cleared. setText runs this watcher again on the empty text, so
            // validation also runs for the cleared field.
            if (s.toString().equalsIgnoreCase("1") && s.length() == 1) {
                phoneInput.setText("");
                phoneInput.setContentDescription("");
            }
            //Validation for Payee phone number
            if (phoneRequired && TextUtils.isEmpty(s.toString()) && factor == 6) {

                phoneErrorText.setVisibility(View.VISIBLE);
                String errorMessage = Utils.getString(R.string.addPayee_empty_phone);
                phoneErrorText.setText(errorMessage);
                phoneErrorText.setContentDescription(errorMessage);
            } else if (!PayeeValidator.isValidPhoneNumber(s.toString()) && !TextUtils.isEmpty(s.toString()) && factor == 6) {

                phoneErrorText.setVisibility(View.VISIBLE);
                String errorMessage = Utils.getString(R.string.addPayee_empty_phone);
                phoneErrorText.setText(errorMessage);
                phoneErrorText.setContentDescription(errorMessage);
            } else if (factor == 6) {

                phoneErrorText.setVisibility(View.GONE);
            }
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    public void handleMessage(Message msg) {
        // Handles the reply to the payee-info request sent in onAddPayeeSuccess, which passes the
        // same 1083 code that is checked in arg2. Other arg2 values under 2002 only dismiss the
        // progress dialog, and other arg1 values go to the base class.
        switch (msg.arg1) {
            case 2002: {
                dismissProgressDialog();
                if (msg.arg2 == 1083) {
                    // The payee comes from BillPayCache rather than from msg, so the cache must
                    // already hold the fetched payee data. It is appended to the cached list only
                    // when that list exists.
                    Payee payee = BillPayCache.getPayeeData().getPayee();
                    if (BillPayCache.getPayeeList() != null) {
                        BillPayCache.getPayeeList().addPayee(payee);
                    }

                    // The options activity gets the new payee and a flag marking it as opened from
                    // this form; this screen then finishes.
                    Intent optionsIntent = new Intent(getApplicationContext(), BillPayPayeeOptionsActivity.class);
                    optionsIntent.putExtra("selected_payee", payee);
                    optionsIntent.putExtra("from_add_payee", true);
                    startActivity(optionsIntent);
                    finish();
                }
            }
            break;
            default:
                super.handleMessage(msg);
        }
    }

    /**
     * Looks up a string resource named exactly like the server error code; getIdentifier returns 0
     * when none exists. A found, non-empty resource supplies the message; otherwise the server's
     * own message is used. Both branches end by setting the error type to the event type string,
     * so that is the type the container keeps.
     */
    public final ErrorDataContainer buildErrorContainer(AddPayeeErrorEvent error) {
        ErrorDataContainer errorContainer = new ErrorDataContainer();
        String errorType = error.getEventType().toString();
        String errorCode = error.getErrorTag().getErrorCode();
        int errorCodeId = this.getActivity().getResources().getIdentifier(errorCode,
                "string", this.getActivity().getPackageName());
        if (errorCodeId != 0 && !TextUtils.isEmpty(Utils.getString(errorCodeId))) {
            errorContainer.setErrorType("USER_ERROR");
            errorContainer.setErrorMessage(Utils.getString(errorCodeId));
            errorContainer.setErrorCode(errorCode);
            errorContainer.setErrorType(errorType);
        } else {
            errorContainer.setErrorType("APP_ERROR");
            errorContainer.setErrorMessage(error.getErrorTag().getErrorMessage());
            errorContainer.setErrorCode(errorCode);
            errorContainer.setErrorType(errorType);
        }
        return errorContainer;
    }

    /**
     * The button is disabled first, so a factor other than 2, 3 or 6 leaves it disabled.
     * hasVisibleError reads the error views' visibility, so the watchers must update those views
     * before calling here, as they do.
     */
    public final void updateSubmitButton() {
        addPayeeButton.setEnabled(false);

        boolean nicknameTxtEmpty = TextUtils.isEmpty(nicknameInput.getText());
        boolean accountTxtEmpty = TextUtils.isEmpty(accountNumberInput.getText());
        boolean confirmAccountTxtEmpty = TextUtils.isEmpty(confirmAccountNumberInput.getText());
        boolean invalidAccount = hasVisibleError();

        // Factor 2 needs the nickname, the account number and its confirmation, and no error
        // showing.
        if (this.factor == 2) {
            addPayeeButton.setEnabled(!invalidAccount
                    && !nicknameTxtEmpty
                    && !accountTxtEmpty
                    && !confirmAccountTxtEmpty);
        } else if (this.factor == 3) {

            // Rebinds the zipCodeInput field to the billing zip view, the field
            // buildFactor3PayeeTag reads.
            zipCodeInput = (EditText) findViewById(R.id.billingzipcode);
            boolean zipCodeEmpty = TextUtils.isEmpty(zipCodeInput.getText());

            addPayeeButton.setEnabled(!invalidAccount
                    && !nicknameTxtEmpty
                    && !accountTxtEmpty
                    && !confirmAccountTxtEmpty
                    && !zipCodeEmpty);
        } else if (this.factor == 6) {
            // Factor 6 requires address, city, state and zip but not nickname or account number,
            // which this form labels optional. This also rebinds zipCodeInput to the payee zip
            // view.
            zipCodeInput = (EditText) findViewById(R.id.payee_zipcode);
            boolean paymentAddressEmpty = TextUtils.isEmpty(address1Input.getText());
            boolean cityTxtEmpty = TextUtils.isEmpty(cityInput.getText());
            boolean stateTxtEmpty = TextUtils.isEmpty(stateInput.getText());
            boolean phoneTxtEmpty = TextUtils.isEmpty(phoneInput.getText());
            boolean zipCodeEmpty = TextUtils.isEmpty(zipCodeInput.getText());

            // The phone number only counts when it is configured as required
            if (phoneRequired) {
                // Same as the branch below plus a non-empty phone.
                addPayeeButton.setEnabled(!invalidAccount
                        && !paymentAddressEmpty
                        && !cityTxtEmpty
                        && !stateTxtEmpty
                        && !phoneTxtEmpty
                        && !zipCodeEmpty);
            } else {
                addPayeeButton.setEnabled(!invalidAccount
                        && !paymentAddressEmpty
                        && !cityTxtEmpty
                        && !stateTxtEmpty
                        && !zipCodeEmpty);
            }
        }
    }

    /**
     * The account number passes through BillPayCache.formatAccountNumber; the merchant id comes
     * from the intent extras.
     */
    public final Factor2PayeeTag buildFactor2PayeeTag() {
        String name = payeeName;
        String nickName = nicknameInput.getText().toString();
        String accountNumber = BillPayCache.formatAccountNumber(accountNumberInput.getText().toString());

        MerchantIdTag merchantId = new MerchantIdTag(merchantIdDomain, merchantIdValue);
        Factor2PayeeTag factor2PayeeTag = new Factor2PayeeTag(name, nickName, accountNumber, merchantId);
        return factor2PayeeTag;
    }

    public final Factor3PayeeTag buildFactor3PayeeTag() {
        String name = payeeName;
        String nickName = nicknameInput.getText().toString();
        String accountNumber = BillPayCache.formatAccountNumber(accountNumberInput.getText().toString());
        // The zip text is sent as entered, dash included; it comes from the billing zip view that
        // setupFieldsForFactor and updateSubmitButton bind in factor 3.
        String paymentAddress = zipCodeInput.getText().toString();
        Factor3AddressTag factor3AddressTag = new Factor3AddressTag(paymentAddress);
        MerchantIdTag merchantId = new MerchantIdTag(merchantIdDomain, merchantIdValue);
        Factor3PayeeTag factor3PayeeTag = new Factor3PayeeTag(name, nickName, accountNumber, factor3AddressTag, merchantId);
        return factor3PayeeTag;
    }

    public final Factor6PayeeTag buildFactor6PayeeTag() {
        // Rebinds to the payee zip view so the postal code is read from the factor 6 field
        // whatever zipCodeInput pointed to before.
        zipCodeInput = (EditText) findViewById(R.id.payee_zipcode);
        Factor6PayeeTag factor6PayeeTag;
        String name = payeeName;
        String nickName = nicknameInput.getText().toString();
        // The account number is optional here, so an empty field is replaced with a single space
        // before formatting.
        String accountNumber = !TextUtils.isEmpty(accountNumberInput.getText()) ? accountNumberInput.getText().toString() : " ";
        accountNumber = BillPayCache.formatAccountNumber(accountNumber);
        // The two address lines are joined with a space, so an empty second line leaves a trailing
        // space: "1 Main St" and "" give "1 Main St ".
        String address1 = address1Input.getText().toString() + " " + address2Input.getText().toString();
        String city = cityInput.getText().toString();
        String state = stateInput.getText().toString().toUpperCase();
        String country = "US";
        // Non-alphanumeric characters are removed, so "12345-6789" is sent as "123456789".
        String postalCode = zipCodeInput.getText().toString().replaceAll("[^a-zA-Z0-9]", "");
        Factor6AddressTag factor6AddressTag = new Factor6AddressTag(address1, city, state, country, postalCode);
        // With a phone, its symbols are stripped, the digits are reformatted by PhoneNumberUtils
        // and sent as a WORK number; without a phone the tag is built without one.
        if (!TextUtils.isEmpty(phoneInput.getText())) {
            String phone = phoneInput.getText().toString().replaceAll("[^a-zA-Z0-9]", "");
            String formattedPhone = PhoneNumberUtils.formatNumber(phone);
            PhoneNumberTag phoneNumber = new PhoneNumberTag(PhoneNumberType.WORK, formattedPhone);
            factor6PayeeTag = new Factor6PayeeTag(name, nickName, accountNumber, factor6AddressTag, phoneNumber);
        } else {
            factor6PayeeTag = new Factor6PayeeTag(name, nickName, accountNumber, factor6AddressTag);
        }

        return factor6PayeeTag;
    }


    /**
     * Error state lives only in the views' visibility, so any of these seven texts left VISIBLE
     * blocks the submit button.
     */
    public final boolean hasVisibleError() {
        boolean hasAccountError = accountErrorText.getVisibility() == View.VISIBLE;
        boolean hasConfirmError = confirmAccountErrorText.getVisibility() == View.VISIBLE;
        boolean hasZipinvalid = zipCodeErrorText.getVisibility() == View.VISIBLE;
        boolean hasAddress1Error = address1ErrorText.getVisibility() == View.VISIBLE;
        boolean hasCityError = cityErrorText.getVisibility() == View.VISIBLE;
        boolean hasStateError = stateErrorText.getVisibility() == View.VISIBLE;
        boolean hasPhoneInvalid = phoneErrorText.getVisibility() == View.VISIBLE;
        return (hasAccountError || hasConfirmError || hasZipinvalid
                || hasAddress1Error || hasCityError || hasStateError || hasPhoneInvalid);
    }

    /**
     * With an id, it asks for the new payee's details; the reply comes back to handleMessage,
     * which finishes the flow. Without an id, nothing follows except dismissing the progress
     * dialog.
     */
    public void onAddPayeeSuccess(PayeeResponseTag addPayeeResponseTag) {
        if (addPayeeResponseTag.getId() != null) {
            BillPayPayeeInfoObj payeeInfoObj = new BillPayPayeeInfoObj(1083, 2, addPayeeResponseTag.getId().getValue());
            sendRequest(payeeInfoObj);
        }
        dismissProgressDialog();
    }

    /**
     * Used when the error has neither a validation message nor a non-generic server message. The
     * dialog text comes from buildErrorContainer through the ErrorHandler from ServiceLocator,
     * reported as a server error.
     */
    public final void handleAddPayeeError(final AddPayeeErrorEvent error) {
        dismissProgressDialog();

        ErrorDataContainer errorContainer = buildErrorContainer(error);

        ErrorDialog dialog = ErrorDialog.newInstance(ServiceLocator.get(ErrorHandler.class)
                .create(NetworkEventListener.Status.STATUS_SERVER_ERROR, errorContainer), null);

        dialog.show(getActivity().getSupportFragmentManager(), ErrorDialog.class.getSimpleName());

        // The payee needs a full payment address, so switch to the address fields
        if (PayeeValidator.requiresFullAddress(errorContainer.getErrorCode())) {

            // setupFieldsForFactor hides every optional field first, so rerunning it replaces the
            // previous factor's layout. The phone error is hidden afterwards, because the new
            // factor 6 fields should not start with a phone error showing.
            factor = 6;
            setupFieldsForFactor();
            phoneErrorText.setVisibility(View.GONE);

        }
    }

    /**
     * Every optional field and label is hidden first, and then only the current factor's fields
     * are shown; this lets handleAddPayeeError call it again to switch layouts. The watchers are
     * attached at the end, after zipCodeInput has been rebound for the factor.
     */
    public final void setupFieldsForFactor() {
        //Setup fields visibility, validations and field for title

        findViewById(R.id.billingaddresswithnickname).setVisibility(View.GONE);
        findViewById(R.id.billingaddressTxt).setVisibility(View.GONE);
        findViewById(R.id.billingaddressavailable).setVisibility(View.GONE);
        findViewById(R.id.billingzipcoderequired).setVisibility(View.GONE);
        findViewById(R.id.payee_zipcode).setVisibility(View.GONE);
        address1Input.setVisibility(View.GONE);
        address2Input.setVisibility(View.GONE);
        cityInput.setVisibility(View.GONE);
        stateInput.setVisibility(View.GONE);
        phoneInput.setVisibility(View.GONE);
        // zipCodeInput at this point is whatever view it was last bound to, the billing zip view
        // after onCreateView.
        zipCodeInput.setVisibility(View.GONE);

        TextView payeeHeader = (TextView) findViewById(R.id.add_payee_header);
        payeeHeader.setText(payeeName);
        payeeHeader.setContentDescription(payeeName);
        // A nickname the user already typed is kept; only an empty nickname defaults to the payee
        // name.
        if (TextUtils.isEmpty(nicknameInput.getText())) {
            nicknameInput.setText(payeeName);
            nicknameInput.setContentDescription(payeeName);
        }

        if (factor == 2) {
            findViewById(R.id.billingaddressTxt).setVisibility(View.VISIBLE);
            findViewById(R.id.billingaddressavailable).setVisibility(View.VISIBLE);
            // Factor 2 has no fields after the confirm number, so the keyboard shows Done there.
            confirmAccountNumberInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if (factor == 3) {

            findViewById(R.id.billingaddressTxt).setVisibility(View.VISIBLE);
            findViewById(R.id.billingzipcoderequired).setVisibility(View.VISIBLE);
            findViewById(R.id.billingzipcode).setVisibility(View.VISIBLE);

            // Bound here so the zipCodeWatcher added below goes on the billing zip view.
            zipCodeInput = (EditText) findViewById(R.id.billingzipcode);
            zipCodeInput.setVisibility(View.VISIBLE);
            zipCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if (factor == 6) {
            findViewById(R.id.billingaddresswithnickname).setVisibility(View.VISIBLE);

            zipCodeInput = (EditText) findViewById(R.id.payee_zipcode);
            address1Input.setVisibility(View.VISIBLE);
            address2Input.setVisibility(View.VISIBLE);
            cityInput.setVisibility(View.VISIBLE);
            stateInput.setVisibility(View.VISIBLE);
            phoneInput.setVisibility(View.VISIBLE);
            // The payee zip view is bound below, so zipCodeWatcher attaches to it rather than to
            // the billing zip view.
            phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);

            zipCodeInput = (EditText) findViewById(R.id.payee_zipcode);
            zipCodeInput.setVisibility(View.VISIBLE);

            TextView youraccountTxtId = (TextView) findViewById(R.id.youraccountTxt);
            // The account label gets the optional suffix, matching updateSubmitButton, which does
            // not require an account number in factor 6.
            String youraccountText = Utils.getString(R.string.addPayee_youraccount) + " " + Utils.getString(R.string.addPayee_optional_text);
            youraccountTxtId.setText(youraccountText);
            youraccountTxtId.setContentDescription(youraccountText);

            // The billing-address label is a format string filled with the payee name.
            String billingText = String.format(
                    Utils.getString(R.string.addPayee_billingaddress_withnickname), payeeName);
            TextView billingAddressId = (TextView) findViewById(R.id.billingaddresswithnickname);
            billingAddressId.setText(billingText);
            billingAddressId.setContentDescription(billingText);

            // When the phone is optional, the hint says so; a required phone keeps the layout's
            // hint.
            if (!phoneRequired) {
                phoneInput.setHint(Utils.getString(R.string.addPayee_phone_helptext) + " " + Utils.getString(R.string.addPayee_optional_text));
            }
        }

        // The watchers are attached for every factor, and the factor checks inside them decide
        // which fields report errors.
        accountNumberInput.addTextChangedListener(accountNumberWatcher);
        confirmAccountNumberInput.addTextChangedListener(confirmAccountNumberWatcher);

        address1Input.addTextChangedListener(addressWatcher);
        cityInput.addTextChangedListener(cityWatcher);
        stateInput.addTextChangedListener(stateWatcher);
        zipCodeInput.addTextChangedListener(zipCodeWatcher);

        phoneInput.addTextChangedListener(phoneWatcher);
    }

    /**
     * Applies one typeface from TypefaceProvider to the labels, inputs and error texts. The payee
     * zip view is set by id as well as through zipCodeInput, because zipCodeInput may point to the
     * billing zip view.
     */
    public final void applyTypeface() {

        Typeface bold = TypefaceProvider.getTypeface(context, 13);

        ((TextView) findViewById(R.id.add_payee_header)).setTypeface(bold);
        ((TextView) findViewById(R.id.nicknameTxt)).setTypeface(bold);
        ((TextView) findViewById(R.id.nicknameOptionalTxt)).setTypeface(bold);
        ((TextView) findViewById(R.id.youraccountTxt)).setTypeface(bold);
        ((TextView) findViewById(R.id.billingaddressTxt)).setTypeface(bold);
        ((TextView) findViewById(R.id.billingaddressavailable)).setTypeface(bold);
        ((TextView) findViewById(R.id.billingzipcoderequired)).setTypeface(bold);
        ((TextView) findViewById(R.id.billingaddresswithnickname)).setTypeface(bold);
        ((TextView) findViewById(R.id.billingaddressavailable)).setTypeface(bold);
        ((TextView) findViewById(R.id.billingzipcoderequired)).setTypeface(bold);

        ((TextView) findViewById(R.id.billingaddresswithnickname)).setTypeface(bold);
        stateFullNameText.setTypeface(bold);

        EditText zipCodeEditId = (EditText) findViewById(R.id.payee_zipcode);
        zipCodeEditId.setTypeface(bold);

        nicknameInput.setTypeface(bold);
        accountNumberInput.setTypeface(bold);
        confirmAccountNumberInput.setTypeface(bold);
        zipCodeInput.setTypeface(bold);
        address1Input.setTypeface(bold);
        address2Input.setTypeface(bold);
        cityInput.setTypeface(bold);
        stateInput.setTypeface(bold);
        phoneInput.setTypeface(bold);
        accountErrorText.setTypeface(bold);
        confirmAccountErrorText.setTypeface(bold);
        billingZipCodeErrorText.setTypeface(bold);
        address1ErrorText.setTypeface(bold);
        cityErrorText.setTypeface(bold);
        stateErrorText.setTypeface(bold);
        zipCodeErrorText.setTypeface(bold);
        phoneErrorText.setTypeface(bold);
    }

    /**
     * Called at the end of onActivityCreated after factor is chosen, so updateSubmitButton judges
     * the correct form.
     */
    public void init() {
        applyTypeface();
        updateSubmitButton();

        setupToolbar(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the host screen and returns false instead of passing the key to the base
        // class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Otto delivers every posted BridgeEvent here while the fragment is registered; the event type
     * decides the cast and the handling. Any pending AddPayeeTask work is cancelled once a
     * response arrives.
     */
    @Subscribe
    public void merchantSearchResponse(BridgeEvent crossTalkEvent) {
        Utils.log("BillPayAddPayeeFragment", "Add Payee " + "Response Received: " + crossTalkEvent.getClass().getName());
        if (addPayeeTask != null) {
            AddPayeeTask.cancelPending();
        }
        String validationError = "";
        String errorCode;
        String errorMessage;
        // validationError is filled only in the error branch, so in the other branches it is still
        // "" when used as a fallback message.
        switch (crossTalkEvent.getEventType()) {
            case ADD_PAYEE_SUCCESS_EVENT:
                AddPayeeBridgeEvent addPayeeSuccessEvent = (AddPayeeBridgeEvent) crossTalkEvent;
                PayeeResponseTag addPayeeResponseTag = addPayeeSuccessEvent.getPayeeResponse();
                onAddPayeeSuccess(addPayeeResponseTag);

                break;
            case ADD_PAYEE_ERROR_EVENT:
                AddPayeeErrorEvent error = (AddPayeeErrorEvent) crossTalkEvent;

                if (error.getErrorTag().getValidationError() != null) {
                    // Only the first validation error's message is used.
                    validationError = ((ValidationErrorTag) error.getErrorTag().getValidationError().get(0)).getErrorMessage();
                }
                errorMessage = error.getErrorTag().getErrorMessage();
                errorCode = error.getErrorTag().getErrorCode();
                // Order: a validation message first, then the server message when its code is not
                // generic per PayeeValidator, and otherwise handleAddPayeeError, which may also
                // switch the form to factor 6.
                if (!Utils.isNullOrEmpty(validationError)) {
                    showErrorDialog(validationError, R.string.addPayee_generic_error_title, R.string.p2p_error_button);
                } else if (!Utils.isNullOrEmpty(errorMessage) && !PayeeValidator.isGenericErrorCode(errorCode)) {
                    showErrorDialog(errorMessage, R.string.addPayee_generic_error_title, R.string.p2p_error_button);
                } else {
                    handleAddPayeeError(error);
                }
                break;
            case PARSER_ERROR_EVENT:
                // The progress dialog is dismissed for any parser error, but the generic dialog
                // appears only for the three add-payee error types.
                dismissProgressDialog();
                BridgeError pError = (ParserBridgeError) crossTalkEvent;
                if (ErrorType.ADD_PAYEE_ERROR == pError.getErrorType() ||
                        ErrorType.ADD_PAYEE_RESPONSE == pError.getErrorType() ||
                        ErrorType.ADD_PAYEE_INPUT == pError.getErrorType()) {
                    Throwable cause = pError.getCause();
                    String message = "";
                    if (cause != null) {
                        message = cause.getMessage();
                    }
                    if (message == null) {
                        message = validationError;
                    }

                    Utils.log("BillPayAddPayeeFragment", "ParserErrorEvent" + message);
                    showResourceErrorDialog(R.string.generic_error_message, R.string.addPayee_generic_error_title, R.string.p2p_error_button);
                }
                break;
            case CROSSTALK_ERROR_EVENT:
                // For the add-payee error types this branch only logs the cause message, or ""
                // when there is none.
                BridgeError err = (BridgeError) crossTalkEvent;
                if (ErrorType.ADD_PAYEE_ERROR == err.getErrorType() ||
                        ErrorType.ADD_PAYEE_RESPONSE == err.getErrorType() ||
                        ErrorType.ADD_PAYEE_INPUT == err.getErrorType()) {
                    Throwable cause = err.getCause();
                    String message = "";
                    if (cause != null) {
                        message = cause.getMessage();
                    }
                    if (message == null) {
                        message = validationError;
                    }
                    Utils.log("BillPayAddPayeeFragment", "CrossTalkErrorEvent " + message);
                }
                break;
            case TIMEOUT_ERROR_EVENT:
                // For a NoConnectionError its inner cause is logged as well; the user then sees
                // the generic error dialog.
                BridgeError timeoutError = (BridgeError) crossTalkEvent;
                if (ErrorType.ADD_PAYEE_ERROR == timeoutError.getErrorType() ||
                        ErrorType.ADD_PAYEE_RESPONSE == timeoutError.getErrorType() ||
                        ErrorType.ADD_PAYEE_INPUT == timeoutError.getErrorType()) {
                    Throwable cause = timeoutError.getCause();

                    if (cause != null) {
                        Utils.log("BillPayAddPayeeFragment", "ErrorEvent cause: " + cause.getClass().getName() + " : " + cause.getMessage());
                        if (cause instanceof NoConnectionError) {
                            cause = cause.getCause();

                            if (cause != null) {
                                Utils.log("BillPayAddPayeeFragment", "NoConnectionError cause: " + cause.getClass().getName() + " : " + cause.getMessage());
                            }
                        }
                    }
                    showResourceErrorDialog(R.string.generic_error_message, R.string.addPayee_generic_error_title, R.string.p2p_error_button);
                }
                break;
            case NO_DATA_EVENT:
                // A no-data event is only logged.
                Utils.log("BillPayAddPayeeFragment", "NoDataEvent " + crossTalkEvent.getEventType().toString());
                break;
            default:
                break;
        }

    }

    /**
     * A "add_payee_add_name" extra means a custom payee name and factor 6; otherwise merchant
     * extras are read, and the globe flag picks factor 2 over 3. Saved state takes priority:
     * factor is restored from "mFactor" and no analytics state is tracked. With no intent and no
     * saved state, factor stays 0 and setupFieldsForFactor is not called.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent componentIntent = getIntent();

        if (componentIntent != null) {
            if (componentIntent.hasExtra("add_payee_add_name")) {
                payeeName = componentIntent.getStringExtra("add_payee_add_name");
            } else {
                // The intent extras are read again after recreation, so payeeName and the merchant
                // id do not depend on saved state.
                payeeName = componentIntent.getStringExtra("add_merchant_name_key");
                globeMerchant = componentIntent.getBooleanExtra("add_merchant_globe_key", false);
                String mDomain = componentIntent.getStringExtra("add_merchant_id_domain_key");
                String mValue = componentIntent.getStringExtra("add_merchant_id_value_key");
                merchantIdDomain = mDomain;
                merchantIdValue = mValue;
            }
        }

        if (savedInstanceState != null) {
            factor = savedInstanceState.getInt("mFactor");
            setupFieldsForFactor();
        } else if (componentIntent != null) {

            if (componentIntent.hasExtra("add_payee_add_name")) {
                factor = 6;
                setupFieldsForFactor();
                Analytics2.trackState(IfsAppState.BP_ADD_PAYEE_FACTOR_6);
            } else if (globeMerchant) {
                factor = 2;
                setupFieldsForFactor();
                Analytics2.trackState(IfsAppState.BP_ADD_PAYEE_FACTOR_2);
            } else {
                factor = 3;
                setupFieldsForFactor();
                Analytics2.trackState(IfsAppState.BP_ADD_PAYEE_FACTOR_3);
            }
        }

        init();
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the current factor, including a switch to 6 made by handleAddPayeeError, so
        // onActivityCreated rebuilds the same layout.
        savedInstanceState.putInt("mFactor", factor);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so bus events are delivered only while the fragment
        // is started.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Shows the progress dialog, which is closed by the response handling in
        // merchantSearchResponse, handleAddPayeeError or handleMessage.
        showProgressDialog(102);
        try {
            ServiceRequest serviceRequest;
            // The endpoint id and headers are both derived from the add-payee URL string; the
            // headers include version 1.
            String targetUrl = Utils.getString(R.string.add_new_payee_url);
            String endPointId = HeaderProvider.getEndpointId(targetUrl);
            Map<String, String> customHeader = HeaderProvider.buildHeaders(targetUrl, HeaderProvider.getVersionHeader(1));
            serviceRequest = new ServiceRequest(endPointId, 1, Request.Priority.IMMEDIATE);
            // A new task is created per click with this fragment's bus, so its result event
            // reaches merchantSearchResponse.
            addPayeeTask = new AddPayeeTask(getActivity(), eventBus, customHeader);
            addPayeeTask.setServiceRequest(serviceRequest);


            // Only factors 2, 3 and 6 send a request; any other value builds the request but sends
            // nothing.
            if (factor == 2) {
                Factor2PayeeTag factor2PayeeTag = buildFactor2PayeeTag();
                addPayeeTask.addPayee(factor2PayeeTag);
            } else if (factor == 3) {
                Factor3PayeeTag factor3PayeeTag = buildFactor3PayeeTag();
                addPayeeTask.addPayee(factor3PayeeTag);
            } else if (factor == 6) {
                Factor6PayeeTag factor6PayeeTag = buildFactor6PayeeTag();
                addPayeeTask.addPayee(factor6PayeeTag);
            }
        } catch (Throwable e) {
            // Any failure while building or sending is only logged; the progress dialog shown
            // above is not dismissed here.
            Utils.log("BillPayAddPayeeFragment", e.getMessage());
        }

        // The add-payee event is tracked on every click, whether or not a request was sent.
        Analytics2.trackEvent(IfsAppEvent.ADD_PAYEE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The views are bound here, before onActivityCreated runs setupFieldsForFactor and its
        // watchers use them.
        rootView = inflater.inflate(R.layout.bill_pay_add_payee_layout, container, false);
        eventBus = Utils.getEventBus();

        nicknameInput = (EditText) findViewById(R.id.nicknameInput);
        accountNumberInput = (EditText) findViewById(R.id.your_account_number);
        confirmAccountNumberInput = (EditText) findViewById(R.id.confirm_account_number);

        // zipCodeInput starts on the billing zip view; setupFieldsForFactor rebinds it for factor
        // 6.
        zipCodeInput = (EditText) findViewById(R.id.billingzipcode);

        address1Input = (EditText) findViewById(R.id.payee_address1);
        address2Input = (EditText) findViewById(R.id.payee_address2);
        cityInput = (EditText) findViewById(R.id.payee_city);
        stateInput = (EditText) findViewById(R.id.payee_state);
        phoneInput = (PhoneNumberEditText) findViewById(R.id.payee_phone);
        if (phoneInput != null) {
            // PhoneNumberEditText formatting is turned on only if the phone view was found.
            phoneInput.setFormattingRequired(true);
        }
        addPayeeButton = (Button) findViewById(R.id.Btn_AddPayee);
        addPayeeButton.setOnClickListener(this);

        // Determine whether the phone number is required
        phoneRequired = PayeeValidator.isPhoneNumberRequired();
        // The error and state-name views are bound here; the watchers and hasVisibleError read
        // their visibility as the form's error state.
        accountErrorText = (TextView) findViewById(R.id.account_error_text);
        confirmAccountErrorText = (TextView) findViewById(R.id.confaccount_error_text);
        address1ErrorText = (TextView) findViewById(R.id.payee_address1_error_text);
        cityErrorText = (TextView) findViewById(R.id.payee_city_error_text);
        stateFullNameText = (TextView) findViewById(R.id.payee_statefullname);
        stateErrorText = (TextView) findViewById(R.id.payee_state_error_text);
        zipCodeErrorText = (TextView) findViewById(R.id.payee_zipcode_error_text);
        phoneErrorText = (TextView) findViewById(R.id.payee_phone_error_text);
        billingZipCodeErrorText = (TextView) findViewById(R.id.billingzipcode_error_text);

        return rootView;
    }

}
