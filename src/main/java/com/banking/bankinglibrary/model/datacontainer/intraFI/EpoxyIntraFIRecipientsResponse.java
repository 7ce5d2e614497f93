package com.banking.bankinglibrary.model.datacontainer.intraFI;

import java.util.ArrayList;
import java.util.List;

/** The user's recipients as the command path brought them. */
public class EpoxyIntraFIRecipientsResponse extends IntraFIRecipientsDataContainer {

    public EpoxyIntraFIRecipientsResponse(List<? extends IntraFIRecipientBaseDataContainer> recipients) {
        super(new ArrayList<>(recipients));
    }
}
