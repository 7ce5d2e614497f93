package com.beltera.mcs.dynamicworkflow.data;

import java.util.Map;

/**
 * Where the workflow engine reads the downloaded assets: states, state parameters, assets of a
 * category and the card summary, each for a group (asset type).
 */
public interface AssetsInstance {

    Map<String, Object> getAssetsByCategory(String category, String assetType);

    Map<String, Object> getStates(String assetType);

    Map<String, Object> getStateParameters(String assetType);

    Object getCrdSummary(String selectionValue, String assetType);
}
