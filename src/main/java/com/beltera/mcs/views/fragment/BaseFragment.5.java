package com.beltera.mcs.views.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;

import h4.a_2;

import java.io.File;

public abstract class BaseFragment extends Fragment implements a_2.a_3, UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener,
        DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    private BroadcastReceiver closeCardAppBroadcastReceiver;
    private BroadcastReceiver invalidMfaLoginAttemptBroadcastReceiver;
    protected boolean isLandingPageStart;
    protected boolean menuSupported;
    protected Resources resources;
    protected MCSLogger logger = new MCSLogger();
    DialogInterface.OnCancelListener onCancelGooglePlayServiceDlg;
    DialogInterface.OnCancelListener onCancelProviderDlg;
    PushNotificationDialogButtonListener dialogButtonListener;
    BroadcastReceiver internetConnection;
    private View.OnClickListener bottomBarItemClickListener;
    BroadcastReceiver dlPushReceiver;
    private CompoundButton compoundView;
    private boolean isSettingChange;
    protected boolean isOTPUpdated;
    protected final BroadcastReceiver smsVerificationReceiver;
    protected boolean dlWebJourneyFromPushInProgress;
    DynamicLinkWebViewLaunchListener dynamicLinkWebViewLaunchListener;
    public DynamicLinkListener dynamicLinkListener;
    private final ActivityResultLauncher<Intent> dynamicLinkWebViewResultLauncher;

    public BaseFragment() {
        BaseFragment fragment = this;
        onCancelGooglePlayServiceDlg = dialog -> fragment.onGooglePlayServiceDialogCancel(dialog);
        onCancelProviderDlg = dialog -> fragment.onProviderDialogCancel(dialog);
        dialogButtonListener = (type, data) -> fragment.onPushNotificationDialogButtonClick(type, data);
        internetConnection = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OnDotDialogUtils.showNetworkConnectivityDialog(context);
            }
        };
        bottomBarItemClickListener = view -> fragment.onBottomBarItemClick(view);
        dlPushReceiver = null;
        compoundView = null;
        isSettingChange = false;
        isOTPUpdated = false;
        smsVerificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int parsedFlag = Integer.parseInt("");
                int messageKey = 1;
                int actionKey;
                int actionDivisor;
                int actionOffset;
                if (parsedFlag != 0) {
                    actionKey = 1;
                    actionDivisor = 1;
                    actionOffset = 1;
                } else {
                    actionKey = StringDecoder.substring();
                    actionDivisor = actionKey;
                    actionOffset = 6;
                }
                if (StringDecoder.substring(actionOffset,
                        actionKey * 4 % actionDivisor != 0 ? StringDecoder.replace("", 59)
                        : "").equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    int statusKey = StringDecoder.substring();
                    Status status = (Status) extras.get(StringDecoder.substring(6,
                            statusKey * 4 % statusKey != 0
                            ? StringDecoder.substring(84, "")
                            : ""));
                    if (status != null && status.getStatusCode() == 0) {
                        int intentKey = StringDecoder.substring();
                        Intent launchIntent = (Intent) extras.getParcelable(StringDecoder.substring(-32,
                                intentKey * 4 % intentKey != 0
                                ? StringDecoder.replace("", 120)
                                : ""));
                        try {
                            BaseFragment.this.getStartActivityForResultWrapper()
                                    .launch(launchIntent, 2, BaseFragment.this);
                        } catch (Exception e) {
                            int parsedValue = Integer.parseInt("");
                            StringBuilder builder = null;
                            int step = 10;
                            int tagKey;
                            MCSLogger errorLogger;
                            int loggerFlag;
                            if (parsedValue != 0) {
                                tagKey = 256;
                                errorLogger = null;
                                loggerFlag = 10;
                            } else {
                                errorLogger = BaseFragment.this.logger;
                                loggerFlag = 13;
                                tagKey = 794;
                            }
                            int tagOffset;
                            int tagDivisor;
                            if (loggerFlag != 0) {
                                tagOffset = tagKey / 189;
                                tagDivisor = StringDecoder.substring();
                            } else {
                                tagOffset = 1;
                                tagDivisor = 1;
                            }
                            String tag = StringDecoder.substring(tagOffset,
                                    tagDivisor * 5 % tagDivisor == 0 ? ""
                                    : StringDecoder.replace("", 6));
                            String pending;
                            if (Integer.parseInt("") != 0) {
                                step = 12;
                                pending = "";
                            } else {
                                builder = new StringBuilder();
                                pending = "";
                            }
                            int messageFactor;
                            int messageDivisor;
                            if (Integer.parseInt(step != 0 ? "" : pending) != 0) {
                                messageFactor = 1;
                                messageDivisor = 1;
                            } else {
                                messageKey = StringDecoder.substring();
                                messageFactor = 3;
                                messageDivisor = messageKey;
                            }
                            String message = StringDecoder.substring(123,
                                    messageKey * messageFactor % messageDivisor == 0 ? ""
                                    : StringDecoder.replace("", 50));
                            if (Integer.parseInt("") == 0) {
                                builder.append(message);
                                message = e.getMessage();
                            }
                            errorLogger.error(tag, builder.append(message).toString());
                        }
                    }
                }
            }
        };
        dlWebJourneyFromPushInProgress = false;
        dynamicLinkWebViewLaunchListener = link -> fragment.launchDynamicLinkWebView(link);
        dynamicLinkListener = (link, extra) -> fragment.onDynamicLinkReceived(link, extra);
        dynamicLinkWebViewResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> fragment.onDynamicLinkWebViewResult(result));
    }

    /**
     * Deletes the files below the given folder. Only the counts returned by nested folders are summed up.
     */
    public static int clearCacheFolder(final File dir, final int numDays) {

        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    } else {
                        child.delete();
                    }
                }
            } catch (Exception e) {
                MCSLogger errorLogger = new MCSLogger();
                int parsedFlag = Integer.parseInt("");
                int messageFactor = 5;
                int messageKey = 1;
                int tagKey;
                int tagDivisor;
                int tagFactor;
                if (parsedFlag != 0) {
                    tagKey = 1;
                    tagDivisor = 1;
                    tagFactor = 1;
                } else {
                    tagKey = StringDecoder.replace();
                    tagDivisor = tagKey;
                    tagFactor = 5;
                }
                String tag;
                if (tagKey * tagFactor % tagDivisor == 0) {
                    tag = "";
                } else {
                    tag = StringDecoder.substring(46, "");
                }
                if (Integer.parseInt("") == 0) {
                    tag = StringDecoder.replace(tag, 2907);
                }
                StringBuilder builder = new StringBuilder();
                int messageDivisor;
                if (Integer.parseInt("") != 0) {
                    messageFactor = 1;
                    messageDivisor = 1;
                } else {
                    messageKey = StringDecoder.replace();
                    messageDivisor = messageKey;
                }
                String prefix;
                if (messageKey * messageFactor % messageDivisor == 0) {
                    prefix = "";
                } else {
                    prefix = StringDecoder.substring(16, "");
                }
                errorLogger.error(tag,
                        builder.append(Integer.parseInt("") == 0 ? StringDecoder.replace(prefix, 114) : prefix)
                        .append(e.getMessage()).toString(), e);
            }
        }
        return deletedFiles;
    }

    public static float dpToPx(Context context, float DPValue) {
        try {
            Resources res = context.getResources();
            int unit;
            DisplayMetrics displayMetrics;
            if (Integer.parseInt("") != 0) {
                unit = TypedValue.COMPLEX_UNIT_PX;
                displayMetrics = null;
            } else {
                displayMetrics = res.getDisplayMetrics();
                unit = TypedValue.COMPLEX_UNIT_DIP;
            }
            return TypedValue.applyDimension(unit, DPValue, displayMetrics);
        } catch (BaseFragmentException e) {
            return 0.0F;
        }
    }

    private void checkSessionExpiry() {
        MCSLogger sessionLogger = null;

        if (OnDotAppUtils.isSessionOutSilent(getApplicationContext())) {

            OnDotAppUtils.setSessionOutBySilent(getApplicationContext(), false);

            //If the application running in embedded mode and is currently in forground,
            //then proceed with session renewal
            if (OnDotAppUtils.isSDKMode() && isVisible()) {

                if (!CardAppSDK.isNavigationSupported()) {
                    showLoadingDialog(getActivity());
                }

                CardAppSessionHelper.getInstance().renewAppSessionOnExpiry(getActivity());
                return;

            } else {

                handleLogout(false, false, null, null);
            }

        } else {
            this.isLandingPageStart = getActivity() instanceof LandingPageActivity;
            this.onAppResumeFromBackground();
        }

        if (menuSupported && !OnDotAppUtils.isSDKMode())
            setDataDrawer();

        try {
            registerReceivers();
        } catch (Exception e) {
            int tagKey;
            if (Integer.parseInt("") != 0) {
                tagKey = 1;
            } else {
                sessionLogger = this.logger;
                tagKey = StringDecoder.replace();
            }
            sessionLogger.error(StringDecoder.replace(tagKey * 3 % tagKey == 0 ? ""
                    : StringDecoder.replace("", 122), -73), e.getMessage());
        }
    }

    private void registerDlPushReceiver() {
        if (dlPushReceiver == null) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (BaseFragment.this.getActivity() != null && !BaseFragment.this.getActivity().isFinishing()
                            && !BaseFragment.this.getActivity().isDestroyed()) {
                        BaseFragment fragment = BaseFragment.this;
                        int parsedFlag = Integer.parseInt("");
                        Context fallbackContext = null;
                        int step;
                        FragmentActivity activity;
                        if (parsedFlag != 0) {
                            step = 15;
                            activity = null;
                        } else {
                            activity = BaseFragment.this.getActivity();
                            step = 2;
                        }
                        fragment.showLoadingDialog(activity,
                                (step != 0 ? BaseFragment.this.getContext() : fallbackContext)
                                .getString(R.string.app_dialog_loading_processing), false);
                    }
                }
            };
            Context context;
            if (Integer.parseInt("") != 0) {
                context = null;
            } else {
                dlPushReceiver = receiver;
                context = getContext();
            }
            int actionKey;
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(dlPushReceiver,
                    new IntentFilter(StringDecoder.substring(135,
                    (actionKey = StringDecoder.substring()) * 2 % actionKey == 0
                    ? "" : StringDecoder.replace("", 107))));
        }
    }


    public static void hideOrShowKeyBoard(View viewFocus, boolean isHide) {
        Context appContext = MCSApplicationInstance.getInstance();
        int serviceKey;
        int serviceOffset;
        if (Integer.parseInt("") != 0) {
            serviceKey = 1;
            serviceOffset = 1;
        } else {
            serviceKey = StringDecoder.substring();
            serviceOffset = 6;
        }
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(StringDecoder.substring(serviceOffset,
                serviceKey * 5 % serviceKey != 0
                ? StringDecoder.replace("", 65)
                : ""));

        if (isHide) {
            imm.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Registers the receiver that finishes the activity when the card app is closed.
     */
    private void registerCloseCardAppReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (BaseFragment.this.getActivity() != null && !BaseFragment.this.getActivity().isFinishing()
                        && !CardAppSDK.isNavigationSupported()) {
                    BaseFragment.this.getActivity().finish();
                }
            }
        };
        Context context;
        if (Integer.parseInt("") != 0) {
            context = null;
        } else {
            closeCardAppBroadcastReceiver = receiver;
            context = getContext();
        }
        int actionKey;
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(closeCardAppBroadcastReceiver,
                new IntentFilter(StringDecoder.substring(1147,
                (actionKey = StringDecoder.substring()) * 4 % actionKey != 0
                ? StringDecoder.substring(126, "")
                : "")));
    }

    /**
     * receiver for invalid mfa
     */
    private void registerInvalidMfaLoginReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseFragment fragment = BaseFragment.this;
                int step;
                MCSUserModel model;
                if (Integer.parseInt("") != 0) {
                    step = 4;
                    model = null;
                } else {
                    model = MCSUserModel.getSharedInstance(fragment.getApplicationContext());
                    step = 3;
                }
                BaseFragment modelOwner;
                if (step != 0) {
                    model.setFingerPrintAuthToken(null);
                    modelOwner = BaseFragment.this;
                } else {
                    modelOwner = null;
                }
                MCSUserModel.getSharedInstance(modelOwner.getApplicationContext()).setFingerPrintForSub(null);
                int flagKey = StringDecoder.substring();
                if (intent.hasExtra(StringDecoder.substring(89,
                        flagKey * 4 % flagKey == 0 ? ""
                        : StringDecoder.substring(4, "")))) {
                    int valueKey = StringDecoder.substring();
                    if (intent.getBooleanExtra(StringDecoder.substring(-32,
                            valueKey * 5 % valueKey != 0
                            ? StringDecoder.replace("", 104) : ""), false)) {
                        int actionKey = StringDecoder.substring();
                        String logoutAction = intent.getStringExtra(StringDecoder.substring(59,
                                actionKey * 5 % actionKey == 0 ? ""
                                : StringDecoder.replace("", 38)));
                        BaseFragment.dispatchStringAction(BaseFragment.this, logoutAction);
                        return;
                    }
                }
                int messageKey = StringDecoder.substring();
                int messageCheck = messageKey * 5 % messageKey;
                String emptyText = "";
                if (intent.hasExtra(StringDecoder.substring(5,
                        messageCheck == 0 ? ""
                        : StringDecoder.substring(8, "")))) {
                    int extraKey = StringDecoder.substring();
                    String errorMssg = intent.getStringExtra(StringDecoder.substring(5,
                            extraKey * 5 % extraKey != 0
                            ? StringDecoder.substring(57, "") : emptyText));
                    BaseFragment target;
                    if (Integer.parseInt("") != 0) {
                        target = null;
                        errorMssg = null;
                    } else {
                        target = BaseFragment.this;
                    }
                    target.showBlockingMessage(null, BaseFragment.this.getString(R.string.app_appName_value),
                            errorMssg, BaseFragment.this.getString(R.string.app_global_ok_text), null, null);
                }
            }
        };
        Context context;
        if (Integer.parseInt("") != 0) {
            context = null;
        } else {
            invalidMfaLoginAttemptBroadcastReceiver = receiver;
            context = getContext();
        }
        int actionKey;
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(invalidMfaLoginAttemptBroadcastReceiver,
                new IntentFilter(StringDecoder.replace((actionKey = StringDecoder.replace()) * 3
                % actionKey != 0 ? StringDecoder.substring(21, "")
                : "", 142)));
    }
}
