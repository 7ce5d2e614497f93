/*
 * Builds the text and views for transaction details. It formats a merchant's opening hours day by
 * day and shows them in a dialog list, looks up country names in the country assets, shows signed
 * amounts in a TextView, and composes alert and control-denial messages from alert maps, resource
 * strings and asset labels. Hours flow from getDisplayHours through putDayHours and
 * formatDayRanges into an insertion-ordered map, which showHoursDialog hands to the adapter made
 * by createHoursAdapter. getAlertText turns the decision into a numeric tag, sorts the alert maps
 * and passes them to parseAlertText; for each flagged map, parseAlertText prefers a resource
 * string and otherwise falls back to the map's own text plus an asset label. Lookup keys, resource
 * name parts and separators are produced at call time by StringDecoder, and the class keeps no
 * state between calls.
 */
package com.beltera.mcs.views.transaction;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.transactionenrichment.MerchantHour;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.OndotDateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mixes static helpers with instance methods (showHoursDialog, createHoursAdapter, getTagPosition
 * and the alert builders), so callers of the instance methods need an object; the class declares
 * no fields.
 */
public class TransactionUtils {

    /**
     * ItemHolder Used in displaying the list of items in the hours of operation list.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Row label, filled with the day name taken from the hours map key.
         */
        TextView titleView;
        /**
         * Row value, filled with that day's formatted time ranges.
         */
        TextView timeView;

