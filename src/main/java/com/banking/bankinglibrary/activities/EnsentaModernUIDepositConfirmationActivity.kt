/*
 * Shows the confirmation screen after a deposit, styled with the light branding palette. onCreate
 * colors and sets typefaces on each view and wires the two buttons and the close icon. It then
 * fills the amount, recipient, confirmation number and message from a ConfirmationData built from
 * the KEY_CONFIRMATION_DATA bundle. The close icon and the deposit-another button call
 * openRdcGetStarted, and the history button calls openRdcHistory; both restart
 * RDCGetStartedActivity and finish this screen. Without the bundle the views are still styled and
 * clickable but keep their layout text.
 */
package com.banking.bankinglibrary.activities

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.utils.AppTheme
import com.banking.bankinglibrary.utils.Utils
import com.google.android.material.button.MaterialButton
import androidx.core.graphics.drawable.DrawableCompat
import rdc.ConfirmationData
import util.StringHelper

class EnsentaModernUIDepositConfirmationActivity : IFSActivityController() {
    /**
     * Set only in onCreate after setContentView, which is why it is lateinit; its background takes
     * the palette's primary background color.
     */
    private lateinit var historyUnavailableLayout: ConstraintLayout

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing RDCGetStartedActivity in the task to the top and
     * closes the activities above it. finish also removes this screen, so back does not return to
     * the confirmation.
     */
    fun openRdcGetStarted(): Unit {
        val intent: Intent = Intent(getApplicationContext(), RDCGetStartedActivity::class.java)
        intent.putExtra("KEY_USER_REGISTERED", false)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Differs from openRdcGetStarted only by the extra KEY_SHOW_HISTORY set to true.
     */
    fun openRdcHistory(): Unit {
        val intent: Intent = Intent(getApplicationContext(), RDCGetStartedActivity::class.java)
        intent.putExtra("KEY_USER_REGISTERED", false)
        intent.putExtra("KEY_SHOW_HISTORY", true)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every findViewById below reads this layout, so it must be set first.
        setContentView(R.layout.rdc_depositcheck_confirmation_layout)
        historyUnavailableLayout = findViewById(R.id.linearLayout2)
        val colors = MUIBrandingManager.getBrandingColors(MUIBrandingManager.PreferredTheme.LIGHT)
        historyUnavailableLayout.setBackgroundColor(colors.backgrounds().primary())
        val window = getWindow()
        val decorView = window.decorView
        // The window background comes from AppTheme, while the other views take their colors from
        // the branding palette.
        decorView.setBackgroundColor(AppTheme.CornerRadius.backgroundColor())
        val headerLabel: TextView = findViewById(R.id.header_label)
        headerLabel.setTextColor(colors.textColors().primary())
        headerLabel.setTypeface(colors.typefaces().getTypeface(700))
        val image: ImageView = findViewById(R.id.image)
        val drawable = image.getDrawable()
        // Only a LayerDrawable is tinted, and it needs at least two layers: layer 0 gets the
        // secondary icon color and layer 1 the primary. mutate gives each layer its own state, so
        // the tint does not spread to other uses of the same drawable.
        if (drawable is LayerDrawable) {
            val layerDrawable = drawable
            val background = layerDrawable.getDrawable(0).mutate()
            val foreground = layerDrawable.getDrawable(1).mutate()
            DrawableCompat.setTint(background, colors.iconColors().secondary())
            DrawableCompat.setTint(foreground, colors.iconColors().primary())
        }

        // Value views get the primary text color and label views the secondary one, each with the
        // typeface fetched for the number passed.
        val amountValue: TextView = findViewById(R.id.amountValue)
        amountValue.setTextColor(colors.textColors().primary())
        amountValue.setTypeface(colors.typefaces().getTypeface(400))
        val amountLabel: TextView = findViewById(R.id.amountLabel)
        amountLabel.setTextColor(colors.textColors().secondary())
        amountLabel.setTypeface(colors.typefaces().getTypeface(500))
        val toValue: TextView = findViewById(R.id.toValue)
        toValue.setTextColor(colors.textColors().primary())
        toValue.setTypeface(colors.typefaces().getTypeface(400))
        val toLabel: TextView = findViewById(R.id.toLabel)
        toLabel.setTextColor(colors.textColors().secondary())
        toLabel.setTypeface(colors.typefaces().getTypeface(500))
        val confirmLabel: TextView = findViewById(R.id.confirmLabel)
        confirmLabel.setTextColor(colors.textColors().secondary())
        confirmLabel.setTypeface(colors.typefaces().getTypeface(500))
        val confirmValue: TextView = findViewById(R.id.confirmValue)
        confirmValue.setTextColor(colors.textColors().primary())
        confirmValue.setTypeface(colors.typefaces().getTypeface(400))
        val success_message: TextView = findViewById(R.id.success_message)
        success_message.setTextColor(colors.textColors().secondary())
        success_message.setTypeface(colors.typefaces().getTypeface(400))
        val close_icon: ImageView = findViewById(R.id.close_icon)
        close_icon.setColorFilter(colors.accentColors().value())
        val fi_msg: TextView = findViewById(R.id.fi_msg)
        fi_msg.setTextColor(colors.textColors().secondary())
        fi_msg.setTypeface(colors.typefaces().getTypeface(400))
        // The history button is filled with buttonTint. The deposit-another button is outlined,
        // with buttonTint as its stroke and outlineButtonTextColor for its text.
        val history_button: MaterialButton = findViewById(R.id.history_button)
        history_button.setCornerRadius(colors.cornerRadius())
        history_button.setTextColor(colors.buttonTextColor())
        history_button.setTypeface(colors.typefaces().getTypeface(500))
        history_button.setBackgroundTintList(colors.buttonTint())
        val deposit_another_check_button: MaterialButton = findViewById(R.id.deposit_another_check_button)
        deposit_another_check_button.setCornerRadius(colors.cornerRadius())
        deposit_another_check_button.setTextColor(colors.outlineButtonTextColor())
        deposit_another_check_button.setTypeface(colors.typefaces().getTypeface(500))
        deposit_another_check_button.setStrokeColor(colors.buttonTint())
        // The deposit-another button and the close icon lead to the same place, a fresh start
        // screen without history.
        deposit_another_check_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openRdcGetStarted()
            }
        })
        close_icon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openRdcGetStarted()
            }
        })
        history_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openRdcHistory()
            }
        })
        // The safe call and the null check leave confirmationData null when the bundle is missing,
        // and then none of the text below is set.
        val confirmationDataBundle: Bundle? = getIntent()?.getBundleExtra("KEY_CONFIRMATION_DATA")
        var confirmationData: ConfirmationData? = null
        if (confirmationDataBundle != null) {
            confirmationData = ConfirmationData(confirmationDataBundle)
        }

        if (confirmationData != null) {
            amountValue.setText(confirmationData.amount())
            confirmValue.setText(confirmationData.confirmationNumber())

            val recipientFirstName = confirmationData.recipientFirstName()
            val recipientLastName = confirmationData.recipientLastName()
            val stringBuilder = StringBuilder()
            // Joins the first and last name with one space; for example "A" and "B" give "A B".
            stringBuilder.append(recipientFirstName).append(" ").append(recipientLastName)
            toValue.setText(stringBuilder.toString())
            // When hasValue is false the message view is hidden rather than shown empty.
            if (StringHelper.hasValue(confirmationData.fiMessage())) {
                fi_msg.setText(confirmationData.fiMessage())
            } else {
                fi_msg.setVisibility(View.GONE)
            }

            // Only a HELD_FOR_REVIEW status changes the title's text, color and typeface. Any
            // other status, including a null one, keeps the layout's title, because the ==
            // comparison is null-safe.
            if ("HELD_FOR_REVIEW" == confirmationData.depositStatus()) {
                val success_title = findViewById<TextView>(R.id.success_title)
                success_title.setTextColor(colors.textColors().primary())
                success_title.setTypeface(colors.headerStyles().typefaces().defaultTypeface())
                success_title.setText(Utils.resolveString(R.string.rdc_held_deposit_header_text))
            }
        }
    }
}
