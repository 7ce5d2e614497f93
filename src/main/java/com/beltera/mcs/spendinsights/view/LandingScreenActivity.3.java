package com.beltera.mcs.spendinsights.view;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.cardview.widget.CardView;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryListHeader;
import com.beltera.mcs.spendinsights.adapter.SummaryListItem;
import com.beltera.mcs.spendinsights.controller.CardListManager;
import com.beltera.mcs.spendinsights.controller.InsightManager;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.carousel.CarouselManager;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import com.beltera.mcs.views.paymentpayoff.PaymentPortfolioActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LandingScreenActivity extends BaseActivity implements
		View.OnClickListener,
		UserInterfaceDelegate,
		MySpendDatabaseCallback,
		LandingScreenDatabaseCallback,
		AdapterView.OnItemClickListener,
		TrendGraphValueSelectionCallback,
		ClusterListener,
		CategoryGraphValueSelectionCallback,
		CreditWellnessUserInterfaceDelegate,
        WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

	private boolean isRefreshing2 = false;

	ArrayList summaryItems;
	ArrayList accountItems;
	private CardView cardSection;
	private CardView accountSection;

	private boolean hasCachedData = false;

	private boolean isDigitalWalletVisible = false;

	private boolean isCategoryVisible = false;

	List listItems;

	private DigitalWalletListAdapter digitalWalletAdapter;

	private InsightManager insightManager;
	private CardListManager cardListManager;
	private ArrayList transactions;
	private String cardGroupId;

	private  int retryCount = 0;

	private boolean isDataLoaded = false;

	private boolean isRefreshing = false;
	private final CarouselManager carouselManager = CarouselManager.getInstance();


	ArrayList cards;
	ArrayList cardsList;
	private List perCardInsights;
	private AggregatedInsights aggregatedInsights;

	public class DueDateSorter implements Comparator<OndotCard> {
		@Override
		public int compare(OndotCard ondotCard, OndotCard t1) {
			int ret = 0;
			try {
				if (ondotCard.getPaymentDueDate() != null && t1.getPaymentDueDate() != null) {
					ret = ondotCard.getPaymentDueDate().compareTo(t1.getPaymentDueDate());
				}
			} catch (ArrayOutOfBoundsException ignored) {
			}
			return ret;
		}
	}

	private void updateSummaryViews(boolean updateAccounts, boolean updateCards) {
		if (isStopped) {
			return;
		}
		if (updateAccounts || updateCards) {
			isRefreshing2 = true;
		}
		if (updateCards) {
			if (summaryItems == null) {
				// add items in summary list
				summaryItems = new ArrayList<SummaryListItem>();
			}
			summaryItems.clear();
			ArrayList ondotCardList = cards;
			if (ondotCardList != null && !ondotCardList.isEmpty()) {

				ArrayList<String> cardsAppearing = new ArrayList<String>();
				for (Object object : ondotCardList) {
					OndotCard card = (OndotCard) object;
					cardsAppearing.add(card.getcardId());
					SummaryListItem summaryListItem = new SummaryListItem(LandingScreenActivity.this, true, listItems, this);
					summaryListItem.setCard(card);
					summaryItems.add(summaryListItem);
				}
				new Handler(LandingScreenActivity.this.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						refreshCardSummary();
					}
				});
			}else {
				cardSection.setVisibility(View.GONE);
			}
		}

		if (updateAccounts) {
			if (accountItems == null) {
				// add items in summary list
				accountItems = new ArrayList<SummaryListItem>();
			}
			accountItems.clear();
			if (cardsList != null && !cardsList.isEmpty()) {
				SystemConfig systemConfig = SystemConfig.getSharedInstance(this);
				// feature keys are decoded at runtime
				int seed = StringDecoder.replace();
				String featureKey = StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(88, ""), 6);
				if (systemConfig.isFeatureEnable(featureKey)) {
					accountItems.add(new SummaryListHeader(getString(R.string.app_global_accountsTitle_text), this));
					for (Object object : cardsList) {
						OndotAccount account = (OndotAccount) object;
						SummaryListItem summaryListItem = new SummaryListItem(LandingScreenActivity.this, false, listItems, this);
						summaryListItem.setAccount(account);
						accountItems.add(summaryListItem);
					}
					new Handler(LandingScreenActivity.this.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							refreshOtherSummary();
						}
					});
				}else {
					accountSection.setVisibility(View.GONE);
				}
			}else {
				accountSection.setVisibility(View.GONE);
			}
		}

		if (summaryItems.isEmpty() && isCategoryVisible
				&& retryCount <= getResources().getInteger(R.integer.app_global_retryCounterOnProvisionFail_value)
				&& hasCachedData && isRefreshing2
				&& getResources().getBoolean(R.bool.app_portfolio_handleSlowProvisioning_enabled)) {
			retryCount++;
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					resetLoadingState();
				}
			}, getResources().getInteger(R.integer.app_global_requestDelayOnProvisionFail_value));
		}
	}

	private void resolveCardTypeLabel(OndotTransaction transaction){
		String cardReferenceIdToFetch = transaction.getCardReferenceId();
		StringBuilder path = new StringBuilder();
		path.append(
				CardsProvider.CONTENT_URI.toString()
		)
				.append(
						""
				)
				.append(
						cardReferenceIdToFetch
				);
		Uri uri = Uri.parse(path.toString());
		int seed = StringDecoder.replace();
		String firstColumn = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 55) : "", 15);
		int seed1 = StringDecoder.replace();
		String secondColumn = StringDecoder.replace(seed1 * 2 % seed1 != 0 ? StringDecoder.substring(91, "") : "", 1519);
		String[] projection = new String[]{
				firstColumn,
				secondColumn
		};

		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		String cardTypeCode = null;
		String groupId = getApplicationContext().getString(R.string.app_default_group_id);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int seed2 = StringDecoder.replace();
				cardTypeCode = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(seed2 * 3 % seed2 != 0
						? StringDecoder.replace("", 73) : "", 129)));
				int seed3 = StringDecoder.replace();
				groupId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(seed3 * 4 % seed3 == 0
						? "" : StringDecoder.substring(4, ""), 2419)));
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		String cardNumber = transaction.getCrdNoMask().substring(transaction.getCrdNoMask().length() - 4, transaction.getCrdNoMask().length());
		transaction.setCardTypeLabel(AssetsSingleton.getCardType(this.getApplicationContext(), cardTypeCode, groupId) + getString(R.string.app_card_number_prefix_text) + cardNumber);
	}

	private void loadDataIfNeeded() {

		if (isDigitalWalletVisible) {
			if (cards != null && cards.isEmpty() && countCardRows() > 0) {
				openUnmanagedCardsInfo();
				return;
			}
		}

		SystemConfig systemConfig = SystemConfig.getSharedInstance(this);
		int seed = StringDecoder.substring();
		if (!systemConfig.isFeatureEnable(StringDecoder.substring(513,
				seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 60)))) {
			SystemConfig systemConfig1 = SystemConfig.getSharedInstance(this);
			int seed1 = StringDecoder.substring();
			if (systemConfig1.isFeatureEnable(StringDecoder.substring(108,
					seed1 * 5 % seed1 != 0 ? StringDecoder.substring(46, "") : ""))) {
				launchCardDetailActivity(false);
				isDataLoaded = true;
				return;
			}
		}

		if (
				cards != null
            && cards.isEmpty()
                && !isDataLoaded
		) {
			openUnmanagedCardsInfo();
		}

		isDataLoaded = true;
	}

	private void openPaymentPortfolio(){
		Intent intent = new Intent(this, PaymentPortfolioActivity.class);
		OndotCard card = carouselManager.getSelectedCard();
		int seed = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(14, ""), 5), card.getcardId());
		int seed1 = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed1 * 4 % seed1 != 0 ? StringDecoder.substring(99, "") : "", 25), card.getCurrencySymbol());
		int seed2 = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed2 * 2 % seed2 == 0 ? "" : StringDecoder.substring(3, ""), 6), cardGroupId);
		getStartActivityForResultWrapper().launch(intent, 11, this);
	}

	/**
	 * clears local database and cache.
	 */
	private void clearLocalData() {
		int seed = StringDecoder.replace();
		LandingScreenActivity.this.getApplicationContext()
				.deleteDatabase(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 31), 3));
		int seed1 = StringDecoder.replace();
		getApplicationContext().deleteDatabase(StringDecoder.replace(seed1 * 5 % seed1 == 0 ? "" : StringDecoder.replace("", 18), 4));
		clearCacheFolder(getApplicationContext().getCacheDir(), 31);
	}

	/**
	 * Releases the card list and insight loaders.
	 */
	private void releaseLoaders() {
		if (cardListManager != null) {
			cardListManager.destroyLoader();
		}
		if (insightManager != null) {
			insightManager.unRegisterLoaderManager(102, this);
		}
	}

	private ArrayList collectAccountReferenceIds() {
		try {
			ArrayList<String> accountReferenceIdArrayList = new ArrayList<String>();
			for (OndotAccount account : (ArrayList<OndotAccount>) cardsList) {
				accountReferenceIdArrayList.add(account.getAccountReferenceId());
			}
			return accountReferenceIdArrayList;
		} catch (ArrayOutOfBoundsException e) {
			return null;
		}
	}

	private OndotCard findEarliestDueCard() {
		OndotCard earliestDueCard = null;
		if (cards != null && !cards.isEmpty()) {
			List<OndotCard> cards = new ArrayList<OndotCard>();
			for (Object obj : this.cards) {
				OndotCard ondotCard
						= (OndotCard) obj;
				cards.add(ondotCard);
			}
			Collections.sort(cards, new DueDateSorter());
			earliestDueCard = cards.get(0);
		}
		return earliestDueCard;
	}

	private int countCardRows() {
		int cardCount = 0;
		int seed = StringDecoder.replace();
		String[] projection = {
				StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 5) : "", 33)
		};
		StringBuilder path = new StringBuilder();
		path.append(
				CardsProvider.CONTENT_URI.toString()
		)
				.append(
						""
				);
		Uri uri = Uri.parse(path.toString());
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			if (!cursor.isClosed()) {
				cardCount = cursor.getCount();
				cursor.close();
			}
		}
		return cardCount;
	}
}
