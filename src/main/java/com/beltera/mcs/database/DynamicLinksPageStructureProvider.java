/*
 * Exposes one database table, the one named by OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE, through
 * the Android ContentProvider API. A UriMatcher built once in the static block sorts each incoming
 * URI into the whole-table pattern (code 0) or the table-plus-suffix pattern (code 1), and each
 * override branches on that code. Query, update and delete treat code 1 as a single row addressed
 * by the URI's last path segment and add a where clause for it; insert handles both codes the same
 * way and writes with replace. Writes go through the inherited dbHandler's writable database, and
 * insert, update and delete each end with notifyChange on the request URI. Query first checks the
 * projection against a fixed list of eight names, then passes a configured SQLiteQueryBuilder to
 * getCursor.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 * Relies on the inherited dbHandler for database access and on the inherited getCursor to run
 * queries; all URI routing comes from the static fields set up below.
 */
public class DynamicLinksPageStructureProvider extends DBProvider {
    /**
     * Table name read once from OndotTables; the matcher, CONTENT_URI and the URI that insert
     * returns all build on it, while the SQL calls read the enum again directly.
     */
    private static final String tableName;
    /**
     * Provider authority looked up at class load; it can be null when resolveAuthority fails.
     */
    private static final String authority;

    /**
     * Maps a URI to 0 for the table path or 1 for the table path plus the extra suffix; anything
     * else yields NO_MATCH, and every override throws for that.
     */
    private static final UriMatcher uriMatcher;
    /**
     * Public URI for clients, built by concatenating a prefix returned by StringDecoder, the
     * authority, a separator and the table name.
     */
    public static final Uri CONTENT_URI;

    /**
     * Column-name constants for callers; checkProjection does not read them and builds its own
     * eight-entry list, so renaming a column touches both places.
     */
    public static final String PAGE_REFERENCE_ID = "";
    public static final String REFERENCE_ID = "";
    public static final String IS_LINK = "";
    public static final String IS_DYNAMIC = "";
    public static final String GROUP_LABEL = "";
    public static final String GROUP_KEY = "";
    public static final String GROUP_TYPE = "";
    public static final String GROUP_ORDER = "";

