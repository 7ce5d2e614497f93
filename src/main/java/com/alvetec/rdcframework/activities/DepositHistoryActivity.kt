/*
 * Builds one text row per deposit from the shared model's history LiveData and refills a plain
 * list adapter on each publish; the empty view shows while there are none. Loading is asked of the
 * service context on the network pool.
 */
package com.alvetec.rdcframework.activities

import android.os.Bundle
import android.text.format.DateFormat
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.network.RDCServiceContext
import com.alvetec.rdcframework.views.CameraSchema
import threading.ThreadPools
import java.util.Date

/**
 * The deposits already made: date, account, amount, number of checks and state, newest first.
 */
class DepositHistoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rdc_activity_history)
        // initialize must come before getInstance, which throws otherwise; a second call keeps the
        // existing model.
        DepositModel.initialize(this)
        val model = DepositModel.getInstance()
        val list = findViewById<ListView>(R.id.rdcHistoryList)
        list.emptyView = findViewById<TextView>(R.id.rdcHistoryEmpty)
        val format = CameraSchema.getInstance().currencyFormat()
        // Bound to this activity's lifecycle, so updates stop when it is destroyed; Deposit always
        // holds a header, so the !! below does not throw.
        model.history().observe(this) { deposits ->
            val rows = deposits.map { deposit ->
                val header = deposit.header()!!
                // The date comes from submitted, which stays 0 until DepositModel.depositSent
                // stamps it.
                getString(
                    R.string.rdc_history_row,
                    DateFormat.getDateFormat(this).format(Date(header.submitted())),
                    header.accountName() ?: "",
                    format.format(deposit.amount()),
                    deposit.itemCount(),
                    header.status()
                )
            }
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        }
        ThreadPools.getInstance().networkIO().execute { RDCServiceContext.getInstance().loadHistory() }
    }
}
