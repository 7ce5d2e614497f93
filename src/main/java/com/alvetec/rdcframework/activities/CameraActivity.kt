/*
 * Runs a landscape camera screen that captures one side of a deposit item, checks the image with
 * VIPLibrary and lets the user accept or retake it. onCreate reads the side and auto-mode extras
 * and styles the views, then waits for the view model's first non-null Deposit before calling
 * startCamera, which shows either the instruction activity or the alignment guide. When
 * onInstructionFinished fires, the preview stops and checkImageWithVip runs rawBitmap through
 * analyzeImage on the processing pool, then posts showAnalysisResult to the main thread, which
 * shows the preview or an error dialog. Accepting calls saveAndFinish, which copies the image data
 * into DepositModel and queues the upload on the networkIO pool. The bitmap and byte-array fields
 * are written by worker threads and read on the main thread, and analysis does nothing until
 * decodeRawImage has set rawBitmap.
 */
package com.alvetec.rdcframework.activities

import android.app.ActivityOptions
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.slider.Slider
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.model.ErrorMessages
import com.alvetec.rdcframework.network.DepositItemUpdateOperation
import com.alvetec.rdcframework.network.RDCServiceContext
import com.alvetec.rdcframework.utility.EventManager
import com.alvetec.rdcframework.views.CameraOverlay
import com.alvetec.rdcframework.views.CameraPreview
import com.alvetec.rdcframework.views.CameraSchema
import com.alvetec.rdcframework.views.FocusRectView
import com.alvetec.rdcframework.views.FrontCheckView
import com.alvetec.rdcframework.views.RearCheckView
import com.alvetec.rdcframework.views.ViewStyler
import com.alvetec.viplibrary.RearEndorsementTest
import com.alvetec.viplibrary.VIPLibrary

import app.sytalio.CameraEventListener

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

import com.alvetec.rdcframework.R
import dialogs.ProcessingDialog
import dialogs.TooltipPopup
import threading.ThreadPools
import viewmodels.CameraViewModel

/**
 * Implements the CameraEventListener callbacks onInstructionFinished, which starts analysis of the
 * captured frame, and onCameraReady, which reports a focus failure and restores the overlay mode
 * after a delay.
 */
class CameraActivity : AppCompatActivity(), CameraEventListener {
    /**
     * Comes from the autoMode intent extra; when true, accepting the front image switches to the
     * back side instead of finishing, and saveAndFinish clears it so the back acceptance then
     * finishes.
     */
    private var autoMode: Boolean = false
    private var tooltipPopup: TooltipPopup? = null
    private lateinit var cameraInstructionLauncher: ActivityResultLauncher<Intent>
    private lateinit var layoutView: RelativeLayout
    private lateinit var cameraPreview: CameraPreview
    /**
     * Created lazily by startCamera once the deposit arrives, so it is null until then and every
     * use goes through a safe call.
     */
    private var cameraOverlay: CameraOverlay? = null
    private lateinit var focusRectView: FocusRectView
    private lateinit var toolbarCameraTop: LinearLayout
    private lateinit var toolbarCameraBottom: LinearLayout
    private lateinit var toolbarPreview: LinearLayout
    private lateinit var titleText: TextView
    private lateinit var flashButton: ImageButton
    private lateinit var cameraModeToggle: AppCompatToggleButton
    private lateinit var infoButton: ImageButton
    private lateinit var depositModel: DepositModel
    private lateinit var cameraViewModel: CameraViewModel
    /**
     * Chosen by the deposit observer from the selectedItemIndex extra; back-side analysis and both
     * uploads force-unwrap it.
     */
    private var depositItem: DepositItem? = null
    /**
     * Set from the isFront extra, which defaults to true, and changed to BACK by saveAndFinish in
     * auto mode.
     */
    private var side: DepositModel.RDCImageSide? = null
    /**
     * Encodes the flash state as 0 off, 1 auto and 2 on, the mapping cycleFlashMode writes back;
     * it starts at 0 to match the flash-off icon set in onCreate.
     */
    private var flashMode: Int = 0
    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var vip: VIPLibrary
    private var previewRect: Rect = Rect()
    private var previewBounds: Rect = Rect()
    /**
     * Never reassigned here; its getter returns this same instance, so whatever callers write into
     * it is the region passed to analyzeImage.
     */
    private var searchRegion: RectF = RectF()
    /**
     * Holds fractions of the preview size that showAlignmentOverlay scales by previewBounds to
     * size the alignment box.
     */
    private var normalizedRect: RectF = RectF()
    /**
     * Decoded camera frame that both the first analysis and every contrast re-run work from;
     * saveAndFinish recycles it.
     */
    private var rawBitmap: Bitmap? = null
    /**
     * Outputs of extractImages: the black-and-white bitmap is what the preview shows, the colour
     * bitmap feeds the back endorsement test, and the two byte arrays are copied into the model.
     */
    private var bwBitmap: Bitmap? = null
    private var colorBitmap: Bitmap? = null
    private var bwData: ByteArray? = null
    private var colorData: ByteArray? = null
    private lateinit var alignmentLayout: ConstraintLayout
    private lateinit var photoPreviewView: ImageView
    private lateinit var acceptButton: Button
    private lateinit var rejectButton: ImageButton
    private lateinit var infoPreviewButton: ImageButton
    private lateinit var brightnessSlider: Slider

    /**
     * Singleton that supplies the theme, colours, typefaces and preview width used to style this
     * screen.
     */
    private lateinit var schema: CameraSchema

