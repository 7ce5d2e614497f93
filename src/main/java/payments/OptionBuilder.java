package payments;

import com.banking.bankinglibrary.model.datacontainer.billpay.ExpeditedPaymentOptions;
import com.banking.bankinglibrary.model.datacontainer.billpay.StandardPaymentOption;
import com.banking.bankinglibrary.utils.BillPayCache;

import java.util.ArrayList;
import java.util.List;

import options.FeeSelection;

/** The ways to pay the chosen payee: the standard payment first, then the expedited ones. */
public class OptionBuilder {

    public List<FeeSelection> buildOptions(StandardPaymentOption standard) {
        List<FeeSelection> options = new ArrayList<>();
        options.add(standard);
        ExpeditedPaymentOptions expedited = BillPayCache.getExpeditedOptions();
        if (expedited != null) {
            options.addAll(expedited.getOptions());
        }
        return options;
    }
}
