package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;
import com.banking.bankinglibrary.utils.AccessTokenHandler;
import com.google.gson.JsonObject;

/** Signs the user in with user name and password; the answer holds the token and the MFA state. */
public class AuthTokenInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1025;

    public String userName;
    public String password;
    public String clientInfo;
    public String sessionId;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "auth/token";
    }

    @Override
    public boolean isSecured() {
        return false;
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("userName", userName);
        body.addProperty("password", password);
        body.addProperty("clientInfo", clientInfo);
        body.addProperty("sessionId", sessionId);
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        AccessTokenHandler.setAccessToken(data.get("accessToken").getAsString());
        // The session's user is the one who signed in (Utils.getUsername, the settings screen),
        // unless the sign-in is of a profile to link.
        if (!session.AppSession.getInstance().isAuthRequired()) {
            session.AppSession.getInstance().setUserId(userName);
        }
        MFADataContainer mfa = new MFADataContainer();
        JsonObject mfaJson = data.getAsJsonObject("mfa");
        mfa.mfaType = mfaJson.get("type").getAsString();
        mfa.mfaStatus = mfaJson.get("status").getAsString();
        if (mfaJson.has("displayNumbers")) {
            for (com.google.gson.JsonElement number : mfaJson.getAsJsonArray("displayNumbers")) {
                mfa.displayNumberList.add(number.getAsString());
            }
        }
        // The channels each number takes (SMS, VOICE) and the user's authenticator token.
        if (mfaJson.has("contacts")) {
            for (com.google.gson.JsonElement element : mfaJson.getAsJsonArray("contacts")) {
                JsonObject contact = element.getAsJsonObject();
                com.banking.bankinglibrary.model.datacontainer.common.ContactInfo info =
                        new com.banking.bankinglibrary.model.datacontainer.common.ContactInfo(
                                contact.get("contactInfo").getAsString(), contact.get("idType").getAsString(),
                                contact.has("countryCode") ? contact.get("countryCode").getAsString() : null,
                                contact.has("default") && contact.get("default").getAsBoolean());
                String display = contact.get("displayNumber").getAsString();
                for (com.google.gson.JsonElement channel : contact.getAsJsonArray("channels")) {
                    (channel.getAsString().equals("SMS") ? mfa.smsMap : mfa.callMap).put(display, info);
                }
            }
        }
        if (mfaJson.has("totpTokenId") && !mfaJson.get("totpTokenId").isJsonNull()) {
            mfa.totpTokenId = mfaJson.get("totpTokenId").getAsString();
        }
        session.AppSession appSession = session.AppSession.getInstance();
        if (appSession.isAuthRequired()) {
            // The sign-in of the profile to link (settings): its device key and secret wait for the
            // linking disclosure, and the session keeps the profile that asked for the link.
            appSession.setLinkedProfileCredentials(text(data, "consumerKey"), text(data, "consumerSecret"));
        } else if (data.has("customerType")) {
            // The profile signed in (business or personal) is the original one of a later switch.
            appSession.setSwitchedProfile(false);
            appSession.setBusinessMode("BUSINESS".equals(data.get("customerType").getAsString()));
            appSession.setOriginalProfileName(userName);
            appSession.setOriginalProfileType(data.get("customerType").getAsString());
            // The day of the profile's previous sign-in, which the dashboard shows once (none at the first).
            appSession.setLastLogin(text(data, "lastLogin"));
        }
        // The device key and secret the bank registered for this device and the signed-in profile,
        // kept in the vault where the profile's keys are read (LoginVault, the OAuth settings).
        if (!appSession.isAuthRequired() && data.has("consumerKey") && data.has("consumerSecret")) {
            vault.VaultKeyStore store = vault.VaultKeyStore.forActivity(com.banking.bankinglibrary.activities.LoginActivity.class);
            store.putKey(t7.FingerprintKeys.getConsumerKeyName(), data.get("consumerKey").getAsString());
            store.putKey(t7.FingerprintKeys.getAlternateCredentialKey(), data.get("consumerSecret").getAsString());
        }
        mfa.firstTimeOOBUser = mfaJson.has("firstTimeOOBUser") && mfaJson.get("firstTimeOOBUser").getAsBoolean();
        ServiceManager.getInstance().putDataContainer(MFADataContainer.class.getName(), mfa);
    }

    private static String text(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : null;
    }
}
