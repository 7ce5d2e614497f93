/*
 * Exposes the transactions table of an SQLCipher database through a content provider, routing each
 * call by the code that the static UriMatcher assigns to the incoming URI. query first checks the
 * requested projection against a fixed column list, then limits rows to the current subscriber
 * with a where clause built from the shared user model, and then branches by URI code. insert,
 * bulkInsert, delete and update write through the inherited database handler and notify the
 * content resolver. insert and bulkInsert also create an inner observer if needed and register it
 * once on the enrichment data provider's URI, so changes there are re-announced on this provider's
 * CONTENT_URI. Every public data method is synchronized on the provider instance, so they share
 * the observer field and its registration flag one call at a time.
 */
package com.beltera.mcs.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 * The dbHandler used by every method below is inherited from DBProvider and supplies both readable
 * and writable database handles; this class only adds URI routing, subscriber filtering and change
 * notification on top of it.
 */
public class TransactionsProvider extends DBProvider {

    /**
     * Public column-name constants for callers that build projections, selections and
     * ContentValues for this table; none of the methods in this class read them, because each
     * method gets its column names and clauses from StringDecoder calls instead.
     */
    public static final String ACCOUNT_NUMBER_MASK = "";
    public static final String ACCOUNT_REFERENCE_ID = "";
    public static final String ACCOUNT_TYPE_CODE = "";
    public static final String AMOUNT = "";
    public static final String CARD_NUMBER_MASK = "";
    public static final String CARD_REFERENCE_ID = "";
    public static final String CONTROLS_BITMAP = "";
    public static final String CREATE_TIME = "";
    public static final String CURRENCY_CODE = "";
    public static final String DESCRIPTION = "";
    public static final String DESCRIPTION_HEADER = "";
    public static final String HAS_ATTACHMENT = "";
    public static final String IS_DISPUTED = "";
    public static final String LAST_UPDATE_TIME = "";
    public static final String MCC_CODE = "";
    public static final String MERCHANT_CITY = "";
    public static final String MERCHANT_TYPE_CODE = "";
    public static final String MERCHANT_COUNTRY_CODE = "";
    public static final String MERCHANT_DISPLAYABLE_TYPE = "";
    public static final String MERCHANT_NAME = "";
    public static final String MERCHANT_POSTAL_CODE = "";
    public static final String POSTAL_CODE_LATITUDE = "";
    public static final String POSTAL_CODE_LOCATION_ACCURACY = "";
    public static final String POSTAL_CODE_LONGITUDE = "";
    public static final String POSTED_TIME = "";
    public static final String REASON_DENIED_CODE = "";
    public static final String REVERSAL_AMOUNT = "";
    public static final String REVERSAL_TIME = "";
    public static final String SECONDARY_ACCOUNT_REFERENCE_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String SUBSCRIBER_LAT = "";
    public static final String SUBSCRIBER_LONG = "";
    public static final String SUBSCRIBER_LOCATION_ACCURACY = "";
    public static final String TERMINAL_ID = "";
    public static final String TRACE_ID = "";
    public static final String TRANSACTION_ACTIVE = "";
    public static final String TRANSACTION_ALERT_BITMAP = "";
    public static final String TRANSACTION_COF_TYPE = "";
    public static final String TRANSACTION_DISPLAYABLE_CURRENCY = "";
    public static final String TRANSACTION_DISPUTABLE = "";
    public static final String TRANSACTION_DISPLAYABLE_TYPE = "";
    public static final String TRANSACTION_DISPLAYABLE_SUBTYPE = "";
    public static final String TRANSACTION_DISPUTE_INFO = "";
    public static final String TRANSACTION_IS_OFF_NETWORK = "";
    public static final String TRANSACTION_LATITUDE = "";
    public static final String TRANSACTION_LONGITUDE = "";
    public static final String TRANSACTION_MERCHANT_CLASS = "";
    public static final String TRANSACTION_MERCHANT_CLASS_ID = "";
    public static final String TRANSACTION_NEED_FEEDBACK = "";
    public static final String TRANSACTION_REFERENCE_ID = "";
    public static final String TRANSACTION_STATUS_CODE = "";
    public static final String TRANSACTION_SUB_TYPE_CODE = "";
    public static final String TRANSACTION_TYPE_CODE = "";
    public static final String TRANSACTION_MEMO = "";
    public static final String TRANSACTION_GROUP_ID = "";
    public static final String TRANSACTION_STATUS_REASON = "";
    public static final String TRANSACTION_DETECTION_REASON = "";
    public static final String REJECTION_REASONS = "";
    public static final String UNREAD_NOTIFICATION = "";
    public static final String NOTIFICATION_STATUS = "";
    public static final String TRANSACTION_TAG_BITMAP = "";
    public static final String KEY_DATA = "";
    public static final String US_STATE_CODE = "";
    public static final String OTO_INTRO_MESSAGE = "";
    public static final String OTO_ACTION_MESSAGE = "";
    public static final String OTO_AUTHORIZE_BTN_LABEL = "";
    public static final String OTO_CANCEL_BTN_LABEL = "";
    public static final String OTO_POPUP_IS_SHOWN = "";
    public static final String OTO_POPUP_SHOWN = "";
    public static final String OTO_VALID_TIMESTAMP = "";
    public static final String TRANSACTION_TIME = "";
    public static final String TRANSACTION_ID = "";

