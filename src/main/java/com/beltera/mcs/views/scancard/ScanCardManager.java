/*
 * Coordinates permission checks and card scanning for a host activity, and passes scan results on
 * to a display callback. The stored Context must be an Activity, since it is cast to one for
 * requesting permissions, checking rationale and opening settings. scanCard either hands off to
 * the IOCRFramework built in the constructor or requests permission with code 1022. The host then
 * forwards that request's result to handleOnRequestPermissionsResult, which retries the scan or
 * shows a settings dialog. The host also forwards activity results to handleOnActivityResult,
 * which stores the display before the framework calls back handleScanCardResult.
 */
package com.beltera.mcs.views.scancard;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.widgets.MCSCustomDialog;

public class ScanCardManager implements IScanCardResultHandler {

    /**
     * Compared by isScanCardActivityRequestCode.
     */
    public static final int CARD_SCAN_REQUEST = 1012;

    /**
     * Built lazily by showPermissionDialog and set to null again by dismissDialog, so the next
     * denial builds a fresh dialog.
     */
    private MCSCustomDialog dialog;
    private IOCRFramework framework;
    private ICardDetailsDisplay cardDetailsDisplay;
    private Context context;

    private void onSettingsClick(View v) {
        dismissDialog();

        try {
            // This cast throws ClassCastException, which is not caught, if the context is not an
            // Activity; only ActivityNotFoundException from the launch is caught.
            Activity containerActivity = (Activity) context;
            openAppSettings(containerActivity);
        } catch (ActivityNotFoundException e) {
        }
    }

    private void showPermissionDialog() {
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        if (dialog == null) {
            dialog = new MCSCustomDialog(context);
            dialog.setCancelable(false);
            dialog.setTitle(context.getString(R.string.camera_permission_denied_always_title));
            dialog.setMessage(
                    context
                            .getResources()
                            .getString(R.string.camera_permission_denied_always));
            dialog.setButton1(
                    context.getResources().getString(R.string.camera_permission_setting).intern(), this::onSettingsClick);
            dialog.setButton2(this.context.getResources().getString(R.string.app_global_later_text).intern(),
                    this::onLaterClick);
        }

        // Guards against showing on a finishing activity and against showing twice when several
        // denied permissions each call this method.
        if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    private static void openAppSettings(final Activity activity) {
        if (activity == null) {
            return;
        }

        Intent i = new Intent();
        int actionKey = StringDecoder.replace();
        // The action, category and data prefix all come from StringDecoder; the package name is
        // appended to the data prefix.
        i.setAction(StringDecoder.replace((actionKey * 3 % actionKey == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, "")), 595));
        int categoryKey = StringDecoder.replace();
        i.addCategory(StringDecoder.replace((categoryKey * 4 % categoryKey != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1, "") :
                ""), 207));
        int dataKey = StringDecoder.replace();
        i.setData(Uri.parse(StringDecoder.replace((dataKey * 5 % dataKey != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(17, "") : ""), 6) +
                activity.getPackageName()));
        // Integer division makes 1 / 3 equal 0, so FLAG_ACTIVITY_NEW_TASK is always added.
        if (1 / 3 == 0) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Rethrown with the original exception's text as its message; onSettingsClick catches
            // it.
            throw new ActivityNotFoundException(e.toString());
        }
    }


    private void onLaterClick(View v) {
        dismissDialog();
    }

    public ScanCardManager(Context context) {
        this.context = context;
        // The OCR framework is built once per manager and used for both starting scans and reading
        // results.
        framework = new OcrFrameworkBuilder().build();
    }

    public void handleOnActivityResult
            (int requestCode, Intent intent, ICardDetailsDisplay cardDetailsDisplay) {
        // Must be stored before delegating, because the framework may call handleScanCardResult
        // synchronously and that method uses this field.
        this.cardDetailsDisplay = cardDetailsDisplay;
        framework.handleScanCardResult(requestCode, intent, this);
    }

    public void handleOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Scans again only for request code 1022 with the first result granted. Any other case,
        // other request codes included, checks each denied permission, and those whose rationale
        // should not be shown trigger the settings dialog.
        if (requestCode == 1022 && permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanCard();
        } else {
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_DENIED && !((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                    showPermissionDialog();
                }
            }
        }
    }

    public boolean isScanCardActivityRequestCode(int resultCode) {
        return resultCode == ScanCardManager.CARD_SCAN_REQUEST;
    }

    public void scanCard() {
        int permissionKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        // Any state other than PERMISSION_DENIED counts as granted.
        if (ContextCompat.checkSelfPermission(context, com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(999, permissionKey * 5 % permissionKey != 0 ? StringDecoder.replace("", 19) : "")) != PackageManager.PERMISSION_DENIED) {
            framework.scanCard(context);
        } else {
            Activity activity = (Activity) context;
            String[] permissions = new String[1];
            int requestKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            permissions[0] = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(55,
                    requestKey * 5 % requestKey == 0 ? "" : StringDecoder.replace("", 85));
            // Uses the same request code 1022 that handleOnRequestPermissionsResult checks for.
            activity.requestPermissions(permissions, 1022);
        }
    }

    @Override
    public void handleScanCardResult(ScannedCardDetails scannedCardDetails) {
        try {
            // Only ArrayIndexOutOfBoundsException from the display is caught. Other exceptions
            // propagate, including a NullPointerException when no display was set through
            // handleOnActivityResult.
            cardDetailsDisplay.displayCardDetails(scannedCardDetails);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

}
