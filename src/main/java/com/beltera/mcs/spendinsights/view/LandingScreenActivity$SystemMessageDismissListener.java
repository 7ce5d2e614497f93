package com.beltera.mcs.spendinsights.view;

import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.utils.SystemConfig;

import java.util.List;

class LandingScreenActivity$SystemMessageDismissListener extends DialogClickListener
{
	final LandingScreenActivity landingScreen;
	final List list;
	final int index;
	final String alertKey;
	
	
	public LandingScreenActivity$SystemMessageDismissListener(LandingScreenActivity landingScreen,final List list, final int index, final String alertKey)
	{
		super();
		this.landingScreen = landingScreen;
		this.list = list;
		this.index = index;
		this.alertKey = alertKey;
	}

	@Override
	public void onButton1Click()
	{
		
		this.list.remove(this.index);
		SystemConfig.getSharedInstance(this.landingScreen.getApplicationContext()).setSystemMessages(this.list);
		if(list.isEmpty())
		{
			this.landingScreen.checkAndShowPrimaryDeviceAlert(alertKey);
		}
	}
}
