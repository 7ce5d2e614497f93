package com.beltera.mcs.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import callback.ActivityCallback;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.DynamicLabelsCreatorStringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.login.LoginMultiStepHelper;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.creditwellness.program.CreditWellnessProgramsActivityStringDecoder;
import com.beltera.mcs.widgets.CustomEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Activity class that represents Login Screen.
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityCallback {

    private Button loginButton;
    private CustomEditText passwordField;
    private CheckBox rememberCheckBox;
    SharedPreferences preferences;
    Map loginParams;
    private boolean fingerprintEnabled = false;
    HashMap cachedValues = new HashMap<>();
    private boolean autoLoginEnabled = false;
    private boolean biometricAvailable = false;
    private boolean fingerprintLogin = false;
    String responseMessage = null;
    private String cachedDeviceKey = null;

    @Override
    public void onData(Map<String, Object> data) {
        LoginActivity activity = this;
        int seed = DynamicLabelsCreatorStringDecoder.replace();
        boolean containsKey = data.containsKey(DynamicLabelsCreatorStringDecoder.replace(seed * 2 % seed == 0
                ? "" : DynamicLabelsCreatorStringDecoder.replace("", 122),
                158));
        String keyText = "";
        int requestSeed = 1;
        if (containsKey) {
            int removeSeed = DynamicLabelsCreatorStringDecoder.replace();
            data.remove(DynamicLabelsCreatorStringDecoder.replace(removeSeed * 4 % removeSeed == 0 ? ""
                    : DynamicLabelsCreatorStringDecoder.replace("", 117), -11));
            if (this.controller == null) {
                this.controller = new LoginViewController(this, this);
            }
            this.loginParams = data;
            BaseViewController controller;
            int requestKeySeed;
            if (Integer.parseInt("") != 0) {
                controller = null;
                requestKeySeed = 1;
            } else {
                controller = this.controller;
                requestKeySeed = DynamicLabelsCreatorStringDecoder.replace();
            }
            if (requestKeySeed * 4 % requestKeySeed != 0) {
                keyText = DynamicLabelsCreatorStringDecoder.replace("", 40);
            }
            controller.requestData(Integer.parseInt("") == 0 ? DynamicLabelsCreatorStringDecoder.replace(keyText, 357) : keyText, null);
            autoLoginEnabled = true;
            return;
        }
        String opId;
        if (Integer.parseInt("") != 0) {
            opId = null;
        } else {
            opId = getOpId(data);
        }
        responseMessage = null;
        int responseSeed = DynamicLabelsCreatorStringDecoder.replace();
        if (data.containsKey(DynamicLabelsCreatorStringDecoder.replace(responseSeed * 3 % responseSeed == 0 ? ""
                : DynamicLabelsCreatorStringDecoder.replace("", 19), 48))) {
            int responseKeySeed = DynamicLabelsCreatorStringDecoder.replace();
            Map responseData = (Map) data.get(DynamicLabelsCreatorStringDecoder.replace(responseKeySeed * 3 % responseKeySeed != 0
                    ? CreditWellnessProgramsActivityStringDecoder.substring(125, "") : "", 5));
            int statusSeed = DynamicLabelsCreatorStringDecoder.replace();
            int responseCode = Integer.parseInt(responseData.get(DynamicLabelsCreatorStringDecoder.replace(statusSeed * 2 % statusSeed != 0
                    ? CreditWellnessProgramsActivityStringDecoder.substring(32, "") : "", 133)).toString());
            String emptyKey = "";
            int buttonFlag = 6;
            int seedFactor = 2;
            if (responseCode != 0) {
                int opSeed = DynamicLabelsCreatorStringDecoder.replace();
                if (!opId.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(opSeed * 3 % opSeed == 0 ? ""
                        : CreditWellnessProgramsActivityStringDecoder.substring(85, ""), 6))) {
                    TextView view = passwordField;
                    if (Integer.parseInt("") == 0) {
                        view.setText("");
                    }
                    disableEnableControls(true);
                    int codeSeed = DynamicLabelsCreatorStringDecoder.replace();
                    if (responseData.containsKey(DynamicLabelsCreatorStringDecoder.replace(codeSeed * 3 % codeSeed == 0
                            ? "" : DynamicLabelsCreatorStringDecoder.replace("", 94), 110))) {
                        int codeValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                        int codeCheck = codeValueSeed * 4 % codeValueSeed;
                        String emptyCodeKey = "";
                        if (responseData.get(DynamicLabelsCreatorStringDecoder.replace(codeCheck == 0 ? ""
                                : DynamicLabelsCreatorStringDecoder.replace("", 13), 115)) != null) {
                            int firstValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                            Object firstValue = responseData.get(DynamicLabelsCreatorStringDecoder.replace(firstValueSeed * 2 % firstValueSeed != 0
                                    ? DynamicLabelsCreatorStringDecoder.replace("", 32) : emptyCodeKey, 1107));
                            int firstDivisor;
                            int firstSeed;
                            String firstText;
                            if (Integer.parseInt("") != 0) {
                                firstDivisor = 1;
                                firstSeed = 1;
                                firstText = null;
                            } else {
                                firstText = firstValue.toString();
                                firstSeed = DynamicLabelsCreatorStringDecoder.replace();
                                firstDivisor = firstSeed;
                            }
                            checkCodes: {
                                if (!firstText.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(firstSeed * 2 % firstDivisor != 0
                                        ? DynamicLabelsCreatorStringDecoder.replace("",
                                        64) : "", 343))) {
                                    int secondValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                    Object secondValue = responseData.get(DynamicLabelsCreatorStringDecoder.replace(secondValueSeed * 3 % secondValueSeed != 0
                                            ? DynamicLabelsCreatorStringDecoder.replace("", 62)
                                            : "", 117));
                                    int secondDivisor;
                                    int secondSeed;
                                    String secondText;
                                    if (Integer.parseInt("") != 0) {
                                        secondDivisor = 1;
                                        secondSeed = 1;
                                        secondText = null;
                                    } else {
                                        secondText = secondValue.toString();
                                        secondSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        secondDivisor = secondSeed;
                                    }
                                    if (!secondText.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(secondSeed * 4 % secondDivisor == 0
                                            ? ""
                                            : CreditWellnessProgramsActivityStringDecoder.substring(44,
                                            ""), 6))) {
                                        int thirdValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        Object thirdValue = responseData.get(DynamicLabelsCreatorStringDecoder.replace(thirdValueSeed * 2 % thirdValueSeed != 0
                                                ? DynamicLabelsCreatorStringDecoder.replace("",
                                                79) : "", 3));
                                        int thirdDivisor;
                                        int thirdSeed;
                                        String thirdText;
                                        if (Integer.parseInt("") != 0) {
                                            thirdDivisor = 1;
                                            thirdSeed = 1;
                                            thirdText = null;
                                        } else {
                                            thirdText = thirdValue.toString();
                                            thirdSeed = DynamicLabelsCreatorStringDecoder.replace();
                                            thirdDivisor = thirdSeed;
                                        }
                                        if (!thirdText.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(thirdSeed * 4 % thirdDivisor != 0
                                                ? DynamicLabelsCreatorStringDecoder.replace("",
                                                21) : "", 17))) {
                                            int fourthValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                            Object fourthValue = responseData.get(DynamicLabelsCreatorStringDecoder.replace(fourthValueSeed * 2 % fourthValueSeed
                                                    != 0
                                                    ? DynamicLabelsCreatorStringDecoder.replace("",
                                                    51) : "", 1375));
                                            int fourthDivisor;
                                            int fourthSeed;
                                            String fourthText;
                                            if (Integer.parseInt("") != 0) {
                                                fourthDivisor = 1;
                                                fourthSeed = 1;
                                                fourthText = null;
                                            } else {
                                                fourthText = fourthValue.toString();
                                                fourthSeed = DynamicLabelsCreatorStringDecoder.replace();
                                                fourthDivisor = fourthSeed;
                                            }
                                            if (!fourthText.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(fourthSeed * 5 % fourthDivisor != 0
                                                    ? CreditWellnessProgramsActivityStringDecoder.substring(48,
                                                    "") : "", 5))) {
                                                break checkCodes;
                                            }
                                        }
                                    }
                                }
                                if (fingerprintLogin) {
                                    if (this.controller == null) {
                                        this.controller = new LoginViewController(this, this);
                                    }
                                    int unbindSeed = DynamicLabelsCreatorStringDecoder.replace();
                                    String unbindCode = DynamicLabelsCreatorStringDecoder.replace(unbindSeed * 4 % unbindSeed == 0
                                            ? ""
                                            : DynamicLabelsCreatorStringDecoder.replace("",
                                            6), 4);
                                    int statusKeySeed = DynamicLabelsCreatorStringDecoder.replace();
                                    if (unbindCode.equalsIgnoreCase(responseData.get(DynamicLabelsCreatorStringDecoder.replace(statusKeySeed * 5
                                            % statusKeySeed == 0 ? ""
                                            : CreditWellnessProgramsActivityStringDecoder.substring(123,
                                            ""), 5)).toString())) {
                                        MCSUserModel.getSharedInstance(getApplicationContext())
                                                .setFingerPrintAuthToken(null);
                                    } else {
                                        HashMap<String, Object> params = new HashMap<>();
                                        int tokenKeySeed = DynamicLabelsCreatorStringDecoder.replace();
                                        params.put(DynamicLabelsCreatorStringDecoder.replace(tokenKeySeed * 2 % tokenKeySeed == 0
                                                ? ""
                                                : CreditWellnessProgramsActivityStringDecoder.substring(112, ""), 4),
                                                MCSUserModel.getSharedInstance(getApplicationContext())
                                                .getFingerprintAuthToken());
                                        int controllerFlag;
                                        BaseViewController controller;
                                        if (Integer.parseInt("") != 0) {
                                            controllerFlag = 9;
                                            controller = null;
                                        } else {
                                            controller = this.controller;
                                            controllerFlag = 8;
                                        }
                                        if (controllerFlag != 0) {
                                            requestSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        }
                                        controller.requestData(DynamicLabelsCreatorStringDecoder.replace(requestSeed * 3 % requestSeed == 0
                                                ? ""
                                                : CreditWellnessProgramsActivityStringDecoder.substring(23, ""), 50),
                                                params);
                                    }
                                }
                            }
                            int opCheckSeed = DynamicLabelsCreatorStringDecoder.replace();
                            if (opId.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(opCheckSeed * 5 % opCheckSeed != 0
                                    ? DynamicLabelsCreatorStringDecoder.replace("", 120)
                                    : "",
                                    -46))) {
                                onOperationCompleted();
                                return;
                            }
                            int messageCodeSeed = DynamicLabelsCreatorStringDecoder.replace();
                            Object messageCode = responseData.get(DynamicLabelsCreatorStringDecoder.replace(messageCodeSeed * 5 % messageCodeSeed != 0
                                    ? DynamicLabelsCreatorStringDecoder.replace("", 105)
                                    : emptyKey, 3));
                            if (messageCode != null) {
                                int skipSeed = DynamicLabelsCreatorStringDecoder.replace();
                                String skipKey;
                                if (skipSeed * 4 % skipSeed == 0) {
                                    skipKey = "";
                                } else {
                                    skipKey = DynamicLabelsCreatorStringDecoder.replace("",
                                            102);
                                }
                                if (!(Integer.parseInt("") == 0 ? DynamicLabelsCreatorStringDecoder.replace(skipKey, 59) : skipKey)
                                        .equalsIgnoreCase(messageCode.toString())) {
                                    int otherSkipSeed = DynamicLabelsCreatorStringDecoder.replace();
                                    String otherSkipKey;
                                    if (otherSkipSeed * 2 % otherSkipSeed != 0) {
                                        otherSkipKey = DynamicLabelsCreatorStringDecoder.replace("",
                                                82);
                                    } else {
                                        otherSkipKey = "";
                                    }
                                    if (!(Integer.parseInt("") == 0 ? DynamicLabelsCreatorStringDecoder.replace(otherSkipKey, 1007) : otherSkipKey)
                                            .equalsIgnoreCase(messageCode.toString())) {
                                        AssetsSingleton sharedInstance = AssetsSingleton.getSharedInstance();
                                        String codeText;
                                        Context context;
                                        if (Integer.parseInt("") != 0) {
                                            codeText = null;
                                            context = null;
                                        } else {
                                            context = getApplicationContext();
                                            codeText = messageCode.toString();
                                        }
                                        String message = sharedInstance.getDisaplaybleMessage(context, codeText,
                                                null);
                                        int argsSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        if (responseData.containsKey(DynamicLabelsCreatorStringDecoder.replace(argsSeed * 5 % argsSeed
                                                != 0 ? DynamicLabelsCreatorStringDecoder.replace("", 7)
                                                : "", 295))) {
                                            int placeholderSeed = DynamicLabelsCreatorStringDecoder.replace();
                                            if (message.contains(DynamicLabelsCreatorStringDecoder.replace(placeholderSeed * 2
                                                    % placeholderSeed != 0
                                                    ? DynamicLabelsCreatorStringDecoder.replace("", 86)
                                                    : "", 4))) {
                                                int argsValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                                message = AssetsSingleton.getDynamicMessageText(message,
                                                        responseData.get(DynamicLabelsCreatorStringDecoder.replace(argsValueSeed * 3 % argsValueSeed
                                                        == 0 ? ""
                                                        : DynamicLabelsCreatorStringDecoder.replace("", 34), 5)));
                                            }
                                        }
                                        int alertSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        if (OnDotAppUtils.isAlertShow(responseData.get(DynamicLabelsCreatorStringDecoder.replace(alertSeed
                                                * 3 % alertSeed != 0
                                                ? CreditWellnessProgramsActivityStringDecoder.substring(116, "")
                                                : "", 107)).toString())) {
                                            showBlockingMessage(null,
                                                    Integer.parseInt("") != 0 ? null
                                                    : getString(com.beltera.mcs.R.string.app_appName_value),
                                                    message,
                                                    getString(com.beltera.mcs.R.string.app_global_ok_text), null,
                                                    null);
                                            return;
                                        }
                                        showToast(message, false);
                                    }
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    int errorKeySeed = DynamicLabelsCreatorStringDecoder.replace();
                    if (isKeyValueExist(responseData,
                            DynamicLabelsCreatorStringDecoder.replace(errorKeySeed * 2 % errorKeySeed != 0
                            ? DynamicLabelsCreatorStringDecoder.replace("", 8) : "", 70))) {
                        int errorValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                        Object errorValue = responseData.get(DynamicLabelsCreatorStringDecoder.replace(errorValueSeed * 3 % errorValueSeed != 0
                                ? CreditWellnessProgramsActivityStringDecoder.substring(20, "") : "", 123));
                        String errorText;
                        if (Integer.parseInt("") != 0) {
                            activity = null;
                            errorText = null;
                        } else {
                            errorText = errorValue.toString();
                        }
                        activity.showToast(errorText, false);
                    }
                    return;
                }
            }
            if (responseCode == 0 || responseCode == 4) {
                disableEnableControls(true);
                int loginSeed = DynamicLabelsCreatorStringDecoder.replace();
                if (opId.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(loginSeed * 4 % loginSeed == 0
                        ? ""
                        : CreditWellnessProgramsActivityStringDecoder.substring(11, ""), 88))
                        && !OndotAuthObject.getOndotCookie(this).equalsIgnoreCase("")) {
                    if (autoLoginEnabled) {
                        autoLoginEnabled = false;
                        biometricAvailable = true;
                        return;
                    }
                    loadClickToCallAndApiKey();
                } else {
                    int unbindOpSeed = DynamicLabelsCreatorStringDecoder.replace();
                    if (opId.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(unbindOpSeed * 5 % unbindOpSeed != 0
                            ? DynamicLabelsCreatorStringDecoder.replace("", 47)
                            : "", 975))
                            && responseCode == 0) {
                        MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(this);
                        if (Integer.parseInt("") != 0) {
                            activity = null;
                        } else {
                            sharedInstance.setFingerPrintAuthToken(null);
                        }
                        MCSUserModel.getSharedInstance(activity).setFingerPrintForSub(null);
                    } else {
                        int fingerprintOpSeed = DynamicLabelsCreatorStringDecoder.replace();
                        if (opId.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(fingerprintOpSeed * 5 % fingerprintOpSeed == 0
                                ? ""
                                : CreditWellnessProgramsActivityStringDecoder.substring(62, ""), 1479))
                                && responseCode == 0) {
                            if (!fingerprintEnabled) {
                                resetFlagsAndCheck();
                            }
                            cachedValues.clear();
                            LoginMultiStepHelper.onLoginAPIResponse(this, data, new LoginMultiStepCallback(this, data));
                        } else {
                            int loginOpSeed = DynamicLabelsCreatorStringDecoder.replace();
                            if (opId.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(loginOpSeed * 4 % loginOpSeed != 0
                                    ? CreditWellnessProgramsActivityStringDecoder.substring(74, "") : "", 645))) {
                                SharedPreferences preferences = this.preferences;
                                int checkboxDivisor;
                                int checkboxSeed;
                                SharedPreferences.Editor editor;
                                if (Integer.parseInt("") != 0) {
                                    checkboxDivisor = 1;
                                    checkboxSeed = 1;
                                    editor = null;
                                } else {
                                    editor = preferences.edit();
                                    checkboxSeed = DynamicLabelsCreatorStringDecoder.replace();
                                    checkboxDivisor = checkboxSeed;
                                }
                                int checkboxFlag = 4;
                                String checkboxKey;
                                if (checkboxSeed * 4 % checkboxDivisor != 0) {
                                    checkboxKey = CreditWellnessProgramsActivityStringDecoder.substring(117,
                                            "");
                                } else {
                                    checkboxKey = "";
                                }
                                String numberText;
                                if (Integer.parseInt("") != 0) {
                                    numberText = "";
                                } else {
                                    checkboxKey = DynamicLabelsCreatorStringDecoder.replace(checkboxKey, 4);
                                    numberText = "";
                                    checkboxFlag = 3;
                                }
                                boolean checked;
                                if (checkboxFlag != 0) {
                                    checked = rememberCheckBox.isChecked();
                                    numberText = "";
                                } else {
                                    checked = false;
                                }
                                if (Integer.parseInt(numberText) == 0) {
                                    editor.putBoolean(checkboxKey, checked).commit();
                                }
                                String deviceKey = this.cachedDeviceKey;
                                if (deviceKey == null) {
                                    deviceKey = encryptValue(getLoginIdText());
                                }
                                SharedPreferences usernamePreferences = this.preferences;
                                int usernameDivisor;
                                int usernameSeed;
                                SharedPreferences.Editor usernameEditor;
                                if (Integer.parseInt("") != 0) {
                                    usernameDivisor = 1;
                                    usernameSeed = 1;
                                    usernameEditor = null;
                                } else {
                                    usernameEditor = usernamePreferences.edit();
                                    usernameSeed = DynamicLabelsCreatorStringDecoder.replace();
                                    usernameDivisor = usernameSeed;
                                }
                                String usernameKey;
                                if (usernameSeed * 2 % usernameDivisor != 0) {
                                    usernameKey = DynamicLabelsCreatorStringDecoder.replace("",
                                            99);
                                } else {
                                    usernameKey = "";
                                }
                                usernameEditor.putString(Integer.parseInt("") == 0 ? DynamicLabelsCreatorStringDecoder.replace(usernameKey, 21)
                                        : usernameKey, deviceKey).commit();
                                int codeKeySeed = DynamicLabelsCreatorStringDecoder.replace();
                                if (isKeyValueExist(responseData,
                                        DynamicLabelsCreatorStringDecoder.replace(codeKeySeed * 2 % codeKeySeed == 0 ? ""
                                        : DynamicLabelsCreatorStringDecoder.replace("", 68), 5))) {
                                    AssetsSingleton sharedInstance = AssetsSingleton.getSharedInstance();
                                    Context applicationContext = getApplicationContext();
                                    int codeValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                    String message = sharedInstance.getDisaplaybleMessage(applicationContext,
                                            responseData.get(DynamicLabelsCreatorStringDecoder.replace(codeValueSeed * 2 % codeValueSeed != 0
                                            ? DynamicLabelsCreatorStringDecoder.replace("", 121) : "", 783))
                                            .toString(), null);
                                    int argsKeySeed = DynamicLabelsCreatorStringDecoder.replace();
                                    if (responseData.containsKey(DynamicLabelsCreatorStringDecoder.replace(argsKeySeed * 4 % argsKeySeed == 0
                                            ? ""
                                            : CreditWellnessProgramsActivityStringDecoder.substring(96, ""), 6))) {
                                        int placeholderSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        if (message.contains(DynamicLabelsCreatorStringDecoder.replace(placeholderSeed * 4
                                                % placeholderSeed != 0 ? DynamicLabelsCreatorStringDecoder.replace("", 19)
                                                : "", -45))) {
                                            int argsValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                            message = AssetsSingleton.getDynamicMessageText(message,
                                                    responseData.get(DynamicLabelsCreatorStringDecoder.replace(argsValueSeed * 3 % argsValueSeed
                                                    != 0
                                                    ? CreditWellnessProgramsActivityStringDecoder.substring(116,
                                                    "") : "",
                                                    135)));
                                        }
                                    }
                                    int statusKeySeed = DynamicLabelsCreatorStringDecoder.replace();
                                    String statusKey = statusKeySeed * 5 % statusKeySeed != 0
                                            ? CreditWellnessProgramsActivityStringDecoder.substring(10, "") : emptyKey;
                                    int languageFactor = 3;
                                    Object statusValue = responseData.get(DynamicLabelsCreatorStringDecoder.replace(statusKey, 3));
                                    int statusDivisor;
                                    int statusCheckSeed;
                                    String statusText;
                                    if (Integer.parseInt("") != 0) {
                                        statusDivisor = 1;
                                        statusCheckSeed = 1;
                                        statusText = null;
                                    } else {
                                        statusText = statusValue.toString();
                                        statusCheckSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        statusDivisor = statusCheckSeed;
                                    }
                                    if (statusText.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(statusCheckSeed * 4 % statusDivisor == 0
                                            ? ""
                                            : DynamicLabelsCreatorStringDecoder.replace("", 80), 611))) {
                                        showToast(message, true, true);
                                        View view;
                                        if (Integer.parseInt("") != 0) {
                                            buttonFlag = 9;
                                            view = null;
                                        } else {
                                            view = loginButton;
                                        }
                                        Handler handler;
                                        if (buttonFlag != 0) {
                                            view.setEnabled(false);
                                            handler = new Handler(Looper.getMainLooper());
                                        } else {
                                            handler = null;
                                        }
                                        LoginActivity activity1 = this;
                                        handler.postDelayed(() -> activity1.requestDataAndEnableButton(), 800L);
                                    } else {
                                        BaseViewController controller = this.controller;
                                        int languageDivisor;
                                        if (Integer.parseInt("") != 0) {
                                            languageDivisor = 1;
                                            languageFactor = 1;
                                        } else {
                                            requestSeed = DynamicLabelsCreatorStringDecoder.replace();
                                            languageDivisor = requestSeed;
                                        }
                                        controller.requestData(DynamicLabelsCreatorStringDecoder.replace(requestSeed * languageFactor % languageDivisor != 0
                                                ? CreditWellnessProgramsActivityStringDecoder.substring(2, "")
                                                : "", 255), null);
                                    }
                                } else {
                                    BaseViewController controller = this.controller;
                                    int languageDivisor;
                                    if (Integer.parseInt("") != 0) {
                                        languageDivisor = 1;
                                        seedFactor = 1;
                                    } else {
                                        requestSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        languageDivisor = requestSeed;
                                    }
                                    controller.requestData(DynamicLabelsCreatorStringDecoder.replace(requestSeed * seedFactor % languageDivisor != 0
                                            ? DynamicLabelsCreatorStringDecoder.replace("",
                                            57) : keyText, -27), null);
                                }
                            } else {
                                int companyOpSeed = DynamicLabelsCreatorStringDecoder.replace();
                                if (opId.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(companyOpSeed * 5 % companyOpSeed != 0
                                        ? CreditWellnessProgramsActivityStringDecoder.substring(109, "")
                                        : "", 4))) {
                                    int paramsSeed = DynamicLabelsCreatorStringDecoder.replace();
                                    Object responseParams = data.get(DynamicLabelsCreatorStringDecoder.replace(paramsSeed * 4 % paramsSeed != 0
                                            ? DynamicLabelsCreatorStringDecoder.replace("",
                                            30) : "", 15));
                                    List list;
                                    if (responseParams instanceof Collection) {
                                        list = new ArrayList<>((Collection) responseParams);
                                    } else {
                                        list = null;
                                    }
                                    // keeps the last entry of the list
                                    HashMap companyHelperResponse;
                                    if (list != null) {
                                        Iterator iterator = list.iterator();
                                        companyHelperResponse = null;
                                        while (iterator.hasNext()) {
                                            companyHelperResponse = (HashMap) iterator.next();
                                        }
                                    } else {
                                        companyHelperResponse = null;
                                    }
                                    MCSUserModel.getSharedInstance(getApplicationContext())
                                            .shouldFingerprintOptionEnabled(true);
                                    if (companyHelperResponse != null) {
                                        int tokenSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        if (companyHelperResponse.get(DynamicLabelsCreatorStringDecoder.replace(tokenSeed * 3 % tokenSeed != 0
                                                ? CreditWellnessProgramsActivityStringDecoder.substring(23, "")
                                                : "", 4)) != null) {
                                            MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(getApplicationContext());
                                            int tokenValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                            sharedInstance.setFingerPrintAuthToken(companyHelperResponse.get(DynamicLabelsCreatorStringDecoder.replace(tokenValueSeed
                                                    * 5 % tokenValueSeed == 0 ? ""
                                                    : DynamicLabelsCreatorStringDecoder.replace("",
                                                    98), 1305)).toString());
                                        }
                                        int userSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        if (companyHelperResponse.get(DynamicLabelsCreatorStringDecoder.replace(userSeed * 2 % userSeed == 0
                                                ? ""
                                                : DynamicLabelsCreatorStringDecoder.replace("", 34), -15)) != null) {
                                            MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(getApplicationContext());
                                            int userValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                            sharedInstance.setFingerPrintForSub(companyHelperResponse.get(DynamicLabelsCreatorStringDecoder.replace(userValueSeed
                                                    * 5 % userValueSeed != 0
                                                    ? DynamicLabelsCreatorStringDecoder.replace("",
                                                    123) : "", 198)).toString());
                                        }
                                    }
                                    BaseViewController controller = this.controller;
                                    int screensDivisor;
                                    if (Integer.parseInt("") != 0) {
                                        screensDivisor = 1;
                                        seedFactor = 1;
                                    } else {
                                        requestSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        screensDivisor = requestSeed;
                                    }
                                    controller.requestData(DynamicLabelsCreatorStringDecoder.replace(requestSeed * seedFactor % screensDivisor == 0
                                            ? "" : DynamicLabelsCreatorStringDecoder.replace("", 118),
                                            40), null);
                                } else {
                                    int completeSeed = DynamicLabelsCreatorStringDecoder.replace();
                                    if (opId.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(completeSeed * 5 % completeSeed == 0
                                            ? ""
                                            : DynamicLabelsCreatorStringDecoder.replace("",
                                            112), 1))) {
                                        onOperationCompleted();
                                    } else {
                                        int screensOpSeed = DynamicLabelsCreatorStringDecoder.replace();
                                        if (opId.equalsIgnoreCase(DynamicLabelsCreatorStringDecoder.replace(screensOpSeed * 4 % screensOpSeed
                                                == 0 ? ""
                                                : CreditWellnessProgramsActivityStringDecoder.substring(116, ""), 255))) {
                                            int resultSeed = DynamicLabelsCreatorStringDecoder.replace();
                                            List list = (List) data.get(DynamicLabelsCreatorStringDecoder.replace(resultSeed * 3
                                                    % resultSeed != 0
                                                    ? DynamicLabelsCreatorStringDecoder.replace("",
                                                    104) : "", 77));
                                            if (list != null && !list.isEmpty()) {
                                                for (Map loginItem : (List<Map>) list) {
                                                    int itemSeed = DynamicLabelsCreatorStringDecoder.replace();
                                                    if (isKeyValueExist(loginItem,
                                                            DynamicLabelsCreatorStringDecoder.replace(itemSeed * 4 % itemSeed
                                                            == 0 ? ""
                                                            : DynamicLabelsCreatorStringDecoder.replace("",
                                                            86), 217))) {
                                                        int itemValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                                        Map item = (Map) loginItem.get(DynamicLabelsCreatorStringDecoder.replace(itemValueSeed
                                                                * 4 % itemValueSeed == 0 ? ""
                                                                : CreditWellnessProgramsActivityStringDecoder.substring(16,
                                                                ""), 1323));
                                                        int screenCodeSeed = DynamicLabelsCreatorStringDecoder.replace();
                                                        if (isKeyValueExist(item,
                                                                DynamicLabelsCreatorStringDecoder.replace(screenCodeSeed * 3 % screenCodeSeed
                                                                != 0 ? DynamicLabelsCreatorStringDecoder.replace("", 83)
                                                                : "", 663))) {
                                                            int screenValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                                            if (!TextUtils.isEmpty(item.get(DynamicLabelsCreatorStringDecoder.replace(screenValueSeed
                                                                    * 3 % screenValueSeed != 0
                                                                    ? CreditWellnessProgramsActivityStringDecoder.substring(76,
                                                                    "") : "", 6)).toString())) {
                                                                int screenDataSeed = DynamicLabelsCreatorStringDecoder.replace();
                                                                Object screenCode = item.get(DynamicLabelsCreatorStringDecoder.replace(screenDataSeed
                                                                        * 2 % screenDataSeed != 0
                                                                        ? DynamicLabelsCreatorStringDecoder.replace("",
                                                                        34) : "", 6));
                                                                int editorFlag;
                                                                LoginActivity activity1;
                                                                String screenCodeText;
                                                                if (Integer.parseInt("") != 0) {
                                                                    editorFlag = 15;
                                                                    activity1 = null;
                                                                    screenCodeText = null;
                                                                } else {
                                                                    screenCodeText = screenCode.toString();
                                                                    editorFlag = 12;
                                                                    activity1 = activity;
                                                                }
                                                                SharedPreferences.Editor editor;
                                                                int prefKeySeed;
                                                                if (editorFlag != 0) {
                                                                    editor = activity1.preferences.edit();
                                                                    prefKeySeed = DynamicLabelsCreatorStringDecoder.replace();
                                                                } else {
                                                                    prefKeySeed = 1;
                                                                    editor = null;
                                                                }
                                                                String prefKey;
                                                                if (prefKeySeed * 5 % prefKeySeed != 0) {
                                                                    prefKey = CreditWellnessProgramsActivityStringDecoder.substring(45,
                                                                            "");
                                                                } else {
                                                                    prefKey = "";
                                                                }
                                                                if (Integer.parseInt("") == 0) {
                                                                    prefKey = DynamicLabelsCreatorStringDecoder.replace(prefKey, 1935);
                                                                }
                                                                editor.putString(prefKey, screenCodeText).commit();
                                                            }
                                                        }
                                                        int localeSeed = DynamicLabelsCreatorStringDecoder.replace();
                                                        if (!TextUtils.isEmpty(item.get(DynamicLabelsCreatorStringDecoder.replace(localeSeed
                                                                * 5 % localeSeed != 0
                                                                ? DynamicLabelsCreatorStringDecoder.replace("", 93)
                                                                : "", 84)).toString())) {
                                                            LanguageHelper languageHelper = LanguageHelper.getLanguageHelper();
                                                            if (languageHelper.isLanguageChanged()) {
                                                                languageHelper.setLanguageToAPI(this, true);
                                                                languageHelper.setLanguageChanged(false);
                                                                continue;
                                                            }
                                                            int localeValueSeed = DynamicLabelsCreatorStringDecoder.replace();
                                                            if (languageHelper.changeAppLanguage(this,
                                                                    item.get(DynamicLabelsCreatorStringDecoder.replace(localeValueSeed
                                                                    * 4 % localeValueSeed != 0
                                                                    ? CreditWellnessProgramsActivityStringDecoder.substring(48,
                                                                    "") : "", -64)).toString())) {
                                                                languageHelper.setShowLangaugeChangedDialog(true);
                                                                languageHelper.callGetAssets(this, null);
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
        }
    }
}
