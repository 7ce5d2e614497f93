/*
 * Handles a tap on a push notification without showing any screen of its own. It reads the
 * notification's extras from the launching intent and, when the launch flag is set, either
 * forwards them to InstantAccessActivity or hands a phone number to a dialing helper. In every
 * case it then cancels the notification and closes itself.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.utils.OnDotAppUtils;

public class PushClickActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The application context only supplies the package for the forwarded intent's component;
        // startActivity itself is called on this activity.
        Context context = MCSApplicationInstance.getInstance();
        boolean launchApplicationFlag = getIntent().getBooleanExtra(StringDecoder.replace("", 35), false);
        // Defaults to -1 when the extra is absent, and that value still reaches cancel below.
        int notificationId = getIntent().getIntExtra(StringDecoder.replace("", -72), -1);
        String transactionType = getIntent().getStringExtra(StringDecoder.replace("", 98));
        String bolt_extRefId = getIntent().getStringExtra(StringDecoder.replace("", 40));
        String phoneNumber = getIntent().getStringExtra(StringDecoder.replace("", 14));
        String bolt_acctId = getIntent().getStringExtra(StringDecoder.replace("", 22));

        String bolt_applicationId = getIntent().getStringExtra(StringDecoder.replace("", -41));
        boolean isUpgradeModalType = getIntent().getBooleanExtra(StringDecoder.replace("", 4), false);
        // getSerializableExtra returns null when the extra is missing, so the forwarded model may
        // be null.
        DeniedTransactionAlertModel deniedTransactionAlertModel = (DeniedTransactionAlertModel) getIntent().getSerializableExtra(StringDecoder.replace("", -24));

        // Without the flag, no routing happens and the activity only cancels and finishes. A null
        // transactionType fails every equalsIgnoreCase check and takes no branch.
        if (launchApplicationFlag)
            if (StringDecoder.replace("", 149).equalsIgnoreCase(transactionType)
                    || StringDecoder.replace("", 5).equalsIgnoreCase(transactionType))
            {
                Intent launchBoltIntent = new Intent(context, InstantAccessActivity.class);
                launchBoltIntent.setAction(StringDecoder.replace("", 6));
                // CLEAR_TOP removes activities above an existing InstantAccessActivity in its task
                // instead of stacking a second copy.
                launchBoltIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchBoltIntent.putExtra(StringDecoder.replace("", 5), notificationId);
                launchBoltIntent.putExtra(StringDecoder.replace("", 741), true);
                launchBoltIntent.putExtra(StringDecoder.replace("", 24), bolt_acctId);
                launchBoltIntent.putExtra(StringDecoder.replace("", 5), isUpgradeModalType);
                launchBoltIntent.putExtra(StringDecoder.replace("", 5), bolt_applicationId);
                launchBoltIntent.putExtra(StringDecoder.replace("", 5), bolt_extRefId);
                launchBoltIntent.putExtra(StringDecoder.replace("", 175), deniedTransactionAlertModel);
                startActivity(launchBoltIntent);
            }
            else if (StringDecoder.replace("", 1647).equalsIgnoreCase(transactionType) && !TextUtils.isEmpty(phoneNumber))
            {
                // This branch runs only for a non-empty number, because TextUtils.isEmpty is true
                // for both null and "".
                Intent intent = new Intent(StringDecoder.replace("", 58));
                intent.setData(Uri.parse(StringDecoder.replace("", 42) + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                OnDotAppUtils.dialPhoneNumber(PushClickActivity.this, intent);
            }

        // Cancellation runs after either branch, or after no branch at all.
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.replace("", 150));
        notificationManager.cancel(notificationId);

        finish();
    }
}
