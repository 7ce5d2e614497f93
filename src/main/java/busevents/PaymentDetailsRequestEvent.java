package busevents;

/** Posted on the event bus when a payment of a list is tapped: its details are asked for. */
public class PaymentDetailsRequestEvent {

    private final String paymentId;

    public PaymentDetailsRequestEvent(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
