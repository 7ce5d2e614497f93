/*
 * Prepares the data and display values behind spend-insight screens: a monthly trend graph,
 * per-category spend lists, card-number, amount and transaction-count strings, merchant icons and
 * colours, and sorted transaction groups. The trend path runs through createTrendGraphData. It
 * seeds InsightManager's shared month map with twelve zero-spend placeholders, overwrites entries
 * whose keys match incoming months, and hands off to populateGraphData. That step reverses the map
 * to oldest first, trims leading placeholders, pads to six entries when fewer remain, and builds
 * matching x labels and y values. Several helpers sort or flag caller-owned lists and objects in
 * place rather than copying them, and many methods catch NullPointerException and return null,
 * zero, -1 or ALL_CARDS instead of throwing.
 */
package com.beltera.mcs.spendinsights.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.controller.InsightManager;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.utils.OnDotAppUtils;

import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class MySpendUtility {
    /**
     * Used as the fixed piece when month-map keys are built from a month number and year, and as
     * the value several helpers return for null, missing or unmatched input.
     */
    public static final String ALL_CARDS = "";

    /**
     * Merges one card's months into InsightManager's month map. Each month of the chosen card that
     * has insights is flagged as real data and replaces the map entry with the same key, but only
     * if that key is already present, so the map never grows. The flag is set on the caller's
     * objects even for months that find no entry. Null or empty card lists leave the map
     * untouched.
     */
    private static void cacheCardMonthlyInsights(int cardReferenceId, List<PerCardInsight> perCardInsightList) {
        if (perCardInsightList != null && !perCardInsightList.isEmpty()) {
            PerCardInsight selectedInsight = null;
            for (PerCardInsight cardInsight : perCardInsightList) {
                // The break makes the first matching card win; a matching card whose month list is
                // null is passed over.
                if (cardReferenceId == cardInsight.getCardReferenceId() && cardInsight.getMonthlyInsights() != null) {
                    selectedInsight = cardInsight;
                    break;
                }
            }
            if (selectedInsight != null) {
                for (MonthlyInsight monthlyInsight : selectedInsight.getMonthlyInsights()) {
                    if (monthlyInsight != null && monthlyInsight.getInsights() != null) {
                        monthlyInsight.setDefaultValue(false);
                        if (InsightManager.getMonthlyInsightData().containsKey(ALL_CARDS + monthlyInsight.getMonthNumber() + ALL_CARDS + monthlyInsight.getYear())) {
                            InsightManager.getMonthlyInsightData().put(ALL_CARDS + monthlyInsight.getMonthNumber() + ALL_CARDS + monthlyInsight.getYear(), monthlyInsight);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same merge as cacheCardMonthlyInsights, applied to the all-cards aggregate: months with
     * insights are flagged as real data and replace only map entries whose keys already exist.
     */
    private static void cacheMonthlyInsights(AggregatedInsights aggregatedInsights) {
        if (aggregatedInsights != null && aggregatedInsights.getMonthlyInsights() != null) {
            for (MonthlyInsight monthlyInsight : aggregatedInsights.getMonthlyInsights()) {
                if (monthlyInsight != null && monthlyInsight.getInsights() != null) {
                    monthlyInsight.setDefaultValue(false);
                    if (InsightManager.getMonthlyInsightData().containsKey(ALL_CARDS + monthlyInsight.getMonthNumber() + ALL_CARDS + monthlyInsight.getYear())) {
                        InsightManager.getMonthlyInsightData().put(ALL_CARDS + monthlyInsight.getMonthNumber() + ALL_CARDS + monthlyInsight.getYear(), monthlyInsight);
                    }
                }
            }
        }
    }

    /**
     * Builds the graph from InsightManager's current month map, so one of the cache methods must
     * run first. Example with current month 4 and data only in months 2 and 3: the map holds
     * 4,3,2,1 of this year, then 12 down to 5 of last year. Reversed, it reads 5..12, 1..4.
     * Trimming drops 5..12 and 1, leaving 2,3,4, and padding then appends 5,6,7 as future
     * placeholders.
     */
    private static void populateGraphData(TrendGraphData trendGraphData) {
        List<MonthlyInsight> monthlyInsights;
        List<Float> yAxisGraphValues = new ArrayList<>();
        List<String> xAxisLabelValues = new ArrayList<>();
        // A copy, so reversing and trimming leave the shared map's order intact; the
        // MonthlyInsight objects themselves are still shared and get their month names set below.
        monthlyInsights = new ArrayList<>(InsightManager.getMonthlyInsightData().values());
        // The map is ordered newest first, so reversing puts the oldest month at the start of the
        // graph.
        Collections.reverse(monthlyInsights);
        removeDefaultMonthlyInsights(monthlyInsights);
        // Empty when every month was a placeholder; the graph then shows six zero-spend months
        // starting at the current month and is flagged as default.
        if (monthlyInsights.isEmpty()) {
            monthlyInsights = getMonthlyInsightsWhenEmptySpend();
            trendGraphData.setIsDefaultValue(true);
        }
        // Entries without insights stay in the month list but add no label or value, so the two
        // axis lists always match each other in length.
        for (MonthlyInsight monthlyInsight : monthlyInsights) {
            if (monthlyInsight != null && monthlyInsight.getInsights() != null) {
                monthlyInsight.setMonth(getMonthNameFromMonthNum(monthlyInsight.getMonthNumber()));
                xAxisLabelValues.add(getMonthNameFromMonthNum(monthlyInsight.getMonthNumber()));
                yAxisGraphValues.add(monthlyInsight.getInsights().getTotalSpend());
            }
        }
        trendGraphData.setMonthlyInsights(monthlyInsights);
        trendGraphData.setXAxisLabelValues(xAxisLabelValues);
        trendGraphData.setYAxisGraphValues(yAxisGraphValues);
    }


    /**
     * Drops placeholders only from the front and stops at the first month with real data, so later
     * placeholders, including the current month, remain as zero-spend points. A
     * NullPointerException from a null entry ends the work quietly, leaving the list partly
     * trimmed and unpadded.
     */
    private static void removeDefaultMonthlyInsights(List<MonthlyInsight> monthlyInsights) {
        try {
            for (Iterator<MonthlyInsight> iterator = monthlyInsights.iterator(); iterator.hasNext(); ) {
                MonthlyInsight aggregatedInsight = iterator.next();
                if (aggregatedInsight.isDefaultValue()) {
                    iterator.remove();
                } else {
                    break;
                }
            }
            fillMissingMonths(monthlyInsights);
        } catch (NullPointerException e) {

        }
    }

    /**
     * Appends future placeholders until the list holds six entries; lists of six or more are
     * untouched and an empty list stays empty. The months continue from the calendar's current
     * month, not from the list's last entry, and wrap from 12 to 1. Example: current month 11 with
     * four entries appends month 12, then month 1 of the next year.
     */
    private static void fillMissingMonths(List<MonthlyInsight> insights) {
        if (!insights.isEmpty()) {
            int maxMonthCount = 6;
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int totalMonths = insights.size();

            for (int i = totalMonths + 1; i <= maxMonthCount; i++) {
                int fillMonth = currentMonth + 1;
                // A step that reaches 13 wraps to month 1 and moves the year forward so the
                // placeholder lands in the following year.
                if (fillMonth == 13) {
                    currentMonth = 1;
                    year++;
                } else if (fillMonth > 13) {
                    currentMonth = 1;
                } else
                    currentMonth++;
                MonthlyInsight defaultMonthlyInsight = createMonthlyInsight(currentMonth, year);
                insights.add(defaultMonthlyInsight);
            }
        }
    }


    /**
     * Null-safe trim: null becomes ALL_CARDS, and anything else is returned without leading or
     * trailing whitespace.
     */
    public static String getString(String value) {
        return value == null ? ALL_CARDS : value.trim();
    }

    /**
     * Month numbers are 1-based. Values 1 to 12 select the month icons, and any other value,
     * including 0, falls back to the generic merchant-type icon. A NullPointerException raised
     * during the lookup returns null instead.
     */
    public static Drawable getMonthLogo(Context context, int month) {
        Drawable defaultImage;
        try {
            switch (month) {
                case 1:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_jan);
                    break;
                case 2:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_feb);
                    break;
                case 3:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_mar);
                    break;
                case 4:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_apr);
                    break;
                case 5:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_may);
                    break;
                case 6:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_jun);
                    break;
                case 7:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_jul);
                    break;
                case 8:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_aug);
                    break;
                case 9:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_sep);
                    break;
                case 10:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_oct);
                    break;
                case 11:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_nov);
                    break;
                case 12:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_month_dec);
                    break;
                default:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.merchant_other_type);
            }
            return defaultImage;
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * monthNum is 1-based and is converted to Calendar's 0-based month within the current year.
     * The day is set to 1 before the month because Calendar is lenient: on the 31st, moving to
     * month 2 without it would roll the result into month 3 and print the wrong name. The pattern
     * comes from StringDecoder and is applied in the default locale.
     */
    public static String getMonthNameFromMonthNum(int monthNum) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, monthNum - 1);
        Date newDate = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.substring(5, ""), Locale.getDefault());
        return format.format(newDate);
    }

    /**
     * Same month resolution as the one-argument overload, but formatted with the caller's
     * SimpleDateFormat pattern in the default locale.
     */
    public static String getMonthNameFromMonthNum(int monthNum, String monthFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, monthNum - 1);
        SimpleDateFormat format = new SimpleDateFormat(monthFormat, Locale.getDefault());
        Date newDate = calendar.getTime();
        return format.format(newDate);
    }


    /**
     * Builds bounds for a 1-based month and year through Calendar's lenient rollover. For the
     * start, day 0 resolves to the last day of the previous month at 00:00:01.000. For the end,
     * passing the 1-based month as Calendar's 0-based index selects the following month, giving
     * its day 1 at 23:59:59.999; for month 12 this rolls into month 1 of year + 1. A
     * NullPointerException leaves the result at 0.
     */
    public static long getTimestampForTransaction(boolean isStartDate, int month, int year) {
        long timestamp = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            if (isStartDate) {
                calendar.set(year, month - 1, 0, 0, 0, 1);
                calendar.set(Calendar.MILLISECOND, 0);
            } else {
                calendar.set(year, month, 1, 23, 59, 59);
                calendar.set(Calendar.MILLISECOND, 999);
            }
            timestamp = calendar.getTimeInMillis();
        } catch (NullPointerException e) {

        }
        return timestamp;
    }

    public static String getCountryEmoji(String region) {
        return OnDotAppUtils.getCountryEmoji(region);
    }

    /**
     * Null or unknown codes get the generic category icon. The first switch turns the code into a
     * category index, with -1 when the hash matches but the text does not. The second switch maps
     * that index to its category icon.
     */
    public static Drawable getMerchantLogo(Context context, String merchantTypeCode) {
        Drawable defaultImage;
        if (merchantTypeCode == null) {
            defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_others);
        } else {
            // Upper-casing with Locale.ENGLISH makes the match case-insensitive and independent of
            // the device's locale rules.
            String upperCaseCode = merchantTypeCode.toUpperCase(Locale.ENGLISH);
            // Codes are matched by hash first, then by their decoded value
            int merchantIndex;
            switch (upperCaseCode.hashCode()) {
                case -2027535564:
                    merchantIndex = upperCaseCode.equals(StringDecoder.substring(227, "")) ? 8 : -1;
                    break;
                case -1812368614:
                    merchantIndex = upperCaseCode.equals(StringDecoder.substring(41, "")) ? 7 : -1;
                    break;
                case -640734534:
                    merchantIndex = upperCaseCode.equals(StringDecoder.substring(179, "")) ? 5 : -1;
                    break;
                case -474072129:
                    merchantIndex = upperCaseCode.equals(StringDecoder.substring(5, "")) ? 4 : -1;
                    break;
                case 2169270:
                    merchantIndex = upperCaseCode.equals(StringDecoder.substring(238, "")) ? 2 : -1;
                    break;
                case 779016779:
                    merchantIndex = upperCaseCode.equals(StringDecoder.substring(6, "")) ? 3 : -1;
                    break;
                case 1815489098:
                    merchantIndex = upperCaseCode.equals(StringDecoder.substring(441, "")) ? 6 : -1;
                    break;
                case 1929518858:
                    merchantIndex = upperCaseCode.equals(StringDecoder.substring(3, "")) ? 1 : -1;
                    break;
                case 2122966462:
                    merchantIndex = upperCaseCode.equals(StringDecoder.substring(5, "")) ? 0 : -1;
                    break;
                default:
                    merchantIndex = -1;
            }
            // A -1 from either a hash miss or a failed equals lands in default, the generic
            // category icon.
            switch (merchantIndex) {
                case 0:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_department_stores);
                    break;
                case 1:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_entertainment);
                    break;
                case 2:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_gas_station);
                    break;
                case 3:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_grocery);
                    break;
                case 4:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_household);
                    break;
                case 5:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_personal_care);
                    break;
                case 6:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_restaurants);
                    break;
                case 7:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_travel);
                    break;
                case 8:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_age_restricted);
                    break;
                default:
                    defaultImage = AppCompatResources.getDrawable(context, R.drawable.ic_category_others);
            }
        }
        return defaultImage;
    }

    /**
     * Resolves a display label for an alert type from the app's label assets. Null or empty types,
     * and the excluded types, return ALL_CARDS. If the asset lookup comes back empty, ALL_CARDS is
     * returned rather than defaultString, which is only handed on to the lookup.
     */
    public static String getAlertTypeText(Context context, String alertType, String defaultString) {
        String alertDescription = ALL_CARDS;
        if (!TextUtils.isEmpty(alertType)) {
            // These alert types get no description
            if (!alertType.equalsIgnoreCase(StringDecoder.substring(3599, ""))
                    && !alertType.equalsIgnoreCase(StringDecoder.substring(92, ""))
                    && !alertType.equalsIgnoreCase(StringDecoder.substring(3, ""))) {
                // This type is looked up under another type's key, so the two share one label.
                if (alertType.equalsIgnoreCase(StringDecoder.substring(5, ""))) {
                    alertType = StringDecoder.substring(3, "");
                }

                String typeString = StringDecoder.substring(46, "");

                String displayLabel = OnDotAppUtils.getDisplayLabelFromAsset(context, alertType, typeString,
                        StringDecoder.substring(42, ""), defaultString);
                if (!TextUtils.isEmpty(displayLabel)) {
                    alertDescription = displayLabel;
                }
            }
        }
        return alertDescription;
    }

    /**
     * Gives value's share of max as a whole percent, truncated toward zero by the int cast: max
     * 300 and value 100 give 33.33, returned as 33. Values above max exceed 100, and negative
     * values give negative results. With max 0, float division yields Infinity or NaN, which the
     * cast turns into Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
     */
    public static int getPercentage(float max, float value) {
        return (int) ((value / max) * 100);
    }

    /**
     * Uses the same hash-then-equals lookup as getMerchantLogo but returns a category colour. The
     * code is compared as given, without upper-casing, so the match is case-sensitive. Null,
     * unmatched codes and index 9 all resolve to the 'other' merchant colour.
     */
    public static int getColorForMerchantCode(Context context, String merchantTypeCode) {
        int color;
        if (merchantTypeCode == null) {
            color = ContextCompat.getColor(context, R.color.color_merchant_other);
        } else {
            // Codes are matched by hash first, then by their decoded value
            int merchantIndex;
            switch (merchantTypeCode.hashCode()) {
                case -2027535564:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.replace("", 5)) ? 8 : -1;
                    break;
                case -1953474717:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.replace("", -18)) ? 9 : -1;
                    break;
                case -1812368614:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.replace("", 385)) ? 7 : -1;
                    break;
                case -640734534:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.replace("", 5)) ? 5 : -1;
                    break;
                case -474072129:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.replace("", 6)) ? 4 : -1;
                    break;
                case 2169270:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.replace("", -104)) ? 2 : -1;
                    break;
                case 779016779:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.replace("", -11)) ? 3 : -1;
                    break;
                case 1815489098:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.replace("", 120)) ? 6 : -1;
                    break;
                case 1929518858:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.replace("", 102)) ? 1 : -1;
                    break;
                case 2122966462:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.replace("", -79)) ? 0 : -1;
                    break;
                default:
                    merchantIndex = -1;
            }
            switch (merchantIndex) {
                case 0:
                    color = ContextCompat.getColor(context, R.color.color_merchant_dept_store);
                    break;
                case 1:
                    color = ContextCompat.getColor(context, R.color.color_merchant_entertainment);
                    break;
                case 2:
                    color = ContextCompat.getColor(context, R.color.color_merchant_gas_station);
                    break;
                case 3:
                    color = ContextCompat.getColor(context, R.color.color_merchant_groceries);
                    break;
                case 4:
                    color = ContextCompat.getColor(context, R.color.color_merchant_house_hold);
                    break;
                case 5:
                    color = ContextCompat.getColor(context, R.color.color_merchant_personal_care);
                    break;
                case 6:
                    color = ContextCompat.getColor(context, R.color.color_merchant_restaurant);
                    break;
                case 7:
                    color = ContextCompat.getColor(context, R.color.color_merchant_travel);
                    break;
                case 8:
                    color = ContextCompat.getColor(context, R.color.color_merchant_age_restricted);
                    break;
                case 9:
                    color = ContextCompat.getColor(context, R.color.color_merchant_other);
                    break;
                default:
                    color = ContextCompat.getColor(context, R.color.color_merchant_other);
            }
        }
        return color;
    }


    /**
     * Secondary-shade counterpart of getColorForMerchantCode, using the same case-sensitive
     * two-step match with the secondary_ colour resources; unmatched codes and index 9 get the
     * secondary 'other' colour.
     */
    public static int getSecondaryColorForMerchantCode(Context context, String merchantTypeCode) {
        int color;
        if (merchantTypeCode == null) {
            color = ContextCompat.getColor(context, R.color.color_merchant_other);
        } else {
            // Codes are matched by hash first, then by their decoded value
            int merchantIndex;
            switch (merchantTypeCode.hashCode()) {
                case -2027535564:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.substring(-2, "")) ? 8 : -1;
                    break;
                case -1953474717:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.substring(61, "")) ? 9 : -1;
                    break;
                case -1812368614:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.substring(627, "")) ? 7 : -1;
                    break;
                case -640734534:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.substring(629, "")) ? 5 : -1;
                    break;
                case -474072129:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.substring(6, "")) ? 4 : -1;
                    break;
                case 2169270:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.substring(34, "")) ? 2 : -1;
                    break;
                case 779016779:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.substring(80, "")) ? 3 : -1;
                    break;
                case 1815489098:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.substring(107, "")) ? 6 : -1;
                    break;
                case 1929518858:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.substring(6, "")) ? 1 : -1;
                    break;
                case 2122966462:
                    merchantIndex = merchantTypeCode.equals(StringDecoder.substring(20, "")) ? 0 : -1;
                    break;
                default:
                    merchantIndex = -1;
            }
            switch (merchantIndex) {
                case 0:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_dept_store);
                    break;
                case 1:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_entertainment);
                    break;
                case 2:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_gas_station);
                    break;
                case 3:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_groceries);
                    break;
                case 4:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_house_hold);
                    break;
                case 5:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_personal_care);
                    break;
                case 6:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_restaurant);
                    break;
                case 7:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_travel);
                    break;
                case 8:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_age_restricted);
                    break;
                case 9:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_other);
                    break;
                default:
                    color = ContextCompat.getColor(context, R.color.secondary_color_merchant_other);
            }
        }
        return color;
    }

    /**
     * Looks up the state's display name in the label assets under the app's default group id. When
     * the lookup is empty, the state code itself is returned.
     */
    public static String getStateNameByStateCode(Context context, String stateCode) {
        String stateName = OnDotAppUtils.getDisplayLabelFromAsset(context, StringDecoder.substring(-40, ""),
                stateCode, StringDecoder.substring(114, ""), StringDecoder.substring(145, ""),
                context.getString(R.string.app_default_group_id));
        return !TextUtils.isEmpty(stateName) ? stateName : stateCode;
    }

    /**
     * Resolves a merchant-type display name from the label assets under the app's default group
     * id, with no fallback to the code. applyMerchantColors stores the result as the name that
     * sortByMerchantName compares.
     */
    public static String getMerchantNameByMerchantCode(Context context, String merchantCode) {
        return OnDotAppUtils.getDisplayLabelFromAsset(context, merchantCode, StringDecoder.substring(451, ""),
                StringDecoder.substring(6, ""), context.getString(R.string.app_default_group_id));
    }

    /**
     * Keeps the last six characters of values longer than six; for a ten-character number, that is
     * characters five to ten. Null gives ALL_CARDS. A value equal to the StringDecoder entry
     * (ignoring case), and values of six characters or fewer, are returned unchanged.
     */
    public static String getCrdNoLastFive(String cardNo) {
        String cardNumber = ALL_CARDS;
        if (cardNo != null) {
            cardNumber = cardNo;
            if (!cardNo.equalsIgnoreCase(StringDecoder.substring(4, ""))) {
                if (cardNo.length() > 6)
                    cardNumber = cardNo.substring(cardNo.length() - 6);
            }
        }
        return cardNumber;
    }

    /**
     * Formats a card number as the 'ending' label plus its last four characters. Exactly four
     * characters are used whole, and longer values are cut to the last four; shorter ones and the
     * StringDecoder value are returned unchanged. Without a Context, longer values are still cut
     * but get no prefix, and four-character values come back as given. Example: "1234567890"
     * becomes the ending text followed by "7890". Null gives ALL_CARDS.
     */
    public static String getCrdNoLastFour(String cardNo, Context context) {
        try {
            String cardNumber = ALL_CARDS;
            if (cardNo != null) {
                cardNumber = cardNo;

                if (!cardNo.equalsIgnoreCase(StringDecoder.substring(14, ""))) {

                    if (cardNo.length() == 4) {
                        if (context != null) {
                            cardNumber = context.getString(R.string.si_card_selection_ending_text) + cardNo;
                        }
                    } else if (cardNo.length() > 4) {
                        if (context != null) {
                            cardNumber = context.getString(R.string.si_card_selection_ending_text) + cardNo.substring(cardNo.length() - 4);
                        } else {
                            cardNumber = cardNo.substring(cardNo.length() - 4);
                        }
                    }
                }
            }
            return cardNumber;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns the symbol for an ISO 4217 code in the default display locale. A null code makes
     * Currency.getInstance throw NullPointerException, which becomes null here. An unsupported
     * code throws IllegalArgumentException, which is not caught and reaches the caller.
     */
    public static String getCurrencySymbolForCurrencyCode(String currencyCode) {
        try {
            Currency currency = Currency.getInstance(currencyCode);
            return currency.getSymbol();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns the usable width in pixels. From API 30, the current window bounds are reduced by
     * the system-bar insets, regardless of whether the bars are showing. Older versions read
     * widthPixels from the default display's metrics.
     */
    public static int getDeviceWidth(Activity activity) {
        int deviceWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            deviceWidth = windowMetrics.getBounds().width() - insets.left - insets.right;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            deviceWidth = metrics.widthPixels;
        }
        return deviceWidth;
    }

    /**
     * Scales dp by display density and adds 0.5 before the int cast, rounding to nearest for
     * non-negative input: 5 dp at density 2.75 is 13.75, plus 0.5 gives 14.25, returned as 14.
     */
    public static int dpToPx(Context c, int dp) {
        Resources r = c.getResources();
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Amounts of 1000 or more are shown in thousands with RoundingMode.DOWN, so extra digits are
     * cut rather than rounded up: 1999 becomes 1.999 before formatting and never displays as 2.
     * Smaller amounts keep their scale and use HALF_EVEN, so an exact tie goes to the even
     * neighbour. Both patterns come from StringDecoder.
     */
    public static String getMapAmountFormat(double fullAmount) {
        String amountDisplay;
        if (fullAmount >= 1000) {
            double thousands = fullAmount / 1000;
            DecimalFormat thousandsFormat = new DecimalFormat(StringDecoder.substring(2419, ""));
            thousandsFormat.setRoundingMode(RoundingMode.DOWN);
            StringBuilder builder = new StringBuilder();
            builder.append(thousandsFormat.format(thousands));
            builder.append("");
            amountDisplay = builder.toString();
        } else {
            DecimalFormat amountFormat = new DecimalFormat(StringDecoder.substring(4, ""));
            amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
            amountDisplay = amountFormat.format(fullAmount);
        }
        return amountDisplay;
    }

    /**
     * Wraps the text in a SpannableString so callers can attach spans; a NullPointerException
     * during construction returns null.
     */
    public static SpannableString getFormattedSpendString(String amountString) {
        try {
            return new SpannableString(amountString);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Parses a base-10 int and returns -1 for null, empty or unparsable input, logging the parse
     * error. An actual input of -1 is therefore indistinguishable from failure.
     */
    public static int getIntFromString(String number) {
        if (number != null && !number.isEmpty()) {
            try {
                return Integer.parseInt(number);
            } catch (Exception e) {
                new MCSLogger().error(StringDecoder.replace("", -39), e.getMessage());
            }
        }
        return -1;
    }

    /**
     * Colours a spend amount. Zero or positive totals take the caller's colour resource. Negative
     * totals have their displayed text rebuilt and take transaction_detail_positive_amount_color.
     * The text rebuild runs even when the view has no Context; only the colouring depends on it.
     */
    public static void setTotalSpendColorWithPositive(TextView textView, final double totalSpend, int posSpendColorId) {
        if (totalSpend >= 0) {
            if (textView.getContext() != null) {
                int colorId = ContextCompat.getColor(textView.getContext(), posSpendColorId);
                textView.setTextColor(colorId);
            }
        } else {
            textView.setText(ALL_CARDS + textView.getText().toString().replace("", ALL_CARDS));
            if (textView.getContext() != null) {
                int colorPositiveSpend = ContextCompat.getColor(textView.getContext(), R.color.transaction_detail_positive_amount_color);
                textView.setTextColor(colorPositiveSpend);
            }
        }
    }

    /**
     * Returns the live month list, not a copy: the aggregate's list when isAllCards, otherwise the
     * list of the card with the matching reference id. The result is null when the relevant source
     * is null or empty, when no card matches, or when a null card entry raises
     * NullPointerException during the search.
     */
    public static List<MonthlyInsight> getMonthlyInsights(boolean isAllCards, int cardRefId, AggregatedInsights aggregatedInsights, List<PerCardInsight> perCardInsightList) {
        List<MonthlyInsight> monthlyInsights = null;
        try {
            if (isAllCards) {
                if (aggregatedInsights != null && aggregatedInsights.getMonthlyInsights() != null && !aggregatedInsights.getMonthlyInsights().isEmpty()) {
                    monthlyInsights = aggregatedInsights.getMonthlyInsights();
                }
            } else {
                if (perCardInsightList != null && !perCardInsightList.isEmpty()) {
                    List<MonthlyInsight> cardMonthlyInsights = null;
                    for (PerCardInsight cardInsight : perCardInsightList) {
                        // There is no break, so when several cards share the id, the last one
                        // wins.
                        if (cardRefId == cardInsight.getCardReferenceId()) {
                            cardMonthlyInsights = cardInsight.getMonthlyInsights();
                        }
                    }
                    monthlyInsights = cardMonthlyInsights;
                }
            }
        } catch (NullPointerException e) {

        }
        return monthlyInsights;
    }

    /**
     * Sorts the aggregate's own month list in place by descending absolute spend, then returns the
     * first month's signed total, so months with -500 and 300 give -500. Null input or an empty
     * list gives 0. The reordering is visible to anyone else holding that list.
     */
    private static float getHighestTotalSpend(AggregatedInsights aggregatedInsights) {
        float highestTotalSpend = 0;
        if (aggregatedInsights != null && aggregatedInsights.getMonthlyInsights() != null) {
            List<MonthlyInsight> monthlyInsights = aggregatedInsights.getMonthlyInsights();
            Collections.sort(monthlyInsights, new AbsoluteSpendComparator());
            monthlyInsights = aggregatedInsights.getMonthlyInsights();
            if (!monthlyInsights.isEmpty()) {
                highestTotalSpend = monthlyInsights.get(0).getInsights().getTotalSpend();
            }
        }
        return highestTotalSpend;
    }


    /**
     * Finds the first card with this reference id and a month list, sorts that list in place by
     * descending absolute spend, and returns the first month's signed total. If no card matches,
     * the card list is null or empty, or the matched card's month list is empty, the result stays
     * 2000.
     */
    private static float getTotalSpendForCard(int cardRefId, List<PerCardInsight> perCardInsightList) {
        float highestSpend = 2000;
        if (perCardInsightList != null && !perCardInsightList.isEmpty()) {
            for (PerCardInsight perCardInsight : perCardInsightList) {
                if (perCardInsight.getCardReferenceId() == cardRefId && perCardInsight.getMonthlyInsights() != null) {
                    List<MonthlyInsight> totalMonthlyInsights = perCardInsight.getMonthlyInsights();
                    Collections.sort(totalMonthlyInsights, new AbsoluteSpendComparator());
                    if (!totalMonthlyInsights.isEmpty()) {
                        highestSpend = totalMonthlyInsights.get(0).getInsights().getTotalSpend();
                    }
                    break;
                }
            }
        }
        return highestSpend;
    }


    /**
     * Builds the per-card trend graph, and the order of steps matters. The month map is reseeded
     * first so months from a previous card or from the aggregate cannot leak in; the card's months
     * are merged next, and populateGraphData then reads the merged map. The highest spend is
     * computed last; its in-place sort reorders the card's list but not the map.
     */
    public static TrendGraphData createTrendGraphData(int cardRefId, List<PerCardInsight> perCardInsightList) {
        InsightManager.setMonthlyInsightData(MySpendUtility.getDefaultMonthlyInsightData());
        TrendGraphData trendGraphData = new TrendGraphData();
        cacheCardMonthlyInsights(cardRefId, perCardInsightList);
        populateGraphData(trendGraphData);
        trendGraphData.setHighestTotalSpend(getTotalSpendForCard(cardRefId, perCardInsightList));
        return trendGraphData;
    }

    /**
     * All-cards version of the trend graph, with the same reseed, merge and populate order; the
     * highest spend comes from the aggregate list, which is sorted in place.
     */
    public static TrendGraphData createTrendGraphData(AggregatedInsights aggregatedInsights) {
        InsightManager.setMonthlyInsightData(getDefaultMonthlyInsightData());
        TrendGraphData trendGraphData = new TrendGraphData();
        cacheMonthlyInsights(aggregatedInsights);
        populateGraphData(trendGraphData);
        trendGraphData.setHighestTotalSpend(getHighestTotalSpend(aggregatedInsights));
        return trendGraphData;
    }

    /**
     * Sorts in place, descending by unformatted total spend. A NullPointerException escaping the
     * sort, such as from a null list, is swallowed.
     */
    private static void sortByTotalSpend(List<MerchantTypeInsight> merchantTypeInsights) {
        try {
            Collections.sort(merchantTypeInsights, (o1, o2) -> compareTotalSpend(o1, o2));
        } catch (NullPointerException e) {

        }
    }

    /**
     * Sorts in place, ascending by merchant name and ignoring case; a pair where either name is
     * missing counts as a tie.
     */
    private static void sortByMerchantName(List<MerchantTypeInsight> merchantTypeInsights) {
        try {
            Collections.sort(merchantTypeInsights, (o1, o2) -> compareMerchantName(o1, o2));
        } catch (NullPointerException e) {

        }
    }


    /**
     * Takes the first card whose reference id matches and whose month list is non-empty. It sorts
     * a copy of that list by MonthlyInsight's natural ordering and returns the first element with
     * its month name filled in. The copy keeps the card's list order intact, but the returned
     * object belongs to the card and is modified. The result is null when nothing matches.
     */
    public static MonthlyInsight getLatestMonthlyInsights(List<PerCardInsight> perCardInsightList, int cardReferenceId) {
        MonthlyInsight latestMonthlyInsights = null;
        if (perCardInsightList != null && !perCardInsightList.isEmpty()) {
            PerCardInsight totalInsight;
            for (Iterator<PerCardInsight> iterator = perCardInsightList.iterator(); iterator.hasNext(); totalInsight = null) {
                totalInsight = iterator.next();
                if (totalInsight != null && cardReferenceId == totalInsight.getCardReferenceId() && totalInsight.getMonthlyInsights() != null && !totalInsight.getMonthlyInsights().isEmpty()) {
                    List<MonthlyInsight> totalMonthlyInsights = new ArrayList<>(totalInsight.getMonthlyInsights());
                    Collections.sort(totalMonthlyInsights);
                    latestMonthlyInsights = totalMonthlyInsights.get(0);
                    latestMonthlyInsights.setMonth(getMonthNameFromMonthNum(latestMonthlyInsights.getMonthNumber()));
                    break;
                }
            }
        }
        return latestMonthlyInsights;
    }

    /**
     * Takes a 0-based month (0 to 11), sets it on the current date and formats it with a
     * StringDecoder pattern in the default locale. Out-of-range numbers, and any exception during
     * formatting, give ALL_CARDS.
     */
    public static String getMonthFullName(int monthNumber) {
        if (monthNumber >= 0 && monthNumber < 12) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, monthNumber);
                SimpleDateFormat monthDisplay = new SimpleDateFormat(StringDecoder.substring(819, ""));
                return monthDisplay.format(calendar.getTime());
            } catch (Exception e) {

            }
        }
        return ALL_CARDS;
    }

    /**
     * Converts a map into an instance of type through a new Jackson ObjectMapper.
     * FAIL_ON_EMPTY_BEANS is turned off so conversion does not fail for types that expose no
     * properties. Conversion failures surface as Jackson's IllegalArgumentException.
     */
    public static <T> T convertMapToObject(Map<String, Object> map, final Class<T> type) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        return mapper.convertValue(map, type);
    }

    /**
     * Fills each category's primary colour, secondary colour and display name from its type code.
     * It must run before sortByMerchantName, which compares the names set here.
     */
    private static void applyMerchantColors(Context context, List<MerchantTypeInsight> merchantTypeInsightList) {
        for (MerchantTypeInsight insight : merchantTypeInsightList) {
            insight.setMerchantColor(getColorForMerchantCode(context, insight.getTypeCode()));
            insight.setMerchantSecondaryColor(getSecondaryColorForMerchantCode(context, insight.getTypeCode()));
            insight.setMerchantName(getMerchantNameByMerchantCode(context, insight.getTypeCode()));
        }
    }

    /**
     * Prepares the category breakdown for one month. The month's own merchant list is decorated
     * and reordered in place. The returned list is new and holds only categories with positive
     * spend, largest first. A null month or a null category list gives an empty list.
     */
    public static List<MerchantTypeInsight> createCategoryGraphData(Context context, MonthlyInsight monthlyInsight) {
        List<MerchantTypeInsight> merchantTypeInsightList = new ArrayList<>();
        if (monthlyInsight != null && monthlyInsight.getMerchantTypeInsights() != null) {
            applyMerchantColors(context, monthlyInsight.getMerchantTypeInsights());
            // Sorting by name first and then by spend relies on Collections.sort being stable:
            // equal spends keep the name order, so ties end up alphabetical. Swapping the two
            // calls would leave the list ordered by name only.
            sortByMerchantName(monthlyInsight.getMerchantTypeInsights());
            sortByTotalSpend(monthlyInsight.getMerchantTypeInsights());
            if (monthlyInsight.getMerchantTypeInsights() != null) {
                for (MerchantTypeInsight merchantTypeInsight : monthlyInsight.getMerchantTypeInsights()) {
                    // Zero and negative totals are left out of the returned list.
                    if (merchantTypeInsight != null && merchantTypeInsight.getInsights().getTotalSpend() > 0) {
                        merchantTypeInsightList.add(merchantTypeInsight);
                    }
                }
            }
        }
        return merchantTypeInsightList;
    }

    /**
     * Returns the transaction count from the month's insights, or 0 when the month or its insights
     * are missing.
     */
    public static int getTotalTransactionsCount(MonthlyInsight monthlyInsight) {
        int count = 0;
        if (monthlyInsight != null && monthlyInsight.getInsights() != null) {
            count = monthlyInsight.getInsights().getNumberOfTransactions();
        }
        return count;
    }

    /**
     * Builds a count label. Counts 0 and 1 use fixed StringDecoder prefixes with the singular
     * resource. Any other count, negatives included, is written as digits, a space and the plural
     * resource, so 5 gives "5 " followed by the plural text.
     */
    public static String getNumberOfTransactions(int count, Context context) {
        if (count == 0) {
            return new StringBuilder().append(StringDecoder.replace("", 71))
                    .append(context.getString(R.string.transaction)).toString();
        } else if (count == 1) {
            return new StringBuilder().append(StringDecoder.replace("", 25))
                    .append(context.getString(R.string.transaction)).toString();
        } else {
            return new StringBuilder().append(count).append(" ")
                    .append(context.getString(R.string.transactions)).toString();
        }
    }

    /**
     * Creates a placeholder month with zero total spend, flagged as default so
     * removeDefaultMonthlyInsights can trim it and the cache methods can replace it. It is marked
     * as a future month when its year is after the current one, or when the year matches and the
     * 1-based month is after the current month. With current month 4, month 6 of this year is
     * future, but month 6 of last year is not.
     */
    private static MonthlyInsight createMonthlyInsight(int monthNum, int year) {
        MonthlyInsight monthlyInsight = new MonthlyInsight();
        Insights insights = new Insights();
        insights.setTotalSpend(0);
        monthlyInsight.setInsights(insights);
        monthlyInsight.setMonthNumber(monthNum);
        monthlyInsight.setYear(year);
        monthlyInsight.setDefaultValue(true);
        monthlyInsight.setMonth(getMonthNameFromMonthNum(monthNum));
        if (Calendar.getInstance().get(Calendar.YEAR) < year || (Calendar.getInstance().get(Calendar.MONTH) + 1 < monthNum && Calendar.getInstance().get(Calendar.YEAR) == year)) {
            monthlyInsight.setFutureMonth(true);
        }
        return monthlyInsight;
    }

    /**
     * Seeds the twelve most recent months, newest first, keyed by ALL_CARDS, month number and
     * year. LinkedHashMap keeps that insertion order, which populateGraphData reverses. With
     * current month 4, the keys run 4,3,2,1 of this year, then 12 down to 5 of last year.
     */
    public static Map<String, MonthlyInsight> getDefaultMonthlyInsightData() {
        String month;
        try {
            Map<String, MonthlyInsight> defaultMonthlyInsightData = new LinkedHashMap<>();
            int initialStartMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            MonthlyInsight monthlyInsight;
            int year = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = initialStartMonth; i <= 12 && i >= 1; i--) {
                monthlyInsight = createMonthlyInsight(i, year);
                month = ALL_CARDS + i + year;
                defaultMonthlyInsightData.put(month, monthlyInsight);
            }
            int index = defaultMonthlyInsightData.size();
            // The calendar month is always 1 to 12, so the first loop adds at least one entry and
            // the second loop always uses the previous year; it fills the months above the current
            // one so the map totals twelve.
            if (index > 0) {
                year--;
            }
            for (int i = 12; i > index; i--) {
                monthlyInsight = createMonthlyInsight(i, year);
                month = ALL_CARDS + i + year;
                defaultMonthlyInsightData.put(month, monthlyInsight);
            }
            return defaultMonthlyInsightData;

        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns six placeholder months starting at the current month and running forward.
     * initialStartMonth starts 0-based, so the first increment yields the current 1-based month.
     * Example: current month 11 gives 11, 12, then 1 to 4 of the next year, with the last five
     * flagged as future.
     */
    public static List<MonthlyInsight> getMonthlyInsightsWhenEmptySpend() {
        try {
            List<MonthlyInsight> monthlyInsights = new ArrayList<>();
            int initialStartMonth = Calendar.getInstance().get(Calendar.MONTH);
            MonthlyInsight monthlyInsight;
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int maxMonthCount = 6;
            for (int i = 1; i <= maxMonthCount; i++) {
                int fillMonth = initialStartMonth + 1;
                // Reaching 13 wraps to month 1 and advances the year, as in fillMissingMonths.
                if (fillMonth == 13) {
                    initialStartMonth = 1;
                    year++;
                } else if (fillMonth > 13) {
                    initialStartMonth = 1;
                } else
                    initialStartMonth++;
                monthlyInsight = createMonthlyInsight(initialStartMonth, year);
                monthlyInsights.add(monthlyInsight);
            }
            return monthlyInsights;
        } catch (NullPointerException ex) {
            return null;

        }
    }

    /**
     * Builds a count label for a list of transactions. A single entry gives a StringDecoder prefix
     * and the singular resource, and larger lists give the size, a space and the plural resource.
     * Null or empty lists use a different prefix with the singular resource. A null context leads
     * to null through the caught NullPointerException.
     */
    public static String getNumberOfTransactions(List<OndotTransaction> transactions, Context context) {
        try {
            if (transactions != null && !transactions.isEmpty()) {
                if (transactions.size() == 1) {
                    return new StringBuilder().append(StringDecoder.substring(3, ""))
                            .append(context.getString(R.string.transaction)).toString();
                }
                return new StringBuilder().append(transactions.size()).append(" ")
                        .append(context.getString(R.string.transactions)).toString();
            }
            return new StringBuilder().append(StringDecoder.substring(3111, ""))
                    .append(context.getString(R.string.transaction)).toString();
        } catch (NullPointerException ex) {
            return null;
        }
    }

    /**
     * The reversed arguments make the order descending by unformatted spend; a missing Insights
     * object makes the pair compare as equal.
     */
    private static int compareTotalSpend(MerchantTypeInsight o1, MerchantTypeInsight o2) {
        try {
            return Float.compare(o2.getInsights().getTotalSpendNoFormat(), o1.getInsights().getTotalSpendNoFormat());
        } catch (NullPointerException e) {
            return 0;
        }
    }

    private static int compareMerchantName(MerchantTypeInsight o1, MerchantTypeInsight o2) {
        try {
            return o1.getMerchantName().compareToIgnoreCase(o2.getMerchantName());
        } catch (NullPointerException ex) {
            return 0;
        }
    }

    /**
     * Raw Comparator for MonthlyInsight objects that orders by descending absolute total spend, so
     * -500 sorts ahead of 300. Null insights on either side count as a tie. The private
     * constructor means instances are created only from inside MySpendUtility.
     */
    public static class AbsoluteSpendComparator implements Comparator {
        private AbsoluteSpendComparator() {
        }

        @Override
        public int compare(Object o1, Object o2) {
            try {
                return compareAbsoluteSpend((MonthlyInsight) o1, (MonthlyInsight) o2);
            } catch (NullPointerException ex) {
                return 0;
            }
        }

        /**
         * spend1 comes from o2 and spend2 from o1; this swap is what makes the order descending.
         */
        public int compareAbsoluteSpend(MonthlyInsight o1, MonthlyInsight o2) {
            try {
                Insights insights = o2.getInsights();
                float spend1 = Math.abs(insights.getTotalSpend());
                float spend2 = Math.abs(o1.getInsights().getTotalSpend());
                return Float.compare(spend1, spend2);
            } catch (NullPointerException ex) {
                return 0;
            }
        }
    }

    /**
     * Sorts in place by descending transDate, so larger values come first; both values go through
     * Float.compare. A null list is ignored through the caught exception.
     */
    public static void sortTransactionsByDate(List<OndotTransaction> transactions) {
        try {
            Collections.sort(transactions, (o1, o2) -> compareTransDate(o1, o2));
        } catch (NullPointerException ex) {
        }
    }

    private static int compareTransDate(OndotTransaction o1, OndotTransaction o2) {
        try {
            return Float.compare(o2.getTransDate(), o1.getTransDate());
        } catch (NullPointerException ex) {
            return 0;
        }
    }


    /**
     * When isAscending, orders by merchant name ascending; otherwise orders by region descending.
     * A missing name or region makes the pair compare as equal, which inside a TreeMap merges the
     * two headers into one entry.
     */
    private static int compareByNameOrRegion(boolean isAscending, MySpendTransactionHeader first, MySpendTransactionHeader second) {
        try {
            return isAscending
                    ? first.getMerchantName().compareTo(second.getMerchantName())
                    : second.getRegion().compareTo(first.getRegion());
        } catch (NullPointerException ex) {
            return 0;
        }
    }

    /**
     * Orders descending by total spend, with ties broken by merchant name ascending.
     */
    private static int compareByTotalSpendThenName(MySpendTransactionHeader a, MySpendTransactionHeader b) {
        return b.getTotalSpend() == a.getTotalSpend()
                ? a.getMerchantName().compareTo(b.getMerchantName())
                : Double.compare(b.getTotalSpend(), a.getTotalSpend());
    }

    /**
     * Returns a new TreeMap ordered by compareByNameOrRegion, leaving the input map as it was.
     * Headers that compare as equal share one key, and putAll keeps the value put last. A null
     * input map returns null.
     */
    public static Map<MySpendTransactionHeader, List<OndotTransaction>> sortTransactionHeaderByName(boolean isAscending, Map<MySpendTransactionHeader, List<OndotTransaction>> transactionHeaders) {
        try {

            Map<MySpendTransactionHeader, List<OndotTransaction>> sortedHeaders = new TreeMap<>((a, b) -> compareByNameOrRegion(isAscending, a, b));

            sortedHeaders.putAll(transactionHeaders);

            return sortedHeaders;
        } catch (NullPointerException e) {

        }
        return null;
    }

    /**
     * Uses the same copy-into-TreeMap approach, ordered by compareByTotalSpendThenName. A
     * NullPointerException during insertion, such as from a missing merchant name, returns null
     * instead of a partial map.
     */
    public static Map<MySpendTransactionHeader, List<OndotTransaction>> sortTransactionHeaderByTotalSpend(Map<MySpendTransactionHeader, List<OndotTransaction>> transactionHeaders) {
        try {
            Map<MySpendTransactionHeader, List<OndotTransaction>> sortedHeaders = new TreeMap<>((MySpendTransactionHeader a, MySpendTransactionHeader b) -> compareByTotalSpendThenName(a, b));

            sortedHeaders.putAll(transactionHeaders);
            return sortedHeaders;
        } catch (NullPointerException e) {

        }
        return null;
    }

    /**
     * Orders headers by transaction count through TransactionCountComparator, which looks up each
     * header's list in the same input map while putAll inserts them.
     */
    public static Map<MySpendTransactionHeader, List<OndotTransaction>> sortTransactionHeaderByTransactionCount(Map<MySpendTransactionHeader, List<OndotTransaction>> transactionHeaders) {
        try {
            Map<MySpendTransactionHeader, List<OndotTransaction>> sortedHeaders = new TreeMap<>(new TransactionCountComparator(transactionHeaders));

            sortedHeaders.putAll(transactionHeaders);
            return sortedHeaders;
        } catch (NullPointerException e) {

        }
        return null;
    }

    /**
     * Orders headers by the size of their transaction lists in the supplied map, largest first,
     * then by newest transaction, then by total spend. Because it is a raw Comparator, both
     * arguments are cast to MySpendTransactionHeader.
     */
    public static class TransactionCountComparator implements Comparator {
        /**
         * This is the caller's map itself: every comparison reads it, and the date step sorts its
         * lists in place.
         */
        private Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader;

        public TransactionCountComparator(Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader) {
            this.transactionsByHeader = transactionsByHeader;
        }

        @Override
        public int compare(Object o1, Object o2) {
            try {
                return compareTransactionCount((MySpendTransactionHeader) o1, (MySpendTransactionHeader) o2);
            } catch (NullPointerException ex) {
                return 0;
            }
        }

        /**
         * Headers without a list sort after those with one. Equal sizes fall back to the newest
         * transaction in each list, and equal newest dates fall back to total spend. Example:
         * lists of 3 and 5 transactions put the five-transaction header first.
         */
        public int compareTransactionCount(MySpendTransactionHeader a, MySpendTransactionHeader b) {
            List<OndotTransaction> transactionsA = transactionsByHeader.get(a);
            List<OndotTransaction> transactionsB = transactionsByHeader.get(b);

            if (transactionsA == null && transactionsB == null) {
                return 0;
            }
            if (transactionsA == null) {
                return 1;
            }
            if (transactionsB == null) {
                return -1;
            }

            if (transactionsA.size() > transactionsB.size()) {
                return -1;
            }
            if (transactionsA.size() < transactionsB.size()) {
                return 1;
            }

            // If transaction counts are the same, compare based on transaction dates
            int transactionComparison = compareTransactionLists(transactionsA, transactionsB);
            if (transactionComparison == 0) {
                // If transaction dates are the same, compare based on total spend
                return compareTotalSpend(a, b);
            }
            return transactionComparison;
        }

        /**
         * Sorts both lists in place, newest first, and then compares their first entries, so the
         * header with the more recent latest transaction comes first. The lists belong to the
         * caller's map and keep this order afterwards.
         */
        private int compareTransactionLists(List<OndotTransaction> transactionsA, List<OndotTransaction> transactionsB) {
            try {
                Collections.sort(transactionsA, (o1, o2) -> compareTransactionDates(o1, o2));
                Collections.sort(transactionsB, (o1, o2) -> compareTransactionDates(o1, o2));
                return compareTransactionDates(transactionsA.get(0), transactionsB.get(0));
            } catch (NullPointerException ex) {
                return 0;
            }
        }

        /**
         * Puts the larger transDate first: returns -1 when A is later, 1 when B is later, and 0
         * when they are equal.
         */
        private int compareTransactionDates(OndotTransaction transactionA, OndotTransaction transactionB) {
            if (transactionA.getTransDate() == transactionB.getTransDate())
                return 0;
            else if (transactionA.getTransDate() >= transactionB.getTransDate()) {
                return -1;
            }
            return 1;
        }


        /**
         * Puts the larger total spend first. Equal totals give -1, so this final step never
         * reports a tie.
         */
        private int compareTotalSpend(MySpendTransactionHeader a, MySpendTransactionHeader b) {
            try {
                return a.getTotalSpend() >= b.getTotalSpend() ? -1 : 1;
            } catch (NullPointerException e) {
                return 0;
            }
        }
    }

    /**
     * displayAmount must be non-null, because contains is called on it directly.
     */
    public static String removeNegativeFromString(String displayAmount) {
        String amount = displayAmount;
        if (!displayAmount.contains("")) {
            return amount;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("");
        amount = builder.append(displayAmount.replace("", "")).toString();
        return amount;
    }
}
