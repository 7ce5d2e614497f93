package com.banking.nydig.flow.registration.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ViewCryptoRegistrationBinding

/**
 * The crypto sign-up questions (view_crypto_registration): whether the user is 18 or older and
 * whether the IRS has told them they are subject to backup withholding. Only an adult who is not
 * subject to backup withholding may accept; any other answer shows its warning.
 */
class CryptoRegistrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the user accepts, declines or asks to learn more. */
    interface RegistrationListener {
        fun onAccept(isAdult: Boolean, backupWithholding: Boolean)
        fun onDecline()
        fun onLearnMore()
    }

    val binding = ViewCryptoRegistrationBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: RegistrationListener? = null

    init {
        binding.radioGroup.setOnCheckedChangeListener { _, _ -> updateAnswers() }
        binding.radioGroup2.setOnCheckedChangeListener { _, _ -> updateAnswers() }
        binding.acceptButton.setOnClickListener {
            listener?.onAccept(binding.radioYes.isChecked, binding.radioYes2.isChecked)
        }
        binding.declineButton.setOnClickListener { listener?.onDecline() }
        binding.learnMoreContainer.setOnClickListener { listener?.onLearnMore() }
        updateAnswers()
    }

    private fun updateAnswers() {
        val underAge = binding.radioNo.isChecked
        val withholding = binding.radioYes2.isChecked
        show(underAge, binding.alertImage, binding.ageWarningText)
        show(withholding, binding.alertImage2, binding.backupWithholdingWarningText)
        binding.acceptButton.isEnabled = binding.radioYes.isChecked && binding.radioNo2.isChecked
    }

    private fun show(visible: Boolean, vararg views: View) {
        views.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }
}
