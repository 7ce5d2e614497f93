package com.beltera.mcs.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkAction;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkShowDialog;

import loader.AlertDialogHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate,
                NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack,
                StartActivityForResultWrapper.ActivityResultListener {
    protected DrawerLayout drawer;
    protected boolean isLandingPageStart;
    private boolean isOtherAppLaunched = false;
    private NavigationView navigationView;
    TextView txtMenuAppVersion;

    protected MCSLogger logger = new MCSLogger();

    protected BaseViewController controller;

    /**
     * handle back press for notification flow
     */
    public void handleBackPressForNotificationFlow() {
        // check if launched due to push notification then return to landing page
        if (OnDotAppUtils.isSDKMode() && isLaunchByPushNotification()) {
            Intent landingPageIntent = OnDotAppUtils.getLandingPageIntent(getContext());
            landingPageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(landingPageIntent);
        }
    }

    /**
     * handle post pre dialog action
     */
    public void handleDynamicLinkClick(DynamicLink dynamicLink, Object URL) {
        if (dynamicLink != null) {
            DynamicLinkManager.getInstance().setCurrentDynamicLick(dynamicLink, URL);

            if (DynamicLinkManager.getInstance().isDynamicLinkDialogAvailable(dynamicLink.getPreAction())) {
                DynamicLinkAction preAction = dynamicLink.getPreAction();
                DynamicLinkShowDialog dynamicLinkShowDialog;
                if (Integer.parseInt("") != 0) {
                    preAction = null;
                    dynamicLinkShowDialog = null;
                } else {
                    dynamicLinkShowDialog = preAction.getDynamicLinkShowDialog();
                }
                String title = dynamicLinkShowDialog.getActionTitle();
                String dynamicLinkDialogName = TextUtils.isEmpty(title) ? getResources().getString(R.string.app_appName_value) : title;
                DynamicLinkShowDialog messageDialog = preAction.getDynamicLinkShowDialog();
                String dynamicLinkDialogMessage;
                if (Integer.parseInt("") != 0) {
                    dynamicLinkDialogMessage = null;
                } else {
                    dynamicLinkDialogMessage = messageDialog.getActionDescription();
                    messageDialog = preAction.getDynamicLinkShowDialog();
                }
                String actionPositiveLabel = messageDialog.getActionPositiveButtonLabel();
                DynamicLinkShowDialog negativeDialog = preAction.getDynamicLinkShowDialog();
                BaseFragment fragment;
                String actionNegativeLabel;
                if (Integer.parseInt("") != 0) {
                    fragment = null;
                    actionNegativeLabel = null;
                } else {
                    actionNegativeLabel = negativeDialog.getActionNegativeButtonLabel();
                    fragment = this;
                }
                fragment.showDynamicLinkBlockingMessage(dynamicLink, dynamicLinkDialogName,
                    dynamicLinkDialogMessage,
                    actionPositiveLabel, actionNegativeLabel);
            } else {
                executeDynamicLinkAction(dynamicLink);
            }
        }
    }

    public void invokeSSLURL(DynamicLink dynamicLink) {
        if (this.controller == null) {
            this.controller = new CardsViewController(getActivity(), this);
        }
        BaseViewController controller = this.controller;
        int key;
        int multiplier;
        int divisor;
        if (Integer.parseInt("") != 0) {
            key = 1;
            multiplier = 1;
            divisor = 1;
        } else {
            key = StringDecoder.replace();
            multiplier = 5;
            divisor = key;
        }
        String encodedRequest;
        if (key * multiplier % divisor != 0) {
            encodedRequest = StringDecoder.substring(64, "");
        } else {
            encodedRequest = "";
        }
        controller.requestData(Integer.parseInt("") == 0 ? StringDecoder.replace(encodedRequest, -41) : encodedRequest,
            DynamicLinkManager.getInstance().getPostParams(dynamicLink));
    }

    public void handleLocationStuff(boolean b) {
        // Starting location service according to the returned location status
        // for the user
        if (b) {
            startLocationService(false, true);
        } else {
            stopLocationService();
        }
    }

    public int getStatusCode(Map<String, Object> parseResponseData) {
        MCSLogger errorLogger = null;
        int key = 1;
        try {
            int statusKey = StringDecoder.replace();
            if (isKeyValueExist(parseResponseData,
                    StringDecoder.replace(statusKey * 2 % statusKey == 0 ? ""
                    : StringDecoder.substring(81, ""), 157))) {
                int valueKey = StringDecoder.replace();
                return Integer.parseInt(parseResponseData.get(StringDecoder.replace(valueKey * 2 % valueKey == 0
                        ? "" : StringDecoder.replace("", 49), 70)).toString());
            }
        } catch (ClassCastException e) {
            int statusKey = StringDecoder.replace();
            Object statusValue = parseResponseData.get(StringDecoder.replace(statusKey * 2 % statusKey != 0
                    ? StringDecoder.replace("", 112) : "",
                    567));
            int statusCode;
            int step;
            if (Integer.parseInt("") != 0) {
                step = 13;
                statusCode = 1;
            } else {
                statusCode = (Integer) statusValue;
                step = 14;
            }
            if (step != 0) {
                errorLogger = this.logger;
                key = StringDecoder.replace();
            }
            String tag;
            if (key * 2 % key == 0) {
                tag = "";
            } else {
                tag = StringDecoder.replace("", 83);
            }
            errorLogger.error(Integer.parseInt("") == 0 ? StringDecoder.replace(tag, 43) : tag, e.getMessage(), e);
            return statusCode;
        } catch (Exception e) {
            if (Integer.parseInt("") == 0) {
                errorLogger = this.logger;
                key = StringDecoder.replace();
            }
            String tag;
            if (key * 2 % key == 0) {
                tag = "";
            } else {
                tag = StringDecoder.substring(69, "");
            }
            errorLogger.error(Integer.parseInt("") == 0 ? StringDecoder.replace(tag, 32) : tag, e.getMessage(), e);
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public void handleGenericSSLUrlResponse(Map<String, Object> parseResponseData) {
        dismissLoadingDialog();
        String url = null;
        if (parseResponseData != null) {
            int listKey = StringDecoder.replace();
            ArrayList<HashMap> dataList = (ArrayList<HashMap>) (ArrayList) parseResponseData.get(
                StringDecoder.replace(listKey * 4 % listKey == 0 ? "" : StringDecoder.replace("", 94), 819));
            for (HashMap dataObject : dataList) {
                int containsKey = StringDecoder.replace();
                if (dataObject.containsKey(StringDecoder.replace(containsKey * 5 % containsKey != 0
                        ? StringDecoder.substring(110, "") : "", 160))) {
                    int valueKey = StringDecoder.replace();
                    url = dataObject.get(StringDecoder.replace(valueKey * 4 % valueKey == 0 ? ""
                            : StringDecoder.substring(24, ""), 3)).toString();
                }
            }
        }
        if (url != null && !url.isEmpty()) {
            launchDynamicLinkWebView(DynamicLinkManager.getInstance().getCurrentDynamicLick(), url);
        } else {
            showToast(getString(R.string.app_global_something_went_wrong_text), false, false);
        }
    }

    @SuppressWarnings("unchecked")
    public void handleLocationMonitoringResponse(Map<String, Object> parseResponseData) {
        int parseInt = Integer.parseInt("");
        boolean isSwitchOn;
        boolean isRuleFound;
        int step;
        if (parseInt != 0) {
            step = 5;
            isRuleFound = true;
        } else {
            step = 13;
            isRuleFound = false;
        }

        Map<String, Object> rule;
        if (step != 0) {
            rule = getLocationMonitoringData(parseResponseData);
        } else {
            rule = null;
        }

        Map<String, Object> reason = getLocationMonitoringReasons(parseResponseData);
        if (rule == null) {
            return;
        }

        Iterator<Map.Entry<String, Object>> iterator = rule.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                isSwitchOn = false;
                break;
            }
            Object next = iterator.next();
            Map.Entry entry;
            Boolean trueValue;
            if (Integer.parseInt("") != 0) {
                entry = null;
                trueValue = null;
            } else {
                entry = (Map.Entry) next;
                trueValue = Boolean.TRUE;
            }
            if (trueValue.equals(entry.getValue())) {
                isSwitchOn = true;
                break;
            }
        }

        for (Object item : reason.entrySet()) {
            Object key = item;
            int entryStep;
            Map.Entry entry;
            if (Integer.parseInt("") != 0) {
                entryStep = 14;
                entry = null;
            } else {
                entry = (Map.Entry) item;
                key = entry.getKey();
                entryStep = 2;
            }
            String encodedKey;
            Fragment fragment;
            if (entryStep != 0) {
                encodedKey = OnDotAppUtils.encodeValue((String) key);
                fragment = this;
            } else {
                encodedKey = null;
                fragment = null;
            }
            // once flag 2 is set for this subscriber, the location service should be started
            if (encodedKey.equalsIgnoreCase(MCSUserModel.getSharedInstance(fragment.getContext())
                    .getUniqueSubscriberCredentials())
                    && OnDotApiUtils.isFlagSet(Integer.parseInt(entry.getValue().toString()), 2)) {
                isRuleFound = true;
                break;
            }
        }
        handleLocationStuff(isSwitchOn && isRuleFound);
    }

    public void handleLogout(boolean isDueToSessionTimeOutExpired, boolean setBanner, String message, String name) {
        if (!(getActivity() instanceof LandingPageActivity) && isVisible()) {
            if (MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials() != null) {
                Intent logoutActivity = new Intent(getActivity(), LandingScreenActivity.class);
                logoutActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                int launchKey = StringDecoder.replace();
                logoutActivity.putExtra(StringDecoder.replace(launchKey * 2 % launchKey != 0
                        ? StringDecoder.substring(41, "") : "", 16), 1);
                if (message != null) {
                    int messageKey = StringDecoder.replace();
                    logoutActivity.putExtra(StringDecoder.replace(messageKey * 3 % messageKey != 0
                            ? StringDecoder.replace("", 30) : "", 1419), message);
                }
                if (name != null) {
                    int nameKey = StringDecoder.replace();
                    logoutActivity.putExtra(StringDecoder.replace(nameKey * 4 % nameKey != 0
                            ? StringDecoder.substring(117, "") : "", -6), name);
                }
                int bannerKey = StringDecoder.replace();
                logoutActivity.putExtra(StringDecoder.replace(bannerKey * 2 % bannerKey == 0
                        ? "" : StringDecoder.substring(19, ""), 2279), setBanner);
                int sessionKey = StringDecoder.replace();
                logoutActivity.putExtra(StringDecoder.replace(sessionKey * 2 % sessionKey != 0
                        ? StringDecoder.substring(116, "") : "", 2695), isDueToSessionTimeOutExpired);
                startActivity(logoutActivity);
            }
        } else {
            MCSUserModel.getSharedInstance(getContext()).resetValues();
            clearOndotNonPerisitentPref();
        }
    }

    public void hideKeyBoard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            Context context = MCSApplicationInstance.getInstance();
            int serviceKey = StringDecoder.replace();
            String serviceName;
            if (serviceKey * 3 % serviceKey != 0) {
                serviceName = StringDecoder.substring(76, "");
            } else {
                serviceName = "";
            }
            int step;
            if (Integer.parseInt("") != 0) {
                step = 4;
            } else {
                serviceName = StringDecoder.replace(serviceName, -5);
                step = 15;
            }
            InputMethodManager imm = step != 0 ? (InputMethodManager) context.getSystemService(serviceName) : null;
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void handleIntent(int resultCode, String message) {
        if (resultCode == Activity.RESULT_OK || resultCode == 2) {
            if (message.length() > 0) {
                showToast(message, false);
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            requestData();

            Intent returnIntent = new Intent();
            int messageKey = StringDecoder.substring();
            returnIntent.putExtra(StringDecoder.substring(3,
                messageKey * 5 % messageKey == 0 ? "" : StringDecoder.substring(62, "")), message);
            BaseFragment fragment;
            int returnCode;
            if (Integer.parseInt("") != 0) {
                fragment = null;
                returnCode = 256;
            } else {
                returnCode = 10101;
                fragment = this;
            }
            fragment.setResult(returnCode, returnIntent);
            finish();
        }
    }

    public void initDataAndUI(boolean isReLaunched) {
        String lockModeFlag = "";
        int parseInt = Integer.parseInt("");
        int closeStep = 8;
        String closeFlag = "";
        String navFlag;
        int navStep;
        BaseFragment fragment;
        if (parseInt != 0) {
            navFlag = "";
            navStep = 13;
            fragment = null;
        } else {
            isOtherAppLaunched = false;
            fragment = this;
            navStep = 8;
            navFlag = "";
        }
        NavigationView navView;
        if (navStep != 0) {
            navView = (NavigationView) fragment.findViewById(R.id.nav_view);
            navFlag = "";
        } else {
            navView = null;
        }
        int versionStep;
        BaseFragment navOwner;
        if (Integer.parseInt(navFlag) != 0) {
            versionStep = 4;
            navOwner = null;
        } else {
            navigationView = navView;
            navOwner = this;
            versionStep = 2;
        }
        TextView appVersionTextView = (TextView) (versionStep != 0 ? navOwner.navigationView.findViewById(R.id.version) : null);
        txtMenuAppVersion = appVersionTextView;
        if (appVersionTextView != null) {
            // version text: formatted prefix with the app name, followed by the product version
            StringBuilder stringBuilder;
            int step;
            String flag;
            if (Integer.parseInt("") != 0) {
                flag = "";
                stringBuilder = null;
                step = 10;
            } else {
                stringBuilder = new StringBuilder();
                flag = "";
                step = 4;
            }
            String menuVersionNumberPrefix;
            if (step != 0) {
                menuVersionNumberPrefix = getString(R.string.menu_versionNumberPrefix);
                flag = "";
                step = 0;
            } else {
                step += 9;
                menuVersionNumberPrefix = null;
            }
            Object[] formatArgs;
            Object[] formatArgsRef;
            if (Integer.parseInt(flag) != 0) {
                step += 6;
                formatArgs = null;
                formatArgsRef = null;
            } else {
                formatArgs = new Object[1];
                flag = "";
                step += 2;
                formatArgsRef = formatArgs;
            }
            int appNameRes;
            Fragment appNameOwner;
            int argIndex;
            if (step != 0) {
                appNameRes = R.string.app_appName_value;
                appNameOwner = this;
                flag = "";
                step = 0;
                argIndex = 0;
            } else {
                step += 13;
                appNameRes = 1;
                argIndex = 1;
                appNameOwner = null;
            }
            if (Integer.parseInt(flag) != 0) {
                step += 11;
            } else {
                formatArgs[argIndex] = appNameOwner.getString(appNameRes);
                menuVersionNumberPrefix = String.format(menuVersionNumberPrefix, formatArgsRef);
                step += 4;
                flag = "";
            }
            int productVersionRes;
            Fragment productVersionOwner;
            if (step != 0) {
                stringBuilder.append(menuVersionNumberPrefix);
                productVersionRes = R.string.app_product_version;
                productVersionOwner = this;
                flag = "";
                step = 0;
            } else {
                step += 9;
                productVersionRes = 1;
                productVersionOwner = null;
            }
            String versionText;
            if (Integer.parseInt(flag) != 0) {
                step += 9;
                versionText = null;
            } else {
                versionText = stringBuilder.append(productVersionOwner.getString(productVersionRes)).toString();
                step += 12;
                flag = "";
            }
            if (step != 0) {
                appVersionTextView.setText(versionText);
                appVersionTextView = txtMenuAppVersion;
                flag = "";
                step = 0;
            } else {
                step += 11;
            }

            // the same text is used as content description
            StringBuilder builder;
            if (Integer.parseInt(flag) != 0) {
                step += 6;
                builder = null;
            } else {
                builder = new StringBuilder();
                step += 4;
                flag = "";
            }
            String versionNumberPrefix;
            if (step != 0) {
                versionNumberPrefix = getString(R.string.menu_versionNumberPrefix);
                flag = "";
                step = 0;
            } else {
                step += 5;
                versionNumberPrefix = null;
            }
            Object[] descriptionArgs;
            Object[] descriptionArgsRef;
            if (Integer.parseInt(flag) != 0) {
                step += 14;
                descriptionArgs = null;
                descriptionArgsRef = null;
            } else {
                descriptionArgs = new Object[1];
                step += 8;
                flag = "";
                descriptionArgsRef = descriptionArgs;
            }
            int descriptionNameRes;
            Fragment descriptionNameOwner;
            int descriptionArgIndex;
            if (step != 0) {
                descriptionNameRes = R.string.app_appName_value;
                descriptionNameOwner = this;
                flag = "";
                descriptionArgIndex = 0;
                step = 0;
            } else {
                step += 15;
                descriptionNameRes = 1;
                descriptionArgIndex = 1;
                descriptionNameOwner = null;
            }
            if (Integer.parseInt(flag) != 0) {
                step += 15;
            } else {
                descriptionArgs[descriptionArgIndex] = descriptionNameOwner.getString(descriptionNameRes);
                versionNumberPrefix = String.format(versionNumberPrefix, descriptionArgsRef);
                step += 2;
            }
            int productVersionDescriptionRes;
            Fragment productVersionDescriptionOwner;
            if (step != 0) {
                builder.append(versionNumberPrefix);
                productVersionDescriptionRes = R.string.app_product_version;
                productVersionDescriptionOwner = this;
            } else {
                productVersionDescriptionRes = 1;
                productVersionDescriptionOwner = null;
            }
            appVersionTextView.setContentDescription(
                builder.append(productVersionDescriptionOwner.getString(productVersionDescriptionRes)).toString());
        }

        // Assign the navigation drawer and its close button
        String drawerFlag;
        int drawerStep;
        DrawerLayout drawerLayout;
        if (Integer.parseInt("") != 0) {
            drawerFlag = "";
            drawerStep = 15;
            drawerLayout = null;
        } else {
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerFlag = "";
            drawerStep = 10;
        }
        int closeButtonId;
        if (drawerStep != 0) {
            drawer = drawerLayout;
            closeButtonId = R.id.menu_drawer_close_button;
            drawerFlag = "";
        } else {
            closeButtonId = 1;
        }
        View mCloseBtn;
        if (Integer.parseInt(drawerFlag) != 0) {
            closeFlag = drawerFlag;
            mCloseBtn = null;
        } else {
            mCloseBtn = (ImageView) findViewById(closeButtonId);
            closeStep = 3;
        }
        if (closeStep != 0) {
            mCloseBtn.setOnClickListener(this::onCloseDrawerClicked);
        } else {
            lockModeFlag = closeFlag;
        }

        int lockMode;
        DrawerLayout drawerToLock;
        if (Integer.parseInt(lockModeFlag) != 0) {
            lockMode = 0;
            drawerToLock = null;
        } else {
            drawerToLock = drawer;
            lockMode = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        }
        drawerToLock.setDrawerLockMode(lockMode);

        if (getActivity() instanceof LandingPageActivity) {
            isLandingPageStart = true;
        } else {
            isLandingPageStart = false;
        }
        if (isReLaunched) {
            requestData();
        }

    }

    /**
     * Starts a loader for each of the given task codes.
     */
    public void initLoader(final int[] downloadedTaskCode) {
        try {
            AlertDialogHelper loaderManager = AlertDialogHelper.getInstance(this);
            for (int taskCode : downloadedTaskCode) {
                loaderManager.initLoader(taskCode, null, this);
            }
        } catch (LoaderInitException e) {
            // ignored
        }
    }

}
