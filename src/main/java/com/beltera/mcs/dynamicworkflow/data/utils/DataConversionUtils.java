/*
 * Converts untyped Map and List data into ValueItem, State and StateParameter model objects, and
 * splits delimited key strings into token lists. The two getValueItems overloads walk a container,
 * pass each Map they find to toValueItem, and sort the results by display order, each with its own
 * comparator. getState and getStateParameter each convert one map and return null unless the map
 * holds a gating key. Every map key is built by a StringDecoder.replace call where it is used
 * rather than kept in a field, and the class itself keeps no fields.
 */
package com.beltera.mcs.dynamicworkflow.data.utils;

import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Holds only static members, so callers use it without an instance and no state carries over
 * between calls made through this class.
 */
public class DataConversionUtils {
    /**
     * Orders two items by the difference of their display orders, so 3 against 5 gives -2 and the
     * item with 3 sorts first. If either order is null, unboxing throws a NullPointerException,
     * which the catch turns into 0, so that pair counts as equal.
     */
    private static int compareDisplayOrder(final ValueItem lhs, final ValueItem rhs) {
        try {
            return lhs.getDisplayOrder() - rhs.getDisplayOrder();
        } catch (final RuntimeException e) {
            return 0;
        }
    }
    
    /**
     * Collects ValueItems from the values of a map whose entries hold either a single item map or
     * an ArrayList of item maps. Keys play no part in the result. A null map yields an empty list,
     * never null, unlike the List overload below.
     */
    public static List<ValueItem> getValueItems(final Map<String, Object> map) {
        final List<ValueItem> vList = new ArrayList<>();
        
        // When map is null the loop is skipped and the empty list is still sorted and returned.
        if (map != null) {
            for (final Object entry : map.entrySet()) {
                Object value = entry;
                if (Integer.parseInt("") == 0) {
                    value = ((Map.Entry<?, ?>) entry).getValue();
                }
                // A Map value becomes exactly one item. Values of any other type, such as strings
                // or numbers, are dropped without an error.
                if (value instanceof Map) {
                    vList.add(toValueItem((Map<String, Object>) value));
                } else if (value instanceof ArrayList) {
                    for (final Map<String, Object> valueMap : (ArrayList<Map<String, Object>>) value) {
                        // The loop variable's declared type already casts each element to Map, so
                        // a non-Map element throws ClassCastException before this test. The test
                        // therefore filters out only null elements.
                        if (valueMap instanceof Map) {
                            vList.add(toValueItem(valueMap));
                        }
                    }
                }
            }
        }
        
        // Collections.sort is stable, so items whose comparator result is 0, including those with
        // a null display order, keep the order in which the loop added them.
        Collections.sort(vList, (lhs, rhs) -> compareDisplayOrder(lhs, rhs));
        return vList;
    }
    
