package com.beltera.mcs.dcs.cardissuance.views.activity.base;

import android.app.Activity;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DiscardApplicationViewListener;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.views.BaseActivity;

/**
 * The base of every card issuance (DCS) screen: a title bar whose close link (and the back key,
 * where the screen enables it) asks the user what to do with the application in progress, and
 * the loading view, errors and messages the journey's view listeners show.
 */
public abstract class DcsBaseActivity extends BaseActivity implements DiscardApplicationViewListener {

    /**
     * Which popup the close link and the back key open.
     */
    public enum DCS_DISCARD_POPUP {
        /** Exit, with saving the application for later or discarding it. */
        EXIT_WITH_SAVE_LATER_OPTION,
        /** Discard the application. */
        DISCARD_OPTION,
        /** Leave the card set-up. */
        EXIT_CARD_SETUP
    }

    private DCS_DISCARD_POPUP discardPopupType = DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION;
    private boolean dcsScreenExitPopupEnabled;

    /**
     * Shows the title bar with the title and a close link that opens the given popup.
     */
    public void setTitleBarWithCloseMenu(String title, DCS_DISCARD_POPUP popupType) {
        discardPopupType = popupType;
        setTitleBar(true, false, title, getString(R.string.dcs_close_text), this::onCloseMenuClick);
    }

    private void onCloseMenuClick(View view) {
        showDcsExitPopup();
    }

    /**
     * Whether the back key opens the exit popup instead of leaving the screen.
     */
    public void setEnableDcsScreenExitPopup(boolean enabled) {
        dcsScreenExitPopupEnabled = enabled;
    }

    @Override
    public void onBackPressed() {
        if (dcsScreenExitPopupEnabled) {
            showDcsExitPopup();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the popup the title bar was set up with.
     */
    public void showDcsExitPopup() {
        if (discardPopupType == DCS_DISCARD_POPUP.DISCARD_OPTION) {
            DcsDialogUtils.showDcsDiscardPopup(this, this);
        } else if (discardPopupType == DCS_DISCARD_POPUP.EXIT_CARD_SETUP) {
            DcsDialogUtils.showDcsExitCardSetUpPopup(this, this);
        } else {
            DcsDialogUtils.showDcsDiscardWithSaveLaterPopup(this, this);
        }
    }

    public void showTermsDeclinePopup(DiscardApplicationViewListener discardListener) {
        DcsDialogUtils.showTermsDeclinePopup(this, discardListener);
    }

    public void showESignatureDeclinePopup(DiscardApplicationViewListener discardListener) {
        DcsDialogUtils.showESignatureDeclinePopup(this, discardListener);
    }

    public void showDeleteApplicationPopup(DiscardApplicationViewListener discardListener) {
        DcsDialogUtils.showDeleteApplicationPopup(this, discardListener);
    }

    public void showIssuanceProcessingExitPopup(Activity activity) {
        DcsDialogUtils.showIssuanceProcessingExitPopup(activity);
    }

    /**
     * Asks whether to leave the card set-up before it is finished.
     */
    public void showScreenDiscontinuationPopup() {
        DcsDialogUtils.showDcsExitCardSetUpPopup(this, this);
    }

    /**
     * Asks the server to discard the application in progress; the journey ends either way.
     */
    @Override
    public void discardApplication() {
        showDcsLoadingView(this);
        DcsManager.getInstance().post(this, BaseDcsResponse.class,
                BuildRequestUtil.getDiscardApplicationParams(this), new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        dismissDcsLoadingView();
                        if (ResponseStatusHandler.isSuccess((BaseDcsResponse) response)) {
                            DcsManager.getInstance().setPendingApplicationInfo(null);
                        }
                        DcsManager.getInstance().setNeedRefreshPendingApplicationInfo(true);
                        finish();
                    }

                    @Override
                    public void onErrorResponse(ErrorType errorType, String message) {
                        handleDcsError(DcsBaseActivity.this, errorType, message, false);
                    }
                });
    }

    @Override
    public void exitApplication() {
        finish();
    }

    /**
     * The server keeps the application; the menu asks for it again next time.
     */
    @Override
    public void saveAndReturnLater() {
        DcsManager.getInstance().setNeedRefreshPendingApplicationInfo(true);
        finish();
    }

    public void showLoadingView(Activity activity) {
        showDcsLoadingView(activity);
    }

    public void dismissLoadingView() {
        dismissDcsLoadingView();
    }

    public void handleDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney) {
        showDcsError(activity, errorType, message, moveToNextJourney);
    }

    public void showToastMessage(String message) {
        showDcsToast(this, message, true);
    }

    public void showMessageDialog(Activity activity, String message, String title) {
        DcsDialogUtils.showMessageDialog(activity, title, message);
    }

    @Override
    public void requestData() {
    }
}
