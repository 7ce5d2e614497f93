/*
 * Generic holder of a card server answer; JsonUtils.parseResponse fills it with a data list typed
 * as the data class it is given.
 */
package com.beltera.mcs.dynamicworkflow.data.model;

import java.util.List;

/**
 * A card server answer: its status and its list of data items.
 */
public class McsApiResponse<T> implements java.io.Serializable {

    /**
     * A null status, or a code other than 0 in it, makes WorkFlowInteractor report the answer to
     * the listener as an error.
     */
    private McsResponseStatus responseStatus;
    private List<T> responseDataList;

    public McsResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(McsResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<T> getResponseDataList() {
        return responseDataList;
    }

    public void setResponseDataList(List<T> responseDataList) {
        this.responseDataList = responseDataList;
    }
}
