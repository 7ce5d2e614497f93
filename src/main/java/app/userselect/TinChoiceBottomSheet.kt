/*
 * Bottom sheet that lists the session's active TIN accounts for SRT, so the user can choose one as
 * the from or to account. The role, a selection delegate and an account delegate are supplied
 * through newInstance or configure before the view is built. onCreateView picks a modern or
 * classic layout and the header text from the role and the module flag. onViewCreated builds the
 * adapter and opens the sheet fully expanded. Selections pass through wrapTINSelected, which
 * remembers the account before forwarding it.
 */
package app.userselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount
import com.banking.bankinglibrary.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import session.AppSession
import tinchoice.AccountListener
import tinchoice.TinAccountAdapter
import app.userselect.TinSelectionListener

class TinAccountChooserDialog : BottomSheetDialogFragment() {

    private lateinit var recycler: RecyclerView
    private lateinit var adapter: TinAccountAdapter

    /**
     * Both delegates are lateinit. setupAdapter reads acctListenerDelegate, and every selection
     * reads tinListenerDelegate, so newInstance or configure must run before onViewCreated.
     */
    private lateinit var tinListenerDelegate: TinSelectionListener
    private lateinit var acctListenerDelegate: AccountListener

    /**
     * Holds the last chosen account until the next setupAdapter call. That call marks it selected
     * on the new adapter and clears it. For example, if the view is rebuilt on the same instance,
     * the earlier choice is highlighted again.
     */
    private var pendingAccount: TINAccount? = null

    // 100 is the "from" account role
    private var acctRole: Int = 100

    /**
     * Evaluated once, when the fragment is constructed, so a later module change does not affect
     * an existing sheet.
     */
    private val isModernUi = Utils.isModuleEnabled("Transfers")

    private fun setupAdapter() {
        val tinAccounts: List<TINAccount> = AppSession
                .getInstance()
                .accounts
                .activeTINAccountsForSRT
        // The bound function reference makes the adapter's callbacks go through wrapTINSelected
        // rather than straight to the delegate.
        val tinSelectionListener = TinSelectionListener(::wrapTINSelected)
        adapter = TinAccountAdapter(
                tinAccounts,
                false,
                acctRole,
                tinSelectionListener,
                acctListenerDelegate)
        recycler.setAdapter(adapter)
        pendingAccount?.let {
            adapter.markSelected(it)
            pendingAccount = null
        }
    }

    private fun wrapTINSelected(tinAccount: TINAccount) {
        pendingAccount = tinAccount
        tinListenerDelegate.onTinSelected(tinAccount)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val view: View = if (isModernUi) {
            inflater.inflate(R.layout.tin_choice_bottom_sheet_modern_ui, container, false)
        } else {
            inflater.inflate(R.layout.tin_choice_bottom_sheet_dialog, container, false)
        }

        recycler = view.findViewById(R.id.tin_choice_recycler_view)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycler.setLayoutManager(layoutManager)
        // Only the modern layout gets brand heading color and font. The classic layout keeps its
        // own styling.
        if (isModernUi) {
            val brandingColors = MUIBrandingManager.getColors(MUIBrandingManager.PreferredTheme.LIGHT)
            val tinChoiceDialogHeader = view.findViewById<TextView>(R.id.tin_choice_dialog_header)
            tinChoiceDialogHeader.setTextColor(brandingColors.headingColor.color)
            tinChoiceDialogHeader.typeface = brandingColors.headingFont.getTypeface(700)
        }
        // Looked up again as nullable, so a layout without this header skips setting the title.
        val tinChoiceDialogHeader = view.findViewById<TextView?>(R.id.tin_choice_dialog_header)
        if (isModernUi) {
            // Any role other than 100 falls through to the to-account title.
            tinChoiceDialogHeader?.setText(if (acctRole == 100) R.string.select_from_account else R.string.select_to_account)
        } else {
            tinChoiceDialogHeader?.setText(if (acctRole == 100) R.string.transfer_sheet_title_from else R.string.transfer_sheet_title_to)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        // The as? cast yields null for any other dialog type, and then the expansion step is
        // skipped.
        val bottomSheet: BottomSheetDialog? = dialog as? BottomSheetDialog
        if (bottomSheet != null) {
            val behavior: BottomSheetBehavior<FrameLayout>? = bottomSheet.behavior
            // Opens fully expanded, so the list is visible without dragging the sheet up first.
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object FACTORY {
        @JvmStatic
        fun newInstance(acctRole: Int, tinDelegate: TinSelectionListener, acctDelegate: AccountListener): TinAccountChooserDialog = TinAccountChooserDialog().apply {
            this.acctRole = acctRole
            tinListenerDelegate = tinDelegate
            acctListenerDelegate = acctDelegate
        }

    }

    /**
     * Performs the same injection as newInstance on an existing instance. It has to run before the
     * view is created for the role to affect the header and the adapter.
     */
    fun setListeners(tinDelegate: TinSelectionListener, acctDelegate: AccountListener, acctRole: Int) {
        tinListenerDelegate = tinDelegate
        acctListenerDelegate = acctDelegate
        this.acctRole = acctRole
    }

    /** The chosen TIN's accounts came: the list shows them. */
    fun refreshAccounts() {
        if (::recycler.isInitialized) {
            setupAdapter()
        }
    }
}
