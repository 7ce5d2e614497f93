package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import com.beltera.mcs.views.creditwellness.CreditWellnessViewController;
import java.util.List;

/**
 * Landing screen of the app, with links to its features.
 */
public class LandingScreenActivity extends BaseActivity implements View.OnClickListener,
        UserInterfaceDelegate, MySpendDatabaseCallback, LandingScreenDatabaseCallback, AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback,
        ClusterListener, CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate,
        WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

    private FrameLayout loadingFrame;
    private ShimmerFrameLayout shimmerLayout;
    private boolean isShimmerVisible = true;
    private CardView categoryCard;
    private CardView digitalWalletCard;
    private List cardList;
    private CardView cardSection;
    private boolean isRefreshing = false;

    /**
     * Shows the primary device dialog with yes, no and later choices.
     */
    private void showPrimaryDeviceDialog() {
        DialogClickListener dialogClickListener = new DialogClickListener() {

            @Override
            public void onButton1Click() {
                Context context = LandingScreenActivity.this;
                int nameFlag = Integer.parseInt("");
                int controllerSeed = 1;
                int nameSeed;
                int nameDivisor;
                int nameFactor;
                if (nameFlag != 0) {
                    nameSeed = 1;
                    nameDivisor = 1;
                    nameFactor = 1;
                } else {
                    nameSeed = StringDecoder.replace();
                    nameDivisor = nameSeed;
                    nameFactor = 3;
                }
                String prefsName;
                if (nameSeed * nameFactor % nameDivisor == 0) {
                    prefsName = "";
                } else {
                    prefsName = StringDecoder.replace("", 9);
                }
                int decodeFlag = Integer.parseInt("");
                String controllerFlagText = "";
                int builderStep = 10;
                int prefsStep;
                String editorFlagText;
                if (decodeFlag != 0) {
                    prefsStep = 11;
                    editorFlagText = "";
                } else {
                    prefsName = StringDecoder.replace(prefsName, -103);
                    editorFlagText = "";
                    prefsStep = 10;
                }
                SharedPreferences sharedPreferences;
                if (prefsStep != 0) {
                    sharedPreferences = context.getSharedPreferences(prefsName, 0);
                    editorFlagText = "";
                } else {
                    sharedPreferences = null;
                }
                SharedPreferences.Editor editor;
                StringBuilder builder;
                if (Integer.parseInt(editorFlagText) != 0) {
                    builderStep = 13;
                    editor = null;
                    builder = null;
                } else {
                    editor = sharedPreferences.edit();
                    builder = new StringBuilder();
                }
                int prefixSeed;
                if (builderStep != 0) {
                    prefixSeed = StringDecoder.replace();
                } else {
                    prefixSeed = 1;
                }
                StringBuilder keyBuilder = builder.append(StringDecoder.replace(prefixSeed * 3 % prefixSeed == 0
                        ? ""
                        : StringDecoder.substring(85, ""), 1927));
                int storedKeySeed = StringDecoder.replace();
                String storedKey = sharedPreferences.getString(StringDecoder.replace(storedKeySeed * 5 % storedKeySeed != 0
                        ? StringDecoder.replace("", 44) : "", 168), "");
                int putStep;
                String key;
                String value;
                if (Integer.parseInt("") != 0) {
                    putStep = 8;
                    controllerFlagText = "";
                    key = null;
                    value = null;
                } else {
                    key = keyBuilder.append(storedKey).toString();
                    value = "";
                    putStep = 12;
                }
                if (putStep != 0) {
                    editor.putString(key, value).commit();
                    controllerFlagText = "";
                }
                LandingScreenActivity.triggerSpendInsightsUpdate(Integer.parseInt(controllerFlagText) != 0 ? null : LandingScreenActivity.this);
                if (LandingScreenActivity.getSessionController(LandingScreenActivity.this) != null) {
                    LandingScreenActivity activity = LandingScreenActivity.this;
                    int controllerDivisor;
                    BaseViewController controller;
                    if (Integer.parseInt("") != 0) {
                        controllerDivisor = 1;
                        controller = null;
                    } else {
                        controller = LandingScreenActivity.getLinkedController(activity);
                        controllerSeed = StringDecoder.replace();
                        controllerDivisor = controllerSeed;
                    }
                    controller.requestData(StringDecoder.replace(controllerSeed * 2 % controllerDivisor == 0
                            ? ""
                            : StringDecoder.substring(70, ""), 30), null);
                }
                LandingScreenActivity.triggerFraudAlertCheck(LandingScreenActivity.this);
            }

            @Override
            public void onButton2Click() {
                Context context = LandingScreenActivity.this;
                int nameFlag = Integer.parseInt("");
                int prefsStep = 4;
                int controllerSeed = 1;
                int nameSeed;
                int nameDivisor;
                int nameFactor;
                if (nameFlag != 0) {
                    nameSeed = 1;
                    nameDivisor = 1;
                    nameFactor = 1;
                } else {
                    nameSeed = StringDecoder.replace();
                    nameDivisor = nameSeed;
                    nameFactor = 4;
                }
                String prefsName;
                if (nameSeed * nameFactor % nameDivisor != 0) {
                    prefsName = StringDecoder.substring(65, "");
                } else {
                    prefsName = "";
                }
                int decodeFlag = Integer.parseInt("");
                String builderFlagText = "";
                String editorFlagText;
                if (decodeFlag != 0) {
                    editorFlagText = "";
                } else {
                    prefsName = StringDecoder.replace(prefsName, -73);
                    prefsStep = 9;
                    editorFlagText = "";
                }
                int editorOffset;
                SharedPreferences sharedPreferences;
                if (prefsStep != 0) {
                    editorOffset = 0;
                    sharedPreferences = context.getSharedPreferences(prefsName, 0);
                    editorFlagText = "";
                } else {
                    editorOffset = prefsStep + 8;
                    sharedPreferences = null;
                }
                int editorFlag = Integer.parseInt(editorFlagText);
                int secondBuilderStep = 6;
                int prefixStep;
                SharedPreferences.Editor editor;
                StringBuilder builder;
                if (editorFlag != 0) {
                    prefixStep = editorOffset + 6;
                    editor = null;
                    builder = null;
                } else {
                    editor = sharedPreferences.edit();
                    builder = new StringBuilder();
                    prefixStep = editorOffset + 8;
                }
                int prefixSeed;
                int prefixFactor;
                int prefixDivisor;
                if (prefixStep != 0) {
                    prefixSeed = StringDecoder.replace();
                    prefixFactor = 5;
                    prefixDivisor = prefixSeed;
                } else {
                    prefixSeed = 1;
                    prefixDivisor = 1;
                    prefixFactor = 1;
                }
                StringBuilder keyBuilder = builder.append(StringDecoder.replace(prefixSeed * prefixFactor % prefixDivisor != 0
                        ? StringDecoder.substring(90, "")
                        : "", -54));
                int storedKeySeed = StringDecoder.replace();
                String storedKey = sharedPreferences.getString(StringDecoder.replace(storedKeySeed * 5 % storedKeySeed != 0
                        ? StringDecoder.replace("", 105) : "", 1701), "");
                int putStep;
                String secondEditorFlagText;
                String key;
                String value;
                if (Integer.parseInt("") != 0) {
                    putStep = 15;
                    secondEditorFlagText = "";
                    key = null;
                    value = null;
                } else {
                    key = keyBuilder.append(storedKey).toString();
                    secondEditorFlagText = "";
                    putStep = 12;
                    value = "";
                }
                if (putStep != 0) {
                    editor.putString(key, value).commit();
                    secondEditorFlagText = "";
                }
                SharedPreferences.Editor secondEditor;
                if (Integer.parseInt(secondEditorFlagText) != 0) {
                    secondEditor = null;
                    builderFlagText = secondEditorFlagText;
                } else {
                    secondEditor = sharedPreferences.edit();
                    secondBuilderStep = 11;
                }
                StringBuilder secondBuilder;
                if (secondBuilderStep != 0) {
                    secondBuilder = new StringBuilder();
                    builderFlagText = "";
                } else {
                    secondBuilder = null;
                }
                int secondPrefixSeed;
                int secondPrefixDivisor;
                int secondPrefixFactor;
                if (Integer.parseInt(builderFlagText) != 0) {
                    secondPrefixSeed = 1;
                    secondPrefixDivisor = 1;
                    secondPrefixFactor = 1;
                } else {
                    secondPrefixSeed = StringDecoder.replace();
                    secondPrefixFactor = 3;
                    secondPrefixDivisor = secondPrefixSeed;
                }
                StringBuilder secondKeyBuilder = secondBuilder.append(StringDecoder.replace(secondPrefixSeed * secondPrefixFactor % secondPrefixDivisor != 0
                        ? StringDecoder.substring(8, "")
                        : "", 189));
                int secondStoredKeySeed = StringDecoder.replace();
                String secondStoredKey = sharedPreferences.getString(StringDecoder.replace(secondStoredKeySeed * 5 % secondStoredKeySeed == 0
                        ? "" : StringDecoder.replace("", 58), 94), "");
                int valueSeed;
                String secondKey;
                if (Integer.parseInt("") != 0) {
                    valueSeed = 1;
                    secondKey = null;
                } else {
                    secondKey = secondKeyBuilder.append(secondStoredKey).toString();
                    valueSeed = StringDecoder.replace();
                }
                String secondValue;
                if (valueSeed * 3 % valueSeed == 0) {
                    secondValue = "";
                } else {
                    secondValue = StringDecoder.replace("", 52);
                }
                secondEditor.putString(secondKey, Integer.parseInt("") == 0 ? StringDecoder.replace(secondValue, 11) : secondValue).commit();
                if (LandingScreenActivity.getParentController(LandingScreenActivity.this) != null) {
                    LandingScreenActivity activity = LandingScreenActivity.this;
                    int controllerDivisor;
                    BaseViewController controller;
                    if (Integer.parseInt("") != 0) {
                        controllerDivisor = 1;
                        controller = null;
                    } else {
                        controller = LandingScreenActivity.getOwnerController(activity);
                        controllerSeed = StringDecoder.replace();
                        controllerDivisor = controllerSeed;
                    }
                    controller.requestData(StringDecoder.replace(controllerSeed * 2 % controllerDivisor == 0 ? ""
                            : StringDecoder.substring(103, ""), 27), null);
                }
                LandingScreenActivity.triggerFraudAlertRequest(LandingScreenActivity.this);
            }

            @Override
            public void onButton3Click() {
                Context context = LandingScreenActivity.this;
                int nameFlag = Integer.parseInt("");
                int controllerSeed = 1;
                int nameSeed;
                int nameDivisor;
                int nameFactor;
                if (nameFlag != 0) {
                    nameSeed = 1;
                    nameDivisor = 1;
                    nameFactor = 1;
                } else {
                    nameSeed = StringDecoder.replace();
                    nameFactor = 2;
                    nameDivisor = nameSeed;
                }
                String prefsName;
                if (nameSeed * nameFactor % nameDivisor == 0) {
                    prefsName = "";
                } else {
                    prefsName = StringDecoder.substring(44, "");
                }
                int prefsStep;
                String editorFlagText;
                if (Integer.parseInt("") != 0) {
                    prefsStep = 10;
                    editorFlagText = "";
                } else {
                    prefsName = StringDecoder.replace(prefsName, 5);
                    prefsStep = 12;
                    editorFlagText = "";
                }
                SharedPreferences sharedPreferences;
                if (prefsStep != 0) {
                    sharedPreferences = context.getSharedPreferences(prefsName, 0);
                    editorFlagText = "";
                } else {
                    sharedPreferences = null;
                }
                SharedPreferences.Editor editor;
                StringBuilder builder;
                if (Integer.parseInt(editorFlagText) != 0) {
                    editor = null;
                    builder = null;
                } else {
                    editor = sharedPreferences.edit();
                    builder = new StringBuilder();
                }
                int prefixSeed = StringDecoder.replace();
                StringBuilder keyBuilder = builder.append(StringDecoder.replace(prefixSeed * 4 % prefixSeed == 0
                        ? ""
                        : StringDecoder.replace("", 99),
                        -27));
                int storedKeySeed = StringDecoder.replace();
                String storedKey = sharedPreferences.getString(StringDecoder.replace(storedKeySeed * 4 % storedKeySeed == 0
                        ? "" : StringDecoder.replace("", 74), 88), "");
                int putStep;
                String key;
                String value;
                if (Integer.parseInt("") != 0) {
                    putStep = 14;
                    key = null;
                    value = null;
                } else {
                    key = keyBuilder.append(storedKey).toString();
                    putStep = 7;
                    value = "";
                }
                if (putStep != 0) {
                    editor.putString(key, value).apply();
                }
                if (LandingScreenActivity.getBaseViewController(LandingScreenActivity.this) != null) {
                    LandingScreenActivity activity = LandingScreenActivity.this;
                    int controllerDivisor;
                    BaseViewController controller;
                    if (Integer.parseInt("") != 0) {
                        controllerDivisor = 1;
                        controller = null;
                    } else {
                        controller = LandingScreenActivity.getActivityController(activity);
                        controllerSeed = StringDecoder.replace();
                        controllerDivisor = controllerSeed;
                    }
                    controller.requestData(StringDecoder.replace(controllerSeed * 3 % controllerDivisor != 0
                            ? StringDecoder.replace("", 16) : "", 897),
                            null);
                }
                LandingScreenActivity.triggerFraudAlert(LandingScreenActivity.this);
            }
        };
        Context context;
        int messageId;
        if (Integer.parseInt("") != 0) {
            context = null;
            messageId = 1;
            dialogClickListener = null;
        } else {
            messageId = com.beltera.mcs.R.string.app_portfolio_primaryDeviceDesc_text;
            context = this;
        }
        String defaultMessage = context.getString(messageId);
        // use the companion app text if applicable
        String primaryDeviceMessage = BaseActivity.appIsCompanionAppEnabled
                && !getResources().getBoolean(com.beltera.mcs.R.bool.app_companionapp_directLogin_enabled)
                ? getString(com.beltera.mcs.R.string.app_portfolio_primaryDeviceDesc_companion_text) : defaultMessage;
        showBlockingMessage(dialogClickListener, getString(com.beltera.mcs.R.string.app_appName_value),
                primaryDeviceMessage,
                getString(com.beltera.mcs.R.string.app_global_yes_text),
                getString(com.beltera.mcs.R.string.app_global_no_text),
                getString(com.beltera.mcs.R.string.app_global_later_text));

    }

    /**
     * Returns the currency symbol of the first card, or the default currency symbol if no cards are found.
     */
    private String getCurrencySymbol() {
        String currencySymbol = getString(com.beltera.mcs.R.string.default_currency); // Default currency symbol
        List list = cardList;
        return list != null && !list.isEmpty() ? ((OndotCard) cardList.get(0)).getCurrencySymbol() : currencySymbol;
    }

    /**
     * Shows the shimmer layout and scrolls the main content frame back to the top.
     */
    private void scrollToTop() {
        View shimmerView = this.shimmerLayout;
        LandingScreenActivity activity;
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            shimmerView.setVisibility(View.VISIBLE);
            activity = this;
        }
        activity.shimmerLayout.e();
        if (Integer.parseInt("") == 0) {
            isShimmerVisible = true;
        }

        // Scroll to top by scrolling the main content frame to coordinates (0, 0)
        loadingFrame.scrollTo(0, 0);
    }

    /**
     * Opens the TransactionActivity to display transaction history.
     */
    private void openTransactions() {
        try {
            // Create an intent to navigate to the TransactionActivity
            Intent intent = new Intent(this, TransactionActivity.class);
            startActivity(intent);
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Handles click events on the card section of the landing screen.
     */
    private void onCardClick(View view) {
        try {
            launchMySpendActivity(0);
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Updates the visibility of the Credit Wellness card based on whether the feature is enabled.
     */
    private void updateCreditWellnessVisibility() {
        try {
            if (CreditWellnessViewController.isCreditWellnessFeatureEnabled(this)) {
                // Flag is enabled, show the card
                categoryCard.setVisibility(View.VISIBLE);
            } else {
                // Flag is disabled, hide the card
                categoryCard.setVisibility(View.GONE);
            }
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
        }
    }
}
