package com.beltera.mcs.views.appraterpompt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.utils.OnDotDialogUtils;

import java.lang.ref.WeakReference;

/**
 * Asks the user, once, to rate the card app in the store after one of the events that show it at
 * its best, on the screen that is showing at the time.
 */
public class AppRatingPromptHandler {

    private static final String PREFERENCES = "app_rating_prompt";
    private static final String KEY_PROMPTED = "prompted";

    private static AppRatingPromptHandler instance;

    private final Context context;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private AppRatingPromptHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppRatingPromptHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppRatingPromptHandler(context);
        }
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Shows the prompt for the event when asked to and when the user has not been asked before.
     */
    public void triggerAppRatingPrompt(AppRatingPromptEvent event, boolean showPrompt) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        Activity activity = currentActivity.get();
        if (!showPrompt || event == null || preferences.getBoolean(KEY_PROMPTED, false)
                || activity == null || activity.isFinishing()) {
            return;
        }
        preferences.edit().putBoolean(KEY_PROMPTED, true).apply();
        OnDotDialogUtils.showBlockingMessage(activity, new DialogClickListener() {
            @Override
            public void onButton1Click() {
                openStorePage(activity);
            }
        }, activity.getString(R.string.app_appName_value), activity.getString(R.string.app_rating_prompt_text),
                activity.getString(R.string.app_rating_prompt_rate_text), activity.getString(R.string.app_global_later_text), null);
    }

    private static void openStorePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no store and no browser
            }
        }
    }
}
