package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OndotJSONUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import types.TypeCapture;

public class DynamicLinkManager {

    private MCSApiHandler apiHandler;
    private String pushOpCode;
    private RemoteMessage remoteMessage;
    private DynamicLinkListCompleteListener completeListener2, listCompleteListener, retryListener;
    private String currentPageId = "";
    private String ssoPayload = null;
    private boolean cardHubInitializationSuccess = false;

    public void getLinksForPayments(String scheme, String cardId, DynamicLinkListCompleteListener completeListener) {
        // Log text and request fragments are decoded at runtime.
        int check = Integer.parseInt("");
        int suffixSeed = 1;
        int logSeed;
        int logModulus;
        int logKey;
        if (check != 0) {
            logSeed = 1;
            logModulus = 1;
            logKey = 1;
        } else {
            logSeed = StringDecoder.substring();
            logKey = 1519;
            logModulus = logSeed;
        }
        int suffixFactor = 5;
        String quickPayFormResponse = StringDecoder.substring(logKey,
                logSeed * 5 % logModulus == 0 ? ""
                : StringDecoder.substring(66, ""));
        if (Integer.parseInt("") == 0) {
            DynamicLinkLogger.printDynamicLinkLogs(quickPayFormResponse);
            quickPayFormResponse = DynamicLinkPageDataUtils.getCardData(cardId);
        }
        if (!TextUtils.isEmpty(quickPayFormResponse)) {
            StringBuilder output = new StringBuilder();
            int prefixCheck = Integer.parseInt("");
            int encodedStep = 4;
            int prefixStep;
            int prefixKey;
            if (prefixCheck != 0) {
                prefixStep = 12;
                prefixKey = 1;
            } else {
                prefixKey = 6;
                prefixStep = 4;
            }
            int prefixSeed;
            if (prefixStep != 0) {
                prefixSeed = StringDecoder.substring();
            } else {
                prefixSeed = 1;
            }
            String str = StringDecoder.substring(prefixKey,
                    prefixSeed * 2 % prefixSeed == 0 ? ""
                    : StringDecoder.substring(93, ""));
            int schemeCheck = Integer.parseInt("");
            String suffixCheck = "";
            int separatorStep;
            String separatorCheck;
            if (schemeCheck != 0) {
                separatorStep = 15;
                separatorCheck = "";
            } else {
                output.append(str);
                output.append(scheme);
                separatorStep = 3;
                separatorCheck = "";
            }
            int separatorSeed;
            int separatorModulus;
            int separatorFactor;
            if (Integer.parseInt(separatorStep != 0 ? "" : separatorCheck) != 0) {
                separatorSeed = 1;
                separatorModulus = 1;
                separatorFactor = 1;
            } else {
                separatorSeed = StringDecoder.substring();
                separatorModulus = separatorSeed;
                separatorFactor = 2;
            }
            String separator = StringDecoder.substring(-95,
                    separatorSeed * separatorFactor % separatorModulus != 0
                    ? StringDecoder.substring(43,
                    "") : "");
            String flagCheck;
            if (Integer.parseInt("") != 0) {
                flagCheck = "";
            } else {
                output.append(separator);
                separator = getEncodedString(quickPayFormResponse);
                encodedStep = 9;
                flagCheck = "";
            }
            int flagOffset;
            int flagBase;
            if (encodedStep != 0) {
                output.append(separator);
                flagOffset = 37;
                flagBase = -5;
                flagCheck = "";
            } else {
                flagBase = 0;
                flagOffset = 0;
            }
            int flagSeed;
            int flagModulus;
            int flagKey;
            if (Integer.parseInt(flagCheck) != 0) {
                flagSeed = 1;
                flagModulus = 1;
                flagKey = 1;
            } else {
                flagSeed = StringDecoder.substring();
                flagKey = flagBase - flagOffset;
                flagModulus = flagSeed;
            }
            String flagLabel = StringDecoder.substring(flagKey,
                    flagSeed * 2 % flagModulus == 0 ? ""
                    : StringDecoder.substring(102, ""));
            int suffixStep;
            if (Integer.parseInt("") != 0) {
                suffixStep = 10;
                suffixCheck = "";
            } else {
                output.append(flagLabel);
                output.append(true);
                suffixStep = 8;
            }
            int suffixModulus;
            if (Integer.parseInt(suffixStep != 0 ? "" : suffixCheck) != 0) {
                suffixModulus = 1;
                suffixFactor = 1;
            } else {
                suffixSeed = StringDecoder.substring();
                suffixModulus = suffixSeed;
            }
            String suffix = StringDecoder.substring(1443,
                    suffixSeed * suffixFactor % suffixModulus == 0 ? "" : StringDecoder.replace("", 23));
            String apiUrl = Integer.parseInt("") != 0 ? null : output.append(suffix).toString();
            completeListener2 = completeListener;
            postLinkOperation(apiUrl, scheme, cardId, completeListener);
        }
    }

