package payments;

import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.banking.bankinglibrary.viewmodel.BillPayEBillViewModel;

import java.util.ArrayList;
import java.util.List;

/** The payees the payment form lets the user choose from, one item each. */
public final class PayeeItems {

    private PayeeItems() {
    }

    public static List<PayeeItem> of(List<Payee> payees) {
        List<PayeeItem> items = new ArrayList<>();
        for (Payee payee : payees) {
            items.add(new PayeeItem(payee));
        }
        return items;
    }

    /** A payee of the list: its name, and the amount its unpaid eBill asks for. */
    public static class PayeeItem {

        private final Payee payee;

        public PayeeItem(Payee payee) {
            this.payee = payee;
        }

        public Payee getPayee() {
            return payee;
        }

        /** The amount due of the payee's unpaid eBill, or "" when it has none. */
        public String getNumber() {
            EBill bill = payee != null ? BillPayCache.getEBill(payee.getPayeeId()) : null;
            return bill != null && new BillPayEBillViewModel(bill).isUnpaid() ? bill.getTotalAmount() : "";
        }

        @Override
        public String toString() {
            return payee.getDisplayName();
        }
    }
}
