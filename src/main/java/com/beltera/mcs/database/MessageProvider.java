/*
 * Serves a messages table in a SQLCipher database through Android's ContentProvider interface. The
 * static block resolves the authority once, builds CONTENT_URI and registers URI patterns under
 * codes 1 to 5, and each operation matches the incoming URI against them to decide which where
 * clause to build. query first checks the projection against a twenty-name list in
 * checkProjection, limits rows with a fragment containing the current subscriber's credentials,
 * then hands the builder to the inherited getCursor. delete, insert and update use the inherited
 * dbHandler's writable database and notify the content resolver on the caller's URI after a
 * successful write; bulkInsert defers to the inherited helper, and all four are synchronized on
 * the provider instance while query is not.
 */
package com.beltera.mcs.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 * Relies on members inherited from DBProvider: the dbHandler field, getCursor, and the
 * four-argument bulkInsert helper.
 */
public class MessageProvider extends DBProvider
{
    /**
     * Resolved once when the class loads, before the static block below runs, so every registered
     * pattern and CONTENT_URI use this value; it is null when lookupAuthority catches a
     * NullPointerException.
     */
    private static final String authority = lookupAuthority();
    /**
     * The same name serves as the URI path and as the SQL table, so a rename changes both the
     * public URI shape and the table the statements touch.
     */
    private static final String tableName = OndotTables.MESSAGES.getName();

    /**
     * Public URI for callers, assembled in the static block from text returned by StringDecoder,
     * the authority and the table name, in that order.
     */
    public static final Uri CONTENT_URI;

    /**
     * Maps registered URIs to the codes 1 to 5; anything unregistered matches UriMatcher.NO_MATCH
     * and reaches the default branch of each switch, which throws.
     */
    private static final UriMatcher uriMatcher;

    static
    {
        // Text from StringDecoder goes before the authority, and the table name closes the URI.
        StringBuilder uriBuilder = new StringBuilder();
        int seed = StringDecoder.replace();
        CONTENT_URI = Uri.parse(uriBuilder.append(StringDecoder.replace(seed * 2 % seed == 0
                ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(117, ""), 5))
                .append(authority).append("").append(tableName).toString());

        // The root node uses NO_MATCH so that only the patterns added below produce a code.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    	// Code 1 is the bare table path; all five operations accept it and treat it as the whole
    	// table.
    	uriMatcher.addURI(authority, tableName, 1);

        // Code 2 is the table name plus a suffix from StringDecoder; delete, update and query read
        // the last path segment of such URIs as a row id.
        StringBuilder idPath = new StringBuilder().append(tableName);
        int idSeed = StringDecoder.replace();
        uriMatcher.addURI(authority, idPath.append(StringDecoder.replace(idSeed * 5 % idSeed != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(89, "") : "", -104))
                .toString(), 2);

        // Code 3 is accepted only by query, which appends a StringDecoder fragment followed by the
        // last path segment to the where clause.
        StringBuilder thirdPath = new StringBuilder().append(tableName);
        int thirdSeed = StringDecoder.replace();
        uriMatcher.addURI(authority, thirdPath.append(StringDecoder.replace(thirdSeed * 4 % thirdSeed == 0
                ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, ""), 198))
                .toString(), 3);

        // Code 4 is handled by query like code 3, with its own fragment text.
        StringBuilder fourthPath = new StringBuilder().append(tableName);
        int fourthSeed = StringDecoder.replace();
        uriMatcher.addURI(authority, fourthPath.append(StringDecoder.replace(fourthSeed * 2 % fourthSeed == 0
                ? "" : StringDecoder.replace("", 15), 14)).toString(), 4);

