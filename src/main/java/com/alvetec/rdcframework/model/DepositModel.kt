/*
 * Holds the state the deposit screens share, as LiveData and plain fields, in one instance created
 * by initialize; getInstance throws until then. Every LiveData change goes through publish, which
 * sets the value at once on the main thread and posts it there from any other thread, so observers
 * run on the main thread. Check images live in a map keyed by item id and image type, while each
 * DepositItem keeps only the bytes it was given for each side. Deleting an item, discarding the
 * deposit or clearing drops those map entries.
 */
package com.alvetec.rdcframework.model

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alvetec.viplibrary.RearEndorsementTest
import submission.DepositAccount
import submission.DepositConfirmer
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The deposit in progress and everything the deposit screens share: the accounts the host
 * offers, the selected one, the check images, the settings the host chose (limit, memo,
 * single-item mode, endorsement) and the deposits already made. One per process.
 */
class DepositModel private constructor(context: Context) {

    enum class RDCImageSide { FRONT, BACK }

    enum class RDCRegistrationStatus { UNKNOWN, UNREGISTERED, REGISTERED }

    /** Told when an automatic capture's countdown ends. */
    interface DepositCallback {
        fun onCountdownFinished()
    }

    /**
     * The application context is kept, so the process-wide instance holds on to no activity that
     * called initialize.
     */
    private val appContext: Context = context.applicationContext
    /**
     * One counter serves deposit ids and item ids alike, from 1. The first newDeposit gives the
     * deposit 1 and its item 2, so ids are unique across both kinds but not consecutive within a
     * deposit.
     */
    private val ids = AtomicLong(1)
    /**
     * Maps an item id to the image bytes of each type; store and imageData lock on the map itself.
     */
    private val images: MutableMap<Long, EnumMap<DepositItem.RDCImageType, ByteArray>> = HashMap()

    private val deposit = MutableLiveData<Deposit?>(null)
    private val account = MutableLiveData<DepositAccount?>(null)
    /**
     * -1 means no account is selected.
     */
    private val accountSelection = MutableLiveData(-1)
    private val heldForReview = MutableLiveData(0)
    private val history = MutableLiveData<List<Deposit>>(emptyList())
    private var accounts: List<DepositAccount> = emptyList()
    private var pendingDeposit: Deposit? = null
    private var registrationStatus = RDCRegistrationStatus.UNKNOWN
    private var rearEndorsement = RearEndorsementTest.IURearEndorsement.VIP_ENDORSEMENT_TEST_NOT_TESTED

    private var member: String = ""
    private var depositLimit: Double = 0.0
    private var depositLimitExempt = false
    private var memoEnabled = false
    private var singleItemMode = false
    private var loggingEnabled = false
    private var endsSessionOnExit = true
    private var alwaysShowInstructions = false
    private var endorsementText: String? = null
    private var endorsementKeyword: String? = null
    private var endorsementWords: Array<String>? = null
    private var endorsementFlags: Int = 0
    private var depositConfirmer: DepositConfirmer? = null

    // Settings the host chooses.
    fun setMember(member: String) { this.member = member }
    fun setDepositLimit(limit: Double, exempt: Boolean) { depositLimit = limit; depositLimitExempt = exempt }
    fun setMemoEnabled(enabled: Boolean) { memoEnabled = enabled }
    fun setSingleItemMode(single: Boolean) { singleItemMode = single }
    fun setLoggingEnabled(enabled: Boolean) { loggingEnabled = enabled }
    fun setEndsSessionOnExit(ends: Boolean) { endsSessionOnExit = ends }
    fun setAlwaysShowInstructions(always: Boolean) { alwaysShowInstructions = always }
    fun setEndorsement(text: String?, keyword: String?, words: Array<String>?, flags: Int) {
        endorsementText = text; endorsementKeyword = keyword; endorsementWords = words; endorsementFlags = flags
    }
    fun setDepositConfirmer(confirmer: DepositConfirmer?) { depositConfirmer = confirmer }

    fun member(): String = member
    fun depositLimit(): Double = depositLimit
    fun isDepositLimitExempt(): Boolean = depositLimitExempt
    fun isMemoEnabled(): Boolean = memoEnabled
    fun isSingleItemMode(): Boolean = singleItemMode
    fun isLoggingEnabled(): Boolean = loggingEnabled
    fun isDebug(): Boolean = loggingEnabled
    fun isDebugEnabled(): Boolean = loggingEnabled
    fun endsSessionOnExit(): Boolean = endsSessionOnExit
    fun alwaysShowInstructions(): Boolean = alwaysShowInstructions
    fun endorsementText(): String? = endorsementText
    fun endorsementKeyword(): String? = endorsementKeyword
    fun endorsementWords(): Array<String>? = endorsementWords
    fun endorsementFlags(): Int = endorsementFlags
    /**
     * Has at most one entry: the endorsement text, or none when it is null.
     */
    fun getEndorsementTexts(): List<String> = endorsementText?.let { listOf(it) } ?: emptyList()
    fun depositConfirmer(): DepositConfirmer? = depositConfirmer
    fun setRearEndorsement(result: RearEndorsementTest.IURearEndorsement) { rearEndorsement = result }
    fun rearEndorsement(): RearEndorsementTest.IURearEndorsement = rearEndorsement

