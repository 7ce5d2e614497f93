/*
 * Receives SubscriberLocationHelper's decision, made after provisioning and landing-page
 * selection, and turns it into the navigation intent stored in the fragment's FlowState. Both
 * screen choices mark the flow as navigated and then call applyFlowState. That call reveals the
 * skip button and then routes or shows the connected status once canNavigate holds. Errors go back
 * into the fragment's onData.
 */
package com.beltera.mcs.views.videoview;

import android.content.Intent;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.utils.subscriberlocation.SubscriberLocationHelper;
import com.beltera.mcs.views.LocationOnBoardingFragmentActivity;
import com.beltera.mcs.views.LoginFingerprint;

import java.util.Map;

class SubscriberLocationCallback implements SubscriberLocationHelper.SubscriberLocationDecisionCallback {

    final VideoViewFragment videoFragment;
    /**
     * The page chosen by LandingPageDecider and its onboarded flag; both are used only to build
     * the landing intent when the launch was not deep linked.
     */
    final LandingPageDecider.NextPage nextPage;
    final boolean isOnBoarded;
    public SubscriberLocationCallback(VideoViewFragment videoFragment, LandingPageDecider.NextPage nextPage, boolean isOnBoarded) {
        this.videoFragment = videoFragment;
        this.nextPage = nextPage;
        this.isOnBoarded = isOnBoarded;
    }

    @Override
    public void proceedToNextScreen() {
        // Deep-linked launches go to LoginFingerprint with two flags set to true, so nextPage and
        // isOnBoarded are ignored on this branch.
        if(VideoViewFragment.isDeepLinked(videoFragment)) {
            Intent intent = new Intent(videoFragment.getActivity(), LoginFingerprint.class);
            int key = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(key*2%key==0?"":StringDecoder.replace("", 107), 6), true);
            int secondKey = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(secondKey*4%secondKey==0?"":StringDecoder.replace("", 107),143), true);
            VideoViewFragment.FlowState.setNavigationIntent(VideoViewFragment.getFlowState(videoFragment), intent);
        } else VideoViewFragment.FlowState.setNavigationIntent(VideoViewFragment.getFlowState(videoFragment), VideoViewFragment.buildLandingIntentFor(videoFragment, nextPage, isOnBoarded));
        // Setting navigated before applyFlowState makes it show the connected text and skip button
        // even while canNavigate still fails.
        VideoViewFragment.FlowState.setNavigated(VideoViewFragment.getFlowState(videoFragment), true);
        VideoViewFragment.applyFlowStateFor(videoFragment, VideoViewFragment.getFlowState(videoFragment));
    }

    @Override
    public void showSubscriberLocationScreen() {
        Intent locationOnBoardIntent = new Intent(videoFragment.getActivity(), LocationOnBoardingFragmentActivity.class);
        int key = StringDecoder.substring();
        // The onboarding screen receives a single flag set to false.
        locationOnBoardIntent.putExtra(StringDecoder.substring(5, key*4%key!=0?StringDecoder.substring(114, ""):""), false);
        VideoViewFragment.FlowState.setNavigationIntent(VideoViewFragment.getFlowState(videoFragment), locationOnBoardIntent);
        VideoViewFragment.FlowState.setNavigated(VideoViewFragment.getFlowState(videoFragment), true);
        VideoViewFragment.applyFlowStateFor(videoFragment, VideoViewFragment.getFlowState(videoFragment));
    }

    @Override
    public void onError(Map map) {
        // Any exception thrown by the fragment's onData is dropped, which leaves the flow where it
        // was.
        try{
            videoFragment.onData(map);
        }catch(Exception e){

        }
    }
}
