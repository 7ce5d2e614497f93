package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.AccountsViewController;
import com.beltera.mcs.controller.TransactionViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.MySpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import com.beltera.mcs.views.transaction.TransactionUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, UserInterfaceDelegate,
        MySpendDatabaseCallback, LandingScreenDatabaseCallback,
        AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback, ClusterListener,
        CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate,
        WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

    private TextView amountText;
    private TextView subtitleText;
    private TextView dateText;
    private ShimmerFrameLayout shimmerLayout;

    TransactionViewController transactionController;

    private boolean skipNextLaunch = false;

    private MySpendViewPager spendViewPager;
    private TabLayout tabLayout;
    private MySpendInsightsPagerAdapter pagerAdapter;
    private DigitalWalletListAdapter digitalWalletAdapter;

    ArrayList cards;
    private CardView accountSection;
    private TextView accountTitle;
    private ListView digitalWalletListView;
    private ListView trendListView;
    private CardView digitalWalletCard;
    private boolean hasDigitalWallet = false;

    private ListView transactionListView;
    private boolean isRefreshing = false;

    private void loadTransactionData() {
        if (OndotAuthObject.getOndotCookie(this).equalsIgnoreCase("")) {
            return;
        }

        if (transactionController == null) {
            transactionController = new TransactionViewController(this, this);
        }

        Map<String, Object> postData = new HashMap<String, Object>();
        postData.put(StringDecoder.substring(4, ""), StringDecoder.substring(391, ""));
        postData.put(StringDecoder.substring(1197, ""), 0);
        postData.put(StringDecoder.substring(273, ""), 0);
        postData.put(StringDecoder.substring(3, ""), 2);

        int tranDefaults = TransactionUtils.getTransactionDefaults(this, StringDecoder.substring(78, ""), StringDecoder.substring(2695, ""));

        postData.put(StringDecoder.substring(-74, ""), OndotDateUtils.startTransactionDateTime(tranDefaults));
        postData.put(StringDecoder.substring(1225, ""), OndotDateUtils.endTransactionDateTime());

        transactionController.requestData(StringDecoder.substring(6, ""), postData);
    }

    private void refreshInsights() {
        try {
            updateSpendLinkVisibility(true);
            updateCreditWellnessVisibility();
        } catch (ArrayOutOfBoundsException e) {
        }
    }

    private void resetTabSelection() {
        tabLayout.setScrollPosition(0, 0f, true);
        skipNextLaunch = true;
        tabLayout.B(0).l();
    }

    private void setTabContentDescriptions() {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);

        tabStrip.getChildAt(0).setContentDescription(getString(R.string.tab_land_spend_what_content_desc));
        tabStrip.getChildAt(1).setContentDescription(getString(R.string.tab_land_spend_when_content_desc));
        tabStrip.getChildAt(2).setContentDescription(getString(R.string.tab_land_spend_where_content_desc));
    }

    private void showDigitalWalletIfEligible() {
        if (cards != null && !cards.isEmpty() &&
                PushProvisioningHelper.isGooglePayAppInstalled(this) && hasDigitalWallet) {
            loadDigitalWalletModels();
        }
    }

    private void loadDigitalWalletModels() {
        ArrayList<DigitalWalletModel> digitalWalletModels = new ArrayList<DigitalWalletModel>();
        for (int i = 0; i < cards.size(); i++) {
            OndotCard card = (OndotCard) cards.get(i);
            if (card.isEligibleWallet()) {
                DigitalWalletModel digitalWalletModel = new DigitalWalletModel();
                if (card.getCrdNo() != null) {
                    String cardNumber = card.getCrdNo().replace(" ", "");
                    // Keep only the last four digits of longer card numbers
                    if (cardNumber != null && cardNumber.length() > 5) {
                        cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                    }
                    StringBuilder cardTypeBuilder = new StringBuilder();
                    Context context = getApplicationContext();
                    String cardType = AssetsSingleton.getCardType(context, card.getcardType(), card.getCardGroupId());
                    cardTypeBuilder.append(cardType);
                    cardTypeBuilder.append(getString(R.string.app_card_number_prefix_text));
                    cardTypeBuilder.append(cardNumber);
                    String actualCardNumber = cardTypeBuilder.toString();
                    digitalWalletModel.setcardId(card.getcardId());
                    digitalWalletModel.setCardNumber(card.getCrdNo());
                    digitalWalletModel.setCardTypeWithNumber(actualCardNumber);
                    digitalWalletModel.setcardType(card.getcardType());
                    digitalWalletModel.setcardUserName(card.getcardUserName());
                    digitalWalletModel.setCardGroupId(card.getCardGroupId());
                    digitalWalletModel.setPno(card.getPno());
                    digitalWalletModels.add(digitalWalletModel);
                }
            }
        }

        if (digitalWalletModels.isEmpty()) {
            digitalWalletCard.setVisibility(View.GONE);
        } else {
            digitalWalletAdapter.setDigitalWalletModels(digitalWalletModels);
            loadWalletTokens(digitalWalletAdapter.getDigitalWalletModels());
        }
    }

    private void setupTabs() {
        MySpendInsightsPagerAdapter adapter1 = new MySpendInsightsPagerAdapter(this, null, this, this, this, true, null);
        pagerAdapter = adapter1;
        pagerAdapter.setFromCardDetails(false);
        spendViewPager.setAdapter(pagerAdapter);
        tabLayout.i(tabLayout.E().r(getString(R.string.tab_spend_what)));
        tabLayout.i(tabLayout.E().r(getString(R.string.tab_spend_when)));
        tabLayout.i(tabLayout.E().r(getString(R.string.tab_spend_where)));
        setTabContentDescriptions();

        tabLayout.h(new TabSelectionListener(this));
    }

    private void requestAccounts() {
        try {
            Map<String, Object> postData = this.getPrimaryDevicePostData();
            if (this.controller == null) {
                this.controller = new AccountsViewController(this, this);
            }
            this.controller.requestData(StringDecoder.replace("", 6), postData);
        } catch (ArrayOutOfBoundsException e) {
        }
    }
}
