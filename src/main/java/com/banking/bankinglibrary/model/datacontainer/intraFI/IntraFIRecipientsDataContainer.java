/*
 * Holds the recipient list that the session stores and that IntraFIRecipientsUtils reads and edits
 * in place.
 */
package com.banking.bankinglibrary.model.datacontainer.intraFI;

import java.util.ArrayList;
import java.util.List;

/** The user's intra-FI recipients. */
public class IntraFIRecipientsDataContainer {

    private final List<IntraFIRecipientBaseDataContainer> recipients;

    public IntraFIRecipientsDataContainer(List<IntraFIRecipientBaseDataContainer> recipients) {
        // A null list becomes an empty one, so getRecipients never returns null; a given list is
        // kept, not copied.
        this.recipients = recipients != null ? recipients : new ArrayList<>();
    }

    public List<IntraFIRecipientBaseDataContainer> getRecipients() {
        return recipients;
    }
}
