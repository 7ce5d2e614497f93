/*
 * Lets the user set a recurring transfer schedule: its frequency, one or two repeat days, the
 * start date and the end condition. The result goes back to the calling activity as an
 * SRTConfigurationData parcelable under CONFIGKEY. onActivityCreated loads the config from the
 * launching intent or from saved state, and falls back to a one-time default when none is found.
 * setUpConfigViews and setUpRepeatViews then copy the config into the row views. Frequency and day
 * choices open a bottom sheet whose adapter calls onItemSelected, and the shared bottomSheetType
 * and selectingAndValue fields tell that method which value to change. The start date uses a
 * picker dialog with id 100, and the end condition uses a separate activity whose result arrives
 * in onActivityResult; done sets RESULT_OK, while back sets RESULT_CANCELED.
 */
package com.banking.bankinglibrary.activities.fragment;

import theme.BrandingColors;
import theme.ThemeColors;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BottomSheetAdapter;
import dialog.AlertDialogFragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.SRTCreateSubscriptionEndsConfigurationActivity;
import com.banking.bankinglibrary.branding.MUIBrandingManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.banking.bankinglibrary.components.RecyclerDividerDecoration;
import com.banking.bankinglibrary.events.DialogConfirmationEvent;
import com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.SRTRepeatsConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.banking.bankinglibrary.utils.UiStyle;
import com.banking.bankinglibrary.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import base.BankingFragment;

import com.squareup.otto.Subscribe;

/**
 * Serves as the bottom sheet adapter's selection listener, so each sheet opened by showBottomSheet
 * reports the chosen row back through onItemSelected on this instance.
 */
public class SRTCreateSubscriptionConfigurationFragment extends BankingFragment implements BottomSheetAdapter.OnItemSelectedListener {

    public View rootView;
    /**
     * Working copy of the whole schedule; every edit lands here and the done button returns it, so
     * it is non-null once setUpConfigViews has run.
     */
    public SRTConfigurationData configData;
    /**
     * Repeat and end sub-objects of configData, cached in setUpConfigViews; endConfig is replaced
     * in onActivityResult and then written back into configData.
     */
    public SRTRepeatsConfigurationData repeatsConfig;
    public SRTEndConfigurationData endConfig;
    public BrandingColors theme;
    /**
     * Read from the Transfers feature flag in onCreateView; chooses modern styling and the modern
     * bottom sheet layout.
     */
    public boolean isModernUi;
    /**
     * When true, the frequency sheet offers only one-time and monthly.
     */
    public boolean isMultiTransfer;
    public LinearLayout dateRow;
    public Button doneButton;
    public TextView endsValue;
    public ConstraintLayout frequencyRow;
    public RelativeLayout repeatOnRow;
    public RelativeLayout repeatAndRow;
    public RelativeLayout endConfigRow;
    public TextView repeatOnValue;
    public TextView repeatAndValue;
    public TextView repeatFrequencyValue;
    public TextView dateLabel;
    public TextView dateValue;
    /**
     * Holds the sheet only while it is showing; the dismiss listener clears it, so onItemSelected
     * dismisses only a live sheet.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * The list the sheet is showing now; onItemSelected switches on this field rather than on the
     * type the adapter reports.
     */
    public BottomSheetTypes bottomSheetType;
    /**
     * Set by the second-day row so that a day-of-month pick for twice-monthly fills the second
     * slot; onItemSelected clears it once used.
     */
    public boolean selectingAndValue = false;

