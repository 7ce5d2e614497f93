/*
 * Shows a contact passed in the fragment's arguments in three text fields, which can be changed
 * only when the arguments turn on editable mode. onCreateView inflates the layout, then
 * onActivityCreated reads the contact and the flag and fills each field through bindField.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;

/**
 * A contact's name and how to reach them. From the send money screen it only shows them
 * (p2p_key_editable_mode false); in editable mode the fields can be changed.
 */
public class P2PEditContactFragment extends P2PBaseFragment {

    public P2PContactEntry contact;
    public boolean editable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getThemedInflater(inflater).inflate(R.layout.p2p_edit_contact_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment made without arguments gets an empty bundle, so the contact is null, editable
        // is false and the fields stay empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        contact = args.getParcelable("p2p_key_contact_entry");
        // Read before any field is bound, because bindField enables each field from this value.
        editable = args.getBoolean("p2p_key_editable_mode");
        if (contact != null) {
            bindField(R.id.p2p_edit_contact_firstname, contact.getFirstName());
            bindField(R.id.p2p_edit_contact_lastname, contact.getLastName());
            bindField(R.id.p2p_edit_contact_token, contact.getContactTokenInfo());
        }
    }

    /**
     * Puts the value in one field and enables it only in editable mode; the cast needs the id to
     * name an EditText in p2p_edit_contact_layout.
     */
    private void bindField(int id, String value) {
        EditText field = (EditText) findViewById(id);
        field.setText(value);
        field.setEnabled(editable);
    }
}
