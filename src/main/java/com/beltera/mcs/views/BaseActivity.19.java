package com.beltera.mcs.views;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.MessageViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.FraudAlert;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.dynamiclink.DynamicLinkListCompleteListener;
import dialog.AlertDialogHelper;
import reflection.TypeCapture;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseActivity extends AppCompatActivity implements AlertDialogHelper.ActivityCallback, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener {

    protected MCSLogger logger = new MCSLogger();
    protected boolean isGetMessage = false;
    protected ProgressBar mProgressBar;
    private BroadcastReceiver connectivityReceiver;
    protected final BroadcastReceiver smsVerificationReceiver;

    public abstract void requestData();

    public void openEmail(String[] addresses, String[] cc, String subject, String message) {

        if (addresses != null && addresses.length > 0) {
            Intent intent = new Intent(StringDecoder.substring(3363, ""));
            intent.putExtra(StringDecoder.substring(363, ""), addresses);
            if (cc != null && cc.length > 0) {
                intent.putExtra(StringDecoder.substring(-36, ""), cc);
            }
            intent.putExtra(StringDecoder.substring(315, ""), subject);
            if (!TextUtils.isEmpty(message)) {
                intent.putExtra(StringDecoder.substring(6, ""), message);
            }
            intent.setType(StringDecoder.substring(4, ""));

            Intent emailIntent = Intent.createChooser(intent, null);
            try {
                getStartActivityForResultWrapper().launch(emailIntent, 0, this);
            } catch (ActivityNotFoundException e) {
                showToast(getString(R.string.no_email_setup), false);
            }
        }
    }

    public void openLinkInUrl(String link) {
        if (!TextUtils.isEmpty(link)) {
            try {
                Intent browserIntent = new Intent(StringDecoder.substring(6, ""), Uri.parse(link));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(browserIntent);
            } catch (Exception e) {
                logger.debug(StringDecoder.substring(1281, ""), e.getMessage());
            }
        }
    }

    public void parseFraudAlertResponse(Map<String, Object> params, WorkFlowUpdateListener callback) {
        ArrayList<HashMap> data = (ArrayList<HashMap>) params.get(StringDecoder.substring(6, ""));
        for (HashMap hashmap : data) {
            if (hashmap.containsKey(StringDecoder.substring(32, ""))) {
                List<FraudAlert> fraudAlerts = (List<FraudAlert>) hashmap.get(StringDecoder.substring(48, ""));
                Gson gson = new Gson();
                String json = gson.toJson(fraudAlerts);
                Type listType = new TypeCapture<List<FraudAlert>>() {
                }.getType();
                fraudAlerts = gson.fromJson(json, listType);
                showFraudAlerts(fraudAlerts, callback);
            }
        }
    }

    // Returns the first match of at least four characters, or an empty string.
    public String parseOTP(String message) {
        String msg = message.toLowerCase();
        if (msg.contains(StringDecoder.replace("", 6))) {
            int startIndex = message.toLowerCase().indexOf(StringDecoder.replace("", -58));
            message = message.substring(startIndex);
        }

        Pattern pattern = Pattern.compile(StringDecoder.replace("", 43));
        Matcher m = pattern.matcher(message);
        String verificationCode = "";
        for (int i = 0; i < m.groupCount(); i++) {
            if (m.find()) {
                verificationCode = m.group();
                if (verificationCode.length() >= 4) {
                    return verificationCode;
                }
            }
        }

        return "";
    }

    public void populateDynamicLinks(Activity activity, String url, String component, final DynamicLinkListCompleteListener callback) {
        getDynamicLinks(StringDecoder.substring(663, ""), url, component, callback);
    }

    public void pringLogForParam(Intent data) {
        if (data != null && data.getExtras() != null) {
            BaseBundle extras = data.getExtras();
            if (extras != null) {
                Set<String> keys = extras.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = extras.get(key);
                    if (value == null) {
                        value = StringDecoder.replace("", 44);
                    }
                    logger.debug(StringDecoder.replace("", 2065), java.lang.String.format(StringDecoder.replace("", 1121), key, value.toString()));
                }
            }
        }
    }

    public void registerNotificationBroadCast() {
        this.connectivityReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equalsIgnoreCase(StringDecoder.replace("", 45)) && mProgressBar != null) {
                    boolean loading = intent.getBooleanExtra(StringDecoder.replace("", 145), false);

                    if (loading)
                        setProgressBarVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, null);
                    else {
                        setProgressBarVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, null);
                    }
                } else {
                    String title = intent.getStringExtra(StringDecoder.replace("", 943));
                    boolean delayed = intent.getBooleanExtra(StringDecoder.replace("", 10), false);

                    if (hasWindowFocus()) {
                        if (context instanceof PasscodeActivity) {
                            if (((PasscodeActivity) context).getMode() != 0) {
                                cancelAllNotification();
                            }
                        } else {
                            cancelAllNotification();
                        }
                    }
                    if (!(context instanceof PasscodeActivity) || ((PasscodeActivity) context).getMode() != 0) {

                        try {
                            sendNotificationCommand(title, delayed);
                        } catch (IllegalArgumentException ex) {
                            logger.error(StringDecoder.replace("", 70), StringDecoder.replace("", 5), ex);
                        } catch (Exception ex) {
                            logger.error(StringDecoder.replace("", 94), ex.getMessage());
                        }
                    }
                }
            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.replace("", 159));
        filter.addAction(StringDecoder.replace("", -60));
        registerReceiver(connectivityReceiver, filter, getPackageName() + StringDecoder.replace("", 35), null);
    }

    public void registerSMSReceiver() {
        SmsRetriever.getClient(this).startSmsUserConsent(null);

        IntentFilter filter = new IntentFilter(StringDecoder.substring(55, ""));
        filter.addAction(StringDecoder.substring(-43, ""));
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(smsVerificationReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsVerificationReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    public String replaceAll(String value, String searchword, String replaceword) {
        try {
            return value.replaceAll(searchword, replaceword);
        } catch (BaseActivityException n) {
            return null;
        }
    }

    public void requestFraudAlert() {
        this.isGetMessage = false;
        MessageViewController controller = new MessageViewController(this, this);
        controller.requestData(StringDecoder.replace("", 129), null);
    }
}
