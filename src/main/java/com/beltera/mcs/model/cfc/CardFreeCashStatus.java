/*
 * Holds an access code, an amount, a maximum amount, a maximum life span and an enrolment flag,
 * filled by the static create factory from a generic map. Each field is set only when its key is
 * found in the map, so absent keys leave the Java defaults. For each of the five values, create
 * picks an argument through a small cull test, decodes the key it checks for, and then decodes the
 * key it reads with. The class is Serializable with no custom hooks, so all five fields are
 * written by default Java serialization.
 */
package com.beltera.mcs.model.cfc;

import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.io.Serializable;
import java.util.Map;

public class CardFreeCashStatus implements Serializable {
   public static final String KEY_ACCESS_CODE = "";
   public static final String KEY_AMOUNT = "";
   public static final String KEY_IS_USER_ENROLLED = "";
   public static final String KEY_MAX_AMOUNT = "";
   public static final String KEY_MAX_LIFE_SPAN = "";
   private String accessCode;
   /**
    * The primitive fields start at false, 0.0 and 0, and the getters return those values for any
    * key that create did not find.
    */
   private double amount;
   private boolean isUserEnrolled;
   private double maxAmount;
   private int maxLifeSpan;

   // Builds a status from a map whose keys are decoded at runtime; returns null for a null map.
   public static CardFreeCashStatus create(final Map<String, Object> valueMap) {
      Object result = null;
      if (valueMap != null) {
         CardFreeCashStatus cardFreeCashStatus = new CardFreeCashStatus();
         // Each lookup draws a number from the decoder and uses whether cull * 2 is a multiple of
         // it to pick the key decoder's second argument. A zero would make % throw
         // ArithmeticException.
         int cull = StringDecoder.substring();
         String keyText = cull * 2 % cull == 0 ? "" : StringDecoder.substring(51, "");
         // The presence test and the read below build their keys through separate decoder calls
         // with different first arguments, so a present entry is read only if both decode to the
         // same key.
         if (valueMap.containsKey(StringDecoder.substring(117, keyText))) {
            cull = StringDecoder.substring();
            keyText = cull * 2 % cull == 0 ? "" : StringDecoder.substring(98, "");
            // The value must be a Boolean. A null entry fails when unboxed into the boolean
            // setter, any other type fails with ClassCastException, and either one aborts the
            // whole create call.
            cardFreeCashStatus.setUserEnrolled((Boolean)valueMap.get(StringDecoder.substring(149, keyText)));
         }

         cull = StringDecoder.substring();
         keyText = cull * 2 % cull != 0 ? StringDecoder.substring(88, "") : "";
         if (valueMap.containsKey(StringDecoder.substring(69, keyText))) {
            cull = StringDecoder.substring();
            keyText = cull * 4 % cull == 0 ? "" : StringDecoder.substring(6, "");
            // A present key whose value is null just stores null here, since the field is a
            // String.
            cardFreeCashStatus.setAccessCode((String)valueMap.get(StringDecoder.substring(120, keyText)));
         }

         cull = StringDecoder.substring();
         // This alternative comes from the other package's label decoder, which takes its string
         // and number arguments in the reverse order.
         keyText = cull * 3 % cull != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 18) : "";
         if (valueMap.containsKey(StringDecoder.substring(4, keyText))) {
            cull = StringDecoder.substring();
            keyText = cull * 3 % cull == 0 ? "" : StringDecoder.substring(71, "");
            // The cast requires a Double. A whole number stored as Integer 5 throws
            // ClassCastException instead of becoming 5.0, and a null value fails on unboxing.
            cardFreeCashStatus.setAmount((Double)valueMap.get(StringDecoder.substring(5, keyText)));
         }

         cull = StringDecoder.substring();
         keyText = cull * 3 % cull != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 43) : "";
         if (valueMap.containsKey(StringDecoder.substring(2013, keyText))) {
            cull = StringDecoder.substring();
            keyText = cull * 5 % cull == 0 ? "" : StringDecoder.substring(37, "");
            // maxAmount has the same Double requirement as amount.
            cardFreeCashStatus.setMaxAmount((Double)valueMap.get(StringDecoder.substring(169, keyText)));
         }

         cull = StringDecoder.substring();
         keyText = cull * 3 % cull != 0 ? StringDecoder.substring(23, "") : "";
         if (valueMap.containsKey(StringDecoder.substring(6, keyText))) {
            cull = StringDecoder.substring();
            keyText = cull * 4 % cull == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 71);
            // maxLifeSpan must be an Integer. For example, Integer 30 stores 30, while Long 30
            // throws ClassCastException.
            cardFreeCashStatus.setMaxLifeSpan((Integer)valueMap.get(StringDecoder.substring(-38, keyText)));
         }

         result = cardFreeCashStatus;
      }

      return (CardFreeCashStatus)result;
   }

   public String getAccessCode() {
      return this.accessCode;
   }

   public double getAmount() {
      return this.amount;
   }

   public double getMaxAmount() {
      return this.maxAmount;
   }

   public int getMaxLifeSpan() {
      return this.maxLifeSpan;
   }

   public boolean isUserEnrolled() {
      return this.isUserEnrolled;
   }

   public void setAccessCode(final String accessCode) {
      try {
         this.accessCode = accessCode;
      } catch (Exception e) {
         ;
      }

   }

   public void setAmount(final double amount) {
      try {
         this.amount = amount;
      } catch (Exception e) {
         ;
      }

   }

   public void setMaxAmount(final double maxAmount) {
      try {
         this.maxAmount = maxAmount;
      } catch (Exception e) {
         ;
      }

   }

   public void setMaxLifeSpan(final int maxLifeSpan) {
      try {
         this.maxLifeSpan = maxLifeSpan;
      } catch (Exception e) {
         ;
      }

   }

   public void setUserEnrolled(final boolean userEnrolled) {
      try {
         this.isUserEnrolled = userEnrolled;
      } catch (Exception e) {
         ;
      }

   }
}
