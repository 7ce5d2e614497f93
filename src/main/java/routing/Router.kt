package routing

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.banking.nydig.flow.detail.CryptoTransactionDetailController
import com.banking.nydig.flow.tradeconfirm.controller.CryptoTradeConfirmController
import com.banking.nydig.network.models.response.CryptoTransactionDetailModel
import com.banking.nydig.network.models.response.InitialTransactionRequested
import com.banking.settings.accountpreferences.controllers.AccountPreferencesController
import com.google.gson.Gson
import session.AppSession

/** The signed-in user's routes through the program; cleared at logout. */
open class Router {

    var application: Application? = null
        private set

    fun initialize(application: Application) {
        this.application = application
    }

    fun clear() {
        AppSession.getInstance().clearSession()
    }

    /** Opens the crypto trade confirm screen, which quotes the trade asked for. */
    fun startTransaction(from: Activity, transactionRequest: InitialTransactionRequested) {
        val intent = Intent(from, CryptoTradeConfirmController::class.java)
        intent.putExtra("TRANSACTION_REQUESTED", transactionRequest)
        from.startActivity(intent)
    }

    /** Opens the detail of a crypto trade just made. */
    fun showDetail(from: Activity, detail: CryptoTransactionDetailModel) {
        val intent = Intent(from, CryptoTransactionDetailController::class.java)
        intent.putExtra(CryptoTransactionDetailController.DETAIL, Gson().toJson(detail))
        from.startActivity(intent)
    }

    /** Opens the signed-in user's account preferences (order and visibility of the accounts). */
    fun navigateToAccountPreferencesLogin(from: Activity) {
        from.startActivity(Intent(from, AccountPreferencesController::class.java))
    }

    /** Back to sign-in (to sign in to a linked profile, or again). */
    fun navigateToLogin(from: Activity) {
        from.startActivity(Intent(from, com.banking.bankinglibrary.activities.LoginActivity::class.java))
    }

    /** The confirmation that a profile was linked. */
    fun showLinkingConfirmation(from: Activity) {
        from.startActivity(Intent().setClassName(from, "com.banking.bankinglibrary.activities.ProfileLinkingConfirmationActivity"))
    }

    /** The disclosure a user accepts before switching profiles. */
    fun navigateToSwitchDisclosure(from: Activity) {
        from.startActivity(Intent().setClassName(from, "com.banking.bankinglibrary.activities.ProfileSwitchingDisclosureActivity"))
    }

    /** A card notification ("ON_DOT_NOTIFICATION" link) opens the card hub. */
    fun launch(context: android.content.Context) {
        context.startActivity(Intent(context, com.banking.cardhub.controllers.CardHubController::class.java))
    }
}
