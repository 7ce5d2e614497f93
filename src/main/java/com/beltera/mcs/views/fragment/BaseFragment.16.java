package com.beltera.mcs.views.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.MessageViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.FraudAlert;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkListCompleteListener;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;

import dialog.AlertDialogHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    private BroadcastReceiver notificationBroadcastReciever;
    protected final BroadcastReceiver smsVerificationReceiver;
    protected MCSLogger logger = new MCSLogger();
    DynamicLinkWebViewLaunchListener dynamicLinkWebViewLaunchListener;

    public void openEmail(String address, String subject, String text) {
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(subject)) {
            int replace = StringDecoder.replace();
            Intent intent = new Intent(StringDecoder.replace(replace * 4 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, ""), 10));
            int replace2 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(replace2 * 2 % replace2 != 0 ? StringDecoder.replace("", 105) : "", 4), new String[]{address});
            int replace3 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(replace3 * 5 % replace3 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, "") : "", 455), subject);
            if (!TextUtils.isEmpty(text)) {
                int replace4 = StringDecoder.replace();
                intent.putExtra(StringDecoder.replace(replace4 * 2 % replace4 == 0 ? "" : StringDecoder.replace("", 35), 427), text);
            }
            int replace5 = StringDecoder.replace();
            intent.setType(StringDecoder.replace(replace5 * 2 % replace5 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(52, "") : "", 3));
            Intent createChooser = Intent.createChooser(intent, null);
            try {
                getStartActivityForResultWrapper().launch(createChooser, 0, this);
            } catch (ActivityNotFoundException e) {
                showToast(getString(R.string.no_email_setup), false);
            }
        }
    }

    public void openLinkInUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                int substring = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                Intent intent = new Intent(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, substring * 2 % substring != 0 ? StringDecoder.replace("", 121) : ""), Uri.parse(url));
                intent.setFlags(276824064);
                startActivity(intent);
            } catch (Exception e) {
                int parseInt = Integer.parseInt("");
                int key = 1;
                int control;
                int offset;
                MCSLogger log;
                int index;
                if (parseInt != 0) {
                    control = 12;
                    offset = 0;
                    log = null;
                    index = 1;
                } else {
                    log = this.logger;
                    index = 2;
                    control = 14;
                    offset = -17;
                }
                if (control != 0) {
                    index -= offset;
                    key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                }
                log.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(index, key * 3 % key == 0 ? "" : StringDecoder.replace("", 34)), e.getMessage());
            }
        }
    }

    public void parseFraudAlertResponse(Map<String, Object> map, WorkFlowUpdateListener workFlowUpdateListener) {
        try {
            int substring = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            for (HashMap hashMap : (ArrayList<HashMap>) map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(252, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 78)))) {
                int substring2 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                if (hashMap.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, substring2 * 2 % substring2 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(90, "")))) {
                    int substring3 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    Object alerts = hashMap.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(72, substring3 * 2 % substring3 == 0 ? "" : StringDecoder.replace("", 44)));
                    Gson gson;
                    List list;
                    if (Integer.parseInt("") != 0) {
                        gson = null;
                        list = null;
                    } else {
                        list = (List) alerts;
                        gson = new Gson();
                    }
                    // round-trip through JSON to turn the raw maps into FraudAlert objects
                    showUnreadFraudAlerts((List) gson.fromJson(gson.toJson(list), new TypeToken<List<FraudAlert>>() {
                    }.getType()), workFlowUpdateListener);
                }
            }
        } catch (BaseFragment.IOException e) {
        }
    }

    public void populateDynamicLinks(Activity activity, String str, String str2, DynamicLinkListCompleteListener dynamicLinkListCompleteListener) {
        int replace = StringDecoder.replace();
        String str3;
        if (replace * 2 % replace == 0) {
            str3 = "";
        } else {
            str3 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(47, "");
        }
        getDynamicLinks(Integer.parseInt("") == 0 ? StringDecoder.replace(str3, 91) : str3, str, str2, dynamicLinkListCompleteListener);
    }

    public void pringLogForParam(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                for (String str : extras.keySet()) {
                    Object obj = extras.get(str);
                    String number = "";
                    if (obj == null) {
                        int key;
                        int divisor;
                        int index;
                        if (Integer.parseInt("") != 0) {
                            key = 1;
                            divisor = 1;
                            index = 1;
                        } else {
                            key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                            divisor = key;
                            index = 5;
                        }
                        obj = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(index, key * 4 % divisor == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(19, ""));
                    }
                    MCSLogger log = this.logger;
                    int parseInt = Integer.parseInt("");
                    int formatControl = 14;
                    int tagControl;
                    int tagIndex;
                    if (parseInt != 0) {
                        tagControl = 6;
                        tagIndex = 1;
                    } else {
                        tagIndex = 11;
                        tagControl = 14;
                    }
                    int substring;
                    if (tagControl != 0) {
                        substring = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    } else {
                        substring = 1;
                    }
                    String tag = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(tagIndex, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 35));
                    int formatIndex;
                    if (Integer.parseInt("") != 0) {
                        formatControl = 7;
                        formatIndex = 1;
                    } else {
                        formatIndex = 10;
                    }
                    int substring2;
                    if (formatControl != 0) {
                        substring2 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    } else {
                        substring2 = 1;
                    }
                    String format = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(formatIndex, substring2 * 5 % substring2 != 0 ? StringDecoder.replace("", 87) : "");
                    int parseInt2 = Integer.parseInt("");
                    Object[] target = null;
                    int argsControl;
                    String fallback;
                    Object[] args;
                    if (parseInt2 != 0) {
                        argsControl = 12;
                        fallback = "";
                        args = null;
                    } else {
                        argsControl = 2;
                        args = new Object[2];
                        fallback = "";
                    }
                    if (argsControl != 0) {
                        args[0] = str;
                    } else {
                        number = fallback;
                    }
                    String value;
                    if (Integer.parseInt(number) != 0) {
                        value = null;
                    } else {
                        value = obj.toString();
                        target = args;
                    }
                    target[1] = value;
                    log.debug(tag, String.format(format, args));
                }
            }
        }
    }

    public void registerDynamicLinkWebViewLaunchListener() {
        try {
            DynamicLinkManager.getInstance().setDynamicLinkWebViewLaunchListener(this.dynamicLinkWebViewLaunchListener);
        } catch (BaseFragment.IOException e) {
        }
    }

    public void registerNotificationBroadCast() {
        this.notificationBroadcastReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                int parseInt = Integer.parseInt("");
                int key = 1;
                int replace;
                int divisor;
                int factor;
                if (parseInt != 0) {
                    replace = 1;
                    divisor = 1;
                    factor = 1;
                } else {
                    replace = StringDecoder.replace();
                    divisor = replace;
                    factor = 5;
                }
                boolean equalsIgnoreCase = action.equalsIgnoreCase(StringDecoder.replace(replace * factor % divisor != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, "") : "", 97));
                MCSLogger log = null;
                if (equalsIgnoreCase) {
                    int replace2 = StringDecoder.replace();
                    if (intent.getBooleanExtra(StringDecoder.replace(replace2 * 3 % replace2 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(31, ""), -108), false)) {
                        BaseFragment.this.setProgressBarVisibility(4, 0, 0, null);
                    } else {
                        BaseFragment.this.setProgressBarVisibility(0, 4, 0, null);
                    }
                } else {
                    int replace4 = StringDecoder.replace();
                    String stringExtra = intent.getStringExtra(StringDecoder.replace(replace4 * 3 % replace4 != 0 ? StringDecoder.replace("", 73) : "", -51));
                    int replace6 = StringDecoder.replace();
                    boolean booleanExtra = intent.getBooleanExtra(StringDecoder.replace(replace6 * 5 % replace6 == 0 ? "" : StringDecoder.replace("", 99), 7), false);
                    if (BaseFragment.this.getActivity().hasWindowFocus()) {
                        if (context instanceof PasscodeActivity) {
                            if (((PasscodeActivity) context).getMode() != 0) {
                                BaseFragment.this.cancelAllNotification();
                            }
                        } else {
                            BaseFragment.this.cancelAllNotification();
                        }
                    }
                    if (!(context instanceof PasscodeActivity) || ((PasscodeActivity) context).getMode() != 0) {
                        try {
                            BaseFragment.this.sendNotificationCommand(stringExtra, booleanExtra);
                        } catch (IllegalArgumentException e) {
                            if (Integer.parseInt("") == 0) {
                                log = BaseFragment.this.logger;
                                key = StringDecoder.replace();
                            }
                            String prefix;
                            if (key * 5 % key != 0) {
                                prefix = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, "");
                            } else {
                                prefix = "";
                            }
                            String tag = Integer.parseInt("") == 0 ? StringDecoder.replace(prefix, 208) : prefix;
                            int replace8 = StringDecoder.replace();
                            log.error(tag, StringDecoder.replace(replace8 * 3 % replace8 != 0 ? StringDecoder.replace("", 73) : "", 5), e);
                        } catch (Exception e2) {
                            if (Integer.parseInt("") == 0) {
                                log = BaseFragment.this.logger;
                                key = StringDecoder.replace();
                            }
                            log.error(StringDecoder.replace(key * 4 % key != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, "") : "", -95), e2.getMessage());
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        int replace = StringDecoder.replace();
        intentFilter.addAction(StringDecoder.replace(replace * 3 % replace != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(22, "") : "", 4));
        int replace5 = StringDecoder.replace();
        intentFilter.addAction(StringDecoder.replace(replace5 * 3 % replace5 != 0 ? StringDecoder.replace("", 124) : "", 115));
        BroadcastReceiver broadcastReceiver = this.notificationBroadcastReciever;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(getActivity().getPackageName());
        int replace7 = StringDecoder.replace();
        sb2.append(StringDecoder.replace(replace7 * 4 % replace7 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39, ""), 19));
        registerReceiver(broadcastReceiver, intentFilter, sb2.toString(), null);
    }

    public void registerSMSReceiver() {
        try {
            SmsRetriever.getClient(getContext()).startSmsUserConsent(null);
            int replace = StringDecoder.replace();
            IntentFilter intentFilter = new IntentFilter(StringDecoder.replace(replace * 5 % replace == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(63, ""), 165));
            int replace4 = StringDecoder.replace();
            intentFilter.addAction(StringDecoder.replace(replace4 * 4 % replace4 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(70, "") : "", 70));
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(this.smsVerificationReceiver, intentFilter, 2);
            } else {
                registerReceiver(this.smsVerificationReceiver, intentFilter);
            }
        } catch (BaseFragment.IOException e) {
        }
    }

    public String replaceAll(String str, String str2, String str3) {
        try {
            return str.replaceAll(str2, str3);
        } catch (BaseFragment.IOException e) {
            return null;
        }
    }

    public abstract void requestData();

    public void requestFraudAlert() {
        MessageViewController messageViewController = new MessageViewController(getActivity(), this);
        int substring = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        messageViewController.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-29, substring * 3 % substring == 0 ? "" : StringDecoder.replace("", 66)), null);
    }
}
