/*
 * Serves the transaction attribute table through a content provider backed by a SQLCipher database
 * from the inherited dbHandler. A static UriMatcher maps the bare table path to code 1 (whole
 * table) and the table path plus a suffix to code 2 (one row keyed by the last path segment).
 * query, insert, update and delete each match the incoming Uri, run their SQL and notify the
 * content resolver about that Uri. query checks the projection against a fixed column list and
 * limits reads to the current subscriber.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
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
 * Holds no per-instance fields; every operation uses the inherited dbHandler together with the
 * static matcher, authority and table name built once at class load.
 */
public class TransactionAttributeProvider extends DBProvider {
    /**
     * Resolved during static initialization, before any instance exists; if the lookup threw a
     * RuntimeException this is null, and that null flows into CONTENT_URI and both matcher
     * registrations below.
     */
    private static final String authority = getAuthority();
    /**
     * The same table name is used in every SQL call here and as the first part of the Uri that
     * insert returns.
     */
    private static final String tableName = OndotTables.TRANSACTION_ATTRIBUTE.getName();
    public static final Uri CONTENT_URI;

    /**
     * Public column-name constants for callers building ContentValues, selections and projections;
     * nothing inside this class reads them.
     */
    public static final String TRANSACTION_REFERENCE_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String ATTRIBUTE_VALUE = "";
    public static final String DYNAMIC_ATTRIBUTE_ID = "";

    /**
     * Built once in the static block and shared by all instances; match returns 1, 2 or the
     * no-match code given to the constructor.
     */
    private static final UriMatcher uriMatcher;

    /**
     * Same value as the row-level code registered in the static block, although the matcher and
     * the switch logic use the literal 2 directly.
     */
    public static final int TRANSACTION_ID = 2;

    static {
        // The scheme prefix comes from StringDecoder and is joined with the authority, a separator
        // and the table name, so CONTENT_URI points at the whole-table path that maps to code 1.
        StringBuilder uriBuilder = new StringBuilder();
        int uriSeed = StringDecoder.replace();
        CONTENT_URI = Uri.parse(uriBuilder.append(StringDecoder.replace(uriSeed * 4 % uriSeed == 0 ? ""
                : StringDecoder.substring(96, ""), 95)).append(authority).append("")
                .append(tableName).toString());
        // The constructor argument is what match returns when no rule fits; delete, query and
        // update reject any code other than 1 or 2, and insert rejects anything but 1.
        uriMatcher = new UriMatcher(-1);
        // The bare table path maps to code 1, which every operation treats as acting on the whole
        // table with the caller's selection.
        uriMatcher.addURI(authority, TransactionAttributeProvider.tableName, 1);
        // The table name plus a StringDecoder suffix maps to code 2; the operations then take the
        // row key from uri.getLastPathSegment().
        StringBuilder itemPathBuilder = new StringBuilder().append(tableName);
        int itemSeed = StringDecoder.replace();
        uriMatcher.addURI(authority,
                itemPathBuilder.append(StringDecoder.replace(itemSeed * 3 % itemSeed != 0
                ? StringDecoder.substring(80, "") : "", 6)).toString(), 2);
    }

