package payments;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.EBillsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's unpaid eBills as the bill pay screen knows them (the answer of the 1085 query): none
 * known yet means they are to be asked for; any known shows the banner.
 */
public class UnpaidBillsState {

    private final EBillsDataContainer unpaidBills;

    public UnpaidBillsState(EBillsDataContainer unpaidBills) {
        this.unpaidBills = unpaidBills;
    }

    public List<EBill> getBills() {
        return unpaidBills != null ? unpaidBills.geteBills() : new ArrayList<>();
    }

    public EBill getBillForPayee(String payeeId) {
        for (EBill bill : getBills()) {
            if (payeeId != null && payeeId.equals(bill.getPayeeId())) {
                return bill;
            }
        }
        return null;
    }

    public boolean needsUpdate() {
        return unpaidBills == null;
    }

    public boolean shouldShowBanner() {
        return !getBills().isEmpty();
    }

    public String getBannerMessage() {
        int count = getBills().size();
        return Utils.getQuantityString(R.plurals.bill_pay_unpaid_bills_banner, count, count);
    }
}
