package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.banking.bankinglibrary.R

/** Where a visitor without bank accounts (cross-sell mode) lands after leaving the card hub. */
class XSellActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.setText(R.string.xsell_message)
        setContentView(text)
    }
}
