package com.banking.bankinglibrary.components.errorhandler;

import java.io.Serializable;

/** An error to show the user, and what the user may do about it. */
public class ErrorStatus implements Serializable {

    public enum Action {
        BACK, DISMISS, RETRY, SESSION_TIMEOUT
    }

    public interface Listener {
        void onAction(Action action);
    }

    private final String title;
    private final String message;

    /** What the screen does about the error (DISMISS unless told): SESSION_TIMEOUT asks for a new sign-in. */
    private Action action = Action.DISMISS;

    public ErrorStatus(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public ErrorStatus(String title, String message, Action action) {
        this(title, message);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
