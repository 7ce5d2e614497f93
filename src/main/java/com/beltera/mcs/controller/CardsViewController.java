/*
 * Routes action names to the matching mcsApiHandler request, and builds the field map sent when
 * card details are asked for. requestData compares one action name against a series of decoded
 * names. On a match it starts a request that gets the received-data intent action, the activity
 * and this controller as the response target. Partway through those checks it sets the inherited
 * controllerState to update-started. activity, mcsApiHandler and controllerState all come from
 * SystemMessageResponseHandler.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.utils.ApiBitmapUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CardsViewController extends SystemMessageResponseHandler {

	public CardsViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
		// The third argument is a decoded string. Its fallback text is the empty string whenever
		// seed*3 divides evenly by the seed; for example, a seed of 6 gives 18 % 6 = 0.
		super(activity, userInterfaceDelegate, StringDecoder.substring(119, 
				StringDecoder.substring()*3%StringDecoder.substring()==0 ? "" : StringDecoder.replace("", 92)));
	}



	/**
	 * Each action name is tested in turn with separate if statements rather than an else-if chain,
	 * so every comparison still runs after a match. A null primaryAction throws
	 * NullPointerException at the first equalsIgnoreCase.
	 */
	@Override
	public void requestData(String primaryAction, Map<String, Object> dataToRequest) {
		// The seed is read again before each check. For a nonzero seed whose product stays within
		// int range, seed*k % seed is 0, so the empty string is passed; for example, a seed of 9
		// gives 45 % 9 = 0. A zero seed makes % throw ArithmeticException.
		int seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(1989, 
				seed*5%seed==0 ? "" : StringDecoder.replace("", 30)))) {
			// This action only calls notifyDataChanged and starts no API request.
			notifyDataChanged();
		}
		seed = StringDecoder.substring();
		// This check uses equals instead of equalsIgnoreCase, so the match is case-sensitive; the
		// same holds for the setCardPolicy, getUserInfo, overrideCardTransaction, checkAPSOffer
		// and getCreditChoiceSaml checks.
		if(primaryAction.equals(StringDecoder.substring(148, 
				seed*5%seed==0 ? "" : StringDecoder.substring(86, "")))) {
			// The caller's map is passed on as the request payload; most branches below do the
			// same.
			mcsApiHandler.getCardList(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		seed = StringDecoder.substring();
		if(primaryAction.equals(StringDecoder.substring(3127, 
				seed*5%seed==0 ? "" : StringDecoder.replace("", 122)))) {
			mcsApiHandler.setCardPolicy(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		seed = StringDecoder.substring();
		if(primaryAction.equals(StringDecoder.substring(6, 
				seed*4%seed==0 ? "" : StringDecoder.replace("", 37)))) {
			mcsApiHandler.getUserInfo(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(1575, 
				seed*4%seed !=0 ? StringDecoder.substring(29, "") : ""))) {
			mcsApiHandler.manageSession(
					getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(106, 
				seed*5%seed==0 ? "" : StringDecoder.substring(48, "")))) {
			mcsApiHandler.setUserInfo(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(4, 
				seed*3%seed==0 ? "" : StringDecoder.replace("", 71)))) {
			mcsApiHandler.getSubscriberSummary(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(259, 
				seed*4%seed !=0 ? StringDecoder.replace("", 23) : ""))) {
			// System messages are requested with a null payload, so dataToRequest is ignored here;
			// getSubscriberRefresh below does the same.
			mcsApiHandler.getSystemMessages(getIntentActionDataReceived(), activity, this, null);
		}
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(18, 
				seed*2%seed==0 ? "" : StringDecoder.substring(81, "")))) {
			mcsApiHandler.setMessageRead(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(54, 
				seed*2%seed !=0 ? StringDecoder.substring(8, "") : ""))) {
			mcsApiHandler.setUserLocation(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(7, 
				seed*3%seed !=0 ? StringDecoder.replace("", 10) : ""))) {
			mcsApiHandler.logout(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(38, 
				seed*5%seed==0 ? "" : StringDecoder.substring(60, "")))) {
			mcsApiHandler.getSubscriberRefresh(getIntentActionDataReceived(), activity, this, null);
		}
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(5, 
				seed*4%seed==0 ? "" : StringDecoder.replace("", 14)))) {
			mcsApiHandler.getAccountsList(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(87, 
				seed*2%seed==0 ? "" : StringDecoder.substring(104, "")))) {
			mcsApiHandler.checkEligibilityAndGetToken(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(481, 
				seed*3%seed !=0 ? StringDecoder.replace("", 3) : ""))) {
			mcsApiHandler.requestProvision(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(4, 
				seed*4%seed !=0 ? StringDecoder.substring(123, "") : ""))) {
			mcsApiHandler.sendProvisionResult(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(24, 
				seed*3%seed !=0 ? StringDecoder.replace("", 83) : ""))) {
			mcsApiHandler.onboardPaypalProvisioning(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(41, 
				seed*3%seed !=0 ? StringDecoder.replace("", 107) : ""))) {
			mcsApiHandler.completePayPalProvisioning(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(82, 
				seed*4%seed==0 ? "" : StringDecoder.replace("", 89)))) {
			mcsApiHandler.removePaypalAccount(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(30, 
				seed*4%seed==0 ? "" : StringDecoder.substring(51, "")))) {
			mcsApiHandler.validateMergeProccesorUser(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(2385, 
				seed*4%seed !=0 ? StringDecoder.substring(44, "") : ""))) {
			mcsApiHandler.getMyMerchant(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(202, 
				seed*2%seed==0 ? "" : StringDecoder.substring(65, "")))) {
			mcsApiHandler.getMerchantTransactions(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		//Get Payment Profile
		seed = StringDecoder.substring();
		// Payment profile lookup forwards the same map as the other requests.
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(116, 
				seed*4%seed !=0 ? StringDecoder.substring(105, "") : ""))) {
			mcsApiHandler.getPaymentProfile(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(1073, 
				seed*4%seed ==0 ? "" : StringDecoder.replace("", 35)))) {
			mcsApiHandler.getClickToCallPhoneNumbers(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		//manageCofMerchant
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(-58, 
				seed*4%seed==0 ? "" : StringDecoder.replace("", 66)))) {
			mcsApiHandler.manageCofMerchant(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		//getMessages
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(82, 
				seed*3%seed==0 ? "" : StringDecoder.replace("", 52)))) {
			mcsApiHandler.getMessages(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		//Invoke SSL url
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(777, 
				seed*5%seed==0 ? "" : StringDecoder.replace("", 93)))) {
			mcsApiHandler.invokeSSLUrl(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		//invokeRewardsUrl
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(76, 
				seed*4%seed!=0 ? StringDecoder.replace("", 98) : ""))) {
			mcsApiHandler.invokeRewardsUrl(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		//Mark the update as started for every action but this one
		seed = StringDecoder.substring();
		// This state change runs for every action except the named one. It comes after the earlier
		// requests have been started and before getRewardsPoints and the checks that follow it. So
		// an action that matches one of those later branches is already marked update-started when
		// its request goes out.
		if(!primaryAction.equalsIgnoreCase(StringDecoder.substring(67, 
				seed*2%seed==0 ? "" : StringDecoder.substring(48, "")))) {
			controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
		}
		
		//getRewardsPoints
		seed = StringDecoder.substring();
		if(primaryAction.equalsIgnoreCase(StringDecoder.substring(3, 
				seed*5%seed==0 ? "" : StringDecoder.replace("", 9)))) {
			mcsApiHandler.getRewardsPoints(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		//Override card transaction
		seed = StringDecoder.substring();
		// The remaining three checks all compare case-sensitively.
		if(primaryAction.equals(StringDecoder.substring(15, 
				seed*3%seed!=0 ? StringDecoder.replace("", 18) : ""))) {
			mcsApiHandler.overrideCardTransaction(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		//Check APS offer
		seed = StringDecoder.substring();
		if(primaryAction.equals(StringDecoder.substring(-17, 
				seed*4%seed==0 ? "" : StringDecoder.replace("", 19)))) {
			mcsApiHandler.checkAPSOffer(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
		
		//CreditChoice request
		seed = StringDecoder.substring();
		if(primaryAction.equals(StringDecoder.substring(-5, 
				seed*2%seed==0 ? "" : StringDecoder.substring(6, "")))) {
			mcsApiHandler.getCreditChoiceSaml(getIntentActionDataReceived(), activity, this, dataToRequest);
		}
	}

	/**
	 * Returns a new HashMap on each call, with two entries under decoded keys: the card-details
	 * bitmap built for the activity, and a one-element list holding the card number.
	 */
	@Override
	public Map<String, Object> getCardFieldData(String cardNumber) {
		Map<String, Object> fieldData = new HashMap<>();
		// These seeds come from StringDecoder.replace() instead of substring(). Here the fallback
		// text is the first argument and the numeric code the second.
		int seed = StringDecoder.replace();
		fieldData.put(StringDecoder.replace(seed*2%seed==0 ? "" : 
			StringDecoder.replace("", 99), 297), ApiBitmapUtils.getGetCardDetailsBitmap(activity));
		
		ArrayList<Object> fieldsList = new ArrayList<Object>();
		// new BigInteger reads a signed decimal string, so "0012" becomes 12 and leading zeros are
		// lost. Text with spaces or dashes throws NumberFormatException, and a null card number
		// throws NullPointerException.
		fieldsList.add(new BigInteger(cardNumber));
		seed = StringDecoder.replace();
		fieldData.put(StringDecoder.replace(seed*2%seed!=0 ? 
				StringDecoder.replace("", 6) : "", -67), fieldsList);
		return fieldData;
	}
}
