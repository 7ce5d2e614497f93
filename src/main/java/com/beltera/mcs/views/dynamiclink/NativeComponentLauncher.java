/*
 * Turns a JSON description of a native UI component into an action. showNativeComponent converts
 * the text to a map, reads a component name and an id, and hands the map to one matching handler.
 * Most handlers read optional fields from a nested map, apply defaults, and post a callback to a
 * NativeComponentListener on the main looper, which then shows the popup, link, email, PDF,
 * spinner or SSO screen. The date picker, image capture and contact paths do the work here: they
 * show a dialog, launch an intent, or query the contacts provider. The contact and camera paths
 * first check a runtime permission; when it is missing they only request it, using the request
 * codes declared below, and return without a callback, so the caller must send the request again
 * after the grant.
 */
package com.beltera.mcs.views.dynamiclink;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.core.content.FileProvider;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.scancard.ScanCardManager;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Callers reach this class through getInstance; the handlers hold no per-request state, so one
 * instance can serve successive requests, with each request's values captured in the lambdas it
 * posts.
 */
public class NativeComponentLauncher {
    /**
     * Set lazily by getInstance under the class lock and never cleared; it is not private, so
     * other code in this package can read or replace it.
     */
    static NativeComponentLauncher instance;
    /**
     * The fully qualified class name, used as the tag for most debug logs below.
     */
    private final String logTag = NativeComponentLauncher.class.getName();
    /**
     * Shared by the handlers of this instance; getPhoneContacts builds its own logger only in its
     * catch block.
     */
    private MCSLogger logger = new MCSLogger();

    /**
     * Runs later from a main-looper post made by showNativeComponent, so the try/catch there does
     * not cover it; a Context that is not an Activity makes the cast throw ClassCastException on
     * the main thread.
     */
    private void requestPhoneContacts(Context context, HashMap objectMap, NativeComponentListener listener) {
        getPhoneContacts((Activity) context, objectMap, listener);
    }

    /**
     * Also runs from a main-looper post in showNativeComponent, so the same cast rule applies: the
     * Context must be an Activity, or the cast fails outside the caller's try/catch.
     */
    private void scanCardInContext(Context context, final HashMap objectMap, final NativeComponentListener listener) {
        scanCard2((Activity) context, objectMap, listener);
    }

    /**
     * Static bridge for the posted lambda in handleElanSso, so showElanSSO runs on the main
     * thread; the interface gives it an empty default body, so listeners that do not override it
     * ignore the request.
     */
    private static void dispatchElanSso(NativeComponentListener listener, Activity activity, String url) {
        listener.showElanSSO(activity, url);
    }

    /**
     * Reads a nested map from the request and then a String URL from that map; the listener is
     * called only when both steps match, and any other shape is only logged at debug level.
     * Exceptions thrown while reading or logging are caught here and logged as errors with a
     * separate tag, so the caller gets no callback in any failing case.
     */
    private void handleElanSso(final Activity activity, final HashMap objectMap, final NativeComponentListener listener) {
        try {
            // The key for this lookup is returned by StringDecoder; only a HashMap value lets the
            // URL step run.
            int seed = StringDecoder.replace();
            Object value = objectMap.get(StringDecoder.replace(seed * 3 % seed != 0
                    ? StringDecoder.substring(112, "") : "", 89));
            // A missing key, a null value or any non-HashMap value all take the else branch below
            // and end with a debug log only.
            if (value instanceof HashMap) {
                HashMap valueMap = (HashMap) value;
                int seed1 = StringDecoder.replace();
                Object object = valueMap.get(StringDecoder.replace(seed1 * 3 % seed1 != 0
                        ? StringDecoder.substring(51, "") : "", 40));
                // instanceof also rejects null, so a present but null URL goes to the debug log
                // and not to the listener.
                if (object instanceof String) {
                    String elanUrl = (String) object;

                    int seed2 = StringDecoder.replace();
                    logger.debug(logTag, StringDecoder.replace(seed2 * 4 % seed2 == 0
                            ? "" : StringDecoder.replace("", 86), 3) + elanUrl);
                    // The URL is logged first and then posted, so showElanSSO runs on the main
                    // thread even when showNativeComponent was called from a worker thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> dispatchElanSso(listener, activity, elanUrl));
                } else {
                    // Reached when the nested map exists but the URL is missing or not a String;
                    // nothing is sent to the listener.
                    int seed2 = StringDecoder.replace();
                    logger.debug(logTag, StringDecoder.replace(seed2 * 3 % seed2 != 0
                            ? StringDecoder.replace("", 59) : "", 4));
                }
            } else {
                // Reached when the top-level value is absent or not a HashMap.
                int seed1 = StringDecoder.replace();
                logger.debug(logTag, StringDecoder.replace(seed1 * 3 % seed1 != 0
                        ? StringDecoder.substring(56, "") : "", 10));
            }
        } catch (Exception e) {
            // Catches every Exception from the block above; the error log appends e.getMessage(),
            // which can be null for some exceptions.
            int seed = StringDecoder.replace();
            String tag = StringDecoder.replace(seed * 3 % seed != 0
                    ? StringDecoder.substring(49, "") : "", 1539);
            int seed1 = StringDecoder.replace();
            logger.error(tag, StringDecoder.replace(seed1 * 2 % seed1 == 0
                    ? "" : StringDecoder.substring(111, ""), -69) + e.getMessage());
        }
    }

    /**
     * Sends the spinner state to the listener only when the request carries a HashMap value; the
     * state is the Boolean found inside that map, or false when the field is missing, null or of
     * another type. For example, an empty nested map posts handleSpinner(false), while a request
     * without the nested map posts nothing.
     */
    private void handleSpinnerRequest(HashMap objectMap, final NativeComponentListener listener) {
        // Default state, kept when the inner flag is absent or not a Boolean.
        boolean checked = false;

        int seed = StringDecoder.replace();
        // First of three guards on the top-level value: the key must exist, the value must be
        // non-null, and it must be a HashMap before it is cast.
        if (objectMap.containsKey(StringDecoder.replace(seed * 4 % seed != 0
                ? StringDecoder.replace("", 113) : "", 5))) {
            int seed1 = StringDecoder.replace();
            if (objectMap.get(StringDecoder.replace(seed1 * 5 % seed1 != 0
                    ? StringDecoder.replace("", 38) : "", 413)) != null) {
                int seed2 = StringDecoder.replace();
                if (objectMap.get(StringDecoder.replace(seed2 * 4 % seed2 != 0
                        ? StringDecoder.substring(59, "") : "", 64)) instanceof HashMap) {
                    int seed3 = StringDecoder.replace();
                    HashMap valueMap = (HashMap) objectMap.get(StringDecoder.replace(seed3 * 4 % seed3 == 0
                            ? "" : StringDecoder.substring(14, ""), 186));
                    int seed4 = StringDecoder.replace();
                    // Same three-step guard for the inner flag; any failure leaves checked at
                    // false but still posts the callback below.
                    if (valueMap.containsKey(StringDecoder.replace(seed4 * 2 % seed4 == 0
                            ? "" : StringDecoder.substring(19, ""), -36))) {
                        int seed5 = StringDecoder.replace();
                        if (valueMap.get(StringDecoder.replace(seed5 * 2 % seed5 != 0
                                ? StringDecoder.replace("", 25) : "", 375)) != null) {
                            int seed6 = StringDecoder.replace();
                            if (valueMap.get(StringDecoder.replace(seed6 * 5 % seed6 != 0
                                    ? StringDecoder.replace("", 83) : "", 65)) instanceof Boolean) {
                                int seed7 = StringDecoder.replace();
                                // Safe to unbox here because the instanceof Boolean check above
                                // has already excluded null.
                                checked = (Boolean) valueMap.get(StringDecoder.replace(seed7 * 5 % seed7 == 0
                                        ? "" : StringDecoder.replace("", 56), 5));
                            }
                        }
                    }
                    // Copied into an effectively final local so the lambda can capture it.
                    boolean finalChecked = checked;
                    // The post is inside the HashMap branch, so the spinner is only updated for a
                    // well-formed request.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> dispatchSpinner(listener, finalChecked));
                }
            }
        }
    }

    /**
     * Answers an eligibility query at once on the calling thread, with no main-looper post; a null
     * listener makes this a no-op, unlike the other dispatch paths, which call the listener
     * without a null check.
     */
    private void sendScanEligibility(NativeComponentListener listener, final String component, final String id) {

        if (listener != null)
            listener.sendCallbackIsScanEligible(component, id);
    }

