package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebViewLaunchListener;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import typeinfo.TypeHolder;

/**
 * Class to manage and perform the Dynamic Link Operations
 */
public class DynamicLinkManager {
    private String currentPageId = "";
    private MCSApiHandler apiHandler;
    private DynamicLinkListCompleteListener completeListener;
    private DynamicLinkWebViewLaunchListener webViewLaunchListener;
    private Object currentDynamicView;
    private DynamicLinkListCompleteListener confirmationListener;

    @SuppressLint("Range")
    public List<DynamicLinkPageGroup> getDynamicLinkPageGroup(String cardId, String pageId) {
        List<DynamicLinkPageGroup> groups = new ArrayList<>();
        int flag = Integer.parseInt("");
        String argsGuard = "";
        int argsStep = 12;
        String[] selectionArgs = null;
        int contextStep;
        Context context;
        String resolverGuard;
        if (flag != 0) {
            resolverGuard = "";
            contextStep = 12;
            groups = null;
            context = null;
        } else {
            context = getContext();
            resolverGuard = "";
            contextStep = 6;
        }
        ContentResolver resolver;
        Uri groupsUri;
        if (contextStep != 0) {
            resolver = context.getContentResolver();
            groupsUri = DynamicLinksPageStructureProvider.CONTENT_URI;
            resolverGuard = "";
        } else {
            groupsUri = null;
            resolver = null;
        }
        int whereStep;
        int whereKey;
        if (Integer.parseInt(resolverGuard) != 0) {
            whereStep = 9;
            whereKey = 1;
        } else {
            whereKey = 111;
            whereStep = 14;
        }
        int whereSeed;
        if (whereStep != 0) {
            whereSeed = StringDecoder.substring();
        } else {
            whereSeed = 1;
        }
        String whereClause = StringDecoder.substring(whereKey,
                whereSeed * 5 % whereSeed != 0 ? StringDecoder.substring(10, "")
                : "");
        if (Integer.parseInt("") != 0) {
            argsGuard = "";
        } else {
            selectionArgs = new String[2];
            argsStep = 7;
        }
        if (argsStep != 0) {
            selectionArgs[0] = cardId;
            argsGuard = "";
        }
        if (Integer.parseInt(argsGuard) == 0) {
            selectionArgs[1] = pageId;
        }
        Cursor cursor = resolver.query(groupsUri, null, whereClause, selectionArgs, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DynamicLinkPageGroup pageGroup = new DynamicLinkPageGroup();
                int pageReferenceSeed = StringDecoder.substring();
                pageGroup.setPageReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(158,
                        pageReferenceSeed * 3 % pageReferenceSeed != 0
                        ? StringDecoder.replace("", 91)
                        : ""))));
                int referenceSeed = StringDecoder.substring();
                pageGroup.setReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(549,
                        referenceSeed * 4 % referenceSeed == 0 ? ""
                        : StringDecoder.replace("", 4)))));
                int groupKeySeed = StringDecoder.substring();
                pageGroup.setGroupKey(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(159,
                        groupKeySeed * 4 % groupKeySeed != 0
                        ? StringDecoder.substring(80, "") : ""))));
                int groupTypeSeed = StringDecoder.substring();
                pageGroup.setGroupType(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-28,
                        groupTypeSeed * 5 % groupTypeSeed == 0 ? ""
                        : StringDecoder.substring(46, "")))));
                int groupLabelSeed = StringDecoder.substring();
                pageGroup.setGroupLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(171,
                        groupLabelSeed * 5 % groupLabelSeed == 0 ? ""
                        : StringDecoder.replace("", 120)))));
                int groupOrderSeed = StringDecoder.substring();
                pageGroup.setGroupOrder(cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(6,
                        groupOrderSeed * 3 % groupOrderSeed != 0
                        ? StringDecoder.substring(80, "")
                        : ""))));
                int dynamicSeed = StringDecoder.substring();
                String dynamicValue = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4,
                        dynamicSeed * 3 % dynamicSeed != 0 ? StringDecoder.replace("", 121)
                        : "")));
                pageGroup.setDynamic(Integer.parseInt("") != 0 ? false : dynamicValue.equalsIgnoreCase(""));
                int linkSeed = StringDecoder.substring();
                String linkString = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(156,
                        linkSeed * 4 % linkSeed == 0 ? ""
                        : StringDecoder.replace("", 61))));
                pageGroup.setLink(Integer.parseInt("") != 0 ? false : linkString.equalsIgnoreCase(""));
                // Groups that are not links themselves carry their own sorted dynamic links
                if (!pageGroup.isLink()) {
                    List<DynamicLink> links = getDynamicLinkByGroup(cardId, pageGroup.getReferenceId(),
                            pageGroup.getGroupKey());
                    if (links.size() > 0) {
                        Collections.sort(links, (lhs, rhs) -> compareLinks(lhs, rhs));
                        pageGroup.setDynamicLinks(links);
                    }
                }
                groups.add(pageGroup);
            }
        }
        if (!groups.isEmpty()) {
            Collections.sort(groups, (lhs, rhs) -> compareGroups(lhs, rhs));
        }
        return groups;
    }

    public DynamicLinkWebViewLaunchListener getDynamicLinkWebViewLaunchListener() {
        return webViewLaunchListener;
    }

    public String getEncodedObject(String object, boolean isJSONObject) {
        if (!TextUtils.isEmpty(object)) {
            object = Uri.encode(object);
        }
        if (isJSONObject && !TextUtils.isEmpty(object)) {
            StringBuilder objectBuilder = new StringBuilder();
            String suffixGuard = "";
            int flag = Integer.parseInt("");
            int suffixSeed = 1;
            int prefixSeed;
            int prefixDivisor;
            int prefixFactor;
            if (flag != 0) {
                prefixSeed = 1;
                prefixDivisor = 1;
                prefixFactor = 1;
            } else {
                prefixSeed = StringDecoder.replace();
                prefixFactor = 4;
                prefixDivisor = prefixSeed;
            }
            String prefix;
            if (prefixSeed * prefixFactor % prefixDivisor != 0) {
                prefix = StringDecoder.substring(44, "");
            } else {
                prefix = "";
            }
            int appendStep;
            String nextGuard;
            if (Integer.parseInt("") != 0) {
                appendStep = 7;
                nextGuard = "";
            } else {
                prefix = StringDecoder.replace(prefix, 99);
                appendStep = 13;
                nextGuard = "";
            }
            if (appendStep != 0) {
                objectBuilder.append(prefix);
                objectBuilder.append(object);
            } else {
                suffixGuard = nextGuard;
            }
            int suffixFactor;
            int suffixDivisor;
            if (Integer.parseInt(suffixGuard) != 0) {
                suffixFactor = 1;
                suffixDivisor = 1;
            } else {
                suffixSeed = StringDecoder.replace();
                suffixFactor = 5;
                suffixDivisor = suffixSeed;
            }
            object = objectBuilder.append(StringDecoder.replace(suffixSeed * suffixFactor % suffixDivisor == 0 ? ""
                    : StringDecoder.substring(28, ""), 90)).toString();
        }
        return object;
    }

    public String getEncodedString(String object) {
        if (!TextUtils.isEmpty(object)) {
            object = Uri.encode(object);
        }
        return object;
    }

    public String getLabelFromLocalisedString(Context context, String key) {
        int prefsSeed = StringDecoder.substring();
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.substring(120,
                prefsSeed * 3 % prefsSeed != 0 ? StringDecoder.substring(14, "")
                : ""), Context.MODE_PRIVATE);
        int keySeed = StringDecoder.substring();
        String localizedString = sharedPreferences.getString(StringDecoder.substring(2623,
                keySeed * 4 % keySeed != 0 ? StringDecoder.substring(22, "")
                : ""), "");
        int flag = Integer.parseInt("");
        Gson gson = null;
        int step;
        TypeHolder<HashMap<String, String>> typeHolder;
        if (flag != 0) {
            step = 8;
            localizedString = null;
            typeHolder = null;
        } else {
            typeHolder = new TypeHolder<HashMap<String, String>>() {};
            step = 5;
        }
        Type mapType;
        if (step != 0) {
            mapType = typeHolder.getType();
            gson = new Gson();
        } else {
            mapType = null;
        }
        HashMap<String, String> localizedStringMap = gson.fromJson(localizedString, mapType);
        if ((localizedStringMap != null) && (localizedStringMap.containsKey(key))) {
            return localizedStringMap.get(key);
        } else {
            return key;
        }
    }

    public synchronized void getLinksForAllCards(String cardId,
                                                 String pageId,
                                                 DynamicLinkListCompleteListener listener) {
        int logSeed = StringDecoder.replace();
        String link;
        if (logSeed * 4 % logSeed != 0) {
            link = StringDecoder.replace("", 123);
        } else {
            link = "";
        }
        int flag = Integer.parseInt("");
        int sourceStep = 11;
        int userStep = 4;
        int logStep;
        if (flag != 0) {
            logStep = 4;
        } else {
            link = StringDecoder.replace(link, 21);
            logStep = 11;
        }
        if (logStep != 0) {
            DynamicLinkLogger.printDynamicLinkLogs(link);
            link = DynamicLinkPageDataUtils.getCardData();
        }
        if (!TextUtils.isEmpty(link)) {
            StringBuilder linkBuilder = new StringBuilder();
            int actionFlag = Integer.parseInt("");
            int userSeed = 1;
            int actionSeed;
            int actionDivisor;
            int actionFactor;
            if (actionFlag != 0) {
                actionSeed = 1;
                actionDivisor = 1;
                actionFactor = 1;
            } else {
                actionSeed = StringDecoder.replace();
                actionFactor = 4;
                actionDivisor = actionSeed;
            }
            String callAction;
            if (actionSeed * actionFactor % actionDivisor == 0) {
                callAction = "";
            } else {
                callAction = StringDecoder.replace("", 43);
            }
            String objectGuard = "";
            int actionStep;
            if (Integer.parseInt("") != 0) {
                actionStep = 10;
            } else {
                callAction = StringDecoder.replace(callAction, 88);
                objectGuard = "";
                actionStep = 12;
            }
            if (actionStep != 0) {
                linkBuilder.append(callAction);
                linkBuilder.append(cardId);
                objectGuard = "";
            }
            int objectSeed;
            int objectDivisor;
            int objectFactor;
            if (Integer.parseInt(objectGuard) != 0) {
                objectSeed = 1;
                objectDivisor = 1;
                objectFactor = 1;
            } else {
                objectSeed = StringDecoder.replace();
                objectDivisor = objectSeed;
                objectFactor = 2;
            }
            String linkObject;
            if (objectSeed * objectFactor % objectDivisor == 0) {
                linkObject = "";
            } else {
                linkObject = StringDecoder.substring(37, "");
            }
            String sourceGuard = "";
            int objectStep;
            if (Integer.parseInt("") != 0) {
                objectStep = 13;
            } else {
                linkObject = StringDecoder.replace(linkObject, 57);
                sourceGuard = "";
                objectStep = 3;
            }
            if (objectStep != 0) {
                linkBuilder.append(linkObject);
                linkObject = getEncodedString(link);
                sourceGuard = "";
            }
            int sourceSeed;
            if (Integer.parseInt(sourceGuard) != 0) {
                sourceSeed = 1;
            } else {
                linkBuilder.append(linkObject);
                sourceSeed = StringDecoder.replace();
            }
            String callSource;
            if (sourceSeed * 2 % sourceSeed == 0) {
                callSource = "";
            } else {
                callSource = StringDecoder.substring(43, "");
            }
            String userGuard = "";
            if (Integer.parseInt("") != 0) {
                sourceStep = 12;
            } else {
                callSource = StringDecoder.replace(callSource, 3);
                userGuard = "";
            }
            if (sourceStep != 0) {
                linkBuilder.append(callSource);
                linkBuilder.append(true);
                userGuard = "";
            }
            int userFactor;
            int userDivisor;
            if (Integer.parseInt(userGuard) != 0) {
                userFactor = 1;
                userDivisor = 1;
            } else {
                userSeed = StringDecoder.replace();
                userFactor = 5;
                userDivisor = userSeed;
            }
            String userId;
            if (userSeed * userFactor % userDivisor != 0) {
                userId = StringDecoder.replace("", 102);
            } else {
                userId = "";
            }
            if (Integer.parseInt("") == 0) {
                userId = StringDecoder.replace(userId, -100);
                userStep = 2;
            }
            String linkQuery = userStep != 0 ? linkBuilder.append(userId).toString() : null;
            this.completeListener = listener;
            postLinkOperation(linkQuery,
                    cardId,
                    pageId,
                    listener);
        }
    }

    public void getLinksForConfirmationPage(String cardId,
                                            String pageId,
                                            DynamicLinkListCompleteListener listener) {
        int flag = Integer.parseInt("");
        int sourceStep = 5;
        int logSeed;
        int logDivisor;
        int logKey;
        if (flag != 0) {
            logSeed = 1;
            logDivisor = 1;
            logKey = 1;
        } else {
            logSeed = StringDecoder.substring();
            logDivisor = logSeed;
            logKey = 5;
        }
        String link = StringDecoder.substring(logKey,
                logSeed * 3 % logDivisor != 0 ? StringDecoder.substring(11, "")
                : "");
        if (Integer.parseInt("") == 0) {
            DynamicLinkLogger.printDynamicLinkLogs(link);
            link = DynamicLinkPageDataUtils.getCardData(pageId);
        }
        if (!TextUtils.isEmpty(link)) {
            StringBuilder linkBuilder = new StringBuilder();
            int actionFlag = Integer.parseInt("");
            int userStep = 10;
            int actionStep;
            int actionKey;
            if (actionFlag != 0) {
                actionStep = 15;
                actionKey = 1;
            } else {
                actionKey = 150;
                actionStep = 10;
            }
            int actionSeed;
            if (actionStep != 0) {
                actionSeed = StringDecoder.substring();
            } else {
                actionSeed = 1;
            }
            String callAction = StringDecoder.substring(actionKey,
                    actionSeed * 2 % actionSeed != 0 ? StringDecoder.substring(41, "")
                    : "");
            int appendFlag = Integer.parseInt("");
            String userGuard = "";
            String objectGuard;
            int appendStep;
            if (appendFlag != 0) {
                objectGuard = "";
                appendStep = 5;
            } else {
                linkBuilder.append(callAction);
                linkBuilder.append(cardId);
                appendStep = 8;
                objectGuard = "";
            }
            int objectKey;
            if (appendStep != 0) {
                objectKey = -75;
                objectGuard = "";
            } else {
                objectKey = 1;
            }
            int objectSeed;
            int objectDivisor;
            int objectFactor;
            if (Integer.parseInt(objectGuard) != 0) {
                objectSeed = 1;
                objectDivisor = 1;
                objectFactor = 1;
            } else {
                objectSeed = StringDecoder.substring();
                objectFactor = 3;
                objectDivisor = objectSeed;
            }
            String linkObject = StringDecoder.substring(objectKey,
                    objectSeed * objectFactor % objectDivisor == 0 ? ""
                    : StringDecoder.replace("", 74));
            String sourceGuard;
            if (Integer.parseInt("") != 0) {
                sourceGuard = "";
                sourceStep = 8;
            } else {
                linkBuilder.append(linkObject);
                linkObject = getEncodedString(link);
                sourceGuard = "";
            }
            int sourceDivisorBase;
            int sourceDividend;
            if (sourceStep != 0) {
                linkBuilder.append(linkObject);
                sourceDivisorBase = 46;
                sourceDividend = 252;
                sourceGuard = "";
            } else {
                sourceDividend = 256;
                sourceDivisorBase = 0;
            }
            int sourceSeed;
            int sourceDivisor;
            int sourceKey;
            if (Integer.parseInt(sourceGuard) != 0) {
                sourceSeed = 1;
                sourceDivisor = 1;
                sourceKey = 1;
            } else {
                sourceKey = sourceDividend / sourceDivisorBase;
                sourceSeed = StringDecoder.substring();
                sourceDivisor = sourceSeed;
            }
            String callSource = StringDecoder.substring(sourceKey,
                    sourceSeed * 3 % sourceDivisor == 0 ? ""
                    : StringDecoder.replace("", 68));
            if (Integer.parseInt("") != 0) {
                userGuard = "";
            } else {
                linkBuilder.append(callSource);
                linkBuilder.append(true);
                userStep = 13;
            }
            int userSeed;
            int userDivisor;
            int userFactor;
            if (Integer.parseInt(userStep != 0 ? "" : userGuard) != 0) {
                userSeed = 1;
                userDivisor = 1;
                userFactor = 1;
            } else {
                userSeed = StringDecoder.substring();
                userFactor = 4;
                userDivisor = userSeed;
            }
            String userId = StringDecoder.substring(31,
                    userSeed * userFactor % userDivisor != 0 ? StringDecoder.replace("", 1) : "");
            String linkQuery = Integer.parseInt("") != 0 ? null : linkBuilder.append(userId).toString();
            this.confirmationListener = listener;
            postLinkOperation(linkQuery,
                    cardId,
                    pageId,
                    listener);
        }
    }

}
