/*
 * Builds the additional-alert status for one subscriber in the task's background step and hands it
 * to a listener. doInBackground first queries the group-mapping provider with a URI that ends in
 * the subscriber id, copying each row into a GroupStatus. It then queries the channel-mapping
 * provider once per group, turning each row into an AlertType and keeping only the type named by
 * alertTypeCode when that is set. The kept types are matched against AssetsSingleton category
 * assets to set their integration flag, switch the status on and collect labels, which are joined
 * into the status label. The context, asset group id and filter code are fixed at construction,
 * and onPostExecute passes the result, which may be null, to the optional listener.
 */
package com.beltera.mcs.views.additionalalerts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.AlertChannelMappingProvider;
import com.beltera.mcs.database.AlertGroupMappingProvider;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.additionalalerts.model.AdditionalAlertStatus;
import com.beltera.mcs.views.controlsalerts.ControlAlertUtility;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetAdditionalAlertStatusTask extends OnDotAsyncTask<String, Void, AdditionalAlertStatus> {
    /**
     * Projection for the group-mapping query. It is filled once, when the class loads, by the
     * static block below and always holds exactly two column names.
     */
    private static final String[] groupMappingProjection;

    static {
        // Each column name comes from StringDecoder.substring, called with a fixed number and a
        // string argument chosen by a seed-based condition. The two results become the group
        // projection, in order.
        int firstSeed = StringDecoder.substring();
        String firstColumn = StringDecoder.substring(53, firstSeed * 2 % firstSeed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 48));
        int secondSeed = StringDecoder.substring();
        groupMappingProjection = new String[] { firstColumn, StringDecoder.substring(-94, secondSeed * 5 % secondSeed != 0 ? StringDecoder.substring(101, "") : "") };
    }

    /**
     * Projection passed to every per-group channel-mapping query. It is built once at class load,
     * in the same way as the group projection, and holds exactly five column names.
     */
    private static final String[] channelMappingProjection;

    static {
        int firstSeed = StringDecoder.substring();
        String firstColumn = StringDecoder.substring(3843, firstSeed * 4 % firstSeed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 39) : "");
        int secondSeed = StringDecoder.substring();
        String secondColumn = StringDecoder.substring(44, secondSeed * 4 % secondSeed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 40) : "");
        int thirdSeed = StringDecoder.substring();
        String thirdColumn = StringDecoder.substring(76, thirdSeed * 2 % thirdSeed == 0 ? "" : StringDecoder.substring(41, ""));
        int fourthSeed = StringDecoder.substring();
        String fourthColumn = StringDecoder.substring(5, fourthSeed * 5 % fourthSeed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 1));
        int fifthSeed = StringDecoder.substring();
        // The fifth column is built inline, in the same way as the four named before it; the array
        // order is the order the columns were built.
        channelMappingProjection = new String[] { firstColumn, secondColumn, thirdColumn, fourthColumn, StringDecoder.substring(132, fifthSeed * 5 % fifthSeed != 0 ? StringDecoder.substring(119, "") : "") };
    }

    /**
     * Gives access to the content resolver for both provider queries, to the AssetsSingleton
     * lookups and to the string resource used when formatting the payment label. It is read during
     * the background step and is not final.
     */
    private Context context;
    /**
     * Passed unchanged to both AssetsSingleton lookups, so every asset used to resolve dynamic
     * attributes and labels comes from this group.
     */
    private final String assetGroupId;
    /**
     * When null, every alert type read from the channel rows is kept and labels come only from
     * enabled, integrated types. When set, only types whose code matches it, ignoring case, are
     * kept, and the alert type label is taken from their dynamic attribute.
     */
    private final String alertTypeCode;
    /**
     * Optional callback. onPostExecute calls it only when it is non-null.
     */
    private final OnAdditionalAlertFetchListener listener;

    /**
     * Reads the group mappings for the given id, then the channel mappings of every group,
     * and builds the combined alert status from them.
     */
    @Override
    public AdditionalAlertStatus doInBackground(String... params) {
        // With no argument there is no subscriber id to query by, so the task returns null and the
        // listener receives null.
        if (params.length <= 0) {
            return null;
        }
        // The subscriber id is used in two places: appended to the end of the group-mapping URI
        // and embedded in the selection text of every channel-mapping query.
        String subscriberId = params[0];
        int startGuard = Integer.parseInt("");
        String listGuard = "";
        AdditionalAlertStatus additionalAlertStatus;
        int statusState;
        String guard;
        if (startGuard != 0) {
            additionalAlertStatus = null;
            guard = "";
            statusState = 11;
        } else {
            // The status starts out disabled. It is returned unchanged when the group query gives
            // no usable cursor or no alert types are collected.
            additionalAlertStatus = new AdditionalAlertStatus(false);
            guard = "";
            statusState = 2;
        }
        Context taskContext;
        if (statusState != 0) {
            taskContext = this.context;
            guard = "";
        } else {
            additionalAlertStatus = null;
            taskContext = null;
        }
        ContentResolver contentResolver;
        int builderState;
        StringBuilder uriBuilder;
        if (Integer.parseInt(guard) != 0) {
            contentResolver = null;
            builderState = 9;
            uriBuilder = null;
        } else {
            contentResolver = taskContext.getContentResolver();
            uriBuilder = new StringBuilder();
            builderState = 6;
            guard = "";
        }
        int pathKey;
        if (builderState != 0) {
            // The group URI is assembled as the provider's content URI, then a path segment from
            // StringDecoder, then the subscriber id, and the order of these appends determines the
            // final path.
            uriBuilder.append(AlertGroupMappingProvider.CONTENT_URI);
            pathKey = 1241;
            guard = "";
        } else {
            pathKey = 256;
        }
        int pathSeed;
        int pathIndex;
        if (Integer.parseInt(guard) != 0) {
            pathSeed = 1;
            pathIndex = 1;
        } else {
            // Integer division gives 1241 / 196 = 6, so the path segment is taken from
            // StringDecoder at index 6.
            pathIndex = pathKey / 196;
            pathSeed = StringDecoder.substring();
        }
        String path = StringDecoder.substring(pathIndex, pathSeed * 2 % pathSeed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 65) : "");
        int appendGuard = Integer.parseInt("");
        int groupState = 14;
        String pathGuard;
        int appendState;
        if (appendGuard != 0) {
            pathGuard = "";
            appendState = 15;
        } else {
            uriBuilder.append(path);
            pathGuard = "";
            path = "";
            appendState = 14;
        }
        if (appendState != 0) {
            uriBuilder.append(path);
            uriBuilder.append(subscriberId);
            pathGuard = "";
        }
        Uri groupUri;
        String[] groupProjection;
        if (Integer.parseInt(pathGuard) != 0) {
            groupUri = null;
            groupProjection = null;
        } else {
            // The assembled string is parsed into the URI for the group query, and the static
            // two-column projection is chosen alongside it.
            groupUri = Uri.parse(uriBuilder.toString());
            groupProjection = groupMappingProjection;
        }
        // No selection, selection arguments or sort order are passed, so the URI alone decides
        // which group rows come back, in the provider's own order.
        Cursor cursor = contentResolver.query(groupUri, groupProjection, null, null, null);
        // A null or already closed cursor skips all further work, so the disabled status created
        // at the start is returned.
        if (cursor != null && !cursor.isClosed()) {
            List<GroupStatus> groupStatuses = new ArrayList<>();
            // Each group row becomes one GroupStatus holding its integer group id and an enabled
            // flag. The flag is true only when the stored integer is exactly 1, so 0 or any other
            // value reads as disabled.
            while (cursor.moveToNext()) {
                GroupStatus groupStatus = new GroupStatus();
                int groupIdSeed = StringDecoder.substring();
                groupStatus.groupId = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(6, groupIdSeed * 5 % groupIdSeed != 0 ? StringDecoder.substring(38, "") : "")));
                int enabledSeed = StringDecoder.substring();
                groupStatus.enabled = cursor.getInt(cursor.getColumnIndex(StringDecoder.substring(1073, enabledSeed * 3 % enabledSeed == 0 ? "" : StringDecoder.substring(76, "")))) == 1;
                groupStatuses.add(groupStatus);
            }
            // The group cursor is closed before any channel query runs. From here on only the
            // values copied into the GroupStatus list are used.
            cursor.close();
            List alertTypes;
            int listState;
            if (Integer.parseInt("") != 0) {
                alertTypes = null;
                listState = 4;
            } else {
                alertTypes = new ArrayList<>();
                listState = 7;
            }
            List authorisedTags;
            // After this swap, alertTypes refers to a fresh list that collects AlertType values,
            // and authorisedTags refers to the other new list, which collects the GroupStatus
            // entries whose channel query returned rows.
            if (listState != 0) {
                List newList = new ArrayList<>();
                authorisedTags = alertTypes;
                alertTypes = newList;
            } else {
                authorisedTags = null;
            }
            // An empty group list skips the channel loop entirely, which leaves alertTypes empty
            // so the initial status is returned.
            if (!groupStatuses.isEmpty()) {
                for (Object item : groupStatuses) {
                    int resolverState;
                    GroupStatus groupStatus;
                    GetAdditionalAlertStatusTask task;
                    String loopGuard;
                    if (Integer.parseInt("") != 0) {
                        resolverState = 12;
                        loopGuard = "";
                        groupStatus = null;
                        task = null;
                    } else {
                        // The loop runs over Object, so each item is cast back to GroupStatus
                        // before its id is read.
                        groupStatus = (GroupStatus) item;
                        task = this;
                        loopGuard = "";
                        resolverState = 14;
                    }
                    ContentResolver channelResolver;
                    StringBuilder channelUriBuilder;
                    if (resolverState != 0) {
                        // Each group gets its own resolver lookup and URI builder. Its channel URI
                        // is the channel provider's content URI followed directly by the group id,
                        // with nothing appended in between.
                        channelResolver = task.context.getContentResolver();
                        channelUriBuilder = new StringBuilder();
                        loopGuard = "";
                    } else {
                        channelUriBuilder = null;
                        channelResolver = null;
                    }
                    String channelPath;
                    int channelState;
                    if (Integer.parseInt(loopGuard) != 0) {
                        channelPath = null;
                        channelState = 9;
                    } else {
                        channelUriBuilder.append(AlertChannelMappingProvider.CONTENT_URI);
                        loopGuard = "";
                        channelPath = "";
                        channelState = 14;
                    }
                    int groupId;
                    if (channelState != 0) {
                        channelUriBuilder.append(channelPath);
                        groupId = groupStatus.groupId;
                        loopGuard = "";
                    } else {
                        groupId = 1;
                    }
                    int uriState;
                    Uri channelUri;
                    if (Integer.parseInt(loopGuard) != 0) {
                        uriState = 10;
                        channelUri = null;
                    } else {
                        // For example, group id 7 gives the channel content URI with 7 appended to
                        // its end.
                        channelUri = Uri.parse(channelUriBuilder.append(groupId).toString());
                        loopGuard = "";
                        uriState = 7;
                    }
                    StringBuilder selectionBuilder;
                    String[] channelProjection;
                    if (uriState != 0) {
                        // Every channel query uses the same five-column projection built in the
                        // static block.
                        channelProjection = channelMappingProjection;
                        selectionBuilder = new StringBuilder();
                        loopGuard = "";
                    } else {
                        selectionBuilder = null;
                        channelProjection = null;
                    }
                    int selectionIndex;
                    int seedState;
                    if (Integer.parseInt(loopGuard) != 0) {
                        selectionIndex = 1;
                        seedState = 9;
                    } else {
                        seedState = 3;
                        // The selection text is assembled from a StringDecoder fragment at index
                        // 63, then the subscriber id, then three more fragments in turn. The
                        // subscriber id therefore sits between the first and second fragments.
                        selectionIndex = 63;
                    }
                    int selectionSeed;
                    int selectionDivisor;
                    if (seedState != 0) {
                        selectionSeed = StringDecoder.substring();
                        selectionDivisor = selectionSeed;
                    } else {
                        selectionSeed = 1;
                        selectionDivisor = 1;
                    }
                    String selectionColumn = StringDecoder.substring(selectionIndex, selectionSeed * 3 % selectionDivisor != 0 ? StringDecoder.substring(100, "") : "");
                    String selectionGuard;
                    int selectionState;
                    if (Integer.parseInt("") != 0) {
                        selectionGuard = "";
                        selectionState = 7;
                    } else {
                        selectionBuilder.append(selectionColumn);
                        selectionBuilder.append(subscriberId);
                        selectionGuard = "";
                        selectionState = 2;
                    }
                    if (selectionState != 0) {
                        selectionGuard = "";
                    }
                    int partSeed;
                    int partFactor;
                    int partDivisor;
                    if (Integer.parseInt(selectionGuard) != 0) {
                        partSeed = 1;
                        partFactor = 1;
                        partDivisor = 1;
                    } else {
                        partSeed = StringDecoder.substring();
                        partDivisor = partSeed;
                        partFactor = 3;
                    }
                    // The second selection fragment comes from StringDecoder at index 6.
                    String selectionPart = StringDecoder.substring(6, partSeed * partFactor % partDivisor == 0 ? "" : StringDecoder.substring(2, ""));
                    int indexLow;
                    int suffixState;
                    int indexHigh;
                    if (Integer.parseInt("") != 0) {
                        indexLow = 0;
                        suffixState = 5;
                        indexHigh = 0;
                    } else {
                        selectionBuilder.append(selectionPart);
                        indexLow = 47;
                        suffixState = 2;
                        indexHigh = 54;
                    }
                    int suffixSeed;
                    int suffixIndex;
                    int suffixDivisor;
                    if (suffixState != 0) {
                        suffixSeed = StringDecoder.substring();
                        // The index for the third fragment is 54 + 47 = 101.
                        suffixIndex = indexHigh + indexLow;
                        suffixDivisor = suffixSeed;
                    } else {
                        suffixDivisor = 1;
                        suffixIndex = 1;
                        suffixSeed = 1;
                    }
                    String selectionSuffix = StringDecoder.substring(suffixIndex, suffixSeed * 3 % suffixDivisor == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 116));
                    int endFactor;
                    int endMultiplier;
                    if (Integer.parseInt("") != 0) {
                        endFactor = 0;
                        endMultiplier = 0;
                    } else {
                        selectionBuilder.append(selectionSuffix);
                        endFactor = 25;
                        endMultiplier = 63;
                    }
                    // The index for the last fragment is 63 * 25 = 1575.
                    int endIndex = endMultiplier * endFactor;
                    int endSeed = StringDecoder.substring();
                    String selectionEnd = StringDecoder.substring(endIndex, endSeed * 2 % endSeed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 15));
                    String queryGuard;
                    int queryState;
                    String selection;
                    if (Integer.parseInt("") != 0) {
                        queryGuard = "";
                        queryState = 14;
                        selection = null;
                    } else {
                        selection = selectionBuilder.append(selectionEnd).toString();
                        queryGuard = "";
                        queryState = 11;
                    }
                    Cursor channelCursor;
                    if (queryState != 0) {
                        // No selection arguments are passed, so the subscriber id reaches the
                        // provider only as part of the selection text.
                        channelCursor = channelResolver.query(channelUri, channelProjection, selection, null, null);
                        queryGuard = "";
                    } else {
                        channelCursor = null;
                    }
                    AssetsSingleton assetsSingleton;
                    Context assetsContext;
                    int assetsState;
                    if (Integer.parseInt(queryGuard) != 0) {
                        assetsSingleton = null;
                        assetsContext = null;
                        assetsState = 9;
                    } else {
                        // Category assets for assetGroupId are fetched once per group, before that
                        // group's rows are read. They are passed to getDynamicAttribute for every
                        // row that has a dynamic key.
                        assetsSingleton = AssetsSingleton.getSharedInstance();
                        assetsContext = this.context;
                        assetsState = 3;
                        queryGuard = "";
                    }
                    if (assetsState != 0) {
                        queryGuard = "";
                    }
                    int categorySeed;
                    int categoryFactor;
                    int categoryDivisor;
                    if (Integer.parseInt(queryGuard) != 0) {
                        categorySeed = 1;
                        categoryFactor = 1;
                        categoryDivisor = 1;
                    } else {
                        categorySeed = StringDecoder.substring();
                        categoryDivisor = categorySeed;
                        categoryFactor = 4;
                    }
                    Map<String, Object> assets = assetsSingleton.getAssetsForCategoryWithGroupId(assetsContext, StringDecoder.substring(-13, categorySeed * categoryFactor % categoryDivisor == 0 ? "" : StringDecoder.substring(2, "")), assetGroupId);
                    // Each channel row becomes an AlertType. The code and dynamic key are read as
                    // strings, enabled and mandatory are true only when the stored value is 1, and
                    // the channel bitmap keeps its raw integer value.
                    while (channelCursor.moveToNext()) {
                        AlertType alertType = new AlertType();
                        int codeSeed = StringDecoder.substring();
                        alertType.setAlertTypeCode(channelCursor.getString(channelCursor.getColumnIndex(StringDecoder.substring(3, codeSeed * 3 % codeSeed != 0 ? StringDecoder.substring(9, "") : ""))));
                        int enabledSeed = StringDecoder.substring();
                        alertType.setEnabled(channelCursor.getInt(channelCursor.getColumnIndex(StringDecoder.substring(209, enabledSeed * 5 % enabledSeed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 24) : ""))) == 1);
                        int mandatorySeed = StringDecoder.substring();
                        alertType.setMandatory(channelCursor.getInt(channelCursor.getColumnIndex(StringDecoder.substring(5, mandatorySeed * 3 % mandatorySeed != 0 ? StringDecoder.substring(1, "") : ""))) == 1);
                        int bitmapSeed = StringDecoder.substring();
                        alertType.setChannelBitmap(channelCursor.getInt(channelCursor.getColumnIndex(StringDecoder.substring(1927, bitmapSeed * 3 % bitmapSeed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 112) : ""))));
                        int dynamicKeySeed = StringDecoder.substring();
                        String dynamicKey = channelCursor.getString(channelCursor.getColumnIndex(StringDecoder.substring(18, dynamicKeySeed * 2 % dynamicKeySeed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 37))));
                        // A dynamic attribute is resolved only when the row's key is non-empty. It
                        // is built from this group's assets, the key, and the value read from a
                        // further column.
                        if (!TextUtils.isEmpty(dynamicKey)) {
                            int dynamicValueSeed = StringDecoder.substring();
                            alertType.setDynamicAttribute(AdditionalAlertIntentService.getDynamicAttribute(assets, dynamicKey, channelCursor.getString(channelCursor.getColumnIndex(StringDecoder.substring(74, dynamicValueSeed * 5 % dynamicValueSeed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 52))))));
                        }
                        String code = this.alertTypeCode;
                        // When a single alert type was requested, skip all others
                        if (code != null && !code.equalsIgnoreCase(alertType.getAlertTypeCode())) {
                            continue;
                        }
                        // Types from every group are collected into one list in the order they
                        // were read, and duplicate codes across groups are all kept.
                        alertTypes.add(alertType);
                    }
                    // A group is recorded when its cursor returned any rows at all. Rows skipped
                    // by the code filter still count, so a group can be recorded without
                    // contributing any alert type.
                    if (channelCursor.getCount() > 0) {
                        authorisedTags.add(groupStatus);
                    }
                    channelCursor.close();
                }
            }
            // When no alert types were collected, the initial status is returned. Otherwise a new
            // disabled status replaces it and is filled in below.
            if (!alertTypes.isEmpty()) {
                int categoryBase = 0;
                additionalAlertStatus = new AdditionalAlertStatus(false);
                AssetsSingleton assetsSingleton;
                GetAdditionalAlertStatusTask task;
                int singletonState;
                String statusGuard;
                if (Integer.parseInt("") != 0) {
                    statusGuard = "";
                    additionalAlertStatus = null;
                    assetsSingleton = null;
                    task = null;
                    singletonState = 5;
                } else {
                    assetsSingleton = AssetsSingleton.getSharedInstance();
                    task = this;
                    statusGuard = "";
                    singletonState = 2;
                }
                int categoryOffset;
                Context assetsContext;
                if (singletonState != 0) {
                    assetsContext = task.context;
                    categoryOffset = -71;
                    statusGuard = "";
                    categoryBase = 100;
                } else {
                    categoryOffset = 0;
                    assetsContext = null;
                }
                int categorySeed;
                int categoryIndex;
                int categoryFactor;
                if (Integer.parseInt(statusGuard) != 0) {
                    categorySeed = 1;
                    categoryIndex = 1;
                    categoryFactor = 1;
                } else {
                    categorySeed = StringDecoder.substring();
                    // The category index is 100 + (-71) = 29, used for the category name passed to
                    // the asset list lookup.
                    categoryIndex = categoryBase + categoryOffset;
                    categoryFactor = categorySeed;
                }
                String category = StringDecoder.substring(categoryIndex, categoryFactor * 3 % categorySeed != 0 ? StringDecoder.substring(107, "") : "");
                int groupIndex;
                if (Integer.parseInt("") != 0) {
                    groupState = 13;
                    groupIndex = 1;
                } else {
                    // The group name comes from StringDecoder at index 4. groupState keeps the
                    // value it was given near the start of the method, so the seed branch below is
                    // taken.
                    groupIndex = 4;
                }
                int groupSeed;
                int groupDivisor;
                if (groupState != 0) {
                    groupSeed = StringDecoder.substring();
                    groupDivisor = groupSeed;
                } else {
                    groupSeed = 1;
                    groupDivisor = 1;
                }
                String group = StringDecoder.substring(groupIndex, groupSeed * 2 % groupDivisor == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 52));
                int assetsListState;
                List<Object> assetsList;
                if (Integer.parseInt("") != 0) {
                    listGuard = "";
                    assetsListState = 13;
                    assetsList = null;
                } else {
                    // Unlike the per-group map lookup, this fetches a list of assets for a
                    // category and group. mapAlertTypes then turns it into a map that is read
                    // below by each type's alert type code.
                    assetsList = assetsSingleton.getAssetsListForCategory(assetsContext, category, group, assetGroupId);
                    assetsListState = 7;
                }
                List<String> labels;
                if (assetsListState != 0) {
                    labels = new ArrayList<>();
                    listGuard = "";
                } else {
                    assetsList = null;
                    labels = null;
                }
                Map<String, Object> alertTypeAssets;
                if (Integer.parseInt(listGuard) != 0) {
                    alertTypeAssets = null;
                    labels = null;
                } else {
                    alertTypeAssets = AdditionalAlertIntentService.mapAlertTypes(assetsList);
                }
                // The list is raw, so it is cast here. It holds only the AlertType objects added
                // in the channel loop.
                for (AlertType alertType : (List<AlertType>) alertTypes) {
                    Map assetMap = (Map) alertTypeAssets.get(alertType.getAlertTypeCode());
                    int bitmapKeySeed = StringDecoder.substring();
                    // The integration flag is set only when the type's asset map contains this
                    // key; otherwise the flag is left as the AlertType already had it.
                    if (assetMap.containsKey(StringDecoder.substring(-15, bitmapKeySeed * 3 % bitmapKeySeed == 0 ? "" : StringDecoder.substring(13, "")))) {
                        int bitmapValueSeed = StringDecoder.substring();
                        alertType.setIntegrationBitmapEnabled(AdditionalAlertIntentService.integrationBitEnableForAlertType((Integer) assetMap.get(StringDecoder.substring(72, bitmapValueSeed * 4 % bitmapValueSeed != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 84) : ""))));
                    }
                    // A single type with the integration flag set is enough to turn the whole
                    // status on; if no type has it, the status stays disabled.
                    if (alertType.isIntegrationBitmapEnabled()) {
                        additionalAlertStatus.setEnabled(true);
                    }
                    // In single-type mode, the asset label is added for an integrated type even
                    // when the type itself is not enabled. The alert type label is then taken from
                    // its dynamic attribute.
                    if (this.alertTypeCode != null && alertType.isIntegrationBitmapEnabled()) {
                        int labelSeed = StringDecoder.substring();
                        labels.add(assetMap.get(StringDecoder.substring(89, labelSeed * 3 % labelSeed == 0 ? "" : StringDecoder.substring(95, ""))).toString());
                        DynamicAttribute dynamicAttribute;
                        if (Integer.parseInt("") != 0) {
                            dynamicAttribute = null;
                        } else {
                            dynamicAttribute = alertType.getDynamicAttribute();
                        }
                        // The alert type label is set only for an enabled type whose dynamic
                        // attribute has a non-empty selected value; otherwise the status keeps no
                        // alert type label from this type.
                        if (alertType.isEnabled() && dynamicAttribute != null && !TextUtils.isEmpty(dynamicAttribute.getSelectedValue())) {
                            String typeCode = alertType.getAlertTypeCode();
                            int paymentIndex;
                            int paymentState;
                            if (Integer.parseInt("") != 0) {
                                paymentIndex = 1;
                                paymentState = 4;
                            } else {
                                paymentState = 6;
                                paymentIndex = 38;
                            }
                            int paymentSeed;
                            if (paymentState != 0) {
                                paymentSeed = StringDecoder.substring();
                            } else {
                                paymentSeed = 1;
                            }
                            // A case-insensitive match on this code formats the selected value
                            // into the payment description string resource. Any other code uses
                            // the selected value directly as the label.
                            if (typeCode.equalsIgnoreCase(StringDecoder.substring(paymentIndex, paymentSeed * 4 % paymentSeed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 89)))) {
                                additionalAlertStatus.setAlertTypeLabel(String.format(this.context.getString(R.string.app_additional_alerts_payment_description), dynamicAttribute.getSelectedValue()));
                                continue;
                            }
                            additionalAlertStatus.setAlertTypeLabel(dynamicAttribute.getSelectedValue());
                        }
                        // Skips the all-types branch below, so a type handled in single-type mode
                        // never adds its label a second time.
                        continue;
                    }
                    // In all-types mode, a label is added only for types that are both enabled and
                    // integrated, in the order the types were collected.
                    if (alertType.isEnabled() && alertType.isIntegrationBitmapEnabled()) {
                        int labelSeed = StringDecoder.substring();
                        labels.add(assetMap.get(StringDecoder.substring(177, labelSeed * 2 % labelSeed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 58))).toString());
                    }
                }
                int joinDivisor = 1;
                int joinIndex;
                int joinSeed;
                if (Integer.parseInt("") != 0) {
                    joinIndex = 1;
                    joinSeed = 1;
                } else {
                    joinSeed = StringDecoder.substring();
                    joinDivisor = joinSeed;
                    joinIndex = 112;
                }
                // The labels are joined by ControlAlertUtility.join with a StringDecoder separator
                // taken from index 112. The list is passed even when it is empty.
                additionalAlertStatus.setLabel(ControlAlertUtility.join(StringDecoder.substring(joinIndex, joinSeed * 2 % joinDivisor == 0 ? "" : StringDecoder.substring(54, "")), labels));
            }
        }
        return additionalAlertStatus;
    }

    @Override
    public void onPostExecute(AdditionalAlertStatus result) {
        // The superclass handling runs before the listener is told of the result.
        super.onPostExecute(result);

        // The result can be null, for example when the task ran with no parameter.
        if (listener != null) {
            listener.onAdditionalAlertFetched(result);
        }
    }

    /**
     * Only stores its arguments. No query runs until the task executes, and the first parameter
     * given then is the subscriber id.
     */
    public GetAdditionalAlertStatusTask(final Context context, final String assetGroupId, final String alertTypeCode, final OnAdditionalAlertFetchListener listener) {
        this.context = context;
        this.assetGroupId = assetGroupId;
        this.alertTypeCode = alertTypeCode;
        this.listener = listener;
    }

    /**
     * Callback invoked from onPostExecute with the finished status, which may be null.
     */
    public interface OnAdditionalAlertFetchListener {
        void onAdditionalAlertFetched(AdditionalAlertStatus status);
    }

    /**
     * Holds one group-mapping row. It is a non-static inner class with a private constructor, so
     * instances are created only inside this task.
     */
    public class GroupStatus {
        int groupId;
        boolean enabled;

        private GroupStatus() {}
    }
}
