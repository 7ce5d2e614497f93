/*
 * Shows either an initiated-transaction panel or an error panel, and speaks the same text through
 * accessibility when accessibility is enabled. onCreateView inflates the layout, tints the warning
 * icon and binds the view fields, so showError, showInitiated and hideLayouts can only work after
 * it has run. showInitiated announces only on the transition into the initiated state, while
 * showError announces on every call. Every visibility change of the fragment posts a
 * TerminalVisibleEvent on the event bus.
 */
package com.banking.bankinglibrary.activities.fragment;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.mcw.MCWError;
import com.banking.bankinglibrary.utils.Utils;

import base.BankingFragment;

import events.TerminalVisibleEvent;

/**
 * Fragment that shows the initiated transaction state or an error.
 *
 */

public class MCWTerminalFragment extends BankingFragment {
    public View initiatedLayout;
    public View errorLayout;
    public TextView errorTitle;
    public TextView errorText;
    public View waitingText;

    /**
     * The fields stay null until this runs from onCreateView, and the show and hide methods use
     * them without checks.
     */
    private void bindViews() {
        errorLayout = findViewById(R.id.error_layout);
        initiatedLayout = findViewById(R.id.initiated_layout);
        errorTitle = (TextView) findViewById(R.id.error_title);
        errorText = (TextView) findViewById(R.id.error_text);
        waitingText = findViewById(R.id.waiting_text);
    }

    public final void announceInitiatedTransaction() {
        if (null != rootView) {
            Context context = rootView.getContext ();
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService (Context.ACCESSIBILITY_SERVICE);
            // Nothing is announced unless an accessibility service is enabled; the three messages
            // are joined with spaces into one utterance.
            if (accessibilityManager != null && accessibilityManager.isEnabled ()) {
                waitingText.announceForAccessibility(
                    Utils.getString(R.string.mcw_initiated_transaction_message)
                        + " " + Utils.getString(R.string.mcw_consult_atm_message)
                        + " " + Utils.getString(R.string.mcw_ok_to_logout_message));
            }
        }
    }

    public final void announceError (String msg) {
        if (null != rootView) {
            Context context = rootView.getContext ();
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService (Context.ACCESSIBILITY_SERVICE);
            // Announces the same localized message that showError places in errorText.
            if ((accessibilityManager != null) && accessibilityManager.isEnabled ())
                errorText.announceForAccessibility (msg);
        }
    }

    public void hideLayouts() {
        initiatedLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Resolves the error's title and message resources to strings, switches to the error panel,
     * and announces the message.
     */
    public void showError(MCWError error) {
        initiatedLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorTitle.setText(Utils.getString(error.getErrorTtlResId()));
        String local = Utils.getString(error.getErrorMsgResId());
        errorText.setText(local);
        announceError(local);
    }

    public void showInitiated() {
        // Visibility is checked before it is changed, so repeated calls announce only once, when
        // the panel first becomes visible.
        if (initiatedLayout.getVisibility() != View.VISIBLE) {
            announceInitiatedTransaction();
            initiatedLayout.setVisibility(View.VISIBLE);
        }
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onVisibilityChanged (boolean visible) {
        // Posted on each change, whether visible is true or false, before the base class handles
        // it.
        Utils.getEventBus ().post (new TerminalVisibleEvent ());
        super.onVisibilityChanged (visible);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate (R.layout.mcw_terminal_layout, container, false);

        final Context context = inflater.getContext();

        final ImageView imageView = (ImageView)findViewById(R.id.warning_icon);
        if (null != imageView) {
            // The error colour is resolved from the inflater's context.
            final int errorColor = ContextCompat.getColor(context, R.color.mcw_error_color);
            imageView.setColorFilter (errorColor, PorterDuff.Mode.SRC_ATOP);
        }

        // Runs after rootView is assigned, like the icon lookup above.
        bindViews();

        return rootView;
    }
}
