package com.beltera.mcs.views.multichannel;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.ContactInfoViewController;
import com.beltera.mcs.database.CustomerInfoChannelProvider;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.database.UserChannelsProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import java.util.HashMap;
import java.util.Map;

public class PersonalInfoScreen extends BaseActivity implements WorkFlowUpdateListener, View.OnClickListener {

    // Loader ids handled in onCreateLoader
    private static final int LOADER_EMAIL = 0;
    private static final int LOADER_SMS = 1;
    private static final int LOADER_CUSTOMER_INFO = 2;

    private LinearLayout buttonContainer;


    TextView emailErrorView;

    /**
     * The state model.
     */
    private StateModel stateModel;

    boolean hasOctonaryFlag;

    /**
     * The Constant userChannelsProjection.
     */
    static final String[] userChannelsProjection;

    static final String[] subscriberProjection;
    static final String[] customerInfoProjection;
    InfoLabelField infoLabel;
    boolean smsEnabled;
    boolean emailEnabled;
    private boolean isLoading;

    int loaderCount = 0;

    public Spannable getSpinnerString(String simState, String txt) {
        int sub_title_text_color = ContextCompat.getColor(this, R.color.color_list_sub_title_text);
        String parseSource = "";
        int parseInt = Integer.parseInt("");
        Spannable date_text = null;
        Spannable news_text = parseInt != 0 ? null : new SpannableString(simState);
        if (!TextUtils.isEmpty(txt)) {
            StringBuilder builder = new StringBuilder();
            int length;
            String emptyText;
            String pirates_text;
            if (Integer.parseInt("") != 0) {
                length = 9;
                emptyText = "";
                pirates_text = null;
            } else {
                builder.append(simState);
                emptyText = "";
                pirates_text = "\n";
                length = 2;
            }

            if (length != 0) {
                builder.append(pirates_text);
                builder.append(txt);
            } else {
                parseSource = emptyText;
            }

            String text;
            if (Integer.parseInt(parseSource) != 0) {
                text = null;
            } else {
                text = builder.toString();
                date_text = new SpannableString(text);
            }
            date_text.setSpan(new RelativeSizeSpan(0.875f), simState.length(), text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start_index = simState.length();
            int end_index = text.length();
            date_text.setSpan(new ForegroundColorSpan(sub_title_text_color), start_index, end_index,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return date_text;
        }
        return news_text;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId,
                                         Bundle args) {
        try {
            Uri dataUri;
            CursorLoader cursorLoader = null;

            if (loaderId == LOADER_EMAIL) {
                dataUri =
                        Uri.withAppendedPath(SubscriberProvider.CONTENT_URI,
                                MCSUserModel.getSharedInstance(this)
                                        .getUniqueSubscriberCredentials());

                cursorLoader =
                        new CursorLoader(this, dataUri, subscriberProjection, null, null, null);

            } else if (loaderId == LOADER_CUSTOMER_INFO) {
                dataUri = Uri.withAppendedPath(CustomerInfoChannelProvider.CONTENT_URI, MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
                cursorLoader = new CursorLoader(this,
                        dataUri,
                        customerInfoProjection, null, null, null);

            } else if (loaderId == LOADER_SMS) {
                dataUri =
                        Uri.withAppendedPath(UserChannelsProvider.CONTENT_URI,
                                MCSUserModel.getSharedInstance(this)
                                        .getUniqueSubscriberCredentials());

                cursorLoader =
                        new CursorLoader(this, dataUri, userChannelsProjection, null, null, null);
            }
            return cursorLoader;

        } catch (PersonalInfoScreen.IOException e) {
        }
        return null;
    }

    @Override
    public void onData(Map<String, Object> data) {

        if (data == null)
            return;
        String opId = getOpId(data);

        if (isValidSession(opId))
            return;

        Map<String, Object> userDetails = getResponseData(data);

        if (userDetails == null)
            return;

        int result = getStatusCode(userDetails);
        SharedPreferences.Editor pref = null;
        SharedPreferences preferences = null;

        String notification_news = getMessageContent(userDetails, null);

        if (result != 0) {

            if (notification_news.length() > 0) {

                showToast(notification_news, false);

            }

            int errorKey = StringDecoder.replace();
            if (opId.equalsIgnoreCase(StringDecoder.replace(errorKey * 3 % errorKey != 0
                    ? StringDecoder.replace("", 35)
                    : "", 1269)) && isLoading) {
                isLoading = false;
            }
        } else {
            int firstOpKey = StringDecoder.replace();
            boolean matchesFirstOp = opId.equalsIgnoreCase(StringDecoder.replace(firstOpKey * 2 % firstOpKey != 0
                    ? StringDecoder.replace("", 72)
                    : "", 1333));
            int key = 1;
            if (matchesFirstOp) {
                BaseViewController controller = this.controller;
                int factor;
                int divisor;
                if (Integer.parseInt("") != 0) {
                    factor = 1;
                    divisor = 1;
                } else {
                    key = StringDecoder.replace();
                    factor = 2;
                    divisor = key;
                }
                String seed;
                if (key * factor % divisor == 0) {
                    seed = "";
                } else {
                    seed = StringDecoder.replace("", 19);
                }
                controller.requestData(Integer.parseInt("") == 0 ? StringDecoder.replace(seed, 146) : seed, null);

                if (!emailEnabled && !smsEnabled || !hasEmailPreferenceChanged() && !hasSmsPreferenceChanged()) {
                    openStatusScreen();
                }
            } else {
                int secondOpKey = StringDecoder.replace();
                boolean matchesSecondOp = opId.equalsIgnoreCase(StringDecoder.replace(secondOpKey * 3 % secondOpKey
                        == 0 ? "" : StringDecoder.substring(125, ""),
                        164));
                int factor = 5;
                if (matchesSecondOp) {
                    BaseViewController controller = this.controller;
                    int seedKey;
                    int divisor;
                    if (Integer.parseInt("") != 0) {
                        seedKey = 1;
                        divisor = 1;
                        factor = 1;
                    } else {
                        seedKey = StringDecoder.replace();
                        divisor = seedKey;
                    }
                    String seed;
                    if (seedKey * factor % divisor != 0) {
                        seed = StringDecoder.replace("", 44);
                    } else {
                        seed = "";
                    }
                    controller.requestData(Integer.parseInt("") == 0 ? StringDecoder.replace(seed, 26) : seed, null);
                    if (isLoading) {
                        int prefsKey;
                        if (Integer.parseInt("") != 0) {
                            prefsKey = 1;
                        } else {
                            isLoading = false;
                            prefsKey = StringDecoder.replace();
                        }
                        String prefsSeed;
                        if (prefsKey * 2 % prefsKey == 0) {
                            prefsSeed = "";
                        } else {
                            prefsSeed = StringDecoder.replace("", 86);
                        }
                        SharedPreferences sharedPreferences = getSharedPreferences(Integer.parseInt("") == 0
                                ? StringDecoder.replace(prefsSeed, 693) : prefsSeed, Context.MODE_PRIVATE);
                        int editKey;
                        if (Integer.parseInt("") != 0) {
                            editKey = 1;
                        } else {
                            pref = sharedPreferences.edit();
                            editKey = StringDecoder.replace();
                        }
                        String flagSeed;
                        if (editKey * 5 % editKey == 0) {
                            flagSeed = "";
                        } else {
                            flagSeed = StringDecoder.substring(108, "");
                        }
                        pref.putBoolean(Integer.parseInt("") == 0 ? StringDecoder.replace(flagSeed, 4) : flagSeed, true)
                                .commit();
                    } else {
                        openStatusScreen();
                    }
                } else {
                    int thirdOpKey = StringDecoder.replace();
                    if (opId.equalsIgnoreCase(StringDecoder.replace(thirdOpKey * 5 % thirdOpKey == 0
                            ? ""
                            : StringDecoder.substring(93, ""),
                            -57))) {
                        Context instance = MCSApplicationInstance.getInstance();
                        int prefsKey = StringDecoder.replace();
                        String prefsName;
                        if (prefsKey * 3 % prefsKey == 0) {
                            prefsName = "";
                        } else {
                            prefsName = StringDecoder.replace("", 15);
                        }
                        int step;
                        if (Integer.parseInt("") != 0) {
                            step = 11;
                        } else {
                            prefsName = StringDecoder.replace(prefsName, 5);
                            step = 8;
                        }
                        OnDotAppUtils.parseAndSaveGetUserChannelsResponse(data,
                                step != 0 ? instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE) : preferences);
                    }
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onBackPressed() {
        try {
            validateControlsChanged(false);

        } catch (PersonalInfoScreen.IOException e) {
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.action_button:
                boolean hasSmsOptOutChanged = isSmsOptedOut();
                boolean hasEmailOptOutChanged = isEmailOptedOut();

                if (hasSmsOptOutChanged || hasEmailOptOutChanged) {
                    showDisableDialog(hasEmailOptOutChanged, hasSmsOptOutChanged);
                } else {
                    exitWithoutSaving();
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            stateModel = WorkFlowIntent.getStateFromIntent(intent);

        } catch (PersonalInfoScreen.IOException e) {

        }
    }

    @Override
    public void onPostResume() {

        try {
            super.onPostResume();
            super.requestTitleBarFocus(1500L);

        } catch (PersonalInfoScreen.IOException e) {

        }

    }

    @Override
    public void onResponse(Map<String, Object> data) {
        dismissLoadingDialog();

        Map<String, Object> userDetails;
        if (Integer.parseInt("") != 0) {
            userDetails = null;
        } else {
            userDetails = getResponseData(data);
        }
        int result = getStatusCode(userDetails);

        int step;
        String fallbackOpId;
        if (Integer.parseInt("") != 0) {
            step = 13;
            result = 1;
            fallbackOpId = null;
        } else {
            fallbackOpId = "";
            step = 6;
        }
        if (isValidSession(step != 0 ? getOpId(data) : fallbackOpId))
            return;

        if (result != 0) {
            String message = getMessageContent(userDetails, null);
            if (message.length() > 0) {
                showToast(message, false);
            }
        } else {
            requestContactInfo(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        StateModel model = stateModel;
        if (model != null && model.isOperationCompleted()) {
            requestContactInfo(false);

        } else if (!hasChanges) {
            String parseSource = "";
            int step;
            String emptyText;
            int[] loaderIds;
            if (Integer.parseInt("") != 0) {
                loaderIds = null;
                step = 8;
                emptyText = "";
            } else {
                loaderIds = new int[3];
                step = 7;
                emptyText = "";
            }
            if (step != 0) {
                loaderIds[0] = LOADER_EMAIL;
            } else {
                parseSource = emptyText;
            }
            if (Integer.parseInt(parseSource) == 0) {
                loaderIds[1] = LOADER_CUSTOMER_INFO;
            }
            loaderIds[2] = LOADER_SMS;
            initLoader(loaderIds);
        }
        hasChanges = false;
    }

    @Override
    public void onUpdateComplete(String debugMessage) {
        super.onUpdateComplete(debugMessage);
        if (loaderCount > 0) {
            int firstKey = StringDecoder.replace();
            if (StringDecoder.replace(firstKey * 2 % firstKey != 0
                    ? StringDecoder.substring(116, "")
                    : "", 187).equals(debugMessage)) {
                loaderCount--;
            } else {
                int secondKey = StringDecoder.replace();
                if (StringDecoder.replace(secondKey * 2 % secondKey != 0
                        ? StringDecoder.replace("", 118) : "", 3).equals(debugMessage)) {
                    loaderCount--;
                }
            }

            if (loaderCount == 0) {

                dismissLoadingDialog();
            }
        }

    }

    @Override
    public void progressedToNextState(String nextStateId) {
        dismissLoadingDialog();
    }

    @Override
    public void requestData() {
        if (this.controller == null) {
            this.controller = new ContactInfoViewController(this, this);
        }

        Map<String, Object> parameters = new HashMap<String, Object>();
        String parseSource = "";
        int parseInt = Integer.parseInt("");
        int controllerStep = 8;
        BaseViewController lastController = null;
        int layerStep;
        int[] layers;
        if (parseInt != 0) {
            layerStep = 8;
            parameters = null;
            layers = null;
        } else {
            layers = new int[1];
            layerStep = 3;
        }
        int[] target;
        int index;
        if (layerStep != 0) {
            target = layers;
            index = 0;
        } else {
            target = null;
            index = 1;
        }
        target[index] = 0;
        int loginFlag = OnDotApiUtils.getBitmapValue(layers);
        int paramKey = StringDecoder.substring();
        parameters.put(StringDecoder.substring(105,
                paramKey * 3 % paramKey == 0 ? ""
                : StringDecoder.substring(47, "")), loginFlag);
        int parseInt1 = Integer.parseInt("");
        int queryStep = 9;
        String emptyText = "";
        String controllerText;
        BaseViewController firstController;
        if (parseInt1 != 0) {
            controllerText = "";
            firstController = null;
        } else {
            firstController = this.controller;
            controllerStep = 9;
            controllerText = "";
        }
        int opKey;
        int opDivisor;
        int opFactor;
        if (Integer.parseInt(controllerStep != 0 ? "" : controllerText) != 0) {
            opKey = 1;
            opDivisor = 1;
            opFactor = 1;
        } else {
            opKey = StringDecoder.substring();
            opDivisor = opKey;
            opFactor = 3;
        }
        String opSeed = opKey * opFactor % opDivisor == 0 ? "" : StringDecoder.replace("", 111);
        int lastFactor = 5;
        String opName = StringDecoder.substring(5, opSeed);
        int activityStep;
        String configText;
        BaseActivity activity;
        if (Integer.parseInt("") != 0) {
            activityStep = 4;
            configText = "";
            activity = null;
        } else {
            firstController.requestData(opName, parameters);
            activity = this;
            configText = "";
            activityStep = 12;
        }
        SystemConfig sharedInstance;
        if (activityStep != 0) {
            sharedInstance = SystemConfig.getSharedInstance(activity.getApplicationContext());
            configText = "";
        } else {
            sharedInstance = null;
        }
        int configKey;
        int configOffset;
        if (Integer.parseInt(configText) != 0) {
            configKey = 1;
            configOffset = 1;
        } else {
            configKey = StringDecoder.substring();
            configOffset = 6;
        }

        if (sharedInstance.isFeatureEnable(StringDecoder.substring(configOffset,
                configKey * 5 % configKey == 0 ? ""
                : StringDecoder.substring(65, ""))))

        {
            try {
                ContentResolver contentResolver = getContentResolver();
                MCSUserModel model;
                Uri uri;
                if (Integer.parseInt("") != 0) {
                    uri = null;
                    model = null;
                } else {
                    uri = UserChannelsProvider.CONTENT_URI;
                    model = MCSUserModel.getSharedInstance(this);
                    queryStep = 12;
                }
                String[] projection;
                if (queryStep != 0) {
                    uri = Uri.withAppendedPath(uri, model.getUniqueSubscriberCredentials());
                    projection = PersonalInfoScreen.userChannelsProjection;
                } else {
                    projection = null;
                }

                Cursor c = contentResolver.query(uri, projection, null, null, null);

                try {

                    if (c != null && c.getCount() <= 0) {

                        loaderCount = 2;
                        showLoadingDialog(this);
                    }
                } finally {
                    if (c != null) {
                        c.close();

                    }

                }
            } catch (Exception e) {
            }

            BaseViewController featureController = this.controller;
            int featureOffset;
            int featureStep;
            if (Integer.parseInt("") != 0) {
                featureOffset = 1;
                featureStep = 5;
            } else {
                featureStep = 6;
                featureOffset = 5;
            }
            int featureKey;
            if (featureStep != 0) {
                featureKey = StringDecoder.substring();
            } else {
                featureKey = 1;
            }
            featureController.requestData(StringDecoder.substring(featureOffset,
                    featureKey * 5 % featureKey != 0
                    ? StringDecoder.substring(120, "") : ""), null);
        }

        parameters = new HashMap<String, Object>();
        int channelKey = StringDecoder.substring();
        parameters.put(StringDecoder.substring(90,
                channelKey * 2 % channelKey == 0 ? ""
                : StringDecoder.substring(3, "")), 15);
        int lastStep;
        if (Integer.parseInt("") != 0) {
            emptyText = "";
            lastStep = 5;
        } else {
            lastController = this.controller;
            lastStep = 11;
        }
        int lastKey;
        int lastDivisor;
        if (Integer.parseInt(lastStep == 0 ? emptyText : parseSource) != 0) {
            lastKey = 1;
            lastDivisor = 1;
            lastFactor = 1;
        } else {
            lastKey = StringDecoder.substring();
            lastDivisor = lastKey;
        }
        lastController.requestData(StringDecoder.substring(6,
                lastKey * lastFactor % lastDivisor == 0 ? ""
                : StringDecoder.replace("", 103)), parameters);

        if (hasOctonaryFlag) {
            requestContactInfo(true);
        }
    }

    @Override
    public void validateControlsChanged(boolean isHome) {
        this.isFromHome = isHome;
        if (hasPendingChanges()) {
            String parseSource = "";
            int parseInt = Integer.parseInt("");
            Context cancelContext = null;
            int step;
            String emptyText;
            DialogClickListener dialogListener;
            Context messageContext;
            if (parseInt != 0) {
                step = 6;
                emptyText = "";
                dialogListener = null;
                messageContext = null;
            } else {
                dialogListener = this.dialogListener;
                messageContext = this;
                step = 8;
                emptyText = "";
            }
            String message;
            Context okContext;
            if (step != 0) {
                message = messageContext.getString(R.string.personal_info_skip_alerts_desc_text);
                okContext = this;
            } else {
                okContext = null;
                message = null;
                parseSource = emptyText;
            }
            String okText;
            if (Integer.parseInt(parseSource) != 0) {
                okText = null;
            } else {
                okText = okContext.getString(R.string.app_global_ok_text);
                cancelContext = this;
            }
            showBlockingMessage(dialogListener,
                    null,
                    message,
                    okText,
                    cancelContext.getString(R.string.app_global_cancel_text),
                    null);

        } else {
            exitScreen();
        }

    }

    boolean hasChanges = false;

    // Confirms the skip-alerts dialog shown by validateControlsChanged
    DialogClickListener dialogListener = new DialogClickListener() {
        @Override
        public void onButton1Click() {
            try {
                PersonalInfoScreen.confirmSkipAlerts(PersonalInfoScreen.this);
            } catch (PersonalInfoScreen.IOException e) {
            }
        }
    };
}
