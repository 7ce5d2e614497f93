/* Stand-in for the Sensibill receipts SDK (no registry serves it): the page shown with no network. */
package com.getsensibill.web.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class WebUiNetworkErrorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setText("No network connection");
        page.setPadding(32, 32, 32, 32);
        return page;
    }
}
