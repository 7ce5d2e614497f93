package callbacks;

import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.settings.toggleprofile.UserProfileSwitchAuthenticationsResponseModel;

/** Hands the answer of the sign-in to the linked profile during a switch to the screen that asked. */
public class SwitchAuthenticationCallbacks {

    public interface Listener {
        void onSwitchAuthenticationSuccess(UserProfileSwitchAuthenticationsResponseModel response);

        void onSwitchAuthenticationFailed(ErrorResponse errorResponse);
    }

    private final Listener listener;

    public SwitchAuthenticationCallbacks(Listener listener) {
        this.listener = listener;
    }

    public void onResponse(UserProfileSwitchAuthenticationsResponseModel response) {
        listener.onSwitchAuthenticationSuccess(response);
    }

    public void onError(ErrorResponse errorResponse) {
        listener.onSwitchAuthenticationFailed(errorResponse);
    }
}
