/*
 * Lists the user's cards that are flagged as digital-wallet cards so one can be picked for adding
 * to Google Pay. Loader 0 queries the cards content provider, and onLoadFinished rebuilds the
 * listItems list that backs the adapter. It then asks PushProvisioningHelper for the wallet tokens
 * of those cards, and the asynchronous callback prunes the same list in place and refreshes the
 * adapter. The query reruns on every resume and whenever the helper reports a Google Pay data
 * change; that listener is attached in onResume and detached in onPause. Tapping an eligible card
 * hands it to CarouselManager and closes the screen.
 */
package com.beltera.mcs.views.carousel;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardDelegateViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.customruntimeviews.OnDotBrandedTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletCardListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Bound to listItems in buildUserInterface, so changes made to that list show only after
     * notifyDataSetChanged is called.
     */
    protected CardListAdapter adaptor;
    /**
     * Shared by the loader callback, the token callback and item clicks; it is cleared and
     * refilled on every load rather than replaced, so the adapter keeps pointing at the same
     * instance.
     */
    protected ArrayList<OndotCard> listItems;
    protected PushProvisioningHelper mPushProvisioningHelper;
    /**
     * Thirteen column names passed as the projection of the loader 0 query; onLoadFinished reads
     * its columns by name through getColumnIndex.
     */
    private static final String[] projectionColumns = new String[]{StringDecoder.replace("", 14), StringDecoder.replace("", 5), StringDecoder.replace("", 3), StringDecoder.replace("", 903), StringDecoder.replace("", 14), StringDecoder.replace("", 138), StringDecoder.replace("", 33), StringDecoder.replace("", 4), StringDecoder.replace("", 70), StringDecoder.replace("", 855), StringDecoder.replace("", 184), StringDecoder.replace("", 2537), StringDecoder.replace("", 3355)};

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Loader<Cursor> cursorLoader = null;
        // Only loader id 0 is handled here; every other id goes to the base class, which may
        // define its own loaders.
        switch (id) {
            case 0:
                StringBuilder builderForCursor1 = new StringBuilder();
                // The query URI is the provider's content URI plus a decoded path segment plus the
                // digit 4, which selects the rows the provider returns.
                builderForCursor1.append(CardsProvider.CONTENT_URI)
                        .append(StringDecoder.replace("", 861)).append(4);
                Uri uri = Uri.parse(builderForCursor1.toString());
                cursorLoader = new CursorLoader(this, uri, projectionColumns, null, null, null);
                break;
            default:
                cursorLoader = super.onCreateLoader(id, args);
                break;
        }
        return cursorLoader;
    }

    // Drops the cards whose wallet token exists but is not in state 1.
    private void removeInactiveCards(boolean opSuccess, List tokens, List cards) {
        // When the token lookup failed the list is left untouched, but the adapter is still
        // notified below so the freshly loaded rows appear.
        if (opSuccess) {
            // Walks backwards so that removing index i never shifts the indices still to be
            // visited.
            for (int i = cards.size() - 1; i >= 0; i--) {
                String opc = PushProvisioningHelper.getPaymentKey(((OndotCard) cards.get(i)).getCrdNo());
                WalletToken token = PushProvisioningHelper.findWalletToken(tokens, opc);
                // Cards with no matching token are kept; only a token that exists in a state other
                // than 1 causes removal.
                if (token != null) {
                    if (token.getTokenState() != 1) {
                        cards.remove(i);
                    }
                }
            }
        }
        // The only place in this class that notifies the adapter, so rows loaded in onLoadFinished
        // become visible once the token callback has run.
        adaptor.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void requestData() {
        logger.debug(StringDecoder.replace("", 4), StringDecoder.replace("", 133));
        // Request parameters hold one entry, the card-details bitmap value from ApiBitmapUtils.
        HashMap<String, Object> d = new HashMap();
        d.put(StringDecoder.replace("", 6), ApiBitmapUtils.getGetCardDetailsBitmap(this));
        // The controller is created lazily on the first request and reused afterwards.
        if (controller == null) {
            controller = new CardDelegateViewController(WalletCardListActivity.this, WalletCardListActivity.this);
        }
        controller.requestData(StringDecoder.replace("", 451), d);
    }

    @Override
    public void onData(Map<String, Object> responseInfo) {
        Map d = null;
        // A null or empty response is ignored without logging.
        if (responseInfo == null || responseInfo.size() == 0) {
            return;
        }

        logger.debug(StringDecoder.replace("", 12), StringDecoder.replace("", 899));
        String opId = getOpId(responseInfo);

        String errorMessage = null;
        // The response is dispatched on its operation id; one id triggers the
        // resume-from-background API calls, and two others are deliberately left without any
        // action.
        if (opId.equalsIgnoreCase(StringDecoder.replace("", 2709))) {
            callRequiredApisOnAppResumeFromBackground(false);
        } else if (opId.equalsIgnoreCase(StringDecoder.replace("", 575))
                || opId.equalsIgnoreCase(StringDecoder.replace("", -35))) {
        } else if (opId.equals(StringDecoder.replace("", 6))) {
            d = getResponseData(responseInfo);
            if (d == null) {
                return;
            }
            // Stays -1 when the response lacks the checked key, so no message is shown.
            int status = -1;

            if (d.containsKey(StringDecoder.replace("", 87))) {
                status = Integer.parseInt(d.get(StringDecoder.replace("", 4)).toString());
            }

            // Status 4 means the card list came back only partly, and the user gets a toast saying
            // so.
            if (status == 4) {
                errorMessage = getApplicationContext().getString(R.string.app_partial_success_cardlist);
                showToast(errorMessage, true);
            }
        }

    }

    private void requestTokenStates(List<OndotCard> cards) {
        // Token listing runs asynchronously, so no new request is started for a screen that is
        // closing.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Each entry is a two-element array: the card number followed by the card's pno.
        ArrayList<String[]> cardInfoList = new ArrayList<String[]>();
        for (int i = 0, n = cards.size(); i < n; i++) {
            OndotCard card = cards.get(i);
            String[] cardInfo = new String[2];
            cardInfo[0] = card.getCrdNo();
            cardInfo[1] = card.getPno();
            cardInfoList.add(cardInfo);
        }
        // The callback captures the same list that was passed in, so pruning in
        // removeInactiveCards acts on listItems itself.
        mPushProvisioningHelper.listTokens(cardInfoList, (boolean opSuccess, Exception exception,
                                                           List tokens) -> onTokensListed(cards, opSuccess, exception, tokens));
    }

    private void onTokensListed(List<OndotCard> cards, boolean opSuccess, Exception ex, List tokens) {
        removeInactiveCards(opSuccess, tokens, cards);
    }

    @Override
    public void buildUserInterface() {
        // The helper must exist before onResume, which attaches its Google Pay listener.
        mPushProvisioningHelper = new PushProvisioningHelper(this);

        View view = ((LayoutInflater) getSystemService(StringDecoder.replace("", 935))).inflate(R.layout.layout_wallet_card_list, null);
        ListView lv = (ListView) view.findViewById(R.id.wallet_card_list_view);
        ((OnDotBrandedTextView) view.findViewById(R.id.textViewHeaderText)).setText(R.string.add_card_to_wallet_select_title_text);
        listItems = new ArrayList();
        adaptor = new CardListAdapter(listItems, this);
        lv.setAdapter(adaptor);
        lv.setOnItemClickListener(this);
        // The list view is excluded from accessibility.
        lv.setImportantForAccessibility(ListView.IMPORTANT_FOR_ACCESSIBILITY_NO);
        setMainContent(view);
        setTitleBar(true, true, false, getString(R.string.add_card_to_wallet_text));
    }

    @Override
    public void onGooglePayDataChanged() {
        super.onGooglePayDataChanged();

        // Reruns the card query so the list reflects the new Google Pay state.
        restartLoader(new int[]{0}, new Bundle());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);

        // Results from other loader ids, or from a missing or closed cursor, are left to the base
        // class.
        if (cursor == null || loader.getId() != 0 || cursor.isClosed()) {
            return;
        }

        // Rebuilt from scratch on each load, so a card that disappears from the provider also
        // disappears from the list.
        listItems.clear();
        final String EMPTY = "";
        while (cursor.moveToNext()) {
            String cardno = null;
            String pno = null;
            boolean isDigitalWallet = false;
            boolean isEligible = false;
            String cardOn = null;
            String cardId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3025, EMPTY)));
            cardno = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6, EMPTY)));
            String cardUserName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3, EMPTY)));
            int cardCategoryInt = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(19, EMPTY)));
            // A category value of 1 marks the card as eligible; any other value does not.
            isEligible = cardCategoryInt == 1;
            isDigitalWallet = (cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(9, EMPTY))) == 1);
            String cardType = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4, EMPTY)));
            // The on/off flag stored on the model is chosen by whether this column holds an empty
            // string.
            if (cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6, EMPTY))).equalsIgnoreCase(
                    EMPTY)) {
                cardOn = StringDecoder.substring(3, EMPTY);

            } else {
                cardOn = StringDecoder.substring(152, EMPTY);
            }
            String cardGroupId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1677, EMPTY)));
            String clearedBalCurrency = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-11,
                    EMPTY)));
            // Converts the stored currency code into the symbol configured for this card group.
            clearedBalCurrency = OnDotAppUtils.getDisplayCurrencyFromAsset(this, clearedBalCurrency, cardGroupId);

            // Only rows flagged 1 as digital wallet are added; all other rows are skipped.
            if (isDigitalWallet) {
                pno = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(715, EMPTY)));
                DigitalWalletModel digitalWalletCard = new DigitalWalletModel();
                // When the card number is null, an empty model with no fields set is still added
                // to the list.
                if (cardno != null) {

                    String lastDigits = cardno.replace(" ", "");

                    // Spaces are removed and, above five characters, only the last four are kept,
                    // e.g. "4111 1111 1111 1234" becomes "1234"; a value of five characters or
                    // fewer, such as "12345", is kept whole.
                    if (lastDigits != null && lastDigits.length() > 5) {
                        lastDigits = lastDigits.substring(lastDigits.length() - 4, lastDigits.length());
                    }
                    StringBuilder builder = new StringBuilder();
                    // The label is the asset-defined card type name, then the number prefix text,
                    // then the last digits.
                    builder.append(AssetsSingleton.getCardType(getApplicationContext(), cardType, cardGroupId)).append(
                            getString(R.string.app_card_number_prefix_text));
                    builder.append(lastDigits);
                    String cardTypeWithNumber = builder.toString();

                    digitalWalletCard.setcardId(cardId);
                    digitalWalletCard.setCardNumber(cardno);
                    digitalWalletCard.setCardTypeWithNumber(cardTypeWithNumber);
                    digitalWalletCard.setcardType(cardType);
                    digitalWalletCard.setcardUserName(cardUserName);
                    digitalWalletCard.setCardGroupId(cardGroupId);
                    digitalWalletCard.setIsCardOn(cardOn);
                    digitalWalletCard.setCurrencySymbol(clearedBalCurrency);
                    digitalWalletCard.setPno(pno);
                    digitalWalletCard.setEligibleWithPno(isDigitalWallet, isEligible, pno);
                }

                listItems.add(digitalWalletCard);
            }
        }
        // The cursor is closed here once every row has been read.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        // The list is not displayed until the token callback has removed cards with non-active
        // tokens.
        requestTokenStates(listItems);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts loader 0 once; later refreshes go through restartLoader.
        initLoader(new int[]{0});
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        logger.debug(StringDecoder.substring(4, ""), StringDecoder.substring(4, "") + position);
        if (listItems != null) {
            OndotCard item = (OndotCard) l.getAdapter().getItem(position);
            // Only cards that allow push provisioning start the add-to-Google-Pay flow, and only
            // then is the screen closed.
            if (item != null && item.canAddPushProvisioning()) {
                CarouselManager.getInstance().startAddCardToGooglePay(this, item);
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        
        // Matches the attach call in onResume; the null check guards the case where
        // buildUserInterface has not yet created the helper.
        if (mPushProvisioningHelper != null) {
            mPushProvisioningHelper.detachGooglePayDataChangedListener();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        super.requestTitleBarFocus(500L);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mPushProvisioningHelper != null) {
            mPushProvisioningHelper.attachGooglePayDataChangedListener();
        }

        // Requeries on every resume so the list is current after returning from the add-card flow.
        restartLoader(new int[]{0}, new Bundle());
    }

}
