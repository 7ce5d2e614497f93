package com.beltera.mcs.views.dynamiclink;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.cards.CardDataHelper;
import com.beltera.mcs.views.dynamiclink.uicomponent.CardHubWebView;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import java.util.Map;

public class DynamicLinkManager {
    private String pushOpCode;
    private RemoteMessage remoteMessage;
    private Map notificationData;
    private DynamicLink currentDynamicLink;
    private Object currentDynamicView;
    private DynamicLinkListCompleteListener listCompleteListener;
    private DynamicLinkWebViewLaunchListener webViewLaunchListener;
    private boolean hasNotificationData = false;
    private String currentPageId = "";
    private String ssoPayload = null;
    private boolean cardHubInitializationSuccess = false;
    private boolean cdFragmentActive = false;

    public void setDynamicLinkWebViewLaunchListener(DynamicLinkWebViewLaunchListener listener) {
        try {
            webViewLaunchListener = listener;
        } catch (ParseException ignored) {
        }
    }

    public void setCardHubInitialization(boolean isInitialized) {
        cardHubInitializationSuccess = isInitialized;
        if (cardHubInitializationSuccess) {
            if (hasNotificationData) {
                getInstance().getPushPayloadHandler(getContext());
            }

        }
    }

    // Builds the dynamic link page URL from the link's data and launches it on the main handler
    public synchronized void updateDynamicDataByKey(DynamicLink currentDynamicLink) {
        int guard = Integer.parseInt("");
        Handler handler = null;
        int suffixSeed = 1;
        String pageReferenceId;
        int cardsSeed;
        if (guard != 0) {
            pageReferenceId = null;
            cardsSeed = 1;
        } else {
            pageReferenceId = currentDynamicLink.getPageReferenceId();
            cardsSeed = StringDecoder.replace();
        }
        boolean isCardsPage = pageReferenceId.equalsIgnoreCase(StringDecoder.replace(cardsSeed * 4 % cardsSeed == 0
                ? ""
                : StringDecoder.substring(82, ""), -45));
        int suffixFactor = 5;
        String dynamicLinkExternalUrl;
        if (!isCardsPage) {
            String transactionsPageId = currentDynamicLink.getPageReferenceId();
            int transactionsSeed;
            int transactionsModulus;
            int transactionsFactor;
            if (Integer.parseInt("") != 0) {
                transactionsSeed = 1;
                transactionsModulus = 1;
                transactionsFactor = 1;
            } else {
                transactionsSeed = StringDecoder.replace();
                transactionsFactor = 4;
                transactionsModulus = transactionsSeed;
            }
            if (!transactionsPageId.equalsIgnoreCase(StringDecoder.replace(transactionsSeed * transactionsFactor % transactionsModulus != 0
                    ? StringDecoder.replace("", 86) : "", 4))) {
                String actionPageId = currentDynamicLink.getPageReferenceId();
                int actionSeed;
                int actionModulus;
                int actionFactor;
                if (Integer.parseInt("") != 0) {
                    actionSeed = 1;
                    actionModulus = 1;
                    actionFactor = 1;
                } else {
                    actionSeed = StringDecoder.replace();
                    actionFactor = 5;
                    actionModulus = actionSeed;
                }
                if (actionPageId.equalsIgnoreCase(StringDecoder.replace(actionSeed * actionFactor % actionModulus != 0
                        ? StringDecoder.replace("", 48)
                        : "", -7))) {
                    getLinksForTransactions(currentDynamicLink.getPageReferenceId(), currentDynamicLink.getReferenceId(), null);
                }
                dynamicLinkExternalUrl = null;
            } else {
                dynamicLinkExternalUrl = DynamicLinkPageDataUtils.getCardData(currentDynamicLink.getReferenceId());
            }
        } else {
            dynamicLinkExternalUrl = DynamicLinkPageDataUtils.getCardData(currentDynamicLink.getReferenceId());
        }

        StringBuilder dynamicLinkExternalUrlBuilder = new StringBuilder();
        int prefixSeed;
        int prefixModulus;
        int prefixFactor;
        if (Integer.parseInt("") != 0) {
            prefixSeed = 1;
            prefixModulus = 1;
            prefixFactor = 1;
        } else {
            prefixSeed = StringDecoder.replace();
            prefixFactor = 4;
            prefixModulus = prefixSeed;
        }
        String pageIdPart;
        if (prefixSeed * prefixFactor % prefixModulus != 0) {
            pageIdPart = StringDecoder.substring(24, "");
        } else {
            pageIdPart = "";
        }
        String pageIdCheck = "";
        int prefixGuard = Integer.parseInt("");
        int dataStep = 9;
        int flagStep = 6;
        int pageIdStep;
        if (prefixGuard != 0) {
            pageIdStep = 6;
        } else {
            pageIdPart = StringDecoder.replace(pageIdPart, -60);
            pageIdCheck = "";
            pageIdStep = 9;
        }
        if (pageIdStep != 0) {
            dynamicLinkExternalUrlBuilder.append(pageIdPart);
            pageIdPart = currentDynamicLink.getPageReferenceId();
            pageIdCheck = "";
        }
        int dataSeed;
        if (Integer.parseInt(pageIdCheck) != 0) {
            dataSeed = 1;
        } else {
            dynamicLinkExternalUrlBuilder.append(pageIdPart);
            dataSeed = StringDecoder.replace();
        }
        String dataPart;
        if (dataSeed * 4 % dataSeed == 0) {
            dataPart = "";
        } else {
            dataPart = StringDecoder.substring(79, "");
        }
        String dataCheck = "";
        int dataGuard = Integer.parseInt("");
        int displayKeyStep = 8;
        if (dataGuard == 0) {
            dataPart = StringDecoder.replace(dataPart, 121);
            dataCheck = "";
            dataStep = 8;
        }
        if (dataStep != 0) {
            dynamicLinkExternalUrlBuilder.append(dataPart);
            dataPart = this.getEncodedString(dynamicLinkExternalUrl);
            dataCheck = "";
        }
        int displayKeySeed;
        if (Integer.parseInt(dataCheck) != 0) {
            displayKeySeed = 1;
        } else {
            dynamicLinkExternalUrlBuilder.append(dataPart);
            displayKeySeed = StringDecoder.replace();
        }
        int suffixStep = 2;
        String displayKeyPart;
        if (displayKeySeed * 2 % displayKeySeed != 0) {
            displayKeyPart = StringDecoder.substring(54, "");
        } else {
            displayKeyPart = "";
        }
        String displayKeyCheck = "";
        if (Integer.parseInt("") == 0) {
            displayKeyPart = StringDecoder.replace(displayKeyPart, 60);
            displayKeyCheck = "";
            displayKeyStep = 2;
        }
        if (displayKeyStep != 0) {
            dynamicLinkExternalUrlBuilder.append(displayKeyPart);
            displayKeyPart = currentDynamicLink.getLinkDisplayKey();
            displayKeyCheck = "";
        }
        int groupKeySeed;
        if (Integer.parseInt(displayKeyCheck) != 0) {
            groupKeySeed = 1;
        } else {
            dynamicLinkExternalUrlBuilder.append(displayKeyPart);
            groupKeySeed = StringDecoder.replace();
        }
        String groupKeyPart;
        if (groupKeySeed * 5 % groupKeySeed != 0) {
            groupKeyPart = StringDecoder.replace("", 35);
        } else {
            groupKeyPart = "";
        }
        String groupKeyCheck = "";
        int groupKeyStep;
        if (Integer.parseInt("") != 0) {
            groupKeyStep = 6;
        } else {
            groupKeyPart = StringDecoder.replace(groupKeyPart, 69);
            groupKeyCheck = "";
            groupKeyStep = 13;
        }
        if (groupKeyStep != 0) {
            dynamicLinkExternalUrlBuilder.append(groupKeyPart);
            groupKeyPart = currentDynamicLink.getLinkGroupKey();
            groupKeyCheck = "";
        }
        int flagSeed;
        if (Integer.parseInt(groupKeyCheck) != 0) {
            flagSeed = 1;
        } else {
            dynamicLinkExternalUrlBuilder.append(groupKeyPart);
            flagSeed = StringDecoder.replace();
        }
        String flagPart;
        if (flagSeed * 4 % flagSeed != 0) {
            flagPart = StringDecoder.replace("", 98);
        } else {
            flagPart = "";
        }
        String flagCheck = "";
        if (Integer.parseInt("") == 0) {
            flagPart = StringDecoder.replace(flagPart, -62);
            flagCheck = "";
            flagStep = 13;
        }
        if (flagStep != 0) {
            dynamicLinkExternalUrlBuilder.append(flagPart);
            dynamicLinkExternalUrlBuilder.append(true);
            flagCheck = "";
        }
        int suffixModulus;
        if (Integer.parseInt(flagCheck) != 0) {
            suffixModulus = 1;
            suffixFactor = 1;
        } else {
            suffixSeed = StringDecoder.replace();
            suffixModulus = suffixSeed;
        }
        String suffixPart;
        if (suffixSeed * suffixFactor % suffixModulus == 0) {
            suffixPart = "";
        } else {
            suffixPart = StringDecoder.substring(95, "");
        }
        String urlCheck = "";
        if (Integer.parseInt("") != 0) {
            suffixStep = 11;
        } else {
            suffixPart = StringDecoder.replace(suffixPart, 135);
            urlCheck = "";
        }
        String builtUrl;
        if (suffixStep != 0) {
            builtUrl = dynamicLinkExternalUrlBuilder.append(suffixPart).toString();
            urlCheck = "";
        } else {
            builtUrl = null;
        }
        DynamicLinkManager manager;
        if (Integer.parseInt(urlCheck) != 0) {
            manager = null;
        } else {
            handler = getMainHandler();
            manager = this;
        }
        String url = builtUrl;
        handler.postDelayed(() -> manager.launchDynamicLinkUrl(url), 0L);
    }

