package com.beltera.mcs.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.DialogClickListenerWithInput;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.widgets.MCSCustomDialog;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;

import helpers.AlertDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener,  DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener{
    protected boolean isLandingPageStart = false;
    protected MCSLogger logger = new MCSLogger();
    protected String biometricText;
    MCSCustomDialog blockingMsgDialog;
    MCSCustomDialogWithInput blockingMsgDialogWithInput;

    private boolean isSettingChange;
    //Builds the biometric confirmation text, adding the decrypted stored value when one is available
    private String getBiometricConfirmText() {
        Context context = MCSApplicationInstance.getInstance();
        int prefsKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        SharedPreferences sharedPreferences = context.getSharedPreferences(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1935, prefsKey * 4 % prefsKey != 0 ? StringDecoder.replace("", 40) : ""), Context.MODE_PRIVATE);
        int tokenKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String token = sharedPreferences.getString(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(999, tokenKey * 5 % tokenKey == 0 ? "" : StringDecoder.replace("", 106)), "");
        String decryptData = OnDotCryptoUtils.decryptData(null, token.trim(), MCSApplicationInstance.getInstance());
        if (!TextUtils.isEmpty(decryptData) && !isSettingChange) {
            if (getResources().getBoolean(R.bool.app_forLowerVersionServer_enabled)) {
                return String.format(getString(R.string.confirm_finger_print_no_user), biometricText);
            }
            return String.format(getString(R.string.confirm_finger_print), biometricText, decryptData);
        }
        return String.format(getString(R.string.confirm_finger_print_no_user), biometricText);
    }
    private void triggerExitCardAppCallback() {
        sendExitCardAppCallback();
    }

    private boolean isExpectedValue( String val1,int val6 ) {
        int valueKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        return val1.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1935, valueKey * 5 % valueKey == 0 ? "" : StringDecoder.replace("", 23))) && val6 == 0;
    }

    //On Clicking Button 2
    private void onBlockingDialogButton2Click(DialogClickListener listener, View view) {
        blockingMsgDialog.dismiss();
        if (listener != null && isAdded()) {
            listener.onButton2Click();
        }
    }

    //Shows the blocking dialog only while the activity is alive and the message is not empty
    private void showBlockingMessage2(String text) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                if (blockingMsgDialog != null && text != null  && text.length() > 0) {
                    blockingMsgDialog.show();
                }
        }
    }

    //On Clicking Button 2
    private void onBlockingInputButton2Click(DialogClickListenerWithInput listener, View v) {
        blockingMsgDialogWithInput.dismiss();
        if (listener == null) return;
        listener.onButton2Click(blockingMsgDialogWithInput.getInputText());
    }

    private static boolean isSearchKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
    }

    public void showLoadingDialog(Activity contextActivity) {
        try {
            showLoadingDialog(contextActivity, getString(R.string.app_dialog_loading_processing), false);
        } catch (BaseFragmentException e) {
        }
    }

    //Opens the link's web view when it has a URL, otherwise invokes the SSL URL
    private void handleDynamicLink(DynamicLink dynamicLinkDetails) {
        try {
            if    (((dynamicLinkDetails.getLinkUrl() != null && !dynamicLinkDetails.getLinkUrl().isEmpty()))) {
                    dismissLoadingDialog();
                    launchDynamicLinkWebView(dynamicLinkDetails, dynamicLinkDetails.getLinkUrl());
            }
            else {
                    invokeSSLURL(dynamicLinkDetails);
            }
        } catch (BaseFragmentException e){
        }
    }

    private void onCloseDrawerClicked(View view) {
        closeDrawer();
    }

    private HashMap getLastHashMapEntry(Map input) {
        HashMap last = null;
        try {
            int listKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            for (Object o : (ArrayList) input.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, listKey * 4 % listKey != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, "") : ""))) {
                last = (HashMap) o;
            }
        } catch (BaseFragmentException ignore) {
            return null;
        }

        return last;
    }

    private void openDynamicLinkWebView(DynamicLink dynamicLinkDetails) {
        try {
            launchDynamicLinkWebView(dynamicLinkDetails, dynamicLinkDetails.getLinkUrl());
        } catch (BaseFragmentException e) {
        }
    }

    private boolean isExpectedFlagValue( String val1,int val6 ) {
        try {
            int flagKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            return val1.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(153, flagKey * 4 % flagKey == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(72, ""))) && val6 == 0;

        } catch (BaseFragmentException ignore) {
            return false;
        }
    }

    //On return from background, shows the passcode page when required and calls the resume APIs
    private void onAppResumeFromBackground(){
        boolean shouldLaunchPasscodeOnAppResume = false;
        String storedPasscode = null;
        boolean shouldCallApisOnAppResume = false;
        try {
            if (LocationHelper.isApplicationLaunchesFromBackground(getContext())) {
                shouldCallApisOnAppResume = true;
                LocationHelper.setApplicationBackgroundFlag(getActivity(), false);
                if (getActivity() instanceof PasscodeActivity && ((PasscodeActivity) getActivity()).getMode() == 0) {
                    shouldLaunchPasscodeOnAppResume = false;
                } else {
                    shouldLaunchPasscodeOnAppResume = true;
                }
            }
        } catch (Exception e) {
            int tagKey = StringDecoder.replace();
            String tag = StringDecoder.replace(tagKey * 3 % tagKey != 0 ? StringDecoder.replace("", 44) : "", 665);
            int messageKey = StringDecoder.replace();
            String messagePrefix = messageKey * 3 % messageKey != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(68, "") : "";
            logger.debug(tag, StringDecoder.replace(messagePrefix, -77) + e.getMessage());
        }
        shouldLaunchPasscodeOnAppResume = ((getActivity() instanceof LandingPageActivity) && isLandingPageStart) ? false : shouldLaunchPasscodeOnAppResume;
        if (shouldLaunchPasscodeOnAppResume) {
            Cursor cursor = getPasscodeQueryCursor();

            if (cursor!=null) {
                while (cursor.moveToNext()) {
                    int columnKey = StringDecoder.replace();
                    storedPasscode  = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(columnKey * 2 % columnKey == 0 ? "" : StringDecoder.replace("",64),82)));
                }

            }
            if (cursor != null) {
                cursor.close();
            }
            showPasscodeIfRequired(storedPasscode);
        }
        if (shouldCallApisOnAppResume) {
            callRequiredApisOnAppResumeFromBackground(true);
        }
    }

    //Shows passcode page if found
    private void showPasscodeIfRequired(String storedPasscode) {
        if (TextUtils.isEmpty(storedPasscode)) {
            if (PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
                PushActionHandler.getSharedInstance().sendBroadCast(getContext());
            }
            return;
        }
        int passcodeKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if ((com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(101, passcodeKey * 2 % passcodeKey != 0 ? StringDecoder.replace("", 32) : "").equalsIgnoreCase(storedPasscode)) && !OndotAuthObject.getOndotCookie(getContext()).equalsIgnoreCase("")) {
            SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
            int featureKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if (config.isFeatureEnable(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(819, featureKey * 2 % featureKey == 0 ? "" : StringDecoder.replace("", 36)))) {
                if (canShowPasscodePage()) {
                    Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
                    if (!(getActivity() instanceof PasscodeActivity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    int extraKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, extraKey * 4 % extraKey == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35, "")), 0);
                    getStartActivityForResultWrapper().launch(intent, 1007, this);
                    return;
                }
            }

        }
        if (PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
            PushActionHandler.getSharedInstance().sendBroadCast(getContext());
        }
    }

    //On Clicking Button 1 Click
    private void onBlockingDialogButton1Click(DialogClickListener listener, View view) {
            blockingMsgDialog.dismiss();
            if (listener != null && isAdded()) {
                listener.onButton1Click();
            }
    }

    private static boolean isSearchKeyPress(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
    }
    private void onBlockingInputButton1Click(DialogClickListenerWithInput listener, View view) {
        try {
                if (TextUtils.isEmpty(blockingMsgDialogWithInput.getInputText())) {
                    blockingMsgDialogWithInput.setError();
                    return;
                }

                blockingMsgDialogWithInput.dismiss();
                if (listener != null) {
                    listener.onButton1Click(blockingMsgDialogWithInput.getInputText());
                }
        }
        catch (BaseFragmentException e){
        }
    }

    private void resolveApiException(Activity activity, Task<?> task){
        try
        {
            task.getResult(ApiException.class);
        }
        catch (ApiException exception){
            if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                ResolvableApiException resolvable =  (ResolvableApiException) exception;
                try {
                    resolvable.startResolutionForResult(
                            activity,
                            1);
                } catch (IntentSender.SendIntentException exc) {
                    int tagKey = StringDecoder.replace();
                    logger.error(StringDecoder.replace(tagKey * 2 % tagKey != 0 ? StringDecoder.replace("",61) : "", 4),exc.getMessage());
                }
            }
        }
    }

    private int calculateInSampleSize(BitmapFactory.Options options,
                                            float reqWidth, float reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private File getHashedCacheFile( File cacheDir, String url) {
        if (cacheDir != null && url != null) {
            try {
                return new File(cacheDir, String.valueOf(url.hashCode()));
            } catch (BaseFragmentException ignore) {
                return null;
            }
        }
        return null;
    }
}
