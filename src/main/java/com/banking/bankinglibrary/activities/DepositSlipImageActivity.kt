/*
 * Shows a deposit slip image for a history item. Callers get the launch intent from createIntent
 * or buildIntent, which copy the account id, slip identifier, a formatted date and the amount into
 * string-keyed extras. onCreate turns off the home option and inflates the layout holding the
 * display fragment.
 */
package com.banking.bankinglibrary.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.datacontainer.epoxy.HistoryItem
import com.banking.bankinglibrary.utils.DateFormatUtils
import java.util.Date

class DepositSlipImageActivity : IFSActivityController() {
    companion object {
        @JvmStatic
        fun createIntent(item: HistoryItem, context: Context): Intent {
            return buildIntent(item, context)
        }

        /**
         * A missing date returns null, so DEPOSIT_SLIP_DATE is then put as a null extra. A present
         * date uses the pattern yyyy-MM-dd: a four-digit year, two-digit month and two-digit day
         * joined by hyphens.
         */
        private fun formatDate(date: Date?): String? {
            return if (date != null) {
                val DATE_FORMAT: String = "yyyy-MM-dd"
                DateFormatUtils.format(date, DATE_FORMAT)
            } else {
                null
            }
        }

        fun buildIntent(historyItem: HistoryItem, context: Context): Intent {
            val intent = Intent(context, DepositSlipImageActivity::class.java)

            val formattedDate: String? = formatDate(historyItem.getParsedTransactionDate())

            intent.putExtra(
                "DEPOSIT_ACCOUNT_ID",
                historyItem.getAccountId()
            )
            intent.putExtra(
                "DEPOSIT_SLIP_IDENTIFIER",
                historyItem.getDepositSlipIdentifier()
            )
            intent.putExtra(
                "DEPOSIT_SLIP_DATE", formattedDate
            )
            // The amount is stored through its toString text, so it goes in as a string extra and
            // not as a numeric one.
            intent.putExtra(
                "DEPOSIT_SLIP_AMOUNT",
                historyItem.getAmount().toString()
            )
            return intent
        }
    }

    public override fun getScreenId(): Int {
        return 13
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBarWrapper.setHomeEnabled(false)
        inflateWithFragmentIds(
            R.layout.activity_deposit_slip_image,
            intArrayOf(R.id.fragment_depositSlipImageDisplayFragment)
        )
    }
}
