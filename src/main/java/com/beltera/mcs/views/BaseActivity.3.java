package com.beltera.mcs.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.OnDotFileSystemUtils;
import com.beltera.mcs.utils.SecurityConfig;
import com.beltera.mcs.utils.StartActivityForResultWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Base class for the app's activities
 */

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack,
        StartActivityForResultWrapper.ActivityResultListener {

    /**
     * Boolean saving states of Emulator and whether the device is rooted or not
     */
    protected boolean isRootedDevice = false;
    protected boolean isEmulator = false;
    protected Resources resources;
    boolean flag = false;
    private BroadcastReceiver connectivityReceiver;

    private BroadcastReceiver logoutReceiver;
    protected MCSLogger logger = new MCSLogger();
    PushNotificationDialogButtonListener pushDialogListener;


    private boolean runSecurityChecks() {
        logger.debug(StringDecoder.substring(-34, ""), StringDecoder.substring(1377, ""));
        /**
         * The device checks are skipped while debug mode is enabled
         */
        if (!CardAppSDK.isDebugModeEnabled()) {
            logger.debug(StringDecoder.substring(53, "") , StringDecoder.substring(179, "")+ CardAppSDK.isDebugModeEnabled());

            /**
             * Blocks rooted devices unless shouldRootedDeviceUse_enabled is set
             */
            if (!getResources().getBoolean(R.bool.app_global_shouldRootedDeviceUse_enabled) && new DeviceUtils().isDeviceRooted(getApplicationContext())) {

                isRootedDevice = true;
                clearAllAppCache();
                logoutOrFinish();
                launchBlockerActivity(OnDotAppUtils.BlockingErrorCode.UNLOCKED_DEVICE);
                return true;
            }

            /**
             * Blocks emulators
             */
            logger.debug(StringDecoder.substring(777, ""), StringDecoder.substring(20, "") + CardAppSDK.isDebugModeEnabled());
            if (new DeviceUtils().checkDashOEmulator() && isRestrictedEnvironment()) {
                isEmulator = true;
                clearAllAppCache();
                logoutOrFinish();
                launchBlockerActivity(OnDotAppUtils.BlockingErrorCode.EMULATOR_MODE);
                return true;
            }

            /**
             * Blocks an attached debugger
             */
            DeviceUtils deviceUtils = new DeviceUtils();
            deviceUtils.setDebugEnabled(getApplicationContext());
            logger.debug(StringDecoder.substring(3, ""), StringDecoder.substring(40, "") + deviceUtils.checkDashODebug() + " " + StringDecoder.substring(2501, ""));


            if (isRestrictedEnvironment() && deviceUtils.checkDashODebug()) {

                clearAllAppCache();
                logoutOrFinish();
                launchBlockerActivity(OnDotAppUtils.BlockingErrorCode.DEBUG_MODE);

                logger.debug(StringDecoder.substring(46, ""),
                        StringDecoder.substring(3, ""));

                SecurityConfig.setDebugEnabled(true);
                return true;
            }

            /**
             * Blocks hooking frameworks
             */
            deviceUtils = new DeviceUtils();
            deviceUtils.setHookEnabled(getApplicationContext());
            if (isRestrictedEnvironment() && deviceUtils.checkDashOHook()) {

                clearAllAppCache();
                logoutOrFinish();
                launchBlockerActivity(OnDotAppUtils.BlockingErrorCode.HOOK_MODE);

                logger.debug(StringDecoder.substring(285, ""), StringDecoder.substring(6, ""));

                SecurityConfig.setHookingEnabled(true);
                return true;
            }
        }

        return false;
    }

    /**
     * This method loads image from local file system of the requested key(String combination). If the key is non-empty but the
     * image is null, this method will emit null otherwise the requested image from local file system.
     */
    public static Bitmap getBrandingImages(String key, Activity activity) {
        if (TextUtils.isEmpty(key))
            return null;
        Bitmap bitmap = null;

        File baseCacheDirectory = new File(activity.getApplicationContext().getFilesDir(), activity.getApplicationContext().getResources().getString(R.string.app_appName_value));

        byte[] decodedString = null;
        try {
            decodedString = OnDotFileSystemUtils.readImageFromCache(getCacheFileForKey(baseCacheDirectory, key));
        } catch (Exception ignored) {

        }


        if (decodedString == null) {
            return null;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, activity.getResources().getDimension(R.dimen.card_width), activity.getResources().getDimension(R.dimen.card_width));

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
        return bitmap;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.isAfterLast()) {
                cursor.moveToFirst();
                cursor.moveToPrevious();
            }
        }
    }

    /**
     * Includes the Accesibility Runnable
     */
    public class AccessibilityFocusRunnable implements Runnable {
        boolean isNeedFocus = false;

        public AccessibilityFocusRunnable(boolean isFocusNeeded) {
            isNeedFocus = isFocusNeeded;
        }

        @Override
        public void run() {
            if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
                if (isNeedFocus) {
                    mTitlebarText.requestFocus();
                }
                OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }

        }
    }

    /**
     * Requests the focus on title bar
     *
     * @param time delay in milliseconds
     * @param isFocusNeeded whether the title bar requests focus before the event is sent
     */
    public void requestTitleBarFocus(long time, boolean isFocusNeeded) {
        Runnable runnable = new AccessibilityFocusRunnable(isFocusNeeded);
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.schedule(runnable, time, TimeUnit.MILLISECONDS);
    }

    public void showAddtionalTips(ArrayList<Tip> tips, String type) {
        Intent tellMeMoreIntent = new Intent(this, TellMeMore.class);
        tellMeMoreIntent.putExtra(StringDecoder.replace("", -23), tips);
        if (type != null) {
            tellMeMoreIntent.putExtra(StringDecoder.replace("", 28), type);
        }
        startActivity(tellMeMoreIntent);
    }


    private void notifyCardAppExit() {
        sendExitCardAppCallback();
    }

    private void handleDialogButton(OnDotDialogUtils.DialogButtonType dialogButtonType, InAppNotificationData trackIndividuals) {
        if (dialogButtonType == OnDotDialogUtils.DialogButtonType.BUTTON2) {
            if (StringDecoder.replace("", 4).equals(trackIndividuals.getPushType()) && trackIndividuals.getRefId() != null &&
                    !TextUtils.isEmpty(OndotAuthObject.getOndotCookie(this))) {
                requestData();
            }
        }
    }

}
