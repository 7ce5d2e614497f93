/*
 * Copies each emitted string into the actions header row's title.
 */
package com.alvetec.rdcframework.activities

import androidx.lifecycle.Observer
import com.alvetec.rdcframework.views.DepositHeaderHolder

class DepositTitleObserver(private val holder: DepositHeaderHolder) : Observer<String> {
    override fun onChanged(value: String) {
        holder.title().setText(value)
    }
}
