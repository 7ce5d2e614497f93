/*
 * Shows a list of one card's attribute rows, for the card reference id taken from the launch
 * intent. onCreate stores that id and starts loader 0, and onLoadFinished turns each CardsProvider
 * row into an OndotCard through readCardFromCursor, which attaches linked accounts and starts
 * GetAdditionalAlertStatusTask. The task's callback leads through handleAlertStatus and
 * showAlertStatus to applyCardAttributes, which queries CardAttributeProvider, flags selected
 * entries and fills balanceAdapter. buildUserInterface must first create balanceAdapter,
 * separatorView and assetList. Returning from the additional-alerts screen, or a requestData call,
 * sends a card-details request through CardsViewController, and onData reports failed responses.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.adapters.BalanceListAdapter;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardAccountMappingProvider;
import com.beltera.mcs.database.CardAttributeProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.AccountAttributeHelper;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.CardsAttributeHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.additionalalerts.AdditionalAlertsActivity;
import com.beltera.mcs.views.additionalalerts.GetAdditionalAlertStatusTask;
import com.beltera.mcs.views.additionalalerts.model.AdditionalAlertStatus;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CardDetailsBackActivity extends BaseActivity implements View.OnClickListener, BalanceListAdapter.ItemListener {
    public static final String INTENT_EXTRA_CARD_REF_ID = "";
    /**
     * Request code for AdditionalAlertsActivity. onAdditionalAlertItemClicked passes the same
     * number as a literal, and onReceiveActivityResult starts a server refresh only for this code,
     * so the two have to stay equal.
     */
    public static final int REQUEST_ADDITIONAL_ALERTS = 301;
    public static final String SUMMARY_ACTIVITY_LAUNCH_MODE = "";
    /**
     * Thirty-one column names handed to the CursorLoader in onCreateLoader. readCardFromCursor
     * looks its columns up by name, so each column it reads has to be in this array, or
     * getColumnIndex gives -1 for it.
     */
    private static final String[] cardProjection;
    /**
     * Two columns requested from CardAccountMappingProvider in loadLinkedAccounts, which reads one
     * column back by name to collect the account reference ids.
     */
    private static final String[] cardAccountProjection;
    /**
     * Seven columns requested from AccountProvider in loadLinkedAccounts. Each account row is then
     * read back column by column by name.
     */
    private static final String[] accountProjection;
    /**
     * Asset entries filled by loadAssets during buildUserInterface and scanned by getCardState.
     * The list stays null if loadAssets hits a NullPointerException, and then every card state
     * resolves to the empty string.
     */
    private List assetList;
    /**
     * Created in buildUserInterface and attached to the RecyclerView. applyCardAttributes
     * dereferences it without a check, so no attribute list may arrive before the user interface
     * is built.
     */
    private BalanceListAdapter balanceAdapter;
    /**
     * Found after the layout is inflated and hidden once a non-empty attribute list arrives. It
     * stays null if the lookup throws a NullPointerException.
     */
    private View separatorView;
    /**
     * Card reference id. The constructor gives it a StringDecoder value and onCreate replaces it
     * with the intent extra. It forms the loader selection, the mapping and attribute URIs, the
     * alert task argument and, through new BigInteger, the server request. So by the time a
     * refresh runs it has to hold decimal integer text, or BigInteger throws
     * NumberFormatException.
     */
    private String cardRefId;
    /**
     * Category argument for the asset lookup in loadAssets. It is set once in the constructor and
     * never reassigned.
     */
    private String assetCategory;

    // Column projections are decoded once when the class is loaded.
    static {
        // Every slot follows one pattern. A fresh seed from StringDecoder.substring() goes through
        // seed times a small factor, modulo seed. That test picks the second argument: either the
        // empty literal or a further StringDecoder result. StringDecoder.substring then combines
        // the slot's key number with that argument. The slot order is the projection order the
        // loader receives.
        String[] columns = new String[31];
        int seed = StringDecoder.substring();
        columns[0] = StringDecoder.substring(6, seed * 2 % seed != 0 ? StringDecoder.replace("", 98) : "");
        seed = StringDecoder.substring();
        columns[1] = StringDecoder.substring(6, seed * 4 % seed != 0 ? StringDecoder.substring(15, "") : "");
        seed = StringDecoder.substring();
        columns[2] = StringDecoder.substring(4, seed * 3 % seed == 0 ? "" : StringDecoder.substring(75, ""));
        seed = StringDecoder.substring();
        columns[3] = StringDecoder.substring(39, seed * 5 % seed != 0 ? StringDecoder.replace("", 15) : "");
        seed = StringDecoder.substring();
        columns[4] = StringDecoder.substring(6, seed * 3 % seed != 0 ? StringDecoder.substring(114, "") : "");
        seed = StringDecoder.substring();
        columns[5] = StringDecoder.substring(142, seed * 2 % seed != 0 ? StringDecoder.replace("", 36) : "");
        seed = StringDecoder.substring();
        columns[6] = StringDecoder.substring(56, seed * 2 % seed == 0 ? "" : StringDecoder.substring(90, ""));
        seed = StringDecoder.substring();
        columns[7] = StringDecoder.substring(225, seed * 5 % seed != 0 ? StringDecoder.substring(100, "") : "");
        seed = StringDecoder.substring();
        columns[8] = StringDecoder.substring(201, seed * 3 % seed == 0 ? "" : StringDecoder.substring(22, ""));
        seed = StringDecoder.substring();
        columns[9] = StringDecoder.substring(45, seed * 5 % seed != 0 ? StringDecoder.replace("", 38) : "");
        seed = StringDecoder.substring();
        columns[10] = StringDecoder.substring(385, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 20));
        seed = StringDecoder.substring();
        columns[11] = StringDecoder.substring(15, seed * 5 % seed != 0 ? StringDecoder.substring(118, "") : "");
        seed = StringDecoder.substring();
        columns[12] = StringDecoder.substring(159, seed * 5 % seed == 0 ? "" : StringDecoder.substring(68, ""));
        seed = StringDecoder.substring();
        columns[13] = StringDecoder.substring(65, seed * 4 % seed == 0 ? "" : StringDecoder.substring(88, ""));
        seed = StringDecoder.substring();
        columns[14] = StringDecoder.substring(-48, seed * 2 % seed != 0 ? StringDecoder.replace("", 48) : "");
        seed = StringDecoder.substring();
        columns[15] = StringDecoder.substring(11, seed * 3 % seed != 0 ? StringDecoder.substring(118, "") : "");
        seed = StringDecoder.substring();
        columns[16] = StringDecoder.substring(5, seed * 5 % seed == 0 ? "" : StringDecoder.substring(37, ""));
        seed = StringDecoder.substring();
        columns[17] = StringDecoder.substring(231, seed * 4 % seed != 0 ? StringDecoder.substring(122, "") : "");
        seed = StringDecoder.substring();
        columns[18] = StringDecoder.substring(-15, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 106));
        seed = StringDecoder.substring();
        columns[19] = StringDecoder.substring(6, seed * 5 % seed != 0 ? StringDecoder.replace("", 37) : "");
        seed = StringDecoder.substring();
        columns[20] = StringDecoder.substring(25, seed * 4 % seed == 0 ? "" : StringDecoder.substring(28, ""));
        seed = StringDecoder.substring();
        columns[21] = StringDecoder.substring(206, seed * 4 % seed != 0 ? StringDecoder.substring(10, "") : "");
        seed = StringDecoder.substring();
        columns[22] = StringDecoder.substring(58, seed * 4 % seed != 0 ? StringDecoder.replace("", 14) : "");
        seed = StringDecoder.substring();
        columns[23] = StringDecoder.substring(665, seed * 4 % seed != 0 ? StringDecoder.substring(25, "") : "");
        seed = StringDecoder.substring();
        columns[24] = StringDecoder.substring(58, seed * 4 % seed == 0 ? "" : StringDecoder.substring(112, ""));
        seed = StringDecoder.substring();
        columns[25] = StringDecoder.substring(1131, seed * 3 % seed != 0 ? StringDecoder.substring(47, "") : "");
        seed = StringDecoder.substring();
        columns[26] = StringDecoder.substring(106, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 116));
        seed = StringDecoder.substring();
        columns[27] = StringDecoder.substring(110, seed * 4 % seed != 0 ? StringDecoder.replace("", 14) : "");
        seed = StringDecoder.substring();
        columns[28] = StringDecoder.substring(4, seed * 2 % seed == 0 ? "" : StringDecoder.substring(5, ""));
        seed = StringDecoder.substring();
        columns[29] = StringDecoder.substring(1221, seed * 5 % seed != 0 ? StringDecoder.substring(106, "") : "");
        seed = StringDecoder.substring();
        columns[30] = StringDecoder.substring(65, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 63));
        // The static array is assigned only after all 31 slots are filled in sequence.
        cardProjection = columns;

        seed = StringDecoder.substring();
        // The first mapping column is held in a local so that the array literal below can list
        // both columns in order. The second column uses a fresh seed taken just before the
        // literal.
        String accountIdColumn = StringDecoder.substring(41, seed * 5 % seed != 0 ? StringDecoder.substring(55, "") : "");
        seed = StringDecoder.substring();
        cardAccountProjection = new String[]{accountIdColumn,
                StringDecoder.substring(5, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 87))};

        // Seven account columns, filled in slot order with the same seed pattern and then
        // published as accountProjection.
        String[] accountColumns = new String[7];
        seed = StringDecoder.substring();
        accountColumns[0] = StringDecoder.substring(2301, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 64));
        seed = StringDecoder.substring();
        accountColumns[1] = StringDecoder.substring(3, seed * 3 % seed != 0 ? StringDecoder.replace("", 70) : "");
        seed = StringDecoder.substring();
        accountColumns[2] = StringDecoder.substring(21, seed * 3 % seed != 0 ? StringDecoder.replace("", 63) : "");
        seed = StringDecoder.substring();
        accountColumns[3] = StringDecoder.substring(21, seed * 5 % seed == 0 ? "" : StringDecoder.substring(42, ""));
        seed = StringDecoder.substring();
        accountColumns[4] = StringDecoder.substring(-66, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 71));
        seed = StringDecoder.substring();
        accountColumns[5] = StringDecoder.substring(-48, seed * 3 % seed != 0 ? StringDecoder.substring(97, "") : "");
        seed = StringDecoder.substring();
        accountColumns[6] = StringDecoder.substring(51, seed * 4 % seed == 0 ? "" : StringDecoder.substring(15, ""));
        accountProjection = accountColumns;
    }

    /**
     * Callback target of GetAdditionalAlertStatusTask. A null status stops the chain here, so for
     * that card the linked accounts are not reloaded and the attribute list is not refreshed.
     */
    private void handleAlertStatus(OndotCard card, AdditionalAlertStatus additionalAlertStatus) {
        if (additionalAlertStatus != null) {
            showAlertStatus(card, additionalAlertStatus);
        }
    }

    /**
     * Starts the alert-status lookup for one card. The task gets this activity, the card's group
     * id and a StringDecoder value. When it reports back, the lambda passes the same card object
     * to handleAlertStatus; that card already carries the linked accounts attached in
     * readCardFromCursor.
     */
    private void fetchAdditionalAlertStatus(final OndotCard card) {
        int seed;
        // The second constructor argument is StringDecoder.replace applied with 24. Its text is
        // either the empty literal or another StringDecoder result, chosen by the usual seed test.
        GetAdditionalAlertStatusTask additionalAlertStatusTask = new GetAdditionalAlertStatusTask(this, card.getCardGroupId(),
                StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed == 0 ? "" : StringDecoder.substring(40, ""), 24),
                additionalAlertStatus -> handleAlertStatus(card, additionalAlertStatus));
        // execute receives cardRefId, so the lookup targets the activity's card id, while the
        // group id comes from the row that was read.
        additionalAlertStatusTask.execute(this.cardRefId);
    }

    /**
     * Rebuilds the attribute list for a card. It fills a three-column projection and queries
     * CardAttributeProvider at a URI ending in the card reference id. It converts the cursor with
     * CardsAttributeHelper.getCardAttributes, then walks the entries and puts Boolean.TRUE under a
     * flag key on at most one entry per kind. Finally the adapter receives the card's currency
     * symbol and the list. Each step sits behind a parse guard. One arm performs the step; the
     * other leaves nulls and spare counters.
     */
    private void applyCardAttributes(OndotCard ondotCard, HashMap<String, Object> hashMap) {
        // The three column slots are filled in order below. The same array object serves as the
        // write target and as the query projection.
        String[] projection = new String[3];
        String adapterText = "";
        int state;
        int keyBase;
        String[] target;
        int slot;
        // The guard picks one of two set-ups. One is a null target with slot 1. The other is the
        // projection array with slot 0 and key base 1355; there the first column's key is 1355 /
        // 199 = 6 in integer division.
        if (Integer.parseInt("") != 0) {
            state = 5;
            keyBase = 256;
            target = null;
            slot = 1;
        } else {
            keyBase = 1355;
            target = projection;
            state = 11;
            slot = 0;
        }
        int keyIndex;
        int seed;
        if (state != 0) {
            keyIndex = keyBase / 199;
            seed = StringDecoder.substring();
        } else {
            keyIndex = 1;
            seed = 1;
        }
        String column = StringDecoder.substring(keyIndex, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 70));
        int parsed = Integer.parseInt("");
        String emptyText = "";
        int adapterState = 9;
        String text;
        int columnState;
        int nextSlot;
        // On the arm that stores, the first column goes into slot 0 and nextSlot advances to 1.
        if (parsed != 0) {
            text = "";
            columnState = 9;
            nextSlot = 0;
        } else {
            target[slot] = column;
            target = projection;
            text = "";
            columnState = 12;
            nextSlot = 1;
        }
        if (columnState != 0) {
            text = "";
        } else {
            nextSlot = 1;
        }
        int seedA;
        int keyB;
        int seedB;
        if (Integer.parseInt(text) != 0) {
            seedA = 1;
            keyB = 1;
            seedB = 1;
        } else {
            seedA = StringDecoder.substring();
            keyB = 245;
            seedB = seedA;
        }
        // The second column, built from key 245, lands in slot 1. The third column is built from
        // key 3 and goes into slot 2, which completes the projection in slot order 0, 1, 2.
        String column2 = StringDecoder.substring(keyB, seedA * 4 % seedB == 0 ? "" : StringDecoder.substring(33, ""));
        String text2;
        int column2State;
        if (Integer.parseInt("") != 0) {
            text2 = "";
            column2State = 8;
        } else {
            target[nextSlot] = column2;
            target = projection;
            text2 = "";
            column2State = 7;
            nextSlot = 2;
        }
        int keyC;
        if (column2State != 0) {
            keyC = 3;
            text2 = "";
        } else {
            keyC = 1;
        }
        int seedC;
        int seedD;
        int factor;
        if (Integer.parseInt(text2) != 0) {
            seedC = 1;
            seedD = 1;
            factor = 1;
        } else {
            seedC = StringDecoder.substring();
            seedD = seedC;
            factor = 5;
        }
        String column3 = StringDecoder.substring(keyC, seedC * factor % seedD != 0 ? StringDecoder.substring(39, "") : "");
        String text3;
        int builderState;
        StringBuilder uriBuilder;
        if (Integer.parseInt("") != 0) {
            text3 = "";
            builderState = 6;
            uriBuilder = null;
            projection = null;
        } else {
            target[nextSlot] = column3;
            // The URI text is the provider's CONTENT_URI, then a separator string, then the card
            // reference id. Uri.parse turns that text into the query target.
            uriBuilder = new StringBuilder();
            text3 = "";
            builderState = 7;
        }
        String separator;
        if (builderState != 0) {
            uriBuilder.append(CardAttributeProvider.CONTENT_URI);
            separator = "";
            text3 = "";
        } else {
            separator = null;
        }
        int refState;
        CardDetailsBackActivity activity;
        if (Integer.parseInt(text3) != 0) {
            refState = 5;
            activity = null;
        } else {
            uriBuilder.append(separator);
            activity = this;
            refState = 15;
            text3 = "";
        }
        String uriText;
        if (refState != 0) {
            // getCardRefId supplies the last part of the URI. It is the same id the loader
            // selected on.
            uriText = uriBuilder.append(activity.getCardRefId()).toString();
            text3 = "";
        } else {
            uriText = null;
        }
        int queryState;
        Context context;
        Uri uri;
        if (Integer.parseInt(text3) != 0) {
            queryState = 10;
            context = null;
            uri = null;
        } else {
            uri = Uri.parse(uriText);
            context = this;
            queryState = 5;
        }
        // The cursor goes straight into CardsAttributeHelper.getCardAttributes together with the
        // card's group id. The list of maps that comes back is what every later step reads and
        // tags. On the arm where queryState is zero, the helper gets null instead of a cursor.
        List<HashMap<String, Object>> attrsList = CardsAttributeHelper.getCardAttributes(this,
                queryState != 0 ? context.getContentResolver().query(uri, projection, null, null, null) : null, ondotCard.getCardGroupId());
        // A null or empty list leaves the method without touching the separator or the adapter, so
        // whatever the list showed before stays on screen.
        if (attrsList != null && !attrsList.isEmpty()) {
            // Each flag marks the first attribute entry that was already tagged for its kind.
            int levelFlagSet = Integer.parseInt("") != 0 ? 1 : 0;
            // The loop reads the list size again on each pass and stops once index reaches it.
            // Each pass works on the entry at index, and every write fetches that entry from
            // attrsList again.
            int index = 0;
            int groupFlagSet = 0;
            int typeFlagSet = 0;
            int altFlagSet = 0;
            int fallbackFlagSet = 0;
            while (true) {
                int size = attrsList.size();
                // limitState is reset to 13 for each entry. The parse guard deep in the type
                // checks may set it to 4; both values are non-zero.
                int limitState = 13;
                if (index >= size) {
                    break;
                }
                Object item = attrsList.get(index);
                int parsedItem = Integer.parseInt("");
                // keyOffset starts at 37 for each entry. Unless a guard clears it, the fallback
                // comparison later builds its key from 37 * 45 = 1665.
                int keyOffset = 37;
                HashMap attrs;
                int keyD;
                int keyE;
                if (parsedItem != 0) {
                    attrs = null;
                    keyD = 0;
                    keyE = 1;
                } else {
                    attrs = (HashMap) item;
                    keyE = 5;
                    keyD = 37;
                }
                int key = keyD + keyE;
                int seed1 = StringDecoder.substring();
                // The entry's key is built from 37 + 5 = 42 on the reading arm.
                // attrs.get(attrKey).toString() throws NullPointerException when the value is
                // missing, and nothing here catches it, so every entry must carry this value.
                String attrKey = StringDecoder.substring(key, seed1 * 3 % seed1 != 0 ? StringDecoder.substring(117, "") : "");
                int valueState;
                String attrValue;
                int keyF;
                if (Integer.parseInt("") != 0) {
                    valueState = 9;
                    attrValue = null;
                    keyF = 256;
                } else {
                    attrValue = attrs.get(attrKey).toString();
                    keyF = 633;
                    valueState = 13;
                }
                int keyG;
                int seed2;
                if (valueState != 0) {
                    // keyG is 633 / 186 = 3 on the reading arm, since 186 * 3 = 558. It builds the
                    // text that splits the entries into the group family and the rest.
                    keyG = keyF / 186;
                    seed2 = StringDecoder.substring();
                } else {
                    keyG = 1;
                    seed2 = 1;
                }
                // The match is case-insensitive. A matching entry can receive the group flag and
                // the level flag. Every other entry goes through the type, alternative and
                // fallback checks instead.
                boolean matchesGroup = attrValue.equalsIgnoreCase(StringDecoder.substring(keyG,
                        seed2 * 2 % seed2 != 0 ? StringDecoder.replace("", 74) : ""));
                int mapState = 14;
                // Labelled block. Breaking out of handled skips the remaining checks for this
                // entry and goes straight to index++.
                handled: {
                    if (matchesGroup) {
                        // Only the first entry of the group family gets this flag. groupFlagSet
                        // goes from 0 to 1 after the put, so later matching entries skip the
                        // block. The flag key is built from 1715.
                        if (groupFlagSet == 0) {
                            String text4;
                            int entryState;
                            Object entry;
                            if (Integer.parseInt("") != 0) {
                                text4 = "";
                                entryState = 9;
                                entry = null;
                            } else {
                                entry = attrsList.get(index);
                                text4 = "";
                                entryState = 11;
                            }
                            HashMap entryMap;
                            if (entryState != 0) {
                                entryMap = (HashMap) entry;
                                text4 = "";
                            } else {
                                entryMap = null;
                            }
                            int seed3;
                            int keyH;
                            int seed4;
                            if (Integer.parseInt(text4) != 0) {
                                seed3 = 1;
                                keyH = 1;
                                seed4 = 1;
                            } else {
                                seed3 = StringDecoder.substring();
                                keyH = 1715;
                                seed4 = seed3;
                            }
                            entryMap.put(StringDecoder.substring(keyH, seed3 * 5 % seed4 == 0 ? "" : StringDecoder.substring(79, "")), Boolean.TRUE);
                            groupFlagSet = 1;
                        }
                        // This check is independent of the group flag. The first group-family
                        // entry whose level value is at least 4 gets the level flag, even if an
                        // earlier entry already took the group flag. The level key is built from
                        // 318 / 94 = 3.
                        if (levelFlagSet == 0) {
                            Object entry = attrsList.get(index);
                            int entryState;
                            HashMap entryMap;
                            int dividend;
                            int divisor;
                            if (Integer.parseInt("") != 0) {
                                entryState = 9;
                                entryMap = null;
                                dividend = 256;
                                divisor = 0;
                            } else {
                                entryMap = (HashMap) entry;
                                dividend = 318;
                                divisor = 94;
                                entryState = 6;
                            }
                            int keyH;
                            int seed3;
                            int seed4;
                            if (entryState != 0) {
                                keyH = dividend / divisor;
                                seed3 = StringDecoder.substring();
                                seed4 = seed3;
                            } else {
                                keyH = 1;
                                seed3 = 1;
                                seed4 = 1;
                            }
                            String levelKey = StringDecoder.substring(keyH, seed3 * 4 % seed4 == 0 ? "" : StringDecoder.replace("", 15));
                            // The level value is cast to Integer and unboxed. A missing value
                            // throws NullPointerException, and a non-Integer value throws
                            // ClassCastException. A level of 3 skips the flag; 4 or 5 sets it.
                            if ((Integer.parseInt("") != 0 ? null : (Integer) entryMap.get(levelKey)).intValue() >= 4) {
                                String text5;
                                Object entry2;
                                if (Integer.parseInt("") != 0) {
                                    text5 = "";
                                    entry2 = null;
                                } else {
                                    entry2 = attrsList.get(index);
                                    // mapState becomes 4 here. Both 4 and its starting value of 14
                                    // are non-zero, so the map cast that follows happens on either
                                    // arm.
                                    mapState = 4;
                                    text5 = "";
                                }
                                HashMap entryMap2;
                                if (mapState != 0) {
                                    entryMap2 = (HashMap) entry2;
                                    text5 = "";
                                } else {
                                    entryMap2 = null;
                                }
                                int seed5;
                                int seed6;
                                int keyI;
                                if (Integer.parseInt(text5) != 0) {
                                    seed5 = 1;
                                    seed6 = 1;
                                    keyI = 1;
                                } else {
                                    seed5 = StringDecoder.substring();
                                    keyI = 106;
                                    seed6 = seed5;
                                }
                                // The level flag key is built from 106. levelFlagSet then blocks
                                // any further level flags.
                                entryMap2.put(StringDecoder.substring(keyI, seed5 * 3 % seed6 != 0 ? StringDecoder.replace("", 74) : ""), Boolean.TRUE);
                                levelFlagSet = 1;
                            }
                        }
                    } else {
                        // Non-group entries. The type key is built from 744 / 109 = 6, and the
                        // type value must exist, or toString throws NullPointerException.
                        Object entry = attrsList.get(index);
                        int entryState;
                        HashMap entryMap;
                        int dividend;
                        int divisor;
                        if (Integer.parseInt("") != 0) {
                            entryState = 14;
                            entryMap = null;
                            dividend = 256;
                            divisor = 0;
                        } else {
                            entryMap = (HashMap) entry;
                            dividend = 744;
                            divisor = 109;
                            entryState = 5;
                        }
                        int keyH;
                        int seed3;
                        int seed4;
                        if (entryState != 0) {
                            keyH = dividend / divisor;
                            seed3 = StringDecoder.substring();
                            seed4 = seed3;
                        } else {
                            keyH = 1;
                            seed3 = 1;
                            seed4 = 1;
                        }
                        String typeKey = StringDecoder.substring(keyH, seed3 * 5 % seed4 == 0 ? "" : StringDecoder.substring(89, ""));
                        int typeState;
                        String typeValue;
                        int keyI;
                        if (Integer.parseInt("") != 0) {
                            typeState = 7;
                            typeValue = null;
                            keyI = 0;
                        } else {
                            typeValue = entryMap.get(typeKey).toString();
                            keyI = 19;
                            typeState = 13;
                        }
                        int seed5;
                        // On the reading arm, keyI becomes 19 + 80 = 99. The type text is then
                        // compared case-insensitively.
                        if (typeState != 0) {
                            keyI += 80;
                            seed5 = StringDecoder.substring();
                        } else {
                            keyI = 1;
                            seed5 = 1;
                        }
                        if (typeValue.equalsIgnoreCase(StringDecoder.substring(keyI,
                                seed5 * 4 % seed5 != 0 ? StringDecoder.replace("", 50) : "")) && typeFlagSet == 0) {
                            Object entry2 = attrsList.get(index);
                            HashMap entryMap2;
                            int factorA;
                            int entry2State;
                            int factorB;
                            if (Integer.parseInt("") != 0) {
                                entryMap2 = null;
                                factorA = 0;
                                entry2State = 6;
                                factorB = 0;
                            } else {
                                entryMap2 = (HashMap) entry2;
                                factorA = 31;
                                entry2State = 8;
                                factorB = 11;
                            }
                            int keyJ;
                            int seed6;
                            int seed7;
                            if (entry2State != 0) {
                                // The type flag key is built from 31 * 11 = 341.
                                keyJ = factorA * factorB;
                                seed6 = StringDecoder.substring();
                                seed7 = seed6;
                            } else {
                                keyJ = 1;
                                seed6 = 1;
                                seed7 = 1;
                            }
                            String flagKey = StringDecoder.substring(keyJ, seed6 * 5 % seed7 == 0 ? "" : StringDecoder.replace("", 96));
                            if (Integer.parseInt("") == 0) {
                                entryMap2.put(flagKey, Boolean.TRUE);
                            }
                            typeFlagSet = 1;
                        } else {
                            // Entries that are neither in the group family nor the first type
                            // match land here. The sub key is built from 114 + 90 = 204 and its
                            // comparison text from -51 + 27 = -24.
                            Object entry2 = attrsList.get(index);
                            int entry2State;
                            HashMap entryMap2;
                            int addendA;
                            int addendB;
                            if (Integer.parseInt("") != 0) {
                                entry2State = 4;
                                entryMap2 = null;
                                addendA = 0;
                                addendB = 0;
                            } else {
                                entryMap2 = (HashMap) entry2;
                                addendA = 90;
                                addendB = 114;
                                entry2State = 15;
                            }
                            int keyJ;
                            int seed6;
                            if (entry2State != 0) {
                                keyJ = addendB + addendA;
                                seed6 = StringDecoder.substring();
                            } else {
                                seed6 = 1;
                                keyJ = 1;
                            }
                            String subKey = StringDecoder.substring(keyJ, seed6 * 3 % seed6 != 0 ? StringDecoder.substring(20, "") : "");
                            int subState;
                            String subValue;
                            int keyK;
                            if (Integer.parseInt("") != 0) {
                                subState = 4;
                                subValue = null;
                                keyK = 0;
                            } else {
                                // Like every other lookup in this loop, toString is called on the
                                // stored value. An entry missing any value it is tested for
                                // therefore throws NullPointerException out of
                                // applyCardAttributes.
                                subValue = entryMap2.get(subKey).toString();
                                keyK = -51;
                                subState = 3;
                            }
                            int seed7;
                            if (subState != 0) {
                                keyK += 27;
                                seed7 = StringDecoder.substring();
                            } else {
                                keyK = 1;
                                seed7 = 1;
                            }
                            // The matched block tests three values in turn. First the sub value.
                            // Then the value under key 27 * 9 = 243, against text from 817 / 142 =
                            // 5. Then the value under key 733 / 161 = 4, against text from 40 - 19
                            // = 21. If any of them matches, control reaches the alternative-flag
                            // test; only when all three miss does break matched skip it.
                            matched: {
                                if (!subValue.equalsIgnoreCase(StringDecoder.substring(keyK,
                                        seed7 * 3 % seed7 != 0 ? StringDecoder.substring(27, "") : ""))) {
                                    Object entry3 = attrsList.get(index);
                                    int entry3State;
                                    HashMap entryMap3;
                                    int factorC;
                                    int factorD;
                                    if (Integer.parseInt("") != 0) {
                                        entry3State = 15;
                                        entryMap3 = null;
                                        factorC = 0;
                                        factorD = 0;
                                    } else {
                                        entryMap3 = (HashMap) entry3;
                                        factorC = 27;
                                        factorD = 9;
                                        entry3State = 10;
                                    }
                                    int keyL;
                                    int seed8;
                                    int seed9;
                                    if (entry3State != 0) {
                                        keyL = factorC * factorD;
                                        seed8 = StringDecoder.substring();
                                        seed9 = seed8;
                                    } else {
                                        keyL = 1;
                                        seed8 = 1;
                                        seed9 = 1;
                                    }
                                    String key3 = StringDecoder.substring(keyL, seed8 * 2 % seed9 == 0 ? "" : StringDecoder.replace("", 87));
                                    int value3State;
                                    String value3;
                                    int dividend2;
                                    if (Integer.parseInt("") != 0) {
                                        value3State = 9;
                                        value3 = null;
                                        dividend2 = 256;
                                    } else {
                                        value3 = entryMap3.get(key3).toString();
                                        dividend2 = 817;
                                        value3State = 7;
                                    }
                                    int keyM;
                                    int seed10;
                                    if (value3State != 0) {
                                        keyM = dividend2 / 142;
                                        seed10 = StringDecoder.substring();
                                    } else {
                                        keyM = 1;
                                        seed10 = 1;
                                    }
                                    if (!value3.equalsIgnoreCase(StringDecoder.substring(keyM,
                                            seed10 * 4 % seed10 != 0 ? StringDecoder.substring(14, "") : ""))) {
                                        Object entry4 = attrsList.get(index);
                                        HashMap entryMap4;
                                        int dividend3;
                                        int divisor3;
                                        if (Integer.parseInt("") != 0) {
                                            mapState = 5;
                                            entryMap4 = null;
                                            dividend3 = 256;
                                            divisor3 = 256;
                                        } else {
                                            entryMap4 = (HashMap) entry4;
                                            dividend3 = 733;
                                            divisor3 = 161;
                                        }
                                        int seed11;
                                        int keyN;
                                        int seed12;
                                        if (mapState != 0) {
                                            keyN = dividend3 / divisor3;
                                            seed11 = StringDecoder.substring();
                                            seed12 = seed11;
                                        } else {
                                            seed11 = 1;
                                            seed12 = 1;
                                            keyN = 1;
                                        }
                                        String key4 = StringDecoder.substring(keyN, seed11 * 4 % seed12 != 0 ? StringDecoder.replace("", 48) : "");
                                        String value4;
                                        int keyO;
                                        if (Integer.parseInt("") != 0) {
                                            limitState = 4;
                                            value4 = null;
                                            keyO = 0;
                                        } else {
                                            value4 = entryMap4.get(key4).toString();
                                            keyO = 40;
                                        }
                                        int seed13;
                                        if (limitState != 0) {
                                            keyO -= 19;
                                            seed13 = StringDecoder.substring();
                                        } else {
                                            keyO = 1;
                                            seed13 = 1;
                                        }
                                        if (!value4.equalsIgnoreCase(StringDecoder.substring(keyO,
                                                seed13 * 4 % seed13 == 0 ? "" : StringDecoder.substring(109, "")))) {
                                            break matched;
                                        }
                                    }
                                }
                                // The first entry to reach this point gets the alternative flag,
                                // keyed from 889 / 138 = 6, and break handled ends its processing.
                                // Once altFlagSet is 1, later entries that reach this point fall
                                // through to the fallback checks instead.
                                if (altFlagSet == 0) {
                                    Object entry3 = attrsList.get(index);
                                    int entry3State;
                                    HashMap entryMap3;
                                    int dividend2;
                                    int divisor2;
                                    if (Integer.parseInt("") != 0) {
                                        entry3State = 4;
                                        entryMap3 = null;
                                        dividend2 = 256;
                                        divisor2 = 256;
                                    } else {
                                        entryMap3 = (HashMap) entry3;
                                        dividend2 = 889;
                                        divisor2 = 138;
                                        entry3State = 15;
                                    }
                                    int keyL;
                                    int seed8;
                                    int seed9;
                                    if (entry3State != 0) {
                                        keyL = dividend2 / divisor2;
                                        seed8 = StringDecoder.substring();
                                        seed9 = seed8;
                                    } else {
                                        keyL = 1;
                                        seed8 = 1;
                                        seed9 = 1;
                                    }
                                    String flagKey = StringDecoder.substring(keyL, seed8 * 2 % seed9 != 0 ? StringDecoder.replace("", 43) : "");
                                    if (Integer.parseInt("") == 0) {
                                        entryMap3.put(flagKey, Boolean.TRUE);
                                    }
                                    altFlagSet = 1;
                                    break handled;
                                }
                            }
                            // Fallback checks run for entries that missed all three matches, or
                            // that came after the alternative flag was taken. The value under key
                            // -57 - (-53) = -4 is compared against text from 1665. On a miss, the
                            // value under key 17 + (-2) = 15 is compared against text from 40 + 82
                            // = 122. A second miss leaves the entry untagged through break
                            // handled.
                            Object entry3 = attrsList.get(index);
                            HashMap entryMap3;
                            int baseA;
                            int baseB;
                            int entry3State;
                            if (Integer.parseInt("") != 0) {
                                entryMap3 = null;
                                baseA = 0;
                                baseB = 0;
                                entry3State = 12;
                            } else {
                                entryMap3 = (HashMap) entry3;
                                baseA = -57;
                                baseB = -53;
                                entry3State = 11;
                            }
                            int keyL;
                            int seed8;
                            int seed9;
                            if (entry3State != 0) {
                                keyL = baseA - baseB;
                                seed8 = StringDecoder.substring();
                                seed9 = seed8;
                            } else {
                                keyL = 1;
                                seed8 = 1;
                                seed9 = 1;
                            }
                            String key3 = StringDecoder.substring(keyL, seed8 * 3 % seed9 != 0 ? StringDecoder.replace("", 22) : "");
                            int value3State;
                            String value3;
                            if (Integer.parseInt("") != 0) {
                                value3State = 5;
                                value3 = null;
                                keyOffset = 0;
                            } else {
                                value3 = entryMap3.get(key3).toString();
                                value3State = 7;
                            }
                            int seed10;
                            int keyM;
                            if (value3State != 0) {
                                seed10 = StringDecoder.substring();
                                keyM = keyOffset * 45;
                            } else {
                                seed10 = 1;
                                keyM = 1;
                            }
                            if (!value3.equalsIgnoreCase(StringDecoder.substring(keyM,
                                    seed10 * 4 % seed10 == 0 ? "" : StringDecoder.replace("", 48)))) {
                                Object entry4 = attrsList.get(index);
                                int entry4State;
                                HashMap entryMap4;
                                int addendC;
                                int addendD;
                                if (Integer.parseInt("") != 0) {
                                    entry4State = 7;
                                    entryMap4 = null;
                                    addendC = 0;
                                    addendD = 0;
                                } else {
                                    entryMap4 = (HashMap) entry4;
                                    addendC = 17;
                                    addendD = -2;
                                    entry4State = 2;
                                }
                                int keyN;
                                int seed11;
                                int seed12;
                                if (entry4State != 0) {
                                    keyN = addendC + addendD;
                                    seed11 = StringDecoder.substring();
                                    seed12 = seed11;
                                } else {
                                    keyN = 1;
                                    seed11 = 1;
                                    seed12 = 1;
                                }
                                String key4 = StringDecoder.substring(keyN, seed11 * 2 % seed12 == 0 ? "" : StringDecoder.replace("", 28));
                                int value4State;
                                String value4;
                                int keyO;
                                if (Integer.parseInt("") != 0) {
                                    value4State = 5;
                                    value4 = null;
                                    keyO = 0;
                                } else {
                                    value4 = entryMap4.get(key4).toString();
                                    keyO = 40;
                                    value4State = 2;
                                }
                                int seed13;
                                if (value4State != 0) {
                                    keyO += 82;
                                    seed13 = StringDecoder.substring();
                                } else {
                                    keyO = 1;
                                    seed13 = 1;
                                }
                                if (!value4.equalsIgnoreCase(StringDecoder.substring(keyO,
                                        seed13 * 2 % seed13 == 0 ? "" : StringDecoder.substring(124, "")))) {
                                    break handled;
                                }
                            }
                            // The first entry that passes either fallback comparison gets the
                            // fallback flag, keyed from 179 / 31 = 5. Later passing entries are
                            // left untagged.
                            if (fallbackFlagSet == 0) {
                                Object entry4 = attrsList.get(index);
                                int entry4State;
                                HashMap entryMap4;
                                int dividend4;
                                int divisor4;
                                if (Integer.parseInt("") != 0) {
                                    entry4State = 5;
                                    entryMap4 = null;
                                    dividend4 = 256;
                                    divisor4 = 0;
                                } else {
                                    entryMap4 = (HashMap) entry4;
                                    dividend4 = 179;
                                    divisor4 = 31;
                                    entry4State = 4;
                                }
                                int keyN;
                                int seed11;
                                int seed12;
                                if (entry4State != 0) {
                                    keyN = dividend4 / divisor4;
                                    seed11 = StringDecoder.substring();
                                    seed12 = seed11;
                                } else {
                                    keyN = 1;
                                    seed11 = 1;
                                    seed12 = 1;
                                }
                                entryMap4.put(StringDecoder.substring(keyN, seed11 * 3 % seed12 != 0 ? StringDecoder.substring(68, "") : ""), Boolean.TRUE);
                                fallbackFlagSet = 1;
                            }
                        }
                    }
                }
                // index++ sits outside the handled block, so entries that break out early still
                // advance the loop.
                index++;
            }
            // After the walk, the separator is hidden and the adapter is fetched, along with the
            // card's currency symbol.
            View separator1 = this.separatorView;
            CardDetailsBackActivity adapterOwner;
            if (Integer.parseInt("") != 0) {
                emptyText = "";
                adapterOwner = null;
            } else {
                separator1.setVisibility(View.GONE);
                adapterOwner = this;
                adapterState = 13;
            }
            BalanceListAdapter adapter;
            String currencySymbol;
            if (adapterState != 0) {
                adapter = adapterOwner.balanceAdapter;
                currencySymbol = ondotCard.getCurrencySymbol();
            } else {
                adapterText = emptyText;
                currencySymbol = null;
                adapter = null;
            }
            if (Integer.parseInt(adapterText) == 0) {
                // setCurrencySymbol runs before setCardAttributeList, so the adapter already holds
                // the card's symbol when it receives the list.
                adapter.setCurrencySymbol(currencySymbol);
                adapter = this.balanceAdapter;
            }
            // The adapter receives the same list object whose entries were just tagged.
            // notifyDataSetChanged then asks the RecyclerView to rebind its rows.
            adapter.setCardAttributeList(attrsList);
            this.balanceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only on loader 0 with a non-null cursor, after the base handling. Every row becomes a
     * card through readCardFromCursor. Each row starts its own linked-account queries and its own
     * alert task, so a selection matching several rows triggers one attribute refresh per row.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        if (data != null && loader.getId() == 0) {
            while (data.moveToNext()) {
                // Each call builds a fresh OndotCard. No row state is kept on the activity between
                // rows.
                readCardFromCursor(data);
            }
        }
    }

    /**
     * When the status is enabled, builds a map of alert-row values; otherwise the map is null. It
     * then reloads the card's linked accounts and passes the card and the map to
     * applyCardAttributes. Keys and most values come from StringDecoder. The first entry holds
     * Boolean.FALSE, and the same FALSE object is reused for a later key.
     */
    private void showAlertStatus(OndotCard card, AdditionalAlertStatus additionalAlertStatus) {
        HashMap<String, Object> additionalAlertsHashMap;
        if (additionalAlertStatus.isEnabled()) {
            additionalAlertsHashMap = new HashMap<>();
            int seed = StringDecoder.substring();
            String key = StringDecoder.substring(170, seed * 5 % seed != 0 ? StringDecoder.replace("", 107) : "");
            Boolean disabled = Boolean.FALSE;
            additionalAlertsHashMap.put(key, disabled);
            seed = StringDecoder.substring();
            additionalAlertsHashMap.put(StringDecoder.substring(3, seed * 5 % seed != 0 ? StringDecoder.substring(112, "") : ""), "");
            seed = StringDecoder.substring();
            String key2 = StringDecoder.substring(221, seed * 2 % seed == 0 ? "" : StringDecoder.substring(56, ""));
            seed = StringDecoder.substring();
            additionalAlertsHashMap.put(key2, StringDecoder.substring(4, seed * 2 % seed == 0 ? "" : StringDecoder.substring(96, "")));
            seed = StringDecoder.substring();
            String key3 = StringDecoder.substring(5, seed * 2 % seed != 0 ? StringDecoder.replace("", 9) : "");
            seed = StringDecoder.substring();
            additionalAlertsHashMap.put(key3, StringDecoder.substring(76, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 116)));
            seed = StringDecoder.substring();
            String key4 = StringDecoder.substring(9, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 89));
            seed = StringDecoder.substring();
            additionalAlertsHashMap.put(key4, StringDecoder.substring(4, seed * 4 % seed != 0 ? StringDecoder.replace("", 41) : ""));
            seed = StringDecoder.substring();
            String key5 = StringDecoder.substring(147, seed * 3 % seed == 0 ? "" : StringDecoder.substring(94, ""));
            seed = StringDecoder.substring();
            additionalAlertsHashMap.put(key5, StringDecoder.substring(104, seed * 2 % seed == 0 ? "" : StringDecoder.substring(39, "")));
            seed = StringDecoder.substring();
            // Fixed values follow, each under its own StringDecoder key: one Boolean.TRUE, the
            // shared FALSE, the integer 0 and the integer 1.
            additionalAlertsHashMap.put(StringDecoder.substring(39, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 19)), Boolean.TRUE);
            seed = StringDecoder.substring();
            additionalAlertsHashMap.put(StringDecoder.substring(3, seed * 2 % seed != 0 ? StringDecoder.replace("", 118) : ""), disabled);
            seed = StringDecoder.substring();
            additionalAlertsHashMap.put(StringDecoder.substring(4, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 2)), 0);
            seed = StringDecoder.substring();
            additionalAlertsHashMap.put(StringDecoder.substring(-3, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 91)), 1);
            // The label entry is added only when the status label is non-empty. TextUtils.isEmpty
            // treats null and empty text alike.
            if (!TextUtils.isEmpty(additionalAlertStatus.getLabel())) {
                seed = StringDecoder.substring();
                additionalAlertsHashMap.put(StringDecoder.substring(3, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 10)), additionalAlertStatus.getLabel());
            }
            if (!TextUtils.isEmpty(additionalAlertStatus.getAlertTypeLabel())) {
                // A non-empty alert type label is parsed as a double and formatted with the card's
                // currency symbol through OnDotAppUtils.getAmount. For example, "25.5" becomes
                // 25.5, while "abc" makes Double.parseDouble throw NumberFormatException out of
                // this method.
                double balance = Double.parseDouble(additionalAlertStatus.getAlertTypeLabel());
                seed = StringDecoder.substring();
                additionalAlertsHashMap.put(StringDecoder.substring(4, seed * 5 % seed != 0 ? StringDecoder.substring(83, "") : ""),
                        OnDotAppUtils.getAmount(this, balance, card.getCurrencySymbol()));
            } else {
                // An empty or null alert type label puts the tap-to-setup string resource under a
                // different key instead of an amount.
                seed = StringDecoder.substring();
                additionalAlertsHashMap.put(StringDecoder.substring(1911, seed * 2 % seed != 0 ? StringDecoder.substring(14, "") : ""),
                        getString(R.string.app_additional_alerts_tap_to_setup_text));
            }
        } else {
            additionalAlertsHashMap = null;
        }
        // loadLinkedAccounts runs again here on the same card object, repeating the mapping and
        // account queries before the attribute list is rebuilt.
        applyCardAttributes(loadLinkedAccounts(card), additionalAlertsHashMap);
    }

    /**
     * Copies one card row into a new OndotCard, then attaches linked accounts and starts the
     * alert-status lookup. Some columns go through getColumnString, which turns a
     * NullPointerException into null. The rest call the cursor directly, so any error there
     * propagates to onLoadFinished.
     */
    private void readCardFromCursor(Cursor cursor) {
        OndotCard card = new OndotCard();
        int seed = StringDecoder.substring();
        card.setcardId(getColumnString(cursor, StringDecoder.substring(104, seed * 2 % seed != 0 ? StringDecoder.replace("", 21) : "")));
        seed = StringDecoder.substring();
        // The administrative state text becomes a Boolean through Boolean.valueOf. That gives true
        // only for "true" in any letter case, and false for everything else, including null.
        card.setAdministrativeState(Boolean.valueOf(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5, seed * 2 % seed == 0 ? "" : StringDecoder.substring(88, ""))))));
        seed = StringDecoder.substring();
        // Numeric columns use the cursor's typed getters directly. They cover operational status,
        // monthly spend, deposit and recurring amounts, the auth-enable bitmap, the read and write
        // capabilities, the primary flag and the spend limit.
        card.setOperationalStatus(cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(819, seed * 4 % seed != 0 ? StringDecoder.substring(107, "") : ""))));
        seed = StringDecoder.substring();
        card.setCardExp(getColumnString(cursor, StringDecoder.substring(-34, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 37))));
        seed = StringDecoder.substring();
        card.setcardType(getColumnString(cursor, StringDecoder.substring(153, seed * 2 % seed != 0 ? StringDecoder.substring(13, "") : "")));
        seed = StringDecoder.substring();
        // The raw state id is translated through getCardState, which needs assetList from
        // buildUserInterface. Without a matching asset entry the card gets the empty string; a
        // malformed entry gives null.
        card.setCardState(getCardState(getColumnString(cursor, StringDecoder.substring(5, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 64)))));
        seed = StringDecoder.substring();
        String cardGroupId = getColumnString(cursor, StringDecoder.substring(134, seed * 4 % seed == 0 ? "" : StringDecoder.substring(79, "")));
        // The group id is read once. It is reused for both currency lookups and later for the
        // alert task and the attribute helper.
        card.setCardGroupId(cardGroupId);
        Context applicationContext = getApplicationContext();
        seed = StringDecoder.substring();
        // This symbol is replaced by the second setCurrencySymbol further down, which reads a
        // separate column, whenever its guard lets that call run.
        card.setCurrencySymbol(OnDotAppUtils.getDisplayCurrencyFromAsset(applicationContext,
                cursor.getString(cursor.getColumnIndex(StringDecoder.substring(94, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 1)))), cardGroupId));
        seed = StringDecoder.substring();
        card.setMonthlySpend(cursor.getDouble(cursor.getColumnIndex(StringDecoder.substring(5, seed * 5 % seed != 0 ? StringDecoder.replace("", 80) : ""))));
        seed = StringDecoder.substring();
        card.setMonthlyDeposit(cursor.getDouble(cursor.getColumnIndex(StringDecoder.substring(4, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 109)))));
        seed = StringDecoder.substring();
        card.setMonthlyRecurring(cursor.getDouble(cursor.getColumnIndex(StringDecoder.substring(819, seed * 5 % seed != 0 ? StringDecoder.substring(71, "") : ""))));
        seed = StringDecoder.substring();
        card.setAuthEnableBitmap(cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(91, seed * 5 % seed == 0 ? "" : StringDecoder.substring(57, "")))));
        Context applicationContext1 = getApplicationContext();
        seed = StringDecoder.substring();
        String currencyCode = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(30, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 4))));
        // The second currency symbol comes from another column through the same asset lookup,
        // keyed by the card's group id.
        card.setCurrencySymbol(Integer.parseInt("") != 0 ? null
                : OnDotAppUtils.getDisplayCurrencyFromAsset(applicationContext1, currencyCode, cardGroupId));
        seed = StringDecoder.substring();
        card.setAuthReadCapability(cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(36, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 18)))));
        seed = StringDecoder.substring();
        card.setAuthWriteCapability(cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(69, seed * 5 % seed == 0 ? "" : StringDecoder.substring(59, "")))));
        seed = StringDecoder.substring();
        card.setAlertReadCapability(cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(5, seed * 2 % seed == 0 ? "" : StringDecoder.substring(44, "")))));
        seed = StringDecoder.substring();
        card.setPrimary(cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(184, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 79)))));
        seed = StringDecoder.substring();
        card.setAuthMonthlySpendLimits(cursor.getDouble(cursor.getColumnIndex(StringDecoder.substring(13, seed * 5 % seed == 0 ? "" : StringDecoder.substring(52, "")))));
        seed = StringDecoder.substring();
        // The update time goes through parseLastUpdateTime, so a null column gives 0 but
        // non-numeric text throws.
        card.setLastUpdateTime(parseLastUpdateTime(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6, seed * 4 % seed == 0 ? "" : StringDecoder.substring(28, ""))))));
        seed = StringDecoder.substring();
        // The supported-feature text is stored as read, without parsing.
        String supportedFeatureStr = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5, seed * 5 % seed != 0 ? StringDecoder.replace("", 8) : "")));
        if (Integer.parseInt("") == 0) {
            card.setSupportedFeature(supportedFeatureStr);
        }
        // The same card object flows on. loadLinkedAccounts fills in its linked accounts and
        // returns it, and fetchAdditionalAlertStatus hands it on to the task callback.
        fetchAdditionalAlertStatus(loadLinkedAccounts(card));
    }

    /**
     * Collects account reference ids for the card from CardAccountMappingProvider and loads each
     * account row from AccountProvider. Each account gets labels, a currency and a balance from
     * AccountAttributeProvider, and the finished list is stored on the card. With no mapping rows
     * the card is returned unchanged.
     */
    private OndotCard loadLinkedAccounts(OndotCard ondotCard) {
        ArrayList accountRefIds = new ArrayList<>();
        ArrayList linkedAccounts;
        // The two lists swap roles. accountRefIds ends up as the second, fresh list for the mapped
        // ids. linkedAccounts becomes the first list and collects OndotAccount objects; on the
        // other arm it stays null.
        if (Integer.parseInt("") != 0) {
            linkedAccounts = null;
        } else {
            ArrayList newList = new ArrayList<>();
            linkedAccounts = accountRefIds;
            accountRefIds = newList;
        }
        StringBuilder actWhereBuilder = new StringBuilder();
        String text;
        int state;
        String separator;
        if (Integer.parseInt("") != 0) {
            text = "";
            state = 5;
            separator = null;
        } else {
            // The mapping URI is CONTENT_URI, a separator, then cardRefId.
            actWhereBuilder.append(CardAccountMappingProvider.CONTENT_URI);
            separator = "";
            state = 12;
            text = "";
        }
        CardDetailsBackActivity activity;
        if (state != 0) {
            actWhereBuilder.append(separator);
            activity = this;
            text = "";
        } else {
            activity = null;
        }
        int parsed = Integer.parseInt(text);
        int clauseState = 13;
        int uriState;
        String uriText;
        if (parsed != 0) {
            uriState = 14;
            uriText = null;
        } else {
            // cardRefId is read straight from the field here, while applyCardAttributes goes
            // through getCardRefId. Both give the same value.
            uriText = actWhereBuilder.append(activity.cardRefId).toString();
            uriState = 13;
        }
        Uri actUri;
        Context context;
        if (uriState != 0) {
            actUri = Uri.parse(uriText);
            context = this;
        } else {
            context = null;
            actUri = null;
        }
        // A null cursor skips both the loop and the close. Otherwise every row contributes one id,
        // read by column name.
        Cursor actCursor = context.getContentResolver().query(actUri, cardAccountProjection, null, null, null);
        while (actCursor != null && actCursor.moveToNext()) {
            int seed = StringDecoder.substring();
            // Duplicates are kept. Two mapping rows with the same id put that id into whereArgs
            // twice.
            accountRefIds.add(actCursor.getString(actCursor.getColumnIndex(StringDecoder.substring(3, seed * 4 % seed == 0 ? "" : StringDecoder.substring(122, "")))));
        }
        // The mapping cursor is closed before the account query starts. The close is skipped when
        // the cursor is already closed.
        if (actCursor != null && !actCursor.isClosed()) {
            actCursor.close();
        }
        // Without mapped ids, no account query runs and setLinkedAccount is not called, so the
        // card keeps whatever linked accounts it had.
        if (!accountRefIds.isEmpty()) {
            int size = accountRefIds.size();
            // The ids become the selection arguments, in mapping-cursor order.
            String[] whereArgs = (String[]) (Integer.parseInt("") != 0 ? null : accountRefIds.toArray(new String[size]));
            String selectClause;
            if (whereArgs != null) {
                try {
                    // The selection is built from three parts: a StringDecoder prefix,
                    // makePlaceholders(count) and a StringDecoder suffix. For three mapped ids,
                    // makePlaceholders receives 3 and whereArgs holds three strings.
                    StringBuilder sb = new StringBuilder();
                    int prefixState;
                    int prefixKey;
                    if (Integer.parseInt("") != 0) {
                        prefixState = 9;
                        prefixKey = 1;
                    } else {
                        prefixKey = 67;
                        prefixState = 7;
                    }
                    int seed;
                    if (prefixState != 0) {
                        seed = StringDecoder.substring();
                    } else {
                        seed = 1;
                    }
                    String prefix = StringDecoder.substring(prefixKey, seed * 2 % seed == 0 ? "" : StringDecoder.substring(71, ""));
                    String text2;
                    int count;
                    BaseActivity placeholderSource;
                    if (Integer.parseInt("") != 0) {
                        clauseState = 11;
                        text2 = "";
                        count = 1;
                        placeholderSource = null;
                    } else {
                        sb.append(prefix);
                        count = whereArgs.length;
                        placeholderSource = this;
                        text2 = "";
                    }
                    if (clauseState != 0) {
                        // makePlaceholders is called on this activity as a BaseActivity and
                        // receives the number of ids.
                        sb.append(placeholderSource.makePlaceholders(count));
                        text2 = "";
                    }
                    int suffixSeed;
                    int suffixKey;
                    if (Integer.parseInt(text2) != 0) {
                        suffixSeed = 1;
                        suffixKey = 1;
                    } else {
                        suffixSeed = StringDecoder.substring();
                        suffixKey = 209;
                    }
                    selectClause = sb.append(StringDecoder.substring(suffixKey,
                            suffixSeed * 2 % suffixSeed != 0 ? StringDecoder.substring(36, "") : "")).toString();
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException while building the selection is logged with a
                    // StringDecoder message built from 2279 plus the exception text. The selection
                    // is then left null while whereArgs is still passed.
                    MCSLogger logger = new MCSLogger();
                    int messageKey = Integer.parseInt("") != 0 ? 1 : 2279;
                    int seed = StringDecoder.substring();
                    logger.error(StringDecoder.substring(messageKey, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 12)), e.getMessage());
                    selectClause = null;
                }
            } else {
                selectClause = null;
            }
            // Each matching AccountProvider row is read by column name and turned into an
            // OndotAccount, which is appended to linkedAccounts in cursor order.
            Cursor cursor = getContentResolver().query(AccountProvider.CONTENT_URI, accountProjection, selectClause, whereArgs, null);
            while (cursor.moveToNext()) {
                OndotAccount account = new OndotAccount();
                int seed = StringDecoder.substring();
                // The account reference id is kept in a local because it also ends this account's
                // attribute URI.
                String actRefId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 82))));
                account.setAccountReferenceId(actRefId);
                seed = StringDecoder.substring();
                // isAccountPrimary receives the raw text of its column.
                account.isAccountPrimary(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(279, seed * 5 % seed != 0 ? StringDecoder.substring(74, "") : ""))));
                seed = StringDecoder.substring();
                account.setactNumber(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(423, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 96)))));
                seed = StringDecoder.substring();
                String actType = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(209, seed * 5 % seed != 0 ? StringDecoder.substring(12, "") : "")));
                seed = StringDecoder.substring();
                String status = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4, seed * 3 % seed != 0 ? StringDecoder.replace("", 66) : "")));
                seed = StringDecoder.substring();
                String currencyCode = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-35, seed * 5 % seed != 0 ? StringDecoder.substring(108, "") : "")));
                seed = StringDecoder.substring();
                String accountGroupId = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(119, seed * 2 % seed != 0 ? StringDecoder.substring(81, "") : "")));
                Context mContext = getApplicationContext();
                seed = StringDecoder.substring();
                String typeAssetName = StringDecoder.substring(119, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 84));
                seed = StringDecoder.substring();
                // Type and state are turned into display labels by
                // OnDotAppUtils.getDisplayLabelFromAsset. Each uses its own StringDecoder asset
                // name and group text plus the account's group id.
                account.setactType(OnDotAppUtils.getDisplayLabelFromAsset(mContext, actType, typeAssetName,
                        StringDecoder.substring(6, seed * 5 % seed == 0 ? "" : StringDecoder.substring(117, "")), accountGroupId));
                Context mContext1 = getApplicationContext();
                seed = StringDecoder.substring();
                String stateAssetName = StringDecoder.substring(98, seed * 4 % seed != 0 ? StringDecoder.substring(90, "") : "");
                seed = StringDecoder.substring();
                String displayState = OnDotAppUtils.getDisplayLabelFromAsset(mContext1, status, stateAssetName,
                        StringDecoder.substring(-14, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 89)), accountGroupId);
                // From here on, each setter sits behind a guard whose counter is non-zero on the
                // arm that performs the step.
                int parsedState = Integer.parseInt("");
                int slotState = 15;
                String text3;
                int currencyState;
                if (parsedState != 0) {
                    text3 = "";
                    currencyState = 15;
                } else {
                    account.setactState(displayState);
                    currencyState = 8;
                    text3 = "";
                }
                String currency;
                if (currencyState != 0) {
                    // The currency symbol comes from the account's own currency code and group id,
                    // not from the card.
                    currency = OnDotAppUtils.getDisplayCurrencyFromAsset(getApplicationContext(), currencyCode, accountGroupId);
                    text3 = "";
                } else {
                    currency = null;
                }
                int projectionState;
                if (Integer.parseInt(text3) != 0) {
                    projectionState = 15;
                } else {
                    account.setCurrencySymbol(currency);
                    text3 = "";
                    projectionState = 9;
                }
                String[] attributeColumns;
                String[] attributeProjection;
                // Two-column projection for the per-account attribute query. Slot 0 is built from
                // 1055 / 153 = 6; slot 1 is built from 245 with seed factor 2.
                if (projectionState != 0) {
                    attributeColumns = new String[2];
                    text3 = "";
                    attributeProjection = attributeColumns;
                } else {
                    attributeProjection = null;
                    attributeColumns = null;
                }
                int parsedProjection = Integer.parseInt(text3);
                int balanceState = 0;
                int dividend;
                int divisor;
                int keyState;
                int slot;
                if (parsedProjection != 0) {
                    dividend = 256;
                    divisor = 256;
                    keyState = 15;
                    slot = 1;
                } else {
                    dividend = 1055;
                    divisor = 153;
                    slot = 0;
                    keyState = 2;
                }
                int columnKey;
                int columnSeed;
                if (keyState != 0) {
                    columnKey = dividend / divisor;
                    columnSeed = StringDecoder.substring();
                } else {
                    columnKey = 1;
                    columnSeed = 1;
                }
                String column = StringDecoder.substring(columnKey, columnSeed * 2 % columnSeed != 0 ? StringDecoder.replace("", 41) : "");
                String text4;
                int nextSlot;
                if (Integer.parseInt("") != 0) {
                    slotState = 10;
                    text4 = "";
                    nextSlot = 0;
                } else {
                    attributeColumns[slot] = column;
                    attributeColumns = attributeProjection;
                    text4 = "";
                    nextSlot = 1;
                }
                if (slotState != 0) {
                    text4 = "";
                } else {
                    nextSlot = 1;
                }
                int seedA;
                int seedB;
                int factor;
                if (Integer.parseInt(text4) != 0) {
                    seedA = 1;
                    seedB = 1;
                    factor = 1;
                } else {
                    seedA = StringDecoder.substring();
                    seedB = seedA;
                    factor = 2;
                }
                String column2 = StringDecoder.substring(245, seedA * factor % seedB != 0 ? StringDecoder.replace("", 7) : "");
                String text5;
                StringBuilder attributeUriBuilder;
                int step;
                if (Integer.parseInt("") != 0) {
                    text5 = "";
                    attributeUriBuilder = null;
                    step = 12;
                    attributeProjection = null;
                } else {
                    attributeColumns[nextSlot] = column2;
                    attributeUriBuilder = new StringBuilder();
                    text5 = "";
                    step = 2;
                }
                String separator2;
                // Along the arm that builds the URI, step goes 2, then 0 after the CONTENT_URI
                // append, then 15 after the separator and reference id. It drops to 0 after
                // Uri.parse and becomes 6 after the query. So the context branch is taken, and
                // balanceState ends at 0 + 5 = 5, which lets setAccountBalance run.
                if (step != 0) {
                    attributeUriBuilder.append(AccountAttributeProvider.CONTENT_URI);
                    text5 = "";
                    separator2 = "";
                    step = 0;
                } else {
                    step += 9;
                    separator2 = null;
                }
                if (Integer.parseInt(text5) != 0) {
                    step += 4;
                } else {
                    // The attribute URI is AccountAttributeProvider.CONTENT_URI, a separator, then
                    // this account's reference id.
                    attributeUriBuilder.append(separator2);
                    attributeUriBuilder.append(actRefId);
                    step += 15;
                    text5 = "";
                }
                Uri attributeUri;
                if (step != 0) {
                    attributeUri = Uri.parse(attributeUriBuilder.toString());
                    step = 0;
                    text5 = "";
                } else {
                    step += 8;
                    attributeUri = null;
                }
                Cursor attributeCursor;
                if (Integer.parseInt(text5) != 0) {
                    step += 9;
                    attributeCursor = null;
                } else {
                    // The attribute query uses attributeProjection, the same array whose two slots
                    // were just filled.
                    attributeCursor = getContentResolver().query(attributeUri, attributeProjection, null, null, null);
                    step += 6;
                    text5 = "";
                }
                Context mContext2;
                if (step != 0) {
                    mContext2 = getApplicationContext();
                    text5 = "";
                } else {
                    balanceState = step + 9;
                    mContext2 = null;
                    attributeCursor = null;
                }
                String balanceInfo;
                if (Integer.parseInt(text5) != 0) {
                    balanceState += 13;
                    balanceInfo = null;
                } else {
                    // AccountAttributeHelper.getDisplayableAmount turns the attribute cursor into
                    // balance text, using the account's group id.
                    balanceInfo = AccountAttributeHelper.getDisplayableAmount(mContext2, attributeCursor, accountGroupId);
                    balanceState += 5;
                }
                if (balanceState != 0) {
                    account.setAccountBalance(balanceInfo);
                }
                // The account is appended whether or not a balance was set.
                linkedAccounts.add(account);
            }
            // The account cursor is closed after the loop. setLinkedAccount then replaces the
            // card's list with the accounts just read.
            if (!cursor.isClosed()) {
                cursor.close();
            }
            ondotCard.setLinkedAccount(linkedAccounts);
        }
        return ondotCard;
    }

    /**
     * Returns the named column as a string. Only NullPointerException is caught and turned into
     * null; other cursor errors still propagate to the caller.
     */
    public String getColumnString(Cursor cursor, String columnName) {
        try {
            return cursor.getString(cursor.getColumnIndex(columnName));
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * The initial cardRefId comes from StringDecoder and holds until onCreate reads the intent
     * extra. assetCategory is fixed here.
     */
    public CardDetailsBackActivity() {
        int seed = StringDecoder.substring();
        this.cardRefId = StringDecoder.substring(5, seed * 4 % seed != 0 ? StringDecoder.substring(23, "") : "");
        this.assetCategory = "";
    }

    /**
     * Needs the inflated layout, so buildUserInterface calls it last. A NullPointerException is
     * swallowed and leaves separatorView null.
     */
    private void findSeparatorView() {
        try {
            this.separatorView = findViewById(R.id.separator1);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Moves input focus to the title text, then sends an accessibility event for it through
     * OnDotAppUtils. It runs at build time and again from AccessibilityFocusTask.
     */
    private void requestTitleFocus() {
        BaseActivity activity = this;
        View titlebarText = this.mTitlebarText;
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            titlebarText.requestFocus();
        }
        OnDotAppUtils.sendAccessibilityEvent(activity.mTitlebarText, 8);
    }

    /**
     * Fetches the asset entries that getCardState scans. The asset name and group are produced by
     * StringDecoder.replace, each after a seed test, and the list is requested for assetCategory.
     * A NullPointerException anywhere leaves assetList as it was.
     */
    private void loadAssets() {
        try {
            AssetsSingleton assets = AssetsSingleton.getSharedInstance();
            int parsed = Integer.parseInt("");
            int groupSeed = 1;
            Context context;
            int nameSeed;
            if (parsed != 0) {
                context = null;
                nameSeed = 1;
            } else {
                context = getApplicationContext();
                nameSeed = StringDecoder.replace();
            }
            String assetName;
            // The usual seed test: seed times 2 modulo seed picks between a StringDecoder result
            // and the empty literal. The chosen text is then passed through StringDecoder.replace
            // with 105.
            if (nameSeed * 2 % nameSeed != 0) {
                assetName = StringDecoder.replace("", 47);
            } else {
                assetName = "";
            }
            int state;
            if (Integer.parseInt("") != 0) {
                state = 11;
            } else {
                assetName = StringDecoder.replace(assetName, 105);
                state = 2;
            }
            if (state != 0) {
                groupSeed = StringDecoder.replace();
            }
            String assetGroup;
            if (groupSeed * 5 % groupSeed != 0) {
                assetGroup = StringDecoder.replace("", 99);
            } else {
                assetGroup = "";
            }
            // The group argument passes through StringDecoder.replace with 2891 when the guard is
            // zero.
            this.assetList = assets.getAssetsListForCategory(context, assetName,
                    Integer.parseInt("") == 0 ? StringDecoder.replace(assetGroup, 2891) : assetGroup, this.assetCategory);
        } catch (NullPointerException e) {
        }
    }

    private String getCardRefId() {
        return this.cardRefId;
    }

    /**
     * Non-null text is parsed with Long.parseLong; for example, "12345" gives 12345L. Non-numeric
     * text throws NumberFormatException, which the catch does not cover.
     */
    private long parseLastUpdateTime(String lastUpdateStr) {
        try {
            if (lastUpdateStr != null) {
                return Long.parseLong(lastUpdateStr);
            }
            return Long.parseLong("");
        } catch (NullPointerException e) {
            return 0L;
        }
    }

    /**
     * Maps a raw card state id to display text. It scans assetList for the first non-empty entry
     * whose value under one key equals stateID, and returns that entry's value under another key.
     * A null or empty list, or no match, gives the initial empty string. The catch wraps the whole
     * loop, so an entry missing the compared value ends the scan with null, even if a later entry
     * would match.
     */
    private String getCardState(String stateID) {
        try {
            String cardState = "";
            List list = this.assetList;
            if (list != null && !list.isEmpty()) {
                for (Map item : (List<Map>) this.assetList) {
                    // Null entries and empty maps are skipped.
                    if (item != null && item.size() > 0) {
                        int seed = StringDecoder.replace();
                        if (item.get(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 80) : "", 75))
                                .toString().equals(stateID)) {
                            int seed1 = StringDecoder.replace();
                            return item.get(StringDecoder.replace(seed1 * 3 % seed1 == 0 ? "" : StringDecoder.substring(48, ""), 4)).toString();
                        }
                    }
                }
                return cardState;
            }
            return cardState;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Static lookup that returns the display text for inputValue from an asset list. The list is
     * cast to ArrayList, so any other List type throws ClassCastException. Entries with a non-null
     * value under a first key are compared by string equality under a second key. The first match
     * returns its value under a third key, cast to String; with no match, the initial empty string
     * is returned.
     */
    public static String getDisplayLabelFromAsset(Context context, String inputValue, String assetName, String assetGroup, String assetCategory) {
        List<Object> appAssetsList = AssetsSingleton.getSharedInstance()
                .getAssetsListForCategory(context, assetName, assetGroup, assetCategory);
        ArrayList<Object> items;
        String displayStr;
        if (Integer.parseInt("") != 0) {
            items = null;
            displayStr = null;
        } else {
            items = (ArrayList) appAssetsList;
            displayStr = "";
        }
        // An empty asset list skips the loop and returns the initial empty string.
        Iterator<Object> it = items.iterator();
        while (it.hasNext()) {
            Map item = (HashMap) it.next();
            int seed = StringDecoder.replace();
            if (item.get(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 22), 20)) != null) {
                int seed1 = StringDecoder.replace();
                if (item.get(StringDecoder.replace(seed1 * 3 % seed1 == 0 ? "" : StringDecoder.substring(91, ""), 16)).toString().equals(inputValue)) {
                    int seed2 = StringDecoder.replace();
                    return (String) item.get(StringDecoder.replace(seed2 * 5 % seed2 == 0 ? "" : StringDecoder.replace("", 89), 333));
                }
            }
        }
        return displayStr;
    }

    /**
     * Builds the card-details request. It holds a bitmap from ApiBitmapUtils and a one-element
     * list with cardRefId as a BigInteger, each under a StringDecoder key. It then clears the
     * right icon's click listener and calls requestData on the controller with a StringDecoder
     * request name.
     */
    private void updateCardDetailsFromServer() {
        BaseActivity activity = this;
        // The controller is created on first use, with this activity for both constructor
        // arguments, and is reused on later refreshes.
        if (this.controller == null) {
            this.controller = new CardsViewController(this, this);
        }
        Map<String, Object> dataToRequest = new HashMap<>();
        int seed = StringDecoder.replace();
        dataToRequest.put(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(46, ""), 176),
                ApiBitmapUtils.getGetCardDetailsBitmap(this));
        String text = "";
        int parsed = Integer.parseInt("");
        BaseViewController viewController = null;
        ArrayList cardRefIds;
        if (parsed != 0) {
            cardRefIds = null;
        } else {
            cardRefIds = new ArrayList<>();
        }
        // new BigInteger throws NumberFormatException unless cardRefId is decimal integer text
        // such as "1024", and NullPointerException if it is null.
        cardRefIds.add(new BigInteger(this.cardRefId));
        int seed1 = StringDecoder.replace();
        dataToRequest.put(StringDecoder.replace(seed1 * 3 % seed1 == 0 ? "" : StringDecoder.replace("", 97), 141), cardRefIds);
        int state;
        String text2;
        View rightIcon;
        if (Integer.parseInt("") != 0) {
            state = 8;
            text2 = "";
            rightIcon = null;
        } else {
            rightIcon = this.mIconRight;
            text2 = "";
            state = 5;
        }
        if (state != 0) {
            // The right icon stops reacting to clicks once a refresh is requested.
            rightIcon.setOnClickListener(null);
        } else {
            activity = null;
            text = text2;
        }
        int seed2;
        if (Integer.parseInt(text) != 0) {
            seed2 = 1;
        } else {
            viewController = activity.controller;
            seed2 = StringDecoder.replace();
        }
        // requestData gets a request name from StringDecoder.replace with 15, plus the map just
        // built.
        viewController.requestData(StringDecoder.replace(seed2 * 3 % seed2 != 0 ? StringDecoder.replace("", 84) : "", 15), dataToRequest);
    }

    /**
     * Inflates the screen, sets the title bar, sets the accessibility order for the title and
     * icons, loads assets and prepares the balance list. The balance list and separator lookups
     * come after setMainContent installs the inflated layout. loadAssets fills assetList for the
     * getCardState lookups in readCardFromCursor.
     */
    @Override
    public void buildUserInterface() {
        int seed = StringDecoder.replace();
        String serviceName;
        if (seed * 2 % seed != 0) {
            serviceName = StringDecoder.replace("", 36);
        } else {
            serviceName = "";
        }
        String listText = "";
        int parsed = Integer.parseInt("");
        String spareText = "";
        String text;
        int state;
        if (parsed != 0) {
            text = "";
            state = 4;
        } else {
            serviceName = StringDecoder.replace(serviceName, 3);
            state = 12;
            text = "";
        }
        CardDetailsBackActivity adapterOwner = null;
        LayoutInflater inflater;
        if (state != 0) {
            // The inflater comes from getSystemService with a StringDecoder service name and is
            // cast to LayoutInflater.
            inflater = (LayoutInflater) getSystemService(serviceName);
            text = "";
        } else {
            inflater = null;
        }
        View mainContent;
        int inflateState;
        if (Integer.parseInt(text) != 0) {
            mainContent = null;
            inflateState = 9;
        } else {
            // layout_carddetails_back is inflated without a parent and installed with
            // setMainContent.
            mainContent = inflater.inflate(R.layout.layout_carddetails_back, null);
            inflateState = 4;
            text = "";
        }
        int step;
        if (inflateState != 0) {
            setMainContent(mainContent);
            text = "";
            // On the arm that performs each step, step goes 0 then 5, and titleStep goes 0 then 2.
            // viewStep alternates between 0 and 6, 4, 10 and 5, and adapterStep ends at 4. So
            // every non-zero test that follows takes its working branch.
            step = 0;
        } else {
            step = inflateState + 9;
        }
        BaseActivity titleActivity;
        boolean showCenter;
        if (Integer.parseInt(text) != 0) {
            step += 7;
            titleActivity = null;
            showCenter = false;
        } else {
            step += 5;
            titleActivity = this;
            text = "";
            showCenter = true;
        }
        int titleRes;
        Context context;
        int titleStep;
        if (step != 0) {
            titleRes = R.string.app_cards_title_backofcard_text;
            context = this;
            text = "";
            titleStep = 0;
        } else {
            titleStep = step + 12;
            context = null;
            showCenter = true;
            titleRes = 1;
        }
        if (Integer.parseInt(text) != 0) {
            titleStep += 7;
        } else {
            titleActivity.setTitleBar(true, showCenter, true, context.getString(titleRes));
            titleStep += 2;
            titleActivity = this;
            text = "";
        }
        int viewStep;
        if (titleStep != 0) {
            // The title is made focusable before requestTitleFocus runs, so the focus request can
            // land on it.
            titleActivity.mTitlebarText.setFocusable(true);
            text = "";
            viewStep = 0;
        } else {
            viewStep = titleStep + 9;
        }
        BaseActivity focusActivity;
        if (Integer.parseInt(text) != 0) {
            viewStep += 14;
            focusActivity = null;
        } else {
            requestTitleFocus();
            viewStep += 6;
            focusActivity = this;
            text = "";
        }
        if (viewStep != 0) {
            // Value 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES, so the title is exposed to
            // accessibility services.
            focusActivity.mTitlebarText.setImportantForAccessibility(1);
            text = "";
            viewStep = 0;
        } else {
            viewStep += 15;
        }
        View iconView;
        if (Integer.parseInt(text) != 0) {
            viewStep += 5;
            iconView = null;
        } else {
            iconView = this.mIconRight;
            viewStep += 4;
            text = "";
        }
        if (viewStep != 0) {
            // The right icon's click listener is cleared. Then the left icon is set to follow the
            // title in accessibility traversal, and the right icon to follow the left icon.
            iconView.setOnClickListener(null);
            iconView = this.mIconLeft;
            text = "";
            viewStep = 0;
        } else {
            viewStep += 13;
        }
        BaseActivity iconActivity;
        if (Integer.parseInt(text) != 0) {
            viewStep += 7;
            iconActivity = null;
        } else {
            iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
            viewStep += 10;
            iconActivity = this;
            text = "";
        }
        if (viewStep != 0) {
            iconActivity.mIconRight.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
            text = "";
            viewStep = 0;
        } else {
            viewStep += 10;
        }
        Activity listActivity;
        if (Integer.parseInt(text) != 0) {
            viewStep += 9;
            spareText = text;
            listActivity = null;
        } else {
            // assetList is filled here. readCardFromCursor relies on it through getCardState.
            loadAssets();
            viewStep += 5;
            listActivity = this;
        }
        RecyclerView itemsList;
        int listStep;
        if (viewStep != 0) {
            itemsList = (RecyclerView) listActivity.findViewById(R.id.balances_lists);
            listStep = 0;
        } else {
            listStep = viewStep + 9;
            listText = spareText;
            itemsList = null;
        }
        int adapterStep;
        if (Integer.parseInt(listText) != 0) {
            adapterStep = listStep + 4;
            itemsList = null;
        } else {
            // Orientation 1 is vertical, and CustomLinearLayoutManager refuses vertical scrolling,
            // so the list itself does not scroll.
            itemsList.setLayoutManager(new CustomLinearLayoutManager(this, 1, false));
            adapterStep = listStep + 4;
        }
        BalanceListAdapter adapter;
        if (adapterStep != 0) {
            // The adapter gets this activity for its first two arguments and null for the third.
            adapter = new BalanceListAdapter(this, this, null);
            adapterOwner = this;
        } else {
            adapter = null;
        }
        adapterOwner.balanceAdapter = adapter;
        // The RecyclerView receives the field that was just assigned; it and the local refer to
        // the same adapter.
        itemsList.setAdapter(this.balanceAdapter);
        findSeparatorView();
    }

    @Override
    public void onAdditionalAlertItemClicked() {
        // Launches AdditionalAlertsActivity for the current card through the start-for-result
        // wrapper with request code 301. onReceiveActivityResult refreshes card details when that
        // screen returns.
        StartActivityForResultWrapper startActivityForResultWrapper = getStartActivityForResultWrapper();
        CardDetailsBackActivity activity;
        String refId;
        if (Integer.parseInt("") != 0) {
            activity = null;
            refId = null;
        } else {
            refId = this.cardRefId;
            activity = this;
        }
        startActivityForResultWrapper.launch(AdditionalAlertsActivity.getLaunchIntent(activity, refId), 301, this);
    }

    @Override
    public void onBackPressed() {
        try {
            // Result -1 is Activity.RESULT_OK, set before the default back handling runs. A
            // NullPointerException in either call is swallowed.
            setResult(-1);
            super.onBackPressed();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onClick(View view) {
        // Any click, whatever the view, shows a blocking message with the monthly-limit help text
        // and an OK button label. The other showBlockingMessage arguments are null.
        int parsed = Integer.parseInt("");
        int okRes = 1;
        Context okContext = null;
        int state;
        int messageRes;
        Context messageContext;
        if (parsed != 0) {
            state = 15;
            messageRes = 1;
            messageContext = null;
        } else {
            messageRes = R.string.monthly_limit_not_set_help;
            messageContext = this;
            state = 4;
        }
        String message;
        if (state != 0) {
            message = messageContext.getString(messageRes);
            okRes = R.string.app_global_ok_text;
            okContext = this;
        } else {
            message = null;
        }
        showBlockingMessage(null, null, message, okContext.getString(okRes), null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String text = "";
        int parsed = Integer.parseInt("");
        int state = 14;
        int[] loaderIds = null;
        int intentState;
        Intent intent;
        int factorA;
        int factorB;
        if (parsed != 0) {
            intentState = 13;
            intent = null;
            factorA = 0;
            factorB = 0;
        } else {
            intent = getIntent();
            factorB = 61;
            factorA = 35;
            intentState = 14;
        }
        int seed;
        int extraKey;
        int seed1;
        if (intentState != 0) {
            seed = StringDecoder.substring();
            extraKey = factorA * factorB;
            seed1 = seed;
        } else {
            seed = 1;
            seed1 = 1;
            extraKey = 1;
        }
        String extraName = StringDecoder.substring(extraKey, seed * 3 % seed1 == 0 ? "" : StringDecoder.replace("", 8));
        String text2;
        if (Integer.parseInt("") != 0) {
            text2 = "";
            state = 8;
        } else {
            // getStringExtra gives null when the extra is absent, which leaves cardRefId null.
            this.cardRefId = intent.getStringExtra(extraName);
            text2 = "";
        }
        if (state != 0) {
            super.onCreate(savedInstanceState);
        } else {
            text = text2;
        }
        if (Integer.parseInt(text) == 0) {
            loaderIds = new int[1];
        }
        loaderIds[0] = 0;
        initLoader(loaderIds);
    }

    /**
     * For loader 0, queries CardsProvider with cardProjection. The selection is a StringDecoder
     * prefix followed by the card reference id, with no selection arguments and default order. Any
     * other id gets null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            int seed;
            CursorLoader loader = new CursorLoader(this, CardsProvider.CONTENT_URI, cardProjection,
                    new StringBuilder()
                            .append(StringDecoder.substring(88,
                                    (seed = StringDecoder.substring()) * 5 % seed != 0 ? StringDecoder.substring(63, "") : ""))
                            .append(getCardRefId()).append("").toString(), null, null);
            return loader;
        }
        return null;
    }

    /**
     * Handles a server response. A null response or null data is ignored, and so is any response
     * for which isValidSession(opId) returns true. Otherwise a displayable message is looked up
     * from a data value. For a non-zero status code, the loading dialog is dismissed and the
     * message is shown. A zero status code shows nothing here.
     */
    @Override
    public void onData(Map<String, Object> responseDictionary) {
        if (responseDictionary == null) {
            return;
        }
        Map data = getResponseData(responseDictionary);
        if (data == null) {
            return;
        }
        int statusCode = getStatusCode(data);
        int parsed = Integer.parseInt("");
        String title = null;
        String opId;
        if (parsed != 0) {
            statusCode = 1;
            opId = null;
        } else {
            // opId is read from the whole response, not from the data map.
            opId = getOpId(responseDictionary);
        }
        if (isValidSession(opId)) {
            return;
        }
        AssetsSingleton assets = AssetsSingleton.getSharedInstance();
        Context applicationContext = getApplicationContext();
        int seed = StringDecoder.replace();
        // The message lookup uses the string form of one data value. A missing value throws
        // NullPointerException here, before the status code is checked.
        String disaplaybleMessage = assets.getDisaplaybleMessage(applicationContext,
                data.get(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 105), -12)).toString(), null);
        if (statusCode != 0) {
            dismissLoadingDialog();
            int seed1 = StringDecoder.replace();
            // If the data has a given key and the message contains a marker text,
            // AssetsSingleton.getDynamicMessageText fills the message from another data value.
            if (data.containsKey(StringDecoder.replace(seed1 * 4 % seed1 == 0 ? "" : StringDecoder.replace("", 114), 3))) {
                int seed2 = StringDecoder.replace();
                if (disaplaybleMessage.contains(StringDecoder.replace(seed2 * 5 % seed2 == 0 ? "" : StringDecoder.substring(4, ""), 3))) {
                    int seed3 = StringDecoder.replace();
                    disaplaybleMessage = AssetsSingleton.getDynamicMessageText(disaplaybleMessage,
                            data.get(StringDecoder.replace(seed3 * 4 % seed3 == 0 ? "" : StringDecoder.substring(97, ""), 15)));
                }
            }
            int alertSeed = StringDecoder.replace();
            // OnDotAppUtils.isAlertShow decides between a blocking dialog titled with the app name
            // and a toast, based on the string form of a further data value.
            if (OnDotAppUtils.isAlertShow(data.get(StringDecoder.replace(alertSeed * 3 % alertSeed != 0
                    ? StringDecoder.replace("", 10) : "", 495)).toString())) {
                showBlockingMessage(null,
                        Integer.parseInt("") == 0 ? getString(R.string.app_appName_value) : title,
                        disaplaybleMessage, getString(R.string.app_global_ok_text), null, null);
            } else {
                showToast(disaplaybleMessage, false);
            }
        }
    }

    /**
     * No cursor or row state is kept, so there is nothing to release when the loader resets.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * After each resume, schedules an AccessibilityFocusTask 1500 ms later. Each resume posts a
     * new task, and none is cancelled here.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        int parsed = Integer.parseInt("");
        AccessibilityFocusTask accessibilityFocusTask = null;
        int state;
        AccessibilityFocusTask createdTask;
        if (parsed != 0) {
            state = 10;
            createdTask = null;
        } else {
            createdTask = new AccessibilityFocusTask();
            state = 8;
        }
        Handler scheduler;
        if (state != 0) {
            // The handler is bound to the main looper, so the task runs on the UI thread.
            scheduler = new Handler(Looper.getMainLooper());
            accessibilityFocusTask = createdTask;
        } else {
            scheduler = null;
        }
        scheduler.postDelayed(accessibilityFocusTask, 1500L);
    }

    /**
     * Only request code 301 triggers a server refresh. The result code and data are ignored, so a
     * cancelled alerts screen also refreshes.
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADDITIONAL_ALERTS /* 301 */:
                updateCardDetailsFromServer();
                return;
            default:
                return;
        }
    }

    /**
     * External refresh entry point. It sends the same request that follows the alerts screen.
     */
    @Override
    public void requestData() {
        updateCardDetailsFromServer();
    }

    /**
     * Delayed focus step posted from onPostResume. The constructor is private, so only the
     * enclosing activity creates instances.
     */
    public class AccessibilityFocusTask implements Runnable {
        private AccessibilityFocusTask() {
        }

        @Override
        public void run() {
            // Focus moves to the title only when accessibility is reported on; otherwise the task
            // does nothing.
            if (OnDotAppUtils.isAccessibilityOn(CardDetailsBackActivity.this.getApplicationContext())) {
                CardDetailsBackActivity.this.requestTitleFocus();
            }
        }
    }

    /**
     * Linear layout manager with vertical scrolling turned off. buildUserInterface creates it with
     * vertical orientation for the balance list.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        @Override
        public boolean canScrollVertically() {
            return false;
        }

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }
    }
}
