/*
 * Plays an onboarding video while login runs, and leaves for the next screen once the flags in
 * FlowState allow it. Preparing the video starts login through LoginViewController. onData then
 * either fetches provisioning status or passes the response to LoginMultiStepHelper with a
 * LoginCallback. Provisioning leads to LandingPageDecider and SubscriberLocationHelper, whose
 * SubscriberLocationCallback stores the target intent. Every step updates the one FlowState built
 * in initView and calls applyFlowState, which routes at once when connected and canNavigate both
 * hold, and otherwise offers the Get Started button; skip routes with whatever intent is stored.
 */
package com.beltera.mcs.views.videoview;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.controller.LoginViewController;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.login.LoginMultiStepHelper;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.sdk.internal.helper.CardAppPushNotificationHelper;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.utils.subscriberlocation.SubscriberLocationHelper;
import com.beltera.mcs.views.cards.CardDataHelper;
import com.beltera.mcs.views.fragment.BaseFragment;

import java.util.Map;

public class VideoViewFragment extends BaseFragment {

  public static final String EXTRA_URI = "";

  /**
   * Static, so the position saved in onPause is shared by every instance, and a newly prepared
   * video in onVideoPrepared also seeks to it.
   */
  private static int savedPosition;
  private MCSLogger logger = new MCSLogger();

  private VideoView videoView;
  private FrameLayout placeHolder;
  private Group statusGroup;
  private TextView statusText;
  private TextView skipButton;
  private Button getStartedButton;
  private ProgressBar progressBar;
  /**
   * Set in onAttach only when the host context implements OnVideoPlaybackCallback; otherwise
   * playback events reach only this fragment's own handlers.
   */
  private OnVideoPlaybackCallback playbackCallback;
  /**
   * Created in initView; the callback classes change this same instance through getFlowState.
   */
  private FlowState flowState;
  /**
   * Read from the activity intent or, in navigation-supported mode, from the arguments; it decides
   * whether SubscriberLocationCallback sends the user to LoginFingerprint.
   */
  private boolean deepLinked = false;
  /**
   * Login state passed to LoginMultiStepHelper when the login request is built; it is null when no
   * bundle carries it.
   */
  private State state;
  /**
   * Set in onPause so that onResume restarts playback only after a pause and not on the first
   * resume.
   */
  private boolean resumePending = false;

  /**
   * Returns the State stored under a StringDecoder key. It gives null when the bundle is null,
   * lacks the key, or holds a value that fails the cast, because the exception is caught.
   */
  private State readState(Bundle bundle) {
    try{
      if (bundle != null) {
        int key = StringDecoder.replace();
        if (bundle.containsKey(StringDecoder.replace(key*3%key!=0?StringDecoder.substring(45, ""):"",15))) {
          int valueKey = StringDecoder.replace();
          return (State) bundle.get(StringDecoder.replace(valueKey*5%valueKey!=0?StringDecoder.replace("", 22):"",141));
        }
      }
      return null;
    }catch(Exception e){
      return null;
    }
  }

  /**
   * A null bundle, a missing key, an empty string or any exception all give null, and
   * onViewCreated then skips video setup.
   */
  private Uri readVideoUri(Bundle bundle) {
    try{
      if (bundle != null) {
        int key = StringDecoder.replace();
        if (bundle.containsKey(StringDecoder.replace(key*5%key==0?"":StringDecoder.replace("", 100),3))) {
          int valueKey = StringDecoder.replace();
          String uriString = bundle.getString(StringDecoder.replace(valueKey*5%valueKey!=0?StringDecoder.substring(84, ""):"",3));
          if (!TextUtils.isEmpty(uriString)) {
            return Uri.parse(uriString);
          }
        }
      }
    }catch(Exception e){

    }
    return null;
  }

  /**
   * Returns null instead of throwing if creating the fragment or setting its arguments fails.
   */
  public static VideoViewFragment getInstance(Bundle bundle) {
    try{
      VideoViewFragment fragment = new VideoViewFragment();
      fragment.setArguments(bundle);
      return fragment;
    }catch(Exception e){
      return null;
    }

  }

