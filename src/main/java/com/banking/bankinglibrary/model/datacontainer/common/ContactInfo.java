package com.banking.bankinglibrary.model.datacontainer.common;

import com.google.gson.JsonObject;

/**
 * A phone number a one-time code can go to: the number, its kind (ID type), country code,
 * default; for a number the user adds, also its nickname, channel (SMS or VOICE) and whether it is
 * activated.
 */
public class ContactInfo implements java.io.Serializable {

    private String contactInfo;
    private String idType;
    private String countryCode;
    private boolean isDefault;
    private boolean activated;
    private String nickname;
    private String protocol;

    public ContactInfo() {
    }

    public ContactInfo(String contactInfo, String idType, String countryCode, boolean isDefault) {
        this.contactInfo = contactInfo;
        this.idType = idType;
        this.countryCode = countryCode;
        this.isDefault = isDefault;
    }

    /** Whether codes go to this number unless the user picks another. */
    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getIDType() {
        return idType;
    }

    public void setIDType(String idType) {
        this.idType = idType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("contactInfo", contactInfo);
        json.addProperty("idType", idType);
        json.addProperty("countryCode", countryCode);
        json.addProperty("default", isDefault);
        json.addProperty("activated", activated);
        json.addProperty("nickname", nickname);
        json.addProperty("protocol", protocol);
        return json;
    }

    /** A contact as the server answers it. */
    public static ContactInfo fromJson(JsonObject json) {
        ContactInfo info = new ContactInfo(text(json, "contactInfo"), text(json, "idType"),
                text(json, "countryCode"), json.has("default") && json.get("default").getAsBoolean());
        info.protocol = text(json, "protocol");
        return info;
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }
}