        // Code 5 is accepted only by delete, which builds its where clause from the subscriber
        // credentials in place of a path segment.
        StringBuilder fifthPath = new StringBuilder().append(tableName);
        int fifthSeed = StringDecoder.replace();
        uriMatcher.addURI(authority, fifthPath.append(StringDecoder.replace(fifthSeed * 4 % fifthSeed == 0
                ? "" : StringDecoder.replace("", 38), 28)).toString(), 5);
    }

    /**
     * Asks ContentProviderUtility for the authority registered for this provider class, passing
     * the application instance as context.
     */
    private static String lookupAuthority()
    {
        String authority = null;

        try
        {
            // Only NullPointerException is caught; any other exception escapes the static
            // initialization of authority and surfaces as ExceptionInInitializerError, leaving the
            // class unusable.
            authority = ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), MessageProvider.class);
        }
        catch (NullPointerException e)
        {
            // No authority available; null is returned
        }

        // Null here flows into the URI builder and the matcher in the static block.
        return authority;
    }

    public static final String ACCOUNT_REFERENCE_ID = "";
    public static final String ALERT_REFERENCE_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String CARD_REFERENCE_ID = "";
    public static final String TRANSACTION_REFERENCE_ID = "";
	public static final String FRAUD_REFERENCE_ID = "";
    public static final String MESSAGE_DATE = "";
    public static final String READ = "";
    public static final String ALERT_TYPE = "";
    public static final String ALERT_TYPE_CODE = "";
    public static final String DESCRIPTION = "";
    public static final String HTML_DESCRIPTION = "";
    public static final String MESSAGE_TYPE_CUSTOMER_INFO = "";
    public static final String MESSAGE_TYPE_COF = "";
    public static final String MESSAGE_TYPE_TRANSACTION = "";
    public static final String MESSAGE_TYPE_CARD = "";
    public static final String MESSAGE_TYPE_ACCOUNT = "";
	public static final String MESSAGE_TYPE_FRAUD = "";
    public static final String MESSAGE_TYPE_OFW = "";
    public static final String MESSAGE_GROUP_ID = "";
    public static final String MERCHANT_CLASS_ID = "";
    public static final String MERCHANT_CLASS = "";
    public static final String MERCHANT_CODE = "";
	public static final String FRAUD_RESPONSE_CODE = "";
	public static final String CREATE_TIME = "";
	public static final String LAST_UPDATE_TIME = "";
	public static final String DELETE_ON_TIME = "";

    /**
     * Throws IllegalArgumentException when the projection names a column outside the list; a null
     * projection passes unchecked.
     */
    private void checkProjection(String[] projection)
    {
        // Builds the twenty column names a projection may request
        String[] availableColumns = new String[20];
        // The body repeats one step: a parse result picks a branch, the else branch stores the
        // last name from StringDecoder in the next slot of availableColumns and advances the
        // index, and another decoder call yields the next name.
        int parsed = Integer.parseInt("");
        int seed = 1;
        int start;
        int firstIndex;
        int state;
        String[] columns;
        if (parsed != 0)
        {
            // This branch leaves columns null and starts the index at 1; the else branch points
            // columns at availableColumns and starts at slot 0.
            start = 256;
            firstIndex = 1;
            state = 14;
            columns = null;
        }
        else
        {
            start = 632;
            columns = availableColumns;
            state = 9;
            firstIndex = 0;
        }
        int key;
        int value;
        if (state != 0)
        {
            // Integer division: start 632 from the else branch gives 632 / 169 = 3, and start 256
            // gives 1, so key is 3 or 1 for the first decoder call.
            key = start / 169;
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        }
        else
        {
            key = 1;
            value = 1;
        }
        // The first column name; the seed from StringDecoder only decides which second argument is
        // passed.
        String column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(key,
                value * 5 % value != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(83, "")
                : "");
        parsed = Integer.parseInt("");
        int guard = 8;
        String finalDigits = "";
        String digits;
        int index;
        if (parsed != 0)
        {
            digits = "";
            state = 8;
            index = 0;
        }
        else
        {
            // Slot 0 receives the first name; index then points at slot 1 for the next step.
            columns[firstIndex] = column;
            columns = availableColumns;
            index = 1;
            digits = "";
            state = 9;
        }
        if (state != 0)
        {
            digits = "";
        }
        else
        {
            index = 1;
        }
        int divisor;
        int factor;
        if (Integer.parseInt(digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            // value is reused as the divisor, so the test computes value * factor % value; a zero
            // from the decoder would make this division throw ArithmeticException.
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 3;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(141,
                value * factor % divisor == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(120, ""));
        parsed = Integer.parseInt("");
        int lateGuard = 15;
        int pairFactor = 2;
        if (parsed != 0)
        {
            digits = "";
            state = 4;
        }
        else
        {
            // Slot 1; every later step writes exactly one slot so the array ends with twenty
            // names.
            columns[index] = column;
            columns = availableColumns;
            digits = "";
            state = 15;
            index = 2;
        }
        // state is nonzero on both branches above, so the expression parses the literal rather
        // than digits.
        parsed = Integer.parseInt(state != 0 ? "" : digits);
        int finalFactor = 5;
        if (parsed != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 5;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(29,
                value * factor % divisor != 0 ? StringDecoder.replace("", 106) : "");
        if (Integer.parseInt("") != 0)
        {
            digits = "";
            state = 5;
        }
        else
        {
            columns[index] = column;
            columns = availableColumns;
            index = 3;
            digits = "";
            state = 14;
        }
        if (Integer.parseInt(state != 0 ? "" : digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 4;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4,
                value * factor % divisor == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62, ""));
        // From here some steps drop the state variable and test a parse directly, but the
        // slot-and-advance pattern is unchanged.
        if (Integer.parseInt("") == 0)
        {
            columns[index] = column;
            columns = availableColumns;
            index = 4;
        }
        if (Integer.parseInt("") != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 5;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,
                value * factor % divisor == 0 ? "" : StringDecoder.replace("", 110));
        if (Integer.parseInt("") == 0)
        {
            columns[index] = column;
            columns = availableColumns;
            index = 5;
        }
        if (Integer.parseInt("") != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 3;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35,
                value * factor % divisor == 0 ? "" : StringDecoder.replace("", 38));
        parsed = Integer.parseInt("");
        // columnIndex starts at 7 because slot 6 is written through nextIndex in the next step.
        int columnIndex = 7;
        int nextIndex;
        if (parsed != 0)
        {
            digits = "";
            state = 7;
            nextIndex = 0;
        }
        else
        {
            columns[index] = column;
            columns = availableColumns;
            // nextIndex takes over from index to address slot 6.
            nextIndex = 6;
            digits = "";
            state = 5;
        }
        if (Integer.parseInt(state != 0 ? "" : digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 5;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(79,
                value * factor % divisor == 0 ? "" : StringDecoder.replace("", 113));
        parsed = Integer.parseInt("");
        int finalGuard = 12;
        if (parsed != 0)
        {
            state = 4;
            // The skipping branch carries nextIndex into columnIndex instead of keeping 7.
            columnIndex = nextIndex;
            digits = "";
        }
        else
        {
            // Slot 6; afterwards columnIndex rises by one per step, from 7 up to 19.
            columns[nextIndex] = column;
            columns = availableColumns;
            digits = "";
            state = 12;
        }
        if (Integer.parseInt(state != 0 ? "" : digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 5;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                value * factor % divisor == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(91, ""));
        if (Integer.parseInt("") != 0)
        {
            digits = "";
            state = 6;
        }
        else
        {
            // Slot 7 uses the columnIndex preset to 7, then moves on to 8.
            columns[columnIndex] = column;
            columns = availableColumns;
            columnIndex = 8;
            digits = "";
            state = 5;
        }
        if (Integer.parseInt(state != 0 ? "" : digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 5;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4,
                value * factor % divisor == 0 ? "" : StringDecoder.replace("", 111));
        if (Integer.parseInt("") != 0)
        {
            digits = "";
            state = 15;
        }
        else
        {
            columns[columnIndex] = column;
            columns = availableColumns;
            state = 4;
            digits = "";
            columnIndex = 9;
        }
        if (Integer.parseInt(state != 0 ? "" : digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 4;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(116,
                value * factor % divisor != 0 ? StringDecoder.replace("", 120) : "");
        if (Integer.parseInt("") != 0)
        {
            digits = "";
            state = 12;
        }
        else
        {
            columns[columnIndex] = column;
            columns = availableColumns;
            state = 13;
            digits = "";
            columnIndex = 10;
        }
        if (Integer.parseInt(state != 0 ? "" : digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 3;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(343,
                value * factor % divisor != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(95, "")
                : "");
        if (Integer.parseInt("") != 0)
        {
            digits = "";
            state = 11;
        }
        else
        {
            columns[columnIndex] = column;
            columns = availableColumns;
            digits = "";
            state = 2;
            columnIndex = 11;
        }
        if (Integer.parseInt(state != 0 ? "" : digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 2;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(893,
                value * factor % divisor != 0 ? StringDecoder.replace("", 120) : "");
        if (Integer.parseInt("") != 0)
        {
            digits = "";
            state = 4;
        }
        else
        {
            columns[columnIndex] = column;
            columns = availableColumns;
            state = 3;
            digits = "";
            columnIndex = 12;
        }
        // From this step key is set explicitly before each decoder call instead of being passed as
        // a literal.
        if (state != 0)
        {
            key = 1155;
            digits = "";
        }
        else
        {
            key = 1;
        }
        if (Integer.parseInt(digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 3;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(key,
                value * factor % divisor != 0 ? StringDecoder.replace("", 81) : "");
        if (Integer.parseInt("") != 0)
        {
            digits = "";
            state = 5;
        }
        else
        {
            // Slot 12; the two steps that follow also set key first.
            columns[columnIndex] = column;
            columns = availableColumns;
            columnIndex = 13;
            state = 8;
            digits = "";
        }
        if (state != 0)
        {
            key = -92;
            digits = "";
        }
        else
        {
            key = 1;
        }
        if (Integer.parseInt(digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 3;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(key,
                value * factor % divisor == 0 ? "" : StringDecoder.replace("", 57));
        if (Integer.parseInt("") != 0)
        {
            digits = "";
            state = 10;
        }
        else
        {
            columns[columnIndex] = column;
            columns = availableColumns;
            digits = "";
            state = 5;
            columnIndex = 14;
        }
        if (state != 0)
        {
            key = 147;
            digits = "";
        }
        else
        {
            key = 1;
        }
        if (Integer.parseInt(digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            factor = 4;
            divisor = value;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(key,
                value * factor % divisor != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39, "")
                : "");
        if (Integer.parseInt("") != 0)
        {
            digits = "";
            state = 6;
        }
        else
        {
            columns[columnIndex] = column;
            columns = availableColumns;
            digits = "";
            state = 15;
            columnIndex = 15;
        }
        // Here key is chosen in the same branch as value, and the factor 4 is written inline at
        // the call below.
        if (Integer.parseInt(state != 0 ? "" : digits) != 0)
        {
            value = 1;
            key = 1;
            divisor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            key = 132;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(key,
                value * 4 % divisor == 0 ? "" : StringDecoder.replace("", 20));
        if (Integer.parseInt("") != 0)
        {
            digits = "";
        }
        else
        {
            columns[columnIndex] = column;
            columnIndex = 16;
            columns = availableColumns;
            // guard, not state, controls the next parse test, and it becomes 13 on the storing
            // path.
            guard = 13;
            digits = "";
        }
        if (Integer.parseInt(guard != 0 ? "" : digits) != 0)
        {
            value = 1;
            divisor = 1;
            factor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
            factor = 2;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                value * factor % divisor == 0 ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(31, ""));
        if (Integer.parseInt("") != 0)
        {
            digits = "";
            state = 11;
        }
        else
        {
            columns[columnIndex] = column;
            columnIndex = 17;
            columns = availableColumns;
            digits = "";
            state = 9;
        }
        // pairFactor keeps its initial 2 unless the other branch resets it to 1.
        if (Integer.parseInt(state != 0 ? "" : digits) != 0)
        {
            value = 1;
            divisor = 1;
            pairFactor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-37,
                value * pairFactor % divisor != 0 ? StringDecoder.replace("", 46) : "");
        if (Integer.parseInt("") != 0)
        {
            digits = "";
        }
        else
        {
            columns[columnIndex] = column;
            columnIndex = 18;
            columns = availableColumns;
            digits = "";
            // lateGuard becomes 5 on the storing path and decides the following parse test.
            lateGuard = 5;
        }
        if (Integer.parseInt(lateGuard != 0 ? "" : digits) != 0)
        {
            value = 1;
            divisor = 1;
            finalFactor = 1;
        }
        else
        {
            value = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = value;
        }
        column = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                value * finalFactor % divisor == 0 ? "" : StringDecoder.replace("", 97));
        // finalGuard keeps its initial 12 unless this skipping branch sets it to 10.
        if (Integer.parseInt("") != 0)
        {
            finalDigits = "";
            finalGuard = 10;
        }
        else
        {
            columns[columnIndex] = column;
            columnIndex = 19;
            columns = availableColumns;
        }
        if (Integer.parseInt(finalGuard != 0 ? "" : finalDigits) != 0)
        {
            factor = 1;
            divisor = 1;
        }
        else
        {
            // seed, set to 1 at the top and untouched since, is replaced here by a decoder value
            // that also serves as divisor.
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            divisor = seed;
            factor = 3;
        }
        // The twentieth name goes into slot 19 directly instead of going through column.
        columns[columnIndex] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(132,
                seed * factor % divisor == 0 ? "" : StringDecoder.replace("", 21));

        // A null projection skips the check, and SQLite then returns every column of the table.
        if (projection != null)
        {
            // Converting to sets drops duplicate names, and an empty projection gives an empty set
            // that always passes containsAll.
            HashSet<String> columnSet = new HashSet<String>(Arrays.asList(projection));
            HashSet<String> requestedColumns;
            if (Integer.parseInt("") != 0)
            {
                requestedColumns = null;
            }
            else
            {
                // After this swap columnSet holds the allowed names and requestedColumns the
                // caller's projection, so the test below asks whether the projection is a subset
                // of the list.
                HashSet<String> availableColumnsHashSet = new HashSet<String>(Arrays.asList(availableColumns));
                requestedColumns = columnSet;
                columnSet = availableColumnsHashSet;
            }

            // Check if all columns in the request are available.
            if (!columnSet.containsAll(requestedColumns))
            {
                // The message is StringDecoder text followed by Arrays.toString of the projection,
                // for example [a, b] for a two-name request.
                int messageSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                throw new IllegalArgumentException(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,
                        messageSeed * 2 % messageSeed != 0 ? StringDecoder.replace("", 22) : "")
                		+ Arrays.toString(projection));
            }
        }
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values)
    {
        // Set before matching; the match result below only ever reassigns this same name.
        String tableName = OndotTables.MESSAGES.getName();

        // 1     = all, 2 = id
        int uriType;
        if (Integer.parseInt("") != 0)
        {
            tableName = null;
            uriType = 1;
        }
        else
        {
            // uriType is read only to decide whether to reassign tableName, so the table passed to
            // the helper does not depend on the match.
            uriType = uriMatcher.match(uri);
        }

        if (1 == uriType)
        {
            tableName = OndotTables.MESSAGES.getName();
        }

        // The inherited helper receives the context, table, URI and rows, and its return value is
        // passed back to the caller.
        return bulkInsert(getContext(), tableName, uri, values);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs)
    {
        // 1     = all, 2 = id
        int uriType;
        int state;
        if (Integer.parseInt("") != 0)
        {
            state = 15;
            uriType = 1;
        }
        else
        {
            // state becomes 7, so the next check always takes dbHandler on this path.
            uriType = uriMatcher.match(uri);
            state = 7;
        }

        DBHandler handler;
        if (state != 0)
        {
            handler = dbHandler;
        }
        else
        {
            uriType = 1;
            handler = null;
        }

        // A writable database is opened before the switch, so an unmatched URI reaches it before
        // the default branch throws.
        SQLiteDatabase database = handler.getWritableDatabase();

        int rowsDeleted;
        // Switch on resource type
        switch (uriType)
        {
            // Code 1 passes the caller's selection and arguments through unchanged; a null
            // selection deletes every row of the table.
            case 1:
                rowsDeleted = database.delete(
                		OndotTables.MESSAGES.getName(), selection, selectionArgs);
                break;
            case 2:
                // For code 2 the row id is the last path segment, placed into the clause text
                // itself, so selectionArgs can only bind placeholders in the caller's selection.
                String id = uri.getLastPathSegment();

                // TextUtils.isEmpty is true for null or zero-length text; in that case the clause
                // is the StringDecoder prefix, the id and a closing suffix, with no arguments.
                if (TextUtils.isEmpty(selection))
                {
                    String name = OndotTables.MESSAGES.getName();
                    StringBuilder where = new StringBuilder();
                    int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    rowsDeleted = database.delete(name,
                    		where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(76,
                    		seed * 3 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(119, "")
                    		: "")).append(id).append("").toString(), null);
                }
                else
                {
                    String name = OndotTables.MESSAGES.getName();
                    StringBuilder where = new StringBuilder();
                    // With a caller selection the clause is prefix, id, a joining fragment from
                    // StringDecoder and then the selection, and the caller's arguments are passed
                    // on.
                    int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(725,
                    		seed * 5 % seed != 0 ? StringDecoder.replace("", 113) : "")).append(id);
                    int joinSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    rowsDeleted = database.delete(name,
                    		where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21,
                    		joinSeed * 3 % joinSeed != 0 ? StringDecoder.replace("", 90) : ""))
                    		.append(selection).toString(), selectionArgs);
                }
                break;
            case 5:
                // Code 5 follows the same two shapes as code 2, but the value placed in the clause
                // is the subscriber credentials from MCSUserModel instead of a path segment.
                if (TextUtils.isEmpty(selection))
                {
                    String name = OndotTables.MESSAGES.getName();
                    StringBuilder where = new StringBuilder();
                    int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    rowsDeleted = database.delete(name,
                    		where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                    		seed * 3 % seed != 0 ? StringDecoder.replace("", 53) : ""))
                    		.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials())
                    		.append("").toString(), null);
                }
                else
                {
                    String name = OndotTables.MESSAGES.getName();
                    StringBuilder where = new StringBuilder();
                    // The joining fragment sits between the credentials and the caller's
                    // selection, so selectionArgs must match placeholders in that selection only.
                    int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4,
                    		seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 31)))
                    		.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials());
                    int joinSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    rowsDeleted = database.delete(name,
                    		where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1305,
                    		joinSeed * 2 % joinSeed != 0
                    		? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(12, "")
                    		: "")).append(selection).toString(), selectionArgs);
                }
                break;
            default:
                // Codes 3 and 4 and unmatched URIs end here; no notification is sent because the
                // exception leaves before the notifyChange call.
                int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                throw new IllegalArgumentException(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(435,
                		seed * 4 % seed != 0 ? StringDecoder.replace("", 114) : "")
                		+ uri);

        }

        // Runs after every successful delete, including one that removed zero rows, and notifies
        // observers of the exact URI given.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;

    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values)
    {
        // 1     = all, 2 = id
        int uriType = uriMatcher.match(uri);
        int parsed = Integer.parseInt("");
        int builderState = 12;
        int suffixState = 6;
        String separator = null;
        int databaseState;
        DBHandler handler;
        if (parsed != 0)
        {
            uriType = 1;
            databaseState = 6;
            handler = null;
        }
        else
        {
            // databaseState becomes 12, so the writable database is always opened on this path.
            handler = dbHandler;
            databaseState = 12;
        }

        // The database is opened before the URI is validated, so a rejected URI still opens it.
        SQLiteDatabase database = databaseState != 0 ? handler.getWritableDatabase() : null;

        if (1 != uriType)
        {
            int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // The message is StringDecoder text followed by the rejected URI.
            throw new IllegalArgumentException(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
            		seed * 2 % seed != 0
            		? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(75, "") : "")
            		+ uri);
        }

        // Insert the new row, will return the row number if successful
        long id = database.insert(OndotTables.MESSAGES.getName(), null, values);
        Context context = getContext();
        String digits = "";
        if (Integer.parseInt("") == 0)
        {
            // Notify observers that the data has changed
            context.getContentResolver().notifyChange(uri, null);
            digits = "";
            // builderState stays nonzero, so a StringBuilder is always created on this path.
            builderState = 11;
        }
        StringBuilder uriBuilder;
        if (builderState != 0)
        {
            uriBuilder = new StringBuilder();
            digits = "";
        }
        else
        {
            uriBuilder = null;
        }
        if (Integer.parseInt(digits) == 0)
        {
            // The returned URI starts with the table name, not CONTENT_URI, so it carries no
            // scheme or authority.
            uriBuilder.append(tableName);
            separator = "";
            suffixState = 15;
        }
        if (suffixState != 0)
        {
            // separator was set to the empty literal just above on this path and is appended
            // between table name and id.
            uriBuilder.append(separator);
        }
        else
        {
            id = 0L;
        }
        // The id is appended as a decimal number; a failed insert therefore yields a URI ending in
        // -1, and observers were already notified.
        return Uri.parse(uriBuilder.append(id).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String whereDigits = "";
        int parsed = Integer.parseInt("");
        String fallbackDigits = "";
        String where = null;
        int state;
        String digits;
        if (parsed != 0)
        {
            state = 6;
            digits = "";
            queryBuilder = null;
        }
        else
        {
            // Check if the caller has requested a column which does not exists
            checkProjection(projection);
            digits = "";
            state = 9;
        }
        int credentialState = 8;
        int step;
        if (state != 0)
        {
            // The table is set first; step stays 0 on this path and becomes 5 once the where
            // builder is created.
            queryBuilder.setTables(OndotTables.MESSAGES.getName());
            step = 0;
            digits = "";
        }
        else
        {
            step = state + 8;
        }
        int parsedDigits = Integer.parseInt(digits);
        int whereState = 5;
        StringBuilder whereBuilder;
        if (parsedDigits != 0)
        {
            step += 15;
            whereBuilder = null;
        }
        else
        {
            whereBuilder = new StringBuilder();
            step += 5;
        }
        int seed;
        int divisor;
        int factor;
        if (step != 0)
        {
            // step is nonzero here, so the seed comes from StringDecoder and also serves as
            // divisor when choosing the prefix argument.
            seed = StringDecoder.replace();
            divisor = seed;
            factor = 3;
        }
        else
        {
            seed = 1;
            divisor = 1;
            factor = 1;
        }
        String prefix;
        if (seed * factor % divisor == 0)
        {
            prefix = "";
        }
        else
        {
            prefix = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(125, "");
        }
        int prefixState;
        String prefixDigits;
        if (Integer.parseInt("") != 0)
        {
            prefixState = 12;
            prefixDigits = "";
        }
        else
        {
            // The chosen prefix is passed through StringDecoder once more with 5 before it becomes
            // the start of the where fragment.
            prefix = StringDecoder.replace(prefix, 5);
            prefixDigits = "";
            prefixState = 9;
        }
        ContentProvider provider;
        if (prefixState != 0)
        {
            whereBuilder.append(prefix);
            prefixDigits = "";
            // provider holds this instance only to reach getContext for the credential lookup
            // below.
            provider = this;
        }
        else
        {
            provider = null;
        }
        String wherePart;
        if (Integer.parseInt(prefixDigits) != 0)
        {
            wherePart = null;
            fallbackDigits = prefixDigits;
        }
        else
        {
            // The subscriber credentials come from the shared MCSUserModel for the provider's
            // context and are written into the fragment text, not bound as an argument.
            wherePart = MCSUserModel.getSharedInstance(provider.getContext()).getUniqueSubscriberCredentials();
            credentialState = 13;
        }
        if (credentialState != 0)
        {
            // wherePart is cleared after use so the later append adds nothing further on this
            // path.
            whereBuilder.append(wherePart);
            wherePart = "";
        }
        else
        {
            whereDigits = fallbackDigits;
        }
        if (Integer.parseInt(whereDigits) != 0)
        {
            whereState = 9;
        }
        else
        {
            where = whereBuilder.append(wherePart).toString();
        }
        if (whereState != 0)
        {
            // SQLiteQueryBuilder wraps the appended chunks in parentheses and ANDs them with the
            // caller's selection, so every query is limited by the subscriber fragment whatever
            // the caller passes.
            queryBuilder.appendWhere(where);
        }

        // Matching happens only after the projection check and the credential lookup, so an
        // unknown URI still pays for both before throwing.
        int uriType = uriMatcher.match(uri);

        // The caller's sort order is kept for every code except 1.
        String sortBy = sortOrder;

        switch (uriType)
        {
            case 1:
                // Code 1 replaces the caller's sortOrder with text from StringDecoder, so a sort
                // passed on the whole-table URI is ignored.
                seed = StringDecoder.replace();
                sortBy = StringDecoder.replace(seed * 5 % seed == 0 ? ""
                		: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(47, ""), 165);
                break;
            case 2:
                // appendWhere concatenates chunks with no separator, so this StringDecoder text
                // sits directly after the subscriber fragment, followed by the row id from the
                // last path segment.
                seed = StringDecoder.replace();
                queryBuilder.appendWhere(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 80) : "", 10)
                		+ uri.getLastPathSegment() + "");
                break;
            case 3:
                seed = StringDecoder.replace();
                // Code 3 appends its own StringDecoder fragment and the last path segment, with no
                // trailing literal after it.
                queryBuilder.appendWhere(StringDecoder.replace(seed * 2 % seed == 0 ? ""
                		: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(98, ""), -72)
                		+ uri.getLastPathSegment());
                break;
            case 4:
                seed = StringDecoder.replace();
                // Code 4 has the same shape as code 3 with a different fragment text.
                queryBuilder.appendWhere(StringDecoder.replace(seed * 4 % seed == 0 ? ""
                		: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(13, ""), -53)
                		+ uri.getLastPathSegment());
                break;
            default:
                // Code 5, which only delete accepts, and unmatched URIs throw here with
                // StringDecoder text followed by the URI.
                seed = StringDecoder.replace();
                throw new IllegalArgumentException(StringDecoder.replace(seed * 3 % seed == 0 ? ""
                		: com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(93, ""), 93) + uri);
        }

        // The inherited getCursor receives the builder with its table and where chunks, plus the
        // caller's projection, selection and arguments and the chosen sort order.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortBy);

    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {

        // Check for the uri-match
        int uriType = uriMatcher.match(uri);
        DBHandler handler;
        if (Integer.parseInt("") != 0)
        {
            uriType = 1;
            handler = null;
        }
        else
        {
            // On this path the handler is always the inherited dbHandler.
            handler = dbHandler;
        }

        // Get database
        SQLiteDatabase db = handler.getWritableDatabase();

        int rowsUpdated;

        switch (uriType)
        {
            case 2:
                // As in delete, the id from the last path segment goes into the clause text, and
                // with an empty selection no arguments are passed.
                String id = uri.getLastPathSegment();

                if (TextUtils.isEmpty(selection))
                {
                    String name = OndotTables.MESSAGES.getName();
                    StringBuilder where = new StringBuilder();
                    int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    rowsUpdated = db.update(name, values,
                    		where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3465,
                    		seed * 2 % seed != 0 ? StringDecoder.replace("", 74) : ""))
                    		.append(id).append("").toString(), null);
                }
                else
                {
                    String name = OndotTables.MESSAGES.getName();
                    StringBuilder where = new StringBuilder();
                    // With a caller selection the clause is prefix, id, a joining fragment and the
                    // selection, and selectionArgs bind only placeholders in the selection.
                    int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                    		seed * 3 % seed != 0
                    		? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(20, "") : ""))
                    		.append(id);
                    int joinSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    rowsUpdated = db.update(name, values,
                    		where.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6,
                    		joinSeed * 2 % joinSeed != 0
                    		? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(103, "") : ""))
                    		.append(selection).toString(), selectionArgs);
                }

                break;
            case 1:
                // Code 1 applies values to whatever rows the caller's selection matches, or to
                // every row when the selection is null.
                rowsUpdated = db.update(OndotTables.MESSAGES.getName(), values, selection, selectionArgs);
                break;
            default:
                // Codes 3, 4 and 5 and unmatched URIs throw before any notification is sent.
                int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                throw new IllegalArgumentException(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(152,
                		seed * 2 % seed != 0
                		? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(84, "") : "")
                		+ uri);
        }
        // Notifies observers of the caller's URI after every successful update, even when no row
        // changed.
        getContext().getContentResolver().notifyChange(uri, null);

         return rowsUpdated;

    }

}