    public void getLinksForSubscriber(String scheme, String username, DynamicLinkListCompleteListener completeListener) {
        int logSeed = StringDecoder.replace();
        String logMessage;
        if (logSeed * 2 % logSeed != 0) {
            logMessage = StringDecoder.replace("", 59);
        } else {
            logMessage = "";
        }
        String urlCheck = "";
        int logStep;
        String builderCheck;
        if (Integer.parseInt("") != 0) {
            logStep = 9;
            builderCheck = "";
        } else {
            logMessage = StringDecoder.replace(logMessage, 26);
            builderCheck = "";
            logStep = 3;
        }
        String apiUrl = null;
        StringBuilder output;
        if (logStep != 0) {
            DynamicLinkLogger.printDynamicLinkLogs(logMessage);
            output = new StringBuilder();
            builderCheck = "";
        } else {
            output = null;
        }
        int prefixCheck = Integer.parseInt(builderCheck);
        int suffixSeed = 1;
        int prefixSeed;
        int prefixModulus;
        int prefixFactor;
        if (prefixCheck != 0) {
            prefixSeed = 1;
            prefixModulus = 1;
            prefixFactor = 1;
        } else {
            prefixSeed = StringDecoder.replace();
            prefixFactor = 3;
            prefixModulus = prefixSeed;
        }
        String prefix;
        if (prefixSeed * prefixFactor % prefixModulus != 0) {
            prefix = StringDecoder.substring(62, "");
        } else {
            prefix = "";
        }
        StringBuilder withScheme = output.append(Integer.parseInt("") == 0 ? StringDecoder.replace(prefix, 1785)
                : prefix).append(scheme);
        int suffixFactor;
        int suffixModulus;
        if (Integer.parseInt("") != 0) {
            suffixFactor = 1;
            suffixModulus = 1;
        } else {
            suffixSeed = StringDecoder.replace();
            suffixFactor = 4;
            suffixModulus = suffixSeed;
        }
        String suffix;
        if (suffixSeed * suffixFactor % suffixModulus == 0) {
            suffix = "";
        } else {
            suffix = StringDecoder.substring(113, "");
        }
        int suffixStep;
        String fallbackCheck;
        if (Integer.parseInt("") != 0) {
            suffixStep = 6;
            fallbackCheck = "";
        } else {
            suffix = StringDecoder.replace(suffix, 39);
            fallbackCheck = "";
            suffixStep = 8;
        }
        String builtUrl;
        if (suffixStep != 0) {
            builtUrl = withScheme.append(suffix).toString();
        } else {
            urlCheck = fallbackCheck;
            builtUrl = null;
        }
        if (Integer.parseInt(urlCheck) == 0) {
            retryListener = completeListener;
            apiUrl = builtUrl;
        }
        postLinkOperation(apiUrl, scheme, username, completeListener);
    }

