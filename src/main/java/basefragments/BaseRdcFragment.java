package basefragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.LayoutInflater;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCRegistrationDataContainer;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import base.BankingFragment;
import session.AppSession;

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

    public static final int FRONT = 1001;
    public static final int BACK = 1002;
    /** The dialog of an image that could not be processed. */
    public static final int DIALOG_IMAGE_NOT_PROCESSED = 200;

    private static final Map<Integer, byte[]> images = new ConcurrentHashMap<>();
    private static final Map<Integer, Bitmap> previews = new ConcurrentHashMap<>();

    private static File imageFile(int checkSide) {
        return new File(Utils.getAppContext().getFilesDir(), "rdc_check_" + checkSide + ".img");
    }

    /** The kept image of a side (its bytes as they are sent), or null. */
    public static byte[] checkImage(int checkSide) {
        byte[] image = images.get(checkSide);
        if (image == null && imageFile(checkSide).exists()) {
            try {
                image = Files.readAllBytes(imageFile(checkSide).toPath());
                images.put(checkSide, image);
            } catch (IOException e) {
                Utils.logDebug("BaseRdcFragment", "check image not read: " + e.getMessage());
            }
        }
        return image;
    }

    /** The reviewed picture of a side, as the deposit screen shows it, or null. */
    public static Bitmap checkPreview(int checkSide) {
        return previews.get(checkSide);
    }

    /** Forgets both sides (the deposit was made or abandoned). */
    public static void clearCheckImages() {
        for (int side : new int[]{FRONT, BACK}) {
            images.remove(side);
            previews.remove(side);
            imageFile(side).delete();
        }
    }

    public void saveCheckImage(byte[] image, int checkSide) {
        images.put(checkSide, image);
        try (FileOutputStream out = new FileOutputStream(imageFile(checkSide))) {
            out.write(image);
        } catch (IOException e) {
            Utils.logDebug("BaseRdcFragment", "check image not saved: " + e.getMessage());
        }
    }

    public void setFrontImage(byte[] image) {
        saveCheckImage(image, FRONT);
    }

    public void setBackImage(byte[] image) {
        saveCheckImage(image, BACK);
    }

    public Bitmap loadCheckImage(int checkSide) {
        byte[] image = checkImage(checkSide);
        return image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /** Forgets the side's image in memory (the saved file stays until deleted). */
    public void clearCheckImage(int checkSide) {
        images.remove(checkSide);
        previews.remove(checkSide);
    }

    public void deleteCheckImage(int checkSide) {
        images.remove(checkSide);
        imageFile(checkSide).delete();
    }

    /** Hands the reviewed picture of a side on to the deposit screen. */
    public void forwardBitmap(Bitmap bitmap, int checkSide) {
        previews.put(checkSide, bitmap);
    }

    /** True when the FI captures with the Vertify camera (CameraActivity) rather than MiSnap. */
    public boolean isVertify() {
        RDCRegistrationDataContainer registration = (RDCRegistrationDataContainer)
                AppSession.getInstance().getDataContainer(RDCRegistrationDataContainer.class.getName());
        return registration != null && "VERTIFY".equalsIgnoreCase(registration.getLibrary());
    }

    public LayoutInflater getLayoutInflater(LayoutInflater inflater) {
        return getThemedInflater(inflater);
    }

    /** 101 shows the loading overlay, any other state hides it. */
    public void showLoadingOverlay(int state) {
        if (state == 101) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /** The deposit session timed out: the screen closes and tells its caller so. */
    public void finishSession() {
        if (getActivity() != null) {
            getActivity().setResult(android.app.Activity.RESULT_CANCELED, new Intent().putExtra("KEY_RESULT_SESSIONTIMEOUT", true));
            finish();
        }
    }

    public void releaseResources() {
        removeActiveDialog();
    }

    /** The screen goes away for good. */
    public void onDestroyScreen() {
    }

    @Override
    public void onTearDown() {
        super.onTearDown();
        onDestroyScreen();
    }

    /** Asks whether the user keeps going with the deposit; leaving closes the screen. */
    public void showKeepGoingAlert(int messageId, int titleId) {
        new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()))
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.rdc_keep_going, null)
                .setNegativeButton(R.string.rdc_leave_deposit, (dialog, which) -> finish())
                .show();
    }

    @Override
    public Dialog onCreateDialog(int id) {
        if (id == DIALOG_IMAGE_NOT_PROCESSED) {
            return new AlertDialog.Builder(ThemeUtils.getThemedContext(getActivity()))
                    .setTitle(R.string.AlertTitle_Error)
                    .setMessage(R.string.rdc_image_not_processed)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
        return super.onCreateDialog(id);
    }
}
