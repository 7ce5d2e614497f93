/*
 * Drives the deposit capture screen, which is a RecyclerView of fixed rows (account, item pager,
 * actions) fed by DepositViewModel LiveData, plus an options menu for review history and terms.
 * The deposit and item streams push into the fragment. It forwards the deposit to DepositAdapter
 * and compares each item list with the previous one to open the camera or schedule tooltips.
 * Submission runs reset, then an optional background build and DepositConfirmer step, then
 * submitDeposit, then an optional confirmation dialog, then launchSubmit and
 * DepositSubmitActivity. A class-level flag lets the automatic terms prompt open at most once per
 * process. While the fragment is resumed, a timer bounces the next control the user should act on.
 */
package com.alvetec.rdcframework.activities

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.text.HtmlCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sytalio.CameraPreviewView
import com.google.android.material.snackbar.Snackbar
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.api.RDCDepositContinuationMethod
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.utility.EventManager
import com.alvetec.rdcframework.views.CameraSchema
import com.alvetec.rdcframework.views.DepositAccountHolder
import com.alvetec.rdcframework.views.DepositActionsHolder
import com.alvetec.rdcframework.views.DepositBadgeDrawable
import com.alvetec.rdcframework.views.DepositFooterHolder
import com.alvetec.rdcframework.views.DepositHeaderHolder
import com.alvetec.rdcframework.views.DepositHeaderItemHolder
import com.alvetec.rdcframework.views.DepositScrubberHolder
import com.alvetec.rdcframework.views.StudioViewHolder
import com.alvetec.rdcframework.views.ViewHolderDepositItemPager
import com.alvetec.rdcframework.views.ViewStyler
import submission.DepositAccount
import submission.DepositConfirmer
import submission.DepositContinuation
import submission.DepositItemRequest
import submission.DepositSession
import submission.DepositSubmission
import threading.ThreadPools
import tooltips.DepositTooltip
import viewmodels.DepositViewModel
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

class DepositFragment : Fragment(), MenuProvider, CameraPreviewView {

    /**
     * Host activity, cast in onCreate, so a host that is not an AppCompatActivity makes onCreate
     * throw ClassCastException. It is the Context for intents, dialogs, preferences and receiver
     * registration.
     */
    private lateinit var mContext: AppCompatActivity

     /**
      * Internal so that DepositHeaderObserver can read single-item mode and registration status
      * through the fragment.
      */
     internal lateinit var mModel: DepositModel

     private lateinit var mSchema: CameraSchema

     /**
      * Latest deposit delivered by the view model observer. It is null until the first emission
      * and whenever no deposit exists. The submission path dereferences it with !!, so reset
      * checks it first.
      */
     private var deposit: Deposit? = null

     /**
      * Item list from the previous emission, kept only to compare with the next one. A longer list
      * opens the camera, and a different first item id means another deposit was loaded.
      */
     private var depositItems: List<DepositItem>? = null

     private var rootView: FrameLayout? = null

     private lateinit var mAdapter: DepositAdapter

     private var recyclerView: RecyclerView? = null

     internal lateinit var mViewModel: DepositViewModel

     /**
      * Non-null only between onResume and onPause, and only when hint animation is enabled.
      * Cancelling it in onPause stops hints from posting while the fragment is paused.
      */
     private var timer: Timer? = null

     /**
      * This and the other holder fields are set in onCreateViewHolder and keep the most recently
      * created holder of each kind. They stay null until RecyclerView creates those rows, so hint
      * and tooltip code checks them first.
      */
     private var accountHolder: DepositAccountHolder? = null

     private var pagerHolder: ViewHolderDepositItemPager? = null

     private var actionsHolder: DepositActionsHolder? = null

     private var tooltip: DepositTooltip? = null

     /**
      * Records which side needs the camera after a permission request: 100 for front, 101 for
      * back. setCameraMode writes it and cameraPermissionLauncher reads it.
      */
     private var cameraRequestCode: Int = 100

    lateinit var cameraActivityResultLauncher: ActivityResultLauncher<Intent>

    lateinit var depositSubmitActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Reacts to the registration query finishing. It refreshes the menu and rows, because
     * onCreateMenu and the holders depend on registration status.
     */
    private val mBroadcastReceiverDepositRegQuery: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (mModel.isLoggingEnabled()) {
                String.format(
                    "DepositFragment.mBroadcastReceiverDepositRegQuery:  regStatus %s",
                    mModel.registrationStatus().toString()
                )
            }

