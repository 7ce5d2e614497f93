/*
 * Hosts the history-detail images fragment: onCreate sets the title, turns back on and inflates
 * its layout, and getScreenId returns 13, the same id DepositSlipImageActivity returns.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController

class EnsentaModernUIHistoryDetailFullImageActivity : IFSActivityController() {
    public override fun getScreenId(): Int {
        return 13
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBarWrapper.setTitleRes(R.string.Title_Check_History_Detail)
        actionBarWrapper.setBackButtonEnabled(true)
        inflateWithFragmentIds(R.layout.ensenta_modern_ui_history_details_images_detail_activity,
            intArrayOf(R.id.ensenta_modern_ui_check_images_details_fragment)
        )
    }
}
