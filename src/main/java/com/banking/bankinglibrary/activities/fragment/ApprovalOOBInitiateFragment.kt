/*
 * A fragment that lets the user pick an out-of-band approval channel: a text or call to a listed
 * number, a VIP security code, or a fingerprint. The host calls setDestinationInfoObj and
 * setInitInfoObj. The first either fetches destinations (request 1047) or builds the rows from the
 * destination container already held in AppSession. Tapping a text or call button sends the
 * initiate request (1048), and its success posts a polling event. Events raised while the fragment
 * is not resumed are kept as a single unsent event in WalletTokenCompleteListener, which survives
 * state saving and is posted again in onResume.
 */
package com.banking.bankinglibrary.activities.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.ApprovalOOBActivity
import com.banking.bankinglibrary.activities.SecurityCodeActivity
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.epoxylogin.BiometricUtils
import com.banking.bankinglibrary.events.OOBNoDestinationsEvent
import com.banking.bankinglibrary.events.OOBRequestErrorEvent
import com.banking.bankinglibrary.events.OOBStartPollingEvent
import com.banking.bankinglibrary.fingerprint.FingerPrintState
import com.banking.bankinglibrary.model.datacontainer.OOBDestinationDataContainer
import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.model.request.beans.InitOOBwithDestInfoObj
import com.banking.bankinglibrary.utils.AppPreferences
import com.banking.bankinglibrary.utils.AuthTypeHelper
import com.banking.bankinglibrary.utils.LoginPreferences
import com.banking.bankinglibrary.utils.ThemeUtils
import com.banking.bankinglibrary.utils.Utils
import session.AppSession
import java.io.Serializable
import java.net.HttpURLConnection
import java.util.Locale
import base.BankingFragment
import app.login.vault.LoginVault
import app.login.vault.VaultManager
import app.login.vault.VaultUtils
import r7.CantAccessEvent
import t7.FingerPrintManager
import t7.FingerprintKeys
import t7.FingerprintStatus
import u6.BridgeResponse
import tracking.Analytics2

/**
 * Also acts as the fingerprint callback: the fingerprint outcome ends the host activity with
 * credentials, while the other channels hand off through events or SecurityCodeActivity.
 */
class ApprovalOOBInitiateFragment : BankingFragment(), FingerPrintManager.FingerprintCallback {
    /**
     * The contact chosen by a row button or restored by selectContactById. initiateOob copies it
     * into the initiate request, and it is carried in the polling event after success.
     */
    private var selectedContact: ContactInfo? = null

    /**
     * The idType restored from saved state. setDestinationInfoObj uses it once to reselect the
     * contact and then clears it.
     */
    private var mSelectedDestinationKey: String? = null
    private var mDestinationInfoObj: BaseInfoObj? = null
    private var mInitInfoObj: InitOOBwithDestInfoObj? = null
    /**
     * Holds the requestType of the request in flight, so the success and error callbacks can tell
     * a destinations fetch (1047) from an initiate (1048). Those callbacks set it to -1 once they
     * have handled a response.
     */
    private var mCurrentRequestId = 0

    /**
     * True only between onResume and onPause. postEvent reads it to decide between posting now and
     * deferring.
     */
    private var mIsResumed = false
    /**
     * Set by onErrorMessage when the destinations request fails with HTTP 404. onRequestError then
     * reports "no destinations" instead of a generic request error.
     */
    private var mUserNotFound = false
    /**
     * Response that tells whether a VIP token is required and whether this is an approve or a
     * decline. It comes from the intent or saved state and feeds the row layout and the dialog
     * title.
     */
    private var target: BridgeResponse? = null
    private var authId: String? = null
    private var fingerprintDialog: Dialog? = null
    private var fingerprintView: View? = null
    /**
     * Set when the fingerprint dialog is created and cleared on every terminal fingerprint
     * outcome. onPause leaves it set, so onResume can restart authentication after an
     * interruption.
     */
    private var isFingerprintActive = false
    private var fingerprintMessage = ""
    /**
     * Stays -1 except after error code 7. The dialog's cancel button resets it.
     */
    private var fingerprintErrorCode = -1

