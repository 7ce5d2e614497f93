package com.beltera.mcs.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsServicesCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.Res;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity
        implements h4.a_2.a_3,
        UserInterfaceDelegate,
        NavigationView.OnNavigationItemSelectedListener,
        DcsJourneyFlowCallBack,
        StartActivityForResultWrapper.ActivityResultListener {

    private StartActivityForResultWrapper activityResultWrapper;
    private Res res;
    protected MCSLogger logger = new MCSLogger();

    public String getMessageCode(final Map<String, Object> extra) {
        String code = "";
        if (this.isKeyValueExist(extra, StringDecoder.replace("", 123))) {
            if (extra.get(StringDecoder.replace("", 172)) instanceof Integer) {
                final int value = (Integer) extra
                        .get(StringDecoder.replace("", 3));
                code = String.valueOf(value);
            } else {
                code = extra.get(StringDecoder.replace("", 4)).toString().trim();
            }
        }
        return code;
    }

    public String getMessageContent(Map<String, Object> extra, String ttl) {
        if (extra == null) {
            return "";
        }
        String text = "";
        try {
            if (this.isKeyValueExist(extra, StringDecoder.substring(6, "")) && extra
                    .get(StringDecoder.substring(3, "")).toString().length() > 0) {
                text = extra.get(StringDecoder.substring(4, "")).toString();
            } else if (this.isKeyValueExist(extra, StringDecoder.substring(1419, ""))) {
                String code = "";
                if (extra.get(StringDecoder.substring(77, "")) instanceof Integer) {
                    final int value = (Integer) extra
                            .get(StringDecoder.substring(4, ""));
                    code = String.valueOf(value);
                } else {
                    code = extra.get(StringDecoder.substring(171, "")).toString().trim();
                }
                text = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), code, ttl);
                if (extra.containsKey(StringDecoder.substring(4, "")) && text != null
                        && text.contains(StringDecoder.substring(5, ""))) {
                    text = AssetsSingleton.getDynamicMessageText(text,
                            extra.get(StringDecoder.substring(837, "")));
                }
            }
        } catch (ClassCastException e) {
            logger.error(StringDecoder.substring(1505, ""), e.getMessage());
        }
        return TextUtils.isEmpty(text) ? this.getString(R.string.app_global_serverUnreachable_text) : text;
    }

    public String getOpId(final Map<String, Object> extra) {
        String opId = "";
        if (this.isKeyValueExist(extra, StringDecoder.replace("", 33))) {
            opId = extra.get(StringDecoder.replace("", 3)).toString();
        }
        return opId;
    }

    public Cursor getPasscodeQueryCursor() {
        Cursor cursor = null;
        final String[] projection = {StringDecoder.replace("", 49),
                StringDecoder.replace("", 4), StringDecoder.replace("", 3),
                StringDecoder.replace("", 4)};
        final ContentResolver cr = this.getContentResolver();

        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(PasscodeProvider.CONTENT_URI);
        uriBuilder.append("");
        uriBuilder.append(MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
        cursor = cr.query(Uri.parse(uriBuilder.toString()),
                projection, null, null, null);

        return cursor;
    }

    public void getPendingDcsApplications(Activity activityContext, DcsServicesCallBack dcsServicesCallBack) {
        try {
            //call core dcs sdk to get pending applications
            DcsManager.getInstance().getDcsPendingApplications(activityContext, dcsServicesCallBack);
        } catch (ActivityException e) {
        }
    }

    public DialogClickListener getPlayStoreAlert(Context context) {
        DialogClickListener playStoreAlert = null;
        try {
            playStoreAlert = new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    String packageName = context.getApplicationContext().getPackageName();
                    Intent appStoreIntent = new Intent(StringDecoder.substring(93, ""));
                    appStoreIntent.setData(Uri.parse(StringDecoder.substring(43, "") + packageName));
                    try {
                        try {
                            context.startActivity(appStoreIntent);
                        } catch (ActivityNotFoundException ex) {
                            // no activity handles the first link, so try the second one
                            appStoreIntent.setData(Uri.parse(StringDecoder.substring(585, "") + packageName));
                            context.startActivity(appStoreIntent);
                        }
                    } catch (Exception ex) {
                    }
                    if (context.getClass().equals(LandingPageActivity.class)) {
                        ((LandingPageActivity) context).finish();
                    }

                }
            };
        } catch (ActivityException e) {
        }
        return playStoreAlert;
    }

    public Map<String, Object> getPrimaryDevicePostData() {
        final int[] bitmapBits = {8};
        int bitmapValue = OnDotApiUtils.getBitmapValue(bitmapBits);

        Map<String, Object> postData = new HashMap<>();
        Map<String, Object> securityMap = new HashMap<>();
        Map<String, Object> securityPayloadMap = new HashMap<>();

        String deviceId = OnDotApiUtils.getDeviceUniqueId(this);
        securityPayloadMap.put(StringDecoder.replace("", 101), deviceId);

        securityPayloadMap.put(StringDecoder.replace("", 33),
                CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());

        securityMap.put(StringDecoder.replace("", 5), securityPayloadMap);
        postData.put(StringDecoder.replace("", 531), bitmapValue);
        postData.put(StringDecoder.replace("", 69), securityMap);
        return postData;
    }

    public String getProcessorName() {
        SharedPreferences prefs = null;
        try {
            prefs = this.getSharedPreferences(StringDecoder.replace("", -33), Context.MODE_PRIVATE);
            return prefs.getString(StringDecoder.replace("", 111), "");
        } catch (ActivityException e) {
        }
        return null;
    }

    @Override
    public Resources getResources() {
        try {
            if (res == null) {
                res = new Res(super.getResources(), getApplicationContext());
            }
            return res;
        } catch (Exception e) {
            return super.getResources();
        }
    }

    public Map<String, Object> getResponseData(Map<String, Object> resultData) {
        if (resultData == null) {
            return null;
        }
        Object obj = resultData.get(StringDecoder.replace("", 80));
        return obj instanceof Map ? (Map<String, Object>) obj : null;
    }

    public StartActivityForResultWrapper getStartActivityForResultWrapper() {
        return this.activityResultWrapper;
    }
}
