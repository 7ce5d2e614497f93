/*
 * Draws an overlay on a camera preview that blacks out the area outside a capture box, shows
 * light, focus and alignment status icons, and outlines the detected document corners. Corner
 * positions and light and focus scores arrive through updateCorners and are read by onDraw; in
 * auto mode onDraw itself starts or cancels a Countdown, and its callback shows a taking-picture
 * message, stops the analyzer and asks the activity to capture. setCameraMode switches between
 * auto (0), manual (1) and disabled (2). In manual mode a short tap inside the box triggers
 * capture. Box geometry is computed once, on the first draw, from preview bounds read at
 * construction.
 */
package com.alvetec.rdcframework.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.activities.CameraActivity
import com.alvetec.rdcframework.model.DepositModel
import threading.ThreadPools
import capture.Analyzer
import capture.Countdown
import capture.IconLoader
import geometry.CornerPoints
import java.util.Locale

/**
 * The view is its own touch listener, and it must be created with a CameraActivity as its context
 * because initialize casts the context to that type.
 */
class CameraOverlay : View, View.OnTouchListener {
    /**
     * Null while no analysis runs. startAnalysis creates it and stopAnalyzer stops and clears it,
     * both under this view's lock.
     */
    private var analyzer: Analyzer? = null
    /**
     * Last brightness value passed to updateCorners. At 64 or above, the lightbulb icon shows as
     * on and auto capture may count down.
     */
    private var averageLuma = 0f
    /**
     * Last focus value passed to updateCorners. At 46 or above, the focus icon shows as on and
     * auto capture may count down.
     */
    private var focusScore = 0f
    /**
     * Non-null only while an auto-capture countdown is running. onDraw creates it, and
     * setCameraMode and depositCallback clear it, always under this view's lock.
     */
    private var countdown: Countdown? = null
    private var countdownFontSize = 0
    private lateinit var autoCancelText: String
    private var actionFontSize = 0
    private var cancelFontSize = 0
    private var textOffset = 0
    private var typeface: Typeface? = null
    /**
     * Text drawn below the centre when the corners line up; empty means no text.
     */
    private var message = ""
    /**
     * True after setCameraMode 0 or 1. Corner checks, shading and outlines are drawn only while it
     * is set.
     */
    private var guided = false
    private lateinit var alignMessage: String
    private var manualMessage: String? = null
    private var autoMessage: String? = null
    private var textColor = 0
    private var cornerFillColor = 0
    private var cornerStrokeColor = 0
    private var shadowColor = 0
    private var guidanceIcon: Bitmap? = null
    private var lightbulbIcon: Bitmap? = null
    private var lightbulbOffIcon: Bitmap? = null
    private var focusIcon: Bitmap? = null
    private var focusOffIcon: Bitmap? = null
    private var gyroscopeIcon: Bitmap? = null
    private var gyroscopeOffIcon: Bitmap? = null
    private var screenWidth = 0
    private var screenHeight = 0
    private var density = 0f
    /**
     * Cleared when a tap triggers capture and in modes 0 and 2, so further taps are ignored until
     * setEnableTouch or mode 1 sets it again.
     */
    private var touchEnabled = false
    /**
     * Position of the last ACTION_DOWN. ACTION_UP compares against it, and ACTION_CANCEL resets it
     * to (0,0).
     */
    private var touchStart: Point? = null
    /**
     * Null until the first onDraw, whose creation of it also marks the box geometry as computed.
     * The same Paint is restyled by the setup methods before each kind of drawing.
     */
    private var paint: Paint? = null
    // 0 = auto capture, 1 = manual capture, 2 = disabled
    private var cameraMode = 0
    private lateinit var mCameraActivity: CameraActivity
    private lateinit var mSchema: CameraSchema
    /**
     * Set by showTakingPictureMessage and cleared by setCameraMode. It lets the message and
     * guidance icon draw even when the schema hides guidance.
     */
    private var takingPicture = false