    public void resetCardHubHiddenInitialization(DynamicLink dynamicLink) {
        if (!TextUtils.isEmpty(getNavigationPayload()) && dynamicLink != null) {
            String linkAction = dynamicLink.getLinkAction();
            int guard = Integer.parseInt("");
            int urlTypeStep = 4;
            int urlTypeModulus = 1;
            int actionStep;
            int actionKey;
            if (guard != 0) {
                actionStep = 4;
                actionKey = 1;
            } else {
                actionKey = -12;
                actionStep = 7;
            }
            int actionSeed;
            if (actionStep != 0) {
                actionSeed = StringDecoder.substring();
            } else {
                actionSeed = 1;
            }
            if (linkAction.equalsIgnoreCase(StringDecoder.substring(actionKey,
                    actionSeed * 2 % actionSeed != 0
                    ? StringDecoder.substring(82, "")
                    : "")) && !TextUtils.isEmpty(dynamicLink.getLinkUrlType())) {
                String linkUrlType = dynamicLink.getLinkUrlType();
                int keyFactor;
                int keyMultiplier;
                if (Integer.parseInt("") != 0) {
                    keyFactor = 0;
                    urlTypeStep = 10;
                    keyMultiplier = 0;
                } else {
                    keyMultiplier = 27;
                    keyFactor = 15;
                }
                int urlTypeSeed;
                int urlTypeKey;
                if (urlTypeStep != 0) {
                    urlTypeSeed = StringDecoder.substring();
                    urlTypeKey = keyFactor * keyMultiplier;
                    urlTypeModulus = urlTypeSeed;
                } else {
                    urlTypeSeed = 1;
                    urlTypeKey = 1;
                }
                if (linkUrlType.equalsIgnoreCase(StringDecoder.substring(urlTypeKey,
                        urlTypeModulus * 5 % urlTypeSeed == 0 ? "" : StringDecoder.replace("", 7)))) {
                    ((CardHubWebView) this.getWebView()).getJavaScriptInterface().getWebViewNavigationData(getNavigationPayload());
                }
            }
        }
    }

