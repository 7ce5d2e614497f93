package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, UserInterfaceDelegate,
        MySpendDatabaseCallback, LandingScreenDatabaseCallback, AdapterView.OnItemClickListener,
        TrendGraphValueSelectionCallback, ClusterListener, CategoryGraphValueSelectionCallback,
        CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

    private ArrayList pendingItems;
    private boolean graphAnimationPending;
    private String cardFilterKey = "";
    private boolean isRefreshing = false;

    @Override
    public void onData(Map<String, Object> response) {
        dismissLoadingDialog();
        if (response != null && response.size() != 0) {
            MCSLogger logger = this.logger;
            String emptyText = "";
            int tagFlag = Integer.parseInt("");
            int requestMultiplier = 3;
            int requestFactor = 1;
            int tagSeed;
            int tagStep;
            if (tagFlag != 0) {
                tagSeed = 1;
                tagStep = 12;
            } else {
                tagSeed = -54;
                tagStep = 3;
            }
            int tagKey;
            int tagFactor;
            int tagDivisor;
            if (tagStep != 0) {
                tagKey = StringDecoder.substring();
                tagFactor = 3;
                tagDivisor = tagKey;
            } else {
                tagKey = 1;
                tagDivisor = 1;
                tagFactor = 1;
            }
            String tag = StringDecoder.substring(tagSeed,
                    tagKey * tagFactor % tagDivisor != 0
                    ? StringDecoder.substring(94, "")
                    : "");
            int builderFlag = Integer.parseInt("");
            int controllerStep = 8;
            String pendingText = "";
            String builderText;
            int builderStep;
            StringBuilder builder;
            if (builderFlag != 0) {
                builderText = "";
                builderStep = 8;
                builder = null;
            } else {
                builder = new StringBuilder();
                builderText = "";
                builderStep = 12;
            }
            int prefixKey;
            int prefixDivisor;
            int prefixFactor;
            if (Integer.parseInt(builderStep != 0 ? "" : builderText) != 0) {
                prefixKey = 1;
                prefixDivisor = 1;
                prefixFactor = 1;
            } else {
                prefixKey = StringDecoder.substring();
                prefixDivisor = prefixKey;
                prefixFactor = 4;
            }
            String prefix = StringDecoder.substring(4,
                    prefixKey * prefixFactor % prefixDivisor == 0 ? ""
                    : StringDecoder.substring(73, ""));
            int appendFlag = Integer.parseInt("");
            int seedBase = 5;
            int appendStep;
            if (appendFlag != 0) {
                appendStep = 5;
            } else {
                builder.append(prefix);
                builder.append(response);
                appendStep = 13;
            }
            BaseActivity activity;
            if (appendStep != 0) {
                logger.debug(tag, builder.toString());
                activity = this;
            } else {
                activity = null;
            }
            String opid = activity.getOpId(response);
            int alertKey = StringDecoder.substring();
            boolean isAlertResponse = opid.equals(StringDecoder.substring(3,
                    alertKey * 2 % alertKey != 0
                    ? StringDecoder.replace("", 83) : ""));
            int nextIndex = 0;
            if (isAlertResponse) {
                if (Integer.parseInt("") == 0) {
                    loginCounterForPreventFraudAlertScreen(false);
                }
                onUpdateComplete(null);
                handleLocationMonitoringResponse(response);
            } else {
                int statusKey = StringDecoder.substring();
                if (response.containsKey(StringDecoder.substring(139,
                        statusKey * 4 % statusKey != 0 ? StringDecoder.replace("", 8) : ""))) {
                    int codeKey;
                    int codeSeed;
                    int codeDivisor;
                    if (Integer.parseInt("") != 0) {
                        codeKey = 1;
                        codeSeed = 1;
                        codeDivisor = 1;
                    } else {
                        codeKey = StringDecoder.substring();
                        codeSeed = 99;
                        codeDivisor = codeKey;
                    }
                    String restCode = StringDecoder.substring(codeSeed,
                            codeKey * 4 % codeDivisor == 0
                            ? ""
                            : StringDecoder.replace("", 60));
                    int valueKey = StringDecoder.substring();
                    if (restCode.equalsIgnoreCase((String) response.get(StringDecoder.substring(69,
                            valueKey * 2 % valueKey != 0
                            ? StringDecoder.replace("", 10)
                            : "")))) {
                        int listKey = StringDecoder.substring();
                        for (Object paymentProfile : (ArrayList) response.get(StringDecoder.substring(-68,
                                listKey * 3 % listKey == 0 ? ""
                                : StringDecoder.replace("", 49)))) {
                            if (paymentProfile != null) {
                                handlePaymentProfile(paymentProfile);
                            }
                        }
                        return;
                    }
                }
                int opKey = StringDecoder.substring();
                boolean isBitmapRequest = opid.equals(StringDecoder.substring(10,
                        opKey * 5 % opKey != 0
                        ? StringDecoder.replace("", 42)
                        : ""));
                int handlerStep = 14;
                int logStep = 11;
                if (isBitmapRequest) {
                    Map<String, Object> requestData = new HashMap<>();
                    String stageText;
                    int[] flags;
                    int flagStep;
                    if (Integer.parseInt("") != 0) {
                        stageText = "";
                        requestData = null;
                        flags = null;
                        flagStep = 15;
                    } else {
                        flags = new int[4];
                        stageText = "";
                        flagStep = 12;
                    }
                    int[] flagTarget;
                    if (flagStep != 0) {
                        flagTarget = flags;
                        stageText = "";
                    } else {
                        flagTarget = null;
                    }
                    int nextStep;
                    if (Integer.parseInt(stageText) != 0) {
                        nextStep = 11;
                    } else {
                        flagTarget[0] = 0;
                        flagTarget = flags;
                        nextIndex = 1;
                        stageText = "";
                        nextStep = 6;
                    }
                    if (nextStep != 0) {
                        flagTarget[nextIndex] = 1;
                        flagTarget = flags;
                        stageText = "";
                    }
                    if (Integer.parseInt(stageText) == 0) {
                        flagTarget[2] = 11;
                    }
                    flags[3] = 5;
                    // The request carries the flags above packed into one bitmap value.
                    int bitmapValue = OnDotApiUtils.getBitmapValue(flags);
                    int bitmapKey = StringDecoder.substring();
                    requestData.put(StringDecoder.substring(102,
                            bitmapKey * 4 % bitmapKey == 0 ? ""
                            : StringDecoder.substring(121, "")),
                            bitmapValue);
                    BaseViewController controller;
                    int controllerStage;
                    if (Integer.parseInt("") != 0) {
                        pendingText = "";
                        controller = null;
                        controllerStage = 13;
                    } else {
                        controller = this.controller;
                        controllerStage = 14;
                    }
                    int requestDivisor;
                    if (Integer.parseInt(controllerStage == 0 ? pendingText : emptyText) != 0) {
                        requestDivisor = 1;
                        seedBase = 1;
                    } else {
                        requestFactor = StringDecoder.substring();
                        requestDivisor = requestFactor;
                    }
                    controller.requestData(StringDecoder.substring(4,
                            requestFactor * seedBase % requestDivisor == 0 ? ""
                            : StringDecoder.substring(83,
                            "")), requestData);
                } else {
                    int cardOpKey = StringDecoder.substring();
                    if (opid.equals(StringDecoder.substring(93,
                            cardOpKey * 3 % cardOpKey == 0
                            ? ""
                            : StringDecoder.replace("", 4)))) {
                        int cardListKey = StringDecoder.substring();
                        List<Map<String, Object>> cardList = (List<Map<String, Object>>) response.get(StringDecoder.substring(3,
                                cardListKey * 3 % cardListKey == 0 ? ""
                                : StringDecoder.substring(66, "")));
                        if (cardList != null && !cardList.isEmpty()) {
                            for (Map<String, Object> cardDetails : cardList) {
                                if (cardDetails != null) {
                                    int flagCheckKey = StringDecoder.substring();
                                    if (cardDetails.containsKey(StringDecoder.substring(101,
                                            flagCheckKey * 3 % flagCheckKey != 0
                                            ? StringDecoder.substring(111,
                                            "") : ""))) {
                                        int flagPresentKey = StringDecoder.substring();
                                        if (cardDetails.get(StringDecoder.substring(663,
                                                flagPresentKey * 5 % flagPresentKey == 0 ? ""
                                                : StringDecoder.replace("",
                                                93))) != null) {
                                            int prefsSeed;
                                            int prefsStep;
                                            if (Integer.parseInt("") != 0) {
                                                prefsSeed = 1;
                                                prefsStep = 13;
                                            } else {
                                                prefsSeed = 196;
                                                prefsStep = 10;
                                            }
                                            int prefsKey;
                                            int prefsDivisor;
                                            if (prefsStep != 0) {
                                                prefsKey = StringDecoder.substring();
                                                prefsDivisor = prefsKey;
                                            } else {
                                                prefsKey = 1;
                                                prefsDivisor = 1;
                                            }
                                            String sharedPreferencesName = StringDecoder.substring(prefsSeed,
                                                    prefsKey * 3 % prefsDivisor == 0 ? ""
                                                    : StringDecoder.replace("", 25));
                                            String prefsText;
                                            SharedPreferences preferences;
                                            int editStep;
                                            if (Integer.parseInt("") != 0) {
                                                prefsText = "";
                                                preferences = null;
                                                editStep = 6;
                                            } else {
                                                preferences = getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
                                                editStep = 3;
                                                prefsText = "";
                                            }
                                            SharedPreferences.Editor cardEditor;
                                            if (editStep != 0) {
                                                cardEditor = preferences.edit();
                                                prefsText = "";
                                            } else {
                                                cardEditor = null;
                                            }
                                            int flagNameKey;
                                            int flagNameSeed;
                                            if (Integer.parseInt(prefsText) != 0) {
                                                flagNameKey = 1;
                                                flagNameSeed = -1;
                                            } else {
                                                flagNameKey = StringDecoder.substring();
                                                flagNameSeed = 61;
                                            }
                                            String flagName = StringDecoder.substring(flagNameSeed,
                                                    flagNameKey * 5 % flagNameKey == 0 ? ""
                                                    : StringDecoder.replace("",
                                                    74));
                                            int flagValueKey = StringDecoder.substring();
                                            cardEditor.putBoolean(flagName,
                                                    (Boolean) cardDetails.get(StringDecoder.substring(595,
                                                    flagValueKey * 5 % flagValueKey != 0
                                                    ? StringDecoder.replace("",
                                                    10) : ""))).apply();
                                        }
                                    }
                                }
                                if (cardDetails != null) {
                                    int merchantCheckKey = StringDecoder.substring();
                                    if (cardDetails.containsKey(StringDecoder.substring(-22,
                                            merchantCheckKey * 3 % merchantCheckKey != 0
                                            ? StringDecoder.substring(100,
                                            "") : ""))) {
                                        int merchantPresentKey = StringDecoder.substring();
                                        if (cardDetails.get(StringDecoder.substring(7,
                                                merchantPresentKey * 3 % merchantPresentKey == 0 ? ""
                                                : StringDecoder.substring(7, "")))
                                                != null) {
                                            int merchantKey = StringDecoder.substring();
                                            Map<String, Object> merchantDetails = (Map<String, Object>) cardDetails.get(StringDecoder.substring(-33,
                                                    merchantKey * 5 % merchantKey == 0 ? ""
                                                    : StringDecoder.substring(61, "")));
                                            if (merchantDetails != null) {
                                                int idCheckKey = StringDecoder.substring();
                                                if (merchantDetails.containsKey(StringDecoder.substring(3,
                                                        idCheckKey * 4 % idCheckKey == 0 ? ""
                                                        : StringDecoder.substring(93, "")))) {
                                                    int idPresentKey = StringDecoder.substring();
                                                    if (merchantDetails.get(StringDecoder.substring(45,
                                                            idPresentKey * 5 % idPresentKey == 0 ? ""
                                                            : StringDecoder.replace("", 29)))
                                                            != null) {
                                                        int idTextKey = StringDecoder.substring();
                                                        if (!TextUtils.isEmpty(merchantDetails.get(StringDecoder.substring(2835,
                                                                idTextKey * 4 % idTextKey == 0
                                                                ? ""
                                                                : StringDecoder.replace("", 8)))
                                                                .toString())) {
                                                            int idKey = StringDecoder.substring();
                                                            Object filterValue = merchantDetails.get(StringDecoder.substring(969,
                                                                    idKey * 4 % idKey == 0
                                                                    ? ""
                                                                    : StringDecoder.substring(67,
                                                                    "")));
                                                            String filterText;
                                                            int filterStep;
                                                            if (Integer.parseInt("") != 0) {
                                                                filterText = "";
                                                                filterStep = 4;
                                                            } else {
                                                                cardFilterKey = filterValue.toString();
                                                                filterStep = 3;
                                                                filterText = "";
                                                            }
                                                            int nameSeed;
                                                            if (filterStep != 0) {
                                                                filterText = "";
                                                                nameSeed = 4;
                                                            } else {
                                                                nameSeed = 1;
                                                            }
                                                            int nameKey;
                                                            int nameFactor;
                                                            int nameDivisor;
                                                            if (Integer.parseInt(filterText) != 0) {
                                                                nameKey = 1;
                                                                nameFactor = 1;
                                                                nameDivisor = 1;
                                                            } else {
                                                                nameKey = StringDecoder.substring();
                                                                nameDivisor = nameKey;
                                                                nameFactor = 3;
                                                            }
                                                            String preferencesName = StringDecoder.substring(nameSeed,
                                                                    nameKey * nameFactor % nameDivisor == 0
                                                                    ? ""
                                                                    : StringDecoder.substring(126,
                                                                    ""));
                                                            String prefsText;
                                                            SharedPreferences preferences;
                                                            int editStep;
                                                            if (Integer.parseInt("") != 0) {
                                                                prefsText = "";
                                                                preferences = null;
                                                                editStep = 15;
                                                            } else {
                                                                preferences = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
                                                                prefsText = "";
                                                                editStep = 7;
                                                            }
                                                            SharedPreferences.Editor cardEditor;
                                                            if (editStep != 0) {
                                                                cardEditor = preferences.edit();
                                                                prefsText = "";
                                                            } else {
                                                                cardEditor = null;
                                                            }
                                                            int storeKey;
                                                            int storeSeed;
                                                            if (Integer.parseInt(prefsText) != 0) {
                                                                storeKey = 1;
                                                                storeSeed = 1;
                                                            } else {
                                                                storeKey = StringDecoder.substring();
                                                                storeSeed = 4;
                                                            }
                                                            cardEditor.putString(StringDecoder.substring(storeSeed,
                                                                    storeKey * 2 % storeKey != 0
                                                                    ? StringDecoder.replace("",
                                                                    116) : ""), cardFilterKey).apply();
                                                        }
                                                        List<String> systemMessages = SystemConfig.getSharedInstance(getApplicationContext())
                                                                .getSystemMessages();
                                                        if (systemMessages != null && !systemMessages.isEmpty()) {
                                                            showSystemMessageDialog(Integer.parseInt("") != 0 ? null
                                                                    : SystemConfig.getSharedInstance(getApplicationContext())
                                                                    .getSystemMessages(), cardFilterKey);
                                                            continue;
                                                        }
                                                        checkAndShowPrimaryDeviceAlert(cardFilterKey);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        int passcodeOpKey = StringDecoder.substring();
                        if (opid.equals(StringDecoder.substring(45,
                                passcodeOpKey * 4 % passcodeOpKey != 0 ? StringDecoder.replace("", 98)
                                : ""))) {
                            Map<String, Object> details = getResponseData(response);
                            if (details == null) {
                                return;
                            }
                            String displayMessage = "";
                            int code = -1;
                            BaseActivity retryActivity = null;
                            try {
                                int codeCheckKey = StringDecoder.substring();
                                int codeCheck = codeCheckKey * 2 % codeCheckKey;
                                String codeHint = codeCheck != 0 ? StringDecoder.replace("", 14)
                                        : "";
                                if (details.containsKey(StringDecoder.substring(101,
                                        codeHint))) {
                                    int codeValueKey = StringDecoder.substring();
                                    code = Integer.parseInt(details.get(StringDecoder.substring(2,
                                            codeValueKey * 2 % codeValueKey == 0 ? ""
                                            : StringDecoder.replace("",
                                            57))).toString());
                                }
                                boolean hasMessageKey = false;
                                int messageCheckKey = StringDecoder.substring();
                                if (details.containsKey(StringDecoder.substring(93,
                                        messageCheckKey * 3 % messageCheckKey == 0
                                        ? ""
                                        : StringDecoder.substring(16,
                                        "")))) {
                                    int messagePresentKey = StringDecoder.substring();
                                    hasMessageKey = details.get(StringDecoder.substring(-27,
                                            messagePresentKey * 3 % messagePresentKey != 0
                                            ? StringDecoder.substring(34,
                                            "") : "")) != null;
                                }
                                if (hasMessageKey) {
                                    int messageValueKey = StringDecoder.substring();
                                    Object messageValue = details.get(StringDecoder.substring(5,
                                            messageValueKey * 3 % messageValueKey == 0
                                            ? ""
                                            : StringDecoder.replace("",
                                            100)));
                                    String messageKey;
                                    AssetsSingleton singleton;
                                    if (Integer.parseInt("") != 0) {
                                        messageKey = null;
                                        singleton = null;
                                    } else {
                                        messageKey = messageValue.toString();
                                        singleton = AssetsSingleton.getSharedInstance();
                                    }
                                    Context applicationContext = getApplicationContext();
                                    displayMessage = singleton.getDisaplaybleMessage(applicationContext, messageKey,
                                            null);
                                    int dynamicCheckKey = StringDecoder.substring();
                                    if (details.containsKey(StringDecoder.substring(6,
                                            dynamicCheckKey * 5 % dynamicCheckKey == 0 ? ""
                                            : StringDecoder.replace("",
                                            49)))) {
                                        int placeholderKey = StringDecoder.substring();
                                        if (displayMessage.contains(StringDecoder.substring(1323,
                                                placeholderKey * 2 % placeholderKey == 0 ? ""
                                                : StringDecoder.replace("",
                                                116)))) {
                                            int dynamicValueKey = StringDecoder.substring();
                                            displayMessage = AssetsSingleton.getDynamicMessageText(displayMessage,
                                                    details.get(StringDecoder.substring(3,
                                                    dynamicValueKey * 4 % dynamicValueKey == 0
                                                    ? ""
                                                    : StringDecoder.substring(59,
                                                    ""))));
                                        }
                                    }
                                } else {
                                    int textCheckKey = StringDecoder.substring();
                                    if (details.containsKey(StringDecoder.substring(16,
                                            textCheckKey * 5 % textCheckKey == 0 ? ""
                                            : StringDecoder.substring(118,
                                            "")))) {
                                        int textPresentKey = StringDecoder.substring();
                                        if (details.get(StringDecoder.substring(1431,
                                                textPresentKey * 3 % textPresentKey == 0 ? ""
                                                : StringDecoder.substring(58,
                                                "")))
                                                != null) {
                                            int textValueKey = StringDecoder.substring();
                                            displayMessage = details.get(StringDecoder.substring(97,
                                                    textValueKey * 5 % textValueKey == 0
                                                    ? ""
                                                    : StringDecoder.replace("",
                                                    54))).toString();
                                        }
                                    }
                                }
                            } catch (ClassCastException e) {
                                int errorOffset;
                                MCSLogger errorLogger;
                                if (Integer.parseInt("") != 0) {
                                    logStep = 9;
                                    errorOffset = 0;
                                    errorLogger = null;
                                    seedBase = 1;
                                } else {
                                    errorLogger = this.logger;
                                    errorOffset = 32;
                                }
                                int errorKey;
                                int errorSeed;
                                int errorDivisor;
                                if (logStep != 0) {
                                    errorKey = StringDecoder.substring();
                                    errorSeed = seedBase + errorOffset;
                                    errorDivisor = errorKey;
                                } else {
                                    errorDivisor = 1;
                                    errorKey = 1;
                                    errorSeed = 1;
                                }
                                errorLogger.error(StringDecoder.substring(errorSeed,
                                        errorKey * 4 % errorDivisor == 0 ? ""
                                        : StringDecoder.substring(47,
                                        "")),
                                        e.getMessage());
                            }
                            if (code != -1 && code != 2) {
                                if (code == 0) {
                                    if (Integer.parseInt("") != 0) {
                                        pendingText = "";
                                        handlerStep = 7;
                                    } else {
                                        graphAnimationPending = true;
                                        requestData();
                                    }
                                    Handler handler;
                                    if (handlerStep != 0) {
                                        handler = new Handler(Looper.getMainLooper());
                                    } else {
                                        emptyText = pendingText;
                                        handler = null;
                                    }
                                    Runnable runnable;
                                    if (Integer.parseInt(emptyText) != 0) {
                                        runnable = null;
                                    } else {
                                        runnable = this::retryRequestIfNeeded;
                                        retryActivity = this;
                                    }
                                    handler.postDelayed(runnable,
                                            retryActivity.getResources()
                                            .getInteger(com.beltera.mcs.R.integer.app_global_retryRequestTimePasscodeUnlock_value));
                                }
                            } else if (displayMessage.length() > 0) {
                                showToast(displayMessage, false);
                            }
                        } else {
                            int cardRequestOpKey = StringDecoder.substring();
                            if (opid.equals(StringDecoder.substring(4,
                                    cardRequestOpKey * 5 % cardRequestOpKey != 0
                                    ? StringDecoder.substring(58, "") : ""))) {
                                Map<String, Object> requestData = new HashMap<>();
                                int flagStep;
                                String stageText;
                                int[] flags;
                                if (Integer.parseInt("") != 0) {
                                    flagStep = 9;
                                    stageText = "";
                                    requestData = null;
                                    flags = null;
                                } else {
                                    flags = new int[3];
                                    stageText = "";
                                    flagStep = 4;
                                }
                                int[] flagTarget;
                                int firstIndex;
                                if (flagStep != 0) {
                                    flagTarget = flags;
                                    stageText = "";
                                    firstIndex = 0;
                                    flagStep = 0;
                                } else {
                                    flagStep += 8;
                                    flagTarget = null;
                                    firstIndex = 1;
                                }
                                if (Integer.parseInt(stageText) != 0) {
                                    flagStep += 15;
                                } else {
                                    flagTarget[firstIndex] = 0;
                                    flagStep += 7;
                                    flagTarget = flags;
                                    nextIndex = 1;
                                }
                                if (flagStep != 0) {
                                    flagTarget[nextIndex] = 1;
                                    flagTarget = flags;
                                }
                                flagTarget[2] = 11;
                                // The request carries the flags above packed into one bitmap value.
                                int bitmapValue = OnDotApiUtils.getBitmapValue(flags);
                                int bitmapKey = StringDecoder.substring();
                                requestData.put(StringDecoder.substring(109,
                                        bitmapKey * 2 % bitmapKey != 0
                                        ? StringDecoder.substring(124,
                                        "") : ""),
                                        bitmapValue);
                                BaseViewController controller;
                                if (Integer.parseInt("") != 0) {
                                    pendingText = "";
                                    controller = null;
                                    controllerStep = 11;
                                } else {
                                    controller = this.controller;
                                }
                                int requestKey;
                                int requestDivisor;
                                if (Integer.parseInt(controllerStep == 0 ? pendingText : emptyText) != 0) {
                                    requestMultiplier = 1;
                                    requestKey = 1;
                                    requestDivisor = 1;
                                } else {
                                    requestKey = StringDecoder.substring();
                                    requestDivisor = requestKey;
                                }
                                controller.requestData(StringDecoder.substring(71,
                                        requestKey * requestMultiplier % requestDivisor != 0 ? StringDecoder.replace("", 88)
                                        : ""), requestData);
                            } else {
                                int resumeOpKey = StringDecoder.substring();
                                if (opid.equals(StringDecoder.substring(6,
                                        resumeOpKey * 3 % resumeOpKey != 0
                                        ? StringDecoder.replace("",
                                        39) : ""))) {
                                    callRequiredApisOnAppResumeFromBackground(false);
                                } else {
                                    int cardListOpKey = StringDecoder.substring();
                                    if (opid.equals(StringDecoder.substring(897,
                                            cardListOpKey * 3 % cardListOpKey != 0
                                            ? StringDecoder.substring(47,
                                            "")
                                            : ""))) {
                                        Map<String, Object> details = getResponseData(response);
                                        if (details == null) {
                                            return;
                                        }
                                        int codeCheckKey = StringDecoder.substring();
                                        int code;
                                        if (details.containsKey(StringDecoder.substring(209,
                                                codeCheckKey * 5 % codeCheckKey != 0
                                                ? StringDecoder.substring(108, "")
                                                : ""))) {
                                            int codeValueKey = StringDecoder.substring();
                                            code = Integer.parseInt(details.get(StringDecoder.substring(357,
                                                    codeValueKey * 3 % codeValueKey != 0
                                                    ? StringDecoder.substring(2, "")
                                                    : "")).toString());
                                        } else {
                                            code = -1;
                                        }
                                        if (code == 4) {
                                            showToast(getApplicationContext()
                                                    .getString(com.beltera.mcs.R.string.app_partial_success_cardlist),
                                                    true);
                                        }
                                    } else {
                                        int fraudOpKey = StringDecoder.substring();
                                        if (opid.equals(StringDecoder.substring(6,
                                                fraudOpKey * 2 % fraudOpKey == 0 ? ""
                                                : StringDecoder.replace("", 8)))) {
                                            parseFraudAlertResponse(response, this);
                                        } else {
                                            Map<String, Object> details = getResponseData(response);
                                            int resultKey = StringDecoder.substring();
                                            Object resultValue = details.get(StringDecoder.substring(3,
                                                    resultKey * 3 % resultKey != 0
                                                    ? StringDecoder.replace("", 31) : ""));
                                            int resultCode;
                                            if (Integer.parseInt("") != 0) {
                                                resultCode = 1;
                                            } else {
                                                resultCode = Integer.parseInt(resultValue.toString());
                                            }
                                            String displayMessage = "";
                                            if (resultCode != 0) {
                                                readMessage: {
                                                    try {
                                                        int textCheckKey = StringDecoder.substring();
                                                        if (details.containsKey(StringDecoder.substring(363,
                                                                textCheckKey * 2 % textCheckKey == 0 ? ""
                                                                : StringDecoder.replace("", 79)))) {
                                                            int textPresentKey = StringDecoder.substring();
                                                            if (details.get(StringDecoder.substring(3,
                                                                    textPresentKey * 3 % textPresentKey != 0
                                                                    ? StringDecoder.substring(45,
                                                                    "") : "")) != null) {
                                                                int textLengthKey = StringDecoder.substring();
                                                                if (details.get(StringDecoder.substring(5,
                                                                        textLengthKey * 2 % textLengthKey == 0 ? ""
                                                                        : StringDecoder.replace("",
                                                                        73))).toString().length() > 0) {
                                                                    int textValueKey = StringDecoder.substring();
                                                                    displayMessage = details.get(StringDecoder.substring(693,
                                                                            textValueKey * 5 % textValueKey != 0
                                                                            ? StringDecoder.replace("",
                                                                            15) : "")).toString();
                                                                    break readMessage;
                                                                }
                                                            }
                                                        }
                                                        int messageCheckKey = StringDecoder.substring();
                                                        if (details.containsKey(StringDecoder.substring(5,
                                                                messageCheckKey * 4 % messageCheckKey != 0
                                                                ? StringDecoder.replace("",
                                                                38) : ""))) {
                                                            int messagePresentKey = StringDecoder.substring();
                                                            if (details.get(StringDecoder.substring(79,
                                                                    messagePresentKey * 5 % messagePresentKey != 0
                                                                    ? StringDecoder.substring(106,
                                                                    "")
                                                                    : "")) != null) {
                                                                int messageValueKey = StringDecoder.substring();
                                                                Object messageValue = details.get(StringDecoder.substring(63,
                                                                        messageValueKey * 3 % messageValueKey != 0
                                                                        ? StringDecoder.substring(83,
                                                                        "") : ""));
                                                                String messageKey;
                                                                AssetsSingleton singleton;
                                                                if (Integer.parseInt("") != 0) {
                                                                    messageKey = null;
                                                                    singleton = null;
                                                                } else {
                                                                    messageKey = messageValue.toString();
                                                                    singleton = AssetsSingleton.getSharedInstance();
                                                                }
                                                                displayMessage = singleton.getDisaplaybleMessage(getApplicationContext(),
                                                                        messageKey,
                                                                        getApplicationContext()
                                                                        .getString(com.beltera.mcs.R.string.app_default_group_id));
                                                                int dynamicCheckKey = StringDecoder.substring();
                                                                if (details.containsKey(StringDecoder.substring(77,
                                                                        dynamicCheckKey * 2 % dynamicCheckKey == 0
                                                                        ? ""
                                                                        : StringDecoder.substring(21,
                                                                        "")))) {
                                                                    int placeholderKey = StringDecoder.substring();
                                                                    if (displayMessage.contains(StringDecoder.substring(45,
                                                                            placeholderKey * 2 % placeholderKey == 0
                                                                            ? ""
                                                                            : StringDecoder.replace("",
                                                                            55)))) {
                                                                        int dynamicValueKey = StringDecoder.substring();
                                                                        displayMessage = AssetsSingleton.getDynamicMessageText(displayMessage,
                                                                                details.get(StringDecoder.substring(116,
                                                                                dynamicValueKey * 5 % dynamicValueKey == 0
                                                                                ? ""
                                                                                : StringDecoder.replace("",
                                                                                106))));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (ClassCastException e) {
                                                        MCSLogger errorLogger;
                                                        if (Integer.parseInt("") != 0) {
                                                            logStep = 0;
                                                            errorLogger = null;
                                                            seedBase = 1;
                                                        } else {
                                                            errorLogger = this.logger;
                                                        }
                                                        int errorSeed = seedBase * logStep;
                                                        int errorKey = StringDecoder.substring();
                                                        errorLogger.error(StringDecoder.substring(errorSeed,
                                                                errorKey * 5 % errorKey != 0
                                                                ? StringDecoder.replace("",
                                                                97) : ""), e.getMessage());
                                                    }
                                                }
                                                if (displayMessage.length() > 0 && resultCode != 1) {
                                                    showToast(displayMessage, false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
