/* Stand-in for the Sensibill receipts SDK (no registry serves it): why the receipts screen closed. */
package com.getsensibill.web.data;

public enum UiFinishReason {
    USER_CLOSED, SESSION_ENDED
}
