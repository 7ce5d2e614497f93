/*
 * Drives the account preferences screen: it inflates the layout, styles the toolbar, and turns
 * LiveData emitted by an AccountPreferencesStateManager into UI changes. Those changes cover
 * loading skeletons, a tagged saving dialog, edit mode, and error views for internal and external
 * accounts. User input travels the other way: the two preference widgets report through
 * PreferenceListener, the edit button through onEditButtonClicked, and all of it is forwarded to
 * the presenter taken from the state manager. onCreate must run before observeViewModel delivers
 * anything, because every observer writes to the lateinit binding. finish releases the presenter,
 * after which all forwarded actions become no-ops.
 */
package com.banking.settings.accountpreferences.controllers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import tracking.Analytics2
import com.banking.bankinglibrary.analytics.IfsAppEvent
import com.banking.bankinglibrary.ui.AccountsMessageModel
import com.banking.bankinglibrary.ui.VerticalIconTitleDescriptionView
import com.banking.bankinglibrary.utils.AccessibilityUtils
import com.banking.bankinglibrary.utils.AppTheme
import com.banking.bankinglibrary.utils.ColorConfig
import com.banking.bankinglibrary.utils.ErrorStateConfig
import com.banking.bankinglibrary.utils.Utils
import com.banking.core.ui.dialogs.CoreDialogFragment
import com.banking.settings.R
import com.banking.settings.accountpreferences.views.AccountPreferencesView
import accountsettings.binding.ActivityAccountPreferencesBinding
import dialogs.SavingDialogFragment
import features.FeatureFlags
import listeners.DialogListener
import app.accountpreferences.model.AccountViewModel as AccountErrorViewModel
import app.accountpreferences.model.PreferenceViewModel as AccountPreferencesViewModel
import app.accountpreferences.model.LocalizationViewModel as LocalizationModel
import app.accountpreferences.model.PreferenceModel
import app.accountpreferences.viewmodel.AccessibilityRefreshDelegate
import app.accountpreferences.viewmodel.AccountPreferencesBinder
import app.accountpreferences.viewmodel.AccountPreferencesViewModel as AccountPreferencesStateManager
import app.accountpreferences.viewmodel.PreferenceListener
import app.accountpreferences.presenter.AccountPreferencesPresenter

