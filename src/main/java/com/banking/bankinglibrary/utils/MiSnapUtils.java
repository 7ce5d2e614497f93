package com.banking.bankinglibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.ReviewSnapActivity;
import com.miteksystems.misnap.analyzer.MiSnapAnalyzerResult;
import com.miteksystems.misnap.params.DocType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import basefragments.BaseRdcFragment;

/**
 * The bank's side of the MiSnap check capture: the capture's job settings (which side, auto or
 * manual capture) in the intent that opens MiSnapActivity, the frame-check hints in the order
 * they are shown, the first-time tutorials (pending until seen once, then remembered), and the
 * intents the capture ends with: the captured picture to its review (ReviewSnapActivity), or a
 * cancel result.
 */
public final class MiSnapUtils {

    public static final String KEY_JOB_SETTINGS = "misnap.miteksystems.com.JobSettings";
    public static final String KEY_AUTO_TUTORIAL = "KEY_MISNAP_AUTO_TUTORIAL";
    public static final String KEY_MANUAL_TUTORIAL = "KEY_MISNAP_MANUAL_TUTORIAL";
    public static final String KEY_CHECK_BACK_TUTORIAL = "KEY_MISNAP_CHECK_BACK_TUTORIAL";
    public static final String KEY_FLASH_SUPPORTED = "KEY_MISNAP_SUPPORTS_FLASH";
    public static final String KEY_TORCH_ON = "KEY_MISNAP_TORCH_ON";
    /** 1 manual capture, 2 auto capture. */
    public static final int CAPTURE_MANUAL = 1;
    public static final int CAPTURE_AUTO = 2;
    /** A picture smaller than this on either side cannot be read. */
    public static final int MIN_IMAGE_WIDTH = 200;
    public static final int MIN_IMAGE_HEIGHT = 80;

    private MiSnapUtils() {
    }

    /** A frame check and the hint shown while a frame fails it. */
    public static final class FrameCheckHint {
        private final MiSnapAnalyzerResult.FrameChecks frameCheck;
        private final int hintTextId;
        private final int speechTextId;
        private final boolean ignoreWhenAligned;

        FrameCheckHint(MiSnapAnalyzerResult.FrameChecks frameCheck, int hintTextId, int speechTextId, boolean ignoreWhenAligned) {
            this.frameCheck = frameCheck;
            this.hintTextId = hintTextId;
            this.speechTextId = speechTextId;
            this.ignoreWhenAligned = ignoreWhenAligned;
        }

        public MiSnapAnalyzerResult.FrameChecks getFrameCheck() {
            return frameCheck;
        }

        public int getHintTextId() {
            return hintTextId;
        }

        public int getSpeechTextId() {
            return speechTextId;
        }

        /** True when the hint is not needed once the check's corners and padding are good. */
        public boolean ignoreWhenAligned() {
            return ignoreWhenAligned;
        }
    }

    /** The hints for a document, the first failing one of which is shown. */
    public static Map<MiSnapAnalyzerResult.FrameChecks, FrameCheckHint> getFrameCheckRules(DocType docType) {
        Map<MiSnapAnalyzerResult.FrameChecks, FrameCheckHint> rules = new LinkedHashMap<>();
        add(rules, MiSnapAnalyzerResult.FrameChecks.FOUR_CORNER_CONFIDENCE, R.string.misnap_hint_corners, false);
        add(rules, MiSnapAnalyzerResult.FrameChecks.HORIZONTAL_MINFILL, R.string.misnap_hint_closer, true);
        add(rules, MiSnapAnalyzerResult.FrameChecks.MIN_PADDING, R.string.misnap_hint_farther, false);
        add(rules, MiSnapAnalyzerResult.FrameChecks.GLARE, R.string.misnap_hint_glare, false);
        add(rules, MiSnapAnalyzerResult.FrameChecks.SHARPNESS, R.string.misnap_hold_steady, false);
        return rules;
    }

    private static void add(Map<MiSnapAnalyzerResult.FrameChecks, FrameCheckHint> rules,
                            MiSnapAnalyzerResult.FrameChecks check, int textId, boolean ignoreWhenAligned) {
        rules.put(check, new FrameCheckHint(check, textId, textId, ignoreWhenAligned));
    }

    public static boolean isAutoCaptureMode() {
        return BaseRdcFragment.isAutoCaptureEnabled();
    }

    public static void setCaptureMode(int captureMode) {
        BaseRdcFragment.setAutoCaptureEnabled(captureMode == CAPTURE_AUTO);
    }

    public static String getExtraString(Intent intent, String key) {
        String value = intent != null ? intent.getStringExtra(key) : null;
        return value != null ? value : "";
    }

    public static boolean isAutoTutorialPending(Intent intent) {
        return intent.getBooleanExtra(KEY_AUTO_TUTORIAL, true);
    }

    public static boolean isManualTutorialPending(Intent intent) {
        return intent.getBooleanExtra(KEY_MANUAL_TUTORIAL, true);
    }

    public static boolean isCheckBackTutorialPending(Intent intent) {
        return intent.getBooleanExtra(KEY_CHECK_BACK_TUTORIAL, true);
    }

    public static boolean isFlashSupported(Intent intent) {
        return intent.getBooleanExtra(KEY_FLASH_SUPPORTED, true);
    }

    private static SharedPreferences preferences() {
        return Utils.getAppContext().getSharedPreferences("MiSnapSettings", Context.MODE_PRIVATE);
    }