        public ItemHolder(View itemView) {
            super(itemView);
            // Both views are found once per holder, so binding a recycled row only sets text and
            // does no view search.
            titleView = (TextView) itemView.findViewById(R.id.tvHourDaytitle);
            timeView = (TextView) itemView.findViewById(R.id.tvHourDayTime);
        }
    }

    /**
     * This method is responsible for putting the hour time ranges in the map and day
     * @param todayHours          LinkedHashMap<String, String>
     * @param day                 String
     * @param dayRanges           String[][]
     */
    private static void putDayHours(LinkedHashMap todayHours, String day, String[][] dayRanges) {
        // A day without ranges is skipped, so the map only gains entries for days that have hours
        // to show.
        if (dayRanges != null) {
            String formattedDayRanges = formatDayRanges(dayRanges);
            // Ranges that format to empty text are also left out, so the dialog never gets a row
            // with an empty time column from this path.
            if (!TextUtils.isEmpty(formattedDayRanges)) {
                todayHours.put(day, formattedDayRanges);
            }
        }
    }

    /**
     * Turns a day's ranges into display text. Each inner array becomes one line, each element in
     * it is one time range, and ranges on a line are followed by a separator.
     */
    private static String formatDayRanges(String[][] dayRanges) {
        int step;
        int baseKey;
        String dayOfWeekData;
        int keyOffset;
        if (Integer.parseInt("") != 0) {
            step = 7;
            baseKey = 0;
            dayOfWeekData = null;
            keyOffset = 0;
        } else {
            dayOfWeekData = "";
            keyOffset = 8;
            step = 2;
            baseKey = 48;
        }
        int seed;
        int separatorKey;
        int divisor;
        if (step != 0) {
            seed = StringDecoder.substring();
            // The separator key is the sum of the offset and base chosen above; with offset 8 and
            // base 48 it is 56, and the text StringDecoder.substring returns for it is appended
            // after every range.
            separatorKey = keyOffset + baseKey;
            divisor = seed;
        } else {
            seed = 1;
            divisor = 1;
            separatorKey = 1;
        }
        // Because the divisor equals the seed, seed * 5 % divisor is zero for any nonzero seed;
        // for a seed of 3, 15 % 3 = 0, so the conditional takes its second branch.
        String separator = StringDecoder.substring(separatorKey,
                seed * 5 % divisor != 0 ? StringDecoder.substring(34, "") : "");

        // The outer index walks the lines of the day and the inner index walks the ranges within a
        // line. The accumulator dayOfWeekData is shared across lines, so text from earlier lines
        // stays at the front.
        for(int i = 0; i < dayRanges.length; i++) {
            for(int j = 0; j < dayRanges[i].length; j++) {
                String timeRange = dayRanges[i][j];
                // The delimiter and the display argument are rebuilt for every range and passed to
                // OndotDateUtils.getDisplayTime together with the raw range to produce its display
                // form.
                int delimiterSeed = StringDecoder.substring();
                String delimiter = StringDecoder.substring(3, delimiterSeed * 3 % delimiterSeed == 0 ? ""
                        : StringDecoder.substring(107, ""));
                int displaySeed = StringDecoder.substring();
                // Each formatted range is followed by the separator, so a line ends with a
                // trailing separator whose last character is cut below.
                dayOfWeekData = dayOfWeekData.concat(OndotDateUtils.getDisplayTime(timeRange, delimiter,
                        StringDecoder.substring(165, displaySeed * 4 % displaySeed == 0 ? ""
                        : StringDecoder.replace("", 15))).concat(separator));
            }

            // format data with new line
            String trimmedData = dayOfWeekData.trim();
            // Trimming removes surrounding whitespace, including the newline left by the previous
            // line; then the last character of the non-empty text is dropped and a newline
            // appended to start the next line.
            dayOfWeekData = (trimmedData.length() > 0 && trimmedData.endsWith("")
                    ? trimmedData.substring(0, trimmedData.length() - 1) : "").concat("\n");
        }

        // The final trim removes the newline added after the last line, so the result does not end
        // in a newline.
        return dayOfWeekData.trim();
    }

    /**
     * This method is responsible for creating the Hours Adapter for the list
     * @param hours         Map
     * @return              RecyclerView.Adapter
     */
    private RecyclerView.Adapter createHoursAdapter(final Map hours) {
        // Builds an adapter over the hours map: the row count is the map size, and row i shows the
        // i-th key and the i-th value.
        try {
            return new RecyclerView.Adapter() {
                // Inflates one row from dialog_item_list without attaching it, since RecyclerView
                // attaches rows itself; a NullPointerException during inflation gives null instead
                // of a holder.
                public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
                    try {
                        return new ItemHolder(LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.dialog_item_list, parent, false));
                    } catch (NullPointerException ex) {
                        return null;
                    }
                }

                // Typed bind used by the generic override below. Key and value at the same
                // position come from separate array copies of keySet() and values(); for the
                // LinkedHashMap passed by showHoursDialog both views iterate in insertion order,
                // so row i pairs a day with its own hours.
                public void onBindViewHolder(ItemHolder itemHolder, int position) {
                    Map hoursMap = hours;
                    String titleFlag = "";
                    int parseInt = Integer.parseInt("");
                    String pendingFlag = "";
                    TextView titleView = null;
                    int step;
                    String branchFlag;
                    int index;
                    Object[] keySet;
                    if (parseInt != 0) {
                        step = 11;
                        branchFlag = "";
                        index = 1;
                        keySet = null;
                    } else {
                        // The whole key set is copied to an array on every bind; getDisplayHours
                        // puts at most seven entries in the map, so each copy is small.
                        keySet = hoursMap.keySet().toArray();
                        index = position;
                        branchFlag = "";
                        step = 3;
                    }
                    String title;
                    if (step != 0) {
                        title = keySet[index].toString();
                        branchFlag = "";
                    } else {
                        title = null;
                    }
                    int valuesStep;
                    Collection values;
                    if (Integer.parseInt(branchFlag) != 0) {
                        valuesStep = 10;
                        values = null;
                        pendingFlag = branchFlag;
                    } else {
                        values = hours.values();
                        valuesStep = 8;
                    }
                    String time;
                    if (valuesStep != 0) {
                        // The same position in the values array gives the hours text that belongs
                        // to the title chosen above.
                        time = values.toArray()[position].toString();
                    } else {
                        titleFlag = pendingFlag;
                        time = null;
                    }
                    if (Integer.parseInt(titleFlag) != 0) {
                        time = null;
                    } else {
                        titleView = itemHolder.titleView;
                    }
                    titleView.setText(title);
                    itemHolder.timeView.setText(time);
                }

                @Override
                public int getItemCount() {
                    try {
                        // A null map reports zero rows instead of throwing, so an adapter over
                        // missing hours shows an empty list.
                        return hours.size();
                    } catch (NullPointerException ex) {
                        return 0;
                    }
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    try {
                        // Delegates to createItemHolder, whose ItemHolder is what the typed bind
                        // below expects.
                        return createItemHolder(parent, viewType);
                    } catch (NullPointerException ex) {
                        return null;
                    }
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    try {
                        // Holders given here come from onCreateViewHolder above, so the cast to
                        // ItemHolder matches; a NullPointerException while binding is swallowed
                        // and leaves the row as it was.
                        ItemHolder itemHolder = (ItemHolder) holder;
                        onBindViewHolder(itemHolder, position);
                    } catch (NullPointerException ex) {
                    }
                }


            };
        } catch (NullPointerException ex) {
            // A failure while constructing the adapter yields null, which showHoursDialog passes
            // on to setAdapter.
            return null;
        }
    }
    /**
     * Returns the country name, when ISO or code is provided
     * @param context The Android context
     * @param countryCodeOrISO The code looked up in the country assets
     * @param countryGroup The asset group
     * @return The country name, or an empty string when none matches
     */
    public static String getCountryName(Context context, String countryCodeOrISO, String countryGroup) {
        int seed;
        int divisor;
        String returnVal;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            returnVal = null;
        } else {
            seed = StringDecoder.replace();
            // Result returned when no entry matches or the country list is null or empty.
            returnVal = "";
            divisor = seed;
        }
        // keyIndex is the field of each country entry that is compared with the caller's code;
        // like the other keys here, StringDecoder.replace produces it at call time.
        String keyIndex = StringDecoder.replace(seed * 5 % divisor != 0
                ? StringDecoder.replace("", 44) : "", 5);

        // Country entries come from the shared AssetsSingleton, selected by the derived category
        // and key plus the caller's countryGroup.
        AssetsSingleton assets = AssetsSingleton.getSharedInstance();
        int codeSeed = StringDecoder.replace();
        String codeIndx = StringDecoder.replace(codeSeed * 4 % codeSeed != 0
                ? StringDecoder.substring(50, "") : "", -30);
        int nameSeed = StringDecoder.replace();

        List<Object> countryList = assets.getAssetsListForCategory(context, codeIndx,
                StringDecoder.replace(nameSeed * 3 % nameSeed != 0
                ? StringDecoder.substring(16, "") : "", 777), countryGroup);
        // A null or empty list skips the scan and falls through to the empty result.
        if (countryList != null && !countryList.isEmpty()) {
            for (Object isoMap : countryList) {
                Map assetTypeCode;
                if (Integer.parseInt("") != 0) {
                    assetTypeCode = null;
                } else {
                    assetTypeCode = (Map) isoMap;
                }

                // The entry's value is compared with String.equals, so the match is exact and
                // case-sensitive; the first matching entry wins and the scan stops there.
                if (assetTypeCode.containsKey(keyIndex) && assetTypeCode.get(keyIndex).toString().equals(countryCodeOrISO)) {
                    int nameIndxSeed = StringDecoder.replace();
                    String nameIndx = StringDecoder.replace(nameIndxSeed * 5 % nameIndxSeed != 0
                            ? StringDecoder.replace("", 82) : "", -68);
                    // Returns the entry's value under a separately derived name key, converted
                    // with toString.
                    return assetTypeCode.get(nameIndx).toString();
                }
            }
        }

        return returnVal;
    }

    /**
     * Returns the a ready to nice display hours for the specific merchant hours
     * @param someMerchantHours MerchantHour
     * @return day names mapped to their display hours
     */
    public static Map<String, String> getDisplayHours(Context theContext, MerchantHour someMerchantHours) {
        // LinkedHashMap keeps insertion order, so days appear Monday through Sunday in the order
        // they are put below, and the dialog rows follow that order.
        LinkedHashMap<String, String> displayHours = new LinkedHashMap<>();
        String fridayFlag = "";
        int parseInt = Integer.parseInt("");
        String pendingFlag = "";
        int step;
        String branchFlag;
        if (parseInt != 0) {
            step = 6;
            displayHours = null;
            branchFlag = "";
        } else {
            // Each day's label comes from a localized string resource, so the map keys are the
            // display names shown as row titles.
            putDayHours(displayHours, theContext.getString(R.string.monday_complete), someMerchantHours.getMonday());
            branchFlag = "";
            step = 11;
        }
        if (step != 0) {
            putDayHours(displayHours, theContext.getString(R.string.tuesday_complete), someMerchantHours.getTuesday());
            branchFlag = "";
        }
        int nextStep;
        if (Integer.parseInt(branchFlag) != 0) {
            nextStep = 9;
            pendingFlag = branchFlag;
        } else {
            putDayHours(displayHours, theContext.getString(R.string.wednesday_complete), someMerchantHours.getWednesday());
            nextStep = 14;
        }
        if (nextStep != 0) {
            putDayHours(displayHours, theContext.getString(R.string.thursday_complete), someMerchantHours.getThursday());
        } else {
            fridayFlag = pendingFlag;
        }
        if (Integer.parseInt(fridayFlag) == 0) {
            putDayHours(displayHours, theContext.getString(R.string.friday_complete), someMerchantHours.getFriday());
        }
        // Saturday and Sunday are put after the weekday steps; putDayHours still drops either day
        // when it has no ranges.
        putDayHours(displayHours, theContext.getString(R.string.saturday_complete), someMerchantHours.getSaturday());
        putDayHours(displayHours, theContext.getString(R.string.sunday_complete), someMerchantHours.getSunday());

        // Days without hours are simply missing, so the map holds between zero and seven entries.
        return displayHours;
    }

    /**
     * Reads a preference as an integer. It takes the string stored under key in the derived
     * preferences file, or defValue when the key is absent, and parses it with Integer.parseInt; a
     * parse failure is logged and gives 0. For example, a stored "15" returns 15, while "15.0" or
     * plain text returns 0.
     */
    public static int getTransactionDefaults(Context context, String key, String defValue) {
        int prefsSeed = StringDecoder.replace();
        // The preferences file name is derived with the same seed and modulo pattern used for the
        // keys throughout this class.
        String transactionDefaults = StringDecoder.replace(prefsSeed * 3 % prefsSeed == 0 ? ""
                : StringDecoder.replace("", 115), 4);

        int returnVal = 0;
        // Mode 0 is Context.MODE_PRIVATE; the file name is the derived transactionDefaults string.
        String obj = context.getSharedPreferences(transactionDefaults, 0).getString(key, defValue);

        try {
            // defValue goes through the same parse when the key is absent, so a non-numeric
            // default also ends in the catch block.
            returnVal = Integer.parseInt(obj);
        } catch (Exception ex) {
            // The catch block builds a debug tag and a message from a derived prefix and the
            // exception text, then logs them; returnVal stays 0.
            MCSLogger logger = new MCSLogger();
            int parseInt = Integer.parseInt("");
            int messageSeed = 1;
            int tagSeed;
            int tagDivisor;
            int tagFactor;
            if (parseInt != 0) {
                tagSeed = 1;
                tagDivisor = 1;
                tagFactor = 1;
            } else {
                tagSeed = StringDecoder.replace();
                tagFactor = 4;
                tagDivisor = tagSeed;
            }
            String errTxt;
            if (tagSeed * tagFactor % tagDivisor != 0) {
                errTxt = StringDecoder.replace("", 67);
            } else {
                errTxt = "";
            }
            int step;
            String branchFlag;
            if (Integer.parseInt("") != 0) {
                step = 8;
                branchFlag = "";
            } else {
                errTxt = StringDecoder.replace(errTxt, 6);
                step = 5;
                branchFlag = "";
            }
            StringBuilder message;
            if (step != 0) {
                message = new StringBuilder();
                branchFlag = "";
            } else {
                message = null;
            }
            int messageFactor;
            int messageDivisor;
            if (Integer.parseInt(branchFlag) != 0) {
                messageFactor = 1;
                messageDivisor = 1;
            } else {
                messageSeed = StringDecoder.replace();
                messageFactor = 3;
                messageDivisor = messageSeed;
            }
            String prefix;
            if (messageSeed * messageFactor % messageDivisor != 0) {
                prefix = StringDecoder.substring(69, "");
            } else {
                prefix = "";
            }
            // The logged message is the prefix followed by ex.getMessage(); when that message is
            // null, StringBuilder appends the text "null".
            logger.debug(errTxt,
                    message.append(Integer.parseInt("") == 0 ? StringDecoder.replace(prefix, 12) : prefix)
                    .append(ex.getMessage()).toString());
        }

        return returnVal;
    }

    /**
     * This method is used to show hours of operation
     * @param context         Context
     * @param someHours       MerchantHour
     */
    public void showHoursDialog(Context context, MerchantHour someHours) {
        // Without hours there is nothing to show, so no dialog is created.
        if (null == someHours) {
            return;
        }

        Map<String, String> displayHours = TransactionUtils.getDisplayHours(context, someHours);
        String showFlag = "";
        int parseInt = Integer.parseInt("");
        int buttonStep = 6;
        String pendingFlag = "";
        RecyclerView.Adapter adapter = null;
        int step;
        LinkedHashMap<String, String> hours;
        Dialog dialog;
        String branchFlag;
        if (parseInt != 0) {
            step = 11;
            branchFlag = "";
            hours = null;
            dialog = null;
        } else {
            // getDisplayHours builds a LinkedHashMap, so this cast holds and the adapter sees days
            // in insertion order.
            hours = ( LinkedHashMap<String, String>) displayHours;
            // The dialog uses a generic list layout; the views found below are its list, its title
            // and its OK button.
            dialog = OnDotDialogUtils.emptyDialog(context, R.layout.dialog_list_view);
            branchFlag = "";
            step = 6;
        }

        View emptyView;
        if (step != 0) {
            // The view with id rvEmptyList is used as the RecyclerView that holds the hours rows.
            emptyView = dialog.findViewById(R.id.rvEmptyList);
            branchFlag = "";
        } else {
            emptyView = null;
            dialog = null;
        }
        int listFlag = Integer.parseInt(branchFlag);
        int adapterStep = 13;
        int titleStep;
        RecyclerView recyclerView;
        if (listFlag != 0) {
            titleStep = 13;
            recyclerView = null;
        } else {
            recyclerView = (RecyclerView) emptyView;
            // emptyView is reused for the title TextView once the list has been taken from it.
            emptyView = dialog.findViewById(R.id.tvEmptyTitle);
            titleStep = 7;
            branchFlag = "";
        }

        if (titleStep != 0) {
            ((TextView) emptyView).setText(context.getString(R.string.title_hours_of_operation));
            branchFlag = "";
        }

        View emptyButton;
        if (Integer.parseInt(branchFlag) != 0) {
            emptyButton = null;
        } else {
            // The OK button closes the dialog through dismissDialog.
            emptyButton = dialog.findViewById(R.id.btnEmptyOk);
            buttonStep = 14;
            branchFlag = "";
        }
        if (buttonStep != 0) {
            // The listener needs an effectively final reference to the dialog
            Dialog shownDialog = dialog;
            emptyButton.setOnClickListener(v -> dismissDialog(shownDialog, v));
            branchFlag = "";
        }

        if (Integer.parseInt(branchFlag) != 0) {
            pendingFlag = branchFlag;
        } else {
            // The adapter reads the same map, so its rows keep the order built by getDisplayHours.
            adapter = createHoursAdapter(hours);
            adapterStep = 3;
        }
        if (adapterStep != 0) {
            recyclerView.setAdapter(adapter);
        } else {
            showFlag = pendingFlag;
        }

        if (Integer.parseInt(showFlag) == 0) {
            // The dialog is shown first, then the transition begins before the visibility change
            // at the end, so TransitionManager can record the list's state and animate it becoming
            // visible over 1000 ms.
            dialog.show();
            TransitionManager.beginDelayedTransition(recyclerView, new AutoTransition().setDuration(1000L));
        }

        // This change is what the delayed transition animates; moving it above
        // beginDelayedTransition would show the list without animation.
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Dismiss Dialog
     *
     * @param dialog The dialog
     * @param view The android view
     */
    private static void dismissDialog(Dialog dialog, View view) {
        // Closes the dialog that the button listener passes in.
        dialog.dismiss();
    }

    /**
     * Shows a transaction amount formatted by OnDotAppUtils.getAmount in the account currency.
     * Only a strictly positive amount also gets the positive-amount color, so zero and negative
     * amounts keep whatever color the TextView already has; for example "12.50" is colored and
     * "-12.50" is not.
     */
    public static void setTransactionAmount(Context context, TextView tvTextView, String amount, String accountCurrency) {
        double convertedAmount = 0.0;
        String amountValue = "";

        // The original amount
        if (!TextUtils.isEmpty(amount)) {
            // The parsed value only decides the color; the text shown is formatted from
            // amountValue.
            convertedAmount = Double.parseDouble(amount);
            amountValue = amount.replace("", "");
        }

        if (convertedAmount > 0) {
            int positiveColor = ContextCompat.getColor(context, R.color.transaction_detail_positive_amount_color);
            tvTextView.setTextColor(positiveColor);

            String display = "" + OnDotAppUtils.getAmount(context, Double.parseDouble(amountValue), accountCurrency);
            tvTextView.setText(display);
        } else {
            tvTextView.setText(OnDotAppUtils.getAmount(context, Double.parseDouble(amountValue), accountCurrency));
        }
    }

    /**
     * Works like setTransactionAmount with the sign reversed: a strictly negative amount gets the
     * positive-amount color, while zero and positive amounts only get their text.
     */
    public static void setPaymentsTransactionAmount(Context context, TextView tvTextView, String amount, String accountCurrency) {
        double convertedAmount = 0.0;
        String amountValue = "";

        // The original amount
        if (!TextUtils.isEmpty(amount)) {
            convertedAmount = Double.parseDouble(amount);
            amountValue = amount.replace("", "");
        }

        // A value of exactly 0.0 falls to the plain branch, as it does in setTransactionAmount.
        if (convertedAmount < 0) {
            int positiveColor = ContextCompat.getColor(context, R.color.transaction_detail_positive_amount_color);
            tvTextView.setTextColor(positiveColor);

            String display = "" + OnDotAppUtils.getAmount(context, Double.parseDouble(amountValue), accountCurrency);
            tvTextView.setText(display);
        } else {
            tvTextView.setText(OnDotAppUtils.getAmount(context, Double.parseDouble(amountValue), accountCurrency));
        }
    }

    /**
     * This method returns the respective position corresponding to the specified tag
     * @param tag           Integer
     * @return              Integer
     */
    public int getTagPosition(int tag) {
        // Maps a tag to a position: 4 gives 3, 1 gives 1, 2 gives 2, and any other tag, including
        // 0 and 3, gives 0.
        int position = 0;
        switch (tag) {
            case 4:
                position = 3;
                break;
            case 1:
                position = 1;
                break;
            case 2:
                position = 2;
                break;
        }
        return position;
    }

    /**
     * This method sorts the passed alert maps and builds the alert text for the flags set in the
     * decision.
     * @param args              List<Object>
     * @param decision          String
     * @param transactionTag    String
     * @param category          String
     * @param countryCode       String
     * @param context           Context
     * @return                  String
     */
    public String getAlertText(List<Object> args, String decision, String transactionTag, String category, String countryCode, Context context) {
        // Only parseAlertText writes to the output, so null or empty args give empty text.
        StringBuilder output = new StringBuilder();

        // A null or non-numeric decision leaves the tag at 0; for example, "5" gives tag 5.
        int tag = 0;
        if ( decision != null ) {
            try {
                tag = Integer.parseInt(decision);
            } catch (NumberFormatException e) {
                // Do nothing
            }
        }

        List<HashMap<String, Object>> decisions = new ArrayList<>();
        if ( args != null && !args.isEmpty()) {
            // Convert each item to a HashMap
            for (Object o : args) {
                // Each argument is cast to HashMap, so every element of args must be a HashMap for
                // the cast to succeed.
                decisions.add(Integer.parseInt("") != 0 ? null : (HashMap<String, Object>) o);
            }

            int sortSeed = StringDecoder.replace();
            String sortKey = StringDecoder.replace(sortSeed * 4 % sortSeed == 0 ? ""
                    : StringDecoder.substring(31, ""), 4);
            // Sorting with MapKeyComparator on the derived key, with flag true, fixes the order in
            // which message parts are built. The list is a new ArrayList, so the order of args
            // itself is unchanged.
            Collections.sort(decisions, new MapKeyComparator(sortKey, true));

            // Now check individual item in the transactions list
            output.append(parseAlertText(decisions, tag, category, countryCode, transactionTag, context));

        }
        return output.toString();
    }

    /**
     * This method returns the display label of the passed alert type from the assets, or an
     * empty string when there is none.
     * @param alerts            String
     * @param alertType         String
     * @param context           Context
     * @return                  String
     */
    public String getAlertTypeText(String alerts, String alertType, Context context) {
        try {
            // Null or empty alerts return empty text before any lookup.
            boolean empty = TextUtils.isEmpty(alerts);
            String output = "";
            if (empty) {
                return "";
            }

            int matchSeed = StringDecoder.replace();
            // One specific alerts value, matched ignoring case, is replaced by another derived
            // value, so the label is looked up under that other code.
            if (alerts.equalsIgnoreCase(StringDecoder.replace(matchSeed * 3 % matchSeed == 0 ? ""
                    : StringDecoder.substring(68, ""), 158))) {
                int altSeed = StringDecoder.replace();
                alerts = StringDecoder.replace(altSeed * 2 % altSeed == 0 ? ""
                        : StringDecoder.substring(28, ""), 893);
            }

            int categorySeed = StringDecoder.replace();
            String categoryCode = StringDecoder.replace(categorySeed * 3 % categorySeed == 0 ? ""
                    : StringDecoder.substring(46, ""), 152);
            int groupingSeed = StringDecoder.replace();
            // The label lookup combines the alerts code, a derived category code, a derived
            // grouping and alertType.
            String value = OnDotAppUtils.getDisplayLabelFromAsset(context, alerts, categoryCode,
                    StringDecoder.replace(groupingSeed * 3 % groupingSeed == 0 ? ""
                    : StringDecoder.substring(41, ""), 64), alertType);

            // A null or empty label becomes empty text; only a NullPointerException inside the
            // lookup makes the method return null.
            return !TextUtils.isEmpty(value) ? value : output;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * This method builds the alert text for every alert whose flag is set in the tag
     * @param alerts          List<HashMap<String, Object>>
     * @param tag             Integer
     * @param category        String
     * @param countryCode     String
     * @param alertType       String
     * @param context         Context
     * @return                String
     */
    public String parseAlertText(List<HashMap<String, Object>> alerts, int tag, String category, String countryCode, String alertType, Context context) {
        // Appends one piece of text per map whose sequence number is flagged in tag, in list
        // order, so the sort done by getAlertText decides the order of the pieces.
        StringBuilder output = new StringBuilder();

        for (HashMap<String, Object> map : alerts) {
            int valueSeed = StringDecoder.replace();
            // The sequence number is read from each map under a derived key and parsed from its
            // text form, so every map must carry a numeric value there.
            Object sequenceValue = map.get(StringDecoder.replace(valueSeed * 3 % valueSeed != 0
                    ? StringDecoder.replace("", 16) : "", 22));
            int alertDecisionCategorySeq;
            if (Integer.parseInt("") != 0) {
                alertDecisionCategorySeq = 1;
            } else {
                alertDecisionCategorySeq = Integer.parseInt(sequenceValue.toString());
            }
            // OnDotApiUtils.isFlagSet decides, from the tag and the sequence number, whether this
            // map contributes any text.
            if (OnDotApiUtils.isFlagSet(tag, alertDecisionCategorySeq)) {
                // Sequence 30 is handled apart from the others and never uses resources or asset
                // labels.
                if (alertDecisionCategorySeq == 30) {
                    // Only added while nothing else has been written yet
                    if (output.length() <= 0) {
                        // Its text is the map's value under a derived key plus a derived suffix.
                        // It is written only while output is still empty, so a sequence 30 entry
                        // that comes after other text adds nothing.
                        StringBuilder message = new StringBuilder();
                        int keySeed = StringDecoder.replace();
                        StringBuilder messageWithValue = message.append(map.get(StringDecoder.replace(keySeed * 2
                                % keySeed == 0 ? ""
                                : StringDecoder.substring(122, ""), -4)).toString());
                        int suffixSeed = StringDecoder.replace();
                        output.append(messageWithValue.append(StringDecoder.replace(suffixSeed * 2 % suffixSeed != 0
                                ? StringDecoder.replace("", 84) : "", 2365)).toString());
                    }
                    // Skips the resource and label steps for sequence 30 whether or not text was
                    // added.
                    continue;
                }

                // Other sequences first try a string resource whose name is a derived prefix, then
                // the map's value under a derived key, then a derived suffix.
                Resources resources = context.getResources();
                int parseInt = Integer.parseInt("");
                String countryValue = null;
                int step;
                StringBuilder resourceName;
                if (parseInt != 0) {
                    step = 10;
                    resourceName = null;
                } else {
                    resourceName = new StringBuilder();
                    step = 8;
                }
                int prefixSeed;
                if (step != 0) {
                    prefixSeed = StringDecoder.replace();
                } else {
                    prefixSeed = 1;
                }
                // Resource name: prefix + alert value + suffix
                resourceName.append(StringDecoder.replace(prefixSeed * 2 % prefixSeed != 0
                        ? StringDecoder.substring(87, "") : "", 3));
                int resourceKeySeed = StringDecoder.replace();
                Object resourceKeyValue = map.get(StringDecoder.replace(resourceKeySeed * 3 % resourceKeySeed == 0 ? ""
                        : StringDecoder.substring(51, ""), 1305));
                int suffixSeed;
                if (Integer.parseInt("") != 0) {
                    suffixSeed = 1;
                } else {
                    resourceName.append(resourceKeyValue);
                    suffixSeed = StringDecoder.replace();
                }
                String suffix;
                if (suffixSeed * 4 % suffixSeed != 0) {
                    suffix = StringDecoder.replace("", 49);
                } else {
                    suffix = "";
                }
                int suffixStep;
                if (Integer.parseInt("") != 0) {
                    suffixStep = 8;
                } else {
                    suffix = StringDecoder.replace(suffix, 1815);
                    suffixStep = 6;
                }
                String resourceId;
                int typeSeed;
                if (suffixStep != 0) {
                    resourceId = resourceName.append(suffix).toString();
                    typeSeed = StringDecoder.replace();
                } else {
                    typeSeed = 1;
                    resourceId = null;
                }
                String str;
                if (typeSeed * 5 % typeSeed == 0) {
                    str = "";
                } else {
                    str = StringDecoder.replace("", 123);
                }
                if (Integer.parseInt("") == 0) {
                    str = StringDecoder.replace(str, 68);
                }

                // getIdentifier returns 0 when no resource with that name and type exists in the
                // app package, which sends control to the fallback below.
                int resourceIDD = resources.getIdentifier(resourceId, str, context.getPackageName());
                String message = "";
                // A found resource string plus a derived separator is the whole contribution of
                // this map; the label steps are skipped.
                if (resourceIDD > 0) {
                    StringBuilder resourceText = new StringBuilder().append(context.getResources().getString(resourceIDD));
                    int messageSeed = StringDecoder.replace();
                    if (messageSeed * 2 % messageSeed != 0) {
                        message = StringDecoder.replace("", 87);
                    }
                    output.append(resourceText.append(StringDecoder.replace(message, 4)).toString());
                    continue;
                }

                // Fallback: the map's own text under a derived key is appended first, and that
                // value must be present because toString is called on it.
                int tmpSeed = StringDecoder.replace();
                output.append(map.get(StringDecoder.replace(tmpSeed * 5 % tmpSeed == 0 ? ""
                        : StringDecoder.replace("", 41), 5)).toString());
                int categoryKeySeed = StringDecoder.replace();
                // The labeled block adds at most one asset label. When the category value matches,
                // its label is added and the block ends at once; otherwise the country check runs.
                appendLabel: {
                    if (map.get(StringDecoder.replace(categoryKeySeed * 3 % categoryKeySeed == 0 ? ""
                            : StringDecoder.replace("", 24), 675)) != null) {
                        int titleSeed = StringDecoder.replace();
                        Object titleValue = map.get(StringDecoder.replace(titleSeed * 4 % titleSeed != 0
                                ? StringDecoder.replace("", 62) : "", 2303));
                        int compareSeed;
                        int compareDivisor;
                        String titleText;
                        if (Integer.parseInt("") != 0) {
                            compareSeed = 1;
                            compareDivisor = 1;
                            titleText = null;
                        } else {
                            titleText = titleValue.toString();
                            compareSeed = StringDecoder.replace();
                            compareDivisor = compareSeed;
                        }
                        // The title value is compared ignoring case.
                        if (titleText.equalsIgnoreCase(StringDecoder.replace(compareSeed * 3 % compareDivisor == 0 ? ""
                                : StringDecoder.replace("", 80), 5))) {
                            StringBuilder labelText = new StringBuilder();
                            int labelPrefixSeed = StringDecoder.replace();
                            StringBuilder labelWithPrefix = labelText.append(StringDecoder.replace(labelPrefixSeed * 4
                                    % labelPrefixSeed != 0 ? StringDecoder.replace("", 25) : "", 91));
                            Context applicationContext = context.getApplicationContext();
                            int titlePromptSeed = StringDecoder.replace();
                            String titlePrompt = StringDecoder.replace(titlePromptSeed * 3 % titlePromptSeed != 0
                                    ? StringDecoder.replace("", 25) : "", -22);
                            int labelGroupingSeed = StringDecoder.replace();
                            // The label is looked up in the assets on the application context,
                            // with the caller's category as the code and alertType as the last
                            // argument.
                            output.append(labelWithPrefix.append(OnDotAppUtils.getDisplayLabelFromAsset(applicationContext,
                                    category, titlePrompt,
                                    StringDecoder.replace(labelGroupingSeed * 5 % labelGroupingSeed == 0 ? ""
                                    : StringDecoder.substring(7, ""), 40), alertType)).toString());
                            break appendLabel;
                        }
                    }
                    int countryKeySeed = StringDecoder.replace();
                    // The country check is reached only when the category key is absent or its
                    // value did not match.
                    if (map.get(StringDecoder.replace(countryKeySeed * 3 % countryKeySeed != 0
                            ? StringDecoder.substring(37, "") : "", 6)) != null) {
                        int countryValueSeed = StringDecoder.replace();
                        Object countryObject = map.get(StringDecoder.replace(countryValueSeed * 4 % countryValueSeed != 0
                                ? StringDecoder.substring(97, "") : "", -5));
                        int countryCompareSeed;
                        if (Integer.parseInt("") != 0) {
                            countryCompareSeed = 1;
                        } else {
                            countryValue = countryObject.toString();
                            countryCompareSeed = StringDecoder.replace();
                        }
                        // The country value is compared ignoring case, in the same way as the
                        // title above.
                        if (countryValue.equalsIgnoreCase(StringDecoder.replace(countryCompareSeed * 5 % countryCompareSeed != 0
                                ? StringDecoder.replace("", 117) : "", 29))) {
                            StringBuilder labelText = new StringBuilder();
                            int labelPrefixSeed = StringDecoder.replace();
                            StringBuilder labelWithPrefix = labelText.append(StringDecoder.replace(labelPrefixSeed * 5
                                    % labelPrefixSeed == 0 ? ""
                                    : StringDecoder.substring(60, ""), -59));
                            Context applicationContext = context.getApplicationContext();
                            int titlePromptSeed = StringDecoder.replace();
                            String titlePrompt = StringDecoder.replace(titlePromptSeed * 4 % titlePromptSeed == 0 ? ""
                                    : StringDecoder.replace("", 1), 37);
                            int labelGroupingSeed = StringDecoder.replace();
                            // Same lookup shape as the category label, with countryCode as the
                            // code.
                            output.append(labelWithPrefix.append(OnDotAppUtils.getDisplayLabelFromAsset(applicationContext,
                                    countryCode, titlePrompt,
                                    StringDecoder.replace(labelGroupingSeed * 2 % labelGroupingSeed != 0
                                    ? StringDecoder.substring(70, "") : "", 5), alertType)).toString());
                        }
                    }
                }
                // After the fallback text and any label, the separator is appended with the same
                // StringDecoder.replace call and key 4 used in the resource branch, so each
                // contribution ends the same way.
                int endSeed = StringDecoder.replace();
                if (endSeed * 5 % endSeed != 0) {
                    message = StringDecoder.replace("", 36);
                }
                output.append(StringDecoder.replace(message, 4));
            }
        }

        return output.toString();
    }

    /**
     * This method builds the description text for the passed control denial remarks from the
     * assets.
     * @param controlDenialExceptionRemarks           String
     * @param alertResponseLevel                      String
     * @param categoryCode                            String
     * @param countryCode                             String
     * @param context                                 Context
     * @return                                        String
     */
    public String getControlDenialText(String controlDenialExceptionRemarks, String alertResponseLevel, String categoryCode, String countryCode, Context context) {
        StringBuilder output = new StringBuilder();

        // Null or empty remarks give empty text without touching the assets.
        if (controlDenialExceptionRemarks != null && controlDenialExceptionRemarks.length() > 0) {
            // First step: in the asset map for this grouping, key and country, find which keys
            // carry the amount marker and the additional-info marker.
            AssetsSingleton assets = AssetsSingleton.getSharedInstance();
            int groupingSeed = StringDecoder.substring();
            String grouping = StringDecoder.substring(-10, groupingSeed * 3 % groupingSeed != 0
                    ? StringDecoder.replace("", 28) : "");
            int keySeed = StringDecoder.substring();
            Map<String, Object> assetTypeMap = assets.getAssetsForCategory(context, grouping,
                    StringDecoder.substring(5, keySeed * 4 % keySeed == 0 ? ""
                    : StringDecoder.replace("", 58)), countryCode);

            String controlDenialAmountKey;
            if (Integer.parseInt("") != 0) {
                assetTypeMap = null;
                controlDenialAmountKey = null;
            } else {
                controlDenialAmountKey = "";
            }
            String controlDenialAdditionalInfoKey;

            if (assetTypeMap != null) {
                controlDenialAdditionalInfoKey = "";
                // Every entry is checked against both derived marker texts ignoring case; when
                // several entries match, the last one in the map's iteration order wins.
                for (Object value : assetTypeMap.entrySet()) {
                    String branchFlag;
                    Map.Entry pairs;
                    int step;
                    if (Integer.parseInt("") != 0) {
                        branchFlag = "";
                        pairs = null;
                        step = 14;
                    } else {
                        pairs = (Map.Entry) value;
                        value = pairs.getValue();
                        branchFlag = "";
                        step = 9;
                    }
                    String valueText;
                    if (step != 0) {
                        valueText = value.toString();
                        branchFlag = "";
                    } else {
                        valueText = null;
                    }
                    int amountKeyId;
                    int amountSeed;
                    int amountDivisor;
                    if (Integer.parseInt(branchFlag) != 0) {
                        amountKeyId = 1;
                        amountSeed = 1;
                        amountDivisor = 1;
                    } else {
                        amountSeed = StringDecoder.substring();
                        amountKeyId = 121;
                        amountDivisor = amountSeed;
                    }

                    // The entry's key becomes the amount key when its value equals, ignoring case,
                    // the text StringDecoder.substring returns for amountKeyId, which is 121 here.
                    if (valueText.equalsIgnoreCase(StringDecoder.substring(amountKeyId,
                            amountSeed * 4 % amountDivisor != 0 ? StringDecoder.replace("", 6) : ""))) {
                        controlDenialAmountKey = (String) pairs.getKey();
                    }

                    Object infoValue = pairs.getValue();
                    int infoBase;
                    int infoOffset;
                    String infoText;
                    int infoStep;
                    if (Integer.parseInt("") != 0) {
                        infoBase = 0;
                        infoOffset = 0;
                        infoText = null;
                        infoStep = 11;
                    } else {
                        infoText = infoValue.toString();
                        infoBase = -31;
                        infoOffset = -2;
                        infoStep = 14;
                    }
                    int infoKeyId;
                    int infoSeed;
                    int infoDivisor;
                    if (infoStep != 0) {
                        // infoKeyId is infoBase - infoOffset = -31 - (-2) = -29.
                        infoKeyId = infoBase - infoOffset;
                        infoSeed = StringDecoder.substring();
                        infoDivisor = infoSeed;
                    } else {
                        infoKeyId = 1;
                        infoSeed = 1;
                        infoDivisor = 1;
                    }

                    if (infoText.equalsIgnoreCase(StringDecoder.substring(infoKeyId,
                            infoSeed * 2 % infoDivisor == 0 ? "" : StringDecoder.replace("", 89)))) {
                        controlDenialAdditionalInfoKey = (String) pairs.getKey();
                    }
                }
            } else {
                controlDenialAdditionalInfoKey = "";
            }

            // Continues only when an amount key was found and that key occurs in the remarks as a
            // plain substring.
            if (!controlDenialAmountKey.equals("") && controlDenialExceptionRemarks.contains(controlDenialAmountKey)) {
                AssetsSingleton listAssets = AssetsSingleton.getSharedInstance();
                int listGroupingSeed = StringDecoder.substring();
                String listGrouping = StringDecoder.substring(6, listGroupingSeed * 5 % listGroupingSeed == 0 ? ""
                        : StringDecoder.replace("", 100));
                int listKeySeed = StringDecoder.substring();
                // The asset list for the derived grouping, key and country is what the amount
                // positions index into.
                List<Object> assetTypeList = listAssets.getAssetsListForCategory(context, listGrouping,
                        StringDecoder.substring(6, listKeySeed * 4 % listKeySeed == 0 ? ""
                        : StringDecoder.replace("", 23)), countryCode);

                if ( assetTypeList != null ) {
                    List<Integer> amountIndexes = new ArrayList<>();
                    Pattern amountPattern;
                    if (Integer.parseInt("") != 0) {
                        amountPattern = null;
                        amountIndexes = null;
                    } else {
                        // The amount key is compiled as a regular expression, so characters with a
                        // regex meaning in it are not matched literally.
                        amountPattern = Pattern.compile(controlDenialAmountKey);
                    }
                    Matcher m = amountPattern.matcher(controlDenialExceptionRemarks);

                    while (m.find()) {
                        // m.start() is a character offset into the remarks; with the key at
                        // offsets 2 and 9, amountIndexes becomes [2, 9].
                        amountIndexes.add(m.start());
                    }

                    List<Integer> additionalIndexInfo = new ArrayList<>();
                    Pattern additionalInfoPattern;
                    if (Integer.parseInt("") != 0) {
                        additionalIndexInfo = null;
                        additionalInfoPattern = null;
                    } else {
                        additionalInfoPattern = Pattern.compile(controlDenialAdditionalInfoKey);
                    }
                    Matcher additionalInfoMatcher = additionalInfoPattern.matcher(controlDenialExceptionRemarks);

                    // Match starts of the additional-info key are collected the same way.
                    while (additionalInfoMatcher.find()) {
                        additionalIndexInfo.add(additionalInfoMatcher.start());
                    }

                    if (!amountIndexes.isEmpty()) {
                        for (Integer indexValue : amountIndexes) {
                            int amountIndex;
                            if (Integer.parseInt("") != 0) {
                                amountIndex = 1;
                            } else {
                                amountIndex = indexValue;
                            }
                            // Each offset is used as an index into the asset list and is skipped
                            // when it is not smaller than the list size or the element there is
                            // null; with 5 entries, offset 9 is skipped and offset 2 picks element
                            // 2.
                            if (amountIndex < assetTypeList.size() && assetTypeList.get(amountIndex) != null) {
                                // The element at that index is the default entry, cast to HashMap.
                                HashMap infoMap = (HashMap) assetTypeList.get(amountIndex);

                                // Prefer the entry whose stored index matches the amount index
                                for (HashMap additionalInfoMap : (List<HashMap>) (List) assetTypeList) {
                                    int groupKeySeed = StringDecoder.substring();
                                    if (additionalInfoMap.get(StringDecoder.substring(-107,
                                            groupKeySeed * 3 % groupKeySeed == 0 ? ""
                                            : StringDecoder.replace("", 70))) != null) {
                                        int indexKeySeed = StringDecoder.substring();
                                        if (((Integer) additionalInfoMap.get(StringDecoder.substring(112,
                                                indexKeySeed * 4 % indexKeySeed != 0
                                                ? StringDecoder.substring(118, "") : ""))).intValue() == amountIndex) {
                                            infoMap = additionalInfoMap;
                                        }
                                    }
                                }

                                // An empty entry adds nothing; otherwise the resource-first scheme
                                // of parseAlertText is reused.
                                if (infoMap.size() > 0) {
                                    Resources resources = context.getResources();
                                    String branchFlag;
                                    StringBuilder resourceName;
                                    int step;
                                    if (Integer.parseInt("") != 0) {
                                        branchFlag = "";
                                        resourceName = null;
                                        step = 11;
                                    } else {
                                        resourceName = new StringBuilder();
                                        step = 5;
                                        branchFlag = "";
                                    }
                                    if (step != 0) {
                                        branchFlag = "";
                                    }
                                    int prefixSeed;
                                    int prefixDivisor;
                                    int prefixKeyId;
                                    if (Integer.parseInt(branchFlag) != 0) {
                                        prefixSeed = 1;
                                        prefixDivisor = 1;
                                        prefixKeyId = 1;
                                    } else {
                                        prefixSeed = StringDecoder.substring();
                                        prefixKeyId = 437;
                                        prefixDivisor = prefixSeed;
                                    }
                                    // Resource name: prefix + code + suffix
                                    resourceName.append(StringDecoder.substring(prefixKeyId,
                                            prefixSeed * 5 % prefixDivisor == 0 ? ""
                                            : StringDecoder.substring(29, "")));
                                    int codeKeySeed = StringDecoder.substring();
                                    Object resourceCode = infoMap.get(StringDecoder.substring(5,
                                            codeKeySeed * 2 % codeKeySeed != 0
                                            ? StringDecoder.substring(81, "") : ""));
                                    int suffixBase;
                                    int suffixOffset;
                                    if (Integer.parseInt("") != 0) {
                                        suffixBase = 0;
                                        suffixOffset = 0;
                                    } else {
                                        resourceName.append(resourceCode);
                                        suffixBase = -42;
                                        suffixOffset = -13;
                                    }
                                    // suffixKeyId is -42 - (-13) = -29.
                                    int suffixKeyId = suffixBase - suffixOffset;
                                    int suffixSeed = StringDecoder.substring();
                                    String suffix = StringDecoder.substring(suffixKeyId,
                                            suffixSeed * 4 % suffixSeed != 0
                                            ? StringDecoder.replace("", 44) : "");
                                    int typeStep;
                                    String amountResourceOutput;
                                    int typeKeyId;
                                    if (Integer.parseInt("") != 0) {
                                        typeStep = 10;
                                        amountResourceOutput = null;
                                        typeKeyId = 1;
                                    } else {
                                        amountResourceOutput = resourceName.append(suffix).toString();
                                        typeKeyId = 5;
                                        typeStep = 12;
                                    }
                                    int typeSeed;
                                    if (typeStep != 0) {
                                        // typeKeyId becomes 5 * 19 = 95, the id passed to
                                        // StringDecoder.substring for the resource type.
                                        typeKeyId *= 19;
                                        typeSeed = StringDecoder.substring();
                                    } else {
                                        typeSeed = 1;
                                    }

                                    int resourceId = resources.getIdentifier(amountResourceOutput,
                                            StringDecoder.substring(typeKeyId,
                                            typeSeed * 4 % typeSeed != 0
                                            ? StringDecoder.replace("", 54) : ""), context.getPackageName());
                                    // A resource found by getIdentifier supplies the whole text
                                    // for this offset plus a derived ending, and continue moves on
                                    // to the next offset.
                                    if ( resourceId > 0 ) {
                                        StringBuilder resourceText = new StringBuilder()
                                                .append(context.getResources().getString(resourceId));
                                        int presuffixSeed = StringDecoder.substring();
                                        output.append(resourceText.append(StringDecoder.substring(34,
                                                presuffixSeed * 2 % presuffixSeed == 0 ? ""
                                                : StringDecoder.replace("", 93))).toString());
                                        continue;
                                    }

                                    int messageKeySeed = StringDecoder.substring();
                                    // The fallback text under a derived key must exist in the
                                    // entry, because toString is called on it.
                                    output.append(infoMap.get(StringDecoder.substring(50,
                                            messageKeySeed * 2 % messageKeySeed == 0 ? ""
                                            : StringDecoder.replace("", 56))).toString());
                                    int levelKeySeed = StringDecoder.substring();
                                    int levelKeyCheck = levelKeySeed * 5 % levelKeySeed;
                                    String categoryKeyFallback = "";
                                    // As in parseAlertText, at most one label is added: the
                                    // response-level label when its value matches, otherwise the
                                    // category check.
                                    appendLabel: {
                                        if (infoMap.get(StringDecoder.substring(6,
                                                levelKeyCheck == 0 ? ""
                                                : StringDecoder.replace("", 100))) != null) {
                                            int levelValueSeed = StringDecoder.substring();
                                            Object levelValue = infoMap.get(StringDecoder.substring(1,
                                                    levelValueSeed * 5 % levelValueSeed == 0 ? ""
                                                    : StringDecoder.substring(88, "")));
                                            int levelStep;
                                            int levelBase;
                                            int levelOffset;
                                            String levelText;
                                            if (Integer.parseInt("") != 0) {
                                                levelStep = 7;
                                                levelBase = 0;
                                                levelOffset = 0;
                                                levelText = null;
                                            } else {
                                                levelText = levelValue.toString();
                                                levelBase = 26;
                                                levelOffset = 28;
                                                levelStep = 5;
                                            }
                                            int levelSeed;
                                            int levelKeyId;
                                            if (levelStep != 0) {
                                                levelSeed = StringDecoder.substring();
                                                // levelKeyId is 26 + 28 = 54.
                                                levelKeyId = levelBase + levelOffset;
                                            } else {
                                                levelKeyId = 1;
                                                levelSeed = 1;
                                            }
                                            if (levelText.equalsIgnoreCase(StringDecoder.substring(levelKeyId,
                                                    levelSeed * 3 % levelSeed == 0 ? ""
                                                    : StringDecoder.replace("", 82)))) {
                                                StringBuilder labelText = new StringBuilder();
                                                int labelPrefixSeed = StringDecoder.substring();
                                                StringBuilder labelWithPrefix = labelText.append(StringDecoder.substring(495,
                                                        labelPrefixSeed * 5 % labelPrefixSeed != 0
                                                        ? StringDecoder.replace("", 119) : ""));
                                                int labelCategorySeed = StringDecoder.substring();
                                                String labelCategory = StringDecoder.substring(47,
                                                        labelCategorySeed * 4 % labelCategorySeed == 0 ? ""
                                                        : StringDecoder.substring(55, ""));
                                                int labelGroupingSeed = StringDecoder.substring();
                                                // This label uses the caller's alertResponseLevel as
                                                // the code and countryCode as the last argument.
                                                output.append(labelWithPrefix.append(OnDotAppUtils.getDisplayLabelFromAsset(context,
                                                        alertResponseLevel, labelCategory,
                                                        StringDecoder.substring(68,
                                                        labelGroupingSeed * 3 % labelGroupingSeed != 0
                                                        ? StringDecoder.substring(80, "") : ""), countryCode)).toString());
                                                break appendLabel;
                                            }
                                        }
                                        int categoryKeySeed = StringDecoder.substring();
                                        if (infoMap.get(StringDecoder.substring(-8,
                                                categoryKeySeed * 4 % categoryKeySeed == 0 ? ""
                                                : StringDecoder.replace("", 43))) != null) {
                                            int categoryValueSeed = StringDecoder.substring();
                                            if (categoryValueSeed * 3 % categoryValueSeed != 0) {
                                                categoryKeyFallback = StringDecoder.replace("", 86);
                                            }
                                            Object categoryValue = infoMap.get(StringDecoder.substring(6, categoryKeyFallback));
                                            int categoryBase;
                                            int categoryFactor;
                                            int categoryStep;
                                            String categoryText;
                                            if (Integer.parseInt("") != 0) {
                                                categoryBase = 0;
                                                categoryFactor = 0;
                                                categoryStep = 4;
                                                categoryText = null;
                                            } else {
                                                categoryText = categoryValue.toString();
                                                categoryBase = 41;
                                                categoryFactor = 13;
                                                categoryStep = 14;
                                            }
                                            int categoryKeyId;
                                            int categorySeed;
                                            int categoryDivisor;
                                            if (categoryStep != 0) {
                                                // categoryKeyId is 41 * 13 = 533.
                                                categoryKeyId = categoryBase * categoryFactor;
                                                categorySeed = StringDecoder.substring();
                                                categoryDivisor = categorySeed;
                                            } else {
                                                categoryKeyId = 1;
                                                categorySeed = 1;
                                                categoryDivisor = 1;
                                            }
                                            if (categoryText.equalsIgnoreCase(StringDecoder.substring(categoryKeyId,
                                                    categorySeed * 2 % categoryDivisor == 0 ? ""
                                                    : StringDecoder.substring(34, "")))) {
                                                StringBuilder labelText = new StringBuilder();
                                                int labelPrefixSeed = StringDecoder.substring();
                                                StringBuilder labelWithPrefix = labelText.append(StringDecoder.substring(179,
                                                        labelPrefixSeed * 2 % labelPrefixSeed == 0 ? ""
                                                        : StringDecoder.replace("", 75)));
                                                int labelCategorySeed = StringDecoder.substring();
                                                String labelCategory = StringDecoder.substring(5,
                                                        labelCategorySeed * 2 % labelCategorySeed != 0
                                                        ? StringDecoder.replace("", 9) : "");
                                                int labelGroupingSeed = StringDecoder.substring();
                                                // The category label uses categoryCode as the code,
                                                // with countryCode as the last argument.
                                                output.append(labelWithPrefix.append(OnDotAppUtils.getDisplayLabelFromAsset(context,
                                                        categoryCode, labelCategory,
                                                        StringDecoder.substring(477,
                                                        labelGroupingSeed * 5 % labelGroupingSeed == 0 ? ""
                                                        : StringDecoder.substring(110, "")), countryCode)).toString());
                                            }
                                        }
                                    }
                                    // Every entry that reaches the fallback ends with the same
                                    // derived ending, after its text and any label.
                                    int endSeed = StringDecoder.substring();
                                    output.append(StringDecoder.substring(59,
                                            endSeed * 4 % endSeed != 0
                                            ? StringDecoder.substring(61, "") : ""));
                                }
                            } // end if amount < assetTypeList.size
                        } // end for loop
                    }
                }
            }
        }
        // Pieces are appended in offset order, one per usable offset, so an amount key found twice
        // in the remarks can contribute twice.
        return output.toString();
    }

    /**
     * This method looks up the processor denied reason label from the assets
     * @param activity               Activity
     * @param transactionTag         String
     * @param countryCode            String
     * @return                       String
     */
    public String getProcessorDeniedReason(Activity activity, String transactionTag, String countryCode) {
        // Looks up the label for transactionTag under a derived category and grouping for the
        // given country.
        int categorySeed = StringDecoder.substring();
        String categoryCode = StringDecoder.substring(210, categorySeed * 3 % categorySeed == 0 ? ""
                : StringDecoder.replace("", 56));
        int groupingSeed = StringDecoder.substring();

        String message = OnDotAppUtils.getDisplayLabelFromAsset(activity, transactionTag, categoryCode,
                StringDecoder.substring(5, groupingSeed * 3 % groupingSeed != 0
                ? StringDecoder.substring(12, "") : ""), countryCode);

        // A null or empty label is returned as empty text, so this method returns either the label
        // or an empty string.
        if (!TextUtils.isEmpty(message)) {
            return message;
        } else {
            return "";
        }
    }

}
