package com.banking.core.models.response;

import java.util.ArrayList;
import java.util.List;

/** The server's answer to a recipients command. */
public class RecipientsResponseModel {

    private List<RecipientModel> recipients = new ArrayList<>();

    public List<RecipientModel> getRecipientsList() {
        return recipients;
    }
}
