/*
 * Lists bill payment options in OptionRow views showing delivery method, delivery date and fee,
 * and reports the tapped option to the listener.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import options.FeeSelection;

/** The ways to pay a bill, one row each (method, delivery date, fee); a tap picks one. */
public class FeeSelectionDialog extends RecyclerView.Adapter<OptionRow> {

    public interface SelectionListener {
        void onOptionSelected(FeeSelection selectedObject);
    }

    private final List<FeeSelection> options;
    private final SelectionListener listener;

    public FeeSelectionDialog(List<FeeSelection> options, SelectionListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public OptionRow onCreateViewHolder(ViewGroup parent, int viewType) {
        // OptionRow inflates its own layout from the parent, so no layout is chosen here.
        return new OptionRow(parent);
    }

    @Override
    public void onBindViewHolder(OptionRow row, int position) {
        FeeSelection option = options.get(position);
        row.title.setText(option.getDeliveryMethod());
        row.detail.setText(option.getDeliveryDate());
        row.amount.setText(option.getFee());
        // Each bind replaces the click handler, so a recycled row reports the option it now shows.
        row.itemView.setOnClickListener(v -> listener.onOptionSelected(option));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
