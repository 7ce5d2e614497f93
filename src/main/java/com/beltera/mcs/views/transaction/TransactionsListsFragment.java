/*
 * Shows one tab of transactions or fees in a ListView, built from BaseActivity.ListItem rows that
 * are headers, dividers, fee items or transaction items. newInstance packs the tab index and
 * search flag into the arguments, and onCreate reads them back. onCreateView builds the list, its
 * adapter and a PaginationScrollListener. The host then pushes rows in through updateFragmentData,
 * which also shows or hides the empty-state panel. The adapter draws each transaction row with
 * merchant name, date, optional card label, status text, amount and a Picasso-loaded logo, and
 * tags the row with its transaction so onItemClick can open the detail screen. Tab index 1 is
 * special: only it takes item clicks and clears the shared temporary transaction id list, and it
 * checks the transaction filter flag rather than the fee filter.
 */
package com.beltera.mcs.views.transaction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.TransactionView;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import text.TextNormalizer;

import java.util.ArrayList;
import java.util.List;

public class TransactionsListsFragment extends Fragment implements AdapterView.OnItemClickListener{

    /**
     * Rows most recently passed to updateFragmentData. The adapter holds its own reference, which
     * onUpdate replaces.
     */
    ArrayList items;
    ListAdapter adapter;
    /**
     * Read from the arguments in onCreate. When true, transaction rows show the card label line.
     */
    private boolean searchMode = Boolean.FALSE;
    /**
     * Defaults to 1 when the fragment has no arguments. It can be overwritten by the arguments or
     * by setIndex.
     */
    private int tabIndex =1;
    ListView listView;
    /**
     * Read by PaginationScrollListener on each scroll. It stays null until
     * setTransactionScrollListener is called, and while it is null no scroll or page events are
     * reported.
     */
    private TransactionTypePagerAdapter.TransactionScrollListener scrollListener;
    /**
     * Null until onCreateView runs, so updateNoRecordFoundMessage does nothing before the view
     * exists.
     */
    private View noRecordView;
    private TextView titleView,descriptionView;

    /**
     * getItem returns null and getItemId returns 0 for every position, so clicks find their
     * transaction through the row view's tag rather than through the adapter.
     */
    public class TransactionListAdaptor extends BaseAdapter {
        Context context;
        List items;
        LayoutInflater inflater;