    // 1047: get destinations request, 1048: initiate OOB request
    override fun onRequestError(): Boolean {
        // Returning false after handling either known request stops the default error handling in
        // the superclass. Any other request id falls through to the superclass.
        if(mCurrentRequestId == 1047) {
            Utils.logMessage("SSW", "Error on get Destinations")
            if(!mUserNotFound) {
                postEvent(
                    OOBRequestErrorEvent(
                        mCurrentRequestId
                    )
                )
            } else {
                postEvent(
                    OOBNoDestinationsEvent()
                )
            }
            // Resetting to -1 keeps a later callback from being treated as another destinations
            // failure.
            mCurrentRequestId = -1
            return false
        } else if(mCurrentRequestId == 1048) {
            Utils.logMessage("SSW", "Error on Init OOB")
            postEvent(
                OOBRequestErrorEvent(
                    mCurrentRequestId
                )
            )
            mCurrentRequestId = -1
            return false
        }

        return super.onRequestError()
    }

    /**
     * The superclass runs first, then the handler branches on the request that was in flight. The
     * id is cleared before the UI work so the branch runs at most once per response.
     */
    override fun onRequestSuccess() {
        super.onRequestSuccess()

        when (mCurrentRequestId) {
            1047 -> {
                mCurrentRequestId = -1
                val container = getDestinationContainer()
                if (container != null) {
                    // When a VIP token is required but the container has none, no channel can be
                    // offered, so the activity is finished with the success result code instead of
                    // drawing rows.
                    if (target != null && target!!.isVipRequired && container.vipToken == null) {
                        finishWithSuccess()
                    } else {
                        setupCantAccessButton()
                    }
                }
            }
            1048 -> {
                mCurrentRequestId = -1
                if (null != selectedContact) {
                    // The polling event carries the contact the code was sent to. If no contact is
                    // selected, nothing is posted.
                    postEvent(OOBStartPollingEvent(selectedContact))
                }
            }
        }
    }

    /**
     * Returns 0 when there is no container or no display list, and setupCantAccessButton treats
     * that as "no destinations".
     */
    private fun getDisplayNumberCount(): Int {
        val container = getDestinationContainer()
        val numberList = container?.displayNumberList
        return numberList?.size ?: 0
    }

    /**
     * Picks the button text from the number count and then builds the rows. For example, with 2
     * numbers the plural string is used. With 1 number the singular string is used and the padding
     * view is hidden. With 0 numbers the button is hidden and a no-destinations event is posted
     * instead of building rows.
     */
    private fun setupCantAccessButton() {
        val cantAccessButton = findViewById<View?>(R.id.btn_cant_access) as Button
        val displayNumberCount = getDisplayNumberCount()
        if (displayNumberCount > 0) {
            cantAccessButton.visibility = View.VISIBLE

            if (1 < displayNumberCount) {
                cantAccessButton.setText(R.string.init_oob_cant_access_numbers)
            } else {
                cantAccessButton.setText(R.string.init_oob_cant_access_number)
                val paddingView = findViewById<View?>(R.id.layout_padding)
                paddingView?.visibility = View.INVISIBLE
            }
            cantAccessButton.setOnClickListener(this)
            populateNumberRows()
        } else {
            cantAccessButton.visibility = View.INVISIBLE
            postEvent(OOBNoDestinationsEvent())
        }
    }

    /**
     * The destinations container is read from AppSession, keyed by its class name. A null result
     * means no destinations are held yet, and setDestinationInfoObj treats that as a reason to
     * fetch them.
     */
    fun getDestinationContainer(): OOBDestinationDataContainer? {
        return AppSession.getInstance().getDataContainer(
            OOBDestinationDataContainer::class.java.name
        ) as OOBDestinationDataContainer?
    }

