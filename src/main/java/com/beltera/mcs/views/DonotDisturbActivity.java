/*
 * Runs a do-not-disturb settings screen with an on/off toggle, a start and end time chosen through
 * time-picker dialogs, and a time zone chosen from a spinner. onCreate starts loader 0, which
 * queries SubscriberProvider.CONTENT_URI with queryProjection. onLoadFinished copies the stored
 * state, start and end epoch millis and zone id into fields and hands them to applyDndSettings,
 * which turns them into hour and minute fields, labels, a spinner selection and the toggle state.
 * buildUserInterface inflates the layout, wires every view and listener, seeds default times from
 * the clock and fills the spinner. The action button runs saveSettings, which checks the picked
 * times and sends nested maps through DonotDisturbViewController.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.DonotDisturbViewController;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.widgets.CustomTimePickerFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;
import androidx.loader.content.CursorLoader;
/**
 * Holds the on-screen times as 24-hour hour and minute fields that the pickers, the label
 * builders, applyDndSettings and saveSettings all read and write. The view fields are assigned in
 * buildUserInterface; every other method that touches them needs that to have run first.
 */
public class DonotDisturbActivity extends BaseActivity implements View.OnClickListener {

	public static final int END_TIME_DIALOG_ID = 102;
	public static final int START_TIME_DIALOG_ID = 101;
	/**
	 * Passed as the projection of the CursorLoader built in onCreateLoader. onLoadFinished finds
	 * each column with getColumnIndex by name, so the order of the five entries does not affect
	 * how rows are read.
	 */
	static final String[] queryProjection;

	/**
	 * Both pairs hold 24-hour values, as TimePicker callbacks and Calendar HOUR_OF_DAY supply
	 * them; only the label methods convert them to 12-hour form for display.
	 */
	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;
	TextView startTimeView;
	TextView endTimeView;
	TextView descriptionView;
	TextView toggleDescriptionView;
	TextView titleView;
	LinearLayout timeContainer;
	LinearLayout timeZoneInnerLayout;
	LinearLayout titleLayout;
	CustomSpinner timeZoneSpinner;
	ToggleButton toggleButton;
	/**
	 * Accessibility text for the toggle, set to the on or off resource string whenever the checked
	 * state is applied.
	 */
	private String toggleStatusText;
	private String toggleState;
	private String timeZoneId;
	ArrayList<TimeZoneOption> timeZoneOptions = new ArrayList<TimeZoneOption>();
	/**
	 * -1 marks that no time has been read from the provider yet; applyDndSettings leaves the time
	 * fields alone unless both values differ from -1.
	 */
	private long startTimeMillis = -1L;
	private long endTimeMillis = -1L;
	/**
	 * Method references to onStartTimeSet and onEndTimeSet, handed to the time-picker dialogs that
	 * onClick opens.
	 */
	private TimePickerDialog.OnTimeSetListener startTimeListener = DonotDisturbActivity.this::onStartTimeSet;
	private TimePickerDialog.OnTimeSetListener endTimeListener = DonotDisturbActivity.this::onEndTimeSet;

	// Columns queried from the subscriber provider
	static {
		int firstKey = StringDecoder.replace();
		String firstColumn = StringDecoder.replace(firstKey * 4 % firstKey != 0
				? StringDecoder.replace("", 121) : "", -46);
		int secondKey = StringDecoder.replace();
		String secondColumn = StringDecoder.replace(secondKey * 2 % secondKey != 0
				? StringDecoder.replace("", 50) : "", 31);
		int thirdKey = StringDecoder.replace();
		String thirdColumn = StringDecoder.replace(thirdKey * 5 % thirdKey != 0
				? StringDecoder.substring(97, "")
				: "", 3);
		int fourthKey = StringDecoder.replace();
		String fourthColumn = StringDecoder.replace(fourthKey * 4 % fourthKey == 0 ? ""
				: StringDecoder.substring(69, ""),
				110);
		int fifthKey = StringDecoder.replace();
		queryProjection = new String[]{firstColumn, secondColumn, thirdColumn, fourthColumn,
				StringDecoder.replace(fifthKey * 5 % fifthKey != 0
				? StringDecoder.replace("", 119)
				: "", 82)};
	}

	/**
	 * Listener for the toggle, attached in buildUserInterface; it also runs when applyDndSettings
	 * calls setChecked with a value different from the current one, because CompoundButton
	 * notifies its listener on every change of state.
	 */
	private void onToggleChanged(CompoundButton buttonView, boolean isChecked) {
		int step = 8;
		String empty = "";
		if (isChecked) {
			String pending;
			if (Integer.parseInt("") != 0) {
				pending = "";
			} else {
				this.toggleStatusText = this.getString(R.string.app_dnd_donotDisturb_toggle_status_on);
				step = 2;
				pending = "";
			}
			DonotDisturbActivity target = null;
			View descriptionTarget;
			DonotDisturbActivity source;
			if (step != 0) {
				descriptionTarget = this.toggleDescriptionView;
				source = this;
			} else {
				empty = pending;
				descriptionTarget = null;
				source = null;
			}
			if (Integer.parseInt(empty) == 0) {
				descriptionTarget.setContentDescription(source.toggleStatusText);
				target = this;
			}
			// 0 is View.VISIBLE, so the start and end time rows appear only while the toggle is
			// on.
			target.timeContainer.setVisibility(0);
		} else {
			if (Integer.parseInt("") == 0) {
				this.toggleStatusText = this.getString(R.string.app_dnd_donotDisturb_toggle_status_off);
			}
			this.toggleDescriptionView.setContentDescription(this.toggleStatusText);
			// 8 is View.GONE, which hides the time rows and removes their space from the layout.
			this.timeContainer.setVisibility(8);
		}
		// The title layout description includes the toggle's content description, so it has to be
		// rebuilt after the status text changes.
		this.updateToggleDescription();
	}

	/**
	 * Handles only loader 0 and a non-null cursor; any other loader id leaves the screen
	 * untouched.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		super.onLoadFinished(loader, cursor);
		if (cursor != null && loader.getId() == 0) {
			String state;
			// Each row overwrites the same fields, so with several rows the last one wins; with no
			// rows the fields keep their prior values and applyDndSettings still runs.
			while (true) {
				boolean hasNext = cursor.moveToNext();
				DonotDisturbActivity target = null;
				state = null;
				if (!hasNext) {
					break;
				}
				int stateKey = StringDecoder.replace();
				this.toggleState = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(stateKey * 3 % stateKey == 0
						? ""
						: StringDecoder.substring(46, ""), 6)));
				int startKey = StringDecoder.replace();
				String startValue = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(startKey * 4
						% startKey == 0 ? ""
						: StringDecoder.substring(26, ""), 3)));
				DonotDisturbActivity source;
				if (Integer.parseInt("") != 0) {
					source = null;
					startValue = null;
				} else {
					target = this;
					source = target;
				}
				// parseTimeMillis returns the current startTimeMillis when the column is null or
				// empty, so a blank value never resets an earlier one to -1.
				target.startTimeMillis = source.parseTimeMillis(startValue, this.startTimeMillis);
				int endKey = StringDecoder.replace();
				String endValue = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(endKey * 5
						% endKey == 0 ? ""
						: StringDecoder.substring(12, ""), -18)));
				// Long.valueOf throws NumberFormatException if the stored text is not a decimal
				// number; an empty or null value keeps the previous endTimeMillis.
				if (endValue != null && endValue.length() > 0) {
					this.endTimeMillis = Long.valueOf(endValue);
				}
				int zoneKey = StringDecoder.replace();
				this.timeZoneId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(zoneKey * 4 % zoneKey == 0
						? ""
						: StringDecoder.replace("", 105), -46)));
			}
			long startMillis;
			if (Integer.parseInt("") != 0) {
				startMillis = 0L;
			} else {
				state = this.toggleState;
				startMillis = this.startTimeMillis;
			}
			// Applies what was read: a null state turns the toggle off, and missing times or zone
			// leave the pickers at the defaults set in buildUserInterface.
			this.applyDndSettings(state, startMillis, this.endTimeMillis, this.timeZoneId);
			return;
		}
	}

	/**
	 * Stores the picked 24-hour hour and minute and refreshes the start label; nothing is saved
	 * until the action button runs saveSettings.
	 */
	private void onStartTimeSet(TimePicker view, int hour, int minute) {
		if (Integer.parseInt("") == 0) {
			this.startHour = hour;
			hour = minute;
		}

		this.startMinute = hour;
		this.updateStartTimeLabel();
	}

