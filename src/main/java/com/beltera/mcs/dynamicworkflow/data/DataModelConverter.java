/*
 * Copies state-machine data objects (State, StateParameter) into the view-layer StateModel and
 * StateParameterModel. getStateModel drives the copy: it copies the plain fields, flattens the
 * parameter order list into one string, and converts each parameter through convertStateParameter.
 * It then rewrites each parameter's display label with replaceDisplayLabel, using the state's
 * additionalInfo map. It also copies one additionalInfo entry into the masked mail field when that
 * entry is present. All methods are static and keep no state between calls.
 */
package com.beltera.mcs.dynamicworkflow.data;

import android.text.TextUtils;

import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DataModelConverter for convert the data model from data layer to the view layer
 */
public class DataModelConverter {

    /**
     * Field-by-field copy of one StateParameter into a new StateParameterModel. The display label
     * copied here is later overwritten by getStateModel after placeholder substitution.
     * stateParameter must be non-null, since every getter is called on it directly.
     */
    private static StateParameterModel convertStateParameter(StateParameter stateParameter) {
        StateParameterModel stateParameterModel = new StateParameterModel();
        stateParameterModel.setStateParamId(stateParameter.getStateParamId());
        stateParameterModel.setStateParamKey(stateParameter.getStateParamKey());
        stateParameterModel.setParamType(stateParameter.getParamType());
        stateParameterModel.setDisplayLabel(stateParameter.getDisplayLabel());
        stateParameterModel.setHelpText(stateParameter.getHelpText());
        stateParameterModel.setMinLength(stateParameter.getMinLength());
        stateParameterModel.setMaxLength(stateParameter.getMaxLength());
        stateParameterModel.setHasDefaultValue(stateParameter.isHasDefaultValue());
        stateParameterModel.setValidPossibleValues(stateParameter.getValidPossibleValues());
        stateParameterModel.setOptionalField(stateParameter.isOptionalField());
        stateParameterModel.setValue(stateParameter.getValue());
        stateParameterModel.setAssignValueToTarget(stateParameter.isAssignValueToTarget());
        stateParameterModel.setTargetParamId(stateParameter.getTargetParamId());
        return stateParameterModel;
    }

    /**
     * Build parameter order to string
     */
    private static String buildParameterOrder(State state) {
        // Appends each entry followed by the separator, then cuts the trailing separator off a
        // non-empty result. With the empty separator used here, entries are simply concatenated,
        // e.g. ["a", "b"] gives "ab". Callers only reach this when the order list is non-null.
        StringBuilder builder = new StringBuilder();
        String separator = "";
        for(String order : state.getParameterOrder()) {
            builder.append(order);
            builder.append(separator);
        }
        String orderStr = builder.toString();
        // The emptiness check keeps an empty order list returning "" without running substring on
        // it.
        if (!TextUtils.isEmpty(orderStr)) {
            orderStr = orderStr.substring(0, orderStr.length() - separator.length());
        }
        return orderStr;
    }

    /**
     * Builds a StateModel from state, which must be non-null. A null parameter order or a null
     * parameter list leaves the matching model field unset rather than filled with an empty value.
     */
    public static final StateModel getStateModel (State state) {
        StateModel stateModel = new StateModel();

        stateModel.setStateId(state.getStateId());
        stateModel.setStateName(state.getStateName());
        stateModel.setStateToken(state.getStateToken());
        stateModel.setDescription(state.getDescription());
        stateModel.setOperationCompleted(state.isOperationCompleted());
        if (state.getParameterOrder() != null) {
            stateModel.setParameterOrder(buildParameterOrder(state));
        }
        stateModel.setPageReference(state.getPageReference());
        stateModel.setPageTitle(state.getPageTitle());
        if (state.getStateParameterList() != null) {
            // Each parameter is converted and its label rewritten with the state's additionalInfo,
            // keeping the order of the source list.
            List<StateParameterModel> stateParameterModels = new ArrayList<>();
            for (StateParameter stateParameter : state.getStateParameterList()) {
                StateParameterModel stateParameterModel = convertStateParameter(stateParameter);
                String displayLabel = stateParameterModel.getDisplayLabel();
                displayLabel = replaceDisplayLabel(displayLabel,state.getAdditionalInfo());
                stateParameterModel.setDisplayLabel(displayLabel);
                stateParameterModels.add(stateParameterModel);
            }
            stateModel.setStateParameterList(stateParameterModels);
        }

        state.setFinalStatus(state.getFinalStatus());
        stateModel.setCardReferenceId(state.getCardReferenceId());
        stateModel.setOptionalParam(state.getOptionalParam());
        stateModel.setFinalStatus(state.getFinalStatus());
        // When additionalInfo is present and holds the key produced by StringDecoder, that key's
        // value becomes the masked mail. The value is cast to String, so a non-String value throws
        // ClassCastException.
        if (state.getAdditionalInfo() != null) {
            Map<String, Object> additionalInfo = state.getAdditionalInfo();
            int keySeed = StringDecoder.substring();
            if(additionalInfo.containsKey(StringDecoder.substring(6,
                    keySeed * 4 % keySeed != 0
                    ? StringDecoder.substring(68, "")
                    : ""))) {
                Map<String, Object> additionalInfoForMail = state.getAdditionalInfo();
                int mailSeed = StringDecoder.substring();
                stateModel.setMaskedMail((String) additionalInfoForMail.get(StringDecoder.substring(675,
                        mailSeed * 3 % mailSeed == 0 ? ""
                        : StringDecoder.replace("", 71))));
            }
        }

        return stateModel;
    }

