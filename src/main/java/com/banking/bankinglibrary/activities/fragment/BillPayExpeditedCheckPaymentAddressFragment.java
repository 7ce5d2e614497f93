/*
 * Collects a mailing address and phone number and hands them back to the calling screen as an
 * activity result. The address object is loaded from saved state or from the launching intent and
 * copied into the input fields. From then on, text watchers on every field keep it current, so the
 * object rather than the widgets is what validation, saving and the result read. Each field is
 * checked when it loses focus, and all fields are checked when Done is pressed. Field view ids
 * link each watcher and focus listener to its branch in validateField.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.beans.ExpeditedCheckPaymentAddress;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.regex.Pattern;

import base.BankingFragment;

public class BillPayExpeditedCheckPaymentAddressFragment extends BankingFragment {
    /**
     * Written by the watchers and read by validation, state saving and the result. It starts empty
     * so bindViews can call its getters even when nothing was restored.
     */
    public ExpeditedCheckPaymentAddress address;
    public TextInputLayout line1Layout;
    public TextInputEditText line1Input;
    public TextInputLayout line2Layout;
    public TextInputEditText line2Input;
    public TextInputLayout cityLayout;
    public TextInputEditText cityInput;
    public TextInputLayout stateLayout;
    public AutoCompleteTextView stateInput;
    public TextInputLayout zipLayout;
    public TextInputEditText zipInput;
    public TextInputLayout phoneLayout;
    public TextInputEditText phoneInput;
    public Button doneButton;



    public BillPayExpeditedCheckPaymentAddressFragment() {
        this.address = new ExpeditedCheckPaymentAddress();
    }



    // region lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the field because the views are bound later, in onActivityCreated, not here.
        rootView = getThemedInflater(inflater).inflate(R.layout.bill_pay_expedited_check_payment_address_fragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key is used for the intent extra, the saved state and the result, so a
        // recreated fragment keeps edits that have not been returned yet.
        outState.putParcelable("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS", address);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh start takes the address from the launching intent, while a recreated fragment
        // uses its saved copy, which already holds the user's edits. If neither has the key, the
        // empty address from the constructor stays.
        if(savedInstanceState == null)
        {
            Intent intent = getIntent();
            if(intent != null && intent.hasExtra("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS")) {
                address = intent.getParcelableExtra("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS");
            }
        }
        else
        {
            if(savedInstanceState.containsKey("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS")) {
                address = savedInstanceState.getParcelable("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS");
            }
        }

        // Must run after the address is chosen, because bindViews copies its values into the
        // fields. Those setText calls fire the already attached watchers, which write the same
        // values back.
        bindViews(rootView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and setResult is never called on this path, so the edited address
        // is not handed back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    //endregion



    //region private

    private void bindViews(View rootView) {
        line1Layout = (TextInputLayout)rootView.findViewById(R.id.overnight_check_address_line1_layout);
        line1Input = (TextInputEditText)rootView.findViewById(R.id.overnight_check_address_line1);
        line1Input.addTextChangedListener(new AddressTextWatcher(R.id.overnight_check_address_line1));
        line1Input.setOnFocusChangeListener(new AddressFocusListener(R.id.overnight_check_address_line1));
        if(!TextUtils.isEmpty(address.getAddressLine1()))
            line1Input.setText(address.getAddressLine1());

        line2Layout = (TextInputLayout)rootView.findViewById(R.id.overnight_check_address_line2_layout);
        line2Input = (TextInputEditText)rootView.findViewById(R.id.overnight_check_address_line2);
        line2Input.addTextChangedListener(new AddressTextWatcher(R.id.overnight_check_address_line2));
        line2Input.setOnFocusChangeListener(new AddressFocusListener(R.id.overnight_check_address_line2));
        if(!TextUtils.isEmpty(address.getAddressLine2()))
            line2Input.setText(address.getAddressLine2());

        cityLayout = (TextInputLayout)rootView.findViewById(R.id.overnight_check_address_city_layout);
        cityInput = (TextInputEditText)rootView.findViewById(R.id.overnight_check_address_city);
        cityInput.addTextChangedListener(new AddressTextWatcher(R.id.overnight_check_address_city));
        cityInput.setOnFocusChangeListener(new AddressFocusListener(R.id.overnight_check_address_city));
        if(!TextUtils.isEmpty(address.getCity()))
            cityInput.setText(address.getCity());

        stateLayout = (TextInputLayout)rootView.findViewById(R.id.overnight_check_address_state_layout);
        stateInput = (AutoCompleteTextView) rootView.findViewById(R.id.overnight_check_address_state);
        stateInput.setClickable(true);
        // Not focusable, so a tap opens the list instead of a keyboard and the state can only be
        // picked. No focus listener is attached, so the state is checked only when Done is
        // pressed.
        stateInput.setFocusable(false);
        stateInput.setTextIsSelectable(false);
        setupStateDropDownArrow(stateInput);
        stateInput.setOnClickListener(dropDownClickListener);
        stateInput.addTextChangedListener(new AddressTextWatcher(R.id.overnight_check_address_state));
        StateAdapter stateAdapter = new StateAdapter(getActivity(), R.layout.dropdown_item_layout, R.id.dropdown_text, BillPayCache.getStateList());
        stateInput.setAdapter(stateAdapter);
        if(!TextUtils.isEmpty(address.getState()))
            stateInput.setText(address.getState(), false);

        zipLayout = (TextInputLayout)rootView.findViewById(R.id.overnight_check_address_zip_layout);
        zipInput = (TextInputEditText)rootView.findViewById(R.id.overnight_check_address_zip);
        // Digits and hyphens only. The hyphen allows the ZIP+4 form, but the model stores the
        // digits alone.
        zipInput.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
        zipInput.addTextChangedListener(new AddressTextWatcher(R.id.overnight_check_address_zip));
        zipInput.setOnFocusChangeListener(new AddressFocusListener(R.id.overnight_check_address_zip));
        if(!TextUtils.isEmpty(address.getZip()))
            zipInput.setText(address.getZip());

        phoneLayout = (TextInputLayout)rootView.findViewById(R.id.overnight_check_address_phone_layout);
        phoneInput = (TextInputEditText)rootView.findViewById(R.id.overnight_check_address_phone);
        // Allows the separators that PhoneTextWatcher inserts while formatting. The model receives
        // the number with them stripped.
        phoneInput.setKeyListener(DigitsKeyListener.getInstance("0123456789-() "));
        phoneInput.addTextChangedListener(new PhoneTextWatcher());
        phoneInput.setOnFocusChangeListener(new AddressFocusListener(R.id.overnight_check_address_phone));
        if(!TextUtils.isEmpty(address.getPhone()))
            phoneInput.setText(address.getPhone());

        doneButton = (Button)rootView.findViewById(R.id.overnight_check_address_done_button);
        doneButton.setOnClickListener(doneClickListener);
    }

    private void setupStateDropDownArrow(AutoCompleteTextView editText) {
        // The cast requires the resource to be a bitmap drawable. It is scaled to a square of the
        // configured size, tinted, and placed at the end of the field.
        Bitmap bitmap=((BitmapDrawable)this.getResources().getDrawable(R.drawable.drop_down_arrow_icon)).getBitmap();
        int dimension = this.getResources().getInteger(R.integer.drop_down_arrow_icon_dimension);
        Drawable d = new BitmapDrawable(this.getResources(), Bitmap.createScaledBitmap(bitmap, dimension, dimension, true));
        d.setTint(this.getResources().getColor(R.color.bill_pay_text_secondary_color));
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
    }

    private boolean validateField(int fieldId) {
        if(fieldId == R.id.overnight_check_address_line1) {
            if (TextUtils.isEmpty(address.getAddressLine1())) {
                line1Layout.setErrorEnabled(true);
                line1Layout.setError(Utils.getString(R.string.bill_pay_overnight_check_address_is_required));
                return false;
            } else {
                line1Layout.setErrorEnabled(false);
            }
        }
        else if(fieldId == R.id.overnight_check_address_line2) {
            // Address line 2 is optional
        }
        else if(fieldId == R.id.overnight_check_address_city) {
            if (TextUtils.isEmpty(address.getCity())) {
                cityLayout.setErrorEnabled(true);
                cityLayout.setError(Utils.getString(R.string.bill_pay_overnight_check_address_is_required));
                return false;
            } else {
                cityLayout.setErrorEnabled(false);
            }
        }
        else if(fieldId == R.id.overnight_check_address_state) {
            if (TextUtils.isEmpty(address.getState())) {
                stateLayout.setErrorEnabled(true);
                stateLayout.setError(Utils.getString(R.string.bill_pay_overnight_check_address_is_required));
                return false;
            } else {
                stateLayout.setErrorEnabled(false);
            }
        }
        else if(fieldId == R.id.overnight_check_address_zip) {
            if (TextUtils.isEmpty(address.getZip())) {
                zipLayout.setErrorEnabled(true);
                zipLayout.setError(Utils.getString(R.string.bill_pay_overnight_check_address_is_required));
                return false;
            } else if (!Pattern.matches("^[0-9]{5}(?:[0-9]{4})?$", address.getZip())) {
                zipLayout.setErrorEnabled(true);
                zipLayout.setError(Utils.getString(R.string.bill_pay_overnight_check_address_invalid_zip));
                return false;
            } else {
                zipLayout.setErrorEnabled(false);
            }
        }
        else if(fieldId == R.id.overnight_check_address_phone) {
            if (TextUtils.isEmpty(address.getPhone())) {
                phoneLayout.setErrorEnabled(true);
                phoneLayout.setError(Utils.getString(R.string.bill_pay_overnight_check_address_is_required));
                return false;
            } else if (!Pattern.matches("^(?!0.)([1][0-9]{10}|(?!1.)[0-9]{10})$", address.getPhone())) {
                phoneLayout.setErrorEnabled(true);
                phoneLayout.setError(Utils.getString(R.string.bill_pay_overnight_check_address_invalid_phone));
                return false;
            } else {
                phoneLayout.setErrorEnabled(false);
            }
        }

        return true;
    }

    private boolean validateAllFields() {
        // The && chain stops at the first failing field, so only that field gets a fresh error and
        // later fields keep whatever error state they already had.
        return validateField(R.id.overnight_check_address_line1) &&
                validateField(R.id.overnight_check_address_line2) &&
                validateField(R.id.overnight_check_address_city) &&
                validateField(R.id.overnight_check_address_state) &&
                validateField(R.id.overnight_check_address_zip) &&
                validateField(R.id.overnight_check_address_phone);
    }
    //endregion



    // region inner classes

    public class AddressFocusListener implements View.OnFocusChangeListener {
        public int fieldId;

        public AddressFocusListener(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(!hasFocus) {
                // Validates only when focus leaves, so no error appears while the user is still
                // typing.
                validateField(fieldId);
            }
        }
    }

    public class AddressTextWatcher implements TextWatcher {
        public int fieldId;

        public AddressTextWatcher(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(fieldId == R.id.overnight_check_address_line1) {
                address.setAddressLine1(s.toString());
            }
            else if(fieldId == R.id.overnight_check_address_line2) {
                address.setAddressLine2(s.toString());
            }
            else if(fieldId == R.id.overnight_check_address_city) {
                address.setCity(s.toString());
            }
            else if(fieldId == R.id.overnight_check_address_state) {
                address.setState(s.toString());
            }
            else if(fieldId == R.id.overnight_check_address_zip) {
                // The model gets digits only. When the text passes five characters and has no
                // hyphen, one is inserted: typing the sixth digit of "123456" gives "12345-6".
                // That insert fires this method again, and the second pass finds the hyphen and
                // stores the same digits. A hyphen typed elsewhere, as in "123-456", blocks the
                // insert and is stripped anyway.
                address.setZip(s.toString().replaceAll("-", ""));

                // Format ZIP+4 as 12345-6789
                if(!s.toString().contains("-")) {
                    if (s.length() > 5)
                        s.insert(5, "-");
                }
            }
        }
    }

    public class PhoneTextWatcher extends PhoneNumberFormattingTextWatcher {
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
            // The superclass formats the number in place first, and the model then keeps the
            // separator-free form.
            super.afterTextChanged(s);

            address.setPhone(PhoneNumberUtils.stripSeparators(s.toString()));
        }
    }

    public View.OnClickListener dropDownClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Since the field cannot take focus or typing, a tap is the only way to open the list.
            if(v instanceof AutoCompleteTextView) {
                AutoCompleteTextView dropdown = (AutoCompleteTextView) v;
                dropdown.showDropDown();
            }
        }
    };

    public View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns only when every field passes, putting the model in the result intent under
            // the shared key.
            if(validateAllFields()) {
                Intent intent = new Intent();
                intent.putExtra("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS", address);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };

    // Adapter whose filter is disabled so the full state list is always shown
    public class StateAdapter extends ArrayAdapter<String> {

        public StateAdapter(Context context, int resourceId, int textViewResourceId, List<String> objects) {
            super(context, resourceId, textViewResourceId, objects);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence charSequence) {
                    return null;
                }

                @Override
                public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    return;
                }
            };
        }
    }

    // endregion

}
