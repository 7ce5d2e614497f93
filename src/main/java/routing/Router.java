package routing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.banking.nydig.flow.tradeconfirm.controller.CryptoTradeConfirmController;
import com.banking.nydig.network.models.response.CryptoTransactionDetailModel;
import com.banking.nydig.network.models.response.InitialTransactionRequested;

import session.AppSession;

/** The signed-in user's routes through the program; cleared at logout. */
public class Router {

    private Application application;

    public void initialize(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void clear() {
        AppSession.getInstance().clearSession();
    }

    /** Opens the crypto trade confirm screen, which quotes the trade asked for. */
    public void startTransaction(Activity from, InitialTransactionRequested transactionRequest) {
        Intent intent = new Intent(from, CryptoTradeConfirmController.class);
        intent.putExtra("TRANSACTION_REQUESTED", transactionRequest);
        from.startActivity(intent);
    }

    /** Opens the detail of a crypto trade just made. */
    public void showDetail(Activity from, CryptoTransactionDetailModel detail) {
        Intent intent = new Intent(from, com.banking.nydig.flow.detail.CryptoTransactionDetailController.class);
        intent.putExtra(com.banking.nydig.flow.detail.CryptoTransactionDetailController.DETAIL, new com.google.gson.Gson().toJson(detail));
        from.startActivity(intent);
    }
}
