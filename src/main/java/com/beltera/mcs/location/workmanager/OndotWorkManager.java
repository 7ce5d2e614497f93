package com.beltera.mcs.location.workmanager;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.beltera.mcs.MCSApplicationInstance;

import java.util.concurrent.TimeUnit;

/** Schedules the card app's location updates (LocationWorker): periodic, timed and at once. */
public final class OndotWorkManager {
    static final String PERIODIC_WORK = "ondotPeriodicLocationWork";
    static final String TIMER_WORK = "ondotTimerLocationWork";
    static final String EXPEDITED_WORK = "ondotExpeditedLocationWork";
    /** The notification data an expedited update was asked for with. */
    public static final String KEY_NOTIFICATION_DATA = "notificationData";

    private static final OndotWorkManager instance = new OndotWorkManager();

    private OndotWorkManager() {
    }

    public static OndotWorkManager getInstance() {
        return instance;
    }

    /** Location updates every interval (ms, at least WorkManager's 15 minutes), after the delay
     * (ms); replace starts the schedule afresh. */
    public void startPeriodicWork(long intervalMillis, long initialDelayMillis, boolean replace) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(LocationWorker.class,
                Math.max(intervalMillis, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS), TimeUnit.MILLISECONDS)
                .setInitialDelay(initialDelayMillis, TimeUnit.MILLISECONDS)
                .build();
        WorkManager.getInstance(MCSApplicationInstance.getInstance()).enqueueUniquePeriodicWork(PERIODIC_WORK,
                replace ? ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE : ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /** One location update after the interval (ms), with timer updates started. */
    public void startTimerWorkDelayed(Context context, long intervalMillis) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocationWorker.class)
                .setInitialDelay(intervalMillis, TimeUnit.MILLISECONDS)
                .setInputData(new Data.Builder().putBoolean(LocationWorker.KEY_START_TIMER_UPDATES, true).build())
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork(TIMER_WORK, ExistingWorkPolicy.REPLACE, request);
    }

    public void stopTimerWork(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(TIMER_WORK);
    }

    /** One location update at once, for a notification that asks where the user is. */
    public void startExpeditedWork(Context context, String notificationData) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocationWorker.class)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(new Data.Builder().putString(KEY_NOTIFICATION_DATA, notificationData).build())
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork(EXPEDITED_WORK, ExistingWorkPolicy.REPLACE, request);
    }
}
