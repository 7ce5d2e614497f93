/*
 * Looks up the check at the selected index of the current deposit and shows its messages, errors
 * before warnings on each side. Each message is formatted by ErrorFormatter with a flag telling
 * front from back.
 */
package com.alvetec.rdcframework.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.model.ErrorFormatter

/**
 * Lists the errors and warnings of the selected check, front then back.
 */
class ErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rdc_activity_errors)
        DepositModel.initialize(this)
        val index = intent.getIntExtra("com.alvetec.deposit.selectedItemIndex", 0)
        // A missing deposit or an index out of range gives null, and the screen then shows the
        // image-OK text, as it does for a check with no messages.
        val item = DepositModel.getInstance().deposit().value?.items()?.getOrNull(index)
        val lines = ArrayList<String>()
        if (item != null) {
            (item.getFrontError() + item.getFrontWarning()).forEach { lines.add(ErrorFormatter.formatError(this, true, it)) }
            (item.getBackError() + item.getBackWarning()).forEach { lines.add(ErrorFormatter.formatError(this, false, it)) }
        }
        findViewById<TextView>(R.id.rdcErrorList).text =
            if (lines.isEmpty()) getString(R.string.rdc_image_ok) else lines.joinToString("\n")
    }
}
