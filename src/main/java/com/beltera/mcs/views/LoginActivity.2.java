package com.beltera.mcs.views;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import java.util.HashMap;
import java.util.Iterator;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        callbacks.ActivityCallback {
    private PopupWindow   popupWindow;

    SharedPreferences preferences;


    private String cachedDeviceKey = null;

    HashMap cachedValues = new HashMap();

    private boolean verifyPasscode(String key) {
        try {
            boolean keyFound = false;
            cachedDeviceKey = null;
            String dKey1 = encryptValue(key);

            // Keep the derived key for later use
            cachedDeviceKey = dKey1;

            SharedPreferences preferences = this.preferences;
            String storedKeys = preferences.getString(StringDecoder.substring(149, ""), null);
            String correctKey = findMatchingUser(key, storedKeys);

            String decryptedKey = OnDotCryptoUtils.decryptData(null,
                    correctKey, this);
            if (!TextUtils.isEmpty(decryptedKey) && key != null && decryptedKey.equalsIgnoreCase(key) && correctKey != null && !correctKey.equals(dKey1)) {
                // Move the entries stored under the old key to the new key
                boolean oldFlag = preferences.getBoolean(correctKey
                        + StringDecoder.substring(-25, ""), false);

                //delete the old key
                preferences.edit().remove(correctKey + StringDecoder.substring(63, "")).apply();

                //add new key
                preferences.edit().putBoolean(dKey1 + StringDecoder.substring(3, ""), oldFlag).apply();
                String oldValue = preferences.getString(StringDecoder.substring(2257, "") + correctKey, "");
                preferences.edit().remove(StringDecoder.substring(130, "") + correctKey).apply();
                preferences.edit().putString(StringDecoder.substring(399, "") + dKey1, oldValue).apply();

                preferences = this.preferences;
                String oldData = preferences.getString(StringDecoder.substring(139, "") + correctKey, "");
                preferences.edit().remove(StringDecoder.substring(3, "") + correctKey).apply();
                preferences.edit().putString(StringDecoder.substring(70, "") + dKey1, oldData).apply();
            }

            Cursor c = this.getPasscodeQueryCursor();
            String card = null;
            if (c != null) {
                while (c.moveToNext()) {
                    card = c.getString(c.getColumnIndex(StringDecoder.substring(561, "")));
                }
            }
            if (c != null)
                c.close();
            if (!(card == null || !card.equalsIgnoreCase(StringDecoder.substring(-29, "")))) {
                keyFound = true;
            } else if (!(card == null || !card.equalsIgnoreCase(StringDecoder.substring(93, "")))) {
            }

            // Replace the old key in the stored key list, or append the new one
            String updatedKeys;
            StringBuilder builder;
            if (correctKey != null) {
                updatedKeys = storedKeys.replace(correctKey, dKey1);
            } else {
                builder = new StringBuilder();
                if (storedKeys != null) {
                    builder.append(storedKeys);
                }
                updatedKeys = builder.append("").append(dKey1).toString();
            }

            SharedPreferences.Editor edit1 = preferences.edit();
            edit1.putString(StringDecoder.substring(36, ""), updatedKeys).commit();

            Iterator ww = cachedValues.keySet().iterator();

            while (ww.hasNext()) {
                String key2 = (String) ww.next();
                Object key_values = this.getDisplayFields(key2);

                String cardno = this.getValueFromObject(key_values, StringDecoder.substring(9, ""));

                if (cardno.equalsIgnoreCase(StringDecoder.substring(5, ""))) {
                    cachedValues.put(key2, null);
                }
            }

            return keyFound;

        } catch (LoginActivity.NullPointerException e) {

            return false;
        }

    }

    private void dismissPopup(View vv) {
        try {

            popupWindow.dismiss();
            onPopupDismissed();

        } catch (LoginActivity.NullPointerException e) {

        }
    }
}
