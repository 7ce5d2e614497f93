package com.beltera.mcs.dcs.cardissuance.views.activity.pushprovisioning;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dcs.cardissuance.controller.PushProvisioningViewController;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning.AddGooglePayFragment;
import com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning.AddSamsungPayFragment;
import com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning.SelectDigitalWalletFragment;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PushProvisioningViewListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.views.InAppPushProvisioningActivity;

import java.util.HashMap;
import java.util.Map;

public class DcsPushProvisioningActivity extends DcsBaseActivity
        implements PushProvisioningViewListener, NextJourneyCallBack {
    // Projection used for the cards query
    static final String[] cardColumns;

    static {
        int d = StringDecoder.substring();
        String column0 = StringDecoder.substring(64, d * 3 % d != 0 ? StringDecoder.substring(112, "") : "");
        d = StringDecoder.substring();
        String column1 = StringDecoder.substring(68, d * 3 % d != 0 ? StringDecoder.replace("", 26) : "");
        d = StringDecoder.substring();
        String column2 = StringDecoder.substring(140, d * 4 % d != 0 ? StringDecoder.substring(120, "") : "");
        d = StringDecoder.substring();
        String column3 = StringDecoder.substring(5, d * 5 % d != 0 ? StringDecoder.replace("", 59) : "");
        d = StringDecoder.substring();
        String column4 = StringDecoder.substring(-63, d * 3 % d == 0 ? "" : StringDecoder.replace("", 105));
        d = StringDecoder.substring();
        String column5 = StringDecoder.substring(-22, d * 3 % d != 0 ? StringDecoder.replace("", 67) : "");
        d = StringDecoder.substring();
        String column6 = StringDecoder.substring(825, d * 2 % d == 0 ? "" : StringDecoder.substring(79, ""));
        d = StringDecoder.substring();
        String column7 = StringDecoder.substring(102, d * 3 % d != 0 ? StringDecoder.substring(35, "") : "");
        d = StringDecoder.substring();
        String column8 = StringDecoder.substring(48, d * 3 % d == 0 ? "" : StringDecoder.replace("", 74));
        d = StringDecoder.substring();
        String column9 = StringDecoder.substring(2793, d * 4 % d != 0 ? StringDecoder.replace("", 101) : "");
        d = StringDecoder.substring();
        String column10 = StringDecoder.substring(299, d * 2 % d == 0 ? "" : StringDecoder.replace("", 70));
        d = StringDecoder.substring();
        String column11 = StringDecoder.substring(-102, d * 2 % d != 0 ? StringDecoder.replace("", 79) : "");
        d = StringDecoder.substring();
        cardColumns = new String[]{column0, column1, column2, column3, column4, column5, column6, column7,
                column8, column9, column10, column11,
                StringDecoder.substring(3, d * 3 % d == 0 ? "" : StringDecoder.substring(100, ""))};
    }

    private PushProvisioningViewController viewController;

    private OndotCard card;
    private String cardRefId;
    private PushProvisioningHelper pushProvisioningHelper;
    private String activeWalletId;
    private FragmentManager fragmentManager;
    private View contentView;
    private SelectDigitalWalletFragment digitalWalletFragment;
    private boolean atWalletSelectionStep = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new CardsViewController(this, this);
        initLoader(new int[]{0});
    }

    @Override
    public void buildUserInterface() {
        fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        viewController = new PushProvisioningViewController(this, this);
        contentView = getLayoutInflater().inflate(R.layout.activity_dcs_push_provisioning, null);
        contentView.setVisibility(View.INVISIBLE);
        setMainContent(contentView);
        pushProvisioningHelper = new PushProvisioningHelper(this);

        refreshActiveWalletId(false);

        digitalWalletFragment = SelectDigitalWalletFragment.newInstance();

        fragmentTransaction.replace(R.id.dynamicFormFragmentContainer, digitalWalletFragment).commit();

        setTitleText(getString(digitalWalletFragment.getPageTitleResId()));

        requestCardRefId();
    }

    private void refreshActiveWalletId(boolean afterWalletCreation) {
        try {
            pushProvisioningHelper.getActiveWalletId(task -> onActiveWalletResult(afterWalletCreation, task));
        } catch (RuntimeException ignored) {
        }
    }

    private void onActiveWalletResult(boolean afterWalletCreation, Task<String> task) {
        if (task.isSuccessful()) {
            activeWalletId = task.getResult();
        } else {
            final Exception exception = task.getException();
            if (!afterWalletCreation && exception instanceof ApiException && ((ApiException) exception).getStatusCode() == 15002) {
                pushProvisioningHelper.createWallet(this, 110);
            }
        }
    }

    private void requestCardRefId() {
        StringBuilder uniqueTransactionId = new StringBuilder();
        int d = StringDecoder.substring();
        uniqueTransactionId.append(StringDecoder.substring(-67, d * 5 % d == 0 ? "" : StringDecoder.replace("", 105)));
        uniqueTransactionId.append(DcsManager.getInstance().getAppReferenceId(this));
        viewController.getGetCardRefId(uniqueTransactionId.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pushProvisioningHelper != null) {
            pushProvisioningHelper.attachGooglePayDataChangedListener();
            checkWalletIdChanged();
        }
    }

    public void checkWalletIdChanged() {
        try {
            pushProvisioningHelper.getActiveWalletId(task -> finishIfWalletChanged(task));
        } catch (RuntimeException ignored) {
        }
    }

    private void finishIfWalletChanged(Task<String> task) {
        final String newWalletId = task.getResult();
        if (!TextUtils.equals(newWalletId, activeWalletId)) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pushProvisioningHelper != null) {
            pushProvisioningHelper.detachGooglePayDataChangedListener();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (atWalletSelectionStep) {
                showScreenDiscontinuationPopup();
            } else {
                super.onBackPressed();
                if (fragmentManager != null) {
                    setTitleText(getString(digitalWalletFragment.getPageTitleResId()));
                    if (fragmentManager.getBackStackEntryCount() == 0) {
                        atWalletSelectionStep = true;
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.layoutGooglePay) {
            AddGooglePayFragment addGooglePayFragment = AddGooglePayFragment.newInstance();
            atWalletSelectionStep = false;
            setTitleText(getString(addGooglePayFragment.getPageTitleResId()));
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                    .add(R.id.dynamicFormFragmentContainer, addGooglePayFragment)
                    .addToBackStack(null)
                    .commit();
        } else if (v.getId() == R.id.layoutSamsungPay) {
            AddSamsungPayFragment addSamsungPayFragment = AddSamsungPayFragment.newInstance();
            atWalletSelectionStep = false;
            setTitleText(getString(addSamsungPayFragment.getPageTitleResId()));
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                    .add(R.id.dynamicFormFragmentContainer, addSamsungPayFragment)
                    .addToBackStack(null)
                    .commit();
        } else if (v.getId() == R.id.addToGooglePay) {
            launchAddToGooglePay();
        } else if (v.getId() == R.id.addToSamsungPay) {
            int d = StringDecoder.replace();
            String message = d * 2 % d == 0 ? "" : StringDecoder.replace("", 117);
            Toast.makeText(this, StringDecoder.replace(message, 6), Toast.LENGTH_LONG).show();
        } else if (v.getId() == R.id.textLater) {
            int d = StringDecoder.replace();
            String tokenId = StringDecoder.replace(d * 5 % d != 0 ? StringDecoder.substring(70, "") : "", 153);
            d = StringDecoder.replace();
            String tokenRefId = StringDecoder.replace(d * 5 % d == 0 ? "" : StringDecoder.replace("", 42), 25);
            d = StringDecoder.replace();
            String deviceId = StringDecoder.replace(d * 4 % d == 0 ? "" : StringDecoder.substring(5, ""), 51);
            sendProvisioningResult(tokenId, tokenRefId, "", deviceId, "", "");
        }
    }

    private void launchAddToGooglePay() {
        if (card == null) return;
        final Intent googlePayIntent = new Intent(this, InAppPushProvisioningActivity.class);
        int d = StringDecoder.replace();
        googlePayIntent.putExtra(StringDecoder.replace(d * 5 % d != 0 ? StringDecoder.substring(90, "") : "", 3135), card.getcardId());
        d = StringDecoder.replace();
        googlePayIntent.putExtra(StringDecoder.replace(d * 3 % d == 0 ? "" : StringDecoder.substring(116, ""), 275), card.getCrdNo());
        d = StringDecoder.replace();
        googlePayIntent.putExtra(StringDecoder.replace(d * 3 % d != 0 ? StringDecoder.substring(18, "") : "", 92), card.getPno());
        d = StringDecoder.replace();
        googlePayIntent.putExtra(StringDecoder.replace(d * 3 % d != 0 ? StringDecoder.substring(15, "") : "", 4), card.getcardType());
        d = StringDecoder.replace();
        googlePayIntent.putExtra(StringDecoder.replace(d * 4 % d == 0 ? "" : StringDecoder.replace("", 28), 123), card.getcardUserName());
        d = StringDecoder.replace();
        googlePayIntent.putExtra(StringDecoder.replace(d * 3 % d != 0 ? StringDecoder.substring(32, "") : "", 124), card.getCardGroupId());
        d = StringDecoder.replace();
        googlePayIntent.putExtra(StringDecoder.replace(d * 2 % d != 0 ? StringDecoder.replace("", 98) : "", 5), true);

        (Integer.parseInt("") != 0 ? null : getStartActivityForResultWrapper()).launch(googlePayIntent, 200, this);
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                final int d = StringDecoder.replace();
                String accountToken = data.getStringExtra(StringDecoder.replace(d * 3 % d != 0 ? StringDecoder.replace("", 34) : "", 135));
                pushProvisioningHelper.requestDefaultCard(accountToken, null, this);
            }
        } else if (requestCode == 102) {
            String msgText = null;
            if (resultCode == RESULT_OK) {
                String cardName = AssetsSingleton.getCardType(
                        getApplicationContext(), card.getcardType(), card.getCardGroupId());
                String lastFourDigits = card.getCrdNo().substring(card.getCrdNo().length() - 4);
                msgText = String.format(getResources().getString(R.string.app_text_card__is_set_as_default),
                        cardName, lastFourDigits);
            } else {
                msgText = getResources().getString(R.string.app_text_card__could_not_set_as_default);
            }
            OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
                        @Override
                        public void onButton1Click() {
                            if (resultCode == RESULT_OK) {
                                showDcsLoadingView(DcsPushProvisioningActivity.this);
                                DcsPushProvisioningActivity.proceedToNextJourney(DcsPushProvisioningActivity.this);
                            }
                        }
                    }, Integer.parseInt("") == 0 ? getString(R.string.app_appName_value) : null, msgText,
                    getString(R.string.app_global_ok_text),
                    null, null);
        } else if (requestCode == 110) {
            refreshActiveWalletId(true);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            StringBuilder uriStr = new StringBuilder();
            uriStr.append(CardsProvider.CONTENT_URI);
            int d = StringDecoder.replace();
            uriStr.append(StringDecoder.replace(d * 5 % d != 0 ? StringDecoder.replace("", 51) : "", 39));
            uriStr.append(4);

            Uri uri = Uri.parse(uriStr.toString());

            return new CursorLoader(this, uri, DcsPushProvisioningActivity.cardColumns, null, null, null);
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor dataList) {
        super.onLoadFinished(loader, dataList);
        if (dataList != null) {
            switch (loader.getId()) {
                case 0:
                    if (cardRefId != null && card == null) {
                        card = readCardFromCursor(dataList);
                        if (card == null) {
                            int d = StringDecoder.substring();
                            String tokenId = StringDecoder.substring(1295, d * 4 % d == 0 ? "" : StringDecoder.replace("", 23));
                            d = StringDecoder.substring();
                            String tokenRefId = StringDecoder.substring(575, d * 2 % d != 0 ? StringDecoder.replace("", 92) : "");
                            d = StringDecoder.substring();
                            String deviceId = StringDecoder.substring(20, d * 5 % d != 0 ? StringDecoder.substring(125, "") : "");
                            sendProvisioningResult(tokenId, tokenRefId, "", deviceId, "", "");
                        } else if (!card.isEligibleWallet() && !card.isEligibleSamsung()) {
                            int d = StringDecoder.substring();
                            String tokenId = StringDecoder.substring(-1, d * 3 % d != 0 ? StringDecoder.replace("", 92) : "");
                            d = StringDecoder.substring();
                            String tokenRefId = StringDecoder.substring(144, d * 2 % d != 0 ? StringDecoder.replace("", 116) : "");
                            d = StringDecoder.substring();
                            String deviceId = StringDecoder.substring(525, d * 2 % d == 0 ? "" : StringDecoder.substring(4, ""));
                            sendProvisioningResult(tokenId, tokenRefId, "", deviceId, "", "");
                        } else {
                            showWalletOptions();
                        }
                    }
                    break;
            }
        }
    }

    private OndotCard readCardFromCursor(Cursor c) {
        HashMap<String, OndotCard> data = new HashMap<>();
        while (c.moveToNext()) {
            int d = StringDecoder.replace();
            String key = c.getString(c.getColumnIndex(StringDecoder.replace(d * 3 % d != 0 ? StringDecoder.substring(64, "") : "", -67)));
            d = StringDecoder.replace();
            String cardNumber = c.getString(c.getColumnIndex(StringDecoder.replace(d * 2 % d != 0 ? StringDecoder.substring(40, "") : "", 2793)));
            d = StringDecoder.replace();
            String cardUserName = c.getString(c.getColumnIndex(StringDecoder.replace(d * 5 % d == 0 ? "" : StringDecoder.substring(21, ""), 45)));
            d = StringDecoder.replace();
            String cardType = c.getString(c.getColumnIndex(StringDecoder.replace(d * 4 % d == 0 ? "" : StringDecoder.replace("", 75), 84)));
            d = StringDecoder.replace();
            String isCardOn = c.getString(c.getColumnIndex(StringDecoder.replace(d * 3 % d == 0 ? "" : StringDecoder.substring(115, ""), 783)));
            String isOn;
            if (isCardOn.equalsIgnoreCase("")) {
                d = StringDecoder.replace();
                isOn = StringDecoder.replace(d * 5 % d == 0 ? "" : StringDecoder.replace("", 65), 108);
            } else {
                d = StringDecoder.replace();
                isOn = StringDecoder.replace(d * 3 % d != 0 ? StringDecoder.substring(35, "") : "", 56);
            }
            d = StringDecoder.replace();
            String cardGroupId = c.getString(c.getColumnIndex(StringDecoder.replace(d * 2 % d != 0 ? StringDecoder.substring(96, "") : "", 210)));
            d = StringDecoder.replace();
            String currencySymbol = OnDotAppUtils.getDisplayCurrencyFromAsset(this,
                    c.getString(c.getColumnIndex(StringDecoder.replace(d * 5 % d != 0 ? StringDecoder.substring(126, "") : "", 5))), cardGroupId);
            d = StringDecoder.replace();
            boolean isEligibleWithWallet = c.getInt(c.getColumnIndex(StringDecoder.replace(d * 3 % d == 0 ? "" : StringDecoder.substring(3, ""), -27))) == 1;
            d = StringDecoder.replace();
            boolean isEligibleWithSamsungPay = c.getInt(c.getColumnIndex(StringDecoder.replace(d * 4 % d == 0 ? "" : StringDecoder.substring(19, ""), 3))) == 1;
            String pno;
            if (!isEligibleWithWallet && !isEligibleWithSamsungPay) {
                pno = null;
            } else {
                d = StringDecoder.replace();
                pno = c.getString(c.getColumnIndex(StringDecoder.replace(d * 4 % d == 0 ? "" : StringDecoder.replace("", 32), 5)));
            }
            d = StringDecoder.replace();
            int operationalStatus = c.getInt(c.getColumnIndex(StringDecoder.replace(d * 3 % d != 0 ? StringDecoder.replace("", 88) : "", 90)));
            OndotCard tmpCard = new OndotCard();
            tmpCard.init();
            tmpCard.setcardId(key);
            tmpCard.setCardNumber(cardNumber);
            tmpCard.setcardUserName(cardUserName);
            tmpCard.setcardType(cardType);
            tmpCard.setIsCardOn(isOn);
            tmpCard.setCardGroupId(cardGroupId);
            tmpCard.setCurrencySymbol(currencySymbol);
            tmpCard.setEligibleWithPno(isEligibleWithWallet, isEligibleWithSamsungPay, pno);
            tmpCard.setOperationalStatus(operationalStatus);
            data.put(key, tmpCard);
        }

        return data.get(cardRefId);
    }

    private void showWalletOptions(){
        contentView.setVisibility(View.VISIBLE);
        if (card.isEligibleWallet())
            digitalWalletFragment.setGoogleLayoutVisibility(View.VISIBLE);
        if (card.isEligibleSamsung())
            digitalWalletFragment.setSamsungLayoutVisibility(View.VISIBLE);
    }

    private void sendProvisioningResult(String tokenId, String tokenrefId, String walletAccountId, String deviceId, String pptransctionStatus, String failureReason) {
        try {
            viewController.sendProvisioningResult(tokenId, tokenrefId, walletAccountId, deviceId, pptransctionStatus, failureReason);
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public void onGetCardRefIdSuccess(String referenceId) {
        if (!TextUtils.isEmpty(referenceId) && !TextUtils.equals(referenceId, "")) {
            int cdf = StringDecoder.substring();
            if (!TextUtils.equals(referenceId, StringDecoder.substring(1769, cdf * 3 % cdf != 0 ? StringDecoder.replace("", 101) : ""))) {
                cardRefId = referenceId;
                Map<String, Object> dataToSend = new HashMap<String, Object>();
                int hbv = StringDecoder.substring();
                dataToSend.put(StringDecoder.substring(561, hbv * 3 % hbv != 0 ? StringDecoder.replace("", 17) : ""), ApiBitmapUtils.getGetCardDetailsBitmap(this));
                int d = StringDecoder.substring();
                this.controller.requestData(StringDecoder.substring(67, d * 4 % d != 0 ? StringDecoder.replace("", 41) : ""), dataToSend);
                return;
            }
        }
        int efgd = StringDecoder.substring();
        String tokenId = StringDecoder.substring(6, efgd * 3 % efgd == 0 ? "" : StringDecoder.substring(10, ""));
        int f = StringDecoder.substring();
        String transactionId = StringDecoder.substring(189, f * 5 % f == 0 ? "" : StringDecoder.replace("", 27));
        int hg = StringDecoder.substring();
        String deviceId = StringDecoder.substring(232, hg * 5 % hg != 0 ? StringDecoder.substring(19, "") : "");
        sendProvisioningResult(tokenId, transactionId, "", deviceId, "", "");
    }

    @Override
    public void onUpdateProgress() {
        try {
            showLoadingDialog(this);
        } catch (RuntimeException ignored) {

        }
    }

    @Override
    public void onUpdateComplete(String vitalflush) {
        dismissLoadingDialog();
    }

    @Override
    public void onPushProvisioningSuccess(String msgVal) {
    }

    @Override
    public void onSendProvisioningResultSuccess() {

        proceedToNextJourney2();
    }

    private void proceedToNextJourney2() {
        try {
            DcsJourneyFlowManager.get().moveToNextJourney(this, this);
        } catch (RuntimeException ignored) {
        }
    }

    public static void proceedToNextJourney(DcsPushProvisioningActivity dcsPushProvisioningActivity) {
        dcsPushProvisioningActivity.proceedToNextJourney2();
    }

    @Override
    public void onNextJourneySuccess() {
        dismissDcsLoadingView();
    }

    private void setTitleText(String title) {
        try {
            setTitleBarWithCloseMenu(title, DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);
        } catch (RuntimeException ignored) {
        }
    }

}
