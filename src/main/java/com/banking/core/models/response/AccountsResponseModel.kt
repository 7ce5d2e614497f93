package com.banking.core.models.response

import com.banking.bankinglibrary.model.datacontainer.common.Account

/**
 * The server's answer to an accounts command: the user's accounts with their balances, and the
 * accounts page's labels, groups, utilities and message as AccountsResponseModelJsonAdapter names
 * them (groupingVisible and the four lists may be absent: they then take their defaults).
 */
class AccountsResponseModel(
    val label: LabelModel?,
    val regDDLabel: LabelModel?,
    val groupingVisible: Boolean = false,
    val groupingLabel: LabelModel?,
    val viewOnlyMode: Boolean?,
    val groupingExternalAcctsLabel: LabelModel?,
    val favorites: List<AccountFeatureCardModel> = emptyList(),
    val otherAccounts: List<AccountFeatureCardModel> = emptyList(),
    val externalAccounts: List<AccountFeatureCardModel> = emptyList(),
    val utilities: List<ActionModel> = emptyList(),
    val mxEnabled: Boolean?,
    val mxUrl: String?,
    val primaryUser: Boolean?,
    val message: MessageModel?
) {

    /** One account as the server sends it. */
    class AccountModel {
        @JvmField var id: String? = null
        @JvmField var name: String? = null
        @JvmField var type: String? = null
        @JvmField var number: String? = null
        @JvmField var availableBalance: String? = null
        @JvmField var currentBalance: String? = null

        fun toAccount(): Account = Account(id, name, type, number, availableBalance, currentBalance)
    }

    /** An account's card on the accounts page. */
    class AccountFeatureCardModel

    /** The message the accounts page shows above the accounts. */
    class MessageModel

    /** Filled from the server's "accounts" (the model is read by Gson, which sets fields only). */
    private val accounts: List<AccountModel>? = null

    fun getAccounts(): List<AccountModel> = accounts ?: emptyList()

    fun toAccounts(): List<Account> = getAccounts().map { it.toAccount() }
}