    /**
     * Readies an intent of MiSnapActivity (or of the camera) for the capture of one side:
     * the job settings, the capture mode and the tutorials still to be shown.
     */
    public static Intent prepareIntent(Activity activity, Intent intent, int checkSide) {
        SharedPreferences preferences = preferences();
        intent.putExtra(KEY_AUTO_TUTORIAL, preferences.getBoolean(KEY_AUTO_TUTORIAL, true));
        intent.putExtra(KEY_MANUAL_TUTORIAL, preferences.getBoolean(KEY_MANUAL_TUTORIAL, true));
        intent.putExtra(KEY_CHECK_BACK_TUTORIAL, preferences.getBoolean(KEY_CHECK_BACK_TUTORIAL, true));
        intent.putExtra(KEY_FLASH_SUPPORTED, activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash"));
        intent.putExtra("KEY_CHECK_SIDE", checkSide);
        return withJobSettings(intent, checkSide == 1001 ? "CheckFront" : "CheckBack",
                isAutoCaptureMode() ? CAPTURE_AUTO : CAPTURE_MANUAL, intent.getBooleanExtra(KEY_TORCH_ON, false));
    }

    /** Remembers which tutorials the user has seen, from the intent a capture ended with. */
    public static void processIntent(Intent intent) {
        SharedPreferences.Editor editor = preferences().edit();
        for (String key : new String[]{KEY_AUTO_TUTORIAL, KEY_MANUAL_TUTORIAL, KEY_CHECK_BACK_TUTORIAL}) {
            if (intent.hasExtra(key)) {
                editor.putBoolean(key, intent.getBooleanExtra(key, true));
            }
        }
        editor.apply();
    }

    public static Intent withAutoCapture(Intent intent, boolean torchOn) {
        return withJobSettings(intent, documentType(intent), CAPTURE_AUTO, torchOn);
    }

    public static Intent withManualCapture(Intent intent, boolean torchOn) {
        return withJobSettings(intent, documentType(intent), CAPTURE_MANUAL, torchOn);
    }

    private static String documentType(Intent intent) {
        try {
            return new JSONObject(getExtraString(intent, KEY_JOB_SETTINGS)).getString("MiSnapDocumentType");
        } catch (JSONException e) {
            return intent.getIntExtra("KEY_CHECK_SIDE", 1001) == 1001 ? "CheckFront" : "CheckBack";
        }
    }

    private static Intent withJobSettings(Intent intent, String documentType, int captureMode, boolean torchOn) {
        JSONObject settings = new JSONObject();
        try {
            settings.put("MiSnapDocumentType", documentType);
            settings.put("MiSnapCaptureMode", captureMode);
            settings.put("MiSnapTorchMode", torchOn ? 1 : 0);
        } catch (JSONException e) {
            Utils.logDebug("MiSnapUtils", e.getMessage());
        }
        intent.putExtra(KEY_JOB_SETTINGS, settings.toString());
        intent.putExtra(KEY_TORCH_ON, torchOn);
        return intent;
    }

    private static void putState(Intent result, Intent launchIntent, boolean autoTutorialPending,
                                 boolean manualTutorialPending, boolean checkBackTutorialPending, boolean torchOn) {
        result.putExtra(KEY_AUTO_TUTORIAL, autoTutorialPending);
        result.putExtra(KEY_MANUAL_TUTORIAL, manualTutorialPending);
        result.putExtra(KEY_CHECK_BACK_TUTORIAL, checkBackTutorialPending);
        result.putExtra(KEY_TORCH_ON, torchOn);
        if (launchIntent != null) {
            result.putExtra("KEY_CHECK_SIDE", launchIntent.getIntExtra("KEY_CHECK_SIDE", 1001));
            result.putExtra(KEY_JOB_SETTINGS, getExtraString(launchIntent, KEY_JOB_SETTINGS));
        }
    }

    /** The capture ended without a picture. */
    public static Intent buildCancelIntent(Intent launchIntent, boolean autoTutorialPending, boolean manualTutorialPending,
                                           boolean checkBackTutorialPending, boolean torchOn) {
        Intent result = new Intent();
        putState(result, launchIntent, autoTutorialPending, manualTutorialPending, checkBackTutorialPending, torchOn);
        processIntent(result);
        return result;
    }

    /**
     * The captured picture, to its review: the side (from the document type), the picture, and
     * the image error when the picture cannot be read or is too small to read.
     */
    public static Intent buildResultIntent(Activity activity, byte[] picture, String documentType, Intent launchIntent,
                                           boolean autoTutorialPending, boolean manualTutorialPending,
                                           boolean checkBackTutorialPending, boolean torchOn) {
        Intent result = new Intent(activity, ReviewSnapActivity.class);
        putState(result, launchIntent, autoTutorialPending, manualTutorialPending, checkBackTutorialPending, torchOn);
        result.setAction("KEY_PROCESS_IMAGE");
        result.putExtra("KEY_CHECK_SIDE", "CheckFront".equals(documentType) ? 1001 : 1002);
        result.putExtra("KEY_IMAGE_DATA", picture);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (picture != null) {
            BitmapFactory.decodeByteArray(picture, 0, picture.length, bounds);
        }
        if (bounds.outWidth < MIN_IMAGE_WIDTH || bounds.outHeight < MIN_IMAGE_HEIGHT) {
            result.putExtra("KEY_PROCESS_VERTIFY_ERROR", new String[]{"ImageTooSmall"});
        }
        return result;
    }
}
