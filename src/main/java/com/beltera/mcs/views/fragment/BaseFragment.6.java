package com.beltera.mcs.views.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.constants.MCSConstants;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.exception.OndotRuntimeException;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.service.MCSAppService;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import dialog.AlertDialogHelper;
import broadcast.PushIntentRouter;

public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {
    protected MCSLogger logger = new MCSLogger();
    private Intent openApp;
    BroadcastReceiver dlPushReceiver;
    protected BaseViewController controller;
    private BroadcastReceiver deprecatedApiBroadcastReceiver;
    private BroadcastReceiver invalidSessionBroadcastReciever;

    private BroadcastReceiver invalidMfaLoginAttemptBroadcastReceiver;

    private BroadcastReceiver closeCardAppBroadcastReceiver;

    private BroadcastReceiver notificationResBroadcastReciever;

    private void unregisterDlPushReceiver() {
        if (dlPushReceiver != null) {
            Context context = getContext();
            PushIntentRouter router;
            BroadcastReceiver receiver;
            if (Integer.parseInt("") != 0) {
                router = null;
                receiver = null;
            } else {
                router = PushIntentRouter.getInstance(context);
                receiver = dlPushReceiver;
            }
            router.unregisterReceiver(receiver);
            dlPushReceiver = null;
        }
    }

    private void unregisterInvalidMfaReceiver() {
        if (invalidMfaLoginAttemptBroadcastReceiver != null) {
            Context context = getContext();
            PushIntentRouter router;
            BroadcastReceiver receiver;
            if (Integer.parseInt("") != 0) {
                router = null;
                receiver = null;
            } else {
                router = PushIntentRouter.getInstance(context);
                receiver = invalidMfaLoginAttemptBroadcastReceiver;
            }
            router.unregisterReceiver(receiver);
            invalidMfaLoginAttemptBroadcastReceiver = null;
        }
    }

    private void unregisterCloseCardAppReceiver() {
        if (closeCardAppBroadcastReceiver != null) {
            Context context = getContext();
            PushIntentRouter router;
            BroadcastReceiver receiver;
            if (Integer.parseInt("") != 0) {
                router = null;
                receiver = null;
            } else {
                router = PushIntentRouter.getInstance(context);
                receiver = closeCardAppBroadcastReceiver;
            }
            router.unregisterReceiver(receiver);
            closeCardAppBroadcastReceiver = null;
        }
    }

    private void registerReceivers() {
        BaseViewController controller = this.controller;
        if (controller != null) {
            controller.onResume();
        }
        registerNotificationBroadCast();
        BaseFragment fragment;
        if (Integer.parseInt("") != 0) {
            fragment = null;
        } else {
            registerInvalidSessionReceiver();
            fragment = this;
        }
        fragment.registerDeprecatedApiReceiver();
        registerNotificationReceiver();
    }

    private void sendLocalBroadcast() {
        int seed;
        Intent intent = new Intent(StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed == 0 ? ""
                : StringDecoder.substring(85, ""), 363));
        Context context;
        if (Integer.parseInt("") != 0) {
            context = null;
            intent = null;
        } else {
            context = getContext();
        }
        PushIntentRouter.getInstance(context).sendBroadcast(intent);
    }

    private void startAppServiceIfNeeded() {
        if (MCSAppService.isServiceRunning() == false) {
            getActivity().startService(new Intent(getContext(), MCSAppService.class));
        }
    }

    private void registerDeprecatedApiReceiver() {
        BroadcastReceiver receiver = deprecatedApiBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int skip = Integer.parseInt("");
                Fragment nameSource = null;
                String title = skip != 0 ? null : "";
                Bundle extras = intent.getExtras();
                int step = 5;
                int appNameRes = 1;

                if (extras != null) {
                    BaseBundle titleExtras = intent.getExtras();
                    int checkSeed;
                    int checkDivisor;
                    int checkFactor;
                    if (Integer.parseInt("") != 0) {
                        checkSeed = 1;
                        checkDivisor = 1;
                        checkFactor = 1;
                    } else {
                        checkSeed = StringDecoder.replace();
                        checkFactor = 3;
                        checkDivisor = checkSeed;
                    }
                    if (titleExtras.getString(StringDecoder.replace(checkSeed * checkFactor % checkDivisor == 0 ? ""
                            : StringDecoder.substring(47, ""), -44)) != null) {
                        BaseBundle valueExtras = intent.getExtras();
                        int valueSeed;
                        int valueDivisor;
                        int valueFactor;
                        if (Integer.parseInt("") != 0) {
                            valueSeed = 1;
                            valueDivisor = 1;
                            valueFactor = 1;
                        } else {
                            valueSeed = StringDecoder.replace();
                            valueDivisor = valueSeed;
                            valueFactor = 5;
                        }
                        title = valueExtras.getString(StringDecoder.replace(valueSeed * valueFactor % valueDivisor != 0
                                ? StringDecoder.replace("", 76) : "", 3));
                    }
                }

                String redirectionUrl;
                String okButtonText;
                String message;
                if (intent.getExtras() != null) {
                    BaseBundle bundle = intent.getExtras();
                    int messageSeed;
                    int messageDivisor;
                    int messageFactor;
                    if (Integer.parseInt("") != 0) {
                        messageSeed = 1;
                        messageDivisor = 1;
                        messageFactor = 1;
                    } else {
                        messageSeed = StringDecoder.replace();
                        messageFactor = 5;
                        messageDivisor = messageSeed;
                    }
                    String messageKey = messageSeed * messageFactor % messageDivisor == 0 ? ""
                            : StringDecoder.replace("", 21);
                    int messageSkip = Integer.parseInt("");
                    String buttonNumber = "";
                    int buttonStep = 11;
                    int messageStep;
                    String messageNumber;
                    if (messageSkip != 0) {
                        messageStep = 8;
                        messageNumber = "";
                    } else {
                        messageKey = StringDecoder.replace(messageKey, 68);
                        messageNumber = "";
                        messageStep = 11;
                    }
                    if (messageStep != 0) {
                        message = bundle.getString(messageKey);
                        bundle = intent.getExtras();
                        messageNumber = "";
                    } else {
                        message = null;
                    }

                    int buttonSeed;
                    int buttonDivisor;
                    int buttonFactor;
                    if (Integer.parseInt(messageNumber) != 0) {
                        buttonSeed = 1;
                        buttonDivisor = 1;
                        buttonFactor = 1;
                    } else {
                        buttonSeed = StringDecoder.replace();
                        buttonFactor = 4;
                        buttonDivisor = buttonSeed;
                    }
                    String buttonKey = buttonSeed * buttonFactor % buttonDivisor == 0 ? ""
                            : StringDecoder.substring(72, "");
                    if (Integer.parseInt("") != 0) {
                        buttonNumber = "";
                        buttonStep = 5;
                    } else {
                        buttonKey = StringDecoder.replace(buttonKey, 3);
                    }
                    if (buttonStep != 0) {
                        okButtonText = bundle.getString(buttonKey);
                        bundle = intent.getExtras();
                        buttonNumber = "";
                    } else {
                        okButtonText = null;
                    }

                    int urlSeed;
                    int urlDivisor;
                    int urlFactor;
                    if (Integer.parseInt(buttonNumber) != 0) {
                        urlSeed = 1;
                        urlDivisor = 1;
                        urlFactor = 1;
                    } else {
                        urlSeed = StringDecoder.replace();
                        urlFactor = 4;
                        urlDivisor = urlSeed;
                    }
                    redirectionUrl = bundle.getString(StringDecoder.replace(urlSeed * urlFactor % urlDivisor == 0 ? ""
                            : StringDecoder.replace("", 13), -8));
                } else {
                    message = null;
                    okButtonText = null;
                    redirectionUrl = null;
                }

                // construct message to display
                BaseFragment fragment = BaseFragment.this;
                DialogClickListener listener;
                if (Integer.parseInt("") != 0) {
                    listener = null;
                    step = 4;
                } else {
                    listener = BaseFragment.this.getPlayStoreAlert(context);
                }
                if (step != 0) {
                    nameSource = BaseFragment.this;
                    appNameRes = R.string.app_appName_value;
                }
                fragment.showBlockingMessage(listener, nameSource.getString(appNameRes), title, message, okButtonText,
                        redirectionUrl);
            }
        };

        // finally register the receiver.
        int seed;
        IntentFilter filter = new IntentFilter(StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed != 0
                ? StringDecoder.substring(36, "") : "", 3));
        int step;
        String number;
        StringBuilder permission;
        if (Integer.parseInt("") != 0) {
            step = 12;
            number = "";
            permission = null;
        } else {
            permission = new StringBuilder();
            number = "";
            step = 8;
        }
        String packageName;
        if (step != 0) {
            packageName = getActivity().getPackageName();
            number = "";
        } else {
            packageName = null;
        }
        int suffixSeed;
        if (Integer.parseInt(number) != 0) {
            suffixSeed = 1;
        } else {
            permission.append(packageName);
            suffixSeed = StringDecoder.replace();
        }
        String suffix = suffixSeed * 5 % suffixSeed == 0 ? "" : StringDecoder.substring(116, "");
        registerReceiver(receiver, filter,
                permission.append(Integer.parseInt("") == 0 ? StringDecoder.replace(suffix, 1457) : suffix).toString(),
                null);
    }

    private void registerInvalidSessionReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // if invalid Session Broadcast is arrived and SDK is running
                // then don't show logout pop-up just show loading symbol
                if (OnDotAppUtils.isSDKMode() && isVisible()) {
                    if (CardAppSDK.isNavigationSupported() == false) {
                        showLoadingDialog(BaseFragment.this.getActivity());
                    }

                    CardAppSessionHelper.getInstance().renewAppSessionOnExpiry(context);
                    return;
                }

                if (MCSConstants.getApplicationSessionExpired() == false &&
                        isVisible()) {
                    MCSConstants.setIsApplicationSessionExpired(true);
                    (Integer.parseInt("") != 0 ? null : PushNavHander.getSharedInstance(context))
                            .logoutWhileNavigating(false);

                    if (PushNavHander.getSharedInstance(context).isNavigatingViaPush()) {
                        PushNavHander.getSharedInstance(context).logoutWhileNavigating(true);
                    }

                    BaseFragment fragment = BaseFragment.this;
                    int flagSeed = StringDecoder.substring();
                    boolean logoutFlag = intent.getBooleanExtra(StringDecoder.substring(1287,
                            flagSeed * 5 % flagSeed == 0 ? "" : StringDecoder.replace("", 89)), false);
                    int codeSeed = StringDecoder.substring();
                    String logoutCode = intent.getStringExtra(StringDecoder.substring(205,
                            codeSeed * 5 % codeSeed != 0 ? StringDecoder.replace("", 2) : ""));
                    int messageSeed = StringDecoder.substring();
                    fragment.handleLogout(false, logoutFlag, logoutCode, intent.getStringExtra(StringDecoder.substring(5,
                            messageSeed * 2 % messageSeed != 0 ? StringDecoder.substring(59, "") : "")));
                }
            }
        };
        // register the invalid session receiver
        Context context;
        if (Integer.parseInt("") != 0) {
            context = null;
        } else {
            invalidSessionBroadcastReciever = receiver;
            context = getContext();
        }
        int seed;
        PushIntentRouter.getInstance(context).registerReceiver(invalidSessionBroadcastReciever,
                new IntentFilter(StringDecoder.replace((seed = StringDecoder.replace()) * 5 % seed == 0 ? ""
                        : StringDecoder.replace("", 27), -21)));
    }

    private void registerNotificationReceiver() {
        BroadcastReceiver receiver = notificationResBroadcastReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // get message from intent.
                int seed = StringDecoder.replace();
                if (!intent.getBooleanExtra(StringDecoder.replace(seed * 2 % seed == 0 ? ""
                        : StringDecoder.substring(95, ""), 142), false)) {
                    int toastSeed = StringDecoder.replace();
                    if (!TextUtils.isEmpty(intent.getStringExtra(StringDecoder.replace(toastSeed * 5 % toastSeed != 0
                            ? StringDecoder.substring(120, "") : "", 1911)))) {
                        BaseFragment fragment = BaseFragment.this;
                        int messageSeed = StringDecoder.replace();
                        fragment.showToast(intent.getStringExtra(StringDecoder.replace(messageSeed * 2 % messageSeed == 0
                                ? "" : StringDecoder.replace("", 25), 5)), false);
                    }
                    return;
                }

                // no dialog while the passcode screen runs in mode 0
                if (!(context instanceof PasscodeActivity) || ((PasscodeActivity) context).getMode() != 0) {
                    try {
                        int titleSeed = StringDecoder.replace();
                        String title = intent.getStringExtra(StringDecoder.replace(titleSeed * 5 % titleSeed != 0
                                ? StringDecoder.replace("", 37) : "", 61));
                        int messageSeed = StringDecoder.replace();
                        OnDotDialogUtils.showMessageDialog(context, title,
                                intent.getStringExtra(StringDecoder.replace(messageSeed * 4 % messageSeed != 0
                                        ? StringDecoder.replace("", 82) : "", 3)));
                    } catch (Exception ex) {
                        int skip = Integer.parseInt("");
                        int messageSeed = 1;
                        MCSLogger errorLogger;
                        int tagSeed;
                        if (skip != 0) {
                            errorLogger = null;
                            tagSeed = 1;
                        } else {
                            errorLogger = BaseFragment.this.logger;
                            tagSeed = StringDecoder.replace();
                        }
                        String tag = tagSeed * 4 % tagSeed != 0 ? StringDecoder.replace("", 105) : "";
                        int step;
                        if (Integer.parseInt("") != 0) {
                            step = 11;
                        } else {
                            tag = StringDecoder.replace(tag, 6);
                            step = 4;
                        }
                        int factor;
                        int divisor;
                        if (step != 0) {
                            messageSeed = StringDecoder.replace();
                            factor = 2;
                            divisor = messageSeed;
                        } else {
                            factor = 1;
                            divisor = 1;
                        }
                        errorLogger.error(tag, StringDecoder.replace(messageSeed * factor % divisor != 0
                                ? StringDecoder.substring(47, "") : "", -54), ex);
                    }
                }
            }
        };

        int filterSeed;
        IntentFilter filter = new IntentFilter(StringDecoder.substring(104,
                (filterSeed = StringDecoder.substring()) * 5 % filterSeed == 0 ? "" : StringDecoder.replace("", 126)));
        String number = "";
        int skip = Integer.parseInt("");
        int step = 9;
        int builderStep;
        String builderNumber;
        StringBuilder permission;
        if (skip != 0) {
            builderStep = 14;
            builderNumber = "";
            permission = null;
        } else {
            permission = new StringBuilder();
            builderNumber = "";
            builderStep = 9;
        }
        String packageName;
        if (builderStep != 0) {
            packageName = getActivity().getPackageName();
        } else {
            packageName = null;
            number = builderNumber;
        }
        int first;
        int second;
        if (Integer.parseInt(number) != 0) {
            first = 0;
            second = 0;
        } else {
            permission.append(packageName);
            first = 94;
            second = 110;
            step = 13;
        }
        int suffixIndex;
        int suffixSeed;
        if (step != 0) {
            suffixIndex = first + second;
            suffixSeed = StringDecoder.substring();
        } else {
            suffixIndex = 1;
            suffixSeed = 1;
        }
        registerReceiver(receiver, filter,
                permission.append(StringDecoder.substring(suffixIndex, suffixSeed * 3 % suffixSeed == 0 ? ""
                        : StringDecoder.substring(6, ""))).toString(), null);
    }

    public static String makePlaceholders(int len) {
        if (len < 1) {
            int seed;
            throw new OndotRuntimeException(StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed == 0 ? ""
                    : StringDecoder.substring(14, ""), 4));
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("");
            for (int i = 1; i < len; ++i) {
                int seed = StringDecoder.replace();
                sb.append(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(115, "") : "", 693));
            }
            return sb.toString();
        }
    }

    public static Intent getOpenApp(BaseFragment v) {
        return v.openApp;
    }

    public static void setOpenApp(BaseFragment v, Intent intent) {
        v.openApp = intent;
    }

    public static void openDynamicLink(BaseFragment v, DynamicLink dynlink) {
        v.executeDynamicLinkAction(dynlink);
    }
}
