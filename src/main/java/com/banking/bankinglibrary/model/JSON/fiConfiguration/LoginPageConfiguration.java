/*
 * Holds the sign-in page's settings as public fields; the label maps and nested objects are
 * created up front rather than left null, and both flags default to false.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration;

/** The sign-in page's configured labels, links and image. */
public class LoginPageConfiguration extends FIConfiguration {

    public RegistrationData registrationData = new RegistrationData();
    public ForgotLoginData forgotLoginData = new ForgotLoginData();
    public String loginImageURL = "";
    public LabelMap userNameLabelMap = new LabelMap();
    public LabelMap passwordLabelsMap = new LabelMap();
    public LabelMap rememberMeLinkLabelMap = new LabelMap();
    public LabelMap loginButtonLabelsMap = new LabelMap();
    public boolean isRememberMeEnabled;
    public boolean isShowPasswordEnabled;

    public String getLoginImageURL() {
        return loginImageURL;
    }

    public static class RegistrationData {
        /**
         * Left null unless the configuration sets it.
         */
        public String link;
    }

    public static class ForgotLoginData {
        /**
         * Unlike the other label maps, this one starts null, so check it before calling
         * getStringForLocale.
         */
        public LabelMap loginPageLinkLabel;
        public String url;
    }
}
