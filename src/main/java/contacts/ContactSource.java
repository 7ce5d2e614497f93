/*
 * Builds the contact list shown before any search. Recent recipients come first, in their stored
 * order. Then each stored P2P contact whose id is not among them gets one row, for its first token
 * or the token last used to pay it.
 */
package contacts;

import android.app.Activity;
import android.content.SharedPreferences;

import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactsDataContainer;
import com.banking.bankinglibrary.p2p.P2PHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The contact list before a search: the recent recipients, then each stored contact once. */
public final class ContactSource {

    private ContactSource() {
    }

    /**
     * With null contacts, only the recent recipients are returned.
     */
    public static List<P2PContactEntry> loadContacts(Activity activity, P2PContactsDataContainer contacts,
                                                     SharedPreferences preferences) {
        List<P2PContactEntry> entries = new ArrayList<>();
        Set<String> shown = new HashSet<>();
        // The shared recent-recipients list is read while holding the lock on P2PHelper.class, so
        // only code that locks the same class is kept out during the copy.
        synchronized (P2PHelper.class) {
            for (P2PContactEntry recent : P2PHelper.recentRecipients) {
                entries.add(recent);
                shown.add(recent.getId());
            }
        }
        if (contacts != null) {
            for (P2PContactDataContainer contact : contacts.getContacts()) {
                // Matching is by id, so a contact shown as a recent recipient is not repeated. Two
                // recents with the same id both stay.
                if (!shown.contains(contact.getId())) {
                    // Starts from the contact's first token; applyPreferences swaps in the saved
                    // preferred token when the contact still has it.
                    entries.add(ContactMapper.applyPreferences(ContactMapper.toContactEntry(contact), preferences));
                }
            }
        }
        return entries;
    }
}
