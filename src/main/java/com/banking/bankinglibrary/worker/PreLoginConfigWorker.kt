/*
 * Fetches the pre-login configuration in the background. doWork stores an UnSecureConfigInfoObj
 * request in AppSession under its id, registers this worker as the listener for that id, starts
 * NetworkService with the id, and returns success without waiting. handleMessage takes the
 * UnSecuredConfigServiceListener registered under AppConstants.UNSECURED_CONFIG_REQUEST_ID. When
 * arg1 is 2002, it updates BridgeResponse and saves the login image URL; otherwise it resets the
 * stored "lastTimeStamp" to 0. Both branches end in notifyConfigListener, which may start a
 * branding load before forwarding the message.
 */
package com.banking.bankinglibrary.worker

import android.content.Context
import android.content.Intent
import android.os.Message

import androidx.work.Worker
import androidx.work.WorkerParameters

import branding.MUIBrandingLoader
import config.ConfigLoader
import listeners.UnSecuredConfigServiceListener

import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.model.request.beans.UnSecureConfigInfoObj
import com.banking.bankinglibrary.services.NetworkService
import com.banking.bankinglibrary.utils.AppConstants
import com.banking.bankinglibrary.utils.BridgeResponse
import com.banking.bankinglibrary.utils.ImageUrlStore
import com.banking.bankinglibrary.utils.PreferenceUtils as LoginPreferences
import com.banking.bankinglibrary.utils.Utils

import logging.Logger
import session.AppSession

class PreLoginConfigWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), NetworkEventListener {
    /**
     * Set only when the listener under UNSECURED_CONFIG_REQUEST_ID is an
     * UnSecuredConfigServiceListener; if it never is, the final callback is skipped.
     */
    private var configListener: UnSecuredConfigServiceListener? = null
    /**
     * Assigned in doWork and used as the key under which this worker is registered.
     */
    private var requestId: Long = 0

    override fun doWork(): Result {
        Logger.log("doWork")
        val infoObject: BaseInfoObj = UnSecureConfigInfoObj()
        val session = AppSession.getInstance()
        session.setRequestType(infoObject.getRequestType())
        session.putRequest(infoObject, infoObject.getRequestId())
        requestId = infoObject.getRequestId()
        // Registering before startService means the worker is listed before the service gets the
        // id.
        session.registerListener(requestId, this)
        val intent = Intent(applicationContext, NetworkService::class.java)
        intent.putExtra("requestId", infoObject.getRequestId())
        applicationContext.startService(intent)
        return Result.success()
    }

    override fun handleMessage(msg: Message) {
        Logger.log("sendNotification")
        val session = AppSession.getInstance()
        // The lookup uses the shared constant key, not this worker's requestId.
        val listener = session.getListener(AppConstants.UNSECURED_CONFIG_REQUEST_ID)
        if (listener != null
            && (listener is UnSecuredConfigServiceListener)
        ) {
            // The type check above makes this cast hold for the same lookup.
            configListener =
                session.getListener(AppConstants.UNSECURED_CONFIG_REQUEST_ID) as UnSecuredConfigServiceListener
        }
        // Any arg1 other than 2002 takes the else branch.
        if (msg.arg1 == 2002) {
            Logger.log("sendNotification SUCCESS")
            BridgeResponse.update()
            // A null configuration saves a blank value below instead of a URL.
            val loginPageConfiguration: LoginPageConfiguration? =
                ConfigLoader.getConfiguration(LoginPageConfiguration::class.java)
            ImageUrlStore.save(
                when (loginPageConfiguration) {
                    null -> ""
                    else -> loginPageConfiguration.getLoginImageURL().toString()
                }
            )
        } else {
            // The stored timestamp is reset to 0 on the non-2002 path.
            LoginPreferences.putLong("lastTimeStamp", 0L)
        }
        // Runs after either branch, so the listener hears about success and failure alike.
        notifyConfigListener(msg)
    }

    fun notifyConfigListener(msg: Message) {
        // The branding load starts only when modern login is enabled and no branding is cached; it
        // is started before the listener is told.
        if (Utils.isModernLoginEnabled() && !MUIBrandingManager.isBrandingCached()) {
            Logger.log("calling MUI branding")
            MUIBrandingLoader(applicationContext).load()
        } else {
            Logger.log("MUI branding is cached or modern login is not enabled")
        }
        // Skipped when no matching listener was captured.
        configListener?.onConfigReceived(msg)
    }
}
