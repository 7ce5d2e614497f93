/*
 * Shows the user's cards and, when account management is allowed, their accounts, each with a
 * checkbox that marks it as managed or not, and saves those choices. Two cursor loaders feed
 * loadCards and loadAccounts, which build model objects and call rebuildItems to lay out headers,
 * rows and an optional add-card row for AccountManageAdapter. Every checkbox change goes through
 * setManagedState, which only writes to the models once editMode is on; onUpdateComplete turns it
 * on after both the card and account updates finish, and onError turns it on after a failure. The
 * save button runs onSaveClicked and then unsubscribeUser, which either asks to unsubscribe or
 * sends the changes through the controller. Results come back through onData into
 * appRelaunchFromBackground.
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
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.AccountManageViewController;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
public class AccountManagement extends BaseActivity implements View.OnClickListener {

    /**
     * Column projections for the two CursorLoaders in onCreateLoader: accountColumns for loader 0
     * and cardColumns for loader 1.
     */
    static final String[] accountColumns;
    static final String[] cardColumns;

    static {
        accountColumns = new String[]{StringDecoder.replace("", 3), StringDecoder.replace("", 1073), StringDecoder.replace("", 945), StringDecoder.replace("", 141), StringDecoder.replace("", 6), StringDecoder.replace("", 2961), StringDecoder.replace("", 2601), StringDecoder.replace("", 595), StringDecoder.replace("", -5), StringDecoder.replace("", 6)};
        cardColumns = new String[]{StringDecoder.replace("", 26), StringDecoder.replace("", -16), StringDecoder.replace("", 627), StringDecoder.replace("", 2109), StringDecoder.replace("", 6), StringDecoder.replace("", 57), StringDecoder.replace("", 88)};
    }

    /**
     * Banner text under the title. It is bound in buildUserInterface and rewritten by
     * updateEmptyState on every rebuild.
     */
    private TextView subLabel;

    /**
     * Always an AccountManageAdapter; rebuildItems casts it back to hand over the new items.
     */
    private ListAdapter listAdapter;

    /**
     * Flat display list of headers and rows. rebuildItems clears it and refills it on each load.
     */
    private ArrayList listItems;

    /**
     * While false, setManagedState undoes every toggle, so nothing can change before the refresh
     * finishes. Set true by onUpdateComplete once both sections report, or by onError.
     */
    private boolean editMode;

    /**
     * OndotAccount models built from loader 0. loadAccounts only fills it when the account feature
     * checks pass.
     */
    private ArrayList accounts = new ArrayList();

    /**
     * Set when the cards section update completes. requestData also sets it directly when account
     * management is off, so only one completion is left to wait for.
     */
    private boolean cardsUpdated;

    /**
     * OndotCard models built from loader 1. loadCards clears and refills this same list in place.
     */
    private ArrayList cards = new ArrayList();

    /**
     * Set when the accounts section update completes. onUpdateComplete needs both this and
     * cardsUpdated before it enables editing.
     */
    private boolean accountsUpdated;

    /**
     * True after the success branch in appRelaunchFromBackground requests a refresh. While it is
     * set, onLoadFinished ignores new card cursors, and the next accounts completion leaves the
     * screen through decideNextPage2. unsubscribeUser clears it before it sends card changes.
     */
    private boolean refreshingCards = false;

    /**
     * Dismisses the loading dialog and navigates to the landing destination. If the landing screen
     * is card detail and the SDK supports navigation, the parameters go to
     * LandingPageDecider.handleNextFragment; otherwise it starts the landing intent. In both paths
     * the first flag tells the target whether nextPage is UNMANAGED_INFO.
     */
    private void openNextPage(final LandingPageDecider.NextPage nextPage, final boolean shouldLoadCards) {
        dismissLoadingDialog();

        if (OnDotAppUtils.isCardDetailLandingScreen(this) && CardAppSDK.isNavigationSupported()) {
            CardAppScreenParams cardAppScreenParams = new CardAppScreenParams(1);
            cardAppScreenParams.addParams(StringDecoder.replace("", 5), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
            cardAppScreenParams.addParams(StringDecoder.replace("", 2793), Boolean.TRUE);
            LandingPageDecider.handleNextFragment(cardAppScreenParams);
        } else {
            final Intent i = OnDotAppUtils.getLandingPageIntent(this);
            // CLEAR_TOP reuses a landing activity already in the task and removes the activities
            // above it.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra(StringDecoder.replace("", 5), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
            i.putExtra(StringDecoder.replace("", 4), true);
            startActivity(i);
        }
        // Finishes in both branches, so this screen is not left under the next one.
        finish();
    }

    /**
     * Asks LandingPageDecider for the next screen and passes its answer to openNextPage. If that
     * throws, the exception is swallowed and the user stays on this screen. Only onUpdateComplete
     * calls it, and only while refreshingCards is set.
     */
    private void decideNextPage2() {
        try {
            LandingPageDecider.getInstance(MCSApiHandler.getSharedInstance()).decideNextPage(this, false, (next, noAlerts) -> openNextPage(next, noAlerts));
        } catch (Exception e) {
        }
    }

    /**
     * One list row of three kinds: a card row (setCard sets listItem true), an account row
     * (setAccount sets it false) or the add-card row (setAddCardRow). createRowView checks these
     * flags to choose createCardView, createAccountView or getView.
     */
    public class AccountRow extends BaseListItem {
        private OndotCard card;

        private OndotAccount account;

        /**
         * isCardRow and showDivider go straight to BaseListItem. For example, rebuildItems passes
         * false for the divider on the last card row when no add-card row follows.
         */
        private AccountRow(Context context, boolean isCardRow, boolean showDivider) {
            super(context, isCardRow, showDivider);
        }

        /**
         * Inflates the shared portfolio layout and fills it from the account. The icon is set by
         * comparing the display type with two labels; a match on the second overrides the first,
         * and with no match the layout's default stays. Checkbox changes pass through
         * setManagedState and then refresh the row's accessibility text.
         */
        public View createAccountView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace("", 6));

            View view = inflater.inflate(com.beltera.mcs.R.layout.row_manage_portfolio, null);
            View cardLogo = view.findViewById(com.beltera.mcs.R.id.card_icon);
            cardLogo.setVisibility(View.VISIBLE);

            ImageView cardIcon = view.findViewById(com.beltera.mcs.R.id.imgaccount);
            cardIcon.setVisibility(View.VISIBLE);
            String type = getAccount().getactType();
            if (type.equalsIgnoreCase(StringDecoder.replace("", 51))) {
                cardIcon.setImageResource(com.beltera.mcs.R.drawable.account_type_checking_icon);
            }

            if (getAccount().getactType().equalsIgnoreCase(StringDecoder.replace("", 999))) {
                cardIcon.setImageResource(com.beltera.mcs.R.drawable.account_type_saving_icon);
            }

            TextView label = view.findViewById(com.beltera.mcs.R.id.label);
            label.setVisibility(View.VISIBLE);
            label.setText(getAccount().getactType());

            TextView label2 = view.findViewById(com.beltera.mcs.R.id.label2);
            label2.setVisibility(View.VISIBLE);
            label2.setText(getAccount().getactNumber());

            OndotBrandedCheckBox checkbox = view.findViewById(com.beltera.mcs.R.id.checkbox);
            // The tag carries the OndotAccount, so setManagedState knows which model to update.
            checkbox.setTag(getAccount());
            // The initial state is set before the listener is attached, so loading a row does not
            // call setManagedState.
            checkbox.setChecked(getAccount().getManaged());

            updateAccountDescription(view);
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                setManagedState(buttonView, isChecked);
                updateAccountDescription(view);
            });
            return view;
        }

        /**
         * Tapping the right-hand area flips the checkbox, but through setManagedState, so the
         * edit-mode rule still applies.
         */
        private void onCardRowClicked(OndotBrandedCheckBox checkbox, View clickedView) {
            try {
                setManagedState(checkbox, !checkbox.isChecked());
            } catch (Exception e) {
            }
        }

        /**
         * awaitingResult is an activity field. Setting it before the launch keeps a double tap
         * from opening the registration screen twice.
         */
        private void onAddCardClicked(View clickedView) {
            AccountManagement management = AccountManagement.this;
            if (!management.awaitingResult) {
                management.awaitingResult = true;
                management.onAddRowClick();
            }
        }

        public OndotCard getCard() {
            return card;
        }

        /**
         * View for the add-card row. Only its icon reacts to taps and opens registration;
         * createRowView clears the listeners at row level.
         */
        @Override
        public View getView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace("", 4));

            View rowView = inflater.inflate(com.beltera.mcs.R.layout.row_add_card, null);

            rowView.findViewById(com.beltera.mcs.R.id.add_card_icon).setOnClickListener(view -> onAddCardClicked(view));
            View addCardIcon = rowView.findViewById(com.beltera.mcs.R.id.add_card_icon);
            addCardIcon.setContentDescription(AccountManagement.this.getText(com.beltera.mcs.R.string.addcard_button_accessibility));

            return rowView;
        }

        public OndotAccount getAccount() {
            return account;
        }

        /**
         * Uses the same layout as account rows, but shows the animated cardholder name and a label
         * made of the card type, a prefix text and the card number's tail.
         */
        public View createCardView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace("", 38));

            View rowView = inflater.inflate(com.beltera.mcs.R.layout.row_manage_portfolio, null);
            ViewFlipper vfCardNames = rowView.findViewById(com.beltera.mcs.R.id.vfUserNames);
            vfCardNames.setVisibility(View.VISIBLE);
            OnDotAppUtils.animateCardHolderName(context, getCard().getcardUserName(), vfCardNames, null, true);
            View cardLogo = rowView.findViewById(com.beltera.mcs.R.id.card_icon);
            cardLogo.setVisibility(View.VISIBLE);
            ImageView cardIcon = rowView.findViewById(com.beltera.mcs.R.id.imgcard);
            cardIcon.setVisibility(View.VISIBLE);
            TextView label2 = rowView.findViewById(com.beltera.mcs.R.id.label2);
            label2.setVisibility(View.VISIBLE);

            if (getCard().getCrdNo() != null) {
                String cardNumber = getCard().getCrdNo();
                // Numbers longer than five characters keep their last four: "123456" becomes
                // "3456". A five-character number is shown whole.
                if (cardNumber != null && cardNumber.length() > 5) {
                    cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                }
                StringBuilder cardDescription = new StringBuilder();
                cardDescription.append(AssetsSingleton.getCardType(AccountManagement.this.getApplicationContext(), getCard().getcardType(), getCard().getCardGroupId()));
                cardDescription.append(AccountManagement.this.getString(com.beltera.mcs.R.string.app_card_number_prefix_text));
                cardDescription.append(cardNumber);
                label2.setText(cardDescription.toString());
                // For the spoken text, the last four characters are cut from the label (the
                // appended digits when four were appended). The card type is resolved again from
                // the rest, and the digits are appended as formatted by AtmCardEndingNumber.
                CharSequence contentDesc = AssetsSingleton.getCardType(AccountManagement.this.getApplicationContext(), cardDescription.toString().substring(0, cardDescription.length() - 4), getCard().getCardGroupId()) + AtmCardEndingNumber.getCommaSeparatedString(cardNumber);
                label2.setContentDescription(contentDesc);
            }

            OndotBrandedCheckBox checkbox = rowView.findViewById(com.beltera.mcs.R.id.checkbox);
            checkbox.setTag(getCard());
            // The state is set before the listener is attached, so building the row does not
            // change the model.
            checkbox.setChecked(getCard().getManaged());
            updateCardDescription(rowView);
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                setManagedState(buttonView, isChecked);
                updateCardDescription(rowView);
            });
            // A tap beside the checkbox toggles it too, through onCardRowClicked.
            rowView.findViewById(com.beltera.mcs.R.id.layout_right).setOnClickListener(v -> onCardRowClicked(checkbox, v));

            return rowView;
        }

        /**
         * Clearing listItem marks this as an account row, so createRowView calls
         * createAccountView.
         */
        public void setAccount(OndotAccount account) {
            try {
                this.account = account;
                listItem = false;
            } catch (Exception e) {
            }
        }

        /**
         * Setting listItem marks this as a card row, so createRowView calls createCardView.
         */
        public void setCard(OndotCard card) {
            try {
                this.card = card;
                listItem = true;
            } catch (Exception e) {
            }
        }

        /**
         * Builds two accessibility strings from the cardholder name, label2's content description
         * (set in createCardView) and a checked or unchecked word: one for the whole row and one
         * for the checkbox. It runs at creation and after every toggle, so the spoken state
         * follows the checkbox.
         */
        public void updateCardDescription(View rowView) {
            OndotBrandedCheckBox checkbox = rowView.findViewById(com.beltera.mcs.R.id.checkbox);
            TextView label2 = null;
            label2 = rowView.findViewById(com.beltera.mcs.R.id.label2);
            String checkedStr = checkbox.isChecked() ? StringDecoder.replace("", 94) : StringDecoder.replace("", 4);
            StringBuilder cardDescription = new StringBuilder();
            cardDescription.append(card.getcardUserName());
            cardDescription.append(" ");
            cardDescription.append((Object) label2.getContentDescription());
            cardDescription.append(StringDecoder.replace("", 891));
            cardDescription.append(checkedStr);
            cardDescription.append("");
            rowView.setContentDescription(cardDescription.toString());
            cardDescription = new StringBuilder();
            cardDescription.append(card.getcardUserName());
            cardDescription.append(" ");
            cardDescription.append((Object) label2.getContentDescription());
            cardDescription.append(StringDecoder.replace("", 41));
            cardDescription.append(checkedStr);
            checkbox.setContentDescription(cardDescription.toString());
        }

        /**
         * Row description made of the account type label, a masked-number phrase, the last four
         * characters of label2 and the checked or unchecked word. For example, label2 "00012345"
         * gives "2345", formatted by AtmCardEndingNumber. It expects label2 to hold at least four
         * characters.
         */
        public void updateAccountDescription(View rowView) {
            OndotBrandedCheckBox checkbox = rowView.findViewById(com.beltera.mcs.R.id.checkbox);
            TextView label2 = rowView.findViewById(com.beltera.mcs.R.id.label2);
            TextView label = rowView.findViewById(com.beltera.mcs.R.id.label);

            String checkedStr = checkbox.isChecked() ? StringDecoder.substring(3, "") : StringDecoder.substring(765, "");
            StringBuilder accountDescription = new StringBuilder(label.getText().toString());
            accountDescription.append(" ");
            accountDescription.append(AccountManagement.this.getString(com.beltera.mcs.R.string.account_number_masked_accessibility));
            accountDescription.append(" ");
            String accountNumber = label2.getText().toString();
            accountNumber = accountNumber.substring(label2.length() - 4, label2.length());
            accountDescription.append(AtmCardEndingNumber.getCommaSeparatedString(accountNumber));
            accountDescription.append(StringDecoder.substring(190, ""));
            accountDescription.append(checkedStr);
            accountDescription.append("");
            rowView.setContentDescription(accountDescription.toString());
        }
    }

    /**
     * Used when there is nothing to show: it hides the top banner, clears the subtitle and hides
     * the save button.
     */
    private void hideEmptyState(FloatingActionButton actionButton, TextView subLabel) {
        findViewById(com.beltera.mcs.R.id.topBannerLayout).setVisibility(View.GONE);
        subLabel.setText("");
        actionButton.setVisibility(View.GONE);
    }

    /**
     * Single gate for every toggle path. Outside edit mode it sets the box to the opposite of the
     * requested value. A user toggle is therefore undone, and for click callers, which pass
     * !isChecked(), the box is set back to its current state. In edit mode it writes the value
     * into the tagged model: an OndotCard if the tag is one, otherwise an OndotAccount. Exceptions
     * are swallowed.
     */
    private void setManagedState(CompoundButton checkbox, boolean checked) {
        try {
            if (!editMode) {
                checkbox.setChecked(!checked);
                return;
            }

            checkbox.setChecked(checked);
            Object tag = checkbox.getTag();
            if (tag instanceof OndotCard) {
                ((OndotCard) tag).setManaged(checked);
            } else {
                ((OndotAccount) tag).setManaged(checked);
            }
        } catch (Exception e) {
        }
    }

    /**
     * True only outside SDK mode and when the configured feature is on. It decides whether
     * accounts are listed, which subtitle is shown and whether account data is requested.
     */
    private boolean isManagementFeatureEnabled() {
        return !OnDotAppUtils.isSDKMode() && SystemConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.replace("", 40));
    }

    /**
     * Appends the add-card row when isFeatureToBeAdded allows it. That row gets no divider when
     * accounts exist and a divider when there are none.
     */
    private void addAddCardRow(ArrayList accounts, ArrayList items, ListItem cardsHeader) {
        if (isFeatureToBeAdded(getString(com.beltera.mcs.R.string.menu_add_card))) {
            BaseListItem addCardRow;
            if (accounts != null && !accounts.isEmpty()) {
                addCardRow = new AccountRow(this, false, false);
            } else {
                addCardRow = new AccountRow(this, false, true);
            }
            addCardRow.setAddCardRow(true);
            items.add(addCardRow);
        } else {
            try {
                // Without cards and without the add card row the cards header is dropped
                if (cards != null && cards.isEmpty()) {
                    items.remove(cardsHeader);
                }
            } catch (Exception e) {
                logger.error(StringDecoder.substring(-8, ""), e.getMessage());
            }
        }
    }

    /**
     * Runs after each loader delivers, so the list can show cards before accounts arrive or the
     * reverse. It rebuilds the whole list in this order: cards header, card rows, add-card row,
     * then the accounts header and account rows. After that it refreshes the banner and the
     * adapter.
     */
    private void rebuildItems() {
        if (listItems == null) {
            listItems = new ArrayList();
        } else {
            listItems.clear();
        }

        ListHeader cardsHeader = new ListHeader(getString(com.beltera.mcs.R.string.app_global_cardsTitle_text), this);
        listItems.add(cardsHeader);
        if (cards != null && !cards.isEmpty()) {
            int index = 0;
            for (Object obj : cards) {
                OndotCard card = (OndotCard) obj;
                // Divider rule: with three cards and add-card disabled, indexes 0 and 1 get
                // dividers and index 2 does not. With add-card enabled, all three get one.
                AccountRow row = new AccountRow(this, true, !(index == cards.size() - 1 && !isFeatureToBeAdded(getString(com.beltera.mcs.R.string.menu_add_card))));
                row.setCard(card);
                listItems.add(row);
                index++;
            }
        }

        addAddCardRow(accounts, listItems, cardsHeader);

        // The accounts header is added only when there are accounts, so an empty accounts section
        // never appears.
        if (isManagementFeatureEnabled() && accounts != null && !accounts.isEmpty()) {
            ListHeader accountsHeader = new ListHeader(getString(com.beltera.mcs.R.string.app_global_accountsTitle_text), this);
            listItems.add(accountsHeader);
            for (Object obj : accounts) {
                OndotAccount account = (OndotAccount) obj;
                AccountRow row = new AccountRow(this, false, true);
                row.setAccount(account);
                listItems.add(row);
            }
        }

        FloatingActionButton floatingActionButton = mActionButton;
        TextView textView = subLabel;
        updateEmptyState(floatingActionButton, textView);
        ((AccountManageAdapter) listAdapter).setItems(listItems);
        ((AccountManageAdapter) listAdapter).notifyDataSetChanged();
    }

    /**
     * First shows the button and banner, so a rebuild can undo an earlier hide. With management
     * on: nothing listed hides them, cards only shows the cards subtitle, accounts only shows the
     * accounts subtitle, and both show the combined one. With management off: cards show the cards
     * subtitle, otherwise everything is hidden.
     */
    private void updateEmptyState(FloatingActionButton actionButton, TextView subLabel) {
        try {
            actionButton.setVisibility(View.VISIBLE);
            findViewById(com.beltera.mcs.R.id.topBannerLayout).setVisibility(View.VISIBLE);
            if (isManagementFeatureEnabled()) {
                if (cards.isEmpty() && accounts.isEmpty()) {
                    hideEmptyState(actionButton, subLabel);
                } else if (!cards.isEmpty() && accounts.isEmpty()) {
                    subLabel.setText(getString(com.beltera.mcs.R.string.app_manageportfolio_selectCardsSubTitle_text));
                } else if (cards.isEmpty()) {
                    subLabel.setText(getString(com.beltera.mcs.R.string.app_manageportfolio_selectAccountsSubTitle_text));
                } else {
                    subLabel.setText(getString(com.beltera.mcs.R.string.app_manageportfolio_selectCardsAccountsSubTitle_text));
                }
            } else if (!cards.isEmpty()) {
                subLabel.setText(getString(com.beltera.mcs.R.string.app_manageportfolio_selectCardsSubTitle_text));
            } else {
                hideEmptyState(actionButton, subLabel);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds one map per card (card id and managed flag) and, when accounts are allowed, one per
     * account (reference id and managed flag), counting the unchecked ones. Example: two cards
     * with one unchecked gives unmanagedCardCount 1. unsubscribeUser then decides what to send.
     */
    private void onSaveClicked() {
        Map<String, Object> accountRequest = new HashMap<>();
        ArrayList<Object> accountList = new ArrayList<>();
        Map<String, Object> cardRequest = new HashMap<>();
        ArrayList<Object> cardList = new ArrayList<>();
        int unmanagedCardCount = 0;
        int unmanagedAccountCount = 0;

        // The controller is created lazily, because this can run before requestData has made it.
        if (controller == null) {
            controller = new AccountManageViewController(this, this);
        }
        if (cards != null && !cards.isEmpty()) {
            for (Object obj : cards) {
                OndotCard card = (OndotCard) obj;
                Map cardMap = new HashMap();
                cardMap.put(StringDecoder.substring(15, ""), card.getcardId());
                cardMap.put(StringDecoder.substring(2091, ""), card.getManaged());
                cardList.add(cardMap);
                if (!card.getManaged()) {
                    unmanagedCardCount++;
                }
            }
        }

        // If this gate fails, accountList stays empty and unmanagedAccountCount stays 0.
        if (!OnDotAppUtils.appGlobalNoAccountsEnabled(this) && SystemConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.substring(369, "")) && accounts != null && !accounts.isEmpty()) {
            for (Object obj : accounts) {
                OndotAccount account = (OndotAccount) obj;
                Map accountMap = new HashMap();
                accountMap.put(StringDecoder.substring(1829, ""), account.getAccountReferenceId());
                accountMap.put(StringDecoder.substring(735, ""), account.getManaged());
                accountList.add(accountMap);
                if (!account.getManaged()) {
                    unmanagedAccountCount++;
                }
            }
        }
        unsubscribeUser(cardList, accountList, unmanagedCardCount, unmanagedAccountCount, cardRequest, accountRequest);
    }

    /**
     * Only the add-card menu title is recognised. It returns true when the title matches, ignoring
     * case, and the config flag is on; any other title gives false.
     */
    public boolean isFeatureToBeAdded(String rowTitle) {
        if (rowTitle.equalsIgnoreCase(getString(com.beltera.mcs.R.string.menu_add_card)) && SystemConfig.getSharedInstance(getApplicationContext()).isFeatureEnable(StringDecoder.substring(5, ""))) {
            return true;
        }
        return false;
    }

    /**
     * Renders listItems with no view reuse: every getView builds a fresh view. getItem and
     * getItemId return constants.
     */
    public class AccountManageAdapter extends BaseAdapter {
        Context context;
        List items;

        @Override
        public int getCount() {
            // A null items list gives 0, because the exception is caught.
            int count = 0;
            try {
                count = items.size();
            } catch (Exception e) {
            }
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Headers lose their click and long-click handling. The accessibility delegate clears
            // clickable again whenever an event is populated for the header.
            ListItem item = (ListItem) items.get(position);
            if (item != null) {
                if (item.isHeader()) {
                    ListHeader header = (ListHeader) item;
                    View headerView = header.getView();
                    headerView.setOnClickListener(null);
                    headerView.setOnLongClickListener(null);
                    headerView.setLongClickable(false);
                    ViewCompat.setAccessibilityDelegate(headerView, new AccessibilityDelegateCompat() {
                        @Override
                        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                            try {
                                host.setClickable(false);
                            } catch (Exception e) {
                            }
                        }
                    });
                    // For a null item, convertView is returned unchanged.
                    convertView = headerView;
                } else {
                    convertView = createRowView((AccountRow) item);
                }
            }
            return convertView;
        }

        /**
         * Looks up the row's checkbox with getCheckBoxInstance and flips it through
         * setManagedState. A row without a checkbox is left alone.
         */
        private void toggleRowCheckBox(View rowView) {
            try {
                CompoundButton checkbox = getCheckBoxInstance((ViewGroup) rowView, true);

                if (checkbox != null) {
                    setManagedState(checkbox, !checkbox.isChecked());
                }
            } catch (Exception e) {
            }
        }

        /**
         * The add-card flag is checked first, then the card flag, then accounts. The add-card row
         * loses its row-level listeners, so only its icon acts.
         */
        private View createRowView(AccountRow row) {
            try {
                View rowView;
                if (row.isAddCardRow()) {
                    rowView = row.getView();
                    rowView.setOnClickListener(null);
                    rowView.setOnLongClickListener(null);
                    rowView.setLongClickable(false);
                } else if (row.isListItem()) {
                    rowView = row.createCardView();
                    rowView.setOnClickListener(v -> toggleRowCheckBox(v));
                } else {
                    rowView = row.createAccountView();
                    rowView.setOnClickListener(v -> toggleCheckBox(v));
                }
                return rowView;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Same toggle as toggleRowCheckBox, used for account rows, without the catch.
         */
        private void toggleCheckBox(View accRowView) {
            CompoundButton checkbox = getCheckBoxInstance((ViewGroup) accRowView, true);
            if (checkbox != null) {
                setManagedState(checkbox, !checkbox.isChecked());
            }
        }

        /**
         * Swaps in the new list; the caller must call notifyDataSetChanged, as rebuildItems does.
         */
        public void setItems(List list) {
            try {
                items = list;
            } catch (Exception e) {
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        public AccountManageAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
        }
    }

    /**
     * Handles the result of a controller operation, chosen by opId and status.
     */
    public void appRelaunchFromBackground(String opId, int status, String message) {
        try {
            // Status 4 for this operation shows the partial-success toast before the other checks.
            if (opId.equalsIgnoreCase(StringDecoder.replace("", 100)) && status == 4) {
                showToast(getApplicationContext().getString(com.beltera.mcs.R.string.app_partial_success_cardlist), true);
            }
            // The rest runs only when isValidSession returns false for this opId. Any nonzero
            // status also dismisses the loading dialog.
            if (!isValidSession(opId)) {
                if (status != 0) {
                    dismissLoadingDialog();
                }
                // For this operation, the stored fingerprint tokens are cleared and a local
                // broadcast is sent.
                if (opId.equalsIgnoreCase(StringDecoder.replace("", 1369))) {
                    MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(null);
                    MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(null);

                    Intent i = new Intent(StringDecoder.replace("", 3591));
                    i.putExtra(StringDecoder.replace("", 4), true);
                    // setPackage limits the intent to this app's own package.
                    i.setPackage(getPackageName());

                    LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                } else if (status == -1 || status == 2) {
                    if (message.length() > 0) {
                        showToast(message, false);
                    }
                } else if (StringDecoder.replace("", 63).equalsIgnoreCase(opId) && status == 0) {
                    // Set before the request, so card cursor reloads are ignored and the accounts
                    // completion leads to navigation.
                    refreshingCards = true;
                    if (controller == null) {
                        controller = new AccountManageViewController(this, this);
                    }
                    controller.requestData(StringDecoder.replace("", -12), null);
                } else if (StringDecoder.replace("", 459).equalsIgnoreCase(opId) && status == 0 && isManagementFeatureEnabled()) {
                    controller.requestData(StringDecoder.replace("", 4), null);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loader 0 reads the accounts, loader 1 the cards
        int[] loaderIds = {0, 1};
        // These IDs match the branches in onCreateLoader.
        initLoader(loaderIds);
    }

    /**
     * Inflates the screen, sets the title bar and wires the save button to onClick. It creates the
     * adapter over an empty listItems and starts with editing off until the data refresh
     * completes. The traversal calls set the screen-reader order as action button, title, left
     * icons, banner.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void buildUserInterface() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", 6));
        View view = inflater.inflate(com.beltera.mcs.R.layout.layout_manage_portfolio, null);

        setMainContent(view);
        setTitleBar(true, true, false, getString(com.beltera.mcs.R.string.menu_show_hide_cards));

        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);
        mActionButton.setContentDescription(getText(com.beltera.mcs.R.string.save_button_accessibility));

        ListView listView = findViewById(com.beltera.mcs.R.id.manage_list);
        subLabel = findViewById(com.beltera.mcs.R.id.sub_label);
        RelativeLayout topBanner = findViewById(com.beltera.mcs.R.id.topBannerLayout);
        ImageView mCircleIcon = findViewById(com.beltera.mcs.R.id.titlebar_icon_left);
        topBanner.setAccessibilityTraversalAfter(com.beltera.mcs.R.id.titlebar_icon_left);
        mCircleIcon.setAccessibilityTraversalAfter(com.beltera.mcs.R.id.titlebar_text);

        listItems = new ArrayList();
        listAdapter = new AccountManageAdapter(this, listItems);
        listView.setAdapter(listAdapter);
        listView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        editMode = false;

        TextView mTitleView = findViewById(com.beltera.mcs.R.id.titlebar_text);
        mIconLeft.setAccessibilityTraversalAfter(com.beltera.mcs.R.id.titlebar_text);
        mTitleView.setAccessibilityTraversalAfter(com.beltera.mcs.R.id.action_button);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.beltera.mcs.R.id.action_button) {
            onSaveClicked();
        }
    }

    /**
     * Loader 0 reads all rows from AccountProvider and loader 1 all rows from CardsProvider, with
     * no selection or sort. Any other id gives null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            if (id == 0) {
                return new CursorLoader(this, AccountProvider.CONTENT_URI, accountColumns, null, null, null);
            } else if (id == 1) {
                return new CursorLoader(this, CardsProvider.CONTENT_URI, cardColumns, null, null, null);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Unwraps a controller response. A null map or missing response data is ignored. Otherwise
     * status code, message and opId are passed to appRelaunchFromBackground, with the default
     * group id resource handed to getMessageContent.
     */
    @Override
    public void onData(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        Map<String, Object> responseData = getResponseData(map);
        if (responseData == null) {
            return;
        }
        int statusCode = getStatusCode(responseData);
        String message = getMessageContent(map, getResources().getString(com.beltera.mcs.R.string.app_default_group_id));
        String opId = getOpId(map);
        appRelaunchFromBackground(opId, statusCode, message);
    }

    /**
     * Sends each cursor to its loader by id, and ignores a null cursor. Card cursors are dropped
     * while refreshingCards is set.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        try {
            super.onLoadFinished(loader, cursor);
            if (cursor != null) {
                int id = loader.getId();
                if (id == 0) {
                    loadAccounts(cursor);
                } else if (id == 1 && !refreshingCards) {
                    loadCards(cards, cursor);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Clears accounts and turns every cursor row into an OndotAccount. Type, issuer and currency
     * labels are resolved from assets for the account's group id. Each account is added only when
     * the no-accounts setting is off and the feature is on; otherwise the list stays empty, but
     * rebuildItems still runs.
     */
    private void loadAccounts(Cursor cursor) {
        String accountId;
        boolean managed;
        if (accounts == null) {
            accounts = new ArrayList();
        } else {
            accounts.clear();
        }

        while (cursor.moveToNext()) {
            accountId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 567)));
            String accountNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 78)));
            String accountType = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 175)));
            String issuingCountry = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 4)));
            String currencyCode = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 1475)));
            String accountHolderName = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 531)));
            String accountName = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 66)));
            String accountGroupId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 6)));

            String displayType = OnDotAppUtils.getDisplayLabelFromAsset(getApplicationContext(), accountType,
                    StringDecoder.replace("", -44), StringDecoder.replace("", -16), accountGroupId);

            String isManaged = cursor.getString(cursor.getColumnIndex(StringDecoder.replace("", 84)));
            // Boolean.parseBoolean accepts only "true", in any case: "TRUE" gives true, "1" gives
            // false, and a missing value gives false.
            managed = isManaged != null ? Boolean.parseBoolean(isManaged) : false;

            String issuer = OnDotAppUtils.getDisplayLabelFromAsset(getApplicationContext(), issuingCountry,
                    StringDecoder.replace("", 5), StringDecoder.replace("", 135), accountGroupId);

            String curency = OnDotAppUtils.getDisplayCurrencyFromAsset(getApplicationContext(), currencyCode, accountGroupId);
            OndotAccount account = new OndotAccount();
            account.init();
            account.setAccountReferenceId(accountId);
            account.setactName(accountName);
            account.setactState(issuer);
            account.setactNumber(accountNumber);
            account.setIssuerName("");
            account.setactType(displayType);
            account.setactHolderName(accountHolderName);
            account.setAccountBalance(StringDecoder.replace("", 3213));
            account.setCurrentBalance("");
            account.setCurrencySymbol(curency);
            account.setisActEnabled(false);
            account.setAlertEnabled(false);
            account.setLastUpdateTime(Long.MIN_VALUE);
            account.setActGroupId(accountGroupId);
            account.setManaged(managed);
            if (!OnDotAppUtils.appGlobalNoAccountsEnabled(this)) {
                SystemConfig sysConfig = SystemConfig.getSharedInstance(this);
                if (sysConfig.isFeatureEnable(StringDecoder.replace("", 1045))) {
                    accounts.add(account);
                }
            }
        }
        rebuildItems();
    }

    /**
     * Receives the cards field itself, so clearing it here updates the field in place. Each cursor
     * row becomes an OndotCard, and rebuildItems refreshes the list at the end.
     */
    private void loadCards(ArrayList cards, Cursor cursor) {
        if (cards == null) {
            cards = new ArrayList();
        }
        cards.clear();

        while (cursor.moveToNext()) {
            String cardId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(96, "")));
            String cardNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1155, "")));
            String cardHolderName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(54, "")));
            String isLock = StringDecoder.substring(1677, "");
            String managedStr = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4, "")));
            // Same rule as for accounts: only "true", ignoring case, counts as managed, and null
            // gives false.
            boolean managed = managedStr != null ? Boolean.parseBoolean(managedStr) : false;
            String cardType = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-16, "")));
            String cardGroupId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1539, "")));
            OndotCard card = new OndotCard();
            card.setcardId(cardId);
            card.init();
            card.setCardNumber(cardNumber);
            card.setcardType(cardType);
            card.setcardUserName(cardHolderName);
            card.setIsCardOn(isLock);
            card.setManaged(managed);
            card.setCardGroupId(cardGroupId);
            cards.add(card);
        }
        rebuildItems();
    }

    /**
     * If every card and every account is unchecked (each count reaches its list size), or both
     * request lists are empty, it asks to unsubscribe instead of saving, except in companion-app
     * or SDK mode. Example: two cards both unchecked and no accounts gives 2<=2 and 0<=0, so the
     * dialog shows. With only one unchecked, 2<=1 fails and the changes are sent. Otherwise card
     * changes are sent if cards exist, account changes if accounts exist, and a loading dialog is
     * shown.
     */
    public void unsubscribeUser(ArrayList<Object> cardList, ArrayList<Object> accountList, int unmanagedCardCount, int unmanagedAccountCount, Map<String, Object> cardRequest, Map<String, Object> accountRequest) {

        if (cards.size() <= unmanagedCardCount && accounts != null && accounts.size() <= unmanagedAccountCount && !appIsCompanionAppEnabled && !OnDotAppUtils.isSDKMode()) {
            showBlockingMessage(unsubscribeListener, getString(com.beltera.mcs.R.string.app_appName_value), getString(com.beltera.mcs.R.string.app_manageportfolio_unsubscribeUser_text), getString(com.beltera.mcs.R.string.app_manageportfolio_unsubscribe_text), getString(com.beltera.mcs.R.string.app_global_cancel_text), null);
        } else if (cardList.isEmpty() && accountList.isEmpty() && !appIsCompanionAppEnabled && !OnDotAppUtils.isSDKMode()) {
            showBlockingMessage(unsubscribeListener, getString(com.beltera.mcs.R.string.app_appName_value), getString(com.beltera.mcs.R.string.app_manageportfolio_unsubscribeUser_text), getString(com.beltera.mcs.R.string.app_manageportfolio_unsubscribe_text), getString(com.beltera.mcs.R.string.app_global_cancel_text), null);
        } else {
            if (!cards.isEmpty()) {
                // Cleared so card cursors delivered after saving are applied again.
                refreshingCards = false;
                cardRequest.put(StringDecoder.replace("", 63), cardList);
                controller.requestData(StringDecoder.replace("", 180), cardRequest);
            }
            if (accounts != null && !accounts.isEmpty()) {
                accountRequest.put(StringDecoder.replace("", 8), accountList);
                controller.requestData(StringDecoder.replace("", 6), accountRequest);
            }

            showLoadingDialog(this);
        }
    }

    /**
     * Opens UserRegistrationActivity with an extra, through the start-for-result wrapper with
     * request code 0.
     */
    public void onAddRowClick() {
        Intent intent = new Intent(this, UserRegistrationActivity.class);
        intent.putExtra(StringDecoder.replace("", 605), StringDecoder.replace("", 5));
        getStartActivityForResultWrapper().launch(intent, 0, this);
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
            // Asks the base activity to focus the title bar, passing 1000L.
            super.requestTitleBarFocus(1000L);
        } catch (Exception e) {
        }
    }

    /**
     * Editing is turned on even after a failure, so the checkboxes do not stay locked.
     */
    @Override
    public void onError() {
        try {
            super.onError();
            editMode = true;
        } catch (Exception e) {
        }
    }

    /**
     * Records which section finished; a null section is ignored. Editing turns on only once both
     * flags are set, and neither flag is reset here. When the accounts section finishes while
     * refreshingCards is set, the screen leaves through decideNextPage2.
     */
    @Override
    public void onUpdateComplete(String section) {
        super.onUpdateComplete(section);

        if (section == null) {
            return;
        }

        if (section.equalsIgnoreCase(StringDecoder.replace("", 48))) {
            cardsUpdated = true;
        } else if (section.equalsIgnoreCase(StringDecoder.replace("", 4))) {
            accountsUpdated = true;
            if (refreshingCards) {
                decideNextPage2();
            }
        }
        if (cardsUpdated && accountsUpdated) {
            editMode = true;
        }
    }

    /**
     * Section title row. Setting header makes the adapter's getView treat it as a header, with no
     * click handling.
     */
    public class ListHeader extends BaseListItem {

        @Override
        public View getView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace("", 2255));
            View view = inflater.inflate(com.beltera.mcs.R.layout.textview_list_header, null);
            TextView textView = view.findViewById(com.beltera.mcs.R.id.title);
            textView.setText(getTitle());

            return textView;
        }

        @Override
        public void setAddCardRow(boolean isAddCardRow) {
            try {
                super.setAddCardRow(isAddCardRow);
            } catch (Exception e) {
            }
        }

        public ListHeader(String title, Context context) {
            super(title, context);
            header = true;
        }
    }

    /**
     * Creates the controller if needed and always sends the first request. The second is sent only
     * with management on; otherwise cardsUpdated is set directly, so one completion is enough to
     * enable editing.
     */
    @Override
    public void requestData() {
        if (controller == null) {
            controller = new AccountManageViewController(this, this);
        }
        controller.requestData(StringDecoder.replace("", 2491), null);

        if (isManagementFeatureEnabled()) {
            controller.requestData(StringDecoder.replace("", 3), null);
        } else {
            cardsUpdated = true;
        }
    }

    /**
     * Confirmation handler for the unsubscribe dialog. The first button sends the unsubscribe
     * request with an empty parameter map; no other button is handled here.
     */
    DialogClickListener unsubscribeListener = new DialogClickListener() {
        private void unsubscribe() {
            Map<String, Object> cardsUnsubscribeMap = new HashMap<String, Object>();
            controller.requestData(StringDecoder.substring(525, ""), cardsUnsubscribeMap);
        }

        @Override
        public void onButton1Click() {
            unsubscribe();
        }
    };

}
