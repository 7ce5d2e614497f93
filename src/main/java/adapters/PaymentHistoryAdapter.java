/*
 * Binds bill payment view models to payment history rows showing delivery date, amount and status
 * text. A tap calls no listener; it posts a PaymentDetailsRequestEvent carrying the payment's id
 * on the app's event bus, where a subscriber can load the details.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.viewmodel.BillPaymentViewModel;

import java.util.List;

import busevents.PaymentDetailsRequestEvent;

/**
 * A payee's payments, one row each (date, amount, status); a tap asks for the payment's details
 * with a PaymentDetailsRequestEvent on the event bus.
 */
public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.Row> {

    private final Context context;
    /**
     * Not copied: changes to the caller's list show on the next bind, and the list redraws only
     * after a notify call.
     */
    private final List<BillPaymentViewModel> payments;

    public PaymentHistoryAdapter(Context context, List<BillPaymentViewModel> payments) {
        this.context = context;
        this.payments = payments;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.bill_pay_payment_history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        BillPaymentViewModel payment = payments.get(position);
        row.date.setText(payment.getDeliveryDate());
        row.amount.setText(payment.getAmount());
        row.status.setText(payment.getStatusText());
        // Only the id travels with the event, so the receiver has to look the payment up by it.
        row.itemView.setOnClickListener(v -> Utils.getEventBus().post(new PaymentDetailsRequestEvent(payment.getId())));
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    static class Row extends RecyclerView.ViewHolder {

        final TextView date;
        final TextView amount;
        final TextView status;

        /**
         * Finds the three text views once per row, so binding does not search the view tree again.
         */
        Row(View view) {
            super(view);
            date = view.findViewById(R.id.payment_history_date);
            amount = view.findViewById(R.id.payment_history_amount);
            status = view.findViewById(R.id.payment_history_status);
        }
    }
}
