/*
 * Lets the user edit an existing bill-pay payee and send the change to the server. The payee comes
 * from saved state or the launching intent and is wrapped in a PayeeFields snapshot, which is the
 * baseline for change detection. Text watchers re-run canSave on every keystroke to enable the
 * save button, and focus listeners run validateField when a field loses focus. Saving runs
 * validateAll, then saveEdits copies the form into the payee, then submitUpdate sends it.
 * handleMessage or handleError gets the reply; on success the updated payee goes back to the
 * caller as an activity result.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus;
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler;
import com.banking.bankinglibrary.components.errorhandler.ErrorDialog;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.model.request.beans.BillPayPayeeUpdateInfoObj;
import com.banking.bankinglibrary.tab.components.TextView;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.ViewAnimator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import base.BankingFragment;

import adapters.DropdownAdapter;

import tracking.Analytics2;

import payee.PayeeFields;

import theme.ThemeColors;

import session.AppSession;

import locator.ServiceLocator;

public class BillPayEditPayeeDetailsFragment extends BankingFragment {
    /**
     * Saving is gated on validateAll; saveEdits must run before submitUpdate because the request
     * is built from the payee object that saveEdits mutates.
     */
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // validateAll also puts error messages on the layouts, so a failed tap shows the user
            // which field blocked the save.
            if (validateAll()) {
                saveEdits();
                submitUpdate();
            }
        }
    };
    /**
     * Attached only to the state picker, which is made non-focusable, so a tap opens the
     * suggestion list instead of the keyboard.
     */
    public View.OnClickListener dropDownClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof AutoCompleteTextView) {
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view;
                autoCompleteTextView.showDropDown();
            }
        }
    };
    /**
     * Mutable model sent to the server; saveEdits writes form values into it, and a successful
     * reply replaces it with the server's copy.
     */
    public Payee payee;
    /**
     * Built from payee in setupView and read by canSave, isUnmanagedUnchanged and
     * isAccountNumberChanged as the values the form started with.
     */
    public PayeeFields payeeInfo;
    public TextView payeeHeaderText;
    public TextInputLayout accountNumberLayout;
    public TextInputEditText accountNumberEditText;
    public TextInputLayout confirmAccountNumberLayout;
    public TextInputEditText confirmAccountNumberEditText;
    public TextInputLayout nameLayout;
    public TextInputEditText nameEditText;
    public TextInputLayout nicknameLayout;
    public LinearLayout managedAddressLayout;
    public TextInputEditText nicknameEditText;
    public TextInputLayout address1Layout;
    public TextInputEditText address1EditText;
    public TextInputLayout address2Layout;
    public TextInputEditText address2EditText;
    public TextInputLayout cityLayout;
    public TextInputEditText cityEditText;
    public TextInputLayout stateLayout;
    public AutoCompleteTextView stateTextView;
    public TextInputLayout zipLayout;
    public TextInputEditText zipEditText;
    public TextInputLayout phoneLayout;
    public TextInputEditText phoneEditText;
    public FloatingActionButton saveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bill_pay_edit_payee_details_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A restored instance keeps the payee saved in onSaveInstanceState, so the intent extra is
        // read only on first creation.
        if (savedInstanceState != null) {
            payee = savedInstanceState.getParcelable("selected_payee");
        } else {
            loadPayeeFromIntent();
        }

        setupView();

        // save button disabled on initialization
        if (saveButton != null) {
            // populateFields calls setText after attaching watchers, which runs updateSaveButton
            // while fields are still half-filled and can enable the button. Disabling it here
            // afterward resets it until the user edits something. saveButton stays null when no
            // payee was found, because bindViews is skipped.
            saveButton.setEnabled(false);
        }

        Analytics2.trackState(IfsAppState.TRACK_EDIT_PAYEE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same key that onActivityCreated reads back, so the payee survives recreation.
        outState.putParcelable("selected_payee", payee);
    }

    private void loadPayeeFromIntent() {
        Intent intent = getIntent();

        // Without this extra, payee stays null and setupView only logs a warning, leaving the
        // views unbound.
        if (intent.hasExtra("editing_payee")) {
            payee = intent.getParcelableExtra("editing_payee");
        }
    }

    /**
     * Must run after rootView is inflated; populateFields is called last because it needs every
     * view reference set here.
     */
    private void bindViews(View rootView) {
        payeeHeaderText = rootView.findViewById(R.id.bill_pay_payee_header_text);
        accountNumberLayout = rootView.findViewById(R.id.edit_payee_account_number_layout);
        confirmAccountNumberLayout = rootView.findViewById(R.id.edit_payee_confirm_account_number_layout);
        nicknameLayout = rootView.findViewById(R.id.edit_payee_nickname_layout);
        managedAddressLayout = rootView.findViewById(R.id.bill_pay_managed_payee_address_layout);
        nameLayout = rootView.findViewById(R.id.edit_payee_name_layout);
        address1Layout = rootView.findViewById(R.id.edit_payee_address1_layout);
        address2Layout = rootView.findViewById(R.id.edit_payee_address2_layout);
        cityLayout = rootView.findViewById(R.id.edit_payee_address_city_layout);
        stateLayout = rootView.findViewById(R.id.edit_payee_address_state_layout);
        zipLayout = rootView.findViewById(R.id.edit_payee_address_zip_layout);
        phoneLayout = rootView.findViewById(R.id.edit_payee_address_phone_layout);
        accountNumberEditText = rootView.findViewById(R.id.edit_payee_account_number_editText);
        confirmAccountNumberEditText = rootView.findViewById(R.id.edit_payee_confirm_account_number_editText);
        nicknameEditText = rootView.findViewById(R.id.edit_payee_nickname_editText);
        nameEditText = rootView.findViewById(R.id.edit_payee_name_editText);
        address1EditText = rootView.findViewById(R.id.edit_payee_address1_editText);
        address2EditText = rootView.findViewById(R.id.edit_payee_address2_editText);
        cityEditText = rootView.findViewById(R.id.edit_payee_address_city_editText);
        stateTextView = rootView.findViewById(R.id.edit_payee_address_state_textView);
        zipEditText = rootView.findViewById(R.id.edit_payee_address_zip_editText);
        phoneEditText = rootView.findViewById(R.id.edit_payee_address_phone_editText);
        saveButton = rootView.findViewById(R.id.edit_payee_fab_btn);
        saveButton.setOnClickListener(saveClickListener);
        // The floating button is tinted with the theme color through ColorConfig.
        saveButton.setBackgroundTintList(ColorConfig.getTintList(ThemeColors.getColor()));

        populateFields();
    }

    /**
     * payeeInfo must be created before bindViews because populateFields reads it straight away.
     */
    public final void setupView() {
        if (payee != null) {
            this.payeeInfo = new PayeeFields(this.payee);

            bindViews(rootView);
        } else {
            Utils.logWarning("BillPayEditPayeeDetailsFragment", "No payee data provided.");
        }
    }

    public final void populateFields() {
        payeeHeaderText.setText(payeeInfo.getName());

        int aNId = R.id.edit_payee_account_number_editText;
        // Watchers and focus listeners are attached before setText, so the initial text also
        // passes through afterTextChanged and the confirm field logic sees the starting value.
        accountNumberEditText.addTextChangedListener(new FieldTextWatcher(aNId));
        accountNumberEditText.setOnFocusChangeListener(new FieldFocusListener(aNId));
        accountNumberEditText.setText(payeeInfo.getAccountNumber());
        // Puts the cursor after the last character of the prefilled account number.
        accountNumberEditText.setSelection(payeeInfo.getAccountNumber().length());

        int cANId = R.id.edit_payee_confirm_account_number_editText;
        confirmAccountNumberEditText.addTextChangedListener(new FieldTextWatcher(cANId));
        // The confirm field starts empty and is shown only when updateConfirmField sees the
        // account number differ from the original.
        confirmAccountNumberEditText.setOnFocusChangeListener(new FieldFocusListener(cANId));

        nicknameEditText.addTextChangedListener(new FieldTextWatcher(R.id.edit_payee_nickname_editText));
        nicknameEditText.setText(payeeInfo.getNickname());

        // Managed payees can change only account number and nickname; unmanaged payees also expose
        // name, address and phone.
        switch (payeeInfo.getPayeeType()) {
            case MANAGED:
                showManagedLayout();
                break;
            case UNMANAGED:
                showUnmanagedFields();
                break;
        }
    }

    /**
     * Shows the read-only managed address block and hides every editable address field, so
     * validateAll's managed branch checks only the account number pair.
     */
    public final void showManagedLayout() {
        managedAddressLayout.setVisibility(View.VISIBLE);

        // hide all input layouts that don't apply
        nameLayout.setVisibility(View.GONE);
        address1Layout.setVisibility(View.GONE);
        address2Layout.setVisibility(View.GONE);
        cityLayout.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        zipLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.GONE);
    }

    public final void showUnmanagedFields() {
        managedAddressLayout.setVisibility(View.GONE);

        // For unmanaged payees the hint marks the account number optional, which matches
        // validateField requiring it only for managed payees.
        String accountNumberHint = getString(R.string.edit_payee_account_number_label) + " " + getString(R.string.edit_payee_optional_label);
        accountNumberLayout.setHint(accountNumberHint);

        nameLayout.setVisibility(View.VISIBLE);
        int nameId = R.id.edit_payee_name_editText;
        nameEditText.addTextChangedListener(new FieldTextWatcher(nameId));
        nameEditText.setOnFocusChangeListener(new FieldFocusListener(nameId));
        nameEditText.setText(payeeInfo.getPayeeName());

        address1Layout.setVisibility(View.VISIBLE);
        int a1Id = R.id.edit_payee_address1_editText;
        address1EditText.addTextChangedListener(new FieldTextWatcher(a1Id));
        address1EditText.setOnFocusChangeListener(new FieldFocusListener(a1Id));
        address1EditText.setText(payeeInfo.getAddress1());

        address2Layout.setVisibility(View.VISIBLE);
        address2EditText.addTextChangedListener(new FieldTextWatcher(R.id.edit_payee_address2_editText));
        address2EditText.setText(payeeInfo.getAddress2());

        cityLayout.setVisibility(View.VISIBLE);
        int cityId = R.id.edit_payee_address_city_editText;
        cityEditText.addTextChangedListener(new FieldTextWatcher(cityId));
        cityEditText.setOnFocusChangeListener(new FieldFocusListener(cityId));
        cityEditText.setText(payeeInfo.getCity());

        stateLayout.setVisibility(View.VISIBLE);
        // The state field takes clicks but not focus, so it gets no FieldFocusListener; it is
        // checked only when validateAll runs on save.
        stateTextView.setClickable(true);
        stateTextView.setFocusable(false);
        stateTextView.setTextIsSelectable(false);
        setDropDownArrow(stateTextView);
        stateTextView.setOnClickListener(dropDownClickListener);
        // Dropdown entries are full state names from BillPayCache; the stored value is a state
        // code, which saveEdits converts back.
        stateTextView.setAdapter(new DropdownAdapter(getActivity(), R.layout.dropdown_item_layout, R.id.dropdown_text, BillPayCache.getStateNames()));
        stateTextView.addTextChangedListener(new FieldTextWatcher(R.id.edit_payee_address_state_textView));
        // The payee stores a state code, so it is mapped to its display name before being shown.
        String selection = BillPayCache.getStateName(payeeInfo.getState());
        stateTextView.setText(selection);

        zipLayout.setVisibility(View.VISIBLE);
        // Input is limited to digits and hyphens; the zip FieldTextWatcher inserts the hyphen
        // after the fifth digit.
        zipEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
        int zipId = R.id.edit_payee_address_zip_editText;
        zipEditText.addTextChangedListener(new FieldTextWatcher(zipId));
        zipEditText.setOnFocusChangeListener(new FieldFocusListener(zipId));
        zipEditText.setText(payeeInfo.getZip());

        phoneLayout.setVisibility(View.VISIBLE);
        phoneEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789-() "));
        // The phone field uses PhoneFormatWatcher instead of FieldTextWatcher, so formatting is
        // handled by the platform watcher while the save button still refreshes.
        phoneEditText.addTextChangedListener(new PhoneFormatWatcher());
        int pId = R.id.edit_payee_address_phone_editText;
        phoneEditText.setOnFocusChangeListener(new FieldFocusListener(pId));
        phoneEditText.setText(Utils.formatPhoneNumber(payeeInfo.getPhone()));
    }

    /**
     * Called only after validateAll passes. Writes the account number and nickname for every
     * payee, and the name, address and phone only for unmanaged payees.
     */
    public final void saveEdits() {
        String accountNumber = accountNumberEditText.getText().toString();
        String nickname = nicknameEditText.getText().toString();

        // The typed account number passes through BillPayCache.normalizeAccountNumber before it is
        // stored on the payee.
        accountNumber = BillPayCache.normalizeAccountNumber(accountNumber);
        payee.setAccountNumber(accountNumber);
        payee.setPayeeNickName(nickname);

        if (payeeInfo.getPayeeType().equals(Payee.PayeeType.UNMANAGED)) {
            String name = nameEditText.getText().toString();
            String address1 = address1EditText.getText().toString();
            String address2 = address2EditText.getText().toString();
            String city = cityEditText.getText().toString();
            // getting state abbreviation instead of state name
            String state = stateTextView.getText().toString();
            String zip = zipEditText.getText().toString();
            String phone = phoneEditText.getText().toString();

            payee.setPayeeName(name);
            payee.getAddress().setAddress1(address1);
            payee.getAddress().setAddress2(address2);
            payee.getAddress().setCity(city);
            // The dropdown shows names, so the selected name is turned into a state code before it
            // is stored.
            payee.getAddress().setState(BillPayCache.getStateCode(state));
            // Hyphens are removed, for example "12345-6789" is stored as "123456789", matching how
            // isUnmanagedUnchanged compares zips.
            payee.getAddress().setPostalCode(zip.replaceAll("-", ""));
            // Formatting characters are stripped, for example "(555) 123-4567" becomes
            // "5551234567".
            payee.setPayeePhoneNumber(PhoneNumberUtils.stripSeparators(phone));
        }
    }

    /**
     * Hands the mutated payee to the base class's submitRequest; the reply comes back through
     * handleMessage or handleError.
     */
    public final void submitUpdate() {
        BillPayPayeeUpdateInfoObj request = new BillPayPayeeUpdateInfoObj(payee);
        submitRequest(request);
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress indicator is cleared before the message is examined, whatever the outcome.
        hideProgress();

        switch (msg.arg1) {
            // Only the arg1 2002 with arg2 1088 pair is handled here; other arg2 values under 2002
            // are ignored, and other arg1 values go to the base class.
            case 2002:
                switch (msg.arg2) {
                    case 1088:
                        // store the updated payee from the update response in the cache
                        payee = BillPayCache.getUpdateResponse().getPayee();
                        BillPayCache.setPayee(payee);

                        Analytics2.trackEvent(IfsAppEvent.TRACK_EDIT_PAYEE_SUCCESS);

                        // Returned under the same "editing_payee" key that loadPayeeFromIntent
                        // reads, so the caller can read the edited payee back the same way it sent
                        // it.
                        Intent intent = new Intent();
                        intent.putExtra("editing_payee", payee);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }

    @Override
    public void handleError(Message msg) {
        hideProgress();

        // arg2 selects the stored error details and arg1 is mapped to a network status;
        // ErrorHandler combines both into the action to take.
        ErrorDataContainer container = AppSession.getInstance().getErrorContainer(msg.arg2);
        NetworkEventListener.Status status = NetworkEventListener.Status.fromCode(msg.arg1);
        ErrorStatus errorStatus = ServiceLocator.get(ErrorHandler.class).handle(status, container);

        // A session timeout skips the dialog and goes to the base class's timeout handling.
        if (ErrorStatus.Action.SESSION_TIMEOUT == errorStatus.getAction()) {
            handleSessionTimeout(2);
        } else {
            // Only errors for arg2 1088 get a listener, which closes the screen once the dialog's
            // action is taken; other errors just show the dialog.
            switch (msg.arg2) {
                case 1088:
                    ErrorDialog.newInstance(errorStatus, new ErrorActionListener(msg.arg2)).show(getActivity().getSupportFragmentManager(), ErrorDialog.class.getSimpleName());
                    break;
                default:
                    ErrorDialog.newInstance(errorStatus, null).show(getActivity().getSupportFragmentManager(), ErrorDialog.class.getSimpleName());
                    break;
            }
        }
    }

    /**
     * Draws a tinted arrow at the end of the field so the state picker looks like a dropdown.
     */
    public final void setDropDownArrow(AutoCompleteTextView view) {
        // The cast assumes the resource is a bitmap drawable; another drawable type would throw
        // ClassCastException.
        Bitmap originalIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.drop_down_arrow_icon)).getBitmap();
        int iconDimension = getResources().getInteger(R.integer.drop_down_arrow_icon_dimension);
        // The icon is scaled to a square whose side comes from an integer resource, with filtering
        // on.
        Bitmap resizeIcon = Bitmap.createScaledBitmap(originalIcon, iconDimension, iconDimension, true);

        Drawable icon = new BitmapDrawable(getResources(), resizeIcon);
        icon.setTint(getResources().getColor(R.color.bill_pay_text_secondary_color));
        // Only the right-hand compound slot is set, which clears any drawables already in the
        // other slots.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home close the fragment and return false; every other key goes to the base
        // class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Decides whether the save button is enabled. A managed payee needs its account number or
     * nickname to differ from payeeInfo; an unmanaged payee needs any field to differ. An
     * unrecognized type string returns false.
     */
    public final boolean canSave() {
        boolean update = false;

        String newAccountNumber = accountNumberEditText.getText().toString();
        String newNickname = nicknameEditText.getText().toString();

        // Compared as a case-insensitive string against the enum name, unlike populateFields,
        // which switches on payeeInfo's enum.
        if (payee.getPayeeType().equalsIgnoreCase(Payee.PayeeType.MANAGED.toString())) {
            // cannot save if account number and nickname are both unchanged.
            if (!(payeeInfo.getAccountNumber().equals(newAccountNumber)) || !(payeeInfo.getNickname().equals(newNickname))) {
                update = true;
            }
        } else if (payee.getPayeeType().equalsIgnoreCase(Payee.PayeeType.UNMANAGED.toString())) {
            if (!isUnmanagedUnchanged()) {
                update = true;
            }
        }

        return update;
    }

    /**
     * Returns true only when every unmanaged field still matches payeeInfo after the same
     * normalizing that saveEdits applies.
     */
    public final boolean isUnmanagedUnchanged() {
        boolean unchanged = false;

        String newAccount = accountNumberEditText.getText().toString();
        String newName = nameEditText.getText().toString();
        String newNickname = nicknameEditText.getText().toString();
        String newAddress1 = address1EditText.getText().toString();
        String newAddress2 = address2EditText.getText().toString();
        String newCity = cityEditText.getText().toString();
        String newState = stateTextView.getText().toString();
        // Zip and phone are normalized first, so the inserted zip hyphen or phone formatting alone
        // does not count as a change. For example, "12345-6789" matches a stored "123456789".
        String newZip = zipEditText.getText().toString().replaceAll("-", "");
        String newPhone = PhoneNumberUtils.stripSeparators(phoneEditText.getText().toString());

        // The state is compared by code, so the displayed name is converted with getStateCode
        // before matching.
        if (payeeInfo.getAccountNumber().equals(newAccount) && payeeInfo.getPayeeName().equals(newName)
                && payeeInfo.getNickname().equals(newNickname) && payeeInfo.getAddress1().equals(newAddress1)
                && payeeInfo.getAddress2().equals(newAddress2) && payeeInfo.getCity().equals(newCity)
                && payeeInfo.getState().equals(BillPayCache.getStateCode(newState)) && payeeInfo.getZip().equals(newZip)
                && payeeInfo.getPhone().equals(newPhone)) {
            unchanged = true;
        }

        return unchanged;
    }

    /**
     * Called from every text watcher, so the button follows each keystroke.
     */
    public final void updateSaveButton() {
        saveButton.setEnabled(canSave());
    }

    /**
     * Checks one field by its view id, sets or clears that field's error, and returns false on
     * failure. Ids with no rule, such as nickname and address 2, return true.
     */
    public final boolean validateField(int id) {
        boolean validated = true;

        if (id == R.id.edit_payee_account_number_editText) {
            if (payee.getPayeeType().equalsIgnoreCase(Payee.PayeeType.MANAGED.toString()) &&
                    TextUtils.isEmpty(accountNumberEditText.getText().toString())) {
                validated = false;
                accountNumberLayout.setErrorEnabled(true);
                accountNumberLayout.setError(Utils.getStringRes(R.string.bill_pay_edit_payee_field_is_required));
            } else {
                accountNumberLayout.setErrorEnabled(false);
            }
        } else if (id == R.id.edit_payee_confirm_account_number_editText) {
            // A mismatched confirmation is reported only when canSave is true, so no error appears
            // while the form still matches the original.
            if (!isConfirmAccountNumberValid() && canSave()) {
                validated = false;

                if (confirmAccountNumberLayout.getVisibility() == View.GONE) {
                    // If the confirm field is hidden when it fails, it slides in so the error can
                    // be seen.
                    ViewAnimator.slideIn(confirmAccountNumberLayout, 700, 10.0F);
                }

                confirmAccountNumberLayout.setErrorEnabled(true);
                confirmAccountNumberLayout.setError(Utils.getStringRes(R.string.bill_pay_edit_payee_account_number_match));
            } else {
                confirmAccountNumberLayout.setErrorEnabled(false);
            }
        } else if (id == R.id.edit_payee_name_editText) {
            if (TextUtils.isEmpty(nameEditText.getText().toString())) {
                validated = false;
                nameLayout.setErrorEnabled(true);
                nameLayout.setError(Utils.getStringRes(R.string.bill_pay_edit_payee_field_is_required));
            } else {
                nameLayout.setErrorEnabled(false);
            }
        } else if (id == R.id.edit_payee_nickname_editText) {
            // nickName is optional, no validation needed
        } else if (id == R.id.edit_payee_address1_editText) {
            if (TextUtils.isEmpty(address1EditText.getText().toString())) {
                validated = false;
                address1Layout.setErrorEnabled(true);
                address1Layout.setError(Utils.getStringRes(R.string.bill_pay_edit_payee_field_is_required));
            } else {
                address1Layout.setErrorEnabled(false);
            }
        } else if (id == R.id.edit_payee_address2_editText) {
            // address 2 is optional, no validation needed
        } else if (id == R.id.edit_payee_address_city_editText) {
            if (TextUtils.isEmpty(cityEditText.getText().toString())) {
                validated = false;
                cityLayout.setErrorEnabled(true);
                cityLayout.setError(Utils.getStringRes(R.string.bill_pay_edit_payee_field_is_required));
            } else {
                cityLayout.setErrorEnabled(false);
            }
        } else if (id == R.id.edit_payee_address_state_textView) {
            if (TextUtils.isEmpty(stateTextView.getText().toString())) {
                validated = false;
                stateLayout.setErrorEnabled(true);
                stateLayout.setError(Utils.getStringRes(R.string.bill_pay_edit_payee_field_is_required));
            } else {
                stateLayout.setErrorEnabled(false);
            }
        } else if (id == R.id.edit_payee_address_zip_editText) {
            if (TextUtils.isEmpty(zipEditText.getText().toString())) {
                validated = false;
                zipLayout.setErrorEnabled(true);
                zipLayout.setError(Utils.getStringRes(R.string.bill_pay_edit_payee_field_is_required));
            } else if (!Pattern.matches("^[0-9]{5}(?:[0-9]{4})?$", zipEditText.getText().toString().replaceAll("-", ""))) {
                validated = false;
                zipLayout.setErrorEnabled(true);
                zipLayout.setError(Utils.getStringRes(R.string.bill_pay_edit_payee_address_invalid_zip));
            } else {
                zipLayout.setErrorEnabled(false);
            }
        } else if (id == R.id.edit_payee_address_phone_editText) {
            // An empty phone is allowed. Otherwise the stripped number must be 10 digits not
            // starting with 0 or 1, such as "5551234567", or 11 digits starting with 1, such as
            // "15551234567"; "1555123456" fails.
            if (!TextUtils.isEmpty(phoneEditText.getText().toString()) && !Pattern.matches("^(?!0.)([1][0-9]{10}|(?!1.)[0-9]{10})$",
                    PhoneNumberUtils.stripSeparators(phoneEditText.getText().toString()))) {
                validated = false;
                phoneLayout.setErrorEnabled(true);
                phoneLayout.setError(Utils.getStringRes(R.string.bill_pay_edit_payee_address_invalid_phone));
            } else {
                phoneLayout.setErrorEnabled(false);
            }
        }

        return validated;
    }

    /**
     * Runs the per-type field checks for the save button; a payee type outside the two listed
     * cases passes unchecked.
     */
    public final boolean validateAll() {
        boolean valid = false;

        switch (payeeInfo.getPayeeType()) {
            case MANAGED:
                if (validateField(R.id.edit_payee_account_number_editText) &&
                        validateField(R.id.edit_payee_confirm_account_number_editText)) {
                    valid = true;
                }
                break;
            case UNMANAGED:
                // The && chain stops at the first failing field, so later fields keep their old
                // error state until the earlier one passes.
                if (validateField(R.id.edit_payee_account_number_editText) &&
                        validateField(R.id.edit_payee_confirm_account_number_editText) &&
                        validateField(R.id.edit_payee_name_editText) &&
                        validateField(R.id.edit_payee_address1_editText) &&
                        validateField(R.id.edit_payee_address_city_editText) &&
                        validateField(R.id.edit_payee_address_state_textView) &&
                        validateField(R.id.edit_payee_address_zip_editText) &&
                        validateField(R.id.edit_payee_address_phone_editText)) {
                    valid = true;
                }
                break;
            default:
                valid = true;
                break;
        }

        return valid;
    }

    /**
     * Compares the raw typed text with the original, so adding a trailing space counts as a
     * change.
     */
    public final boolean isAccountNumberChanged() {
        boolean changed = false;

        if (!payeeInfo.getAccountNumber().equals(accountNumberEditText.getText().toString())) {
            changed = true;
        }

        return changed;
    }

    /**
     * A confirmation is needed only once the account number differs from the original; if it is
     * unchanged the result is always true.
     */
    public final boolean isConfirmAccountNumberValid() {
        boolean valid = true;

        String accountNumber = accountNumberEditText.getText().toString();
        String confirmNumber = confirmAccountNumberEditText.getText().toString();

        // The comparison ignores letter case. For example, an original "1234" changed to "12345"
        // with an empty confirm field is invalid until "12345" is typed there too.
        if (isAccountNumberChanged()) {
            if (TextUtils.isEmpty(confirmNumber) && !TextUtils.isEmpty(accountNumber) ||
                    (!accountNumber.equalsIgnoreCase(confirmNumber))) {
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Keeps the confirm field's visibility in step with whether the account number differs from
     * the original.
     */
    public final void updateConfirmField() {
        if (isAccountNumberChanged() && confirmAccountNumberLayout.getVisibility() == View.GONE) {
            confirmAccountNumberEditText.setFocusableInTouchMode(true);
            ViewAnimator.slideIn(confirmAccountNumberLayout, 700, 10.0F);
        } else if (!isAccountNumberChanged() && confirmAccountNumberLayout.getVisibility() == View.VISIBLE) {
            confirmAccountNumberEditText.setText("");
            confirmAccountNumberLayout.setErrorEnabled(false);
            ViewAnimator.slideOut(confirmAccountNumberLayout, 700);
        }
    }

    /**
     * Bound to the request code of the failed call; for 1088 any dialog action closes the screen,
     * and other codes do nothing.
     */
    public class ErrorActionListener implements ErrorDialog.ActionListener {
        public final int requestCode;

        public ErrorActionListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onAction(ErrorStatus.Action action) {

            switch (requestCode) {
                case 1088:
                    finish();
                    break;
            }
        }
    }

    /**
     * One instance per field, keyed by the field's view id, so afterTextChanged knows which extra
     * step to run before refreshing the save button.
     */
    public class FieldTextWatcher implements TextWatcher {
        public int fieldId;

        public FieldTextWatcher(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Account number edits show or hide the confirm field on each change.
            if (fieldId == R.id.edit_payee_account_number_editText) {
                updateConfirmField();
            } else if (fieldId == R.id.edit_payee_address_zip_editText) {
                // After the fifth digit a hyphen is inserted, so typing "123456" becomes
                // "12345-6". The insert fires this watcher again, and the "-" check stops it
                // there.
                if (!editable.toString().contains("-") && editable.length() > 5) {
                    editable.insert(5, "-");
                }
            }

            // Runs for every field, including after the zip hyphen is inserted.
            updateSaveButton();
        }
    }

    /**
     * Leaves phone formatting to the platform watcher and only adds a save button refresh after
     * each change.
     */
    public class PhoneFormatWatcher extends PhoneNumberFormattingTextWatcher {
        public PhoneFormatWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The base call formats the text first, so canSave sees the formatted number, which
            // isUnmanagedUnchanged strips back to digits.
            super.afterTextChanged(s);

            updateSaveButton();
        }
    }

    /**
     * Validates its field when focus leaves it, so errors appear after the user moves on instead
     * of on every keystroke.
     */
    public class FieldFocusListener implements View.OnFocusChangeListener {
        public int fieldId;

        public FieldFocusListener(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                validateField(fieldId);
            }
        }
    }
}
