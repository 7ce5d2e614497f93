/*
 * Shows a settings screen with one switch that turns biometric login on or off for this device,
 * and routes every switch tap to a direct action or to a confirmation dialog. Taps are decided by
 * login state, the switch's new checked value, whether the manager is enrolled and the stored last
 * login type. Each dialog id is turned into a builder by onCreateDialog. Enrollment results come
 * back through onFingerPrintEvent, which updates the open enrollment dialog's message and resyncs
 * the switch. The dialog-open flag, the last message, the enrollment state and the prompt flag are
 * saved across recreation so that onActivityCreated can restart an interrupted enrollment.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.epoxylogin.BiometricUtils;
import com.banking.bankinglibrary.fingerprint.FingerPrintState;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.utils.DepositSessionManager;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.material.materialswitch.MaterialSwitch;

import session.AppSession;

import base.BankingFragment;

import config.ConfigLoader;

import t7.FingerPrintEvent;
import t7.FingerPrintManager;
import t7.FingerPrintPrefs;

import tracking.Analytics2;

public class FingerPrintSettingsFragment extends BankingFragment implements FingerPrintManager.FingerPrintListener {

	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog. Each must stay unique,
	 * because onCreateDialog takes the first equal branch and sends any id it does not match to
	 * the superclass.
	 */
	public final int requestRememberDevice = 8001;
	public final int requestLoginToEnable = 8002;
	public final int requestEnrollmentError = 8003;
	public final int requestLogout = 8005;
	public final int requestDeviceUnsupported = 8006;
	public final int requestDisableAll = 8007;
	public final int requestOpenSettings = 8008;
	public final int requestEnroll = 8009;
	public final int requestDemoEnrollmentError = 8010;

	/**
	 * Set from the launching intent's "fingerprint_prompt_enable" extra and saved in the state
	 * bundle. After recreation it is already true, so the extra is not read again and enrollment
	 * does not start a second time.
	 */
	public boolean promptEnable = false;

	/**
	 * Bundle keys used by onSaveInstanceState and read back in onActivityCreated; the two sides
	 * must use the same strings.
	 */
	public final String dialogOpenKey = "KEY_FP_DIALOG_OPEN";
	public final String dialogMessageKey = "KEY_FP_DIALOG_MESSAGE";
	public final String enrollmentStateKey = "KEY_FP_ENROLLMENT_STATE";
	public final String promptEnableKey = "KEY_FP_PROMPT_ENABLE";

	/**
	 * Enrollment dialog built by startFingerprintEnrollment. onDestroy dismisses it if it is
	 * showing.
	 */
	public Dialog dialog;
	/**
	 * Inflated by createEnrollDialog or createSettingsDialog. showAuthMessage looks up its message
	 * view here, so it needs an inflated dialog first.
	 */
	public View dialogView;
	public MaterialSwitch fingerPrintSwitch;
	/**
	 * True while an enrollment dialog is in progress. It is set by createEnrollDialog and cleared
	 * by the cancel button and by the final enrollment events, and when it is true at restore time
	 * enrollment restarts.
	 */
	public boolean dialogOpen = false;
	/**
	 * Last text shown by showAuthMessage, kept so the same message can be shown again after
	 * recreation.
	 */
	public String dialogMessage = "";
	/**
	 * String form of the last FingerPrintEvent state. showAuthMessage compares it to choose the
	 * text colour.
	 */
	public String enrollmentState = "";

	/**
	 * The switch has already toggled when this runs, so isChecked() gives the state the user is
	 * asking for, not the old one.
	 */
	public final View.OnClickListener switchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// When logged out, turning the switch on requires a login first, and turning it off
			// always asks for confirmation to disable everything.
			if (!isLoggedInOnClick()) {
				if (fingerPrintSwitch.isChecked()) {
					// loggedin = false and user is trying to enable fp login
					showDialog(requestLoginToEnable);
				} else {
					// loggedin = false && fingerprint switch off
					Utils.logDebug("FingerPrintSettingsFragment", "Not logged in but mFingerPrintSwitch is checked..");
					// Confirmation dialog whose OK disables biometric login and whose Cancel puts
					// the switch back to the stored state.
					showDialog(requestDisableAll);
				}
			} else {
				// app is in logged in state
				if (fingerPrintSwitch.isChecked()) {
					// new request to enable fp login
					invokeStartEnrollment();
				} else {
					// disabling requests
					String lastLoginType = LoginPreferences
							.getString(FingerPrintPrefs.getLastLoginTypeKey());
					// Logged in and asking to disable: if enrolled and the last login used some
					// other login type, disable at once with no dialog. If enrolled and the last
					// login was "fingerprint_login", ask to confirm logging out. If not enrolled,
					// show the disable-all dialog.
					if (FingerPrintManager.getInstance().isEnrolled()
							&& !"fingerprint_login".equals(lastLoginType)) {
						// fp enabled but last login was not with fingerprint
						FingerPrintManager.getInstance().disable();
						// ensure the switch is reset
						invokeRefreshSwitch();
					} else if (FingerPrintManager.getInstance().isEnrolled()
							&& "fingerprint_login".equals(lastLoginType)) {
						// user is trying to disable fp login while logged in
						// with fp login
						showDialog(requestLogout);
					} else {
						showDialog(requestDisableAll);
					}
				}
			}
		}
	};

	private void invokeStartEnrollment() {
		startFingerprintEnrollment();
	}

	/**
	 * Both wrappers call setRememberDeviceOff with the given flag. The logout-confirm and
	 * disable-all dialogs each call one of them with false.
	 */
	private void invokeSetRememberDeviceOff(final boolean finish) {
		setRememberDeviceOff(finish);
	}

	private void invokeSetRememberDeviceOnEnroll(final boolean finish) {
		setRememberDeviceOff(finish);
	}

	private void invokeRefreshSwitch() {
		refreshSwitchState();
	}

	private Context getHostContext() {
		return activityContext;
	}

	/**
	 * Each wrapper returns BankingFragment.isLoggedIn() at the moment of the call. The dialog
	 * handlers call them when a button is pressed, not when the dialog was built.
	 */
	private static boolean isLoggedInOnClick() {
		return BankingFragment.isLoggedIn();
	}

	private static boolean isLoggedInOnDisable() {
		return BankingFragment.isLoggedIn();
	}

	private static boolean isLoggedInOnLogout() {
		return BankingFragment.isLoggedIn();
	}

	private static boolean isLoggedInOnDisableAll() {
		return BankingFragment.isLoggedIn();
	}

	private static boolean isLoggedInOnRemember() {
		return BankingFragment.isLoggedIn();
	}

	/**
	 * Builds the enrollment prompt with the shared fingerprint layout and marks a dialog as open
	 * before it is shown, so a save during enrollment records it.
	 */
	private Dialog createEnrollDialog() {
		dialogOpen = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));

		dialogView = getLayoutInflater().inflate(R.layout.fingerprint_dialog,
				null);
		final TextView tv = (TextView) dialogView
				.findViewById(R.id.fingerprint_help_message);
		tv.setText(Utils.getString(R.string.fingerprint_enroll_message));

		builder.setView(dialogView).setTitle(
				R.string.fingerprint_dialog_enroll_title);
		builder.setPositiveButton(R.string.fingerprint_dialog_button_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Cancel stops the manager's current operation and then turns the id 102
						// dialog on through setProgressVisible. Because of the cancel, the manager
						// may report a canceled error, which onFingerPrintEvent ignores.
						FingerPrintManager.getInstance().cancel();
						dialog.dismiss();
						setProgressVisible(true);
						dialogOpen = false;
					}
				});

		final Dialog dialog = builder.create();
		// Every dialog here is non-cancelable and ignores outside touches, so only its buttons can
		// close it, and each button leaves the switch in a known state.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * Shown for DEMO_USER_FINGERPRINT_ENROLLMENT_ERROR. Its OK goes through onDemoErrorOk, which
	 * unchecks the switch.
	 */
	public final Dialog createDemoEnrollmentErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

		builder.setTitle(R.string.demo_user_fingerprint_enrollment_error_title)
			.setMessage(Utils.getString(R.string.demo_user_fingerprint_enrollment_error))
			.setPositiveButton(R.string.AlertButton_OK, (dialog, which) -> onDemoErrorOk(dialog, which));

		final AlertDialog dialog = builder.create();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * Confirms turning off biometric login when the current session was started with it. The
	 * message names the device's biometric type, from BiometricUtils.
	 */
	public final Dialog createLogoutConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));

		builder.setTitle(R.string.terminal_success_screen_title)
				.setMessage(Utils.getFormattedString(R.string.fingerprint_logout, BiometricUtils.getBiometricName(getApplicationContext())))
				.setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int id) {
								// The login type and the logged-in check are read before disable()
								// runs, and the result is kept in remLogout.
								final String fpLoginType = LoginPreferences
										.getString(FingerPrintPrefs.getLastLoginTypeKey());
								boolean remLogout = false;
								if ((FingerPrintSettingsFragment.this.isLoggedInOnLogout())
										&& "fingerprint_login".equals(fpLoginType)) {
									remLogout = true;
								}

								// disable fingerprint logins and set the switch
								// off
								FingerPrintManager.getInstance().disable();
								invokeRefreshSwitch();
								// Login is checked again after disable().
								// setRememberDeviceOff(false) runs only if the user is still
								// logged in and the session was a fingerprint login.
								if (FingerPrintSettingsFragment.this.isLoggedInOnRemember() && remLogout) {
									invokeSetRememberDeviceOnEnroll(false);
								}
							}
						})
				.setNegativeButton(R.string.ActionSheetButton_Cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int id) {
								// user doesn't want to disable fingerprint
								// enrollment.
								invokeRefreshSwitch();
								dialog.dismiss();
							}
						});
		final AlertDialog dialog = builder.create();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * Disable-all confirmation used when logged out, or when logged in but not enrolled. Its OK
	 * runs the same disable, resync and remember-device steps as the logout confirmation.
	 */
	public final Dialog createDisableAllDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));

		builder.setMessage(Utils.getFormattedString(R.string.fingerprint_disableall_message, BiometricUtils.getBiometricName(requireContext())))
				.setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int id) {
								final String fpLoginType = LoginPreferences
										.getString(FingerPrintPrefs.getLastLoginTypeKey());
								// Example: logged in with last login type "fingerprint_login"
								// gives remDisable true. After disable() and the resync,
								// setRememberDeviceOff(false) runs only if the user is still
								// logged in.
								boolean remDisable = false;
								if ((FingerPrintSettingsFragment.this.isLoggedInOnDisable())
										&& "fingerprint_login".equals(fpLoginType)) {
									remDisable = true;
								}

								// disable fingerprint logins and set the switch
								// off
								FingerPrintManager.getInstance().disable();
								invokeRefreshSwitch();
								if (FingerPrintSettingsFragment.this.isLoggedInOnDisableAll() && remDisable) {
									invokeSetRememberDeviceOff(false);
								}
							}
						})
				.setNegativeButton(R.string.ActionSheetButton_Cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int id) {
								// user doesn't want to disable fingerprint
								// logins.
								invokeRefreshSwitch();
								dialog.dismiss();
							}
						});

		final AlertDialog dialog = builder.create();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * Back and Home both close the screen and consume the event. Any other key returns false so it
	 * can be handled elsewhere.
	 */
	@Override
	public boolean handleKeyEvent(KeyEvent event) {
		// Catch back and home keys
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK && event
				.getKeyCode() != KeyEvent.KEYCODE_HOME) {
			return false;
		}
		finish();
		return true;
	}

	/**
	 * Shown after ENROLLMENT_ERROR or SYSTEM_ERROR. OK only unchecks the switch and does not
	 * resync it from preferences.
	 */
	public final Dialog createEnrollmentErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));

		builder.setTitle(R.string.keyword_sorry)
				.setMessage(Utils.getString(R.string.fingerprint_enrollment_error))
				.setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// enrollment error
						// set switch off
						fingerPrintSwitch.setChecked(false);
						dialog.dismiss();
					}
				});

		final Dialog dialog = builder.create();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * Used when the device still needs system biometric enrollment. The icon is a fingerprint if
	 * the manager reports a fingerprint sensor, otherwise a face.
	 */
	public final Dialog createSettingsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));

		dialogView = getLayoutInflater().inflate(R.layout.fingerprint_dialog,
				null);
		ImageView imageView = dialogView.findViewById(R.id.biometric_icon);
		if (FingerPrintManager.getInstance().hasFingerprintSensor()) {
			imageView.setImageResource(R.drawable.biometric_finger_print_unlock_icon);
		} else {
			imageView.setImageResource(R.drawable.biometric_face_unlock_icon);
		}

		final TextView tv = dialogView
				.findViewById(R.id.fingerprint_help_message);
		tv.setText(Utils.getString(R.string.fingerprint_enable_settings_message));

		builder.setView(dialogView).setTitle(
				R.string.fingerprint_dialog_enroll_title);
		builder.setPositiveButton(
				R.string.fingerprint_dialog_button_settings,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Opens the general system Settings screen with request code 0. The dialog
						// then closes, and the switch stays as the user left it.
						FingerPrintSettingsFragment.this
								.startActivityForResult(new Intent(
										Settings.ACTION_SETTINGS), 0);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(
				R.string.fingerprint_dialog_button_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		final Dialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * Logged-out request to enable. OK unchecks the switch, opens LoginActivity and finishes this
	 * screen, so the user comes back only by navigating here again.
	 */
	public final Dialog createLoginToEnableDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));

		builder.setTitle(R.string.keyword_sorry)
				.setMessage(Utils.getFormattedString(R.string.fingerprint_login_to_enable_message, BiometricUtils.getBiometricName(requireContext())))
				.setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// user is not logged in and has asked to enable,
						// user clicks OK, we go to logon screen
						fingerPrintSwitch.setChecked(false);
						dialog.dismiss();
						// go to logon screen
						startActivity(new Intent(getHostContext(), LoginActivity.class));
						finish();
					}
				});
		final Dialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * Shown when the session does not allow fingerprint enrollment. OK only unchecks the switch.
	 */
	public final Dialog createRememberDeviceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));

		builder.setMessage(Utils.getFormattedString(R.string.fingerprint_remember_device_enable_message, BiometricUtils.getBiometricName(getApplicationContext())))
				.setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int id) {
								fingerPrintSwitch.setChecked(false);
								dialog.dismiss();
							}
						});
		final Dialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * Informational dialog with a single OK button that changes nothing.
	 */
	public final Dialog createDeviceUnsupportedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()));

		builder.setMessage(Utils.getString(R.string.fingerprint_device_unsupported))
				.setPositiveButton(R.string.AlertButton_OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		final AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	public final void onDemoErrorOk(DialogInterface dialog, int id) {
		//set switch off
		fingerPrintSwitch.setChecked(false);
		dialog.dismiss();
	}

	/**
	 * Logged in: the switch mirrors the stored per-user boolean, keyed by the session's user id.
	 * Logged out: it mirrors the manager's own enabled flag. Every disable, cancel and success
	 * path calls this to resync.
	 */
	public final void refreshSwitchState() {
		if (BankingFragment.isLoggedIn()) {
			fingerPrintSwitch.setChecked(LoginPreferences.getBoolean(FingerPrintPrefs.getEnabledKey(AppSession.getInstance().getUserId(), false)));
		} else {
			fingerPrintSwitch.setChecked(FingerPrintManager.getInstance().isFingerPrintLoginEnabled());
		}
	}

	/**
	 * The four layout steps touch different views. applySwitchMargins and applyTextStyles change
	 * only views that exist in both UI modes.
	 */
	public final void setupLayouts() {
		applyCardViewLayout();
		applyTextStyles();
		applySwitchMargins();
		applyConstraints();
	}

	/**
	 * Modern UI only: phones and tablet portrait get zero side margins, and tablet landscape gets
	 * the tablet card margin on both sides. It also applies the theme's card radius, zero
	 * elevation when the theme has none, and the background colour. The layout params are written
	 * back in either UI mode.
	 */
	public final void applyCardViewLayout() {
		CardView cardView = findViewById(R.id.biometric_card_view);

		ViewGroup.MarginLayoutParams cardViewLayoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();

		if (Utils.isModernUiEnabled()) {
			if (!Utils.isTabletLandscape()) {
				cardViewLayoutParams.setMarginStart(0);
				cardViewLayoutParams.setMarginEnd(0);
			} else {
				int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin);
				cardViewLayoutParams.setMarginStart(horizontalMargin);
				cardViewLayoutParams.setMarginEnd(horizontalMargin);
			}

			AppTheme theme = AppTheme.INSTANCE;
			cardView.setRadius(theme.getCardRadius());

			if (!theme.hasCardElevation()) {
				cardView.setCardElevation(cardView.getContext().getResources().getDimension(R.dimen.zero_elevation));
			}

			if (getView() != null) {
				getView().setBackgroundColor(theme.getBackgroundColor());
			}
		}

		cardView.setLayoutParams(cardViewLayoutParams);
		cardView.requestLayout();
	}

	/**
	 * Under modern UI the scroll view's top is pinned to the header text's bottom with no margin.
	 * Otherwise the cloned constraints are applied unchanged.
	 */
	public final void applyConstraints() {
		ConstraintLayout enableLayout = findViewById(R.id.fingerprint_enable_layout);
		TextView bioTextView = findViewById(R.id.biometric_header_text);
		ScrollView fpScrollView = findViewById(R.id.fp_scrollview);

		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(enableLayout);
		if (Utils.isModernUiEnabled()) {
			constraintSet.connect(fpScrollView.getId(), ConstraintSet.TOP, bioTextView.getId(), ConstraintSet.BOTTOM, 0);
		}
		constraintSet.applyTo(enableLayout);
	}

	/**
	 * Under modern UI this sets a 24dp margin on every side and tints the switch with the theme
	 * colour. The margins are changed directly on the existing layout params object.
	 */
	public final void applySwitchMargins() {
		MaterialSwitch fpSwitch = findViewById(R.id.fingerprint_switch);
		ViewGroup.MarginLayoutParams switchLayoutParams = (ViewGroup.MarginLayoutParams) fpSwitch.getLayoutParams();

		int padding = getResources().getDimensionPixelSize(R.dimen.margin_padding_24dp);
		if (Utils.isModernUiEnabled()) {
			switchLayoutParams.setMargins(padding, padding, padding, padding);
			Utils.tintSwitch(fpSwitch, AppTheme.INSTANCE.getSwitchColor());
		}
	}

	/**
	 * Paddings are always computed but applied only under modern UI. The disclaimer keeps its top
	 * padding and gets 24dp sides and a large bottom. The header keeps its top, bottom and end
	 * padding and gets a large start.
	 */
	public final void applyTextStyles() {
		TextView disclaimerView = findViewById(R.id.fp_disclaimer);
		TextView bioTextView = findViewById(R.id.biometric_header_text);

		int topPadding = disclaimerView.getPaddingTop();
		int bottomPadding = getResources().getDimensionPixelSize(R.dimen.margin_padding_large);
		int leftPadding = getResources().getDimensionPixelSize(R.dimen.margin_padding_24dp);
		int rightPadding = getResources().getDimensionPixelSize(R.dimen.margin_padding_24dp);
		int staticTopPadding = bioTextView.getPaddingTop();
		int staticBottomPadding = bioTextView.getPaddingBottom();
		int switchLeftPadding = getResources().getDimensionPixelSize(R.dimen.margin_padding_large);
		int switchRightPadding = bioTextView.getPaddingEnd();

		if (Utils.isModernUiEnabled()) {
			disclaimerView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
			bioTextView.setPadding(switchLeftPadding, staticTopPadding, switchRightPadding, staticBottomPadding);
			bioTextView.setTextAppearance(R.style.heading_level_3_modern_ui);
			disclaimerView.setTextAppearance(R.style.heading_level_4_modern_ui);
			AppTheme theme = AppTheme.INSTANCE;
			bioTextView.setTypeface(theme.getTypeface());
			bioTextView.setTextColor(theme.getHeaderTextColor());
			disclaimerView.setTypeface(theme.getTypeface());
			disclaimerView.setTextColor(theme.getBodyTextColor());
		}
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		if (id == requestRememberDevice) {
			dialog = createRememberDeviceDialog();
		} else if (id == requestLoginToEnable) {
			dialog = createLoginToEnableDialog();
		} else if (id == requestEnrollmentError) {
			dialog = createEnrollmentErrorDialog();
		} else if (id == requestLogout) {
			dialog = createLogoutConfirmDialog();
		} else if (id == requestDeviceUnsupported) {
			dialog = createDeviceUnsupportedDialog();
		} else if (id == requestDisableAll) {
			dialog = createDisableAllDialog();
		} else if (id == requestOpenSettings) {
			dialog = createSettingsDialog();
		} else if (id == requestEnroll) {
			dialog = createEnrollDialog();
		} else if (id == requestDemoEnrollmentError) {
			dialog = createDemoEnrollmentErrorDialog();
		} else {
			dialog = super.onCreateDialog(id);
			return dialog;
		}
		return dialog;
	}

	/**
	 * Shows id 102 when visible is true and dismisses it otherwise. onCreateDialog leaves that id
	 * to the superclass.
	 */
	public void setProgressVisible(Boolean visible) {
		if (visible) {
			showDialog(102);
		} else {
			dismissDialog(102);
		}
	}

	/**
	 * Enrollment needs three checks in order. The session must allow it, otherwise the
	 * remember-device dialog shows. The device must have a system biometric enrolled, otherwise
	 * the Settings dialog shows. Only then does the manager enroll, with this fragment as the
	 * listener.
	 */
	public final void startFingerprintEnrollment() {
		if (!AppSession.getInstance().isFingerPrintEnrollmentAllowed()) {
			showDialog(requestRememberDevice);
		} else if (BiometricUtils.INSTANCE.needsEnrollment(getApplicationContext())) {
			// if fingerprint is not enrolled but device supports Biometrics then show Settings pop up
			showDialog(requestOpenSettings);
		} else {
			// The enrollment dialog is built into the field before enroll() starts, which sets
			// dialogOpen and inflates dialogView ahead of the first event that calls
			// showAuthMessage.
			dialog = createEnrollDialog();
			// enroll fingerprint
			FingerPrintManager.getInstance().enroll(this, getApplicationContext(), this);
			// The deposit session is paused and cleared whenever enrollment actually starts.
			DepositSessionManager.getInstance().pauseSession();
			DepositSessionManager.getInstance().clearSession();
		}
	}

	/**
	 * Writes the message into the enrollment dialog. Only a partial-success state turns the text
	 * green, and other states keep whatever colour the view already had.
	 */
	public final void showAuthMessage(String message, String state) {
		final TextView tv = dialogView.findViewById(R.id.fingerprint_message);
		tv.setText(message);

		if (state != null && state.equals(FingerPrintState.AUTHENTICATION_PARTIAL_SUCCESS.toString())) {
			tv.setTextColor(getResources().getColor(R.color.green));
		}

		// Saved so a recreated fragment can show the same message again.
		dialogMessage = message;
	}

	@Override
	public void onFingerPrintEvent(FingerPrintEvent e) {
		// Stored before the switch, so showAuthMessage and the saved state both see the state of
		// this event.
		enrollmentState = e.getState().toString();

		switch (e.getState()) {
			case AUTHENTICATION_ERROR:
				setProgressVisible(false);
				// Lockout cancels the manager and shows the too-many-attempts text.
				if (e.getErrorCode() == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
					FingerPrintManager.getInstance().cancel();

					String lockoutErrorMessage = Utils.getString(R.string.fingerprint_too_many_attempts);
					// A canceled error does nothing, so pressing the enrollment dialog's own
					// Cancel produces no extra message.
					showAuthMessage(lockoutErrorMessage, enrollmentState);
				} else if (e.getErrorCode() == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
					// DO NOTHING
				} else {
					// Any other authentication error puts the switch back to the stored state and
					// shows the manager's own message.
					invokeRefreshSwitch();

					// authentication errors other than lockout or cancel
					showAuthMessage(e.getMessage(), enrollmentState);
				}
				break;
			case AUTHENTICATION_FAILED:
				setProgressVisible(false);
				String authFailedErrorMessage = Utils.getString(R.string.fingerprint_authentication_failure);
				showAuthMessage(authFailedErrorMessage, enrollmentState);
				break;
			case AUTHENTICATION_PARTIAL_SUCCESS:
				// Partial success is the only state that turns the id 102 dialog on instead of
				// off.
				setProgressVisible(true);
				String partialSuccessMessage = Utils.getString(R.string.fingerprint_authentication_partial_success);
				showAuthMessage(partialSuccessMessage, enrollmentState);
				break;
			case ENROLLMENT_ERROR:
				setProgressVisible(false);
				// Terminal error states clear dialogOpen so a later save does not restart
				// enrollment, then show the error dialog, whose OK unchecks the switch.
				dialogOpen = false;
				showDialog(requestEnrollmentError);
				break;
			case SYSTEM_ERROR:
				setProgressVisible(false);
				dialogOpen = false;
				showDialog(requestEnrollmentError);
				break;
			case ENROLLMENT_SUCCESS:
				setProgressVisible(false);
				// On success the switch is set from the preferences, not assumed to be on.
				dialogOpen = false;
				// ensure preferences are updated
				invokeRefreshSwitch();
				break;
			case AUTHENTICATION_HELP:
				setProgressVisible(false);
				showAuthMessage(e.getMessage(), enrollmentState);
				break;
			case DEMO_USER_FINGERPRINT_ENROLLMENT_ERROR:
				setProgressVisible(false);
				dialogOpen = false;
				showDialog(requestDemoEnrollmentError);
				break;
			case TIMEOUT_ERROR:
				setProgressVisible(false);
				// A timeout turns off the id 102 dialog and calls the shared timeout handler with
				// 2.
				handleTimeout(2);
				break;
			default:
				setProgressVisible(false);
				break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// setupActionBar is called with 0. The header then takes its title from BiometricUtils.
		this.setupActionBar(0);

		final TextView bioTextView = findViewById(R.id.biometric_header_text);
		bioTextView.setText(BiometricUtils.getBiometricTitle(requireContext()));

		fingerPrintSwitch = findViewById(R.id.fingerprint_switch);
		fingerPrintSwitch
				.setOnClickListener(switchClickListener);

		// The disclaimer text comes from the institution configuration when present. A missing
		// configuration or empty label leaves the layout's default text.
		final FISpecificConfiguration fiSpecificConfiguration = ConfigLoader.getConfiguration(FISpecificConfiguration.class);

		if (fiSpecificConfiguration != null) {
			String disclaimerText = fiSpecificConfiguration.getFingerPrint().getLabel().getString();
			if (!TextUtils.isEmpty(disclaimerText)) {
				final TextView disclaimerView = findViewById(R.id.fp_disclaimer);
				disclaimerView.setText(disclaimerText);
			}
		}

		// The switch is synced before any restart, so the interrupted enrollment begins from the
		// stored state.
		refreshSwitchState();

		if (savedInstanceState != null) {
			dialogOpen = savedInstanceState.getBoolean(dialogOpenKey, false);
			dialogMessage = savedInstanceState.getString(dialogMessageKey, "");
			enrollmentState = savedInstanceState.getString(enrollmentStateKey, "");
			promptEnable = savedInstanceState.getBoolean(promptEnableKey, false);

			// startFingerprintEnrollment runs before showAuthMessage because the message is
			// written into dialogView, which the enrollment branch inflates.
			if (dialogOpen) {
				startFingerprintEnrollment();
				showAuthMessage(dialogMessage, enrollmentState);
			}
		}

		// The intent extra is read only if promptEnable has not already been restored as true, so
		// recreation does not prompt a second time.
		if ((getActivity() != null) && !promptEnable && getActivity().getIntent().getExtras() != null) {
			promptEnable = getActivity().getIntent().getExtras().getBoolean("fingerprint_prompt_enable");
			if (promptEnable) {
				startFingerprintEnrollment();
			}
		}

		// The screen is logged as the face unlock page or the fingerprint page, depending on which
		// biometric BiometricUtils reports.
		if(BiometricUtils.isFaceUnlock(getApplicationContext())) {
			Analytics2.trackState(IfsAppState.TRACK_FACE_UNLOCK_SETTINGS_PAGE);
		}else {
			Analytics2.trackState(IfsAppState.TRACK_FINGERPRINT_ID_SETTINGS_PAGE);
		}

		setupLayouts();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The layout is inflated with no parent and stored in rootView, and the switch is tinted
		// with the theme colour right away in both UI modes.
		rootView = getThemedInflater(inflater).inflate(
				R.layout.fingerprint_settings_layout, null);
		int themedSwitchColor = AppTheme.INSTANCE.getSwitchColor();
		Utils.tintSwitch((MaterialSwitch) findViewById(R.id.fingerprint_switch),themedSwitchColor);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The enrollment dialog is dismissed only if it is showing. The manager is then cancelled,
		// as the enrollment dialog's Cancel button also does.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		FingerPrintManager.getInstance().cancel();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These four values are exactly what onActivityCreated reads back. Adding restored state
		// needs a matching key and a put here.
		outState.putBoolean(dialogOpenKey, dialogOpen);
		outState.putString(dialogMessageKey, dialogMessage);
		outState.putString(enrollmentStateKey, enrollmentState);
		outState.putBoolean(promptEnableKey, promptEnable);
	}
}
