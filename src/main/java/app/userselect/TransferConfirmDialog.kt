/*
 * Builds a Yes/No confirmation dialog that summarises a transfer: the labels and numbers of both
 * accounts, the formatted amount, an optional loan overpayment type, an optional fee and an
 * optional confirmation message. Callers fill the lateinit fields through the nested Builder and
 * then show the fragment. onCreateDialog reads every field, so all seven must be set first, or
 * Kotlin throws an uninitialized-property error. It inflates one custom view and passes parts of
 * it to bindTransferFee and bindConfirmationMessage, which show or hide their rows. The fee row
 * gets one of two styles, picked by whether the "Transfers" module is enabled.
 */
package app.userselect

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.utils.ThemeUtils
import com.banking.bankinglibrary.utils.TransferUtils
import com.banking.bankinglibrary.utils.TransferUtils.LoanOverpaymentDisplayOption
import com.banking.bankinglibrary.utils.UiStyle
import com.banking.bankinglibrary.utils.Utils
import androidx.core.content.res.ResourcesCompat
import theme.BrandingColors

class ConfirmTransferDialog : DialogFragment() {

    /**
     * These fields are private and are assigned nowhere except in Builder, so the Builder calls
     * are the only way they get values.
     */
    private lateinit var fromAccount: Account
    private lateinit var toAccount: Account
    private lateinit var transferAmount: String
    /**
     * Compared against REGULAR in onCreateDialog. Any other option is shown through toString() in
     * the transfer type row.
     */
    private lateinit var selectedPaymentOption: LoanOverpaymentDisplayOption
    /**
     * An empty fee hides the fee row. Any other value is inserted into a string resource and
     * rendered from HTML.
     */
    private lateinit var transferFee: String
    private lateinit var positiveButtonListener: DialogInterface.OnClickListener
    private lateinit var negativeButtonListener: DialogInterface.OnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields are not kept across recreation: a recreated dialog, which has none, closes.
        if (!::positiveButtonListener.isInitialized) dismissAllowingStateLoss()
    }

    /**
     * Either hides the fee row or fills it, styles it and makes it visible. The same CardView id
     * serves as the row in both branches.
     */
    private fun bindTransferFee(customView: View, context: Context) {
        if (TextUtils.isEmpty(transferFee)) {
            customView.findViewById<View>(R.id.transfer_fee_row).visibility = View.GONE
        } else {
            val cardView = customView.findViewById<CardView>(R.id.transfer_fee_row)
            val textView: TextView = customView.findViewById(R.id.transfer_fee_text)
            val warningIcon: ImageView = customView.findViewById(R.id.transfer_fee_warning_icon)
            // The fee is the format argument of the resource string. The result goes through the
            // HTML parser below, so markup in the resource is rendered rather than shown as text.
            val rawTxt = Utils.getStringForId(R.string.dialog_transfer_fee_text, transferFee)

            val spanned =
                Html.fromHtml(rawTxt, Html.FROM_HTML_MODE_LEGACY)
            textView.text = spanned
            // An enabled module selects branded styling: a separate warning icon, brand colors and
            // the themed corner radius. A disabled module selects the alert styling: a tinted
            // drawable at the start of the text and a square, flat card.
            if (Utils.isModuleEnabled("Transfers")) {
                styleFeeForBranding(cardView!!, textView, warningIcon, context)
            } else {
                styleFeeForAlert(cardView!!, textView, warningIcon, context)
            }
            // Set after either styling branch, so the row is shown whatever visibility the layout
            // gives it.
            cardView.visibility = View.VISIBLE
        }
    }

    /**
     * Both views are nullable, so a missing view only skips its own updates. An empty message
     * hides both views. Otherwise the text is shown, and its scroll container is hidden when the
     * layout is compact.
     */
    fun bindConfirmationMessage(msgTextView: TextView?, msgScrollView: View?) {
        val txtConfirmationMsg = TransferUtils.getConfirmationMessage()
        if (TextUtils.isEmpty(txtConfirmationMsg)) {
            msgTextView?.visibility = View.GONE
            msgScrollView?.visibility = View.GONE
        } else {
            msgTextView?.text = txtConfirmationMsg
            msgTextView?.visibility = View.VISIBLE
            msgScrollView?.visibility =
                if (Utils.isCompactLayout()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    /**
     * Used when the "Transfers" module is off. It hides the separate warning icon and instead puts
     * a tinted alert drawable before the text. The card's corner radius becomes zero and its
     * elevation takes the zero-elevation dimension.
     */
    fun styleFeeForAlert(feeCardView: CardView, feeTextView: TextView, feeWarningIcon: ImageView, context: Context) {
        feeWarningIcon.visibility = View.GONE

        feeCardView.radius = 0f
        feeCardView.cardElevation = context.resources.getDimension(R.dimen.zero_elevation)

        val alertIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.icon_alert_transfer_fee, context.theme)
        alertIcon?.let {
            // SRC_ATOP paints the alert color only where the icon has pixels, so the icon's shape
            // stays and its original colors are replaced.
            it.colorFilter = BlendModeColorFilter(ContextCompat.getColor(context, R.color.transfer_alert_icon), BlendMode.SRC_ATOP)
        }

        feeTextView.setCompoundDrawablesWithIntrinsicBounds(alertIcon, null, null, null)
        // getDimension returns pixels as a float, and toInt truncates them for the padding setter.
        feeTextView.compoundDrawablePadding = Utils.getDimension(R.dimen.margin_padding_medium).toInt()
    }

    /**
     * Always reads the LIGHT palette. The card's elevation is only cleared when UiStyle reports no
     * elevation; otherwise it keeps whatever the layout set.
     */
    fun styleFeeForBranding(feeCardView: CardView, feeTextView: TextView, feeWarningIcon: ImageView, context: Context) {
        val brandingColors: BrandingColors = MUIBrandingManager.getColors(MUIBrandingManager.PreferredTheme.LIGHT)
        feeWarningIcon.visibility = View.VISIBLE
        feeWarningIcon.imageTintList = ColorStateList.valueOf(brandingColors.componentColors.iconTint)
        feeTextView.setTextColor(brandingColors.componentColors.textColor)
        feeCardView.setCardBackgroundColor(brandingColors.componentColors.backgroundColor)
        feeCardView.radius = UiStyle.getCornerRadius()

        if (!UiStyle.isElevated()) {
            feeCardView.cardElevation = context.resources.getDimension(R.dimen.zero_elevation)
        }
    }

    /**
     * Fills the custom view from the fields, runs both bind helpers, then attaches the view,
     * Yes/No buttons, title and theme alert icon to an AlertDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val iconId = ThemeUtils.getAlertIconId()
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        val context: Context = requireContext()
        val customView: View = View.inflate(context, R.layout.transfer_dialog, null)

        val txtFromName: TextView = customView.findViewById(R.id.Txt_DialogFrom)
        txtFromName.text = TransferUtils.getAccountLabel(fromAccount)

        val txtFromAccountNumber: TextView = customView.findViewById(R.id.txt_fromAccNumber)
        txtFromAccountNumber.text = fromAccount.displayAccNumber

        val txtToAccountNumber: TextView = customView.findViewById(R.id.txt_toAccNumber)
        // Made visible explicitly here; the from-account number only gets its text.
        txtToAccountNumber.visibility = View.VISIBLE
        txtToAccountNumber.text = toAccount.displayAccNumber

        val txtToName: TextView = customView.findViewById(R.id.Txt_DialogTo)
        txtToName.text = TransferUtils.getAccountLabel(toAccount)

        val txtAmount: TextView = customView.findViewById(R.id.Txt_DialogAmount)
        txtAmount.text = Utils.formatAmount(transferAmount)

        // With REGULAR, the type row keeps its layout visibility. Any other option fills
        // transfer_type_value and shows the row.
        if (!LoanOverpaymentDisplayOption.REGULAR.equals(selectedPaymentOption)) {
            customView.findViewById<TextView>(R.id.transfer_type_value).text = selectedPaymentOption.toString()
            customView.findViewById<View>(R.id.transfer_confirmation_type_row).visibility = View.VISIBLE
        }

        bindTransferFee(customView, requireContext())
        val txtConfirmationMsgView: TextView = customView.findViewById(R.id.confirmation_message_text)
        val txtConfirmationMsgScrollView: View = customView.findViewById(R.id.confirmation_message_scroll)

        bindConfirmationMessage(txtConfirmationMsgView, txtConfirmationMsgScrollView)

        builder.setView(customView)
        builder.setCancelable(false)

        val yesText = Utils.getString(R.string.AlertButton_Yes)
        // The caller's listeners are passed through unchanged. The AlertDialog dismisses itself
        // after either button click.
        builder.setPositiveButton(yesText, positiveButtonListener)
        val noText = Utils.getString(R.string.AlertButton_No)
        builder.setNegativeButton(noText, negativeButtonListener)
        builder.setTitle(Utils.getString(R.string.AlertTitle_EverythingCorrect))
        builder.setIcon(Utils.getDrawable(iconId))

        return builder.create()
    }

    /**
     * Creates the fragment right away and writes each value directly into its private fields.
     * Every with* call returns this for chaining, and a repeated call overwrites the earlier
     * value. Nothing checks that all seven were called before the dialog is shown.
     */
    class Builder {
        val dialog: ConfirmTransferDialog = ConfirmTransferDialog()

        fun toAccount(account: Account): Builder {
            dialog.toAccount = account
            return this
        }

        fun fromAccount(account: Account): Builder {
            dialog.fromAccount = account
            return this
        }

        fun amount(amount: String): Builder {
            dialog.transferAmount = amount
            return this
        }

        fun confirmListener(listener: DialogInterface.OnClickListener): Builder {
            dialog.positiveButtonListener = listener
            return this
        }

        fun dismissListener(listener: DialogInterface.OnClickListener): Builder {
            dialog.negativeButtonListener = listener
            return this
        }

        fun transferFee(fee: String): Builder {
            dialog.transferFee = fee
            return this
        }

        fun overpaymentType(option: LoanOverpaymentDisplayOption): Builder {
            dialog.selectedPaymentOption = option
            return this
        }

        fun build(): ConfirmTransferDialog = dialog
    }
}
