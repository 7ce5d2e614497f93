package o7;

import android.content.Context;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.AccessTokenHandler;
import com.banking.bankinglibrary.utils.Utils;

import fa.OAuthConfig;
import login.LoginKeyProvider;
import session.AppSession;
import vault.VaultKeyStore;

/**
 * The signed-in user's OAuth settings as this program holds them: the user, the profile's device
 * key and secret from the vault, the session's access token, the FI and the service URL. What the
 * program keeps nowhere (app code, offering, token secret, app token, device session) is null.
 */
public class DefaultOAuthConfig implements OAuthConfig {

    private final Context context = Utils.getApplicationContext();

    private String vaultKey(boolean secret) {
        // saveCredentials keeps the key under the name getKeyForType gives for true, the secret for false.
        return VaultKeyStore.forActivity(null).getKey(
                LoginKeyProvider.getKeyForType(AppSession.getInstance().isBusinessProfile(), !secret));
    }

    @Override
    public String getLoginId() {
        return AppSession.getInstance().getUserId();
    }

    @Override
    public String getConsumerKey() {
        return vaultKey(false);
    }

    @Override
    public String getConsumerSecret() {
        return vaultKey(true);
    }

    @Override
    public String getClientAppCode() {
        return null;
    }

    @Override
    public String getAppId() {
        return context.getPackageName();
    }

    @Override
    public String getOfferingId() {
        return null;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public String getAccessToken() {
        return AccessTokenHandler.getAccessToken();
    }

    @Override
    public String getAccessTokenSecret() {
        return null;
    }

    @Override
    public String getUserId() {
        return AppSession.getInstance().getUserId();
    }

    @Override
    public String getInstitutionId() {
        return context.getString(R.string.fiid);
    }

    @Override
    public String getUserAgent() {
        return System.getProperty("http.agent");
    }

    @Override
    public String getLocale() {
        return Utils.getLocale().toString();
    }

    @Override
    public String getFiId() {
        return context.getString(R.string.fiid);
    }

    @Override
    public String getBaseUrl() {
        return NetworkService.getServiceUrl(context);
    }

    @Override
    public String getAppToken() {
        return null;
    }
}
