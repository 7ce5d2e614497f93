package com.beltera.mcs.views.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.AccountManagement;
import com.beltera.mcs.views.AppHelpMenuActivity;
import com.beltera.mcs.views.AppSettingsActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.DepositCheckRecentList;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.WebViewActivity;

import dialog.AlertDialogHelper;

public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {
    protected Resources resources;
    private Intent openApp;

    // String constants are stored encoded and decoded at runtime; the selector value picks the stored variant.
    public boolean openDrawerOption(int id) {

        closeDrawer();

        if (id == R.id.item_home) {


            if (getActivity() instanceof LandingScreenActivity)
                return true;
            else if (getActivity() instanceof CardDetailFragmentActivity) {
                if (((CardDetailFragment) this).fromLandingPageAsRedirect && !hasCard)
                    return true;
            }
            SystemConfig config = SystemConfig.getSharedInstance(getActivity());
            int featureKeyCheck = StringDecoder.substring();
            if (!config.isFeatureEnable(StringDecoder.substring(151,
                    featureKeyCheck * 3 % featureKeyCheck == 0 ? "" : StringDecoder.replace("", 39)))) {
                SystemConfig otherConfig = SystemConfig.getSharedInstance(getActivity());
                int otherFeatureKeyCheck = StringDecoder.substring();
                if (otherConfig.isFeatureEnable(StringDecoder.substring(43,
                        otherFeatureKeyCheck * 4 % otherFeatureKeyCheck != 0 ? StringDecoder.replace("", 83) : ""))
                        && getActivity() instanceof CardDetailFragmentActivity) {
                    return true;
                }
            }
            Intent openHome = OnDotAppUtils.getLandingPageIntent(getContext());
            openHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(openHome);
        } else if (id == R.id.item_transactions) {


            if ((getActivity() instanceof TransactionActivity) && !isOtherTransaction) {
                closeDrawer();
                int actionCheck = StringDecoder.substring();
                Intent intent = new Intent(StringDecoder.substring(5,
                        actionCheck * 4 % actionCheck != 0 ? StringDecoder.substring(73, "") : ""));
                intent.setPackage(getContext().getPackageName());
                String packageName = getContext().getPackageName();
                int permissionCheck = StringDecoder.substring();
                getActivity().sendBroadcast(intent, packageName + StringDecoder.substring(697,
                        permissionCheck * 3 % permissionCheck != 0 ? StringDecoder.replace("", 103) : ""));
                return true;
            }
            Intent transactions = new Intent(getActivity(), TransactionActivity.class);
            startActivity(transactions);
            if (getActivity() instanceof TransactionActivity)
                finish();


        } else if (id == R.id.item_contact_us) {
            if (getActivity() instanceof ContactUs)
                return true;

            showContactUs(true);


        } else if (id == R.id.item_legal_and_help) {
            if (getActivity() instanceof AppHelpMenuActivity)
                return true;
            else if (getActivity() instanceof WebViewActivity) {

                finish();
                return true;
            }

            startActivity(new Intent(getActivity(), AppHelpMenuActivity.class));


        } else if (id == R.id.item_manage_portfolio) {
            if (getActivity() instanceof AccountManagement)
                return true;
            startActivity(new Intent(getActivity(), AccountManagement.class));

        } else if (id == R.id.item_settings) {

            if (getActivity() instanceof AppSettingsActivity)
                return true;
            startActivity(new Intent(getActivity(), AppSettingsActivity.class));

        } else if (id == R.id.item_parentAppName_value) {

            if (isAppInstalled(getString(R.string.app_parentAppPackageName_value))) {


                boolean isParentAppDeepLinkEnabled = resources.getBoolean(R.bool.isUniversalLinkEnabledForParentApp);
                String url = "";
                String parentAppDeepLink = resources.getString(R.string.app_parentApp_universal_link);
                if (isParentAppDeepLinkEnabled && !TextUtils.isEmpty(parentAppDeepLink)) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(parentAppDeepLink);
                    int pageRefKeyCheck = StringDecoder.substring();
                    stringBuffer.append(StringDecoder.substring(33,
                            pageRefKeyCheck * 4 % pageRefKeyCheck == 0 ? "" : StringDecoder.substring(97, "")));
                    stringBuffer.append(MCSUserModel.getSharedInstance(getContext()).getPageRef());
                    int logoutKeyCheck = StringDecoder.substring();
                    stringBuffer.append(StringDecoder.substring(4,
                            logoutKeyCheck * 3 % logoutKeyCheck == 0 ? "" : StringDecoder.replace("", 106)));
                    stringBuffer.append(PushNavHander.getSharedInstance(getApplicationContext()).isLogoutWhileNavigating());
                    if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                        stringBuffer.append("");
                        int firstKeyCheck = StringDecoder.substring();
                        stringBuffer.append(StringDecoder.substring(18,
                                firstKeyCheck * 5 % firstKeyCheck == 0 ? "" : StringDecoder.replace("", 124)));
                        int secondKeyCheck = StringDecoder.substring();
                        stringBuffer.append(StringDecoder.substring(6,
                                secondKeyCheck * 3 % secondKeyCheck != 0 ? StringDecoder.substring(75, "") : ""));
                        int thirdKeyCheck = StringDecoder.substring();
                        stringBuffer.append(StringDecoder.substring(58,
                                thirdKeyCheck * 3 % thirdKeyCheck == 0 ? "" : StringDecoder.replace("", 81)));
                        stringBuffer.append("");

                        stringBuffer.append(OnDotAppUtils.getCCPageReferenceId(getContext()));
                        if (getString(R.string.app_targetPage_parameter_value).length() > 0) {
                            stringBuffer.append("");
                            int pageKeyCheck = StringDecoder.substring();
                            stringBuffer.append(StringDecoder.substring(2457,
                                    pageKeyCheck * 2 % pageKeyCheck == 0 ? "" : StringDecoder.replace("", 13)));
                            stringBuffer.append("");
                            stringBuffer.append(getString(R.string.app_targetPage_parameter_value));
                        }
                    } else {
                        int modeKeyCheck = StringDecoder.substring();
                        stringBuffer.append(StringDecoder.substring(75,
                                modeKeyCheck * 3 % modeKeyCheck != 0 ? StringDecoder.substring(119, "") : ""));

                        stringBuffer.append(OnDotAppUtils.getCCPageReferenceId(getContext()));

                    }
                    url = stringBuffer.toString();
                    int actionKeyCheck = StringDecoder.substring();
                    openApp = new Intent(StringDecoder.substring(-20,
                            actionKeyCheck * 2 % actionKeyCheck != 0 ? StringDecoder.substring(58, "") : ""),
                            Uri.parse(url));
                    if (openApp.resolveActivity(getApplicationContext().getPackageManager()) == null) {

                        openApp = (getActivity()).getPackageManager()
                                .getLaunchIntentForPackage(getString(R.string.app_parentAppPackageName_value));
                    }
                } else {
                    openApp = (getActivity()).getPackageManager()
                            .getLaunchIntentForPackage(getString(R.string.app_parentAppPackageName_value));
                }
                if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                    int companionKeyCheck = StringDecoder.substring();
                    openApp.putExtra(StringDecoder.substring(1323,
                            companionKeyCheck * 2 % companionKeyCheck != 0 ? StringDecoder.replace("", 6) : ""), "");
                    int referenceKeyCheck = StringDecoder.substring();
                    openApp.putExtra(StringDecoder.substring(-34,
                            referenceKeyCheck * 4 % referenceKeyCheck == 0 ? "" : StringDecoder.substring(41, "")),
                            OnDotAppUtils.getCCPageReferenceId(getContext()));
                    if (getString(R.string.app_targetPage_parameter_value).length() > 0) {
                        int pageKeyCheck = StringDecoder.substring();
                        openApp.putExtra(StringDecoder.substring(157,
                                pageKeyCheck * 4 % pageKeyCheck == 0 ? "" : StringDecoder.replace("", 123)),
                                getString(R.string.app_targetPage_parameter_value));
                    }

                } else {
                    int referenceKeyCheck = StringDecoder.substring();
                    openApp.putExtra(StringDecoder.substring(2331,
                            referenceKeyCheck * 2 % referenceKeyCheck == 0 ? "" : StringDecoder.substring(34, "")),
                            OnDotAppUtils.getCCPageReferenceId(getContext()));

                }
                int pageRefExtraCheck = StringDecoder.substring();
                openApp.putExtra(StringDecoder.substring(101,
                        pageRefExtraCheck * 2 % pageRefExtraCheck != 0 ? StringDecoder.replace("", 42) : ""),
                        MCSUserModel.getSharedInstance(getContext()).getPageRef());
                int logoutExtraCheck = StringDecoder.substring();
                openApp.putExtra(StringDecoder.substring(4,
                        logoutExtraCheck * 2 % logoutExtraCheck != 0 ? StringDecoder.substring(17, "") : ""),
                        PushNavHander.getSharedInstance(getApplicationContext()).isLogoutWhileNavigating());
                openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(openApp);
                pringLogForParam(openApp);
            } else {


                String message = String.format(getString(R.string.message_install_from_google_play), getString(R.string.app_parentAppName_value));

                OnDotDialogUtils.showBlockingMessage(getContext(), new InstallDialogListener(this), getString(R.string.app_appName_value),
                        message, getString(R.string.install), null, null);
            }

        } else if (id == R.id.item_logout) {


            handleLogout(true, false, null, null);
        } else if (id == R.id.item_deposit_check) {
            if (getActivity() instanceof DepositCheckRecentList)
                return true;

            startActivity(new Intent(getContext(), DepositCheckRecentList.class));
        } else if (id == R.id.item_get_new_card) {

            startDcsJourney();
        }
        return id != -1;
    }

    boolean isOtherTransaction = false;
    boolean hasCard = false;

}
