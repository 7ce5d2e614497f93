package app.sytalio

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment

import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.CameraInstructionStates
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.views.CameraSchema
import com.alvetec.rdcframework.views.RearCheckView
import com.alvetec.rdcframework.views.ViewStyler

import spans.NumberedBulletSpan

import kotlin.math.ceil

/**
 * Fragment that contains back endorsement instructions.
 */
class CheckBackInstructionFragment : Fragment() {
    /**
     * The activity hosting the fragment.
     */
    private lateinit var hostActivity: AppCompatActivity

    /**
     * The CameraSchema style for the view.
     */
    private lateinit var schema: CameraSchema

    /**
     * The flipper for the instructions.
     */ 
    private var flipper: ViewFlipper? = null

    /**
     * Cached base color.
     */
    @ColorInt
    var baseColor: Int = Color.TRANSPARENT

    /**
     * Cached emphasis color.
     */
    @ColorInt
    var emphasisColor: Int = Color.TRANSPARENT

    /**
     * The array is modified in place: each {ENDORSEMENT} is replaced with bold HTML, so later
     * calls on the same array find no placeholder and reuse the text already substituted.
     */
    fun buildInstructionText(list: Array<String>, animationStateToEmphasize: CameraInstructionStates): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        val payload = DepositModel.getInstance()
        val dpSize = schema.getDensity(hostActivity)
        val numberList = list.size
        for (index in 0 until numberList) {
            // State values are 1-based, so the instruction at index i matches state i + 1. Only
            // the instruction matching the given state is emphasized.
            val shouldEmphasize = CameraInstructionStates.fromValue(index + 1) == animationStateToEmphasize

            // If the string to process contains the word {ENDORSEMENT}...
            if (list[index].contains("{ENDORSEMENT}"))
            {
                // create placeholder text
                val endorsementText = if (payload.getEndorsementTexts().isNotEmpty()) {
                    // Only the first endorsement text is used when several exist.
                    payload.getEndorsementTexts()[0]
                } else {
                    hostActivity.resources.getString(R.string.rdc_endorsement_instruction_default)
                }

                // Emphasize the endorsement text.
                val boldEndorsementText =
                    String.format("<b>\"%s\"</b>",endorsementText)

                // Replace the string with the replaced text.
                list[index] = list[index].replace("{ENDORSEMENT}", boldEndorsementText)
            }

            // The start is captured before appending, so the bullet span covers this instruction
            // and its first trailing newline.
            val spanStart = result.length
            result.append(HtmlCompat.fromHtml(list[index], 0))

            // Insert a break to make it look like a new instruction.
            if (index < list.size - 1)
            {
                result.append("\n")
            }

            // Add the bullet.
            val textSize = (22 * dpSize).toInt()
            // The bullet is 22 dp converted to pixels, so density 2.0 gives 44 px. The index
            // passed is zero-based.
            result.setSpan(
                NumberedBulletSpan(
                textSize,
                index,
                ".",
                shouldEmphasize,
                    baseColor,emphasisColor),
                spanStart,
                result.length,
                0)
            // This second newline falls outside the span just set, so it adds a blank line between
            // instructions. The next spanStart begins after it.
            if (index < list.size - 1) {
                result.append("\n")
            }
        }
        return result
    }

    /**
     * Create the animation from the indicated animation A starting points.
     */
    fun createRotationAnimation(
        cH: Float, // Check height.
        xStartingPtA: Float,// Starting point of  As X coordinate.
        yStartingPtA: Float ,// Starting point of  As Y coordinate.
        xStartingPtB: Float,// Starting point of  Bs X coordinate.
        yStartingPtB: Float,// Starting point of  Bs Y coordinate.
        originX: Float, // Origin point of rotation axis.
        originY: Float, // Origin point of rotation axis.
    ): RotateAnimation {
        val overshootFactor = 0.02f
        val cW = ViewStyler.getDisplayWidth(hostActivity).toFloat() * 0.5f
        // Overshoot points for A and B; both share the same overshoot Y coordinate.
        val xStartingPtOvershootA = cW
        // Both overshoot points sit 2% of the check height below A. For example, cH = 300 puts
        // them 6 px lower. A's overshoot x is half the display width, and B's is two check heights
        // further right.
        val yStartingPtOvershootA = yStartingPtA + cH * overshootFactor
        val xStartingPtOvershootB = cH * 2f + cW
        val yStartingPtOvershootB = yStartingPtOvershootA

        // Define 2 lines perpendicular to these lines one between point A and overshoot points A,
        // another between point B and its overshoot. The intersection of these lines
        // defines the pivot of the rotation.
        val slopeA = (yStartingPtA - yStartingPtOvershootA) / (xStartingPtA - xStartingPtOvershootA)
        val centroidXA =  (xStartingPtA + xStartingPtOvershootA) / 2f
        val centroidYA = (yStartingPtA + yStartingPtOvershootA) / 2f
        val isSlopeAZero = slopeA == 0.0f

        // Equation form: y = mx + b
        val factorB = if (isSlopeAZero) {
            centroidYA
        } else {
            // We want to derive b. We know centroid A lies on the perpendicular line, so:
            // centroidY = m * centroidX + b, with m = -1 / slopeA
            // And from algebraic manipulation we derive:
            // b = centroidY - m * centroidX;
            // In the case of a zero slope, b is just centroidY.
            (centroidYA + (1/slopeA) * centroidXA)
        }
        val slopeB = (yStartingPtB - yStartingPtOvershootB) / (xStartingPtB - xStartingPtOvershootB)
        val centroidXB =  (xStartingPtB + xStartingPtOvershootB) / 2
        val centroidYB = (yStartingPtB + yStartingPtOvershootB) / 2
        val perpendicularSlopeB = -1f/slopeB
        // b = centroidY - perpendicularSlope * centroidX;
        val factorPerpendicularB = centroidYB + (1/slopeB) * centroidXB
        // With a zero slope, A's bisector is the vertical line x = centroidXA, so the pivot x
        // comes straight from it. Y is still taken from B's line.
        val rotationX = if (isSlopeAZero) {
            centroidXA
        }
        else {
            // Derive X point on the lines
            // mA * x + b = mB * x + b2
            // x = (b2 - b) / (mA - mB)
            (factorPerpendicularB - factorB) / (-1f / slopeA - perpendicularSlopeB)
        }
        // derive Y coordinate by plugging X into the perpendicular line of B.
        val rotationY = perpendicularSlopeB * rotationX + factorPerpendicularB
        // ABSOLUTE pivot values are measured from the view's own top-left corner, so the screen
        // pivot is shifted by the view origin. The sweep runs from 0 to -90 degrees.
        return RotateAnimation(
            0f,
            -90f,
            Animation.ABSOLUTE,
            rotationX - originX,
            Animation.ABSOLUTE,
            rotationY - originY)
    }

    /**
     * This adds one flipper page per instruction. Each page shows the whole list with a different
     * instruction emphasized.
     */
    fun populateInstructions(layout: ConstraintLayout) {
        val instructions = resources.getStringArray(R.array.rdcCheckBackInstructions)
        var instructionView =
            layout.findViewById<AppCompatTextView>(R.id.instructions)
            ViewStyler.applyTextStyle(instructionView, schema.getTextStyle())

        instructionView.text =
            buildInstructionText(instructions, CameraInstructionStates.INSTRUCTION_STATE_NORMAL)
        // Every page created below gets this same layout params object.
        val savedParams = instructionView.layoutParams

        // mimic the text size of the object
        val intialTextScale =
            ceil((instructionView.textSize / resources.getDisplayMetrics().density).toDouble())
        val colorStateList: ColorStateList = instructionView.getTextColors()
        layout.findViewById<RearCheckView>(R.id.staticCheckView)
            .setAnimationState(CameraInstructionStates.INSTRUCTION_STATE_NORMAL)
        layout.findViewById<RearCheckView>(R.id.animatedCheckView)
            .setAnimationState(CameraInstructionStates.INSTRUCTION_STATE_NORMAL)
        for (i in instructions.indices) {
            val viewState = CameraInstructionStates.fromValue(i + 1)
            instructionView = AppCompatTextView(hostActivity)

            // create a view that resizes to fit within the closest size that it can.
            ViewStyler.applyTextStyle(instructionView, schema.getTextStyle())
            instructionView.gravity = (Gravity.START or Gravity.CENTER_VERTICAL)
            // The autosize maximum is the original text size in sp, rounded up. For example, 33 px
            // at density 2.0 gives 16.5, which becomes 17 sp. Text can shrink down to 1 sp in 1 sp
            // steps.
            val minScaleSize: Int = intialTextScale.toInt()
            instructionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, minScaleSize.toFloat())
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                instructionView, 1, minScaleSize, 1, TypedValue.COMPLEX_UNIT_SP)
            val text = buildInstructionText( instructions, viewState)
            instructionView.text = text
            instructionView.setTextColor(colorStateList)
            instructionView.layoutParams = savedParams
            instructionView.gravity = (Gravity.START or Gravity.CENTER_VERTICAL)
            flipper?.addView(instructionView)
        }
    }

    fun animateChecks(animatedCheckView: RearCheckView, staticCheckView: RearCheckView,
                              duration: Int
                              ) {
        // Create an animation for the static Check
        val staticCheckViewAnim = AlphaAnimation(1f, 0.5f)
        // fillAfter keeps the check at half opacity after the fade.
        staticCheckViewAnim.fillAfter = (true)
        staticCheckViewAnim.duration = (duration.toLong())
        staticCheckViewAnim.startOffset = (1000L)
        val checkAlphaSet = AlphaAnimation(0f,1f)
        checkAlphaSet.duration = (duration.toLong())
        checkAlphaSet.fillAfter = (true)
        val sX = animatedCheckView.width.toFloat()
        val sY = animatedCheckView.height.toFloat()
        // A is the view's top-right corner, and B lies on its right edge two view heights below
        // the top.
        val rotationAnimation = createRotationAnimation(
            sY,
            animatedCheckView.x + sX,
            animatedCheckView.y,
            animatedCheckView.x + sX,
            animatedCheckView.y + sY * 2,
            animatedCheckView.x,
            animatedCheckView.y
        )

        // Set up the rotation animation.
        rotationAnimation.duration = (duration.toLong())
        rotationAnimation.fillAfter = (true)

        // Create a scaling animation.
        val scaleAnimation = ScaleAnimation(1f, 2f, 1f, 2f)
        scaleAnimation.duration = (duration.toLong())
        scaleAnimation.fillAfter = (true)

        // Combine the animations and run them.
        val animSet = AnimationSet(true)
        // This matches the static check's 1000 ms start offset, so the fade-out and the set begin
        // together.
        animSet.startOffset = (1000L)
        animSet.fillAfter = (true)
        // AnimationSet(true) makes this interpolator apply to every child animation.
        val interpolator: Interpolator = DecelerateInterpolator(4.0f) // overrides the default interpolator
        animSet.interpolator = (interpolator)
        animSet.addAnimation(checkAlphaSet)
        animSet.addAnimation(rotationAnimation)
        animSet.addAnimation(scaleAnimation)
        animatedCheckView.startAnimation(animSet)
        staticCheckView.startAnimation(staticCheckViewAnim)
    }

    fun setupFlipperAnimations(inDuration: Int, outDuration: Int, layout:ConstraintLayout) {
        val rearCheckView = layout.findViewById<RearCheckView>(R.id.animatedCheckView)
        val inAnimation = AnimationUtils.loadAnimation(hostActivity, android.R.anim.fade_in)
        val outAnimation = AnimationUtils.loadAnimation(hostActivity, android.R.anim.fade_out)
        inAnimation.duration = (inDuration).toLong()
        outAnimation.duration = (outDuration).toLong()
        flipper?.let {
            flipper -> with (flipper)
            {
                this.inAnimation = inAnimation
                this.outAnimation = outAnimation
                // Each page stays at least 2400 ms. For example, an animationTime of 1800 still
                // gives 2400.
                flipInterval = Math.max(rearCheckView.animationTime,2400.0).toInt()
                val outAnimation = this.outAnimation
                if (outAnimation != null) {
                    outAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            //nothing to do here
                        }

                        // The check animation is reset whenever a page fades out, so it can start
                        // over for the next page.
                        override fun onAnimationEnd(animation: Animation) {
                            rearCheckView.resetAnimation()
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                            //nothing to do here
                        }
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be an AppCompatActivity, otherwise this cast throws.
        hostActivity = activity as AppCompatActivity
        schema = CameraSchema.getInstance()
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?,
        savedInstanceState:Bundle?): View {
        val layout =
            inflater.inflate(R.layout.rdc_fragment_camera_instruction_back, container,
                false) as ConstraintLayout

        baseColor = schema.getPrimaryColor(hostActivity)
        // Emphasis is always red, whatever the schema.
        emphasisColor = Color.RED
        flipper = layout.findViewById(R.id.instructionsFlipper)

        // If the title is displayed, apply theming to it.
        val title: AppCompatTextView? = layout.findViewById(R.id.headerText)
        title?.let { ViewStyler.applyTextStyle(it, schema.getTextStyle()) }

        // compute the size of the text for the instructions.
        val rawText: TextView = layout.findViewById<AppCompatTextView>(R.id.instructions)
        val rawTextSize = rawText.textSize

        // The pixel size is converted to sp and rounded up, so 42 px at density 3.0 gives 14 sp.
        // Autosize requires this maximum to exceed the 8 sp minimum.
        val textSize = Math.ceil((rawTextSize / resources.displayMetrics.density).toDouble()).toInt()

        // apply styles to the text to render it.
        ViewStyler.applyTextStyle(rawText, schema.getTextStyle())
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            rawText, 8, textSize, 1, TypedValue.COMPLEX_UNIT_SP)
        // Autosizing and styling on the instructions view are set before populateInstructions
        // reads its text size and color for the flipper pages.
        populateInstructions(layout)

        // Setup the flipper animation to start and stop at appropriate durations
        setupFlipperAnimations(500, 500, layout)


        // Set the graphics.
        val insturcitonImage = layout.findViewById<ImageView>(R.id.info)
        insturcitonImage.setImageDrawable(
            ViewStyler.getTintedDrawable(
                hostActivity,
                R.drawable.rdc_endorse,
                schema.getPrimaryColor(hostActivity))
        )

        // Start an animation
        val animatedCheckView = layout.findViewById<RearCheckView>(R.id.animatedCheckView)
        val staticCheckView = layout.findViewById<RearCheckView>(R.id.staticCheckView)

        // Run the animation after it completes all of its layout passes.
        animatedCheckView.post { runCheckAnimation(animatedCheckView, staticCheckView) }
        return layout
    }

    /**
     * Stops flipping when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        flipper?.stopFlipping()
    }

    /**
     * Starts flipping shortly after the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        // Flipping starts 50 ms after resume, and onPause stops it.
        flipper?.postDelayed({ startFlipper() }, 50L)
    }

    /**
     * Helper to start the flipper.
     */
    private fun startFlipper() {
        flipper?.startFlipping()
    }

    /**
     * Helper to run the animations when the views have been laid out with proper scales.
     */
    private fun runCheckAnimation(
        animatedCheckView: RearCheckView,
        staticCheckView: RearCheckView,
    ) {
        animateChecks(animatedCheckView, staticCheckView, 1000)
    }

    companion object
}
