package submission

import android.content.Context
import com.alvetec.rdcframework.model.DepositModel

/**
 * The user's deposit session: closing it drops the deposit in progress and its images.
 */
object DepositSession {
    @JvmStatic
    fun close(context: Context, onClosed: () -> Unit) {
        DepositModel.getInstance().discardDeposit()
        onClosed()
    }

    @JvmStatic
    fun clear() {
        DepositModel.getInstance().clear()
    }
}
