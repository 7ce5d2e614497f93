package com.banking.bankinglibrary.viewmodel;

import android.text.TextUtils;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.Utils;

import java.util.Date;

/** An eBill as the bill pay screens show it. */
public class BillPayEBillViewModel {

    /** The payment status of an eBill: unpaid, paid through bill pay, or filed as paid elsewhere. */
    public enum EBillStatus {
        UNPAID, PAID, FILED_MARKED_PAID
    }

    private final EBill eBill;

    public BillPayEBillViewModel(EBill eBill) {
        this.eBill = eBill;
    }

    public boolean isEmpty() {
        return eBill == null || TextUtils.isEmpty(eBill.getBillId());
    }

    public String getId() {
        return eBill.getBillId();
    }

    public String getTotal() {
        return BillPaymentViewModel.formatAmount(eBill.getTotalAmount());
    }

    public String getTotalAmount() {
        return getTotal();
    }

    public String getMinimumDue() {
        return BillPaymentViewModel.formatAmount(eBill.getMinimumDue());
    }

    /** The amount the payment form is filled with: the bill's total, as a plain decimal. */
    public String getAmountDue() {
        return eBill.getTotalAmount();
    }

    public String getDueDate() {
        return BillPaymentViewModel.formatDate(eBill.getDueDate());
    }

    public String getDateReceived() {
        return BillPaymentViewModel.formatDate(eBill.getReceivedDate());
    }

    public boolean isUnpaid() {
        return EBillStatus.UNPAID.name().equalsIgnoreCase(eBill.getPaymentStatus());
    }

    /** An unpaid bill past its due date. */
    public boolean isError() {
        Date due = DateFormatUtils.parseDate(eBill.getDueDate(), "yyyy-MM-dd");
        return isUnpaid() && due != null && due.before(DateFormatUtils.today());
    }

    public String getStatusText() {
        if (isError()) {
            return Utils.getFormattedString(R.string.bill_pay_ebill_status_overdue, getDueDate());
        }
        if (isUnpaid()) {
            return Utils.getFormattedString(R.string.bill_pay_ebill_status_due, getDueDate());
        }
        if (EBillStatus.FILED_MARKED_PAID.name().equalsIgnoreCase(eBill.getPaymentStatus())) {
            return Utils.getString(R.string.bill_pay_ebill_status_filed);
        }
        return Utils.getString(R.string.bill_pay_ebill_status_paid);
    }
}
