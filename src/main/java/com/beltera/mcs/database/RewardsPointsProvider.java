/*
 * Serves the SQLCipher table OndotTables.REWARDS_POINTS through the ContentProvider calls query,
 * insert, update and delete. A static UriMatcher is built once from the resolved authority and the
 * table name. It maps a URI to code 0 for the whole table or code 1 for a single row keyed by the
 * URI's last path segment, and any other URI makes the operation throw IllegalArgumentException.
 * Writes go through the inherited dbHandler's writable database and then notify observers on the
 * URI they were given. Queries check the projection against a fixed column list before handing a
 * configured SQLiteQueryBuilder to the inherited getCursor.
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
 * Relies on DBProvider for dbHandler and getCursor. Every field declared here is static and shared
 * by all instances, so the matcher and content URI are computed once when the class loads.
 */
public class RewardsPointsProvider extends DBProvider {
    /**
     * Column-name constants exposed to other classes for building projections, selections and
     * ContentValues against this table.
     */
    public static final String AVAILABLE_POINTS = "";
    public static final String CARD_REFERENCE_ID = "";
    public static final String ERROR_MESSAGE = "";
    public static final String FORMATTED_AVAILABLE_POINTS = "";
    public static final String FORMATTED_POINTS_TO_DATE = "";
    public static final String FORMATTED_VESTED_POINTS = "";
    public static final String IS_REWARDS_READ_ONLY = "";
    public static final String POINTS_TO_DATE = "";
    public static final String STATUS_CODE = "";
    public static final String VESTED_POINTS = "";
    /**
     * Resolved during class initialization before the static block runs, because static
     * initializers execute in textual order. Both CONTENT_URI and the matcher depend on this
     * value.
     */
    private static final String authority = resolveAuthority();
    /**
     * Also initialized ahead of the static block for the same ordering reason. It is used as the
     * matcher path, as the CONTENT_URI suffix and as the start of the URI that insert returns.
     */
    private static final String tableName = OndotTables.REWARDS_POINTS.getName();
    /**
     * Assigned in the static block by concatenating a decoded prefix, the authority, a separator
     * and the table name.
     */
    public static final Uri CONTENT_URI;
    /**
     * Shared by all four operations. It knows only the two registered patterns and answers
     * UriMatcher.NO_MATCH for anything else, which each operation rejects.
     */
    private final static UriMatcher uriMatcher;

    static {
        StringBuilder uriBuilder = new StringBuilder();
        int uriSeed = StringDecoder.replace();
        // The prefix is StringDecoder.replace applied to a literal chosen by a test on a decoder
        // seed. If authority is null, StringBuilder.append writes the text "null" here, so the URI
        // still parses but carries that text as its authority.
        CONTENT_URI = Uri.parse(uriBuilder.append(StringDecoder.replace(uriSeed * 2 % uriSeed != 0
                ? StringDecoder.replace("", 42) : "", 1575)).append(authority).append("")
                .append(tableName).toString());
        // Using NO_MATCH as the root code means any URI not added below yields -1 from match, and
        // -1 falls into the throwing branches.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 0 is the bare table path, handled as an operation over the whole table using the
        // caller's selection.
        uriMatcher.addURI(authority, tableName, 0);
        // The code 1 pattern is the table name followed by a decoded suffix; delete, update and
        // query take its last path segment as the row id.
        StringBuilder pathBuilder = new StringBuilder().append(tableName);
        int pathSeed = StringDecoder.replace();
        // Both patterns are registered under the same authority, so a URI with any other authority
        // matches neither.
        uriMatcher.addURI(authority,
                pathBuilder.append(StringDecoder.replace(pathSeed * 2 % pathSeed != 0
                ? StringDecoder.substring(51, "") : "", 21)).toString(), 1);
    }

