/*
 * Fills p2p_contact_row views for the contact entries the ArrayAdapter holds, showing each
 * contact's full name and formatted token. Taps on a row's edit button go to an optional action
 * listener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.p2p.P2PHelper;

import listeners.ContactActionListener;

/** The rows of the P2P contact list: a contact's name and token, with an edit button. */
public class ContactAdapter extends ArrayAdapter<P2PContactEntry> {

    private ContactActionListener actionListener;

    public ContactAdapter(Context context, int resource) {
        super(context, R.layout.p2p_contact_row);
    }

    public void setActionListener(ContactActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, otherwise inflates a new row.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.p2p_contact_row, parent, false);
        final P2PContactEntry entry = getItem(position);
        // Missing names count as empty and the result is trimmed, e.g. first name "Ann" with no
        // last name shows "Ann", not "Ann ".
        String name = ((entry.getFirstName() != null ? entry.getFirstName() : "") + " "
                + (entry.getLastName() != null ? entry.getLastName() : "")).trim();
        ((TextView) row.findViewById(R.id.p2p_contact_row_name)).setText(name);
        ((TextView) row.findViewById(R.id.p2p_contact_row_token)).setText(
                P2PHelper.formatToken(entry.getContactTokenInfo(), entry.getType()));
        row.findViewById(R.id.p2p_contact_row_edit).setOnClickListener(v -> {
            // The listener is read at tap time, so one set after the rows are drawn still gets the
            // taps; with none set, the tap does nothing.
            if (actionListener != null) {
                actionListener.onEditContact(entry);
            }
        });
        return row;
    }
}
