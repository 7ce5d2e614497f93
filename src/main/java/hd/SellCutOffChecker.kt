package hd

/**
 * Whether a sale should become a sale of the whole holding: when what would be left is under
 * [sellAllCutOffPercent] percent of the holding. A negative percentage (none set) never does.
 */
object SellCutOffChecker {

    @JvmStatic
    fun shouldSellAll(requestedSellAmount: Double, coinBalanceNow: Double, sellAllCutOffPercent: Double): Boolean {
        if (sellAllCutOffPercent < 0.0 || coinBalanceNow <= 0.0 || requestedSellAmount <= 0.0) return false
        return coinBalanceNow - requestedSellAmount < coinBalanceNow * sellAllCutOffPercent / 100.0
    }
}
