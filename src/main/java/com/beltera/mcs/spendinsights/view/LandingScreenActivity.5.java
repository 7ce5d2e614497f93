package com.beltera.mcs.spendinsights.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdaptor;
import com.beltera.mcs.spendinsights.adapter.TransactionListAdapter;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.carousel.CarouselManager;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import com.beltera.mcs.views.creditwellness.CreditWellnessViewController;
import java.util.ArrayList;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener,
		UserInterfaceDelegate, MySpendDatabaseCallback, LandingScreenDatabaseCallback,
		AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback, ClusterListener,
		CategoryGraphValueSelectionCallback, CreditWellnessUserInterfaceDelegate , WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

	private PushProvisioningHelper pushProvisioningHelper;
	ArrayList cards;
	ArrayList summaryItems;
	ArrayList accountItems;
	ListAdapter cardSummaryAdapter;
	private TextView headerTitleText;
	ListAdapter accountAdapter;
	private ArrayList transactions;
	private TransactionListAdapter transactionAdapter;
	private DigitalWalletListAdapter digitalWalletAdapter;
	private ListView cardListView;
	private ListView trendListView;
	private ListView transactionListView;
	private ListView digitalWalletListView;
	private TextView subtitleText;
	private TextView amountText;
	private TextView dateText2;
	private TextView accountTitle;
	private CardView accountSection;
	private CardView cardSection;
	private CardView categoryCard;
	private CardView digitalWalletCard;
	private ShimmerFrameLayout shimmerLayout;
	CreditWellnessViewController creditWellnessController;
	private final CarouselManager carouselManager = CarouselManager.getInstance();

	/**
	 * Builds the card, account, transaction and digital wallet sections. Each section reuses the
	 * same child ids, so every lookup is scoped to its section's CardView; a lookup on the
	 * activity would return only the first match.
	 */
	private void initViews() {
		cardSection = (CardView) findViewById(R.id.landing_card_list_section);

		cardListView = (ListView) cardSection.findViewById(R.id.landing_screen_common_list_view);
		((TextView) cardSection.findViewById(R.id.landing_screen_section_title)).setText(R.string.app_global_cardsTitle_text);

        // This is the card section's no-data label, not an amount field. The account, transaction
        // and wallet sections each have their own view with the same id.
        amountText = (TextView) cardSection.findViewById(R.id.no_data_lb);

        // Initialize Card Summary List Adapter
        summaryItems = new ArrayList<Object>();

        cardSummaryAdapter = new SummaryListAdaptor(summaryItems);
        cardListView.setAdapter(cardSummaryAdapter);
        // This activity is the item listener for all four lists, so onItemClick has to tell them
        // apart by the AdapterView it receives.
        cardListView.setOnItemClickListener(this);
        // This hides only the ListView itself from accessibility services, not its rows.
        cardListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        accountSection = (CardView) findViewById(R.id.landing_account_list_section);
        trendListView = (ListView) accountSection.findViewById(R.id.landing_screen_common_list_view);
        accountTitle = (TextView) accountSection.findViewById(R.id.landing_screen_section_title);
        accountTitle.setText(R.string.app_global_accountsTitle_text);
        accountSection.setVisibility(View.VISIBLE);

        // Initialize Account Summary List Adapter
        accountItems = new ArrayList<Object>();

        accountAdapter = new SummaryListAdaptor(accountItems);
        trendListView.setAdapter(accountAdapter);
        trendListView.setOnItemClickListener(this);
        trendListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        CardView transactionSection = (CardView) findViewById(R.id.landing_transaction_section);
        transactionListView = (ListView) transactionSection.findViewById(R.id.landing_screen_common_list_view);

        ((TextView) transactionSection.findViewById(R.id.landing_screen_section_title)).setText(R.string.latest_transactions);

        headerTitleText = (TextView) transactionSection.findViewById(R.id.transaction_list_view_all_lb);
        subtitleText = (TextView) transactionSection.findViewById(R.id.no_data_lb);

        // The transaction section's "view all" label shares the card tap handler.
        headerTitleText.setOnClickListener(v -> {
			onCardTapped(v);
		});

        transactions = new ArrayList<Object>();

        transactionAdapter = new TransactionListAdapter(LandingScreenActivity.this, transactions);
		transactionListView.setAdapter(transactionAdapter);
		transactionListView.setOnItemClickListener(this);

		fitListToContent(transactionListView, subtitleText);

		categoryCard = (CardView) findViewById(R.id.landing_fico_score_section);
		// The controller is built only when the field is still null, so running initViews again
		// keeps the existing one. It is set before the visibility update below.
		if(creditWellnessController==null) {
			creditWellnessController = new CreditWellnessViewController(this,this);
		}
		categoryCard.setOnClickListener(v -> {
			onCreditScoreClick(v);
		});

		updateCreditWellnessVisibility();

		digitalWalletCard = (CardView) findViewById(R.id.landing_digital_wallet_section);
		dateText2 = (TextView) digitalWalletCard.findViewById(R.id.no_data_lb);
		dateText2.setText(this.getString(R.string.landing_page_digital_wallet_no_cards_to_add));

		digitalWalletListView = (ListView) digitalWalletCard.findViewById(R.id.landing_screen_common_list_view);
		pushProvisioningHelper = new PushProvisioningHelper(this);

		digitalWalletAdapter = new DigitalWalletListAdapter(this);
		digitalWalletListView.setAdapter(digitalWalletAdapter);
		digitalWalletListView.setOnItemClickListener(this);
		// The wallet section starts hidden and its empty-state text is already set, so it only
		// needs showing later.
		digitalWalletCard.setVisibility(View.GONE);

		TextView titleTextView = digitalWalletCard.findViewById(R.id.landing_screen_section_title);
		TextView subtitleTextView = digitalWalletCard.findViewById(R.id.landing_screen_section_sub_title);
		subtitleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText(R.string.landing_page_digital_wallet_title);

		// The carousel manager comes from getInstance() rather than this activity, so it receives
		// the application context instead of the activity.
		carouselManager.initCarousel(false, getApplicationContext(), findViewById(R.id.id_carousel_view));
		carouselManager.setOnClickListener((view, tiles, index) -> onCarouselTileSelected(view, tiles, index));
		// The selected card is passed before the item list is handed over.
		carouselManager.updateSelectedCard(getSelectedCard());
		carouselManager.updateItems(getApplicationContext(),cards);

		LinearLayout dynamicLinkSection = findViewById(R.id.dynamic_link_section);

	}

}
