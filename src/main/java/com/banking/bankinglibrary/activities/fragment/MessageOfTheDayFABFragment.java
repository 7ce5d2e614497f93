/*
 * A floating action button that opens the message of the day, with a badge shown while that
 * message is new. updateView sets visibility from MessageOfTheDayManager: both buttons are hidden
 * when no message is available, and otherwise the button is shown and the badge appears only when
 * the message is new. A click on either one tracks a first or repeat view, marks the message
 * viewed, shows it, and hides the badge.
 */
package com.banking.bankinglibrary.activities.fragment;

import theme.ThemeColors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.MessageOfTheDayManager;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tracking.Analytics2;

public class MessageOfTheDayFABFragment extends MessageOfTheDayFragmentBase
		implements View.OnClickListener {

	public FloatingActionButton fabButton;
	public ImageButton badgeButton;

	@Override
	public void updateView() {
		if (MessageOfTheDayManager.isAvailable()) {
			fabButton.setVisibility(View.VISIBLE);
			if (MessageOfTheDayManager.isNew()) {
				badgeButton.setVisibility(View.VISIBLE);
			} else {
				badgeButton.setVisibility(View.INVISIBLE);
			}
		} else {
			fabButton.setVisibility(View.INVISIBLE);
			badgeButton.setVisibility(View.INVISIBLE);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is assigned before the findViewById calls below because those lookups run
		// straight after inflation; attachToRoot is false, so the view is returned rather than
		// added to container.
		rootView = getThemedInflater(inflater).inflate(R.layout.message_of_the_day_fab_layout, container, false);
		fabButton = (FloatingActionButton) findViewById(R.id.Btn_FAB_MOTD);
		badgeButton = (ImageButton) findViewById(R.id.Btn_FAB_MOTD_Badge);

		fabButton.setOnClickListener(this);
		badgeButton.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tint and icon are reapplied on every resume, so the current theme primary color is
		// picked up each time the fragment returns.
		fabButton.setBackgroundTintList(ColorConfig.toColorStateList(ThemeColors.getPrimaryColor()));
		fabButton.setImageResource(R.drawable.epoxy_motd_horn_icon);
	}

	public void trackClick() {
		// isNew must be read before onClick calls markViewed; in the reverse order, a first view
		// would be tracked as a repeat one.
		if (MessageOfTheDayManager.isNew())
			Analytics2.trackState(IfsAppState.TRACK_MESSAGE_OF_THE_DAY_LOGIN_FIRST);
		else
			Analytics2.trackState(IfsAppState.TRACK_MESSAGE_OF_THE_DAY_LOGIN);
	}

	@Override
	public void onClick(View view) {
		trackClick();
		MessageOfTheDayManager.markViewed();
		MessageOfTheDayManager.show(ThemeUtils.wrapWithTheme(getActivity()), this);
		// The badge is hidden directly rather than through updateView, so the button's own
		// visibility stays unchanged after a click.
		badgeButton.setVisibility(View.INVISIBLE);
	}
}
