/*
 * Builds a screen that cycles through the front-of-check instructions. onCreateView inflates the
 * layout and styles the header, instruction label and info icon. It then fills two ViewFlippers in
 * step, adding one text label and one FrontCheckView per instruction, and each pair emphasises a
 * different step. buildInstructionText renders the whole list with one span per entry, and only
 * the entry matching the given state is flagged as emphasised. Both flippers share the same fade
 * animations and interval, start flipping in onResume and stop in onPause; onCreate must run
 * before onCreateView because mSchema and mContext are read there.
 */
package app.sytalio

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment

import androidx.core.content.ContextCompat
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.CameraInstructionStates
import com.alvetec.rdcframework.views.CameraSchema
import com.alvetec.rdcframework.views.FrontCheckView
import com.alvetec.rdcframework.views.ViewStyler
import androidx.core.text.HtmlCompat
import spans.NumberedBulletSpan as EmphasisSpan
import kotlin.math.ceil

/**
 * FrontInstructionFragment displays the camera instructions for the front
 * side of the check.
 *
 */
class FrontInstructionFragment : Fragment() {

    /**
     * Assigned in onCreate from CameraSchema.getInstance() and read for fonts, text color and
     * density, so any use before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mSchema: CameraSchema
    lateinit var mContext: AppCompatActivity

    /**
     * Null until onCreateView finds it; children are added in the same loop iteration as
     * checkViewFlipper's, so child i of each flipper belongs to the same instruction.
     */
    private var instructionsFlipper: ViewFlipper? = null
    private var checkViewFlipper: ViewFlipper? = null

    /**
     * Both colors must be assigned before buildInstructionText runs, because every span it creates
     * is given these values.
     */
    private var defaultTextColor: Int = 0
    private var emphasisColor: Int = 0

    /**
     * Sets up the view after the view is created.
     *
     * @param layout the inflated layout to set up
     */
    fun setupInstructions(layout: ConstraintLayout) {
        // get the instructions and assign them in the textView
        val instructions = resources.getStringArray(R.array.rdcCheckFrontInstructions)
        // The layout's own label shows the list in the normal state and also serves as the
        // template for the size, layout params and colors of the generated labels.
        val labelView = layout.findViewById<AppCompatTextView>(R.id.instructions)
        ViewStyler.applyFont(labelView, mSchema.fontSettings())
        labelView.text = buildInstructionText(instructions, CameraInstructionStates.INSTRUCTION_STATE_NORMAL)
        val iLayout = labelView.layoutParams
        // textSize is in pixels, so dividing by density and rounding up gives the size reused
        // below as sp; for example, 42 px at density 2.625 gives 16.
        val targetSize = ceil(labelView.textSize / resources.displayMetrics.density).toDouble()
        val colorResources = labelView.textColors
        val checkView = layout.findViewById<FrontCheckView>(R.id.checkView)
        checkView.setAnimationState(CameraInstructionStates.INSTRUCTION_STATE_NORMAL)
        val checkViewLayout = checkView.layoutParams

        // Uses index + 1, the same offset as buildInstructionText, so the label and check view
        // built here match the entry that the span code emphasises.
        instructions.forEachIndexed { index, _ ->
            val state = CameraInstructionStates.stateForIndex(index + 1)
            val label = AppCompatTextView(mContext)
            ViewStyler.applyFont(label, mSchema.fontSettings())
            label.text = buildInstructionText(instructions, state)
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, targetSize.toInt().toFloat())
            // The same LayoutParams object is assigned to every generated label, so changing it
            // affects all of them.
            label.layoutParams = iLayout
            label.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Auto-sizing from 1 sp up to targetSize in 1 sp steps lets a longer emphasised text
            // shrink to fit rather than be clipped.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                label, 1, targetSize.toInt(), 1, TypedValue.COMPLEX_UNIT_SP
            )
            label.setTextColor(colorResources)
            instructionsFlipper?.addView(label)

