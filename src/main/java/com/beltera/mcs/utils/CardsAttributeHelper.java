package com.beltera.mcs.utils;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The attributes of a card, as the card attribute provider holds them: one map a row. */
public class CardsAttributeHelper {

    /**
     * Reads every row of the cursor (the card's attribute rows) into a map of column to value,
     * then closes the cursor. Null when there is no cursor.
     */
    public static List<HashMap<String, Object>> getCardAttributes(Context context, Cursor cursor, String groupId) {
        if (cursor == null) {
            return null;
        }
        List<HashMap<String, Object>> attributes = new ArrayList<>();
        try {
            String[] columns = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                HashMap<String, Object> row = new HashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(columns[i], cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(columns[i], cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            row.put(columns[i], "");
                            break;
                        default:
                            row.put(columns[i], cursor.getString(i));
                    }
                }
                attributes.add(row);
            }
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return attributes;
    }
}
