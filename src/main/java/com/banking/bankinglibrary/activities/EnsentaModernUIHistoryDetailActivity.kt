/*
 * Shows a history detail screen: onCreate sets the action bar title, inflates the layout that
 * holds the detail fragment, and turns the back button on after inflating.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController

class EnsentaModernUIHistoryDetailActivity : IFSActivityController() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBarWrapper.setTitleRes(R.string.Title_Check_History_Detail)
        inflateWithFragmentIds(R.layout.ensenta_modern_ui_check_history_detail_activity,
            intArrayOf(R.id.ensenta_check_history_detail_fragment)
        )
        actionBarWrapper.setBackButtonEnabled(true)
    }
}
