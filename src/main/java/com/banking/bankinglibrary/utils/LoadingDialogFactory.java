/*
 * One shared instance builds dialogs: the progress and plain variants both delegate to
 * createLoadingDialog, which fills the caller's builder with a spinner row. createErrorDialog
 * builds its own AlertDialog, whose OK button and dismissal report to the error listener. The
 * listener is a single field on the singleton and is read when the event happens, not when the
 * dialog is built, so setting a new listener redirects dialogs created earlier.
 */
package com.banking.bankinglibrary.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Builds the bank's "please wait" dialog: a spinner beside a message, not cancelable. */
public final class LoadingDialogFactory {

    private static final LoadingDialogFactory INSTANCE = new LoadingDialogFactory();

    private LoadingDialogFactory() {
    }

    public static LoadingDialogFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Null until setErrorListener is called; while it is null, error dialogs notify no one.
     */
    private dialogs.ErrorDialogListener errorListener;

    public Dialog createProgressDialog(AlertDialog.Builder builder, String message, Context context) {
        return createLoadingDialog(builder, message, context);
    }

    public Dialog createDialog(AlertDialog.Builder builder, String message, Context context) {
        return createLoadingDialog(builder, message, context);
    }

    /**
     * An error dialog with the title and message; its button (or dismissing it) tells the error
     * listener set last.
     */
    public Dialog createErrorDialog(int dialogId, String title, String message, int iconId, int actionId,
                                    boolean cancelable, int negativeId, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Pressing OK also dismisses the dialog, so the listener hears onErrorAction
                    // and then onErrorDismissed.
                    if (errorListener != null) {
                        errorListener.onErrorAction(dialogId);
                    }
                });
        // An id of 0 means no icon, so 0 is passed when none is wanted.
        if (iconId != 0) {
            builder.setIcon(iconId);
        }
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            if (errorListener != null) {
                errorListener.onErrorDismissed();
            }
        });
        return dialog;
    }

    public void setErrorListener(dialogs.ErrorDialogListener listener) {
        this.errorListener = listener;
    }

    public Dialog createLoadingDialog(AlertDialog.Builder builder, String message, Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 24 dp to pixels: at a density of 2.0 this gives 48, and the cast truncates any
        // fraction.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        // Only left padding is set, which spaces the text away from the spinner.
        text.setPadding(padding, 0, 0, 0);
        text.setText(message);
        row.addView(text);
        builder.setView(row);
        // Overrides any cancelable setting already on the builder, so the caller must dismiss the
        // dialog itself.
        builder.setCancelable(false);
        return builder.create();
    }
}
