package contacts;

import android.content.SharedPreferences;

import com.banking.bankinglibrary.model.datacontainer.p2p.P2PCommonObj;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactCategoryEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactsDataContainer;

import session.AppSession;

/** Turns the stored P2P contacts into rows of the contact list. */
public final class ContactMapper {

    private ContactMapper() {
    }

    /** The row of the contact's token. */
    public static P2PContactEntry toContactEntry(P2PContactDataContainer contact, P2PCommonObj token) {
        P2PContactEntry entry = new P2PContactEntry();
        entry.setId(contact.getId());
        entry.setFirstName(contact.getFirstName());
        entry.setLastName(contact.getLastName());
        entry.setCategory(P2PContactCategoryEnum.POPMONEY_CONTACT);
        if (token != null) {
            entry.setType(token.getType());
            entry.setContactTokenInfo(token.getValue());
            entry.setContactTokenId(token.getId());
            entry.setTokenReference(token.getValue());
        }
        return entry;
    }

    /** The row of the contact's first token. */
    public static P2PContactEntry toContactEntry(P2PContactDataContainer contact) {
        return toContactEntry(contact, contact.getTokens().isEmpty() ? null : contact.getTokens().get(0));
    }

    /** The row of the contact's token of the value (its first token when none has it). */
    public static P2PContactEntry toContactEntryForToken(P2PContactDataContainer contact, String tokenReference) {
        P2PCommonObj token = contact.getContactTokenFromContactInfo(tokenReference);
        return token != null ? toContactEntry(contact, token) : toContactEntry(contact);
    }

    /** The stored contact of the id, or null. */
    public static P2PContactDataContainer findContact(String contactId) {
        P2PContactsDataContainer contacts = (P2PContactsDataContainer) AppSession.getInstance()
                .getData(P2PContactsDataContainer.class.getName());
        if (contacts != null && contactId != null) {
            for (P2PContactDataContainer contact : contacts.getContacts()) {
                if (contactId.equals(contact.getId())) {
                    return contact;
                }
            }
        }
        return null;
    }

    /**
     * The row with the token the user last paid the contact at (the preferences hold it under the
     * contact's id), when the contact has that token.
     */
    public static P2PContactEntry applyPreferences(P2PContactEntry entry, SharedPreferences preferences) {
        if (entry == null || preferences == null || entry.getId() == null) {
            return entry;
        }
        String preferred = preferences.getString(entry.getId(), null);
        P2PContactDataContainer contact = findContact(entry.getId());
        if (preferred == null || contact == null || contact.getContactTokenFromContactInfo(preferred) == null) {
            return entry;
        }
        P2PContactEntry preferredEntry = toContactEntryForToken(contact, preferred);
        preferredEntry.setCategory(entry.getCategory());
        preferredEntry.setImageUri(entry.getImageUri());
        preferredEntry.setLocalLookup(entry.getLocalLookup());
        return preferredEntry;
    }
}