    /**
     * Searches call contacts first, then SMS contacts, for the first entry whose idType equals the
     * given id. Both loops run only while selectedContact is null, including on entry, so an
     * existing selection is never replaced. A null or empty id, or a missing container, leaves the
     * selection unchanged.
     */
    fun selectContactById(contactInfoId: String?) {
        val container = getDestinationContainer()
        if (container != null && !TextUtils.isEmpty(contactInfoId)) {
            val callIterator = container.callMap.values.iterator()
            while (selectedContact == null && callIterator.hasNext()) {
                val info = callIterator.next()
                // The candidate is assigned first and then cleared when its idType does not match.
                // The loop condition stops at the first match.
                selectedContact = info
                if (!TextUtils.equals(contactInfoId, info?.idType)) {
                    selectedContact = null
                }
            }
            if (selectedContact != null) {
                return
            }
            val smsIterator = container.smsMap.values.iterator()
            while (selectedContact == null && smsIterator.hasNext()) {
                val info = smsIterator.next()
                selectedContact = info
                if (!TextUtils.equals(contactInfoId, info?.idType)) {
                    selectedContact = null
                }
            }
        }
    }

    /**
     * Entry point for the host. Without a container it starts the 1047 fetch, and onRequestSuccess
     * builds the UI later. With a container it restores any saved selection and builds the UI at
     * once.
     */
    fun setDestinationInfoObj(destinationInfoObj: BaseInfoObj?) {
        mDestinationInfoObj = destinationInfoObj
        if (getDestinationContainer() == null) {
            fetchDestinations()
        } else {
            if (!TextUtils.isEmpty(mSelectedDestinationKey)) {
                selectContactById(mSelectedDestinationKey)
                mSelectedDestinationKey = null
            }
            setupCantAccessButton()
        }
    }

    fun setInitInfoObj(initInfoObj: InitOOBwithDestInfoObj?) {
        mInitInfoObj = initInfoObj
    }

    /**
     * Builds one row per display number inside number_row_layout. In VIP-required mode the rows
     * are replaced by a single VIP token row, or the activity finishes when no token exists. In
     * normal mode a fingerprint row is appended last, but only when the display list is non-empty
     * and the layout exists.
     */
    fun populateNumberRows() {
        val container = getDestinationContainer()
        if (container != null) {
            val callMap = container.callMap
            val txtMap = container.smsMap
            val displayNumberList = container.displayNumberList
            val numberLayout = findViewById<View?>(R.id.number_row_layout) as LinearLayout?
            if (target != null && target!!.isVipRequired) {
                if (container.vipToken != null) {
                    addVipTokenRow(numberLayout)
                } else {
                    finishWithSuccess()
                }
            } else {
                if (displayNumberList.isNotEmpty()) {
                    if (numberLayout != null) {
                        // Clears earlier rows so that calling this again does not duplicate them.
                        numberLayout.removeAllViews()
                        for (phoneNumber in displayNumberList) {
                            var sms = txtMap[phoneNumber]
                            var voice = callMap[phoneNumber]

                            // A number with neither an SMS nor a voice contact becomes a VIP token
                            // row instead of a number row, but only when a VIP token exists.
                            // Otherwise it still gets a row with both buttons disabled.
                            if (sms == null && voice == null && container.vipToken != null) {
                                addVipTokenRow(numberLayout)
                                continue
                            }

                            //Adding to layout
                            val numberRowRoot = createNumberRow()

                            val txtMeButton = numberRowRoot.findViewById<View?>(R.id.btn_txtme) as Button

                            val enabledText = if (sms != null) {
                                txtMeButton.setOnClickListener(this)
                                // The tag stores the ContactInfo that onClick reads back to choose
                                // the channel.
                                txtMeButton.tag = sms
                                txtMeButton.isEnabled = true

                                resources.getString(R.string.enabled_text_btn)
                            } else {
                                txtMeButton.isEnabled = false

                                resources.getString(R.string.disabled_text_btn)
                            }
                            txtMeButton.contentDescription = enabledText

                            val callMeButton = numberRowRoot.findViewById<View?>(R.id.btn_callme) as Button
                            if (voice != null) {
                                callMeButton.setOnClickListener(this)
                                callMeButton.tag = voice
                                callMeButton.isEnabled = true
                            } else {
                                callMeButton.isEnabled = false
                            }

                            // The label prefers the SMS contact and falls back to the voice
                            // contact. For example, a number with only a voice contact shows
                            // voice.contactInfo. A number with neither contact keeps the map key
                            // as its label.
                            if(sms == null) sms = voice
                            var displayNumber: String? = phoneNumber
                            if(sms != null && !TextUtils.isEmpty(phoneNumber)){
                                displayNumber = sms.contactInfo
                            }

                            val phoneLabel = numberRowRoot.findViewById<View?>(R.id.txt_phone_num) as TextView
                            phoneLabel.text = displayNumber

                            numberLayout.addView(numberRowRoot)
                        }
                        // The fingerprint row always comes after every number row.
                        addFingerprintRow(numberLayout)
                    }
                }
            }
        }
    }

