package com.banking.bankinglibrary.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.P2PActivitiesFragment;
import com.banking.bankinglibrary.activities.fragment.P2PBaseFragment;
import com.banking.bankinglibrary.activities.fragment.P2PContactListFragment;
import com.banking.bankinglibrary.activities.fragment.P2PUnregisteredFragment;
import com.banking.bankinglibrary.controller.BaseFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PAccountsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactTokenTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PFIDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PMoney;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PUserDataContainer;
import com.banking.bankinglibrary.p2p.P2POOBErrorNotificationEnum;
import com.banking.bankinglibrary.p2p.P2POOBNotificationEnum;
import com.banking.bankinglibrary.p2p.P2PRequest;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.NetworkRequests;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import session.AppSession;

/**
 * Pay people (P2P): two tabs, the user's payments (activities) and pay (choose a contact, then
 * send money). On start it asks whether the user is enrolled: an unenrolled user sees the enrol
 * screen; an enrolled one gets the bank's P2P settings, accounts, contacts and payments loaded.
 * The screens send their requests through it by id; it tells the screen on top how each ended.
 */
public class P2PActivity extends IFSActivityController {

    /** The tab the screen opens on: 0 activities, 1 pay. */
    public static final String EXTRA_TAB = "p2p_tab_key";

    public TabLayout tabs;
    /** Arguments of the requests sent and not yet cleared, by request id. */
    public final Map<Integer, Bundle> pendingRequests = new HashMap<>();
    /** A screen's state kept while another screen is on top (the send money form). */
    public Bundle savedState;
    /** Loads of the P2P data still running. */
    public int loadsPending;
    private boolean selectingTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setActionBarTitle(getString(R.string.p2p_title));
        inflateWithFragmentIds(R.layout.p2p_activity_layout, null);
        tabs = findViewById(R.id.p2p_tabs);
        addTab(Utils.getString(R.string.p2p_activities_tab_tag));
        addTab(Utils.getString(R.string.p2p_pay_tab_tag));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!selectingTab) {
                    showTabRoot(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (!selectingTab) {
                    showTabRoot(tab.getPosition());
                }
            }
        });
        if (savedInstanceState == null || getCurrentFragment() == null) {
            sendRequest(P2PRequest.USER, null, true);
        }
        if (savedInstanceState != null) {
            oobPaymentId = savedInstanceState.getString(STATE_OOB_PAYMENT_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_OOB_PAYMENT_ID, oobPaymentId);
    }

    /** Adds a tab of the text, once. */
    public void addTab(String text) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                return;
            }
        }
        tabs.addTab(tabs.newTab().setText(text), false);
    }

    /** Marks the tab of the index selected, without changing the screen. */
    public void selectTab(int index) {
        TabLayout.Tab tab = index < tabs.getTabCount() ? tabs.getTabAt(index) : null;
        if (tab != null && !tab.isSelected()) {
            selectingTab = true;
            tab.select();
            selectingTab = false;
        }
    }

    private int tabIndex(String tag) {
        return Utils.getString(R.string.p2p_pay_tab_tag).equals(tag) ? 1 : 0;
    }

    /** The first screen of the tab, with the screens above it cleared. */
    public void showTabRoot(int index) {
        selectTab(index);
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (index == 0) {
            replaceFragment(Utils.getString(R.string.p2p_activities_tab_tag), P2PActivitiesFragment.class, null, false);
        } else {
            // Nothing chosen yet: the form of an earlier contact is not kept.
            setReturnTarget(null);
            replaceFragment(Utils.getString(R.string.p2p_pay_tab_tag), getPayRootFragment(), null, false);
        }
    }

    /** The pay tab's first screen. */
    public Class<? extends BaseFragment> getPayRootFragment() {
        return P2PContactListFragment.class;
    }

    /** The token the user last paid each contact at, by the contact's id. */
    public SharedPreferences getContactPreferences() {
        return getSharedPreferences("p2p_contact_preferences", MODE_PRIVATE);
    }

    /** Shows the screen of the class in the tab of the tag; with backStack, back returns here. */
    public void replaceFragment(String tabTag, Class<? extends BaseFragment> screen, Bundle args, boolean backStack) {
        selectTab(tabIndex(tabTag));
        BaseFragment fragment;
        try {
            fragment = screen.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fragment.setArguments(args);
        addFragmentWithBackStack(fragment, R.id.p2p_fragment_container, backStack);
    }

    public void navigateTo(String tabTag, Class<? extends BaseFragment> screen, Bundle args, boolean backStack) {
        replaceFragment(tabTag, screen, args, backStack);
    }

    /** Shows the screen above the current one; back returns to it. */
    public void showFragment(String tabTag, Class<? extends BaseFragment> screen, Bundle args) {
        replaceFragment(tabTag, screen, args, true);
    }

    public void pushFragment(String tabTag, Class<? extends BaseFragment> screen, Bundle args) {
        replaceFragment(tabTag, screen, args, true);
    }

    /** The screen on top. */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.p2p_fragment_container);
    }

    /** Back to the user's payments. */
    public void goHome() {
        showTabRoot(0);
    }

    /** Loads the payments again; the screen on top is told when they are in. */
    public void reload() {
        AppSession.getInstance().removeDataContainer(P2PPaymentsDataContainer.class.getName());
        sendRequest(P2PRequest.PAYMENTS, null, true);
    }

    /** A payment's details fill the screen: back leads to the list. */
    public void prepareDetailView() {
        actionBarWrapper.setBackButtonEnabled(true);
    }

    public void refreshState() {
        tabs.setVisibility(tabs.getTabCount() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** The P2P data is dropped and the screen closes (another screen is opened instead). */
    public void prepareForExit() {
        AppSession session = AppSession.getInstance();
        session.removeDataContainer(P2PUserDataContainer.class.getName());
        session.removeDataContainer(P2PFIDataContainer.class.getName());
        session.removeDataContainer(P2PAccountsDataContainer.class.getName());
        session.removeDataContainer(P2PContactsDataContainer.class.getName());
        session.removeDataContainer(P2PPaymentsDataContainer.class.getName());
        finish();
    }

    public void refreshLayout() {
        findViewById(R.id.p2p_fragment_container).requestLayout();
    }

    public void updateActionBar() {
        invalidateOptionsMenu();
    }

    public void restoreToolbar() {
        actionBarWrapper.setBackButtonEnabled(true);
        updateActionBar();
    }

    /** Keeps a screen's state while another screen is on top. */
    public void persistState(Bundle state) {
        savedState = state;
    }

    public Bundle getSavedState() {
        return savedState;
    }

    /** The screen to return to with a state: null starts the next screen afresh. */
    public void setReturnTarget(Bundle state) {
        savedState = state;
    }

    /** Sends the request of the id with the screen's arguments. */
    public void sendRequest(final int requestId, final Bundle args, boolean showProgress) {
        pendingRequests.put(requestId, args != null ? args : new Bundle());
        if (showProgress) {
            showLoadingDialog();
        }
        NetworkRequests.send(this, new P2PRequest(requestId, args), msg -> onAnswer(requestId, args, msg));
    }

    public void requestService(int requestId, Bundle args, boolean showProgress) {
        sendRequest(requestId, args, showProgress);
    }

    public void requestServices(int[] requestIds, Bundle[] args, boolean showProgress) {
        for (int i = 0; i < requestIds.length; i++) {
            sendRequest(requestIds[i], args[i], showProgress);
        }
    }

    /** Forgets the arguments of the request. */
    public void removeRequestBundle(int requestId) {
        pendingRequests.remove(requestId);
    }

    public void clearRequest(int requestId) {
        removeRequestBundle(requestId);
    }

    public void dismissProgress() {
        dismissLoadingDialog();
    }

    public void closeProgressFrame() {
        dismissLoadingDialog();
    }

    public void hideWaitIndicator(int requestId) {
        dismissLoadingDialog();
    }

    /** Shows what the server said went wrong. */
    public void showError(ErrorDataContainer error) {
        String message = error != null && error.getErrorMessage() != null ? error.getErrorMessage()
                : getString(R.string.AlertMessage_ServiceUnavailable);
        new AlertDialog.Builder(this)
                .setTitle(R.string.AlertTitle_Sorry)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The request code of the out-of-band check (OOBInitiateActivity). */
    private static final int OOB_CHECK_REQUEST_CODE = 2;
    /** The held payment the out-of-band check running is for. */
    public String oobPaymentId;
    private static final String STATE_OOB_PAYMENT_ID = "p2p_oob_payment_id";

    /**
     * A payment on hold is cleared by an out-of-band check of the user's phone (OOBInitiateActivity,
     * for the transaction oobTrnxId); its end goes to the screen on top (onActivityResult).
     */
    public void resolveOobPayment(P2PContactEntry contact, P2PMoney amount, String paymentId, String oobTrnxId) {
        resolvePayment(contact.getFirstName() + " " + contact.getLastName(), contact.getContactTokenInfo(),
                contact.getType(), amount, paymentId, oobTrnxId);
    }

    public void resolvePayment(String sentTo, String sentToToken, P2PContactTokenTypeEnum tokenType, P2PMoney amount,
                               String paymentId, String oobTrnxId) {
        oobPaymentId = paymentId;
        startActivityForResult(new Intent(this, OOBInitiateActivity.class)
                .putExtra(OOBInitiateActivity.TRNX_ID_KEY, oobTrnxId), OOB_CHECK_REQUEST_CODE);
    }

    /**
     * The check's end: accepted continues the held payment, refused fails it (the screen sends
     * either); no check made (no number, a service error, no access to the number) is the
     * screen's error; the user leaving the check is its cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment screen = getCurrentFragment();
        if (requestCode != OOB_CHECK_REQUEST_CODE || !(screen instanceof P2PBaseFragment)) {
            return;
        }
        P2PBaseFragment p2pScreen = (P2PBaseFragment) screen;
        if (resultCode == RESULT_OK && data != null) {
            data.putExtra("oob_payment_id_key", oobPaymentId);
            p2pScreen.onOOBNotification(data.getBooleanExtra("oob_success_key", false)
                    ? P2POOBNotificationEnum.CONTINUE_PAYMENT : P2POOBNotificationEnum.FAIL_PAYMENT, data);
        } else if (data != null && data.getStringExtra(OOBInitiateActivity.ERROR_KEY) != null) {
            P2POOBErrorNotificationEnum error = "OOB_SERVICE_ERROR".equals(data.getStringExtra(OOBInitiateActivity.ERROR_KEY))
                    ? P2POOBErrorNotificationEnum.OOB_SERVICE_ERROR : P2POOBErrorNotificationEnum.OOB_NO_DESTINATIONS;
            data.putExtra("oob_error_type_key", error);
            p2pScreen.onOOBErrorNotification(error, data);
        } else {
            p2pScreen.onOOBCancelled();
        }
    }

    private void onAnswer(int requestId, Bundle args, Message msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dismissLoadingDialog();
        boolean success = msg.arg1 == NetworkService.SUCCESS;
        Bundle bundle = new Bundle();
        bundle.putBundle("p2p_key_request_bundle", args);
        if (!handleLoad(requestId, success)) {
            return;
        }
        Fragment screen = getCurrentFragment();
        if (screen instanceof P2PBaseFragment && screen.isAdded()) {
            if (success) {
                ((P2PBaseFragment) screen).onRequestSuccess(requestId, bundle, true);
            } else {
                ((P2PBaseFragment) screen).onRequestError(requestId, bundle, msg.arg1);
            }
        }
    }

    /**
     * The loads of the screen's own data: returns false when the answer is the activity's alone.
     */
    private boolean handleLoad(int requestId, boolean success) {
        switch (requestId) {
            case P2PRequest.USER:
                removeRequestBundle(requestId);
                if (!success) {
                    showError(AppSession.getInstance().getError(requestId));
                    return false;
                }
                P2PUserDataContainer user = (P2PUserDataContainer) AppSession.getInstance()
                        .getData(P2PUserDataContainer.class.getName());
                if (user == null || !user.isRegistered()) {
                    tabs.setVisibility(android.view.View.GONE);
                    addFragmentWithBackStack(new P2PUnregisteredFragment(), R.id.p2p_fragment_container, false);
                } else {
                    loadsPending = 4;
                    sendRequest(P2PRequest.FI_DATA, null, true);
                    sendRequest(P2PRequest.ACCOUNTS, null, true);
                    sendRequest(P2PRequest.CONTACTS, null, true);
                    sendRequest(P2PRequest.PAYMENTS, null, true);
                }
                return false;
            case P2PRequest.FI_DATA:
            case P2PRequest.ACCOUNTS:
            case P2PRequest.CONTACTS:
            case P2PRequest.PAYMENTS:
                removeRequestBundle(requestId);
                if (loadsPending > 0) {
                    if (!success) {
                        loadsPending = 0;
                        showError(AppSession.getInstance().getError(requestId));
                    } else if (--loadsPending == 0) {
                        showTabRoot(getIntent().getIntExtra(EXTRA_TAB, 0));
                    }
                    return false;
                }
                return true;
            default:
                return true;
        }
    }
}
