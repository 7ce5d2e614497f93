/*
 * Turns named registration actions into MCSApiHandler requests and turns their responses into UI
 * callbacks and stored settings. requestData compares the action name, ignoring case, against a
 * chain of names built by StringDecoder. It hands the first match the intent action data, an
 * activity or context, this controller as listener and the request map. onResponse first ends the
 * pending UI update and then looks at one or two status values. For one of those statuses it walks
 * a list of item maps: it copies a settings map into SharedPreferences, feeds system config and
 * languages to SystemConfig, and then either starts an asset download through fetchAssets or
 * forwards the response to the delegate.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.assets.AssetsHandler;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.DBHandler;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.utils.SystemConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds no fields of its own. It relies on activity, mcsApiHandler, userInterfaceDelegate,
 * controllerState and getIntentActionDataReceived from BaseViewController, so those must be set up
 * by the superclass constructor before any request is made.
 */
public class UserRegistrationController extends BaseViewController{

	/**
	 * Passes all three arguments straight to BaseViewController and keeps nothing extra.
	 */
	public UserRegistrationController(Activity activity,
			UserInterfaceDelegate userInterfaceDelegate, String actionData) {
		super(activity, userInterfaceDelegate, actionData);
	}
	
	/**
	 * Sends a request for the given asset list through mcsApiHandler.getAssets, with this
	 * controller as the listener, and then marks the controller state as 1, the same value
	 * requestData sets after a dispatch.
	 */
	private void fetchAssets(List assetsToFetch){
		BaseViewController target = this;
		Map<String, Object> request = new HashMap<>();
		try{
			// This key only feeds the conditional that picks the string passed to
			// StringDecoder.substring together with 3245; the result becomes the one request key.
			int key = StringDecoder.substring();
			// The list is rebuilt as a JSONArray from its toString text, so each element's
			// toString must form valid JSON array content. On a JSONException the map stays empty
			// and getAssets is still called with it.
			request.put(StringDecoder.substring(3245, key * 2 % key != 0 ? StringDecoder.replace("", 16) : ""), new JSONArray( assetsToFetch.toString() ));
		}catch(JSONException excep){}
		MCSApiHandler handler = this.mcsApiHandler;
		int stage;
		int offset;
		// The else branch sets offset to 40 and stage to 15. offset is the first argument used to
		// build the action name below, and stage decides whether the key comes from StringDecoder
		// or is fixed at 1.
		if( Integer.parseInt( "" ) != 0 ){
			stage = 13;
			offset = 1;
		}else{
			offset = 40;
			stage = 15;
		}
		int key;
		if( stage != 0 ){
			key = StringDecoder.substring();
		}else{
			key = 1;
		}
		// The resulting string is the action name handed to getAssets as its first argument.
		String assetsAction = StringDecoder.substring(offset, key * 3 % key != 0 ? StringDecoder.substring(59, "") : "");
		int callStage;
		Activity context;
		UserRegistrationController listener;
		// In the else branch the controller's own activity is the context and this controller is
		// the listener given to getAssets.
		if( Integer.parseInt( "" ) != 0 ){
			callStage = 7;
			context = null;
			listener = null;
		}else{
			context = this.activity;
			listener = this;
			callStage = 9;
		}
		if( callStage != 0 ){
			handler.getAssets( assetsAction, context, listener, request );
		}else{
			target = null;
		}
		// The state is set through target, which the else path above leaves pointing at this
		// controller.
		target.controllerState.setCurrentState( (short) 1 );
	}
	
