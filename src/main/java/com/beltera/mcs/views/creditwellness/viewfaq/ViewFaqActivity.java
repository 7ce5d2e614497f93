/*
 * Shows FAQ content in a WebViewFragment under a titled screen. onCreate sets the title bar and
 * adds the fragment; once the fragment reports it was added, a URL is built from the base URL,
 * fixed segments and the app's hyperlink color, then loaded with a FaqJavascriptInterface. That
 * interface's second-button callback lazily creates a FaqViewController and requests data, whose
 * responses arrive in onData. A failed response shows its message as a toast, while a matching
 * successful operation clears back to the landing screen.
 */
package com.beltera.mcs.views.creditwellness.viewfaq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.webview.WebViewFragment;

import java.util.Map;

public class ViewFaqActivity extends BaseActivity implements WebViewFragment.WebViewEventsListener {

	/**
	 * Set in addWebViewFragment and used in onFragmentAdded, so that callback relies on onCreate
	 * having run first.
	 */
	private WebViewFragment webViewFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		logger.debug(StringDecoder.replace("", 26), StringDecoder.replace("", 4));
		super.onCreate(savedInstanceState);
		configureTitleBar();
		addWebViewFragment();
	}

	@Override
	public void onResume() {
		logger.debug(StringDecoder.substring(4, ""), StringDecoder.substring(7, ""));
		super.onResume();
		// onResume calls onPostResume itself, which schedules the delayed accessibility focus on
		// each resume.
		onPostResume();
	}

	private void configureTitleBar() {
		setTitleBar(true, true, false, getString(R.string.app_view_faq_title_text));
	}

	private void addWebViewFragment() {
		webViewFragment = new WebViewFragment();
		// commit() is asynchronous, so the URL is loaded later from onFragmentAdded rather than
		// here.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, webViewFragment).commit();
	}

	private String buildFaqText() {
		// Masking with 0xffffff drops the alpha byte, so a color such as 0xFF1A73E8 becomes
		// 0x1A73E8 before being formatted.
		String faqMessage = String.format(StringDecoder.substring(50, ""), loadColorFromAttribRes(R.attr.color_attr_app_hyperlink) & 0xffffff);
		final String baseUrl = getBaseURLBuilt(StringDecoder.substring(124, ""));
		return new StringBuilder().append(baseUrl).append("").append(StringDecoder.substring(3, "")).append("").append(StringDecoder.substring(52, "")).append(StringDecoder.substring(5, "")).append(StringDecoder.substring(150, "")).append("").append(faqMessage).toString();
	}

	private void inflateMainContent() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(6, ""));
		if (inflater != null) {
			View mainContent = inflater.inflate(R.layout.activity_view_faq, null);
			setMainContent(mainContent);
		}
	}

	@Override
	public void buildUserInterface() {
		logger.debug(StringDecoder.substring(92, ""), StringDecoder.substring(70, ""));
		inflateMainContent();
	}

	@Override
	public void onPageLoadStarted(String loadUrl) {
		try {
			// Only the second visibility differs from onPageLoadFinished: VISIBLE while the page
			// loads, GONE once it has finished.
			setProgressBarVisibility(View.GONE, View.VISIBLE, View.VISIBLE, null);
		} catch (NullPointerException npe) {
		}
	}

	@Override
	public void onPageLoadFinished(String loadUrl) {
		try {
			setProgressBarVisibility(View.GONE, View.GONE, View.VISIBLE, null);
		} catch (NullPointerException npe) {
		}
	}

	@Override
	public void onData(Map<String, Object> data) {
		// The status code and message come from the response part of the map, while the operation
		// id is read from the outer map.
		Map<String, Object> resDataMap = getResponseData(data);
		String opId = "";
		int statusCode = getStatusCode(resDataMap);
		opId = getOpId(data);
		// When isValidSession reports true for this operation id, the response is not handled any
		// further.
		if (isValidSession(opId)) {
			return;
		}
		// A non-zero status is handled as a failure, and its message is toasted only when it is
		// non-empty.
		if(statusCode != 0) {
			String mesg = getMessageFromResponseData(resDataMap);
			if(mesg.length() > 0) {
				showToast(mesg, false);
			}
		}
		else {
			// On success, only one specific operation id leads to the landing screen; the case of
			// the id is ignored.
			if(opId.equalsIgnoreCase(StringDecoder.replace("", 86))) {
				redirectToLanding();
			}
		}
	}

	private String getMessageFromResponseData(Map<String, Object> dataMap) {
		try {
			String message = null;
			message = getMessageContent(dataMap, null);
			return message;
		} catch (NullPointerException exception) {
			return null;
		}
	}

	@Override
	public void showError(String errorK) {
		try {
			showToast(errorK, false);
		} catch (NullPointerException npe) {
		}
	}

	@Override
	public void onFragmentAdded() {
		String faqMessage = buildFaqText();
		webViewFragment.loadUrl(faqMessage, new FaqJavascriptInterface(this, new DialogClickListener() {
			@Override
			public void onButton2Click() {
				try {
					// runOnUiThread moves creation of the controller and the data request onto the
					// main thread.
					runOnUiThread(this::requestFaqData);
				}
				catch (NullPointerException npe) {
				}
			}

			// Creates the controller on first use, then asks it for the FAQ data
			private void requestFaqData() {
				// The controller is kept between clicks, so repeated clicks reuse the same
				// instance.
				if (controller == null) {
					controller = new FaqViewController(ViewFaqActivity.this, ViewFaqActivity.this);
				}
				controller.requestData(StringDecoder.substring(149, ""), null);
			}
		}), StringDecoder.substring(171, ""));
	}

	@Override
	public void requestData() {}

	@Override
	public void onPostResume() {
		super.onPostResume();
		Handler handler = new Handler(Looper.getMainLooper());
		// Give the screen time to settle before moving accessibility focus to the title
		handler.postDelayed(this::focusTitlebarForAccessibility, 2000);
	}

	private void focusTitlebarForAccessibility() {
		// Focus moves only while accessibility is on, so sighted use is unaffected.
		if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
			mTitlebarText.requestFocus();
			OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
		}
	}

	private void redirectToLanding() {

		startCardDetailActivity();
	}

	private void startCardDetailActivity() {
		Intent intent = new Intent(this, LandingScreenActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing landing screen,
		// and finish() also removes this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
