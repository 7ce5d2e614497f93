/*
 * Shows the stored cards as a checkable list so the user can choose which ones to manage, then
 * sends that choice through the controller. Loader id 1 reads the cards into the cards list, and
 * refreshList turns them into row items that CardAdapter draws. Each row checkbox, a tap on the
 * row and the select-all box all change a card's managed flag, and hasError, once set, blocks row
 * changes. The action button triggers submitSelectedCards, and onData turns the controller's reply
 * into a toast or a move to the landing page. buildUserInterface must run before refreshList,
 * because it assigns the views and the adapter that refreshList uses.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.AccountManageViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountManagePreloadActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private TextView subTitleLabel;
    /**
     * Card models built in onLoadFinished. Their managed flags are the state that gets submitted.
     */
    private ArrayList cards = new ArrayList();
    private ListAdapter adapter;

    /**
     * CardListItem rows, one per card and in the same order, handed to the adapter on each
     * refresh.
     */
    private ArrayList adapterItems;

    private CheckBox selectAllCheckBox;
    /**
     * Set by onError or by a non-null update code, and reset only in setupAdapter. While it is
     * true, updateCardChecked undoes row check changes.
     */
    private boolean hasError;

    /**
     * Rebuilds every row from the cards list. When readStateFromBox is true, each card's managed
     * flag is first overwritten with selectAll.
     */
    private void refreshList(boolean readStateFromBox, boolean selectAll) {
        if (adapterItems == null)
            adapterItems = new ArrayList();
        adapterItems.clear();
        if (cards != null && !cards.isEmpty()) {
            int index = 0;
            for (Object cardObj : cards) {
                OndotCard card = (OndotCard) cardObj;
                // Every row except the last gets bottom padding. With 3 cards, indexes 0 and 1 are
                // padded and index 2 is not.
                CardListItem cardItem = new CardListItem(this, true, index != cards.size() - 1);

                if (readStateFromBox)
                    card.setManaged(selectAll);
                cardItem.setCard(card);
                adapterItems.add(cardItem);
                index++;
            }
        }

        findViewById(R.id.topBannerLayout).setVisibility(View.VISIBLE);
        if (!cards.isEmpty()) {
            subTitleLabel.setText(
                    getString(R.string.app_precard_selectCardsSubTitle_text));
            // With one card the select-all box is hidden.
            if (cards.size() <= 1)
                selectAllCheckBox.setVisibility(View.GONE);
        }
        else {
            //hide header so that product title does not have empty space
            findViewById(R.id.topBannerLayout).setVisibility(View.GONE);
            subTitleLabel.setText("");
        }
        ((CardAdapter)adapter).setCards(adapterItems);
        ((CardAdapter)adapter).notifyDataSetChanged();
    }

    /**
     * Only id 1 gets a loader: all stored cards from the provider, with no selection or sort
     * order. Any other id gets null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // loader id 1 reads the stored cards
        if (1 == id) {
            CursorLoader loader =  new CursorLoader(this, CardsProvider.CONTENT_URI, projection,
                    null, null, null);
            return loader;
        }
        return null;
    }
    /**
     * Seven column names, decoded once when the class loads, used as the loader's projection.
     */
    static final String[] projection = {

            StringDecoder.replace("", 127),
            StringDecoder.replace("", -97),
            StringDecoder.replace("", 146),
            StringDecoder.replace("", 4),
            StringDecoder.replace("", 155),
            StringDecoder.replace("", 87),
            StringDecoder.replace("", 138)
    };

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves the current cards and rows untouched.
        super.onLoadFinished(loader, cursor);
        switch (loader.getId()) {
            case 1:
                if (cursor != null) {
                    if (cards == null)
                        cards = new ArrayList();
                    // Clearing first keeps a reload from adding the same cards twice.
                    cards.clear();

                    while (cursor.moveToNext()) {
                        String cardId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 171)));
                        String lastFourDigits = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 235)));
                        String cardName = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -7)));
                        String groupId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 3009)));
                        String isCardActive = StringDecoder.replace("", 102);
                        String isCardSelected = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", -3)));

                        // A missing selected value counts as not managed. parseBoolean gives true
                        // only for "true" in any letter case, so "TRUE" is true and "1" is false.
                        boolean isSelected = false;
                        if (isCardSelected != null) {
                            isSelected = Boolean.parseBoolean(isCardSelected);
                        }
                        String cardType = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 79)));

                        OndotCard card = new OndotCard();
                        // init runs before any setter, so the stored values written below are not
                        // overwritten by it.
                        card.init();
                        card.setcardId(cardId);
                        card.setCardNumber(lastFourDigits);
                        card.setcardType(cardType);
                        card.setcardUserName(cardName);
                        card.setIsCardOn(isCardActive);
                        card.setManaged(isSelected);
                        card.setCardGroupId(groupId);
                        cards.add(card);
                    }
                    // Passing false keeps each card's stored managed flag instead of the
                    // select-all state.
                    refreshList(false, false);

                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Handle onBackPressed.
     */
    @Override
    public void onBackPressed() {
        // The notification-flow handling runs before the default back navigation.
        handleBackPressForNotificationFlow();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for loader id 1, the only id that onCreateLoader builds.
        initLoader(new int[]{1});
    }

    /**onClick Handler
     * Method called when onClicked.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.action_button:
                submitSelectedCards();
                break;

            default:
                break;
        }

    }

    private void setupAdapter() {
        // Starts with an empty row list. Rows appear once onLoadFinished calls refreshList.
        adapterItems = new ArrayList();
        adapter = new CardAdapter(this, adapterItems);
        listView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        listView.setAdapter(adapter);
        // A new adapter clears any earlier error, so rows can be changed again.
        hasError = false;
    }

    /**
     * Sends every card, managed or not, as an id and managed-flag pair under one list entry.
     * Nothing is sent when no card is managed.
     */
    private void submitSelectedCards() {
        Map<String, Object> userInputData = new HashMap<>();
        ArrayList<Map<String, Object>> preloadList = new ArrayList<>();
        // The controller is created on first use here and in requestData, whichever comes first.
        if (controller == null)
            controller = new AccountManageViewController(this, this);
        int unselectedCardCount = 0;
        if (null != cards && !cards.isEmpty()) {
            for (OndotCard card : (ArrayList<OndotCard>) cards) {
                Map<String, Object> cardObj = new HashMap<>();
                cardObj.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-82, "") , card.getcardId());
                cardObj.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-101, "") , card.getManaged());
                preloadList.add(cardObj);
                if (!card.getManaged())
                    unselectedCardCount++;
            }
        }

        // Also true when there are no cards, since 0 <= 0. With 3 cards and 3 unselected the
        // message is shown; with 2 unselected the request goes out.
        if (cards != null && cards.size() <= unselectedCardCount) {
            showBlockingMessage(null, getString(R.string.app_appName_value), getString(R.string.app_preloadcard_selectAtleastOneCard_text), getString(R.string.app_global_ok_text), null, null);
            return;
        }
        userInputData.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(819, ""), preloadList);

        controller.requestData(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, ""), userInputData);

    }

    @Override
    public void requestData() {
        if (controller == null)
            controller = new AccountManageViewController(this, this);
        // Sends a request with no input data. The reply arrives in onData.
        controller.requestData(StringDecoder.replace("", 135), null);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {

        String layoutInflater = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, "");

        LayoutInflater inflater = (LayoutInflater) getSystemService(layoutInflater);
        final View view = inflater.inflate(R.layout.layout_manage_perloadcards, null);
        setMainContent(view);
        setTitleBar(true, false, false, getString(R.string.app_manageportfolio_managePortfolioTitle_text));
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);
        // listView has to be assigned before setupAdapter, which binds the adapter to it.
        listView = (ListView) findViewById(R.id.manage_list);
        subTitleLabel = (TextView) findViewById(R.id.sub_label);
        setupAdapter();
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(checkChangeListener);
    }

    /**
     * Created with the activity. Any change of the select-all box rewrites every card's flag
     * through refreshList.
     */
    CompoundButton.OnCheckedChangeListener checkChangeListener =  (buttonView, isChecked) -> {
        onSelectAllChanged(buttonView, isChecked);
    };

    @Override
    public void onError() {
        super.onError();
        // Once the base handling has run, later row check changes are undone.
        hasError = true;
    }

    /**
     * Applies a check change to the card kept in the button's tag; while an error is flagged the change is reverted.
     **/
    private void updateCardChecked(CompoundButton buttonView, boolean isChecked) {
        if(hasError) {
            buttonView.setChecked(!isChecked);
        }
        else {
            buttonView.setChecked(isChecked);
            Object obj = buttonView.getTag();
            if (obj instanceof OndotCard)
                ((OndotCard) obj).setManaged(isChecked);
        }

    }

    @Override
    public void onUpdateComplete(String code) {
        super.onUpdateComplete(code);
        // A null code leaves the error flag as it is. Any other code sets it.
        if(code  == null) {
            return;
        }
        hasError = true;
    }

    /**
     * Handles the response of a controller request.
     *
     * @param data The Map with the response.
     */

    @Override
    public void onData(Map<String, Object> data) {
        if(data == null) {
            return;
        }

        // Both defaults are replaced or kept below: resultCode always comes from getStatusCode,
        // and resultMsg stays empty when no branch sets it.
        int resultCode = 1;
        String resultMsg = "";
        String operation = "";
        Map response = getResponseData(data);

        if (response == null)
            return;

        resultCode = getStatusCode(response);
        operation = getOpId(data);

        {
            try {
                // The first branch takes a message text straight from the response. Otherwise,
                // when an error-type entry exists, the message comes from the asset lookup under
                // the default group id.
                if (isKeyValueExist(response, com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "")) && response.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")).toString().length() > 0) {
                    resultMsg = response.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, "")).toString();
                } else if (isKeyValueExist(response, com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(68, ""))) {
                    String errortype = response.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-50, "")).toString();
                    resultMsg = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(this.getApplicationContext(), errortype, getResources().getString(R.string.app_default_group_id));

                    // A number from the response goes into the message only when both the entry
                    // and the marker in the text are present.
                    if (response.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(192, "")) && resultMsg.contains(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(855, ""))) {
                        Object number = response.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(89, ""));
                        resultMsg = AssetsSingleton.getDynamicMessageText(resultMsg, number);
                    }
                }

            } catch (ClassCastException e) {
                // A wrongly typed value is logged, and the message keeps whatever was set before
                // the failure.
                this.logger.error(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(146, ""), e.getMessage());
            }
        }

        // When isValidSession returns true for this operation, no toast or navigation follows.
        if (isValidSession(operation))
            return;
        showPartialSuccess(operation,resultCode);
        handleResult(resultCode, resultMsg);

    }

    private void showPartialSuccess(String operation, int resultCode) {
        // Code 4 on the matching operation shows the partial-success toast. handleResult then does
        // nothing more for code 4.
        if (operation.equalsIgnoreCase(StringDecoder.replace("", 22)) && resultCode == 4) {
            String message = getApplicationContext().getString(R.string.app_partial_success_cardlist);
            showToast(message, true);
        }
    }

    /**
     * Handles the result of the preload card update operation.
     *
     * @param resultCode The resultCode from the operation.
     * @param resultMsg  The associated message.
     */
    private void handleResult(int resultCode, String resultMsg) {
        // Codes -1 and 2 show the reply's message only when it is not empty. Code 1 and any other
        // unlisted code leave the screen unchanged.
        if ((resultCode == -1) || (resultCode == 2)) {
            if (resultMsg.length() > 0) {
                showToast(resultMsg, false);
            }
        }
        else if (resultCode == 0) {
            Intent intent = OnDotAppUtils.getLandingPageIntent(this);
            // CLEAR_TOP, together with finish, takes this screen off the back stack on the way to
            // the landing page.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(103, ""), true);
            intent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(47, ""), true);
            startActivity(intent);
            finish();

        }
    }

    /**
     * One row of the list, holding its card. Its view is built anew on every getView call.
     */
    public class CardListItem extends BaseActivity.ViewListItem {

        private OndotCard card;

        /**
         * Sends a row checkbox change to the activity, so the hasError rule applies to it.
         */
        final CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) -> {
            dispatchCheckChanged(AccountManagePreloadActivity.this, buttonView, isChecked);
        };


        private CardListItem(Context context, boolean xMargin, boolean bottomPadding) {
            super(context, xMargin, bottomPadding);
        }

        public void setCard(OndotCard card) {
            this.card = card;
            // Marking the item as a list item is what makes bindItemView build a view for it.
            this.listItem = true;
        }

        public OndotCard getCard() {
            return card;
        }

        @Override
        public View getView() {
            View view = null;
            String layoutInflater = StringDecoder.replace("", 3);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(layoutInflater);
            view = inflater.inflate(R.layout.row_manage_portfolio, null);
            ViewFlipper vfUserName = view.findViewById(R.id.vfUserNames);
            vfUserName.setVisibility(View.VISIBLE);
            OnDotAppUtils.animateCardHolderName(context, card.getcardUserName(), vfUserName, null, true);
            view.findViewById(R.id.card_icon).setVisibility(View.VISIBLE); //To show card icon
            ImageView imgView = view.findViewById(R.id.imgcard);
            imgView.setVisibility(View.VISIBLE);
            TextView label2 = view.findViewById(R.id.label2);
            label2.setVisibility(View.VISIBLE);
            if (getCard().getCrdNo() != null) {
                String strCardNo = getCard().getCrdNo();
                // Only numbers longer than five characters are cut to their last four. "123456"
                // becomes "3456", while "12345" stays as it is.
                if (null != strCardNo && strCardNo.length() > 5) {
                    strCardNo = strCardNo.substring(strCardNo.length() - 4, strCardNo.length());
                }
               // The label reads as the card type text, then the ending-in text, then the digits.
               String cardType = getCard().getcardType();
               StringBuilder stringBuilder = new StringBuilder();
               stringBuilder.append(AssetsSingleton.getCardType(AccountManagePreloadActivity.this.getApplicationContext(), cardType, getCard().getCardGroupId()));
               stringBuilder.append(AccountManagePreloadActivity.this.getString(R.string.app_global_placeholderEndingIn_text));
               label2.setText(stringBuilder.append(strCardNo).toString());
            }
            OndotBrandedCheckBox checkBox = view.findViewById(R.id.checkbox);
            // The tag is what lets updateCardChecked find the card to update.
            checkBox.setTag(getCard());
            // The box is checked before the listener is attached, so showing the stored state does
            // not dispatch a change.
            checkBox.setChecked(getCard().getManaged());
            checkBox.setOnCheckedChangeListener(checkListener);
            return view;
        }
    }


    /**
     * Draws the CardListItem rows. getView and bindItemView build a new row view for each item
     * instead of reusing convertView.
     */
    public class CardAdapter extends BaseAdapter {
        Context context;
        List cards;

        public CardAdapter(Context context, List lineItems) {
            this.context = context;
            this.cards = lineItems;
        }
        /**
         * Swaps the list reference only. refreshList calls notifyDataSetChanged afterwards.
         */
        public void setCards(List cards) {
            this.cards = cards;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = convertView;
            BaseActivity.ListItem item = (BaseActivity.ListItem) cards.get(position);
            // A null item or a header item returns convertView unchanged.
            if (item != null && !item.isHeader()) {
                cell = bindItemView(convertView, (CardListItem)item);
            }
            return cell;
        }

        private View bindItemView(View view, CardListItem item) {
            if (item.isListItem()) {
                view = item.getView();
                // A tap anywhere on the row toggles its checkbox through onRowClick.
                view.setOnClickListener(v -> onRowClick(v));
            }
            return view;
        }

        private void onRowClick(View view) {
            // Finds the row's checkbox and sends the opposite of its current state. Nothing
            // happens when no checkbox is found.
            CompoundButton button = AccountManagePreloadActivity.this.getCheckBoxInstance((ViewGroup) view, true);
            if (button != null)
                dispatchCheckChanged(AccountManagePreloadActivity.this, button, !button.isChecked());
        }
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Rebuilding the rows makes every checkbox show the flag that was just set.
        refreshList(true, isChecked);
    }

    /**
     * Shared entry point for checkbox listeners and row taps. Both go through updateCardChecked.
     */
    public static void dispatchCheckChanged(AccountManagePreloadActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.updateCardChecked(buttonView, isChecked);
    }
}
