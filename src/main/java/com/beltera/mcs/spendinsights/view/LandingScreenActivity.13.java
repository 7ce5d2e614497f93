package com.beltera.mcs.spendinsights.view;

import android.view.View;
import android.widget.AdapterView;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import java.util.ArrayList;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, UserInterfaceDelegate, MySpendDatabaseCallback, LandingScreenDatabaseCallback, AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback, ClusterListener, CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

    private ArrayList pendingItems;

    /**
     * Handles an API response.
     */
    @Override
    public void onResponse(Map<String, Object> data) {
        dismissLoadingDialog();
        int guardFlag = Integer.parseInt("");
        StringBuilder builder = null;
        int step;
        String guardText;
        Map apiData;
        if (guardFlag != 0) {
            step = 13;
            guardText = "";
            apiData = null;
        } else {
            apiData = getResponseData(data);
            guardText = "";
            step = 6;
        }
        int multiplier = 1;
        int statusCode;
        if (step != 0) {
            statusCode = getStatusCode(apiData);
            guardText = "";
        } else {
            apiData = null;
            statusCode = 1;
        }
        String displayMessage;
        if (Integer.parseInt(guardText) != 0) {
            displayMessage = null;
            statusCode = 1;
        } else {
            displayMessage = "";
        }
        String opId = getOpId(data);
        int firstOpSeed = StringDecoder.seed();
        if (opId.equalsIgnoreCase(StringDecoder.decode(firstOpSeed * 3 % firstOpSeed != 0
                ? StringDecoder.decode("", 83) : "", 149))) {
            callRequiredApisOnAppResumeFromBackground(false);
            return;
        }
        int secondOpSeed = StringDecoder.seed();
        if (!opId.equalsIgnoreCase(StringDecoder.decode(secondOpSeed * 3 % secondOpSeed == 0
                ? ""
                : StringDecoder.substring(90, ""), 189))) {
            int thirdOpSeed = StringDecoder.seed();
            if (!opId.equalsIgnoreCase(StringDecoder.decode(thirdOpSeed * 4 % thirdOpSeed != 0
                    ? StringDecoder.substring(50, "")
                    : "", 147)) && apiData != null && statusCode != 0) {
                int factor = 4;
                messageLookup: {
                    try {
                        int hasMessageSeed = StringDecoder.seed();
                        if (apiData.containsKey(StringDecoder.decode(hasMessageSeed * 5 % hasMessageSeed == 0 ? ""
                                : StringDecoder.substring(49, ""), 1219))) {
                            int messageNullSeed = StringDecoder.seed();
                            if (apiData.get(StringDecoder.decode(messageNullSeed * 4 % messageNullSeed == 0 ? ""
                                    : StringDecoder.substring(5, ""), 189)) != null) {
                                int messageLengthSeed = StringDecoder.seed();
                                if (apiData.get(StringDecoder.decode(messageLengthSeed * 3 % messageLengthSeed != 0
                                        ? StringDecoder.substring(6, "") : "", 1653)).toString().length()
                                        > 0) {
                                    int messageValueSeed = StringDecoder.seed();
                                    displayMessage = apiData.get(StringDecoder.decode(messageValueSeed * 4 % messageValueSeed == 0
                                            ? ""
                                            : StringDecoder.substring(110, ""), 18))
                                            .toString();
                                    break messageLookup;
                                }
                            }
                        }
                        int hasKeySeed = StringDecoder.seed();
                        if (apiData.containsKey(StringDecoder.decode(hasKeySeed * 4 % hasKeySeed == 0 ? ""
                                : StringDecoder.substring(92, ""), -2))) {
                            int keyNullSeed = StringDecoder.seed();
                            if (apiData.get(StringDecoder.decode(keyNullSeed * 4 % keyNullSeed == 0
                                    ? "" : StringDecoder.decode("", 105), 589)) != null) {
                                int keyValueSeed = StringDecoder.seed();
                                Object messageKey = apiData.get(StringDecoder.decode(keyValueSeed * 4 % keyValueSeed != 0
                                        ? StringDecoder.decode("", 5) : "",
                                        861));
                                String messageKeyText;
                                AssetsSingleton assets;
                                if (Integer.parseInt("") != 0) {
                                    messageKeyText = null;
                                    assets = null;
                                } else {
                                    messageKeyText = messageKey.toString();
                                    assets = AssetsSingleton.getSharedInstance();
                                }
                                displayMessage = assets.getDisaplaybleMessage(getApplicationContext(), messageKeyText, null);
                                int hasDataSeed = StringDecoder.seed();
                                if (apiData.containsKey(StringDecoder.decode(hasDataSeed * 4 % hasDataSeed == 0
                                        ? ""
                                        : StringDecoder.decode("", 94), 4))) {
                                    int placeholderSeed = StringDecoder.seed();
                                    if (displayMessage.contains(StringDecoder.decode(placeholderSeed * 2 % placeholderSeed == 0
                                            ? ""
                                            : StringDecoder.substring(83, ""), 4))) {
                                        int dataValueSeed = StringDecoder.seed();
                                        displayMessage = AssetsSingleton.getDynamicMessageText(displayMessage,
                                                apiData.get(StringDecoder.decode(dataValueSeed * 5 % dataValueSeed == 0
                                                ? ""
                                                : StringDecoder.decode("", 94), 199)));
                                    }
                                }
                            }
                        }
                    } catch (ClassCastException e) {
                        MCSLogger log;
                        int tagSeed;
                        if (Integer.parseInt("") != 0) {
                            log = null;
                            tagSeed = 1;
                        } else {
                            log = this.logger;
                            tagSeed = StringDecoder.seed();
                        }
                        String tag;
                        if (tagSeed * 4 % tagSeed == 0) {
                            tag = "";
                        } else {
                            tag = StringDecoder.substring(41, "");
                        }
                        int tagStep;
                        String builderGuard;
                        if (Integer.parseInt("") != 0) {
                            tagStep = 8;
                            builderGuard = "";
                        } else {
                            tag = StringDecoder.decode(tag, 39);
                            builderGuard = "";
                            tagStep = 15;
                        }
                        if (tagStep != 0) {
                            builder = new StringBuilder();
                            builderGuard = "";
                        }
                        int messageDivisor;
                        if (Integer.parseInt(builderGuard) != 0) {
                            factor = 1;
                            messageDivisor = 1;
                        } else {
                            multiplier = StringDecoder.seed();
                            messageDivisor = multiplier;
                        }
                        String messagePrefix;
                        if (multiplier * factor % messageDivisor == 0) {
                            messagePrefix = "";
                        } else {
                            messagePrefix = StringDecoder.substring(36, "");
                        }
                        log.debug(tag,
                                builder.append(Integer.parseInt("") == 0 ? StringDecoder.decode(messagePrefix, 53) : messagePrefix)
                                .append(e).toString());
                    }
                }
                if (displayMessage.length() > 0) {
                    showToast(displayMessage, false);
                }
            }
        }
    }


    /**
     * Activity callback method
     */
    @Override
    public void onRestart() {
        super.onRestart();
        int guardFlag = Integer.parseInt("");
        int multiplier = 1;
        int step;
        String guardText;
        if (guardFlag != 0) {
            step = 7;
            guardText = "";
        } else {
            isActivityRestart = true;
            step = 9;
            guardText = "";
        }
        String logiCookieUniqueId = null;
        MCSLogger log;
        if (step != 0) {
            log = this.logger;
            guardText = "";
        } else {
            log = null;
        }
        int tagSeed;
        int tagOffset;
        if (Integer.parseInt(guardText) != 0) {
            tagSeed = 1;
            tagOffset = 1;
        } else {
            tagSeed = StringDecoder.seed();
            tagOffset = 74;
        }
        String tag = StringDecoder.substring(tagOffset,
                tagSeed * 3 % tagSeed == 0 ? ""
                : StringDecoder.substring(32, ""));
        int base;
        int messageStep;
        int offset;
        if (Integer.parseInt("") != 0) {
            base = 0;
            messageStep = 8;
            offset = 0;
        } else {
            messageStep = 14;
            offset = 93;
            base = -73;
        }
        int messageSeed;
        int messageOffset;
        if (messageStep != 0) {
            messageSeed = StringDecoder.seed();
            messageOffset = base + offset;
            multiplier = messageSeed;
        } else {
            messageSeed = 1;
            messageOffset = 1;
        }
        String message = StringDecoder.substring(messageOffset,
                multiplier * 2 % messageSeed == 0 ? ""
                : StringDecoder.decode("", 16));
        if (Integer.parseInt("") == 0) {
            log.debug(tag, message);
            logiCookieUniqueId = OndotAuthObject.getOndotCookie(this);
        }
        if (!logiCookieUniqueId.equalsIgnoreCase("")) {
            requestData();
        }
    }

}
