/*
 * Sends the caller's FI id and customer id to the users path, stores the answer's user list in the
 * session and copies the FI base URL into the session's user configuration. If no configuration is
 * kept yet, an empty one is made and stored first, so the URL always has an object to land on.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/**
 * Fetches the users the signed-in business user administers (REQUEST_USER_ACCESS). The answer
 * goes to the session's user list; the address of the FI's business site, where each user's
 * detail page lives, to the user configuration.
 */
public class UserAccessInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 2018;

    /**
     * Public fields the caller sets before the request is sent; either one left unset goes as JSON
     * null.
     */
    public String FIID;
    public String FICustomerId;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "users";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("FIID", FIID);
        body.addProperty("FICustomerId", FICustomerId);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        UserAccessConfiguration access = new Gson().fromJson(data, UserAccessConfiguration.class);
        AppSession.getInstance().setUserList(access.users);
        UserConfigurationDataContainer configuration = (UserConfigurationDataContainer) AppSession.getInstance()
                .getDataContainer(UserConfigurationDataContainer.class.getName());
        if (configuration == null) {
            configuration = new UserConfigurationDataContainer();
            // The new container is handed to the session before the URL is set on it, and it is
            // the same object the URL is then written to.
            AppSession.getInstance().setDataContainer(UserConfigurationDataContainer.class.getName(), configuration);
        }
        // Set only when present, so an answer without fiBaseUrl keeps the earlier value.
        if (data.has("fiBaseUrl")) {
            configuration.setFiBaseUrl(data.get("fiBaseUrl").getAsString());
        }
    }
}