    /**
     * Catching RuntimeException here stops a failed lookup from aborting static initialisation of
     * the class; callers then get a null authority.
     */
    private static String resolveAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), DynamicLinksPageStructureProvider.class);
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    static {
        // Must run before CONTENT_URI and uriMatcher are built, because both concatenate authority
        // and tableName.
        authority = resolveAuthority();
        tableName = OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE.getName();

        int uriCheck = StringDecoder.substring();
        // The second argument to StringDecoder.substring depends on the uriCheck * 4 % uriCheck
        // test; for example, with uriCheck 3 the test computes 12 % 3 = 0 and the literal branch
        // is chosen.
        CONTENT_URI = Uri.parse(StringDecoder.substring(5, uriCheck * 4 % uriCheck == 0 ? "" : StringDecoder.substring(86, "")) + authority + "" + tableName);

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 0 addresses the whole table; every CRUD override consults this matcher first.
        uriMatcher.addURI(authority, tableName, 0);
        int itemCheck = StringDecoder.substring();
        // Code 1 adds a suffix to the table path; for this code, delete, update and query read the
        // row key from the URI's last path segment.
        uriMatcher.addURI(authority, tableName + StringDecoder.substring(63, itemCheck * 5 % itemCheck == 0 ? "" : StringDecoder.substring(44, "")), 1);
    }

    // Rejects projections that ask for columns this table does not have.
    private void checkProjection(String[] projection) {
        // Fills the eight slots of available one at a time, each with a StringDecoder.replace
        // result, then compares the request against them; the step and skip variables only decide
        // whether each slot assignment runs.
        int columnStep = 8;
        String[] available = new String[8];
        int skip = Integer.parseInt("");
        HashSet<String> requestedColumns = null;
        int lastIndex = 0;
        int lastSeed = 1;
        String[] columns;
        int seed0;
        int index0;
        if (skip != 0) {
            columns = null;
            seed0 = 1;
            index0 = 1;
        } else {
            seed0 = StringDecoder.replace();
            columns = available;
            index0 = 0;
        }
        String name0;
        if (seed0 * 3 % seed0 == 0) {
            name0 = "";
        } else {
            name0 = StringDecoder.replace("", 3);
        }
        int skip0 = Integer.parseInt("");
        String lastText = "";
        int step0;
        String text0;
        if (skip0 != 0) {
            step0 = 13;
            text0 = "";
        } else {
            name0 = StringDecoder.replace(name0, 407);
            step0 = 9;
            text0 = "";
        }
        if (step0 != 0) {
            // On the branch that points columns at available, index0 is 0, so this writes the
            // first name into available.
            columns[index0] = name0;
            columns = available;
            text0 = "";
        }
        int seed1;
        int divisor1;
        int factor1;
        if (Integer.parseInt(text0) != 0) {
            seed1 = 1;
            divisor1 = 1;
            factor1 = 1;
        } else {
            seed1 = StringDecoder.replace();
            factor1 = 3;
            divisor1 = seed1;
        }
        String name1;
        if (seed1 * factor1 % divisor1 != 0) {
            name1 = StringDecoder.replace("", 56);
        } else {
            name1 = "";
        }
        // Slot 1 is written directly; the conditional picks either the replaced text or the raw
        // name1.
        columns[1] = Integer.parseInt("") == 0 ? StringDecoder.replace(name1, 61) : name1;
        int seed2;
        int divisor2;
        int factor2;
        if (Integer.parseInt("") != 0) {
            seed2 = 1;
            divisor2 = 1;
            factor2 = 1;
        } else {
            seed2 = StringDecoder.replace();
            divisor2 = seed2;
            factor2 = 5;
        }
        String name2;
        if (seed2 * factor2 % divisor2 == 0) {
            name2 = "";
        } else {
            name2 = StringDecoder.replace("", 60);
        }
        int skip2 = Integer.parseInt("");
        int lastStep = 11;
        String text2;
        if (skip2 != 0) {
            text2 = "";
            columnStep = 11;
        } else {
            name2 = StringDecoder.replace(name2, 6);
            text2 = "";
        }
        int factor3 = 2;
        if (columnStep != 0) {
            // columnStep keeps its initial 8 unless the skip branch sets it to 11, so this guard
            // is non-zero on both paths.
            available[2] = name2;
            text2 = "";
        }
        int seed3;
        int divisor3;
        if (Integer.parseInt(text2) != 0) {
            seed3 = 1;
            divisor3 = 1;
            factor3 = 1;
        } else {
            seed3 = StringDecoder.replace();
            divisor3 = seed3;
        }
        String name3;
        if (seed3 * factor3 % divisor3 != 0) {
            name3 = StringDecoder.substring(74, "");
        } else {
            name3 = "";
        }
        String text3;
        int step3;
        if (Integer.parseInt("") != 0) {
            text3 = "";
            step3 = 5;
        } else {
            name3 = StringDecoder.replace(name3, 113);
            text3 = "";
            step3 = 6;
        }
        if (step3 != 0) {
            available[3] = name3;
            text3 = "";
        }
        int seed4;
        int divisor4;
        int factor4;
        if (Integer.parseInt(text3) != 0) {
            seed4 = 1;
            divisor4 = 1;
            factor4 = 1;
        } else {
            seed4 = StringDecoder.replace();
            divisor4 = seed4;
            factor4 = 5;
        }
        String name4;
        if (seed4 * factor4 % divisor4 == 0) {
            name4 = "";
        } else {
            name4 = StringDecoder.replace("", 7);
        }
        int step4;
        String text4;
        if (Integer.parseInt("") != 0) {
            step4 = 14;
            text4 = "";
        } else {
            name4 = StringDecoder.replace(name4, 6);
            step4 = 11;
            text4 = "";
        }
        if (step4 != 0) {
            available[4] = name4;
            text4 = "";
        }
        int seed5;
        int divisor5;
        int factor5;
        if (Integer.parseInt(text4) != 0) {
            seed5 = 1;
            divisor5 = 1;
            factor5 = 1;
        } else {
            seed5 = StringDecoder.replace();
            divisor5 = seed5;
            factor5 = 4;
        }
        String name5;
        if (seed5 * factor5 % divisor5 == 0) {
            name5 = "";
        } else {
            name5 = StringDecoder.replace("", 29);
        }
        String text5;
        int step5;
        if (Integer.parseInt("") != 0) {
            text5 = "";
            step5 = 4;
        } else {
            name5 = StringDecoder.replace(name5, 2961);
            step5 = 15;
            text5 = "";
        }
        if (step5 != 0) {
            available[5] = name5;
            text5 = "";
        }
        int index6;
        int seed6;
        int divisor6;
        if (Integer.parseInt(text5) != 0) {
            index6 = 0;
            seed6 = 1;
            divisor6 = 1;
        } else {
            seed6 = StringDecoder.replace();
            divisor6 = seed6;
            index6 = 6;
        }
        String name6;
        if (seed6 * 4 % divisor6 != 0) {
            name6 = StringDecoder.replace("", 113);
        } else {
            name6 = "";
        }
        if (Integer.parseInt("") != 0) {
            lastText = "";
            lastStep = 7;
        } else {
            name6 = StringDecoder.replace(name6, 95);
        }
        if (lastStep != 0) {
            // index6 is 6 on the branch that computes name6, so this fills the seventh slot.
            available[index6] = name6;
            lastText = "";
        }
        if (Integer.parseInt(lastText) == 0) {
            lastSeed = StringDecoder.replace();
            lastIndex = 7;
        }
        // Last slot: lastIndex becomes 7 only when the preceding check runs StringDecoder.replace;
        // otherwise it stays 0 and this overwrites the first slot.
        available[lastIndex] = StringDecoder.replace(lastSeed * 5 % lastSeed == 0 ? ""
                : StringDecoder.substring(64, ""), 6);

        // A null projection means all columns and skips validation entirely.
        if (projection != null) {
            // Sets ignore order and duplicates, so a projection that repeats a valid column still
            // passes.
            HashSet<String> knownColumns = new HashSet<String>(Arrays.asList(projection));
            // Swaps the roles so that knownColumns ends up holding the allowed names and
            // requestedColumns the caller's projection before the containsAll check.
            if (Integer.parseInt("") == 0) {
                HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(available));
                requestedColumns = knownColumns;
                knownColumns = availableColumns;
            }
            // Any requested name missing from available fails the whole query; the message appends
            // the full projection via Arrays.toString so the caller can see what was asked for.
            if (!knownColumns.containsAll(requestedColumns)) {
                int errorSeed;
                throw new IllegalArgumentException(StringDecoder.replace((errorSeed = StringDecoder.replace()) * 5 % errorSeed != 0
                        ? StringDecoder.substring(99, "") : "", 45) + Arrays.toString(projection));
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Matched once up front; the switch below chooses between a table-wide delete and a
        // single-row delete.
        int uriType = uriMatcher.match(uri);
        int skip = Integer.parseInt("");
        int seed = 1;
        DBHandler handler;
        if (skip != 0) {
            handler = null;
            uriType = 1;
        } else {
            handler = dbHandler;
        }
        // Deletes always run on the writable database obtained from the handler.
        SQLiteDatabase db = handler.getWritableDatabase();
        int rowsDeleted;

        switch (uriType) {
            case 0:
                // Code 0 passes the caller's selection and args straight to SQLite; a null
                // selection deletes every row in the table.
                rowsDeleted = db.delete(OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE.getName(), selection, selectionArgs);
                break;
            case 1: {
                // The row key is the URI's last path segment, and it is bound as an argument
                // rather than concatenated into SQL.
                String id = uri.getLastPathSegment();
                int idStep;
                String[] mArgs;
                if (Integer.parseInt("") != 0) {
                    idStep = 15;
                    id = null;
                    mArgs = null;
                } else {
                    mArgs = new String[1];
                    idStep = 8;
                }
                int base = 0;
                if (idStep != 0) {
                    mArgs[0] = id;
                }
                // With no caller selection, only the fixed id clause is used, and mArgs carries
                // the id as its single argument.
                if (TextUtils.isEmpty(selection)) {
                    String table = OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE.getName();
                    int whereCheck = StringDecoder.substring();
                    rowsDeleted = db.delete(table,
                            StringDecoder.substring(1887, whereCheck * 4 % whereCheck != 0 ? StringDecoder.substring(16, "") : ""), mArgs);
                } else {
                    // Otherwise the clause is the caller's selection followed by three
                    // StringDecoder fragments; arguments bind to placeholders in order, so the
                    // id's position in whereArgs must match where its placeholder falls in the
                    // built clause.
                    StringBuilder sb = new StringBuilder();
                    int skipSelection = Integer.parseInt("");
                    int argsStep = 12;
                    int offset1;
                    int step1;
                    if (skipSelection != 0) {
                        offset1 = 0;
                        step1 = 12;
                    } else {
                        sb.append(selection);
                        offset1 = 102;
                        step1 = 7;
                    }
                    int check1;
                    if (step1 != 0) {
                        // When the selection has been appended, offset1 is 102 - 54 = 48.
                        offset1 -= 54;
                        check1 = StringDecoder.substring();
                    } else {
                        offset1 = 1;
                        check1 = 1;
                    }
                    String part1 = StringDecoder.substring(offset1,
                            check1 * 5 % check1 == 0 ? "" : StringDecoder.substring(86, ""));
                    int first;
                    int second;
                    int step2;
                    if (Integer.parseInt("") != 0) {
                        first = 0;
                        second = 0;
                        step2 = 9;
                    } else {
                        sb.append(part1);
                        first = 104;
                        second = 125;
                        step2 = 12;
                    }
                    int offset2;
                    int check2;
                    if (step2 != 0) {
                        // Offset for the second fragment: 104 + 125 = 229.
                        offset2 = first + second;
                        check2 = StringDecoder.substring();
                    } else {
                        offset2 = 1;
                        check2 = 1;
                    }
                    String part2 = StringDecoder.substring(offset2,
                            check2 * 2 % check2 == 0 ? "" : StringDecoder.replace("", 39));
                    int step3;
                    int subtrahend;
                    if (Integer.parseInt("") != 0) {
                        step3 = 13;
                        subtrahend = 0;
                    } else {
                        sb.append(part2);
                        base = -15;
                        subtrahend = -28;
                        step3 = 6;
                    }
                    int check3;
                    int offset3;
                    if (step3 != 0) {
                        check3 = StringDecoder.substring();
                        // Offset for the third fragment: -15 - (-28) = 13.
                        offset3 = base - subtrahend;
                        seed = check3;
                    } else {
                        check3 = 1;
                        offset3 = 1;
                    }
                    String part3 = StringDecoder.substring(offset3,
                            seed * 5 % check3 == 0 ? "" : StringDecoder.replace("", 74));
                    String where;
                    if (Integer.parseInt("") != 0) {
                        where = null;
                        argsStep = 9;
                    } else {
                        where = sb.append(part3).toString();
                    }
                    // Merges the caller's selectionArgs with the id through
                    // OnDotAppUtils.addToStringArray to match the extended clause.
                    String[] whereArgs = argsStep != 0 ? OnDotAppUtils.addToStringArray(selectionArgs, id) : null;
                    rowsDeleted = db.delete(OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE.getName(), where, whereArgs);
                }
                break;
            }
            default:
                int errorCheck;
                // An unmatched URI is rejected with an IllegalArgumentException whose message ends
                // with the URI itself.
                throw new IllegalArgumentException(StringDecoder.substring(1617,
                        (errorCheck = StringDecoder.substring()) * 4 % errorCheck != 0 ? StringDecoder.replace("", 17) : "") + uri);
        }

        // Observers of this exact URI are notified after the delete, even when rowsDeleted is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insert uses the match only to reject unknown URIs; codes 0 and 1 write the same way, and
        // any id in the URI path is ignored.
        int uriType = uriMatcher.match(uri);
        String flagText = "";
        int skip = Integer.parseInt("");
        String separator = null;
        DBHandler handler;
        if (skip != 0) {
            uriType = 1;
            handler = null;
        } else {
            handler = dbHandler;
        }
        SQLiteDatabase mDb = handler.getWritableDatabase();

        switch (uriType) {
            case 0:
                break;
            case 1:
                break;
            default:
                int errorCheck;
                throw new IllegalArgumentException(StringDecoder.substring(78,
                        (errorCheck = StringDecoder.substring()) * 4 % errorCheck != 0 ? StringDecoder.replace("", 107) : "") + uri);
        }

        // replace inserts the row or, when it conflicts with a unique constraint, replaces the
        // existing row; the returned row id is -1 if the write failed.
        long id = mDb.replace(OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE.getName(), null, values);

        Context context = getContext();
        int skipNotify = Integer.parseInt("");
        int appendStep = 3;
        int builderStep;
        String notifyText;
        if (skipNotify != 0) {
            builderStep = 11;
            notifyText = "";
        } else {
            // The notification is sent before the result URI is built, so observers can start
            // reloading before the caller gets the return value.
            context.getContentResolver().notifyChange(uri, null);
            notifyText = "";
            builderStep = 3;
        }
        StringBuilder sb;
        if (builderStep != 0) {
            sb = new StringBuilder();
        } else {
            flagText = notifyText;
            sb = null;
        }
        if (Integer.parseInt(flagText) != 0) {
            appendStep = 5;
        } else {
            sb.append(tableName);
            separator = "";
        }
        if (appendStep != 0) {
            sb.append(separator);
        } else {
            id = 0L;
        }
        // The result is tableName, a separator and the row id, not a child of CONTENT_URI; for row
        // id 42 it reads tableName + separator + "42", and -1 appears as is when replace failed.
        return Uri.parse(sb.append(id).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int tableStep;
        if (Integer.parseInt("") != 0) {
            tableStep = 9;
            queryBuilder = null;
        } else {
            // Validation runs before the builder is configured, so a bad projection throws
            // IllegalArgumentException without touching the database.
            checkProjection(projection);
            tableStep = 3;
        }
        if (tableStep != 0) {
            queryBuilder.setTables(OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE.getName());
        }
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case 0:
                break;
            case 1: {
                StringBuilder sb = new StringBuilder();
                int whereCheck = StringDecoder.substring();
                // Code 1 restricts the query with a fixed StringDecoder prefix followed by the
                // quoted id; the builder combines this with any selection later given to
                // getCursor.
                sb.append(StringDecoder.substring(-105,
                        whereCheck * 5 % whereCheck != 0 ? StringDecoder.substring(36, "") : ""));
                // sqlEscapeString wraps the segment in single quotes and doubles any quote inside
                // it, so ab'c becomes 'ab''c'; String.valueOf turns a missing segment into the
                // text null.
                sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(uri.getLastPathSegment())));
                queryBuilder.appendWhere(sb.toString());
                break;
            }
            default:
                int errorCheck;
                throw new IllegalArgumentException(StringDecoder.substring(-52,
                        (errorCheck = StringDecoder.substring()) * 4 % errorCheck != 0 ? StringDecoder.substring(80, "") : "") + uri);
        }

        // The inherited getCursor runs the configured builder with the caller's projection,
        // selection, args and sort order, and also receives the uri.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Same routing as delete: code 0 works on the whole table and code 1 on the row named by
        // the last path segment.
        int uriType = uriMatcher.match(uri);
        DBHandler handler;
        if (Integer.parseInt("") != 0) {
            handler = null;
            uriType = 1;
        } else {
            handler = dbHandler;
        }
        SQLiteDatabase sqlDB = handler.getWritableDatabase();

        int rowsUpdated;
        switch (uriType) {
            case 0:
                // Code 0 updates every row that matches the caller's selection; a null selection
                // updates the whole table.
                rowsUpdated = sqlDB.update(OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE.getName(), values, selection, selectionArgs);
                break;
            case 1: {
                int argsStep = 7;
                String id = uri.getLastPathSegment();
                int idStep;
                String[] whereArgs;
                if (Integer.parseInt("") != 0) {
                    idStep = 12;
                    id = null;
                    whereArgs = null;
                } else {
                    whereArgs = new String[1];
                    idStep = 14;
                }
                int divisor = 0;
                if (idStep != 0) {
                    whereArgs[0] = id;
                }
                // With an empty selection, only the fixed id clause is used, and whereArgs holds
                // the id as its single argument.
                if (TextUtils.isEmpty(selection)) {
                    String table = OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE.getName();
                    int whereCheck = StringDecoder.substring();
                    String whereClause = StringDecoder.substring(5, whereCheck * 4 % whereCheck == 0 ? "" : StringDecoder.substring(113, ""));
                    rowsUpdated = sqlDB.update(table, values, whereClause, whereArgs);
                } else {
                    // With a non-empty selection, the clause becomes the selection plus three
                    // fragments and the args are merged with the id, under the same
                    // placeholder-ordering rule as delete.
                    StringBuilder sb = new StringBuilder();
                    int skipSelection = Integer.parseInt("");
                    int step2 = 9;
                    int dividend = 256;
                    int step1;
                    int value1;
                    if (skipSelection != 0) {
                        step1 = 7;
                        value1 = 256;
                    } else {
                        sb.append(selection);
                        value1 = 1370;
                        step1 = 9;
                    }
                    int offset1;
                    int check1;
                    if (step1 != 0) {
                        // Integer division truncates: 1370 / 237 = 5, because 237 * 5 = 1185 and
                        // 237 * 6 = 1422.
                        offset1 = value1 / 237;
                        check1 = StringDecoder.substring();
                    } else {
                        offset1 = 1;
                        check1 = 1;
                    }
                    String part1 = StringDecoder.substring(offset1,
                            check1 * 4 % check1 != 0 ? StringDecoder.substring(55, "") : "");
                    int value2;
                    int divisor2;
                    if (Integer.parseInt("") != 0) {
                        step2 = 8;
                        value2 = 256;
                        divisor2 = 256;
                    } else {
                        sb.append(part1);
                        value2 = 1008;
                        divisor2 = 243;
                    }
                    int offset2;
                    int check2;
                    int modulus2;
                    if (step2 != 0) {
                        // 1008 / 243 = 4, because 243 * 4 = 972 and 243 * 5 = 1215.
                        offset2 = value2 / divisor2;
                        check2 = StringDecoder.substring();
                        modulus2 = check2;
                    } else {
                        offset2 = 1;
                        check2 = 1;
                        modulus2 = 1;
                    }
                    String part2 = StringDecoder.substring(offset2,
                            check2 * 5 % modulus2 != 0 ? StringDecoder.replace("", 40) : "");
                    int step3;
                    if (Integer.parseInt("") != 0) {
                        step3 = 10;
                    } else {
                        sb.append(part2);
                        step3 = 3;
                        dividend = 513;
                        divisor = 74;
                    }
                    int check3;
                    int offset3;
                    int seed3;
                    if (step3 != 0) {
                        // 513 / 74 = 6, because 74 * 6 = 444 and 74 * 7 = 518.
                        offset3 = dividend / divisor;
                        check3 = StringDecoder.substring();
                        seed3 = check3;
                    } else {
                        offset3 = 1;
                        seed3 = 1;
                        check3 = 1;
                    }
                    String part3 = StringDecoder.substring(offset3,
                            seed3 * 4 % check3 == 0 ? "" : StringDecoder.replace("", 87));
                    String newSelection;
                    if (Integer.parseInt("") != 0) {
                        newSelection = null;
                        argsStep = 10;
                    } else {
                        newSelection = sb.append(part3).toString();
                    }
                    String[] newArgs = argsStep != 0 ? OnDotAppUtils.addToStringArray(selectionArgs, id) : null;
                    rowsUpdated = sqlDB.update(OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE.getName(), values, newSelection, newArgs);
                }
                break;
            }
            default:
                int errorCheck;
                throw new IllegalArgumentException(StringDecoder.substring(7,
                        (errorCheck = StringDecoder.substring()) * 3 % errorCheck != 0 ? StringDecoder.replace("", 25) : "") + uri);
        }

        // Observers of the request URI are notified after any update, whatever the value of
        // rowsUpdated.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }
}
