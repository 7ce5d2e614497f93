/*
 * Loads accounts, cards, click-to-call entries and a summary from content providers through the
 * AndroidX LoaderManager, and turns the rows into model lists for the landing screen.
 * registerLoaderManager stores the activity, uses it as the result callback when it implements
 * LandingScreenDatabaseCallback, and starts three loaders. onCreateLoader builds a CursorLoader
 * per id from the static projections. onLoadFinished reads each cursor and passes the finished
 * list to onCursorDataCollected, tagged with the loader id. For each account row it also queries
 * that account's attribute rows, and getDisplayableAmount picks the balance from them using group
 * assets held by AssetsSingleton.
 */
package com.beltera.mcs.spendinsights.controller;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.ClickToCallProvider;
import com.beltera.mcs.database.SubscribersSummary;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.utils.HashMapComparator;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the raw LoaderCallbacks type, so the framework calls the Object overload of
 * onLoadFinished, which forwards to the Cursor overload.
 */
public class CardListManager implements LoaderManager.LoaderCallbacks {
	/**
	 * These ids are the switch keys in onCreateLoader and onLoadFinished and the first argument of
	 * onCursorDataCollected, so each value must stay distinct from the others.
	 */
	public static final int ACCOUNT_LIST_LOADER = 0;

	public static final int CARD_LIST_LOADER = 1;

	public static final int SUMMARY_LOADER = 2;

	public static final int CLICK_TO_CALL_LOADER = 3;

	/**
	 * Set by registerLoaderManager. restartLoader fetches it from activity if it is still null,
	 * and destroyLoader does nothing while it is null.
	 */
	private LoaderManager loaderManager;

	/**
	 * Stays null unless the registered activity implements LandingScreenDatabaseCallback. The
	 * card, account and click-to-call branches of onLoadFinished report their lists through it.
	 */
	private LandingScreenDatabaseCallback callback;

	/**
	 * Context for the CursorLoaders, the per-account attribute query and the asset lookups. It is
	 * assigned before any loader starts.
	 */
	private FragmentActivity activity;

	@Override
	public void onLoadFinished(Loader loader, Object data) {

        // The cast selects the Cursor overload below. Only ArrayIndexOutOfBoundsException is
        // caught, and it ends the delivery without a callback.
        try{
            onLoadFinished(loader, (Cursor) data);
        }catch(ArrayIndexOutOfBoundsException aoe){

        }
	}

