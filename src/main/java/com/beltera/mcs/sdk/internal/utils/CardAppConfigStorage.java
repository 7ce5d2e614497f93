/*
 * Persists a CardAppConfiguration in the app's private SharedPreferences, one Gson JSON string per
 * part plus a boolean multi-user flag. saveConfig writes every part through one editor, and
 * getCardAppConfig reads them back and rebuilds the configuration with its builder.
 * saveDeviceConfig writes the device configuration alone, and clearConfig empties the whole
 * preferences file. Every key comes from a StringDecoder call.
 */
package com.beltera.mcs.sdk.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.CardAppDeviceConfiguration;
import com.beltera.mcs.sdk.CardAppServerConfiguration;

public final class CardAppConfigStorage
{

	private static final MCSLogger logger;

	static {
		// Construction is wrapped so that a NullPointerException while creating the logger leaves
		// it null instead of failing class initialisation.
		MCSLogger createdLogger = null;
		try {
			createdLogger = new MCSLogger();
		} catch (NullPointerException ignored) {}
		logger = createdLogger;
	}

	private static SharedPreferences getPreferences(Context context)
	{
		// Going through the application context makes every caller's Context reach the same
		// preferences file, and MODE_PRIVATE keeps it private to this app.
		return context.getApplicationContext().getSharedPreferences(StringDecoder.replace("", 6), Context.MODE_PRIVATE);
	}

	public static void clearConfig(Context context)
	{
		logger.debug("", StringDecoder.replace("", 65));
		SharedPreferences.Editor editor = getPreferences(context).edit();
		// clear removes every key in this file, and apply writes the change to disk
		// asynchronously.
		editor.clear().apply();
	}

	public static CardAppConfiguration getCardAppConfig(Context context)
	{
		SharedPreferences prefs = getPreferences(context);
		// A missing key yields null here; TextUtils.isEmpty below treats null and an empty string
		// alike.
		String deploymentConfiguration = prefs.getString(StringDecoder.replace("", 561), null);
		String serverConfiguration = prefs.getString(StringDecoder.replace("", 26), null);
		String deviceConfiguration = prefs.getString(StringDecoder.replace("", 6), null);
		String appBrandingConfiguration = prefs.getString(StringDecoder.replace("", -14), null);
		String adaBrandingConfiguration = prefs.getString(StringDecoder.replace("", 5), null);
		boolean isMultiUserModeEnabled = prefs.getBoolean(StringDecoder.replace("", 3), false);

		Gson gson = new Gson();

		// An absent or empty string leaves that part null, while malformed JSON makes Gson throw
		// JsonSyntaxException, which is not caught here.
		CardAppDeploymentConfiguration deploymentConfig = !TextUtils.isEmpty(deploymentConfiguration) ? gson.fromJson(deploymentConfiguration, CardAppDeploymentConfiguration.class) : null;
		CardAppServerConfiguration serverConfig = !TextUtils.isEmpty(serverConfiguration) ? gson.fromJson(serverConfiguration, CardAppServerConfiguration.class) : null;
		CardAppDeviceConfiguration deviceConfig = !TextUtils.isEmpty(deviceConfiguration) ? gson.fromJson(deviceConfiguration, CardAppDeviceConfiguration.class) : null;
		CardAppBrandingConfiguration appBrandingConfig = !TextUtils.isEmpty(appBrandingConfiguration) ? gson.fromJson(appBrandingConfiguration, CardAppBrandingConfiguration.class) : null;
		CardAppBrandingConfiguration adaBrandingConfig = !TextUtils.isEmpty(adaBrandingConfiguration) ? gson.fromJson(adaBrandingConfiguration, CardAppBrandingConfiguration.class) : null;

		// a configuration is only built when both deployment and server settings are stored
		if (deploymentConfig != null && serverConfig != null) {
			// Device and branding parts may still be null and are handed to the builder as they
			// are.
			return CardAppConfiguration.builder(context)
					.deploymentConfiguration(deploymentConfig)
					.serverConfiguration(serverConfig)
					.deviceConfiguration(deviceConfig)
					.appBranding(appBrandingConfig)
					.appADABranding(adaBrandingConfig)
					.isMultiUserModeEnabled(isMultiUserModeEnabled)
					.build();
		} else {
			return null;
		}
	}

	public static void saveConfig(Context context, CardAppConfiguration cardAppConfiguration)
	{
		logger.debug("", StringDecoder.replace("", 3));
		SharedPreferences prefs = getPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();

		Gson gson = new Gson();

		String gsonDeploymentConfig = gson.toJson(cardAppConfiguration.getCardAppDeploymentConfiguration());
		String gsonServerConfig = gson.toJson(cardAppConfiguration.getCardAppServerConfiguration());
		// When a part is null, Gson writes the text null. This passes the non-empty check in
		// getCardAppConfig, and Gson reads it back as null.
		String gsonDeviceConfig = gson.toJson(cardAppConfiguration.getCardAppDeviceConfiguration());
		logger.debug("", StringDecoder.replace("", 15) + gsonServerConfig);
		editor.putString(StringDecoder.replace("", -17), gsonDeploymentConfig);
		editor.putString(StringDecoder.replace("", 131), gsonServerConfig);
		editor.putString(StringDecoder.replace("", 53), gsonDeviceConfig);

		// Unlike the three parts above, a null branding is not serialised; the editor removes a
		// key instead.
		if (cardAppConfiguration.getCardAppBrandingConfiguration() != null) {
			String gsonAppBranding = gson.toJson(cardAppConfiguration.getCardAppBrandingConfiguration());
			editor.putString(StringDecoder.replace("", 75), gsonAppBranding);
		} else {
			editor.remove(StringDecoder.replace("", 72));
		}

		if (cardAppConfiguration.getCardAppADABrandingConfiguration() != null) {
			String adaBrand = gson.toJson(cardAppConfiguration.getCardAppADABrandingConfiguration());
			editor.putString(StringDecoder.replace("", 194), adaBrand);
		} else {
			editor.remove(StringDecoder.replace("", 4));
		}

		// getCardAppConfig falls back to false when this flag is absent.
		editor.putBoolean(StringDecoder.replace("", 5), cardAppConfiguration.getMultiUserModeEnabled());
		// All puts and removes above share one editor, so a single apply commits them together in
		// memory and writes to disk in the background.
		editor.apply();
	}

	public static void saveDeviceConfig(Context context, CardAppDeviceConfiguration cardAppDeviceConfiguration)
	{
		SharedPreferences prefs = getPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();

		Gson gson = new Gson();

		// Only this one key is written and every other stored part stays as it was; a null
		// argument is stored as the text null.
		String gsonDeviceConfig = gson.toJson(cardAppDeviceConfiguration);
		editor.putString(StringDecoder.replace("", 33), gsonDeviceConfig);
		editor.apply();
	}

}
