/*
 * Activity that takes the permission name and a ResultReceiver from its intent and answers through
 * that receiver. A missing name counts as denied, and a permission already held is reported at
 * once. Otherwise it requests the permission, first showing a non-cancellable disclosure dialog
 * when enableDisclosure is set. The system's answer becomes granted or denied, and the activity
 * finishes after each final code.
 */
package com.zenrador.digitalpayments.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Asks the user for one runtime permission for RestrictedExecutor, after a disclosure dialog when
 * asked to, and reports 100 (granted), 101 (denied) or 102 (disclosure shown) to its receiver.
 */
public class AcquirePermissionActivity extends Activity {
    /**
     * Request code for the single permission request; the result handler reads only the grant
     * results.
     */
    private static final int REQUEST = 7;
    private ResultReceiver receiver;
    private String permissionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionId = getIntent().getStringExtra("permissionId");
        receiver = getIntent().getParcelableExtra("PERMISSION_RESULT_RECEIVER");
        if (permissionId == null) {
            send(101);
            finish();
            return;
        }
        if (checkSelfPermission(permissionId) == PackageManager.PERMISSION_GRANTED) {
            send(100);
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("enableDisclosure", false)) {
            // 102 is sent before the user answers, so the receiver gets 102 and later 100 or 101
            // for the same request.
            send(102);
            new AlertDialog.Builder(this)
                    .setMessage(getString(com.banking.R.string.dp_permission_disclosure))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(new String[]{permissionId}, REQUEST))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        // Cancel reports denied and closes without reaching the system prompt; OK
                        // goes on to that prompt.
                        send(101);
                        finish();
                    })
                    .show();
        } else {
            requestPermissions(new String[]{permissionId}, REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the system returns when the request is interrupted, counts
        // as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        send(granted ? 100 : 101);
        finish();
    }

    private void send(int code) {
        // Without a receiver in the intent, codes are dropped, but the activity still finishes.
        if (receiver != null) receiver.send(code, null);
    }
}
