package com.banking.nydig.network.models.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The trade the buy or sell screen asks the confirm screen to quote: a cash [amount] or a coin
 * [quantity], its side and the checking account that pays or is paid. The buy and sell screens
 * name the same values differently; their constructors below map them onto these.
 */
class InitialTransactionRequested(
    val amount: Double = 0.0,
    val quantity: Double = 0.0,
    val transactionSide: CryptoTransactionSide,
    val checkingAccountId: String,
    val checkingAccountName: String,
    val availableBalance: Double = 0.0
) : Parcelable {

    /** The buy screen's names: [transactionFactory] is the account's description. */
    constructor(
        amount: Double = 0.0,
        transactionFactory: String,
        selectedSellAccountId: String,
        availableBalance: Double = 0.0,
        side: CryptoTransactionSide
    ) : this(amount, 0.0, side, selectedSellAccountId, transactionFactory, availableBalance)

    /** The sell screen's names: a cash amount or a coin amount. */
    constructor(
        cashAmount: Double = 0.0,
        coinAmount: Double = 0.0,
        transactionDescription: String,
        selectedAccountId: String,
        minimumCashAmount: Double = 0.0,
        transactionSide: CryptoTransactionSide
    ) : this(cashAmount, coinAmount, transactionSide, selectedAccountId, transactionDescription, minimumCashAmount)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeDouble(quantity)
        dest.writeString(transactionSide.name)
        dest.writeString(checkingAccountId)
        dest.writeString(checkingAccountName)
        dest.writeDouble(availableBalance)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InitialTransactionRequested> {
        override fun createFromParcel(source: Parcel): InitialTransactionRequested =
            InitialTransactionRequested(
                amount = source.readDouble(),
                quantity = source.readDouble(),
                transactionSide = CryptoTransactionSide.valueOf(source.readString()!!),
                checkingAccountId = source.readString().orEmpty(),
                checkingAccountName = source.readString().orEmpty(),
                availableBalance = source.readDouble()
            )

        override fun newArray(size: Int): Array<InitialTransactionRequested?> = arrayOfNulls(size)
    }
}
