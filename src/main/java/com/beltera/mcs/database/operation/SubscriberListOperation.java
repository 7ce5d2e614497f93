package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.LabelStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.api.response.GetUserInfoSuccessHandler;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SubscriberListOperation extends OndotDatabaseAsync {
    public SubscriberListOperation() {
    }

    public SubscriberListOperation(String url, Map<String, Object> params, ConnectorResponseListener _connectorResponseListener) {
        this.params = params;
        responseListener = _connectorResponseListener;
        this.url = url;
    }

    @Override
    public String doInBackground(Context... contexts) {
        String result = null;

        try {
            addToSurbscriber(contexts[0]);
            result = super.doInBackground(contexts);
        } catch (SubscriberListOperationIOException ex) {

        }
        return result;
    }

    private Integer parseIntSafely(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            return -1;
        }
    }

    // Map keys and column names are decoded at runtime; each listed entry is inserted as a subscriber row.
    public void addToSurbscriber(Context context) {
        ContentValues values = new ContentValues();

        Map<String, Object> responseMap = params;
        if (responseMap != null) {
            int flag;
            int offset;
            if (Integer.parseInt("") != 0) {
                flag = 15;
                offset = 1;
            } else {
                offset = 1247;
                flag = 7;
            }
            int key;
            int divisor;
            if (flag != 0) {
                key = StringDecoder.key();
                divisor = key;
            } else {
                key = 1;
                divisor = 1;
            }
            int parsedValue;
            if (responseMap.containsKey(StringDecoder.decode(offset,
                    key * 3 % divisor != 0 ? LabelStringDecoder.decode("", 36) : ""))) {
                Map<String, Object> responseData = params;
                int infoOffset;
                int infoFlag;
                if (Integer.parseInt("") != 0) {
                    infoOffset = 1;
                    infoFlag = 11;
                } else {
                    infoOffset = 145;
                    infoFlag = 14;
                }
                int key1;
                int divisor1;
                if (infoFlag != 0) {
                    key1 = StringDecoder.key();
                    divisor1 = key1;
                } else {
                    key1 = 1;
                    divisor1 = 1;
                }
                Map<String, Object> infoMap = (Map<String, Object>) responseData.get(StringDecoder.decode(infoOffset,
                        key1 * 5 % divisor1 == 0 ? "" : StringDecoder.decode(70, "")));
                int key2 = StringDecoder.key();
                parsedValue = parseIntSafely(infoMap.get(StringDecoder.decode(6,
                        key2 * 3 % key2 != 0 ? LabelStringDecoder.decode("", 70) : "")).toString());
            } else {
                parsedValue = -1;
            }

            if (parsedValue != 0) {
                return;
            }

            Map<String, Object> responseData = params;
            int listFlag;
            int listOffset;
            if (Integer.parseInt("") != 0) {
                listFlag = 8;
                listOffset = 1;
            } else {
                listOffset = 5;
                listFlag = 11;
            }
            int key1;
            int divisor1;
            if (listFlag != 0) {
                key1 = StringDecoder.key();
                divisor1 = key1;
            } else {
                key1 = 1;
                divisor1 = 1;
            }
            List<Object> entries = (List<Object>) responseData.get(StringDecoder.decode(listOffset,
                    key1 * 4 % divisor1 != 0 ? StringDecoder.decode(27, "") : ""));

            if (entries.isEmpty() == false) {
                for (Object item : entries) {
                    Map<String, Object> entry;
                    if (Integer.parseInt("") != 0) {
                        entry = null;
                    } else {
                        entry = (Map<String, Object>) item;
                    }

                    if (entry == null) {
                        return;
                    }

                    int key2 = StringDecoder.key();
                    String entryValue;
                    if (entry.get(StringDecoder.decode(5,
                            key2 * 4 % key2 == 0 ? "" : StringDecoder.decode(61, ""))) != null) {
                        int key3 = StringDecoder.key();
                        entryValue = entry.get(StringDecoder.decode(4,
                                key3 * 3 % key3 == 0 ? "" : LabelStringDecoder.decode("", 90))).toString();
                    } else {
                        entryValue = "";
                    }

                    if (entryValue.length() > 0) {
                        int key3 = StringDecoder.key();
                        values.put(StringDecoder.decode(6,
                                key3 * 3 % key3 == 0 ? "" : StringDecoder.decode(7, "")), entryValue);
                    }

                    int key3 = StringDecoder.key();
                    if (entry.containsKey(StringDecoder.decode(44,
                            key3 * 3 % key3 == 0 ? "" : LabelStringDecoder.decode("", 8)))) {
                        int key4 = StringDecoder.key();
                        if (entry.get(StringDecoder.decode(5,
                                key4 * 2 % key4 == 0 ? "" : LabelStringDecoder.decode("", 49))) != null) {
                            int key5 = StringDecoder.key();
                            Map<String, Object> detailMap = (Map<String, Object>) entry.get(StringDecoder.decode(2,
                                    key5 * 4 % key5 != 0 ? LabelStringDecoder.decode("", 67) : ""));

                            int key6 = StringDecoder.key();
                            if (detailMap.get(StringDecoder.decode(-66,
                                    key6 * 3 % key6 != 0 ? StringDecoder.decode(60, "") : "")) != null) {
                                int key7 = StringDecoder.key();
                                String column = StringDecoder.decode(6,
                                        key7 * 2 % key7 != 0 ? LabelStringDecoder.decode("", 56) : "");
                                int key8 = StringDecoder.key();
                                values.put(column, detailMap.get(StringDecoder.decode(-39,
                                        key8 * 4 % key8 != 0 ? StringDecoder.decode(111, "") : "")).toString());
                            }

                            int key7 = StringDecoder.key();
                            if (detailMap.get(StringDecoder.decode(5,
                                    key7 * 5 % key7 == 0 ? "" : StringDecoder.decode(46, ""))) != null) {
                                int key8 = StringDecoder.key();
                                String column = StringDecoder.decode(-2,
                                        key8 * 4 % key8 == 0 ? "" : StringDecoder.decode(8, ""));
                                int key9 = StringDecoder.key();
                                values.put(column, OnDotCryptoUtils.encryptData(detailMap.get(StringDecoder.decode(6,
                                        key9 * 5 % key9 == 0 ? "" : LabelStringDecoder.decode("", 19))).toString(), context));
                            }

                            int key8 = StringDecoder.key();
                            String encryptedKey;
                            if (detailMap.get(StringDecoder.decode(-29,
                                    key8 * 5 % key8 == 0 ? "" : StringDecoder.decode(19, ""))) != null) {
                                int key9 = StringDecoder.key();
                                encryptedKey = OnDotCryptoUtils.encryptData(detailMap.get(StringDecoder.decode(87,
                                        key9 * 5 % key9 != 0 ? LabelStringDecoder.decode("", 122) : "")).toString(), context);
                            } else {
                                encryptedKey = "";
                            }
                            int key9 = StringDecoder.key();
                            values.put(StringDecoder.decode(305,
                                    key9 * 4 % key9 != 0 ? LabelStringDecoder.decode("", 53) : ""), encryptedKey);

                            int key10 = StringDecoder.key();
                            if (detailMap.containsKey(StringDecoder.decode(32,
                                    key10 * 2 % key10 != 0 ? StringDecoder.decode(14, "") : ""))) {
                                int key11 = StringDecoder.key();
                                if (detailMap.get(StringDecoder.decode(133,
                                        key11 * 5 % key11 == 0 ? "" : StringDecoder.decode(24, ""))) != null) {
                                    int key12 = StringDecoder.key();
                                    Object tempValue = detailMap.get(StringDecoder.decode(1265,
                                            key12 * 3 % key12 == 0 ? "" : StringDecoder.decode(78, "")));

                                    int processorMigrationState;
                                    if (Integer.parseInt("") != 0) {
                                        processorMigrationState = 1;
                                    } else {
                                        processorMigrationState = parseIntSafely(tempValue.toString());
                                    }

                                    if (processorMigrationState == 1) {
                                        MCSUserModel.getSharedInstance(context).setProcessorMigrationState(processorMigrationState);
                                    }
                                }
                            }

                            int key11 = StringDecoder.key();
                            if (detailMap.get(StringDecoder.decode(3,
                                    key11 * 4 % key11 != 0 ? StringDecoder.decode(74, "") : "")) != null) {
                                int key12 = StringDecoder.key();
                                String column = StringDecoder.decode(67,
                                        key12 * 4 % key12 != 0 ? StringDecoder.decode(111, "") : "");
                                int key13 = StringDecoder.key();
                                values.put(column, detailMap.get(StringDecoder.decode(4,
                                        key13 * 2 % key13 != 0 ? LabelStringDecoder.decode("", 16) : "")).toString());
                            }

                            int key12 = StringDecoder.key();
                            if (detailMap.get(StringDecoder.decode(84,
                                    key12 * 2 % key12 != 0 ? StringDecoder.decode(26, "") : "")) != null) {
                                int key13 = StringDecoder.key();
                                String column = StringDecoder.decode(627,
                                        key13 * 3 % key13 != 0 ? StringDecoder.decode(109, "") : "");
                                int key14 = StringDecoder.key();
                                values.put(column, detailMap.get(StringDecoder.decode(715,
                                        key14 * 2 % key14 != 0 ? LabelStringDecoder.decode("", 107) : "")).toString());
                            }

                            int key13 = StringDecoder.key();
                            if (detailMap.get(StringDecoder.decode(4,
                                    key13 * 4 % key13 == 0 ? "" : StringDecoder.decode(10, ""))) != null) {
                                int key14 = StringDecoder.key();
                                String column = StringDecoder.decode(2835,
                                        key14 * 3 % key14 == 0 ? "" : LabelStringDecoder.decode("", 115));
                                int key15 = StringDecoder.key();
                                values.put(column, detailMap.get(StringDecoder.decode(551,
                                        key15 * 2 % key15 == 0 ? "" : StringDecoder.decode(96, ""))).toString());
                            }

                            int key14 = StringDecoder.key();
                            if (detailMap.containsKey(StringDecoder.decode(2867,
                                    key14 * 5 % key14 == 0 ? "" : LabelStringDecoder.decode("", 33)))) {
                                int key15 = StringDecoder.key();
                                if (detailMap.get(StringDecoder.decode(4,
                                        key15 * 4 % key15 == 0 ? "" : StringDecoder.decode(14, ""))) != null) {
                                    int key16 = StringDecoder.key();
                                    GetUserInfoSuccessHandler.saveExplicitActive((Boolean) detailMap.get(StringDecoder.decode(6,
                                            key16 * 5 % key16 == 0 ? "" : StringDecoder.decode(114, ""))));
                                }
                            }
                        }
                    }

                    int key4 = StringDecoder.key();
                    if (entry.containsKey(StringDecoder.decode(45,
                            key4 * 5 % key4 == 0 ? "" : StringDecoder.decode(123, "")))) {
                        int key5 = StringDecoder.key();
                        if (entry.get(StringDecoder.decode(73,
                                key5 * 3 % key5 != 0 ? LabelStringDecoder.decode("", 78) : "")) != null) {
                            int key6 = StringDecoder.key();
                            Map<String, Object> dataMap = (Map<String, Object>) entry.get(StringDecoder.decode(56,
                                    key6 * 2 % key6 == 0 ? "" : StringDecoder.decode(43, "")));

                            int key7 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.decode(111,
                                    key7 * 5 % key7 != 0 ? LabelStringDecoder.decode("", 43) : "")) != null) {
                                int key8 = StringDecoder.key();
                                String column = StringDecoder.decode(152,
                                        key8 * 4 % key8 != 0 ? LabelStringDecoder.decode("", 85) : "");
                                int key9 = StringDecoder.key();
                                values.put(column, OnDotCryptoUtils.encryptData(dataMap.get(StringDecoder.decode(261,
                                        key9 * 3 % key9 == 0 ? "" : StringDecoder.decode(101, ""))).toString(), context));
                            } else {
                                int key8 = StringDecoder.key();
                                values.put(StringDecoder.decode(44,
                                        key8 * 2 % key8 != 0 ? LabelStringDecoder.decode("", 110) : ""), "");
                            }

                            int key8 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.decode(83,
                                    key8 * 3 % key8 != 0 ? LabelStringDecoder.decode("", 58) : "")) != null) {
                                int key9 = StringDecoder.key();
                                String column = StringDecoder.decode(3465,
                                        key9 * 3 % key9 != 0 ? StringDecoder.decode(6, "") : "");
                                int key10 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.decode(-28,
                                        key10 * 2 % key10 != 0 ? StringDecoder.decode(118, "") : "")).toString());
                            }
                        }
                    }

                    int key5 = StringDecoder.key();
                    if (entry.containsKey(StringDecoder.decode(45,
                            key5 * 5 % key5 != 0 ? LabelStringDecoder.decode("", 66) : ""))) {
                        int key6 = StringDecoder.key();
                        if (entry.get(StringDecoder.decode(75,
                                key6 * 3 % key6 != 0 ? StringDecoder.decode(112, "") : "")) != null) {
                            int key7 = StringDecoder.key();
                            Map<String, Object> dataMap = (Map<String, Object>) entry.get(StringDecoder.decode(11,
                                    key7 * 3 % key7 != 0 ? LabelStringDecoder.decode("", 78) : ""));

                            int key8 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.decode(99,
                                    key8 * 3 % key8 != 0 ? StringDecoder.decode(53, "") : "")) != null) {
                                int key9 = StringDecoder.key();
                                String column = StringDecoder.decode(1045,
                                        key9 * 2 % key9 != 0 ? StringDecoder.decode(39, "") : "");
                                int key10 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.decode(17,
                                        key10 * 5 % key10 != 0 ? StringDecoder.decode(16, "") : "")).toString());
                            }

                            int key9 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.decode(66,
                                    key9 * 3 % key9 == 0 ? "" : StringDecoder.decode(47, ""))) != null) {
                                int key10 = StringDecoder.key();
                                String column = StringDecoder.decode(137,
                                        key10 * 3 % key10 != 0 ? LabelStringDecoder.decode("", 98) : "");
                                int key11 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.decode(31,
                                        key11 * 5 % key11 != 0 ? LabelStringDecoder.decode("", 59) : "")).toString());
                            }

                            int key10 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.decode(315,
                                    key10 * 4 % key10 == 0 ? "" : LabelStringDecoder.decode("", 98))) != null) {
                                int key11 = StringDecoder.key();
                                String column = StringDecoder.decode(3,
                                        key11 * 5 % key11 == 0 ? "" : LabelStringDecoder.decode("", 22));
                                int key12 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.decode(5,
                                        key12 * 2 % key12 == 0 ? "" : StringDecoder.decode(71, ""))).toString());
                            }

                            int key11 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.decode(30,
                                    key11 * 5 % key11 == 0 ? "" : StringDecoder.decode(52, ""))) != null) {
                                int key12 = StringDecoder.key();
                                String column = StringDecoder.decode(5,
                                        key12 * 5 % key12 == 0 ? "" : LabelStringDecoder.decode("", 119));
                                int key13 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.decode(135,
                                        key13 * 4 % key13 != 0 ? StringDecoder.decode(111, "") : "")).toString());
                            }
                        }
                    }

                    int key6 = StringDecoder.key();
                    if (entry.containsKey(StringDecoder.decode(3,
                            key6 * 5 % key6 != 0 ? LabelStringDecoder.decode("", 119) : ""))) {
                        int key7 = StringDecoder.key();
                        if (entry.get(StringDecoder.decode(33,
                                key7 * 5 % key7 != 0 ? LabelStringDecoder.decode("", 115) : "")) != null) {
                            int key8 = StringDecoder.key();
                            Map<String, Object> dataMap = (Map<String, Object>) entry.get(StringDecoder.decode(4,
                                    key8 * 4 % key8 == 0 ? "" : LabelStringDecoder.decode("pppppppp", 97)));

                            int key9 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.decode(6,
                                    key9 * 3 % key9 == 0 ? "" : LabelStringDecoder.decode("", 101))) != null) {
                                int key10 = StringDecoder.key();
                                String column = StringDecoder.decode(1,
                                        key10 * 3 % key10 != 0 ? LabelStringDecoder.decode("", 33) : "");
                                int key11 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.decode(-33,
                                        key11 * 4 % key11 != 0 ? StringDecoder.decode(57, "") : "")).toString());
                            }

                            int key10 = StringDecoder.key();
                            if (dataMap.get(StringDecoder.decode(4,
                                    key10 * 4 % key10 != 0 ? LabelStringDecoder.decode("", 84) : "")) != null) {
                                int key11 = StringDecoder.key();
                                String column = StringDecoder.decode(33,
                                        key11 * 4 % key11 == 0 ? "" : LabelStringDecoder.decode("", 32));
                                int key12 = StringDecoder.key();
                                values.put(column, dataMap.get(StringDecoder.decode(163,
                                        key12 * 5 % key12 == 0 ? "" : LabelStringDecoder.decode("", 113))).toString());
                            }
                        }
                    }

                    int key7 = StringDecoder.key();
                    values.put(StringDecoder.decode(138,
                            key7 * 4 % key7 == 0 ? "" : LabelStringDecoder.decode("", 123)), new Date().getTime());

                    Uri contentUri;
                    ContentResolver insert;
                    if (Integer.parseInt("") != 0) {
                        contentUri = null;
                        insert = null;
                    } else {
                        insert = context.getContentResolver();
                        contentUri = SubscriberProvider.CONTENT_URI;
                    }

                    insert.insert(contentUri, values);
                }
            }
        }
    }

}