        public TransactionListAdaptor(Context context, List<BaseActivity.ListItem> items){
            this.context = context;
            this.items = items;
            // The system service name is built by StringDecoder at run time.
            int seed = StringDecoder.replace();
            inflater = (LayoutInflater)context.getSystemService(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 93) : "", 12));
        }

        /**
         * Returns an empty string when status is empty or matches, ignoring case, any of the four
         * values the nested checks compare against. Otherwise it asks OnDotAppUtils for a display
         * label from assets, using the status, an asset key, a further StringDecoder value and the
         * transaction group, and returns that label if it is not empty.
         */
        public String getAlertTypeText(String status,String transGroup){
            String alertMessage ="";
            if(!TextUtils.isEmpty(status)) {
                int seed = StringDecoder.substring();
                if (!status.equalsIgnoreCase(StringDecoder.substring(-107, seed * 4 % seed != 0 ? StringDecoder.replace("", 110) : ""))) {
                    seed = StringDecoder.substring();
                    if (!status.equalsIgnoreCase(StringDecoder.substring(79, seed * 3 % seed != 0 ? StringDecoder.substring(13, "") : ""))) {
                        seed = StringDecoder.substring();
                        if (!status.equalsIgnoreCase(StringDecoder.substring(-37, seed * 3 % seed != 0 ? StringDecoder.replace("", 125) : ""))) {
                            seed = StringDecoder.substring();
                            if (!status.equalsIgnoreCase(StringDecoder.substring(5, seed * 3 % seed != 0 ? StringDecoder.replace("", 109) : "sin"))) {
                                FragmentActivity activity = getActivity();
                                seed = StringDecoder.substring();
                                String assetKey = StringDecoder.substring(110, seed * 2 % seed != 0 ? StringDecoder.substring(32, "") : "");
                                seed = StringDecoder.substring();
                                String message = OnDotAppUtils.getDisplayLabelFromAsset(activity,status, assetKey,StringDecoder.substring(-64, seed * 3 % seed != 0 ? StringDecoder.replace("", 98) : ""),transGroup);
                                if(!TextUtils.isEmpty(message))
                                    alertMessage=message;
                            }
                        }
                    }
                }
            }
            return alertMessage;
        }

        @Override
        public int getCount() {
            // A null items list throws here and is reported as 0 rows.
            try {
                return items.size();
            }catch (Exception e){
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            // Every element must be a BaseActivity.ListItem, or this cast throws.
            BaseActivity.ListItem listItem = (BaseActivity.ListItem) items.get(position);

            // convertView is never reused. Each call either returns the view held by a header or
            // divider item or builds a new TransactionView.
            if (listItem.isHeader()) {

                TransactionActivity.TransactionHeader headerItem = (TransactionActivity.TransactionHeader) listItem;
                view = headerItem.getView();
                //Make sure view is not clickable/actionable
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
                view.setClickable(false);
                view.setLongClickable(false);
                // Clears clickable each time an accessibility event is populated for the header.
                // This keeps it non-actionable for accessibility services as well as for touch.
                ViewCompat.setAccessibilityDelegate(view,new AccessibilityDelegateCompat(){
                    @Override
                    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                        try {
                            host.setClickable(false);
                        }catch (RuntimeException e){

                        }
                    }
                });

            } else if (listItem.isDivider()) {
                view = ((TransactionActivity.SeparatorItem) listItem).getView();
            } else {
                view = new TransactionView(context);
                view.setPadding(20,0,0,0);

                ShimmerFrameLayout iconShimmer = view.findViewById(R.id.shimmer_icon_container);
                final ImageView merchantIcon = (ImageView) view.findViewById(R.id.merchant_icon);
                final TextView titleText = (TextView) view.findViewById(R.id.txtTitle);
                final TextView typeText = (TextView) view.findViewById(R.id.txtTxnType);
                final TextView amountText = (TextView) view.findViewById(R.id.txtAmount);
                ImageView groupIndicator = (ImageView)view.findViewById(R.id.arrow_group_indicator);
                // Used for fee amounts, and as the fallback currency for transactions with no
                // currency of their own.
                String defaultCurrency = getOuterFragment().getResources().getString(R.string.default_currency);
                final TextView statusText = (TextView) view.findViewById(R.id.txtAmountStatus);
                final TextView timeText = (TextView) view.findViewById(R.id.txtTxnTime);


                // Fee rows show an amount in the default currency, a title of up to two lines and
                // a date. The status, type and shimmer views are removed, and the arrow is made
                // invisible so it still takes up its space.
                if (listItem instanceof TransactionActivity.FeesItem) {

                    TransactionActivity.FeesItem feeItem = (TransactionActivity.FeesItem) listItem;

                    TransactionUtils.setTransactionAmount(MCSApplicationInstance.getInstance().getApplicationContext(),amountText,""+((TransactionActivity.FeesItem) listItem).getFeeTransaction().getAmount(),defaultCurrency);

                    titleText.setSingleLine(false);
                    titleText.setMaxLines(2);
                    if (!TextUtils.isEmpty(feeItem.getFeeTransaction().getTransactionDescription())) {
                        String transferTitle = TextNormalizer.normalize(feeItem.getFeeTransaction().getTransactionDescription());
                        titleText.setText(transferTitle.trim());
                    }

                    statusText.setVisibility(View.GONE);
                    typeText.setVisibility(View.GONE);
                    iconShimmer.setVisibility(View.GONE);
                    groupIndicator.setVisibility(View.INVISIBLE);


                    try {
                        // Both date format strings come from StringDecoder. Any exception during
                        // conversion hides the time text instead of breaking the row.
                        String dateString = ((TransactionActivity.FeesItem) listItem).getFeeTransaction().getTransactionDate();
                        int seed = StringDecoder.replace();
                        String dateFormatString = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(108, ""), 34);
                        seed = StringDecoder.replace();
                        String displayDateFormatString = StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 72), -2);
                        String displayDateValue = OndotDateUtils.convertDateDisplayFormat(dateString, dateFormatString, displayDateFormatString);
                        timeText.setText(displayDateValue);
                        timeText.setVisibility(View.VISIBLE);
                    }catch (Exception ex){
                        timeText.setVisibility(View.GONE);
                    }
                }
                else{
                if (listItem instanceof TransactionActivity.TransactionItem) {
                    TransactionActivity.TransactionItem transactionItem = (TransactionActivity.TransactionItem) listItem;

                    // The placeholder logo, chosen by merchant type and transaction type, is shown
                    // at once and is also Picasso's placeholder while the remote logo loads.
                    final Drawable placeHolderIcon = OnDotAppUtils.getMerchantLogo(context,transactionItem.getTransaction().getMerchantType(),transactionItem.getTransaction().gettranType());
                    merchantIcon.setImageDrawable(placeHolderIcon);
                    // The shimmer runs until no logo URL is found below or a Picasso callback
                    // stops it.
                    iconShimmer.startShimmer();
                    // The enriched merchant name wins over the raw merchant field. If both are
                    // null, the title keeps whatever TransactionView set.
                    if(transactionItem.getTransaction().getEnrichmentData()!=null && transactionItem.getTransaction().getEnrichmentData().getMerchant()!=null && transactionItem.getTransaction().getEnrichmentData().getMerchant().getName()!=null){
                        titleText.setText(TextNormalizer.normalize(transactionItem.getTransaction().getEnrichmentData().getMerchant().getName()));
                    }else {
                        if(transactionItem.getTransaction().getTransMerchant() != null){
                            titleText.setText(TextNormalizer.normalize(transactionItem.getTransaction().getTransMerchant()));
                        }
                    }

                    int seed = StringDecoder.replace();
                    timeText.setText(OndotDateUtils.getDateString(transactionItem.getTransaction().getTransDate(), StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 50) : "", 6)));
                    timeText.setVisibility(View.VISIBLE);

                    // The card label line appears only in search mode and only for a non-empty
                    // label. Otherwise it is removed.
                    if(TransactionsListsFragment.isSearchMode(TransactionsListsFragment.this) && transactionItem.getTransaction().getCardTypeLabel()!= null && !transactionItem.getTransaction().getCardTypeLabel().equalsIgnoreCase("")){
                        typeText.setVisibility(View.VISIBLE);
                        typeText.setText(transactionItem.getTransaction().getCardTypeLabel());
                        // The label is split at its first '*'. For "AB*1234" the masked part is
                        // "AB*" and the ending is "1234". With no '*', indexOf gives -1, so the
                        // masked part is empty and the ending is the whole label.
                        String maskedNumber = transactionItem.getTransaction().getCardTypeLabel().substring(0,transactionItem.getTransaction().getCardTypeLabel().indexOf('*')+1);
                        String cardNumberEnding = transactionItem.getTransaction().getCardTypeLabel().substring(transactionItem.getTransaction().getCardTypeLabel().indexOf('*')+1,transactionItem.getTransaction().getCardTypeLabel().length());
                        // String.replace with an empty target inserts the replacement before each
                        // character and at the end. So "AB*" becomes R A R B R * R, where R is the
                        // accessibility text.
                        maskedNumber = maskedNumber.replace("",context.getString(R.string.card_number_masked_accessibility));
                        String maskedDescription = maskedNumber + AtmCardEndingNumber.getCommaSeparatedString(cardNumberEnding);
                        seed = StringDecoder.replace();
                        typeText.setContentDescription(maskedDescription+StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 28) : "", 25));
                    }
                    else{
                        typeText.setVisibility(View.GONE);
                    }

                    // Stays empty when the transaction has no status, so neither the status line
                    // nor the content description gets alert text.
                    String extraStatus = "";
                    if(transactionItem.getTransaction().gettransStatus()!=null) {
                        extraStatus = getAlertTypeText(transactionItem.getTransaction().gettransStatus(),transactionItem.getTransaction().getTransactionGroupId());

                    }

                    // Status precedence runs in three steps. First, a non-disputable transaction
                    // whose dispute info is non-empty and not the N/A text shows that info.
                    // Second, otherwise a non-empty alert text is shown. Third, otherwise the
                    // status line is removed.
                    if(!transactionItem.getTransaction().isDisputable() && !TextUtils.isEmpty(transactionItem.getTransaction().getDisputableInfo()) && !transactionItem.getTransaction().getDisputableInfo().equalsIgnoreCase(getString(R.string.app_text_na))){
                        statusText.setText(((TransactionActivity.TransactionItem) listItem).getTransaction().getDisputableInfo());
                        statusText.setVisibility(View.VISIBLE);

                    }
                    else if(!TextUtils.isEmpty(extraStatus)){
                        statusText.setText(extraStatus);
                        statusText.setVisibility(View.VISIBLE);
                    }
                    else{
                        statusText.setVisibility(View.GONE);
                    }


                    // A null or empty transaction currency falls back to the default currency.
                    String transactionCurrencyType = null;
                    if(transactionItem.getTransaction().gettranCurrency() != null && transactionItem.getTransaction().gettranCurrency().length() > 0){
                        transactionCurrencyType = transactionItem.getTransaction().gettranCurrency();
                    } else {
                        transactionCurrencyType = defaultCurrency;
                    }

                    TransactionUtils.setTransactionAmount(MCSApplicationInstance.getInstance().getApplicationContext(),amountText,((TransactionActivity.TransactionItem) listItem).getTransaction().gettransAmount(),transactionCurrencyType);

                    // Spoken description joins the title, alert text, formatted amount, row
                    // position and total row count, with StringDecoder separators. The count
                    // includes header and divider rows, because it is items.size().
                    StringBuilder contentDescription = new StringBuilder().append(titleText.getText().toString());
                    seed = StringDecoder.replace();
                    contentDescription.append(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 46), 110)).append(extraStatus);
                    seed = StringDecoder.replace();
                    contentDescription.append(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 112) : "", 5)).append(amountText.getText().toString());
                    seed = StringDecoder.replace();
                    contentDescription.append(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 79), -41)).append(position);
                    seed = StringDecoder.replace();
                    contentDescription.append(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 1) : "", 87)).append(items.size());
                    view.setContentDescription(contentDescription.toString());

                    // onItemClick opens details only for rows carrying this tag, so headers,
                    // dividers and fee rows open nothing.
                    view.setTag(R.string.PARAM_2,((TransactionActivity.TransactionItem)listItem).getTransaction());
                    String logoURL= null;
                    if(transactionItem.getTransaction().getEnrichmentData()!=null && transactionItem.getTransaction().getEnrichmentData().getMerchant()!=null && transactionItem.getTransaction().getEnrichmentData().getMerchant().getLogoURL()!=null) {
                        logoURL= transactionItem.getTransaction().getEnrichmentData().getMerchant().getLogoURL();
                    }

                    // With no logo URL the placeholder stays and the shimmer is stopped at once.
                    if(logoURL == null ) {
                        iconShimmer.stopShimmer();
                        iconShimmer.setShimmer(null);
                    }
                    else {
                        // The load is asynchronous, and the callbacks stop the shimmer once the
                        // logo arrives or fails.
                        Picasso.get().load(logoURL).placeholder(placeHolderIcon).into(merchantIcon, new Callback() {
                            @Override
                            public void onSuccess() {
                                if(iconShimmer.isShimmerStarted()){
                                    iconShimmer.stopShimmer();
                                    iconShimmer.setShimmer(null);
                                }

                            }

                            @Override
                            public void onError(Exception e) {
                                try {
                                    iconShimmer.stopShimmer();
                                    iconShimmer.setShimmer(null);
                                    int colorSeed = StringDecoder.substring();
                                    iconShimmer.setBackgroundColor(Color.parseColor(StringDecoder.substring(3, colorSeed * 3 % colorSeed != 0 ? StringDecoder.substring(45, "") : " 456789:;")));
                                } catch (RuntimeException parseException) {
                                }
                            }
                        });
                    }
                } else {
                    // Rows that are neither fee nor transaction items only have their shimmer
                    // cleared, and only when it is visible.
                    if (iconShimmer.isShimmerVisible()) {
                        iconShimmer.setShimmer(null);
                    }
                }
            }
        }

            return view;
        }

        /**
         * A null list is replaced with a new empty list, so getCount and getView keep working.
         * notifyDataSetChanged then makes the ListView redraw its rows.
         */
        public void onUpdate(List<BaseActivity.ListItem> listItems) {
            try {
                if (listItems == null) {
                    this.items = new ArrayList<BaseActivity.ListItem>();
                } else {
                    this.items = listItems;
                }
                notifyDataSetChanged();
            }catch (Exception e){

            }
        }

        private TransactionsListsFragment getOuterFragment() {
            return TransactionsListsFragment.this;
        }
    }

    /**
     * Static accessor used by the inner adapter to read the private search flag.
     */
    public static boolean isSearchMode(TransactionsListsFragment fragment){
        return fragment.searchMode;
    }

    /**
     * Static accessor used by PaginationScrollListener on every scroll callback.
     */
    public static TransactionTypePagerAdapter.TransactionScrollListener getScrollListener(TransactionsListsFragment fragment){
        return fragment.scrollListener;
    }

    /**
     * Returns a new list holding the same elements as the shared temporary search list. It returns
     * null when that shared list is null or reading it throws.
     */
    private ArrayList copyTmpSearchList(){
        ArrayList searchList = null;
        try {
            if (ViewConstants.getTmpSearchList() != null)
                searchList = new ArrayList(ViewConstants.getTmpSearchList());
        } catch (Exception ex) {
        }
        return searchList;
    }

    /**
     * Stores the page index and search flag in the fragment arguments, under keys built by
     * StringDecoder.
     */
    public static TransactionsListsFragment newInstance(int page, boolean searchModeFlag) {
        TransactionsListsFragment fragment = new TransactionsListsFragment();
        Bundle args = new Bundle();
        int seed = StringDecoder.substring();
        args.putInt(StringDecoder.substring(40, seed * 3 % seed != 0 ? StringDecoder.substring(19, "") : ""), page);
        seed = StringDecoder.substring();
        args.putBoolean(StringDecoder.substring(1505, seed * 3 % seed == 0 ? "" : StringDecoder.substring(75, "")), searchModeFlag);
        fragment.setArguments(args);
        return fragment;
    }

    public TransactionsListsFragment() {
    }

    public int getIndex() {
        return tabIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tabIndex stays 1 and searchMode stays false. A missing boolean also
        // reads as false.
        if(getArguments() != null){
            int seed = StringDecoder.substring();
            tabIndex = getArguments().getInt(StringDecoder.substring(13, seed * 5 % seed != 0 ? StringDecoder.substring(42, "") : ""));
            seed = StringDecoder.substring();
            searchMode = getArguments().getBoolean(StringDecoder.substring(114, seed * 3 % seed != 0 ? StringDecoder.replace("", 102) : ""),Boolean.FALSE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_transaction_list_items, container, false);

        noRecordView = rootView.findViewById(R.id.layout_no_transaction_found);
        titleView = noRecordView.findViewById(R.id.text_page_title);
        descriptionView = noRecordView.findViewById(R.id.text_page_description);

        listView = (ListView) rootView.findViewById(R.id.translistview);

        // Only tab 1 listens for item clicks. It also clears the shared temporary transaction id
        // list every time its view is created.
        if(1 == getIndex()) {
            listView.setOnItemClickListener(TransactionsListsFragment.this);
            ViewConstants.getTmpTransactionIds().clear();
        }

        // The empty-state panel stays hidden until updateFragmentData reports an empty list.
        updateNoRecordFoundMessage(false);
        items = new ArrayList();
        // The adapter starts over a fresh empty list. Later rows arrive through updateFragmentData
        // and onUpdate.
        adapter = new TransactionListAdaptor(this.getContext(), items);
        listView.setAdapter((ListAdapter) adapter);
        // Marks the ListView itself as not important for accessibility. Each transaction row
        // carries its own content description.
        listView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // A new listener is attached on each view creation, so its request state starts over with
        // the view.
        listView.setOnScrollListener(new PaginationScrollListener(this));

        return rootView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only rows tagged with a transaction in getView open the detail screen. Header, divider
        // and fee rows do nothing.
        if(view != null) {
            if (view.getTag(R.string.PARAM_2) != null) {
                Intent detailActivity = new Intent(getActivity(), TransactionDetailActivity.class);
                OndotTransaction data = (OndotTransaction) view.getTag(R.string.PARAM_2);
                int seed = StringDecoder.substring();
                // The detail screen receives the reference id, the transaction date, and a fixed
                // StringDecoder value under a third key.
                detailActivity.putExtra(StringDecoder.substring(495, seed * 4 % seed != 0 ? StringDecoder.replace("", 6) : ""), data.getTransactionReferenceId());
                seed = StringDecoder.substring();
                detailActivity.putExtra(StringDecoder.substring(3, seed * 4 % seed == 0 ? "" : StringDecoder.substring(75, "")), data.getTransDate());
                seed = StringDecoder.substring();
                String extraKey = StringDecoder.substring(1333, seed * 2 % seed != 0 ? StringDecoder.replace("", 68) : "");
                seed = StringDecoder.substring();
                detailActivity.putExtra(extraKey, StringDecoder.substring(27, seed * 5 % seed != 0 ? StringDecoder.replace("", 93) : ""));

                // On tab 1 with the transaction filter active, the detail screen also gets a copy
                // of the temporary search list and a false flag.
                if(getIndex() == 1 && TransactionsCurrentValue.getSharedInstance().isFilteringTransaction()){
                    seed = StringDecoder.substring();
                    detailActivity.putExtra(StringDecoder.substring(17, seed * 3 % seed == 0 ? "" : StringDecoder.substring(71, "")),copyTmpSearchList());
                    seed = StringDecoder.substring();
                    detailActivity.putExtra(StringDecoder.substring(451, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 33)), false);
                }

                startActivity(detailActivity);
            }
        }
    }

    public void setIndex(int position) {
        try {
            tabIndex = position;
        }
        catch (Exception ex){

        }
    }

    /**
     * PaginationScrollListener reads the listener on each scroll, so it can be set before or after
     * the view is created.
     */
    public void setTransactionScrollListener(TransactionTypePagerAdapter.TransactionScrollListener listener) {
        try {
            this.scrollListener = listener;
        }
        catch (Exception ex){

        }
    }

    /**
     * Any exception here is caught and ignored, leaving the list as it was. This happens with a
     * null list, a list that is not an ArrayList, or a call before onCreateView has set listView.
     */
    public void updateFragmentData(List<BaseActivity.ListItem> listItems){
        try {
            items = (ArrayList<BaseActivity.ListItem>) listItems;
            // Updates the empty-state panel before the adapter is given the new rows.
            updateNoRecordFoundMessage(listItems.isEmpty());
            TransactionListAdaptor adapter2 = (TransactionListAdaptor) ((ListView) listView).getAdapter();
            adapter2.onUpdate(listItems);
        }
        catch (Exception ex){

        }
    }

    /**
     * Shows the empty-state panel when toShow is true and hides it otherwise. Tab 1 checks the
     * transaction filter flag and other tabs check the fee filter. A filtered empty result shows
     * the search titles; an unfiltered one shows the plain no-transactions titles.
     */
    public void updateNoRecordFoundMessage(boolean toShow){
        if(noRecordView == null)
            return;

        if(toShow){
            noRecordView.setVisibility(View.VISIBLE);
            String message = null;
            if(getIndex()==1?TransactionsCurrentValue.getSharedInstance().isFilteringTransaction():TransactionsCurrentValue.getSharedInstance().isFilteringFee()){
                int seed = StringDecoder.replace();
                message = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(MCSApplicationInstance.getInstance().getApplicationContext(),StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 47), -44),null);
                // The asset message is replaced by the local string when it is empty or equals the
                // generic something-went-wrong text, ignoring case.
                if(TextUtils.isEmpty(message) || getString(R.string.app_global_something_went_wrong_text).equalsIgnoreCase(message)){
                    message = getString(R.string.transaction_no_records_search_description);
                }
                titleView.setText(R.string.transaction_no_records_search_title);
            }
            else{
                int seed = StringDecoder.replace();
                message = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(MCSApplicationInstance.getInstance().getApplicationContext(),StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(121, "") : "", 5),null);
                // The same fallback rule applies to the unfiltered message.
                if(TextUtils.isEmpty(message) || getString(R.string.app_global_something_went_wrong_text).equalsIgnoreCase(message)){
                    message = getString(R.string.transaction_no_records_transaction_description);
                }
                titleView.setText(R.string.transaction_no_records_transaction_title);
            }

            descriptionView.setText(message);

        }
        else{
            noRecordView.setVisibility(View.GONE);
        }
    }

}
