/*
 * Gives AndroidX's Activity Result API the older callback style that carries a request code. One
 * of the two register methods creates a launcher for an activity or a fragment, and launch then
 * starts the Intent. When the result arrives, it goes to the listener passed to launch, together
 * with the request code passed there. Because only one listener and one request code are stored at
 * a time, a second launch before a result comes back sends that result to the newer listener and
 * code.
 */
package com.beltera.mcs.utils;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public class StartActivityForResultWrapper {

    public interface ActivityResultListener {
        void onReceiveActivityResult(int requestCode, int resultCode, Intent data);
    }

    StartActivityForResult contract;
    ActivityResultLauncher launcher;
    ActivityResultListener listener;
    /**
     * Never given to the system. It is kept only so it can be echoed back to the listener with the
     * result.
     */
    int requestCode;

    public StartActivityForResultWrapper() {
        contract = new StartActivityForResult();
    }

    /**
     * AndroidX requires registerForActivityResult to run before the activity is started. This
     * register must also run before launch, which uses launcher directly.
     */
    public void register(FragmentActivity activity) {
        launcher = activity.registerForActivityResult(contract, result -> dispatchActivityResult(result));
    }

    private void dispatchActivityResult(ActivityResult result) {
        Intent resultIntent = result.getData();
        // If no listener was given, the result is dropped.
        if (listener != null) {
            listener.onReceiveActivityResult(requestCode, result.getResultCode(), resultIntent);
        }
    }

    private void dispatchFragmentResult(ActivityResult result) {
        Intent resultIntent = result.getData();
        if (listener != null) {
            listener.onReceiveActivityResult(requestCode, result.getResultCode(), resultIntent);
        }
    }

    public void register(Fragment fragment) {
        launcher = fragment.registerForActivityResult(contract, result -> dispatchFragmentResult(result));
    }

    /**
     * listener and requestCode are stored before launching, so the callback reads the values that
     * belong to this launch.
     */
    public void launch(Intent intent, int requestCode, ActivityResultListener listener) {
        this.listener = listener;
        this.requestCode = requestCode;
        launcher.launch(intent);
    }
}
