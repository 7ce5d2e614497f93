package com.beltera.mcs.views.fragment;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.AccountManageViewController;
import com.beltera.mcs.controller.AccountsViewController;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.LocationServiceSettingHelp;
import com.beltera.mcs.views.LoginFingerprint;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;

import h4.a_2;

public abstract class BaseFragment extends Fragment implements a_2.a_3, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    protected BaseViewController controller;
    protected DrawerLayout drawer;
    LocationServiceSettingHelp locationServiceSettingHelp;
    protected boolean isRootedDevice;
    protected boolean isEmulator;
    private StartActivityForResultWrapper startActivityForResultWrapper;
    protected boolean fingerPrintScannerAuth = false;
    protected boolean isActivityRestart = false;
    protected MCSLogger logger = new MCSLogger();
    protected boolean isStopped = false;
    boolean isRestart;
    boolean isAddedCard;
    boolean isAddCardClicked;

    public void openDrawer() {
        try {
            if (drawer != null) {
                if (drawer.C(Gravity.START)) {
                    drawer.d(Gravity.START);
                } else {
                    hideKeyBoard();
                    drawer.J(Gravity.START);
                }
            }
        } catch (ViewException ex) {
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        String numberText = "";
        int parsedValue = Integer.parseInt("");
        int extrasMultiplier = 5;
        int decoderSeed = 1;
        int tagSeed;
        int tagDivisor;
        int tagMultiplier;
        if (parsedValue != 0) {
            tagSeed = 1;
            tagDivisor = 1;
            tagMultiplier = 1;
        } else {
            tagSeed = StringDecoder.replace();
            tagDivisor = tagSeed;
            tagMultiplier = 5;
        }
        String tag = tagSeed * tagMultiplier % tagDivisor == 0 ? "" : StringDecoder.replace("", 12);
        if (Integer.parseInt("") == 0) {
            tag = StringDecoder.replace(tag, 6);
        }
        int messageSeed = StringDecoder.replace();
        String message = messageSeed * 4 % messageSeed == 0 ? "" : StringDecoder.substring(48, "");
        logger.debug(tag, Integer.parseInt("") == 0 ? StringDecoder.replace(message, 46) : message);
        isAddCardClicked = false;
        String toastMessage = null;
        int step = 8;
        int keyMultiplier = 4;
        if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (Integer.parseInt("") == 0) {
                    toastMessage = getResources().getString(R.string.msg_google_play_service_required);
                    step = 4;
                }
                if (step != 0) {
                    showToast(toastMessage, false);
                    decoderSeed = StringDecoder.replace();
                }
                String uriSuffix = StringDecoder.replace(decoderSeed * 3 % decoderSeed == 0 ? "" : StringDecoder.substring(17, ""), -28);
                Intent intent;
                try {
                    int actionSeed = StringDecoder.replace();
                    String action = StringDecoder.replace(actionSeed * 4 % actionSeed == 0 ? "" : StringDecoder.replace("", 34), 200);
                    int uriSeed = StringDecoder.replace();
                    intent = new Intent(action,
                            Uri.parse(StringDecoder.replace(uriSeed * 5 % uriSeed != 0 ? StringDecoder.substring(94, "") : "", 4) + uriSuffix));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Retry with the second target when nothing handles the first one.
                    int actionSeed = StringDecoder.replace();
                    String action = StringDecoder.replace(actionSeed * 3 % actionSeed != 0 ? StringDecoder.replace("", 31) : "", 6);
                    int uriSeed = StringDecoder.replace();
                    intent = new Intent(action,
                            Uri.parse(StringDecoder.replace(uriSeed * 5 % uriSeed == 0 ? "" : StringDecoder.substring(121, ""), 6) + uriSuffix));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
            }
        } else if (requestCode == 1235) {
            if (resultCode == Activity.RESULT_CANCELED) {
                showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
            }
        } else if (requestCode == 1020) {
            if (resultCode == 100) {
                int extraSeed = StringDecoder.replace();
                showToast(data.getStringExtra(StringDecoder.replace(extraSeed * 5 % extraSeed != 0 ? StringDecoder.replace("", 59) : "", 51)), true);
            }
        } else if (requestCode == 1007) {
            if (this.getActivity() instanceof LandingPageActivity) {
                if (resultCode != Activity.RESULT_OK) {
                    this.getActivity().finish();
                }
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                int flagSeed = StringDecoder.replace();
                if (data.getBooleanExtra(StringDecoder.replace(flagSeed * 3 % flagSeed != 0 ? StringDecoder.replace("", 8) : "", -96), false) && PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
                    PushActionHandler.getSharedInstance().sendBroadCast(getContext());
                }
            }
        } else {
            int cardMultiplier = 2;
            if (resultCode == 1013) {
                if (this.getActivity() instanceof UnmanagedCardsInfoActivity) {
                    ((UnmanagedCardsInfoActivity) getActivity()).handleAddCardFlowCompletion();
                } else if (data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    int keySeed;
                    int keyDivisor;
                    if (Integer.parseInt("") != 0) {
                        keySeed = 1;
                        keyDivisor = 1;
                        cardMultiplier = 1;
                    } else {
                        keySeed = StringDecoder.replace();
                        keyDivisor = keySeed;
                    }
                    if (bundle.containsKey(StringDecoder.replace(keySeed * cardMultiplier % keyDivisor == 0 ? "" : StringDecoder.replace("", 82), -24))) {
                        isAddedCard = true;
                        if (ClickToCallManager.getInstance().doFetchClickToCallNumbers(getContext()) && this.controller instanceof CardsViewController) {
                            getClickToCallNumbers();
                        }
                        if (this.controller != null && (this.controller instanceof AccountManageViewController || this.controller instanceof CardsViewController)) {
                            this.fetchCardList();
                        }
                        int extraSeed = StringDecoder.replace();
                        String stringExtra = data.getStringExtra(StringDecoder.replace(extraSeed * 4 % extraSeed != 0 ? StringDecoder.substring(71, "") : "", 3));
                        if (stringExtra.length() > 0) {
                            showBlockingMessage(null, getString(R.string.app_appName_value), stringExtra, getString(R.string.app_global_ok_text), null, null);
                        }
                    }
                }
            } else if (resultCode != 1014 && resultCode != 1017 && resultCode != 1017) {
                if (resultCode == 10101) {
                    BaseViewController baseViewController = new AccountsViewController(getActivity(), this);
                    String emptyText;
                    if (Integer.parseInt("") != 0) {
                        emptyText = "";
                        baseViewController = null;
                    } else {
                        this.controller = baseViewController;
                        emptyText = "";
                        step = 2;
                    }
                    if (step != 0) {
                        baseViewController.onResume();
                        baseViewController = this.controller;
                    } else {
                        numberText = emptyText;
                    }
                    int requestDivisor;
                    if (Integer.parseInt(numberText) != 0) {
                        requestDivisor = 1;
                        keyMultiplier = 1;
                    } else {
                        decoderSeed = StringDecoder.replace();
                        requestDivisor = decoderSeed;
                    }
                    baseViewController.requestData(StringDecoder.replace(decoderSeed * keyMultiplier % requestDivisor == 0 ? "" : StringDecoder.replace("", 66), -74), null);
                } else if (resultCode == 1016) {
                    int extraSeed = StringDecoder.replace();
                    String blockingMessage = data.getStringExtra(StringDecoder.replace(extraSeed * 3 % extraSeed == 0 ? "" : StringDecoder.replace("", 52), 225));
                    if (!TextUtils.isEmpty(blockingMessage)) {
                        showBlockingMessage(null, getString(R.string.app_appName_value), blockingMessage, getString(R.string.app_global_ok_text), null, null);
                    }
                } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                    int extraSeed = StringDecoder.replace();
                    String stringExtra = data.getStringExtra(StringDecoder.replace(extraSeed * 4 % extraSeed == 0 ? "" : StringDecoder.substring(105, ""), 65));
                    String find = findFirstMatch(stringExtra);
                    updateOTP(find);
                }
            } else if (data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                int keySeed;
                int keyDivisor;
                if (Integer.parseInt("") != 0) {
                    keySeed = 1;
                    keyDivisor = 1;
                    extrasMultiplier = 1;
                } else {
                    keySeed = StringDecoder.replace();
                    keyDivisor = keySeed;
                }
                if (bundle.containsKey(StringDecoder.replace(keySeed * extrasMultiplier % keyDivisor != 0 ? StringDecoder.substring(65, "") : "", 15))) {
                    int extraSeed = StringDecoder.replace();
                    String stringExtra = data.getStringExtra(StringDecoder.replace(extraSeed * 3 % extraSeed == 0 ? "" : StringDecoder.substring(19, ""), 136));
                    if (!TextUtils.isEmpty(stringExtra)) {
                        int flagSeed = StringDecoder.replace();
                        if (data.getBooleanExtra(StringDecoder.replace(flagSeed * 2 % flagSeed == 0 ? "" : StringDecoder.substring(30, ""), 225), false)) {
                            showBlockingMessageWithContactUs(stringExtra);
                        } else {
                            showToast(stringExtra, false, true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1111) {
            boolean isFineLocationGranted = false;
            boolean areCoarseLocationGranted = false;
            for (int i = 0; i < permissions.length; i++) {
                if (!isFineLocationGranted)
                    isFineLocationGranted = isExpectedFlagValue(permissions[i], grantResults[i]);

                if (!areCoarseLocationGranted)
                    areCoarseLocationGranted = isExpectedValue(permissions[i], grantResults[i]);
            }
            if (isFineLocationGranted && areCoarseLocationGranted) {
                notifyMyLocationToggle(true);
                startLocationService(false, true);
            } else {
                if (Integer.parseInt("") == 0) {
                    notifyMyLocationToggle(false);
                    stopLocationService();
                }
                for (int index = 0; index < permissions.length; index++) {
                    String permission = permissions[index];
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(permission)) {
                        showDialogToChangeLocationPreferenceInSettings();
                    }
                }
            }
        } else if (requestCode == 1114) {
            for (int index = 0; index < permissions.length; index++) {
                int firstSeed = StringDecoder.replace();
                if (!permissions[index].equalsIgnoreCase(StringDecoder.replace(firstSeed * 4 % firstSeed != 0 ? StringDecoder.replace("", 50) : "", 741))) {
                    int secondSeed = StringDecoder.replace();
                    if (!permissions[index].equalsIgnoreCase(StringDecoder.replace(secondSeed * 5 % secondSeed == 0 ? "" : StringDecoder.substring(16, ""), 5))) {
                        continue;
                    }
                }
                DcsJourneyFlowManager.get().fetchApplicationReferenceId(getContext(), grantResults[index] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        int substring = StringDecoder.substring();
        isRestart = savedInstanceState.getBoolean(StringDecoder.substring(54, substring * 4 % substring != 0 ? StringDecoder.substring(29, "") : ""));
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (!isRootedDevice && !isEmulator) {
                if (locationServiceSettingHelp != null && locationServiceSettingHelp.isShowing()) {
                    locationServiceSettingHelp.dismiss();
                }
                isStopped = false;
                if (getResources().getBoolean(R.bool.app_global_googleAppVerify_enabled)) {
                    callVerifyCheck(true);
                    return;
                }
                checkSessionExpiry();
                AppRatingPromptHandler handler = null;
                if (Integer.parseInt("") == 0) {
                    registerInvalidMfaLoginReceiver();
                    handler = AppRatingPromptHandler.getInstance(getActivity());
                }
                handler.setCurrentActivity(getActivity());
                registerDlPushReceiver();
            }
        } catch (ViewException ex) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int substring = StringDecoder.substring();
        outState.putBoolean(StringDecoder.substring(116, substring * 4 % substring != 0 ? StringDecoder.replace("", 69) : ""), true);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isStopped) {
            LocationHelper.checkOndotBroughtToBackground(getActivity());
            isStopped = true;
        }
        try {
            if (controller != null) {
                controller.onPause();
            }
            unregisterDlPushReceiver();
            unregisterBroadcastReceivers();
        } catch (Exception e) {
            int step;
            int offset;
            MCSLogger errorLogger;
            int keyIndex;
            int substring = 1;
            if (Integer.parseInt("") != 0) {
                step = 6;
                offset = 0;
                errorLogger = null;
                keyIndex = 1;
            } else {
                errorLogger = logger;
                keyIndex = 4;
                step = 2;
                offset = -6;
            }
            if (step != 0) {
                keyIndex -= offset;
                substring = StringDecoder.substring();
            }
            errorLogger.error(StringDecoder.substring(keyIndex, substring * 5 % substring == 0 ? "" : StringDecoder.substring(100, "")), e.getMessage());
        }
    }

    @Override
    public void onUpdateComplete(String responseMessage) {
        try {
            setProgressBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE, null);
        } catch (ViewException vex) {

        }
    }

    @Override
    public void onUpdateProgress() {
        if (!isActivityRestart && !fingerPrintScannerAuth && !(getActivity() instanceof LoginFingerprint)) {
            setProgressBarVisibility(View.GONE, View.VISIBLE, View.VISIBLE, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseFragment fragment;
        StartActivityForResultWrapper wrapper;
        if (Integer.parseInt("") != 0) {
            fragment = null;
            wrapper = null;
        } else {
            wrapper = new StartActivityForResultWrapper();
            fragment = this;
        }
        fragment.startActivityForResultWrapper = wrapper;
        startActivityForResultWrapper.register(this);
    }
}
