/*
 * Lets the user choose how a recurring transfer ends (when cancelled, after a number of transfers,
 * or on a chosen date) and hands that choice back to the launching activity. onActivityCreated
 * wires the three rows, reads the current SRTEndConfigurationData from the "ENDCONFIGKEY" intent
 * extra and prefills the matching field. Each row's handler ends in setResultAndFinish, which
 * writes the key and value into that same object and returns it with RESULT_OK. The date row goes
 * through the DATE_PICKER dialog; a date below the minimum raises an alert whose confirmation,
 * received over the event bus between onResume and onPause, reopens the picker.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView.OnEditorActionListener;

import androidx.cardview.widget.CardView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.branding.MUIBrandingManager;
import com.banking.bankinglibrary.components.InputFilterMinMax;
import com.banking.bankinglibrary.events.DialogConfirmationEvent;
import com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition.RepeatFrequencyLifeType;
import com.banking.bankinglibrary.tab.components.MyEditText;
import com.banking.bankinglibrary.tab.components.TextView;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import theme.BrandingColors;

import dialog.AlertDialogFragment;

import base.BankingFragment;

import com.squareup.otto.Subscribe;

public class SRTCreateSubscriptionEndsConfigurationFragment extends BankingFragment implements View.OnClickListener
{
  
  /**
   * Read from the intent, changed in place by setResultAndFinish and sent back. It must be
   * non-null before any row handler or the date dialog runs, because those paths call methods on
   * it.
   */
  public SRTEndConfigurationData endConfigData;
  
  public RelativeLayout whenCancelRow;
  
  public RelativeLayout endDateRow;
  
  public RelativeLayout noOfTransfersRow;
  
  public MyEditText noOfTransfersValue;
  
  public TextView endDateValue;
  
  public BrandingColors brandingTheme;
  
  /**
   * Expected in "MMM dd, yyyy" form and set only when the "STARTDATE" extra exists. When present
   * it becomes the date picker's minimum; when absent the current date is used.
   */
  public String startDate;
  
  private static final int DATE_PICKER = 100;
  
  /**
   * Together with maxTransfers these bound the transfer count through the InputFilterMinMax on the
   * count field.
   */
  public final long minTransfers = 1;
  
  public final long maxTransfers = 99;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    // Inflated without a parent; the view is kept in rootView, which adjustCardMargins searches.
    View layoutView = getThemedInflater(inflater).inflate(R.layout.srt_end_configuration_fragment_layout, null);
    this.rootView = layoutView;
    return this.rootView;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    whenCancelRow = (RelativeLayout) findViewById(R.id.when_cancel_row);
    whenCancelRow.setOnClickListener(this);
    endDateValue = (TextView) findViewById(R.id.end_date_value);
    endDateRow = (RelativeLayout) findViewById(R.id.end_date_row);
    endDateRow.setOnClickListener(endDateClickListener);
    noOfTransfersRow = (RelativeLayout) findViewById(R.id.no_of_transfers_row);
    
    noOfTransfersRow.setOnClickListener(this);
    noOfTransfersValue = (MyEditText) findViewById(R.id.no_of_transfers_value);
    // The filter applies to typed input, so the count field works within 1 to 99 as
    // InputFilterMinMax allows.
    noOfTransfersValue.setFilters(new InputFilter[] { new InputFilterMinMax(minTransfers,
        maxTransfers) });
    // The field starts unfocused; tapping its row in onClick focuses it and asks for the keyboard.
    noOfTransfersValue.clearFocus();
    noOfTransfersValue.setOnEditorActionListener(noOfTransfersEditorListener);
    
    // Runs after the lookups above because it styles endDateValue and noOfTransfersValue directly.
    applyBranding();
    
    Intent activityIntent = getIntent();
    // populateEndConfiguration reads the key from this object straight away, so the extra has to
    // be present.
    endConfigData = activityIntent.getParcelableExtra("ENDCONFIGKEY");
    populateEndConfiguration(endConfigData);
    if (activityIntent.hasExtra("STARTDATE"))
    {
      startDate = activityIntent.getStringExtra("STARTDATE");
    }
  }
  
  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if (id == R.id.when_cancel_row)
    {
      // The no-end-date choice needs no input, so it finishes at once and sends a display label as
      // the value.
      setResultAndFinish(
          RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_NO_ENDDATE.toString(),
          Utils.getStringResource(R.string.srt_when_cancel_label));
    }
    else if (id == R.id.no_of_transfers_row)
    {
      noOfTransfersValue.requestFocus();
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(noOfTransfersValue, InputMethodManager.SHOW_IMPLICIT);
    }
  }
  
  public final OnEditorActionListener noOfTransfersEditorListener = new OnEditorActionListener()
  {
    
    @Override
    public boolean onEditorAction(android.widget.TextView v, int actionId,
        KeyEvent event)
    {
      boolean handled = false;
      // Both the IME Done action and an Enter key commit the count.
      if (actionId == EditorInfo.IME_ACTION_DONE || KeyEvent.KEYCODE_ENTER == event.getKeyCode())
      {
        String transactionsValue = noOfTransfersValue.getText().toString();
        
        // An empty field does nothing and the method returns false, so the screen stays open.
        if (!TextUtils.isEmpty(transactionsValue))
        {
          setResultAndFinish(
              RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_TRANSACTIONS.toString(),
              transactionsValue);
          hideSoftKeyboard();
          handled = true;
        }
      }
      return handled;
    }
  };
  
  /**
   * Overwrites key and value on the shared endConfigData and returns that object. For example,
   * entering 12 sends the transactions life type's string and "12".
   */
  public final void setResultAndFinish(String key, String value)
  {
    Intent creationIntent = new Intent();
    endConfigData.setEndsConfigKey(key);
    endConfigData.setEndsConfigValue(value);
    creationIntent.putExtra("ENDCONFIGKEY", endConfigData);
    getActivity().setResult(Activity.RESULT_OK, creationIntent);
    finish();
    
  }
  
  public final void populateEndConfiguration(SRTEndConfigurationData endConfigData)
  {
    // Only the transactions and end-date types have a field to prefill; the no-end-date type and
    // any other value leave the screen empty.
    RepeatFrequencyLifeType lifeType = RepeatFrequencyLifeType.lifeTypeFromValue(endConfigData.getEndsConfigKey());
    switch (lifeType)
    {
      case SUBSCRIPTION_LIFETYPE_NO_ENDDATE:
        break;
      case SUBSCRIPTION_LIFETYPE_TRANSACTIONS:
        noOfTransfersValue.setText(endConfigData.getEndsConfigValue());
        noOfTransfersValue.clearFocus();
        break;
      case SUBSCRIPTION_LIFETYPE_ENDDATE:
        endDateValue.setText(endConfigData.getEndsConfigValue());
        break;
      default:
        break;
    }
  }
  
  public final View.OnClickListener endDateClickListener = new View.OnClickListener()
  {
    
    @Override
    public void onClick(View v)
    {
      
      // DATE_PICKER is the id that onCreateDialog and onPrepareDialog below handle.
      showDialog(DATE_PICKER);
    }
  };
  
  private void adjustCardMargins()
  {
    // Widens the card's side margins only on a tablet in landscape. It is reached only through
    // applyBranding, so it also depends on branding being enabled.
    if (ThemeUtils.isTabletLayout() && Utils.isLandscape())
    {
      int horizontalMarginForNonWCM = this.getResources().getDimensionPixelSize(
          R.dimen.tablet_landscape_card_view_margin);
      CardView cardView = (CardView) rootView.findViewById(R.id.ends_configuration_card_layout);
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
      params.setMargins(horizontalMarginForNonWCM, 0, horizontalMarginForNonWCM, 0);
      cardView.setLayoutParams(params);
    }
  }
  
  public final void applyBranding()
  {
    // With "Transfers" branding off, the layout's own colours, fonts and margins stay.
    if (Utils.isBrandingEnabled("Transfers"))
    {
      brandingTheme = MUIBrandingManager.INSTANCE.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT);
      int value_color = brandingTheme.getColors().getPrimaryTextColor();
      int label_color = brandingTheme.getColors().getSecondaryTextColor();
      // The same weight-400 typeface goes on every label and value; values take the primary text
      // colour and labels the secondary one.
      Typeface typeface = brandingTheme.getFonts().getTypeface(400);
      TextView when_cancel_label = (TextView) findViewById(R.id.when_cancel_label);
      when_cancel_label.setTextColor(label_color);
      when_cancel_label.setTypeface(typeface);
      endDateValue.setTextColor(value_color);
      endDateValue.setTypeface(typeface);
      TextView end_date_label = (TextView) findViewById(R.id.end_date_label);
      end_date_label.setTextColor(label_color);
      end_date_label.setTypeface(typeface);
      noOfTransfersValue.setTextColor(value_color);
      noOfTransfersValue.setTypeface(typeface);
      TextView no_of_transfers_label = (TextView) findViewById(R.id.no_of_transfers_label);
      no_of_transfers_label.setTextColor(label_color);
      no_of_transfers_label.setTypeface(typeface);
      adjustCardMargins();
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public void onResume()
  {
    // Register ourselves.
    Utils.getBus().register(this);
    super.onResume();
  }
  
  @Override
  public void onPause()
  {
    // Un-register.
    Utils.getBus().unregister(this);
    super.onPause();
  }
  
  // Reopens the date picker once the invalid-date dialog is confirmed.
  @Subscribe
  public void onConfirmationEvent(DialogConfirmationEvent theConfirmation)
  {
    showDialog(DATE_PICKER);
  }
  
  @Override
  public Dialog onCreateDialog(int id)
  {
    
    setCurrentDialogId(id);
    switch (id)
    {
      case (DATE_PICKER):
        DatePickerDialog datePicker = createDatePickerDialog();
        // The minimum is the subscription start when one was passed in, so the end cannot be
        // picked before the start; otherwise it is the current date.
        if (startDate != null)
        {
          datePicker.getDatePicker().setMinDate(
              DateFormatUtils.getDateFromString(startDate, "MMM dd, yyyy").getTime());
        }
        else
        {
          datePicker.getDatePicker().setMinDate(DateFormatUtils.getCurrentDate().getTime());
        }
        datePicker.getDatePicker().setMaxDate(DateFormatUtils.getMaxSelectableDate().getTime());
        return datePicker;
      default:
        return super.onCreateDialog(id);
    }
  }
  
  @Override
  public void onPrepareDialog(int id, Dialog dialog)
  {
    switch (id)
    {
      case DATE_PICKER:
        DatePickerDialog datePickerDialog = (DatePickerDialog) dialog;
        // The stored date is preselected only when the saved key is the end-date type; otherwise
        // the dialog keeps today's date from createDatePickerDialog.
        if (endConfigData.getEndsConfigKey().equals(
            RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_ENDDATE.value))
        {
          final Calendar calendar = Calendar.getInstance();
          calendar.setTimeInMillis(DateFormatUtils.getDateFromString(
              endConfigData.getEndsConfigValue(),
              "MMM dd, yyyy").getTime());
          
          int year = calendar.get(Calendar.YEAR);
          int month = calendar.get(Calendar.MONTH);
          // Calendar.MONTH is zero-based, which matches the month argument updateDate expects.
          int day = calendar.get(Calendar.DATE);
          
          datePickerDialog.getDatePicker().updateDate(year, month, day);
        }
      default:
        break;
    }
  }
  
  private DatePickerDialog createDatePickerDialog()
  {
    // The dialog opens on today's date; onPrepareDialog may move it to the saved end date.
    Date date = new Date();
    Calendar cal = new GregorianCalendar();
    cal.setTime(date);
    DatePickerDialog datePicker = new DatePickerDialog(getActivity(),
        dateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH));
    return datePicker;
  }
  
  public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
  {
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
        int dayOfMonth)
    {
      
      // monthOfYear is zero-based like the GregorianCalendar constructor's month, and the result
      // is midnight local time on the chosen day.
      Calendar selectedDate = new GregorianCalendar(year, monthOfYear,
          dayOfMonth);
      
      Date now = selectedDate.getTime();
      long selectedDateInMilliSec = selectedDate.getTimeInMillis();
      // A day before the picker's minimum shows an information alert carrying a
      // DialogConfirmationEvent, which onConfirmationEvent answers by reopening the picker.
      if (selectedDateInMilliSec < view.getMinDate())
      {
        String title = Utils.getStringResource(R.string.Dialog_Information_Title);
        String message = Utils.getStringResource(R.string.invalid_date_message);
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
            title, -1, message, new DialogConfirmationEvent());
        dialog.showDialog(getFragmentManager(),
            getClass().getName());
      }
      else
      {
        // Uses the same "MMM dd, yyyy" pattern that onPrepareDialog and onCreateDialog parse, so
        // the saved value can be read back later.
        String date = DateFormatUtils.formatDate(now, "MMM dd, yyyy");
        endDateValue.setText(date);
        setResultAndFinish(
            RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_ENDDATE.toString(),
            date);
      }
      
    }
  };
  
  @Override
  public boolean onKeyDown(int id, KeyEvent keyEvent)
  {
    boolean handled = false;
    // Back returns RESULT_CANCELED with an empty intent and sends no configuration; all other keys
    // go to the superclass.
    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)
    {
      Intent creationIntent = new Intent();
      getActivity().setResult(Activity.RESULT_CANCELED,
          creationIntent);
      finish();
      handled = true;
    }
    else
    {
      handled = super.onKeyDown(id, keyEvent);
    }
    return handled;
  }
  
}