    // Registration: the screens open the terms when the user is not registered.
    fun registrationStatus(): RDCRegistrationStatus = registrationStatus
    fun getRegistrationStatus(): RDCRegistrationStatus = registrationStatus
    /**
     * The field is set before the broadcast, so receivers that read the status see the new value;
     * setPackage keeps the intent inside this app.
     */
    fun setRegistrationStatus(status: RDCRegistrationStatus) {
        registrationStatus = status
        appContext.sendBroadcast(Intent("com.alvetec.deposit.RegQueryComplete").setPackage(appContext.packageName))
    }

    // Accounts.
    fun setAccounts(list: List<DepositAccount>) {
        // A copy, so later changes to the caller's list do not reach the model.
        accounts = ArrayList(list)
        // A single account is selected at once (index 0); no accounts or several leave nothing
        // selected (-1).
        selectAccount(if (accounts.size == 1) 0 else -1)
    }
    fun accounts(): List<DepositAccount> = accounts
    fun account(): LiveData<DepositAccount?> = account
    fun activeAccount(): LiveData<DepositAccount?> = account
    fun getAccountSelection(): LiveData<Int> = accountSelection
    /**
     * getOrNull turns an index out of range into a null account, while the index itself is still
     * published: selectAccount(5) with two accounts publishes 5 and null.
     */
    fun selectAccount(index: Int) {
        publish(accountSelection, index)
        publish(account, accounts.getOrNull(index))
        // The deposit belongs to the chosen account: the screens take it again (and start one).
        deposit.value?.header()?.setAccountName(accounts.getOrNull(index)?.displayName())
        publish(deposit, deposit.value)
    }

    // The deposit in progress.
    fun deposit(): LiveData<Deposit?> = deposit
    fun newDeposit(): Deposit {
        // Each new deposit starts with one empty check, sequence 1, so the screens have an item to
        // fill.
        val created = Deposit(Deposit.Header(member, ids.getAndIncrement()), mutableListOf(DepositItem(ids.getAndIncrement(), 1)))
        created.header()!!.setAccountName(account.value?.displayName())
        publish(deposit, created)
        return created
    }
    fun addItem(target: Deposit): DepositItem {
        // Sequence numbers run from 1, so a deposit with two checks gives the new one 3.
        val item = DepositItem(ids.getAndIncrement(), target.itemCount() + 1)
        target.items()!!.add(item)
        changed(target)
        return item
    }
    fun deleteItem(target: Deposit, item: DepositItem) {
        images.remove(item.itemId())
        val items = target.items()!!
        // At least one check always stays: the last one is emptied in place, with its images,
        // amount, messages and MICR data cleared, rather than removed.
        if (items.size > 1) {
            items.remove(item)
            // Renumbers from 1 so that no gaps remain: deleting check 2 of 1, 2 and 3 leaves 1 and
            // 2.
            items.forEachIndexed { index, each -> each.setSequenceNumber(index + 1) }
        } else {
            item.setFrontImage(null); item.setBackImage(null); item.setAmount(0.0)
            item.prepareFront(); item.prepareBack()
        }
        changed(target)
    }
    fun updateAmount(target: Deposit, item: DepositItem, amount: Double) {
        item.setAmount(amount)
        changed(target)
    }
    /** Publishes a change to the deposit in progress (from any thread). */
    fun changed(target: Deposit) {
        target.setModified(true)
        // The flags change on any deposit, but only the current one is republished, so a pending
        // or sent deposit updates no observer.
        if (deposit.value === target) publish(deposit, target)
    }
    fun markSynced(target: Deposit) { target.setSynced(true) }
    fun setPendingDeposit(target: Deposit) { pendingDeposit = target }
    fun pendingDeposit(): Deposit? = pendingDeposit

