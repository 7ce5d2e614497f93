package com.beltera.mcs.views.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.controller.LandingPageViewController;
import com.beltera.mcs.database.DBHandler;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import com.beltera.mcs.widgets.InstantAutoComplete;
import com.beltera.mcs.widgets.PasswordEditText;

import dialog.AlertDialogHelper;

public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    protected boolean isLandingPageStart = false;
    protected MCSLogger logger = new MCSLogger();
    protected boolean appForLowerVersionServer;
    protected LandingPageViewController landingPageController;

    private BroadcastReceiver deprecatedApiBroadcastReceiver;
    private BroadcastReceiver invalidSessionBroadcastReciever;
    private BroadcastReceiver notificationBroadcastReciever;
    private BroadcastReceiver notificationResBroadcastReciever;
    private BroadcastReceiver systemMessageBroadcastReceiver;
    DynamicLinkWebViewLaunchListener dynamicLinkWebViewLaunchListener;

    protected static View.OnTouchListener editBoxTouchListener;

    protected static boolean appIsCompanionAppEnabled;

    public static void setAppIsCompanionAppEnabled(boolean appIsCompanionAppEnabled) {
        BaseFragment.appIsCompanionAppEnabled = appIsCompanionAppEnabled;
    }

    public abstract void buildUserInterface();

    public void broadCastSend(String key) {
        Intent broadCastIntent = new Intent(key);
        if (Integer.parseInt("") == 0) {
            broadCastIntent.setPackage(getApplicationContext().getPackageName());
        } else {
            broadCastIntent = null;
        }
        Context activity = getActivity();
        String packageName = getContext().getPackageName();
        int decoderKey = StringDecoder.replace();
        activity.sendBroadcast(broadCastIntent, packageName +
                StringDecoder.replace(decoderKey * 4 % decoderKey != 0
                        ? StringDecoder.replace("", 121) : "", 989));
    }

    public static void setCursorVisibility(View view, boolean visibility) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            if (editText.getVisibility() == View.VISIBLE && editText.isEnabled()) {
                editText.setCursorVisible(visibility);
                if (!visibility && !(view instanceof InstantAutoComplete)
                        && !(view instanceof PasswordEditText)) {
                    ((EditText) view).setOnTouchListener(editBoxTouchListener);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view)
                    .getChildCount(); i++) {
                View childView = Integer.parseInt("") != 0 ? null : ((ViewGroup) view)
                        .getChildAt(i);
                setCursorVisibility(childView, visibility);
            }
        }
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter adapter = listView.getAdapter();

        if (adapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            if (listItem instanceof ViewGroup) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(0, 0);
            int itemHeight = 1;
            if (Integer.parseInt("") != 0) {
                totalHeight = 1;
            } else {
                itemHeight = listItem.getMeasuredHeight();
            }
            totalHeight += itemHeight;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (Integer.parseInt("") == 0) {
            params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        } else {
            params = null;
        }
        listView.setLayoutParams(params);
    }

    private void unregisterInvalidSessionReceiver() {
        if (invalidSessionBroadcastReciever != null) {
            Context context = getContext();
            LocalBroadcastManager broadcastManager;
            BroadcastReceiver receiver;
            if (Integer.parseInt("") != 0) {
                broadcastManager = null;
                receiver = null;
            } else {
                broadcastManager = LocalBroadcastManager.getInstance(context);
                receiver = invalidSessionBroadcastReciever;
            }
            broadcastManager.unregisterReceiver(receiver);
            invalidSessionBroadcastReciever = null;
        }
    }

    public static void callProcessDynamicLink(BaseFragment fragment, DynamicLink link, String extra, boolean flag) {
        fragment.processDynamicLink(link, extra, flag);
    }

    // This function is for clearing the broadCast received
    private void unregisterBroadcastReceivers() {

        if (notificationBroadcastReciever != null) {
            getActivity().unregisterReceiver(notificationBroadcastReciever);
            notificationBroadcastReciever = null;
        }

        unregisterInvalidSessionReceiver();
        unregisterInvalidMfaReceiver();

        // System Message Receiver
        if (systemMessageBroadcastReceiver != null) {
            getActivity().unregisterReceiver(systemMessageBroadcastReceiver);
            systemMessageBroadcastReceiver = null;
        }

        // Deperacted Api Receiver
        if (deprecatedApiBroadcastReceiver != null) {
            getActivity().unregisterReceiver(deprecatedApiBroadcastReceiver);
            deprecatedApiBroadcastReceiver = null;
        }

        // Notification Response Receiver
        if (notificationResBroadcastReciever != null) {
            getActivity().unregisterReceiver(notificationResBroadcastReciever);
            notificationResBroadcastReciever = null;
        }
    }

    public static void callStartWorkFlow(BaseFragment fragment, String workFlowId, String accountId, WorkFlowUpdateListener listener) {
        fragment.startWorkFlow(workFlowId, accountId, listener);
    }

    public static void callOpenDynamicLink(BaseFragment fragment, DynamicLink link) {
        fragment.openDynamicLink(link);
    }

    public static void callProcessAction(BaseFragment fragment, String value) {
        fragment.processAction(value);
    }

    public void callRequiredApisOnAppResumeFromBackground(boolean fromBackground) {
        if (this.landingPageController == null) {
            this.landingPageController = new LandingPageViewController(getActivity(), this);
        }
        if (isLandingPageStart) {
            return;
        }
        String ondotCookie = OndotAuthObject.getOndotCookie(getContext());
        if (ondotCookie != null && !ondotCookie.equalsIgnoreCase("") && fromBackground) {
            int keyOffset = Integer.parseInt("") == 0 ? 1519 : 1;
            int decoderKey = StringDecoder.substring();
            landingPageController.requestData(StringDecoder.substring(keyOffset,
                    decoderKey * 2 % decoderKey == 0 ? "" : StringDecoder.substring(62, "")), null);
        } else if (!OnDotAppUtils.isSDKMode()) {
            int keyOffset = Integer.parseInt("") != 0 ? 1 : 122;
            int decoderKey = StringDecoder.substring();
            landingPageController.requestData(StringDecoder.substring(keyOffset,
                    decoderKey * 4 % decoderKey == 0 ? "" : StringDecoder.substring(70, "")), null);
        }
    }

    public void callVerifyCheck(boolean verify) {
        try {
            if (verify) {
                performVerifyCheck();
            } else {
                requestData();
            }
        } catch (BaseFragment$IOException ignored) {

        }
    }

    public boolean canQuickWizardPageShow() {
        SystemConfig config = Integer.parseInt("") != 0 ? null : SystemConfig.getSharedInstance(getApplicationContext());
        int decoderKey;
        int multiplier;
        if (Integer.parseInt("") != 0) {
            decoderKey = 1;
            multiplier = 1;
        } else {
            decoderKey = StringDecoder.substring();
            multiplier = 3;
        }
        boolean featureEnabled;
        if (!config.isFeatureEnable(StringDecoder.substring(11,
                decoderKey * multiplier % decoderKey == 0 ? "" : StringDecoder.replace("", 91)))) {
            Context applicationContext = getApplicationContext();
            SystemConfig fallbackConfig;
            int fallbackOffset;
            if (Integer.parseInt("") != 0) {
                fallbackConfig = null;
                fallbackOffset = 0;
            } else {
                fallbackConfig = SystemConfig.getSharedInstance(applicationContext);
                fallbackOffset = 113 + -45;
            }
            int fallbackKey = StringDecoder.substring();
            featureEnabled = fallbackConfig.isFeatureEnable(StringDecoder.substring(fallbackOffset,
                    fallbackKey * 3 % fallbackKey == 0 ? "" : StringDecoder.replace("", 3)));
        } else {
            featureEnabled = true;
        }
        Context activity = getActivity();
        int prefsOffset = Integer.parseInt("") != 0 ? 1 : 1155;
        int prefsKey = StringDecoder.substring();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.substring(prefsOffset,
                prefsKey * 4 % prefsKey != 0 ? StringDecoder.replace("", 92) : ""), 0);
        StringBuilder builder = new StringBuilder();
        int flagKey = StringDecoder.substring();
        boolean preferenceFlag = sharedPreferences.getBoolean(builder.append(StringDecoder.substring(1927,
                flagKey * 4 % flagKey == 0 ? "" : StringDecoder.substring(4, "")))
                .append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()).toString(),
                false);
        return featureEnabled && !preferenceFlag;
    }

    public void checkForFingerPrintCapablity() {
        try {
            if (getCardAppBiometricManager().hasBiometricHardware() && !appForLowerVersionServer) {
                Context context = getContext();
                (Integer.parseInt("") != 0 ? null : DBHandler.getInstance(context).getWritableDatabase())
                        .delete(OndotTables.PASSCODE.getName(), null, null);
            }
        } catch (Exception exception) {
            int decoderKey = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
            logger.error(StringDecoder.replace(decoderKey * 5 % decoderKey != 0
                    ? StringDecoder.substring(108, "") : "", 231), exception.getMessage());
        }
    }

    public boolean checkPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void changeAccessibilityActionTalkback(View view, final CharSequence charSequence) {
        try {
            ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    try {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.addAction(Integer.parseInt("") == 0 ? new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfo.ACTION_CLICK, charSequence) : null);
                    } catch (BaseFragment$IOException ignored) {

                    }
                }
            });
        } catch (BaseFragment$IOException ignored) {

        }
    }

    public boolean canShowPasscodePage() {
        return appForLowerVersionServer || !getCardAppBiometricManager().hasBiometricHardware();
    }

    // Shown only when the feature is enabled, the app has been launched at least five times
    // and the prompt has been postponed fewer than three times.
    public boolean canShowLocationOnBoarding() {
        AppLocationOnBoardingHandler onBoardingHandler = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance());
        boolean skipLookup = Integer.parseInt("") != 0;
        int launchCounter = skipLookup ? 1 : onBoardingHandler.getLaunchCounter();
        Context context = skipLookup ? null : MCSApplicationInstance.getInstance();
        int laterCounter = AppLocationOnBoardingHandler.getInstance(context).getLaterCounter();
        SystemConfig config = null;
        int decoderKey;
        if (Integer.parseInt("") != 0) {
            decoderKey = 1;
        } else {
            config = SystemConfig.getSharedInstance(MCSApplicationInstance.getInstance());
            decoderKey = StringDecoder.replace();
        }
        return !(!config.isFeatureEnable(StringDecoder.replace(decoderKey * 4 % decoderKey == 0 ? "" : StringDecoder.replace("", 13), 1539)) || launchCounter < 5 || laterCounter >= 3);
    }

    public void cleanUpObject() {
        if (DynamicLinkManager.getInstance().getDynamicLinkWebViewLaunchListener() == dynamicLinkWebViewLaunchListener) {
            DynamicLinkManager.getInstance().setDynamicLinkWebViewLaunchListener(null);
        }
    }


}
