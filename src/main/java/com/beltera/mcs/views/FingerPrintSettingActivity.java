package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beltera.cardappbiometric.BiometricAuthenticator;
import com.beltera.mcs.R;

/**
 * Sign-in with biometrics (from the settings): a switch that turns it on or off. It can only be
 * turned on where the device has biometrics enrolled; otherwise the screen says so.
 */
public class FingerPrintSettingActivity extends BaseActivity {
    CompoundButton biometricToggle;
    TextView statusText;

    @Override
    public void buildUserInterface() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_fingerprint_setting, null);
        setMainContent(view);
        setTitleBar(true, true, false, getString(R.string.biometric_setting_title));
        biometricToggle = findViewById(R.id.toggle_biometric);
        statusText = findViewById(R.id.biometric_status_text);
        BiometricAuthenticator biometrics = getCardAppBiometricManager();
        boolean available = biometrics.isBiometricAvailable();
        biometricToggle.setChecked(available && biometrics.isBiometricEnabled());
        biometricToggle.setEnabled(available);
        statusText.setText(available ? R.string.biometric_setting_description : R.string.biometric_setting_unavailable);
        biometricToggle.setOnCheckedChangeListener((button, isChecked) -> biometrics.setBiometricEnabled(isChecked));
    }

    @Override
    public void requestData() {
    }
}
