package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import com.beltera.mcs.dynamicworkflow.data.utils.MapUtils;

import java.util.Map;

/**
 * Where a parameter's possible values come from, as the server writes it in the parameter's value:
 * a type (dynamic options, an asset category, a password checklist), the options or the asset
 * category's name, and the parameter that takes the chosen value.
 */
public class StateParameterValuesInfo {

    public enum ValueType {
        DYNAMIC("dynamic"),
        ASSET("asset"),
        PASSWORD_CHECKLIST("password_checklist");

        private final String type;

        ValueType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public static ValueType get(String type) {
            if (type != null) {
                for (ValueType value : values()) {
                    if (value.type.equalsIgnoreCase(type)) {
                        return value;
                    }
                }
            }
            return null;
        }
    }

    private String type;
    private String name;
    private Object options;
    private int targetParamId = -1;

    /**
     * Reads the info from its map; null when the map names no type.
     */
    public static StateParameterValuesInfo create(Map<String, Object> valuesInfo) {
        if (valuesInfo == null || !valuesInfo.containsKey("type")) {
            return null;
        }
        StateParameterValuesInfo info = new StateParameterValuesInfo();
        info.type = MapUtils.getStringFromMap(valuesInfo, "type");
        info.name = MapUtils.getStringFromMap(valuesInfo, "name");
        info.options = valuesInfo.get("options");
        Integer target = MapUtils.getIntegerFromMap(valuesInfo, "targetParamId");
        if (target != null) {
            info.targetParamId = target;
        }
        return info;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Object getOptions() {
        return options;
    }

    public int getTargetParamId() {
        return targetParamId;
    }
}