            // Added in the same iteration as the label, so both flippers always hold the same
            // number of children in the same order.
            val checkAnim = FrontCheckView(mContext, false)
            checkAnim.setAnimationState(state)
            checkAnim.layoutParams = checkViewLayout
            checkViewFlipper?.addView(checkAnim)
        }
    }

    /**
     * Logic to change the flip animations for our view flippers
     *
     * @param inDuration duration of the fade-in animation in milliseconds
     * @param outDuration duration of the fade-out animation in milliseconds
     */
    fun configureFlipperAnimations(inDuration: Int, outDuration: Int) {
        // The same two Animation objects go to both flippers, and both use a 3000 ms interval, so
        // the text and picture pages fade and advance together once started in onResume.
        var `in` = AnimationUtils.loadAnimation(
            mContext, android.R.anim.fade_in
        )
        `in`.duration = inDuration.toLong()
        var out = AnimationUtils.loadAnimation(
            mContext, android.R.anim.fade_out
        )
        out.duration = outDuration.toLong()
        instructionsFlipper?.apply {
            inAnimation = `in`
            outAnimation = out
            flipInterval = 3000
        }
        checkViewFlipper?.apply {
            inAnimation = `in`
            outAnimation = out
            flipInterval = 3000
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        mContext = getActivity() as AppCompatActivity
        mSchema = CameraSchema.getInstance()
    }


    /**
     * inflates the view
     * @param inflater used to inflate the layout
     * @param container of the View
     * @param savedInstanceState unused
     * @return the inflated layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.rdc_fragment_camera_instruction_front, container, false) as ConstraintLayout
        // Assigned before setupInstructions further down, since the spans built there read these
        // fields.
        defaultTextColor = mSchema.textColor(mContext)
        emphasisColor = Color.RED

        instructionsFlipper = view.findViewById(R.id.instructionsFlipper)

        view.findViewById<AppCompatTextView>(R.id.headerText)?.let { label ->
            ViewStyler.applyFont(label, mSchema.fontSettings())
        }
        val instructionView: TextView = view.findViewById<AppCompatTextView>(R.id.instructions)
        // Same pixel-to-sp conversion as in setupInstructions; the label may auto-shrink down to 8
        // sp but never grows past its XML size.
        val targetSize = ceil(instructionView.textSize / resources.displayMetrics.density).toDouble()

        ViewStyler.applyFont(instructionView, mSchema.fontSettings())

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            instructionView, 8, targetSize.toInt(), 1, TypedValue.COMPLEX_UNIT_SP
        )

        // Must be found before setupInstructions, because its addView calls are null-safe and
        // would silently add nothing to a null flipper.
        checkViewFlipper = view.findViewById<ViewFlipper?>(R.id.checkViewFlipper)
        checkViewFlipper?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rdcColorCheckBackground))

        setupInstructions(view)
        configureFlipperAnimations(500, 500)

        view.findViewById<ImageView>(R.id.info).setImageDrawable(
            ViewStyler.tintedDrawable(mContext, R.drawable.rdc_info, mSchema.textColor(mContext))
        )
        return view
    }

    /**
     * Flipping stops before the superclass pause, so no flips continue while the fragment is not
     * visible.
     */
    override fun onPause() {
        instructionsFlipper?.stopFlipping()
        checkViewFlipper?.stopFlipping()
        super.onPause()
    }

    /**
     * Flipping restarts after each resume, which undoes the stop in onPause.
     */
    override fun onResume() {
        super.onResume()
        instructionsFlipper?.startFlipping()
        checkViewFlipper?.startFlipping()
    }


    /**
     * Builds the instruction text, emphasizing the instruction that belongs
     * to the given state.
     *
     * @param list the string array (from resources)
     * @param animationStateToEmphasize enum to ensure proper html/style is applied
     * @return the formatted instructions
     */
    fun buildInstructionText(list: Array<out String>, animationStateToEmphasize: CameraInstructionStates): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        val convertFactor = mSchema.density(mContext)

        list.forEachIndexed { index, _ ->

            val isEmphasized = CameraInstructionStates.stateForIndex(index + 1) == animationStateToEmphasize
            // Records the offset where this entry begins, so the span below covers this entry and
            // its first newline.
            val start = result.length


            // Flag 0 is the legacy HTML mode, so markup in the string resource becomes styled
            // text.
            result.append(HtmlCompat.fromHtml(list[index], 0))
            if (index < list.size - 1) {
                result.append("\n")
            }
            // Radius scales with screen density; for example, density 3.0 gives 66, truncated to
            // an int for the span.
            val radius = convertFactor * 22

            // Only the entry whose state equals animationStateToEmphasize gets isEmphasized true;
            // every entry receives its index, the "." string and both colors.
            val span = EmphasisSpan(
                radius.toInt(),
                index,
                ".",
                isEmphasized,
                defaultTextColor,
                emphasisColor
            )
            // Flag 0 attaches the span over the range start to the current end.
            result.setSpan(span, start, result.length, 0)
            if (index < list.size - 1) {
                result.append("\n")
            }
        }

        return result
    }

    companion object {
    }
}