    /**
     * Records the component id for the later camera result when the request has a non-null value
     * under the id key, then starts a scan. The scan starts even when objectMap is null or empty,
     * in which case the earlier id stays in OnDotAppUtils.
     */
    private void scanCard2(Activity activity, final HashMap objectMap, NativeComponentListener listener) {
        if (objectMap != null && !objectMap.isEmpty()) {
            int seed = StringDecoder.substring();
            if (objectMap.containsKey(StringDecoder.substring(273,
                    seed * 2 % seed != 0 ? StringDecoder.substring(39, "") : ""))) {
                int seed1 = StringDecoder.substring();
                if (objectMap.get(StringDecoder.substring(40,
                        seed1 * 3 % seed1 == 0 ? "" : StringDecoder.replace("", 121))) != null) {
                    int seed2 = StringDecoder.substring();
                    // String concatenation turns any value type into text, so a numeric id such as
                    // 7 is stored as "7".
                    OnDotAppUtils.setCameraComponentId("" + objectMap.get(StringDecoder.substring(92,
                            seed2 * 4 % seed2 != 0 ? StringDecoder.substring(80, "") : "")));
                }
            }
        }

        // A new ScanCardManager is built for each request; nothing keeps it after scanCard
        // returns.
        ScanCardManager scanManager = createScanCardManager(activity);
        scanManager.scanCard();
    }

    /**
     * Builds the manager that scanCard2 uses, bound to the given Activity.
     */
    private ScanCardManager createScanCardManager(Activity activity) {
        return new ScanCardManager(activity);
    }

    /**
     * Static bridge that the posted lambda in handleSpinnerRequest calls on the main thread.
     */
    private static void dispatchSpinner(NativeComponentListener listener, boolean finalChecked) {
        listener.handleSpinner(finalChecked);
    }

    /**
     * Builds an email request from the nested map: to and cc address arrays from List fields, plus
     * body and subject text, and posts launchEmail with no attachment. Each field is optional and
     * stays null when absent, so the listener must accept null arrays and strings. Exceptions
     * raised here, such as a failed cast or toArray, reach the try/catch in showNativeComponent,
     * which only logs them.
     */
    private void handleEmailRequest(HashMap objectMap, NativeComponentListener listener) {
        int seed = StringDecoder.substring();
        // The same three-step guard used by the other handlers: key present, value non-null, value
        // a HashMap.
        if (objectMap.containsKey(StringDecoder.substring(5,
                seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 106)))) {
            int seed1 = StringDecoder.substring();
            if (objectMap.get(StringDecoder.substring(5,
                    seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 94))) != null) {
                int seed2 = StringDecoder.substring();
                if (objectMap.get(StringDecoder.substring(92,
                        seed2 * 2 % seed2 == 0 ? "" : StringDecoder.replace("", 95))) instanceof HashMap) {
                    int seed3 = StringDecoder.substring();
                    HashMap valueMap = (HashMap) objectMap.get(StringDecoder.substring(805,
                            seed3 * 5 % seed3 != 0 ? StringDecoder.substring(22, "") : ""));

                    int seed4 = StringDecoder.substring();
                    // toValue only decides whether the List check runs; the list itself is fetched
                    // again with a second lookup.
                    Object toValue = valueMap.get(StringDecoder.substring(253,
                            seed4 * 4 % seed4 != 0 ? StringDecoder.replace("", 13) : ""));
                    // Stays null when the field is missing or holds something other than a List.
                    String[] toAddress = null;
                    if (toValue != null) {
                        int seed5 = StringDecoder.substring();
                        if (valueMap.get(StringDecoder.substring(1677,
                                seed5 * 5 % seed5 != 0 ? StringDecoder.substring(43, "") : "")) instanceof List) {
                            int seed6 = StringDecoder.substring();
                            ArrayList list = (ArrayList) valueMap.get(StringDecoder.substring(525,
                                    seed6 * 2 % seed6 != 0 ? StringDecoder.replace("", 63) : ""));
                            // Copies the list into a String array of the same size, for example a
                            // list of two strings gives an array of length 2; an element that is
                            // not a String makes toArray throw ArrayStoreException.
                            toAddress = (String[]) list.toArray(new String[list.size()]);
                        }
                    }

                    // Built the same way as the to list, and left null when the field is absent or
                    // not a List.
                    String[] ccAddress = null;
                    int seed5 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(-66,
                            seed5 * 5 % seed5 == 0 ? "" : StringDecoder.substring(21, ""))) != null) {
                        int seed6 = StringDecoder.substring();
                        if (valueMap.get(StringDecoder.substring(-70,
                                seed6 * 4 % seed6 != 0 ? StringDecoder.substring(36, "") : "")) instanceof List) {
                            int seed7 = StringDecoder.substring();
                            ArrayList list = (ArrayList) valueMap.get(StringDecoder.substring(25,
                                    seed7 * 3 % seed7 == 0 ? "" : StringDecoder.substring(71, "")));
                            // The same ArrayStoreException rule applies to non-String elements of
                            // the cc list.
                            ccAddress = (String[]) list.toArray(new String[list.size()]);
                        }
                    }