	/**
	 * Turns stored settings into screen state: when both times and a zone are present it selects
	 * the zone in the spinner, extracts hour and minute in that zone, and updates both labels,
	 * then sets the toggle from state.
	 */
	private void applyDndSettings(String state, long startTimeMillis, long endTimeMillis, String timeZoneId) {
		String dateTimeZone = timeZoneId;
		DonotDisturbActivity target = null;
		// All three values are required together; if any is missing, none of the time fields or
		// labels change here.
		if (startTimeMillis != -1L && endTimeMillis != -1L && timeZoneId != null && timeZoneId.length() > 0) {
			// Spinner matching uses the raw stored id, before the zone is remapped below for date
			// formatting.
			this.selectTimeZone(this.timeZoneOptions, timeZoneId);
			int firstKey = StringDecoder.replace();
			// Three specific ids, compared ignoring case, are replaced by other ids for
			// formatting; any other id is passed to the formatter as stored.
			if (timeZoneId.equalsIgnoreCase(StringDecoder.replace(firstKey * 4 % firstKey != 0
					? StringDecoder.replace("", 118) : "", 14))) {
				int mappedKey = StringDecoder.replace();
				dateTimeZone = StringDecoder.replace(mappedKey * 5 % mappedKey == 0 ? ""
						: StringDecoder.substring(37, ""),
						111);
			} else {
				int secondKey = StringDecoder.replace();
				if (timeZoneId.equalsIgnoreCase(StringDecoder.replace(secondKey * 3 % secondKey == 0 ? ""
						: StringDecoder.replace("", 118), -1))) {
					int mappedKey = StringDecoder.replace();
					dateTimeZone = StringDecoder.replace(mappedKey * 5 % mappedKey == 0 ? ""
							: StringDecoder.replace("", 27), 43);
				} else {
					int thirdKey = StringDecoder.replace();
					if (timeZoneId.equalsIgnoreCase(StringDecoder.replace(thirdKey * 3 % thirdKey != 0
							? StringDecoder.substring(84, "") : "", 3))) {
						int mappedKey = StringDecoder.replace();
						dateTimeZone = StringDecoder.replace(mappedKey * 4 % mappedKey != 0
								? StringDecoder.substring(94,
								"") : "", 28);
					}
				}
			}
			int multiplier = 2;
			int endMinuteStep = 4;
			if (startTimeMillis != -1L) {
				int seed;
				int divisor;
				int factor;
				if (Integer.parseInt("") != 0) {
					seed = 1;
					divisor = 1;
					factor = 1;
				} else {
					seed = StringDecoder.replace();
					factor = 2;
					divisor = seed;
				}
				String hourPattern;
				if (seed * factor % divisor != 0) {
					hourPattern = StringDecoder.replace("",
							61);
				} else {
					hourPattern = "";
				}
				// The hour is read by formatting the millis with a pattern in dateTimeZone and
				// parsing the text, so the formatter must return plain digits or Integer.valueOf
				// throws NumberFormatException.
				Integer hour = Integer.valueOf(OndotDateUtils.getDateStringByTimeZone(startTimeMillis,
						Integer.parseInt("") == 0 ? StringDecoder.replace(hourPattern, 513) : hourPattern, dateTimeZone));
				if (Integer.parseInt("") == 0) {
					this.startHour = hour;
				}
				int minuteKey = StringDecoder.replace();
				String minutePattern;
				if (minuteKey * 3 % minuteKey == 0) {
					minutePattern = "";
				} else {
					minutePattern = StringDecoder.substring(101, "");
				}
				int minuteStep;
				if (Integer.parseInt("") != 0) {
					minuteStep = 8;
				} else {
					minutePattern = StringDecoder.replace(minutePattern, 4);
					minuteStep = 7;
				}
				// The minute is extracted the same way as the hour, from the same millis and zone,
				// so both halves describe one instant in the chosen zone.
				this.startMinute = minuteStep != 0
						? Integer.valueOf(OndotDateUtils.getDateStringByTimeZone(startTimeMillis, minutePattern, dateTimeZone))
						: null;
				// Refreshes the start label from startHour and startMinute, which also resets its
				// text colour from any earlier red highlight.
				this.updateStartTimeLabel();
			}
			if (endTimeMillis != -1L) {
				int seed;
				int divisor;
				if (Integer.parseInt("") != 0) {
					seed = 1;
					divisor = 1;
					multiplier = 1;
				} else {
					seed = StringDecoder.replace();
					divisor = seed;
				}
				String hourPattern;
				if (seed * multiplier % divisor == 0) {
					hourPattern = "";
				} else {
					hourPattern = StringDecoder.substring(44, "");
				}
				int hourStep;
				String pending;
				if (Integer.parseInt("") != 0) {
					hourStep = 7;
					pending = "";
				} else {
					hourPattern = StringDecoder.replace(hourPattern, 243);
					hourStep = 13;
					pending = "";
				}
				Integer hour;
				if (hourStep != 0) {
					// The end hour is extracted as for the start, using endTimeMillis and the same
					// mapped zone.
					hour = Integer.valueOf(OndotDateUtils.getDateStringByTimeZone(endTimeMillis, hourPattern, dateTimeZone));
					pending = "";
				} else {
					hour = null;
				}
				if (Integer.parseInt(pending) == 0) {
					this.endHour = hour;
				}
				int minuteKey = StringDecoder.replace();
				String minutePattern;
				if (minuteKey * 4 % minuteKey == 0) {
					minutePattern = "";
				} else {
					minutePattern = StringDecoder.replace("", 57);
				}
				if (Integer.parseInt("") != 0) {
					endMinuteStep = 10;
				} else {
					minutePattern = StringDecoder.replace(minutePattern, 130);
				}
				this.endMinute = endMinuteStep != 0
						? Integer.valueOf(OndotDateUtils.getDateStringByTimeZone(endTimeMillis, minutePattern, dateTimeZone))
						: null;
				// Refreshes the end label and its colour from endHour and endMinute.
				this.updateEndTimeLabel();
			}
		}

		// Only one exact, case-sensitive state value turns the toggle on; setChecked fires
		// onToggleChanged, which shows the time rows.
		if (state != null) {
			int stateKey = StringDecoder.replace();
			if (state.equals(StringDecoder.replace(stateKey * 5 % stateKey != 0
					? StringDecoder.substring(7, "") : "", 63))) {
				ToggleButton toggle = this.toggleButton;
				if (Integer.parseInt("") == 0) {
					toggle.setChecked(true);
					target = this;
				}
				target.toggleStatusText = this.getString(R.string.app_dnd_donotDisturb_toggle_status_on);
				this.toggleDescriptionView.setContentDescription(this.toggleStatusText);
				this.updateToggleDescription();
				return;
			}
		}

		// Reached for a null state or any other value; the toggle is turned off and the off status
		// text is applied.
		ToggleButton toggle = this.toggleButton;
		if (Integer.parseInt("") == 0) {
			toggle.setChecked(false);
			target = this;
		}
		target.toggleStatusText = this.getString(R.string.app_dnd_donotDisturb_toggle_status_off);
		this.toggleDescriptionView.setContentDescription(this.toggleStatusText);
		this.updateToggleDescription();
	}