    public final View.OnClickListener endsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The end screen receives the start date as well as the current end setting; request
            // code 1 is the only code onActivityResult accepts.
            final Intent intent = new Intent(context, SRTCreateSubscriptionEndsConfigurationActivity.class);
            intent.putExtra("ENDCONFIGKEY", endConfig);
            intent.putExtra("STARTDATE", configData.getStartDate());
            startActivityForResult(intent, 1);
        }
    };
    public final View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            SRTRepeatsConfigurationData repeatsConfig = configData.getRepeatsConfig();
            // Twice-monthly days are parsed to numbers so they can be compared and put in order;
            // for example, picks that parse to 20 and 5 are stored back as 5 then 20.
            if (configData.getRepeatFrequency() == SubscriptionFrequencyCondition.RepeatFrequency.MONTHLYTWICE) {
                int day1 = Utils.toNumber(SubscriptionFrequencyCondition.stringToDayOfMonth(repeatsConfig.getRepeatsOnValue()));
                int day2 = Utils.toNumber(SubscriptionFrequencyCondition.stringToDayOfMonth(repeatsConfig.getRepeatsAndValue()));
                // Two equal days are rejected: the alert shows and the return skips setting any
                // result, so the screen stays open.
                if (day1 == day2) {
                    final AlertDialogFragment dialog = AlertDialogFragment.newInstance(Utils.getString(R.string.Dialog_Information_Title),
                            -1,
                            Utils.getString(R.string.srt_monthly_twice_equal_message),
                            null);
                    dialog.show(getFragmentManager(), this.getClass().getName());
                    return;
                } else {
                    int temp;
                    if (day1 > day2) {
                        temp = day1;
                        day1 = day2;
                        day2 = temp;
                    }

                    repeatsConfig.setRepeatsOnValue(SubscriptionFrequencyCondition.dayOfMonthToString(day1));
                    repeatsConfig.setRepeatsAndValue(SubscriptionFrequencyCondition.dayOfMonthToString(day2));
                }
            }
            else {
                // Frequencies with no day choice drop any leftover first-day value; the second-day
                // value is cleared for every frequency except twice-monthly.
                if (hasNoDaySelection(configData.getRepeatFrequency())){
                    repeatsConfig.setRepeatsOnValue("");
                }
                repeatsConfig.setRepeatsAndValue("");

            }
            configData.setRepeatsConfig(repeatsConfig);

            // The result intent carries the whole config under CONFIGKEY with RESULT_OK, and then
            // the host is finished.
            final Intent intent = new Intent();
            intent.putExtra("CONFIGKEY", configData);
            getActivity().setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };
    public final View.OnClickListener frequencyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Must be set before showBottomSheet, which reads this field to pick the list and the
            // title.
            bottomSheetType = BottomSheetTypes.FREQUENCY;
            showBottomSheet();
        }
    };
    public final View.OnClickListener repeatOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the flag sends a day-of-month pick to the first slot; the sheet type
            // follows the current frequency.
            selectingAndValue = false;
            bottomSheetType = getBottomSheetTypeForFrequency();
            showBottomSheet();
        }
    };
    public final View.OnClickListener repeatAndClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectingAndValue = true;
            // The second row is shown only for twice-monthly, so it always opens the day-of-month
            // list.
            bottomSheetType = BottomSheetTypes.DAYOFMONTH;
            showBottomSheet();
        }
    };
    public final View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Id 100 is the id that onCreateDialog and onPrepareDialog handle as the start date
            // picker.
            showDialog(100);
        }
    };
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The calendar built from the picked fields sits at local midnight and is checked
            // against the picker's own bounds, which onPrepareDialog sets.
            Calendar date = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            Date selectedDate = date.getTime();
            if (date.getTimeInMillis() < view.getMinDate()) {
                // A pick outside the bounds keeps the old date; the alert carries a
                // DialogConfirmationEvent, the type that onConfirmationEvent subscribes to and
                // answers by reopening the picker.
                final AlertDialogFragment dialog = AlertDialogFragment.newInstance(Utils.getString(R.string.Dialog_Information_Title),
                        -1,
                        Utils.getString(R.string.invalid_date_message),
                        new DialogConfirmationEvent());
                dialog.show(getFragmentManager(), this.getClass().getName());
            } else if (date.getTimeInMillis() > view.getMaxDate()) {
                final AlertDialogFragment dialog = AlertDialogFragment.newInstance(Utils.getString(R.string.Dialog_Information_Title),
                        -1,
                        Utils.getString(R.string.invalid_date_message),
                        new DialogConfirmationEvent());
                dialog.show(getFragmentManager(), this.getClass().getName());
            } else {
                // The start date is kept as text in the MMM dd, yyyy pattern that onPrepareDialog
                // parses back, so both places need the same pattern.
                String newDate = DateFormatUtils.format(selectedDate, "MMM dd, yyyy");
                dateValue.setText(newDate);
                configData.setStartDate(newDate);
            }
        }
    };

    /**
     * Weekly-cycle frequencies, daily included, pick a weekday; monthly ones and any unlisted
     * frequency fall back to the day-of-month list.
     */
    public final BottomSheetTypes getBottomSheetTypeForFrequency() {
        BottomSheetTypes bottomSheetType = BottomSheetTypes.DAYOFMONTH;
        SubscriptionFrequencyCondition.RepeatFrequency frequency = configData.getRepeatFrequency();
        switch(frequency) {
            case DAILY:
            case WEEKLY:
            case BIWEEKLY:
            case EVERY4WEEKS:
            case EVERY8WEEKS:
                bottomSheetType = BottomSheetTypes.DAYOFWEEK;
                break;
            case MONTHLY:
                bottomSheetType =  BottomSheetTypes.DAYOFMONTH;
                break;
            case MONTHLYTWICE:
                bottomSheetType =  BottomSheetTypes.DAYOFMONTH;
                break;
            default:
                break;
        }

        return bottomSheetType;
    }
    /**
     * Offers days 1 to 31 whatever the month's length, each rendered by dayOfMonthToString, the
     * helper paired with the stringToDayOfMonth call in the done button.
     */
    public final List<String> getDayOfMonthOptions() {
        List<String>values = new ArrayList<>();
        for(int dayOfMonth = 1; dayOfMonth <= 31; ++dayOfMonth)
        {
            values.add(SubscriptionFrequencyCondition.dayOfMonthToString(dayOfMonth));
        }
        return values;
    }
    /**
     * Used when no config arrived: one-time, starting today, with no end date and the
     * until-cancelled label as the end value shown in the ends row.
     */
    public final SRTConfigurationData createDefaultConfig() {
        final SRTConfigurationData defaultConfig = new SRTConfigurationData();
        final SRTRepeatsConfigurationData defaultRepeats = new SRTRepeatsConfigurationData();
        final SRTEndConfigurationData defaultEndConfig = new SRTEndConfigurationData();

        defaultConfig.setRepeatFrequency(SubscriptionFrequencyCondition.RepeatFrequency.ONETIME);
        defaultConfig.setStartDate(DateFormatUtils.format(DateFormatUtils.today(), "MMM dd, yyyy"));

        defaultEndConfig.setEndsConfigKey(SubscriptionFrequencyCondition.RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_NO_ENDDATE.toString());
        defaultEndConfig.setEndsConfigValue(Utils.getString(R.string.srt_when_cancel_label));

        defaultConfig.setRepeatsConfig(defaultRepeats);
        defaultConfig.setEndConfig(defaultEndConfig);

        return defaultConfig;
    }
    /**
     * Multi-transfer callers get only one-time and monthly. Otherwise the server keys from
     * TransferUtils decide the list: one-time comes first, then each key in order, mapped through
     * frequencyFromKey. With no keys the full enum is used, and that Arrays.asList list has a
     * fixed size, so callers must not add to it.
     */
    public final List<SubscriptionFrequencyCondition.RepeatFrequency> getFrequencyOptions() {
        List<SubscriptionFrequencyCondition.RepeatFrequency> frequencies = new ArrayList<>();
        if (isMultiTransfer) {
            frequencies.add(SubscriptionFrequencyCondition.RepeatFrequency.ONETIME);
            frequencies.add(SubscriptionFrequencyCondition.RepeatFrequency.MONTHLY);
            return frequencies;
        }

        final List<String> frequencyServerValues = TransferUtils.getFrequencyKeys();
        if (frequencyServerValues == null || frequencyServerValues.isEmpty()){
            frequencies = Arrays.asList(SubscriptionFrequencyCondition.RepeatFrequency.values());
        } else {
            frequencies.add(SubscriptionFrequencyCondition.RepeatFrequency.ONETIME);
            for (String serverValue : frequencyServerValues) {
                frequencies.add(SubscriptionFrequencyCondition.RepeatFrequency.frequencyFromKey(serverValue));
            }
        }
        return frequencies;
    }
    /**
     * True for the frequencies whose repeat-on row is hidden in setUpRepeatViews; the done button
     * uses it to clear a stale first-day value.
     */
    public final boolean hasNoDaySelection(SubscriptionFrequencyCondition.RepeatFrequency frequency) {
        return SubscriptionFrequencyCondition.RepeatFrequency.ONETIME == frequency ||
                SubscriptionFrequencyCondition.RepeatFrequency.DAILY == frequency ||
                SubscriptionFrequencyCondition.RepeatFrequency.QUARTERLY == frequency ||
                SubscriptionFrequencyCondition.RepeatFrequency.SEMIANNUALLY == frequency ||
                SubscriptionFrequencyCondition.RepeatFrequency.ANNUALLY == frequency;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with the themed inflater; the views are looked up later, in onActivityCreated,
        // not here.
        rootView = getThemedInflater(inflater).inflate(R.layout.srt_configuration_fragment_layout, container, false);

        theme = MUIBrandingManager.INSTANCE.getTheme(MUIBrandingManager.PreferredTheme.LIGHT);
        isModernUi = Utils.isFeatureEnabled("Transfers");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        // Views are found first because the listeners, the theming and setUpConfigViews all use
        // the row fields.
        super.onActivityCreated(savedInstanceState);

        findViews();
        dateRow.setOnClickListener(dateClickListener);
        doneButton.setOnClickListener(doneClickListener);
        // applyThemeColor runs before configData is loaded; it only restyles views and sets no
        // text.
        applyThemeColor();
        endConfigRow.setOnClickListener(endsClickListener);
        repeatOnRow.setOnClickListener(repeatOnClickListener);
        repeatAndRow.setOnClickListener(repeatAndClickListener);
        frequencyRow.setOnClickListener(frequencyClickListener);

        // A fresh start reads the caller's config and multi-transfer flag from the intent, while a
        // recreation reads the keys written in onSaveInstanceState. A missing CONFIGKEY leaves
        // configData null, so setUpConfigViews builds the default.
        if (savedInstanceState == null) {
            Intent i = getIntent();
            if (i.hasExtra("CONFIGKEY")) {
                configData = i.getParcelableExtra("CONFIGKEY");
            }
            isMultiTransfer = i.getBooleanExtra("SUBSCRIPTION_FOR_MULTI_TRANSFER_LOAN", false);
        } else {
            configData = savedInstanceState.getParcelable("SAVE_CONFIG_DATA_KEY");
            isMultiTransfer = savedInstanceState.getBoolean("IS_MULTI_TRANSFER_MORTGAGE", false);
        }
        setUpConfigViews();
    }

    /**
     * Caches the value and row views that the listeners use; it must run before setUpConfigViews
     * or applyThemeColor.
     */
    public final void findViews(){
        endsValue = (TextView) findViewById(R.id.ends_value);
        repeatOnValue = (TextView) findViewById(R.id.repeat_on_value);
        repeatAndValue = (TextView) findViewById(R.id.repeat_and_value);
        doneButton = (Button) findViewById(R.id.srt_config_done_button);
        dateLabel = (TextView) findViewById(R.id.srt_config_date_label);
        dateValue = (TextView) findViewById(R.id.srt_config_date_value);
        repeatFrequencyValue = (TextView) findViewById(R.id.repeat_frequency_value);

        dateRow = (LinearLayout) findViewById(R.id.srt_config_date_row);
        repeatOnRow = (RelativeLayout) findViewById(R.id.repeat_on_row);
        repeatAndRow = (RelativeLayout) findViewById(R.id.repeat_and_row);
        frequencyRow = (ConstraintLayout) findViewById(R.id.repeat_frequency_row);
        endConfigRow = (RelativeLayout) findViewById(R.id.end_configuration_row);
    }

    /**
     * The picker opens on today's date; onPrepareDialog later moves it to the stored start date
     * and sets its bounds.
     */
    public final DatePickerDialog createDatePickerDialog(){
        final Date date = new Date();
        final Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        return new DatePickerDialog(getActivity(),
                dateSetListener,
                calendar.get(java.util.Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * Fills in the default config when needed and caches the repeat and end sub-objects before
     * setUpRepeatViews, which reads both fields.
     */
    public final void setUpConfigViews() {
        if (configData == null) {
            configData = createDefaultConfig();
        }
        final SubscriptionFrequencyCondition.RepeatFrequency frequency = configData.getRepeatFrequency();
        // frequency.value is the display text for the frequency row, and frequencyFromValue maps
        // that text back in onItemSelected.
        repeatFrequencyValue.setText(frequency.value);
        repeatsConfig = configData.getRepeatsConfig();
        endConfig = configData.getEndConfig();

        setUpRepeatViews(frequency);

    }
    public final void applyThemeColor() {
        // The classic UI keeps the layout's own colors; only the modern UI applies theme text
        // colors, body font weight 400, the done button style and tablet margins.
        if(isModernUi){
            int primaryTextColor = theme.getTextColors().getPrimaryColor();
            int secondayTextColor = theme.getTextColors().getSecondaryColor();
            Typeface bodyFont = theme.getBodyFont().getTypeface(400);

            TextView repeatFrequencyLabel = (TextView) findViewById(R.id.repeat_frequency_label);
            repeatFrequencyLabel.setTextColor(secondayTextColor);
            repeatFrequencyLabel.setTypeface(bodyFont);

            TextView repeatFrequencyValue = (TextView) findViewById(R.id.repeat_frequency_value);
            repeatFrequencyValue.setTextColor(primaryTextColor);
            repeatFrequencyValue.setTypeface(bodyFont);

            TextView repeatFirstLabel = (TextView) findViewById(R.id.repeat_first_label);
            repeatFirstLabel.setTextColor(secondayTextColor);
            repeatFirstLabel.setTypeface(bodyFont);

            TextView repeatOnValue = (TextView) findViewById(R.id.repeat_on_value);
            repeatOnValue.setTextColor(primaryTextColor);
            repeatOnValue.setTypeface(bodyFont);

            TextView repeatSecondLabel = (TextView) findViewById(R.id.repeat_second_label);
            repeatSecondLabel.setTextColor(secondayTextColor);
            repeatSecondLabel.setTypeface(bodyFont);

            TextView repeatAndValue = (TextView) findViewById(R.id.repeat_and_value);
            repeatAndValue.setTextColor(primaryTextColor);
            repeatAndValue.setTypeface(bodyFont);

            TextView dateLabel = (TextView) findViewById(R.id.srt_config_date_label);
            dateLabel.setTextColor(secondayTextColor);
            dateLabel.setTypeface(bodyFont);

            TextView dateValue = (TextView) findViewById(R.id.srt_config_date_value);
            dateValue.setTextColor(primaryTextColor);
            dateValue.setTypeface(bodyFont);

            TextView endsLabel = (TextView) findViewById(R.id.ends_label);
            endsLabel.setTextColor(secondayTextColor);
            endsLabel.setTypeface(bodyFont);

            TextView endsValue = (TextView) findViewById(R.id.ends_value);
            endsValue.setTextColor(primaryTextColor);
            endsValue.setTypeface(bodyFont);

            TextView helpTextView = (TextView) findViewById(R.id.srt_config_help_text);
            helpTextView.setTextColor(secondayTextColor);
            helpTextView.setTypeface(bodyFont);

            styleDoneButton(doneButton);
            applyTabletMargins();
        }
    }
    private void applyTabletMargins() {
        // The margins apply only when both the tablet theme and a tablet device are detected; only
        // the frequency card's left and right margins change, and its top and bottom become zero.
        if (ThemeUtils.isTabletTheme() && Utils.isTablet()) {
            int margin = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);

            CardView frequencyCard = (CardView) rootView.findViewById(R.id.frequency_config_card_layout);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frequencyCard.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
            frequencyCard.setLayoutParams(params);
        }
    }
    private void styleDoneButton(Button btn) {
        // A new rounded shape replaces the background and the tint list then colors it, so the
        // theme's button colors fill the rounded corners.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(UiStyle.CornerRadius.getRadius());

        btn.setBackgroundDrawable(shape);
        btn.setTextColor(theme.getButtonTextColor());
        btn.setTypeface(theme.getBodyFont().getTypeface(500));
        btn.setBackgroundTintList(theme.getButtonTintList());
    }

    /**
     * Builds a new sheet on every call from the current bottomSheetType: the frequency options,
     * the weekdays from the DayOfWeek enum, or the 31 month days.
     */
    public final void showBottomSheet() {
        String title = "";
        List<?> buttonDataList = null;

        switch (bottomSheetType) {
            case FREQUENCY:
                buttonDataList = getFrequencyOptions();
                title = Utils.getString(R.string.srt_repeats_label);
                break;
            case DAYOFWEEK:
                buttonDataList = Arrays.asList(SubscriptionFrequencyCondition.DayOfWeek.values());
                title = Utils.getString(R.string.srt_on_label);
                break;
            case DAYOFMONTH:
                // assume max day of month to be 31
                buttonDataList = getDayOfMonthOptions();
                title = Utils.getString(R.string.srt_on_label);
                break;
        }

        bottomSheetDialog = new BottomSheetDialog(getActivity());
        final View bottomSheetLayout;

        // The modern and classic layouts must both hold the header and list ids looked up below.
        if (isModernUi) {
            bottomSheetLayout = getLayoutInflater().inflate(R.layout.srt_config_bottomsheet_modern_ui, null);
        } else {
            bottomSheetLayout = getLayoutInflater().inflate(R.layout.srt_config_bottomsheet, null);
        }
            // header
        final TextView header = (TextView) bottomSheetLayout.findViewById(R.id.srt_config_sheet_header);
        header.setText(title);
        // The header uses the theme text color at weight 700 in the modern UI, and the classic
        // header background otherwise.
        if (isModernUi) {
            header.setTextColor(theme.getTextColors().getPrimaryColor());
            header.setTypeface(theme.getHeaderFont().getTypeface(700));
        } else {
            header.setBackgroundColor(ThemeColors.getHeaderBackground());
        }

            // recycler view
        final RecyclerView recyclerView = (RecyclerView) bottomSheetLayout.findViewById(R.id.srt_config_sheet_list);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(getActivity(), R.drawable.recyclerview_divider));
        // The adapter gets this fragment as its listener and the current sheet type; the raw List
        // cast lets frequency enums and plain strings share one adapter.
        recyclerView.setAdapter(new BottomSheetAdapter((List)buttonDataList, SRTCreateSubscriptionConfigurationFragment.this, bottomSheetType));

        bottomSheetDialog.setContentView(bottomSheetLayout);
        bottomSheetDialog.show();
        // Clearing the field on dismissal lets onItemSelected tell whether a sheet is still open.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetDialog = null;
            }
        });
    }
    /**
     * Resets the date label and the end row to their repeating defaults first, so switching away
     * from one-time restores them; each case then shows only the rows its frequency uses.
     */
    public final void setUpRepeatViews(SubscriptionFrequencyCondition.RepeatFrequency frequency){
        dateLabel.setText(Utils.getString(R.string.srt_starts_label));
        dateValue.setText(configData.getStartDate());
        endConfigRow.setVisibility(View.VISIBLE);

        switch(frequency){
            // One-time hides the repeat and end rows, relabels the date, and resets the end
            // setting to no end date, so an earlier end choice is not returned.
            case ONETIME:
                repeatOnRow.setVisibility(View.GONE);
                repeatAndRow.setVisibility(View.GONE);
                endConfigRow.setVisibility(View.GONE);
                dateLabel.setText(Utils.getString(R.string.srt_date_label));
                endConfig.setEndsConfigKey(SubscriptionFrequencyCondition.RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_NO_ENDDATE.toString());
                endConfig.setEndsConfigValue(Utils.getString(R.string.srt_when_cancel_label));
                break;
            case DAILY:
                repeatOnRow.setVisibility(View.GONE);
                repeatAndRow.setVisibility(View.GONE);
                break;
            case WEEKLY:
            case BIWEEKLY:
            case EVERY4WEEKS:
            case EVERY8WEEKS:
                repeatOnRow.setVisibility(View.VISIBLE);
                repeatAndRow.setVisibility(View.GONE);
                repeatOnValue.setText(repeatsConfig.getRepeatsOnValue());
                break;
            case MONTHLY:
                repeatOnRow.setVisibility(View.VISIBLE);
                repeatAndRow.setVisibility(View.GONE);
                repeatOnValue.setText(repeatsConfig.getRepeatsOnValue());
                break;
            case MONTHLYTWICE:
                repeatOnRow.setVisibility(View.VISIBLE);
                repeatAndRow.setVisibility(View.VISIBLE);
                repeatOnValue.setText(repeatsConfig.getRepeatsOnValue());
                repeatAndValue.setText(repeatsConfig.getRepeatsAndValue());
                break;
            // Quarterly, semiannual, annual and any other frequency show neither repeat row.
            default:
                repeatOnRow.setVisibility(View.GONE);
                repeatAndRow.setVisibility(View.GONE);
                break;
        }
        // The ends text is refreshed last because the one-time case may have just changed
        // endConfig.
        updateEndsText(endConfig);
    }
    /**
     * A transactions end stores a count as text, which is shown through a plural; for example, a
     * value of 3 selects the quantity-3 form with 3 filled in. Other end types store display text,
     * which is shown as it is.
     */
    public final void updateEndsText(SRTEndConfigurationData endConfig) {
        if(endConfig.getEndsConfigKey().equals(SubscriptionFrequencyCondition.RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_TRANSACTIONS.toString())){
            final int endsValueInt = Utils.toNumber(endConfig.getEndsConfigValue());
            endsValue.setText(Utils.getQuantityString(R.plurals.srt_after_num_of_transfers_text,
                    endsValueInt,
                    endsValueInt));
        }
        else{
            endsValue.setText(endConfig.getEndsConfigValue());
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // removeDialog for the same id runs before each build; the start date picker is the only
        // dialog this method builds itself.
        removeDialog(id);
        switch (id) {
            case 100: return createDatePickerDialog();
            default: return super.onCreateDialog(id);
        }
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 100:
                DatePickerDialog datepickerDialog = (DatePickerDialog)dialog;
                java.util.Calendar c = java.util.Calendar.getInstance();
                // The stored start date text is parsed back so the picker can preselect it.
                Date startConfigDate = DateFormatUtils.parse(configData.getStartDate(), "MMM dd, yyyy");
                c.setTimeInMillis(startConfigDate.getTime());
                int year = c.get(java.util.Calendar.YEAR);
                int month = c.get(java.util.Calendar.MONTH);
                int day = c.get(java.util.Calendar.DAY_OF_MONTH);

                datepickerDialog.getDatePicker().setMinDate(0L);
                // The minimum ends up as today from DateFormatUtils, so dateSetListener rejects
                // any earlier day.
                datepickerDialog.getDatePicker().setMinDate((DateFormatUtils.today().getTime()));

                // With a fixed end date the picker cannot go past that end date; otherwise the
                // last call leaves the limit at one year from today.
                if (endConfig.getEndsConfigKey().equals(SubscriptionFrequencyCondition.RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_ENDDATE.value)){
                    datepickerDialog.getDatePicker().setMaxDate(DateFormatUtils.yearsFromToday(1).getTime());
                    datepickerDialog.getDatePicker().setMaxDate(DateFormatUtils.parse(endConfig.getEndsConfigValue(), "MMM dd, yyyy").getTime());
                }
                else{
                    datepickerDialog.getDatePicker().setMaxDate(DateFormatUtils.yearsFromToday(1).getTime());
                    datepickerDialog.getDatePicker().setMaxDate(datepickerDialog.getDatePicker().getMaxDate());
                }

                // updateDate runs after the bounds are set and moves the picker to the stored
                // start date.
                datepickerDialog.getDatePicker().updateDate(year, month, day);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the host gets RESULT_CANCELED with an empty intent, so edits made here
        // are not returned.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                final Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1, from the ends row, is handled, and a cancelled end screen leaves
        // endConfig unchanged. The new end object is written into configData so that the done
        // button returns it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            endConfig = data.getParcelableExtra("ENDCONFIGKEY");
            updateEndsText(endConfig);
            configData.setEndConfig(endConfig);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onActivityCreated reads on recreation.
        outState.putParcelable("SAVE_CONFIG_DATA_KEY", configData);
        outState.putBoolean("IS_MULTI_TRANSFER_MORTGAGE", isMultiTransfer);
    }

    @Subscribe
    public void onConfirmationEvent(DialogConfirmationEvent event) {
        // Reopens the start date picker after the invalid-date alert sends its confirmation event.
        showDialog(100);
    }

    @Override
    public void onResume() {
        // The fragment is registered only while resumed, so bus events such as the date alert's
        // confirmation reach it only in that window.
        Utils.getEventBus().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        Utils.getEventBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onItemSelected(String value, BottomSheetTypes type) {
        // The sheet is dismissed as soon as any row is picked.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }

        SRTRepeatsConfigurationData repeatsConfig = configData.getRepeatsConfig();

        // The switch uses the field set when the sheet opened, not the type argument.
        switch (bottomSheetType) {
            case FREQUENCY:
                // The chosen text maps back to a frequency. setUpRepeatViews runs before
                // configData stores it and shows the old repeat values until the cases below
                // replace them.
                SubscriptionFrequencyCondition.RepeatFrequency frequency = SubscriptionFrequencyCondition.RepeatFrequency.frequencyFromValue(value);
                setUpRepeatViews(frequency);

                // Weekly-cycle and monthly frequencies get fresh default day values, so a day
                // picked under another frequency is not carried over; the other frequencies keep
                // whatever is stored until the done button clears it.
                switch (frequency) {
                    case ONETIME:
                        break;
                    case DAILY:
                        break;
                    case WEEKLY:
                    case BIWEEKLY:
                    case EVERY4WEEKS:
                    case EVERY8WEEKS:
                        bottomSheetType = BottomSheetTypes.DAYOFWEEK;
                        repeatOnValue.setText(Utils.getString(R.string.srt_default_day));
                        repeatsConfig.setRepeatsOnValue(Utils.getString(R.string.srt_default_day));
                        break;
                    case MONTHLY:
                        bottomSheetType = BottomSheetTypes.DAYOFMONTH;
                        repeatOnValue.setText(Utils.getString(R.string.srt_on_default_value));
                        repeatsConfig.setRepeatsOnValue(Utils.getString(R.string.srt_on_default_value));
                        break;
                    case MONTHLYTWICE:
                        bottomSheetType = BottomSheetTypes.DAYOFMONTH;
                        repeatOnValue.setText(Utils.getString(R.string.srt_on_default_value));
                        repeatAndValue.setText(Utils.getString(R.string.srt_and_default_value));
                        repeatsConfig.setRepeatsOnValue(Utils.getString(R.string.srt_on_default_value));
                        repeatsConfig.setRepeatsAndValue(Utils.getString(R.string.srt_and_default_value));
                        break;
                    case QUARTERLY:
                        break;
                    case SEMIANNUALLY:
                        break;
                    case ANNUALLY:
                        break;
                    default:
                        break;
                }
                repeatFrequencyValue.setText(value);
                configData.setRepeatFrequency(frequency);
                break;
            case DAYOFWEEK:
                repeatsConfig.setRepeatsOnValue(value);
                repeatOnValue.setText(value);
                break;
            case DAYOFMONTH:
                // For twice-monthly, the flag set by the row click chooses the slot; any other
                // frequency has only the first slot.
                if (configData.getRepeatFrequency() == SubscriptionFrequencyCondition.RepeatFrequency.MONTHLYTWICE) {
                    if (selectingAndValue) {
                        selectingAndValue = false;
                        repeatsConfig.setRepeatsAndValue(value);
                        repeatAndValue.setText(value);
                    } else {
                        repeatsConfig.setRepeatsOnValue(value);
                        repeatOnValue.setText(value);
                    }
                } else {
                    repeatsConfig.setRepeatsOnValue(value);
                    repeatOnValue.setText(value);
                }
                break;
        }

        configData.setRepeatsConfig(repeatsConfig);
    }

    /**
     * Decides both the list that showBottomSheet shows and how onItemSelected applies the chosen
     * text.
     */
    public enum BottomSheetTypes {
        FREQUENCY,
        DAYOFWEEK,
        DAYOFMONTH,
    }
}
