/*
 * Copies string fields from an incoming push payload into a new transaction model object, taking
 * them either from a Firebase RemoteMessage data map or from an org.json JSONObject. Both static
 * methods handle 21 fields in the same order with the same pattern: get a key string from a
 * StringDecoder call, test whether that key is present, read a value under a key from a second
 * decoder call, and pass it to one setter. The status field is the exception: its value is
 * compared without regard to case against a decoded string, and on a match a different field is
 * read and has a substring replaced before it is stored. Fields that fail their presence test
 * leave the matching setter uncalled. The class keeps no state between calls, so the two methods
 * can be called in any order.
 */
package com.beltera.mcs.push.actions;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotPushTransaction;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for the two static parsers; it declares no fields, so neither parser depends on anything
 * set up beforehand or on the other having run.
 */
public class InstantAccessPushData {


    // Parsing push data submitted as a bundle of parameters to the Mobile app.
    // Field keys are decoded at runtime from obfuscated strings.
    public static OndotPushTransaction parseDataFromIntent(RemoteMessage pushMsg) {
        // One transaction object is created per call and filled block by block below. Each field
        // block is self-contained: when a key is absent or maps to empty text, only that block's
        // setter is skipped and the following blocks still run.
        OndotPushTransaction ondotTxn = new OndotPushTransaction();
        // The guard and step locals here choose one of two branches; only the else branch assigns
        // pushMsg.getData() to extras, and extras is what the amount presence check reads.
        int guard = Integer.parseInt("");
        // emptyText lives at method scope because the status block reassigns it in one branch and
        // reads it again in its next conditional, so moving this declaration into the amount block
        // would break that later code.
        String emptyText = "";
        String guardText;
        int step;
        Map<String, String> extras;
        if (guard != 0) {
            guardText = "";
            step = 6;
            ondotTxn = null;
            extras = null;
        } else {
            // getData() returns the message's data payload as string key/value pairs; the later
            // blocks call it again each time instead of reusing extras, so every block reads the
            // same payload independently.
            extras = pushMsg.getData();
            guardText = "";
            step = 12;
        }
        // amountSeed, amountDivisor and amountFactor feed only the ternary that picks the second
        // argument for the amount key's decoder call; they never touch payload values. In the else
        // branch all three seeds come from the decoder, with a factor of 5.
        int amountSeed;
        int amountDivisor;
        int amountFactor;
        if (Integer.parseInt(step != 0 ? "" : guardText) != 0) {
            amountSeed = 1;
            amountDivisor = 1;
            amountFactor = 1;
        } else {
            // Two classes share the simple name StringDecoder. The fully qualified creditwellness
            // one supplies substring(int, String) and the no-argument seed used throughout this
            // method, while the imported one supplies replace(String, int). The full package name
            // is required here because the simple name already resolves to the import.
            amountSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            amountDivisor = amountSeed;
            amountFactor = 5;
        }
        // TextUtils.isEmpty returns true for a null value, which is what get returns for a missing
        // key, and for a zero-length string. A payload that carries the amount key with empty text
        // is therefore treated the same as one without the key, and settransAmount is not called.
        if (!TextUtils.isEmpty(extras.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(23,
                amountSeed * amountFactor % amountDivisor != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(11, "") : "")))) {
            // The value is read under a key from a separate decoder call with the integer 27,
            // while the presence check used 23. Changing which payload key holds the amount
            // therefore means keeping both decoder calls in step.
            Map<String, String> amountValues = pushMsg.getData();
            int amountValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.settransAmount(amountValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(27,
                    amountValueSeed * 4 % amountValueSeed != 0
                    ? StringDecoder.replace("", 16) : "")));
        }

        // Card number mask block: same check-then-read shape as the amount block, but the integer
        // for the checked key comes from cardMaskKey, chosen below as 6 in the else branch and 1
        // in the other.
        Map<String, String> cardMaskData = pushMsg.getData();
        int cardMaskGuard = Integer.parseInt("");
        // subTypeStep is declared here and read only in the sub-type block near the end of the
        // method, where a non-zero value makes that block take its seed from the decoder. It stays
        // 8 unless that block's first branch sets it to 13.
        int subTypeStep = 8;
        int cardMaskStep;
        int cardMaskKey;
        if (cardMaskGuard != 0) {
            cardMaskStep = 8;
            cardMaskKey = 1;
        } else {
            cardMaskKey = 6;
            cardMaskStep = 12;
        }
        int cardMaskSeed;
        int cardMaskDivisor;
        if (cardMaskStep != 0) {
            cardMaskSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            cardMaskDivisor = cardMaskSeed;
        } else {
            cardMaskSeed = 1;
            cardMaskDivisor = 1;
        }
        // accountMaskFactor starts at 2 and is read only as the multiplier in the primary account
        // mask check. The primary mask block's fallback branch lowers it to 1 just before that
        // read.
        int accountMaskFactor = 2;
        if (!TextUtils.isEmpty(cardMaskData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(cardMaskKey,
                cardMaskSeed * 2 % cardMaskDivisor == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, ""))))) {
            Map<String, String> cardMaskValues = pushMsg.getData();
            int cardMaskValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // Negative integers such as -54 are passed to the decoder unchanged. This read key
            // comes from that literal, not from cardMaskKey, so the checked key and the read key
            // come from different arguments.
            ondotTxn.setCardNumberMask(cardMaskValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-54,
                    cardMaskValueSeed * 2 % cardMaskValueSeed == 0 ? ""
                    : StringDecoder.replace("", 51))));
        }

        Map<String, String> cardTypeData = pushMsg.getData();
        int cardTypeGuard = Integer.parseInt("");
        // approvedStep (14) and approvedTargetKey (0) are declared here, well before use, and
        // carried into the status block. That block may reassign both before reading them, so
        // their starting values matter only on the paths that skip the reassignment.
        int approvedStep = 14;
        int approvedTargetKey = 0;
        int cardTypeStep;
        int cardTypeMultiplier;
        int cardTypeBase;
        if (cardTypeGuard != 0) {
            cardTypeStep = 9;
            cardTypeMultiplier = 0;
            cardTypeBase = 0;
        } else {
            // In this branch the card type key is derived rather than given: cardTypeBase *
            // cardTypeMultiplier, so 23 * 9 = 207 reaches the decoder when cardTypeStep is
            // non-zero. The other branch sets all three values so that the key becomes 1 through
            // the fallback below.
            cardTypeBase = 23;
            cardTypeMultiplier = 9;
            cardTypeStep = 14;
        }
        int cardTypeSeed;
        int cardTypeDivisor;
        int cardTypeKey;
        if (cardTypeStep != 0) {
            cardTypeSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            cardTypeDivisor = cardTypeSeed;
            cardTypeKey = cardTypeBase * cardTypeMultiplier;
        } else {
            cardTypeKey = 1;
            cardTypeSeed = 1;
            cardTypeDivisor = 1;
        }
        if (!TextUtils.isEmpty(cardTypeData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(cardTypeKey,
                cardTypeSeed * 5 % cardTypeDivisor == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, ""))))) {
            Map<String, String> cardTypeValues = pushMsg.getData();
            int cardTypeValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // The card type label is read under a key built from 1161, a different integer from
            // the 207 or 1 used for the presence check above.
            ondotTxn.setCardTypeLabel(cardTypeValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1161,
                    cardTypeValueSeed * 2 % cardTypeValueSeed == 0 ? ""
                    : StringDecoder.replace("", 63))));
        }

        Map<String, String> descriptionData = pushMsg.getData();
        int descriptionKey;
        int descriptionStep;
        if (Integer.parseInt("") != 0) {
            descriptionKey = 1;
            descriptionStep = 12;
        } else {
            // In this branch the description key integer is 1305; descriptionStep only decides
            // whether the seed and divisor come from the decoder or are fixed at 1.
            descriptionKey = 1305;
            descriptionStep = 4;
        }
        int descriptionSeed;
        int descriptionDivisor;
        if (descriptionStep != 0) {
            descriptionSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            descriptionDivisor = descriptionSeed;
        } else {
            descriptionSeed = 1;
            descriptionDivisor = 1;
        }
        // For description the ternary multiplier is 2, not the 5 or 4 used in neighbouring blocks;
        // the multiplier only changes which decoder argument the ternary selects.
        if (!TextUtils.isEmpty(descriptionData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(descriptionKey,
                descriptionSeed * 2 % descriptionDivisor != 0 ? StringDecoder.replace("", 40) : "")))) {
            Map<String, String> descriptionValues = pushMsg.getData();
            int descriptionValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setTranDescription(descriptionValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                    descriptionValueSeed * 5 % descriptionValueSeed == 0 ? ""
                    : StringDecoder.replace("", 66))));
        }

        Map<String, String> cityData = pushMsg.getData();
        int cityStep;
        int cityKey;
        if (Integer.parseInt("") != 0) {
            cityStep = 15;
            cityKey = 1;
        } else {
            // In this branch cityKey is 6 and cityStep 5. The presence check uses cityKey, while
            // setCity reads under a key decoded from the literal 33.
            cityKey = 6;
            cityStep = 5;
        }
        int citySeed;
        int cityDivisor;
        if (cityStep != 0) {
            citySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            cityDivisor = citySeed;
        } else {
            citySeed = 1;
            cityDivisor = 1;
        }
        if (!TextUtils.isEmpty(cityData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(cityKey,
                citySeed * 3 % cityDivisor != 0 ? StringDecoder.replace("", 17)
                : "")))) {
            Map<String, String> cityValues = pushMsg.getData();
            int cityValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setCity(cityValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(33,
                    cityValueSeed * 4 % cityValueSeed == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(79, ""))));
        }

        Map<String, String> merchantData = pushMsg.getData();
        int merchantStep;
        int merchantKey;
        if (Integer.parseInt("") != 0) {
            merchantStep = 6;
            merchantKey = 1;
        } else {
            // Merchant block: merchantKey is 4 in this branch. The value passed to
            // setTransMerchant is read under a key decoded from 96.
            merchantStep = 4;
            merchantKey = 4;
        }
        int merchantSeed;
        int merchantDivisor;
        if (merchantStep != 0) {
            merchantSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            merchantDivisor = merchantSeed;
        } else {
            merchantSeed = 1;
            merchantDivisor = 1;
        }
        if (!TextUtils.isEmpty(merchantData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(merchantKey,
                merchantSeed * 5 % merchantDivisor != 0
                ? StringDecoder.replace("", 62) : "")))) {
            Map<String, String> merchantValues = pushMsg.getData();
            int merchantValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setTransMerchant(merchantValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(96,
                    merchantValueSeed * 2 % merchantValueSeed != 0
                    ? StringDecoder.replace("", 92)
                    : "")));
        }

        Map<String, String> countryData = pushMsg.getData();
        // The country block builds its key integer with a conditional expression (3, or 1) instead
        // of the step/seed branch pair used elsewhere, and takes its seed straight from the
        // decoder.
        int countryKey = Integer.parseInt("") != 0 ? 1 : 3;
        int countrySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (!TextUtils.isEmpty(countryData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(countryKey,
                countrySeed * 2 % countrySeed == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(86, ""))))) {
            Map<String, String> countryValues = pushMsg.getData();
            int countryValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setCountry(countryValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                    countryValueSeed * 4 % countryValueSeed == 0 ? ""
                    : StringDecoder.replace("", 90))));
        }

        Map<String, String> terminalData = pushMsg.getData();
        // Terminal uses the same compact form as country: a key integer of 4 or 1, and a seed read
        // directly. The value for setTerminalId comes from a key decoded from 609.
        int terminalKey = Integer.parseInt("") != 0 ? 1 : 4;
        int terminalSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (!TextUtils.isEmpty(terminalData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(terminalKey,
                terminalSeed * 5 % terminalSeed == 0 ? ""
                : StringDecoder.replace("", 70))))) {
            Map<String, String> terminalValues = pushMsg.getData();
            int terminalValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setTerminalId(terminalValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(609,
                    terminalValueSeed * 5 % terminalValueSeed == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(84,
                    ""))));
        }

        Map<String, String> traceData = pushMsg.getData();
        int traceStep;
        int traceKey;
        if (Integer.parseInt("") != 0) {
            traceStep = 12;
            traceKey = 1;
        } else {
            // In this branch traceKey is 3 and traceStep 4. The trace ID is read under a separate
            // key decoded from 1113.
            traceStep = 4;
            traceKey = 3;
        }
        int traceSeed;
        int traceDivisor;
        if (traceStep != 0) {
            traceSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            traceDivisor = traceSeed;
        } else {
            traceSeed = 1;
            traceDivisor = 1;
        }
        if (!TextUtils.isEmpty(traceData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(traceKey,
                traceSeed * 5 % traceDivisor == 0 ? "" : StringDecoder.replace("", 87))))) {
            Map<String, String> traceValues = pushMsg.getData();
            int traceValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setTraceId(traceValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1113,
                    traceValueSeed * 5 % traceValueSeed == 0 ? ""
                    : StringDecoder.replace("", 106))));
        }

        Map<String, String> currencyData = pushMsg.getData();
        int currencyBase;
        int currencyOffset;
        if (Integer.parseInt("") != 0) {
            currencyBase = 0;
            currencyOffset = 1;
        } else {
            currencyBase = 19;
            currencyOffset = 5;
        }
        // The currency key integer is a sum: 19 + 5 = 24 in the else branch and 0 + 1 = 1 in the
        // other. The value for settranCurrency is then read under a key decoded from 21.
        int currencyKey = currencyBase + currencyOffset;
        int currencySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (!TextUtils.isEmpty(currencyData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(currencyKey,
                currencySeed * 4 % currencySeed != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(65, "")
                : "")))) {
            Map<String, String> currencyValues = pushMsg.getData();
            int currencyValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.settranCurrency(currencyValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21,
                    currencyValueSeed * 3 % currencyValueSeed != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(44, "")
                    : "")));
        }

        Map<String, String> typeDisplayData = pushMsg.getData();
        int typeDisplayStep;
        int typeDisplayKey;
        if (Integer.parseInt("") != 0) {
            typeDisplayStep = 14;
            typeDisplayKey = 1;
        } else {
            // The type display key integer is negative (-39) in this branch and is passed to the
            // decoder as is; setTransactionTypeDisplay reads under a key decoded from 323.
            typeDisplayKey = -39;
            typeDisplayStep = 2;
        }
        int typeDisplaySeed;
        int typeDisplayDivisor;
        if (typeDisplayStep != 0) {
            typeDisplaySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            typeDisplayDivisor = typeDisplaySeed;
        } else {
            typeDisplaySeed = 1;
            typeDisplayDivisor = 1;
        }
        if (!TextUtils.isEmpty(typeDisplayData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(typeDisplayKey,
                typeDisplaySeed * 5 % typeDisplayDivisor != 0 ? StringDecoder.replace("", 47)
                : "")))) {
            Map<String, String> typeDisplayValues = pushMsg.getData();
            int typeDisplayValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setTransactionTypeDisplay(typeDisplayValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(323,
                    typeDisplayValueSeed * 4 % typeDisplayValueSeed != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(105, "")
                    : "")));
        }

        Map<String, String> statusData = pushMsg.getData();
        int statusGuard = Integer.parseInt("");
        // tranTypeStep is declared here but belongs to the transaction type block that follows the
        // status block. It keeps 7 unless that block's else branch sets it to 4, and the status
        // block never changes it.
        int tranTypeStep = 7;
        int statusStep;
        int statusKey;
        if (statusGuard != 0) {
            statusStep = 7;
            statusKey = 1;
        } else {
            statusKey = 179;
            statusStep = 10;
        }
        int statusSeed;
        int statusDivisor;
        if (statusStep != 0) {
            statusSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            statusDivisor = statusSeed;
        } else {
            statusSeed = 1;
            statusDivisor = 1;
        }
        // The status presence result is stored in statusEmpty and tested after the next
        // declarations. The work inside that test reads several more payload fields before it
        // calls settransStatus.
        boolean statusEmpty = TextUtils.isEmpty(statusData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(statusKey,
                statusSeed * 5 % statusDivisor != 0
                ? StringDecoder.replace("", 32)
                : "")));
        // referenceKey starts at 45 and is read by the reference block's presence check. It keeps
        // 45 unless that block's first branch sets it to 1.
        int referenceKey = 45;
        // secondaryLabelStep starts at 13. The secondary label block changes it to 5 only in its
        // first branch; either value is non-zero, so the seed comes from the decoder.
        int secondaryLabelStep = 13;
        if (!statusEmpty) {
            Map<String, String> statusValues;
            int statusValuesStep;
            // In this branch statusValues stays null and emptyText is reassigned. In the other
            // branch statusValues holds the payload map and statusValuesStep is 2.
            if (Integer.parseInt("") != 0) {
                emptyText = "";
                statusValues = null;
                statusValuesStep = 10;
            } else {
                statusValues = pushMsg.getData();
                statusValuesStep = 2;
            }
            int statusNameSeed;
            int statusNameDivisor;
            int statusNameFactor;
            if (Integer.parseInt(statusValuesStep != 0 ? "" : emptyText) != 0) {
                statusNameSeed = 1;
                statusNameDivisor = 1;
                statusNameFactor = 1;
            } else {
                statusNameSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                statusNameDivisor = statusNameSeed;
                statusNameFactor = 5;
            }
            // statusName is the key whose value is compared. It comes from a decoder call with 37,
            // separate from the call that built the key tested at the top of this block.
            String statusName = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(37,
                    statusNameSeed * statusNameFactor % statusNameDivisor == 0 ? ""
                    : StringDecoder.replace("",
                    116));
            int statusCompareBase;
            String statusText;
            int statusCompareStep;
            if (Integer.parseInt("") != 0) {
                statusCompareBase = 0;
                statusText = null;
                statusCompareStep = 6;
            } else {
                // statusText is read on the same path that sets statusCompareBase to 21, which
                // makes the comparison key 21 * 7 = 147 when statusCompareStep is non-zero. On the
                // other path it is 1.
                statusText = statusValues.get(statusName);
                statusCompareBase = 21;
                statusCompareStep = 5;
            }
            int statusCompareKey;
            int statusCompareSeed;
            if (statusCompareStep != 0) {
                statusCompareKey = statusCompareBase * 7;
                statusCompareSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            } else {
                statusCompareKey = 1;
                statusCompareSeed = 1;
            }
            String transStatus;
            // equalsIgnoreCase ignores letter case, so a payload value that differs from the
            // decoded string only in case still takes the replacement path.
            if (statusText.equalsIgnoreCase(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(statusCompareKey,
                    statusCompareSeed * 3 % statusCompareSeed == 0 ? "" : StringDecoder.replace("", 107)))) {
                // Match path: reads another payload field (approvedText) and replaces a decoded
                // target substring in it with a decoded replacement. approvedKey is 56 here, or 1
                // on the other path.
                Map<String, String> approvedData = pushMsg.getData();
                int approvedKey;
                if (Integer.parseInt("") != 0) {
                    approvedKey = 1;
                } else {
                    approvedKey = 56;
                    // approvedStep becomes 12 only on this path. On the other path it keeps the 14
                    // set at method scope, and either non-zero value makes the seed come from the
                    // decoder.
                    approvedStep = 12;
                }
                int approvedSeed;
                int approvedDivisor;
                if (approvedStep != 0) {
                    approvedSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    approvedDivisor = approvedSeed;
                } else {
                    approvedSeed = 1;
                    approvedDivisor = 1;
                }
                String approvedName = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(approvedKey,
                        approvedSeed * 2 % approvedDivisor != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(57, "")
                        : "");
                String approvedText;
                int approvedTextStep;
                if (Integer.parseInt("") != 0) {
                    approvedText = null;
                    approvedTextStep = 15;
                } else {
                    approvedText = approvedData.get(approvedName);
                    // approvedTargetKey is set to 45 here and reduced by 33 just below, giving 45
                    // - 33 = 12. If the first branch ran instead, it is still 0 from its
                    // declaration and becomes 0 - 33 = -33.
                    approvedTargetKey = 45;
                    approvedTextStep = 6;
                }
                int approvedTargetSeed;
                if (approvedTextStep != 0) {
                    approvedTargetKey -= 33;
                    approvedTargetSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                } else {
                    approvedTargetSeed = 1;
                    approvedTargetKey = 1;
                }
                // approvedTarget is the substring searched for in approvedText, decoded from
                // approvedTargetKey. The replacement string is decoded separately from 375 (or 1).
                String approvedTarget = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(approvedTargetKey,
                        approvedTargetSeed * 5 % approvedTargetSeed == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(82, ""));
                int approvedReplacementKey;
                int approvedReplacementStep;
                if (Integer.parseInt("") != 0) {
                    approvedReplacementKey = 1;
                    approvedReplacementStep = 6;
                } else {
                    approvedReplacementKey = 375;
                    approvedReplacementStep = 15;
                }
                int approvedReplacementSeed;
                int approvedReplacementDivisor;
                if (approvedReplacementStep != 0) {
                    approvedReplacementSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    approvedReplacementDivisor = approvedReplacementSeed;
                } else {
                    approvedReplacementSeed = 1;
                    approvedReplacementDivisor = 1;
                }
                // String.replace swaps every occurrence of approvedTarget, not only the first, and
                // returns a new string. If the target does not occur, approvedText is stored
                // unchanged.
                transStatus = approvedText.replace(approvedTarget,
                        com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(approvedReplacementKey,
                        approvedReplacementSeed * 2 % approvedReplacementDivisor == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(48, "")));
            } else {
                // No-match path: the stored status is another payload field read under a key
                // decoded from 459 (or 1), with no substitution.
                Map<String, String> fallbackData = pushMsg.getData();
                int fallbackStep;
                int fallbackKey;
                if (Integer.parseInt("") != 0) {
                    fallbackStep = 13;
                    fallbackKey = 1;
                } else {
                    fallbackKey = 459;
                    fallbackStep = 7;
                }
                int fallbackSeed;
                int fallbackDivisor;
                if (fallbackStep != 0) {
                    fallbackSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    fallbackDivisor = fallbackSeed;
                } else {
                    fallbackSeed = 1;
                    fallbackDivisor = 1;
                }
                transStatus = fallbackData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(fallbackKey,
                        fallbackSeed * 3 % fallbackDivisor == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(13, "")));
            }
            // settransStatus runs only inside the presence check, so a payload without the status
            // key leaves the status unset. Both the match and no-match paths assign transStatus
            // before this call.
            ondotTxn.settransStatus(transStatus);
        }

        Map<String, String> tranTypeData = pushMsg.getData();
        int tranTypeKey;
        if (Integer.parseInt("") != 0) {
            tranTypeKey = 1;
        } else {
            // tranTypeKey is -61 in this branch, and tranTypeStep drops from 7 to 4. The value for
            // settranType is read under a key decoded from -53.
            tranTypeKey = -61;
            tranTypeStep = 4;
        }
        int tranTypeSeed;
        int tranTypeDivisor;
        if (tranTypeStep != 0) {
            tranTypeSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            tranTypeDivisor = tranTypeSeed;
        } else {
            tranTypeSeed = 1;
            tranTypeDivisor = 1;
        }
        if (!TextUtils.isEmpty(tranTypeData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(tranTypeKey,
                tranTypeSeed * 5 % tranTypeDivisor == 0 ? ""
                : StringDecoder.replace("", 82))))) {
            Map<String, String> tranTypeValues = pushMsg.getData();
            int tranTypeValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.settranType(tranTypeValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-53,
                    tranTypeValueSeed * 4 % tranTypeValueSeed != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(91, "")
                    : "")));
        }

        Map<String, String> subTypeData = pushMsg.getData();
        int subTypeKey;
        if (Integer.parseInt("") != 0) {
            subTypeStep = 13;
            subTypeKey = 1;
        } else {
            // This branch sets only subTypeKey (61) and leaves subTypeStep at the 8 given near the
            // card mask block. The read for settranSubType uses 1519.
            subTypeKey = 61;
        }
        int subTypeSeed;
        int subTypeDivisor;
        if (subTypeStep != 0) {
            subTypeSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            subTypeDivisor = subTypeSeed;
        } else {
            subTypeSeed = 1;
            subTypeDivisor = 1;
        }
        if (!TextUtils.isEmpty(subTypeData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(subTypeKey,
                subTypeSeed * 5 % subTypeDivisor != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, "")
                : "")))) {
            Map<String, String> subTypeValues = pushMsg.getData();
            int subTypeValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.settranSubType(subTypeValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1519,
                    subTypeValueSeed * 2 % subTypeValueSeed == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(32, ""))));
        }

        Map<String, String> stateData = pushMsg.getData();
        int stateStep;
        int stateKey;
        if (Integer.parseInt("") != 0) {
            stateStep = 13;
            stateKey = 1;
        } else {
            // State block: key integer 187 for the presence check, with the value read under a key
            // decoded from 529.
            stateKey = 187;
            stateStep = 12;
        }
        int stateSeed;
        int stateDivisor;
        if (stateStep != 0) {
            stateSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            stateDivisor = stateSeed;
        } else {
            stateSeed = 1;
            stateDivisor = 1;
        }
        if (!TextUtils.isEmpty(stateData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(stateKey,
                stateSeed * 2 % stateDivisor == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(55, ""))))) {
            Map<String, String> stateValues = pushMsg.getData();
            int stateValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setState(stateValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(529,
                    stateValueSeed * 4 % stateValueSeed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(23, "")
                    : "")));
        }

        Map<String, String> primaryLabelData = pushMsg.getData();
        int primaryLabelKey;
        int primaryLabelStep;
        if (Integer.parseInt("") != 0) {
            primaryLabelKey = 1;
            primaryLabelStep = 12;
        } else {
            // Primary account type label: checked key from 55 with a multiplier of 3; the value
            // comes from a key decoded from 765.
            primaryLabelKey = 55;
            primaryLabelStep = 13;
        }
        int primaryLabelSeed;
        int primaryLabelDivisor;
        if (primaryLabelStep != 0) {
            primaryLabelSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            primaryLabelDivisor = primaryLabelSeed;
        } else {
            primaryLabelSeed = 1;
            primaryLabelDivisor = 1;
        }
        if (!TextUtils.isEmpty(primaryLabelData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(primaryLabelKey,
                primaryLabelSeed * 3 % primaryLabelDivisor == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(25, ""))))) {
            Map<String, String> primaryLabelValues = pushMsg.getData();
            int primaryLabelValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setPrimaryAccountTypeLabel(primaryLabelValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(765,
                    primaryLabelValueSeed * 2 % primaryLabelValueSeed == 0 ? ""
                    : StringDecoder.replace("",
                    90))));
        }

        Map<String, String> primaryMaskData = pushMsg.getData();
        int primaryMaskKey;
        int primaryMaskStep;
        if (Integer.parseInt("") != 0) {
            primaryMaskKey = 1;
            primaryMaskStep = 10;
        } else {
            primaryMaskStep = 4;
            primaryMaskKey = 6;
        }
        int primaryMaskSeed;
        int primaryMaskDivisor;
        if (primaryMaskStep != 0) {
            primaryMaskSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            primaryMaskDivisor = primaryMaskSeed;
        } else {
            primaryMaskSeed = 1;
            primaryMaskDivisor = 1;
            // Only this fallback branch lowers accountMaskFactor to 1. The check below therefore
            // multiplies by 2 on the decoder-seed path and by 1 here.
            accountMaskFactor = 1;
        }
        if (!TextUtils.isEmpty(primaryMaskData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(primaryMaskKey,
                primaryMaskSeed * accountMaskFactor % primaryMaskDivisor != 0 ? StringDecoder.replace("", 111)
                : "")))) {
            Map<String, String> primaryMaskValues = pushMsg.getData();
            int primaryMaskValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setPrimaryAccountNumberMask(primaryMaskValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(345,
                    primaryMaskValueSeed * 3 % primaryMaskValueSeed == 0 ? ""
                    : StringDecoder.replace("", 98))));
        }

        Map<String, String> secondaryLabelData = pushMsg.getData();
        int secondaryLabelKey;
        if (Integer.parseInt("") != 0) {
            secondaryLabelStep = 5;
            secondaryLabelKey = 1;
        } else {
            // secondaryLabelKey is -35 in this branch, while secondaryLabelStep keeps the 13 it
            // got at method scope. setSecondaryAccountTypeLabel reads under a key decoded from 5.
            secondaryLabelKey = -35;
        }
        int secondaryLabelSeed;
        int secondaryLabelDivisor;
        if (secondaryLabelStep != 0) {
            secondaryLabelSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            secondaryLabelDivisor = secondaryLabelSeed;
        } else {
            secondaryLabelSeed = 1;
            secondaryLabelDivisor = 1;
        }
        if (!TextUtils.isEmpty(secondaryLabelData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(secondaryLabelKey,
                secondaryLabelSeed * 4 % secondaryLabelDivisor != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(27, "")
                : "")))) {
            Map<String, String> secondaryLabelValues = pushMsg.getData();
            int secondaryLabelValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setSecondaryAccountTypeLabel(secondaryLabelValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                    secondaryLabelValueSeed * 4 % secondaryLabelValueSeed != 0
                    ? StringDecoder.replace("", 125)
                    : "")));
        }

        Map<String, String> secondaryMaskData = pushMsg.getData();
        int secondaryMaskKey;
        int secondaryMaskStep;
        if (Integer.parseInt("") != 0) {
            secondaryMaskKey = 1;
            secondaryMaskStep = 11;
        } else {
            // Secondary account mask: key integer 58 for the check; the value comes from a key
            // decoded from 2135.
            secondaryMaskKey = 58;
            secondaryMaskStep = 15;
        }
        int secondaryMaskSeed;
        int secondaryMaskDivisor;
        if (secondaryMaskStep != 0) {
            secondaryMaskSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            secondaryMaskDivisor = secondaryMaskSeed;
        } else {
            secondaryMaskSeed = 1;
            secondaryMaskDivisor = 1;
        }
        if (!TextUtils.isEmpty(secondaryMaskData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(secondaryMaskKey,
                secondaryMaskSeed * 5 % secondaryMaskDivisor != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(67, "")
                : "")))) {
            Map<String, String> secondaryMaskValues = pushMsg.getData();
            int secondaryMaskValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setSecondaryAccountNumberMask(secondaryMaskValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2135,
                    secondaryMaskValueSeed * 2 % secondaryMaskValueSeed == 0 ? ""
                    : StringDecoder.replace("", 60))));
        }

        Map<String, String> referenceData = pushMsg.getData();
        int referenceStep;
        if (Integer.parseInt("") != 0) {
            referenceKey = 1;
            referenceStep = 6;
        } else {
            // This branch changes only referenceStep, so the presence check uses the method-scope
            // referenceKey of 45. The value for setTransactionReferenceId is read under a key
            // decoded from 145.
            referenceStep = 3;
        }
        int referenceSeed;
        int referenceDivisor;
        if (referenceStep != 0) {
            referenceSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            referenceDivisor = referenceSeed;
        } else {
            referenceSeed = 1;
            referenceDivisor = 1;
        }
        if (!TextUtils.isEmpty(referenceData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(referenceKey,
                referenceSeed * 5 % referenceDivisor == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(76, ""))))) {
            Map<String, String> referenceValues = pushMsg.getData();
            int referenceValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setTransactionReferenceId(referenceValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(145,
                    referenceValueSeed * 5 % referenceValueSeed != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(30, "") : "")));
        }

        Map<String, String> validTimeData = pushMsg.getData();
        // validTimeKey is 46 or 1 through a conditional expression, like the country and terminal
        // blocks; setValidTime reads under a key decoded from 351.
        int validTimeKey = Integer.parseInt("") != 0 ? 1 : 46;
        int validTimeSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        if (!TextUtils.isEmpty(validTimeData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(validTimeKey,
                validTimeSeed * 5 % validTimeSeed == 0 ? ""
                : StringDecoder.replace("", 4))))) {
            Map<String, String> validTimeValues = pushMsg.getData();
            int validTimeValueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            ondotTxn.setValidTime(validTimeValues.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(351,
                    validTimeValueSeed * 5 % validTimeValueSeed != 0 ? StringDecoder.replace("", 111) : "")));
        }

        // Returns the object created at the start, with a setter called only for each field whose
        // checked key held text.
        return ondotTxn;
    }


    /**
     * Fills a transaction object from a JSONObject with the same 21 setters, in the same order, as
     * the push-message parser. Key strings come from the imported StringDecoder.replace(String,
     * int), presence is tested with has(), and values are read with getString(). A JSONException
     * from getString propagates to the caller through the throws clause.
     */
    public static OndotPushTransaction parseDataFromJSON(JSONObject json) throws JSONException{
        OndotPushTransaction ondotTxn = new OndotPushTransaction();

        // Each JSON field gets a fresh seed from StringDecoder.replace(). The seed only steers the
        // ternary that chooses the string argument passed to the decoder together with the
        // integer.
        int amountSeed = StringDecoder.replace();
        // has() tests only that the key exists. Unlike the map parser, a key that is present with
        // an empty string passes, and settransAmount then receives that empty value.
        if (json.has(StringDecoder.replace(amountSeed * 2 % amountSeed == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2, ""), 5))) {
            int amountValueSeed = StringDecoder.replace();
            ondotTxn.settransAmount(json.getString(StringDecoder.replace(amountValueSeed * 5 % amountValueSeed == 0
                    ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(77, ""), 111)));
        }

        // Card number mask: presence key from the integer 6, value read under a key from 65.
        int cardMaskSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(cardMaskSeed * 3 % cardMaskSeed != 0
                ? StringDecoder.replace("", 54) : "",
                6))) {
            int cardMaskValueSeed = StringDecoder.replace();
            ondotTxn.setCardNumberMask(json.getString(StringDecoder.replace(cardMaskValueSeed * 4 % cardMaskValueSeed == 0
                    ? ""
                    : StringDecoder.replace("", 98), 65)));
        }

        // Card type label: checked with 148 and read with 1711, so the two keys come from
        // different arguments.
        int cardTypeSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(cardTypeSeed * 3 % cardTypeSeed != 0
                ? StringDecoder.replace("", 122) : "",
                148))) {
            int cardTypeValueSeed = StringDecoder.replace();
            ondotTxn.setCardTypeLabel(json.getString(StringDecoder.replace(cardTypeValueSeed * 2 % cardTypeValueSeed != 0
                    ? StringDecoder.replace("", 76)
                    : "", 1711)));
        }

        int descriptionSeed = StringDecoder.replace();
        // descriptionRemainder is computed once and used in the check. statusReplaceStep, declared
        // next, is read only in the status block's replacement step.
        int descriptionRemainder = descriptionSeed * 3 % descriptionSeed;
        int statusReplaceStep = 10;
        if (json.has(StringDecoder.replace(descriptionRemainder == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(10, ""), -53))) {
            int descriptionValueSeed = StringDecoder.replace();
            ondotTxn.setTranDescription(json.getString(StringDecoder.replace(descriptionValueSeed * 3 % descriptionValueSeed != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, "")
                    : "", 76)));
        }

        // City, merchant, country, terminal and trace below repeat the same has-then-getString
        // pattern, each with its own pair of integers for the checked key and the read key.
        int citySeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(citySeed * 5 % citySeed == 0 ? ""
                : StringDecoder.replace("",
                24), 129))) {
            int cityValueSeed = StringDecoder.replace();
            ondotTxn.setCity(json.getString(StringDecoder.replace(cityValueSeed * 4 % cityValueSeed == 0
                    ? "" : StringDecoder.replace("", 86), 81)));
        }

        int merchantSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(merchantSeed * 3 % merchantSeed != 0
                ? StringDecoder.replace("", 32)
                : "", 1833))) {
            int merchantValueSeed = StringDecoder.replace();
            ondotTxn.setTransMerchant(json.getString(StringDecoder.replace(merchantValueSeed * 4 % merchantValueSeed == 0
                    ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(22, ""), 104)));
        }

        int countrySeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(countrySeed * 5 % countrySeed == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(79, ""), 4))) {
            int countryValueSeed = StringDecoder.replace();
            ondotTxn.setCountry(json.getString(StringDecoder.replace(countryValueSeed * 4 % countryValueSeed != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(10, "") : "", 3363)));
        }

        int terminalSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(terminalSeed * 2 % terminalSeed == 0 ? ""
                : StringDecoder.replace("", 7), -25))) {
            int terminalValueSeed = StringDecoder.replace();
            ondotTxn.setTerminalId(json.getString(StringDecoder.replace(terminalValueSeed * 2 % terminalValueSeed == 0
                    ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, ""), 3)));
        }

        int traceSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(traceSeed * 5 % traceSeed != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "") : "", 37))) {
            int traceValueSeed = StringDecoder.replace();
            ondotTxn.setTraceId(json.getString(StringDecoder.replace(traceValueSeed * 5 % traceValueSeed == 0
                    ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(123, ""), 387)));
        }

        // Currency: checked with 4 and read with 47; the result goes to settranCurrency.
        int currencySeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(currencySeed * 2 % currencySeed == 0
                ? ""
                : StringDecoder.replace("", 118), 4))) {
            int currencyValueSeed = StringDecoder.replace();
            ondotTxn.settranCurrency(json.getString(StringDecoder.replace(currencyValueSeed * 5 % currencyValueSeed != 0
                    ? StringDecoder.replace("",
                    84) : "", 47)));
        }

        // Transaction type display: checked with 3 and read with 2745.
        int typeDisplaySeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(typeDisplaySeed * 3 % typeDisplaySeed != 0
                ? StringDecoder.replace("", 49)
                : "", 3))) {
            int typeDisplayValueSeed = StringDecoder.replace();
            ondotTxn.setTransactionTypeDisplay(json.getString(StringDecoder.replace(typeDisplayValueSeed * 2
                    % typeDisplayValueSeed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(49, "")
                    : "", 2745)));
        }

        int statusSeed = StringDecoder.replace();
        // The status key is first tested with has(); then a key from a separate decoder call (3)
        // is read with getString() and tested for text before any comparison is made.
        if (json.has(StringDecoder.replace(statusSeed * 2 % statusSeed != 0
                ? StringDecoder.replace("", 77) : "", 1961))) {
            int statusTextSeed = StringDecoder.replace();
            String transStatus;
            int fallbackSeed;
            // If that value is empty, the outer else branch stores the fallback field. It uses the
            // same decoder call as the no-match path, so both cases store the same field.
            if (!TextUtils.isEmpty(json.getString(StringDecoder.replace(statusTextSeed * 3 % statusTextSeed != 0
                    ? StringDecoder.replace("", 30)
                    : "", 3)))) {
                int statusNameSeed = StringDecoder.replace();
                // statusText, read under a key from 1653, is the value compared below; it is
                // separate from the field tested for emptiness just above.
                String statusText = json.getString(StringDecoder.replace(statusNameSeed * 2 % statusNameSeed == 0
                        ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, ""),
                        1653));
                int statusGuard = Integer.parseInt("");
                // replacementSeed starts at 1 and is replaced by a decoder seed only when
                // statusReplaceStep is non-zero, just before the replacement call.
                int replacementSeed = 1;
                int compareSeed;
                int compareFactor;
                int compareDivisor;
                if (statusGuard != 0) {
                    compareSeed = 1;
                    compareFactor = 1;
                    compareDivisor = 1;
                } else {
                    compareSeed = StringDecoder.replace();
                    compareDivisor = compareSeed;
                    compareFactor = 2;
                }
                // Case-insensitive match against a string decoded from -4. On a match approvedText
                // (key from -3) is read, and a substring is replaced in it.
                if (statusText.equalsIgnoreCase(StringDecoder.replace(compareSeed * compareFactor % compareDivisor == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(117, ""), -4))) {
                    int approvedSeed = StringDecoder.replace();
                    String approvedText = json.getString(StringDecoder.replace(approvedSeed * 3 % approvedSeed == 0
                            ? ""
                            : StringDecoder.replace("", 125), -3));
                    int targetSeed;
                    int targetDivisor;
                    int targetFactor;
                    if (Integer.parseInt("") != 0) {
                        targetSeed = 1;
                        targetDivisor = 1;
                        targetFactor = 1;
                    } else {
                        targetSeed = StringDecoder.replace();
                        targetDivisor = targetSeed;
                        targetFactor = 5;
                    }
                    String target;
                    // target first gets the ternary's choice: a decoded string when the remainder
                    // is non-zero, empty text otherwise.
                    if (targetSeed * targetFactor % targetDivisor != 0) {
                        target = StringDecoder.replace("", 31);
                    } else {
                        target = "";
                    }
                    if (Integer.parseInt("") != 0) {
                        statusReplaceStep = 15;
                    } else {
                        // In this branch target is passed through the decoder again with 16, so
                        // the substring searched for in approvedText is that second decoder
                        // result, not the ternary's choice.
                        target = StringDecoder.replace(target, 16);
                    }
                    // statusReplaceStep is only ever set to 10 or 15, both non-zero, so
                    // replacementSeed takes a decoder seed here before it picks the replacement's
                    // string argument.
                    if (statusReplaceStep != 0) {
                        replacementSeed = StringDecoder.replace();
                    }
                    // String.replace substitutes every occurrence of target with the string
                    // decoded from 38 and leaves approvedText as is when target does not occur.
                    transStatus = approvedText.replace(target,
                            StringDecoder.replace(replacementSeed * 3 % replacementSeed == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(34, ""), 38));
                } else {
                    // No-match path: stores the field read under the key decoded from 6 as it is.
                    // The empty-value branch below uses the same call.
                    fallbackSeed = StringDecoder.replace();
                    transStatus = json.getString(StringDecoder.replace(fallbackSeed * 3 % fallbackSeed == 0
                            ? "" : StringDecoder.replace("", 43), 6));
                }
            } else {
                fallbackSeed = StringDecoder.replace();
                transStatus = json.getString(StringDecoder.replace(fallbackSeed * 3 % fallbackSeed == 0
                        ? "" : StringDecoder.replace("", 43), 6));
            }
            // As in the map parser, settransStatus is called only when the status key exists, and
            // every path inside assigns transStatus first.
            ondotTxn.settransStatus(transStatus);
        }

        // Transaction type: checked with -47 and read with 899.
        int tranTypeSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(tranTypeSeed * 3 % tranTypeSeed != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(59, "") : "",
                -47))) {
            int tranTypeValueSeed = StringDecoder.replace();
            ondotTxn.settranType(json.getString(StringDecoder.replace(tranTypeValueSeed * 4 % tranTypeValueSeed == 0
                    ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(96, ""), 899)));
        }

        // Sub-type: checked with 28 and read with 585.
        int subTypeSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(subTypeSeed * 4 % subTypeSeed == 0 ? ""
                : StringDecoder.replace("", 90), 28))) {
            int subTypeValueSeed = StringDecoder.replace();
            ondotTxn.settranSubType(json.getString(StringDecoder.replace(subTypeValueSeed * 5 % subTypeValueSeed != 0
                    ? StringDecoder.replace("", 98) : "",
                    585)));
        }

        // State: checked with 6 and read with 78.
        int stateSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(stateSeed * 4 % stateSeed == 0 ? ""
                : StringDecoder.replace("", 28), 6))) {
            int stateValueSeed = StringDecoder.replace();
            ondotTxn.setState(json.getString(StringDecoder.replace(stateValueSeed * 2 % stateValueSeed != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(69, "")
                    : "", 78)));
        }

        // Primary account type label: checked with 73 and read with 645.
        int primaryLabelSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(primaryLabelSeed * 4 % primaryLabelSeed == 0
                ? "" : StringDecoder.replace("", 125), 73))) {
            int primaryLabelValueSeed = StringDecoder.replace();
            ondotTxn.setPrimaryAccountTypeLabel(json.getString(StringDecoder.replace(primaryLabelValueSeed * 4
                    % primaryLabelValueSeed != 0 ? StringDecoder.replace("", 94)
                    : "", 645)));
        }

        // Primary account number mask: checked with 1519 and read with 795.
        int primaryMaskSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(primaryMaskSeed * 2 % primaryMaskSeed == 0
                ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(24, ""), 1519))) {
            int primaryMaskValueSeed = StringDecoder.replace();
            ondotTxn.setPrimaryAccountNumberMask(json.getString(StringDecoder.replace(primaryMaskValueSeed * 5
                    % primaryMaskValueSeed == 0 ? ""
                    : StringDecoder.replace("", 81), 795)));
        }

        // Secondary account type label: checked with 1037 and read with 735.
        int secondaryLabelSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(secondaryLabelSeed * 5 % secondaryLabelSeed == 0
                ? ""
                : StringDecoder.replace("", 40), 1037))) {
            int secondaryLabelValueSeed = StringDecoder.replace();
            ondotTxn.setSecondaryAccountTypeLabel(json.getString(StringDecoder.replace(secondaryLabelValueSeed * 3
                    % secondaryLabelValueSeed == 0 ? ""
                    : StringDecoder.replace("", 86), 735)));
        }

        // Secondary account number mask: checked with -39 and read with 4.
        int secondaryMaskSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(secondaryMaskSeed * 2 % secondaryMaskSeed == 0
                ? "" : StringDecoder.replace("", 122),
                -39))) {
            int secondaryMaskValueSeed = StringDecoder.replace();
            ondotTxn.setSecondaryAccountNumberMask(json.getString(StringDecoder.replace(secondaryMaskValueSeed * 5
                    % secondaryMaskValueSeed == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, ""), 4)));
        }

        // Transaction reference ID: checked with -100 and read with 62.
        int referenceSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(referenceSeed * 5 % referenceSeed != 0
                ? StringDecoder.replace("", 93) : "", -100))) {
            int referenceValueSeed = StringDecoder.replace();
            ondotTxn.setTransactionReferenceId(json.getString(StringDecoder.replace(referenceValueSeed * 3
                    % referenceValueSeed != 0 ? StringDecoder.replace("", 41)
                    : "", 62)));
        }

        // Valid time: checked with -40 and read with 4. It is the last field, matching the map
        // parser's order.
        int validTimeSeed = StringDecoder.replace();
        if (json.has(StringDecoder.replace(validTimeSeed * 2 % validTimeSeed == 0 ? ""
                : StringDecoder.replace("", 11), -40))) {
            int validTimeValueSeed = StringDecoder.replace();
            ondotTxn.setValidTime(json.getString(StringDecoder.replace(validTimeValueSeed * 4 % validTimeValueSeed != 0
                    ? StringDecoder.replace("", 3) : "", 4)));
        }

        // Returns the filled object. Any getString failure earlier has already left this method as
        // a JSONException, so no partly filled object is returned in that case.
        return ondotTxn;
    }

}
