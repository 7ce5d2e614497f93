/*
 * Exposes the passcode table of the SQLCipher database through the Android content provider
 * operations insert, query, update and delete. A static UriMatcher, built from the resolved
 * authority and the table name, sorts each incoming Uri into a whole-table form or an id-suffixed
 * form. Each operation switches on that match code and throws IllegalArgumentException for any
 * other Uri. Writes use the writable database from the inherited dbHandler and then notify the
 * content resolver of the Uri they were given. Query validates the projection, adds row filters
 * for the id form, and hands the builder to the inherited getCursor.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotCryptoUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

/**
 * Relies on DBProvider for dbHandler and getCursor. The static fields below are assigned during
 * class initialization, before any instance method can run.
 */
public class PasscodeProvider extends DBProvider {
        // Passcode related information
        public static final String PASSCODE_STATUS = "";
        /**
         * Public column-name constants kept for callers building ContentValues or projections;
         * none of the methods shown read them.
         */
        public static final String PASSCODE_FINGERPRINT_STATUS = "";
        public static final String SUBSCRIBER_REFERENCE_ID = "";
        public static final String PASSCODE_VALUE = "";
        public static final String PASSCODE_RETRY = "";
        public static final String FIELD_1 = "";
        public static final String FIELD_2 = "";
        /**
         * Set once at class load by resolveAuthority and null when that lookup throws
         * ArrayIndexOutOfBoundsException. CONTENT_URI and both matcher patterns are built from it.
         */
        private static final String authority = resolveAuthority();
        private static final String tableName = OndotTables.PASSCODE.getName();
        public static final Uri CONTENT_URI;
        /**
         * Match codes returned by uriMatcher. A Uri matching neither pattern yields
         * UriMatcher.NO_MATCH (-1) and reaches the default branch of every switch.
         */
        private static final int AUTHORITY_TABLE = 0;
        private static final int AUTHORITY_TABLE_WITH_ID = 1;
        private static final UriMatcher uriMatcher;

        static {
                // Static initializers run in source order, so authority and tableName are already
                // assigned when this block reads them.
                int check = StringDecoder.substring();
                // The public Uri is a decoded prefix, then the authority, a separator, and the
                // table name, matching the whole-table pattern registered below.
                CONTENT_URI = Uri.parse(StringDecoder.substring(725, check * 2 % check != 0 ? StringDecoder.replace("", 45) : "") + authority + "" + tableName);
                uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
                uriMatcher.addURI(authority, tableName, AUTHORITY_TABLE);
                check = StringDecoder.substring();
                // The second pattern is the table name plus a decoded suffix and maps to
                // AUTHORITY_TABLE_WITH_ID. Query, update and delete read the row id from the last
                // path segment of a Uri that matches it.
                uriMatcher.addURI(authority, tableName + StringDecoder.substring(41, check * 5 % check == 0 ? "" : StringDecoder.substring(123, "")), AUTHORITY_TABLE_WITH_ID);
        }

        /**
         * Asks ContentProviderUtility for this provider's authority using the application
         * instance. Only ArrayIndexOutOfBoundsException is swallowed; any other exception
         * propagates out of class initialization.
         */
        private static String resolveAuthority()
        {
                try
                {
                        return ContentProviderUtility.getAuthority(MCSApplicationInstance.getInstance(), PasscodeProvider.class);
                }
                catch(ArrayIndexOutOfBoundsException e){}

                return null;
        }

