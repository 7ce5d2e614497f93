package com.beltera.mcs.views;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringHelper;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener,MyLocationToggleListener {
	private String subscriberId;
	private int alertMode;
	
	private ViewFlipper contentFlipper;
	private ImageView statusIcon;
	private ArrayList travelPlans, alertList;
	
	List assetsList;
	private int pendingRequestId = -1;
	View.OnClickListener emailClickListener;
	
	@Override
	public void buildUserInterface() {
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(StringDecoder.replace("", 23));
		View mainContent = inflater.inflate(R.layout.layout_location_preference, null);
		
		setMainContent(mainContent);


		String title = "";
		if (getIntent().hasExtra(StringDecoder.replace("", 4))
				&& getIntent().getStringExtra(StringDecoder.replace("", 147)) != null) {
			title = getIntent().getExtras().getString(StringDecoder.replace("", 173));
		}

		
		AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
		assetsList = assetsSingleton.getAssetsListForCategory(this.getApplicationContext(), StringDecoder.replace("", 106), StringDecoder.replace("", 48), title);
		
	    subscriberId = getIntent().getExtras().getString(StringDecoder.replace("", 3));
	    alertMode = getIntent().getExtras().getInt(StringDecoder.replace("", -29));
	    
	    String campaignId = getIntent().getStringExtra(StringDecoder.replace("", -22));
	    String campaignRecipientId = getIntent().getStringExtra(StringDecoder.replace("", -20));
		String recipientAssetId = getIntent().getStringExtra(StringDecoder.replace("", 248));

		if(alertMode == 5) {
			Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_location_preference));
			setTitleBar(true, true, false, getString(R.string.app_card_LocationAlertTitle_text));
		}else {
			Help.getSharedInstance().setOpId(getString(R.string.helpid_control_location_preference));
			setTitleBar(true, true, false, getString(R.string.app_card_LocationControlTitle_text));
		}
		
		mIconRight.setImageResource(R.drawable.sub_menu);
		mIconRight.setOnClickListener(emailClickListener);
		if(OnDotAppUtils.isSDKMode()) {
			mIconRight.setVisibility(View.VISIBLE);

		}
		setViewsIds();
		populateRows(false);
		
		mIconRight.setContentDescription(getResources().getString(R.string.more_options));
		mIconRight.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		mIconRight.setFocusable(true);
		statusIcon.setAccessibilityTraversalAfter(R.id.titlebar_text);
		mIconRight.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
		contentFlipper.setAccessibilityTraversalAfter(R.id.sub_menu);
		updateCardNumberLabel(title, campaignId, recipientAssetId, campaignRecipientId);
	}
	
	public void deleteCountryPlan(int location) {
		
		initController();
		OndotSubscriberTravelPlan travelPlanForDelete = null;
		travelPlanForDelete = (OndotSubscriberTravelPlan) travelPlans.get(location);
		if ( travelPlanForDelete != null) { 
			try{
				if(alertList != null) {
					alertList.remove(travelPlanForDelete.getCountryName().trim());
				}
			}catch(Exception e) {
				logger.error(StringDecoder.replace("", 105), e.getMessage());
			}

		}

		Map<String, Object> inerparam = new HashMap<String, Object>();
		inerparam.put(StringDecoder.replace("", -38), new BigInteger(this.subscriberId));
		
	    inerparam.put(StringDecoder.replace("", 6),OnDotApiUtils.getBitmapValue(alertMode));
	     
	    
		
		Map<String, Object> optionalParams = new HashMap<String, Object>();
		if(alertMode == 5) {
			optionalParams.put(StringDecoder.replace("", 16), OnDotApiUtils.getBitmapValue(7));
			optionalParams.put(StringDecoder.replace("", 6), OnDotApiUtils.getBitmapValue(7));
		}else {
			optionalParams.put(StringDecoder.replace("", 195), OnDotApiUtils.getBitmapValue(7));
		optionalParams.put(StringDecoder.replace("", 567), OnDotApiUtils.getBitmapValue(7));

		}
		
		ArrayList arr = new ArrayList();
		Map dic = new HashMap<String, Object>();
		dic.put(StringDecoder.replace("", 31), StringDecoder.replace("", 4));
		
		if(travelPlanForDelete != null) {
			dic.put(StringDecoder.replace("", 171), travelPlanForDelete.getCountryId());
			
			if(StringHelper.isNotEmpty(travelPlanForDelete.getTravelPlanId())) {
				dic.put(StringDecoder.replace("", -14), travelPlanForDelete.getTravelPlanId());
			}
			pendingRequestId  = Integer.parseInt(travelPlanForDelete.getTravelPlanId()); 
		}
		arr.add(dic);
		
		optionalParams.put(StringDecoder.replace("", 178), arr);
		if(alertMode == 5) {
			inerparam.put(StringDecoder.replace("", 135), optionalParams);
		}else {
			inerparam.put(StringDecoder.replace("", 2565), optionalParams);
		}
				
		this.controller.requestData(StringDecoder.replace("", -39), inerparam);
	}

	

}