    public void getLinksForTransactions(String scheme, String cardId, DynamicLinkListCompleteListener completeListener) {
        try {
            int logSeed = StringDecoder.replace();
            String transactionResponse;
            if (logSeed * 3 % logSeed == 0) {
                transactionResponse = "";
            } else {
                transactionResponse = StringDecoder.substring(21, "");
            }
            int logCheck = Integer.parseInt("");
            int suffixFactor = 4;
            int logStep;
            if (logCheck != 0) {
                logStep = 4;
            } else {
                transactionResponse = StringDecoder.replace(transactionResponse, 4);
                logStep = 12;
            }
            if (logStep != 0) {
                DynamicLinkLogger.printDynamicLinkLogs(transactionResponse);
                transactionResponse = getTransactionDetailData(cardId);
            }
            if (!TextUtils.isEmpty(transactionResponse)) {
                StringBuilder output = new StringBuilder();
                int prefixCheck = Integer.parseInt("");
                int separatorStep = 5;
                int suffixSeed = 1;
                int prefixSeed;
                int prefixModulus;
                int prefixFactor;
                if (prefixCheck != 0) {
                    prefixSeed = 1;
                    prefixModulus = 1;
                    prefixFactor = 1;
                } else {
                    prefixSeed = StringDecoder.replace();
                    prefixModulus = prefixSeed;
                    prefixFactor = 5;
                }
                String prefix;
                if (prefixSeed * prefixFactor % prefixModulus == 0) {
                    prefix = "";
                } else {
                    prefix = StringDecoder.substring(32, "");
                }
                int schemeCheck = Integer.parseInt("");
                String suffixCheck = "";
                int flagFactor = 3;
                int prefixStep;
                String separatorCheck;
                if (schemeCheck != 0) {
                    prefixStep = 11;
                    separatorCheck = "";
                } else {
                    prefix = StringDecoder.replace(prefix, 351);
                    separatorCheck = "";
                    prefixStep = 3;
                }
                if (prefixStep != 0) {
                    output.append(prefix);
                    output.append(scheme);
                    separatorCheck = "";
                }
                int separatorSeed;
                int separatorModulus;
                int separatorFactor;
                if (Integer.parseInt(separatorCheck) != 0) {
                    separatorSeed = 1;
                    separatorModulus = 1;
                    separatorFactor = 1;
                } else {
                    separatorSeed = StringDecoder.replace();
                    separatorModulus = separatorSeed;
                    separatorFactor = 5;
                }
                String separator;
                if (separatorSeed * separatorFactor % separatorModulus != 0) {
                    separator = StringDecoder.replace("", 108);
                } else {
                    separator = "";
                }
                int encodeCheck = Integer.parseInt("");
                int flagStep = 2;
                String encodedCheck;
                if (encodeCheck != 0) {
                    encodedCheck = "";
                } else {
                    separator = StringDecoder.replace(separator, 145);
                    encodedCheck = "";
                    separatorStep = 2;
                }
                String fallbackUrl = null;
                int encodedStep;
                DynamicLinkManager manager;
                if (separatorStep != 0) {
                    output.append(separator);
                    encodedStep = 0;
                    manager = this;
                    encodedCheck = "";
                } else {
                    encodedStep = separatorStep + 4;
                    manager = null;
                }
                if (Integer.parseInt(encodedCheck) != 0) {
                    encodedStep += 9;
                } else {
                    output.append(manager.getEncodedString(transactionResponse));
                    encodedStep += 12;
                }
                int flagSeed;
                int flagModulus;
                if (encodedStep != 0) {
                    flagSeed = StringDecoder.replace();
                    flagModulus = flagSeed;
                } else {
                    flagSeed = 1;
                    flagModulus = 1;
                    flagFactor = 1;
                }
                String flagLabel;
                if (flagSeed * flagFactor % flagModulus == 0) {
                    flagLabel = "";
                } else {
                    flagLabel = StringDecoder.replace("", 16);
                }
                if (Integer.parseInt("") != 0) {
                    suffixCheck = "";
                    flagStep = 4;
                } else {
                    flagLabel = StringDecoder.replace(flagLabel, 315);
                }
                if (flagStep != 0) {
                    output.append(flagLabel);
                    output.append(true);
                    suffixCheck = "";
                }
                int suffixModulus;
                if (Integer.parseInt(suffixCheck) != 0) {
                    suffixModulus = 1;
                    suffixFactor = 1;
                } else {
                    suffixSeed = StringDecoder.replace();
                    suffixModulus = suffixSeed;
                }
                String suffix;
                if (suffixSeed * suffixFactor % suffixModulus == 0) {
                    suffix = "";
                } else {
                    suffix = StringDecoder.substring(50,
                            "");
                }
                int suffixStep;
                if (Integer.parseInt("") != 0) {
                    suffixStep = 14;
                } else {
                    suffix = StringDecoder.replace(suffix, -22);
                    suffixStep = 6;
                }
                String apiUrl = suffixStep != 0 ? output.append(suffix).toString() : fallbackUrl;
                listCompleteListener = completeListener;
                postLinkOperation(apiUrl, scheme, cardId, completeListener);
            }
        } catch (ParseException e) {
            // Parse failures leave the links unrequested.
        }
    }

