package com.beltera.mcs.spendinsights.view;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.TransactionListAdapter;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.carousel.CarouselManager;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener,
        UserInterfaceDelegate, MySpendDatabaseCallback,
        LandingScreenDatabaseCallback, AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback, ClusterListener,
        CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

    private List perCardInsights;
    private AggregatedInsights aggregatedInsights;

    private boolean isRefreshing = false;

    private DigitalWalletListAdapter digitalWalletAdapter;
    private CardView digitalWalletCard;
    private ListView digitalWalletListView;
    private TextView dateText2;

    private ListView transactionListView;
    private PushProvisioningHelper pushProvisioningHelper;
    private String pendingDefaultTokenId;
    private ArrayList pendingItems;
 private void startInAppProvisioning(DigitalWalletModel digitalWalletModel) {
    String value = digitalWalletModel.getcardType();
    String zeroText = "";
    int flag = Integer.parseInt("");
    int step = 9;
    int branch;
    if (flag != 0) {
        branch = 9;
    } else {
        cardIdFilter = value;
        value = digitalWalletModel.getCardGroupId();
        branch = 4;
    }
    if (branch != 0) {
        cardGroupId = value;
        value = digitalWalletModel.getCrdNo();
    }
    cardNumber = value;

    Intent intent = new Intent(this, GooglePayActivity.class);

    int seed = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed * 2 % seed != 0
            ? StringDecoder.substring(87, "")
            : "", 5),
            UserRegistrationActivity.RegistrationState.IN_APP_PROVISION);

    int seed1 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed1 * 5 % seed1 != 0
            ? StringDecoder.substring(100, "")
            : "", 4),
            digitalWalletModel.getcardId());

    int seed2 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed2 * 2 % seed2 != 0
            ? StringDecoder.replace("", 98) : "", 43),
            cardNumber);

    int seed3 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed3 * 2 % seed3 == 0 ? ""
            : StringDecoder.substring(29, ""), 5),
            cardIdFilter);

    int seed4 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed4 * 2 % seed4 == 0 ? ""
            : StringDecoder.replace("", 26), 4),
            digitalWalletModel.getcardUserName());

    int seed5 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed5 * 4 % seed5 == 0 ? ""
            : StringDecoder.replace("", 79), 4),
            cardGroupId);

    int seed6 = StringDecoder.replace();
    intent.putExtra(StringDecoder.replace(seed6 * 2 % seed6 == 0 ? ""
            : StringDecoder.substring(41, ""), 3),
            digitalWalletModel.getPno());

    int launchFlag = Integer.parseInt("");
    StringBuilder builder = null;
    String emptyText = "";
    String launchText;
    StartActivityForResultWrapper wrapper;
    int launchStep;
    if (launchFlag != 0) {
        launchText = "";
        wrapper = null;
        launchStep = 12;
    } else {
        wrapper = getStartActivityForResultWrapper();
        launchStep = 8;
        launchText = "";
    }
    if (launchStep != 0) {
        wrapper.launch(intent, 200, this);
        launchText = "";
    }

    // Logs the card details that were handed to the provisioning screen
    int logFlag = Integer.parseInt(launchText);
    int factor = 1;
    int logSeed;
    MCSLogger logger;
    if (logFlag != 0) {
        logSeed = 1;
        logger = null;
    } else {
        logger = this.logger;
        logSeed = StringDecoder.replace();
    }
    String tag;
    if (logSeed * 4 % logSeed != 0) {
        tag = StringDecoder.replace("", 40);
    } else {
        tag = "";
    }
    String builderText;
    int tagStep;
    if (Integer.parseInt("") != 0) {
        builderText = "";
        tagStep = 4;
    } else {
        tag = StringDecoder.replace(tag, 23);
        tagStep = 5;
        builderText = "";
    }
    if (tagStep != 0) {
        builder = new StringBuilder();
        builderText = "";
    }
    int multiplier;
    int divisor;
    if (Integer.parseInt(builderText) != 0) {
        multiplier = 1;
        divisor = 1;
    } else {
        factor = StringDecoder.replace();
        divisor = factor;
        multiplier = 3;
    }
    String part;
    if (factor * multiplier % divisor == 0) {
        part = "";
    } else {
        part = StringDecoder.replace("", 26);
    }
    String partText;
    if (Integer.parseInt("") != 0) {
        partText = "";
    } else {
        part = StringDecoder.replace(part, -16);
        partText = "";
        step = 2;
    }
    int tailStep = 0;
    int idStep;
    if (step != 0) {
        builder.append(part);
        part = digitalWalletModel.getcardId();
        partText = "";
        idStep = 0;
    } else {
        idStep = step + 12;
    }
    int idFlag = Integer.parseInt(partText);
    String separator = " ";
    int numberStep;
    if (idFlag != 0) {
        numberStep = idStep + 12;
    } else {
        builder.append(part);
        numberStep = idStep + 5;
        partText = "";
        part = " ";
    }
    int typeStep;
    if (numberStep != 0) {
        builder.append(part);
        part = maskCardNumber(digitalWalletModel.getCrdNo());
        partText = "";
        typeStep = 0;
    } else {
        typeStep = numberStep + 4;
    }
    int typeSeparatorStep;
    if (Integer.parseInt(partText) != 0) {
        typeSeparatorStep = typeStep + 12;
    } else {
        builder.append(part);
        typeSeparatorStep = typeStep + 3;
        partText = "";
        part = " ";
    }
    int nameStep;
    if (typeSeparatorStep != 0) {
        builder.append(part);
        part = digitalWalletModel.getcardType();
        partText = "";
        nameStep = 0;
    } else {
        nameStep = typeSeparatorStep + 5;
    }
    if (Integer.parseInt(partText) != 0) {
        nameStep += 14;
        emptyText = partText;
    } else {
        builder.append(part);
        nameStep += 2;
        part = " ";
    }
    if (nameStep != 0) {
        builder.append(part);
        part = "";
    } else {
        tailStep = nameStep + 11;
        zeroText = emptyText;
    }
    if (Integer.parseInt(zeroText) != 0) {
        tailStep += 4;
        separator = part;
    } else {
        builder.append(part);
        tailStep += 15;
    }
    if (tailStep != 0) {
        builder.append(separator);
        separator = digitalWalletModel.getCardGroupId();
    }
    logger.debug(tag, builder.append(separator).toString());
}
  private static String maskCardNumber(String number) {
    if (number == null || number.length() <= 4) {
        return number;
    }
    return "****" + number.substring(number.length() - 4);
}
  private void loadWalletTokens(List digitalWalletModels) {

    if(isDestroyed() || isFinishing())
        return;

    if (digitalWalletModels == null) {
        digitalWalletModels = new ArrayList();
    }

    ArrayList cardRequests = new ArrayList();
    for (int i = 0; i < digitalWalletModels.size(); i++) {
        DigitalWalletModel model = (DigitalWalletModel) digitalWalletModels.get(i);
        cardRequests.add(new String[]{model.getCrdNo(), model.getPno()});
    }
    final List modelsSnapshot = digitalWalletModels;
    pushProvisioningHelper.listTokens(cardRequests,
            (success, error, walletTokens) -> handleTokenResult(modelsSnapshot, success, error, walletTokens));
}
  private void handleTokenResult(List digitalWalletModels, boolean success, Exception error, List walletTokens) {
    try {
        updateWalletCards(success, error, walletTokens, digitalWalletModels);
    } catch (ArrayOutOfBoundsException arrayOutOfBoundsException) {
    }
}
  private void updateWalletCards(boolean success, Exception error, List walletTokens, List digitalWalletModels) {
    LandingScreenActivity owner = null;
    if (success && walletTokens != null && digitalWalletModels != null) {
        for (int i = 0; i < digitalWalletModels.size(); i++) {
            Object item = digitalWalletModels.get(i);
            int step;
            String zeroText;
            DigitalWalletModel digitalWalletModel;
            String key;
            if (Integer.parseInt("") != 0) {
                step = 14;
                zeroText = "";
                digitalWalletModel = null;
                key = null;
            } else {
                digitalWalletModel = (DigitalWalletModel) item;
                key = digitalWalletModel.getCrdNo();
                zeroText = "";
                step = 9;
            }
            String cardNumber;
            if (step != 0) {
                String paymentKey = PushProvisioningHelper.getPaymentKey(key);
                zeroText = "";
                cardNumber = key;
                key = paymentKey;
            } else {
                cardNumber = null;
            }
            WalletToken token;
            if (Integer.parseInt(zeroText) != 0) {
                token = null;
            } else {
                token = PushProvisioningHelper.findWalletToken(walletTokens, key);
            }
            boolean canAdd = true;
            if (token != null) {
                canAdd = token.getTokenState() == 1;
                if (!canAdd && !token.isDefaultToken()
                        && TextUtils.equals(pendingDefaultTokenId, token.getIssuerTokenId())) {
                    PushProvisioningHelper helper = pushProvisioningHelper;
                    int serviceProvider;
                    String tokenId;
                    if (Integer.parseInt("") != 0) {
                        serviceProvider = 1;
                        tokenId = null;
                    } else {
                        tokenId = pendingDefaultTokenId;
                        serviceProvider = token.getTokenServiceProvider();
                    }
                    helper.requestDefaultCard(tokenId, serviceProvider, this);
                    pendingDefaultTokenId = null;
                }
            }
            digitalWalletModel.setCardCanAddToPush(canAdd);
            CarouselManager.getInstance().updateItems(canAdd, cardNumber);
        }
        digitalWalletAdapter.setDigitalWalletModels(digitalWalletModels);
    }
    if (digitalWalletModels != null
            && digitalWalletCard.getVisibility() == View.VISIBLE
            && digitalWalletAdapter.getVisibleItemsCount() == digitalWalletModels.size()) {
        digitalWalletAdapter.notifyDataSetChanged();
        return;
    }

    View walletCard = digitalWalletCard;
    int step;
    LandingScreenActivity target;
    if (Integer.parseInt("") != 0) {
        step = 15;
        target = null;
    } else {
        walletCard.setVisibility(View.VISIBLE);
        step = 7;
        target = this;
    }
    ListView walletListView;
    if (step != 0) {
        walletListView = digitalWalletListView;
        owner = this;
    } else {
        walletListView = null;
    }
    target.fitListToContent(walletListView, owner.dateText2);

    if (digitalWalletModels != null) {
        digitalWalletAdapter.setVisibleItemsCount(digitalWalletModels.size());
    }
}

    private String cardIdFilter;
    private String cardNumber = "";
    private String cardGroupId;
    private TransactionListAdapter transactionAdapter;

    private void fetchInsightTransactions(MonthlyInsight mMonthlyInsight) {
        if(mMonthlyInsight == null || mMonthlyInsight.getInsights() == null)
            return;

        ArrayList<Long> mTransactionIds = new ArrayList<>();

        if (mMonthlyInsight.getMerchantTypeInsights() != null && !mMonthlyInsight.getMerchantTypeInsights().isEmpty())
        for (MerchantTypeInsight merchantTypeInsight : mMonthlyInsight.getMerchantTypeInsights()) {
            if (merchantTypeInsight == null || merchantTypeInsight.getInsights() == null)
                continue;

            mTransactionIds.addAll(merchantTypeInsight.getInsights().getTransactionIds());
        }

        requestTransactionDetail(mMonthlyInsight, mTransactionIds);
    }

    private void handleSpendInsightResponse(int requestCode, Object data, int responseCode, String message) {
        if (100 == requestCode) {
            SpendInsightResponse spendInsightsResponse = (SpendInsightResponse) data;
            if (spendInsightsResponse != null) {
                List<SpendInsightsResponseDataList> responseDataLists = spendInsightsResponse.getResponseDataList();

                if (responseDataLists != null && !responseDataLists.isEmpty()) {
                    Object responseItem = responseDataLists.get(0);
                    if (Integer.parseInt("") == 0) {
                        perCardInsights = ((SpendInsightsResponseDataList) responseItem).getPerCardInsights();
                    }
                    aggregatedInsights = responseDataLists.get(0).getAggregatedInsights();
                }
            }
            if(!isDestroyed())
                finishLoadingUi();
        }
    }

    private void handlePaymentProfile(Object data) {
        HashMap responseMap = (HashMap) data;
        PaymentProfileModel paymentProfileModel;
        if (Integer.parseInt("") != 0) {
            responseMap = null;
            paymentProfileModel = null;
        } else {
            paymentProfileModel = PaymentProfileModel.getInstance();
        }
        paymentProfileModel.parseResponseDataList(responseMap);
        onPaymentProfileUpdated();
    }

    // Expands the list to the full height of its items, or shows the empty message instead
    private void fitListToContent(final ListView listView, final TextView textItemNorecords) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        textItemNorecords.setVisibility(View.GONE);

        ViewGroup.LayoutParams newParams = null;
        if (listAdapter.getCount() == 0) {
            listView.setVisibility(View.GONE);

            if (listView.equals(transactionListView)) {
                AssetsSingleton sharedInstance = AssetsSingleton.getSharedInstance();
                Context context = MCSApplicationInstance.getInstance();
                int dividend;
                int divisor;
                int step;
                if (Integer.parseInt("") != 0) {
                    dividend = 256;
                    divisor = 0;
                    step = 5;
                } else {
                    context = context.getApplicationContext();
                    dividend = 153;
                    divisor = 43;
                    step = 14;
                }
                int messageIndex;
                int seed;
                if (step != 0) {
                    messageIndex = dividend / divisor;
                    seed = StringDecoder.substring();
                } else {
                    messageIndex = 1;
                    seed = 1;
                }
                String mDisplayableMessage = sharedInstance.getDisaplaybleMessage(context,
                        StringDecoder.substring(messageIndex,
                                seed * 5 % seed != 0
                                        ? StringDecoder.replace("", 89) : ""),
                        null);
                if (!TextUtils.isEmpty(mDisplayableMessage)
                        && !getString(com.beltera.mcs.R.string.app_global_something_went_wrong_text)
                        .equalsIgnoreCase(mDisplayableMessage)) {
                    textItemNorecords.setText(OnDotApiUtils.getHtmlText(mDisplayableMessage));
                }
                textItemNorecords.setVisibility(View.VISIBLE);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
        }

        int width = listView.getWidth();
        if (Integer.parseInt("") == 0) {
            width = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        }
        View listItem = null;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        width, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                listItem.setLayoutParams(layoutParams);
            }
            listItem.measure(width, 0);
            int itemHeight;
            if (Integer.parseInt("") != 0) {
                totalHeight = 1;
                itemHeight = 1;
            } else {
                itemHeight = listItem.getMeasuredHeight();
            }
            totalHeight += itemHeight;
        }

        ViewGroup.LayoutParams currentParams = listView.getLayoutParams();
        if (Integer.parseInt("") == 0) {
            currentParams.height = totalHeight +
                    (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            newParams = currentParams;
        }
        listView.setLayoutParams(newParams);
        listView.requestLayout();
    }
}
