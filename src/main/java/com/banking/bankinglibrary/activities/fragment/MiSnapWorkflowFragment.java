package com.banking.bankinglibrary.activities.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.content.res.ResourcesCompat;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.components.BorderOverlayImageView;
import com.banking.bankinglibrary.utils.AccessibilityUtils;
import com.banking.bankinglibrary.utils.DepositSessionManager;
import com.banking.bankinglibrary.utils.MiSnapUtils;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.miteksystems.misnap.analyzer.MiSnapAnalyzerResult;
import com.miteksystems.misnap.events.AutoFocusOnceEvent;
import com.miteksystems.misnap.events.CaptureCurrentFrameEvent;
import com.miteksystems.misnap.events.OnAutoFocusedOnceEvent;
import com.miteksystems.misnap.events.OnCapturedFrameEvent;
import com.miteksystems.misnap.events.OnShutdownEvent;
import com.miteksystems.misnap.events.OnStartedEvent;
import com.miteksystems.misnap.events.OnTorchStateEvent;
import com.miteksystems.misnap.events.ShutdownEvent;
import com.miteksystems.misnap.events.TextToSpeechEvent;
import com.miteksystems.misnap.events.TorchStateEvent;
import com.miteksystems.misnap.params.DocType;
import com.miteksystems.misnapcontroller.MiSnapFragment;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import events.TutorialRequestEvent;

import app.userselect.EndorsementDialog;

import base.BankingFragment;

/**
 * Controls the MiSnap check capture workflow inside a single Fragment.
 */
public class MiSnapWorkflowFragment extends BankingFragment
{

    private final static String KEY_AUTO_TUTORIAL_PENDING = "KEY_MISNAP_AUTO_TUTORIAL";
    private final static String KEY_MANUAL_TUTORIAL_PENDING = "KEY_MISNAP_MANUAL_TUTORIAL";
    private final static String KEY_CHECK_BACK_TUTORIAL_PENDING = "KEY_MISNAP_CHECK_BACK_TUTORIAL";
    private final static String KEY_FLASH_SUPPORTED = "KEY_MISNAP_SUPPORTS_FLASH";

    /**
     * This is the what value for hint-removal messages on captureHandler. It must differ from the
     * auto-capture timeout value used on timeoutHandler.
     */
    private static final int MSG_CAPTURE_TIMEOUT = 99999;
    private static final int msg_auto_capture_timeout = 90;
    public MediaPlayer snapshotPlayer;
    /**
     * This is reset only in onCreate, so the endorsement message shows at most once per fragment
     * instance.
     */
    public boolean endorsementShown;
    public boolean autoTutorialPending;
    public boolean manualTutorialPending;
    public boolean checkBackTutorialPending;
    public Intent launchIntent;
    /**
     * The Document type information that we are processing.
     */
    public DocType docType;

    public View noAutoCaptureLayout;
    public View timeoutButtonLayout;
    public ImageView ghostImage;
    public TextView docTypeText;
    public TextView hintBubble;
    public ImageView flashImage;
    public View closeImage;
    public View infoImage;
    public View checkBackHint;
    public View autoCaptureSwitchLayout;
    public TextView autoCaptureSwitchText;
    public SwitchCompat autoCaptureSwitch;

    public UXStateEnum uxState;
    public MiSnapFragment cameraFragment;

    public MediaActionSound shutterSound;

    public CaptureTimeoutHandler captureHandler;
    public AutoCaptureHandler timeoutHandler;

    public boolean frameCaptured;

    public Map<MiSnapAnalyzerResult.FrameChecks, MiSnapUtils.FrameCheckHint> frameCheckRules;

    public int pendingShutdownCode;
    public int timeoutCount;

    public boolean torchOn;
    public boolean flashSupported;

    public int focusAttempts;

    /**
     * If there is someone speaking out loud to the user, this is where the object to do it is stored.
     */
    public SpeechHelper speechHelper;
    /**
     * How long a frame-check hint stays visible, in milliseconds.
     */
    public int hintDelayMs;

    /**
     * Intent to start once a frame has been captured.
     */
    public Intent resultIntent;

    // ===========================================================================

    /**
     * An internal enumeration to track the state of the UX.
     */
    public enum UXStateEnum
    {
        UX_UNINITIALIZED,

        UX_REQUEST_PERMISSIONS,
        UX_INITIALIZING,
        UX_TUTORIAL,

        UX_FIRST_TIME_VIDEO_TUTORIAL,
        UX_FIRST_TIME_MANUAL_TUTORIAL,
        UX_FIRST_TIME_CHECK_BACK_TUTORIAL,

        UX_START_MISNAP_CAPTURE,

        UX_MISNAP_IS_ACTIVE,

        UX_VIDEO_TIMEOUT,
        UX_VIDEO_HELP,
        UX_MANUAL_HELP,

        UX_FINISH_MISNAP_WORKFLOW;

        /**
         * Helper to get a list of all the states.
         *
         * @return an array of all the states of this enum.
         */
        public static UXStateEnum[] allStates()
        {
            // This list must follow the declaration order and include every constant whenever a
            // state is added.
            return new UXStateEnum[]{UXStateEnum.UX_UNINITIALIZED,
                    UXStateEnum.UX_REQUEST_PERMISSIONS,
                    UXStateEnum.UX_INITIALIZING,
                    UXStateEnum.UX_TUTORIAL,
                    UXStateEnum.UX_FIRST_TIME_VIDEO_TUTORIAL,
                    UXStateEnum.UX_FIRST_TIME_MANUAL_TUTORIAL,
                    UXStateEnum.UX_FIRST_TIME_CHECK_BACK_TUTORIAL,
                    UXStateEnum.UX_START_MISNAP_CAPTURE,
                    UXStateEnum.UX_MISNAP_IS_ACTIVE,
                    UXStateEnum.UX_VIDEO_TIMEOUT,
                    UXStateEnum.UX_VIDEO_HELP,
                    UXStateEnum.UX_MANUAL_HELP,
                    UXStateEnum.UX_FINISH_MISNAP_WORKFLOW
            };
        }
    }


    /**
     * Tracks the timing of the deposit session.
     */
    public final DepositSessionManager sessionTracker = DepositSessionManager.getInstance();

    /**
     * Requests a MiSnap shutdown with the given code and no message.
     */
    public final void shutdownWithCode(int shutdownCode)
    {
        postShutdownEvent(shutdownCode, "");
    }

