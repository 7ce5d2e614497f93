/*
 * Stores a card list response in the app's content providers on a background thread, then removes
 * card rows that are out of date. The constructor keeps the two response maps and resets the
 * InsertionCount progress counters. doInBackground passes its first Context to syncCards, which
 * reads a status code and either sends a broadcast and stops, or stores the data. For each card
 * record, syncCards builds one CardsProvider row and then calls the private insert helpers for
 * alert mappings, regions, countries, travel destinations, messages, attributes and account
 * mappings. The codes of stored cards collect in insertedKeys and become the arguments of the
 * final delete.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import com.beltera.mcs.R;
import com.beltera.mcs.bronco.BroncoManager;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.InsertionCount;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotDatabaseUtils;
import com.beltera.mcs.utils.TravelEventAdditionalDetails;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.beltera.mcs.utils.ParamsEncoder;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import java.util.Date;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.database.TravelDestinationProvider;
import util.StringHelper;
import java.net.URLEncoder;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.beltera.mcs.database.AlertChannelMappingProvider;
import com.beltera.mcs.database.AlertGroupMappingProvider;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.CardsSharedUserProvider;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardAccountMappingProvider;
import com.beltera.mcs.database.CardAttributeProvider;

/**
 * Database operation for the cardlist
 *
 */

public class CardListOperation extends OndotDatabaseAsync {
    /**
     * Metadata map passed to the constructor as metaDataHashMap. syncCards reads the status
     * mapping and the list of card records from it. When this map is null, syncCards returns
     * without writing, broadcasting or notifying anything.
     */
    private Map recordGroups;
    /**
     * Tally map passed to the constructor as cardStatusTallyHashMap. Only the last step of
     * syncCards reads it: a null map, or a map that contains one checked key, stops the stale-card
     * delete. Nothing in this class writes to it.
     */
    private Map accountLookup;
    /**
     * Codes of the card rows written by syncCards, in the order they were written. At the end of
     * the sync they size the placeholder list and serve as the delete's selection arguments.
     * Nothing here clears the list, so running the same instance a second time would keep the
     * codes from the first run.
     */
    private final ArrayList<String> insertedKeys = new ArrayList<>();

