package hd

/**
 * What an amount typed on a trade screen allows. On the buy screen: nothing typed yet
 * ([Initial]), a zero amount ([Ready]), an amount the trade cannot take ([Failed]) or one it can
 * ([Success]); [Loading] while the amount is being read. On the sell screen: nothing typed
 * ([Empty]), an amount still being typed ([Editing]), the same amount as before ([Unchanged]),
 * one the sale cannot take ([Invalid]) or one it can ([Valid]).
 */
abstract class SellViewState private constructor() {
    object Initial : SellViewState()
    object Loading : SellViewState()
    object Ready : SellViewState()
    object Failed : SellViewState()
    object Success : SellViewState()
    object Empty : SellViewState()
    object Editing : SellViewState()
    object Unchanged : SellViewState()
    object Invalid : SellViewState()
    object Valid : SellViewState()
}
