/*
 * Each public request builds a JSON body and wraps it in a ProfileRequest with a request type and
 * a path. send then runs it through NetworkService on a new thread and posts either the parsed
 * model or an ErrorResponse to the main thread. A switch calls startSwitch first, then
 * authenticate with the initiation answer, and getToken reads the access token from the
 * authentication answer. deleteCredentials clears the other profile's stored keys on this device
 * once a link is removed.
 */
package switching

import android.os.Handler
import android.os.Looper
import callbacks.SwitchAuthenticationCallbacks
import callbacks.SwitchInitiationCallbacks
import callbacks.UnlinkCallbacks
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.services.NetworkService
import com.banking.bankinglibrary.activities.fragment.ServiceManager
import com.banking.bankinglibrary.utils.Utils
import com.banking.core.models.request.settings.toggleprofile.UserProfileRequestBody
import com.banking.core.models.response.ErrorResponse
import com.banking.core.models.response.settings.toggleprofile.UserProfileResponseModel
import com.banking.core.models.response.settings.toggleprofile.UserProfileSwitchAuthenticationsResponseModel
import com.banking.core.models.response.settings.toggleprofile.UserProfileSwitchInitiationResponseModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import login.LoginKeyProvider
import session.AppSession
import vault.VaultKeyStore

/**
 * The switch between a user's linked profiles (business and personal) and the removal of a link,
 * as the bank's profile service does them: the switch starts with the linked profile's device key
 * (initiate), then signs in to it (authenticate); each answer goes to the screen's listener on the
 * main thread.
 */
object ProfileSwitcher {

    /**
     * Posting through the main looper makes every listener callback run on the UI thread,
     * whichever thread started the request.
     */
    private val main = Handler(Looper.getMainLooper())

    fun startSwitch(
        targetDeviceId: String,
        linkedUserProfile: UserProfileConfiguration.LinkedUserProfile,
        profileName: String,
        listener: SwitchInitiationCallbacks.Listener
    ) {
        // The session is marked as switching before the request goes out, and nothing here clears
        // the mark, whatever the outcome.
        AppSession.get().setProfileSwitchInProgress(true)
        val body = JsonObject()
        body.addProperty("consumerKey", targetDeviceId)
        body.addProperty("linkedUserProfileId", linkedUserProfile.id)
        body.addProperty("loginId", profileName)
        val callbacks = SwitchInitiationCallbacks(listener)
        send(ProfileRequest(1201, "profile/switch/initiate", body), UserProfileSwitchInitiationResponseModel::class.java,
            { callbacks.onResponse(it) }, { callbacks.onError(it) })
    }

    fun authenticate(
        deviceId: String,
        username: String,
        response: UserProfileSwitchInitiationResponseModel,
        listener: SwitchAuthenticationCallbacks.Listener
    ) {
        val body = JsonObject()
        body.addProperty("consumerKey", deviceId)
        // userName is the target profile's name from the initiation answer, and currentUserName is
        // the name of the profile being left.
        body.addProperty("userName", response.userName)
        body.addProperty("currentUserName", username)
        val callbacks = SwitchAuthenticationCallbacks(listener)
        send(ProfileRequest(1202, "profile/switch/authenticate", body), UserProfileSwitchAuthenticationsResponseModel::class.java,
            { callbacks.onResponse(it) }, { callbacks.onError(it) })
    }

    fun unlink(linkedUserProfile: UserProfileRequestBody.LinkedUserProfile, listener: UnlinkCallbacks.Listener) {
        // Gson turns the request body object into a JSON tree, which then serves as the request's
        // body.
        val body = Gson().toJsonTree(UserProfileRequestBody(linkedUserProfile)).asJsonObject
        val callbacks = UnlinkCallbacks(listener)
        send(ProfileRequest(1203, "profile/unlink", body), UserProfileResponseModel::class.java,
            { callbacks.onResponse(it) }, { callbacks.onError(it) })
    }

    /** The session of the profile being left ends: its logout then leads into the sign-in of the other. */
    fun prepareSwitch() {
        AppSession.get().notifyLogout()
    }

    fun getToken(model: UserProfileSwitchAuthenticationsResponseModel): String? = model.accessToken

    /** Forgets the linked profile's device key and secret on this device (after an unlink). */
    fun deleteCredentials(targetDeviceId: String, configuration: UserProfileConfiguration) {
        // With an empty id, nothing is removed and the linked profiles stay in the configuration.
        if (targetDeviceId.isEmpty()) {
            return
        }
        val store = VaultKeyStore.forActivity(com.banking.bankinglibrary.activities.LoginActivity::class.java)
        // The keys removed belong to the profile type opposite the current one; for example, in a
        // business profile, business is false. Both of that type's keys are removed, one for each
        // value of the second flag.
        val business = !AppSession.get().isBusinessProfile
        store.removeKey(LoginKeyProvider.getKeyForType(business, false))
        store.removeKey(LoginKeyProvider.getKeyForType(business, true))
        configuration.linkedUserProfiles = null
    }

    private fun <T> send(request: ProfileRequest, type: Class<T>, success: (T?) -> Unit, failure: (ErrorResponse) -> Unit) {
        // The service URL is read on the caller's thread, before the worker thread starts.
        val baseUrl = NetworkService.getServiceUrl(Utils.getAppContext())
        Thread {
            val msg = NetworkService.send(baseUrl, request)
            main.post {
                if (msg.arg1 == NetworkService.SUCCESS) {
                    // If onResponse never stored an answer, success receives null instead of a
                    // model.
                    success(request.answer?.let { Gson().fromJson(it, type) })
                } else {
                    val error = ServiceManager.getInstance().getErrorDataContainer(request.requestType)
                    // The error text is filled in only for a server error that has a stored error
                    // container. A network failure, or a server error without a container, gives
                    // an empty message, and a missing container also leaves the error type and
                    // code null.
                    val message = if (msg.arg1 == NetworkService.SERVER_ERROR && error != null) error.errorMessage else null
                    failure(ErrorResponse(msg.arg1, error?.errorType, error?.errorCode, message ?: ""))
                }
            }
        }.start()
    }

    /**
     * Fits a path, a numeric request type and a fixed body to the form NetworkService sends, and
     * keeps the response body for send to read once NetworkService.send has returned.
     */
    private class ProfileRequest(private val type: Int, private val path: String, private val body: JsonObject) : BaseInfoObj() {
        var answer: JsonObject? = null

        override fun getRequestType(): Int = type

        override fun getPath(): String = path

        override fun toJson(): JsonObject = body

        override fun onResponse(data: JsonObject) {
            answer = data
        }
    }
}
