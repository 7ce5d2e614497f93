/*
 * Exposes the subscriber table of a SQLCipher database as an Android content provider, writing
 * through the writable database from the inherited dbHandler. Two static blocks run at class load:
 * the first resolves the authority and builds CONTENT_URI, and the second registers a whole-table
 * path and a single-row path with the UriMatcher. Delete, insert and update each match the URI,
 * write to the table, then call notifyChange on the same URI so registered observers are told.
 * Query checks the projection, narrows to one row when the URI names one, and passes the builder
 * to the inherited getCursor. A URI the matcher does not recognise ends in an
 * IllegalArgumentException that carries the URI.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class SubscriberProvider extends DBProvider {

    /**
     * Set once in the static block below. AUTHORITY is null when the lookup in resolveAuthority
     * fails, and that null then flows into CONTENT_URI and into both UriMatcher registrations.
     */
    protected static final String AUTHORITY;
    protected static final String BASE_PATH;
    public static final Uri CONTENT_URI;

    static {
        // This must run before CONTENT_URI is built, because the URI text embeds the authority.
        AUTHORITY = resolveAuthority();
        BASE_PATH = OndotTables.SUBSCRIBER.getName();
        int key = StringDecoder.replace();
        // The URI is a prefix from StringDecoder, then the authority, then the table name from
        // OndotTables.SUBSCRIBER. The insert method builds its returned URI from BASE_PATH alone,
        // not from this value.
        CONTENT_URI = Uri.parse(new StringBuilder().append(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.replace("", 10) : "", 5)).append(AUTHORITY).append("").append(BASE_PATH).toString());
    }

    public static final String FI_ID = "";
    public static final String FULL_NAME = "";
    public static final String EMAIL_ADDRESS = "";
    public static final String PHONE_NUMBER = "";
    public static final String PHONE_TYPE = "";
    public static final String PRIMARY_DEVICE_UNIQUE_ID = "";
    public static final String APP_REFERENCE_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String HOME_COUNTRY = "";
    public static final String MONTHLY_UPDATE_ENABLE = "";
    public static final String WEEKLY_UPDATE_ENABLE = "";
    public static final String NOTIFICATION_ON = "";
    public static final String ALERT_SUPPRESSION_ON = "";
    public static final String ALERT_SUPPRESSION_WINDOW_START = "";
    public static final String ALERT_SUPPRESSION_WINDOW_END = "";
    public static final String ALERT_SUPPRESSION_WINDOW_TIMEZONE = "";
    /**
     * These are the match codes that uriMatcher.match returns. The registrations below use the
     * literal values 1 and 2, so these constants and those literals must change together.
     */
    private static final int SUBSCRIBERS = 1;
    private static final int SUBSCRIBER_ID = 2;
    /**
     * The root code -1 is UriMatcher.NO_MATCH, so an unregistered URI matches -1 and falls to each
     * switch's default branch. Java runs static initializers in textual order, so this field must
     * stay declared before the block that adds the paths.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);

    static {
        // Code 1 is the whole table, at the bare base path.
        uriMatcher.addURI(AUTHORITY, BASE_PATH, 1);
        int key = StringDecoder.replace();
        // Code 2 is a single row: the base path followed by a suffix from StringDecoder. The
        // handlers later read the row id as the URI's last path segment.
        uriMatcher.addURI(AUTHORITY, new StringBuilder().append(BASE_PATH).append(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(54, "") : "", 4)).toString(), 2);
    }

    /**
     * This is called from the static initializer, so the application instance must already exist
     * when this class loads. Any RuntimeException from the lookup is swallowed and yields null, so
     * class initialization does not fail.
     */
    private static String resolveAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), SubscriberProvider.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // Rejects a projection that asks for columns outside the subscriber table.
    private void buildProjection(String[] projection) {
        // Every query call rebuilds all 18 permitted column names from StringDecoder.
        String[] fullProjection = new String[18];
        int key = StringDecoder.substring();
        fullProjection[0] = StringDecoder.substring(112, key * 3 % key != 0 ? StringDecoder.substring(81, "") : "");
        key = StringDecoder.substring();
        fullProjection[1] = StringDecoder.substring(4, key * 4 % key == 0 ? "" : StringDecoder.substring(98, ""));
        key = StringDecoder.substring();
        fullProjection[2] = StringDecoder.substring(93, key * 4 % key == 0 ? "" : StringDecoder.substring(61, ""));
        key = StringDecoder.substring();
        fullProjection[3] = StringDecoder.substring(76, key * 3 % key != 0 ? StringDecoder.substring(72, "") : "");
        key = StringDecoder.substring();
        fullProjection[4] = StringDecoder.substring(3, key * 4 % key != 0 ? StringDecoder.replace("", 22) : "");
        key = StringDecoder.substring();
        fullProjection[5] = StringDecoder.substring(6, key * 3 % key != 0 ? StringDecoder.replace("", 42) : "");
        key = StringDecoder.substring();
        fullProjection[6] = StringDecoder.substring(609, key * 2 % key == 0 ? "" : StringDecoder.substring(100, ""));
        key = StringDecoder.substring();
        fullProjection[7] = StringDecoder.substring(84, key * 2 % key == 0 ? "" : StringDecoder.substring(36, ""));
        key = StringDecoder.substring();
        fullProjection[8] = StringDecoder.substring(-54, key * 3 % key == 0 ? "" : StringDecoder.substring(110, ""));
        key = StringDecoder.substring();
        fullProjection[9] = StringDecoder.substring(10, key * 4 % key == 0 ? "" : StringDecoder.replace("", 120));
        key = StringDecoder.substring();
        fullProjection[10] = StringDecoder.substring(375, key * 2 % key != 0 ? StringDecoder.replace("", 53) : "");
        key = StringDecoder.substring();
        fullProjection[11] = StringDecoder.substring(5, key * 5 % key != 0 ? StringDecoder.substring(87, "") : "");
        key = StringDecoder.substring();
        fullProjection[12] = StringDecoder.substring(1003, key * 3 % key == 0 ? "" : StringDecoder.substring(20, ""));
        key = StringDecoder.substring();
        fullProjection[13] = StringDecoder.substring(1161, key * 2 % key == 0 ? "" : StringDecoder.replace("", 71));
        key = StringDecoder.substring();
        fullProjection[14] = StringDecoder.substring(-52, key * 2 % key == 0 ? "" : StringDecoder.substring(72, ""));
        key = StringDecoder.substring();
        fullProjection[15] = StringDecoder.substring(1247, key * 5 % key == 0 ? "" : StringDecoder.substring(94, ""));
        key = StringDecoder.substring();
        fullProjection[16] = StringDecoder.substring(855, key * 2 % key == 0 ? "" : StringDecoder.substring(85, ""));
        key = StringDecoder.substring();
        fullProjection[17] = StringDecoder.substring(64, key * 4 % key != 0 ? StringDecoder.substring(86, "") : "");

        // A null projection skips the check entirely. Both sides become sets, so duplicate
        // requested names collapse and order is ignored. An empty array passes, because an empty
        // set is contained in any set.
        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(fullProjection));
            if (!availableColumns.containsAll(requestedColumns)) {
                int errorKey = StringDecoder.substring();
                // The message ends with the whole requested array, so the offending name appears
                // alongside the valid ones.
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(140, errorKey * 4 % errorKey == 0 ? "" : StringDecoder.substring(47, ""))).append(Arrays.toString(projection)).toString());
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase sqLiteDatabase;
        final int v;
        int match = uriMatcher.match(uri);
        // The writable database is opened before the URI is checked, so an unmatched URI still
        // opens it before the exception is thrown.
        sqLiteDatabase = this.dbHandler.getWritableDatabase();
        switch (match) {
            case SUBSCRIBERS:
                // A table-wide delete passes the caller's selection and arguments through
                // unchanged. A null selection deletes every row, as SQLiteDatabase.delete defines.
                v = sqLiteDatabase.delete(OndotTables.SUBSCRIBER.getName(), selection, selectionArgs);
                break;
            case SUBSCRIBER_ID:
                // The row id is the URI's last path segment, placed directly into the where text
                // after a prefix from StringDecoder.
                String id = uri.getLastPathSegment();
                // Without a caller selection, the where clause is the id condition alone and no
                // arguments are bound. With one, a joiner and the caller's selection follow the
                // id, and selectionArgs fill only the placeholders in that selection.
                if (TextUtils.isEmpty(selection)) {
                    int key = StringDecoder.substring();
                    v = sqLiteDatabase.delete(OndotTables.SUBSCRIBER.getName(), new StringBuilder().append(StringDecoder.substring(3, key * 3 % key == 0 ? "" : StringDecoder.replace("", 19)))
                            .append(id).append("").toString(), null);
                } else {
                    int key = StringDecoder.substring();
                    StringBuilder where = new StringBuilder().append(StringDecoder.substring(6, key * 5 % key != 0 ? StringDecoder.replace("", 81) : "")).append(id);
                    int key1 = StringDecoder.substring();
                    v = sqLiteDatabase.delete(OndotTables.SUBSCRIBER.getName(), where.append(StringDecoder.substring(118, key1 * 3 % key1 != 0 ? StringDecoder.substring(20, "") : ""))
                            .append(selection).toString(), selectionArgs);
                }
                break;
            default:
                int key = StringDecoder.substring();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(23, key * 3 % key == 0 ? "" : StringDecoder.substring(69, ""))).append(uri).toString());
        }
        // Observers are notified even when no rows were deleted. The return value is the row count
        // from SQLiteDatabase.delete.
        getContext().getContentResolver().notifyChange(uri, null);
        return v;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final long l;
        final SQLiteDatabase sqLiteDatabase;
        int i2 = uriMatcher.match(uri);
        sqLiteDatabase = dbHandler.getWritableDatabase();
        switch (i2) {
            case SUBSCRIBERS:
                // Only the table URI accepts inserts; a per-row URI falls to the default branch
                // and throws. With a null column hack, an empty ContentValues cannot produce a
                // row.
                l = sqLiteDatabase.insert(OndotTables.SUBSCRIBER.getName(), null, values);
                break;
            default:
                int key = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(126, ""), 71)).append(uri).toString());
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned URI is BASE_PATH followed by the new row id, without the authority.
        // SQLiteDatabase.insert returns -1 when no row is inserted, and that -1 is appended the
        // same way after observers have been notified.
        return Uri.parse(new StringBuilder().append(BASE_PATH).append("").append(l).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        // The projection is checked before the URI is matched, so an unknown column throws even
        // for an unknown URI.
        buildProjection(projection);
        sqLiteQueryBuilder.setTables(OndotTables.SUBSCRIBER.getName());
        switch (uriMatcher.match(uri)) {
            case SUBSCRIBERS:
                break;
            case SUBSCRIBER_ID:
                int key = StringDecoder.substring();
                // For a single-row URI, the id condition taken from the last path segment is
                // appended to the builder's where clause. The table-wide case adds nothing, which
                // leaves filtering to the caller's selection.
                sqLiteQueryBuilder.appendWhere(new StringBuilder().append(StringDecoder.substring(23, key * 4 % key == 0 ? "" : StringDecoder.substring(17, "")))
                        .append(uri.getLastPathSegment()).append("").toString());
                break;
            default:
                int errorKey = StringDecoder.substring();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.substring(903, errorKey * 4 % errorKey != 0 ? StringDecoder.substring(1, "") : "")).append(uri).toString());
        }
        // Query sends no change notification. Building the cursor, including any use of the
        // selection and sort order, happens in the inherited getCursor.
        return getCursor(sqLiteQueryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase sqLiteDatabase;
        final int s1d0;
        int i2 = uriMatcher.match(uri);
        sqLiteDatabase = dbHandler.getWritableDatabase();
        switch (i2) {
            case SUBSCRIBERS:
                // A table-wide update mirrors delete: the caller's selection and arguments go
                // straight to SQLiteDatabase.update, which returns the number of rows changed.
                s1d0 = sqLiteDatabase.update(OndotTables.SUBSCRIBER.getName(), values, selection, selectionArgs);
                break;
            case SUBSCRIBER_ID:
                String lastPathSegment = uri.getLastPathSegment();
                // The where clause follows the same rule as in delete. It is either the id
                // condition alone with no arguments, or the id condition, a joiner and the
                // caller's selection with its arguments.
                if (TextUtils.isEmpty(selection)) {
                    int key = StringDecoder.replace();
                    s1d0 = sqLiteDatabase.update(OndotTables.SUBSCRIBER.getName(), values, new StringBuilder().append(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 47), 1891)).append(lastPathSegment).append("").toString(), null);
                } else {
                    int key = StringDecoder.replace();
                    StringBuilder where = new StringBuilder().append(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(3, ""), 3)).append(lastPathSegment);
                    int key1 = StringDecoder.replace();
                    s1d0 = sqLiteDatabase.update(OndotTables.SUBSCRIBER.getName(), values, where.append(StringDecoder.replace(key1 * 3 % key1 != 0 ? StringDecoder.substring(18, "") : "", 72)).append(selection).toString(), selectionArgs);
                }
                break;
            default:
                int key = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 75), 100)).append(uri).toString());
        }
        // Observers of the exact URI passed in are notified after every matched update, including
        // one that changed no rows.
        getContext().getContentResolver().notifyChange(uri, null);
        return s1d0;
    }
}
