package submission

import android.app.Activity

/**
 * Set by the host to review a submission before it is sent (DepositModel.setDepositConfirmer).
 */
fun interface DepositConfirmer {
    fun confirm(activity: Activity, submission: DepositSubmission, callback: (DepositContinuation) -> Unit)
}