    public void setRemoteMessage(RemoteMessage remoteMessage) {
        try {
            this.remoteMessage = remoteMessage;
        } catch (ParseException ignored) {
        }
    }

    public void setSSOPayload(String ssoPayload) {
        StringBuilder ssoPayloadBuilder = new StringBuilder();
        int guard = Integer.parseInt("");
        int prefixSeed = 1;
        int prefixStep;
        int prefixKey;
        if (guard != 0) {
            prefixStep = 7;
            prefixKey = 1;
        } else {
            prefixStep = 4;
            prefixKey = 4;
        }
        if (prefixStep != 0) {
            prefixSeed = StringDecoder.substring();
        }
        String prefix = StringDecoder.substring(prefixKey,
                prefixSeed * 3 % prefixSeed != 0 ? StringDecoder.replace("", 14)
                : "");
        if (Integer.parseInt("") == 0) {
            ssoPayloadBuilder.append(prefix);
        }
        DynamicLinkLogger.printDynamicLinkLogs(ssoPayloadBuilder.toString());
        this.ssoPayload = ssoPayload;
    }

    public void setPushOpCode(String pushOpCode) {
        try {
            this.pushOpCode = pushOpCode;
        } catch (ParseException ignored) {
        }
    }

    public class DynamicLinkApiCompletionHandler implements MCSApiResponseListener {
        private String cardId;
        private CardHubWebResponseListener responseListener;
        private Context context;