    /**
     * Cancels the auto-capture timeout, remembers the shutdown code and posts the shutdown request.
     */
    public final void postShutdownEvent(int shutdownCode, String errorMessage)
    {
        // This drops a queued auto-capture timeout so that retakeIfIdle cannot request a second
        // shutdown (code 2) after this one. enterActiveState queues that message with the literal
        // 90, which must stay equal to msg_auto_capture_timeout for this removal to match it.
        timeoutHandler.removeMessages(msg_auto_capture_timeout);
        // The OnShutdownEvent handler switches on this field, not on the event, so it must be set
        // before the ShutdownEvent is created. Codes used here: 0 captured, 1 help, 2 auto-capture
        // timeout, 3 capture mode changed, 4 close or back.
        pendingShutdownCode = shutdownCode;
        EventBus.getDefault().post(new ShutdownEvent(shutdownCode, errorMessage));
    }

    /**
     * Removes the camera fragment.
     */
    public final void removeCameraFragment()
    {
        if (cameraFragment != null)
        {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.remove(cameraFragment);
            ft.commit();
            // Clearing the field makes retakeIfIdle a no-op until the next startMisnapCamera.
            cameraFragment = null;
        }

        setGhostVisible(true);

        this.resetHints();

        // These controls stay hidden until enterActiveState shows them again.
        flashImage.setVisibility(View.GONE);
        docTypeText.setVisibility(View.GONE);

        closeImage.setVisibility(View.GONE);
        closeImage.setClickable(false);
        closeImage.setOnClickListener(null);

        infoImage.setVisibility(View.GONE);
        infoImage.setClickable(false);
        infoImage.setOnClickListener(null);

        autoCaptureSwitchLayout.setVisibility(View.GONE);
    }

    // ---------------------------------------------------------------------------


    /**
     * Clears out any active "hints" in preparation of showing new ones.
     */
    public final void resetHints()
    {
        // Cancel any pending capture hints
        captureHandler.cancelCapture();

        // and make sure we clear away any old messages.
        if (View.VISIBLE == hintBubble.getVisibility())
        {
            hintBubble.clearAnimation();
            hintBubble.setVisibility(View.GONE);
        }

        if (View.VISIBLE == checkBackHint.getVisibility())
        {
            checkBackHint.clearAnimation();
            checkBackHint.setVisibility(View.GONE);
        }
    }

    /**
     * Helper to show the endorsement message.
     */
    public final void showEndorsementHint()
    {
        // Only pop up the endorsements if we are talking about a Check Back.
        if ("CheckBack".equals(docType.toString()))
        {
            // Only show it if we haven't shown it before, and the capture is active.
            if (!endorsementShown &&
                    UXStateEnum.UX_MISNAP_IS_ACTIVE == uxState)
            {
                endorsementShown = true;
                resetHints();
                checkBackHint.setVisibility(View.VISIBLE);
                final String tts = Utils.getString(R.string.remember_to_endorse) + "\n" + getEndorsementMessage();
                EventBus.getDefault().post(new TextToSpeechEvent(tts));

                final Animation zoomInFade = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                checkBackHint.setAnimation(zoomInFade);

                // The pending flag makes the analyzer handler skip new hints until the 8000 ms
                // timeout clears it. resetHints above has already removed any older timeout, so
                // only this one is queued.
                captureHandler.markCapturePending();
                final Message msg = new Message();
                msg.what = MSG_CAPTURE_TIMEOUT;
                captureHandler.sendMessageDelayed(msg, 8000);
            }
        }
    }

