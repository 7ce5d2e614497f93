package callbacks;

import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.settings.toggleprofile.UserProfileResponseModel;

/** Hands the answer of the removal of the link between two profiles to the screen that asked. */
public class UnlinkCallbacks {

    public interface Listener {
        void onUnlinkSuccess(UserProfileResponseModel response);

        void onUnlinkFailed(ErrorResponse errorResponse);
    }

    private final Listener listener;

    public UnlinkCallbacks(Listener listener) {
        this.listener = listener;
    }

    public void onResponse(UserProfileResponseModel response) {
        listener.onUnlinkSuccess(response);
    }

    public void onError(ErrorResponse errorResponse) {
        listener.onUnlinkFailed(errorResponse);
    }
}