    /**
     * Only errors during the destinations request (1047) are inspected. The error data is looked
     * up by msg.arg2, and a 404 status marks the user as having no destinations. Every message is
     * still passed on to the superclass.
     */
    override fun onErrorMessage(msg: Message) {
        Utils.logMessage("OOB Initiate Service Error", msg.toString())
        if (mCurrentRequestId == 1047) {
            val errorDataContainer =
                AppSession.getInstance().getErrorData(msg.arg2)
            if (HttpURLConnection.HTTP_NOT_FOUND == errorDataContainer.httpStatusCode) {
                Utils.logMessage(
                    "OOB Initiate Service Error",
                    errorDataContainer.statusMessage + " " + errorDataContainer.httpStatusCode
                )
                mUserNotFound = true
            }
        }
        super.onErrorMessage(msg)
    }

    /**
     * This runs after onCreateView, so the restored selection key, not-found flag and request id
     * replace the defaults that onCreateView set. On a fresh start, any leftover unsent event from
     * an earlier screen is cleared.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            mSelectedDestinationKey =
                savedInstanceState.getString(BUNDLE_KEY_INITIATE_OOB_SELECTED_DESTINATION_KEY)
            mUserNotFound = savedInstanceState.getBoolean(BUNDLE_KEY_USER_NOT_FOUND_KEY)
            mCurrentRequestId = savedInstanceState.getInt(BUNDLE_KEY_CURRENT_REQUEST_ID_KEY, -1)
            // A pending event that the listener already holds takes priority over the copy stored
            // in the bundle.
            if (WalletTokenCompleteListener.getUnsentEvent() == null) {
                WalletTokenCompleteListener.setUnsentEvent(
                    savedInstanceState.getSerializable(BUNDLE_KEY_INITIATE_OOB_UNSENT_EVENT_KEY)
                )
            }
        } else {
            WalletTokenCompleteListener.setUnsentEvent(null)
        }
    }

    /**
     * Reads authId and target from the launching intent on first creation, or from the saved state
     * after recreation. The keys come from string resources, so they match the ones written in
     * onSaveInstanceState.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (savedInstanceState == null) {
            val intent = getIntent()
            authId = intent.getStringExtra(Utils.getStringForId(R.string.auth_id))
            target = intent.getParcelableExtra(Utils.getStringForId(R.string.target))
        } else {
            authId = savedInstanceState.getString(Utils.getStringForId(R.string.auth_id))
            target = savedInstanceState.getParcelable(Utils.getStringForId(R.string.target))
        }

        mSelectedDestinationKey = null
        mUserNotFound = false
        rootView = getThemedInflater(inflater).inflate(
            R.layout.initoob_text_me_call_me_layout,
            null
        )
        WalletTokenCompleteListener.setFingerprintLabel(
            Utils.getAppContext().resources.getString(R.string.fingerprint_on)
        )
        return rootView
    }

    /**
     * Unregisters from the event bus, so later events are deferred by postEvent. Authentication is
     * cancelled and the dialog dismissed, but isFingerprintActive stays true so that onResume
     * restarts the scan.
     */
    override fun onPause() {
        Utils.getEventBus().unregister(this)
        mIsResumed = false
        if (isFingerprintActive) {
            FingerPrintManager.getInstance().cancelAuthentication()
            dismissFingerprintDialog()
        }
        super.onPause()
    }

