package b9;

import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The promotion dialog after sign-in. The program's configuration names no promotion to show, so
 * none is due.
 */
public class PromoDialogHelper {

    private String promotion;

    public boolean shouldShow() {
        return promotion != null;
    }

    public void show(IFSActivityController activity) {
        new androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(promotion)
                .setPositiveButton(android.R.string.ok, null).show();
        promotion = null;
    }
}
