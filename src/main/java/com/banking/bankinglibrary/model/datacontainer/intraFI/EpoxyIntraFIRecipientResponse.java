package com.banking.bankinglibrary.model.datacontainer.intraFI;

import com.banking.core.models.response.RecipientModel;

/** A recipient the command path brought: also its account id and the pass code (last name) it was added with. */
public class EpoxyIntraFIRecipientResponse extends IntraFIRecipientBaseDataContainer {

    private final String passCode;

    public EpoxyIntraFIRecipientResponse(RecipientModel model) {
        super(model.getId(), model.getName(), model.getNickName(), model.getAccountId());
        this.passCode = model.getLastName();
    }

    public String getAccountId() {
        return accountNumber;
    }

    public String getPassCode() {
        return passCode;
    }
}
