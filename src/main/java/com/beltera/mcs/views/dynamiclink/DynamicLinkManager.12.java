package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.AppSettingsActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DynamicLinkManager {

    private MCSApiHandler apiHandler;
    private DynamicLinkListCompleteListener listCompleteListener;
    private RemoteMessage remoteMessage;
    private String currentPageId = "";
    private String pushOpCode;

    public boolean navigateToPageReferenceId(Context context, CardHubWebResponseListener cardHubWebResponseListener, String pageReferenceId, Map<String, Object> deleteCardMapping, boolean forceFragmentActivity) {
        // Card id and account taken from the optional mapping
        String cardId = null;
        if (deleteCardMapping != null) {
            int seed0 = StringDecoder.replace();
            if (deleteCardMapping.containsKey(StringDecoder.replace(seed0 * 4 % seed0 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, "") : "", -63))) {
                int seed1 = StringDecoder.replace();
                if (deleteCardMapping.get(StringDecoder.replace(seed1 * 4 % seed1 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(51, "") : "", 132)) != null) {
                    int seed2 = StringDecoder.replace();
                    if (!TextUtils.isEmpty(deleteCardMapping.get(StringDecoder.replace(seed2 * 4 % seed2 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, "") : "", 2989)).toString())) {
                        int seed3 = StringDecoder.replace();
                        cardId = deleteCardMapping.get(StringDecoder.replace(seed3 * 3 % seed3 == 0 ? "" : StringDecoder.replace("", 85), 56)).toString();
                    }
                }
            }
        }
        String account = "";
        if (deleteCardMapping != null) {
            int seed4 = StringDecoder.replace();
            if (deleteCardMapping.containsKey(StringDecoder.replace(seed4 * 3 % seed4 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(7, ""), 127))) {
                int seed5 = StringDecoder.replace();
                if (deleteCardMapping.get(StringDecoder.replace(seed5 * 3 % seed5 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11, "") : "", -94)) != null) {
                    int seed6 = StringDecoder.replace();
                    if (!TextUtils.isEmpty(deleteCardMapping.get(StringDecoder.replace(seed6 * 5 % seed6 == 0 ? "" : StringDecoder.replace("", 107), 6)).toString())) {
                        int seed7 = StringDecoder.replace();
                        account = deleteCardMapping.get(StringDecoder.replace(seed7 * 5 % seed7 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1, ""), 555)).toString();
                    }
                }
            }
        }

        if (pageReferenceId == null) {
            return false;
        }
        int seed8 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed8 * 2 % seed8 != 0 ? StringDecoder.replace("", 57) : "", 663))) {
            if (cardHubWebResponseListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    cardHubWebResponseListener.navigateToSDKHome();
                });
            }
            return true;
        }
        int seed9 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed9 * 3 % seed9 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "") : "", 377))) {
            if (cardHubWebResponseListener != null) {
                String vdcCardId = cardId;
                new Handler(Looper.getMainLooper()).post(() -> launchVDCFlowSafely(cardHubWebResponseListener, vdcCardId));
            }
            return true;
        }
        int seed10 = StringDecoder.replace();
        boolean isCardMappingPage = pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed10 * 5 % seed10 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, "") : "", 29));
        if (isCardMappingPage && deleteCardMapping != null) {
            if (!TextUtils.isEmpty(cardId)) {
                int seed11 = StringDecoder.replace();
                if (StringDecoder.replace(seed11 * 4 % seed11 == 0 ? "" : StringDecoder.replace("", 116), 127).equals(account)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    Runnable runnable;
                    if (Integer.parseInt("") != 0) {
                        runnable = null;
                    } else {
                        String walletCardId = cardId;
                        runnable = () -> addCardToGooglePayQuietly(context, cardHubWebResponseListener, walletCardId);
                    }
                    handler.post(runnable);
                    return true;
                }
            }
            if (!TextUtils.isEmpty(cardId)) {
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable;
                if (Integer.parseInt("") != 0) {
                    runnable = null;
                } else {
                    String mappedCardId = cardId;
                    runnable = () -> openMappedCard(context, cardHubWebResponseListener, mappedCardId);
                }
                handler.post(runnable);
                return true;
            }
            return false;
        }
        int seed12 = StringDecoder.replace();
        boolean isLandingPage = pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed12 * 2 % seed12 == 0 ? "" : StringDecoder.replace("", 55), 27));
        if (!isLandingPage) {
            int seed13 = StringDecoder.replace();
            isLandingPage = pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed13 * 3 % seed13 != 0 ? StringDecoder.replace("", 82) : "", 2205));
        }
        if (isLandingPage) {
            SystemConfig systemConfig = SystemConfig.getSharedInstance(context);
            int featureSeed;
            int featureDivisor;
            int featureFactor;
            if (Integer.parseInt("") != 0) {
                featureSeed = 1;
                featureDivisor = 1;
                featureFactor = 1;
            } else {
                featureSeed = StringDecoder.replace();
                featureFactor = 2;
                featureDivisor = featureSeed;
            }
            if (!systemConfig.isFeatureEnable(StringDecoder.replace(featureSeed * featureFactor % featureDivisor != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, "") : "", 2))) {
                SystemConfig cardSystemConfig = SystemConfig.getSharedInstance(context);
                int cardSeed;
                int cardDivisor;
                int cardFactor = 4;
                if (Integer.parseInt("") != 0) {
                    cardSeed = 1;
                    cardDivisor = 1;
                    cardFactor = 1;
                } else {
                    cardSeed = StringDecoder.replace();
                    cardDivisor = cardSeed;
                }
                if (cardSystemConfig.isFeatureEnable(StringDecoder.replace(cardSeed * cardFactor % cardDivisor == 0 ? "" : StringDecoder.replace("", 120), 39))) {
                    if (OnDotAppUtils.isSDKMode() && CardAppSDK.isNavigationSupported()) {
                        HashMap<String, Object> bundle = new HashMap<>();
                        int seed14 = StringDecoder.replace();
                        bundle.put(StringDecoder.replace(seed14 * 4 % seed14 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(9, "") : "", -46), 500);
                        (Integer.parseInt("") != 0 ? null : new Handler(Looper.getMainLooper())).post(() -> launchCardDetailFragmentSafely(bundle));
                        return true;
                    }
                    Intent intent = new Intent(context, CardDetailFragmentActivity.class);
                    startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
                    return true;
                }
            }
            Intent intent = new Intent(context, LandingScreenActivity.class);
            startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        int seed15 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed15 * 4 % seed15 == 0 ? "" : StringDecoder.replace("", 22), 1))) {
            if (OnDotAppUtils.isSDKMode() && CardAppSDK.isNavigationSupported()) {
                HashMap<String, Object> bundle = new HashMap<>();
                int seed16 = StringDecoder.replace();
                bundle.put(StringDecoder.replace(seed16 * 3 % seed16 != 0 ? StringDecoder.replace("", 78) : "", 1155), cardId);
                (Integer.parseInt("") != 0 ? null : new Handler(Looper.getMainLooper())).post(() -> launchCardDetailFragment(bundle));
                return true;
            } else {
                Intent intent = new Intent(context, CardDetailFragmentActivity.class);
                if (!TextUtils.isEmpty(cardId)) {
                    int seed17 = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed17 * 2 % seed17 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, ""), 2223), cardId);
                }
                startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
                return true;
            }
        }
        int seed18 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed18 * 5 % seed18 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(16, ""), -20))) {
            Intent intent = new Intent(context, TransactionDetailActivity.class);
            if (!TextUtils.isEmpty(cardId)) {
                ArrayList<String> transactionIds = new ArrayList<String>();
                transactionIds.add(cardId);
                int seed19 = StringDecoder.replace();
                intent.putExtra(StringDecoder.replace(seed19 * 4 % seed19 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "") : "", 819), transactionIds);
                int seed20 = StringDecoder.replace();
                intent.putExtra(StringDecoder.replace(seed20 * 3 % seed20 == 0 ? "" : StringDecoder.replace("", 38), 60), true);
                int seed21 = StringDecoder.replace();
                intent.putExtra(StringDecoder.replace(seed21 * 5 % seed21 == 0 ? "" : StringDecoder.replace("", 75), 315), true);
                int seed22 = StringDecoder.replace();
                intent.putExtra(StringDecoder.replace(seed22 * 2 % seed22 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, ""), 375), cardId);
                int seed23 = StringDecoder.replace();
                String extraKey = StringDecoder.replace(seed23 * 5 % seed23 == 0 ? "" : StringDecoder.replace("", 61), 53);
                int seed24 = StringDecoder.replace();
                intent.putExtra(extraKey, StringDecoder.replace(seed24 * 5 % seed24 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8, ""), 17));
                startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
                return true;
            }
            return false;
        }
        int seed25 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed25 * 3 % seed25 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(123, "") : "", 5))) {
            Intent intent = new Intent(context, AppSettingsActivity.class);
            startActivityOnMainThread(context, pageReferenceId, Integer.parseInt("") != 0 ? null : intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        int seed26 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed26 * 5 % seed26 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(52, ""), 21))) {
            Intent intent = new Intent(context, MessagesActivity.class);
            startActivityOnMainThread(context, pageReferenceId, Integer.parseInt("") != 0 ? null : intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        int seed27 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed27 * 2 % seed27 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(86, ""), 235))) {
            Intent intent = new Intent(context, MySpendActivity.class);
            int seed28 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(seed28 * 2 % seed28 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(93, "") : "", 6), 0);
            int seed29 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(seed29 * 5 % seed29 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(41, ""), 4), true);
            Integer.parseInt("");
            startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        int seed30 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed30 * 5 % seed30 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(113, ""), 2))) {
            Intent intent = new Intent(context, MySpendActivity.class);
            int seed31 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(seed31 * 5 % seed31 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(33, "") : "", 725), 1);
            Integer.parseInt("");
            startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        int seed32 = StringDecoder.replace();
        if (pageReferenceId.equalsIgnoreCase(StringDecoder.replace(seed32 * 3 % seed32 != 0 ? StringDecoder.replace("", 55) : "", 17))) {
            Intent intent = new Intent(context, MySpendActivity.class);
            int seed33 = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(seed33 * 2 % seed33 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(46, "") : "", 75), 2);
            Integer.parseInt("");
            startActivityOnMainThread(context, pageReferenceId, intent, cardHubWebResponseListener, forceFragmentActivity);
            return true;
        }
        Map<String, PageReference> pageReferenceIdMappings = getInstance().getPageReferenceIdMappings(context);
        if (pageReferenceIdMappings != null && pageReferenceIdMappings.containsKey(pageReferenceId) && pageReferenceIdMappings.get(pageReferenceId) != null && pageReferenceIdMappings.get(pageReferenceId).getViewClass() != null && !TextUtils.isEmpty(pageReferenceIdMappings.get(pageReferenceId).getViewClass())) {
            try {
                Class<?> clazz = Integer.parseInt("") != 0 ? null : Class.forName(pageReferenceIdMappings.get(pageReferenceId).getViewClass());
                Intent intent = new Intent(context, clazz);
                if (forceFragmentActivity) {
                    int seed34 = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(seed34 * 5 % seed34 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(83, ""), -10), 500);
                    if (Integer.parseInt("") == 0) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (Integer.parseInt("") != 0 ? null : new Handler(Looper.getMainLooper())).post(() -> startActivitySafely(intent));
                    return true;
                }
                new Handler(Looper.getMainLooper()).post(() -> startIntentOrClosePage(cardHubWebResponseListener, context, intent));
                return true;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return false;
    }

}
