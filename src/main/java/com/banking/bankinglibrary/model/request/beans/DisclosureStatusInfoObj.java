/*
 * Reports whether the user accepted a disclosure: the disclosure's id and version and the accepted
 * flag go out in one body to a fixed path, and no reply handling is overridden.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.config.Disclosure;
import com.google.gson.JsonObject;

/** The user's answer to an E-Sign or TCPA disclosure (1092): accepted or declined. */
public class DisclosureStatusInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1092;

    private final Disclosure disclosure;
    private final boolean accepted;

    public DisclosureStatusInfoObj(Disclosure disclosure, boolean accepted) {
        this.disclosure = disclosure;
        this.accepted = accepted;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "disclosures/status";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        // The disclosure must be non-null, because it is dereferenced here and a null one throws
        // when the body is built.
        body.addProperty("disclosureId", disclosure.getDisclosureId());
        body.addProperty("version", disclosure.getVersion());
        body.addProperty("accepted", accepted);
        return body;
    }
}
