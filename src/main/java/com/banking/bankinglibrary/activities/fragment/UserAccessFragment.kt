/*
 * Shows the session's user list in a ListView and turns the results of user-access requests into
 * dialogs, error views and list reloads. Each result reaches handleMessage with the status in
 * msg.arg1 and the request code in msg.arg2. Results are matched to a user through userPosition
 * and, for password resets, destinationPosition, so both must be set through their setters before
 * the matching result arrives. The list is always rebuilt from AppSession by loadUsers, and hold
 * and unhold results are written back there first. The OK button on an info dialog re-sends
 * requestUserAccessInfo, and the scroll offset plus the ListView's own state are kept across pause
 * and recreation.
 */
package com.banking.bankinglibrary.activities.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.User
import com.banking.bankinglibrary.model.request.beans.UserAccessInfoObj
import com.banking.bankinglibrary.utils.ThemeUtils
import com.banking.bankinglibrary.utils.Utils
import session.AppSession
import logging.Logger
import base.BankingFragment
import dialog.AlertDialogFragment
import app.accountlist.UserAccessAdapter
import java.io.Serializable

class UserAccessFragment : BankingFragment() {
    private var adapter: UserAccessAdapter? = null
    private var listView: ListView? = null
    private var errorView: TextView? = null
    /**
     * The ListView's own saved state. loadUsers applies it after the adapter is set.
     */
    private var listState: Parcelable? = null
    /**
     * Local copy of the session's user list. It is replaced on every loadUsers and written into
     * the saved-state bundle.
     */
    private var users: List<User>? = null


    /**
     * -1 means no user is selected. getUserName and the hold and unhold branches index users with
     * this value, so it must be a valid index before those run.
     */
    private var userPosition: Int = -1
    /**
     * Index into the selected user's destinationList, read only when a password-reset result
     * succeeds.
     */
    private var destinationPosition = -1

    /**
     * First visible row, captured in onPause and at the start of every handleMessage.
     * restoreScrollPosition only uses values from 1 up to the list size minus one.
     */
    private var scrollPosition: Int = -1