    /**
     * Registers before posting, so that the deferred event reaches this fragment's own subscribers
     * too. postEvent ignores a null unsent event.
     */
    override fun onResume() {
        Utils.getEventBus().register(this)
        mIsResumed = true
        postEvent(WalletTokenCompleteListener.getUnsentEvent())
        if (isFingerprintActive) {
            startFingerprintAuth()
        }
        super.onResume()
    }

    /**
     * Saves only the selected contact's idType, and selectContactById resolves it against the
     * container again later. The unsent event is stored as a Serializable so it survives
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (selectedContact != null) {
            outState.putString(
                BUNDLE_KEY_INITIATE_OOB_SELECTED_DESTINATION_KEY,
                selectedContact!!.idType
            )
        }
        outState.putInt(BUNDLE_KEY_CURRENT_REQUEST_ID_KEY, mCurrentRequestId)
        outState.putBoolean(BUNDLE_KEY_USER_NOT_FOUND_KEY, mUserNotFound)
        outState.putSerializable(
            BUNDLE_KEY_INITIATE_OOB_UNSENT_EVENT_KEY,
            WalletTokenCompleteListener.getUnsentEvent()
        )
        outState.putString(Utils.getStringForId(R.string.auth_id), authId)
        outState.putParcelable(Utils.getStringForId(R.string.target), target as Parcelable?)
    }

    /**
     * Bundle keys used for this fragment's own state, and the request code for the security code
     * screen.
     */
    companion object {
        private const val BUNDLE_KEY_CURRENT_REQUEST_ID_KEY = "current_request_id_key"
        private const val BUNDLE_KEY_USER_NOT_FOUND_KEY = "user_not_found_key"
        private const val BUNDLE_KEY_INITIATE_OOB_SELECTED_DESTINATION_KEY =
            "initiate_bbo_selected_destination_key"
        private const val BUNDLE_KEY_INITIATE_OOB_UNSENT_EVENT_KEY = "initiate_oob_unsent_event_key"
        private const val SECURITY_CODE_ACTIVITY_CODE = 500
    }

    /**
     * Text and call buttons read the ContactInfo that populateNumberRows stored in their tag and
     * send the initiate request. The security code screen opens only when both authId and target
     * are present. The click is always passed on to the superclass afterwards.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_cant_access -> Utils.getEventBus().post(CantAccessEvent())
            R.id.btn_txtme -> {
                // track text selected
                Analytics2.trackEvent(IfsAppState.TRACK_APPROVAL_MFA_POLL_USING_TEXT);
                selectedContact = v.tag as ContactInfo
                initiateOob()
            }
            R.id.btn_callme -> {
                // track voice selected
                Analytics2.trackEvent(IfsAppState.TRACK_APPROVAL_MFA_POLL_USING_VOICE);
                selectedContact = v.tag as ContactInfo
                initiateOob()
            }
            R.id.btn_scan_finger_print -> {
                // track fingerprint selected
                Analytics2.trackEvent(IfsAppState.TRACK_APPROVAL_MFA_POLL_USING_TOUCH);
                startFingerprintAuth()
            }
            R.id.btn_enter_security_code -> {
                Analytics2.trackEvent(IfsAppState.TRACK_APPROVAL_MFA_POLL_USING_TOKEN);
                if (authId != null && target != null) {
                    openSecurityCodeActivity()
                }
            }
        }
        super.onClick(v)
    }

    /**
     * The info object's requestType becomes mCurrentRequestId, and the result callbacks branch on
     * it. Without an info object nothing is sent and only a log line is written.
     */
    fun fetchDestinations() {
        if (mDestinationInfoObj != null) {
            mCurrentRequestId = mDestinationInfoObj!!.requestType
            sendRequest(mDestinationInfoObj!!)
        } else {
            Utils.logMessage(
                WalletTokenCompleteListener.getLogTag(),
                "OOB Error, Missing get destinations info obj. Did you call setDestinationInfoObj?"
            )
        }
    }

