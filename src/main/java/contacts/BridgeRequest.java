/*
 * Resolves device contacts found by a search against the stored P2P contacts on a background
 * thread, then reports the list on the main thread. The caller sets the listener, the P2P results
 * already shown and the stored contacts before calling execute. A device contact whose token a
 * stored contact holds becomes that stored contact's row for that token. Contacts whose token is
 * empty, already among the P2P results or already resolved are left out.
 */
package contacts;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactsDataContainer;

import java.util.ArrayList;
import java.util.List;

import listeners.ContactSearchListener;

/**
 * Matches the device's contacts a search found against the stored P2P contacts, off the main
 * thread: a device contact whose token a stored contact holds is that stored contact (once, and
 * not again when the P2P results already show it); the others stay device contacts.
 */
public class BridgeRequest extends AsyncTask<P2PContactEntry, Void, List<P2PContactEntry>> {

    /**
     * Left null, the result is computed but nobody hears it.
     */
    private ContactSearchListener listener;
    /**
     * Tokens already shown from the P2P search; device contacts with these tokens are dropped so
     * the list shows each token once.
     */
    private List<P2PContactEntry> p2pResults;
    /**
     * Without it, every device contact is kept as a device contact.
     */
    private P2PContactsDataContainer contactsContainer;

    public void setListener(ContactSearchListener listener) {
        this.listener = listener;
    }

    public void setP2pResults(List<P2PContactEntry> p2pResults) {
        this.p2pResults = p2pResults;
    }

    public void setContactsContainer(P2PContactsDataContainer contactsContainer) {
        this.contactsContainer = contactsContainer;
    }

    /**
     * Case-insensitive token match; a null token matches nothing.
     */
    private static boolean contains(List<P2PContactEntry> entries, String token) {
        for (P2PContactEntry entry : entries) {
            if (token != null && token.equalsIgnoreCase(entry.getContactTokenInfo())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected List<P2PContactEntry> doInBackground(P2PContactEntry... localContacts) {
        List<P2PContactEntry> resolved = new ArrayList<>();
        // A copy is taken so the background loop never reads a list the caller may change on the
        // main thread.
        List<P2PContactEntry> known = p2pResults != null ? new ArrayList<>(p2pResults) : new ArrayList<>();
        for (P2PContactEntry local : localContacts) {
            // Cancelling stops the loop. AsyncTask then skips onPostExecute, so the partial list
            // is not delivered.
            if (isCancelled()) {
                break;
            }
            String token = local.getContactTokenInfo();
            // Checking resolved as well drops later device entries with the same token, for
            // example one address saved on two device contacts.
            if (TextUtils.isEmpty(token) || contains(known, token) || contains(resolved, token)) {
                continue;
            }
            P2PContactEntry entry = local;
            if (contactsContainer != null) {
                for (P2PContactDataContainer contact : contactsContainer.getContacts()) {
                    if (contact.getContactTokenFromContactInfo(token) != null) {
                        // The stored contact's row replaces the device one, but keeps the device
                        // photo and lookup key so the row still shows and links to the device
                        // contact.
                        entry = ContactMapper.toContactEntryForToken(contact, token);
                        entry.setImageUri(local.getImageUri());
                        entry.setLocalLookup(local.getLocalLookup());
                        break;
                    }
                }
            }
            resolved.add(entry);
        }
        return resolved;
    }

    @Override
    protected void onPostExecute(List<P2PContactEntry> contacts) {
        if (listener != null) {
            listener.onContactsResolved(contacts);
        }
    }
}
