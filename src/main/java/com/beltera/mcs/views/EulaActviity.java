/*
 * Shows a license-agreement screen with a web page, a cancel button and an agree button, and
 * records agreement in private shared preferences. buildUserInterface sets up the preferences and
 * reads an optional intent extra, and onClick relies on both. Agreeing writes flags, chooses a
 * versioned key when the extra is non-empty, then returns RESULT_OK and finishes. Cancelling only
 * shows a blocking message.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

public class EulaActviity extends BaseActivity implements View.OnClickListener {
	public static final int REQUEST_CODE = 6677; 
	private  SharedPreferences preferences;
	Button nextButton;
	Button cancelButton;
	WebView webView;
	private  String extraValue="";
	
	@Override
	public void buildUserInterface() {
		View contentView = ((LayoutInflater)getSystemService(StringDecoder.substring(221, "")))
				.inflate(R.layout.layout_eula_ui, null);
		setMainContent(contentView);
		
		setTitleBar(true, false, false, getResources().getString(R.string.eula_page_title));
				
		// Even when this extra is present, the value read may be null; onClick treats null and
		// empty the same way.
		if(getIntent().hasExtra(StringDecoder.substring(6, ""))){
			extraValue=getIntent().getExtras().getString(StringDecoder.substring(9, ""), null);
		}
		preferences=getSharedPreferences(StringDecoder.substring(6, ""),Context.MODE_PRIVATE);
		cancelButton=(Button)findViewById(R.id.button_cancel);
		String cancel=getResources().getString(R.string.eula_label_cancel);
		cancelButton.setText(cancel);
		cancelButton.setOnClickListener(this);
		nextButton=(Button)findViewById(R.id.button_login_next);
		String next=getResources().getString(R.string.eula_label_agree);
		nextButton.setText(next);
		nextButton.setOnClickListener(this);
		webView=(WebView) findViewById(R.id.webview);
		webView.loadUrl(StringDecoder.substring(196, ""));
	}
		


	@Override
	public void onClick(View view) {
		
		if(view.getId()==R.id.button_cancel){
			showCancelMessage();
		}else if(view.getId()==R.id.button_login_next){
			// This flag is written false on every agree, before either branch runs.
			preferences.edit().putBoolean(StringDecoder.replace("", 13), false).commit();
			if(extraValue!=null && extraValue.length()>0){
				int eulaVersion=getResources().getInteger(R.integer.app_eulaVersion_value);
				SharedPreferences.Editor  pref=preferences.edit();
				// The key is a decoded prefix, then the EULA version integer, then the extra. With
				// version 3 and extra "x", the key is the prefix followed by "3x".
				StringBuilder builder=new StringBuilder();
				builder.append(StringDecoder.replace("", 1003));
				builder.append(eulaVersion);
				builder.append(extraValue);
				pref.putBoolean(builder.toString(), true).commit();
			}
			else{
			// This branch runs when no usable extra was supplied, so two separate flags are
			// written instead.
			preferences.edit().putBoolean(StringDecoder.replace("", 27), true).commit();
			preferences.edit().putBoolean(StringDecoder.replace("", 131), false).commit();
			}
			// The caller waiting for a result learns of the agreement only through RESULT_OK.
			setResult(RESULT_OK, null);
			finish();
		}
	}
	
	
	@Override
	public void onBackPressed() {
		//Not to do anything here 
	}

	public void showCancelMessage(){
		String title=getString(R.string.app_appName_value);
		String message=getString(R.string.eula_canclation_msg);
		String negative=getString(R.string.eula_dialog_back);
		showBlockingMessage(null, title, message, negative, null, null);
	}
	
	@Override
	public void requestData() {
		
		
	}



	//Preferences key and its values
	public final static String PREFERENCE_KEY_EULA_FRESH_LAUNCH = "";
	public final static String PREFERENCE_KEY_EULA_ACCEPTED_NULL = "";
	public final static String PREFERENCE_KEY_EULA = "";
	public final static String PREFERECE_KEY_SHOW_EULA = "";
}
