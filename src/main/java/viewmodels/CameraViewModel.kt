package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositModel

/**
 * The camera screen's view of the deposit in progress.
 */
class CameraViewModel : ViewModel() {
    fun depositData(): LiveData<Deposit?>? = DepositModel.getInstance().deposit()
}
