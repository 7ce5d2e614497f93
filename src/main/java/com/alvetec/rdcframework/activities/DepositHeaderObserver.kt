/*
 * Keeps the item section header in step with the view model: the title shows the emitted string,
 * or a fixed label in single-item mode. The delete button is dimmed to 0.5 alpha whenever it is
 * disabled.
 */
package com.alvetec.rdcframework.activities

import androidx.lifecycle.Observer
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.views.DepositHeaderItemHolder

class DepositHeaderObserver(
    private val holder: DepositHeaderItemHolder,
    private val fragment: DepositFragment
) : Observer<String> {
    override fun onChanged(value: String) {
        holder.title().text = if (fragment.mModel.isSingleItemMode()) {
            fragment.getString(R.string.rdc_items_header_single)
        } else {
            value
        }

        val item: DepositItem? = fragment.mViewModel.selectedItem()
        // Delete is off when no item is selected or the user is not registered.
        if (item == null ||
            fragment.mModel.registrationStatus() !==
            DepositModel.RDCRegistrationStatus.REGISTERED
        ) {
            holder.deleteButton().setEnabled(false)
            holder.deleteButton().setAlpha(0.5f)
        } else {
            // Example: the first item has no amount and no images, so it stays disabled. The same
            // blank item at index 2 can be deleted.
            holder.deleteButton().setEnabled(
                (item.amount() > 0.0) || item.hasFrontImage() || item.hasBackImage() ||
                    (fragment.mViewModel.selectedItemIndex().getValue() ?: 0) > 0
            )
            holder.deleteButton().setAlpha(if (holder.deleteButton().isEnabled()) 1.0f else 0.5f)
        }
    }
}
