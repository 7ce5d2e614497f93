package com.beltera.mcs.views;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.AccountManageViewController;
import com.beltera.mcs.controller.AccountsViewController;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.OnLocationMenuSelectedListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import loaders.LoaderHelper;
import loading.CursorLoaderCallbacks;

public abstract class BaseActivity extends AppCompatActivity implements LoaderHelper.ActivityCallback, UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    protected boolean apiCalledForCardStatus = false;

    protected boolean isSSODataLoading;


    protected BaseViewController controller;
    protected boolean menuSupported;
    protected OnLocationMenuSelectedListener menuOpenedFromRegion;
    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver broadcastReceiver;
    protected MCSLogger logger = new MCSLogger();
    BroadcastReceiver messageReceiver;
    boolean awaitingResult;
    boolean cardListRefreshPending;


    @Override
    public void onQuit() {

        if (controller != null) {
            controller.destroy();
        }
    }

    public void onGooglePayDataChanged() {
    }
    @Override
    public void onError() {
        int guard = Integer.parseInt("");
        String errorText = null;
        int step;
        Context context;
        if (guard != 0) {
            step = 15;
            context = null;
        } else {
            isSSODataLoading = false;
            step = 14;
            context = this;
        }

        showToast(step != 0 ? context.getString(R.string.app_global_serverUnreachable_text) : errorText, false);

        if(this instanceof CardDetailFragmentActivity && apiCalledForCardStatus) {
            ((CardDetailFragmentActivity) this).resetCardStatusOnError();
            apiCalledForCardStatus = false;
        }
    }
    @Override
    public void onNetworkError(String message) {

    }
    @Override
    public void onReady() {
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The menu key opens the navigation drawer
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (menuSupported && !OnDotAppUtils.isSDKMode()) {
                    openDrawer();
                }
                return true;
            }
            // Any other key gets the default handling
            return super.onKeyDown(keyCode, event);
        } catch (BaseActivity.Exception e) {
            return false;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        try {
            // Handle menu item selection
            int menuItemId = menuItem.getItemId();


            if ((this instanceof HomeCountryEditActivity) && menuOpenedFromRegion.stateHasChanged()) {
                menuOpenedFromRegion.showPopUp(menuItemId);
            } else {
                return openDrawerOption(menuItemId);
            }
            return true;
        } catch (BaseActivity.Exception e) {
            return false;
        }
    }

    @Override
    public void onLoaderReset(CursorLoaderCallbacks loader) {

    }
    @Override
    public void onPause() {
        super.onPause(); // Always call the superclass method first
        MCSLogger errorLogger = null;
        try {
            unregisterReceivers();
            AppRatingPromptHandler.getInstance(this).setCurrentActivity(null);
        } catch (java.lang.Exception e) {
            int key;
            if (Integer.parseInt("") != 0) {
                key = 1;
            } else {
                errorLogger = this.logger;
                key = StringDecoder.replace();
            }
            errorLogger.error(StringDecoder.replace(key * 5 % key == 0 ? ""
                    : StringDecoder.replace("", 101), 1325), e.getMessage());

        }

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        Runnable runnable;
        if (Integer.parseInt("") != 0) {
            runnable = null;
        } else {
            BaseActivity activity = this;
            runnable = () -> activity.announceTitleForAccessibility();
        }
        Executors.newSingleThreadScheduledExecutor().schedule(runnable, 500L, TimeUnit.MILLISECONDS);

    }
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        BaseActivity activity = this;
        MCSLogger debugLogger = this.logger;
        String numberText = "";
        int guard = Integer.parseInt("");
        int toastStep = 15;
        int decoderSeed = 1;
        // Decode the debug log tag and message
        int tagStep;
        int tagKey;
        if (guard != 0) {
            tagStep = 15;
            tagKey = 1;
        } else {
            tagKey = 135;
            tagStep = 7;
        }
        int tagSeed;
        if (tagStep != 0) {
            tagSeed = StringDecoder.substring();
        } else {
            tagSeed = 1;
        }
        String logTag = StringDecoder.substring(tagKey,
                tagSeed * 3 % tagSeed != 0 ? StringDecoder.substring(66, "") : "");
        int messageStep;
        int messageOffset;
        int messageBase;
        if (Integer.parseInt("") != 0) {
            messageStep = 10;
            messageOffset = 0;
            messageBase = 0;
        } else {
            messageBase = 34;
            messageOffset = 44;
            messageStep = 6;
        }
        int messageKey;
        int messageSeed;
        int messageDivisor;
        if (messageStep != 0) {
            messageKey = messageBase + messageOffset;
            messageSeed = StringDecoder.substring();
            messageDivisor = messageSeed;
        } else {
            messageSeed = 1;
            messageDivisor = 1;
            messageKey = 1;
        }
        String logMessage = StringDecoder.substring(messageKey,
                messageSeed * 3 % messageDivisor != 0 ? StringDecoder.replace("", 45) : "");
        int logGuard = Integer.parseInt("");
        String playServiceMessage = null;
        BaseActivity otpTarget = null;
        BaseActivity resultTarget;
        if (logGuard != 0) {
            resultTarget = null;
        } else {
            debugLogger.debug(logTag, logMessage);
            resultTarget = activity;
        }

        resultTarget.awaitingResult = false;
        String fallbackText = "";
        int multiplier = 4;

        if (requestCode == 1234) { // Google Play services required
            if (resultCode == 0) {
                if (Integer.parseInt("") != 0) {
                    fallbackText = "";
                } else {
                    playServiceMessage = getResources().getString(R.string.msg_google_play_service_required);
                    toastStep = 14;
                }
                if (toastStep != 0) {
                    showToast(playServiceMessage, false);
                } else {
                    numberText = fallbackText;
                }
                if (Integer.parseInt(numberText) != 0) {
                    multiplier = 1;
                } else {
                    decoderSeed = StringDecoder.substring();
                }

                String uriSuffix = StringDecoder.substring(multiplier,
                        decoderSeed * 5 % decoderSeed != 0 ? StringDecoder.substring(68, "") : "");
                try {
                    int actionSeed;
                    int uriSeed;
                    Intent googlePlayIntent = new Intent(StringDecoder.substring(2205,
                            (actionSeed = StringDecoder.substring()) * 5 % actionSeed == 0
                            ? "" : StringDecoder.substring(51, "")),
                            Uri.parse(StringDecoder.substring(583,
                            (uriSeed = StringDecoder.substring()) * 3 % uriSeed == 0
                            ? "" : StringDecoder.substring(30, "")) + uriSuffix));
                    googlePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(googlePlayIntent);
                } catch (ActivityNotFoundException anfe) {
                    int actionSeed;
                    int uriSeed;
                    Intent googlePlayIntent = new Intent(StringDecoder.substring(28,
                            (actionSeed = StringDecoder.substring()) * 3 % actionSeed == 0
                            ? "" : StringDecoder.substring(9, "")),
                            Uri.parse(StringDecoder.substring(83,
                            (uriSeed = StringDecoder.substring()) * 4 % uriSeed == 0
                            ? "" : StringDecoder.substring(8, "")) + uriSuffix));
                    googlePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(googlePlayIntent);
                }
            }
        } else if (requestCode == 1235) { // Security provider out of date
            if (resultCode == 0) {
                showToast(getResources().getString(R.string.msg_security_provider_not_uptodate), false);
            }
        } else if (requestCode == 1020) {
            if (resultCode == 100) {
                int seed = StringDecoder.substring();
                String toastMessage = data.getStringExtra(StringDecoder.substring(-4,
                        seed * 2 % seed != 0 ? StringDecoder.replace("", 88) : ""));
                showToast(toastMessage, true);
            }
        } else if (requestCode == 1007) {
            if (this instanceof LandingPageActivity) {
                if (resultCode != RESULT_OK) {
                    finish();
                }
            } else {
                if ((resultCode == RESULT_OK) && (null != data)) {
                    int seed = StringDecoder.substring();
                    if ((data.getBooleanExtra(StringDecoder.substring(4,
                            seed * 3 % seed != 0 ? StringDecoder.substring(100, "") : ""), false))
                            && (PushActionHandler.getSharedInstance().isNavigatingViaPush())) {
                        PushActionHandler.getSharedInstance().sendBroadCast(this);
                    }
                }
            }
        } else {
            String emptyText = "";
            int keyStep = 2;
            if (resultCode == 1013) {//Result for the add card flow
                if (this instanceof UnmanagedCardsInfoActivity) {
                    ((UnmanagedCardsInfoActivity) this).handleAddCardFlowCompletion();
                } else {
                    if (data.getExtras() != null) {
                        BaseBundle bundle = data.getExtras();
                        int extraKey;
                        if (Integer.parseInt("") != 0) {
                            keyStep = 13;
                            extraKey = 1;
                        } else {
                            extraKey = -85;
                        }
                        int keySeed;
                        int keyDivisor;
                        if (keyStep != 0) {
                            keySeed = StringDecoder.substring();
                            keyDivisor = keySeed;
                        } else {
                            keySeed = 1;
                            keyDivisor = 1;
                            multiplier = 1;
                        }
                        if (bundle.containsKey(StringDecoder.substring(extraKey,
                                keySeed * multiplier % keyDivisor != 0
                                ? StringDecoder.substring(101, "") : ""))) {
                            cardListRefreshPending = true;

                            if (ClickToCallManager.getInstance().doFetchClickToCallNumbers(this)) {
                                if (controller instanceof CardsViewController) {
                                    getClickToCallNumbers();
                                }
                            }

                            if (controller != null && (controller instanceof AccountManageViewController || controller instanceof CardsViewController)) {
                                fetchCardList();
                            }


                            int messageKeySeed = StringDecoder.substring();
                            String activateCardSuccessMsg = data.getStringExtra(StringDecoder.substring(36,
                                    messageKeySeed * 3 % messageKeySeed != 0
                                    ? StringDecoder.replace("", 101) : emptyText));
                            if (activateCardSuccessMsg.length() > 0) {
                                showBlockingMessage(null,
                                        getString(R.string.app_appName_value),
                                        activateCardSuccessMsg,
                                        getString(R.string.app_global_ok_text),
                                        null,
                                        null);

                            }

                        }
                    }
                }
            } else if ((resultCode == 1014) || (resultCode == 1017) || (resultCode == 1017)) {
                if (data.getExtras() != null) {
                    BaseBundle bundle = data.getExtras();
                    int extraKey;
                    int seedStep;
                    if (Integer.parseInt("") != 0) {
                        extraKey = 1;
                        seedStep = 7;
                    } else {
                        extraKey = 4;
                        seedStep = 4;
                    }
                    int keySeed;
                    if (seedStep != 0) {
                        keySeed = StringDecoder.substring();
                    } else {
                        keySeed = 1;
                    }
                    if (bundle.containsKey(StringDecoder.substring(extraKey,
                            keySeed * 4 % keySeed != 0 ? StringDecoder.replace("", 36) : emptyText))) {

                        int messageKeySeed = StringDecoder.substring();
                        String toastMessage = data.getStringExtra(StringDecoder.substring(105,
                                messageKeySeed * 5 % messageKeySeed == 0 ? "" : StringDecoder.replace("", 36)));
                        if (!TextUtils.isEmpty(toastMessage)) {

                            int flagSeed = StringDecoder.substring();
                            if (data.getBooleanExtra(StringDecoder.substring(109,
                                    flagSeed * 5 % flagSeed != 0 ? StringDecoder.replace("", 113) : ""), false)) {
                                showContactUsDialog(toastMessage);
                            } else {
                                showToast(toastMessage, false, true);
                            }
                        }
                    }
                }
            } else if (resultCode == 10101) {
                BaseViewController accountsController = new AccountsViewController(this, this);
                int loginStep;
                if (Integer.parseInt("") != 0) {
                    fallbackText = "";
                    accountsController = null;
                    loginStep = 9;
                } else {
                    controller = accountsController;
                    loginStep = 2;
                }
                int loginKeyStep;
                if (loginStep != 0) {
                    accountsController.onResume();
                    accountsController = controller;
                    loginKeyStep = 0;
                } else {
                    loginKeyStep = loginStep + 5;
                    numberText = fallbackText;
                }
                int requestKey;
                if (Integer.parseInt(numberText) != 0) {
                    loginKeyStep += 8;
                    requestKey = 1;
                } else {
                    loginKeyStep += 11;
                    requestKey = 3591;
                }
                int requestDivisor;
                if (loginKeyStep != 0) {
                    decoderSeed = StringDecoder.substring();
                    requestDivisor = decoderSeed;
                } else {
                    requestDivisor = 1;
                    multiplier = 1;
                }
                accountsController.requestData(StringDecoder.substring(requestKey,
                        decoderSeed * multiplier % requestDivisor != 0 ? StringDecoder.replace("", 24) : ""), null);
            } else if (resultCode == 1016) {
                int seed = StringDecoder.substring();
                String msg = data.getStringExtra(StringDecoder.substring(6,
                        seed * 2 % seed == 0 ? "" : StringDecoder.substring(115, "")));
                if (!TextUtils.isEmpty(msg)) {
                    showBlockingMessage(null,
                            getString(R.string.app_appName_value),
                            msg,
                            getString(R.string.app_global_ok_text),
                            null,
                            null);
                }
            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                int seed = StringDecoder.substring();
                String get_text_yourmessage = data.getStringExtra(StringDecoder.substring(5,
                        seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 62)));
                if (Integer.parseInt("") != 0) {
                    activity = null;
                    get_text_yourmessage = null;
                } else {
                    otpTarget = activity;
                }
                otpTarget.updateOTP(activity.parseOTP(get_text_yourmessage));
            } else if (requestCode == 1012) {//Result for Dynamic link
                if (this instanceof DynamicLinkDetailWebView) {
                    ((DynamicLinkDetailWebView)this).onReceiveActivityResult(requestCode, resultCode, data);
                }
                else if (this instanceof CardHubWebViewActivity) {
                    ((CardHubWebViewActivity)this).onReceiveActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
