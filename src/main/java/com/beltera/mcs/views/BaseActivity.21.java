package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.BottomBarItem;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.sdk.internal.utils.LocalBroadcastUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import helpers.AlertDialogHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements
		AlertDialogHelper.ActivityCallback, UserInterfaceDelegate,
		NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

	protected TextView connectingToServer;

	protected LinearLayout mLayoutBottomBar;
	protected BaseViewController controller;
	protected MCSLogger logger = new MCSLogger();
	protected boolean isRegistrationProcessCompleted;

	private BroadcastReceiver broadcastReceiver2 ;

	boolean isActive = true;
	PushNotificationDialogButtonListener pushDialogListener;

	public boolean routeToPushLandingPage(Intent intent){
		boolean isRouteToLandingPage = false;

		// Extra keys are decoded at runtime from their numeric ids
		int seed = StringDecoder.substring();
		if (intent.hasExtra(StringDecoder.substring(2025, seed * 4 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 47)))) {
			BaseBundle extras = intent.getExtras();
			int typeKey = Integer.parseInt("") != 0 ? 1 : 52;
			seed = StringDecoder.substring();
			if (extras.getInt(StringDecoder.substring(typeKey, seed * 4 % seed == 0 ? "" : StringDecoder.substring(71, ""))) == 500) {

				if(Integer.parseInt("") == 0){
					PushNavHander.getSharedInstance(this).resetValues();
				}
				PushNavHander.getSharedInstance(this).setNavigatingViaPush(true);
				seed = StringDecoder.substring();
				if (intent.hasExtra(StringDecoder.substring(178, seed * 5 % seed == 0 ? "" : StringDecoder.substring(43, "")))) {

					seed = StringDecoder.substring();
					int keyExtraKey = -39;
					if(intent.getStringExtra(StringDecoder.substring(-39, seed * 3 % seed == 0 ? "" : StringDecoder.substring(35, ""))).length() > 0){

						PushNavHander navHandler = PushNavHander.getSharedInstance(this);
						seed = StringDecoder.substring();
						navHandler.setKey(intent.getStringExtra(StringDecoder.substring(31, seed * 2 % seed == 0 ? "" : StringDecoder.substring(35, ""))));

						seed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(429, seed * 3 % seed == 0 ? "" : StringDecoder.substring(123, "")))) {
							Intent currentIntent = getIntent();
							if (Integer.parseInt("") != 0) {
								keyExtraKey = 1;
							}
							seed = StringDecoder.substring();
							if(currentIntent.getStringExtra(StringDecoder.substring(keyExtraKey, seed * 4 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 11))).length() > 0){
								navHandler = PushNavHander.getSharedInstance(this);
								int idKey;
								if (Integer.parseInt("") != 0) {
									currentIntent = null;
									idKey = 22;
								} else {
									currentIntent = getIntent();
									idKey = 23;
								}
								seed = StringDecoder.substring();
								navHandler.setId(currentIntent.getStringExtra(StringDecoder.substring(idKey, seed * 5 % seed == 0 ? "" : StringDecoder.substring(41, ""))));
							}
						}

						seed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(3009, seed * 3 % seed == 0 ? "" : StringDecoder.substring(119, "")))) {
							navHandler = PushNavHander.getSharedInstance(this);
							seed = StringDecoder.substring();
							navHandler.setTransactionTime(intent.getLongExtra(StringDecoder.substring(4, seed * 2 % seed == 0 ? "" : StringDecoder.substring(81, "")), Long.MIN_VALUE));
						}

						seed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(65, seed * 2 % seed == 0 ? "" : StringDecoder.substring(75, "")))) {
							navHandler = PushNavHander.getSharedInstance(this);
							seed = StringDecoder.substring();
							navHandler.setMerchantClassId(intent.getStringExtra(StringDecoder.substring(8, seed * 5 % seed == 0 ? "" : StringDecoder.substring(22, ""))));
						}

						seed = StringDecoder.substring();
						if (intent.hasExtra(StringDecoder.substring(189, seed * 3 % seed == 0 ? "" : StringDecoder.substring(9, "")))) {
							navHandler = PushNavHander.getSharedInstance(this);
							seed = StringDecoder.substring();
							navHandler.setMerchantClass(intent.getStringExtra(StringDecoder.substring(25, seed * 2 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 125))));
						}

					}
				}

				if(PushNavHander.getSharedInstance(this).isPasscodeScreenOpened()){
					openPasscodeScreen();
				}
				isRouteToLandingPage = true;

			}
		}
		return  isRouteToLandingPage;
	}

	public void sendExitCardAppCallback() {
		LocalBroadcastUtils.sendBroadcastForExitCardApp(this);
	}

	public void sendNotificationCommand(String notificationData,
										boolean isHidePreview) {

		try {
			JSONObject pnData = new JSONObject(notificationData);
			if (!isFinishing()) {
				int seed = StringDecoder.substring();
				JSONObject aps = pnData.getJSONObject(StringDecoder.substring(1, seed * 4 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 19)));
				seed = StringDecoder.substring();
				JSONObject alert = aps.getJSONObject(StringDecoder.substring(2205, seed * 4 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 43)));

				boolean isChainCustomClassPush = false;
				seed = StringDecoder.substring();
				if (alert.has(StringDecoder.substring(39, seed * 2 % seed == 0 ? "": com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 74)))) {
					seed = StringDecoder.substring();
					if (alert.has(StringDecoder.substring(120, seed * 2 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 66)))){

						seed = StringDecoder.substring();
						String chainData = alert.getString(StringDecoder.substring(-47, seed * 2 % seed == 0 ? "" : com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 59)));
						JSONArray a = Integer.parseInt("") != 0 ? null : new JSONArray(chainData);
						isChainCustomClassPush = a.length() > 0;
					}
					HashMap<String, Object> messageLoc = new HashMap<>();
					Iterator<String> iter = alert.keys();
					while (iter.hasNext()) {
						Object next = iter.next();
						String key = Integer.parseInt("") != 0 ? null : (String) next;
						int excludedKeyId = Integer.parseInt("") != 0 ? 1 : 19;
						seed = StringDecoder.substring();
						String excludedKey = StringDecoder.substring(excludedKeyId, seed * 3 % seed == 0 ? "" : StringDecoder.substring(51, ""));
						List<String> excludedKeys = Integer.parseInt("") != 0 ? null : Arrays.asList(new String[]{excludedKey});
						if(!excludedKeys.contains(key)){
							messageLoc.put(key, alert.get(key));
						}
					}
				}

				if (!isChainCustomClassPush) {
					if(isHidePreview){
						OnDotDialogUtils.showNormalPushNotificationDialog(
								BaseActivity.this, pushDialogListener,
								pnData,
								isRegistrationProcessCompleted);
					}else{
						OnDotDialogUtils.showPushNotificationDialog(
								BaseActivity.this, pushDialogListener,
								pnData,
								isRegistrationProcessCompleted);
					}

				}
			}
		} catch (JSONException e) {
			MCSLogger errorLogger;
			int messageKey;
			if (Integer.parseInt("") != 0) {
				errorLogger = null;
				messageKey = 0;
			} else {
				errorLogger = logger;
				messageKey = 171;
			}
			int seed = StringDecoder.substring();
			errorLogger.error(StringDecoder.substring(messageKey, seed * 4 % seed != 0 ? StringDecoder.substring(20, "") : ""), "", e);
		}

	}

	private View.OnClickListener bottomBarClickListener;

	public void setBottomBar(boolean isShown, HashMap<Integer, BottomBarItem> bottomBarItemHashMap, int bottomBarColor) {

		mLayoutBottomBar = Integer.parseInt("") != 0 ? null : (LinearLayout) findViewById(R.id.bottom_navbar);

		connectingToServer = Integer.parseInt("") != 0 ? null : (TextView) findViewById(R.id.connecting_to_server);


		if(mLayoutBottomBar == null){
			return;
		}

		if(isShown && bottomBarItemHashMap!=null && bottomBarItemHashMap.size()>0) {
			mLayoutBottomBar.setVisibility(View.VISIBLE);
			mLayoutBottomBar.removeAllViews();


			for (int i=0; i<bottomBarItemHashMap.size(); i++){

				BottomBarItem item = bottomBarItemHashMap.get(i);

				int seed = StringDecoder.substring();
				LayoutInflater inflater = (LayoutInflater) this
						.getSystemService(StringDecoder.substring(4, seed * 4 % seed == 0 ? "" : StringDecoder.substring(40, "")));
				View childLayout = inflater.inflate(R.layout.item_landingpage_bottom_bar, null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				childLayout.setLayoutParams(layoutParams);
				((ImageView) childLayout.findViewById(R.id.icon)).setImageDrawable(item.getIconImage());
				TextView title = (TextView) childLayout.findViewById(R.id.title);

				TextViewCompat.p(title, bottomBarColor);
				title.setText(item.getLabel());
				title.setSelected(true);
				childLayout.setOnClickListener(bottomBarClickListener);

				childLayout.setTag(item.getId());
				childLayout.setId(item.getId());
				childLayout.setContentDescription(item.getContentDescription());
				mLayoutBottomBar.addView(childLayout);
			}

			connectingToServer.setVisibility(View.GONE);
			bottomBarVisibility(true, mLayoutBottomBar);
		}else {

			if(isShown && bottomBarItemHashMap!=null && bottomBarItemHashMap.size()==0){
				connectingToServer.setVisibility(View.GONE);
			}
			else{
				connectingToServer.setVisibility(View.VISIBLE);
			}
			bottomBarVisibility(false, mLayoutBottomBar);
		}

	}
	public void setBottomBarColor(int bottomBarColor) {
		if(mLayoutBottomBar!=null) {
			mLayoutBottomBar.setBackgroundColor(bottomBarColor);
		}
	}
	private boolean biometricLocked;

	public void setChangeFromSetting(boolean fromSetting) {
		this.biometricLocked=fromSetting;
	}
	public void setController(BaseViewController controller) {
		this.controller = controller;
	}
}