class AccountPreferencesController : Hilt_AccountPreferencesController(),
    PreferenceListener,
    DialogListener {

    /**
     * Assigned only in onCreate, and every view method below dereferences it, so none of them may
     * run before onCreate has inflated the layout.
     */
    private lateinit var activityBinding: ActivityAccountPreferencesBinding
    /**
     * Set by observeViewModel and nulled in finish; every use goes through a safe call, so actions
     * that arrive before observation or after finish are silently dropped.
     */
    private var presenter: AccountPreferencesPresenter? = null
    /**
     * Holds the last model passed to applyLocalization, including null.
     */
    private var localizationModel: LocalizationModel? = null

    /**
     * The order matters: the layout is inflated and set before setupToolbar and setupViews touch
     * its children. attachDialogListener runs last so that a dialog restored by the fragment
     * manager is reconnected to this new activity instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountPreferencesBinder.bind(this)
        activityBinding = ActivityAccountPreferencesBinding.inflate(layoutInflater)
        setContentLayout(activityBinding.root, true)
        setupToolbar()
        showContent()
        setupViews()
        attachDialogListener()
        // The refresh delegate is installed only when accessibility is on at creation time;
        // enabling it later does not add the delegate until the activity is recreated.
        if (AccessibilityUtils.isAccessibilityEnabled(this)) {
            activityBinding.root.setAccessibilityDelegate(AccessibilityRefreshDelegate())
        }
    }

    /**
     * Subscribe to changes in the View Model.
     *
     * @param accountPreferencesStateManager View Model based on the MVVM Architecture Pattern.
     */
    fun observeViewModel(accountPreferencesStateManager: AccountPreferencesStateManager) {
        // get the presenter instance
        presenter = accountPreferencesStateManager.presenter
        // Add an observer on loading data from the state
        accountPreferencesStateManager.getLoadingData().observe(this) { loading ->
            if (loading) {
                // The no-argument calls use the internal skeleton, while the progress observer
                // below drives the external one, so the two sections load independently.
                showLoading()
            } else {
                hideLoading()
            }
        }
        // Add an observer on saving state data from the state
        accountPreferencesStateManager.getStateData().observe(this) { state ->
            when (state) {
                // States 1, 2 and 3 open the dialog, report success and report failure. Any other
                // value, the else branch, dismisses it, so a later reset state closes a dialog
                // still left showing success or failure.
                1 -> showSavingDialog()
                2 -> updateSavingDialog(true)
                3 -> updateSavingDialog(false)
                else -> {
                    // close the saving dialog
                    supportFragmentManager.findFragmentByTag("Saving_Dialog")?.run {
                        // The type check ensures that only a SavingDialogFragment found under this
                        // tag is dismissed; any other fragment with the same tag is left alone.
                        if (this is SavingDialogFragment) {
                            this.dismiss()
                        }
                    }
                }
            }
        }
        // Add an observer on pending changes data from the state
        accountPreferencesStateManager.getPendingChangesData().observe(this) { pendingUpdates ->
            pendingUpdates?.let {
                // While changes are pending, the toolbar back icon is removed and both widgets
                // enter edit mode using the isEditable flag of their current model. If a model
                // value is still null, that widget is left unchanged. A null emission is ignored
                // entirely.
                if (pendingUpdates) {
                    // remove the root navigation icon
                    activityBinding.toolbarLayout.settingsToolbar.navigationIcon = null
                    // set edit mode on the account preferences views
                    accountPreferencesStateManager.getSelectedModelData().value?.run {
                        activityBinding.internalAccountsView.enterEditMode(this.isEditable)
                    }
                    // set edit mode on the account preferences views
                    accountPreferencesStateManager.getPreferenceModelData().value?.run {
                        // The external widget reads the preference model data, not the selected
                        // model data, mirroring which LiveData feeds bindExternalAccounts.
                        activityBinding.externalAccountsView.enterEditMode(this.isEditable)
                    }
                    // edit button content description
                    activityBinding.toolbarLayout.editButton.run {
                        contentDescription = getString(R.string.done_button_dsecription)
                        text = getString(R.string.account_preferences_button_done)
                    }
                } else {
                    // restore the root navigation icon
                    activityBinding.toolbarLayout.settingsToolbar.navigationIcon =
                        AppTheme.getForegroundColor().run { ColorConfig.getNavigationIcon(this) }
                    // remove edit mode on the account preferences views
                    activityBinding.internalAccountsView.exitEditMode()
                    // remove edit mode on the account preferences views
                    activityBinding.externalAccountsView.exitEditMode()
                    // edit button content description
                    activityBinding.toolbarLayout.editButton.run {
                        // Resetting the button text to the edit label matters beyond display:
                        // onEditButtonClicked compares the text with this label to decide whether
                        // to log analytics.
                        contentDescription = getString(R.string.edit_button_dsecription)
                        text = getString(R.string.account_preferences_button_edit)
                    }
                }
            }
        }
        // Add an observer on the preferences selected model
        accountPreferencesStateManager.getSelectedModelData().observe(this) { viewModel ->
            bindInternalAccounts(viewModel, accountPreferencesStateManager.getPendingChangesData().getValue())
        }
        // Add an observer on localization of supported locales
        accountPreferencesStateManager.getLocalizationData().observe(this) { model ->
            applyLocalization(model)
        }
        // Add an observer on model Id of the selected option
        accountPreferencesStateManager.getModelIdData().observe(this) { id ->
            selectModel(id)
        }
        // Add an observer on the preferences external model
        accountPreferencesStateManager.getPreferenceModelData().observe(this) { viewModel ->
            bindExternalAccounts(viewModel, accountPreferencesStateManager.getPendingChangesData().getValue())
        }
        // Add an observer on Progress state data
        accountPreferencesStateManager.getProgressData().observe(this) { progress ->
            if (progress) {
                // Passing true targets the external skeleton, which also keeps the middle skeleton
                // hidden.
                showLoading(true)
            } else {
                hideLoading(true)
            }
        }

        // The edit button is always made visible here. A false value only disables it and dims it
        // to 0.7 alpha, whereas true restores full opacity.
        accountPreferencesStateManager.getVisibilityData().observe(this) { visible ->
            updateEditButton(activityBinding.toolbarLayout.editButton, visible, if (visible) 1f else 0.7f)
        }
        // A null value is ignored inside showConfigError, so the configuration error view is never
        // hidden by this observer.
        accountPreferencesStateManager.getPrimaryViewModelData().observe(this) { viewModel ->
            showConfigError(viewModel)
        }
        // Both this source and the secondary one below feed showAccountError, which picks the
        // internal or external error view from the model's own isExternal flag rather than from
        // which LiveData emitted it.
        accountPreferencesStateManager.getSelectedViewModelData().observe(this) { viewModel ->
            viewModel?.let {
                showAccountError(viewModel)
            }
        }
        accountPreferencesStateManager.getInternalAccountData().observe(this) { show ->
            show?.let {
                // This flag and the external one below are the only paths that hide an error view;
                // showAccountError only ever shows one. A null emission leaves visibility as it
                // was.
                activityBinding.internalAccountError.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
        accountPreferencesStateManager.getExternalAccountData().observe(this) { show ->
            show?.let {
                activityBinding.externalAccountError.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
        accountPreferencesStateManager.getSecondaryViewModelData().observe(this) { viewModel ->
            viewModel?.let {
                showAccountError(viewModel)
            }
        }
    }

    /**
     * The presenter is released before super.finish(). Because onSessionEnded and onSessionTimeout
     * both call finish, a session end releases it as well.
     */
    override fun finish() {
        // release the presenter
        presenter?.release()
        presenter = null
        super.finish()
    }

    private fun showContent() {
        contentContainer.visibility = View.VISIBLE
    }

    /**
     * The edit button starts INVISIBLE and only becomes visible once the visibility LiveData fires
     * updateEditButton. Its click passes the current label, so the same button acts as both edit
     * and done.
     */
    fun setupToolbar() {
        with(activityBinding.toolbarLayout.settingsToolbar) {
            setBackgroundColor(AppTheme.getToolbarColor())
            with(activityBinding.toolbarLayout.toolbarTitle) {
                setTextColor(AppTheme.getForegroundColor())
                if (Utils.isCustomFontEnabled()) {
                    typeface = AppTheme.getTypeface()
                }
            }

            val navIcon = AppTheme.getForegroundColor().run {
                ColorConfig.getNavigationIcon(this)
            }
            navigationIcon = navIcon
            // Set toolbar click listener
            setNavigationOnClickListener { onBackPressed() }

            with(activityBinding.toolbarLayout.editButton) {
                setTextColor(AppTheme.getForegroundColor())
                visibility = View.INVISIBLE
                setOnClickListener {
                    onEditButtonClicked(this.text?.toString())
                }
            }

            setFooterVisibility(8)
        }
    }

    /**
     * Registering this controller as the listener on both widgets is what routes the
     * PreferenceListener callbacks below from either section into the presenter.
     */
    fun setupViews() {
        with(activityBinding) {
            // set up internal accounts widget
            internalAccountsView.setup(this@AccountPreferencesController)
            // set up external accounts widget
            externalAccountsView.setup(this@AccountPreferencesController)
            // set up no accounts widget
            noAccounts.setup()
            // disable the second shimmer on the internal loading
            internalLoading.setSecondShimmerVisibility(false)
            // disable the second shimmer on the external loading
            externalLoading.setSecondShimmerVisibility(false)
            // disable the second shimmer on the middle loading
            middleLoading.setSecondShimmerVisibility(false)
        }
    }

    /**
     * The lookup finds a dialog fragment kept across recreation, which would otherwise still point
     * at the old activity. When no fragment carries the tag, nothing happens.
     */
    fun attachDialogListener() {
        // Check for the rounded corner dialog
        supportFragmentManager.findFragmentByTag("RoundedCornerDialog")?.run {
            // set the listener on the dialog
            if (this is CoreDialogFragment) {
                this.setDialogListener(this@AccountPreferencesController)
            }
        }
    }

    /**
     * Visibility is forced to VISIBLE whatever isEnable is, so a disabled button stays on screen,
     * dimmed by alphaValue.
     */
    fun updateEditButton(view: View, isEnable: Boolean, alphaValue: Float) = with(view) {
        visibility = View.VISIBLE
        isClickable = isEnable
        isEnabled = isEnable
        alpha = alphaValue
    }

    /**
     * Gets the title for the activity.
     *
     * @return simple CharSequence text representing the title.
     */
    fun activityTitle(): CharSequence {
        return resources.getString(R.string.account_preferences_activity_title)
    }

    /**
     * Only the empty case is section-specific. For example, (true, true) gives the
     * no-external-accounts text, (false, true) the no-internal text, and any call with isEmpty
     * false the generic error text regardless of side.
     */
    fun getErrorDescription(isExternal: Boolean, isEmpty: Boolean): String {
        return when {
            isEmpty -> when (isExternal) {
                false -> getString(R.string.no_internal_accounts_message_description)
                else -> getString(R.string.no_external_accounts_message_description)
            }
            else -> getString(R.string.generic_error_message_application)
        }
    }

    /**
     * Internal errors always use internalTitleResId. External errors use externalTitleResId and
     * fall back to the internal title when it is null.
     */
    fun getErrorTitleResId(
        isExternal: Boolean,
        error: AccountsMessageModel.AccountsMessageType
    ): Int {
        return when (!isExternal) {
            true -> {
                error.internalTitleResId
            }
            else -> {
                error.externalTitleResId ?: error.internalTitleResId
            }
        }
    }

    /**
     * Empty lists map to NO_ACCOUNTS_AVAILABLE and every other failure to
     * ACCOUNTS_UNAVAILABLE_ERROR, and the chosen type also supplies the error icon.
     */
    fun getErrorType(isEmpty: Boolean): AccountsMessageModel.AccountsMessageType {
        return if (isEmpty) {
            AccountsMessageModel.AccountsMessageType.NO_ACCOUNTS_AVAILABLE
        } else {
            AccountsMessageModel.AccountsMessageType.ACCOUNTS_UNAVAILABLE_ERROR
        }
    }

    fun getErrorView(isExternal: Boolean): VerticalIconTitleDescriptionView {
        return when (isExternal) {
            true -> activityBinding.externalAccountError
            false -> activityBinding.internalAccountError
        }
    }

    /**
     * Show the central loading skeleton.
     *
     * @param external specifies if it's loading external accounts.
     */
    private fun showLoading(external: Boolean = false) {
        // With the middle widget flag on, showLoading() shows both the internal and middle
        // skeletons. showLoading(true) shows only the external one and hides the middle skeleton,
        // as does any call when the flag is off.
        val loading = when (external) {
            true -> activityBinding.externalLoading
            else -> activityBinding.internalLoading
        }
        if (external || !FeatureFlags.isMiddleWidgetEnabled()) {
            activityBinding.middleLoading.visibility = View.GONE
        } else {
            activityBinding.middleLoading.visibility = View.VISIBLE
        }
        loading.visibility = View.VISIBLE
        loading.startLoading()
    }

    /**
     * Hide the central loading skeleton.
     *
     * @param external specifies if it's loading external accounts.
     */
    fun hideLoading(external: Boolean = false) {
        val loading = when (external) {
            true -> activityBinding.externalLoading
            else -> activityBinding.internalLoading
        }

        // The middle skeleton is hidden on every call, including hideLoading(true), so finishing
        // an external load also removes a middle skeleton started by an internal load.
        activityBinding.middleLoading.visibility = View.GONE
        loading.visibility = View.GONE
        loading.stopLoading()
    }

    /**
     * Bind external accounts current state to the account preferences view.
     *
     * @param viewModel current state of the view.
     * @param editMode toggles the edit mode on the view.
     */
    fun bindExternalAccounts(viewModel: AccountPreferencesViewModel?, editMode: Boolean?) {
        // Called from the observer with the current pending-changes value, so a model update
        // during editing is bound directly in edit mode.
        bindAccounts(viewModel, editMode, activityBinding.externalAccountsView, activityBinding.externalAccountTxt)
    }

    /**
     * Bind internal accounts current state to the account preferences view.
     *
     * @param viewModel current state of the view.
     * @param editMode toggles the edit mode on the view.
     */
    fun bindInternalAccounts(viewModel: AccountPreferencesViewModel?, editMode: Boolean?) {
        // Same as the external variant but targets the internal widget and title; the selected
        // model observer passes the current pending-changes value.
        bindAccounts(viewModel, editMode, activityBinding.internalAccountsView, activityBinding.internalAccountTxt)
    }

    /**
     * Bind the current account preferences configuration
     * for specific type of account to the view.
     *
     * @param viewModel current state of the view.
     * @param editMode toggles the edit mode on the view.
     * @param preferencesView the view to bind the data to.
     * @param titleView the title of the preferences view.
     */
    fun bindAccounts(
        viewModel: AccountPreferencesViewModel?,
        editMode: Boolean?,
        preferencesView: AccountPreferencesView,
        titleView: TextView
    ) {
        // check if the view model is available and has available models
        viewModel?.let {
            // The early return keeps the widget and title visible only for a non-null model with a
            // non-empty preferences list. A null model, a null list and an empty list all fall
            // through to hide both views.
            viewModel.preferences?.takeIf { it.isNotEmpty() }?.let {
                // bind the view to the current view model
                preferencesView.bind(viewModel)
                // show the Preferences View
                preferencesView.visibility = View.VISIBLE
                // show the preferences title
                titleView.visibility = View.VISIBLE
                // apply edit mode if required
                editMode?.takeIf { it }?.let {
                    // When editMode is null or false, the view is neither entered into nor taken
                    // out of edit mode here; exiting happens only in the pending-changes observer.
                    preferencesView.enterEditMode(viewModel.isEditable)
                }
                // return from the function
                return
            }
        }
        // currently no view model is available so hide the preference view
        preferencesView.visibility = View.GONE

        titleView.visibility = View.GONE
    }

    /**
     * For example, external with errorCode 1007 gives NO_ACCOUNTS_AVAILABLE, the external title or
     * its internal fallback, and the no-external-accounts text. External with any other code gives
     * ACCOUNTS_UNAVAILABLE_ERROR with the generic text.
     */
    fun showAccountError(viewModel: AccountErrorViewModel) = with(viewModel) {
        // check whether the error belongs to the external accounts
        val isExternal = this.isExternal

        val errorView = getErrorView(isExternal)
        // check if the error is caused by empty list of accounts or not
        val isEmpty = this.errorCode == 1007
        // get the error type
        val errorType = getErrorType(isEmpty)

        val errorStateConfig = ErrorStateConfig(
            errorType.drawableResourceId,
            getErrorTitleResId(isExternal, errorType),
            getErrorDescription(isExternal, isEmpty)
        )
        // show the error view
        errorView.visibility = View.VISIBLE
        // bind the error content to the view
        errorView.bind(errorStateConfig, false)
    }

    /**
     * Apply current localization model to the specified view.
     *
     * @param model an instance to custom localization of supported locales.
     */
    fun applyLocalization(model: LocalizationModel?) {
        // save reference to the supported locales
        localizationModel = model
        // get the title of the activity
        activityTitle().run {
            // set the title on the toolbar
            activityBinding.toolbarLayout.toolbarTitle.text = this
            // set the content description of the toolbar title
            activityBinding.toolbarLayout.toolbarTitle.contentDescription = this
        }

        // The toolbar title above always comes from a string resource whatever model is passed,
        // while the model itself, possibly null, is handed to both widgets.
        activityBinding.internalAccountsView.applyLocalization(model)

        activityBinding.externalAccountsView.applyLocalization(model)
    }

    fun selectModel(modelId: String?) {
        // Null or blank ids are ignored. A valid id is sent to both widgets, each of which
        // receives the same value.
        modelId?.takeIf { !it.isBlank() }?.run {
            activityBinding.internalAccountsView.selectModel(this)
            activityBinding.externalAccountsView.selectModel(this)
        }
    }

    /**
     * Show default saving dialog to message different steps of task completion
     */
    fun showSavingDialog() {
        // The tag lookup stops a repeated state 1 emission, such as LiveData redelivering its last
        // value after recreation, from stacking a second saving dialog.
        supportFragmentManager.findFragmentByTag("Saving_Dialog")?.also {
            // already shown no need to show it again
        } ?: run {
            SavingDialogFragment(R.layout.saving_dialog, false).show(
                supportFragmentManager,
                "Saving_Dialog"
            )
        }
    }

    /**
     * Update the saving dialog message based on the saving state
     * @param isSaved: Identify whether the saving succeeded or failed
     */
    fun updateSavingDialog(isSaved: Boolean) {
        // Does nothing when no saving dialog is showing. Success passes 1000L and failure passes
        // 2500L to the dialog.
        supportFragmentManager.findFragmentByTag("Saving_Dialog")?.run {
            if (this is SavingDialogFragment) {
                // Check the state of preference whether it is saved or not
                when (isSaved) {
                    true -> {
                        this.showSuccess(1000L)
                    }

                    false -> this.showFailure(2500L)
                }
            }
        }
    }

    /**
     * Show the error view if the loading state failed.
     */
    fun showConfigError(errorViewModel: AccountErrorViewModel?) {
        // The icon, title and summary are fixed defaults; the model is only checked for null, and
        // its contents never reach the view.
        errorViewModel?.let {
            val margin = resources.getDimensionPixelSize(R.dimen.margin_padding_24dp)
            activityBinding.acpConfigError.run {
                setPaddingToRootView(margin, margin, margin, margin)
                val errorStateConfig = ErrorStateConfig(
                    R.drawable.error_icon,
                    R.string.default_error_text,
                    getString(R.string.default_error_summary)
                )
                visibility = View.VISIBLE
                bind(errorStateConfig, false)
            }
        }
    }

    /**
     * Handler for edit button click.
     */
    fun onEditButtonClicked(buttonTitle: String?) {
        // Without a presenter, the click neither toggles nor logs. The tap event is logged only
        // when the label was the edit text, meaning the user is entering edit mode, not tapping
        // done.
        presenter?.run {
            togglePendingChanges()
            if (buttonTitle == getString(R.string.account_preferences_button_edit)) {
                // Track on edit tap
                Analytics2.trackEvent(IfsAppEvent.TRACK_ACCOUNT_PREFERENCES_TAP_EDIT)
            }
        }
    }

    /**
     * This and the next two callbacks notify user interaction even when the presenter is null and
     * the change itself is dropped.
     */
    override fun onPreferencesLoaded(preferenceModels: List<PreferenceModel>) {
        presenter?.updatePreferences(preferenceModels)
        Utils.notifyUserInteraction()
    }

    override fun onPreferenceSelected(preferenceModel: PreferenceModel) {
        presenter?.selectPreference(preferenceModel)
        Utils.notifyUserInteraction()
    }

    override fun onPreferenceChanged(preferenceModel: PreferenceModel) {
        presenter?.changePreference(preferenceModel)
        Utils.notifyUserInteraction()
    }

    /**
     * Explicitly picks the DialogListener implementation, because the super call must name which
     * supertype's onDialogResult it uses.
     */
    override fun onDialogResult(i: Int) {
        super<DialogListener>.onDialogResult(i)
    }

    override fun onDialogButtonClicked(dialogId: Int) {
        // Only dialog id 1 is handled, by navigating back; every other id is ignored.
        when (dialogId) {
            1 -> {
                onBackPressed()
            }
        }
    }

    /**
     * finish runs first so the presenter is released before the base session handling;
     * onSessionTimeout below follows the same order.
     */
    override fun onSessionEnded() {
        finish()
        super.onSessionEnded()
    }

    override fun onSessionTimeout(timeoutType: Int) {
        finish()
        super.onSessionTimeout(timeoutType)
    }

    override fun onPreferencesReset() {
        // Hide keyboard
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so the keyboard is hidden for this window whichever
        // field held focus; the 0 passes no hide flags.
        inputMethodManager.hideSoftInputFromWindow(activityBinding.root.windowToken, 0)
    }

    override fun onAction(action: String) {
        // no-op
    }
}