    public String getOpId(Map<String, Object> postParams) {
        int keySeed = StringDecoder.replace();
        String opId;
        if (isKeyValueExist(postParams,
                StringDecoder.replace(keySeed * 3 % keySeed != 0
                ? StringDecoder.substring(41, "")
                : "", 32))) {
            int valueSeed = StringDecoder.replace();
            opId = postParams.get(StringDecoder.replace(valueSeed * 3 % valueSeed != 0
                    ? StringDecoder.replace("", 120) : "", 589)).toString();
        } else {
            opId = "";
        }
        return opId;
    }

    public Map<String, PageReference> getPageReferenceIdMappings(Context context) {
        HashMap<String, PageReference> pageReferenceMap = new HashMap<>();
        String jsonFileString;
        if (Integer.parseInt("") != 0) {
            jsonFileString = null;
            pageReferenceMap = null;
        } else {
            jsonFileString = loadJSONFromAsset(context);
        }

        ObjectMapper mapper = new ObjectMapper();
        try {
            for (PageReference pageReference : mapper.readValue(jsonFileString, PageReference[].class)) {
                pageReferenceMap.put(pageReference.getPageReferenceId(), pageReference);
            }
        } catch (IOException ie) {
            int errorSeed;
            int errorFactor;
            int errorModulus;
            if (Integer.parseInt("") != 0) {
                errorSeed = 1;
                errorFactor = 1;
                errorModulus = 1;
            } else {
                errorSeed = StringDecoder.replace();
                errorFactor = 3;
                errorModulus = errorSeed;
            }
            StringDecoder.replace(errorSeed * errorFactor % errorModulus == 0 ? ""
                    : StringDecoder.replace("", 22), 6);
        }

        return pageReferenceMap;
    }

    public Map<String, Object> getPostParams(DynamicLink dynamicLink) {
        Gson gson = null;

        if (dynamicLink != null && dynamicLink.getPostParams() != null && dynamicLink.getPostParams().length > 0) {
            String postParamsStr = new String(dynamicLink.getPostParams());
            if (Integer.parseInt("") != 0) {
                postParamsStr = null;
            } else {
                gson = new Gson();
            }
            return (Map) gson.fromJson(postParamsStr, new TypeCapture<Map<String, Object>>() {}.getType());
        }

        return null;
    }

    public String getPushOpCode() {
        return pushOpCode;
    }

