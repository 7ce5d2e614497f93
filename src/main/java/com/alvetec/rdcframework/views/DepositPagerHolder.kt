/*
 * Binds one deposit item to a pager page that shows the front and back check images, an amount
 * field and a status row, and writes edited amounts back to the deposit model. The constructor
 * looks up and styles every view once, and it builds the listeners and the two image callbacks
 * that later binds reuse. updateUi runs on each bind. It stores the item, which saveAmount later
 * reads, and then either fills the page from the item when the model reports a registered state,
 * or disables and clears the page. Amount edits reach saveAmount from three triggers: the Done
 * action, a released Back key, and typing a second decimal digit at the end of the text.
 */
package com.alvetec.rdcframework.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.model.ErrorFormatter
import com.alvetec.rdcframework.network.UploadTracker
import com.alvetec.rdcframework.utility.EventManager

import app.sytalio.CameraPreviewView
import viewmodels.DepositViewModel
import tooltips.DepositTooltip

/**
 * Holds the views for one pager page. Taps on the images and the capture button are sent to the
 * camera view as capture and mode requests. The view model supplies the selected deposit that a
 * saved amount is written into.
 */
class DepositPagerHolder(
        private val context: Context,
        private val fragment: CameraPreviewView,
        private val depositViewModel: DepositViewModel,
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both collaborators come from getInstance, so every holder reads and writes the same model
     * and styling source.
     */
    private val depositModel: DepositModel = DepositModel.getInstance()
    private val schema: CameraSchema = CameraSchema.getInstance()
    private val borderWidth: Float = schema.getBorderWidth(context)
    val takePhotosButton: MaterialButton
    val frontImage: BorderedImageView
    val backImage: BorderedImageView
    val backImageIcon: AppCompatImageButton
    private val amountLabel: AppCompatTextView
    val amountEdit: RDCEditText
    private val errorGroup: LinearLayout
    private val errorIcon: ImageView
    val errorInfoIcon: ImageView
    private val errorLabel: AppCompatTextView
    private val spinner: ProgressBar
    /**
     * The item from the latest updateUi call. It stays null until the first bind, and saveAmount
     * returns without saving while it is null.
     */
    private var depositItem: DepositItem? = null
    private val errorInfoListener: View.OnClickListener
    /**
     * Both image callbacks are built once and handed to every loadImage call, so whatever a load
     * reports is applied to this holder's own image views and buttons.
     */
    private val frontImageCallback: DepositItem.ImageCallback
    private val backImageCallback: DepositItem.ImageCallback

    init {
        takePhotosButton = itemView.findViewById(R.id.buttonTakePhotos)
        takePhotosButton.setTextColor(schema.getAccentColor(context))
        // Logs the user event before starting capture, so the event is recorded even if capture
        // fails.
        takePhotosButton.setOnClickListener(View.OnClickListener { v: View? ->
            EventManager.logEvent(
                    EventManager.RDCUserEvents.takePhotos
            )
            fragment.startCapture()
        })
        // A ColorStateList with a single empty state set matches every view state, so the icon
        // keeps the accent tint whether it is pressed, disabled or focused.
        takePhotosButton.setIconTint(
                ColorStateList(
                        arrayOf(intArrayOf()), intArrayOf(schema.getAccentColor(context))
                )
        )
        frontImage = itemView.findViewById(R.id.frontImage)
        frontImage.setBackgroundColor(schema.getCardBackgroundColor(context))
        backImage = itemView.findViewById(R.id.backImage)
        backImage.setBackgroundColor(schema.getCardBackgroundColor(context))
        backImageIcon = itemView.findViewById(R.id.backImageIcon)
        // Starts disabled. Only a bind that finds a front image but no back image enables it.
        backImageIcon.setEnabled(false)
        backImageIcon.setImageDrawable(
                ViewStyler.tintDrawable(context, R.drawable.rdc_add_a_photo, schema.getAccentColor(context))
        )
        val frontImageLabel = itemView.findViewById<AppCompatTextView>(R.id.frontImageLabel)
        if (frontImageLabel != null) ViewStyler.applyStyle(frontImageLabel, schema.getLabelStyle())
        val backImageLabel = itemView.findViewById<AppCompatTextView>(R.id.backImageLabel)
        if (backImageLabel != null) ViewStyler.applyStyle(backImageLabel, schema.getLabelStyle())
        amountLabel = itemView.findViewById(R.id.labelAmount)
        amountEdit = itemView.findViewById(R.id.editAmount)
        // Saves on the keyboard's Done action and returns true so the action is consumed. Any
        // other action returns false and gets the default handling.
        amountEdit.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveAmount()
                return@setOnEditorActionListener true
            }
            false
        }
        amountEdit.setKeyImeListener(object : RDCEditText.KeyImeListener {
            override fun onKeyIme(keyCode: Int, event: KeyEvent?) {
                // Only the ACTION_UP event saves, so a Back press that delivers both a down and an
                // up event calls saveAmount once rather than twice.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event != null) && (event.action == KeyEvent.ACTION_UP)
                ) {
                    saveAmount()
                }
            }
        })
        // Saves automatically once the user completes two decimal places. For example, typing the
        // 4 in 12.34 triggers a save, while later edits in the middle of the text do not.
        amountEdit.addTextChangedListener(object : TextWatcher {
            // Set when the second decimal digit has just been typed
            private var committing: Boolean = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The flag is reset on every change, so a save can only come from the edit being
                // processed now, never from an earlier one.
                committing = false
                val text = s.toString()
                if (text.isEmpty()) return
                // Splitting on a literal dot and dropping trailing empty parts gives "12." the
                // parts ["12"] and "12.3" the parts ["12","3"].
                val decimalParts: Array<String> =
                        text.split(Regex("\\."))
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // For "12.34" the parts are ["12","34"], the second part is two characters long,
                // and start is 4, which equals length minus 1. So the change was a single
                // character inserted at the end, and the flag is set. Pasting or editing earlier
                // in the text fails the start test.
                if ((decimalParts.size >= 2) && (decimalParts[1].length == 2) && (start == (text.length - 1))) {
                    committing = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged runs after onTextChanged for the same edit, so the flag
                // describes the edit that just happened.
                if (committing) saveAmount()
            }
        })

        errorGroup = itemView.findViewById(R.id.groupErrors)
        errorIcon = itemView.findViewById(R.id.iconError)
        errorInfoIcon = itemView.findViewById(R.id.iconErrorInfo)
        errorLabel = itemView.findViewById(R.id.labelError)
        spinner = itemView.findViewById(R.id.spinner)
        spinner.setVisibility(View.INVISIBLE)
        // Attached to the error row only when the bound item has errors or warnings. updateUi
        // removes it again for items that have neither.
        errorInfoListener = View.OnClickListener { v: View? ->
            DepositTooltip.show(
                    context, "settings.deposit.showErrorDetailsTooltip"
            )
            fragment.showPreview()
        }

        ViewStyler.applyStyle(amountLabel, schema.getLabelStyle())
        ViewStyler.applyStyle(amountEdit, schema.getInputStyle())
        ViewStyler.applyStyle(errorLabel, schema.getInputStyle())
        amountLabel.setTextColor(schema.getLabelTextColor(context))
        amountEdit.setTextColor(schema.getAccentColor(context))
        errorLabel.setTextColor(schema.getDefaultColor(context))
        frontImageCallback = object : DepositItem.ImageCallback {
            override fun onImageLoaded(bitmap: Bitmap?) {
                // A null bitmap means there is no front image to show. The view is cleared and the
                // capture button appears over it. When an image loads, the button is hidden.
                if (bitmap == null) {
                    frontImage.setImageDrawable(null)
                    takePhotosButton.visibility = View.VISIBLE
                } else {
                    frontImage.setImageBitmap(bitmap)
                    takePhotosButton.visibility = View.INVISIBLE
                }
            }
        }
        backImageCallback = object : DepositItem.ImageCallback {
            override fun onImageLoaded(bitmap: Bitmap?) {
                // A null bitmap clears the back image and shows the add-photo icon.
                if (bitmap == null) {
                    backImage.setImageDrawable(null)
                    backImageIcon.visibility = View.VISIBLE
                } else {
                    val iconColor =
                            ViewStyler.getThemeColor(
                                    context,
                                    android.R.attr.textColorSecondary
                            )
                    // The loaded back bitmap is not drawn. A thumbs-up drawable is shown in its
                    // place. mutate gives this view its own drawable state, so the color filter
                    // and alpha do not affect other users of the same resource.
                    val drawable: Drawable = ContextCompat.getDrawable(context, R.drawable.rdc_thumbs_up)!!
                            .mutate()
                    drawable.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                    // Drawable alpha runs from 0 to 255, so 128 draws the icon at about half
                    // opacity.
                    drawable.alpha = 128
                    backImage.setImageDrawable(drawable)
                    backImageIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Reads the amount text and parses it to a number. It then hides the keyboard, clears focus,
     * and updates the stored item's amount inside the view model's selected deposit. Any exception
     * is printed and leaves the model unchanged.
     */
    private fun saveAmount() {
        try {
            if (depositItem == null) return
            var amountText: String = amountEdit.getText().toString()
            // Text that holds a dollar sign, such as text produced earlier by the currency
            // formatter, is parsed back through the same format. The result is turned into plain
            // decimal text before the conversion below.
            if (amountText.contains("$")) {
                val num: Number? = schema.getCurrencyFormat().parse(amountText)
                amountText = num?.toString()!!
            }
            var amount: Double = 0.0
            if (amountText.length > 0) amount = amountText.toDouble()
            ViewStyler.hideKeyboard(context, amountEdit)
            amountEdit.clearFocus()
            // With no selected deposit, or a LiveData that holds no value yet, the keyboard is
            // still dismissed but no amount is written.
            val curDepositLD: LiveData<Deposit?>? = depositViewModel.getSelectedDeposit()
            if (curDepositLD != null) {
                val curDeposit: Deposit? = curDepositLD.getValue()
                if (curDeposit != null) depositModel.updateAmount(
                        curDeposit,
                        depositItem!!,
                        amount
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the spinner while the upload tracker reports this item as uploading and hides it
     * otherwise. INVISIBLE keeps the spinner's layout space, so the page does not shift when it
     * toggles.
     */
    fun updateSpinner(depositItem: DepositItem?) {
        val uploadTracker: UploadTracker = UploadTracker.getInstance()
        if (uploadTracker.isUploading(depositItem!!)) {
            spinner.setVisibility(View.VISIBLE)
        } else {
            spinner.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Refreshes the whole page from the item. The populated branch runs only for a non-null item
     * while registration is REGISTERED. Every other case takes the reset branch at the end.
     * Exceptions are printed so that one bad item does not abort the bind.
     */
    fun updateUi(depositItem: DepositItem?) {
        this.depositItem = depositItem
        try {
            if (depositModel.isDebugEnabled()) {
                depositItem?.let {
                    String.format(
                            "ViewHolderDepositItem: updateUIFromModel itemId=%d",
                            it.getItemId()
                    )
                }
            }
            // The reset branch also covers a null item, and that is how an unbound page is shown
            // disabled.
            if ((depositItem != null) && (depositModel.getRegistrationStatus() == DepositModel.RDCRegistrationStatus.REGISTERED)) {
                depositItem.let { item ->
                    takePhotosButton.setEnabled(!item.hasFrontImage() && !item.hasBackImage())
                    takePhotosButton.setAlpha(if (takePhotosButton.isEnabled()) 1f else 0.5f)
                    // The schema's color mode picks the color or the black-and-white image pair.
                    // The front and back calls share the same callbacks either way.
                    if (schema.isColorMode()) {
                        depositModel.loadImage(
                                item,
                                DepositItem.RDCImageType.FRONTCOLOR,
                                0,
                                frontImageCallback
                        )
                        depositModel.loadImage(
                                item,
                                DepositItem.RDCImageType.BACKCOLOR,
                                0,
                                backImageCallback
                        )
                    } else {
                        depositModel.loadImage(
                                item,
                                DepositItem.RDCImageType.FRONTBW,
                                0,
                                frontImageCallback
                        )
                        depositModel.loadImage(
                                item,
                                DepositItem.RDCImageType.BACKBW,
                                0,
                                backImageCallback
                        )
                    }
                    updateSpinner(depositItem)
                    backImageIcon.setEnabled(item.hasFrontImage() && !item.hasBackImage())
                    backImageIcon.setAlpha(if (backImageIcon.isEnabled()) 1f else 0.5f)
                    backImage.setEnabled(item.hasFrontImage())
                    // The amount field is editable on every registered bind. A positive amount is
                    // shown through the currency format, and zero or less shows an empty field.
                    amountEdit.setEnabled(true)
                    if (item.getAmount() > 0) {
                        amountEdit.setText(schema.getCurrencyFormat().format(item.getAmount()))
                    } else {
                        amountEdit.setText("")
                    }
                    // The click listeners are replaced on every bind, so a recycled page always
                    // acts on the current item's camera mode.
                    frontImage.setOnClickListener(View.OnClickListener { v: View? ->
                        EventManager.logEvent(
                                EventManager.RDCUserEvents.takePhotosFront
                        )
                        fragment.setCameraMode(true, false)
                    })
                    backImage.setOnClickListener(View.OnClickListener { v: View? ->
                        EventManager.logEvent(
                                EventManager.RDCUserEvents.takePhotosBack
                        )
                        fragment.setCameraMode(false, false)
                    })
                    // Each side's border shows its worst state. With an image present, an error
                    // outranks a warning, and a warning outranks success. A side with no image
                    // gets the default color.
                    if (item.hasFrontImage()) {
                        if (item.isFrontError()) {
                            frontImage.setBorderColor(schema.getErrorColor(context))
                        } else if (item.isFrontWarning()) {
                            frontImage.setBorderColor(schema.getWarningColor(context))
                        } else {
                            frontImage.setBorderColor(schema.getSuccessColor(context))
                        }
                    } else {
                        frontImage.setBorderColor(schema.getDefaultColor(context))
                    }
                    if (item.hasBackImage()) {
                        if (item.isBackError()) {
                            backImage.setBorderColor(schema.getErrorColor(context))
                        } else if (item.isBackWarning()) {
                            backImage.setBorderColor(schema.getWarningColor(context))
                        } else {
                            backImage.setBorderColor(schema.getSuccessColor(context))
                        }
                    } else {
                        backImage.setBorderColor(schema.getDefaultColor(context))
                    }

                    val errors: Int = item.getErrorCount()
                    val warnings: Int = item.getWarningCount()

                    // With no errors or warnings, the row loses its click handler, background and
                    // info icon. The label then shows the first unmet step in a fixed order: all
                    // done, then the front image, then the back image, then the amount.
                    if ((errors == 0) && (warnings == 0)) {
                        errorGroup.setOnClickListener(null)
                        errorGroup.setBackgroundColor(
                                ContextCompat.getColor(
                                        context, android.R.color.transparent
                                )
                        )
                        errorInfoIcon.setImageDrawable(null)
                        errorInfoIcon.setVisibility(View.INVISIBLE)
                        // An item with both images and an amount of 25.0 shows the OK message with
                        // a fully opaque accept icon.
                        if (item.hasFrontImage() && item.hasBackImage() && (item.getAmount() > 0)) {
                            errorLabel.setText(context.getResources().getString(R.string.rdc_image_ok))
                            errorIcon.setImageDrawable(
                                    ViewStyler.tintDrawable(
                                            context,
                                            R.drawable.rdc_accept,
                                            schema.getSuccessColor(context)
                                    )
                            )
                            errorIcon.setVisibility(View.VISIBLE)
                            errorIcon.setAlpha(1.0f)
                        } else if (!item.hasFrontImage()) {
                            errorLabel.setText(
                                    context.getResources().getString(R.string.rdc_image_incomplete)
                            )
                            errorIcon.setImageDrawable(
                                    ViewStyler.tintDrawable(
                                            context,
                                            R.drawable.rdc_info,
                                            schema.getDefaultColor(context)
                                    )
                            )
                            errorIcon.setVisibility(View.VISIBLE)
                            errorIcon.setAlpha(0.5f)
                        } else if (!item.hasBackImage()) {
                            errorLabel.setText(
                                    context.getResources()
                                            .getString(R.string.rdc_image_back_image_reqd)
                            )
                            errorIcon.setImageDrawable(
                                    ViewStyler.tintDrawable(
                                            context,
                                            R.drawable.rdc_info,
                                            schema.getDefaultColor(context)
                                    )
                            )
                            errorIcon.setVisibility(View.VISIBLE)
                            errorIcon.setAlpha(0.5f)
                        } else if (item.getAmount() == 0.0) {
                            errorLabel.setText(
                                    context.getResources()
                                            .getString(R.string.rdc_image_amount_reqd)
                            )
                            errorIcon.setImageDrawable(
                                    ViewStyler.tintDrawable(
                                            context,
                                            R.drawable.rdc_caution,
                                            schema.getWarningColor(context)
                                    )
                            )
                            errorIcon.setVisibility(View.VISIBLE)
                            errorIcon.setAlpha(0.5f)
                        } else {
                            errorIcon.setVisibility(View.INVISIBLE)
                        }
                    } else {
                        // With any errors or warnings, the row becomes tappable for the details
                        // tooltip and shows the accent info icon.
                        errorGroup.setOnClickListener(errorInfoListener)
                        errorInfoIcon.setImageDrawable(
                                ViewStyler.tintDrawable(
                                        context,
                                        R.drawable.rdc_info,
                                        schema.getAccentColor(context)
                                )
                        )
                        errorInfoIcon.setVisibility(View.VISIBLE)
                        // Errors take precedence. An item with 2 errors and 3 warnings is shown
                        // only as errors, and warnings appear only when the error count is zero.
                        if (errors > 0) {
                            errorIcon.setImageDrawable(
                                    ViewStyler.tintDrawable(
                                            context,
                                            R.drawable.rdc_stop,
                                            schema.getErrorColor(context)
                                    )
                            )
                            errorIcon.setContentDescription(
                                    context.getResources()
                                            .getString(R.string.rdc_error)
                            )
                            // An alpha component of 12 out of 255 tints the row background with a
                            // faint wash of the error color.
                            errorGroup.setBackgroundColor(
                                    ColorUtils.setAlphaComponent(
                                            schema.getErrorColorValue(),
                                            12
                                    )
                            )
                            // A single error shows its own message. The first front error is tried
                            // first, formatted with true, and the first back error with false is
                            // used only when the front list is empty.
                            if (errors == 1) {
                                val apiError: String? = item.getFrontError().firstOrNull()
                                if (apiError != null) {
                                    errorLabel.setText(
                                            ErrorFormatter.formatError(
                                                    context,
                                                    true,
                                                    apiError
                                            )
                                    )
                                } else {
                                    val backError: String? = item.getBackError().firstOrNull()
                                    if (backError != null) {
                                        errorLabel.setText(
                                                ErrorFormatter.formatError(
                                                        context,
                                                        false,
                                                        backError
                                                )
                                        )
                                    }
                                }
                            } else {
                                // Two or more errors show a count through the plural resource. The
                                // count is passed both to pick the plural form and as the format
                                // argument.
                                errorLabel.setText(
                                        context.getResources().getQuantityString(
                                                R.plurals.rdc_image_errors, errors, errors
                                        )
                                )
                            }
                        } else {
                            errorIcon.setImageDrawable(
                                    ViewStyler.tintDrawable(
                                            context,
                                            R.drawable.rdc_caution,
                                            schema.getWarningColor(context)
                                    )
                            )
                            errorIcon.setContentDescription(
                                    context.getResources().getString(R.string.rdc_warning)
                            )
                            // The same faint alpha as the error case, applied to the warning
                            // color.
                            errorGroup.setBackgroundColor(
                                    ColorUtils.setAlphaComponent(
                                            schema.getWarningColorValue(),
                                            12
                                    )
                            )
                            if (warnings == 1) {
                                val apiError: String? = item.getFrontError().firstOrNull()
                                if (apiError != null) {
                                    errorLabel.setText(
                                            ErrorFormatter.formatError(
                                                    context,
                                                    true,
                                                    apiError
                                            )
                                    )
                                } else {
                                    val backError: String? = item.getBackError().firstOrNull()
                                    if (backError != null) {
                                        errorLabel.setText(
                                                ErrorFormatter.formatError(
                                                        context,
                                                        false,
                                                        backError
                                                )
                                        )
                                    }
                                }
                            } else {
                                // Two or more warnings show a count through the plural resource,
                                // the same way the error count is shown.
                                errorLabel.setText(
                                        context.getResources().getQuantityString(
                                                R.plurals.rdc_image_warnings, warnings, warnings
                                        )
                                )
                            }
                        }
                        // In both the error and the warning case the status icon ends fully
                        // visible and opaque.
                        errorIcon.setVisibility(View.VISIBLE)
                        errorIcon.setAlpha(1.0f)
                    }
                }
            } else {
                // The reset branch disables input, clears both images, click handlers and border
                // colors, and empties the amount. This way a recycled page shows nothing from the
                // item it last held.
                takePhotosButton.setEnabled(false)
                takePhotosButton.setAlpha(0.5f)
                backImageIcon.setEnabled(false)
                backImageIcon.setAlpha(0.5f)
                frontImage.setOnClickListener(null)
                frontImage.setImageBitmap(null)
                frontImage.setBorderColor(0)
                backImage.setOnClickListener(null)
                backImage.setImageBitmap(null)
                backImage.setBorderColor(0)
                amountEdit.setEnabled(false)
                amountEdit.setText("")
                // no account selected, reset the color of the icon to match the label's text color
                val accountSelection: Int? = depositModel.getAccountSelection().value
                // An account selection of exactly -1 shows the no-account message with a
                // default-colored info icon. A null or any other value clears the label and hides
                // the icon.
                if ((accountSelection != null) && (accountSelection == -1)) {
                    errorIcon.setImageDrawable(
                            ViewStyler.tintDrawable(
                                    context,
                                    R.drawable.rdc_info,
                                    schema.getDefaultColor(context)
                            )
                    )
                    errorIcon.setVisibility(View.VISIBLE)
                    errorLabel.setText(
                            context.getResources()
                                    .getString(R.string.rdc_no_account_selected)
                    )
                } else {
                    errorIcon.setVisibility(View.INVISIBLE)
                    errorLabel.setText("")
                }
                errorInfoIcon.setVisibility(View.INVISIBLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These return the page's interactive views typed as plain View. backButton gives the small
     * add-photo icon, and backCaptureView gives the back image itself.
     */
    fun frontButton(): View = takePhotosButton
    fun backButton(): View = backImageIcon
    fun backCaptureView(): View = backImage
    fun amountView(): View = amountEdit
    fun errorDetailsView(): View = errorInfoIcon
}
