package com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;

/**
 * The step that adds the new card to Samsung Pay. Its buttons call the push provisioning screen's onClick (android:onClick in the layout).
 */
public class AddSamsungPayFragment extends Fragment {

    public static AddSamsungPayFragment newInstance() {
        return new AddSamsungPayFragment();
    }

    /**
     * The title the push provisioning screen shows while this step is on screen.
     */
    public int getPageTitleResId() {
        return R.string.dcs_add_to_samsung_pay_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dcs_fragment_add_samsung_pay, container, false);
    }
}
