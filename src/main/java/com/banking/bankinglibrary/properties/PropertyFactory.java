package com.banking.bankinglibrary.properties;

import java.util.EnumMap;
import java.util.Map;

import rdc.RdcProperty;

/** The program's shared property holders, one of each type, made when first asked for. */
public final class PropertyFactory {

    public enum PropertyType {
        /** The check deposit's (RdcProperty). */
        RDC
    }

    private static final Map<PropertyType, Object> PROPERTIES = new EnumMap<>(PropertyType.class);

    private PropertyFactory() {
    }

    public static synchronized Object get(PropertyType type) {
        Object property = PROPERTIES.get(type);
        if (property == null) {
            property = new RdcProperty();
            PROPERTIES.put(type, property);
        }
        return property;
    }
}