	/**
	 * Scans every option and keeps the last index whose zoneId matches, ignoring case; with no
	 * match, selected stays 0 and the first entry is chosen.
	 */
	private void selectTimeZone(ArrayList<TimeZoneOption> timeZoneOptions, String timeZoneId) {
		int selected = 0;

		for (int index = 0; index < timeZoneOptions.size(); index++) {
			if (timeZoneOptions.get(index).zoneId.equalsIgnoreCase(timeZoneId)) {
				selected = index;
			}
		}

		// selected starts at 0 and only takes loop indices, so the spinner selection is always
		// applied.
		if (selected != -1) {
			this.timeZoneSpinner.setSelection(selected);
		}
	}

	/**
	 * Returns the parsed value of a non-empty string, otherwise the given default; Long.valueOf
	 * throws NumberFormatException for text that is not a number.
	 */
	private long parseTimeMillis(String startTimeStr, long defaultValue) {
		if (startTimeStr != null && startTimeStr.length() > 0) {
			defaultValue = Long.valueOf(startTimeStr).longValue();
		}

		return defaultValue;
	}

	/**
	 * Runs from the action button: when the toggle is on it insists both times were picked, then
	 * builds a request map and sends it through the controller. With the toggle off it sends the
	 * status with null start, end and zone.
	 */
	private void saveSettings() {
		TextView timeView = this.startTimeView;
		int check = Integer.parseInt("");
		String empty = "";
		int redColor = 1;
		String pending;
		int textColor;
		int colorStep;
		if (check != 0) {
			pending = "";
			textColor = 1;
			colorStep = 12;
		} else {
			textColor = ContextCompat.getColor(this, R.color.color_app_text);
			pending = "";
			colorStep = 7;
		}
		if (colorStep != 0) {
			// Both labels go back to the normal text colour first so a red mark from an earlier
			// failed save clears once the user fixes it.
			timeView.setTextColor(textColor);
			timeView = this.endTimeView;
			pending = "";
		}
		timeView.setTextColor(Integer.parseInt(pending) != 0 ? 1
				: ContextCompat.getColor(this, R.color.color_app_text));
		// Time checks apply only while the toggle is on; an off toggle goes straight to building
		// the request.
		boolean checked = this.toggleButton.isChecked();
		int startStep = 4;
		int endStep = 3;
		checkTimes: {
			if (checked) {
				if (!TextUtils.isEmpty(this.startTimeView.getText().toString())) {
					TextView startView = this.startTimeView;
					String startText;
					Context startContext;
					if (Integer.parseInt("") != 0) {
						startText = null;
						startContext = null;
					} else {
						startText = startView.getText().toString();
						startContext = this;
					}
					// A label still showing the pick-start placeholder, compared ignoring case,
					// counts as not picked just like an empty label.
					if (!startText.equalsIgnoreCase(startContext.getString(R.string.app_dnd_pickStartTime_text))) {
						if (!TextUtils.isEmpty(this.endTimeView.getText().toString())) {
							TextView endView = this.endTimeView;
							String endText;
							Context endContext;
							if (Integer.parseInt("") != 0) {
								endText = null;
								endContext = null;
							} else {
								endText = endView.getText().toString();
								endContext = this;
							}
							if (!endText.equalsIgnoreCase(endContext.getString(R.string.app_dnd_pickEndTime_text))) {
								// Both labels hold real times, so the labelled block is left and
								// the request is built.
								break checkTimes;
							}
						}
						// End time not picked yet: highlight it
						TextView endView = this.endTimeView;
						if (Integer.parseInt("") != 0) {
							endStep = 13;
						} else {
							redColor = ContextCompat.getColor(this, R.color.Red);
						}
						if (endStep != 0) {
							endView.setTextColor(redColor);
							endView = this.endTimeView;
						}
						// The end label shows its hint in red, and the early return means no
						// request is sent.
						endView.setText(this.endTimeView.getHint().toString());
						return;
					}
				}
				// Start time not picked yet: highlight it
				TextView startView = this.startTimeView;
				if (Integer.parseInt("") != 0) {
					startStep = 13;
				} else {
					redColor = ContextCompat.getColor(this, R.color.Red);
				}
				if (startStep != 0) {
					startView.setTextColor(redColor);
					startView = this.startTimeView;
				}
				// The start label is checked first, so when both times are missing only the start
				// label is marked red.
				startView.setText(this.startTimeView.getHint().toString());
				return;
			}
		}
		String statusPending;
		int statusStep;
		if (Integer.parseInt("") != 0) {
			statusPending = "";
			statusStep = 11;
		} else {
			statusPending = "";
			statusStep = 7;
		}
		int statusSeed;
		int statusDivisor;
		int statusShift;
		if (Integer.parseInt(statusStep != 0 ? "" : statusPending) != 0) {
			statusSeed = 1;
			statusDivisor = 1;
			statusShift = 1;
		} else {
			// This status value is what the request carries when the toggle is off; the on branch
			// below replaces it.
			statusSeed = StringDecoder.substring();
			statusShift = 134;
			statusDivisor = statusSeed;
		}
		int builderStep = 5;
		String status = StringDecoder.substring(statusShift,
				statusSeed * 5 % statusDivisor != 0 ? StringDecoder.substring(114, "") : "");
		int arrayStep;
		String arrayPending;
		int[] bits;
		if (Integer.parseInt("") != 0) {
			arrayStep = 8;
			arrayPending = "";
			status = null;
			bits = null;
		} else {
			// Flags for an off toggle: a single entry of 2 passed to getBitmapValue.
			bits = new int[1];
			arrayPending = "";
			arrayStep = 2;
		}
		int bitValue;
		int[] bitTarget;
		int bitIndex;
		if (arrayStep != 0) {
			arrayPending = "";
			bitValue = 2;
			bitTarget = bits;
			bitIndex = 0;
		} else {
			bitIndex = 1;
			bitValue = 1;
			bitTarget = null;
		}
		int bitmap;
		if (Integer.parseInt(arrayPending) != 0) {
			bitmap = 1;
		} else {
			bitTarget[bitIndex] = bitValue;
			bitmap = OnDotApiUtils.getBitmapValue(bits);
		}
		String startTime;
		String zone;
		String endTime;
		// Start, end and zone are filled in only for an enabled window.
		if (this.toggleButton.isChecked()) {
			int enabledSeed;
			int enabledDivisor;
			int enabledShift;
			if (Integer.parseInt("") != 0) {
				enabledSeed = 1;
				enabledDivisor = 1;
				enabledShift = 1;
			} else {
				enabledSeed = StringDecoder.substring();
				enabledShift = -47;
				enabledDivisor = enabledSeed;
			}
			status = StringDecoder.substring(enabledShift,
					enabledSeed * 5 % enabledDivisor == 0 ? ""
					: StringDecoder.substring(87, ""));
			int startBuilderStep;
			StringBuilder startBuilder;
			String timePending;
			if (Integer.parseInt("") != 0) {
				startBuilderStep = 10;
				timePending = "";
				startBuilder = null;
				status = null;
			} else {
				startBuilder = new StringBuilder();
				timePending = "";
				startBuilderStep = 9;
			}
			String part;
			if (startBuilderStep != 0) {
				// The start time text is built from twoDigits of the hour followed by twoDigits of
				// the minute, both in 24-hour form.
				part = twoDigits(this.startHour);
				timePending = "";
			} else {
				part = null;
			}
			int partCheck = Integer.parseInt(timePending);
			int endMinuteStep = 15;
			int separatorStep;
			if (partCheck != 0) {
				separatorStep = 15;
			} else {
				startBuilder.append(part);
				timePending = "";
				separatorStep = 3;
				part = "";
			}
			int minute;
			if (separatorStep != 0) {
				startBuilder.append(part);
				minute = this.startMinute;
				timePending = "";
			} else {
				minute = 1;
			}
			if (Integer.parseInt(timePending) != 0) {
				startTime = null;
			} else {
				startTime = startBuilder.append(twoDigits(minute)).toString();
				builderStep = 4;
				timePending = "";
			}
			StringBuilder endBuilder;
			if (builderStep != 0) {
				endBuilder = new StringBuilder();
				timePending = "";
			} else {
				startTime = null;
				endBuilder = null;
			}
			String endPart;
			int endPartStep;
			if (Integer.parseInt(timePending) != 0) {
				endPart = null;
				endPartStep = 11;
			} else {
				// The end time text is built from endHour and endMinute in the same way as the
				// start text.
				endPart = twoDigits(this.endHour);
				endPartStep = 14;
				timePending = "";
			}
			if (endPartStep != 0) {
				endBuilder.append(endPart);
				timePending = "";
				endPart = "";
			}
			int endMinuteValue;
			if (Integer.parseInt(timePending) != 0) {
				endMinuteValue = 1;
			} else {
				endBuilder.append(endPart);
				endMinuteValue = this.endMinute;
				timePending = "";
				endMinuteStep = 2;
			}
			if (endMinuteStep != 0) {
				endTime = endBuilder.append(twoDigits(endMinuteValue)).toString();
				timePending = "";
			} else {
				endTime = null;
			}
			int position;
			if (Integer.parseInt(timePending) != 0) {
				position = 1;
				endTime = null;
			} else {
				position = 0;
			}
			// Uses the spinner's current position; position stays 0 if the spinner reports -1 for
			// no selection.
			if (this.timeZoneSpinner.getSelectedItemPosition() != -1) {
				position = this.timeZoneSpinner.getSelectedItemPosition();
			}
			ArrayList<TimeZoneOption> options = this.timeZoneOptions;
			int optionStep;
			TimeZoneOption option;
			if (Integer.parseInt("") != 0) {
				empty = "";
				optionStep = 11;
				option = null;
			} else {
				// The position indexes timeZoneOptions directly, which relies on the spinner
				// adapter having been built from this same list in fillTimeZone.
				option = options.get(position);
				optionStep = 6;
			}
			if (optionStep != 0) {
				zone = option.zoneId;
				empty = "";
			} else {
				zone = null;
			}
			int flagStep;
			int[] flags;
			int[] flagValues;
			if (Integer.parseInt(empty) != 0) {
				flagStep = 11;
				flags = null;
				flagValues = null;
			} else {
				// An enabled window sends flags 2 and 3 to getBitmapValue, replacing the
				// single-flag value computed above.
				flags = new int[2];
				flagValues = flags;
				flagStep = 12;
			}
			if (flagStep != 0) {
				flags[0] = 2;
				flags = flagValues;
			}
			flags[1] = 3;
			bitmap = OnDotApiUtils.getBitmapValue(flagValues);
		} else {
			// With the toggle off these three entries are still put into the map, with null
			// values.
			startTime = null;
			zone = null;
			endTime = null;
		}
		// Builds three levels: the outer map sent to the controller holds the bitmap and a middle
		// map, and the middle map holds the map of status, start, end and zone.
		Map<String, Object> wrapper = new HashMap<>();
		Map<String, Object> request;
		if (Integer.parseInt("") != 0) {
			request = null;
		} else {
			Map<String, Object> nested = new HashMap<>();
			request = wrapper;
			wrapper = nested;
		}
		Map<String, Object> dndValues = new HashMap<>();
		int statusKey = StringDecoder.substring();
		dndValues.put(StringDecoder.substring(99,
				statusKey * 5 % statusKey != 0
				? StringDecoder.replace("", 80)
				: ""), status);
		int startKey = StringDecoder.substring();
		dndValues.put(StringDecoder.substring(54,
				startKey * 3 % startKey != 0
				? StringDecoder.substring(114, "")
				: ""), startTime);
		int endKey = StringDecoder.substring();
		dndValues.put(StringDecoder.substring(777,
				endKey * 5 % endKey != 0
				? StringDecoder.substring(108, "")
				: ""), endTime);
		int zoneKey = StringDecoder.substring();
		dndValues.put(StringDecoder.substring(759,
				zoneKey * 4 % zoneKey != 0
				? StringDecoder.substring(51, "")
				: ""), zone);
		int wrapperKey = StringDecoder.substring();
		wrapper.put(StringDecoder.substring(105,
				wrapperKey * 3 % wrapperKey == 0 ? ""
				: StringDecoder.substring(18, "")), dndValues);
		int bitmapKey = StringDecoder.substring();
		request.put(StringDecoder.substring(-15,
				bitmapKey * 5 % bitmapKey == 0 ? ""
				: StringDecoder.substring(98, "")), bitmap);
		int requestKey = StringDecoder.substring();
		request.put(StringDecoder.substring(6,
				requestKey * 5 % requestKey != 0
				? StringDecoder.replace("", 32) : ""), wrapper);
		// The controller is created on first use, here and in requestData, so whichever runs first
		// creates it.
		if (this.controller == null) {
			this.controller = new DonotDisturbViewController(this, this);
		}
		BaseViewController viewController = this.controller;
		int commandStep;
		int commandShift;
		if (Integer.parseInt("") != 0) {
			commandStep = 11;
			commandShift = 1;
		} else {
			commandShift = -34;
			commandStep = 7;
		}
		int commandSeed;
		int commandDivisor;
		if (commandStep != 0) {
			commandSeed = StringDecoder.substring();
			commandDivisor = commandSeed;
		} else {
			commandSeed = 1;
			commandDivisor = 1;
		}
		// Hands the outer map to the controller under a command name; the controller decides what
		// happens with it.
		viewController.requestData(StringDecoder.substring(commandShift,
				commandSeed * 4 % commandDivisor != 0 ? StringDecoder.replace("", 108) : ""), request);
	}

