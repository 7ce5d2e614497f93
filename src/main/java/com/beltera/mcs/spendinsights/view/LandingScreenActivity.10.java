package com.beltera.mcs.spendinsights.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.spendinsights.adapter.TransactionListAdapter;
import com.beltera.mcs.spendinsights.controller.CardListManager;
import com.beltera.mcs.spendinsights.controller.InsightManager;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.utils.PaymentPayoffHelper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.carousel.CarouselManager;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Class LandingScreenActivity, the landing screen of the SpendInsights flow.
 */
public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, UserInterfaceDelegate,
        MySpendDatabaseCallback, LandingScreenDatabaseCallback,
        AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback, ClusterListener,
        CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

    private TextView amountText;
    private TextView monthSpendText;
    ArrayList cardsList;
    ArrayList cards;
    private BroadcastReceiver dataChangeReceiver;
    private boolean isCategoryVisible = false;
    private boolean isTrendVisible = false;
    private boolean cardLoading = false;
    private List cardList;
    private TransactionListAdapter transactionAdapter;
    private boolean alertEnabled = true;
    private String cardFilterKey = "";
    private boolean hasCardIds = false;
    List listItems;
    private ArrayList pendingItems;
    private boolean isRefreshing = false;
    private final CarouselManager carouselManager = CarouselManager.getInstance();
    private CardListManager cardListManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The decoded log tag and message are chosen through guarded branches
        int guard = Integer.parseInt("");
        int messageSeedStep = 9;
        Intent clearTopIntent = null;
        int tagStep;
        int tagKey;
        MCSLogger log;
        if (guard != 0) {
            tagStep = 7;
            tagKey = 0;
            log = null;
        } else {
            log = this.logger;
            tagKey = 109;
            tagStep = 9;
        }
        int tagSeed;
        if (tagStep != 0) {
            tagKey += 63;
            tagSeed = StringDecoder.substring();
        } else {
            tagSeed = 1;
            tagKey = 1;
        }
        String tag = StringDecoder.substring(tagKey,
                tagSeed * 5 % tagSeed != 0 ? StringDecoder.replace("", 119) : "");
        int messageGuard = Integer.parseInt("");
        int extraStep = 6;
        int messageKey;
        if (messageGuard != 0) {
            messageSeedStep = 12;
            messageKey = 1;
        } else {
            messageKey = 6;
        }
        int messageSeed;
        if (messageSeedStep != 0) {
            messageSeed = StringDecoder.substring();
        } else {
            messageSeed = 1;
        }
        String message = StringDecoder.substring(messageKey,
                messageSeed * 5 % messageSeed != 0
                ? StringDecoder.substring(77, "")
                : "");
        int listStep;
        String numberText;
        ArrayList items;
        LandingScreenActivity activity;
        if (Integer.parseInt("") != 0) {
            listStep = 11;
            numberText = "";
            items = null;
            activity = null;
        } else {
            log.debug(tag, message);
            items = new ArrayList<>();
            numberText = "";
            activity = this;
            listStep = 3;
        }
        Intent launchingIntent;
        if (listStep != 0) {
            activity.pendingItems = items;
            launchingIntent = getIntent();
            numberText = "";
        } else {
            launchingIntent = null;
        }
        int unmanagedStep;
        int unmanagedKey;
        if (Integer.parseInt(numberText) != 0) {
            unmanagedStep = 4;
            unmanagedKey = 1;
        } else {
            unmanagedKey = 385;
            unmanagedStep = 15;
        }
        int unmanagedSeed;
        if (unmanagedStep != 0) {
            unmanagedSeed = StringDecoder.substring();
        } else {
            unmanagedSeed = 1;
        }

        if (launchingIntent.getBooleanExtra(StringDecoder.substring(unmanagedKey,
                unmanagedSeed * 5 % unmanagedSeed != 0
                ? StringDecoder.substring(76, "")
                : ""), false)) {
            Intent launchIntent = UnmanagedCardsInfoActivity.getLaunchIntent(this);
            if (Integer.parseInt("") == 0) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                clearTopIntent = launchIntent;
            }
            startActivity(clearTopIntent);
            finish();
            return;
        }

        Intent screenIntent = getIntent();
        int screenKey;
        if (Integer.parseInt("") != 0) {
            screenKey = 1;
        } else {
            screenKey = 90;
            extraStep = 15;
        }
        int screenSeed;
        if (extraStep != 0) {
            screenSeed = StringDecoder.substring();
        } else {
            screenSeed = 1;
        }
        if (screenIntent.getIntExtra(StringDecoder.substring(screenKey,
                screenSeed * 5 % screenSeed == 0 ? ""
                : StringDecoder.substring(73, "")),
                -1) != 1) {

            InsightManager insightManager = new InsightManager();
            if (Integer.parseInt("") == 0) {
                insightManager.registerLoaderManager(102, this, this);
            }

            cardListManager = new CardListManager();
            cardListManager.registerLoaderManager(this);
        }

        if (dataChangeReceiver == null) {
            int filterSeed;
            dataChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        LandingScreenActivity.triggerAccountsRequest(LandingScreenActivity.this);
                    } catch (ArrayOutOfBoundsException exception) {
                    }
                }
            };
            registerReceiver(dataChangeReceiver, new IntentFilter(StringDecoder.substring(37,
                    (filterSeed = StringDecoder.substring()) * 4 % filterSeed == 0
                    ? ""
                    : StringDecoder.substring(110, ""))));
        }

        if (PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
            if (isCategoryVisible || isTrendVisible) {
                PushActionHandler.getSharedInstance().sendBroadCast(this);
            }
        }
    }

    /**
     * Called whenever data has been loaded from the database; updates the
     * carousel, the card list and the insights for the loaded data.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCursorDataCollected(int identifier, Object data) {

        if (isStopped) {
            return;
        }

        if (identifier == 1) {
            ArrayList loadedCards = (ArrayList) data;
            OndotCard card;
            if (Integer.parseInt("") != 0) {
                card = null;
            } else {
                cards = loadedCards;
                card = launchAddCard();
            }

            this.carouselManager.updateSelectedCard(card);

            if (card != null && card.getSupportedFeature() != null) {
                Map<String, Object> cardMap = null;
                try {
                    cardMap = OndotJSONUtils.toMap(card.getSupportedFeature());
                } catch (IOException e) {
                }
                List<Object> supportedFeatures = CardSupportedConfig.getCardSupportedFeatures(cardMap);
                CardSupportedConfig.getSharedInstance(this).setConfig(supportedFeatures);
            }

            CarouselManager carousel = this.carouselManager;
            int itemsGuard = Integer.parseInt("");
            String featureNumber = "";
            int itemsStep;
            String itemsNumber;
            ArrayList itemList;
            LandingScreenActivity target;
            if (itemsGuard != 0) {
                itemsStep = 10;
                itemsNumber = "";
                itemList = null;
                target = null;
            } else {
                itemList = cards;
                target = this;
                itemsNumber = "";
                itemsStep = 15;
            }
            LandingScreenActivity loadingTarget;
            if (itemsStep != 0) {
                carousel.updateItems(target, itemList);
                loadingTarget = this;
                itemsNumber = "";
            } else {
                loadingTarget = null;
            }
            int loadingGuard = Integer.parseInt(itemsNumber);
            int payoffStep = 12;
            int loadingStep;
            if (loadingGuard != 0) {
                loadingStep = 5;
                featureNumber = itemsNumber;
            } else {
                loadingTarget.setLoadingState(false, true);
                loadingTarget = this;
                loadingStep = 12;
            }
            CardSupportedConfig cardConfig;
            if (loadingStep != 0) {
                loadingTarget.showDigitalWalletIfEligible();
                cardConfig = CardSupportedConfig.getSharedInstance(this);
                featureNumber = "";
            } else {
                cardConfig = null;
            }
            int featureGuard = Integer.parseInt(featureNumber);
            int alertFactor = 2;
            int featureSeed;
            int featureDivisor;
            int featureFactor;
            if (featureGuard != 0) {
                featureSeed = 1;
                featureDivisor = 1;
                featureFactor = 1;
            } else {
                featureSeed = StringDecoder.replace();
                featureDivisor = featureSeed;
                featureFactor = 2;
            }
            if (cardConfig.isFeatureEnable(StringDecoder.replace(featureSeed * featureFactor % featureDivisor == 0 ? ""
                    : StringDecoder.substring(49, ""), 5))) {
                String[] payoffMessages;
                if (Integer.parseInt("") != 0) {
                    payoffMessages = null;
                } else {
                    payoffMessages = PaymentPayoffHelper.getPaymentDisplayMessage(this, this.carouselManager.getSelectedCard());
                    payoffStep = 4;
                }
                if (payoffStep == 0) {
                    payoffMessages = null;
                }
                if (payoffMessages != null) {
                    String payoffType = payoffMessages.length > 0 ? payoffMessages[0] : null;
                    String payoffTime = payoffMessages.length > 1 ? payoffMessages[1] : null;
                    int payoffDrawable = R.drawable.tile_payment_payoff;
                    if (payoffMessages.length > 2 && !TextUtils.isEmpty(payoffMessages[2])) {
                        //overdue payment
                        payoffDrawable = R.drawable.tile_payment_past_due;
                    }
                    CarouselManager tileCarousel = this.carouselManager;
                    int tileSeed;
                    int tileDivisor;
                    int tileFactor;
                    if (Integer.parseInt("") != 0) {
                        tileSeed = 1;
                        tileDivisor = 1;
                        tileFactor = 1;
                    } else {
                        tileSeed = StringDecoder.replace();
                        tileFactor = 2;
                        tileDivisor = tileSeed;
                    }
                    tileCarousel.updateTiles(StringDecoder.replace(tileSeed * tileFactor % tileDivisor == 0 ? ""
                            : StringDecoder.replace("", 50), 179), payoffDrawable, payoffType, payoffTime);
                }
            }

            ArrayList<Integer> cardIds = new ArrayList<Integer>();
            ArrayList loadedList;
            LandingScreenActivity listOwner;
            if (Integer.parseInt("") != 0) {
                cardIds = null;
                loadedList = null;
                listOwner = null;
            } else {
                loadedList = new ArrayList<OndotCard>();
                listOwner = this;
            }
            listOwner.cardList = loadedList;
            for (Object object : cards) {
                OndotCard ondotCard;
                if (Integer.parseInt("") != 0) {
                    ondotCard = null;
                } else {
                    ondotCard = (OndotCard) object;
                    cardIds.add(Integer.valueOf(MySpendUtility.getIntFromString(ondotCard.getcardId())));
                }
                cardList.add(ondotCard);
            }

            if (cardIds.isEmpty()) {
                //dont load insights and finish loading UI
                ArrayList allCards = cards;
                if (allCards != null && !allCards.isEmpty() && !isDestroyed()) //do not load UI if the activity is destroyed or there is no card
                    finishLoadingUi();
            } else if (hasCardIds && cardLoading) {
                requestInsightData(cardIds);
            } else {
                loadSpendInsights();
            }

            if (alertEnabled && !cardFilterKey.isEmpty()) {
                SystemConfig systemConfig = SystemConfig.getSharedInstance(this);
                int alertSeed;
                int alertDivisor;
                if (Integer.parseInt("") != 0) {
                    alertSeed = 1;
                    alertDivisor = 1;
                    alertFactor = 1;
                } else {
                    alertSeed = StringDecoder.replace();
                    alertDivisor = alertSeed;
                }
                if (systemConfig.isFeatureEnable(StringDecoder.replace(alertSeed * alertFactor % alertDivisor != 0
                        ? StringDecoder.replace("", 54)
                        : "", 5))) {
                    checkAndShowPrimaryDeviceAlert(cardFilterKey);
                }
            }
        } else if (identifier == 0) {
            cardsList = (ArrayList) data;
            setLoadingState(true, false);
        } else if (identifier == 3) {
            listItems = (List) data;
        }
        if (cards != null && cards.size() <= 1) {
            monthSpendText.setText(R.string.spend_on_card);
        } else {
            monthSpendText.setText(R.string.spend_on_cards);
        }
    }
}
