/*
 * Shows the user's accounts one per page in a ViewPager, with the selected account's type, masked
 * number, state and icon in a shared header. Loader 0 reads account rows. For each row,
 * onLoadFinished runs several blocking content-resolver queries for messages, attributes, card
 * mappings and cards, and builds an OndotAccount. Loader 1 collects account-to-card pairs.
 * refreshAccountViews gives the finished list to AccountPagerAdapter and picks a page. Each page
 * change copies that account's details into the selected* fields, which the click listener reads
 * when it opens the threshold, fund transfer, transaction and linked card screens.
 * refreshAccountViews depends on viewPager, pageIndicator and pagerAdapter, which
 * buildUserInterface creates.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.AccountDetailsViewController;
import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardAccountMappingProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.utils.HashMapComparator;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDatabaseUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.widgets.CustomPageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One screen that holds the loader callbacks, the pager adapter, the header state for the selected
 * page and the navigation out to related screens.
 */
public class AccountDetailActivity extends BaseActivity {

	public static final String INTENT_EXTRA_ACCOUNT_IDS_ARRAY = "";
	public static final String INTENT_EXTRA_ACCOUNT_REF_ID = "";
	/**
	 * Passed with the fund transfer launch and matched in onReceiveActivityResult, so only that
	 * result shows the success dialog.
	 */
	private static final int REQUEST_CODE_FUND_TRANSFER = 90;

	/**
	 * Filled once in the static block. accountProjection feeds loader 0, mappingProjection feeds
	 * loader 1 and the per-account mapping query, and cardsProjection feeds createCardsCursor.
	 */
	static final String[] accountProjection;
	static final String[] mappingProjection;
	static final String[] cardsProjection;

	ViewPager viewPager;
	CustomPageIndicator pageIndicator;
	AccountPagerAdapter pagerAdapter;
	/**
	 * The same list object is given to the pager adapter in buildUserInterface. Loader 0 clears
	 * and refills it, and refreshAccountViews hands it to the adapter again in case it was
	 * replaced.
	 */
	ArrayList<OndotAccount> accounts;
	ImageView accountIcon;
	TextView accountStateText;
	TextView accountTypeNumberText;
	/**
	 * Read from the intent in buildUserInterface. When it is non-empty it narrows the selection of
	 * both loaders, and requestData sends it to the controller.
	 */
	ArrayList<String> accountIds;
	private String selectedAccountId;
	/**
	 * Each element is a one-entry map from account id to card id, one per row of loader 1, so one
	 * account can appear in several elements.
	 */
	List<Map<String, String>> linkedCards;

	/**
	 * The selected* fields and commonCard hold a copy of the current page's account, written by
	 * setCurrentSelectedAccountId and read by the click listener and getters.
	 */
	private String selectedAccountMask = "";
	private String selectedAccountType = "";
	private String selectedAccountState = "";
	private String selectedCurrencySymbol = "";
	private String selectedAccountGroupId = "";
	private boolean commonCard = false ;

	/**
	 * Keyed by account reference id. Cleared and rebuilt on every delivery of loader 0 through
	 * cacheCardMappings.
	 */
	private Map<String, List<Map>> accountCardMappings = new HashMap<String, List<Map>>();

	/* Column projections for the account, card-account mapping and card queries */
	static {
		accountProjection = new String[]{StringDecoder.substring(27, ""), StringDecoder.substring(66, ""),
				StringDecoder.substring(49, ""), StringDecoder.substring(3, ""), StringDecoder.substring(-73, ""),
				StringDecoder.substring(6, ""), StringDecoder.substring(255, ""), StringDecoder.substring(1767, ""),
				StringDecoder.substring(89, ""), StringDecoder.substring(-9, ""), StringDecoder.substring(3, "")};

		mappingProjection = new String[]{StringDecoder.substring(6, ""), StringDecoder.substring(169, "")};

		cardsProjection = new String[]{StringDecoder.substring(885, ""), StringDecoder.substring(62, ""),
				StringDecoder.substring(3, ""), StringDecoder.substring(5, ""), StringDecoder.substring(1683, ""),
				StringDecoder.substring(1173, ""), StringDecoder.substring(19, "")
		};
	}

	/**
	 * Registered on the page indicator in buildUserInterface, so swipes and arrow taps both reach
	 * these callbacks.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
			try {
				// The third argument is the offset in pixels. While it is positive the user is
				// between pages, and currentIndex follows the page on the left of the scroll.
				if (arg2 > 0) {
					currentIndex = position;
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onPageSelected(int position) {
			try {
				// Updates the index and the selected-account fields together, so the header and
				// every click target follow the visible page.
				currentIndex = position;
				setCurrentSelectedAccountId(position);
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Page to show after each refresh. It keeps its value across reloads, so a reload returns to
	 * the same page unless the intent selection overrides it.
	 */
	int currentIndex = 0;

