/*
 * Serves the cards table of the SQLCipher database through a ContentProvider and limits every
 * query to the signed-in subscriber. A static UriMatcher maps six path patterns under the resolved
 * authority to the codes 1 to 6. Each CRUD method switches on that code: 1 addresses the whole
 * table, 2 a single row named by the last path segment, and the other codes pick
 * subscriber-filtered raw or builder queries, or, for code 5 only, a subscriber-scoped delete.
 * Writes go through the inherited dbHandler's writable database and then notify content observers.
 * Insert may register an inner observer that relays one change from CardsSharedUserProvider to
 * listeners of the cards URI and then unregisters itself.
 */
package com.beltera.mcs.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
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

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 * The provider is built on DBProvider. dbHandler is not declared in this class, so it is inherited
 * from DBProvider or one of its ancestors, and every method here takes its writable database from
 * it.
 */
public class CardsProvider extends DBProvider {
    /**
     * Declared ahead of the static block because Java runs static initializers in textual order,
     * and that block reads AUTHORITY and BASE_PATH to build CONTENT_URI and the matcher patterns.
     * If the lookup throws a RuntimeException, the value is null instead.
     */
    protected static final String AUTHORITY = resolveAuthority();

    /**
     * The cards table name serves three roles: the stem of every matcher pattern, the last part of
     * CONTENT_URI, and the prefix of the Uri that insert returns.
     */
    protected static final String BASE_PATH =
        OndotTables.CARDS
      .getName();

    /**
     * Assigned once in the static block as a decoded prefix, then AUTHORITY, then BASE_PATH.
     * Delete and the inner observer notify this URI instead of the URI they were handed.
     */
    public static final Uri CONTENT_URI;

    /**
     * Holds 4, the same match code the static block gives the fourth registered pattern, which
     * query serves with the query builder and a default order.
     */
    public static final int CARDS_MANGED = 4;

    /**
     * Shared by all instances and filled once in the static block. A URI with no matching pattern
     * yields NO_MATCH (-1). Delete, insert, query and update throw IllegalArgumentException for
     * any code they do not handle; bulkInsert does not reject such URIs.
     */
    private static final UriMatcher uriMatcher;

    /**
     * Package-private and created lazily inside the synchronized insert. The observer reads this
     * same field to unregister itself after its first callback.
     */
    UpdatedDependentTableObserver dependentTableObserver;

