package com.beltera.mcs.utils;

import android.util.Base64;

import com.beltera.mcs.model.pushprovisioning.OPCResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Helpers of Google Pay's issuer push provisioning: the card's payment network as Google Pay
 * names it, the pass-through data the app hands to the card server to get an opaque payment
 * card (OPC), and the server's OPC answer.
 */
public final class IDIGoogleUtils {
    private IDIGoogleUtils() {
    }

    /** Google Pay's name of the card's network (VISA, MASTERCARD, AMEX, DISCOVER). */
    public static String getPaymentNetwork(String cardNetwork) {
        String network = cardNetwork == null ? "" : cardNetwork.trim().toUpperCase(Locale.US);
        if (network.contains("VISA")) {
            return "VISA";
        }
        if (network.contains("MASTER")) {
            return "MASTERCARD";
        }
        if (network.contains("AMEX") || network.contains("AMERICAN")) {
            return "AMEX";
        }
        if (network.contains("DISCOVER")) {
            return "DISCOVER";
        }
        return network;
    }

    /** The pass-through data from the app: the wallet, device and card, as Base64 of its JSON. */
    public static String generatePassThruFromApp(String activeWalletId, String stableHardwareId, String network,
                                                 String panReferenceId, String cardDisplayName) {
        JsonObject passThru = new JsonObject();
        passThru.addProperty("walletId", activeWalletId);
        passThru.addProperty("deviceId", stableHardwareId);
        passThru.addProperty("network", network);
        passThru.addProperty("panReferenceId", panReferenceId);
        passThru.addProperty("cardDisplayName", cardDisplayName);
        return Base64.encodeToString(passThru.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The server's OPC answer (JSON, or Base64 of it); null when it can't be read. */
    public static OPCResponse parseOPCResponse(String payload) {
        if (payload == null) {
            return null;
        }
        String json = payload.trim();
        if (!json.startsWith("{")) {
            try {
                json = new String(Base64.decode(json, Base64.DEFAULT), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        try {
            return new Gson().fromJson(json, OPCResponse.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
