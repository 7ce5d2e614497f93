package com.beltera.mcs.utils;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import g.b_2;

import h.i_2;

public class StartActivityForResultWrapper {

    public interface ActivityResultListener {
        void onReceiveActivityResult(int requestCode, int resultCode, Intent data);
    }

    i_2 contract;
    b_2 launcher;
    ActivityResultListener listener;
    int requestCode;

    public StartActivityForResultWrapper() {
        contract = new i_2();
    }

    public void register(FragmentActivity activity) {
        launcher = activity.registerForActivityResult(contract, result -> dispatchActivityResult(result));
    }

    private void dispatchActivityResult(ActivityResult result) {
        Intent resultIntent = result.getData();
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

    public void launch(Intent intent, int requestCode, ActivityResultListener listener) {
        this.listener = listener;
        this.requestCode = requestCode;
        launcher.a(intent);
    }
}
