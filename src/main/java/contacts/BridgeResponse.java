/*
 * Runs a device contact search as two cursor loaders on the screen's loader manager, one over
 * phone numbers and one over e-mail addresses, filtered by the term. Each loader's results become
 * LOCAL_CONTACT entries and go to the listener separately, as LOCAL_PHONE and LOCAL_EMAIL.
 * Activity, listener and loader manager must be set before search. A pending-load counter backs
 * isActive, and stop cancels both loads. Without the contacts permission, two empty results are
 * posted instead.
 */
package contacts;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactCategoryEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactTokenTypeEnum;
import com.banking.bankinglibrary.p2p.P2PContactSearchTypeEnum;

import java.util.ArrayList;
import java.util.List;

import listeners.ContactSearchListener;
import listeners.UiStyle;

/**
 * Searches the device's contacts (their mobile numbers and e-mail addresses) through the
 * screen's loader manager; the listener hears the LOCAL_PHONE and LOCAL_EMAIL results. Without
 * the permission to read contacts both come back empty.
 */
public class BridgeResponse implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader ids within the screen's loader manager; they only need to differ from each other and
     * from the screen's other loaders.
     */
    private static final int PHONE_LOADER = 41;
    private static final int EMAIL_LOADER = 42;

    private Activity activity;
    private ContactSearchListener listener;
    private LoaderManager loaderManager;
    /**
     * Read later by onCreateLoader, which builds the filter URI from it.
     */
    private String searchTerm;
    /**
     * Loads still pending: search sets it to 2, each finished load lowers it, and it never goes
     * below 0.
     */
    private int running;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ContactSearchListener listener) {
        this.listener = listener;
    }

    public void setLoaderManager(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    public boolean isActive() {
        return running > 0;
    }

    /**
     * After this, isActive is false and no results from the destroyed loaders arrive.
     */
    public void stop() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(PHONE_LOADER);
            loaderManager.destroyLoader(EMAIL_LOADER);
        }
        running = 0;
    }

    public void search(String term) {
        searchTerm = term;
        // The term is stored before this check, so it is current even when no load starts.
        if (activity == null || loaderManager == null || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Capturing the listener means the posted empty results are dropped if a different
            // listener is set before they run, since report checks identity.
            final ContactSearchListener target = listener;
            // Posted rather than called directly, so the listener always hears results after
            // search returns, as it would from a real load.
            new Handler(Looper.getMainLooper()).post(() -> {
                report(target, new ArrayList<>(), P2PContactSearchTypeEnum.LOCAL_PHONE);
                report(target, new ArrayList<>(), P2PContactSearchTypeEnum.LOCAL_EMAIL);
            });
            return;
        }
        // restartLoader discards any load still running for the same id, so a new search replaces
        // the previous one instead of adding to it.
        running = 2;
        loaderManager.restartLoader(PHONE_LOADER, null, this);
        loaderManager.restartLoader(EMAIL_LOADER, null, this);
    }

    /**
     * Delivers only to the listener that is current now. A listener that is also a UiStyle has its
     * edit state cleared after each result, so twice per search.
     */
    private void report(ContactSearchListener target, List<P2PContactEntry> entries, P2PContactSearchTypeEnum type) {
        if (target != null && target == listener) {
            target.onContactsFound(entries, type);
            if (target instanceof UiStyle) {
                ((UiStyle) target).clearEditState(true);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The term is URI-encoded and appended to the filter URI, so spaces and symbols reach the
        // contacts provider as one path segment.
        Uri uri = id == PHONE_LOADER
                ? Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(searchTerm))
                : Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI, Uri.encode(searchTerm));
        // Sorts by display name, ascending, so each list arrives in alphabetical order.
        return new CursorLoader(activity, uri, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The loader id tells which list this is; any id other than the phone one is treated as
        // e-mail.
        boolean phones = loader.getId() == PHONE_LOADER;
        List<P2PContactEntry> entries = new ArrayList<>();
        if (cursor != null) {
            int name = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            // Contactables.DATA holds the number or address itself, whichever kind this cursor
            // returns. A column the cursor lacks gives index -1, and the field is left null.
            int value = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA);
            int lookup = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
            int photo = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
            while (cursor.moveToNext()) {
                P2PContactEntry entry = new P2PContactEntry();
                String displayName = name >= 0 ? cursor.getString(name) : null;
                if (displayName != null) {
                    // The name is split at its last space: "Ana Maria Silva" gives first name "Ana
                    // Maria" and last name "Silva", while "Cher" gives "Cher" and an empty last
                    // name. A space at index 0 counts as no split.
                    int space = displayName.lastIndexOf(' ');
                    entry.setFirstName(space > 0 ? displayName.substring(0, space) : displayName);
                    entry.setLastName(space > 0 ? displayName.substring(space + 1) : "");
                }
                // Device contacts have no server id, so "-1" marks them. The token info is also
                // used as the token reference.
                entry.setId("-1");
                entry.setCategory(P2PContactCategoryEnum.LOCAL_CONTACT);
                entry.setType(phones ? P2PContactTokenTypeEnum.PHONE_TOKEN : P2PContactTokenTypeEnum.EMAIL_TOKEN);
                entry.setContactTokenInfo(value >= 0 ? cursor.getString(value) : null);
                entry.setTokenReference(entry.getContactTokenInfo());
                entry.setLocalLookup(lookup >= 0 ? cursor.getString(lookup) : null);
                entry.setImageUri(photo >= 0 ? cursor.getString(photo) : null);
                entries.add(entry);
            }
        }
        // Lowered before reporting, so a listener calling isActive from within the callback sees
        // this load as finished.
        running = Math.max(0, running - 1);
        report(listener, entries, phones ? P2PContactSearchTypeEnum.LOCAL_PHONE : P2PContactSearchTypeEnum.LOCAL_EMAIL);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
