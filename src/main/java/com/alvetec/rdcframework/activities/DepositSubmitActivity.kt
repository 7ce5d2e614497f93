/*
 * Takes the pending deposit and the selected account from the shared model and leaves at once when
 * either is missing. Otherwise it submits on the network pool, then switches to the main thread to
 * show one of three messages. Any exception from the submit becomes a SubmitResult built from its
 * message, so the screen always reaches a final message.
 */
package com.alvetec.rdcframework.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.network.RDCService
import com.alvetec.rdcframework.network.RDCServiceContext
import com.alvetec.rdcframework.views.CameraSchema
import threading.ThreadPools

/**
 * Sends the pending deposit to the deposit service and shows the answer.
 */
class DepositSubmitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rdc_activity_deposit_submit)
        DepositModel.initialize(this)
        val model = DepositModel.getInstance()
        val status = findViewById<TextView>(R.id.rdcSubmitStatus)
        val spinner = findViewById<ProgressBar>(R.id.rdcSubmitProgress)
        val done = findViewById<Button>(R.id.rdcSubmitDone)
        done.setOnClickListener { finish() }
        val deposit = model.pendingDeposit()
        val account = model.account().value
        if (deposit == null || account == null) {
            finish()
            return
        }
        // The button stays disabled until the answer arrives, so it cannot close the screen
        // mid-submit.
        done.isEnabled = false
        status.text = getString(R.string.rdc_submitting)
        // Formatted once, up front, from the sum of the item amounts, and reused in both success
        // messages.
        val amount = CameraSchema.getInstance().currencyFormat().format(deposit.amount())
        ThreadPools.getInstance().networkIO().execute {
            val result = try {
                RDCServiceContext.getInstance().submitDeposit(deposit, account)
            } catch (e: Exception) {
                RDCService.SubmitResult(false, false, e.message, null)
            }
            // Views may only be touched on the main thread, hence the switch back before updating
            // them.
            ThreadPools.getInstance().mainThread().execute {
                spinner.visibility = View.INVISIBLE
                done.isEnabled = true
                // Not accepted is tested first, so a rejected result never reads as held; only an
                // accepted result that is not held shows the reference.
                status.text = when {
                    !result.accepted -> getString(R.string.rdc_submit_failed, result.message ?: "")
                    result.heldForReview -> getString(R.string.rdc_submit_held, amount, account.displayName())
                    else -> getString(R.string.rdc_submit_accepted, amount, account.displayName(), result.referenceId ?: "")
                }
            }
        }
    }
}
