/*
 * Hosts the sign-up questions view and acts as its listener. Accepting sends both answers as a
 * JSON body to crypto/register on the network thread pool, while touches are blocked and a shimmer
 * shows. The reply is handled back on the UI thread. Success opens the trade screen and closes
 * this one; failure shows the server's message, or a fallback, in a dialog.
 */
package com.banking.nydig.flow.registration.controller

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.databinding.CryptoRegistrationBinding
import com.banking.nydig.R
import com.banking.nydig.flow.base.CryptoBaseController
import com.banking.nydig.flow.registration.view.CryptoRegistrationView
import com.banking.nydig.flow.trade.controller.CryptoTradeController
import com.banking.nydig.flow.webview.controller.NydigWebViewController
import com.banking.nydig.network.CryptoService
import com.google.gson.JsonObject
import threading.ThreadPools

/**
 * Signing up for crypto trading (activity_crypto_registration): the user answers the two
 * questions and accepts the terms; the server registers them and the trade screen opens.
 * Declining leaves.
 */
class CryptoRegistrationController : CryptoBaseController(), CryptoRegistrationView.RegistrationListener {

    /**
     * Assigned in onCreate. The private setter stops other classes from replacing it, and reading
     * it before onCreate throws.
     */
    lateinit var binding: CryptoRegistrationBinding
        private set

    /**
     * Created on first use and given the application context rather than this activity.
     */
    private val service by lazy { CryptoService(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CryptoRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root, true)
        setSupportActionBar(binding.toolbarLayout.cryptoToolbar, false)
        setupToolbar(binding.toolbarLayout.cryptoToolbar)
        setToolbarTitle(getString(R.string.crypto_registration_title))
        // Must follow the binding's creation; the view reports accept, decline and learn-more
        // here.
        binding.registrationView.listener = this
    }

    override fun onAccept(isAdult: Boolean, backupWithholding: Boolean) {
        // The view enables accept only when the user is an adult and not subject to withholding,
        // so this body normally carries isAdult true and backupWithholding false.
        val body = JsonObject()
        body.addProperty("isAdult", isAdult)
        body.addProperty("backupWithholding", backupWithholding)
        startLoading()
        binding.shimmerFrameLayout.root.visibility = View.VISIBLE
        ThreadPools.getInstance().networkIO().execute {
            // Runs off the main thread, and nothing here cancels it, so the reply can arrive after
            // the activity has begun closing.
            val answer = service.call("crypto/register", body)
            runOnUiThread {
                // Loading is cleared before either outcome, so the screen takes touches again even
                // after a failure.
                stopLoading()
                binding.shimmerFrameLayout.root.visibility = View.GONE
                if (answer.isSuccess) {
                    startActivity(Intent(this, CryptoTradeController::class.java))
                    finish()
                } else if (!isFinishing) {
                    AlertDialog.Builder(this)
                        .setMessage(answer.errorMessage ?: getString(R.string.crypto_trade_unavailable))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }
        }
    }

    override fun onDecline() {
        finish()
    }

    override fun onLearnMore() {
        val intent = Intent(this, NydigWebViewController::class.java)
        intent.putExtra(NydigWebViewController.URL, getString(R.string.crypto_learn_more_url))
        startActivity(intent)
    }
}
