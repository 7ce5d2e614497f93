package com.alvetec.rdcframework.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * The amount field: tells its listener of keys pressed while the soft keyboard is up (back
 * closes the keyboard and saves the amount).
 */
class RDCEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface KeyImeListener {
        fun onKeyIme(keyCode: Int, event: KeyEvent?)
    }

    private var listener: KeyImeListener? = null

    fun setKeyImeListener(listener: KeyImeListener?) {
        this.listener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        listener?.onKeyIme(keyCode, event)
        return super.onKeyPreIme(keyCode, event)
    }
}
