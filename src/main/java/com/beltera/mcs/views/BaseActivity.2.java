package com.beltera.mcs.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import dialogs.AlertDialogHelper;
import resources.ColorResources;
import strings.StringHelper;

public abstract class BaseActivity extends AppCompatActivity
        implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack,
        StartActivityForResultWrapper.ActivityResultListener {
    private Dialog loadingDialog;
    protected String biometricText;
    boolean flag = false;
    protected MCSLogger logger = new MCSLogger();
    private boolean biometricLocked;

    /**
     * Returns the biometric confirmation text, adding the decrypted stored value when one is present
     * and biometrics are not locked.
     */
    private String getBiometricPromptText() {
        String tempBiometricTxt;
        SharedPreferences userDetailsPref =
                MCSApplicationInstance.getInstance()
                        .getSharedPreferences(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(663, ""), MODE_PRIVATE);
        String biometricTxtEnc = userDetailsPref.getString(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-32, ""), "");
        String biometricTxtKey = OnDotCryptoUtils.decryptData(null, biometricTxtEnc.trim(),
                MCSApplicationInstance.getInstance());
        if (TextUtils.isEmpty(biometricTxtKey) || biometricLocked) {
            tempBiometricTxt = String.format(getString(R.string.confirm_finger_print_no_user), biometricText);
        } else {
            if (getResources().getBoolean(R.bool.app_forLowerVersionServer_enabled)) {
                tempBiometricTxt = String.format(getString(R.string.confirm_finger_print_no_user), biometricText);
            } else {
                tempBiometricTxt =
                        String.format(getString(R.string.confirm_finger_print), biometricText, biometricTxtKey);
            }
        }
        return tempBiometricTxt;
    }

    public void showLoadingDialog(Activity activity, String message, boolean showFullScreen) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
        } catch (java.lang.Exception e) {
            logger.error(StringDecoder.replace("", 50),
                    e.getMessage());
        }
        loadingDialog = new AppCompatDialog(activity);
        loadingDialog.setCancelable(false);
        if (showFullScreen) {
            loadingDialog.setContentView(R.layout.dialog_loading_full_screen);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } else {
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ProgressBar progressBar = loadingDialog.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setTint(
                ColorResources.getColor(this, R.color.color_primary_button_background));
        TextView txtView = loadingDialog.findViewById(R.id.tv_progress_message);
        txtView.setText(message);
        txtView.setContentDescription(this.getString(R.string.app_dialog_loading_processing_link));
        loadingDialog.show();
        if (showFullScreen) {
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void showToast(final String toastMessage, boolean isErrorMessage, boolean isRooted) {
        if (StringHelper.isBlank(toastMessage)) {
            return;
        }
        OnDotDialogUtils.showBlockingMessage(
                this,
                new DialogClickListener() {
                    @Override
                    public void onButton1Click() {
                    }

                    @Override
                    public void onButton2Click() {
                    }

                    @Override
                    public void onButton3Click() {
                    }
                },
                getString(R.string.app_appName_value),
                toastMessage,
                getString(R.string.app_global_ok_text),
                null,
                null);

        dismissLoadingDialog();
    }

    /**
     * Tells the user that Google Play services are required.
     */
    private void showGooglePlayServicesError(DialogInterface paramDialog) {
        try {
            showToast(getResources().getString(R.string.msg_google_play_service_required), false);
        } catch (BaseActivity.Exception e) {
        }
    }

    private void logoutOrFinish() {
        if (this instanceof LandingPageActivity) {
            logger.debug(StringDecoder.replace("", 76), StringDecoder.replace("", 113));
            finish();
        } else {
            MCSUserModel.getSharedInstance(this).resetValues();

            clearOndotNonPerisitentPref();

        }
    }

}
