package com.banking.bankinglibrary.components.errorhandler;

import java.io.Serializable;

/** An error to show the user, and what the user may do about it. */
public class ErrorStatus implements Serializable {

    public enum Action {
        BACK, DISMISS, RETRY
    }

    public interface Listener {
        void onAction(Action action);
    }

    private final String title;
    private final String message;

    public ErrorStatus(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
