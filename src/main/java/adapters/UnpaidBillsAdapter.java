package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.viewmodel.BillPayEBillViewModel;

import java.util.List;

/** The unpaid eBills, one row each (payee, amount, due date); a tap hands the bill to the callback. */
public class UnpaidBillsAdapter extends RecyclerView.Adapter<UnpaidBillsAdapter.Row> {

    public interface Callback {
        void onBillSelected(EBill bill);
    }

    private final List<EBill> bills;
    private final Callback callback;

    public UnpaidBillsAdapter(List<EBill> bills, Callback callback) {
        this.bills = bills;
        this.callback = callback;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_pay_option_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        EBill bill = bills.get(position);
        BillPayEBillViewModel model = new BillPayEBillViewModel(bill);
        row.title.setText(bill.getPayeeName());
        row.detail.setText(model.getStatusText());
        row.amount.setText(model.getTotal());
        row.itemView.setOnClickListener(v -> callback.onBillSelected(bill));
    }

    @Override
    public int getItemCount() {
        return bills.size();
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