	/**
	 * Picks at most one handler call per invocation. The first action name that matches, ignoring
	 * case, wins, and the later names are not compared. An action that matches nothing still
	 * reaches the state update below. Any RuntimeException thrown during the compares or the
	 * handler call ends the method silently, and the state update is skipped.
	 */
	@Override
	public void requestData( String controllerAction, Map<String, Object> requestObject ){
		try{
		// Each later else-if condition first reassigns key from StringDecoder.replace and then
		// uses it within that same condition, so every compared name is built from a fresh key.
		int key = StringDecoder.replace();
		String actionData = null;
		UserRegistrationController controller = null;
		// infoStage is read only by the application-info branch and forgotStage only by the
		// forgot-username branch. Both start nonzero, so by default those branches take the intent
		// data and this controller.
		int infoStage = 3;
		int forgotStage = 9;

		// The first matching name requests the user registration content through
		// getUserRegistrationContentV2.
		if( controllerAction.equalsIgnoreCase( StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.replace("", 52) : "", 1575) ) ){
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			// controller is set together with intentData in the else branch, and its activity is
			// what the handler receives.
			handler.getUserRegistrationContentV2( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 5 % key == 0 ? "" : StringDecoder.substring(89, ""), 6) ) ){
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			handler.addUsersCard( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 3 % key == 0 ? "" : StringDecoder.replace("", 107), -61 ) ) ) {
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			handler.resetRegistrationState( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 4 % key == 0 ? "" : StringDecoder.replace("", 96), 3) ) ){
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			handler.resendOTPToken( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 4 % key != 0 ? StringDecoder.replace("", 27) : "", -22 ) ) ){
			if(requestObject == null){requestObject = new HashMap<>();}
			key = StringDecoder.replace();
			// The parameter key and its value are both built with StringDecoder.replace. They are
			// added to the caller's map, so the caller sees this extra entry after the call.
			String paramKey = StringDecoder.replace( key * 3 % key != 0 ? StringDecoder.substring(63, "") : "", 89);
			key = StringDecoder.replace();
			requestObject.put( paramKey, StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.replace("", 122) : "", 112 ));
			MCSApiHandler handler;
			if( Integer.parseInt( "" ) != 0 ){
				handler = null;
				infoStage = 9;
			}else{
				handler = this.mcsApiHandler;
			}
			String intentData;
			if( infoStage != 0 ){
				intentData = getIntentActionDataReceived();
				controller = this;
			}else{
				intentData = null;
			}
			// Uses the handler chosen above. controller is assigned only on the infoStage path.
			handler.getApplicationInfo( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 5 % key != 0 ? StringDecoder.replace("", 78) : "", -66 ) ) ){
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			handler.handleInAppProvisioningState( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 3 % key != 0 ? StringDecoder.replace("", 77) : "", 24) ) ){
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			handler.inAppProvisionResendOtpToken( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 4 % key == 0 ? "" : StringDecoder.substring(122, ""), 15 ) ) ){
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			handler.inAppProvisionResetRegistrationState( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 2 % key == 0 ? "" : StringDecoder.replace("", 70), 115 ) ) ){
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			handler.onboardPaypalProvisioning( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 3 % key != 0 ? StringDecoder.replace( "", 23) : "", 5 ) ) ){
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			handler.handleInAppProvisioningState( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 5 % key == 0 ? "" : StringDecoder.substring(84, ""), 3 ) ) ){
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			handler.activateUser( intentData, controller.activity, this, requestObject );
		}
		else if(controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 3 % key == 0 ? "" : StringDecoder.substring(121, ""), 83 ) )){
			MCSApiHandler handler = this.mcsApiHandler;
			String intentData;
			if( Integer.parseInt( "" ) != 0 ){
				intentData = null;
			}else{
				intentData = getIntentActionDataReceived();
				controller = this;
			}
			handler.viewDigitalCard( intentData, controller.activity, this, requestObject );
		}
		else if( controllerAction.equalsIgnoreCase( StringDecoder.replace( (key = StringDecoder.replace()) * 3 % key != 0 ? StringDecoder.replace("", 102) : "", 341 ))
		){
			key = StringDecoder.replace();
			String paramKey = StringDecoder.replace( key * 5 % key != 0 ? StringDecoder.substring(78, "") : "", 725);
			key = StringDecoder.replace();
			requestObject.put( paramKey, StringDecoder.replace( key * 4 % key == 0 ? "" : StringDecoder.replace("", 55), 150));
			MCSApiHandler handler;
			if( Integer.parseInt( "" ) != 0 ){
				handler = null;
			}else{
				handler = this.mcsApiHandler;
				// forgotStage becomes 10 only in the branch that also sets the handler, so the
				// data lookup below depends on that branch.
				forgotStage = 10;
			}
			BaseViewController target;
			if( forgotStage != 0 ){
				actionData = getIntentActionDataReceived();
				target = this;
			}else{
				target = null;
			}
			// actionData is the method-level variable that only this branch assigns. target
			// supplies the activity whose application context is sent.
			handler.forgotUsername( actionData, target.activity.getApplicationContext(), this, requestObject );
		}
		
		// Runs after any branch, and also when no name matched. It does not run when an exception
		// interrupted the dispatch.
		controllerState.setCurrentState( (short) 1 );
		}catch( RuntimeException ex ){
			//Do nothing and request terminated due to exception
		}
	}
	
	/**
	 * Handles handler responses. It always calls onUpdateComplete(null) first. A null response, or
	 * one without the first key checked below, gets no onData and no onError call. Otherwise it
	 * calls exactly one of onData, onError or fetchAssets, or it calls none when the nested status
	 * check at the end rejects the response.
	 */
	@Override
	public void onResponse(Map<String, Object> response) {
		userInterfaceDelegate.onUpdateComplete(null);
		
		if( response != null ){
			int key = StringDecoder.replace();
			if( response.containsKey( StringDecoder.replace( key * 2 % key != 0 ? StringDecoder.substring(1, "") : "", 83) )){
			try{
				key = StringDecoder.replace();
				// If this entry is present and equals the first decoded status value, ignoring
				// case, the response goes straight to onData and none of the settings or asset
				// work runs.
				if( response.get( StringDecoder.replace( key * 3 % key == 0 ? "" : StringDecoder.replace("", 44), 51 ) ) != null ){
					key = StringDecoder.replace();
					String statusToMatch = StringDecoder.replace( key * 3 % key == 0 ? "" : StringDecoder.substring(14, ""), 1125 );
					key = StringDecoder.replace();
					if( statusToMatch.equalsIgnoreCase( (String)response.get(StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.substring(75, "") : "", 9)) ) ){
						userInterfaceDelegate.onData(response);
						return;
					}
				}
				key = StringDecoder.replace();
				// The second status check. Only a match on it leads to the item processing. If it
				// does not match, control drops to the plain onData call at the end of the try
				// block.
				if(response.get( StringDecoder.replace( key * 4 % key == 0 ? "" : StringDecoder.replace("", 45), -16) ) != null){
					key = StringDecoder.replace();
					String statusToMatch = StringDecoder.replace( key * 5 % key != 0 ? StringDecoder.replace("", 58) : "", 5 );
					key = StringDecoder.replace();
					if( statusToMatch.equalsIgnoreCase((String)response.get(StringDecoder.replace( key * 5 % key != 0 ? StringDecoder.replace("", 57) : "", 371) ) ) ){
					key = StringDecoder.replace();
					// The value under this key must be an ArrayList. Any other type throws
					// ClassCastException, which the outer catch turns into onError.
					Iterator responseIterator = ((ArrayList)response.get(StringDecoder.replace( key * 3 % key == 0 ? "" : StringDecoder.replace("", 11), 10))).iterator();
					ArrayList languages = null;
					ArrayList systemConfig = null;
					ArrayList assets = null;
					// Null items are skipped and every other item must be a HashMap. When several
					// items carry assets, system config or languages, a later item overwrites the
					// list an earlier one supplied.
					while(responseIterator.hasNext()){
						Object itemObject = responseIterator.next();
						if(itemObject == null){ continue; }
						HashMap itemMap = (HashMap)itemObject;
						key = StringDecoder.replace();
						if(itemMap.containsKey(StringDecoder.replace( key * 5 % key != 0 ? StringDecoder.replace("", 101) : "", -91))){
							key = StringDecoder.replace();
							assets = (ArrayList)itemMap.get(StringDecoder.replace( key * 3 % key != 0 ? StringDecoder.substring(41, "") : "", 25));
						}
						key = StringDecoder.replace();
						if(itemMap.containsKey(StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.replace("", 9) : "", 109))){
							key = StringDecoder.replace();
							systemConfig = (ArrayList)itemMap.get(StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.replace("", 8) : "", 39));
						}
						key = StringDecoder.replace();
						if(itemMap.containsKey(StringDecoder.replace( key * 2 % key != 0 ? StringDecoder.substring(8, "") : "", 18))){
							key = StringDecoder.replace();
							languages = (ArrayList)itemMap.get(StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.replace("", 70) : "", 3));
						}	
						
						key = StringDecoder.replace();
						// The settings map of an item is copied into SharedPreferences here. Each
						// setting follows the same steps: read the value if present, build the
						// preference key with StringDecoder, and write it with apply().
						if(itemMap.containsKey(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.substring(22, ""), 68 ) )){
							
							key = StringDecoder.replace();
							// factor is fixed at 4 here and stays 4 unless the branch near the end
							// of this block changes it. Only that last setting uses it.
							String settingsKey = key * 2 % key == 0 ? "" : StringDecoder.substring(42, "");
							int factor = 4;
							// If the item holds no map under this key, settingsMap is null, the
							// next get throws, and the outer catch reports onError.
							HashMap settingsMap = (HashMap)itemMap.get( StringDecoder.replace( settingsKey, 4));
							// Starts empty, so this first preference is written as an empty string
							// when the setting is absent.
							String prefValue = "";
							key = StringDecoder.replace();
							if( settingsMap.get(StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.replace("", 2) : "", 305 ) ) != null ){
								key = StringDecoder.replace();
								prefValue = settingsMap.get( StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.substring(11, ""), 193) ).toString();
							}
							
							Context context = this.activity;
							int seed;
							int multiplier;
							int divisor;
							if( Integer.parseInt( "" ) != 0 ){
								seed = 1;
								multiplier = 1;
								divisor = 1;
							}else{
								seed = StringDecoder.replace();
								multiplier = 4;
								divisor = seed;
							}
							String keyName;
							// The preferences file name is built in two steps: this test picks an
							// empty or decoded base string, and StringDecoder.replace with 207
							// then turns it into the final name.
							if( seed * multiplier % divisor != 0 ){
								keyName = StringDecoder.substring(42, "");
							}else{
								keyName = "";
							}
							int check = Integer.parseInt( "" );
							String numberText;
							int stage;
							if( check != 0 ){
								numberText = "";
								stage = 12;
							}else{
								keyName = StringDecoder.replace( keyName, 207 );
								numberText = "";
								stage = 11;
							}
							SharedPreferences sharedPrefs;
							if( stage != 0 ){
								// Mode 0 is Context.MODE_PRIVATE. This sharedPrefs instance is
								// reused by every later write in this settings block.
								sharedPrefs = context.getSharedPreferences( keyName, 0 );
								numberText = "";
							}else{
								sharedPrefs = null;
							}
							SharedPreferences.Editor editor;
							if( Integer.parseInt( numberText ) != 0 ){
								stage = 7;
								sharedPrefs = null;
								editor = null;
							}else{
								editor = sharedPrefs.edit();
								stage = 15;
							}
							if( stage != 0 ){
								seed = StringDecoder.replace();
								divisor = seed;
							}else{
								seed = 1;
								divisor = 1;
							}
							if( seed * 4 % divisor != 0 ){
								keyName = StringDecoder.replace("", 87);
							}else{
								keyName = "";
							}
							if( Integer.parseInt( "" ) != 0 ){
								stage = 12;
							}else{
								keyName = StringDecoder.replace( keyName, 66 );
								stage = 8;
							}
							if( stage != 0 ){
								// apply() updates the in-memory preferences at once and writes to
								// disk in the background. A later edit() in this block therefore
								// sees the new value.
								editor.putString( keyName, prefValue ).apply();
							}
							
							key = StringDecoder.replace();
							// When this setting is absent, the else branch writes an empty string,
							// so any value stored earlier is cleared rather than kept.
							if( settingsMap.get(StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.substring(36, "") : "", 3599 ) ) != null ){
								key = StringDecoder.replace();
								prefValue = settingsMap.get( StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.replace("", 73), 1683) ).toString();
							}else{
								prefValue = "";
							}
							editor = sharedPrefs.edit();
							if( Integer.parseInt( "" ) != 0 ){
								seed = 1;
								multiplier = 1;
								divisor = 1;
							}else{
								seed = StringDecoder.replace();
								multiplier = 5;
								divisor = seed;
							}
							if( seed * multiplier % divisor != 0 ){
								keyName = StringDecoder.substring(33, "");
							}else{
								keyName = "";
							}
							if( Integer.parseInt( "" ) != 0 ){
								numberText = "";
								stage = 15;
							}else{
								keyName = StringDecoder.replace( keyName, 4 );
								numberText = "";
								stage = 3;
							}
							if( stage != 0 ){
								editor.putString( keyName, prefValue ).apply();
								numberText = "";
							}
							
							if( Integer.parseInt( numberText ) != 0 ){
								seed = 1;
								multiplier = 1;
								divisor = 1;
							}else{
								seed = StringDecoder.replace();
								divisor = seed;
								multiplier = 4;
							}
							// The default here is a decoded string, stored whenever the settings
							// map has no value for this entry.
							prefValue = StringDecoder.replace( seed * multiplier % divisor == 0 ? "" : StringDecoder.substring(43, ""), 89);
							key = StringDecoder.replace();
							if( settingsMap.get(StringDecoder.replace( key * 2 % key == 0 ? "" : StringDecoder.substring(116, ""), 1127 ) ) != null ){
								key = StringDecoder.replace();
								prefValue = settingsMap.get( StringDecoder.replace( key * 3 % key != 0 ? StringDecoder.replace("", 81) : "", 455) ).toString();
							}
							editor = sharedPrefs.edit();
							if( Integer.parseInt( "" ) != 0 ){
								seed = 1;
								multiplier = 1;
								divisor = 1;
							}else{
								seed = StringDecoder.replace();
								multiplier = 5;
								divisor = seed;
							}
							if( seed * multiplier % divisor == 0 ){
								keyName = "";
							}else{
								keyName = StringDecoder.substring(8, "");
							}
							if( Integer.parseInt( "" ) != 0 ){
								numberText = "";
								stage = 14;
							}else{
								keyName = StringDecoder.replace( keyName, 115 );
								numberText = "";
								stage = 6;
							}
							if( stage != 0 ){
								editor.putString( keyName, prefValue ).apply();
								numberText = "";
							}
							
							if( Integer.parseInt( numberText ) != 0 ){
								seed = 1;
								multiplier = 1;
								divisor = 1;
							}else{
								seed = StringDecoder.replace();
								divisor = seed;
								multiplier = 3;
							}
							// Same pattern as above, with its own decoded default that is kept
							// when the lookup below finds nothing.
							prefValue = StringDecoder.replace( seed * multiplier % divisor == 0 ? "" : StringDecoder.substring(93, ""), 4);
							key = StringDecoder.replace();
							if( settingsMap.get(StringDecoder.replace( key * 2 % key == 0 ? "" : StringDecoder.replace("", 86), 167 )) != null ){
								key = StringDecoder.replace();
								prefValue = settingsMap.get(StringDecoder.replace( key * 5 % key != 0 ? StringDecoder.substring(20, "") : "", 21)).toString();
							}
							editor = sharedPrefs.edit();
							if( Integer.parseInt( "" ) != 0 ){
								seed = 1;
								multiplier = 1;
								divisor = 1;
							}else{
								seed = StringDecoder.replace();
								divisor = seed;
								multiplier = 2;
							}
							if( seed * multiplier % divisor == 0 ){
								keyName = "";
							}else{
								keyName = StringDecoder.substring(87, "");
							}
							if( Integer.parseInt( "" ) != 0 ){
								stage = 8;
								numberText = "";
							}else{
								keyName = StringDecoder.replace( keyName, 513 );
								stage = 13;
							}
							if( stage != 0 ){
								editor.putString( keyName, prefValue ).apply();
								numberText = "";
							}
							
							if( Integer.parseInt( numberText ) != 0 ){
								seed = 1;
								multiplier = 1;
								divisor = 1;
							}else{
								seed = StringDecoder.replace();
								divisor = seed;
								multiplier = 5;
							}
							// Same pattern: a decoded default first, replaced only when the map
							// holds a non-null value.
							prefValue = StringDecoder.replace( seed * multiplier % divisor == 0 ? "" : StringDecoder.substring(28, ""), 5);
							key = StringDecoder.replace();
							if( settingsMap.get(StringDecoder.replace( key * 3 % key == 0 ? "" : StringDecoder.replace("", 58), 6) ) != null ){
								key = StringDecoder.replace();
								prefValue = settingsMap.get(StringDecoder.replace( key * 5 % key != 0 ? StringDecoder.replace("", 114) : "", 94)).toString();
							}
							editor = sharedPrefs.edit();
							if( Integer.parseInt( "" ) != 0 ){
								seed = 1;
								multiplier = 1;
								divisor = 1;
							}else{
								seed = StringDecoder.replace();
								divisor = seed;
								multiplier = 3;
							}
							if( seed * multiplier % divisor == 0 ){
								keyName = "";
							}else{
								keyName = StringDecoder.replace("", 4);
							}
							if( Integer.parseInt( "" ) == 0 ){
								keyName = StringDecoder.replace( keyName, -97 );
							}
							editor.putString( keyName, prefValue ).apply();
							
							key = StringDecoder.replace();
							// The flag is written only when present. Boolean.parseBoolean gives
							// true only for the text "true" in any letter case, so any other value
							// is stored as false.
							if(settingsMap.get(StringDecoder.replace( key * 2 % key == 0 ? "" : StringDecoder.replace("", 125), 75) ) != null){
								key = StringDecoder.replace();
								Object flagObject = settingsMap.get(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.substring(92, ""), 575));
								boolean flagValue;
								if( Integer.parseInt( "" ) != 0 ){
									stage = 4;
									flagValue = true;
								}else{
									flagValue = Boolean.parseBoolean( flagObject.toString() );
									stage = 9;
								}
								SharedPreferences.Editor flagEditor;
								if( stage != 0 ){
									flagEditor = sharedPrefs.edit();
									key = StringDecoder.replace();
								}else{
									flagEditor = null;
									key = 1;
								}
								flagEditor.putBoolean( StringDecoder.replace( key * 2 % key == 0 ? "" : StringDecoder.substring(45, ""), 14) , flagValue ).apply();
							}
							
							key = StringDecoder.replace();
							// From here on, most settings are written only when present. An absent
							// setting leaves the stored preference untouched, unlike the earlier
							// settings that write defaults.
							if(settingsMap.get( StringDecoder.replace( key * 2 % key == 0 ? "" : StringDecoder.substring(47, ""), 82) ) != null ){
								SharedPreferences.Editor sub = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 5;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor != 0 ? StringDecoder.substring(76, "") : "", 110);
								key = StringDecoder.replace();
								sub.putString( keyName, settingsMap.get( StringDecoder.replace( key * 3 % key != 0 ? StringDecoder.replace("", 97) : "", 33)).toString()).apply();
							}
							
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 2 % key != 0 ? StringDecoder.replace("", 52) : "", 70) ) != null){
								SharedPreferences.Editor sub = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 2;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor == 0 ? "" : StringDecoder.replace("", 73), 62);
								key = StringDecoder.replace();
								sub.putString( keyName, settingsMap.get( StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.replace("", 42) : "", 2301)).toString()).apply();
							}
							
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 2 % key != 0 ? StringDecoder.substring(80, "") : "", 7)) != null){
								SharedPreferences.Editor sub2 = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 5;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor != 0 ? StringDecoder.substring(82, "") : "", 67);
								key = StringDecoder.replace();
								sub2.putString( keyName, settingsMap.get(StringDecoder.replace( key * 4 % key == 0 ? "" : StringDecoder.substring(88, ""), 174)).toString()).apply();
							}
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 3 % key == 0 ? "" : StringDecoder.replace("", 117), 47) ) != null){
								SharedPreferences.Editor sub2 = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 4;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor != 0 ? StringDecoder.substring(16, "") : "", 3);
								key = StringDecoder.replace();
								sub2.putString( keyName, settingsMap.get(StringDecoder.replace( key * 4 % key == 0 ? "" : StringDecoder.replace("", 16), 735)).toString()).apply();
							}
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.replace("", 26) : "", 113) ) != null){
								SharedPreferences.Editor sub = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 5;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor != 0 ? StringDecoder.substring(86, "") : "", 15);
								key = StringDecoder.replace();
								sub.putString( keyName, settingsMap.get(StringDecoder.replace( key * 2 % key == 0 ? "" : StringDecoder.replace("", 58), 6)).toString()).apply();
							}
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.substring(61, ""), 8) ) != null){
								SharedPreferences.Editor sub = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 4;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor == 0 ? "" : StringDecoder.replace("", 113), 139);
								key = StringDecoder.replace();
								sub.putString( keyName, settingsMap.get(StringDecoder.replace( key * 2 % key != 0 ? StringDecoder.substring(23, "") : "", 28)).toString()).apply();
							}
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.substring(35, ""), 139) ) != null){
								SharedPreferences.Editor sub = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 3;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor != 0 ? StringDecoder.replace("", 39) : "", 1311);
								key = StringDecoder.replace();
								// Stored as a boolean, with the same parseBoolean rule as the flag
								// above.
								sub.putBoolean( keyName, Boolean.parseBoolean(settingsMap.get(StringDecoder.replace( key * 3 % key != 0 ? StringDecoder.replace("", 114) : "", 5)).toString())).apply();
							}
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.replace( "", 108) : "", 45) ) != null){
								SharedPreferences.Editor sub = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 3;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor == 0 ? "" : StringDecoder.replace("", 1), 209);
								key = StringDecoder.replace();
								sub.putBoolean( keyName, Boolean.parseBoolean(settingsMap.get(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.replace("", 46), 106)).toString())).apply();
							}
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.replace("", 65), -94) ) != null){
								SharedPreferences.Editor sub = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									multiplier = 4;
									divisor = seed;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor != 0 ? StringDecoder.substring(78, "") : "", 105);
								key = StringDecoder.replace();
								sub.putString( keyName, settingsMap.get(StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.substring(69, "") : "", 1323)).toString()).apply();
							}
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 3 % key == 0 ? "" : StringDecoder.substring(80, ""), 19) ) != null){
								SharedPreferences.Editor sub = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 2;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor == 0 ? "" : StringDecoder.replace("", 12), 6);
								key = StringDecoder.replace();
								sub.putString( keyName, settingsMap.get(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.replace("", 117), 138)).toString()).apply();
							}
							
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 5 % key != 0 ? StringDecoder.replace("", 62) : "", 120) ) != null ){
							  key = StringDecoder.replace();
							  // The value must be an Integer; a Long or a String throws
							  // ClassCastException and leads to onError. Values above 600 lose 600
							  // before being multiplied by 1000. For example, 900 gives 300 and
							  // then 300000, 600 gives 600000, and 120 gives 120000.
							  int durationValue = (Integer)settingsMap.get(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.replace("", 66), 57));
							  if(durationValue > 0){
							  	if(durationValue > 600){
							  		durationValue = durationValue - 600;
							  	}
							  	
							  	durationValue = durationValue * 1000;
							  }
							  
							  // A zero or negative duration stores nothing, so the previously
							  // stored value stays.
							  if(durationValue > 0){
							  	  SharedPreferences.Editor sub = sharedPrefs.edit();
							  	  if( Integer.parseInt( "" ) != 0 ){
							  		  seed = 1;
							  		  multiplier = 1;
							  		  divisor = 1;
							  	  }else{
							  		  seed = StringDecoder.replace();
							  		  divisor = seed;
							  		  multiplier = 2;
							  	  }
								  sub.putInt( StringDecoder.replace( seed * multiplier % divisor != 0 ? StringDecoder.substring(61, "") : "", 20), durationValue ).apply();
							  }
							}
							
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 3 % key == 0 ? "" : StringDecoder.substring(11, ""), 52) ) != null) {
								key = StringDecoder.replace();
								// The username rule goes to ViewConstants as a string and is not
								// written to preferences.
								ViewConstants.setUsernameRule(settingsMap.get(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.replace("", 90), 3)).toString());
							}
							
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 3 % key != 0 ? StringDecoder.replace("", 16) : "", 2135) ) != null) {
								key = StringDecoder.replace();
								// The password rule goes to ViewConstants in the same way.
								ViewConstants.setPassRule(settingsMap.get(StringDecoder.replace( key * 3 % key == 0 ? "" : StringDecoder.substring(30, ""), 405)).toString());
							}
							
							key = StringDecoder.replace();
							// Absent or null, this setting is written as an empty string, which
							// clears any earlier value.
							if(settingsMap.get(StringDecoder.replace( key * 3 % key != 0 ? StringDecoder.replace("", 79) : "", 149) ) != null ) {
								key = StringDecoder.replace();
								prefValue = settingsMap.get(StringDecoder.replace( key * 2 % key != 0 ? StringDecoder.substring(104, "") : "", 2597)).toString();
							}else{
								prefValue = "";
							}
							editor = sharedPrefs.edit();
							if( Integer.parseInt( "" ) != 0 ){
								seed = 1;
								multiplier = 1;
								divisor = 1;
							}else{
								seed = StringDecoder.replace();
								multiplier = 4;
								divisor = seed;
							}
							if( seed * multiplier % divisor != 0 ){
								keyName = StringDecoder.replace("", 78);
							}else{
								keyName = "";
							}
							if( Integer.parseInt( "" ) == 0 ){
								keyName = StringDecoder.replace( keyName, 43 );
							}
							editor.putString( keyName, prefValue ).apply();
							
							key = StringDecoder.replace();
							// The key must be present and its value non-null. A key mapped to null
							// writes nothing.
							if(settingsMap.containsKey(StringDecoder.replace( key * 3 % key == 0 ? "" : StringDecoder.replace("", 115), -79))){
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 2 % key == 0 ? "" : StringDecoder.substring(8, ""), 429) ) != null) {
								SharedPreferences.Editor sub = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									multiplier = 4;
									divisor = seed;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor == 0 ? "" : StringDecoder.substring(42, ""), 189);
								key = StringDecoder.replace();
								sub.putString( keyName, settingsMap.get(StringDecoder.replace( key * 4 % key == 0 ? "" : StringDecoder.replace("", 67), 1829)).toString()).apply();
							}
							}
							
							key = StringDecoder.replace();
							// The value from the map is stored when present; otherwise the default of 29 is stored.
							storeValue: {
							// A missing key and a null value both fall through to the default
							// write below. break storeValue is what skips that default after a
							// real value is stored.
							if(settingsMap.containsKey(StringDecoder.replace( key * 4 % key == 0 ? "" : StringDecoder.substring(78, ""), 1))) {
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.substring(116, ""), -30) ) != null){
								SharedPreferences.Editor sub3 = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 2;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor != 0 ? StringDecoder.substring(126, "") : "", 4);
								key = StringDecoder.replace();
								sub3.putString( keyName, settingsMap.get(StringDecoder.replace( key * 3 % key != 0 ? StringDecoder.replace("", 18) : "", 3)).toString()).apply();
								break storeValue;
							}
							}
								SharedPreferences.Editor sub3 = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
									multiplier = 3;
								}
								if( seed * multiplier % divisor == 0 ){
									keyName = "";
								}else{
									keyName = StringDecoder.substring(36, "");
								}
								if( Integer.parseInt( "" ) == 0 ){
									keyName = StringDecoder.replace( keyName, 189 );
								}
								// The default is stored as the string "29", matching the other
								// string preferences, not as an int.
								sub3.putString( keyName, String.valueOf(29)).apply();
							}
							
							key = StringDecoder.replace();
							if(settingsMap.get(StringDecoder.replace( key * 4 % key == 0 ? "" : StringDecoder.substring(73, ""), 31) ) != null){
								SharedPreferences.Editor sub3 = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									seed = 1;
									multiplier = 1;
									divisor = 1;
								}else{
									seed = StringDecoder.replace();
									multiplier = 5;
									divisor = seed;
								}
								keyName = StringDecoder.replace( seed * multiplier % divisor != 0 ? StringDecoder.replace("", 98) : "", -65);
								key = StringDecoder.replace();
								sub3.putString( keyName, settingsMap.get(StringDecoder.replace( key * 2 % key == 0 ? "" : StringDecoder.substring(38, ""), 121)).toString()).apply();
							}
							
							key = StringDecoder.replace();
							// This last setting builds its key with factor instead of a fresh
							// multiplier. The else branch leaves factor at 4.
							if(settingsMap.get(StringDecoder.replace( key * 2 % key != 0 ? StringDecoder.replace("", 64) : "", 4) ) != null){
								SharedPreferences.Editor sub3 = sharedPrefs.edit();
								if( Integer.parseInt( "" ) != 0 ){
									divisor = 1;
									factor = 1;
									seed = 1;
								}else{
									seed = StringDecoder.replace();
									divisor = seed;
								}
								keyName = StringDecoder.replace( seed * factor % divisor == 0 ? "" : StringDecoder.replace("", 112), 2021);
								key = StringDecoder.replace();
								sub3.putString( keyName, settingsMap.get(StringDecoder.replace( key * 5 % key == 0 ? "" : StringDecoder.replace("", 3), 3)).toString()).apply();
							}
						}
					}
					
					int featureDivisor = 1;
					// setConfig is called even when no item carried system config, whereas
					// languages are applied only when the list is non-empty.
					SystemConfig.getSharedInstance( this.activity ).setConfig( systemConfig );
					
					if(languages != null && languages.isEmpty() == false) {
						SystemConfig.getSharedInstance( this.activity ).setSupportedLanguages( languages );
					}
					
					Activity currentActivity = this.activity;
					int featureSeed;
					SystemConfig config;
					if( Integer.parseInt( "" ) != 0 ){
						featureSeed = 1;
						config = null;
					}else{
						config = SystemConfig.getSharedInstance( currentActivity );
						featureDivisor = StringDecoder.replace();
						featureSeed = featureDivisor;
					}
					// When this feature is not enabled, delete with a null where clause removes
					// every row of the PASSCODE table.
					if(config.isFeatureEnable(StringDecoder.replace( featureSeed * 5 % featureDivisor != 0 ? StringDecoder.replace("", 82) : "", 1015) ) == false){
						Activity databaseActivity = this.activity;
						(Integer.parseInt( "" ) != 0 ? null : DBHandler.getInstance( databaseActivity ).getWritableDatabase()).delete( OndotTables.PASSCODE.getName(), null, null);
					}
					
					List assetsForFetching;
					// The raw asset list is kept in ViewConstants first.
					// AssetsHandler.checkForAssetFetch then returns the part that still has to be
					// fetched.
					if(assets != null){
						ViewConstants.setTempAssetsListOfRequest(assets);
						assetsForFetching = AssetsHandler.checkForAssetFetch(assets, this.activity);
					}else{
						assetsForFetching = null;
					}
					
					// A non-empty fetch list starts the asset request and returns, so onData and
					// updateAssetSingletonInstance do not run on this pass.
					if(assetsForFetching != null && assetsForFetching.isEmpty() == false ) {
						fetchAssets( assetsForFetching );
						return;
					}
					
					key = StringDecoder.replace();
					// The nested status check runs only when the response carries this sub-map and
					// the stored cookie is non-empty. In every other case the response is
					// forwarded directly.
					if(response.get( StringDecoder.replace( key * 4 % key == 0 ? "" : StringDecoder.replace("", 110), 1083) ) != null && !OndotAuthObject.getOndotCookie(this.activity).equalsIgnoreCase("")){
						key = StringDecoder.replace();
						Map request = (Map)response.get( StringDecoder.replace( key * 5 % key != 0 ? StringDecoder.substring(110, "") : "", 5));
						if(request != null ){
							key = StringDecoder.replace();
							if(request.containsKey(StringDecoder.replace( key * 2 % key == 0 ? "" : StringDecoder.substring(5, ""), 6))){
								key = StringDecoder.replace();
								// The code must be numeric text. Otherwise parseInt throws and the
								// outer catch reports onError.
								int res = Integer.parseInt(request.get( StringDecoder.replace( key * 3 % key != 0 ? StringDecoder.replace("", 109) : "", 715)).toString());
								key = StringDecoder.replace();
								String status = request.get( StringDecoder.replace( key * 4 % key == 0 ? "" : StringDecoder.substring(62, ""), 6)).toString();
								// A code of 0, or a missing code entry, forwards nothing. onData
								// is called only for a nonzero code whose status equals one of the
								// two decoded values.
								if(res != 0){
									key = StringDecoder.replace();
									if( !status.equalsIgnoreCase( StringDecoder.replace( key * 4 % key != 0 ? StringDecoder.replace("", 85) : "", 179 ) ) ){
										key = StringDecoder.replace();
										if( status.equalsIgnoreCase( StringDecoder.replace( key * 4 % key == 0 ? "" : StringDecoder.replace("", 37), 167 ) ) ){
											userInterfaceDelegate.onData(response);
										}
									}else{
										userInterfaceDelegate.onData(response);
									}
								}
							}
						}
					}else{
						userInterfaceDelegate.onData(response);
					}
					
					// Runs after either outcome of the status check above. The return keeps the
					// final onData call from firing a second time.
					AssetsHandler.updateAssetSingletonInstance(this.activity);
					return;
					}
				}
				// Reached when the second status entry is null or does not match. The response is
				// passed on without touching any settings.
				userInterfaceDelegate.onData(response);
			}catch(Exception excep){
					// Any exception from the casts, parsing or calls above is reduced to onError
					// with no details passed on.
					userInterfaceDelegate.onError();
				}
			}
		}
		
	}

	/**
	 * Intentionally ignores string completion callbacks; results for this controller arrive
	 * through onResponse.
	 */
	@Override
	public void onOperationComplete(String data) {
	}

}
