package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardAccountMappingProvider;
import com.beltera.mcs.database.CardAttributeProvider;
import com.beltera.mcs.database.InsertionCount;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CardListOperation extends OndotDatabaseAsync {

    /**
     * A convenience method used to determine whether there are existing Account records to match a
     * card record being inserted
     */
    private boolean hasAccount(Context c, Object accountId)
    {
        boolean recordExists = false;

        if (accountId != null) {
            String[] projection = new String[1];
            String[] target = null;
            int divisor = 1;
            if (Integer.parseInt("") == 0) {
                divisor = StringDecoder.replace();
                target = projection;
            }
            String column = (divisor * 2 % divisor == 0 ? ""
                    : StringDecoder.replace("", 9));
            if (Integer.parseInt("") == 0) {
                column = StringDecoder.replace(column, 82);
            }
            target[0] = column;

            StringBuilder builder = new StringBuilder();
            String separator = null;
            if (Integer.parseInt("") == 0) {
                builder.append(AccountProvider.CONTENT_URI);
                separator = "";
            }
            builder.append(separator);

            Uri queryUri = (Integer.parseInt("") == 0
                    ? Uri.parse(builder.append(accountId.toString()).toString())
                    : null);

            Cursor cursor = c.getContentResolver().query(queryUri, projection, null, null, null);

            if (cursor != null) {
                recordExists = cursor.moveToNext();
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return recordExists;
    }

    /**
     * Public constructor
     *
     * @param listener
     *     - to communicate callbacks
     */
    public CardListOperation(String uniqueSubscriberCredential,
                             Map<String, Object> cardStatusTallyHashMap,
                             Map<String, Object> metaDataHashMap,
                             ConnectorResponseListener listener)
    {
        this.cardStatusTallyHashMap = cardStatusTallyHashMap;
        this.metaDataHashMap = metaDataHashMap;
        this.listener = listener;
        this.uniqueSubscriberCredential = uniqueSubscriberCredential;

        InsertionCount.getInstance().resetValues();
    }

    /**
     * A convenience method used to batch insertion of card attributes into the database
     */
    private void insertCardAttributes(Context context, List cardAttributeList, String uscKey)
    {
        if (cardAttributeList != null && !cardAttributeList.isEmpty()) {
            List<ContentValues> contentValuesList = new ArrayList<ContentValues>();

            Iterator i = cardAttributeList.iterator();
            while (i.hasNext()) {
                Object next = i.next();
                Map<String, Object> item = null;
                if (Integer.parseInt("") == 0) {
                    item = (Map<String, Object>) next;
                }

                ContentValues initialValues = new ContentValues();
                int divisor = StringDecoder.substring();
                initialValues.put(
                        StringDecoder.substring(
                                4,
                                divisor * 4 % divisor == 0
                                        ? ""
                                        : StringDecoder.substring(76, "")
                        ),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()
                );

                if (uscKey != null) {
                    int divisor2 = StringDecoder.substring();
                    initialValues.put(
                            StringDecoder.substring(
                                    63,
                                    divisor2 * 5 % divisor2 != 0
                                            ? StringDecoder.substring(116, "")
                                            : ""
                            ),
                            uscKey
                    );
                }

                int divisor3 = StringDecoder.substring();
                if (item.containsKey(StringDecoder.substring(
                        3,
                        divisor3 * 4 % divisor3 != 0
                                ? StringDecoder.substring(97, "")
                                : ""
                ))) {
                    int divisor4 = StringDecoder.substring();
                    if (item.get(StringDecoder.substring(
                            -68,
                            divisor4 * 2 % divisor4 != 0
                                    ? StringDecoder.replace("", 11)
                                    : ""
                    )) != null) {
                        int divisor5 = StringDecoder.substring();
                        String column = StringDecoder.substring(
                                1431,
                                divisor5 * 2 % divisor5 == 0
                                        ? ""
                                        : StringDecoder.replace("", 50)
                        );
                        int divisor6 = StringDecoder.substring();
                        initialValues.put(
                                column,
                                item.get(
                                        StringDecoder.substring(
                                                6,
                                                divisor6 * 3 % divisor6 == 0
                                                        ? ""
                                                        : StringDecoder.substring(24, "")
                                        )
                                ).toString()
                        );
                    }
                }

                int divisor7 = StringDecoder.substring();
                if (item.containsKey(StringDecoder.substring(
                        -45,
                        divisor7 * 3 % divisor7 != 0
                                ? StringDecoder.substring(21, "")
                                : ""
                ))) {
                    int divisor8 = StringDecoder.substring();
                    if (item.get(StringDecoder.substring(
                            45,
                            divisor8 * 5 % divisor8 != 0
                                    ? StringDecoder.replace("", 121)
                                    : ""
                    )) != null) {
                        int divisor9 = StringDecoder.substring();
                        String column = StringDecoder.substring(
                                76,
                                divisor9 * 2 % divisor9 != 0
                                        ? StringDecoder.substring(70, "")
                                        : ""
                        );
                        int divisor10 = StringDecoder.substring();
                        initialValues.put(
                                column,
                                item.get(
                                        StringDecoder.substring(
                                                6,
                                                divisor10 * 5 % divisor10 == 0
                                                        ? ""
                                                        : StringDecoder.substring(74, "")
                                        )
                                ).toString()
                        );
                    }
                }

                int divisor11 = StringDecoder.substring();
                if (item.containsKey(StringDecoder.substring(
                        5,
                        divisor11 * 3 % divisor11 != 0
                                ? StringDecoder.replace("", 55)
                                : ""
                ))) {
                    int divisor12 = StringDecoder.substring();
                    if (item.get(StringDecoder.substring(
                            6,
                            divisor12 * 4 % divisor12 != 0
                                    ? StringDecoder.substring(121, "")
                                    : ""
                    )) != null) {
                        int divisor13 = StringDecoder.substring();
                        String column = StringDecoder.substring(
                                667,
                                divisor13 * 2 % divisor13 == 0
                                        ? ""
                                        : StringDecoder.replace("", 79)
                        );
                        int divisor14 = StringDecoder.substring();
                        String keyArgument = "";
                        if (divisor14 * 2 % divisor14 != 0) {
                            keyArgument = StringDecoder.replace("", 92);
                        }
                        initialValues.put(
                                column,
                                item.get(StringDecoder.substring(6, keyArgument)).toString()
                        );
                    } else {
                        int divisor15 = StringDecoder.substring();
                        initialValues.put(
                                StringDecoder.substring(
                                        18,
                                        divisor15 * 5 % divisor15 == 0
                                                ? ""
                                                : StringDecoder.substring(108, "")
                                ),
                                String.valueOf(true)
                        );
                    }
                } else {
                    int divisor15 = StringDecoder.substring();
                    initialValues.put(
                            StringDecoder.substring(
                                    18,
                                    divisor15 * 5 % divisor15 == 0
                                            ? ""
                                            : StringDecoder.substring(108, "")
                            ),
                            String.valueOf(true)
                    );
                }

                // Falls back to the current time when the item carries no value for this column
                boolean valueFound = false;
                int divisor16 = StringDecoder.substring();
                if (item.containsKey(StringDecoder.substring(
                        111,
                        divisor16 * 2 % divisor16 != 0
                                ? StringDecoder.substring(7, "")
                                : ""
                ))) {
                    int divisor17 = StringDecoder.substring();
                    if (item.get(StringDecoder.substring(
                            53,
                            divisor17 * 3 % divisor17 != 0
                                    ? StringDecoder.replace("", 29)
                                    : ""
                    )) != null) {
                        int divisor18 = StringDecoder.substring();
                        String column = StringDecoder.substring(
                                28,
                                divisor18 * 4 % divisor18 != 0
                                        ? StringDecoder.substring(62, "")
                                        : ""
                        );
                        int divisor19 = StringDecoder.substring();
                        initialValues.put(
                                column,
                                item.get(
                                        StringDecoder.substring(
                                                1653,
                                                divisor19 * 4 % divisor19 != 0
                                                        ? StringDecoder.substring(126, "")
                                                        : ""
                                        )
                                ).toString()
                        );
                        valueFound = true;
                    }
                }
                if (!valueFound) {
                    int divisor20 = StringDecoder.substring();
                    initialValues.put(
                            StringDecoder.substring(
                                    1161,
                                    divisor20 * 4 % divisor20 != 0
                                            ? StringDecoder.substring(84, "")
                                            : ""
                            ),
                            Long.valueOf(new Date().getTime())
                    );
                }

                contentValuesList.add(initialValues);
            }

            int size = contentValuesList.size();
            ContentValues[] valuesArray = null;
            ContentResolver contentResolver = null;
            if (Integer.parseInt("") == 0) {
                valuesArray = new ContentValues[size];
                contentResolver = context.getContentResolver();
            }

            contentResolver.bulkInsert(
                    CardAttributeProvider.CONTENT_URI,
                    contentValuesList.toArray(valuesArray)
            );
        }
    }

    /**
     * A convenience method used to insert card-account mappings whose account record exists
     */
    private void insertCardAccountMappings(Context context,
                                           List cardAccountMappingList,
                                           String uscKey)
    {
        if (cardAccountMappingList != null && !cardAccountMappingList.isEmpty()) {
            for (Object next : cardAccountMappingList) {
                ContentValues initialValues;
                if (Integer.parseInt("") != 0) {
                    next = null;
                    initialValues = null;
                } else {
                    initialValues = new ContentValues();
                }

                HashMap<String, Object> item = (HashMap<String, Object>) next;

                int divisor10 = StringDecoder.replace();
                initialValues.put(
                        StringDecoder.replace(
                                divisor10 * 3 % divisor10 != 0
                                        ? StringDecoder.replace("", 66)
                                        : "",
                                12
                        ),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()
                );

                int divisor11 = StringDecoder.replace();
                if (item.get(
                        StringDecoder.replace(
                                divisor11 * 2 % divisor11 == 0
                                        ? ""
                                        : StringDecoder.substring(100, ""),
                                297
                        )
                ) != null) {
                    int divisor12 = StringDecoder.replace();
                    String column = StringDecoder.replace(
                            divisor12 * 4 % divisor12 == 0
                                    ? ""
                                    : StringDecoder.substring(8, ""),
                            224
                    );
                    int divisor13 = StringDecoder.replace();
                    initialValues.put(
                            column,
                            item.get(
                                    StringDecoder.replace(
                                            divisor13 * 4 % divisor13 != 0
                                                    ? StringDecoder.substring(43, "")
                                                    : "",
                                            -31
                                    )
                            ).toString()
                    );
                }

                if (uscKey != null) {
                    int divisor14 = StringDecoder.replace();
                    initialValues.put(
                            StringDecoder.replace(
                                    divisor14 * 4 % divisor14 != 0
                                            ? StringDecoder.substring(24, "")
                                            : "",
                                    -1
                            ),
                            uscKey
                    );
                }

                int divisor15 = StringDecoder.replace();
                if (item.get(
                        StringDecoder.replace(
                                divisor15 * 4 % divisor15 != 0
                                        ? StringDecoder.substring(77, "")
                                        : "",
                                5
                        )
                ) != null) {
                    int divisor16 = StringDecoder.replace();
                    String column = StringDecoder.replace(
                            divisor16 * 3 % divisor16 != 0
                                    ? StringDecoder.substring(113, "")
                                    : "",
                            129
                    );
                    int divisor17 = StringDecoder.replace();
                    initialValues.put(
                            column,
                            item.get(
                                    StringDecoder.replace(
                                            divisor17 * 5 % divisor17 != 0
                                                    ? StringDecoder.substring(60, "")
                                                    : "",
                                            163
                                    )
                            ).toString()
                    );
                }

                int divisor18 = StringDecoder.replace();
                initialValues.put(
                        StringDecoder.replace(
                                divisor18 * 3 % divisor18 == 0
                                        ? ""
                                        : StringDecoder.substring(14, ""),
                                217
                        ),
                        Long.valueOf(new Date().getTime())
                );

                int divisor19 = StringDecoder.replace();
                if (hasAccount(
                        context,
                        item.get(
                                StringDecoder.replace(
                                        divisor19 * 3 % divisor19 == 0
                                                ? ""
                                                : StringDecoder.replace("", 86),
                                        -59
                                )
                        )
                )) {
                    context.getContentResolver().insert(
                            CardAccountMappingProvider.CONTENT_URI,
                            initialValues
                    );
                }
            }
        }
    }

    /**
     * A convenience method used to determine whether a key exists with a non-null value within
     * the map
     */
    public boolean isKeyValueExist(Map<String, Object> cardStatusTallyHashMap, String key) {
        boolean exist = false;

        if (cardStatusTallyHashMap != null) {
            try {
                if (cardStatusTallyHashMap.containsKey(key)
                        && cardStatusTallyHashMap.get(key) != null) {
                    exist = true;
                }
            } catch (ParseException ignore) { }
        }

        return exist;
    }
}
