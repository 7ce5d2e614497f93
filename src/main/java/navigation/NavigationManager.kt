package navigation

import android.content.Intent
import com.banking.bankinglibrary.activities.AccountDetailActivity
import com.banking.bankinglibrary.activities.ApprovalsActivity
import com.banking.bankinglibrary.activities.BillPayActivity
import com.banking.bankinglibrary.activities.FiservZelleActivity
import com.banking.bankinglibrary.activities.LandingPageActivity
import com.banking.bankinglibrary.activities.LocationActivity
import com.banking.bankinglibrary.activities.MobileCashActivity
import com.banking.bankinglibrary.activities.MySettingsActivity
import com.banking.bankinglibrary.activities.P2PActivity
import com.banking.bankinglibrary.activities.RDCCheckDepositActivity
import com.banking.bankinglibrary.activities.ReceiptsActivity
import com.banking.bankinglibrary.activities.ScheduledTransfersActivity
import com.banking.bankinglibrary.activities.SettingsActivity
import com.banking.bankinglibrary.activities.TransferActivity
import com.banking.bankinglibrary.activities.UserAccessActivity
import com.banking.cardhub.controllers.CardHubController
import com.banking.nydig.flow.trade.controller.CryptoTradeController
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import java.util.ArrayList

/**
 * The program's navigation: the items the FI configures, the bottom bar's items, and the flow
 * that moves from one feature to another. flow.NavigationManager and i8.NavigationManager are
 * this object under other names.
 */
object NavigationManager {

    private val items: MutableList<Item> = ArrayList()

    /** This object, for callers that hold the menu as a value. */
    val instance: NavigationManager get() = this
    private var currentFlow: TransferFlow? = null

    @JvmStatic
    fun getCurrentFlow(): TransferFlow? = currentFlow

    fun setItems(navigationItems: List<Item>) {
        items.clear()
        items.addAll(navigationItems)
    }

    fun getNavigationItems(): List<Item> = ArrayList(items)

    fun getBottomNavItems(): List<Item> = items.filter { it.isBottomNav }

    /** The item that heads a menu group. */
    fun findItemByGroup(group: String): Item? =
        items.firstOrNull { it.type == Item.Type.SECTION && it.group == group }

    fun findItem(id: String?): Item? = items.firstOrNull { it.id == id || it.featureId == id }

    fun getNavId(navigationItem: StaticNavigationItem): Int =
        getBottomNavItems().indexOfFirst { it.featureId == navigationItem.id }

    fun getNavIdByTitle(title: String?): Int =
        getBottomNavItems().indexOfFirst { it.fetchLabel() == title }

    fun getCurrentFeatureId(): String? = currentFlow?.currentItem?.featureId

    /** Ends the flow, with the session it belonged to. */
    fun clearFlow() {
        currentFlow = null
    }

    /** Whether the screen was reached from another feature's flow, so back returns to it. */
    @JvmStatic
    fun canNavigateBack(): Boolean = currentFlow != null

    /** The activity that opens an item's feature: a section opens its group's page; an id no screen knows, none. */
    fun resolveTarget(item: Item): Class<*>? = if (item.type == Item.Type.SECTION) LandingPageActivity::class.java else
        when (item.featureId) {
            "Accounts", "MyAccounts.Widget" -> AccountDetailActivity::class.java
            "Locations" -> LocationActivity::class.java
            "Transfers" -> TransferActivity::class.java
            "ScheduledTransfers" -> ScheduledTransfersActivity::class.java
            "BillPay", "BMA.BillPay" -> BillPayActivity::class.java
            "RDC", "BMA.RDC" -> RDCCheckDepositActivity::class.java
            "P2P" -> P2PActivity::class.java
            "MobileCash" -> MobileCashActivity::class.java
            "Bitcoin" -> CryptoTradeController::class.java
            "Receipts" -> ReceiptsActivity::class.java
            "FiservZelle" -> FiservZelleActivity::class.java
            "Ondot" -> CardHubController::class.java
            "Settings" -> SettingsActivity::class.java
            "MySettings.Page" -> MySettingsActivity::class.java
            "UserAccess" -> UserAccessActivity::class.java
            "BMA.Approval" -> ApprovalsActivity::class.java
            else -> null
        }

    fun getActivityClass(item: Item): Class<*>? = resolveTarget(item)

    /** The intent flags an item's screen opens with: a bottom navigation item takes its screen to the front. */
    fun getLaunchMode(item: Item?): Int =
        if (item != null && item.isBottomNav) Intent.FLAG_ACTIVITY_REORDER_TO_FRONT else 0

    /** Starts the flow's target with its item (in a new task from a context that is no screen). */
    fun navigate(flow: TransferFlow) {
        currentFlow = flow
        val target = flow.target ?: return
        val intent = Intent(flow.context, target)
        intent.putExtra("BOTTOM_NAV_SELECTION_ID", flow.navId)
        intent.addFlags(flow.launchMode)
        intent.putExtra("title", flow.currentItem?.fetchLabel())
        intent.putExtra("MENU_GROUP", flow.currentItem?.group)
        intent.putExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", flow.currentItem?.isBottomNav == true)
        if (flow.context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        flow.context.startActivity(intent)
    }
}