    /**
     * Copies the chosen contact's protocol, idType and contactInfo into the initiate request
     * before sending it. Nothing is sent if either the request object or the selected contact is
     * missing.
     */
    fun initiateOob() {
        if (mInitInfoObj != null) {
            if (selectedContact != null) {
                mInitInfoObj!!.channelType = selectedContact!!.protocol
                mInitInfoObj!!.idType = selectedContact!!.idType
                mInitInfoObj!!.contactInfo = selectedContact!!.contactInfo
                mCurrentRequestId = mInitInfoObj!!.requestType
                sendRequest(mInitInfoObj!!)
            } else {
                Utils.logMessage(
                    WalletTokenCompleteListener.getLogTag(),
                    "OOB Error, Missing get init OOB info obj. Did you call setInitInfoObj?"
                )
            }
        }
    }

    // lets add the finger print row
    fun addFingerprintRow(numberLayout: LinearLayout?) {
        // Only shows the fingerprint row when biometrics are enabled, fingerprint hardware is
        // available, and the stored user name matches the fingerprint manager's current user name,
        // ignoring case.
        AppPreferences(VaultUtils.getHashedUserId())
        val context = applicationContext
        //Check to see if fingerprint was enabled
        if (BiometricUtils.isBiometricEnabled(context) && Utils.isFingerprintAvailable() &&
            WalletTokenCompleteListener.getStoredUserName().equals(
                FingerPrintManager.getInstance().currentUserName,
                ignoreCase = true
            )
        ) {
            val fingerRow = createFingerprintRow()
            (fingerRow.findViewById<View?>(R.id.txt_finger_print) as TextView?)!!.text =
                BiometricUtils.getBiometricLabel(applicationContext)
            val fingerButton =
                fingerRow.findViewById<View?>(R.id.btn_scan_finger_print) as Button
            fingerButton.setOnClickListener(this)
            numberLayout!!.addView(fingerRow)
        }
    }

    // display the enter code row
    fun addVipTokenRow(numberLayout: LinearLayout?) {
        // The caller must pass a non-null layout, because the row is added with a non-null
        // assertion.
        val vipTokenRow = createVipTokenRow()
        val vipTokenBtn =
            vipTokenRow.findViewById<View?>(R.id.btn_enter_security_code) as Button
        vipTokenBtn.setOnClickListener(this)
        numberLayout!!.addView(vipTokenRow)
    }

    /**
     * When fingerprint is not enabled and no biometric is set up, a key-invalidated status is fed
     * straight into onFingerprintStatus and the method returns. The dialog is shown only when the
     * fingerprint manager reports fingerprint enabled, while authentication starts in both
     * remaining cases.
     */
    fun startFingerprintAuth() {
        if (!FingerPrintManager.getInstance().isFingerprintEnabled && !BiometricUtils.isBiometricSetUp(
                applicationContext
            )
        ) {
            onFingerprintStatus(
                FingerprintStatus(
                    null,
                    null,
                    null,
                    FingerPrintState.AUTHENTICATION_KEY_INVALIDATED,
                    null,
                    -1
                )
            )
            return
        }
        if (FingerPrintManager.getInstance().isFingerprintEnabled) {
            fingerprintDialog = createFingerprintDialog()
            fingerprintDialog?.show()
        }
        FingerPrintManager.getInstance()
            .startAuthentication(this, applicationContext, this)
    }

