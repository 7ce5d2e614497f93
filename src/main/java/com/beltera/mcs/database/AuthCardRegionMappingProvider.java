/*
 * Exposes the card-to-region mapping table through an Android content provider backed by an
 * SQLCipher database, routing each request through a UriMatcher that tells the whole table apart
 * from a single row addressed by a trailing path segment. The static initializer resolves the
 * authority, builds CONTENT_URI and registers both URI patterns, so all of this is in place before
 * any request is matched. Queries check the projection against a fixed list of four column names,
 * then hand a SQLiteQueryBuilder to the inherited getCursor. Insert accepts only the table URI,
 * while delete and update also accept the single-row URI and combine its segment with any caller
 * selection. Delete and update end by notifying ContentResolver observers of the request URI.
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
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 * The provider's table is named by OndotTables.AUTH_CARD_REGIONS_MAPPING, and every read and write
 * goes through the inherited dbHandler. Match code REGIONS means the whole table, and
 * REGION_ID_COL means one row identified by the last URI segment.
 */
public class AuthCardRegionMappingProvider extends DBProvider {


    /**
     * The card reference id.
     */
    public static final String CARD_REFERENCE_ID = "";
    /**
     * The region id.
     */
    public static final String REGION_ID = "";
    /**
     * This is declared above the static block, and Java runs static initializers in textual order,
     * so the value is already set when CONTENT_URI and both matcher patterns are built from it. If
     * the lookup throws, it is null; see resolveAuthority.
     */
    protected static final String AUTHORITY = resolveAuthority();
    // path to access the table
    protected static final String BASE_PATH = OndotTables.AUTH_CARD_REGIONS_MAPPING.getName();
    // uri
    public static final Uri CONTENT_URI;
    // used for the uri matching
    private static final int REGIONS = 1;
    /**
     * This is the match code for the single-row pattern, which is BASE_PATH followed by a decoded
     * suffix. delete, update and query read the row id from uri.getLastPathSegment() when they see
     * this code.
     */
    private static final int REGION_ID_COL = 2;
    /**
     * Filled only in the static block and only read afterwards, so every request method relies on
     * the two registrations below.
     */
    private static final UriMatcher uriMatcher;

    static {
        // CONTENT_URI is assembled as a decoded prefix, then AUTHORITY, a separator and BASE_PATH,
        // in that order.
        StringBuilder uriBuilder = new StringBuilder();
        int uriSeed = StringDecoder.replace();
        CONTENT_URI = Uri.parse(uriBuilder.append(StringDecoder.replace(uriSeed * 2 % uriSeed == 0
                ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(21, ""), 72))
                .append(AUTHORITY).append("").append(BASE_PATH).toString());
        // With NO_MATCH as the root code, a URI fitting neither pattern yields -1 from match().
        // That value lands in the default branch of delete, update and query, which throws
        // IllegalArgumentException.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The bare table path maps to REGIONS, the code for operations on the whole table.
        uriMatcher.addURI(AUTHORITY, BASE_PATH, REGIONS);
        // The second pattern extends BASE_PATH with a decoded suffix, so it only matches URIs that
        // carry an extra segment after the table path.
        StringBuilder pathBuilder = new StringBuilder().append(BASE_PATH);
        int pathSeed = StringDecoder.replace();
        uriMatcher.addURI(AUTHORITY, pathBuilder.append(StringDecoder.replace(pathSeed * 2 % pathSeed == 0 ? "" : StringDecoder.replace("", 105), -3)).toString(), REGION_ID_COL);
    }

