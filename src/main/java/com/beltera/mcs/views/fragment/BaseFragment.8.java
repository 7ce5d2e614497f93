package com.beltera.mcs.views.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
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
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;

import dialog.AlertDialogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;


public abstract class BaseFragment extends Fragment implements
        AlertDialogHelper.ActivityCallback, UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {
    protected MCSLogger logger = new MCSLogger();
    protected DrawerLayout drawer;
    protected BaseViewController controller;
    public boolean dynamicLinkLoaderInProgress = false;
    protected boolean dlWebJourneyFromPushInProgress;
    private Dialog loadingSpinnerDialog;
    private View rootView;
    private View mTouchOutsideView;
    private OnTouchOutsideViewListener mOnTouchOutsideViewListener;


    public void clearAllAppCache() {
        Context ctx= getApplicationContext();
        ctx.deleteDatabase(StringDecoder.replace("", 795));
        ctx= getApplicationContext();

        ctx.deleteDatabase(StringDecoder.replace("", 6));
        File cacheDir =  getApplicationContext().getCacheDir();
        clearCacheFolder(cacheDir, 0);

        clearDatabase();

        SharedPreferences.Editor editor;
        // Clear the stored preference files
        ctx= getActivity();
        editor = ctx.getSharedPreferences(StringDecoder.replace("", -32),0).edit();
        editor.clear().commit();

        ctx= getActivity();
        editor = ctx
                .getSharedPreferences(StringDecoder.replace("", 49),0).edit();
        editor.clear().commit();

        ctx= getActivity();
        editor = ctx
                .getSharedPreferences(StringDecoder.replace("", 3),0)
                .edit();
        editor.clear().commit();

        ctx= getActivity();
        editor = ctx.getSharedPreferences(StringDecoder.replace("", 3),0)
                .edit();
        editor.clear().commit();

        ctx= getActivity();
        editor = ctx.getSharedPreferences(StringDecoder.replace("", 154),0)
                .edit();
        editor.clear().commit();

        clearOndotNonPerisitentPref();
    }

    /**
     * Clears the non-persistent preferences and resets the session id.
     */
    public void clearOndotNonPerisitentPref() {
        SharedPreferences.Editor editor;
        editor = getActivity().getSharedPreferences(
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-83, ""), 0).edit();
        editor.clear().commit();

        MCSUserModel.getSharedInstance(getContext()).setOndotSessionId(null);
    }


    public void clearDatabase() {
        OndotTables ondotTables;
        Context context = getContext();
        SQLiteDatabase mDb = DBHandler.getInstance(context).getWritableDatabase();
        for (OndotTables databaseTables : OndotTables.values()) {
            try {
                ondotTables = databaseTables;
                mDb.delete(ondotTables.toString(), null, null);
            } catch (Exception e) {
                logger.error(StringDecoder.replace("", -8),
                        e.getMessage());
            }
        }
    }


    public void enableFocus() {
    }

    public void disableFocus() {
    }

    public void fetchCardList() {
        Map<String, Object> bitMap = new HashMap<>();
        bitMap.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(79, ""),
                ApiBitmapUtils.getGetCardDetailsBitmap(getContext()));
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(101, ""), bitMap);
    }

    public void getApiKeyDetails() {
        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""), null);
    }

    public void doLocationMonitoring() {
        if (controller != null)
            controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, ""), null);
    }

    public void closeDrawer(){
        if(drawer != null){
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    public void finish() {
        if (getActivity() != null && !getActivity().isFinishing()
                && !getActivity().isDestroyed()) {
            getActivity().finish();
        }
    }
    @Override
    public void dismissDcsLoadingView() {
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (!dlWebJourneyFromPushInProgress && !dynamicLinkLoaderInProgress) {
            if (loadingSpinnerDialog != null && loadingSpinnerDialog.isShowing()) {
                try {
                    loadingSpinnerDialog.dismiss();
                } catch (Exception e) {
                    DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder().append(com.beltera.mcs
                            .views
                            .creditwellness.program.StringDecoder.substring(273, "")).append(e.getMessage()).toString());
                }
            }
        }
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                mOnTouchOutsideViewListener != null &&
                mTouchOutsideView != null &&
                mTouchOutsideView.getVisibility() == View.VISIBLE) {
            Rect outRect = new Rect();
            mTouchOutsideView.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                mOnTouchOutsideViewListener.onTouchOutside(mTouchOutsideView, event);
            }
        }
        return false;
    }

    public <T extends View> T findViewById(int viewId) {

        try {
            return rootView.findViewById(viewId);
        } catch (LookupException e) {
            return null;
        }
    }

    public Context getApplicationContext() {
        if (getActivity() != null) {
            return getActivity().getApplicationContext();
        } else if (MCSApplicationInstance.getCurrentActivity() != null) {
            return MCSApplicationInstance.getCurrentActivity().getApplicationContext();
        } else if (MCSApplicationInstance.getInstance() != null) {
            return MCSApplicationInstance.getInstance();
        } else {
            logger.error(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(627, ""),
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(61, ""));
        }
        return null;
    }

    public String getBaseURL() {
        try {
            return OnDotAppUtils.getBaseUrl(getContext());
        } catch (LookupException e) {
            return null;
        }
    }
}
