/*
 * Stand-in for the Sensibill receipts SDK (no registry serves it): its receipts screen, here a
 * plain page that names itself.
 */
package com.getsensibill.web.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.getsensibill.web.data.UiFinishReason;

public class WebUiFragment extends Fragment {

    public interface Listener {
        void onDisplayNetworkError(boolean networkNotAvailable);

        void onRequestFinish(UiFinishReason reason);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setText("Receipts");
        page.setPadding(32, 32, 32, 32);
        return page;
    }
}
