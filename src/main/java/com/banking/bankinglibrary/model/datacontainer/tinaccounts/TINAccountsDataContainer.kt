/*
 * Keeps a list of TIN accounts, derives the active ones sorted by location name, picks a default,
 * and tracks separate selections for general use, push notifications, RDC and SRT. Assigning
 * allTINAccounts (done in init) or entitlements fires an observer that runs update or
 * updateEntitlements. These recompute the lists and then reset any selection that is no longer in
 * its list. Getters fall back from a feature selection to the general selection and then to the
 * default, except RDC, which falls back to the first non-retail active account. Setters store any
 * value, and it is only checked against the lists at the next update.
 */
package com.banking.bankinglibrary.model.datacontainer.tinaccounts

import com.banking.bankinglibrary.model.datacontainer.BaseDataContainer
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.utils.SelectedIndexed
import kotlin.properties.Delegates

class TINAccountsDataContainer(tinAccounts: List<TINAccount>) : BaseDataContainer() {
    /**
     * The observer runs on every assignment, including the one in init, so the derived lists are
     * filled once construction ends.
     */
    private var allTINAccounts: List<TINAccount> by Delegates.observable(emptyList()) { _, _, _ -> update() }

    var entitlements: List<TINAccountEntitlement> by Delegates.observable(emptyList()) {
        _, _, _ -> updateEntitlements()
    }

    var defaultTINAccount: TINAccount? = null
        private set

    private var selectedTINAccount: TINAccount? = null

    private var selectedTINAccountForPushNotification: TINAccount? = null

    private var selectedTINAccountForRDC: TINAccount? = null

    private var selectedTINAccountForSRT: TINAccount? = null

    var activeTINAccounts: List<TINAccount> = emptyList()
        private set

    var activeTINAccountsWithoutRetailTIN: List<TINAccount> = emptyList()
        private set

    /**
     * Reads and writes pass through to activeTINAccountsWithoutRetailTIN, so the push and RDC
     * lists never hold retail TINs.
     */
    var activeTINAccountsForPushNotification: List<TINAccount> by this::activeTINAccountsWithoutRetailTIN

    var activeTINAccountsForRDC: List<TINAccount> by this::activeTINAccountsWithoutRetailTIN

    /**
     * Unlike push and RDC, SRT uses the full active list, retail TINs included.
     */
    var activeTINAccountsForSRT: List<TINAccount> by this::activeTINAccounts

    /**
     * This must stay below the field declarations, since update reads and writes fields that are
     * initialised above it.
     */
    init {
        allTINAccounts = tinAccounts
    }

    /**
     * Each check uses the getter, so a null field is judged by its fallback; with an empty active
     * list, contains(null) is false and the selection is set to a null default.
     */
    private fun checkSelectedAccounts() {
        if (!activeTINAccounts.contains(getSelectedTINAccount())) {
            selectedTINAccount = defaultTINAccount
        }

        if (!activeTINAccountsForPushNotification.contains(getSelectedTINAccountForPushNotification())) {
            selectedTINAccountForPushNotification = defaultTINAccount
        }

        if (!activeTINAccountsForSRT.contains(getSelectedTINAccountForSRT())) {
            selectedTINAccountForSRT = defaultTINAccount
        }
    }

    /**
     * RDC resets to the first eligible account rather than the default, because the default can be
     * a retail TIN that is absent from this list.
     */
    private fun checkSelectedRDCAccount() {
        if (!activeTINAccountsForRDC.contains(getSelectedTINAccountForRDC())) {
            selectedTINAccountForRDC = activeTINAccountsForRDC.firstOrNull()
        }
    }

    private fun findDefaultAccount() {
        val returnAccounts = activeTINAccounts.filter { it.isDefaultLocation }
        // With sorted accounts A, B(default), C(default), C is chosen because lastOrNull takes the
        // final flagged one; with none flagged, A is chosen; with no active accounts, null.
        defaultTINAccount = returnAccounts.lastOrNull() ?: activeTINAccounts.firstOrNull()
    }

    private fun updateActiveTinAccounts() {
        this.activeTINAccounts = allTINAccounts.filter { it.isActive }.sortedBy { it.locationName }
        this.activeTINAccountsWithoutRetailTIN = activeTINAccounts.filter { !it.isRetailTin }
    }

    private fun updateEntitlementTinAccounts() {
    }

    /**
     * Order matters: the default is derived from the fresh active list, and the selections are
     * checked against both.
     */
    internal fun update() {
        updateActiveTinAccounts()
        findDefaultAccount()
        checkSelectedAccounts()
        updateEntitlements()
    }

    internal fun updateEntitlements() {
        updateEntitlementTinAccounts()
        checkSelectedRDCAccount()
    }

    fun clearAllAccountsInTins() {
        activeTINAccounts.forEach { it.clearAccounts() }
    }

    fun findOwnerTIN(acct: Account?): TINAccount? {
        val acc = acct ?: return null
        // An account whose accounts is null counts as not owning; when several own the account,
        // the first in location-name order wins.
        return this.activeTINAccounts.firstOrNull { it.accounts?.contains(acc) ?: false }
    }

    fun getSelectedTINAccountForPushNotificationIndexed(): SelectedIndexed<TINAccount?> {
        return SelectedIndexed(getSelectedTINAccountForPushNotification(), activeTINAccountsForPushNotification)
    }

    fun getSelectedTINAccountForRDCIndexed(): SelectedIndexed<TINAccount?> {
        return SelectedIndexed(getSelectedTINAccountForRDC(), activeTINAccountsForRDC)
    }

    fun getSelectedTINAccountForSRTIndexed(): SelectedIndexed<TINAccount?> {
        return SelectedIndexed(getSelectedTINAccountForSRT(), activeTINAccountsForSRT)
    }

    fun getSelectedTINAccountIndexed(): SelectedIndexed<TINAccount?> {
        return SelectedIndexed(getSelectedTINAccount(), activeTINAccounts)
    }

    fun setSelectedTINAccount(acct: TINAccount?) {
        selectedTINAccount = acct
    }

    fun setSelectedTINAccountForPushNotification(acct: TINAccount?) {
        selectedTINAccountForPushNotification = acct
    }

    fun setSelectedTINAccountForRDC(acct: TINAccount?) {
        selectedTINAccountForRDC = acct
    }

    fun getTINAccountByGuid(guid: String?): TINAccount? {
        return activeTINAccounts.filter { it.productUserGuid == guid }.firstOrNull()
    }

    fun getSelectedTINAccountForSRT(): TINAccount? {
        // With no SRT or general selection set, this returns the default.
        return selectedTINAccountForSRT ?: getSelectedTINAccount() ?: defaultTINAccount
    }

    fun getSelectedTINAccount(): TINAccount? {
        return selectedTINAccount ?: defaultTINAccount
    }

    fun getSelectedTINAccountForPushNotification(): TINAccount? {
        return selectedTINAccountForPushNotification ?: getSelectedTINAccount() ?: defaultTINAccount
    }

    fun getSelectedTINAccountForRDC(): TINAccount? {
        return selectedTINAccountForRDC ?: activeTINAccountsForRDC.firstOrNull()
    }

    fun setSelectedTINAccountForSRT(acct: TINAccount?) {
        selectedTINAccountForSRT = acct
    }
}
