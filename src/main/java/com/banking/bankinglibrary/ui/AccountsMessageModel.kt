package com.banking.bankinglibrary.ui

import com.banking.bankinglibrary.R

/** The messages an accounts list shows in place of its accounts. */
class AccountsMessageModel {

    /**
     * Each kind of message with its icon and its title for the FI's own (internal) accounts and,
     * where it differs, for external accounts.
     */
    enum class AccountsMessageType(
        val drawableResourceId: Int,
        val internalTitleResId: Int,
        val externalTitleResId: Int?,
    ) {
        NO_ACCOUNTS_AVAILABLE(R.drawable.no_accounts_icon, R.string.no_accounts_title, R.string.no_external_accounts_title),
        ACCOUNTS_UNAVAILABLE_ERROR(R.drawable.error_icon, R.string.accounts_unavailable_title, null),
    }
}
