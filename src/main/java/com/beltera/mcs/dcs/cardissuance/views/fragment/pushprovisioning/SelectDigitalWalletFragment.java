package com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;

/**
 * The first step of push provisioning: the wallets the new card can be added to (each shown once the card is found eligible for it), or later. Its buttons call the push provisioning screen's onClick (android:onClick in the layout).
 */
public class SelectDigitalWalletFragment extends Fragment {

    private View googleLayout;
    private View samsungLayout;
    private int googleVisibility = View.GONE;
    private int samsungVisibility = View.GONE;

    public static SelectDigitalWalletFragment newInstance() {
        return new SelectDigitalWalletFragment();
    }

    /**
     * The title the push provisioning screen shows while this step is on screen.
     */
    public int getPageTitleResId() {
        return R.string.dcs_select_digital_wallet_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dcs_fragment_select_digital_wallet, container, false);
        googleLayout = view.findViewById(R.id.layoutGooglePay);
        samsungLayout = view.findViewById(R.id.layoutSamsungPay);
        googleLayout.setVisibility(googleVisibility);
        samsungLayout.setVisibility(samsungVisibility);
        return view;
    }

    public void setGoogleLayoutVisibility(int visibility) {
        googleVisibility = visibility;
        if (googleLayout != null) {
            googleLayout.setVisibility(visibility);
        }
    }

    public void setSamsungLayoutVisibility(int visibility) {
        samsungVisibility = visibility;
        if (samsungLayout != null) {
            samsungLayout.setVisibility(visibility);
        }
    }
}
