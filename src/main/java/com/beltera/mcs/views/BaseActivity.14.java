package com.beltera.mcs.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.helper.CardAppPushNotificationHelper;
import com.beltera.mcs.sdk.internal.utils.ProcessorMigrationUtility;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;
import com.beltera.mcs.views.dynamiclink.WebViewLoadHelper;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements h4.a_2.a_3,
        UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack,
        StartActivityForResultWrapper.ActivityResultListener {
    private Dialog loadingDialog;
    protected DrawerLayout drawer;
    protected boolean isStopped = false;

    /*
     * this method checks capabilities are edit/enabled
     * or not against a capability
     */
    public boolean isReadWritableCapability(List<Object> supportedToggleList,
                                            int supportedFeatures, int capabilityValue, String validationCapability) {
        boolean isReadWriteEnable = false;
        if (supportedToggleList != null && !supportedToggleList.isEmpty()) {
            int toggleIndex = getBitMapPosOfCap(
                    supportedToggleList, validationCapability);
            // Check whether capability found or not
            if (toggleIndex != -1) {
                // Check capability available and corresponding flag set or not
                if (OnDotApiUtils.isFlagSet(supportedFeatures,
                        toggleIndex)) {
                    isReadWriteEnable = OnDotApiUtils.isFlagSet(
                            capabilityValue, toggleIndex);
                }
            }
        }
        return isReadWriteEnable;
    }

    public boolean isStopped() {
        return isStopped;
    }

    /**
     * @return whether user migration is enabled for this app
     **/
    public boolean isUserMigrationEnabled() {
        return ProcessorMigrationUtility.isUserMigrationEnabled(this);
    }

    public boolean isValidSession(String errorCode) {
        if (errorCode.equalsIgnoreCase(StringDecoder.substring(17, ""))) {
            // call the required APIs again
            callRequiredApisOnAppResumeFromBackground(false);
            return true;
        } else if (errorCode
                .equalsIgnoreCase(StringDecoder.substring(111, ""))
                || errorCode
                .equalsIgnoreCase(StringDecoder.substring(4, ""))) {
            return true;
        }
        return false;
    }

    public void launchDynamicLinkWebView(DynamicLink dynamicLink, String url) {
        String completeUrl;
        if (url
                .startsWith(StringDecoder.replace("", 16))) {
            completeUrl = url;
        } else {
            completeUrl = OnDotAppUtils.getBaseUrl(getApplicationContext()) + url;
        }

        String linkAction = dynamicLink.getLinkAction();
        StringBuilder logString = new StringBuilder();
        logString.append(StringDecoder.replace("", 3)).append(linkAction);
        DynamicLinkLogger.printDynamicLinkLogs(logString.toString());
        logString = new StringBuilder();
        logString.append(StringDecoder.replace("", 120)).append(completeUrl);
        DynamicLinkLogger.printDynamicLinkLogs(logString.toString());

        if (linkAction.equals(StringDecoder.replace("", 63))) {
            if (!TextUtils.isEmpty(dynamicLink.getLinkUrlType()) && dynamicLink.getLinkUrlType()
                    .equalsIgnoreCase(StringDecoder.replace("", 189))) {
                WebViewLoadHelper.getInstance().loadDynamicLinkWebView(getApplicationContext(), dynamicLink,
                        webUrl -> openDynamicLinkWebView(dynamicLink, webUrl, true));
            } else {
                openDynamicLinkWebView(dynamicLink, completeUrl, false);
            }
        } else if (linkAction.equals(StringDecoder.replace("", 363))) {
            openUrlInBrowser(completeUrl);
        } else if (linkAction.equals(StringDecoder.replace("", 1155))) {
            // open the url with a specific app, falling back to the browser
            Intent appIntent = new Intent(StringDecoder.replace("", 5), Uri.parse(completeUrl));
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String appPackage = StringDecoder.replace("", 51);
            appIntent.setPackage(appPackage);
            try {
                startActivity(appIntent);
            } catch (ActivityNotFoundException e) {
                openUrlInBrowser(completeUrl);
            }
        }
    }

    public int loadColorFromAttribRes(int attributeRes) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attributeRes,
                typedValue, true);

        return ContextCompat.getColor(this, R.color.color_hyperlinks_text);
    }

    public void loginCounterForPreventFraudAlertScreen(boolean isReset) {
        if (!isReset) {
            String counterName = StringDecoder.replace("", 94);
            int value = OnDotAppUtils.getSavedCounterValue(counterName,
                    0, this);
            value = value + 1;
            OnDotAppUtils.saveCounterValue(StringDecoder.replace("", -3), value, this);
        } else {
            OnDotAppUtils.saveCounterValue(StringDecoder.replace("", 106),
                    0, this);
        }
    }

    public void makeCall(String number) {
        if (!TextUtils.isEmpty(number)) {
            if (number.contains(StringDecoder.replace("",
                    1121))) {
                int index = number
                        .indexOf(StringDecoder.replace("", 4));
                number = number.substring(0, index);
            }
            Intent callIntent = new Intent(StringDecoder.replace("", 6),
                    Uri.parse(StringDecoder.replace("", -9) + number.trim()));
            OnDotAppUtils.dialPhoneNumber(this, callIntent);
        }
    }

    public void manuallyChangeLocationSetting(final Activity mActivity) {
        showBlockingMessage(new DialogClickListener() {
                                @Override
                                public void onButton2Click() {
                                    try {
                                        showAlertToEnableGPS(mActivity);
                                    } catch (Exception ex) {
                                    }
                                }
                            },
                getString(R.string.app_global_gpsDisableTitle_text),
                getResources().getString(R.string.app_global_gpsDisabledDesc_text),
                getString(R.string.app_global_later_text),
                getString(R.string.app_global_gotoSettingButton_text),
                null);
    }

    public boolean matches(String content, String regex) {
        try {
            return content.matches(regex);
        } catch (Exception exce) {
            return false;
        }
    }

    public void navigateForHomeOrBack(boolean homeIconClicked) {
        if (homeIconClicked) {
            // Home icon clicked
            notifyCardAppExit();
        } else {
            // back button clicked or else scenario
            super.onBackPressed();
        }
    }

    public void navigateToSettings() {
        Intent intent = new Intent(StringDecoder.replace("", -6),
                Uri.parse(StringDecoder.replace("", 97) + this.getPackageName()));
        intent.addCategory(StringDecoder.replace("", 31));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (drawer.C(GravityCompat.START))
            closeDrawer();

        // handle a pending deep link to the default card details
        CardAppScreenParams cardAppScreenParams = CardAppPushNotificationHelper.getInstance().getDeepLinkDefaultCardDetailsParams();
        if (cardAppScreenParams != null) {
            LandingPageDecider.handleNextFragment(cardAppScreenParams);
            CardAppPushNotificationHelper.getInstance().setDeepLinkDefaultCardDetailsParams(null);
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        StringDecoder.substring(969, "");
        StringDecoder.substring(129, "");
    }

}
