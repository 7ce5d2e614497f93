/*
 * Refreshes the locally stored off-network list from a connector response and then hands off to
 * the shared async operation. The constructor copies two optional request values into offNet and
 * offNetCode. doInBackground calls addToOffNetwork first, which checks a status inside the
 * response and, only when it is 0, runs deleteOffNetworks and bulk-inserts one row per item of the
 * response list through OffNetworksProvider. Both offNet and offNetCode are written into every
 * inserted row and also into the delete selection, so both methods depend on the same constructor
 * state.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.database.OffNetworksProvider;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.utils.OndotDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

// Map keys, column names and the delete selection are decoded at runtime.
public class OffNetworksListOperation extends com.beltera.mcs.database.operation.OndotDatabaseAsync {
  /**
   * Value taken from the request map, or an empty string when the request has no such entry; it is
   * stored in each inserted row and spliced into the delete selection.
   */
  private String offNet;
  private String offNetCode;

  /**
   * Turns the response status text into a number: "0" gives 0, while text that is not a number, or
   * any other parse failure, gives -1, which addToOffNetwork treats as a failed response.
   */
  private Integer parseIntOrDefault(String value) {
    try {
      return Integer.parseInt(value);
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Runs on the context passed first, so the caller must supply at least one context.
   */
  @Override
  public String doInBackground(Context... contexts) {
    try {
      addToOffNetwork(contexts[0]);

      // The superclass step runs only after the local table has been updated; if addToOffNetwork
      // throws, this line is skipped and the method returns null.
      return super.doInBackground(contexts);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Stores the maps and listener for the superclass and reads the two off-network values;
   * requestData must not be null, because it is read here without a check.
   */
  public OffNetworksListOperation(String operationName, Map<String, Object> requestData, Map<String, Object> responseData, ConnectorResponseListener responseListener) {
    this.offNet = "";
    this.offNetCode = "";
    this.requestData = requestData;
    this.responseData = responseData;
    this.responseListener = responseListener;
    this.operationName = operationName;
    // The first request entry is only read when present, and its toString result becomes offNet;
    // otherwise offNet stays "".
    int nameCheckSeed = StringDecoder.seed();
    if (requestData.get(StringDecoder.substring(4,
        nameCheckSeed * 5 % nameCheckSeed == 0 ? ""
            : StringDecoder.substring(9, ""))) != null) {
      Map<String, Object> nameSource = this.requestData;
      int nameSeed = StringDecoder.seed();
      this.offNet = nameSource.get(StringDecoder.substring(9,
          nameSeed * 5 % nameSeed == 0 ? "" : StringDecoder.decode("", 105)))
          .toString();
    }

    // The second request entry follows the same pattern and fills offNetCode, which keeps its ""
    // default when the entry is missing.
    Map<String, Object> codeCheckSource = this.requestData;
    int codeCheckSeed = StringDecoder.seed();
    if (codeCheckSource.get(StringDecoder.substring(391,
        codeCheckSeed * 3 % codeCheckSeed != 0
            ? StringDecoder.substring(32, "")
            : "")) != null) {
      Map<String, Object> codeSource = this.requestData;
      int codeSeed = StringDecoder.seed();
      this.offNetCode = codeSource.get(StringDecoder.substring(41,
          codeSeed * 2 % codeSeed != 0
              ? StringDecoder.decode("", 107)
              : "")).toString();
    }
  }

  /**
   * Does nothing when responseData is null. Otherwise it reads a status code, clears the old rows
   * and inserts the new ones, in that order.
   */
  public void addToOffNetwork(Context context) {
    Map<String, Object> response = this.responseData;
    if (response != null) {
      int codeSeed;
      int codeDivisor;
      int codeFactor;
      if (Integer.parseInt("") != 0) {
        codeSeed = 1;
        codeDivisor = 1;
        codeFactor = 1;
      } else {
        codeSeed = StringDecoder.seed();
        codeFactor = 2;
        codeDivisor = codeSeed;
      }
      // A response without the status key gets -1, so it is treated like a failed status.
      int status;
      if (response.containsKey(StringDecoder.decode(codeSeed * codeFactor % codeDivisor != 0
          ? StringDecoder.decode("", 72) : "", 6))) {
        Map<String, Object> codeMapSource = this.responseData;
        int mapSeed;
        int mapDivisor;
        int mapFactor;
        if (Integer.parseInt("") != 0) {
          mapSeed = 1;
          mapDivisor = 1;
          mapFactor = 1;
        } else {
          mapSeed = StringDecoder.seed();
          mapFactor = 3;
          mapDivisor = mapSeed;
        }
        String codeMapKey;
        if (mapSeed * mapFactor % mapDivisor != 0) {
          codeMapKey = StringDecoder.decode("", 120);
        } else {
          codeMapKey = "";
        }
        // The status sits in a nested map inside the response; if that map is absent, the lookup
        // below throws, and doInBackground then returns null.
        Map<?, ?> codeMap = (Map<?, ?>) codeMapSource.get(Integer.parseInt("") == 0 ? StringDecoder.decode(codeMapKey, 989) : codeMapKey);
        int valueSeed = StringDecoder.seed();
        // The status value is converted with toString before parsing, so a missing status entry
        // also throws instead of yielding -1.
        status = parseIntOrDefault(codeMap.get(StringDecoder.decode(valueSeed * 5 % valueSeed != 0
            ? StringDecoder.substring(22, "")
            : "", 3)).toString());
      } else {
        status = -1;
      }
      // Only status 0 lets the refresh continue; for example, a status text of "5" or "abc" leaves
      // the stored rows untouched.
      if (status != 0) {
        return;
      }
      // Old rows are removed before the list is read, so a response whose list turns out missing
      // or empty still ends with those rows deleted.
      deleteOffNetworks(context);
      Map<String, Object> listSource;
      int listSeed;
      if (Integer.parseInt("") != 0) {
        listSource = null;
        listSeed = 1;
      } else {
        listSource = this.responseData;
        listSeed = StringDecoder.seed();
      }
      String listKey;
      if (listSeed * 5 % listSeed != 0) {
        listKey = StringDecoder.substring(124, "");
      } else {
        listKey = "";
      }
      // The item list is taken from the first element of this response list; any later elements
      // are ignored.
      List<?> accounts = (List<?>) listSource.get(Integer.parseInt("") == 0 ? StringDecoder.decode(listKey, -92) : listKey);
      if (accounts != null && !accounts.isEmpty()) {
        Object first = accounts.get(0);
        if (first != null) {
          Map<?, ?> firstAccount = (Map<?, ?>) first;
          int itemsSeed = StringDecoder.seed();
          String itemsKey;
          if (itemsSeed * 4 % itemsSeed == 0) {
            itemsKey = "";
          } else {
            itemsKey = StringDecoder.substring(116, "");
          }
          if (Integer.parseInt("") == 0) {
            itemsKey = StringDecoder.decode(itemsKey, 6);
          }
          // The nested item list is only used when the key exists and its value is not null.
          if (firstAccount.containsKey(itemsKey) && firstAccount.get(itemsKey) != null) {
            List<?> items = (List<?>) firstAccount.get(itemsKey);
            if (items != null || !items.isEmpty()) {
              // Builds one ContentValues per item and collects them, so that all rows go to the
              // provider in a single bulk call.
              ArrayList<ContentValues> valuesList = new ArrayList<>();
              for (Object item : items) {
                Map<?, ?> itemMap;
                if (Integer.parseInt("") != 0) {
                  itemMap = null;
                } else {
                  itemMap = (Map<?, ?>) item;
                }
                // Every item becomes a row, even one that has none of the optional fields; it
                // still receives the three fixed columns further down.
                ContentValues values = new ContentValues();
                int dateSeed = StringDecoder.seed();
                // The date column is filled only when the item carries a date value.
                if (itemMap.get(StringDecoder.decode(dateSeed * 5 % dateSeed == 0
                    ? ""
                    : StringDecoder.substring(7, ""), 3)) != null) {
                  try {
                    int dateKeySeed = StringDecoder.seed();
                    Object rawDate = itemMap.get(StringDecoder.decode(dateKeySeed * 3 % dateKeySeed != 0
                        ? StringDecoder.decode("", 124) : "", 4));
                    String dateText;
                    int formatSeed;
                    int formatDivisor;
                    if (Integer.parseInt("") != 0) {
                      dateText = null;
                      formatSeed = 1;
                      formatDivisor = 1;
                    } else {
                      dateText = rawDate.toString();
                      formatSeed = StringDecoder.seed();
                      formatDivisor = formatSeed;
                    }
                    String inputFormat;
                    if (formatSeed * 5 % formatDivisor != 0) {
                      inputFormat = StringDecoder.decode("", 44);
                    } else {
                      inputFormat = "";
                    }
                    int formatState;
                    if (Integer.parseInt("") != 0) {
                      formatState = 14;
                    } else {
                      inputFormat = StringDecoder.decode(inputFormat, 125);
                      formatState = 7;
                    }
                    int outputSeed;
                    int outputDivisor;
                    if (formatState != 0) {
                      outputSeed = StringDecoder.seed();
                      outputDivisor = outputSeed;
                    } else {
                      outputSeed = 1;
                      outputDivisor = 1;
                    }
                    // Converts the raw date text from the input pattern to the display pattern; if
                    // conversion fails, the catch below drops only the date column, and the rest
                    // of the row is still built.
                    String displayDate = OndotDateUtils.convertDateDisplayFormat(dateText, inputFormat,
                        StringDecoder.decode(outputSeed * 3 % outputDivisor == 0
                            ? ""
                            : StringDecoder.decode("", 30), 113));
                    int dateColumnSeed = StringDecoder.seed();
                    values.put(StringDecoder.decode(dateColumnSeed * 5 % dateColumnSeed != 0
                        ? StringDecoder.substring(44, "")
                        : "", 59), displayDate);
                  } catch (Exception e) {
                    // A date that cannot be converted is left out.
                  }
                }

                // The first optional field is copied as text into its column only when the item
                // has a non-null value for it.
                int nameSeed = StringDecoder.seed();
                if (itemMap.get(StringDecoder.decode(nameSeed * 4 % nameSeed == 0
                    ? ""
                    : StringDecoder.substring(13, ""), -87)) != null) {
                  int columnSeed = StringDecoder.seed();
                  String column = StringDecoder.decode(columnSeed * 3 % columnSeed != 0
                      ? StringDecoder.substring(122, "") : "", -26);
                  int valueSeed = StringDecoder.seed();
                  values.put(column,
                      itemMap.get(StringDecoder.decode(valueSeed * 3 % valueSeed != 0
                          ? StringDecoder.substring(96, "")
                          : "", 6)).toString());
                }

                // The second optional field follows the same rule: it is copied as text only when
                // present.
                int secondSeed = StringDecoder.seed();
                if (itemMap.get(StringDecoder.decode(secondSeed * 3 % secondSeed == 0
                    ? ""
                    : StringDecoder.decode("", 117), 6)) != null) {
                  int columnSeed = StringDecoder.seed();
                  String column = StringDecoder.decode(columnSeed * 2 % columnSeed != 0
                      ? StringDecoder.substring(32, "")
                      : "", 4);
                  int valueSeed = StringDecoder.seed();
                  values.put(column,
                      itemMap.get(StringDecoder.decode(valueSeed * 4 % valueSeed != 0
                          ? StringDecoder.decode("", 61) : "", -3)).toString());
                }

                // valueKey stays "" unless the check below sets it, and it is then passed through
                // the decoder before the lookup.
                int thirdSeed = StringDecoder.seed();
                int thirdCheck = thirdSeed * 4 % thirdSeed;
                String valueKey = "";
                if (itemMap.get(StringDecoder.decode(thirdCheck == 0 ? ""
                    : StringDecoder.substring(100, ""), 261)) != null) {
                  int columnSeed = StringDecoder.seed();
                  String column = StringDecoder.decode(columnSeed * 2 % columnSeed == 0 ? ""
                      : StringDecoder.decode("", 125), 1947);
                  int valueSeed = StringDecoder.seed();
                  if (valueSeed * 2 % valueSeed != 0) {
                    valueKey = StringDecoder.substring(14, "");
                  }
                  values.put(column, itemMap.get(StringDecoder.decode(valueKey, 5)).toString());
                }

                // Every row is tagged with the offNet value taken from the request, which is ""
                // when the request lacked it.
                int offNetSeed = StringDecoder.seed();
                values.put(StringDecoder.decode(offNetSeed * 2 % offNetSeed == 0
                    ? "" : StringDecoder.decode("", 102), 4), this.offNet);

                // Every row also carries offNetCode, so rows can be told apart by both request
                // values.
                int offNetCodeSeed = StringDecoder.seed();
                values.put(StringDecoder.decode(offNetCodeSeed * 3 % offNetCodeSeed == 0
                    ? ""
                    : StringDecoder.decode("", 22), -79), this.offNetCode);

                // Insertion time in epoch milliseconds; it is read anew for each item, so rows in
                // one batch can differ by a few milliseconds.
                int timeSeed = StringDecoder.seed();
                values.put(StringDecoder.decode(timeSeed * 5 % timeSeed == 0 ? ""
                    : StringDecoder.substring(102, ""), 6),
                    Long.valueOf(new Date().getTime()));
                valuesList.add(values);
              }
              // Skips the provider call when no rows were built, that is, when the item list was
              // empty.
              if (!valuesList.isEmpty()) {
                int itemCount = valuesList.size();
                ContentValues[] itemValues;
                ContentResolver resolver;
                if (Integer.parseInt("") != 0) {
                  itemValues = null;
                  resolver = null;
                } else {
                  itemValues = new ContentValues[itemCount];
                  resolver = context.getContentResolver();
                }
                // The presized array is filled by toArray, so all rows are handed to the provider
                // in one bulkInsert call.
                resolver.bulkInsert(OffNetworksProvider.CONTENT_URI, valuesList.toArray(itemValues));
              }
            }
          }
        }
      }
    }
  }

  /**
   * Deletes the rows selected by a where clause built from fixed fragments and the two request
   * values; it runs before the bulk insert, so the new rows are never removed by it.
   */
  private void deleteOffNetworks(Context context) {
    // The selection is assembled piece by piece: fragment, offNet, fragment, fragment, fragment,
    // then offNetCode.
    StringBuilder selection = new StringBuilder();
    String lastNumberText = "";
    int check = Integer.parseInt("");
    int lastSeed = 1;
    int state;
    int offset;
    if (check != 0) {
      state = 4;
      offset = 1;
    } else {
      state = 15;
      offset = 4;
    }
    int seed;
    if (state != 0) {
      seed = StringDecoder.seed();
    } else {
      seed = 1;
    }
    String part = StringDecoder.substring(offset,
        seed * 4 % seed != 0
            ? StringDecoder.decode("", 113) : "");
    int secondCheck = Integer.parseInt("");
    String emptyText = "";
    int secondState;
    String numberText;
    if (secondCheck != 0) {
      secondState = 12;
      numberText = "";
    } else {
      selection.append(part);
      // offNet is placed directly into the selection text rather than passed as an argument, so
      // its exact value decides which rows match.
      part = this.offNet;
      numberText = "";
      secondState = 2;
    }
    int dividend;
    int divisor;
    if (secondState != 0) {
      selection.append(part);
      dividend = 806;
      divisor = 132;
      numberText = "";
    } else {
      dividend = 256;
      divisor = 256;
    }
    int thirdOffset;
    int thirdSeed;
    if (Integer.parseInt(numberText) != 0) {
      thirdOffset = 1;
      thirdSeed = 1;
    } else {
      // Integer division gives the next fragment offset: 806 / 132 = 6, with a remainder of 14
      // that is dropped.
      thirdOffset = dividend / divisor;
      thirdSeed = StringDecoder.seed();
    }
    String thirdPart = StringDecoder.substring(thirdOffset,
        thirdSeed * 3 % thirdSeed == 0 ? "" : StringDecoder.substring(103, ""));
    int thirdCheck = Integer.parseInt("");
    int multiplier = 0;
    int fourthState;
    int minuend;
    int subtrahend;
    if (thirdCheck != 0) {
      fourthState = 4;
      minuend = 0;
      subtrahend = 0;
    } else {
      selection.append(thirdPart);
      minuend = 26;
      subtrahend = -16;
      fourthState = 6;
    }
    int fourthOffset;
    int fourthSeed;
    if (fourthState != 0) {
      // Subtracting a negative value adds it, so the offset is 26 - (-16) = 42.
      fourthOffset = minuend - subtrahend;
      fourthSeed = StringDecoder.seed();
    } else {
      fourthOffset = 1;
      fourthSeed = 1;
    }
    String fourthPart = StringDecoder.substring(fourthOffset,
        fourthSeed * 4 % fourthSeed != 0 ? StringDecoder.decode("", 2)
            : "");
    int fifthState;
    int multiplicand;
    if (Integer.parseInt("") != 0) {
      fifthState = 8;
      multiplicand = 0;
    } else {
      selection.append(fourthPart);
      multiplier = 29;
      multiplicand = 47;
      fifthState = 7;
    }
    int fifthSeed;
    int fifthOffset;
    if (fifthState != 0) {
      fifthSeed = StringDecoder.seed();
      // The offset of the last fixed fragment is 29 * 47 = 1363.
      fifthOffset = multiplier * multiplicand;
      lastSeed = fifthSeed;
    } else {
      fifthSeed = 1;
      fifthOffset = 1;
    }
    String fifthPart = StringDecoder.substring(fifthOffset,
        lastSeed * 4 % fifthSeed != 0
            ? StringDecoder.substring(58, "")
            : "");
    int sixthState;
    if (Integer.parseInt("") != 0) {
      sixthState = 10;
      emptyText = "";
    } else {
      selection.append(fifthPart);
      // offNetCode is appended right after the last fixed fragment, closing the condition text.
      fifthPart = this.offNetCode;
      sixthState = 14;
    }
    if (sixthState != 0) {
      selection.append(fifthPart);
      fifthPart = "";
    } else {
      lastNumberText = emptyText;
    }
    int resolveState;
    String where;
    if (Integer.parseInt(lastNumberText) != 0) {
      resolveState = 13;
      where = null;
    } else {
      where = selection.append(fifthPart).toString();
      resolveState = 5;
    }
    ContentResolver localContentResolver;
    Uri localUri;
    if (resolveState != 0) {
      localContentResolver = context.getContentResolver();
      localUri = OffNetworksProvider.CONTENT_URI;
    } else {
      localContentResolver = null;
      localUri = null;
    }
    // selectionArgs is null because the values are already part of the where text; the provider
    // decides how many rows that text matches.
    localContentResolver.delete(localUri, where, null);
  }
}
