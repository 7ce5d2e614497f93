package com.beltera.mcs.views;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.material.navigation.NavigationView;
import com.beltera.cardappbiometric.BiometricAuthenticator;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.constants.MCSConstants;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;

import java.io.File;

public abstract class BaseActivity extends AppCompatActivity implements h4.a_2.a_3,
        UserInterfaceDelegate, NavigationView.d_2, DcsJourneyFlowCallBack,
        StartActivityForResultWrapper.ActivityResultListener {
    private BroadcastReceiver logoutReceiver;
    private BroadcastReceiver otherReceiver;
    private BroadcastReceiver secondaryReceiver;
    private BroadcastReceiver logoutReceiver2;
    protected boolean isLandingPageStart;
    private BroadcastReceiver broadcastReceiver2;
    private BroadcastReceiver bluetoothReceiver;
    TextView headerTextView;
    protected RelativeLayout mLayoutMain;
    protected TextView mTitlebarText;
    protected boolean menuSupported;
    boolean pendingAction;
    boolean actionHandled;
    private BiometricAuthenticator biometricAuthenticator;
    MCSCustomDialogWithInput customDialogWithInput;
    boolean isInitialized = false;
    boolean isLoaded = false;
    protected MCSLogger logger = new MCSLogger();
    boolean isEnabled = true;
    BroadcastReceiver deepLinkReceiver;

    public static int clearCacheFolder(final File dir, final int numDays) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                final File[] files = dir.listFiles();
                for (final File child : files) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    } else {
                        child.delete();
                    }
                }
            } catch (final Exception e) {
                MCSLogger errorLogger = new MCSLogger();
                String emptyText = "";
                int flag = Integer.parseInt("");
                int seed = 1;
                int step;
                int tagKey;
                if (flag != 0) {
                    step = 12;
                    tagKey = 1;
                } else {
                    tagKey = 170;
                    step = 4;
                }
                int tagSeed;
                if (step != 0) {
                    tagSeed = StringDecoder.substring();
                } else {
                    tagSeed = 1;
                }
                String tag = StringDecoder.substring(tagKey,
                        tagSeed * 5 % tagSeed != 0 ? StringDecoder.replace("", 46) : "");
                int builderStep;
                StringBuilder builder;
                String fallbackText;
                if (Integer.parseInt("") != 0) {
                    builderStep = 15;
                    builder = null;
                    fallbackText = "";
                } else {
                    builder = new StringBuilder();
                    builderStep = 10;
                    fallbackText = "";
                }
                int factor;
                int divisor;
                if (Integer.parseInt(builderStep == 0 ? fallbackText : emptyText) != 0) {
                    factor = 1;
                    divisor = 1;
                } else {
                    seed = StringDecoder.substring();
                    factor = 3;
                    divisor = seed;
                }
                errorLogger.error(tag,
                        builder.append(StringDecoder.substring(-6,
                                seed * factor % divisor != 0 ? StringDecoder.replace("", 29) : ""))
                                .append(e.getMessage()).toString(), e);
            }
        }

        return deletedFiles;
    }

    public static float dpToPx(final Context context, final float valueInDp) {
        Resources resources = context.getResources();
        int unit;
        DisplayMetrics metrics;
        if (Integer.parseInt("") != 0) {
            unit = 0;
            metrics = null;
        } else {
            metrics = resources.getDisplayMetrics();
            unit = 1;
        }
        return TypedValue.applyDimension(unit, valueInDp, metrics);
    }

    private void announceTitleForAccessibility() {
        try {
            if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
                mTitlebarText.requestFocus();
                OnDotAppUtils.sendAccessibilityEvent(mTitlebarText,
                        AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }

            if (!((this instanceof LandingPageActivity) || (this instanceof LoginActivity) || (this instanceof LoginFingerprint))) {
                startAppServiceIfNeeded();
            }

        } catch (BaseActivity$Exception z) {
        }
    }

    private void showDialogIfActive() {
        if (!isFinishing()) {
            Dialog dialog = customDialogWithInput;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public static void hideOrShowKeyBoard(View view, boolean hide) {

        try {
            Context instance = MCSApplicationInstance.getInstance();
            int seed = StringDecoder.replace();
            String serviceText;
            if (seed * 4 % seed != 0) {
                serviceText = StringDecoder.substring(119, "");
            } else {
                serviceText = "";
            }
            InputMethodManager manager = (InputMethodManager) instance
                    .getSystemService(Integer.parseInt("") == 0
                            ? StringDecoder.replace(serviceText, 1431) : serviceText);

            if (hide) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } catch (BaseActivity$Exception e) {
        }
    }

    private void openLocationServiceIntro() {
        try {
            Intent gpsIntent = new Intent(getApplicationContext(),
                    LocationServiceIntroductionHelp.class);
            StartActivityForResultWrapper wrapper;
            if (Integer.parseInt("") != 0) {
                wrapper = null;
                gpsIntent = null;
            } else {
                wrapper = getStartActivityForResultWrapper();
            }
            wrapper.launch(gpsIntent, 1098, this);

        } catch (final BaseActivity$Exception e) {
        }
    }

    private void openPasscodeScreen() {
        final Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
        intent.setFlags(131072);
        int seed = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(-5,
                seed * 2 % seed != 0 ? StringDecoder.substring(60, "") : ""), 0);

        (Integer.parseInt("") != 0 ? null : getStartActivityForResultWrapper()).launch(intent,
                1007,
                this);
    }

    private void checkSessionOnResume() {
        boolean sessionOutSilent = OnDotAppUtils.isSessionOutSilent(getApplicationContext());
        MCSLogger errorLogger = null;
        if (sessionOutSilent) {
            OnDotAppUtils.setSessionOutBySilent(getApplicationContext(), false);

            if (OnDotAppUtils.isSDKMode()) {
                showLoadingDialog(BaseActivity.this);
                CardAppSessionHelper.getInstance().renewAppSessionOnExpiry(BaseActivity.this);
                return;
            }
            handleLogout(false, false, null, null);
        } else {
            isLandingPageStart = (this instanceof LandingPageActivity);

            handleResumeFromBackground();
        }

        if (menuSupported && !OnDotAppUtils.isSDKMode()) {
            setDataDrawer();
        }

        try {
            onResumeSetup();
        } catch (Exception e) {
            int seed;
            if (Integer.parseInt("") != 0) {
                seed = 1;
            } else {
                errorLogger = logger;
                seed = StringDecoder.replace();
            }
            errorLogger.error(StringDecoder.replace(seed * 4 % seed != 0
                    ? StringDecoder.replace("", 97) : "", 111), e.getMessage());
        }
        if (!(this instanceof PasscodeActivity)) {
            setCursorVisibility(mLayoutMain, false);
        }
    }

    private void registerSessionReceiver() {
        try {
            if (deepLinkReceiver == null) {
                deepLinkReceiver = new BaseReceiver(this);
                int seed;
                LocalBroadcastManager.getInstance(this)
                        .registerReceiver(deepLinkReceiver,
                                new IntentFilter(StringDecoder.substring(3,
                                        (seed = StringDecoder.substring()) * 4 % seed == 0
                                                ? "" : StringDecoder.substring(112, ""))));
            }
        } catch (BaseActivity$Exception e) {
        }
    }

    private void registerFinishReceiver() {
        broadcastReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!BaseActivity.this.isFinishing()) {
                    BaseActivity.this.finish();
                }
            }
        };
        int seed;
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver2,
                new IntentFilter(StringDecoder.substring(-18,
                        (seed = StringDecoder.substring()) * 5 % seed == 0
                                ? "" : StringDecoder.replace("", 7))));
    }

    private void registerSessionClearReceiver() {
        bluetoothReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                BaseActivity activity = BaseActivity.this;
                int step;
                MCSUserModel model;
                if (Integer.parseInt("") != 0) {
                    step = 6;
                    model = null;
                } else {
                    model = MCSUserModel.getSharedInstance(activity.getApplicationContext());
                    step = 12;
                }
                BaseActivity owner;
                if (step != 0) {
                    model.setFingerPrintAuthToken(null);
                    owner = BaseActivity.this;
                } else {
                    owner = null;
                }
                MCSUserModel.getSharedInstance(owner.getApplicationContext()).setFingerPrintForSub(null);

                int seed = StringDecoder.replace();
                if (intent.hasExtra(StringDecoder.replace(seed * 4 % seed == 0 ? ""
                        : StringDecoder.replace("", 79), 875))) {
                    int flagSeed = StringDecoder.replace();
                    if (intent.getBooleanExtra(StringDecoder.replace(flagSeed * 3 % flagSeed == 0
                            ? "" : StringDecoder.substring(87, ""), 3), false)) {
                        int actionSeed = StringDecoder.replace();
                        String actionName = intent.getStringExtra(StringDecoder.replace(actionSeed * 3
                                % actionSeed == 0 ? "" : StringDecoder.substring(31, ""),
                                159));
                        BaseActivity.handleCustomAction(BaseActivity.this, actionName);
                        return;
                    }
                }
                int messageKeySeed = StringDecoder.replace();
                if (intent.hasExtra(StringDecoder.replace(messageKeySeed * 4 % messageKeySeed != 0
                        ? StringDecoder.substring(124, "") : "", 37))) {
                    int messageSeed = StringDecoder.replace();
                    String message = intent.getStringExtra(StringDecoder.replace(messageSeed * 3
                            % messageSeed != 0 ? StringDecoder.replace("", 102) : "", 2193));
                    BaseActivity target;
                    if (Integer.parseInt("") != 0) {
                        target = null;
                        message = null;
                    } else {
                        target = BaseActivity.this;
                    }
                    target.showBlockingMessage(null,
                            BaseActivity.this.getString(R.string.app_appName_value),
                            message,
                            BaseActivity.this.getString(R.string.app_global_ok_text),
                            null, null);
                }
            }
        };

        int seed;
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(bluetoothReceiver,
                        new IntentFilter(StringDecoder.substring(33,
                                (seed = StringDecoder.substring()) * 4 % seed == 0
                                        ? "" : StringDecoder.replace("", 13))));
    }

    private void registerSessionExpiredReceiver() {
        try {
            logoutReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(final Context context, Intent intent) {
                    if (!(BaseActivity.this instanceof CardDetailFragmentActivity)) {
                        if (OnDotAppUtils.isSDKMode()) {
                            BaseActivity activity = BaseActivity.this;
                            if (Integer.parseInt("") == 0) {
                                activity.showLoadingDialog(BaseActivity.this);
                            }
                            CardAppSessionHelper
                                    .getInstance()
                                    .renewAppSessionOnExpiry(
                                            context);
                            return;
                        }
                        if (!MCSConstants
                                .getApplicationSessionExpired()) {
                            MCSConstants
                                    .setIsApplicationSessionExpired(true);
                            (Integer.parseInt("") != 0 ? null : PushNavHander
                                    .getSharedInstance(context))
                                    .logoutWhileNavigating(false);
                            if (PushNavHander
                                    .getSharedInstance(context)
                                    .isNavigatingViaPush()) {
                                PushNavHander
                                        .getSharedInstance(context)
                                        .logoutWhileNavigating(true);
                            }

                            BaseActivity activity = BaseActivity.this;
                            int flagSeed = StringDecoder.substring();
                            boolean booleanExtra = intent.getBooleanExtra(StringDecoder.substring(4,
                                    flagSeed * 3 % flagSeed != 0
                                            ? StringDecoder.replace("", 59) : ""), false);
                            int firstSeed = StringDecoder.substring();
                            String stringExtra = intent.getStringExtra(StringDecoder.substring(83,
                                    firstSeed * 3 % firstSeed == 0 ? ""
                                            : StringDecoder.substring(55, "")));
                            int secondSeed = StringDecoder.substring();
                            activity.handleLogout(false, booleanExtra, stringExtra,
                                    intent.getStringExtra(StringDecoder.substring(74,
                                            secondSeed * 2 % secondSeed == 0 ? ""
                                                    : StringDecoder.substring(26, ""))));
                        }
                    }
                }
            };
            int seed;
            LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver,
                    new IntentFilter(StringDecoder.substring(5,
                            (seed = StringDecoder.substring()) * 5 % seed == 0
                                    ? "" : StringDecoder.replace("", 50))));

        } catch (BaseActivity$Exception e) {
        }
    }

    private void registerMessageReceiver() {
        logoutReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int seed = StringDecoder.substring();
                String dialogKey = StringDecoder.substring(214,
                        seed * 3 % seed == 0 ? ""
                                : StringDecoder.substring(55, ""));
                int tagKey = 0;
                boolean showDialog = intent.getBooleanExtra(dialogKey, false);
                String emptyText = "";
                int messageKey = 6;
                if (!showDialog) {
                    int toastSeed = StringDecoder.substring();
                    if (!TextUtils.isEmpty(intent.getStringExtra(StringDecoder.substring(6,
                            toastSeed * 4 % toastSeed == 0 ? ""
                                    : StringDecoder.replace("", 37))))) {
                        BaseActivity activity = BaseActivity.this;
                        int toastTextSeed = StringDecoder.substring();
                        activity.showToast(intent.getStringExtra(StringDecoder.substring(3843,
                                toastTextSeed * 5 % toastTextSeed != 0
                                        ? StringDecoder.replace("", 64) : emptyText)), false);
                    }
                    return;
                }
                if (!(context instanceof PasscodeActivity) || ((PasscodeActivity) context).getMode() != 0) {
                    try {
                        int titleSeed = StringDecoder.substring();
                        String title = intent.getStringExtra(StringDecoder.substring(825,
                                titleSeed * 3 % titleSeed != 0
                                        ? StringDecoder.replace("", 110) : ""));
                        int messageSeed = StringDecoder.substring();
                        OnDotDialogUtils.showMessageDialog(context, title,
                                intent.getStringExtra(StringDecoder.substring(3,
                                        messageSeed * 3 % messageSeed != 0
                                                ? StringDecoder.replace("", 31)
                                                : emptyText)));
                    } catch (Exception e) {
                        int step;
                        MCSLogger errorLogger;
                        if (Integer.parseInt("") != 0) {
                            step = 10;
                            errorLogger = null;
                        } else {
                            errorLogger = BaseActivity.this.logger;
                            tagKey = 38;
                            step = 5;
                        }
                        int textSeed = 1;
                        int tagSeed;
                        if (step != 0) {
                            tagKey -= 48;
                            tagSeed = StringDecoder.substring();
                        } else {
                            tagSeed = 1;
                            tagKey = 1;
                        }
                        String tag = StringDecoder.substring(tagKey,
                                tagSeed * 5 % tagSeed == 0 ? ""
                                        : StringDecoder.replace("", 2));
                        int textStep;
                        if (Integer.parseInt("") != 0) {
                            textStep = 4;
                            messageKey = 1;
                        } else {
                            textStep = 7;
                        }
                        if (textStep != 0) {
                            textSeed = StringDecoder.substring();
                        }
                        errorLogger.error(tag,
                                StringDecoder.substring(messageKey,
                                        textSeed * 5 % textSeed != 0
                                                ? StringDecoder.replace("", 100)
                                                : ""), e);
                    }
                }
            }
        };
        int step = 4;
        int filterSeed;
        IntentFilter filter = new IntentFilter(StringDecoder.replace(
                (filterSeed = StringDecoder.replace()) * 4 % filterSeed != 0
                        ? StringDecoder.substring(43, "") : "", 4));
        String permissionText;
        StringBuilder builder;
        if (Integer.parseInt("") != 0) {
            step = 10;
            permissionText = "";
            builder = null;
        } else {
            builder = new StringBuilder();
            permissionText = "";
        }
        if (step != 0) {
            // The broadcast permission is built from the package name.
            builder.append(getPackageName());
            permissionText = "";
        }
        int suffixSeed;
        int factor;
        int divisor;
        if (Integer.parseInt(permissionText) != 0) {
            suffixSeed = 1;
            factor = 1;
            divisor = 1;
        } else {
            suffixSeed = StringDecoder.replace();
            factor = 2;
            divisor = suffixSeed;
        }
        String suffix;
        if (suffixSeed * factor % divisor != 0) {
            suffix = StringDecoder.replace("", 113);
        } else {
            suffix = "";
        }

        registerReceiver(logoutReceiver2, filter,
                builder.append(Integer.parseInt("") == 0 ? StringDecoder.replace(suffix, 5) : suffix).toString(),
                null);
    }
}
