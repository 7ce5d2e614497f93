package payee;

import com.banking.bankinglibrary.model.datacontainer.payee.Address;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;

/**
 * The values of a payee as the edit form starts from them: never null (an absent value is ""),
 * so that the form can compare what the user typed with them.
 */
public class PayeeFields {

    private final Payee payee;

    public PayeeFields(Payee payee) {
        this.payee = payee;
    }

    private static String text(String value) {
        return value != null ? value : "";
    }

    private Address address() {
        return payee.getAddress();
    }

    /** The header: the nickname when there is one, else the name. */
    public String getName() {
        return text(payee.getDisplayName());
    }

    public String getPayeeName() {
        return text(payee.getPayeeName());
    }

    public String getNickname() {
        return text(payee.getPayeeNickName());
    }

    public String getAccountNumber() {
        return text(payee.getAccountNumber());
    }

    /** MANAGED unless the payee says UNMANAGED. */
    public Payee.PayeeType getPayeeType() {
        return Payee.PayeeType.UNMANAGED.name().equalsIgnoreCase(payee.getPayeeType())
                ? Payee.PayeeType.UNMANAGED : Payee.PayeeType.MANAGED;
    }

    public String getAddress1() {
        return text(address().getAddress1());
    }

    public String getAddress2() {
        return text(address().getAddress2());
    }

    public String getCity() {
        return text(address().getCity());
    }

    public String getState() {
        return text(address().getState());
    }

    public String getZip() {
        return text(address().getPostalCode());
    }

    public String getPhone() {
        return text(payee.getPayeePhoneNumber());
    }
}
