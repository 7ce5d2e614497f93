package deposit

import submission.DepositAccount

/** The accounts the bank offers for a mobile deposit, as the deposit screens take them. */
class AccountHolder {
    val items: MutableList<DepositAccount> = ArrayList()
}
