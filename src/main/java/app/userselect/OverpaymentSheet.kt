/*
 * Bottom sheet that lists the loan overpayment options for the destination account type and closes
 * itself after any pick. Callers set toAcctType and itemClickListener, usually via newInstance,
 * before onCreateView runs. onCreateView picks the modern or classic layout, styles the title, and
 * fills the list from TransferUtils.getOverpaymentOptions. Clicks go through
 * wrapItemClickListener, so the caller's listener runs first and the sheet is dismissed
 * afterwards.
 */
package app.userselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.utils.TransferUtils
import com.banking.bankinglibrary.utils.TransferUtils.LoanOverpaymentDisplayOption
import com.banking.bankinglibrary.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.BrandingColors
import theme.ThemeColors

class TransfersOverpaymentBottomSheetDialogFragment : BottomSheetDialogFragment() {

    var toAcctType: String? = null
    var itemClickListener: AdapterView.OnItemClickListener? = null
    private val isModernUi: Boolean = Utils.isModuleEnabled("Transfers")
    /**
     * Loaded in onCreateView and null before then. Each modern-UI styling step goes through null
     * checks, so a missing color is simply not applied.
     */
    var branding: BrandingColors? = null
        private set
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View

        branding = MUIBrandingManager.getColors(MUIBrandingManager.PreferredTheme.LIGHT)
        rootView = if (isModernUi) {
            inflater.inflate(R.layout.transfer_overpayment_layout_modern_ui, container, false)
        } else {
            inflater.inflate(R.layout.transfer_overpayment_layout, container, false)
        }
        val lv: ListView = rootView.findViewById(R.id.list)

        // Title
        val title: TextView? = rootView.findViewById(R.id.title)
        // The title view is optional in the layouts. If it is absent, both the text and the
        // styling are skipped.
        if (title != null) {
            val str = Utils.getString(R.string.overpayment_selection_popup_title)
            title.text = str
            // The content description repeats the visible title for accessibility services.
            title.contentDescription = str
            if (isModernUi) {
                branding?.headingColor?.color?.let { title.setTextColor(it) }
                title.typeface = branding?.headingFont?.getTypeface(700)
            } else {
                title.setBackgroundColor(ThemeColors.getBackgroundColor())
            }
        }
        if (isModernUi) {
            // In the modern UI, an anonymous ArrayAdapter restyles each row. It casts the row to
            // TextView, so the root of the row layout must be a TextView.
            lv.adapter = object : ArrayAdapter<LoanOverpaymentDisplayOption>(
                    requireActivity(),
                    R.layout.transfer_overpayment_row,
                    TransferUtils.getOverpaymentOptions(toAcctType)) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val row: View = super.getView(position, convertView, parent)
                    val item = getItem(position)
                    // use our branding color
                    (row as TextView).apply {
                        branding?.headingColor?.color?.let { setTextColor(it) }
                        typeface = branding?.bodyFont?.getTypeface(400)
                    }
                    item?.let { row.contentDescription = it.toString() }
                    return row
                }
            }
        } else {
            // The classic adapter keeps the default row look and only adds content descriptions.
            lv.adapter = OverpaymentAdapter(requireActivity(), R.layout.transfer_overpayment_row, TransferUtils.getOverpaymentOptions(toAcctType))
        }
        // The listener is wrapped once, at view creation. itemClickListener must therefore be set
        // before then; changing it later has no effect on this list.
        lv.onItemClickListener = wrapItemClickListener(itemClickListener)
        return rootView
    }

    /**
     * Dismisses the sheet even when no listener was provided.
     */
    fun wrapItemClickListener(providedListener: AdapterView.OnItemClickListener?): AdapterView.OnItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        providedListener?.onItemClick(parent, view, position, id)
        dismiss()
    }

    companion object FACTORY {
        @JvmStatic
        fun newInstance(toAcctType: String?, listener: AdapterView.OnItemClickListener?): TransfersOverpaymentBottomSheetDialogFragment = TransfersOverpaymentBottomSheetDialogFragment().apply {
            this.toAcctType = toAcctType
            this.itemClickListener = listener
        }
    }

}
