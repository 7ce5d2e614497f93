package com.beltera.mcs.views.cardfreecash;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.beltera.mcs.R;

class AmountTextWatcher implements TextWatcher {
    final CFCSelectCashAmountActivity cashAmountActivity;

    public AmountTextWatcher(CFCSelectCashAmountActivity activity) {
        cashAmountActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the amount field itself rather than s, so any character, whitespace included,
        // counts as an amount and shows the follow-on field.
        final boolean visible = !CFCSelectCashAmountActivity.getAmountEditText(cashAmountActivity).getText().toString().isEmpty();

        cashAmountActivity.setVisibility(visible, CFCSelectCashAmountActivity.getFollowingField(cashAmountActivity));

        // Branches on the field's visibility after the update above, so a hidden field is never
        // left in the forward focus chain.
        if (CFCSelectCashAmountActivity.getFollowingField(cashAmountActivity).getVisibility() == View.VISIBLE) {
            CFCSelectCashAmountActivity.getAmountEditText(cashAmountActivity).setNextFocusForwardId(
                    CFCSelectCashAmountActivity.getFollowingField(cashAmountActivity).getId());
            CFCSelectCashAmountActivity.getFollowingField(cashAmountActivity).setNextFocusForwardId(R.id.layout_info);
        } else {
            CFCSelectCashAmountActivity.getAmountEditText(cashAmountActivity).setNextFocusForwardId(R.id.layout_info);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
