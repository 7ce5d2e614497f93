/*
 * Takes the result of a multi-step login response from LoginMultiStepHelper and turns it into
 * changes on the fragment's FlowState. A further step stores a navigation intent and re-checks the
 * flow. Completion moves on to click-to-call numbers or provisioning. Failure either sends the
 * user to the account-disabled screen or passes the response back to the fragment's base handling.
 * Each callback marks login as required, which canNavigate needs before any routing can happen.
 */
package com.beltera.mcs.views.videoview;

import android.content.Intent;
import android.widget.VideoView;

import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.login.LoginMultiStepHelper;
import com.beltera.mcs.login.LoginMultiStepNavHelper;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.account.AccountDisabledActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;

import java.util.Map;

class LoginCallback implements LoginMultiStepHelper.LoginMultiStepListener {

    /**
     * The fragment whose FlowState, logger and video this callback drives; it is reached through
     * the fragment's static accessors because those members are private.
     */
    final VideoViewFragment videoFragment;
    /**
     * The raw login response, kept so that a failure can pass it unchanged to BaseFragment's
     * handling.
     */
    final Map response;
    public LoginCallback(VideoViewFragment videoFragment, Map response) {
        this.videoFragment = videoFragment;
        this.response = response;
    }

    @Override
    public void onLoginMultiProceedToNext(State state, McsResponseStatus status) {
      int key = StringDecoder.substring();
      VideoViewFragment.getLogger(videoFragment).debug("", StringDecoder.substring(136, key*5%key!=0?StringDecoder.replace("", 24):""));
      // Setting subscriberRequired satisfies the fingerprint-or-subscriber clause of canNavigate.
      // Once the video has completed and the intent below is stored, the flow can route to the
      // next login step.
      VideoViewFragment.FlowState.setLoginRequired(VideoViewFragment.getFlowState(videoFragment), true);
      VideoViewFragment.FlowState.setSubscriberRequired(VideoViewFragment.getFlowState(videoFragment), true);
      VideoViewFragment.FlowState flowState = VideoViewFragment.getFlowState(videoFragment);
      Intent navigationIntent = LoginMultiStepNavHelper.getNavigationIntent(videoFragment.getActivity(), state, null);
      VideoViewFragment.FlowState.setNavigationIntent(flowState, navigationIntent);
      // Navigated stays unset on this path, so applyFlowState does not reveal the skip button
      // here.
      VideoViewFragment.applyFlowStateFor(videoFragment, VideoViewFragment.getFlowState(videoFragment));
    }

    @Override
    public void onLoginMultiStepCompleted() {
        int key = StringDecoder.substring();
        VideoViewFragment.getLogger(videoFragment).debug("", StringDecoder.substring(86, key*5%key==0?"":StringDecoder.replace("", 69)));
        VideoViewFragment.FlowState.setLoginRequired(VideoViewFragment.getFlowState(videoFragment), true);
        // With the subscriber step cleared, canNavigate now waits on fingerprintRequired, which
        // proceedAfterFlow sets once provisioning reports back.
        VideoViewFragment.FlowState.setSubscriberRequired(VideoViewFragment.getFlowState(videoFragment), false);
        // Provisioning is triggered only when click-to-call numbers are not fetched here; the API
        // key details request follows in either branch.
        if(ClickToCallManager.getInstance().doFetchClickToCallNumbers(videoFragment.getActivity())) videoFragment.getClickToCallNumbers();
        else VideoViewFragment.triggerProvisioning(videoFragment);
        videoFragment.getApiKeyDetails();
    }

    @Override
    public void onLoginMultiStepFailed(McsResponseStatus status) {
        int key = StringDecoder.replace();
        VideoViewFragment.getLogger(videoFragment).debug("", StringDecoder.replace(key*3%key!=0?StringDecoder.substring(16, ""):"", 6));
        VideoViewFragment.FlowState.setLoginRequired(VideoViewFragment.getFlowState(videoFragment), true);
        // The account-disabled redirect is considered only in SDK mode with navigation support;
        // any other failure falls through to the base handling below.
        if(OnDotAppUtils.isSDKMode() && CardAppSDK.isNavigationSupported()){
            int codeKey = StringDecoder.replace();
            if(StringDecoder.replace(codeKey*3%codeKey==0?"":StringDecoder.substring(29, ""), 131).equalsIgnoreCase(status.getMessageCode())){
                videoFragment.startActivity(AccountDisabledActivity.getLaunchIntent(videoFragment.getContext()));
                LandingPageDecider.handleParentFragment();
                // Stopping playback and detaching the prepared listener keeps a later prepare from
                // restarting the video and login behind the new screen.
                VideoView videoView = VideoViewFragment.getVideoView(videoFragment);
                if(videoView != null && videoView.isPlaying()){
                    VideoViewFragment.getVideoView(videoFragment).stopPlayback();
                    VideoViewFragment.getVideoView(videoFragment).setOnPreparedListener(null);
                }
                return;
            }
        }
        // Sends the response to BaseFragment.onData rather than this fragment's onData, which
        // would only route it back to LoginMultiStepHelper, and then pauses the video.
        VideoViewFragment.dispatchOnData(videoFragment, response);
        videoFragment.pauseVideoView();
    }
}
