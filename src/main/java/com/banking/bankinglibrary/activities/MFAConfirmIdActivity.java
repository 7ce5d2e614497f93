package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;

import session.AppSession;

/** The second sign-in factor: the phone numbers a code can go to. */
public class MFAConfirmIdActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.simple_text_screen, null, false);
        MFADataContainer mfa = (MFADataContainer) AppSession.getInstance().getDataContainer(MFADataContainer.class.getName());
        ((TextView) findViewById(R.id.simple_text)).setText(mfa != null
                ? android.text.TextUtils.join("\n", mfa.getDisplayNumberList()) : "");
    }
}
