/*
 * Builds a looping demo of the camera instructions. onCreate caches the host activity and the
 * CameraSchema singleton. onCreateView then styles the title and instruction text and fills two
 * ViewFlippers with one text view and one FrontCheckView per preview state. Each text copy colors
 * a different phrase through buildInstructionText, and its paired check view gets the matching
 * animation state. configureFlippers gives both flippers the same fade animations and a
 * three-second interval, and adds a short scale pulse when the first preview state comes in.
 * Flipping starts in onResume and stops in onPause.
 */
package app.sytalio

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.CameraInstructionStates
import com.alvetec.rdcframework.views.CameraSchema
import com.alvetec.rdcframework.views.FrontCheckView
import com.alvetec.rdcframework.views.ViewStyler
import kotlin.math.ceil

/**
 * Shows a sample of the instruction panel and the preview states
 */
class InstructionPreviewFragment : Fragment() {

    companion object {
    }

    /**
     * Host activity, cast in onCreate and used as the Context for new views and animations, so the
     * fragment must be hosted by an AppCompatActivity.
     */
    private lateinit var mContext: AppCompatActivity
    lateinit var mSchema: CameraSchema
    /**
     * Both flippers are found in onCreateView and stay null until then, which is why later code
     * reaches them through safe calls.
     */
    var instructionsFlipper: ViewFlipper? = null
    var checkViewFlipper: ViewFlipper? = null
    var defaultColor = 0
    /**
     * Color for highlighted phrases; it must be set before addInstructionViews builds the spans,
     * as onCreateView does.
     */
    var emphasisColor = 0

    /**
     * Returns a copy of instructions with one phrase colored by emphasisColor: PREVIEW_1 marks the
     * first animate string, PREVIEW_2 the second, and any other state or null leaves the text
     * plain. Both phrases are expected to occur in instructions, since indexOf gives -1 when a
     * phrase is absent.
     */
    @Suppress("SameParameterValue")
    private fun buildInstructionText(
        instructions: String,
        animationStateToEmphasize: CameraInstructionStates?
    ): SpannableStringBuilder {
        // Span bounds are the found index and that index plus the phrase length, with the end
        // exclusive; e.g. a 6-character phrase found at index 10 spans 10 until 16.
        val highlight_start_animate1 =
            instructions.indexOf(getString(R.string.rdc_preview_instruction_step1_animate1))
        val highlight_end_animate1 =
            highlight_start_animate1 + getString(R.string.rdc_preview_instruction_step1_animate1).length
        val highlight_start_animate2 =
            instructions.indexOf(getString(R.string.rdc_preview_instruction_step1_animate2))
        val highlight_end_animate2 =
            highlight_start_animate2 + getString(R.string.rdc_preview_instruction_step1_animate2).length

        val ssb = SpannableStringBuilder(instructions)

        when (animationStateToEmphasize) {
            CameraInstructionStates.INSTRUCTION_STATE_BW_PREVIEW_1 -> ssb.setSpan(
                ForegroundColorSpan(emphasisColor),
                highlight_start_animate1,
                highlight_end_animate1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            CameraInstructionStates.INSTRUCTION_STATE_BW_PREVIEW_2 -> ssb.setSpan(
                ForegroundColorSpan(emphasisColor),
                highlight_start_animate2,
                highlight_end_animate2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            else -> {}
        }

        return ssb
    }

    /**
     * Clones the inflated instruction text and check view once per preview state into the two
     * flippers, so child n of each flipper shows the same state.
     */
    private fun addInstructionViews(layout: ConstraintLayout) {
        val prevTextString = getString(R.string.rdc_preview_instruction_step1)
        val mainText = layout.findViewById<AppCompatTextView>(R.id.instructions)
        ViewStyler.applyStyle(mainText, mSchema.style)
        mainText.text = prevTextString
        val mainTextLayoutParams = mainText.layoutParams

        // Converts the pixel text size by dividing by display density and rounding up; e.g. 45 px
        // at density 2.625 is 17.14, giving 18.
        val mainTextSizeSp = Math.ceil((mainText.textSize / resources.displayMetrics.density).toDouble())
        val mainTextColors = mainText.textColors

        val mainCheckView = layout.findViewById<FrontCheckView>(R.id.checkView)
        // The layout's own check view shows the normal state, while the flipper copies show the
        // preview states.
        mainCheckView.setAnimationState(CameraInstructionStates.INSTRUCTION_STATE_BW_NORMAL)
        val mainCheckViewLayoutParams = mainCheckView.layoutParams

        // build instruction text and check view for each preview state
        for (state in CameraInstructionStates.INSTRUCTION_STATE_BW_PREVIEW_1.id..CameraInstructionStates.INSTRUCTION_STATE_BW_PREVIEW_2.id) {
            val cameraInstruction = CameraInstructionStates.fromId(state)

            val prevReplay = AppCompatTextView(mContext)
            ViewStyler.applyStyle(prevReplay, mSchema.style)
            prevReplay.text = buildInstructionText(prevTextString, cameraInstruction)
            // Shadows the outer Double with its integer form for the size and autosize calls.
            val mainTextSizeSp = mainTextSizeSp.toInt()
            prevReplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, mainTextSizeSp.toFloat())
            // Each copy reuses the same LayoutParams object taken from the main text view.
            prevReplay.layoutParams = mainTextLayoutParams
            prevReplay.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Lets the copy shrink from the main size down to 1 sp in 1 sp steps so the text fits
            // its bounds.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                prevReplay,
                1,
                mainTextSizeSp,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
            prevReplay.setTextColor(mainTextColors)
            instructionsFlipper?.addView(prevReplay)

            // The paired check view gets the same state as the text copy, keeping the two
            // flippers' children aligned by index.
            val checkView = FrontCheckView(mContext, true)
            checkView.setAnimationState(cameraInstruction)
            checkView.layoutParams = mainCheckViewLayoutParams
            checkViewFlipper?.addView(checkView)
        }
    }

    private fun configureFlippers(inDuration: Int, outDuration: Int) {
        // Configure inAnimation
        val inAnimation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in)
        inAnimation.duration = inDuration.toLong()

        // Configure outAnimation
        val outAnimation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out)
        outAnimation.duration = outDuration.toLong()

