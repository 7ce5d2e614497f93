package com.beltera.mcs.constants;

public final class StateParamConstants {
    /**
     * STATE_PARAM_KEY_ONBOARD_STATUS<br/>
     * String constant for the state parameter key <strong>"ONBOARD_STATUS"</strong>.
     */
    public static final String STATE_PARAM_KEY_ONBOARD_STATUS = "ONBOARD_STATUS";

    /**
     * STATE_PARAM_KEY_LOGIN_NAME<br/>
     * String constant for the state parameter key <strong>"LOGINNAME"</strong>.
     */
    public static final String STATE_PARAM_KEY_LOGIN_NAME = "LOGINNAME";
    /**
     * STATE_PARAM_KEY_LOGIN<br/>
     * String constant for the state parameter key <strong>"PASSWORD"</strong>.
     */
    public static final String STATE_PARAM_KEY_LOGIN = "PASSWORD";
    /**
     * STATE_PARAM_KEY_LOGIN_ENABLED<br/>
     * String constant for the state parameter key <strong>"PASSCODEENABLED"</strong>.
     */
    public static final String STATE_PARAM_KEY_LOGIN_ENABLED = "PASSCODEENABLED";
    /**
     * STATE_PARAM_KEY_SUBSCRIBER_REFERENCE_ID<br/>
     * String constant for the state parameter key <strong>"SUBSCRIBERREFERENCEID"</strong>.
     */
    public static final String STATE_PARAM_KEY_SUBSCRIBER_REFERENCE_ID = "SUBSCRIBERREFERENCEID";

    /**
     * STATE_PARAM_KEY_PRIVACY_POLICY<br/>
     * String constant for the state parameter key <strong>"PRIVACYPOLICY"</strong>.
     */
    public static final String STATE_PARAM_KEY_PRIVACY_POLICY = "PRIVACYPOLICY";

    /**
     * STATE_PARAM_KEY_TERMS_CONDITIONS<br/>
     * String constant for the state parameter key
     * <strong>"TERMSANDCONDITIONS"</strong>.
     */
    public static final String STATE_PARAM_KEY_TERMS_CONDITIONS = "TERMSANDCONDITIONS";

    /**
     * STATE_PARAM_KEY_AUTH_TKN<br/>
     * String constant for the state parameter key <strong>"AUTHTOKEN"</strong>.
     */
    public static final String STATE_PARAM_KEY_AUTH_TKN = "AUTHTOKEN";
    /**
     * STATE_PARAM_KEY_SESSION_ID<br/>
     * String constant for the state parameter key <strong>"SESSIONID"</strong>.
     */
    public static final String STATE_PARAM_KEY_SESSION_ID = "SESSIONID";
    /**
     * STATE_PARAM_KEY_SSO_PAYLOAD<br/>
     * String constant for the state parameter key <strong> "ssoPayload" </strong>.
     */
    public static final String STATE_PARAM_KEY_SSO_PAYLOAD = "ssoPayload";
    /**
     * STATE_PARAM_KEY_VENDOR_ID<br/>
     * String constant for the state parameter key <strong> "vendorId" </strong>.
     */
    public static final String STATE_PARAM_KEY_VENDOR_ID = "vendorId";
    /**
     * STATE_PARAM_KEY_ENABLE_TOKEN_BASED_AUTH<br/>
     * String constant for the state parameter key <strong> "ENABLETOKENBASEDAUTHENTICATION" </strong>.
     */
    public static final String STATE_PARAM_KEY_ENABLE_TOKEN_BASED_AUTH = "ENABLETOKENBASEDAUTHENTICATION";


}