	/**
	 * Builds the content description of the title layout from the title text, a separator, the
	 * description text, a space and the toggle's content description, so accessibility tools read
	 * the whole row as one item.
	 */
	private void updateToggleDescription() {
		StringBuilder description = new StringBuilder(100);
		description.append(this.titleView.getText().toString());
		int key = StringDecoder.substring();
		description.append(StringDecoder.substring(3,
				key * 4 % key != 0
				? StringDecoder.replace("", 20) : ""));
		String empty = "";
		int step;
		String pending;
		if (Integer.parseInt("") != 0) {
			step = 6;
			pending = "";
		} else {
			description.append(this.descriptionView.getText().toString());
			step = 8;
			pending = "";
		}
		if (step != 0) {
			description.append(" ");
		} else {
			empty = pending;
		}
		if (Integer.parseInt(empty) == 0) {
			// getContentDescription must not be null here, which is why buildUserInterface sets
			// the toggle description before its first call to this method.
			description.append(this.toggleDescriptionView.getContentDescription().toString());
		}
		this.titleLayout.setContentDescription(description);
	}

	/**
	 * Writes endHour and endMinute into the end label in 12-hour form with a morning or afternoon
	 * suffix, and resets the label colour.
	 */
	private void updateEndTimeLabel() {
		TextView view = this.endTimeView;
		String empty = "";
		int check = Integer.parseInt("");
		String pending = "";
		int minuteStep = 5;
		int seed = 1;
		int displayHour = 12;
		String colorPending;
		int colorStep;
		int color;
		if (check != 0) {
			colorPending = "";
			colorStep = 5;
			color = 1;
		} else {
			color = ContextCompat.getColor(this, R.color.color_app_text);
			colorPending = "";
			colorStep = 12;
		}
		int value;
		if (colorStep != 0) {
			view.setTextColor(color);
			value = this.endHour;
			colorPending = "";
		} else {
			value = 1;
		}
		int hour;
		if (Integer.parseInt(colorPending) != 0) {
			hour = 1;
		} else {
			seed = StringDecoder.replace();
			hour = value;
			value = seed;
		}
		int suffixStep = 4;
		String suffix;
		if (seed * 4 % value != 0) {
			suffix = StringDecoder.substring(55,
					"");
		} else {
			suffix = "";
		}
		if (Integer.parseInt("") == 0) {
			suffix = StringDecoder.replace(suffix, 60);
		}
		// Convert to 12-hour display
		if (hour >= 12) {
			int key = StringDecoder.replace();
			String afternoonSuffix;
			if (key * 5 % key != 0) {
				afternoonSuffix = StringDecoder.substring(55, "");
			} else {
				afternoonSuffix = "";
			}
			suffix = Integer.parseInt("") == 0 ? StringDecoder.replace(afternoonSuffix, 729) : afternoonSuffix;
			// Hours above 12 lose 12, so 18 shows as 6 with the afternoon suffix, while 12 stays
			// 12 with that suffix.
			if (hour > 12) {
				hour -= 12;
			}
		}
		// displayHour starts at 12, so midnight (hour 0) shows as 12 with the morning suffix.
		if (hour != 0) {
			displayHour = hour;
		}
		TextView label = this.endTimeView;
		int builderCheck = Integer.parseInt("");
		StringBuilder suffixBuilder = null;
		int builderStep;
		String builderPending;
		StringBuilder timeBuilder;
		if (builderCheck != 0) {
			builderStep = 6;
			builderPending = "";
			timeBuilder = null;
		} else {
			timeBuilder = new StringBuilder();
			builderPending = "";
			builderStep = 15;
		}
		if (builderStep != 0) {
			timeBuilder.append(twoDigits(displayHour));
			builderPending = "";
		}
		if (Integer.parseInt(builderPending) != 0) {
			pending = builderPending;
		} else {
			timeBuilder.append("");
			minuteStep = 11;
		}
		String minuteText;
		if (minuteStep != 0) {
			minuteText = twoDigits(this.endMinute);
		} else {
			empty = pending;
			minuteText = null;
		}
		if (Integer.parseInt(empty) != 0) {
			suffixStep = 11;
		} else {
			timeBuilder.append(minuteText);
			suffixBuilder = new StringBuilder();
		}
		if (suffixStep != 0) {
			suffixBuilder.append(" ");
		}
		// The final text is the hour, then the minute, then a space and the suffix.
		label.setText(timeBuilder.append(suffixBuilder.append(suffix).toString()));
	}

