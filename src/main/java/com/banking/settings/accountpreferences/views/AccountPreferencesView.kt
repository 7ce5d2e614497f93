/*
 * Lists accounts as rows sorted by their order field, each with a visibility switch and a move-up
 * button that work only in edit mode. The view keeps its own mutable copy of the models, and each
 * state change rebuilds every row through render. Toggles report the one changed model to
 * onPreferenceChanged, while bind and moves report the whole list to onPreferencesLoaded.
 */
package com.banking.settings.accountpreferences.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.accountpreferences.model.LocalizationViewModel
import app.accountpreferences.model.PreferenceModel
import app.accountpreferences.model.PreferenceViewModel
import app.accountpreferences.viewmodel.PreferenceListener
import com.banking.bankinglibrary.R
import java.util.Locale

/**
 * One section of the account preferences screen: a row per account with its place in the list
 * and whether it shows. In edit mode the user turns an account's visibility on or off and moves
 * it up; each change goes to the listener.
 */
class AccountPreferencesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: PreferenceListener? = null
    private var models: MutableList<PreferenceModel> = mutableListOf()
    private var editing = false
    private var selectedId: String? = null
    private var locale: Locale = Locale.getDefault()

    init {
        orientation = VERTICAL
    }

    fun setup(listener: PreferenceListener) {
        this.listener = listener
    }

    fun bind(viewModel: PreferenceViewModel) {
        // A null preference list gives no rows. sortedBy is stable, so equal order values keep
        // their incoming order.
        models = viewModel.preferences.orEmpty().sortedBy { it.order }.toMutableList()
        render()
        listener?.onPreferencesLoaded(models.toList())
    }

    fun enterEditMode(isEditable: Boolean) {
        editing = isEditable
        render()
    }

    fun exitEditMode() {
        editing = false
        render()
    }

    fun applyLocalization(model: LocalizationViewModel?) {
        // A null model or locale falls back to the device locale, which only affects row
        // numbering.
        locale = model?.locale ?: Locale.getDefault()
        render()
    }

    fun selectModel(modelId: String) {
        selectedId = modelId
        render()
    }

    private fun render() {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        models.forEachIndexed { index, model ->
            val row = inflater.inflate(R.layout.account_preference_row, this, false)
            // Numbers come from the list position, not the order field, so each row shows its
            // index plus one.
            row.findViewById<TextView>(R.id.account_preference_position).text = String.format(locale, "%d", index + 1)
            row.findViewById<TextView>(R.id.account_preference_name).text = model.name
            row.findViewById<TextView>(R.id.account_preference_number).text = model.number
            // Selection matches by id, so the tint survives the copies made by toggles and moves.
            row.setBackgroundColor(if (model.id == selectedId) Color.argb(0x22, 0, 0, 0) else Color.TRANSPARENT)
            row.setOnClickListener { listener?.onPreferenceSelected(model) }
            val visible = row.findViewById<SwitchCompat>(R.id.account_preference_visible)
            visible.isChecked = model.isVisible
            visible.isEnabled = editing
            visible.setOnCheckedChangeListener { _, checked ->
                val changed = model.copy(isVisible = checked)
                // The row's captured model is replaced by its copy before the redraw, so the new
                // row reads the updated value.
                models[models.indexOf(model)] = changed
                listener?.onPreferenceChanged(changed)
                render()
            }
            val up = row.findViewById<ImageButton>(R.id.account_preference_move_up)
            // The first row has no move-up button, so moveUp is never reached with index 0.
            up.visibility = if (editing && index > 0) View.VISIBLE else View.GONE
            up.setOnClickListener { moveUp(index) }
            addView(row)
        }
    }

    /** Swaps the account with the one above it and reports the new order. */
    private fun moveUp(index: Int) {
        val above = models[index - 1]
        val moved = models[index]
        // Positions and order values are swapped together. For example, order 3 at index 1 and
        // order 5 at index 2 become the moved account with order 3 at index 1 and the other
        // account with order 5 at index 2.
        models[index - 1] = moved.copy(order = above.order)
        models[index] = above.copy(order = moved.order)
        render()
        listener?.onPreferencesLoaded(models.toList())
    }
}
