/*
 * Builds a confirmation dialog whose buttons post event objects on the event bus. The static
 * factories all delegate to newInstance, which puts the texts in the arguments Bundle and keeps
 * the events in fields. onCreateDialog reads the texts back from the Bundle, and each button's
 * click hands its event to post. Builder collects the texts and events one by one, and its build()
 * adds what newInstance leaves out: the neutral text and event, and whether the dialog can be
 * cancelled.
 */
package app.userselect;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.banking.bankinglibrary.utils.Utils;

/**
 * A confirmation dialog with a title, a message and two buttons; each button posts its event on
 * the event bus (a null event posts nothing), where the screen that asked subscribes to it.
 */
public class DialogFactory extends DialogFragment {

    /**
     * Each button posts the event held here when it is clicked. newInstance sets only the positive
     * and negative events, so neutralEvent stays null unless Builder.build sets it.
     */
    private Object positiveEvent;
    private Object negativeEvent;
    private Object neutralEvent;

    /**
     * The texts go under fixed keys ("title", "message", "positive", "negative") that
     * onCreateDialog reads. No neutral text is put here, so a dialog made this way gets null for
     * "neutral".
     */
    public static DialogFactory newInstance(String title, String message, String positiveText, Object positiveEvent,
                                            String negativeText, Object negativeEvent) {
        DialogFactory dialog = new DialogFactory();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positiveText);
        args.putString("negative", negativeText);
        dialog.setArguments(args);
        dialog.positiveEvent = positiveEvent;
        dialog.negativeEvent = negativeEvent;
        return dialog;
    }

    /**
     * This factory, newConfirmationDialog and create each pass their arguments unchanged to
     * newInstance, so all three give the same dialog.
     */
    public static DialogFactory createConfirmationDialog(String title, String message, String positiveText,
                                                         Object positiveEvent, String negativeText, Object negativeEvent) {
        return newInstance(title, message, positiveText, positiveEvent, negativeText, negativeEvent);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if no Bundle was set; every factory in this class sets one
        // through newInstance.
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), (d, which) -> post(positiveEvent))
                .setNegativeButton(args.getString("negative"), (d, which) -> post(negativeEvent))
                .setNeutralButton(args.getString("neutral"), (d, which) -> post(neutralEvent))
                .create();
    }

    /**
     * Static, so it reads no instance state and only sees the event it is given. A null event
     * posts nothing, so a button with no event just closes the dialog.
     */
    private static void post(Object event) {
        if (event != null) {
            Utils.getEventBus().post(event);
        }
    }

    public static DialogFactory newConfirmationDialog(String title, String message, String positiveText,
                                                      Object positiveEvent, String negativeText, Object negativeEvent) {
        return newInstance(title, message, positiveText, positiveEvent, negativeText, negativeEvent);
    }

    public static DialogFactory create(String title, String message, String positiveText, Object positiveEvent,
                                       String negativeText, Object negativeEvent) {
        return newInstance(title, message, positiveText, positiveEvent, negativeText, negativeEvent);
    }

    /** Builds a dialog button by button (the settings screen's); a button without text is not shown. */
    public static class Builder {
        /**
         * Only the message is fixed, by the constructor; every other field may stay null or unset,
         * and newInstance then stores null for it.
         */
        private final String message;
        private String title;
        /**
         * Starts true, so the dialog can be cancelled unless setCancelable(false) is called before
         * build.
         */
        private boolean cancelable = true;
        private String positiveText;
        private Object positiveEvent;
        private String negativeText;
        private Object negativeEvent;
        private String neutralText;
        private Object neutralEvent;

        public Builder(String message) {
            this.message = message;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, Object event) {
            positiveText = text;
            positiveEvent = event;
            return this;
        }

        public Builder setNegativeButton(String text, Object event) {
            negativeText = text;
            negativeEvent = event;
            return this;
        }

        public Builder setNeutralButton(String text, Object event) {
            neutralText = text;
            neutralEvent = event;
            return this;
        }

        /**
         * Order matters: newInstance must run first, because it creates the arguments Bundle that
         * the neutral text is added to next.
         */
        public DialogFactory build() {
            DialogFactory dialog = newInstance(title, message, positiveText, positiveEvent, negativeText, negativeEvent);
            // The neutral text is added to the same Bundle afterwards because newInstance has no
            // parameter for it.
            dialog.requireArguments().putString("neutral", neutralText);
            dialog.neutralEvent = neutralEvent;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