	/**
	 * Dispatches on the loader id. Each list branch builds a new list for every delivery and
	 * reports it even when the cursor has no rows, so an empty table gives an empty list rather
	 * than no call. A null cursor gives no callback at all. An ArrayIndexOutOfBoundsException
	 * thrown while reading rows stops the pass, and that delivery reports nothing.
	 */
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        try{
            if (cursor != null) {
                // The loader owns the cursor and hands the same one back when the screen is
                // recreated, so it is read from the start and left open.
                cursor.moveToPosition(-1);
                // key is refreshed from StringDecoder before each column name or map key is built.
                // The same local holds every one of these values in turn.
                int key;
                OndotCard ondotCard;
                ArrayList<OndotCard> arrayList;
                List<ClickToCallModel> modelArrayList;
                switch (loader.getId()) {
                    case SUMMARY_LOADER:
                        while (cursor.moveToNext()) {
                            HashMap<String, String> categoryGroupDetail = new HashMap<>();
                            key = StringDecoder.substring();
                            String mapKey = StringDecoder.substring(-29, key * 4 % key != 0 ? StringDecoder.substring(122, "") : "");
                            key = StringDecoder.substring();
                            categoryGroupDetail.put(mapKey, cursor.getString(cursor
                                    .getColumnIndex(StringDecoder.substring(1023, key * 4 % key == 0 ? "" : StringDecoder.substring(122, "")))));
                            key = StringDecoder.substring();
                            mapKey = StringDecoder.substring(2145, key * 4 % key == 0 ? "" : StringDecoder.replace("", 74));
                            key = StringDecoder.substring();
                            categoryGroupDetail.put(mapKey, cursor.getString(cursor.getColumnIndex(StringDecoder.substring(78, key * 4 % key == 0 ? "" : StringDecoder.replace("", 115)))));
                            key = StringDecoder.substring();
                            mapKey = StringDecoder.substring(819, key * 2 % key != 0 ? StringDecoder.substring(89, "") : "");
                            key = StringDecoder.substring();
                            categoryGroupDetail.put(mapKey, cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6, key * 3 % key == 0 ? "" : StringDecoder.replace("", 122)))));
                            key = StringDecoder.substring();
                            mapKey = StringDecoder.substring(86, key * 5 % key != 0 ? StringDecoder.replace("", 42) : "");
                            key = StringDecoder.substring();
                            categoryGroupDetail.put(mapKey, cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3, key * 3 % key != 0 ? StringDecoder.replace("", 102) : ""))));
                        }
                        break;
                    case CARD_LIST_LOADER:
                        arrayList = new ArrayList<>();
                        // Builds one OndotCard per row, in cursor order. Each column read here
                        // must be one of the names requested in cardProjection, because the cursor
                        // holds only projected columns.
                        while (cursor.moveToNext()) {
                            key = StringDecoder.substring();
                            String cardId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-34, key * 2 % key != 0 ? StringDecoder.substring(65, "") : "")));
                            key = StringDecoder.substring();
                            String cardNum = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(7, key * 2 % key == 0 ? "" : StringDecoder.replace("", 51))));
                            key = StringDecoder.substring();
                            String cardName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(66, key * 3 % key != 0 ? StringDecoder.replace("", 111) : "")));
                            key = StringDecoder.substring();
                            String type = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(22, key * 4 % key != 0 ? StringDecoder.replace("", 81) : "")));
                            key = StringDecoder.substring();
                            String strisCardOn = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4, key * 2 % key != 0 ? StringDecoder.substring(120, "") : "")));

                            // The raw column text only chooses between two decoded values. The
                            // card stores the chosen decoded value, not the column text.
                            if (strisCardOn.equalsIgnoreCase("")) {
                                key = StringDecoder.substring();
                                strisCardOn = StringDecoder.substring(825, key * 3 % key == 0 ? "" : StringDecoder.substring(53, ""));
                            }
                            else {
                                key = StringDecoder.substring();
                                strisCardOn = StringDecoder.substring(-18, key * 5 % key != 0 ? StringDecoder.substring(97, "") : "");
                            }


                            key = StringDecoder.substring();
                            String groupId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5, key * 4 % key == 0 ? "" : StringDecoder.replace("", 69))));
                            key = StringDecoder.substring();
                            String issuerId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(151, key * 4 % key != 0 ? StringDecoder.substring(114, "") : "")));

                            // The currency lookup is keyed by issuer id and group id, and its
                            // result becomes the card's currency symbol.
                            String completeCardGroupId = OnDotAppUtils.getDisplayCurrencyFromAsset(activity, issuerId, groupId);

                            key = StringDecoder.substring();
                            // An integer flag column counts as true only when its value is exactly
                            // 1. A value of 0 or 2 gives false.
                            boolean isAutoPayEligible = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(5, key * 4 % key != 0 ? StringDecoder.substring(99, "") : ""))) == 1;
                            key = StringDecoder.substring();
                            boolean isECheckEligible = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(85, key * 2 % key != 0 ? StringDecoder.substring(63, "") : ""))) == 1;
                            // pnoCode stays null unless the card is eligible for auto pay or
                            // e-check, so setEligibleWithPno receives null for all other cards.
                            String pnoCode = null;
                            if (isAutoPayEligible || isECheckEligible) {
                                key = StringDecoder.substring();
                                pnoCode = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-8, key * 5 % key == 0 ? "" : StringDecoder.substring(22, ""))));
                            }
                            key = StringDecoder.substring();
                            // Boolean.parseBoolean gives true only for the text "true" in any
                            // letter case. Null, empty, "1" or "yes" all give false, and the
                            // auto-pay flag below follows the same rule.
                            boolean canPayoff = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6, key * 2 % key != 0 ? StringDecoder.substring(83, "") : ""))));
                            key = StringDecoder.substring();
                            String oneTimePaymentScheduledDate = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(106, key * 3 % key != 0 ? StringDecoder.replace("", 57) : "")));
                            key = StringDecoder.substring();
                            String minPayment = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(168, key * 3 % key == 0 ? "" : StringDecoder.replace("", 77))));
                            key = StringDecoder.substring();
                            String dueDate = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4, key * 3 % key == 0 ? "" : StringDecoder.replace("", 69))));
                            key = StringDecoder.substring();
                            boolean isAutoPayOn = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(65, key * 5 % key != 0 ? StringDecoder.substring(95, "") : ""))));
                            key = StringDecoder.substring();
                            String autoPayScheduledDate = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-16, key * 5 % key != 0 ? StringDecoder.replace("", 103) : "")));
                            key = StringDecoder.substring();
                            boolean isPayPalEligible = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(1003, key * 2 % key != 0 ? StringDecoder.replace("", 89) : ""))) == 1;
                            key = StringDecoder.substring();
                            int status = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(4, key * 4 % key == 0 ? "" : StringDecoder.replace("", 76))));
                            key = StringDecoder.substring();
                            String cms = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(122, key * 3 % key != 0 ? StringDecoder.substring(113, "") : "")));
                            key = StringDecoder.substring();
                            String supportedFeature = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(105, key * 5 % key != 0 ? StringDecoder.substring(4, "") : "")));

                            ondotCard = new OndotCard();
                            ondotCard.init();
                            ondotCard.setcardId(cardId);
                            ondotCard.setCardNumber(cardNum);
                            ondotCard.setcardType(type);
                            ondotCard.setcardUserName(cardName);
                            ondotCard.setIsCardOn(strisCardOn);
                            ondotCard.setCardManagementSystems(cms);
                            ondotCard.setEligibleWithPno(isAutoPayEligible, isECheckEligible, pnoCode);
                            ondotCard.setOperationalStatus(status);
                            ondotCard.setCardGroupId(groupId);
                            ondotCard.setCurrencySymbol(completeCardGroupId);
                            ondotCard.setPayPalEligible(isPayPalEligible);
                            ondotCard.setSupportedFeature(supportedFeature);

                            ondotCard.setPaymentPayOffEnabled(canPayoff);
                            ondotCard.setOneTimePaymentScheduledDate(oneTimePaymentScheduledDate);
                            ondotCard.setPaymentDueDate(dueDate);
                            ondotCard.setAutoPayScheduledDate(autoPayScheduledDate);
                            ondotCard.setAutoPayOn(isAutoPayOn);
                            ondotCard.setMinDuePayment(minPayment);
                            arrayList.add(ondotCard);
                        }
                        // Sent once per load, after all rows are read, so the callback always
                        // receives the complete card list.
                        callback.onCursorDataCollected(CARD_LIST_LOADER, arrayList);
                        break;
                    case ACCOUNT_LIST_LOADER:
                        ArrayList<OndotAccount> accountModelArrayList = new ArrayList<>();
                        // Builds one OndotAccount per row. Alongside the column reads, each row
                        // needs label lookups and a separate attribute query.
                        while (cursor.moveToNext()) {
                            key = StringDecoder.substring();
                            String actId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(28, key * 3 % key == 0 ? "" : StringDecoder.substring(126, ""))));
                            key = StringDecoder.substring();
                            String actNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(42, key * 3 % key != 0 ? StringDecoder.replace("", 111) : "")));
                            key = StringDecoder.substring();
                            String actType = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(2773, key * 2 % key == 0 ? "" : StringDecoder.substring(49, ""))));
                            key = StringDecoder.substring();
                            String actStateCode = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4, key * 2 % key == 0 ? "" : StringDecoder.substring(107, ""))));
                            key = StringDecoder.substring();
                            String currencyCode = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-55, key * 2 % key != 0 ? StringDecoder.replace("", 82) : "")));
                            key = StringDecoder.substring();
                            String actHolderName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(15, key * 4 % key != 0 ? StringDecoder.replace("", 77) : "")));
                            key = StringDecoder.substring();
                            String actName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3, key * 5 % key == 0 ? "" : StringDecoder.replace("", 8))));
                            key = StringDecoder.substring();
                            String actGroupId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5, key * 4 % key == 0 ? "" : StringDecoder.substring(58, ""))));

                            // The type code and the state code are each turned into a display
                            // label. The lookup searches the assets for the account's group, under
                            // its own decoded category.
                            Context applicationContext = activity.getApplicationContext();
                            key = StringDecoder.substring();
                            String typeCategory = StringDecoder.substring(5, key * 3 % key != 0 ? StringDecoder.substring(42, "") : "");
                            key = StringDecoder.substring();
                            String completeActType = OnDotAppUtils.getDisplayLabelFromAsset(applicationContext, actType, typeCategory, StringDecoder.substring(74, key * 3 % key == 0 ? "" : StringDecoder.substring(49, "")), actGroupId);
                            applicationContext = activity.getApplicationContext();
                            key = StringDecoder.substring();
                            String stateCategory = StringDecoder.substring(45, key * 2 % key == 0 ? "" : StringDecoder.substring(101, ""));
                            key = StringDecoder.substring();
                            String actState = OnDotAppUtils.getDisplayLabelFromAsset(applicationContext, actStateCode, stateCategory, StringDecoder.substring(957, key * 2 % key != 0 ? StringDecoder.substring(111, "") : ""), actGroupId);
                            // isActEnabled, like the alert flag set below, is fixed to false for
                            // every account built here. No column feeds either value.
                            boolean isActEnabled = false;
                            String currencySymbol = OnDotAppUtils.getDisplayCurrencyFromAsset(activity.getApplicationContext(), currencyCode, actGroupId);

                            // Attribute rows of this account, used to pick the displayed balance
                            String[] attributeProjection = new String[2];
                            key = StringDecoder.substring();
                            attributeProjection[0] = StringDecoder.substring(1953, key * 5 % key == 0 ? "" : StringDecoder.replace("", 98));
                            key = StringDecoder.substring();
                            attributeProjection[1] = StringDecoder.substring(19, key * 2 % key == 0 ? "" : StringDecoder.substring(102, ""));
                            // The attribute URI is the provider's base URI with the account id
                            // appended. One query therefore runs per account row, so N accounts
                            // cost N extra queries inside this callback.
                            StringBuilder attributesBuilder = new StringBuilder();
                            attributesBuilder.append(AccountAttributeProvider.CONTENT_URI);
                            attributesBuilder.append("");
                            attributesBuilder.append(actId);
                            Uri attributesUri = Uri.parse(attributesBuilder.toString());
                            ContentResolver resolver = activity.getContentResolver();
                            Cursor attributesCursor = resolver.query(attributesUri, attributeProjection, null, null, null);
                            // The returned balance is null when no group assets exist for
                            // actGroupId, or when no attribute row qualifies.
                            String accountBalance = getDisplayableAmount(attributesCursor, actGroupId);

                            OndotAccount accountModel = new OndotAccount();
                            accountModel.init();
                            accountModel.setAccountReferenceId(actId);
                            accountModel.setactName(actName);
                            accountModel.setactState(actState);
                            accountModel.setactNumber(actNumber);
                            accountModel.setIssuerName("");
                            accountModel.setactType(completeActType);
                            accountModel.setactHolderName(actHolderName);
                            accountModel.setAccountBalance(accountBalance);
                            accountModel.setCurrentBalance("");
                            accountModel.setCurrencySymbol(currencySymbol);
                            accountModel.setisActEnabled(isActEnabled);
                            accountModel.setAlertEnabled(false);
                            accountModel.setActGroupId(actGroupId);


                            accountModelArrayList.add(accountModel);
                        }
                        // The account list is sent once, after every row and its attribute query
                        // have been processed.
                        callback.onCursorDataCollected(ACCOUNT_LIST_LOADER, accountModelArrayList);
                        break;
                    case CLICK_TO_CALL_LOADER:
                        modelArrayList = new ArrayList<>();
                        ClickToCallModel clickToCallModel;
                        // moveToFirst with a do-while loop reads every row. An empty cursor skips
                        // the loop, but the empty list is still reported.
                        if (cursor.moveToFirst()) {
                            do {
                                key = StringDecoder.substring();
                                String label = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-41, key * 4 % key == 0 ? "" : StringDecoder.substring(1, ""))));
                                key = StringDecoder.substring();
                                clickToCallModel = ClickToCallModel.create(label, cursor.getString(cursor.getColumnIndex(StringDecoder.substring(165, key * 2 % key == 0 ? "" : StringDecoder.replace("", 66)))));
                                // Rows for which ClickToCallModel.create returns null are dropped,
                                // so the list can be shorter than the cursor.
                                if (clickToCallModel != null)
                                    modelArrayList.add(clickToCallModel);
                            } while (cursor.moveToNext());
                        }
                        callback.onCursorDataCollected(CLICK_TO_CALL_LOADER, modelArrayList);
                        break;
                }
            }
        }catch(ArrayIndexOutOfBoundsException aoe){

        }
	}

	/**
	 * Chooses an account's balance text from its attribute rows. Each row pairs a group id with a
	 * display label. Rows whose group id has an entry in the group's assets become candidates. The
	 * candidates are sorted, and the first one whose attribute name matches and whose priority is
	 * zero or more supplies the label. The method returns null when the group has no assets or
	 * when no candidate qualifies.
	 */
	public String getDisplayableAmount(Cursor cursor, String accountGroupId) {

        AssetsSingleton singleton = AssetsSingleton.getSharedInstance();
        int key = StringDecoder.replace();
        // The category key and accountGroupId select the asset entries, which are keyed by
        // attribute group id. A null or empty map skips the cursor entirely and leads to the null
        // return.
        Map groupAssets = singleton.getAssetsForCategoryWithGroupId(activity, StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(77, "") : "", 2805), accountGroupId);

		ArrayList<HashMap> sortedGroupDetail = new ArrayList<HashMap>();
		// Maps each row's group id to its display label. A repeated group id keeps the label from
		// the later row.
		HashMap array = new HashMap();
		if (groupAssets != null && groupAssets.size() != 0) {
			while (cursor.moveToNext()) {
				key = StringDecoder.replace();
				String groupId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 30) : "", 5)));
				key = StringDecoder.replace();
				String displayLabel = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 32), 130)));
				array.put(groupId, displayLabel);
				// Only group ids with an asset entry become candidates. A matching id that appears
				// twice adds its asset map twice.
				if (groupAssets.containsKey(groupId)) {
					Map<String, String> stringHashMap = (Map<String, String>) groupAssets.get(groupId);
					sortedGroupDetail.add((HashMap)stringHashMap);
				}
			}
			// The cursor is closed only on this path, after all rows have been read.
			if (!cursor.isClosed())
				cursor.close();

				key = StringDecoder.replace();
				// Sorting with HashMapComparator on a decoded key, with the flag true, fixes the
				// order in which candidates are checked. That order decides which one wins when
				// several would qualify.
				Collections.sort(sortedGroupDetail, new HashMapComparator(
						StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(98, "") : "", 715), true));
				String balance = null;

                // Example: rows (G1, "12.50") and (G2, "40.00") both have assets. After sorting,
                // G2 comes first with a matching name and priority 1, so "40.00" is returned. If
                // G2's priority were -1, G1 would be checked next.
                for (HashMap hashMap : sortedGroupDetail) {
                    key = StringDecoder.replace();
                    String attributeName = (String) hashMap.get(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 29) : "", 12));
                    key = StringDecoder.replace();
                    // The group id is read back from the asset map and then used to fetch the
                    // label stored in array for that id.
                    String groupId = hashMap.get(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 36), 3)).toString();
                    key = StringDecoder.replace();
                    // The cast requires the priority entry to be an Integer. Negative priorities
                    // exclude a candidate.
                    int priority = (Integer) hashMap.get(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 115), -17));
                    key = StringDecoder.replace();
                    if(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 63), 28).equalsIgnoreCase(attributeName) && priority >= 0){
                        balance = (String) array.get(groupId);
                        break;
                    }
                }

				// Null when the loop finds no candidate with a matching name and a non-negative
				// priority.
				return balance;
			}
		return null;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        int key;
        switch (id) {
            case ACCOUNT_LIST_LOADER:
                StringBuilder accountsBuilder = new StringBuilder();
                accountsBuilder.append(AccountProvider.CONTENT_URI);
                key = StringDecoder.replace();
                // The account URI is the base URI followed by a decoded segment and the number 3.
                // The card URI below has the same form with 4.
                accountsBuilder.append(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 101) : "", 37)).append(3);
                return new CursorLoader(activity, Uri.parse(accountsBuilder.toString()), accountProjection, null, null, null);
            case CARD_LIST_LOADER:
                StringBuilder cardsBuilder = new StringBuilder();
                cardsBuilder.append(CardsProvider.CONTENT_URI);
                key = StringDecoder.replace();
                cardsBuilder.append(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(105, "") : "", 5)).append(4);
                return new CursorLoader(activity, Uri.parse(cardsBuilder.toString()), cardProjection, null, null, null);

            case SUMMARY_LOADER:
                // The summary loader is not started by registerLoaderManager. It runs only when
                // restartLoader is called with SUMMARY_LOADER.
                return new CursorLoader(activity, SubscribersSummary.CONTENT_URI, summaryProjection, null, null, null);
            case CLICK_TO_CALL_LOADER:
                return new CursorLoader(activity, ClickToCallProvider.CONTENT_URI, clickToCallProjection, null, null, null);
        }

		return null;
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	/**
	 * Assigns activity before calling initLoader, because initLoader can call onCreateLoader at
	 * once, and that method needs activity. initLoader reuses a loader that already exists for the
	 * same id, so a repeat registration after the screen is recreated gets the last cursor again
	 * instead of a new query.
	 */
	public void registerLoaderManager(FragmentActivity context) {
		activity = context;
		// If the activity does not implement the interface, callback keeps its previous value.
		if (context instanceof LandingScreenDatabaseCallback) {
			callback = (LandingScreenDatabaseCallback) context;
		}
		loaderManager = LoaderManager.getInstance(context);
		// Click-to-call, accounts and cards are started in this order. Each loader delivers its
		// result on its own, so the callback can receive the lists in any order.
		loaderManager.initLoader(CLICK_TO_CALL_LOADER, null, this);
		loaderManager.initLoader(ACCOUNT_LIST_LOADER, null, this);
		loaderManager.initLoader(CARD_LIST_LOADER, null, this);
	}

	/**
	 * Throws away the existing loader for this id and creates a new one, so the provider is
	 * queried again. If loaderManager is null it is fetched from activity, so
	 * registerLoaderManager must have run first.
	 */
	public void restartLoader(int loaderId) {
		if (loaderManager == null)
			loaderManager = LoaderManager.getInstance(activity);
		loaderManager.restartLoader(loaderId, new Bundle(), this);
	}

	/**
	 * Destroys the three loaders that registerLoaderManager starts. A summary loader started
	 * through restartLoader is not destroyed here.
	 */
	public void destroyLoader() {
        try{
            if (loaderManager != null) {
                loaderManager.destroyLoader(CLICK_TO_CALL_LOADER);
                loaderManager.destroyLoader(ACCOUNT_LIST_LOADER);
                loaderManager.destroyLoader(CARD_LIST_LOADER);
            }
        }catch(ArrayIndexOutOfBoundsException aoe){
        }
	}

	/**
	 * Each projection is filled once by the static block when the class loads and is shared by all
	 * instances. There are 9 account columns, 22 card columns, 4 summary columns and 2
	 * click-to-call columns.
	 */
	static final String[] accountProjection;

    static final String[] cardProjection;

    static final String[] summaryProjection;

    static final String[] clickToCallProjection;

    // Column projections used by the loaders
    static {
        // Each entry gets its own StringDecoder.replace call, with key fetched fresh just before
        // it.
        int key;

        // Must include every column name the account branch of onLoadFinished reads, because
        // columns outside the projection are missing from the cursor.
        String[] account = new String[9];
        key = StringDecoder.replace();
        account[0] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(105, ""), 68);
        key = StringDecoder.replace();
        account[1] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 32), 11);
        key = StringDecoder.replace();
        account[2] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 92), 2193);
        key = StringDecoder.replace();
        account[3] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 21), 6);
        key = StringDecoder.replace();
        account[4] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(17, "") : "", 1785);
        key = StringDecoder.replace();
        account[5] = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 67) : "", 3);
        key = StringDecoder.replace();
        account[6] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(71, "") : "", 435);
        key = StringDecoder.replace();
        account[7] = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(83, ""), 189);
        key = StringDecoder.replace();
        account[8] = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(20, "") : "", 177);
        accountProjection = account;

        // Must include every column the card branch reads, including the payment, eligibility and
        // feature columns, or those reads will not find their column.
        String[] card = new String[22];
        key = StringDecoder.replace();
        card[0] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 80) : "", 5);
        key = StringDecoder.replace();
        card[1] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 121) : "", 78);
        key = StringDecoder.replace();
        card[2] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 89), 969);
        key = StringDecoder.replace();
        card[3] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 1), 119);
        key = StringDecoder.replace();
        card[4] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(60, "") : "", 10);
        key = StringDecoder.replace();
        card[5] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 112) : "", 69);
        key = StringDecoder.replace();
        card[6] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 121), 1155);
        key = StringDecoder.replace();
        card[7] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(87, "") : "", 637);
        key = StringDecoder.replace();
        card[8] = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(61, ""), -12);
        key = StringDecoder.replace();
        card[9] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(55, ""), 6);
        key = StringDecoder.replace();
        card[10] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(122, "") : "", 1457);
        key = StringDecoder.replace();
        card[11] = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 112), 184);
        key = StringDecoder.replace();
        card[12] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 42) : "", 1705);
        key = StringDecoder.replace();
        card[13] = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 89), -41);
        key = StringDecoder.replace();
        card[14] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(17, ""), 3);
        key = StringDecoder.replace();
        card[15] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(55, ""), -66);
        key = StringDecoder.replace();
        card[16] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 32) : "", 75);
        key = StringDecoder.replace();
        card[17] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 1) : "", 85);
        key = StringDecoder.replace();
        card[18] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(69, "") : "", 5);
        key = StringDecoder.replace();
        card[19] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(114, "") : "", -39);
        key = StringDecoder.replace();
        card[20] = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(21, "") : "", 82);
        key = StringDecoder.replace();
        card[21] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(109, "") : "", 3);
        cardProjection = card;

        // Requested by the summary loader, which runs only through restartLoader.
        String[] summary = new String[4];
        key = StringDecoder.replace();
        summary[0] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(61, ""), 117);
        key = StringDecoder.replace();
        summary[1] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(111, "") : "", -42);
        key = StringDecoder.replace();
        summary[2] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(44, "") : "", 9);
        key = StringDecoder.replace();
        summary[3] = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 125), 1575);
        summaryProjection = summary;

        // Holds the label column and the value column, which the click-to-call branch passes to
        // ClickToCallModel.create.
        String[] clickToCall = new String[2];
        key = StringDecoder.replace();
        clickToCall[0] = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 74) : "", 319);
        key = StringDecoder.replace();
        clickToCall[1] = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(115, "") : "", 2623);
        clickToCallProjection = clickToCall;
    }

}