    /** Files a sent deposit in the history and starts a new one. */
    fun depositSent(sent: Deposit, heldForReview: Boolean) {
        // setHistory counts held deposits by this exact text, so the two strings must match.
        sent.header()!!.setStatus(if (heldForReview) "Held for review" else "Submitted")
        sent.header()!!.setSubmitted(System.currentTimeMillis())
        // Prepends, so the list runs newest first; history.value is read directly and can miss a
        // publish still posted from another thread.
        publish(history, listOf(sent) + (history.value ?: emptyList()))
        if (heldForReview) publish(this.heldForReview, (this.heldForReview.value ?: 0) + 1)
        if (pendingDeposit === sent) pendingDeposit = null
        // A new deposit starts only when the sent one is the current one.
        if (deposit.value === sent) newDeposit()
    }
    fun history(): LiveData<List<Deposit>> = history
    fun setHistory(list: List<Deposit>) {
        publish(history, list)
        publish(heldForReview, list.count { it.header()?.status() == "Held for review" })
    }
    fun heldForReviewDepositCount(): LiveData<Int> = heldForReview

    fun discardDeposit() {
        // Drops only the images of the current deposit's checks; history, accounts and settings
        // stay.
        deposit.value?.items()?.forEach { images.remove(it.itemId()) }
        publish(deposit, null)
        pendingDeposit = null
    }
    /**
     * Resets the deposit, history, accounts and registration, but leaves the host's settings and
     * the id counter as they were.
     */
    fun clear() {
        images.clear()
        publish(deposit, null)
        publish(history, emptyList())
        publish(heldForReview, 0)
        pendingDeposit = null
        accounts = emptyList()
        publish(accountSelection, -1)
        publish(account, null)
        registrationStatus = RDCRegistrationStatus.UNKNOWN
    }

    // Images.
    fun setFrontImages(item: DepositItem, bw: ByteArray?, color: ByteArray?) {
        store(item, DepositItem.RDCImageType.FRONTBW, bw)
        store(item, DepositItem.RDCImageType.FRONTCOLOR, color)
        // The item keeps the black-and-white bytes when they are given, and otherwise the color
        // ones; both null marks the side as not captured.
        item.setFrontImage(bw ?: color)
        deposit.value?.let { changed(it) }
    }
    fun setBackImages(item: DepositItem, bw: ByteArray?, color: ByteArray?) {
        store(item, DepositItem.RDCImageType.BACKBW, bw)
        store(item, DepositItem.RDCImageType.BACKCOLOR, color)
        item.setBackImage(bw ?: color)
        deposit.value?.let { changed(it) }
    }
    fun imageData(item: DepositItem, type: DepositItem.RDCImageType): ByteArray? = synchronized(images) {
        images[item.itemId()]?.get(type)
    }
    /** Decodes an image of the item (any size when [maxSize] is 0) and hands it to [callback]. */
    fun loadImage(item: DepositItem, type: DepositItem.RDCImageType, maxSize: Int, callback: DepositItem.ImageCallback) {
        val data = imageData(item, type)
        if (data == null) {
            callback.onImageLoaded(null)
            return
        }
        // With maxSize above 0 it first reads only the dimensions, then doubles the sample while
        // the width divided by twice the sample stays at least maxSize. Width 4000 with maxSize
        // 1000 gives sample 4 and a width of 1000; only the width counts.
        val options = BitmapFactory.Options()
        if (maxSize > 0) {
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
            var sample = 1
            while (options.outWidth / (sample * 2) >= maxSize) sample *= 2
            options.inJustDecodeBounds = false
            options.inSampleSize = sample
        }
        // The callback runs on the caller's thread before loadImage returns; bytes that cannot be
        // decoded reach it as null from BitmapFactory.
        callback.onImageLoaded(BitmapFactory.decodeByteArray(data, 0, data.size, options))
    }
    private fun store(item: DepositItem, type: DepositItem.RDCImageType, data: ByteArray?) = synchronized(images) {
        // A null removes that type, yet the per-item map is created even then.
        val map = images.getOrPut(item.itemId()) { EnumMap(DepositItem.RDCImageType::class.java) }
        if (data == null) map.remove(type) else map[type] = data
    }

    private fun <T> publish(data: MutableLiveData<T>, value: T) {
        // On the main thread the value is set at once, so a read right after sees it. Elsewhere it
        // is posted, and reads of value in the meantime see the old one.
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value
        else Handler(Looper.getMainLooper()).post { data.value = value }
    }

    companion object {
        @Volatile
        private var instance: DepositModel? = null

        @JvmStatic
        fun initialize(context: Context) {
            if (instance == null) {
                // Double-checked against the volatile field, so only one instance is created;
                // later calls ignore their context.
                synchronized(DepositModel::class.java) {
                    if (instance == null) instance = DepositModel(context)
                }
            }
        }

        @JvmStatic
        fun getInstance(): DepositModel =
            instance ?: throw IllegalStateException("DepositModel.initialize was not called")
    }
}
