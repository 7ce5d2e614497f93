package com.beltera.mcs.views.dynamiclink;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkAPIActionListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DynamicLinkManager {

    private DynamicLinkWebViewLaunchListener webViewLaunchListener;
    private MCSApiHandler apiHandler;
    private DynamicLink currentDynamicLink;
    private Object currentDynamicView;
    private String currentPageId = "";
    private RemoteMessage remoteMessage;

    private DynamicLinkListCompleteListener retryListener;
    private DynamicLinkListCompleteListener confirmationListener;
    private DynamicLinkListCompleteListener completeListener;
    private DynamicLinkListCompleteListener completeListener2;
    private DynamicLinkListCompleteListener listCompleteListener;

    public void handleDynamicLinkActionListener(DynamicLinkAPIActionListener listener, DynamicLink dynamicLink) {
        if (listener != null) {
            listener.DynamicLinkAPIActionListener(dynamicLink);
        }
    }

    public void handleDynamicLinksResponse(boolean isInternalAction, String response, String apiChainName, String pageId, DynamicLinkListCompleteListener completeListener) {
        if(response != null) {
            DynamicLinkListCompleteListener listCompleteListener = completeListener;
            if(isInternalAction) {
                int logSeed = StringDecoder.replace();
                DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace(logSeed * 2 % logSeed == 0 ? "" : StringDecoder.substring(22, ""), 1849));
                int seed1 = StringDecoder.replace();
                int seed2;
                int seed3;
                int seed4;
                int seed5;
                int seed6;
                int seed7;
                if (apiChainName.equalsIgnoreCase(StringDecoder.replace(seed1 * 5 % seed1 != 0 ? StringDecoder.replace("", 28) : "", 6))) {
                    listCompleteListener = this.completeListener;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed2 = StringDecoder.replace()) * 3 % seed2 == 0 ? "" : StringDecoder.replace("", 8), 6))) {
                    listCompleteListener = this.completeListener2;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed3 = StringDecoder.replace()) * 2 % seed3 != 0 ? StringDecoder.replace("", 10) : "", -39))) {
                    listCompleteListener = this.listCompleteListener;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed4 = StringDecoder.replace()) * 2 % seed4 == 0 ? "" : StringDecoder.replace("", 83), 305))) {
                    listCompleteListener = this.retryListener;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed5 = StringDecoder.replace()) * 5 % seed5 != 0 ? StringDecoder.replace("", 89) : "", 15))) {
                    listCompleteListener = this.confirmationListener;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed6 = StringDecoder.replace()) * 4 % seed6 == 0 ? "" : StringDecoder.substring(93, ""), 6))) {
                    listCompleteListener = this.confirmationListener;
                } else if (apiChainName.equalsIgnoreCase(StringDecoder.replace((seed7 = StringDecoder.replace()) * 3 % seed7 != 0 ? StringDecoder.replace("", 59) : "", 158))) {
                    listCompleteListener = this.confirmationListener;
                }
            }
            DynamicLinkListCompleteListener finalListCompleteListener = listCompleteListener;
            if (isSuccessResponse(response)) {
                Handler handler = Integer.parseInt("") != 0 ? null : new Handler(Looper.getMainLooper());
                handler.post(() -> onDynamicLinksResponseSuccess(response, apiChainName, pageId, finalListCompleteListener));
            } else {
                int failSeed = StringDecoder.replace();
                StringDecoder.replace(failSeed * 3 % failSeed == 0 ? "" : StringDecoder.replace("", 75), 4);
            }
        }
    }

    public void handleLocalisedStringResponse(String response) {
        if (getInstance().isSuccessResponse(response)) {
            Map<String, Object> responseMap = getInstance().getResponseMap(response);
            int dataSeed = StringDecoder.substring();
            Map responseData = (Map) responseMap.get(StringDecoder.substring(172, dataSeed * 5 % dataSeed == 0 ? "" : StringDecoder.substring(9, "")));
            int listSeed = StringDecoder.substring();
            ArrayList chainDataResponses = (ArrayList) responseData.get(StringDecoder.substring(-72, listSeed * 3 % listSeed != 0 ? StringDecoder.replace("", 26) : ""));
            if (chainDataResponses != null) {
                Object obj = chainDataResponses.get(0);
                String keyFlagText = "";
                int flag = Integer.parseInt("");
                int contextStep = 14;
                String prefsFlagText = "";
                SharedPreferences.Editor editor = null;
                String flagText;
                int gsonStep;
                HashMap firstResponse;
                Gson gson;
                if (flag != 0) {
                    flagText = "";
                    gsonStep = 14;
                    firstResponse = null;
                    gson = null;
                } else {
                    firstResponse = (HashMap) obj;
                    gson = new Gson();
                    gsonStep = 10;
                    flagText = "";
                }
                String json;
                if (gsonStep != 0) {
                    json = gson.toJson(firstResponse);
                    flagText = "";
                } else {
                    json = null;
                }
                int contextFlag = Integer.parseInt(flagText);
                int editStep = 15;
                Context context;
                if (contextFlag != 0) {
                    context = null;
                    json = null;
                } else {
                    context = getAppContext();
                    flagText = "";
                    contextStep = 15;
                }
                int nameFlag = Integer.parseInt(contextStep != 0 ? "" : flagText);
                int keySeed = 1;
                int nameSeed;
                int nameModulus;
                int nameFactor;
                if (nameFlag != 0) {
                    nameSeed = 1;
                    nameModulus = 1;
                    nameFactor = 1;
                } else {
                    nameSeed = StringDecoder.substring();
                    nameFactor = 2;
                    nameModulus = nameSeed;
                }
                String prefsName = StringDecoder.substring(6, nameSeed * nameFactor % nameModulus != 0 ? StringDecoder.substring(28, "") : "");
                SharedPreferences sharedPref;
                if (Integer.parseInt("") != 0) {
                    prefsFlagText = "";
                    sharedPref = null;
                    editStep = 6;
                } else {
                    sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                }
                if (editStep != 0) {
                    editor = sharedPref.edit();
                } else {
                    keyFlagText = prefsFlagText;
                }
                int keyShift;
                if (Integer.parseInt(keyFlagText) != 0) {
                    keyShift = 1;
                } else {
                    keySeed = StringDecoder.substring();
                    keyShift = -120;
                }
                editor.putString(StringDecoder.substring(keyShift, keySeed * 4 % keySeed == 0 ? "" : StringDecoder.substring(13, "")), json).apply();
            }
        }
    }

    public boolean handlePostAction(Context context, CardHubWebResponseListener listener, DynamicLinkBaseViewHandler dynamicLinkBaseViewHandler, DynamicLink dynamicLink, String pageId, Map<String, Object> mapData, boolean closePageOnCancel) {
        if (dynamicLinkBaseViewHandler != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> dynamicLinkBaseViewHandler.showDialog());
        }
        getInstance().executeApiCall(context, dynamicLink, dynamicLink.getPostAction().getDynamicLinkActionAPICall(), dynamicLink1 -> updateLinkAndShow(context, dynamicLinkBaseViewHandler, listener, dynamicLink, pageId, mapData, closePageOnCancel, dynamicLink1));
        return true;
    }

    public boolean handlePostActionDialog(Context context, CardHubWebResponseListener listener, String pageId, Map<String, Object> mapData, boolean closePageOnCancel) {
        DynamicLinkBaseViewHandler dynamicLinkBaseViewHandler = getDynamicLinkBaseViewHandler(context);
        DynamicLink dynamicLink = currentDynamicLink;
        if (closePageOnCancel && dynamicLink == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> closePageOrLog(listener));
            return true;
        } else if (dynamicLink == null && !TextUtils.isEmpty(pageId) && mapData != null) {
            return getInstance().navigateToPageReferenceId(MCSApplicationInstance.getCurrentActivity(), listener, pageId, mapData, false);
        }

        DynamicLinkAction action = dynamicLink != null ? dynamicLink.getPostAction() : null;
        if (action != null && getInstance().isDynamicLinkDialogAvailable(action)) {
            String title = action.getDynamicLinkShowDialog().getActionTitle();
            if (TextUtils.isEmpty(title)) {
                title = context.getResources().getString(R.string.app_appName_value);
            }

            DynamicLinkShowDialog showDialog = action.getDynamicLinkShowDialog();
            int step;
            String description;
            if (Integer.parseInt("") != 0) {
                step = 10;
                description = null;
            } else {
                description = showDialog.getActionDescription();
                showDialog = action.getDynamicLinkShowDialog();
                step = 12;
            }
            String positiveLabel;
            if (step != 0) {
                positiveLabel = showDialog.getActionPositiveButtonLabel();
                showDialog = action.getDynamicLinkShowDialog();
            } else {
                positiveLabel = null;
            }
            String negativeLabel = showDialog.getActionNegativeButtonLabel();
            if (negativeLabel.isEmpty()) {
                negativeLabel = null;
            }

            String finalTitle = title;
            String finalDescription = description;
            String finalPositiveLabel = positiveLabel;
            String finalNegativeLabel = negativeLabel;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> showLinkDialog(context, listener, dynamicLinkBaseViewHandler, dynamicLink, pageId, mapData, closePageOnCancel, finalTitle, finalDescription, finalPositiveLabel, finalNegativeLabel));
            return true;
        }

        return handlePostAction(context, listener, dynamicLinkBaseViewHandler, dynamicLink, pageId, mapData, closePageOnCancel);
    }

    public void handlePushPayLoadResponse(Context context, CardHubWebResponseListener listener, String response) {
        if (isSuccessResponse(response)) {
            Map<String, Object> responseMap = getResponseMap(response);
            int dataSeed = StringDecoder.substring();
            Map dashBoardData = (Map) responseMap.get(StringDecoder.substring(5, dataSeed * 4 % dataSeed == 0 ? "" : StringDecoder.replace("", 26)));
            if (dashBoardData != null) {
                int dataKeySeed = StringDecoder.substring();
                boolean hasData = dashBoardData.containsKey(StringDecoder.substring(4, dataKeySeed * 3 % dataKeySeed == 0 ? "" : StringDecoder.replace("", 116)));
                DynamicLinkConvertUtils dynamicLinkConvertUtils = null;
                Map mapData = null;
                if (hasData) {
                    int dataGetSeed = StringDecoder.substring();
                    if (dashBoardData.get(StringDecoder.substring(51, dataGetSeed * 5 % dataGetSeed == 0 ? "" : StringDecoder.substring(44, ""))) != null) {
                        int dataValueSeed = StringDecoder.substring();
                        mapData = (Map) dashBoardData.get(StringDecoder.substring(-5, dataValueSeed * 5 % dataValueSeed == 0 ? "" : StringDecoder.replace("", 97)));
                    }
                }

                int referenceKeySeed = StringDecoder.substring();
                boolean hasReferenceId = dashBoardData.containsKey(StringDecoder.substring(-53, referenceKeySeed * 3 % referenceKeySeed == 0 ? "" : StringDecoder.replace("", 21)));
                // Falls back to the dashboard when neither a page reference nor a link could be handled
                boolean isDashboardNeeded = false;
                boolean isNextPageNavigated = false;
                boolean isReferenceMissing = true;
                if (hasReferenceId) {
                    int referenceGetSeed = StringDecoder.substring();
                    if (dashBoardData.get(StringDecoder.substring(8, referenceGetSeed * 4 % referenceGetSeed != 0 ? StringDecoder.substring(14, "") : "")) != null) {
                        int referenceCheckSeed = StringDecoder.substring();
                        if (!dashBoardData.get(StringDecoder.substring(53, referenceCheckSeed * 2 % referenceCheckSeed != 0 ? StringDecoder.substring(21, "") : "")).toString().isEmpty()) {
                            int referenceValueSeed = StringDecoder.substring();
                            isNextPageNavigated = navigateToPageReferenceId(context, null, dashBoardData.get(StringDecoder.substring(6, referenceValueSeed * 2 % referenceValueSeed != 0 ? StringDecoder.replace("", 36) : "")).toString(), mapData, true);
                            isReferenceMissing = false;
                        }
                    }
                }

                if (!isNextPageNavigated) {
                    int linkKeySeed = StringDecoder.substring();
                    int linkGetSeed;
                    int linkCheckSeed;
                    if (dashBoardData.containsKey(StringDecoder.substring(5, linkKeySeed * 5 % linkKeySeed != 0 ? StringDecoder.replace("", 23) : ""))
                            && dashBoardData.get(StringDecoder.substring(51, (linkGetSeed = StringDecoder.substring()) * 3 % linkGetSeed == 0 ? "" : StringDecoder.substring(9, ""))) != null
                            && !dashBoardData.get(StringDecoder.substring(71, (linkCheckSeed = StringDecoder.substring()) * 5 % linkCheckSeed != 0 ? StringDecoder.replace("", 8) : "")).toString().isEmpty()) {
                        DynamicLink dynamicLink = (Integer.parseInt("") == 0 ? new DynamicLinkConvertUtils(dashBoardData) : dynamicLinkConvertUtils).getDynamicLink();
                        DynamicLinkWebViewLaunchListener launchListener = this.webViewLaunchListener;
                        if (launchListener != null && dynamicLink != null) {
                            launchListener.onPushPayResponseReceived(dynamicLink);
                        }
                    } else {
                        isDashboardNeeded = isReferenceMissing;
                    }
                } else {
                    isDashboardNeeded = isReferenceMissing;
                }

                if (isDashboardNeeded) {
                    int dashboardSeed = StringDecoder.substring();
                    navigateToPageReferenceId(context, listener, StringDecoder.substring(693, dashboardSeed * 4 % dashboardSeed != 0 ? StringDecoder.substring(38, "") : ""), mapData, true);
                }
            }
        }
    }
}
