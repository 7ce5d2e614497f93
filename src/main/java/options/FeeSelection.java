package options;

/**
 * A way to pay a bill that the user may pick: its delivery method's label, the day it is
 * delivered and the day it is sent ("MMM dd, yyyy"), and its fee ("" when free).
 */
public interface FeeSelection {

    String getDeliveryMethod();

    String getDeliveryDate();

    String getSendDate();

    String getFee();
}