	/**
	 * Same conversion as updateEndTimeLabel but for startHour and startMinute, for example 0 shows
	 * as 12 with the morning suffix and 15 shows as 3 with the afternoon suffix.
	 */
	private void updateStartTimeLabel() {
		TextView view = this.startTimeView;
		String empty = "";
		int check = Integer.parseInt("");
		String pending = "";
		int seed = 1;
		int colorStep;
		String colorPending;
		int color;
		if (check != 0) {
			colorStep = 14;
			colorPending = "";
			color = 1;
		} else {
			color = ContextCompat.getColor(this, R.color.color_app_text);
			colorPending = "";
			colorStep = 4;
		}
		int value;
		if (colorStep != 0) {
			view.setTextColor(color);
			value = this.startHour;
			colorPending = "";
		} else {
			value = 1;
		}
		int hour;
		if (Integer.parseInt(colorPending) != 0) {
			hour = 1;
		} else {
			seed = StringDecoder.replace();
			hour = value;
			value = seed;
		}
		int suffixStep = 3;
		String suffix;
		if (seed * 3 % value != 0) {
			suffix = StringDecoder.replace("", 8);
		} else {
			suffix = "";
		}
		if (Integer.parseInt("") == 0) {
			suffix = StringDecoder.replace(suffix, 164);
		}
		int minuteStep = 12;
		// Convert to 12-hour display
		if (hour >= 12) {
			int key = StringDecoder.replace();
			if (key * 5 % key == 0) {
				suffix = "";
			} else {
				suffix = StringDecoder.replace("", 19);
			}
			if (Integer.parseInt("") == 0) {
				suffix = StringDecoder.replace(suffix, 915);
			}
			if (hour > 12) {
				hour -= 12;
			}
		}
		// Here midnight is mapped to 12 by reassigning hour, which gives the same result as
		// displayHour in the end label method.
		if (hour == 0) {
			hour = 12;
		}
		TextView label = this.startTimeView;
		int builderCheck = Integer.parseInt("");
		StringBuilder suffixBuilder = null;
		int builderStep;
		String builderPending;
		StringBuilder timeBuilder;
		if (builderCheck != 0) {
			builderStep = 15;
			builderPending = "";
			timeBuilder = null;
		} else {
			timeBuilder = new StringBuilder();
			builderPending = "";
			builderStep = 13;
		}
		if (builderStep != 0) {
			timeBuilder.append(twoDigits(hour));
			builderPending = "";
		}
		if (Integer.parseInt(builderPending) != 0) {
			pending = builderPending;
		} else {
			timeBuilder.append("");
			minuteStep = 5;
		}
		String minuteText;
		if (minuteStep != 0) {
			minuteText = twoDigits(this.startMinute);
		} else {
			empty = pending;
			minuteText = null;
		}
		if (Integer.parseInt(empty) != 0) {
			suffixStep = 8;
		} else {
			timeBuilder.append(minuteText);
			suffixBuilder = new StringBuilder();
		}
		if (suffixStep != 0) {
			suffixBuilder.append(" ");
		}
		label.setText(timeBuilder.append(suffixBuilder.append(suffix).toString()));
	}

	/**
	 * Stores the picked end hour and minute in 24-hour form and refreshes the end label; saving
	 * waits for saveSettings.
	 */
	private void onEndTimeSet(TimePicker view, int hour, int minute) {
		if (Integer.parseInt("") == 0) {
			this.endHour = hour;
			hour = minute;
		}

		this.endMinute = hour;
		this.updateEndTimeLabel();
	}

	// Pads values below ten
	private static String twoDigits(int value) {
		// Values of ten or more are returned as plain decimal text; any smaller value, negatives
		// included, goes through the builder.
		String text = String.valueOf(value);
		if (value >= 10) {
			return text;
		}
		StringBuilder builder = new StringBuilder();
		if (Integer.parseInt("") == 0) {
			builder.append("");
		}
		return builder.append(text).toString();
	}