    // Writes the received cards and their related rows into the database, then removes
    // stored cards that the response no longer contains.
    private void syncCards(Context context) {
        // guardText feeds the Integer.parseInt guard inside the where-clause builder near the end
        // of the method. Its value changes only when the placeholder branch there copies
        // fallbackGuardText into it. It is declared first because both the status section and the
        // cleanup section are in this one method.
        String guardText = "";
        // tempMappingData gathers the card records keyed by the text of their identifier, so the
        // store loop sees each identifier only once. The guard below assigns either a new HashMap
        // or null, and later code uses the map without another check.
        Map tempMappingData;
        if (Integer.parseInt("") != 0) {
            tempMappingData = null;
        } else {
            tempMappingData = new HashMap<>();
        }
        // All work depends on the metadata map. When it is null the method ends here: no rows, no
        // broadcast, no BroncoManager update and no change notification.
        Map groups = this.recordGroups;
        if (groups != null) {
            // Every key lookup below has the same shape. A seed from StringDecoder.replace() is
            // multiplied and reduced modulo itself, and the result picks one of two argument
            // strings. The chosen string is then decoded with a fixed index to give the map key or
            // column name. These three locals hold the seed, its divisor and the multiplier for
            // the first lookup.
            int base;
            int divisor;
            int factor;
            if (Integer.parseInt("") != 0) {
                base = 1;
                divisor = 1;
                factor = 1;
            } else {
                base = StringDecoder.replace();
                divisor = base;
                factor = 5;
            }
            int finalStatusCode;
            // A status code is read only when the metadata holds the status group. Otherwise
            // finalStatusCode becomes -1. That value neither triggers the broadcast nor allows the
            // stale-card delete, so the cards are stored and nothing is removed.
            if (groups.containsKey(StringDecoder.replace(base * factor % divisor != 0
                    ? StringDecoder.replace("", 117) : "", 3))) {
                Map currentGroups = this.recordGroups;
                int base1;
                int divisor1;
                int factor1;
                if (Integer.parseInt("") != 0) {
                    base1 = 1;
                    divisor1 = 1;
                    factor1 = 1;
                } else {
                    base1 = StringDecoder.replace();
                    factor1 = 3;
                    divisor1 = base1;
                }
                String groupKey;
                if (base1 * factor1 % divisor1 == 0) {
                    groupKey = "";
                } else {
                    groupKey = StringDecoder.substring(93, "");
                }
                // Fetches the nested status mapping with a cast to Map. A value of another type
                // throws ClassCastException, which reaches the catch in doInBackground and ends
                // the sync with a null result.
                Map cardsStatusMapping = (Map) currentGroups.get(Integer.parseInt("") == 0 ? StringDecoder.replace(groupKey, 693) : groupKey);
                // If the status group exists but its mapping is null, the code falls back to -1,
                // exactly as when the group is missing, and the sync goes on to store cards.
                if (cardsStatusMapping != null) {
                    int seed = StringDecoder.replace();
                    // When the status mapping has the additional-info key, its raw value is passed
                    // to the TravelEventAdditionalDetails shared instance without conversion. This
                    // happens before the status code is checked, so the value is set even on runs
                    // that stop at the broadcast below.
                    if (cardsStatusMapping.containsKey(StringDecoder.replace(seed * 4 % seed != 0
                            ? StringDecoder.substring(64, "") : "", 6))) {
                        TravelEventAdditionalDetails travelDetails = TravelEventAdditionalDetails.getSharedInstance();
                        int seed1 = StringDecoder.replace();
                        travelDetails.setAdditionalInfo(cardsStatusMapping.get(StringDecoder.replace(seed1 * 3 % seed1
                                != 0 ? StringDecoder.substring(9, "")
                                : "", 6)));
                    }
                    int seed1 = StringDecoder.replace();
                    // The status value goes through toString and Integer.parseInt. A null value or
                    // non-numeric text throws a RuntimeException, which doInBackground catches.
                    // Example: a stored value "4" gives 4, which skips the broadcast and later
                    // permits the delete; "2" gives 2, which sends the broadcast.
                    finalStatusCode = Integer.parseInt(cardsStatusMapping.get(StringDecoder.replace(seed1 * 4 % seed1 != 0
                            ? StringDecoder.replace("", 113)
                            : "", 1833)).toString());
                    // Status -1 or 2 means no card is written. The method sends a broadcast and
                    // returns before any insert, BroncoManager update, change notification or
                    // delete. Status -1 here comes from the mapping itself, unlike the -1
                    // fallbacks set further down.
                    if (finalStatusCode == -1 || finalStatusCode == 2) {
                        int seed2;
                        // The intent action is a decoded string. The action is built inside the
                        // constructor call, and the seed is assigned in the same expression that
                        // tests it.
                        Intent intent = new Intent(StringDecoder.replace((seed2 = StringDecoder.replace())
                                * 2 % seed2 == 0 ? ""
                                : StringDecoder.substring(47, ""), 4));
                        // setPackage limits the broadcast to components of this application.
                        // Without it, any app registered for the action could receive the intent.
                        intent.setPackage(context.getPackageName());
                        StringBuilder builder = new StringBuilder().append(context.getPackageName());
                        int seed3 = StringDecoder.replace();
                        // The second sendBroadcast argument is the receiver permission: the
                        // package name followed by a decoded suffix. Only receivers that hold that
                        // permission get the intent.
                        context.sendBroadcast(intent,
                                builder.append(StringDecoder.replace(seed3 * 3 % seed3 == 0
                                ? "" : StringDecoder.replace("", 105), 163))
                                .toString());
                        // The return makes the broadcast the last thing this run does.
                        // insertedKeys stays empty and the cards URI is not notified.
                        return;
                    }
                } else {
                    // A null status mapping falls back to -1, which lets storage go ahead without
                    // the final delete.
                    finalStatusCode = -1;
                }
            } else {
                finalStatusCode = -1;
            }
            // Second lookup on the metadata map: the list of card records. Each record is expected
            // to be a Map with nested maps and lists that the loop below takes apart.
            Map currentGroups = this.recordGroups;
            int base1;
            int divisor1;
            int factor1;
            if (Integer.parseInt("") != 0) {
                base1 = 1;
                divisor1 = 1;
                factor1 = 1;
            } else {
                base1 = StringDecoder.replace();
                factor1 = 2;
                divisor1 = base1;
            }
            String groupKey;
            if (base1 * factor1 % divisor1 != 0) {
                groupKey = StringDecoder.replace("", 111);
            } else {
                groupKey = "";
            }
            // The value is cast to List. An empty list leaves tempMappingData empty, which leads
            // to the branch with no inserts and allElan still true.
            List cardAccountCategories = (List) currentGroups.get(Integer.parseInt("") == 0 ? StringDecoder.replace(groupKey, 41) : groupKey);
            if (!cardAccountCategories.isEmpty()) {
                // Null entries are skipped. A record whose identifier field is null is skipped
                // too, so it never reaches the store loop and never contributes a code.
                for (Object item : cardAccountCategories) {
                    if (item != null) {
                        Map accountCategory = (Map) item;
                        int seed = StringDecoder.replace();
                        if (accountCategory.get(StringDecoder.replace(seed * 5 % seed == 0
                                ? ""
                                : StringDecoder.substring(109, ""), 95)) != null) {
                            int seed1 = StringDecoder.replace();
                            // Records are keyed by the text of their identifier. Two records with
                            // the same identifier merge, and the later one in list order replaces
                            // the earlier. Iteration then follows HashMap order, not list order,
                            // so rows may be inserted in a different order from the response.
                            tempMappingData.put(accountCategory.get(StringDecoder.replace(seed1 * 2 % seed1 == 0
                                    ? ""
                                    : StringDecoder.substring(90,
                                    ""), 3599)).toString(), accountCategory);
                        }
                    }
                }
            }
            // mappingCount decides between the store loop and the branch that only sets the flags.
            // Example: three records with distinct identifiers give 3, so the loop runs three
            // times. Three records that share one identifier give 1.
            int mappingCount = tempMappingData.size();
            String fallbackGuardText = "";
            boolean allElan;
            int stepFlag;
            if (mappingCount > 0) {
                // Progress goes to the instance returned by InsertionCount.getInstance(). Example:
                // with 3 records, setTotalCounts(3) is called once, then setCounts receives 1, 2
                // and 3 as each record is taken.
                InsertionCount insertionCount = InsertionCount.getInstance();
                int totalCount = tempMappingData.size();
                Set entries;
                if (Integer.parseInt("") != 0) {
                    entries = null;
                } else {
                    // The total is set before iteration starts, so the per-record counts reported
                    // below can be read against it.
                    insertionCount.setTotalCounts(totalCount);
                    entries = tempMappingData.entrySet();
                }
                // Iterates over the merged entries. Each entry's key is the identifier text and
                // its value is the record map.
                Iterator entryIterator = entries.iterator();
                // allElan starts true. It turns false when any record lacks the checked details
                // field or carries a different value in it, and one mismatch is enough. The result
                // goes to BroncoManager after the loop.
                allElan = true;
                // One-based progress counter, incremented before the entry is fetched, so the
                // value passed to setCounts is the number of the record about to be stored.
                int totalIterationCounter = 0;
                while (entryIterator.hasNext()) {
                    String loopGuardText;
                    InsertionCount counter;
                    int stepA;
                    // The guard locals here and in the following steps take either placeholder
                    // values or do the real work. On the real path the counter is incremented and
                    // the InsertionCount instance fetched, then the step markers stepA, stepB and
                    // stepC are non-zero, and each marker lets the following step run.
                    if (Integer.parseInt("") != 0) {
                        loopGuardText = "";
                        totalIterationCounter = 1;
                        counter = null;
                        stepA = 5;
                    } else {
                        totalIterationCounter++;
                        counter = InsertionCount.getInstance();
                        loopGuardText = "";
                        stepA = 11;
                    }
                    Object entryValue;
                    // Reports progress and takes the next entry together, so the reported count
                    // and the entry being processed stay in step.
                    if (stepA != 0) {
                        counter.setCounts(totalIterationCounter);
                        entryValue = entryIterator.next();
                        loopGuardText = "";
                    } else {
                        entryValue = null;
                    }
                    int stepB;
                    // Unwraps the Map.Entry to the record map. The key was only needed to merge
                    // records with the same identifier.
                    if (Integer.parseInt(loopGuardText) != 0) {
                        stepB = 9;
                    } else {
                        // From here on, entryValue is the record map, not the entry.
                        entryValue = ((Map.Entry) entryValue).getValue();
                        loopGuardText = "";
                        stepB = 10;
                    }
                    Map accountMappingItem;
                    ContentValues cv;
                    if (stepB != 0) {
                        // A new ContentValues row is built for every record and inserted once all
                        // columns are collected, so no values carry over from one card to the
                        // next.
                        accountMappingItem = (Map) entryValue;
                        cv = new ContentValues();
                        loopGuardText = "";
                    } else {
                        accountMappingItem = null;
                        cv = null;
                    }
                    int stepC;
                    Map childTravelDestinations;
                    // stepC is 9 on the real path. The branch below uses it to prepare the two
                    // default nested maps.
                    if (Integer.parseInt(loopGuardText) != 0) {
                        stepC = 12;
                        cv = null;
                        childTravelDestinations = null;
                    } else {
                        // Two empty maps are prepared so that the nested travel-destination and
                        // card-group maps are non-null when the record lacks them. After the swap,
                        // childCardGroups holds the first map and childTravelDestinations the
                        // second, so they are different objects.
                        childTravelDestinations = new HashMap<>();
                        stepC = 9;
                    }
                    Map childCardGroups;
                    // The swap happens only when stepC is non-zero. Otherwise childCardGroups
                    // becomes null while childTravelDestinations keeps its value.
                    if (stepC != 0) {
                        Map secondMap = new HashMap<>();
                        childCardGroups = childTravelDestinations;
                        childTravelDestinations = secondMap;
                    } else {
                        childCardGroups = null;
                    }
                    int seed = StringDecoder.replace();
                    // When the record holds a non-null nested card-group map under this key, that
                    // map replaces the empty default. A present key with a null value keeps the
                    // default.
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed * 2 % seed != 0
                            ? StringDecoder.replace("", 90)
                            : "", 4))) {
                        int seed1 = StringDecoder.replace();
                        // Checking the value after containsKey skips keys that are present but map
                        // to null. The nested map is then cast to Map.
                        if (accountMappingItem.get(StringDecoder.replace(seed1 * 4 % seed1 != 0
                                ? StringDecoder.substring(85,
                                "") : "", -46)) != null) {
                            int seed2 = StringDecoder.replace();
                            childCardGroups = (Map) accountMappingItem.get(StringDecoder.replace(seed2 * 3 % seed2 == 0
                                    ? ""
                                    : StringDecoder.replace("",
                                    45), 43));
                        }
                    }
                    int seed1 = StringDecoder.replace();
                    // Same logic for the nested travel-destination map. Besides supplying columns,
                    // this map is passed to insertCards and provides the lists for the region and
                    // country inserts below.
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed1 * 2 % seed1 != 0
                            ? StringDecoder.replace("", 84) : "", 6))) {
                        int seed2 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed2 * 2 % seed2 == 0 ? ""
                                : StringDecoder.substring(117, ""), 1643)) != null) {
                            int seed3 = StringDecoder.replace();
                            // The cast to Map throws ClassCastException if the response has
                            // another type here, which ends the sync through doInBackground.
                            childTravelDestinations = (Map) accountMappingItem.get(StringDecoder.replace(seed3 * 3 % seed3 != 0
                                    ? StringDecoder.substring(49, "") : "", 3));
                        }
                    }
                    int seed2 = StringDecoder.replace();
                    // The primary details map supplies most card columns and the card number that
                    // fillCardValues later reads.
                    Map primaryDetails = (Map) accountMappingItem.get(StringDecoder.replace(seed2 * 3 % seed2 != 0
                            ? StringDecoder.substring(49, "") : "",
                            87));
                    // A null details map ends the whole method, not only this record. The
                    // remaining records, the BroncoManager update, the change notification and the
                    // delete are all skipped, while rows already inserted in earlier iterations
                    // remain.
                    if (primaryDetails == null) {
                        return;
                    }
                    int seed3 = StringDecoder.replace();
                    // Every stored row carries the subscriber credentials from MCSUserModel, read
                    // at the time of this put.
                    cv.put(StringDecoder.replace(seed3 * 5 % seed3 == 0
                            ? "" : StringDecoder.replace("", 54),
                            82), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    // The group id defaults to the app_default_group_id string resource. It is
                    // replaced only when the record holds a non-null value under the checked key.
                    // The same value later becomes the card index of this card's messages.
                    String groupIdKey = context.getResources().getString(R.string.app_default_group_id);
                    int seed4 = StringDecoder.replace();
                    // containsKey followed by a null check means an explicit null in the response
                    // keeps the resource default instead of clearing it.
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed4 * 5 % seed4 == 0 ? ""
                            : StringDecoder.substring(119, ""), -53))) {
                        int seed5 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed5 * 5 % seed5 != 0
                                ? StringDecoder.replace("", 98) : "", -31))
                                != null) {
                            int seed6 = StringDecoder.replace();
                            groupIdKey = accountMappingItem.get(StringDecoder.replace(seed6 * 2 % seed6 != 0
                                    ? StringDecoder.replace("", 54)
                                    : "", 4)).toString();
                        }
                    }
                    int seed5 = StringDecoder.replace();
                    // Writes the chosen group id, either the record's value or the resource
                    // default, so this column is set on every row.
                    cv.put(StringDecoder.replace(seed5 * 2 % seed5 == 0 ? ""
                            : StringDecoder.substring(28, ""), 17), groupIdKey);
                    int seed6 = StringDecoder.replace();
                    // When the record has a code, it is written to the row and added to
                    // insertedKeys for the final delete. Records without a code are still stored
                    // but do not appear in that argument list.
                    if (accountMappingItem.get(StringDecoder.replace(seed6 * 4 % seed6 != 0
                            ? StringDecoder.replace("",
                            48) : "", 3)) != null) {
                        int seed7 = StringDecoder.replace();
                        String rowCardCode = accountMappingItem.get(StringDecoder.replace(seed7 * 5 % seed7 != 0
                                ? StringDecoder.substring(33, "") : "",
                                54)).toString();
                        int seed8 = StringDecoder.replace();
                        String codeColumn;
                        if (seed8 * 2 % seed8 == 0) {
                            codeColumn = "";
                        } else {
                            codeColumn = StringDecoder.replace("", 73);
                        }
                        cv.put(StringDecoder.replace(codeColumn, 4), rowCardCode);
                        // The code is added before the row is inserted. If an exception later in
                        // this iteration ends the sync, the list still holds a code with no row,
                        // but the delete that uses it never runs on that path.
                        insertedKeys.add(rowCardCode);
                    }
                    // Each block below copies one optional field from the details map as text. A
                    // missing or null field leaves that column out of the row instead of writing
                    // null. Each value goes through toString, so an Integer 7 is stored as "7".
                    int seed7 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed7 * 5 % seed7 != 0
                            ? StringDecoder.substring(41, "") : "",
                            47)) != null) {
                        int seed8 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed8 * 3 % seed8 == 0 ? ""
                                : StringDecoder.substring(24, ""), 6);
                        int seed9 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed9 * 2 % seed9 == 0
                                ? ""
                                : StringDecoder.substring(92, ""),
                                3)).toString());
                    }
                    int seed8 = StringDecoder.replace();
                    // Another optional copy from the details map. The column name is decoded
                    // inside the block, so an absent field costs only the key lookup.
                    if (primaryDetails.get(StringDecoder.replace(seed8 * 3 % seed8 == 0 ? ""
                            : StringDecoder.substring(45, ""), 36)) != null) {
                        int seed9 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed9 * 3 % seed9 == 0 ? ""
                                : StringDecoder.replace("",
                                32), 6);
                        int seed10 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed10 * 4 % seed10 == 0 ? ""
                                : StringDecoder.substring(103,
                                ""), 52)).toString());
                    }
                    int seed9 = StringDecoder.replace();
                    // This field is the one case with a default. When its value is null or absent,
                    // a column is set to Boolean.TRUE instead, so the row always carries either
                    // the copied text or that boolean.
                    if (primaryDetails.get(StringDecoder.replace(seed9 * 5 % seed9 != 0
                            ? StringDecoder.replace("", 77)
                            : "", 1845)) != null) {
                        int seed10 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed10 * 4 % seed10 == 0 ? ""
                                : StringDecoder.replace("", 9), 5);
                        int seed11 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed11 * 5 % seed11 == 0
                                ? ""
                                : StringDecoder.substring(65, ""), 53)).toString());
                    } else {
                        // The default branch stores a Boolean object, not text, unlike the copies
                        // around it.
                        int seed10 = StringDecoder.replace();
                        cv.put(StringDecoder.replace(seed10 * 4 % seed10 == 0 ? ""
                                : StringDecoder.substring(94, ""),
                                5), Boolean.TRUE);
                    }
                    // Optional copy. The details map is read twice: once for the null check and
                    // once for the value.
                    int seed10 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed10 * 3 % seed10 == 0 ? ""
                            : StringDecoder.replace("", 94), 102)) != null) {
                        int seed11 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed11 * 3 % seed11 == 0 ? ""
                                : StringDecoder.replace("", 102), 1159);
                        int seed12 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed12 * 2 % seed12 == 0 ? ""
                                : StringDecoder.substring(123, ""), 901)).toString());
                    }
                    // Optional copy. A key present with a null value is treated the same as a
                    // missing key.
                    int seed11 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed11 * 2 % seed11 == 0 ? ""
                            : StringDecoder.replace("", 91), 25)) != null) {
                        int seed12 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed12 * 5 % seed12 != 0
                                ? StringDecoder.replace("", 24) : "", 441);
                        int seed13 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed13 * 3 % seed13 != 0
                                ? StringDecoder.substring(104, "") : "", 66))
                                .toString());
                    }
                    // Optional copy from the details map. The key used for the check and the key
                    // used for the value come from separate decode calls.
                    int seed12 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed12 * 5 % seed12 == 0
                            ? ""
                            : StringDecoder.substring(78,
                            ""), 74)) != null) {
                        int seed13 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed13 * 4 % seed13 != 0
                                ? StringDecoder.substring(87, "")
                                : "", 915);
                        int seed14 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed14 * 5 % seed14 != 0
                                ? StringDecoder.replace("", 46)
                                : "", 104)).toString());
                    }
                    // Optional copy. The value is written as its toString text, for example a
                    // Boolean false becomes "false".
                    int seed13 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed13 * 2 % seed13 != 0
                            ? StringDecoder.substring(11, "") : "", 25))
                            != null) {
                        int seed14 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed14 * 4 % seed14 != 0
                                ? StringDecoder.replace("",
                                49) : "", 4);
                        int seed15 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed15 * 4 % seed15 == 0 ? ""
                                : StringDecoder.replace("", 100), 4)).toString());
                    }
                    // Optional copy. These blocks are independent of each other, so their order
                    // only matters if two of them write the same column, in which case the later
                    // put wins.
                    int seed14 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed14 * 3 % seed14 == 0 ? ""
                            : StringDecoder.substring(73, ""), 3)) != null) {
                        int seed15 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed15 * 2 % seed15 != 0
                                ? StringDecoder.replace("", 125) : "", 88);
                        int seed16 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed16 * 5 % seed16 == 0 ? ""
                                : StringDecoder.replace("", 2), 413)).toString());
                    }
                    // Optional copy from the details map into one column.
                    int seed15 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed15 * 3 % seed15 != 0
                            ? StringDecoder.replace("", 11) : "", -91)) != null) {
                        int seed16 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed16 * 2 % seed16 == 0 ? ""
                                : StringDecoder.replace("", 126), 22);
                        int seed17 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed17 * 2 % seed17 != 0
                                ? StringDecoder.substring(71, "") : "", 123))
                                .toString());
                    }
                    // Optional copy. Like the others, it adds nothing to the row when the response
                    // omits the field.
                    int seed16 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed16 * 3 % seed16 == 0
                            ? "" : StringDecoder.replace("", 38),
                            64)) != null) {
                        int seed17 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed17 * 4 % seed17 == 0
                                ? ""
                                : StringDecoder.replace("", 72),
                                957);
                        int seed18 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed18 * 5 % seed18 == 0
                                ? ""
                                : StringDecoder.substring(121,
                                ""), 777)).toString());
                    }
                    // Optional copy from the details map.
                    int seed17 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed17 * 2 % seed17 != 0
                            ? StringDecoder.substring(95, "") : "",
                            36)) != null) {
                        int seed18 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed18 * 3 % seed18 != 0
                                ? StringDecoder.substring(115,
                                "")
                                : "", -40);
                        int seed19 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed19 * 5 % seed19 != 0
                                ? StringDecoder.substring(110, "")
                                : "", 705)).toString());
                    }
                    // Optional copy. ContentValues.put replaces any earlier value under the same
                    // column, so only the last put for a column reaches the insert.
                    int seed18 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed18 * 3 % seed18 != 0
                            ? StringDecoder.replace("", 3)
                            : "", 50)) != null) {
                        int seed19 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed19 * 5 % seed19 != 0
                                ? StringDecoder.substring(64, "") : "", -4);
                        int seed20 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed20 * 4 % seed20 != 0
                                ? StringDecoder.replace("", 64) : "", 172)).toString());
                    }
                    // Optional copy from the details map.
                    int seed19 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed19 * 5 % seed19 == 0 ? ""
                            : StringDecoder.substring(89, ""), 455)) != null) {
                        int seed20 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed20 * 5 % seed20 == 0
                                ? ""
                                : StringDecoder.substring(46, ""),
                                97);
                        int seed21 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed21 * 3 % seed21 != 0
                                ? StringDecoder.replace("",
                                50) : "", 525)).toString());
                    }
                    // Optional copy from the details map.
                    int seed20 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed20 * 5 % seed20 != 0
                            ? StringDecoder.replace("", 65) : "", 177)) != null) {
                        int seed21 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed21 * 4 % seed21 == 0
                                ? ""
                                : StringDecoder.substring(23, ""), 837);
                        int seed22 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed22 * 4 % seed22 == 0
                                ? ""
                                : StringDecoder.substring(47,
                                ""), 627)).toString());
                    }
                    // Optional copy from the details map.
                    int seed21 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed21 * 5 % seed21 != 0
                            ? StringDecoder.replace("", 27) : "", -9)) != null) {
                        int seed22 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed22 * 4 % seed22 == 0
                                ? "" : StringDecoder.replace("", 73), 1525);
                        int seed23 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed23 * 3 % seed23 != 0
                                ? StringDecoder.substring(86, "")
                                : "", 54)).toString());
                    }
                    // Optional copy, the last plain one before the checked field that decides
                    // allElan.
                    int seed22 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed22 * 5 % seed22 != 0
                            ? StringDecoder.substring(102,
                            "") : "", 2565))
                            != null) {
                        int seed23 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed23 * 3 % seed23 != 0
                                ? StringDecoder.replace("", 83) : "", 5);
                        int seed24 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed24 * 4 % seed24 != 0
                                ? StringDecoder.substring(100, "")
                                : "", 5)).toString());
                    }
                    int seed23 = StringDecoder.replace();
                    // isKeyValueExist requires the key to be present with a non-null value. Only
                    // then is the field copied and the second value compared. Otherwise the else
                    // branch below applies.
                    if (isKeyValueExist(primaryDetails,
                            StringDecoder.replace(seed23 * 4 % seed23 != 0
                            ? StringDecoder.replace("", 33)
                            : "", 156))) {
                        int seed24 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed24 * 5 % seed24 != 0
                                ? StringDecoder.replace("", 32) : "", 5);
                        int seed25 = StringDecoder.replace();
                        // Copies the field's text into the row before the comparison, so the
                        // column is stored whether or not the value matches.
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed25 * 2 % seed25 != 0
                                ? StringDecoder.replace("", 85) : "", 5))
                                .toString());
                        int seed26 = StringDecoder.replace();
                        // The compared value is read under another key and used through toString.
                        // The guard chooses between placeholders and the real text and seed.
                        Object elanValue = primaryDetails.get(StringDecoder.replace(seed26 * 3 % seed26 == 0
                                ? ""
                                : StringDecoder.replace("", 16), 4));
                        String elanText;
                        int elanSeed;
                        int elanDivisor;
                        if (Integer.parseInt("") != 0) {
                            elanText = null;
                            elanSeed = 1;
                            elanDivisor = 1;
                        } else {
                            elanText = elanValue.toString();
                            elanSeed = StringDecoder.replace();
                            elanDivisor = elanSeed;
                        }
                        // The comparison ignores case. Any mismatch clears allElan for the whole
                        // list, and later matches never set it back to true.
                        if (!elanText.equalsIgnoreCase(StringDecoder.replace(elanSeed * 2 % elanDivisor != 0
                                ? StringDecoder.substring(65,
                                "") : "", 58))) {
                            allElan = false;
                        }
                    } else {
                        // Without the field, the column is set to an empty string and allElan
                        // becomes false, so one card missing the field is enough to report false.
                        int seed24 = StringDecoder.replace();
                        cv.put(StringDecoder.replace(seed24 * 3 % seed24 != 0
                                ? StringDecoder.replace("", 84) : "",
                                21), "");
                        allElan = false;
                    }
                    // Optional copy from the details map, after the allElan check.
                    int seed24 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed24 * 5 % seed24 != 0
                            ? StringDecoder.substring(115, "")
                            : "", 82)) != null) {
                        int seed25 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed25 * 4 % seed25 != 0
                                ? StringDecoder.replace("", 119)
                                : "", 6);
                        int seed26 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed26 * 5 % seed26 != 0
                                ? StringDecoder.substring(77, "")
                                : "", -32)).toString());
                    }
                    // When the details map holds a list of mapping records, the list is serialized
                    // instead of copied field by field.
                    int seed25 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed25 * 4 % seed25 == 0
                            ? ""
                            : StringDecoder.replace("", 50), 165)) != null) {
                        int seed26 = StringDecoder.replace();
                        // The list is cast to ArrayList, wrapped in a one-entry HashMap under a
                        // decoded key, and passed to ParamsEncoder.encode. The column therefore
                        // holds the encoded text of that wrapper, not the list itself.
                        ArrayList mappingRecords = (ArrayList) primaryDetails.get(StringDecoder.replace(seed26 * 2 % seed26
                                == 0 ? "" : StringDecoder.replace("", 96), 3599));
                        HashMap mappingRecordsMap = new HashMap<>();
                        int seed27 = StringDecoder.replace();
                        String mappingKey;
                        if (seed27 * 3 % seed27 != 0) {
                            mappingKey = StringDecoder.replace("", 98);
                        } else {
                            mappingKey = "";
                        }
                        mappingRecordsMap.put(StringDecoder.replace(mappingKey, 6), mappingRecords);
                        // The encoded string is what gets stored. Readers of this column must
                        // decode it with the matching ParamsEncoder format to get the list back.
                        String encodedMappings = ParamsEncoder.encode(mappingRecordsMap);
                        int seed28 = StringDecoder.replace();
                        cv.put(StringDecoder.replace(seed28 * 5 % seed28 != 0
                                ? StringDecoder.replace("", 54) : "", -8), encodedMappings);
                    }
                    // Optional copy from the details map, resumed after the mapping list.
                    int seed26 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed26 * 5 % seed26 != 0
                            ? StringDecoder.substring(27,
                            "") : "", 12)) != null) {
                        int seed27 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed27 * 5 % seed27 != 0
                                ? StringDecoder.replace("", 118)
                                : "", 1219);
                        int seed28 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed28 * 5 % seed28 == 0 ? ""
                                : StringDecoder.substring(78, ""), 1305)).toString());
                    }
                    // Optional copy from the details map.
                    int seed27 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed27 * 2 % seed27 == 0 ? ""
                            : StringDecoder.substring(32,
                            ""), 4)) != null) {
                        int seed28 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed28 * 4 % seed28 != 0
                                ? StringDecoder.replace("", 126) : "",
                                134);
                        int seed29 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed29 * 2 % seed29 != 0
                                ? StringDecoder.replace("", 1)
                                : "", 166)).toString());
                    }
                    // Optional copy from the details map.
                    int seed28 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed28 * 2 % seed28 != 0
                            ? StringDecoder.replace("", 64)
                            : "", 1395)) != null) {
                        int seed29 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed29 * 3 % seed29 != 0
                                ? StringDecoder.replace("", 57) : "", -47);
                        int seed30 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed30 * 3 % seed30 == 0 ? ""
                                : StringDecoder.replace("", 29), -27))
                                .toString());
                    }
                    // Optional copy from the details map.
                    int seed29 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed29 * 3 % seed29 == 0
                            ? "" : StringDecoder.replace("", 110), 12))
                            != null) {
                        int seed30 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed30 * 5 % seed30 != 0
                                ? StringDecoder.replace("", 103)
                                : "", 64);
                        int seed31 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed31 * 4 % seed31 == 0
                                ? ""
                                : StringDecoder.substring(52,
                                ""), 1127)).toString());
                    }
                    // Last optional copy from the details map. The following blocks read the
                    // nested maps.
                    int seed30 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed30 * 5 % seed30 == 0 ? ""
                            : StringDecoder.substring(74, ""),
                            4)) != null) {
                        int seed31 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed31 * 3 % seed31 == 0 ? ""
                                : StringDecoder.replace("", 48), 4);
                        int seed32 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed32 * 2 % seed32 == 0
                                ? "" : StringDecoder.replace("", 32), 3))
                                .toString());
                    }
                    // Columns from the nested travel-destination map. When the record had no such
                    // map, the empty default has size 0 and this whole group is skipped.
                    if (childTravelDestinations != null && childTravelDestinations.size() > 0) {
                        int seed31 = StringDecoder.replace();
                        // Each nested field is copied as text only when non-null, the same rule as
                        // for the details map.
                        if (childTravelDestinations.get(StringDecoder.replace(seed31 * 3 % seed31 != 0
                                ? StringDecoder.substring(49,
                                "")
                                : "", 4)) != null) {
                            int seed32 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed32 * 4 % seed32 != 0
                                    ? StringDecoder.replace("", 6)
                                    : "", -8);
                            int seed33 = StringDecoder.replace();
                            cv.put(column,
                                    childTravelDestinations.get(StringDecoder.replace(seed33 * 5 % seed33 == 0
                                    ? ""
                                    : StringDecoder.replace("", 65), -1))
                                    .toString());
                        }
                        // Optional copy from the travel-destination map.
                        int seed32 = StringDecoder.replace();
                        if (childTravelDestinations.get(StringDecoder.replace(seed32 * 2 % seed32 != 0
                                ? StringDecoder.substring(14,
                                "")
                                : "", 157)) != null) {
                            int seed33 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed33 * 2 % seed33 != 0
                                    ? StringDecoder.replace("", 16)
                                    : "", 5);
                            int seed34 = StringDecoder.replace();
                            cv.put(column,
                                    childTravelDestinations.get(StringDecoder.replace(seed34 * 4 % seed34 != 0
                                    ? StringDecoder.replace("", 73) : "",
                                    36)).toString());
                        }
                        int seed33 = StringDecoder.replace();
                        if (childTravelDestinations.get(StringDecoder.replace(seed33 * 3 % seed33 != 0
                                ? StringDecoder.replace("", 80)
                                : "", 6)) != null) {
                            int seed34 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed34 * 3 % seed34 != 0
                                    ? StringDecoder.substring(65,
                                    "") : "",
                                    5);
                            int seed35 = StringDecoder.replace();
                            cv.put(column,
                                    childTravelDestinations.get(StringDecoder.replace(seed35 * 4 % seed35 != 0
                                    ? StringDecoder.substring(68,
                                    "") : "", 4))
                                    .toString());
                        }
                        int seed34 = StringDecoder.replace();
                        if (childTravelDestinations.get(StringDecoder.replace(seed34 * 3 % seed34 != 0
                                ? StringDecoder.replace("", 76) : "", 15))
                                != null) {
                            int seed35 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed35 * 3 % seed35 != 0
                                    ? StringDecoder.substring(61,
                                    "")
                                    : "", 158);
                            int seed36 = StringDecoder.replace();
                            cv.put(column,
                                    childTravelDestinations.get(StringDecoder.replace(seed36 * 4 % seed36 == 0
                                    ? ""
                                    : StringDecoder.substring(65, ""), 891)).toString());
                        }
                        // Optional copy from the travel-destination map.
                        int seed35 = StringDecoder.replace();
                        if (childTravelDestinations.get(StringDecoder.replace(seed35 * 3 % seed35 != 0
                                ? StringDecoder.replace("", 112)
                                : "", 142)) != null) {
                            int seed36 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed36 * 2 % seed36 == 0
                                    ? ""
                                    : StringDecoder.substring(43,
                                    ""), 2835);
                            int seed37 = StringDecoder.replace();
                            cv.put(column,
                                    childTravelDestinations.get(StringDecoder.replace(seed37 * 3 % seed37 != 0
                                    ? StringDecoder.substring(99,
                                    "") : "", 90))
                                    .toString());
                        }
                        int seed36 = StringDecoder.replace();
                        if (childTravelDestinations.get(StringDecoder.replace(seed36 * 5 % seed36 != 0
                                ? StringDecoder.substring(7, "")
                                : "", 21)) != null) {
                            int seed37 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed37 * 5 % seed37 != 0
                                    ? StringDecoder.replace("",
                                    63) : "", 5);
                            int seed38 = StringDecoder.replace();
                            cv.put(column,
                                    childTravelDestinations.get(StringDecoder.replace(seed38 * 4 % seed38 == 0
                                    ? ""
                                    : StringDecoder.replace("", 119),
                                    -47)).toString());
                        }
                        int seed37 = StringDecoder.replace();
                        if (childTravelDestinations.get(StringDecoder.replace(seed37 * 4 % seed37 == 0 ? ""
                                : StringDecoder.replace("", 33), 5)) != null) {
                            int seed38 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed38 * 3 % seed38 == 0 ? ""
                                    : StringDecoder.replace("", 118), 6);
                            int seed39 = StringDecoder.replace();
                            cv.put(column,
                                    childTravelDestinations.get(StringDecoder.replace(seed39 * 3 % seed39 != 0
                                    ? StringDecoder.substring(74, "") : "",
                                    2915)).toString());
                        }
                        // This last travel-destination field is stored without conversion to text.
                        int seed38 = StringDecoder.replace();
                        if (childTravelDestinations.get(StringDecoder.replace(seed38 * 4 % seed38 == 0
                                ? ""
                                : StringDecoder.substring(57,
                                ""), 189)) != null) {
                            int seed39 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed39 * 2 % seed39 != 0
                                    ? StringDecoder.replace("",
                                    37) : "", 741);
                            int seed40 = StringDecoder.replace();
                            // The value is cast to Integer and stored as a number. A value of
                            // another type, such as a String, throws ClassCastException.
                            cv.put(column,
                                    (Integer) childTravelDestinations.get(StringDecoder.replace(seed40 * 4 % seed40 == 0
                                    ? ""
                                    : StringDecoder.substring(82, ""), 92)));
                        }
                    }
                    // Columns from the nested card-group map, copied as text with the same null
                    // rule. An empty default map skips the group.
                    if (childCardGroups != null && childCardGroups.size() > 0) {
                        int seed31 = StringDecoder.replace();
                        // Optional copy from the card-group map.
                        if (childCardGroups.get(StringDecoder.replace(seed31 * 2 % seed31 == 0 ? ""
                                : StringDecoder.substring(83,
                                ""), 11)) != null) {
                            int seed32 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed32 * 3 % seed32 != 0
                                    ? StringDecoder.replace("", 23) : "", 4);
                            int seed33 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed33 * 2 % seed33 == 0
                                    ? "" : StringDecoder.replace("", 3), 5))
                                    .toString());
                        }
                        int seed32 = StringDecoder.replace();
                        if (childCardGroups.get(StringDecoder.replace(seed32 * 3 % seed32 == 0
                                ? ""
                                : StringDecoder.substring(122,
                                ""), 6)) != null) {
                            int seed33 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed33 * 3 % seed33 != 0
                                    ? StringDecoder.replace("", 112)
                                    : "", 2457);
                            int seed34 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed34 * 2 % seed34 == 0
                                    ? "" : StringDecoder.replace("", 21),
                                    5)).toString());
                        }
                        int seed33 = StringDecoder.replace();
                        if (childCardGroups.get(StringDecoder.replace(seed33 * 5 % seed33 == 0 ? ""
                                : StringDecoder.replace("", 84), 15)) != null) {
                            int seed34 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed34 * 5 % seed34 == 0
                                    ? ""
                                    : StringDecoder.substring(51, ""), 68);
                            int seed35 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed35 * 4 % seed35 != 0
                                    ? StringDecoder.substring(93, "") : "",
                                    3)).toString());
                        }
                        int seed34 = StringDecoder.replace();
                        if (childCardGroups.get(StringDecoder.replace(seed34 * 5 % seed34 == 0
                                ? ""
                                : StringDecoder.replace("", 5), 3))
                                != null) {
                            int seed35 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed35 * 3 % seed35 != 0
                                    ? StringDecoder.replace("", 70)
                                    : "", 51);
                            int seed36 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed36 * 3 % seed36 != 0
                                    ? StringDecoder.substring(104,
                                    "") : "", 1071))
                                    .toString());
                        }
                        int seed35 = StringDecoder.replace();
                        if (childCardGroups.get(StringDecoder.replace(seed35 * 4 % seed35 != 0
                                ? StringDecoder.substring(89,
                                "") : "", 1209))
                                != null) {
                            int seed36 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed36 * 3 % seed36 != 0
                                    ? StringDecoder.replace("", 44)
                                    : "", 168);
                            int seed37 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed37 * 5 % seed37 == 0
                                    ? ""
                                    : StringDecoder.replace("", 108), -11)).toString());
                        }
                        // Optional copy from the card-group map.
                        int seed36 = StringDecoder.replace();
                        if (childCardGroups.get(StringDecoder.replace(seed36 * 5 % seed36 == 0 ? ""
                                : StringDecoder.replace("", 97), 513))
                                != null) {
                            int seed37 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed37 * 4 % seed37 == 0
                                    ? ""
                                    : StringDecoder.substring(115, ""), 73);
                            int seed38 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed38 * 5 % seed38 != 0
                                    ? StringDecoder.replace("", 109)
                                    : "", 153)).toString());
                        }
                        int seed37 = StringDecoder.replace();
                        if (childCardGroups.get(StringDecoder.replace(seed37 * 4 % seed37 == 0
                                ? "" : StringDecoder.replace("", 3), -6)) != null) {
                            int seed38 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed38 * 3 % seed38 == 0
                                    ? "" : StringDecoder.replace("", 57),
                                    1131);
                            int seed39 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed39 * 2 % seed39 == 0
                                    ? ""
                                    : StringDecoder.replace("", 4), -82))
                                    .toString());
                        }
                        int seed38 = StringDecoder.replace();
                        if (childCardGroups.get(StringDecoder.replace(seed38 * 5 % seed38 == 0
                                ? ""
                                : StringDecoder.substring(91,
                                ""),
                                851)) != null) {
                            int seed39 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed39 * 5 % seed39 != 0
                                    ? StringDecoder.replace("", 126) : "",
                                    5);
                            int seed40 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed40 * 4 % seed40 != 0
                                    ? StringDecoder.replace("", 85)
                                    : "", 80)).toString());
                        }
                        int seed39 = StringDecoder.replace();
                        if (childCardGroups.get(StringDecoder.replace(seed39 * 4 % seed39 != 0
                                ? StringDecoder.replace("", 117) : "", 4))
                                != null) {
                            int seed40 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed40 * 2 % seed40 != 0
                                    ? StringDecoder.substring(54,
                                    "")
                                    : "", 2009);
                            int seed41 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed41 * 5 % seed41 == 0
                                    ? ""
                                    : StringDecoder.replace("",
                                    16), 64)).toString());
                        }
                        int seed40 = StringDecoder.replace();
                        if (childCardGroups.get(StringDecoder.replace(seed40 * 3 % seed40 == 0
                                ? ""
                                : StringDecoder.substring(18, ""), 663)) != null) {
                            int seed41 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed41 * 4 % seed41 != 0
                                    ? StringDecoder.substring(31,
                                    "") : "", 19);
                            int seed42 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed42 * 4 % seed42 == 0
                                    ? ""
                                    : StringDecoder.substring(110,
                                    ""), 6)).toString());
                        }
                        // Last optional copy from the card-group map.
                        int seed41 = StringDecoder.replace();
                        if (childCardGroups.get(StringDecoder.replace(seed41 * 4 % seed41 != 0
                                ? StringDecoder.substring(61, "")
                                : "", 5)) != null) {
                            int seed42 = StringDecoder.replace();
                            String column = StringDecoder.replace(seed42 * 5 % seed42 != 0
                                    ? StringDecoder.replace("", 63)
                                    : "", 51);
                            int seed43 = StringDecoder.replace();
                            cv.put(column,
                                    childCardGroups.get(StringDecoder.replace(seed43 * 4 % seed43 != 0
                                    ? StringDecoder.replace("", 119) : "", 42))
                                    .toString());
                        }
                    }
                    int seed31 = StringDecoder.replace();
                    // Another nested map, present only when the record holds a non-null value
                    // under the checked key, supplies up to four more columns.
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed31 * 2 % seed31 == 0 ? ""
                            : StringDecoder.substring(65,
                            ""), 102))) {
                        int seed32 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed32 * 4 % seed32 == 0 ? ""
                                : StringDecoder.substring(112,
                                ""), 255)) != null) {
                            int seed33 = StringDecoder.replace();
                            // The nested map is cast and then read field by field. Each field is
                            // copied as text only when its value is non-null.
                            Map cardHotelDestinations = (Map) accountMappingItem.get(StringDecoder.replace(seed33 * 3 % seed33 != 0
                                    ? StringDecoder.substring(39, "") : "",
                                    -66));
                            int seed34 = StringDecoder.replace();
                            if (cardHotelDestinations.get(StringDecoder.replace(seed34 * 2 % seed34 != 0
                                    ? StringDecoder.substring(26,
                                    "") : "", 86))
                                    != null) {
                                int seed35 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed35 * 5 % seed35 == 0
                                        ? ""
                                        : StringDecoder.replace("",
                                        8), 4);
                                int seed36 = StringDecoder.replace();
                                cv.put(column,
                                        cardHotelDestinations.get(StringDecoder.replace(seed36 * 5 % seed36 != 0
                                        ? StringDecoder.substring(44, "")
                                        : "", 637)).toString());
                            }
                            int seed35 = StringDecoder.replace();
                            if (cardHotelDestinations.get(StringDecoder.replace(seed35 * 4 % seed35 != 0
                                    ? StringDecoder.substring(15, "")
                                    : "", 108)) != null) {
                                int seed36 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed36 * 4 % seed36 != 0
                                        ? StringDecoder.replace("", 96)
                                        : "", 62);
                                int seed37 = StringDecoder.replace();
                                cv.put(column,
                                        cardHotelDestinations.get(StringDecoder.replace(seed37 * 3 % seed37 == 0
                                        ? ""
                                        : StringDecoder.substring(33, ""), 136))
                                        .toString());
                            }
                            int seed36 = StringDecoder.replace();
                            if (cardHotelDestinations.get(StringDecoder.replace(seed36 * 5 % seed36 == 0
                                    ? ""
                                    : StringDecoder.replace("", 115), -24)) != null) {
                                int seed37 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed37 * 5 % seed37 != 0
                                        ? StringDecoder.replace("", 66)
                                        : "", 6);
                                int seed38 = StringDecoder.replace();
                                cv.put(column,
                                        cardHotelDestinations.get(StringDecoder.replace(seed38 * 3 % seed38 != 0
                                        ? StringDecoder.replace("", 89)
                                        : "", -9)).toString());
                            }
                            int seed37 = StringDecoder.replace();
                            if (cardHotelDestinations.get(StringDecoder.replace(seed37 * 2 % seed37 == 0
                                    ? ""
                                    : StringDecoder.replace("", 6), 33))
                                    != null) {
                                int seed38 = StringDecoder.replace();
                                String column = StringDecoder.replace(seed38 * 3 % seed38 != 0
                                        ? StringDecoder.replace("", 74)
                                        : "", 5);
                                int seed39 = StringDecoder.replace();
                                cv.put(column,
                                        cardHotelDestinations.get(StringDecoder.replace(seed39 * 3 % seed39 != 0
                                        ? StringDecoder.replace("", 48)
                                        : "", 1443)).toString());
                            }
                        }
                    }
                    int seed32 = StringDecoder.replace();
                    // fillCardValues adds the card-type columns and may store push-provisioning
                    // card info. It receives the details map so that it can read the card number
                    // from it.
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed32 * 5 % seed32 == 0
                            ? ""
                            : StringDecoder.replace("", 34), 969))) {
                        int seed33 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed33 * 4 % seed33 != 0
                                ? StringDecoder.substring(42, "")
                                : "", 5)) != null) {
                            // It runs before the two false columns below are written, so it cannot
                            // override them. Any column it shares with the copies above takes its
                            // value.
                            fillCardValues(context, accountMappingItem, cv, primaryDetails);
                        }
                    }
                    int seed33 = StringDecoder.replace();
                    String column = StringDecoder.replace(seed33 * 2 % seed33 == 0 ? ""
                            : StringDecoder.substring(28, ""),
                            1537);
                    // Both columns are set to false for every stored row, after fillCardValues.
                    // Any earlier put under the same names is therefore replaced.
                    Boolean falseValue = Boolean.FALSE;
                    cv.put(column, falseValue);
                    int seed34 = StringDecoder.replace();
                    cv.put(StringDecoder.replace(seed34 * 5 % seed34 == 0 ? ""
                            : StringDecoder.substring(14, ""), 4),
                            falseValue);
                    int seed35 = StringDecoder.replace();
                    // A further nested map, checked for both key and non-null value, supplies up
                    // to six columns.
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed35 * 2 % seed35 != 0
                            ? StringDecoder.replace("", 58)
                            : "", 207))) {
                        int seed36 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed36 * 3 % seed36 == 0
                                ? ""
                                : StringDecoder.substring(8,
                                ""),
                                -18)) != null) {
                            int seed37 = StringDecoder.replace();
                            // The map is cast once. Each of the six copies repeats the null check
                            // on the map before reading its field.
                            Map hotelBasicDetails = (Map) accountMappingItem.get(StringDecoder.replace(seed37 * 5 % seed37 != 0
                                    ? StringDecoder.substring(52,
                                    "") : "", 361));
                            // The null checks on hotelBasicDetails keep a present but empty entry
                            // from throwing. An absent field leaves its column out.
                            if (hotelBasicDetails != null) {
                                int seed38 = StringDecoder.replace();
                                if (hotelBasicDetails.get(StringDecoder.replace(seed38 * 5 % seed38 != 0
                                        ? StringDecoder.replace("",
                                        100) : "", 2205)) != null) {
                                    int seed39 = StringDecoder.replace();
                                    String nestedColumn = StringDecoder.replace(seed39 * 4 % seed39 != 0
                                            ? StringDecoder.replace("",
                                            126) : "", 110);
                                    int seed40 = StringDecoder.replace();
                                    cv.put(nestedColumn,
                                            hotelBasicDetails.get(StringDecoder.replace(seed40 * 4 % seed40 == 0
                                            ? ""
                                            : StringDecoder.substring(76, ""), 50))
                                            .toString());
                                }
                            }
                            // Second copy from the same nested map. Each field's check and value
                            // read use separate decode calls.
                            if (hotelBasicDetails != null) {
                                int seed38 = StringDecoder.replace();
                                if (hotelBasicDetails.get(StringDecoder.replace(seed38 * 3 % seed38 != 0
                                        ? StringDecoder.substring(107,
                                        "") : "", 54)) != null) {
                                    int seed39 = StringDecoder.replace();
                                    String nestedColumn = StringDecoder.replace(seed39 * 4 % seed39 == 0
                                            ? ""
                                            : StringDecoder.replace("",
                                            7), 35);
                                    int seed40 = StringDecoder.replace();
                                    cv.put(nestedColumn,
                                            hotelBasicDetails.get(StringDecoder.replace(seed40 * 4 % seed40 != 0
                                            ? StringDecoder.substring(55, "")
                                            : "", 6)).toString());
                                }
                            }
                            if (hotelBasicDetails != null) {
                                int seed38 = StringDecoder.replace();
                                if (hotelBasicDetails.get(StringDecoder.replace(seed38 * 4 % seed38 != 0
                                        ? StringDecoder.substring(112, "")
                                        : "", 85)) != null) {
                                    int seed39 = StringDecoder.replace();
                                    String nestedColumn = StringDecoder.replace(seed39 * 2 % seed39 != 0
                                            ? StringDecoder.replace("",
                                            88) : "", -81);
                                    int seed40 = StringDecoder.replace();
                                    cv.put(nestedColumn,
                                            hotelBasicDetails.get(StringDecoder.replace(seed40 * 5 % seed40 != 0
                                            ? StringDecoder.replace("",
                                            39) : "", 111)).toString());
                                }
                            }
                            if (hotelBasicDetails != null) {
                                int seed38 = StringDecoder.replace();
                                if (hotelBasicDetails.get(StringDecoder.replace(seed38 * 2 % seed38 != 0
                                        ? StringDecoder.substring(98, "")
                                        : "", 15)) != null) {
                                    int seed39 = StringDecoder.replace();
                                    String nestedColumn = StringDecoder.replace(seed39 * 4 % seed39 != 0
                                            ? StringDecoder.substring(59, "")
                                            : "", 1173);
                                    int seed40 = StringDecoder.replace();
                                    cv.put(nestedColumn,
                                            hotelBasicDetails.get(StringDecoder.replace(seed40 * 2 % seed40 == 0
                                            ? ""
                                            : StringDecoder.replace("", 68), 3)).toString());
                                }
                            }
                            if (hotelBasicDetails != null) {
                                int seed38 = StringDecoder.replace();
                                if (hotelBasicDetails.get(StringDecoder.replace(seed38 * 3 % seed38 != 0
                                        ? StringDecoder.replace("", 59)
                                        : "", 57)) != null) {
                                    int seed39 = StringDecoder.replace();
                                    String nestedColumn = StringDecoder.replace(seed39 * 5 % seed39 == 0
                                            ? ""
                                            : StringDecoder.substring(111,
                                            ""),
                                            3);
                                    int seed40 = StringDecoder.replace();
                                    cv.put(nestedColumn,
                                            hotelBasicDetails.get(StringDecoder.replace(seed40 * 5 % seed40 == 0
                                            ? ""
                                            : StringDecoder.substring(98, ""), 6))
                                            .toString());
                                }
                            }
                            if (hotelBasicDetails != null) {
                                int seed38 = StringDecoder.replace();
                                if (hotelBasicDetails.get(StringDecoder.replace(seed38 * 4 % seed38 != 0
                                        ? StringDecoder.substring(100, "")
                                        : "", 1147)) != null) {
                                    int seed39 = StringDecoder.replace();
                                    String nestedColumn = StringDecoder.replace(seed39 * 2 % seed39 == 0
                                            ? ""
                                            : StringDecoder.replace("",
                                            62), 162);
                                    int seed40 = StringDecoder.replace();
                                    cv.put(nestedColumn,
                                            hotelBasicDetails.get(StringDecoder.replace(seed40 * 3 % seed40 == 0
                                            ? ""
                                            : StringDecoder.replace("",
                                            9), 70)).toString());
                                }
                            }
                        }
                    }
                    // Direct record field, copied as text when present and non-null.
                    int seed36 = StringDecoder.replace();
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed36 * 3 % seed36 == 0
                            ? "" : StringDecoder.substring(111, ""), 29))) {
                        int seed37 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed37 * 4 % seed37 == 0
                                ? "" : StringDecoder.replace("", 85), 5))
                                != null) {
                            int seed38 = StringDecoder.replace();
                            String nestedColumn = StringDecoder.replace(seed38 * 5 % seed38 != 0
                                    ? StringDecoder.replace("", 94) : "", 4);
                            int seed39 = StringDecoder.replace();
                            cv.put(nestedColumn,
                                    accountMappingItem.get(StringDecoder.replace(seed39 * 4 % seed39 != 0
                                    ? StringDecoder.replace("", 107) : "", 79))
                                    .toString());
                        }
                    }
                    // Another direct record field with the same presence and null rule.
                    int seed37 = StringDecoder.replace();
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed37 * 5 % seed37 == 0
                            ? ""
                            : StringDecoder.replace("", 25), 6))) {
                        int seed38 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed38 * 2 % seed38 == 0
                                ? ""
                                : StringDecoder.replace("", 83), -6))
                                != null) {
                            int seed39 = StringDecoder.replace();
                            String nestedColumn = StringDecoder.replace(seed39 * 4 % seed39 != 0
                                    ? StringDecoder.substring(55,
                                    "") : "", 585);
                            int seed40 = StringDecoder.replace();
                            cv.put(nestedColumn,
                                    accountMappingItem.get(StringDecoder.replace(seed40 * 3 % seed40 != 0
                                    ? StringDecoder.substring(100,
                                    "") : "", 173))
                                    .toString());
                        }
                    }
                    // One more nested map supplies a single column, guarded by key, value and map
                    // null checks.
                    int seed38 = StringDecoder.replace();
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed38 * 2 % seed38 != 0
                            ? StringDecoder.replace("", 40) : "", -23))) {
                        int seed39 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed39 * 3 % seed39 == 0 ? ""
                                : StringDecoder.substring(73,
                                ""), 14)) != null) {
                            int seed40 = StringDecoder.replace();
                            // The map is cast to Map. A null map skips the copy instead of
                            // throwing.
                            Map cardMovieMap = (Map) accountMappingItem.get(StringDecoder.replace(seed40 * 3 % seed40 != 0
                                    ? StringDecoder.replace("", 106) : "",
                                    86));
                            if (cardMovieMap != null) {
                                int seed41 = StringDecoder.replace();
                                if (cardMovieMap.get(StringDecoder.replace(seed41 * 3 % seed41 != 0
                                        ? StringDecoder.replace("", 74) : "", 1653))
                                        != null) {
                                    int seed42 = StringDecoder.replace();
                                    String nestedColumn = StringDecoder.replace(seed42 * 4 % seed42 == 0
                                            ? "" : StringDecoder.replace("", 49),
                                            1029);
                                    int seed43 = StringDecoder.replace();
                                    cv.put(nestedColumn,
                                            cardMovieMap.get(StringDecoder.replace(seed43 * 5 % seed43 != 0
                                            ? StringDecoder.replace("", 109) : "", 6))
                                            .toString());
                                }
                            }
                        }
                    }
                    // The card row is inserted on its own, one provider call per record, before
                    // any related rows. A failure after this point leaves the card row stored.
                    context.getContentResolver().insert(CardsProvider.CONTENT_URI, cv);
                    int seed39 = StringDecoder.replace();
                    // Alert group and channel mappings for the card come from the nested
                    // travel-destination map. The record's identifier is read with toString, so a
                    // null value there throws NullPointerException.
                    insertCards(context,
                            accountMappingItem.get(StringDecoder.replace(seed39 * 4 % seed39 == 0
                            ? ""
                            : StringDecoder.replace("", 92), 5)).toString(),
                            childTravelDestinations);
                    int seed40 = StringDecoder.replace();
                    // One list of rows goes through insertCardRows. That method stores them in the
                    // subscriber country provider and may add travel destinations for each.
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed40 * 5 % seed40 == 0 ? ""
                            : StringDecoder.substring(46, ""), 3))) {
                        int seed41 = StringDecoder.replace();
                        ArrayList cardRows = (ArrayList) accountMappingItem.get(StringDecoder.replace(seed41 * 2 % seed41 == 0
                                ? ""
                                : StringDecoder.replace("", 51), 5));
                        int seed42 = StringDecoder.replace();
                        // The label passed is a record value read as text. It is stored in each
                        // row that insertCardRows writes.
                        insertCardRows(context, cardRows,
                                accountMappingItem.get(StringDecoder.replace(seed42 * 3 % seed42 == 0
                                ? ""
                                : StringDecoder.replace("", 4), 4))
                                .toString());
                    }
                    int seed41 = StringDecoder.replace();
                    // The attribute list is bulk-inserted by insertCardAttributes, with a record
                    // value as its key.
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed41 * 3 % seed41 == 0
                            ? "" : StringDecoder.substring(5, ""), -23))) {
                        int seed42 = StringDecoder.replace();
                        List attributes = (List) accountMappingItem.get(StringDecoder.replace(seed42 * 4 % seed42 != 0
                                ? StringDecoder.substring(90,
                                "") : "", 1961));
                        int seed43 = StringDecoder.replace();
                        // The list is cast to List. A null list makes insertCardAttributes insert
                        // nothing.
                        insertCardAttributes(context, attributes,
                                accountMappingItem.get(StringDecoder.replace(seed43 * 5 % seed43 != 0
                                ? StringDecoder.replace("", 90) : "", 33)).toString());
                    }
                    int seed42 = StringDecoder.replace();
                    // Region rows. The literal 5 is passed for the list from the
                    // travel-destination map and 6 for the list from the card-group map.
                    // insertCardGroups stores that number in each row, so the two sources can be
                    // told apart.
                    if (childTravelDestinations.get(StringDecoder.replace(seed42 * 5 % seed42 != 0
                            ? StringDecoder.replace("", 13) : "", 110)) != null) {
                        int seed43 = StringDecoder.replace();
                        ArrayList cardGroups = (ArrayList) childTravelDestinations.get(StringDecoder.replace(seed43 * 3 % seed43
                                == 0 ? ""
                                : StringDecoder.substring(121,
                                ""), 3));
                        int seed44 = StringDecoder.replace();
                        // This list comes from the travel-destination map. With the empty default
                        // map, get returns null and the call is skipped.
                        insertCardGroups(context, 5, cardGroups,
                                accountMappingItem.get(StringDecoder.replace(seed44 * 4 % seed44 != 0
                                ? StringDecoder.substring(13, "") : "",
                                2303)).toString());
                    }
                    int seed43 = StringDecoder.replace();
                    // The same region insert for the card-group map, marked 6.
                    if (childCardGroups.get(StringDecoder.replace(seed43 * 2 % seed43 == 0 ? ""
                            : StringDecoder.replace("", 46), 343)) != null) {
                        int seed44 = StringDecoder.replace();
                        ArrayList cardGroups = (ArrayList) childCardGroups.get(StringDecoder.replace(seed44 * 5 % seed44
                                != 0 ? StringDecoder.substring(64, "") : "",
                                216));
                        int seed45 = StringDecoder.replace();
                        insertCardGroups(context, 6, cardGroups,
                                accountMappingItem.get(StringDecoder.replace(seed45 * 4 % seed45 != 0
                                ? StringDecoder.replace("", 122) : "", 3))
                                .toString());
                    }
                    int seed44 = StringDecoder.replace();
                    // Country rows use the same 5 and 6 markers. insertSubscriberCountries also
                    // writes travel-destination rows built from the same country maps.
                    if (childTravelDestinations.get(StringDecoder.replace(seed44 * 4 % seed44 != 0
                            ? StringDecoder.replace("", 104) : "", -66))
                            != null) {
                        int seed45 = StringDecoder.replace();
                        ArrayList countries = (ArrayList) childTravelDestinations.get(StringDecoder.replace(seed45 * 4 % seed45
                                == 0 ? ""
                                : StringDecoder.substring(8,
                                ""), 1));
                        int seed46 = StringDecoder.replace();
                        // The last argument is a record value read as text, stored as the change
                        // id of each country row.
                        insertSubscriberCountries(context, 5, countries,
                                accountMappingItem.get(StringDecoder.replace(seed46 * 5 % seed46 != 0
                                ? StringDecoder.replace("", 18)
                                : "", 187)).toString());
                    }
                    int seed45 = StringDecoder.replace();
                    // Country rows from the card-group map, marked 6.
                    if (childCardGroups.get(StringDecoder.replace(seed45 * 5 % seed45 != 0
                            ? StringDecoder.replace("", 7) : "", 2805)) != null) {
                        int seed46 = StringDecoder.replace();
                        ArrayList countries = (ArrayList) childCardGroups.get(StringDecoder.replace(seed46 * 3 % seed46
                                != 0 ? StringDecoder.substring(105, "")
                                : "", 783));
                        int seed47 = StringDecoder.replace();
                        insertSubscriberCountries(context, 6, countries,
                                accountMappingItem.get(StringDecoder.replace(seed47 * 2 % seed47 != 0
                                ? StringDecoder.replace("", 117) : "", 475))
                                .toString());
                    }
                    int seed46 = StringDecoder.replace();
                    // A second call to insertCardRows with another list. This one checks only for
                    // a non-null value and skips the containsKey check.
                    if (accountMappingItem.get(StringDecoder.replace(seed46 * 3 % seed46 == 0 ? ""
                            : StringDecoder.replace("", 94), 5)) != null) {
                        int seed47 = StringDecoder.replace();
                        ArrayList cardRows = (ArrayList) accountMappingItem.get(StringDecoder.replace(seed47 * 2 % seed47
                                == 0 ? ""
                                : StringDecoder.substring(26,
                                ""),
                                49));
                        int seed48 = StringDecoder.replace();
                        insertCardRows(context, cardRows,
                                accountMappingItem.get(StringDecoder.replace(seed48 * 5 % seed48 != 0
                                ? StringDecoder.substring(11,
                                "") : "", 26)).toString());
                    }
                    int seed47 = StringDecoder.replace();
                    // Messages are stored with groupIdKey, the group id chosen for this row, as
                    // their card index.
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed47 * 3 % seed47 != 0
                            ? StringDecoder.substring(86, "")
                            : "", 2419))) {
                        int seed48 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed48 * 4 % seed48 == 0 ? ""
                                : StringDecoder.replace("", 46), 39)) != null) {
                            int seed49 = StringDecoder.replace();
                            // The message list is cast to List and then stored as one bulk insert
                            // by insertMessages.
                            insertMessages(context,
                                    (List) accountMappingItem.get(StringDecoder.replace(seed49 * 2 % seed49 != 0
                                    ? StringDecoder.substring(16,
                                    "") : "", 115)), groupIdKey);
                        }
                    }
                    int seed48 = StringDecoder.replace();
                    // Account mappings are inserted only for accounts that already exist.
                    // insertCardAccountMappings checks each one with a query.
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed48 * 3 % seed48 != 0
                            ? StringDecoder.replace("", 88)
                            : "", -99))) {
                        int seed49 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed49 * 5 % seed49 != 0
                                ? StringDecoder.replace("", 67)
                                : "", 6)) != null) {
                            int seed50 = StringDecoder.replace();
                            List accountMappings = (List) accountMappingItem.get(StringDecoder.replace(seed50 * 3 % seed50 != 0
                                    ? StringDecoder.replace("",
                                    110) : "", 249));
                            int seed51 = StringDecoder.replace();
                            // The record value read here is stored as the key of each mapping row.
                            insertCardAccountMappings(context, accountMappings,
                                    accountMappingItem.get(StringDecoder.replace(seed51 * 5 % seed51 != 0
                                    ? StringDecoder.replace("", 4)
                                    : "", 170)).toString());
                        }
                    }
                }
                // stepFlag is 5 on both paths. Its only use is to allow building cardUri further
                // down.
                stepFlag = 5;
            } else {
                // With no records, allElan stays true and the method goes straight to the
                // notification.
                stepFlag = 5;
                allElan = true;
            }
            // Passes allElan to BroncoManager together with the Context. With no records, the
            // value is true.
            BroncoManager.getInstance().setAllElanCard(context, allElan);
            ContentResolver resolver;
            Uri uri;
            // The guard assigns either null placeholders or the real resolver and cards URI.
            if (Integer.parseInt("") != 0) {
                resolver = null;
                uri = null;
            } else {
                resolver = context.getContentResolver();
                uri = CardsProvider.CONTENT_URI;
            }
            // Notifies observers of the cards URI once, after every row of this run is written.
            // Passing null means no observer is excluded from the callback.
            resolver.notifyChange(uri, null);
            // The cleanup below runs only when the user model has subscriber credentials. Without
            // them, the method ends after the notification.
            if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                ContentResolver contentResolver = context.getContentResolver();
                // Queries the cards provider with a one-column projection and a one-argument
                // selection bound to the subscriber credentials, to find out whether this
                // subscriber has any card rows.
                Uri queryUri;
                String[] projection;
                int queryStep;
                if (Integer.parseInt("") != 0) {
                    queryUri = null;
                    projection = null;
                    queryStep = 10;
                } else {
                    queryUri = CardsProvider.CONTENT_URI;
                    // The projection array has one slot, filled with a decoded column name a few
                    // steps later.
                    projection = new String[1];
                    queryStep = 6;
                }
                int seed;
                String[] projectionRef;
                if (queryStep != 0) {
                    seed = StringDecoder.replace();
                    projectionRef = projection;
                } else {
                    projectionRef = null;
                    seed = 1;
                }
                String projectionColumn;
                if (seed * 2 % seed == 0) {
                    projectionColumn = "";
                } else {
                    projectionColumn = StringDecoder.replace("", 27);
                }
                int queryStep2;
                if (Integer.parseInt("") != 0) {
                    queryStep2 = 10;
                } else {
                    projectionColumn = StringDecoder.replace(projectionColumn, 96);
                    queryStep2 = 5;
                }
                int seed1;
                if (queryStep2 != 0) {
                    // projectionRef refers to the same array as projection, so this assignment
                    // fills the projection that the query uses.
                    projectionRef[0] = projectionColumn;
                    seed1 = StringDecoder.replace();
                } else {
                    seed1 = 1;
                }
                String selection;
                if (seed1 * 5 % seed1 != 0) {
                    selection = StringDecoder.substring(103, "");
                } else {
                    selection = "";
                }
                String selectionGuard;
                int queryStep3;
                if (Integer.parseInt("") != 0) {
                    selectionGuard = "";
                    queryStep3 = 10;
                } else {
                    // The selection text is decoded and has one argument, supplied by
                    // selectionArgs below.
                    selection = StringDecoder.replace(selection, 1);
                    selectionGuard = "";
                    queryStep3 = 5;
                }
                String[] selectionArgs;
                if (queryStep3 != 0) {
                    selectionArgs = new String[1];
                    selectionGuard = "";
                } else {
                    selectionArgs = null;
                }
                int argIndex;
                MCSUserModel userModel;
                if (Integer.parseInt(selectionGuard) != 0) {
                    argIndex = 1;
                    userModel = null;
                } else {
                    userModel = MCSUserModel.getSharedInstance(context);
                    argIndex = 0;
                }
                // argIndex is 0 on the real path, so the single selection argument is the
                // credentials string.
                selectionArgs[argIndex] = userModel.getUniqueSubscriberCredentials();
                // No sort order is given. Only the row count of the result is used.
                Cursor cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
                // A null cursor ends the method. No cursor is open, and the delete is skipped.
                if (cursor == null) {
                    return;
                }
                // With no stored rows for the subscriber, the delete is skipped, but the cursor is
                // still closed below.
                if (cursor.getCount() > 0) {
                    StringBuilder builder = new StringBuilder();
                    int uriSeed;
                    if (Integer.parseInt("") != 0) {
                        uriSeed = 1;
                    } else {
                        // cardUri is the cards content URI followed by a decoded suffix. The
                        // delete uses it instead of the plain cards URI.
                        builder.append(CardsProvider.CONTENT_URI);
                        uriSeed = StringDecoder.replace();
                    }
                    String uriSuffix;
                    if (uriSeed * 4 % uriSeed == 0) {
                        uriSuffix = "";
                    } else {
                        uriSuffix = StringDecoder.substring(118, "");
                    }
                    String flagText;
                    if (Integer.parseInt("") != 0) {
                        stepFlag = 7;
                        flagText = "";
                    } else {
                        // The suffix is decoded in place before being appended.
                        uriSuffix = StringDecoder.replace(uriSuffix, -12);
                        flagText = "";
                    }
                    Uri cardUri;
                    // stepFlag is 5 from both earlier branches, so the real path always builds
                    // cardUri here.
                    if (stepFlag != 0) {
                        cardUri = Uri.parse(builder.append(uriSuffix).toString());
                        flagText = "";
                    } else {
                        cardUri = null;
                    }
                    ArrayList keys;
                    int arrayStep;
                    if (Integer.parseInt(flagText) != 0) {
                        cardUri = null;
                        keys = null;
                        arrayStep = 10;
                    } else {
                        // keys points to insertedKeys itself and is used only to size the array.
                        keys = insertedKeys;
                        flagText = "";
                        arrayStep = 11;
                    }
                    String[] cardArray;
                    if (arrayStep != 0) {
                        cardArray = new String[keys.size()];
                        flagText = "";
                    } else {
                        cardArray = null;
                    }
                    // The array has exactly insertedKeys.size() slots, so toArray fills it and
                    // returns it. It provides both the placeholder count and the delete arguments.
                    String[] cardInsertedUniqueCodes = (String[]) (Integer.parseInt(flagText) != 0 ? null : insertedKeys.toArray(cardArray));
                    // Only status 0 or 4 allows deletion. The -1 fallback from a missing status
                    // group or mapping never reaches the delete.
                    if (finalStatusCode == 0 || finalStatusCode == 4) {
                        Map lookup = this.accountLookup;
                        if (lookup != null) {
                            int lookupDivisor;
                            int lookupSeed;
                            int lookupFactor;
                            if (Integer.parseInt("") != 0) {
                                lookupDivisor = 1;
                                lookupSeed = 1;
                                lookupFactor = 1;
                            } else {
                                lookupSeed = StringDecoder.replace();
                                lookupDivisor = lookupSeed;
                                lookupFactor = 2;
                            }
                            // A null tally map, or one that contains the checked key, keeps every
                            // stored card.
                            if (!lookup.containsKey(StringDecoder.replace(lookupSeed * lookupFactor % lookupDivisor == 0 ? ""
                                    : StringDecoder.replace("", 35), 3))) {
                                String whereClause;
                                // Example: codes A, B and C give placeholderCount 3. The decoded
                                // prefix is followed by
                                // OnDotDatabaseUtils.makeQueryPlaceHolder(3), and the three codes
                                // are bound to it in order.
                                if (cardInsertedUniqueCodes.length > 0) {
                                    StringBuilder whereBuilder = new StringBuilder();
                                    int whereDivisor;
                                    int whereSeed;
                                    int whereFactor;
                                    if (Integer.parseInt("") != 0) {
                                        whereDivisor = 1;
                                        whereSeed = 1;
                                        whereFactor = 1;
                                    } else {
                                        whereSeed = StringDecoder.replace();
                                        whereDivisor = whereSeed;
                                        whereFactor = 2;
                                    }
                                    String wherePrefix;
                                    if (whereSeed * whereFactor % whereDivisor == 0) {
                                        wherePrefix = "";
                                    } else {
                                        wherePrefix = StringDecoder.substring(117, "");
                                    }
                                    int whereStep;
                                    if (Integer.parseInt("") != 0) {
                                        whereStep = 14;
                                        fallbackGuardText = "";
                                    } else {
                                        wherePrefix = StringDecoder.replace(wherePrefix, 3591);
                                        whereStep = 8;
                                    }
                                    int placeholderCount;
                                    if (whereStep != 0) {
                                        // The prefix is appended before the placeholders, so the
                                        // where clause reads as prefix, then placeholders, then
                                        // the suffix.
                                        whereBuilder.append(wherePrefix);
                                        placeholderCount = cardInsertedUniqueCodes.length;
                                    } else {
                                        placeholderCount = 1;
                                        guardText = fallbackGuardText;
                                    }
                                    String whereSuffix;
                                    if (Integer.parseInt(guardText) != 0) {
                                        whereSuffix = null;
                                    } else {
                                        // The placeholder count equals the number of arguments
                                        // passed to delete. If the two differed, the provider
                                        // would reject the statement.
                                        whereBuilder.append(OnDotDatabaseUtils.makeQueryPlaceHolder(placeholderCount));
                                        whereSuffix = "";
                                    }
                                    // whereSuffix is the empty literal on this path, so the clause
                                    // ends with the placeholders.
                                    whereClause = whereBuilder.append(whereSuffix).toString();
                                } else {
                                    // With no collected codes, the delete runs with a null where
                                    // clause and an empty argument array. The provider then
                                    // decides which rows match.
                                    whereClause = null;
                                }
                                // The delete result is not checked. Observers are not notified
                                // again after it.
                                context.getContentResolver().delete(cardUri, whereClause, cardInsertedUniqueCodes);
                            }
                        }
                    }
                }
                // The cursor is closed here whether or not a delete ran. The isClosed check avoids
                // closing it twice.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }


    // Inserts one SubscriberRegionsProvider row for every non-empty map in the list.
    private void insertCardGroups(Context context, int subscriberId,
                                           ArrayList<Map<String, Object>> subscribers, String subscriberCredentials) {
        // A null or empty list inserts nothing and makes no provider call.
        if (subscribers != null && !subscribers.isEmpty()) {
            for (Map<String, Object> item : subscribers) {
                Map<String, Object> subscriber;
                // The guard assigns either null or the list item itself. On the real path each
                // item is used as it is.
                if (Integer.parseInt("") != 0) {
                    subscriber = null;
                } else {
                    subscriber = item;
                }
                // An empty map is skipped. Any non-empty map yields one row, even if none of the
                // copied keys is present.
                if (subscriber.entrySet().iterator().hasNext()) {
                    ContentValues contentValues = new ContentValues();
                    // Each decoded key is derived from a fresh seed taken right before it is built.
                    int seed;
                    String key;

                    // Credentials are read from MCSUserModel twice, once for the check and once
                    // for the value, so the column is present only for a logged-in subscriber.
                    if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                        seed = StringDecoder.replace();
                        contentValues.put(StringDecoder.replace(seed * 2 % seed == 0 ? ("") : StringDecoder.substring(82, ""),441), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    }

                    seed = StringDecoder.replace();
                    // Optional field copied as text only when its value is non-null.
                    if (subscriber.get(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 28) : "",609)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 83) : "",215);
                        seed = StringDecoder.replace();
                        contentValues.put(key, subscriber.get(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 93),31)).toString());
                    }

                    // The caller passes a record value read as text, stored when non-null.
                    if (subscriberCredentials != null) {
                        seed = StringDecoder.replace();
                        contentValues.put(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(11, "") : "",-6), subscriberCredentials);
                    }

                    seed = StringDecoder.replace();
                    // Optional field, copied as text when present.
                    if (subscriber.get(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(84, ""),3)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(63, "") : "",945);
                        seed = StringDecoder.replace();
                        contentValues.put(key, subscriber.get(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 92) : "",26)).toString());
                    }

                    seed = StringDecoder.replace();
                    // Optional field, copied as text when present.
                    if (subscriber.get(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(56, "") : "",52)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(124, ""), 6);
                        seed = StringDecoder.replace();
                        contentValues.put(key, subscriber.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(26, ""),16)).toString());
                    }

                    seed = StringDecoder.replace();
                    // Optional field, copied as text when present.
                    if (subscriber.get(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.substring(123, "") : "",115)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(14, "") : "",2);
                        seed = StringDecoder.replace();
                        contentValues.put(key, subscriber.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(26, ""),56)).toString());
                    }

                    seed = StringDecoder.replace();
                    // subscriberId is the 5 or 6 marker from syncCards, stored as an Integer on
                    // every row.
                    contentValues.put(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(8, "") : "",73), subscriberId);

                    seed = StringDecoder.replace();
                    // Optional field, copied as text when present.
                    if (subscriber.get(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 91),5)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(33, ""),146);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 25),-46)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    // Optional field, copied as text when present.
                    if (subscriber.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(61, ""),105)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 76) : "",14);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 67) : "",4)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    // Optional field, copied as text when present.
                    if (subscriber.get(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 109) : "",1107)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 88),-18);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(107, ""),170)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    // Optional field, copied as text when present.
                    if (subscriber.get(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 21),567)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 14),4);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(121, "") : "",13)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    // Optional field, copied as text when present.
                    if (subscriber.get(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(126, ""),108)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(108, "") : "",23);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(107, "") : "",54)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    // Last optional field of a region row.
                    if (subscriber.get(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 97),135)) != null) {
                        seed = StringDecoder.replace();
                        key = StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 34) : "",4);
                        seed = StringDecoder.replace();
                        contentValues.put(
                                key, subscriber.get(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 33) : "",17)).toString()
                        );
                    }

                    seed = StringDecoder.replace();
                    // Insertion time in milliseconds from new Date().getTime(), stored as a Long
                    // on each row.
                    contentValues.put(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(13, ""),825),new Date().getTime());

                    // Rows are inserted one at a time, one provider call per region, so a failure
                    // partway leaves the earlier regions stored.
                    context.getContentResolver().insert(SubscriberRegionsProvider.CONTENT_URI,contentValues);
                }
            }
        }
    }

    /**
     * Runs the whole sync on the worker thread with the first Context argument, then returns
     * whatever the superclass computes for the same arguments.
     */
    @Override
    public String doInBackground(Context... params) {
        try{
            // params must hold at least one Context. An empty array throws
            // ArrayIndexOutOfBoundsException, which the catch below handles.
            syncCards(params[0]);
            return super.doInBackground(params);
        }catch (RuntimeException pex){
            return null;
        }
    }


    // Turns each travel destination map into a ContentValues row and bulk-inserts the rows.
    private void insertTravelDestinations(Context context, ArrayList travelDestinations, String cardIndex) {
        // A null or empty list makes no provider call.
        if (travelDestinations != null && !travelDestinations.isEmpty()) {
            ArrayList<ContentValues> bulkValues = new ArrayList<ContentValues>();
            Iterator iterator = travelDestinations.iterator();
            ContentResolver contentResolverCopy;
            while (true) {
                boolean hasNext = iterator.hasNext();
                ContentValues copyToContentValues = null;
                contentResolverCopy = null;
                if (!hasNext) {
                    break;
                }
                // The resolver local is reset on each pass and assigned only after the loop, right
                // before the bulk insert.
                Object item = iterator.next();
                int step;
                HashMap map;
                if (Integer.parseInt("") != 0) {
                    step = 15;
                    map = null;
                } else {
                    // Each item is cast to HashMap. A Map of another class throws
                    // ClassCastException.
                    map = (HashMap) item;
                    step = 13;
                }
                if (step != 0) {
                    copyToContentValues = new ContentValues();
                } else {
                    map = null;
                }
                int seed;
                // Credentials and the card index from the caller are added only when they are
                // non-null.
                if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                    seed = StringDecoder.replace();
                    copyToContentValues.put(StringDecoder.replace(seed * 5 % seed == 0
                            ? ""
                            : StringDecoder.replace("", 13),
                            177), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                }
                if (cardIndex != null) {
                    seed = StringDecoder.replace();
                    // The key for the card index comes from the StringDecoder in the
                    // creditwellness package, not from the imported one.
                    copyToContentValues.put(StringDecoder.replace(seed * 2 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, "")
                            : "", -25), cardIndex);
                }
                seed = StringDecoder.replace();
                // Both candidate values are cast to String, so a non-string value throws
                // ClassCastException.
                String fcChangeCardId = (String) map.get(StringDecoder.replace(seed * 5 % seed != 0
                        ? StringDecoder.replace("", 45) : "", 3));
                seed = StringDecoder.replace();
                String categoryId = (String) map.get(StringDecoder.replace(seed * 2 % seed != 0
                        ? StringDecoder.replace("", 86) : "", -41));
                // The first value is preferred; the second is stored under another key when it is empty.
                if (!StringHelper.isEmpty(fcChangeCardId)) {
                    seed = StringDecoder.replace();
                    copyToContentValues.put(StringDecoder.replace(seed * 2 % seed != 0
                            ? StringDecoder.replace("", 81) : "", 1403), fcChangeCardId);
                } else {
                    seed = StringDecoder.replace();
                    copyToContentValues.put(StringDecoder.replace(seed * 2 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(63, "") : "", 34), categoryId);
                }
                // Every item yields a row, even when both candidate values are empty, so the row
                // count matches the list size.
                bulkValues.add(copyToContentValues);
            }
            // The list cannot be empty here because the input list was non-empty, but the check
            // keeps the bulk call from running with no rows.
            if (!bulkValues.isEmpty()) {
                int size = bulkValues.size();
                ContentValues[] bulkInsertValues;
                if (Integer.parseInt("") != 0) {
                    bulkInsertValues = null;
                } else {
                    bulkInsertValues = new ContentValues[size];
                    contentResolverCopy = context.getContentResolver();
                }
                // All rows go to the travel destination provider in one bulkInsert call. The array
                // passed to toArray is sized to fit.
                contentResolverCopy.bulkInsert(TravelDestinationProvider.CONTENT_URI, bulkValues.toArray(bulkInsertValues));
            }
        }
    }

    // Turns each message map into a ContentValues row and bulk-inserts the rows.
    private void insertMessages(Context context, List messages, String cardIndex) {
        // A null or empty message list makes no provider call.
        if (messages != null && !messages.isEmpty()) {
            ArrayList<ContentValues> bulkValues = new ArrayList<ContentValues>();
            Iterator iterator = messages.iterator();
            Object current;
            ContentResolver bulkResolver;
            while (true) {
                boolean hasNext = iterator.hasNext();
                bulkResolver = null;
                current = null;
                if (!hasNext) {
                    break;
                }
                // current takes the item only on the real path and is then cast to Map.
                Object next = iterator.next();
                ContentValues copyToContentValues;
                if (Integer.parseInt("") != 0) {
                    copyToContentValues = null;
                } else {
                    copyToContentValues = new ContentValues();
                    current = next;
                }
                Map map = (Map) current;
                // This method takes its keys from the StringDecoder in the creditwellness package,
                // using its no-argument substring() overload as the seed.
                int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Credentials are stored even when they are null, unlike the other insert helpers
                // that check first.
                copyToContentValues.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3363,
                        seed * 5 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(69, "") : ""),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Optional message field, copied as text when present.
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(125,
                        seed * 3 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, "") : ""))
                        != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-16,
                            seed * 4 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(20, "") : "");
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                            seed * 3 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "") : ""))
                            .toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Optional message field, copied as text when present.
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(101,
                        seed * 4 % seed == 0 ? ""
                        : StringDecoder.replace("", 89))) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(18,
                            seed * 5 % seed == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11, ""));
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2193,
                            seed * 4 % seed == 0 ? ""
                            : StringDecoder.replace("", 11))).toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // This value is URL-encoded before it is stored. The charset name passed to
                // URLEncoder.encode is decoded as well.
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1855,
                        seed * 5 % seed != 0 ? StringDecoder.replace("", 117)
                        : "")) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String encodedValue = map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-21,
                            seed * 5 % seed != 0
                            ? StringDecoder.replace("", 79) : "")).toString();
                    try {
                        seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        // URLEncoder.encode turns spaces into "+" and reserved characters into %XX
                        // escapes. For example "a b&c" becomes "a+b%26c".
                        encodedValue = URLEncoder.encode(encodedValue,
                                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                                seed * 4 % seed != 0 ? StringDecoder.replace("", 15)
                                : ""));
                    } catch (Exception e) {
                        // the raw value is kept when encoding fails
                    }
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(861,
                            seed * 2 % seed != 0 ? StringDecoder.replace("", 19)
                            : ""), encodedValue);
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String optionalValue;
                // This column is always written, with an empty string when the message lacks the
                // field or its value is null.
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(27,
                        seed * 2 % seed == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(56, ""))) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    optionalValue = map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15,
                            seed * 4 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(97, "")
                            : "")).toString();
                } else {
                    optionalValue = "";
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                copyToContentValues.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1595,
                        seed * 4 % seed != 0 ? StringDecoder.replace("", 68)
                        : ""), optionalValue);
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // A constant decoded value is written to every message row, under a key decoded
                // just before it.
                String constantKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21,
                        seed * 4 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(23, "")
                        : "");
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                copyToContentValues.put(constantKey,
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1927,
                        seed * 4 % seed != 0 ? StringDecoder.replace("", 120)
                        : ""));
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Optional message field, copied as text when present.
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(221,
                        seed * 4 % seed == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(48, ""))) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(65,
                            seed * 5 % seed == 0 ? ""
                            : StringDecoder.replace("", 79));
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11,
                            seed * 3 % seed != 0
                            ? StringDecoder.replace("", 97)
                            : "")).toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Optional message field, copied as text when present.
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(637,
                        seed * 5 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(58, "") : "")) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(945,
                            seed * 5 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(103, "") : "");
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1,
                            seed * 5 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")
                            : "")).toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Optional message field, copied as text when present.
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107,
                        seed * 4 % seed != 0
                        ? StringDecoder.replace("", 74)
                        : "")) != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-77,
                            seed * 2 % seed == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, ""));
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2183,
                            seed * 2 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62,
                            "") : "")).toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Last optional message field.
                if (map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-43,
                        seed * 3 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, "") : ""))
                        != null) {
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(152,
                            seed * 4 % seed == 0 ? ""
                            : StringDecoder.replace("", 44));
                    seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    copyToContentValues.put(key,
                            map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36,
                            seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, "")
                            : "")).toString());
                }
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Insertion time stored as a Long.
                copyToContentValues.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-73,
                        seed * 2 % seed == 0 ? ""
                        : StringDecoder.replace("", 52)), Long.valueOf(new Date().getTime()));
                seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // cardIndex is the caller's group id. It is written even when null.
                copyToContentValues.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4,
                        seed * 4 % seed != 0
                        ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(33, "")
                        : ""), cardIndex);
                bulkValues.add(copyToContentValues);
            }
            // bulkValues has one row per message, so its size equals the list size.
            int size = bulkValues.size();
            ContentValues[] insertValues;
            if (Integer.parseInt("") != 0) {
                insertValues = null;
            } else {
                insertValues = new ContentValues[size];
                bulkResolver = context.getContentResolver();
                current = bulkResolver;
            }
            // One bulkInsert into the message provider for all messages of this card.
            bulkResolver.bulkInsert(MessageProvider.CONTENT_URI, bulkValues.toArray(insertValues));
        }
    }


    /**
     * Stores the alert mappings for one card record. Each entry of a list in the response becomes
     * an AlertGroupMappingProvider row, and each channel listed inside an entry becomes an
     * AlertChannelMappingProvider row. A null or empty response inserts nothing.
     */
    private void insertCards(Context context,
                             String credentialId,
                             Map response) {
        try
        {
            if (response != null && response.size() > 0) {
                List<ContentValues> cardValues = new ArrayList<ContentValues>();
                List<ContentValues> channelValues = new ArrayList<ContentValues>();

                // The list key is checked for a non-null value before the list is cast and
                // iterated.
                if (response.get(StringDecoder.replace("", 4)) != null) {
                    // The subscriber credentials are read once and shared by every group and
                    // channel row of this call.
                    String subscriberId = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
                    for (Object card : (List) response.get(StringDecoder.replace("", -63))) {
                        ContentValues cardValue = new ContentValues();
                        // fillValues copies the entry's fields. credentialId fills the context
                        // column of the row.
                        fillValues(credentialId, subscriberId, cardValue, (Map) card);
                        cardValues.add(cardValue);

                        // Parse channels within the card object, if applicable
                        if (((Map) card).get(StringDecoder.replace("", 969)) != null) {
                            // A null channel list adds no channel rows but keeps the group row.
                            List channels = (List) ((Map) card).get(StringDecoder.replace("", 157));
                            if (channels != null) {
                                for (Map channel : (List<Map>) channels) {
                                    // The entry's Integer id is unboxed into the int parameter of
                                    // buildValues. A null id throws NullPointerException, which
                                    // the catch below handles.
                                    channelValues.add(buildValues(subscriberId, credentialId, (Integer) ((Map) card).get(
                                            StringDecoder.replace("", 715)), channel));
                                }
                            }
                        }
                    }
                }

                // Insert everything
                if (!cardValues.isEmpty()) {
                    // Both bulk inserts run only after the whole list has been parsed, so an
                    // exception while parsing inserts into neither table. Group rows are written
                    // before channel rows.
                    context.getContentResolver().bulkInsert(
                            AlertGroupMappingProvider.CONTENT_URI,
                            cardValues.toArray(new ContentValues[cardValues.size()]));
                }
                if (!channelValues.isEmpty()) {
                    context.getContentResolver().bulkInsert(
                            AlertChannelMappingProvider.CONTENT_URI,
                            channelValues.toArray(new ContentValues[channelValues.size()]));
                }
            }
        } catch (RuntimeException ex)
        {
            // Unparseable; insert nothing
        }
    }

    /**
     * Copies an entry's present fields into cardValue. Two values are cast to Integer and one to
     * Boolean, and other types throw ClassCastException. The context string is always written; the
     * subscriber id only when it is non-empty.
     */
    private void fillValues(String cardContext,
                            String subscriberId,
                            ContentValues cardValue, Map card) {
        if (card.get(StringDecoder.substring(329, "")) != null) {
            cardValue.put(StringDecoder.substring(3, ""), (Integer) card.get(StringDecoder.substring(185, "")));
        }
        if (card.get(StringDecoder.substring(2331, "")) != null) {
            cardValue.put(StringDecoder.substring(-17, ""), (Boolean) card.get(StringDecoder.substring(-38, "")));
        }
        if (card.get(StringDecoder.substring(33, "")) != null) {
            cardValue.put(StringDecoder.substring(3, ""), (Integer) card.get(StringDecoder.substring(261, "")));
        }
        // cardContext is always set, even when null, so every group row carries the identifier
        // passed by syncCards.
        cardValue.put(StringDecoder.substring(75, ""), cardContext);
        if (!TextUtils.isEmpty(subscriberId)) {
            cardValue.put(StringDecoder.substring(-59, ""), subscriberId);
        }
    }

    /**
     * Builds one channel row. The caller passes the subscriber credentials as deviceId and the
     * credential id as cardContext, so those parameter names do not match the values they carry.
     */
    private ContentValues buildValues(String deviceId, String cardContext, int cardId, Map channel) {
        ContentValues channelValue = new ContentValues();
        if (channel.get(StringDecoder.substring(60, "")) != null) {
            // The first channel field is stored as text. The two that follow are cast to Boolean
            // and the next to Integer.
            channelValue.put(StringDecoder.substring(182, ""), channel.get(StringDecoder.substring(21, "")).toString());
        }
        if (channel.get(StringDecoder.substring(6, "")) != null) {
            channelValue.put(StringDecoder.substring(81, ""), (Boolean) channel.get(StringDecoder.substring(127, "")));
        }
        if (channel.get(StringDecoder.substring(118, "")) != null) {
            channelValue.put(StringDecoder.substring(435, ""), (Boolean) channel.get(StringDecoder.substring(59, "")));
        }
        if (channel.get(StringDecoder.substring(36, "")) != null) {
            channelValue.put(StringDecoder.substring(6, ""), (Integer) (channel.get(StringDecoder.substring(299, ""))));
        }
        if (channel.get(StringDecoder.substring(2989, "")) != null) {
            // A list value is serialized with Gson.toJson. For example, a list holding the strings
            // x and y becomes ["x","y"].
            channelValue.put(StringDecoder.substring(-34, ""), new Gson().toJson((List) channel.get(StringDecoder.substring(118, ""))));
        }
        // cardId and cardContext are always set. deviceId is set only when it is non-empty.
        channelValue.put(StringDecoder.substring(-48, ""), cardId);
        channelValue.put(StringDecoder.substring(4, ""), cardContext);
        if (!TextUtils.isEmpty(deviceId)) {
            channelValue.put(StringDecoder.substring(3717, ""), deviceId);
        }
        return channelValue;
    }


    // Fills the card values from the grouped record and stores the card details found in it.
    private void fillCardValues(Context context,
                                Map groupMap, ContentValues cardValues,
                                Map cardMap){

        // Reads the nested type map from the record, cast to Map. Every later step reads from it.
        int typeMapSeed = StringDecoder.substring();
        Map typeMap = (Map) groupMap.get(StringDecoder.substring(94,
                typeMapSeed * 3 % typeMapSeed != 0 ? StringDecoder.replace("", 15)
                : ""));
        // Three columns are reset to empty strings first, so they are set even when no type
        // matches.
        int firstColumnSeed = StringDecoder.substring();
        cardValues.put(StringDecoder.substring(217,
                firstColumnSeed * 3 % firstColumnSeed == 0 ? ""
                : StringDecoder.replace("", 82)), "");
        int secondColumnSeed = StringDecoder.substring();
        cardValues.put(StringDecoder.substring(177,
                secondColumnSeed * 5 % secondColumnSeed != 0
                ? StringDecoder.substring(114, "")
                : ""), "");
        int thirdColumnSeed = StringDecoder.substring();
        cardValues.put(StringDecoder.substring(6,
                thirdColumnSeed * 5 % thirdColumnSeed != 0
                ? StringDecoder.replace("", 73)
                : ""), "");
        // When the type map holds an entry list, each entry's type decides which columns and card
        // info are written, and the method returns after that loop. The plain type list further
        // down is used only when the entry list is missing or null.
        int containsSeed = StringDecoder.substring();
        if (typeMap.containsKey(StringDecoder.substring(527,
                containsSeed * 5 % containsSeed != 0
                ? StringDecoder.substring(42, "")
                : ""))) {
            int listNotNullSeed = StringDecoder.substring();
            if (typeMap.get(StringDecoder.substring(123,
                    listNotNullSeed * 5 % listNotNullSeed != 0
                    ? StringDecoder.substring(16, "") : "")) != null) {
                int listSeed = StringDecoder.substring();
                // Each entry of the list is cast to Map during iteration.
                for (Map cardEntryMap : (ArrayList<Map>) typeMap.get(StringDecoder.substring(106,
                        listSeed * 2 % listSeed != 0 ? StringDecoder.replace("", 16)
                        : ""))) {
                    int typeSeed = StringDecoder.substring();
                    Object typeValue = cardEntryMap.get(StringDecoder.substring(215,
                            typeSeed * 3 % typeSeed == 0 ? ""
                            : StringDecoder.replace("", 10)));
                    // The guard chooses placeholder numbers or the real values: the type string,
                    // dividend 427 and divisor 91.
                    int skipFlag = Integer.parseInt("");
                    int factor = 0;
                    int dividend;
                    String cardType;
                    int divisor;
                    if (skipFlag != 0) {
                        dividend = 256;
                        cardType = null;
                        divisor = 0;
                    } else {
                        cardType = (String) typeValue;
                        divisor = 91;
                        dividend = 427;
                    }
                    // 427 / 91 is 4 under integer division, so the first type name is decoded with
                    // index 4.
                    int firstTypeKeyIndex = dividend / divisor;
                    int firstTypeSeed = StringDecoder.substring();
                    // The type string is compared ignoring case. A null type throws
                    // NullPointerException.
                    boolean isFirstType = cardType.equalsIgnoreCase(StringDecoder.substring(firstTypeKeyIndex,
                            firstTypeSeed * 5 % firstTypeSeed != 0
                            ? StringDecoder.substring(6, "") : ""));
                    String fallbackKey = "";
                    // First type: one column gets an empty string and another gets the type map's
                    // value as text. Card info is then stored for each detail map of the entry.
                    if (isFirstType) {
                        int flagColumnSeed = StringDecoder.substring();
                        cardValues.put(StringDecoder.substring(-75,
                                flagColumnSeed * 3 % flagColumnSeed == 0 ? ""
                                : StringDecoder.substring(24, "")), "");
                        int jsonColumnSeed = StringDecoder.substring();
                        String jsonColumn = StringDecoder.substring(299,
                                jsonColumnSeed * 2 % jsonColumnSeed != 0 ? StringDecoder.replace("", 27)
                                : "");
                        int jsonKeySeed = StringDecoder.substring();
                        if (jsonKeySeed * 3 % jsonKeySeed != 0) {
                            fallbackKey = StringDecoder.replace("", 33);
                        }
                        // This reads from the type map, not from the entry, so every entry of this
                        // type writes the same value.
                        cardValues.put(jsonColumn, typeMap.get(StringDecoder.substring(6, fallbackKey)).toString());
                        int detailsKeySeed = StringDecoder.substring();
                        if (cardEntryMap.containsKey(StringDecoder.substring(-4,
                                detailsKeySeed * 5 % detailsKeySeed != 0
                                ? StringDecoder.replace("", 30)
                                : ""))) {
                            int detailsNotNullSeed = StringDecoder.substring();
                            if (cardEntryMap.get(StringDecoder.substring(187,
                                    detailsNotNullSeed * 3 % detailsNotNullSeed == 0 ? ""
                                    : StringDecoder.substring(87, ""))) != null) {
                                int detailsListSeed = StringDecoder.substring();
                                for (Map detailMap : (ArrayList<Map>) cardEntryMap.get(StringDecoder.substring(-32,
                                        detailsListSeed * 4 % detailsListSeed == 0 ? ""
                                        : StringDecoder.replace("", 57)))) {
                                    int numberSeed = StringDecoder.substring();
                                    // The card number comes from the details map passed in by
                                    // syncCards and is read through toString.
                                    String cardNumber = cardMap.get(StringDecoder.substring(855,
                                            numberSeed * 5 % numberSeed == 0 ? ""
                                            : StringDecoder.substring(19, "")))
                                            .toString();
                                    // Keeps the last four characters; for example "12345678" gives
                                    // "5678". A value shorter than four characters throws
                                    // StringIndexOutOfBoundsException.
                                    String lastFourDigits = cardNumber.substring(cardNumber.length() - 4);
                                    int firstFieldSeed = StringDecoder.substring();
                                    String firstField = (String) detailMap.get(StringDecoder.substring(90,
                                            firstFieldSeed * 4 % firstFieldSeed == 0 ? ""
                                            : StringDecoder.replace("", 84)));
                                    int secondFieldSeed = StringDecoder.substring();
                                    // PushProvisioningHelper stores one card-info record per
                                    // detail map. The two detail fields are passed on either side
                                    // of the last four digits.
                                    PushProvisioningHelper.insertCardInfoIntoDatabase(context, firstField, lastFourDigits,
                                            (String) detailMap.get(StringDecoder.substring(69,
                                            secondFieldSeed * 3 % secondFieldSeed != 0
                                            ? StringDecoder.replace("", 122)
                                            : "")));
                                }
                            }
                        }
                        // continue moves to the next entry, so an entry that matches the first
                        // type is not tested against the others.
                        continue;
                    }
                    int secondTypeKeySeed = StringDecoder.substring();
                    Object secondTypeValue = cardEntryMap.get(StringDecoder.substring(2255,
                            secondTypeKeySeed * 3 % secondTypeKeySeed == 0 ? ""
                            : StringDecoder.substring(62, "")));
                    String secondCardType;
                    int minuend;
                    int subtrahend;
                    int branchMarker;
                    if (Integer.parseInt("") != 0) {
                        secondCardType = null;
                        minuend = 0;
                        subtrahend = 0;
                        branchMarker = 7;
                    } else {
                        // The second type is read with its own key.
                        secondCardType = (String) secondTypeValue;
                        minuend = -45;
                        subtrahend = 13;
                        branchMarker = 8;
                    }
                    int seedCopy = 1;
                    int secondTypeKeyIndex;
                    int secondTypeSeed;
                    if (branchMarker != 0) {
                        // -45 - 13 is -58, the index used to decode the second type name.
                        secondTypeKeyIndex = minuend - subtrahend;
                        secondTypeSeed = StringDecoder.substring();
                    } else {
                        secondTypeKeyIndex = 1;
                        secondTypeSeed = 1;
                    }
                    // Second type: the same steps as the first, with different column names and
                    // keys.
                    if (secondCardType.equalsIgnoreCase(StringDecoder.substring(secondTypeKeyIndex,
                            secondTypeSeed * 5 % secondTypeSeed != 0
                            ? StringDecoder.replace("", 9) : ""))) {
                        int flagColumnSeed = StringDecoder.substring();
                        cardValues.put(StringDecoder.substring(90,
                                flagColumnSeed * 3 % flagColumnSeed == 0 ? ""
                                : StringDecoder.substring(24, "")), "");
                        int jsonKeySeed = StringDecoder.substring();
                        if (jsonKeySeed * 3 % jsonKeySeed != 0) {
                            fallbackKey = StringDecoder.replace("", 119);
                        }
                        String jsonColumn = StringDecoder.substring(6, fallbackKey);
                        int typeMapKeySeed = StringDecoder.substring();
                        // The type map's value is written as text, under a column whose name comes
                        // from the fallbackKey logic.
                        cardValues.put(jsonColumn,
                                typeMap.get(StringDecoder.substring(181,
                                typeMapKeySeed * 5 % typeMapKeySeed != 0
                                ? StringDecoder.substring(9, "") : "")).toString());
                        int detailsKeySeed = StringDecoder.substring();
                        if (cardEntryMap.containsKey(StringDecoder.substring(161,
                                detailsKeySeed * 4 % detailsKeySeed == 0 ? ""
                                : StringDecoder.substring(107, "")))) {
                            int detailsNotNullSeed = StringDecoder.substring();
                            if (cardEntryMap.get(StringDecoder.substring(116,
                                    detailsNotNullSeed * 3 % detailsNotNullSeed == 0 ? ""
                                    : StringDecoder.substring(74, ""))) != null) {
                                int detailsListSeed = StringDecoder.substring();
                                for (Map detailMap : (ArrayList<Map>) cardEntryMap.get(StringDecoder.substring(1131,
                                        detailsListSeed * 2 % detailsListSeed == 0 ? ""
                                        : StringDecoder.replace("", 25)))) {
                                    int numberSeed = StringDecoder.substring();
                                    String cardNumber = cardMap.get(StringDecoder.substring(5,
                                            numberSeed * 4 % numberSeed != 0
                                            ? StringDecoder.substring(47, "") : "")).toString();
                                    // Same last-four extraction as in the first type.
                                    String lastFourDigits = cardNumber.substring(cardNumber.length() - 4);
                                    int firstFieldSeed = StringDecoder.substring();
                                    String firstField = (String) detailMap.get(StringDecoder.substring(2585,
                                            firstFieldSeed * 3 % firstFieldSeed != 0
                                            ? StringDecoder.substring(94, "")
                                            : ""));
                                    int secondFieldSeed = StringDecoder.substring();
                                    PushProvisioningHelper.insertCardInfoIntoDatabase(context, firstField, lastFourDigits,
                                            (String) detailMap.get(StringDecoder.substring(4,
                                            secondFieldSeed * 5 % secondFieldSeed == 0 ? ""
                                            : StringDecoder.replace("", 26))));
                                }
                            }
                        }
                        // Moves on to the next entry after a second-type match.
                        continue;
                    }
                    int thirdTypeKeySeed = StringDecoder.substring();
                    int multiplier;
                    String thirdTypeKeySuffix;
                    // Both branches set multiplier to 33. Only the key suffix differs.
                    if (thirdTypeKeySeed * 4 % thirdTypeKeySeed != 0) {
                        multiplier = 33;
                        thirdTypeKeySuffix = StringDecoder.substring(33, "");
                    } else {
                        multiplier = 33;
                        thirdTypeKeySuffix = "";
                    }
                    Object thirdTypeValue = cardEntryMap.get(StringDecoder.substring(174, thirdTypeKeySuffix));
                    String thirdCardType;
                    int thirdBranchMarker;
                    if (Integer.parseInt("") != 0) {
                        thirdCardType = null;
                        multiplier = 0;
                        thirdBranchMarker = 5;
                    } else {
                        thirdCardType = (String) thirdTypeValue;
                        thirdBranchMarker = 10;
                        // factor is declared outside the loop. The real path sets it to 7, so the
                        // third type name is decoded with index 7 * 33 = 231.
                        factor = 7;
                    }
                    int thirdTypeSeed;
                    int thirdTypeKeyIndex;
                    if (thirdBranchMarker != 0) {
                        thirdTypeSeed = StringDecoder.substring();
                        thirdTypeKeyIndex = factor * multiplier;
                        seedCopy = thirdTypeSeed;
                    } else {
                        thirdTypeSeed = 1;
                        thirdTypeKeyIndex = 1;
                    }
                    // Third type: one column is cleared and, when present, the entry's details
                    // value is serialized with Gson into another column. No card info is stored
                    // for this type.
                    if (thirdCardType.equalsIgnoreCase(StringDecoder.substring(thirdTypeKeyIndex,
                            seedCopy * 4 % thirdTypeSeed == 0 ? ""
                            : StringDecoder.replace("", 111)))) {
                        int flagColumnSeed = StringDecoder.substring();
                        cardValues.put(StringDecoder.substring(4,
                                flagColumnSeed * 3 % flagColumnSeed == 0 ? ""
                                : StringDecoder.substring(2, "")), "");
                        int detailsKeySeed = StringDecoder.substring();
                        if (cardEntryMap.containsKey(StringDecoder.substring(6,
                                detailsKeySeed * 4 % detailsKeySeed != 0
                                ? StringDecoder.replace("", 101)
                                : ""))) {
                            int detailsNotNullSeed = StringDecoder.substring();
                            if (cardEntryMap.get(StringDecoder.substring(53,
                                    detailsNotNullSeed * 4 % detailsNotNullSeed == 0 ? ""
                                    : StringDecoder.replace("", 113)))
                                    != null) {
                                // A new Gson instance is created for each third-type entry, and
                                // the details object is serialized as it is.
                                Gson gson = new Gson();
                                int detailsJsonSeed = StringDecoder.substring();
                                String detailsJson = gson.toJson(cardEntryMap.get(StringDecoder.substring(4,
                                        detailsJsonSeed * 2 % detailsJsonSeed == 0 ? ""
                                        : StringDecoder.replace("", 21))));
                                int jsonColumnSeed = StringDecoder.substring();
                                cardValues.put(StringDecoder.substring(-47,
                                        jsonColumnSeed * 3 % jsonColumnSeed != 0
                                        ? StringDecoder.substring(94, "")
                                        : ""), detailsJson);
                            }
                        }
                    }
                }
                // Returning here skips the plain type-list handling, even when no entry matched
                // any type.
                return;
            }
        }
        int typesNotNullSeed = StringDecoder.substring();
        // Fallback used only when the entry list is absent or null: a plain list of type strings.
        if (typeMap.get(StringDecoder.substring(5,
                typesNotNullSeed * 4 % typesNotNullSeed == 0 ? ""
                : StringDecoder.replace("", 113))) != null) {
            int typesSeed = StringDecoder.substring();
            for (String cardType : (ArrayList<String>) typeMap.get(StringDecoder.substring(-15,
                    typesSeed * 3 % typesSeed != 0
                    ? StringDecoder.replace("", 56)
                    : ""))) {
                // Empty or null strings are skipped without any change to the columns.
                if (TextUtils.isEmpty(cardType)) {
                    continue;
                }
                int firstMatchSeed = StringDecoder.substring();
                // A match writes an empty string to its own column. Different entries can match
                // both checks, so both columns may end up set.
                if (cardType.equalsIgnoreCase(StringDecoder.substring(106,
                        firstMatchSeed * 2 % firstMatchSeed != 0 ? StringDecoder.replace("", 17) : ""))) {
                    int flagColumnSeed = StringDecoder.substring();
                    cardValues.put(StringDecoder.substring(333,
                            flagColumnSeed * 2 % flagColumnSeed == 0 ? ""
                            : StringDecoder.substring(74, "")), "");
                    continue;
                }
                int secondMatchSeed = StringDecoder.substring();
                if (cardType.equalsIgnoreCase(StringDecoder.substring(4,
                        secondMatchSeed * 3 % secondMatchSeed != 0 ? StringDecoder.substring(7, "")
                        : ""))) {
                    int flagColumnSeed = StringDecoder.substring();
                    cardValues.put(StringDecoder.substring(3135,
                            flagColumnSeed * 4 % flagColumnSeed == 0 ? ""
                            : StringDecoder.replace("", 120)), "");
                }
            }
        }
    }


    // Builds one row per country map and bulk inserts them, then stores the travel destinations.
    private void insertSubscriberCountries(Context context, int subscriberId, ArrayList countriesArray,
            String changeId) {
        // A null or empty list inserts nothing, including no travel destinations.
        if (countriesArray != null && !countriesArray.isEmpty()) {
            ArrayList allValues = new ArrayList<>();
            Iterator iterator = countriesArray.iterator();
            Object insertArray;
            while (true) {
                boolean hasNext = iterator.hasNext();
                Map country = null;
                insertArray = null;
                if (!hasNext) {
                    break;
                }
                Object item = iterator.next();
                // insertArray first refers to the current map and is reused later for the array
                // passed to bulkInsert.
                if (Integer.parseInt("") == 0) {
                    country = (Map) item;
                    insertArray = country;
                }
                // Empty maps are skipped. Each non-empty map gives one row.
                if (country.entrySet().iterator().hasNext()) {
                    ContentValues values = new ContentValues();
                    // Credentials are added only when non-null, read twice from MCSUserModel.
                    if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                        int seed = StringDecoder.substring();
                        values.put(StringDecoder.substring(154,
                                seed * 2 % seed != 0
                                ? StringDecoder.substring(61,
                                "") : ""),
                                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    }
                    int seed = StringDecoder.substring();
                    // Optional country field, copied as text when present.
                    if (country.get(StringDecoder.substring(17,
                            seed * 3 % seed != 0 ? StringDecoder.replace("", 79)
                            : "")) != null) {
                        int seed1 = StringDecoder.substring();
                        String column = StringDecoder.substring(-7,
                                seed1 * 2 % seed1 != 0
                                ? StringDecoder.substring(72,
                                "") : "");
                        int seed2 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(969,
                                seed2 * 4 % seed2 != 0
                                ? StringDecoder.substring(106, "")
                                : "")).toString());
                    }
                    // The change id from syncCards, a record value, is added when non-null.
                    if (changeId != null) {
                        int seed1 = StringDecoder.substring();
                        values.put(StringDecoder.substring(18,
                                seed1 * 4 % seed1 == 0 ? ""
                                : StringDecoder.replace("", 64)), changeId);
                    }
                    int seed1 = StringDecoder.substring();
                    // Every country row gets the Integer 1 in this column.
                    values.put(StringDecoder.substring(116,
                            seed1 * 2 % seed1 == 0 ? ""
                            : StringDecoder.replace("", 93)),
                            Integer.valueOf(1));
                    int seed2 = StringDecoder.substring();
                    // Optional country field, copied as text when present.
                    if (country.get(StringDecoder.substring(377,
                            seed2 * 5 % seed2 == 0 ? ""
                            : StringDecoder.substring(86,
                            ""))) != null) {
                        int seed3 = StringDecoder.substring();
                        String column = StringDecoder.substring(671,
                                seed3 * 3 % seed3 == 0 ? ""
                                : StringDecoder.replace("", 92));
                        int seed4 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(132,
                                seed4 * 4 % seed4 != 0
                                ? StringDecoder.substring(69, "") : "")).toString());
                    }
                    int seed3 = StringDecoder.substring();
                    // The 5 or 6 marker from syncCards, stored as an Integer.
                    values.put(StringDecoder.substring(17,
                            seed3 * 3 % seed3 == 0 ? ""
                            : StringDecoder.replace("", 58)), Integer.valueOf(subscriberId));
                    int seed4 = StringDecoder.substring();
                    // Optional country field, copied as text when present.
                    if (country.get(StringDecoder.substring(4,
                            seed4 * 5 % seed4 != 0
                            ? StringDecoder.replace("", 1)
                            : "")) != null) {
                        int seed5 = StringDecoder.substring();
                        String column = StringDecoder.substring(3021,
                                seed5 * 2 % seed5 == 0 ? ""
                                : StringDecoder.substring(56, ""));
                        int seed6 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(106,
                                seed6 * 2 % seed6 != 0
                                ? StringDecoder.substring(36, "") : ""))
                                .toString());
                    }
                    int seed5 = StringDecoder.substring();
                    // Optional country field, copied as text when present.
                    if (country.get(StringDecoder.substring(4,
                            seed5 * 5 % seed5 == 0 ? ""
                            : StringDecoder.substring(77,
                            ""))) != null) {
                        int seed6 = StringDecoder.substring();
                        String column = StringDecoder.substring(72,
                                seed6 * 3 % seed6 == 0 ? ""
                                : StringDecoder.substring(30, ""));
                        int seed7 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(5,
                                seed7 * 2 % seed7 != 0
                                ? StringDecoder.replace("", 56)
                                : "")).toString());
                    }
                    int seed6 = StringDecoder.substring();
                    // Optional country field, copied as text when present.
                    if (country.get(StringDecoder.substring(-26,
                            seed6 * 2 % seed6 != 0
                            ? StringDecoder.substring(102, "")
                            : "")) != null) {
                        int seed7 = StringDecoder.substring();
                        String column = StringDecoder.substring(3,
                                seed7 * 3 % seed7 == 0 ? ""
                                : StringDecoder.replace("", 23));
                        int seed8 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(145,
                                seed8 * 5 % seed8 == 0 ? ""
                                : StringDecoder.substring(45, "")))
                                .toString());
                    }
                    int seed7 = StringDecoder.substring();
                    // Last optional country field.
                    if (country.get(StringDecoder.substring(5,
                            seed7 * 2 % seed7 != 0
                            ? StringDecoder.replace("", 30)
                            : "")) != null) {
                        int seed8 = StringDecoder.substring();
                        String column = StringDecoder.substring(-59,
                                seed8 * 4 % seed8 == 0 ? ""
                                : StringDecoder.replace("", 45));
                        int seed9 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(4,
                                seed9 * 2 % seed9 != 0
                                ? StringDecoder.substring(29, "") : ""))
                                .toString());
                    }
                    int seed8 = StringDecoder.substring();
                    // Insertion time as a Long.
                    values.put(StringDecoder.substring(6,
                            seed8 * 3 % seed8 == 0 ? ""
                            : StringDecoder.substring(121, "")),
                            Long.valueOf(new Date().getTime()));
                    allValues.add(values);
                }
            }
            // Both inserts below run only when at least one non-empty map produced a row.
            if (!allValues.isEmpty()) {
                int size = allValues.size();
                int state;
                ContentValues[] contentValueArray;
                ContentResolver resolver;
                if (Integer.parseInt("") != 0) {
                    state = 9;
                    contentValueArray = null;
                    resolver = null;
                } else {
                    contentValueArray = new ContentValues[size];
                    resolver = context.getContentResolver();
                    state = 11;
                }
                Uri uri;
                if (state != 0) {
                    uri = SubscriberCountryProvider.CONTENT_URI;
                    insertArray = allValues.toArray(contentValueArray);
                } else {
                    uri = null;
                }
                // One bulkInsert into the subscriber country provider, then travel-destination
                // rows built from the same country maps.
                resolver.bulkInsert(uri, (ContentValues[]) insertArray);
                // The two-argument insertTravelDestinations is called with the whole input list,
                // so empty maps are skipped there again.
                insertTravelDestinations(context, countriesArray);
            }
            return;
        }
    }

    // Builds one travel destination row per country map and bulk inserts them.
    private void insertTravelDestinations(Context context, ArrayList countriesArray) {
        // A null or empty list makes no provider call.
        if (countriesArray != null && !countriesArray.isEmpty()) {
            ArrayList allValues = new ArrayList<>();
            Iterator iterator = countriesArray.iterator();
            ContentResolver resolver;
            while (true) {
                boolean hasNext = iterator.hasNext();
                Map country = null;
                resolver = null;
                if (!hasNext) {
                    break;
                }
                Object item = iterator.next();
                if (Integer.parseInt("") == 0) {
                    country = (Map) item;
                }
                // Empty maps are skipped. Each row carries the credentials when available and up
                // to three copied fields.
                if (country.entrySet().iterator().hasNext()) {
                    ContentValues values = new ContentValues();
                    if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                        int seed = StringDecoder.substring();
                        values.put(StringDecoder.substring(72,
                                seed * 3 % seed != 0
                                ? StringDecoder.substring(48, "")
                                : ""),
                                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    }
                    int seed = StringDecoder.substring();
                    // Optional field, copied as text when present.
                    if (country.get(StringDecoder.substring(3,
                            seed * 3 % seed != 0 ? StringDecoder.replace("", 32)
                            : "")) != null) {
                        int seed1 = StringDecoder.substring();
                        String column = StringDecoder.substring(156,
                                seed1 * 4 % seed1 == 0 ? ""
                                : StringDecoder.replace("",
                                68));
                        int seed2 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(-11,
                                seed2 * 4 % seed2 == 0 ? ""
                                : StringDecoder.replace("",
                                120))).toString());
                    }
                    int seed1 = StringDecoder.substring();
                    // Optional field, copied as text when present.
                    if (country.get(StringDecoder.substring(5,
                            seed1 * 5 % seed1 != 0
                            ? StringDecoder.substring(32, "")
                            : "")) != null) {
                        int seed2 = StringDecoder.substring();
                        String column = StringDecoder.substring(14,
                                seed2 * 2 % seed2 == 0 ? ""
                                : StringDecoder.substring(68,
                                ""));
                        int seed3 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(96,
                                seed3 * 3 % seed3 == 0 ? ""
                                : StringDecoder.replace("", 15))).toString());
                    }
                    int seed2 = StringDecoder.substring();
                    // Optional field, copied as text when present.
                    if (country.get(StringDecoder.substring(-31,
                            seed2 * 2 % seed2 != 0 ? StringDecoder.replace("", 60)
                            : "")) != null) {
                        int seed3 = StringDecoder.substring();
                        String column = StringDecoder.substring(175,
                                seed3 * 5 % seed3 != 0
                                ? StringDecoder.replace("",
                                58) : "");
                        int seed4 = StringDecoder.substring();
                        values.put(column,
                                country.get(StringDecoder.substring(155,
                                seed4 * 5 % seed4 != 0 ? StringDecoder.replace("", 49)
                                : "")).toString());
                    }
                    allValues.add(values);
                }
            }
            if (!allValues.isEmpty()) {
                int size = allValues.size();
                ContentValues[] contentValueArray;
                if (Integer.parseInt("") != 0) {
                    contentValueArray = null;
                } else {
                    contentValueArray = new ContentValues[size];
                    resolver = context.getContentResolver();
                }
                // One bulkInsert into the travel destination provider for all rows built here.
                resolver.bulkInsert(TravelDestinationProvider.CONTENT_URI,
                        (ContentValues[]) allValues.toArray(contentValueArray));
            }
            return;
        }
    }


    // Inserts one row per map in the list; rows that are inserted may carry a nested list
    // that is inserted in turn with a key built from the parent map.
    private void insertCardRows(Context context, ArrayList list, String label) {
        // A null or empty list makes no provider call.
        if (list != null && !list.isEmpty()) {
            for (Object item : list) {
                int flag = Integer.parseInt("");
                String statusValue = null;
                Map map;
                if (flag != 0) {
                    map = null;
                } else {
                    map = (Map) item;
                }
                // An empty map is skipped. Each non-empty map becomes a row with the credentials,
                // the label when non-null and two Integer 2 columns.
                if (map.entrySet().iterator().hasNext()) {
                    ContentValues values = new ContentValues();
                    if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                        int seed = StringDecoder.substring();
                        values.put(StringDecoder.substring(14,
                                seed * 2 % seed != 0
                                ? StringDecoder.substring(107, "")
                                : ""),
                                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    }
                    if (label != null) {
                        int seed = StringDecoder.substring();
                        values.put(StringDecoder.substring(1581,
                                seed * 5 % seed == 0 ? ""
                                : StringDecoder.substring(40,
                                "")), label);
                    }
                    int seed = StringDecoder.substring();
                    // The Integer 2 is written on every row, like the second one further down.
                    values.put(StringDecoder.substring(-69,
                            seed * 3 % seed == 0 ? ""
                            : StringDecoder.replace("", 103)), Integer.valueOf(2));
                    int seed1 = StringDecoder.substring();
                    // A prefixed value: a decoded prefix followed by the text of the map value.
                    if (map.get(StringDecoder.substring(7,
                            seed1 * 3 % seed1 == 0 ? ""
                            : StringDecoder.replace("", 125))) != null) {
                        int seed2 = StringDecoder.substring();
                        String columnName = StringDecoder.substring(18,
                                seed2 * 4 % seed2 != 0
                                ? StringDecoder.substring(43,
                                "") : "");
                        StringBuilder builder = new StringBuilder();
                        int seed3 = StringDecoder.substring();
                        StringBuilder prefixed = builder.append(StringDecoder.substring(-15,
                                seed3 * 5 % seed3 != 0 ? StringDecoder.replace("", 100)
                                : ""));
                        int seed4 = StringDecoder.substring();
                        values.put(columnName,
                                prefixed.append(map.get(StringDecoder.substring(153,
                                seed4 * 3 % seed4 == 0 ? ""
                                : StringDecoder.replace("", 79))).toString()).toString());
                    }
                    // Second constant column, also the Integer 2.
                    int seed2 = StringDecoder.substring();
                    values.put(StringDecoder.substring(3,
                            seed2 * 4 % seed2 == 0 ? ""
                            : StringDecoder.substring(10, "")), Integer.valueOf(2));
                    // skipInsert decides whether the row is stored. It becomes true only when the
                    // value read into statusValue is present, non-empty, and differs from the
                    // decoded comparison string, ignoring case.
                    int seed3 = StringDecoder.substring();
                    boolean skipInsert;
                    if (map.get(StringDecoder.substring(437,
                            seed3 * 3 % seed3 != 0 ? StringDecoder.replace("", 96)
                            : "")) != null) {
                        int seed4 = StringDecoder.substring();
                        if (!TextUtils.isEmpty(map.get(StringDecoder.substring(1755,
                                seed4 * 4 % seed4 != 0 ? StringDecoder.replace("", 32)
                                : "")).toString())) {
                            int seed5 = StringDecoder.substring();
                            Object rawValue = map.get(StringDecoder.substring(80,
                                    seed5 * 3 % seed5 == 0 ? ""
                                    : StringDecoder.substring(27,
                                    "")));
                            int dividend;
                            int divisor;
                            int branch;
                            if (Integer.parseInt("") != 0) {
                                dividend = 256;
                                divisor = 256;
                                branch = 9;
                            } else {
                                statusValue = rawValue.toString();
                                // 1262 / 212 is 5 under integer division (212 * 5 = 1060, 212 * 6
                                // = 1272), so the comparison string is decoded with index 5.
                                dividend = 1262;
                                divisor = 212;
                                branch = 11;
                            }
                            int keyIndex;
                            int seed6;
                            if (branch != 0) {
                                keyIndex = dividend / divisor;
                                seed6 = StringDecoder.substring();
                            } else {
                                keyIndex = 1;
                                seed6 = 1;
                            }
                            // equalsIgnoreCase treats "ABC" and "abc" as equal, so case
                            // differences alone never skip a row.
                            skipInsert = !statusValue.equalsIgnoreCase(StringDecoder.substring(keyIndex,
                                    seed6 * 3 % seed6 == 0 ? ""
                                    : StringDecoder.replace("", 43)));
                            int seed7 = StringDecoder.substring();
                            String columnName = StringDecoder.substring(83,
                                    seed7 * 5 % seed7 != 0
                                    ? StringDecoder.substring(32,
                                    "") : "");
                            int seed8 = StringDecoder.substring();
                            // On this path another map value is also copied as text.
                            values.put(columnName,
                                    map.get(StringDecoder.substring(3,
                                    seed8 * 4 % seed8 == 0 ? ""
                                    : StringDecoder.substring(10, ""))).toString());
                        } else {
                            // A present but empty value leaves skipInsert false, so the row is
                            // stored.
                            skipInsert = false;
                        }
                    } else {
                        skipInsert = false;
                    }
                    int seed4 = StringDecoder.substring();
                    // Optional field, copied as text when present.
                    if (map.get(StringDecoder.substring(3,
                            seed4 * 3 % seed4 == 0 ? ""
                            : StringDecoder.replace("", 81))) != null) {
                        int seed5 = StringDecoder.substring();
                        String columnName = StringDecoder.substring(6,
                                seed5 * 3 % seed5 != 0
                                ? StringDecoder.replace("", 36)
                                : "");
                        int seed6 = StringDecoder.substring();
                        values.put(columnName,
                                map.get(StringDecoder.substring(20,
                                seed6 * 3 % seed6 != 0
                                ? StringDecoder.replace("", 101) : "")).toString());
                    }
                    int seed5 = StringDecoder.substring();
                    // Optional field, copied as text when present.
                    if (map.get(StringDecoder.substring(759,
                            seed5 * 5 % seed5 == 0 ? ""
                            : StringDecoder.substring(61,
                            ""))) != null) {
                        int seed6 = StringDecoder.substring();
                        String columnName = StringDecoder.substring(5,
                                seed6 * 4 % seed6 != 0 ? StringDecoder.replace("", 9)
                                : "");
                        int seed7 = StringDecoder.substring();
                        values.put(columnName,
                                map.get(StringDecoder.substring(-13,
                                seed7 * 4 % seed7 != 0
                                ? StringDecoder.substring(54, "") : ""))
                                .toString());
                    }
                    int seed6 = StringDecoder.substring();
                    // Last optional field.
                    if (map.get(StringDecoder.substring(-48,
                            seed6 * 4 % seed6 != 0 ? StringDecoder.replace("", 47)
                            : "")) != null) {
                        int seed7 = StringDecoder.substring();
                        String columnName = StringDecoder.substring(4,
                                seed7 * 3 % seed7 == 0 ? ""
                                : StringDecoder.substring(85,
                                ""));
                        int seed8 = StringDecoder.substring();
                        values.put(columnName,
                                map.get(StringDecoder.substring(114,
                                seed8 * 3 % seed8 == 0 ? ""
                                : StringDecoder.replace("", 89)))
                                .toString());
                    }
                    int seed7 = StringDecoder.substring();
                    // Insertion time as a Long.
                    values.put(StringDecoder.substring(48,
                            seed7 * 3 % seed7 == 0 ? ""
                            : StringDecoder.substring(72,
                            "")), Long.valueOf(new Date().getTime()));
                    // Rows are inserted one at a time into the subscriber country provider. A
                    // skipped row also skips its nested travel destinations.
                    if (!skipInsert) {
                        context.getContentResolver().insert(SubscriberCountryProvider.CONTENT_URI, values);
                        int seed8 = StringDecoder.substring();
                        if (map.containsKey(StringDecoder.substring(6,
                                seed8 * 2 % seed8 != 0
                                ? StringDecoder.substring(69,
                                "")
                                : ""))) {
                            int seed9 = StringDecoder.substring();
                            if (map.get(StringDecoder.substring(3,
                                    seed9 * 5 % seed9 != 0
                                    ? StringDecoder.replace("", 55)
                                    : "")) != null) {
                                int seed10 = StringDecoder.substring();
                                // The nested list is cast to ArrayList only after its value has
                                // been checked for null.
                                ArrayList childList = (ArrayList) map.get(StringDecoder.substring(44,
                                        seed10 * 2 % seed10 != 0
                                        ? StringDecoder.replace("", 101)
                                        : ""));
                                StringBuilder builder = new StringBuilder();
                                int seed11 = StringDecoder.substring();
                                StringBuilder prefixed = builder.append(StringDecoder.substring(181,
                                        seed11 * 3 % seed11 == 0 ? ""
                                        : StringDecoder.substring(49,
                                        "")));
                                int seed12 = StringDecoder.substring();
                                // The nested list is stored through the three-argument
                                // insertTravelDestinations. Its card index is a decoded prefix
                                // followed by a value of the parent map.
                                insertTravelDestinations(context, childList,
                                        prefixed.append(map.get(StringDecoder.substring(2135,
                                        seed12 * 2 % seed12 != 0
                                        ? StringDecoder.substring(51,
                                        "")
                                        : "")).toString()).toString());
                            }
                        }
                    }
                }
            }
        }
    }


    // Builds one row per card map and bulk-inserts them into the shared card provider.
    // Column names and map keys are stored encoded and decoded at run time.
    private void insertCardRecords(Context ctx, List records, String addressbookId) {
        // A null or empty list inserts nothing. Otherwise every record yields one row, so the bulk
        // array is never empty.
        if (records != null && !records.isEmpty()) {
            List<ContentValues> rows = new ArrayList<ContentValues>();
            Iterator iterator = records.iterator();
            ContentResolver resolver;
            while (true) {
                boolean hasNext = iterator.hasNext();
                Map map = null;
                resolver = null;
                if (!hasNext) {
                    break;
                }
                Object record = iterator.next();
                if (Integer.parseInt("") == 0) {
                    // Each record is cast to Map on the real path.
                    map = (Map) record;
                }
                ContentValues cvItem = new ContentValues();
                int subscriberGuard = StringDecoder.substring();
                // Credentials are stored even when null.
                cvItem.put(StringDecoder.substring(14,
                        subscriberGuard * 2 % subscriberGuard != 0
                        ? StringDecoder.substring(27, "")
                        : ""),
                        MCSUserModel.getSharedInstance(ctx).getUniqueSubscriberCredentials());
                // addressbookId is added only when non-null.
                if (addressbookId != null) {
                    int addressbookGuard = StringDecoder.substring();
                    cvItem.put(StringDecoder.substring(975,
                            addressbookGuard * 4 % addressbookGuard != 0
                            ? StringDecoder.replace("", 101)
                            : ""), addressbookId);
                }
                int fieldGuard1 = StringDecoder.substring();
                // Each field block checks containsKey and then a non-null value before copying the
                // text.
                if (map.containsKey(StringDecoder.substring(3,
                        fieldGuard1 * 3 % fieldGuard1 == 0 ? ""
                        : StringDecoder.replace("", 21)))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(62,
                            getGuard * 4 % getGuard == 0 ? ""
                            : StringDecoder.substring(73,
                            ""))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(3,
                                columnGuard * 3 % columnGuard == 0 ? ""
                                : StringDecoder.substring(65,
                                ""));
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(567,
                                valueGuard * 5 % valueGuard == 0 ? ""
                                : StringDecoder.substring(85, "")))
                                .toString());
                    }
                }
                int fieldGuard2 = StringDecoder.substring();
                // Optional field, copied as text when present.
                if (map.containsKey(StringDecoder.substring(5,
                        fieldGuard2 * 2 % fieldGuard2 == 0 ? ""
                        : StringDecoder.replace("", 107)))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(465,
                            getGuard * 2 % getGuard == 0 ? ""
                            : StringDecoder.replace("", 10))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(6,
                                columnGuard * 2 % columnGuard == 0 ? ""
                                : StringDecoder.substring(23, ""));
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(1989,
                                valueGuard * 5 % valueGuard != 0
                                ? StringDecoder.replace("", 25)
                                : "")).toString());
                    }
                }
                int fieldGuard3 = StringDecoder.substring();
                int remainder = fieldGuard3 * 2 % fieldGuard3;
                String valueFallback = "";
                // The key-choice remainder is computed before the check and reused inside it.
                if (map.containsKey(StringDecoder.substring(3,
                        remainder != 0
                        ? StringDecoder.substring(43,
                        "") : ""))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(1935,
                            getGuard * 5 % getGuard == 0 ? ""
                            : StringDecoder.replace("", 97))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(130,
                                columnGuard * 5 % columnGuard != 0 ? StringDecoder.replace("", 13)
                                : "");
                        int valueGuard = StringDecoder.substring();
                        if (valueGuard * 5 % valueGuard != 0) {
                            valueFallback = StringDecoder.substring(13, "");
                        }
                        // The value key is decoded with valueFallback, which changes only when its
                        // own seed test selects the other string.
                        cvItem.put(column, map.get(StringDecoder.substring(899, valueFallback)).toString());
                    }
                }
                int fieldGuard4 = StringDecoder.substring();
                // Optional field whose text is encrypted before storage.
                if (map.containsKey(StringDecoder.substring(6,
                        fieldGuard4 * 4 % fieldGuard4 == 0 ? ""
                        : StringDecoder.substring(121, "")))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(28,
                            getGuard * 4 % getGuard != 0
                            ? StringDecoder.replace("",
                            112) : "")) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(-37,
                                columnGuard * 4 % columnGuard != 0 ? StringDecoder.replace("", 2)
                                : "");
                        int valueGuard = StringDecoder.substring();
                        // This value is stored encrypted
                        cvItem.put(column,
                                OnDotCryptoUtils.encryptData(map.get(StringDecoder.substring(21,
                                valueGuard * 2 % valueGuard != 0 ? StringDecoder.replace("", 36)
                                : "")).toString(), ctx));
                    }
                }
                int fieldGuard5 = StringDecoder.substring();
                // Optional field, copied as text when present.
                if (map.containsKey(StringDecoder.substring(793,
                        fieldGuard5 * 2 % fieldGuard5 == 0 ? ""
                        : StringDecoder.replace("", 71)))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(4,
                            getGuard * 4 % getGuard == 0 ? ""
                            : StringDecoder.replace("", 61))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(1475,
                                columnGuard * 5 % columnGuard == 0 ? ""
                                : StringDecoder.replace("",
                                101));
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(675,
                                valueGuard * 4 % valueGuard != 0
                                ? StringDecoder.substring(13, "") : "")).toString());
                    }
                }
                int fieldGuard6 = StringDecoder.substring();
                // Optional field, copied as text when present.
                if (map.containsKey(StringDecoder.substring(5,
                        fieldGuard6 * 4 % fieldGuard6 == 0 ? ""
                        : StringDecoder.replace("", 102)))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(49,
                            getGuard * 4 % getGuard == 0 ? ""
                            : StringDecoder.substring(71,
                            ""))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(105,
                                columnGuard * 5 % columnGuard == 0 ? ""
                                : StringDecoder.replace("", 97));
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(795,
                                valueGuard * 4 % valueGuard == 0 ? ""
                                : StringDecoder.replace("", 57)))
                                .toString());
                    }
                }
                int fieldGuard7 = StringDecoder.substring();
                // Optional field, copied as text when present.
                if (map.containsKey(StringDecoder.substring(3,
                        fieldGuard7 * 5 % fieldGuard7 != 0
                        ? StringDecoder.substring(62, "") : ""))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(-74,
                            getGuard * 2 % getGuard != 0 ? StringDecoder.replace("", 52)
                            : "")) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(-6,
                                columnGuard * 4 % columnGuard != 0
                                ? StringDecoder.substring(74, "")
                                : "");
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(6,
                                valueGuard * 3 % valueGuard == 0 ? ""
                                : StringDecoder.replace("", 64))).toString());
                    }
                }
                int fieldGuard8 = StringDecoder.substring();
                // Optional field, copied as text when present.
                if (map.containsKey(StringDecoder.substring(1155,
                        fieldGuard8 * 5 % fieldGuard8 == 0 ? ""
                        : StringDecoder.substring(15, "")))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(585,
                            getGuard * 2 % getGuard == 0 ? ""
                            : StringDecoder.replace("",
                            72))) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(68,
                                columnGuard * 5 % columnGuard == 0 ? ""
                                : StringDecoder.substring(53,
                                ""));
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(6,
                                valueGuard * 3 % valueGuard == 0 ? ""
                                : StringDecoder.replace("", 13))).toString());
                    }
                }
                int fieldGuard9 = StringDecoder.substring();
                // Optional field, copied as text when present.
                if (map.containsKey(StringDecoder.substring(6,
                        fieldGuard9 * 3 % fieldGuard9 != 0
                        ? StringDecoder.replace("", 37)
                        : ""))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(5,
                            getGuard * 2 % getGuard != 0
                            ? StringDecoder.replace("", 41)
                            : "")) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(2079,
                                columnGuard * 4 % columnGuard != 0 ? StringDecoder.replace("", 122)
                                : "");
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(94,
                                valueGuard * 5 % valueGuard != 0 ? StringDecoder.replace("", 26)
                                : "")).toString());
                    }
                }
                int fieldGuard10 = StringDecoder.substring();
                // Optional field, copied as text when present.
                if (map.containsKey(StringDecoder.substring(6,
                        fieldGuard10 * 5 % fieldGuard10 == 0 ? ""
                        : StringDecoder.replace("", 68)))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(1071,
                            getGuard * 4 % getGuard != 0
                            ? StringDecoder.substring(78, "")
                            : "")) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(6,
                                columnGuard * 5 % columnGuard != 0
                                ? StringDecoder.replace("", 71)
                                : "");
                        int valueGuard = StringDecoder.substring();
                        cvItem.put(column,
                                map.get(StringDecoder.substring(3,
                                valueGuard * 3 % valueGuard == 0 ? ""
                                : StringDecoder.replace("",
                                126))).toString());
                    }
                }
                int fieldGuard11 = StringDecoder.substring();
                int remainder2 = fieldGuard11 * 5 % fieldGuard11;
                String valueFallback2 = "";
                // Optional field whose value key uses valueFallback2, like the earlier fallback
                // block.
                if (map.containsKey(StringDecoder.substring(4,
                        remainder2 == 0 ? ""
                        : StringDecoder.substring(87,
                        "")))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(-45,
                            getGuard * 3 % getGuard != 0
                            ? StringDecoder.replace("",
                            105) : "")) != null) {
                        int columnGuard = StringDecoder.substring();
                        String column = StringDecoder.substring(-40,
                                columnGuard * 3 % columnGuard == 0 ? ""
                                : StringDecoder.replace("", 64));
                        int valueGuard = StringDecoder.substring();
                        if (valueGuard * 2 % valueGuard != 0) {
                            valueFallback2 = StringDecoder.substring(17, "");
                        }
                        cvItem.put(column, map.get(StringDecoder.substring(4, valueFallback2)).toString());
                    }
                }
                int fieldGuard12 = StringDecoder.substring();
                int remainder3 = fieldGuard12 * 3 % fieldGuard12;
                String keyFallback = "";
                // The last field is not copied as text.
                if (map.containsKey(StringDecoder.substring(3,
                        remainder3 == 0 ? ""
                        : StringDecoder.substring(81,
                        "")))) {
                    int getGuard = StringDecoder.substring();
                    if (map.get(StringDecoder.substring(81,
                            getGuard * 3 % getGuard != 0
                            ? StringDecoder.replace("", 88)
                            : "")) != null) {
                        // The extra data is wrapped in a map and stored serialized
                        HashMap<String, Object> extraDataMap = new HashMap<String, Object>();
                        int keyGuard = StringDecoder.substring();
                        if (keyGuard * 2 % keyGuard != 0) {
                            keyFallback = StringDecoder.replace("", 37);
                        }
                        String key = StringDecoder.substring(131, keyFallback);
                        int valueGuard = StringDecoder.substring();
                        // The raw object, not its toString text, goes into the map before
                        // ParamsEncoder.encode.
                        extraDataMap.put(key,
                                map.get(StringDecoder.substring(106,
                                valueGuard * 2 % valueGuard == 0 ? ""
                                : StringDecoder.replace("", 107))));
                        String data = ParamsEncoder.encode(extraDataMap);
                        int columnGuard = StringDecoder.substring();
                        cvItem.put(StringDecoder.substring(66,
                                columnGuard * 2 % columnGuard != 0
                                ? StringDecoder.substring(4, "")
                                : ""), data);
                    }
                }
                int timeGuard = StringDecoder.substring();
                // Insertion time as a Long.
                cvItem.put(StringDecoder.substring(1785,
                        timeGuard * 4 % timeGuard == 0 ? ""
                        : StringDecoder.substring(94, "")),
                        Long.valueOf(new Date().getTime()));
                rows.add(cvItem);
            }
            int size = rows.size();
            ContentValues[] valuesArray;
            if (Integer.parseInt("") != 0) {
                valuesArray = null;
            } else {
                valuesArray = new ContentValues[size];
                resolver = ctx.getContentResolver();
            }
            // One bulkInsert into the shared-user card provider.
            resolver.bulkInsert(CardsSharedUserProvider.CONTENT_URI, (ContentValues[]) rows.toArray(valuesArray));
            return;
        }
    }


    /**
     * A convenience method used to determine whether there are existing Account records to match a
     * card record being inserted
     */
    private boolean hasAccount(Context c, Object accountId)
    {
        // A null account id returns false without running a query.
        boolean recordExists = false;

        if (accountId != null) {
            // target refers to the same array as projection, so writing target[0] fills the
            // one-column projection.
            String[] projection = new String[1];
            String[] target = null;
            int divisor = 1;
            if (Integer.parseInt("") == 0) {
                divisor = StringDecoder.replace();
                target = projection;
            }
            String column = (divisor * 2 % divisor == 0 ? ""
                    : StringDecoder.replace("", 9));
            if (Integer.parseInt("") == 0) {
                column = StringDecoder.replace(column, 82);
            }
            target[0] = column;

            StringBuilder builder = new StringBuilder();
            String separator = null;
            if (Integer.parseInt("") == 0) {
                // The query URI is the account content URI followed by the account id text,
                // addressing a single record. For an id of 42, the URI ends in 42.
                builder.append(AccountProvider.CONTENT_URI);
                separator = "";
            }
            builder.append(separator);

            Uri queryUri = (Integer.parseInt("") == 0
                    ? Uri.parse(builder.append(accountId.toString()).toString())
                    : null);

            // No selection is passed, since the URI itself selects the record.
            Cursor cursor = c.getContentResolver().query(queryUri, projection, null, null, null);

            if (cursor != null) {
                // moveToNext returns true when the cursor has at least one row, and that is the
                // result. The cursor is closed before returning. A null cursor leaves the result
                // false.
                recordExists = cursor.moveToNext();
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return recordExists;
    }

    /**
     * Public constructor
     *
     * @param listener
     *     - to communicate callbacks
     */
    public CardListOperation(String uniqueSubscriberCredential,
                             Map<String, Object> cardStatusTallyHashMap,
                             Map<String, Object> metaDataHashMap,
                             ConnectorResponseListener listener)
    {
        // The metadata map is kept as recordGroups and the tally map as accountLookup. syncCards
        // reads both.
        this.recordGroups = metaDataHashMap;
        this.accountLookup = cardStatusTallyHashMap;
        // listener and uniqueSubscriberCredential are not declared in this class, so they are
        // fields of OndotDatabaseAsync.
        this.listener = listener;
        this.uniqueSubscriberCredential = uniqueSubscriberCredential;

        // Resets the InsertionCount counters, so the progress syncCards reports starts fresh for
        // this operation.
        InsertionCount.getInstance().resetValues();
    }

    /**
     * A convenience method used to batch insertion of card attributes into the database
     */
    private void insertCardAttributes(Context context, List cardAttributeList, String uscKey)
    {
        // A null or empty list makes no provider call.
        if (cardAttributeList != null && !cardAttributeList.isEmpty()) {
            List<ContentValues> contentValuesList = new ArrayList<ContentValues>();

            Iterator i = cardAttributeList.iterator();
            while (i.hasNext()) {
                Object next = i.next();
                Map<String, Object> item = null;
                if (Integer.parseInt("") == 0) {
                    // Each item is cast to Map.
                    item = (Map<String, Object>) next;
                }

                ContentValues initialValues = new ContentValues();
                int divisor = StringDecoder.substring();
                // Credentials are stored even when null.
                initialValues.put(
                        StringDecoder.substring(
                                4,
                                divisor * 4 % divisor == 0
                                        ? ""
                                        : StringDecoder.substring(76, "")
                        ),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()
                );

                // uscKey is added only when non-null.
                if (uscKey != null) {
                    int divisor2 = StringDecoder.substring();
                    initialValues.put(
                            StringDecoder.substring(
                                    63,
                                    divisor2 * 5 % divisor2 != 0
                                            ? StringDecoder.substring(116, "")
                                            : ""
                            ),
                            uscKey
                    );
                }

                int divisor3 = StringDecoder.substring();
                // Optional attribute field, copied as text when present.
                if (item.containsKey(StringDecoder.substring(
                        3,
                        divisor3 * 4 % divisor3 != 0
                                ? StringDecoder.substring(97, "")
                                : ""
                ))) {
                    int divisor4 = StringDecoder.substring();
                    if (item.get(StringDecoder.substring(
                            -68,
                            divisor4 * 2 % divisor4 != 0
                                    ? StringDecoder.replace("", 11)
                                    : ""
                    )) != null) {
                        int divisor5 = StringDecoder.substring();
                        String column = StringDecoder.substring(
                                1431,
                                divisor5 * 2 % divisor5 == 0
                                        ? ""
                                        : StringDecoder.replace("", 50)
                        );
                        int divisor6 = StringDecoder.substring();
                        initialValues.put(
                                column,
                                item.get(
                                        StringDecoder.substring(
                                                6,
                                                divisor6 * 3 % divisor6 == 0
                                                        ? ""
                                                        : StringDecoder.substring(24, "")
                                        )
                                ).toString()
                        );
                    }
                }

                int divisor7 = StringDecoder.substring();
                // Optional attribute field, copied as text when present.
                if (item.containsKey(StringDecoder.substring(
                        -45,
                        divisor7 * 3 % divisor7 != 0
                                ? StringDecoder.substring(21, "")
                                : ""
                ))) {
                    int divisor8 = StringDecoder.substring();
                    if (item.get(StringDecoder.substring(
                            45,
                            divisor8 * 5 % divisor8 != 0
                                    ? StringDecoder.replace("", 121)
                                    : ""
                    )) != null) {
                        int divisor9 = StringDecoder.substring();
                        String column = StringDecoder.substring(
                                76,
                                divisor9 * 2 % divisor9 != 0
                                        ? StringDecoder.substring(70, "")
                                        : ""
                        );
                        int divisor10 = StringDecoder.substring();
                        initialValues.put(
                                column,
                                item.get(
                                        StringDecoder.substring(
                                                6,
                                                divisor10 * 5 % divisor10 == 0
                                                        ? ""
                                                        : StringDecoder.substring(74, "")
                                        )
                                ).toString()
                        );
                    }
                }

                int divisor11 = StringDecoder.substring();
                // For this field, a missing key or a null value writes the text "true"
                // (String.valueOf(true)) to another column instead.
                if (item.containsKey(StringDecoder.substring(
                        5,
                        divisor11 * 3 % divisor11 != 0
                                ? StringDecoder.replace("", 55)
                                : ""
                ))) {
                    int divisor12 = StringDecoder.substring();
                    if (item.get(StringDecoder.substring(
                            6,
                            divisor12 * 4 % divisor12 != 0
                                    ? StringDecoder.substring(121, "")
                                    : ""
                    )) != null) {
                        int divisor13 = StringDecoder.substring();
                        String column = StringDecoder.substring(
                                667,
                                divisor13 * 2 % divisor13 == 0
                                        ? ""
                                        : StringDecoder.replace("", 79)
                        );
                        int divisor14 = StringDecoder.substring();
                        String keyArgument = "";
                        if (divisor14 * 2 % divisor14 != 0) {
                            keyArgument = StringDecoder.replace("", 92);
                        }
                        initialValues.put(
                                column,
                                item.get(StringDecoder.substring(6, keyArgument)).toString()
                        );
                    } else {
                        int divisor15 = StringDecoder.substring();
                        initialValues.put(
                                StringDecoder.substring(
                                        18,
                                        divisor15 * 5 % divisor15 == 0
                                                ? ""
                                                : StringDecoder.substring(108, "")
                                ),
                                String.valueOf(true)
                        );
                    }
                } else {
                    int divisor15 = StringDecoder.substring();
                    initialValues.put(
                            StringDecoder.substring(
                                    18,
                                    divisor15 * 5 % divisor15 == 0
                                            ? ""
                                            : StringDecoder.substring(108, "")
                            ),
                            String.valueOf(true)
                    );
                }

                // Falls back to the current time when the item carries no value for this column
                boolean valueFound = false;
                int divisor16 = StringDecoder.substring();
                if (item.containsKey(StringDecoder.substring(
                        111,
                        divisor16 * 2 % divisor16 != 0
                                ? StringDecoder.substring(7, "")
                                : ""
                ))) {
                    int divisor17 = StringDecoder.substring();
                    if (item.get(StringDecoder.substring(
                            53,
                            divisor17 * 3 % divisor17 != 0
                                    ? StringDecoder.replace("", 29)
                                    : ""
                    )) != null) {
                        int divisor18 = StringDecoder.substring();
                        String column = StringDecoder.substring(
                                28,
                                divisor18 * 4 % divisor18 != 0
                                        ? StringDecoder.substring(62, "")
                                        : ""
                        );
                        int divisor19 = StringDecoder.substring();
                        initialValues.put(
                                column,
                                item.get(
                                        StringDecoder.substring(
                                                1653,
                                                divisor19 * 4 % divisor19 != 0
                                                        ? StringDecoder.substring(126, "")
                                                        : ""
                                        )
                                ).toString()
                        );
                        valueFound = true;
                    }
                }
                if (!valueFound) {
                    int divisor20 = StringDecoder.substring();
                    initialValues.put(
                            StringDecoder.substring(
                                    1161,
                                    divisor20 * 4 % divisor20 != 0
                                            ? StringDecoder.substring(84, "")
                                            : ""
                            ),
                            Long.valueOf(new Date().getTime())
                    );
                }

                contentValuesList.add(initialValues);
            }

            // One bulkInsert into the card attribute provider.
            int size = contentValuesList.size();
            ContentValues[] valuesArray = null;
            ContentResolver contentResolver = null;
            if (Integer.parseInt("") == 0) {
                valuesArray = new ContentValues[size];
                contentResolver = context.getContentResolver();
            }

            contentResolver.bulkInsert(
                    CardAttributeProvider.CONTENT_URI,
                    contentValuesList.toArray(valuesArray)
            );
        }
    }

    /**
     * A convenience method used to insert card-account mappings whose account record exists
     */
    private void insertCardAccountMappings(Context context,
                                           List cardAccountMappingList,
                                           String uscKey)
    {
        // Each item must be a HashMap. The row holds the credentials, two optional fields, uscKey
        // and a timestamp.
        if (cardAccountMappingList != null && !cardAccountMappingList.isEmpty()) {
            for (Object next : cardAccountMappingList) {
                ContentValues initialValues;
                if (Integer.parseInt("") != 0) {
                    next = null;
                    initialValues = null;
                } else {
                    initialValues = new ContentValues();
                }

                HashMap<String, Object> item = (HashMap<String, Object>) next;

                int divisor10 = StringDecoder.replace();
                initialValues.put(
                        StringDecoder.replace(
                                divisor10 * 3 % divisor10 != 0
                                        ? StringDecoder.replace("", 66)
                                        : "",
                                12
                        ),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()
                );

                int divisor11 = StringDecoder.replace();
                // Optional mapping field, copied as text when present.
                if (item.get(
                        StringDecoder.replace(
                                divisor11 * 2 % divisor11 == 0
                                        ? ""
                                        : StringDecoder.substring(100, ""),
                                297
                        )
                ) != null) {
                    int divisor12 = StringDecoder.replace();
                    String column = StringDecoder.replace(
                            divisor12 * 4 % divisor12 == 0
                                    ? ""
                                    : StringDecoder.substring(8, ""),
                            224
                    );
                    int divisor13 = StringDecoder.replace();
                    initialValues.put(
                            column,
                            item.get(
                                    StringDecoder.replace(
                                            divisor13 * 4 % divisor13 != 0
                                                    ? StringDecoder.substring(43, "")
                                                    : "",
                                            -31
                                    )
                            ).toString()
                    );
                }

                // uscKey is added only when non-null.
                if (uscKey != null) {
                    int divisor14 = StringDecoder.replace();
                    initialValues.put(
                            StringDecoder.replace(
                                    divisor14 * 4 % divisor14 != 0
                                            ? StringDecoder.substring(24, "")
                                            : "",
                                    -1
                            ),
                            uscKey
                    );
                }

                int divisor15 = StringDecoder.replace();
                // Optional mapping field, copied as text when present.
                if (item.get(
                        StringDecoder.replace(
                                divisor15 * 4 % divisor15 != 0
                                        ? StringDecoder.substring(77, "")
                                        : "",
                                5
                        )
                ) != null) {
                    int divisor16 = StringDecoder.replace();
                    String column = StringDecoder.replace(
                            divisor16 * 3 % divisor16 != 0
                                    ? StringDecoder.substring(113, "")
                                    : "",
                            129
                    );
                    int divisor17 = StringDecoder.replace();
                    initialValues.put(
                            column,
                            item.get(
                                    StringDecoder.replace(
                                            divisor17 * 5 % divisor17 != 0
                                                    ? StringDecoder.substring(60, "")
                                                    : "",
                                            163
                                    )
                            ).toString()
                    );
                }

                int divisor18 = StringDecoder.replace();
                // Insertion time as a Long.
                initialValues.put(
                        StringDecoder.replace(
                                divisor18 * 3 % divisor18 == 0
                                        ? ""
                                        : StringDecoder.substring(14, ""),
                                217
                        ),
                        Long.valueOf(new Date().getTime())
                );

                int divisor19 = StringDecoder.replace();
                // hasAccount queries the account provider for the id this item holds. The mapping
                // is inserted only when that record exists, which costs one query and one insert
                // per item. A null id means no insert.
                if (hasAccount(
                        context,
                        item.get(
                                StringDecoder.replace(
                                        divisor19 * 3 % divisor19 == 0
                                                ? ""
                                                : StringDecoder.replace("", 86),
                                        -59
                                )
                        )
                )) {
                    context.getContentResolver().insert(
                            CardAccountMappingProvider.CONTENT_URI,
                            initialValues
                    );
                }
            }
        }
    }

    /**
     * A convenience method used to determine whether a key exists with a non-null value within
     * the map
     */
    public boolean isKeyValueExist(Map<String, Object> cardStatusTallyHashMap, String key) {
        // Example: for the key "a", {"a": null} gives false, {"a": 1} gives true, and a null map
        // gives false.
        boolean exist = false;

        if (cardStatusTallyHashMap != null) {
            // A RuntimeException from containsKey or get, such as from a map that rejects null
            // keys, also gives false.
            try {
                if (cardStatusTallyHashMap.containsKey(key)
                        && cardStatusTallyHashMap.get(key) != null) {
                    exist = true;
                }
            } catch (RuntimeException ignore) { }
        }

        return exist;
    }
}
