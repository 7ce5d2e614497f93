package com.beltera.mcs.spendinsights.view;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.controller.InsightManager;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.utils.DeepLinkNavigationHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.views.carousel.CarouselManager;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import com.beltera.mcs.views.deeplink.DeepLinkHandler;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, UserInterfaceDelegate, MySpendDatabaseCallback, LandingScreenDatabaseCallback, AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback, ClusterListener, CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener,ClickToCallManager.ClickToCallListener {

    private DigitalWalletListAdapter digitalWalletAdapter;
    private boolean hasDigitalWallet = false;
    private InsightManager insightManager;
    private PushProvisioningHelper pushProvisioningHelper;


    @Override
    public void onResume() {
        super.onResume();
        String emptyText = "";
        int parsed = Integer.parseInt("");
        boolean clearSessionForced = false;
        int tagStep;
        int tagOffset;
        MCSLogger log;
        if (parsed != 0) {
            tagStep = 13;
            tagOffset = 0;
            log = null;
        } else {
            log = this.logger;
            tagOffset = 37;
            tagStep = 6;
        }
        int seed = 1;
        int tagModulus;
        if (tagStep != 0) {
            tagOffset += 56;
            tagModulus = StringDecoder.substring();
        } else {
            tagOffset = 1;
            tagModulus = 1;
        }
        String tag = StringDecoder.substring(tagOffset,
                tagModulus * 3 % tagModulus != 0
                ? StringDecoder.replace("", 66) : "");
        int parsedMessage = Integer.parseInt("");
        int logoutKeyOffset = 4;
        int messageOffset;
        int messageStep;
        if (parsedMessage != 0) {
            messageOffset = 1;
            messageStep = 10;
        } else {
            messageOffset = 4;
            messageStep = 11;
        }
        int messageModulus;
        if (messageStep != 0) {
            messageModulus = StringDecoder.substring();
        } else {
            messageModulus = 1;
        }
        int decodeStep = 2;
        log.debug(tag,
                StringDecoder.substring(messageOffset,
                messageModulus * 2 % messageModulus == 0 ? ""
                : StringDecoder.replace("", 61)));
        if (insightManager != null && !insightManager.hasLoaderCreated()) {
            insightManager.restartLoader(102);
        }
        if (hasDigitalWallet && pushProvisioningHelper != null) {
            pushProvisioningHelper.attachGooglePayDataChangedListener();
            loadWalletTokens(digitalWalletAdapter.getDigitalWalletModels());
        }
        Bundle extras = getIntent().getExtras();
        int idStep = 14;
        String fallbackText = "";
        int flagStep = 9;
        int typeStep = 15;
        if (extras != null) {
            Intent extrasIntent = getIntent();
            int containsBase;
            int containsDelta;
            BaseBundle extrasBundle;
            int containsStep;
            if (Integer.parseInt("") != 0) {
                containsBase = 0;
                containsDelta = 0;
                extrasBundle = null;
                containsStep = 6;
            } else {
                extrasBundle = extrasIntent.getExtras();
                containsBase = 40;
                containsDelta = -4;
                containsStep = 15;
            }
            int containsModulus;
            int containsOffset;
            if (containsStep != 0) {
                containsModulus = StringDecoder.substring();
                containsOffset = containsBase + containsDelta;
            } else {
                containsOffset = 1;
                containsModulus = 1;
            }
            if (extrasBundle.containsKey(StringDecoder.substring(containsOffset,
                    containsModulus * 3 % containsModulus == 0 ? ""
                    : StringDecoder.substring(115, "")))) {
                Intent stateIntent = getIntent();
                int stateOffset;
                if (Integer.parseInt("") != 0) {
                    stateOffset = 1;
                } else {
                    stateOffset = 2091;
                    typeStep = 2;
                }
                int stateModulus;
                if (typeStep != 0) {
                    stateModulus = StringDecoder.substring();
                } else {
                    stateModulus = 1;
                }
                if (stateIntent.getIntExtra(StringDecoder.substring(stateOffset,
                        stateModulus * 3 % stateModulus != 0 ? StringDecoder.replace("", 77)
                        : ""), -1) == 1) {
                    int sessionOffset;
                    Intent sessionIntent;
                    if (Integer.parseInt("") != 0) {
                        sessionOffset = 0;
                        sessionIntent = null;
                    } else {
                        sessionIntent = getIntent();
                        sessionOffset = -19;
                        flagStep = 11;
                    }
                    int sessionModulus;
                    if (flagStep != 0) {
                        sessionOffset -= 30;
                        sessionModulus = StringDecoder.substring();
                    } else {
                        sessionOffset = 1;
                        sessionModulus = 1;
                    }
                    boolean clearSession = !sessionIntent.getBooleanExtra(StringDecoder.substring(sessionOffset,
                            sessionModulus * 2 % sessionModulus == 0
                            ? ""
                            : StringDecoder.substring(63, "")), false);

                    if(OnDotAppUtils.isSDKMode()){
                        CardAppSessionHelper.getInstance().sendSessionExpiredEvent();
                        sendExitCardAppCallback();
                    }
                    else {
                        int forcedShift;
                        Intent forcedIntent;
                        if (Integer.parseInt("") != 0) {
                            forcedShift = 0;
                            forcedIntent = null;
                            logoutKeyOffset = 1;
                            decodeStep = 11;
                        } else {
                            forcedIntent = getIntent();
                            forcedShift = -26;
                        }
                        int forcedModulus;
                        if (decodeStep != 0) {
                            logoutKeyOffset -= forcedShift;
                            forcedModulus = StringDecoder.substring();
                        } else {
                            forcedModulus = 1;
                        }
                        String forcedKey = StringDecoder.substring(logoutKeyOffset,
                                forcedModulus * 5 % forcedModulus == 0 ? ""
                                : StringDecoder.replace("", 32));
                        String readText;
                        int readStep;
                        if (Integer.parseInt("") != 0) {
                            readText = "";
                            readStep = 5;
                            clearSession = true;
                        } else {
                            clearSessionForced = forcedIntent.getBooleanExtra(forcedKey, false);
                            readText = "";
                            readStep = 12;
                        }
                        Intent messageIntent;
                        if (readStep != 0) {
                            messageIntent = getIntent();
                            readText = "";
                        } else {
                            messageIntent = null;
                        }
                        int messageKeyOffset;
                        int messageKeyModulus;
                        if (Integer.parseInt(readText) != 0) {
                            messageKeyOffset = 1;
                            messageKeyModulus = 1;
                        } else {
                            messageKeyModulus = StringDecoder.substring();
                            messageKeyOffset = 6;
                        }
                        String messageKey = StringDecoder.substring(messageKeyOffset,
                                messageKeyModulus * 2 % messageKeyModulus == 0 ? ""
                                : StringDecoder.replace("", 60));
                        String message;
                        Intent detailIntent;
                        int detailStep;
                        if (Integer.parseInt("") != 0) {
                            fallbackText = "";
                            message = null;
                            detailIntent = null;
                            detailStep = 11;
                        } else {
                            message = messageIntent.getStringExtra(messageKey);
                            detailIntent = getIntent();
                            detailStep = 14;
                        }
                        int detailFactor;
                        int detailModulus;
                        if (Integer.parseInt(detailStep == 0 ? fallbackText : emptyText) != 0) {
                            detailFactor = 1;
                            detailModulus = 1;
                        } else {
                            seed = StringDecoder.substring();
                            detailFactor = 5;
                            detailModulus = seed;
                        }
                        logout(clearSessionForced, clearSession, message,
                                detailIntent.getStringExtra(StringDecoder.substring(5,
                                seed * detailFactor % detailModulus == 0 ? ""
                                : StringDecoder.substring(66, ""))));
                        PushUtility.changeNotificationPendingIntents(this);
                    }
                }
                CarouselManager.getInstance().updateItems(this, null);
                return;
            }
        }
        Intent typeIntent = getIntent();
        int typeOffset;
        int typeDecodeStep;
        if (Integer.parseInt("") != 0) {
            typeOffset = 1;
            typeDecodeStep = 11;
        } else {
            typeOffset = -41;
            typeDecodeStep = 13;
        }
        int typeModulus;
        if (typeDecodeStep != 0) {
            typeModulus = StringDecoder.substring();
        } else {
            typeModulus = 1;
        }
        if (typeIntent.hasExtra(StringDecoder.substring(typeOffset,
                typeModulus * 4 % typeModulus != 0 ? StringDecoder.replace("", 68)
                : ""))) {
            Intent valueIntent = getIntent();
            int valueAddend;
            int valueBase;
            BaseBundle valueBundle;
            int valueStep;
            if (Integer.parseInt("") != 0) {
                valueAddend = 0;
                valueBase = 0;
                valueBundle = null;
                valueStep = 14;
            } else {
                valueBundle = valueIntent.getExtras();
                valueAddend = 114;
                valueStep = 5;
                valueBase = 68;
            }
            int valueModulus;
            int valueDivisor;
            int valueOffset;
            if (valueStep != 0) {
                valueModulus = StringDecoder.substring();
                valueDivisor = valueModulus;
                valueOffset = valueBase + valueAddend;
            } else {
                valueModulus = 1;
                valueDivisor = 1;
                valueOffset = 1;
            }
            if (valueBundle.getInt(StringDecoder.substring(valueOffset,
                    valueModulus * 4 % valueDivisor == 0 ? ""
                    : StringDecoder.substring(31, ""))) == 500) {
                PushNavHander sharedInstance = PushNavHander.getSharedInstance(this);
                String navText;
                int navStep;
                if (Integer.parseInt("") != 0) {
                    navText = "";
                    navStep = 10;
                } else {
                    sharedInstance.resetValues();
                    sharedInstance = PushNavHander.getSharedInstance(this);
                    navText = "";
                    navStep = 15;
                }
                Activity navActivity;
                if (navStep != 0) {
                    sharedInstance.setNavigatingViaPush(true);
                    navActivity = this;
                    navText = "";
                } else {
                    navActivity = null;
                }
                Intent keyCheckIntent;
                int keyCheckModulus;
                if (Integer.parseInt(navText) != 0) {
                    keyCheckIntent = null;
                    keyCheckModulus = 1;
                } else {
                    keyCheckIntent = navActivity.getIntent();
                    typeStep = 14;
                    keyCheckModulus = 3;
                }
                int keyCheckOffset = keyCheckModulus;
                if (typeStep != 0) {
                    keyCheckOffset *= keyCheckModulus;
                    keyCheckModulus = StringDecoder.substring();
                }
                if (keyCheckIntent.hasExtra(StringDecoder.substring(keyCheckOffset,
                        keyCheckModulus * 4 % keyCheckModulus == 0 ? ""
                        : StringDecoder.replace("", 115)))) {
                    Intent keyLengthIntent = getIntent();
                    int keyLengthFactor;
                    int keyLengthMultiplier;
                    int keyLengthStep;
                    if (Integer.parseInt("") != 0) {
                        keyLengthFactor = 0;
                        keyLengthMultiplier = 0;
                        keyLengthStep = 12;
                    } else {
                        keyLengthFactor = 47;
                        keyLengthMultiplier = 59;
                        keyLengthStep = 9;
                    }
                    int keyLengthModulus;
                    int keyLengthOffset;
                    int keyLengthDivisor;
                    if (keyLengthStep != 0) {
                        keyLengthModulus = StringDecoder.substring();
                        keyLengthOffset = keyLengthMultiplier * keyLengthFactor;
                        keyLengthDivisor = keyLengthModulus;
                    } else {
                        keyLengthModulus = 1;
                        keyLengthDivisor = 1;
                        keyLengthOffset = 1;
                    }
                    if (keyLengthIntent.getStringExtra(StringDecoder.substring(keyLengthOffset,
                            keyLengthModulus * 3 % keyLengthDivisor == 0 ? ""
                            : StringDecoder.substring(105, ""))).length() > 0) {
                        PushNavHander keyHandler = PushNavHander.getSharedInstance(this);
                        int keyBase;
                        int keyStep;
                        Intent keyIntent;
                        if (Integer.parseInt("") != 0) {
                            keyBase = 0;
                            keyStep = 7;
                            keyIntent = null;
                        } else {
                            keyIntent = getIntent();
                            keyBase = 9;
                            keyStep = 6;
                        }
                        int keyOffset;
                        int keyModulus;
                        if (keyStep != 0) {
                            keyOffset = keyBase * 5;
                            keyModulus = StringDecoder.substring();
                        } else {
                            keyOffset = 1;
                            keyModulus = 1;
                        }
                        String keyName = StringDecoder.substring(keyOffset,
                                keyModulus * 2 % keyModulus == 0 ? ""
                                : StringDecoder.substring(84, ""));
                        Activity keyActivity;
                        if (Integer.parseInt("") != 0) {
                            fallbackText = "";
                            keyActivity = null;
                        } else {
                            keyHandler.setKey(keyIntent.getStringExtra(keyName));
                            keyActivity = this;
                            idStep = 9;
                        }
                        Intent idCheckIntent;
                        if (idStep != 0) {
                            idCheckIntent = keyActivity.getIntent();
                            fallbackText = "";
                        } else {
                            idCheckIntent = null;
                        }
                        int idCheckModulus;
                        int idCheckDivisor;
                        int idCheckOffset;
                        if (Integer.parseInt(fallbackText) != 0) {
                            idCheckModulus = 1;
                            idCheckDivisor = 1;
                            idCheckOffset = 1;
                        } else {
                            idCheckModulus = StringDecoder.substring();
                            idCheckOffset = -13;
                            idCheckDivisor = idCheckModulus;
                        }
                        if (idCheckIntent.hasExtra(StringDecoder.substring(idCheckOffset,
                                idCheckModulus * 5 % idCheckDivisor != 0 ? StringDecoder.substring(13, "")
                                : ""))) {
                            Intent idLengthIntent = getIntent();
                            int idLengthOffset;
                            int idLengthStep;
                            if (Integer.parseInt("") != 0) {
                                idLengthOffset = 1;
                                idLengthStep = 12;
                            } else {
                                idLengthOffset = -39;
                                idLengthStep = 11;
                            }
                            int idLengthModulus;
                            if (idLengthStep != 0) {
                                idLengthModulus = StringDecoder.substring();
                            } else {
                                idLengthModulus = 1;
                            }
                            if (idLengthIntent.getStringExtra(StringDecoder.substring(idLengthOffset,
                                    idLengthModulus * 4 % idLengthModulus == 0 ? ""
                                    : StringDecoder.replace("", 68))).length() > 0) {
                                PushNavHander idHandler = PushNavHander.getSharedInstance(this);
                                int idBase;
                                Intent idIntent;
                                if (Integer.parseInt("") != 0) {
                                    idBase = 256;
                                    decodeStep = 13;
                                    idIntent = null;
                                } else {
                                    idIntent = getIntent();
                                    idBase = 387;
                                }
                                int idOffset;
                                if (decodeStep != 0) {
                                    idOffset = idBase / 90;
                                    seed = StringDecoder.substring();
                                } else {
                                    idOffset = 1;
                                }
                                idHandler.setId(idIntent.getStringExtra(StringDecoder.substring(idOffset,
                                        seed * 3 % seed == 0 ? ""
                                        : StringDecoder.replace("", 69))));
                            }
                        }
                    }
                }

                if (PushNavHander.getSharedInstance(this).isPasscodeScreenOpened()) {
                    Intent passcodeIntent = new Intent(getApplicationContext(), PasscodeActivity.class);
                    passcodeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    int passcodeModulus = StringDecoder.substring();
                    passcodeIntent.putExtra(StringDecoder.substring(49,
                            passcodeModulus * 3 % passcodeModulus != 0
                            ? StringDecoder.substring(103, "")
                            : ""), 0);
                    (Integer.parseInt("") != 0 ? null : getStartActivityForResultWrapper()).launch(passcodeIntent, 1007, this);
                }
                CarouselManager.getInstance().updateItems(this, null);
                return;
            }
        }
        if (DeepLinkNavigationHelper.getInstance().isDeepLinkNavigation()) {
            DeepLinkNavigationHelper deepLinkHelper = DeepLinkNavigationHelper.getInstance();
            if (Integer.parseInt("") == 0) {
                DeepLinkHandler.openUri(this, deepLinkHelper.getDeepLinkUri());
            }
            DeepLinkNavigationHelper.getInstance().resetValues(this);
        } else if (PushNavHander.getSharedInstance(this).isLogoutWhileNavigating()) {
            PushNavHander logoutHandler = PushNavHander.getSharedInstance(this);
            LandingScreenActivity pendingActivity;
            if (Integer.parseInt("") != 0) {
                pendingActivity = null;
            } else {
                logoutHandler.logoutWhileNavigating(false);
                pendingActivity = this;
            }
            PushNavHander.getSharedInstance(pendingActivity).showPushPendingActivity(this);
            PushNavHander.getSharedInstance(this).resetValues();
        }
        CarouselManager.getInstance().updateItems(this, null);
    }

}
