package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.database.TransactionDetailDataProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import java.util.Map;

import util.StringHelper;

// Reads transaction data, builds form value strings and handles the CardHub web view
// initialization response. The numeric flags and seeds in the methods below only steer
// which encoded strings get decoded.
public class DynamicLinkManager {

    // region internal parameters
    private Object _currentDynamicView;

    private DynamicLinkListCompleteListener _completeListener2;

    private MCSApiHandler _apiHandler;

    private String _cachedOpId = null;

    // endregion

    // region DB Methods

    @SuppressLint("Range")
    public String getTransactionDetailData(String key) {
        DynamicLinkManager manager = this;
        String opIdFlag = "";
        int flag = Integer.parseInt("");
        String data = null;
        Cursor c;
        @SuppressWarnings("MismatchedReadAndWriteOfArray")
        String[] projection = null;
        int step;
        ContentResolver contentResolver;
        if (flag != 0) {
            step = 11;
            contentResolver = null;
        } else {
            contentResolver = getAppContext().getContentResolver();
            step = 6;
        }

        Uri transactionUri;
        int seed;
        if (step != 0) {
            transactionUri = TransactionDetailDataProvider.CONTENT_URI;
            seed = StringDecoder.replace();
        } else {
            transactionUri = null;
            seed = 1;
        }

        String selection;
        if (seed * 4 % seed != 0) {
            selection = StringDecoder.substring(87, "");
        } else {
            selection = "";
        }
        int flag1 = Integer.parseInt("");
        String keyFlag = "";
        String argsFlag;
        int step1;
        if (flag1 != 0) {
            argsFlag = "";
            step1 = 13;
        } else {
            selection = StringDecoder.replace(selection, 3843);
            argsFlag = "";
            step1 = 2;
        }
        String[] args;
        String[] selectionArgs;
        int step2;
        if (step1 != 0) {
            args = new String[2];
            argsFlag = "";
            selectionArgs = args;
            step2 = 0;
        } else {
            step2 = step1 + 6;
            args = null;
            selectionArgs = null;
        }
        if (Integer.parseInt(argsFlag) != 0) {
            step2 += 9;
            keyFlag = argsFlag;
        } else {
            args[0] = key;
            step2 += 13;
        }
        String[] opIdArgs;
        if (step2 != 0) {
            opIdArgs = selectionArgs;
        } else {
            manager = null;
            opIdArgs = null;
            opIdFlag = keyFlag;
        }
        if (Integer.parseInt(opIdFlag) == 0) {
            opIdArgs[1] = manager.getCurrentOpId();
        }
        c = contentResolver.query(transactionUri, projection, selection, selectionArgs, null,
                null);

        if (c != null) {
            while (c.moveToNext()) {
                int columnSeed = StringDecoder.replace();
                data = c.getString(c.getColumnIndex(StringDecoder.replace(
                        columnSeed * 2 % columnSeed != 0
                                ? StringDecoder.substring(114, "")
                                : "", -23)));
            }
            if (!c.isClosed()) {
                c.close();
            }
        }

        return data;
    }
    // endregion

    // region Public Methods

    public String getUnescapedStringValue(String value) {
        int seed = StringDecoder.replace();
        String unescapeStringValue = value.replace("",
                StringDecoder.replace(seed * 3 % seed != 0
                        ? StringDecoder.substring(12, "") : "", 179));
        int containsSeed = StringDecoder.replace();
        if (unescapeStringValue.contains(StringDecoder.replace(containsSeed * 4 % containsSeed != 0
                ? StringDecoder.replace("", 59) : "", 123))) {
            int targetSeed = StringDecoder.replace();
            String target = StringDecoder.replace(targetSeed * 4 % targetSeed == 0 ? ""
                    : StringDecoder.replace("", 124), 110);
            int replacementSeed = StringDecoder.replace();
            unescapeStringValue = unescapeStringValue.replace(target,
                    StringDecoder.replace(replacementSeed * 2 % replacementSeed != 0
                            ? StringDecoder.substring(10, "") : "", -98));
        }
        return unescapeStringValue;
    }

