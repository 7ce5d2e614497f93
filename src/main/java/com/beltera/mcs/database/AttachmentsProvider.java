/*
 * Exposes the attachments table through the Android content provider operations delete, insert,
 * query and update. A UriMatcher sorts each incoming URI into code 1, the whole table, or code 2,
 * a single row identified by the URI's last path segment; any other URI throws
 * IllegalArgumentException. Writes go through the writable database obtained from dbHandler, and
 * every matched write notifies the content resolver of a change at the given URI. Queries first
 * have their projection checked against an allowed column set, then are limited by a WHERE clause
 * built from the current user's subscriber credentials before getCursor receives them. The
 * authority is resolved once, when the class loads, and the public URI and the matcher
 * registrations are built from it.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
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

public class AttachmentsProvider extends DBProvider {

    /**
     * Must be declared before CONTENT_URI and the static matcher block, because both read it
     * during class initialization.
     */
    protected static final String AUTHORITY = loadAuthority();

    private static String loadAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), AttachmentsProvider.class);
        } catch (Exception e) {
            // Any failure yields null instead of aborting class loading, so the later static
            // fields are still built, with a null authority.
            return null;
        }
    }
    protected static final String BASE_PATH = OndotTables.ATTACHMENTS.getName();
    /**
     * Table-level URI for clients, formed from a decoded prefix, the authority and BASE_PATH.
     */
    public static final Uri CONTENT_URI = Uri.parse(StringDecoder.substring(4, "") + AUTHORITY + "" + BASE_PATH);

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 1 is the bare table path; code 2 is the table path plus a decoded suffix, which
        // every operation treats as addressing one row by its last path segment.
        uriMatcher.addURI(AUTHORITY, BASE_PATH, 1);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + StringDecoder.substring(6, ""), 2);
    }

    public static final String ATTACHMENT_REFERENCE_ID = "";
    public static final String SUBSCRIBER_REFERENCE_ID = "";
    public static final String TRANSACTION_REFERENCE_ID = "";
    public static final String ATTACHMENT_TYPE = "";
    public static final String ATTACHMENT_FORMAT = "";
    public static final String ATTACHMENT_PATH = "";
    public static final String ATTACHMENT_ENCODING_TYPE = "";

    /**
     * A null projection passes. Both sides become sets, so order and duplicates don't matter: a
     * projection that names one allowed column twice passes, while a single unknown column throws
     * with the whole projection in the message.
     */
    private void validateProjection(String[] projection) {
        String[] something = new String[] {
                StringDecoder.replace("", -25),
                StringDecoder.replace("", 46),
                StringDecoder.replace("", -55),
                StringDecoder.replace("", 1311),
                StringDecoder.replace("", 825),
                StringDecoder.replace("", 5),
                StringDecoder.replace("", 96),
                StringDecoder.replace("", -3),
                StringDecoder.replace("", 3)
        };
        if (projection != null) {
            HashSet<String> requestedCol = new HashSet<String>(Arrays.asList(projection));
            HashSet<String> availableCol = new HashSet<String>(Arrays.asList(something));

            if (!availableCol.containsAll(requestedCol)) {
                throw new IllegalArgumentException(StringDecoder.replace("", 12) + Arrays.toString(projection));
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int rowsDeleted = 0;
        switch(uriMatcher.match(uri)) {
            case 1:
                rowsDeleted = sqlDB.delete(OndotTables.ATTACHMENTS.getName(), selection, selectionArgs);
                break;
            case 2:
                String id = uri.getLastPathSegment();
                // With no caller selection, only the row condition is used, with the id as its
                // sole argument; otherwise the caller's selection is extended with decoded text
                // and the id is appended after the caller's own arguments.
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete(OndotTables.ATTACHMENTS.getName(), StringDecoder.replace("", -83), new String[] {id});
                } else {
                    rowsDeleted = sqlDB.delete(OndotTables.ATTACHMENTS.getName(),
                            selection + StringDecoder.replace("", 206) + StringDecoder.replace("", 351) + StringDecoder.replace("", 3),
                            OnDotAppUtils.addToStringArray(selectionArgs, id));
                }
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.replace("", 5) + uri);
        }

        // Runs after any matched delete, even when no rows were removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();

        long id = 0;
        // Only the table URI may insert; a row-addressed URI throws.
        switch(uriMatcher.match(uri)) {
            case 1:
                // SQLiteDatabase.insert returns -1 on failure, and that value ends up in the
                // returned URI unchanged.
                id = sqlDB.insert(OndotTables.ATTACHMENTS.getName(), null, values);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.replace("", 126) + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // Built from BASE_PATH and the id rather than CONTENT_URI, so the returned URI carries no
        // authority.
        return Uri.parse(BASE_PATH + "" + id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // check if the caller has requested a column which does not exists
        validateProjection(projection);
        // Set the table
        queryBuilder.setTables(OndotTables.ATTACHMENTS.getName());

        // Restrict rows to the current subscriber
        StringBuilder limitedSelection = new StringBuilder();
        // Added before the URI switch, so table and row queries alike are limited to the current
        // subscriber; the credentials value is placed directly into the WHERE text.
        limitedSelection.append(StringDecoder.substring(135, ""));
        limitedSelection.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials());
        limitedSelection.append("");
        queryBuilder.appendWhere(limitedSelection.toString());

        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case 1:
                break;
            case 2:
                // appendWhere adds text with no separator, so this decoded fragment has to join
                // the subscriber clause to the row condition; appendWhereEscapeString then quotes
                // and escapes the id.
                queryBuilder.appendWhere(StringDecoder.substring(5, ""));
                queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.substring(159, "") + uri);
        }
        return getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        SQLiteDatabase sqlDB = dbHandler.getWritableDatabase();
        int rowsUpdated = 0;
        switch (uriMatcher.match(uri)) {
            case 1:
                rowsUpdated = sqlDB.update(OndotTables.ATTACHMENTS.getName(),
                        values,
                        selection,
                        selectionArgs);
                break;
            case 2:
                String id = uri.getLastPathSegment();
                // Same split as delete: the id alone when no selection is given, otherwise the
                // id's argument follows the caller's arguments.
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(OndotTables.ATTACHMENTS.getName(),
                            values,
                            StringDecoder.replace("", 3),
                            new String[] {id});
                } else {
                    rowsUpdated = sqlDB.update(OndotTables.ATTACHMENTS.getName(),
                            values,
                            selection + StringDecoder.replace("", -33) + StringDecoder.replace("", 1927) + StringDecoder.replace("", 91),
                            OnDotAppUtils.addToStringArray(selectionArgs, id));
                }
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.replace("", 114) + uri);
        }
        // Fires for every matched update, whether or not any row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

}
