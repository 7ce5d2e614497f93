/*
 * The Builder writes title, message, labels and events straight into one fragment instance. When
 * the fragment is shown, onCreateDialog turns those fields into an AlertDialog. Each button's
 * click goes through post onto the shared event bus. newInstance is a one-button shortcut through
 * the same Builder.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.banking.bankinglibrary.utils.Utils;

/**
 * An alert with a title, a message and up to two buttons; a button with an event posts it on the
 * event bus. app.userselect.DialogFactory and dialogs.AlertFactory are this class.
 */
public class AlertDialogFragment extends DialogFragment {

    private String title;
    private String message;
    private String positiveLabel;
    private Object positiveEvent;
    private String negativeLabel;
    private Object negativeEvent;

    /** An alert with one OK button that posts the event, if any. */
    public static AlertDialogFragment newInstance(String title, int iconId, String message, Object event) {
        // The label is fixed to "OK" and no negative button is set, so this alert has one button;
        // a null event makes that button only close the dialog.
        return new Builder(message).setTitle(title).setPositiveButton("OK", event).build();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message);
        // A button appears only when its label is set; an event given with a null label shows no
        // button.
        if (positiveLabel != null) {
            // The listener posts the event, and the AlertDialog closes itself after the click as
            // its buttons do.
            builder.setPositiveButton(positiveLabel, (d, which) -> post(positiveEvent));
        }
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, (d, which) -> post(negativeEvent));
        }
        return builder.create();
    }

    /**
     * Null events are dropped here, so buttons that should only close the dialog can pass null.
     */
    private static void post(Object event) {
        if (event != null) {
            Utils.getEventBus().post(event);
        }
    }

    public String getMessage() {
        return message;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public static class Builder {
        /**
         * The Builder fills this one instance directly, so build returns the same object each
         * time, and setters called after build still change it.
         */
        private final AlertDialogFragment dialog = new AlertDialogFragment();

        public Builder(String message) {
            dialog.message = message;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setPositiveButton(String label, Object event) {
            dialog.positiveLabel = label;
            dialog.positiveEvent = event;
            return this;
        }

        public Builder setNegativeButton(String label, Object event) {
            dialog.negativeLabel = label;
            dialog.negativeEvent = event;
            return this;
        }

        public AlertDialogFragment build() {
            return dialog;
        }
    }
}
