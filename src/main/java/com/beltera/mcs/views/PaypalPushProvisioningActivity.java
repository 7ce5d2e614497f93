/*
 * Lets the user enter an email address for the card shown, then sends it through a
 * CardsViewController request together with the email passed in the launch intent. When onData
 * reports the expected status, it saves the returned provisioning token and opens the returned
 * link in a Custom Tab. The activity finishes with RESULT_OK once an intent carries a non-empty
 * card reference extra, whether at creation or through onNewIntent. The result returns the email,
 * the token and that reference. The card row is drawn in buildUserInterface from launch extras,
 * and the action button's clicks reach handleOnSubmit, which validates the field before any
 * request is made.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PayPalPushProvisioningHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaypalPushProvisioningActivity extends BaseActivity implements ConnectorResponseListener, View.OnClickListener {

    public static final String LINK = "";
    public static final String CODE = "";
    public static final String OP_ID = "";
    public static final String CARD_REFERENCE_ID = "";
    public static final String REFERRAL_ID = "";

    public static final int REQUEST_CODE_PUSH_PROVISION_START = 300;

    private EditText emailInput;
    private String email;
    /**
     * Set only in onData from the first operation, so it stays null if the activity finishes
     * before a matching response arrives.
     */
    private String provisioningToken;
    private String cardReferenceId;
    /**
     * Assigned in buildUserInterface just before updateCardView reads it for the card type lookup.
     */
    private String issuerCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) return;

        // This email comes from the launch intent, not from the text field; it is kept for the
        // request body and the result, while the typed address is sent separately.
        String email = intent.getStringExtra(StringDecoder.replace("", 3));
        this.email = email;
        // The lookup runs after super.onCreate, so the layout holding txtEmail must already be in
        // place by then or the listener call below fails.
        emailInput = findViewById(R.id.txtEmail);
        emailInput.addTextChangedListener(new OnDotAppUtils.CustomTextWatcher(this,emailInput));

        // Running this at creation as well as in onNewIntent means an intent that already carries
        // a card reference closes the activity straight away.
        handleIntent(getIntent());
    }

    @Override
    public void onResponse(Map<String, Object> meta, Map<String, Object> data) {

    }

    @Override
    public void onData(Map<String, Object> data) {
        if (data == null) return;

        Object linksObject = data.get(StringDecoder.replace("", 4));
        // A non-map value becomes null here and is passed on as is to the message lookup below.
        Map<String, Object> links = linksObject instanceof Map ? (Map<String, Object>) linksObject : null;
        ArrayList<LinkedHashMap<String, Object>> operations = (ArrayList<LinkedHashMap<String, Object>>) data.get(StringDecoder.replace("", 6));
        Object status = data.get(StringDecoder.replace("", 62));
        String operationStatus = StringDecoder.replace("", 945);

        // Only a status equal to the decoded constant is acted on; any other status returns with
        // nothing shown.
        if (status.equals(operationStatus)) {
            // With no operations there is no link to open, so the message derived from links is
            // shown as a toast when it is non-empty.
            if (operations.isEmpty()) {
                String messageFromResponseData = AssetsSingleton.getSharedInstance().getMessageFromResponseData(this, links);
                if (!TextUtils.isEmpty(messageFromResponseData)){
                    showToast(messageFromResponseData,false);
                }
                return;
            }
            // Only the first operation is used, and both values are read with toString, so both
            // keys must be present in it.
            Map<String, Object> response = operations.get(0);
            String link = response.get(StringDecoder.replace("", 1)).toString();
            provisioningToken = response.get(StringDecoder.replace("", 819)).toString();
            // The token is saved with the launch email before the link opens in a Custom Tab.
            PayPalPushProvisioningHelper.getInstance().savePayPalProvisioningInfo(this, email, provisioningToken);
            new androidx.browser.customtabs.CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(link));
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    @Override
    public void onOperationComplete(String operation) {

    }

    @Override
    public void requestData() {
        // Created lazily; submitRequest makes the same check, so either path can run first.
        if (controller == null) {
            controller = new CardsViewController(this, this);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(2451, ""));
        // Without an inflater no content or title bar is set up.
        if (inflater == null) return;

        View myCards = inflater.inflate(R.layout.activity_paypal_provisioning, null);
        setMainContent(myCards);
        setTitleBar(true, true, false, getString(R.string.landing_page_digital_wallet_title));
        // The left icon moves focus forward to the card row and is announced after the title text.
        mIconLeft.setNextFocusForwardId(R.id.row_card_summary);
        mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);

        Intent intent = getIntent();
        String nameOnCard = intent.getStringExtra(StringDecoder.substring(92, ""));
        String productId = intent.getStringExtra(StringDecoder.substring(103, ""));
        String cardDescription = intent.getStringExtra(StringDecoder.substring(132, ""));
        String cardNumber = intent.getStringExtra(StringDecoder.substring(5, ""));
        // The extra read into cardNumber is kept as issuerCode and must be set before
        // updateCardView passes it to getCardType.
        issuerCode = cardNumber;
        updateCardView(nameOnCard, cardDescription, productId);

        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setOnClickListener(this);

    }

    private void updateCardView(String nameOnCard, String cardDescription, String productId) {
        TextView cardNumber = findViewById(R.id.txtCardNumber);

        String contentDescription = cardDescription;

        // Without nameOnCard the number view keeps its layout text and the content description
        // falls back to cardDescription alone.
        if (nameOnCard != null) {
            String cardNumberWithMask = OnDotAppUtils.getDisplayCrdNo(nameOnCard, 4);
            String cardType = AssetsSingleton.getCardType(getApplicationContext(), productId, issuerCode);
            String cardNumberFormatted = new StringBuilder().append(cardType).append(getString(R.string.app_card_number_prefix_text)).append(cardNumberWithMask).toString();
            cardNumber.setText(cardNumberFormatted);

            // Spoken form: description, separator, card type, the ending-in text, then the masked
            // value split by commas through AtmCardEndingNumber.
            String cardNameFormatted = new StringBuilder().append(cardDescription).append(StringDecoder.substring(5, "")).append(cardType).append(getString(R.string.app_global_placeholderEndingIn_text)).append(AtmCardEndingNumber.getCommaSeparatedString(cardNumberWithMask)).toString();
            contentDescription = cardNameFormatted;
        }

        OnDotAppUtils.animateCardHolderName(this,cardDescription,(ViewFlipper) findViewById(R.id.vfUserNames),null,true);
        findViewById(R.id.vfData).setContentDescription(new StringBuilder().append(getString(R.string.app_cardrow_content_description)).append(contentDescription).toString());
    }

    public void handleOnSubmit(View view) {

        // Nothing is sent on failure, because validateEmail has already put the field into its
        // error style.
        if (validateEmail()) {
            String input = emailInput.getText().toString();
            submitRequest(input);
        }
    }

    @Override
    public void onClick(View view) {
        handleOnSubmit(view);
    }

    private void submitRequest(String input) {
        if (controller == null) {
            controller = new CardsViewController(this, this);
        }
        // The launch email and the typed address go under two decoded keys; this activity was
        // given to the controller as both constructor arguments.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put(StringDecoder.replace("", 11), email);
        bodyMap.put(StringDecoder.replace("", 3339), input);
        controller.requestData(StringDecoder.replace("", 135), bodyMap);
    }

    private boolean validateEmail() {
        String input = emailInput.getEditableText().toString();
        // Empty and malformed input both get the same error message and style.
        if (input.length() > 0) {
            if (isValidEmail(input)) {
                return true;
            } else {
                OnDotAppUtils.setErrorStyleForInput(this, emailInput, getString(R.string.app_global_enterValidEmail_text), true);
                return false;
            }
        } else {
            OnDotAppUtils.setErrorStyleForInput(this, emailInput, getString(R.string.app_global_enterValidEmail_text), true);
            return false;
        }
    }

    private boolean isValidEmail(CharSequence emailToValidate) {
        return !TextUtils.isEmpty(emailToValidate) && Patterns.EMAIL_ADDRESS.matcher(emailToValidate).matches();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Finish with the result once a card reference id has arrived.
        cardReferenceId = intent.getStringExtra(StringDecoder.substring(9, ""));
        // A missing or empty extra leaves the activity open and waiting.
        if (!TextUtils.isEmpty(cardReferenceId)) {
            finishWithResult();
        }

    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The token slot is null if onData never stored one; the reference comes from the latest
        // handled intent.
        intent.putExtra(StringDecoder.substring(4, ""), email);
        intent.putExtra(StringDecoder.substring(153, ""), provisioningToken);
        intent.putExtra(StringDecoder.substring(36, ""), cardReferenceId);
        setResult(RESULT_OK, intent);
        finish();

    }
}
