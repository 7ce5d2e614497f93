package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.content.res.AssetManager;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DynamicLinkManager {

    private DynamicLinkListCompleteListener listCompleteListener;
    private String currentText = "";
    private boolean cardHubInitializationSuccess = false;

    public boolean isVersionFailureResponse(String response) {
        Map<String, Object> map = getResponseMap(response);

        if (map != null) {
            int statusKey = StringDecoder.replace();
            Map<?, ?> resultStatus = (Map<?, ?>) map.get(StringDecoder.replace(statusKey * 4 % statusKey != 0
                    ? StringDecoder.substring(25, "")
                    : "", 15));

            if (resultStatus != null) {
                int responseKey = StringDecoder.replace();
                if (resultStatus.containsKey(StringDecoder.replace(responseKey * 4 % responseKey != 0
                        ? StringDecoder.substring(48, "")
                        : "", -9))) {
                    int valueKey = StringDecoder.replace();
                    Object value = resultStatus.get(StringDecoder.replace(valueKey * 3 % valueKey != 0
                            ? StringDecoder.replace("", 10) : "", 819));
                    String serverResponse = null;
                    int compareKey = 1;
                    if (Integer.parseInt("") == 0) {
                        serverResponse = value.toString();
                        compareKey = StringDecoder.replace();
                    }
                    if (serverResponse.equalsIgnoreCase(StringDecoder.replace(compareKey * 2 % compareKey != 0
                            ? StringDecoder.substring(80, "")
                            : "", -53))) {
                        return true;
                    }
                }
            }
            // Decoded message; the result is not used
            int messageKey = StringDecoder.replace();
            StringDecoder.replace(messageKey * 2 % messageKey == 0 ? ""
                    : StringDecoder.replace("", 40), 5);
        } else {
            // Decoded message; the result is not used
            int messageKey = StringDecoder.replace();
            StringDecoder.replace(messageKey * 3 % messageKey != 0
                    ? StringDecoder.substring(42, "") : "", 6);
        }
        return false;
    }

    public String loadJSONFromAsset(Context context) {
        try {
            InputStream is = null;
            String json;
            try {
                try {
                    AssetManager manager = context.getAssets();
                    int nameShift = Integer.parseInt("") != 0 ? 1 : 76;
                    int nameKey = StringDecoder.substring();
                    String fileName = StringDecoder.substring(nameShift,
                            nameKey * 4 % nameKey != 0
                            ? StringDecoder.substring(126, "")
                            : "");

                    int size = 1;
                    if (Integer.parseInt("") == 0) {
                        is = manager.open(fileName);
                        size = is.available();
                    }

                    byte[] buffer = new byte[size];
                    int count = Integer.parseInt("") != 0 ? 1 : is.read(buffer);

                    if (Integer.parseInt("") == 0) {
                        // The result is not used
                        String.valueOf(count);
                    }
                    is.close();
                    json = new String(buffer, StandardCharsets.UTF_8);
                } catch (IOException ex) {
                    // Decoded message; the result is not used
                    int messageShift = Integer.parseInt("") != 0 ? 1 : 23;
                    int messageKey = StringDecoder.substring();
                    StringDecoder.substring(messageShift,
                            messageKey * 5 % messageKey == 0 ? ""
                            : StringDecoder.substring(122, ""));
                    json = null;
                }
            } catch (Throwable t) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        int messageShift = Integer.parseInt("") != 0 ? 1 : 6;
                        int messageKey = StringDecoder.substring();
                        StringDecoder.substring(messageShift,
                                messageKey * 4 % messageKey == 0 ? ""
                                : StringDecoder.substring(56, ""));
                    }
                }
                throw t;
            }

            if (json == null) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        int messageShift = Integer.parseInt("") != 0 ? 1 : -25;
                        int messageKey = StringDecoder.substring();
                        StringDecoder.substring(messageShift,
                                messageKey * 4 % messageKey == 0 ? ""
                                : StringDecoder.substring(16, ""));
                    }
                }
                return null;
            }

            try {
                is.close();
            } catch (IOException ex) {
                int messageShift = Integer.parseInt("") != 0 ? 1 : 22;
                int messageKey = StringDecoder.substring();
                StringDecoder.substring(messageShift,
                        messageKey * 2 % messageKey != 0
                        ? StringDecoder.substring(62, "") : "");
            }
            return json;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

}
