package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.database.operation.DynamicLinkPageStructureOperation;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkActionRowComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkBannerPanelComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkOverlayComponent;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DynamicLinkManager handles all dynamic link operations
 */
public class DynamicLinkManager {

    private static final String logPrefix;

    private DynamicLinkListCompleteListener confirmationListener;
    private MCSApiHandler apiHandler;
    boolean isProcessing = false;
    private boolean hasNotificationData = false;
    private String pushOpCode;
    private RemoteMessage remoteMessage;
    private String ssoPayload = null;
    private Object currentDynamicView;
    private String appToken = "";
    private String currentPageId = "";


    public void addCardToGooglePay(Context context, CardHubWebResponseListener cardHubWebResponseListener, String cardHub, OndotCard card) {
        SystemConfig sharedInstance = SystemConfig.getSharedInstance(context);
        int offset = Integer.parseInt("") != 0 ? 1 : 6;
        int i = StringDecoder.substring();
        if (!sharedInstance.isFeatureEnable(StringDecoder.substring(offset, i * 5 % i == 0 ? ""
                : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 57)))) {
            return;
        }

        if (!PushProvisioningHelper.isGooglePayAppInstalled(context)) {
            return;
        }

        try {
            JSONObject jSONObject = DynamicLinkPageDataUtils.getCardJson(cardHub);

            if (jSONObject != null) {
                int k = StringDecoder.substring();
                if (jSONObject.has(StringDecoder.substring(5, k * 4 % k == 0 ? "" : StringDecoder.substring(87, "")))) {
                    k = StringDecoder.substring();
                    if (jSONObject.get(StringDecoder.substring(194, k * 5 % k != 0
                            ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 88)
                            : "")) != null) {
                        k = StringDecoder.substring();
                        JSONObject jSON = (JSONObject) jSONObject.get(StringDecoder.substring(6, k * 5 % k == 0 ? ""
                                : StringDecoder.substring(65, "")));
                        k = StringDecoder.substring();
                        if (jSON.has(StringDecoder.substring(819, k * 5 % k == 0 ? ""
                                : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 96)))) {
                            k = StringDecoder.substring();
                            if (jSON.get(StringDecoder.substring(81, k * 2 % k != 0 ? StringDecoder.substring(38, "") : "")) != null) {
                                k = StringDecoder.substring();
                                card.setPno(jSON.get(StringDecoder.substring(3599, k * 5 % k != 0
                                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 71)
                                        : "")).toString());
                            }
                        }
                    }
                }
            }
        } catch (JSONException ignored) {
        }

        if (card != null && card.canAddPushProvisioning()) {
            cardHubWebResponseListener.startGooglePayPushProvisioningState(card);
        }
    }

    private static void addCardToGooglePaySafely(Context context, CardHubWebResponseListener listener, String cardHubResponse) {
        try {
            getInstance().addCardToGooglePay(context, listener, cardHubResponse);
        } catch (ParseException ignored) {
        }
    }

    private void processCardHubResponseSafely(Context context, CardHubWebResponseListener listener, String cardHubResponse) {
        try {
            processCardHubResponse(context, listener, cardHubResponse);
        } catch (ParseException ignored) {
        }
    }

    private static void launchVDCFlowSafely(CardHubWebResponseListener listener, String vdcInfo) {
        try {
            listener.launchVDCFlow(vdcInfo);
        } catch (ParseException ignored) {
        }
    }

    private String getDynamicLinkVersion() {
        try {
            return MCSApplicationInstance.getInstance().getResources()
                    .getString(R.string.app_dynamic_link_version);
        } catch (ParseException ignored) {
            return null;
        }
    }

    private String fetchAppToken() {
        if (CardAppDeploymentConfigManager.getInstance() != null &&
                CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration() != null) {
            appToken = CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken();
        }
        return appToken;
    }

    private void runPageStructureOperation(String groupCode, String linkKey, String pageRefId, DynamicLinkListCompleteListener listener) {
        StringBuilder sb = new StringBuilder();
        int offset = Integer.parseInt("") != 0 ? 1 : 14;
        int i = StringDecoder.substring();
        sb.append(StringDecoder.substring(offset, i * 4 % i != 0 ? StringDecoder.substring(99, "") : ""))
                .append(linkKey);
        DynamicLinkLogger.printDynamicLinkLogs(sb.toString());
        new DynamicLinkPageStructureOperation(groupCode, linkKey, pageRefId, listener).execute(getContext());
    }

    private void postLinkOperation(String dynamicResponse, String responseSignature, String appToken, DynamicLinkListCompleteListener dynamicLinkListCompleteListener) {
        if (isProcessing) {
            DynamicLinkManager that = this;
            getHandler().postDelayed(() -> that.processDynamicLinksResponse(dynamicResponse, responseSignature, appToken), 0L);
        }
    }

    private void handleResponseSilently(String appToken, String responseSignature, String dynamicResponse) {
        try {
            handleDynamicLinksResponse(false, dynamicResponse, appToken, responseSignature, null);
        } catch (ParseException ignored) {
        }
    }

    private void clearDynamicLinkData() {
        try {
            if (Integer.parseInt("") == 0) {
                getContext().getContentResolver().delete(DynamicLinksProvider.CONTENT_URI, null, null);
                getContext().getContentResolver().delete(DynamicLinksPageStructureProvider.CONTENT_URI, null, null);
            }
        } catch (Exception ignored) {
        }
    }

    private void processLinksResponse(String dynamicLinkResponse) {
        StringBuilder append = new StringBuilder();
        int offset = Integer.parseInt("") != 0 ? 1 : 1705;
        int i = StringDecoder.substring();
        String append1 = append.append(StringDecoder.substring(offset, i * 5 % i == 0 ? "" : StringDecoder.substring(40, "")))
                .append(dynamicLinkResponse).toString();
        DynamicLinkLogger.printDynamicLinkLogs(append1);

        if (dynamicLinkResponse != null) {
            if (getInstance().isSuccessResponse(dynamicLinkResponse)) {
                isProcessing = true;
                onDynamicLinksLoaded();
            } else if (isVersionFailureResponse(dynamicLinkResponse)) {
                clearDynamicLinkData();
            }
        } else {
            clearDynamicLinkData();
        }
    }

    private static int compareByGroupOrder(DynamicLinkPageGroup group1, DynamicLinkPageGroup group2) {
        int returnValue = 0;
        try {
            returnValue = group1.getGroupOrder() - group2.getGroupOrder();
        } catch (ParseException ignored) {
        }

        return returnValue;
    }

    private static int compareByLinkOrder(DynamicLink link1, DynamicLink link2) {
        int returnValue = 0;
        try {
            returnValue = Integer.parseInt(link1.getLinkOrder()) - Integer.parseInt(link2.getLinkOrder());
        } catch (ParseException ignored) {
        }

        return returnValue;
    }

    private static void startIntentOrClosePage(CardHubWebResponseListener listener, Context pContext, Intent pIntent) {
        try {
            if (listener != null) {
                listener.onPageClose(true);
            } else {
                StringBuilder append = new StringBuilder();
                int offset = 0;
                if (Integer.parseInt("") == 0) {
                    append.append(logPrefix);
                    offset = 59;
                }
                int i = StringDecoder.substring();
                DynamicLinkLogger.printDynamicLinkLogs(append.append(StringDecoder.substring(offset * 5, i * 4 % i != 0
                        ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 72) : ""))
                        .toString());
            }
            if (pContext instanceof BaseActivity) {
                pContext.startActivity(pIntent);
            }
        } catch (ParseException ignored) {
        }
    }

    private void startActivityOnMainThread(Context pContext, String pDeepLink, Intent pIntent, CardHubWebResponseListener pListener, boolean pIsMultiWallet) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> startActivityWithFlags(pIsMultiWallet, pIntent, pDeepLink, pContext, pListener));
        } catch (ParseException ignored) {
        }
    }

    private static void launchCardDetailFragmentSafely(HashMap deepLinkData) {
        PushUtility.launchCardDetailFragmentPush(deepLinkData);
    }

    private static void startActivitySafely(Intent intent) {
        try {
            MCSApplicationInstance.getInstance().startActivity(intent);
        } catch (ParseException ignored) {
        }
    }

    private static void startActivityWithFlags(boolean pIsMultiWallet, Intent pIntent, String pDeepLink, Context pContext, CardHubWebResponseListener pListener) {
        if (pIsMultiWallet) {
            int i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            pIntent.putExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(i * 4 % i != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 60) : "", -116), 500);
            if (Integer.parseInt("") == 0) {
                pIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            boolean isMatchingDeepLink = pDeepLink.equalsIgnoreCase(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(i * 2 % i != 0 ? StringDecoder.substring(4, "") : "", 1881));
            if (isMatchingDeepLink && !OnDotAppUtils.isSDKMode()) {
                i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                pIntent.putExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(i * 4 % i != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 3) : "", 89), true);
            }
            MCSApplicationInstance.getInstance().startActivity(pIntent);
        } else {
            pIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            pIntent.putExtra(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(i * 5 % i != 0 ? StringDecoder.substring(51, "") : "", 95), true);
            pContext.startActivity(pIntent);
            pListener.onPageClose(true);
        }
    }

    private static void closePage(CardHubWebResponseListener listener) {
        try {
            listener.onPageClose(true);
        } catch (ParseException ignored) {
        }
    }

    private static void closePageOrLog(CardHubWebResponseListener listener) {
        try {
            if (listener != null) {
                listener.onPageClose(true);
            } else {
                StringBuilder append = new StringBuilder();
                int i = 1;
                if (Integer.parseInt("") == 0) {
                    append.append(logPrefix);
                    i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
                }
                DynamicLinkLogger.printDynamicLinkLogs(append.append(com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(i * 4 % i != 0 ? StringDecoder.substring(77, "") : "", 6)).toString());
            }
        } catch (ParseException ignored) {
        }
    }

    private static void launchCardDetailFragment(HashMap deepLinkData) {
        PushUtility.launchCardDetailFragmentPush(deepLinkData);
    }

    private String getBaseUrl() {
        try {
            return OnDotAppUtils.getBaseUrl(getContext());
        } catch (ParseException ignored) {
            return null;
        }
    }

    private void showLinkDialog(Context context, CardHubWebResponseListener cardHubInterface, DynamicLinkBaseViewHandler componentHandler, DynamicLink dynamicLink, String param, Map data, boolean disableBackButton, String message, String leftButtonText, String middleButtonText, String rightButtonText) {
        try {
            DynamicLinkBlockingCallback callback = new DynamicLinkBlockingCallback(DynamicLinkManager.this, context, cardHubInterface, componentHandler, dynamicLink, param, data, disableBackButton);

            OnDotDialogUtils.showBlockingMessage(context, callback, message, leftButtonText,
                    middleButtonText, rightButtonText, null);
        } catch (ParseException ignored) {
        }
    }

    private void updateDynamicView(String dataKey, String alertType, String value, String message, String status) {
        try {
            if (getCurrentDynamicView() instanceof DynamicLinkActionRowComponent) {
                // Custom Action Items Button
                ((DynamicLinkActionRowComponent) getCurrentDynamicView()).update(dataKey, alertType,
                        value, message, status);

            } else if (getCurrentDynamicView() instanceof DynamicLinkBannerPanelComponent) {
                // Banner Panel Items
                ((DynamicLinkBannerPanelComponent) getCurrentDynamicView()).update(dataKey, value, message);

            } else if (getCurrentDynamicView() instanceof DynamicLinkOverlayComponent) {
                // Overlay Component
                ((DynamicLinkOverlayComponent) getCurrentDynamicView()).update(dataKey);
            }
        } catch (ParseException ignored) {
        }
    }

    private void updateLinkAndShow(Context context, DynamicLinkBaseViewHandler componentHandler, CardHubWebResponseListener cardHubInterface, DynamicLink dynamicLink, String param, Map data, boolean disableBackButton, DynamicLink updatedLink) {
        try {
            updateLinkAndNavigate(context, componentHandler, cardHubInterface, dynamicLink, param, data, disableBackButton);
        } catch (ParseException ignored) {
        }
    }

    private boolean updateLinkAndNavigate(Context context, DynamicLinkBaseViewHandler componentHandler, CardHubWebResponseListener cardHubInterface, DynamicLink dynamicLink, String param, Map data, boolean disableBackButton) {
        getInstance().updateDynamicDataByKey(dynamicLink);
        if (componentHandler != null) {
            new Handler(Looper.getMainLooper())
                    .post(componentHandler::dismissDialog);
        }

        boolean interactionFlag;
        if (disableBackButton && cardHubInterface != null) {
            // Close the hosting page instead of navigating
            Handler closeHandler = new Handler(Looper.getMainLooper());
            closeHandler.post(() -> closePage(cardHubInterface));
            interactionFlag = true;

        } else {
            interactionFlag = getInstance()
                    .navigateToPageReferenceId(MCSApplicationInstance.getCurrentActivity(),
                            cardHubInterface, param, data, false);
        }
        int i = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
        String responseCode = i * 3 % i == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 5);
        sendNativeComponentResponse(context, Integer.parseInt("") == 0
                ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(responseCode, 3)
                : responseCode);
        return interactionFlag;
    }

    private void sendNativeComponentResponse(Context context, String responseCode) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof DynamicLinkDetailWebView) {
                ((DynamicLinkDetailWebView) context).sendBackNativeComponentResponse(responseCode);

            } else if (context instanceof CardHubWebViewActivity) {
                ((CardHubWebViewActivity) context).sendBackNativeComponentResponse(responseCode);
            }
        } catch (ParseException ignored) {
        }
    }

}
