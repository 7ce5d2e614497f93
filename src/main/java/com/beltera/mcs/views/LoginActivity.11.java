package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ViewCallbacks.ActivityCallback {
    private CustomEditText passwordField;
    private Button loginButton;

    private TextView biometricLoginView;
    TextView labelView;
    private String pendingMessage = "";

    private boolean autoLoginPending;
    private boolean biometricAttempted;
    private boolean isPaused = false;
    private LinearLayout containerLayout;
    private String pendingUsername = null;
    String pendingPassword = null;

    private BroadcastReceiver appStateReceiver;

    private BroadcastReceiver appReceiver;

    @Override
    public void requestData() {
        if (this.controller == null) {
            this.controller = new LoginViewController(this, this);
        }
        Handler handler = null;
        pendingPassword = null;
        if (!appForLowerVersionServer) {
            HashMap<String, Object> sendData = new HashMap<>();
            int seed = StringDecoder.substring();
            sendData.put(StringDecoder.substring(4,
                    seed * 4 % seed != 0 ? StringDecoder.replace("", 112) : ""),
                    pendingUsername);
            int step;
            BaseViewController requestController;
            String decodeArg;
            if (Integer.parseInt("") != 0) {
                step = 13;
                requestController = null;
                decodeArg = "";
            } else {
                requestController = this.controller;
                decodeArg = "";
                step = 2;
            }
            int keySeed = 1;
            int keyIndex;
            if (step != 0) {
                keyIndex = 5;
                decodeArg = "";
            } else {
                keyIndex = 1;
            }
            int multiplier;
            int divisor;
            if (Integer.parseInt(decodeArg) != 0) {
                multiplier = 1;
                divisor = 1;
            } else {
                keySeed = StringDecoder.substring();
                multiplier = 3;
                divisor = keySeed;
            }
            String requestKey = StringDecoder.substring(keyIndex,
                    keySeed * multiplier % divisor == 0 ? ""
                    : StringDecoder.substring(6, ""));
            if (Integer.parseInt("") == 0) {
                requestController.requestData(requestKey, sendData);
                handler = new Handler(Looper.getMainLooper());
            }
            LoginActivity activity = this;
            handler.post(() -> activity.showLoading());
        }
    }

    public boolean sendResponse() {
        int seed = StringDecoder.replace();
        String serviceName;
        if (seed * 5 % seed == 0) {
            serviceName = "";
        } else {
            serviceName = StringDecoder.replace("", 83);
        }
        String checkValue = "";
        int step;
        String emptyValue;
        if (Integer.parseInt("") != 0) {
            step = 5;
            emptyValue = "";
        } else {
            serviceName = StringDecoder.replace(serviceName, 3);
            step = 6;
            emptyValue = "";
        }
        InputMethodManager imm;
        if (step != 0) {
            imm = (InputMethodManager) getSystemService(serviceName);
        } else {
            imm = null;
            checkValue = emptyValue;
        }
        if (Integer.parseInt(checkValue) == 0) {
            imm.hideSoftInputFromWindow(loginButton.getWindowToken(), 0);
        }
        return sendStaticData();
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            isPaused = true;
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
            dismissLoadingDialog();
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (passwordField != null) {
            passwordField.setText("");
        }
        int step = 6;
        int okTextId = 1;
        if (requestCode == 101 && resultCode == 100) {
            if (data != null && data.getExtras() != null) {
                BaseBundle extras = data.getExtras();
                int keyStep;
                int keyIndex;
                if (Integer.parseInt("") != 0) {
                    keyStep = 7;
                    keyIndex = 1;
                } else {
                    keyIndex = 531;
                    keyStep = 10;
                }
                int seed;
                if (keyStep != 0) {
                    seed = StringDecoder.substring();
                } else {
                    seed = 1;
                }
                if (extras.containsKey(StringDecoder.substring(keyIndex,
                        seed * 3 % seed != 0 ? StringDecoder.replace("", 15)
                        : ""))) {
                    BaseBundle messageExtras = data.getExtras();
                    int messageKeyIndex;
                    if (Integer.parseInt("") != 0) {
                        step = 14;
                        messageKeyIndex = 1;
                    } else {
                        messageKeyIndex = 3245;
                    }
                    int messageSeed;
                    if (step != 0) {
                        messageSeed = StringDecoder.substring();
                    } else {
                        messageSeed = 1;
                    }
                    showToast(messageExtras.getString(StringDecoder.substring(messageKeyIndex,
                            messageSeed * 2 % messageSeed == 0 ? ""
                            : StringDecoder.replace("", 102))), true);
                }
            }
        } else if (requestCode == 1007) {
            handleFlowResult();
        } else {
            String message = null;
            if (requestCode == 102 && resultCode == 101) {
                if (data != null && data.getExtras() != null) {
                    BaseBundle extras = data.getExtras();
                    int keyStep;
                    int keyIndex;
                    if (Integer.parseInt("") != 0) {
                        keyStep = 5;
                        keyIndex = 1;
                    } else {
                        keyIndex = 423;
                        keyStep = 6;
                    }
                    int seed;
                    if (keyStep != 0) {
                        seed = StringDecoder.substring();
                    } else {
                        seed = 1;
                    }
                    if (extras.containsKey(StringDecoder.substring(keyIndex,
                            seed * 5 % seed != 0
                            ? StringDecoder.substring(121, "")
                            : ""))) {
                        String decodeArg;
                        String appName;
                        if (Integer.parseInt("") != 0) {
                            decodeArg = "";
                            appName = null;
                        } else {
                            appName = getString(com.beltera.mcs.R.string.app_appName_value);
                            step = 9;
                            decodeArg = "";
                        }
                        BaseBundle messageExtras;
                        int messageKeyBase;
                        if (step != 0) {
                            messageExtras = data.getExtras();
                            messageKeyBase = 271;
                            decodeArg = "";
                        } else {
                            messageKeyBase = 256;
                            messageExtras = null;
                        }
                        int messageSeed;
                        int messageKeyIndex;
                        if (Integer.parseInt(decodeArg) != 0) {
                            messageSeed = 1;
                            messageKeyIndex = 1;
                        } else {
                            messageKeyIndex = messageKeyBase / 66;
                            messageSeed = StringDecoder.substring();
                        }
                        String messageKey = StringDecoder.substring(messageKeyIndex,
                                messageSeed * 5 % messageSeed == 0 ? ""
                                : StringDecoder.substring(104, ""));
                        Context context;
                        if (Integer.parseInt("") != 0) {
                            context = null;
                        } else {
                            message = messageExtras.getString(messageKey);
                            okTextId = com.beltera.mcs.R.string.app_global_ok_text;
                            context = this;
                        }
                        showBlockingMessage(null, appName, message, context.getString(okTextId), null, null);
                    }
                }
            } else if (requestCode == 102 && resultCode == 202) {
                pendingUsername = null;
                requestData();
            }
        }
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            super.requestTitleBarFocus(1500L);
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appStateReceiver != null) {
            this.unregisterReceiver(appStateReceiver);
        }
        if (appReceiver != null) {
            this.unregisterReceiver(appReceiver);
        }
        try {
            BroadcastReceiver receiver = messageReceiver;
            if (receiver != null) {
                this.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException iae) {
            // Unregistering a receiver that is not registered must not crash the app
        }

        try {
            unregisterReceiver(finishReceiver);
        } catch (IllegalArgumentException iae) {
            // Unregistering a receiver that is not registered must not crash the app
        }

        if (controller != null)
            controller.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginActivity activity;
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            dismissLoadingDialog();
            activity = this;
        }
        activity.registerReceivers();
        checkLanguageEnabled();
    }

    @Override
    public void onError() {
        super.onError();
        int check = Integer.parseInt("");
        LoginActivity activity = null;
        int step;
        TextView field;
        String text;
        if (check != 0) {
            step = 14;
            field = null;
            text = null;
        } else {
            field = passwordField;
            step = 3;
            text = "";
        }
        if (step != 0) {
            field.setText(text);
            activity = this;
        }
        activity.disableEnableControls(true);
        dismissLoadingDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs the pending biometric login once the window has focus
        if (hasFocus && !biometricAttempted && autoLoginPending) {
            checkBiometricLogin();
        }
    }
}
