package hd

/**
 * What an amount typed on a trade screen allows: nothing typed yet ([Initial]), a zero amount
 * ([Ready]), an amount the trade cannot take ([Failed]) or one it can ([Success]). [Loading] is
 * the state while the amount is being read.
 */
abstract class SellViewState private constructor() {
    object Initial : SellViewState()
    object Loading : SellViewState()
    object Ready : SellViewState()
    object Failed : SellViewState()
    object Success : SellViewState()
}
