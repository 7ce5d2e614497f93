/*
 * A singleton that both sets up the deposit framework's DepositModel and serves as its RDCService,
 * turning each service call into a JSON request to the bank's server. register must run first: it
 * stores the host activity and the service URL that createAlvetecFragment and every service call
 * depend on. Two flags track whether the deposit screens are up; createAlvetecFragment sets both,
 * and reset clears them and discards the deposit.
 */
package com.banking.bankinglibrary.utils

import android.app.Activity
import android.util.Base64
import android.util.Log
import androidx.fragment.app.Fragment
import com.alvetec.rdcframework.activities.DepositFragment
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.network.RDCService
import com.alvetec.rdcframework.network.RDCServiceContext
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCDataContainer
import com.banking.bankinglibrary.model.request.RDCServiceInfoObj
import com.banking.bankinglibrary.services.NetworkService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import deposit.AccountHolder
import session.AppSession
import submission.DepositAccount
import java.lang.ref.WeakReference

/**
 * Joins the deposit screens (com.alvetec.rdcframework) to the bank: hands them the user's
 * deposit accounts and limit, and answers their service calls (image reading, deposit, history)
 * through the bank's server.
 */
object RDCWrapper : RDCService {
    private const val TAG = "RDCWrapper"
    /**
     * Weak, so the singleton never keeps a finished activity alive; createAlvetecFragment returns
     * null once it is gone.
     */
    private var host: WeakReference<Activity>? = null
    /**
     * Set by register; call throws until it is.
     */
    private var serviceUrl: String? = null
    private var alvetecLaunched = false
    private var depositFlowActive = false

    @JvmStatic
    fun register(activity: Activity) {
        host = WeakReference(activity)
        serviceUrl = NetworkService.getServiceUrl(activity)
        DepositModel.initialize(activity)
        RDCServiceContext.getInstance().setService(this)
    }

    @JvmStatic
    fun unregister(activity: Activity) {
        // Only the registered activity clears the reference, so an older activity finishing after
        // a newer one registered leaves the newer one in place.
        if (host?.get() === activity) host = null
    }

    /** Drops the deposit in progress; the next start begins a new one. */
    @JvmStatic
    fun reset() {
        alvetecLaunched = false
        depositFlowActive = false
        // The model is discarded only while the host activity still exists; the flags are cleared
        // either way.
        host?.get()?.let {
            DepositModel.initialize(it)
            DepositModel.getInstance().discardDeposit()
        }
    }

    @JvmStatic
    fun setAlvetecLaunched(launched: Boolean) { alvetecLaunched = launched }

    @JvmStatic
    fun setDepositFlowActive(active: Boolean) { depositFlowActive = active }

    /** True when the deposit screens are not showing, so a new intent starts them again. */
    @JvmStatic
    fun shouldStartDepositFlow(): Boolean = !depositFlowActive && !alvetecLaunched

    /** Puts each account of the bank's answer into [holder]. */
    @JvmStatic
    fun populateAccounts(holder: AccountHolder, container: RDCDataContainer) {
        // Cleared first, so calling again replaces the list instead of adding to it; accounts
        // without an id are skipped.
        holder.items.clear()
        container.accounts?.forEach { account ->
            if (account.accountId != null) {
                // The label joins name and number and then trims, e.g. a null name with number
                // "1234" gives "1234".
                holder.items.add(DepositAccount(account.accountId, account.accountType ?: "",
                    "${account.accountName ?: ""} ${account.accountNumber ?: ""}".trim(), AppSession.getInstance().isLoggedIn))
            }
        }
    }

    /** Sets the deposit screens up for the accounts and returns their first screen. */
    @JvmStatic
    fun createAlvetecFragment(holder: AccountHolder): Fragment? {
        val activity = host?.get() ?: return null
        DepositModel.initialize(activity)
        val model = DepositModel.getInstance()
        val container = AppSession.getInstance().getDataContainer(RDCDataContainer::class.java.name) as RDCDataContainer?
        model.setMember(AppSession.getInstance().userId ?: "")
        // With no data container the limit is 0.0.
        model.setDepositLimit(container?.depositLimit?.toDouble() ?: 0.0, false)
        model.setAccounts(holder.items)
        // REGISTERED unless the container explicitly says false, so a missing container or value
        // still counts as registered.
        model.setRegistrationStatus(
            if (container?.registered != false) DepositModel.RDCRegistrationStatus.REGISTERED
            else DepositModel.RDCRegistrationStatus.UNREGISTERED
        )
        RDCServiceContext.getInstance().setService(this)
        // Both flags turn true, so shouldStartDepositFlow answers false until reset or the setters
        // clear them.
        alvetecLaunched = true
        depositFlowActive = true
        return DepositFragment()
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }

