package listitems;

/**
 * A row of the transfer screens' account sheets: type 0 an account, 1 an intra-FI recipient,
 * 91 and 92 a message, 93 the loading row. data holds the account or the recipient.
 */
public class TransferListItem {

    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_RECIPIENT = 1;
    public static final int TYPE_LOADING = 93;

    private final int type;
    private final String id;
    private final String displayName;
    private final Object data;
    private String accountTypeName = "";
    private String accountSubType = "";
    private boolean pendingRemoval;
    private boolean swiped;

    public TransferListItem(int type, String id, String displayName, Object data) {
        this.type = type;
        this.id = id;
        this.displayName = displayName;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Object getData() {
        return data;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName != null ? accountTypeName : "";
    }

    public String getAccountSubType() {
        return accountSubType;
    }

    public void setAccountSubType(String accountSubType) {
        this.accountSubType = accountSubType != null ? accountSubType : "";
    }

    public boolean isPendingRemoval() {
        return pendingRemoval;
    }

    public void setPendingRemoval(boolean pendingRemoval) {
        this.pendingRemoval = pendingRemoval;
    }

    public boolean isSwiped() {
        return swiped;
    }

    public void setSwiped(boolean swiped) {
        this.swiped = swiped;
    }

    /** Rows are equal when their type and id are: lists rebuilt from the session find the same row. */
    @Override
    public boolean equals(Object o) {
        return o instanceof TransferListItem && ((TransferListItem) o).type == type
                && java.util.Objects.equals(((TransferListItem) o).id, id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, id);
    }
}
