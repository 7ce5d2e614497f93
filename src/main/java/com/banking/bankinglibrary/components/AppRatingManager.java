package com.banking.bankinglibrary.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.utils.PreferenceUtils;

import config.ConfigLoader;
import x7.ResultListener;

/**
 * Asks the user to rate the program once enough of the FI's rating events (a transfer made,
 * say) have happened. Events are counted in the preferences; once the count reaches the FI's
 * threshold the prompt is due, and the screen that hands its activity shows it (dialog id 1).
 * The user's answer goes to the listener; "never" or "rate" stop further prompts.
 */
public final class AppRatingManager {

    public static final int DIALOG_ID = 1;
    public static final int RESULT_RATE = 1;
    public static final int RESULT_LATER = 2;
    public static final int RESULT_NEVER = 3;

    private static final String KEY_COUNT = "app_rating_count_";
    private static final String KEY_DONE = "app_rating_done";

    private static AppRatingManager instance;

    private final Context context;
    private ResultListener listener;
    private Activity activity;
    private boolean promptDue;

    private AppRatingManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppRatingManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppRatingManager(context);
        }
        return instance;
    }

    /** Counts one event of the kind. */
    public void recordEvent(String event) {
        PreferenceUtils.putInt(KEY_COUNT + event, PreferenceUtils.getInt(KEY_COUNT + event) + 1);
    }

    /** Makes the prompt due when the event's count has reached the FI's threshold. */
    public void evaluateEvent(String event) {
        int threshold = ConfigLoader.get(FISpecificConfiguration.class).getAppRatings().getEventCount();
        if (!PreferenceUtils.getBoolean(KEY_DONE) && PreferenceUtils.getInt(KEY_COUNT + event) >= threshold) {
            promptDue = true;
            showIfDue();
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /** The activity the prompt shows on; a due prompt is shown now. */
    public void setActivity(Activity activity) {
        this.activity = activity;
        showIfDue();
    }

    private void showIfDue() {
        if (promptDue && activity != null && !activity.isFinishing()) {
            promptDue = false;
            createDialog().show();
        }
    }

    /** The prompt: rate now (opens the store page), later, or never. */
    public Dialog createDialog() {
        Context host = activity != null ? activity : context;
        return new AlertDialog.Builder(host)
                .setTitle(R.string.app_rating_title)
                .setMessage(R.string.app_rating_message)
                .setPositiveButton(R.string.app_rating_rate, (d, w) -> {
                    PreferenceUtils.putBoolean(KEY_DONE, true);
                    Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (store.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(store);
                    }
                    answer(RESULT_RATE);
                })
                .setNeutralButton(R.string.app_rating_later, (d, w) -> answer(RESULT_LATER))
                .setNegativeButton(R.string.app_rating_never, (d, w) -> {
                    PreferenceUtils.putBoolean(KEY_DONE, true);
                    answer(RESULT_NEVER);
                })
                .create();
    }

    private void answer(int resultCode) {
        if (listener != null) {
            listener.onResultChanged(resultCode);
        }
    }

    /** Forgets the screen (its activity and listener). */
    public void release() {
        listener = null;
        activity = null;
    }
}
