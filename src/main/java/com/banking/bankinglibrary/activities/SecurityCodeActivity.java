package com.banking.bankinglibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.utils.Utils;

/**
 * The security code of the user's VIP token (ApprovalOOBInitiateFragment's "Enter security
 * code"), for the approval "auth_id" under the title "title_id": the code the user types is the
 * result (RESULT_OK with di_vip_token); the bank checks it with the decision.
 */
public class SecurityCodeActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String titleId = getIntent().getStringExtra(Utils.getStringForId(R.string.title_id));
        setActionBarTitle(getString(titleId != null ? Integer.parseInt(titleId) : R.string.mfa_title));
        inflateWithFragmentIds(R.layout.security_code_activity, null);
        EditText code = findViewById(R.id.security_code_input);
        findViewById(R.id.security_code_submit).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(code.getText())) {
                setResult(RESULT_OK, new Intent().putExtra(Utils.getStringForId(R.string.di_vip_token), code.getText().toString()));
                finish();
            }
        });
    }
}