        // Rejects projections that name columns outside the passcode table
        private void checkProjection(String[] projection)
        {
                // Holds the permitted column names at indexes 0 to 7, filled one slot at a time by
                // the steps below and compared against the caller's projection at the end.
                String[] available = new String[8];
                // Each parsed value below chooses between two branches. In the branch that stores,
                // the freshly decoded name is written to the current slot and the slot index moves
                // to the next position.
                int skip = Integer.parseInt("");
                HashSet requestedColumns = null;
                int fifthState = 13;
                int sixthSlot = 0;
                int lastCheck = 1;
                String[] columns;
                int phase;
                int offset;
                int firstSlot;
                if (skip != 0)
                {
                        columns = null;
                        phase = 13;
                        offset = 1;
                        firstSlot = 1;
                }
                else
                {
                        phase = 10;
                        columns = available;
                        firstSlot = 0;
                        offset = 3;
                }
                int check;
                if (phase != 0)
                {
                        offset += 43;
                        check = StringDecoder.substring();
                }
                else
                        check = 1;
                // First permitted column name, destined for firstSlot (index 0).
                String column = StringDecoder.substring(offset, check * 4 % check != 0 ? StringDecoder.substring(49, "") : "");
                skip = Integer.parseInt("");
                int lastState = 9;
                String lastFlag = "";
                String flag;
                int slot;
                int state;
                if (skip != 0)
                {
                        flag = "";
                        slot = 0;
                        state = 9;
                }
                else
                {
                        // Writes the first name into index 0 and advances slot to 1 for the next
                        // name.
                        columns[firstSlot] = column;
                        state = 8;
                        columns = available;
                        slot = 1;
                        flag = "";
                }
                if (state != 0)
                        flag = "";
                else
                        slot = 1;
                skip = Integer.parseInt(flag);
                int fifthSlot = 5;
                int divisor;
                int factor;
                if (skip != 0)
                {
                        check = 1;
                        divisor = 1;
                        factor = 1;
                }
                else
                {
                        check = StringDecoder.substring();
                        divisor = check;
                        factor = 5;
                }
                // Second name; the branch below stores it at index 1 and moves slot to 2.
                column = StringDecoder.substring(33, check * factor % divisor != 0 ? StringDecoder.substring(78, "") : "");
                if (Integer.parseInt("") != 0)
                {
                        flag = "";
                        state = 4;
                }
                else
                {
                        columns[slot] = column;
                        columns = available;
                        flag = "";
                        state = 6;
                        slot = 2;
                }
                if (Integer.parseInt(state != 0 ? "" : flag) != 0)
                {
                        check = 1;
                        divisor = 1;
                        factor = 1;
                }
                else
                {
                        check = StringDecoder.substring();
                        divisor = check;
                        factor = 3;
                }
                // Third name, stored at index 2; slot then becomes 3.
                column = StringDecoder.substring(1037, check * factor % divisor != 0 ? StringDecoder.replace("", 56) : "");
                skip = Integer.parseInt("");
                int sixthState = 15;
                if (skip != 0)
                {
                        flag = "";
                        state = 4;
                }
                else
                {
                        columns[slot] = column;
                        columns = available;
                        slot = 3;
                        flag = "";
                        state = 15;
                }
                if (Integer.parseInt(state != 0 ? "" : flag) != 0)
                {
                        check = 1;
                        divisor = 1;
                        factor = 1;
                }
                else
                {
                        check = StringDecoder.substring();
                        divisor = check;
                        factor = 2;
                }
                // Fourth name, stored at index 3; slot then becomes 4.
                column = StringDecoder.substring(71, check * factor % divisor != 0 ? StringDecoder.replace("", 36) : "");
                if (Integer.parseInt("") != 0)
                {
                        flag = "";
                        state = 9;
                }
                else
                {
                        columns[slot] = column;
                        columns = available;
                        flag = "";
                        slot = 4;
                        state = 8;
                }
                if (Integer.parseInt(state != 0 ? "" : flag) != 0)
                {
                        check = 1;
                        divisor = 1;
                        factor = 1;
                }
                else
                {
                        check = StringDecoder.substring();
                        divisor = check;
                        factor = 4;
                }
                // Fifth name, stored at index 4. The next write goes through fifthSlot, which
                // keeps its initial 5 on the storing branch.
                column = StringDecoder.substring(124, check * factor % divisor != 0 ? StringDecoder.replace("", 107) : "");
                if (Integer.parseInt("") != 0)
                {
                        flag = "";
                        fifthSlot = slot;
                }
                else
                {
                        columns[slot] = column;
                        columns = available;
                        flag = "";
                        fifthState = 4;
                }
                if (Integer.parseInt(fifthState != 0 ? "" : flag) != 0)
                {
                        check = 1;
                        divisor = 1;
                        factor = 1;
                }
                else
                {
                        check = StringDecoder.substring();
                        divisor = check;
                        factor = 2;
                }
                // Sixth name, stored at index 5 via fifthSlot; sixthSlot is then set to 6.
                column = StringDecoder.substring(18, check * factor % divisor != 0 ? StringDecoder.replace("", 61) : "");
                skip = Integer.parseInt("");
                int lastSlot = 7;
                if (skip != 0)
                {
                        flag = "";
                }
                else
                {
                        columns[fifthSlot] = column;
                        columns = available;
                        sixthState = 7;
                        flag = "";
                        sixthSlot = 6;
                }
                if (Integer.parseInt(sixthState != 0 ? "" : flag) != 0)
                {
                        check = 1;
                        divisor = 1;
                        factor = 1;
                }
                else
                {
                        check = StringDecoder.substring();
                        divisor = check;
                        factor = 2;
                }
                // Seventh name, stored at index 6. The storing branch leaves lastSlot at 7 for the
                // final entry.
                column = StringDecoder.substring(3, check * factor % divisor == 0 ? "" : StringDecoder.replace("", 56));
                if (Integer.parseInt("") != 0)
                {
                        lastFlag = "";
                        lastSlot = sixthSlot;
                }
                else
                {
                        columns[sixthSlot] = column;
                        lastState = 11;
                        columns = available;
                }
                int lastOffset;
                if (Integer.parseInt(lastState != 0 ? "" : lastFlag) != 0)
                {
                        divisor = 1;
                        lastOffset = 1;
                }
                else
                {
                        lastCheck = StringDecoder.substring();
                        lastOffset = 2419;
                        divisor = lastCheck;
                }
                // The eighth and last permitted name fills index 7, completing available before
                // the comparison.
                columns[lastSlot] = StringDecoder.substring(lastOffset, lastCheck * 2 % divisor != 0 ? StringDecoder.replace("", 16) : "");

                // A null projection skips validation entirely, so query passes it unchanged to
                // getCursor.
                if (projection != null)
                {
                        // Converting to a set collapses duplicates, so a name repeated in the
                        // projection is checked once. An empty projection array yields an empty
                        // set and passes.
                        HashSet columnSet = new HashSet<>(Arrays.asList(projection));
                        if (Integer.parseInt("") == 0)
                        {
                                // Swaps roles so that columnSet holds the permitted names and
                                // requestedColumns the caller's names before containsAll runs.
                                HashSet availableColumns = new HashSet<>(Arrays.asList(available));
                                requestedColumns = columnSet;
                                columnSet = availableColumns;
                        }

                        // Every requested name must be one of the eight permitted ones. For
                        // example, a projection {"x"} with "x" absent from available throws, and
                        // the message ends with Arrays.toString(projection), here "[x]".
                        if (!columnSet.containsAll(requestedColumns)) {
                                throw new IllegalArgumentException(StringDecoder.substring(157, (check = StringDecoder.substring()) * 5 % check != 0 ? StringDecoder.replace("", 91) : "") + Arrays.toString(projection));
                        }
                }
        }

