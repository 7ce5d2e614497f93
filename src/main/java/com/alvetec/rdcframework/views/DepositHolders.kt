package com.alvetec.rdcframework.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sytalio.CameraPreviewView
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel
import viewmodels.DepositViewModel

/** A section title of the deposit screen. */
open class DepositHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.rdcHeaderTitle)
    fun title(): TextView = title
}

/** The checks section title, with the button that deletes the selected check. */
class DepositHeaderItemHolder(itemView: View) : DepositHeaderHolder(itemView) {
    private val deleteButton: ImageButton = itemView.findViewById(R.id.rdcHeaderDelete)
    fun deleteButton(): ImageButton = deleteButton
}

/** The end of the deposit screen. */
class DepositFooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** The account picker: choosing an account selects it in DepositModel. */
class DepositAccountHolder(
    private val context: Context,
    private val fragment: CameraPreviewView,
    private val viewModel: DepositViewModel,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val model = DepositModel.getInstance()
    private val spinner: Spinner = itemView.findViewById(R.id.rdcAccountSpinner)

    fun accountView(): View = spinner

    fun bind() {
        val accounts = model.accounts()
        val names = ArrayList<String>()
        names.add(context.getString(R.string.rdc_select_account))
        accounts.forEach { names.add(it.displayName()) }
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, names)
        spinner.setSelection((model.getAccountSelection().value ?: -1) + 1, false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position - 1 != model.getAccountSelection().value) model.selectAccount(position - 1)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}

/** Shows the selected check's page (DepositPagerHolder) and keeps it up to date. */
class ViewHolderDepositItemPager(
    private val context: Context,
    private val fragment: CameraPreviewView,
    private val viewModel: DepositViewModel,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val container: FrameLayout = itemView.findViewById(R.id.rdcItemPage)
    private val page: DepositPagerHolder

    init {
        val pageView = LayoutInflater.from(context).inflate(R.layout.rdc_list_deposit_item, container, false)
        container.addView(pageView)
        page = DepositPagerHolder(context, fragment, viewModel, pageView)
        viewModel.depositItems()?.observe((fragment as Fragment).viewLifecycleOwner) { bind() }
        viewModel.selectedItemIndex().observe((fragment as Fragment).viewLifecycleOwner) { bind() }
    }

    fun currentPage(): DepositPagerHolder? = page

    fun bind() {
        page.updateUi(viewModel.selectedItem())
    }
}

/** The row of checks in the deposit; tapping one selects it. */
class DepositScrubberHolder(
    private val context: Context,
    private val fragment: CameraPreviewView,
    private val viewModel: DepositViewModel,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val list: RecyclerView = itemView.findViewById(R.id.rdcScrubber)
    private var items: List<DepositItem> = emptyList()

    private inner class ItemHolder(view: TextView) : RecyclerView.ViewHolder(view)

    init {
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.rdc_list_scrubber_item, parent, false) as TextView)

            override fun getItemCount(): Int = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val label = holder.itemView as TextView
                val item = items[position]
                label.text = context.getString(R.string.rdc_scrubber_item, position + 1,
                    CameraSchema.getInstance().currencyFormat().format(item.amount()))
                label.isSelected = position == viewModel.selectedItemIndex().value
                label.setOnClickListener { viewModel.selectItem(holder.bindingAdapterPosition) }
            }
        }
        viewModel.depositItems()?.observe((fragment as Fragment).viewLifecycleOwner) { list ->
            items = list ?: emptyList()
            this.list.adapter?.notifyDataSetChanged()
        }
        viewModel.selectedItemIndex().observe((fragment as Fragment).viewLifecycleOwner) { list.adapter?.notifyDataSetChanged() }
    }
}

/** Adds a check to the deposit and submits it (enabled once every check is complete). */
class DepositActionsHolder(
    private val fragment: CameraPreviewView,
    private val viewModel: DepositViewModel,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val addItem: Button = itemView.findViewById(R.id.rdcAddItem)
    private val submit: Button = itemView.findViewById(R.id.rdcSubmit)

    init {
        addItem.setOnClickListener { viewModel.addItem() }
        submit.setOnClickListener { fragment.reset() }
    }

    fun addItemButton(): View = addItem
    fun submitButton(): View = submit

    fun bind(deposit: Deposit?) {
        val model = DepositModel.getInstance()
        addItem.visibility = if (model.isSingleItemMode()) View.GONE else View.VISIBLE
        addItem.isEnabled = deposit != null && deposit.isComplete()
        submit.isEnabled = deposit != null && deposit.isComplete() && model.account().value != null
    }
}

/** The selected check's page, under the name the deposit screen uses. */
typealias StudioViewHolder = DepositPagerHolder
