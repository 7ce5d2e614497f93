/*
 * Provisions one card into the device's TapAndPay wallet through a chain of asynchronous steps
 * that share state in instance fields. onCreate reads the card details from the launching intent
 * and starts the chain: the active wallet ID is fetched, then the stable hardware ID, and both
 * feed the backend request built in requestProvision. The backend reply arrives in onData, which
 * stores an opaque payment card value in opc and calls pushTokenizeCard; the wallet's answer comes
 * back through onActivityResult. Outcomes are reported to the backend by reportProvisioningResult,
 * and backend failures end the activity with the OTHER_SERVER_ERROR result code.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tasks.Task;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.PushProvisioningViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PushProvisioningViewListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.pushprovisioning.OPCResponse;
import com.beltera.mcs.utils.IDIGoogleUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.SetPinPushResultHelper;
import com.beltera.mcs.utils.SystemConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This view is used for provisioning the currently active card in
 * the application directly to Google Pay. This acquire the provisioning data from back-end and call Google API to
 * perform the actual provisioning
 */
public class InAppPushProvisioningActivity extends BaseActivity implements PushProvisioningViewListener {

    /**
     * Request codes handed to TapAndPay calls; onActivityResult switches on them to tell the
     * wallet-creation, push-tokenize and manual-tokenize replies apart.
     */
    public static final int REQUEST_CODE_MANUAL_TOKENIZE = 100;
    public static final int REQUEST_CODE_PUSH_TOKENIZE = 101;
    public static final int REQUEST_CODE_SELECT_TKN = 102;
    public static final int REQUEST_CREATE_WALLET = 110;

    /**
     * Created in onCreate before any wallet call is made; pushTokenizeCard still checks it for
     * null before use.
     */
    private TapAndPayClient tapAndPayClient;
    public static final int REQUEST_CODE_PUSH_PROVISION_START = 200;

    /**
     * Built in buildUserInterface and used by reportProvisioningResult to forward the outcome when
     * sendResultEnabled is set.
     */
    private PushProvisioningViewController provisioningController;

    /**
     * State filled by the asynchronous steps: the card fields by onCreate, activeWalletId and
     * stableHardwareId by the TapAndPay callbacks, opc by onData and tokenId by the push-tokenize
     * result. opc and lastDigits start empty, so a missing value stays a non-null empty string.
     */
    private String opc = "", activeWalletId, stableHardwareId, lastDigits = "", tokenId, cardReferenceId, cardNetwork, cardDisplayName;
    /**
     * Read from the launching intent with default false. When true, results also go through the
     * provisioning controller, and onData keeps the activity open after the message-list response.
     */
    private boolean sendResultEnabled;
    /**
     * Returned as the activity result code when the backend response carries a failure, so the
     * caller can tell it apart from RESULT_OK and RESULT_CANCELED.
     */
    public static final int OTHER_SERVER_ERROR = 1017;

