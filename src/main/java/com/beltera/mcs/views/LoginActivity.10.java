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
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.login.LoginMultiStepHelper;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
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
        int seed = StringDecoder.replace();
        boolean containsKey = data.containsKey(StringDecoder.replace(seed * 2 % seed == 0
                ? "" : StringDecoder.replace("", 122),
                158));
        String keyText = "";
        int requestSeed = 1;
        if (containsKey) {
            int removeSeed = StringDecoder.replace();
            data.remove(StringDecoder.replace(removeSeed * 4 % removeSeed == 0 ? ""
                    : StringDecoder.replace("", 117), -11));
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
                requestKeySeed = StringDecoder.replace();
            }
            if (requestKeySeed * 4 % requestKeySeed != 0) {
                keyText = StringDecoder.replace("", 40);
            }
            controller.requestData(Integer.parseInt("") == 0 ? StringDecoder.replace(keyText, 357) : keyText, null);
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
        int responseSeed = StringDecoder.replace();
        if (data.containsKey(StringDecoder.replace(responseSeed * 3 % responseSeed == 0 ? ""
                : StringDecoder.replace("", 19), 48))) {
            int responseKeySeed = StringDecoder.replace();
            Map responseData = (Map) data.get(StringDecoder.replace(responseKeySeed * 3 % responseKeySeed != 0
                    ? StringDecoder.substring(125, "") : "", 5));
            int statusSeed = StringDecoder.replace();
            int responseCode = Integer.parseInt(responseData.get(StringDecoder.replace(statusSeed * 2 % statusSeed != 0
                    ? StringDecoder.substring(32, "") : "", 133)).toString());
            String emptyKey = "";
            int buttonFlag = 6;
            int seedFactor = 2;
            if (responseCode != 0) {
                int opSeed = StringDecoder.replace();
                if (!opId.equalsIgnoreCase(StringDecoder.replace(opSeed * 3 % opSeed == 0 ? ""
                        : StringDecoder.substring(85, ""), 6))) {
                    TextView view = passwordField;
                    if (Integer.parseInt("") == 0) {
                        view.setText("");
                    }
                    disableEnableControls(true);
                    int codeSeed = StringDecoder.replace();
                    if (responseData.containsKey(StringDecoder.replace(codeSeed * 3 % codeSeed == 0
                            ? "" : StringDecoder.replace("", 94), 110))) {
                        int codeValueSeed = StringDecoder.replace();
                        int codeCheck = codeValueSeed * 4 % codeValueSeed;
                        String emptyCodeKey = "";
                        if (responseData.get(StringDecoder.replace(codeCheck == 0 ? ""
                                : StringDecoder.replace("", 13), 115)) != null) {
                            int firstValueSeed = StringDecoder.replace();
                            Object firstValue = responseData.get(StringDecoder.replace(firstValueSeed * 2 % firstValueSeed != 0
                                    ? StringDecoder.replace("", 32) : emptyCodeKey, 1107));
                            int firstDivisor;
                            int firstSeed;
                            String firstText;
                            if (Integer.parseInt("") != 0) {
                                firstDivisor = 1;
                                firstSeed = 1;
                                firstText = null;
                            } else {
                                firstText = firstValue.toString();
                                firstSeed = StringDecoder.replace();
                                firstDivisor = firstSeed;
                            }
                            checkCodes: {
                                if (!firstText.equalsIgnoreCase(StringDecoder.replace(firstSeed * 2 % firstDivisor != 0
                                        ? StringDecoder.replace("",
                                        64) : "", 343))) {
                                    int secondValueSeed = StringDecoder.replace();
                                    Object secondValue = responseData.get(StringDecoder.replace(secondValueSeed * 3 % secondValueSeed != 0
                                            ? StringDecoder.replace("", 62)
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
                                        secondSeed = StringDecoder.replace();
                                        secondDivisor = secondSeed;
                                    }
                                    if (!secondText.equalsIgnoreCase(StringDecoder.replace(secondSeed * 4 % secondDivisor == 0
                                            ? ""
                                            : StringDecoder.substring(44,
                                            ""), 6))) {
                                        int thirdValueSeed = StringDecoder.replace();
                                        Object thirdValue = responseData.get(StringDecoder.replace(thirdValueSeed * 2 % thirdValueSeed != 0
                                                ? StringDecoder.replace("",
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
                                            thirdSeed = StringDecoder.replace();
                                            thirdDivisor = thirdSeed;
                                        }
                                        if (!thirdText.equalsIgnoreCase(StringDecoder.replace(thirdSeed * 4 % thirdDivisor != 0
                                                ? StringDecoder.replace("",
                                                21) : "", 17))) {
                                            int fourthValueSeed = StringDecoder.replace();
                                            Object fourthValue = responseData.get(StringDecoder.replace(fourthValueSeed * 2 % fourthValueSeed
                                                    != 0
                                                    ? StringDecoder.replace("",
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
                                                fourthSeed = StringDecoder.replace();
                                                fourthDivisor = fourthSeed;
                                            }
                                            if (!fourthText.equalsIgnoreCase(StringDecoder.replace(fourthSeed * 5 % fourthDivisor != 0
                                                    ? StringDecoder.substring(48,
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
                                    int unbindSeed = StringDecoder.replace();
                                    String unbindCode = StringDecoder.replace(unbindSeed * 4 % unbindSeed == 0
                                            ? ""
                                            : StringDecoder.replace("",
                                            6), 4);
                                    int statusKeySeed = StringDecoder.replace();
                                    if (unbindCode.equalsIgnoreCase(responseData.get(StringDecoder.replace(statusKeySeed * 5
                                            % statusKeySeed == 0 ? ""
                                            : StringDecoder.substring(123,
                                            ""), 5)).toString())) {
                                        MCSUserModel.getSharedInstance(getApplicationContext())
                                                .setFingerPrintAuthToken(null);
                                    } else {
                                        HashMap<String, Object> params = new HashMap<>();
                                        int tokenKeySeed = StringDecoder.replace();
                                        params.put(StringDecoder.replace(tokenKeySeed * 2 % tokenKeySeed == 0
                                                ? ""
                                                : StringDecoder.substring(112, ""), 4),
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
                                            requestSeed = StringDecoder.replace();
                                        }
                                        controller.requestData(StringDecoder.replace(requestSeed * 3 % requestSeed == 0
                                                ? ""
                                                : StringDecoder.substring(23, ""), 50),
                                                params);
                                    }
                                }
                            }
                            int opCheckSeed = StringDecoder.replace();
                            if (opId.equalsIgnoreCase(StringDecoder.replace(opCheckSeed * 5 % opCheckSeed != 0
                                    ? StringDecoder.replace("", 120)
                                    : "",
                                    -46))) {
                                onOperationCompleted();
                                return;
                            }
                            int messageCodeSeed = StringDecoder.replace();
                            Object messageCode = responseData.get(StringDecoder.replace(messageCodeSeed * 5 % messageCodeSeed != 0
                                    ? StringDecoder.replace("", 105)
                                    : emptyKey, 3));
                            if (messageCode != null) {
                                int skipSeed = StringDecoder.replace();
                                String skipKey;
                                if (skipSeed * 4 % skipSeed == 0) {
                                    skipKey = "";
                                } else {
                                    skipKey = StringDecoder.replace("",
                                            102);
                                }
                                if (!(Integer.parseInt("") == 0 ? StringDecoder.replace(skipKey, 59) : skipKey)
                                        .equalsIgnoreCase(messageCode.toString())) {
                                    int otherSkipSeed = StringDecoder.replace();
                                    String otherSkipKey;
                                    if (otherSkipSeed * 2 % otherSkipSeed != 0) {
                                        otherSkipKey = StringDecoder.replace("",
                                                82);
                                    } else {
                                        otherSkipKey = "";
                                    }
                                    if (!(Integer.parseInt("") == 0 ? StringDecoder.replace(otherSkipKey, 1007) : otherSkipKey)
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
                                        int argsSeed = StringDecoder.replace();
                                        if (responseData.containsKey(StringDecoder.replace(argsSeed * 5 % argsSeed
                                                != 0 ? StringDecoder.replace("", 7)
                                                : "", 295))) {
                                            int placeholderSeed = StringDecoder.replace();
                                            if (message.contains(StringDecoder.replace(placeholderSeed * 2
                                                    % placeholderSeed != 0
                                                    ? StringDecoder.replace("", 86)
                                                    : "", 4))) {
                                                int argsValueSeed = StringDecoder.replace();
                                                message = AssetsSingleton.getDynamicMessageText(message,
                                                        responseData.get(StringDecoder.replace(argsValueSeed * 3 % argsValueSeed
                                                        == 0 ? ""
                                                        : StringDecoder.replace("", 34), 5)));
                                            }
                                        }
                                        int alertSeed = StringDecoder.replace();
                                        if (OnDotAppUtils.isAlertShow(responseData.get(StringDecoder.replace(alertSeed
                                                * 3 % alertSeed != 0
                                                ? StringDecoder.substring(116, "")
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
                    int errorKeySeed = StringDecoder.replace();
                    if (isKeyValueExist(responseData,
                            StringDecoder.replace(errorKeySeed * 2 % errorKeySeed != 0
                            ? StringDecoder.replace("", 8) : "", 70))) {
                        int errorValueSeed = StringDecoder.replace();
                        Object errorValue = responseData.get(StringDecoder.replace(errorValueSeed * 3 % errorValueSeed != 0
                                ? StringDecoder.substring(20, "") : "", 123));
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
                int loginSeed = StringDecoder.replace();
                if (opId.equalsIgnoreCase(StringDecoder.replace(loginSeed * 4 % loginSeed == 0
                        ? ""
                        : StringDecoder.substring(11, ""), 88))
                        && !OndotAuthObject.getOndotCookie(this).equalsIgnoreCase("")) {
                    if (autoLoginEnabled) {
                        autoLoginEnabled = false;
                        biometricAvailable = true;
                        return;
                    }
                    loadClickToCallAndApiKey();
                } else {
                    int unbindOpSeed = StringDecoder.replace();
                    if (opId.equalsIgnoreCase(StringDecoder.replace(unbindOpSeed * 5 % unbindOpSeed != 0
                            ? StringDecoder.replace("", 47)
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
                        int fingerprintOpSeed = StringDecoder.replace();
                        if (opId.equalsIgnoreCase(StringDecoder.replace(fingerprintOpSeed * 5 % fingerprintOpSeed == 0
                                ? ""
                                : StringDecoder.substring(62, ""), 1479))
                                && responseCode == 0) {
                            if (!fingerprintEnabled) {
                                resetFlagsAndCheck();
                            }
                            cachedValues.clear();
                            LoginMultiStepHelper.onLoginAPIResponse(this, data, new LoginMultiStepCallback(this, data));
                        } else {
                            int loginOpSeed = StringDecoder.replace();
                            if (opId.equalsIgnoreCase(StringDecoder.replace(loginOpSeed * 4 % loginOpSeed != 0
                                    ? StringDecoder.substring(74, "") : "", 645))) {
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
                                    checkboxSeed = StringDecoder.replace();
                                    checkboxDivisor = checkboxSeed;
                                }
                                int checkboxFlag = 4;
                                String checkboxKey;
                                if (checkboxSeed * 4 % checkboxDivisor != 0) {
                                    checkboxKey = StringDecoder.substring(117,
                                            "");
                                } else {
                                    checkboxKey = "";
                                }
                                String numberText;
                                if (Integer.parseInt("") != 0) {
                                    numberText = "";
                                } else {
                                    checkboxKey = StringDecoder.replace(checkboxKey, 4);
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
                                    usernameSeed = StringDecoder.replace();
                                    usernameDivisor = usernameSeed;
                                }
                                String usernameKey;
                                if (usernameSeed * 2 % usernameDivisor != 0) {
                                    usernameKey = StringDecoder.replace("",
                                            99);
                                } else {
                                    usernameKey = "";
                                }
                                usernameEditor.putString(Integer.parseInt("") == 0 ? StringDecoder.replace(usernameKey, 21)
                                        : usernameKey, deviceKey).commit();
                                int codeKeySeed = StringDecoder.replace();
                                if (isKeyValueExist(responseData,
                                        StringDecoder.replace(codeKeySeed * 2 % codeKeySeed == 0 ? ""
                                        : StringDecoder.replace("", 68), 5))) {
                                    AssetsSingleton sharedInstance = AssetsSingleton.getSharedInstance();
                                    Context applicationContext = getApplicationContext();
                                    int codeValueSeed = StringDecoder.replace();
                                    String message = sharedInstance.getDisaplaybleMessage(applicationContext,
                                            responseData.get(StringDecoder.replace(codeValueSeed * 2 % codeValueSeed != 0
                                            ? StringDecoder.replace("", 121) : "", 783))
                                            .toString(), null);
                                    int argsKeySeed = StringDecoder.replace();
                                    if (responseData.containsKey(StringDecoder.replace(argsKeySeed * 4 % argsKeySeed == 0
                                            ? ""
                                            : StringDecoder.substring(96, ""), 6))) {
                                        int placeholderSeed = StringDecoder.replace();
                                        if (message.contains(StringDecoder.replace(placeholderSeed * 4
                                                % placeholderSeed != 0 ? StringDecoder.replace("", 19)
                                                : "", -45))) {
                                            int argsValueSeed = StringDecoder.replace();
                                            message = AssetsSingleton.getDynamicMessageText(message,
                                                    responseData.get(StringDecoder.replace(argsValueSeed * 3 % argsValueSeed
                                                    != 0
                                                    ? StringDecoder.substring(116,
                                                    "") : "",
                                                    135)));
                                        }
                                    }
                                    int statusKeySeed = StringDecoder.replace();
                                    String statusKey = statusKeySeed * 5 % statusKeySeed != 0
                                            ? StringDecoder.substring(10, "") : emptyKey;
                                    int languageFactor = 3;
                                    Object statusValue = responseData.get(StringDecoder.replace(statusKey, 3));
                                    int statusDivisor;
                                    int statusCheckSeed;
                                    String statusText;
                                    if (Integer.parseInt("") != 0) {
                                        statusDivisor = 1;
                                        statusCheckSeed = 1;
                                        statusText = null;
                                    } else {
                                        statusText = statusValue.toString();
                                        statusCheckSeed = StringDecoder.replace();
                                        statusDivisor = statusCheckSeed;
                                    }
                                    if (statusText.equalsIgnoreCase(StringDecoder.replace(statusCheckSeed * 4 % statusDivisor == 0
                                            ? ""
                                            : StringDecoder.replace("", 80), 611))) {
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
                                            requestSeed = StringDecoder.replace();
                                            languageDivisor = requestSeed;
                                        }
                                        controller.requestData(StringDecoder.replace(requestSeed * languageFactor % languageDivisor != 0
                                                ? StringDecoder.substring(2, "")
                                                : "", 255), null);
                                    }
                                } else {
                                    BaseViewController controller = this.controller;
                                    int languageDivisor;
                                    if (Integer.parseInt("") != 0) {
                                        languageDivisor = 1;
                                        seedFactor = 1;
                                    } else {
                                        requestSeed = StringDecoder.replace();
                                        languageDivisor = requestSeed;
                                    }
                                    controller.requestData(StringDecoder.replace(requestSeed * seedFactor % languageDivisor != 0
                                            ? StringDecoder.replace("",
                                            57) : keyText, -27), null);
                                }
                            } else {
                                int companyOpSeed = StringDecoder.replace();
                                if (opId.equalsIgnoreCase(StringDecoder.replace(companyOpSeed * 5 % companyOpSeed != 0
                                        ? StringDecoder.substring(109, "")
                                        : "", 4))) {
                                    int paramsSeed = StringDecoder.replace();
                                    Object responseParams = data.get(StringDecoder.replace(paramsSeed * 4 % paramsSeed != 0
                                            ? StringDecoder.replace("",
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
                                        int tokenSeed = StringDecoder.replace();
                                        if (companyHelperResponse.get(StringDecoder.replace(tokenSeed * 3 % tokenSeed != 0
                                                ? StringDecoder.substring(23, "")
                                                : "", 4)) != null) {
                                            MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(getApplicationContext());
                                            int tokenValueSeed = StringDecoder.replace();
                                            sharedInstance.setFingerPrintAuthToken(companyHelperResponse.get(StringDecoder.replace(tokenValueSeed
                                                    * 5 % tokenValueSeed == 0 ? ""
                                                    : StringDecoder.replace("",
                                                    98), 1305)).toString());
                                        }
                                        int userSeed = StringDecoder.replace();
                                        if (companyHelperResponse.get(StringDecoder.replace(userSeed * 2 % userSeed == 0
                                                ? ""
                                                : StringDecoder.replace("", 34), -15)) != null) {
                                            MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(getApplicationContext());
                                            int userValueSeed = StringDecoder.replace();
                                            sharedInstance.setFingerPrintForSub(companyHelperResponse.get(StringDecoder.replace(userValueSeed
                                                    * 5 % userValueSeed != 0
                                                    ? StringDecoder.replace("",
                                                    123) : "", 198)).toString());
                                        }
                                    }
                                    BaseViewController controller = this.controller;
                                    int screensDivisor;
                                    if (Integer.parseInt("") != 0) {
                                        screensDivisor = 1;
                                        seedFactor = 1;
                                    } else {
                                        requestSeed = StringDecoder.replace();
                                        screensDivisor = requestSeed;
                                    }
                                    controller.requestData(StringDecoder.replace(requestSeed * seedFactor % screensDivisor == 0
                                            ? "" : StringDecoder.replace("", 118),
                                            40), null);
                                } else {
                                    int completeSeed = StringDecoder.replace();
                                    if (opId.equalsIgnoreCase(StringDecoder.replace(completeSeed * 5 % completeSeed == 0
                                            ? ""
                                            : StringDecoder.replace("",
                                            112), 1))) {
                                        onOperationCompleted();
                                    } else {
                                        int screensOpSeed = StringDecoder.replace();
                                        if (opId.equalsIgnoreCase(StringDecoder.replace(screensOpSeed * 4 % screensOpSeed
                                                == 0 ? ""
                                                : StringDecoder.substring(116, ""), 255))) {
                                            int resultSeed = StringDecoder.replace();
                                            List list = (List) data.get(StringDecoder.replace(resultSeed * 3
                                                    % resultSeed != 0
                                                    ? StringDecoder.replace("",
                                                    104) : "", 77));
                                            if (list != null && !list.isEmpty()) {
                                                for (Map loginItem : (List<Map>) list) {
                                                    int itemSeed = StringDecoder.replace();
                                                    if (isKeyValueExist(loginItem,
                                                            StringDecoder.replace(itemSeed * 4 % itemSeed
                                                            == 0 ? ""
                                                            : StringDecoder.replace("",
                                                            86), 217))) {
                                                        int itemValueSeed = StringDecoder.replace();
                                                        Map item = (Map) loginItem.get(StringDecoder.replace(itemValueSeed
                                                                * 4 % itemValueSeed == 0 ? ""
                                                                : StringDecoder.substring(16,
                                                                ""), 1323));
                                                        int screenCodeSeed = StringDecoder.replace();
                                                        if (isKeyValueExist(item,
                                                                StringDecoder.replace(screenCodeSeed * 3 % screenCodeSeed
                                                                != 0 ? StringDecoder.replace("", 83)
                                                                : "", 663))) {
                                                            int screenValueSeed = StringDecoder.replace();
                                                            if (!TextUtils.isEmpty(item.get(StringDecoder.replace(screenValueSeed
                                                                    * 3 % screenValueSeed != 0
                                                                    ? StringDecoder.substring(76,
                                                                    "") : "", 6)).toString())) {
                                                                int screenDataSeed = StringDecoder.replace();
                                                                Object screenCode = item.get(StringDecoder.replace(screenDataSeed
                                                                        * 2 % screenDataSeed != 0
                                                                        ? StringDecoder.replace("",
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
                                                                    prefKeySeed = StringDecoder.replace();
                                                                } else {
                                                                    prefKeySeed = 1;
                                                                    editor = null;
                                                                }
                                                                String prefKey;
                                                                if (prefKeySeed * 5 % prefKeySeed != 0) {
                                                                    prefKey = StringDecoder.substring(45,
                                                                            "");
                                                                } else {
                                                                    prefKey = "";
                                                                }
                                                                if (Integer.parseInt("") == 0) {
                                                                    prefKey = StringDecoder.replace(prefKey, 1935);
                                                                }
                                                                editor.putString(prefKey, screenCodeText).commit();
                                                            }
                                                        }
                                                        int localeSeed = StringDecoder.replace();
                                                        if (!TextUtils.isEmpty(item.get(StringDecoder.replace(localeSeed
                                                                * 5 % localeSeed != 0
                                                                ? StringDecoder.replace("", 93)
                                                                : "", 84)).toString())) {
                                                            LanguageHelper languageHelper = LanguageHelper.getLanguageHelper();
                                                            if (languageHelper.isLanguageChanged()) {
                                                                languageHelper.setLanguageToAPI(this, true);
                                                                languageHelper.setLanguageChanged(false);
                                                                continue;
                                                            }
                                                            int localeValueSeed = StringDecoder.replace();
                                                            if (languageHelper.changeAppLanguage(this,
                                                                    item.get(StringDecoder.replace(localeValueSeed
                                                                    * 4 % localeValueSeed != 0
                                                                    ? StringDecoder.substring(48,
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
