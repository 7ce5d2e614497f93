package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.viewmodel.BillPayEBillViewModel;

import java.util.List;

/** The unpaid eBills, one row each (payee, amount, due date); a tap hands the bill to the callback. */
public class UnpaidBillsAdapter extends RecyclerView.Adapter<OptionRow> {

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
    public OptionRow onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionRow(parent);
    }

    @Override
    public void onBindViewHolder(OptionRow row, int position) {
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
}
