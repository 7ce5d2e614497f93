/*
 * Handles the login screen's server calls and starts and advances the account-recovery,
 * login-verification and card-detail workflows. requestData maps an operation id to one call on
 * the inherited API handler and passes this controller as the callback, so replies come back
 * through onResponse or onError. onResponse identifies each reply by a type entry. One reply type
 * carries a list of maps, which is unpacked into private shared preferences, ViewConstants and
 * SystemConfig; it may show a blocking upgrade dialog or request assets, and is then handed to the
 * UI delegate. The other recognised types go straight to the delegate. The start methods build a
 * WorkFlowConfig from the deployment app and FI tokens and launch the static WorkFlowInteractor,
 * and continueWorkFlow advances it; the activity must be a FragmentActivity, or the casts in these
 * methods throw ClassCastException.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.constants.MCSConstants;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.ForgotPassStatusActivity;
import com.beltera.mcs.views.ForgotUsernameStatusActivity;
import com.beltera.mcs.views.ResetPassStatusActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves both as the issuer of API requests and as the WorkFlowUpdateListener, so API replies and
 * workflow callbacks arrive on the same object and share the inherited activity, delegate and API
 * handler.
 */
public class LoginViewController extends BaseViewController implements WorkFlowUpdateListener {

    /**
     * Passes the activity and delegate to the base controller, together with a fixed identifier
     * string from StringDecoder.
     */
    public LoginViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, StringDecoder.replace("", 125));
    }

    /**
     * Compares operationId with a fixed set of ids, ignoring case, and issues at most one API
     * call; an id that matches none issues nothing. Some calls take the intent action data from
     * getIntentActionDataReceived() and others a fixed string. Only the second branch drops params
     * and sends null. operationId must not be null, or equalsIgnoreCase throws before any request
     * is made.
     */
    @Override
    public void requestData(String operationId, Map<String, Object> params) {

        if (operationId.equalsIgnoreCase(StringDecoder.replace("", 441))) {
            mcsApiHandler.getLoginPage(getIntentActionDataReceived(), activity, this, params);
        } else if (operationId.equalsIgnoreCase(StringDecoder.replace("", -10))) {
            mcsApiHandler.getApplicationInfo(StringDecoder.replace("", 5), activity, this, null);
        } else if (operationId.equalsIgnoreCase(StringDecoder.replace("", 83))) {
            mcsApiHandler.getMultiStepLoginPage(StringDecoder.replace("", 1113), activity, this, params);
        } else if (operationId.equalsIgnoreCase(StringDecoder.replace("", 245))) {
            mcsApiHandler.setTouchDisable(StringDecoder.replace("", 180), activity, this, params);
        } else if (operationId.equalsIgnoreCase(StringDecoder.replace("", 513))) {
            mcsApiHandler.setTouchLoginEnable(StringDecoder.replace("", 75), activity, this, params);
        } else if (operationId.equalsIgnoreCase(StringDecoder.replace("", 50))) {
            mcsApiHandler.getClickToCallPhoneNumbers(getIntentActionDataReceived(), activity, this, params);
        } else if (operationId.equalsIgnoreCase(StringDecoder.replace("", 54))) {
            mcsApiHandler.resendOTPToken(getIntentActionDataReceived(), activity, this, params);
        } else if (operationId.equalsIgnoreCase(StringDecoder.replace("", -8))) {
            mcsApiHandler.getApiKeys(getIntentActionDataReceived(), activity, this, params);
        } else if (operationId.equalsIgnoreCase(StringDecoder.replace("", 3))) {
            mcsApiHandler.getCustInfo(StringDecoder.replace("", 3), activity, this, params);
        } else if (operationId.equalsIgnoreCase(StringDecoder.replace("", -60))) {
            mcsApiHandler.getUserChannels(StringDecoder.replace("", 2709), activity, this, params);
        } else if (operationId.equalsIgnoreCase(StringDecoder.replace("", -23))) {
            mcsApiHandler.getUserInfo(StringDecoder.replace("", 5), activity, this, params);
        } 
        // Runs after every branch, including when no id matched, so the controller state is 1
        // whenever requestData returns normally.
        controllerState.setCurrentState((short) 1);
    }

    /**
     * Starts a workflow for the given module only when none is running; if one is already active
     * the call does nothing. The other start methods instead clear the running workflow and start
     * again.
     */
    public void startPasswordExpired(String writeNodeName, Map<String, Object> params) {
        if (WorkFlowInteractor.hasWorkFlowStarted() == false) {
            // The result page is ResetPassStatusActivity, and no card reference is attached.
            WorkFlowConfig wfConfig = WorkFlowConfig.builder(this.activity)
                    .moduleId(writeNodeName)
                    .opId(StringDecoder.substring(4, ""))
                    .groupId(activity.getString(R.string.app_default_group_id))
                    .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                    .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                    .resultPage(ResetPassStatusActivity.class)
                    .cardReferenceId(null)
                    .build();

            WorkFlowApiClientHandler wfClientHandler = new WorkFlowApiClientHandler(activity, MCSApiHandler.getSharedInstance());
            AssetsInstanceImpl assetsHandler = new AssetsInstanceImpl(activity, AssetsSingleton.getSharedInstance());
            /* Initiates the dynamic workflow */
            WorkFlowInteractor workFlowInteractor = WorkFlowInteractor.init(activity.getApplication(), (FragmentActivity) this.activity, wfConfig, wfClientHandler, assetsHandler, this);
            // Passes params into the new workflow through onResponse, the way a server reply would
            // arrive, instead of asking for a state with getNextState.
            workFlowInteractor.onResponse(params);
        }
    }

    public void startForgotPassword() {
        // This fixed key and value travel with the workflow through additionalParam.
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.replace("", -43), StringDecoder.replace("", 1927));
        // Clears any running workflow first, so the init below begins from a fresh instance and
        // not from state left by an earlier flow.
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }
        WorkFlowConfig wfConfig = WorkFlowConfig.builder(this.activity)
                .moduleId(StringDecoder.replace("", 6))
                .opId(StringDecoder.replace("", 1083))
                .groupId(activity.getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(ForgotPassStatusActivity.class)
                .cardReferenceId(null)
                .additionalParam(params)
                .build();

        WorkFlowApiClientHandler wfClientHandler = new WorkFlowApiClientHandler(activity, MCSApiHandler.getSharedInstance());
        AssetsInstanceImpl assetsHandler = new AssetsInstanceImpl(activity, AssetsSingleton.getSharedInstance());
        /* Initiates the dynamic workflow */
        WorkFlowInteractor workFlowInteractor = WorkFlowInteractor.init(activity.getApplication(), (FragmentActivity) this.activity, wfConfig, wfClientHandler, assetsHandler, this);
        // Starts with no prior state, unlike startSsnWorkFlow, which resumes from a supplied
        // StateModel.
        workFlowInteractor.getNextState(null);
    }

    /**
     * Follows the same steps as startForgotPassword, with its own module id, operation id and
     * extra parameter, and sends the result to ForgotUsernameStatusActivity.
     */
    public void startForgotUsername() {
        // Discards a running workflow before a new one is configured, as in startForgotPassword.
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.replace("", 24), StringDecoder.replace("", 99));
        WorkFlowConfig wfConfig = WorkFlowConfig.builder(this.activity)
                .moduleId(StringDecoder.replace("", 451))
                .opId(StringDecoder.replace("", 21))
                .groupId(activity.getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(ForgotUsernameStatusActivity.class)
                .additionalParam(params)
                .cardReferenceId(null)
                .build();

        WorkFlowApiClientHandler wfClientHandler = new WorkFlowApiClientHandler(activity, MCSApiHandler.getSharedInstance());
        AssetsInstanceImpl assetsHandler = new AssetsInstanceImpl(activity, AssetsSingleton.getSharedInstance());
        /* Initiates the dynamic workflow */
        WorkFlowInteractor workFlowInteractor = WorkFlowInteractor.init(activity.getApplication(), (FragmentActivity) this.activity, wfConfig, wfClientHandler, assetsHandler, this);
        workFlowInteractor.getNextState(null);
    }


    /**
     * The appToken argument becomes the module id. The app token sent in the configuration comes
     * from the deployment config, not from this argument.
     */
    public void startOTPFlow(String appToken, Map<String, Object> params) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.clearInstance();
        }
        // The result page is the caller's own activity class, with
        // returnBackToCallerOnOperationCompleted set and the workflow marked as login MFA.
        WorkFlowConfig wfConfig = WorkFlowConfig.builder(this.activity)
                .moduleId(appToken)
                .opId(StringDecoder.substring(1071, ""))
                .groupId(this.activity.getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(this.activity.getClass())
                .returnBackToCallerOnOperationCompleted(true)
                .cardReferenceId(null)
                .workflowIsForLoginMFA(true)
                .build();
        WorkFlowApiClientHandler wfClientHandler = new  WorkFlowApiClientHandler(this.activity, MCSApiHandler.getSharedInstance());
        AssetsInstanceImpl assetsHandler = new AssetsInstanceImpl(this.activity, AssetsSingleton.getSharedInstance());
        /* Initiates the dynamic workflow */
        WorkFlowInteractor workFlowInteractor = WorkFlowInteractor.init(this.activity.getApplication(), (FragmentActivity) this.activity, wfConfig, wfClientHandler, assetsHandler, this);
            // Seeds the workflow with params as a reply, as startPasswordExpired does, instead of
            // requesting a first state.
            workFlowInteractor.onResponse(params);
    }

    /**
     * Shows a blocking message whose description is the force-upgrade format string filled with
     * the app name. It has a Play Store update button handled by PlayStoreUpdateListener, and the
     * other two arguments are null. Any exception while building or showing it, such as
     * Resources.NotFoundException, is swallowed so that onResponse can still return.
     */
    private void showForceUpgradeDialog(Context context) {
        try {
            OnDotDialogUtils.showBlockingMessage(context, new PlayStoreUpdateListener(this, context), context.getResources().getString(R.string.app_global_forceUpgradeTitle_text), String.format(context.getResources().getString(R.string.app_global_forceUpgradeDesc_text), context.getResources().getString(R.string.app_appName_value)),
                    context.getResources().getString(R.string.app_global_playstoreUpdateButton_text), null, null
            );
        } catch (Exception ignore) {

        }
    }

    /**
     * Unlike the other start methods, this one neither checks nor clears a running workflow before
     * init, and it resumes from the given stateModel. The result page is
     * CardDetailFragmentActivity, and the workflow returns to the caller on completion and is not
     * marked as login MFA.
     */
    public void startSsnWorkFlow(String intentActionWriteNode, Map<String, Object> params, StateModel stateModel) {
        WorkFlowConfig wfConfig = WorkFlowConfig.builder(activity)
                .moduleId(intentActionWriteNode)
                .opId(StringDecoder.replace("", -14))
                .groupId(activity.getString(R.string.app_default_group_id))
                .appToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken())
                .fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken())
                .resultPage(CardDetailFragmentActivity.class)
                .returnBackToCallerOnOperationCompleted(true)
                .cardReferenceId(null)
                .workflowIsForLoginMFA(false)
                .build();
        WorkFlowApiClientHandler wfClientHandler = new WorkFlowApiClientHandler(activity, MCSApiHandler.getSharedInstance());
        AssetsInstanceImpl assetsHandler = new AssetsInstanceImpl(activity, AssetsSingleton.getSharedInstance());
        WorkFlowInteractor workFlowInteractor = WorkFlowInteractor.init(activity.getApplication(), (FragmentActivity) activity, wfConfig, wfClientHandler, assetsHandler, this);
        workFlowInteractor.getNextState(stateModel);
    }

    /**
     * Advances the running workflow to the state after the given one. If no workflow has started,
     * the call is silently ignored. getInstance is given this controller again as the listener.
     */
    public void continueWorkFlow(StateModel state) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor workFlowInteractor = WorkFlowInteractor.getInstance((FragmentActivity)activity, this);
            workFlowInteractor.getNextState(state);
        }
    }

    /**
     * Progress between workflow states is not acted on by this controller.
     */
    @Override
    public void progressedToNextState(String state) {
    }

    /**
     * Reads the status entry of a reply's field map and parses its string form as an int. A
     * missing entry (NullPointerException), text such as "OK" (NumberFormatException) or a failed
     * cast all log a debug message and yield -1. For example, an Integer 0 and the string "0" both
     * give 0, and "OK" gives -1.
     */
    private int parseStatusCode(Map result) {
        int statusCode;
        try {
            statusCode = Integer.parseInt(result.get(StringDecoder.replace("", 567)).toString());
        } catch (ClassCastException | NumberFormatException | NullPointerException castException) {
            logger.debug(StringDecoder.replace("", 30), StringDecoder.replace("", -109) + castException.getMessage());
            statusCode = -1;
        }

        return statusCode;
    }

    /**
     * Checks each branch in turn: a type entry must be present and equal, ignoring case, to that
     * branch's expected value. The first match handles the reply, and a reply matching none is
     * dropped without telling the delegate. The cast in each check assumes the entry is a String,
     * otherwise ClassCastException escapes.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onResponse(Map<String, Object> result) {
        // Looked up once because the same key serves both the containsKey test and the get of the
        // properties map below.
        String propertiesKey = StringDecoder.replace("", 4);
        if (result.get(StringDecoder.replace("", 6)) != null
                && StringDecoder.replace("", 121).equalsIgnoreCase((String) result.get(StringDecoder.replace("", 135)))) {

            // Filled while scanning the list. Each element that carries a key overwrites the
            // earlier value, so the last such element wins, and the flag stays false when no
            // element carries it.
            boolean showForceUpgrade = false;
            ArrayList configList = null;
            ArrayList languageList = null;
            ArrayList assetsList = null;

            // The list entry must be an ArrayList whose non-null elements are HashMaps; any other
            // element type throws ClassCastException out of onResponse.
            for (Object object : (ArrayList) result.get(StringDecoder.replace("", 108))) {

                if (object == null) {
                    continue;
                }

                HashMap<String, Object> mcsMap = (HashMap<String, Object>) object;
                if (mcsMap.containsKey(StringDecoder.replace("", 120))) {
                    assetsList = (ArrayList) mcsMap.get(StringDecoder.replace("", -61));
                }
                if (mcsMap.containsKey(StringDecoder.replace("", 5))) {
                    // The value must be a non-null Boolean; null throws NullPointerException on
                    // unboxing and any other type throws ClassCastException.
                    showForceUpgrade = (Boolean) mcsMap.get(StringDecoder.replace("", 105));
                }
                if (mcsMap.containsKey(propertiesKey)) {

                    HashMap<String, Object> props = (HashMap<String, Object>) mcsMap.get(propertiesKey);
                    // Every property of this map is written to one private preferences file,
                    // opened once for each properties map found.
                    SharedPreferences settings = activity.getSharedPreferences(StringDecoder.replace("", 441), Context.MODE_PRIVATE);

                    // The first rules start from a default and are overwritten only when the
                    // server supplies a value. Because the put always runs, a missing rule
                    // replaces any earlier stored value with the default instead of keeping it.
                    String usernameRule = "";
                    if (props.get(StringDecoder.replace("", 5)) != null) {
                        usernameRule = props.get(StringDecoder.replace("", 4)).toString();
                    }

                    SharedPreferences.Editor usernameRuleEditor = settings.edit();
                    // commit() writes synchronously on this thread, while the later rules use
                    // apply(), which writes to disk in the background.
                    usernameRuleEditor.putString(StringDecoder.replace("", 6), usernameRule).commit();

                    String passRule = "";
                    if (props.get(StringDecoder.replace("", 122)) != null) {
                        passRule = props.get(StringDecoder.replace("", 155)).toString();
                    }

                    SharedPreferences.Editor passRuleEditor = settings.edit();
                    passRuleEditor.putString(StringDecoder.replace("", 47), passRule).apply();

                    String securityQuestionTypeRule = StringDecoder.replace("", -76);
                    if (props.get(StringDecoder.replace("", 23)) != null) {
                        securityQuestionTypeRule = props.get(StringDecoder.replace("", 765)).toString();
                    }

                    SharedPreferences.Editor securityQuestionTypeRuleEditor = settings.edit();
                    securityQuestionTypeRuleEditor.putString(StringDecoder.replace("", 4), securityQuestionTypeRule).apply();

                    String securityQuestionRule = StringDecoder.replace("", 5);
                    if (props.get(StringDecoder.replace("", 5)) != null) {
                        securityQuestionRule = props.get(StringDecoder.replace("", 57)).toString();
                    }

                    SharedPreferences.Editor securityQuestionRuleEditor = settings.edit();
                    securityQuestionRuleEditor.putString(StringDecoder.replace("", 1575), securityQuestionRule).apply();

                    String fullNameRule = StringDecoder.replace("", 19);
                    if (props.get(StringDecoder.replace("", 62)) != null) {
                        fullNameRule = props.get(StringDecoder.replace("", -14)).toString();
                    }

                    SharedPreferences.Editor fullNameRuleEditor = settings.edit();
                    fullNameRuleEditor.putString(StringDecoder.replace("", 74), fullNameRule).apply();

                    // Stored as a boolean; any text other than true, ignoring case, parses to
                    // false.
                    boolean securityQuestionAnswerIgnorecaseRule = false;
                    if (props.get(StringDecoder.replace("", 595)) != null) {
                        securityQuestionAnswerIgnorecaseRule = Boolean.parseBoolean(props.get(StringDecoder.replace("", 81)).toString());
                    }

                    SharedPreferences.Editor securityQuestionAnswerIgnorecaseRuleEditor = settings.edit();
                    securityQuestionAnswerIgnorecaseRuleEditor.putBoolean(StringDecoder.replace("", 945), securityQuestionAnswerIgnorecaseRule).apply();
                    // From here on, most keys that are absent or null leave the stored preference
                    // untouched instead of writing a default.
                    if (props.get(StringDecoder.replace("", 4)) != null) {
                        String passwordExpiryRuleDefalultlocale = props.get(StringDecoder.replace("", 4)).toString();
                        SharedPreferences.Editor passwordExpiryRuleEditor = settings.edit();
                        passwordExpiryRuleEditor.putString(StringDecoder.replace("", 357), passwordExpiryRuleDefalultlocale).apply();
                    }
                    if (props.get(StringDecoder.replace("", 247)) != null) {
                        String partnerReferralConfig = props.get(StringDecoder.replace("", 1325)).toString();
                        SharedPreferences.Editor partnerReferralConfigEditor = settings.edit();
                        partnerReferralConfigEditor.putString(StringDecoder.replace("", 2585), partnerReferralConfig).apply();
                    }
                    if (props.get(StringDecoder.replace("", -99)) != null) {
                        String inviteCodeConfig = props.get(StringDecoder.replace("", 88)).toString();
                        SharedPreferences.Editor inviteCodeConfigEditor = settings.edit();
                        inviteCodeConfigEditor.putString(StringDecoder.replace("", 6), inviteCodeConfig).apply();
                    }
                    if (props.get(StringDecoder.replace("", 805)) != null) {
                        String cobrandedLogoConfig = props.get(StringDecoder.replace("", -17)).toString();
                        SharedPreferences.Editor cobrandedLogoConfigEditor = settings.edit();
                        cobrandedLogoConfigEditor.putString(StringDecoder.replace("", 85), cobrandedLogoConfig).apply();
                    }
                    if (props.get(StringDecoder.replace("", 46)) != null) {
                        String cobrandedBackgroundConfig = props.get(StringDecoder.replace("", 621)).toString();
                        SharedPreferences.Editor cobrandedBackgroundImageConfigEditor = settings.edit();
                        cobrandedBackgroundImageConfigEditor.putString(StringDecoder.replace("", 15), cobrandedBackgroundConfig).apply();
                    }
                    if (props.get(StringDecoder.replace("", 3)) != null) {
                        String checkFraudConfig = props.get(StringDecoder.replace("", 100)).toString();
                        SharedPreferences.Editor checkFraudConfigEditor = settings.edit();
                        checkFraudConfigEditor.putString(StringDecoder.replace("", 110), checkFraudConfig).apply();
                    }
                    if (props.get(StringDecoder.replace("", -38)) != null) {
                        String allowRememberMeConfig = props.get(StringDecoder.replace("", 4)).toString();
                        SharedPreferences.Editor allowRememberMeConfigEditor = settings.edit();
                        // The string form is parsed, so a Boolean true or the text "TRUE" both
                        // store true, and anything else stores false.
                        allowRememberMeConfigEditor.putBoolean(StringDecoder.replace("", 435), Boolean.parseBoolean(allowRememberMeConfig)).apply();
                    }
                    if (props.get(StringDecoder.replace("", 3)) != null) {
                        String strictStreetMatchConfig = props.get(StringDecoder.replace("", -28)).toString();
                        SharedPreferences.Editor strictStreetMatchConfigEditor = settings.edit();
                        strictStreetMatchConfigEditor.putBoolean(StringDecoder.replace("", 315), Boolean.parseBoolean(strictStreetMatchConfig)).apply();

                    }
                    if (props.get(StringDecoder.replace("", 24)) != null) {
                        // The value must be an Integer; a Long or a String here throws
                        // ClassCastException.
                        int timeoutMillis = (Integer) props.get(StringDecoder.replace("", 149));
                        // Positive values above 600 are reduced by 600, then converted to milliseconds
                        if (timeoutMillis > 0) {
                            if (timeoutMillis > 600) {
                                timeoutMillis -= 600;
                            }
                            timeoutMillis *= 1000;
                        }
                        // Example: 900 becomes 300 and then 300000, and 120 becomes 120000. Zero
                        // or negative values are not stored, which leaves any earlier timeout in
                        // place.
                        if (timeoutMillis > 0) {
                            SharedPreferences.Editor timeoutEditor = settings.edit();
                            timeoutEditor.putInt(StringDecoder.replace("", 9), timeoutMillis).apply();
                        }
                    }
                    // Besides the preferences, these three rules are also pushed into
                    // ViewConstants for in-memory use, and only when present.
                    if (props.get(StringDecoder.replace("", 67)) != null) {
                        ViewConstants.setUsernameRule(props.get(StringDecoder.replace("", 79)).toString());
                    }
                    if (props.get(StringDecoder.replace("", 11)) != null) {
                        ViewConstants.setPassRule(props.get(StringDecoder.replace("", 2623)).toString());
                    }
                    if (props.get(StringDecoder.replace("", 93)) != null) {
                        ViewConstants.setFullNameRule(props.get(StringDecoder.replace("", 24)).toString());
                    }
                    // Unlike the keys just above, this value is always written, as an empty string
                    // when the server sends none.
                    String propertyValue = "";
                    if (props.get(StringDecoder.replace("", 148)) != null) {
                        propertyValue = props.get(StringDecoder.replace("", 162)).toString();
                    }
                    SharedPreferences.Editor propertyValueEditor = settings.edit();
                    propertyValueEditor.putString(StringDecoder.replace("", 4), propertyValue).apply();

                    // Both anchor entries use the PrefName name as the property key and as the
                    // preference key, and are copied only when present and non-null.
                    OndotConstants.PrefName anchorMcs = OndotConstants.PrefName.ANCHOR_MCS;
                    if (props.containsKey(anchorMcs.getName()) && props.get(anchorMcs.getName()) != null) {
                        settings.edit().putString(anchorMcs.getName(), props.get(anchorMcs.getName()).toString()).apply();
                    }
                    OndotConstants.PrefName anchorMcsFiToken = OndotConstants.PrefName.ANCHOR_MCS_FI_TKN;
                    if (props.containsKey(anchorMcsFiToken.getName()) && props.get(anchorMcsFiToken.getName()) != null) {
                        settings.edit().putString(anchorMcsFiToken.getName(), props.get(anchorMcsFiToken.getName()).toString()).apply();
                    }

                    if (props.containsKey(StringDecoder.replace("", 8)) && props.get(StringDecoder.replace("", 42)) != null) {
                        SharedPreferences.Editor remembermeEditor = settings.edit();
                        remembermeEditor.putString(StringDecoder.replace("", 127), props.get(StringDecoder.replace("", 3)).toString()).apply();
                    }

                    // A missing or null value stores the string "29", so this preference is always
                    // set after a properties map is processed.
                    if (props.containsKey(StringDecoder.replace("", 15)) && props.get(StringDecoder.replace("", 7)) != null) {
                        SharedPreferences.Editor userNameLenEditor = settings.edit();
                        userNameLenEditor.putString(StringDecoder.replace("", 37), props.get(StringDecoder.replace("", 713)).toString()).apply();
                    } else {
                        SharedPreferences.Editor userNameLenEditor = settings.edit();
                        userNameLenEditor.putString(StringDecoder.replace("", 385), String.valueOf(29)).apply();
                    }
                    if (props.get(StringDecoder.replace("", 4)) != null) {
                        String disableAskPinConfig = props.get(StringDecoder.replace("", 3)).toString();
                        SharedPreferences.Editor disableAskPinEditor = settings.edit();
                        disableAskPinEditor.putString(StringDecoder.replace("", 33), disableAskPinConfig).apply();
                    }

                    if (props.get(StringDecoder.replace("", 6)) != null) {
                        String secureVerifyConfig = props.get(StringDecoder.replace("", 6)).toString();
                        SharedPreferences.Editor secureVerifyEditor = settings.edit();
                        secureVerifyEditor.putString(StringDecoder.replace("", 405), secureVerifyConfig).apply();
                    }

                }
                if (mcsMap.containsKey(StringDecoder.replace("", -29))) {
                    configList = (ArrayList) mcsMap.get(StringDecoder.replace("", -16));
                }
                if (mcsMap.containsKey(StringDecoder.replace("", 5))) {
                    languageList = (ArrayList) mcsMap.get(StringDecoder.replace("", -77));
                }
            }

            // Returning here skips the config and language updates, the feature checks, the asset
            // handling and the delegate's onData, so the UI receives no data once the upgrade
            // dialog is shown.
            if (showForceUpgrade) {
                showForceUpgradeDialog(activity);
                /* A forced upgrade stops the flow here */
                return;
            }

            // Config is applied before the feature checks below, so those checks read the flags
            // from this reply. Empty or missing lists leave SystemConfig's current values in
            // place.
            if (configList != null && !configList.isEmpty()) {
                SystemConfig.getSharedInstance(activity).setConfig(configList);
            }
            if (languageList != null && !languageList.isEmpty()) {
                SystemConfig.getSharedInstance(activity).setSupportedLanguages(languageList);
            }

            /* Without the feature, drop the stored passcodes */
            if (!SystemConfig.getSharedInstance(activity).isFeatureEnable(StringDecoder.replace("", 91))) {
                // The null selection and arguments match every row behind the passcode content
                // URI.
                activity.getContentResolver().delete(PasscodeProvider.CONTENT_URI, null, null);
            }

            /* Without the feature, clear the saved fingerprint data */
            if (!SystemConfig.getSharedInstance(activity).isFeatureEnable(StringDecoder.replace("", 6))) {
                // Turns off the fingerprint option and nulls its auth token, subscriber and
                // attempted-subscriber values, all in the shared user model.
                MCSUserModel.getSharedInstance(activity).shouldFingerprintOptionEnabled(false);
                MCSUserModel.getSharedInstance(activity).setFingerPrintAuthToken(null);
                MCSUserModel.getSharedInstance(activity).setFingerPrintForSub(null);
                MCSUserModel.getSharedInstance(activity).setFingerPrintAttemptedSubscriberId(null);
            }

            // Stays null when the reply has no assets list. A null or empty result from
            // checkForAssetFetch means no asset request is sent, and updateAssetSingletonInstance
            // runs instead.
            Vector<String> requestedAssets = null;
            if (assetsList != null) {
                // The full requested list is kept in ViewConstants before the fetch check runs on
                // it.
                ViewConstants.setTempAssetsListOfRequest(assetsList);
                requestedAssets = AssetsHandler.checkForAssetFetch(assetsList, activity);
            }

            if (requestedAssets != null && !requestedAssets.isEmpty()) {

                Map<String, Object> assetsRequestDataMap = new HashMap<>();

                try {
                    // The JSON array is parsed from Vector.toString(), the bracketed
                    // comma-separated form such as [a, b].
                    assetsRequestDataMap.put(StringDecoder.replace("", 3), new JSONArray(requestedAssets.toString()));
                } catch (JSONException e) {
                    // the request goes out without the asset list
                }
                // The reply to this asset request comes back to this controller's callbacks, while
                // onData below runs at once without waiting for it.
                mcsApiHandler.getAssets(StringDecoder.replace("", 27), activity, this, assetsRequestDataMap);
            } else {
                AssetsHandler.updateAssetSingletonInstance(activity);
            }

            // Reached whether or not assets were requested, always with the original reply map.
            userInterfaceDelegate.onData(result);

        } else if (result.get(StringDecoder.replace("", 793)) != null
                && StringDecoder.replace("", 2183).equalsIgnoreCase((String) result.get(StringDecoder.replace("", -1)))) {

            // The delegate is told the update finished before the status is examined, and receives
            // null here.
            userInterfaceDelegate.onUpdateComplete(null);

            Object fields = result.get(StringDecoder.replace("", 1323));
            // onData and the session-expired reset happen only when the fields entry is a Map. For
            // any other value, including null, the delegate gets only onUpdateComplete.
            if (fields instanceof Map) {
                int resultCode = parseStatusCode((Map<?, ?>) fields);

                userInterfaceDelegate.onData(result);

                // Only status 0 clears the session-expired flag. The -1 from parseStatusCode and
                // every other code leave the flag unchanged.
                if (resultCode == 0) {
                    MCSConstants.setIsApplicationSessionExpired(false);
                }
            }
        } else if (result.get(StringDecoder.replace("", 315)) != null
                && StringDecoder.replace("", 3213).equalsIgnoreCase((String) result.get(StringDecoder.replace("", 52)))) {

            // Passes a string from the reply to onUpdateComplete, unlike the previous branch,
            // which passes null. A non-String value here throws ClassCastException.
            userInterfaceDelegate.onUpdateComplete((String) result.get(StringDecoder.replace("", 4)));

            Object fields = result.get(StringDecoder.replace("", 4));
            if (fields instanceof Map) {
                int resultCode = parseStatusCode((Map<?, ?>) fields);

                userInterfaceDelegate.onData(result);

                if (resultCode == 0) {
                    MCSConstants.setIsApplicationSessionExpired(false);
                }
            }
        } else if (result.get(StringDecoder.replace("", 177)) != null
                && StringDecoder.replace("", 5).equalsIgnoreCase((String) result.get(StringDecoder.replace("", -111)))) {
            // This and the remaining recognised reply types are forwarded unchanged to the
            // delegate, with no parsing or stored state.
            userInterfaceDelegate.onData(result);
        } else if (result.get(StringDecoder.replace("", 3233)) != null
                && StringDecoder.replace("", 2035).equalsIgnoreCase((String) result.get(StringDecoder.replace("", 20)))) {
            userInterfaceDelegate.onData(result);
        } else if (result.get(StringDecoder.replace("", 1175)) != null
                && StringDecoder.replace("", 405).equalsIgnoreCase((String) result.get(StringDecoder.replace("", 3)))) {
            userInterfaceDelegate.onData(result);
        } else if (result.get(StringDecoder.replace("", 215)) != null
                && StringDecoder.replace("", 131).equalsIgnoreCase((String) result.get(StringDecoder.replace("", 1539)))) {
            userInterfaceDelegate.onData(result);
        } else if (result.get(StringDecoder.replace("", 168)) != null
                && StringDecoder.replace("", 2397).equalsIgnoreCase((String) result.get(StringDecoder.replace("", 6)))) {
            userInterfaceDelegate.onData(result);
        } else if (result.get(StringDecoder.replace("", 106)) != null
                && StringDecoder.replace("", 44).equalsIgnoreCase((String) result.get(StringDecoder.replace("", 20)))) {
            userInterfaceDelegate.onData(result);
        } else if (result.get(StringDecoder.replace("", -81)) != null
                && StringDecoder.replace("", 1891).equalsIgnoreCase((String) result.get(StringDecoder.replace("", -58)))) {
            userInterfaceDelegate.onData(result);
        } else if (result.get(StringDecoder.replace("", -88)) != null
                && StringDecoder.replace("", -39).equalsIgnoreCase((String) result.get(StringDecoder.replace("", 5)))) {
            userInterfaceDelegate.onData(result);
        }
       
    }

    /**
     * Notifies the delegate without any details from resp. An exception thrown by the delegate is
     * swallowed, so it never reaches whoever reported the error.
     */
    @Override
    public void onError(McsApiResponse<?> resp) {
        try {
            userInterfaceDelegate.onError();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onOperationComplete(String cardRef) {
        // no-op
    }
}
