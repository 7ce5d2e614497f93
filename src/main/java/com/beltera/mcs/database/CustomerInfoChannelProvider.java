/*
 * A content provider over the customer-info table (OndotTables.CUST_INFO), reached through the
 * writable or query paths of the dbHandler inherited from DBProvider. A static block builds
 * CONTENT_URI from StringDecoder output, the authority and the table name, and registers two URI
 * patterns: code 0 for the bare table path and code 1 for the table path plus a suffix. Each of
 * delete, update, insert and query first matches the URI and runs SQL for a recognized code.
 * Delete, update and insert then notify observers, while query hands its builder to getCursor.
 * Query first runs checkProjection, which compares requested columns against five allowed names,
 * and for code 1 it narrows rows by the current user's subscriber credentials. An unmatched URI
 * throws IllegalArgumentException with the URI appended.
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

public class CustomerInfoChannelProvider extends DBProvider {
    /**
     * Resolved once, during class initialization, before the static block uses it; it is null when
     * the lookup throws a RuntimeException.
     */
    private static final String authority = loadAuthority();
    private static final String tableName = OndotTables.CUST_INFO.getName();
    /**
     * Holds only the two patterns added in the static block, so match returns 0, 1 or NO_MATCH
     * (-1), and -1 reaches each method's default branch.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String FIRST_NAME = "";
    public static final String EMAIL_LIST = "";
    public static final String PHONE_DETAIL_LIST = "";
    public static final String NAME_LIST = "";


    /**
     * Final and assigned exactly once in the static initializer below.
     */
    public static final Uri CONTENT_URI;

    static {
        StringBuilder uriBuilder = new StringBuilder();
        // Whenever key is nonzero and key * 2 does not overflow, key * 2 % key is 0, so the first
        // operand is chosen; with key 7, 14 % 7 is 0. A key of zero makes the remainder throw
        // ArithmeticException during class initialization.
        int key = StringDecoder.replace();
        CONTENT_URI = Uri.parse(uriBuilder.append(StringDecoder.replace(key * 2 % key == 0 ? ""
                : StringDecoder.substring(43, ""), 3)).append(authority).append("").append(tableName)
                .toString());
        // Code 0 stands for the whole table; delete and update then pass the caller's selection
        // through unchanged.
        uriMatcher.addURI(authority, tableName, 0);
        StringBuilder pathBuilder = new StringBuilder().append(tableName);
        int pathKey = StringDecoder.replace();
        // Code 1 is the table name followed by a StringDecoder suffix; delete and update read its
        // last segment as a row id. For a nonzero pathKey without overflow, pathKey * 4 % pathKey
        // != 0 is false, so the second operand is used.
        uriMatcher.addURI(authority,
                pathBuilder.append(StringDecoder.replace(pathKey * 4 % pathKey != 0
                        ? StringDecoder.substring(22, "") : "", -73)).toString(), 1);
    }

    /**
     * Catching RuntimeException here keeps a failed lookup from aborting the static initializer,
     * which would otherwise surface as ExceptionInInitializerError on first use of the class.
     */
    private static String loadAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), CustomerInfoChannelProvider.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Fills the five-slot available array with one StringDecoder name per slot, then, if a
     * projection is given, throws IllegalArgumentException when any requested column is not among
     * those five. Each slot is written on the else path of a flag check, and that path also moves
     * index on to the next slot.
     */
    private void checkProjection(String[] projection) {
        int lastFactor = 5;
        // column names a query may request
        String[] available = new String[5];
        int flag = Integer.parseInt("");
        HashSet<String> requestedColumns = null;
        int index = 0;
        int lastKey = 1;
        int step;
        String[] target;
        int seed;
        int firstIndex;
        if (flag != 0) {
            step = 9;
            target = null;
            seed = 0;
            firstIndex = 1;
        } else {
            step = 14;
            target = available;
            seed = 35;
            firstIndex = 0;
        }
        int key;
        if (step != 0) {
            seed += 83;
            key = StringDecoder.substring();
        } else {
            key = 1;
            seed = 1;
        }
        // Name for slot firstIndex. On the path where step is 14, seed becomes 35 + 83 = 118
        // before it is passed to StringDecoder.substring.
        String column = StringDecoder.substring(seed,
                key * 4 % key == 0 ? "" : StringDecoder.replace("", 35));
        int flag1 = Integer.parseInt("");
        String numberText = "";
        int thirdFactor = 3;
        int step1;
        String text;
        if (flag1 != 0) {
            step1 = 6;
            text = "";
        } else {
            // target aliases available here, so this write lands in the array checked later; index
            // moves from 0 to 1.
            target[firstIndex] = column;
            target = available;
            index = 1;
            text = "";
            step1 = 3;
        }
        if (step1 != 0) {
            text = "";
        } else {
            index = 1;
        }
        int key1;
        int divisor1;
        int factor1;
        if (Integer.parseInt(text) != 0) {
            key1 = 1;
            divisor1 = 1;
            factor1 = 1;
        } else {
            key1 = StringDecoder.substring();
            divisor1 = key1;
            factor1 = 2;
        }
        // factor1 is 2 and divisor1 equals key1 on this path, so the remainder is zero for a
        // nonzero key1 and the first operand is used.
        String column1 = StringDecoder.substring(5,
                key1 * factor1 % divisor1 == 0 ? "" : StringDecoder.substring(88, ""));
        int flag2 = Integer.parseInt("");
        int step3 = 15;
        int step4 = 10;
        String text1;
        int step2;
        if (flag2 != 0) {
            text1 = "";
            step2 = 10;
        } else {
            // Writes the second name into slot 1 and advances index to 2.
            target[index] = column1;
            target = available;
            index = 2;
            text1 = "";
            step2 = 15;
        }
        int flag3 = Integer.parseInt(step2 != 0 ? "" : text1);
        int lastIndex = 4;
        int key2;
        int divisor2;
        int factor2;
        if (flag3 != 0) {
            key2 = 1;
            divisor2 = 1;
            factor2 = 1;
        } else {
            key2 = StringDecoder.substring();
            divisor2 = key2;
            factor2 = 4;
        }
        // Third name, built from seed 36, using the same key-remainder choice as the earlier
        // slots.
        String column2 = StringDecoder.substring(36,
                key2 * factor2 % divisor2 == 0 ? "" : StringDecoder.replace("", 30));
        String text2;
        if (Integer.parseInt("") != 0) {
            text2 = "";
        } else {
            // Writes slot 2 and advances index to 3; step3 becomes 11, which selects the first
            // operand in the next parse condition.
            target[index] = column2;
            step3 = 11;
            target = available;
            text2 = "";
            index = 3;
        }
        int key3;
        int divisor3;
        if (Integer.parseInt(step3 != 0 ? "" : text2) != 0) {
            key3 = 1;
            divisor3 = 1;
            thirdFactor = 1;
        } else {
            key3 = StringDecoder.substring();
            divisor3 = key3;
        }
        // Fourth name, built from seed -68; thirdFactor stays 3 unless the branch above resets it
        // to 1.
        String column3 = StringDecoder.substring(-68,
                key3 * thirdFactor % divisor3 == 0 ? "" : StringDecoder.substring(52, ""));
        if (Integer.parseInt("") != 0) {
            step4 = 7;
            numberText = "";
            // On this branch the final name goes into slot index rather than the default slot 4.
            lastIndex = index;
        } else {
            // Writes slot 3; lastIndex keeps its initial 4, so the last name fills the final slot.
            target[index] = column3;
            target = available;
        }
        int divisor4;
        if (Integer.parseInt(step4 != 0 ? "" : numberText) != 0) {
            lastFactor = 1;
            divisor4 = 1;
        } else {
            lastKey = StringDecoder.substring();
            divisor4 = lastKey;
        }
        // The fifth name goes into slot lastIndex, which is 4 unless the branch above changed it,
        // completing the five-entry array.
        target[lastIndex] = StringDecoder.substring(41,
                lastKey * lastFactor % divisor4 != 0 ? StringDecoder.substring(31, "") : "");

        // A null projection skips validation, so callers asking for all columns are not checked
        // against the list.
        if (projection != null) {
            // Turning the projection into a set removes duplicate names before the comparison.
            HashSet<String> columns = new HashSet<>(Arrays.asList(projection));
            if (Integer.parseInt("") == 0) {
                // After this swap, requestedColumns holds the projection and columns holds the
                // allowed names, so containsAll asks whether every requested name is allowed. For
                // example, a projection of two allowed names passes, and adding one unknown name
                // fails.
                HashSet<String> availableColumns = new HashSet<>(Arrays.asList(available));
                requestedColumns = columns;
                columns = availableColumns;
            }
            // check if all columns which are requested are available
            if (!columns.containsAll(requestedColumns)) {
                int errorKey;
                // The message is a StringDecoder prefix followed by Arrays.toString(projection),
                // such as a bracketed, comma-separated list of the requested names.
                throw new IllegalArgumentException(StringDecoder.substring(-7,
                        (errorKey = StringDecoder.substring()) * 3 % errorKey != 0
                                ? StringDecoder.substring(26, "") : "")
                        + Arrays.toString(projection));
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        int flag = Integer.parseInt("");
        int lastKey = 1;
        DBHandler handler;
        if (flag != 0) {
            handler = null;
            uriType = 1;
        } else {
            handler = dbHandler;
        }
        // Writable access is needed for the delete; the handler comes from the dbHandler field
        // inherited from DBProvider.
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        int rowsDeleted = 0;
        switch (uriType) {
            case 0:
                // Passing a null or empty selection here lets SQLite apply the delete to every row
                // in the table.
                rowsDeleted = sqlDB.delete(OndotTables.CUST_INFO.getName(), selection, selectionArgs);
                break;
            case 1:
                // The id is the last URI segment; a path ending in /42 gives "42", which is bound
                // as an argument rather than inserted into the SQL text.
                String id = uri.getLastPathSegment();
                int step;
                String[] whereArgs;
                if (Integer.parseInt("") != 0) {
                    step = 15;
                    id = null;
                    whereArgs = null;
                } else {
                    whereArgs = new String[1];
                    step = 7;
                }
                int divisor = 0;
                if (step != 0) {
                    whereArgs[0] = id;
                }
                // With no caller selection, the where clause is the StringDecoder string alone and
                // whereArgs carries only the id.
                boolean empty = TextUtils.isEmpty(selection);
                int seed = 16;
                if (empty) {
                    String tableName = OndotTables.CUST_INFO.getName();
                    int temp = StringDecoder.substring();
                    String whereClause = StringDecoder.substring(-79, temp * 3 % temp != 0 ? StringDecoder.replace("", 16) : "");
                    // The returned count may be 0 when no row matches; the method still notifies
                    // observers below.
                    rowsDeleted = sqlDB.delete(tableName, whereClause, whereArgs);
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    int step1;
                    if (Integer.parseInt("") != 0) {
                        step1 = 12;
                        seed = 0;
                    } else {
                        // The caller's selection comes first in the combined clause, with the
                        // StringDecoder parts appended after it.
                        stringBuilder.append(selection);
                        step1 = 10;
                    }
                    int key;
                    if (step1 != 0) {
                        // On this path seed becomes 16 - 30 = -14 before StringDecoder.substring
                        // uses it.
                        seed -= 30;
                        key = StringDecoder.substring();
                    } else {
                        key = 1;
                        seed = 1;
                    }
                    String part = StringDecoder.substring(seed,
                            key * 5 % key != 0 ? StringDecoder.replace("", 120) : "");
                    int flag1 = Integer.parseInt("");
                    int step4 = 14;
                    int step2;
                    int left;
                    int right;
                    if (flag1 != 0) {
                        step2 = 6;
                        left = 0;
                        right = 0;
                    } else {
                        stringBuilder.append(part);
                        right = 49;
                        left = 33;
                        step2 = 14;
                    }
                    int key1;
                    int seed1;
                    int divisor1;
                    if (step2 != 0) {
                        key1 = StringDecoder.substring();
                        // The second fragment's seed is left * right, which is 33 * 49 = 1617 on
                        // the path that appends the first fragment.
                        seed1 = left * right;
                        divisor1 = key1;
                    } else {
                        key1 = 1;
                        divisor1 = 1;
                        seed1 = 1;
                    }
                    String part1 = StringDecoder.substring(seed1,
                            key1 * 5 % divisor1 == 0 ? "" : StringDecoder.replace("", 104));
                    int step3;
                    int dividend;
                    if (Integer.parseInt("") != 0) {
                        step3 = 11;
                        dividend = 256;
                    } else {
                        stringBuilder.append(part1);
                        step3 = 3;
                        dividend = 366;
                        divisor = 84;
                    }
                    int key2;
                    int seed2;
                    if (step3 != 0) {
                        // Integer division gives 366 / 84 = 4, which is the seed for the last
                        // fragment; divisor is 84 only on the path that set dividend to 366.
                        seed2 = dividend / divisor;
                        key2 = StringDecoder.substring();
                        lastKey = key2;
                    } else {
                        key2 = 1;
                        seed2 = 1;
                    }
                    String part2 = StringDecoder.substring(seed2,
                            lastKey * 4 % key2 == 0 ? "" : StringDecoder.replace("", 84));
                    String selectionSubstring;
                    if (Integer.parseInt("") != 0) {
                        step4 = 9;
                        selectionSubstring = null;
                    } else {
                        selectionSubstring = stringBuilder.append(part2).toString();
                    }
                    // The id is combined with the caller's selectionArgs by
                    // OnDotAppUtils.addToStringArray, so the placeholders in the combined clause
                    // must match that array in count and order.
                    String[] selectionArgumentsSubstring = step4 != 0 ? OnDotAppUtils.addToStringArray(selectionArgs, id) : null;
                    rowsDeleted = sqlDB.delete(OndotTables.CUST_INFO.getName(), selectionSubstring, selectionArgumentsSubstring);
                }
                break;
            default:
                int errorKey;
                // Unmatched URIs throw before any database change, and the notifyChange below is
                // not reached.
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(122,
                        (errorKey = StringDecoder.substring()) * 2 % errorKey == 0 ? ""
                                : StringDecoder.substring(28, ""))).append(uri).toString());
        }
        // Observers of the URI are notified after every matched delete, including one that removed
        // zero rows.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        String id = "";
        int flag = Integer.parseInt("");
        String separator = null;
        DBHandler handler;
        if (flag != 0) {
            uriType = 1;
            handler = null;
        } else {
            handler = dbHandler;
        }
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        switch (uriType) {
            case 0:
            case 1:
                // Both codes insert into the whole table; any id segment in a code-1 URI is
                // ignored, and null is passed as the null-column hack.
                long rowID = sqlDB.insert(OndotTables.CUST_INFO.getName(), null, values);
                Context context = getContext();
                int i;
                String text;
                if (Integer.parseInt("") != 0) {
                    i = 4;
                    text = "";
                } else {
                    // Observers are notified before the result URI is built, on the path that does
                    // the notifying.
                    context.getContentResolver().notifyChange(uri, null);
                    text = "";
                    i = 9;
                }
                StringBuilder stringBuilder;
                int step;
                if (i != 0) {
                    stringBuilder = new StringBuilder();
                    step = 0;
                } else {
                    id = text;
                    step = i + 9;
                    stringBuilder = null;
                }
                if (Integer.parseInt(id) != 0) {
                    step += 13;
                } else {
                    // The result starts from the table name rather than CONTENT_URI, followed by
                    // the separator.
                    stringBuilder.append(tableName);
                    step += 3;
                    separator = "";
                }
                if (step != 0) {
                    stringBuilder.append(separator);
                } else {
                    rowID = 0L;
                }
                // The row ID returned by insert is appended as is; for row 12 the URI ends in
                // "12".
                return Uri.parse(stringBuilder.append(rowID).toString());
            default:
                int errorKey;
                // As with delete and update, an unmatched URI throws, and the message ends with
                // the URI.
                throw new IllegalArgumentException(StringDecoder.replace((errorKey = StringDecoder.replace()) * 3 % errorKey != 0
                        ? StringDecoder.replace("", 82) : "", 6) + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int step;
        if (Integer.parseInt("") != 0) {
            step = 6;
            queryBuilder = null;
        } else {
            // Validation runs before the table is set and the URI is matched, so a bad projection
            // throws before any database access.
            checkProjection(projection);
            step = 14;
        }
        if (step != 0) {
            queryBuilder.setTables(OndotTables.CUST_INFO.getName());
        }
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case 1:
                int key = StringDecoder.substring();
                // For code 1 the row filter comes from the signed-in user's unique subscriber
                // credentials, set between a StringDecoder prefix and a suffix, not from the URI's
                // last segment. The missing break is deliberate, so control falls into case 0 and
                // on to getCursor.
                queryBuilder.appendWhere(StringDecoder.substring(98, key * 2 % key != 0 ? StringDecoder.substring(84, "") : "") + MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials() + "");
            case 0:
                break;
            default:
                int errorKey;
                throw new IllegalArgumentException(StringDecoder.substring(119, (errorKey = StringDecoder.substring()) * 3 % errorKey != 0 ? StringDecoder.replace("", 78) : "") + uri);
        }
        // Every matched URI reaches this shared call, which receives the original projection,
        // selection, arguments and sort order.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        String selectionSubstring = "";
        int flag = Integer.parseInt("");
        int lastKey = 1;
        DBHandler handler;
        if (flag != 0) {
            handler = null;
            uriType = 1;
        } else {
            handler = dbHandler;
        }
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        int rowsUpdated = 0;
        switch (uriType) {
            case 0:
                // As with delete, code 0 forwards the caller's selection and arguments without
                // change, so an empty selection updates every row.
                rowsUpdated = sqlDB.update(OndotTables.CUST_INFO.getName(), values, selection, selectionArgs);
                break;
            case 1:
                // The trailing URI segment is the row id, bound later as a selection argument.
                String id = uri.getLastPathSegment();
                int step;
                String[] whereArgs;
                if (Integer.parseInt("") != 0) {
                    step = 6;
                    id = null;
                    whereArgs = null;
                } else {
                    whereArgs = new String[1];
                    step = 2;
                }
                if (step != 0) {
                    whereArgs[0] = id;
                }

                // With no caller selection, the where clause is the StringDecoder string alone and
                // the id is its only argument.
                if (TextUtils.isEmpty(selection)) {
                    String tableName = OndotTables.CUST_INFO.getName();
                    int index = StringDecoder.replace();
                    String whereClause = StringDecoder.replace(index * 3 % index == 0 ? "" : StringDecoder.substring(122, ""), 5);

                    rowsUpdated = sqlDB.update(tableName, values, whereClause, whereArgs);
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    int key;
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                    } else {
                        // The caller's selection comes first, with the StringDecoder parts
                        // appended in order: first the part from key 3, then 57, then 4.
                        stringBuilder.append(selection);
                        key = StringDecoder.replace();
                    }
                    String part;
                    if (key * 5 % key == 0) {
                        part = "";
                    } else {
                        part = StringDecoder.substring(63, "");
                    }
                    int step1;
                    if (Integer.parseInt("") != 0) {
                        step1 = 15;
                    } else {
                        part = StringDecoder.replace(part, 3);
                        step1 = 12;
                    }
                    int key1;
                    if (step1 != 0) {
                        stringBuilder.append(part);
                        key1 = StringDecoder.replace();
                    } else {
                        key1 = 1;
                    }
                    String part1;
                    if (key1 * 2 % key1 != 0) {
                        part1 = StringDecoder.replace("", 40);
                    } else {
                        part1 = "";
                    }
                    int flag1 = Integer.parseInt("");
                    int step3 = 4;
                    int step2;
                    if (flag1 != 0) {
                        step2 = 10;
                    } else {
                        part1 = StringDecoder.replace(part1, 57);
                        step2 = 4;
                    }
                    if (step2 != 0) {
                        stringBuilder.append(part1);
                        lastKey = StringDecoder.replace();
                    }
                    String part2;
                    if (lastKey * 4 % lastKey == 0) {
                        part2 = "";
                    } else {
                        part2 = StringDecoder.replace("", 104);
                    }
                    String text;
                    if (Integer.parseInt("") != 0) {
                        text = "";
                    } else {
                        part2 = StringDecoder.replace(part2, 4);
                        step3 = 8;
                        text = "";
                    }
                    String whereClause;
                    if (step3 != 0) {
                        whereClause = stringBuilder.append(part2).toString();
                    } else {
                        whereClause = null;
                        selectionSubstring = text;
                    }
                    // The argument array is the caller's selectionArgs with the id added by
                    // OnDotAppUtils.addToStringArray, and it must line up with the placeholders in
                    // whereClause.
                    String[] selectionArgumentsSubstring = Integer.parseInt(selectionSubstring) != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id);

                    rowsUpdated = sqlDB.update(OndotTables.CUST_INFO.getName(), values, whereClause, selectionArgumentsSubstring);
                }
                break;

            default:
                int errorKey;
                // An unmatched URI throws before any update, so neither the update nor the
                // notification below happens.
                String substring = StringDecoder.replace((errorKey = StringDecoder.replace()) * 3 % errorKey != 0
                        ? StringDecoder.replace("", 84) : "", -51);
                throw new IllegalArgumentException(substring + uri);
        }

        // Observers of the URI are notified after every matched update, even when rowsUpdated is
        // 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }
}
