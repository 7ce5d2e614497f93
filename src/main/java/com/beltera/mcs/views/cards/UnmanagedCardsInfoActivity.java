/*
 * Shows the screen for a user whose cards are all hidden or who has no card to manage, with
 * add-card, refresh and account-management actions. buildUserInterface inflates the layout, binds
 * the views, sets add-card visibility from two SystemConfig flags, picks the cards or no-cards
 * state from the count that CardDataHelper returns, and wires the refresh icon. Refresh and the
 * end of the add-card flow send requests through CardsViewController, and onData handles the
 * responses. A card-list response that holds a matching card sends the user to the landing page
 * and finishes this activity. A local broadcast receiver, registered in onCreate and removed in
 * onDestroy, finishes the activity unless the broadcast names UNMANAGED_INFO as its origin.
 */
package com.beltera.mcs.views.cards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.AccountManagement;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.widgets.CustomMenuItemView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.Map;

public class UnmanagedCardsInfoActivity extends BaseActivity {
    private CustomMenuItemView showHideMenuItem;
    private TextView manageStatusText;
    private RelativeLayout addCardLayout;
    private TextView controlInfoText;
    private ConstraintLayout hiddenImageLayout;
    private RelativeLayout crossLayout;

    /**
     * Created and registered in onCreate, and unregistered in onDestroy, so that broadcasts stop
     * reaching a destroyed activity.
     */
    private BroadcastReceiver finishReceiver;
@Override
    public void buildUserInterface(){
    int key = StringDecoder.replace();
    // The service name comes from StringDecoder. The inflated view must be set as main content
    // before bindViews runs, because findViewById looks up ids in that content.
    LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 16), 78));
    View inflatedView = inflater.inflate(R.layout.layout_no_preloading, null);
    setMainContent(inflatedView);
    setTitleBar(true,true,true,getString(R.string.unmanaged_title));

    // Must run before updateAddCardVisibility, refreshCardState and adjustLayoutForFoldable, which
    // all use the fields bound here.
    bindViews();
    updateAddCardVisibility();

    // Chooses the state from the locally stored card count, not from a server response.
    refreshCardState();
    bindIconClick();
    adjustLayoutForFoldable();
}
@Override
    public void onDestroy(){
    if(finishReceiver!=null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);

    super.onDestroy();
}

@Override
    public void onCreate( Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // The receiver is registered before the controller exists. requestCardData also creates the
    // controller if it is still null, so either path leaves one in place.
    registerFinishReceiver2();
    if(controller == null){
        controller = new CardsViewController(this, this);
    }
}

@Override
    public void requestData(){
}@Override
    public void onUpdateComplete( String intent){
    // Any exception from the base handler is swallowed, so a failing update callback cannot crash
    // this screen.
    try {
        super.onUpdateComplete(intent);
    } catch (Exception ex) {
    }
}

