package com.banking.bankinglibrary.model.datacontainer.billpay;

import com.banking.bankinglibrary.billpay.PaymentDeliveryMethod;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.viewmodel.BillPaymentViewModel;

import java.util.ArrayList;
import java.util.List;

import options.FeeSelection;

/** The faster ways a payee can be paid, for a fee (the answer of BillPayExpeditedOptionsInfoObj). */
public class ExpeditedPaymentOptions {

    private List<Option> options;

    public List<Option> getOptions() {
        return options != null ? options : new ArrayList<>();
    }

    /** One option as the server sends it: method name, dates yyyy-MM-dd, fee as a decimal. */
    public static class Option implements FeeSelection {

        private String deliveryMethod;
        private String deliveryDate;
        private String sendDate;
        private String fee;

        @Override
        public String getDeliveryMethod() {
            for (PaymentDeliveryMethod method : PaymentDeliveryMethod.values()) {
                if (method.name().equals(deliveryMethod)) {
                    return Utils.getString(method.getStringResId());
                }
            }
            return deliveryMethod;
        }

        @Override
        public String getDeliveryDate() {
            return BillPaymentViewModel.formatDate(deliveryDate);
        }

        @Override
        public String getSendDate() {
            return BillPaymentViewModel.formatDate(sendDate);
        }

        @Override
        public String getFee() {
            return BillPaymentViewModel.formatAmount(fee);
        }
    }
}