    /**
     * Handles each fingerprint outcome. Success checks the scanned credential against the stored
     * PIN and finishes the activity with the stored consumer key and alternate credential.
     * Failures update the dialog message or close it, and a system error sends the user to
     * settings. States not listed are ignored.
     */
    override fun onFingerprintStatus(status: FingerprintStatus) {
        when (status.state) {
            FingerPrintState.VERIFICATION_SUCCESS -> {
                isFingerprintActive = false
                dismissFingerprintDialog()
                val vault = VaultManager.getVault(LoginVault::class.java) as LoginVault
                // The stored PIN is read from LoginPreferences, while the consumer key and
                // alternate credential come from the login vault. If the PIN is empty, the check
                // fails, or either value is empty, the success is consumed without finishing and
                // the screen stays open.
                val pin = LoginPreferences.getStringForKey(
                    FingerprintKeys.getStoredCredentialKey()
                )
                if (!TextUtils.isEmpty(pin)) {
                    val verifyCredentials =
                        vault.verifyCredentials(status.credential, pin)
                    if (verifyCredentials) {
                        val consumerKey = vault.get(
                            FingerprintKeys.getConsumerKeyName()
                        )
                        val alternateCredential = vault.get(
                            FingerprintKeys.getAlternateCredentialKey()
                        )
                        if (consumerKey.isNotEmpty() && alternateCredential.isNotEmpty()) {
                            // The result's biometric channel value is 1 when a biometric is set up
                            // and 0 otherwise.
                            if (BiometricUtils.isBiometricSetUp(applicationContext)) {
                                finishWithCredentials(
                                    1,
                                    consumerKey,
                                    alternateCredential
                                )
                            } else {
                                finishWithCredentials(
                                    0,
                                    consumerKey,
                                    alternateCredential
                                )
                            }
                        }
                    }
                }
            }

            FingerPrintState.VERIFICATION_ERROR -> {
                isFingerprintActive = false
                dismissFingerprintDialog()
            }

            // Error code 7 is recorded, authentication is cancelled and the too-many-attempts text
            // is shown. Error code 5 is ignored, and every other code shows the status message.
            FingerPrintState.AUTHENTICATION_ERROR ->
                if (status.errorCode == 7) {
                    fingerprintErrorCode = 7
                    FingerPrintManager.getInstance().cancelAuthentication()
                    showFingerprintMessage(Utils.getStringForId(R.string.fingerprint_too_many_attempts))
                } else if (status.errorCode != 5) {
                    showFingerprintMessage(status.statusMessage)
                }

            FingerPrintState.AUTHENTICATION_HELP ->
                showFingerprintMessage(status.statusMessage)

            FingerPrintState.AUTHENTICATION_FAILED ->
                showFingerprintMessage(Utils.getStringForId(R.string.fingerprint_authentication_failure))

            // The keys are regenerated, and the status message is set to one of two texts
            // depending on whether fingerprint is still enabled after the reset. The dialog is
            // closed and the active flag cleared.
            FingerPrintState.AUTHENTICATION_KEY_INVALIDATED -> {
                //re-generate keys
                FingerPrintManager.getInstance().resetKeys()
                if (FingerPrintManager.getInstance().isFingerprintEnabled) {
                    status.statusMessage =
                        Utils.getStringForId(R.string.fingerprint_authentication_key_invalidated_new_enroll)
                } else {
                    status.statusMessage =
                        Utils.getStringForId(R.string.fingerprint_authentication_key_invalidated_none)
                }
                isFingerprintActive = false
                dismissFingerprintDialog()
            }
            FingerPrintState.SYSTEM_ERROR -> {
                isFingerprintActive = false
                dismissFingerprintDialog()
                // Opens system settings with the request code declared further down.
                openSettings(SETTINGS_REQUEST_CODE)
            }
            else -> {}
        }
    }

    /**
     * Safe to call when no dialog was ever created or it is already hidden.
     */
    fun dismissFingerprintDialog() {
        if (fingerprintDialog != null && fingerprintDialog!!.isShowing) {
            fingerprintDialog!!.dismiss()
        }
    }