    /**
     * Runs inside the static initializer, so it needs the application instance to exist already;
     * catching RuntimeException lets the class load with a null authority instead of failing its
     * initialization.
     */
    private static String getAuthority() {
        try {
            Context applicationContext = MCSApplicationInstance.getInstance();
            return ContentProviderUtility.getAuthority(applicationContext, TransactionAttributeProvider.class);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    // Rejects projections that ask for columns outside the decoded column list.
    private void checkProjection(String[] projection) {
        int lastGuard = 6;
        // Six slots, filled in order 0 to 5 below, each with a column name produced by
        // StringDecoder; this array is what a requested projection is checked against.
        String[] availableColumns = new String[6];
        // The guard and flag variables only choose between branches; on the path where every
        // parsed flag is zero, each else branch stores one column and moves columnIndex forward by
        // one.
        int skipFirst = Integer.parseInt("");
        int thirdGuard = 11;
        HashSet<String> requestedColumns = null;
        int columnIndex = 0;
        String lastFlag = "";
        int lastSeed = 1;
        int firstGuard;
        String firstFlag;
        String[] columns;
        int firstBase;
        int firstIndex;
        if (skipFirst != 0) {
            firstGuard = 9;
            firstFlag = "";
            columns = null;
            firstBase = 0;
            firstIndex = 1;
        } else {
            columns = availableColumns;
            firstBase = 27;
            firstGuard = 11;
            firstIndex = 0;
            firstFlag = "";
        }
        int firstKey;
        if (firstGuard != 0) {
            // On the zero-flag path firstBase is 27 and firstGuard is 11, so the key passed to
            // StringDecoder is 27 * 25 = 675.
            firstKey = firstBase * 25;
            firstFlag = "";
        } else {
            firstKey = 1;
        }
        int skipFirstSeed = Integer.parseInt(firstFlag);
        int lastFactor = 2;
        int firstSeed;
        int firstModulus;
        int firstFactor;
        if (skipFirstSeed != 0) {
            firstSeed = 1;
            firstModulus = 1;
            firstFactor = 1;
        } else {
            firstSeed = StringDecoder.substring();
            firstModulus = firstSeed;
            firstFactor = 2;
        }
        String firstColumn = StringDecoder.substring(firstKey,
                firstSeed * firstFactor % firstModulus == 0 ? ""
                : StringDecoder.substring(31, ""));
        int skipSecond = Integer.parseInt("");
        int fifthGuard = 13;
        String secondFlag;
        int secondGuard;
        if (skipSecond != 0) {
            secondFlag = "";
            secondGuard = 13;
        } else {
            // The first column goes into slot 0 (firstIndex), and columnIndex becomes 1 for the
            // next store.
            columns[firstIndex] = firstColumn;
            secondGuard = 7;
            columns = availableColumns;
            secondFlag = "";
            columnIndex = 1;
        }
        if (secondGuard != 0) {
            secondFlag = "";
        } else {
            columnIndex = 1;
        }
        int secondSeed;
        int secondModulus;
        int secondFactor;
        if (Integer.parseInt(secondFlag) != 0) {
            secondSeed = 1;
            secondModulus = 1;
            secondFactor = 1;
        } else {
            secondSeed = StringDecoder.substring();
            secondModulus = secondSeed;
            secondFactor = 2;
        }
        String secondColumn = StringDecoder.substring(-56,
                secondSeed * secondFactor % secondModulus == 0 ? ""
                : StringDecoder.replace("", 64));
        String thirdFlag;
        if (Integer.parseInt("") != 0) {
            thirdFlag = "";
            thirdGuard = 14;
        } else {
            // The second column goes into slot 1, and columnIndex moves on to 2.
            columns[columnIndex] = secondColumn;
            columns = availableColumns;
            thirdFlag = "";
            columnIndex = 2;
        }
        int skipThirdSeed = Integer.parseInt(thirdGuard != 0 ? "" : thirdFlag);
        int lastIndex = 5;
        int thirdSeed;
        int thirdModulus;
        int thirdFactor;
        if (skipThirdSeed != 0) {
            thirdSeed = 1;
            thirdModulus = 1;
            thirdFactor = 1;
        } else {
            thirdSeed = StringDecoder.substring();
            thirdModulus = thirdSeed;
            thirdFactor = 5;
        }
        String thirdColumn = StringDecoder.substring(5,
                thirdSeed * thirdFactor % thirdModulus != 0 ? StringDecoder.replace("", 68) : "");
        String fourthFlag;
        int fourthGuard;
        if (Integer.parseInt("") != 0) {
            fourthFlag = "";
            fourthGuard = 14;
        } else {
            // The third column goes into slot 2, and columnIndex moves on to 3.
            columns[columnIndex] = thirdColumn;
            fourthGuard = 12;
            columns = availableColumns;
            fourthFlag = "";
            columnIndex = 3;
        }
        int fourthSeed;
        int fourthModulus;
        int fourthFactor;
        if (Integer.parseInt(fourthGuard != 0 ? "" : fourthFlag) != 0) {
            fourthSeed = 1;
            fourthModulus = 1;
            fourthFactor = 1;
        } else {
            fourthSeed = StringDecoder.substring();
            fourthModulus = fourthSeed;
            fourthFactor = 3;
        }
        String fourthColumn = StringDecoder.substring(3,
                fourthSeed * fourthFactor % fourthModulus == 0 ? ""
                : StringDecoder.replace("", 119));
        int skipFifth = Integer.parseInt("");
        int fifthFactor = 4;
        String fifthFlag;
        if (skipFifth != 0) {
            fifthFlag = "";
        } else {
            // The fourth column goes into slot 3, and columnIndex moves on to 4.
            columns[columnIndex] = fourthColumn;
            columns = availableColumns;
            fifthFlag = "";
            fifthGuard = 14;
            columnIndex = 4;
        }
        int fifthSeed;
        int fifthModulus;
        if (Integer.parseInt(fifthGuard != 0 ? "" : fifthFlag) != 0) {
            fifthSeed = 1;
            fifthModulus = 1;
            fifthFactor = 1;
        } else {
            fifthSeed = StringDecoder.substring();
            fifthModulus = fifthSeed;
        }
        String fifthColumn = StringDecoder.substring(47,
                fifthSeed * fifthFactor % fifthModulus != 0 ? StringDecoder.substring(37, "") : "");
        if (Integer.parseInt("") != 0) {
            lastFlag = "";
            lastIndex = columnIndex;
        } else {
            // The fifth column goes into slot 4; lastIndex keeps its starting value of 5 for the
            // final store.
            columns[columnIndex] = fifthColumn;
            columns = availableColumns;
            lastGuard = 3;
        }
        int lastModulus;
        if (Integer.parseInt(lastGuard != 0 ? "" : lastFlag) != 0) {
            lastModulus = 1;
            lastFactor = 1;
        } else {
            lastSeed = StringDecoder.substring();
            lastModulus = lastSeed;
        }
        // The sixth column fills slot 5, which completes the array before any comparison is made.
        columns[lastIndex] = StringDecoder.substring(96,
                lastSeed * lastFactor % lastModulus != 0 ? StringDecoder.substring(66, "")
                : "");

        // A null projection skips the check entirely, so the query returns every column of the
        // table.
        if (projection != null) {
            // Building a set collapses repeated names, so a projection listing the same column
            // twice passes whenever that column is known.
            HashSet<String> columnSet = new HashSet<>(Arrays.asList(projection));
            if (Integer.parseInt("") == 0) {
                HashSet<String> availableColumnsSet = new HashSet<>(Arrays.asList(availableColumns));
                requestedColumns = columnSet;
                columnSet = availableColumnsSet;
            }

            // Every requested name must be among the six known columns; one unknown name is enough
            // to reject the whole projection.
            if (!columnSet.containsAll(requestedColumns)) {
                int seed;
                // The message is a StringDecoder prefix followed by the full requested projection,
                // so the caller can see which names were asked for.
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(134,
                        (seed = StringDecoder.substring()) * 3 % seed == 0
                        ? "" : StringDecoder.substring(85, "")))
                        .append(Arrays.toString(projection)).toString());
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int skipMatch = Integer.parseInt("");
        int argsGuard = 8;
        int idClauseGuard = 10;
        int closeSeed = 1;
        int handlerGuard;
        int uriType;
        if (skipMatch != 0) {
            handlerGuard = 10;
            uriType = 1;
        } else {
            // The Uri is matched first; the branches below act on code 1 (table) or code 2 (single
            // row).
            uriType = uriMatcher.match(uri);
            handlerGuard = 8;
        }
        DBHandler handler;
        if (handlerGuard != 0) {
            handler = this.dbHandler;
        } else {
            uriType = 1;
            handler = null;
        }
        // The writable database is opened before the Uri is validated, so an unmatched Uri still
        // opens it before the exception is thrown.
        SQLiteDatabase sqlDB = handler.getWritableDatabase();

        int rowsDeleted;
        // Code 1 passes the caller's selection and arguments to SQLite unchanged, so a null
        // selection deletes every row in the table.
        if (uriType != 1) {
            if (uriType != 2) {
                int seed;
                // Any code other than 1 or 2 ends up here; the message is a StringDecoder prefix
                // followed by the rejected Uri.
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(178,
                        (seed = StringDecoder.substring()) * 2 % seed != 0
                        ? StringDecoder.substring(15, "") : ""))
                        .append(uri).toString());
            }
            // The row key is whatever follows the last slash of the Uri and is always passed as a
            // bound argument, never spliced into the SQL text.
            String id = uri.getLastPathSegment();
            int idArgsGuard;
            String[] newSelectionArgs;
            if (Integer.parseInt("") != 0) {
                idArgsGuard = 14;
                id = null;
                newSelectionArgs = null;
            } else {
                // A one-element argument array holding only the row key, used when the caller
                // supplied no selection.
                newSelectionArgs = new String[1];
                idArgsGuard = 10;
            }
            int closeBase = 0;
            if (idArgsGuard != 0) {
                newSelectionArgs[0] = id;
            }
            // With no caller selection, the where clause is a fixed StringDecoder fragment whose
            // single placeholder is bound to the row key.
            if (TextUtils.isEmpty(selection)) {
                String table = OndotTables.TRANSACTION_ATTRIBUTE.getName();
                int seed = StringDecoder.substring();
                rowsDeleted = sqlDB.delete(table,
                        StringDecoder.substring(-68,
                        seed * 3 % seed != 0 ? StringDecoder.replace("", 40)
                        : ""), newSelectionArgs);
            } else {
                // With a caller selection, the where clause is the selection followed by three
                // StringDecoder fragments, and the row key is appended after the caller's
                // arguments so placeholder order matches.
                StringBuilder sb = new StringBuilder();
                int skipSelection = Integer.parseInt("");
                int closeGuard = 13;
                int openGuard;
                int openKey;
                if (skipSelection != 0) {
                    openGuard = 11;
                    openKey = 0;
                } else {
                    sb.append(selection);
                    openKey = 30;
                    openGuard = 13;
                }
                int openSeed;
                if (openGuard != 0) {
                    // On the normal path openKey is 30 and gains 106 here, so the opening fragment
                    // is produced with key 136.
                    openKey += 106;
                    openSeed = StringDecoder.substring();
                } else {
                    openSeed = 1;
                    openKey = 1;
                }
                String openClause = StringDecoder.substring(openKey,
                        openSeed * 5 % openSeed == 0 ? ""
                        : StringDecoder.replace("", 16));
                int idDividend;
                int idDivisor;
                if (Integer.parseInt("") != 0) {
                    idDividend = 256;
                    idDivisor = 256;
                    idClauseGuard = 12;
                } else {
                    sb.append(openClause);
                    idDividend = 1420;
                    idDivisor = 210;
                }
                int idKey;
                int idSeed;
                if (idClauseGuard != 0) {
                    // Integer division gives 1420 / 210 = 6, the key for the id fragment.
                    idKey = idDividend / idDivisor;
                    idSeed = StringDecoder.substring();
                } else {
                    idKey = 1;
                    idSeed = 1;
                }
                String idClause = StringDecoder.substring(idKey,
                        idSeed * 4 % idSeed == 0 ? ""
                        : StringDecoder.substring(37, ""));
                int closeOffset;
                if (Integer.parseInt("") != 0) {
                    closeOffset = 0;
                } else {
                    sb.append(idClause);
                    closeBase = -5;
                    closeOffset = 45;
                    closeGuard = 6;
                }
                int closeModulus;
                int closeKey;
                if (closeGuard != 0) {
                    closeModulus = StringDecoder.substring();
                    // closeBase is -5 and closeOffset is 45, so the closing fragment uses key -5 -
                    // 45 = -50.
                    closeKey = closeBase - closeOffset;
                    closeSeed = closeModulus;
                } else {
                    closeModulus = 1;
                    closeKey = 1;
                }
                String closeClause = StringDecoder.substring(closeKey,
                        closeSeed * 5 % closeModulus != 0 ? StringDecoder.substring(79, "")
                        : "");
                String whereClause;
                if (Integer.parseInt("") != 0) {
                    whereClause = null;
                    argsGuard = 12;
                } else {
                    whereClause = sb.append(closeClause).toString();
                }
                // The row key is added as the last argument, matching the id placeholder that
                // comes after everything in the caller's selection.
                String[] whereArgs = argsGuard != 0 ? OnDotAppUtils.addToStringArray(selectionArgs, id) : null;
                rowsDeleted = sqlDB.delete(OndotTables.TRANSACTION_ATTRIBUTE.getName(), whereClause, whereArgs);
            }
        } else {
            rowsDeleted = sqlDB.delete(OndotTables.TRANSACTION_ATTRIBUTE.getName(), selection, selectionArgs);
        }

        // Observers registered on this Uri, including cursors from query, are told to reload even
        // when no rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the whole-table code is accepted here; a row Uri, or any Uri the matcher does not
        // know, is rejected.
        int uriType = uriMatcher.match(uri);
        int skipHandler = Integer.parseInt("");
        String separator = null;
        int databaseGuard;
        DBHandler handler;
        if (skipHandler != 0) {
            databaseGuard = 5;
            uriType = 1;
            handler = null;
        } else {
            handler = dbHandler;
            databaseGuard = 4;
        }
        // As in delete, the writable database is opened before the Uri check.
        SQLiteDatabase sqlDB = databaseGuard != 0 ? handler.getWritableDatabase() : null;
        if (uriType != 1) {
            int seed;
            throw new IllegalArgumentException(new StringBuilder()
                    .append(StringDecoder.replace((seed = StringDecoder.replace()) * 4 % seed
                    != 0 ? StringDecoder.substring(125, "") : "",
                    167)).append(uri).toString());
        }
        // The ContentValues are written as given; whatever id insert returns, including a failure
        // value, is used unchanged in the result.
        long id = sqlDB.insert(OndotTables.TRANSACTION_ATTRIBUTE.getName(), null, values);
        Context context = getContext();
        if (Integer.parseInt("") == 0) {
            // The change is announced on the Uri the caller passed in, before the result Uri is
            // built.
            context.getContentResolver().notifyChange(uri, null);
        }
        StringBuilder sb = new StringBuilder();
        int idGuard;
        if (Integer.parseInt("") != 0) {
            idGuard = 13;
        } else {
            sb.append(tableName);
            separator = "";
            idGuard = 12;
        }
        if (idGuard != 0) {
            sb.append(separator);
        } else {
            id = 0L;
        }
        // The returned Uri is the table name, a separator and the row id, with no scheme or
        // authority in front of it.
        return Uri.parse(sb.append(id).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String credentialsFlag = "";
        int skipCheck = Integer.parseInt("");
        int credentialsGuard = 10;
        String skippedFlag = "";
        Context context = null;
        String s0;
        int tablesGuard;
        if (skipCheck != 0) {
            s0 = "";
            queryBuilder = null;
            tablesGuard = 11;
        } else {
            // The projection is checked before the database is opened, so a bad column name fails
            // without touching storage.
            checkProjection(projection);
            tablesGuard = 10;
            s0 = "";
        }
        if (tablesGuard != 0) {
            // Only the transaction attribute table is queried; no joins are set up.
            queryBuilder.setTables(OndotTables.TRANSACTION_ATTRIBUTE.getName());
            s0 = "";
        }
        int skipBuilder = Integer.parseInt(s0);
        int whereGuard = 8;
        StringBuilder sb;
        int prefixGuard;
        if (skipBuilder != 0) {
            sb = null;
            prefixGuard = 8;
        } else {
            sb = new StringBuilder();
            s0 = "";
            prefixGuard = 11;
        }
        int prefixSeed;
        int prefixModulus;
        int prefixFactor;
        if (Integer.parseInt(prefixGuard != 0 ? "" : s0) != 0) {
            prefixSeed = 1;
            prefixModulus = 1;
            prefixFactor = 1;
        } else {
            prefixSeed = StringDecoder.substring();
            prefixModulus = prefixSeed;
            prefixFactor = 2;
        }
        // The subscriber filter starts with a StringDecoder fragment produced with key 1755, which
        // the credentials string from MCSUserModel then follows.
        String subscriberClause = StringDecoder.substring(1755,
                prefixSeed * prefixFactor % prefixModulus == 0 ? ""
                : StringDecoder.substring(11, ""));
        if (Integer.parseInt("") != 0) {
            skippedFlag = "";
        } else {
            sb.append(subscriberClause);
            context = getContext();
            credentialsGuard = 7;
        }
        // Restrict rows to the signed-in subscriber.
        if (credentialsGuard != 0) {
            sb.append(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
        } else {
            credentialsFlag = skippedFlag;
        }
        if (Integer.parseInt(credentialsFlag) == 0) {
            sb.append("");
            whereGuard = 3;
        }
        if (whereGuard != 0) {
            // appendWhere adds the subscriber filter as raw text; SQLiteQueryBuilder combines it
            // with the caller's selection, so callers cannot read outside their subscriber.
            queryBuilder.appendWhere(sb.toString());
        }

        // Matching happens after the subscriber filter is built, so an unknown Uri is rejected
        // only after that work but before any read.
        int uriType = uriMatcher.match(uri);
        if (uriType != 1) {
            if (uriType != 2) {
                int seed;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(585,
                        (seed = StringDecoder.substring()) * 5 % seed == 0
                        ? ""
                        : StringDecoder.substring(75, ""))).append(uri).toString());
            }
            StringBuilder idBuilder = new StringBuilder();
            int seed = StringDecoder.substring();
            // For a row Uri, a StringDecoder fragment is added to the where text and the row key
            // is then appended as an escaped SQL literal rather than a bound argument.
            queryBuilder.appendWhere(idBuilder.append(StringDecoder.substring(-64,
                    seed * 3 % seed != 0
                    ? StringDecoder.replace("", 28)
                    : "")).toString());
            queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
        }
        // A readable handle is enough here; no grouping or having clause is applied, and the
        // caller's sort order is passed straight through.
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        Cursor cursor = queryBuilder.query(db, projection, selection,
                selectionArgs, null, null, sortOrder);

        if (cursor != null) {
            // Registering the notification Uri lets notifyChange calls from insert, update and
            // delete on this Uri refresh the returned cursor; a null cursor is returned as is.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        // Same flow as delete: match the Uri, open the writable database, then branch on code 1 or
        // 2.
        int uriType = uriMatcher.match(uri);
        String argsFlag = "";
        int skipHandler = Integer.parseInt("");
        int closeSeed = 1;
        DBHandler handler;
        if (skipHandler != 0) {
            uriType = 1;
            handler = null;
        } else {
            handler = dbHandler;
        }
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        int rowsUpdated;
        // Any code other than 1 or 2 throws after the database is opened; the message is a
        // StringDecoder prefix followed by the Uri.
        if (uriType != 1) {
            if (uriType != 2) {
                int seed;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.replace((seed = StringDecoder.replace()) * 2
                        % seed != 0
                        ? StringDecoder.replace("", 49)
                        : "", 64)).append(uri).toString());
            }
            // The row key from the last path segment is bound as an argument, just as in delete.
            String id = uri.getLastPathSegment();
            int idArgsGuard;
            String[] selectionArgs2;
            if (Integer.parseInt("") != 0) {
                idArgsGuard = 10;
                id = null;
                selectionArgs2 = null;
            } else {
                selectionArgs2 = new String[1];
                idArgsGuard = 4;
            }
            if (idArgsGuard != 0) {
                selectionArgs2[0] = id;
            }
            // With no caller selection, a single StringDecoder fragment becomes the where clause
            // and its placeholder is bound to the row key.
            if (TextUtils.isEmpty(selection)) {
                String table = OndotTables.TRANSACTION_ATTRIBUTE.getName();
                int seed = StringDecoder.replace();
                rowsUpdated = sqlDB.update(table, values,
                        StringDecoder.replace(seed * 3 % seed == 0 ? ""
                        : StringDecoder.substring(13, ""), 235),
                        selectionArgs2);
            } else {
                // The caller's selection comes first, then an opening fragment, an id fragment and
                // a closing fragment, each run through StringDecoder.replace.
                StringBuilder sb = new StringBuilder();
                int openSeed;
                if (Integer.parseInt("") != 0) {
                    openSeed = 1;
                } else {
                    sb.append(selection);
                    openSeed = StringDecoder.replace();
                }
                String openClause;
                if (openSeed * 2 % openSeed != 0) {
                    openClause = StringDecoder.substring(95, "");
                } else {
                    openClause = "";
                }
                int skipOpen = Integer.parseInt("");
                int idGuard = 5;
                sb.append(skipOpen == 0 ? StringDecoder.replace(openClause, 5) : openClause);
                int idSeed = StringDecoder.replace();
                String idClause;
                if (idSeed * 2 % idSeed == 0) {
                    idClause = "";
                } else {
                    idClause = StringDecoder.replace("", 28);
                }
                int skipId = Integer.parseInt("");
                int whereGuard = 8;
                if (skipId == 0) {
                    idClause = StringDecoder.replace(idClause, 5);
                    idGuard = 8;
                }
                if (idGuard != 0) {
                    sb.append(idClause);
                    closeSeed = StringDecoder.replace();
                }
                String closeClause;
                if (closeSeed * 2 % closeSeed == 0) {
                    closeClause = "";
                } else {
                    closeClause = StringDecoder.substring(63, "");
                }
                String skippedFlag;
                if (Integer.parseInt("") != 0) {
                    skippedFlag = "";
                } else {
                    closeClause = StringDecoder.replace(closeClause, 58);
                    whereGuard = 6;
                    skippedFlag = "";
                }
                String whereClause;
                if (whereGuard != 0) {
                    whereClause = sb.append(closeClause).toString();
                } else {
                    argsFlag = skippedFlag;
                    whereClause = null;
                }
                // The row key goes after the caller's arguments so it binds to the id placeholder
                // at the end of the combined clause.
                String[] whereArgs = Integer.parseInt(argsFlag) != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id);
                rowsUpdated = sqlDB.update(OndotTables.TRANSACTION_ATTRIBUTE.getName(), values, whereClause, whereArgs);
            }
        } else {
            // Code 1 applies the values to every row matching the caller's selection, or to every
            // row when the selection is null.
            rowsUpdated = sqlDB.update(OndotTables.TRANSACTION_ATTRIBUTE.getName(), values, selection, selectionArgs);
        }

        // Observers of this Uri are notified whether or not any row changed, and the count comes
        // from SQLite.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