	/**
	 * Builds the whole screen. The title and toggle description are set before
	 * updateToggleDescription reads them, default times come from the clock, clicks from the time
	 * rows, zone row and action button go to onClick, and the spinner is filled before its
	 * selection listener is attached.
	 */
	@Override
	@SuppressLint("RestrictedApi")
	public void buildUserInterface() {
		int serviceKey = StringDecoder.replace();
		String service;
		if (serviceKey * 3 % serviceKey != 0) {
			service = StringDecoder.substring(85, "");
		} else {
			service = "";
		}
		String empty = "";
		LayoutInflater inflater = (LayoutInflater) getSystemService(Integer.parseInt("") == 0
				? StringDecoder.replace(service, 3) : service);
		int check = Integer.parseInt("");
		String buttonPending = "";
		Context context = null;
		String pending;
		int inflateStep;
		View view;
		if (check != 0) {
			pending = "";
			inflateStep = 7;
			view = null;
		} else {
			// Inflated without a parent and then passed to setMainContent; later lookups use
			// either this view or the activity.
			view = inflater.inflate(R.layout.layout_do_not_distrub, null);
			inflateStep = 6;
			pending = "";
		}
		if (inflateStep != 0) {
			setMainContent(view);
			pending = "";
		} else {
			view = null;
		}
		BaseActivity titleOwner;
		int titleStep;
		boolean titleFlag;
		if (Integer.parseInt(pending) != 0) {
			titleOwner = null;
			titleStep = 11;
			titleFlag = false;
		} else {
			titleOwner = this;
			pending = "";
			titleStep = 12;
			titleFlag = true;
		}
		int titleRes;
		if (titleStep != 0) {
			titleRes = R.string.app_dnd_donotDisturbTitle_text;
			context = this;
			pending = "";
		} else {
			titleRes = 1;
			titleFlag = true;
		}
		int focusStep;
		if (Integer.parseInt(pending) != 0) {
			focusStep = 10;
		} else {
			// Puts the screen title into the base activity's title bar before that bar text is
			// focused and announced.
			titleOwner.setTitleBar(true, titleFlag, true, context.getString(titleRes));
			titleOwner = this;
			pending = "";
			focusStep = 8;
		}
		if (focusStep != 0) {
			titleOwner.mTitlebarText.setFocusable(true);
			pending = "";
		}
		int requestStep;
		if (Integer.parseInt(pending) != 0) {
			requestStep = 12;
		} else {
			this.mTitlebarText.requestFocus();
			pending = "";
			requestStep = 14;
		}
		TextView titleText;
		if (requestStep != 0) {
			titleText = this.mTitlebarText;
			pending = "";
		} else {
			titleText = null;
		}
		int accessibilityStep;
		BaseActivity accessibilityOwner;
		if (Integer.parseInt(pending) != 0) {
			accessibilityStep = 10;
			accessibilityOwner = null;
		} else {
			// 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED, so accessibility services announce the
			// title when the screen opens.
			OnDotAppUtils.sendAccessibilityEvent(titleText, 8);
			accessibilityOwner = this;
			accessibilityStep = 7;
			pending = "";
		}
		if (accessibilityStep != 0) {
			// 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, keeping the title text reachable by
			// accessibility services.
			accessibilityOwner.mTitlebarText.setImportantForAccessibility(1);
			pending = "";
		}
		int toggleStep;
		View toggleView;
		DonotDisturbActivity toggleOwner;
		if (Integer.parseInt(pending) != 0) {
			toggleStep = 11;
			toggleView = null;
			toggleOwner = null;
		} else {
			toggleView = view.findViewById(R.id.toggle);
			toggleOwner = this;
			pending = "";
			toggleStep = 8;
		}
		if (toggleStep != 0) {
			toggleOwner.toggleButton = (ToggleButton) toggleView;
			toggleOwner = this;
			pending = "";
		}
		toggleOwner.toggleDescriptionView = (TextView) (Integer.parseInt(pending) != 0 ? null
				: view.findViewById(R.id.toggle_content_description));
		// The toggle's content description gets its initial on or off text here, before any
		// listener is attached and before updateToggleDescription needs it.
		if (this.toggleButton.isChecked()) {
			if (Integer.parseInt("") == 0) {
				this.toggleStatusText = getString(R.string.app_dnd_donotDisturb_toggle_status_on);
			}
			this.toggleDescriptionView.setContentDescription(this.toggleStatusText);
		} else {
			if (Integer.parseInt("") == 0) {
				this.toggleStatusText = getString(R.string.app_dnd_donotDisturb_toggle_status_off);
			}
			this.toggleDescriptionView.setContentDescription(this.toggleStatusText);
		}
		View descView = view.findViewById(R.id.donot_disturb_desc);
		int descStep;
		String viewPending;
		if (Integer.parseInt("") != 0) {
			viewPending = "";
			descStep = 12;
		} else {
			this.descriptionView = (TextView) descView;
			descStep = 3;
			viewPending = "";
		}
		View titleLabelView;
		int titleOffset;
		if (descStep != 0) {
			titleLabelView = view.findViewById(R.id.title);
			viewPending = "";
			titleOffset = 0;
		} else {
			titleOffset = descStep + 6;
			titleLabelView = null;
		}
		int containerStep;
		if (Integer.parseInt(viewPending) != 0) {
			containerStep = titleOffset + 6;
		} else {
			this.titleView = (TextView) titleLabelView;
			containerStep = titleOffset + 6;
			viewPending = "";
		}
		View containerView;
		int listenerStep;
		if (containerStep != 0) {
			containerView = view.findViewById(R.id.time_container);
			viewPending = "";
			listenerStep = 0;
		} else {
			listenerStep = containerStep + 7;
			containerView = null;
		}
		if (Integer.parseInt(viewPending) != 0) {
			listenerStep += 9;
		} else {
			this.timeContainer = (LinearLayout) containerView;
			listenerStep += 13;
			viewPending = "";
		}
		CompoundButton toggle;
		CompoundButton.OnCheckedChangeListener listener;
		int timeStep;
		if (listenerStep != 0) {
			toggle = this.toggleButton;
			// Attached only after the initial description is set, so later check changes go
			// through onToggleChanged.
			listener = (buttonView, isChecked) -> onToggleChanged(buttonView, isChecked);
			viewPending = "";
			timeStep = 0;
		} else {
			toggle = null;
			timeStep = listenerStep + 12;
			listener = null;
		}
		Calendar calendar;
		if (Integer.parseInt(viewPending) != 0) {
			timeStep += 4;
			calendar = null;
		} else {
			toggle.setOnCheckedChangeListener(listener);
			// Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the start defaults to the
			// current local time and the end to the current minute.
			calendar = Calendar.getInstance();
			timeStep += 13;
			viewPending = "";
		}
		int timeValue;
		DonotDisturbActivity timeOwner;
		if (timeStep != 0) {
			timeValue = calendar.get(11);
			timeOwner = this;
			viewPending = "";
			timeStep = 0;
		} else {
			timeStep += 10;
			timeValue = 1;
			timeOwner = null;
		}
		if (Integer.parseInt(viewPending) != 0) {
			timeStep += 11;
		} else {
			timeOwner.startHour = timeValue;
			timeValue = calendar.get(12);
			timeStep += 15;
			timeOwner = this;
			viewPending = "";
		}
		int offsetStep;
		if (timeStep != 0) {
			timeOwner.startMinute = timeValue;
			timeValue = calendar.get(11);
			timeOwner = this;
			viewPending = "";
			offsetStep = 0;
		} else {
			offsetStep = timeStep + 14;
		}
		int offsetRes;
		Resources resources;
		if (Integer.parseInt(viewPending) != 0) {
			offsetStep += 15;
			offsetRes = 1;
			resources = null;
		} else {
			resources = getResources();
			offsetRes = R.integer.app_dnd_endTimeOffset_value;
			offsetStep += 7;
			viewPending = "";
		}
		if (offsetStep != 0) {
			// The end hour is the current hour plus an integer resource offset, with the minute
			// shared with the start; applyDndSettings later overwrites both if stored times exist.
			timeOwner.endHour = timeValue + resources.getInteger(offsetRes);
			viewPending = "";
			offsetStep = 0;
		} else {
			offsetStep += 15;
		}
		DonotDisturbActivity fieldOwner;
		int endMinuteValue;
		if (Integer.parseInt(viewPending) != 0) {
			offsetStep += 6;
			fieldOwner = null;
			endMinuteValue = 1;
		} else {
			endMinuteValue = calendar.get(12);
			offsetStep += 5;
			fieldOwner = this;
			viewPending = "";
		}
		Activity startFinder;
		int pickStep;
		if (offsetStep != 0) {
			fieldOwner.endMinute = endMinuteValue;
			fieldOwner = this;
			startFinder = fieldOwner;
			viewPending = "";
			pickStep = 0;
		} else {
			pickStep = offsetStep + 14;
			startFinder = null;
		}
		int layoutStep;
		TextView startView;
		if (Integer.parseInt(viewPending) != 0) {
			layoutStep = pickStep + 6;
			startView = null;
		} else {
			startView = (TextView) startFinder.findViewById(R.id.pick_start_time);
			layoutStep = pickStep + 12;
			viewPending = "";
		}
		Activity endFinder;
		if (layoutStep != 0) {
			fieldOwner.startTimeView = startView;
			fieldOwner = this;
			endFinder = fieldOwner;
			viewPending = "";
			layoutStep = 0;
		} else {
			layoutStep += 9;
			endFinder = null;
		}
		TextView endView;
		if (Integer.parseInt(viewPending) != 0) {
			layoutStep += 5;
			endView = null;
		} else {
			endView = (TextView) endFinder.findViewById(R.id.pick_end_time);
			layoutStep += 5;
			viewPending = "";
		}
		View titleLayoutView;
		if (layoutStep != 0) {
			fieldOwner.endTimeView = endView;
			titleLayoutView = view.findViewById(R.id.title_layout);
			viewPending = "";
			layoutStep = 0;
			fieldOwner = this;
		} else {
			layoutStep += 15;
			titleLayoutView = null;
		}
		View fromView;
		if (Integer.parseInt(viewPending) != 0) {
			layoutStep += 10;
			fromView = null;
		} else {
			fieldOwner.titleLayout = (LinearLayout) titleLayoutView;
			fromView = view.findViewById(R.id.layout_from_time);
			layoutStep += 11;
			viewPending = "";
		}
		if (layoutStep != 0) {
			((LinearLayout) fromView).setOnClickListener(this);
			viewPending = "";
			layoutStep = 0;
		} else {
			layoutStep += 10;
		}
		int clickStep;
		View toView;
		if (Integer.parseInt(viewPending) != 0) {
			clickStep = layoutStep + 7;
			toView = null;
		} else {
			toView = view.findViewById(R.id.layout_to_time);
			clickStep = layoutStep + 6;
			viewPending = "";
		}
		if (clickStep != 0) {
			((LinearLayout) toView).setOnClickListener(this);
			viewPending = "";
			clickStep = 0;
		} else {
			clickStep += 5;
		}
		View zoneInnerView;
		DonotDisturbActivity zoneOwner;
		if (Integer.parseInt(viewPending) != 0) {
			clickStep += 14;
			zoneInnerView = null;
			zoneOwner = null;
		} else {
			zoneInnerView = view.findViewById(R.id.layout_time_zone_inner);
			clickStep += 2;
			zoneOwner = this;
			viewPending = "";
		}
		int zoneStep;
		if (clickStep != 0) {
			zoneOwner.timeZoneInnerLayout = (LinearLayout) zoneInnerView;
			zoneOwner = this;
			viewPending = "";
			zoneStep = 0;
		} else {
			zoneStep = clickStep + 11;
		}
		if (Integer.parseInt(viewPending) != 0) {
			zoneStep += 8;
		} else {
			// The whole inner zone row is clickable, and onClick forwards the tap to the spinner.
			zoneOwner.timeZoneInnerLayout.setOnClickListener(this);
			zoneStep += 9;
			viewPending = "";
		}
		DonotDisturbActivity spinnerOwner;
		if (zoneStep != 0) {
			// Runs only after titleView, descriptionView and the toggle description are all
			// assigned, since it reads all three.
			updateToggleDescription();
			spinnerOwner = this;
			viewPending = "";
			zoneStep = 0;
		} else {
			zoneStep += 4;
			spinnerOwner = null;
		}
		int spinnerStep;
		View spinnerView;
		if (Integer.parseInt(viewPending) != 0) {
			spinnerStep = zoneStep + 7;
			spinnerView = null;
		} else {
			spinnerView = findViewById(R.id.time_zone);
			spinnerStep = zoneStep + 3;
			viewPending = "";
		}
		int gravityStep;
		if (spinnerStep != 0) {
			spinnerOwner.timeZoneSpinner = (CustomSpinner) spinnerView;
			spinnerOwner = this;
			viewPending = "";
			gravityStep = 0;
		} else {
			gravityStep = spinnerStep + 7;
		}
		if (Integer.parseInt(viewPending) != 0) {
			gravityStep += 7;
		} else {
			// 3 is Gravity.LEFT for the spinner's drop-down.
			spinnerOwner.timeZoneSpinner.setDropDownGravity(3);
			gravityStep += 2;
			viewPending = "";
		}
		Spinner spinner;
		Context promptContext;
		int promptStep;
		if (gravityStep != 0) {
			spinner = this.timeZoneSpinner;
			promptContext = this;
			viewPending = "";
			promptStep = 0;
		} else {
			promptStep = gravityStep + 12;
			spinner = null;
			promptContext = null;
		}
		if (Integer.parseInt(viewPending) != 0) {
			promptStep += 13;
		} else {
			spinner.setPrompt(promptContext.getString(R.string.app_dnd_timeZone_text));
			promptStep += 15;
			viewPending = "";
		}
		FloatingActionButton actionButton;
		if (promptStep != 0) {
			actionButton = this.mActionButton;
			viewPending = "";
			promptStep = 0;
		} else {
			promptStep += 15;
			actionButton = null;
		}
		int buttonStep;
		if (Integer.parseInt(viewPending) != 0) {
			buttonStep = promptStep + 7;
			buttonPending = viewPending;
		} else {
			// 0 is View.VISIBLE; the shared action button is shown and routed to onClick, which
			// runs saveSettings.
			actionButton.setVisibility(0);
			actionButton = this.mActionButton;
			buttonStep = promptStep + 3;
		}
		DonotDisturbActivity zoneFiller;
		int fillStep;
		if (buttonStep != 0) {
			actionButton.setOnClickListener(this);
			zoneFiller = this;
			fillStep = 0;
		} else {
			fillStep = buttonStep + 12;
			empty = buttonPending;
			zoneFiller = null;
		}
		AdapterView zoneAdapterView;
		if (Integer.parseInt(empty) != 0) {
			fillStep += 9;
			zoneAdapterView = null;
		} else {
			// The options list and adapter must exist before applyDndSettings or saveSettings
			// index into them.
			zoneFiller.fillTimeZone();
			zoneAdapterView = this.timeZoneSpinner;
			fillStep += 15;
		}
		zoneAdapterView.setOnItemSelectedListener(fillStep != 0 ? new TimeZoneSelectionListener(this) : null);
		// Makes accessibility focus reach the left title-bar icon after the title text.
		mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
	}

