package com.beltera.mcs.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.ForgotPasswordViewController;

import java.util.HashMap;
import java.util.Map;

/**
 * Changing the card app's password (from the settings): the current password, the new one
 * twice; the new one must be given and both entries must match before it goes to the server.
 * The settings screen waits for its result: RESULT_OK once the server took the change.
 */
public class ChangePassword extends BaseActivity implements View.OnClickListener {
    public static final String CHANGE_PASSWORD_OPERATION = "changePassword";

    EditText currentPasswordField;
    EditText newPasswordField;
    EditText confirmPasswordField;
    TextView errorText;

    @Override
    public void buildUserInterface() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_change_password, null);
        setMainContent(view);
        setTitleBar(true, true, false, getString(R.string.menu_change_password));
        currentPasswordField = findViewById(R.id.current_password);
        newPasswordField = findViewById(R.id.new_password);
        confirmPasswordField = findViewById(R.id.confirm_password);
        errorText = findViewById(R.id.change_password_error);
        Button submit = findViewById(R.id.submit_button);
        submit.setOnClickListener(this);
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit_button) {
            submitChange();
        }
    }

    /** Checks the entries; when they are right, asks the server to change the password. */
    void submitChange() {
        String newPassword = newPasswordField.getText().toString();
        if (TextUtils.isEmpty(currentPasswordField.getText()) || TextUtils.isEmpty(newPassword)) {
            showError(getString(R.string.app_global_enterNewPassword_text));
            return;
        }
        if (!newPassword.equals(confirmPasswordField.getText().toString())) {
            showError(getString(R.string.app_changepassword_confirmPasswordShouldBeSame_text));
            return;
        }
        errorText.setVisibility(View.GONE);
        Map<String, Object> data = new HashMap<>();
        data.put("oldPassword", currentPasswordField.getText().toString());
        data.put("newPassword", newPassword);
        if (controller == null) {
            controller = new ForgotPasswordViewController(this, this);
        }
        controller.requestData(CHANGE_PASSWORD_OPERATION, data);
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onData(Map<String, Object> data) {
        if (data == null) {
            return;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }
}