        public DynamicLinkApiCompletionHandler(CardHubWebResponseListener responseListener, String cardId, Context context) {
            this.cardId = cardId;
            this.responseListener = responseListener;
            this.context = context;
        }

        @Override
        public void onResponse(Map<String, Object> map) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        }

        @Override
        public void onError(int code, String msg) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        }

        @Override
        public void onOperationComplete(String message) {
            StringBuilder sb = new StringBuilder();
            int uriStep;
            int uriKey;
            if (Integer.parseInt("") != 0) {
                uriStep = 10;
                uriKey = 0;
            } else {
                sb.append(CardsProvider.CONTENT_URI);
                uriKey = 79;
                uriStep = 11;
            }
            int uriSeed;
            if (uriStep != 0) {
                uriKey -= 27;
                uriSeed = StringDecoder.substring();
            } else {
                uriKey = 1;
                uriSeed = 1;
            }
            String uriSuffix = StringDecoder.substring(uriKey,
                    uriSeed * 2 % uriSeed == 0 ? ""
                    : StringDecoder.substring(69, ""));
            int guard = Integer.parseInt("");
            DynamicLinkApiCompletionHandler completionHandler = null;
            Uri allCards = guard != 0 ? null : Uri.parse(sb.append(uriSuffix).toString());
            ContentResolver contentResolver = context.getContentResolver();
            StringBuilder selectionBuilder = new StringBuilder();
            int selectionSeed = StringDecoder.substring();
            Cursor cursor = contentResolver.query(allCards, null,
                    selectionBuilder.append(StringDecoder.substring(-80,
                    selectionSeed * 2 % selectionSeed == 0 ? ""
                    : StringDecoder.replace("", 101))).append(cardId).toString(), null, null);
            int cardStep;
            String listCheck;
            String lookupCardId;
            if (Integer.parseInt("") != 0) {
                cardStep = 9;
                listCheck = "";
                cursor = null;
                lookupCardId = null;
            } else {
                lookupCardId = cardId;
                listCheck = "";
                cardStep = 6;
            }
            OndotCard card;
            if (cardStep != 0) {
                card = DynamicLinkPageDataUtils.getOndotCard(lookupCardId);
                listCheck = "";
            } else {
                card = null;
            }

            // card list iteration
            OndotCard matchedCard = null;
            for (Object listItem : Integer.parseInt(listCheck) != 0 ? null
                    : CardDataHelper.getCardList(cursor, context, card.getCardGroupId())) {
                OndotCard ondotCardObject;
                String ondotCardId;
                if (Integer.parseInt("") != 0) {
                    ondotCardObject = null;
                    ondotCardId = null;
                } else {
                    ondotCardObject = (OndotCard) listItem;
                    ondotCardId = ondotCardObject.getcardId();
                }
                if (ondotCardId.equals(cardId)) {
                    matchedCard = ondotCardObject;
                }
            }
            if (matchedCard != null) {
                card.setCardNumber(matchedCard.getCrdNo());
                if (Integer.parseInt("") == 0) {
                    card.setcardType(matchedCard.getcardType());
                }
                card.setcardUserName(matchedCard.getcardUserName());
                card.setCardGroupId(matchedCard.getCardGroupId());
                card.setPno(matchedCard.getPno());
            }

            DynamicLinkManager manager = DynamicLinkManager.this;
            Context targetContext;
            if (Integer.parseInt("") != 0) {
                targetContext = null;
            } else {
                targetContext = context;
                completionHandler = this;
            }
            manager.addCardToGooglePay(targetContext, completionHandler.responseListener, cardId, card);
        }
    }

    public void setCDFragmentActive(boolean isActive) {
        try {
            cdFragmentActive = isActive;
        } catch (ParseException ignored) {
        }
    }

    public void setNotificationDataForSDK(Map<String, String> dataObject) {
        try {
            hasNotificationData = true;
            notificationData = dataObject;
        } catch (ParseException ignored) {
        }
    }

    public void setCurrentDynamicLick(DynamicLink dynamicLink, Object dynamicView) {
        try {
            currentDynamicLink = dynamicLink;
            currentDynamicView = dynamicView;
        } catch (ParseException ignored) {
        }
    }

}