        // Both flippers share the same Animation instances and a 3000 ms interval, so their
        // children change together; with 500 ms fades, each child is fully shown for about 2.5 s.
        instructionsFlipper?.apply {
            this.inAnimation = inAnimation
            this.outAnimation = outAnimation
            flipInterval = 3_000
        }

        checkViewFlipper?.apply {
            this.inAnimation = inAnimation
            this.outAnimation = outAnimation
            flipInterval = 3_000

            // The listener sits on the shared in-animation object, so it fires whenever either
            // flipper starts that animation and reads the check flipper's current child each time.
            this.inAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // when the check view flipper shows the first preview state, scale it
                    val currentView = checkViewFlipper?.currentView as FrontCheckView
                    if (currentView.animationState == CameraInstructionStates.INSTRUCTION_STATE_BW_PREVIEW_1
                    ) {
                        val scaleUp = 1.025f
                        // Grows the whole flipper from 100% to 102.5% around its center over 600
                        // ms; e.g. a 400 px wide view grows by 10 px. Without fillAfter it snaps
                        // back to normal size afterwards.
                        val scaleAnim = ScaleAnimation(
                            1f,
                            scaleUp,
                            1f,
                            scaleUp,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                        scaleAnim.interpolator = AccelerateDecelerateInterpolator()
                        scaleAnim.duration = 600L
                        checkViewFlipper?.startAnimation(scaleAnim)
                    }
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
    }

    /**
     * Runs before onCreateView, which relies on both lateinit fields set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = getActivity() as AppCompatActivity
        mSchema = CameraSchema.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned view itself.
        val layout = inflater.inflate(
            R.layout.rdc_fragment_camera_instruction_preview, container, false
        ) as ConstraintLayout

        defaultColor = mSchema.getColor(mContext)
        emphasisColor = Color.RED

        instructionsFlipper = layout.findViewById(R.id.instructionsFlipper)
        val title: AppCompatTextView? = layout.findViewById(R.id.headerText)
        title?.let {
            ViewStyler.applyStyle(it, mSchema.style)
        }
        val mainTextView = layout.findViewById<AppCompatTextView>(R.id.instructions)
        // Measured before the schema style is applied, so the autosize maximum comes from the size
        // defined in the layout.
        val mainTextSizeSp = ceil((mainTextView.textSize / resources.displayMetrics.density).toDouble())
        ViewStyler.applyStyle(mainTextView, mSchema.style)
        // Main text may shrink from that size down to 8 sp in 1 sp steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            mainTextView,
            8,
            mainTextSizeSp.toInt(),
            1,
            TypedValue.COMPLEX_UNIT_SP
        )

        checkViewFlipper = layout.findViewById(R.id.checkViewFlipper)
        // A white background keeps the fading check views on a solid backdrop.
        checkViewFlipper?.setBackgroundColor(Color.WHITE)

        // Flipper children are added here, while automatic flipping begins only in onResume.
        addInstructionViews(layout)
        // Sets a 500 ms fade in and a 500 ms fade out.
        configureFlippers(500, 500)

        val infoIcon = layout.findViewById<ImageView>(R.id.info)
        // The info icon is tinted with the same schema color used for styling.
        infoIcon.setImageDrawable(
            ViewStyler.getTintedDrawable(
                mContext,
                R.drawable.rdc_info,
                mSchema.getColor(mContext)
            )
        )
        return layout
    }

    /**
     * Stops the automatic flips while paused; onResume restarts them from the current child.
     */
    override fun onPause() {
        instructionsFlipper?.stopFlipping()
        checkViewFlipper?.stopFlipping()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        instructionsFlipper?.startFlipping()
        checkViewFlipper?.startFlipping()
    }
}
