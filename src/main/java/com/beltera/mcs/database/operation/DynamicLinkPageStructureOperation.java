/*
 * Turns a JSON string into rows for two content providers, page-structure rows and dynamic-link
 * rows, then reports the stored groups back to a listener. The background entry point calls
 * insertToDBNew, which parses the JSON and walks its items. For each item it calls
 * insertPageStructures, which inserts one row per command and calls insertDynamicLinks for each
 * command that has nested links. After each batch of inserts, a delete against the same provider
 * is run with the just-inserted names bound as selection arguments. The fields come from the
 * constructor, and pageName is overwritten with each parsed page id, so the final lookup uses the
 * last page processed. The sorted groups are posted to the main thread.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotDatabaseUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkListCompleteListener;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageDataUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkPageGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicLinkPageStructureOperation extends OndotDatabaseAsync {

    /**
     * Raw JSON text handed to the constructor; null, or a match with one StringDecoder value,
     * makes insertToDBNew return before parsing.
     */
    String json;
    /**
     * Used as the store id for every insert and delete, and as the group key for the final lookup
     * and the listener callback.
     */
    String groupName;
    /**
     * Starts as the constructor value and is replaced by each page id found in the JSON; the last
     * value picks the groups returned by DynamicLinkManager.
     */
    String pageName;

    /**
     * May be null, in which case no result is posted.
     */
    DynamicLinkListCompleteListener listener;

    /**
     * Doubles each single quote so the id can sit inside a quoted SQL literal, e.g. O'Neil becomes
     * O''Neil; null passes through unchanged.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Comparator for the final sort; a negative result puts lhs first, so groups come out in
     * ascending group order.
     */
    private static int compareGroupOrder(DynamicLinkPageGroup lhs, DynamicLinkPageGroup rhs) {
        try {
            // Plain subtraction, e.g. orders 5 and 2 give 3 and place rhs before lhs; any
            // RuntimeException from the getters makes the pair compare as equal.
            return lhs.getGroupOrder() - rhs.getGroupOrder();
        } catch (RuntimeException ioe) {
        }
        return 0;
    }

    /**
     * Runs the whole import, then defers to the superclass; a RuntimeException anywhere in it
     * yields null instead of the superclass result.
     */
    @Override
    public String doInBackground(Context... params) {
        try {
            // Only the first Context is used, so callers must pass at least one; an empty array
            // throws, which is caught below.
            insertToDBNew(params[0]);

            return super.doInBackground(params);
        } catch (RuntimeException ioe) {
        }
        return null;
    }

    /**
     * Runs on the main looper through the Handler posted in insertToDBNew; the third argument is
     * always true and the group name is the field value.
     */
    private void notifyListComplete(List<DynamicLinkPageGroup> groupList) {
        try {
            listener.onDynamicListFetchComplete(groupName, groupList, true);
        } catch (RuntimeException ioe) {
        }
    }

    /**
     * Writes one page-structure row per command in the page map's command list, in list order,
     * with the command's position stored as its index. It then issues a delete for the store and
     * page, with the inserted names bound as selection arguments. When the list is missing or
     * empty, every structure row of the store and page is deleted instead. storeId is the
     * operation's group name, as passed by insertToDBNew.
     */
    private void insertPageStructures(Context context, Map pageMap, String storeId, String pageId) {

        // Collects each inserted command name, in order, for the delete's bound arguments.
        ArrayList keepList = new ArrayList();

        ArrayList commandList = (ArrayList)pageMap.get(StringDecoder.replace("", 90));

        if (null != commandList && !commandList.isEmpty()) {

            // Starts at -1 and is bumped before any check, so skipped commands still consume a
            // position; with three commands where the second is an empty map, the stored indexes
            // are 0 and 2.
            int commandIndex = -1;

            for (Object commandObj : commandList) {

                commandIndex++;

                // Each list entry must be a HashMap; any other type throws ClassCastException,
                // which reaches the catch in insertToDBNew and stops the rest of the import.
                HashMap<String,Object> commandHashMap = (HashMap<String,Object>)commandObj;

                String functionName = null;

                // Loop through the command hash map and pull out the function name and function definition.
                HashMap<String,Object> functionMap = null;
                // The name ends up as the key of the first entry whose value is a Map; if no value
                // is a Map, it is the last key visited and functionMap stays null. HashMap
                // iteration order is unspecified, so with several entries the choice is not fixed.
                for (Map.Entry entry:commandHashMap.entrySet()) {
                    functionName = (String)entry.getKey();
                    if (entry.getValue() instanceof Map) {
                        functionMap = (HashMap<String, Object>) entry.getValue();
                        break;
                    }
                }

                // An empty command map leaves the name null, and the command is skipped without a
                // row.
                if (null != functionName) {

                    ContentValues pageStructureContentValues = new ContentValues();
                    pageStructureContentValues.put(StringDecoder.replace("", 3), pageId);
                    pageStructureContentValues.put(StringDecoder.replace("", 9), storeId);
                    // The value comes from DynamicLinkPageDataUtils for this store and command
                    // name, and is stored with every row.
                    pageStructureContentValues.put(StringDecoder.replace("", -44), DynamicLinkPageDataUtils.isDynamicLinksForPage(storeId, functionName));

                    // Commands given only as a name with no nested map get the true flag and no
                    // further attributes.
                    if (functionMap == null) {
                        pageStructureContentValues.put(StringDecoder.replace("", 4), true);
                    } else {

                        pageStructureContentValues.put(StringDecoder.replace("", 106), false);

                        // The value is copied as its String.valueOf text, and only when that text
                        // differs, ignoring case, from one StringDecoder value.
                        if (functionMap.containsKey(StringDecoder.replace("", 57)) && functionMap.get(StringDecoder.replace("", 1357)) != null) {
                            if (!String.valueOf(functionMap.get(StringDecoder.replace("", 989))).equalsIgnoreCase(StringDecoder.replace("", -66))) {
                                pageStructureContentValues.put(StringDecoder.replace("", 1121), String.valueOf(functionMap.get(StringDecoder.replace("", 11))));
                            }
                        }

                        if (functionMap.containsKey(StringDecoder.replace("", 3)) && functionMap.get(StringDecoder.replace("", 123)) != null) {
                            // String.valueOf turns non-string JSON values such as numbers or
                            // booleans into their text form before the comparison.
                            String type = String.valueOf(functionMap.get(StringDecoder.replace("", 15)));
                            if (!type.equalsIgnoreCase(StringDecoder.replace("", -36))) {
                                pageStructureContentValues.put(StringDecoder.replace("", 122), type);
                            }
                        }
                    }

                    pageStructureContentValues.put(StringDecoder.replace("", 6), functionName);
                    keepList.add(functionName);

                    pageStructureContentValues.put(StringDecoder.replace("", 47), commandIndex);

                    // The row is inserted before its links, so a link insert that throws still
                    // leaves this structure row in place.
                    context.getContentResolver().insert(DynamicLinksPageStructureProvider.CONTENT_URI, pageStructureContentValues);

                    // Insert the dynamic links.
                    if (null != functionMap && functionMap.containsKey(StringDecoder.replace("", 56))) {
                        insertDynamicLinks(context, functionMap, storeId, pageId, functionName);
                    }
                }
            }

            // Check whether any page structure rows are stored.
            Cursor pageStructureDBCursor = context.getContentResolver().query(DynamicLinksPageStructureProvider.CONTENT_URI, new String[] {StringDecoder.replace("", -31), StringDecoder.replace("", 3245)}, null, null, null);
            if (null != pageStructureDBCursor && pageStructureDBCursor.getCount() > 0) {

                // Names of the page structures that were just inserted.
                String[] pageStructureNames = (String[])keepList.toArray(new String[keepList.size()]);

                if (pageStructureNames.length > 0) {

                    // Build where clause; the store and page IDs are part of the clause, the names are bound.
                    StringBuilder whereClause = new StringBuilder();

                    // Store and page ids are spliced into the clause as text after quote escaping,
                    // while the names go in as bound arguments. With two names,
                    // makeQueryPlaceHolder(2) supplies the placeholders that match the two-element
                    // array.
                    whereClause.append(StringDecoder.replace("", 96));
                    whereClause.append(escapeSqlLiteral(storeId));
                    whereClause.append(StringDecoder.replace("", 3));
                    whereClause.append(StringDecoder.replace("", 53));
                    whereClause.append(StringDecoder.replace("", 221));
                    whereClause.append(escapeSqlLiteral(pageId));
                    whereClause.append(StringDecoder.replace("", -97));
                    whereClause.append(StringDecoder.replace("", 6));
                    whereClause.append(StringDecoder.replace("", 1007));
                    whereClause.append(OnDotDatabaseUtils.makeQueryPlaceHolder(pageStructureNames.length));
                    whereClause.append("");

                    // Runs after all inserts, so the bound names are those written in this pass.
                    context.getContentResolver().delete(DynamicLinksPageStructureProvider.CONTENT_URI, whereClause.toString(), pageStructureNames);
                }

            }

            // Closed only on the normal path; an exception thrown between the query and here skips
            // this close.
            if (pageStructureDBCursor != null && !pageStructureDBCursor.isClosed())
                pageStructureDBCursor.close();

        } else {
            // A page whose command list is missing or empty has all its structure rows for this
            // store removed.
            deletePageStructure(context, storeId, pageId);
        }
    }

    /**
     * Deletes link rows by a StringDecoder selection that takes the store id and page id as its
     * two arguments.
     */
    private void deleteDynamicLinks(Context context, String storeId, String pageId) {
        context.getContentResolver().delete(DynamicLinksProvider.CONTENT_URI, StringDecoder.substring(-61, ""), new String[] {storeId, pageId});
    }

    /**
     * Mirrors insertPageStructures one level down. Each command in the link list becomes a row
     * carrying the store id, page id, parent command name, its own name, a flag for having a
     * nested map, and its list position. Attributes are copied from the nested map and its
     * sections, and Gson serializes some sub-maps to JSON bytes. When the list is missing or
     * empty, the store and page links are deleted through deleteDynamicLinks.
     */
    private void insertDynamicLinks(Context context, Map pageStructMap, String storeId, String pageId, String functionName) {

        ArrayList keepList = new ArrayList();

        ArrayList commandList = (ArrayList)pageStructMap.get(StringDecoder.substring(6, ""));

        if (null != commandList && !commandList.isEmpty()) {

            // Same counting as the structure loop: skipped entries still advance the index.
            int commandIndex = -1;

            for (Object commandObj : commandList) {

                commandIndex++;

                HashMap<String,Object> commandHashMap = (HashMap<String,Object>)commandObj;

                String functionName1 = null;

                // Loop through the command hash map and pull out the function name and function definition.
                HashMap<String,Object> functionMap = null;
                // The name is picked the same way as for structure commands: the key of the first
                // Map-valued entry, otherwise the last key visited.
                for (Map.Entry entry:commandHashMap.entrySet()) {
                    functionName1 = (String)entry.getKey();
                    if (entry.getValue() instanceof Map) {
                        functionMap = (HashMap<String, Object>) entry.getValue();
                        break;
                    }
                }

                if (null != functionName1) {

                    ContentValues dynamicLinksContentValues = new ContentValues();
                    dynamicLinksContentValues.put(StringDecoder.substring(41, ""), pageId);
                    dynamicLinksContentValues.put(StringDecoder.substring(4, ""), storeId);
                    dynamicLinksContentValues.put(StringDecoder.substring(84, ""), functionName);
                    dynamicLinksContentValues.put(StringDecoder.substring(40, ""), functionName1);
                    keepList.add(functionName1);

                    // True when the command carried a nested map, false when it was given only as
                    // a name.
                    dynamicLinksContentValues.put(StringDecoder.substring(5, ""), functionMap != null);
                    dynamicLinksContentValues.put(StringDecoder.substring(437, ""), commandIndex);

                    // Only commands with a nested map get attributes; name-only commands are
                    // stored with the identity columns alone.
                    if (null != functionMap) {
                        if (functionMap.get(StringDecoder.substring(144, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(4, ""), String.valueOf(functionMap.get(StringDecoder.substring(6, ""))));
                        if (functionMap.get(StringDecoder.substring(-92, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(2, ""), String.valueOf(functionMap.get(StringDecoder.substring(39, ""))));
                        if (functionMap.get(StringDecoder.substring(140, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(5, ""), String.valueOf(functionMap.get(StringDecoder.substring(3, ""))));

                        // Every Map item in the list is checked against four key pairs, and only
                        // the first pair that matches is used for that item. Because
                        // ContentValues.put replaces earlier values, a later item matching the
                        // same pair overwrites the earlier one. For example, two items both
                        // matching the first pair leave the second item's value. Null or empty
                        // strings are never stored.
                        if (functionMap.containsKey(StringDecoder.substring(45, "")) && functionMap.get(StringDecoder.substring(5, "")) != null) {
                            List items = (List)functionMap.get(StringDecoder.substring(5, ""));
                            if (null != items) {
                                for (Object itemObj : items) {
                                    if (itemObj instanceof Map) {
                                        HashMap itemMap = (HashMap) itemObj;
                                        // Only the first matching entry of each item is stored.
                                        if (itemMap.containsKey(StringDecoder.substring(-110, "")) && itemMap.get(StringDecoder.substring(-68, "")) != null) {
                                            // A non-string value here throws ClassCastException,
                                            // which ends the import in insertToDBNew's catch.
                                            String value = (String)itemMap.get(StringDecoder.substring(16, ""));
                                            if (null != value && !value.isEmpty())
                                                dynamicLinksContentValues.put(StringDecoder.substring(-4, ""), value);
                                        } else if (itemMap.containsKey(StringDecoder.substring(5, "")) && itemMap.get(StringDecoder.substring(136, "")) != null) {
                                            String value = (String)itemMap.get(StringDecoder.substring(27, ""));
                                            if (null != value && !value.isEmpty())
                                                dynamicLinksContentValues.put(StringDecoder.substring(103, ""), value);
                                        } else if (itemMap.containsKey(StringDecoder.substring(495, "")) && itemMap.get(StringDecoder.substring(851, "")) != null) {
                                            String value = (String)itemMap.get(StringDecoder.substring(-30, ""));
                                            if (null != value && !value.isEmpty())
                                                dynamicLinksContentValues.put(StringDecoder.substring(-32, ""), value);
                                        } else if (itemMap.containsKey(StringDecoder.substring(141, "")) && itemMap.get(StringDecoder.substring(3, "")) != null) {
                                            String value = (String)itemMap.get(StringDecoder.substring(-78, ""));
                                            if (null != value && !value.isEmpty())
                                                dynamicLinksContentValues.put(StringDecoder.substring(133, ""), value);
                                        }
                                    }
                                }
                            }
                        }

                        if (functionMap.get(StringDecoder.substring(5, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(112, ""), String.valueOf(functionMap.get(StringDecoder.substring(325, ""))));
                        if (functionMap.get(StringDecoder.substring(851, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(-30, ""), String.valueOf(functionMap.get(StringDecoder.substring(649, ""))));
                        if (functionMap.get(StringDecoder.substring(160, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(6, ""), String.valueOf(functionMap.get(StringDecoder.substring(72, ""))));
                        if (functionMap.containsKey(StringDecoder.substring(5, "")) && functionMap.get(StringDecoder.substring(4, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(3591, ""), String.valueOf(functionMap.get(StringDecoder.substring(99, ""))));
                        if (functionMap.get(StringDecoder.substring(1519, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(403, ""), String.valueOf(functionMap.get(StringDecoder.substring(2303, ""))));
                        if (functionMap.get(StringDecoder.substring(127, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(1147, ""), String.valueOf(functionMap.get(StringDecoder.substring(1485, ""))));

                        // This value is always stored, with a default when the map has none.
                        String defaultedValue = StringDecoder.substring(11, "");
                        if (functionMap.containsKey(StringDecoder.substring(9, "")) && functionMap.get(StringDecoder.substring(173, "")) != null)
                            defaultedValue = String.valueOf(functionMap.get(StringDecoder.substring(-28, "")));
                        dynamicLinksContentValues.put(StringDecoder.substring(867, ""), defaultedValue);

                        if (functionMap.containsKey(StringDecoder.substring(176, "")) && functionMap.get(StringDecoder.substring(13, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(43, ""), String.valueOf(functionMap.get(StringDecoder.substring(-112, ""))));
                        if (functionMap.containsKey(StringDecoder.substring(94, "")) && functionMap.get(StringDecoder.substring(130, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(3, ""), String.valueOf(functionMap.get(StringDecoder.substring(385, ""))));
                        if (functionMap.containsKey(StringDecoder.substring(163, "")) && functionMap.get(StringDecoder.substring(6, "")) != null)
                            dynamicLinksContentValues.put(StringDecoder.substring(97, ""), String.valueOf(functionMap.get(StringDecoder.substring(51, ""))));

                        // The first nested section supplies one scalar column and two optional
                        // sub-maps. From the first sub-map, two scalars are copied and a map is
                        // stored as Gson JSON bytes. From the other sub-map, up to four scalars
                        // are copied. Absent sections or sub-maps simply add nothing.
                        if (functionMap.containsKey(StringDecoder.substring(5, "")) && functionMap.get(StringDecoder.substring(-59, "")) != null) {
                            Map firstSectionMap = (Map) functionMap.get(StringDecoder.substring(3, ""));
                            if (null != firstSectionMap) {
                                if (firstSectionMap.containsKey(StringDecoder.substring(145, "")) && firstSectionMap.get(StringDecoder.substring(30, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(247, ""), String.valueOf(firstSectionMap.get(StringDecoder.substring(-59, ""))));
                            }

                            Map firstSubMap = null;
                            if (null != firstSectionMap && firstSectionMap.containsKey(StringDecoder.substring(177, ""))) {
                                firstSubMap = (Map) firstSectionMap.get(StringDecoder.substring(-1, ""));
                            }

                            if (null != firstSubMap) {
                                if (firstSubMap.containsKey(StringDecoder.substring(158, "")) && firstSubMap.get(StringDecoder.substring(4, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(4, ""), String.valueOf(firstSubMap.get(StringDecoder.substring(-37, ""))));
                                if (firstSubMap.containsKey(StringDecoder.substring(153, "")) && firstSubMap.get(StringDecoder.substring(7, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(92, ""), String.valueOf(firstSubMap.get(StringDecoder.substring(-93, ""))));
                                if (firstSubMap.containsKey(StringDecoder.substring(513, "")) && firstSubMap.get(StringDecoder.substring(170, "")) != null) {
                                    Map firstSubJsonMap = (Map) firstSubMap.get(StringDecoder.substring(207, ""));
                                    // Stored as the byte form of Gson's JSON text rather than as a
                                    // string, so readers must convert the bytes back before
                                    // parsing.
                                    dynamicLinksContentValues.put(StringDecoder.substring(102, ""), new Gson().toJson(firstSubJsonMap).getBytes());
                                }
                            }

                            Map firstOtherMap = null;
                            if (null != firstSectionMap && firstSectionMap.containsKey(StringDecoder.substring(3, ""))) {
                                firstOtherMap = (Map) firstSectionMap.get(StringDecoder.substring(122, ""));
                            }

                            if (null != firstOtherMap) {
                                if (firstOtherMap.containsKey(StringDecoder.substring(125, "")) && firstOtherMap.get(StringDecoder.substring(4, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(4, ""), String.valueOf(firstOtherMap.get(StringDecoder.substring(86, ""))));
                                if (firstOtherMap.containsKey(StringDecoder.substring(154, "")) && firstOtherMap.get(StringDecoder.substring(575, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(3, ""), String.valueOf(firstOtherMap.get(StringDecoder.substring(5, ""))));
                                if (firstOtherMap.containsKey(StringDecoder.substring(513, "")) && firstOtherMap.get(StringDecoder.substring(5, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(-7, ""), String.valueOf(firstOtherMap.get(StringDecoder.substring(3, ""))));
                                if (firstOtherMap.containsKey(StringDecoder.substring(377, "")) && firstOtherMap.get(StringDecoder.substring(3, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(117, ""), String.valueOf(firstOtherMap.get(StringDecoder.substring(84, ""))));
                            }
                        }

                        // The second section follows the same layout as the first: one scalar, a
                        // sub-map with two scalars and a JSON-byte map, and another sub-map with
                        // up to four scalars.
                        if (functionMap.containsKey(StringDecoder.substring(55, "")) && functionMap.get(StringDecoder.substring(675, "")) != null) {
                            Map secondSectionMap = (Map) functionMap.get(StringDecoder.substring(1683, ""));
                            if (null != secondSectionMap) {
                                if (secondSectionMap.containsKey(StringDecoder.substring(77, "")) && secondSectionMap.get(StringDecoder.substring(5, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(4, ""), String.valueOf(secondSectionMap.get(StringDecoder.substring(1159, ""))));
                            }

                            Map secondSubMap = null;
                            if (null != secondSectionMap && secondSectionMap.containsKey(StringDecoder.substring(405, ""))) {
                                secondSubMap = (Map) secondSectionMap.get(StringDecoder.substring(-67, ""));
                            }

                            if (null != secondSubMap) {
                                if (secondSubMap.containsKey(StringDecoder.substring(39, "")) && secondSubMap.get(StringDecoder.substring(5, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(4, ""), String.valueOf(secondSubMap.get(StringDecoder.substring(1505, ""))));
                                if (secondSubMap.containsKey(StringDecoder.substring(82, "")) && secondSubMap.get(StringDecoder.substring(1175, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(13, ""), String.valueOf(secondSubMap.get(StringDecoder.substring(-46, ""))));
                                if (secondSubMap.containsKey(StringDecoder.substring(2793, "")) && secondSubMap.get(StringDecoder.substring(-20, "")) != null) {
                                    Map secondSubJsonMap = (Map) secondSubMap.get(StringDecoder.substring(427, ""));
                                    dynamicLinksContentValues.put(StringDecoder.substring(3, ""), new Gson().toJson(secondSubJsonMap).getBytes());
                                }
                            }

                            Map secondOtherMap = null;
                            if (null != secondSectionMap && secondSectionMap.containsKey(StringDecoder.substring(4, ""))) {
                                secondOtherMap = (Map) secondSectionMap.get(StringDecoder.substring(4, ""));
                            }

                            if (null != secondOtherMap) {
                                if (secondOtherMap.containsKey(StringDecoder.substring(-52, "")) && secondOtherMap.get(StringDecoder.substring(-14, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(1197, ""), String.valueOf(secondOtherMap.get(StringDecoder.substring(-72, ""))));
                                if (secondOtherMap.containsKey(StringDecoder.substring(195, "")) && secondOtherMap.get(StringDecoder.substring(-34, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(205, ""), String.valueOf(secondOtherMap.get(StringDecoder.substring(29, ""))));
                                if (secondOtherMap.containsKey(StringDecoder.substring(5, "")) && secondOtherMap.get(StringDecoder.substring(71, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(25, ""), String.valueOf(secondOtherMap.get(StringDecoder.substring(689, ""))));
                                if (secondOtherMap.containsKey(StringDecoder.substring(5, "")) && secondOtherMap.get(StringDecoder.substring(6, "")) != null)
                                    dynamicLinksContentValues.put(StringDecoder.substring(6, ""), String.valueOf(secondOtherMap.get(StringDecoder.substring(9, ""))));
                            }
                        }

                        // Read without a containsKey check; a missing key just skips the column,
                        // but a value that is not a Map throws ClassCastException.
                        Map serializedMap = (Map) functionMap.get(StringDecoder.substring(73, ""));
                        if (null != serializedMap) {
                            dynamicLinksContentValues.put(StringDecoder.substring(121, ""), new Gson().toJson(serializedMap).getBytes());
                        }
                    }

                    // One insert per command; no transaction groups them, so a failure midway
                    // leaves the earlier rows stored.
                    context.getContentResolver().insert(DynamicLinksProvider.CONTENT_URI, dynamicLinksContentValues);
                }
            }

            // Check whether any dynamic link rows are stored.
            Cursor dynamicLinksDBCursor = context.getContentResolver().query(DynamicLinksProvider.CONTENT_URI, new String[] {StringDecoder.substring(6, ""), StringDecoder.substring(561, "")}, null, null, null);
            if (null != dynamicLinksDBCursor && dynamicLinksDBCursor.getCount() > 0) {

                // Names of the dynamic links that were just inserted.
                String[] dynamicLinkNames = (String[])keepList.toArray(new String[keepList.size()]);

                if (dynamicLinkNames.length > 0) {

                    // Build where clause; the store, page and link group IDs are part of the clause, the names are bound.
                    StringBuilder whereClause = new StringBuilder();

                    // Three literals are spliced in after quote escaping: store id, page id and
                    // parent command name. The link names are then bound through the placeholders,
                    // one per array element.
                    whereClause.append(StringDecoder.substring(103, ""));
                    whereClause.append(escapeSqlLiteral(storeId));
                    whereClause.append(StringDecoder.substring(-51, ""));
                    whereClause.append(StringDecoder.substring(16, ""));
                    whereClause.append(StringDecoder.substring(38, ""));
                    whereClause.append(escapeSqlLiteral(pageId));
                    whereClause.append(StringDecoder.substring(6, ""));
                    whereClause.append(StringDecoder.substring(3, ""));
                    whereClause.append(StringDecoder.substring(42, ""));
                    whereClause.append(escapeSqlLiteral(functionName));
                    whereClause.append(StringDecoder.substring(-72, ""));
                    whereClause.append(StringDecoder.substring(645, ""));
                    whereClause.append(StringDecoder.substring(4, ""));
                    whereClause.append(OnDotDatabaseUtils.makeQueryPlaceHolder(dynamicLinkNames.length));
                    whereClause.append("");

                    // Scoped to this parent command, so links of other commands on the same page
                    // are not matched by this clause.
                    context.getContentResolver().delete(DynamicLinksProvider.CONTENT_URI, whereClause.toString(), dynamicLinkNames);
                }
            }

            if (dynamicLinksDBCursor != null && !dynamicLinksDBCursor.isClosed())
                dynamicLinksDBCursor.close();

        } else {
            // An empty or missing link list drops the page's links through the store-and-page
            // selection, with no parent command name among its arguments.
            deleteDynamicLinks(context, storeId, pageId);
        }
    }

    /**
     * Only stores the arguments; nothing is parsed or written until insertToDBNew runs.
     */
    public DynamicLinkPageStructureOperation(String json, String groupName, String pageName, DynamicLinkListCompleteListener listener) {
        this.json = json;
        this.groupName = groupName;
        this.pageName = pageName;
        this.listener = listener;
    }

    /**
     * Clears structure rows with a StringDecoder selection that takes store id and page id; a
     * RuntimeException from the provider is ignored.
     */
    private void deletePageStructure(Context context, String storeId, String pageId) {
        try {
            context.getContentResolver().delete(DynamicLinksPageStructureProvider.CONTENT_URI, StringDecoder.replace("", 6), new String[] {storeId, pageId});
        } catch (RuntimeException e) {
        }
    }

    /**
     * Parses the JSON into maps and, when the page map passes its checks, writes structures for
     * each item that has the two required keys. Failing a check either deletes the stored rows or
     * only logs. Any Exception during parsing or writing is logged and then processing continues,
     * so the listener is still notified with whatever the manager returns. Only the early return
     * below skips the notification.
     */
    public void insertToDBNew(Context context) {

        DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder().append(StringDecoder.replace("", 67)).append(groupName).toString());

        // Returning here also skips the manager lookup and the listener, so callers get no
        // callback for null JSON or that string.
        if (null == json
                || json.equals(StringDecoder.replace("", 6))) {
            return;
        }

        try {

            Map<String, Object> jsonMap = OndotJSONUtils.toMap(json);

            Map pageMap = (Map) jsonMap.get(StringDecoder.replace("", 6));

            // Both the page map and one key in it must be present; otherwise only a log line is
            // written and no rows change.
            if (null != pageMap && pageMap.containsKey(StringDecoder.replace("", 3))) {

                Object hideObj = pageMap.get(StringDecoder.replace("", -89));

                // String.valueOf maps a missing value to "null", so the case-insensitive
                // comparison below fails and the else branch logs.
                String hideVal = String.valueOf(hideObj);

                if (hideVal.equalsIgnoreCase(StringDecoder.replace("", 6))) {
                    Object itemsObj = jsonMap.get(StringDecoder.replace("", 29));
                    // The item list is only used when its container is a Map holding the expected
                    // key; otherwise the stored links and structures for this group and the
                    // current pageName are removed.
                    if (itemsObj instanceof Map && ((Map) itemsObj).containsKey(StringDecoder.replace("", 1325))) {

                        List items = (List) ((Map) itemsObj).get(StringDecoder.replace("", 147));

                        if (null != items) {

                            for (Object itemObj : items) {

                                if (itemObj instanceof Map) {

                                    Map itemMap = (Map) itemObj;

                                    // Items lacking either key, or with a null page id, are
                                    // skipped silently.
                                    if (itemMap.containsKey(StringDecoder.replace("", 35)) && itemMap.containsKey(StringDecoder.replace("", 5))) {
                                        Object pageIdObj = itemMap.get(StringDecoder.replace("", 23));

                                        if (pageIdObj != null) {

                                            String pageId = String.valueOf(pageIdObj);

                                            // Overwrites the field, so after the loop pageName
                                            // holds the last item's id, which the lookup below
                                            // uses.
                                            pageName = pageId;
                                            insertPageStructures(context, (Map) itemObj, groupName, pageId);

                                            DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder().append(StringDecoder.replace("", 6)).append(groupName).toString());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Links are deleted before structures, using the constructor's pageName,
                        // since no item has overwritten it on this path.
                        deleteDynamicLinks(context, groupName, pageName);
                        deletePageStructure(context, groupName, pageName);
                        DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace("", 731));
                    }
                } else {
                    DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace("", 37));
                }
            } else {
                DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace("", 37));
            }

        } catch (Exception e) {
            DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace("", 6));
        }

        DynamicLinkManager dynamicLinkManager = DynamicLinkManager.getInstance();
        // Reads back through DynamicLinkManager's singleton using the group name and the possibly
        // updated pageName; sort requires a non-null list.
        List<DynamicLinkPageGroup> pageList = dynamicLinkManager.getDynamicLinkPageGroup(groupName,pageName);
        pageList.sort((lhs, rhs) -> {
            return compareGroupOrder(lhs,rhs);
        });
        if (null != listener) {
            // A Handler on the main looper with zero delay runs the callback on the main thread
            // after messages already queued there, not within this call.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(()->notifyListComplete(pageList),0L);
        }
    }


}
