package com.beltera.mcs.dynamicworkflow.core;

import com.google.gson.Gson;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.AssetsInstance;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateMachineResponseData;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameterValuesInfo;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameterValuesInfo.ValueType;
import com.beltera.mcs.dynamicworkflow.data.utils.DataConversionUtils;
import com.beltera.mcs.dynamicworkflow.data.utils.JsonUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This is an helper class to perform some useful operations on the {@link StateMachineResponseData}
 * data set of a response from the server.
 */
public class WorkFlowResponseHandler {

    private AssetsInstance assetsInstance;
    private WorkFlowConfig workFlowConfig;

    /**
     * @param assets The current assets instance.
     * @param config Current workflow configuration.
     */
    public WorkFlowResponseHandler(AssetsInstance assets, WorkFlowConfig config) {
        this.assetsInstance = assets;
        this.workFlowConfig = config;
    }

    /**
     * Attempts to transform the State data to a model object. Also attempts to prepare the next
     * state based on next state information set in the items of the list.
     * @return transformed state into a model object. Returns null on failure.*/
    public State convertToStateModel(List<StateMachineResponseData> dataList,
                                                       String successPattern,
                                                       String navigationType) {
        State state = null;
        if(dataList != null) {
            for(StateMachineResponseData data : dataList) {
                if(successPattern != null) {
                    state = applyResponseStatus(null, data);
                    if(data.isOperationCompleted()) {
                        if(data.getNextStateId() > 0) {
                            State nextState =
                                    resolveNextState(navigationType, data);
                            if(nextState != null) {
                                state = applyResponseStatus(nextState, data);
                            }
                        }
                    } else {
                        state = resolveNextState(navigationType, data);
                    }
                }
            }
        }
        return state;
    }

    /**
     * Attempts to get the next state identified by the responseData and prepare its parameter list
     * accordingly.
     */
    private State resolveNextState(String navigationType, StateMachineResponseData responseData) {
        State state = loadState(assetsInstance, responseData.getNextStateId(), navigationType);
        if(state != null) {
            List<StateParameter> parameters = collectStateParameters(assetsInstance,
                    responseData.getNextStateParams(), navigationType);

            //Sort the parameters list based on the parameter order given in state details.
            sortParameters(parameters, state);
            state.setStateParameterList(parameters);
            state.setOperationCompleted(responseData.isOperationCompleted());
        }

        return state;
    }

    /**
     * Sorts the given list by the order of the parameters given in the {@link State#getParameterOrder()}
     * list.
     * @param parameters List to be sorted inline.
     * @param state the state which has the parameter order data.
     */
    private void sortParameters(List<StateParameter> parameters, State state) {
        if(parameters != null) {
            Collections.sort(parameters, (first, second) -> {
                String firstParamId = String.valueOf(first.getStateParamId());
                String secondParamId = String.valueOf(second.getStateParamId());
                int firstIndex = state.getParameterOrder().indexOf(firstParamId);
                int secondIndex = state.getParameterOrder().indexOf(secondParamId);
                return Integer.compare(firstIndex, secondIndex);
            });
        }
    }

    private State applyResponseStatus(State state, StateMachineResponseData responseData) {
        if(state == null) {
            state = new State();
        }
        state.setFinalStatus(responseData.getFinalStatus());
        //Set the operation completed status from the response data. So, existing state's
        //operation completed status will be overridden by this one.
        state.setOperationCompleted(responseData.isOperationCompleted());
        return state;
    }

    /**
     * Collect the parameter values from asset's state parameters info and apply them to the new list.
     * @throws IllegalArgumentException if the instance parameter is null.
     * */
    private List<StateParameter>
        collectStateParameters(AssetsInstance instance, Map<String, Object> stateParameters, String navigationType) {
        if(instance == null) {
            throw new IllegalArgumentException(StringDecoder.replace("",27));
        }

        if(stateParameters != null) {
            Map<String, Object> prepareStateParameter = instance.getStateParameters(navigationType);
            if(prepareStateParameter != null) {
                List<StateParameter> parameters = new ArrayList<>();
                for(Map.Entry<String, Object> param : stateParameters.entrySet()) {
                    if(!prepareStateParameter.containsKey(param.getKey())) {
                        continue;
                    }

                    StateParameter stateParameter =
                            DataConversionUtils.getStateParameter(prepareStateParameter.get(param.getKey()));
                    if(stateParameter != null) {
                        applyEntryValue(instance, navigationType, param, stateParameter);
                        parameters.add(stateParameter);
                    }
                }
                return parameters;
            }
        }
        return null;
    }