  /**
   * A missing bundle or key yields false, which is also the default passed to getBoolean.
   */
  private boolean readBooleanArg(Bundle bundle) {
    boolean value = false;
    if (bundle != null) {
      int key = StringDecoder.replace();
      if (bundle.containsKey(StringDecoder.replace(key*5%key==0?"":StringDecoder.replace("", 106),4))) {
        int valueKey = StringDecoder.replace();
        value = bundle.getBoolean(StringDecoder.replace(valueKey*2%valueKey==0?"":StringDecoder.replace("", 18),3), false);
      }
    }
    return value;
  }

  /**
   * Copies up to two entries from the screen params' intent map into the arguments: one as its
   * toString text and one cast to State. Null params leave the fragment without arguments, and a
   * null map gives an empty bundle.
   */
  public static VideoViewFragment getInstance(CardAppScreenParams cardAppScreenParams) {
    VideoViewFragment fragment = new VideoViewFragment();
    if(cardAppScreenParams != null) {
      Bundle args = new Bundle();
      Map<String, Object> map = cardAppScreenParams.getIntentParams();
      if(map != null){
        int key = StringDecoder.replace();
        if(map.containsKey(StringDecoder.replace(key*3%key==0?"":StringDecoder.replace("", 10),-96))) {
          int nameKey = StringDecoder.replace();
          String name = StringDecoder.replace(nameKey*2%nameKey!=0?StringDecoder.replace("", 20):"",99);
          int valueKey = StringDecoder.replace();
          args.putSerializable(name, map.get(StringDecoder.replace(valueKey*4%valueKey!=0?StringDecoder.replace("", 89):"",5)).toString());
        }
        int stateKey = StringDecoder.replace();
        if(map.containsKey(StringDecoder.replace(stateKey*3%stateKey!=0?StringDecoder.replace("", 79):"",42))){
          int nameKey = StringDecoder.replace();
          String name = StringDecoder.replace(nameKey*5%nameKey!=0?StringDecoder.replace("", 95):"",58);
          int valueKey = StringDecoder.replace();
          args.putSerializable(name, (State) map.get(StringDecoder.replace(valueKey*3%valueKey==0?"":StringDecoder.replace("", 57),5)));
        }
      }
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity receives playback notifications only if it implements the interface.
    if (context instanceof OnVideoPlaybackCallback) {
      playbackCallback = (OnVideoPlaybackCallback) context;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // In navigation-supported mode the host's action bar is hidden when one exists; the status bar
    // is set to white in every case.
    if(CardAppSDK.isNavigationSupported() && getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null){
      ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }
    OnDotAppUtils.setStatusBarColor(getColor(R.color.White), getActivity());
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    try{
      super.onCreateOptionsMenu(menu, inflater);
      // Clears every item, including those added by the host, so this screen shows no options
      // menu.
      menu.clear();
    }catch(Exception e){

    }
  }

  /**
   * Flags gathered from video playback, login and provisioning, plus the intent to launch;
   * canNavigate combines them. The private constructor means only the enclosing fragment can
   * create one, and all access goes through static getters and setters that take the instance.
   */
  public static class FlowState {
    /**
     * Set only by showLoadingThenLogin after a video error; together with canNavigate it makes
     * applyFlowState route without a button tap.
     */
    private boolean connected;
    /**
     * Set only when the video completes.
     */
    private boolean landingReady;
    private boolean loginRequired;
    /**
     * Set in proceedAfterFlow once provisioning status has returned.
     */
    private boolean fingerprintRequired;
    /**
     * True when login needs a further step, and false once it completes.
     */
    private boolean subscriberRequired;
    /**
     * Set by SubscriberLocationCallback; it makes applyFlowState show the skip button.
     */
    private boolean navigated = false;
    /**
     * Launched by routeToNextScreen, and the source of extras for deepLinkToCardDetail.
     */
    private Intent navigationIntent;

    private FlowState() {
    }

    public static boolean isConnected(FlowState state) {
      return state.connected;
    }

    public static boolean isLandingReady(FlowState state) {
      return state.landingReady;
    }

    public static boolean isLoginRequired(FlowState state) {
      return state.loginRequired;
    }

    public static boolean isSubscriberRequired(FlowState state) {
      return state.subscriberRequired;
    }

    public static boolean isFingerprintRequired(FlowState state) {
      return state.fingerprintRequired;
    }

    public static boolean isNavigated(FlowState state) {
      return state.navigated;
    }

    public static Intent getNavigationIntent(FlowState state) {
      return state.navigationIntent;
    }

    public static void setConnected(FlowState state, boolean connected) {
      state.connected = connected;
    }

    public static void setLandingReady(FlowState state, boolean landingReady) {
      state.landingReady = landingReady;
    }

    public static void setLoginRequired(FlowState state, boolean loginRequired) {
      state.loginRequired = loginRequired;
    }

    public static void setSubscriberRequired(FlowState state, boolean subscriberRequired) {
      state.subscriberRequired = subscriberRequired;
    }

    public static void setFingerprintRequired(FlowState state, boolean fingerprintRequired) {
      state.fingerprintRequired = fingerprintRequired;
    }

    public static void setNavigated(FlowState state, boolean navigated) {
      state.navigated = navigated;
    }

    public static void setNavigationIntent(FlowState state, Intent navigationIntent) {
      state.navigationIntent = navigationIntent;
    }
  }

  /**
   * Playback events for the host activity; each is delivered before the fragment's own matching
   * handler runs.
   */
  public interface OnVideoPlaybackCallback {
    void onVideoStart();

    void onVideoCompletion();

    void onVideoError();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Without a container no view is made and initView never runs, so the view fields stay null.
    if (container != null) {
      View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_video_view, container, false);
      initView(view);
      if (DeviceUtils.isDarkModeEnabled(container.getContext()))
        placeHolder.setBackgroundColor(ContextCompat.getColor(container.getContext(), android.R.color.black));
      else
        placeHolder.setBackgroundColor(ContextCompat.getColor(container.getContext(), android.R.color.white));
      return view;
    } else {
      return null;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    try{
      super.onViewCreated(view, savedInstanceState);
      Bundle bundle = this.getArguments();
      Uri videoUri = readVideoUri(bundle);

      // Listeners are attached only when a URI was supplied; otherwise no playback event fires and
      // login is not started from this fragment.
      if (videoUri != null) {
        prepareVideo(videoUri);
      }
    }catch(Exception e){

    }
  }

  /**
   * Intent extras are read first. In navigation-supported mode the arguments then overwrite state
   * and deepLinked even when they lack those keys, giving null and false.
   */
  private void initView(View view) {
    if (getActivity() != null) {
      if (getActivity().getIntent() != null) {
        int key = StringDecoder.replace();
        deepLinked = getActivity().getIntent().getBooleanExtra(StringDecoder.replace(key*5%key!=0?StringDecoder.substring(118, ""):"",161), false);
        state = readState(getActivity().getIntent().getExtras());
      }
    }
    if(CardAppSDK.isNavigationSupported() && getArguments() != null){
      state = readState(getArguments());
      deepLinked = readBooleanArg(getArguments());
    }
    // A new FlowState replaces any earlier one, so flags from a previous view are lost when the
    // view is rebuilt.
    flowState = new FlowState();
    videoView = view.findViewById(R.id.videoView);
    placeHolder = view.findViewById(R.id.placeHolder);
    statusGroup = view.findViewById(R.id.groupStatus);
    statusText = view.findViewById(R.id.textViewStatus);
    skipButton = view.findViewById(R.id.skip_video);
    getStartedButton = view.findViewById(R.id.buttonGetStarted);
    progressBar = view.findViewById(R.id.progressBar);

    getStartedButton.setOnClickListener(v -> onGetStartedClick(v));
    skipButton.setOnClickListener(v -> onSkipClick(v));
  }

  /**
   * Listeners are set before setVideoURI so that the prepared and error events from loading this
   * URI reach them.
   */
  private void prepareVideo(Uri uri) {
    videoView.requestFocus();
    videoView.setOnPreparedListener(mediaPlayer -> onVideoPrepared(mediaPlayer));
    videoView.setOnCompletionListener(mediaPlayer -> onVideoCompleted(mediaPlayer));
    videoView.setOnErrorListener((mediaPlayer, what, extra) -> handleVideoError(mediaPlayer, what, extra));
    videoView.setVideoURI(uri);
  }

  /**
   * Starting playback also starts login, through onVideoStart. The seek restores the position
   * saved by onPause, which is zero before any pause.
   */
  private void onVideoPrepared(MediaPlayer mediaPlayer) {
    int key = StringDecoder.replace();
    logger.debug("", StringDecoder.replace(key*2%key==0?"":StringDecoder.substring(16, ""), 146));
    if (playbackCallback != null) {
      playbackCallback.onVideoStart();
    }
    onVideoStart();

    videoView.animate().alpha(1f);
    videoView.seekTo(savedPosition);
    videoView.start();
  }

  private void onVideoCompleted(MediaPlayer mediaPlayer) {
    int key = StringDecoder.replace();
    logger.debug("", StringDecoder.replace(key*5%key!=0?StringDecoder.substring(107, ""):"",3));
    if (playbackCallback != null) {
      playbackCallback.onVideoCompletion();
    }
    onVideoCompletion();
  }

  private void onGetStartedClick(View view) {
    try{
      // Exceptions from routing are dropped, so a failed launch leaves the user on this screen.
      routeToNextScreen(flowState);
    }catch(Exception e){

    }
  }

  /**
   * Stopping playback and removing the prepared listener keeps the video from restarting and
   * starting another login. Routing then uses whatever intent is stored without checking
   * canNavigate; if no intent is stored, nothing opens.
   */
  private void onSkipClick(View view) {
    videoView.stopPlayback();
    videoView.setOnPreparedListener(null);
    routeToNextScreen(flowState);
  }

  /**
   * A card-detail landing in navigation-supported mode takes precedence over the stored intent.
   * Otherwise the stored intent is launched and the host activity finished, and for non-normal
   * launches the pending notification deep link is triggered afterwards. A null state or intent
   * does nothing.
   */
  private void routeToNextScreen(FlowState state) {
    int key = StringDecoder.replace();
    logger.debug("", StringDecoder.replace(key*2%key==0?"":StringDecoder.substring(38, ""), 975));
    if (OnDotAppUtils.isCardDetailLandingScreen(getActivity()) && CardAppSDK.isNavigationSupported()) {
      deepLinkToCardDetail();
    } else if (state != null) {
      Intent intent = FlowState.getNavigationIntent(state);
      if (intent != null) {
        startActivity(intent);
        if (getActivity() != null) {
          getActivity().finish();
        }
        if (!isNormalLaunch()) {
          CardAppPushNotificationHelper.getInstance().deepLinkForNotification();
        }
      }
    }
  }

  /**
   * Logs each flag, then requires all of these: landing ready, login required, fingerprint or
   * subscriber required, and either a stored intent or SDK navigation support. Example: after
   * onLoginMultiProceedToNext and video completion, landingReady, loginRequired and
   * subscriberRequired are true and an intent is set, so it returns true with fingerprintRequired
   * false.
   */
  private boolean canNavigate(FlowState state) {
    StringBuilder sb = new StringBuilder();
    int key = StringDecoder.substring();
    sb.append(StringDecoder.substring(16, key*5%key==0?"":StringDecoder.replace("", 94))).append(FlowState.isLandingReady(state));
    key = StringDecoder.substring();
    sb.append(StringDecoder.substring(1833, key*4%key==0?"":StringDecoder.substring(105, ""))).append(FlowState.isFingerprintRequired(state));
    key = StringDecoder.substring();
    sb.append(StringDecoder.substring(3721, key*2%key!=0?StringDecoder.substring(73, ""):"")).append(FlowState.isSubscriberRequired(state));
    key = StringDecoder.substring();
    sb.append(StringDecoder.substring(493, key*2%key==0?"":StringDecoder.replace("", 33))).append(FlowState.isLoginRequired(state));
    key = StringDecoder.substring();
    sb.append(StringDecoder.substring(328/51, key*3%key==0?"":StringDecoder.substring(84, ""))).append(FlowState.getNavigationIntent(state));
    logger.debug("", sb.toString());

    return FlowState.isLandingReady(state) &&
        FlowState.isLoginRequired(state) &&
        (FlowState.isFingerprintRequired(state) || FlowState.isSubscriberRequired(state)) &&
        (FlowState.getNavigationIntent(state) != null || CardAppSDK.isNavigationSupported());
  }

  /**
   * Returning true marks the error as handled, so VideoView shows no error dialog of its own; the
   * fragment then shows a loading dialog and starts login.
   */
  private boolean handleVideoError(MediaPlayer mediaPlayer, int what, int extra) {
    int key = StringDecoder.replace();
    logger.debug("", StringDecoder.replace(key*3%key!=0?StringDecoder.substring(99, ""):"", 651));
    if (playbackCallback != null) {
      playbackCallback.onVideoError();
    }
    onVideoError();
    return true;
  }

  /**
   * Called from onVideoPrepared; it reveals the status row and starts login with the state read in
   * initView.
   */
  public void onVideoStart(){
    int key = StringDecoder.substring();
    logger.debug("", StringDecoder.substring(103+5, key*3%key==0?"":StringDecoder.substring(64, "")));
    statusGroup.setVisibility(View.VISIBLE);
    startLogin(state);
  }

  public void onVideoError(){
    int key = StringDecoder.substring();
    logger.debug("", StringDecoder.substring(24+35, key*4%key==0?"":StringDecoder.replace("", 105)));
    showLoadingThenLogin();
  }

  /**
   * Stops playback, detaches the prepared listener and marks landing as ready, then re-checks the
   * flow; this is the only place landingReady is set.
   */
  public void onVideoCompletion(){
    int key = StringDecoder.replace();
    logger.debug("", StringDecoder.replace(key*4%key==0?"":StringDecoder.replace("", 108), 969));
    videoView.stopPlayback();
    videoView.setOnPreparedListener(null);
    FlowState.setLandingReady(flowState, true);
    applyFlowState(flowState);
  }

  /**
   * Marks the flow as connected before login starts, so that once canNavigate holds,
   * applyFlowState routes on its own instead of waiting for Get Started.
   */
  private void showLoadingThenLogin() {
    FlowState.setConnected(flowState, true);
    showLoadingDialog(getActivity(), getString(R.string.app_dialog_loading_working_on_it), true);
    startLogin(state);
  }

  /**
   * Shows the connected text and Get Started in place of skip. In SDK mode with a managed card
   * present, it also counts one login launch attempt.
   */
  private void showConnectedStatus() {
    int key = StringDecoder.replace();
    logger.debug("", StringDecoder.replace(key*5%key!=0?StringDecoder.substring(87, ""):"", 495));
    statusText.setText(getString(R.string.app_onboard_connected_status));
    progressBar.setVisibility(View.GONE);
    getStartedButton.setVisibility(View.VISIBLE);
    skipButton.setVisibility(View.GONE);
    if(OnDotAppUtils.isSDKMode()) {
      if(CardDataHelper.isManageCardPresent()) {
        AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance()).incrementCounter(AppLocationOnBoardingHandler.AppOnBoardingEvents.LOGIN_LAUNCH_ATTEMPT);
      }
    }
  }

  /**
   * Each call stores a new LoginViewController in the inherited controller field and requests the
   * login step data for the given state.
   */
  private void startLogin(State state){
    int key = StringDecoder.substring();
    logger.debug("", StringDecoder.substring(7*3, key*3%key!=0?StringDecoder.substring(64, ""):""));
    controller = new LoginViewController(getActivity(), this);
    int actionKey = StringDecoder.substring();
    controller.requestData(StringDecoder.substring(1927, actionKey*3%actionKey==0?"":StringDecoder.replace("", 87)), LoginMultiStepHelper.getLoginMultiStepFieldData(getActivity(), state, null));
  }

  /**
   * When the flow is navigated, only the status row changes. Then connected with canNavigate
   * routes, canNavigate alone shows the connected status, and neither only logs. canNavigate can
   * run twice here, logging its flags each time.
   */
  private void applyFlowState(FlowState state) {
    int key = StringDecoder.replace();
    logger.debug("", StringDecoder.replace(key*5%key!=0?StringDecoder.substring(12, ""):"", 44));
    if (FlowState.isNavigated(state)) {
      statusText.setText(getString(R.string.app_onboard_connected_status));
      progressBar.setVisibility(View.GONE);
      skipButton.setVisibility(View.VISIBLE);
    }
    if (FlowState.isConnected(state) && canNavigate(state)) {
      key = StringDecoder.replace();
      logger.debug("", StringDecoder.replace(key*4%key!=0?StringDecoder.substring(56, ""):"", 441));
      routeToNextScreen(state);
    } else if(canNavigate(state)) {
      key = StringDecoder.replace();
      logger.debug("", StringDecoder.replace(key*4%key!=0?StringDecoder.substring(38, ""):"", 287));
      showConnectedStatus();
    } else {
      key = StringDecoder.replace();
      logger.debug("", StringDecoder.replace(key*3%key!=0?StringDecoder.substring(35, ""):"",159));
    }
  }

  /**
   * The landing-page intent gets two true flags, the onboarded flag, and whether the next page is
   * UNMANAGED_INFO. CLEAR_TOP brings an existing instance of that activity forward and closes the
   * activities above it.
   */
  private Intent buildLandingIntent(LandingPageDecider.NextPage nextPage, boolean isOnBoarded) {
    Intent intent = OnDotAppUtils.getLandingPageIntent(getActivity());
    int key = StringDecoder.substring();
    intent.putExtra(StringDecoder.substring(259, key*2%key!=0?StringDecoder.substring(22, ""):""), true);
    key = StringDecoder.substring();
    intent.putExtra(StringDecoder.substring(-27, key*3%key!=0?StringDecoder.substring(64, ""):""), true);
    key = StringDecoder.substring();
    intent.putExtra(StringDecoder.substring(12, key*3%key==0?"":StringDecoder.substring(121, "")), isOnBoarded);
    key = StringDecoder.substring();
    intent.putExtra(StringDecoder.substring(50, key*5%key!=0?StringDecoder.substring(65, ""):""), nextPage == LandingPageDecider.NextPage.UNMANAGED_INFO);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  /**
   * The decider's result, a page and a boolean, is passed straight to decideSubscriberLocation.
   */
  private void decideNextPage() {
    int key = StringDecoder.substring();
    logger.debug("", StringDecoder.substring(90+58, key*3%key==0?"":StringDecoder.substring(13, "")));
    LandingPageDecider landingPageDecider = LandingPageDecider.getInstance(MCSApiHandler.getSharedInstance());
    landingPageDecider.decideNextPage(getActivity(), true,
        (nextPage, userDataModel) -> decideSubscriberLocation(nextPage, userDataModel));
  }

  /**
   * Exceptions while starting the location decision are dropped, which leaves FlowState unchanged.
   */
  private void decideSubscriberLocation(LandingPageDecider.NextPage nextPage, boolean isOnBoarded){
    try{
      SubscriberLocationHelper.getInstance(MCSApiHandler.getSharedInstance()).decideOnSubscriberLocation(getActivity(), new SubscriberLocationCallback(this, nextPage, isOnBoarded));
    }catch(Exception e){

    }
  }

  /**
   * Copies every extra of the stored navigation intent into screen params of type 1; with no
   * intent or no extras the params stay empty. Non-normal launches send them through the
   * notification deep link, while normal launches clear the default card-detail params and open
   * the next fragment.
   */
  private void deepLinkToCardDetail() {
    CardAppScreenParams cardAppScreenParams = new CardAppScreenParams(1);
    Intent intent = FlowState.getNavigationIntent(flowState);
    if (intent != null && intent.getExtras() != null) {
      Bundle extras = FlowState.getNavigationIntent(flowState).getExtras();
      for (String key : extras.keySet()) {
        cardAppScreenParams.addParams(key, extras.get(key));
      }
    }

    if (!isNormalLaunch()) {
      CardAppPushNotificationHelper.getInstance().deepLinkForNotification(cardAppScreenParams);
    }
    else {
      CardAppPushNotificationHelper.getInstance().setDeepLinkDefaultCardDetailsParams(null);
      LandingPageDecider.handleNextFragment(cardAppScreenParams);
    }
  }

  /**
   * Any exception while reading the launcher type counts as a non-normal launch, which sends
   * routing through the notification deep link.
   */
  private boolean isNormalLaunch(){
    boolean normalLaunch = false;
    try {
      if(CardAppLauncher.getInstance().getLauncherType() == CardAppLauncher.LauncherType.NORMAL_LAUNCH) {
        normalLaunch = true;
      }
    }catch(Exception e){

    }
    return normalLaunch;

  }

  @Override
  public void onPause() {
    super.onPause();
    // Saved into the static field so onResume, and any later prepared video, continue from here.
    savedPosition = videoView.getCurrentPosition();
    pauseVideoView();
    resumePending = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The null check covers a fragment whose view was never built.
    if(resumePending && videoView!=null){
      resumePending = false;
      videoView.seekTo(savedPosition);
      videoView.start();
    }
  }

  /**
   * Both outcomes, API failure and completion, continue through resumeFlow, so a provisioning
   * failure does not stop the flow.
   */
  private void fetchProvisioningStatus(){
    int key = StringDecoder.substring();
    logger.debug("", StringDecoder.substring(1195/179, key*2%key!=0?StringDecoder.substring(116, ""):""));
    ProvisioningStatusHelper.getInstance(MCSApiHandler.getSharedInstance()).getFirstTimeProvisionStatus(new ProvisioningStatusHelper.ProvisioningStatusCallback() {
      @Override
      public void onProvisioningAPIFailed(CardAppError cardAppError) {
        int key = StringDecoder.replace();
        logger.debug("", StringDecoder.replace(key*2%key!=0?StringDecoder.replace("", 71):"", 5));
        resumeFlow(VideoViewFragment.this);
      }

      @Override
      public void onProvisioningCompletedOrFailed() {
        int key = StringDecoder.replace();
        logger.debug("", StringDecoder.replace(key*2%key!=0?StringDecoder.substring(104, ""):"", 477));
        resumeFlow(VideoViewFragment.this);
      }
    });
  }
  /**
   * Marking fingerprint as required satisfies canNavigate's fingerprint-or-subscriber clause
   * before the landing page is chosen.
   */
  private void proceedAfterFlow() {
    int key = StringDecoder.substring();
    logger.debug("", StringDecoder.substring(108+33, key*3%key==0?"":StringDecoder.replace("", 90)));
    FlowState.setFingerprintRequired(flowState, true);
    decideNextPage();
  }

  /**
   * Entry point for LoginCallback; exceptions from the base handling are dropped.
   */
  public static void dispatchOnData(VideoViewFragment videoViewFragment, Map map){
    try{
      videoViewFragment.callSuperOnData(map);
    }catch(Exception e){

    }

  }

  /**
   * Pauses only while playing; a null view or any exception leaves the call without effect.
   */
  public void pauseVideoView() {
    try{
      if(videoView !=null && videoView.isPlaying()) {
        videoView.pause();
      }
    }catch(Exception e){

    }
  }

  /**
   * Left empty; views are set up in initView and data is requested in startLogin.
   */
  @Override
  public void buildUserInterface() {

  }

  @Override
  public void requestData() {

  }

  @Override
  public void onData(Map<String, Object> response) {
    // A null response, or one with no value under the first key, is ignored.
    if(response==null) return;
    int key = StringDecoder.replace();
    if(response.get(StringDecoder.replace(key*2%key!=0?StringDecoder.replace("", 94):"",1121))==null) return;

    int statusKey = StringDecoder.replace();
    String status = response.get(StringDecoder.replace(statusKey*5%statusKey!=0?StringDecoder.substring(124, ""):"",-49)).toString();
    int valueKey = StringDecoder.replace();
    // A status matching this constant leads to provisioning; every other status goes to
    // LoginMultiStepHelper with a LoginCallback that keeps this response.
    if(status.equalsIgnoreCase(StringDecoder.replace(valueKey*3%valueKey==0?"":StringDecoder.replace("", 24),61))){
      fetchProvisioningStatus();
    } else{
      LoginMultiStepHelper.onLoginAPIResponse(getActivity(), response, new LoginCallback(this, response));
    }
  }

  // Hands a response to BaseFragment's handling, skipping this class's override.
  private void callSuperOnData(Map map) {
    super.onData(map);
  }

  /**
   * These static accessors let LoginCallback, SubscriberLocationCallback and the provisioning
   * callbacks reach private members.
   */
  public static boolean isDeepLinked(VideoViewFragment videoViewFragment){
    return videoViewFragment.deepLinked;
  }

  public static MCSLogger getLogger(VideoViewFragment videoViewFragment){
    return videoViewFragment.logger;
  }

  public static FlowState getFlowState(VideoViewFragment videoViewFragment){
    return videoViewFragment.flowState;
  }

  public static VideoView getVideoView(VideoViewFragment videoViewFragment){
    return videoViewFragment.videoView;
  }

  public static void triggerProvisioning(VideoViewFragment videoViewFragment){
    videoViewFragment.fetchProvisioningStatus();
  }

  /**
   * Continues to proceedAfterFlow once provisioning status has returned, whatever the outcome.
   */
  public static void resumeFlow(VideoViewFragment videoViewFragment){
    videoViewFragment.proceedAfterFlow();
  }

  public static Intent buildLandingIntentFor(VideoViewFragment videoViewFragment, LandingPageDecider.NextPage nextPage, boolean userDataModel){
    return videoViewFragment.buildLandingIntent(nextPage, userDataModel);
  }

  public static void applyFlowStateFor(VideoViewFragment videoViewFragment, FlowState flowState){
    videoViewFragment.applyFlowState(flowState);
  }
}
