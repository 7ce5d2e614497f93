package com.banking.bankinglibrary.model.datacontainer.tinaccounts;

import java.io.Serializable;

/** A feature a TIN is entitled to (RDC, push notifications ...). */
public class TINAccountEntitlement implements Serializable {
}
