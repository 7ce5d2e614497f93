/*
 * Inflates the biometric sign-in layout and shows its button only when BiometricUtils reports
 * biometric sign-in as enabled.
 */
package com.banking.bankinglibrary.epoxylogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.BaseFragment;

/** The biometric sign-in button under the sign-in form, shown when biometric sign-in is set up. */
public class BiometricFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.biometric_fragment, container, false);
    }

    @Override
    public void onResume() {
        // The check runs on every resume, not once at creation, so a change made while the screen
        // was away shows up on return.
        super.onResume();
        View view = getView();
        if (view != null) {
            Button button = view.findViewById(R.id.biometric_login_button);
            button.setVisibility(BiometricUtils.isBiometricEnabled(requireContext()) ? View.VISIBLE : View.GONE);
        }
    }
}
