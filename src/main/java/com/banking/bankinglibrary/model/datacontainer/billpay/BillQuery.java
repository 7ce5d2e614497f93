package com.banking.bankinglibrary.model.datacontainer.billpay;

import java.util.List;

/** The eBill query: which payees' bills are asked for (no payee filter asks for all the user's). */
public class BillQuery {

    private Filter filter;

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public static class Filter {

        private List<Id> payeeIds;

        public List<Id> getPayeeIds() {
            return payeeIds;
        }

        public void setPayeeIds(List<Id> payeeIds) {
            this.payeeIds = payeeIds;
        }

        public static class Id {

            private final String id;

            public Id(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }
        }
    }
}
