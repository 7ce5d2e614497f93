package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The server's answer to the user identification step: the users (login ids) the card may be for.
 */
public class UserListResponse extends BaseDcsResponse {

    private List<String> responseDataList;

    public List<String> getResponseDataList() {
        return responseDataList;
    }
}
