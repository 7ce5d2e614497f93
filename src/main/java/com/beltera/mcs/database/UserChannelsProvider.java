/*
 * Exposes a user-channels table through an Android ContentProvider backed by a SQLCipher database
 * reached via the inherited dbHandler. Class initialisation resolves the provider authority,
 * builds CONTENT_URI and registers two URI patterns: the bare table path as code 0 and the table
 * path with a trailing segment as code 1. query, insert, update and delete each match the incoming
 * URI against these codes, reject any other URI with IllegalArgumentException, and run SQL on the
 * one table. query first screens the projection through checkProjection. The write methods notify
 * the content resolver for the URI they were given.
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
 * Depends on DBProvider for dbHandler and getCursor, and on getContext() for change notifications
 * and for the subscriber lookup in query, so every operation needs the provider attached to a
 * Context.
 */
public class UserChannelsProvider extends DBProvider {
    /**
     * Resolved once during class initialisation and left null if the lookup throws
     * NullPointerException; CONTENT_URI and both matcher patterns are then built from that null.
     */
    private static final String authority = loadAuthority();

    /**
     * Used as the URI path in the matcher and in the Uri that insert returns; the SQL calls read
     * OndotTables.USER_CHANNELS.getName() directly, which is the same source.
     */
    private static final String tableName = OndotTables.USER_CHANNELS.getName();

    public static final Uri CONTENT_URI;

    /**
     * Returns 0 for the whole-table path, 1 for the item path and -1 for anything else; each
     * operation rejects -1 and any other unknown code.
     */
    private static final UriMatcher uriMatcher;
    public static final String USER_CHANNEL_OPTED = "";

    public static final String SUPPORTED_CHANNEL_BITMAP = "";

    public static final String DEFAULT_CHANNEL_BITMAP = "";

    public static final String DESTINATION_ADDRESS = "";

    public static final String OPTED_CHANNEL_BITMAP = "";

    public static final String CONSENT_MANAGED_BY_FI = "";

    public static final String EDIT_DESTINATIONS = "";

    public static final String SUBSCRIBER_REFERENCE_ID = "";

    public static final String THIRD_PARTY_NOTIFICATION = "";

    public static final String ON_LOGIN_TIME_CHANNEL_SETTING = "";

    static {
        // The static block reads authority and tableName, which Java initialises first only
        // because their declarations come earlier in the class; moving them below this block would
        // leave both null here.
        StringBuilder uriBuilder = new StringBuilder();
        // For a non-zero seed whose product does not overflow, seed * 5 % seed is 0, so the first
        // alternative is passed; a zero seed would make % throw ArithmeticException and fail class
        // initialisation.
        int uriSeed = StringDecoder.substring();
        // The URI text is a prefix, then the authority, then a separator, then the table name; a
        // null authority is appended by StringBuilder as the four characters "null".
        CONTENT_URI = Uri.parse(uriBuilder.append(StringDecoder.substring(1925,
                uriSeed * 5 % uriSeed == 0 ? ""
                : StringDecoder.replace("", 61))).append(authority).append("")
                .append(tableName).toString());
        // Passing -1 as the root code makes match() return -1 for any URI not registered below.
        uriMatcher = new UriMatcher(-1);
        // Code 0 stands for the whole table; delete and update then pass the caller's selection
        // straight through.
        uriMatcher.addURI(authority, tableName, 0);
        // Code 1 is the table name followed by extra pattern text; delete and update read the row
        // key from the URI's last path segment for this code.
        StringBuilder itemPathBuilder = new StringBuilder().append(tableName);
        int itemSeed = StringDecoder.substring();
        uriMatcher.addURI(authority,
                itemPathBuilder.append(StringDecoder.substring(3,
                itemSeed * 4 % itemSeed == 0 ? ""
                : StringDecoder.substring(64, ""))).toString(),
                1);
    }