    //Authority of the content provider.
    private static final String authority = resolveAuthority();

    /**
     * Looks up the authority registered for this provider class through the application instance.
     * If the lookup throws NullPointerException, null is returned and the static block below still
     * runs, building CONTENT_URI and the matcher entries with that null authority.
     */
    private static String resolveAuthority() {

        try {
            // Runs while the class is being initialized, because the authority field's initializer
            // calls this method. That field is declared before the static block, and Java runs
            // static initializers in textual order, so authority is already set when CONTENT_URI
            // is built.
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), TransactionsProvider.class);
        } catch (NullPointerException e) {
            return null;
        }

    }


    //Building a content provider URI.
    public static final Uri CONTENT_URI;


    //A URIMatcher to identify the type of URI coming in.
    private static final UriMatcher uriMatcher;

    // Used for the UriMacther.
    private static final int TRANSACTION_ALL = 1;
    /**
     * Codes are not handled evenly across operations: query accepts 1, 2, 3 and 5, delete accepts
     * 1, 2 and 4, update accepts 1 and 2, and insert accepts only 1. A code that an operation does
     * not list falls to its default branch and throws IllegalArgumentException.
     */
    private static final int TRANSACTION_BY_ID = 2;
    /**
     * Used only by query, which answers it with a raw SQL statement instead of the query builder.
     */
    private static final int TRANSACTION_ID_MERCHANT_ID = 3;
    /**
     * Handled only by delete. In query and update it reaches the default branch and is rejected.
     */
    private static final int TRANSACTIONS_BY_MERCHANT_ID = 4;
    /**
     * Handled only by query, which binds the URI's last path segment as the value for the merchant
     * class condition.
     */
    private static final int TRANSACTIONS_BY_MERCHANT_CLASS = 5;


    // Name of the transactions table.
    private static final String tableName = OndotTables.TRANSACTIONS.getName();

    static {
        // Each decoder call in this block first takes a fresh seed, which chooses the input string
        // for the second decode call that follows it.
        int seed = StringDecoder.replace();
        // CONTENT_URI is a decoder-produced prefix, then the authority, then the table name. The
        // inner observer re-announces changes on exactly this URI.
        CONTENT_URI = Uri.parse(new StringBuilder().append(StringDecoder.replace(seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(63, ""), 4)).append(authority).append("").append(tableName).toString());

        //Construct the UriMatcher.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The bare table path maps to TRANSACTION_ALL. This is the only path that insert accepts
        // and the only one for which bulkInsert writes to the real transactions table.
        uriMatcher.addURI(authority, tableName, TRANSACTION_ALL);

        seed = StringDecoder.replace();
        // The remaining entries each add a decoder-produced suffix to the table name. The branches
        // that serve these codes read uri.getLastPathSegment() as their bound value, so that
        // segment has to carry the id or key.
        uriMatcher.addURI(authority, new StringBuilder().append(tableName).append(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 86) : "", 5)).toString(), TRANSACTION_BY_ID);
        seed = StringDecoder.replace();
        // Registered for the raw-query branch in query, which binds this URI's last segment twice.
        uriMatcher.addURI(authority, new StringBuilder().append(tableName).append(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 81) : "", 147)).toString(), TRANSACTION_ID_MERCHANT_ID);
        seed = StringDecoder.replace();
        // Registered for the merchant-id branch in delete, which filters on the subscriber
        // credentials and never reads the path segment.
        uriMatcher.addURI(authority, new StringBuilder().append(tableName).append(StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 28) : "", 243)).toString(), TRANSACTIONS_BY_MERCHANT_ID);
        seed = StringDecoder.replace();
        // Registered for the merchant-class branch in query.
        uriMatcher.addURI(authority, new StringBuilder().append(tableName).append(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 31) : "", 74)).toString(), TRANSACTIONS_BY_MERCHANT_CLASS);
    }

    //Observer that forwards changes of the enrichment data to this provider's URI.
    UpdatedDependentTableObserver observer;
    //Whether the observer is registered; it is registered once for the life of the provider.
    boolean observerRegistered;


    /**
     * Despite its name, this method only validates and returns nothing. It fills a 70-entry list
     * of accepted column names and throws IllegalArgumentException if the caller's projection
     * names any column outside that list. A null projection skips the check, and the builder then
     * returns every column of the table.
     */
    private void buildProjection(String [] projection){

        //The columns accepted in a projection.
        String[] transactionColumns = new String[70];
        // Reused for each of the 70 entries below. The seed chooses the decoder input and a fixed
        // per-entry key then produces the column name.
        int seed;
        String column;

        // Each slot from 0 to 69 is filled with the same three-step pattern, so adding or removing
        // a column means editing one triple here and keeping the array size in step.
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? StringDecoder.replace("", 55) : "";
        transactionColumns[0] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 37);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(121, "") : "";
        transactionColumns[1] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 3);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? StringDecoder.replace("", 1) : "";
        transactionColumns[2] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 6);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(13, "") : "";
        transactionColumns[3] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 4);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(54, "") : "";
        transactionColumns[4] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 44);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(43, "") : "";
        transactionColumns[5] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1927);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? StringDecoder.replace("", 31) : "";
        transactionColumns[6] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1215);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(76, "") : "";
        transactionColumns[7] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 4);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8, "") : "";
        transactionColumns[8] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 5);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, "") : "";
        transactionColumns[9] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 6);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? StringDecoder.replace("", 27) : "";
        transactionColumns[10] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 123);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? StringDecoder.replace("", 50) : "";
        transactionColumns[11] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 138);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? StringDecoder.replace("", 100) : "";
        transactionColumns[12] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 99);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(126, "") : "";
        transactionColumns[13] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 32);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? StringDecoder.replace("", 63) : "";
        transactionColumns[14] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1449);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? StringDecoder.replace("", 28) : "";
        transactionColumns[15] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, -61);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? StringDecoder.replace("", 4) : "";
        transactionColumns[16] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 71);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? StringDecoder.replace("", 45) : "";
        transactionColumns[17] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 2067);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21, "") : "";
        transactionColumns[18] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 23);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? StringDecoder.replace("", 21) : "";
        transactionColumns[19] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1085);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(29, "") : "";
        transactionColumns[20] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 59);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? StringDecoder.replace("", 72) : "";
        transactionColumns[21] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 185);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(61, "") : "";
        transactionColumns[22] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 3);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(93, "") : "";
        transactionColumns[23] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, -18);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(99, "") : "";
        transactionColumns[24] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 5);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(105, "") : "";
        transactionColumns[25] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 3);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(118, "") : "";
        transactionColumns[26] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 85);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(34, "") : "";
        transactionColumns[27] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 615);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(86, "") : "";
        transactionColumns[28] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 6);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(95, "") : "";
        transactionColumns[29] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 3);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(75, "") : "";
        transactionColumns[30] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1377);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(16, "") : "";
        transactionColumns[31] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 3);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(99, "") : "";
        transactionColumns[32] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 305);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? StringDecoder.replace("", 92) : "";
        transactionColumns[33] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 6);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? StringDecoder.replace("", 83) : "";
        transactionColumns[34] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, -15);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(108, "") : "";
        transactionColumns[35] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 51);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? StringDecoder.replace("", 31) : "";
        transactionColumns[36] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, -33);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? StringDecoder.replace("", 124) : "";
        transactionColumns[37] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 89);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, "") : "";
        transactionColumns[38] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, "") : "";
        transactionColumns[39] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 99);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? StringDecoder.replace("", 90) : "";
        transactionColumns[40] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 73);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? StringDecoder.replace("", 63) : "";
        transactionColumns[41] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 765);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(118, "") : "";
        transactionColumns[42] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 235);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? StringDecoder.replace("", 4) : "";
        transactionColumns[43] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, -18);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? StringDecoder.replace("", 107) : "";
        transactionColumns[44] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 609);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(68, "") : "";
        transactionColumns[45] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1539);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? StringDecoder.replace("", 21) : "";
        transactionColumns[46] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1575);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, "") : "";
        transactionColumns[47] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, -33);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85, "") : "";
        transactionColumns[48] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 425);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39, "") : "";
        transactionColumns[49] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 6);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? StringDecoder.replace("", 77) : "";
        transactionColumns[50] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1175);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? StringDecoder.replace("", 19) : "";
        transactionColumns[51] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 173);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21, "") : "";
        transactionColumns[52] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1575);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? StringDecoder.replace("", 124) : "";
        transactionColumns[53] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 4);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? StringDecoder.replace("", 71) : "";
        transactionColumns[54] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 168);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? StringDecoder.replace("", 86) : "";
        transactionColumns[55] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 148);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, "") : "";
        transactionColumns[56] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 3969);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? StringDecoder.replace("", 102) : "";
        transactionColumns[57] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 4);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? StringDecoder.replace("", 75) : "";
        transactionColumns[58] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 629);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? StringDecoder.replace("", 73) : "";
        transactionColumns[59] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 1);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? StringDecoder.replace("", 81) : "";
        transactionColumns[60] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, -75);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(92, "") : "";
        transactionColumns[61] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 43);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? StringDecoder.replace("", 97) : "";
        transactionColumns[62] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 61);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 4 % seed != 0 ? StringDecoder.replace("", 22) : "";
        transactionColumns[63] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 3);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? StringDecoder.replace("", 105) : "";
        transactionColumns[64] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, -64);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 5 % seed != 0 ? StringDecoder.replace("", 66) : "";
        transactionColumns[65] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 2135);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(66, "") : "";
        transactionColumns[66] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 109);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(12, "") : "";
        transactionColumns[67] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 120);

        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        column = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(94, "") : "";
        transactionColumns[68] = Integer.parseInt("") != 0 ? column : StringDecoder.replace(column, 3);

        // Slot 69 is the last index of the 70-element array. Adding a column requires growing the
        // array as well, or the assignment throws ArrayIndexOutOfBoundsException.
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        transactionColumns[69] = StringDecoder.replace(seed * 5 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(118, "") : "", 6);

        // Only a non-null projection is checked. A null projection passes through to the query
        // builder unchanged.
        if (projection != null) {
            // Putting the request in a set makes order and repeats irrelevant. For example, a
            // projection listing the same available column twice passes the check, and the builder
            // still receives the original array with both entries.
            HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
            // If any slot decoded to the same name as another, the set simply holds fewer distinct
            // names. Only membership matters for the containsAll test below.
            HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(transactionColumns));
            // Check if all columns which are requested are available
            if (!availableColumns.containsAll(requestedColumns)) {
                // The message seed picks the decoder input for the error prefix, in the same way
                // as the column entries above.
                int messageSeed = StringDecoder.replace();
                // The message appends the whole requested projection through Arrays.toString, not
                // just the rejected names, so the caller sees every column they asked for.
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(messageSeed * 5 % messageSeed == 0 ? "" : StringDecoder.replace("", 95), 5)).append(Arrays.toString(projection)).toString());
            }
        }

    }
	
	
	
	/**
	 * Used to carry out all the queries for TransactionsProvider
	 */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

        //Creating a new SQLiteQueryBuilder. This is used build a query for table querying.
        SQLiteQueryBuilder queryBuilder = Integer.parseInt("") != 0 ? null : new SQLiteQueryBuilder();

        // Every case of the switch below either assigns res or throws, so the null check before
        // returning only guards against a query call itself returning null.
        Cursor res = null;

        //Checking the requested columns.
        buildProjection(projection);

        //Setting the table to be queried.
        queryBuilder.setTables(OndotTables.TRANSACTIONS.getName());

        //Making sure to only return records that belong to the current user.
        //Appending a where clause to the query
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
        // The seed chooses the input for the subscriber clause prefix that is decoded on the next
        // statement.
        String subscriberClause = seed * 5 % seed != 0 ? StringDecoder.replace("", 102) : "";

        StringBuilder selectionBuilder = new StringBuilder();
        // The subscriber credentials are written into the where text itself rather than passed as
        // a selection argument. They therefore use up no "?" slot, and the only placeholders come
        // from the per-case clauses and the caller's selection.
        selectionBuilder.append(Integer.parseInt("") != 0 ? subscriberClause : StringDecoder.replace(subscriberClause, 6)).append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials())
                .append("");

        //Attaching the where clause to the querybuilder.
        queryBuilder.appendWhere(selectionBuilder.toString());

        //Checking it the incoming URI matches to particular URIs that were declared.
        int uriType = uriMatcher.match(uri);

        //Refering to a particular database table or view.
        SQLiteDatabase db = dbHandler.getReadableDatabase();

        // By this point the subscriber clause is already on the builder, so every builder-based
        // case below is limited to the current subscriber's rows. The raw-query case does not use
        // the builder and so does not get that clause.
        switch (uriType) {
            // The caller's selection is ANDed with the subscriber clause by the builder. Grouping
            // and having are not supported and are passed as null.
            case TRANSACTION_ALL:
                res = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            // appendWhere adds raw text with no separator, so the fragment built here is joined
            // directly after the subscriber clause already on the builder.
            case TRANSACTION_BY_ID: {
                StringBuilder transactionIdSelectionBuilder = new StringBuilder();
                int idSeed = StringDecoder.replace();
                // The fragment ends in a single "?" placeholder, which takes the id from the URI's
                // last segment.
                transactionIdSelectionBuilder.append(StringDecoder.replace(idSeed * 5 % idSeed == 0 ? "" : StringDecoder.replace("", 64), 117)).append("?");
                queryBuilder.appendWhere(transactionIdSelectionBuilder.toString());
                // In the builder's final WHERE the appended text comes before the caller's
                // selection, so the id is put first. For example, caller args {"X"} and last
                // segment "42" become {"42", "X"}.
                res = queryBuilder.query(db, projection, selection, prependSelectionArg(selectionArgs, uri.getLastPathSegment()), null, null, sortOrder);
                break;
            }
            // This case calls rawQuery on the database and bypasses the builder. The caller's
            // selection, selectionArgs and sortOrder are ignored, and the subscriber clause is not
            // applied; the projection was still checked earlier.
            case TRANSACTION_ID_MERCHANT_ID: {
                int rawSeed = StringDecoder.replace();
                // The same last path segment is bound to both placeholders of the decoder-produced
                // statement, so that statement must contain exactly two "?" markers in order.
                res = db.rawQuery(StringDecoder.replace(rawSeed * 3 % rawSeed != 0 ? StringDecoder.replace("", 38) : "", 2079),
                        new String[]{uri.getLastPathSegment(), uri.getLastPathSegment()});
                break;
            }
            // Built the same way as the by-id case, except that the decoded fragment targets the
            // merchant class column and the URI's last segment supplies that value.
            case TRANSACTIONS_BY_MERCHANT_CLASS: {
                StringBuilder merchantClassSelectionBuilder = new StringBuilder();
                int classSeed = StringDecoder.replace();
                merchantClassSelectionBuilder.append(StringDecoder.replace(classSeed * 3 % classSeed == 0 ? "" : StringDecoder.replace("", 7), 11)).append("?");
                queryBuilder.appendWhere(merchantClassSelectionBuilder.toString());
                // The class value is placed ahead of any caller arguments so that it lines up with
                // the "?" appended to the builder's where text, which precedes the caller's
                // selection.
                res = queryBuilder.query(db, projection, selection, prependSelectionArg(selectionArgs, uri.getLastPathSegment()), null, null, sortOrder);
                break;
            }

            // Unmatched URIs, and matched codes this method does not serve, such as the
            // merchant-id code, throw with a decoder-produced prefix followed by the URI.
            default: {
                int errorSeed = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(errorSeed * 4 % errorSeed != 0 ? StringDecoder.replace("", 6) : "", 3135)).append(uri).toString());
            }
        }

        // The cursor is tied to the request URI, so notifyChange calls on that URI from the write
        // methods mark this cursor's data as changed.
        if (res != null) {
            //Make sure to set notification on the result set.
            res.setNotificationUri(getContext().getContentResolver(), uri);
        }
        // Returns the open cursor to the caller, who is responsible for closing it.
        return res;

    }

    /**
     * Returns a new array with arg at index 0 followed by the caller's arguments. For example,
     * {"a", "b"} with "7" gives {"7", "a", "b"}. A null array gives {"7"}. The input array is only
     * read, never written.
     */
    private static String[] prependSelectionArg(String[] selectionArgs, String arg) {
        // A null selectionArgs means the caller's selection has no placeholders, so the prepended
        // value is the only argument.
        if (selectionArgs == null) {
            return new String[]{arg};
        }
        // The result is one slot longer than the input, so the caller's arguments keep their order
        // after the new first value.
        String[] args = new String[selectionArgs.length + 1];
        // Index 0 matches the placeholder in the appended where text, which the builder places
        // ahead of the caller's selection.
        args[0] = arg;
        System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return args;
    }
	
	
	/**
	 * Used to carry out all the inserts for TransactionsProvider
	 */
	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
        // The observer is created lazily and shared with bulkInsert and update. It is registered
        // below only after a successful write.
        if (observer == null) {
            observer = new UpdatedDependentTableObserver();
        }
        int uriType = uriMatcher.match(uri);

        SQLiteDatabase database = Integer.parseInt("") != 0 ? null : dbHandler.getWritableDatabase();

        long id = 0;
        // Only the bare table URI is accepted for single inserts. Item URIs carrying an id fall to
        // the default branch.
        switch (uriType) {
            case TRANSACTION_ALL:
                // replace performs an INSERT OR REPLACE, so a row that conflicts on a unique key
                // is overwritten instead of failing. It returns the new row id, or -1 if the row
                // could not be written, and that value goes straight into the returned URI.
                id = database.replace(OndotTables.TRANSACTIONS.getName(), null, values);
                break;
            default: {
                int errorSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // The error message is a decoder-produced prefix followed by the rejected URI.
                throw new IllegalArgumentException(new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(301, errorSeed * 4 % errorSeed == 0 ? "" : StringDecoder.replace("", 11))).append(uri).toString());
            }
        }

        // Listeners on the request URI are told of the write before the observer registration that
        // follows.
        if (Integer.parseInt("") == 0)
            getContext().getContentResolver().notifyChange(uri, null);

        // The resolver is fetched again here for the one-time observer registration.
        ContentResolver contentResolver = getContext().getContentResolver();
        // The flag keeps the observer from being registered twice across repeated inserts. It is
        // shared with bulkInsert, which checks the same field.
        if (!observerRegistered) {
            contentResolver.registerContentObserver(Integer.parseInt("") != 0 ? null : EnrichmentDataProvider.CONTENT_URI, true, observer);
            observerRegistered = true;
        }
        // The returned URI is built from the table name and the new row id, not from CONTENT_URI,
        // so it does not carry this provider's authority.
        return Uri.parse(new StringBuilder().append(Integer.parseInt("") != 0 ? "" : tableName).append("").append(id).toString());
    }
	
	
	
	/**
	 * Used for all inserts of bulk TransactionsProvider
	 */
	@Override
	public synchronized int bulkInsert(Uri uri, ContentValues[] valuesArray) {

        // Created here so that the registration inside the transaction below always has an
        // instance to register.
        if (observer == null) {
            observer = new UpdatedDependentTableObserver();
        }
        //Default table name, replaced when the URI matches all transactions.
        int tableKey = Integer.parseInt("") != 0 ? 1 : -13;
        // The seed chooses the decoder input for the default table name used when the URI is not
        // the bare table URI.
        int tableSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String tableName = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(tableKey, tableSeed * 3 % tableSeed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(99, "") : "");

        //Matching the incoming URI with the URI that was given.
        int uriType = Integer.parseInt("") != 0 ? 1 : uriMatcher.match(uri);

        //Checking if the URI matches all transactions.
        if (TRANSACTION_ALL == uriType) {
            // Only the bare table URI redirects writes to the real transactions table. Any other
            // URI, including an unmatched one, is not rejected and writes to the default name
            // decoded above.
            tableName = OndotTables.TRANSACTIONS.getName();
        }

        //SQLiteDatabase in writtable mode to do the inserting.
        SQLiteDatabase database = dbHandler.getWritableDatabase();

        // The id holds the row id of the latest row written and is checked after each replace.
        long id = 0;
        
        // Every row is written inside one database transaction, so the batch is kept or discarded
        // as a whole.
        try {
        	
        	//SQLCipher Beginning of bulk insert.
            database.beginTransaction();
        	
	        //Inserting each records.
	        for (ContentValues contentValues : valuesArray) {
	        	
	        	//Perform the insert. It retuns a number, which is the unique id for the record that was inserted.
	        	id = Integer.parseInt("") != 0 ? 0 : database.replace(tableName, null, contentValues);

	            //Checking if the inserting was successful.
	        	if (id <= 0){
	        		// replace returns -1 when a row cannot be written. Throwing here skips
	        		// setTransactionSuccessful, so the endTransaction in the finally block rolls
	        		// back every row of the batch. For example, with three rows where the second
	        		// fails, none are kept.
	        		int messageSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
	        		throw new SQLException(new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, messageSeed * 3 % messageSeed != 0 ? StringDecoder.replace("", 6) : "")).append(uri).toString());
	        	}
	        	
	        }
	        
	        // Because every row either succeeded or threw, the array length is the number of rows
	        // written. An empty array gives 0: nothing is committed, no notification is sent, the
	        // observer is not registered, and 0 is returned.
	        int i = valuesArray.length;
	        
	        //Making sure at least one record got inserted.
	        if (i > 0 ){
	        
	        	//Marking the bulk insert as successful.
	            database.setTransactionSuccessful();
	        	
	        	//Make sure to send out a notification.
	        	(Integer.parseInt("") != 0 ? null : getContext().getContentResolver()).notifyChange(uri, null);
				
	        	//The content observer used for view updating.
	        	if (!observerRegistered) {
	        		(Integer.parseInt("") != 0 ? null : getContext().getContentResolver()).registerContentObserver(EnrichmentDataProvider.CONTENT_URI, true, observer);
	        		// Set inside the transaction path, so a batch that throws before this point
	        		// leaves the observer unregistered and the next call tries again.
	        		observerRegistered = true;
	        	}
				
	        }
	        
	        // The finally block runs endTransaction before the count reaches the caller, which
	        // commits the batch that was marked successful. Because the method is synchronized, a
	        // query through this provider waits until then.
	        return i;
	        
        } finally {
        	
        	//SQLCiper end transaction.
            database.endTransaction();
			
        } 
       
    }
	
	
	
	/**
	 * Used to carry out all the deletes for TransactionsProvider
	 */
	@Override
	public synchronized int delete(Uri uri, String selection,
			String[] selectionArgs) {

        // Deletes are routed by URI code like the other operations. Each branch below builds its
        // own where clause.
        int uriType1 = Integer.parseInt("") != 0 ? 1 : uriMatcher.match(uri);

        int rowsDeleted = 0;

        SQLiteDatabase sqlDB = this.dbHandler.getWritableDatabase();

        // Unlike query, none of the delete branches adds the subscriber clause automatically
        // except the merchant-id branch.
        switch (uriType1) {
            case TRANSACTION_ALL:
                // Deletes with the caller's selection and arguments exactly as given. A null
                // selection removes every row in the table.
                rowsDeleted = sqlDB.delete(OndotTables.TRANSACTIONS.getName(), selection, selectionArgs);
                break;
            case TRANSACTION_BY_ID: {
                String id = uri.getLastPathSegment();
                String[] newSelectionArgs = (Integer.parseInt("") != 0 ? null : new String[]{id});
                // With no caller selection, the id from the URI is the only condition and the only
                // bound argument.
                if (TextUtils.isEmpty(selection)) {
                    int seed = StringDecoder.replace();
                    // The decoder-produced clause must contain one "?" for the single-element
                    // argument array.
                    rowsDeleted = sqlDB.delete(OndotTables.TRANSACTIONS.getName(), StringDecoder.replace(seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, ""), 79),
                            newSelectionArgs);
                } else {
                    // The caller's selection comes first and three decoder-produced fragments are
                    // appended after it. These fragments carry the joining text and the id
                    // placeholder.
                    StringBuilder whereBuilder = new StringBuilder().append(selection);
                    int seed = StringDecoder.replace();
                    String part = seed * 3 % seed != 0 ? StringDecoder.replace("", 121) : "";
                    whereBuilder.append(Integer.parseInt("") != 0 ? part : StringDecoder.replace(part, 5));
                    seed = StringDecoder.replace();
                    part = seed * 5 % seed != 0 ? StringDecoder.replace("", 76) : "";
                    whereBuilder.append(Integer.parseInt("") != 0 ? part : StringDecoder.replace(part, 165));
                    seed = StringDecoder.replace();
                    part = seed * 5 % seed != 0 ? StringDecoder.replace("", 90) : "";
                    whereBuilder.append(Integer.parseInt("") != 0 ? part : StringDecoder.replace(part, 583));
                    // The argument array comes from addToStringArray with the caller's args and
                    // the id. Whatever order it produces has to match the placeholder order in the
                    // combined clause, where the id condition follows the caller's selection.
                    rowsDeleted = sqlDB.delete(OndotTables.TRANSACTIONS.getName(), whereBuilder.toString(),
                            Integer.parseInt("") != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id));
                }
                break;
            }
            case TRANSACTIONS_BY_MERCHANT_ID: {
                // This branch never reads the URI's last segment. It filters by the current
                // subscriber's credentials, which are written into the where text.
                if (TextUtils.isEmpty(selection)) {
                    int seed = StringDecoder.replace();
                    // With no caller selection, the delete removes every transaction of the
                    // current subscriber and binds no arguments.
                    rowsDeleted = sqlDB.delete(OndotTables.TRANSACTIONS.getName(), new StringBuilder().append(StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 60) : "", 6))
                            .append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()).append("").toString(), null);
                } else {
                    // With a caller selection, the clause is a prefix plus the credentials, then a
                    // separator fragment, then the caller's selection. The caller's selectionArgs
                    // fill only the placeholders in that selection.
                    int seed = StringDecoder.replace();
                    StringBuilder mtSelectionArgs = new StringBuilder();
                    mtSelectionArgs.append(StringDecoder.replace(seed * 2 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(48, ""), 275)).append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials());
                    int separatorSeed = StringDecoder.replace();
                    mtSelectionArgs.append(StringDecoder.replace(separatorSeed * 3 % separatorSeed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(91, ""), 4));
                    mtSelectionArgs.append(selection);
                    // The credentials add no "?" here, so the caller's arguments line up with the
                    // placeholders in their own selection.
                    rowsDeleted = sqlDB.delete(OndotTables.TRANSACTIONS.getName(), mtSelectionArgs.toString(), selectionArgs);
                }
                break;
            }
            // The merchant-class and raw-query codes are not served by delete and are rejected
            // here along with unmatched URIs.
            default: {
                int errorSeed = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(errorSeed * 2 % errorSeed == 0 ? "" : StringDecoder.replace("", 50), 5)).append(uri).toString());
            }
        }
        // Listeners are notified only when rows were actually removed. A delete that matches
        // nothing sends no change.
        if (rowsDeleted > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Returns the number of rows the database reported as deleted, which is 0 for no match.
        return rowsDeleted;
    }
	
	
	
	/**
	 * Used to carry out all the updates for TransactionsProvider
	 */
	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

        // update creates the observer if it is missing but never registers it. Registration
        // happens only in insert and bulkInsert.
        if (observer == null) {
            observer = new UpdatedDependentTableObserver();
        }
        int uriType = uriMatcher.match(uri);

        int rowsUpdated = 0;

        SQLiteDatabase sqlDB = (Integer.parseInt("") != 0 ? null : this.dbHandler.getWritableDatabase());

        // Only the bare table URI and the by-id URI are served. Merchant URIs fall to the default
        // branch.
        switch (uriType) {
            case TRANSACTION_ALL:
                // Updates with the caller's selection as given and without the subscriber clause.
                // A null selection updates every row.
                rowsUpdated = sqlDB.update(OndotTables.TRANSACTIONS.getName(), values, selection, selectionArgs);
                break;
            case TRANSACTION_BY_ID: {
                String id = uri.getLastPathSegment();
                String[] newSelectionArgs = (Integer.parseInt("") != 0 ? null : new String[]{id});
                // With no caller selection, the id from the URI is the only condition and the only
                // bound argument.
                if (TextUtils.isEmpty(selection)) {
                    int seed = StringDecoder.replace();
                    rowsUpdated = sqlDB.update(OndotTables.TRANSACTIONS.getName(), values,
                            StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 56), 25), newSelectionArgs);
                } else {
                    // Mirrors the delete by-id branch: the caller's selection is followed by three
                    // decoder-produced fragments that add the id condition.
                    StringBuilder whereBuilder = new StringBuilder().append(selection);
                    int seed = StringDecoder.replace();
                    String part = seed * 4 % seed != 0 ? StringDecoder.replace("", 26) : "";
                    whereBuilder.append(Integer.parseInt("") != 0 ? part : StringDecoder.replace(part, 22));
                    seed = StringDecoder.replace();
                    part = seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(23, "") : "";
                    whereBuilder.append(Integer.parseInt("") != 0 ? part : StringDecoder.replace(part, 162));
                    seed = StringDecoder.replace();
                    part = seed * 5 % seed != 0 ? StringDecoder.replace("", 55) : "";
                    whereBuilder.append(Integer.parseInt("") != 0 ? part : StringDecoder.replace(part, 5));
                    // The id is combined with the caller's arguments by addToStringArray. Its
                    // position must match the id placeholder, which comes after the caller's
                    // selection in the combined clause.
                    rowsUpdated = sqlDB.update(OndotTables.TRANSACTIONS.getName(), values, whereBuilder.toString(),
                            Integer.parseInt("") != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id));
                }
                break;
            }
            // Rejected URIs produce an IllegalArgumentException whose message is a
            // decoder-produced prefix followed by the URI.
            default: {
                int errorSeed = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(errorSeed * 3 % errorSeed == 0 ? "" : StringDecoder.replace("", 120), 945)).append(uri).toString());
            }
        }
        // Unlike delete, update notifies unconditionally, even when zero rows changed, so
        // listeners on the URI may reload after an update that matched nothing.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
	
	
	
	

    /**
     * An inner, non-static observer, so it keeps a reference to this provider and uses the
     * provider's getContext() to reach the resolver. Its job is to turn changes on the enrichment
     * data URI into a change on this provider's URI.
     */
    public class UpdatedDependentTableObserver extends ContentObserver {


        /**
         * Creates a content observer without a handler.
         */
        public UpdatedDependentTableObserver() {
            // A null handler makes onChange run directly on the thread that delivers the
            // notification, instead of being posted to a Handler's looper.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {

            // Forwards to the two-argument form. A NullPointerException there, for example when
            // getContext() returns null, is swallowed so the notification thread does not fail.
            try {
                // The URI is passed as null because the two-argument form ignores it and always
                // announces CONTENT_URI.
                this.onChange(selfChange, null);
            } catch (NullPointerException e) {
                // Ignored.
            }
        }

        /**
         * Called for any change under the enrichment data URI and its descendants, because it was
         * registered with notifyForDescendants set to true.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            ContentResolver resolver;
            Uri changedUri;
            if (Integer.parseInt("") != 0) {
                resolver = null;
                changedUri = null;
            } else {
                resolver = getContext().getContentResolver();
                // The changed URI is ignored, so any enrichment change becomes a single change on
                // this provider's CONTENT_URI.
                changedUri = CONTENT_URI;
            }
            // syncToNetwork is false, so this local re-announcement does not request a sync. It
            // only notifies observers of CONTENT_URI.
            resolver.notifyChange(changedUri, null, false);
        }

    }
	
	

}