    /**
     * This is the main onCreate method for the class
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if(getIntent() != null) {
            
            // All card details come from intent extras; cardReferenceId is later sent in every
            // backend request map.
            cardReferenceId = getIntent().getStringExtra(StringDecoder.substring(5, ""));
            String last4digits = getIntent().getStringExtra(StringDecoder.substring(61, ""));
            // Keeps only the last four characters, e.g. an extra of "4000123412341234" gives
            // "1234"; a null or shorter value leaves lastDigits as the empty string.
            if (last4digits != null && last4digits.length() >= 4) {
                lastDigits = last4digits.substring(last4digits.length()-4);
            }
            String paymentProduct = getIntent().getStringExtra(StringDecoder.substring(2655, ""));
            String cardNo = getIntent().getStringExtra(StringDecoder.substring(3, ""));
            // The display name the wallet shows is the card type looked up from the product and
            // card number, then a space and the last digits, for example "<type> 1234".
            cardDisplayName = AssetsSingleton.getCardType(getApplicationContext(), paymentProduct, cardNo) + " " + lastDigits;
            cardNetwork = getIntent().getStringExtra(StringDecoder.substring(627, ""));
            sendResultEnabled = getIntent().getBooleanExtra(StringDecoder.substring(561, ""),false);
        }

        // The cast selects the Activity overload of TapAndPay.getClient.
        tapAndPayClient = TapAndPay.getClient((Activity)this);

        // The dialog stays up across the whole asynchronous chain and is dismissed in
        // onActivityResult.
        showLoadingDialog(this);
        // Starts the chain; the next step, fetchStableHardwareId, runs only from the wallet ID
        // callback on success.
        fetchActiveWalletId();
    }

    /**
     * This method builds the UI
     */
    @Override
    public void buildUserInterface() {
        try {
            // Creates the controller that reportProvisioningResult uses when sendResultEnabled is
            // set.
            provisioningController = new PushProvisioningViewController(this,this);
        } catch (ArrayIndexOutOfBoundsException aioobe) {
        }
    }

