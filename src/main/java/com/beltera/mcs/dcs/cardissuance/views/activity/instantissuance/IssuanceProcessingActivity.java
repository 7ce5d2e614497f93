/*
 * Shows a loading screen while instant card issuance details are fetched, with a row of sixteen
 * animated dots. buildUserInterface inflates the layout, sets a loading title, asks
 * InstantIssuanceViewController for the details, and then starts the dot animation. The controller
 * reports back through onIssuanceDetailsApiCompleted, which stops the animation, shows or hides
 * the dots, and unlocks the back button. Until that callback arrives, pressing back opens an exit
 * popup instead of leaving the screen.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance;

import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.InstantIssuanceViewController;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.InstantIssuanceViewListener;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsCardDotAnimationUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IssuanceProcessingActivity extends DcsBaseActivity implements InstantIssuanceViewListener {

    /**
     * Stays null until bindDots runs, and every call to initAnimation replaces it.
     */
    private DcsCardDotAnimationUtils cardDotAnimation;
    /**
     * Becomes true on the first details callback, whether it succeeded or failed, and only
     * controls back-button behaviour.
     */
    private boolean issuanceDetailsFetched = false;

    /**
     * Left empty because the details request starts in buildUserInterface.
     */
    @Override
    public void requestData() {

    }

    /**
     * Collects the views dot_1 to dot_16 in numeric order and passes them to initAnimation.
     */
    private void bindDots() {
        View dcsFirstCardDotView = this.findViewById(R.id.dot_1);
        View dcsSecondCardDotView = this.findViewById(R.id.dot_2);
        View dcsThirdCardDotView = this.findViewById(R.id.dot_3);
        View dcsFourthCardDotView = this.findViewById(R.id.dot_4);
        View dcsFifthCardDotView = this.findViewById(R.id.dot_5);
        View dcsSixthCardDotView = this.findViewById(R.id.dot_6);
        View dcsSeventhCardDotView = this.findViewById(R.id.dot_7);
        View dcsEightCardDotView = this.findViewById(R.id.dot_8);
        View dcsNinthCardDotView = this.findViewById(R.id.dot_9);
        View dcsTenthCardDotView = this.findViewById(R.id.dot_10);
        View dcsEleventhCardDotView = this.findViewById(R.id.dot_11);
        View dcsTwelfthCardDotView = this.findViewById(R.id.dot_12);
        View dcsThirteenthCardDotView = this.findViewById(R.id.dot_13);
        View dcsFourteenthCardDotView = this.findViewById(R.id.dot_14);
        View dcsFifteenthCardDotView = this.findViewById(R.id.dot_15);
        View dcsSixteenthCardDotView = this.findViewById(R.id.dot_16);

        List<View> list = new ArrayList<>();
        list.add(dcsFirstCardDotView);
        list.add(dcsSecondCardDotView);
        list.add(dcsThirdCardDotView);
        list.add(dcsFourthCardDotView);
        list.add(dcsFifthCardDotView);
        list.add(dcsSixthCardDotView);
        list.add(dcsSeventhCardDotView);
        list.add(dcsEightCardDotView);
        list.add(dcsNinthCardDotView);
        list.add(dcsTenthCardDotView);
        list.add(dcsEleventhCardDotView);
        list.add(dcsTwelfthCardDotView);
        list.add(dcsThirteenthCardDotView);
        list.add(dcsFourteenthCardDotView);
        list.add(dcsFifteenthCardDotView);
        list.add(dcsSixteenthCardDotView);

        initAnimation(list);
    }

    @Override
    public void buildUserInterface() {
        InstantIssuanceViewController instantIssuanceViewController = new InstantIssuanceViewController(this, this);
        // The system service name is resolved through the encoded string helper
        int key = StringDecoder.replace();
        String serviceName = key * 3 % key == 0 ? "" : StringDecoder.replace("", 53);
        // The result is cast to LayoutInflater, so the decoded name must resolve to the layout
        // inflater service or the cast fails.
        LayoutInflater layoutInflater = (LayoutInflater) (this.getSystemService(
                StringDecoder.replace(serviceName, 333)));

        // bindDots later looks up the dot ids from the activity, so those views are expected in
        // this layout.
        View dcsView = layoutInflater.inflate(R.layout.activity_issuance_processing, null);
        this.setMainContent(dcsView);

        BaseActivity baseActivity = this;
        String string = this.getString(R.string.dcs_loading_title_text);
        baseActivity.setTitleBar(true, false, string, null, null);

        // The request starts before bindDots creates cardDotAnimation, and the completion callback
        // dereferences that field, so the callback must not arrive synchronously here.
        instantIssuanceViewController.getInstantIssuanceDetails(this);
        bindDots();
    }

    @Override
    public void onBackPressed() {
        // Back works normally only after the details callback has fired, whatever its status.
        if(issuanceDetailsFetched){
            super.onBackPressed();
        }else{
            showIssuanceProcessingExitPopup(this);
        }

    }
    @Override
    public void onIssuanceDetailsApiCompleted(boolean status) {
        issuanceDetailsFetched = true;
        // Stopping the animation first keeps it from overriding the visibility set below.
        cardDotAnimation.stopAnimation();
        // Status true leaves all dots VISIBLE and false makes them INVISIBLE, so a failure empties
        // the dot row.
        if(status){
            cardDotAnimation.resetVisibility(View.VISIBLE);
        }else{
            cardDotAnimation.resetVisibility(View.INVISIBLE);
        }
    }
    /**
     * This handler and the two after it do nothing, so these events leave the screen unchanged.
     */
    @Override
    public void onInstantIssuanceComplete() {


    }

    @Override
    public void onInstantIssuanceFailed(ErrorType errorType, String errorMessage) {
    }

    @Override
    public void onInstantIssuanceSuccess(InstantCardInfoResponse.ResponseDataList details) {

    }

    /**
     * The animation starts as soon as it is created, and a second call makes a new instance
     * without stopping the earlier one.
     */
    public void initAnimation(List<View> dcsViewList) {
        cardDotAnimation = new DcsCardDotAnimationUtils(dcsViewList,this);
        cardDotAnimation.startAnimation();
    }

}
