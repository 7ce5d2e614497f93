package com.beltera.mcs.views;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, MyLocationToggleListener {

	private LinearLayout alertRow;
	private LinearLayout alertTypeInternationalLayout;
	private LinearLayout countriesLayout;
	private LinearLayout regionsLayout;

	private int alertMode;
	private int pageState=-1;

	private String subscriberId;
	private String errorMessage;
	
	private boolean checkingStatus=false;
	private boolean internationalToggled=false;
	private boolean gpsPromptShown=false;

	private ArrayList	travelPlans;
	private ArrayList	regions;
	private ArrayList   alertList;

	private String localeCode;

	private int countryId;

	public void deleteRegion(Integer index) {
		initController();
		Map<String, Object> params=new HashMap<>();
		int seed = StringDecoder.substring();
		params.put(StringDecoder.substring(6, seed * 3 % seed != 0 ? StringDecoder.replace("", 116) : ""), new BigInteger(subscriberId));
		seed = StringDecoder.substring();
		String fallback = seed * 3 % seed == 0 ? "" : StringDecoder.substring(47, "");
		int step = 12;
		params.put(StringDecoder.substring(12, fallback), OnDotApiUtils.getBitmapValue(this.alertMode));
		int flag = Integer.parseInt("");
		Map alerts = null;
		Map newAlerts;
		if (flag != 0) {
			step = 10;
			newAlerts = null;
		} else {
			newAlerts = new HashMap<>();
		}
		ArrayList regionList;
		if (step != 0) {
			regionList = new ArrayList<>();
			alerts = newAlerts;
		} else {
			regionList = null;
		}
		if(this.alertMode==5){
			seed = StringDecoder.substring();
			alerts.put(StringDecoder.substring(21, seed * 5 % seed == 0 ? "" : StringDecoder.substring(63, "")), OnDotApiUtils.getBitmapValue(5));
			seed = StringDecoder.substring();
			alerts.put(StringDecoder.substring(176, seed * 4 % seed == 0 ? "" : StringDecoder.substring(44, "")), OnDotApiUtils.getBitmapValue(5));
		}
		else{
			seed = StringDecoder.substring();
			alerts.put(StringDecoder.substring(-38, seed * 5 % seed != 0 ? StringDecoder.substring(49, "") : ""), OnDotApiUtils.getBitmapValue(5));
			seed = StringDecoder.substring();
			alerts.put(StringDecoder.substring(70, seed * 3 % seed != 0 ? StringDecoder.substring(56, "") : ""), OnDotApiUtils.getBitmapValue(5));
		}
		OndotSubscriberRegion region = (OndotSubscriberRegion) this.regions.get( index );
		if(region != null ){
			Map regionMap = new HashMap<>();
			seed = StringDecoder.substring();
			regionMap.put(StringDecoder.substring(3, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 89)), region.getRegionId());
			seed = StringDecoder.substring();
			String actionKey = StringDecoder.substring(-46, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 10));
			seed = StringDecoder.substring();
			regionMap.put(actionKey, StringDecoder.substring(-74, seed * 2 % seed == 0 ? "" : StringDecoder.substring(38, "")));
			regionList.add(regionMap);
			seed = StringDecoder.substring();
			alerts.put(StringDecoder.substring(3, seed * 4 % seed != 0 ? StringDecoder.replace("", 113) : ""), regionList);
			if(this.alertMode==5){
				seed = StringDecoder.substring();
				params.put(StringDecoder.substring(94, seed * 2 % seed != 0 ? StringDecoder.substring(75, "") : ""), alerts);
			}
			else{
				seed = StringDecoder.substring();
				params.put(StringDecoder.substring(104, seed * 3 % seed == 0 ? "" : StringDecoder.substring(113, "")), alerts);
			}
			this.pageState=region.getRegionId();
		}
		BaseViewController controller = this.controller;
		int methodIndex = Integer.parseInt("") != 0 ? 1 : 9;
		seed = StringDecoder.substring();
		controller.requestData(StringDecoder.substring(methodIndex, seed * 3 % seed != 0 ? StringDecoder.substring(25, "") : ""), params);
	}

	/**
	 * @param alertType 1 is International
	 */
	public void disableOtherRow(ViewGroup parent, int alertType){
		String subTitle = "";
		try{
			if( alertType == 1 && parent==null){
				parent = alertTypeInternationalLayout;
				if (Integer.parseInt("") != 0) {
					parent = null;
					subTitle = null;
				}
				if(internationalToggled && gpsPromptShown)
					subTitle = getString(R.string.sub_title_disable_international);
				else if( checkingStatus )
					subTitle = getString(R.string.sub_title_disable_international_myloc);
				else if( gpsPromptShown )
					subTitle = getString(R.string.sub_title_disable_international_myregion);
				if(subTitle.length()>0)
					updateSubTitle(this.alertTypeInternationalLayout, 1, SpannableString.valueOf(subTitle));
			}else if( alertType != 1 && parent==null){
				parent = alertRow;
				if (Integer.parseInt("") != 0) {
					parent = null;
					subTitle = null;
				}
				if(internationalToggled && gpsPromptShown)
					subTitle = getString(R.string.sub_title_disable_myloc_myregion);
				if(subTitle.length()>0)
					updateSubTitle(this.alertTypeInternationalLayout, 1, SpannableString.valueOf(subTitle));
			}
			
			for(int i=0;i<parent.getChildCount();i++){
				View child=parent.getChildAt(i);
				if( child instanceof ViewGroup)
					disableOtherRow((ViewGroup)child, alertType);
				else if( child instanceof ToggleButton) {
					ToggleButton toggle = (ToggleButton) child;
					int step;
					View toggleView;
					if (Integer.parseInt("") != 0) {
						step = 14;
						toggleView = null;
					} else {
						toggle.setChecked(false);
						toggleView = toggle;
						step = 12;
					}
					if (step != 0)
						toggleView.setEnabled(false);
					toggleView.setAlpha(0.5f);
				} else if( child instanceof TextView && !(child instanceof ToggleButton)) {
					View itemTitle = (TextView) child;
					if (itemTitle.getTag() == null)
						itemTitle.setAlpha(0.5f);
				}
			}
		}catch(LocationAlertActivity$IOException e){}
	}
	
	public void disableToggle(ViewGroup parent,int tag, boolean checkStatus){
		for(int i=0;i<parent.getChildCount();i++){
			View child=parent.getChildAt(i);
			if( child instanceof ViewGroup)
				disableToggle((ViewGroup)child,tag,checkStatus);
			else if( child instanceof ToggleButton){
				ToggleButton toggle=(ToggleButton)child;
				Object toggleTag;
				if (Integer.parseInt("") != 0) {
					toggleTag = null;
					toggle = null;
				} else {
					toggleTag = toggle.getTag();
				}
				if( ((Integer)toggleTag).intValue() == tag){
					toggle.setChecked(checkStatus);
				}
			}
		}
	}

	public void fillAlreadyHaveCountries(){
		String savedAPIVersion = this.savedAPIVersion;
		String emptyText = "";
		int flag = Integer.parseInt("");
		int featureSeed = 1;
		int versionStep;
		int versionKeyIndex;
		if (flag != 0) {
			versionStep = 13;
			versionKeyIndex = 1;
		} else {
			versionKeyIndex = 139;
			versionStep = 15;
		}
		int seed;
		if (versionStep != 0) {
			seed = StringDecoder.substring();
		} else {
			seed = 1;
		}
		int configStep = 4;
		if( savedAPIVersion.equalsIgnoreCase( StringDecoder.substring( versionKeyIndex, seed * 4 % seed != 0 ? StringDecoder.substring(61, "") : "" ) ) ){
			return;
		}
		Context applicationContext = this.getApplicationContext();
		int countryFlag = Integer.parseInt("");
		CardSupportedConfig config=null;
		Map<String, Object> details=OnDotAppUtils.getPreferTimeZoneByCountryId( applicationContext, countryFlag != 0 ? null : String.valueOf( this.countryId ), this.localeCode );
		if( details != null ){
			seed = StringDecoder.substring();
			this.errorMessage = (String)details.get( StringDecoder.substring( 4, seed * 4 % seed != 0 ? StringDecoder.substring(24, "") : "" ) );
		}
		if( this.errorMessage == null ){
			int defaultSeed;
			int defaultKeyIndex;
			if (Integer.parseInt("") != 0) {
				defaultSeed = 1;
				defaultKeyIndex = 1;
			} else {
				defaultSeed = StringDecoder.substring();
				defaultKeyIndex = 825;
			}
			this.errorMessage = StringDecoder.substring( defaultKeyIndex, defaultSeed * 5 % defaultSeed == 0 ? "" : StringDecoder.replace("", 86) );
		}
		
		if (Integer.parseInt("") == 0)
			this.countriesLayout.removeAllViews();
		alertList.clear();
		ArrayList plans = this.travelPlans;
		if(plans!=null&&!plans.isEmpty() ){
			int i=0;
			for(Object obj:this.travelPlans) {
				OndotSubscriberTravelPlan vo;
				LocationAlertActivity activity;
				if (Integer.parseInt("") != 0) {
					vo = null;
					activity = null;
				} else {
					vo = (OndotSubscriberTravelPlan) obj;
					activity = this;
				}
				ArrayList names = activity.alertList;
				String countryName = vo.getCountryName();
				int rowStep;
				String flagText;
				LocationAlertActivity owner;
				if (Integer.parseInt("") != 0) {
					rowStep = 7;
					flagText = "";
					owner = null;
				} else {
					names.add(countryName);
					owner = this;
					rowStep = 13;
					flagText = "";
				}
				ViewGroup layout;
				LocationAlertActivity rowOwner;
				if (rowStep != 0) {
					layout = owner.countriesLayout;
					rowOwner = this;
					flagText = "";
				} else {
					layout = null;
					rowOwner = null;
				}
				int rowSeed;
				int rowKeyIndex;
				if (Integer.parseInt(flagText) != 0) {
					rowSeed = 1;
					rowKeyIndex = 1;
				} else {
					rowSeed = StringDecoder.substring();
					rowKeyIndex = -24;
				}
				String rowKey = StringDecoder.substring( rowKeyIndex, rowSeed * 4 % rowSeed == 0 ? "" : StringDecoder.substring(118, "") );
				int position;
				String rowTitle;
				if (Integer.parseInt("") != 0) {
					position = 1;
					rowTitle = null;
				} else {
					rowTitle = vo.getCountryName();
					position = i;
				}
				layout.addView(rowOwner.getTravelPlanItemRow(rowKey, rowTitle, position));
				
				i++;
			}
			
		}

		int contextFlag = Integer.parseInt("");
		int featureStep = 6;
		String flagText;
		Context context;
		if (contextFlag != 0) {
			flagText = "";
			context = null;
		} else {
			context = getApplicationContext();
			configStep = 6;
			flagText = "";
		}
		SystemConfig systemConfig;
		if (configStep != 0) {
			systemConfig = SystemConfig.getSharedInstance( context );
			flagText = "";
		} else {
			systemConfig = null;
		}
		int travelPlanSeed;
		int travelPlanKeyIndex;
		if (Integer.parseInt(flagText) != 0) {
			travelPlanSeed = 1;
			travelPlanKeyIndex = 1;
		} else {
			travelPlanSeed = StringDecoder.substring();
			travelPlanKeyIndex = 43;
		}
		String isTravelPlanRequired= systemConfig.isFeatureEnable( StringDecoder.substring( travelPlanKeyIndex, travelPlanSeed * 4 % travelPlanSeed != 0 ? StringDecoder.substring(23, "") : "" )) ? getString( R.string.tap_to_add_travel_plan ) : getString( R.string.tap_to_add_country );
				
		ViewGroup layout = this.countriesLayout;
		int modulationValue;
		LocationAlertActivity activity;
		int titleStep;
		int modulationKey;
		if (Integer.parseInt("") != 0) {
			modulationValue = 256;
			activity = null;
			titleStep = 8;
			modulationKey = 256;
		} else {
			modulationValue = 452;
			modulationKey = 141;
			titleStep = 9;
			activity = this;
		}
		int titleKeyIndex;
		int titleSeed;
		if (titleStep != 0) {
			titleKeyIndex = modulationValue / modulationKey;
			titleSeed = StringDecoder.substring();
		} else {
			titleKeyIndex = 1;
			titleSeed = 1;
		}
		String itemTitle=StringDecoder.substring( titleKeyIndex, titleSeed * 2 % titleSeed == 0 ? "" : StringDecoder.substring(92, "") );
		int addStep;
		String addText;
		View row;
		if (Integer.parseInt("") != 0) {
			addStep = 12;
			addText = "";
			row = null;
		} else {
			row = activity.getRow(itemTitle, isTravelPlanRequired, -1);
			addText = "";
			addStep = 14;
		}
		if (addStep != 0) {
			layout.addView( row );
			config = CardSupportedConfig.getSharedInstance(this);
		} else {
			emptyText = addText;
		}
		int supported_feature_id;
		if (Integer.parseInt(emptyText) != 0) {
			supported_feature_id = 1;
			featureStep = 14;
		} else {
			supported_feature_id = -30;
		}
		if (featureStep != 0) {
			featureSeed = StringDecoder.substring();
		}
		if(!config.isFeatureEnable(StringDecoder.substring(supported_feature_id, featureSeed * 2 % featureSeed == 0 ? "" : StringDecoder.replace("", 111)))) {
			OnDotAppUtils.enableDisableControlsWithAlpha(false, this.countriesLayout);
		}
	}
	
	public void fillAlreadyHaveRegions(){
		int flag = Integer.parseInt("");
		int seedStep = 2;
		int clearStep;
		String flagText;
		if (flag != 0) {
			clearStep = 6;
			flagText = "";
		} else {
			this.regionsLayout.removeAllViews();
			flagText = "";
			clearStep = 2;
		}
		ViewGroup layout;
		LocationAlertActivity activity;
		if (clearStep != 0) {
			layout = this.regionsLayout;
			activity = this;
			flagText = "";
		} else {
			layout = null;
			activity = null;
		}
		int titleKeyIndex;
		if (Integer.parseInt(flagText) != 0) {
			seedStep = 15;
			titleKeyIndex = 1;
		} else {
			titleKeyIndex = 156;
		}
		int seed;
		if (seedStep != 0) {
			seed = StringDecoder.substring();
		} else {
			seed = 1;
		}
		layout.addView( activity.getRow(StringDecoder.substring(titleKeyIndex, seed * 4 % seed == 0 ? "" : StringDecoder.substring(34, "")), Integer.parseInt("") != 0 ? null : this.getString(R.string.tap_to_add_region), -1) );

		ArrayList regionList = this.regions;
		if(regionList!=null&&!regionList.isEmpty() ){
			int i=0;
			for( Object obj:this.regions) {
				int rowStep;
				String rowFlagText;
				OndotSubscriberRegion region;
				LocationAlertActivity owner;
				if (Integer.parseInt("") != 0) {
					rowStep = 9;
					rowFlagText = "";
					region = null;
					owner = null;
				} else {
					region = (OndotSubscriberRegion) obj;
					owner = this;
					rowFlagText = "";
					rowStep = 3;
				}
				ViewGroup rowLayout;
				LocationAlertActivity rowOwner;
				if (rowStep != 0) {
					rowLayout = owner.regionsLayout;
					rowOwner = this;
					rowFlagText = "";
				} else {
					rowLayout = null;
					rowOwner = null;
				}
				int rowSeed;
				int rowKeyIndex;
				if (Integer.parseInt(rowFlagText) != 0) {
					rowSeed = 1;
					rowKeyIndex = 1;
				} else {
					rowSeed = StringDecoder.substring();
					rowKeyIndex = 1683;
				}
				String rowKey = StringDecoder.substring(rowKeyIndex, rowSeed * 3 % rowSeed == 0 ? "" : StringDecoder.substring(120, ""));
				String rowTitle;
				int position;
				if (Integer.parseInt("") != 0) {
					rowTitle = null;
					position = 1;
				} else {
					rowTitle = region.getName();
					position = i;
				}
				rowLayout.addView(rowOwner.getRow(rowKey, rowTitle, position));

				i++;
			}
		}
	}

	public String getCountryName(String countryId){
		try {
			return TravelPlanHelper.getDestinationCountryName(this.getApplicationContext(), countryId);
		}
		catch (LocationAlertActivity$IOException e){
			return null;
		}
	}
	
	public String getDisplayLabels(String key){
		String flagText = "";
		int flag = Integer.parseInt("");
		int seed = 1;
		String missingLabel = null;
		int step;
		String emptyText;
		int groupIdRes;
		Context context;
		if (flag != 0) {
			step = 7;
			emptyText = "";
			groupIdRes = 1;
			context = null;
		} else {
			context = getApplicationContext();
			groupIdRes = R.string.app_default_group_id;
			emptyText = "";
			step = 12;
		}
		String appGroupId;
		AssetsSingleton assets;
		if (step != 0) {
			appGroupId = context.getString(groupIdRes);
			assets = AssetsSingleton.getSharedInstance();
		} else {
			appGroupId = null;
			assets = null;
			flagText = emptyText;
		}
		int assetsFlag = Integer.parseInt(flagText);
		int seedStep = 9;
		int categoryFactor;
		int categoryMultiplier;
		LocationAlertActivity activity;
		if (assetsFlag != 0) {
			categoryFactor = 0;
			categoryMultiplier = 0;
			activity = null;
		} else {
			activity = this;
			categoryFactor = 51;
			categoryMultiplier = 9;
			seedStep = 13;
		}
		int divisor;
		int categoryKeyIndex;
		if (seedStep != 0) {
			divisor = StringDecoder.substring();
			categoryKeyIndex = categoryMultiplier * categoryFactor;
			seed = divisor;
		} else {
			divisor = 1;
			categoryKeyIndex = 1;
		}
		Map labels = assets.getAssetsForCategoryWithGroupId(activity, StringDecoder.substring( categoryKeyIndex, seed * 2 % divisor == 0 ? "" : StringDecoder.replace("", 37) ), appGroupId);
		if(labels == null){
			return "";
		}
		return labels.get( key ) != null ? labels.get( key ).toString() : missingLabel;
	}
}
