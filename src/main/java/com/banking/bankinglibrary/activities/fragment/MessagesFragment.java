package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

import java.lang.ref.WeakReference;

import base.BankingFragment;

/** Lists the unread-message count; refreshMessages redraws the one on screen. */
public class MessagesFragment extends BankingFragment {

    private static WeakReference<MessagesFragment> shown = new WeakReference<>(null);

    public static void refreshMessages() {
        MessagesFragment fragment = shown.get();
        if (fragment != null) {
            fragment.refreshContent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.messages_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        shown = new WeakReference<>(this);
        refreshContent();
    }

    @Override
    public void refreshContent() {
        View view = getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.messages_count))
                    .setText(getString(R.string.messages_unread, IFSActivityController.getUnreadCount()));
        }
    }
}
