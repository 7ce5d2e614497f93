/*
 * Shows a bottom sheet with two saved user names, one retail and one business. The user can pick
 * one of them, log in as another user, or switch to a remove mode and delete a saved user after
 * confirming. Picking a name calls onUserNameClicked with that name, and logging in as another
 * user calls it with an empty string; either way the sheet then closes. A confirmed removal calls
 * onRemoveSavedUser with a retail-or-business flag and then closes the sheet. The removeMode flag
 * is shared by both toggle methods: each toggle rebinds the user buttons so a tap either selects a
 * user or asks to remove one. muiTheme is set in onCreateView only for the modern theme, and every
 * later read of it sits inside a modern-theme branch.
 */
package app.userselect

import theme.BrandingColors
import theme.ThemeColors
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.utils.ThemeUtils
import com.banking.bankinglibrary.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A null or blank name counts as absent, and the sheet needs both names to stay open.
 */
class ChooseUserSheet(
    private val retailUser: String? = null,
    private val businessUser: String? = null,
    private val onUserNameClicked: (userName: String) -> Unit = {},
    private val onRemoveSavedUser: (isRetailUser: Boolean) -> Unit = {}
) : BottomSheetDialogFragment() {

    // True means the sheet is showing select mode and the next delete-button tap enters remove
    // mode; each toggle flips it, so taps alternate between the two modes.
    private var removeMode = true
    // Set only on the modern-theme path in onCreateView; reading it before that, or under the
    // legacy theme, throws UninitializedPropertyAccessException.
    private lateinit var muiTheme: BrandingColors

    /**
     * Function that creates tinted layer drawable.
     *
     * @param layerDrawableResId The resource ID for the full layer drawable.
     * @param drawableResId The resource ID for the selected drawable(retail, business).
     * @param imageViewId ID of the layer in the layer drawable that receives the tinted drawable.
     * @return A tinted instance of LayerDrawable, or null if either drawable could not be loaded.
     */
    private fun createTintedLayerDrawable(
        layerDrawableResId: Int,
        drawableResId: Int,
        imageViewId: Int
    ): LayerDrawable? {
        // The safe cast yields null when the resource is missing or is not a LayerDrawable, and
        // that falls through to the null return below.
        val layerDrawableInstance = Utils.getDrawableById(layerDrawableResId) as? LayerDrawable
        val drawableInstance = Utils.getDrawableById(drawableResId)

        if (layerDrawableInstance != null && drawableInstance != null) {
            // The inner icon takes the theme's tertiary button color, and the tinted icon then
            // replaces the layer whose id is imageViewId. If no layer has that id,
            // setDrawableByLayerId returns false, and the layer drawable is still returned
            // unchanged.
            val tintColor = muiTheme.resolvedButtonColors().tertiaryColor()
            drawableInstance.setTint(tintColor)
            layerDrawableInstance.setDrawableByLayerId(imageViewId, drawableInstance)
            return layerDrawableInstance
        }
        // A null result leaves the button with no start icon, since
        // setCompoundDrawablesWithIntrinsicBounds accepts null.
        return null
    }

    // Both names must have a non-whitespace character: for example, retailUser "r1" with
    // businessUser "  " gives false.
    fun hasMultipleUsers() = !retailUser.isNullOrBlank() && !businessUser.isNullOrBlank()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The names and callbacks are not kept across recreation: a recreated sheet, which has no
        // names, closes.
        if (!hasMultipleUsers()) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout depends on the theme, and only the modern branch loads the light branding
        // colors that the tinting code reads later.
        return if (Utils.isModernTheme()) {
            muiTheme = MUIBrandingManager.getColors(MUIBrandingManager.PreferredTheme.LIGHT)
            inflater.inflate(R.layout.modern_choose_user, container, false)
        } else {
            inflater.inflate(R.layout.choose_user, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because expandBottomSheet needs requireView() and
        // the view's attached parent container.
        expandBottomSheet()

        val retailUserButton: Button = view.findViewById(R.id.retail_user)
        val businessUserButton: Button = view.findViewById(R.id.business_user)
        val loginAnotherUserButton: Button = view.findViewById(R.id.login_another_user)
        val deleteUserButton: Button = view.findViewById(R.id.delete_user)
        val selectUserHeader: TextView = view.findViewById(R.id.select_user)

        // Only the modern layout gets tinted start icons and a close icon; the legacy layout keeps
        // whatever its XML declares.
        if (Utils.isModernTheme()) {
            val tintedRetailUserDrawable = createTintedLayerDrawable(
                R.drawable.choose_user_retail,
                R.drawable.ic_retail,
                R.id.retail_user_image
            )
            retailUserButton.setCompoundDrawablesWithIntrinsicBounds(
                tintedRetailUserDrawable,
                null,
                null,
                null
            )

            val tintedBusinessUserDrawable = createTintedLayerDrawable(
                R.drawable.choose_user_business,
                R.drawable.ic_business,
                R.id.business_user_image
            )
            businessUserButton.setCompoundDrawablesWithIntrinsicBounds(
                tintedBusinessUserDrawable,
                null,
                null,
                null
            )

            val closeIcon: ImageView = view.findViewById(R.id.close_icon)
            closeIcon.setColorFilter(Utils.getColorById(R.color.grey))
            closeIcon.setOnClickListener {
                dismiss()
            }
            loginAnotherUserButton.setTextColor(muiTheme.resolvedButtonColors().tertiaryColor())
        } else {
            loginAnotherUserButton.setTextColor(ThemeColors.getPrimaryColor())
        }

        // A null name shows as empty text rather than failing.
        retailUserButton.text = retailUser ?: ""
        businessUserButton.text = businessUser ?: ""

        retailUserButton.setOnClickListener {
            // A null name is reported as an empty string, the same value the login-another-user
            // button sends.
            onUserNameClicked(retailUser ?: "")
            dismiss()
        }

        businessUserButton.setOnClickListener {
            onUserNameClicked(businessUser ?: "")
            dismiss()
        }

        loginAnotherUserButton.setOnClickListener {
            // An empty string tells the caller to log in as a user who is not saved.
            onUserNameClicked("")
            dismiss()
        }

        // The theme is checked on each tap, and the removeMode flag inside the chosen toggle
        // decides which direction the switch goes.
        deleteUserButton.setOnClickListener {
            if (Utils.isModernTheme()) {
                applyModernModeToggle(
                    loginAnotherUserButton,
                    selectUserHeader,
                    deleteUserButton,
                    retailUserButton,
                    businessUserButton
                )
            } else {
                applyLegacyModeToggle(
                    loginAnotherUserButton,
                    selectUserHeader,
                    deleteUserButton,
                    retailUserButton,
                    businessUserButton
                )
            }
        }
    }

    /**
     * Switches the UI between "Remove Mode" and "Select Mode" for the legacy layout.
     * - **Remove Mode**: Displays "Select a user to remove", hides "Login as another user",
     *   and changes buttons to "Cancel" for selection and "Remove" for deletion.
     * - **Select Mode**: Displays "Select a user", shows "Login as another user",
     *   and restores the original button labels.
     */
    private fun applyLegacyModeToggle(
        loginAnotherUserButton: Button, selectUserHeader: TextView,
        deleteUserButton: Button, retailUserButton: Button, businessUserButton: Button
    ) {
        // Entering remove mode replaces the select listeners set in onViewCreated, so a tap on a
        // name opens a confirmation instead of logging in. The delete button becomes a cancel
        // button for leaving remove mode again.
        if (removeMode) {
            loginAnotherUserButton.visibility = View.INVISIBLE
            selectUserHeader.text = Utils.getStringResource(R.string.select_a_user_to_remove)
            deleteUserButton.text = Utils.getStringResource(R.string.cancel_select_saved_user)
            // The Int overload treats 0 as no drawable, so only the start user icon and the end
            // remove icon are shown.
            retailUserButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_retail_user,
                0,
                R.drawable.ic_remove,
                0
            )
            businessUserButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_business_user,
                0,
                R.drawable.ic_remove,
                0
            )
            retailUserButton.setOnClickListener {
                confirmRemoveRetailUser()
            }
            businessUserButton.setOnClickListener {
                confirmRemoveBusinessUser()
            }
            removeMode = false
        } else {
            // Returning to select mode restores the same labels and listeners that onViewCreated
            // set up.
            loginAnotherUserButton.visibility = View.VISIBLE
            selectUserHeader.text = Utils.getStringResource(R.string.select_a_user)
            deleteUserButton.text = Utils.getStringResource(R.string.remove_a_saved_user)
            retailUserButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_retail_user,
                0,
                0,
                0
            )
            businessUserButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_business_user,
                0,
                0,
                0
            )
            // These listeners must be rebound here; otherwise the name buttons would keep opening
            // removal confirmations after the user cancels remove mode.
            retailUserButton.setOnClickListener {
                onUserNameClicked(retailUser ?: "")
                dismiss()
            }
            businessUserButton.setOnClickListener {
                onUserNameClicked(businessUser ?: "")
                dismiss()
            }
            removeMode = true
        }
    }

    /**
     * Switches the UI between "Remove Mode" and "Select Mode" for the modern layout.
     * - **Remove Mode**: Displays "Remove saved users", hides "Login as another user",
     *   and updates buttons to show remove actions with customized resources for modern style.
     * - **Select Mode**: Displays "Select a user", shows "Login as another user",
     *   and restores the default user select UI with modern static elements.
     */
    private fun applyModernModeToggle(
        loginAnotherUserButton: Button, selectUserHeader: TextView,
        deleteUserButton: Button, retailUserButton: Button, businessUserButton: Button
    ) {
        // The tinted layer drawables are built again on every toggle, so each button gets its own
        // instance of its start icon.
        if (removeMode) {
            loginAnotherUserButton.visibility = View.INVISIBLE
            selectUserHeader.text = Utils.getStringResource(R.string.remove_saved_users)
            deleteUserButton.text = Utils.getStringResource(R.string.cancel_select_saved_user)
            // The delete button's color switches between the tertiary color here and error_color
            // when remove mode is left. Until the first toggle, its color comes from the layout.
            deleteUserButton.setTextColor(muiTheme.resolvedButtonColors().tertiaryColor())
            val tintedRetailUserDrawable = createTintedLayerDrawable(
                R.drawable.choose_user_retail,
                R.drawable.ic_retail,
                R.id.retail_user_image
            )

            retailUserButton.setCompoundDrawablesWithIntrinsicBounds(
                tintedRetailUserDrawable,
                null,
                Utils.getDrawableById(R.drawable.ic_remove),
                null
            )
            val tintedBusinessUserDrawable = createTintedLayerDrawable(
                R.drawable.choose_user_business,
                R.drawable.ic_business,
                R.id.business_user_image
            )

            businessUserButton.setCompoundDrawablesWithIntrinsicBounds(
                tintedBusinessUserDrawable,
                null,
                Utils.getDrawableById(R.drawable.ic_remove),
                null
            )
            // As in the legacy toggle, this swaps select behavior for a confirmation dialog on
            // both name buttons.
            retailUserButton.setOnClickListener {
                confirmRemoveRetailUser()
            }
            businessUserButton.setOnClickListener {
                confirmRemoveBusinessUser()
            }
            removeMode = false
        } else {
            loginAnotherUserButton.visibility = View.VISIBLE
            selectUserHeader.text = Utils.getStringResource(R.string.select_a_user)
            deleteUserButton.text = Utils.getStringResource(R.string.modern_remove_a_saved_user)
            deleteUserButton.setTextColor(Utils.getColorById(R.color.error_color))

            val tintedRetailUserDrawable = createTintedLayerDrawable(
                R.drawable.choose_user_retail,
                R.drawable.ic_retail,
                R.id.retail_user_image
            )
            retailUserButton.setCompoundDrawablesWithIntrinsicBounds(
                tintedRetailUserDrawable,
                null,
                null,
                null
            )
            val tintedBusinessUserDrawable = createTintedLayerDrawable(
                R.drawable.choose_user_business,
                R.drawable.ic_business,
                R.id.business_user_image
            )
            businessUserButton.setCompoundDrawablesWithIntrinsicBounds(
                tintedBusinessUserDrawable,
                null,
                null,
                null
            )
            retailUserButton.setOnClickListener {
                onUserNameClicked(retailUser ?: "")
                dismiss()
            }
            businessUserButton.setOnClickListener {
                onUserNameClicked(businessUser ?: "")
                dismiss()
            }
            removeMode = true
        }
    }

    // Confirming calls onRemoveSavedUser with the flag, then closes the dialog and then the sheet.
    // Cancelling closes only the dialog, so the sheet stays in remove mode.
    private fun createRemoveUserDialog(message: String, isRemovingRetailUser: Boolean): Dialog? {
        return android.app.AlertDialog.Builder(ThemeUtils.wrapWithTheme(context))
            .setTitle(R.string.remove_saved_user_popup_title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.remove_saved_user_positive_button)) { dialog, _ ->
                onRemoveSavedUser(isRemovingRetailUser)
                dialog.dismiss()
                dismiss()
            }
            .setNegativeButton(getString(R.string.cancel_select_saved_user)) { dialog, _ ->
                dialog.dismiss()
            }
            .create().apply {
                // Back presses and outside touches are ignored, so the dialog closes only through
                // one of its two buttons.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
    }

    private fun confirmRemoveRetailUser() {
        // The confirmation message is formatted with the retail name, and the flag true marks the
        // removal as the retail user.
        createRemoveUserDialog(Utils.getStringForId(R.string.remove_saved_user_popup_message, retailUser), true)?.show()
    }

    private fun confirmRemoveBusinessUser() {
        // Same as the retail case, but with the business name and the flag false.
        createRemoveUserDialog(Utils.getStringForId(R.string.remove_saved_user_popup_message, businessUser), false)?.show()
    }

    private fun expandBottomSheet() {
        // The fragment's view sits inside the sheet container, whose behavior this looks up.
        // BottomSheetBehavior.from throws IllegalArgumentException if that parent's layout params
        // carry no BottomSheetBehavior. Setting STATE_EXPANDED opens the sheet at full height
        // instead of a partial peek.
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    companion object
}
