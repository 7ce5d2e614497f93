package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import dialog.AlertDialogHelper;

public abstract class BaseActivity extends AppCompatActivity
        implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack,
        StartActivityForResultWrapper.ActivityResultListener {
    boolean isFingerprintPromptShown = false;

    protected Resources resources;

    boolean isKeyboardVisible = false;

    PushNotificationDialogButtonListener pushDialogListener;

    private Intent pendingIntent;


    // Handles a drawer item selection; returns whether the item id is a valid one.
    public boolean openDrawerOption(int item_id) {
        closeDrawer();

        if (item_id == R.id.item_home) {
            if ((this instanceof LandingScreenActivity)) {
                return true;
            }
            boolean isCardDetail = this instanceof CardDetailFragmentActivity;
            if (isCardDetail && ((CardDetailFragmentActivity) this).fromLandingPageAsRedirect() && !isKeyboardVisible)
                return true;
            int featureFactor = 4;
            SystemConfig systemConfig = SystemConfig.getSharedInstance(this);
            int seed;
            int factor;
            int divisor;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                divisor = 1;
                factor = 1;
            } else {
                seed = StringDecoder.replace();
                factor = 4;
                divisor = seed;
            }
            if (!systemConfig.isFeatureEnable(StringDecoder.replace(seed * factor % divisor != 0
                    ? StringDecoder.replace("", 65) : "", 5))) {
                SystemConfig featureConfig = SystemConfig.getSharedInstance(this);
                int featureSeed;
                if (Integer.parseInt("") != 0) {
                    featureFactor = 1;
                    featureSeed = 1;
                } else {
                    featureSeed = StringDecoder.replace();
                }
                if (featureConfig.isFeatureEnable(StringDecoder.replace(featureSeed * featureFactor % featureSeed == 0
                        ? "" : StringDecoder.replace("", 122), 1159))
                        && isCardDetail) {
                    return true;
                }
            }
            Intent intent = OnDotAppUtils.getLandingPageIntent(this);
            if (Integer.parseInt("") != 0) {
                intent = null;
            } else {
                intent.addFlags(603979776);
            }
            startActivity(intent);
        } else if (item_id == R.id.item_transactions) {
            boolean isTransactionScreen = this instanceof TransactionActivity;
            if (isTransactionScreen && !isFingerprintPromptShown) {
                closeDrawer();
                int key;
                Intent intent = new Intent(StringDecoder.replace((key = StringDecoder.replace())
                        * 4 % key != 0 ? StringDecoder.substring(25, "")
                        : "", 2867));
                intent.setPackage(getPackageName());
                StringBuilder builder = new StringBuilder().append(getPackageName());
                int permissionKey = StringDecoder.replace();
                sendBroadcast(intent,
                        builder.append(StringDecoder.replace(permissionKey * 4 % permissionKey != 0
                                ? StringDecoder.replace("", 60) : "", 10))
                                .toString());
                return true;
            }
            startActivity(new Intent(this, TransactionActivity.class));
            if (isTransactionScreen) {
                finish();
            }
        } else if (item_id == R.id.item_contact_us) {
            if ((this instanceof ContactUs)) {
                return true;
            }
            showContactUs(true);
        } else if (item_id == R.id.item_legal_and_help) {
            if ((this instanceof AppHelpMenuActivity)) {
                return true;
            }
            if ((this instanceof WebViewActivity)) {
                finish();
                return true;
            }
            startActivity(new Intent(this, AppHelpMenuActivity.class));
        } else if (item_id == R.id.item_manage_portfolio) {
            if ((this instanceof AccountManagement)) {
                return true;
            }
            startActivity(new Intent(this, AccountManagement.class));
        } else if (item_id == R.id.item_settings) {
            if ((this instanceof AppSettingsActivity)) {
                return true;
            }
            startActivity(new Intent(this, AppSettingsActivity.class));
        } else if (item_id == R.id.item_parentAppName_value) {
            String flagsText = "";
            String packageName = getString(R.string.app_parentAppPackageName_value);
            boolean appInstalled = isAppInstalled(packageName);
            int stepCount = 15;
            String emptyText = "";
            if (appInstalled) {
                Resources activityResources = this.resources;
                boolean universalLinkEnabled;
                int linkStep;
                if (Integer.parseInt("") != 0) {
                    universalLinkEnabled = true;
                    linkStep = 10;
                } else {
                    universalLinkEnabled = activityResources.getBoolean(R.bool.isUniversalLinkEnabledForParentApp);
                    linkStep = 3;
                }
                Resources linkResources;
                int linkResId;
                if (linkStep != 0) {
                    linkResources = this.resources;
                    linkResId = R.string.app_parentApp_universal_link;
                } else {
                    linkResId = 1;
                    linkResources = null;
                }
                String universalLink = linkResources.getString(linkResId);
                int pageRefStep = 12;
                if (universalLinkEnabled && !TextUtils.isEmpty(universalLink)) {
                    // Build the universal link into the parent app
                    StringBuilder builder = new StringBuilder();
                    int linkKey;
                    if (Integer.parseInt("") != 0) {
                        linkKey = 1;
                    } else {
                        builder.append(universalLink);
                        linkKey = StringDecoder.replace();
                    }
                    String separator;
                    if (linkKey * 4 % linkKey != 0) {
                        separator = StringDecoder.replace("", 100);
                    } else {
                        separator = "";
                    }
                    String pageRefCheck;
                    int pageRefBuildStep;
                    if (Integer.parseInt("") != 0) {
                        pageRefCheck = "";
                        pageRefBuildStep = 9;
                    } else {
                        separator = StringDecoder.replace(separator, 42);
                        pageRefCheck = "";
                        pageRefBuildStep = 12;
                    }
                    MCSUserModel userModel;
                    if (pageRefBuildStep != 0) {
                        builder.append(separator);
                        userModel = MCSUserModel.getSharedInstance(this);
                        pageRefCheck = "";
                    } else {
                        userModel = null;
                    }
                    int logoutKey;
                    if (Integer.parseInt(pageRefCheck) != 0) {
                        logoutKey = 1;
                    } else {
                        builder.append(userModel.getPageRef());
                        logoutKey = StringDecoder.replace();
                    }
                    String logoutParam;
                    if (logoutKey * 3 % logoutKey != 0) {
                        logoutParam = StringDecoder.substring(111, "");
                    } else {
                        logoutParam = "";
                    }
                    int parsed = Integer.parseInt("");
                    int companionStep = 11;
                    String logoutCheck;
                    int logoutStep;
                    if (parsed != 0) {
                        logoutCheck = "";
                        logoutStep = 10;
                    } else {
                        logoutParam = StringDecoder.replace(logoutParam, 181);
                        logoutCheck = "";
                        logoutStep = 11;
                    }
                    Context applicationContext;
                    if (logoutStep != 0) {
                        builder.append(logoutParam);
                        applicationContext = getApplicationContext();
                        logoutCheck = "";
                    } else {
                        applicationContext = null;
                    }
                    if (Integer.parseInt(logoutCheck) == 0) {
                        builder.append(PushNavHander.getSharedInstance(applicationContext).isLogoutWhileNavigating());
                    }
                    String baseLink = builder.toString();
                    String launchLink;
                    if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                        StringBuilder companionBuilder = new StringBuilder();
                        int companionParsed = Integer.parseInt("");
                        int firstPartStep = 8;
                        String prefix;
                        if (companionParsed != 0) {
                            companionStep = 8;
                            prefix = null;
                        } else {
                            companionBuilder.append(baseLink);
                            prefix = "";
                        }
                        int firstKey;
                        if (companionStep != 0) {
                            companionBuilder.append(prefix);
                            firstKey = StringDecoder.replace();
                        } else {
                            firstKey = 1;
                        }
                        String firstPart;
                        if (firstKey * 2 % firstKey == 0) {
                            firstPart = "";
                        } else {
                            firstPart = StringDecoder.substring(71, "");
                        }
                        if (Integer.parseInt("") == 0) {
                            firstPart = StringDecoder.replace(firstPart, 82);
                            firstPartStep = 14;
                        }
                        int secondKey;
                        int secondDivisor;
                        if (firstPartStep != 0) {
                            companionBuilder.append(firstPart);
                            secondKey = StringDecoder.replace();
                            secondDivisor = secondKey;
                        } else {
                            secondKey = 1;
                            secondDivisor = 1;
                        }
                        String secondPart;
                        if (secondKey * 4 % secondDivisor != 0) {
                            secondPart = StringDecoder.replace("", 105);
                        } else {
                            secondPart = "";
                        }
                        int secondPartStep;
                        if (Integer.parseInt("") != 0) {
                            secondPartStep = 5;
                        } else {
                            secondPart = StringDecoder.replace(secondPart, 6);
                            secondPartStep = 14;
                        }
                        int thirdKey;
                        int thirdDivisor;
                        if (secondPartStep != 0) {
                            companionBuilder.append(secondPart);
                            thirdKey = StringDecoder.replace();
                            thirdDivisor = thirdKey;
                        } else {
                            thirdKey = 1;
                            thirdDivisor = 1;
                        }
                        String thirdPart;
                        if (thirdKey * 5 % thirdDivisor != 0) {
                            thirdPart = StringDecoder.substring(3, "");
                        } else {
                            thirdPart = "";
                        }
                        String thirdCheck;
                        int thirdPartStep;
                        if (Integer.parseInt("") != 0) {
                            thirdCheck = "";
                            thirdPartStep = 15;
                        } else {
                            thirdPart = StringDecoder.replace(thirdPart, 4);
                            thirdCheck = "";
                            thirdPartStep = 13;
                        }
                        if (thirdPartStep != 0) {
                            companionBuilder.append(thirdPart);
                            thirdPart = "";
                            thirdCheck = "";
                        }
                        int referenceStep;
                        if (Integer.parseInt(thirdCheck) != 0) {
                            referenceStep = 7;
                        } else {
                            companionBuilder.append(thirdPart);
                            thirdPart = OnDotAppUtils.getCCPageReferenceId(this);
                            referenceStep = 14;
                        }
                        if (referenceStep != 0) {
                            launchLink = companionBuilder.append(thirdPart).toString();
                        } else {
                            launchLink = null;
                        }
                        int targetPageResId = R.string.app_targetPage_parameter_value;
                        if (getString(targetPageResId).length() > 0) {
                            StringBuilder targetBuilder = new StringBuilder();
                            int targetStep;
                            String targetPrefix;
                            if (Integer.parseInt("") != 0) {
                                targetStep = 7;
                                targetPrefix = null;
                            } else {
                                targetBuilder.append(launchLink);
                                targetStep = 15;
                                targetPrefix = "";
                            }
                            int targetKey;
                            if (targetStep != 0) {
                                targetBuilder.append(targetPrefix);
                                targetKey = StringDecoder.replace();
                            } else {
                                targetKey = 1;
                            }
                            String targetPart;
                            if (targetKey * 5 % targetKey == 0) {
                                targetPart = "";
                            } else {
                                targetPart = StringDecoder.replace("", 92);
                            }
                            String targetCheck;
                            int targetPartStep;
                            if (Integer.parseInt("") != 0) {
                                targetCheck = "";
                                targetPartStep = 15;
                            } else {
                                targetPart = StringDecoder.replace(targetPart, 122);
                                targetPartStep = 10;
                                targetCheck = "";
                            }
                            if (targetPartStep != 0) {
                                targetBuilder.append(targetPart);
                                targetPart = "";
                                targetCheck = "";
                            }
                            Context context;
                            if (Integer.parseInt(targetCheck) != 0) {
                                context = null;
                                targetPageResId = 1;
                            } else {
                                targetBuilder.append(targetPart);
                                context = this;
                            }
                            launchLink = targetBuilder.append(context.getString(targetPageResId)).toString();
                        }
                    } else {
                        StringBuilder referenceBuilder = new StringBuilder();
                        int referenceKey;
                        if (Integer.parseInt("") != 0) {
                            referenceKey = 1;
                        } else {
                            referenceBuilder.append(baseLink);
                            referenceKey = StringDecoder.replace();
                        }
                        String referencePart;
                        if (referenceKey * 4 % referenceKey == 0) {
                            referencePart = "";
                        } else {
                            referencePart = StringDecoder.replace("", 122);
                        }
                        int referenceStep;
                        if (Integer.parseInt("") != 0) {
                            referenceStep = 10;
                        } else {
                            referencePart = StringDecoder.replace(referencePart, 62);
                            referenceStep = 14;
                        }
                        BaseActivity activity;
                        if (referenceStep != 0) {
                            referenceBuilder.append(referencePart);
                            activity = this;
                        } else {
                            activity = null;
                        }
                        launchLink = referenceBuilder.append(OnDotAppUtils.getCCPageReferenceId(activity)).toString();
                    }
                    int actionKey;
                    Intent intent = new Intent(StringDecoder.replace((actionKey = StringDecoder.replace())
                            * 3 % actionKey != 0
                            ? StringDecoder.substring(77, "")
                            : "", 585), Uri.parse(launchLink));
                    if (Integer.parseInt("") != 0) {
                        intent = null;
                    } else {
                        this.pendingIntent = intent;
                    }
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        this.pendingIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                    }
                } else {
                    this.pendingIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                }
                boolean companionEnabled = getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled);
                int flagStep = 2;
                if (companionEnabled) {
                    Intent intent = this.pendingIntent;
                    int extraKey;
                    int extraFactor;
                    int extraDivisor;
                    if (Integer.parseInt("") != 0) {
                        extraKey = 1;
                        extraFactor = 1;
                        extraDivisor = 1;
                    } else {
                        extraKey = StringDecoder.replace();
                        extraFactor = 5;
                        extraDivisor = extraKey;
                    }
                    String extraName;
                    if (extraKey * extraFactor % extraDivisor == 0) {
                        extraName = "";
                    } else {
                        extraName = StringDecoder.substring(10, "");
                    }
                    String extraCheck;
                    int extraStep;
                    if (Integer.parseInt("") != 0) {
                        extraCheck = "";
                        extraStep = 4;
                    } else {
                        extraName = StringDecoder.replace(extraName, 3);
                        extraStep = 2;
                        extraCheck = "";
                    }
                    int referenceStep;
                    if (extraStep != 0) {
                        intent = intent.putExtra(extraName, "");
                        extraCheck = "";
                        referenceStep = 0;
                    } else {
                        referenceStep = extraStep + 15;
                    }
                    if (Integer.parseInt(extraCheck) != 0) {
                        referenceStep += 7;
                    } else {
                        intent = this.pendingIntent;
                        referenceStep += 6;
                    }
                    int referenceKey;
                    int referenceFactor;
                    int referenceDivisor;
                    if (referenceStep != 0) {
                        referenceKey = StringDecoder.replace();
                        referenceFactor = 2;
                        referenceDivisor = referenceKey;
                    } else {
                        referenceKey = 1;
                        referenceFactor = 1;
                        referenceDivisor = 1;
                    }
                    String referenceExtraName;
                    if (referenceKey * referenceFactor % referenceDivisor != 0) {
                        referenceExtraName = StringDecoder.substring(27, "");
                    } else {
                        referenceExtraName = "";
                    }
                    String referenceCheck;
                    int referenceIdStep;
                    if (Integer.parseInt("") != 0) {
                        referenceCheck = "";
                        referenceIdStep = 14;
                    } else {
                        referenceExtraName = StringDecoder.replace(referenceExtraName, 185);
                        referenceCheck = "";
                        referenceIdStep = 9;
                    }
                    String ccPageReferenceId;
                    if (referenceIdStep != 0) {
                        ccPageReferenceId = OnDotAppUtils.getCCPageReferenceId(this);
                        referenceCheck = "";
                    } else {
                        ccPageReferenceId = null;
                    }
                    Context context;
                    if (Integer.parseInt(referenceCheck) != 0) {
                        context = null;
                    } else {
                        intent.putExtra(referenceExtraName, ccPageReferenceId);
                        context = this;
                    }
                    int targetPageResId = R.string.app_targetPage_parameter_value;
                    if (context.getString(targetPageResId).length() > 0) {
                        Intent targetIntent = this.pendingIntent;
                        int targetKey;
                        int targetFactor;
                        int targetDivisor;
                        if (Integer.parseInt("") != 0) {
                            targetKey = 1;
                            targetFactor = 1;
                            targetDivisor = 1;
                        } else {
                            targetKey = StringDecoder.replace();
                            targetFactor = 2;
                            targetDivisor = targetKey;
                        }
                        String targetExtraName;
                        if (targetKey * targetFactor % targetDivisor == 0) {
                            targetExtraName = "";
                        } else {
                            targetExtraName = StringDecoder.substring(26, "");
                        }
                        targetIntent.putExtra(Integer.parseInt("") == 0 ? StringDecoder.replace(targetExtraName, 5) : targetExtraName,
                                getString(targetPageResId));
                    }
                } else {
                    Intent intent = this.pendingIntent;
                    int referenceKey;
                    int referenceFactor;
                    int referenceDivisor;
                    if (Integer.parseInt("") != 0) {
                        referenceKey = 1;
                        referenceFactor = 1;
                        referenceDivisor = 1;
                    } else {
                        referenceKey = StringDecoder.replace();
                        referenceDivisor = referenceKey;
                        referenceFactor = 4;
                    }
                    String referenceExtraName;
                    if (referenceKey * referenceFactor % referenceDivisor != 0) {
                        referenceExtraName = StringDecoder.substring(5, "");
                    } else {
                        referenceExtraName = "";
                    }
                    intent.putExtra(Integer.parseInt("") == 0 ? StringDecoder.replace(referenceExtraName, 71) : referenceExtraName,
                            OnDotAppUtils.getCCPageReferenceId(this));
                }
                Intent intent = this.pendingIntent;
                int pageRefKey;
                int pageRefFactor;
                int pageRefDivisor;
                if (Integer.parseInt("") != 0) {
                    pageRefKey = 1;
                    pageRefFactor = 1;
                    pageRefDivisor = 1;
                } else {
                    pageRefKey = StringDecoder.replace();
                    pageRefDivisor = pageRefKey;
                    pageRefFactor = 4;
                }
                String pageRefExtraName;
                if (pageRefKey * pageRefFactor % pageRefDivisor == 0) {
                    pageRefExtraName = "";
                } else {
                    pageRefExtraName = StringDecoder.replace("", 49);
                }
                String pageRefCheck;
                if (Integer.parseInt("") != 0) {
                    pageRefCheck = "";
                    pageRefStep = 15;
                } else {
                    pageRefExtraName = StringDecoder.replace(pageRefExtraName, 3233);
                    pageRefCheck = "";
                }
                String pageRef;
                if (pageRefStep != 0) {
                    pageRef = MCSUserModel.getSharedInstance(this).getPageRef();
                    pageRefCheck = "";
                } else {
                    pageRef = null;
                }
                BaseActivity activity;
                if (Integer.parseInt(pageRefCheck) != 0) {
                    activity = null;
                } else {
                    intent.putExtra(pageRefExtraName, pageRef);
                    activity = this;
                    stepCount = 6;
                }
                Intent logoutIntent;
                int logoutKey;
                int logoutDivisor;
                if (stepCount != 0) {
                    logoutIntent = activity.pendingIntent;
                    logoutKey = StringDecoder.replace();
                    logoutDivisor = logoutKey;
                } else {
                    logoutIntent = null;
                    logoutKey = 1;
                    logoutDivisor = 1;
                }
                String logoutExtraName;
                if (logoutKey * 2 % logoutDivisor != 0) {
                    logoutExtraName = StringDecoder.replace("", 103);
                } else {
                    logoutExtraName = "";
                }
                String logoutCheck;
                if (Integer.parseInt("") != 0) {
                    logoutCheck = "";
                    flagStep = 13;
                } else {
                    logoutExtraName = StringDecoder.replace(logoutExtraName, -99);
                    logoutCheck = "";
                }
                PushNavHander pushNavHandler;
                int logoutStep;
                if (flagStep != 0) {
                    pushNavHandler = PushNavHander.getSharedInstance(getApplicationContext());
                    logoutCheck = "";
                    logoutStep = 0;
                } else {
                    logoutStep = flagStep + 4;
                    pushNavHandler = null;
                }
                if (Integer.parseInt(logoutCheck) != 0) {
                    logoutStep += 7;
                    emptyText = logoutCheck;
                } else {
                    logoutIntent.putExtra(logoutExtraName, pushNavHandler.isLogoutWhileNavigating());
                    logoutStep += 9;
                }
                Intent flagIntent;
                int flags;
                int launchStep;
                if (logoutStep != 0) {
                    flagIntent = this.pendingIntent;
                    flags = 335544320;
                    launchStep = 0;
                } else {
                    launchStep = logoutStep + 9;
                    flagsText = emptyText;
                    flagIntent = null;
                    flags = 1;
                }
                if (Integer.parseInt(flagsText) != 0) {
                    launchStep += 13;
                } else {
                    flagIntent.setFlags(flags);
                    launchStep += 14;
                }
                Intent launchIntent;
                Context context;
                if (launchStep != 0) {
                    launchIntent = this.pendingIntent;
                    context = this;
                } else {
                    launchIntent = null;
                    context = null;
                }
                context.startActivity(launchIntent);
                pringLogForParam(this.pendingIntent);
            } else {
                ParentAppInstallListener installListener = new ParentAppInstallListener(this);
                String appName = Integer.parseInt("") != 0 ? null : getString(R.string.app_appName_value);
                String msg = getString(R.string.message_install_from_google_play);
                int formatStep;
                Object[] objArr;
                Object[] formatArgs;
                if (Integer.parseInt("") != 0) {
                    formatStep = 4;
                    emptyText = "";
                    objArr = null;
                    formatArgs = null;
                } else {
                    objArr = new Object[1];
                    formatArgs = objArr;
                    formatStep = 15;
                }
                int parentAppNameResId;
                Context context;
                if (formatStep != 0) {
                    parentAppNameResId = R.string.app_parentAppName_value;
                    emptyText = "";
                    context = this;
                } else {
                    parentAppNameResId = 1;
                    context = null;
                }
                if (Integer.parseInt(emptyText) == 0) {
                    objArr[0] = context.getString(parentAppNameResId);
                    msg = String.format(msg, formatArgs);
                }
                OnDotDialogUtils.showBlockingMessage(this, installListener, appName, msg,
                        getString(R.string.install), null, null);
            }
        } else if (item_id == R.id.item_logout) {
            handleLogout(true, false, null, null);
        } else if (item_id == R.id.item_deposit_check) {
            if ((this instanceof DepositCheckRecentList)) {
                return true;
            }
            startActivity(new Intent(this, DepositCheckRecentList.class));
        } else if (item_id == R.id.item_get_new_card) {
            startDcsJourney();
        }
        return item_id != -1;
    }


}