    /**
     * This mehod is used to handle the onActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, whatever its request code, closes the loading dialog first.
        dismissLoadingDialog();
        switch (requestCode) {
            case REQUEST_CODE_PUSH_TOKENIZE:
                switch (resultCode) {
                    // A successful push-tokenize stores the new token against the wallet ID and
                    // last digits, returns it to the caller as the activity result, and reports
                    // success to the backend.
                    case Activity.RESULT_OK:
                        tokenId = data.getStringExtra(StringDecoder.substring(3127, ""));
                        this.logger.debug("", StringDecoder.substring(106, "") + tokenId);
                        PushProvisioningHelper.insertCardInfoIntoDatabase(getApplicationContext(), activeWalletId, lastDigits, tokenId);
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.substring(21, ""),tokenId);
                        // setResult only records the result; the caller receives it when a later
                        // finish() call closes the activity.
                        this.setResult(Activity.RESULT_OK, intent);
                        this.reportProvisioningResult(StringDecoder.substring(60, ""), StringDecoder.substring(851, ""), activeWalletId, tokenId);
                        return;
                    // Cancellation and unexpected result codes report the numeric code as a string
                    // and pass no token reference.
                    case Activity.RESULT_CANCELED:
                        this.logger.error("", StringDecoder.substring(66, ""));
                        this.reportProvisioningResult(Integer.toString(resultCode), StringDecoder.substring(82, ""), activeWalletId, null);
                        return;
                    default:
                        this.logger.error("", StringDecoder.substring(6, "") + resultCode);
                        this.reportProvisioningResult(Integer.toString(resultCode), StringDecoder.substring(135, ""), activeWalletId, null);
                        return;
                }
            // Manual-tokenize results are reported but not returned to the caller; result codes
            // other than RESULT_OK and RESULT_CANCELED are ignored.
            case REQUEST_CODE_MANUAL_TOKENIZE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        String tokenReferenceId = data.getStringExtra(StringDecoder.substring(3, ""));
                        this.logger.debug("", StringDecoder.substring(1357, "") + tokenReferenceId);
                        this.reportProvisioningResult(StringDecoder.substring(78, ""), StringDecoder.substring(183, ""), activeWalletId, tokenId);
                        return;
                    case Activity.RESULT_CANCELED:
                        this.logger.error("", StringDecoder.substring(57, ""));
                        this.reportProvisioningResult(Integer.toString(resultCode), StringDecoder.substring(64, ""), activeWalletId, null);
                        return;
                    default:
                        return;
                }
            case REQUEST_CREATE_WALLET:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        this.logger.debug("", StringDecoder.substring(6, ""));
                        break;
                    case Activity.RESULT_CANCELED:
                        this.logger.error("", StringDecoder.substring(3, ""));
                        this.reportProvisioningResult(Integer.toString(resultCode), StringDecoder.substring(155, ""), activeWalletId, null);
                        break;
                    default:
                        this.logger.error("", StringDecoder.substring(46, "") + resultCode);
                        this.reportProvisioningResult(Integer.toString(resultCode), StringDecoder.substring(4, ""), activeWalletId, null);
                        break;
                }
                // Each of the three wallet-creation outcomes ends the activity after it has been
                // logged or reported.
                this.finish();
                return;
            default:
                return;
        }
    }

    private void onActiveWalletIdResult(Task<String> task) {
        // On success the wallet ID is stored and the hardware ID fetch starts, so requestProvision
        // runs only after this step has succeeded.
        if (task.isSuccessful()) {
            activeWalletId = task.getResult();
            this.logger.debug("", StringDecoder.replace("", 5) + activeWalletId);
            this.fetchStableHardwareId();
        } else {
            // The task failure is cast to ApiException to read its status code; the activity
            // finishes on any failure, after launching wallet creation when that code is 15002.
            ApiException apiException = (ApiException) task.getException();
            this.logger.debug("", StringDecoder.replace("", 2013) + apiException.getStatusCode());
            // no active wallet yet: create one
            if(apiException.getStatusCode() == 15002) {
                this.logger.debug("", StringDecoder.replace("", 615));
                this.startWalletCreation();
            }
            this.finish();
        }
    }

    private void fetchActiveWalletId() {
        try {
            // The listener receives both successful and failed tasks, so onActiveWalletIdResult
            // handles both branches.
            tapAndPayClient.getActiveWalletId().addOnCompleteListener(val->onActiveWalletIdResult(val));
        } catch (ArrayIndexOutOfBoundsException aioobe) {
        }
    }

    private void startWalletCreation() {
        this.logger.debug("", StringDecoder.replace("", 73));
        // The outcome arrives in onActivityResult under REQUEST_CREATE_WALLET.
        tapAndPayClient.createWallet(this, REQUEST_CREATE_WALLET);
    }

    private void onStableHardwareIdResult(Task<String> task) {
        if (task.isSuccessful()) {
            stableHardwareId = task.getResult();
            this.logger.debug("", StringDecoder.replace("", 265) + stableHardwareId);
            // The wallet ID, hardware ID, mapped payment network, a PAN reference from the intent
            // and the display name are combined into a pass-through payload for the backend.
            String network = IDIGoogleUtils.getPaymentNetwork(cardNetwork);
            Intent intent = getIntent();
            String panReferenceId = intent.getStringExtra(StringDecoder.replace("", 58));
            String opaquePan = IDIGoogleUtils.generatePassThruFromApp(activeWalletId, stableHardwareId, network, panReferenceId, cardDisplayName);
            // Arguments are passed by position: the hardware ID fills opcData, a fixed value fills
            // cardRef, the wallet ID fills deviceToken and the generated payload fills
            // deviceScore, and requestProvision stores each under its own key in the addInfo map.
            this.requestProvision(stableHardwareId, StringDecoder.replace("", -17), activeWalletId, opaquePan);
        } else {
            // A failure here is only logged, and no backend request is sent.
            ApiException apiException = (ApiException) task.getException();
            this.logger.error("", StringDecoder.replace("", 155) + apiException.getStatusCode());
        }
    }

    private void fetchStableHardwareId() {
        try {
            tapAndPayClient.getStableHardwareId().addOnCompleteListener(val->onStableHardwareIdResult(val));
        } catch (ArrayIndexOutOfBoundsException aioobe) {
        }
    }

    private void pushTokenizeCard() {
        // Both values stay 0 unless cardNetwork matches one of two names, which set both to 4 or
        // both to 3.
        int tspProvider = 0;
        int network = 0;
        // opc holds the value taken from the backend response in onData; getBytes uses the
        // platform default charset.
        byte[] opcConv = opc.getBytes();
        if (cardNetwork.equals(StringDecoder.replace("", 4))) {
            tspProvider = 4;
            network = 4;
        } else if (cardNetwork.equals(StringDecoder.replace("", 225))) {
            tspProvider = 3;
            network = 3;
        }
        // The request carries the OPC bytes, network, token service provider, display name and
        // last digits; the wallet answers in onActivityResult under REQUEST_CODE_PUSH_TOKENIZE.
        PushTokenizeRequest request = new PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(opcConv)
                .setNetwork(network)
                .setTokenServiceProvider(tspProvider)
                .setDisplayName(cardDisplayName)
                .setLastDigits(lastDigits)
                .build();
        if (tapAndPayClient != null) {
            tapAndPayClient.pushTokenize((Activity)this, request, REQUEST_CODE_PUSH_TOKENIZE);
        }
    }

    /**
     * Sends each provisioning outcome to the backend through the cards controller, with the card
     * reference, device model, error code and description, wallet ID and, when present, the token
     * reference; when sendResultEnabled is set, the same outcome also goes to the provisioning
     * controller.
     */
    private void reportProvisioningResult(String errorCode, String errorDes, String walletId, String tokenReferenceId) {
        // The inherited controller is created lazily here, in requestData and in requestProvision,
        // so whichever of them runs first sets it up.
        if(this.controller == null){
            this.controller = new CardsViewController(this,this);
        }
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put(StringDecoder.replace("", 50), this.cardReferenceId);
        reqMap.put(StringDecoder.replace("", 6), StringDecoder.replace("", 17));
        reqMap.put(StringDecoder.replace("", 5), StringDecoder.replace("", 901));
        reqMap.put(StringDecoder.replace("", 201), OnDotApiUtils.getDeviceModelName());
        reqMap.put(StringDecoder.replace("", 1305), errorCode);
        reqMap.put(StringDecoder.replace("", 215), errorDes);
        reqMap.put(StringDecoder.replace("", 6), walletId);
        // Failure paths pass null, so the token key is left out of their reports.
        if (tokenReferenceId != null) {
            reqMap.put(StringDecoder.replace("", -33), tokenReferenceId);
        }
        this.controller.requestData(StringDecoder.replace("", 189), reqMap);
        if (sendResultEnabled) {
            // The provisioning controller signals delivery through
            // onSendProvisioningResultSuccess, which finishes the activity.
            this.provisioningController.sendProvisioningResult(errorCode, errorDes, walletId, StringDecoder.replace("", 21), tokenReferenceId, cardNetwork);
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
            // dismissLoadingView has an empty body here, so this call changes nothing on this
            // screen; the dialog itself is closed by dismissLoadingDialog.
            dismissLoadingView();
        } catch (ArrayIndexOutOfBoundsException aioobe) {
        }
    }

