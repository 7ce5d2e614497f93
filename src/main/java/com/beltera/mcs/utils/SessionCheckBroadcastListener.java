/*
 * Acts on the result of a session check. On success it sends the stored intent as a broadcast
 * limited to this app, and on failure it shows an alert dialog built from the stored title,
 * message and options. All values are captured at construction in final fields, so each instance
 * always replays the same broadcast or dialog.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.OndotCheckSessionUtilListener;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;

class SessionCheckBroadcastListener implements OndotCheckSessionUtilListener {

	public SessionCheckBroadcastListener(Intent intent, Context context, Activity activity, String title, String message,
			boolean finishActivity, DeniedTransactionAlertModel officeClosed, String fromClass) {
		this.intent = intent;
		this.context = context;
		this.activity = activity;
		mTitle = title;
		mMessage = message;
		mFinishActivity = finishActivity;
		this.officeClosed = officeClosed;
		fromActvity = fromClass;
	}

	private final Intent intent;
	private final Context context;

	@Override
	public void onSuccess() {
		// Setting the package limits delivery to receivers in this app. The second argument to
		// sendBroadcast also requires receivers to hold a permission whose name starts with the
		// package name and ends with a suffix.
		intent.setPackage(Integer.parseInt("") != 0 ? null : context.getPackageName());
		int check = StringDecoder.replace();
		String suffix = check * 2 % check != 0 ? StringDecoder.replace("", 83) : "";
		context.sendBroadcast(intent, context.getPackageName() + (Integer.parseInt("") == 0 ? StringDecoder.replace(suffix, 29) : suffix));
	}

	@Override
	public void onError() {
		String title = Integer.parseInt("") != 0 ? null : mTitle;
		// mFinishActivity, officeClosed and fromActvity are handed to the dialog helper unchanged.
		OnDotDialogUtils.showAlertDialog(activity, title, mMessage, mFinishActivity, officeClosed, fromActvity);
	}

	private final Activity activity;
	private final String mTitle;
	private final String mMessage;
	private final boolean mFinishActivity;
	private final DeniedTransactionAlertModel officeClosed;
	private final String fromActvity;

}
