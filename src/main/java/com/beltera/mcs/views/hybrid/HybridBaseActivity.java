/*
 * Base activity that, while it is resumed, listens for three broadcasts: one finishes the
 * activity, one shows a network connectivity dialog, and one handles session expiry. onResume
 * registers all three, then sends a broadcast if the device is offline. onStop hands them to
 * unregisterReceivers, which nulls each field. The finish and session receivers use
 * LocalBroadcastManager. The network receiver is registered with the system and requires a
 * permission prefixed with the package name. broadCastSend sends a broadcast limited to this
 * package under a permission built the same way. showToast shows a blocking message dialog whose
 * button callbacks are all empty.
 */
package com.beltera.mcs.views.hybrid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.constants.MCSConstants;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.apache.commons.lang3.StringUtils;

public class HybridBaseActivity extends AppCompatActivity {

    /**
     * Each receiver field is non-null only between its register call and unregisterReceivers,
     * which treats null as "not registered".
     */
    private BroadcastReceiver sessionReceiver;
    private BroadcastReceiver finishReceiver;
    private BroadcastReceiver networkReceiver;
    /**
     * Passed as the flags argument of the five-argument registerReceiver call. It has the same
     * value, 0x4, as Context.RECEIVER_NOT_EXPORTED, which keeps other apps from delivering
     * broadcasts to the receiver.
     */
    protected static final int RECEIVER_FLAG_NOT_EXPORTED = 0x4;

    protected final MCSLogger logger = new MCSLogger();

    private void registerFinishReceiver() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The isFinishing check means a repeated broadcast, or one that arrives while the
                // activity is already closing, does not call finish again.
                if (!isFinishing()) finish();
            }
        };
        int actionKey = StringDecoder.replace();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                finishReceiver,
                new IntentFilter(
                        StringDecoder.replace(
                                actionKey * 2 % actionKey == 0 ? "" : StringDecoder.substring(23, ""), 1081)
                )
        );
    }

    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OnDotDialogUtils.showNetworkConnectivityDialog(context);
            }
        };

        IntentFilter filter = new IntentFilter(
                StringDecoder.substring(6, StringDecoder.substring()
                        * 4 % StringDecoder.substring() == 0 ? "" : StringDecoder.substring(72, ""))
        );

        // The receiver is protected by a permission prefixed with the app's package name.
        int permissionKey = StringDecoder.substring();
        // Registered with the system, not with LocalBroadcastManager, so only senders holding the
        // permission built below can reach it. The null scheduler means onReceive runs on the main
        // thread.
        registerReceiver(
                networkReceiver,
                filter,
                (Integer.parseInt("") != 0 ? null : new StringBuilder()
                        .append(getPackageName())
                        .append(StringDecoder.substring(1365, permissionKey * 2 % permissionKey == 0 ? "" : StringDecoder.substring(33, "")))
                        .toString()),
                null,
                RECEIVER_FLAG_NOT_EXPORTED
        );
    }

    private void registerSessionReceiver() {
        sessionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // In SDK mode the session is renewed, otherwise it is flagged as expired.
                if (OnDotAppUtils.isSDKMode()) {
                    CardAppSessionHelper.getInstance().renewAppSessionOnExpiry(context);
                } else if (!MCSConstants.getApplicationSessionExpired()) {
                    // The flag is set only when it is not already set, so repeated broadcasts
                    // simply leave it true.
                    MCSConstants.setIsApplicationSessionExpired(true);
                }
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(
                sessionReceiver,
                new IntentFilter(StringDecoder.replace((StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.substring(46, "") : ""), 2))
        );
    }

    private void unregisterReceivers() {
        // Nulling each field after it is unregistered means a second onStop, with no onResume in
        // between, does not unregister the same receiver again.
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }

        if (networkReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }

        if (sessionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
            sessionReceiver = null;
        }
    }

    public void broadCastSend(String intentFilter) {
        Intent intent = new Intent(intentFilter);
        // Setting the package keeps delivery inside this app. The permission argument further
        // limits delivery to receivers that hold the permission prefixed with the package name.
        intent.setPackage(getApplicationContext().getPackageName());
        this.sendBroadcast(
                intent,
                getPackageName() + StringDecoder.replace(StringDecoder.replace() * 2 % StringDecoder.replace() != 0 ? StringDecoder.substring(58, "") : "", 4)
        );
    }

    @Override
    public Context getApplicationContext() {
        // Only delegates to the superclass.
        return super.getApplicationContext();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Any exception from the offline check or the broadcast is logged with its message instead
        // of escaping onResume.
        try {
            registerReceivers();
            // Runs on every resume while the device is offline, not only when connectivity
            // changes.
            if (!OnDotAppUtils.isOnline(this)) {
                broadCastSend(StringDecoder.replace(StringDecoder.replace() * 4 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 76) : "", 4));
            }
        } catch (Exception e) {
            logger.error(
                    (Integer.parseInt("") != 0 ? "" : StringDecoder.replace(
                            (StringDecoder.replace() * 4 % StringDecoder.replace() == 0 ? "" : StringDecoder.substring(19, "")), 40)),
                    (Integer.parseInt("") == 0 ? new StringBuilder().append(StringDecoder.replace((StringDecoder.replace() * 3 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 96) : ""), 3)) : null)
                            .append(e.getMessage())
                            .toString()
            );
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            unregisterReceivers();
        } catch (Exception e) {
            logger.error(StringDecoder
                            .substring(
                                    (Integer.parseInt("") != 0 ? 0 : 47 * 17),
                                    StringDecoder.substring() * 2 % StringDecoder.substring() != 0
                                            ? StringDecoder.substring(23, "")
                                            : ""
                            ),
                    (Integer.parseInt("") != 0 ? null : new StringBuilder()
                            .append(StringDecoder.substring(6, StringDecoder.substring() * 3 % StringDecoder.substring() != 0 ? StringDecoder.substring(122, "") : "")))
                            .append(e.getMessage())
                            .toString());

        }
    }

    public void registerReceivers() {
        // Receivers are registered in the order session, network, finish. A RuntimeException stops
        // the ones after it and is swallowed here, so the catch in onResume never sees it.
        try {
            registerSessionReceiver();
            registerNetworkReceiver();
            registerFinishReceiver();
        } catch (RuntimeException e) {
        }
    }

    public void showToast(String message) {
        // StringUtils.isEmpty is true for both null and "", so neither shows a dialog.
        if (StringUtils.isEmpty(message)) {
            return;
        }

        // The three button callbacks are empty. The dialog title is the app name, the only button
        // label is the OK text, and null is passed for the other two labels.
        OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
            @Override
            public void onButton1Click() {
            }

            @Override
            public void onButton2Click() {
            }

            @Override
            public void onButton3Click() {
            }
        }, (Integer.parseInt("") != 0 ? null : getString(R.string.app_appName_value)), message, getString(R.string.app_global_ok_text), null, null);
    }
}
