/*
 * Shows a dialog that walks the user through four location-setting steps and offers two buttons.
 * onCreate sizes the window, routes both buttons to onClick and fills the step rows through
 * populateSteps. The first button launches a settings intent built in navigateToSettings through
 * the host activity's launcher, notifies the optional toggle listener and may finish the host
 * activity. The second button only notifies the optional "not now" listener. Listeners must be set
 * before a click to be notified, and either button dismisses the dialog.
 */
package com.beltera.mcs.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.LocationServiceHelpClickListener;
import com.beltera.mcs.interfaces.MyLocationToggleListener;

public class LocationServiceSettingHelp extends Dialog implements
		android.view.View.OnClickListener {
	private BaseActivity activity;
	private MyLocationToggleListener myLocationToggleListener;
	private LocationServiceHelpClickListener locationServiceHelpClickListener;
	/**
	 * When true, choosing settings also finishes the host activity, not just this dialog.
	 */
	private boolean finishOnSettings;

	public LocationServiceSettingHelp(Context context,
			boolean finishOnSettings) {
		super(context);
		// The context must be a BaseActivity, or this cast throws ClassCastException; the activity
		// is needed later for display metrics, the package name, the launcher and finish().
		this.activity = (BaseActivity) context;
		this.finishOnSettings = finishOnSettings;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_location_service_help_settings);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
		// The width is 95% of the screen, truncated by the cast; for example, 1080 px gives 1026
		// px. The height still wraps the content.
		int dialogWindowWidth = (int) (displayMetrics.widthPixels * 0.95);
		lp.width = dialogWindowWidth;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The attributes are copied, edited and written back, so the other window attributes are
		// kept and only width and height change.
		getWindow().setAttributes(lp);

		findViewById(R.id.button_option_1).setOnClickListener(this);
		findViewById(R.id.button_option_2).setOnClickListener(this);

		populateSteps();
	}

	private void populateSteps() {
		LinearLayout ll_steps_1 = findViewById(R.id.ll_steps_1);
		LinearLayout ll_steps_2 = findViewById(R.id.ll_steps_2);
		LinearLayout ll_steps_3 = findViewById(R.id.ll_steps_3);
		LinearLayout ll_steps_4 = findViewById(R.id.ll_steps_4);
		((ImageView) ll_steps_1.findViewById(R.id.icon)).setImageResource(R.drawable.location_permission_lock_icon);
		((TextView) ll_steps_1.findViewById(R.id.title)).setText(R.string.app_text_location_service_step_1_title);
		TextView textView = ll_steps_1.findViewById(R.id.description);
		SpannableStringBuilder str = new SpannableStringBuilder(getContext().getString(R.string.app_text_location_service_step_1_step));
		StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
		// Characters before index 4 stay regular and the rest is bold. setSpan throws
		// IndexOutOfBoundsException if the string is shorter than 4 characters.
		str.setSpan(boldSpan, 4, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		textView.setText(str);

		((ImageView) ll_steps_2.findViewById(R.id.icon)).setImageResource(R.drawable.location_permission_precise_icon);
		((TextView) ll_steps_2.findViewById(R.id.title)).setText(R.string.app_text_location_service_step_2_title);
		TextView textView2 = ll_steps_2.findViewById(R.id.description);
		SpannableStringBuilder str2 = new SpannableStringBuilder(getContext().getString(R.string.app_text_location_service_step_2_step));
		StyleSpan boldSpan2 = new StyleSpan(android.graphics.Typeface.BOLD);
		str2.setSpan(boldSpan2, 4, str2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		textView2.setText(str2);

		((ImageView) ll_steps_3.findViewById(R.id.icon)).setImageResource(R.drawable.location_permission_checkmark_icon);
		((TextView) ll_steps_3.findViewById(R.id.title)).setText(R.string.app_text_location_service_step_3_title);
		TextView textView3 = ll_steps_3.findViewById(R.id.description);
		SpannableStringBuilder str3 = new SpannableStringBuilder(getContext().getString(R.string.app_text_location_service_step_3_step));
		StyleSpan boldSpan3 = new StyleSpan(android.graphics.Typeface.BOLD);
		// This step starts bold at index 6 rather than 4, so its first six characters stay
		// regular.
		str3.setSpan(boldSpan3, 6, str3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		textView3.setText(str3);

		((ImageView) ll_steps_4.findViewById(R.id.icon)).setImageResource(R.drawable.return_to_app);
		((TextView) ll_steps_4.findViewById(R.id.title)).setText(R.string.app_text_location_service_step_4_title);
		((TextView) ll_steps_4.findViewById(R.id.description)).setText(getContext().getString(R.string.app_text_location_service_step_4_step));
	}

	/**
	 * Despite its name, this method only stores the listener; onClick calls it when the second
	 * button is pressed.
	 */
	public void callNotNowButtonClickListener(LocationServiceHelpClickListener locationServiceHelpClickListener) {
		try {
			this.locationServiceHelpClickListener = locationServiceHelpClickListener;
		} catch (Exception e) {
		}
	}

	public void setMyLocationToggleListener(MyLocationToggleListener myLocationToggleListener) {
		try {
			this.myLocationToggleListener = myLocationToggleListener;
		} catch (Exception e) {
		}
	}

	public void navigateToSettings() {
		// The shared flag is set before the launch, so it is already true when the settings screen
		// opens.
		OndotConstants.setResumedFromSetting(true);
		// Settings intent action, URI prefix and category are decoded at runtime
		int key;
		int key1;
		Intent intent = new Intent(StringDecoder.substring(6,
				(key = StringDecoder.substring()) * 4 % key != 0
						? StringDecoder.replace("", 114)
						: ""),
				Uri.parse(StringDecoder.substring(1537,
						(key1 = StringDecoder.substring()) * 4 % key1 == 0 ? ""
								: StringDecoder.substring(51, ""))
						+ this.activity.getPackageName()));
		int key2 = StringDecoder.substring();
		intent.addCategory(StringDecoder.substring(2091,
				key2 * 5 % key2 == 0 ? ""
						: StringDecoder.replace("", 83)));
		// setFlags replaces any flags already on the intent with NEW_TASK alone.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The launch goes through the activity's result wrapper with request code 1009, so the
		// result comes back to that activity rather than to this dialog.
		activity.getStartActivityForResultWrapper().launch(intent, 1009, activity);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button_option_1) {
			navigateToSettings();

			// The toggle listener is told true as soon as settings are opened, before the user has
			// changed anything there.
			if (myLocationToggleListener != null) {
				// Set My Location Toggle
				myLocationToggleListener.onMyLocationToggleUpdate(true);
			}
			if (finishOnSettings) {
				activity.finish();
			}
		} else if (id == R.id.button_option_2) {
			if (locationServiceHelpClickListener != null) {
				locationServiceHelpClickListener.callNotNowButtonClickListener(true);
			}
		}
		// Reached for every click, including ids that match neither button, so the dialog always
		// closes.
		dismiss();
	}
}
