package callbacks;

import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.settings.toggleprofile.UserProfileSwitchInitiationResponseModel;

/** Hands the answer of the start of a switch to the linked profile to the screen that asked. */
public class SwitchInitiationCallbacks {

    public interface Listener {
        void onSwitchInitiationSuccess(UserProfileSwitchInitiationResponseModel response);

        void onSwitchInitiationFailed(ErrorResponse errorResponse);
    }

    private final Listener listener;

    public SwitchInitiationCallbacks(Listener listener) {
        this.listener = listener;
    }

    public void onResponse(UserProfileSwitchInitiationResponseModel response) {
        listener.onSwitchInitiationSuccess(response);
    }

    public void onError(ErrorResponse errorResponse) {
        listener.onSwitchInitiationFailed(errorResponse);
    }
}
