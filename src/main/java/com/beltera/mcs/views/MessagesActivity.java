/*
 * Loads stored messages from MessageProvider.CONTENT_URI with a CursorLoader, turns each cursor
 * row into an OndotMessage, and shows them in a ListView grouped under separator and header rows.
 * onCreate reads an optional push message id before starting loader 0, and onCreateLoader uses
 * that id to narrow the query to one message. onLoadFinished fills messages, and buildListItems
 * rebuilds listItems, the same list MessageListAdaptor reads, so buildUserInterface must already
 * have created the adapter and emptyView. A tap routes by alert type to a detail screen, a
 * merchant request through MessageViewController, or a fraud-alert workflow through
 * WorkFlowInteractor. Controller results come back through onData and onResponse, which show
 * toasts and can delete messages from the provider.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.MessageViewController;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotMessage;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.views.fraudalert.FraudAlertStatusActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.TextNormalizer;

/**
 * List taps arrive through onItemClick, and workflow progress and failures arrive through
 * progressedToNextState and the onError overloads, each of which closes the loading dialog.
 */
public class MessagesActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        WorkFlowUpdateListener {
    /**
     * Eighteen column names passed as the CursorLoader projection. onLoadFinished looks columns up
     * by name with getColumnIndex, so the order of entries here does not affect how rows are read.
     */
    static final String[] projection = {
            StringDecoder.replace("", 76),
            StringDecoder.replace("", -36),
            StringDecoder.replace("", 1595),
            StringDecoder.replace("", 129),
            StringDecoder.replace("", 1419),
            StringDecoder.replace("", 6),
            StringDecoder.replace("", 76),
            StringDecoder.replace("", 2805),
            StringDecoder.replace("", 5),
            StringDecoder.replace("", 899),
            StringDecoder.replace("", 77),
            StringDecoder.replace("", 26),
            StringDecoder.replace("", 901),
            StringDecoder.replace("", 16),
            StringDecoder.replace("", 345),
            StringDecoder.replace("", 37),
            StringDecoder.replace("", 323),
            StringDecoder.replace("", 27)};

    /**
     * Taken from the launching intent in onCreate. When it is non-empty, onCreateLoader limits the
     * query to the row matching this id.
     */
    private String pushMessageId;
    /**
     * Alert type code that skips the flagged-asset check: such messages stay tappable in
     * onItemClick and keep their arrow in getView, whatever isAssetFlagged would return.
     */
    private static String specialAlertType = StringDecoder.replace("", 135);

    /**
     * Refilled from the cursor on each finished load. The existing list is cleared and reused, so
     * a reload replaces the rows rather than appending to them.
     */
    private ArrayList<OndotMessage> messages;
    /**
     * The same instance is handed to MessageListAdaptor in buildUserInterface. buildListItems
     * therefore clears and refills it in place, and the adapter sees the change after
     * notifyDataSetChanged.
     */
    private ArrayList<ListItem> listItems;
    /**
     * Declared as ListAdapter, but buildListItems casts it to BaseAdapter to notify it. That cast
     * works because the object set in buildUserInterface is a MessageListAdaptor.
     */
    private ListAdapter adapter;
    /**
     * Set on each tap in onItemClick to the tapped row's message.
     */
    private OndotMessage selectedMessage;
    private TextView emptyView;

    /**
     * Read by MessageListAdaptor.getView so the adapter applies the same special-code exemption as
     * onItemClick.
     */
    public static String getSpecialAlertType() {
        return specialAlertType;
    }

