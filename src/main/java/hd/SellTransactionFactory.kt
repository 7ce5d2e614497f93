package hd

/** Describes the checking account of a trade as the confirm screen shows it. */
object SellTransactionFactory {

    @JvmStatic
    fun create(accountName: String, accountNumber: String): String =
        if (accountNumber.isEmpty()) accountName else "$accountName ...${accountNumber.takeLast(4)}"

    @JvmStatic
    fun createDescription(accountName: String, accountLast4Digit: String): String = create(accountName, accountLast4Digit)
}
