package com.beltera.mcs.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.google.android.material.navigation.NavigationView;
import com.beltera.cardappbiometric.BiometricAuthenticator;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.TransactionDetailsViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.spendinsights.controller.MySpendController;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// This file is one section of the BaseActivity class. It covers requesting data and permissions,
// building the biometric prompt and restarting the activity and its loaders. Members used here
// but declared in other sections:
//   String getBiometricPromptText()
//   boolean checkPermissionGranted(String permission)
//   Resources getResources()
public abstract class BaseActivity extends AppCompatActivity implements h4.a_2.a_3, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack,
        StartActivityForResultWrapper.ActivityResultListener {

    //request controller
    protected BaseViewController controller;

    private Dialog dialog;

    protected TextView mTitlebarText;

    private BiometricAuthenticator biometricHelper;

    public void requestInsightData(ArrayList<Integer> monthNumbers){

        /*
        * 1. Fetch the cookie
        * 2. if there is no cookie and stub data is disabled then skip the request
        * */
        String cookie = OndotAuthObject.getOndotCookie(this);

        if(cookie.equalsIgnoreCase("") && !getResources().getBoolean(R.bool.app_isStubData_enabled)){
            return;
        }
        MySpendController controller = new MySpendController(this,this);

        Map<String, Object> parameterMap = new HashMap<>();

        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        parameterMap.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(705,
                seed * 4 % seed != 0
                ? StringDecoder.replace("", 126)
                : ""), monthNumbers);
        int seed1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        parameterMap.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2457,
                seed1 * 2 % seed1 != 0 ? StringDecoder.replace("", 28) : ""), 12);
        int seed2 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        parameterMap.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-56,
                seed2 * 2 % seed2 == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, "")), Boolean.FALSE);
        int seed3 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        parameterMap.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                seed3 * 5 % seed3 != 0
                ? StringDecoder.replace("", 25)
                : ""), Boolean.TRUE);

        int seed4 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85,
                seed4 * 3 % seed4 == 0 ? ""
                : StringDecoder.replace("", 106)), parameterMap);
    }

    public void requestLocationPermissionAccess() {
        int sdkInt = Build.VERSION.SDK_INT;
        int index = 0;
        String[] permissions = null;
        String digits = "";
        int seed = 1;
        if (sdkInt == 29) {
            int flag = Integer.parseInt("");
            String blank = "";
            int step = 7;
            String[] requested;
            String stageDigits;
            int stage;
            if (flag != 0) {
                requested = null;
                stageDigits = "";
                stage = 7;
            } else {
                permissions = new String[2];
                stage = 5;
                stageDigits = "";
                requested = permissions;
            }
            int divisor;
            int offset;
            if (Integer.parseInt(stage != 0 ? "" : stageDigits) != 0) {
                divisor = 1;
                offset = 1;
            } else {
                divisor = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                offset = 1813;
            }
            String firstPermission = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(offset,
                    divisor * 4 % divisor == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(61, ""));
            if (Integer.parseInt("") != 0) {
                step = 4;
                blank = "";
            } else {
                permissions[0] = firstPermission;
                permissions = requested;
                index = 1;
            }
            if (step == 0) {
                digits = blank;
                index = 1;
            }
            int factor;
            int modulus;
            if (Integer.parseInt(digits) != 0) {
                factor = 1;
                modulus = 1;
            } else {
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                factor = 3;
                modulus = seed;
            }
            permissions[index] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-83,
                    seed * factor % modulus != 0 ? StringDecoder.replace("", 14)
                    : "");
            requestPermissionAccess(1111, requested);
        } else {
            if (Integer.parseInt("") == 0) {
                permissions = new String[1];
            }
            int modulus;
            int offset;
            if (Integer.parseInt("") != 0) {
                modulus = 1;
                offset = 1;
            } else {
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                offset = -56;
                modulus = seed;
            }
            permissions[0] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(offset,
                    seed * 2 % modulus != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109, "")
                    : "");
            requestPermissionAccess(1111, permissions);
        }
    }

    /**
     * Asks the system for the given permissions when at least one is passed.
     */
    public void requestPermissionAccess(int requestCode, String... permissions) {
        if (permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void requestPhoneStatePermissions() {

    }

    public void requestPostNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33){
            int seed = StringDecoder.replace();
            if(!checkPermissionGranted(StringDecoder.replace(seed * 3 % seed == 0
                    ? ""
                    : StringDecoder.replace("", 43), 106))) {
                int flag = Integer.parseInt("");
                int divisor = 1;
                int stage;
                String[] permissions;
                if (flag != 0) {
                    permissions = null;
                    stage = 10;
                } else {
                    permissions = new String[1];
                    stage = 12;
                }
                if (stage != 0) {
                    divisor = StringDecoder.replace();
                }
                permissions[0] = StringDecoder.replace(divisor * 3 % divisor == 0 ? ""
                        : StringDecoder.replace("", 11), 899);
                ActivityCompat.requestPermissions(this, permissions, 1115);
            }
        }
    }

    public void requestTitleFocus(boolean invokeFocus){
        if(mTitlebarText != null) {
            if(invokeFocus)mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, 8);
        }
    }

    public void requestTransactionDetail(MonthlyInsight monthlyInsight, List<Long> timestampList){

        if(timestampList != null && !timestampList.isEmpty() && !getResources().getBoolean(R.bool.app_isStubData_enabled)){

            TransactionDetailsViewController controller = new TransactionDetailsViewController(this,this);

            Map<String, Object> parameterMap = new HashMap<>();
            int seed = StringDecoder.replace();
            parameterMap.put(StringDecoder.replace(seed * 5 % seed == 0 ? ""
                    : StringDecoder.replace("", 31), -16), timestampList);
            int flag = Integer.parseInt("");
            int rangeStage = 12;
            List<Long> timestampRange = null;
            int configStage;
            SystemConfig config;
            if (flag != 0) {
                configStage = 12;
                config = null;
            } else {
                config = SystemConfig.getSharedInstance(this);
                configStage = 11;
            }
            int seed1;
            if (configStage != 0) {
                seed1 = StringDecoder.replace();
            } else {
                seed1 = 1;
            }

            int bitmaskValue;
            if (config.isFeatureEnable(StringDecoder.replace(seed1 * 3 % seed1 == 0
                    ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(83, ""), 531))){
                int[] individualValues = new int[3];
                String digits;
                int stage;
                int[] values;
                int index;
                if (Integer.parseInt("") != 0) {
                    digits = "";
                    stage = 8;
                    values = null;
                    index = 1;
                } else {
                    stage = 14;
                    digits = "";
                    values = individualValues;
                    index = 0;
                }
                if (stage != 0) {
                    values[index] = 0;
                    values = individualValues;
                    digits = "";
                }
                if (Integer.parseInt(digits) == 0) {
                    values[1] = 2;
                    values = individualValues;
                }
                values[2] = 1;

                //Fetching bit mask value using the above values
                bitmaskValue = OnDotApiUtils.getBitmapValue(individualValues);
            } else {
                int[] individualValues = new int[2];
                int stage;
                int[] values;
                int index;
                if (Integer.parseInt("") != 0) {
                    stage = 13;
                    values = null;
                    index = 1;
                } else {
                    stage = 4;
                    values = individualValues;
                    index = 0;
                }
                if (stage != 0) {
                    values[index] = 0;
                    values = individualValues;
                }
                values[1] = 2;
                bitmaskValue = OnDotApiUtils.getBitmapValue(individualValues);
            }
            int seed2 = StringDecoder.replace();
            parameterMap.put(StringDecoder.replace(seed2 * 3 % seed2 == 0 ? ""
                    : StringDecoder.replace("", 93), -8), bitmaskValue);

            //Get the start and end timestamp
            List<Long> startEnd;
            if (Integer.parseInt("") != 0) {
                rangeStage = 8;
                startEnd = null;
            } else {
                startEnd = new ArrayList<>();
            }
            if (rangeStage != 0) {
                startEnd.add(MySpendUtility.getTimestampForTransaction(true,monthlyInsight.getMonthNumber(),monthlyInsight.getYear()));
                timestampRange = startEnd;
            }
            timestampRange.add(MySpendUtility.getTimestampForTransaction(false,monthlyInsight.getMonthNumber(),monthlyInsight.getYear()));
            int seed3 = StringDecoder.replace();
            parameterMap.put(StringDecoder.replace(seed3 * 2 % seed3 == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(44, ""), 1575)
                    , timestampRange);

            int seed4 = StringDecoder.replace();
            String key = StringDecoder.replace(seed4 * 2 % seed4 == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21, ""), 80);
            int seed5 = StringDecoder.replace();
            parameterMap.put(key,
                    StringDecoder.replace(seed5 * 4 % seed5 == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8, ""), -37));

            int seed6 = StringDecoder.replace();
            controller.requestData(StringDecoder.replace(seed6 * 2 % seed6 == 0
                    ? "" : StringDecoder.replace("", 117), 53),parameterMap);

        }
    }

    public void resetBiometricTextOnLocaleChanged() {
        BiometricAuthenticator.Builder builder = new BiometricAuthenticator.Builder(this);
        String digits = "";
        int flag = Integer.parseInt("");
        Context context = null;
        int stage;
        String blank;
        String text;
        if (flag != 0) {
            stage = 9;
            blank = "";
            text = null;
        } else {
            text = getString(R.string.app_landing_login_button);
            blank = "";
            stage = 7;
        }
        if (stage != 0) {
            builder = builder.setTitle(text);
            text = getBiometricPromptText();
        } else {
            digits = blank;
        }
        int cancelTextId;
        if (Integer.parseInt(digits) != 0) {
            cancelTextId = 1;
        } else {
            builder = builder.setDescription(text);
            cancelTextId = R.string.app_global_cancel_text;
            context = this;
        }
        biometricHelper = builder.setNegativeButtonText(context.getString(cancelTextId)).build();
    }

    public void restartActivity() {
        Intent intent = getIntent();
        if (Integer.parseInt("") != 0) {
            intent = null;
        } else {
            finish();
        }
        startActivity(intent);
    }

    public void restartLoader(int[] loaderIds, Bundle args) {
        h4.a_2 loaderManager = h4.a_2.c(this);
        for (int loaderId : loaderIds) {
            loaderManager.g(loaderId, args, BaseActivity.this);
        }
    }

}