    /**
     * Any exception from the lookup is swallowed and null is returned, and that null then flows
     * into CONTENT_URI and both addURI calls. Class loading therefore does not fail when the
     * application instance or provider metadata is unavailable.
     */
    private static String resolveAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(),
                    AuthCardRegionMappingProvider.class);
        } catch (Exception e) {
            return null;
        }
    }

    // Builds the list of known columns and rejects a projection asking for any other column.
    private void checkProjection(String[] projection) {
        // available holds the four permitted column names and is filled one slot at a time below.
        // target aliases available in the path that does the filling, so writes through target
        // land in available.
        int thirdState = 4;
        String[] available = new String[4];
        int guard = Integer.parseInt("");
        HashSet<String> requested = null;
        int fourthSeed = 1;
        String[] target;
        int firstSeed;
        int index;
        if (guard != 0) {
            target = null;
            firstSeed = 1;
            index = 1;
        } else {
            firstSeed = StringDecoder.replace();
            index = 0;
            target = available;
        }
        String firstColumn;
        if (firstSeed * 4 % firstSeed != 0) {
            firstColumn = StringDecoder.replace("", 74);
        } else {
            firstColumn = "";
        }
        int firstGuard = Integer.parseInt("");
        int secondState = 7;
        String thirdGuardText = "";
        String firstGuardText;
        int firstState;
        if (firstGuard != 0) {
            firstGuardText = "";
            firstState = 7;
        } else {
            firstColumn = StringDecoder.replace(firstColumn, 1701);
            firstState = 15;
            firstGuardText = "";
        }
        if (firstState != 0) {
            // The first permitted column goes into slot index, which is 0 in the path where target
            // was set to available.
            target[index] = firstColumn;
            target = available;
            firstGuardText = "";
        }
        int secondSeed;
        int secondDivisor;
        int secondFactor;
        if (Integer.parseInt(firstGuardText) != 0) {
            secondSeed = 1;
            secondDivisor = 1;
            secondFactor = 1;
        } else {
            secondSeed = StringDecoder.replace();
            secondDivisor = secondSeed;
            secondFactor = 2;
        }
        String secondColumn;
        if (secondSeed * secondFactor % secondDivisor != 0) {
            secondColumn = StringDecoder.replace("", 81);
        } else {
            secondColumn = "";
        }
        String secondGuardText;
        if (Integer.parseInt("") != 0) {
            secondGuardText = "";
            secondState = 6;
        } else {
            secondColumn = StringDecoder.replace(secondColumn, 113);
            secondGuardText = "";
        }
        if (secondState != 0) {
            // The second permitted column fills slot 1.
            target[1] = secondColumn;
            target = available;
            secondGuardText = "";
        }
        int thirdGuard = Integer.parseInt(secondGuardText);
        int fourthFactor = 5;
        int thirdSeed;
        int thirdDivisor;
        int thirdFactor;
        if (thirdGuard != 0) {
            thirdSeed = 1;
            thirdDivisor = 1;
            thirdFactor = 1;
        } else {
            thirdSeed = StringDecoder.replace();
            thirdDivisor = thirdSeed;
            thirdFactor = 5;
        }
        String thirdColumn;
        if (thirdSeed * thirdFactor % thirdDivisor == 0) {
            thirdColumn = "";
        } else {
            thirdColumn = StringDecoder.replace("", 26);
        }
        if (Integer.parseInt("") != 0) {
            thirdGuardText = "";
            thirdState = 6;
        } else {
            thirdColumn = StringDecoder.replace(thirdColumn, 507);
        }
        if (thirdState != 0) {
            // The third permitted column fills slot 2.
            target[2] = thirdColumn;
            target = available;
            thirdGuardText = "";
        }
        int fourthDivisor;
        if (Integer.parseInt(thirdGuardText) != 0) {
            fourthDivisor = 1;
            fourthFactor = 1;
        } else {
            fourthSeed = StringDecoder.replace();
            fourthDivisor = fourthSeed;
        }
        // The fourth and last permitted column fills slot 3, which completes the list that
        // projections are checked against.
        target[3] = StringDecoder.replace(fourthSeed * fourthFactor % fourthDivisor != 0 ? StringDecoder.replace("", 91)
                : "", 1485);
        // A null projection asks for every column, so nothing is checked and the query proceeds.
        if (projection != null) {
            // Both sides become HashSets, so duplicates and order in the caller's projection do
            // not matter. After the swap, checked holds the allowed names and requested holds the
            // caller's.
            HashSet<String> checked = new HashSet<>(Arrays.asList(projection));
            if (Integer.parseInt("") == 0) {
                HashSet<String> allowed = new HashSet<>(Arrays.asList(available));
                requested = checked;
                checked = allowed;
            }
            // Example: if projection is {A, Z} and Z is not among the four names, containsAll
            // fails and the exception message ends with Arrays.toString of the projection, here
            // "[A, Z]".
            if (!checked.containsAll(requested)) {
                int seed = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 57), 6)).append(Arrays.toString(projection)).toString());
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String argsGuardText = "";
        int guard = Integer.parseInt("");
        int thirdState = 15;
        int fourthSeed = 1;
        int matchState;
        int uriType;
        if (guard != 0) {
            matchState = 10;
            uriType = 1;
        } else {
            // The match is computed once, and uriType then picks the branch in the switch below.
            uriType = uriMatcher.match(uri);
            matchState = 15;
        }
        DBHandler handler;
        if (matchState != 0) {
            handler = this.dbHandler;
        } else {
            uriType = 1;
            handler = null;
        }
        // The writable database is opened before the switch, so an unmatched URI still opens it
        // before the default branch throws.
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        int rowsDeleted;
        switch (uriType) {
            case REGIONS:
                // The caller's selection and arguments pass straight through. Under the
                // SQLiteDatabase.delete contract, a null selection removes every row in the table.
                rowsDeleted = sqlDB.delete(OndotTables.AUTH_CARD_REGIONS_MAPPING.getName(), selection, selectionArgs);
                break;
            case REGION_ID_COL: {
                // The row id is the final path segment of a URI that matched the single-row
                // pattern.
                String id = uri.getLastPathSegment();
                int argsState;
                String[] selArgs;
                if (Integer.parseInt("") != 0) {
                    argsState = 13;
                    id = null;
                    selArgs = null;
                } else {
                    // selArgs is a one-element array holding only the id. It is used when the
                    // caller gave no selection of their own.
                    selArgs = new String[1];
                    argsState = 7;
                }
                if (argsState != 0) {
                    selArgs[0] = id;
                }
                // If the caller gave no selection, a decoded where clause is used and bound to the
                // id alone.
                if (TextUtils.isEmpty(selection)) {
                    String name = OndotTables.AUTH_CARD_REGIONS_MAPPING.getName();
                    int seed = StringDecoder.replace();
                    rowsDeleted = sqlDB.delete(name, StringDecoder.replace(seed * 5 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(42, ""), 1295), selArgs);
                } else {
                    // Otherwise the where clause is the caller's selection followed by three
                    // decoded fragments, appended in order.
                    StringBuilder stringBuilder = new StringBuilder();
                    int firstSeed;
                    if (Integer.parseInt("") != 0) {
                        firstSeed = 1;
                    } else {
                        stringBuilder.append(selection);
                        firstSeed = StringDecoder.replace();
                    }
                    String firstPart;
                    if (firstSeed * 2 % firstSeed == 0) {
                        firstPart = "";
                    } else {
                        firstPart = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(119, "");
                    }
                    int firstState;
                    if (Integer.parseInt("") != 0) {
                        firstState = 11;
                    } else {
                        firstPart = StringDecoder.replace(firstPart, 4);
                        firstState = 15;
                    }
                    int secondSeed;
                    if (firstState != 0) {
                        stringBuilder.append(firstPart);
                        secondSeed = StringDecoder.replace();
                    } else {
                        secondSeed = 1;
                    }
                    String secondPart;
                    if (secondSeed * 3 % secondSeed == 0) {
                        secondPart = "";
                    } else {
                        secondPart = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, "");
                    }
                    int secondGuard = Integer.parseInt("");
                    int finalState = 14;
                    if (secondGuard != 0) {
                        thirdState = 14;
                    } else {
                        secondPart = StringDecoder.replace(secondPart, 551);
                    }
                    if (thirdState != 0) {
                        stringBuilder.append(secondPart);
                        fourthSeed = StringDecoder.replace();
                    }
                    String thirdPart;
                    if (fourthSeed * 5 % fourthSeed != 0) {
                        thirdPart = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(77, "");
                    } else {
                        thirdPart = "";
                    }
                    String emptyText;
                    if (Integer.parseInt("") != 0) {
                        finalState = 6;
                        emptyText = "";
                    } else {
                        thirdPart = StringDecoder.replace(thirdPart, 225);
                        emptyText = "";
                    }
                    String where;
                    if (finalState != 0) {
                        where = stringBuilder.append(thirdPart).toString();
                    } else {
                        argsGuardText = emptyText;
                        where = null;
                    }
                    // The caller's arguments and the id are combined through
                    // OnDotAppUtils.addToStringArray. The id's placeholder in the fragments must
                    // line up with the position that helper gives the id.
                    String[] whereArgs = Integer.parseInt(argsGuardText) != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id);
                    rowsDeleted = sqlDB.delete(OndotTables.AUTH_CARD_REGIONS_MAPPING.getName(), where, whereArgs);
                }
                break;
            }
            // Only URIs that match neither registered pattern reach this branch. The message is a
            // decoded prefix followed by the URI.
            default: {
                int seed = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 73), 2565)).append(uri).toString());
            }
        }
        // The change is announced even when zero rows were deleted, so observers may refresh
        // without any data having changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        String guardText = "";
        int guard = Integer.parseInt("");
        String separator = null;
        int dbState;
        DBHandler handler;
        if (guard != 0) {
            dbState = 5;
            uriType = 1;
            handler = null;
        } else {
            handler = this.dbHandler;
            dbState = 7;
        }
        SQLiteDatabase sqlDB = dbState != 0 ? handler.getWritableDatabase() : null;
        // Only the table URI is accepted. A single-row or unmatched URI throws here, before any
        // write is made.
        if (REGIONS != uriType) {
            int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            throw new IllegalArgumentException(new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(136,
                    seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(30, "") : "")).append(uri).toString());
        }
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed. Whichever
        // value comes back is what gets appended to the returned URI.
        long id = sqlDB.insert(OndotTables.AUTH_CARD_REGIONS_MAPPING.getName(), null, values);
        Context context = getContext();
        int notifyState;
        String emptyText;
        if (Integer.parseInt("") != 0) {
            notifyState = 15;
            emptyText = "";
        } else {
            context.getContentResolver().notifyChange(uri, null);
            notifyState = 12;
            emptyText = "";
        }
        StringBuilder stringBuilder;
        if (notifyState != 0) {
            stringBuilder = new StringBuilder();
        } else {
            guardText = emptyText;
            stringBuilder = null;
        }
        int pathState;
        if (Integer.parseInt(guardText) != 0) {
            pathState = 10;
        } else {
            stringBuilder.append(BASE_PATH);
            separator = "";
            pathState = 14;
        }
        if (pathState != 0) {
            stringBuilder.append(separator);
        } else {
            id = 0L;
        }
        // The returned URI is built from BASE_PATH, the separator and the row id, not from
        // CONTENT_URI. Example: row id 12 gives BASE_PATH, then the separator, then "12".
        return Uri.parse(stringBuilder.append(id).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int tableState;
        if (Integer.parseInt("") != 0) {
            tableState = 7;
            queryBuilder = null;
        } else {
            // The projection is checked before the table is set or the URI matched, so a request
            // for an unknown column throws even when the URI itself is invalid.
            checkProjection(projection);
            tableState = 12;
        }
        if (tableState != 0) {
            // The query builder always targets the single mapping table. The single-row case
            // narrows it further with appendWhere below.
            queryBuilder.setTables(OndotTables.AUTH_CARD_REGIONS_MAPPING.getName());
        }
        switch (uriMatcher.match(uri)) {
            case REGIONS:
                break;
            case REGION_ID_COL: {
                StringBuilder stringBuilder = new StringBuilder();
                int seed = StringDecoder.replace();
                // The fragment ends in a "?" placeholder. That placeholder is bound by the
                // argument that prependSelectionArg puts in first position.
                queryBuilder.appendWhere(stringBuilder.append(StringDecoder.replace(seed * 5 % seed == 0
                        ? ""
                        : StringDecoder.replace("", 60), 6))
                        .append("?").toString());
                // The row id is taken from the last path segment and put ahead of any caller
                // arguments.
                selectionArgs = prependSelectionArg(uri.getLastPathSegment(), selectionArgs);
                break;
            }
            default: {
                int seed = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(seed * 2 % seed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(90, "") : "", 42)).append(uri).toString());
            }
        }
        // The inherited getCursor runs the built query with the checked projection, the caller's
        // selection and sort, and the adjusted arguments.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    // The where clause set through appendWhere precedes the selection, so its argument goes first.
    private static String[] prependSelectionArg(String arg, String[] selectionArgs) {
        // A null or empty argument array becomes a one-element array holding just the id.
        if (selectionArgs == null || selectionArgs.length == 0) {
            return new String[]{arg};
        }
        // Example: arg "7" with selectionArgs {"a", "b"} gives {"7", "a", "b"}. The caller's array
        // is copied, not modified.
        String[] args = new String[selectionArgs.length + 1];
        args[0] = arg;
        System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return args;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // As in delete, the match is computed once, and the writable database is opened before the
        // switch, so unmatched URIs also open it.
        int uriType = uriMatcher.match(uri);
        int guard = Integer.parseInt("");
        int thirdSeed = 1;
        DBHandler handler;
        if (guard != 0) {
            handler = null;
            uriType = 1;
        } else {
            handler = this.dbHandler;
        }
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        int rowsUpdated;
        switch (uriType) {
            case REGIONS:
                // For the table URI, values, selection and arguments are handed to
                // SQLiteDatabase.update unchanged, so a null selection updates every row.
                rowsUpdated = sqlDB.update(OndotTables.AUTH_CARD_REGIONS_MAPPING.getName(), values, selection, selectionArgs);
                break;
            case REGION_ID_COL: {
                // The single-row id comes from the last path segment, as it does in delete.
                String id = uri.getLastPathSegment();
                String[] selArgs;
                if (Integer.parseInt("") != 0) {
                    id = null;
                    selArgs = null;
                } else {
                    selArgs = new String[1];
                }
                selArgs[0] = id;
                // If the caller gave no selection, the update uses a decoded where clause bound
                // only to the id in selArgs.
                if (TextUtils.isEmpty(selection)) {
                    String name = OndotTables.AUTH_CARD_REGIONS_MAPPING.getName();
                    int seed = StringDecoder.replace();
                    rowsUpdated = sqlDB.update(name, values,
                            StringDecoder.replace(seed * 4 % seed != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "") : "",
                            111), selArgs);
                } else {
                    // If the caller did give a selection, it is extended with three decoded
                    // fragments in the same way as in delete.
                    StringBuilder stringBuilder = new StringBuilder();
                    int firstSeed;
                    if (Integer.parseInt("") != 0) {
                        firstSeed = 1;
                    } else {
                        stringBuilder.append(selection);
                        firstSeed = StringDecoder.replace();
                    }
                    String firstPart;
                    if (firstSeed * 5 % firstSeed != 0) {
                        firstPart = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(64, "");
                    } else {
                        firstPart = "";
                    }
                    int firstState;
                    if (Integer.parseInt("") != 0) {
                        firstState = 8;
                    } else {
                        firstPart = StringDecoder.replace(firstPart, 209);
                        firstState = 13;
                    }
                    int secondSeed;
                    if (firstState != 0) {
                        stringBuilder.append(firstPart);
                        secondSeed = StringDecoder.replace();
                    } else {
                        secondSeed = 1;
                    }
                    String secondPart;
                    if (secondSeed * 5 % secondSeed != 0) {
                        secondPart = StringDecoder.replace("", 78);
                    } else {
                        secondPart = "";
                    }
                    int secondState;
                    if (Integer.parseInt("") != 0) {
                        secondState = 10;
                    } else {
                        secondPart = StringDecoder.replace(secondPart, -38);
                        secondState = 14;
                    }
                    if (secondState != 0) {
                        stringBuilder.append(secondPart);
                        thirdSeed = StringDecoder.replace();
                    }
                    String thirdPart;
                    if (thirdSeed * 4 % thirdSeed != 0) {
                        thirdPart = StringDecoder.replace("", 116);
                    } else {
                        thirdPart = "";
                    }
                    String where = stringBuilder.append(Integer.parseInt("") == 0 ? StringDecoder.replace(thirdPart, 1081) : thirdPart)
                            .toString();
                    // As in delete, the id joins the caller's arguments through addToStringArray,
                    // and the placeholder order in the built where clause has to match.
                    String[] whereArgs = Integer.parseInt("") != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id);
                    rowsUpdated = sqlDB.update(OndotTables.AUTH_CARD_REGIONS_MAPPING.getName(), values, where, whereArgs);
                }
                break;
            }
            // Unmatched URIs throw here with a decoded message followed by the URI, and nothing is
            // written.
            default: {
                int seed = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(seed * 4 % seed == 0 ? ""
                        : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(22, ""), 6))
                        .append(uri).toString());
            }
        }
        // Observers of the request URI are notified after every successful update, including one
        // that changed no rows. The row count is then returned to the caller.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

}
