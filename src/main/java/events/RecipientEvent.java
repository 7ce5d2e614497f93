package events;

/** Posted on the bank's event bus when a recipient was added elsewhere: the transfer screen selects it. */
public class RecipientEvent {

    private final String recipientId;

    public RecipientEvent(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getRecipientId() {
        return recipientId;
    }
}
