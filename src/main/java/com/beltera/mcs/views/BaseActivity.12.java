package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkAction;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkShowDialog;
import dialog.AlertDialogHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements AlertDialogHelper.ActivityCallback,
        UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener,
        DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {
    protected MCSLogger logger = new MCSLogger();

    public int getStatusCode(Map<String, Object> responseData) {
        String numberText = "";
        MCSLogger errorLogger = null;
        int step = 2;
        int seed = 1;
        try {
            int keySeed = StringDecoder.substring();
            if (isKeyValueExist(responseData,
                    StringDecoder.substring(6,
                    keySeed * 2 % keySeed == 0 ? ""
                    : StringDecoder.substring(10, "")))) {
                int valueSeed = StringDecoder.substring();
                return Integer.parseInt(responseData.get(StringDecoder.substring(78,
                        valueSeed * 4 % valueSeed == 0 ? ""
                        : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 90))).toString());
            }
        } catch (ClassCastException e) {
            int keySeed = StringDecoder.substring();
            Object value = responseData.get(StringDecoder.substring(28,
                    keySeed * 5 % keySeed != 0 ? StringDecoder.substring(58, "")
                    : ""));
            int responseCode;
            String parsedText;
            if (Integer.parseInt("") != 0) {
                step = 9;
                parsedText = "";
                responseCode = 1;
            } else {
                responseCode = (Integer) value;
                parsedText = "";
            }
            int offset;
            if (step != 0) {
                errorLogger = this.logger;
                offset = 59;
            } else {
                offset = 0;
                numberText = parsedText;
            }
            int tagKey;
            if (Integer.parseInt(numberText) != 0) {
                tagKey = 1;
            } else {
                seed = StringDecoder.substring();
                tagKey = offset - 50;
            }
            errorLogger.error(StringDecoder.substring(tagKey,
                    seed * 4 % seed != 0 ? StringDecoder.substring(70, "")
                    : ""), e.getMessage(), e);
            return responseCode;
        } catch (Exception e) {
            int branch;
            MCSLogger exceptionLogger;
            int divisor;
            int tagKey;
            if (Integer.parseInt("") != 0) {
                branch = 15;
                exceptionLogger = null;
                divisor = 1;
                tagKey = 1;
            } else {
                exceptionLogger = this.logger;
                branch = 5;
                tagKey = 3;
                divisor = 5;
            }
            if (branch != 0) {
                tagKey *= divisor;
                seed = StringDecoder.substring();
                divisor = seed;
            }
            exceptionLogger.error(StringDecoder.substring(tagKey,
                    seed * 2 % divisor == 0 ? ""
                    : StringDecoder.substring(92, "")),
                    e.getMessage(), e);
        }
        return -1;
    }

    public void handleBackPressForNotificationFlow() {
        try {
            if (OnDotAppUtils.isSDKMode() && isLaunchByPushNotification()) {
                if (OnDotAppUtils.isCardDetailLandingScreen(this) && CardAppSDK.isNavigationSupported()) {
                    LandingPageDecider.handleNextFragment(new CardAppScreenParams(1));
                } else {
                    Intent landingPageIntent = OnDotAppUtils.getLandingPageIntent(this);
                    landingPageIntent.addFlags(67108864);
                    startActivity(landingPageIntent);
                }
            }
        } catch (BaseActivityException e) {
        }
    }

    public void handleDynamicLinkClick(DynamicLink currentDynamicLick, Object item) {
        String numberText = "";
        if (currentDynamicLick != null) {
            try {
                DynamicLinkManager.getInstance().setCurrentDynamicLick(currentDynamicLick, item);
                if (DynamicLinkManager.getInstance().isDynamicLinkDialogAvailable(currentDynamicLick.getPreAction())) {
                    DynamicLinkAction preAction = currentDynamicLick.getPreAction();
                    DynamicLinkShowDialog dynamicLinkShowDialog;
                    if (Integer.parseInt("") != 0) {
                        preAction = null;
                        dynamicLinkShowDialog = null;
                    } else {
                        dynamicLinkShowDialog = preAction.getDynamicLinkShowDialog();
                    }
                    String actionTitle = dynamicLinkShowDialog.getActionTitle();
                    // Falls back to the app name when the dialog has no title
                    String title = TextUtils.isEmpty(actionTitle)
                            ? getResources().getString(R.string.app_appName_value) : actionTitle;
                    DynamicLinkShowDialog showDialog = preAction.getDynamicLinkShowDialog();
                    int step;
                    String parsedText;
                    String description;
                    if (Integer.parseInt("") != 0) {
                        step = 14;
                        parsedText = "";
                        description = null;
                    } else {
                        description = showDialog.getActionDescription();
                        showDialog = preAction.getDynamicLinkShowDialog();
                        parsedText = "";
                        step = 15;
                    }
                    String actionPositiveButtonLabel;
                    if (step != 0) {
                        actionPositiveButtonLabel = showDialog.getActionPositiveButtonLabel();
                        showDialog = preAction.getDynamicLinkShowDialog();
                    } else {
                        actionPositiveButtonLabel = null;
                        numberText = parsedText;
                    }
                    BaseActivity activity;
                    String actionNegativeButtonLabel;
                    if (Integer.parseInt(numberText) != 0) {
                        activity = null;
                        actionNegativeButtonLabel = null;
                    } else {
                        actionNegativeButtonLabel = showDialog.getActionNegativeButtonLabel();
                        activity = this;
                    }
                    activity.showDynamicLinkBlockingMessage(currentDynamicLick, title, description,
                            actionPositiveButtonLabel, actionNegativeButtonLabel);
                } else {
                    executeDynamicLinkPreAction(currentDynamicLick);
                }
            } catch (BaseActivityException e) {
            }
        }
    }

    public void handleGenericSSLUrlResponse(Map<String, Object> responseData) {
        dismissLoadingDialog();
        String url = null;
        if (responseData != null) {
            int listSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            for (HashMap data : (ArrayList<HashMap>) (ArrayList) responseData.get(
                    com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(listSeed * 5
                    % listSeed == 0 ? ""
                    : StringDecoder.substring(25, ""), 533))) {
                int replace = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                if (data.containsKey(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                        replace * 4 % replace != 0 ? StringDecoder.substring(126, "") : "", 109))) {
                    int valueSeed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                    url = data.get(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(
                            valueSeed * 5 % valueSeed != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 76)
                            : "", 46)).toString();
                }
            }
        }
        if (url == null || url.isEmpty()) {
            showToast(getString(R.string.app_global_something_went_wrong_text), false, false);
        } else {
            launchDynamicLinkWebView(DynamicLinkManager.getInstance().getCurrentDynamicLick(), url);
        }
    }

    public void handleIntent(int requestCode, String errorMessage) {
        switch (requestCode) {
            case -1:
            case 2:
                if (errorMessage.length() > 0) {
                    showToast(errorMessage, false);
                    return;
                }
                return;
            case 0:
                requestData();
                Intent intent = new Intent();
                int substring = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(3,
                        substring * 2 % substring == 0 ? ""
                        : StringDecoder.substring(26, "")), errorMessage);
                Activity activity;
                int resultCode;
                if (Integer.parseInt("") != 0) {
                    activity = null;
                    resultCode = 256;
                } else {
                    resultCode = 10101;
                    activity = this;
                }
                activity.setResult(resultCode, intent);
                finish();
                return;
            default:
                return;
        }
    }

    // Location tracking runs only when monitoring is on and the current subscriber has the flag set
    public void handleLocationMonitoringResponse(Map<String, Object> responseData) {
        int parsed = Integer.parseInt("");
        boolean enabled = true;
        int step;
        int subscriberFlagged;
        if (parsed != 0) {
            step = 8;
            subscriberFlagged = 1;
        } else {
            step = 9;
            subscriberFlagged = 0;
        }
        Map<String, Object> locationMonitoringData;
        if (step != 0) {
            locationMonitoringData = getLocationMonitoringData(responseData);
        } else {
            locationMonitoringData = null;
        }
        Map<String, Object> locationMonitoringReasons = getLocationMonitoringReasons(responseData);
        if (locationMonitoringData == null) {
            return;
        }
        Iterator<Map.Entry<String, Object>> iterator = locationMonitoringData.entrySet().iterator();
        int monitoringActive;
        while (true) {
            if (!iterator.hasNext()) {
                monitoringActive = 0;
                break;
            }
            Object next = iterator.next();
            Map.Entry entry;
            Boolean expected;
            if (Integer.parseInt("") != 0) {
                entry = null;
                expected = null;
            } else {
                entry = (Map.Entry) next;
                expected = Boolean.TRUE;
            }
            if (expected.equals(entry.getValue())) {
                monitoringActive = 1;
                break;
            }
        }
        for (Object key : locationMonitoringReasons.entrySet()) {
            int branch;
            Map.Entry entry;
            if (Integer.parseInt("") != 0) {
                branch = 9;
                entry = null;
            } else {
                entry = (Map.Entry) key;
                key = entry.getKey();
                branch = 2;
            }
            String encodedKey;
            BaseActivity activity;
            if (branch != 0) {
                encodedKey = OnDotAppUtils.encodeValue((String) key);
                activity = this;
            } else {
                encodedKey = null;
                activity = null;
            }
            if (encodedKey.equalsIgnoreCase(MCSUserModel.getSharedInstance(activity).getUniqueSubscriberCredentials())
                    && OnDotApiUtils.isFlagSet(Integer.parseInt(entry.getValue().toString()), 2)) {
                subscriberFlagged = 1;
                break;
            }
        }
        handleLocationStuff(monitoringActive == 0 || subscriberFlagged == 0 ? false : enabled);
    }

    public void handleLocationStuff(boolean shouldStartLocationService) {
        if (shouldStartLocationService) {
            startLocationService(false, true);
        } else {
            stopLocationService();
        }
    }

    public void handleLogout(boolean isLogoutByUser, boolean isTouchIdLogin, String phrase, String message) {
        MCSLogger debugLogger = this.logger;
        String emptyText = "";
        int parsed = Integer.parseInt("");
        int step = 7;
        int seed = 1;
        int branch;
        int tagKey;
        if (parsed != 0) {
            branch = 7;
            tagKey = 1;
        } else {
            tagKey = 82;
            branch = 12;
        }
        int tagSeed;
        if (branch != 0) {
            tagSeed = StringDecoder.substring();
        } else {
            tagSeed = 1;
        }
        String tag = StringDecoder.substring(tagKey,
                tagSeed * 4 % tagSeed == 0 ? ""
                : StringDecoder.substring(114, ""));
        int parsedAgain = Integer.parseInt("");
        String skippedText = "";
        StringBuilder errorBuilder = null;
        String builderText;
        StringBuilder messageBuilder;
        if (parsedAgain != 0) {
            builderText = "";
            messageBuilder = null;
        } else {
            messageBuilder = new StringBuilder();
            builderText = "";
            step = 10;
        }
        int messageSeed;
        int divisor;
        int messageKey;
        if (Integer.parseInt(step != 0 ? "" : builderText) != 0) {
            messageSeed = 1;
            divisor = 1;
            messageKey = 1;
        } else {
            messageSeed = StringDecoder.substring();
            messageKey = 1925;
            divisor = messageSeed;
        }
        debugLogger.debug(tag,
                messageBuilder.append(StringDecoder.substring(messageKey,
                messageSeed * 3 % divisor != 0
                ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 12)
                : "")).append(isLogoutByUser).toString());
        try {
            if (this instanceof LandingPageActivity) {
                MCSUserModel.getSharedInstance(this).resetValues();
                clearOndotNonPerisitentPref();
            } else if (MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials() != null) {
                Intent intent = new Intent(this, LandingScreenActivity.class);
                intent.setFlags(268468224);
                int replace = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(-14, replace * 3 % replace != 0
                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 35) : ""), 1);
                if (phrase != null) {
                    replace = StringDecoder.substring();
                    intent.putExtra(StringDecoder.substring(103, replace * 4 % replace != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 42) : ""), phrase);
                }
                if (message != null) {
                    replace = StringDecoder.substring();
                    intent.putExtra(StringDecoder.substring(351, replace * 5 % replace != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 46) : ""), message);
                }
                replace = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(1537, replace * 4 % replace != 0
                        ? StringDecoder.substring(31, "") : ""), isTouchIdLogin);
                replace = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(567, replace * 4 % replace != 0
                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 15) : ""), isLogoutByUser);
                startActivity(intent);
            }
            PushUtility.changeNotificationPendingIntents(this);
        } catch (Exception e) {
            int parsedInCatch = Integer.parseInt("");
            int builderStep = 9;
            int factor = 5;
            int dividend;
            int tagDivisor;
            int catchBranch;
            MCSLogger errorLogger;
            if (parsedInCatch != 0) {
                dividend = 256;
                tagDivisor = 256;
                catchBranch = 5;
                errorLogger = null;
            } else {
                errorLogger = this.logger;
                tagDivisor = 186;
                catchBranch = 9;
                dividend = 1030;
            }
            int errorTagKey;
            int errorTagSeed;
            if (catchBranch != 0) {
                errorTagKey = dividend / tagDivisor;
                errorTagSeed = StringDecoder.substring();
            } else {
                errorTagKey = 1;
                errorTagSeed = 1;
            }
            String errorTag = StringDecoder.substring(errorTagKey,
                    errorTagSeed * 2 % errorTagSeed != 0
                    ? StringDecoder.substring(75, "")
                    : "");
            if (Integer.parseInt("") != 0) {
                builderStep = 11;
                skippedText = "";
            } else {
                errorBuilder = new StringBuilder();
            }
            int modulus;
            if (Integer.parseInt(builderStep == 0 ? skippedText : emptyText) != 0) {
                modulus = 1;
                factor = 1;
            } else {
                seed = StringDecoder.substring();
                modulus = seed;
            }
            errorLogger.error(errorTag,
                    errorBuilder.append(StringDecoder.substring(3,
                    seed * factor % modulus == 0 ? ""
                    : StringDecoder.substring(60, ""))).append(e.getMessage())
                    .toString());
        }
    }

    public void hideKeyBoard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            Context context = MCSApplicationInstance.getInstance();
            int serviceSeed;
            int serviceKey;
            if (Integer.parseInt("") != 0) {
                serviceSeed = 1;
                serviceKey = 1;
            } else {
                serviceSeed = StringDecoder.substring();
                serviceKey = 54;
            }
            String serviceName = StringDecoder.substring(serviceKey,
                    serviceSeed * 3 % serviceSeed == 0 ? ""
                    : StringDecoder.substring(123, ""));
            (Integer.parseInt("") != 0 ? null : (InputMethodManager) context.getSystemService(serviceName))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}