    /**
     * Displays a hint and, if a timeout is given, queues its removal.
     *
     * @param visualId        - the visual content to put in the bubble
     * @param ttsId           - the speakable content to say to the user out loud
     * @param timeoutMillisec how long before the message disappears
     */
    public final void showHint(int visualId, int ttsId, int timeoutMillisec)
    {
        if (UXStateEnum.UX_MISNAP_IS_ACTIVE == uxState)
        {
            // An earlier hint's queued timeout is removed, so it cannot clear this new hint early.
            captureHandler.cancelCapture();
            hintBubble.setText(visualId);

            // Enabling the visibility should be done AFTER we set up the text.
            hintBubble.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new TextToSpeechEvent(ttsId));

            // Animate the hint bubble in, so the user knows it's there, and needs attention.
            final Animation zoomInFade = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
            hintBubble.setAnimation(zoomInFade);

            // A timeout of zero or less queues nothing, so the hint stays until the next
            // resetHints. startManualCapture relies on this by passing 0.
            if (0 < timeoutMillisec)
            {
                // Queue it up so we make sure we clear this away before it gets too annoying to the user.
                captureHandler.markCapturePending();
                final Message msg = new Message();
                msg.what = MSG_CAPTURE_TIMEOUT;
                captureHandler.sendMessageDelayed(msg, timeoutMillisec);
            }
        }
    }

    /**
     * Returns the endorsement message
     *
     * @return The Endorsement message
     */
    public final String getEndorsementMessage()
    {
        String endorsementMessage = launchIntent.getStringExtra("KEY_ENDORSEMENT_MESSAGE");
        // The fallback applies when the extra is missing or empty.
        if (TextUtils.isEmpty(endorsementMessage))
        {
            final String headerText = Utils.getString(R.string.IFF_Header_Text);
            endorsementMessage = Utils.getFormattedString(R.string.print_mobile_deposit_only, new Object[]{headerText});
        }

        return endorsementMessage;
    }

    /**
     * Hides the timeout (retry) layout
     */
    public final void hideTimeoutLayout()
    {
        noAutoCaptureLayout.setVisibility(View.GONE);
        // timeoutButtonLayout is null-checked wherever it is used.
        if (null != timeoutButtonLayout)
        {
            timeoutButtonLayout.setVisibility(View.GONE);
            final Button retryAutoButton = (Button) timeoutButtonLayout.findViewById(R.id.Btn_retryAuto);
            retryAutoButton.setOnClickListener(null);
            final Button gotoManualButton = (Button) timeoutButtonLayout.findViewById(R.id.Btn_gotoManual);
            gotoManualButton.setOnClickListener(null);
        }
    }

    /**
     * Performs all the processing necessary to go to the given state.
     *
     * @param targetState The state to go to
     */
    public final void transitionTo(UXStateEnum targetState)
    {
        // The state is stored before the switch, and trampoline cases call transitionTo again.
        // After the outermost call returns, uxState holds the last state reached. For example,
        // UX_INITIALIZING with no pending tutorial ends as UX_START_MISNAP_CAPTURE.
        uxState = targetState;
        switch (uxState)
        {
            // This case runs from onCreate, before onCreateView, so it must not touch any view.
            // UX_REQUEST_PERMISSIONS has no case and falls to default.
            case UX_UNINITIALIZED:
                // Retrieve and keep our frame check rules handy
                frameCheckRules = MiSnapUtils.getFrameCheckRules(docType);

                shutterSound = new MediaActionSound();
                shutterSound.load(MediaActionSound.SHUTTER_CLICK);

                break;

            case UX_INITIALIZING:
                // Start by clearing out any prior results
                resultIntent = null;

                // We don't know the initial state of the torch, but we might as well ask.
                EventBus.getDefault().post(new TorchStateEvent("GET"));

                // Update the UI so the autocapture switch matches the capture mode
                syncAutoCaptureSwitch();

                // Now decide which tutorial to run, if any.
                transitionTo(UXStateEnum.UX_TUTORIAL);
                break;

            case UX_TUTORIAL:
                // This state is actually a trampoline - there is no UI here.
                // We just also want to add that this state BRANCHES with different paths.
                if (MiSnapUtils.isAutoCaptureMode() && autoTutorialPending)
                {
                    transitionTo(UXStateEnum.UX_FIRST_TIME_VIDEO_TUTORIAL);
                }
                else if (!MiSnapUtils.isAutoCaptureMode() && manualTutorialPending)
                {
                    transitionTo(UXStateEnum.UX_FIRST_TIME_MANUAL_TUTORIAL);
                }
                else if ("CheckBack".equals(docType.toString()) && checkBackTutorialPending)
                {
                    transitionTo(UXStateEnum.UX_FIRST_TIME_CHECK_BACK_TUTORIAL);

                }
                else
                {
                    transitionTo(UXStateEnum.UX_START_MISNAP_CAPTURE);
                }
                break;

            case UX_FIRST_TIME_VIDEO_TUTORIAL:
                this.setGhostVisible(true);
                this.showDialog(91);
                break;

            case UX_FIRST_TIME_MANUAL_TUTORIAL:
                this.setGhostVisible(true);
                this.showDialog(92);
                break;

            case UX_FIRST_TIME_CHECK_BACK_TUTORIAL:
                this.setGhostVisible(true);
                // The TutorialRequestEvent handler below clears checkBackTutorialPending and comes
                // back to UX_TUTORIAL.
                EndorsementDialog.newInstance(getEndorsementMessage()).show(getActivity().getSupportFragmentManager());
                break;

            case UX_START_MISNAP_CAPTURE:
                startMisnapCamera();
                break;

            case UX_MISNAP_IS_ACTIVE:
                this.enterActiveState();
                break;

            case UX_VIDEO_TIMEOUT:
                this.showVideoTimeout();
                break;

            case UX_VIDEO_HELP:
                this.transitionTo(UXStateEnum.UX_FIRST_TIME_VIDEO_TUTORIAL);
                break;

            case UX_MANUAL_HELP:
                this.transitionTo(UXStateEnum.UX_FIRST_TIME_MANUAL_TUTORIAL);
                break;

            case UX_FINISH_MISNAP_WORKFLOW:
                // resultIntent is non-null only if a frame was captured since the last
                // UX_INITIALIZING, which resets it.
                if (null != resultIntent)
                {
                    // Almost done!  Hand off the captured result.
                    startActivity(resultIntent);
                }
                else
                {
                    // The cancel result carries the current tutorial flags and torch state, the
                    // same values that buildResultIntent receives on success.
                    Intent result = MiSnapUtils.buildCancelIntent(launchIntent,
                            autoTutorialPending,
                            manualTutorialPending,
                            checkBackTutorialPending,
                            torchOn);
                    getActivity().setResult(Activity.RESULT_CANCELED, result);
                }

                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Updates the auto-capture switch texts and content descriptions.
     *
     * @param autoCaptureEnabled - whether auto capture is on
     */
    public final void updateCaptureLabels(boolean autoCaptureEnabled)
    {
        if (autoCaptureSwitchText != null)
        {
            autoCaptureSwitchText.setText(Utils.getString(autoCaptureEnabled ?
                    R.string.auto_capture :
                    R.string.manual_capture));
            autoCaptureSwitchText.setContentDescription(Utils.getString(autoCaptureEnabled ?
                    R.string.auto_capture_accessible :
                    R.string.manual_capture_accessible));
        }

        if (autoCaptureSwitch != null)
        {
            // The switch itself always carries the auto-capture description, whatever the mode.
            // Only the text label changes.
            autoCaptureSwitch.setContentDescription(Utils.getString(R.string.auto_capture_accessible));
        }
    }

    /**
     * Refreshes the flash button visual indicator to change on and off.
     */
    public final void updateFlashButton()
    {
        if (flashSupported)
        {
            flashImage.setVisibility(View.VISIBLE);
            flashImage.setClickable(true);
            flashImage.setOnClickListener(flashToggleListener);

            int colorForeground = Color.WHITE;

            int resourceFlashImage;
            String flashDescription;
            if (torchOn)
            {
                resourceFlashImage = R.drawable.icon_flash_on;
                flashDescription = Utils.getString(R.string.misnap_accessibility_camera_flash_enabled);
            }
            else
            {
                resourceFlashImage = R.drawable.icon_flash_off;
                flashDescription = Utils.getString(R.string.misnap_accessibility_camera_flash_disabled);
            }

            flashImage.setImageResource(resourceFlashImage);
            flashImage.setColorFilter(colorForeground, PorterDuff.Mode.SRC_ATOP);
            flashImage.setContentDescription(flashDescription);
            flashImage.postInvalidate();
        }
        else
        {
            flashImage.setVisibility(View.GONE);
            flashImage.setClickable(false);
            flashImage.setOnClickListener(null);
        }
    }

    /**
     * Toggles whether or not the camera flash is on
     */
    public final void toggleTorch()
    {
        torchOn = !torchOn;

        EventBus.getDefault().post(new TorchStateEvent("SET", torchOn));
    }

    /**
     * Updates the auto-capture switch to match the text and color accordingly
     */
    public final void syncAutoCaptureSwitch()
    {
        // 1. Disable the listener first
        autoCaptureSwitch.setOnCheckedChangeListener(null);

        // 2. Figure out the CURRENT state
        boolean autoIsOn = MiSnapUtils.isAutoCaptureMode();

        // 3. Set the visuals to match it
        autoCaptureSwitch.setChecked(autoIsOn);
        // The checked-change listener is still detached at this point. Setting the switch here
        // therefore never triggers autoCaptureToggleListener and its shutdownWithCode(3) restart.
        updateCaptureLabels(autoIsOn);

        // 4. Re-enable the listener
        autoCaptureSwitch.setOnCheckedChangeListener(autoCaptureToggleListener);
    }

    /**
     * Shuts the camera down with the timeout code if no frame has been captured yet.
     */
    public final void retakeIfIdle()
    {
        // This is reached from AutoCaptureHandler. It does nothing once a frame is captured or the
        // camera fragment has been removed. Code 2 leads to UX_VIDEO_TIMEOUT.
        if (!frameCaptured)
        {
            if (null != cameraFragment)
            {
                shutdownWithCode(2);
            }
        }
    }

    // ===========================================================================
    //
    // Event-handling code down here...
    // DON'T (USUALLY) CALL THESE METHODS DIRECTLY - THEY ARE DELIVERED THROUGH THE EVENT BUS.
    //
    // ===========================================================================

    /**
     * Called after the fragment's activity is created and it is safe to do UI operations on the view.
     *
     * @param savedInstanceState Saved instance from a previous creation
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        BankingFragment.setCaptureScreenActive(true);

        // RESTORE or DEFAULT this data
        if (null == savedInstanceState)
        {
            // On a fresh start the flags come from the launch intent. On restore, any missing key
            // defaults to true.
            autoTutorialPending = MiSnapUtils.isAutoTutorialPending(launchIntent);
            manualTutorialPending = MiSnapUtils.isManualTutorialPending(launchIntent);
            checkBackTutorialPending = MiSnapUtils.isCheckBackTutorialPending(launchIntent);

            flashSupported = MiSnapUtils.isFlashSupported(launchIntent);
        }
        else
        {
            autoTutorialPending = savedInstanceState.getBoolean(KEY_AUTO_TUTORIAL_PENDING, true);
            manualTutorialPending = savedInstanceState.getBoolean(KEY_MANUAL_TUTORIAL_PENDING, true);
            checkBackTutorialPending = savedInstanceState.getBoolean(KEY_CHECK_BACK_TUTORIAL_PENDING, true);
            flashSupported = savedInstanceState.getBoolean(KEY_FLASH_SUPPORTED, true);
        }

        final FragmentActivity activity = getActivity();

        // Accessibility and TextToSpeech
        if (null != activity && AccessibilityUtils.isAccessibilityEnabled(activity))
        {
            // Frame-check hints stay 3000 ms with accessibility enabled and 2000 ms without. This
            // value is the timeout showHintForFrame passes to showHint.
            hintDelayMs = 3000;

            if (null == speechHelper)
            {
                Locale locale = Utils.getLocale();
                speechHelper = new SpeechHelper(locale);
            }
        }
        else
        {
            hintDelayMs = 2000;

            // Don't hold on to outdated stuff - kill it.
            if (null != speechHelper)
            {
                speechHelper.release();
                speechHelper = null;
            }
        }

        // Set up valid session
        sessionTracker.setSessionStartTime(System.currentTimeMillis());

        // Now get to the "business" section of this method.
        ghostImage = (ImageView) findViewById(R.id.camera_ghost_image);

        // The listener removes itself after the first layout pass. Before layout, the ghost
        // image's width and height are still zero.
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new BorderLayoutListener(rootView));

        noAutoCaptureLayout = findViewById(R.id.no_auto_capture_layout);

        docTypeText = (TextView) findViewById(R.id.doc_type_text);
        docTypeText.setText("CheckFront".equals(docType.toString()) ?
                R.string.capture_title_front_check :
                R.string.capture_title_back_check);
        hintBubble = (TextView) findViewById(R.id.hint_bubble);
        flashImage = (ImageView) findViewById(R.id.camera_flash_image);
        closeImage = findViewById(R.id.camera_close_image);
        infoImage = findViewById(R.id.camera_info_image);

        bindCaptureSwitch();

        checkBackHint = findViewById(R.id.check_back_hint);
        TextView depositText = (TextView) findViewById(R.id.check_back_deposit_text);
        depositText.setText(getEndorsementMessage());

        timeoutButtonLayout = findViewById(R.id.timeout_button_layout);

        // Then ALWAYS re-bind ourselves using a WeakReference - even if we were already set up.
        if (null == captureHandler)
        {
            captureHandler = new CaptureTimeoutHandler();
        }
        captureHandler.attach(this);

        if (null == timeoutHandler)
        {
            timeoutHandler = new AutoCaptureHandler();
        }
        timeoutHandler.attach(this);

        // Lastly, after everything is set up, "turn on the fragment"
        if (UXStateEnum.UX_UNINITIALIZED == uxState)
        {
            this.transitionTo(UXStateEnum.UX_INITIALIZING);
        }
    }

    /**
     * Called when the fragment is created
     *
     * @param savedInstanceState Saved instance from a previous creation
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Always initialize these primitive members
        endorsementShown = false;

        // -1 means no shutdown is pending and matches no case in the OnShutdownEvent handler.
        pendingShutdownCode = -1;

        launchIntent = getIntent();

        String jobSettings = MiSnapUtils.getExtraString(launchIntent, "misnap.miteksystems.com.JobSettings");

        // Use the MiSnapDocType to determine if this is a front/back check scan.
        String mSnapDocType = "";

        try
        {
            // If parsing fails, mSnapDocType stays "" and the capture mode keeps its prior value.
            // If getString succeeds but getInt fails, the document type is still kept.
            mSnapDocType = new JSONObject(jobSettings).getString("MiSnapDocumentType");
            MiSnapUtils.setCaptureMode(new JSONObject(jobSettings).getInt("MiSnapCaptureMode"));
        } catch (JSONException e)
        {
            Utils.logDebug("MiSnapWorkflowFragment", e.getMessage());
            e.printStackTrace();
        }

        // Only the exact value "CheckFront" selects the front. An empty or unparsed document type
        // becomes CheckBack.
        docType = new DocType(mSnapDocType.equals("CheckFront") ? "CheckFront" : "CheckBack");
        // Request code 4 must match the case in onRequestPermissionsResult.
        if (PermissionUtils.checkOrRequestPermission(this, Manifest.permission.CAMERA, 4))
        {
            // All necessary onCreate requirements met...
            transitionTo(UXStateEnum.UX_UNINITIALIZED);
        }
        else
        {
            transitionTo(UXStateEnum.UX_REQUEST_PERMISSIONS);
        }
    }

    /**
     * Called to create the view.
     *
     * @param inflater           Used to generate a layout that looks correct on the current platform
     * @param container          Used to generate a layout that looks correct on the current platform
     * @param savedInstanceState State saved for this instance
     * @return The view
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        LayoutInflater themedInflater = this.getThemedInflater(inflater);
        View view = themedInflater.inflate(R.layout.misnap_workflow_layout,
                container, false);
        // rootView is needed by the click and ghost code, and by the layout listener in
        // onActivityCreated.
        return rootView = view;
    }

    /**
     * Helper method to handle a request for the camera permission.
     *
     * @param requestCode  -- the unique request code to use
     * @param permissions  -- which permissions we requested
     * @param grantResults -- how much camera access was granted
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 4:
                // On denial the state stays UX_REQUEST_PERMISSIONS, and capture does not start.
                if (PermissionUtils.areAllGranted(grantResults))
                {
                    // Success
                    this.transitionTo(UXStateEnum.UX_UNINITIALIZED);
                    this.transitionTo(UXStateEnum.UX_INITIALIZING);
                }
                else
                {
                    PermissionUtils.showPermissionDeniedDialog(getActivity(),
                            R.string.camera_permission_explanation_title,
                            R.string.error_camera_permission_denied);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Called to save the current state of the fragment
     *
     * @param savedInstanceState Should be populated with data in this callback
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putBoolean(KEY_AUTO_TUTORIAL_PENDING, autoTutorialPending);
        savedInstanceState.putBoolean(KEY_MANUAL_TUTORIAL_PENDING, manualTutorialPending);
        savedInstanceState.putBoolean(KEY_CHECK_BACK_TUTORIAL_PENDING, checkBackTutorialPending);
        savedInstanceState.putBoolean(KEY_FLASH_SUPPORTED, flashSupported);
    }

    /**
     * Called as the first lifecycle call when the user can see the fragment.
     */
    @Override
    public void onStart()
    {
        // Events are received only between onStart and onStop.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    /**
     * Called after the fragment is no longer visible.
     */
    @Override
    public void onStop()
    {
        EventBus.getDefault().unregister(this);

        if (null != speechHelper)
        {
            speechHelper.release();
            speechHelper = null;
        }

        // The shutter sound is created only in the UX_UNINITIALIZED case. After a stop,
        // playSnapshotSound skips the sound because of its null check.
        if (null != shutterSound)
        {
            shutterSound.release();
            shutterSound = null;
        }

        super.onStop();
    }

    /**
     * Called when a frame has been captured and needs to be processed.
     *
     * @param ev The bus event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnCapturedFrameEvent ev)
    {
        //silently fail if not in correct mode
        if (UXStateEnum.UX_MISNAP_IS_ACTIVE != uxState)
        {
            Utils.logDebug("MiSnapWorkflowFragment",
                    "Frame arrived too late, and we're already on a new screen. Ignore it.");
            return;
        }
        resetHints();
        // Once this is true, retakeIfIdle and the help button do nothing, so a late timeout or tap
        // cannot discard the captured frame.
        frameCaptured = true;

        // Process the result.
        byte[] mSnapImage = ev.returnIntent.getByteArrayExtra("com.miteksystems.misnap.PICTURE");

        // Shall we play a sound?
        this.playSnapshotSound();

        // After playing a sound - the hand off
        resultIntent = MiSnapUtils.buildResultIntent(getActivity(),
                mSnapImage,
                docType.toString(),
                launchIntent,
                autoTutorialPending,
                manualTutorialPending,
                checkBackTutorialPending,
                torchOn);

        // resultIntent must be set before this call. Code 0 leads to UX_FINISH_MISNAP_WORKFLOW,
        // which starts resultIntent, or returns RESULT_CANCELED if it is null.
        shutdownWithCode(0);
    }

    /**
     * Called when the camera reports the torch state.
     *
     * @param ev The bus event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnTorchStateEvent ev)
    {
        // -1 also clears flashSupported, which hides the flash button from then on. Values other
        // than -1, 0 and 1 leave torchOn unchanged.
        switch (ev.currentTorchState)
        {
            case -1:
                torchOn = false;
                flashSupported = false;
                break;

            case 0:
                torchOn = false;
                break;

            case 1:
                torchOn = true;
                break;
        }

        // We only want to bother updating the flash button if we have something to update.
        if (UXStateEnum.UX_MISNAP_IS_ACTIVE == uxState)
        {
            updateFlashButton();
        }
    }

    /**
     * Called after a auto-focus has completed
     *
     * @param ev The bus event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnAutoFocusedOnceEvent ev)
    {
        // focusAttempts is reset to 0 on each tap in showHoldSteadyHint. The first unfocused
        // result (count 1) retries once. The second (count 2) gives up and shows the manual hint.
        focusAttempts = focusAttempts + 1;

        if (ev.isFocused)
        {
            // Got it focused!  Snap away!
            EventBus.getDefault().post(new CaptureCurrentFrameEvent());
        }
        else if (2 > focusAttempts)
        {
            // Failed on 1st - try once more
            EventBus.getDefault().post(new AutoFocusOnceEvent());
        }
        else
        {
            // 2nd failure. Give up and show the manual hint.
            showManualHint();
        }
    }

    /**
     * Called when the camera has started.
     *
     * @param ev The bus event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnStartedEvent ev)
    {
        // The transition must come first, because showGhostImage does nothing unless the state is
        // UX_MISNAP_IS_ACTIVE.
        this.transitionTo(MiSnapWorkflowFragment.UXStateEnum.UX_MISNAP_IS_ACTIVE);
        this.showGhostImage();
    }

    /**
     * User has indicated that we need to snap the frame NOW irrespective of whatever
     * is being detected.
     *
     * @param ev The bus event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CaptureCurrentFrameEvent ev)
    {
        this.startManualCapture();
    }

    /**
     * Called once MiSnap has shut down; continues according to the requested shutdown code.
     *
     * @param ev The bus event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnShutdownEvent ev)
    {
        // The codes are read from pendingShutdownCode as set by postShutdownEvent. Every handled
        // code removes the camera fragment before moving on, so the next capture starts with a new
        // MiSnapFragment.
        switch (pendingShutdownCode)
        {
            case 0:
                removeCameraFragment();
                this.transitionTo(UXStateEnum.UX_FINISH_MISNAP_WORKFLOW);
                break;

            case 2:
                // Notify the user that the capture timed out.
                removeCameraFragment();
                this.transitionTo(UXStateEnum.UX_VIDEO_TIMEOUT);
                break;

            case 1:
                removeCameraFragment();
                // For the help code, a front capture replays the auto or manual tutorial dialog
                // for the current mode. A back capture replays the endorsement tutorial. Each one
                // returns through UX_TUTORIAL to a new capture.
                if ("CheckFront".equals(docType.toString()))
                {
                    this.transitionTo(MiSnapUtils.isAutoCaptureMode() ?
                            UXStateEnum.UX_VIDEO_HELP :
                            UXStateEnum.UX_MANUAL_HELP);
                }
                else
                {
                    this.transitionTo(UXStateEnum.UX_FIRST_TIME_CHECK_BACK_TUTORIAL);
                }
                break;

            // Code 3 comes from the auto/manual switch. Going back through UX_INITIALIZING
            // re-syncs the switch and checks the tutorial flags for the new mode.
            case 3:

                // The capture mode changed; restart the capture.
                removeCameraFragment();
                this.transitionTo(UXStateEnum.UX_INITIALIZING);
                break;

            case 4:
                removeCameraFragment();
                this.transitionTo(UXStateEnum.UX_FINISH_MISNAP_WORKFLOW);
                break;

            default:
                break;
        }

        // This resets the field to the "nothing pending" value, so a later OnShutdownEvent with no
        // new request falls to default and does nothing.
        pendingShutdownCode = -1;
    }

    /**
     * Called with the analysis of each frame; shows the user a hint about what is wrong.
     *
     * @param r The analyzer result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MiSnapAnalyzerResult r)
    {

        // In manual capture mode no frame-check hints or ghost changes are driven by the analyzer.
        if (!MiSnapUtils.isAutoCaptureMode())
        {
            return;
        }

        final boolean gCon = r.getCheckPassed(MiSnapAnalyzerResult.FrameChecks.FOUR_CORNER_CONFIDENCE);
        final boolean gFill = r.getCheckPassed(MiSnapAnalyzerResult.FrameChecks.HORIZONTAL_MINFILL);
        final boolean gPad = r.getCheckPassed(MiSnapAnalyzerResult.FrameChecks.MIN_PADDING);

        // Show the ghost image only while the corners or the padding are not good yet.
        if (gCon && gPad)
        {
            setGhostVisible(false);
        }
        else
        {
            showGhostImage();
        }

        // This runs for every analyzed frame. It acts at most once per fragment instance, because
        // of endorsementShown, and only for CheckBack.
        showEndorsementHint();

        // While a hint or the endorsement message is showing, no other frame-check hint replaces
        // it.
        if (captureHandler.isCapturePending())
        {
            // A hint is already being shown.
            return;
        }

        // Without any frame rules there is no hint to show.
        if (!frameCheckRules.isEmpty())
        {
            // Only the first failing check is shown. Its priority follows the iteration order of
            // the map returned by getFrameCheckRules.
            for (Map.Entry<MiSnapAnalyzerResult.FrameChecks, MiSnapUtils.FrameCheckHint> entry : frameCheckRules.entrySet())
            {
                // Skip the glare hint while the corners are not found.
                if (MiSnapAnalyzerResult.FrameChecks.GLARE == entry.getValue().getFrameCheck() && !gCon)
                {
                    continue;
                }

                if (entry.getValue().ignoreWhenAligned() && gCon && gPad)
                {
                    // Corners and padding are good, so this hint is not needed.
                    continue;
                }

                if (r.getCheckPassed(entry.getValue().getFrameCheck()))
                {
                    continue;
                }

                // Show the first failed check only.
                showHintForFrame(entry.getValue().getHintTextId(),
                        entry.getValue().getSpeechTextId());
                return;
            }
        }
        else
        {
            hintBubble.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the check back tutorial has been seen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TutorialRequestEvent ev)
    {
        // Clearing the flag before the transition keeps UX_TUTORIAL from reopening the endorsement
        // tutorial.
        checkBackTutorialPending = false;

        this.transitionTo(UXStateEnum.UX_TUTORIAL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextToSpeechEvent ev)
    {
        // speechHelper exists only while accessibility is enabled, so TextToSpeechEvents are
        // dropped otherwise.
        if (null != speechHelper)
        {
            // -1 marks an event built from a string rather than a resource id.
            if (ev.spokenTextId == -1)
            {
                speechHelper.speakDelayed(ev.spokenTextString, ev.delayMs);
            }
            else
            {
                speechHelper.speakResource(ev.spokenTextId, ev.delayMs);
            }
        }
    }

    // ===========================================================================

    /**
     * Builds the auto (91) and manual (92) tutorial dialogs; other ids go to the base class.
     */
    @Override
    public Dialog onCreateDialog(int id)
    {
        // Any dialog already showing is dismissed first, so at most one tutorial dialog is open.
        dismissActiveDialog();

        Dialog dialog = null;
        LayoutInflater inflater = null;
        Context themedContext;
        switch (id)
        {
            case 91:
                // First create the dialog
                themedContext = ThemeUtils.getThemedContext(getActivity());
                AlertDialog.Builder videoTutorialBuilder = new AlertDialog.Builder(themedContext);
                inflater = LayoutInflater.from(ThemeUtils.getThemedContext(getActivity()));
                View vlayout = inflater.inflate(R.layout.misnap_tutorial_dialog,
                        (ViewGroup) this.getView(), false);
                final TextView vTutorialText = (TextView) vlayout.findViewById(R.id.misnap_tutorial_text);
                vTutorialText.setText(R.string.misnap_auto_tips);

                Button vOkButton = (Button) vlayout.findViewById(R.id.misnap_tutorial_ok_btn);
                vOkButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dismissActiveDialog();

                        // Make sure we *DO NOT* show this again.
                        autoTutorialPending = false;
                        transitionTo(UXStateEnum.UX_TUTORIAL);
                    }
                });

                videoTutorialBuilder.setTitle(null);
                videoTutorialBuilder.setView(vlayout);

                // Clicking in the background won't have any impact on us here.
                videoTutorialBuilder.setCancelable(false);

                dialog = videoTutorialBuilder.create();

                AccessibilityUtils.announce(themedContext, R.string.misnap_auto_tips);
                break;

            case 92:
                // First create the dialog
                themedContext = ThemeUtils.getThemedContext(getActivity());
                AlertDialog.Builder manualTutorialBuilder = new AlertDialog.Builder(themedContext);
                inflater = LayoutInflater.from(ThemeUtils.getThemedContext(getActivity()));
                final View mlayout = inflater.inflate(R.layout.misnap_tutorial_dialog,
                        (ViewGroup) this.getView(), false);

                final TextView mTutorialText = (TextView) mlayout.findViewById(R.id.misnap_tutorial_text);
                mTutorialText.setText(R.string.misnap_manual_tips);

                Button mOkButton = (Button) mlayout.findViewById(R.id.misnap_tutorial_ok_btn);
                mOkButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dismissActiveDialog();

                        // Make sure we *DO NOT* show this again.
                        manualTutorialPending = false;
                        transitionTo(UXStateEnum.UX_TUTORIAL);
                    }
                });

                manualTutorialBuilder.setTitle(null);
                manualTutorialBuilder.setView(mlayout);

                // Be SURE they get to read through the tutorial before we "continue on".
                manualTutorialBuilder.setCancelable(false);

                dialog = manualTutorialBuilder.create();

                AccessibilityUtils.announce(themedContext, R.string.misnap_manual_tips);
                break;

            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // If we go "back" in this fragment, we represent this as the user
        // wanting to make the fragment "go away".
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode())
        {
            // Back is handled like the close button: code 4 finishes the workflow, with a cancel
            // result unless a frame was captured.
            this.shutdownWithCode(4);
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Passes the ghost image bounds to the border overlay.
     */
    public final void updateGhostRect()
    {
        BorderOverlayImageView overlayView = (BorderOverlayImageView) findViewById(R.id.border_overlay);

        int correctedX = (int) ghostImage.getX();
        int correctedY = (int) ghostImage.getY();
        int correctedWidth = ghostImage.getWidth();
        int correctedHeight = ghostImage.getHeight();

        // Right and bottom are the edge positions, not sizes. For example, x 40, y 100, width 600
        // and height 270 give Rect(40, 100, 640, 370).
        Rect rect = new Rect(correctedX,
                correctedY,
                correctedX + correctedWidth,
                correctedY + correctedHeight);
        overlayView.setRect(rect);
    }

    // ===========================================================================
    // Internal implementation routines down here...
    // ===========================================================================

    /**
     * The listener for the manual/auto toggle.
     */
    public CompoundButton.OnCheckedChangeListener autoCaptureToggleListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // 1. Store the new result
            MiSnapUtils.setCaptureMode(isChecked ? 2 : 1);

            // 2. Restart the capture with the new mode
            shutdownWithCode(3);

            // 3. Then update any visual elements that depend on the new state
            updateCaptureLabels(isChecked);

            // 4. Refresh the intent to ALSO be aware of the new state
            if (isChecked)
            {
                launchIntent = MiSnapUtils.withAutoCapture(launchIntent, torchOn);
            }
            else
            {
                launchIntent = MiSnapUtils.withManualCapture(launchIntent, torchOn);
            }
        }
    };

    public final void bindCaptureSwitch()
    {
        autoCaptureSwitchLayout = findViewById(R.id.auto_capture_switch_layout);
        autoCaptureSwitchText = (TextView) findViewById(R.id.auto_capture_switch_text);
        autoCaptureSwitch = (SwitchCompat) findViewById(R.id.auto_capture_switch);
    }

    /**
     * Create a MiSnap fragment and put it into the camera fragment container
     */
    public final void startMisnapCamera()
    {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        cameraFragment = new MiSnapFragment();

        fragmentTransaction.replace(R.id.misnapCameraFragmentContainer,
                cameraFragment,
                MiSnapFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    public final void showAutoHint()
    {
        resetHints();
        showHint(R.string.misnap_auto_hint,
                R.string.misnap_auto_hint_accessible,
                5000);
    }

    public final void showGhostImage()
    {
        if (UXStateEnum.UX_MISNAP_IS_ACTIVE == uxState)
        {
            if ("CheckFront".equals(docType.toString()))
            {
                ghostImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.misnap_ghost_check_front, null));
            }
            else
            {
                ghostImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.misnap_ghost_check_back, null));
            }

            ghostImage.setVisibility(View.VISIBLE);
        }
    }

    public final void showHintForFrame(int visualId, int ttsId)
    {
        showHint(visualId, ttsId, hintDelayMs);
    }

    public final void showHoldSteadyHint()
    {
        resetHints();

        focusAttempts = 0;
        // Taps on the preview are ignored while focusing. showManualHint makes the root clickable
        // again after focusing fails.
        rootView.setClickable(false);

        setGhostVisible(false);
        showHintForFrame(R.string.misnap_hold_steady, R.string.misnap_failure_reason_sharpness);
    }

    public final void showManualHint()
    {
        resetHints();
        rootView.setClickable(true);
        showGhostImage();
        if ("CheckFront".equals(docType.toString()))
        {
            showHint(R.string.misnap_manual_hint,
                    R.string.misnap_manual_hint_accessible,
                    5000);
        }
        else
        {
            showEndorsementHint();
        }
    }

    public final void startManualCapture()
    {
        resetHints();
        rootView.setClickable(false);

        setGhostVisible(false);

        // A timeout of 0 keeps this hint until the next resetHints.
        showHint(R.string.misnap_manual_capture,
                R.string.misnap_manual_capture,
                0);
    }

    public final void showVideoTimeout()
    {
        // Each timeout raises the count, which lengthens later auto-capture waits in
        // enterActiveState.
        ++timeoutCount;

        noAutoCaptureLayout.setVisibility(View.VISIBLE);

        if (null != timeoutButtonLayout)
        {
            timeoutButtonLayout.setVisibility(View.VISIBLE);
            final Button retryAutoButton = (Button) timeoutButtonLayout.findViewById(R.id.Btn_retryAuto);
            retryAutoButton.setOnClickListener(retryAutoListener);
            retryAutoButton.requestFocus();
            final Button gotoManualButton = (Button) timeoutButtonLayout.findViewById(R.id.Btn_gotoManual);
            gotoManualButton.setOnClickListener(gotoManualListener);

            EventBus.getDefault().post(new TextToSpeechEvent(R.string.misnap_unable_to_auto_capture));
        }
    }

    /**
     * Lets the user know that we took a snapshot: shutter sound, vibration and an accessibility announcement.
     */
    public final void playSnapshotSound()
    {
        Utils.logDebug("MiSnapWorkflowFragment", "snapShotSoundAndVibrate");

        if (null != snapshotPlayer)
        {
            snapshotPlayer.release();
            snapshotPlayer = null;
        }

        // Play the shutter sound only when the ringer is in normal mode.
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // In silent or vibrate ringer mode there is no shutter click, but the vibration and
        // announcement still happen.
        if (null != shutterSound && AudioManager.RINGER_MODE_NORMAL == audio.getRingerMode())
        {
            shutterSound.play(MediaActionSound.SHUTTER_CLICK);
        }

        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
        {
            long milliseconds = 100;
            // The vibrator starts after 0 ms, vibrates for 100 ms, pauses for 100 ms, then
            // vibrates for 200 ms. The -1 means the pattern does not repeat.
            vibrator.vibrate(new long[]{0, milliseconds, milliseconds, milliseconds * 2}, -1);
        }

        // Now queue up the accessibility message
        AccessibilityUtils.announce(getActivity(), R.string.image_captured_accessible);
    }

    /**
     * Helper to enter the active state.
     */
    public final void enterActiveState()
    {
        // Always clear it away to prevent it from interfering with the UI
        frameCaptured = false;

        if (MiSnapUtils.isAutoCaptureMode())
        {
            // Time out the auto capture: 20 s the first time, 30 s after a timeout.
            int delayMillis = (0 == timeoutCount ? 20000 : 30000);
            final Message msg = new Message();
            msg.what = 90;
            timeoutHandler.sendMessageDelayed(msg, delayMillis);

            // Begin working on the helpful hints...
            showAutoHint();
        }
        else
        {
            if (null != rootView)
            {
                rootView.setOnClickListener(autoFocusListener);
                showManualHint();
            }
        }

        setGhostVisible(false);

        docTypeText.setVisibility(View.VISIBLE);

        updateFlashButton();

        closeImage.setVisibility(View.VISIBLE);
        closeImage.setClickable(true);
        closeImage.setOnClickListener(closeListener);

        infoImage.setVisibility(View.VISIBLE);
        infoImage.setClickable(true);
        infoImage.setOnClickListener(helpButtonListener);

        autoCaptureSwitchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the blank ghost image only while the capture is active and it should not be hidden.
     *
     * @param shouldBeVisible -- passing true hides the image
     */
    public final void setGhostVisible(boolean shouldBeVisible)
    {
        // The blank drawable is set on every call, so a front or back outline from showGhostImage
        // is replaced even when the image ends up hidden.
        ghostImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.misnap_ghost_check_blank, null));

        // The blank ghost is visible only when false is passed during the active state. Any other
        // combination hides it.
        if (!shouldBeVisible &&
                UXStateEnum.UX_MISNAP_IS_ACTIVE == uxState)
        {
            ghostImage.setVisibility(View.VISIBLE);
        }
        else
        {
            ghostImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the current hints when the hint timeout expires.
     */
    public static class CaptureTimeoutHandler extends Handler
    {
        public boolean capturePending = false;

        public WeakReference<MiSnapWorkflowFragment> fragmentRef;

        /**
         * Aborts any pending hint timeout.
         */
        public void cancelCapture()
        {
            removeMessages(MSG_CAPTURE_TIMEOUT);
            capturePending = false;
        }

        public boolean isCapturePending()
        {
            return capturePending;
        }

        /**
         * Links the handler back to the current fragment
         * (Uses WeakReference to avoid memory leaks.)
         *
         * @param fragment the fragment instance we are paired with
         */
        public void attach(MiSnapWorkflowFragment fragment)
        {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Marks that a hint timeout is queued.
         */
        public void markCapturePending()
        {
            capturePending = true;
        }

        /**
         * The overridden message handler.
         *
         * @param msg - the message to process
         */
        @Override
        public void handleMessage(Message msg)
        {
            MiSnapWorkflowFragment fragment = fragmentRef.get();
            // A message arriving after the fragment is collected is ignored.
            if (fragment != null && MSG_CAPTURE_TIMEOUT == msg.what)
            {
                fragment.resetHints();
                capturePending = false;
            }
        }
    }

    /**
     * Handles what to do if we've been waiting too long to auto-capture.
     */
    public static class AutoCaptureHandler extends Handler
    {
        public WeakReference<MiSnapWorkflowFragment> fragmentRef;

        /**
         * Links the handler back to the current fragment
         * (Uses WeakReference to avoid memory leaks.)
         *
         * @param fragment the fragment instance we are paired with
         */
        public void attach(MiSnapWorkflowFragment fragment)
        {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * The overridden message handler.
         *
         * @param msg - the message to process
         */
        @Override
        public void handleMessage(Message msg)
        {
            MiSnapWorkflowFragment fragment = fragmentRef.get();
            if (fragment != null)
            {
                // Every message on this handler triggers retakeIfIdle, whatever its what value.
                fragment.retakeIfIdle();
            }
        }
    }

    /**
     * Updates the rectangle that is drawn for the ghost image.
     */
    public class BorderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        public final View view;

        public BorderLayoutListener(View view)
        {
            this.view = view;
        }

        @Override
        public void onGlobalLayout()
        {
            ViewTreeObserver obs = view.getViewTreeObserver();
            obs.removeOnGlobalLayoutListener(this);
            updateGhostRect();
        }
    }

    /**
     * Restarts the auto capture after a timeout.
     */
    public View.OnClickListener retryAutoListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Begin by clearing away this quasi-layout.
            hideTimeoutLayout();
            // Retry always returns to auto capture, and UX_INITIALIZING syncs the switch to the
            // current mode.
            launchIntent = MiSnapUtils.withAutoCapture(launchIntent, torchOn);
            transitionTo(UXStateEnum.UX_INITIALIZING);
        }
    };

    /**
     * Switches to manual capture after a timeout.
     */
    public View.OnClickListener gotoManualListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Like retryAuto, we'll always clear away the timeout layout.
            hideTimeoutLayout();
            MiSnapUtils.setCaptureMode(1);
            launchIntent = MiSnapUtils.withManualCapture(launchIntent, torchOn);
            transitionTo(UXStateEnum.UX_INITIALIZING);
        }
    };

    /**
     * Tapping the preview in manual mode requests a single auto-focus.
     */
    public View.OnClickListener autoFocusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            showHoldSteadyHint();
            EventBus.getDefault().post(new AutoFocusOnceEvent());
        }
    };

    /**
     * Flash button clicked.
     */
    public View.OnClickListener flashToggleListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            toggleTorch();
        }
    };

    /**
     * Close button clicked.
     */
    public View.OnClickListener closeListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            shutdownWithCode(4);
        }
    };

    /**
     * The helpButtonListener handles giving the user more help when the info button is pressed.
     *
     */
    public View.OnClickListener helpButtonListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (!frameCaptured)
            {
                // Help is ignored after a frame is captured, so it cannot override the pending
                // code-0 finish.
                postShutdownEvent(1,
                        "help_button");
            }
        }
    };

    public class SpeechHelper
    {
        public TextToSpeech tts;
        public Handler handler;
        public int speechCount = 0;

        public SpeechHelper(final Locale locale)
        {
            this.handler = new Handler();

            this.tts = new TextToSpeech(hostContext, new TextToSpeech.OnInitListener()
            {
                @Override
                public void onInit(int status)
                {
                    // A null locale leaves the engine's default language.
                    if (null != locale)
                    {
                        tts.setLanguage(locale);
                    }
                }
            });
        }

        public void release()
        {
            if (null != handler)
            {
                // After release both handler and tts are null. A later speakDelayed returns at the
                // tts check before it would use the handler.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            if (null != tts)
            {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
        }

        public void speakResource(int correspondingStatementResourceID, final int delay)
        {
            final String verbalText = hostContext.getResources().getString(correspondingStatementResourceID);

            speakDelayed(verbalText, delay);
        }

        public void speakDelayed(final String verbalText, int delay)
        {
            if (null != handler)
            {
                // Clear away any outdated messages, which might REALLY confuse the user.
                handler.removeCallbacksAndMessages(null);
            }

            if (null == tts || null == verbalText)
            {
                return;
            }

            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // stop together with QUEUE_FLUSH cuts off any utterance in progress.
                    tts.stop();
                    tts.speak(verbalText,
                            TextToSpeech.QUEUE_FLUSH,
                            null,
                            "MiSnapWorkflowFragment" + Integer.toHexString(speechCount));

                    ++speechCount;
                }
            }, delay);
        }
    }

}