            // Posted to the main thread because the menu and the adapter may only be touched
            // there.
            ThreadPools.getInstance().mainThread().execute {
                mContext.invalidateOptionsMenu()
                mAdapter.notifyDataSetChanged()

                // The check and set of registrationPrompted happen under the same class lock that
                // onResume uses. The flag is shared by every instance of the fragment.
                synchronized(DepositFragment::class.java) {
                    // Example: the query reports UNREGISTERED while the fragment is resumed and no
                    // prompt has been shown. The flag becomes true and the registration screen
                    // opens. A later broadcast finds the flag set and does nothing.
                    if (this@DepositFragment.isResumed &&
                        mModel.registrationStatus() === DepositModel.RDCRegistrationStatus.UNREGISTERED &&
                        !registrationPrompted
                    ) {
                        registrationPrompted = true
                        openTermsAfterRegistration()
                    }
                }
            }
        }
    }

    /**
     * Registered in a property initializer during construction, because the Activity Result API
     * needs registration before the fragment starts. On grant, it retries the side recorded in
     * cameraRequestCode; a front retry reuses the stored autoMode, and a back retry always runs
     * without auto mode. On denial, it shows a long snackbar with an OK action, but only if the
     * view exists.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { granted: Boolean ->
            if (granted) {
                if (cameraRequestCode == 100) {
                    setCameraMode(true, autoMode)
                } else if (cameraRequestCode == 101) {
                    setCameraMode(false, false)
                }
            } else if (rootView != null) {
                val snackbar: Snackbar = Snackbar.make(
                    rootView!!,
                    mContext.getString(R.string.rdc_no_camera_permission),
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction(mContext.getResources().getString(R.string.rdc_ok)) { snackbar.dismiss() }
                snackbar.show()
            }
        }

    /**
     * Sets every lateinit field before any view exists, so onCreateView, the observers and the
     * receiver can rely on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity as AppCompatActivity

        DepositModel.initialize(mContext)
        mModel = DepositModel.getInstance()

        mSchema = CameraSchema.getInstance()

        mAdapter = DepositAdapter(mContext)

        mViewModel =
            ViewModelProvider(this).get(DepositViewModel::class.java)

        // Not exported, so only broadcasts sent by this app reach the receiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.alvetec.deposit.RegQueryComplete")
        ContextCompat.registerReceiver(
            mContext,
            mBroadcastReceiverDepositRegQuery,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        cameraActivityResultLauncher = registerForActivityResult(
            StartActivityForResult(),
            DepositCameraResultHandler()
        )

        // Whatever the submit activity returns, every row is rebound so the list shows the model's
        // state afterwards.
        depositSubmitActivityResultLauncher = registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The FrameLayout root is also the snackbar anchor and the target of the window insets
        // handling.
        rootView = inflater.inflate(R.layout.rdc_fragment_deposit, container, false) as FrameLayout
        recyclerView = rootView!!.findViewById(R.id.listDeposit)

        ViewCompat.setOnApplyWindowInsetsListener(
            rootView!!
        ) { v: View, insets: WindowInsetsCompat ->
            applyInsets(
                v,
                insets
            )
        }

        recyclerView?.setLayoutManager(LinearLayoutManager(mContext))

        // The schema decides whether rows get vertical dividers.
        if (mSchema.showDividers()) {
            recyclerView?.addItemDecoration(
                DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL)
            )
        }

        recyclerView?.setAdapter(mAdapter)

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.alvetec.deposit.RegQueryComplete")
        ContextCompat.registerReceiver(
            mContext,
            mBroadcastReceiverDepositRegQuery,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Observers attach after the adapter is set and follow the view lifecycle. They stop when
        // the view is destroyed and attach again on the next onCreateView.
        observeData()

        return rootView
    }

     /**
      * Wires three LiveData sources. The deposit goes to the adapter and the menu. The item list
      * is compared with the previous list to open the camera or schedule tooltips. The
      * held-for-review count redraws the menu badge.
      */
     private fun observeData() {
        mViewModel.depositData()?.observe(
            getViewLifecycleOwner(),
            Observer { deposit: Deposit? ->
                if (mModel.isLoggingEnabled()) {
                    String.format(
                        "DepositFragment: model.deposit.observe onChanged deposit=%s member=%s depositId=%d items=%d",
                        deposit?.toString() ?: "NULL",
                        if (deposit == null) "" else deposit.header()!!.member(),
                        if (deposit == null) 0L else deposit.header()!!.depositId(),
                        if (deposit == null) 0 else deposit.items()!!.size
                    )
                }

                val account: DepositAccount? = mModel.activeAccount().getValue()

                if (deposit != null && deposit.lastModified() == 0L) {
                    deposit.setModified(false)
                }

                // When an account is active but no deposit exists, the model is asked for a new
                // deposit and the first item is selected.
                if (account != null && deposit == null) {
                    mModel.newDeposit()
                    mViewModel.selectItem(0)
                }

                // Kept for reset, animateHint and the submission path. The adapter then decides
                // whether a full refresh is needed.
                this.deposit = deposit
                mContext.invalidateOptionsMenu()

                mAdapter.swapDeposit(deposit)
            })

        mViewModel.depositItems()?.observe(
            getViewLifecycleOwner(),
            Observer { items: List<DepositItem>? ->
                if (mModel.isLoggingEnabled()) {
                    String.format(
                        "DepositFragment: mViewModel.getDepositItems().observe onChanged #items %d -> %d",
                        if (depositItems == null) 0 else depositItems!!.size,
                        if (items != null) items.size else 0
                    )
                }

                // A null list is ignored and leaves depositItems unchanged, so the next comparison
                // uses the last real list.
                if (items == null) {
                    return@Observer
                }

                // a different deposit was loaded: only remember its items
                if (depositItems != null && depositItems!!.isNotEmpty() && items.isNotEmpty()) {
                    // Example: the previous first item id is 7 and the new one is 12. The list is
                    // stored and nothing else runs, so loading another deposit neither opens the
                    // camera nor shows tooltips.
                    if (depositItems!!.get(0).itemId() != items.get(0).itemId()) {
                        depositItems = items
                        return@Observer
                    }
                }

                // Example: the list grows from 2 to 3 items. Index 2 is selected and the camera
                // opens on the front side in auto mode. A first emission, or a list that grows to
                // only one item, never opens the camera here.
                if (items.size > 1 && depositItems != null && items.size > depositItems!!.size) {
                    mViewModel.selectAddedItem(items.size - 1)

                    startCapture()
                }

                // In a one-item deposit, an error-free item with both images whose back image has
                // changed may schedule the add-item tooltip. DepositTooltip.shouldShow decides
                // this from the stored preference.
                if (depositItems != null && items.size == 1 && depositItems!!.size == 1) {
                    val item: DepositItem = items.get(0)
                    val previous: DepositItem = depositItems!!.get(0)

                    if (!item.hasErrors() && item.hasFrontImage() && item.hasBackImage() &&
                        item.backImage() != previous.backImage()
                    ) {
                        if (DepositTooltip.shouldShow(
                                mContext,
                                "settings.deposit.showAddItemTooltip"
                            )
                        ) {
                            scheduleAddItemTooltip()
                        }
                    }
                }

                // Runs only once the pager row exists, and selectedItemIndex must already hold a
                // value. An index past the end of the new list is skipped; for example, index 3
                // with 3 items does nothing.
                if (pagerHolder != null) {
                    val selectedAccountIndex: Int =
                        mViewModel.selectedItemIndex().getValue()!!
                    if (selectedAccountIndex < items.size) {
                        val item: DepositItem = items.get(selectedAccountIndex)

                        if (item.hasBackImage() && (item.hasErrors() || item.hasWarnings())) {
                            scheduleErrorTooltip()
                        }
                    }
                }

                // Stored last, so every check above compares against the previous emission. The
                // early return for a changed deposit stores the list itself.
                depositItems = items
            })

        mModel.heldForReviewDepositCount().observe(
            getViewLifecycleOwner(),
            Observer { heldCount: Int ->
                if (mModel.isLoggingEnabled()) {
                    String.format(
                        "DepositFragment: mModel.heldForReviewDepositCount.observe onChanged -> %d",
                        heldCount
                    )
                }

                // Rebuilding the menu makes onCreateMenu redraw the badge with the new count.
                this.mContext.invalidateOptionsMenu()
            })
    }

    /**
     * Menu ids 1101 (review history with badge) and 1102 (terms) are shared with
     * onMenuItemSelected. When registered, review takes order 1 and terms order 2. Otherwise
     * review is removed and terms takes order 1.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        var nextOrder: Int = 1

        if (mModel.registrationStatus() == DepositModel.RDCRegistrationStatus.REGISTERED) {
            // A count the model has not yet published shows as 0 on the badge.
            val heldCount: Int = mModel.heldForReviewDepositCount().getValue() ?: 0

            val item: MenuItem = menu.add(
                Menu.NONE, 1101, 1, "Deposit Review"
            )
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            // A custom action view receives its own clicks, so the listener set below opens
            // history rather than onMenuItemSelected.
            item.setActionView(R.layout.rdc_layout_actionbar_badge)

            val actionView: View? = item.getActionView()
            if (actionView != null) {
                val imageButton: ImageView =
                    actionView.findViewById<View>(R.id.buttonAction) as ImageView

                imageButton.setContentDescription(getResources().getString(R.string.rdc_deposit_history))

                var icon: Bitmap
                if (mSchema.useAccentColor()) {
                    icon = ViewStyler.tintedBitmap(
                        mContext, R.drawable.rdc_folder, mSchema.accentColor(mContext)
                    )
                } else {
                    icon = ViewStyler.tintedBitmap(
                        mContext, R.drawable.rdc_folder, mSchema.iconColor(mContext)
                    )
                }

                imageButton.setImageDrawable(
                    DepositBadgeDrawable(
                        mContext, mContext.getResources(), icon, heldCount
                    )
                )

                actionView.setOnClickListener(View.OnClickListener { view: View? -> openHistory() })
            }

            nextOrder = 2
        } else {
            menu.removeItem(1101)
        }

        // Terms is added only when absent, so repeated menu rebuilds never duplicate it.
        if (menu.findItem(1102) == null
        ) {
            val item: MenuItem = menu.add(
                Menu.NONE, 1102, nextOrder,
                getResources().getString(R.string.rdc_deposit_tc)
            )
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Handle the menu selection
        when (menuItem.getItemId()) {
            1101 -> {
                openHistory()
                return true
            }
            1102 -> {
                openTermsAfterRegistration()
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * The tooltip is dismissed so it does not outlive the fragment.
     */
    override fun onDestroy() {
        if (tooltip != null) {
            tooltip!!.dismiss()
        }

        // The session closes only when the host activity is gone or finishing. A configuration
        // change that recreates the fragment keeps the session. clear runs in the close callback.
        if (mModel.endsSessionOnExit()) {
            val activity: Activity? = getActivity()

            if (activity == null || activity.isFinishing()) {
                DepositSession.close(mContext) {
                    DepositSession.clear()
                }
            }
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        mContext.unregisterReceiver(mBroadcastReceiverDepositRegQuery)

        super.onDestroyView()
    }

    override fun onPause() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }

        super.onPause()
    }

    /**
     * The timer fires at once and then every 10 s. TimerTask runs on the timer's own thread, so
     * animateHint is posted to the main thread.
     */
    override fun onResume() {
        if (mSchema.isHintAnimationEnabled()) {
            timer = Timer()
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    ThreadPools.getInstance().mainThread().execute { animateHint() }
                }
            }, 0, 10000)
        }

        // Same guard as the broadcast receiver: an unregistered user is sent to the terms screen
        // automatically only once per process.
        synchronized(DepositFragment::class.java) {
            if (mModel.registrationStatus() ===
                DepositModel.RDCRegistrationStatus.UNREGISTERED && !registrationPrompted
            ) {
                registrationPrompted = true
                openTermsAfterRegistration()
            }
        }

        super.onResume()
    }

    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    override fun onStart() {
        super.onStart()

        val packageManager: PackageManager = mContext.getPackageManager()
        // rootView is set in onCreateView, which runs before onStart. An indefinite snackbar stays
        // until it is dismissed.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        ) {
            Snackbar.make(
                rootView!!,
                mContext.getString(R.string.rdc_no_camera),
                Snackbar.LENGTH_INDEFINITE
            )
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is tied to the view lifecycle at RESUMED. Its items appear on resume,
        // go away when the fragment drops below resumed, and the provider is removed when the view
        // is destroyed.
        if (getActivity() != null) {
            getActivity()!!.addMenuProvider(
                this, getViewLifecycleOwner(), Lifecycle.State.RESUMED
            )
        }
    }

    /**
     * Checks run in this order: camera feature, front before back, permission, then launch of
     * CameraActivity with side, auto mode and selected index. autoMode is saved at class level
     * first, so the permission callback can reuse it.
     */
    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    override fun setCameraMode(isFront: Boolean, autoMode: Boolean) {
        if (mModel.isLoggingEnabled()) {
            String.format(
                "DepositFragment: showCamera %s autoMode=%s",
                if (isFront) "FRONT" else "BACK",
                if (autoMode) "YES" else "NO"
            )
        }

        DepositFragment.autoMode = autoMode

        try {
            val packageManager: PackageManager = mContext.getPackageManager()
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                if (rootView != null) {
                    Snackbar.make(
                        rootView!!,
                        mContext.getResources().getString(R.string.rdc_no_camera),
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .show()
                }
                return
            }

            // A back capture needs a front image on the selected item. With no selected item, this
            // check is skipped.
            val item: DepositItem? = mViewModel.selectedItem()
            if (item != null && !isFront && !item.hasFrontImage()) {
                if (rootView != null) {
                    Snackbar.make(
                        rootView!!,
                        mContext.getResources().getString(R.string.rdc_front_image_required),
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                }

                return
            }

            if (ContextCompat.checkSelfPermission(
                    mContext, Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Records the side and returns. Capture resumes from the cameraPermissionLauncher
                // callback once the user answers.
                cameraRequestCode = if (isFront) 100 else 101
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                return
            }

            val intent: Intent = Intent(mContext, CameraActivity::class.java)
                .setPackage("com.alvetec.rdcframework")

            intent.putExtra("com.alvetec.deposit.isFront", isFront)
            intent.putExtra("com.alvetec.deposit.autoMode", autoMode)
            // selectedItemIndex must hold a value, or !! throws and the catch below ends the
            // attempt.
            intent.putExtra(
                "com.alvetec.deposit.selectedItemIndex", mViewModel.selectedItemIndex().getValue()!!
            )

            cameraActivityResultLauncher.launch(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

     /**
      * Runs 700 ms after scheduling, so it checks isAdded again. The same preference key gates the
      * show and is handed to the builder. Any exception, such as a null actionsHolder, is
      * swallowed and no tooltip appears.
      */
     private fun showAddItemTooltip() {
        try {
            if (!isAdded()) {
                return
            }

            val prefs: SharedPreferences = mContext.getSharedPreferences(
                "RDCSettings", Context.MODE_PRIVATE
            )

            if (!DepositTooltip.isActive() &&
                prefs.getBoolean("settings.deposit.showAddItemTooltip", true)
            ) {
                tooltip = DepositTooltip.Builder(mContext)
                    .preferenceKey("settings.deposit.showAddItemTooltip")
                    .icon(R.drawable.rdc_add)
                    .message(getString(R.string.rdc_add_items_tooltip_message))
                    .arrowPosition(0.4F)
                    .anchor(actionsHolder!!.addItemButton())
                    .show()
            }
        } catch (ex: Exception) {
        }
    }

     /**
      * Same pattern as the add-item tooltip. The arrow points at the error details view of the
      * pager's current page.
      */
     private fun showErrorTooltip() {
        try {
            if (!isAdded()) {
                return
            }

            val prefs: SharedPreferences = mContext.getSharedPreferences(
                "RDCSettings", Context.MODE_PRIVATE
            )

            if (!DepositTooltip.isActive() &&
                prefs.getBoolean("settings.deposit.showErrorDetailsTooltip", true)
            ) {
                tooltip = DepositTooltip.Builder(mContext)
                    .preferenceKey("settings.deposit.showErrorDetailsTooltip")
                    .icon(R.drawable.rdc_info)
                    .message(getResources().getString(R.string.rdc_error_details_tooltip))
                    .arrowPosition(0.9F)
                    .anchor(pagerHolder!!.currentPage()!!.errorDetailsView())
                    .show()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Opens the error screen for the selected item and logs viewItemErrors.
     */
    override fun showPreview() {
        EventManager.logEvent(EventManager.RDCUserEvents.viewItemErrors)
        val intent: Intent = Intent(mContext, ErrorActivity::class.java)
            .setPackage("com.alvetec.rdcframework")

        intent.putExtra("com.alvetec.deposit.selectedItemIndex", mViewModel.selectedItemIndex().getValue()!!)

        startActivity(intent)
    }

     /**
      * Runs on the background executor from reset, after reset has checked deposit for null. It
      * copies the account ids and total amount, then adds one DepositItemRequest per item in list
      * order, each holding the MICR fields and the front images from the model.
      */
     private fun buildSubmission(submission: DepositSubmission, account: DepositAccount) {
        submission.setAccountId(account.accountId())
        submission.setAccountCode(account.accountCode())
        submission.setAmount(deposit!!.amount())

        val items: List<DepositItem>? = deposit!!.items()
        if (items != null) {
            for (item: DepositItem in items) {
                val request: DepositItemRequest = DepositItemRequest()

                request.setSequenceNumber(item.sequenceNumber())
                request.setRoutingNumber(item.routingNumber())
                request.setAccountNumber(item.accountNumber())
                request.setCheckNumber(item.checkNumber())
                request.setSerialNumber(item.serialNumber())
                request.setAmount(item.amount())
                request.setMicrLine(item.micrLine())
                request.setCaptureDate(item.captureDate())

                request.setFrontImageBW(
                    mModel.imageData(item, DepositItem.RDCImageType.FRONTBW)
                )
                request.setFrontImageColor(
                    mModel.imageData(item, DepositItem.RDCImageType.FRONTCOLOR)
                )

                submission.items().add(request)
            }
        }
    }

     /**
      * ACCEPT submits with no action id or description, and HOLD passes the continuation's action
      * id and description. Both pass the memo and the confirm flag. DENY submits nothing and shows
      * nothing.
      */
     private fun handleContinuation(account: DepositAccount, continuation: DepositContinuation) {
        when (continuation.method()) {
            RDCDepositContinuationMethod.ACCEPT, RDCDepositContinuationMethod.HOLD -> {
                submitDeposit(
                    account,
                    if (continuation.method() ===
                        RDCDepositContinuationMethod.ACCEPT
                    ) null else continuation.actionId(),
                    if (continuation.method() !==
                        RDCDepositContinuationMethod.ACCEPT
                    ) continuation.actionDescription() else null,
                    continuation.memo(),
                    continuation.shouldConfirm()
                )
            }

            RDCDepositContinuationMethod.DENY -> {}
        }
    }

    /**
     * Header fields are written before any dialog, so they stay on the deposit even if the user
     * cancels. The memo from a continuation is applied only when memos are enabled.
     */
    private fun submitDeposit(
        account: DepositAccount,
        actionId: String?,
        actionDescription: String?,
        memo: String?,
        shouldConfirm: Boolean
    ) {
        EventManager.logEvent(EventManager.RDCUserEvents.submitDeposit)
        if (actionId != null) {
            deposit!!.header()!!.setActionId(actionId)
        }

        if (actionDescription != null) {
            deposit!!.header()!!.setActionDescription(actionDescription)
        }

        if (mModel.isMemoEnabled() && memo != null) {
            deposit!!.header()!!.setMemo(memo)
        }

        // The memo field shows only when memos are enabled. setCancelable(false) means only Submit
        // or Cancel can close the dialog.
        if (shouldConfirm) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            val inflater: LayoutInflater = LayoutInflater.from(mContext)
            val layout: View = inflater.inflate(R.layout.rdc_dialog_edittext, null)

            if (mModel.isMemoEnabled()) {
                builder.setView(layout)
            }

            // The message is HTML rendered in legacy mode. The format string gets the account
            // display name, the item count and the amount formatted by the schema, with Locale.US
            // for the format call itself.
            builder.setTitle(getResources().getString(R.string.rdc_submit_deposit))
                .setMessage(
                    HtmlCompat.fromHtml(
                        String.format(
                            Locale.US,
                            getResources().getString(R.string.rdc_submit_confirm),
                            account.displayName(),
                            deposit!!.itemCount(),
                            mSchema.currencyFormat().format(deposit!!.amount())
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.rdc_submit),
                    object : DialogInterface.OnClickListener {
                        // A memo typed in the dialog overwrites any memo a continuation supplied.
                        override fun onClick(dialogInterface: DialogInterface, i: Int) {
                            if (mModel.isMemoEnabled()) {
                                val edittext: AppCompatEditText = layout.findViewById(R.id.editMemo)
                                deposit!!.header()!!.setMemo(edittext.text.toString())
                            }

                            dialogInterface.cancel()
                            launchSubmit()
                        }
                    })
                .setNegativeButton(getResources().getString(R.string.rdc_cancel),
                    object : DialogInterface.OnClickListener {
                        // Cancel only logs the event. The deposit keeps whatever header fields
                        // were already set.
                        override fun onClick(dialogInterface: DialogInterface, i: Int) {
                            EventManager.logEvent(
                                EventManager.RDCUserEvents.submitDepositCancel
                            )
                            dialogInterface.cancel()
                        }
                    })

            val dialog: AlertDialog = builder.create()
            dialog.show()
        } else {
            launchSubmit()
        }
    }

     /**
      * The deposit is handed to the model as pending before DepositSubmitActivity starts. The
      * submit launcher rebinds all rows when it returns.
      */
     private fun launchSubmit() {
        mModel.setPendingDeposit(deposit!!)
        val intent: Intent = Intent(mContext, DepositSubmitActivity::class.java)
            .setPackage("com.alvetec.rdcframework")

        depositSubmitActivityResultLauncher.launch(intent)
    }

     /**
      * Informational dialog with OK as its only way out.
      */
     private fun showDepositLimitDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
        builder.setTitle(getResources().getString(R.string.rdc_deposit_limit_exceeded_title))
            .setIcon(
                ViewStyler.tintedDrawable(
                    mContext,
                    R.drawable.rdc_info,
                    mSchema.dialogIconColor(mContext)
                )
            )
            .setMessage(getResources().getString(R.string.rdc_deposit_limit_exceeded))
            .setCancelable(false)
            .setPositiveButton(getResources().getString(R.string.rdc_ok),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        dialogInterface.cancel()
                    }
                })

        builder.show()
    }

    /**
     * Despite its name, this starts submission. It returns without action when either the deposit
     * or the account is missing. Example: limit 5000, amount 5200, not exempt, so the limit dialog
     * shows and nothing is submitted.
     */
    override fun reset() {
        val account: DepositAccount? = mModel.account().getValue()
        if (deposit == null || account == null) {
            return
        }

        if (!mModel.isDepositLimitExempt() && deposit!!.amount() > mModel.depositLimit()) {
            showDepositLimitDialog()
            return
        }

        val confirmer: DepositConfirmer? = mModel.depositConfirmer()
        if (confirmer != null) {
            val submission: DepositSubmission = DepositSubmission()

            // the submission is filled on the background executor, then confirmed on the main
            // thread
            val service: ExecutorService? =
                ThreadPools.getInstance().background() as? ExecutorService
            service?.submit(
                Callable {
                    buildSubmission(submission, account)

                    // The calling thread is not blocked. An exception from buildSubmission stays
                    // in the future and the confirmer is not called.
                    ThreadPools.getInstance().mainThread().execute {
                        // isAdded is checked again because the fragment may detach while the build
                        // runs, and requireActivity would throw then.
                        if (isAdded()) {
                            confirmer.confirm(requireActivity(), submission) { continuation ->
                                handleContinuation(account, continuation)
                            }
                        }
                    }
                })
        } else {
            // With no confirmer, the deposit is submitted directly with the confirmation dialog
            // and no continuation fields.
            submitDeposit(account, null, null, null, true)
        }
    }

    /**
     * Opens the camera on the front side in auto mode, the same path that follows an added item.
     */
    override fun startCapture() {
        mModel.isLoggingEnabled()

        setCameraMode(true, true)
    }

     private fun openHistory() {
        EventManager.logEvent(EventManager.RDCUserEvents.viewHistory)
        val intent: Intent = Intent(mContext, DepositHistoryActivity::class.java)
            .setPackage("com.alvetec.rdcframework")

        startActivity(intent)
    }

     /**
      * The registration screen opens only for a logged-in account from account(); otherwise a long
      * toast says the user is not logged in. Menu item 1102 calls this without the
      * once-per-process flag.
      */
     private fun openTermsAfterRegistration() {
        var account: DepositAccount? = mModel.account().getValue()
        if (account != null && account.isLoggedIn()) {
            EventManager.logEvent(EventManager.RDCUserEvents.viewTerms)

            val intent: Intent = Intent(mContext, RegistrationActivity::class.java)
                .setPackage("com.alvetec.rdcframework")
            startActivity(intent)
        } else {
            Toast
                .makeText(
                    mContext,
                    getResources().getString(R.string.rdc_notloggedin),
                    Toast.LENGTH_LONG
                )
                .show()
        }
    }

     /**
      * Picks one view to bounce. With no deposit, it picks the account row. Otherwise it picks, in
      * order, the front button, the back capture view, the amount view, then the submit button
      * once the deposit is complete. Example: the front image is captured, the back is not, and
      * the back button is enabled, so the back capture view bounces.
      */
     private fun animateHint() {
        var view: View? = null

        if (deposit == null) {
            if (accountHolder != null) {
                view = accountHolder!!.accountView()
            }
        } else {
            val item: DepositItem? = mViewModel.selectedItem()
            val holder: ViewHolderDepositItemPager? = pagerHolder
            val studioHolder: StudioViewHolder? =
                if (holder == null) null else holder.currentPage()
            if (studioHolder == null || item == null) {
                return
            }

            // nudge the next control the user should act on
            if (!item.hasFrontImage() && !item.hasBackImage() && studioHolder.frontButton().isEnabled()) {
                view = studioHolder.frontButton()
            } else if (item.hasFrontImage() && !item.hasBackImage() && studioHolder.backButton().isEnabled()) {
                view = studioHolder.backCaptureView()
            } else if (item.hasFrontImage() && item.hasBackImage() && item.amount() == 0.0 &&
                studioHolder.amountView().isEnabled()
            ) {
                view = studioHolder.amountView()
            } else if (deposit!!.isComplete() && actionsHolder != null) {
                view = actionsHolder!!.submitButton()
            }
        }

        if (view != null) {
            // Amplitude halves each swing (5, 2.5, 1.25 px) and settles at 0 over 600 ms.
            ObjectAnimator.ofFloat(
                view, "translationY", -5.0f, 5.0f, -2.5f, 2.5f, -1.25f, 1.25f, 0.0f
            )
                .setDuration(600).start()
        }
    }

     /**
      * Skipped when there is no add button, another tooltip is active, or the model is in
      * single-item mode. It scrolls to the actions row, then shows the tooltip 700 ms later so the
      * scroll can settle.
      */
     private fun scheduleAddItemTooltip() {
        if (actionsHolder?.addItemButton() == null || DepositTooltip.isActive()) {
            return
        }

        if (mModel.isSingleItemMode()) {
            return
        }

        if (recyclerView != null) {
            recyclerView!!.smoothScrollToPosition(mAdapter.lastPosition())
        }

        actionsHolder?.addItemButton()?.postDelayed({ this.showAddItemTooltip() }, 700)
    }

     /**
      * Needs a current page in the pager. The tooltip is posted on that page's error details view
      * after 700 ms.
      */
     private fun scheduleErrorTooltip() {
        if (pagerHolder == null || DepositTooltip.isActive()) {
            return
        }

        val holder: StudioViewHolder? = pagerHolder!!.currentPage()
        if (holder == null) {
            return
        }

        holder.errorDetailsView().postDelayed({ this.showErrorTooltip() }, 700)
    }

     /**
      * Pads left, right and bottom for system bars and cutouts, but not the top. Returning
      * CONSUMED stops the insets from reaching child views.
      */
     private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars: Insets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                or WindowInsetsCompat.Type.displayCutout()
        )

        v.setPadding(bars.left, 0, bars.right, bars.bottom)

        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Lays out a fixed list of rows rather than one row per item. Multi-item mode: 0 account
     * header, 1 account, 2 item header, 3 item pager, 4 actions header, 5 scrubber, 6 deposit
     * actions, 7 footer. Single-item mode keeps rows 0 to 3, then 4 deposit actions and 5 footer.
     */
    private inner class DepositAdapter
        (
        private val context: Context,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val ViewTypeAccountSection: Int = 0
        private val ViewTypeAccount: Int = 1
        private val ViewTypeItemSection: Int = 2
        private val ViewTypeItemPager: Int = 3
        private val ViewTypeItemAction: Int = 4
        private val ViewTypeItemViewer: Int = 5
        private val ViewTypeDepositActions: Int = 6
        private val ViewTypeFooter: Int = 7

        // Position fields are matched in getItemViewType; the pager, viewer and deposit-actions
        // slots move with the mode set in getItemCount.
        private var header1Position: Int = 0
        private val accountPosition: Int = 1
        private val itemSectionHeaderPosition: Int = 2
        private val itemActionPosition: Int = 3
        private var itemPagerHeaderPosition: Int = 4
        private var itemPagerPosition: Int = 5
        private var itemViewerPosition: Int = 6

        // Holds the item count after getItemCount has run, so the footer sits at footerPosition -
        // 1.
        private var footerPosition: Int = 0
        private var currentDeposit: Deposit? = null
        // Deletes whichever item the view model has selected; with none selected, nothing happens.
        private fun deleteItem() {
            EventManager.logEvent(EventManager.RDCUserEvents.deleteItem)

            val item: DepositItem? = mViewModel.selectedItem()
            if (item != null) {
                mViewModel.deleteItem(item)
            }
        }

        // Uses the positions getItemCount last set. Position 3 gives the pager type, 4 the action
        // header, 5 the scrubber and 6 the deposit actions. In single-item mode the two dropped
        // slots are NO_POSITION, so position 4 reaches itemViewerPosition.
        override fun getItemViewType(
            position: Int
        ): Int {
            return if (position == footerPosition - 1) {
                ViewTypeFooter
            } else if (position == header1Position) {
                ViewTypeAccountSection
            } else if (position == accountPosition) {
                ViewTypeAccount
            } else if (position == itemSectionHeaderPosition) {
                ViewTypeItemSection
            } else if (position == itemActionPosition) {
                ViewTypeItemPager
            } else if (position == itemPagerHeaderPosition) {
                ViewTypeItemAction
            } else if (position == itemPagerPosition) {
                ViewTypeItemViewer
            } else if (position == itemViewerPosition) {
                ViewTypeDepositActions
            } else {
                throw IllegalArgumentException("unexpected position: " + position)
            }
        }

        // Position of the deposit actions row, used as the scroll target for tooltips and
        // completion.
        fun lastPosition(): Int {
            return itemViewerPosition
        }

        // Example: in multi-item mode itemViewerPosition is 6, footerPosition 8, so there are 8
        // rows. In single-item mode it is 4, then 6, so there are 6 rows.
        override fun getItemCount(): Int {
            // single-item mode drops the item header and scrubber rows
            if (mModel.isSingleItemMode()) {
                itemPagerHeaderPosition = RecyclerView.NO_POSITION
                itemPagerPosition = RecyclerView.NO_POSITION
                itemViewerPosition = 4
            } else {
                itemPagerHeaderPosition = 4
                itemPagerPosition = 5
                itemViewerPosition = 6
            }

            footerPosition = itemViewerPosition + 2

            return footerPosition
        }

        // Triggers a full refresh when the deposit is null, not synced, or has a different deposit
        // id. Example: ids 42 to 42 with a synced deposit cause no refresh. A null header counts
        // as id 0.
        fun swapDeposit(deposit: Deposit?) {
            if (mModel.isLoggingEnabled()) {
                val member: String = if (deposit == null) {
                    "null"
                } else if (deposit.header() == null) {
                    "deposit null"
                } else {
                    deposit.header()!!.member()
                }
                String.format(
                    "DepositFragment: adapter.swapDeposit %s, deposit.member %s",
                    if (deposit == null) "null" else "not null",
                    member
                )
            }

            var originalId: Long = 0
            if (currentDeposit != null && currentDeposit!!.header() != null) {
                originalId = currentDeposit!!.header()!!.depositId()
            }

            var updatedId: Long = 0
            if (deposit != null && deposit.header() != null) {
                updatedId = deposit.header()!!.depositId()
            }

            currentDeposit = deposit

            if (deposit != null) {
                if (!deposit.isSynced() || originalId != updatedId) {
                    notifyDataSetChanged()
                }
            } else {
                notifyDataSetChanged()
            }

            // A complete deposit scrolls the list to the actions row, unless the last fully
            // visible row is already beyond it.
            if (currentDeposit != null) {
                if (currentDeposit!!.isComplete()) {
                    val layout: LinearLayoutManager? =
                        recyclerView?.getLayoutManager() as? LinearLayoutManager
                    if (layout != null) {
                        val position: Int = layout.findLastCompletelyVisibleItemPosition()

                        if (position <= mAdapter.lastPosition()) {
                            recyclerView!!.smoothScrollToPosition(mAdapter.lastPosition())
                        }
                    }
                }
            }
        }

        // Creating the account, pager and actions rows also stores their holders in the fragment's
        // fields. The header rows register LiveData observers here, so each new holder adds its
        // own observer.
        override fun onCreateViewHolder(
            parent: ViewGroup, _viewType: Int
        ): RecyclerView.ViewHolder {
            val itemView: View
            val holder: RecyclerView.ViewHolder
            if (_viewType == ViewTypeAccountSection) {
                val header: DepositHeaderHolder

                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.rdc_list_header, parent, false)

                header = DepositHeaderHolder(itemView)
                header.title().text = getResources().getString(R.string.rdc_accounts_section)

                holder = header
            } else if (_viewType == ViewTypeAccount) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.rdc_list_deposit_account, parent, false)

                accountHolder = DepositAccountHolder(
                    mContext,
                    this@DepositFragment,
                    mViewModel,
                    itemView
                )

                holder = accountHolder!!
            } else if (_viewType == ViewTypeItemSection) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.rdc_list_header_item, parent, false)

                val itemHolder: DepositHeaderItemHolder =
                    DepositHeaderItemHolder(itemView)

                // Bound to the view lifecycle, not the fragment lifecycle.
                mViewModel.itemsHeader(mContext).observe(
                    getViewLifecycleOwner(),
                    DepositHeaderObserver(itemHolder, this@DepositFragment)
                )

                itemHolder.deleteButton().setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        deleteItem()
                    }
                })

                holder = itemHolder
            } else if (_viewType == ViewTypeItemPager) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.rdc_list_deposit_item_pager, parent, false)

                pagerHolder = ViewHolderDepositItemPager(
                    mContext,
                    this@DepositFragment,
                    mViewModel,
                    itemView
                )

                holder = pagerHolder!!
            } else if (_viewType == ViewTypeItemAction) {
                val actionHeader: DepositHeaderHolder

                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.rdc_list_header, parent, false)

                actionHeader = DepositHeaderHolder(itemView)
                // Starts empty until the actions header LiveData emits a title.
                actionHeader.title().text = ""

                mViewModel.actionsHeader(mContext).observe(
                    getViewLifecycleOwner(), DepositTitleObserver(actionHeader)
                )

                holder = actionHeader
            } else if (_viewType == ViewTypeItemViewer) {
                itemView =
                    LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rdc_list_horizontal_scrubber, parent, false)

                holder = DepositScrubberHolder(
                    mContext,
                    this@DepositFragment,
                    mViewModel,
                    itemView
                )
            } else if (_viewType == ViewTypeDepositActions) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.rdc_list_deposit_actions, parent, false)

                actionsHolder = DepositActionsHolder(
                    this@DepositFragment,
                    mViewModel,
                    itemView
                )

                holder = actionsHolder!!
            } else if (_viewType == ViewTypeFooter) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.rdc_list_footer, parent, false)

                holder = DepositFooterHolder(itemView)
            } else {
                throw IllegalArgumentException("unexpected viewType: " + _viewType)
            }

            return holder
        }

        // Only the account, pager and actions holders rebind. The headers update through their
        // observers, while the scrubber and footer are left as created.
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder, position: Int
        ) {
            if (holder is DepositAccountHolder) {
                holder.bind()
            }

            if (holder is ViewHolderDepositItemPager) {
                holder.bind()
            }

            if (holder is DepositActionsHolder) {
                holder.bind(currentDeposit)
            }
        }
    }

    /**
     * Class-level, so these values are shared by every instance and last for the process.
     */
    companion object {
         /**
          * Once true, the automatic terms prompt in onResume and the receiver never fires again.
          */
         private var registrationPrompted: Boolean = false

         /**
          * Last auto-mode choice, kept so the permission callback can relaunch the front camera
          * the same way.
          */
         private var autoMode: Boolean = false
    }
}
