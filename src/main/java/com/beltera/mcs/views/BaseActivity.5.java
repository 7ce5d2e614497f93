package com.beltera.mcs.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.exception.OndotRuntimeException;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.DialogClickListenerWithInput;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.FraudAlert;
import com.beltera.mcs.model.FraudAlertPopUpMessage;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.widgets.MCSCustomDialog;
import com.beltera.mcs.widgets.MCSCustomDialogWithInput;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements h4.a_2.a_3, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    protected TextView mTitleBarRightLink;
    protected boolean menuSupported;
    protected BaseViewController controller;

    protected RelativeLayout mLayoutTitleBar;
    protected ImageView mIconLeft;
    protected TextView mTitlebarText;
    protected ImageView mIconRight;
    protected DrawerLayout drawer;

    MCSCustomDialog customDialog;
    MCSCustomDialogWithInput customDialogWithInput;
    boolean stateFlag = false;

    protected MCSLogger logger = new MCSLogger();

    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnCancelListener backCancelListener;

    private void navigateToPasscodeIfNeeded(String username) {

        // Show the passcode page only when there's a valid Ondot cookie
        if (!TextUtils.isEmpty(username)) {
            int seed = StringDecoder.replace();
            if (StringDecoder.replace(seed * 3 % seed == 0 ? " >" : StringDecoder.replace("urvy-.rt`y}aa\u007fg0g5z`h99q?hk#'#qr$r%x", 69), 495).equalsIgnoreCase(username) && !OndotAuthObject.getOndotCookie(this).equalsIgnoreCase("")) {

                SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
                int featureSeed = StringDecoder.replace();
                String feature = StringDecoder.replace(featureSeed * 5 % featureSeed == 0 ? "Ugt{Jeoi" : StringDecoder.replace("rbwvqhzm;", 2), 901);

                if (config.isFeatureEnable(feature) && canShowPasscodePage()) {

                    Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
                    if (!(this instanceof PasscodeActivity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }

                    int extraSeed = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(extraSeed * 3 % extraSeed != 0 ? StringDecoder.replace("k>i<m8rt?!%q#:,\u007f#)1\u007f/&e,g52ddb1mi:i=", 10) : "IJBB", 4), 0);
                    StartActivityForResultWrapper startActivityForResultWrapper = Integer.parseInt("0") == 0 ? getStartActivityForResultWrapper() : null;
                    startActivityForResultWrapper.launch(intent, 1007, this);
                    return;
                }
            }
        }

        if(PushActionHandler.getSharedInstance().isNavigatingViaPush()){
            PushActionHandler.getSharedInstance().sendBroadCast(this);
        }
    }

    public void setTitleBar(boolean isTitleBar, boolean isMenu, String titleBarText, String titleBarRightLinkText, View.OnClickListener rightLinkClickListener) {
        // Getting the Layout views.
        menuSupported = false;
        mLayoutTitleBar = Integer.parseInt("0") != 0 ? null : findViewById(R.id.titlebar);
        // Enforcing UI for the Layout. Overriding the xml properties.
        mLayoutTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_title_background));

        if (isTitleBar) {
            mLayoutTitleBar.setVisibility(View.VISIBLE);
        }
        mIconLeft = findViewById(R.id.titlebar_icon_left);
        if (isMenu) {
            if (!OnDotAppUtils.isSDKMode()){
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                mIconLeft.setVisibility(View.VISIBLE);
            }
        }
        mTitlebarText = Integer.parseInt("0") != 0 ? null : findViewById(R.id.titlebar_text);
        mTitlebarText.setText(Integer.parseInt("0") != 0 ? null : titleBarText);
        mTitlebarText.setTextColor(getColor(Integer.parseInt("0") != 0 ? 1 : R.color.color_title_text));
        mTitlebarText.setContentDescription(titleBarText);
        mTitlebarText.requestFocus();
        mIconRight = Integer.parseInt("0") != 0 ? null : BaseActivity.this.findViewById(R.id.image_main_top_bar_right_button);
        mIconRight.setVisibility(View.GONE);
        mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mIconRight = null;

        if (!OnDotAppUtils.isSDKMode()){
            // Getting Title Bar Right Link
            mTitleBarRightLink = Integer.parseInt("0") != 0 ? null : findViewById(R.id.titlebar_right_link);
            mTitleBarRightLink.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(titleBarRightLinkText)) {
                mTitleBarRightLink.setText(Integer.parseInt("0") != 0 ? null : titleBarRightLinkText);
                mTitleBarRightLink.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                mTitleBarRightLink.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            mTitleBarRightLink.setOnClickListener(rightLinkClickListener);
        }

        if (isTitleBar && isMenu) {
            menuSupported = true;
        }
        setHomeButtonVisibility(View.VISIBLE);
    }

    /**
     * @param visibility    right icon visibility
     * @param accessibility tag for the right icon
     * @param imageResource resource image to be displayed on the screen
     */
    private void setRightIcon(int visibility, String accessibility, int imageResource) {
        if (mIconRight != null) {
            mIconRight.setVisibility(visibility);

            if (mIconRight.getDrawable() == null) {
                mIconRight.setVisibility(View.GONE);
            } else {
                mIconRight.setVisibility(View.VISIBLE);
            }

            if (accessibility != null) {
                mIconRight.setTag(accessibility);
            }

            if (imageResource != 0) {
                (Integer.parseInt("0") != 0 ? null : mIconRight).setVisibility(View.VISIBLE);
                (Integer.parseInt("0") != 0 ? null : mIconRight).setImageResource(imageResource);
                mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * @param visibility int visibility of the view
     * @param view       view to update
     */
    private void setViewVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Show play services error
     *
     * @param connectionResult error code
     * @param requestDialog    boolean
     * @param cancelable       boolean
     */
    public void showPlayServicesError(int connectionResult, boolean requestDialog, boolean cancelable) {
        Dialog errorDialog;

        if (GoogleApiAvailability.getInstance().isUserResolvableError(connectionResult)) {

            if (requestDialog) {
                errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult, Integer.parseInt("0") != 0 ? 256 : 1235, Integer.parseInt("0") != 0 ? null : backCancelListener);
            } else {
                errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult, 1234, cancelListener);
            }

            errorDialog.setCancelable(cancelable);

            errorDialog.show();

        } else if (requestDialog) {
            showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
        } else {
            showToast(getResources().getString(R.string.msg_non_supported_device), false);
        }
    }

    private void onDialogButton1Clicked(DialogClickListener callbackInterface, View view) {
        customDialog.dismiss();
        if (callbackInterface != null) {
            callbackInterface.onButton1Click();
        }
    }

    private static boolean isSearchKeyUp(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_SEARCH)
                && (event.getRepeatCount() == 0);
    }

    private void onInputDialogButton1Clicked(DialogClickListenerWithInput callbackInterface, View view) {
        if (TextUtils.isEmpty(customDialogWithInput.getInputText())) {
            customDialogWithInput.setError();
        } else {
            customDialogWithInput.dismiss();
            if (callbackInterface != null) {
                callbackInterface.onButton1Click(customDialogWithInput.getInputText());
            }
        }
    }

    private void resolveApiException(Activity activity, Task<?> task) {

        try {

            task.getResult(ApiException.class);

        } catch (ApiException exception) {

            if (exception.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {

                try {
                    ((ResolvableApiException) exception).startResolutionForResult(activity, 1);

                } catch (IntentSender.SendIntentException e) {
                    int seed = StringDecoder.substring();
                    logger.error(StringDecoder.substring(41 * 33, seed * 5 % seed == 0 ? "(./\u0003#\r =!>6 0\u001a>+-?59/" : StringDecoder.substring(99, "23 431")), e.getMessage());
                }
            }
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {

        final int height = (Integer.parseInt("0") != 0 ? 1 : options.outHeight);
        final int width = (Integer.parseInt("0") != 0 ? 1 : options.outWidth);
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private static File getCacheFileForKey(File rootPath, String key) {
        if (rootPath == null || key == null) {
            return null;
        } else {
            return new File(rootPath, String.valueOf(key.hashCode()));
        }
    }

    private void prepareLoadingDialog(Activity activity) {

        try {

            Looper.prepare();

            showLoadingDialog(activity, getString(R.string.app_dialog_loading_processing), false);

        } catch (BaseActivity.Exception e) {
            //Do nothing
        }

    }

    public String buildPlaceholders(int count) {
        if (count < 1) {
            int seed = StringDecoder.replace();
            throw new OndotRuntimeException(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(121, "?>=igogf3813a4=1:2964::r+$w&t,/{*\"!*|+&") : "\r+e6+)*/##!**\"\"", 99));
        }

        StringBuilder b = new StringBuilder(2 * count - 1);

        b.append("?");

        for (int i = 1; i < count; i++) {
            int seed = StringDecoder.replace();
            b.append(StringDecoder.replace(seed * 4 % seed == 0 ? ")9" : StringDecoder.substring(63, "zwvuvsppj}px|ayyw1|kbab{ga;;?elml!p#"), 1189));
        }
        return b.toString();
    }

    private void showFraudAlerts(List<FraudAlert> fraudAlerts, WorkFlowUpdateListener workFlowUpdateListener) {
        String title = Integer.parseInt("0") != 0 ? null : "";
        String body = Integer.parseInt("0") != 0 ? null : "";
        String rightBtnText = getString(R.string.app_global_cancel_text);
        String leftBtnText = Integer.parseInt("0") != 0 ? null : "";
        FraudAlert toBeShownFraudAlert = null;
        int counter = 0;
        for (FraudAlert fraudAlert : fraudAlerts) {
            if (!fraudAlert.isRead()) {
                counter += 1;
                toBeShownFraudAlert = fraudAlert;
            }
        }

        if (toBeShownFraudAlert != null && counter == 1) {
            FraudAlertPopUpMessage fraudAlertPopUpMessage = toBeShownFraudAlert.getFraudAlertPopUpMessage();
            title = Integer.parseInt("0") != 0 ? null : toBeShownFraudAlert.getFraudAlertPopUpMessage().getTitle();
            body = Integer.parseInt("0") != 0 ? null : toBeShownFraudAlert.getFraudAlertPopUpMessage().getBody();
            leftBtnText = Integer.parseInt("0") != 0 ? null : getString(R.string.app_instant_view_authorize_button_text);
            if (!fraudAlertPopUpMessage.isInitiateFlow()) {
                leftBtnText = getString(R.string.app_global_ok_text);
                rightBtnText = "";
            }
        } else if (counter >= 1) {
            title = Integer.parseInt("0") != 0 ? null : getString(R.string.fraud_alert_gen_title);
            body = getString(R.string.fraud_alert_gen_message);
            leftBtnText = getString(R.string.view);
        }
        final boolean hasMultipleAlerts = counter > 1;
        final FraudAlert alertToShow = toBeShownFraudAlert;
        DialogClickListener dialogClickListener = Integer.parseInt("0") != 0 ? null : new DialogClickListener() {
            @Override
            public void onButton1Click() {
                if (hasMultipleAlerts) {
                    Intent intent = new Intent(BaseActivity.this, MessagesActivity.class);
                    if (alertToShow != null) {
                        int seed = StringDecoder.substring();
                        intent.putExtra(StringDecoder.substring(3, seed * 4 % seed == 0 ? "`ewbXzlln~h`luN{w" : StringDecoder.substring(58, ".x-yz-p#o &} j|~zxau(z`|3`7e329<mo>j")), alertToShow.getCardReferenceId());
                    }
                    startActivity(intent);
                } else {
                    if (alertToShow != null) {
                        if (alertToShow.getFraudAlertPopUpMessage().isInitiateFlow()) {
                            startFraudAlertFlow(BaseActivity.this, String.valueOf(Integer.parseInt("0") != 0 ? 1 : (alertToShow.getFraudAlertReferenceId())), String.valueOf(alertToShow.getCardReferenceId()), workFlowUpdateListener);
                        }
                    }
                }
            }

            @Override
            public void onButton2Click() {

            }

            @Override
            public void onButton3Click() {

            }
        };
        if (counter >= 1) {
            showBlockingMessage(dialogClickListener, title, body, leftBtnText, rightBtnText, null);
            sendFraudAlertsRead(fraudAlerts);
        }
    }

    private void sendFraudAlertsRead(List<FraudAlert> fraudAlerts) {
        List<Integer> fraudAlertReferenceIds = Integer.parseInt("0") != 0 ? null : new ArrayList<>();
        for (FraudAlert fraudAlert : fraudAlerts) {
            if (!fraudAlert.isRead()) {
                fraudAlertReferenceIds.add(fraudAlert.getFraudAlertReferenceId());
            }
        }
        Map<String, Object> requestMap = Integer.parseInt("0") != 0 ? null : new HashMap<String, Object>();
        int readSeed = StringDecoder.substring();
        requestMap.put(StringDecoder.substring(5, readSeed * 3 % readSeed == 0 ? "djkElyxmjk]upv" : StringDecoder.replace("\ud86a\udecc", 87)), true);
        int idsSeed = StringDecoder.substring();
        requestMap.put(StringDecoder.substring(945, idsSeed * 3 % idsSeed == 0 ? "w`raqW{}knIy{{m%/!&\r!5" : StringDecoder.replace("J\u007fav\u007f", 12)), fraudAlertReferenceIds);
        int actionSeed = StringDecoder.substring();
        (Integer.parseInt("0") != 0 ? null : controller).requestData(StringDecoder.substring(819, actionSeed * 3 % actionSeed != 0 ? StringDecoder.replace("$/%6(,#2,/-npsq", 53) : "aqtrZ}jiz{x"), requestMap);
    }
}
