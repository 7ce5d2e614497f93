/*
 * Dialog callback that, when the dialog's first button is pressed, ticks the login screen's
 * remember checkbox; a NullPointerException raised while doing so is dropped.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.interfaces.DialogClickListener;

class CheckboxDialogClickListener extends DialogClickListener {

    final LoginActivity loginActivity;

    public CheckboxDialogClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onButton1Click() {
        try {
            LoginActivity.getRememberCheckBox(this.loginActivity).setChecked(true);
        } catch (NullPointerException e) {
            // empty catch block
        }
    }
}
