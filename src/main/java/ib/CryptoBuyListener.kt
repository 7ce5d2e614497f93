package ib

/** Told what the user does on the buy screen. */
interface CryptoBuyListener {
    fun onBuyClicked()
    fun onChangeAccountClicked()
}
