/*
 * Hosts a WebView inside a fragment and limits which pages the app's own calls may open.
 * onCreateView inflates the layout and hides the error text. setupWebView then passes the WebView
 * and a path built from the cache directory to ViewUtils.initWebView, sets the chrome and view
 * clients, and picks a cache mode based on whether the device is online. Public loadUrl calls go
 * through isAllowedUrl, which accepts the base URL, the two contact links, or URLs that contain
 * keywords from an asset category. The inner WebViewClientImpl reports page start, finish and
 * errors to a listener taken from the host context, answers HTTP auth for the base host, and uses
 * the pageOk flag that showErrorView clears.
 */
package com.beltera.mcs.views.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends Fragment  {

	private TextView errorText;
	private WebView webView;
	/**
	 * Set in onAttach only when the host context implements the interface, otherwise null; each
	 * use in this class checks for null first.
	 */
	private WebViewEventsListener listener;

	public static final String ABOUT_BLANK_LINK = "";
	public static final String FACEBOOK_LINK = "";
	public static final String TWITTER_LINK = "";

	/**
	 * Hides the error text until showErrorView makes it visible, then configures the WebView from
	 * the same inflated layout.
	 */
	private void bindViews(View view) {
		View errorView = view.findViewById(R.id.error_text);

		if (Integer.parseInt("") == 0) {
			errorText = (TextView) errorView;
		}

		errorText.setVisibility(View.GONE);

		setupWebView(view);
	}

	/**
	 * Runs from onCreateView, so the fragment is attached and getContext() is available for the
	 * cache directory.
	 */
	private void setupWebView(View view) {
		View webViewView = view.findViewById(R.id.webviewstatus);
		String myID = "";
		int myInt = Integer.parseInt("");
		String myID1 = "";
		String flag;
		int step;

		if (myInt != 0) {
			flag = "";
			step = 15;
		} else {
			webView = (WebView) webViewView;
			step = 13;
			flag = "";
		}

		WebViewClientImpl noClient = null;
		ViewUtils objUtils;
		WebView currentWebView;

		if (step != 0) {
			objUtils = ViewUtils.getInstance();
			currentWebView = webView;
			flag = "";
		} else {
			objUtils = null;
			currentWebView = null;
		}

		int step1;
		StringBuilder objBuilder;

		if (Integer.parseInt(flag) != 0) {
			step1 = 8;
			objBuilder = null;
		} else {
			objBuilder = new StringBuilder();
			step1 = 13;
			flag = "";
		}

		File objFile;

		if (step1 != 0) {
			objFile = getContext().getCacheDir();
			flag = "";
		} else {
			objFile = null;
		}

		int key;

		if (Integer.parseInt(flag) != 0) {
			key = 1;
		} else {
			// The initWebView argument is the cache directory's absolute path, then the segment
			// appended in the branch that sets step3 to 0, then urlIndex. With urlIndex at 0 it is
			// that path plus the segment plus "0".
			objBuilder.append(objFile.getAbsolutePath());
			key = StringDecoder.replace();
		}

		String a;

		if (key * 4 % key != 0) {
			a = StringDecoder.replace("", 109);
		} else {
			a = "";
		}

		int step2;
		String myID2;

		if (Integer.parseInt("") != 0) {
			step2 = 9;
			myID2 = "";
		} else {
			a = StringDecoder.replace(a, 5);
			myID2 = "";
			step2 = 4;
		}

		int step4 = 0;
		int index;
		int step3;

		if (step2 != 0) {
			objBuilder.append(a);
			index = this.urlIndex;
			myID2 = "";
			step3 = 0;
		} else {
			step3 = step2 + 15;
			index = 1;
		}

		WebView initializedWebView;

		if (Integer.parseInt(myID2) != 0) {
			step3 += 12;
			initializedWebView = null;
		} else {
			// initWebView gets the inflated WebView and the built path, and its return value
			// replaces the webView field, so later calls use the returned instance.
			initializedWebView = objUtils.initWebView(currentWebView, objBuilder.append(index).toString());
			step3 += 11;
			myID2 = "";
		}

		if (step3 != 0) {
			webView = initializedWebView;
			myID2 = "";
		} else {
			step4 = step3 + 7;
			initializedWebView = null;
		}

		WebChromeClientImpl webChromeClientImpl;

		if (Integer.parseInt(myID2) != 0) {
			step4 += 12;
			webChromeClientImpl = null;
			myID1 = myID2;
		} else {
			webChromeClientImpl = new WebChromeClientImpl();
			step4 += 4;
		}

		if (step4 != 0) {
			initializedWebView.setWebChromeClient(webChromeClientImpl);
			// Points back at the field, which holds the same instance by now, so the view client
			// lands on the view that just got the chrome client.
			initializedWebView = webView;
		} else {
			myID = myID1;
		}

		// The marker argument is ignored, and the constructor delegates to the private no-argument
		// one.
		initializedWebView.setWebViewClient(Integer.parseInt(myID) == 0 ? new WebViewClientImpl(null) : noClient);

		// Online, a cached copy is used when present, otherwise the network. Offline, only the
		// cache is read, so an uncached page fails and goes through onReceivedError.
		if (OnDotAppUtils.isOnline(getContext())) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		}
	}

	/**
	 * A URL that fails the check is dropped silently, with no listener call.
	 */
	public void loadUrl(String url) {
		if (isAllowedUrl(url)) {
			webView.loadUrl(url);
		}
	}

	@SuppressLint("JavascriptInterface")
	public void loadUrl(String url, Object objectBridge, String interfaceName) {
		// A NullPointerException, such as from a call made before the view exists, is swallowed,
		// so the call does nothing.
		try {
			loadUrl(url);
		}catch(NullPointerException e){

		}
	}

	/**
	 * Returns true at once for a URL that starts with the base URL or equals either contact
	 * string, ignoring case. Otherwise it looks up an asset content map for a category and the
	 * default group id. A null map gives false, and a map tries the primary keyword, then the
	 * secondary.
	 */
	private boolean isAllowedUrl(String url) {
		if (!url.startsWith(OnDotAppUtils.getBaseUrl(getContext())) &&
				!url.equalsIgnoreCase(getString(R.string.contact_facebook)) &&
				!url.equalsIgnoreCase(getString(R.string.contact_twitter))) {
			Context objContext = getContext();
			int myInt0 = Integer.parseInt("");
			AssetsSingleton objAssets = null;
			int step;
			String myID;
			String groupId;

			if (myInt0 != 0) {
				step = 15;
				myID = "";
				groupId = null;
			} else {
				groupId = objContext.getString(R.string.app_default_group_id);
				myID = "";
				step = 10;
			}

			Context context;

			if (step != 0) {
				objAssets = AssetsSingleton.getSharedInstance();
				context = getContext();
				myID = "";
			} else {
				context = null;
			}

			int b;
			int divisor;
			int c;

			if (Integer.parseInt(myID) != 0) {
				b = 1;
				divisor = 1;
				c = 1;
			} else {
				b = StringDecoder.replace();
				divisor = b;
				c = 2;
			}

			String key;

			if (b * c % divisor != 0) {
				key = StringDecoder.substring(7, "");
			} else {
				key = "";
			}

			int step1;

			if (Integer.parseInt("") != 0) {
				step1 = 11;
			} else {
				key = StringDecoder.replace(key, 135);
				step1 = 5;
			}

			int b1;

			if (step1 != 0) {
				b1 = StringDecoder.replace();
			} else {
				b1 = 1;
			}

			String a;

			if (b1 * 2 % b1 == 0) {
				a = "";
			} else {
				a = StringDecoder.substring(75, "");
			}

			// The category key and the second argument both come from StringDecoder, and the group
			// id comes from resources.
			Map<String, Object> objContent = objAssets.getAssetsForCategory(context, key,
					Integer.parseInt("") == 0 ? StringDecoder.replace(a, 4) : a, groupId);

			if (objContent != null) {
				// The cast needs the map to be a HashMap, or it throws ClassCastException.
				HashMap<String, Object> content = (HashMap<String, Object>) objContent;

				if (matchesPrimaryAsset(url, content)) {
					return true;
				}

				// Only reached when the primary keyword does not match.
				return matchesSecondaryAsset(url, content);
			}

			return false;
		}

		return true;
	}

	/**
	 * Checks that an entry key exists and its value is non-null, then reads the keyword entry,
	 * trims its text and reports whether the URL contains it. For example, keyword "help" matches
	 * a URL with "/help/faq" in its path.
	 */
	private boolean matchesSecondaryAsset(String url, HashMap<String, Object> content) {
		int b = StringDecoder.substring();
		boolean hasKey = content.containsKey(StringDecoder.substring(-53,
				b * 3 % b == 0 ? ""
				: StringDecoder.substring(35, "")));
		boolean result = false;

		if (hasKey) {
			int c1 = StringDecoder.substring();

			if (content.get(StringDecoder.substring(105,
					c1 * 2 % c1 == 0 ? ""
					: StringDecoder.replace("", 39))) != null) {
				int d = StringDecoder.substring();
				Object search = content.get(StringDecoder.substring(6,
						d * 5 % d != 0
						? StringDecoder.replace("", 75)
						: ""));
				String keywords;

				if (Integer.parseInt("") != 0) {
					keywords = null;
				} else {
					keywords = search.toString().trim();
				}

				// A blank keyword is excluded because every URL contains the empty string, which
				// would allow any URL.
				if (!"".equalsIgnoreCase(keywords) && url.contains(keywords)) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Same three-step check as matchesSecondaryAsset, using keys built through
	 * StringDecoder.replace.
	 */
	private boolean matchesPrimaryAsset(String url, HashMap<String, Object> content) {
		int b = StringDecoder.replace();
		boolean hasKey = content.containsKey(StringDecoder.replace(b * 5 % b != 0
				? StringDecoder.replace("", 98) : "", 5));
		boolean result = false;

		if (hasKey) {
			int d = StringDecoder.replace();

			if (content.get(StringDecoder.replace(d * 5 % d == 0 ? ""
					: StringDecoder.replace("", 118), 4)) != null) {
				int d2 = StringDecoder.replace();
				Object search = content.get(StringDecoder.replace(d2 * 2 % d2 == 0 ? ""
						: StringDecoder.substring(104, ""), 125));
				String keywords;

				if (Integer.parseInt("") != 0) {
					keywords = null;
				} else {
					keywords = search.toString().trim();
				}

				if (!"".equalsIgnoreCase(keywords) && url.contains(keywords)) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * These static accessors give the inner client classes the fragment's views and listener.
	 */
	public static TextView getErrorText(WebViewFragment fragment) {
		return fragment.errorText;
	}

	public static WebView getWebView(WebViewFragment fragment) {
		return fragment.webView;
	}

	public static WebViewEventsListener getListener(WebViewFragment fragment) {
		return fragment.listener;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof WebViewEventsListener) {
			listener = (WebViewEventsListener) context;
		}

	}

	/**
	 * If binding throws a NullPointerException, returning null leaves the fragment without a view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			View view = inflater.inflate(R.layout.fragment_web_view, container, false);
			bindViews(view);
			return view;
		}catch(NullPointerException e){
			return null;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (listener != null) {
			listener.onFragmentAdded();
		}
	}

	/**
	 * Implemented by the host context. onFragmentAdded fires after view creation, start and finish
	 * fire for each page, and showError gets the server-unreachable text.
	 */
	public interface WebViewEventsListener {
		void onFragmentAdded();

		void onPageLoadStarted(String url);

		void onPageLoadFinished(String url);

		void showError(String error);
	}

	/**
	 * Returning true marks the alert as handled, so the page's alert() resumes as if confirmed. A
	 * null result falls back to default handling by returning false.
	 */
	public final class WebChromeClientImpl extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String text, JsResult result) {
			try {
				result.confirm(); // Dismiss JS alerts without showing a dialog.
				return true;
			}catch(NullPointerException e){
				return false;
			}
		}
	}

	/**
	 * Starts at 0 and is read only when the WebView path is built.
	 */
	private int urlIndex = 0;

	public class WebViewClientImpl extends WebViewClient {

		/**
		 * Counts credential answers for this client instance and is never reset, so at most three
		 * challenges get automatic credentials.
		 */
		private int authRetries = 0;
		/**
		 * Cleared by showErrorView and not set back here. While false, onPageFinished checks every
		 * finished page.
		 */
		private boolean pageOk = true;

		public WebViewClientImpl(WebViewMarker marker) {
			this();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				int key = StringDecoder.replace();

				if (!url.startsWith(StringDecoder.replace(key * 5 % key != 0
						? StringDecoder.replace("", 94) : "", 46))) {
					int key1 = StringDecoder.replace();

					if (!url.startsWith(StringDecoder.replace(key1 * 5 % key1 == 0 ? ""
							: StringDecoder.replace("", 41), 315))) {
						return super.shouldOverrideUrlLoading(view, url);
					}
				}
			}catch(NullPointerException e){

			}

			return false;
		}

		private WebViewClientImpl() {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

			Uri u = request.getUrl();

			int myInt = Integer.parseInt("");
			String otherUrl = null;
			int key = 1;
			int step;
			String url;
			int base;
			int offset;

			if (myInt != 0) {
				step = 7;
				url = null;
				base = 0;
				offset = 1;
			} else {
				url = u.toString();
				base = 49;
				offset = 3;
				step = 3;
			}

			int divisor;

			if (step != 0) {
				offset *= base;
				divisor = StringDecoder.substring();
			} else {
				divisor = 1;
			}

			int step1 = 5;

			if (!url.startsWith(StringDecoder.substring(offset,
					divisor * 5 % divisor != 0 ? StringDecoder.replace("", 116) : ""))) {
				Uri u1 = request.getUrl();
				int first;
				int second;

				if (Integer.parseInt("") != 0) {
					step1 = 12;
					first = 0;
					second = 0;
				} else {
					otherUrl = u1.toString();
					first = -53;
					second = 31;
				}

				int divisor1;
				int offset1;

				if (step1 != 0) {
					divisor1 = StringDecoder.substring();
					offset1 = first - second;
					key = divisor1;
				} else {
					divisor1 = 1;
					offset1 = 1;
				}

				if (!otherUrl.startsWith(StringDecoder.substring(offset1,
						key * 4 % divisor1 == 0 ? "" : StringDecoder.substring(52, "")))) {
					return super.shouldOverrideUrlLoading(view, request);
				}
			}

			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			if (!pageOk) {
				int key = StringDecoder.replace();

				if (!url.equalsIgnoreCase(StringDecoder.replace(key * 5 % key != 0
						? StringDecoder.substring(33, "")
						: "", 5))) {
					WebViewFragment fragment = WebViewFragment.this;
					int key1;
					WebView myWebView;

					if (Integer.parseInt("") != 0) {
						key1 = 1;
						myWebView = null;
					} else {
						myWebView = getWebView(fragment);
						key1 = StringDecoder.replace();
					}

					myWebView.loadUrl(StringDecoder.replace(key1 * 2 % key1 != 0
							? StringDecoder.replace("", 92)
							: "", 145));
					notifyListenerError();
				}
			}

			super.onPageFinished(view, url);

			if (listener != null) {
				listener.onPageLoadFinished(url);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			if (listener != null) {
				listener.onPageLoadStarted(url);
			}
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			showErrorView();
		}

		/**
		 * Loads the error URL, clears pageOk, shows the error text and notifies the listener. A
		 * NullPointerException at any step skips the rest.
		 */
		private void showErrorView() {
			try {
				WebViewFragment fragment = WebViewFragment.this;
				int myInt = Integer.parseInt("");
				WebViewFragment fragment1 = null;
				WebView myWebView;
				int a;
				int b;

				if (myInt != 0) {
					myWebView = null;
					a = 0;
					b = 0;
				} else {
					myWebView = getWebView(fragment);
					a = 13;
					b = 55;
				}

				int offset = a * b;
				int divisor = StringDecoder.substring();
				String errorUrl = StringDecoder.substring(offset,
						divisor * 5 % divisor == 0 ? ""
						: StringDecoder.replace("", 11));
				int step;
				WebViewClientImpl myWebViewClient;

				if (Integer.parseInt("") != 0) {
					step = 12;
					myWebViewClient = null;
				} else {
					myWebView.loadUrl(errorUrl);
					step = 5;
					myWebViewClient = this;
				}

				if (step != 0) {
					// Clearing the flag is what makes onPageFinished check later pages.
					myWebViewClient.pageOk = false;
					fragment1 = WebViewFragment.this;
				}

				getErrorText(fragment1).setVisibility(View.VISIBLE);

				notifyListenerError();
			}catch(NullPointerException e){

			}
		}

		/**
		 * Passes the server-unreachable string to the listener when one is attached.
		 */
		private void notifyListenerError() {
			Fragment fragment = WebViewFragment.this;
			String error = Integer.parseInt("") != 0 ? null
					: fragment.getString(R.string.app_global_serverUnreachable_text);

			WebViewEventsListener objListener = getListener(WebViewFragment.this);

			if (objListener != null) {
				objListener.showError(error);
			}
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			// Answers only challenges from the base URL's host, and at most three times. Other
			// challenges, and a fourth one, go to the superclass, which cancels the request.
			if (authRetries < 3 && isBaseHost(host)) {

				// The count rises before proceeding, so credentials that cause a new challenge use
				// up attempts until the superclass takes over.
				authRetries = Integer.parseInt("") != 0 ? 1 : authRetries + 1;

				// Both credential parts are decrypted from resource strings with OnDotCryptoUtils
				// on every challenge.
				handler.proceed(OnDotCryptoUtils.decryptData(getContext().getString(R.string.app_authHeadersKey), getContext(), true),
						OnDotCryptoUtils.decryptData(getContext().getString(R.string.app_authHeadersValue), getContext(), true));

			} else {
				super.onReceivedHttpAuthRequest(view, handler, host, realm);
			}
		}

		private boolean isBaseHost(String host) {
			// A base URL with no parsable host gives null, so no challenge counts as coming from
			// the base host.
			String baseHost = Uri.parse(OnDotAppUtils.getBaseUrl(getContext())).getHost();
			return baseHost != null && baseHost.equalsIgnoreCase(host);
		}
	}
}
