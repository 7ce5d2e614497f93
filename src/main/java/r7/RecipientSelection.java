package r7;

/** The intra-FI recipient the user chose as a transfer's destination. */
public class RecipientSelection {

    private final String recipientId;

    public RecipientSelection(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getRecipientId() {
        return recipientId;
    }
}
