/*
 * Shows the session's messages with their unread count. A static weak reference records the most
 * recently resumed instance, so refreshMessages, a static call, can redraw that screen without
 * keeping a finished fragment alive. refreshContent reads the count from IFSActivityController and
 * the list from AppSession on every call, so each redraw shows whatever the session holds at that
 * moment.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.MessageDataContainer;
import com.banking.bankinglibrary.model.datacontainer.MessagesDataContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import base.BankingFragment;
import session.AppSession;

/**
 * The session's messages, a row each (unread ones in bold), under their unread count, the one the
 * dashboard's badge shows; refreshMessages redraws the one on screen.
 */
public class MessagesFragment extends BankingFragment {

    /**
     * The reference is weak so that a discarded fragment can be garbage-collected, and get() then
     * returns null. It starts empty, so refreshMessages does nothing until some instance resumes.
     */
    private static WeakReference<MessagesFragment> shown = new WeakReference<>(null);

    /**
     * This does nothing when no instance has resumed yet or when the recorded one has been
     * collected.
     */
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
        // Each resume replaces the reference, so the instance resumed last is the one that gets
        // refreshed. The reference is not cleared on pause, and refreshContent's view check covers
        // a fragment whose view is already gone.
        shown = new WeakReference<>(this);
        refreshContent();
    }

    @Override
    public void refreshContent() {
        View view = getView();
        // Before onCreateView, or after the view is destroyed, there is nothing to draw, so the
        // method returns.
        if (view == null) {
            return;
        }
        // The count is recomputed before it is read, so the label shows the current value rather
        // than the one from the previous refresh.
        IFSActivityController.updateUnreadMessageCount();
        ((TextView) view.findViewById(R.id.messages_count))
                .setText(getString(R.string.messages_unread, IFSActivityController.getUnreadMessageCount()));
        MessagesDataContainer messages = (MessagesDataContainer) AppSession.getInstance()
                .getDataContainer(MessagesDataContainer.class.getName());
        // When the session holds no messages container, an empty list is bound and the list shows
        // no rows.
        List<MessageDataContainer> list = messages != null ? messages.getMessages() : new ArrayList<>();
        ((ListView) view.findViewById(R.id.messages_list)).setAdapter(
                new ArrayAdapter<MessageDataContainer>(requireContext(), R.layout.messages_row, list) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Rows are recycled. Title, typeface and text are all set on every bind,
                        // so a reused row that was bold for an unread message turns normal when it
                        // shows a read one.
                        View row = convertView != null ? convertView
                                : getLayoutInflater().inflate(R.layout.messages_row, parent, false);
                        MessageDataContainer message = getItem(position);
                        TextView title = row.findViewById(R.id.message_title);
                        title.setText(message.getTitle());
                        title.setTypeface(null, message.isRead() ? Typeface.NORMAL : Typeface.BOLD);
                        ((TextView) row.findViewById(R.id.message_text)).setText(message.getText());
                        return row;
                    }
                });
    }
}
