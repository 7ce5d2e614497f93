/*
 * Searches the stored P2P contacts for a term on a background thread and reports one row per
 * matching token on the main thread, as P2P results. A name match includes every token of that
 * contact; otherwise only tokens whose value matches are included. Set the listener and term
 * before calling execute.
 */
package contacts;

import android.os.AsyncTask;

import com.banking.bankinglibrary.model.datacontainer.p2p.P2PCommonObj;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.p2p.P2PContactSearchTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.ContactSearchListener;

/**
 * Searches the stored P2P contacts for the term (in the names, the e-mail addresses, or the
 * digits of the mobile numbers) off the main thread; the listener hears the P2P results.
 */
public class ResponseSink extends AsyncTask<P2PContactDataContainer, Void, List<P2PContactEntry>> {

    private ContactSearchListener listener;
    private String searchTerm;

    public void setListener(ContactSearchListener listener) {
        this.listener = listener;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    /**
     * First a case-insensitive substring test. Failing that, a digits-only test, used only when
     * the term has at least 3 digits and nothing but digits, spaces and ( ) - . +. For example,
     * "(555) 12" gives "55512", which matches "+1 555-123-4567" (digits "15551234567"). "ab5551"
     * gives digits "5551", but stripping punctuation leaves 6 characters, not 4, so it fails.
     */
    static boolean matches(String value, String term) {
        if (value == null || term == null) {
            return false;
        }
        if (value.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))) {
            return true;
        }
        String digits = term.replaceAll("[^0-9]", "");
        return digits.length() >= 3 && digits.length() == term.replaceAll("[()\\-. +]", "").length()
                && value.replaceAll("[^0-9]", "").contains(digits);
    }

    @Override
    protected List<P2PContactEntry> doInBackground(P2PContactDataContainer... contacts) {
        List<P2PContactEntry> results = new ArrayList<>();
        // A null term becomes empty, and an empty term is contained in every non-null value, so
        // every token of every contact is returned.
        String term = searchTerm != null ? searchTerm.trim() : "";
        for (P2PContactDataContainer contact : contacts) {
            // Null name parts are concatenated as the text "null".
            boolean nameMatches = matches(contact.getFirstName() + " " + contact.getLastName(), term);
            for (P2PCommonObj token : contact.getTokens()) {
                // Checked per token; cancelling returns what is found so far, and AsyncTask skips
                // onPostExecute for a cancelled task.
                if (isCancelled()) {
                    return results;
                }
                if (nameMatches || matches(token.getValue(), term)) {
                    results.add(ContactMapper.toContactEntry(contact, token));
                }
            }
        }
        return results;
    }

    @Override
    protected void onPostExecute(List<P2PContactEntry> results) {
        // Runs on the main thread; an empty list is still reported.
        if (listener != null) {
            listener.onContactsFound(results, P2PContactSearchTypeEnum.P2P);
        }
    }
}
