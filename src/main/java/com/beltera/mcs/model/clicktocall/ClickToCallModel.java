/*
 * Pairs a card reference id with a list of items parsed from JSON array text. The create method
 * parses the text with json-simple, turns each array element back into JSON text, and maps it to
 * ClickToCallItem through Gson. If either input is null, create returns null without parsing. A
 * ParseException is caught and logged through MCSLogger, and any other exception propagates to the
 * caller.
 */
package com.beltera.mcs.model.clicktocall;

import com.google.gson.Gson;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.parser.JSONParser;

import org.json.simple.JSONArray;
import org.json.simple.parser.ParseException;

public class ClickToCallModel implements Serializable {
   private String cardReferenceId;
   private List<ClickToCallModel.ClickToCallItem> clickToCallItemList;

   // Parses a JSON array of click-to-call items; a parse failure is logged and the model is returned without items.
   public static ClickToCallModel create(final String cardReferenceId, final String responseObject) {
      ClickToCallModel model = null;
      if (cardReferenceId != null && responseObject != null) {
         model = new ClickToCallModel();
         // cull starts at 5 and is read only in the catch block, where a nonzero value makes it
         // draw a decoder seed for the log message.
         int cull = 5;

         try {
            JSONParser parser = new JSONParser();
            int parseStep;
            String numberText;
            Object parsed;
            // Each paired branch in this method chooses between the real step and null
            // placeholders by testing a parsed number. The parse branch leaves parseStep nonzero,
            // and the next test reads it to take the JSONArray cast.
            if (Integer.parseInt("") != 0) {
               parseStep = 7;
               numberText = "";
               parsed = null;
            } else {
               parsed = parser.parse(responseObject);
               numberText = "";
               parseStep = 11;
            }

            AbstractCollection jsonArrays;
            if (parseStep != 0) {
               // The cast assumes the top-level JSON is an array. An object or a scalar throws
               // ClassCastException, which the ParseException handler does not catch.
               jsonArrays = (JSONArray)parsed;
               numberText = "";
            } else {
               jsonArrays = null;
            }

            int listStep;
            if (Integer.parseInt(numberText) != 0) {
               listStep = 9;
               jsonArrays = null;
            } else {
               // The reference id is set only on this path, so a model returned after a
               // ParseException has neither an id nor an item list.
               model.setCardReferenceId(cardReferenceId);
               listStep = 5;
            }

            List<ClickToCallModel.ClickToCallItem> itemList;
            if (listStep != 0) {
               itemList = new ArrayList<>();
            } else {
               itemList = null;
            }

            // Elements are visited in array order, so itemList keeps the JSON order. An empty
            // array yields an empty list, not null.
            for (Object jsonObject : jsonArrays) {
               Gson gson;
               int itemStep;
               if (Integer.parseInt("") != 0) {
                  jsonObject = null;
                  gson = null;
                  itemStep = 11;
               } else {
                  gson = new Gson();
                  itemStep = 2;
               }

               // Each element is written back to JSON text with toString and mapped by Gson onto
               // the item's field names. Unknown keys are ignored and missing ones stay null. A
               // null array element makes toString throw NullPointerException, and a new Gson is
               // created for every element.
               itemList.add((ClickToCallItem)(itemStep != 0 ? gson.fromJson(jsonObject.toString(), ClickToCallModel.ClickToCallItem.class) : null));
            }

            // The list is stored as built, so callers of getClickToCallItemList share this same
            // mutable ArrayList.
            model.setClickToCallItemList(itemList);
         } catch (ParseException e) {
            MCSLogger logger = new MCSLogger();
            // The message index and the decoder seed together select the logged message, and the
            // exception's own text is passed to error as a separate argument.
            int parsedNumber = Integer.parseInt("");
            int decodeSeed = 1;
            int messageIndex;
            if (parsedNumber != 0) {
               cull = 12;
               messageIndex = 1;
            } else {
               messageIndex = 51;
            }

            if (cull != 0) {
               decodeSeed = StringDecoder.substring();
            }

            logger.error(StringDecoder.substring(messageIndex, decodeSeed * 3 % decodeSeed != 0 ? StringDecoder.substring(92, "") : ""), e.getMessage());
         }
      }

      return model;
   }

   public String getCardReferenceId() {
      return this.cardReferenceId;
   }

   public List<ClickToCallModel.ClickToCallItem> getClickToCallItemList() {
      return this.clickToCallItemList;
   }

   public void setCardReferenceId(final String cardReferenceId) {
      try {
         this.cardReferenceId = cardReferenceId;
      } catch (NullPointerException e) {
         ;
      }

   }

   public void setClickToCallItemList(final List<ClickToCallModel.ClickToCallItem> clickToCallItemList) {
      try {
         this.clickToCallItemList = clickToCallItemList;
      } catch (NullPointerException e) {
         ;
      }

   }

   /**
    * Gson fills these three fields directly by their names. The getters and setters named code,
    * displayName and number therefore do not change the JSON keys expected.
    */
   public static class ClickToCallItem implements Serializable {
      private String clickToCallFunctionCode;
      private String clickToCallFunctionDisplayName;
      private String clickToCallNumber;

      public String getCode() {
         return this.clickToCallFunctionCode;
      }

      public String getDisplayName() {
         return this.clickToCallFunctionDisplayName;
      }

      public String getNumber() {
         return this.clickToCallNumber;
      }

      public void setCode(final String clickToCallFunctionCode) {
         try {
            this.clickToCallFunctionCode = clickToCallFunctionCode;
         } catch (NullPointerException e) {
            ;
         }

      }

      public void setDisplayName(final String clickToCallFunctionDisplayName) {
         try {
            this.clickToCallFunctionDisplayName = clickToCallFunctionDisplayName;
         } catch (NullPointerException e) {
            ;
         }

      }

      public void setNumber(final String clickToCallNumber) {
         try {
            this.clickToCallNumber = clickToCallNumber;
         } catch (NullPointerException e) {
            ;
         }

      }
   }
}
