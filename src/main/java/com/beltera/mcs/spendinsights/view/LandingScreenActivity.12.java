package com.beltera.mcs.spendinsights.view;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdaptor;
import com.beltera.mcs.spendinsights.adapter.SummaryListItem;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.AccountDetailActivity;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * My spend screen
 */

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener,
        UserInterfaceDelegate,
        MySpendDatabaseCallback,
		LandingScreenDatabaseCallback,
        AdapterView.OnItemClickListener,

        TrendGraphValueSelectionCallback,
        ClusterListener,
        CategoryGraphValueSelectionCallback,
        CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

    private long lastUpdateTime = 0L;
    private String cardNumber = "";
    protected boolean isFirstTimeAfterLoginForShimmer = false;
    private BroadcastReceiver dataChangeReceiver;
    private boolean isRefreshing = false;
    private TextView headerTitleText;
    private String pendingDefaultTokenId;
    private PushProvisioningHelper pushProvisioningHelper;
    private ArrayList pendingItems;
    private ArrayList transactions;
    private DigitalWalletListAdapter digitalWalletAdapter;
    private String cardIdFilter;
    private String cardGroupId;

    ArrayList summaryItems;

    /**
     * Update the result from the database
     */
    @Override
    public void onDatabaseDataCollected(int dbType, Object responseObject, int error, String message) {
        switch (dbType) {
			case 102:
                transactions = (ArrayList) responseObject;
                if (transactions != null && !transactions.isEmpty()) {
                    headerTitleText.setVisibility(View.VISIBLE);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> populateTransactions());
                } else {
                    headerTitleText.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * Handle the selection by the user
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (view != null)
            logger.debug(StringDecoder.replace("", 1479), StringDecoder.replace("", 16) + view.getTag());

        if (view != null && view.getTag() != null &&
                view.getTag().equals(getString(R.string.PARAM_2))) {
            // TRANSACTION ROW CLICKED
            Intent transactionDetailIntent = new Intent(this, TransactionDetailActivity.class);
            OndotTransaction ondotTransaction = (OndotTransaction) parent.getAdapter().getItem(position);

            transactionDetailIntent.putExtra(StringDecoder.replace("", 323), pendingItems);
            transactionDetailIntent.putExtra(StringDecoder.replace("", 52), true);
            transactionDetailIntent.putExtra(StringDecoder.replace("", 146), true);
            transactionDetailIntent.putExtra(StringDecoder.replace("", 3), ondotTransaction.getTransactionId());
            transactionDetailIntent.putExtra(StringDecoder.replace("", 4), ondotTransaction.getTransDate());
            transactionDetailIntent.putExtra(StringDecoder.replace("", 58), StringDecoder.replace("", 5));
            startActivity(transactionDetailIntent);
        } else if (view != null && view.getTag() != null && view.getTag().toString().equals(getString(R.string.PARAM_4))){
            logger.debug(StringDecoder.replace("", 5), StringDecoder.replace("", 3) + view.getTag());
            DigitalWalletModel model = (DigitalWalletModel) parent.getAdapter().getItem(position);

            if (model.isCardCanAddToPush()) {
                // Card can still be added — start push provisioning
                startInAppProvisioning(model);
            }
        }  else {
            SummaryListAdaptor.ListItem cardSelected =  null;
            if (summaryItems!=null) {
                 cardSelected = (SummaryListAdaptor.ListItem) parent.getAdapter().getItem(position);
            }
            if (cardSelected != null && !cardSelected.isListHeader()) {
                if (cardSelected.isCardItem()) {
                    OndotCard card = ((SummaryListItem) cardSelected).getCard();
                    Intent intent = new Intent(getApplicationContext(), CardDetailFragmentActivity.class);
                    intent.putExtra(StringDecoder.replace("", 1833), collectCardIds());
                    intent.putExtra(StringDecoder.replace("", 2499), SystemConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.replace("", 1)));
                    intent.putExtra(StringDecoder.replace("", -11), card.getcardId());
                    getStartActivityForResultWrapper().launch(intent, 1001, this);
                } else {
                    OndotAccount account = ((SummaryListItem) cardSelected).getAccount();
                    Intent intent = new Intent(getApplicationContext(), AccountDetailActivity.class);
                    intent.putExtra(StringDecoder.replace("", -61), account.getAccountReferenceId());
                    intent.putExtra(StringDecoder.replace("", 4), collectAccountIds());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller = null;
        if (dataChangeReceiver != null) {
            this.unregisterReceiver(dataChangeReceiver);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (pushProvisioningHelper != null) {
            pushProvisioningHelper.detachGooglePayDataChangedListener();
        }
        isFirstTimeAfterLoginForShimmer = false;
        isRefreshing = false;
        clearRefreshState();
    }

    @Override
    public void onGooglePayDataChanged() {
        try {
            super.onGooglePayDataChanged();
            loadWalletTokens(digitalWalletAdapter.getDigitalWalletModels());
        } catch (ArrayOutOfBoundsException ignored) {
        }
    }

    @Override
    public void onGraphValueSelected(boolean selected, MonthlyInsight monthlyInsight) {
        try {
            // update monthly header
            updateMonthlyHeader(monthlyInsight);
        } catch (ArrayOutOfBoundsException ignored) {
        }
    }

    @Override
    public void onMapTransactionRequested(boolean requestData, MonthlyInsight monthlyInsight) {
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
                pendingDefaultTokenId = data.getStringExtra(StringDecoder.substring(3, ""));
            }
        } else if (requestCode == 102) {
            String message;
            if (resultCode == RESULT_OK) {
                String cardType = AssetsSingleton.getCardType(getApplicationContext(), cardIdFilter, cardGroupId);
                message = String.format(
                        getResources().getString(R.string.app_text_card__is_set_as_default),
                        cardType,
                        cardNumber.substring(cardNumber.length() - 4));
            } else {
                message = getResources().getString(R.string.app_text_card__could_not_set_as_default);
            }
            OnDotDialogUtils.showBlockingMessage(this, new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    if (resultCode == RESULT_OK) {
                        AppRatingPromptHandler.getInstance(LandingScreenActivity.this).triggerAppRatingPrompt
                                (AppRatingPromptEvent.PUSH_PROVISIONING_SUCCESSFUL, true);

                    }
                }
            }, Integer.parseInt("") == 0 ? getString(R.string.app_appName_value) : null, message, getString(R.string.app_global_ok_text), null, null);
        } else {

            if (OndotConstants.isResumedFromSetting()) {
                OndotConstants.setResumedFromSetting(false);
                startLocationService(true, true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted by the user
                ClickToCallManager.getInstance().onPermissionGranted();
            } else {
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.substring(5, ""));

                if (shouldShowRationale) {
                    // User denied the permission but didn't check "Don't ask again"
                    ClickToCallManager.getInstance().onPermissionTemporarilyDenied();
                } else {
                    // User denied the permission by checking "Don't ask again"
                    ClickToCallManager.getInstance().onPermissionPermanentlyDenied();
                }
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(() -> refreshAfterResume(), 1000, TimeUnit.MILLISECONDS);
    }
}
