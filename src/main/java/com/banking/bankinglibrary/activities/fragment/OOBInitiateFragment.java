/*
 * Drives the first step of an out-of-band check: it fetches the user's phone destinations, then
 * starts a text or call to the number the user picks. Callers supply request objects through
 * setDestinationInfo and setInitInfo. The destination list is read from a container cached in
 * AppSession and rendered as one row per number, with each button carrying its ContactInfo as a
 * tag. Request outcomes go out as event-bus events; postEvent holds them in a static pending slot
 * while the fragment is paused and posts them on resume. The selection key, request id, not-found
 * flag and pending event are saved across recreation.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.events.OOBNoDestinationsEvent;
import com.banking.bankinglibrary.events.OOBRequestErrorEvent;
import com.banking.bankinglibrary.events.OOBStartPollingEvent;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.OOBDestinationDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.model.request.beans.InitOOBwithDestInfoObj;
import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import base.BankingFragment;

import r7.CantAccessEvent;

public class OOBInitiateFragment extends BankingFragment {

    private static final String SELECTED_DESTINATION_KEY = "initiate_bbo_selected_destination_key";

    private static final String UNSENT_EVENT_KEY = "initiate_oob_unsent_event_key";

    private static final String CURRENT_REQUEST_ID_KEY = "current_request_id_key";

    private static final String USER_NOT_FOUND_KEY = "user_not_found_key";

    /**
     * Event kept until the fragment is resumed and can post it. */
    public static Serializable pendingUnsentEvent = null;

    /**
     * Flag for delayed event post, set by onResume/onPause. */
    public boolean isResumed;

    /**
     * The object containing info to perform the GetDestinations call. */
    public BaseInfoObj requestInfo;

    /**
     * The object with the info for the Init OOB call. */
    public InitOOBwithDestInfoObj initInfo;

    /**
     * Currently selected destination. */
    public ContactInfo selectedContact;

    /**
     * The request currently being executed. */
    public int currentRequestId;

    /**
     * Set by onServiceError when the destinations request fails with HTTP 404.
     * shouldInterceptError then reports no destinations instead of a request error.
     */
    public boolean userNotFound;

    /**
     * Preselection field. */
    public String selectedDestinationKey;


    /**
     * If no destination container is cached yet, the destinations request is sent. Otherwise a key
     * restored from saved state selects the matching contact once and is then cleared, and the
     * buttons are built from the cached container.
     */
    public void setDestinationInfo(BaseInfoObj obj) {
        requestInfo = obj;

        if (getDestinationContainer() == null) {
            initiateWithDestinations();
        } else {
            if (!TextUtils.isEmpty(selectedDestinationKey)) {
                selectContactByType(selectedDestinationKey);
                selectedDestinationKey = null;
            }
            setupCantAccessButton();
        }
    }

    public void setInitInfo(InitOOBwithDestInfoObj obj) {
        initInfo = obj;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, which reset the key and flag, so restored values take
        // effect. The bundle's pending event is used only if none is already held statically, and
        // a fresh start with a null bundle discards any leftover pending event.
        if (savedInstanceState != null) {
            selectedDestinationKey = savedInstanceState
                    .getString(SELECTED_DESTINATION_KEY);
            userNotFound = savedInstanceState.getBoolean(USER_NOT_FOUND_KEY);
            // -1 means no tracked request; the error handlers reset the id to the same value.
            currentRequestId = savedInstanceState.getInt(CURRENT_REQUEST_ID_KEY, -1);

            if (pendingUnsentEvent == null) {
                pendingUnsentEvent = savedInstanceState.getSerializable(UNSENT_EVENT_KEY);
            }
        } else {
            pendingUnsentEvent = null;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_cant_access) {
            Utils.getEventBus().post(new CantAccessEvent());
        } else if (viewId == R.id.btn_txtme) {
            // Both buttons carry the ContactInfo tag set in populateNumberRows. Listeners are
            // attached only to enabled buttons, so only rows with a matching contact reach here.
            selectedContact = (ContactInfo) v.getTag();
            initiateWithContact();
        } else if (viewId == R.id.btn_callme) {
            selectedContact = (ContactInfo) v.getTag();
            initiateWithContact();
        }

        super.onClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        selectedDestinationKey = null;
        userNotFound = false;

        // Inflated without a parent; the root is also kept in the inherited rootView field.
        View rootView = createInflater(inflater).inflate(R.layout.initoob_text_me_call_me_layout,
                null);
        this.rootView = rootView;
        return rootView;
    }

    @Override
    public void onPause() {
        Utils.getEventBus().unregister(this);
        // Clearing isResumed makes postEvent hold events from this point on.
        isResumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // The fragment registers on the bus before the pending event is flushed. If nothing is
        // pending, postEvent receives null and does nothing.
        Utils.getEventBus().register(this);
        isResumed = true;
        postEvent(pendingUnsentEvent);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (selectedContact != null) {
            // Only the contact's ID type is saved; selectContactByType later uses it to find the
            // contact again.
            outState.putString(SELECTED_DESTINATION_KEY, selectedContact.getIDType());
        }
        outState.putInt(CURRENT_REQUEST_ID_KEY, currentRequestId);
        outState.putBoolean(USER_NOT_FOUND_KEY, userNotFound);
        outState.putSerializable(UNSENT_EVENT_KEY, pendingUnsentEvent);
    }

    @Override
    public boolean shouldInterceptError() {
        // For 1047 and 1048 the error is turned into an event, the id is reset to -1 and false is
        // returned; any other id is handled by the base class. For 1047, a recorded 404
        // (userNotFound) yields OOBNoDestinationsEvent instead of OOBRequestErrorEvent.
        switch (currentRequestId) {
            case 1047:
                Utils.logDebug("SSW", "Error on get Destinations");
                if (!userNotFound) {
                    postEvent(new OOBRequestErrorEvent(currentRequestId));
                } else {
                    postEvent(new OOBNoDestinationsEvent());
                }
                this.currentRequestId = -1;
                return false;
            case 1048:
                Utils.logDebug("SSW", "Error on Init OOB");
                postEvent(new OOBRequestErrorEvent(currentRequestId));
                this.currentRequestId = -1;
                return false;
            default:
                return super.shouldInterceptError();
        }

    }

    @Override
    public void onServiceRetry() {
        super.onServiceRetry();
        // On retry with 1047, the rows are rebuilt if a container is now cached. With 1048,
        // polling starts for the selected contact if there is one. Both cases reset the id to -1.
        switch (currentRequestId) {
            case 1047:
                currentRequestId = -1;
                if (getDestinationContainer() != null) {
                    setupCantAccessButton();
                }
                break;
            case 1048:
                currentRequestId = -1;
                if (selectedContact != null) {
                    postEvent(new OOBStartPollingEvent(selectedContact));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onServiceError(Message msg) {
        Utils.logDebug("OOB Initiate Service Error", msg.toString());
        // Only the destinations request records a 404; msg.arg2 is the key for the
        // ErrorDataContainer lookup. The base handler runs afterwards in every case.
        if (currentRequestId == 1047) {
            ErrorDataContainer error = AppSession
                    .getInstance().getErrorDataContainer(msg.arg2);
            if (null != error
                    && 404 == error.getHttpStatusCode()) {
                Utils.logDebug("OOB Initiate Service Error",
                        error.getStatusMessage()
                                + " " + error.getHttpStatusCode());
                userNotFound = true;
            }
        }
        super.onServiceError(msg);
    }

    /**
     * Returns null until a destinations response has been cached in AppSession under the
     * container's class name.
     */
    private OOBDestinationDataContainer getDestinationContainer() {
        return (OOBDestinationDataContainer) AppSession.getInstance().getCachedObject(
                OOBDestinationDataContainer.class.getName());

    }

    private int getDisplayNumberCount() {
        OOBDestinationDataContainer container = getDestinationContainer();
        List<String> numberList = container != null ? container.getDisplayNumberList() : null;
        // For example, a cached container with three display numbers returns 3, while a missing
        // container or a missing list returns 0.
        return numberList != null ? numberList.size() : 0;
    }

    private void initiateWithDestinations() {
        if (requestInfo != null) {
            // The request type is stored as currentRequestId so the error and retry handlers can
            // tell the two requests apart.
            currentRequestId = requestInfo.getRequestType();
            sendRequest(requestInfo);
        } else {
            Utils.logDebug("OOB Error", "Missing get destinations info obj. Did you call setDestinationInfoObj?");
        }
    }

    private void initiateWithContact() {
        if (initInfo != null) {
            if (selectedContact != null) {
                // Copies the chosen contact's protocol, ID type and contact info onto the init
                // request before sending it. Nothing is sent when no contact is selected.
                initInfo.setChannelType(selectedContact.getProtocol());
                initInfo.setIdType(selectedContact.getIDType());
                initInfo.setContactInfo(selectedContact.getContactInfo());

                currentRequestId = initInfo.getRequestType();
                sendRequest(initInfo);
            }
        } else {
            Utils.logDebug("OOB Error", "Missing get init OOB info obj. Did you call setInitInfoObj?");
        }
    }

    private void postEvent(Serializable event) {
        if (event != null) {
            // Only one event is held, so a second event posted while paused replaces the first.
            if (!isResumed) {
                pendingUnsentEvent = event;
            } else {
                pendingUnsentEvent = null;
                Utils.getEventBus().post(event);
            }
        }
    }

    private void populateNumberRows() {
        // Called only from setupCantAccessButton after a positive number count, which implies the
        // container is non-null here.
        OOBDestinationDataContainer container = getDestinationContainer();
        Map<String, ContactInfo> callMap = container.getCallMap();
        Map<String, ContactInfo> smsMap = container.getSmsMap();
        List<String> numberList = container.getDisplayNumberList();

        LinearLayout numberRowsLayout = (LinearLayout) findViewById(R.id.number_row_layout);
        if (numberList != null && numberList.size() > 0 && numberRowsLayout != null) {
            String displayNumber;
            ContactInfo smsInfo, callInfo;
            View numberView;
            Button txtMeBtn, callBtn;
            TextView numTextView;

            // Clearing first keeps repeated calls from stacking duplicate rows.
            numberRowsLayout.removeAllViews();
            for (String dbNumber : numberList) {
                smsInfo = smsMap.get(dbNumber);
                callInfo = callMap.get(dbNumber);
                numberView = createNumberRowView();
                txtMeBtn = (Button) numberView.findViewById(R.id.btn_txtme);

                String desc;
                // The text button gets a listener and tag only when the number has an SMS contact.
                // Its content description states whether it is enabled.
                if (smsInfo != null) {
                    txtMeBtn.setOnClickListener(this);
                    txtMeBtn.setTag(smsInfo);
                    txtMeBtn.setEnabled(true);
                    desc = getResources().getString(R.string.enabled_text_btn);
                } else {
                    txtMeBtn.setEnabled(false);
                    desc = getResources().getString(R.string.disabled_text_btn);

                }
                txtMeBtn.setContentDescription(desc);

                callBtn = (Button) numberView.findViewById(R.id.btn_callme);
                // The call button is enabled, and given a listener and tag, only when the number
                // has a call contact.
                if (callInfo != null) {
                    callBtn.setEnabled(true);
                    callBtn.setOnClickListener(this);
                    callBtn.setTag(callInfo);
                } else {
                    callBtn.setEnabled(false);
                }

                /* Format the number only when a contact exists for it. */
                ContactInfo tmpContact = smsInfo != null ? smsInfo : callInfo;

                // For example, a number with an SMS or call contact is stripped and reformatted.
                // One with neither, or an empty string, is shown as stored.
                displayNumber = tmpContact != null && !TextUtils.isEmpty(dbNumber) ? Utils
                        .formatPhoneNumber(Utils.stripPhoneNumber(dbNumber)) : dbNumber;

                numTextView = (TextView) numberView.findViewById(R.id.txt_phone_num);
                numTextView.setText(displayNumber);

                numberRowsLayout.addView(numberView);
            }
        }
    }

    private void setupCantAccessButton() {
        Button cantAccess = (Button) findViewById(R.id.btn_cant_access);
        int numbersCount = getDisplayNumberCount();
        // For example, two numbers give the plural label. One number gives the singular label and
        // hides the padding view. Zero hides the button and posts OOBNoDestinationsEvent.
        if (numbersCount > 0) {
            cantAccess.setVisibility(View.VISIBLE);
            if (1 < numbersCount) {
                cantAccess.setText(R.string.init_oob_cant_access_numbers);
            } else {
                cantAccess.setText(R.string.init_oob_cant_access_number);
                View padding = findViewById(R.id.layout_padding);
                if (padding != null) {
                    padding.setVisibility(View.INVISIBLE);
                }
            }
            cantAccess.setOnClickListener(this);
            populateNumberRows();
        } else {
            cantAccess.setVisibility(View.INVISIBLE);
            postEvent(new OOBNoDestinationsEvent());
        }
    }

    private void selectContactByType(String type) {
        OOBDestinationDataContainer container = getDestinationContainer();
        if (container != null && !TextUtils.isEmpty(type)) {
            Iterator<ContactInfo> contactsIter = container.getCallMap().values().iterator();

            // The loop runs only while selectedContact is null, so an already selected contact is
            // kept and the method returns at once. Call contacts are searched before SMS contacts,
            // and the first IDType match wins.
            while (selectedContact == null && contactsIter.hasNext()) {
                selectedContact = contactsIter.next();
                if (!TextUtils.equals(type, selectedContact.getIDType())) {
                    selectedContact = null;
                }
            }

            if (selectedContact != null) {
                return;
            }

            contactsIter = container.getSmsMap().values().iterator();
            while (selectedContact == null && contactsIter.hasNext()) {
                selectedContact = contactsIter.next();
                if (!TextUtils.equals(type, selectedContact.getIDType())) {
                    selectedContact = null;
                }
            }
        }
    }

    /**
     * Inflated without a parent; populateNumberRows adds the returned row to the number row
     * layout.
     */
    public View createNumberRowView() {
        return getLayoutInflater().inflate(R.layout.initoob_number_row, null);
    }
}
