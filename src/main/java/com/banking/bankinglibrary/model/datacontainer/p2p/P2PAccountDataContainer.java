package com.banking.bankinglibrary.model.datacontainer.p2p;

import java.io.Serializable;
import java.util.List;

/** An account of the user that P2P payments may be sent from. */
public class P2PAccountDataContainer implements Serializable {

    private String id;
    private String nickname;
    private String displayAccountNumber;
    private P2PMoney availableBalance;
    private boolean isDefault;
    private String status;
    private List<P2PTransferSpeedEnum> transferSpeedList;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }

    public P2PMoney getAvailableBalance() {
        return availableBalance;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getStatus() {
        return status;
    }

    /** Only an ACTIVE account may send money. */
    public boolean meetsActiveStatusRequirements() {
        return "ACTIVE".equalsIgnoreCase(status);
    }

    public int getTransferSpeedCount() {
        return transferSpeedList != null ? transferSpeedList.size() : 0;
    }

    /** The speeds this account may send with; null when the server names none. */
    public List<P2PTransferSpeedEnum> getTransferSpeedList() {
        return transferSpeedList;
    }
}
