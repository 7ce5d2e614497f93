package fa;

/** What the React Native screens need to sign their requests as the signed-in user (OAuth 1.0). */
public interface OAuthConfig {
    String getLoginId();

    String getConsumerKey();

    String getConsumerSecret();

    String getClientAppCode();

    String getAppId();

    String getOfferingId();

    String getSessionId();

    String getAccessToken();

    String getAccessTokenSecret();

    String getUserId();

    String getInstitutionId();

    String getUserAgent();

    String getLocale();

    String getFiId();

    String getBaseUrl();

    String getAppToken();
}