        /**
         * Deletes rows and returns the count. The whole-table form passes selection and
         * selectionArgs straight to SQLite. The id form builds a clause from the Uri's last
         * segment and optionally joins the caller's selection to it. An
         * ArrayIndexOutOfBoundsException anywhere in the block skips notification and yields 0.
         * The IllegalArgumentException from an unmatched Uri is not caught.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs)
        {
                try
                {
                        int uriType;
                        if (Integer.parseInt("") != 0)
                                uriType = 1;
                        else
                                uriType = uriMatcher.match(uri);
                        // The writable database is opened before the match code is examined, so an
                        // unmatched Uri still opens it before throwing.
                        SQLiteDatabase db = super.dbHandler.getWritableDatabase();
                        int rowsDeleted = 0;
                        int check;
                        switch (uriType) {
                        case AUTHORITY_TABLE:
                                rowsDeleted = db.delete(OndotTables.PASSCODE.getName(), selection, selectionArgs);
                                break;

                        case AUTHORITY_TABLE_WITH_ID:
                                // The raw last path segment is concatenated into the WHERE text
                                // rather than passed as a bound argument.
                                String ID = uri.getLastPathSegment();

                                if (TextUtils.isEmpty(selection))
                                {
                                        check = StringDecoder.replace();
                                        // No caller selection is present, so no arguments are
                                        // bound and the clause consists of the decoded prefix plus
                                        // the id.
                                        rowsDeleted = db.delete(OndotTables.PASSCODE.getName(), StringDecoder.replace(check * 3 % check == 0 ? "" : StringDecoder.substring(81, ""), 86) + ID + "", null);
                                }
                                else
                                {
                                        check = StringDecoder.replace();
                                        // The caller's selection follows the id clause after a
                                        // decoded joiner. selectionArgs still bind to the
                                        // placeholders inside that caller text.
                                        rowsDeleted = db.delete(OndotTables.PASSCODE.getName(), StringDecoder.replace(check * 5 % check == 0 ? "" : StringDecoder.replace("", 40), 4) + ID + StringDecoder.replace((check = StringDecoder.replace()) * 2 % check == 0 ? "" : StringDecoder.replace("", 34), 4) + selection, selectionArgs);
                                }

                                break;

                        default:
                                throw new IllegalArgumentException(StringDecoder.replace((check = StringDecoder.replace()) * 5 % check != 0 ? StringDecoder.substring(96, "") : "", 1891) + uri);
                        }

                        // Observers of the original Uri are notified even when rowsDeleted is 0.
                        getContext().getContentResolver().notifyChange(uri, null);
                        return rowsDeleted;
                }
                catch(ArrayIndexOutOfBoundsException e){}

                // Reached only when the try block threw ArrayIndexOutOfBoundsException; no
                // notification was sent.
                return 0;
        }

        /**
         * Writes values with SQLite REPLACE and returns a Uri ending in the resulting row id. Both
         * match forms behave identically, and the id in an id-form Uri is ignored. Unmatched Uris
         * throw IllegalArgumentException before any write.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values)
        {
                int uriType = uriMatcher.match(uri);
                String flag = "";
                String separator = null;
                DBHandler adapter;
                if (Integer.parseInt("") != 0)
                {
                        uriType = 1;
                        adapter = null;
                }
                else
                        adapter = dbHandler;
                // Obtained before the switch, so the database is opened even for a Uri that will
                // be rejected.
                SQLiteDatabase db = adapter.getWritableDatabase();
                long id = 0;
                int check;
                switch (uriType)
                {
                case AUTHORITY_TABLE:
                        // REPLACE inserts a row or, on a unique-constraint conflict, removes the
                        // conflicting row and inserts the new one. It returns the new row id, or
                        // -1 when the write fails.
                        id = db.replace(OndotTables.PASSCODE.getName(), null, values);
                        break;

                case AUTHORITY_TABLE_WITH_ID:
                        // The id segment of the Uri plays no part here; the contents of values
                        // alone decide which row is written or replaced.
                        id = db.replace(OndotTables.PASSCODE.getName(), null, values);
                        break;

                default:
                        throw new IllegalArgumentException(StringDecoder.substring(1131, (check = StringDecoder.substring()) * 3 % check == 0 ? "" : StringDecoder.replace("", 98)) + uri);
                }

                Context context = getContext();
                int state;
                String stateFlag;
                if (Integer.parseInt("") != 0)
                {
                        state = 11;
                        stateFlag = "";
                }
                else
                {
                        // Notification happens after the write and before the result Uri is built.
                        context.getContentResolver().notifyChange(uri, null);
                        state = 10;
                        stateFlag = "";
                }
                StringBuilder builder;
                if (state != 0)
                        builder = new StringBuilder();
                else
                {
                        flag = stateFlag;
                        builder = null;
                }
                int step;
                if (Integer.parseInt(flag) != 0)
                        step = 15;
                else
                {
                        // The returned Uri text is tableName, then the separator string, then the
                        // row id. For example, id 7 ends the Uri in "7", and a failed write ending
                        // in -1 still produces a Uri, ending in "-1".
                        builder.append(tableName);
                        separator = "";
                        step = 4;
                }
                if (step != 0)
                        builder.append(separator);
                else
                        id = 0L;

                return Uri.parse(builder.append(id).toString());
        }

        /**
         * Validates the projection first, so a disallowed column throws before the database is
         * touched. The method then restricts the builder to the passcode table, adds WHERE text
         * for the id form, and delegates to getCursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
        {
                SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
                String id = null;
                int state;
                if (Integer.parseInt("") != 0)
                {
                        state = 13;
                        queryBuilder = null;
                }
                else
                {
                        checkProjection(projection);
                        state = 15;
                }

                if (state != 0)
                        queryBuilder.setTables(OndotTables.PASSCODE.getName());
                int uriType = uriMatcher.match(uri);
                int check;
                switch (uriType)
                {
                // The whole-table form adds no WHERE text; only the caller's selection filters the
                // rows.
                case AUTHORITY_TABLE:

                        break;

                case AUTHORITY_TABLE_WITH_ID:
                        Context context = getContext();
                        check = 1;
                        int factor;
                        int divisor;
                        if (Integer.parseInt("") != 0)
                        {
                                factor = 1;
                                divisor = 1;
                        }
                        else
                        {
                                check = StringDecoder.replace();
                                divisor = check;
                                factor = 3;
                        }
                        String preferencesName;
                        if (check * factor % divisor == 0)
                                preferencesName = "";
                        else
                                preferencesName = StringDecoder.replace("", 125);
                        // Opens a private preferences file (mode 0 is Context.MODE_PRIVATE) whose
                        // name comes from StringDecoder.
                        SharedPreferences preferences = context.getSharedPreferences(Integer.parseInt("") == 0 ? StringDecoder.replace(preferencesName, 31) : preferencesName, 0);
                        check = StringDecoder.replace();
                        // Reads a stored string under a decoded key and defaults to "" when the
                        // key is absent. It is trimmed before decryption so surrounding whitespace
                        // does not reach decryptData.
                        String key = preferences.getString(StringDecoder.replace(check * 3 % check == 0 ? "" : StringDecoder.replace("", 14), 9), "");
                        int step;
                        Context keyContext;
                        if (Integer.parseInt("") != 0)
                        {
                                step = 11;
                                keyContext = null;
                        }
                        else
                        {
                                key = key.trim();
                                keyContext = getContext();
                                step = 12;
                        }

                        String decryptedKey;
                        if (step != 0)
                        {
                                // Decrypts the stored value with a null first argument and the
                                // provider's context. The plaintext result is embedded directly in
                                // the WHERE text below.
                                decryptedKey = OnDotCryptoUtils.decryptData(null, key, keyContext);
                                id = uri.getLastPathSegment();
                        }
                        else
                                decryptedKey = null;

                        // TextUtils.isEmpty is true for both null and "". A Uri whose last segment
                        // is missing or blank therefore filters on the decrypted value alone.
                        if (!TextUtils.isEmpty(id))
                        {
                                check = StringDecoder.replace();
                                // The id is rewritten with String.replace before being
                                // concatenated into the WHERE text.
                                String escapedId = id.replace("", StringDecoder.replace(check * 3 % check == 0 ? "" : StringDecoder.substring(90, ""), 3));
                                check = StringDecoder.replace();
                                // Builds a single WHERE fragment that combines an id condition and
                                // a condition on the decrypted value, joined by decoded fragments.
                                // SQLiteQueryBuilder combines this text with any caller selection
                                // when the query is built.
                                queryBuilder.appendWhere(StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.substring(105, ""), 5) + escapedId +
                                StringDecoder.replace((check = StringDecoder.replace()) * 5 % check != 0 ? StringDecoder.replace("", 37) : "", 507) +
                                StringDecoder.replace((check = StringDecoder.replace()) * 2 % check == 0 ? "" : StringDecoder.substring(75, ""), 115) +
                                StringDecoder.replace((check = StringDecoder.replace()) * 5 % check == 0 ? "" : StringDecoder.substring(21, ""), 629) + decryptedKey + "");
                        }
                        else
                        {
                                check = StringDecoder.replace();
                                // Without an id, the WHERE fragment carries only the decoded
                                // prefix and the decrypted value.
                                queryBuilder.appendWhere(StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.substring(70, ""), 140) + decryptedKey + "");
                        }

                        break;
                default:
                        throw new IllegalArgumentException(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check != 0 ? StringDecoder.replace("", 59) : "", 459) + uri);
                }

                // getCursor is inherited. It receives the prepared builder plus the caller's
                // projection, selection, arguments and sort order.
                Cursor cursor = getCursor(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);

                return cursor;
        }

        /**
         * Updates rows and returns the count. The structure mirrors delete: the whole-table form
         * passes the caller's selection through, and the id form builds a clause from the last
         * path segment. Unmatched Uris throw, and an ArrayIndexOutOfBoundsException yields 0
         * without notification.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
        {
                try
                {
                        int uriType = uriMatcher.match(uri);
                        DBHandler adapter;
                        if (Integer.parseInt("") != 0)
                        {
                                uriType = 1;
                                adapter = null;
                        }
                        else
                                adapter = dbHandler;
                        // Opened before the switch, so a rejected Uri still opens the writable
                        // database.
                        SQLiteDatabase db = adapter.getWritableDatabase();
                        int rowsUpdated = 0;
                        int check;
                        switch (uriType)
                        {
                        case AUTHORITY_TABLE:
                                // values supplies the new column contents for every row the
                                // caller's selection matches. Rows that do not match are left
                                // untouched.
                                rowsUpdated = db.update(OndotTables.PASSCODE.getName(), values, selection, selectionArgs);
                                break;

                        case AUTHORITY_TABLE_WITH_ID:
                                String ID = uri.getLastPathSegment();

                                if (TextUtils.isEmpty(selection))
                                {
                                        check = StringDecoder.substring();
                                        // With no caller selection, only the id clause restricts
                                        // the update and no arguments are bound.
                                        rowsUpdated = db.update(OndotTables.PASSCODE.getName(), values, (StringDecoder.substring(30, check * 2 % check != 0 ? StringDecoder.replace("", 55) : "") + ID + ""), null);
                                }
                                else
                                {
                                        check = StringDecoder.substring();
                                        // The caller's selection is appended after the id clause
                                        // and a decoded joiner; selectionArgs bind to its
                                        // placeholders.
                                        rowsUpdated = db.update(OndotTables.PASSCODE.getName(), values, (StringDecoder.substring(97, check * 3 % check == 0 ? "" : StringDecoder.replace("", 35)) + ID + StringDecoder.substring(78, (check = StringDecoder.substring()) * 3 % check != 0 ? StringDecoder.replace("", 40) : "") + selection), selectionArgs);
                                }

                                break;

                        default:
                                throw new IllegalArgumentException(StringDecoder.substring(2499, (check = StringDecoder.substring()) * 4 % check == 0 ? "" : StringDecoder.replace("", 8)) + uri);
                        }
                        // Observers are notified after the update, even when zero rows changed.
                        getContext().getContentResolver().notifyChange(uri, null);
                        return rowsUpdated;
                }
                catch(ArrayIndexOutOfBoundsException e){}

                // Reached only after an ArrayIndexOutOfBoundsException inside the try block.
                return 0;
        }
      }
