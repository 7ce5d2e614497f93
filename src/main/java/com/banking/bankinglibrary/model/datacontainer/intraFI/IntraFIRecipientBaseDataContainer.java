package com.banking.bankinglibrary.model.datacontainer.intraFI;

/** A person at the same bank the user sends money to: id, name, nickname and masked account number. */
public class IntraFIRecipientBaseDataContainer {

    protected String id;
    protected String name;
    protected String nickName;
    protected String accountNumber;

    public IntraFIRecipientBaseDataContainer(String id, String name, String nickName, String accountNumber) {
        this.id = id;
        this.name = name;
        this.nickName = nickName;
        this.accountNumber = accountNumber;
    }

    public String getId() {
        return id;
    }

    public String getIntraFIRecipientName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    /** The account number with all but the last four digits hidden. */
    public String getDisplayAccountNumber() {
        return accountNumber == null || accountNumber.length() <= 4 ? accountNumber
                : "****" + accountNumber.substring(accountNumber.length() - 4);
    }
}