    static {
        // Before each decode, a fresh seed from StringDecoder goes through a modulus test that
        // picks which of two string arguments is decoded. The same seed-and-test pattern repeats
        // before every decoded fragment in this class.
        int seed = StringDecoder.seed();
        CONTENT_URI = Uri
          .parse(StringDecoder.substring(-7,
            seed * 2 % seed == 0 ? "" : StringDecoder.substring(62, ""))
            + AUTHORITY + "" +
          BASE_PATH);
        // The root starts as NO_MATCH, so any URI that fits none of the added patterns matches as
        // -1.
        uriMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);
        // Code 1 is the bare table path, which the CRUD methods treat as the whole cards table
        // with no id in the path.
        uriMatcher
            .addURI(
            AUTHORITY,
            BASE_PATH,
            1);
        seed = StringDecoder.seed();
        // Code 2 is the single-row pattern. Delete, query and update read the row's id with
        // getLastPathSegment when they get this code.
        uriMatcher
            .addURI(
            AUTHORITY,
          BASE_PATH+
            StringDecoder.substring(49,
              seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 29)),
            2);
        seed = StringDecoder.seed();
        // Code 3 is answered only by query, through the raw SQL branch whose variables the code
        // names shared.
        uriMatcher
            .addURI(
            AUTHORITY,
          BASE_PATH+
            StringDecoder.substring(5,
              seed * 2 % seed != 0 ? StringDecoder.substring(4, "") : "*lhag%("),
            3);
        seed = StringDecoder.seed();
        // Code 4 is answered only by query, through the query builder with a default order.
        // CARDS_MANGED holds the same value.
        uriMatcher
            .addURI(
            AUTHORITY,
          BASE_PATH+
            StringDecoder.substring(5,
              seed * 4 % seed == 0 ? "" : StringDecoder.substring(70, "")),
            4);
        seed = StringDecoder.seed();
        // Code 5 is handled only by delete, which removes rows that match the subscriber clause.
        // Query, insert and update throw for it.
        uriMatcher
            .addURI(
            AUTHORITY,
          BASE_PATH+
            StringDecoder.substring(-54,
              seed * 4 % seed != 0 ? StringDecoder.decode("", 40) : ""),
            5);
        seed = StringDecoder.seed();
        // Code 6 is answered only by query, through the longest raw SQL branch, which adds three
        // more decoded fragments after the subscriber clause.
        uriMatcher
            .addURI(
            AUTHORITY,
          BASE_PATH+
            StringDecoder.substring(3,
              seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 39)),
            6);
    }

    /**
     * Looks up the authority registered for this provider class through ContentProviderUtility,
     * using the application instance. Catching RuntimeException keeps class initialization from
     * failing with ExceptionInInitializerError; the static block then builds CONTENT_URI and the
     * patterns with a null authority.
     */
    private static final String resolveAuthority() {
        try {
            return ContentProviderUtility.getAuthority( MCSApplicationInstance.getInstance(), CardsProvider.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static final String PNO =
        "";
    /**
     * Column-name strings for cards rows. They are kept exactly as spelled, mixed case included,
     * because they are matched by value.
     */
    public static final String CARD_NUMBER_MASK = "card_number_mask";
    public static final String CARD_ISSUE_DATE = "card_issue_date";
    public static final String CARD_GROUP_ID = "group_id";
    public static final String CARD_EXPIRY_DATE = "card_expiry_date";
    public static final String CARD_HOLDER_FULL_NAME = "card_holder_full_name";
    public static final String CARD_INSTRUMENT_TYPE_CODE = "card_instrument_type_code";
    public static final String CARD_TYPE_CODE = "card_type_code";
    public static final String ADMINISTRATIVE_STATE = "administrative_state";
    public static final String CARDS_SUPPORTED_FEATURES = "supported_features";
    public static final String IS_DEPENDENT_CARD_ENABLED = "is_dependent_card";
    public static final String CARD_BIN_ID = "card_bin_id";
    public static final String CARD_BIN_TKN = "card_bin_token";
    public static final String CARD_MANAGEMENT_SYSTEMS = "card_management_systems";

    public static final String OPERATIONAL_STATUS = "operational_status";

    public static final String  PRIMARY_ACCOUNT_ID = "PRIMARY_ACCOUNT_ID";

    public static final String PRIMARY_ACCOUNT_TYPE = "PRIMARY_ACCOUNT_TYPE";

    public static final String SHARED_CARD_COUNT = "SHARED_CARD_COUNT";

    public static final String ELIGIBLE_SAMSUNG = "eligible_samsung";

    public static final String PRIMARY_ACCOUNT_MASK = "PRIMARY_ACCOUNT_MASK";

    public static final String IS_PRIMARY = "is_primary";
    public static final String HOME_COUNTRY = "home_country";
    public static final String IS_SHARED = "is_shared";
    public static final String MANAGED = "managed";
    public static final String CARD_STATE_CODE = "card_state_code";
    public static final String DEPENDENT_CONTROL_CAPABLE = "dependent_control_capable";
    public static final String DEPENDENT_CONTROL_ENABLED = "dependent_control_enabled";
    public static final String AUTH_READ_CAPABILITY_BITMAP = "auth_read_capability_bitmap";
    public static final String AUTH_WRITE_CAPABILITY_BITMAP = "auth_write_capability_bitmap";
    public static final String FOLLOWME_CONTROL_ENABLED = "followme_control_enabled";
    public static final String FOLLOW_ME_OWNER = "follow_me_owner";
    public static final String MINIMUM_DUE = "minimumDue";
    public static final String IS_AUTH_OVERRIDE_ENABLED = "is_auth_override_enabled";
    public static final String AUTH_OVERRIDE_END_TIME = "auth_override_end_time";
    public static final String CURRENCY_CODE = "currency_code";
    public static final String MONTHLY_SPEND = "monthly_spend";
    public static final String  WEEKLY_SPEND = "weekly_spend";
    public static final String  VESTED_POINTS = "vested_points";
    public static final String  AVAILABLE_POINTS = "available_points";
    public static final String ELIGIBLE_WALLET = "eligible_wallet";
    public static final String PAYPAL_ELIGIBLE = "paypal_eligible";
    public static final String PAYPAL_PROVISIONING_INFO = "paypal_provisioning_info";
    public static final String ALERT_READ_CAPABILITY_BITMAP = "alert_read_capability_bitmap";
    public static final String ALERT_WRITE_CAPABILITY_BITMAP = "alert_write_capability_bitmap";
    public static final String SUBSCRIBER_REFERENCE_ID = "subscriber_reference_id";
    public static final String AUTO_PAY_ON = "autoPayOn";
    public static final String AUTO_PAY_SCHEDULED_DATE = "autoPayScheduledDate";
    public static final String REPORTED_LOST_STOLEN = "reportedLostStolen";
    public static final String PAYMENT_PAYOFF_ENABLED = "paymentPayoffEnabled";
    public static final String MONTHLY_DEPOSIT = "monthlyDepoitSpend";
    public static final String MONTHLY_RECURRING = "monthlyRecurringSpend";
    public static final String ONE_TIME_PAYMENT_SCHEDULED_DATE = "oneTimePaymentScheduledDate";
    public static final String PAYMENT_DUE_DATE = "paymentDueDate";
    /**
     * SQL fragments for composing clauses against a table aliased c. For example, CAST + "c." +
     * MINIMUM_DUE + NUMERIC gives " cast(c.minimumDue as NUMERIC)", which compares the column
     * numerically rather than as text. WHERE and ANDC prefix the first and later conditions.
     */
    public static final String CAST = " cast(";
    public static final String WHERE = " WHERE c.";
    public static final String ANDC = " AND c.";
    public static final String NUMERIC = " as NUMERIC)";
    public static final String CARD_IMAGE = "card_image";


    /**
     * Writes every row in one transaction, so either the whole batch lands or none of it does.
     * Returns the number of rows given, and notifies observers only when at least one row was
     * written.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Both non-null assignments of baseUri name the cards table, so the matched code never
        // changes the target table. The flag set alongside only steers the matcher test below.
        int errorChecking;
        String baseUri;
        if (Integer.parseInt("") != 0) {
            errorChecking = 9;
            baseUri = null;
        } else {
            baseUri = OndotTables.CARDS
                .getName();
            errorChecking = 2;
        }
        // When the flag is non-zero, the table name is reset for code 1. No other code, unmatched
        // URIs included, is rejected here.
        if (1 ==
            (errorChecking != 0 ?
            uriMatcher.match(uri) : 1)) {
          baseUri = OndotTables.CARDS
              .getName();
        }
        SQLiteDatabase sqlDb = dbHandler
            .getWritableDatabase();
        // The transaction starts before the loop and ends in the finally block. Any exit that
        // skips setTransactionSuccessful rolls back every row written so far.
        sqlDb.beginTransaction();
        try {
            // A null values array throws NullPointerException in the for-each loop, before any
            // write happens.
            for (ContentValues value : values) {
                // replace is SQLite's INSERT OR REPLACE, so a row whose primary or unique key
                // already exists replaces the stored row instead of failing. It returns the new
                // rowid, or -1 on error. A result of 0 or less throws SQLException with the
                // decoded message plus the URI, and the rollback then discards the earlier rows of
                // the batch.
                if ((Integer.parseInt("") != 0 ? 0L : sqlDb.replace(
                        baseUri, null, value)) <= 0L) {
                    int seed = StringDecoder.seed();
                    throw new SQLException(
                        StringDecoder.decode(
                            seed * 4 % seed == 0 ? "" : StringDecoder.substring(83, ""), 38)
                            + uri);
                }
            }
            // Reaching this point means every row's replace succeeded, so the count is simply the
            // array length: three ContentValues return 3.
            int numInserted = values.length;
            // An empty array returns 0 without committing and without notifying, since nothing was
            // written.
            if (numInserted > 0) {
                sqlDb.setTransactionSuccessful();
                // Notifies the URI that was passed in, not CONTENT_URI, after the commit flag is
                // set but before the finally ends the transaction.
                getContext()
                    .getContentResolver()
                    .notifyChange(uri, null);
            }
            return numInserted;
        }
        finally {
            // Always runs. It commits if setTransactionSuccessful was called and rolls back
            // otherwise, including when SQLException was thrown above.
            sqlDb.endTransaction();
        }
    }

    /**
     * Deletes by match code: 1 uses the caller's selection unchanged, 2 deletes one row by path
     * id, and 5 deletes rows matching the subscriber clause. Any other code throws before the
     * database is touched. After a delete it always notifies CONTENT_URI.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // These flags only decide which assignment each following if takes. On the branch that
        // reads the matcher, uriType holds the real match code and the handler is dbHandler.
        int check = Integer.parseInt("");
        int idFlag = 14;
        int argsFlag = 13;
        int idSeed = 1;
        int handlerFlag;
        int uriType;
        if (check != 0) {
            handlerFlag = 13;
            uriType = 1;
        } else {
            uriType = uriMatcher.match(uri);
            handlerFlag = 14;
        }
        DBHandler handler;
        if (handlerFlag != 0) {
            handler = dbHandler;
        } else {
            uriType = 1;
            handler = null;
        }
        // The database comes from the chosen handler. In the branch that sets handler to null,
        // this call would throw NullPointerException.
        SQLiteDatabase sqlDb = handler.getWritableDatabase();
        int rowsDeleted;
        // Codes 3, 4, 6 and NO_MATCH reach the throw below; the message is a decoded prefix plus
        // the URI.
        if (uriType != 1) {
            if (uriType != 2) {
                if (uriType != 5) {
                    int seed = StringDecoder.seed();
                    throw new IllegalArgumentException(StringDecoder.substring(33,
                            seed * 3 % seed != 0 ? StringDecoder.decode("", 15) : "")
                            + uri);
                }
                // Code 5 without a selection: the where clause is a decoded fragment followed by
                // the subscriber credentials from MCSUserModel, concatenated into the SQL text
                // rather than bound. No bind arguments are passed.
                if (TextUtils.isEmpty(selection)) {
                    String name = OndotTables.CARDS.getName();
                    int seed = StringDecoder.seed();
                    rowsDeleted = sqlDb.delete(name,
                            StringDecoder.substring(5,
                            seed * 5 % seed != 0 ? StringDecoder.decode("", 112) : "")
                            + MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()
                            + "", null);
                } else {
                    // Code 5 with a selection: the subscriber clause comes first, then a decoded
                    // connector, then the caller's selection. Because the credentials are inlined,
                    // selectionArgs bind only the placeholders in the caller's selection.
                    String name = OndotTables.CARDS.getName();
                    int seed = StringDecoder.seed();
                    String subscriberWhere = StringDecoder.substring(413,
                            seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 13))
                            + MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials();
                    int andSeed = StringDecoder.seed();
                    rowsDeleted = sqlDb.delete(name,
                            subscriberWhere + StringDecoder.substring(147,
                            andSeed * 2 % andSeed != 0 ? StringDecoder.decode("", 53) : "")
                            + selection, selectionArgs);
                }
            } else {
                // Code 2: the id is whatever follows the last slash, so a URI ending in "/42"
                // gives "42", still as text.
                String id = uri.getLastPathSegment();
                String[] idArgs;
                if (Integer.parseInt("") != 0) {
                    id = null;
                    idArgs = null;
                } else {
                    // A one-element argument array holding the id, used only when the caller gave
                    // no selection.
                    idArgs = new String[1];
                    argsFlag = 4;
                }
                int andKey = 0;
                if (argsFlag != 0) {
                    idArgs[0] = id;
                }
                boolean empty = TextUtils.isEmpty(selection);
                int keyOffset = -25;
                // With no selection, the decoded clause is the whole where clause and the id is
                // its only bound argument.
                if (empty) {
                    String name = OndotTables.CARDS.getName();
                    int seed = StringDecoder.seed();
                    rowsDeleted = sqlDb.delete(name,
                            StringDecoder.substring(-25,
                            seed * 3 % seed != 0 ? StringDecoder.decode("", 91) : ""), idArgs);
                } else {
                    // With a selection, the clause is the caller's selection followed by three
                    // decoded parts. The bind arguments come from OnDotAppUtils.addToStringArray
                    // applied to selectionArgs and the id, and the id part of the clause sits
                    // after the caller's text.
                    StringBuilder whereBuilder = new StringBuilder();
                    int selectionKey;
                    if (Integer.parseInt("") != 0) {
                        selectionKey = 0;
                    } else {
                        whereBuilder.append(selection);
                        selectionKey = 43;
                        idFlag = 4;
                    }
                    int partFlag = 3;
                    int firstKey;
                    int firstSeed;
                    if (idFlag != 0) {
                        // On the path that set selectionKey to 43, the key for the first part is
                        // 43 * 3 = 129.
                        firstKey = selectionKey * 3;
                        firstSeed = StringDecoder.seed();
                    } else {
                        firstKey = 1;
                        firstSeed = 1;
                    }
                    String firstPart = StringDecoder.substring(firstKey,
                            firstSeed * 3 % firstSeed != 0 ? StringDecoder.substring(24, "") : "");
                    int dividend;
                    int divisor;
                    if (Integer.parseInt("") != 0) {
                        dividend = 256;
                        divisor = 256;
                    } else {
                        whereBuilder.append(firstPart);
                        dividend = 936;
                        divisor = 209;
                    }
                    // On the path that sets 936 and 209, integer division gives 4 (209 * 4 = 836,
                    // remainder 100 dropped), which becomes the key for the second part.
                    int secondKey = dividend / divisor;
                    int secondSeed = StringDecoder.seed();
                    String secondPart = StringDecoder.substring(secondKey,
                            secondSeed * 3 % secondSeed == 0 ? "" : StringDecoder.decode("", 93));
                    if (Integer.parseInt("") != 0) {
                        partFlag = 12;
                        keyOffset = 0;
                    } else {
                        whereBuilder.append(secondPart);
                        andKey = 124;
                    }
                    int thirdSeed;
                    int thirdKey;
                    if (partFlag != 0) {
                        thirdSeed = StringDecoder.seed();
                        // On the path that set andKey to 124, the third key is 124 + (-25) = 99.
                        // idSeed is set equal to thirdSeed here, so the modulus test below divides
                        // a seed multiple by that same seed.
                        thirdKey = andKey + keyOffset;
                        idSeed = thirdSeed;
                    } else {
                        thirdSeed = 1;
                        thirdKey = 1;
                    }
                    String thirdPart = StringDecoder.substring(thirdKey,
                            idSeed * 4 % thirdSeed == 0 ? "" : StringDecoder.decode("", 35));
                    int whereFlag;
                    String where;
                    if (Integer.parseInt("") != 0) {
                        whereFlag = 10;
                        where = null;
                    } else {
                        where = whereBuilder.append(thirdPart).toString();
                        whereFlag = 11;
                    }
                    // The bind arguments are built only when whereFlag is non-zero; otherwise null
                    // is passed.
                    String[] args = whereFlag != 0 ? OnDotAppUtils.addToStringArray(selectionArgs, id) : null;
                    rowsDeleted = sqlDb.delete(OndotTables.CARDS.getName(), where, args);
                }
            }
        } else {
            // Code 1 deletes with the caller's selection and arguments, with no subscriber
            // scoping. Per SQLiteDatabase.delete, a null selection removes every row in the table.
            rowsDeleted = sqlDb.delete(OndotTables.CARDS.getName(), selection, selectionArgs);
        }
        // Notifies CONTENT_URI rather than the argument URI, so listeners on the base cards URI
        // hear deletes made by id or by subscriber. If an exception is thrown above, this line is
        // skipped.
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return rowsDeleted;
    }

    /**
     * Synchronized on the provider instance, as query is, so two insert calls cannot both create
     * the observer or interleave its registration. Only code 1 is accepted. Unlike the other
     * writes, insert sends no change notification.
     */
    @Override
    public synchronized Uri insert(Uri uri,
                                   ContentValues values) {
        // The observer is created once per provider instance and reused. The observer unregisters
        // itself after a change, but the object stays in this field.
        if (dependentTableObserver == null) {
            dependentTableObserver
                = new UpdatedDependentTableObserver();
        }

        int uriType = uriMatcher.match(uri);
        int check = Integer.parseInt("");
        String separator = null;
        int handlerFlag;
        DBHandler handler;
        if (check != 0) {
            handlerFlag = 6;
            uriType = 1;
            handler = null;
        } else {
            handler = dbHandler;
            handlerFlag = 2;
        }
        // The database is opened only when handlerFlag is non-zero. The branch that leaves it null
        // also forces uriType to 1, so execution continues into replace.
        SQLiteDatabase sqlDB = handlerFlag != 0 ? handler.getWritableDatabase() : null;
        int pathFlag = 4;

        // Any code other than 1, NO_MATCH included, throws with a decoded message plus the URI,
        // before anything is written.
        if (1 != uriType) {
            int seed = StringDecoder.seed();
            throw new IllegalArgumentException(
                StringDecoder.decode(
                    seed * 2 % seed == 0 ? "" : StringDecoder.substring(87, ""), 4)
                    + uri);
        }
        // INSERT OR REPLACE: a conflicting key replaces the existing row. The result is the rowid,
        // or -1 on failure, and that value is carried into the returned Uri unchanged.
        long id = sqlDB.replace(
            OndotTables.CARDS
          .getName(), null, values);
        // Once the InsertionCount singleton reports that its count has reached its total, the
        // observer is registered on CardsSharedUserProvider's URI with notifyForDescendants true,
        // so changes to any path below that URI also trigger it. This happens again on every
        // insert for which the condition holds.
        if (InsertionCount.getInstance().getCounts() >=
              InsertionCount.getInstance().getTotalCounts()) {
            getContext().getContentResolver().registerContentObserver(CardsSharedUserProvider.CONTENT_URI, true, dependentTableObserver);
        }
        // The returned Uri is BASE_PATH, then the separator, then the id, with no authority. A
        // rowid of 7 ends the path with "7", and a failed replace ends it with "-1".
        StringBuilder    borKey        =
          new StringBuilder();
        if (Integer.parseInt("") != 0) {
            pathFlag = 14;
        } else {
            borKey.append(BASE_PATH);
            separator = "";
        }
        // When pathFlag is zero, the id is replaced by 0 before being appended.
        if (pathFlag != 0) {
            borKey.append(separator);
        } else {
            id = 0L;
        }

        return Uri.parse(borKey
                             .append(id)
                             .toString());
    }

    /**
     * Returns a cursor over cards for codes 1, 2, 3, 4 and 6, always restricted by the subscriber
     * clause. Codes 1, 2 and 4 use SQLiteQueryBuilder with the caller's projection and selection.
     * Codes 3 and 6 run raw SQL assembled from decoded fragments, where projection is ignored. Any
     * other code throws.
     */
    @Override
    public synchronized Cursor query(
        Uri uri, String[] projection,
        String selection,
        String[] selectionArgs,
        String sortOrder) {
        int builderFlag;
        SQLiteQueryBuilder queryBuilder;
        String parseText;
        if (Integer.parseInt("") != 0) {
            parseText = "";
            builderFlag = 9;
            queryBuilder = null;
        } else {
            // The builder is bound to the cards table here, before any where chunk is appended.
            // Only the builder paths (codes 1, 2 and 4) use it.
            queryBuilder = new SQLiteQueryBuilder();
            parseText = "";
            builderFlag = 2;
        }
        int tablesStep;
        if (builderFlag != 0) {
            queryBuilder.setTables(OndotTables.CARDS.getName());
            parseText = "";
            tablesStep = 0;
        } else {
            tablesStep = builderFlag + 9;
            queryBuilder = null;
        }
        int matchStep;
        int uriType;
        if (Integer.parseInt(parseText) != 0) {
            matchStep = tablesStep + 12;
            uriType = 1;
        } else {
            // The real match code is read here. The surrounding step counters only steer the
            // paired ifs and carry no data into the query.
            uriType = uriMatcher.match(uri);
            matchStep = tablesStep + 11;
            parseText = "";
        }
        String emptyCredentials;
        int credentialsStep;
        if (matchStep != 0) {
            parseText = "";
            emptyCredentials = "";
            credentialsStep = 0;
        } else {
            credentialsStep = matchStep + 11;
            uriType = 1;
            emptyCredentials = null;
        }
        int dbStep;
        if (Integer.parseInt(parseText) != 0) {
            dbStep = credentialsStep + 11;
            emptyCredentials = null;
        } else {
            dbStep = credentialsStep + 12;
            parseText = "";
        }
        SQLiteDatabase db;
        int contextStep;
        if (dbStep != 0) {
            // Reads use the writable database too, so the same handler connection serves both
            // queries and writes.
            db = dbHandler
              .getWritableDatabase();
            parseText = "";
            contextStep = 0;
        } else {
            contextStep = dbStep + 13;
            db = null;
        }
        int check = Integer.parseInt(parseText);
        int formatFlag = 8;
        String defaultCredentials;
        if (check != 0) {
            contextStep += 8;
            db = null;
            defaultCredentials = null;
        } else {
            defaultCredentials = "";
            contextStep += 15;
        }
        Context context;
        if (contextStep != 0) {
            context = getContext();
        } else {
            context = null;
            defaultCredentials = null;
        }
        // Uses the subscriber credentials from MCSUserModel when they are non-empty, and otherwise
        // the default value from the branch above. The model is looked up twice, once for the test
        // and once for the value.
        String credentials = !TextUtils.isEmpty(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials())
                ? MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials() : defaultCredentials;

        // Restricts the query to the signed-in subscriber's cards
        StringBuilder whereBuilder = new StringBuilder();
        int prefixFlag;
        int prefixKey;
        if (Integer.parseInt("") != 0) {
            prefixFlag = 13;
            prefixKey = 1;
        } else {
            // The key 1739 is passed to StringDecoder to decode the prefix of the subscriber
            // clause.
            prefixKey = 1739;
            prefixFlag = 2;
        }
        int prefixSeed;
        int prefixFactor;
        int prefixDivisor;
        if (prefixFlag != 0) {
            prefixSeed = StringDecoder.seed();
            prefixFactor = 5;
            prefixDivisor = prefixSeed;
        } else {
            prefixSeed = 1;
            prefixDivisor = 1;
            prefixFactor = 1;
        }
        String prefix = StringDecoder.substring(prefixKey,
                prefixSeed * prefixFactor % prefixDivisor == 0 ? "" : StringDecoder.substring(81, ""));
        // subscriberWhere is the decoded prefix followed directly by the credentials. The
        // credentials become part of the SQL text rather than a bound argument, so they never take
        // a slot in selectionArgs.
        if (Integer.parseInt("") == 0) {
            whereBuilder.append(prefix);
            whereBuilder.append(credentials);
        }
        String subscriberWhere = whereBuilder.append("").toString();
        Cursor cursor;
        // Dispatch on the match code: 1 uses the builder with a default order, 2 filters by path
        // id, 3 runs the shared raw query, 4 the managed builder query, and 6 the grouped raw
        // query. Code 5 and NO_MATCH reach the throw.
        if (uriType != 1) {
            if (uriType != 2) {
                int joinFlag = 14;
                int closeKey = 3;
                if (uriType != 3) {
                    int managedKey = 47;
                    if (uriType != 4) {
                        if (uriType != 6) {
                            int seed = StringDecoder.seed();
                            throw new IllegalArgumentException(StringDecoder.substring(5,
                                    seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 67))
                                    + uri);
                        }
                        // Code 6: raw SQL made of a decoded base, an optional caller selection,
                        // the subscriber clause, and three more decoded fragments, plus a decoded
                        // order when sortOrder is null.
                        String fallback = "";
                        int fallbackCheck = Integer.parseInt("");
                        int orderFactor = 17;
                        int baseFlag;
                        int baseKey;
                        int baseFactor;
                        if (fallbackCheck != 0) {
                            baseFlag = 6;
                            fallback = null;
                            baseKey = 0;
                            baseFactor = 0;
                        } else {
                            baseKey = 23;
                            baseFactor = 17;
                            baseFlag = 7;
                        }
                        int baseIndex;
                        int baseSeed;
                        int baseDivisor;
                        if (baseFlag != 0) {
                            // On the path that set 23 and 17, the base key is 23 * 17 = 391.
                            baseIndex = baseKey * baseFactor;
                            baseSeed = StringDecoder.seed();
                            baseDivisor = baseSeed;
                        } else {
                            baseIndex = 1;
                            baseSeed = 1;
                            baseDivisor = 1;
                        }
                        // The decoded base is passed through String.replaceAll with the subscriber
                        // credentials as the replacement, or the fallback value when the
                        // credentials are null.
                        String baseQuery = StringDecoder.substring(baseIndex,
                                baseSeed * 5 % baseDivisor != 0 ? StringDecoder.substring(81, "") : "")
                                .replaceAll("",
                                "" + (MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()
                                != null ? MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()
                                : fallback) + "");
                        String filteredQuery;
                        String[] rawArgs = null;
                        // The caller's selection is used only when both selection and
                        // selectionArgs are non-null. With either one null, the selection text is
                        // dropped and rawArgs stays null.
                        if (selection != null && selectionArgs != null) {
                            StringBuilder selectionBuilder = new StringBuilder();
                            int joinKey;
                            int joinStep;
                            if (Integer.parseInt("") != 0) {
                                joinKey = 0;
                                joinStep = 4;
                            } else {
                                selectionBuilder.append(baseQuery);
                                joinKey = 100;
                                joinStep = 14;
                            }
                            int joinSeed;
                            if (joinStep != 0) {
                                // On the path that set joinKey to 100, it becomes 100 + 126 = 226
                                // before decoding the connector placed between the base and the
                                // selection.
                                joinKey += 126;
                                joinSeed = StringDecoder.seed();
                            } else {
                                joinKey = 1;
                                joinSeed = 1;
                            }
                            StringBuilder joinedBuilder = selectionBuilder.append(StringDecoder.substring(joinKey,
                                    joinSeed * 2 % joinSeed == 0 ? "" : StringDecoder.substring(18, "")));
                            String formattedSelection = selection;
                            String stepText = "";
                            if (Integer.parseInt("") == 0) {
                                rawArgs = selectionArgs;
                                stepText = "";
                                formatFlag = 2;
                            }
                            int removeKey;
                            if (formatFlag != 0) {
                                stepText = "";
                                removeKey = 75;
                            } else {
                                removeKey = 1;
                            }
                            int removeSeed;
                            int removeDivisor;
                            int removeFactor;
                            if (Integer.parseInt(stepText) != 0) {
                                removeSeed = 1;
                                removeDivisor = 1;
                                removeFactor = 1;
                            } else {
                                removeSeed = StringDecoder.seed();
                                removeDivisor = removeSeed;
                                removeFactor = 2;
                            }
                            String removed = StringDecoder.substring(removeKey,
                                    removeSeed * removeFactor % removeDivisor == 0 ? ""
                                    : StringDecoder.decode("", 46));
                            String builderText = "";
                            int appendFlag;
                            if (Integer.parseInt("") != 0) {
                                appendFlag = 6;
                            } else {
                                // A decoded substring is stripped from the caller's selection
                                // before the selection is appended, so selection text written for
                                // the builder paths can also be used here.
                                formattedSelection = formattedSelection.replace(removed, "");
                                builderText = "";
                                appendFlag = 7;
                            }
                            String joinedQuery;
                            if (appendFlag != 0) {
                                joinedQuery = joinedBuilder.append(formattedSelection).toString();
                                builderText = "";
                            } else {
                                joinedQuery = null;
                            }
                            int closeFlag;
                            StringBuilder closeBuilder;
                            if (Integer.parseInt(builderText) != 0) {
                                closeFlag = 5;
                                closeBuilder = null;
                            } else {
                                closeBuilder = new StringBuilder();
                                builderText = "";
                                closeFlag = 9;
                            }
                            if (closeFlag != 0) {
                                closeBuilder.append(joinedQuery);
                                builderText = "";
                            }
                            int closeSeed;
                            if (Integer.parseInt(builderText) != 0) {
                                closeSeed = 1;
                            } else {
                                closeSeed = StringDecoder.seed();
                                // The closing fragment is decoded with key 51 when this branch
                                // runs; otherwise closeKey keeps its initial 3. The subscriber
                                // clause is appended after it.
                                closeKey = 51;
                            }
                            filteredQuery = closeBuilder.append(StringDecoder.substring(closeKey,
                                    closeSeed * 2 % closeSeed == 0 ? "" : StringDecoder.substring(97, "")))
                                    .append(subscriberWhere).toString();
                        } else {
                            StringBuilder selectionBuilder = new StringBuilder();
                            int joinStep;
                            int joinKey;
                            if (Integer.parseInt("") != 0) {
                                joinStep = 11;
                                joinKey = 1;
                            } else {
                                selectionBuilder.append(baseQuery);
                                joinKey = 2;
                                joinStep = 7;
                            }
                            int joinSeed;
                            if (joinStep != 0) {
                                // Without a caller selection, the connector key is 2 - 9 = -7, and
                                // the subscriber clause follows the base directly after that
                                // fragment.
                                joinKey -= 9;
                                joinSeed = StringDecoder.seed();
                            } else {
                                joinSeed = 1;
                            }
                            filteredQuery = selectionBuilder.append(StringDecoder.substring(joinKey,
                                    joinSeed * 5 % joinSeed == 0 ? "" : StringDecoder.substring(108, "")))
                                    .append(subscriberWhere).toString();
                        }
                        StringBuilder queryText = new StringBuilder();
                        int dividend;
                        int groupFlag;
                        if (Integer.parseInt("") != 0) {
                            dividend = 256;
                            groupFlag = 12;
                        } else {
                            queryText.append(filteredQuery);
                            dividend = 1020;
                            groupFlag = 6;
                        }
                        int groupKey;
                        int groupSeed;
                        if (groupFlag != 0) {
                            // 1020 / 196 is 5 in integer division (196 * 5 = 980, remainder 40),
                            // giving the key for the first of the three trailing fragments.
                            groupKey = dividend / 196;
                            groupSeed = StringDecoder.seed();
                        } else {
                            groupKey = 1;
                            groupSeed = 1;
                        }
                        String groupPart = StringDecoder.substring(groupKey,
                                groupSeed * 3 % groupSeed == 0 ? "" : StringDecoder.decode("", 104));
                        int havingFlag;
                        int havingFactor;
                        if (Integer.parseInt("") != 0) {
                            havingFlag = 12;
                            havingFactor = 0;
                            orderFactor = 0;
                        } else {
                            queryText.append(groupPart);
                            havingFlag = 7;
                            havingFactor = 13;
                        }
                        int havingSeed;
                        int havingDivisor;
                        int havingKey;
                        if (havingFlag != 0) {
                            havingSeed = StringDecoder.seed();
                            havingDivisor = havingSeed;
                            // The second trailing fragment's key is orderFactor * havingFactor =
                            // 17 * 13 = 221 on the path that keeps both values.
                            havingKey = orderFactor * havingFactor;
                        } else {
                            havingSeed = 1;
                            havingDivisor = 1;
                            havingKey = 1;
                        }
                        String havingPart = StringDecoder.substring(havingKey,
                                havingSeed * 5 % havingDivisor != 0 ? StringDecoder.decode("", 47) : "");
                        int endBase;
                        int endFlag;
                        int endOffset;
                        if (Integer.parseInt("") != 0) {
                            endBase = 0;
                            endFlag = 12;
                            endOffset = 0;
                        } else {
                            queryText.append(havingPart);
                            endBase = 82;
                            endFlag = 11;
                            endOffset = 33;
                        }
                        int endKey;
                        int endSeed;
                        if (endFlag != 0) {
                            // The last trailing fragment's key is 82 + 33 = 115.
                            endKey = endBase + endOffset;
                            endSeed = StringDecoder.seed();
                        } else {
                            endKey = 1;
                            endSeed = 1;
                        }
                        String rawQuery = queryText.append(StringDecoder.substring(endKey,
                                endSeed * 2 % endSeed == 0 ? "" : StringDecoder.decode("", 75))).toString();
                        // A default order is appended only when sortOrder is null. A non-null
                        // sortOrder adds nothing here and is not passed to rawQuery.
                        if (sortOrder == null) {
                            StringBuilder orderBuilder = new StringBuilder();
                            int orderFlag;
                            int orderBase;
                            if (Integer.parseInt("") != 0) {
                                orderFlag = 9;
                                orderBase = 0;
                            } else {
                                orderBuilder.append(rawQuery);
                                orderBase = -15;
                                orderFlag = 2;
                            }
                            int orderSeed;
                            int orderKey;
                            if (orderFlag != 0) {
                                orderSeed = StringDecoder.seed();
                                // The default-order key is -15 - 49 = -64 on the path that set
                                // orderBase to -15.
                                orderKey = orderBase - 49;
                            } else {
                                orderKey = 1;
                                orderSeed = 1;
                            }
                            rawQuery = orderBuilder.append(StringDecoder.substring(orderKey,
                                    orderSeed * 5 % orderSeed != 0 ? StringDecoder.substring(72, "") : ""))
                                    .toString();
                        }
                        // Runs the assembled SQL. rawArgs is the caller's selectionArgs when a
                        // selection was merged in, and null otherwise, so the text must then
                        // contain no placeholders.
                        cursor = db.rawQuery(rawQuery, rawArgs);
                    } else {
                        // Code 4 uses the builder with the caller's projection and selection. When
                        // sortOrder is null, it uses the order decoded with key 47.
                        String managedOrder;
                        if (sortOrder == null) {
                            int orderSeed;
                            int orderDivisor;
                            if (Integer.parseInt("") != 0) {
                                managedKey = 1;
                                orderSeed = 1;
                                orderDivisor = 1;
                            } else {
                                orderSeed = StringDecoder.seed();
                                orderDivisor = orderSeed;
                            }
                            managedOrder = StringDecoder.substring(managedKey,
                                    orderSeed * 2 % orderDivisor != 0 ? StringDecoder.substring(54, "") : "");
                        } else {
                            managedOrder = sortOrder;
                        }
                        // Chunks given to appendWhere are concatenated with no separator, so the
                        // subscriber clause and the decoded fragment form one chunk.
                        // SQLiteQueryBuilder wraps that chunk in parentheses and ANDs it with the
                        // caller's selection.
                        queryBuilder.appendWhere(subscriberWhere);
                        int managedSeed = StringDecoder.seed();
                        queryBuilder.appendWhere(StringDecoder.substring(5,
                                managedSeed * 4 % managedSeed != 0 ? StringDecoder.substring(67, "") : ""));
                        cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, managedOrder);
                    }
                } else {
                    // Code 3: raw SQL made of a decoded base, an optional caller selection, the
                    // subscriber clause, and a default order when sortOrder is null.
                    int sharedSeed;
                    int sharedDivisor;
                    int sharedKey;
                    if (Integer.parseInt("") != 0) {
                        sharedSeed = 1;
                        sharedDivisor = 1;
                        sharedKey = 1;
                    } else {
                        sharedSeed = StringDecoder.seed();
                        // The decoded base for this branch uses key 153. Its replaceAll below
                        // substitutes the credentials, or the empty value from above when they are
                        // null.
                        sharedKey = 153;
                        sharedDivisor = sharedSeed;
                    }
                    String sharedQuery = StringDecoder.substring(sharedKey,
                            sharedSeed * 3 % sharedDivisor == 0 ? "" : StringDecoder.decode("", 22))
                            .replaceAll("",
                            "" + (MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials() != null
                            ? MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()
                            : emptyCredentials) + "");
                    String[] sharedArgs = null;
                    // As in code 6, the caller's selection and arguments are merged only when both
                    // are non-null; otherwise sharedArgs stays null.
                    if (selection != null && selectionArgs != null) {
                        StringBuilder selectionBuilder = new StringBuilder();
                        int joinKey;
                        int joinStep;
                        if (Integer.parseInt("") != 0) {
                            joinKey = 0;
                            joinStep = 11;
                        } else {
                            selectionBuilder.append(sharedQuery);
                            joinKey = -37;
                            joinStep = 5;
                        }
                        int joinSeed;
                        if (joinStep != 0) {
                            // The connector key is -37 + 60 = 23 on the path that set -37.
                            joinKey += 60;
                            joinSeed = StringDecoder.seed();
                        } else {
                            joinKey = 1;
                            joinSeed = 1;
                        }
                        StringBuilder joinedBuilder = selectionBuilder.append(StringDecoder.substring(joinKey,
                                joinSeed * 4 % joinSeed == 0 ? "" : StringDecoder.decode("", 37)));
                        String formattedSelection = selection;
                        String stepText = "";
                        int formatStep;
                        if (Integer.parseInt("") != 0) {
                            formatStep = 14;
                        } else {
                            sharedArgs = selectionArgs;
                            stepText = "";
                            formatStep = 7;
                        }
                        int removeSeed;
                        int removeDivisor;
                        int removeFactor;
                        if (Integer.parseInt(formatStep != 0 ? "" : stepText) != 0) {
                            removeSeed = 1;
                            removeDivisor = 1;
                            removeFactor = 1;
                        } else {
                            removeSeed = StringDecoder.seed();
                            removeDivisor = removeSeed;
                            removeFactor = 4;
                        }
                        // A decoded substring is removed from the caller's selection before it is
                        // appended after the connector.
                        sharedQuery = joinedBuilder.append(formattedSelection.replace(StringDecoder.substring(6,
                                removeSeed * removeFactor % removeDivisor == 0 ? ""
                                : StringDecoder.decode("", 48)), "")).toString();
                    }
                    StringBuilder sharedBuilder = new StringBuilder();
                    int whereKey;
                    if (Integer.parseInt("") != 0) {
                        whereKey = 0;
                    } else {
                        sharedBuilder.append(sharedQuery);
                        joinFlag = 10;
                        whereKey = 33;
                    }
                    int whereSeed;
                    if (joinFlag != 0) {
                        // The key for the fragment placed before the subscriber clause is 33 - 20
                        // = 13.
                        whereKey -= 20;
                        whereSeed = StringDecoder.seed();
                    } else {
                        whereSeed = 1;
                        whereKey = 1;
                    }
                    String sharedRawQuery = sharedBuilder.append(StringDecoder.substring(whereKey,
                            whereSeed * 5 % whereSeed == 0 ? "" : StringDecoder.substring(10, "")))
                            .append(subscriberWhere).toString();
                    if (sortOrder == null) {
                        StringBuilder orderBuilder = new StringBuilder();
                        int dividend;
                        int orderFlag;
                        if (Integer.parseInt("") != 0) {
                            dividend = 256;
                            orderFlag = 15;
                        } else {
                            orderBuilder.append(sharedRawQuery);
                            dividend = 970;
                            orderFlag = 12;
                        }
                        int orderSeed;
                        int orderKey;
                        if (orderFlag != 0) {
                            // 970 / 187 is 5 in integer division (187 * 5 = 935, remainder 35),
                            // which selects the default-order fragment.
                            orderKey = dividend / 187;
                            orderSeed = StringDecoder.seed();
                        } else {
                            orderKey = 1;
                            orderSeed = 1;
                        }
                        sharedRawQuery = orderBuilder.append(StringDecoder.substring(orderKey,
                                orderSeed * 5 % orderSeed != 0 ? StringDecoder.substring(125, "") : ""))
                                .toString();
                    }
                    // A non-null sortOrder is not used on this raw path either. Only the decoded
                    // default order is ever appended.
                    cursor = db.rawQuery(sharedRawQuery, sharedArgs);
                }
            } else {
                // Code 2: the path id is concatenated into the where chunk as text rather than
                // bound, then the subscriber clause is appended, so one card is returned only if
                // it also belongs to the subscriber.
                int idSeed = StringDecoder.seed();
                queryBuilder.appendWhere(StringDecoder.substring(7,
                        idSeed * 4 % idSeed != 0 ? StringDecoder.decode("", 11) : "")
                        + uri.getLastPathSegment());
                String idOrder;
                if (sortOrder == null) {
                    int orderKey;
                    int orderSeed;
                    int orderDivisor;
                    if (Integer.parseInt("") != 0) {
                        orderKey = 1;
                        orderSeed = 1;
                        orderDivisor = 1;
                    } else {
                        orderSeed = StringDecoder.seed();
                        // With no sortOrder, this path decodes its default order from key 72.
                        orderKey = 72;
                        orderDivisor = orderSeed;
                    }
                    idOrder = StringDecoder.substring(orderKey,
                            orderSeed * 4 % orderDivisor != 0 ? StringDecoder.decode("", 15) : "");
                } else {
                    idOrder = sortOrder;
                }
                int andSeed = StringDecoder.seed();
                // This chunk follows the id chunk directly. Both end up inside the single
                // parenthesized builder clause that is ANDed with the caller's selection.
                queryBuilder.appendWhere(StringDecoder.substring(-87,
                        andSeed * 4 % andSeed == 0 ? "" : StringDecoder.substring(13, ""))
                        + subscriberWhere);
                cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, idOrder);
            }
        } else {
            // Code 1: the whole table filtered by the subscriber clause and the caller's
            // selection. With no sortOrder, the default order decoded from key -17 is used.
            String cardsOrder;
            if (sortOrder == null) {
                int orderKey;
                int orderSeed;
                int orderDivisor;
                if (Integer.parseInt("") != 0) {
                    orderKey = 1;
                    orderSeed = 1;
                    orderDivisor = 1;
                } else {
                    orderSeed = StringDecoder.seed();
                    orderKey = -17;
                    orderDivisor = orderSeed;
                }
                cardsOrder = StringDecoder.substring(orderKey,
                        orderSeed * 5 % orderDivisor == 0 ? "" : StringDecoder.substring(114, ""));
            } else {
                cardsOrder = sortOrder;
            }
            queryBuilder.appendWhere(subscriberWhere);
            cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, cardsOrder);
        }
        // Ties the cursor to the URI it was queried with, so a notifyChange on that URI marks the
        // cursor's content as changed.
        cursor.setNotificationUri(getContext().getContentResolver(),
                                  uri);
        return cursor;
    }

    /**
     * Updates by match code: 1 applies the caller's selection to the whole table, and 2 targets
     * one row by path id. Any other code throws. Unlike query, no path adds the subscriber clause,
     * and the method notifies the argument URI afterwards.
     */
    @Override
    public int update(Uri uri, ContentValues values,
                      String selection,
                      String[] selectionArgs) {
        int uriType                    =
          uriMatcher.match(uri);
        String parseText = "";
        int check = Integer.parseInt("");
        int lastSeed = 1;
        DBHandler handler;
        if (check != 0) {
            handler = null;
            uriType = 1;
        } else {
            handler = dbHandler;
        }
        // In the branch that leaves the handler null, this call would throw NullPointerException;
        // the other branch uses dbHandler.
        SQLiteDatabase sqlDB           =
          handler.getWritableDatabase();
        int rowsUpdated;

        if (uriType != 1) {
            int whereFlag = 4;
            // Codes other than 1 and 2, NO_MATCH included, throw with a decoded message plus the
            // URI, before any write.
            if (uriType != 2) {
                int seed = StringDecoder.seed();
                throw new IllegalArgumentException(
                    StringDecoder.decode(seed * 5 % seed != 0
                        ? StringDecoder.substring(15, "") : "", 4) + uri);
            }
            // The row id is the last path segment, kept as text and bound as an argument rather
            // than inlined.
            String id = uri
                .getLastPathSegment();
            int idCheck = Integer.parseInt("");
            int partFlag = 8;
            int argsFlag;
            String[] idArgs;
            if (idCheck != 0) {
                argsFlag = 5;
                id = null;
                idArgs = null;
            } else {
                idArgs = new String[1];
                argsFlag = 8;
            }
            if (argsFlag != 0) {
                idArgs[0] = id;
            }
            // With no selection, a decoded where clause is used with the id as its only bound
            // argument.
            if (TextUtils.isEmpty(selection)) {
                String name = OndotTables.CARDS.getName();
                int seed = StringDecoder.seed();
                rowsUpdated = sqlDB.update(name, values,
                        StringDecoder.decode(seed * 3 % seed == 0
                        ? "" : StringDecoder.decode("", 45), -68), idArgs);
            } else {
                // With a selection, the clause is the caller's selection plus three decoded parts
                // appended in order. Each part is produced by one decode that picks between two
                // inputs, then decoded again with its own key (32, 6 and 99).
                StringBuilder whereBuilder = new StringBuilder();
                int firstSeed;
                if (Integer.parseInt("") != 0) {
                    firstSeed = 1;
                } else {
                    whereBuilder.append(selection);
                    firstSeed = StringDecoder.seed();
                }
                String firstPart;
                if (firstSeed * 2 % firstSeed != 0) {
                    firstPart = StringDecoder.decode("", 49);
                } else {
                    firstPart = "";
                }
                if (Integer.parseInt("") == 0) {
                    firstPart = StringDecoder.decode(firstPart, 32);
                    partFlag = 2;
                }
                int secondSeed;
                if (partFlag != 0) {
                    whereBuilder.append(firstPart);
                    secondSeed = StringDecoder.seed();
                } else {
                    secondSeed = 1;
                }
                String secondPart;
                if (secondSeed * 2 % secondSeed != 0) {
                    secondPart = StringDecoder.substring(111, "");
                } else {
                    secondPart = "";
                }
                int secondFlag;
                if (Integer.parseInt("") != 0) {
                    secondFlag = 10;
                } else {
                    secondPart = StringDecoder.decode(secondPart, 6);
                    secondFlag = 4;
                }
                if (secondFlag != 0) {
                    whereBuilder.append(secondPart);
                    lastSeed = StringDecoder.seed();
                }
                String lastPart;
                if (lastSeed * 4 % lastSeed != 0) {
                    lastPart = StringDecoder.decode("", 100);
                } else {
                    lastPart = "";
                }
                String emptyText;
                if (Integer.parseInt("") != 0) {
                    emptyText = "";
                } else {
                    lastPart = StringDecoder.decode(lastPart, 99);
                    whereFlag = 3;
                    emptyText = "";
                }
                String where;
                if (whereFlag != 0) {
                    where = whereBuilder.append(lastPart).toString();
                } else {
                    where = null;
                    parseText = emptyText;
                }
                // The bind arguments come from OnDotAppUtils.addToStringArray applied to
                // selectionArgs and the id, so the caller's values and the row id are passed
                // together.
                String[] val = Integer.parseInt(parseText) != 0
                        ? null
                        : OnDotAppUtils.addToStringArray(selectionArgs, id);
                rowsUpdated = sqlDB.update(OndotTables.CARDS.getName(), values, where, val);
            }
        } else {
            // Code 1 updates with the caller's selection unchanged. Per SQLiteDatabase.update, a
            // null selection changes every row.
            rowsUpdated  =
              sqlDB.update(OndotTables.CARDS
                                                                                     .getName(),

                         values,
                       selection,
                         selectionArgs);
        }
        // Notifies the URI that was passed in. Delete notifies CONTENT_URI instead, so listeners
        // registered only on a single-row URI hear updates to that row here.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }

    /**
     * An inner, non-static class, so each instance holds its CardsProvider and reaches the
     * provider's context and observer field through CardsProvider.this.
     */
    public class UpdatedDependentTableObserver
      extends ContentObserver {
        
        /**
         * Created without a Handler, so ContentObserver calls onChange directly on the thread that
         * dispatches the change instead of posting it to a Looper.
         */
        public UpdatedDependentTableObserver() {
            super(null);
        }

     
        /**
         * The older single-argument callback forwards to the two-argument form. Any
         * RuntimeException from the relay or from unregistering is caught here and dropped, so it
         * does not reach the dispatching thread.
         */
        @Override
        public void onChange(boolean selfChange) {

            try
            {
                onChange(selfChange , null);
            }

            catch
                (RuntimeException exception) {

            }
        }

      
        /**
         * Relays one change from the shared-user provider as a change to CONTENT_URI, then
         * unregisters. After that, only a later insert that meets the InsertionCount condition
         * registers the observer again.
         */
        @Override
        public void onChange(boolean selfChange,
                             Uri uri) {
            ContentProvider provider = CardsProvider.this;
            int notifyFlag;
            ContentResolver resolver;
            Uri cardsUri;
            if (Integer.parseInt("") != 0) {
                notifyFlag = 13;
                resolver = null;
                cardsUri = null;
            } else {
                resolver = provider.getContext().getContentResolver();
                cardsUri = CardsProvider.CONTENT_URI;
                notifyFlag = 9;
            }
            if (notifyFlag != 0) {
                // The third argument, false, is syncToNetwork, so the relayed notification does
                // not request a sync. The null observer argument means no observer is excluded
                // from it.
                resolver.notifyChange(cardsUri, null, false);
            }
            CardsProvider cardsProvider = CardsProvider.this;
            // Unregisters the instance stored in the provider's field, which is this same object
            // when insert registered it. The null check covers a provider whose field was never
            // set.
            if(cardsProvider.dependentTableObserver != null) {

                cardsProvider.getContext().getContentResolver()
                    .unregisterContentObserver(
                        CardsProvider.this.dependentTableObserver);
            }

        }
    }

}
