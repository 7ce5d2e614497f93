package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.creditwellness.program.TextDecoder;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public class SubscriberProvider extends DBProvider {

    protected static final String AUTHORITY;
    protected static final String BASE_PATH;
    public static final Uri CONTENT_URI;

    static {
        AUTHORITY = resolveAuthority();
        BASE_PATH = OndotTables.SUBSCRIBER.getName();
        int key = StringDecoder.replace();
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
    private static final int SUBSCRIBERS = 1;
    private static final int SUBSCRIBER_ID = 2;
    private static final UriMatcher uriMatcher = new UriMatcher(-1);

    static {
        uriMatcher.addURI(AUTHORITY, BASE_PATH, 1);
        int key = StringDecoder.replace();
        uriMatcher.addURI(AUTHORITY, new StringBuilder().append(BASE_PATH).append(StringDecoder.replace(key * 2 % key != 0 ? TextDecoder.substring(54, "") : "", 4)).toString(), 2);
    }

    private static String resolveAuthority() {
        try {
            return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), SubscriberProvider.class);
        } catch (SubscriberProvider$IOException e) {
            return null;
        }
    }

    // Rejects a projection that asks for columns outside the subscriber table.
    private void buildProjection(String[] projection) {
        String[] fullProjection = new String[18];
        int key = TextDecoder.substring();
        fullProjection[0] = TextDecoder.substring(112, key * 3 % key != 0 ? TextDecoder.substring(81, "") : "");
        key = TextDecoder.substring();
        fullProjection[1] = TextDecoder.substring(4, key * 4 % key == 0 ? "" : TextDecoder.substring(98, ""));
        key = TextDecoder.substring();
        fullProjection[2] = TextDecoder.substring(93, key * 4 % key == 0 ? "" : TextDecoder.substring(61, ""));
        key = TextDecoder.substring();
        fullProjection[3] = TextDecoder.substring(76, key * 3 % key != 0 ? TextDecoder.substring(72, "") : "");
        key = TextDecoder.substring();
        fullProjection[4] = TextDecoder.substring(3, key * 4 % key != 0 ? StringDecoder.replace("", 22) : "");
        key = TextDecoder.substring();
        fullProjection[5] = TextDecoder.substring(6, key * 3 % key != 0 ? StringDecoder.replace("", 42) : "");
        key = TextDecoder.substring();
        fullProjection[6] = TextDecoder.substring(609, key * 2 % key == 0 ? "" : TextDecoder.substring(100, ""));
        key = TextDecoder.substring();
        fullProjection[7] = TextDecoder.substring(84, key * 2 % key == 0 ? "" : TextDecoder.substring(36, ""));
        key = TextDecoder.substring();
        fullProjection[8] = TextDecoder.substring(-54, key * 3 % key == 0 ? "" : TextDecoder.substring(110, ""));
        key = TextDecoder.substring();
        fullProjection[9] = TextDecoder.substring(10, key * 4 % key == 0 ? "" : StringDecoder.replace("", 120));
        key = TextDecoder.substring();
        fullProjection[10] = TextDecoder.substring(375, key * 2 % key != 0 ? StringDecoder.replace("", 53) : "");
        key = TextDecoder.substring();
        fullProjection[11] = TextDecoder.substring(5, key * 5 % key != 0 ? TextDecoder.substring(87, "") : "");
        key = TextDecoder.substring();
        fullProjection[12] = TextDecoder.substring(1003, key * 3 % key == 0 ? "" : TextDecoder.substring(20, ""));
        key = TextDecoder.substring();
        fullProjection[13] = TextDecoder.substring(1161, key * 2 % key == 0 ? "" : StringDecoder.replace("", 71));
        key = TextDecoder.substring();
        fullProjection[14] = TextDecoder.substring(-52, key * 2 % key == 0 ? "" : TextDecoder.substring(72, ""));
        key = TextDecoder.substring();
        fullProjection[15] = TextDecoder.substring(1247, key * 5 % key == 0 ? "" : TextDecoder.substring(94, ""));
        key = TextDecoder.substring();
        fullProjection[16] = TextDecoder.substring(855, key * 2 % key == 0 ? "" : TextDecoder.substring(85, ""));
        key = TextDecoder.substring();
        fullProjection[17] = TextDecoder.substring(64, key * 4 % key != 0 ? TextDecoder.substring(86, "") : "");

        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(fullProjection));
            if (!availableColumns.containsAll(requestedColumns)) {
                int errorKey = TextDecoder.substring();
                throw new IllegalArgumentException(new StringBuilder().append(TextDecoder.substring(140, errorKey * 4 % errorKey == 0 ? "" : TextDecoder.substring(47, ""))).append(Arrays.toString(projection)).toString());
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase sqLiteDatabase;
        final int v;
        int match = uriMatcher.match(uri);
        sqLiteDatabase = this.dbHandler.getWritableDatabase();
        switch (match) {
            case SUBSCRIBERS:
                v = sqLiteDatabase.delete(OndotTables.SUBSCRIBER.getName(), selection, selectionArgs);
                break;
            case SUBSCRIBER_ID:
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    int key = TextDecoder.substring();
                    v = sqLiteDatabase.delete(OndotTables.SUBSCRIBER.getName(), new StringBuilder().append(TextDecoder.substring(3, key * 3 % key == 0 ? "" : StringDecoder.replace("", 19)))
                            .append(id).append("").toString(), null);
                } else {
                    int key = TextDecoder.substring();
                    StringBuilder where = new StringBuilder().append(TextDecoder.substring(6, key * 5 % key != 0 ? StringDecoder.replace("", 81) : "")).append(id);
                    int key1 = TextDecoder.substring();
                    v = sqLiteDatabase.delete(OndotTables.SUBSCRIBER.getName(), where.append(TextDecoder.substring(118, key1 * 3 % key1 != 0 ? TextDecoder.substring(20, "") : ""))
                            .append(selection).toString(), selectionArgs);
                }
                break;
            default:
                int key = TextDecoder.substring();
                throw new IllegalArgumentException(new StringBuilder().append(TextDecoder.substring(23, key * 3 % key == 0 ? "" : TextDecoder.substring(69, ""))).append(uri).toString());
        }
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
                l = sqLiteDatabase.insert(OndotTables.SUBSCRIBER.getName(), null, values);
                break;
            default:
                int key = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(key * 4 % key == 0 ? "" : TextDecoder.substring(126, ""), 71)).append(uri).toString());
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.parse(new StringBuilder().append(BASE_PATH).append("").append(l).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        buildProjection(projection);
        sqLiteQueryBuilder.setTables(OndotTables.SUBSCRIBER.getName());
        switch (uriMatcher.match(uri)) {
            case SUBSCRIBERS:
                break;
            case SUBSCRIBER_ID:
                int key = TextDecoder.substring();
                sqLiteQueryBuilder.appendWhere(new StringBuilder().append(TextDecoder.substring(23, key * 4 % key == 0 ? "" : TextDecoder.substring(17, "")))
                        .append(uri.getLastPathSegment()).append("").toString());
                break;
            default:
                int errorKey = TextDecoder.substring();
                throw new IllegalArgumentException(new StringBuilder().append(TextDecoder.substring(903, errorKey * 4 % errorKey != 0 ? TextDecoder.substring(1, "") : "")).append(uri).toString());
        }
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
                s1d0 = sqLiteDatabase.update(OndotTables.SUBSCRIBER.getName(), values, selection, selectionArgs);
                break;
            case SUBSCRIBER_ID:
                String lastPathSegment = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    int key = StringDecoder.replace();
                    s1d0 = sqLiteDatabase.update(OndotTables.SUBSCRIBER.getName(), values, new StringBuilder().append(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 47), 1891)).append(lastPathSegment).append("").toString(), null);
                } else {
                    int key = StringDecoder.replace();
                    StringBuilder where = new StringBuilder().append(StringDecoder.replace(key * 3 % key == 0 ? "" : TextDecoder.substring(3, ""), 3)).append(lastPathSegment);
                    int key1 = StringDecoder.replace();
                    s1d0 = sqLiteDatabase.update(OndotTables.SUBSCRIBER.getName(), values, where.append(StringDecoder.replace(key1 * 3 % key1 != 0 ? TextDecoder.substring(18, "") : "", 72)).append(selection).toString(), selectionArgs);
                }
                break;
            default:
                int key = StringDecoder.replace();
                throw new IllegalArgumentException(new StringBuilder().append(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 75), 100)).append(uri).toString());
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return s1d0;
    }
}