    // Substitutes label placeholders with values from additionalInfo and turns line-break markers into newlines
    public static String replaceDisplayLabel(String displayLabel,Map<String,Object> additionalInfo) {
        // Returns displayLabel unchanged when it or additionalInfo is null. Otherwise three steps
        // run in order: two placeholder substitutions, each guarded by its own key check, then the
        // replacement of a line-break marker with "\n". The marker step runs last, so markers
        // arriving inside substituted values are converted too.
        if (displayLabel != null && additionalInfo != null) {
            int firstKeySeed = StringDecoder.replace();
            if (additionalInfo.containsKey(StringDecoder.replace(firstKeySeed * 4 % firstKeySeed != 0
                    ? StringDecoder.replace("", 121)
                    : "",
                    -15))) {
                int firstPlaceholderSeed = StringDecoder.replace();
                String firstPlaceholder = StringDecoder.replace(firstPlaceholderSeed * 4 % firstPlaceholderSeed == 0
                        ? ""
                        : StringDecoder.replace("", 86), 273);
                int firstValueSeed = StringDecoder.replace();
                // Every occurrence of the placeholder is replaced with the value's toString, so
                // the key must map to a non-null value. The result is trimmed, dropping whitespace
                // left where a placeholder sat at either end.
                displayLabel = displayLabel.replace(firstPlaceholder,
                        additionalInfo.get(StringDecoder.replace(firstValueSeed * 3 % firstValueSeed != 0
                        ? StringDecoder.replace("", 125) : "", 3))
                        .toString()).trim();
            }

            int secondKeySeed = StringDecoder.replace();
            if (additionalInfo.containsKey(StringDecoder.replace(secondKeySeed * 5 % secondKeySeed == 0
                    ? ""
                    : StringDecoder.substring(81, ""),
                    1311))) {
                int secondPlaceholderSeed = StringDecoder.replace();
                String secondPlaceholder = StringDecoder.replace(secondPlaceholderSeed * 3 % secondPlaceholderSeed != 0
                        ? StringDecoder.substring(91, "")
                        : "",
                        95);
                int secondValueSeed = StringDecoder.replace();
                // Same substitution for the second key. It works on the text already changed by
                // the first step, so a first value that itself contains this placeholder gets
                // replaced here as well.
                displayLabel = displayLabel.replace(secondPlaceholder,
                        additionalInfo.get(StringDecoder.replace(secondValueSeed * 4 % secondValueSeed == 0 ? ""
                        : StringDecoder.substring(64, ""),
                        154)).toString()).trim();
            }

            int lineBreakSeed = StringDecoder.replace();
            if (displayLabel.contains(StringDecoder.replace(lineBreakSeed * 3 % lineBreakSeed != 0
                    ? StringDecoder.substring(21, "")
                    : "", 1769))) {
                int lineBreakReplaceSeed = StringDecoder.replace();
                // Every marker occurrence becomes a newline. No trim follows, so a marker at
                // either end leaves a leading or trailing newline.
                displayLabel = displayLabel.replace(StringDecoder.replace(lineBreakReplaceSeed * 2 % lineBreakReplaceSeed != 0
                        ? StringDecoder.substring(15, "") : "", 2205), "\n");
            }
        }
        return displayLabel;
    }
}
