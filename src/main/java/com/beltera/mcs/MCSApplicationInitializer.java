package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torrator.android.dyscan.DyScan;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.HttpAuthModeEnum;
import com.beltera.mcs.hybrid.HybridManager;
import com.beltera.mcs.keystore.AsyncKeyGeneratorTask;
import com.beltera.mcs.keystore.DataIdentifier;
import com.beltera.mcs.keystore.SecureKeyStore;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.ApiKeyDetails;
import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.CardAppDeviceConfiguration;
import com.beltera.mcs.sdk.CardAppServerConfiguration;
import com.beltera.mcs.sdk.internal.CardAppConfigManager;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkJavaScriptInterface;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLogger;
import com.beltera.mcs.views.dynamiclink.uicomponent.CardHubWebView;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.OkHttpClient;

public class MCSApplicationInitializer
{
	private static MCSApplicationInitializer instance;
	private static WebView dynamicLinkWebView;
	private static WebView hybridWebView;
	private DataIdentifier dataIdentifier;
	private SecureKeyStore secureKeyStore;
	private DynamicLinkJavaScriptInterface hybridInterface;
	private Picasso noSSLPicasso;
	private boolean dynamicLinkWebViewLoaded;
	private boolean featureWebViewLoaded;
	private CardHubWebView featureWebView;

