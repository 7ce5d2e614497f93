/*
 * Runs a logout as background work and then reacts to the reply. doWork builds a logout request,
 * stores it in the shared AppSession under its request id, and registers this worker as the
 * listener for that id. It then starts NetworkService with the id and reports success without
 * waiting for the reply. When a message reaches handleMessage, it goes to a listener registered
 * under LOGOUT_LISTENER_ID if there is one. If there is none, the worker clears local state
 * itself. onStopped unregisters this worker by its request id.
 */
package com.banking.bankinglibrary.worker

import android.content.Context
import android.content.Intent
import android.os.Message

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.model.request.beans.LogoutInfoObj
import com.banking.bankinglibrary.notifications.mais.MAISCoordinator
import com.banking.bankinglibrary.notifications.ns.NSCoordinator
import com.banking.bankinglibrary.services.NetworkService
import com.banking.bankinglibrary.utils.DepositSessionManager
import com.banking.bankinglibrary.utils.SessionCleaner
import com.banking.bankinglibrary.utils.Utils
import com.getsensibill.core.SensibillSDK

import logging.Logger
import requests.RequestIdStore
import session.AppSession
import vault.VaultCleaner

import java.util.UUID

class LogoutWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), NetworkEventListener {
    /**
     * Looked up under LOGOUT_LISTENER_ID when a message arrives and cleared in onStopped.
     */
    private var listener: NetworkEventListener? = null
    /**
     * Id of the request sent by sendLogoutRequest. It stays 0 until a request is sent, and
     * onStopped unregisters under this value.
     */
    private var requestId: Long = 0
    companion object {
        // Id under which a pending logout listener is registered
        private const val LOGOUT_LISTENER_ID = 21112L
    }
    override fun doWork(): Result {
        Logger.log("doWork")
        sendLogoutRequest()
        // The work is marked successful once the request is handed to the service, so the network
        // outcome does not change this result.
        return Result.success()
    }

    fun sendLogoutRequest() {
        Logger.log("sendLogoutRequest")
        val infoObject: BaseInfoObj = LogoutInfoObj()
        val session = AppSession.getInstance()
        // The session holds the request and its type, and the intent below carries only the id.
        session.setRequestType(infoObject.getRequestType())
        session.putRequest(infoObject, infoObject.getRequestId())
        // The deposit session is stopped and its session time refreshed before the logout request
        // goes out.
        DepositSessionManager.getInstance().apply {
            stop()
            updateSessionTime()
        }
        requestId = infoObject.getRequestId()
        // Registration comes before startService, so this worker is already listed under the id
        // when the service receives it.
        session.registerListener(requestId, this)
        val intent = Intent(applicationContext, NetworkService::class.java)
        intent.putExtra("requestId", infoObject.getRequestId())
        applicationContext.startService(intent)
        // After dispatch, the shared request-id string is replaced with a new random UUID.
        RequestIdStore.update(UUID.randomUUID().toString())
    }

    override fun handleMessage(msg: Message?) {
        Logger.log("sendNotification")
        // The lookup uses the fixed LOGOUT_LISTENER_ID, not this worker's own requestId.
        listener = AppSession.getInstance().getListener(LOGOUT_LISTENER_ID)
        when {
            listener != null -> {
                Logger.log("mListener != null : " + listener!!.javaClass.simpleName)
                // The entry is removed before forwarding, so the listener gets this message and
                // its slot is empty afterwards.
                AppSession.getInstance().removeListener(LOGOUT_LISTENER_ID)
                listener!!.handleMessage(msg)
            }

            else -> {
                Logger.log("mListener == null")
                // No one is waiting on the reply, so the vault, session, notification coordinators
                // and session cleaner are reset here, and the SDK is released when enabled.
                VaultCleaner.clear()
                AppSession.getInstance().clearSession()
                NSCoordinator.reset()
                MAISCoordinator.shutdown()
                SessionCleaner.clear()
                if (Utils.isSensibillEnabled()) {
                    SensibillSDK.release()
                }
                // The id is removed in this branch too, even though the lookup returned null.
                AppSession.getInstance().removeListener(LOGOUT_LISTENER_ID)
            }
        }
    }

    override fun onStopped() {
        Logger.log("onStopped")
        super.onStopped()
        // If the worker stops before sendLogoutRequest runs, this removes id 0.
        AppSession.getInstance().removeListener(requestId)
        listener = null
    }
}