    // Border shading
    private var boxLeft = 0
    private var boxRight = 0
    private var boxTop = 0
    private var boxBottom = 0
    /**
     * Y position of the status icons, in view coordinates, computed by the layout listener.
     */
    private var iconTop = 0
    private var topShadePath = Path()
    private var bottomShadePath = Path()
    private var leftShadePath = Path()
    private var rightShadePath = Path()
    private lateinit var boxPath: Path
    /**
     * Reused twice per draw, first as the clip-out shape of the document and then as its stroked
     * outline.
     */
    private var quadPath: Path? = null
    private var strokeWidth = 0f
    /**
     * The capture box shrunk by 20% of its width on each side and 30% of its height top and
     * bottom. Each detected corner must lie beyond its matching edge of this rect to count.
     */
    private var boxRect = Rect()
    private var textY = 0
    /**
     * Smoothed corner positions. A zero coordinate means the corner has not been detected.
     */
    private val corners = CornerPoints()
    /**
     * Consecutive updateCorners calls without a full set of corners; reset to 0 on a hit or after
     * a reset.
     */
    private var missedFrames = 0
    /**
     * Called by the Countdown when it finishes. countdown is cleared under the lock first so
     * onDraw stops drawing digits, then the message is shown and analysis stops. The capture
     * request runs on a pool thread with a null event and the current mode.
     */
    private val depositCallback: DepositModel.DepositCallback = object : DepositModel.DepositCallback {
        override fun onCountdownFinished() {
            synchronized(this@CameraOverlay) { countdown = null }

            showTakingPictureMessage()
            stopAnalyzer()
            ThreadPools.instance().executor().execute(Runnable { mCameraActivity.onTouchFocus(null, cameraMode) })
        }
    }

