package com.beltera.mcs.spendinsights.view;

import android.os.SystemClock;

import com.google.android.material.tabs.TabLayout;

class LandingScreenActivity$TabSelectionListener implements TabLayout.d_2
	{
		final LandingScreenActivity landingScreen;
		
		public LandingScreenActivity$TabSelectionListener(LandingScreenActivity landingScreen)
		{

			super();
			this.landingScreen = landingScreen;
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab)
		{
			try
			{
				LandingScreenActivity.selectTabForIndex(landingScreen,tab.getPosition());
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
			}
		}
		
		@Override
		public void onTabSelected(final TabLayout.Tab tab)
		{
			// A second selection within a second refreshes instead of switching tabs
			if (SystemClock.elapsedRealtime() - LandingScreenActivity.getLastUpdateTime(this.landingScreen) < 1000)
			{
				LandingScreenActivity.triggerWalletRefresh(this.landingScreen);
				return;
			}
			LandingScreenActivity.setLastUpdateTime(this.landingScreen,SystemClock.elapsedRealtime());
			LandingScreenActivity.selectTabForIndex(this.landingScreen,tab.getPosition());
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab)
		{
						
		}
		
	}
