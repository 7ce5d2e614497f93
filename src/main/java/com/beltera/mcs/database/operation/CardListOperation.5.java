package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.PushProvisioningHelper;
import java.util.ArrayList;
import java.util.Map;

public class CardListOperation extends OndotDatabaseAsync {

    // Fills the card values from the grouped record and stores the card details found in it.
    private void fillCardValues(Context context,
                                Map groupMap, ContentValues cardValues,
                                Map cardMap){

        int typeMapSeed = StringDecoder.substring();
        Map typeMap = (Map) groupMap.get(StringDecoder.substring(94,
                typeMapSeed * 3 % typeMapSeed != 0 ? StringDecoder.replace("", 15)
                : ""));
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
                for (Map cardEntryMap : (ArrayList<Map>) typeMap.get(StringDecoder.substring(106,
                        listSeed * 2 % listSeed != 0 ? StringDecoder.replace("", 16)
                        : ""))) {
                    int typeSeed = StringDecoder.substring();
                    Object typeValue = cardEntryMap.get(StringDecoder.substring(215,
                            typeSeed * 3 % typeSeed == 0 ? ""
                            : StringDecoder.replace("", 10)));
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
                    int firstTypeKeyIndex = dividend / divisor;
                    int firstTypeSeed = StringDecoder.substring();
                    boolean isFirstType = cardType.equalsIgnoreCase(StringDecoder.substring(firstTypeKeyIndex,
                            firstTypeSeed * 5 % firstTypeSeed != 0
                            ? StringDecoder.substring(6, "") : ""));
                    String fallbackKey = "";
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
                                    String cardNumber = cardMap.get(StringDecoder.substring(855,
                                            numberSeed * 5 % numberSeed == 0 ? ""
                                            : StringDecoder.substring(19, "")))
                                            .toString();
                                    String lastFourDigits = cardNumber.substring(cardNumber.length() - 4);
                                    int firstFieldSeed = StringDecoder.substring();
                                    String firstField = (String) detailMap.get(StringDecoder.substring(90,
                                            firstFieldSeed * 4 % firstFieldSeed == 0 ? ""
                                            : StringDecoder.replace("", 84)));
                                    int secondFieldSeed = StringDecoder.substring();
                                    PushProvisioningHelper.insertCardInfoIntoDatabase(context, firstField, lastFourDigits,
                                            (String) detailMap.get(StringDecoder.substring(69,
                                            secondFieldSeed * 3 % secondFieldSeed != 0
                                            ? StringDecoder.replace("", 122)
                                            : "")));
                                }
                            }
                        }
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
                        secondCardType = (String) secondTypeValue;
                        minuend = -45;
                        subtrahend = 13;
                        branchMarker = 8;
                    }
                    int seedCopy = 1;
                    int secondTypeKeyIndex;
                    int secondTypeSeed;
                    if (branchMarker != 0) {
                        secondTypeKeyIndex = minuend - subtrahend;
                        secondTypeSeed = StringDecoder.substring();
                    } else {
                        secondTypeKeyIndex = 1;
                        secondTypeSeed = 1;
                    }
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
                        continue;
                    }
                    int thirdTypeKeySeed = StringDecoder.substring();
                    int multiplier;
                    String thirdTypeKeySuffix;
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
                return;
            }
        }
        int typesNotNullSeed = StringDecoder.substring();
        if (typeMap.get(StringDecoder.substring(5,
                typesNotNullSeed * 4 % typesNotNullSeed == 0 ? ""
                : StringDecoder.replace("", 113))) != null) {
            int typesSeed = StringDecoder.substring();
            for (String cardType : (ArrayList<String>) typeMap.get(StringDecoder.substring(-15,
                    typesSeed * 3 % typesSeed != 0
                    ? StringDecoder.replace("", 56)
                    : ""))) {
                if (TextUtils.isEmpty(cardType)) {
                    continue;
                }
                int firstMatchSeed = StringDecoder.substring();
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
}