    /**
     * Apply the server response value to the parameter list.
     * */
    private void applyEntryValue(AssetsInstance instance, String navigationType,
                                 Map.Entry<String, Object> param, StateParameter stateParameter) {
        if(StateParameterName.get(stateParameter.getStateParamKey()) == StateParameterName.CARD_SUMMARY) {
            //Special handling for card summary parameter.
            Object crdSummary = instance.getCrdSummary(workFlowConfig.getCardReferenceId(),
                    navigationType);
            if(crdSummary instanceof CardSummaryModel) {
                boolean validCardSummary = ((CardSummaryModel) crdSummary).validateCardInfo();
                if(!validCardSummary && param.getValue() != null) {
                    try{
                        Gson gson = new Gson();
                        CardSummaryModel currentSummary =
                                gson.fromJson(param.getValue().toString(), CardSummaryModel.class);
                        //Will always override with whatever the response contains
                        ((CardSummaryModel) crdSummary)
                                .setCardTypeWithNumber(currentSummary.getCrdTypeWithNo());
                        ((CardSummaryModel) crdSummary)
                                .setCardTypeWithNumber1(currentSummary.getCrdTypeWithNo1());
                        ((CardSummaryModel) crdSummary).setUsrName(currentSummary.getUsername());
                    }catch(Exception ignored){ }
                }
            }
            stateParameter.setValue(crdSummary);
        } else {
            if(param.getValue() != null) {
                Object paramValue = param.getValue();
                stateParameter.setValue(paramValue);

                //Search the valid value options.
                if(paramValue instanceof String) {
                    //For parameter with validValues or other options such as possible values
                    //or assets.
                    applyValueOptions(instance, navigationType, stateParameter,
                            JsonUtils.toMap((String) paramValue));
                }
            }
        }
    }

    @SuppressWarnings("all")
    private void applyValueOptions(AssetsInstance instance, String navigationType,
               StateParameter stateParameter,  Map<String, Object> valuesInfo) {
        if(valuesInfo != null) {
            StateParameterValuesInfo parameterValuesInfo =
                    StateParameterValuesInfo.create(valuesInfo);
            if(parameterValuesInfo != null) {
                ValueType valueType =
                        ValueType.get(parameterValuesInfo.getType());
                if(ValueType.DYNAMIC == valueType || ValueType.PASSWORD_CHECKLIST == valueType) {
                    if(parameterValuesInfo.getOptions() != null) {
                        stateParameter.setValidPossibleValues(DataConversionUtils.getValueItems(
                                (List) parameterValuesInfo.getOptions()));
                    }
                    if(parameterValuesInfo.getTargetParamId() != -1) {
                        stateParameter.setAssignValueToTarget(true);
                        stateParameter.setTargetParamId(parameterValuesInfo.getTargetParamId());
                    }
                } else if(ValueType.ASSET == valueType) {
                    Map<String, Object> assets = instance
                            .getAssetsByCategory(parameterValuesInfo.getName(), navigationType);
                    stateParameter.setValidPossibleValues(DataConversionUtils.getValueItems(assets));
                    if(parameterValuesInfo.getTargetParamId() != -1) {
                        stateParameter.setAssignValueToTarget(true);
                        stateParameter.setTargetParamId(parameterValuesInfo.getTargetParamId());
                    }
                }
            }
        }
    }

    private State loadState(AssetsInstance instance, int stateId, String navigationType) {
        if(instance == null) {
            return null;
        }
        Map<String, Object> states = instance.getStates(navigationType);
        if(states != null && states.containsKey(String.valueOf(stateId))) {
            Object stateObject = states.get(String.valueOf(stateId));
            if(stateObject instanceof Map) {
                return DataConversionUtils.getState(stateObject);
            }
        }
        return null;
    }

    /**
     * A helper to get the model object from the response.
     */
    public McsApiResponse<?> parseApiResponse(Map<String, Object> response,
                                    Class<? extends McsApiResponse> superClass,
                                    Class<?> dataClass) {
        try{
            return JsonUtils.parseResponse(response, superClass, dataClass);
        } catch (NullPointerException exception) {
            return null;
        }
    }

}
