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

import encoding.ParamsEncoder;

public class CardListOperation extends OndotDatabaseAsync {
    // Writes the received cards and their related rows into the database, then removes
    // stored cards that the response no longer contains.
    private void syncCards(Context context) {
        String guardText = "";
        Map tempMappingData;
        if (Integer.parseInt("") != 0) {
            tempMappingData = null;
        } else {
            tempMappingData = new HashMap<>();
        }
        Map groups = this.recordGroups;
        if (groups != null) {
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
                Map cardsStatusMapping = (Map) currentGroups.get(Integer.parseInt("") == 0 ? StringDecoder.replace(groupKey, 693) : groupKey);
                if (cardsStatusMapping != null) {
                    int seed = StringDecoder.replace();
                    if (cardsStatusMapping.containsKey(StringDecoder.replace(seed * 4 % seed != 0
                            ? StringDecoder.substring(64, "") : "", 6))) {
                        TravelEventAdditionalDetails travelDetails = TravelEventAdditionalDetails.getSharedInstance();
                        int seed1 = StringDecoder.replace();
                        travelDetails.setAdditionalInfo(cardsStatusMapping.get(StringDecoder.replace(seed1 * 3 % seed1
                                != 0 ? StringDecoder.substring(9, "")
                                : "", 6)));
                    }
                    int seed1 = StringDecoder.replace();
                    finalStatusCode = Integer.parseInt(cardsStatusMapping.get(StringDecoder.replace(seed1 * 4 % seed1 != 0
                            ? StringDecoder.replace("", 113)
                            : "", 1833)).toString());
                    if (finalStatusCode == -1 || finalStatusCode == 2) {
                        int seed2;
                        Intent intent = new Intent(StringDecoder.replace((seed2 = StringDecoder.replace())
                                * 2 % seed2 == 0 ? ""
                                : StringDecoder.substring(47, ""), 4));
                        intent.setPackage(context.getPackageName());
                        StringBuilder builder = new StringBuilder().append(context.getPackageName());
                        int seed3 = StringDecoder.replace();
                        context.sendBroadcast(intent,
                                builder.append(StringDecoder.replace(seed3 * 3 % seed3 == 0
                                ? "" : StringDecoder.replace("", 105), 163))
                                .toString());
                        return;
                    }
                } else {
                    finalStatusCode = -1;
                }
            } else {
                finalStatusCode = -1;
            }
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
            List cardAccountCategories = (List) currentGroups.get(Integer.parseInt("") == 0 ? StringDecoder.replace(groupKey, 41) : groupKey);
            if (!cardAccountCategories.isEmpty()) {
                for (Object item : cardAccountCategories) {
                    if (item != null) {
                        Map accountCategory = (Map) item;
                        int seed = StringDecoder.replace();
                        if (accountCategory.get(StringDecoder.replace(seed * 5 % seed == 0
                                ? ""
                                : StringDecoder.substring(109, ""), 95)) != null) {
                            int seed1 = StringDecoder.replace();
                            tempMappingData.put(accountCategory.get(StringDecoder.replace(seed1 * 2 % seed1 == 0
                                    ? ""
                                    : StringDecoder.substring(90,
                                    ""), 3599)).toString(), accountCategory);
                        }
                    }
                }
            }
            int mappingCount = tempMappingData.size();
            String fallbackGuardText = "";
            boolean allElan;
            int stepFlag;
            if (mappingCount > 0) {
                InsertionCount insertionCount = InsertionCount.getInstance();
                int totalCount = tempMappingData.size();
                Set entries;
                if (Integer.parseInt("") != 0) {
                    entries = null;
                } else {
                    insertionCount.setTotalCounts(totalCount);
                    entries = tempMappingData.entrySet();
                }
                Iterator entryIterator = entries.iterator();
                allElan = true;
                int totalIterationCounter = 0;
                while (entryIterator.hasNext()) {
                    String loopGuardText;
                    InsertionCount counter;
                    int stepA;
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
                    if (stepA != 0) {
                        counter.setCounts(totalIterationCounter);
                        entryValue = entryIterator.next();
                        loopGuardText = "";
                    } else {
                        entryValue = null;
                    }
                    int stepB;
                    if (Integer.parseInt(loopGuardText) != 0) {
                        stepB = 9;
                    } else {
                        entryValue = ((Map.Entry) entryValue).getValue();
                        loopGuardText = "";
                        stepB = 10;
                    }
                    Map accountMappingItem;
                    ContentValues cv;
                    if (stepB != 0) {
                        accountMappingItem = (Map) entryValue;
                        cv = new ContentValues();
                        loopGuardText = "";
                    } else {
                        accountMappingItem = null;
                        cv = null;
                    }
                    int stepC;
                    Map childTravelDestinations;
                    if (Integer.parseInt(loopGuardText) != 0) {
                        stepC = 12;
                        cv = null;
                        childTravelDestinations = null;
                    } else {
                        childTravelDestinations = new HashMap<>();
                        stepC = 9;
                    }
                    Map childCardGroups;
                    if (stepC != 0) {
                        Map secondMap = new HashMap<>();
                        childCardGroups = childTravelDestinations;
                        childTravelDestinations = secondMap;
                    } else {
                        childCardGroups = null;
                    }
                    int seed = StringDecoder.replace();
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed * 2 % seed != 0
                            ? StringDecoder.replace("", 90)
                            : "", 4))) {
                        int seed1 = StringDecoder.replace();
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
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed1 * 2 % seed1 != 0
                            ? StringDecoder.replace("", 84) : "", 6))) {
                        int seed2 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed2 * 2 % seed2 == 0 ? ""
                                : StringDecoder.substring(117, ""), 1643)) != null) {
                            int seed3 = StringDecoder.replace();
                            childTravelDestinations = (Map) accountMappingItem.get(StringDecoder.replace(seed3 * 3 % seed3 != 0
                                    ? StringDecoder.substring(49, "") : "", 3));
                        }
                    }
                    int seed2 = StringDecoder.replace();
                    Map primaryDetails = (Map) accountMappingItem.get(StringDecoder.replace(seed2 * 3 % seed2 != 0
                            ? StringDecoder.substring(49, "") : "",
                            87));
                    if (primaryDetails == null) {
                        return;
                    }
                    int seed3 = StringDecoder.replace();
                    cv.put(StringDecoder.replace(seed3 * 5 % seed3 == 0
                            ? "" : StringDecoder.replace("", 54),
                            82), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    String groupIdKey = context.getResources().getString(R.string.app_default_group_id);
                    int seed4 = StringDecoder.replace();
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
                    cv.put(StringDecoder.replace(seed5 * 2 % seed5 == 0 ? ""
                            : StringDecoder.substring(28, ""), 17), groupIdKey);
                    int seed6 = StringDecoder.replace();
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
                        insertedKeys.add(rowCardCode);
                    }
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
                        int seed10 = StringDecoder.replace();
                        cv.put(StringDecoder.replace(seed10 * 4 % seed10 == 0 ? ""
                                : StringDecoder.substring(94, ""),
                                5), Boolean.TRUE);
                    }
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
                    if (isKeyValueExist(primaryDetails,
                            StringDecoder.replace(seed23 * 4 % seed23 != 0
                            ? StringDecoder.replace("", 33)
                            : "", 156))) {
                        int seed24 = StringDecoder.replace();
                        String column = StringDecoder.replace(seed24 * 5 % seed24 != 0
                                ? StringDecoder.replace("", 32) : "", 5);
                        int seed25 = StringDecoder.replace();
                        cv.put(column,
                                primaryDetails.get(StringDecoder.replace(seed25 * 2 % seed25 != 0
                                ? StringDecoder.replace("", 85) : "", 5))
                                .toString());
                        int seed26 = StringDecoder.replace();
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
                        if (!elanText.equalsIgnoreCase(StringDecoder.replace(elanSeed * 2 % elanDivisor != 0
                                ? StringDecoder.substring(65,
                                "") : "", 58))) {
                            allElan = false;
                        }
                    } else {
                        int seed24 = StringDecoder.replace();
                        cv.put(StringDecoder.replace(seed24 * 3 % seed24 != 0
                                ? StringDecoder.replace("", 84) : "",
                                21), "");
                        allElan = false;
                    }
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
                    int seed25 = StringDecoder.replace();
                    if (primaryDetails.get(StringDecoder.replace(seed25 * 4 % seed25 == 0
                            ? ""
                            : StringDecoder.replace("", 50), 165)) != null) {
                        int seed26 = StringDecoder.replace();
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
                        String encodedMappings = ParamsEncoder.encode(mappingRecordsMap);
                        int seed28 = StringDecoder.replace();
                        cv.put(StringDecoder.replace(seed28 * 5 % seed28 != 0
                                ? StringDecoder.replace("", 54) : "", -8), encodedMappings);
                    }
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
                    if (childTravelDestinations != null && childTravelDestinations.size() > 0) {
                        int seed31 = StringDecoder.replace();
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
                            cv.put(column,
                                    (Integer) childTravelDestinations.get(StringDecoder.replace(seed40 * 4 % seed40 == 0
                                    ? ""
                                    : StringDecoder.substring(82, ""), 92)));
                        }
                    }
                    if (childCardGroups != null && childCardGroups.size() > 0) {
                        int seed31 = StringDecoder.replace();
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
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed31 * 2 % seed31 == 0 ? ""
                            : StringDecoder.substring(65,
                            ""), 102))) {
                        int seed32 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed32 * 4 % seed32 == 0 ? ""
                                : StringDecoder.substring(112,
                                ""), 255)) != null) {
                            int seed33 = StringDecoder.replace();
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
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed32 * 5 % seed32 == 0
                            ? ""
                            : StringDecoder.replace("", 34), 969))) {
                        int seed33 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed33 * 4 % seed33 != 0
                                ? StringDecoder.substring(42, "")
                                : "", 5)) != null) {
                            fillCardValues(context, accountMappingItem, cv, primaryDetails);
                        }
                    }
                    int seed33 = StringDecoder.replace();
                    String column = StringDecoder.replace(seed33 * 2 % seed33 == 0 ? ""
                            : StringDecoder.substring(28, ""),
                            1537);
                    Boolean falseValue = Boolean.FALSE;
                    cv.put(column, falseValue);
                    int seed34 = StringDecoder.replace();
                    cv.put(StringDecoder.replace(seed34 * 5 % seed34 == 0 ? ""
                            : StringDecoder.substring(14, ""), 4),
                            falseValue);
                    int seed35 = StringDecoder.replace();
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
                            Map hotelBasicDetails = (Map) accountMappingItem.get(StringDecoder.replace(seed37 * 5 % seed37 != 0
                                    ? StringDecoder.substring(52,
                                    "") : "", 361));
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
                    int seed38 = StringDecoder.replace();
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed38 * 2 % seed38 != 0
                            ? StringDecoder.replace("", 40) : "", -23))) {
                        int seed39 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed39 * 3 % seed39 == 0 ? ""
                                : StringDecoder.substring(73,
                                ""), 14)) != null) {
                            int seed40 = StringDecoder.replace();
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
                    context.getContentResolver().insert(CardsProvider.CONTENT_URI, cv);
                    int seed39 = StringDecoder.replace();
                    insertMappings(context,
                            accountMappingItem.get(StringDecoder.replace(seed39 * 4 % seed39 == 0
                            ? ""
                            : StringDecoder.replace("", 92), 5)).toString(),
                            childTravelDestinations);
                    int seed40 = StringDecoder.replace();
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed40 * 5 % seed40 == 0 ? ""
                            : StringDecoder.substring(46, ""), 3))) {
                        int seed41 = StringDecoder.replace();
                        ArrayList cardRows = (ArrayList) accountMappingItem.get(StringDecoder.replace(seed41 * 2 % seed41 == 0
                                ? ""
                                : StringDecoder.replace("", 51), 5));
                        int seed42 = StringDecoder.replace();
                        insertCardRows(context, cardRows,
                                accountMappingItem.get(StringDecoder.replace(seed42 * 3 % seed42 == 0
                                ? ""
                                : StringDecoder.replace("", 4), 4))
                                .toString());
                    }
                    int seed41 = StringDecoder.replace();
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed41 * 3 % seed41 == 0
                            ? "" : StringDecoder.substring(5, ""), -23))) {
                        int seed42 = StringDecoder.replace();
                        List attributes = (List) accountMappingItem.get(StringDecoder.replace(seed42 * 4 % seed42 != 0
                                ? StringDecoder.substring(90,
                                "") : "", 1961));
                        int seed43 = StringDecoder.replace();
                        insertCardAttributes(context, attributes,
                                accountMappingItem.get(StringDecoder.replace(seed43 * 5 % seed43 != 0
                                ? StringDecoder.replace("", 90) : "", 33)).toString());
                    }
                    int seed42 = StringDecoder.replace();
                    if (childTravelDestinations.get(StringDecoder.replace(seed42 * 5 % seed42 != 0
                            ? StringDecoder.replace("", 13) : "", 110)) != null) {
                        int seed43 = StringDecoder.replace();
                        ArrayList cardGroups = (ArrayList) childTravelDestinations.get(StringDecoder.replace(seed43 * 3 % seed43
                                == 0 ? ""
                                : StringDecoder.substring(121,
                                ""), 3));
                        int seed44 = StringDecoder.replace();
                        insertCardGroups(context, 5, cardGroups,
                                accountMappingItem.get(StringDecoder.replace(seed44 * 4 % seed44 != 0
                                ? StringDecoder.substring(13, "") : "",
                                2303)).toString());
                    }
                    int seed43 = StringDecoder.replace();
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
                    if (childTravelDestinations.get(StringDecoder.replace(seed44 * 4 % seed44 != 0
                            ? StringDecoder.replace("", 104) : "", -66))
                            != null) {
                        int seed45 = StringDecoder.replace();
                        ArrayList countries = (ArrayList) childTravelDestinations.get(StringDecoder.replace(seed45 * 4 % seed45
                                == 0 ? ""
                                : StringDecoder.substring(8,
                                ""), 1));
                        int seed46 = StringDecoder.replace();
                        insertSubscriberCountries(context, 5, countries,
                                accountMappingItem.get(StringDecoder.replace(seed46 * 5 % seed46 != 0
                                ? StringDecoder.replace("", 18)
                                : "", 187)).toString());
                    }
                    int seed45 = StringDecoder.replace();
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
                    if (accountMappingItem.containsKey(StringDecoder.replace(seed47 * 3 % seed47 != 0
                            ? StringDecoder.substring(86, "")
                            : "", 2419))) {
                        int seed48 = StringDecoder.replace();
                        if (accountMappingItem.get(StringDecoder.replace(seed48 * 4 % seed48 == 0 ? ""
                                : StringDecoder.replace("", 46), 39)) != null) {
                            int seed49 = StringDecoder.replace();
                            insertMessages(context,
                                    (List) accountMappingItem.get(StringDecoder.replace(seed49 * 2 % seed49 != 0
                                    ? StringDecoder.substring(16,
                                    "") : "", 115)), groupIdKey);
                        }
                    }
                    int seed48 = StringDecoder.replace();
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
                            insertCardAccountMappings(context, accountMappings,
                                    accountMappingItem.get(StringDecoder.replace(seed51 * 5 % seed51 != 0
                                    ? StringDecoder.replace("", 4)
                                    : "", 170)).toString());
                        }
                    }
                }
                stepFlag = 5;
            } else {
                stepFlag = 5;
                allElan = true;
            }
            BroncoManager.getInstance().setAllElanCard(context, allElan);
            ContentResolver resolver;
            Uri uri;
            if (Integer.parseInt("") != 0) {
                resolver = null;
                uri = null;
            } else {
                resolver = context.getContentResolver();
                uri = CardsProvider.CONTENT_URI;
            }
            resolver.notifyChange(uri, null);
            if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri queryUri;
                String[] projection;
                int queryStep;
                if (Integer.parseInt("") != 0) {
                    queryUri = null;
                    projection = null;
                    queryStep = 10;
                } else {
                    queryUri = CardsProvider.CONTENT_URI;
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
                selectionArgs[argIndex] = userModel.getUniqueSubscriberCredentials();
                Cursor cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
                if (cursor == null) {
                    return;
                }
                if (cursor.getCount() > 0) {
                    StringBuilder builder = new StringBuilder();
                    int uriSeed;
                    if (Integer.parseInt("") != 0) {
                        uriSeed = 1;
                    } else {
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
                        uriSuffix = StringDecoder.replace(uriSuffix, -12);
                        flagText = "";
                    }
                    Uri cardUri;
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
                    String[] cardInsertedUniqueCodes = (String[]) (Integer.parseInt(flagText) != 0 ? null : insertedKeys.toArray(cardArray));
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
                            if (!lookup.containsKey(StringDecoder.replace(lookupSeed * lookupFactor % lookupDivisor == 0 ? ""
                                    : StringDecoder.replace("", 35), 3))) {
                                String whereClause;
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
                                        whereBuilder.append(OnDotDatabaseUtils.makeQueryPlaceHolder(placeholderCount));
                                        whereSuffix = "";
                                    }
                                    whereClause = whereBuilder.append(whereSuffix).toString();
                                } else {
                                    whereClause = null;
                                }
                                context.getContentResolver().delete(cardUri, whereClause, cardInsertedUniqueCodes);
                            }
                        }
                    }
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }
}
