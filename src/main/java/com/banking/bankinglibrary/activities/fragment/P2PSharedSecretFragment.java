package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.P2PActivity;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.utils.Utils;

/**
 * The secret word an e-mail recipient needs to take a payment above the bank's threshold. The
 * word goes into the send money form's kept state (SecondFactorToken), and back leads to the form.
 */
public class P2PSharedSecretFragment extends P2PBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.p2p_shared_secret_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        P2PContactEntry contact = getArguments() != null
                ? (P2PContactEntry) getArguments().getParcelable("p2p_key_send_contact_entry") : null;
        ((TextView) findViewById(R.id.p2p_shared_secret_title)).setText(Utils.getFormattedString(
                R.string.p2p_shared_secret_title, contact != null ? contact.getContactTokenInfo() : ""));
        findViewById(R.id.p2p_shared_secret_done).setOnClickListener(v -> submit());
    }

    /** Keeps the word for the form and goes back to it; an empty word is refused. */
    public void submit() {
        EditText secret = (EditText) findViewById(R.id.p2p_shared_secret_entry);
        String token = secret.getText().toString().trim();
        if (TextUtils.isEmpty(token)) {
            secret.requestFocus();
            return;
        }
        P2PActivity activity = getP2PActivity();
        Bundle state = activity.getSavedState() != null ? activity.getSavedState() : new Bundle();
        state.putString("SecondFactorToken", token);
        activity.persistState(state);
        activity.getSupportFragmentManager().popBackStack();
    }
}
