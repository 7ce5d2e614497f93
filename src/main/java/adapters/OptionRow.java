package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;

/** A row of bill pay's option lists (bill_pay_option_row): a title, a detail and an amount. */
class OptionRow extends RecyclerView.ViewHolder {

    final TextView title;
    final TextView detail;
    final TextView amount;

    OptionRow(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_pay_option_row, parent, false));
        title = itemView.findViewById(R.id.bill_pay_option_title);
        detail = itemView.findViewById(R.id.bill_pay_option_detail);
        amount = itemView.findViewById(R.id.bill_pay_option_amount);
    }
}
