package com.banking.bankinglibrary.model.JSON.fiConfiguration;

import java.util.HashMap;
import java.util.Map;

/** The FI's own settings: contact phone, features switched on, session time-out. */
public class FISpecificConfiguration extends FIConfiguration {

    public Phone phone = new Phone();
    public Map<String, Boolean> features = new HashMap<>();
    public boolean isOtpMfaEnabled;
    /** Minutes of inactivity before the session ends. */
    public int sessionTimeoutMinutes = 5;
    public String forgotLoginUrl;
    public String accountRecoveryUrl;
    public Map<String, String> labels = new HashMap<>();

    public StepUpAuth stepUpAuth = new StepUpAuth();
    public AppRatings appRatings = new AppRatings();

    public AppRatings getAppRatings() {
        return appRatings;
    }

    /** The app rating prompt: whether it is on, and after how many events it is asked. */
    public static class AppRatings {
        public boolean enabled;
        public int eventCount = 3;

        public boolean isEnabled() {
            return enabled;
        }

        public int getEventCount() {
            return eventCount;
        }
    }

    public StepUpAuth getStepUpAuth() {
        return stepUpAuth;
    }

    /** Step-up authentication of risky transfers: the advice shown when the bank refuses one. */
    public static class StepUpAuth {
        public RiskAdvice riskAdvice = new RiskAdvice();

        public RiskAdvice getRiskAdvice() {
            return riskAdvice;
        }
    }

    public static class RiskAdvice {
        public LabelMap errorMessage = new LabelMap();

        public LabelMap getErrorMessage() {
            return errorMessage;
        }
    }

    /** The second sign-in factor: the terms a user agrees to by adding a number. */
    public Mfa mfa = new Mfa();

    public Mfa getMfa() {
        return mfa;
    }

    public static class Mfa {
        public TermsAndConditions termsAndConditions = new TermsAndConditions();

        public TermsAndConditions getTermsAndConditions() {
            return termsAndConditions;
        }
    }

    public static class TermsAndConditions {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    /** Quick balance: the disclaimer the FI shows on its settings. */
    public QuickBalance quickBalance = new QuickBalance();

    public QuickBalance getQuickBalance() {
        return quickBalance;
    }

    public static class QuickBalance {
        public QuickBalanceDisclaimer quickBalanceDisclaimer = new QuickBalanceDisclaimer();

        public QuickBalanceDisclaimer getQuickBalanceDisclaimer() {
            return quickBalanceDisclaimer;
        }
    }

    public static class QuickBalanceDisclaimer {
        public Label qbDisclaimerLabel = new Label();

        public Label getQBDisclaimerLabel() {
            return qbDisclaimerLabel;
        }
    }

    /** A text the FI may set; empty when it does not. */
    public static class Label {
        public String text = "";

        public String getString() {
            return text;
        }
    }

    public Phone getPhone() {
        return phone;
    }

    public boolean isFeatureEnabled(String name) {
        Boolean enabled = features.get(name);
        return enabled != null && enabled;
    }

    public static class Phone {
        public String phoneNumber;
        public Label label = new Label();

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public Label getLabel() {
            return label;
        }
    }

    /** The FI's contact e-mail address and the label of its button. */
    public Email email = new Email();

    public Email getEmail() {
        return email;
    }

    public static class Email {
        public String address;
        public Label label = new Label();

        public String getAddress() {
            return address;
        }

        public Label getLabel() {
            return label;
        }
    }

    /** The user's profiles: linking a personal profile, switching between profiles, their titles. */
    public UserProfile userProfile = new UserProfile();

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public static class UserProfile {
        public ProfileFlow linking = new ProfileFlow();
        public ProfileFlow switching = new ProfileFlow();
        public Label businessTitle = new Label();
        public Label retailTitle = new Label();

        public ProfileFlow getLinking() {
            return linking;
        }

        public ProfileFlow getSwitching() {
            return switching;
        }

        public Label getBusinessTitle() {
            return businessTitle;
        }

        public Label getRetailTitle() {
            return retailTitle;
        }
    }

    /** A profile step: the disclosure the user accepts, and the speed bump asked before it. */
    public static class ProfileFlow {
        public Disclosure disclosure = new Disclosure();
        public Speedbump speedbump = new Speedbump();

        public Disclosure getDisclosure() {
            return disclosure;
        }

        public Speedbump getSpeedbump() {
            return speedbump;
        }
    }

    public static class Disclosure {
        public boolean enabled;
        public String url;

        public boolean isEnabled() {
            return enabled;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Speedbump {
        public boolean enabled;
        public Label message = new Label();

        public boolean isEnabled() {
            return enabled;
        }

        public Label getMessage() {
            return message;
        }
    }
}
