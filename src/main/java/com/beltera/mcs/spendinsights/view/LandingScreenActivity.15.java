package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.AccountsViewController;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.adapter.MySpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.controller.CardListManager;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.GraphAnimationUpdate;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, UserInterfaceDelegate, MySpendDatabaseCallback, LandingScreenDatabaseCallback, AdapterView.OnItemClickListener,
        TrendGraphValueSelectionCallback, ClusterListener, CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

    private ArrayList pendingItems;
    protected boolean isFirstTimeAfterLoginForShimmer = false;
    private boolean isRefreshing = false;
    private CardListManager cardListManager;
    private ListView cardListView;
    private boolean hasBundleFlag = false;
    private MySpendViewPager spendViewPager;
    //UI
    private ListView transactionListView, trendListView;
    private MySpendActivity.CardSelectionCallBack cardSelectionCallback, cardSelectionCallback2;
    private MySpendInsightsPagerAdapter pagerAdapter;
    private GraphAnimationUpdate graphAnimationUpdate;
    private ShimmerFrameLayout shimmerLayout;
    private String displayText;
    private boolean isTransactionsVisible = false, isShimmerVisible = true, cardLoading = false, hasCardIds = false, hasDigitalWallet = false;
    private boolean isFromSummary = false;

    @Override
    public void onUpdateComplete(String lastDeleted) {
        int check = Integer.parseInt("");
        int logKey = 1;
        int iconRes;
        int decodeKey;
        int visibility;
        int progressMode;
        if (check != 0) {
            iconRes = 1;
            decodeKey = 1;
            visibility = 1;
            progressMode = 1;
        } else {
            iconRes = R.drawable.refresh_icon;
            decodeKey = StringDecoder.replace();
            progressMode = 4;
            visibility = 0;
        }
        String progressText;
        if (decodeKey * 3 % decodeKey == 0) {
            progressText = "";
        } else {
            progressText = StringDecoder.replace("", 115);
        }
        int progressCheck = Integer.parseInt("");
        String fragmentText = "";
        String stepText;
        int step;
        if (progressCheck != 0) {
            stepText = "";
            step = 4;
        } else {
            progressText = StringDecoder.replace(progressText, 95);
            stepText = "";
            step = 8;
        }
        MCSLogger errorLogger = null;
        LandingScreenActivity activity;
        if (step != 0) {
            setProgressBarVisibility(visibility, progressMode, iconRes, progressText);
            activity = this;
            stepText = "";
        } else {
            activity = null;
        }
        if (Integer.parseInt(stepText) == 0) {
            hasCardIds = activity.isCardFeatureEnabled();
        }
        hasDigitalWallet = isSpendFeatureEnabled();

        MySpendInsightsPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            Fragment fragment;
            if (Integer.parseInt("") != 0) {
                fragment = null;
            } else {
                fragment = adapter.getRegisteredFragment(0);
            }
            if (spendViewPager.getCurrentItem() == 0 && fragment != null) {
                ((MySpendCategoryFragment) fragment).setFirstTimeAfterLoginForShimmer(isRefreshing);
            }
        }
        if (!hasCardIds) {
            ShimmerFrameLayout shimmer = shimmerLayout;
            int shimmerStep;
            if (Integer.parseInt("") != 0) {
                shimmerStep = 15;
            } else {
                shimmer.f();
                shimmer = shimmerLayout;
                shimmerStep = 5;
            }
            LandingScreenActivity owner;
            if (shimmerStep != 0) {
                shimmer.setVisibility(View.GONE);
                owner = this;
            } else {
                owner = null;
            }
            owner.isFirstTimeAfterLoginForShimmer = false;
            isShimmerVisible = false;
        }

        mIconRight.setOnClickListener(this);

        if (lastDeleted == null) return;
        try {
            int updateKey = StringDecoder.replace();
            if (lastDeleted.equalsIgnoreCase(StringDecoder.replace(updateKey * 5 % updateKey == 0 ? ""
                    : StringDecoder.substring(22, ""), 22))) {
                cardListManager.restartLoader(0);
            } else {
                int deleteKey = StringDecoder.replace();
                if (lastDeleted.equalsIgnoreCase(StringDecoder.replace(deleteKey * 3 % deleteKey != 0
                        ? StringDecoder.substring(121, "")
                        : "", 4))) {
                    CardListManager manager = cardListManager;
                    LandingScreenActivity owner;
                    if (Integer.parseInt("") != 0) {
                        owner = null;
                    } else {
                        manager.restartLoader(1);
                        owner = this;
                    }
                    owner.cardLoading = true;
                    LandingScreenActivity target = this;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> target.refreshAfterCardDelete(), 500L);
                } else {
                    int summaryKey = StringDecoder.replace();
                    if (StringDecoder.replace(summaryKey * 4 % summaryKey == 0 ? ""
                            : StringDecoder.substring(108, ""), 4).equalsIgnoreCase(lastDeleted)) {
                        int summaryStep;
                        boolean fromSummary;
                        if (Integer.parseInt("") != 0) {
                            summaryStep = 7;
                            fragmentText = "";
                            fromSummary = false;
                        } else {
                            cardLoading = false;
                            summaryStep = 11;
                            fromSummary = true;
                        }
                        MySpendInsightsPagerAdapter summaryAdapter;
                        if (summaryStep != 0) {
                            isFromSummary = fromSummary;
                            summaryAdapter = pagerAdapter;
                            fragmentText = "";
                        } else {
                            summaryAdapter = null;
                        }
                        Fragment fragment;
                        if (Integer.parseInt(fragmentText) != 0) {
                            fragment = null;
                        } else {
                            fragment = summaryAdapter.getRegisteredFragment(0);
                        }
                        if (spendViewPager.getCurrentItem() == 0 && fragment != null) {
                            ((MySpendCategoryFragment) fragment).setSpendInsightDataUpdatedFromServer(true);
                        }

                        if (hasCardIds) {
                            loadSpendInsights();
                        }
                    }
                }
            }

        } catch (java.lang.NullPointerException ex) {
            if (Integer.parseInt("") == 0) {
                errorLogger = this.logger;
                logKey = StringDecoder.replace();
            }
            errorLogger.error(StringDecoder.replace(logKey * 3 % logKey != 0
                    ? StringDecoder.substring(113, "")
                    : "", 170), ex.getMessage());
        }

        LandingScreenActivity refreshTarget = this;
        runOnUiThread(() -> refreshTarget.refreshInsights());
    }

    @Override
    public void progressedToNextState(String state) {
    }

    @Override
    public void requestCallPhonePermission() {
        int step;
        String[] permissions;
        if (Integer.parseInt("") != 0) {
            permissions = null;
            step = 15;
        } else {
            permissions = new String[1];
            step = 8;
        }
        int key;
        if (step != 0) {
            key = StringDecoder.replace();
        } else {
            key = 1;
        }
        String permission;
        if (key * 2 % key == 0) {
            permission = "";
        } else {
            permission = StringDecoder.replace("", 38);
        }
        permissions[0] = Integer.parseInt("") == 0 ? StringDecoder.replace(permission, -62) : permission;
        ActivityCompat.requestPermissions(this, permissions, 1);
    }


    @Override
    public void requestCardTurnOff() {
    }


    @Override
    public void requestData() {

        if (OndotAuthObject.getOndotCookie(this).equalsIgnoreCase(""))
            return;

        if (controller == null) {
            controller = new AccountsViewController(this, this);
        }

        if (hasBundleFlag) {
            requestAccountsData();
            hasBundleFlag = false;
        } else {
            Intent intent = getIntent();
            String emptyText = "";
            int check = Integer.parseInt("");
            int key = 1;
            int extraKey;
            int extraStep;
            if (check != 0) {
                extraKey = 1;
                extraStep = 7;
            } else {
                extraKey = 31;
                extraStep = 3;
            }
            int extraSeed;
            if (extraStep != 0) {
                extraSeed = StringDecoder.substring();
            } else {
                extraSeed = 1;
            }
            if (intent.getIntExtra(StringDecoder.substring(extraKey,
                    extraSeed * 3 % extraSeed != 0
                    ? StringDecoder.substring(41, "")
                    : ""), -1) != 1) {
                Map<String, Object> getCardDetails = new HashMap<String, Object>();
                int cardSeed = StringDecoder.substring();
                getCardDetails.put(StringDecoder.substring(3,
                        cardSeed * 2 % cardSeed != 0
                        ? StringDecoder.replace("", 112)
                        : ""), ApiBitmapUtils.getGetCardDetailsBitmap(this.getApplicationContext()));
                int cardCheck = Integer.parseInt("");
                String profileText = "";
                BaseViewController profileController = null;
                int cardStep;
                String cardText;
                BaseViewController cardController;
                if (cardCheck != 0) {
                    cardStep = 15;
                    cardText = "";
                    cardController = null;
                } else {
                    cardController = controller;
                    cardText = "";
                    cardStep = 9;
                }
                int cardKey;
                int cardDivisor;
                int cardFactor;
                if (Integer.parseInt(cardStep != 0 ? "" : cardText) != 0) {
                    cardKey = 1;
                    cardDivisor = 1;
                    cardFactor = 1;
                } else {
                    cardKey = StringDecoder.substring();
                    cardDivisor = cardKey;
                    cardFactor = 2;
                }
                cardController.requestData(StringDecoder.substring(10,
                        cardKey * cardFactor % cardDivisor != 0
                        ? StringDecoder.replace("", 80) : ""), getCardDetails);

                Map<String, Object> getAccountDetails = new HashMap<String, Object>();
                int accountSeed = StringDecoder.substring();
                getAccountDetails.put(StringDecoder.substring(91,
                        accountSeed * 3 % accountSeed == 0 ? ""
                        : StringDecoder.substring(103, "")),
                        ApiBitmapUtils.getAccountDetailsBitmap());

                boolean appGlobalNoAccountsEnabled = OnDotAppUtils.appGlobalNoAccountsEnabled(this);
                int messageKey = 5;
                if (!appGlobalNoAccountsEnabled) {
                    SystemConfig config = SystemConfig.getSharedInstance(this);
                    int featureKey;
                    int featureStep;
                    if (Integer.parseInt("") != 0) {
                        featureKey = 1;
                        featureStep = 6;
                    } else {
                        featureKey = 93;
                        featureStep = 14;
                    }
                    int featureSeed;
                    if (featureStep != 0) {
                        featureSeed = StringDecoder.substring();
                    } else {
                        featureSeed = 1;
                    }
                    if (config.isFeatureEnable(StringDecoder.substring(featureKey,
                            featureSeed * 5 % featureSeed != 0
                            ? StringDecoder.substring(72, "")
                            : ""))) {
                        BaseViewController accountController = controller;
                        int accountKey;
                        int accountStep;
                        if (Integer.parseInt("") != 0) {
                            accountKey = 1;
                            accountStep = 5;
                        } else {
                            accountKey = -40;
                            accountStep = 13;
                        }
                        int accountKeySeed;
                        if (accountStep != 0) {
                            accountKeySeed = StringDecoder.substring();
                        } else {
                            accountKeySeed = 1;
                        }
                        accountController.requestData(StringDecoder.substring(accountKey,
                                accountKeySeed * 3 % accountKeySeed == 0 ? ""
                                : StringDecoder.replace("", 108)), getAccountDetails);
                    }
                }

                if (isTransactionsVisible) {
                    String messageText;
                    int messageStep;
                    Context context;
                    if (Integer.parseInt("") != 0) {
                        messageText = "";
                        messageStep = 8;
                        context = null;
                    } else {
                        isTransactionsVisible = false;
                        context = getApplicationContext();
                        messageStep = 11;
                        messageText = "";
                    }
                    SystemConfig sharedInstance;
                    if (messageStep != 0) {
                        sharedInstance = SystemConfig.getSharedInstance(context);
                        messageText = "";
                    } else {
                        sharedInstance = null;
                    }
                    int messageSeed;
                    int messageDivisor;
                    int messageFeatureKey;
                    if (Integer.parseInt(messageText) != 0) {
                        messageSeed = 1;
                        messageDivisor = 1;
                        messageFeatureKey = 1;
                    } else {
                        messageSeed = StringDecoder.substring();
                        messageFeatureKey = 551;
                        messageDivisor = messageSeed;
                    }
                    int profileFactor = 4;
                    if (sharedInstance.isFeatureEnable(StringDecoder.substring(messageFeatureKey,
                            messageSeed * 4 % messageDivisor != 0
                            ? StringDecoder.replace("", 121)
                            : ""))
                            && !MCSUserModel.getSharedInstance(this).systemMessageAlreadyDisplayed()) {
                        BaseViewController messageController = controller;
                        int systemStep;
                        if (Integer.parseInt("") != 0) {
                            messageKey = 1;
                            systemStep = 6;
                        } else {
                            systemStep = 7;
                        }
                        if (systemStep != 0) {
                            key = StringDecoder.substring();
                        }
                        messageController.requestData(StringDecoder.substring(messageKey,
                                key * 4 % key == 0 ? ""
                                : StringDecoder.substring(8, "")), null);
                    } else {
                        Map<String, Object> displaySystemMessageProfile = new HashMap<String, Object>();
                        int[] permission;
                        int profileStep;
                        String profileCheckText;
                        if (Integer.parseInt("") != 0) {
                            profileCheckText = "";
                            displaySystemMessageProfile = null;
                            permission = null;
                            profileStep = 13;
                        } else {
                            permission = new int[4];
                            profileCheckText = "";
                            profileStep = 5;
                        }
                        int[] profileFields;
                        if (profileStep != 0) {
                            profileCheckText = "";
                            profileFields = permission;
                        } else {
                            profileFields = null;
                        }
                        int fieldIndex;
                        int fieldStep;
                        if (Integer.parseInt(profileCheckText) != 0) {
                            fieldIndex = 0;
                            fieldStep = 5;
                        } else {
                            profileFields[0] = 0;
                            profileFields = permission;
                            fieldIndex = 1;
                            profileCheckText = "";
                            fieldStep = 9;
                        }
                        if (fieldStep != 0) {
                            profileFields[fieldIndex] = 1;
                            profileCheckText = "";
                            profileFields = permission;
                        }
                        if (Integer.parseInt(profileCheckText) == 0) {
                            profileFields[2] = 5;
                        }
                        permission[3] = 11;
                        int result = OnDotApiUtils.getBitmapValue(permission);
                        int profileSeed = StringDecoder.substring();
                        displaySystemMessageProfile.put(StringDecoder.substring(1305,
                                profileSeed * 4 % profileSeed != 0 ? StringDecoder.replace("", 81)
                                : ""), result);
                        int controllerStep;
                        if (Integer.parseInt("") != 0) {
                            profileText = "";
                            controllerStep = 13;
                        } else {
                            profileController = controller;
                            controllerStep = 14;
                        }
                        int profileDivisor;
                        if (Integer.parseInt(controllerStep == 0 ? profileText : emptyText) != 0) {
                            profileDivisor = 1;
                            profileFactor = 1;
                        } else {
                            key = StringDecoder.substring();
                            profileDivisor = key;
                        }
                        profileController.requestData(StringDecoder.substring(125,
                                key * profileFactor % profileDivisor != 0
                                ? StringDecoder.replace("", 22) : ""), displaySystemMessageProfile);
                    }

                    MCSUserModel.getSharedInstance(this).systemMessageAlreadyDisplayed(false);
                }
                loadTransactionData();
            }
        }
    }


    @Override
    public void requestTrendTransactionData(MonthlyInsight item) {
    }


    public void setCardSelectionCallBackForCategory(MySpendActivity.CardSelectionCallBack callback) {
        try {
            cardSelectionCallback = callback;
        } catch (ArrayOutOfBoundsException ex) {

        }

    }

    public void setCardSelectionCallBackForLocationCluster(MySpendActivity.CardSelectionCallBack callback) {
    }

    public void setCardSelectionCallBackForTrend(MySpendActivity.CardSelectionCallBack callback) {
        try {
            cardSelectionCallback2 = callback;
        } catch (ArrayOutOfBoundsException ex) {

        }

    }

    public void setGraphAnimationUpdateCallback(GraphAnimationUpdate callback) {
        try {
            graphAnimationUpdate = callback;
        } catch (ArrayOutOfBoundsException ex) {

        }

    }

    @Override
    public void showBlockingLoadingDialog() {
        try {
            showLoadingDialog(this);
        } catch (ArrayOutOfBoundsException ex) {

        }

    }

    public void showSystemMessageDialog(List<String> title, String Ok) {
        int i = 0;
        try {
            for (; i < title.size(); i++) {
                int check = Integer.parseInt("");
                Object message = null;
                int step;
                String stepText;
                SystemMessageDismissListener systemMessageDismissListener;
                if (check != 0) {
                    step = 8;
                    stepText = "";
                    systemMessageDismissListener = null;
                } else {
                    systemMessageDismissListener = new SystemMessageDismissListener(this, title, i, Ok);
                    step = 9;
                    stepText = "";
                }
                Context context;
                Context dialogContext;
                if (step != 0) {
                    context = this;
                    dialogContext = context;
                    stepText = "";
                } else {
                    context = null;
                    systemMessageDismissListener = null;
                    dialogContext = null;
                }
                String appName;
                if (Integer.parseInt(stepText) != 0) {
                    appName = null;
                } else {
                    appName = context.getString(R.string.app_appName_value);
                    message = title.get(i);
                }
                OnDotDialogUtils.showMessageDialog(dialogContext, appName, (String) message, systemMessageDismissListener);
            }

        } catch (ArrayOutOfBoundsException ex) {

        }

    }


    public class DueDateSorter implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            try {
                return this.compare((OndotCard) o1, (OndotCard) o2);
            } catch (ArrayOutOfBoundsException ex) {
                return 0;
            }

        }

        public int compare(OndotCard o1, OndotCard o2) {
            int result = 0;
            try {
                if (o1.getPaymentDueDate() != null && o2.getPaymentDueDate() != null)
                    result = o1.getPaymentDueDate().compareTo(o2.getPaymentDueDate());
            } catch (ArrayOutOfBoundsException ex) {

            }
            return result;
        }
    }


}
