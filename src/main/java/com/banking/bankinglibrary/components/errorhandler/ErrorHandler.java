package com.banking.bankinglibrary.components.errorhandler;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.utils.Utils;

/**
 * Turns a failed request into what the user is shown: an ended session asks for a new sign-in
 * (SESSION_TIMEOUT); an error the server explained shows its message; anything else says the
 * service is unavailable.
 */
public class ErrorHandler {

    public ErrorStatus getErrorStatus(NetworkEventListener.Status status, ErrorDataContainer error) {
        String title = Utils.getString(R.string.AlertTitle_Sorry);
        if (error != null && "SESSION_ERROR".equals(error.getErrorType())) {
            return new ErrorStatus(title, error.getErrorMessage(), ErrorStatus.Action.SESSION_TIMEOUT);
        }
        if (status == NetworkEventListener.Status.STATUS_SERVER_ERROR && error != null && error.getErrorMessage() != null) {
            return new ErrorStatus(title, error.getErrorMessage(), ErrorStatus.Action.DISMISS);
        }
        return new ErrorStatus(title, Utils.getString(R.string.AlertMessage_ServiceUnavailable), ErrorStatus.Action.DISMISS);
    }

    /** An error the server reported on a request (its message, or service unavailable without one). */
    public ErrorStatus handleError(ErrorDataContainer error) {
        return getErrorStatus(NetworkEventListener.Status.STATUS_SERVER_ERROR, error);
    }

    /** What the user is shown of an error (the add-payee screen's name, once ErrorDialogDataProvider). */
    public ErrorStatus create(NetworkEventListener.Status status, ErrorDataContainer error) {
        return getErrorStatus(status, error);
    }

    public ErrorStatus handle(NetworkEventListener.Status status, ErrorDataContainer error) {
        return getErrorStatus(status, error);
    }

    public ErrorStatus handleError(NetworkEventListener.Status status, ErrorDataContainer error) {
        return getErrorStatus(status, error);
    }
}