    // Map keys are decoded at runtime; each guard value only selects the decoder input.
    private static ValueItem toValueItem(final Map<String, Object> map) {
        // Each field is set only when its key is present in the map. A missing key leaves that
        // field as the ValueItem constructor set it, and an input map with none of the keys still
        // produces a non-null item.
        final ValueItem vItem = new ValueItem();
        
        // The guard is fetched again before every decoded key. In each ternary the modulo divides
        // by guard, so if StringDecoder.replace() returned 0, evaluating the condition would throw
        // ArithmeticException before any lookup.
        int guard = StringDecoder.replace();
        // Presence is tested with one decoded key and the value is read with a second, separately
        // decoded key. Changing the arguments of one call does not change the other, so a guarded
        // read could look up a key other than the one tested.
        if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(77, "") : ""), 255)))
        {
            guard = StringDecoder.replace();
            // String fields go through MapUtils.getStringFromMap. Any conversion of a non-string
            // map value is left to that helper.
            vItem.setKey(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107, "") : ""), 441)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 3 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(72, "") : ""), 5)))
        {
            guard = StringDecoder.replace();
            vItem.setDisplayLabel(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? StringDecoder.replace("", 34) : ""), 32)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 3 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, "") : ""), 3)))
        {
            guard = StringDecoder.replace();
            // The display order is read as an Integer. This is the value both comparators
            // subtract, so a map without this key gives an item with a null order; such an item
            // compares as equal to every other item.
            vItem.setDisplayOrder(MapUtils.getIntegerFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? StringDecoder.replace("", 3) : ""), 3)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(47, "") : ""), -87)))
        {
            guard = StringDecoder.replace();
            vItem.setSubTitle(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 5 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(69, "") : ""), 45)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(91, "") : ""), 116)))
        {
            guard = StringDecoder.replace();
            vItem.setValue(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? StringDecoder.replace("", 11) : ""), 15)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 93) : ""), 51)))
        {
            guard = StringDecoder.replace();
            // userInputAllowed, displayValue, selected and selectable are read through
            // MapUtils.getBooleanFromMap; all other fields except display order are read as
            // strings.
            vItem.setUserInputAllowed(MapUtils.getBooleanFromMap(map, StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 15) : ""), 9)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 124) : ""), -100)))
        {
            guard = StringDecoder.replace();
            vItem.setDisplayValue(MapUtils.getBooleanFromMap(map, StringDecoder.replace((guard * 3 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(50, "") : ""), 637)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 4 % guard != 0 ? StringDecoder.replace("", 95) : ""), 3)))
        {
            guard = StringDecoder.replace();
            vItem.setSelected(MapUtils.getBooleanFromMap(map, StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35, "") : ""), 891)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(120, "") : ""), 5)))
        {
            guard = StringDecoder.replace();
            vItem.setInputType(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 3 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, "") : ""), 5)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 9) : ""), 451)))
        {
            guard = StringDecoder.replace();
            // minValue is stored as a string, not a number, so any numeric check on it happens
            // wherever the value is consumed.
            vItem.setMinValue(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 23) : ""), 6)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(47, "") : ""), 73)))
        {
            guard = StringDecoder.replace();
            vItem.setSymbol(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? StringDecoder.replace("", 51) : ""), -15)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 4 % guard != 0 ? StringDecoder.replace("", 53) : ""), -108)))
        {
            guard = StringDecoder.replace();
            vItem.setStrField1(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 5 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, "") : ""), 6)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? StringDecoder.replace("", 123) : ""), 111)))
        {
            guard = StringDecoder.replace();
            vItem.setStrField2(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, "") : ""), 65)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, "") : ""), 225)))
        {
            guard = StringDecoder.replace();
            vItem.setStrField3(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 3 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(124, "") : ""), 123)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(42, "") : ""), -46)))
        {
            guard = StringDecoder.replace();
            vItem.setStrField4(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? StringDecoder.replace("", 45) : ""), 17)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 30) : ""), 41)))
        {
            guard = StringDecoder.replace();
            vItem.setStrField5(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(66, "") : ""), 12)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(59, "") : ""), 180)))
        {
            guard = StringDecoder.replace();
            vItem.setStrField6(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 3 % guard != 0 ? StringDecoder.replace("", 94) : ""), 5)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 3 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, "") : ""), 105)))
        {
            guard = StringDecoder.replace();
            vItem.setStrField7(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(28, "") : ""), 1593)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(121, "") : ""), 2623)))
        {
            guard = StringDecoder.replace();
            vItem.setStrField8(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 3 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1, "") : ""), 4)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 4 % guard != 0 ? StringDecoder.replace("", 100) : ""), 69)))
        {
            guard = StringDecoder.replace();
            // The regex is stored as an uncompiled string; nothing here checks that it is a valid
            // pattern.
            vItem.setRegex(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? StringDecoder.replace("", 40) : ""), 45)));
        }
        
        guard = StringDecoder.replace();
        if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? StringDecoder.replace("", 120) : ""), 6)))
        {
            guard = StringDecoder.replace();
            vItem.setSelectable(MapUtils.getBooleanFromMap(map, StringDecoder.replace((guard * 3 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(76, "") : ""), -12)));
        }
        
        // The item is returned even when no keys matched, and both getValueItems overloads add it
        // to their lists without further checks.
        return vItem;
    }
    
    /**
     * Converts a flat list in which each Map element is one item. Non-Map elements, including
     * nulls, are skipped. Unlike the Map overload, a null list or any runtime failure yields null
     * rather than a list.
     */
    public static List<ValueItem> getValueItems(final List<Object> dataList) {
        try {
            final List<ValueItem> vList = new ArrayList<>();
            
            // A null dataList makes this loop throw NullPointerException, which the catch below
            // turns into a null return.
            for (final Object obj : dataList) {
                if (obj instanceof Map<?, ?>) {
                    vList.add(toValueItem((Map<String, Object>) obj));
                }
            }
            
            // Uses the null-checking comparator: if both orders are present it subtracts them, for
            // example 4 and 1 give 3, so the second item sorts first; if either is null the result
            // is 0.
            Collections.sort(vList, (lhs, rhs) -> compareNullableDisplayOrder(lhs, rhs));
            return vList;
        } catch (final RuntimeException e) {
            return null;
        }
    }
    
    /**
     * Treats a pair as equal when either order is null, so the comparison never unboxes a null.
     * Non-null orders 2 and 7 give -5.
     */
    private static int compareNullableDisplayOrder(final ValueItem lhs, final ValueItem rhs) {
        try {
            return lhs.getDisplayOrder() != null && rhs.getDisplayOrder() != null ? lhs.getDisplayOrder() - rhs.getDisplayOrder() : 0;
        } catch (final RuntimeException e) {
            return 0;
        }
    }
    
    /**
     * Builds a State only when the object is a Map containing the gating key. A non-Map, a null,
     * or a map without that key returns null, so callers must check for null before use.
     */
    public static State getState(final Object obj) {
        State state = null;
        
        if (obj instanceof Map<?, ?>) {
            final Map<String, Object> map = (Map<String, Object>) obj;
            
            int guard = StringDecoder.replace();
            // This key decides whether a State is created at all. All later fields are read only
            // inside this block.
            if (map.containsKey(StringDecoder.replace((guard * 3 % guard != 0 ? StringDecoder.replace("", 33) : ""), 158)))
            {
                state = new State();
                guard = StringDecoder.replace();
                // The state id is read straight after the gate without its own containsKey check;
                // the gate test decides whether the id is read at all.
                state.setStateId(MapUtils.getIntegerFromMap(map, StringDecoder.replace((guard * 3 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85, "") : ""), 145)));
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(81, "") : ""), 4)))
                {
                    guard = StringDecoder.replace();
                    // Each remaining State field follows the same pattern: it is read only if its
                    // own decoded key is present, and otherwise keeps the constructor's value.
                    state.setStateName(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(102, "") : ""), 56)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 116) : ""), 75)))
                {
                    guard = StringDecoder.replace();
                    state.setStateToken(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(49, "") : ""), 1715)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? StringDecoder.replace("", 101) : ""), 3249)))
                {
                    guard = StringDecoder.replace();
                    state.setDescription(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(121, "") : ""), 897)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(101, "") : ""), 5)))
                {
                    guard = StringDecoder.replace();
                    // The parameter order is kept as one raw string. getTokenizedList can split
                    // such a string into separate keys.
                    state.setParameterOrder(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(28, "") : ""), 115)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? StringDecoder.replace("", 5) : ""), 897)))
                {
                    guard = StringDecoder.replace();
                    state.setPageTitle(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? StringDecoder.replace("", 86) : ""), 3599)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(82, "") : ""), 155)))
                {
                    guard = StringDecoder.replace();
                    state.setPageReference(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, "") : ""), 133)));
                }
            }
        }
        
        // Returns null when the gate failed; otherwise it returns a State whose unmatched optional
        // fields are left unset.
        return state;
    }
    
    /**
     * Mirrors getState for StateParameter: returns null for non-Map input or when the gating key
     * is missing, and otherwise reads the id and then each optional field whose key exists.
     */
    public static StateParameter getStateParameter(final Object obj) {
        StateParameter stateParameter = null;
        
        if (obj instanceof Map<?, ?>) {
            final Map<String, Object> map = (Map<String, Object>) obj;
            
            int guard = StringDecoder.replace();
            if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, "") : ""), 43)))
            {
                stateParameter = new StateParameter();
                guard = StringDecoder.replace();
                // The parameter id is read as an Integer directly after the gate, with no separate
                // presence check.
                stateParameter.setStateParamId(MapUtils.getIntegerFromMap(map, StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(115, "") : ""), 1007)));
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "") : ""), 116)))
                {
                    guard = StringDecoder.replace();
                    stateParameter.setStateParamKey(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 2 % guard != 0 ? StringDecoder.replace("", 108) : ""), -17)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(113, "") : ""), -5)))
                {
                    guard = StringDecoder.replace();
                    stateParameter.setParamType(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 47) : ""), 13)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 19) : ""), 1)))
                {
                    guard = StringDecoder.replace();
                    stateParameter.setDisplayLabel(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 45) : ""), 40)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(91, "") : ""), 5)))
                {
                    guard = StringDecoder.replace();
                    stateParameter.setHelpText(MapUtils.getStringFromMap(map, StringDecoder.replace((guard * 3 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, "") : ""), 143)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(83, "") : ""), 741)))
                {
                    guard = StringDecoder.replace();
                    // The minimum and maximum lengths are read as Integers. This method does not
                    // check that the minimum does not exceed the maximum.
                    stateParameter.setMinLength(MapUtils.getIntegerFromMap(map, StringDecoder.replace((guard * 2 % guard != 0 ? StringDecoder.replace("", 53) : ""), 89)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 70) : ""), 1175)))
                {
                    guard = StringDecoder.replace();
                    stateParameter.setMaxLength(MapUtils.getIntegerFromMap(map, StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(28, "") : ""), 4)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(95, "") : ""), -43)))
                {
                    guard = StringDecoder.replace();
                    // hasDefaultValue and optionalField are the only boolean fields here and are
                    // read through MapUtils.getBooleanFromMap.
                    stateParameter.setHasDefaultValue(MapUtils.getBooleanFromMap(map, StringDecoder.replace((guard * 3 % guard != 0 ? StringDecoder.replace("", 52) : ""), 75)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 2 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(52, "") : ""), 1645)))
                {
                    guard = StringDecoder.replace();
                    // The possible values are copied with a plain map.get and no conversion, so
                    // whatever object the map holds, whether a list, a nested map or a scalar, is
                    // passed on unchanged to the setter.
                    stateParameter.setValidPossibleValues(map.get(StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, "") : ""), -55)));
                }
                
                guard = StringDecoder.replace();
                if (map.containsKey(StringDecoder.replace((guard * 5 % guard != 0 ? StringDecoder.replace("", 59) : ""), 125)))
                {
                    guard = StringDecoder.replace();
                    stateParameter.setOptionalField(MapUtils.getBooleanFromMap(map, StringDecoder.replace((guard * 4 % guard != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39, "") : ""), 611)));
                }
            }
        }
        
        return stateParameter;
    }
    
    /**
     * Splits a string into tokens using StringTokenizer. A null string or a null delimiter returns
     * an empty list, not null.
     */
    public static List<String> getTokenizedList(final String distinctParamKeys, final String delimiter) {
        try {
            final List<String> tokenList = new ArrayList<>();
            
            if (distinctParamKeys != null && delimiter != null) {
                // StringTokenizer treats each character of delimiter as a separate delimiter and
                // never returns empty tokens. For example, "a,,b;c" with delimiters ",;" gives [a,
                // b, c], and an input made only of delimiters gives an empty list.
                final StringTokenizer stringTokenizer = new StringTokenizer(distinctParamKeys, delimiter);
                
                while (stringTokenizer.hasMoreTokens()) {
                    tokenList.add(stringTokenizer.nextToken());
                }
            }
            
            return tokenList;
        } catch (final RuntimeException e) {
            return null;
        }
    }
}