    /**
     * Only NullPointerException is caught; any other exception from the lookup propagates and
     * fails class initialisation.
     */
    private static String loadAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), UserChannelsProvider.class);
        } catch (NullPointerException e) {
            return null;
        }
    }

    // Rejects projections that name columns outside the known column list.
    private void checkProjection(String[] projection) {
        // lastStep starts at 10 and is reset to 2 when the last slot is filled; both are non-zero,
        // so the last seed is always drawn from StringDecoder.
        int lastStep = 10;
        // Ten slots, one per allowed column written below; columns is made an alias of this array,
        // so every write through columns lands here and the finished array becomes the
        // known-column set.
        String[] allowedColumns = new String[10];
        int firstCheck = Integer.parseInt("");
        HashSet<String> requestedColumns = null;
        int laterIndex = 0;
        // lastSeed and lastFactor start at 1 and 2; they matter only if the final seed is not
        // redrawn.
        int lastSeed = 1;
        String[] columns;
        int firstKey;
        int firstIndex;
        // On the fill path columns aliases allowedColumns and the first write goes to slot 0.
        if (firstCheck != 0) {
            columns = null;
            firstKey = 0;
            firstIndex = 1;
        } else {
            firstKey = -51;
            columns = allowedColumns;
            firstIndex = 0;
        }
        // Trace on the fill path: firstKey is -51, then -51 - 38 = -89, the key for the first
        // column text.
        firstKey -= 38;
        int firstSeed = StringDecoder.substring();
        String firstColumn = StringDecoder.substring(firstKey,
                firstSeed * 5 % firstSeed != 0 ? StringDecoder.replace("", 19)
                : "");
        int index;
        if (Integer.parseInt("") != 0) {
            index = 0;
        } else {
            // Slot 0 gets the first column and index moves to 1; every later step writes at the
            // current index and then advances it, so the ten texts land in slots 0 to 9 in order.
            columns[firstIndex] = firstColumn;
            columns = allowedColumns;
            index = 1;
        }
        int secondSeed;
        int secondModulus;
        int secondFactor;
        if (Integer.parseInt("") != 0) {
            secondSeed = 1;
            secondModulus = 1;
            secondFactor = 1;
        } else {
            secondSeed = StringDecoder.substring();
            secondModulus = secondSeed;
            secondFactor = 5;
        }
        // The second column uses key 533 and the same product-modulo choice as the first.
        String secondColumn = StringDecoder.substring(533,
                secondSeed * secondFactor % secondModulus != 0 ? StringDecoder.replace("", 5) : "");
        int secondCheck = Integer.parseInt("");
        int eighthFactor = 4;
        int lastFactor = 2;
        String lastText = "";
        String thirdText;
        int thirdStep;
        if (secondCheck != 0) {
            thirdText = "";
            thirdStep = 4;
        } else {
            // Slot 1 is filled and index advances to 2.
            columns[index] = secondColumn;
            columns = allowedColumns;
            index = 2;
            thirdStep = 2;
            thirdText = "";
        }
        int thirdKey;
        // thirdStep is 4 or 2, never 0, so thirdKey is always -63 and thirdText is reset before it
        // is parsed.
        if (thirdStep != 0) {
            thirdKey = -63;
            thirdText = "";
        } else {
            thirdKey = 1;
        }
        int thirdSeed;
        int thirdModulus;
        int thirdFactor;
        if (Integer.parseInt(thirdText) != 0) {
            thirdSeed = 1;
            thirdModulus = 1;
            thirdFactor = 1;
        } else {
            thirdSeed = StringDecoder.substring();
            thirdModulus = thirdSeed;
            thirdFactor = 3;
        }
        String thirdColumn = StringDecoder.substring(thirdKey,
                thirdSeed * thirdFactor % thirdModulus == 0 ? ""
                : StringDecoder.substring(20, ""));
        int fourthCheck = Integer.parseInt("");
        int fifthStep = 13;
        int ninthStep = 6;
        String fourthText;
        int fourthStep;
        if (fourthCheck != 0) {
            fourthText = "";
            fourthStep = 13;
        } else {
            // Slot 2 is filled and index advances to 3.
            columns[index] = thirdColumn;
            columns = allowedColumns;
            fourthText = "";
            index = 3;
            fourthStep = 6;
        }
        int fourthSeed;
        int fourthModulus;
        int fourthFactor;
        // fourthStep is 13 or 6, so the condition always parses the first alternative rather than
        // fourthText.
        if (Integer.parseInt(fourthStep != 0 ? "" : fourthText) != 0) {
            fourthSeed = 1;
            fourthModulus = 1;
            fourthFactor = 1;
        } else {
            fourthSeed = StringDecoder.substring();
            fourthModulus = fourthSeed;
            fourthFactor = 2;
        }
        // The fourth column uses key 3.
        String fourthColumn = StringDecoder.substring(3,
                fourthSeed * fourthFactor % fourthModulus != 0 ? StringDecoder.substring(97, "")
                : "");
        int fifthCheck = Integer.parseInt("");
        int sixthStep = 12;
        String fifthText;
        if (fifthCheck != 0) {
            fifthText = "";
            fifthStep = 12;
        } else {
            // Slot 3 is filled; fifthStep stays at 13 on this path, so the next condition again
            // parses its first alternative.
            columns[index] = fourthColumn;
            columns = allowedColumns;
            index = 4;
            fifthText = "";
        }
        int fifthSeed;
        int fifthModulus;
        int fifthFactor;
        if (Integer.parseInt(fifthStep != 0 ? "" : fifthText) != 0) {
            fifthSeed = 1;
            fifthModulus = 1;
            fifthFactor = 1;
        } else {
            fifthSeed = StringDecoder.substring();
            fifthModulus = fifthSeed;
            fifthFactor = 5;
        }
        // The fifth column uses key 5 with factor 5.
        String fifthColumn = StringDecoder.substring(5,
                fifthSeed * fifthFactor % fifthModulus == 0 ? "" : StringDecoder.replace("", 120));
        String sixthText;
        if (Integer.parseInt("") != 0) {
            sixthText = "";
        } else {
            // Slot 4 is filled; sixthStep becomes 11 here and is 12 otherwise, both non-zero.
            columns[index] = fifthColumn;
            sixthStep = 11;
            columns = allowedColumns;
            index = 5;
            sixthText = "";
        }
        int sixthSeed;
        int sixthModulus;
        int sixthFactor;
        if (Integer.parseInt(sixthStep != 0 ? "" : sixthText) != 0) {
            sixthSeed = 1;
            sixthModulus = 1;
            sixthFactor = 1;
        } else {
            sixthSeed = StringDecoder.substring();
            sixthModulus = sixthSeed;
            sixthFactor = 5;
        }
        // The sixth column uses key -77.
        String sixthColumn = StringDecoder.substring(-77,
                sixthSeed * sixthFactor % sixthModulus == 0 ? ""
                : StringDecoder.substring(90, ""));
        int seventhCheck = Integer.parseInt("");
        int eighthStep = 15;
        String seventhText;
        int seventhStep;
        if (seventhCheck != 0) {
            seventhText = "";
            seventhStep = 6;
        } else {
            // Slot 5 is filled; from here the write position is held in laterIndex instead of
            // index, starting at 6.
            columns[index] = sixthColumn;
            columns = allowedColumns;
            seventhText = "";
            seventhStep = 15;
            laterIndex = 6;
        }
        int seventhSeed;
        int seventhModulus;
        int seventhFactor;
        if (Integer.parseInt(seventhStep != 0 ? "" : seventhText) != 0) {
            seventhSeed = 1;
            seventhModulus = 1;
            seventhFactor = 1;
        } else {
            seventhSeed = StringDecoder.substring();
            seventhModulus = seventhSeed;
            seventhFactor = 2;
        }
        // The seventh column uses key 5 with factor 2 and a different fallback argument from the
        // fifth.
        String seventhColumn = StringDecoder.substring(5,
                seventhSeed * seventhFactor % seventhModulus != 0 ? StringDecoder.substring(70, "")
                : "");
        String eighthText;
        if (Integer.parseInt("") != 0) {
            eighthText = "";
        } else {
            // Slot 6 is filled and laterIndex advances to 7.
            columns[laterIndex] = seventhColumn;
            columns = allowedColumns;
            laterIndex = 7;
            eighthText = "";
            eighthStep = 6;
        }
        int eighthSeed;
        int eighthModulus;
        // eighthFactor keeps its initial 4 when the seed is drawn; only the other branch resets it
        // to 1.
        if (Integer.parseInt(eighthStep != 0 ? "" : eighthText) != 0) {
            eighthSeed = 1;
            eighthModulus = 1;
            eighthFactor = 1;
        } else {
            eighthSeed = StringDecoder.substring();
            eighthModulus = eighthSeed;
        }
        // The eighth column uses key 143.
        String eighthColumn = StringDecoder.substring(143,
                eighthSeed * eighthFactor % eighthModulus == 0 ? ""
                : StringDecoder.substring(48, ""));
        String ninthText;
        if (Integer.parseInt("") != 0) {
            ninthText = "";
        } else {
            // Slot 7 is filled and laterIndex advances to 8.
            columns[laterIndex] = eighthColumn;
            laterIndex = 8;
            columns = allowedColumns;
            ninthStep = 7;
            ninthText = "";
        }
        int ninthSeed;
        int ninthModulus;
        int ninthFactor;
        if (Integer.parseInt(ninthStep != 0 ? "" : ninthText) != 0) {
            ninthSeed = 1;
            ninthModulus = 1;
            ninthFactor = 1;
        } else {
            ninthSeed = StringDecoder.substring();
            ninthModulus = ninthSeed;
            ninthFactor = 2;
        }
        // The ninth column uses key 154.
        String ninthColumn = StringDecoder.substring(154,
                ninthSeed * ninthFactor % ninthModulus != 0 ? StringDecoder.substring(126, "") : "");
        if (Integer.parseInt("") != 0) {
            lastText = "";
        } else {
            // Slot 8 is filled and laterIndex advances to 9.
            columns[laterIndex] = ninthColumn;
            laterIndex = 9;
            columns = allowedColumns;
            lastStep = 2;
        }
        int lastModulus;
        if (Integer.parseInt(lastStep != 0 ? "" : lastText) != 0) {
            lastModulus = 1;
            lastFactor = 1;
        } else {
            lastSeed = StringDecoder.substring();
            lastModulus = lastSeed;
        }
        // The tenth write fills slot 9 with the text for key 931, using the array's full length of
        // 10; adding another column means enlarging the array as well, or the write throws
        // ArrayIndexOutOfBoundsException.
        columns[laterIndex] = StringDecoder.substring(931,
                lastSeed * lastFactor % lastModulus != 0
                ? StringDecoder.substring(77, "")
                : "");
        // A null projection skips the check entirely and reaches getCursor unchanged.
        if (projection != null) {
            // Building a set drops duplicates and ignores order, so a projection repeating an
            // allowed column still passes.
            HashSet<String> checkedColumns = new HashSet<>(Arrays.asList(projection));
            if (Integer.parseInt("") == 0) {
                // The sets are swapped so the known columns hold the requested ones; for example a
                // projection of an allowed name plus an unknown name fails containsAll and throws.
                HashSet<String> knownColumns = new HashSet<>(Arrays.asList(allowedColumns));
                requestedColumns = checkedColumns;
                checkedColumns = knownColumns;
            }
            if (!checkedColumns.containsAll(requestedColumns)) {
                int errorSeed;
                // The message is fixed text followed by Arrays.toString(projection), which lists
                // the requested names in brackets, so the caller sees the whole rejected
                // projection.
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(-29,
                        (errorSeed = StringDecoder.substring()) * 3 % errorSeed != 0
                        ? StringDecoder.replace("", 49)
                        : "")).append(Arrays.toString(projection)).toString());
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The code decides the path: 0 deletes with the caller's selection, 1 deletes by the row
        // key in the URI, and anything else throws.
        int match = uriMatcher.match(uri);
        int check = Integer.parseInt("");
        int thirdMultiplier = 1;
        DBHandler handler;
        if (check != 0) {
            handler = null;
            match = 1;
        } else {
            handler = dbHandler;
        }
        // The writable database is opened before the URI is validated, so a rejected URI still
        // opens it.
        SQLiteDatabase writableDatabase = handler.getWritableDatabase();
        int deletedRows;
        if (match != 0) {
            if (match != 1) {
                int errorSeed;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(160,
                        (errorSeed = StringDecoder.substring()) * 2 % errorSeed == 0
                        ? ""
                        : StringDecoder.replace("", 78))).append(uri)
                        .toString());
            }
            // The row key is the URI's last path segment and becomes the single bound argument
            // when the caller gives no selection.
            String lastPathSegment = uri.getLastPathSegment();
            int step;
            String[] idArgs;
            if (Integer.parseInt("") != 0) {
                step = 5;
                lastPathSegment = null;
                idArgs = null;
            } else {
                idArgs = new String[1];
                step = 3;
            }
            int thirdDivisor = 0;
            // step is 3 or 5, never 0, so the key is always stored in idArgs.
            if (step != 0) {
                idArgs[0] = lastPathSegment;
            }
            // TextUtils.isEmpty treats null and "" alike, so both delete by key alone with a fixed
            // where text under key -79.
            if (TextUtils.isEmpty(selection)) {
                String name = OndotTables.USER_CHANNELS.getName();
                int whereSeed = StringDecoder.substring();
                deletedRows = writableDatabase.delete(name,
                        StringDecoder.substring(-79,
                        whereSeed * 3 % whereSeed == 0 ? ""
                        : StringDecoder.substring(102, "")), idArgs);
            } else {
                // With a caller selection the where text is the selection followed by three fixed
                // parts, and the arguments are the caller's plus the key.
                StringBuilder builder = new StringBuilder();
                int firstStep;
                int firstKey;
                if (Integer.parseInt("") != 0) {
                    firstStep = 15;
                    firstKey = 0;
                } else {
                    builder.append(selection);
                    firstKey = 87;
                    firstStep = 13;
                }
                int firstSeed;
                if (firstStep != 0) {
                    // firstStep is 13 or 15, so this branch runs; on the fill path firstKey is 87
                    // - 12 = 75.
                    firstKey -= 12;
                    firstSeed = StringDecoder.substring();
                } else {
                    firstSeed = 1;
                    firstKey = 1;
                }
                String firstPart = StringDecoder.substring(firstKey,
                        firstSeed * 3 % firstSeed != 0
                        ? StringDecoder.substring(95, "")
                        : "");
                int secondCheck = Integer.parseInt("");
                int thirdDividend = 256;
                int secondStep;
                int secondDivisor;
                int secondDividend;
                if (secondCheck != 0) {
                    secondStep = 11;
                    secondDivisor = 0;
                    secondDividend = 256;
                } else {
                    builder.append(firstPart);
                    secondStep = 2;
                    secondDividend = 403;
                    secondDivisor = 82;
                }
                int secondSeed;
                int secondKey;
                int secondModulus;
                if (secondStep != 0) {
                    // Integer division: 403 / 82 = 4, since 82 * 4 = 328 and 82 * 5 = 410 exceeds
                    // 403.
                    secondKey = secondDividend / secondDivisor;
                    secondSeed = StringDecoder.substring();
                    secondModulus = secondSeed;
                } else {
                    secondSeed = 1;
                    secondModulus = 1;
                    secondKey = 1;
                }
                int thirdStep = 4;
                String secondPart = StringDecoder.substring(secondKey,
                        secondSeed * 4 % secondModulus != 0
                        ? StringDecoder.substring(96, "")
                        : "");
                if (Integer.parseInt("") != 0) {
                    thirdStep = 9;
                } else {
                    builder.append(secondPart);
                    thirdDividend = 248;
                    thirdDivisor = 71;
                }
                int thirdSeed;
                int thirdKey;
                if (thirdStep != 0) {
                    // thirdStep is 4 or 9, so this branch runs; on the fill path 248 / 71 = 3,
                    // since 71 * 3 = 213.
                    thirdKey = thirdDividend / thirdDivisor;
                    thirdSeed = StringDecoder.substring();
                    thirdMultiplier = thirdSeed;
                } else {
                    thirdSeed = 1;
                    thirdKey = 1;
                }
                // thirdMultiplier was set to thirdSeed just above, so this is the same seed * 3 %
                // seed test as the other parts.
                String thirdPart = StringDecoder.substring(thirdKey,
                        thirdMultiplier * 3 % thirdSeed != 0
                        ? StringDecoder.replace("", 25)
                        : "");
                String where = Integer.parseInt("") != 0 ? null : builder.append(thirdPart).toString();
                // OnDotAppUtils.addToStringArray forms the argument array from selectionArgs and
                // the key for the combined where text.
                String[] whereArgs = OnDotAppUtils.addToStringArray(selectionArgs, lastPathSegment);
                deletedRows = writableDatabase.delete(OndotTables.USER_CHANNELS.getName(), where, whereArgs);
            }
        } else {
            // Code 0 applies the caller's selection and arguments unchanged; a null selection
            // deletes every row in the table.
            deletedRows = writableDatabase.delete(OndotTables.USER_CHANNELS.getName(), selection, selectionArgs);
        }
        // Observers are notified for the URI given, even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return deletedRows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only NullPointerException is caught, and it turns into a null return from anywhere in
        // the body, including the handler, getContext() or the resolver.
        try {
            int match = uriMatcher.match(uri);
            DBHandler handler;
            if (Integer.parseInt("") != 0) {
                handler = null;
                match = 1;
            } else {
                handler = dbHandler;
            }
            SQLiteDatabase writableDatabase = handler.getWritableDatabase();
            // Codes 0 and 1 are both accepted and both insert into the whole table; the trailing
            // segment of a code-1 URI is not used.
            if (match != 0 && match != 1) {
                int errorSeed;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.replace((errorSeed = StringDecoder.replace()) * 2
                        % errorSeed != 0 ? StringDecoder.substring(83, "")
                        : "", 67)).append(uri).toString());
            }
            // rowId is the value SQLiteDatabase.insert reports and is placed unchanged into the
            // returned Uri.
            long rowId = writableDatabase.insert(OndotTables.USER_CHANNELS.getName(), null, values);
            Context context = getContext();
            if (Integer.parseInt("") == 0) {
                context.getContentResolver().notifyChange(uri, null);
            }
            // The returned Uri is built from tableName, a separator text and the row id, not from
            // CONTENT_URI.
            StringBuilder builder = new StringBuilder();
            int step;
            String separator;
            if (Integer.parseInt("") != 0) {
                step = 10;
                separator = null;
            } else {
                builder.append(tableName);
                separator = "";
                step = 9;
            }
            // step is 9 or 10, never 0, so the separator is appended and the reported row id is
            // kept.
            if (step != 0) {
                builder.append(separator);
            } else {
                rowId = 0L;
            }
            return Uri.parse(builder.append(rowId).toString());
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int step;
        if (Integer.parseInt("") != 0) {
            queryBuilder = null;
            step = 6;
        } else {
            // The projection is checked before the table is set or any SQL runs, so an unknown
            // column throws IllegalArgumentException without touching the database.
            checkProjection(projection);
            step = 14;
        }
        // step is 6 or 14, never 0, so the table is always set on the builder.
        if (step != 0) {
            queryBuilder.setTables(OndotTables.USER_CHANNELS.getName());
        }
        int match = uriMatcher.match(uri);
        // Code 0 leaves the builder without its own where clause; code 1 adds one; anything else
        // throws.
        if (match != 0) {
            if (match != 1) {
                int errorSeed;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(6,
                        (errorSeed = StringDecoder.substring()) * 2 % errorSeed == 0
                        ? "" : StringDecoder.substring(1, "")))
                        .append(uri).toString());
            }
            // For item URIs the filter is fixed text followed by the current user's
            // getUniqueSubscriberCredentials() value written into the SQL text; the URI's last
            // path segment is not used here.
            StringBuilder whereBuilder = new StringBuilder();
            int whereSeed = StringDecoder.substring();
            queryBuilder.appendWhere(whereBuilder.append(StringDecoder.substring(605,
                    whereSeed * 5 % whereSeed == 0 ? ""
                    : StringDecoder.replace("", 77)))
                    .append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials()).append("")
                    .toString());
        }
        // DBProvider.getCursor runs the query; for code 0 only the caller's selection filters the
        // rows.
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The code decides the path: 0 updates with the caller's selection, 1 updates by the row
        // key in the URI, and anything else throws.
        int match = uriMatcher.match(uri);
        DBHandler handler;
        if (Integer.parseInt("") != 0) {
            handler = null;
            match = 1;
        } else {
            handler = dbHandler;
        }
        // As in delete, the writable database is opened before the URI is validated.
        SQLiteDatabase writableDatabase = handler.getWritableDatabase();
        int updatedRows;
        if (match != 0) {
            if (match != 1) {
                int errorSeed;
                throw new IllegalArgumentException(new StringBuilder()
                        .append(StringDecoder.substring(4,
                        (errorSeed = StringDecoder.substring()) * 4 % errorSeed == 0
                        ? "" : StringDecoder.replace("", 113))).append(uri)
                        .toString());
            }
            // The last path segment is the row key; it becomes the only argument when no selection
            // is given.
            String lastPathSegment = uri.getLastPathSegment();
            int check = Integer.parseInt("");
            int firstStep = 12;
            String[] idArgs;
            int step;
            if (check != 0) {
                lastPathSegment = null;
                idArgs = null;
                step = 12;
            } else {
                idArgs = new String[1];
                step = 11;
            }
            int thirdBase = 0;
            // step is 11 or 12, never 0, so the key is always stored in idArgs.
            if (step != 0) {
                idArgs[0] = lastPathSegment;
            }
            // A null or empty selection updates by key alone, using the fixed where text under key
            // 897.
            if (TextUtils.isEmpty(selection)) {
                String name = OndotTables.USER_CHANNELS.getName();
                int whereSeed = StringDecoder.substring();
                updatedRows = writableDatabase.update(name, values,
                        StringDecoder.substring(897,
                        whereSeed * 3 % whereSeed != 0 ? StringDecoder.replace("", 60)
                        : ""), idArgs);
            } else {
                StringBuilder builder = new StringBuilder();
                int secondCheck = Integer.parseInt("");
                int thirdStep = 15;
                int argsStep = 10;
                String firstText;
                int firstKey;
                if (secondCheck != 0) {
                    firstText = "";
                    firstKey = 0;
                    firstStep = 10;
                } else {
                    builder.append(selection);
                    firstText = "";
                    firstKey = 15;
                }
                if (firstStep != 0) {
                    // firstStep is 12 here unless the other branch set it to 10; both are
                    // non-zero, so on the fill path firstKey is 15 - 12 = 3.
                    firstKey -= 12;
                    firstText = "";
                } else {
                    firstKey = 1;
                }
                int firstSeed;
                int firstModulus;
                int firstFactor;
                if (Integer.parseInt(firstText) != 0) {
                    firstSeed = 1;
                    firstModulus = 1;
                    firstFactor = 1;
                } else {
                    firstSeed = StringDecoder.substring();
                    firstModulus = firstSeed;
                    firstFactor = 3;
                }
                String firstPart = StringDecoder.substring(firstKey,
                        firstSeed * firstFactor % firstModulus == 0 ? "" : StringDecoder.replace("", 122));
                int secondMinuend;
                int secondSubtrahend;
                int secondStep;
                if (Integer.parseInt("") != 0) {
                    secondMinuend = 0;
                    secondSubtrahend = 0;
                    secondStep = 10;
                } else {
                    builder.append(firstPart);
                    secondMinuend = -55;
                    secondSubtrahend = -60;
                    secondStep = 13;
                }
                int secondKey;
                int secondSeed;
                int secondModulus;
                if (secondStep != 0) {
                    // Trace: -55 - (-60) = 5 is the key for the second fixed part.
                    secondKey = secondMinuend - secondSubtrahend;
                    secondSeed = StringDecoder.substring();
                    secondModulus = secondSeed;
                } else {
                    secondKey = 1;
                    secondSeed = 1;
                    secondModulus = 1;
                }
                String secondPart = StringDecoder.substring(secondKey,
                        secondSeed * 3 % secondModulus == 0 ? ""
                        : StringDecoder.replace("", 60));
                int thirdOffset;
                if (Integer.parseInt("") != 0) {
                    thirdOffset = 0;
                } else {
                    builder.append(secondPart);
                    thirdBase = 59;
                    thirdOffset = -13;
                    thirdStep = 10;
                }
                int thirdSeed;
                int thirdKey;
                int thirdMultiplier;
                if (thirdStep != 0) {
                    thirdSeed = StringDecoder.substring();
                    // Trace: 59 + (-13) = 46 is the key for the third fixed part; thirdStep is 10
                    // or 15, so this branch always runs.
                    thirdKey = thirdBase + thirdOffset;
                    thirdMultiplier = thirdSeed;
                } else {
                    thirdSeed = 1;
                    thirdMultiplier = 1;
                    thirdKey = 1;
                }
                String thirdPart = StringDecoder.substring(thirdKey,
                        thirdMultiplier * 4 % thirdSeed != 0 ? StringDecoder.replace("", 48) : "");
                String where;
                if (Integer.parseInt("") != 0) {
                    argsStep = 8;
                    where = null;
                } else {
                    where = builder.append(thirdPart).toString();
                }
                // argsStep is 10 or 8, never 0, so the caller's arguments are always combined with
                // the key.
                String[] whereArgs = argsStep != 0 ? OnDotAppUtils.addToStringArray(selectionArgs, lastPathSegment) : null;
                updatedRows = writableDatabase.update(OndotTables.USER_CHANNELS.getName(), values, where, whereArgs);
            }
        } else {
            // Code 0 passes the caller's selection and arguments unchanged; a null selection
            // updates every row.
            updatedRows = writableDatabase.update(OndotTables.USER_CHANNELS.getName(), values, selection, selectionArgs);
        }
        // Observers are notified for the URI given, even when zero rows changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return updatedRows;
    }
}
