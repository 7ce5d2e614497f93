package com.beltera.mcs.dcs.cardissuance.utils;

import java.util.List;

/**
 * Helpers for the card issuance requests.
 */
public class DcsUtil {

    /**
     * A query string that repeats the parameter once for each content id: {@code ?name=1&name=2}.
     */
    public static String getContentIdListQueryString(String paramName, List<Integer> contentIdList) {
        StringBuilder query = new StringBuilder();
        if (contentIdList != null) {
            for (Integer contentId : contentIdList) {
                query.append(query.length() == 0 ? '?' : '&').append(paramName).append('=').append(contentId);
            }
        }
        return query.toString();
    }
}
