package com.banking.bankinglibrary.activities.fragment;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.P2PActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.controller.P2PContactFragmentController;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactCategoryEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactsDataContainer;
import com.banking.bankinglibrary.p2p.P2PContactSearchTypeEnum;
import com.banking.bankinglibrary.p2p.P2PInvalidContactErrorEnum;
import com.banking.bankinglibrary.p2p.P2PServiceErrorCodeEnum;
import com.banking.bankinglibrary.utils.Utils;

import adapters.ContactAdapter;

import contacts.BridgeRequest;
import contacts.BridgeResponse;
import contacts.ContactMapper;
import contacts.ContactSource;
import contacts.SingleLineFilter;
import contacts.ResponseSink;

import j9.TypefaceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import listeners.ContactActionListener;
import listeners.ContactSearchListener;
import listeners.UiStyle;

import session.AppSession;

import theme.ThemeColors;

import tracking.Analytics2;

/**
 * Class for displaying a list of P2P contacts
 */
public class P2PContactListFragment extends P2PContactFragmentController implements ListView.OnItemClickListener,
    ContactSearchListener, UiStyle, ContactActionListener {

    /**
     * Adapter to handle contact items
     */
    public ContactAdapter contactAdapter;

    /**
     * ListView to display the list of contacts
     */
    public ListView contactList;

    /**
     * Container for contact entries
     */
    public View contactListContainer;

    /**
     * Id of the field that was being edited
     */
    public int activeEditId;

    /**
     * Task for searching the stored contacts
     */
    public ResponseSink searchTask = null;

    /**
     * Loader for the contacts on the device
     */
    public BridgeResponse contactLoader = null;

    /**
     * Task to resolve contact info
     */
    public BridgeRequest contactLookupTask = null;

    /**
     * The state container for the current search results
     */
    public SearchResults searchResults = null;
    // Stores the last loaded contact entries so they are not fetched again
    public List<P2PContactEntry> cachedContacts = null;
    // The handler we use to provide delayed contact lookup
    public static SearchHandler searchHandler = null;
    public P2PContactListFragment.SearchTextWatcher searchTextWatcher = null;
    public PhoneNumberFormattingTextWatcher phoneFormatWatcher = null;

    /**
     * Restores the view state kept in the arguments bundle by saveStateToArguments, not in
     * savedInstanceState, so it also survives a pause and resume. A missing
     * "p2p_key_active_edit_id" reads as 0. Like the -1 set just before it and the 0 written by
     * finishEditing, that value stands for "no field", so no field gets focus back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the contact list layout
        rootView = getThemedInflater(inflater).inflate(R.layout.p2p_contact_list_layout, null);

        // Create the shared search handler if needed
        if (searchHandler == null) {
            // The handler is static and shared by every instance of this fragment. It outlives the
            // view, so its search text and version carry over to the next view. attachFragment
            // below points it at the newest instance.
            searchHandler = new SearchHandler();
        }

        // Must run before setSearchText so that any delayed message already queued reaches this
        // instance and not an earlier one.
        searchHandler.attachFragment(this);
        // Retrieve state stored in bundle and apply it to view
        activeEditId = -1;
        Bundle arg = getArguments();
        if (arg != null) {
            // Check if we have a search text to be restored
            String searchText = arg.getString("p2p_key_contact_search");
            if (searchText != null) {
                // Set the text in the search handler
                searchHandler.setSearchText(searchText);
            }

            // Check if we have some UI specific data to be restored
            activeEditId = arg.getInt("p2p_key_active_edit_id");

            // Check if we have error data for revised contact
            conflictError = (ConflictError) arg.getParcelable("p2p_key_merge_error_data");
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // p2pActivity is used by click, edit and response callbacks, so none of them may run
        // before this assignment.
        p2pActivity = (P2PActivity) getActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        P2PContactEntry entry = (P2PContactEntry) contactAdapter.getItem(position);
        switch (entry.getCategory()) {
        case RECENT_CONTACT:
            Analytics2.track(IfsAppState.TRACK_POPMONEY_PAY_TO_WHO_RECENT_CONTACT_SELECTED);
            break;
        case POPMONEY_CONTACT:
            Analytics2.track(IfsAppState.TRACK_POPMONEY_PAY_TO_WHO_POPMONEY_CONTACT_SELECTED);
            break;
        case LOCAL_CONTACT:
            Analytics2.track(IfsAppState.TRACK_POPMONEY_PAY_TO_WHO_LOCAL_CONTACT_SELECTED);
            break;
        }

        // Check if this entry is already P2P, then perform selection without local lookup
        if (P2PContactCategoryEnum.RECENT_CONTACT == entry.getCategory() ||
            P2PContactCategoryEnum.POPMONEY_CONTACT == entry.getCategory()) {
            Bundle extras = new Bundle();
            extras.putParcelable("p2p_key_send_contact_entry", entry);
            // Same hand-off as a successful add in onReceivedMessage: the chosen entry goes to the
            // send money screen under "p2p_key_send_contact_entry".
            p2pActivity.setReturnTarget(null);

            // if the contact exists in Popmoney, as soon as that contact is selected we should set
            // the searchHandler to match only for that contact.
            if (P2PContactCategoryEnum.POPMONEY_CONTACT == entry.getCategory()) {
                // Makes the next search run on this contact's token when the list is shown again.
                searchHandler.setSearchText(entry.getContactTokenInfo());
            }
            p2pActivity.showFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PSendMoneyFragment.class, extras);
        } else {
            // Perform local lookup to allow editing or auto complete
            resolveContactEntry(entry);
        }
    }

    /**
     * Helper class for search result management
     */
    public class SearchResults {

        /**
         * List of any local resources that have been returned
         */
        public List<P2PContactEntry> localResults;

        /**
         * List of any P2P results that have been returned
         */
        public List<P2PContactEntry> p2pResults;

        /**
         * Bitmask for the contact sources that have contributed data to this result set
         */
        public int sourceFlags = 0;

        /**
         * Whether the P2P results have already been added to the adapter
         */
        public boolean loading;

        /**
         * A null result still creates the list, so when all sources have reported, both lists
         * exist and isEmpty/hasNoLocalResults can read them without null checks.
         */
        public final void addLocalResults(List<P2PContactEntry> results) {
            if (null == localResults) {
                localResults = new ArrayList<P2PContactEntry>(results != null ? results.size() : 0);
            }

            if (results != null) {
                localResults.addAll(results);
            }
        }

        public final void addP2pResults(List<P2PContactEntry> results) {
            // Every P2P delivery starts out "not posted". onContactsFound sets the flag again only
            // if it posts these results to the adapter early.
            loading = false;
            if (null == p2pResults) {
                p2pResults = new ArrayList<P2PContactEntry>(results != null ? results.size() : 0);
            }
            if (results != null) {
                p2pResults.addAll(results);
            }
        }

        public boolean isComplete() {
            // We're complete only once all sources have sent in their results
            return sourceFlags == 0x07;
        }

        public List<P2PContactEntry> getLocalResults() {
            return localResults;
        }

        public List<P2PContactEntry> getP2pResults() {
            return p2pResults;
        }

        /**
         * Only valid once localResults exists, which means after at least one local source has
         * reported.
         */
        public boolean hasNoLocalResults() {
            return localResults.size() > 0 ? false : true;
        }

        public boolean isLoading() {
            return loading;
        }

        /**
         * Only valid once both lists exist. After isComplete() returns true they always do.
         */
        public boolean isEmpty() {
            return ((p2pResults.size() > 0) || (localResults.size() > 0)) ? false : true;
        }

        /**
         * Any other search type is ignored: it neither sets a bit nor stores entries.
         */
        public void addResults(P2PContactSearchTypeEnum type, List<P2PContactEntry> results) {
            switch (type) {
            case P2P:
                sourceFlags |= 0x01;
                addP2pResults(results);
                break;
            case LOCAL_PHONE:
                sourceFlags |= 0x02;
                addLocalResults(results);
                break;
            case LOCAL_EMAIL:
                sourceFlags |= 0x04;
                addLocalResults(results);
                break;
            }
        }

        public void setLoading(boolean isLoading) {
            loading = isLoading;
        }
    }

    @Override
    public synchronized void onContactsFound(List<P2PContactEntry> entries, P2PContactSearchTypeEnum searchType) {
        // see if we're currently accumulating results
        if (null != searchResults) {

            // add the new set of results
            searchResults.addResults(searchType, entries);

            // see if we have all of the results from all of the different sources
            if (searchResults.isComplete()) {

                // check whether nothing was found at all
                if (searchResults.isEmpty()) {
                    // view add new contact form
                    showAddContactForm();
                    // Cleared so later deliveries for this finished search are ignored.
                    searchResults = null;
                } else if (searchResults.hasNoLocalResults()) {
                    // No local results to match, show what we have
                    onContactsResolved(searchResults.getLocalResults());
                    // Passes the empty local list. onContactsResolved still adds the P2P results
                    // if they were not posted yet, then hides the loading panel.
                    searchResults = null;
                } else {
                    // See if we have any local results to check for P2P record matches
                    contactLookupTask = new BridgeRequest();
                    contactLookupTask.setListener(this);
                    contactLookupTask.setP2pResults(searchResults.getP2pResults());
                    contactLookupTask.setContactsContainer(getContactsContainer());

                    // use the dumped list of local resources as the arguments
                    Collection<P2PContactEntry> localContactCollection = searchResults.getLocalResults();
                    P2PContactEntry[] contactListArray = new P2PContactEntry[localContactCollection.size()];
                    // The lookup task reports back through onContactsResolved, which clears
                    // searchResults. Until then it stays set so the P2P "posted" flag can be
                    // checked.
                    contactLookupTask.execute(localContactCollection.toArray(contactListArray));
                }
            } else if (P2PContactSearchTypeEnum.P2P == searchType) {
                // Post the P2P results as they come back
                if (null != contactAdapter) {
                    // P2P results that arrive before the local sources are shown right away.
                    // setLoading(true) then marks them as posted, so onContactsResolved does not
                    // add them a second time.
                    List<P2PContactEntry> results = searchResults.getP2pResults();
                    if ((null != results) && (results.size() > 0)) {
                        contactAdapter.addAll(results);
                        // Make sure the contact container is visible
                        contactListContainer.setVisibility(View.VISIBLE);
                        searchResults.setLoading(true);
                    }
                }
            }
        }
    }

    @Override
    public void onContactsResolved(List<P2PContactEntry> contacts) {
        // Every outcome of a search goes through here, so the add-contact form and the loading
        // panel are always hidden, even when there is nothing to add.
        hideAddContactForm();
        findViewById(R.id.loadingPanel).setVisibility(View.GONE);

        if ((null != searchResults) && (null != contactAdapter)) {
            // Add the P2P results if they were not posted yet
            if (!searchResults.isLoading()) {
                // If P2P reported last, addP2pResults cleared the flag, so its results are added
                // here ahead of the resolved local entries.
                contactAdapter.addAll(searchResults.getP2pResults());
                searchResults.setLoading(true);
            }

            // Add the resolved results to the adapter
            contactAdapter.addAll(contacts);
            contactListContainer.setVisibility(View.VISIBLE);
        }
        // Ends the current search whether or not anything was added.
        searchResults = null;
    }

    /**
     * Removing objects on destroy of the fragment
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchTask = null;
        contactLoader = null;
        contactLookupTask = null;
        searchResults = null;
        // Removing listeners of filters and autocomplete
        if ((searchTextWatcher != null) || (phoneFormatWatcher != null)) {
            // The watchers were already removed in onPause via cancelPendingWork. Removing them
            // again here also drops the references, so setupWhoField creates new ones.
            EditText text = (EditText) findViewById(R.id.Edt_Who);
            text.removeTextChangedListener(searchTextWatcher);
            text.removeTextChangedListener(phoneFormatWatcher);
            searchTextWatcher = null;
            phoneFormatWatcher = null;
        }
        if (contactAdapter != null) {
            // Unbind adapter
            contactAdapter.clear();
            contactAdapter = null;
        }
        // Only the text is cleared. The shared handler keeps its version and its fragment
        // reference.
        searchHandler.clearSearch();
        contactList = null;
        // Forces refreshContactList to load the contacts again for the next view.
        cachedContacts = null;
    }

    @Override
    public void refreshScreen() {
        super.refreshScreen();
    }

    @Override
    public void onConflictError(ConflictError error) {
        super.onConflictError(error);
    }

    /**
     * Perform setup for contact selections and follow up on P2P results
     */
    public final void setupWhoField() {
        // Start with the add contact form hidden
        hideAddContactForm();

        // Get previous search text
        String searchPhone = searchHandler.getSearchText();
        // Font id 13 is the same one showAddContactForm uses for the name fields.
        Typeface mutlicolfnt = TypefaceProvider.getTypeface(appContext, 13);

        EditText phoneNumberTV = (EditText) findViewById(R.id.Edt_Who);
        phoneNumberTV.setTypeface(mutlicolfnt);
        // The text is set before this call adds the search watcher. After onPause removed the
        // watcher, restoring the text therefore schedules no second delayed search.
        phoneNumberTV.setText(searchPhone);

        // Run the search for the restored text right away
        Message delayMessage = new Message();
        delayMessage.what = searchHandler.getSearchVersion();
        // Runs the search at once, on the calling thread. what is set to the current version, so
        // the version check in handleMessage passes. Empty text shows the cached contact list
        // instead.
        searchHandler.handleMessage(delayMessage);

        // If no filter rules exists then add.
        InputFilter[] filters = phoneNumberTV.getFilters();
        if ((filters == null) || (filters.length == 0)) {
            // SingleLineFilter is added only when the field has no filters, so calling this method
            // again does not stack filters.
            phoneNumberTV.setFilters(new InputFilter[] {new SingleLineFilter()});
        }

        // Add the focus listener to capture field activation
        if (null == phoneNumberTV.getOnFocusChangeListener()) {
            // Focus listeners are only added if none is set, because setupWhoField runs on every
            // resume and after every contacts response (action 1035).
            phoneNumberTV.setOnFocusChangeListener(new WhoFocusListener());
        }

        // Add the update listener that will provide the contact autocomplete searching
        if (null == searchTextWatcher) {
            searchTextWatcher = new SearchTextWatcher();
        }
        // The watcher object is kept in a field so cancelPendingWork can remove exactly this
        // instance.
        phoneNumberTV.addTextChangedListener(searchTextWatcher);

        if (null == phoneFormatWatcher) {
            phoneFormatWatcher = new PhoneNumberFormattingTextWatcher();
        }
        phoneNumberTV.addTextChangedListener(phoneFormatWatcher);
        phoneNumberTV.setOnTouchListener(new ClearIconTouchListener(phoneNumberTV));
        phoneNumberTV.setOnEditorActionListener(new WhoEditorActionListener());
        // Was this field the one that was being edited before the state was restored?
        if (phoneNumberTV.getId() == activeEditId) {
            phoneNumberTV.requestFocus();
        }
    }

    /**
     * Refresh contact display by clearing the adapter and adding the cached contacts
     */
    public void refreshContactList() {
        // Does nothing before initContactList has set up the adapter and container.
        if (null != contactAdapter && null != contactListContainer) {
            contactAdapter.clear();

            if (cachedContacts == null) {
                // Contacts are loaded once per view and kept in cachedContacts. Later refreshes
                // reuse them until onDestroyView clears the cache.
                cachedContacts = ContactSource.loadContacts(getActivity(), getContactsContainer(),
                    p2pActivity.getContactPreferences());
            }
            contactAdapter.addAll(cachedContacts);
            if (contactAdapter.getCount() > 0) {
                contactListContainer.setVisibility(View.VISIBLE);
            } else {
                contactListContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Initialize the components needed to handle the local contact list management, including the local loader, the
     * adapter and the list view management
     */
    public void initContactList() {
        // Add the select contact list listener
        contactList = (ListView) findViewById(R.id.p2pContactList);
        // cancelPendingWork removes this listener on pause, so it is set again on every resume.
        contactList.setOnItemClickListener(this);

        // Add the adapter to the contacts
        if (null == contactAdapter) {
            // Reused across pause and resume. Only onDestroyView drops it, and then a new one is
            // created here.
            contactAdapter = new ContactAdapter(rootView.getContext(), 0);
        }

        // Only bound when the list has no adapter, so a list that is already bound keeps its
        // adapter across resumes.
        if (null == contactList.getAdapter()) {
            contactList.setAdapter(contactAdapter);
        }

        // Bind the contact actions on to this list
        contactAdapter.setActionListener(this);

        // Add the local contacts source
        if (null == contactLoader) {
            // searchContacts calls contactLoader.search without a null check. That is fine because
            // contactAdapter is only non-null after this method has run, and by then contactLoader
            // is set as well.
            contactLoader = new BridgeResponse();
        }
        contactLoader.setActivity(this.getActivity());
        // cancelPendingWork clears this listener when it stops an active loader, so it is bound
        // again here.
        contactLoader.setListener(this);
        contactLoader.setLoaderManager(this.getLoaderManager());

        // Get local reference for show local and empty local forms
        contactListContainer = findViewById(R.id.p2plist);
    }

    /**
     * Clear out the results in the current search
     */
    public final void cancelPendingWork() {
        // Cancel the search task if it is still running
        if (searchTask != null) {
            // The task is cancelled only if it has not finished, and the reference is always
            // dropped, so the next search starts a new task.
            if (AsyncTask.Status.FINISHED != searchTask.getStatus()) {
                searchTask.cancel(true);
            }

            searchTask = null;
        }

        // Close the device loader if it is active
        if ((contactLoader != null) && contactLoader.isActive()) {
            contactLoader.stop();
            contactLoader.setListener(null);
        }

        if (contactLookupTask != null) {
            // Cancel the contact mapping tasks that are in progress if they are not already complete
            if (AsyncTask.Status.FINISHED != contactLookupTask.getStatus()) {
                contactLookupTask.cancel(true);
            }
            contactLookupTask = null;
        }

        // Remove the update listeners used for contact autocomplete searching
        if ((searchTextWatcher != null) || (phoneFormatWatcher != null)) {
            EditText phoneNumberTV = (EditText) findViewById(R.id.Edt_Who);
            phoneNumberTV.removeTextChangedListener(searchTextWatcher);
            // The watcher references are kept, so setupWhoField adds the same instances again on
            // resume.
            phoneNumberTV.removeTextChangedListener(phoneFormatWatcher);
        }

        // Drop the current search results
        if (null != searchResults) {
            // Any result that arrives after this point is dropped, because onContactsFound ignores
            // results while searchResults is null.
            searchResults = null;
        }

        if (null != contactAdapter) {
            // Unbind and clear the adapter
            contactAdapter.setActionListener(null);
            contactAdapter.clear();
            // Hiding the container here means refreshContactList or a search decides later whether
            // it is shown again.
            contactListContainer.setVisibility(View.GONE);
        }

        // Now clean up any other listeners
        if (null != contactList) {
            contactList.setOnItemClickListener(null);
        }
    }

    /**
     * Starts a search across all sources for the given text. Runs only while the adapter exists.
     * Any earlier search, loader query or lookup still running is stopped first.
     */
    public void searchContacts(String search) {
        if (contactAdapter != null) {
            // Created before the early-exit check below. For empty text nothing is started, so
            // this object keeps sourceFlags 0 and never completes.
            searchResults = new SearchResults();
            // cancel any active search tasks that have not already been completed
            if (null != searchTask) {
                if (AsyncTask.Status.FINISHED != searchTask.getStatus()) {
                    searchTask.cancel(true);
                }
                searchTask = null;
            }

            // cancel any active loader tasks that have not already been completed
            if ((null != contactLoader) && contactLoader.isActive()) {
                contactLoader.stop();
            }

            // cancel any active lookup tasks that have not already been completed
            if ((null != contactLookupTask)) {
                if (AsyncTask.Status.FINISHED != contactLookupTask.getStatus()) {
                    contactLookupTask.cancel(true);
                }
                contactLookupTask = null;
            }

            if ((search != null) && (search.length() > 0)) {
                contactAdapter.clear();

                // Hide the contact list while the search is running
                contactListContainer.setVisibility(View.GONE);

                View loadingPanel = findViewById(R.id.loadingPanel);
                loadingPanel.setVisibility(View.VISIBLE);

                searchTask = new ResponseSink();
                searchTask.setListener(this);
                searchTask.setSearchTerm(search);

                // Search the stored contacts
                Collection<P2PContactDataContainer> phoneNumbers = null;
                P2PContactsDataContainer names = getContactsContainer();
                if (names != null) {
                    phoneNumbers = names.getContacts();
                } else {
                    // With no stored container, an empty array is searched. The P2P source still
                    // has to report, otherwise isComplete() can never return true.
                    phoneNumbers = new ArrayList<P2PContactDataContainer>();
                }
                P2PContactDataContainer[] contactListArray = new P2PContactDataContainer[phoneNumbers.size()];
                searchTask.execute(phoneNumbers.toArray(contactListArray));
                // The device contacts loader delivers the LOCAL_PHONE and LOCAL_EMAIL results.
                contactLoader.search(search);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initContactList();
        // The search field is set up only once the stored contacts exist. Until then the success
        // branch for action 1035 in onReceivedMessage does it.
        if (getContactsContainer() != null) {
            setupWhoField();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops tasks and listeners before state is saved, so no callback changes the search text
        // or the edit id after it has been stored.
        cancelPendingWork();

        // Stash the state into bundle for the fragment if needed
        saveStateToArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    private void saveStateToArguments() {
        // Stash the current search term for any future search interactions
        // Also stash the field that was being edited if any from the list
        Bundle bundle = getArguments();
        // With no arguments bundle nothing is stored, and onCreateView has nothing to restore.
        if (bundle != null) {
            bundle.putString("p2p_key_contact_search", searchHandler.getSearchText());
            bundle.putInt("p2p_key_active_edit_id", activeEditId);
            bundle.putParcelable("p2p_key_merge_error_data", conflictError);
        }
    }

    /**
     * Method to handle edit click event
     *
     * @param contact the contact to edit
     */
    @Override
    public void onEditContact(P2PContactEntry contact) {
        Analytics2.track(IfsAppState.TRACK_POPMONEY_PAY_TO_WHO_EDIT_CONTACT_ENTRY);
        Bundle args = new Bundle();
        args.putParcelable("p2p_key_contact_entry", contact);
        args.putString("p2p_key_contact_id", contact.getId());

        switch (contact.getCategory()) {
        case RECENT_CONTACT:
            Analytics2.track(IfsAppState.TRACK_POPMONEY_PAY_TO_WHO_RECENT_CONTACT_EDITED);
            break;
        case POPMONEY_CONTACT:
            Analytics2.track(IfsAppState.TRACK_POPMONEY_PAY_TO_WHO_POPMONEY_CONTACT_EDITED);
            break;
        case LOCAL_CONTACT:
            Analytics2.track(IfsAppState.TRACK_POPMONEY_PAY_TO_WHO_LOCAL_CONTACT_EDITED);
            break;
        }

        // A recent contact leaves the search text as it is. Other categories make the next search
        // run on this contact's token.
        if (P2PContactCategoryEnum.RECENT_CONTACT != contact.getCategory()) {
            searchHandler.setSearchText((contact.getContactTokenInfo()));
        }
        p2pActivity.showFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PEditContactFragment.class, args);
    }

    public static SearchHandler getSearchHandler() {
        return searchHandler;
    }

    /**
     * A text watcher that delays the update of the contact list by one second
     */
    public class SearchTextWatcher implements TextWatcher {

        /**
         * Schedule a delayed search for the new text
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (getSearchHandler() != null) {
                String searchTerms = s.toString();

                // Bumping the search version makes earlier delayed messages stale
                getSearchHandler().setSearchText(searchTerms);
                // The version is read after setSearchText, so this message carries the new
                // version.
                getSearchHandler().sendMessageDelayed(getSearchHandler().obtainMessage(getSearchHandler()
                    .getSearchVersion()), 1000);

                if (s.length() == 0) {
                    // Clearing the field hides the add-contact form at once. The delayed message
                    // then shows the cached list, because the text is empty.
                    cancelAddContact(P2PContactListFragment.this);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Debounces searches by version. A message whose what differs from searchVersion is stale and
     * is ignored.
     */
    public static class SearchHandler extends Handler {

        /**
         * Current filter text
         */
        public String searchText = "";

        /**
         * Search index of the current search
         */
        public int searchVersion = 0;

        /**
         * The fragment this handler should interact with
         */
        public P2PContactListFragment fragment;

        /**
         * Clear out the current search text
         */
        public void clearSearch() {
            this.searchText = "";
        }

        public int getSearchVersion() {
            return searchVersion;
        }

        public String getSearchText() {
            return searchText;
        }

        public void attachFragment(P2PContactListFragment fragment) {
            this.fragment = fragment;
        }

        public void setSearchText(String searchText) {
            // The version is bumped even when the text has not changed, so every call makes
            // earlier queued messages stale.
            searchVersion++;
            this.searchText = searchText;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only the message for the latest search version is handled
            if (msg.what == searchVersion) {
                Analytics2.track(IfsAppState.TRACK_POPMONEY_PAY_TO_WHO_ENTRY);
                if ((searchText.length() > 0) && (fragment != null)) {
                    // Non-empty text runs a full search. Empty text shows the cached local
                    // contacts.
                    fragment.searchContacts(searchText);
                } else {
                    // Show the locally loaded contacts
                    fragment.refreshContactList();
                }
            }
        }
    }

    /**
     * A touch listener that interprets the touch coordinates that correspond to the clear icon position and processes
     * the click appropriately. If a valid clear position is detected, this method will clear out all content in the
     * corresponding target text field.
     */
    public class ClearIconTouchListener implements View.OnTouchListener {

        /**
         * The right-hand compound drawable of the target field, or null when the field has none.
         */
        public Drawable clearIcon;

        public TextView clearTarget;

        /**
         * Extra pixels of tolerance on every side of the icon's hit area.
         */
        public int touchSlop = 10;

        /**
         * Constructor requiring the field where the text will be cleared from in the event of a touch
         *
         * @param clearField The text field which should be cleared should a touch event be detected on the clear icon
         */
        public ClearIconTouchListener(TextView clearField) {
            // Identify the clear drawable
            Drawable[] drawables = clearField.getCompoundDrawables();

            if ((drawables != null) && (drawables.length == 4)) {
                // getCompoundDrawables() orders its drawables left, top, right, bottom, so index 2
                // is the right one.
                clearIcon = drawables[2];
                clearTarget = clearField;
            }
        }

        /**
         * Wipes out the text in the target
         *
         * @return should the event be consumed
         */
        public final boolean clearText(final MotionEvent motionEvent) {
            if (clearTarget != null) {
                clearTarget.setText("");
                // Clearing the text fires the search watcher, which hides the add-contact form and
                // schedules the list refresh.
                clearTarget.requestFocus();
            }

            // Always pass the event forward
            return false;
        }

        /**
         * React to attempts to interact with the text field. If a down press lands within the bounds of the clear
         * icon, the text is cleared.
         *
         * @param view the view containing the clear target text
         * @param motionEvent the event to test
         * @return whether the event will be consumed
         */
        @Override
        public boolean onTouch(View view, final MotionEvent motionEvent) {

            // Only react to a down press when there is a clear icon
            if ((motionEvent.getAction() != MotionEvent.ACTION_DOWN) || (clearIcon == null)) {
                // Returning false lets the field handle the touch as usual, for example moving the
                // cursor.
                return false;
            }

            // React to a down press with the icon, provided it has been done at a position that is the target
            int X = (int) motionEvent.getX();
            int Y = (int) motionEvent.getY();

            Rect r = clearIcon.getBounds();
            int width = view.getWidth();

            // We must specifically also account for padding to provide an appropriate click target
            int leftEdgeOfButton = width - view.getPaddingRight() - r.width() - touchSlop;
            int rightEdgeOfButton = width - view.getPaddingRight() + touchSlop;
            int topEdgeOfButton = view.getPaddingTop() - touchSlop;
            int bottomEdgeOfButton = view.getHeight() - view.getPaddingBottom() + touchSlop;
            if ((X >= leftEdgeOfButton) && (X <= rightEdgeOfButton) && (Y >= topEdgeOfButton)
                && (Y <= bottomEdgeOfButton)) {
                // Also returns false, so the field still receives the down event.
                return clearText(motionEvent);
            }

            // If we got here it means no interaction was identified, just pass it on
            return false;
        }
    }

    /**
     * Track the focused field so it can get focus again after the view is restored
     */
    public class WhoFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Records only the search field, and only when it gains focus. Losing focus keeps the
            // stored id.
            if (R.id.Edt_Who == view.getId() && hasFocus) {
                setActiveEditId(P2PContactListFragment.this, view.getId());
            }
        }
    }

    /**
     * Track the focused field so it can get focus again after the view is restored
     */
    public class NameFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if ((R.id.Edt_Firstname == view.getId() || R.id.Edt_Lastname == view.getId()) && hasFocus) {
                setActiveEditId(P2PContactListFragment.this, view.getId());
            }
        }
    }

    /**
     * Intercept and handle keyboard submission for the P2P add contact form
     */
    public class LastNameEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                if (R.id.Edt_Lastname == v.getId()) {
                    // Does the same checks as submitNewContactForm, but also clears focus from the
                    // field that sent the action.
                    P2PContactEntry newContact = new P2PContactEntry();

                    // Verify firstname is filled in
                    EditText firstNameTV = (EditText) findViewById(R.id.Edt_Firstname);
                    String firstName = firstNameTV.getText().toString().trim();
                    if (firstName.length() > 0) {
                        newContact.setFirstName(firstName);
                    } else {
                        firstNameTV.requestFocus();
                        // Returns true so the keyboard action does not move focus past the empty
                        // first name field.
                        return true;
                    }

                    // Verify lastname is filled in
                    EditText lastNameTV = (EditText) findViewById(R.id.Edt_Lastname);
                    String lastName = lastNameTV.getText().toString().trim();
                    if (lastName.length() > 0) {
                        finishEditing();
                        v.clearFocus();
                        newContact.setLastName(lastName);
                        newContact.setCategory(P2PContactCategoryEnum.LOCAL_CONTACT);
                        // "-1" is the id given to contacts built here that are not stored yet.
                        // onMergeConflict uses it too.
                        newContact.setId("-1");
                    } else {
                        lastNameTV.requestFocus();
                        return true;
                    }

                    // Adds the token typed in the search field to the new contact before it is
                    // checked.
                    newContact = mergeWithWhoText(newContact,
                        ((EditText) findViewById(R.id.Edt_Who)).getText().toString().trim());

                    // Resolve the new contact against the P2P system
                    submitEntry(P2PContactListFragment.this, newContact);
                    return true;
                }
            }
            // Any other action, or this listener on another field, falls through to default
            // handling.
            return false;
        }
    }

    /**
     * Resolve the current contact entry against the P2P system to see if we have to collect more information or simply
     * pass them through to send money
     *
     * @param contact the contact to resolve
     */
    public final void resolveContactEntry(P2PContactEntry contact) {
        // Do client side validation of the contact
        ConflictError error = validateContact(contact);

        // If we have a client side problem, give the user and opportunity to enter a valid record
        if (!error.isValid()) {
            Bundle args = new Bundle();
            args.putParcelable("p2p_key_contact_entry", contact);
            args.putString("p2p_key_contact_id", contact.getId());
            args.putString("p2p_key_contact_validation", error.validation.name());
            args.putBoolean("p2p_key_editable_mode", true);

            p2pActivity.showFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PEditContactFragment.class, args);
            // Stops here so an invalid entry is never sent to the server.
            return;
        }

        // See if this conflicts with an existing contact
        error = findConflict(contact, getContactsContainer());

        if (error.isValid()) {
            // This is a new contact entry that doesn't conflict, request adding it
            Bundle args = new Bundle();
            args.putString("p2p_key_contact_firstname", contact.getFirstName());
            args.putString("p2p_key_contact_lastname", contact.getLastName());
            args.putString("p2p_key_contact_default_token", contact.getContactTokenInfo());
            args.putParcelable("p2p_key_contact_entry", contact);

            P2PContactEntry[] entries = {contact};
            args.putParcelableArray("p2p_key_contact_tokens", entries);
            // When the screen comes back, the search runs on this contact's token. Bumping the
            // version also drops any delayed search still queued.
            getSearchHandler().setSearchText((contact.getContactTokenInfo()));
            p2pActivity.sendRequest(1039, args, true);
        } else {
            // Handle the conflict
            handleConflict(error);
        }
    }

    /**
     * Intercept and handle keyboard submission for the P2P search form
     */
    public class WhoEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                // Advance to the next field if one is in edit mode
                EditText firstNameTV = (EditText) findViewById(R.id.Edt_Firstname);
                if (firstNameTV.getVisibility() == View.VISIBLE) {
                    // Returns false after moving focus, so the keyboard action still gets its
                    // default handling.
                    firstNameTV.requestFocus();
                } else {
                    finishEditing();
                    v.clearFocus();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Stash the edit field that has focus
     *
     * @param fragment the fragment to update
     * @param editActionId the id of the focused field
     */
    public static void setActiveEditId(P2PContactListFragment fragment, int editActionId) {
        // Static so listener classes can reach the field of a given instance.
        fragment.activeEditId = editActionId;
    }

    /**
     * Sets up the layout to allow a new contact to be added if possible
     */
    public final void showAddContactForm() {
        // Always hide out the listview for contacts
        findViewById(R.id.p2pContactList).setVisibility(View.GONE);
        // Both the list and the loading panel are hidden, so only the add-contact form shows.
        findViewById(R.id.loadingPanel).setVisibility(View.GONE);
        contactListContainer.setVisibility(View.GONE);

        // setting color for divider
        findViewById(R.id.contact_divider).setVisibility(View.VISIBLE);
        findViewById(R.id.contact_divider).setBackgroundColor(ThemeColors.getDividerColor());

        // Initializing font
        Typeface multiColorFont = TypefaceProvider.getTypeface(appContext, 13);

        // Show the mismatch text
        TextView mismatchTV = (TextView) findViewById(R.id.mismatch_text);
        mismatchTV.setVisibility(View.VISIBLE);
        mismatchTV.setTypeface(multiColorFont);

        // Track focus on the newly visible fields
        EditText firstname = (EditText) findViewById(R.id.Edt_Firstname);
        firstname.setVisibility(View.VISIBLE);
        firstname.setTypeface(multiColorFont);
        if (null == firstname.getOnFocusChangeListener()) {
            firstname.setOnFocusChangeListener(new NameFocusListener());
        }

        // Puts focus back on a name field that had it when state was saved.
        if (firstname.getId() == activeEditId) {
            firstname.requestFocus();
        }

        // Track focus on the newly visible fields
        EditText lastname = (EditText) findViewById(R.id.Edt_Lastname);
        lastname.setVisibility(View.VISIBLE);
        lastname.setTypeface(multiColorFont);
        if (null == lastname.getOnFocusChangeListener()) {
            lastname.setOnFocusChangeListener(new NameFocusListener());
        }
        // Set every time, unlike the focus listener, so the last-name keyboard action always
        // points at this instance.
        lastname.setOnEditorActionListener(new LastNameEditorActionListener());

        if (lastname.getId() == activeEditId) {
            lastname.requestFocus();
        }

        // Show the stored conflict for the revised entry
        ConflictError error = conflictError;
        if (null != error) {
            // A conflict restored from the arguments bundle is shown again as soon as the form is
            // visible.
            handleConflict(error);
        }

        // Setting up button for adding a contact set visibility
        Button addContactBtn = (Button) findViewById(R.id.p2p_add_contact_button);
        addContactBtn.setVisibility(View.VISIBLE);
        // Submit the new contact on click
        addContactBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addNewContact(P2PContactListFragment.this);
            }
        });

        Button cancelContactBtn = (Button) findViewById(R.id.p2p_cancel_contact_button);
        cancelContactBtn.setVisibility(View.VISIBLE);
        cancelContactBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelAddContact(P2PContactListFragment.this);
                EditText contactNumberEditText = (EditText) findViewById(R.id.Edt_Who);
                // Emptying the field fires the search watcher, which hides the form again and
                // refreshes the cached list after its delay.
                contactNumberEditText.setText("");
            }
        });
    }

    public static void cancelAddContact(P2PContactListFragment fragment) {
        fragment.hideAddContactForm();
    }

    /**
     * The method hides add contact form.
     */
    public final void hideAddContactForm() {
        findViewById(R.id.p2pContactList).setVisibility(View.VISIBLE);
        findViewById(R.id.loadingPanel).setVisibility(View.GONE);

        findViewById(R.id.contact_divider).setVisibility(View.GONE);
        // The colour is reset even though the divider is hidden, which keeps it in line with
        // showAddContactForm.
        findViewById(R.id.contact_divider).setBackgroundColor(ThemeColors.getDividerColor());
        findViewById(R.id.mismatch_text).setVisibility(View.GONE);

        // Hide the name fields and drop their focus
        EditText firstname = (EditText) findViewById(R.id.Edt_Firstname);
        firstname.setVisibility(View.GONE);
        firstname.clearFocus();

        EditText lastname = (EditText) findViewById(R.id.Edt_Lastname);
        lastname.clearFocus();
        lastname.setVisibility(View.GONE);

        Button addContactBtn = (Button) findViewById(R.id.p2p_add_contact_button);
        addContactBtn.setVisibility(View.GONE);

        Button cancelContactBtn = (Button) findViewById(R.id.p2p_cancel_contact_button);
        cancelContactBtn.setVisibility(View.GONE);
    }

    /**
     * Builds a new local contact from the add contact form and resolves it
     */
    public final void submitNewContactForm() {
        P2PContactEntry newContact = new P2PContactEntry();

        // Verify firstname is filled in
        EditText firstNameTV = (EditText) findViewById(R.id.Edt_Firstname);
        String firstName = firstNameTV.getText().toString().trim();
        if (firstName.length() > 0) {
            newContact.setFirstName(firstName);
        } else {
            firstNameTV.requestFocus();
            // Leaves the form open with focus on the empty field. Nothing is sent.
            return;
        }

        // Verify lastname is filled in and move on if valid to process add submit
        EditText lastNameTV = (EditText) findViewById(R.id.Edt_Lastname);
        String lastName = lastNameTV.getText().toString().trim();
        if (lastName.length() > 0) {
            // finishEditing resets activeEditId to 0 and shows the header again before the contact
            // is resolved.
            finishEditing();
            newContact.setLastName(lastName);
            newContact.setCategory(P2PContactCategoryEnum.LOCAL_CONTACT);
            newContact.setId("-1");
        } else {
            lastNameTV.requestFocus();
            return;
        }

        resolveContactEntry(mergeWithWhoText(newContact,
            ((EditText) findViewById(R.id.Edt_Who)).getText().toString().trim()));
    }

    public static void addNewContact(P2PContactListFragment fragment) {
        fragment.submitNewContactForm();
    }

    /**
     * If the user is able perform an add, this will process that as well as attempting to hit P2P to match a real
     * record
     *
     * @param fragment the fragment handling the entry
     * @param contact the contact to resolve
     */
    public static void submitEntry(P2PContactListFragment fragment, P2PContactEntry contact) {
        fragment.resolveContactEntry(contact);
    }

    /**
     * Clears the active edit field and shows the header again
     */
    @Override
    public void finishEditing() {
        super.finishEditing();
        // Clear out the active field we were editing
        activeEditId = 0;
        showHeaderAndDivider();
    }

    /**
     * Helper method for showing the header and divider below it
     */
    public final void showHeaderAndDivider() {
        p2pActivity.restoreToolbar();
        View headerDivider = findViewById(R.id.Edt_Header);
        headerDivider.setVisibility(View.VISIBLE);

        View labelsDivider = findViewById(R.id.Edt_Divider);
        labelsDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Merges the text of the who field into the contact
     */
    public static P2PContactEntry mergeWithWhoText(P2PContactEntry contact, String whoValue) {
        return P2PContactFragmentController.mergeContactToken(contact, whoValue);
    }

    /**
     * Clears the active edit field when asked to
     */
    @Override
    public void clearEditState(boolean isLocalSearch) {
        if (isLocalSearch) {
            // Only a local search clears the edit state. Otherwise the focused field is kept.
            activeEditId = 0;
        }
    }

    @Override
    public void onErrorReceive(int action, Bundle bundle, int status) {
        super.onErrorReceive(action, bundle, status);
        // 1039 is the add contact request sent by resolveContactEntry.
        if (1039 == action) {
            ErrorDataContainer eDC = null;
            Analytics2.track(IfsAppState.TRACK_POPMONEY_PAY_TO_WHO_CONTACT_ADDED_ERROR);
            // Hide the wait indicator
            p2pActivity.hideWaitIndicator(1039);
            // Note whether the edit state was opened for this error
            boolean openedEditMode = false;

            // Go get the cached app session error data
            AppSession eS = AppSession.getInstance();
            if (null != eS) {
                eDC = eS.getError(action);
                if (null != eDC) {
                    P2PServiceErrorCodeEnum errorCode =
                        P2PServiceErrorCodeEnum.fromCode(eDC.getErrorCode());

                    // Name or token errors reopen the editor on the entry that was sent, when it
                    // can be found. Every other code, or a failed lookup, shows the error.
                    switch (errorCode) {
                    case INVALID_EMAIL:
                    case INVALID_PHONE:
                        // These two have the same behaviour for edit redirect
                        openedEditMode = tryOpenEditWithError(bundle, P2PInvalidContactErrorEnum.INVALID_TOKEN);
                        break;
                    case INVALID_FIRSTNAME:
                        openedEditMode = tryOpenEditWithError(bundle, P2PInvalidContactErrorEnum.FIRST_NAME);
                        break;
                    case INVALID_LASTNAME:
                        openedEditMode = tryOpenEditWithError(bundle, P2PInvalidContactErrorEnum.LAST_NAME);
                        break;
                    default:
                        // This case was a generic error, custom messaging should be shown
                        break;
                    }
                }
            }

            // If the edit state was not opened, show the error
            if (!openedEditMode) {
                // Display the ERROR DATA Container
                p2pActivity.showError(eDC);
            }
        }
    }

    /**
     * Handles the responses for fetching the contacts and for adding a contact
     */
    @Override
    public void onReceivedMessage(int action, Bundle requestBundle, boolean success) {
        super.onReceivedMessage(action, requestBundle, success);
        // 1035 delivers the stored contacts. The search field can only be set up once they exist,
        // which is the same condition onResume checks.
        if (1035 == action) {
            if (success) {
                // Showing the search text field.
                if (getContactsContainer() != null) {
                    setupWhoField();
                }
            }
        } else if (1039 == action) {
            p2pActivity.hideWaitIndicator(1039);
            P2PContactDataContainer result = (P2PContactDataContainer) AppSession.getInstance()
                    .getData(P2PContactDataContainer.class.getName());

            if (null != result) {
                // Invalid or missing data shows a generic system error. Nothing is stored and the
                // screen does not change.
                if (result.hasValidData()) {
                    // We should only persist the data for the contact response in the case that the data returned
                    // is not empty
                    P2PContactsDataContainer cdc = getContactsContainer();
                    if (null != cdc) {
                        cdc.addContact(result);
                    }

                    // Show the success track
                    Analytics2.track(IfsAppState.TRACK_POPMONEY_PAY_TO_WHO_CONTACT_ADDED_SUCCESS);

                    // Copy over the local lookup and the image address from the request
                    P2PContactEntry result2 = ContactMapper.toContactEntry(result);
                    Bundle args = requestBundle.getBundle("p2p_key_request_bundle");
                    if (null != args) {
                        P2PContactEntry request = (P2PContactEntry) args.getParcelable("p2p_key_contact_entry");
                        if (null != request) {
                            // The mapped server record receives the local lookup and image of the
                            // entry that was sent, so the send screen keeps them.
                            result2.setLocalLookup(request.getLocalLookup());
                            result2.setImageUri(request.getImageUri());
                        }
                    }

                    // Now set into argument bundle and invoke the next fragment
                    args = new Bundle();
                    args.putParcelable("p2p_key_send_contact_entry", result2);
                    p2pActivity.setReturnTarget(null);
                    p2pActivity.showFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PSendMoneyFragment.class, args);
                } else {
                    ErrorDataContainer eDC = new ErrorDataContainer();
                    eDC.setErrorType("SYSTEM_ERROR");
                    eDC.setErrorMessage(Utils.getString(R.string.p2p_error_no_response));
                    // Display the ERROR DATA Container
                    p2pActivity.showError(eDC);
                }
            } else {
                ErrorDataContainer eDC = new ErrorDataContainer();
                eDC.setErrorType("SYSTEM_ERROR");
                eDC.setErrorMessage(Utils.getString(R.string.p2p_error_no_response));
                // Display the ERROR DATA Container
                p2pActivity.showError(eDC);
            }
        }
    }

    @Override
    public void onEditConflict(ConflictError error) {
        // Records the error the same way onConflictError does, before the editor opens for the
        // entry.
        super.onConflictError(error);
        if (null != error) {
            // Collect the data for this failed resolution
            P2PContactEntry entry = error.entry;

            // Apply the client contact preferences
            P2PContactEntry preferredContact = ContactMapper.applyPreferences(entry, p2pActivity.getContactPreferences());

            Bundle args = new Bundle();
            args.putParcelable("p2p_key_contact_entry", preferredContact);
            args.putString("p2p_key_contact_id", error.contactId);
            args.putString("p2p_key_contact_validation", error.validation.name());
            args.putBoolean("p2p_key_editable_mode", true);

            p2pActivity.showFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PEditContactFragment.class, args);
        }
    }

    @Override
    public void onMergeConflict(ConflictError error) {
        // Records the error the same way onConflictError does, before deciding how to route it.
        super.onConflictError(error);
        if (null != error) {
            // Collect the data for this failed resolution
            P2PContactEntry entry = error.entry;
            P2PInvalidContactErrorEnum validation = error.validation;
            if (P2PInvalidContactErrorEnum.requiresEdit(validation)) {
                if (null != entry) {
                    // An entry that must be edited is given the "-1" id, like an unsaved contact
                    // built from the form. The editor then treats it as new.
                    entry.setId("-1");
                }

                Bundle args = new Bundle();
                args.putParcelable("p2p_key_contact_entry", entry);

                if (null != entry) {
                    args.putString("p2p_key_contact_id", entry.getId());
                }

                args.putString("p2p_key_contact_validation", validation.name());
                args.putBoolean("p2p_key_editable_mode", true);
                p2pActivity.showFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PEditContactFragment.class, args);
            } else {
                // If we have a conflict, we need to present the server side data that corresponds to this entry
                // and let the user confirm the changes submit
                P2PContactDataContainer conflict = ContactMapper.findContact(error.contactId);
                if (null != conflict) {
                    // Apply the client contact preferences
                    P2PContactEntry confirmEntry = ContactMapper.applyPreferences(
                        ContactMapper.toContactEntryForToken(conflict, entry.getTokenReference()),
                        p2pActivity.getContactPreferences());

                    Bundle args = new Bundle();
                    args.putParcelable("p2p_key_contact_entry", confirmEntry);
                    args.putString("p2p_key_contact_id", confirmEntry.getId());
                    args.putBoolean("p2p_key_editable_mode", false);
                    p2pActivity.showFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PEditContactFragment.class, args);
                }
            }
        }
    }

    /**
     * Helper method to lookup any targeted contacts and open for edit instead of showing the error information
     *
     * @param bundle the response bundle holding the request bundle
     * @param validation the validation error to show in the editor
     * @return whether the editor was opened
     */
    public final boolean tryOpenEditWithError(Bundle bundle, P2PInvalidContactErrorEnum validation) {
        P2PContactEntry entry = null;
        // The entry is taken from the request bundle nested in the response. Without it this
        // returns false and the caller shows the error.
        if (null != bundle) {
            Bundle args = bundle.getBundle("p2p_key_request_bundle");
            if (null != args) {
                entry = (P2PContactEntry) args.getParcelable("p2p_key_contact_entry");
            }

            if (null != entry) {
                Bundle argf = new Bundle();
                argf.putParcelable("p2p_key_contact_entry", entry);
                argf.putString("p2p_key_contact_id", entry.getId());
                argf.putString("p2p_key_contact_validation", validation.name());
                argf.putBoolean("p2p_key_editable_mode", true);
                p2pActivity.showFragment(Utils.getString(R.string.p2p_pay_tab_tag), P2PEditContactFragment.class, argf);
                return true;
            }
        }
        return false;
    }
}