    /**
     * Acts only on a tablet in landscape, where it puts the tablet landscape margin on the left
     * and right and zero on the top and bottom. The cast requires the list to sit in a parent
     * whose params are MarginLayoutParams.
     */
    private fun applyTabletLandscapeMargins() {
        if (ThemeUtils.isTablet() && Utils.isLandscape()) {
            val params = listView?.layoutParams as ViewGroup.MarginLayoutParams
            val horizontalCardMarginPort =
                resources.getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin)
            params.setMargins(horizontalCardMarginPort, 0, horizontalCardMarginPort, 0)
            listView?.layoutParams = params
        }
    }

    /**
     * OK handler for showInfoDialog. After a reset or unlock result is acknowledged, it
     * re-requests the user data so the rows can reflect the server's state.
     */
    private fun dismissAndRequest(fragment: UserAccessFragment, dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        fragment.requestUserAccessInfo()
    }

    /**
     * Builds "first last" for the user at userPosition. For example, firstName X and lastName Y
     * give "X Y". Throws if users is null or userPosition is out of range.
     */
    fun getUserName(): StringBuilder {
        return StringBuilder()
            .append(users!![userPosition].firstName)
            .append(" ")
            .append(users!![userPosition].lastName)
    }

    fun setUserPosition(userPosition: Int) {
        this.userPosition = userPosition
    }

    override fun handleMessage(msg: Message) {
        Utils.logInfo(LogTags.tag(), "sendNotification" + msg.arg1 + "      " + msg.arg2 + "    " + msg)
        // Captured before any branch reloads the list, so that loadUsers, through
        // restoreScrollPosition, can return to the same row.
        scrollPosition = listView?.firstVisiblePosition ?: 0
        when (msg.arg1) {
            // STATUS_SUCCESS
            2002 -> {
                Logger.debug("sendNotification STATUS_SUCCESS")
                dismissProgress(true)
                when (msg.arg2) {
                    // REQUEST_USER_ACCESS_CODE
                    2017 -> {
                        Logger.debug("sendNotification REQUEST_USER_ACCESS_CODE")
                        // The dialog body is the session's OTP, then a blank line, then the
                        // success text filled with otpAge.
                        val title = Utils.getStringForId(R.string.user_dialog_title_generate_access_code, getUserName().toString())
                        val message = StringBuilder(
                            AppSession.getInstance().getAccessCodeResponse().otp
                        )
                            .append("\n\n")
                            .append(
                                Utils.getStringForId(
                                    R.string.user_generate_access_code_success,
                                    AppSession.getInstance().getAccessCodeResponse().otpAge
                                )
                            )
                            .toString()

                        showConfirmationDialog(title, message)
                    }

                    // REQUEST_USER_RESET_PASSWORD
                    2015 -> {
                        // Each safe call means a null user, destinations or destinationList skips
                        // the dialog entirely. An out-of-range destinationPosition still throws.
                        val destination = users?.get(userPosition)?.destinations?.destinationList?.get(destinationPosition)
                        if (destination != null) {
                            val email = Utils.formatPhoneNumber(destination.contactInfo)
                            // Success or failure text is chosen by the session's reset response.
                            // Both texts take the formatted contact info and the protocol, and
                            // both go to an info dialog whose OK reloads the data.
                            val message = if (AppSession.getInstance().getResetPasswordResponse().isResetSuccessful)
                                Utils.getStringForId(R.string.user_reset_password_success_msg, email, destination.protocol)
                            else
                                Utils.getStringForId(R.string.user_reset_password_fail_msg, email, destination.protocol)
                            val title = Utils.getStringForId(R.string.user_title_reset_password)
                            showInfoDialog(title, message)
                        }
                    }

                    // REQUEST_USER_UNLOCK
                    2016 -> {
                        Logger.debug("sendNotification REQUEST_USER_UNLOCK")
                        val message = Utils.getStringForId(R.string.user_unlock_success, getUserName().toString())
                        val title = Utils.getStringForId(R.string.user_dialog_title_unlock)
                        showInfoDialog(title, message)

                    }

                    else -> {
                        // REQUEST_USER_ACCESS_HOLD
                        if (2020 == msg.arg2) {
                            Logger.debug("sendNotification STATUS_SUCCESS -> REQUEST_USER_ACCESS_HOLD")
                            // Updates the local user and stores the list in AppSession, because
                            // loadUsers below reads only from AppSession and would otherwise
                            // discard the change.
                            users!![userPosition].holdUser()
                            AppSession.getInstance().setUserList(users)
                        }

                        // REQUEST_USER_ACCESS_UNHOLD
                        if (2019 == msg.arg2) {
                            Logger.debug("sendNotification STATUS_SUCCESS -> REQUEST_USER_ACCESS_UNHOLD")
                            users!![userPosition].unholdUser()
                            AppSession.getInstance().setUserList(users)
                        }

                        // Reached for every success code not handled above, including hold and
                        // unhold.
                        loadUsers()
                    }
                }
            }
            // STATUS_LOGOUT
            2005 -> {
                Logger.debug("sendNotification STATUS_LOGOUT")
                // onLogout always runs. The screen is closed only when the base class says it
                // should be.
                onLogout()
                if (BankingFragment.shouldFinishOnLogout()) {
                    finishScreen()
                }
            }
            else -> {
                // Any status other than success or logout is treated as a failure: the progress is
                // closed, the request-specific handling runs, and the list is reloaded at the end.
                dismissProgress(true)
                when (msg.arg2) {
                    // REQUEST_USER_ACCESS_CODE
                    2017 -> {
                        Logger.debug("sendNotification REQUEST_USER_ACCESS_CODE")
                        val message = Utils.getStringForId(R.string.user_dialog_title_generate_access_code, getUserName().toString())
                        val title = Utils.getStringForId(R.string.user_generate_access_code_fail)
                        showConfirmationDialog(message, title)

                    }
                    // REQUEST_USER_RESET_PASSWORD
                    2015 -> {
                        Logger.debug("sendNotification REQUEST_USER_RESET_PASSWORD")
                        // The error view stays visible only if the reload below finds no users,
                        // because loadUsers hides it only when the list is non-empty.
                        errorView?.visibility = View.VISIBLE
                        showErrorDialog(R.string.error_dialog_title, R.string.user_description_error_msg)
                    }
                    // REQUEST_USER_UNLOCK
                    2016 -> {
                        Logger.debug("sendNotification REQUEST_USER_UNLOCK")
                        val message = Utils.getStringForId(R.string.user_unlock_fail, getUserName().toString())
                        val title = Utils.getStringForId(R.string.user_dialog_title_unlock)
                        showConfirmationDialog(title, message)
                    }
                    // REQUEST_USER_ACCESS
                    2018 -> {
                        Logger.debug("sendNotification REQUEST_USER_ACCESS")
                        errorView?.visibility = View.VISIBLE
                    }
                    else -> {
                        // Request codes not listed here go to the base class handler.
                        handleDefaultMessage(msg)
                    }
                }
                loadUsers()
            }
        }
    }

    fun setDestinationPosition(destinationPosition: Int) {
        this.destinationPosition = destinationPosition
    }

    /**
     * Replaces users with the session list, even when that list is null, so a list restored from
     * the bundle is dropped if the session has none. A null or empty list leaves the old adapter
     * and the error view untouched. Otherwise a new adapter is built on each call. listState is
     * applied after restoreScrollPosition, so when present it sets the final position. Needs
     * onCreateView to have bound listView and errorView.
     */
    fun loadUsers() {
        users = AppSession.getInstance().getUserList()
        if (users != null && users!!.isNotEmpty()) {
            adapter = UserAccessAdapter(applicationContext, R.layout.user_access_list_row, users, this)
            listView!!.adapter = adapter
            restoreScrollPosition()
            if (listState != null) {
                listView!!.onRestoreInstanceState(listState)
            }
            updateListLayoutMargins()
            errorView!!.visibility = View.GONE
        }
    }

    /**
     * On large screens it clears all list margins and then lets applyTabletLandscapeMargins add
     * side margins. On other screens the layout is left as inflated.
     */
    fun updateListLayoutMargins() {
        val params = listView?.layoutParams as ViewGroup.MarginLayoutParams

        if (Utils.isLargeScreen()) {
            params.setMargins(0,0,0,0)
            listView?.layoutParams = params
            applyTabletLandscapeMargins()
        }
    }

    fun showInfoDialog(
        title: String,
        message: String
    ) {
        // Uses the activity's themed context. OK both dismisses the dialog and triggers a fresh
        // user-data request.
        AlertDialog.Builder(ThemeUtils.getThemedContext(activity))
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.AlertButton_OK
            ) { dialogInterface: DialogInterface, i: Int ->
                dismissAndRequest(this@UserAccessFragment, dialogInterface, i)
            }.create().show()
    }

    /**
     * Shown only while the fragment has an activity. Otherwise the dialog is silently dropped. The
     * fragment's class name is the tag.
     */
    fun showConfirmationDialog(title: String, message: String) {
        val dialog = AlertDialogFragment.newInstance(
            title,
            -1,
            message,
            DialogConfirmationEvent()
        )
        activity?.supportFragmentManager?.let {
            dialog.showDialog(it, UserAccessFragment::class.java.name)
        }
    }

    /**
     * Same as showConfirmationDialog, except that the title and message come from string resource
     * ids.
     */
    fun showErrorDialog(titleError: Int, errorMsg: Int) {
        val dialog = AlertDialogFragment.newInstance(
            Utils.getStringForId(titleError),
            -1,
            Utils.getStringForId(errorMsg),
            DialogConfirmationEvent()
        )
        activity?.supportFragmentManager?.let {
            dialog.showDialog(it, UserAccessFragment::class.java.name)
        }
    }

    /**
     * Builds the request from the FIID string resource and the session's FI customer id, then
     * hands it to the inherited sendRequest.
     */
    fun requestUserAccessInfo() {
        sendRequest(UserAccessInfoObj().apply {
            FIID = Utils.getStringForId(R.string.fiid)
            FICustomerId = AppSession.getInstance().getFiCustomerId()
        })
    }

    /**
     * Refreshes the adapter, then jumps only when 0 < scrollPosition < size. For example, with 10
     * users a value of 4 puts row 4 at the top, while 0, -1 or 12 leave the list where it is.
     */
    fun restoreScrollPosition() {
        if (users != null && users!!.isNotEmpty()) {
            if (listView != null && adapter != null) {
                adapter!!.notifyDataSetChanged()
                val N = users!!.size
                if (N > scrollPosition && scrollPosition > 0) {
                    listView!!.setSelectionFromTop(scrollPosition, 0)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Data is requested on a fresh start, or when a recreated fragment finds the session list empty.
        if (savedInstanceState != null) {
            userPosition = savedInstanceState.getInt("user_pos")
            // onActivityCreated runs after onCreateView, so these bundle values replace what
            // loadUsers set there until the next loadUsers call.
            users = savedInstanceState.getSerializable("user_list") as List<User>?
            listState = savedInstanceState.getParcelable("view_state")
            if (AppSession.getInstance().getUserList().isNullOrEmpty()) {
                requestUserAccessInfo()
            }
        } else {
            requestUserAccessInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout, binds the views, restores the saved positions and then fills the
        // list from whatever AppSession already holds.
        mParentView = inflater.inflate(R.layout.user_access_list_layout, container, false)
        listView = findViewById(R.id.user_list) as ListView?
        errorView = mParentView.findViewById(R.id.user_access_error)
        if (savedInstanceState != null) {
            userPosition = savedInstanceState.getInt("user_pos")
            users = savedInstanceState.getSerializable("user_list") as List<User>?
            listState = savedInstanceState.getParcelable("view_state")
            // Retrieve list state and list/item positions
            scrollPosition = savedInstanceState.getInt("TOP_LIST_POSITION", 0)
        }
        // Shows the session list right away if there is one, without waiting for a new request.
        loadUsers()
        return mParentView
    }

    override fun onPause() {
        Logger.debug("onPause is called()")
        // Stored so that onResume and later reloads can return to the same top row.
        scrollPosition = listView?.firstVisiblePosition ?: 0
        super.onPause()
    }

    override fun onResume() {
        Logger.debug("onResume is called()")
        restoreScrollPosition()

        super.onResume()
    }

    /**
     * The keys must match the ones read in onCreateView and onActivityCreated. The ListView state
     * is saved only once the view exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("user_pos", userPosition)
        outState.putInt("TOP_LIST_POSITION", scrollPosition)
        outState.putSerializable("user_list", users as Serializable?)
        if (listView != null) {
            listState = listView!!.onSaveInstanceState()
            outState.putParcelable("view_state", listState)
        }
    }
}
