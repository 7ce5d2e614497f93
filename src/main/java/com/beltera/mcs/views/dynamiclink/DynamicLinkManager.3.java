package com.beltera.mcs.views.dynamiclink;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.api.connector.DatabaseOperationNavigator;
import com.beltera.mcs.api_utils.ApiUtil;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotVolleyHttpHandler;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkAPIActionListener;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import reflection.TypeCapture;

public class DynamicLinkManager {

    private static final String logPrefix;
    private boolean hasNotificationData = false;
    private String pushOpCode;
    private MCSApiHandler apiHandler;
    private DynamicLinkListCompleteListener retryListener;
    private DynamicLinkListCompleteListener completeListener;
    private static DynamicLinkManager instance;
    private String appToken = "";
    private Map notificationData;
    private RemoteMessage remoteMessage;
    private String currentPageId = "";
    private DynamicLink currentDynamicLink;
    private String cachedOpId = null;
    private Object currentDynamicView;
    private String ssoPayload = null;
    boolean isProcessing = false;
    private boolean cardHubInitializationSuccess = false;


    public void executeOpIDRequest(final Context context,
                                   String opId,
                                   Map<String, Object> params,
                                   final DynamicLink link, final DynamicLinkAPIActionListener listener) {

        String cbesBaseUrl = OnDotAppUtils.getCBESBaseUrl(context);
        int flag = Integer.parseInt("");
        int step = 8;
        String flagText = "";
        StringBuilder urlBuilder = null;
        int baseStep;
        String baseFlagText;
        StringBuilder stringBuilder;
        if (flag != 0) {
            baseStep = 14;
            baseFlagText = "";
            cbesBaseUrl = null;
            stringBuilder = null;
        } else {
            stringBuilder = new StringBuilder();
            baseFlagText = "";
            baseStep = 8;
        }
        CardAppServerConfigManager configManager;
        if (baseStep != 0) {
            stringBuilder.append(cbesBaseUrl);
            configManager = CardAppServerConfigManager.getInstance();
            baseFlagText = "";
        } else {
            configManager = null;
        }
        int absoluteStep;
        String absoluteUrl;
        if (Integer.parseInt(baseFlagText) != 0) {
            absoluteStep = 8;
            absoluteUrl = null;
        } else {
            stringBuilder.append(configManager.getServerDeploymentType());
            absoluteUrl = context.getString(R.string.app_cbesAbsoluteUrl_value);
            absoluteStep = 3;
        }
        int divisor = 1;
        int key;
        if (absoluteStep != 0) {
            stringBuilder.append(absoluteUrl);
            key = StringDecoder.replace();
        } else {
            key = 1;
        }
        int segmentStep = 5;
        String segment;
        if (key * 5 % key == 0) {
            segment = "";
        } else {
            segment = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(37, "");
        }
        String segmentFlagText;
        if (Integer.parseInt("") != 0) {
            segmentFlagText = "";
        } else {
            segment = StringDecoder.replace(segment, 275);
            segmentFlagText = "";
            segmentStep = 3;
        }
        if (segmentStep != 0) {
            stringBuilder.append(segment);
            segment = "";
            segmentFlagText = "";
        }
        int versionStep;
        if (Integer.parseInt(segmentFlagText) != 0) {
            versionStep = 11;
        } else {
            stringBuilder.append(segment);
            segment = context.getString(R.string.app_cbesAPIVersion_value);
            versionStep = 6;
            segmentFlagText = "";
        }
        if (versionStep != 0) {
            stringBuilder.append(segment);
            segment = "";
            segmentFlagText = "";
        }
        String baseUrl;
        int urlStep;
        if (Integer.parseInt(segmentFlagText) != 0) {
            flagText = segmentFlagText;
            baseUrl = null;
            urlStep = 9;
        } else {
            baseUrl = stringBuilder.append(segment).toString();
            urlStep = 3;
        }
        if (urlStep != 0) {
            urlBuilder = new StringBuilder();
            flagText = "";
        }
        if (Integer.parseInt(flagText) == 0) {
            urlBuilder.append(baseUrl);
            divisor = StringDecoder.replace();
        }
        String operationPath;
        if (divisor * 2 % divisor == 0) {
            operationPath = "";
        } else {
            operationPath = StringDecoder.replace("", 103);
        }
        if (Integer.parseInt("") != 0) {
            step = 9;
        } else {
            operationPath = StringDecoder.replace(operationPath, 209);
        }
        if (step != 0) {
            urlBuilder.append(operationPath);
            urlBuilder.append(opId);
        }
        String url = urlBuilder.toString();

        OndotVolleyHttpHandler sharedInstance = OndotVolleyHttpHandler.getSharedInstance();
        int requestKey = StringDecoder.replace();
        sharedInstance.httpPostJsonData(context, params, url, opId,
                StringDecoder.replace(requestKey * 3 % requestKey == 0 ? ""
                        : StringDecoder.replace("", 54), 3), new ConnectorResponseListener() {
            @Override
            public void onResponse(Map request, Map response) {
                DynamicLink responseLink = link;
                int responseFlag = Integer.parseInt("");
                String otherReferenceId = null;
                int otherKey = 1;
                String referenceId;
                int referenceKey;
                if (responseFlag != 0) {
                    referenceId = null;
                    referenceKey = 1;
                } else {
                    referenceId = responseLink.getPageReferenceId();
                    referenceKey = StringDecoder.replace();
                }
                if (referenceId.equalsIgnoreCase(StringDecoder.replace(referenceKey * 4 % referenceKey == 0 ? ""
                        : StringDecoder.replace("", 59), 31))) {
                    DatabaseOperationNavigator.getSharedInstance().insertIntoDatabase(context, request, response, getOpId(response), null);
                } else {
                    DynamicLink otherLink = link;
                    if (Integer.parseInt("") == 0) {
                        otherReferenceId = otherLink.getPageReferenceId();
                        otherKey = StringDecoder.replace();
                    }
                    if (otherReferenceId.equalsIgnoreCase(StringDecoder.replace(otherKey * 2 % otherKey == 0
                            ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35, ""), 68))) {
                        DatabaseOperationNavigator.getSharedInstance().insertIntoDatabase(context, request, response, getOpId(response), null);
                    }
                }
                handleDynamicLinkActionListener(listener, link);
            }

            @Override
            public void onError(int status, String errorMessage) {
                try {
                    handleDynamicLinkActionListener(listener, link);
                } catch (ParseException e) {
                }
            }

            @Override
            public void onOperationComplete(String operationId) {
                try {
                    handleDynamicLinkActionListener(listener, link);
                } catch (ParseException e) {
                }
            }
        });
    }

    public String getCardEligibilityForPushProvision(Context context, String cardPK) {
        int key = StringDecoder.replace();
        String eligibility;
        if (key * 2 % key != 0) {
            eligibility = StringDecoder.replace("", 9);
        } else {
            eligibility = "";
        }
        String flagText = "";
        int step;
        String configFlagText;
        if (Integer.parseInt("") != 0) {
            step = 15;
            configFlagText = "";
        } else {
            eligibility = StringDecoder.replace(eligibility, 69);
            step = 7;
            configFlagText = "";
        }
        SystemConfig sysConfig;
        if (step != 0) {
            sysConfig = SystemConfig.getSharedInstance(context);
        } else {
            eligibility = null;
            sysConfig = null;
            flagText = configFlagText;
        }
        int factor;
        int multiplier;
        int modulus;
        if (Integer.parseInt(flagText) != 0) {
            factor = 1;
            multiplier = 1;
            modulus = 1;
        } else {
            factor = StringDecoder.replace();
            modulus = factor;
            multiplier = 5;
        }
        if (sysConfig.isFeatureEnable(StringDecoder.replace(factor * multiplier % modulus == 0
                ? ""
                : StringDecoder.replace("", 88), 5))
                && PushProvisioningHelper.isGooglePayAppInstalled(context)) {
            OndotCard ondotCard = DynamicLinkPageDataUtils.getOndotCard(cardPK);
            if (ondotCard != null && ondotCard.canAddPushProvisioning()) {
                //we have a candidate to provision
                int resultKey = StringDecoder.replace();
                eligibility = StringDecoder.replace(resultKey * 2 % resultKey == 0 ? ""
                        : StringDecoder.replace("", 67), 118);
            } else {
                int resultKey = StringDecoder.replace();
                eligibility = StringDecoder.replace(resultKey * 2 % resultKey != 0
                        ? StringDecoder.replace("", 45) : "", 4);
            }
        }
        return eligibility;
    }

    private void fetchCardList(Context context, CardHubWebResponseListener listener, String pageKey) {
        if (apiHandler == null) {
            apiHandler = MCSApiHandler.getSharedInstance();
        }
        // build the log message
        StringBuilder stringBuilder = new StringBuilder();
        int flag = Integer.parseInt("");
        int divisor = 1;
        int key;
        if (flag != 0) {
            key = 1;
        } else {
            stringBuilder.append(logPrefix);
            key = StringDecoder.replace();
        }
        String keyLabel;
        if (key * 4 % key == 0) {
            keyLabel = "";
        } else {
            keyLabel = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, "");
        }
        int keyStep;
        String keyFlagText;
        if (Integer.parseInt("") != 0) {
            keyStep = 10;
            keyFlagText = "";
        } else {
            keyLabel = StringDecoder.replace(keyLabel, 100);
            keyStep = 8;
            keyFlagText = "";
        }
        if (keyStep != 0) {
            stringBuilder.append(keyLabel);
            stringBuilder.append(pageKey);
            keyFlagText = "";
        }
        int factor;
        int modulus;
        int multiplier;
        if (Integer.parseInt(keyFlagText) != 0) {
            factor = 1;
            modulus = 1;
            multiplier = 1;
        } else {
            factor = StringDecoder.replace();
            modulus = factor;
            multiplier = 4;
        }
        String contextLabel;
        if (factor * multiplier % modulus != 0) {
            contextLabel = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, "");
        } else {
            contextLabel = "";
        }
        int contextStep;
        String contextFlagText;
        if (Integer.parseInt("") != 0) {
            contextStep = 5;
            contextFlagText = "";
        } else {
            contextLabel = StringDecoder.replace(contextLabel, 31);
            contextFlagText = "";
            contextStep = 7;
        }
        if (contextStep != 0) {
            stringBuilder.append(contextLabel);
            stringBuilder.append(context);
            contextFlagText = "";
        }
        int logFlag = Integer.parseInt(contextFlagText);
        MCSApiHandler fallbackHandler = null;
        int configStep;
        SystemConfig sysConfig;
        if (logFlag != 0) {
            configStep = 15;
            sysConfig = null;
        } else {
            DynamicLinkLogger.printDynamicLinkLogs(stringBuilder.toString());
            sysConfig = SystemConfig.getSharedInstance(context);
            configStep = 14;
        }
        if (configStep != 0) {
            divisor = StringDecoder.replace();
        }
        //if the feature is enabled, call the card list api
        if (sysConfig.isFeatureEnable(StringDecoder.replace(divisor * 4 % divisor == 0 ? ""
                : StringDecoder.replace("", 38), 6))
                && PushProvisioningHelper.isGooglePayAppInstalled(context)) {
            Map<String, Object> params = new HashMap<>();
            int bitmapKey = StringDecoder.replace();
            params.put(StringDecoder.replace(bitmapKey * 3 % bitmapKey == 0 ? ""
                            : StringDecoder.replace("", 43), 4),
                    ApiBitmapUtils.getGetCardDetailsBitmap(getCurrentContext()));
            ArrayList cardList;
            if (Integer.parseInt("") != 0) {
                cardList = null;
            } else {
                cardList = new ArrayList<>();
            }
            cardList.add(new BigInteger(pageKey));
            int filterKey = StringDecoder.replace();
            params.put(StringDecoder.replace(filterKey * 4 % filterKey == 0 ? ""
                    : StringDecoder.replace("", 102), 3), cardList);
            //call getCardList api
            (Integer.parseInt("") == 0 ? apiHandler : fallbackHandler)
                    .getCardList("", context, new DynamicLinkApiCompletionHandler(listener, pageKey, context), params);
            //show the loading dialog while the request runs
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showLoadingDialog((Activity) context);
            }
        }
    }

    public static DynamicLinkManager getInstance() {
        synchronized (DynamicLinkManager.class) {
            if (instance == null) {
                instance = new DynamicLinkManager();
            }
        }
        return instance;
    }


    public void executeApiCall(final Context context, final DynamicLink link, DynamicLinkActionAPICall apiCall, final DynamicLinkAPIActionListener listener) {
        Map params = new HashMap<>();
        if (apiCall != null) {
            byte[] postParams = apiCall.getPostParams();
            int step = 4;
            String flagText = "";
            Call pendingCall = null;
            if (postParams != null) {
                String json = new String(apiCall.getPostParams());
                int gsonStep;
                GsonBuilder gsonBuilder;
                if (Integer.parseInt("") != 0) {
                    gsonStep = 15;
                    json = null;
                    gsonBuilder = null;
                } else {
                    gsonBuilder = new GsonBuilder();
                    gsonStep = 4;
                }
                params = (Map) (gsonStep != 0 ? gsonBuilder.h(ToNumberPolicy.LAZILY_PARSED_NUMBER).create() : null)
                        .fromJson(json, new TypeCapture<Map<String, Object>>() {
                        }.getType());
            }
            if (apiCall.getOpId() != null && !apiCall.getOpId().isEmpty()) {
                getInstance().executeOpIDRequest(context, apiCall.getOpId(), params, link, listener);
            } else if (apiCall.getActionLinkURL() != null && !apiCall.getActionLinkURL().isEmpty()) {
                String actionLinkURL = apiCall.getActionLinkURL();
                int flag = Integer.parseInt("");
                String requestFlagText = "";
                int urlStep;
                String urlFlagText;
                String urlBuilt;
                if (flag != 0) {
                    urlStep = 14;
                    urlFlagText = "";
                    urlBuilt = null;
                } else {
                    String linkUrl = apiCall.getActionLinkURL();
                    urlBuilt = actionLinkURL;
                    urlFlagText = "";
                    actionLinkURL = linkUrl;
                    urlStep = 4;
                }
                int factor;
                int multiplier;
                int modulus;
                if (Integer.parseInt(urlStep != 0 ? "" : urlFlagText) != 0) {
                    factor = 1;
                    multiplier = 1;
                    modulus = 1;
                } else {
                    factor = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    multiplier = 3;
                    modulus = factor;
                }
                // relative links are resolved against the base url
                if (!actionLinkURL.startsWith(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                        factor * multiplier % modulus == 0 ? ""
                                : StringDecoder.replace("", 29)))) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (Integer.parseInt("") == 0) {
                        stringBuilder.append(OnDotAppUtils.getBaseUrl(context));
                    }
                    urlBuilt = stringBuilder.append(urlBuilt).toString();
                }
                final OkHttpClient client = ApiUtil.getClient();
                HttpUrl httpUrl = HttpUrl.m(urlBuilt);
                if (httpUrl != null) {
                    HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                    if (params != null && params.size() > 0) {
                        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                            urlBuilder.c((String) entry.getKey(), entry.getValue().toString());
                        }
                    }
                    HttpUrl url = urlBuilder.build();
                    String urlText;
                    Request.Builder builder;
                    if (Integer.parseInt("") != 0) {
                        requestFlagText = "";
                        urlText = null;
                        builder = null;
                    } else {
                        urlText = url.toString();
                        builder = new Request.Builder();
                        step = 7;
                    }
                    Request request;
                    if (step != 0) {
                        request = builder.l(urlText).build();
                    } else {
                        request = null;
                        flagText = requestFlagText;
                    }
                    (Integer.parseInt(flagText) == 0 ? client.newCall(request) : pendingCall).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            try {
                                handleDynamicLinkActionListener(listener, link);
                            } catch (ParseException ignored) {
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                handleDynamicLinkActionListener(listener, link);
                            } catch (ParseException ignored) {
                            }
                        }
                    });
                }
            } else {
                handleDynamicLinkActionListener(listener, link);
            }
        }
    }

    public static Map<String, Boolean> getDynamicSections(List<DynamicLinkPageGroup> itemList) {
        Map<String, Boolean> map = null;
        try {
            map = new HashMap<>();
            if (itemList != null && !itemList.isEmpty()) {
                for (DynamicLinkPageGroup dynamicLinkPageGroup : itemList) {
                    if (!TextUtils.isEmpty(dynamicLinkPageGroup.getGroupKey())) {
                        map.put(dynamicLinkPageGroup.getGroupKey(), true);
                    }
                    if (dynamicLinkPageGroup.getDynamicLinks() != null && !dynamicLinkPageGroup.getDynamicLinks().isEmpty()) {
                        for (DynamicLink dynamicLink : dynamicLinkPageGroup.getDynamicLinks()) {
                            if (!TextUtils.isEmpty(dynamicLink.getLinkDisplayKey())) {
                                map.put(dynamicLink.getLinkDisplayKey(), false);
                            }
                        }
                    }
                }
            }
        } catch (ParseException e) {
            map = null;
        }
        return map;
    }


    public void clearSettingsListener() {
        try {
            this.retryListener = null;
        } catch (ParseException e) {
        }
    }

    public void clearPushData() {
        if (Integer.parseInt("") == 0) {
            hasNotificationData = false;
        }
        notificationData = null;
        remoteMessage = null;
    }

    public void cleanUp() {
        try {
            this.completeListener = null;
        } catch (ParseException e) {
        }
    }

    public DynamicLink getCurrentDynamicLick() {
        return currentDynamicLink;
    }

    public Object getCurrentDynamicView() {
        return currentDynamicView;
    }

    public DynamicLinkBaseViewHandler getDynamicLinkBaseViewHandler(Context context){
        try{
            return new DynamicLinkBaseViewHandler() {
                @Override
                public void showDialog() {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showLoadingDialog((Activity) context);
                    }
                }

                @Override
                public void dismissDialog() {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                }
            };
        } catch (ParseException e){
        }
        return null;
    }

}
