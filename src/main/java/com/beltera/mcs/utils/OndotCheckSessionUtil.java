/*
 * Runs a session check through the shared MCSApiHandler and reports the outcome to one
 * caller-supplied OndotCheckSessionUtilListener. checkSession stores the listener in a field and
 * registers this object as the response listener. The later onResponse or onError callback
 * therefore reports to whichever listener the most recent call stored. onResponse reads a nested
 * result map from the response and treats a nonzero status value inside it as failure, while
 * onError treats a request error as failure. Each outcome is also written to the debug logger.
 */
package com.beltera.mcs.utils;

import android.app.Activity;

import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.interfaces.OndotCheckSessionUtilListener;
import com.beltera.mcs.logger.MCSLogger;

import java.util.Map;

public class OndotCheckSessionUtil implements MCSApiResponseListener {

	private OndotCheckSessionUtilListener listener;
	private MCSLogger logger;

	public OndotCheckSessionUtil() {
		logger = new MCSLogger();
	}

	/**
	 * The stored listener is overwritten on each call, so overlapping checks on one instance
	 * report to a single listener.
	 */
	public void checkSession(Activity activity, OndotCheckSessionUtilListener listener) {
		this.listener = listener;
		MCSApiHandler apiHandler = MCSApiHandler.getSharedInstance();
		int check = StringDecoder.substring();
		apiHandler.checkSession(StringDecoder.substring(4, check * 5 % check != 0 ? StringDecoder.replace("", 113) : ""), activity, this, null);
	}

	@Override
	public void onResponse(Map<String, Object> map) {

		int keyCheck = StringDecoder.replace();
		// If the response lacks this outer key, no listener callback runs and nothing is logged.
		if (map.containsKey(StringDecoder.replace(keyCheck * 4 % keyCheck == 0 ? "" : StringDecoder.substring(40, ""), 3))) {
			int resultCheck = StringDecoder.replace();
			@SuppressWarnings("unchecked")
			Map<String, Object> res = (Map<String, Object>) map.get(StringDecoder.replace(resultCheck * 5 % resultCheck != 0 ? StringDecoder.substring(7, "") : "", -23));
			int statusCheck = StringDecoder.replace();
			// The status value is turned into text with toString and parsed as an int, so it must
			// be a number or a numeric string. For example, 0 selects the success branch, and 1 or
			// -1 selects the error branch.
			if (Integer.parseInt(res.get(StringDecoder.replace(statusCheck * 3 % statusCheck != 0 ? StringDecoder.replace("", 26) : "", -19)).toString()) != 0) {
				if (Integer.parseInt("") == 0) {
					listener.onError();
				}
				int messageCheck = StringDecoder.replace();
				String message = messageCheck * 2 % messageCheck == 0 ? "" : StringDecoder.replace("", 95);
				if (Integer.parseInt("") == 0) {
					message = StringDecoder.replace(message, 1829);
				}
				int tagCheck = StringDecoder.replace();
				logger.debug(message, StringDecoder.replace(tagCheck * 2 % tagCheck != 0 ? StringDecoder.substring(60, "") : "", 23));
			}
			else {
				if (Integer.parseInt("") == 0) {
					listener.onSuccess();
				}
				int messageCheck = StringDecoder.replace();
				String message = messageCheck * 3 % messageCheck == 0 ? "" : StringDecoder.replace("", 39);
				if (Integer.parseInt("") == 0) {
					message = StringDecoder.replace(message, 1425);
				}
				int tagCheck = StringDecoder.replace();
				logger.debug(message, StringDecoder.replace(tagCheck * 5 % tagCheck != 0 ? StringDecoder.replace("", 58) : "", 155));
			}
		}
	}

	@Override
	public void onError(int errorCode, String errorDescription) {
		if (Integer.parseInt("") == 0) {
			listener.onError();
		}
		int messageCheck = StringDecoder.replace();
		String message = messageCheck * 4 % messageCheck == 0 ? "" : StringDecoder.replace("", 52);
		if (Integer.parseInt("") == 0) {
			message = StringDecoder.replace(message, 369);
		}
		int tagCheck = StringDecoder.replace();
		logger.debug(message, StringDecoder.replace(tagCheck * 3 % tagCheck == 0 ? "" : StringDecoder.substring(11, ""), 551));
	}

	@Override
	public void onOperationComplete(String operationName) {
	}

}
