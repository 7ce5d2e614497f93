/*
 * Wraps the server's mobile cash endpoints in blocking calls that return parsed lists. Each public
 * method builds a JSON body and passes it through call, which sends it with NetworkService and
 * turns any non-success into an exception. Then read pulls the accounts array out of the answer
 * with Gson. The only shared state is the service URL and one Gson instance.
 */
package com.banking.bankinglibrary.business

import android.content.Context
import com.banking.bankinglibrary.activities.fragment.ServiceManager
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashBadAuthException
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashError
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashErrorCode
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashRecordNotFoundException
import com.banking.bankinglibrary.model.request.beans.JsonBodyInfoObj
import com.banking.bankinglibrary.services.NetworkService
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.IOException

/**
 * The bank's mobile cash service (mobilecash/accounts, mobilecash/eligible, mobilecash/enroll),
 * reached through the bank's server with the signed-in session. Calls block: run them off the
 * main thread. A call the service answers with no record throws
 * [MobileCashRecordNotFoundException], one of an ended session [MobileCashBadAuthException].
 */
class MobileCashService(context: Context) {

    private val serviceUrl: String = NetworkService.getServiceUrl(context)

    fun accounts(): List<MobileCashAccount> =
        read(call("mobilecash/accounts", JsonObject()), "accounts", object : TypeToken<List<MobileCashAccount>>() {})

    fun eligibleAccounts(accountIds: List<String>): List<MobileCashEligibleAccount> {
        val body = JsonObject()
        body.add("accountIds", JsonArray().also { ids -> accountIds.forEach(ids::add) })
        return read(call("mobilecash/eligible", body), "accounts", object : TypeToken<List<MobileCashEligibleAccount>>() {})
    }

    fun enroll(accountId: String): List<MobileCashAccount> {
        val body = JsonObject()
        body.addProperty("accountId", accountId)
        return read(call("mobilecash/enroll", body), "accounts", object : TypeToken<List<MobileCashAccount>>() {})
    }

    /**
     * A missing member yields an empty JsonArray, so the result is an empty list rather than an
     * error. The TypeToken keeps the element type that erasure would otherwise drop.
     */
    private fun <T> read(data: JsonObject, name: String, type: TypeToken<List<T>>): List<T> =
        gson.fromJson(data.get(name) ?: JsonArray(), type.type)

    private fun call(path: String, body: JsonObject): JsonObject {
        val request = JsonBodyInfoObj(REQUEST_TYPE, path, body)
        val message = NetworkService.send(serviceUrl, request)
        if (message.arg1 == NetworkService.SUCCESS) {
            // The answer's data is read back from the request object once send returns. When there
            // is none, an empty object makes each reader return an empty list.
            return request.data ?: JsonObject()
        }
        // Any status other than success or a server error means no usable answer came, and it is
        // reported as an IOException.
        if (message.arg1 != NetworkService.SERVER_ERROR) {
            throw IOException("The mobile cash service could not be reached.")
        }
        // The server error's details are looked up by the same request type the call was sent
        // with.
        val error = ServiceManager.getInstance().getErrorDataContainer(REQUEST_TYPE)
        val code = error?.errorCode
        when {
            // An expired session or a pending MFA step throws the bad-auth exception. Otherwise, a
            // code that MobileCashErrorCode maps to anything but OTHER throws record-not-found.
            // The rest become an IOException carrying the server's message when there is one.
            code == "SESSION_EXPIRED" || code == "MFA_REQUIRED" -> throw MobileCashBadAuthException(error.errorMessage)
            MobileCashErrorCode.of(code) != MobileCashErrorCode.OTHER ->
                throw MobileCashRecordNotFoundException(MobileCashError(MobileCashErrorCode.of(code), error?.errorMessage))
            else -> throw IOException(error?.errorMessage ?: "The mobile cash service answered an error.")
        }
    }

    private companion object {
        const val REQUEST_TYPE = 1701
        val gson = Gson()
    }
}
