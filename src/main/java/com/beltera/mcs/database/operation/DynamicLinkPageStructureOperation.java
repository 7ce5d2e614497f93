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
import com.beltera.mcs.views.creditwellness.program.CreditWellnessProgramsActivityDecoder;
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

    String json;
    String groupName;
    String pageName;

    DynamicLinkListCompleteListener listener;

    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    private static int compareGroupOrder(DynamicLinkPageGroup lhs, DynamicLinkPageGroup rhs) {
        try {
            return lhs.getGroupOrder() - rhs.getGroupOrder();
        } catch (IOException ioe) {
        }
        return 0;
    }

    @Override
    public String doInBackground(Context... params) {
        try {
            insertToDBNew(params[0]);

            return super.doInBackground(params);
        } catch (IOException ioe) {
        }
        return null;
    }

    private void notifyListComplete(List<DynamicLinkPageGroup> groupList) {
        try {
            listener.onDynamicListFetchComplete(groupName, groupList, true);
        } catch (IOException ioe) {
        }
    }

    private void insertPageStructures(Context context, Map pageMap, String storeId, String pageId) {

        ArrayList keepList = new ArrayList();

        ArrayList commandList = (ArrayList)pageMap.get(StringDecoder.replace("", 90));

        if (null != commandList && !commandList.isEmpty()) {

            int commandIndex = -1;

            for (Object commandObj : commandList) {

                commandIndex++;

                HashMap<String,Object> commandHashMap = (HashMap<String,Object>)commandObj;

                String functionName = null;

                // Loop through the command hash map and pull out the function name and function definition.
                HashMap<String,Object> functionMap = null;
                for (Map.Entry entry:commandHashMap.entrySet()) {
                    functionName = (String)entry.getKey();
                    if (entry.getValue() instanceof Map) {
                        functionMap = (HashMap<String, Object>) entry.getValue();
                        break;
                    }
                }

                if (null != functionName) {

                    ContentValues pageStructureContentValues = new ContentValues();
                    pageStructureContentValues.put(StringDecoder.replace("", 3), pageId);
                    pageStructureContentValues.put(StringDecoder.replace("", 9), storeId);
                    pageStructureContentValues.put(StringDecoder.replace("", -44), DynamicLinkPageDataUtils.isDynamicLinksForPage(storeId, functionName));

                    if (functionMap == null) {
                        pageStructureContentValues.put(StringDecoder.replace("", 4), true);
                    } else {

                        pageStructureContentValues.put(StringDecoder.replace("", 106), false);

                        if (functionMap.containsKey(StringDecoder.replace("", 57)) && functionMap.get(StringDecoder.replace("", 1357)) != null) {
                            if (!String.valueOf(functionMap.get(StringDecoder.replace("", 989))).equalsIgnoreCase(StringDecoder.replace("", -66))) {
                                pageStructureContentValues.put(StringDecoder.replace("", 1121), String.valueOf(functionMap.get(StringDecoder.replace("", 11))));
                            }
                        }

                        if (functionMap.containsKey(StringDecoder.replace("", 3)) && functionMap.get(StringDecoder.replace("", 123)) != null) {
                            String type = String.valueOf(functionMap.get(StringDecoder.replace("", 15)));
                            if (!type.equalsIgnoreCase(StringDecoder.replace("", -36))) {
                                pageStructureContentValues.put(StringDecoder.replace("", 122), type);
                            }
                        }
                    }

                    pageStructureContentValues.put(StringDecoder.replace("", 6), functionName);
                    keepList.add(functionName);

                    pageStructureContentValues.put(StringDecoder.replace("", 47), commandIndex);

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

                    context.getContentResolver().delete(DynamicLinksPageStructureProvider.CONTENT_URI, whereClause.toString(), pageStructureNames);
                }

            }

            if (pageStructureDBCursor != null && !pageStructureDBCursor.isClosed())
                pageStructureDBCursor.close();

        } else {
            deletePageStructure(context, storeId, pageId);
        }
    }

    private void deleteDynamicLinks(Context context, String storeId, String pageId) {
        context.getContentResolver().delete(DynamicLinksProvider.CONTENT_URI, CreditWellnessProgramsActivityDecoder.substring(-61, ""), new String[] {storeId, pageId});
    }

    private void insertDynamicLinks(Context context, Map pageStructMap, String storeId, String pageId, String functionName) {

        ArrayList keepList = new ArrayList();

        ArrayList commandList = (ArrayList)pageStructMap.get(CreditWellnessProgramsActivityDecoder.substring(6, ""));

        if (null != commandList && !commandList.isEmpty()) {

            int commandIndex = -1;

            for (Object commandObj : commandList) {

                commandIndex++;

                HashMap<String,Object> commandHashMap = (HashMap<String,Object>)commandObj;

                String functionName1 = null;

                // Loop through the command hash map and pull out the function name and function definition.
                HashMap<String,Object> functionMap = null;
                for (Map.Entry entry:commandHashMap.entrySet()) {
                    functionName1 = (String)entry.getKey();
                    if (entry.getValue() instanceof Map) {
                        functionMap = (HashMap<String, Object>) entry.getValue();
                        break;
                    }
                }

                if (null != functionName1) {

                    ContentValues dynamicLinksContentValues = new ContentValues();
                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(41, ""), pageId);
                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(4, ""), storeId);
                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(84, ""), functionName);
                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(40, ""), functionName1);
                    keepList.add(functionName1);

                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(5, ""), functionMap != null);
                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(437, ""), commandIndex);

                    if (null != functionMap) {
                        if (functionMap.get(CreditWellnessProgramsActivityDecoder.substring(144, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(4, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(6, ""))));
                        if (functionMap.get(CreditWellnessProgramsActivityDecoder.substring(-92, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(2, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(39, ""))));
                        if (functionMap.get(CreditWellnessProgramsActivityDecoder.substring(140, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(5, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(3, ""))));

                        if (functionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(45, "")) && functionMap.get(CreditWellnessProgramsActivityDecoder.substring(5, "")) != null) {
                            List items = (List)functionMap.get(CreditWellnessProgramsActivityDecoder.substring(5, ""));
                            if (null != items) {
                                for (Object itemObj : items) {
                                    if (itemObj instanceof Map) {
                                        HashMap itemMap = (HashMap) itemObj;
                                        // Only the first matching entry of each item is stored.
                                        if (itemMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(-110, "")) && itemMap.get(CreditWellnessProgramsActivityDecoder.substring(-68, "")) != null) {
                                            String value = (String)itemMap.get(CreditWellnessProgramsActivityDecoder.substring(16, ""));
                                            if (null != value && !value.isEmpty())
                                                dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(-4, ""), value);
                                        } else if (itemMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(5, "")) && itemMap.get(CreditWellnessProgramsActivityDecoder.substring(136, "")) != null) {
                                            String value = (String)itemMap.get(CreditWellnessProgramsActivityDecoder.substring(27, ""));
                                            if (null != value && !value.isEmpty())
                                                dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(103, ""), value);
                                        } else if (itemMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(495, "")) && itemMap.get(CreditWellnessProgramsActivityDecoder.substring(851, "")) != null) {
                                            String value = (String)itemMap.get(CreditWellnessProgramsActivityDecoder.substring(-30, ""));
                                            if (null != value && !value.isEmpty())
                                                dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(-32, ""), value);
                                        } else if (itemMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(141, "")) && itemMap.get(CreditWellnessProgramsActivityDecoder.substring(3, "")) != null) {
                                            String value = (String)itemMap.get(CreditWellnessProgramsActivityDecoder.substring(-78, ""));
                                            if (null != value && !value.isEmpty())
                                                dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(133, ""), value);
                                        }
                                    }
                                }
                            }
                        }

                        if (functionMap.get(CreditWellnessProgramsActivityDecoder.substring(5, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(112, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(325, ""))));
                        if (functionMap.get(CreditWellnessProgramsActivityDecoder.substring(851, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(-30, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(649, ""))));
                        if (functionMap.get(CreditWellnessProgramsActivityDecoder.substring(160, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(6, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(72, ""))));
                        if (functionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(5, "")) && functionMap.get(CreditWellnessProgramsActivityDecoder.substring(4, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(3591, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(99, ""))));
                        if (functionMap.get(CreditWellnessProgramsActivityDecoder.substring(1519, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(403, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(2303, ""))));
                        if (functionMap.get(CreditWellnessProgramsActivityDecoder.substring(127, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(1147, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(1485, ""))));

                        // This value is always stored, with a default when the map has none.
                        String defaultedValue = CreditWellnessProgramsActivityDecoder.substring(11, "");
                        if (functionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(9, "")) && functionMap.get(CreditWellnessProgramsActivityDecoder.substring(173, "")) != null)
                            defaultedValue = String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(-28, "")));
                        dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(867, ""), defaultedValue);

                        if (functionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(176, "")) && functionMap.get(CreditWellnessProgramsActivityDecoder.substring(13, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(43, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(-112, ""))));
                        if (functionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(94, "")) && functionMap.get(CreditWellnessProgramsActivityDecoder.substring(130, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(3, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(385, ""))));
                        if (functionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(163, "")) && functionMap.get(CreditWellnessProgramsActivityDecoder.substring(6, "")) != null)
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(97, ""), String.valueOf(functionMap.get(CreditWellnessProgramsActivityDecoder.substring(51, ""))));

                        if (functionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(5, "")) && functionMap.get(CreditWellnessProgramsActivityDecoder.substring(-59, "")) != null) {
                            Map firstSectionMap = (Map) functionMap.get(CreditWellnessProgramsActivityDecoder.substring(3, ""));
                            if (null != firstSectionMap) {
                                if (firstSectionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(145, "")) && firstSectionMap.get(CreditWellnessProgramsActivityDecoder.substring(30, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(247, ""), String.valueOf(firstSectionMap.get(CreditWellnessProgramsActivityDecoder.substring(-59, ""))));
                            }

                            Map firstSubMap = null;
                            if (null != firstSectionMap && firstSectionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(177, ""))) {
                                firstSubMap = (Map) firstSectionMap.get(CreditWellnessProgramsActivityDecoder.substring(-1, ""));
                            }

                            if (null != firstSubMap) {
                                if (firstSubMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(158, "")) && firstSubMap.get(CreditWellnessProgramsActivityDecoder.substring(4, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(4, ""), String.valueOf(firstSubMap.get(CreditWellnessProgramsActivityDecoder.substring(-37, ""))));
                                if (firstSubMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(153, "")) && firstSubMap.get(CreditWellnessProgramsActivityDecoder.substring(7, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(92, ""), String.valueOf(firstSubMap.get(CreditWellnessProgramsActivityDecoder.substring(-93, ""))));
                                if (firstSubMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(513, "")) && firstSubMap.get(CreditWellnessProgramsActivityDecoder.substring(170, "")) != null) {
                                    Map firstSubJsonMap = (Map) firstSubMap.get(CreditWellnessProgramsActivityDecoder.substring(207, ""));
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(102, ""), new Gson().toJson(firstSubJsonMap).getBytes());
                                }
                            }

                            Map firstOtherMap = null;
                            if (null != firstSectionMap && firstSectionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(3, ""))) {
                                firstOtherMap = (Map) firstSectionMap.get(CreditWellnessProgramsActivityDecoder.substring(122, ""));
                            }

                            if (null != firstOtherMap) {
                                if (firstOtherMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(125, "")) && firstOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(4, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(4, ""), String.valueOf(firstOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(86, ""))));
                                if (firstOtherMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(154, "")) && firstOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(575, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(3, ""), String.valueOf(firstOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(5, ""))));
                                if (firstOtherMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(513, "")) && firstOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(5, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(-7, ""), String.valueOf(firstOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(3, ""))));
                                if (firstOtherMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(377, "")) && firstOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(3, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(117, ""), String.valueOf(firstOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(84, ""))));
                            }
                        }

                        if (functionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(55, "")) && functionMap.get(CreditWellnessProgramsActivityDecoder.substring(675, "")) != null) {
                            Map secondSectionMap = (Map) functionMap.get(CreditWellnessProgramsActivityDecoder.substring(1683, ""));
                            if (null != secondSectionMap) {
                                if (secondSectionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(77, "")) && secondSectionMap.get(CreditWellnessProgramsActivityDecoder.substring(5, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(4, ""), String.valueOf(secondSectionMap.get(CreditWellnessProgramsActivityDecoder.substring(1159, ""))));
                            }

                            Map secondSubMap = null;
                            if (null != secondSectionMap && secondSectionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(405, ""))) {
                                secondSubMap = (Map) secondSectionMap.get(CreditWellnessProgramsActivityDecoder.substring(-67, ""));
                            }

                            if (null != secondSubMap) {
                                if (secondSubMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(39, "")) && secondSubMap.get(CreditWellnessProgramsActivityDecoder.substring(5, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(4, ""), String.valueOf(secondSubMap.get(CreditWellnessProgramsActivityDecoder.substring(1505, ""))));
                                if (secondSubMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(82, "")) && secondSubMap.get(CreditWellnessProgramsActivityDecoder.substring(1175, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(13, ""), String.valueOf(secondSubMap.get(CreditWellnessProgramsActivityDecoder.substring(-46, ""))));
                                if (secondSubMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(2793, "")) && secondSubMap.get(CreditWellnessProgramsActivityDecoder.substring(-20, "")) != null) {
                                    Map secondSubJsonMap = (Map) secondSubMap.get(CreditWellnessProgramsActivityDecoder.substring(427, ""));
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(3, ""), new Gson().toJson(secondSubJsonMap).getBytes());
                                }
                            }

                            Map secondOtherMap = null;
                            if (null != secondSectionMap && secondSectionMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(4, ""))) {
                                secondOtherMap = (Map) secondSectionMap.get(CreditWellnessProgramsActivityDecoder.substring(4, ""));
                            }

                            if (null != secondOtherMap) {
                                if (secondOtherMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(-52, "")) && secondOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(-14, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(1197, ""), String.valueOf(secondOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(-72, ""))));
                                if (secondOtherMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(195, "")) && secondOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(-34, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(205, ""), String.valueOf(secondOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(29, ""))));
                                if (secondOtherMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(5, "")) && secondOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(71, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(25, ""), String.valueOf(secondOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(689, ""))));
                                if (secondOtherMap.containsKey(CreditWellnessProgramsActivityDecoder.substring(5, "")) && secondOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(6, "")) != null)
                                    dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(6, ""), String.valueOf(secondOtherMap.get(CreditWellnessProgramsActivityDecoder.substring(9, ""))));
                            }
                        }

                        Map serializedMap = (Map) functionMap.get(CreditWellnessProgramsActivityDecoder.substring(73, ""));
                        if (null != serializedMap) {
                            dynamicLinksContentValues.put(CreditWellnessProgramsActivityDecoder.substring(121, ""), new Gson().toJson(serializedMap).getBytes());
                        }
                    }

                    context.getContentResolver().insert(DynamicLinksProvider.CONTENT_URI, dynamicLinksContentValues);
                }
            }

            // Check whether any dynamic link rows are stored.
            Cursor dynamicLinksDBCursor = context.getContentResolver().query(DynamicLinksProvider.CONTENT_URI, new String[] {CreditWellnessProgramsActivityDecoder.substring(6, ""), CreditWellnessProgramsActivityDecoder.substring(561, "")}, null, null, null);
            if (null != dynamicLinksDBCursor && dynamicLinksDBCursor.getCount() > 0) {

                // Names of the dynamic links that were just inserted.
                String[] dynamicLinkNames = (String[])keepList.toArray(new String[keepList.size()]);

                if (dynamicLinkNames.length > 0) {

                    // Build where clause; the store, page and link group IDs are part of the clause, the names are bound.
                    StringBuilder whereClause = new StringBuilder();

                    whereClause.append(CreditWellnessProgramsActivityDecoder.substring(103, ""));
                    whereClause.append(escapeSqlLiteral(storeId));
                    whereClause.append(CreditWellnessProgramsActivityDecoder.substring(-51, ""));
                    whereClause.append(CreditWellnessProgramsActivityDecoder.substring(16, ""));
                    whereClause.append(CreditWellnessProgramsActivityDecoder.substring(38, ""));
                    whereClause.append(escapeSqlLiteral(pageId));
                    whereClause.append(CreditWellnessProgramsActivityDecoder.substring(6, ""));
                    whereClause.append(CreditWellnessProgramsActivityDecoder.substring(3, ""));
                    whereClause.append(CreditWellnessProgramsActivityDecoder.substring(42, ""));
                    whereClause.append(escapeSqlLiteral(functionName));
                    whereClause.append(CreditWellnessProgramsActivityDecoder.substring(-72, ""));
                    whereClause.append(CreditWellnessProgramsActivityDecoder.substring(645, ""));
                    whereClause.append(CreditWellnessProgramsActivityDecoder.substring(4, ""));
                    whereClause.append(OnDotDatabaseUtils.makeQueryPlaceHolder(dynamicLinkNames.length));
                    whereClause.append("");

                    context.getContentResolver().delete(DynamicLinksProvider.CONTENT_URI, whereClause.toString(), dynamicLinkNames);
                }
            }

            if (dynamicLinksDBCursor != null && !dynamicLinksDBCursor.isClosed())
                dynamicLinksDBCursor.close();

        } else {
            deleteDynamicLinks(context, storeId, pageId);
        }
    }

    public DynamicLinkPageStructureOperation(String json, String groupName, String pageName, DynamicLinkListCompleteListener listener) {
        this.json = json;
        this.groupName = groupName;
        this.pageName = pageName;
        this.listener = listener;
    }

    private void deletePageStructure(Context context, String storeId, String pageId) {
        try {
            context.getContentResolver().delete(DynamicLinksPageStructureProvider.CONTENT_URI, StringDecoder.replace("", 6), new String[] {storeId, pageId});
        } catch (IOException e) {
        }
    }

    public void insertToDBNew(Context context) {

        DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder().append(StringDecoder.replace("", 67)).append(groupName).toString());

        if (null == json
                || json.equals(StringDecoder.replace("", 6))) {
            return;
        }

        try {

            Map<String, Object> jsonMap = OndotJSONUtils.toMap(json);

            Map pageMap = (Map) jsonMap.get(StringDecoder.replace("", 6));

            if (null != pageMap && pageMap.containsKey(StringDecoder.replace("", 3))) {

                Object hideObj = pageMap.get(StringDecoder.replace("", -89));

                String hideVal = String.valueOf(hideObj);

                if (hideVal.equalsIgnoreCase(StringDecoder.replace("", 6))) {
                    Object itemsObj = jsonMap.get(StringDecoder.replace("", 29));
                    if (itemsObj instanceof Map && ((Map) itemsObj).containsKey(StringDecoder.replace("", 1325))) {

                        List items = (List) ((Map) itemsObj).get(StringDecoder.replace("", 147));

                        if (null != items) {

                            for (Object itemObj : items) {

                                if (itemObj instanceof Map) {

                                    Map itemMap = (Map) itemObj;

                                    if (itemMap.containsKey(StringDecoder.replace("", 35)) && itemMap.containsKey(StringDecoder.replace("", 5))) {
                                        Object pageIdObj = itemMap.get(StringDecoder.replace("", 23));

                                        if (pageIdObj != null) {

                                            String pageId = String.valueOf(pageIdObj);

                                            pageName = pageId;
                                            insertPageStructures(context, (Map) itemObj, groupName, pageId);

                                            DynamicLinkLogger.printDynamicLinkLogs(new StringBuilder().append(StringDecoder.replace("", 6)).append(groupName).toString());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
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
        List<DynamicLinkPageGroup> pageList = dynamicLinkManager.getDynamicLinkPageGroup(groupName,pageName);
        pageList.sort((lhs, rhs) -> {
            return compareGroupOrder(lhs,rhs);
        });
        if (null != listener) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(()->notifyListComplete(pageList),0L);
        }
    }


}
