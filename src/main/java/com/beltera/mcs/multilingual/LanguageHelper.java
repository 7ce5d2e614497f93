/*
 * Keeps the app's chosen display language, stores and reads it encrypted in shared preferences,
 * and sends it to the server. The screen drives the flow: changeAppLanguage switches the locale
 * and saves the code, then setLanguageToAPI sends the saved code to the server. After the server
 * confirms, callGetAssets asks for the assets still to be fetched, and the result is handed back
 * to LanguagePreferenceActivity. One shared instance holds three flags that other screens read and
 * reset. The language list and the selected index both come from the assets category map, so they
 * follow that map's iteration order.
 */
package com.beltera.mcs.multilingual;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.assets.AssetsHandler;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.keystore.SecureKeyStore;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.utils.SystemConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class LanguageHelper {
    /**
     * Created lazily on the first getLanguageHelper call and then shared by every caller, so the
     * flags below outlive the screen that set them.
     */
    private static LanguageHelper instance = null;
    /**
     * Set to true by changeAppLanguage after a real switch; nothing here clears it, so whoever
     * reads it must reset it through setLanguageChanged.
     */
    private boolean languageChanged = false;
    private boolean showLanguageChangedDialog = false;
    private boolean languageChangedInLogin = false;

    public static final String LANGUAGE_SPLIT_CHARACTER = "";

    public static LanguageHelper getLanguageHelper() {
        if (instance == null) {
            LanguageHelper.instance = new LanguageHelper();
        }
        return LanguageHelper.instance;
    }

    private LanguageHelper() {
    }

    public boolean isLanguageChanged() {
        return languageChanged;
    }

    public boolean isLanguageChangedInLogin() {
        return languageChangedInLogin;
    }

    public boolean isShowLangaugeChangedDialog() {
        return showLanguageChangedDialog;
    }

    public void setShowLangaugeChangedDialog(boolean showLanguageChangedDialog) {
        try {
            this.showLanguageChangedDialog = showLanguageChangedDialog;
        } catch (Exception ex) {

        }
    }

    public void setLanguageChanged(boolean languageChanged) {
        try {
            this.languageChanged = languageChanged;
        } catch (Exception ex) {

        }
    }

    public void setLanguageChangedInLogin(boolean languageChangedInLogin) {
        try {
            this.languageChangedInLogin = languageChangedInLogin;
        } catch (Exception ex) {

        }
    }

    /**
     * Turns the language asset map into a list of entries so an adapter can index it by position;
     * returns null rather than an empty list when the map is null or has no entries.
     */
    public List<Map.Entry<String,Object>> getLanguageArrayList(Context context) {
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        int categorySeed = StringDecoder.substring();
        Map<String, Object> languages = assetsSingleton.getAssetsForCategoryWithGroupId(context, StringDecoder.substring(33, categorySeed * 3 % categorySeed == 0 ? "" : StringDecoder.replace("", 8)), "");
        List<Map.Entry<String,Object>> list = null;

        if (languages != null && !languages.isEmpty()) {
            Set<Map.Entry<String,Object>> set = languages.entrySet();
            list = new ArrayList<Map.Entry<String,Object>>(set);
        }
        return list;
    }

    /**
     * Reports whether the language feature is switched on in the system configuration; the result
     * comes straight from SystemConfig.isFeatureEnable.
     */
    public boolean isEnabledInMconsole(Context context) {
        SystemConfig systemConfig = SystemConfig.getSharedInstance(context);
        int featureIndex = Integer.parseInt("") != 0 ? 1 : 1645;
        int featureSeed = StringDecoder.substring();
        return systemConfig.isFeatureEnable(StringDecoder.substring(featureIndex, featureSeed * 4 % featureSeed == 0 ? "" : StringDecoder.substring(63, "")));
    }
    /**
     * Returns false and changes nothing when the requested code equals the stored one, ignoring
     * case, so saving the language already in use does not switch the locale again.
     * selectedLanguage must not be null, since equalsIgnoreCase is called on it.
     */
    public boolean changeAppLanguage(Context context, String selectedLanguage) {

        if(selectedLanguage.equalsIgnoreCase(getLanguageFromPref(context))) {
            return false;
        }
        // The locale is switched before the code is stored, so the running context shows the new
        // language even before the preference write lands.
        OnDotAppUtils.switchLocal(context,selectedLanguage,null);
        if(Integer.parseInt("") == 0) {
            saveLanguageToPref(context, selectedLanguage);

        }
        // Marks the change so later screens can see that the language was switched during this
        // session.
        setLanguageChanged(true);
        return true;

    }

    // Stores the selected language encrypted in the shared preferences.
    private void saveLanguageToPref(Context context, String selectedLanguage){
        // The value goes through SecureKeyStore.encryptData before it is written, so the file
        // never holds the plain language code; getLanguageFromPref reverses this with
        // OnDotCryptoUtils.decryptData.
        int prefsSeed = StringDecoder.substring();
        String prefsName = StringDecoder.substring(1125, prefsSeed * 3 % prefsSeed == 0 ? "" : StringDecoder.replace("", 111));
        int keyIndex = 0;
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String editCheck = "";
        int storeCheck = Integer.parseInt("");
        int keyStep = 8;
        SharedPreferences.Editor editor = null;
        int encryptStep;
        String encryptCheck;
        SecureKeyStore keyStore;
        if (storeCheck != 0) {
            encryptStep = 10;
            encryptCheck = "";
            preferences = null;
            keyStore = null;
        } else {
            keyStore = MCSApplicationInitializer.getInstance().getSecureKeyStore(context);
            encryptCheck = "";
            encryptStep = 8;
        }
        String encryptedLanguage;
        if (encryptStep != 0) {
            encryptedLanguage = keyStore.encryptData(selectedLanguage);
        } else {
            encryptedLanguage = null;
            editCheck = encryptCheck;
        }
        if (Integer.parseInt(editCheck) == 0) {
            editor = preferences.edit();
            keyIndex = -38;
            keyStep = 12;
        }
        int keySeed;
        if (keyStep != 0) {
            keyIndex -= 39;
            keySeed = StringDecoder.substring();
        } else {
            keyIndex = 1;
            keySeed = 1;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getLanguageFromPref call right after this already sees the new value.
        editor.putString(StringDecoder.substring(keyIndex, keySeed * 4 % keySeed == 0 ? "" : StringDecoder.substring(102, "")), encryptedLanguage).apply();

    }

    /**
     * Reads the stored code, decrypts it, and falls back to a built-in default in two cases:
     * nothing has been saved yet, or decryption gives null or an empty string.
     */
    public String getLanguageFromPref(Context context){
        int prefsSeed = StringDecoder.replace();
        SharedPreferences preferences = context.getSharedPreferences( StringDecoder.replace(prefsSeed * 4 % prefsSeed == 0 ? "" : StringDecoder.substring(112, ""), 39), Context.MODE_PRIVATE);
        int keySeed = StringDecoder.replace();
        String selectedLanguage = preferences.getString( StringDecoder.replace(keySeed * 2 % keySeed == 0 ? "" : StringDecoder.substring(4, ""), 3), null);
        if(selectedLanguage == null){
            int defaultSeed = StringDecoder.replace();
            return StringDecoder.replace(defaultSeed * 5 % defaultSeed == 0 ? "" : StringDecoder.replace("", 45), 273); // default language
        }else {
            // A value written under a key that no longer decrypts yields an empty result here,
            // which the next check turns into the default rather than an error.
            String decryptedValue = OnDotCryptoUtils.decryptData(null, selectedLanguage, context);
            if(TextUtils.isEmpty(decryptedValue)){
                //If value decryption goes wrong then return default value
                int defaultSeed = StringDecoder.replace();
                return StringDecoder.replace(defaultSeed * 4 % defaultSeed != 0 ? StringDecoder.replace("", 115) : "", 129); // default language
            }
            return decryptedValue;
        }

    }


    /**
     * Method use to get selected language index.
     * @param context - to access the other class methods
     * @return - index of selected language from list
     */
    public int getLanguageIndex(Context context){
        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
        int categorySeed = StringDecoder.replace();
        Map<String, Object> languagesMap = assetsSingleton.getAssetsForCategoryWithGroupId(context, StringDecoder.replace(categorySeed * 2 % categorySeed != 0 ? StringDecoder.substring(46, "") : "", 4), "");
        String selectedLanguage = getLanguageFromPref(context);
        if(languagesMap != null && !languagesMap.isEmpty()){
            ArrayList<String> keyList = new ArrayList<>(languagesMap.keySet());
            return keyList.indexOf(selectedLanguage);
        }else{
            return -1;
        }
    }

    /**
     * Sends the saved language to the server as user info. When withoutMsg is false, a successful
     * reply triggers an asset refresh, and once the assets are done the loading screen is closed
     * through LanguagePreferenceActivity. When withoutMsg is true, the call stops after the user
     * info update.
     */
    public void setLanguageToAPI(final Context context, final boolean withoutMsg){
        MCSApiHandler mcsApiHandler = MCSApiHandler.getSharedInstance();
        Map<String, Object> parameters;
        if (Integer.parseInt("") != 0) {
            parameters = null;
        } else {
            parameters = new HashMap<String, Object>();
        }
        Map<String, Object> userInfo = new HashMap<String, Object>();
        int languageKeySeed = StringDecoder.replace();
        // The value comes from preferences, not from a parameter, so changeAppLanguage must have
        // saved the new code before this is called or the old one is sent.
        userInfo.put(StringDecoder.replace(languageKeySeed * 3 % languageKeySeed == 0 ? "" : StringDecoder.substring(9, ""), 50), LanguageHelper.getLanguageHelper().getLanguageFromPref(context));
        int bitMapStep;
        int[] bitMapIds;
        if (Integer.parseInt("") != 0) {
            bitMapStep = 10;
            bitMapIds = null;
        } else {
            bitMapIds = new int[1];
            bitMapStep = 14;
        }
        (bitMapStep != 0 ? bitMapIds : null)[0] = 12;
        // The single id placed in the array is turned into one bitmap value by OnDotApiUtils and
        // sent next to the user info map.
        int finalValue = OnDotApiUtils.getBitmapValue(bitMapIds);
        int bitmapKeySeed = StringDecoder.replace();
        parameters.put(StringDecoder.replace(bitmapKeySeed * 3 % bitmapKeySeed == 0 ? "" : StringDecoder.replace("", 24), 5), finalValue);
        int userInfoKeySeed = StringDecoder.replace();
        parameters.put(StringDecoder.replace(userInfoKeySeed * 4 % userInfoKeySeed == 0 ? "" : StringDecoder.replace("", 76), 969), userInfo);
        mcsApiHandler.setUserInfo(null, context, new MCSApiResponseListener() {
            @Override
            public void onResponse(Map response) {
                try {
                    // Skips the asset refresh entirely, so callers passing true get no completion
                    // callback at all.
                    if (withoutMsg) {
                        return;
                    }
                    callGetAssets(context, new MCSApiResponseListener() {
                        @Override
                        public void onResponse(Map response) {

                        }

                        @Override
                        public void onError(int httpErrorCode, String reason) {}

                        @Override
                        public void onOperationComplete(String response) {
                            try {
                                ((LanguagePreferenceActivity) context).onGetAssetsUpdateCompleted();
                            }catch (Exception ne){

                            }

                        }
                    });
                } catch (Exception e) {
                }
            }

            // Server errors are ignored here, so a failed update leaves the caller without any
            // callback and the loading dialog is not dismissed by this class.
            @Override
            public void onError(int httpErrorCode, String reason) {
            }

            @Override
            public void onOperationComplete(String response) {

            }
        }, parameters);
    }

    /**
     * Rebuilds the asset list from the JSON kept in shared preferences and asks the server only
     * for what is still needed. When nothing is stored, or the JSON cannot be parsed, no request
     * is made and the listener is never called.
     */
    public void callGetAssets(Context context, MCSApiResponseListener mcsApiResponseListener){
        MCSApiHandler mcsApiHandler = MCSApiHandler.getSharedInstance();
        int prefsSeed = StringDecoder.substring();
        SharedPreferences assetSharedPreferences = context.getSharedPreferences(StringDecoder.substring(-39, prefsSeed * 2 % prefsSeed == 0 ? "" : StringDecoder.substring(84, "")), Context.MODE_PRIVATE);
        Map<String, Object> assetsAsMap = null;
        try {
            int keySeed = StringDecoder.substring();
            assetsAsMap = OndotJSONUtils.toMap(assetSharedPreferences.getString(StringDecoder.substring(1891, keySeed * 2 % keySeed == 0 ? "" : StringDecoder.substring(107, "")), null));
        } catch (IOException e) {
            // A parse failure is only logged; assetsAsMap stays null, so the getAssets call below
            // is skipped.
            MCSLogger logger = new MCSLogger();
            int logCheck = Integer.parseInt("");
            int messageSeed = 1;
            int seedStep;
            int messageIndex;
            if (logCheck != 0) {
                seedStep = 12;
                messageIndex = 1;
            } else {
                messageIndex = 14;
                seedStep = 9;
            }
            if (seedStep != 0) {
                messageSeed = StringDecoder.substring();
            }
            logger.error(StringDecoder.substring(messageIndex, messageSeed * 2 % messageSeed == 0 ? "" : StringDecoder.substring(79, "")), e.getMessage());
        }
        if (assetsAsMap != null) {
            mcsApiHandler.getAssets(null, context, mcsApiResponseListener, prepareAssetsRequest(assetsAsMap, context));
        }
    }

    // Builds the request parameters from the assets that still have to be fetched.
    private Map prepareAssetsRequest(Map map, Context context) {
        int assetsSeed = StringDecoder.substring();
        Vector<String> tempAssetList = null;
        ArrayList<Map> assets = (ArrayList<Map>) map.get(StringDecoder.substring(4, assetsSeed * 4 % assetsSeed != 0 ? StringDecoder.replace("", 76) : ""));
        ArrayList listOfRequest = null;

        for(Object objectMap :
                assets) {
            Map tmp = (HashMap) objectMap;
            if(tmp == null) continue;
            int containsSeed = StringDecoder.substring();
            if(tmp.containsKey(StringDecoder.substring(-48, containsSeed * 3 % containsSeed != 0 ? StringDecoder.replace("", 85) : ""))){
                int requestSeed = StringDecoder.substring();
                listOfRequest = (ArrayList<String>) tmp.get(StringDecoder.substring(-112, requestSeed * 3 % requestSeed != 0 ? StringDecoder.replace("", 55) : ""));
            }
        }
        int prefsSeed = StringDecoder.substring();
        SharedPreferences assetSharedPreferences = context.getSharedPreferences( StringDecoder.substring(45, prefsSeed * 5 % prefsSeed != 0 ? StringDecoder.replace("", 94) : ""), Context.MODE_PRIVATE);
        // The stored asset preferences are cleared before the fetch check runs, whether or not a
        // request list was found.
        assetSharedPreferences.edit().clear().apply();
        if(listOfRequest != null) {
            ViewConstants.setTempAssetsListOfRequest(listOfRequest);
            // Only assets that AssetsHandler reports as still to be fetched are kept, and the full
            // request list is kept in ViewConstants for later use.
            tempAssetList = AssetsHandler.checkForAssetFetch(listOfRequest, context);
        }
        Map<String,Object> requestParams = new HashMap<>();
        if(tempAssetList != null) {
            if (!tempAssetList.isEmpty()) {
                try {
                    int paramSeed = StringDecoder.substring();
                    // The list's toString form, such as [a, b], is parsed as a JSON array. If
                    // parsing fails, the entry is left out and an empty parameter map is returned.
                    requestParams.put(StringDecoder.substring(1815, paramSeed * 5 % paramSeed != 0 ? StringDecoder.substring(69, "") : ""), new JSONArray(tempAssetList.toString()));
                } catch (JSONException e) {
                }
            }
        }
        return requestParams;
    }

}