    public String getUpdatedValue(String formValueName, String defaultData, String formValue) {
        // Joins the name, default data and value with decoded separators
        StringBuilder newFormValueString = new StringBuilder();
        String lastFlag = "";
        int flag = Integer.parseInt("");
        int factor = 4;
        int seed = 1;
        int nameSeed;
        int nameDivisor;
        int nameFactor;
        if (flag != 0) {
            nameSeed = 1;
            nameDivisor = 1;
            nameFactor = 1;
        } else {
            nameSeed = StringDecoder.replace();
            nameDivisor = nameSeed;
            nameFactor = 4;
        }
        String namePrefix;
        if (nameSeed * nameFactor % nameDivisor == 0) {
            namePrefix = "";
        } else {
            namePrefix = StringDecoder.replace("", 52);
        }
        int flag1 = Integer.parseInt("");
        String valueFlag = "";
        int nameStep;
        String defaultFlag;
        if (flag1 != 0) {
            nameStep = 14;
            defaultFlag = "";
        } else {
            namePrefix = StringDecoder.replace(namePrefix, 4);
            defaultFlag = "";
            nameStep = 5;
        }
        if (nameStep != 0) {
            newFormValueString.append(namePrefix);
            newFormValueString.append(formValueName);
            defaultFlag = "";
        }
        int defaultSeed;
        int defaultDivisor;
        int defaultFactor;
        if (Integer.parseInt(defaultFlag) != 0) {
            defaultSeed = 1;
            defaultDivisor = 1;
            defaultFactor = 1;
        } else {
            defaultSeed = StringDecoder.replace();
            defaultDivisor = defaultSeed;
            defaultFactor = 4;
        }
        String defaultPrefix;
        if (defaultSeed * defaultFactor % defaultDivisor == 0) {
            defaultPrefix = "";
        } else {
            defaultPrefix = StringDecoder.substring(48, "");
        }
        String formValueFlag;
        int defaultStep;
        if (Integer.parseInt("") != 0) {
            formValueFlag = "";
            defaultStep = 4;
        } else {
            defaultPrefix = StringDecoder.replace(defaultPrefix, -12);
            formValueFlag = "";
            defaultStep = 5;
        }
        if (defaultStep != 0) {
            newFormValueString.append(defaultPrefix);
            newFormValueString.append(defaultData);
            formValueFlag = "";
        }
        int valueSeed;
        int valueDivisor;
        int valueFactor;
        if (Integer.parseInt(formValueFlag) != 0) {
            valueSeed = 1;
            valueDivisor = 1;
            valueFactor = 1;
        } else {
            valueSeed = StringDecoder.replace();
            valueDivisor = valueSeed;
            valueFactor = 5;
        }
        String valuePrefix;
        if (valueSeed * valueFactor % valueDivisor == 0) {
            valuePrefix = "";
        } else {
            valuePrefix = StringDecoder.substring(37, "");
        }
        int valueStep;
        if (Integer.parseInt("") != 0) {
            valueStep = 12;
            valueFlag = "";
        } else {
            valuePrefix = StringDecoder.replace(valuePrefix, 90);
            valueStep = 7;
        }
        if (valueStep != 0) {
            newFormValueString.append(valuePrefix);
            newFormValueString.append(formValue);
        } else {
            lastFlag = valueFlag;
        }
        int divisor;
        if (Integer.parseInt(lastFlag) != 0) {
            divisor = 1;
            factor = 1;
        } else {
            seed = StringDecoder.replace();
            divisor = seed;
        }

        return newFormValueString.append(StringDecoder.replace(seed * factor % divisor == 0 ? ""
                : StringDecoder.replace("", 5), 49)).toString();
    }

