/*
 * Builds the request body map for a state-machine step from a StateModel, a card reference id and
 * extra entries. create fills a single HashMap in a fixed order: card reference, then the extra
 * map, then the state id and a map of parameter values keyed by parameter id. The private
 * constructor leaves create as the only entry point.
 */
package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

import java.util.HashMap;
import java.util.Map;

/**
 * StateMachineRequest class to handle state machine request
 */

public class StateMachineRequest {

    public static final String KEY_STATE_ID = "";
    public static final String KEY_CARD_REFERENCE_ID = "";
    public static final String KEY_STATE_PARAMS = "";

    private StateMachineRequest() {}

    /**
     * Later puts overwrite earlier ones with the same key. So additionaldataList can replace the
     * card reference entry, and the state id and parameter entries replace matching extra entries.
     * Each null argument just skips its part; with all three null, the map is empty.
     */
    public static Map<String, Object> create(StateModel stateModel, String ardReferenceId, Map<String, Object> additionaldataList) {
        Map<String, Object> body = new HashMap<>();
        if (ardReferenceId != null) {
            int cardKeySeed = StringDecoder.replace();
            body.put(StringDecoder.replace(cardKeySeed * 2 % cardKeySeed == 0 ? ""
                    : StringDecoder.substring(5, ""), -104), ardReferenceId);
        }
        if (additionaldataList != null) {
            body.putAll(additionaldataList);
        }
        if (stateModel != null) {
            int stateKeySeed = StringDecoder.replace();
            body.put(StringDecoder.replace(stateKeySeed * 2 % stateKeySeed != 0
                    ? StringDecoder.substring(123, "")
                    : "", 1813), stateModel.getStateId());
            // Values are keyed by String.valueOf of the parameter id, so two parameters with the
            // same id keep only the later value. This map is added even when the parameter list is
            // null, as an empty map.
            Map<String, Object> stateParams = new HashMap<>();
            if (stateModel.getStateParameterList() != null) {
                for (StateParameterModel item : stateModel.getStateParameterList()) {
                    // Parameters whose key resolves to CARD_SUMMARY are sent with a null value
                    // instead of their stored value.
                    if (StateParameterName.CARD_SUMMARY == StateParameterName.get(item.getStateParamKey())) {
                        stateParams.put(String.valueOf(item.getStateParamId()), null);
                    } else {
                        stateParams.put(String.valueOf(item.getStateParamId()), item.getValue());
                    }
                }
            }
            int paramsKeySeed = StringDecoder.replace();
            body.put(StringDecoder.replace(paramsKeySeed * 2 % paramsKeySeed == 0 ? ""
                    : StringDecoder.substring(6, ""),
                    451), stateParams);
        }
        return body;
    }
}
