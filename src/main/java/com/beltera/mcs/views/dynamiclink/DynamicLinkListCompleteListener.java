package com.beltera.mcs.views.dynamiclink;

import java.util.List;

/**
 * Told when the dynamic links of a page have been fetched (from the server or the cache).
 */
public interface DynamicLinkListCompleteListener {
    void onDynamicListFetchComplete(String groupName, List<DynamicLinkPageGroup> pageGroups, boolean fromServer);
}