    public String getUpdatedValuePostData(String formValueName, String defaultData,
                                          Object formValue) {
        // Joins the name, default data and value with decoded separators
        StringBuilder newFormValueString = new StringBuilder();
        String lastFlag = "";
        int flag = Integer.parseInt("");
        int factor = 2;
        int nameStep = 9;
        int seed = 1;
        int keyStep;
        int nameKey;
        if (flag != 0) {
            keyStep = 9;
            nameKey = 1;
        } else {
            nameKey = 6;
            keyStep = 2;
        }
        int nameSeed;
        int nameFactor;
        int nameDivisor;
        if (keyStep != 0) {
            nameSeed = StringDecoder.substring();
            nameFactor = 4;
            nameDivisor = nameSeed;
        } else {
            nameSeed = 1;
            nameDivisor = 1;
            nameFactor = 1;
        }
        String namePrefix = StringDecoder.substring(nameKey,
                nameSeed * nameFactor % nameDivisor != 0
                        ? StringDecoder.substring(91, "")
                        : "");
        int flag1 = Integer.parseInt("");
        int valueStep = 11;
        String valueFlag = "";
        String defaultFlag;
        if (flag1 != 0) {
            defaultFlag = "";
            nameStep = 11;
        } else {
            newFormValueString.append(namePrefix);
            newFormValueString.append(formValueName);
            defaultFlag = "";
        }
        int defaultSeed;
        int defaultDivisor;
        int defaultFactor;
        if (Integer.parseInt(nameStep != 0 ? "" : defaultFlag) != 0) {
            defaultSeed = 1;
            defaultDivisor = 1;
            defaultFactor = 1;
        } else {
            defaultSeed = StringDecoder.substring();
            defaultFactor = 3;
            defaultDivisor = defaultSeed;
        }
        String defaultPrefix = StringDecoder.substring(22,
                defaultSeed * defaultFactor % defaultDivisor == 0 ? ""
                        : StringDecoder.substring(68, ""));
        int defaultStep;
        String formValueFlag;
        if (Integer.parseInt("") != 0) {
            defaultStep = 8;
            formValueFlag = "";
        } else {
            newFormValueString.append(defaultPrefix);
            newFormValueString.append(defaultData);
            defaultStep = 7;
            formValueFlag = "";
        }
        int valueKey;
        if (defaultStep != 0) {
            valueKey = -79;
            formValueFlag = "";
        } else {
            valueKey = 1;
        }
        int valueSeed;
        int valueDivisor;
        if (Integer.parseInt(formValueFlag) != 0) {
            valueSeed = 1;
            valueDivisor = 1;
            factor = 1;
        } else {
            valueSeed = StringDecoder.substring();
            valueDivisor = valueSeed;
        }
        String valuePrefix = StringDecoder.substring(valueKey,
                valueSeed * factor % valueDivisor != 0 ? StringDecoder.substring(108, "")
                        : "");
        if (Integer.parseInt("") != 0) {
            valueFlag = "";
        } else {
            newFormValueString.append(valuePrefix);
            newFormValueString.append(formValue);
            valueStep = 13;
        }
        int suffixFactor;
        int suffixDivisor;
        if (Integer.parseInt(valueStep == 0 ? valueFlag : lastFlag) != 0) {
            suffixFactor = 1;
            suffixDivisor = 1;
        } else {
            seed = StringDecoder.substring();
            suffixFactor = 5;
            suffixDivisor = seed;
        }
        return newFormValueString.append(StringDecoder.substring(101,
                seed * suffixFactor % suffixDivisor != 0
                        ? StringDecoder.substring(84, "") : "")).toString();
    }


