/*
 * ArrayAdapter for overpayment options that keeps the default text row and sets each row's content
 * description to the option's toString(). Screen readers therefore announce the same label that is
 * displayed.
 */
package app.userselect

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import com.banking.bankinglibrary.utils.TransferUtils.LoanOverpaymentDisplayOption

class OverpaymentAdapter(
        activity: FragmentActivity,
        resource: Int,
        objects: List<LoanOverpaymentDisplayOption>) : ArrayAdapter<LoanOverpaymentDisplayOption>(activity, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getView(position, convertView, parent)
        v.contentDescription = getItem(position)?.toString()
        return v
    }
}
