package basefragments;

import android.os.Message;

import com.banking.bankinglibrary.services.NetworkService;

import base.BankingFragment;

/**
 * The base of the bank's check deposit screens. A request's answer comes to onMessage: the
 * request is finished (onRequestFinished), then onSuccessResponse, or onErrorResponse, which
 * returns true when the screen showed the error itself. Whether the camera captures the check by
 * itself (auto capture) is kept for all deposit screens.
 */
public abstract class BaseRdcFragment extends BankingFragment {

    private static boolean autoCaptureEnabled = true;

    public static void setAutoCaptureEnabled(boolean enabled) {
        autoCaptureEnabled = enabled;
    }

    public static boolean isAutoCaptureEnabled() {
        return autoCaptureEnabled;
    }

    @Override
    public void handleMessage(Message msg) {
        onMessage(msg);
    }

    /** A request's answer (arg1 is the network service's status). */
    public void onMessage(Message msg) {
        onRequestFinished();
        if (msg.arg1 == NetworkService.SUCCESS) {
            onSuccessResponse();
        } else if (!onErrorResponse()) {
            handleDefaultMessage(msg);
        }
    }

    public void onRequestFinished() {
        hideLoading();
    }

    public void onSuccessResponse() {
    }

    /** True when the screen showed the error itself. */
    public boolean onErrorResponse() {
        return false;
    }

    public void hideProgress() {
        hideLoading();
    }

    /** Shows or hides the host's title bar (the screen's header). */
    public void setHeaderVisibility(int visibility) {
        setTitleBarVisibility(visibility);
    }
}