    @Override
    public void dismissLoadingView() {
    }

    /**
     * This and the other listener callbacks with empty bodies leave those events unhandled on this
     * screen.
     */
    @Override
    public void handleDcsError(Activity activity, ErrorType errorType, String centralPageUrl, boolean isSessionRelated) {

    }

    @Override
    public void showLoadingView(Activity activity) {
    }

    @Override
    public void showToastMessage(String toastMessage) {
    }

    @Override
    public void showMessageDialog(Activity activity, String message, String title) {
    }

    @Override
    public void onPushProvisioningSuccess(String opcData) {
    }

    @Override
    public void onSendProvisioningResultSuccess() {
        // Closes the screen once the provisioning controller confirms the result was delivered.
        this.finish();
    }

    @Override
    public void onGetCardRefIdSuccess(String cardRefId) {
    }

    @Override
    public void requestData() {
        // Only makes sure the controller exists; requests are sent from requestProvision and
        // reportProvisioningResult.
        if(this.controller == null){
            this.controller = new CardsViewController(this,this);
        }
    }

    /**
     * This callback method is invoked to handle the response from the back end.
     */
    @Override
    public void onData(Map<String, Object> data) {
        //check if data is valid
        if(data == null) return;

        //get the referring URL
        String referringURL = "";
        // The referring URL tells which earlier request this response answers and selects the
        // branch below; it stays empty when the key is absent.
        if(data.containsKey(StringDecoder.replace("", 1)))
            referringURL = (String)data.get(StringDecoder.replace("", 37));


        //check if its for session expiry
        if(referringURL.equalsIgnoreCase(StringDecoder.replace("", 6))) {
            // Hands session recovery to the base class, and nothing else in this response is
            // processed.
            this.callRequiredApisOnAppResumeFromBackground(false);
            return;
        }

        //responses of these requests need no handling here
        if(referringURL.equals(StringDecoder.replace("", -57)) ||
                referringURL.equalsIgnoreCase(StringDecoder.replace("", 5)) ||
                referringURL.equalsIgnoreCase(StringDecoder.replace("", 6)) ) {
            return;
        }

        // A response without a map under the response key ends here with nothing done.
        Object responseData = data.get(StringDecoder.replace("", 23));
        Map dataMap = responseData instanceof Map ? (Map) responseData : null;
        if(dataMap == null) {
            return;
        }

        String des = "";
        int code = -1;
        try {
            // code keeps -1 unless a value is parsed here, and -1 sends the response to the error
            // result at the end.
            code = Integer.parseInt(dataMap.get(StringDecoder.replace("", 4)).toString());
            // The description comes either from a displayable message looked up by the error code,
            // filled with dynamic text when the placeholder key and marker are present, or from
            // the raw message in the map; otherwise it stays empty.
            if (dataMap.containsKey(StringDecoder.replace("", -9)) && dataMap.get(StringDecoder.replace("", 4)) != null) {
                Object errorCode = dataMap.get(StringDecoder.replace("", 13));
                des = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), errorCode.toString(), null);
                if (dataMap.containsKey(StringDecoder.replace("", 6)) && des.contains(StringDecoder.replace("", 6))) {
                    des = AssetsSingleton.getDynamicMessageText(des, dataMap.get(StringDecoder.replace("", 2597)));
                }
            } else if (dataMap.containsKey(StringDecoder.replace("", 22)) && dataMap.get(StringDecoder.replace("", 4)) != null) {
                des = dataMap.get(StringDecoder.replace("", 83)).toString();
            }
        } catch(ClassCastException cce) {
            this.logger.error("",cce.toString());
        }

        //check if [data] contains list of messages or not
        if(referringURL.equals(StringDecoder.replace("", 4))) {
            List<HashMap<String, String>> messages = (List<HashMap<String, String>>) data.get(StringDecoder.replace("", 3));
            HashMap<String, String> serverMessage = null;
            // Only the last map in the list is kept, e.g. with three messages the third is used;
            // an empty list leaves serverMessage null and skips the PIN data.
            for(HashMap<String, String> message : messages)
                serverMessage = message;

            if (serverMessage != null) {
                String otpSettingsId = "";
                String pinTypeId = "";
                String challengeType = "";

                if (serverMessage.containsKey(StringDecoder.replace("", 83))) {
                    otpSettingsId = serverMessage.get(StringDecoder.replace("", 387));
                }
                if (serverMessage.containsKey(StringDecoder.replace("", 159))) {
                    pinTypeId = serverMessage.get(StringDecoder.replace("", 561));
                }
                if (serverMessage.containsKey(StringDecoder.replace("", 124))) {
                    challengeType = serverMessage.get(StringDecoder.replace("", 759));
                }
                // Each missing key leaves its value as the empty string when it is passed to
                // SetPinPushResultHelper.
                SetPinPushResultHelper.getInstance().setPinOTPData(otpSettingsId,pinTypeId,challengeType);
            }
            // With sendResultEnabled set, the activity stays open here.
            if(!this.sendResultEnabled) {
                this.finish();
            }
            return;
        }

        // The status code chooses the branch: -1 or 2 fall through to the error result below, 0
        // with the provisioning URL leads to tokenization, and any other code, e.g. 5, returns
        // with nothing done.
        if (code != -1 && code != 2) {
            //on success, read the OPC and start the push provisioning
            if (code == 0 && referringURL.equals(StringDecoder.replace("", 5))) {
                List<HashMap<String, String>> messages = (List<HashMap<String, String>>) data.get(StringDecoder.replace("", 139));
                HashMap<String, String> serverMessage = null;
                // The same last-element rule applies: the final message in the list supplies the
                // OPC.
                for(HashMap<String, String> message : messages)
                    serverMessage = message;

                if (serverMessage != null) {
                    // A non-empty payload is parsed into an OPCResponse; otherwise a
                    // network-specific key is read directly for either of the two known
                    // cardNetwork values.
                    String opcPayload = serverMessage.get(StringDecoder.replace("", 12));
                    if (!TextUtils.isEmpty(opcPayload)) {
                        OPCResponse opcResponse = IDIGoogleUtils.parseOPCResponse(opcPayload);
                        if (opcResponse != null) {
                            opc = opcResponse.getOpc();
                            this.logger.error("", StringDecoder.replace("", -14));
                        }
                    } else if (cardNetwork.equals(StringDecoder.replace("", 6))) {
                        if (serverMessage.containsKey(StringDecoder.replace("", 36))) {
                            opc = serverMessage.get(StringDecoder.replace("", 179));
                        }
                    } else if (cardNetwork.equals(StringDecoder.replace("", 123))) {
                        if (serverMessage.containsKey(StringDecoder.replace("", 164))) {
                            opc = serverMessage.get(StringDecoder.replace("", 201));
                        }
                    }
                    this.logger.error("", StringDecoder.replace("", -58));
                    // Tokenization starts only with a non-empty OPC; when the OPC is empty or no
                    // message exists, a toast is shown and the activity stays open.
                    if (!TextUtils.isEmpty(opc)) {
                        this.pushTokenizeCard();
                        return;
                    }
                }
                this.showToast(StringDecoder.replace("", 195), false);
            }
            return;
        }

        //report the error to the caller and close
        boolean featureEnable = SystemConfig.getSharedInstance(getApplicationContext()).isFeatureEnable(StringDecoder.replace("", 3));
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.replace("", 75), des);
        intent.putExtra(StringDecoder.replace("", 63), featureEnable);
        this.setResult(OTHER_SERVER_ERROR, intent);
        this.finish();
    }

    /**
     * this method initiates the network call
     */
    public void requestProvision(String opcData, String cardRef, String deviceToken, String deviceScore) {
        if(this.controller == null){
            this.controller = new CardsViewController(this,this);
        }

        // Builds the request body: a top-level map with the card reference and two fixed entries,
        // plus a nested addInfo map holding the app name from resources and the four arguments;
        // the reply comes back through onData.
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.substring(58, ""), cardReferenceId);
        map.put(StringDecoder.substring(-1, ""), StringDecoder.substring(45, ""));
        map.put(StringDecoder.substring(-7, ""), StringDecoder.substring(6, ""));

        Map<String, Object> addInfo = new HashMap<>();
        addInfo.put(StringDecoder.substring(663, ""), getString(R.string.app_pushprovisioning_visa_appname));
        addInfo.put(StringDecoder.substring(175, ""), opcData);
        addInfo.put(StringDecoder.substring(4, ""), cardRef);
        addInfo.put(StringDecoder.substring(-7, ""), deviceToken);
        addInfo.put(StringDecoder.substring(1197, ""), deviceScore);
        map.put(StringDecoder.substring(4, ""), addInfo);


        String url = StringDecoder.substring(3, "");
        this.controller.requestData(url,map);
    }
}
