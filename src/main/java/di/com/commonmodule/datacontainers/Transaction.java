/*
 * Holds one transaction's values as text, filled through setters, and copies them under fixed keys
 * into a Wearable DataMap for the watch. The fields are read only by toDataMap and toString.
 */
package di.com.commonmodule.datacontainers;

import com.google.android.gms.wearable.DataMap;

/** One account transaction as the gateway sends it, all values as text. */
public class Transaction {

    private String id;
    private String accountNumber;
    private String description;
    private String transactionDate;
    private String effectiveDate;
    private String amount;
    private String transactionType;
    private String pending;
    private String credit;

    public void setId(String id) {
        this.id = id;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    /** Puts the transaction's values into the map sent to the watch, and returns it. */
    public DataMap toDataMap(DataMap map) {
        // The keys are the field names, so the receiving side must read these same nine keys; a
        // field whose setter was never called is put as null.
        map.putString("id", id);
        map.putString("accountNumber", accountNumber);
        map.putString("description", description);
        map.putString("transactionDate", transactionDate);
        map.putString("effectiveDate", effectiveDate);
        map.putString("amount", amount);
        map.putString("transactionType", transactionType);
        map.putString("pending", pending);
        map.putString("credit", credit);
        // Returns the map that was passed in, not a copy, so the caller can go on using it.
        return map;
    }

    @Override
    public String toString() {
        // Prints only id, description and amount, e.g. Transaction{7, Rent, 1200.00}; the account
        // number and dates stay out of log output.
        return "Transaction{" + id + ", " + description + ", " + amount + "}";
    }
}