    /**
     * Stops the camera preview and starts the analysis of the decoded image.
     */
    override fun onInstructionFinished() {
        // Mode 2 is the same value showAlignmentOverlay sets; any exception from stopping the
        // preview or starting analysis is only printed.
        try {
            // stop the preview and analyze the image
            cameraOverlay?.setCameraMode(2)
            cameraPreview.stopPreview()
            startAnalysis()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    /**
     * Maps a view coordinate into a -1000..1000 space and returns a 200-unit square there. Example
     * on a 1000 px wide preview: x=500 gives 0, so the rect starts at 0; x=990 gives 980, which is
     * clamped to 800, giving 800..1000.
     */
    fun computeFocusRect(x: Int, y: Int): Rect {
        // A zero-size preview gives NaN or infinity here; Kotlin's toInt turns NaN into 0 and
        // infinity into Int.MAX_VALUE, which the clamp below then bounds.
        val focusX : Int = ((x.toFloat()/cameraPreview.width.toFloat()) *2000 - 1000).toInt()
        val focusY : Int = ((y.toFloat()/cameraPreview.height.toFloat()) *2000 - 1000).toInt()

        // The upper clamp of 800 keeps left + 200 and top + 200 from going past 1000.
        val focusLeft = java.lang.Math.min(java.lang.Math.max(focusX.toDouble(), (-1000).toDouble()), 800.0).toInt()
        val focusTop = java.lang.Math.min(java.lang.Math.max(focusY.toDouble(), (-1000).toDouble()), 800.0).toInt()

        return Rect(focusLeft, focusTop, focusLeft + 200, focusTop + 200)
    }

    /**
     * Clears stored image data and bitmaps.
     */
    fun clearImages() {
        bwBitmap = null
        colorBitmap = null
        bwData = null
        colorData = null
    }

    /**
     * Dismisses the tooltip if it is showing.
     */
    fun dismissTooltip() {
        // Copies the field into a local so the null check smart-casts; the field is cleared either
        // way, so the next showTooltip builds a fresh popup.
        val popup = tooltipPopup
        if (popup != null && popup.isShowing) {
            tooltipPopup?.dismiss()
        }
        tooltipPopup = null
    }

    /**
     * Returns the camera instruction launcher.
     *
     * @return The ActivityResultLauncher instance.
     */
    fun getCameraInstructionLauncher(): ActivityResultLauncher<Intent> {
        // The property is lateinit and is assigned in onCreate, so calling this earlier throws
        // UninitializedPropertyAccessException.
        return cameraInstructionLauncher
    }

    fun getCameraOverlay(): CameraOverlay? {
        return cameraOverlay
    }

    /**
     * Like the other getters below, this returns the live object rather than a copy.
     */
    fun getPreviewRect(): Rect {
        return previewRect
    }

    fun getSearchRegion(): RectF {
        return searchRegion
    }

    fun getNormalizedRect(): RectF {
        return normalizedRect
    }

    fun getPreviewBounds(): Rect {
        return previewBounds
    }

    /**
     * Shows the processing UI and starts analysis on a background thread.
     */
    fun startAnalysis() {
        // The companion helpers take the activity explicitly, so the lambda passes this reference
        // through.
        val localRef: CameraActivity = this
        // showAnalysisResult dismisses this dialog once results come back on the main thread.
        ProcessingDialog.show(this, resources.getString(R.string.rdc_processing))
        // A fresh error list is made for each run; the worker fills it and then hands it to the
        // main thread.
        val errors: ArrayList<String> = ArrayList<String>()
        ThreadPools.getInstance().processing()
            .execute { checkImageWithVip(
                localRef, errors) }
    }

    /**
     * Resets the preview UI back to the camera preview layout.
     * @param isZoomMode
     *            Indicates the camera is being restarted.
     */
    fun resetPreview(isZoomMode: Boolean) {
        // fade out the preview widget
        if (photoPreviewView.visibility != View.INVISIBLE) {
            val fadeOut: AlphaAnimation = AlphaAnimation(1F, 0F)
            fadeOut.duration = 400
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation) {
                }

                override fun onAnimationEnd(p0: Animation) {
                    // release bitmap from image view and make invisible
                    photoPreviewView.setImageBitmap(null)
                    photoPreviewView.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(p0: Animation) {
                }
            })
            photoPreviewView.startAnimation(fadeOut)
        }

        // start the camera preview
        cameraPreview.startPreview(true)
        // One 600 ms alpha animation object is shared by the top toolbar and the preview.
        val scaleIn: AlphaAnimation = AlphaAnimation(0F, 1F)
        scaleIn.duration = 600
        toolbarCameraTop.startAnimation(scaleIn)
        cameraPreview.startAnimation(scaleIn)
        // fade in the real-time feedback elements
        val scaleOut: AlphaAnimation = AlphaAnimation(0F, 1F)
        scaleOut.duration = 800
        // The start callback brings back the camera controls and hides the preview toolbar; the
        // end callback continues into startCamera.
        scaleOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation) {
                getCameraOverlay()?.visibility = View.VISIBLE
                toolbarCameraTop.visibility = View.VISIBLE
                getCameraOverlay()?.setEnableTouch()
                toolbarCameraBottom.visibility = View.VISIBLE
                toolbarPreview.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(p0: Animation) {
                // Show either the camera instructions or start the alignment if instructions
                //  are disabled or the camera is restarting
                startCamera(isZoomMode)
            }

            override fun onAnimationRepeat(p0: Animation) {
            }

        })
        // run the fade in animation
        cameraOverlay?.startAnimation(scaleOut)
    }

    /**
     * Reads the processed bitmaps and image data from the analysis results.
     *
     * @param results
     *           The JSONObject containing image data.
     */
    fun extractImages(results: JSONObject) {
        // Runs on a worker thread. The fields are cleared first so nothing from an earlier capture
        // survives; a missing key leaves its field null, and a value of the wrong type throws
        // ClassCastException, which is caught and leaves the fields read before it in place.
        try {
            bwBitmap = null
            colorBitmap = null
            bwData = null
            colorData = null
            if (results.has("imageColor")) {
                colorBitmap = results["imageColor"] as Bitmap
            }
            if (results.has("imageBW")) {
                bwBitmap = results["imageBW"] as Bitmap
            }
            if (results.has("imageColorData")) {
                colorData = results["imageColorData"] as ByteArray
            }
            if (results.has("imageBWData")) {
                bwData = results["imageBWData"] as ByteArray
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Stores the accepted image data and either continues with the rear image or closes the activity.
     */
    fun saveAndFinish() {
        val localRef: CameraActivity = this
        try {
            // The preview can be showing rawBitmap itself, because createScaledBitmap returns the
            // source when the size does not change, so the view is cleared before the bitmap is
            // recycled.
            photoPreviewView.setImageBitmap(null)
            if (rawBitmap != null) {
                rawBitmap?.recycle()
                rawBitmap = null
                // Requests a collection after releasing the large frame.
                System.gc()
            }

            // Image data is copied into the model and the local bitmaps and byte arrays are
            // cleared before the upload is queued, except the back colour bitmap, which the back
            // upload reads for the endorsement test. Otherwise the upload works from the deposit
            // item and model, not from these fields.
            saveImageData()
            if (side === DepositModel.RDCImageSide.FRONT) {
                // The front upload runs on the network pool while the UI goes on.
                ThreadPools.getInstance().networkIO()
                    .execute { saveFrontImage(localRef) }
                if (autoMode) {
                    // continue with the rear image
                    side = DepositModel.RDCImageSide.BACK
                    autoMode = false
                    resetPreview(false)
                    return
                }
            } else {
                // saveBackImage reads colorBitmap from the activity on the network thread, which
                // is why saveImageData keeps that field for the back side.
                ThreadPools.getInstance().networkIO()
                    .execute { saveBackImage(localRef) }
            }
            // The caller gets RESULT_FIRST_USER with the action "com.alvetec.deposit.image". The
            // back button finishes without setting any result.
            setResult(RESULT_FIRST_USER, Intent("com.alvetec.deposit.image"))
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the captured image data into the deposit item.
     */
    fun saveImageData() {
        // Does nothing when no deposit item was found, and in that case the captured data stays in
        // the fields. prepareFront or prepareBack is called on the item before the model receives
        // that side's images.
        try {
            val item: DepositItem? = depositItem
            if (item != null) {
                if (side === DepositModel.RDCImageSide.FRONT) {
                    item.prepareFront()
                    depositModel.setFrontImages(item, bwData, colorData)
                } else {
                    item.prepareBack()
                    depositModel.setBackImages(item, bwData, colorData)
                }

                // clean up bitmaps that are no longer needed; the back colour bitmap is kept
                // for the endorsement test in the back upload
                if (side === DepositModel.RDCImageSide.FRONT) {
                    clearImages()
                } else {
                    bwBitmap = null
                    bwData = null
                    colorData = null
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Sets the camera instruction launcher.
     *
     * @param launcher The ActivityResultLauncher instance.
     */
    fun setCameraInstructionLauncher(launcher: ActivityResultLauncher<Intent>) {
        this.cameraInstructionLauncher = launcher
    }

    /**
     * Cycles the camera flash mode to the next supported mode.
     */
    fun cycleFlashMode() {
        // Each branch lists all three modes in preference order, starting with the one after the
        // current mode; the loop below keeps the first one the camera accepts.
        val eventArray: Array<EventManager.RDCUserEvents>
        val stringArray: Array<String>
        val iconArray: IntArray
        val imageDescArray: Array<String>

        // Values other than 0, 1 and 2 return without changing anything.
        when (flashMode) {
            0 -> { // off to auto
                eventArray = arrayOf(
                    EventManager.RDCUserEvents.setCameraFlashAuto,
                    EventManager.RDCUserEvents.setCameraFlashOn,
                    EventManager.RDCUserEvents.setCameraFlashOff
                )
                stringArray = arrayOf("auto", "on", "off")
                iconArray = intArrayOf(R.drawable.rdc_flash_auto, R.drawable.rdc_flash_on, R.drawable.rdc_flash_off)
                imageDescArray = arrayOf(
                    resources.getString(R.string.rdc_flash_mode_auto),
                    resources.getString(R.string.rdc_flash_mode_on),
                    resources.getString(R.string.rdc_flash_mode_off)
                )
            }
            1 -> { // auto to on
                eventArray = arrayOf(
                    EventManager.RDCUserEvents.setCameraFlashOn,
                    EventManager.RDCUserEvents.setCameraFlashOff,
                    EventManager.RDCUserEvents.setCameraFlashAuto
                )
                stringArray = arrayOf("on", "off", "auto")
                iconArray = intArrayOf(R.drawable.rdc_flash_on, R.drawable.rdc_flash_off, R.drawable.rdc_flash_auto)
                imageDescArray = arrayOf(
                    resources.getString(R.string.rdc_flash_mode_on),
                    resources.getString(R.string.rdc_flash_mode_off),
                    resources.getString(R.string.rdc_flash_mode_auto)
                )
            }
            2 -> { // on to off
                eventArray = arrayOf(
                    EventManager.RDCUserEvents.setCameraFlashOff,
                    EventManager.RDCUserEvents.setCameraFlashAuto,
                    EventManager.RDCUserEvents.setCameraFlashOn
                )
                stringArray = arrayOf("off", "auto", "on")
                iconArray = intArrayOf(R.drawable.rdc_flash_off, R.drawable.rdc_flash_auto, R.drawable.rdc_flash_on)
                imageDescArray = arrayOf(
                    resources.getString(R.string.rdc_flash_mode_off),
                    resources.getString(R.string.rdc_flash_mode_auto),
                    resources.getString(R.string.rdc_flash_mode_on)
                )
            }
            else -> return
        }

        // try to set the new mode
        for (i in stringArray.indices) {
            // Example: from 0 the loop tries "auto" first; if the camera rejects it, "on" is
            // tried, then "off". If none is accepted, the flash state and icon stay as they were.
            if (cameraPreview.trySetFlashMode(stringArray[i])) {
                // log flash mode changes
                EventManager.logEvent(eventArray[i])
                flashButton.setImageDrawable(
                    ViewStyler.tintedDrawable(this, iconArray[i],
                        schema.tintColor(this)
                    )
                )
                flashButton.contentDescription = imageDescArray[i]
                // The new state is derived from the accepted string, not from the loop index. From
                // 0 with auto rejected and on accepted, flashMode becomes 2.
                flashMode = if (stringArray[i] == "off") 0 else (if (stringArray[i] == "auto") 1 else 2)
                break
            }
        }
    }

    /**
     * Decodes the raw image byte array into a Bitmap.
     */
    fun decodeRawImage(rawImageBytes: ByteArray) {
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        options.inInputShareable = true
        // decodeByteArray returns null for bytes it cannot decode, which leaves rawBitmap null and
        // makes the later analysis do nothing.
        rawBitmap = BitmapFactory.decodeByteArray(rawImageBytes, 0, rawImageBytes.size, options)
    }

    /**
     * Sets the rectangle for the camera preview.
     */
    fun setPreviewRect(previewRect: Rect) {
        this.previewRect = previewRect
    }

    /**
     * Sets the bounding rectangle for the camera preview.
     */
    fun setPreviewBounds(previewBounds: Rect) {
        this.previewBounds = previewBounds
    }

    /**
     * Displays an alignment guide box using the defined normalized rectangle.
     */
    fun showAlignmentOverlay() {

        // Returns before startCamera has created the overlay.
        if (cameraOverlay == null) return

        cameraOverlay?.setCameraMode(2)
        // An unchecked toggle means manual mode, the value 1 stored by onCameraModeChanged.
        if (!cameraModeToggle.isChecked) {
            // in manual mode enable tap to focus
            cameraOverlay?.setEnableTouch()
        }

        // calculate the dimensions for the alignment box
        val previewX1 = (previewBounds.width() * normalizedRect.left).toInt()
        val previewX2 = (previewBounds.width() * normalizedRect.right).toInt()
        val previewY1 = (previewBounds.height() * normalizedRect.top).toInt()
        val previewY2 = (previewBounds.height() * normalizedRect.bottom).toInt()
        val width = previewX2 - previewX1
        val height = previewY2 - previewY1

        // show the alignment label
        val sampleLabel : TextView = layoutView.findViewById(R.id.textAlign)
        ViewStyler.applyTypeface(sampleLabel, schema.titleTypeface())
        if (side === DepositModel.RDCImageSide.FRONT) {
            sampleLabel.setText(R.string.rdc_align_fit)

            // show the sample front check
            val alignOverlay = layoutView.findViewById<FrameLayout>(R.id.checkOverlay)
            // The sample check is drawn at half opacity behind the guide label.
            val checkView: View = FrontCheckView(this, false)
            checkView.alpha = 0.5F
            // Clearing the container first keeps repeated calls from stacking sample views.
            alignOverlay.removeAllViews()
            alignOverlay.addView(checkView)
        } else {
            sampleLabel.setText(R.string.rdc_sign_align)

            // show the sample rear check
            val alignOverlay = layoutView.findViewById<FrameLayout>(R.id.checkOverlay)
            val checkView: View = RearCheckView(this)
            checkView.alpha = 0.5F
            alignOverlay.removeAllViews()
            alignOverlay.addView(checkView)
        }

        // create the fade in and scale out animation
        val anim = AnimationSet(true)
        val scaleOut: ScaleAnimation = ScaleAnimation(0.6F, 1F, 0.6F, 1F, width / 2.0F, height / 2.0F)
        val scaleIn: AlphaAnimation = AlphaAnimation(0F, 1F)
        anim.addAnimation(scaleOut)
        anim.addAnimation(scaleIn)
        anim.duration = 400
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation) {
                alignmentLayout.visibility = View.VISIBLE
            }
            override fun onAnimationRepeat(p0: Animation) {
            }
            override fun onAnimationEnd(p0: Animation) {
                // start the fade out animation
                val fadeOut: AlphaAnimation = AlphaAnimation(1F, 0F)
                fadeOut.duration = 1400
                fadeOut.startOffset = 1200
                fadeOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation) {
                    }

                    override fun onAnimationEnd(p0: Animation) {
                        // hide the alignment view
                        alignmentLayout.visibility = View.INVISIBLE
                    }

                    override fun onAnimationRepeat(p0: Animation) {
                    }
                })
                alignmentLayout.startAnimation(fadeOut)
            }
        })
        // run the fade in and scale out animation
        alignmentLayout.startAnimation(anim)
    }

    /**
     * Launches the camera instruction activity.
     *
     * @param kind
     *            The type of instruction to display.
     */
    fun launchInstruction(kind: RDCInstructionKind) {
        // setPackage limits the intent to that package; the kind is passed as its toString()
        // value.
        val intent : Intent = Intent(this, CameraInstructionActivity::class.java)
            .setPackage("com.alvetec.rdcframework")
        intent.putExtra("com.alvetec.deposit.instructionKind", kind.toString())
        when (kind) {
            RDCInstructionKind.FRONT -> {
                // log event
                EventManager.logEvent(EventManager.RDCUserEvents.viewCameraInstructionFront)
                // Front and back instructions go through the launcher, whose result callback from
                // onCreate shows the alignment guide whatever the result.
                getCameraInstructionLauncher().launch(intent)
            }
            RDCInstructionKind.BACK -> {
                // log event
                EventManager.logEvent(EventManager.RDCUserEvents.viewCameraInstructionBack)
                getCameraInstructionLauncher().launch(intent)
            }
            RDCInstructionKind.PREVIEW -> {
                // do a scene transition animation from the camera activity
                val transitionAnimation : ActivityOptions = ActivityOptions.makeSceneTransitionAnimation(this)
                startActivity(intent, transitionAnimation.toBundle())
            }
        }
    }

    /**
     * Positions the focus rectangle view at the specified focus point.
     *
     * @param pointFocus
     *           The focus point.
     * @param restart
     *           When false, touch is re-enabled in manual mode.
     */
    fun focusAt(pointFocus: Point, restart: Boolean) {
        try {
            // Centres the focus square on the point, offset by the preview's position in the
            // parent. Example: preview left 0, x 400 and a 72 px square give leftMargin 364.
            val margins: RelativeLayout.LayoutParams = focusRectView.layoutParams as RelativeLayout.LayoutParams
            margins.leftMargin = cameraPreview.left + pointFocus.x - (focusRectView.width / 2)
            margins.topMargin = cameraPreview.top + pointFocus.y - (focusRectView.height / 2)
            focusRectView.setLayoutParams(margins)
            focusRectView.bringToFront()

            // define the fade in animation
            val anim : AlphaAnimation = AlphaAnimation(0F, 1F)
            anim.duration = 1000
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation) {
                    // onTouchFocus passes restart=true, so touch is re-enabled here only for
                    // callers that pass false while in manual mode.
                    if (!restart && !cameraModeToggle.isChecked) {
                        getCameraOverlay()!!.setEnableTouch()
                    }
                    focusRectView.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(p0: Animation) {
                }

                // The square fades in over 1000 ms, fades out over 400 ms and is then hidden.
                override fun onAnimationEnd(p0: Animation) {
                    // define the fade out animation
                    val fadeOut: AlphaAnimation = AlphaAnimation(1F, 0F)
                    fadeOut.duration = 400
                    fadeOut.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation) {
                        }

                        override fun onAnimationEnd(p0: Animation) {
                            // hide the focus rectangle
                            focusRectView.visibility = View.INVISIBLE
                        }

                        override fun onAnimationRepeat(p0: Animation) {
                        }
                    })
                    // run the fade out animation
                    focusRectView.startAnimation(fadeOut)
                }
            })
            // run the fade in animation
            focusRectView.startAnimation(anim)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Hides the camera preview and displays the captured image with preview controls.
     */
    fun showPreview(photo: Bitmap) {
        EventManager.logEvent(EventManager.RDCUserEvents.viewCameraPreview)
        try {
            // reset brightness
            brightnessSlider.value = 0.5F

            // fade out the camera preview widgets
            val fadeIn: AlphaAnimation = AlphaAnimation(0F, 1F)
            fadeIn.duration = 400
            // One fade-out object runs on both toolbars and the overlay; its end callback swaps
            // the camera toolbars for the preview toolbar.
            val fadeOut: AlphaAnimation = AlphaAnimation(1F, 0F)
            fadeOut.duration = 400
            toolbarCameraTop.startAnimation(fadeOut)
            toolbarCameraBottom.startAnimation(fadeOut)
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation) {
                }

                override fun onAnimationEnd(p0: Animation) {
                    // hide the camera overlay and show the preview
                    getCameraOverlay()?.visibility = View.INVISIBLE
                    toolbarCameraTop.visibility = View.INVISIBLE
                    toolbarCameraBottom.visibility = View.INVISIBLE
                    toolbarPreview.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(p0: Animation) {
                }
            })

            // fade in the preview with the captured image
            photoPreviewView.scaleType = ImageView.ScaleType.FIT_CENTER
            photoPreviewView.setImageBitmap(photo)

            photoPreviewView.startAnimation(fadeIn)
            photoPreviewView.visibility = View.VISIBLE
            photoPreviewView.bringToFront()

            // run the fade out animation
            cameraOverlay?.startAnimation(fadeOut)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Displays the tooltip relative to the info button.
     */
    fun showTooltip() {
        try {
            // The preference key and message depend on the side, and the popup takes 90% of the
            // width for the front and 92% for the back. Any exception here means no tooltip is
            // shown.
            val builder : TooltipPopup.Builder =
                TooltipPopup.Builder(this).setPreferenceKey(
                    if (side === DepositModel.RDCImageSide.FRONT) tooltipPopupMessage else "settings.deposit.showBackTooltip"
                    ).setIcon(R.drawable.rdc_info)
                    .setMessage(
                        if (side === DepositModel.RDCImageSide.FRONT) getString(
                            R.string.rdc_front_instructions_tooltip_message
                        ) else getString(R.string.rdc_back_instructions_tooltip_message)
                    ).setWidthRatio(if (side === DepositModel.RDCImageSide.FRONT) 0.9F else 0.92F)
            tooltipPopup = builder
                    .setAnchor(infoButton)
                    .show()
        } catch (exception: Exception) {
            // ignore
        }
    }

    /**
     * Starts the camera overlay and camera instructions, if enabled.
     *
     * @param restart
     *           Indicates if the camera is being restarted.
     */
    fun startCamera(restart: Boolean) {
        // create camera overlay if necessary and set the view parameters to match the camera preview
        if (cameraOverlay == null) {
            // Created once, with the preview's layout params so that it covers the preview, and
            // added last so it draws above it.
            cameraOverlay = CameraOverlay(this)
            cameraOverlay?.setLayoutParams(cameraPreview.getLayoutParams())

            // add the camera overlay to the layout
            layoutView.addView(cameraOverlay)
        }

        // show the instructions unless they have been turned off
        var showInstructions: Boolean = true
        // When the model forces instructions, the per-side preference is ignored; otherwise the
        // preference defaults to true, so first use shows them.
        if (!depositModel.alwaysShowInstructions()) {
            showInstructions = sharedPrefs.getBoolean(if (side === DepositModel.RDCImageSide.FRONT) "settings.deposit.showFrontInstruction" else "settings.deposit.showBackInstruction", true)
        }

        // Instructions are skipped when restarting or when they are disabled; otherwise the
        // launcher's result callback shows the guide after they close.
        if (restart || showInstructions == false) {
            // show the alignment overlay
            showAlignmentOverlay()
        } else {
            // show the instructions
            launchInstruction(
                if (side === DepositModel.RDCImageSide.FRONT
                ) RDCInstructionKind.FRONT else RDCInstructionKind.BACK
            )
        }
        // set the toolbar label
        titleText.setText(resources.getString(if (side === DepositModel.RDCImageSide.FRONT) R.string.rdc_front_label else R.string.rdc_back_label))
    }

    /**
     * Focuses the camera at the touched point, or at a default point when no event is given.
     */
    fun onTouchFocus(event: MotionEvent?, mode: Int) {
        // With no event, focus goes to 80% of the width and half the height. Example on 1920x1080:
        // the point is (1536, 540), and computeFocusRect gives Rect(600, 0, 800, 200).
        val fp : Point
        if (event != null) {
            fp = Point(event.x.toInt(), event.y.toInt())
        } else {
            fp = Point((cameraPreview.width * 0.8).toInt(), cameraPreview.height / 2)
        }
        dismissTooltip()

        val focusRect : Rect = computeFocusRect(fp.x, fp.y)
        // Passing true means focusAt does not re-enable touch; mode is passed unchanged to
        // focusOn.
        focusAt(fp, true)
        cameraPreview.focusOn(focusRect, mode)
    }

    /**
     * Initializes the activity, sets up UI elements, and configures event listeners.
     *
     * @param savedInstanceState
     *           The saved instance state bundle.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        var theRef : CameraActivity = this@CameraActivity
        try {
            // A window feature has to be requested before content is set, so this comes before
            // super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)

            // The model singleton is initialized before getInstance is used.
            DepositModel.initialize(this)
            depositModel = DepositModel.getInstance()

            schema = CameraSchema.getInstance()
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

            // The theme is applied before setContentView so it affects how the layout is inflated.
            if (schema.themeResId() > 0) {
                setTheme(schema.themeResId())
            }

            setContentView(R.layout.rdc_activity_camera)

            // hide the system bars
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = window.insetsController
                controller?.hide(WindowInsets.Type.systemBars())
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            cameraViewModel = ViewModelProvider(this).get(CameraViewModel::class.java)
            // The observer runs once: it ignores null values and removes itself on the first
            // deposit, so later deposit updates do not restart the camera.
            cameraViewModel.depositData()?.observe(this, object: Observer<Deposit?> {
                /**
                 * Class that observes the view model to find the current deposit object.
                 */

                override fun onChanged(value: Deposit?) {
                    if (value == null) return
                    cameraViewModel.depositData()?.removeObserver(this)

                    val extras : Bundle? = this@CameraActivity.intent.extras
                    if (extras != null) {
                        // getInt returns 0 when the key is missing, so the first item is chosen in
                        // that case.
                        val current : Int = extras.getInt("com.alvetec.deposit.selectedItemIndex")
                        depositItem = value.items()?.get(current)
                        if (depositModel.isDebug()) {
                            val selectedIndex : Int = intent.extras!!.getInt("com.alvetec.deposit.selectedItemIndex")
                            // builds a debug trace message
                            String.format(
                                "CameraActivity: selected=%d depositItem=%d hasFront=%s",
                                selectedIndex, depositItem!!.itemId(),
                                if (depositItem!!.hasFront()) "YES" else "NO"
                            )
                        }
                    } else {
                        finish()
                    }

                    startCamera(false)
                }
            })
            autoMode = intent.getBooleanExtra("com.alvetec.deposit.autoMode", false)
            // Missing extras throw here, and the catch below shows a toast and closes the
            // activity.
            val extras = intent.extras!!
            side = if (extras.getBoolean("com.alvetec.deposit.isFront", true)) DepositModel.RDCImageSide.FRONT else DepositModel.RDCImageSide.BACK

            vip = VIPLibrary()
            sharedPrefs = getSharedPreferences("RDCSettings", Context.MODE_PRIVATE)

            layoutView = findViewById<RelativeLayout>(R.id.layoutView)
            alignmentLayout = layoutView.findViewById(R.id.layoutAlignment)

            toolbarCameraTop = findViewById(R.id.layoutToolbarTop)
            toolbarCameraBottom = findViewById(R.id.layoutToolbarCamera)
            toolbarPreview = findViewById(R.id.layoutToolbarPreview)
            titleText = findViewById<TextView>(R.id.textLabel)
            flashButton = findViewById<ImageButton>(R.id.buttonFlash)
            cameraModeToggle = findViewById<AppCompatToggleButton>(R.id.switchCameraMode)
            infoButton = findViewById<ImageButton>(R.id.buttonInfo)
            cameraPreview = findViewById<CameraPreview>(R.id.cameraPreview)
            photoPreviewView = findViewById(R.id.imageZoom)
            acceptButton = findViewById<Button>(R.id.buttonAcceptPreview)
            rejectButton = findViewById<ImageButton>(R.id.buttonDeletePreview)
            infoPreviewButton = findViewById(R.id.buttonInfoPreview)
            brightnessSlider = findViewById(R.id.contrastSlider)

            val leftSliderImage = findViewById<ImageView>(R.id.sliderLeftImage)
            val rightSliderImage = findViewById<ImageView>(R.id.sliderRightImage)
            toolbarCameraTop.setBackgroundColor(schema.toolbarColor(this))
            toolbarCameraBottom.setBackgroundColor(schema.toolbarColor(this))
            toolbarPreview.setBackgroundColor(schema.toolbarColor(this))
            cameraModeToggle.setTextColor(schema.tintColor(this))
            titleText.setTextColor(schema.textColor(this))
            val infoText: TextView = findViewById<TextView>(R.id.textLabelInfo)
            infoText.setTextColor(schema.textColor(this))

            flashButton.setImageDrawable(
                ViewStyler.tintedDrawable(
                    this,
                    R.drawable.rdc_flash_off,
                    schema.tintColor(this)
                )
            )
            infoButton.setImageDrawable(
                ViewStyler.tintedDrawable(
                    this,
                    R.drawable.rdc_info,
                    schema.tintColor(this)
                )
            )
            infoPreviewButton.setImageDrawable(
                ViewStyler.tintedDrawable(
                    this,
                    R.drawable.rdc_info,
                    schema.tintColor(this)
                )
            )
            rejectButton.setImageDrawable(
                ViewStyler.tintedDrawable(
                    this,
                    R.drawable.rdc_delete,
                    schema.tintColor(this)
                )
            )
            acceptButton.setTextColor(schema.tintColor(this))
            leftSliderImage.setImageDrawable(
                ViewStyler.tintedDrawable(
                    this,
                    R.drawable.rdc_darkness,
                    schema.textColor(this)
                )
            )
            rightSliderImage.setImageDrawable(
                ViewStyler.tintedDrawable(
                    this,
                    R.drawable.rdc_brightness,
                    schema.textColor(this)
                )
            )
            // An empty state array matches every state, so each list applies its single colour in
            // all states.
            val toggleStates: Array<IntArray> = arrayOf<IntArray>(IntArray(0))
            val toggleColors = ColorStateList(toggleStates, intArrayOf(schema.tintColor(this)))

            val activeStates: Array<IntArray> = arrayOf<IntArray>(IntArray(0))
            val activeColors = ColorStateList(activeStates, intArrayOf(
                ContextCompat.getColor(this,
                    R.color.rdcSliderTrackActive
                )
            ))

            val inactiveStates: Array<IntArray> = arrayOf<IntArray>(IntArray(0))
            val inactiveColors = ColorStateList(inactiveStates,
                intArrayOf(ContextCompat.getColor(this, R.color.rdcSliderTrackInactive)
                ))
            brightnessSlider.setThumbTintList(toggleColors)
            brightnessSlider.setTrackActiveTintList(activeColors)
            brightnessSlider.setTrackInactiveTintList(inactiveColors)

            ViewStyler.applyTypeface(titleText, schema.titleTypeface())
            ViewStyler.applyTypeface(infoText, schema.labelTypeface())
            val toggleFont: Typeface? = schema.labelTypeface()
            if (toggleFont != null) {
                cameraModeToggle.setTypeface(toggleFont)
            }
            val buttonFont: Typeface? = schema.buttonTypeface()
            if (buttonFont != null) {
                acceptButton.setTypeface(buttonFont)
            }

            // handleSliderChange re-runs analysis only for changes made by the user.
            brightnessSlider.addOnChangeListener { slider, value, fromUser -> handleSliderChange(theRef, slider, value, fromUser) }

            flashButton.setOnClickListener { view: View -> onFlashClick(theRef, view)}

            // The stored mode defaults to 1 (manual), so the toggle starts unchecked; 0 means
            // automatic.
            val cameraMode: Int = sharedPrefs.getInt("settings.deposit.cameraMode", 1)
            // The toggle is set before its listener is attached, so this initial value neither
            // logs an event nor rewrites the preference.
            cameraModeToggle.setChecked(cameraMode == 0)

            cameraModeToggle.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onCameraModeChanged(theRef, buttonView, isChecked)}

            sharedPrefs.getInt("settings.deposit.cameraMode", 1)
            focusRectView = FocusRectView(this)
            val margins : RelativeLayout.LayoutParams
            // The focus square is 72x72 px, starts hidden and is moved later by focusAt through
            // its margins.
            margins = RelativeLayout.LayoutParams(72, 72)
            margins.leftMargin = 0
            margins.topMargin = 0
            focusRectView.setLayoutParams(margins)
            focusRectView.visibility = View.INVISIBLE
            layoutView.addView(focusRectView)
            infoButton.setOnClickListener { view: View -> onInfoClick(theRef, view)}

            // An activity result launcher must be registered while the activity is being created;
            // the result itself is ignored.
            setCameraInstructionLauncher(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                showAlignmentOverlay()
            })
            // handle the back press on the camera activity
            onBackPressedDispatcher.addCallback(theRef) {
                onBackCancel(theRef, this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any setup failure shows a toast and closes the activity.
            Toast.makeText(this, "Error Loading Camera Window: ${ex.message}", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Dismisses the tooltip when the activity is destroyed.
     */
    override fun onDestroy() {
        // Dismissing the popup here keeps a still-showing popup window from outliving the
        // activity.
        tooltipPopup?.dismiss()
        super.onDestroy()
    }

    /**
     * Stops the camera preview when the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        // Stops the preview on pause; onResume resumes only the overlay and does not restart the
        // preview itself.
        cameraPreview.stopPreview()
        cameraOverlay?.pause()
    }

    /**
     * Resumes the camera overlay when the activity is resumed.
     */
    override fun onResume() {
        super.onResume()
        cameraOverlay?.resume()
    }

    /**
     * Tests the rear image for endorsement using VIP.
     * @param bitmap
     *          The rear image.
     * @return IURearEndorsement:
     *          The computed rear endorsement result.
     */
    fun testRearEndorsement(bitmap: Bitmap): RearEndorsementTest.IURearEndorsement {
        try {
            // The endorsement words, flags, keyword and text all come from the deposit model.
            val endorsement : RearEndorsementTest.IURearEndorsement = VIPLibrary.testRearEndorsement(
                bitmap, depositModel.endorsementWords(),
                depositModel.endorsementFlags(), depositModel.endorsementKeyword(), depositModel.endorsementText()
            )
            if (depositModel.isDebug()) {
                // builds a debug trace message
                String.format("CameraActivity: testRearEndorsement %s", endorsement)
            }
            return endorsement
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A failure is reported as not tested, so saveBackImage still records a result.
            return RearEndorsementTest.IURearEndorsement.VIP_ENDORSEMENT_TEST_NOT_TESTED
        }
    }

    /**
     * Updates the overlay with the specified corner points and computed metrics.
     * @param pointTL
     *             The top-left corner point.
     * @param pointTR
     *             The top-right corner point.
     * @param pointBL
     *             The bottom-left corner point.
     * @param pointBR
     *             The bottom-right corner point.
     * @param averageLuma
     *              The average luma value.
     * @param focusScore
     *              The computed focus score.
     */
    fun updateOverlay(pointTL: Point, pointTR: Point, pointBL: Point, pointBR: Point, averageLuma: Float, focusScore: Float) {
        try {
            cameraOverlay?.updateCorners(pointTL, pointTR, pointBL, pointBR, averageLuma, focusScore)
            // Redraws the overlay so the new corners and metrics appear.
            cameraOverlay?.invalidate()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Display an error message if the autofocus has failed.
     */
    override fun onCameraReady() {
        // The message shown is the focus-failed string.
        Toast.makeText(
            this,
            resources.getString(R.string.rdc_focus_failed),
            Toast.LENGTH_SHORT
        ).show()
        // restore the camera mode after a delay
        val localRef: CameraActivity = this
        // After 2 s the overlay's touch and camera mode are restored on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({ restoreCameraMode(localRef) }, 2000)
    }

    /**
     * Re-runs the image analysis with the given contrast and refreshes the preview image.
     *
     * @param contrast the contrast value passed to the analysis.
     */
    fun adjustContrast(contrast: Float) {
        // Re-runs the same analysis as checkImageWithVip with the slider value as the contrast,
        // again on the processing pool.
        val errors: ArrayList<String> = ArrayList<String>()
        ThreadPools.getInstance().processing()
            .execute {
                try {
                    val bitmap: Bitmap? = rawBitmap
                    if (bitmap != null) {
                        errors.clear()

                        val vipResults : JSONObject = vip.analyzeImage(
                            bitmap,
                            if (side === DepositModel.RDCImageSide.FRONT) null else depositItem!!.checkBounds(),
                            searchRegion, contrast
                        )
                        if (vipResults.has("errors")) {
                            val errorArray: JSONArray = vipResults.getJSONArray("errors")
                            run {
                                var i = 0
                                while (i < errorArray.length()) {
                                    errors.add(errorArray.getString(i))
                                    i++
                                }
                            }
                        }
                        // When errors come back, the fields are left alone and showPreviewImage
                        // shows the existing bwBitmap again.
                        if (errors.size == 0) {
                            extractImages(vipResults)
                        }
                        ThreadPools.getInstance().mainThread().execute {
                            showPreviewImage()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
    }

    /**
     * Shows a preview of the adjusted brightness
     */
    private fun showPreviewImage() {
        // With no black-and-white bitmap, the preview keeps its current image.
        if (bwBitmap != null) {
            try {
                photoPreviewView.setImageBitmap(bwBitmap)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * The helpers take the activity as a parameter and reach its private fields through it.
     */
    companion object {
        /**
         * Front-side tooltip preference key; the back key is written inline where it is needed.
         */
        private const val tooltipPopupMessage = "settings.deposit.showFrontTooltip"

        private fun checkImageWithVip(activityRef: CameraActivity, errors: ArrayList<String>) {
            try {
                val rawBitmap: Bitmap? = activityRef.rawBitmap
                if (rawBitmap != null) {
                    // Reuses the list made by startAnalysis, cleared so it holds only this run's
                    // errors.
                    errors.clear()
                    val vipResults: JSONObject =
                        activityRef.vip.analyzeImage(
                            rawBitmap,
                            if (activityRef.side == DepositModel.RDCImageSide.FRONT)
                                null else (activityRef.depositItem!!.checkBounds()),
                            activityRef.searchRegion, 0.5F
                        )
                    if (vipResults.has("errors")) {
                        val errorArray: JSONArray = vipResults.getJSONArray("errors")
                        run {
                            var i = 0
                            while (i < errorArray.length()) {
                                errors.add(errorArray.getString(i))
                                i++
                            }
                        }
                    }
                    if (errors.size == 0) {
                        activityRef.extractImages(vipResults)
                    }
                    // Read after extractImages, so when this run succeeded it is the colour
                    // output; without a colour bitmap the raw frame is used.
                    val colorBitmap: Bitmap? = activityRef.colorBitmap
                    val bitmapForGood: Bitmap =
                        if (colorBitmap != null) colorBitmap else rawBitmap
                    ThreadPools.getInstance().mainThread().execute {
                        showAnalysisResult(activityRef, errors, bitmapForGood)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        private fun showAnalysisResult(localRef: CameraActivity, errors: ArrayList<String>, bitmapForGood: Bitmap) {
            ProcessingDialog.dismiss()
            // The front always gets a preview; the back gets one only when there are errors, and a
            // clean back image is saved straight away by the branch at the end.
            if (localRef.side === DepositModel.RDCImageSide.FRONT || errors.size > 0) {
                try {
                    if (localRef.bwBitmap != null) {
                        // show the image on the preview screen
                        localRef.showPreview(localRef.bwBitmap!!)
                    } else {
                        // ratio is min(1, previewWidth × displayScale / bitmap width), so the
                        // image is never enlarged. Example: 300 × 3 = 900 for an 1800 px wide
                        // bitmap gives 0.5.
                        val previewWidth: Float = localRef.schema.previewWidth(localRef)
                        val paddingRatio: Float =
                            previewWidth * ViewStyler.displayScale(localRef) / bitmapForGood.getWidth()
                        // create a scaled version of the bitmap at the appropriate size
                        var ratio: Float = 1.0f
                        if (paddingRatio > 1.0f) {
                            ratio = 1.0f
                        } else {
                            ratio = paddingRatio
                        }
                        val resizedPhoto: Bitmap =
                            Bitmap.createScaledBitmap(
                                bitmapForGood,
                                (bitmapForGood.getWidth() * ratio).toInt(),
                                (bitmapForGood.getHeight() * ratio).toInt(), false
                            )
                        // show the new bitmap on the preview screen
                        localRef.showPreview(resizedPhoto)
                    }
                    // setOnClickListener replaces the previous listener, so rebinding after each
                    // analysis does not stack handlers.
                    localRef.infoPreviewButton.setOnClickListener { view: View ->
                        onInfoPreviewClick(localRef, view)
                    }

                    localRef.rejectButton.setOnClickListener { view: View ->
                        onRejectClick(localRef, view)
                    }

                    localRef.acceptButton.setOnClickListener { view: View ->
                        onAcceptClick(localRef, view)
                    }
                } catch (exception: Exception) {
                    // ignore
                }
            }
            if (errors.size > 0) {
                // show error string
                val pkg: String = localRef.packageName
                val message: StringBuilder = StringBuilder()
                for (item in errors) {
                    // Both tables are looked up, and the current side picks which name is used; a
                    // code missing from the table falls back to the SystemError string name.
                    val resourceName = ErrorMessages.frontErrors().get(item) as String?
                    var resourceNameRear = ErrorMessages.backErrors().get(item) as String?

                    var resId : Int = 0
                    if (localRef.side === DepositModel.RDCImageSide.FRONT) {
                        resId = localRef.resources.getIdentifier(
                            resourceName ?: "SystemError",
                            "string", pkg
                        )
                    } else {
                        resId = localRef.resources.getIdentifier(
                            resourceNameRear ?:  "SystemError",
                            "string", pkg
                        )
                    }
                    // getIdentifier returns 0 when no such string exists, and that error is then
                    // left out of the message.
                    if (resId > 0) {
                        message.append(
                            String.format(
                                "%s<br />",
                                localRef.resources.getString(resId)
                            )
                        )
                    }
                }
                message.append("<br />")
                    .append(localRef.resources.getString(R.string.rdc_take_new_photo))

                // Each message line ends with a <br /> tag, so the text is parsed as HTML.
                val error: Spanned = HtmlCompat.fromHtml(message.toString(), 0)
                val alert : AlertDialog.Builder = AlertDialog.Builder(localRef)

                // The dialog cannot be cancelled, so only OK closes it, and OK restarts the camera
                // through onErrorDialogOk.
                alert.setTitle(localRef.resources.getString(R.string.rdc_error)).setMessage(error).setIcon(ViewStyler.tintedDrawable(
                    localRef,
                    R.drawable.rdc_caution, localRef.schema.cautionColor(localRef)
                )).setCancelable(false).setPositiveButton(localRef.resources.getString(R.string.rdc_ok),
                    DialogInterface.OnClickListener {dialog: DialogInterface, which: Int -> onErrorDialogOk(localRef, dialog, which)}
                )
                    .create().show()
            } else if (localRef.side === DepositModel.RDCImageSide.BACK) {
                localRef.saveAndFinish()
            }
        }
        private fun saveFrontImage(localRef: CameraActivity) {
            // Runs on the network pool; nothing is sent when there is no live data or no deposit
            // yet.
            val data: LiveData<Deposit?>? = localRef.cameraViewModel.depositData()
            if (data != null) {
                val deposit: Deposit? = data.value
                if (deposit != null) {
                    RDCServiceContext.getInstance().updateDepositItem(
                        deposit, localRef.depositItem!!,
                        DepositItemUpdateOperation.RDCDepositItemUpdateOperationType.FRONTIMAGEONLY, null
                    )
                }
            }
        }
        private fun saveBackImage(localRef: CameraActivity) {
            val colorBitmap: Bitmap? = localRef.colorBitmap
            // The endorsement is tested only when a colour bitmap exists and the model has
            // non-empty endorsement text; otherwise the result is recorded as passed.
            if (colorBitmap != null && localRef.depositModel.endorsementText() != null && localRef.depositModel
                    .endorsementText()!!.length != 0
            ) {
                // evaluate endorsement
                localRef.depositModel
                    .setRearEndorsement(localRef.testRearEndorsement(colorBitmap))
            } else {
                localRef.depositModel
                    .setRearEndorsement(RearEndorsementTest.IURearEndorsement.VIP_ENDORSEMENT_TEST_PASSED)
            }

            // send the rear image update for the deposit item
            val data: LiveData<Deposit?>? = localRef.cameraViewModel.depositData()

            if (data != null) {
                val deposit: Deposit? = data.value
                if (deposit != null) {
                    RDCServiceContext.getInstance().updateDepositItem(
                        deposit, localRef.depositItem!!,
                        DepositItemUpdateOperation.RDCDepositItemUpdateOperationType.BACKIMAGEONLY, null
                    )
                }
            }
        }
        private fun restoreCameraMode(context: CameraActivity) {
            // re-enable touch
            context.getCameraOverlay()?.setEnableTouch()

            if (context.getCameraOverlay() != null) {
                // Unchecked sets mode 1 (manual) and checked sets 0 (automatic), the same mapping
                // onCameraModeChanged uses.
                context.getCameraOverlay()?.setCameraMode(if (!context.cameraModeToggle.isChecked) 1 else 0)
            }
        }
        private fun handleSliderChange(context: CameraActivity, slider: Slider, value: Float, isUser: Boolean) {
            // Programmatic changes, such as the reset in showPreview, arrive with isUser false and
            // are ignored.
            if (isUser) {
                context.adjustContrast(value)
            }
        }
        private fun onFlashClick(context: CameraActivity, view: View) {
            context.cycleFlashMode()
        }
        private fun onCameraModeChanged(context: CameraActivity, buttonView: CompoundButton, isChecked: Boolean) {
            // Saves the choice as 0 for automatic or 1 for manual, which onCreate reads to set the
            // toggle; apply writes it in the background.
            val editor: SharedPreferences.Editor = context.sharedPrefs.edit()
            if (isChecked) {
                // set automatic mode
                EventManager.logEvent(EventManager.RDCUserEvents.setCameraModeAutomatic)
                editor.putInt("settings.deposit.cameraMode", 0)
                context.cameraOverlay?.setCameraMode(0)
            } else {
                // set manual mode
                EventManager.logEvent(EventManager.RDCUserEvents.setCameraModeManual)
                editor.putInt("settings.deposit.cameraMode", 1)
                context.cameraOverlay?.setCameraMode(1)
            }
            editor.apply()
        }
        private fun onInfoClick(context: CameraActivity, view: View) {
            // Updates the side's tooltip preference before opening the instructions, whose result
            // then shows the alignment guide again.
            TooltipPopup.updateTooltipSetting(
                context,
                if (context.side === DepositModel.RDCImageSide.FRONT) tooltipPopupMessage else "settings.deposit.showBackTooltip"
            )
            // Launch instruction activity
            context.launchInstruction(
                if (context.side === DepositModel.RDCImageSide.FRONT)
                    RDCInstructionKind.FRONT else RDCInstructionKind.BACK
            )
        }
        private fun onBackCancel(context: CameraActivity, callback: OnBackPressedCallback) {
            EventManager.logEvent(EventManager.RDCUserEvents.takePhotosCancel)
            context.finish()
        }
        private fun onErrorDialogOk(context: CameraActivity, dialog: DialogInterface, which: Int) {
            // resetPreview(true) skips the instructions and goes straight back to alignment.
            dialog.cancel()
            context.resetPreview(true)
        }
        private fun onInfoPreviewClick(context: CameraActivity, view: View) {
            context.launchInstruction(RDCInstructionKind.PREVIEW)
        }
        private fun onRejectClick(context: CameraActivity, view: View) {
            // log event
            EventManager.logEvent(EventManager.RDCUserEvents.takePhotosDelete)
            // remove the image and restart the camera
            context.resetPreview(true)
        }
        private fun onAcceptClick(context: CameraActivity, view: View) {
            // log accept event
            EventManager.logEvent(EventManager.RDCUserEvents.takePhotosAccept)
            // saveAndFinish either moves on to the back side in auto mode or finishes with the
            // image result.
            context.saveAndFinish()
        }
    }
}
