/*
 * Shows one card and offers to push it into the device wallet, reporting failures to the server.
 * buildUserInterface inflates the layout, reads the card fields from the launching intent and
 * starts an asynchronous lookup of the active wallet id. onCreate starts loader 0, whose cursor
 * rows fill the card number and holder name views. Pressing pay does one of two things: it reports
 * a failure and shows a blocking message when an earlier lookup marked the wallet unavailable, or
 * it passes the card fields to the registration screen under request code 200. Results for code
 * 200 with RESULT_OK close this screen and return that data, code 110 re-reads the wallet id, and
 * each resume closes the screen if the wallet id has changed.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GooglePayActivity extends BaseActivity {

  /**
   * Created in buildUserInterface; refreshWalletId and checkWalletIdChanged use it without a null
   * check, so it must be set before onResume runs.
   */
  private PushProvisioningHelper pushProvisioningHelper;

  /**
   * These card fields are read from the launching intent and forwarded unchanged to the
   * registration screen; cardId also selects the loader row and is sent in status reports.
   */
  private String paymentReferenceId;
  private String cardDisplayName;
  private String provisioningSource;
  private String cardId;
  private String cardEndingDigits;
  private String cardHolderId;
  /**
   * Set from each cursor row just before updateCardDisplay runs, so the card type lookup uses the
   * code of the row being drawn.
   */
  private String cardTypeCode;
  /**
   * Last wallet id read successfully, and null until a lookup succeeds; while it is null, any
   * successful non-null lookup in finishIfWalletIdChanged counts as a change and closes the
   * screen.
   */
  private String activeWalletId;

  /**
   * Starts true, so pay proceeds until a lookup fails with status 15009; that failure clears this
   * flag and stores the exception message, and nothing sets the flag back to true.
   */
  private boolean walletAvailable = true;
  private String walletErrorMessage;

  @Override
  public void requestData() {

  }

  @Override
  public void buildUserInterface() {

    // If no inflater is returned, the method stops before the helper or any intent field is set.
    final LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.substring(24, ""));

    if (inflater == null) {
      return;
    }

    View view = inflater.inflate(R.layout.activity_google_pay, null);
    setMainContent(view);

    pushProvisioningHelper = new PushProvisioningHelper(this);
    // Passing false lets a failed lookup start wallet creation or mark the wallet unavailable.
    refreshWalletId(false);

    setTitleBar(true, true, false, getString(R.string.push_provisioning_google_pay));

    final Intent intent = this.getIntent();
    // getStringExtra yields null for any missing extra, and these nulls are forwarded as they are.
    cardId = intent.getStringExtra(StringDecoder.substring(4, ""));

    cardEndingDigits = getIntent().getStringExtra(StringDecoder.substring(88, ""));

    provisioningSource = getIntent().getStringExtra(StringDecoder.substring(6, ""));

    cardDisplayName = getIntent().getStringExtra(StringDecoder.substring(-20, ""));

    paymentReferenceId = getIntent().getStringExtra(StringDecoder.substring(2337, ""));

    cardHolderId = getIntent().getStringExtra(StringDecoder.substring(-46, ""));

    View payButton = view.findViewById(R.id.gpay_button);
    payButton.setOnClickListener(this::onPayButtonClicked);

    View cancelButton = view.findViewById(R.id.cancel_button);
    cancelButton.setOnClickListener(this::onCancelButtonClicked);
  }

  private void onPayButtonClicked(View view) {
    startProvisioning();
  }

  private void onCancelButtonClicked(View view) {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // initialize the cards loader
    initLoader(0);
  }

  @Override
  public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
    if (i == 0) {
      // cardId is appended to the content URI and also passed as the selection argument.
      Uri uri = Uri.parse(CardsProvider.CONTENT_URI + "" + cardId);

      return new CursorLoader(
          this, uri,

          DigitalWalletActivity.projectionColumns,
          StringDecoder.replace("", 5),

          new String[]{cardId}, null);
    } else {
      return super.onCreateLoader(i, bundle);
    }
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    super.onLoadFinished(loader, cursor);

    // Only loader 0 is handled here; when the cursor holds several rows, each row overwrites
    // cardTypeCode and redraws the views, so the last row wins.
    if (cursor != null && loader.getId() == 0) {
      while (cursor.moveToNext()) {
        int cardTypeCodeIndex = cursor.getColumnIndex(StringDecoder.substring(1833, ""));

        cardTypeCode = cursor.getString(cardTypeCodeIndex);

        int cardHolderNameIndex = cursor.getColumnIndex(StringDecoder.substring(3, ""));

        String cardHolderName = cursor.getString(cardHolderNameIndex);
        String cardNumberText = cursor.getString(
            cursor.getColumnIndex(StringDecoder.substring(-57, ""))
        );

        int cardIssCodeIndex = cursor.getColumnIndex(StringDecoder.substring(5, ""));

        String cardIssCode = cursor.getString(cardIssCodeIndex);

        updateCardDisplay(cardNumberText, cardHolderName, cardIssCode);
      }
    }
  }

  // Report the provisioning status to the server
  private void requestProvisioningData(String statusCode, String statusMessage, String additionalInfo,
      String optionalInfo) {
    // The inherited controller is created on first use, with a null second argument.
    if (controller == null) {
      controller = new CardsViewController(this, null);
    }

    Map<String, Object> params = new HashMap<>();
    params.put(StringDecoder.substring(159, ""), cardId);
    params.put(StringDecoder.substring(3, ""), StringDecoder.substring(4, ""));
    params.put(StringDecoder.substring(1575, ""), StringDecoder.substring(4, ""));
    params.put(StringDecoder.substring(3843, ""), OnDotApiUtils.getDeviceModelName());
    params.put(StringDecoder.substring(-8, ""), statusCode);
    params.put(StringDecoder.substring(6, ""), statusMessage);
    params.put(StringDecoder.substring(961, ""), additionalInfo);

    // The optional entry is left out when it is null, while additionalInfo is stored even when
    // null.
    if (optionalInfo != null) {
      params.put(StringDecoder.substring(93, ""), optionalInfo);
    }

    controller.requestData(StringDecoder.substring(75, ""), params);
  }

  private void startProvisioning() {
    if (!walletAvailable) {
      // Reports status code -9 with the stored message, then shows the blocking message; the
      // registration screen is not opened.
      requestProvisioningData(Integer.toString(-9), walletErrorMessage, null, null);
      showNotEnabledMessage();
      return;
    }

    Intent inAppUserResgisterIntent = new Intent(this, UserRegistrationActivity.class);

    inAppUserResgisterIntent.putExtra(StringDecoder.replace("", 6),
        UserRegistrationActivity.RegistrationState.IN_APP_PROVISION);

    inAppUserResgisterIntent.putExtra(StringDecoder.replace("", 765),
        cardId);

    inAppUserResgisterIntent.putExtra(StringDecoder.replace("", 3),
        cardEndingDigits);

    inAppUserResgisterIntent.putExtra(StringDecoder.replace("", 3),
        cardHolderId);

    inAppUserResgisterIntent.putExtra(StringDecoder.replace("", 158),
        paymentReferenceId);

    inAppUserResgisterIntent.putExtra(StringDecoder.replace("", 68),
        cardDisplayName);

    inAppUserResgisterIntent.putExtra(StringDecoder.replace("", 5),
        provisioningSource);

    // Request code 200 is matched in onReceiveActivityResult to close this screen on success.
    getStartActivityForResultWrapper().launch(inAppUserResgisterIntent,
        200, this);
  }

  private void refreshWalletId(final boolean cancelled) {
    // Get a reference to the activity so that it may be
    // called from the lambda statement
    final GooglePayActivity activity = this;

    // The lookup completes asynchronously, so activeWalletId and walletAvailable change only after
    // this method returns.
    pushProvisioningHelper.getActiveWalletId(
        task -> {
          if (task.isSuccessful()) {
            activeWalletId = (String) task.getResult();
          } else {

            Exception e = task.getException();

            // When called after the creation flow returns (cancelled is true), failures are
            // ignored so that a repeated 15002 does not relaunch wallet creation.
            if (!cancelled) {
              if (e instanceof ApiException) {
                final ApiException apiException = (ApiException) e;

                if (apiException.getStatusCode() == 15002) {

                  // Request code 110 leads back to refreshWalletId(true) through
                  // onReceiveActivityResult.
                  pushProvisioningHelper.createWallet(activity, 110);
                }

                if (apiException.getStatusCode() == 15009) {
                  walletAvailable = false;
                  walletErrorMessage = apiException.getMessage();
                }
              }
            }
          }
        });
  }

  // Update the card information
  private void updateCardDisplay(String cardNumber, String cardHolderName, String cardIssCode) {
    try {
      // When there is no number, only the holder name goes into the content description.
      if (cardNumber != null) {

        TextView txtCardNumber = findViewById(R.id.txtCardNumber);

        String cardNoToDisplay = OnDotAppUtils.getDisplayCrdNo(cardNumber, 4);
        String cardType = AssetsSingleton.getCardType(getApplicationContext(), cardIssCode, cardTypeCode);

        StringBuilder cardNumberText = new StringBuilder();
        cardNumberText.append(cardType);
        cardNumberText.append(getString(R.string.app_card_number_prefix_text));
        cardNumberText.append(cardNoToDisplay);

        txtCardNumber.setText(cardNumberText.toString());

        StringBuilder endingNumberText = new StringBuilder();
        endingNumberText.append(cardHolderName);
        endingNumberText.append(StringDecoder.substring(104, ""));
        endingNumberText.append(cardType);
        endingNumberText.append(getString(R.string.app_global_placeholderEndingIn_text));
        endingNumberText.append(AtmCardEndingNumber.getCommaSeparatedString(cardNoToDisplay));
        // cardNumber is reused to hold the sentence appended to the content description below.
        cardNumber = endingNumberText.toString();

        TextView description = findViewById(R.id.add_google_pay_desc);
        description.setContentDescription(
            String.format(getString(R.string.google_pay_card_info)));

      } else {
        cardNumber = cardHolderName;
      }

      // Runs in both branches, so the holder name animation is shown even without a card number.
      OnDotAppUtils.animateCardHolderName(this, cardHolderName,
          (ViewFlipper) findViewById(R.id.vfUserNames), null, true);

      findViewById(R.id.vfData).setContentDescription(
          getString(R.string.app_cardrow_content_description) + cardNumber);

    } catch (Exception e) {
    }
  }

  /**
   * A failed lookup is not compared, so the screen stays open.
   */
  private void finishIfWalletIdChanged(Task<String> task) {
    if (task.isSuccessful()) {
      if (!TextUtils.equals(task.getResult(), activeWalletId)) {
        finish();
      }
    }
  }

  public void checkWalletIdChanged() {
    // Get a reference to the activity so that it may be
    // called from the lambda statement
    final GooglePayActivity activity = this;

    pushProvisioningHelper.getActiveWalletId(
        task -> activity.finishIfWalletIdChanged(task));
  }

  /**
   * Starts from the contact_no resource and replaces it with a value from the first map in an
   * asset list when that value is present; the casts assume the asset holds a list of hash maps.
   */
  private String getContactNumber() {
    // get configured phone number from assets
    String groupId = getString(R.string.app_default_group_id);
    Map<String, Object> assets =
        AssetsSingleton.getSharedInstance().getAssetsForCategory(this,
            StringDecoder.substring(9, ""),
            StringDecoder.substring(-16, ""),
            groupId);

    String contactNo = getString(R.string.contact_no);

    if (assets != null
        && assets.containsKey(StringDecoder.substring(-83, ""))
        && assets.get(StringDecoder.substring(1701, "")) != null) {
      HashMap<?, ?> contactInfo =
          (HashMap<?, ?>) ((ArrayList<?>) assets.get(StringDecoder.substring(125, ""))).get(0);

      if (contactInfo != null
          && contactInfo.containsKey(StringDecoder.substring(779, ""))
          && contactInfo.get(StringDecoder.substring(609, "")) != null) {
        contactNo = contactInfo.get(StringDecoder.substring(-5, "")).toString();
      }
    }

    return contactNo;
  }

  private void showNotEnabledMessage() {
    String message = getString(R.string.add_to_google_pay_not_enabled);
    String contact = getContactNumber();

    // Uses the variant with a phone number unless the contact is empty.
    if (!TextUtils.isEmpty(contact)) {
      message = String.format(
          getString(R.string.add_to_google_pay_not_enabled_with_phone_number),
          contact);
    }

    showBlockingMessage(null,
        getString(R.string.app_appName_value),
        message,
        getString(R.string.app_global_ok_text),
        null, null);
  }

  @Override
  public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
    super.onReceiveActivityResult(requestCode, resultCode, data);
    // Logs the returned data with the request and result codes before handling them.
    logger.debug(StringDecoder.replace("", 6),
        StringDecoder.replace("", -27) + data
            + StringDecoder.replace("", -3) + requestCode
            + StringDecoder.replace("", -62) + resultCode);

    // Any other result for code 200 leaves this screen open so the user can retry or cancel.
    if (requestCode ==
        200 && resultCode == Activity.RESULT_OK) {

      setResult(Activity.RESULT_OK, data);
      finish();
    } else {
      if (requestCode ==
          110) {
        refreshWalletId(true);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rechecked on every resume, because a wallet flow run elsewhere may have replaced the active
    // wallet since it was stored.
    checkWalletIdChanged();
  }
}