@Override
    public void onBackPressed(){
    super.onBackPressed();
    // In SDK mode, validateHomeButtonClicked runs after the default back handling.
    if(com.beltera.mcs.utils.OnDotAppUtils.isSDKMode()){
        validateHomeButtonClicked();
    }
}
@Override
    public void onData( Map<String, Object> serverData){
    // A null response, or one without response data, only closes the loading dialog.
    if(serverData==null){
        dismissLoadingDialog();
        return;
    }
    Map<String,Object> responseDataMap = getResponseData(serverData);
    if(responseDataMap==null){
        dismissLoadingDialog();
        return;
    }
    // The op id of the request that produced this response. It is compared case-insensitively
    // against two op ids produced by StringDecoder.
    String requestOpId = getOpId(serverData);

    int key = StringDecoder.substring();
    String responseOpid = StringDecoder.substring(22, key * 2 % key != 0 ? StringDecoder.substring(42, "") : "");

    // On success of the first operation, fetchCardList is called without dismissing the dialog, so
    // the dialog stays up until the card-list response is handled below. A non-zero status falls
    // through to the second comparison.
    if(responseOpid.equalsIgnoreCase(requestOpId)){
        int statusCode = getStatusCode(responseDataMap);
        if(statusCode == 0){
            fetchCardList();
            return;
        }
    }

    key = StringDecoder.substring();
    responseOpid = StringDecoder.substring(67, key * 4 % key != 0 ? StringDecoder.replace("", 42) : "");

    if(responseOpid.equalsIgnoreCase(requestOpId)){
        // For the second operation, the dialog is dismissed whatever the status code is.
        dismissLoadingDialog();
        int statusCode = getStatusCode(responseDataMap);
        if(statusCode == 0) {

            key = StringDecoder.substring();
            // The card list is read from the response map under a key from StringDecoder and cast
            // without a check.
            List<Map<String, Object>> cardsList = (List<Map<String, Object>>) responseDataMap.get(StringDecoder.substring(2623, key * 4 % key != 0 ? StringDecoder.substring(52, "") : ""));
            if(!cardsList.isEmpty()){
                // A card counts as a match only if it has a non-null nested map, that map holds a
                // certain key with a non-null value, and a field of the card equals an expected
                // value, ignoring case. The first match navigates away and returns. If no card
                // matches, the method ends and the screen stays as it is.
                for(Object cardEntry:cardsList){
                    if(cardEntry==null){
                        continue;
                    }
                    Map<String, Object> cardMap = (Map<String, Object>) cardEntry;
                    key = StringDecoder.substring();
                    if(cardMap.get(StringDecoder.substring(-13, key * 3 % key == 0 ? "" : StringDecoder.substring(125, "")))!=null) {
                        key = StringDecoder.substring();
                        Map<String, Object> nestedMap = (Map<String, Object>) cardMap.get(StringDecoder.substring(649, key * 2 % key == 0 ? "" : StringDecoder.replace("", 29)));
                        if(nestedMap==null){
                            continue;
                        }
                        key = StringDecoder.substring();
                        if(nestedMap.containsKey(StringDecoder.substring(-39, key * 5 % key == 0 ? "" : StringDecoder.replace("", 120)))){
                            key = StringDecoder.substring();
                            if(nestedMap.get(StringDecoder.substring(-26, key * 5 % key != 0 ? StringDecoder.substring(38, "") : "")) !=null){
                                key = StringDecoder.substring();
                                String expectedValue = StringDecoder.substring(39, key * 2 % key == 0 ? "" : StringDecoder.replace("", 125));
                                key = StringDecoder.substring();
                                // equalsIgnoreCase returns false for null, so a card without this
                                // field is skipped instead of throwing.
                                if(expectedValue.equalsIgnoreCase((String) cardMap.get(StringDecoder.substring(5, key * 5 % key == 0 ? "" : StringDecoder.substring(84, ""))))){
                                    navigateToLandingPage();
                                    return;
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}

     /**
      * Builds the add-card intent from UserRegistrationActivity and launches it through the result
      * wrapper, passing 0 and this activity. Any failure is swallowed and nothing is shown.
      */
     private void launchAddCard() {

    try {
        Intent intent = UserRegistrationActivity.getAddCardLaunchIntent(this);
        getStartActivityForResultWrapper().launch(intent, 0,this);
    } catch(Exception ex) {
    }
}

private void bindViews() {
    hiddenImageLayout = (ConstraintLayout) findViewById(R.id.cards_hidden_image_layout);
    crossLayout = (RelativeLayout) findViewById(R.id.cards_cross_layout);
    manageStatusText = (TextView) findViewById(R.id.textViewCardManageStatus);
    addCardLayout = (RelativeLayout) findViewById(R.id.layoutAddCard);

    controlInfoText = (TextView) findViewById(R.id.txt_card_control_info);
    String controlInfo = getString(R.string.txt_card_control);
    // The string resource is a format pattern, and the app name fills its placeholder.
    controlInfo = String.format(controlInfo, getString(R.string.app_appName_value));
    controlInfoText.setText(controlInfo);

    showHideMenuItem = (CustomMenuItemView) findViewById(R.id.menuShowHideCards);
    // Tapping the show/hide menu item opens AccountManagement.
    showHideMenuItem.setOnClickListener(this::onAccountManagementClicked);
}

/**
 * Returns true only when both SystemConfig checks pass. Each check uses its own key from
 * StringDecoder.
 */
private boolean isCardFeatureEnabled() {
    SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
    int key = StringDecoder.replace();
    boolean featureAvailable = config.isFeatureAvailable(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(14, ""), 12));
    boolean featureEnabled = false;
    // The second flag is only checked when the first one is available
    if (featureAvailable) {
        SystemConfig config1 = SystemConfig.getSharedInstance(getApplicationContext());
        int key1 = StringDecoder.replace();
        featureEnabled = config1.isFeatureEnable(StringDecoder.replace(key1 * 5 % key1 != 0 ? StringDecoder.replace("", 50) : "", 73));
    }
    return (featureAvailable && featureEnabled);
}

/**
 * When the feature is off, the layout and info text are hidden and no click listener is attached,
 * so add card cannot be reached from this screen.
 */
private void updateAddCardVisibility() {
    if(isCardFeatureEnabled()) {
        addCardLayout.setVisibility(View.VISIBLE);
        controlInfoText.setVisibility(View.VISIBLE);

        ImageView cardImage = (ImageView) findViewById(R.id.btn_add_card);
        CardImageUtils.setCardFrontImage(this, cardImage);


        addCardLayout.setOnClickListener(this::onAddCardClicked);
    } else {
        addCardLayout.setVisibility(View.GONE);
        controlInfoText.setVisibility(View.GONE);
    }
}

private void requestCardData() {
    if (this.controller == null) {
        this.controller = new CardsViewController(this, this);
    }
    int key = StringDecoder.replace();
    // Sends an operation named by StringDecoder with null parameters. The response comes back
    // through onData.
    this.controller.requestData(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(65, "") : "", 44), null);
}

     private void onRefreshClicked( View v) {
    requestCardData();
}

/**
 * Sets the right title-bar icon to the refresh drawable with a label from StringDecoder. Tapping
 * mIconRight re-sends the card data request.
 */
private void bindIconClick() {
    int key = StringDecoder.substring();
    String iconText = StringDecoder.substring(6, key * 2 % key != 0 ? StringDecoder.replace("", 49) : "");
    setProgressBarVisibility(0, 4, R.drawable.refresh_icon, iconText);
    mIconRight.setOnClickListener( (view) -> onRefreshClicked(view));
}

     private void onAddCardClicked( View v) {
    launchAddCard();
}

     private void onAccountManagementClicked( View v) {
    openAccountManagement();
}

/**
 * Starts AccountManagement with a plain explicit intent. Exceptions are swallowed, so a failed
 * start leaves the user here.
 */
private void openAccountManagement() {
    try {
        Context context = UnmanagedCardsInfoActivity.this;
        Class destinationActivity = AccountManagement.class;
        Intent startActivityIntent = new Intent(context, destinationActivity);
        startActivity(startActivityIntent);
    } catch(Exception ex) {
    }
}

     private void refreshCardState() {
    final int numOfCards = CardDataHelper.getCardsCount(this);
    // A count above zero shows the all-cards-hidden state. A count of zero or below shows the
    // no-cards state.
    if(numOfCards > 0) {
        showCardsState();
    } else {
        showNoCardsState();
    }
}

private void showCardsState() {
    crossLayout.setVisibility(View.GONE);
    hiddenImageLayout.setVisibility(View.VISIBLE);
    manageStatusText.setText(getString(R.string.unmanaged_all_cards_hidden));

    SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());
    int key = StringDecoder.substring();
    // Unlike add card, the show/hide menu item depends on one feature flag only.
    boolean isEnabled = config.isFeatureEnable(StringDecoder.substring(73, key * 3 % key != 0 ? StringDecoder.substring(96, "") : ""));
    if (isEnabled) {
        showHideMenuItem.setVisibility(View.VISIBLE);
    } else {
        showHideMenuItem.setVisibility(View.GONE);
    }
}

private void showNoCardsState() {
    hiddenImageLayout.setVisibility(View.GONE);
    crossLayout.setVisibility(View.VISIBLE);
    manageStatusText.setText(getString(R.string.txt_no_card_to_manage));
    // The menu item is always hidden when there is no card to manage.
    showHideMenuItem.setVisibility(View.GONE);
}
     private void navigateToLandingPage() {
    try {
        // The next page is chosen through a callback, and openLandingPage runs when the decision
        // arrives. If the decider throws, the exception is swallowed and this screen stays open.
        LandingPageDecider.getInstance(MCSApiHandler.getSharedInstance()).decideNextPage(MCSApplicationInstance.getInstance(), false, (nextPage, isNextPageSameAsPrevious) -> {

            openLandingPage(nextPage, isNextPageSameAsPrevious);
        });

    } catch(Exception ex) {
    }
}
     private void openLandingPage(final LandingPageDecider.NextPage nextPage, final boolean isNextPageSameAsPrevious) {
    // The card-detail landing route with SDK navigation goes through CardAppScreenParams and
    // handleNextFragment. Any other case starts the landing-page intent. In both, the third
    // parameter is true only when the next page is UNMANAGED_INFO.
    if (OnDotAppUtils.isCardDetailLandingScreen(MCSApplicationInstance.getInstance()) && CardAppSDK.isNavigationSupported()) {
        CardAppScreenParams cardAppParams = new CardAppScreenParams(1);
        int key = StringDecoder.substring();
        cardAppParams.addParams(StringDecoder.substring(795, key * 3 % key != 0 ? StringDecoder.substring(53, "") : ""), true);
        key = StringDecoder.substring();
        cardAppParams.addParams(StringDecoder.substring(-25, key * 4 % key == 0 ? "" : StringDecoder.substring(107, "")), true);
        key = StringDecoder.substring();
        cardAppParams.addParams(StringDecoder.substring(4, key * 3 % key != 0 ? StringDecoder.substring(30, "") : ""),(nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO));
        LandingPageDecider.handleNextFragment(cardAppParams);
    } else {
        Intent intent = OnDotAppUtils.getLandingPageIntent(MCSApplicationInstance.getInstance());
        int key = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(105, key * 4 % key != 0 ? StringDecoder.replace("", 54) : ""), true);
        key = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(115, key * 5 % key != 0 ? StringDecoder.substring(96, "") : ""), true);
        key = StringDecoder.substring();
        intent.putExtra(StringDecoder.substring(81, key * 5 % key == 0 ? "" : StringDecoder.substring(41, "")), (nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO));
        // NEW_TASK is needed because the activity is started from the application context, not
        // from this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MCSApplicationInstance.getInstance().startActivity(intent);
    }
    // Runs after either branch, so this screen always closes once the landing page is opened.
    finish();
}

    private void registerFinishReceiver2() {
        finishReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive( Context context, Intent intent) {
                try {
                    int key = StringDecoder.replace();
                    // A missing extra yields null, which is not UNMANAGED_INFO, so the activity
                    // finishes. If reading or casting the extra throws, the exception is swallowed
                    // and the activity stays open.
                    LandingPageDecider.NextPage fromPage = (LandingPageDecider.NextPage) intent.getSerializableExtra(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(119, ""), 4));
                    if (!(fromPage == LandingPageDecider.NextPage.UNMANAGED_INFO))
                        finish();
                } catch (Exception ex) {
                }
            }
        };

        int key = StringDecoder.substring();
        // Registered with LocalBroadcastManager, so only in-process broadcasts with the action
        // from StringDecoder reach this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(StringDecoder.substring(3, key * 2 % key == 0 ? "" : StringDecoder.replace("", 66))));
    }
    private void adjustLayoutForFoldable(){
        try {
            // On foldable devices the add-card layout is resized to the 480dp by 270dp dimension
            // resources. Any failure is ignored and the layout keeps its XML size.
            if(com.beltera.mcs.utils.OnDotAppUtils.isFoldable(this)){
                ViewGroup.LayoutParams linearContainerLp = null;
                linearContainerLp = addCardLayout.getLayoutParams();
                linearContainerLp.width = getResources().getDimensionPixelSize(R.dimen.dim_480dp);
                linearContainerLp.height = getResources().getDimensionPixelSize(R.dimen.dim_270dp);
                addCardLayout.setLayoutParams(linearContainerLp);
            }
        }catch (Exception ex){
        }
    }
    /**
     * Called when the add-card flow ends. It shows the loading dialog, fetches click-to-call
     * numbers if ClickToCallManager asks for them, then requests the card list. The dialog is
     * dismissed later in onData.
     */
    public void handleAddCardFlowCompletion(){
        showLoadingDialog(this);
        if(ClickToCallManager.getInstance().doFetchClickToCallNumbers(this)){
            getClickToCallNumbers();
        }
        fetchCardList();
 }
    /**
     * Returns an explicit intent for this activity, or null if creating it throws.
     */
    public static Intent getLaunchIntent( Context context) {
        Intent intent = null;
        try {
            intent = new Intent(context, UnmanagedCardsInfoActivity.class);
        } catch (Exception e) {
        }
        return intent;
    }
}