    public void getPushPayloadHandler(Context context) {
        DynamicLinkManager manager = this;
        if (!TextUtils.isEmpty(getPushLinkId())) {
            StringBuilder payloadBuilder = new StringBuilder();
            String handlerCheck = "";
            int prefixCheck = Integer.parseInt("");
            int idStep = 5;
            int closingSeed = 1;
            int prefixSeed;
            int prefixModulus;
            int prefixFactor;
            if (prefixCheck != 0) {
                prefixSeed = 1;
                prefixModulus = 1;
                prefixFactor = 1;
            } else {
                prefixSeed = StringDecoder.replace();
                prefixModulus = prefixSeed;
                prefixFactor = 5;
            }
            String part;
            if (prefixSeed * prefixFactor % prefixModulus == 0) {
                part = "";
            } else {
                part = StringDecoder.substring(105, "");
            }
            int decodeCheck = Integer.parseInt("");
            String closingCheck = "";
            String idCheck;
            if (decodeCheck != 0) {
                idCheck = "";
            } else {
                part = StringDecoder.replace(part, -44);
                idStep = 6;
                idCheck = "";
            }
            if (idStep != 0) {
                payloadBuilder.append(part);
                part = getPushLinkId();
                idCheck = "";
            }
            int separatorSeed;
            if (Integer.parseInt(idCheck) != 0) {
                separatorSeed = 1;
            } else {
                payloadBuilder.append(part);
                separatorSeed = StringDecoder.replace();
            }
            int closingStep = 4;
            String separator;
            if (separatorSeed * 4 % separatorSeed == 0) {
                separator = "";
            } else {
                separator = StringDecoder.replace("", 113);
            }
            int paramsStep;
            String paramsCheck;
            if (Integer.parseInt("") != 0) {
                paramsStep = 11;
                paramsCheck = "";
            } else {
                separator = StringDecoder.replace(separator, 6);
                paramsStep = 4;
                paramsCheck = "";
            }
            if (paramsStep != 0) {
                payloadBuilder.append(separator);
                separator = getPushLinkParams();
                paramsCheck = "";
            }
            if (Integer.parseInt(paramsCheck) == 0) {
                payloadBuilder.append(separator);
                closingSeed = StringDecoder.replace();
            }
            String closing;
            if (closingSeed * 3 % closingSeed != 0) {
                closing = StringDecoder.substring(16, "");
            } else {
                closing = "";
            }
            if (Integer.parseInt("") != 0) {
                closingCheck = "";
            } else {
                closing = StringDecoder.replace(closing, 42);
                closingStep = 14;
            }
            Handler handler = null;
            String payload;
            if (closingStep != 0) {
                payload = payloadBuilder.append(closing).toString();
            } else {
                payload = null;
                handlerCheck = closingCheck;
            }
            if (Integer.parseInt(handlerCheck) != 0) {
                manager = null;
            } else {
                handler = getMainHandler();
            }
            DynamicLinkManager target = manager;
            String pushPayload = payload;
            handler.postDelayed(() -> target.handlePushPayload(pushPayload), 0L);
        }
    }

    public RemoteMessage getRemoteMessage() {
        return remoteMessage;
    }

    public Map<String, Object> getResponseMap(String response) {
        if (response != null) {
            int emptySeed = StringDecoder.replace();
            if (!response.equals(StringDecoder.replace(emptySeed * 2 % emptySeed != 0
                    ? StringDecoder.replace("", 109) : "", 36))) {
                try {
                    return OndotJSONUtils.toMap(response);
                } catch (IOException exception) {
                    exception.getMessage();
                }
            }
        }

        return null;
    }

    public DynamicLink getRewardsTile(List<DynamicLink> dynamicLinkList) {
        DynamicLink dlRewards = null;

        try {
            for (Object item : dynamicLinkList) {
                int typeStep;
                DynamicLink dl;
                String linkType;
                if (Integer.parseInt("") != 0) {
                    typeStep = 8;
                    dl = null;
                    linkType = null;
                } else {
                    dl = (DynamicLink) item;
                    linkType = dl.getLinkType();
                    typeStep = 15;
                }
                int keySeed = 1;
                int typeSeed;
                if (typeStep != 0) {
                    typeSeed = StringDecoder.replace();
                } else {
                    typeSeed = 1;
                }
                if (linkType.equals(StringDecoder.replace(typeSeed * 5 % typeSeed != 0
                        ? StringDecoder.replace("", 14)
                        : "", 171))) {
                    String linkDisplayKey = dl.getLinkDisplayKey();
                    int keyFactor;
                    int keyModulus;
                    if (Integer.parseInt("") != 0) {
                        keyFactor = 1;
                        keyModulus = 1;
                    } else {
                        keySeed = StringDecoder.replace();
                        keyFactor = 2;
                        keyModulus = keySeed;
                    }
                    if (linkDisplayKey.equalsIgnoreCase(StringDecoder.replace(keySeed * keyFactor % keyModulus != 0
                            ? StringDecoder.replace("", 61)
                            : "", 111))) {
                        return dl;
                    }
                }
            }
            return dlRewards;
        } catch (ParseException ignored) { }

        return dlRewards;
    }

    public String getSSOPayload() {
        return ssoPayload;
    }
}
