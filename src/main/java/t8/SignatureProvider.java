package t8;

/** The OAuth 1.0 request signing the React Native screens use. */
public final class SignatureProvider {

    private static final SignatureProvider INSTANCE = new SignatureProvider();

    private SignatureProvider() {
    }

    public static SignatureProvider getInstance() {
        return INSTANCE;
    }

    public String getSignatureMethod() {
        return "HMAC-SHA1";
    }
}