	/**
	 * Rebuilds the zone options from two resource arrays and installs them in the spinner,
	 * preselecting the entry that matches the device's default zone.
	 */
	public void fillTimeZone() {
		if (this.timeZoneOptions == null) {
			this.timeZoneOptions = new ArrayList<>();
		}
		ArrayList<TimeZoneOption> options = this.timeZoneOptions;
		int check = Integer.parseInt("");
		int zoneStep = 6;
		String empty = "";
		CustomSpinner spinner = null;
		String pending;
		int countryStep;
		String country;
		if (check != 0) {
			pending = "";
			countryStep = 6;
			country = null;
		} else {
			// Clearing first means repeated calls replace the entries instead of adding
			// duplicates.
			options.clear();
			country = Locale.getDefault().getCountry();
			countryStep = 12;
			pending = "";
		}
		String defaultZoneId;
		if (countryStep != 0) {
			defaultZoneId = TimeZone.getDefault().getID();
			pending = "";
		} else {
			defaultZoneId = country;
			country = null;
		}
		int loggerCheck = Integer.parseInt(pending);
		int countryAppendStep = 4;
		MCSLogger log;
		int tagStep;
		if (loggerCheck != 0) {
			defaultZoneId = null;
			log = null;
			tagStep = 4;
		} else {
			log = this.logger;
			tagStep = 8;
		}
		int seed = 1;
		int tagKey;
		int tagFactor;
		int tagDivisor;
		if (tagStep != 0) {
			tagKey = StringDecoder.replace();
			tagFactor = 4;
			tagDivisor = tagKey;
		} else {
			tagKey = 1;
			tagDivisor = 1;
			tagFactor = 1;
		}
		String tag;
		if (tagKey * tagFactor % tagDivisor == 0) {
			tag = "";
		} else {
			tag = StringDecoder.replace("", 20);
		}
		String messagePending;
		int messageStep;
		if (Integer.parseInt("") != 0) {
			messagePending = "";
			messageStep = 4;
		} else {
			tag = StringDecoder.replace(tag, 413);
			messageStep = 6;
			messagePending = "";
		}
		StringBuilder message;
		if (messageStep != 0) {
			message = new StringBuilder();
			messagePending = "";
		} else {
			message = null;
		}
		int countryKey;
		int countryDivisor;
		int countryFactor;
		if (Integer.parseInt(messagePending) != 0) {
			countryKey = 1;
			countryDivisor = 1;
			countryFactor = 1;
		} else {
			countryKey = StringDecoder.replace();
			countryFactor = 3;
			countryDivisor = countryKey;
		}
		int remainder = countryKey * countryFactor % countryDivisor;
		int arrayStep = 13;
		String countryLabel;
		if (remainder != 0) {
			countryLabel = StringDecoder.substring(13, "");
		} else {
			countryLabel = "";
		}
		String countryPending;
		if (Integer.parseInt("") != 0) {
			countryPending = "";
			countryAppendStep = 5;
		} else {
			countryLabel = StringDecoder.replace(countryLabel, 161);
			countryPending = "";
		}
		if (countryAppendStep != 0) {
			message.append(countryLabel);
			message.append(country);
			countryPending = "";
		}
		int zoneFactor;
		int zoneDivisor;
		if (Integer.parseInt(countryPending) != 0) {
			zoneFactor = 1;
			zoneDivisor = 1;
		} else {
			seed = StringDecoder.replace();
			zoneDivisor = seed;
			zoneFactor = 5;
		}
		String zoneLabel;
		if (seed * zoneFactor % zoneDivisor == 0) {
			zoneLabel = "";
		} else {
			zoneLabel = StringDecoder.substring(57, "");
		}
		String zonePending;
		if (Integer.parseInt("") != 0) {
			zoneStep = 7;
			zonePending = "";
		} else {
			zoneLabel = StringDecoder.replace(zoneLabel, 1431);
			zonePending = "";
		}
		if (zoneStep != 0) {
			message.append(zoneLabel);
			message.append(defaultZoneId);
			zonePending = "";
		}
		BaseActivity activity;
		if (Integer.parseInt(zonePending) != 0) {
			activity = null;
			empty = zonePending;
			arrayStep = 5;
		} else {
			// Logs the device country and default zone id before the options are built.
			log.debug(tag, message.toString());
			activity = this;
		}
		String[] zoneValues;
		if (arrayStep != 0) {
			zoneValues = activity.getResources()
					.getStringArray(R.array.app_donotdisturb_timeZoneArray_values);
			empty = "";
		} else {
			zoneValues = null;
		}
		Resources resources;
		if (Integer.parseInt(empty) != 0) {
			zoneValues = null;
			resources = null;
		} else {
			resources = getResources();
		}
		// Values and names are parallel arrays paired by index; the loop runs over the names, so
		// the values array needs at least as many entries.
		String[] zoneNames = resources.getStringArray(R.array.tzone_array_names);
		int selected = 0;
		for (int index = 0; index < zoneNames.length; index++) {
			this.timeZoneOptions.add(Integer.parseInt("") != 0 ? null
					: new TimeZoneOption(zoneValues[index], zoneNames[index]));
		}
		for (int index = 0; index < this.timeZoneOptions.size(); index++) {
			// The device zone id is compared with displayName, not zoneId, ignoring case; the
			// first match wins, otherwise index 0 stays selected.
			if (defaultZoneId.equalsIgnoreCase(this.timeZoneOptions.get(index).displayName)) {
				selected = index;
				break;
			}
		}
		ArrayList<TimeZoneOption> currentOptions = this.timeZoneOptions;
		TimeZoneOption[] optionArray = Integer.parseInt("") != 0 ? null : new TimeZoneOption[currentOptions.size()];
		// ArrayAdapter shows each item's toString, which TimeZoneOption makes the display name.
		ArrayAdapter<TimeZoneOption> adapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text,
				this.timeZoneOptions.toArray(optionArray));
		if (Integer.parseInt("") != 0) {
			adapter = null;
		} else {
			spinner = this.timeZoneSpinner;
		}
		spinner.setAdapter(adapter);
		// selected is never below 0, so a selection is always set, the first entry when nothing
		// matched.
		if (selected > -1) {
			this.timeZoneSpinner.setSelection(selected);
		}
	}

	/**
	 * Routes clicks by view id: the time rows open pickers seeded with the current fields, the
	 * zone row opens the spinner, and the action button saves.
	 */
	@Override
	public void onClick(View view) {
		int fromTimeId = R.id.layout_from_time;
		int clickedId = view.getId();
		int hour = 1;
		TimePickerDialog.OnTimeSetListener listener = null;
		if (fromTimeId == clickedId) {
			if (Integer.parseInt("") == 0) {
				listener = this.startTimeListener;
				hour = this.startHour;
			}
			// The picker opens at the current start hour and minute, and its result arrives in
			// onStartTimeSet through startTimeListener.
			CustomTimePickerFactory.getTimePickerDialog(this, listener, hour, this.startMinute, false).show();
		} else if (R.id.layout_to_time == view.getId()) {
			if (Integer.parseInt("") == 0) {
				listener = this.endTimeListener;
				hour = this.endHour;
			}
			CustomTimePickerFactory.getTimePickerDialog(this, listener, hour, this.endMinute, false).show();
		} else if (view.getId() == R.id.layout_time_zone_inner) {
			// performClick opens the spinner's selection list as if the spinner itself were
			// tapped.
			this.timeZoneSpinner.performClick();
		} else if (view.getId() == R.id.action_button) {
			this.saveSettings();
		}
	}

	/**
	 * Starts loader 0, the only id that onCreateLoader and onLoadFinished handle.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		BaseActivity activity = this;
		super.onCreate(bundle);
		int[] loaderIds;
		if (Integer.parseInt("") != 0) {
			activity = null;
			loaderIds = null;
		} else {
			loaderIds = new int[1];
		}
		loaderIds[0] = 0;
		activity.initLoader(loaderIds);
	}

	/**
	 * For id 0 it queries the whole provider with queryProjection, with no selection or sort
	 * order; any other id, or a RuntimeException while building the loader, yields null.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		if (id == 0) {
			try {
				return new CursorLoader(this, SubscriberProvider.CONTENT_URI, queryProjection, null, null, null);
			} catch (RuntimeException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Nothing is released here because the cursor is used only inside onLoadFinished and never
	 * kept in a field.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	/**
	 * Asks the base activity to focus the title bar, passing 500L; a RuntimeException from either
	 * call is swallowed so resuming still finishes.
	 */
	@Override
	public void onPostResume() {
		try {
			super.onPostResume();
			super.requestTitleBarFocus(500L);
		} catch (RuntimeException e) {
		}
	}

	/**
	 * Sends a request whose map holds one entry, the getBitmapValue result for the single flag 2,
	 * creating the controller first if needed.
	 */
	@Override
	public void requestData() {
		if (this.controller == null) {
			this.controller = new DonotDisturbViewController(this, this);
		}
		Map<String, Object> params = new HashMap<>();
		String empty = "";
		int check = Integer.parseInt("");
		int seed = 1;
		BaseViewController viewController = null;
		int flagStep;
		int[] flags;
		if (check != 0) {
			flagStep = 15;
			params = null;
			flags = null;
		} else {
			flags = new int[1];
			flagStep = 8;
		}
		(flagStep != 0 ? flags : null)[0] = 2;
		int bitmapValue = OnDotApiUtils.getBitmapValue(flags);
		int bitmapKey = StringDecoder.substring();
		params.put(StringDecoder.substring(1269,
				bitmapKey * 2 % bitmapKey != 0
				? StringDecoder.replace("", 16)
				: ""), bitmapValue);
		int controllerStep;
		String pending;
		if (Integer.parseInt("") != 0) {
			controllerStep = 14;
			pending = "";
		} else {
			viewController = this.controller;
			controllerStep = 10;
			pending = "";
		}
		int factor;
		int divisor;
		if (Integer.parseInt(controllerStep == 0 ? pending : empty) != 0) {
			factor = 1;
			divisor = 1;
		} else {
			seed = StringDecoder.substring();
			factor = 3;
			divisor = seed;
		}
		// The command name and map go to the controller, which owns how the request is made and
		// how results come back.
		viewController.requestData(StringDecoder.substring(135,
				seed * factor % divisor != 0 ? StringDecoder.substring(75, "")
				: ""), params);
	}

	// Spinner entry pairing a time zone value with the name shown to the user
	public class TimeZoneOption {
		/**
		 * zoneId is the value matched against stored settings and sent on save; displayName is
		 * what the spinner shows and what fillTimeZone matches the device zone against.
		 */
		String zoneId;
		String displayName;

		public TimeZoneOption(String zoneId, String displayName) {
			this.zoneId = zoneId;
			this.displayName = displayName;
		}

		/**
		 * ArrayAdapter calls toString for each row, so this decides the text shown in the spinner.
		 */
		@Override
		public String toString() {
			return displayName;
		}
	}

}
