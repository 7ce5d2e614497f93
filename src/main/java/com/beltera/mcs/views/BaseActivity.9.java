package com.beltera.mcs.views;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.database.DBHandler;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.OnTouchOutsideViewListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;

import java.io.File;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public abstract class BaseActivity extends AppCompatActivity implements h4.a_2.a_3, UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    protected BaseViewController controller;
    protected DrawerLayout drawer;
    private Dialog loadingDialog;
    protected MCSLogger logger = new MCSLogger();
    protected boolean appForLowerVersionServer;

    public boolean canShowLocationOnBoarding() {
        boolean showLocationOnBoarding = MCSApplicationInstance.getInstance().getSharedPreferences(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(765, "")
                , Context.MODE_PRIVATE).getBoolean(
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "")
                , false);
        AppLocationOnBoardingHandler appLocationOnBoardingHandler = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance());
        int launchCounter = appLocationOnBoardingHandler.getLaunchCounter();
        int laterCounter = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance()).getLaterCounter();
        if (!showLocationOnBoarding) {
            if (SystemConfig.getSharedInstance(MCSApplicationInstance.getInstance()).isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, ""))) {
                if (launchCounter >= 5 && laterCounter < 3) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean canShowPasscodePage() {
        return appForLowerVersionServer || !getCardAppBiometricManager().hasBiometricHardware();
    }

    public void checkForFingerPrintCapablity() {
        try {
            if (getCardAppBiometricManager().hasBiometricHardware() && !appForLowerVersionServer) {
                DBHandler dbHandler = DBHandler.getInstance(this);
                SQLiteDatabase db = dbHandler.getWritableDatabase();
                db.v(OndotTables.PASSCODE.getName(), null, null);
            }
        } catch (java.lang.Exception ex) {
            logger.error(StringDecoder.replace("", 83), ex.getMessage());
        }
    }

    public boolean checkPermissionGranted(String permission) {
        return (a3.b_2.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
    }

    public void closeDrawer() {
        if (drawer != null) {
            drawer.d(GravityCompat.START);
        }
    }

    @Override
    public void dismissDcsLoadingView() {
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (isDestroyed() || isFinishing())
            return;
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

    public void doLocationMonitoring() {
        if (controller != null) {
            controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(19 * 21, ""), null);
        }
    }

    public void disableFocus() {

    }

    public void enableFocus() {

    }

    public void clearAllAppCache() {
        getApplicationContext().deleteDatabase(StringDecoder.replace("", 89));
        getApplicationContext().deleteDatabase(StringDecoder.replace("", 1219));
        clearCacheFolder(
                getApplicationContext().getCacheDir(),
                0);
        clearDatabase();
        SharedPreferences.Editor preferencesEditor = getSharedPreferences(
                StringDecoder.replace("", 16),
                Context.MODE_PRIVATE
        ).edit();
        preferencesEditor.clear().commit();
        preferencesEditor = getSharedPreferences(
                StringDecoder.replace("", 19),
                Context.MODE_PRIVATE
        ).edit();
        preferencesEditor.clear().commit();

        preferencesEditor = getSharedPreferences(
                StringDecoder.replace("", 54),
                Context.MODE_PRIVATE
        ).edit();
        preferencesEditor.clear().commit();

        preferencesEditor = getSharedPreferences(
                StringDecoder.replace("", 48),
                Context.MODE_PRIVATE
        ).edit();
        preferencesEditor.clear().commit();

        preferencesEditor = getSharedPreferences(
                StringDecoder.replace("", 245),
                Context.MODE_PRIVATE
        ).edit();
        preferencesEditor.clear().commit();

        clearOndotNonPerisitentPref();

        logger.debug(StringDecoder.replace("", -96), StringDecoder.replace("", 4));
    }

    public void changeAccessibilityActionTalkback(View view, final CharSequence text) {
        try {
            ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, text));
                }
            });
        } catch (BaseActivity.Exception e) {

        }
    }

    public void clearDatabase() {
        DBHandler dbHandler = DBHandler.getInstance(this);
        SQLiteDatabase db = dbHandler.getWritableDatabase();

        // delete all rows from every table
        OndotTables[] array = OndotTables.values();
        for (OndotTables table : array) {
            try {
                db.v(table.toString(), null, null);
            } catch (java.lang.Exception exception) {
                logger.error(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(37, ""), exception.getMessage());
            }
        }
    }

    public void clearOndotNonPerisitentPref() {
        SharedPreferences ondotUserConfig = getSharedPreferences(StringDecoder.replace("", 62), MODE_PRIVATE);
        SharedPreferences.Editor ondotUserConfigPrefsEditor = ondotUserConfig.edit();
        ondotUserConfigPrefsEditor.clear().commit();
        MCSUserModel.getSharedInstance(this)
                .setOndotSessionId(null);
        logger.debug(StringDecoder.replace("", 3), StringDecoder.replace("", 153));
    }

    private View outsideTouchView;

    private OnTouchOutsideViewListener touchOutsideListener;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN && touchOutsideListener != null && outsideTouchView != null && outsideTouchView.getVisibility() == View.VISIBLE) {
                Rect outRect = new Rect();
                outsideTouchView.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    touchOutsideListener.onTouchOutside(outsideTouchView, event);
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (java.lang.Exception ex) {
            return true;
        }
    }

    public void cleanUpObject() {
        if (DynamicLinkManager.getInstance().getDynamicLinkWebViewLaunchListener() == webViewLaunchListener) {
            DynamicLinkManager.getInstance().setDynamicLinkWebViewLaunchListener(null);
        }
    }

    DynamicLinkWebViewLaunchListener webViewLaunchListener;
}
