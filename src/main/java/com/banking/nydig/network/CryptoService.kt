package com.banking.nydig.network

import android.content.Context
import com.banking.bankinglibrary.activities.fragment.ServiceManager
import com.banking.bankinglibrary.model.request.beans.JsonBodyInfoObj
import com.banking.bankinglibrary.services.NetworkService
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The bank's crypto trading service (crypto/configs, crypto/quote, crypto/confirm), reached
 * through the bank's server with the signed-in session. Calls block: run them off the main thread.
 */
class CryptoService(context: Context) {

    private val serviceUrl: String = NetworkService.getServiceUrl(context)

    /** The answer of one call: its data, or the server's message when it failed. */
    class Answer(val data: JsonObject?, val errorCode: String?, val errorMessage: String?) {
        val isSuccess: Boolean get() = data != null

        fun <T> read(type: Class<T>): T = gson.fromJson(data, type)
    }

    fun call(path: String, body: JsonObject = JsonObject()): Answer {
        val request = JsonBodyInfoObj(REQUEST_TYPE, path, body)
        val message = NetworkService.send(serviceUrl, request)
        if (message.arg1 == NetworkService.SUCCESS) {
            return Answer(request.data ?: JsonObject(), null, null)
        }
        val error = if (message.arg1 == NetworkService.SERVER_ERROR)
            ServiceManager.getInstance().getErrorDataContainer(REQUEST_TYPE) else null
        return Answer(null, error?.errorCode, error?.errorMessage)
    }

    private companion object {
        const val REQUEST_TYPE = 1601
        val gson = Gson()
    }
}
