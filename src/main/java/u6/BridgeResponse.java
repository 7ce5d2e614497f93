package u6;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A transaction waiting for the business user's approval (the "target" of the approval screens):
 * its id, what it is, its amount, who submitted it and when, and the decision being made on it
 * (approve or decline), which the out-of-band check confirms.
 */
public class BridgeResponse implements Parcelable {

    public String id;
    /** What kind of transaction it is (AuthTypeHelper names it): WIRE, ACH, TRANSFER... */
    public String type;
    public String description;
    public String amount;
    public String submittedBy;
    public String date;
    public boolean vipRequired;
    private String decision;

    public BridgeResponse() {
    }

    protected BridgeResponse(Parcel in) {
        id = in.readString();
        type = in.readString();
        description = in.readString();
        amount = in.readString();
        submittedBy = in.readString();
        date = in.readString();
        vipRequired = in.readInt() != 0;
        decision = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public String getDate() {
        return date;
    }

    /** Whether the approval is confirmed with a VIP token instead of a text or call. */
    public boolean isVipRequired() {
        return vipRequired;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }

    public String getDecision() {
        return decision;
    }

    public boolean isApprove() {
        return "APPROVE".equals(decision);
    }

    public boolean isDecline() {
        return "DECLINE".equals(decision);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(amount);
        dest.writeString(submittedBy);
        dest.writeString(date);
        dest.writeInt(vipRequired ? 1 : 0);
        dest.writeString(decision);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BridgeResponse> CREATOR = new Creator<BridgeResponse>() {
        @Override
        public BridgeResponse createFromParcel(Parcel in) {
            return new BridgeResponse(in);
        }

        @Override
        public BridgeResponse[] newArray(int size) {
            return new BridgeResponse[size];
        }
    };
}
