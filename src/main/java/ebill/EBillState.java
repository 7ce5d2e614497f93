package ebill;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.utils.Utils;

/**
 * What the eBill screen can do for a payee, from its eBill status: an ACTIVE payee has bills to
 * show, update and stop; a PENDING one waits for its enrolment; any other has no eBill.
 */
public class EBillState {

    private final Payee.EBillStatus status;

    public EBillState(Payee payee) {
        this.status = payee != null ? payee.getEBillStatus() : Payee.EBillStatus.NONE;
    }

    /** Nothing to show: the payee has no eBill, or its enrolment is still pending. */
    public boolean isNoEBill() {
        return status != Payee.EBillStatus.ACTIVE;
    }

    public boolean canRequestEBillInfo() {
        return status == Payee.EBillStatus.ACTIVE;
    }

    public boolean canUpdateInfo() {
        return status == Payee.EBillStatus.ACTIVE;
    }

    public String getPaymentStatusText() {
        return Utils.getString(status == Payee.EBillStatus.PENDING
                ? R.string.bill_pay_ebill_pending_status : R.string.bill_pay_ebill_none_status);
    }

    public String getPendingStatusText() {
        return Utils.getString(status == Payee.EBillStatus.PENDING
                ? R.string.bill_pay_ebill_pending_message : R.string.bill_pay_ebill_none_message);
    }
}
