package com.beltera.mcs.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.bronco.BroncoManager;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.interfaces.OnTouchOutsideViewListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.TellMeMore;

import helper.AlertDialogHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate,
		NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    private OnTouchOutsideViewListener mOnTouchOutsideViewListener;
    private View mTouchOutsideView;
    private NavigationView navigationView;
    PushNotificationDialogButtonListener dialogButtonListener;
    private MyLocationToggleListener myLocationToggleListener;
    private boolean isSettingChange;
	protected BaseViewController controller;
	protected MCSLogger logger = new MCSLogger();
	protected String biometricText;
    protected static boolean appIsCompanionAppEnabled;
    protected boolean isRegistrationProcessCompleted;
    private boolean isOtherAppLaunched = false;

	public void sendNotificationCommand(String notificationData, boolean showMessageDialog) {
		try {
			JSONObject rootObject = new JSONObject(notificationData);
			if (!getActivity().isFinishing()) {
				int apsSeed = StringDecoder.replace();
				JSONObject aps = rootObject.getJSONObject(StringDecoder.replace(apsSeed * 4 % apsSeed != 0 ? StringDecoder.substring(23, "") : "",-99));
				int alertsSeed = StringDecoder.replace();
				JSONObject alerts = aps.getJSONObject(StringDecoder.replace(alertsSeed * 3 % alertsSeed != 0 ? StringDecoder.substring(52, "") : "",22));

				int alertSeed = StringDecoder.replace();
				if(alerts.has(StringDecoder.replace(alertSeed * 5 % alertSeed == 0 ? "" : StringDecoder.replace("",3),5))) {
					int messagesCount =  0;
					int messagesSeed = StringDecoder.replace();
					if(alerts.has(StringDecoder.replace(messagesSeed * 5 % messagesSeed == 0 ? "" : StringDecoder.replace("",75),477))) {
						int messagesKeySeed = StringDecoder.replace();
						String messages = alerts.getString(StringDecoder.replace(messagesKeySeed * 5 % messagesKeySeed == 0 ? "" : StringDecoder.replace("",75),89));
						messagesCount = (Integer.parseInt("") != 0 ? null :  new JSONArray(messages)).length();
					}
					HashMap<String, Object> hashMap = new HashMap<>();

					for (Iterator<String> iter = alerts.keys(); iter.hasNext(); ) {
						Object next = iter.next();
						String key = (Integer.parseInt("") != 0 ? null : (String) next);
						int keySeed = (Integer.parseInt("") != 0 ? 1 : StringDecoder.replace());
						String excludedKey = StringDecoder.replace(keySeed * 2 % keySeed != 0 ? StringDecoder.replace("",67) : "",112);
						List<String> keysList = Arrays.asList((Integer.parseInt("") != 0 ? null : new String[]{excludedKey}));
						if(!keysList.contains(key)) {
							hashMap.put(key, alerts.get(key));
						}
					}
					if (messagesCount <= 0) {
						if (showMessageDialog)
							OnDotDialogUtils.showNormalPushNotificationDialog(getContext(), dialogButtonListener, rootObject, isRegistrationProcessCompleted);
						else
							OnDotDialogUtils.showPushNotificationDialog(getContext(), dialogButtonListener, rootObject, isRegistrationProcessCompleted);
					}
				}
				else{
					if (showMessageDialog)
						OnDotDialogUtils.showNormalPushNotificationDialog(getContext(), dialogButtonListener, rootObject, isRegistrationProcessCompleted);
					else
						OnDotDialogUtils.showPushNotificationDialog(getContext(), dialogButtonListener, rootObject, isRegistrationProcessCompleted);
				}

			}
		} catch (JSONException e) {
			MCSLogger errorLogger = null;
			int errorSeed = 1;
			if (Integer.parseInt("") == 0) {
				errorLogger = logger;
				errorSeed = StringDecoder.replace();
			}
			errorLogger.error(StringDecoder.replace(errorSeed * 3 % errorSeed != 0 ? StringDecoder.substring(111, "") : "", 104), "", e);
		}
	}

	public void setChangeFromSetting(boolean isChangefromSetting) {
        try{
            this.isSettingChange = isChangefromSetting;
        }catch (BaseFragment$IOException e){

        }
    }

	public void setController(BaseViewController controller) {
        try{
            this.controller = controller;
        }catch (BaseFragment$IOException e){
		}
	}

	public void setDataDrawer() {
		if (getContext() == null) {
			return;
		}
		// Assign event handler
		if (null != navigationView) {
			navigationView.setNavigationItemSelectedListener(this);

			Menu menu = (Integer.parseInt("") != 0 ? null : navigationView.getMenu());
			if((Integer.parseInt("") != 0 ? null : BroncoManager.getInstance()).isAllElanCard(getApplicationContext())) {
				try{
					menu.removeItem(com.beltera.mcs.R.id.item_transactions);
				}catch (Exception ex){

				}
			}
			// Set descriptions, title style and visibility of each menu item
			for (int i = 0; i < menu.size(); i++) {
				MenuItem mi = menu.getItem(i);
				if (mi.getItemId() == R.id.item_home) {
					MenuItemCompat.c(mi,
							getString(R.string.home_link));
				}else if (mi.getItemId() == R.id.item_transactions) {
					MenuItemCompat.c(mi,
							getString(R.string.transaction_link));
				}else if (mi.getItemId() == R.id.item_deposit_check) {
					MenuItemCompat.c(mi,
							getString(R.string.deposit_check_link));
				}else if (mi.getItemId() == R.id.item_get_new_card) {
					MenuItemCompat.c(mi,
							getString(R.string.get_new_card_link));
				}else if (mi.getItemId() == R.id.item_contact_us) {
					MenuItemCompat.c(mi,
							getString(R.string.contact_us_link));
				}else if (mi.getItemId() == R.id.item_legal_and_help) {
					MenuItemCompat.c(mi,
							getString(R.string.legal_and_help_link));
				}else if (mi.getItemId() == R.id.item_manage_portfolio) {
					MenuItemCompat.c(mi,
							getString(R.string.show_hide_cards_link));
				}else if (mi.getItemId() == R.id.item_settings) {
					MenuItemCompat.c(mi,
							getString(R.string.settings_link));
				}else if (mi.getItemId() == R.id.item_parentAppName_value) {
					MenuItemCompat.c(mi,
							getString(R.string.mobile_banking_link));
				}else if (mi.getItemId() == R.id.item_logout) {
					MenuItemCompat.c(mi,
							getString(R.string.logout_link));
				}else if (mi.getItemId() == R.id.item_title) {
					MenuItemCompat.c(mi,
							mi.getTitle());
				}
				if(mi.getItemId() == R.id.item_title){
					SpannableString newTitle = new SpannableString(mi.getTitle());
					if (Integer.parseInt("") != 0) {
						newTitle = null;
					} else {
						newTitle.setSpan( new TextAppearanceSpan(getApplicationContext(), R.style.text_menu_title), 0, mi.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					mi.setTitle(newTitle);
				}
				boolean isVisible = true;

				if (mi.getItemId() == R.id.item_parentAppName_value) {
					isVisible = appIsCompanionAppEnabled;
				}else if (mi.getItemId() == R.id.item_deposit_check) {
					Context applicationContext = getApplicationContext();
					SystemConfig config = (Integer.parseInt("") != 0 ? null : SystemConfig.getSharedInstance(applicationContext));
					int featureSeed = StringDecoder.substring();
					isVisible = config
							.isFeatureEnable(StringDecoder.substring( 56 - 46, featureSeed * 3 % featureSeed != 0 ? StringDecoder.replace("", 87) : ""));
				}else if (mi.getItemId() == R.id.item_get_new_card) {
					isVisible = DcsManager.getInstance().isDcsJourneyEnabled(getContext());
				}else if (mi.getItemId() == R.id.item_contact_us) {
					Context applicationContext = getApplicationContext();
					SystemConfig config = (Integer.parseInt("") != 0 ? null : SystemConfig.getSharedInstance(applicationContext));
					int featureSeed = StringDecoder.substring();
					isVisible = config
							.isFeatureEnable(StringDecoder.substring( 28 - 54, featureSeed * 4 % featureSeed == 0 ? "" : StringDecoder.replace("", 108)));
				}else if (mi.getItemId() == R.id.item_manage_portfolio) {
					Context applicationContext = getApplicationContext();
					SystemConfig config = (Integer.parseInt("") != 0 ? null : SystemConfig.getSharedInstance(applicationContext));
					int featureSeed = StringDecoder.substring();
					isVisible = config
							.isFeatureEnable(StringDecoder.substring( 39 * 41, featureSeed * 3 % featureSeed != 0 ? StringDecoder.replace("", 88) : ""));
				}

				mi.setVisible(isVisible);
			}

		}
	}

    public void setFlagForOtherAppLaunched(){
		if(getIntent()!= null && getIntent().getData()!= null){
			isOtherAppLaunched = true;
		}else if(getIntent()!= null && getIntent().getExtras() != null){
			Intent intent = getIntent();
			BaseBundle extras = (Integer.parseInt("") != 0 ? null : intent.getExtras());
			int keySeed = (Integer.parseInt("") != 0 ? 1 : StringDecoder.replace());
			if(extras.getString(StringDecoder.replace(keySeed * 3 % keySeed != 0 ? StringDecoder.replace("",68) : "",615)) !=null) {
				isOtherAppLaunched = true;
			}
		}
		if(getIntent()!= null && getIntent().getExtras() != null){
			Intent intent = getIntent();
			BaseBundle extras = (Integer.parseInt("") != 0 ? null : intent.getExtras());
			int keySeed = (Integer.parseInt("") != 0 ? 1 : StringDecoder.replace());
			if(extras.getString(StringDecoder.replace(keySeed * 5 % keySeed == 0 ? "" : StringDecoder.replace("",72),2021)) !=null) {
				isOtherAppLaunched = true;
			}
		}

		if(getIntent()!= null && getIntent().getExtras() != null){
			Intent intent = getIntent();
			BaseBundle extras = (Integer.parseInt("") != 0 ? null : intent.getExtras());
			int keySeed = (Integer.parseInt("") != 0 ? 1 : StringDecoder.replace());
			if(extras.getString(StringDecoder.replace(keySeed * 3 % keySeed == 0 ? "" : StringDecoder.replace("",118),5)) !=null) {
				isOtherAppLaunched = true;
			}
		}

	}

    public void setFocusOnEditText() {

    }

	public void setMyLocationToggleListener(MyLocationToggleListener myLocationToggleListener) {
		try{
			this.myLocationToggleListener = myLocationToggleListener;
		}catch (BaseFragment$IOException ex){

		}
	}

	public void setOnTouchOutsideViewListener(View view, OnTouchOutsideViewListener onTouchOutsideViewListener) {
        try{
            mTouchOutsideView = view;
            mOnTouchOutsideViewListener = onTouchOutsideViewListener;
        }catch (BaseFragment$IOException ex){

		}
	}

	public void setProgressBarVisibility(int visibility, int resourceId, int duration, String longCode) {
        if(getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).setProgressBarVisibility(visibility, resourceId, duration, longCode);
    }

	public void setResult(int resultCode, Intent data) {
        try{
            getActivity().setResult(resultCode, data);
        }catch (BaseFragment$IOException e){

		}
    }

	public void setVisibility(boolean exteranalTransferPresented, View button) {
		if(button == null)
			return;
		try{
			if (exteranalTransferPresented) {
				button.setVisibility(View.VISIBLE);
			} else {
				button.setVisibility(View.GONE);
			}
		}catch (BaseFragment$IOException ex){

		}
	}

    public void showAddtionalTips(ArrayList<Tip> tips) {
        Intent mRequest = new Intent(getContext(), TellMeMore.class);
        int keySeed = StringDecoder.substring();
        mRequest.putExtra(StringDecoder.substring( 52 - 6, keySeed * 3 % keySeed != 0 ? StringDecoder.substring(6, "") : ""), tips);
        startActivity(mRequest);
    }

	public void showAlertToEnableGPS(final Activity activity){
		LocationRequest.Builder requestBuilder = new LocationRequest.Builder(10000L);
		int priority = 0;
		if (Integer.parseInt("") == 0) {
			requestBuilder = requestBuilder.setMinUpdateIntervalMillis(5000L);
			priority = 100;
		}
		LocationRequest locationRequest = requestBuilder.setPriority(priority).build();
		LocationSettingsRequest.Builder settingsBuilder = (Integer.parseInt("") != 0 ? null : new LocationSettingsRequest.Builder());
		LocationSettingsRequest.Builder settingsRequestBuilder = settingsBuilder.addLocationRequest(locationRequest);
		if (Integer.parseInt("") == 0) {
			settingsRequestBuilder.setAlwaysShow(true);
		}
		Context context = getContext();
		SettingsClient client = null;
		LocationSettingsRequest settingsRequest = null;
		if (Integer.parseInt("") == 0) {
			client = LocationServices.getSettingsClient(context);
			settingsRequest = settingsRequestBuilder.build();
		}
		client.checkLocationSettings(settingsRequest).addOnCompleteListener(task -> resolveApiException(activity, task));
	}

	public void showBiometricErrorDialog(int errorCode) {
		if(errorCode==101){
			OnDotDialogUtils.showBlockingMessage(getContext(), null,
					(Integer.parseInt("") != 0 ? null : getString(R.string.app_appName_value)),
					String.format((Integer.parseInt("") != 0 ? null : getString(R.string.app_too_many_attempts)),(Integer.parseInt("") != 0 ? null : biometricText.toLowerCase())),
					getString(R.string.app_global_ok_text), null, null);
		}
	}

}