    /**
     * Looks up this class's authority through the application instance. An
     * ArrayIndexOutOfBoundsException from ContentProviderUtility.getAuthority becomes null instead
     * of escaping class initialization, where it would surface as ExceptionInInitializerError.
     */
    private static String resolveAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), RewardsPointsProvider.class);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    // Rejects projections that ask for columns outside the known column list.
    private void checkProjection(String[] projection) {
        int thirdStep = 8;
        // Fixed list of eight permitted column names. Each block below settles one name, passes it
        // through StringDecoder.replace with its own fixed number and stores it in the next slot,
        // 0 through 7.
        String[] availableColumns = new String[8];
        int firstCheck = Integer.parseInt("");
        HashSet<String> requestedColumns = null;
        int lastSeed = 1;
        // Alias of availableColumns used by the first few stores. Each store sets it back to the
        // same array, so a write through target and a write through availableColumns reach the
        // same slots.
        String[] target;
        int firstSeed;
        int firstIndex;
        if (firstCheck != 0) {
            target = null;
            firstSeed = 1;
            firstIndex = 1;
        } else {
            firstSeed = StringDecoder.replace();
            firstIndex = 0;
            target = availableColumns;
        }
        String firstColumn;
        if (firstSeed * 5 % firstSeed != 0) {
            firstColumn = StringDecoder.substring(122, "");
        } else {
            firstColumn = "";
        }
        int firstDecodeCheck = Integer.parseInt("");
        int sixthStep = 5;
        String lastMarker = "";
        String firstMarker;
        int firstStep;
        if (firstDecodeCheck != 0) {
            firstMarker = "";
            firstStep = 5;
        } else {
            firstColumn = StringDecoder.replace(firstColumn, 57);
            firstStep = 6;
            firstMarker = "";
        }
        if (firstStep != 0) {
            // Fills slot 0, since firstIndex is 0 on this path.
            target[firstIndex] = firstColumn;
            target = availableColumns;
            firstMarker = "";
        }
        int secondSeed;
        int secondDivisor;
        int secondFactor;
        if (Integer.parseInt(firstMarker) != 0) {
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
            secondColumn = StringDecoder.substring(30, "");
        } else {
            secondColumn = "";
        }
        int secondCheck = Integer.parseInt("");
        int lastFactor = 3;
        String secondMarker;
        int secondStep;
        if (secondCheck != 0) {
            secondMarker = "";
            secondStep = 7;
        } else {
            secondColumn = StringDecoder.replace(secondColumn, 3);
            secondStep = 15;
            secondMarker = "";
        }
        if (secondStep != 0) {
            // Fills slot 1.
            target[1] = secondColumn;
            target = availableColumns;
            secondMarker = "";
        }
        int thirdSeed;
        int thirdDivisor;
        int thirdFactor;
        if (Integer.parseInt(secondMarker) != 0) {
            thirdSeed = 1;
            thirdDivisor = 1;
            thirdFactor = 1;
        } else {
            thirdSeed = StringDecoder.replace();
            thirdDivisor = thirdSeed;
            thirdFactor = 4;
        }
        String thirdColumn;
        if (thirdSeed * thirdFactor % thirdDivisor != 0) {
            thirdColumn = StringDecoder.replace("", 46);
        } else {
            thirdColumn = "";
        }
        String thirdMarker;
        if (Integer.parseInt("") != 0) {
            thirdMarker = "";
        } else {
            thirdColumn = StringDecoder.replace(thirdColumn, -6);
            thirdStep = 4;
            thirdMarker = "";
        }
        int fourthIndex;
        if (thirdStep != 0) {
            // Fills slot 2 and sets fourthIndex to 3 so that the next store lands in the following
            // slot.
            target[2] = thirdColumn;
            target = availableColumns;
            thirdMarker = "";
            fourthIndex = 3;
        } else {
            fourthIndex = 2;
        }
        int fourthSeed;
        int fourthDivisor;
        int fourthFactor;
        if (Integer.parseInt(thirdMarker) != 0) {
            fourthSeed = 1;
            fourthDivisor = 1;
            fourthFactor = 1;
        } else {
            fourthSeed = StringDecoder.replace();
            fourthDivisor = fourthSeed;
            fourthFactor = 4;
        }
        String fourthColumn;
        if (fourthSeed * fourthFactor % fourthDivisor == 0) {
            fourthColumn = "";
        } else {
            fourthColumn = StringDecoder.substring(109, "");
        }
        int fourthCheck = Integer.parseInt("");
        int seventhStep = 9;
        // Fills slot 3 through fourthIndex.
        target[fourthIndex] = fourthCheck == 0 ? StringDecoder.replace(fourthColumn, 9) : fourthColumn;
        int fifthSeed;
        int fifthDivisor;
        int fifthFactor;
        if (Integer.parseInt("") != 0) {
            fifthSeed = 1;
            fifthDivisor = 1;
            fifthFactor = 1;
        } else {
            fifthSeed = StringDecoder.replace();
            fifthDivisor = fifthSeed;
            fifthFactor = 3;
        }
        String fifthColumn;
        if (fifthSeed * fifthFactor % fifthDivisor != 0) {
            fifthColumn = StringDecoder.replace("", 2);
        } else {
            fifthColumn = "";
        }
        String fifthMarker;
        int fifthStep;
        if (Integer.parseInt("") != 0) {
            fifthMarker = "";
            fifthStep = 4;
        } else {
            fifthColumn = StringDecoder.replace(fifthColumn, -29);
            fifthStep = 10;
            fifthMarker = "";
        }
        int sixthIndex;
        if (fifthStep != 0) {
            // Fills slot 4 and sets sixthIndex to 5 for the next store.
            availableColumns[4] = fifthColumn;
            fifthMarker = "";
            sixthIndex = 5;
        } else {
            sixthIndex = 4;
        }
        int sixthSeed;
        int sixthDivisor;
        int sixthFactor;
        if (Integer.parseInt(fifthMarker) != 0) {
            sixthSeed = 1;
            sixthDivisor = 1;
            sixthFactor = 1;
        } else {
            sixthSeed = StringDecoder.replace();
            sixthDivisor = sixthSeed;
            sixthFactor = 5;
        }
        String sixthColumn;
        if (sixthSeed * sixthFactor % sixthDivisor != 0) {
            sixthColumn = StringDecoder.substring(104, "");
        } else {
            sixthColumn = "";
        }
        String sixthMarker;
        if (Integer.parseInt("") != 0) {
            sixthMarker = "";
            sixthStep = 4;
        } else {
            sixthColumn = StringDecoder.replace(sixthColumn, 69);
            sixthMarker = "";
        }
        if (sixthStep != 0) {
            // Fills slot 5 through sixthIndex.
            availableColumns[sixthIndex] = sixthColumn;
            sixthMarker = "";
        }
        int seventhSeed;
        int seventhDivisor;
        int seventhFactor;
        if (Integer.parseInt(sixthMarker) != 0) {
            seventhSeed = 1;
            seventhDivisor = 1;
            seventhFactor = 1;
        } else {
            seventhSeed = StringDecoder.replace();
            seventhDivisor = seventhSeed;
            seventhFactor = 3;
        }
        String seventhColumn;
        if (seventhSeed * seventhFactor % seventhDivisor == 0) {
            seventhColumn = "";
        } else {
            seventhColumn = StringDecoder.substring(99, "");
        }
        if (Integer.parseInt("") != 0) {
            seventhStep = 14;
            lastMarker = "";
        } else {
            seventhColumn = StringDecoder.replace(seventhColumn, 205);
        }
        if (seventhStep != 0) {
            // Fills slot 6.
            availableColumns[6] = seventhColumn;
            lastMarker = "";
        }
        int lastDivisor;
        if (Integer.parseInt(lastMarker) != 0) {
            lastDivisor = 1;
            lastFactor = 1;
        } else {
            lastSeed = StringDecoder.replace();
            lastDivisor = lastSeed;
        }
        // Fills slot 7, the last. After this every slot holds a decoded name, so the whole array
        // can be turned into a set below.
        availableColumns[7] = StringDecoder.replace(lastSeed * lastFactor % lastDivisor != 0
                ? StringDecoder.substring(65, "") : "", -16);
        // A null projection requests all columns and skips the check entirely, so it can never
        // throw here.
        if (projection != null) {
            // Duplicate names in the projection collapse in the set, so repeating a valid column
            // is accepted.
            HashSet<String> checkedColumns = new HashSet<>(Arrays.asList(projection));
            if (Integer.parseInt("") == 0) {
                // After these assignments requestedColumns holds the projection and checkedColumns
                // holds the allowed names, so the test below asks whether every requested name is
                // allowed.
                HashSet<String> availableColumnsSet = new HashSet<>(Arrays.asList(availableColumns));
                requestedColumns = checkedColumns;
                checkedColumns = availableColumnsSet;
            }
            // Matching is exact string equality through HashSet, so a name that differs in case or
            // carries a table prefix counts as unknown. An empty projection passes, since an empty
            // set is contained in any set.
            if (!checkedColumns.containsAll(requestedColumns)) {
                int messageSeed;
                // The message is a decoded prefix followed by the whole projection as printed by
                // Arrays.toString, for example "[a, b]".
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.replace((messageSeed = StringDecoder.replace()) * 3
                        % messageSeed == 0 ? ""
                        : StringDecoder.substring(98, ""), 649)).append(Arrays.toString(projection))
                        .toString());
            }
        }
    }

    /**
     * Deletes from the table and returns the number of rows removed. Code 0 applies the caller's
     * selection as given, code 1 limits the delete to the row named by the last path segment, and
     * any other URI throws.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        String argsMarker = "";
        int handlerCheck = Integer.parseInt("");
        int thirdSeed = 1;
        DBHandler handler;
        if (handlerCheck != 0) {
            handler = null;
            match = 1;
        } else {
            handler = dbHandler;
        }
        // The database is opened before the URI is checked, so an unmatched URI still obtains the
        // writable database before the exception is thrown.
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        int rowsDeleted;
        if (match != 0) {
            // Catches NO_MATCH (-1) and any code other than 0 and 1.
            if (match != 1) {
                int messageSeed;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.replace((messageSeed = StringDecoder.replace()) * 3
                        % messageSeed == 0 ? ""
                        : StringDecoder.replace("", 43), 94)).append(uri).toString());
            }
            // For a code 1 URI the final segment is the row key. It is passed as a bound argument
            // rather than written into the SQL text.
            String id = uri.getLastPathSegment();
            int idCheck = Integer.parseInt("");
            int suffixStep = 11;
            String[] idAsArray;
            int idStep;
            if (idCheck != 0) {
                id = null;
                idAsArray = null;
                idStep = 11;
            } else {
                idAsArray = new String[1];
                idStep = 13;
            }
            if (idStep != 0) {
                idAsArray[0] = id;
            }
            // With a null or empty selection only the id restriction applies: a decoded where
            // clause with the id as its single argument.
            if (TextUtils.isEmpty(selection)) {
                String name = OndotTables.REWARDS_POINTS.getName();
                int whereSeed = StringDecoder.replace();
                rowsDeleted = sqlDB.delete(name,
                        StringDecoder.replace(whereSeed * 3 % whereSeed != 0
                        ? StringDecoder.replace("", 126)
                        : "", 777), idAsArray);
            } else {
                // With a non-empty selection the caller's clause is kept and decoded fragments are
                // appended after it.
                StringBuilder builder = new StringBuilder();
                int firstSeed;
                if (Integer.parseInt("") != 0) {
                    firstSeed = 1;
                } else {
                    // The caller's selection goes first in the combined clause.
                    builder.append(selection);
                    firstSeed = StringDecoder.replace();
                }
                String firstPart;
                if (firstSeed * 2 % firstSeed == 0) {
                    firstPart = "";
                } else {
                    firstPart = StringDecoder.substring(65, "");
                }
                int partCheck = Integer.parseInt("");
                int thirdStep = 6;
                int secondStep;
                if (partCheck != 0) {
                    secondStep = 7;
                } else {
                    firstPart = StringDecoder.replace(firstPart, 6);
                    secondStep = 11;
                }
                int secondSeed;
                if (secondStep != 0) {
                    builder.append(firstPart);
                    secondSeed = StringDecoder.replace();
                } else {
                    secondSeed = 1;
                }
                String secondPart;
                if (secondSeed * 2 % secondSeed == 0) {
                    secondPart = "";
                } else {
                    secondPart = StringDecoder.substring(37, "");
                }
                if (Integer.parseInt("") != 0) {
                    thirdStep = 9;
                } else {
                    secondPart = StringDecoder.replace(secondPart, 4);
                }
                if (thirdStep != 0) {
                    builder.append(secondPart);
                    thirdSeed = StringDecoder.replace();
                }
                String thirdPart;
                if (thirdSeed * 4 % thirdSeed != 0) {
                    thirdPart = StringDecoder.substring(108, "");
                } else {
                    thirdPart = "";
                }
                String thirdMarker;
                if (Integer.parseInt("") != 0) {
                    thirdMarker = "";
                } else {
                    thirdPart = StringDecoder.replace(thirdPart, 138);
                    suffixStep = 15;
                    thirdMarker = "";
                }
                String mSelection;
                if (suffixStep != 0) {
                    // The final clause is the caller's selection followed by the three decoded
                    // fragments, in that order.
                    mSelection = builder.append(thirdPart).toString();
                } else {
                    mSelection = null;
                    argsMarker = thirdMarker;
                }
                // Arguments for the combined clause come from OnDotAppUtils.addToStringArray,
                // applied to the caller's selectionArgs and the id.
                String[] mSelectionArgs = Integer.parseInt(argsMarker) != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id);
                rowsDeleted = sqlDB.delete(OndotTables.REWARDS_POINTS.getName(), mSelection, mSelectionArgs);
            }
        } else {
            // For code 0 the selection and arguments go straight to SQLiteDatabase.delete. A null
            // selection there deletes every row in the table.
            rowsDeleted = sqlDB.delete(OndotTables.REWARDS_POINTS.getName(), selection, selectionArgs);
        }
        // Observers on the given URI are notified once the delete returns, even when no row was
        // removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    /**
     * Inserts or replaces one row and returns a URI for it. Code 0 and code 1 URIs are handled the
     * same way, and any other URI throws.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = uriMatcher.match(uri);
        String idMarker = "";
        int handlerCheck = Integer.parseInt("");
        String separator = null;
        DBHandler handler;
        if (handlerCheck != 0) {
            match = 1;
            handler = null;
        } else {
            handler = dbHandler;
        }
        // As in delete, the database is opened before the URI is checked.
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        if (match != 0 && match != 1) {
            int messageSeed;
            throw new IllegalArgumentException(new StringBuilder()
                    .append(StringDecoder.substring(72,
                    (messageSeed = StringDecoder.substring()) * 2 % messageSeed != 0
                    ? StringDecoder.replace("", 98)
                    : "")).append(uri).toString());
        }
        // SQLiteDatabase.replace performs INSERT OR REPLACE, so a row with a conflicting unique
        // key is replaced instead of raising an error. It returns the new row id, or -1 if it
        // fails. The values are used as given, so the id in a code 1 URI plays no part here.
        long id = sqlDB.replace(OndotTables.REWARDS_POINTS.getName(), null, values);
        Context context = getContext();
        int notifyCheck = Integer.parseInt("");
        int appendStep = 6;
        int builderStep;
        String builderMarker;
        if (notifyCheck != 0) {
            builderStep = 10;
            builderMarker = "";
        } else {
            // The notification uses the incoming URI, not the row URI returned below.
            context.getContentResolver().notifyChange(uri, null);
            builderMarker = "";
            builderStep = 6;
        }
        StringBuilder builder;
        if (builderStep != 0) {
            builder = new StringBuilder();
        } else {
            idMarker = builderMarker;
            builder = null;
        }
        if (Integer.parseInt(idMarker) == 0) {
            // The returned URI text begins with the table name, not with CONTENT_URI, so it
            // carries no scheme or authority.
            builder.append(tableName);
            appendStep = 2;
            separator = "";
        }
        if (appendStep != 0) {
            builder.append(separator);
        } else {
            id = 0L;
        }
        // The row id is appended last. A new row id of 42 gives the table name, the separator and
        // then 42; a failed replace puts -1 in that position.
        return Uri.parse(builder.append(id).toString());
    }

    /**
     * Builds a query on the table, narrowed to one row for code 1 URIs. The inherited getCursor
     * then runs it with the caller's projection, selection, arguments and sort order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int tableStep;
        if (Integer.parseInt("") != 0) {
            queryBuilder = null;
            tableStep = 6;
        } else {
            // The projection is checked first, so an unknown column throws
            // IllegalArgumentException before the URI is even matched.
            checkProjection(projection);
            tableStep = 2;
        }
        if (tableStep != 0) {
            queryBuilder.setTables(OndotTables.REWARDS_POINTS.getName());
        }
        // Matched after the builder is set up, so an unknown URI throws here.
        int match = uriMatcher.match(uri);
        if (match != 0) {
            if (match != 1) {
                int messageSeed;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.replace((messageSeed = StringDecoder.replace()) * 2
                        % messageSeed != 0 ? StringDecoder.substring(33, "")
                        : "", 6)).append(uri).toString());
            }
            StringBuilder whereBuilder = new StringBuilder();
            int whereSeed = StringDecoder.replace();
            // For code 1 the row key goes through DatabaseUtils.sqlEscapeString, which quotes it
            // and doubles any inner quotes: 12 becomes '12' and O'B becomes 'O''B'. It is then
            // added after a decoded prefix to the builder's WHERE clause. Unlike delete and
            // update, the id here is an escaped literal, not a bound argument.
            queryBuilder.appendWhere(whereBuilder.append(StringDecoder.replace(whereSeed * 3 % whereSeed == 0
                    ? "" : StringDecoder.replace("", 78), 38))
                    .append(DatabaseUtils.sqlEscapeString(uri.getLastPathSegment())).toString());
        }
        // For code 0 no WHERE text is added, so only the caller's selection restricts the rows.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Updates rows with the given values and returns the count. It handles URIs as delete does:
     * the whole table for code 0, the row named by the last path segment for code 1, and an
     * exception otherwise.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        String argsMarker = "";
        int handlerCheck = Integer.parseInt("");
        int thirdSeed = 1;
        DBHandler handler;
        if (handlerCheck != 0) {
            handler = null;
            match = 1;
        } else {
            handler = dbHandler;
        }
        // As in delete and insert, the database is opened before the URI is checked.
        SQLiteDatabase sqlDB = handler.getWritableDatabase();
        int rowsUpdated;
        if (match != 0) {
            if (match != 1) {
                int messageSeed;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.replace((messageSeed = StringDecoder.replace()) * 5
                        % messageSeed == 0 ? ""
                        : StringDecoder.substring(109, ""), 2451)).append(uri).toString());
            }
            // The row key comes from the final path segment and is passed as a bound argument.
            String id = uri.getLastPathSegment();
            int idCheck = Integer.parseInt("");
            int suffixStep = 4;
            int idStep;
            String[] idAsArray;
            if (idCheck != 0) {
                idStep = 8;
                id = null;
                idAsArray = null;
            } else {
                idAsArray = new String[1];
                idStep = 4;
            }
            if (idStep != 0) {
                idAsArray[0] = id;
            }
            // With an empty selection the update uses a decoded where clause with the id as its
            // only argument.
            if (TextUtils.isEmpty(selection)) {
                String name = OndotTables.REWARDS_POINTS.getName();
                int whereSeed = StringDecoder.replace();
                rowsUpdated = sqlDB.update(name, values,
                        StringDecoder.replace(whereSeed * 3 % whereSeed != 0
                        ? StringDecoder.substring(115, "") : "", 5),
                        idAsArray);
            } else {
                StringBuilder builder = new StringBuilder();
                int firstSeed;
                if (Integer.parseInt("") != 0) {
                    firstSeed = 1;
                } else {
                    // With a non-empty selection the caller's clause comes first and three decoded
                    // fragments follow, as in delete.
                    builder.append(selection);
                    firstSeed = StringDecoder.replace();
                }
                String firstPart;
                if (firstSeed * 4 % firstSeed == 0) {
                    firstPart = "";
                } else {
                    firstPart = StringDecoder.replace("", 42);
                }
                int partCheck = Integer.parseInt("");
                int thirdStep = 10;
                int secondStep;
                if (partCheck != 0) {
                    secondStep = 10;
                } else {
                    firstPart = StringDecoder.replace(firstPart, 6);
                    secondStep = 6;
                }
                int secondSeed;
                if (secondStep != 0) {
                    builder.append(firstPart);
                    secondSeed = StringDecoder.replace();
                } else {
                    secondSeed = 1;
                }
                String secondPart;
                if (secondSeed * 2 % secondSeed != 0) {
                    secondPart = StringDecoder.substring(96, "");
                } else {
                    secondPart = "";
                }
                if (Integer.parseInt("") != 0) {
                    thirdStep = 5;
                } else {
                    secondPart = StringDecoder.replace(secondPart, 255);
                }
                if (thirdStep != 0) {
                    builder.append(secondPart);
                    thirdSeed = StringDecoder.replace();
                }
                String thirdPart;
                if (thirdSeed * 5 % thirdSeed != 0) {
                    thirdPart = StringDecoder.substring(100, "");
                } else {
                    thirdPart = "";
                }
                String thirdMarker;
                if (Integer.parseInt("") != 0) {
                    suffixStep = 7;
                    thirdMarker = "";
                } else {
                    thirdPart = StringDecoder.replace(thirdPart, 6);
                    thirdMarker = "";
                }
                String mSelection;
                if (suffixStep != 0) {
                    mSelection = builder.append(thirdPart).toString();
                } else {
                    mSelection = null;
                    argsMarker = thirdMarker;
                }
                // The caller's arguments and the id are combined by OnDotAppUtils.addToStringArray
                // for the combined clause.
                String[] mSelectionArgs = Integer.parseInt(argsMarker) != 0 ? null : OnDotAppUtils.addToStringArray(selectionArgs, id);
                rowsUpdated = sqlDB.update(OndotTables.REWARDS_POINTS.getName(), values, mSelection, mSelectionArgs);
            }
        } else {
            // For code 0 the caller's selection is passed as is, and a null selection updates
            // every row in the table.
            rowsUpdated = sqlDB.update(OndotTables.REWARDS_POINTS.getName(), values, selection, selectionArgs);
        }
        // Observers are notified after the update whatever the number of rows changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
