/*
 * Asks for a permission by starting AcquirePermissionActivity, passing the permission id, a
 * disclosure flag and a ResultReceiver that turns the activity's result codes into
 * PermissionCallback calls on the main thread.
 */
package com.zenrador.digitalpayments.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

public class RestrictedExecutor {
    public static void requestPermission(String permissionId, final PermissionCallback callback, Context context, boolean useDialog){

        Intent mIntent = new Intent(context, AcquirePermissionActivity.class);
        // Needed because the context may not be an Activity, and Android requires this flag to
        // start an activity from such a context.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("permissionId",permissionId);
        mIntent.putExtra("enableDisclosure",useDialog);

        // The main-looper Handler makes every callback run on the UI thread.
        ResultReceiver mReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())){
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // Any result code other than 100, 101 or 102 is ignored, so the callback is never
                // called for it.
                switch (resultCode){
                    case 100:
                        callback.onGranted();
                        break;
                    case 101:
                        callback.onDenied();
                        break;
                    case 102:
                        callback.onDisclosureShown();
                        break;
                }
            }
        };
        // The receiver must be put in the intent before startActivity so the activity can report
        // back.
        mIntent.putExtra("PERMISSION_RESULT_RECEIVER",mReceiver);
        context.startActivity(mIntent);
    }
}
