/*
 * Sends a profile-link request, built from the given body plus the auth id and FI id, to the
 * service's profile/link path on a new thread, then reports the result on the main thread. execute
 * builds a LinkRequest, whose onResponse keeps the reply JSON that execute then parses into a
 * UserProfileResponseModel. A failure becomes an ErrorResponse built from the send's result code
 * and the error container ServiceManager keeps under REQUEST_TYPE.
 */
package tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.core.models.request.settings.toggleprofile.UserProfileRequestBody;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.settings.toggleprofile.UserProfileResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Asks the bank's profile service to link the signed-in user to the profiles of the body
 * (profile/link, with the user's auth id and the FI id), and hands the user's profile as the bank
 * answers it, or the error, to the listener on the main thread.
 */
public class LinkProfileTask {

    /**
     * This value both tags the request and picks the error container read on failure, so the two
     * stay in step.
     */
    public static final int REQUEST_TYPE = 1204;

    /** Hears the answer of a link request. */
    public interface LinkProfileListener {

        void onUserProfileReceived(UserProfileResponseModel userProfileResponseModel);

        void onLinkingError(ErrorResponse response);
    }

    private final Context context;
    private final String authId;
    private final String fiid;
    private final UserProfileRequestBody body;
    private final LinkProfileListener listener;

    public LinkProfileTask(Context context, String authId, String fiid, UserProfileRequestBody body,
                           LinkProfileListener listener) {
        this.context = context;
        this.authId = authId;
        this.fiid = fiid;
        this.body = body;
        this.listener = listener;
    }

    public void execute() {
        LinkRequest request = new LinkRequest();
        String baseUrl = NetworkService.getServiceUrl(context);
        // The handler targets the main looper, so both listener calls run there even though the
        // send runs on the new thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Message msg = NetworkService.send(baseUrl, request);
            main.post(() -> {
                if (msg.arg1 == NetworkService.SUCCESS) {
                    // answer stays null when onResponse was never called, so a success can hand
                    // the listener a null model.
                    listener.onUserProfileReceived(request.answer == null ? null
                            : new Gson().fromJson(request.answer, UserProfileResponseModel.class));
                } else {
                    ErrorDataContainer error = ServiceManager.getInstance().getErrorDataContainer(REQUEST_TYPE);
                    // Only a SERVER_ERROR takes the container's message; any other failure, or a
                    // missing container, gives an empty message, though errorType and errorCode
                    // still come from a container that is present.
                    String message = msg.arg1 == NetworkService.SERVER_ERROR && error != null ? error.errorMessage : null;
                    listener.onLinkingError(new ErrorResponse(msg.arg1, error != null ? error.errorType : null,
                            error != null ? error.errorCode : null, message != null ? message : ""));
                }
            });
        }).start();
    }

    private class LinkRequest extends BaseInfoObj {
        JsonObject answer;

        @Override
        public int getRequestType() {
            return REQUEST_TYPE;
        }

        @Override
        public String getPath() {
            return "profile/link";
        }

        @Override
        public JsonObject toJson() {
            // authId and fiId are added after the body is serialized, so they replace any
            // same-named field of the body.
            JsonObject json = new Gson().toJsonTree(body).getAsJsonObject();
            json.addProperty("authId", authId);
            json.addProperty("fiId", fiid);
            return json;
        }

        @Override
        public void onResponse(JsonObject data) {
            answer = data;
        }
    }
}
