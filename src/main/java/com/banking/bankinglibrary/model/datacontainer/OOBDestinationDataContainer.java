package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The numbers an out-of-band check of a transaction (a payment on hold, an approval) can go to,
 * as the destinations request answers them: the display numbers, and each number's contact by
 * text (SMS) and by call (VOICE); vipToken is the user's security-code token, when the user has one.
 */
public class OOBDestinationDataContainer extends MFADataContainer {

    public ContactInfo vipToken;

    public ContactInfo getVipToken() {
        return vipToken;
    }

    /** Reads the destinations request's answer. */
    public static OOBDestinationDataContainer fromJson(JsonObject data) {
        OOBDestinationDataContainer container = new OOBDestinationDataContainer();
        if (data.has("contacts")) {
            for (JsonElement element : data.getAsJsonArray("contacts")) {
                JsonObject contact = element.getAsJsonObject();
                String display = contact.get("displayNumber").getAsString();
                container.displayNumberList.add(display);
                for (JsonElement channel : contact.getAsJsonArray("channels")) {
                    ContactInfo info = ContactInfo.fromJson(contact);
                    info.setProtocol(channel.getAsString());
                    (channel.getAsString().equals("SMS") ? container.smsMap : container.callMap).put(display, info);
                }
            }
        }
        if (data.has("vipToken") && data.get("vipToken").isJsonObject()) {
            container.vipToken = ContactInfo.fromJson(data.getAsJsonObject("vipToken"));
        }
        return container;
    }
}