    /**
     * All three constructors do the same setup through initialize.
     */
    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context)
    }

    /**
     * Starts in mode 1 with touch enabled but guided false, so no corners are drawn until
     * setCameraMode runs. A context that is not a CameraActivity makes the cast throw.
     */
    private fun initialize(context: Context?) {
        mCameraActivity = context as CameraActivity
        mSchema = CameraSchema.instance()
        setOnTouchListener(this)
        message = ""
        guided = false
        cameraMode = 1
        touchStart = Point(0, 0)
        touchEnabled = true
        autoCancelText = mCameraActivity.resources.getString(R.string.rdc_auto_cancel)
        actionFontSize = mCameraActivity.resources.getDimension(R.dimen.rdcFontAction).toInt()
        cancelFontSize = mCameraActivity.resources.getDimension(R.dimen.rdcFontCancel).toInt()
        countdownFontSize = mCameraActivity.resources.getDimension(R.dimen.rdcFontCountdown).toInt()
        density = mSchema.getDensity(context)
        strokeWidth = 2f * density
        // Status icons are 18 dp squares; at density 3 that is 54 px.
        val iconSize = 18

        lightbulbIcon = IconLoader.load(mCameraActivity, R.drawable.rdc_lightbulb, (iconSize * density).toInt(), (iconSize * density).toInt())
        lightbulbOffIcon = IconLoader.load(mCameraActivity, R.drawable.rdc_lightbulb_off, (iconSize * density).toInt(), (iconSize * density).toInt())
        focusIcon = IconLoader.load(mCameraActivity, R.drawable.rdc_focus, (iconSize * density).toInt(), (iconSize * density).toInt())
        focusOffIcon = IconLoader.load(mCameraActivity, R.drawable.rdc_focus_off, (iconSize * density).toInt(), (iconSize * density).toInt())
        gyroscopeIcon = IconLoader.load(mCameraActivity, R.drawable.rdc_gyroscope, (iconSize * density).toInt(), (iconSize * density).toInt())
        gyroscopeOffIcon = IconLoader.load(mCameraActivity, R.drawable.rdc_gyroscope_off, (iconSize * density).toInt(), (iconSize * density).toInt())

        // Screen size is read once here. onMeasure and the box geometry keep using these values
        // even if the preview bounds change later.
        screenWidth = mCameraActivity.getPreviewBounds().width()
        screenHeight = mCameraActivity.getPreviewBounds().height()
        textColor = ContextCompat.getColor(mCameraActivity, R.color.rdcCameraOverlayText)
        cornerFillColor = ContextCompat.getColor(mCameraActivity, R.color.rdcCameraOverlayCornerFill)
        cornerStrokeColor = ContextCompat.getColor(mCameraActivity, R.color.rdcCameraOverlayCornerStroke)
        shadowColor = ContextCompat.getColor(mCameraActivity, R.color.rdcCameraOverlayShadow)
        alignMessage = mCameraActivity.resources.getString(R.string.rdc_align_check)
        manualMessage = mCameraActivity.resources.getString(R.string.rdc_camera_manual_message)
        autoMessage = mCameraActivity.resources.getString(R.string.rdc_camera_auto_message)
        contentDescription = alignMessage
        // Places the icons below the toolbar: toolbar height plus half the lightbulb height, minus
        // this view's own screen y, to get view coordinates. Example: toolbar 168, icon 54, view
        // at y 72 gives 168 + 27 - 72 = 123. Without a lightbulb icon, iconTop stays 0.
        addOnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            val toolbarHeight = resources.getDimension(R.dimen.rdcToolbarHeight).toInt()
            val statusBarLocation = IntArray(2)
            this@CameraOverlay.getLocationOnScreen(statusBarLocation)
            lightbulbIcon?.let {
                iconTop = toolbarHeight + it.height / 2 - statusBarLocation[1]
            }
        }
    }

    val isGuided: Boolean
        get() = guided

    fun releaseAnalyzer() {
        stopAnalyzer()
    }

    fun pause() = releaseAnalyzer()

    /**
     * In auto mode with no analyzer, a new one is started (pause clears it). Otherwise
     * retryAnalysis restarts only an existing analyzer that has stopped. In manual mode with no
     * analyzer, nothing happens.
     */
    fun resume() = if (cameraMode == 0 && null == analyzer) startAnalysis() else retryAnalysis()

    fun retryAnalysis() {
        if (null != analyzer) {
            if (!analyzer!!.isRunning()) {
                startAnalysis()
            }
        }
    }

    /**
     * Does nothing before the first draw creates paint. Text is centred at alpha 224 of 255, with
     * a shadow of radius 4 dp offset by (1, -1).
     */
    fun setupActionPaint() {
        if (null != paint) {
            paint!!.style = Paint.Style.FILL
            paint!!.color = textColor
            paint!!.alpha = 224
            paint!!.isAntiAlias = true
            paint!!.typeface = typeface
            paint!!.textAlign = Paint.Align.CENTER
            paint!!.textSize = actionFontSize.toFloat()
            paint!!.setShadowLayer(4 * density, 1f, -1f, shadowColor)
        }
    }

    /**
     * Same style as the action text except for the font size.
     */
    fun setupCancelPaint() {
        if (null != paint) {
            paint!!.style = Paint.Style.FILL
            paint!!.color = textColor
            paint!!.alpha = 224
            paint!!.isAntiAlias = true
            paint!!.typeface = typeface
            paint!!.textAlign = Paint.Align.CENTER
            paint!!.textSize = cancelFontSize.toFloat()
            paint!!.setShadowLayer(4 * density, 1f, -1f, shadowColor)
        }
    }

    /**
     * Sets opaque yellow through the colour. It leaves the shadow layer as an earlier setup left
     * it.
     */
    fun setupCountdownPaint() {
        if (null != paint) {
            paint!!.isAntiAlias = true
            paint!!.typeface = typeface
            paint!!.textAlign = Paint.Align.CENTER
            paint!!.style = Paint.Style.FILL
            paint!!.color = Color.YELLOW
            paint!!.textSize = countdownFontSize.toFloat()
        }
    }

    /**
     * After the one-time geometry setup, everything runs under this view's lock: update the
     * countdown, draw icons, then, if guided, check the corners and draw. Any exception is printed
     * and swallowed, so a bad frame skips drawing instead of crashing.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        try {
            if (null == paint) {
                paint = Paint()
                // Normalized box fractions are scaled by the screen size. Example: width 1080 and
                // left 0.05 give boxLeft 54.
                boxLeft = (screenWidth * mCameraActivity.getNormalizedRect().left).toInt()
                boxRight = (screenWidth * mCameraActivity.getNormalizedRect().right).toInt()
                boxTop = (screenHeight * mCameraActivity.getNormalizedRect().top).toInt()
                boxBottom = (screenHeight * mCameraActivity.getNormalizedRect().bottom).toInt()
                // Example: box 54..1026 is 972 wide, and 20% is 194, so the inner rect spans
                // 248..832 horizontally.
                boxRect = Rect(
                    boxLeft + ((boxRight - boxLeft) * 0.2).toInt(),
                    boxTop + ((boxBottom - boxTop) * 0.3).toInt(),
                    boxRight - ((boxRight - boxLeft) * 0.2).toInt(),
                    boxBottom - ((boxBottom - boxTop) * 0.3).toInt()
                )
                quadPath = Path()
                boxPath = Path()
                boxPath.addRect(RectF(boxLeft.toFloat(), boxTop.toFloat(), boxRight.toFloat(), boxBottom.toFloat()),
                    Path.Direction.CW)
                // Top and bottom shades span the full width. Left and right shades span only
                // boxTop to boxBottom, so the four strips do not overlap.
                topShadePath.reset()
                topShadePath.moveTo(0f, 0f)
                topShadePath.lineTo(screenWidth.toFloat(), 0f)
                topShadePath.lineTo(screenWidth.toFloat(), boxTop.toFloat())
                topShadePath.lineTo(0f, boxTop.toFloat())
                topShadePath.lineTo(0f, 0f)
                topShadePath.close()
                bottomShadePath.reset()
                bottomShadePath.moveTo(0f, boxBottom.toFloat())
                bottomShadePath.lineTo(screenWidth.toFloat(), boxBottom.toFloat())
                bottomShadePath.lineTo(screenWidth.toFloat(), screenHeight.toFloat())
                bottomShadePath.lineTo(0f, screenHeight.toFloat())
                bottomShadePath.lineTo(0f, boxBottom.toFloat())
                bottomShadePath.close()
                leftShadePath.reset()
                leftShadePath.moveTo(0f, boxTop.toFloat())
                leftShadePath.lineTo(boxLeft.toFloat(), boxTop.toFloat())
                leftShadePath.lineTo(boxLeft.toFloat(), boxBottom.toFloat())
                leftShadePath.lineTo(0f, boxBottom.toFloat())
                leftShadePath.lineTo(0f, boxTop.toFloat())
                leftShadePath.close()
                rightShadePath.reset()
                rightShadePath.moveTo(boxRight.toFloat(), boxTop.toFloat())
                rightShadePath.lineTo(screenWidth.toFloat(), boxTop.toFloat())
                rightShadePath.lineTo(screenWidth.toFloat(), boxBottom.toFloat())
                rightShadePath.lineTo(boxRight.toFloat(), boxBottom.toFloat())
                rightShadePath.lineTo(boxRight.toFloat(), boxTop.toFloat())
                rightShadePath.close()
                typeface = Typeface.create("Helvetica", Typeface.NORMAL)
                textOffset = (8 * density).toInt()
                // Text baseline just below the centre. Example: height 1920, font 48, offset 24
                // gives 960 + 48 + 24 = 1032.
                textY = screenHeight / 2 + actionFontSize + textOffset
            }
            // Shares its lock with startAnalysis, stopAnalyzer, setCameraMode and depositCallback,
            // so analyzer and countdown cannot change mid-draw.
            synchronized(this) {
                var gyroscopePass = true
                // In auto mode with an analyzer, the countdown starts only when alignment, light
                // (64 or above) and focus (46 or above) all pass, and any failure cancels it.
                // Otherwise gyroscopePass stays true.
                if (cameraMode == 0) {
                    if (null != analyzer) {
                        gyroscopePass = analyzer!!.isAligned
                        if (!gyroscopePass || averageLuma < 64 || focusScore < 46) {
                            if (null != countdown) {
                                countdown!!.cancel()
                                countdown = null
                            }
                        } else {
                            if (null == countdown) {
                                countdown = Countdown(3, 750L, depositCallback)
                            }
                        }
                    }
                }
                // Status icons are laid out right to left, starting from the lightbulb icon
                var left = 0
                var top = 0
                lightbulbIcon?.let { icon ->
                    left = screenWidth - icon.width - (4 * density).toInt()
                    top = iconTop
                    if (averageLuma >= 64) {
                        canvas.drawBitmap(icon, left.toFloat(), top.toFloat(), paint)
                    } else {
                        // Assumes the off icon loaded whenever the on icon did.
                        canvas.drawBitmap(lightbulbOffIcon!!, left.toFloat(), top.toFloat(), paint)
                    }
                    left -= icon.width + (4 * density).toInt()
                }
                focusIcon?.let { icon ->
                    if (focusScore >= 46) {
                        canvas.drawBitmap(icon, left.toFloat(), top.toFloat(), paint)
                    } else {
                        canvas.drawBitmap(focusOffIcon!!, left.toFloat(), top.toFloat(), paint)
                    }
                    left -= icon.width + (4 * density).toInt()
                }
                gyroscopeIcon?.let { icon ->
                    if (gyroscopePass) {
                        canvas.drawBitmap(icon, left.toFloat(), top.toFloat(), paint)
                    } else {
                        canvas.drawBitmap(gyroscopeOffIcon!!, left.toFloat(), top.toFloat(), paint)
                    }
                }
                // When aligned but light or focus is too low, only the icons are drawn. When
                // alignment fails, drawing continues regardless of light and focus.
                if (gyroscopePass && (focusScore < 46 || averageLuma < 64)) return
                if (guided) {
                    // A corner counts only if it is detected (both coordinates positive) and lies
                    // outward of boxRect on both axes. For example, top-left must be left of
                    // boxRect.left and above boxRect.top.
                    var numberOfCorners = 0
                    if (corners.topLeft().x > 0 && corners.topLeft().y > 0 && corners.topLeft().x <= boxRect.left && corners.topLeft().y <= boxRect.top) numberOfCorners++
                    if (corners.bottomLeft().x > 0 && corners.bottomLeft().y > 0 && corners.bottomLeft().x <= boxRect.left && corners.bottomLeft().y >= boxRect.bottom) numberOfCorners++
                    if (corners.topRight().x > 0 && corners.topRight().y > 0 && corners.topRight().x >= boxRect.right && corners.topRight().y <= boxRect.top) numberOfCorners++
                    if (corners.bottomRight().x > 0 && corners.bottomRight().y > 0 && corners.bottomRight().x >= boxRect.right && corners.bottomRight().y >= boxRect.bottom) numberOfCorners++
                    val angleTopLeft = CornerPoints.angle(corners.topLeft(), corners.topRight(), corners.bottomLeft())
                    val angleTopRight = CornerPoints.angle(corners.topRight(), corners.topLeft(), corners.bottomRight())
                    val angleBottomLeft = CornerPoints.angle(corners.bottomLeft(), corners.topLeft(), corners.bottomRight())
                    val angleBottomRight = CornerPoints.angle(corners.bottomRight(), corners.topRight(), corners.bottomLeft())
                    // In the misaligned case, manual mode and auto mode without a countdown stop
                    // here. Auto mode with a countdown draws the cancel text and still falls
                    // through to draw the digits.
                    if (numberOfCorners != 4 || angleTopLeft < 85 || angleTopLeft > 95 || angleTopRight < 85 || angleTopRight > 95 || angleBottomRight < 85 || angleBottomRight > 95 || angleBottomLeft < 85 || angleBottomLeft > 95) {
                        contentDescription = alignMessage
                        if (cameraMode == 1 || cameraMode == 0 && null == countdown) return
                        if (cameraMode == 0) {
                            setupCancelPaint()
                            canvas.drawText(autoCancelText, screenWidth / 2f, textY.toFloat(), paint!!)
                        }
                    }
                    // The digits are centred textOffset above the screen middle, formatted with
                    // Locale.US so they always use ASCII digits.
                    if (cameraMode == 0 && null != countdown) {
                        setupCountdownPaint()
                        canvas.drawText(String.format(Locale.US, "%d", countdown!!.remaining),
                            screenWidth / 2f,
                            screenHeight / 2f - textOffset,
                            paint!!)
                    }
                    if (numberOfCorners == 4 && angleTopLeft >= 85 && angleTopLeft <= 95 && angleTopRight >= 85 && angleTopRight <= 95 && angleBottomRight >= 85 && angleBottomRight <= 95 && angleBottomLeft >= 85 && angleBottomLeft <= 95) {
                        contentDescription = if (cameraMode == 0) autoMessage else manualMessage
                        // The message is drawn only if it is non-empty and a countdown is running,
                        // guidance is enabled, or a picture is being taken.
                        if (message.isNotEmpty() && (null != countdown || mSchema.showGuidance() || takingPicture)) {
                            setupActionPaint()
                            canvas.drawText(message, screenWidth / 2f, textY.toFloat(), paint!!)
                        }
                        // The icon is centred horizontally with its bottom edge textOffset above
                        // the middle. It is hidden while a countdown runs because the digits use
                        // that spot.
                        if (null != guidanceIcon && null == countdown && (mSchema.showGuidance() || takingPicture)) {
                            var xOffset = 0f
                            if (null != guidanceIcon) xOffset = guidanceIcon!!.width.toFloat() / 2f
                            var yOffset = 0f
                            if (null != guidanceIcon) yOffset = guidanceIcon!!.height.toFloat()
                            canvas.drawBitmap(guidanceIcon!!,
                                screenWidth / 2f - xOffset,
                                screenHeight / 2f - yOffset - textOffset,
                                paint)
                        }
                        // Opaque black covers everything outside the box.
                        if (null != paint) {
                            paint!!.color = Color.BLACK
                            paint!!.style = Paint.Style.FILL
                        }
                        canvas.drawPath(topShadePath, paint!!)
                        canvas.drawPath(bottomShadePath, paint!!)
                        canvas.drawPath(leftShadePath, paint!!)
                        canvas.drawPath(rightShadePath, paint!!)
                        if (null != paint) {
                            paint!!.color = cornerFillColor
                            paint!!.style = Paint.Style.FILL
                        }
                        // The quad follows the smoothed corners. Clipping it out lets the box fill
                        // colour cover only the part of the box outside the document. The clip is
                        // not restored within this draw.
                        quadPath?.let {
                            it.reset()
                            it.moveTo(corners.topLeft().x.toFloat(), corners.topLeft().y.toFloat())
                            it.lineTo(corners.topRight().x.toFloat(), corners.topRight().y.toFloat())
                            it.lineTo(corners.bottomRight().x.toFloat(), corners.bottomRight().y.toFloat())
                            it.lineTo(corners.bottomLeft().x.toFloat(), corners.bottomLeft().y.toFloat())
                            it.lineTo(corners.topLeft().x.toFloat(), corners.topLeft().y.toFloat())
                            it.close()
                        }
                        canvas.clipOutPath(quadPath!!)
                        canvas.drawPath(boxPath, paint!!)
                        if (null != paint) {
                            paint!!.color = cornerStrokeColor
                            paint!!.style = Paint.Style.STROKE
                            paint!!.strokeWidth = strokeWidth
                        }
                        // Each vertex moves outward by half the stroke, so the whole stroke lies
                        // outside the clipped-out quad and stays visible. Example: 2 dp at density
                        // 3 is 6 px, so each vertex moves 3 px.
                        val strokeHalf = strokeWidth / 2f
                        quadPath?.let {
                            it.reset()
                            it.moveTo(corners.topLeft().x - strokeHalf, corners.topLeft().y - strokeHalf)
                            it.lineTo(corners.topRight().x + strokeHalf, corners.topRight().y - strokeHalf)
                            it.lineTo(corners.bottomRight().x + strokeHalf, corners.bottomRight().y + strokeHalf)
                            it.lineTo(corners.bottomLeft().x - strokeHalf, corners.bottomLeft().y + strokeHalf)
                            it.lineTo(corners.topLeft().x - strokeHalf, corners.topLeft().y - strokeHalf)
                            it.close()
                        }
                        canvas.drawPath(quadPath!!, paint!!)
                    } else if (cameraMode == 0 && null != countdown) {
                        paint!!.color = Color.YELLOW
                        paint!!.textSize = countdownFontSize.toFloat()
                        canvas.drawText(String.format(Locale.US, "%d", countdown!!.remaining),
                            screenWidth / 2f,
                            screenHeight / 2f - textOffset,
                            paint!!)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even after an exception, but not after the early returns inside the lock.
        super.onDraw(canvas)
    }

    /**
     * Ignores the parent's constraints and always takes the preview size read in initialize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(screenWidth, screenHeight)
    }

    /**
     * Consumes every event. A tap counts when the down point is strictly inside the box and the up
     * point is within 12 dp on each axis (36 px at density 3). The first such tap disables touch
     * so it fires capture only once.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!touchEnabled) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> if (null != touchStart) {
                touchStart!!.x = event.x.toInt()
                touchStart!!.y = event.y.toInt()
            }
            // Only the down position is tested against the box. After ACTION_CANCEL the start is
            // (0,0), which fails this test whenever boxLeft is 0 or more.
            MotionEvent.ACTION_UP -> if (touchStart!!.x > boxLeft && touchStart!!.x < boxRight) {
                if (touchStart!!.y > boxTop && touchStart!!.y < boxBottom) {
                    val moveThreshold = 12 * density
                    if (Math.abs((touchStart!!.x - event.x.toInt()).toDouble()) <= moveThreshold) {
                        if (Math.abs((touchStart!!.y - event.y.toInt()).toDouble()) <= moveThreshold) {
                            touchEnabled = false
                            showTakingPictureMessage()
                            performClick()
                            mCameraActivity.onTouchFocus(event, cameraMode)
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
            if (null != touchStart) {
                touchStart!!.x = 0
                touchStart!!.y = 0
            }
        }
        }
        return true
    }

    /**
     * Zeroed corners count as undetected, so onDraw sees no aligned shape until new detections
     * arrive.
     */
    fun resetCorners() {
        missedFrames = 0
        corners.topLeft().x = 0
        corners.topLeft().y = 0
        corners.topRight().x = 0
        corners.topRight().y = 0
        corners.bottomLeft().x = 0
        corners.bottomLeft().y = 0
        corners.bottomRight().x = 0
        corners.bottomRight().y = 0
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * The 64 dp hold-steady icon replaces any guidance icon. takingPicture makes both it and the
     * message draw regardless of the guidance setting. This method does not call invalidate.
     */
    fun showTakingPictureMessage() {
        message = mCameraActivity.resources.getString(R.string.rdc_camera_taking_picture)
        var iconSize = 64f
        guidanceIcon = IconLoader.load(mCameraActivity, R.drawable.rdc_hold_steady, (iconSize * density).toInt(), (iconSize * density).toInt())
        takingPicture = true
    }

    /**
     * Creates an analyzer only if none exists, then analyzes 500 ms later on the main thread. If
     * stopAnalyzer runs in between, analyzer is null and nothing is analyzed.
     */
    fun startAnalysis() {
        synchronized(this) {
            if (null == analyzer) analyzer = Analyzer(mCameraActivity)
        }
        Handler(Looper.getMainLooper()).postDelayed({ analyzer?.analyze() }, 500)
    }

    /**
     * Mode 0 loads the hold-steady icon, disables touch and starts analysis. Mode 1 loads the
     * touch icon, enables touch and stops analysis. Mode 2 disables touch and stops analysis. Any
     * other value only updates the shared state below.
     */
    fun setCameraMode(mode: Int) {
        when (mode) {
            0 -> {
                guided = true
                message = mCameraActivity.resources.getString(R.string.rdc_camera_auto_message)
                var iconSize = 64f
                guidanceIcon = IconLoader.load(mCameraActivity, R.drawable.rdc_hold_steady, (iconSize * density).toInt(), (iconSize * density).toInt())
                touchEnabled = false
                startAnalysis()
            }
            1 -> {
                guided = true
                message = mCameraActivity.resources.getString(R.string.rdc_camera_manual_message)
                var iconSize = 64f
                guidanceIcon = IconLoader.load(mCameraActivity, R.drawable.rdc_touch_app, (iconSize * density).toInt(), (iconSize * density).toInt())
                touchEnabled = true
                stopAnalyzer()
            }
            2 -> {
                // cameraMode still holds the previous mode here, so leaving auto mode for mode 2
                // keeps guided and the message.
                if (cameraMode != 0) {
                    guided = false
                    message = ""
                }
                touchEnabled = false
                stopAnalyzer()
            }
        }
        cameraMode = mode
        // Every mode change clears the taking-picture state and cancels any running countdown
        // before redrawing.
        takingPicture = false
        synchronized(this) {
            if (null != countdown) {
                countdown!!.cancel()
                countdown = null
            }
        }
        invalidate()
    }

    fun setEnableTouch() {
        touchEnabled = true
    }

    fun stopAnalyzer() {
        synchronized(this) {
            analyzer?.stop()
            analyzer = null
        }
    }

    /**
     * Not synchronized and does not invalidate. It writes the corners and scores that onDraw
     * reads.
     */
    fun updateCorners(
        pointTL: Point,
        pointTR: Point,
        pointBL: Point,
        pointBR: Point,
        averageLuma: Float,
        focusScore: Float
    ) {
        // Each corner moves halfway towards the new detection; after more than 5 misses the corners are cleared
        missedFrames = if (pointTL.x > 0 && pointBL.x > 0 && pointTR.x > 0 && pointBR.x > 0 && pointTL.y > 0 && pointBL.y > 0 && pointTR.y > 0 && pointBR.y > 0) {
            // Each coordinate averages the old and new values. Example: old 100, new 140 gives
            // 120. Right after a reset, old 0 and new 140 gives 70, so corners need a few frames
            // to settle.
            corners.topLeft().x = (0.5f * corners.topLeft().x + 0.5f * pointTL.x).toInt()
            corners.topLeft().y = (0.5f * corners.topLeft().y + 0.5f * pointTL.y).toInt()
            corners.topRight().x = (0.5f * corners.topRight().x + 0.5f * pointTR.x).toInt()
            corners.topRight().y = (0.5f * corners.topRight().y + 0.5f * pointTR.y).toInt()
            corners.bottomLeft().x = (0.5f * corners.bottomLeft().x + 0.5f * pointBL.x).toInt()
            corners.bottomLeft().y = (0.5f * corners.bottomLeft().y + 0.5f * pointBL.y).toInt()
            corners.bottomRight().x = (0.5f * corners.bottomRight().x + 0.5f * pointBR.x).toInt()
            corners.bottomRight().y = (0.5f * corners.bottomRight().y + 0.5f * pointBR.y).toInt()
            0
        } else {
            // On the sixth consecutive miss the count reaches 6, resetCorners zeroes it, and 0 is
            // stored.
            missedFrames++
            if (missedFrames > 5) resetCorners()
            missedFrames
        }
        // Scores are stored on every call, including frames where corners were missed.
        this.averageLuma = averageLuma
        this.focusScore = focusScore
    }

    companion object
}