                    // toString accepts any value type, so a numeric body becomes its decimal text;
                    // body stays null when the field is absent.
                    String body = null;
                    int seed6 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(-20,
                            seed6 * 5 % seed6 == 0 ? "" : StringDecoder.substring(114, ""))) != null) {
                        int seed7 = StringDecoder.substring();
                        body = valueMap.get(StringDecoder.substring(72,
                                seed7 * 4 % seed7 != 0 ? StringDecoder.replace("", 68) : "")).toString();
                    }

                    // Subject follows the same rule as body: toString of the value, or null when
                    // absent.
                    String subject = null;
                    int seed7 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(609,
                            seed7 * 4 % seed7 != 0 ? StringDecoder.substring(50, "") : "")) != null) {
                        int seed8 = StringDecoder.substring();
                        subject = valueMap.get(StringDecoder.substring(-88,
                                seed8 * 4 % seed8 == 0 ? "" : StringDecoder.substring(4, ""))).toString();
                    }
                    // Effectively final copies, needed because the lambda below captures these
                    // values.
                    String finalBody = body;
                    String finalSubject = subject;
                    String[] finalToAddress = toAddress;
                    String[] finalCcAddress = ccAddress;
                    // The email screen is opened on the main thread via the main looper, whatever
                    // thread parsed the request.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> dispatchEmail(listener, finalToAddress, finalCcAddress, finalBody, finalSubject));
                }
            }
        }
    }

    /**
     * Passes null as the attachment path, so emails started through this launcher never carry an
     * attachment.
     */
    private static void dispatchEmail(NativeComponentListener listener, String[] finalToAddress, String[] finalCcAddress, String finalBody, String finalSubject) {
        listener.launchEmail(finalToAddress, finalCcAddress, finalBody, finalSubject, null);
    }

    /**
     * Reads a link description from the nested map and posts launchLink only when the URL is
     * non-empty. The title falls back to a default from StringDecoder, objectType may be null, and
     * both flags default to false. A flag value that is not a Boolean makes the cast throw
     * ClassCastException, which showNativeComponent catches and logs.
     */
    private void handleLinkRequest(HashMap objectMap, NativeComponentListener listener) {

        int seed = StringDecoder.replace();
        if (objectMap.containsKey(StringDecoder.replace(seed * 3 % seed != 0
                ? StringDecoder.replace("", 119) : "", 91))) {
            int seed1 = StringDecoder.replace();
            if (objectMap.get(StringDecoder.replace(seed1 * 2 % seed1 == 0 ? ""
                    : StringDecoder.replace("", 67), 925)) != null) {
                int seed2 = StringDecoder.replace();
                if (objectMap.get(StringDecoder.replace(seed2 * 2 % seed2 != 0
                        ? StringDecoder.substring(10, "") : "", 1599)) instanceof HashMap) {
                    int seed3 = StringDecoder.replace();
                    HashMap valueMap = (HashMap) objectMap.get(StringDecoder.replace(seed3 * 4 % seed3 != 0
                            ? StringDecoder.replace("", 41) : "", 105));
                    int seed4 = StringDecoder.replace();
                    // Default title, used only when the request carries no title field.
                    String defaultText = StringDecoder.replace(seed4 * 2 % seed4 != 0
                            ? StringDecoder.substring(20, "") : "", 149);
                    int seed5 = StringDecoder.replace();
                    // urlValue only gates the read below; the URL string itself comes from a
                    // second lookup.
                    Object urlValue = valueMap.get(StringDecoder.replace(seed5 * 4 % seed5 == 0 ? "mkv"
                            : StringDecoder.replace("", 35), 24));
                    // Stays null when the URL field is absent, which means nothing is posted at
                    // the end.
                    String url = null;
                    if (urlValue != null) {
                        int seed6 = StringDecoder.replace();
                        url = valueMap.get(StringDecoder.replace(seed6 * 2 % seed6 == 0 ? ""
                                : StringDecoder.substring(58, ""), 4)).toString();
                    }
                    // Starts as the default text and is replaced only when the title field is
                    // non-null.
                    String title = defaultText;
                    int seed6 = StringDecoder.replace();
                    if (valueMap.get(StringDecoder.replace(seed6 * 4 % seed6 == 0 ? ""
                            : StringDecoder.replace("", 64), 35)) != null) {
                        int seed7 = StringDecoder.replace();
                        title = valueMap.get(StringDecoder.replace(seed7 * 2 % seed7 == 0 ? ""
                                : StringDecoder.replace("", 120), 2115)).toString();
                    }
                    // Passed to the listener unchanged, as null when absent.
                    String objectType = null;
                    int seed7 = StringDecoder.replace();
                    if (valueMap.get(StringDecoder.replace(seed7 * 3 % seed7 == 0 ? ""
                            : StringDecoder.replace("", 84), 1591)) != null) {
                        int seed8 = StringDecoder.replace();
                        objectType = valueMap.get(StringDecoder.replace(seed8 * 4 % seed8 != 0
                                ? StringDecoder.replace("", 92) : "", 4)).toString();
                    }

                    // Defaults to false; when present the value is cast and unboxed, so it must be
                    // a Boolean.
                    boolean isExternalURL = false;
                    int seed8 = StringDecoder.replace();
                    if (valueMap.get(StringDecoder.replace(seed8 * 4 % seed8 == 0 ? ""
                            : StringDecoder.replace("", 85), 2145)) != null) {
                        int seed9 = StringDecoder.replace();
                        isExternalURL = (Boolean) valueMap.get(StringDecoder.replace(seed9 * 5 % seed9 == 0
                                ? "" : StringDecoder.substring(75, ""), 175));
                    }

                    // Same rule as isExternalURL: false when absent, Boolean when present.
                    boolean isEmbedded = false;
                    int seed9 = StringDecoder.replace();
                    if (valueMap.get(StringDecoder.replace(seed9 * 4 % seed9 == 0
                            ? "" : StringDecoder.substring(50, ""), -16)) != null) {
                        int seed10 = StringDecoder.replace();
                        isEmbedded = (Boolean) valueMap.get(StringDecoder.replace(seed10 * 4 % seed10 != 0
                                ? StringDecoder.replace("", 57) : "", 299));
                    }

                    // TextUtils.isEmpty treats null and "" the same, so a missing or empty URL
                    // ends the request silently, with neither launchLink nor onError called.
                    if (!TextUtils.isEmpty(url)) {
                        String finalUrl = url;
                        String finalTitle = title;
                        String finalObjectType = objectType;
                        boolean finalIsExternalURL = isExternalURL;
                        boolean finalIsEmbedded = isEmbedded;
                        // launchLink is posted to the main looper so the listener can touch views.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> dispatchLink(listener, finalTitle, finalUrl, finalObjectType, finalIsExternalURL, finalIsEmbedded));
                    }
                }
            }
        }
    }

    /**
     * Static bridge that the posted lambda calls on the main thread; it forwards the arguments
     * unchanged.
     */
    private static void dispatchLink(NativeComponentListener listener, String finalTitle, String finalUrl, String finalObjectType, boolean finalIsExternalURL, boolean finalIsEmbedded) {
        listener.launchLink(finalTitle, finalUrl, finalObjectType, finalIsExternalURL, finalIsEmbedded);
    }

    /**
     * Builds a popup from the nested map: up to three button maps taken from a list, a title that
     * falls back to the app name resource, and a message. The popup is posted only when the
     * message is non-empty and at least one button exists; otherwise onError is called at once
     * with an alert response built from a null result. The Context is used only to read the
     * fallback title.
     */
    private void handlePopupRequest(Context context, final String component, final String id, HashMap objectMap, final NativeComponentListener listener) {

        int seed = StringDecoder.replace();
        if (objectMap.containsKey(StringDecoder.replace(seed * 4 % seed != 0
                ? StringDecoder.substring(104, "") : "", 4))) {
            int seed1 = StringDecoder.replace();
            if (objectMap.get(StringDecoder.replace(seed1 * 4 % seed1 != 0
                    ? StringDecoder.replace("", 106) : "", 87)) != null) {
                int seed2 = StringDecoder.replace();
                if (objectMap.get(StringDecoder.replace(seed2 * 2 % seed2 == 0 ? ""
                        : StringDecoder.substring(28, ""), 52)) instanceof HashMap) {
                    int seed3 = StringDecoder.replace();
                    HashMap valueMap = (HashMap) objectMap.get(StringDecoder.replace(seed3 * 3 % seed3 == 0 ? ""
                            : StringDecoder.substring(104, ""), 179));

                    // Filled in list order by the loop below: the first entry goes to
                    // positiveButton, the second to negativeButton, the third to neutralButton.
                    HashMap positiveButton = null;
                    HashMap negativeButton = null;
                    HashMap neutralButton = null;
                    int seed4 = StringDecoder.replace();
                    if (valueMap.containsKey(StringDecoder.replace(seed4 * 5 % seed4 != 0
                            ? StringDecoder.replace("", 94) : "", 4))) {
                        int seed5 = StringDecoder.replace();
                        if (valueMap.get(StringDecoder.replace(seed5 * 5 % seed5 == 0 ? ""
                                : StringDecoder.substring(122, ""), 855)) != null) {
                            int seed6 = StringDecoder.replace();
                            // Unchecked cast; an element that is not a HashMap makes the for-each
                            // loop throw ClassCastException, which showNativeComponent catches.
                            List<HashMap> buttonList = (ArrayList<HashMap>) valueMap.get(StringDecoder.replace(seed6 * 3 % seed6 != 0
                                    ? StringDecoder.replace("", 89) : "", 6));
                            if (buttonList != null && !buttonList.isEmpty()) {
                                // Example: a list of four maps fills the three slots with the
                                // first three entries and ignores the fourth; a list of one map
                                // fills only positiveButton.
                                for (HashMap singleObject : buttonList) {
                                    if (positiveButton == null) {
                                        positiveButton = singleObject;
                                    } else if (negativeButton == null) {
                                        negativeButton = singleObject;
                                    } else if (neutralButton == null) {
                                        neutralButton = singleObject;
                                    }
                                }
                            }
                        }
                    }
                    // Stays null when the title field is absent, which triggers the fallback
                    // below.
                    String titleValue = null;
                    int seed5 = StringDecoder.replace();
                    if (valueMap.get(StringDecoder.replace(seed5 * 3 % seed5 != 0
                            ? StringDecoder.replace("", 102) : "", 5)) != null) {
                        int seed6 = StringDecoder.replace();
                        titleValue = valueMap.get(StringDecoder.replace(seed6 * 4 % seed6 == 0 ? ""
                                : StringDecoder.substring(17, ""), 41)).toString();
                    }
                    // Both null and "" fall back to the app name string resource.
                    String title = TextUtils.isEmpty(titleValue) ? context.getString(R.string.app_appName_value) : titleValue;
                    // Unlike the title, the message has no fallback; an empty or missing message
                    // leads to the error branch.
                    String message = null;
                    int seed6 = StringDecoder.replace();
                    if (valueMap.get(StringDecoder.replace(seed6 * 3 % seed6 == 0 ? ""
                            : StringDecoder.substring(97, ""), 3)) != null) {
                        int seed7 = StringDecoder.replace();
                        message = valueMap.get(StringDecoder.replace(seed7 * 2 % seed7 == 0 ? ""
                                : StringDecoder.substring(105, ""), 525)).toString();
                    }
                    // Requires non-empty text and at least one button; a popup with a message but
                    // no buttons goes to onError.
                    if (!(TextUtils.isEmpty(message)) &&
                            (positiveButton != null || negativeButton != null || neutralButton != null)) {
                        String finalMessage = message;
                        HashMap finalNeutralButton = neutralButton;
                        HashMap finalNegativeButton = negativeButton;
                        HashMap finalPositiveButton = positiveButton;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> dispatchPopup(listener, id, component, title, finalMessage, finalNeutralButton, finalNegativeButton, finalPositiveButton));
                    } else {
                        // Called directly on the current thread, not posted, so this error can
                        // arrive before callbacks posted by earlier requests.
                        listener.onError(getAlertResponse(component, id, null));
                    }
                }
            }
        }
    }

    /**
     * Reorders the buttons by how many there are. Three buttons [A, B, C] arrive as positive A,
     * negative B, neutral C. With two buttons [A, B] the neutral slot is null, so the listener
     * gets positive B and negative A. With one button [A] it gets positive null and negative A.
     */
    private static void dispatchPopup(NativeComponentListener listener, String id, String component, String finalTitle, String finalMessage, HashMap finalNeutralButton, HashMap finalNegativeButton, HashMap finalPositiveButton) {
        listener.showPopup(id, component, finalTitle, finalMessage,
                finalNeutralButton == null ? finalNegativeButton : finalPositiveButton,
                finalNeutralButton == null ? finalPositiveButton : finalNegativeButton,
                finalNeutralButton);
    }

    /**
     * Reads a PDF request from the nested map and posts showPDF every time the nested map is
     * present, even when the URL and local path are both null. The name falls back to a
     * StringDecoder default, the flags default to false, and the HTML text defaults to "". Flag
     * values must be Booleans and the HTML value a String, or the casts throw and
     * showNativeComponent logs the exception.
     */
    private void handlePdfRequest(HashMap objectMap, NativeComponentListener listener) {

        int seed = StringDecoder.substring();
        if (objectMap.containsKey(StringDecoder.substring(4,
                seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 79)))) {
            int seed1 = StringDecoder.substring();
            if (objectMap.get(StringDecoder.substring(1037,
                    seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 28))) != null) {
                int seed2 = StringDecoder.substring();
                if (objectMap.get(StringDecoder.substring(675,
                        seed2 * 4 % seed2 != 0 ? StringDecoder.replace("", 113) : "")) instanceof HashMap) {
                    int seed3 = StringDecoder.substring();
                    HashMap valueMap = (HashMap) objectMap.get(StringDecoder.substring(92,
                            seed3 * 5 % seed3 != 0 ? StringDecoder.replace("", 17) : ""));
                    int seed4 = StringDecoder.substring();
                    // Default document name, replaced below when the request supplies one.
                    String pdfName = StringDecoder.substring(50,
                            seed4 * 3 % seed4 == 0 ? "" : StringDecoder.replace("", 65));
                    int seed5 = StringDecoder.substring();
                    // pdfUrlValue only gates the read; the URL is taken from a second lookup and
                    // converted with toString.
                    Object pdfUrlValue = valueMap.get(StringDecoder.substring(91,
                            seed5 * 2 % seed5 != 0 ? StringDecoder.substring(59, "") : ""));
                    String pdfUrl = null;
                    if (pdfUrlValue != null) {
                        int seed6 = StringDecoder.substring();
                        pdfUrl = valueMap.get(StringDecoder.substring(427,
                                seed6 * 4 % seed6 != 0 ? StringDecoder.substring(21, "") : "")).toString();
                    }
                    int seed6 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(55,
                            seed6 * 4 % seed6 != 0 ? StringDecoder.substring(51, "") : "")) != null) {
                        int seed7 = StringDecoder.substring();
                        pdfName = valueMap.get(StringDecoder.substring(6,
                                seed7 * 4 % seed7 != 0 ? StringDecoder.substring(55, "") : "")).toString();
                    }
                    // Stays null when the request has no local path; the listener decides how to
                    // treat a null path.
                    String localPath = null;
                    int seed7 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(-7,
                            seed7 * 2 % seed7 == 0 ? "" : StringDecoder.substring(33, ""))) != null) {
                        int seed8 = StringDecoder.substring();
                        localPath = valueMap.get(StringDecoder.substring(81,
                                seed8 * 4 % seed8 == 0 ? "" : StringDecoder.replace("", 41))).toString();
                    }
                    // false unless present; a present value is cast to Boolean and unboxed.
                    boolean isExternalPDF = false;
                    int seed8 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(5,
                            seed8 * 2 % seed8 != 0 ? StringDecoder.substring(88, "") : "")) != null) {
                        int seed9 = StringDecoder.substring();
                        isExternalPDF = (Boolean) valueMap.get(StringDecoder.substring(5,
                                seed9 * 3 % seed9 != 0 ? StringDecoder.replace("", 100) : ""));
                    }
                    // Controls the print option; false unless the request supplies a Boolean.
                    boolean isPrintable = false;
                    int seed9 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(-88,
                            seed9 * 4 % seed9 != 0 ? StringDecoder.substring(64, "") : "")) != null) {
                        int seed10 = StringDecoder.substring();
                        isPrintable = (Boolean) valueMap.get(StringDecoder.substring(-26,
                                seed10 * 3 % seed10 == 0 ? "" : StringDecoder.replace("", 16)));
                    }
                    // The direct String cast means a numeric or map value here throws
                    // ClassCastException instead of being converted as the other text fields are.
                    String htmlString;
                    int seed10 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(130,
                            seed10 * 2 % seed10 != 0 ? StringDecoder.substring(19, "") : "")) != null) {
                        int seed11 = StringDecoder.substring();
                        htmlString = (String) valueMap.get(StringDecoder.substring(141,
                                seed11 * 2 % seed11 != 0 ? StringDecoder.substring(52, "") : ""));
                    } else {
                        // Empty string, not null, so the listener never receives a null html
                        // argument.
                        htmlString = "";
                    }

                    String finalPdfName = pdfName;
                    String finalPdfUrl = pdfUrl;
                    String finalLocalPath = localPath;
                    boolean finalIsExternalPDF = isExternalPDF;
                    boolean finalIsPrintable = isPrintable;
                    String finalHtmlString = htmlString;
                    // showPDF has an empty default body in the interface, so listeners that do not
                    // override it ignore PDF requests.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> dispatchPdf(listener, finalPdfName, finalPdfUrl, finalLocalPath, finalIsExternalPDF, finalIsPrintable, finalHtmlString));
                }
            }
        }
    }

    /**
     * Static bridge that runs showPDF on the main thread with the values captured by
     * handlePdfRequest.
     */
    private static void dispatchPdf(NativeComponentListener listener, String finalPdfName, String finalPdfUrl, String finalLocalPath, boolean finalIsExternalPDF, boolean finalIsPrintable, String finalHtmlString) {
        listener.showPDF(finalPdfName, finalPdfUrl, finalLocalPath, finalIsExternalPDF, finalIsPrintable, finalHtmlString);
    }

    /**
     * Locks on the class object, so concurrent first calls create only one instance; every later
     * call returns that same object.
     */
    public static NativeComponentLauncher getInstance() {
        synchronized (NativeComponentLauncher.class) {
            if (null == instance) {
                instance = new NativeComponentLauncher();
            }
            return instance;
        }
    }

    /**
     * Delegates to containsKey, so a key mapped to null still counts as present; a null json makes
     * the call throw NullPointerException.
     */
    public static boolean hasKey(JSONObject json, String key) {
        return json.containsKey(key);
    }

    /**
     * Request code used both for the camera permission request and for the activity launch in
     * startImageChooser, so result handlers can tell camera replies apart.
     */
    public static final int CAMERA_CAPTURE = 10003;
    /**
     * Same value as the literal request code used in getPhoneContacts for the contacts permission
     * request.
     */
    public static final int READ_CONTACTS = 10006;

    /** Implement this listener to receive the callbacks of {@link NativeComponentLauncher#showNativeComponent}. */
    public interface NativeComponentListener {
        /**
         * Triggers after {@link NativeComponentLauncher#showNativeComponent} function is called for show pop-up
         * call back for show pop-up
         * @param id String value of request id value.
         * @param component the String value of the component
         * @param title String value of the title for show popup
         * @param message String value of the message for show popup
         * @param positiveButton HashMap value of positive button for show popup
         * @param negativeButton HashMap value of negative button for show popup
         * @param neutralButton HashMap value of neutral button for show popup
         */
        void showPopup(String id, String component, String title, String message, HashMap<String, Object> positiveButton,
                HashMap<String, Object> negativeButton, HashMap<String, Object> neutralButton);

        /**
         * Triggers after {@link NativeComponentLauncher#showNativeComponent} function is called for the pdf callback
         * @param pdfName String value of name of the pdf document
         * @param pdfUrl String of url of the pdf
         * @param localPath String of the local path of the pdf
         * @param isExternal Boolean type indicating if the pdf is external
         * @param isPrinting Boolean type indicating if the displayed content should have print option.
         * @param html String representing html to display in pdf view
         */
        default void showPDF(String pdfName, String pdfUrl, String localPath, boolean isExternal, boolean isPrinting, String html) { }
        /**
         * Triggers after {@link NativeComponentLauncher#showNativeComponent} function is called
         * @param title String of the link title
         * @param url String of the link url
         * @param objectType String of link objectType
         * @param isExternalURL Boolean having value true if the url is external
         * @param isEmbedded Boolean having value true if the link is embedded
         */
        void launchLink(String title, String url, String objectType, boolean isExternalURL, boolean isEmbedded);

        /**
         * Triggers after {@link NativeComponentLauncher#showNativeComponent} function is called.
         * Callback that will be triggered upon checking spinner state.
         * @param state Boolean of the spinner state
         */
        void handleSpinner(boolean state);

        /**
         * Triggers after {@link NativeComponentLauncher#showNativeComponent} function is called.
         * Callback that will be triggered when a pop-up cannot be shown
         * @param errorString String value for the error string
         */
        void onError(String errorString);

        /**
         * Triggers after {@link NativeComponentLauncher#showNativeComponent} function is called.
         * Callback that will be triggered when there is Date Selected
         * @param selection Json string value for the selected date
         */
        void onSelection(String selection);
        /**
         * Callback for dismissing a shown component.
         */
        void onDismiss();
        /**
         * Triggers after {@link NativeComponentLauncher#showNativeComponent} function is called.
         * Callback that will be triggered when the phone contacts are read
         * @param jsonString Json string value for the contacts
         */
        void onContactRequest(String jsonString);
        /**
         * Callback for the camera request.
         * @param responseStatus Json string value for response status of the camera call
         */
        void onCameraRequest(String responseStatus);

        /**
         * Triggers after {@link NativeComponentLauncher#showNativeComponent} function is called.
         * Show email call back for Sending over an email
         * @param toMailIDs String array value of to mailID
         * @param ccMailIDs String array value of CC mailID
         * @param mailBody String value of mail body
         * @param mailSubject String value of mail subject
         * @param mailAttachmentPath String value of mail attachment path
         */
        void launchEmail(String[] toMailIDs, String[] ccMailIDs, String mailBody, String mailSubject, String mailAttachmentPath);
        /**
         * Triggers after {@link NativeComponentLauncher#showNativeComponent} function is called.
         * Callback for scanning the card
         * @param component String value of the component
         * @param id String value of the id of the request
         */
        void sendCallbackIsScanEligible(String component, String id);
        /**
         * Callback for showing the elan sso.
         */
        default void showElanSSO(Activity activity, String url){}
    }

    /**
     * Builds the JSON reply for a popup result: the result map is converted to JSON text, a fixed
     * text from StringDecoder replaces it when the map is null, and DynamicLinkManager wraps it
     * with the id and component. handlePopupRequest uses it with a null result to report that a
     * popup could not be shown.
     */
    public String getAlertResponse(String component, String id, HashMap<String, Object> result) {
        String resultJsonPostData = OnDotAppUtils.convertMapToJsonString(result);
        // The null check runs after the conversion, so whatever convertMapToJsonString returns for
        // null is discarded and replaced.
        if (result == null) {
            int seed = StringDecoder.replace();
            resultJsonPostData = StringDecoder.replace(seed * 2 % seed == 0 ? ""
                    : StringDecoder.substring(55, ""), 5);
        }
        // DynamicLinkManager builds the final payload; this method returns it without further
        // changes.
        String json = DynamicLinkManager.getInstance().getUpdatedValuePostData(id, component, resultJsonPostData);
        return json;
    }

    /**
     * Reads device contacts, optionally filtered by a name taken from a nested header map, and
     * sends them to the listener as one JSON string. Without the contacts permission it only
     * requests it and returns. Each contact becomes one JSON object; contacts that have phone
     * numbers get their name plus numbered phone entries from a second query per contact. The
     * array is then wrapped in nested objects (request inside model inside event inside the outer
     * object) and passed to onContactRequest.
     */
    @SuppressLint("Range")
    public void getPhoneContacts(Activity activity, HashMap<String,Object> headers, NativeComponentListener listener) {
        int seed = StringDecoder.substring();
        // A non-zero result means the permission is not granted, since
        // PackageManager.PERMISSION_GRANTED is 0.
        if (activity.checkSelfPermission(StringDecoder.substring(5,
                seed * 2 % seed != 0 ? StringDecoder.substring(60, "") : "")) != 0) {
            int seed1 = StringDecoder.substring();
            // Requests the permission with code 10006, the value of READ_CONTACTS, and then
            // returns.
            activity.requestPermissions(new String[]{StringDecoder.substring(125,
                    seed1 * 3 % seed1 != 0 ? StringDecoder.substring(60, "") : "")}, 10006);
            // No callback is made on this path; the request must be sent again once the permission
            // result arrives.
            return;
        }

        // Column names and the sort format below are produced by StringDecoder and are used with
        // the standard contacts provider URIs.
        Uri uriContacts = ContactsContract.Contacts.CONTENT_URI;
        int seed1 = StringDecoder.substring();
        String idColumn = StringDecoder.substring(4,
                seed1 * 2 % seed1 == 0 ? "" : StringDecoder.substring(40, ""));
        int seed2 = StringDecoder.substring();
        String nameColumn = StringDecoder.substring(24,
                seed2 * 5 % seed2 != 0 ? StringDecoder.substring(94, "") : "");
        int seed3 = StringDecoder.substring();
        String hasPhoneNumberColumn = StringDecoder.substring(-4,
                seed3 * 5 % seed3 != 0 ? StringDecoder.replace("", 117) : "");

        Uri uriPhone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        int seed4 = StringDecoder.substring();
        String contactIdColumn = StringDecoder.substring(391,
                seed4 * 3 % seed4 == 0 ? "" : StringDecoder.substring(98, ""));
        int seed5 = StringDecoder.substring();
        String numberColumn = StringDecoder.substring(88,
                seed5 * 5 % seed5 != 0 ? StringDecoder.substring(126, "") : "");

        ContentResolver contentResolver = activity.getContentResolver();
        int seed6 = StringDecoder.substring();
        // String.format inserts the name column into the sort format, so results come back ordered
        // by that column.
        String sortOrder = String.format(StringDecoder.substring(-22,
                seed6 * 2 % seed6 == 0 ? "" : StringDecoder.substring(22, "")), nameColumn);

        // Defaults that select every contact; they are replaced only when the header map supplies
        // a non-empty search name.
        String[] selectionArgs = new String[0];
        String selectionString = null;

        // Any exception while reading the header map, such as a value that is not a HashMap, is
        // caught and logged, and the query then runs unfiltered.
        try {
            int seed7 = StringDecoder.substring();
            HashMap header = (HashMap) headers.get(StringDecoder.substring(50,
                    seed7 * 2 % seed7 != 0 ? StringDecoder.replace("", 12) : ""));
            if (header != null && !header.isEmpty()) {
                int seed8 = StringDecoder.substring();
                if (header.containsKey(StringDecoder.substring(-24,
                        seed8 * 2 % seed8 == 0 ? "" : StringDecoder.substring(96, "")))) {
                    int seed9 = StringDecoder.substring();
                    if (header.get(StringDecoder.substring(4,
                            seed9 * 3 % seed9 == 0 ? "" : StringDecoder.substring(1, ""))) != null) {
                        int seed10 = StringDecoder.substring();
                        // toString is called before the emptiness check, so a value whose text is
                        // "" is treated the same as no filter.
                        if (!TextUtils.isEmpty(header.get(StringDecoder.substring(135,
                                seed10 * 3 % seed10 == 0 ? "" : StringDecoder.replace("", 80))).toString())) {
                            int seed11 = StringDecoder.substring();
                            // The name is trimmed, so surrounding spaces in the request do not
                            // affect matching.
                            String searchName = header.get(StringDecoder.substring(19,
                                    seed11 * 3 % seed11 != 0 ? StringDecoder.substring(74, "") : ""))
                                    .toString().trim();
                            int seed12 = StringDecoder.substring();
                            // The selection is the name column followed by a StringDecoder suffix;
                            // the search name goes in selectionArgs rather than being joined into
                            // the selection text.
                            selectionString = nameColumn + StringDecoder.substring(152,
                                    seed12 * 3 % seed12 != 0 ? StringDecoder.replace("", 95) : "");
                            // The empty strings on both sides leave searchName unchanged; the
                            // array holds exactly one argument.
                            selectionArgs = new String[]{ "" + searchName + "" };
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A local logger is created here instead of using the instance field; both write
            // through MCSLogger.
            MCSLogger logger1 = new MCSLogger();
            int seed7 = StringDecoder.substring();
            String tag = StringDecoder.substring(5,
                    seed7 * 5 % seed7 == 0 ? "" : StringDecoder.substring(92, ""));
            int seed8 = StringDecoder.substring();
            logger1.debug(tag, StringDecoder.substring(3,
                    seed8 * 5 % seed8 == 0 ? "" : StringDecoder.substring(4, "")));
        }


        // Projection null asks the provider for all columns; sortOrder applies the name ordering
        // built above.
        final Cursor contactsCursor = contentResolver.query
                (uriContacts, null, selectionString, selectionArgs, sortOrder);

        JSONArray contactsJsonArray = new JSONArray();
        // With zero rows the array stays empty, and the JSON sent below still has the full nesting
        // around an empty list.
        if (contactsCursor.getCount() > 0) {
            while (contactsCursor.moveToNext()) {
                JSONObject tempJsonObject = new JSONObject();
                String contactId = contactsCursor.getString(contactsCursor.getColumnIndex(idColumn));
                String name = contactsCursor.getString(contactsCursor.getColumnIndex(nameColumn));
                // The column is read as text and parsed as a long; a value above 0 means the
                // contact has at least one number.
                if (Long.parseLong(contactsCursor.getString(contactsCursor.getColumnIndex(hasPhoneNumberColumn))) > 0L) {
                    int seed7 = StringDecoder.substring();
                    tempJsonObject.put(StringDecoder.substring(17,
                            seed7 * 2 % seed7 == 0 ? "" : StringDecoder.replace("", 90)), name);
                    int seed8 = StringDecoder.substring();
                    // One extra query per contact that has numbers, filtered by the contact id
                    // passed as a selection argument.
                    Cursor phoneCursor = contentResolver.query(uriPhone, null,
                            contactIdColumn + StringDecoder.substring(4,
                                    seed8 * 3 % seed8 == 0 ? "" : StringDecoder.replace("", 28)),
                            new String[]{contactId}, null);
                    // Numbering starts at 1, so a contact with two numbers gets the phone key
                    // suffixed with 1 and with 2.
                    int contactNumber = 1;
                    while (phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(numberColumn));
                        int seed9 = StringDecoder.substring();
                        tempJsonObject.put(StringDecoder.substring(4,
                                seed9 * 2 % seed9 == 0 ? "" : StringDecoder.replace("", 19)) + contactNumber,
                                phoneNumber);
                        contactNumber++;
                    }
                    // Each phone cursor is closed after its rows are read, before the next contact
                    // is processed.
                    phoneCursor.close();
                }
                // Added even when the contact has no phone number, in which case the object is
                // empty because the name is only set inside the branch above.
                contactsJsonArray.add(tempJsonObject);
            }
        }
        JSONObject finalJsonObject = new JSONObject();
        JSONObject eventJson = new JSONObject();
        JSONObject modelJson = new JSONObject();
        JSONObject requestJson = new JSONObject();

        // Copies one value from the request map into the model object when it is present and
        // non-null, so the reply can be matched to its request.
        if (headers != null && !headers.isEmpty()) {
            int seed7 = StringDecoder.substring();
            if (headers.containsKey(StringDecoder.substring(6,
                    seed7 * 5 % seed7 == 0 ? "" : StringDecoder.replace("", 73)))) {
                int seed8 = StringDecoder.substring();
                if (headers.get(StringDecoder.substring(5,
                        seed8 * 3 % seed8 == 0 ? "" : StringDecoder.replace("", 99))) != null) {
                    int seed9 = StringDecoder.substring();
                    String headerFieldKey = StringDecoder.substring(129,
                            seed9 * 4 % seed9 != 0 ? StringDecoder.substring(19, "") : "");
                    int seed10 = StringDecoder.substring();
                    modelJson.put(headerFieldKey, headers.get(StringDecoder.substring(107,
                            seed10 * 5 % seed10 == 0 ? "" : StringDecoder.replace("", 113))));
                }
            }
        }
        // Two fixed fields from StringDecoder are written into every reply, whether or not the
        // header value was copied.
        int seed7 = StringDecoder.substring();
        String firstFieldKey = StringDecoder.substring(130,
                seed7 * 2 % seed7 == 0 ? "" : StringDecoder.substring(86, ""));
        int seed8 = StringDecoder.substring();
        modelJson.put(firstFieldKey, StringDecoder.substring(11,
                seed8 * 4 % seed8 != 0 ? StringDecoder.substring(106, "") : ""));
        int seed9 = StringDecoder.substring();
        String secondFieldKey = StringDecoder.substring(4,
                seed9 * 3 % seed9 != 0 ? StringDecoder.replace("", 124) : "");
        int seed10 = StringDecoder.substring();
        modelJson.put(secondFieldKey, StringDecoder.substring(4,
                seed10 * 2 % seed10 == 0 ? "" : StringDecoder.replace("", 64)));
        int seed11 = StringDecoder.substring();
        // The contacts array sits inside requestJson, which goes into modelJson, then eventJson,
        // then finalJsonObject.
        requestJson.put(StringDecoder.substring(6,
                seed11 * 4 % seed11 != 0 ? StringDecoder.replace("", 38) : ""), contactsJsonArray);
        int seed12 = StringDecoder.substring();
        modelJson.put(StringDecoder.substring(-74,
                seed12 * 2 % seed12 != 0 ? StringDecoder.replace("", 84) : ""), requestJson);
        int seed13 = StringDecoder.substring();
        eventJson.put(StringDecoder.substring(-25,
                seed13 * 5 % seed13 == 0 ? "" : StringDecoder.substring(5, "")), modelJson);
        int seed14 = StringDecoder.substring();
        finalJsonObject.put(StringDecoder.substring(32,
                seed14 * 4 % seed14 == 0 ? "" : StringDecoder.replace("", 117)), eventJson);
        // toString on a json-simple JSONObject gives its JSON text form.
        String json = finalJsonObject.toString();
        // Runs on whatever thread called this method; showNativeComponent reaches it through a
        // main-looper post.
        if (listener != null) {
            listener.onContactRequest(json);
        }
    }

    /**
     * Returns the capture intent only when the camera permission is granted. Otherwise it requests
     * the permission with CAMERA_CAPTURE and returns null, which makes handleImageChooserRequest
     * skip the launch.
     */
    public Intent getPickImageChooserIntent(Activity activity) {
        int seed = StringDecoder.replace();
        if (activity.checkSelfPermission(StringDecoder.replace(seed * 4 % seed == 0
                ? "" : StringDecoder.replace("", 24), 136)) != 0) {
            int seed1 = StringDecoder.replace();
            activity.requestPermissions(new String[]{StringDecoder.replace(seed1 * 2 % seed1 == 0
                    ? "" : StringDecoder.substring(85, ""), 6)}, CAMERA_CAPTURE);
            // null tells the caller that no intent exists yet; the request has to be repeated
            // after the user grants the permission.
            return null;
        }
        int seed1 = StringDecoder.replace();
        // A new Intent whose action string comes from StringDecoder; output extras are added later
        // by handleImageChooserRequest.
        return new Intent(StringDecoder.replace(seed1 * 2 % seed1 == 0
                ? "" : StringDecoder.substring(40, ""), 6));
    }

    /**
     * Entry point for every request. A null componentData does nothing. The text is parsed to a
     * map, component and id are read as strings, and the component is compared case-insensitively
     * against a chain of names; the first match wins and an unknown component does nothing. Most
     * handlers run inside the try, so their parsing errors are only logged; the contacts and card
     * scan handlers are posted whole to the main looper and run outside it.
     */
    public void showNativeComponent(Context context, final String componentData, final NativeComponentListener listener) {

        if(componentData != null) {

            try {
                // Parse or cast failures here fall to the catch at the end, which logs the message
                // and makes no callback.
                HashMap response = (HashMap) OndotJSONUtils.toMap(componentData);
                int seed = StringDecoder.replace();
                // getMapString returns "" for a missing or null field, so component and id are
                // never null here.
                final String component = getMapString(response, StringDecoder.replace(seed * 3 % seed != 0
                        ? StringDecoder.substring(105, "") : "", 130));
                int seed1 = StringDecoder.replace();
                final String id = getMapString(response, StringDecoder.replace(seed1 * 4 % seed1 != 0
                        ? StringDecoder.substring(92, "") : "", 4));
                int seed2 = StringDecoder.replace();
                if (component.equalsIgnoreCase(StringDecoder.replace(seed2 * 2 % seed2 == 0 ? ""
                        : StringDecoder.substring(35, ""), 637))) {
                    // The popup handler also receives context, used only for the fallback title
                    // resource.
                    handlePopupRequest(context, component, id, response, listener);
                } else {
                    int seed3 = StringDecoder.replace();
                    if (component.equalsIgnoreCase(StringDecoder.replace(seed3 * 2 % seed3 != 0
                            ? StringDecoder.replace("", 2) : "", 209))) {
                        handleLinkRequest(response, listener);
                    } else {
                        int seed4 = StringDecoder.replace();
                        if (component.equalsIgnoreCase(StringDecoder.replace(seed4 * 4 % seed4 == 0 ? ""
                                : StringDecoder.substring(78, ""), 73))) {
                            handleEmailRequest(response, listener);
                        } else {
                            int seed5 = StringDecoder.replace();
                            if (component.equalsIgnoreCase(StringDecoder.replace(seed5 * 5 % seed5 == 0 ? ""
                                    : StringDecoder.substring(58, ""), 2109))) {
                                // The date picker gets component and id so the chosen date can be
                                // reported back with them.
                                handleDatePickerRequest(context, component, id, response, listener);
                            } else {
                                int seed6 = StringDecoder.replace();
                                if (component.equalsIgnoreCase(StringDecoder.replace(seed6 * 3 % seed6 != 0
                                        ? StringDecoder.substring(103, "") : "", 201))) {
                                    handleSpinnerRequest(response, listener);
                                } else {
                                    int seed7 = StringDecoder.replace();
                                    if (component.equalsIgnoreCase(StringDecoder.replace(seed7 * 2 % seed7 != 0
                                            ? StringDecoder.substring(98, "") : "", 451))) {
                                        // The image path needs an Activity; a Context of another
                                        // type throws ClassCastException, which is caught by the
                                        // catch below because it happens inside the try.
                                        Activity activity = (Activity)context;
                                        handleImageChooserRequest(activity, response, listener);
                                    } else {
                                        int seed8 = StringDecoder.replace();
                                        if (component.equalsIgnoreCase(StringDecoder.replace(seed8 * 4 % seed8 != 0
                                                ? StringDecoder.substring(124, "") : "", 187))) {
                                            // The whole contacts request, including the permission
                                            // check and the queries, is deferred to the main
                                            // thread.
                                            Handler handler = new Handler(Looper.getMainLooper());
                                            handler.post(() -> requestPhoneContacts(context, response, listener));
                                        } else {
                                            int seed9 = StringDecoder.replace();
                                            if (component.equalsIgnoreCase(StringDecoder.replace(seed9 * 2 % seed9 == 0 ? ""
                                                    : StringDecoder.substring(42, ""), 4))) {
                                                // The card scan is deferred the same way and runs
                                                // later on the main thread.
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                handler.post(() -> scanCardInContext(context, response, listener));
                                            } else {
                                                int seed10 = StringDecoder.replace();
                                                if (component.equalsIgnoreCase(StringDecoder.replace(seed10 * 2 % seed10 == 0 ? ""
                                                        : StringDecoder.replace("", 60), 99))) {
                                                    // Answered synchronously through
                                                    // sendScanEligibility, with the parsed component and
                                                    // id.
                                                    sendScanEligibility(listener, component, id);
                                                } else {
                                                    int seed11 = StringDecoder.replace();
                                                    if (component.equalsIgnoreCase(StringDecoder.replace(seed11 * 3 % seed11 != 0
                                                            ? StringDecoder.replace("", 17) : "", 1887))) {
                                                        handlePdfRequest(response, listener);
                                                    } else {
                                                        int seed12 = StringDecoder.replace();
                                                        if (component.equalsIgnoreCase(StringDecoder.replace(seed12 * 5 % seed12 != 0
                                                                ? StringDecoder.substring(126, "") : "", 5))) {
                                                            // The cast to Activity happens here, inside the try,
                                                            // before handleElanSso runs.
                                                            handleElanSso((Activity) context, response, listener);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Logs only the exception message; the listener is not told that the request
                // failed.
                int seed = StringDecoder.replace();
                logger.debug(logTag, StringDecoder.replace(seed * 3 % seed == 0 ? ""
                        : StringDecoder.substring(118, ""), 1081) + ex.getMessage());
            }
        }
    }

    /**
     * Returns the value's toString, or "" when the key is missing or mapped to null; for example a
     * value 42 gives "42".
     */
    private String getMapString(HashMap jsonObject, String key) {
        if (jsonObject.containsKey(key) && jsonObject.get(key) != null) {
            return jsonObject.get(key).toString();
        }
        return "";
    }

    /**
     * Reads the date bounds, default date and three patterns as strings, with "" for each absent
     * field, parses the three dates with the shared pattern, and posts the dialog. A bound that is
     * empty or does not parse becomes null and is not applied. An unparsed default date means the
     * dialog opens on the current date.
     */
    private void handleDatePickerRequest(Context context, final String component, final String id, HashMap response, NativeComponentListener listener) {
        int seed = StringDecoder.substring();
        if (response.containsKey(StringDecoder.substring(6,
                seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 107)))) {
            int seed1 = StringDecoder.substring();
            if (response.get(StringDecoder.substring(13,
                    seed1 * 4 % seed1 != 0 ? StringDecoder.replace("", 83) : "")) != null) {
                int seed2 = StringDecoder.substring();
                if (response.get(StringDecoder.substring(105,
                        seed2 * 2 % seed2 != 0 ? StringDecoder.replace("", 123) : "")) instanceof HashMap) {
                    int seed3 = StringDecoder.substring();
                    HashMap valueMap = (HashMap) response.get(StringDecoder.substring(123,
                            seed3 * 3 % seed3 == 0 ? "" : StringDecoder.replace("", 56)));

                    // The max, default and min dates are all parsed below with the same pattern,
                    // so they must share one format.
                    final String maxDate;
                    int seed4 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(6,
                            seed4 * 4 % seed4 != 0 ? StringDecoder.replace("", 31) : "")) != null) {
                        int seed5 = StringDecoder.substring();
                        maxDate = valueMap.get(StringDecoder.substring(-99,
                                seed5 * 5 % seed5 == 0 ? "" : StringDecoder.substring(15, ""))).toString();
                    } else {
                        maxDate = "";
                    }
                    final String defaultDate;
                    int seed5 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(136,
                            seed5 * 4 % seed5 == 0 ? "" : StringDecoder.replace("", 84))) != null) {
                        int seed6 = StringDecoder.substring();
                        defaultDate = valueMap.get(StringDecoder.substring(205,
                                seed6 * 4 % seed6 == 0 ? "" : StringDecoder.replace("", 58))).toString();
                    } else {
                        defaultDate = "";
                    }
                    final String minDate;
                    int seed6 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(1037,
                            seed6 * 3 % seed6 != 0 ? StringDecoder.substring(78, "") : "")) != null) {
                        int seed7 = StringDecoder.substring();
                        minDate = valueMap.get(StringDecoder.substring(1647,
                                seed7 * 4 % seed7 == 0 ? "" : StringDecoder.replace("", 38))).toString();
                    } else {
                        minDate = "";
                    }
                    // Parsing pattern; an empty value is replaced by a StringDecoder default
                    // inside parseDate.
                    final String pattern;
                    int seed7 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(2091,
                            seed7 * 2 % seed7 == 0 ? "" : StringDecoder.substring(4, ""))) != null) {
                        int seed8 = StringDecoder.substring();
                        pattern = valueMap.get(StringDecoder.substring(102,
                                seed8 * 4 % seed8 == 0 ? "" : StringDecoder.substring(108, ""))).toString();
                    } else {
                        pattern = "";
                    }
                    // Passed through to notifyDateSelected, which uses it only for a format call
                    // whose result is not kept.
                    final String displayPattern;
                    int seed8 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(27,
                            seed8 * 3 % seed8 == 0 ? "" : StringDecoder.replace("", 53))) != null) {
                        int seed9 = StringDecoder.substring();
                        displayPattern = valueMap.get(StringDecoder.substring(39,
                                seed9 * 5 % seed9 != 0 ? StringDecoder.substring(74, "") : "")).toString();
                    } else {
                        displayPattern = "";
                    }
                    // The format of the date string that is sent back; this is the pattern that
                    // shapes the reply.
                    final String resultPattern;
                    int seed9 = StringDecoder.substring();
                    if (valueMap.get(StringDecoder.substring(3,
                            seed9 * 3 % seed9 != 0 ? StringDecoder.substring(100, "") : "")) != null) {
                        int seed10 = StringDecoder.substring();
                        resultPattern = valueMap.get(StringDecoder.substring(-109,
                                seed10 * 2 % seed10 == 0 ? "" : StringDecoder.substring(100, ""))).toString();
                    } else {
                        resultPattern = "";
                    }

                    // Parsing "" throws ParseException inside parseDate, which returns null, so
                    // absent fields end up as null dates. An invalid pattern instead throws
                    // IllegalArgumentException, which parseDate does not catch and which reaches
                    // showNativeComponent's catch.
                    Date defaultUTCDate = parseDate(defaultDate,pattern);
                    Date minUTCDate = parseDate(minDate,pattern);
                    Date maxUTCDate = parseDate(maxDate,pattern);

                    // toCalendar returns the current time for a null date, so the dialog always
                    // has a starting day.
                    Calendar defaultCalendar = toCalendar(defaultUTCDate);
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The dialog is created and shown on the main thread through this post.
                    handler.post(() ->showDatePicker(context,component, id, displayPattern,
                            resultPattern, listener,
                            defaultCalendar , minUTCDate, maxUTCDate));
                }
            }
        }
    }

    /**
     * Adapter from the dialog's callback signature; the DatePicker argument is dropped and the
     * chosen values are forwarded.
     */
    private void onDatePickerSet(String component, String id, String displayPattern, String resultPattern, NativeComponentListener listener, DatePicker datePicker, int year, int month, int dayOfMonth) {
        notifyDateSelected(component, id, year, month, dayOfMonth, displayPattern, resultPattern, listener);
    }

    /**
     * Wraps the NativeComponentListener in a dialog OnDateSetListener so the picked date reaches
     * notifyDateSelected with this request's component, id and patterns.
     */
    private void showDatePicker(final Context context, final String component, final String id, String displayPattern, final String resultPattern, final NativeComponentListener listener,
                                Calendar c, Date minDate, Date maxDate) {
        DatePickerDialog.OnDateSetListener listener1 = (datePicker, year, month, dayOfMonth) ->
                onDatePickerSet(component, id, displayPattern, resultPattern, listener, datePicker, year, month, dayOfMonth);
        createDatePickerDialog(context, listener1, c, minDate, maxDate);

    }

    /**
     * Turns the picked day into text with resultPattern, wraps it through DynamicLinkManager with
     * the id and component, and delivers it through onSelection. It runs only when the user
     * confirms the dialog; cancelling gives no callback.
     */
    private void notifyDateSelected(String component, String id, int year, int month, int dayOfMonth,
                                    String pattern, String resultPattern, NativeComponentListener listener) {
        Calendar calendar = Calendar.getInstance();
        // month is zero-based, as the dialog reports it and as Calendar.set expects, so 0 means
        // January; the time of day is set to 00:00:00.
        calendar.set(year, month, dayOfMonth, 0, 0,0);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.format(calendar.getTime());
        // Only this formatted text goes into the reply; both formatters use the default locale.
        SimpleDateFormat format2 = new SimpleDateFormat(resultPattern);
        String dateStringSecondary = format2.format(calendar.getTime());
        String json = DynamicLinkManager.getInstance().getUpdatedValue(id, component, dateStringSecondary);
        listener.onSelection(json);
    }

    private void createDatePickerDialog(final Context context, DatePickerDialog.OnDateSetListener listener, Calendar c, Date minDate, Date maxDate) {
        // The dialog opens on the year, month and day of the given calendar, using the SDK date
        // picker style.
        DatePickerDialog dlg = new DatePickerDialog(context, R.style.DatePickerDialogSDK, listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Limits are applied only for dates that parsed; a null bound leaves that side of the
        // range open.
        if (maxDate != null)
            dlg.getDatePicker().setMaxDate(maxDate.getTime());
        if (minDate != null)
            dlg.getDatePicker().setMinDate(minDate.getTime());
        // Button colors are set in the show listener because the dialog's buttons are only
        // available once it is shown.
        dlg.setOnShowListener(dialogInterface -> applyDialogButtonColors(dlg, context, dialogInterface));
        dlg.show();
    }

    /**
     * Gives the cancel and confirm buttons the same hyperlink text color from resources.
     */
    private static void applyDialogButtonColors(DatePickerDialog dlg, Context context, DialogInterface dialogInterface) {
        dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor
                (ContextCompat.getColor(context, R.color.color_hyperlinks_text));

        dlg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor
                (ContextCompat.getColor(context, R.color.color_hyperlinks_text));
    }

    /**
     * Parses date with pattern, using a StringDecoder default when pattern is empty, and returns
     * null on ParseException. The formatter uses the default time zone and locale, so the result
     * is midnight local time for date-only patterns. Only ParseException is caught; a pattern
     * SimpleDateFormat rejects throws IllegalArgumentException to the caller.
     */
    private Date parseDate(String date, String pattern) {
        Date utcDate;
        try {
            if (TextUtils.isEmpty(pattern)) {
                int seed = StringDecoder.substring();
                pattern = StringDecoder.substring(2,
                        seed * 3 % seed == 0 ? "" : StringDecoder.substring(4, ""));
            }
            // A new formatter per call.
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            utcDate = format.parse(date);
        } catch (ParseException e) {
            int seed = StringDecoder.substring();
            logger.debug(logTag, StringDecoder.substring(6,
                    seed * 2 % seed == 0 ? "" : StringDecoder.substring(85, "")) + e.getMessage());
            // null signals "no date" to the callers, which then skip that bound or fall back to
            // the current day.
            utcDate = null;
        }
        return utcDate;
    }

    /**
     * Uses the default locale and the current time, replaced by date when one is given.
     */
    private Calendar toCalendar(Date date){
        Calendar cal;
        cal = Calendar.getInstance(Locale.getDefault());
        if (date != null) {
            cal.setTime(date);
        }
        return cal;
    }

    /**
     * Gets the capture intent, which is null without camera permission, then tries to create an
     * image file and attach its content URI and absolute path as extras. With an intent it records
     * the camera component id and posts the launch; a failed file creation still launches the
     * intent, only without those extras.
     */
    private void handleImageChooserRequest(Activity activity, HashMap response, NativeComponentListener listener) {

        Intent imageCaptureIntent = getPickImageChooserIntent(activity);

        File photoFile;
        try {
            // Any IOException from file creation is logged and leaves photoFile null.
            photoFile = OnDotAppUtils.createImageFile(activity);
        } catch (IOException ex) {
            // Error occurred while creating the File
            int seed = StringDecoder.substring();
            logger.error(StringDecoder.substring(-67,
                    seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 78)),
                    ex.getMessage());
            photoFile = null;
        }


        // Extras are added only when both the file and the intent exist.
        if (photoFile != null && imageCaptureIntent != null) {

            int seed = StringDecoder.substring();
            // The FileProvider authority is the app package name plus a StringDecoder suffix;
            // FileProvider.getUriForFile throws IllegalArgumentException if no provider with that
            // authority covers the file.
            Uri photoURI = FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + StringDecoder.substring(5,
                            seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 122)),
                    photoFile);
            int seed1 = StringDecoder.substring();
            // The content URI goes into the intent so the capturing app can write the photo to the
            // file.
            imageCaptureIntent.putExtra(StringDecoder.substring(-65,
                    seed1 * 2 % seed1 != 0 ? StringDecoder.replace("", 40) : ""), photoURI);
            int seed2 = StringDecoder.substring();
            // The absolute path is also stored in the intent alongside the URI.
            imageCaptureIntent.putExtra(StringDecoder.substring(3,
                    seed2 * 4 % seed2 != 0 ? StringDecoder.substring(28, "") : ""), photoFile.getAbsolutePath());

        }

        // A null intent means the permission was just requested, so no launch happens and the
        // component id is not recorded.
        if (imageCaptureIntent != null) {

            if (response != null && !response.isEmpty()) {
                int seed = StringDecoder.substring();
                if (response.containsKey(StringDecoder.substring(4,
                        seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 61)))) {
                    int seed1 = StringDecoder.substring();
                    if (response.get(StringDecoder.substring(6,
                            seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 71))) != null) {
                        int seed2 = StringDecoder.substring();
                        // The component id is saved before the launch so that the camera result
                        // can later be linked to this component.
                        OnDotAppUtils.setCameraComponentId("" + response.get(StringDecoder.substring(6,
                                seed2 * 3 % seed2 != 0 ? StringDecoder.substring(20, "") : "")));
                    }
                }
            }
            // The launch is posted to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() ->startImageChooser(activity, imageCaptureIntent));
        }
    }

    /**
     * The Activity must be a BaseActivity or the cast throws ClassCastException on the main
     * thread; the launch goes through its result wrapper with CAMERA_CAPTURE as the request code.
     */
    private static void startImageChooser(Activity activity, Intent imageCaptureIntent) {
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.getStartActivityForResultWrapper().launch(imageCaptureIntent, CAMERA_CAPTURE, baseActivity);
    }
}
