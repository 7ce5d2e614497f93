/*
 * Builds one screen in two modes from the intent's references. With no distinct shared-user
 * reference it shows the name and email fields and an invite button; otherwise it hides the fields
 * and shows a remove button. The mode is stored as the submit button's tag, and onClick reads it
 * to build the request map sent through the controller under MANAGE_CARD_DELEGATE. onData closes
 * the screen with RESULT_OK only when the response's status code is 0, and onError only dismisses
 * the loading dialog, leaving the screen open for another try.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.CardDelegateViewController;

import java.util.HashMap;
import java.util.Map;

/**
 * Invites a user to share a card (opened from the shared users list with the card), or, opened
 * with a shared user's reference, removes that user. On success the screen closes with RESULT_OK
 * and the list reloads.
 */
public class AddSharedCardUser extends BaseActivity implements View.OnClickListener {
    /** The extras ShareCardUsersListActivity puts: the card, and a shared user's reference to review. */
    static final String EXTRA_CARD_REFERENCE_ID = "";
    static final String EXTRA_SHARED_CARD_REFERENCE_ID = "";
    /** The request sent to the card server. */
    static final String KEY_CARD_REFERENCE_ID = "cardReferenceId";
    static final String KEY_SHARED_CARD_REFERENCE_ID = "sharedCardReferenceId";
    static final String KEY_NAME = "name";
    static final String KEY_EMAIL = "email";
    static final String KEY_ACTION = "action";
    static final String ACTION_INVITE = "invite";
    static final String ACTION_REMOVE = "remove";

    private String cardReferenceId;
    private String sharedCardReferenceId;
    private EditText nameInput;
    private EditText emailInput;

    @Override
    public void buildUserInterface() {
        setMainContent(LayoutInflater.from(this).inflate(R.layout.layout_add_shared_card_user, null));
        Intent intent = getIntent();
        cardReferenceId = intent.getStringExtra(EXTRA_CARD_REFERENCE_ID);
        sharedCardReferenceId = intent.getStringExtra(EXTRA_SHARED_CARD_REFERENCE_ID);
        // Remove mode needs a non-empty shared reference that differs from the card's own; a
        // missing, empty or equal one falls back to invite mode.
        boolean review = !TextUtils.isEmpty(sharedCardReferenceId) && !sharedCardReferenceId.equals(cardReferenceId);

        setTitleBar(true, true, false, getString(R.string.app_cards_addSharedUserTitle_text));
        nameInput = findViewById(R.id.shared_user_name);
        emailInput = findViewById(R.id.shared_user_email);
        Button submit = findViewById(R.id.shared_user_submit);
        submit.setText(review ? R.string.mz_shared_user_remove : R.string.mz_shared_user_invite);
        // The tag carries the mode to onClick, so the click handler does not have to work it out
        // again from the references.
        submit.setTag(review ? ACTION_REMOVE : ACTION_INVITE);
        nameInput.setVisibility(review ? View.GONE : View.VISIBLE);
        emailInput.setVisibility(review ? View.GONE : View.VISIBLE);
        submit.setOnClickListener(this);
    }

    @Override
    public void requestData() {
        // The controller is created lazily and only once; onClick calls this before every request,
        // so controller is set by the time the request is sent.
        if (controller == null) {
            controller = new CardDelegateViewController(this, this);
        }
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> data = new HashMap<>();
        // Both actions send the card reference; remove adds the shared reference, and invite adds
        // the name and email.
        data.put(KEY_CARD_REFERENCE_ID, cardReferenceId);
        if (ACTION_REMOVE.equals(view.getTag())) {
            data.put(KEY_SHARED_CARD_REFERENCE_ID, sharedCardReferenceId);
            data.put(KEY_ACTION, ACTION_REMOVE);
        } else {
            String email = emailInput.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInput.setError(getString(R.string.app_global_enterValidEmail_text));
                return;
            }
            data.put(KEY_NAME, nameInput.getText().toString().trim());
            data.put(KEY_EMAIL, email);
            data.put(KEY_ACTION, ACTION_INVITE);
        }
        requestData();
        showLoadingDialog(this);
        controller.requestData(CardDelegateViewController.MANAGE_CARD_DELEGATE, data);
    }

    @Override
    public void onData(Map<String, Object> data) {
        dismissLoadingDialog();
        Map<String, Object> response = getResponseData(data);
        // A null response or any nonzero status keeps the screen open with the dialog dismissed,
        // and the caller gets no result.
        if (response != null && getStatusCode(response) == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
    }
}
