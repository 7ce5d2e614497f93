/*
 * Exposes the payment history table of a SQLCipher database through an Android ContentProvider.
 * Static fields are set up in textual order: AUTHORITY and BASE_PATH first, then the static block,
 * which uses them to build CONTENT_URI and to register the URI patterns. Each of delete, insert,
 * query and update matches the incoming URI, takes the writable database from the inherited
 * dbHandler and accepts only match code 1; any other code throws IllegalArgumentException. The
 * three writes notify observers of the URI. query first checks the projection with
 * validateProjection, then limits rows to the current user's subscriber credentials and attaches
 * the URI to the returned cursor so those notifications reach it.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class PaymentHistoryProvider extends DBProvider {

    /**
     * Filled once in the static block and shared by all four operations; a URI that no pattern
     * matches yields -1 from match and lands in each method's default branch.
     */
    private static final UriMatcher uriMatcher;
    /**
     * Declared before the static block on purpose: Java runs static initializers in textual order,
     * so AUTHORITY and BASE_PATH already hold values when the block reads them.
     */
    protected static final String AUTHORITY = resolveAuthority();
    protected static final String BASE_PATH = OndotTables.PAYMENT_HISTORY.getName();
    /**
     * Assigned in the static block as scheme prefix, then AUTHORITY, then an appended separator,
     * then BASE_PATH.
     */
    public static final Uri CONTENT_URI;

    public static final String GROUP_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String PAYMENT_HISTORY_DATA = "";
    public static final String CARD_REF_ID = "";
    public static final String CREATE_TIME = "";
    public static final String LAST_UPDATE_TIME = "";

    static {
        StringBuilder uriBuilder = new StringBuilder();
        // The key from StringDecoder selects how the scheme prefix is decoded; the prefix is never
        // held in plain text here.
        int key = StringDecoder.replace();
        CONTENT_URI = Uri.parse(uriBuilder.append(StringDecoder.replace(key * 3 % key == 0 ? ""
                : StringDecoder.replace("", 84), 80)).append(AUTHORITY).append("")
                .append(BASE_PATH).toString());

        // The root code of -1 means a URI with no registered path is reported as no match.
        uriMatcher = new UriMatcher(-1);
        // Code 1, the bare table path, is the only code any operation below accepts.
        uriMatcher.addURI(AUTHORITY, BASE_PATH, 1);
        // Code 2 is registered for the table path plus a decoded suffix, but every switch below
        // sends code 2 to its default branch, so such URIs are rejected.
        StringBuilder pathBuilder = new StringBuilder().append(BASE_PATH);
        int pathKey = StringDecoder.replace();
        uriMatcher.addURI(AUTHORITY,
                pathBuilder.append(StringDecoder.replace(pathKey * 3 % pathKey != 0
                        ? StringDecoder.substring(43, "") : "", -13)).toString(), 2);
    }

    /**
     * Looks up the authority registered for this provider class using the application instance. It
     * runs during class initialization, so the catch lets class loading finish, with AUTHORITY
     * left null, instead of failing.
     */
    private static String resolveAuthority() {

        try {
            String authority = ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), PaymentHistoryProvider.class);
            return authority;

        } catch (RuntimeException e) {
            return null;
        }
    }

    // Rejects projections that contain columns outside the known column set.
    private void validateProjection(String[] projection) {
        // Holds the five known column names. Each name is decoded with StringDecoder and stored at
        // index slot, which advances 0, 1, 2, 3, 4 through the steps below, so the array is full
        // before the comparison at the end.
        String[] DEFAULT_PROJECTION = new String[5];
        int skip = Integer.parseInt("");
        HashSet<String> requestedColumns = null;
        int secondBranch = 12;
        int slot = 0;
        int lastKey = 1;
        String[] columns;
        int firstBranch;
        int seed;
        int firstSlot;
        if (skip != 0) {
            columns = null;
            firstBranch = 12;
            seed = 0;
            firstSlot = 1;
        } else {
            seed = 53;
            firstBranch = 10;
            columns = DEFAULT_PROJECTION;
            firstSlot = 0;
        }
        int firstKey;
        int firstMod;
        if (firstBranch != 0) {
            firstKey = seed * 29;
            firstMod = StringDecoder.substring();
        } else {
            firstKey = 1;
            firstMod = 1;
        }
        String firstColumn = StringDecoder.substring(firstKey,
                firstMod * 2 % firstMod == 0 ? ""
                        : StringDecoder.replace("", 1));
        int secondSkip = Integer.parseInt("");
        int fourthBranch = 15;
        String fifthFlag = "";
        String secondFlag;
        if (secondSkip != 0) {
            secondFlag = "";
            secondBranch = 15;
        } else {
            // The first decoded name goes into the slot chosen at the top of the method, index 0
            // on the path that sets columns to DEFAULT_PROJECTION.
            columns[firstSlot] = firstColumn;
            columns = DEFAULT_PROJECTION;
            slot = 1;
            secondFlag = "";
        }
        if (secondBranch != 0) {
            secondFlag = "";
        } else {
            slot = 1;
        }
        int secondKey;
        int secondMod;
        int secondFactor;
        if (Integer.parseInt(secondFlag) != 0) {
            secondKey = 1;
            secondMod = 1;
            secondFactor = 1;
        } else {
            secondKey = StringDecoder.substring();
            secondFactor = 5;
            secondMod = secondKey;
        }
        String secondColumn = StringDecoder.substring(-56,
                secondKey * secondFactor % secondMod != 0 ? StringDecoder.substring(13, "")
                        : "");
        int thirdSkip = Integer.parseInt("");
        int fifthBranch = 9;
        int lastFactor = 2;
        String thirdFlag;
        int thirdBranch;
        if (thirdSkip != 0) {
            thirdFlag = "";
            thirdBranch = 9;
        } else {
            // The second name lands at slot 1, and slot is then moved to 2 for the next name.
            columns[slot] = secondColumn;
            columns = DEFAULT_PROJECTION;
            thirdBranch = 11;
            thirdFlag = "";
            slot = 2;
        }
        int thirdKey;
        int thirdMod;
        int thirdFactor;
        if (Integer.parseInt(thirdBranch != 0 ? "" : thirdFlag) != 0) {
            thirdKey = 1;
            thirdMod = 1;
            thirdFactor = 1;
        } else {
            thirdKey = StringDecoder.substring();
            thirdMod = thirdKey;
            thirdFactor = 2;
        }
        String thirdColumn = StringDecoder.substring(6,
                thirdKey * thirdFactor % thirdMod != 0
                        ? StringDecoder.substring(71, "")
                        : "");
        String fourthFlag;
        if (Integer.parseInt("") != 0) {
            fourthFlag = "";
        } else {
            columns[slot] = thirdColumn;
            columns = DEFAULT_PROJECTION;
            fourthBranch = 11;
            fourthFlag = "";
            slot = 3;
        }
        int fourthKey;
        int fourthMod;
        int fourthFactor;
        if (Integer.parseInt(fourthBranch != 0 ? "" : fourthFlag) != 0) {
            fourthKey = 1;
            fourthMod = 1;
            fourthFactor = 1;
        } else {
            fourthKey = StringDecoder.substring();
            fourthMod = fourthKey;
            fourthFactor = 4;
        }
        String fourthColumn = StringDecoder.substring(5,
                fourthKey * fourthFactor % fourthMod != 0 ? StringDecoder.replace("", 95) : "");
        if (Integer.parseInt("") != 0) {
            fifthFlag = "";
        } else {
            columns[slot] = fourthColumn;
            fifthBranch = 14;
            columns = DEFAULT_PROJECTION;
            slot = 4;
        }
        int lastMod;
        if (Integer.parseInt(fifthBranch != 0 ? "" : fifthFlag) != 0) {
            lastMod = 1;
            lastFactor = 1;
        } else {
            lastKey = StringDecoder.substring();
            lastMod = lastKey;
        }
        // The fifth name fills slot 4, the last index of the five-element array.
        columns[slot] = StringDecoder.substring(3,
                lastKey * lastFactor % lastMod != 0 ? StringDecoder.replace("", 92)
                        : "");
        // A null projection, which asks for all columns, skips the check entirely.
        if (projection != null) {
            // Building a set removes duplicates, so a projection such as {a, a} is compared as
            // {a}.
            HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(projection));
            if (Integer.parseInt("") == 0) {
                // After this swap, requestedColumns holds the caller's columns and
                // availableColumns holds the known ones, so containsAll asks whether every
                // requested column is known.
                HashSet<String> knownColumns = new HashSet<String>(Arrays.asList(DEFAULT_PROJECTION));
                requestedColumns = availableColumns;
                availableColumns = knownColumns;
            }
            // A single unknown name is enough to fail. The message is a decoded prefix followed by
            // Arrays.toString of the full projection as passed in.
            if (!availableColumns.containsAll(requestedColumns)) {
                int messageKey;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(3,
                                (messageKey = StringDecoder.substring()) * 3 % messageKey != 0
                                        ? StringDecoder.replace("", 66) : ""))
                        .append(Arrays.toString(projection)).toString());
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int branch;
        int uriType;
        if (Integer.parseInt("") != 0) {
            branch = 8;
            uriType = 1;
        } else {
            uriType = uriMatcher.match(uri);
            branch = 12;
        }
        DBHandler handler;
        if (branch != 0) {
            handler = dbHandler;
        } else {
            uriType = 1;
            handler = null;
        }
        // The writable database is opened before the URI type is checked, so a rejected URI still
        // causes the database to be opened.
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        switch (uriType) {
            case 1:
                break;
            default:
                int messageKey;
                // The exception message is a decoded prefix followed by the rejected URI.
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(-2,
                                (messageKey = StringDecoder.substring()) * 3 % messageKey == 0
                                        ? "" : StringDecoder.substring(19, ""))).append(uri)
                        .toString());
        }

        // selection and selectionArgs are passed through unchanged, so the caller's WHERE clause
        // alone decides which rows are removed.
        int rowsDeleted = sqlDB.delete(OndotTables.PAYMENT_HISTORY.getName(),
                selection, selectionArgs);

        // A null observer means every observer registered for this URI is notified, including
        // cursors returned by query for the same URI.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        String pathFlag = "";
        int skip = Integer.parseInt("");
        int builderBranch = 6;
        String separator = null;
        int dbBranch;
        DBHandler handler;
        if (skip != 0) {
            uriType = 1;
            dbBranch = 6;
            handler = null;
        } else {
            handler = dbHandler;
            dbBranch = 7;
        }
        SQLiteDatabase sqlDB = dbBranch != 0 ? handler.getWritableDatabase() : null;
        switch (uriType) {
            case 1:
                break;
            default:
                int messageKey;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(189,
                                (messageKey = StringDecoder.substring()) * 5 % messageKey == 0
                                        ? "" : StringDecoder.substring(93, "")))
                        .append(uri).toString());
        }

        // replace inserts the row, or replaces an existing row when a uniqueness constraint
        // conflicts. The returned row id becomes the last segment of the result.
        long id = sqlDB.replace(OndotTables.PAYMENT_HISTORY.getName(),
                null, values);
        Context context = getContext();
        String notifyFlag;
        if (Integer.parseInt("") != 0) {
            notifyFlag = "";
        } else {
            // Observers are notified before the result URI is built, so they learn of the change
            // even though the caller has not yet seen the id.
            context.getContentResolver().notifyChange(uri, null);
            builderBranch = 12;
            notifyFlag = "";
        }
        StringBuilder builder;
        if (builderBranch != 0) {
            builder = new StringBuilder();
        } else {
            pathFlag = notifyFlag;
            builder = null;
        }
        int appendBranch;
        if (Integer.parseInt(pathFlag) != 0) {
            appendBranch = 5;
        } else {
            builder.append(BASE_PATH);
            separator = "";
            appendBranch = 8;
        }
        if (appendBranch != 0) {
            builder.append(separator);
        } else {
            id = 0L;
        }
        // The result is BASE_PATH, then the separator, then the id; for row id 7 that is BASE_PATH
        // + separator + "7". It is built from BASE_PATH rather than from CONTENT_URI, so it
        // carries no scheme or authority.
        return Uri.parse(builder.append(id).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        String matchFlag = "";
        int skip = Integer.parseInt("");
        String whereFlag = "";
        DBHandler handler = null;
        String stepFlag;
        int step;
        SQLiteQueryBuilder queryBuilder;
        if (skip != 0) {
            stepFlag = "";
            step = 4;
            queryBuilder = null;
        } else {
            queryBuilder = new SQLiteQueryBuilder();
            step = 10;
            stepFlag = "";
        }
        int handlerBranch = 0;
        if (step != 0) {
            // Validation runs before the table or WHERE clause is set, so an unknown column throws
            // before any database work.
            validateProjection(projection);
            stepFlag = "";
            step = 0;
        } else {
            step += 8;
            queryBuilder = null;
        }
        int tablesSkip = Integer.parseInt(stepFlag);
        int whereBranch = 12;
        int credentialsBranch = 6;
        int builderStep;
        if (tablesSkip != 0) {
            builderStep = step + 6;
        } else {
            queryBuilder.setTables(OndotTables.PAYMENT_HISTORY.getName());
            builderStep = step + 12;
            stepFlag = "";
        }
        StringBuilder builder;
        if (builderStep != 0) {
            builder = new StringBuilder();
            stepFlag = "";
            builderStep = 0;
        } else {
            builderStep += 7;
            builder = null;
        }
        int clauseKey;
        if (Integer.parseInt(stepFlag) != 0) {
            builderStep += 7;
            clauseKey = 1;
        } else {
            builderStep += 9;
            clauseKey = 18;
        }
        int clauseSeed;
        int clauseFactor;
        int clauseMod;
        if (builderStep != 0) {
            clauseSeed = StringDecoder.substring();
            clauseFactor = 4;
            clauseMod = clauseSeed;
        } else {
            clauseSeed = 1;
            clauseMod = 1;
            clauseFactor = 1;
        }
        // The decoded prefix opens the subscriber clause; the credentials text is appended right
        // after it.
        String clausePrefix = StringDecoder.substring(clauseKey,
                clauseSeed * clauseFactor % clauseMod == 0 ? ""
                        : StringDecoder.replace("", 38));
        String credentialsFlag;
        Context context;
        if (Integer.parseInt("") != 0) {
            credentialsFlag = "";
            context = null;
        } else {
            builder.append(clausePrefix);
            context = getContext();
            credentialsBranch = 13;
            credentialsFlag = "";
        }
        if (credentialsBranch != 0) {
            // Reads the current user's unique subscriber credentials from the shared MCSUserModel
            // for this context, making the clause specific to the signed-in subscriber.
            builder.append(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
            credentialsFlag = "";
        }
        if (Integer.parseInt(credentialsFlag) != 0) {
            whereFlag = credentialsFlag;
        } else {
            builder.append("");
            whereBranch = 3;
        }
        if (whereBranch != 0) {
            // appendWhere keeps this clause apart from the caller's selection, and
            // SQLiteQueryBuilder ANDs the two at query time, so a caller's selection cannot widen
            // the results past the subscriber's own rows.
            queryBuilder.appendWhere(builder.toString());
        } else {
            handlerBranch = whereBranch + 9;
            matchFlag = whereFlag;
        }
        int uriType;
        if (Integer.parseInt(matchFlag) != 0) {
            handlerBranch += 5;
            uriType = 1;
        } else {
            // The URI is matched only after the query builder is fully set up; a code other than 1
            // still throws before any query runs.
            uriType = uriMatcher.match(uri);
            handlerBranch += 8;
        }
        if (handlerBranch != 0) {
            handler = dbHandler;
        } else {
            uriType = 1;
        }
        SQLiteDatabase db = handler.getWritableDatabase();
        switch (uriType) {
            case 1:
                break;
            default:
                int messageKey;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(4,
                                (messageKey = StringDecoder.substring()) * 3 % messageKey == 0
                                        ? ""
                                        : StringDecoder.substring(118, "")))
                        .append(uri).toString());
        }

        // groupBy and having are always null, so the caller controls only the projection,
        // selection, arguments and sort order.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the URI, so notifyChange calls from insert, update and delete on that
        // URI reach its observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        DBHandler handler;
        if (Integer.parseInt("") != 0) {
            uriType = 1;
            handler = null;
        } else {
            handler = dbHandler;
        }
        SQLiteDatabase sqlDB = handler.getWritableDatabase();

        switch (uriType) {
            case 1:
                break;
            default:
                int messageKey;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.replace((messageKey = StringDecoder.replace()) * 5 % messageKey
                                != 0 ? StringDecoder.replace("", 16) : "", 35)).append(uri)
                        .toString());
        }
        // selection and selectionArgs are passed through unchanged, and the returned count comes
        // straight from the database update.
        int rowsUpdated = sqlDB.update(OndotTables.PAYMENT_HISTORY.getName(),
                values, selection, selectionArgs);
        // Observers are notified after the update even when no rows matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
