package com.beltera.mcs.views.fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.TypedValue;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.sdk.internal.utils.ProcessorMigrationUtility;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;
import com.beltera.mcs.views.dynamiclink.WebViewLoadHelper;

import helper.AlertDialogHelper;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements
        AlertDialogHelper.ActivityCallback, UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {
    protected boolean isStopped = false;

    public boolean isAppInstalled(String packageUri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageUri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public boolean isCapability(List<Object> listOfDefaultFields, int defaultFieldsReadBitFlag,
                                int defaultFieldsWriteBitFlag, String capability) {

        boolean isReadableAndWriteAbleDefaultField = false;
        if (listOfDefaultFields != null && !listOfDefaultFields.isEmpty()) {
            int bitPos = -1;
            for (Object cap : listOfDefaultFields) {
                Map<String, Object> map = (Map<String, Object>) cap;
                int substring = StringDecoder.replace();
                if (map.get(StringDecoder.replace(substring * 3 % substring != 0 ? StringDecoder.substring(56, "") : "", 144)).toString().equalsIgnoreCase(capability)) {
                    int substring1 = StringDecoder.replace();
                    if (map.get(StringDecoder.replace(substring1 * 2 % substring1 == 0 ? "" : StringDecoder.substring(44, ""), 475)).toString().contains("")) {
                        int substring2 = StringDecoder.replace();
                        bitPos = (int) Double.parseDouble(map.get(StringDecoder.replace(substring2 * 5 % substring2 != 0 ? StringDecoder.substring(124, "") : "", 243)).toString());
                    } else {
                        int substring2 = StringDecoder.replace();
                        bitPos = Integer.valueOf(map.get(StringDecoder.replace(substring2 * 2 % substring2 != 0 ? StringDecoder.substring(13, "") : "", 4)).toString());
                    }
                    break;
                }
            }
            if ((bitPos != -1) && OnDotApiUtils.isFlagSet(defaultFieldsReadBitFlag, bitPos) &&
                    OnDotApiUtils.isFlagSet(defaultFieldsWriteBitFlag, bitPos)) {
                isReadableAndWriteAbleDefaultField = true;
            }
        }
        return isReadableAndWriteAbleDefaultField;
    }

    public boolean isFragmentAttachedToAliveActivity() {
        boolean isAlive = false;

        try {
            if (getActivity() != null && isAdded() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                isAlive = true;
            }

        } catch (BaseFragment.IOException e) {
        }
        return isAlive;
    }

    public boolean isKeyValueExist(Map<String, Object> fragmentMap, String key) {
        return fragmentMap != null && fragmentMap.containsKey(key) && fragmentMap.get(key) != null;
    }

    public boolean isLaunchByPushNotification() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            BaseBundle extras;
            int keyIndex;
            if (Integer.parseInt("") != 0) {
                extras = null;
                keyIndex = 256 / 182;
            } else {
                extras = getIntent().getExtras();
                keyIndex = 648 / 182;
            }
            int substring = StringDecoder.substring();
            if (500 == extras.getInt(StringDecoder.substring(keyIndex, substring * 2 % substring != 0 ? StringDecoder.substring(62, "") : ""))) {
                return true;
            }
        }
        return false;

    }

    public boolean isLocationPermissionGranted() {
        int substring = StringDecoder.replace();
        boolean granted = false;
        if (checkPermissionGranted(StringDecoder.replace(substring * 4 % substring != 0 ? StringDecoder.substring(92, "") : "", 945))) {
            int substring1 = StringDecoder.replace();
            if (!checkPermissionGranted(StringDecoder.replace(substring1 * 3 % substring1 != 0 ? StringDecoder.substring(14, "") : "", 969))) {
                int substring2 = StringDecoder.replace();
                if (!checkPermissionGranted(StringDecoder.replace(substring2 * 5 % substring2 == 0 ? "" : StringDecoder.replace("", 35), 216))) {
                    return granted;
                }
            }
            granted = true;
        }
        return granted;
    }

    public boolean isReadWritableCapability(List<Object> listOfDefaultFields, int defaultFieldsReadBitFlag,
                                            int defaultFieldsWriteBitFlag, String capability) {
        boolean isReadableAndWriteAbleDefaultField = false;
        if (listOfDefaultFields != null && !listOfDefaultFields.isEmpty()) {
            int bitPos = getBitMapPosOfCap(listOfDefaultFields, capability);
            if ((bitPos != -1) && OnDotApiUtils.isFlagSet(defaultFieldsReadBitFlag, bitPos) &&
                    OnDotApiUtils.isFlagSet(defaultFieldsWriteBitFlag, bitPos)) {
                isReadableAndWriteAbleDefaultField = true;
            }
        }
        return isReadableAndWriteAbleDefaultField;
    }

    public boolean isStopped() {
        return isStopped;
    }

    public boolean isUserMigrationEnabled() {
        try {
            return ProcessorMigrationUtility.isUserMigrationEnabled(getContext());
        } catch (BaseFragment.IOException e) {
            return false;
        }
    }

    public boolean isValidSession(String authStatusCode) {

        int substring = StringDecoder.substring();
        if (authStatusCode.equalsIgnoreCase(StringDecoder.substring(-15, substring * 5 % substring == 0 ? "" : StringDecoder.substring(89, "")))) {
            callRequiredApisOnAppResumeFromBackground(false);
            return true;
        } else {

            int substring1 = StringDecoder.substring();
            int substring2 = StringDecoder.substring();
            return (authStatusCode.equalsIgnoreCase(StringDecoder.substring(147, substring1 * 4 % substring1 == 0 ? "" : StringDecoder.substring(120, ""))) || (authStatusCode.equalsIgnoreCase(StringDecoder.substring(265, substring2 * 3 % substring2 != 0 ? StringDecoder.replace("", 121) : "")))) ? true : false;

        }

    }

    /**
     * open dynamic link in web view
     *
     * @param dynamicLink Dynamic Link to open
     * @param urlToLoad   Dynamic Link URL to Load, relative to the base URL when not absolute
     */

    public void launchDynamicLinkWebView(DynamicLink dynamicLink, String urlToLoad) {

        int substring = StringDecoder.substring();
        String completeUrl = urlToLoad;
        if (!urlToLoad.startsWith(StringDecoder.substring(6, substring * 3 % substring == 0 ? "" : StringDecoder.substring(20, "")))) {
            completeUrl = new StringBuilder()
                    .append(Integer.parseInt("") != 0 ? null : OnDotAppUtils.getBaseUrl(getApplicationContext()))
                    .append(urlToLoad).toString();
        }

        String linkAction = Integer.parseInt("") != 0 ? null : dynamicLink.getLinkAction();

        int substring1 = StringDecoder.substring();
        DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder()
                .append(StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : -87, substring1 * 3 % substring1 != 0 ? StringDecoder.replace("", 125) : ""))
                .append(linkAction).toString());
        int substring2 = StringDecoder.substring();
        DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder()
                .append(StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : -74, substring2 * 2 % substring2 == 0 ? "" : StringDecoder.substring(78, "")))
                .append(completeUrl).toString());

        int substring3 = StringDecoder.substring();
        int substring4 = StringDecoder.substring();
        int substring5 = StringDecoder.substring();
        if (linkAction.equals(StringDecoder.substring(1911, substring3 * 2 % substring3 != 0 ? StringDecoder.replace("", 58) : ""))) {
            if (!TextUtils.isEmpty(dynamicLink.getLinkUrlType())) {
                int substring6 = StringDecoder.substring();
                if (dynamicLink.getLinkUrlType().equalsIgnoreCase(StringDecoder.substring(Integer.parseInt("") != 0 ? 1 : 6, substring6 * 3 % substring6 == 0 ? "" : StringDecoder.substring(30, "")))) {
                    WebViewLoadHelper.getInstance().loadDynamicLinkWebView(getApplicationContext(), dynamicLink, new WebViewActionCallback(this, dynamicLink, completeUrl));
                    return;
                }
            }

            openDynamicLinkWebView(dynamicLink, completeUrl, false);
        } else if (linkAction.equals(StringDecoder.substring(4, substring4 * 3 % substring4 == 0 ? "" : StringDecoder.replace("", 100)))) {
            openUri(completeUrl);
        } else if (linkAction.equals(StringDecoder.substring(44, substring5 * 2 % substring5 != 0 ? StringDecoder.replace("", 108) : ""))) {
            int substring7 = StringDecoder.substring();
            Intent launchExternalApp = new Intent(StringDecoder.substring(675, substring7 * 3 % substring7 == 0 ? "" : StringDecoder.substring(18, "")), Uri.parse(completeUrl));
            launchExternalApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int substring8 = StringDecoder.substring();
            launchExternalApp.setPackage(StringDecoder.substring(4, substring8 * 3 % substring8 != 0 ? StringDecoder.substring(14, "") : ""));
            try {
                startActivity(launchExternalApp);
            } catch (ActivityNotFoundException anf) {
                openUri(completeUrl);
            }
        }
    }

    public int loadColorFromAttribRes(int colorResId) {
        TypedValue tv = Integer.parseInt("") != 0 ? null : new TypedValue();
        int colorFromAttribRes = 0;

        Resources.Theme theme = Integer.parseInt("") != 0 ? null : getActivity().getTheme();
        theme.resolveAttribute(colorResId, tv, true);
        colorFromAttribRes = ContextCompat.getColor(getContext(), R.color.color_hyperlinks_text);
        return colorFromAttribRes;
    }

    public void loginCounterForPreventFraudAlertScreen(boolean resetLoginCounter) {
        if (!resetLoginCounter) {
            int substring = StringDecoder.replace();
            String counterKey = substring * 2 % substring != 0 ? StringDecoder.replace("", 78) : "";
            int valueCounter = OnDotAppUtils.getSavedCounterValue(
                    Integer.parseInt("") != 0 ? counterKey : StringDecoder.replace(counterKey, 4), 0,
                    getContext()) + 1;

            int substring1 = StringDecoder.replace();
            String saveKey = substring1 * 2 % substring1 == 0 ? "" : StringDecoder.substring(110, "");
            OnDotAppUtils.saveCounterValue(Integer.parseInt("") == 0 ? StringDecoder.replace(saveKey, 6) : saveKey, valueCounter,
                    getContext());
        } else {
            int substring = StringDecoder.replace();
            String counterKey = substring * 4 % substring != 0 ? StringDecoder.replace("", 99) : "";
            OnDotAppUtils.saveCounterValue(Integer.parseInt("") == 0 ? StringDecoder.replace(counterKey, -34) : counterKey, 0,
                    getContext());
        }
    }

    public void makeCall(String contactNumber) {

        if (!TextUtils.isEmpty(contactNumber)) {
            int substring = StringDecoder.replace();
            if (contactNumber.contains(StringDecoder.replace(substring * 5 % substring != 0 ? StringDecoder.substring(24, "") : "", 3))) {
                int substring1 = StringDecoder.replace();
                contactNumber = contactNumber.substring(0, contactNumber.indexOf(StringDecoder.replace(substring1 * 2 % substring1 != 0 ? StringDecoder.substring(106, "") : "", 125)));
            }
            int substring1 = StringDecoder.replace();
            int substring2 = StringDecoder.replace();
            Intent intent = new Intent(StringDecoder.replace(substring1 * 4 % substring1 != 0 ? StringDecoder.substring(29, "") : "", -91), Uri.parse(StringDecoder.replace(substring2 * 2 % substring2 == 0 ? "" : StringDecoder.replace("", 51), 169) + contactNumber.trim()));
            OnDotAppUtils.dialPhoneNumber(getContext(), intent);
        }
    }
}
