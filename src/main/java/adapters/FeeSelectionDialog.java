package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;

import java.util.List;

import options.FeeSelection;

/** The ways to pay a bill, one row each (method, delivery date, fee); a tap picks one. */
public class FeeSelectionDialog extends RecyclerView.Adapter<FeeSelectionDialog.Row> {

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
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_pay_option_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        FeeSelection option = options.get(position);
        row.title.setText(option.getDeliveryMethod());
        row.detail.setText(option.getDeliveryDate());
        row.amount.setText(option.getFee());
        row.itemView.setOnClickListener(v -> listener.onOptionSelected(option));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class Row extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView detail;
        final TextView amount;

        Row(View view) {
            super(view);
            title = view.findViewById(R.id.bill_pay_option_title);
            detail = view.findViewById(R.id.bill_pay_option_detail);
            amount = view.findViewById(R.id.bill_pay_option_amount);
        }
    }
}
