package rdc;

import android.os.Bundle;

/**
 * What the check deposit's confirmation shows, carried in a Bundle (KEY_CONFIRMATION_DATA): the
 * amount (formatted), the confirmation number, the account it went to (as the recipient's two
 * name parts: the account's name and its number's ending), the FI's message and the deposit's
 * status (HELD_FOR_REVIEW changes the header).
 */
public class ConfirmationData {

    private final Bundle bundle;

    public ConfirmationData(Bundle bundle) {
        this.bundle = bundle;
    }

    public static Bundle toBundle(String amount, String confirmationNumber, String recipientFirstName,
                                  String recipientLastName, String fiMessage, String depositStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        bundle.putString("confirmationNumber", confirmationNumber);
        bundle.putString("recipientFirstName", recipientFirstName);
        bundle.putString("recipientLastName", recipientLastName);
        bundle.putString("fiMessage", fiMessage);
        bundle.putString("depositStatus", depositStatus);
        return bundle;
    }

    public String amount() {
        return bundle.getString("amount", "");
    }

    public String confirmationNumber() {
        return bundle.getString("confirmationNumber", "");
    }

    public String recipientFirstName() {
        return bundle.getString("recipientFirstName", "");
    }

    public String recipientLastName() {
        return bundle.getString("recipientLastName", "");
    }

    public String fiMessage() {
        return bundle.getString("fiMessage");
    }

    public String depositStatus() {
        return bundle.getString("depositStatus");
    }
}