    @Override
    @SuppressLint("Range")
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        try {
            super.onLoadFinished(loader, data);

            // Only loader 0 is handled here, and a null cursor leaves the current messages and
            // list as they were.
            if (loader.getId() == 0 && data != null) {
                if (messages == null) {
                    messages = new ArrayList<OndotMessage>();
                }
                // Cleared before reading, so rows from an earlier delivery do not stay in the
                // list.
                messages.clear();
                // The cursor is walked forward with moveToNext, and each row becomes one
                // OndotMessage in cursor order. That order comes from the sort argument given in
                // onCreateLoader.
                while (data.moveToNext()) {
                    OndotMessage message = new OndotMessage();
                    // If any column lookup or read throws, the outer catch ends the walk. messages
                    // then holds only the rows read so far, and buildListItems is not called for
                    // this load.
                    message.setMsgId(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 3))));
                    message.setActId(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 6))));

                    message.setcardId(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 4))));

                    message.setTxnId(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 531))));

                    message.setFraudId(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 117))));

                    message.setAlertTypeCode(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 5))));

                    message.setAlertType(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 60))));
                    message.setDesc(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 3969))));

                    message.setRefrenceId(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 6))));

                    message.setStatusId(data
                            .getString(data
                                    .getColumnIndex(StringDecoder.replace("", 10))));

                    message.setResponseCode(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 147))));
                    message.setRead(data
                            .getString(data
                                    .getColumnIndex(StringDecoder.replace("", 10))));
                    message.setMsgTime(data
                            .getString(data
                                    .getColumnIndex(StringDecoder.replace("", 627))));

                    message.setMerchantCode(data
                            .getString(data
                                    .getColumnIndex(StringDecoder.replace("", 212))));
                    message.setMsgGroupId(data
                            .getString(data
                                    .getColumnIndex(StringDecoder.replace("", 123))));
                    message.setMerchantClass(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 475))));
                    message.setMerchantClassId(data.getString(data
                            .getColumnIndex(StringDecoder.replace("", 6))));
                    // Messages are kept in cursor order, which buildListItems depends on to decide
                    // where headers go.
                    messages.add(message);
                }
                // The display list is rebuilt only after every row has been converted.
                buildListItems();
            }
        } catch (Exception messagesException) {

        }
    }

    /**
     * Walks messages in order and adds a separator plus a header before the first message of each
     * group, using headers to remember which group texts are already shown. Grouping follows first
     * appearance, not sorting: for types ordered A, B, A, the second A message lands under B's
     * header, because A's header already exists. Messages with a null alert type are left out of
     * the list altogether.
     */
    private void buildListItems() {
        try {
            if (listItems == null) {
                listItems = new ArrayList<ListItem>();
            }
            listItems.clear();
            String cardHeader = getString(R.string.app_message_cardAndAccountHeader_text);
            // With accounts globally disabled, the card group header uses card-only text instead
            // of the card-and-account text.
            if (OnDotAppUtils.appGlobalNoAccountsEnabled(this)) {
                cardHeader = getString(R.string.app_message_cardHeader_text);
            }
            String cofHeader = getString(R.string.app_message_cofHeader_text);
            String transactionHeader = getString(R.string.app_message_transactionHeader_text);
            String otherHeader = getString(R.string.app_message_othersHeader_text);
            String fraudHeader = getString(R.string.app_message_fraudHeader_text);
            // fraudHeader and fraudHeader2 read the same string resource. Whichever fraud type
            // comes first adds that text to headers, and the other type then finds it there, so
            // only one fraud header appears.
            String fraudHeader2 = getString(R.string.app_message_fraudHeader_text);
            // Holds the header texts already added, and is checked before adding a header so that
            // each header appears at most once.
            ArrayList<String> headers = new ArrayList<String>();
            for (OndotMessage oond : messages) {
                String type = oond.getAlertType();
                // A null type skips both header insertion and the MessageItem, so such a message
                // never reaches the adapter.
                if (type != null) {
                    if (type.equalsIgnoreCase(StringDecoder.replace("", 62))
                            && !headers.contains(transactionHeader)) {
                        headers.add(transactionHeader);
                        listItems.add(new SeparatorItem(this));
                        listItems.add(new HeaderItem(transactionHeader, this));
                    } else if (type.equalsIgnoreCase(StringDecoder.replace("", 4))
                            && !headers.contains(otherHeader)) {
                        headers.add(otherHeader);
                        listItems.add(new SeparatorItem(this));
                        listItems.add(new HeaderItem(otherHeader, this));
                    } else if (type.equalsIgnoreCase(StringDecoder.replace("", 118)) ||
                            (type.equalsIgnoreCase(StringDecoder.replace("", 57)))) {
                        if (!headers.contains(cardHeader)) {
                            headers.add(cardHeader);
                            listItems.add(new SeparatorItem(this));
                            listItems.add(new HeaderItem(cardHeader, this));
                        }
                    } else if (type.equalsIgnoreCase(StringDecoder.replace("", 6)) && !headers.contains(cofHeader)) {
                        if(!headers.contains(cofHeader)) {
                            headers.add(cofHeader);
                            listItems.add(new SeparatorItem(this));
                            listItems.add(new HeaderItem(cofHeader, this));
                        }
                    } else if (type.equalsIgnoreCase(StringDecoder.replace("", 159))
                            && !headers.contains(fraudHeader)) {
                        headers.add(fraudHeader);
                        listItems.add(new SeparatorItem(this));
                        listItems.add(new HeaderItem(fraudHeader, this));

                    } else if (type.equalsIgnoreCase(StringDecoder.replace("", 82))
                            && !headers.contains(fraudHeader2)) {
                        headers.add(fraudHeader2);
                        listItems.add(new SeparatorItem(this));
                        listItems.add(new HeaderItem(fraudHeader2, this));
                    }
                    // Every message with a non-null type gets a row, whether or not it matched a
                    // group, so an unmatched type shows under whichever header came before it.
                    listItems.add(new MessageItem(oond));
                }
            }

            ((BaseAdapter) adapter).notifyDataSetChanged();
            // The empty-state label is hidden first and shown again only when no rows were built,
            // for example when every message has a null type.
            emptyView.setVisibility(View.GONE);
            if (listItems.isEmpty() == true) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception messagesException) {

        }

    }

    /**
     * Loader id 0 matches the id checked in onCreateLoader and onLoadFinished. initLoader reuses
     * an existing loader with that id instead of creating a new one.
     */
    public void initLoader() {
        try {
            LoaderManager.getInstance(this).initLoader(0, null, this);
        } catch (Exception messagesException) {

        }
    }

    /**
     * Only id 0 yields a loader, and any other id gets null. Without a push message id, selection
     * and its arguments stay null and every row in the provider is loaded.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String selection = null;
        String[] selectionArgs = null;
        if (id == 0) {
            if (!TextUtils.isEmpty(pushMessageId)) {
                // The selection ends with a "?" placeholder, and pushMessageId is supplied through
                // selectionArgs rather than joined into the selection text.
                selection = new StringBuilder().append(StringDecoder.substring(495, "")).append("?").toString();
                selectionArgs = new String[]{pushMessageId};
            }
            return new CursorLoader(this, MessageProvider.CONTENT_URI, projection, selection, selectionArgs,
                    StringDecoder.substring(142, ""));
        }
        return null;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Handles controller events by op id: one op re-runs the resume-from-background API calls,
     * three ops are ignored, and every other op has its response parsed for a user message and a
     * status code.
     */
    @Override
    public void onData(Map<String, Object> eventData) {
        if(eventData == null) {
            return;
        }

        // Both values come from helpers on the base class, and the dispatch below compares the op
        // id as a string.
        Map<String, Object> responseData = getResponseData(eventData);
        String opId = getOpId(eventData);

        if(opId.equalsIgnoreCase(StringDecoder.replace("", 6))) {
            callRequiredApisOnAppResumeFromBackground(false);
        } else if(opId.equals(StringDecoder.replace("", 945)) ||
                opId.equalsIgnoreCase(StringDecoder.replace("", -81)) ||
                opId.equalsIgnoreCase(StringDecoder.replace("", 119))) {
            // Nothing to do for these operations.
        } else {
            // The status code is read here, before the null check on responseData that follows.
            int statusCode = getStatusCode(responseData);
            String message = "";

            if (responseData == null) {
                return;
            }

            // The message comes from one response key when that holds non-empty text. Otherwise it
            // comes from another key, mapped to display text by AssetsSingleton and, when a marker
            // is present, filled with a value from the response through getDynamicMessageText.
            try {
                if (isKeyValueExist(responseData, (StringDecoder.replace("", 245)))
                        && (responseData.get((StringDecoder.replace("", 3)))).toString().length() > 0) {
                    message = (responseData.get((StringDecoder.replace("", -51)))).toString();

                } else if (isKeyValueExist(responseData, (StringDecoder.replace("", 62)))) {
                    message = responseData.get((StringDecoder.replace("", 45))).toString();
                    message = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), message, null);
                    // Replace based on response data - if needed
                    if (responseData.containsKey((StringDecoder.replace("", 6)))) {
                        if (message.contains((StringDecoder.replace("", 73)))) {
                            message = AssetsSingleton.getDynamicMessageText(message, responseData.get((StringDecoder.replace("", 5))));
                        }
                    }
                }
            } catch (ClassCastException cce) {
                // A ClassCastException while reading the response is logged, and message keeps
                // whatever it held at that point, possibly the empty string.
                logger.debug(StringDecoder.replace("", 1197), StringDecoder.replace("", -44) + cce.toString());

            }

            // Status 2 only shows the parsed message, and only when it is non-empty.
            if (statusCode == 2) {
                // show status message to end user, and perform nothing else
                if (message.length() > 0) {
                    showToast(message, false);
                }
            } else if (statusCode == 0) {
                // Remove the message from the database.
                if ((StringDecoder.replace("", 19)).equalsIgnoreCase((String) eventData.get(StringDecoder.replace("", -12)))) {
                    // The argument -1 ends up at the end of the where clause built in
                    // removeMessageFromDataBase.
                    removeMessageFromDataBase(-1);
                }
            }

            // This check runs after the status handling above. For this op, status 4 falls through
            // both earlier branches and shows only the partial-success toast.
            if (opId.equalsIgnoreCase(StringDecoder.replace("", 3))) {
                if (statusCode == 4) {
                    showToast(getApplicationContext().getString(R.string.app_partial_success_messages), true);
                }
            }
        }

    }

    @Override
    public void onResponse(Map<String, Object> response) {
        try {
            // The loading dialog is closed first, so it closes on every path, including the early
            // return below.
            dismissLoadingDialog();
            Map<String, Object> responseData = getResponseData(response);
            int statusCode = getStatusCode(responseData);
            // When isValidSession returns true for the op id, the response is not examined any
            // further.
            if (isValidSession(getOpId(response))) {
                return;
            }
            // Any non-zero status shows the response message if there is one. A null message from
            // getMessageFromResponseData ends in the catch below, so no toast appears.
            if (statusCode != 0) {
                String message = getMessageFromResponseData(responseData);
                if (message.length() > 0) {
                    showToast(message, false);
                }
            }
        } catch (Exception messagesException) {

        }
    }

    /**
     * Deletes by a where clause made of a decoded prefix followed by the number, with no selection
     * arguments. For example, messageId 12 appends "12" to that prefix.
     */
    public void removeMessageFromDataBase(int messageId) {
        String where = StringDecoder.substring(4, "") + messageId;
        getContentResolver().delete(MessageProvider.CONTENT_URI, where, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only message rows carry a MessageItem tag, set in getView, so taps on header and
        // separator rows do nothing.
        if(view.getTag() instanceof MessageItem) {
            MessageItem item = (MessageItem)view.getTag();
            if ((item != null) && (item.isListHeader() == false)) {
                String referenceId = "";
                selectedMessage = item.getMessage();

                if (selectedMessage == null) {
                    return;
                }
                AssetsSingleton assetsObj = AssetsSingleton.getSharedInstance();
                // Assets are looked up for the message's group id, and isAssetFlagged checks them
                // against the alert type code just below.
                List listResponse = assetsObj.getAssetsListForCategory(this, StringDecoder.substring(16, ""), StringDecoder.substring(68, ""), item.getMessage().getMsgGroupId());
                // A message whose asset is flagged takes no action, unless it is of the special alert type.
                if ((selectedMessage.getAlertTypeCode().equalsIgnoreCase(specialAlertType) == false) && (isAssetFlagged(listResponse, selectedMessage.getAlertTypeCode())) == true) {
                    return;
                }
                // The branches below are tested in order, and the first alert type that matches
                // decides the action. intent stays null for the merchant request branch, so
                // nothing is launched after it.
                Intent intent = null;
                // The card id is passed as the merchant id to requestCofMerchant, which parses it
                // as an integer.
                if (item.getMessage().getAlertType().equalsIgnoreCase(StringDecoder.substring(75, "")) && item.getMessage().getCardId() != null) {
                    requestCofMerchant(item.getMessage().getCardId());
                } else if (item.getMessage().getAlertType().equalsIgnoreCase(StringDecoder.substring(59, "")) && item.getMessage().getTransId() != null) {

                    // The transaction id becomes referenceId, which is added as an extra just
                    // before launch unless the request-code path is taken.
                    intent = new Intent(this, TransactionDetailActivity.class);
                    intent.putExtra(StringDecoder.substring(4, ""), item.getMessage()
                            .getMsgGroupId());
                    referenceId = item.getMessage().getTransId();
                } else if (item.getMessage().getAlertType().equalsIgnoreCase(StringDecoder.substring(49, "")) && item.getMessage().getCardId() != null) {

                    // The card detail screen is the default, and a matching alert type code
                    // switches to SharedUserAction with the message id, detail and group id. Both
                    // screens get the card id and an empty card id list.
                    intent = new Intent(this, CardDetailFragmentActivity.class);
                    if (StringDecoder.substring(-44, "").equalsIgnoreCase(item.getMessage()
                            .getAlertTypeCode())) {
                        intent = new Intent(this, SharedUserAction.class);
                        intent.putExtra(StringDecoder.substring(33, ""), item.getMessage().getMsgId());
                        intent.putExtra(StringDecoder.substring(1449, ""), item.getMessage().getMsgDetail());
                        intent.putExtra(StringDecoder.substring(247, ""), item.getMessage().getMsgGroupId());
                    }

                    referenceId = item.getMessage().getCardId();
                    ArrayList<String> cardIds = new ArrayList<String>();
                    intent.putExtra(StringDecoder.substring(583, ""), referenceId);
                    intent.putExtra(StringDecoder.substring(24, ""), cardIds);

                } else if (item.getMessage().getAlertType().equalsIgnoreCase(StringDecoder.substring(5, "")) && item.getMessage().getActId() != null) {
                    // The account branch launches its own screen and returns. The tap does nothing
                    // unless the account id is non-empty and accounts are not globally disabled.
                    intent = new Intent(this, AccountDetailActivity.class);

                    String actId = item.getMessage().getActId();
                    if (actId != null && actId.length() > 0 && ( ! OnDotAppUtils.appGlobalNoAccountsEnabled(this) ) ) {
                        intent.putExtra(StringDecoder.substring(8, ""), actId);
                        intent.putExtra(StringDecoder.substring(3, ""), item.getMessage()
                                .getMsgGroupId());
                        startActivity(intent);
                    }
                    return;
                } else if (item.getMessage().getAlertType().equalsIgnoreCase(StringDecoder.substring(-61, ""))) {
                    // referenceId stays empty here, so the extra added before launch is an empty
                    // string.
                    intent = new Intent(this, OFWTransactionActivity.class);
                    intent.putExtra(StringDecoder.substring(969, ""), item.getMessage()
                            .getMsgGroupId());
                } else if (item.getMessage().getAlertType().equalsIgnoreCase(StringDecoder.substring(385, ""))) {
                    // Fraud alerts start a workflow instead of a screen, using the message's fraud
                    // id and card id.
                    startFraudAlertWorkFLow(item.getMessage().getFraudId(), item.getMessage().getCardId());
                    return;
                }

                // One alert type code is launched for a result with request code 1008, which
                // onReceiveActivityResult uses to delete a message; that path does not add the
                // referenceId extra. Every other screen gets the extra and is started normally.
                if (intent != null) {
                    if (StringDecoder.substring(15, "").equalsIgnoreCase(item.getMessage().getAlertTypeCode())) {
                        getStartActivityForResultWrapper().launch(intent, 1008, this);
                    } else {
                        intent.putExtra(StringDecoder.substring(2091, ""), referenceId);
                        startActivity(intent);
                    }
                }

            }
        }
    }

    /**
     * Finds the first asset map whose code entry equals alertTypeCode exactly, with case counted,
     * and returns that asset's boolean flag. If that asset has no flag entry, the result is false
     * even when a later asset with the same code is flagged. An empty or null list, or no match,
     * also gives false.
     */
    private boolean isAssetFlagged(List assetList, String alertTypeCode) {
        boolean isRegistrationNeeded = false;
        if (assetList == null || assetList.isEmpty()) {
            return isRegistrationNeeded;
        }

        // Null entries are skipped. Every other entry is cast to Map, and the flag value is cast
        // to Boolean, so other types throw ClassCastException.
        for (Object currListObject : assetList) {
            if (currListObject == null) {
                continue;
            }
            Map mapOfCurrAsset = (Map) currListObject;
            if (mapOfCurrAsset.containsKey(StringDecoder.substring(131, ""))
                    && (mapOfCurrAsset.get(StringDecoder.substring(3, "")) != null)
                    && (mapOfCurrAsset.get(StringDecoder.substring(529, "")).toString().equals(alertTypeCode))) {
                String urlPath = StringDecoder.substring(243, "");
                StringBuilder localeId = new StringBuilder();
                localeId.append(StringDecoder.substring(107, "")).append(alertTypeCode);
                localeId.append(StringDecoder.substring(130, "")).append(currListObject.toString());

                // The first matching asset decides the result.
                if (mapOfCurrAsset.containsKey(StringDecoder.substring(73, ""))
                        && (mapOfCurrAsset.get(StringDecoder.substring(58, "")) != null)) {
                    // The flag value decides the result once the first matching asset is found.
                    isRegistrationNeeded = (Boolean) mapOfCurrAsset.get(StringDecoder.substring(71, ""));
                }
                return isRegistrationNeeded;
            }
        }
        return isRegistrationNeeded;
    }

    /**
     * Closes the loading dialog that startFraudAlertWorkFLow opened once the workflow reaches its
     * next state.
     */
    @Override
    public void progressedToNextState(String state) {
        dismissLoadingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // pushMessageId is read before initLoader because onCreateLoader reads this field when the
        // loader is created.
        pushMessageId = intent.getStringExtra(StringDecoder.replace("", 4));

        initLoader();

        // Push landing routing runs after the loader has been set up.
        routeToPushLandingPage(getIntent());
    }

    @Override
    public void requestData() {
        // The controller is created on first use, with this activity passed as both arguments.
        // requestCofMerchant does the same, so either method can run first.
        if (controller == null) {
            controller = new MessageViewController(this, this);
        }
        controller.requestData(StringDecoder.substring(94, ""), null);
    }

    /**
     * merchantId must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException for anything else and then no request is sent. The parsed value is
     * sent inside a one-element list, together with one fixed decoded parameter.
     */
    public void requestCofMerchant(String merchantId) {
        if (controller == null) {
            controller = new MessageViewController(this, this);
        }
        Map<String, Object> requestParams = new HashMap<String, Object>();

        List params = new ArrayList<>();
        params.add(Integer.parseInt(merchantId));
        requestParams.put(StringDecoder.substring(106, ""), params);
        requestParams.put(StringDecoder.substring(1785, ""), StringDecoder.substring(80, ""));
        controller.requestData(StringDecoder.substring(6, ""), requestParams);
    }

    @Override
    public void onError() {
        // Closes the loading dialog before the base class error handling runs. Both other onError
        // overloads also end here.
        try {
            dismissLoadingDialog();
            super.onError();
        } catch (Exception messagesException) {

        }
    }

    @Override
    public void onError(McsApiResponse<?> mcsApiResponse) {
        onError();
    }

    @Override
    public void onError(int i, String s) {
        onError();
    }

    @Override
    public void buildUserInterface() {
        BaseActivity context = this;
        // Inflates the message list layout into the base activity's main content area.
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(2379, ""));
        View childLayout = inflater.inflate(R.layout.layout_message_list, null);
        this.setMainContent(childLayout);

        emptyView = (TextView) findViewById(R.id.txtNoMessages);
        // The empty label starts visible and stays that way until buildListItems builds at least
        // one row.
        emptyView.setVisibility(View.VISIBLE);
        ListView listView = (ListView) findViewById(R.id.msglistview);
        listView.setOnItemClickListener(this);
        // A fresh list is shared with the adapter here, and buildListItems later clears and
        // refills this same instance.
        listItems = new ArrayList<ListItem>();

        // The local adapter shadows the field and is stored in it on the next line, so
        // buildListItems can notify it.
        MessageListAdaptor adapter = new MessageListAdaptor(this, listItems);
        this.adapter = adapter;
        listView.setAdapter(adapter);

        this.setTitleBar(true, true, false, context.getString(R.string.app_message_titleMessage_text));

        // Sets the accessibility traversal order to the title text, then the left title icon, then
        // the list.
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        listView.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
    }

    /**
     * A list row showing a group title. It reports itself as a header, which getView uses to pick
     * createView and the header styling.
     */
    public class HeaderItem implements ListItem {
        String title;
        Context context;

        public HeaderItem(String title, Context context) {
            this.title = title;
            this.context = context;
        }

        @Override
        public boolean isSeparator() {
            return false;
        }

        @Override
        public boolean isListHeader() {
            return true;
        }

        /**
         * Inflates a new layout on every call and returns the inner title TextView rather than the
         * inflated root. The title text is copied into the content description.
         */
        public View createView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace("", 6));
            View itemView = inflater.inflate(R.layout.header_title_list_view, null);
            TextView label = (TextView) itemView.findViewById(R.id.title_header_text);
            label.setText(title);
            label.setContentDescription(label.getText().toString());
            return label;
        }
    }

    /**
     * Wraps one message. getView also stores the item as its row view's tag, and onItemClick reads
     * it back from there.
     */
    public class MessageItem implements ListItem {
        OndotMessage message;

        public MessageItem(OndotMessage message) {
            this.message = message;
        }

        @Override
        public boolean isSeparator() {
            return false;
        }

        @Override
        public boolean isListHeader() {
            return false;
        }

        public OndotMessage getMessage() {
            return message;
        }
    }

    /**
     * A thin divider row placed before each header by buildListItems.
     */
    public class SeparatorItem implements ListItem {
        Context context;

        public SeparatorItem(Context context) {
            this.context = context;
        }

        @Override
        public boolean isSeparator() {
            return true;
        }

        @Override
        public boolean isListHeader() {
            return false;
        }

        /**
         * Returns the inner separator view from the inflated layout, sized to full width and a
         * height of the dim_1dp dimension.
         */
        public View createView() {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dim_1dp));
            param.setMargins(0, 0, 0, 0);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace("", 6));
            View itemView = inflater.inflate(R.layout.separator_list_views, null);
            itemView = itemView.findViewById(R.id.id_list_separator);
            itemView.setLayoutParams(param);
            return itemView;
        }
    }

    /**
     * getView checks isListHeader first and then isSeparator, and casts any item that reports
     * neither to MessageItem.
     */
    public interface ListItem {
        boolean isSeparator();

        boolean isListHeader();
    }

    /**
     * Builds one row for each entry of the shared listItems list. Items are not served through
     * getItem, which returns null, so onItemClick reads each row's item from the view tag instead.
     */
    public class MessageListAdaptor extends BaseAdapter {
        List items;
        Context context;
        LayoutInflater inflater;

        public MessageListAdaptor(Context context, List items) {
            this.context = context;
            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace("", 75));
        }

        @Override
        public int getCount() {
            try {
                // If reading the size throws, the adapter reports zero rows.
                return items.size();
            } catch (Exception messagesException) {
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
            View view;
            // Every row is inflated anew on each call. convertView is returned only when the entry
            // is null.
            ListItem listItem = (ListItem)items.get(position);
            if (listItem != null) {
                if (listItem.isListHeader()) {
                    HeaderItem item = (HeaderItem)listItem;
                    view = item.createView();
                    view.setMinimumHeight((int) getResources().getDimension(R.dimen.dim_48dp));
                    // Headers get 16dp padding on the left, top and right, no bottom padding, and
                    // a 48dp minimum height.
                    view.setPadding((int) resources.getDimension(R.dimen.dim_16dp), (int) resources.getDimension(R.dimen.dim_16dp), (int) resources.getDimension(R.dimen.dim_16dp), 0);
                    view.setOnClickListener(null);
                    view.setOnLongClickListener(null);
                    view.setLongClickable( false );
                    // Each time the header populates an accessibility event, the host view is made
                    // non-clickable again.
                    ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                        @Override
                        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                            try {
                                host.setClickable( false );
                            } catch (Exception viewException) {

                            }
                        }
                    });
                } else {
                    if (listItem.isSeparator()) {
                        SeparatorItem sitem = (SeparatorItem)listItem;
                        view = sitem.createView();
                        // Separators cannot take focus and are hidden from accessibility services.
                        view.setFocusable(false);
                        view.setImportantForAccessibility( View.IMPORTANT_FOR_ACCESSIBILITY_NO );
                    } else {
                        MessageItem mitem = (MessageItem)listItem;
                        view = inflater.inflate(R.layout.row_message_list, null);

                        TextView timestamp = (TextView) view.findViewById(R.id.txtMsgTime);
                        // The timestamp starts hidden and is shown only for the alert types listed
                        // further down.
                        timestamp.setVisibility(View.GONE);
                        TextView content = (TextView) view.findViewById(R.id.txtMsgContent);
                        content.setTextColor(context.getColor(R.color.color_app_text));

                        // Despite its name, this holds the message's alert type from getAlertType,
                        // the same value buildListItems groups by, not the alert type code.
                        String alertTypeCode = mitem.getMessage().getAlertType();
                        String mMessage = mitem.getMessage().getMsgDetail();
                        mMessage = TextNormalizer.normalize(mMessage);

                        // The merchant id starts as a decoded default and is replaced by the
                        // trimmed merchant code when the message has one. It is used only for the
                        // local logo lookup.
                        String merchantId = StringDecoder.substring(3, "");

                        if (mitem.getMessage().getMerchantCode()!=null) {
                            merchantId = mitem.getMessage().getMerchantCode().trim();
                        }

                        // With empty text, the content view keeps its layout default and no logo
                        // is set.
                        if (mMessage != null && !mMessage.isEmpty()) {
                            String message = mMessage.trim();
                            // Two alert types are shown as HTML after removeExpectedString strips
                            // text from them, limited to four lines with an ellipsis at the end.
                            if (alertTypeCode.equalsIgnoreCase(StringDecoder.substring(96, "")) || alertTypeCode.equalsIgnoreCase(StringDecoder.substring(147, ""))) {
                                content.setText(OnDotApiUtils.getHtmlText(OnDotApiUtils.removeExpectedString(MessagesActivity.this, message)));
                                content.setMaxLines(4);
                                content.setEllipsize(TextUtils.TruncateAt.END);
                            } else {
                                content.setText(message);
                            }

                            // Three alert types show the logo area. Shimmer is cleared and stopped
                            // first, and loadMerchantImage restarts it only when a remote image is
                            // loaded.
                            if (alertTypeCode.equalsIgnoreCase(StringDecoder.substring(38, "")) ||
                                    alertTypeCode.equalsIgnoreCase(StringDecoder.substring(26, "")) ||
                                    alertTypeCode.equalsIgnoreCase(StringDecoder.substring(15, ""))) {
                                ImageView merchantImageView = view.findViewById(R.id.image_merchant_logo);
                                final ShimmerFrameLayout loadingImgContainer = view.findViewById(R.id.shimmer_icon_container);
                                loadingImgContainer.setVisibility(View.VISIBLE);
                                loadingImgContainer.setShimmer(null);
                                loadingImgContainer.stopShimmer();
                                if (alertTypeCode.equalsIgnoreCase(StringDecoder.substring(5, ""))) {
                                    // The image URL is taken from an img src in the message HTML.
                                    // When it is missing, a local logo chosen by merchant id is
                                    // used instead.
                                    String imageUrl = OnDotApiUtils.getHtmlImgSrc(message);
                                    if (imageUrl == null || imageUrl.isEmpty()) {
                                        merchantImageView.setImageDrawable(MySpendUtility.getMerchantLogo(context, merchantId));
                                    } else {
                                        loadMerchantImage(merchantImageView, imageUrl, loadingImgContainer);
                                    }

                                } else {
                                    // The other two logo types show the fraud icon, tinted with
                                    // the app icon colour.
                                    merchantImageView.setImageDrawable(getDrawable(R.drawable.ic_fraud_alert_icon));
                                    merchantImageView.setColorFilter(ContextCompat.getColor(MessagesActivity.this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                                }
                            }

                        }

                        // The timestamp appears for five alert types, and only when a time value
                        // is present. The value must be a decimal long, because parseLong throws
                        // otherwise, and it is formatted as a local date from UTC.
                        if (alertTypeCode.equalsIgnoreCase(StringDecoder.substring(-57, "")) ||
                                alertTypeCode.equalsIgnoreCase(StringDecoder.substring(-5, "")) ||
                                alertTypeCode.equalsIgnoreCase(StringDecoder.substring(-17, "")) ||
                                alertTypeCode.equalsIgnoreCase(StringDecoder.substring(69, "")) ||
                                alertTypeCode.equalsIgnoreCase(StringDecoder.substring(-22, ""))) {
                            String timeStamp = mitem.getMessage().getMsgTime();
                            if (timeStamp != null && timeStamp.length() > 0) {
                                timestamp.setVisibility(View.VISIBLE);
                                long timeval = Long.parseLong(timeStamp);
                                timestamp.setText( OndotDateUtils.getLocaleDateFromUTCValue( getApplicationContext(), timeval, StringDecoder.substring( 12, "" ), true ));
                            }
                        }


                        // The arrow is hidden, then shown for every type but one, then hidden
                        // again in no-accounts mode for one type or when the asset is flagged. The
                        // last rule that applies decides.
                        View arrow = view.findViewById(R.id.right_arrow);
                        arrow.setVisibility(View.GONE);

                        List<Object> assetsList = AssetsSingleton.getSharedInstance().getAssetsListForCategory(MessagesActivity.this, StringDecoder.substring(-12, ""), StringDecoder.substring(1085, ""), mitem.getMessage().getMsgGroupId());
                        // Applies the same special-code exemption as onItemClick, so the arrow
                        // follows the same flag rule that decides whether a tap does anything.
                        boolean registrationNeeded = mitem.getMessage().getAlertTypeCode().equalsIgnoreCase(MessagesActivity.getSpecialAlertType())?false:isAssetFlaggedFor(MessagesActivity.this,assetsList, mitem.getMessage().getAlertTypeCode());

                        if (!mitem.getMessage().getAlertType().equalsIgnoreCase(StringDecoder.substring(160, ""))) {
                            view.findViewById(R.id.right_arrow).setVisibility(View.VISIBLE);
                        }
                        if ((mitem.getMessage().getAlertType().equalsIgnoreCase(StringDecoder.substring(3, ""))
                                && OnDotAppUtils.appGlobalNoAccountsEnabled(context)) || registrationNeeded == true) {
                            view.findViewById(R.id.right_arrow).setVisibility(View.GONE);
                        }

                        view.setContentDescription( content.getText().toString().replace("", getString(R.string.card_number_masked_accessibility)) + " " + timestamp.getText() + " " + getString(R.string.transaction_list_item_action));
                        // The tag is what onItemClick checks with instanceof to find the message
                        // behind a tapped row.
                        view.setTag( mitem );
                    }
                }
            } else {
                view = convertView;
            }

            return view;
        }

        /**
         * Loads the merchant image into the given view.
         */
        private void loadMerchantImage(final ImageView imageView, String pictureUrl, final ShimmerFrameLayout shimmerImageContainer) {
            // Shimmer starts before the request. On success the shimmer container is hidden and
            // cleared; on failure it stays visible and a generic merchant logo is set from the
            // error callback.
            try {
                shimmerImageContainer.startShimmer();
                Picasso.get().load(pictureUrl).error( R.drawable.ic_category_others ).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        shimmerImageContainer.setVisibility(View.GONE);
                        shimmerImageContainer.setShimmer(null);
                    }


                    @Override
                    public void onError(Exception e) {
                        shimmerImageContainer.setVisibility(View.VISIBLE);
                        imageView.setImageDrawable(MySpendUtility.getMerchantLogo(MessagesActivity.this, null));
                    }
                });
            } catch (Exception messagesException) {
            }
        }
    }

    /**
     * Starts the fraud-alert workflow for one fraud id and card. Any workflow already running is
     * cleared first, so init builds a new instance, and getNextState(null) begins it. The loading
     * dialog opened at the end is closed by progressedToNextState or onError.
     */
    public void startFraudAlertWorkFLow(String fraudId, String cardIdentifier) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }
        HashMap<String, Object> additionalData = new HashMap<>();

        // The fraud id reaches the workflow only through this extra parameter map.
        additionalData.put( StringDecoder.replace( "", -56 ), fraudId );
        // Deployment tokens come from CardAppDeploymentConfigManager, and FraudAlertStatusActivity
        // is set as the page shown when the workflow ends.
        WorkFlowConfig workFlowConfig = WorkFlowConfig.builder( this )
                .moduleId( StringDecoder.replace( "", -48 ) )
                .opId( StringDecoder.replace( "", 2597 ) )
                .groupId( getString( R.string.app_default_group_id ) )
                .appToken( CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken() )
                .fiToken( CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken() )
                .resultPage( FraudAlertStatusActivity.class )
                .cardReferenceId( cardIdentifier )
                .additionalParam( additionalData ).build();


        // This activity is passed as both the context argument and the update listener that
        // receives state changes and errors.
        WorkFlowInteractor.init(
                getApplication(),
                this,
                workFlowConfig,
                new WorkFlowApiClientHandler( this, MCSApiHandler.getSharedInstance() ),
                new AssetsInstanceImpl(
                        this, AssetsSingleton.getSharedInstance() ),
                this ).getNextState( null );

        showLoadingDialog(this);
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        // Request 1008 matches the launch in onItemClick. On RESULT_OK, it deletes using an index
        // from the result extra, which defaults to -1 when absent.
        if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                int remveMessageIndex = data.getIntExtra(StringDecoder.substring(56, ""), -1);
                removeMessageFromDataBase(remveMessageIndex);
            }
        } else if (requestCode == 1009) {
            try {
                Bundle args = new Bundle();
                LoaderManager.getInstance(this).restartLoader(0, args, this);
            } catch (NullPointerException e) {
                logger.debug( StringDecoder.substring( 4, "" ), StringDecoder.substring( 40, "" ) + e.toString() );
            }
        }
    }

    @Override
    public void onBackPressed() {
        try  {
            // Notification-flow back handling runs before super.onBackPressed, which may finish
            // the activity.
            handleBackPressForNotificationFlow();
            super.onBackPressed();
        } catch (Exception messagesException) {

        }
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();

            Runnable task = () -> announceTitleForAccessibility2();
            // The title announcement is posted on the main looper to run one second after each
            // resume.
            new Handler(Looper.getMainLooper()).postDelayed(task,  1000);
        } catch (Exception messagesException) {

        }
    }

    private void announceTitleForAccessibility2() {
        // Sends a focus event on the title bar text only while accessibility is turned on.
        if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }


    /**
     * Returns null when getMessageContent throws, which callers must allow for.
     */
    private String getMessageFromResponseData(Map<String, Object> responseData) {
        String messages = null;
        try {
            messages = getMessageContent( responseData, null );
        } catch (Exception messagesException) {

        }
        return messages;
    }

    /**
     * Static entry point that lets MessageListAdaptor.getView reach the instance method
     * isAssetFlagged through the activity.
     */
    public static boolean isAssetFlaggedFor(MessagesActivity messagesActivity, List assetList, String alertTypeCode) {
        return messagesActivity.isAssetFlagged(assetList, alertTypeCode);
    }
}
