/*
 * Holds two pieces of shared static state: the card list JSON text in cardData and the OndotCard
 * list in cards. It answers lookups and link checks against that state. parseGetCardListResponse
 * and setCurrentCards write the state; getCardJson, getCardData and getOndotCard read it, so a
 * lookup finds data only after the matching writer has run. isDynamicLinksForPage matches a page
 * name against a fixed set of names and, for a match, checks the link against a static-link list
 * that is rebuilt on every call. getAppInfoResponseListData parses a separate response string and
 * does not touch the shared state. Every key, page name and link is produced at runtime by
 * StringDecoder calls rather than kept as a literal.
 */
package com.beltera.mcs.views.dynamiclink;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicLinkPageDataUtils {
    /**
     * JSON text of the last parsed card list. It stays null until parseGetCardListResponse assigns
     * it, and while it is null getCardJson skips parsing and returns null.
     */
    private static String cardData = null;
    /**
     * Holds the same list reference that was passed to setCurrentCards, so later changes the
     * caller makes to that list are seen by getOndotCard.
     */
    private static ArrayList<OndotCard> cards = null;
    private static MCSLogger logger;
    static {
        // If the constructor throws a RuntimeException, the exception is swallowed and logger
        // stays null, so the error paths that call logger.error depend on this having succeeded.
        try {
            logger = new MCSLogger();
        } catch (RuntimeException e) {
        }
    }
    /**
     * Returns the raw stored text as is, or null if no card list has been parsed yet.
     */
    public static String getCardData() {
        return cardData;
    }

    /**
     * Gets the card data for the specified account.
     * @param accountId the unique ID of account.
     * @return the card data for the specified account.
     */
    public static String getCardData(String accountId) {
        // Delegates the search to getCardJson and serializes the result back to text. Null comes
        // back when cardData is unset, no element matches, or parsing ends in the catch block.
        JSONObject jsonObj = getCardJson(accountId);

        return jsonObj != null? jsonObj.toString() : null;
    }

    /**
     * Returns the static links of the first page checked by isDynamicLinksForPage.
     * @return the static links of that page.
     */
    private static ArrayList<String> getPage1Links() {
        ArrayList<String> links = new ArrayList<>();
        // Every entry in these builders follows one pattern. A fresh seed is read, and the second
        // argument is the empty string whenever seed times the multiplier is a multiple of seed.
        // That holds for any nonzero seed whose product does not overflow. A zero seed makes the
        // modulo throw ArithmeticException.
        int seed = StringDecoder.substring();
        // isDynamicLinksForPage only tests membership in this list, so the order of the entries is
        // not relied on there.
        links.add(StringDecoder.substring(4, seed * 5 % seed == 0 ? "" : StringDecoder.substring(102, "") ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(7, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 87) ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(4, seed * 2 % seed != 0 ? StringDecoder.replace("", 21) : "" ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(2223, seed * 4 % seed != 0 ? StringDecoder.substring(60, "") : "" ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(54, seed * 5 % seed != 0 ? StringDecoder.substring(39, "") : "" ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(64, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 90) ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(5, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 31) ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(-49, seed * 5 % seed != 0 ? StringDecoder.substring(12, "") : "" ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(-37, seed * 4 % seed != 0 ? StringDecoder.substring(54, "") : "" ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(95, seed * 4 % seed != 0 ? StringDecoder.substring(75, "") : "" ));

        return links;
    }

    /**
     * Returns the static links of the second page checked by isDynamicLinksForPage.
     * @return the static links of that page.
     */
    private static ArrayList<String> getPage2Links() {
        ArrayList<String> links = new ArrayList<>();
        // Builds the list the same way, with a fresh seed read before each entry.
        int seed = StringDecoder.substring();
        links.add(StringDecoder.substring(6, seed * 3 % seed != 0 ? StringDecoder.substring(49, "") : ""));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(86, seed * 4 % seed != 0 ? StringDecoder.replace("", 110) : ""));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(273, seed * 3 % seed == 0 ? "" : StringDecoder.substring(116, "")));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(4, seed * 2 % seed != 0 ? StringDecoder.replace("", 6) : "" ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(55, seed * 2 % seed != 0 ? StringDecoder.substring(60, "") : ""));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(3481, seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 33) ));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(189, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 82) ));

        return links;
    }

    /**
     * Returns the static links of the fourth page checked by isDynamicLinksForPage.
     * @return the static links of that page.
     */
    private static ArrayList<String> getPage3Links() {
        ArrayList<String> links = new ArrayList<>();
        // Builds a two-entry list, again with a fresh seed read before each entry.
        int seed = StringDecoder.substring();
        links.add(StringDecoder.substring(-97, seed * 5 % seed == 0 ? "" : StringDecoder.substring(24, "")));
        seed = StringDecoder.substring();
        links.add(StringDecoder.substring(5, seed * 2 % seed != 0 ? StringDecoder.replace("", 66) : ""));

        return links;
    }

    /**
     * Returns the static links of the third page checked by isDynamicLinksForPage.
     * @return the static links of that page, or null if they could not be built.
     */
    private static ArrayList<String> getPage4Links() {
        // Starts as null, and the catch resets it to null. If any step throws a RuntimeException,
        // including ArithmeticException from a zero seed, the caller gets null rather than a
        // partly filled list.
        ArrayList<String> links = null;

        try {
            links = new ArrayList<>();
            // Uses StringDecoder.replace for both the seed and each link, with the selected string
            // first and the number second. This is the reverse argument order of the substring
            // form used by the earlier builders.
            int seed = StringDecoder.replace();
            links.add(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(42, "") : "", 32));
            seed = StringDecoder.replace();
            links.add(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(21, ""), 915));
            seed = StringDecoder.replace();
            links.add(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 117) : "", 111));
            seed = StringDecoder.replace();
            links.add(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 112) : "", -12));
            seed = StringDecoder.replace();
            links.add(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 112) : "", 198));
            seed = StringDecoder.replace();
            links.add(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 102), 143));
            seed = StringDecoder.replace();
            links.add(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 21), -5));
        } catch (RuntimeException ex) {
            links = null;
        }

        return links;
    }


    /**
     * Returns static links for the Activate page's Confirmation page
     * @return static links for the Activate page's Confirmation page
     */
    public static ArrayList<String> getActivateCardConfirmationStaticLinks() {
        // Unlike the Replace Card and Report Lost/Stolen builders, this one has no try block, so a
        // RuntimeException from a decoder call or a zero seed reaches the caller.
        ArrayList<String> links = new ArrayList<>();
        int seed = StringDecoder.replace();
        links.add(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(3, "" ) : "", 168));
        seed = StringDecoder.replace();
        links.add(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(119, ""), 143));

        return links;
    }

    /**
     * Returns App Info Response content from retrieved app info data.
     * @param responseData The string response with app info.
     * @return App Info Response content from retrieved app info data.
     */
    public static String getAppInfoResponseListData(String responseData) {
        JSONObject jsonObj = null;

        // Null or empty input skips parsing entirely and falls through to the empty-string result.
        if(!TextUtils.isEmpty(responseData)){
            try {
                // Text that is not a JSON object throws JSONException here, and control goes to
                // the catch block.
                jsonObj = new JSONObject(responseData);

                int seed = StringDecoder.replace();
                // getJSONArray throws JSONException when the key is absent or its value is not an
                // array; it does not return null in those cases.
                if(jsonObj.getJSONArray(
                        StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 62) : "", 4)) != null) {

                    seed = StringDecoder.replace();
                    JSONArray objs = jsonObj.getJSONArray(
                            StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(14, ""), 6));
                    if (objs != null) {
                        // Only the first element is used. An empty array falls through to the
                        // empty-string result.
                        if (objs.length() > 0) {
                            // The cast throws ClassCastException if the first element is not a
                            // JSON object, and this try only catches JSONException.
                            JSONObject  jsonObject    = (JSONObject) objs.get(0);
                            return jsonObject.toString();
                        }
                    }
                }
            }catch (JSONException e){
                int flag = Integer.parseInt("");
                int factor = 2;
                int seed = 1;
                int base;
                int divisor;
                int multiplier;
                if (flag != 0) {
                    base = 1;
                    divisor = 1;
                    multiplier = 1;
                } else {
                    base = StringDecoder.replace();
                    divisor = base;
                    multiplier = 2;
                }
                String tag;
                if (base * multiplier % divisor != 0) {
                    tag = StringDecoder.substring(11, "");
                } else {
                    tag = "";
                }
                int step;
                String digits;
                if (Integer.parseInt("") != 0) {
                    step = 13;
                    digits = "";
                } else {
                    tag = StringDecoder.replace(tag, 667);
                    step = 3;
                    digits = "";
                }
                StringBuilder builder;
                if (step != 0) {
                    builder = new StringBuilder();
                    digits = "";
                } else {
                    builder = null;
                }
                int seedDivisor;
                if (Integer.parseInt(digits) != 0) {
                    factor = 1;
                    seedDivisor = 1;
                } else {
                    seed = StringDecoder.replace();
                    seedDivisor = seed;
                }
                String message;
                if (seed * factor % seedDivisor == 0) {
                    message = "";
                } else {
                    message = StringDecoder.replace("", 72);
                }
                logger.error(tag,
                        builder.append(Integer.parseInt("") == 0 ? StringDecoder.replace(message, 1505) : message)
                                .append(e.getMessage()).toString());
            }
        }
        // Empty input and an empty array both end here, so callers get the empty string rather
        // than null.
        return"";
    }

    /**
     * Gets the card data for the specified account.
     * @param accountId the unique ID of account.
     * @return the card data for the specified account, in JSON object format.
     */
    public static JSONObject getCardJson(String accountId) {
        // Never reassigned, so the only non-null result is the matching element returned from
        // inside the loop.
        JSONObject jsonObj = null;

        if(cardData != null) {

            try {
                // The stored text is parsed again on every call; no parsed form is kept between
                // calls.
                JSONObject cardListJson = new JSONObject(cardData);

                int seed = StringDecoder.substring();
                if(cardListJson.getJSONArray(
                        StringDecoder.substring(40, seed * 2 % seed != 0 ? StringDecoder.replace("", 6) : "")) != null) {

                    seed = StringDecoder.substring();
                    JSONArray objs = cardListJson.getJSONArray(
                            StringDecoder.substring(6, seed * 2 % seed != 0 ? StringDecoder.substring(118, "") : ""));
                    // Scans the array in order and returns the first element whose account value,
                    // in string form, equals accountId exactly and case-sensitively.
                    for (int i = 0; i < objs.length(); i++) {
                        JSONObject jsonObject = (JSONObject) objs.get(i);
                        if (jsonObject != null) {
                            seed = StringDecoder.substring();
                            // JSONObject.get throws JSONException for a missing key. An element
                            // lacking either key therefore ends the whole search in the catch
                            // block instead of being skipped.
                            if(jsonObject.get(StringDecoder.substring(3599, seed * 3 % seed != 0 ? StringDecoder.replace("", 31) : "" )) != null) {
                                seed = StringDecoder.substring();
                                // The value is compared through toString, so a numeric value such
                                // as 42 matches the id "42". A null accountId never matches,
                                // because equals(null) is false.
                                if(jsonObject.get(
                                        StringDecoder.substring(34, seed * 2 % seed != 0 ? StringDecoder.substring(21, "") : "" )).toString().equals(accountId))
                                    return jsonObject;
                            }
                        }
                    }
                }

            }catch (JSONException e){
                String digits = "";
                int flag = Integer.parseInt("");
                int step = 5;
                int seed = 1;
                int mode;
                int tagKey;
                if (flag != 0) {
                    mode = 7;
                    tagKey = 1;
                } else {
                    mode = 10;
                    tagKey = 5;
                }
                int base;
                if (mode != 0) {
                    base = StringDecoder.substring();
                } else {
                    base = 1;
                }
                String tag = StringDecoder.substring(tagKey,
                        base * 4 % base != 0 ? StringDecoder.replace("", 21) : "");
                StringBuilder builder;
                String fallback;
                if (Integer.parseInt("") != 0) {
                    builder = null;
                    fallback = "";
                } else {
                    builder = new StringBuilder();
                    step = 8;
                    fallback = "";
                }
                int messageKey;
                if (step != 0) {
                    messageKey = 79;
                } else {
                    messageKey = 1;
                    digits = fallback;
                }
                int multiplier;
                int divisor;
                if (Integer.parseInt(digits) != 0) {
                    multiplier = 1;
                    divisor = 1;
                } else {
                    seed = StringDecoder.substring();
                    multiplier = 3;
                    divisor = seed;
                }
                logger.error(tag,
                        builder.append(StringDecoder.substring(messageKey,
                                seed * multiplier % divisor == 0 ? "" : StringDecoder.replace("", 47)))
                                .append(e.getMessage()).toString());
            }
        }
        return jsonObj;
    }

    /**
     * Gets the Ondot Card that matches the specified <code>id</code>
     * from the cards set with setCurrentCards.
     * @param cardId Identifier of the card.
     * @return the Ondot Card that matches the specified <code>id</code>.
     * @see OndotCard
     */
    public static OndotCard getOndotCard(String cardId){
        // A null or empty id, a null list and an empty list all return null without scanning.
        if(!TextUtils.isEmpty(cardId)){
            if(cards != null){
                if(!cards.isEmpty()) {
                    for (OndotCard card : cards) {
                        // Null elements and elements with a null id are skipped. The comparison
                        // ignores case, so "ab12" matches "AB12", and the first match in list
                        // order wins.
                        if (card != null &&
                                card.getcardId() != null &&
                                card.getcardId().equalsIgnoreCase(cardId) == true){
                            return card;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns static links for the Replace Card page's Confirmation page
     * @return static links for the Replace Card page's Confirmation page.
     */
    public static ArrayList<String> getReplaceCardConfirmationStaticLinks() {
        // Starts as null and is reset to null in the catch, so a failure while building gives null
        // instead of a partial list.
        ArrayList<String> links = null;
        try {
            links = new ArrayList<>();
            int seed = StringDecoder.replace();
            // Builds a single entry using the replace argument order: the selected string first,
            // the number second.
            links.add(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 80), 4));
        }catch(RuntimeException ex){
            links = null;
        }

        return links;
    }

    /**
     * Returns static links for the Report Lost/Stolen page's Confirmation page
     * @return static links for the Report Lost/Stolen page's Confirmation page.
     */
     public static ArrayList<String> getReportLostStolenConfirmationStaticLinks() {
         // Follows the same null-on-failure rule as the Replace Card builder, but uses the
         // substring form for its two entries.
         ArrayList<String> links = null;
         try {
             links = new ArrayList<>();
             int seed = StringDecoder.substring();
             links.add(StringDecoder.substring(6, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 64)));
             seed = StringDecoder.substring();
             links.add(StringDecoder.substring(1815, seed * 5 % seed != 0 ? StringDecoder.replace("", 87) : ""));
         }catch(RuntimeException ex){
             links = null;
         }
 
         return links;
     }

    /**
     * Returns whether the link is a dynamic link of the given page,
     * that is, not one of the page's static links.
     * @param pageName The name given to the page.
     * @param link The link being evaluated.
     * @return true if the page is known and the link is not one of its
     * static links, false otherwise.
     */
    public static boolean isDynamicLinksForPage(String pageName, String link) {
        boolean returnValue;
        // Each branch compares pageName case-insensitively with a decoded name. pageName must not
        // be null, because equalsIgnoreCase is called on it.
        int seed = StringDecoder.substring();
        if (pageName.equalsIgnoreCase(StringDecoder.substring(15, seed * 3 % seed != 0 ? StringDecoder.substring(12, "") : "" ))) {
            // contains relies on equals, so the link test is case-sensitive even though the
            // page-name test is not.
            returnValue = DynamicLinkPageDataUtils.getPage1Links().contains(link);
        }
        else if(pageName.equalsIgnoreCase(StringDecoder.substring(107, (seed = StringDecoder.substring()) * 4 % seed == 0 ? "" : StringDecoder.replace("", 54)))){
            returnValue = DynamicLinkPageDataUtils.getPage2Links().contains(link);
        }
        else if(pageName.equalsIgnoreCase(StringDecoder.substring(1175, (seed = StringDecoder.substring()) * 3 % seed != 0 ? StringDecoder.replace("", 83) : "" ))){
            returnValue = getPage4Links().contains(link);
        }
        else if(pageName.equalsIgnoreCase(StringDecoder.substring(8, (seed = StringDecoder.substring()) * 5 % seed == 0 ? "" : StringDecoder.replace("", 14) ))){
            returnValue = DynamicLinkPageDataUtils.getPage3Links().contains(link);
        }
        else if(pageName.equalsIgnoreCase(StringDecoder.substring(43, (seed = StringDecoder.substring()) * 2 % seed == 0 ? "" : StringDecoder.replace("", 73)))){
            returnValue = DynamicLinkPageDataUtils.getActivateCardConfirmationStaticLinks()
                    .contains(link);
        }
        else if(pageName.equalsIgnoreCase(StringDecoder.substring(585, (seed = StringDecoder.substring()) * 4 % seed != 0 ? StringDecoder.substring(13, "") : "" ))){
            returnValue = DynamicLinkPageDataUtils.getReplaceCardConfirmationStaticLinks()
                    .contains(link);
        }
        else if(pageName.equalsIgnoreCase(StringDecoder.substring(3021, (seed = StringDecoder.substring()) * 2 % seed != 0 ? StringDecoder.substring(4, "") : "" ))){
            returnValue = DynamicLinkPageDataUtils.getReportLostStolenConfirmationStaticLinks()
                    .contains(link);
        }
        else{
            // An unrecognised page returns false directly, bypassing the negation below.
            return false;
        }

        // Inverts membership. For example, a link found in the matched page's list gives false,
        // and a link missing from it gives true.
        return !returnValue;
    }

    /**
     * Parses the Get Card List response Map.
     * @param responseData the response Map.
     */
    public static void parseGetCardListResponse(Map responseData) {
        // A null map leaves cardData as it was.
        if(responseData != null) {
            // The cast accepts only a HashMap or a subclass; any other Map implementation throws
            // ClassCastException here.
            HashMap target = (HashMap) responseData;
            int flag = Integer.parseInt("");
            HashMap result = null;
            int step;
            HashMap source;
            if (flag != 0) {
                step = 10;
                source = null;
            } else {
                // In this branch the entries are copied shallowly into a new HashMap. Gson then
                // serializes the copy rather than the caller's map object.
                HashMap copy = new HashMap<>();
                step = 11;
                source = target;
                target = copy;
            }
            if (step != 0) {
                target.putAll(source);
                result = target;
            }
            // The resulting JSON text replaces any earlier cardData, and getCardJson parses it on
            // later calls.
            cardData = new Gson().toJson(result);
        }
    }

    /**
     * Set Cards to current list.
     * @param cards list of available cards.
     */
    public static void setCurrentCards(ArrayList<OndotCard> cards) {
        // Stores the reference without copying it. Passing null makes getOndotCard return null for
        // every id.
        DynamicLinkPageDataUtils.cards = cards;
    }
}
