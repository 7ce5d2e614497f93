package com.banking.bankinglibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.banking.R;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.worker.PreLoginConfigWorker;

import listeners.UnSecuredConfigServiceListener;
import session.AppSession;

/**
 * The launcher: the program's first screen. It has PreLoginConfigWorker fetch the pre-login
 * configuration, waits for it, and goes on to sign-in; when the configuration could not be had,
 * sign-in shows why.
 */
public class SplashActivity extends AppCompatActivity implements UnSecuredConfigServiceListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppSession.getInstance().registerListener(AppConstants.UNSECURED_CONFIG_REQUEST_ID, this);
        WorkManager.getInstance(getApplicationContext())
                .enqueue(OneTimeWorkRequest.from(PreLoginConfigWorker.class));
    }

    @Override
    public void onConfigReceived(Message msg) {
        AppSession.getInstance().removeListener(AppConstants.UNSECURED_CONFIG_REQUEST_ID);
        Intent login = new Intent(this, LoginActivity.class);
        if (msg.arg1 != 2002) {
            login.putExtra("KEY_ERROR_ON_UNSECURED_CONFIG", Message.obtain(msg));
        }
        startActivity(login);
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
        onConfigReceived(msg);
    }
}
