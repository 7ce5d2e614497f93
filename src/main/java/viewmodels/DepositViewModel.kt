/*
 * Presents DepositModel's shared deposit LiveData to the deposit screen, adding a selected-item
 * index and headers that recompute whenever the deposit or the selection changes. Adding and
 * deleting act on the deposit's current value and do nothing while none is loaded.
 */
package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel

/**
 * What the deposit screen shows of DepositModel: the deposit, its checks, the selected check and
 * the section titles.
 */
class DepositViewModel : ViewModel() {
    private val model: DepositModel = DepositModel.getInstance()
    private val selectedIndex = MutableLiveData(0)
    private val items = MediatorLiveData<List<DepositItem>>().apply {
        // Each deposit emission republishes a copied list of its items, or null when the deposit
        // or its items are null.
        addSource(model.deposit()) { deposit -> value = deposit?.items()?.toList() }
    }

    fun depositData(): LiveData<Deposit?>? = model.deposit()
    fun getSelectedDeposit(): LiveData<Deposit?>? = model.deposit()
    fun depositItems(): LiveData<List<DepositItem>>? = items
    fun getDepositItems(): LiveData<List<DepositItem>>? = items

    fun selectedItemIndex(): MutableLiveData<Int> = selectedIndex
    fun selectedItem(): DepositItem? {
        val list = model.deposit().value?.items() ?: return null
        // A null index counts as 0, and an index past the end yields null instead of throwing.
        return list.getOrNull(selectedIndex.value ?: 0)
    }
    fun selectItem(index: Int) { selectedIndex.value = index }
    fun selectAddedItem(index: Int) { selectedIndex.value = index }

    fun addItem() {
        val deposit = model.deposit().value ?: return
        model.addItem(deposit)
    }

    fun deleteItem(item: DepositItem) {
        val deposit = model.deposit().value ?: return
        model.deleteItem(deposit, item)
        // Clamps the selection to the size read after deletion: with 3 items and index 2 selected,
        // deleting one leaves last = 1, so the index becomes 1; an emptied deposit sets -1.
        val last = (deposit.items()?.size ?: 1) - 1
        if ((selectedIndex.value ?: 0) > last) selectedIndex.value = last
    }

    /** "Check n of m" for the items section. */
    fun itemsHeader(context: Context): LiveData<String> {
        val header = MediatorLiveData<String>()
        // Fed by both sources so either change refreshes it; the index is shown 1-based, so index
        // 0 of 3 passes 1 and 3.
        val update = {
            val count = model.deposit().value?.itemCount() ?: 0
            header.value = context.getString(R.string.rdc_items_header, (selectedIndex.value ?: 0) + 1, count)
        }
        header.addSource(model.deposit()) { update() }
        header.addSource(selectedIndex) { update() }
        return header
    }

    /** The deposit's total for the actions section. */
    fun actionsHeader(context: Context): LiveData<String> {
        val header = MediatorLiveData<String>()
        // A null deposit shows a count of 0 and an amount of 0.0.
        header.addSource(model.deposit()) { deposit ->
            header.value = context.getString(R.string.rdc_actions_header, deposit?.itemCount() ?: 0,
                com.alvetec.rdcframework.views.CameraSchema.getInstance().currencyFormat().format(deposit?.amount() ?: 0.0))
        }
        return header
    }
}