    /**
     * Marks fingerprint as active and inflates fingerprintView, which showFingerprintMessage
     * writes into. The title is the approve or decline word followed by the lowercased type name,
     * for example Approve plus a space and the type. The dialog cannot be cancelled by back or by
     * an outside touch, so the cancel button is the only way for the user to close it.
     */
    fun createFingerprintDialog(): Dialog {
        isFingerprintActive = true
        // Instantiate an AlertDialog.Builder with its constructor
        val builder = AlertDialog.Builder(
            ThemeUtils.getThemedContext(activity)
        )
        // Get the layout inflater
        val inflater = layoutInflater

        // Inflate and set the Fingerprint dialog layout
        fingerprintView =
            inflater.inflate(R.layout.fingerprint_dialog, null)
        builder.setView(fingerprintView)
        val titleBuilder = StringBuilder()
        if (target != null) {
            if (target!!.isApprove) {
                titleBuilder.append(
                    Utils.getStringForId(R.string.Approve)
                )
            } else if (target!!.isDecline) {
                titleBuilder.append(
                    Utils.getStringForId(R.string.Decline)
                )
            }
            val type =
                AuthTypeHelper.getTypeName(target!!.type)?.lowercase(Locale.ROOT)
            titleBuilder.append(" $type")
        }
        builder.setTitle(titleBuilder)
        builder.setPositiveButton(
            R.string.fingerprint_dialog_button_cancel
        ) { dialog, id ->
            FingerPrintManager.getInstance().cancelAuthentication()
            // Clears the recorded error 7 so a later dialog starts with the default code.
            if (fingerprintErrorCode == 7) {
                fingerprintErrorCode = -1
            }
            dialog.dismiss()
            isFingerprintActive = false
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * This uses fingerprintView, which is inflated by createFingerprintDialog. Before the dialog
     * is created, only the message is stored.
     */
    fun showFingerprintMessage(message: String) {
        val tv = fingerprintView?.findViewById<View?>(R.id.fingerprint_message) as TextView?
        tv?.text = message
        // The message is kept even before the dialog view exists.
        fingerprintMessage = message
    }

    fun createFingerprintRow(): View {
        return layoutInflater.inflate(R.layout.mfa_scan_finger_row, null)
    }

    fun createNumberRow(): View {
        return layoutInflater.inflate(R.layout.mfa_number_row, null)
    }

    fun createVipTokenRow(): View {
        return layoutInflater.inflate(R.layout.mfa_vip_token_row, null)
    }

    /**
     * Ends the host activity with result code 5000. It is used when a VIP token is required but
     * none is available.
     */
    fun finishWithSuccess() {
        requireActivity().setResult(5000)
        requireActivity().finish()
    }

    /**
     * Does nothing without a VIP token in the container. The host must be an ApprovalOOBActivity,
     * because the title id is read from its view model. The screen is started from the activity,
     * so the result with code 500 goes to the activity and not to this fragment.
     */
    fun openSecurityCodeActivity() {
        val container = getDestinationContainer()
        if (container != null) {
            val vipContainer = container.vipToken
            if (vipContainer != null) {
                val idType = vipContainer.idType
                val protocol = vipContainer.protocol
                val intent = Intent(applicationContext, SecurityCodeActivity::class.java)

                val title = (activity as ApprovalOOBActivity).getApprovalViewModel()
                    .getApprovalDetails().getTitleId().toString()

                intent.putExtra(Utils.getStringForId(R.string.title_id), title)
                intent.putExtra(Utils.getStringForId(R.string.auth_id), authId)
                intent.putExtra(Utils.getStringForId(R.string.destination_id), idType)
                intent.putExtra(Utils.getStringForId(R.string.protocol), protocol)
                requireActivity().startActivityForResult(intent, SECURITY_CODE_ACTIVITY_CODE)
            }
        }
    }

    /**
     * Returns RESULT_OK with the biometric channel value, consumer key and alternate credential as
     * extras under resource-defined keys, then finishes the activity.
     */
    fun finishWithCredentials(
        biometricStatus: Int,
        consumerKey: String?,
        alternateCredentials: String?
    ) {
        val intent = Intent()
        intent.putExtra(
            Utils.getStringForId(R.string.mfa_bio_channel),
            biometricStatus
        )
        intent.putExtra(Utils.getStringForId(R.string.di_oob_consumerkey), consumerKey)
        intent.putExtra(
            Utils.getStringForId(R.string.di_oob_altcredentials),
            alternateCredentials
        )
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    private val SETTINGS_REQUEST_CODE = 9002

    /**
     * Null events are ignored. While not resumed, the event replaces any earlier unsent event, so
     * only the latest survives. For example, a success that arrives while paused is stored here
     * and posted by onResume. While resumed, the stored copy is cleared first so it is not posted
     * twice.
     */
    fun postEvent(event: Serializable?) {
        if (event != null) {
            if (!mIsResumed) {
                WalletTokenCompleteListener.setUnsentEvent(event)
            } else {
                WalletTokenCompleteListener.setUnsentEvent(null)
                Utils.getEventBus().post(event)
            }
        }
    }
}
