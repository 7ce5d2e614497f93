package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The channels a verification code can be sent to.
 */
public class TenureChannelResponse extends BaseDcsResponse {

    /**
     * The channels.
     */
    public static class Content {

        private List<TenureChannel> tenureChannels;

        public List<TenureChannel> getTenureChannels() {
            return tenureChannels;
        }
    }

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }
}
