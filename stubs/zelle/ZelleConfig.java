/* Stand-in for the Fiserv Zelle SDK (no registry serves it): what the SDK opens with. */
package zelle;

public class ZelleConfig {

    private final String applicationName;
    private final String baseUrl;
    private final String institutionId;
    private final String product;
    private final String token;
    private boolean loggingEnabled;

    public ZelleConfig(String applicationName, String baseUrl, String institutionId, String product, String token) {
        this.applicationName = applicationName;
        this.baseUrl = baseUrl;
        this.institutionId = institutionId;
        this.product = product;
        this.token = token;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public String getProduct() {
        return product;
    }

    public String getToken() {
        return token;
    }
}
