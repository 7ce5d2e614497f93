/*
 * Hands the answer's whole configuration object to UserConfigLoader. When that object holds a
 * UserConfigurationDataContainer section, it then refreshes the session's user configuration from
 * it. The container already in the session is reused, so fields other code set on it survive; a
 * new one is made only when none of that type is kept.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer;
import com.banking.bankinglibrary.model.beans.PostLoginCondition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import config.UserConfigLoader;
import session.AppSession;

/**
 * Fetches the signed-in user's configuration (P2P, deposits, profiles, account preferences,
 * transfers, offers...), as UnSecureConfigInfoObj fetches the FI's before sign-in.
 */
public class SecureConfigInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1004;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "config/secured";
    }

    @Override
    public void onResponse(JsonObject data) {
        JsonObject configuration = data.getAsJsonObject("configuration");
        // Every answer must carry a configuration object.
        UserConfigLoader.update(configuration.toString());
        // The user's post-login conditions (the disclosures still to accept) and their pages.
        if (configuration.has("UserConfigurationDataContainer")) {
            JsonObject conditions = configuration.getAsJsonObject("UserConfigurationDataContainer");
            AppSession session = AppSession.getInstance();
            Object kept = session.getDataContainer(UserConfigurationDataContainer.class.getName());
            UserConfigurationDataContainer user = kept instanceof UserConfigurationDataContainer
                    ? (UserConfigurationDataContainer) kept : new UserConfigurationDataContainer();
            if (conditions.has("secondaryDisclosureUrl")) {
                // Set only when present, so an answer without this field keeps the earlier URL.
                user.setSecondaryDisclosureUrl(conditions.get("secondaryDisclosureUrl").getAsString());
            }
            // Cleared first so conditions from an earlier fetch don't linger; with no
            // postLoginConditions array the list ends empty.
            user.getPostLoginConditions().clear();
            if (conditions.has("postLoginConditions")) {
                for (JsonElement condition : conditions.getAsJsonArray("postLoginConditions")) {
                    user.getPostLoginConditions().add(new Gson().fromJson(condition, PostLoginCondition.class));
                }
            }
            // Stored again even when the container was reused, so the key always maps to this
            // object.
            session.setDataContainer(UserConfigurationDataContainer.class.getName(), user);
        }
    }
}