	/**
	 * Clear legacy data
	 */
	private void clearLegacyStorage (Context context)
	{
		// Open the preferences holding the wipe flag
		SharedPreferences preferences = context.getSharedPreferences (
				StringDecoder.substring (1813, ""),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit ();

		// Only wipe data if it has not been wiped before
		if (!preferences.getBoolean (
				StringDecoder.substring (6, ""),
				false))
		{
			// Clear & delete databases
			context.deleteDatabase(StringDecoder.substring (651, ""));

			// Clear shared preferences
			context.getSharedPreferences (
					StringDecoder.substring (117, ""),
					Context.MODE_PRIVATE)
					.edit ()
					.clear ()
					.apply ();

			// Set present flag to confirm if data wipe has been performed or not
			editor.putBoolean (
					StringDecoder.substring (3355, ""),
					true)
					.apply ();
		}
	}

	/**
	 * When a notification token task is initiated by initFirebase(), this method will be called
	 * when it completes.
	 * @param task Notification token task
	 */
	private void onTokenTaskComplete (Context context, Task<String> task)
	{
		MCSLogger logger = new MCSLogger ();

		// Log the exception if the task itself was not successful
		if (!task.isSuccessful())
		{
			logger.error (
					StringDecoder.replace ("", 85),
					StringDecoder.replace ("", -3),
			 	task.getException ());

			return;
		}

		// Extract the result from the task
		String token = task.getResult ();

		// Don't save token if its empty
		if (!TextUtils.isEmpty (token))
		{
			saveNotificationToken (context, token);

			logger.debug (
					StringDecoder.replace ("", 1221),
					StringDecoder.replace ("", -118) + token);
		}
	}

	/**
	 * Save a new notification token to preferences
	 * @param token Latest notification token
	 */
	private void saveNotificationToken (Context context, String token)
	{
		SharedPreferences preferences = context.getSharedPreferences (
				StringDecoder.replace ("", -68),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit ();

		editor.putString (
				StringDecoder.replace ("", 56),
				token)
				.apply ();
	}

	private MCSApplicationInitializer ()
	{
	}

	/**
	 * If the app configuration page is enabled, stores the server URL from preferences (or the
	 * current base URL if none was saved). Otherwise the saved server URL is removed so the
	 * default value is used.
	 * @param context Application context
	 */
	private void updateServerConfig (Context context)
	{
		// Create an editor for the shared preferences
		SharedPreferences preferences = context.getSharedPreferences (
				StringDecoder.substring (14, ""),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit ();

		// Only attempt to update the config object if the configuration page is enabled
		if (context.getResources ().getBoolean (R.bool.app_allowConfigurationPage_enabled))
		{
			// Fetch the current base URL from the server config manager
			String baseUrl = CardAppServerConfigManager.getInstance ().getBaseUrl ();

			// Get the base URL that was set by the user (if present)
			String preferenceBaseUrl = preferences.getString (
					StringDecoder.substring (135, ""),
					baseUrl);

			// Update server configuration object with the most recent base URL
			editor.putString (
					StringDecoder.substring (-17, ""),
					preferenceBaseUrl)
					.apply ();
		}
		else
		{
			// Reset server configuration to it's default value
			editor.remove (StringDecoder.substring (2173, ""))
					.commit ();
		}

		// Clean up: these shared preferences values are no longer used, delete them if they are present
		if (preferences.contains (
				StringDecoder.substring (3, "")))
		{
			editor.remove (StringDecoder.substring (-102, "")).commit ();
		}
	}

	/**
	 * Used for initializing the CardApps SDK.
	 */
	private void initCardAppConfig (Context context)
	{
		// Build the deployment config from the app, FI and deployment tokens.
		CardAppDeploymentConfiguration deploymentConfiguration = CardAppDeploymentConfiguration.builder ()
				.appToken (context.getString (R.string.app_appToken_value))
				.fiToken (context.getString (R.string.app_fiToken_value))
				.deploymentToken (context.getString (R.string.app_deployment_token))
				.googleAPIKey (ApiKeyDetails.getInstance ().getRegionsAPIKey ())
				.build ();

		// Build the server configuration
		String baseUrl = context.getString (R.string.app_cbesUrl_value) + context.getString(R.string.app_server_deploymentType_value);
		boolean disableSSL = Integer.parseInt (context.getString (R.string.app_connectionAuthMode_value)) == 0;

		String[] publicKeys = null;
		if (Integer.parseInt(context.getString(R.string.app_connectionAuthMode_value)) == HttpAuthModeEnum.AUTH_PUBLIC_KEY_PINNING.getValue())
		{
			publicKeys = context.getResources().getStringArray (R.array.pub_keys);
		}

		CardAppServerConfiguration serverConfig = CardAppServerConfiguration.builder ()
				.endPoint (baseUrl)
				.disableSSL (disableSSL)
				.publicKeys (publicKeys)
				.build ();

		// Build the device config
		CardAppDeviceConfiguration deviceConfiguration = CardAppDeviceConfiguration.builder ()
				.appIcon (R.mipmap.app_icon)
				.deviceUniqueId (OnDotApiUtils.getDeviceUniqueId (context))
				.pushNotificationToken (OnDotAppUtils.getNotificationToken (context))
				.build ();

		// Build the CardAppConfiguration with the server configuration and device configuration
		CardAppConfiguration cardAppConfiguration = CardAppConfiguration.builder (context)
				.deploymentConfiguration (deploymentConfiguration)
				.serverConfiguration (serverConfig)
				.deviceConfiguration (deviceConfiguration)
				.isMultiUserModeEnabled(true)
				.build ();

		CardAppConfigManager.init (context, cardAppConfiguration);
	}

	/**
	 * Used for initializing the Dynamic Link WebView.
	 * Webview will be initialized a single time when the app is launched.
	 */
	private void setupDynamicLinkWebView (Context context)
	{
		DynamicLinkLogger.printDynamicLinkLogs (StringDecoder.substring (4, "") +
				dynamicLinkWebViewLoaded + StringDecoder.substring (23, "") + context + StringDecoder.substring (95, "") + dynamicLinkWebView);
		if (dynamicLinkWebView == null && context != null)
		{
			dynamicLinkWebViewLoaded = false;
			DynamicLinkLogger.printDynamicLinkLogs (StringDecoder.substring (25 * 49, ""));
			dynamicLinkWebView = new WebView (context);
			DynamicLinkWebViewClient dynamicLinkWebViewClient = new DynamicLinkWebViewClient (this, context);
			dynamicLinkWebView.setWebViewClient (dynamicLinkWebViewClient);
			dynamicLinkWebView.getSettings().setJavaScriptEnabled(true);
			dynamicLinkWebView.getSettings().setDomStorageEnabled (true);

			dynamicLinkWebView.addJavascriptInterface (new DynamicLinkJavaScriptInterface (dynamicLinkWebView, context),
					StringDecoder.substring (525, ""));
		}
	}

	/**
	 * Initialize Firebase without needing to force developers to catch potential exceptions.
	 * @param context App context
	 */
	private void initFirebaseSafely (Context context)
	{
		try
		{
			initFirebase (context);
		}
		catch (Exception e)
		{
			// Initialization failures are ignored
		}
	}

	/**
	 * Initialize a secondary webview that will be used to render various hybrid apps.
	 * @param context App context
	 */
	private void setupHybridWebView (Context context)
	{
		DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace ("", -64) + OnDotAppUtils.isSDKHybridApp (context));
		if (OnDotAppUtils.isSDKHybridApp (context) && hybridWebView == null && context != null)
		{
			hybridWebView = new WebView (context);

			try
			{
				HybridManager.getInstance ().initialize ();
			}
			catch (Exception e)
			{
				// Hybrid manager initialization failures are ignored
			}

			// Configure webview settings
			hybridWebView.setWebViewClient (new HybridWebViewClient (this, context));
			hybridWebView.setWebChromeClient(new WebChromeClient()
			{
				@Override
				public void onGeolocationPermissionsShowPrompt(String origin,
															   GeolocationPermissions.Callback callback)
				{
					super.onGeolocationPermissionsShowPrompt(origin, callback);

					// Grant geolocation to the requesting origin without retaining it
					callback.invoke(origin, true, false);

					DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace ("", 12)+origin+StringDecoder.replace ("", 605)+callback);
				}
			});
			hybridWebView.getSettings ().setJavaScriptEnabled(true);
			hybridWebView.getSettings ().setDomStorageEnabled (true);
			hybridWebView.setBackgroundColor(0);
			hybridWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			hybridWebView.getSettings ().setCacheMode (WebSettings.LOAD_CACHE_ELSE_NETWORK);
			hybridWebView.getSettings().setSupportZoom(false);
			hybridWebView.getSettings().setUseWideViewPort(true);
			hybridWebView.getSettings().setLoadsImagesAutomatically(true);
			hybridWebView.getSettings().setAllowContentAccess(true);
			hybridWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			hybridWebView.getSettings().setSupportMultipleWindows(true);
			hybridWebView.getSettings().setTextZoom(100);

			hybridInterface = new DynamicLinkJavaScriptInterface (hybridWebView, context);
			hybridWebView.addJavascriptInterface (hybridInterface, StringDecoder.replace ("", 1449));
		}
	}

	/**
	 * Builds the Picasso instance backed by a default OkHttp client.
	 * @param context App context
	 */
	private void initPicasso (Context context)
	{
		// Build HTTP client that will be used by Picasso to download images
		OkHttpClient httpClient = new OkHttpClient.Builder().build();

		// Setup the Picasso instance using the HTTP client that was just built
		noSSLPicasso = new Picasso.Builder (context).downloader (new OkHttp3Downloader (httpClient)).build();
	}

	public static MCSApplicationInitializer getInstance ()
	{
		if (instance == null)
		{
			instance = new MCSApplicationInitializer ();
		}
		return instance;
	}

	public DataIdentifier getDataIdentifier (Context context)
	{
		if (dataIdentifier == null)
		{
			dataIdentifier = new DataIdentifier (context.getApplicationContext ());
		}
		return dataIdentifier;
	}

	public WebView getDynamicLinkWebView ()
	{
		return dynamicLinkWebView;
	}

	public DynamicLinkJavaScriptInterface getHybridInterface ()
	{
		return hybridInterface;
	}

	public WebView getHybridView ()
	{
		return hybridWebView;
	}


	/**
	 * @return Picasso instance backed by an OkHttp client
	 */
	public Picasso getNoSSLPicassoInstance ()
	{
		return noSSLPicasso;
	}

	/**
	 * Get SecureKeyStore instance
	 * @param context App context
	 * @return Instance of SecureKeyStore (creates if not already present)
	 */
	public SecureKeyStore getSecureKeyStore (Context context)
	{
		if (secureKeyStore == null)
		{
			secureKeyStore = new SecureKeyStore (context.getApplicationContext ());
		}
		return secureKeyStore;
	}

	public WebView getWebAppFeatureWebView ()
	{
		return featureWebView;
	}

	/**
	 * Loads native library
	 * @param context The application context
	 */
	private void loadNativeLibrary (Context context)
	{
		System.loadLibrary (StringDecoder.replace ("", 11));
	}

	public void init (Context context)
	{
		DynamicLinkLogger.printDynamicLinkLogs(StringDecoder.replace ("", 5));

		// Instantiate the dynamic link webview
		setupDynamicLinkWebView (context);

		// Instantiate the hybrid webview
		setupHybridWebView (context);

		// Instantiate feature webview
		setupFeatureWebView (context);

		// Initialize the Picasso instance
		initPicasso (context);

		// Generate required cipher keys
		generateAsyncKeys (context);

		// Initialize our CardAppSDK
		if (!OnDotAppUtils.isSDKMode ())
		{
			initCardAppConfig (context);

			// If debug mode is enabled, create the log file instance
			if (CardAppConfigManager.isDebugModeEnabled ())
			{
				MCSLogger.initiateLogFileInstance (context);
			}
		}

		// Clear any data left over in legacy storage
		clearLegacyStorage (context);

		// Load native library
		loadNativeLibrary (context);

		// Migrate stored data from preferences to the passcode provider
		migrateSharedPreferences (context);

		// If this is not SDK mode, then init custom configuration settings
		if (!OnDotAppUtils.isSDKMode ())
		{
			// Update server configuration object
			updateServerConfig (context);

			// Setup the FCM, so we can receive notifications.
			initFirebaseSafely (context);
		}

		if(context.getResources().getBoolean(R.bool.buildForPrd)) {
			DyScan.init(context, OnDotCryptoUtils.decryptData(context.getResources().getString(R.string.app_ocr_api), context.getApplicationContext(), true));
		}  else {
			DyScan.init(context, OnDotCryptoUtils.decryptData(context.getResources().getString(R.string.app_ocr_api_test), context.getApplicationContext(), true));
		}
	}

	/**
	 * Generates the required keys and waits for the task to finish
	 * @param context The application context
	 */
	private void generateAsyncKeys (Context context)
	{
		OnDotAsyncTask asyncTask = new AsyncKeyGeneratorTask (context);

		try
		{
			asyncTask.execute ().get ();
		}
		catch (ExecutionException | InterruptedException e)
		{
			Thread.currentThread ().interrupt ();
		}
	}

	/**
	 * Return true if the dynamic link WebView has been loaded
	 * @return Boolean flag if dynamic link WebView has been loaded or not
	 */
	public boolean isDynamicLinkWebViewLoaded ()
	{
		return dynamicLinkWebViewLoaded;
	}

	/**
	 * Return true if the feature WebView has been loaded
	 * @return Boolean flag if feature WebView has been loaded or not
	 */
	public boolean isFeatureWebViewLoaded ()
	{
		return featureWebViewLoaded;
	}

	/**
	 * Destroys the current feature WebView and creates a new one.
	 * @param context App context
	 */
	public void resetWebViewInstance (Context context)
	{
		WebView webView = featureWebView;
		if (webView != null)
		{
			webView.clearHistory ();
			featureWebView.destroy ();
		}
		featureWebView = null;
		setupFeatureWebView (context);
	}

	public void setDynamicLinkWebViewLoaded (boolean dynamicLinkWebViewLoaded)
	{
		try
		{
			this.dynamicLinkWebViewLoaded = dynamicLinkWebViewLoaded;
		}
		catch (Exception e)
		{
		}
	}

	public void setFeatureWebViewLoaded (boolean featureWebViewLoaded)
	{
		try
		{
			this.featureWebViewLoaded = featureWebViewLoaded;
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Used for initializing the feature WebView.
	 */
	private void setupFeatureWebView (Context context)
	{
		DynamicLinkLogger.printDynamicLinkLogs (StringDecoder.substring (3, "") +
				featureWebView);
		if (featureWebView == null)
		{
			featureWebViewLoaded = false;
			DynamicLinkLogger.printDynamicLinkLogs (StringDecoder.substring (-3, ""));
			featureWebView = new CardHubWebView (context);

			// Configure webView ui settings
			featureWebView.setBackgroundColor (0);
			featureWebView.setLayerType (View.LAYER_TYPE_HARDWARE, null);
			featureWebView.getSettings ().setCacheMode (WebSettings.LOAD_CACHE_ELSE_NETWORK);
			featureWebView.initWebView();

			// Enable javascript, DOM storage and popups
			featureWebView.getSettings ().setJavaScriptEnabled(true);
			featureWebView.getSettings ().setDomStorageEnabled (true);
			featureWebView.getSettings().setSupportZoom(false);
			featureWebView.getSettings().setUseWideViewPort(true);
			featureWebView.getSettings().setLoadsImagesAutomatically(true);
			featureWebView.getSettings().setAllowContentAccess(true);
			featureWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			featureWebView.getSettings().setSupportMultipleWindows(true);
			featureWebView.getSettings().setTextZoom(100);
		}
	}

	/**
	 * Initializes the FCM. Not used in SDK mode.
	 * @param context The application context
	 */
	private void initFirebase (Context context)
	{
		// Initialize firebase
		FirebaseApp.initializeApp (context);

		// Attempt to get the notification token, this will happen asynchronously
		Task<String> token = FirebaseMessaging.getInstance ().getToken ();

		// Attach a listener to the pending notification token
		token.addOnCompleteListener (task -> onTokenTaskComplete (context, task));
	}

	/**
	 * Moves data saved in legacy preferences into the passcode preferences and the passcode
	 * provider, then clears the legacy preferences.
	 * @param context Application context
	 */
	private void migrateSharedPreferences (Context context)
	{
		SharedPreferences accountPreferences = context.getSharedPreferences (
				StringDecoder.substring (4, ""), Context.MODE_PRIVATE);
		SharedPreferences passcodePreferences = context.getSharedPreferences (
				StringDecoder.substring (5, ""),
				Context.MODE_PRIVATE);

		// If the value is not present in the passcode preferences, check the account preferences
		if (passcodePreferences.getString (
				StringDecoder.substring (4, ""), "")
				.equalsIgnoreCase (""))
		{
			if (accountPreferences.getString (
					StringDecoder.substring (34, ""),
					"")
					.equalsIgnoreCase (""))
			{
				// Nothing was saved in the account preferences
				passcodePreferences.edit ().putBoolean (
						StringDecoder.substring (4, ""),
						false)
						.apply ();
			}
			else
			{
				passcodePreferences.edit ().putBoolean (
						StringDecoder.substring (9, ""),
						true)
						.apply ();

				// Create an editor for the passcode preferences
				SharedPreferences.Editor secureStorageEditor = passcodePreferences.edit ();

				// Move the preferences value to the passcode preferences in it's encrypted state
				secureStorageEditor.putString (
						StringDecoder.substring (5, ""),
						accountPreferences.getString (
								StringDecoder.substring (22, ""),
								""))
						.apply ();
			}

			// Remove all values from the account preferences
			accountPreferences.edit ().clear ().apply ();

			// Remove the other legacy preferences (if they exist)
			context.getSharedPreferences (
					StringDecoder.substring (30, ""),
					Context.MODE_PRIVATE)
					.edit ()
					.clear ()
					.apply ();

			context.getSharedPreferences (
					StringDecoder.substring (2, ""),
					Context.MODE_PRIVATE)
					.edit ()
					.clear ()
					.apply ();
		}

		SharedPreferences legacyPreferences = context.getSharedPreferences (
				StringDecoder.substring (6, ""), Context.MODE_PRIVATE);

		// Store a list of values that have already been compared and saved in the database
		List<String> savedAccounts = new ArrayList<> ();

		// Create a map of all the legacy preferences
		Map<String, ?> preferenceMap = legacyPreferences.getAll ();

		// Iterate through each preference once we have the map
		for (Map.Entry<String, ?> preference : preferenceMap.entrySet ())
		{
			// Create a value object per account
			ContentValues contentValues = new ContentValues ();

			// This value will be used to compare returning items and update ContentValues object
			String encryptedId = null;

			if (preference.getKey () != null && preference.getKey ().contains (StringDecoder.substring (1815, "")))
			{
				// Strip the marker from the key to get the encrypted id
				encryptedId = preference.getKey ().replace (
						StringDecoder.substring (208, ""), "");

				String decryptedId = OnDotCryptoUtils.decryptData (null, encryptedId, context);

				// Add the decrypted value to ContentValues Object
				contentValues.put (StringDecoder.substring (3, ""), decryptedId);
			}

			// Iterate through the preferences again to collect the values for this id
			for (Map.Entry<String, ?> preferenceCopy : preferenceMap.entrySet ())
			{
				// Get the key of the current preference in the list
				String keyValue = preferenceCopy.getKey ();

				// Only keys that belong to the current id are used
				if (!TextUtils.isEmpty (keyValue) && !TextUtils.isEmpty (encryptedId) && keyValue.contains (encryptedId))
				{
					if (keyValue.contains (StringDecoder.substring (4, "")))
					{
						if (preferenceCopy.getValue () != null)
						{
							contentValues.put (StringDecoder.substring (-106, ""),
									preferenceCopy.getValue ().toString ());
						}
						else
						{
							contentValues.putNull (StringDecoder.substring (43, ""));
						}
					}
					else if (keyValue.contains (StringDecoder.substring (6, "")))
					{
						if (preferenceCopy.getValue () != null)
						{
							contentValues.put (StringDecoder.substring (-77, ""),
									preferenceCopy.getValue ().toString ());
						}
						else
						{
							contentValues.putNull (StringDecoder.substring (4, ""));
						}
					}
					else if (keyValue.endsWith (StringDecoder.substring (2, "")))
					{
						if (preferenceCopy.getValue () != null)
						{
							contentValues.put (
									StringDecoder.substring (171, ""),
									preferenceCopy.getValue ().toString ());
						}
						else
						{
							contentValues.putNull (StringDecoder.substring (5, ""));
						}
					}
					else if (keyValue.contains (StringDecoder.substring (16, "")))
					{
						if (preferenceCopy.getValue () != null)
						{
							contentValues.put (
									StringDecoder.substring (539, ""),
									preferenceCopy.getValue ().toString ());
						}
						else
						{
							contentValues.putNull (StringDecoder.substring (159, ""));
						}
					}
				}
			}

			// Make sure key is not null and does not already exist in database
			if (!TextUtils.isEmpty (encryptedId) && !savedAccounts.contains (encryptedId))
			{
				// Insert values into database
				ContentResolver resolver = context.getContentResolver ();
				resolver.insert (PasscodeProvider.CONTENT_URI, contentValues);

				// Add the value to the saved list
				savedAccounts.add (encryptedId);
			}
		}

		// Delete all values of the legacy preferences
		legacyPreferences.edit ().clear ().apply ();

		// Schedule the leftover file for deletion
		File legacyFile = new File (context.getFilesDir ().getParent () + StringDecoder.substring (3, ""));
		legacyFile.deleteOnExit ();
	}
}