    @SuppressWarnings("unchecked")
    public void handleCardHubWebViewInitResponse(Context context, String result) {
        final Handler handler = new Handler(Looper.getMainLooper());
        int flag = Integer.parseInt("");
        int postStep = 14;
        String logFlag = "";
        int handlerStep = 11;
        String messageFlag;
        int initStep;
        if (flag != 0) {
            messageFlag = "";
            initStep = 14;
        } else {
            handler.post(() -> {
                initializeCardHub(context);
            });
            messageFlag = "";
            initStep = 11;
        }
        Handler fallbackHandler = null;
        StringBuilder responseMessage;
        if (initStep != 0) {
            responseMessage = new StringBuilder();
            messageFlag = "";
        } else {
            responseMessage = null;
        }
        int flag1 = Integer.parseInt(messageFlag);
        int paramsSeed = 1;
        int messageStep;
        int messageKey;
        if (flag1 != 0) {
            messageStep = 11;
            messageKey = 1;
        } else {
            messageKey = 229;
            messageStep = 13;
        }
        int messageSeed;
        if (messageStep != 0) {
            messageSeed = StringDecoder.substring();
        } else {
            messageSeed = 1;
        }
        int paramsFactor = 3;
        String messagePrefix = StringDecoder.substring(messageKey,
                messageSeed * 3 % messageSeed != 0
                        ? StringDecoder.replace("", 11)
                        : "");
        String urlFlag;
        int logStep;
        if (Integer.parseInt("") != 0) {
            urlFlag = "";
            logStep = 11;
        } else {
            responseMessage.append(messagePrefix);
            responseMessage.append(result);
            logStep = 2;
            urlFlag = "";
        }
        String url;
        if (logStep != 0) {
            DynamicLinkLogger.printDynamicLinkLogs(responseMessage.toString());
            url = "";
            urlFlag = "";
        } else {
            url = null;
        }
        if (Integer.parseInt(urlFlag) != 0) {
            url = null;
        }

        Map<String, Object> linkCredentials;
        if (isSuccessResponse(result)) {
            Map<String, Object> responseMap = getResponseMap(result);
            int dataSeed = StringDecoder.substring();
            Map<String, Object> dataMap = (Map<String, Object>)
                    responseMap.get(StringDecoder.substring(-24,
                            dataSeed * 5 % dataSeed == 0 ? ""
                                    : StringDecoder.substring(43, "")));
            if (dataMap != null) {
                int containsSeed = StringDecoder.substring();
                if (dataMap.containsKey(StringDecoder.substring(73,
                        containsSeed * 5 % containsSeed != 0
                                ? StringDecoder.replace("", 68) : ""))) {
                    int getSeed = StringDecoder.substring();
                    if (dataMap.get(StringDecoder.substring(299,
                            getSeed * 3 % getSeed != 0
                                    ? StringDecoder.replace("", 119) : "")) != null) {
                        int urlSeed = StringDecoder.substring();
                        url = (String) dataMap.get(StringDecoder.substring(315,
                                urlSeed * 5 % urlSeed == 0 ? ""
                                        : StringDecoder.substring(56, "")));
                    }
                }
            }

            if (dataMap != null) {
                int containsSeed = StringDecoder.substring();
                if (dataMap.containsKey(StringDecoder.substring(149,
                        containsSeed * 5 % containsSeed != 0
                                ? StringDecoder.substring(80, "")
                                : ""))) {
                    int getSeed = StringDecoder.substring();
                    if (dataMap.get(StringDecoder.substring(54,
                            getSeed * 4 % getSeed != 0 ? StringDecoder.replace("", 126)
                                    : "")) != null) {
                        int credentialsSeed = StringDecoder.substring();
                        linkCredentials = (Map<String, Object>) dataMap.get(
                                StringDecoder.substring(51,
                                        credentialsSeed * 5 % credentialsSeed != 0
                                                ? StringDecoder.replace("", 63)
                                                : ""));
                    } else {
                        linkCredentials = null;
                    }
                } else {
                    linkCredentials = null;
                }
            } else {
                linkCredentials = null;
            }
        } else {
            linkCredentials = null;
        }

        if (!StringHelper.isNullOrEmpty(url) && linkCredentials != null) {
            Gson gson = new Gson();
            if (Integer.parseInt("") == 0) {
                _cachedOpId = gson.toJson(linkCredentials);
            }
            StringBuilder bodyParams = new StringBuilder();
            if (linkCredentials.size() > 0) {
                for (Map.Entry<String, Object> stringObjectEntry : linkCredentials.entrySet()) {
                    if (stringObjectEntry.getValue() != null) {
                        bodyParams.append(stringObjectEntry.getKey());
                        if (Integer.parseInt("") == 0) {
                            bodyParams.append("");
                        }
                        bodyParams.append(stringObjectEntry.getValue().toString());
                        bodyParams.append("");
                    }
                }
            }
            if (bodyParams.length() > 0) {
                if (!TextUtils.isEmpty(url)) {
                    int schemeSeed = StringDecoder.substring();
                    if (!url.startsWith(StringDecoder.substring(55,
                            schemeSeed * 4 % schemeSeed == 0 ? ""
                                    : StringDecoder.substring(11, "")))) {
                        StringBuilder baseUrl = new StringBuilder();
                        if (Integer.parseInt("") == 0) {
                            baseUrl.append(OnDotAppUtils.getBaseUrl(context));
                        }
                        url = baseUrl.append(url).toString();
                    }
                }
                int lastIndex = bodyParams.length() - 1;
                int paramsStep = 0;
                String queryParams = bodyParams.substring(0, lastIndex);
                String postFlag;
                StringBuilder postBodyString;
                if (Integer.parseInt("") != 0) {
                    postFlag = "";
                    postStep = 6;
                    queryParams = null;
                    postBodyString = null;
                } else {
                    postBodyString = new StringBuilder();
                    postFlag = "";
                }
                int flag2 = Integer.parseInt(postStep != 0 ? "" : postFlag);
                int urlLogStep = 5;
                int urlSeed;
                int urlDivisor;
                int urlFactor;
                if (flag2 != 0) {
                    urlSeed = 1;
                    urlDivisor = 1;
                    urlFactor = 1;
                } else {
                    urlSeed = StringDecoder.substring();
                    urlDivisor = urlSeed;
                    urlFactor = 5;
                }
                String urlPrefix = StringDecoder.substring(47,
                        urlSeed * urlFactor % urlDivisor != 0
                                ? StringDecoder.substring(75, "")
                                : "");
                if (Integer.parseInt("") != 0) {
                    logFlag = "";
                } else {
                    postBodyString.append(urlPrefix);
                    postBodyString.append(url);
                    urlLogStep = 8;
                }
                if (urlLogStep != 0) {
                    DynamicLinkLogger.printDynamicLinkLogs(postBodyString.toString());
                    postBodyString = new StringBuilder();
                    logFlag = "";
                } else {
                    paramsStep = urlLogStep + 4;
                }
                int paramsKey;
                if (Integer.parseInt(logFlag) != 0) {
                    paramsStep += 13;
                    paramsKey = 1;
                } else {
                    paramsStep += 4;
                    paramsKey = 29;
                }
                int paramsDivisor;
                if (paramsStep != 0) {
                    paramsSeed = StringDecoder.substring();
                    paramsDivisor = paramsSeed;
                } else {
                    paramsDivisor = 1;
                    paramsFactor = 1;
                }
                String paramsPrefix = StringDecoder.substring(paramsKey,
                        paramsSeed * paramsFactor % paramsDivisor != 0
                                ? StringDecoder.replace("", 24)
                                : "");
                if (Integer.parseInt("") == 0) {
                    postBodyString.append(paramsPrefix);
                    postBodyString.append(queryParams);
                    handlerStep = 6;
                }
                DynamicLinkLogger.printDynamicLinkLogs(postBodyString.toString());

                final Handler handler2 = handlerStep != 0
                        ? new Handler(Looper.getMainLooper()) : fallbackHandler;
                final String finalLinkUrl = url;
                final String finalLinkCredentials = queryParams;
                handler2.post(() -> {
                    loadLinkUrl(finalLinkUrl, finalLinkCredentials);
                });
            }
        }
    }
}
