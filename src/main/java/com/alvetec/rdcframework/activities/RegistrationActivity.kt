/*
 * Accepting sets the shared model's registration status to REGISTERED, which also broadcasts the
 * query-complete intent within the app, then closes. Declining only closes and leaves the status
 * as it was.
 */
package com.alvetec.rdcframework.activities

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.DepositModel

/**
 * The deposit terms: accepting them registers the user for deposits.
 */
class RegistrationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rdc_activity_registration)
        // Needed before getInstance in the accept handler, which throws otherwise.
        DepositModel.initialize(this)
        findViewById<Button>(R.id.rdcAcceptTerms).setOnClickListener {
            DepositModel.getInstance().setRegistrationStatus(DepositModel.RDCRegistrationStatus.REGISTERED)
            finish()
        }
        findViewById<Button>(R.id.rdcDeclineTerms).setOnClickListener { finish() }
    }
}
