/*
 * Shows the no-accounts icon, title and description through the inherited icon-title-description
 * view. This content is set only when setup is called.
 */
package com.banking.settings.accountpreferences.views

import android.content.Context
import android.util.AttributeSet
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.ui.VerticalIconTitleDescriptionView
import com.banking.bankinglibrary.utils.ErrorStateConfig

/** The message shown when the user has no accounts at all. */
class NoAccountsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VerticalIconTitleDescriptionView(context, attrs) {

    fun setup() {
        // The description is resolved to text here, while the icon and title go in as resource
        // ids.
        bind(ErrorStateConfig(R.drawable.no_accounts_icon, R.string.no_accounts_title,
            context.getString(R.string.no_internal_accounts_message_description)), false)
    }
}