    private fun call(path: String, body: JsonObject): JsonObject {
        val url = serviceUrl ?: throw IllegalStateException("RDCWrapper.register was not called")
        val request = RDCServiceInfoObj(path, body)
        val answer = NetworkService.send(url, request)
        // Any non-success answer throws IllegalStateException carrying the error container's
        // message, or a fixed text when there is none; submit turns this into a failed result,
        // while checkImage and history let it propagate.
        if (answer.arg1 != NetworkService.SUCCESS) {
            val error = com.banking.bankinglibrary.activities.fragment.ServiceManager.getInstance()
                .getErrorDataContainer(RDCServiceInfoObj.REQUEST_TYPE)
            throw IllegalStateException(error?.errorMessage ?: "The deposit service could not be reached.")
        }
        // The answer is read from the request's data; null gives an empty object, so the field
        // reads that follow find nothing.
        return request.data ?: JsonObject()
    }

    private fun strings(array: JsonArray?): List<String> = array?.map { it.asString } ?: emptyList()

    /**
     * Null for an absent field and for a JSON null alike.
     */
    private fun text(json: JsonObject, name: String): String? =
        if (json.has(name) && !json.get(name).isJsonNull) json.get(name).asString else null

    override fun checkImage(deposit: Deposit, item: DepositItem, front: Boolean, image: ByteArray): RDCService.ItemResult {
        val body = JsonObject()
        body.addProperty("front", front)
        body.addProperty("image", Base64.encodeToString(image, Base64.NO_WRAP))
        val data = call("rdc/image", body)
        // Gson's getAsJsonArray gives null for a missing "errors", which strings turns into an
        // empty list.
        return RDCService.ItemResult(
            errors = strings(data.getAsJsonArray("errors")),
            warnings = strings(if (data.has("warnings")) data.getAsJsonArray("warnings") else null),
            micrLine = text(data, "micrLine"),
            routingNumber = text(data, "routingNumber"),
            accountNumber = text(data, "accountNumber"),
            checkNumber = text(data, "checkNumber")
        )
    }

    override fun submit(
        deposit: Deposit,
        account: DepositAccount,
        images: (DepositItem, DepositItem.RDCImageType) -> ByteArray?
    ): RDCService.SubmitResult {
        val body = JsonObject()
        body.addProperty("accountId", account.accountId())
        // Amounts go as text with two decimals in US format, e.g. 12.5 becomes "12.50" whatever
        // the device locale.
        body.addProperty("amount", String.format(java.util.Locale.US, "%.2f", deposit.amount()))
        deposit.header()?.memo()?.let { body.addProperty("memo", it) }
        val items = JsonArray()
        deposit.items()?.forEach { item ->
            val json = JsonObject()
            json.addProperty("amount", String.format(java.util.Locale.US, "%.2f", item.amount()))
            json.addProperty("checkNumber", item.checkNumber())
            // The black-and-white image is preferred, and colour is used only when it is null; a
            // side with neither is left out of the item.
            val front = images(item, DepositItem.RDCImageType.FRONTBW) ?: images(item, DepositItem.RDCImageType.FRONTCOLOR)
            val back = images(item, DepositItem.RDCImageType.BACKBW) ?: images(item, DepositItem.RDCImageType.BACKCOLOR)
            front?.let { json.addProperty("frontImage", Base64.encodeToString(it, Base64.NO_WRAP)) }
            back?.let { json.addProperty("backImage", Base64.encodeToString(it, Base64.NO_WRAP)) }
            items.add(json)
        }
        body.add("items", items)
        return try {
            val data = call("rdc/deposits", body)
            // Held is true only for a status of exactly "Held for review"; any other status still
            // counts as success.
            RDCService.SubmitResult(true, text(data, "status") == "Held for review", null, text(data, "confirmationNumber"))
        } catch (e: IllegalStateException) {
            RDCService.SubmitResult(false, false, e.message, null)
        }
    }

    override fun history(): List<Deposit> {
        val data = call("rdc/history", JsonObject())
        val list = ArrayList<Deposit>()
        data.getAsJsonArray("deposits")?.forEachIndexed { index, element ->
            val json = element.asJsonObject
            // Headers are numbered from 1 by their position in the answer.
            val header = Deposit.Header(AppSession.getInstance().userId ?: "", index.toLong() + 1)
            header.setAccountName(text(json, "accountName"))
            header.setStatus(text(json, "status") ?: "")
            header.setSubmitted(json.get("time")?.asLong ?: 0L)
            val items = ArrayList<DepositItem>()
            // A missing itemCount gives one item and a missing amount gives 0.0; an itemCount of 0
            // gives a deposit with no items.
            val count = json.get("itemCount")?.asInt ?: 1
            val amount = json.get("amount")?.asDouble ?: 0.0
            for (i in 0 until count) {
                // The whole deposit amount goes on the first item only, e.g. itemCount 3 with
                // amount 250.0 gives items 1 to 3, with 250.0 on item 1.
                items.add(DepositItem(i.toLong() + 1, i + 1).also { if (i == 0) it.setAmount(amount) })
            }
            list.add(Deposit(header, items))
        }
        return list
    }
}
