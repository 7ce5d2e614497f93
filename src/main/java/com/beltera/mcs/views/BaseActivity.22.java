package com.beltera.mcs.views;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.bronco.BroncoManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.interfaces.OnTouchOutsideViewListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.widgets.MCSCustomDialog;
import callbacks.ActivityCallbacks;

public abstract class BaseActivity extends AppCompatActivity implements
		ActivityCallbacks.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {
	protected String biometricText;
	protected ImageView mSettingIcon;
	protected ProgressBar mProgressBar;
	protected RelativeLayout mLayoutMain;
	protected FrameLayout mLayoutChildContent;
	protected MCSLogger logger= new MCSLogger();
	private boolean hasHandledLaunchIntent=false;
	private OnTouchOutsideViewListener touchOutsideListener;
	private View outsideTouchView;
	private MyLocationToggleListener locationToggleListener;
	MCSCustomDialog customDialog;
	boolean flag = false;
	protected static boolean appIsCompanionAppEnabled;
	private NavigationView navigationView;
	public class AccessibilityFocusRunnable implements Runnable {
		boolean requestFocus;

		public AccessibilityFocusRunnable(boolean requestFocus) {
			this.requestFocus = requestFocus;
		}

		@Override
		public void run() {
			if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
				if (requestFocus){
					mTitlebarText.requestFocus();
				}
				OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
			}

		}
	}

	public void setDataDrawer(){
		NavigationView navigationView2 = navigationView;
		if (navigationView2 != null) {
			navigationView2.setNavigationItemSelectedListener(BaseActivity.this);

				Menu menu = navigationView.getMenu();


				if(BroncoManager.getInstance().isAllElanCard(getApplicationContext())) {
					try {
						menu.removeItem(R.id.item_transactions);
					} catch(Exception e) {
					}
				}

				for (int i = 0; i < menu.size(); i++) {
					MenuItem menuItem = menu.getItem(i);
					if (menuItem.getItemId() == R.id.item_home) {
						MenuItemCompat.c(menuItem, getString(R.string.home_link));
					} else if (menuItem.getItemId() == R.id.item_transactions) {
						MenuItemCompat.c(menuItem, getString(R.string.transaction_link));
					} else if (menuItem.getItemId() == R.id.item_deposit_check){
						MenuItemCompat.c(menuItem, getString(R.string.deposit_check_link));
					} else if (menuItem.getItemId() == R.id.item_get_new_card){
						MenuItemCompat.c(menuItem, getString(R.string.get_new_card_link));
					} else if (menuItem.getItemId() == R.id.item_contact_us){
						MenuItemCompat.c(menuItem, getString(R.string.contact_us_link));
					} else if (menuItem.getItemId() == R.id.item_legal_and_help){
						MenuItemCompat.c(menuItem, getString(R.string.legal_and_help_link));
					} else if (menuItem.getItemId() == R.id.item_manage_portfolio) {
						MenuItemCompat.c(menuItem, getString(R.string.show_hide_cards_link));
					} else if (menuItem.getItemId() == R.id.item_settings) {
						MenuItemCompat.c(menuItem, getString(R.string.settings_link));
					} else if (menuItem.getItemId() == R.id.item_parentAppName_value){
						MenuItemCompat.c(menuItem, getString(R.string.mobile_banking_link));
					} else if (menuItem.getItemId() == R.id.item_logout) {
						MenuItemCompat.c(menuItem, getString(R.string.logout_link));
					} else if (menuItem.getItemId() == R.id.item_title){
						MenuItemCompat.c(menuItem, menuItem.getTitle());
					}
					if (menuItem.getItemId() == R.id.item_title){
						Spannable spannableString = new SpannableString(menuItem.getTitle());
						spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_menu_title), 0, menuItem.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						menuItem.setTitle(spannableString);
					}
					//Show or hide any menu item
					boolean visible=true;
					if(menuItem.getItemId()==R.id.item_deposit_check){
						SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
						int key = StringDecoder.replace();
						visible=config.isFeatureEnable(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(32, "") : "", 49));
					}else if(menuItem.getItemId()==R.id.item_parentAppName_value){
						visible=appIsCompanionAppEnabled;
					}else if(menuItem.getItemId()==R.id.item_contact_us){
						SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
						int key = StringDecoder.replace();
						visible=config.isFeatureEnable(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(75, ""), 165));
					}else if(menuItem.getItemId()==R.id.item_get_new_card){
						visible = DcsManager.getInstance().isDcsJourneyEnabled(this);
					}else if(menuItem.getItemId()==R.id.item_manage_portfolio){
						SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
						int key = StringDecoder.replace();
						visible=config.isFeatureEnable(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 79), 6));
					}
					menuItem.setVisible(visible);
				}
		}

	}

	public void setFlagForOtherAppLaunched() {
		if (getIntent() != null && getIntent().getData() != null) {
			hasHandledLaunchIntent = true;
		} else if (getIntent()!=null && getIntent().getExtras()!=null) {
			Bundle extras = getIntent().getExtras();
			int key = StringDecoder.replace();
			if(extras.getString(StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(119, ""), -4))!=null){
				hasHandledLaunchIntent = true;
			}
		}
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			int key = StringDecoder.replace();
			if(extras.getString(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(26, "") : "", 4))!=null){
				hasHandledLaunchIntent = true;
			}
		}

		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			int key = StringDecoder.replace();
			if(extras.getString(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(119, ""), -59))!=null){
				hasHandledLaunchIntent = true;
			}
		}
	}


	public void setFocusOnEditText() {
	}

	public void setLayoutBackground(int id) {
		try {
			mLayoutMain.setBackgroundColor(id);
		} catch (BaseActivityException e) {
		}
	}

	public void setMainContent(View view) {
		try {
			mLayoutChildContent.removeAllViews();
			mLayoutChildContent.addView(view);
		} catch (BaseActivityException e) {

		}
	}

	public void setMyLocationToggleListener(
			MyLocationToggleListener myToggleLocationListener) {
		try {
			this.locationToggleListener = myToggleLocationListener;
		} catch (BaseActivityException e) {

		}
	}

	public void setOnTouchOutsideViewListener(View parentContent,
											  OnTouchOutsideViewListener listener) {
		try {
			outsideTouchView = parentContent;
			touchOutsideListener = listener;
		} catch (BaseActivityException e) {

		}
	}

	public void setProgressBarVisibility(int rightIconVisibility,
			int visibility, int texttype, String textColor) {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(visibility);
		}
		setRightIcon(rightIconVisibility, textColor, texttype);
		updateTitleBarVisibility(visibility);
		setSettingsIcon(View.VISIBLE);
	}

	public void setSettingsIcon(int visibility) {
		try {
			boolean isSdkMode = OnDotAppUtils.isSDKMode();
			if(isSdkMode && getClass() == OnDotAppUtils.getLandingPageClass(this))
				mSettingIcon.setVisibility(visibility);
		} catch (BaseActivityException e) {

		}
	}

	public void setVisibility(boolean visibility, View view) {
		if (view == null)
			return;
		view.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	public void showAlertToEnableGPS(Activity activity) {
		LocationRequest.Builder locationRequestBuilder = new LocationRequest.Builder(10000);
		locationRequestBuilder.setMinUpdateIntervalMillis(5000);
		locationRequestBuilder.setPriority(Priority.PRIORITY_HIGH_ACCURACY);
		final LocationRequest locationRequest = locationRequestBuilder.build();
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
				.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
		SettingsClient client = LocationServices.getSettingsClient(this);

		Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
		task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
			@Override
			public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
				resolveApiException(activity, task);
			}
		});
	}
	public void showBiometricErrorDialog(int code) {
		String message = "";
		if(code == 101) {
			final String appName = getString(R.string.app_appName_value);
			message = getString(R.string.app_too_many_attempts);
			message = String.format(message, biometricText.toLowerCase());
			OnDotDialogUtils.showBlockingMessage(this, null, appName, message,
					getString(R.string.app_global_ok_text), null,
					null);
		}
	}


	public void showBlockingMessage(final DialogClickListener actionListener,
			String title, String message, String buttonTitle1, String buttonTitle2, String buttonTitle3) {
		try {
			if (customDialog != null && customDialog.isShowing())
				customDialog.dismiss();
		} catch (Exception e) {
			int key = StringDecoder.replace();
			logger.error(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(21, "") : "", 28), e.getMessage());
		} finally {
			customDialog = null;
		}
		customDialog = new MCSCustomDialog(this, buttonTitle1, buttonTitle2, buttonTitle3);
										
		customDialog.setCancelable(false);
		customDialog.setTitle(title);
		customDialog.setMessage(message);
		customDialog.setIcon(R.drawable.alert_icon);
		if(buttonTitle1!=null) {
			customDialog.setButton1(buttonTitle1.intern(),new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onDialogButton1Clicked(actionListener, view);
				}
			});
		}
		if(buttonTitle2!=null){
			customDialog.setButton2(buttonTitle2.intern(), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onCustomDialogButton2Click(actionListener, view);
				}
			});

		}
		if(buttonTitle3!=null){
			customDialog.setButton3(buttonTitle3.intern(), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onCustomDialogButton3Click(actionListener, view);
				}
			});

		}
		customDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface di, int keyCode, KeyEvent event) {
				return isSearchKeyUp(di, keyCode, event);
			}
		});

		final String msg = message;
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showCustomDialog(msg);
			}
		});
		int key = StringDecoder.replace();
		String tag = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(42, "") : "", 6);
		key = StringDecoder.replace();
		logger.debug(
				tag,
				StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.substring(86, ""), 27));
		dismissLoadingDialog();
	}
}
