/*
 * Submits a card for registration, card adding or wallet provisioning to the
 * UserRegistrationController. The state is read from whichever intent extra holds a
 * RegistrationState, and it decides the title and whether the card number field is shown. On
 * submit the request map gets the typed card number when the field is used, then every intent
 * extra, and is sent under the state's enum name. The next non-null data to arrive after a submit
 * sets RESULT_OK and closes the screen.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.UserRegistrationController;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers a card with the user: adds a card to the account, or takes a card through the
 * provisioning of a wallet (in-app or PayPal). The caller passes the {@link RegistrationState} as
 * an extra; the card's details travel with the request.
 */
public class UserRegistrationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The constant's name is the request name sent to the controller, so renaming a constant
     * changes the request.
     */
    public enum RegistrationState {
        REGISTRATION,
        ADD_CARD,
        IN_APP_PROVISION,
        PAYPAL_PROVISION
    }

    public static final String EXTRA_REGISTRATION_STATE = "registrationState";
    private static final String REQUEST_CARD_NUMBER = "cardNumber";

    /**
     * ADD_CARD is used when the intent carries no state.
     */
    private RegistrationState registrationState = RegistrationState.ADD_CARD;
    private TextView titleView;
    private TextView messageView;
    private EditText cardNumberField;
    /**
     * Set on submit and cleared by the first data that follows, so only a reply to a submit closes
     * the screen.
     */
    private boolean submitted;

    /** The intent that opens the screen to add a card. */
    public static Intent getAddCardLaunchIntent(Context context) {
        Intent intent = new Intent(context, UserRegistrationActivity.class);
        // The enum is Serializable, so it travels as a Serializable extra that
        // readRegistrationState can find.
        intent.putExtra(EXTRA_REGISTRATION_STATE, RegistrationState.ADD_CARD);
        return intent;
    }

    /** The state the caller passed; callers put it under keys of their own, so any extra of the type counts. */
    static RegistrationState readRegistrationState(Intent intent) {
        // A null intent or no extras gives ADD_CARD; with several state extras, the first one met
        // in the key set's order wins.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Serializable value = extras.getSerializable(key);
                if (value instanceof RegistrationState) {
                    return (RegistrationState) value;
                }
            }
        }
        return RegistrationState.ADD_CARD;
    }

    @Override
    public void buildUserInterface() {
        registrationState = readRegistrationState(getIntent());
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_card_user_registration, null);
        setMainContent(layout);

        titleView = findViewById(R.id.registration_title);
        messageView = findViewById(R.id.registration_message);
        cardNumberField = findViewById(R.id.registration_card_number);
        Button submitButton = findViewById(R.id.registration_submit);
        submitButton.setOnClickListener(this);

        // Both provisioning states hide the card number field; REGISTRATION and ADD_CARD show it.
        boolean provisioning = registrationState == RegistrationState.IN_APP_PROVISION
                || registrationState == RegistrationState.PAYPAL_PROVISION;
        // The same title resource is used for the title view and the title bar.
        int title = provisioning ? R.string.app_registration_provisionTitle_text : R.string.app_registration_addCardTitle_text;
        titleView.setText(title);
        setTitleBar(true, false, false, getString(title));
        setVisibility(!provisioning, cardNumberField);
        setVisibility(false, messageView);
    }

    @Override
    public void requestData() {
        if (controller == null) {
            // Only builds the controller and sends nothing; onClick calls this before each send so
            // the controller is never null there.
            controller = new UserRegistrationController(this, this, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.registration_submit) {
            return;
        }
        Map<String, Object> request = new HashMap<>();
        if (registrationState == RegistrationState.ADD_CARD || registrationState == RegistrationState.REGISTRATION) {
            // Spaces are removed, so "1234 5678" is sent as "12345678".
            String cardNumber = cardNumberField.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(cardNumber)) {
                messageView.setText(R.string.app_registration_enterCardNumber_text);
                setVisibility(true, messageView);
                return;
            }
            request.put(REQUEST_CARD_NUMBER, cardNumber);
        }
        Bundle extras = getIntent().getExtras();
        // Every intent extra is copied after the card number, so an extra under the key
        // "cardNumber" would replace the typed number, and the state extra itself is sent too.
        if (extras != null) {
            for (String key : extras.keySet()) {
                request.put(key, extras.get(key));
            }
        }
        requestData();
        // The flag is set before the request goes out, so even data that arrives during the call
        // is matched to this submit.
        submitted = true;
        setVisibility(false, messageView);
        controller.requestData(registrationState.name(), request);
    }

    @Override
    public void onData(Map<String, Object> data) {
        super.onData(data);
        if (submitted && data != null) {
            // The flag is cleared first, so the screen finishes only once.
            submitted = false;
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
