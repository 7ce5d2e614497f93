package com.beltera.mcs.views.creditwellness;

import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

/**
 * A screen of the credit wellness journey: it opens the credit score once the user is enrolled.
 */
public interface CreditWellnessUserInterfaceDelegate extends ViewInterfaceDelegate {

    void navigateToViewCreditScore(CreditScoreStatus creditScoreStatus);
}
