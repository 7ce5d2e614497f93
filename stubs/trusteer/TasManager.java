/*
 * Stand-in for IBM Trusteer's device risk assessment SDK (not available here): it initialises
 * and reports no risks.
 */
package trusteer;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class TasManager {

    private static final TasManager INSTANCE = new TasManager();

    /** One assessed risk. */
    public static class RiskAssessment {
        public final String riskItem;
        public final int riskScore;

        public RiskAssessment(String riskItem, int riskScore) {
            this.riskItem = riskItem;
            this.riskScore = riskScore;
        }

        public String getRiskItem() {
            return riskItem;
        }

        public int getRiskScore() {
            return riskScore;
        }
    }

    public static TasManager getInstance() {
        return INSTANCE;
    }

    /** 0 when initialised. */
    public int init(String clientInfo, Context context) {
        return 0;
    }

    public String getErrorString(int code) {
        return "error " + code;
    }

    /**
     * Always returns an empty list and never throws in this stub, whereas Trusteer's SDK returns
     * the risks it finds on the device.
     */
    public List<RiskAssessment> getRiskAssessments() throws com.banking.bankinglibrary.ibm.trusteer.TasDraException {
        return Collections.emptyList();
    }

    public String getMalwareDetails(RiskAssessment assessment) {
        return assessment.riskItem;
    }
}