	/**
	 * While true, refreshAccountViews lets the intent extra choose the starting page.
	 */
	boolean pendingSelection = true;

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cur) {
		super.onLoadFinished(loader, cur);
		// A null cursor is ignored, and the previously loaded accounts and cards stay on screen.
		if (cur != null) {
			switch (loader.getId()) {
			case 0:

			{
				// Both collections are cleared before the loop, so a reload replaces the earlier
				// accounts instead of adding duplicates.
				if (accounts == null) {
					accounts = new ArrayList<OndotAccount>();
				}
				accounts.clear();

				if (accountCardMappings == null) {
					accountCardMappings = new HashMap<String, List<Map>>();
				}
				accountCardMappings.clear();

				// Everything in this loop, the extra queries included, runs synchronously in the
				// loader callback, once per account row.
				while (cur.moveToNext()) {
					// getting data from cursor
					String accountRefId = cur.getString(cur.getColumnIndex(StringDecoder.substring(2793, "")));
					String accountNumber = cur.getString(cur.getColumnIndex(StringDecoder.substring(147, "")));
					String accountType = cur.getString(cur.getColumnIndex(StringDecoder.substring(5, "")));
					String accountState = cur.getString(cur.getColumnIndex(StringDecoder.substring(-70, "")));
					String currencyCode = cur.getString(cur.getColumnIndex(StringDecoder.substring(148, "")));
					String holderName = cur.getString(cur.getColumnIndex(StringDecoder.substring(1221, "")));
					String groupId = cur.getString(cur.getColumnIndex(StringDecoder.substring(9, "")));
					// The raw type and state codes are turned into display labels from the assets
					// for the account's group, so the icon check later compares against the label
					// and not the code.
					accountType = OnDotAppUtils.getDisplayLabelFromAsset(getApplicationContext(), accountType,
							StringDecoder.substring(173, ""), StringDecoder.substring(28, ""), groupId);
					accountState = OnDotAppUtils.getDisplayLabelFromAsset(getApplicationContext(), accountState,
							StringDecoder.substring(1215, ""), StringDecoder.substring(5, ""), groupId);
					String currencySymbol = OnDotAppUtils.getDisplayCurrencyFromAsset(getApplicationContext(), currencyCode,
							groupId);
					String[] messageProjection = new String[1];
					messageProjection[0] = StringDecoder.substring(-58, "");
					// One message row counts as one alert. getAlertCount counts the rows and
					// closes this cursor.
					Cursor tempCards = getCursor(
							Uri.parse(MessageProvider.CONTENT_URI + StringDecoder.substring(79, "") + accountRefId),
							messageProjection, null, null, null);

					int alertCount = getAlertCount(tempCards);

					String[] attributeProjection = new String[2];

					attributeProjection[0] = StringDecoder.substring(150, "");
					attributeProjection[1] = StringDecoder.substring(36, "");

					// The same attribute URI is queried four times because each consumer reads its
					// own cursor to the end and closes it. One shared cursor would be exhausted
					// after the first reader.
					Uri attributeUri = Uri.parse(AccountAttributeProvider.CONTENT_URI + "" + accountRefId);
					Cursor accountAttributeCursor = getCursor(attributeUri, attributeProjection, null, null, null);
					// Two calls with different categories produce the balance attributes and the
					// threshold attributes. Each map holds at most two entries, keyed "0" and "1".
					Map<String, DynamicAttribute> attributes = getAccountAttributes(accountAttributeCursor,
							StringDecoder.substring(76, ""), groupId);
					Map<String, DynamicAttribute> thresholdCatList = getAccountAttributes(getCursor(attributeUri, attributeProjection, null, null, null),
							StringDecoder.substring(51, ""), groupId);
					// getAccountAttributes has already closed this cursor. The isClosed guard
					// turns this into a no-op.
					if (accountAttributeCursor != null && !accountAttributeCursor.isClosed()) {
						accountAttributeCursor.close();
					}

					Cursor cardMappingCursor = getCursor(attributeUri, attributeProjection, null, null, null);

					cacheCardMappings(accountRefId, cardMappingCursor);

					boolean editCardThresholdValue = isThresholdCategoryEditableForAccount(
							getCursor(attributeUri, attributeProjection, null, null, null), groupId);
					String accountID = cur.getString(cur.getColumnIndex(StringDecoder.substring(6, "")));
					// The column value is parsed as a long and stored as the last update time.
					// Text that does not parse becomes 0.
					long lastUpdateTime = toLongOrZero(accountID);

					// populate view layout with fetched data
					OndotAccount account = new OndotAccount();
					// Name, issuer, balances and the enabled and alert flags get fixed defaults
					// here. The displayed balances come from the attribute maps.
					account.init();
					account.setAccountReferenceId(accountRefId);
					account.setactName("");
					account.setactState(accountState);
					account.setactNumber(accountNumber);
					account.setIssuerName("");
					account.setactType(accountType);
					account.setactHolderName(holderName);
					account.setAccountBalance("");
					account.setCurrentBalance("");
					account.setCurrencySymbol(currencySymbol);
					account.setisActEnabled(false);
					account.setAlertEnabled(false);
					account.setLastUpdateTime(lastUpdateTime);
					account.setActGroupId(groupId);
					account.setAlertCount(alertCount);
					account.setAttribute(attributes);
					account.setThresholdAttribute(thresholdCatList);
					ArrayList<String> cardIds = new ArrayList<String>();
					// The account reference id is appended to the selection text. getMappingCards
					// then reads one card id per row and closes the cursor.
					Cursor cardsMappingCursor = getCursor(
							Uri.parse(CardAccountMappingProvider.CONTENT_URI + StringDecoder.substring(665, "") + 3),
							mappingProjection, StringDecoder.substring(1739, "") + accountRefId, null, null);

					getMappingCards(cardIds, cardsMappingCursor);

					// Reads the common-card column from the current row of cur, so it must run
					// before the loop advances the cursor. It also loads the linked cards into the
					// account.
					enableAccountThresholdStatusEditable(cardIds, cur, account);

					// Set after the previous call, which does not touch this flag.
					account.setAccountThresholdStatusEditable(editCardThresholdValue);

					accounts.add(account);

				}
				// Runs once after all rows are read, so the pager is rebuilt a single time with
				// the complete list.
				refreshAccountViews();

			}
				break;

			// One single-entry map per row. For example, rows (A,c1), (B,c2) and (A,c3) become
			// three maps.
			case 1: // card linked to account
				if (linkedCards == null) {
					linkedCards = new ArrayList<Map<String, String>>();
				}
				linkedCards.clear();

				while (cur.moveToNext()) {
					String cardID = cur.getString(cur.getColumnIndex(StringDecoder.substring(-11, "")));
					String accountID = cur.getString(cur.getColumnIndex(StringDecoder.substring(-27, "")));
					Map<String, String> Mapcard = new HashMap<String, String>();
					Mapcard.put(accountID, cardID);
					linkedCards.add(Mapcard);
				}
				break;
			}

		}
	}

	@SuppressWarnings({"rawtypes", "unchecked" })
	private void refreshAccountViews() {
		pagerAdapter.setAccounts(accounts);
		pageIndicator.notifyDataSetChanged();
		// An empty list hides the account header and indicator and shows the no-data text instead.
		if (accounts.isEmpty()) {
			pageIndicator.setVisibility(View.GONE);
			findViewById(R.id.layout_account_row).setVisibility(View.GONE);
			findViewById(R.id.txtNoMessages).setVisibility(View.VISIBLE);
		} else {
			pageIndicator.setVisibility(View.VISIBLE);
			findViewById(R.id.layout_account_row).setVisibility(View.VISIBLE);
			findViewById(R.id.txtNoMessages).setVisibility(View.GONE);
		}
		// The indicator is hidden again for a single account, overriding the VISIBLE set just
		// above.
		if (accounts.size()<=1){
			pageIndicator.setVisibility(View.GONE);
		}
		Intent intent = getIntent();
		// Looks for the account whose reference id matches the extra, ignoring case. If none
		// matches, currentIndex keeps its earlier value.
		if (intent.getStringExtra(StringDecoder.replace("", 6)) != null && pendingSelection) {
			String selectedAccId = getIntent().getStringExtra(StringDecoder.replace("", 27));
			for (int i = 0; i < accounts.size(); i++) {
				if (accounts.get(i).getAccountReferenceId().equalsIgnoreCase(selectedAccId)) {
					this.currentIndex = i;
					break;
				}
			}

		}
		// The adapter is notified before setCurrentItem so the pager knows the new count. The page
		// is set without animation.
		viewPager.getAdapter().notifyDataSetChanged();
		viewPager.setCurrentItem(currentIndex, false);
		// Called directly because setCurrentItem on the page that is already current may not fire
		// onPageSelected, which would leave the header stale.
		setCurrentSelectedAccountId(currentIndex);
	}

	/**
	 * Cache the mapping of accountref id vs related card-Id.
	 */
	private void cacheCardMappings(String accountRefId,
			Cursor cardMappingCursor) {
		// One map per mapping row. A null cursor still stores an empty list, so the account id is
		// always present as a key after a load.
		List<Map> cardMappings = new ArrayList<Map>();
		if (cardMappingCursor != null) {
			while (cardMappingCursor.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				String linkedCardAccountId = cardMappingCursor
						.getString(cardMappingCursor
								.getColumnIndex(StringDecoder.replace("", 925)));
				String linkedCardId = cardMappingCursor.getString(cardMappingCursor.getColumnIndex(StringDecoder.replace("", 5)));
				if (Integer.parseInt("") == 0) {
					map.put(linkedCardAccountId, linkedCardId);
				}
				cardMappings.add(map);
			}
			if (!cardMappingCursor.isClosed()) {
				cardMappingCursor.close();
			}
		}
		accountCardMappings.put(accountRefId, cardMappings);
	}

	/**
	 * Returns the parsed value, or 0 when parsing throws. For example "1700000000" gives
	 * 1700000000 and "abc" gives 0.
	 */
	private long toLongOrZero(String accountID) {
		long accIdNumber = 0;
		try {
			if (accountID != null) {
				accIdNumber = Long.parseLong(accountID);
			} else {
				accIdNumber = Long.parseLong("");
			}
		} catch (Exception e) {
			accIdNumber = 0;
		}
		return accIdNumber;
	}

	/**
	 * Attached to the fund transfer row in instantiateItem and exposed through getClickListener.
	 * Every branch reads the selected-account fields, so it acts on the page that was last
	 * selected.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		/*
		 * Handles View item click Account Threshold, Account Fund Transfer,
		 * account Recent Transaction, Linked Card Detail
		 */
		@Override
		public void onClick(View view) {

			if (view.getId() == R.id.account_thresholds) {
				Intent intent = new Intent(getApplicationContext(), AccountThresholdActivity.class);
				intent.putExtra(StringDecoder.replace("", -50), getSelectedAccountId());
				intent.putExtra(StringDecoder.replace("", 49), getSelectedAccountGroupId());
				startActivity(intent);
			} else if (view.getId() == R.id.accounts_fund_transfer) {
				// Fund transfer opens only for a common-card account. Otherwise a toast explains
				// that it is not available. The launch carries REQUEST_CODE_FUND_TRANSFER so the
				// result comes back to onReceiveActivityResult.
				if (commonCard) {
					Intent intent = new Intent(getApplicationContext(), FundTransferActivity.class);
					intent.putExtra(StringDecoder.replace("", 167), getSelectedAccountId());
					intent.putExtra(StringDecoder.replace("", 4), getSelectedAccountMask());
					intent.putExtra(StringDecoder.replace("", 6), getSelectedAccountType());
					intent.putExtra(StringDecoder.replace("", 38), getSelectedAccountState());
					intent.putExtra(StringDecoder.replace("", 671), selectedCurrencySymbol);
					intent.putExtra(StringDecoder.replace("", -54), getSelectedAccountGroupId());
					getStartActivityForResultWrapper().launch(intent, REQUEST_CODE_FUND_TRANSFER,AccountDetailActivity.this);

				} else {
					showToast(getString(R.string.app_accounts_noFundTransferAvailable_text), false);
				}

			} else if (view.getId() == R.id.accounts_recent_transactions) {
				Intent intent = new Intent(getApplicationContext(), TransactionActivity.class);
				intent.putExtra(StringDecoder.replace("", 5), StringDecoder.replace("", 146));
				intent.putExtra(StringDecoder.replace("", -68), getSelectedAccountId());
				intent.putExtra(StringDecoder.replace("", 3), getSelectedAccountMask());
				intent.putExtra(StringDecoder.replace("", 3), getSelectedAccountType());
				intent.putExtra(StringDecoder.replace("", 3), getSelectedAccountState());
				intent.putExtra(StringDecoder.replace("", 14), getSelectedAccountGroupId());
				startActivity(intent);
			} else if (view.getId() == R.id.accounts_linked_card) {
				Intent intent = new Intent(getApplicationContext(), CardDetailFragmentActivity.class);
				// getLinkedCards builds an ArrayList, so the cast holds. It returns null when
				// nothing is selected or loader 1 has delivered no rows.
				intent.putExtra(StringDecoder.replace("", 93), (ArrayList<String>) getLinkedCards());
				intent.putExtra(StringDecoder.replace("", 6), getSelectedAccountGroupId());
				startActivity(intent);
			}
		}
	};

	/**
	 * Initialize Views
	 */
	private void initViews() {
		try {
			accountStateText = (TextView) findViewById(R.id.txtAccountState);
			accountTypeNumberText = (TextView) findViewById(R.id.txtAccountTypeNumber);
			accountIcon = (ImageView) findViewById(R.id.account_icon);
			// pageIndicator must already be assigned, which is why buildUserInterface calls this
			// method last. Any exception here is swallowed and leaves the later fields null.
			pageIndicator.setVisibility(View.GONE);
			findViewById(R.id.txtNoMessages).setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the cards linked to the account and sets the account's common
	 * card flag from the account cursor.
	 */
	public void enableAccountThresholdStatusEditable(ArrayList<String> linkedCardIds, Cursor cur, OndotAccount account) {
		int cardThresholdCommonValue;
		// Cards are queried only when at least one id was mapped. Otherwise the account's linked
		// card list is left unset here.
		if (linkedCardIds != null && !linkedCardIds.isEmpty()) {
			createCardsCursor(account, linkedCardIds);
		}
		int commonCardCursorIndex = cur.getColumnIndex(StringDecoder.substring(4, ""));
		int commonCardValue = cur.getInt(commonCardCursorIndex);
		// Any non-zero column value counts as common card. For example 2 gives 1 and then true,
		// and 0 gives false.
		if (commonCardValue != 0) {
			cardThresholdCommonValue = 1;
		} else {
			cardThresholdCommonValue = 0;
		}
		
		account.isCommonCard(cardThresholdCommonValue != 0);
	}

	/**
	 * Return AccountAttribute from the Cursor based on the Category and
	 * generate HashMap which is for UI Card Label and Amount layout.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Map<String, DynamicAttribute> getAccountAttributes(Cursor accountAttributeCursor, String category, String groupId) {
		AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
		Map accountAttributesMap = assetsSingleton.getAssetsForCategoryWithGroupId(
				getApplicationContext(), StringDecoder.substring(6, ""), groupId);
		if (accountAttributesMap == null) {
			return null;
		}
		int count = 0;
		ArrayList<HashMap> descAccAttr = new ArrayList<HashMap>();
		Map<String, String> ids = new HashMap<String, String>();
		// The cursor must not be null, since it is iterated without a check. getCursor returns
		// null when its query throws. The cursor is closed after the loop.
		while (accountAttributeCursor.moveToNext()) {
			int accountAttributeKey = accountAttributeCursor.getColumnIndex(StringDecoder.substring(7, ""));
			String attributeId = accountAttributeCursor.getString(accountAttributeKey);
			int accountAttributeValue = accountAttributeCursor.getColumnIndex(StringDecoder.substring(1159, ""));
			String attributeValue = accountAttributeCursor.getString(accountAttributeValue);
			if (Integer.parseInt("") == 0) {
				ids.put(attributeId, attributeValue);
			}
			// Only ids that also exist in the asset map are kept. Unknown attribute rows still go
			// into ids but never reach the result.
			if (accountAttributesMap.containsKey(attributeId)) {
				HashMap dynamicClientAttrThresholds = (HashMap) accountAttributesMap.get(attributeId);
				descAccAttr.add(dynamicClientAttrThresholds);
			}
		}
		accountAttributeCursor.close();
		Collections.sort(descAccAttr, new HashMapComparator(StringDecoder.substring(23, ""), true));
		Map<String, DynamicAttribute> descendingOrder = new HashMap<String, DynamicAttribute>();
		for (HashMap clientAttrWithDetail : descAccAttr) {
			if (clientAttrWithDetail == null) {
				continue;
			}
			int keys = (Integer) clientAttrWithDetail.get(StringDecoder.substring(189, ""));
			String categoryCodeName = "";
			if (clientAttrWithDetail.containsKey(StringDecoder.substring(5, ""))) {
				categoryCodeName = (String) clientAttrWithDetail.get(StringDecoder.substring(97, ""));
			}
			String categoryCode = (String) clientAttrWithDetail.get(StringDecoder.substring(-14, ""));
			int detailDisplayOrder = (Integer) clientAttrWithDetail.get(StringDecoder.substring(103, ""));
			// count caps the result at two entries, matching the two balance rows on a page.
			// Definitions with a negative detail order are skipped.
			if (category.equalsIgnoreCase(categoryCode) && count < 2 && detailDisplayOrder >= 0) {
				DynamicAttribute accountAttribute = new DynamicAttribute()
						.withDynamicAttrId(keys)
						.withDescription((String) clientAttrWithDetail.get(StringDecoder.substring(195, "")))
						.withGroupId(categoryCodeName)
						.withListDisplayOrder((Integer) clientAttrWithDetail.get(StringDecoder.substring(4, "")))
						.withNullable((Boolean) clientAttrWithDetail.get(StringDecoder.substring(1269, "")))
						.withCategoryCode(categoryCode)
						.withType((String) clientAttrWithDetail.get(StringDecoder.substring(4, "")))
						.withDetailDisplayOrder(detailDisplayOrder)
						.withEditable((Boolean) clientAttrWithDetail.get(StringDecoder.substring(-9, "")))
						.withDisplayLabel((String) clientAttrWithDetail.get(StringDecoder.substring(149, "")));

				// Stored values are keyed by the id string from the cursor, so the numeric asset
				// id is compared as text. A definition without a stored value is dropped and does
				// not use up a slot.
				if (ids.containsKey(String.valueOf(keys))) {
					String attributeCurrentValue = ids.get(String.valueOf(keys));
					if (Integer.parseInt("") == 0) {
						accountAttribute.setValue(attributeCurrentValue);
					}
					descendingOrder.put(String.valueOf(count), accountAttribute);
					count++;
				}
			}
		}
		return descendingOrder;
	}

	/**
	 * Pager adapter showing one page per account.
	 */
	public class AccountPagerAdapter extends PagerAdapter {

		Context context;
		List accounts;

		@SuppressWarnings("rawtypes")
		public void setAccounts(List accounts) {
			try {
				this.accounts = accounts;
			} catch (Exception e) {
			}
		}

		/**
		 * Binds the two balance rows of an account page.
		 */
		@SuppressWarnings("rawtypes")
		public void bindAccountRow(OndotAccount account, TextView txtBalance1Title, TextView txtBalance1Value,
				TextView txtBalance2Title, TextView txtBalance2Value, Map attributes) {
			// Row one is bound by bindAmount. Row two repeats the same steps inline. Negative
			// amounts are shown by their absolute value, for example -25.5 is formatted as 25.5
			// with the account's currency symbol.
			try {
				if (attributes != null) {
					DynamicAttribute balance1 = (DynamicAttribute) attributes.get("");
					if (balance1 != null) {
						txtBalance1Title.setText(balance1.getDisplayLabel());
						bindAmount(balance1, account, txtBalance1Value, txtBalance1Title);
					} else {
						txtBalance1Title.setVisibility(View.GONE);
						txtBalance1Value.setVisibility(View.GONE);
					}

					DynamicAttribute balance2 = (DynamicAttribute) attributes.get("");
					if (balance2 != null) {
						txtBalance2Title.setText(balance2.getDisplayLabel());
						if (balance2.getValue() != null) {
							txtBalance2Title.setVisibility(View.VISIBLE);
							// The value is parsed with Double.valueOf. Text that does not parse
							// throws into the outer catch and leaves the row partly bound.
							double balanceAmount2 = Double.valueOf(balance2.getValue().toString());
							if (balanceAmount2 < 0) {
								balanceAmount2 = Math.abs(balanceAmount2);
								txtBalance2Value.setText(MySpendUtility.getFormattedSpendString(""+ formatAmount(balanceAmount2, account.getcurrencySymbol())));
							} else {
								txtBalance2Value.setText(MySpendUtility.getFormattedSpendString(formatAmount(balanceAmount2, account.getcurrencySymbol())));
							}
						} else {
							txtBalance2Title.setVisibility(View.GONE);
							if (Integer.parseInt("") == 0) {
								txtBalance2Value.setVisibility(View.GONE);
							}
							txtBalance2Value
									.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
						}

					} else {
						txtBalance2Title.setVisibility(View.GONE);
						if (Integer.parseInt("") == 0) {
							txtBalance2Title.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
						}
						txtBalance2Value.setVisibility(View.GONE);
						txtBalance2Value.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
					}
				}
			} catch (Exception e) {
			}
		}

		/**
		 * Amount bind
		 */
		private double bindAmount(DynamicAttribute balance1, OndotAccount account, TextView txtBalance1Value,
				TextView txtBalance1Title) {
			// Returns the absolute amount that was shown, or 0 when there is no value and both
			// views were hidden.
			double balanceAmount1 = 0;
			if (balance1.getValue() != null) {
				txtBalance1Title.setVisibility(View.VISIBLE);
				balanceAmount1 = Double.valueOf(balance1.getValue().toString());
				if (balanceAmount1 < 0) {
					balanceAmount1 = Math.abs(balanceAmount1);
					txtBalance1Value.setText(MySpendUtility.getFormattedSpendString(""+ formatAmount(balanceAmount1, account.getcurrencySymbol())));
				} else {
					txtBalance1Value.setText(MySpendUtility.getFormattedSpendString(formatAmount(balanceAmount1, account.getcurrencySymbol())));
				}
			} else {
				txtBalance1Title.setVisibility(View.GONE);
				txtBalance1Value.setVisibility(View.GONE);
				txtBalance1Value.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
			}
			return balanceAmount1;
		}

		/**
		 * Returns formatted amount
		 */
		private String formatAmount(double amount, String currencySymbol) {
			// Returns null when OnDotAppUtils.getAmount throws.
			String amountValue = null;

			try {

				amountValue = OnDotAppUtils.getAmount(getApplicationContext(), amount, currencySymbol);
			} catch (Exception e) {
			}

			return amountValue;
		}

		public AccountPagerAdapter(Context context, @SuppressWarnings("rawtypes") ArrayList accounts) {
			this.context = context;
			this.accounts = accounts;
		}

		/**
		 * destroying item view layout
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			try {
				// Removes the view returned by instantiateItem for this position.
				container.removeView((View) object);
			} catch (Exception e) {
			}
		}

		/**
		 * getting accounts list size
		 */
		@Override
		public int getCount() {
			// The catch turns a missing list into a count of 0.
			try {
				return accounts.size();
			} catch (Exception _e) {
				return 0;
			}
		}

		/**
		 * Inflating UI layout for each account
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The position indexes straight into the shared list, so the list must not shrink
			// without notifyDataSetChanged.
			OndotAccount account = (OndotAccount) accounts.get(position);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.substring(135, ""));
			// Inflated without a parent and then added to the container at the end of this method.
			// The tag records the page position.
			View convertView = inflater.inflate(R.layout.item_account_detail, null);

			convertView.setTag(Integer.valueOf(position));

			if (account != null) {
				TextView txtBalance1Title = (TextView) convertView.findViewById(R.id.txtBalance1Title);
				TextView txtBalance1Value = (TextView) convertView.findViewById(R.id.txtBalance1Value);
				TextView txtBalance2Title = (TextView) convertView.findViewById(R.id.txtBalance2Title);
				TextView txtBalance2Value = (TextView) convertView.findViewById(R.id.txtBalance2Value);
				Map<String, DynamicAttribute> attributes = account.getAttributes();

				// no cached attributes: read them from the attribute provider
				if (attributes == null || attributes.size() <= 0) {
					String[] attributeProjection = new String[2];
					attributeProjection[0] = StringDecoder.substring(4, "");
					attributeProjection[1] = StringDecoder.substring(5, "");
					Uri uri = Uri.parse(AccountAttributeProvider.CONTENT_URI + ""
							+ account.getAccountReferenceId());
					Cursor cursor = getCursor(uri, attributeProjection, null, null, null);
					attributes = getAccountAttributes(cursor,
							StringDecoder.substring(115, ""),account.getActGroupId());
				}

				if (attributes != null && attributes.size() > 0) {
					bindAccountRow(account, txtBalance1Title, txtBalance1Value, txtBalance2Title,
							txtBalance2Value, attributes);
				} else {
					txtBalance1Title.setText(getString(R.string.app_noAmountAvailable_value));
					txtBalance1Title.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
					txtBalance1Value.setText(getString(R.string.app_noAmountAvailable_value));
					txtBalance1Value.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
					txtBalance2Title.setText(getString(R.string.app_noAmountAvailable_value));
					txtBalance2Title.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
				}

				TextView txtLastUpdate = (TextView) convertView.findViewById(R.id.txtLastUpdate);
				// The text is still filled in below, but the view stays hidden.
				txtLastUpdate.setVisibility(View.GONE);
				
				txtLastUpdate.setText(getString(R.string.last_update)
						+ " "
						+ OndotDateUtils.getLocaleDateFromUTCValue(getApplicationContext(), account.getlastUpdateTime(),
								StringDecoder.substring(30, ""), true));
				RelativeLayout fundTransfer = (RelativeLayout) convertView.findViewById(R.id.accounts_fund_transfer);
				SystemConfig config = SystemConfig.getSharedInstance(getOuterActivity().getApplicationContext());
				// Shown only when the feature is enabled and the account is common-card. For
				// example, feature on with common card false gives GONE.
				if(config.isFeatureEnable(StringDecoder.substring(4, ""))){
					if (account.isCommonCard()) {
						fundTransfer.setVisibility(View.VISIBLE);
					} else {
						fundTransfer.setVisibility(View.GONE);
					}
				}else{
					fundTransfer.setVisibility(View.GONE);
				}
				
				// Attached even while the row is hidden. The listener checks commonCard again for
				// the selected account.
				fundTransfer.setOnClickListener(clickListener);
			}

			(container).addView(convertView, 0);
			return convertView;
		}

		private AccountDetailActivity getOuterActivity() {
			return AccountDetailActivity.this;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Loads the cards with the given ids and links them to the account.
	 */
	public void createCardsCursor(OndotAccount account, ArrayList<String> linkedCardIds) {
		ArrayList<OndotCard> cards = new ArrayList<OndotCard>();
		String[] cardIds = linkedCardIds.toArray(new String[linkedCardIds.size()]);

		String where = null;
		StringBuilder sb;
		try {
			sb = new StringBuilder();
			sb.append(StringDecoder.substring(5, ""));
			sb.append(buildPlaceholders(cardIds.length));
			sb.append(StringDecoder.substring(3, ""));

			where = sb.toString();
		} catch (RuntimeException re) {
		}

		Uri uri = CardsProvider.CONTENT_URI;

		Cursor cardCursor = getCursor(uri, cardsProjection, where, cardIds, null);
		// getCards reads and closes the cursor and stores the list on the account.
		getCards(account, cards, cardCursor);

	}

	/**
	 * Reads the cards from the cursor and links them to the account.
	 */
	public void getCards(OndotAccount account, ArrayList<OndotCard> cards,
			Cursor cardCursor) {
		// Each row becomes an OndotCard with fixed defaults for token, enabled, alert and auth
		// flags. The account receives the list even when the cursor is null, in which case it is
		// empty.
		if (cardCursor != null) {
			int cardIDIndex;
			int cardTypeIndex;
			int cardStateIndex;
			int cardUsernameIndex;
			while (cardCursor.moveToNext()) {
				// getting data from cursor
				cardIDIndex = cardCursor.getColumnIndex(StringDecoder.substring(5, ""));
				String cardID = cardCursor.getString(cardIDIndex);
				int cardNumberIndex = cardCursor.getColumnIndex(StringDecoder.substring(-92, ""));
				String cardNumber = cardCursor.getString(cardNumberIndex);
				cardUsernameIndex = cardCursor.getColumnIndex(StringDecoder.substring(-32, ""));
				String cardUsername = cardCursor.getString(cardUsernameIndex);
				cardTypeIndex = cardCursor.getColumnIndex(StringDecoder.substring(16, ""));
				String cardType = cardCursor.getString(cardTypeIndex);
				String cardOnStatus = cardCursor.getString(cardCursor.getColumnIndex(StringDecoder.substring(54, "")));

				String isCardOn;
				// The on-status column chooses between two fixed values for isCardOn.
				if (cardOnStatus.equalsIgnoreCase("")) {
					isCardOn = StringDecoder.substring(20, "");
				} else {
					isCardOn = StringDecoder.substring(86, "");
				}
				cardStateIndex = cardCursor.getColumnIndex(StringDecoder.substring(111, ""));
				String cardState = cardCursor.getString(cardStateIndex);
				String groupIDINdex = cardCursor.getString(cardCursor.getColumnIndex(StringDecoder.substring(-6, "")));

				OndotCard ondotCard = new OndotCard();

				ondotCard.init();
				ondotCard.setcardId(cardID);
				ondotCard.setCardNumber(cardNumber);
				ondotCard.setcardType(cardType);
				ondotCard.setCrdNoTkn("");
				ondotCard.setCardState(cardState);
				ondotCard.setcardUserName(cardUsername);
				ondotCard.setCardEnabled(false);
				ondotCard.setAlertEnabled(false);
				ondotCard.setIsCardOn(isCardOn);
				ondotCard.setAuthEnabled(false);
				ondotCard.setCardGroupId(groupIDINdex);
				cards.add(ondotCard);
			}
			if (!cardCursor.isClosed()) {
				cardCursor.close();
			}
		}
		account.setLinkedCard(cards);
	}

	/**
	 * AlertCount based on Cursor Size
	 * 
	 * @return alertCount
	 */
	public int getAlertCount(Cursor tempCards) {
		// Counts the rows by walking the cursor and then closes it. For example, three message
		// rows give 3, and a null cursor gives 0.
		int alertCount = 0;
		if (tempCards != null) {
			while (tempCards.moveToNext()) {
				alertCount++;
			}
			if (!tempCards.isClosed()) {
				tempCards.close();
			}
		}
		return alertCount;
	}

	/**
	 * Populate cursor
	 */
	public Cursor getCursor(Uri mDelUri, String[] projection, String where, String[] attributeSelections, String sortBy) {
		// Returns null when the query throws or the resolver returns no cursor. The caller owns
		// any cursor returned and must close it.
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(mDelUri, projection, where, attributeSelections, sortBy);
		} catch (Exception _e) {
		}
		return cursor;
	}

	/**
	 * On Back Press Method.
	 */
	@Override
	public void onBackPressed() {
		try {
			// The notification flow is handled first, and then the default back action runs.
			handleBackPressForNotificationFlow();
			super.onBackPressed();
		} catch (Exception e) {
		}
	}

	/**
	 * Sets the default selection values, starts the loaders and handles a
	 * push landing intent.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The default currency symbol is set before the loaders start, so the header has a symbol
		// before any account is selected.
		selectedAccountMask = "";
		selectedCurrencySymbol = getString(R.string.default_currency);

		// Ids 0 and 1 match the cases in onCreateLoader and onLoadFinished.
		int[] loaderIds = new int[2];
		loaderIds[0] = 0;
		loaderIds[1] = 1;
		initLoader(loaderIds);
		routeToPushLandingPage(getIntent());
	}

	/**
	 * Returns a new CursorLoader
	 * 
	 * @param id
	 *            of the Loader to be created
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
		Loader<Cursor> cursorLoaderCallback = null;
		Uri theURI;

		String where = null;
		String[] whereValues = null;

		// The same selection and arguments are built once and used by both loaders when accountIds
		// is non-empty.
		if (accountIds != null && !accountIds.isEmpty()) {
			StringBuilder builder = new StringBuilder();
			builder.append(StringDecoder.substring(20, ""));
			builder.append(OnDotDatabaseUtils.makeQueryPlaceHolder(accountIds.size()));
			builder.append("");
			where = builder.toString();

			String ids = accountIds.toString().replace("", "");
			ids = ids.replace("", "");
			whereValues = replaceAll(ids, StringDecoder.substring(4, ""), "").split("");
		}
		switch (id) {
		case 0:
			// When the intent names an account, its reference id is appended to the account URI.
			// Otherwise the base URI is queried.
			String accountRefId = getIntent().getStringExtra(StringDecoder.substring(817, ""));

			if (accountRefId != null) {
				StringBuilder builder = new StringBuilder();
				builder.append(AccountProvider.CONTENT_URI);
				builder.append("");
				builder.append(accountRefId);
				String accountString = builder.toString();
				theURI = Uri.parse(accountString);
			} else {
				theURI = AccountProvider.CONTENT_URI;
			}

			cursorLoaderCallback = new CursorLoader(this, theURI, accountProjection, where, whereValues, null);
			break;

		case 1:
			cursorLoaderCallback = new CursorLoader(this, CardAccountMappingProvider.CONTENT_URI, mappingProjection,
					where, whereValues, null);
			break;
		}
		return cursorLoaderCallback;
	}

	/**
	 * Loader reset notification.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
	}

	/**
	 * On task resume
	 */
	@Override
	public void onPostResume() {
		try {
			super.onPostResume();
			super.requestTitleBarFocus(950);
		} catch (Exception e) {
		}
	}

	/**
	 * After Fundtransfer Success
	 */
	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Reacts only to a successful fund transfer result. data must carry extras, because the
		// response message is read from them and shown in a blocking dialog.
		super.onReceiveActivityResult(requestCode, resultCode, data);
		
		if (REQUEST_CODE_FUND_TRANSFER == requestCode && RESULT_OK == resultCode) {
			BaseBundle fundTransferBundle = (BaseBundle) data.getExtras();
			
			String responseMessage = fundTransferBundle.getString(StringDecoder.substring(305, ""));
			showBlockingMessage(null, getString(R.string.app_fundtransfer_successTitle_text),
					responseMessage, getString(R.string.app_global_ok_text), null, null);
		}
	}

	/**
	 * Updates the progress bar visibility after a progress update.
	 */
	@Override
	public void onUpdateProgress() {
		super.onUpdateProgress();
		
		// Both progress visibilities are always set to GONE after an update.
		int updateProgress = View.GONE;
				
		this.setProgressBarVisibility(updateProgress, updateProgress, 0, null);
	}

	/**
	 * Requests the account data with the account list bit value.
	 */
	@Override
	public void requestData() {
		// The controller is created lazily on the first request and reused afterwards.
		if (this.controller == null) {
			this.controller = new AccountDetailsViewController(this, this);
		}
		Map<String, Object> dictRequest = new HashMap<String, Object>();
		int[] flags = new int[5];

		flags[0] = 0;
		flags[1] = 1;
		flags[2] = 2;
		flags[3] = 3;
		flags[4] = 4;

		// Flags 0 to 4 are combined into one value by OnDotApiUtils.getBitmapValue and sent with
		// the request.
		int getBitmapValue = OnDotApiUtils.getBitmapValue(flags);
		
		dictRequest.put(StringDecoder.replace("", 425),getBitmapValue);
		
		// The account ids are added only when the intent supplied them.
		if (accountIds != null) {
			dictRequest.put(StringDecoder.replace("", 5), accountIds);
		}

		this.controller.requestData(StringDecoder.replace("", 3), dictRequest);
	}

	/**
	 * Stores the details of the selected account and updates the header views.
	 */
	public void setCurrentSelectedAccountId(int position) {
		if (accounts != null && accounts.size() > position) {
			selectedAccountId = accounts.get(position).getAccountReferenceId();
			selectedCurrencySymbol = accounts.get(position).getcurrencySymbol();
			selectedAccountMask = accounts.get(position).getactNumber();
			selectedAccountType = accounts.get(position).getactType();
			selectedAccountState = accounts.get(position).getactState();
			commonCard = accounts.get(position).isCommonCard();
			selectedAccountGroupId = accounts.get(position).getActGroupId();
		}

		if (selectedAccountMask != null) {
			// Spaces are removed, and five or more characters are cut to the last four. For
			// example "1234 5678 9012" becomes "9012", while "987" stays as it is.
			String lastFour = selectedAccountMask.replace(" ", "");
			int len = lastFour.length();

			if (len >= 5) {
				lastFour = lastFour.substring(lastFour.length() - 4);
			}

			// accountStateText receives the type and masked number. The content description spells
			// out the last four digits through AtmCardEndingNumber.
			accountStateText.setText(new StringBuilder().append(selectedAccountType)
					.append(getString(R.string.app_card_number_prefix_text)).append(lastFour).toString());
		
			accountStateText.setContentDescription(new StringBuilder().append(selectedAccountType).
					append(" ")
					.append(getString(R.string.account_number_masked_accessibility)).append(" ")
					.append(AtmCardEndingNumber.getCommaSeparatedString(lastFour.length() >= 4
							? lastFour.substring(lastFour.length() - 4) : lastFour)));
		}
		// accountTypeNumberText receives the state label.
		accountTypeNumberText.setText(selectedAccountState);

		if (!(TextUtils.isEmpty(selectedAccountType))) {
			// The checking icon is used only when the type label matches one fixed value. Every
			// other type, including an empty one, gets the saving icon.
			if (selectedAccountType.equalsIgnoreCase(StringDecoder.substring(141, ""))) {
				accountIcon.setImageResource(R.drawable.account_type_checking_icon);
				return;
			}
		}
		accountIcon.setImageResource(R.drawable.account_type_saving_icon);
	}

	/**
	 * Get the mapping card Ids.
	 */
	public void getMappingCards(ArrayList<String> linkedCardIds, Cursor cardsMappingCursor) {
		if (cardsMappingCursor != null) {
			// Adds one card id per row in cursor order and closes the cursor. A null cursor leaves
			// the list unchanged.
			while (cardsMappingCursor.moveToNext()) {
				int linkedCardKey = cardsMappingCursor.getColumnIndex(StringDecoder.substring(297, ""));
				linkedCardIds.add(cardsMappingCursor.getString(linkedCardKey));
			}
			if (!cardsMappingCursor.isClosed()) {
				cardsMappingCursor.close();
			}
		}
	}

	/**
	 * Is Fund Transfer is available for commonCard or not
	 */
	public boolean isCommonCard() {
		return commonCard;
	}

	/**
	 * To check if atleast one threshold category is editable for given account
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean isThresholdCategoryEditableForAccount(Cursor cardMappingCursor, String groupId) {
		AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
		Context context = getApplicationContext();
		Boolean accountThresholdStatusEditable = false;

		Map thresholdCatListMap = assetsSingleton.getAssetsForCategoryWithGroupId(
				context, StringDecoder.replace("", -47), groupId);

		if (thresholdCatListMap == null) {
			return accountThresholdStatusEditable;
		}

		ArrayList<HashMap> descThrsCatAttr = new ArrayList<HashMap>();
		Map<String, String> thrsCatIds = new HashMap<String, String>();

		while (cardMappingCursor.moveToNext()) {
			int thrsCatIndex;
			thrsCatIndex = cardMappingCursor.getColumnIndex(StringDecoder.replace("", -21));
			String thresholdCatId = cardMappingCursor.getString(thrsCatIndex);
			int thrsCatValueKey;
			thrsCatValueKey = cardMappingCursor.getColumnIndex(StringDecoder.replace("", 83));
			String thresholdCatValue = cardMappingCursor.getString(thrsCatValueKey);
			if (Integer.parseInt("") == 0) {
				thrsCatIds.put(thresholdCatId, thresholdCatValue);
			}
			if (thresholdCatListMap.containsKey(thresholdCatId)) {
				HashMap dynamicClientAttrThresholds = (HashMap) thresholdCatListMap.get(thresholdCatId);
				descThrsCatAttr.add(dynamicClientAttrThresholds);
			}
		}
		if (!cardMappingCursor.isClosed()) {
			cardMappingCursor.close();
		}

		for (HashMap thresholdDetailAry : descThrsCatAttr) {
			if (thresholdDetailAry == null) {
				continue;

			}
			String categoryCodeName = "";
			if (thresholdDetailAry.containsKey(StringDecoder.replace("", 45))) {
				if (thresholdDetailAry.get(StringDecoder.replace("", 1705)) != null) {
					categoryCodeName = (thresholdDetailAry
							.get(StringDecoder.replace("", 4))
							.toString());
				}
			}
			
			// The entry is unboxed as an Integer, so the asset map must hold it as one for every
			// definition that is kept.
			int categoryCode = (Integer) thresholdDetailAry.get(StringDecoder.replace("", 2279));

			boolean isView = StringDecoder.replace("", 221).equalsIgnoreCase(categoryCodeName) && categoryCode == 1;

			if (isView) {
				accountThresholdStatusEditable = true;
				break;
			}
		}
		return accountThresholdStatusEditable;
	}

	/**
	 * @return the card ids linked to the selected account
	 */
	public List<String> getLinkedCards() {
		List<String> cardID = null;
		// Returns null when nothing is selected or loader 1 has delivered no rows. Otherwise it
		// returns a list, possibly empty.
		if (selectedAccountId != null && linkedCards != null && !linkedCards.isEmpty()) {
			cardID = new ArrayList<String>();
			for (Map<String, String> cardMap : linkedCards) {
				// The key match is exact and case-sensitive. For example, maps {A:c1}, {B:c2} and
				// {A:c3} with A selected give [c1, c3].
				if (cardMap.containsKey(String.valueOf(selectedAccountId))) {
					cardID.add(cardMap.get(String.valueOf(selectedAccountId)));
				}
			}
		}
		return cardID;
	}

	/**
	 * @return the request_code_fund_transfer
	 */
	public static int getRequestCodeFundTransfer() {
		return REQUEST_CODE_FUND_TRANSFER;
	}

	/**
	 * @return the clickListener
	 */
	public static View.OnClickListener getClickListener(AccountDetailActivity accountDetailActivity) {
		return accountDetailActivity.clickListener;
	}

	/**
	 * @return the selectedAccountId
	 */
	public String getSelectedAccountId() {
		return selectedAccountId;
	}

	/**
	 * @return the selectedAccountMask
	 */
	public String getSelectedAccountMask() {
		return selectedAccountMask;
	}

	/**
	 * @return the selectedAccountType
	 */
	public String getSelectedAccountType() {
		return selectedAccountType;
	}

	/**
	 * @return the selectedAccountGroupId
	 */
	public String getSelectedAccountGroupId() {
		return selectedAccountGroupId;
	}

	/**
	 * @return the selectedAccountState
	 */
	public String getSelectedAccountState() {
		return selectedAccountState;
	}

	/**
	 * Builds the account detail screen.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void buildUserInterface() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(-92, ""));

		setMainContent(inflater.inflate(R.layout.layout_account_detail, null));

		accounts = new ArrayList<OndotAccount>();

		// The account id list is read only when the intent extras contain that key. Otherwise
		// accountIds stays null and the loaders use no selection.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(StringDecoder.substring(645, ""))) {
			accountIds = (ArrayList<String>) getIntent().getExtras().get(StringDecoder.substring(1403, ""));
		}

		viewPager = (ViewPager) findViewById(R.id.myViewPager);
		pageIndicator = (CustomPageIndicator) findViewById(R.id.page_indicator);
		// The adapter shares the accounts list created just above, which loader 0 later refills.
		pagerAdapter = new AccountPagerAdapter(this, accounts);

		viewPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(viewPager);
		// The change listener is registered on the indicator after the indicator is bound to the
		// pager.
		pageIndicator.setOnPageChangeListener(pageChangeListener);
		pageIndicator.setArrowVisible(true);
		pageIndicator.setIsItemDisableForADA(true);
		setTitleBar(true, true, true, getString(R.string.label_account_details));
		// The title receives focus and an accessibility-focus event, so screen readers start at
		// the title.
		mTitlebarText.setFocusable(true);
		mTitlebarText.requestFocus();
		OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
		mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		// The right title bar icon is removed from accessibility, clicks and focus.
		mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		mIconRight.setClickable(false);
		mIconRight.setFocusable(false);
		// Must run after pageIndicator is assigned above.
		initViews();
		// Places the left icon after the title in accessibility traversal order.
		mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
	}

}
