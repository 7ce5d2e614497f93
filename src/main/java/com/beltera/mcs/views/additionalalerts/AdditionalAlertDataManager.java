package com.beltera.mcs.views.additionalalerts;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.CardSummary;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

/**
 * Data manager for additional alerts.
 * <p>
 * It will get the card info.
 */

public class AdditionalAlertDataManager implements LoaderManager.LoaderCallbacks {

    /**
     * Sets up the callback for card summary updates.
     */
    public interface DataCallback {

        void onCardSummaryUpdated(CardSummary cardSummary);

    }

    private FragmentActivity activity;
    private String cardId;
    private ResultReceiver resultReceiver;
    private DataCallback callback;

    // region General methods

    /**
     * Registers context and configs for data manager.
     *
     * @param activity the instance of the hosting activity.
     * @param cardId the ID of the credit card to lookup.
     * @param resultReceiver the result receiver handed to the intent service.
     * @param callback the callback for success on card update.
     */
    public void registerLoaderManager(@NonNull FragmentActivity activity,
                                      @NonNull String cardId,
                                      @NonNull ResultReceiver resultReceiver,
                                      @NonNull DataCallback callback) {
        this.activity = activity;
        this.cardId = cardId;
        this.resultReceiver = resultReceiver;
        this.callback = callback;

        // Setup the loader.
        final LoaderManager dialogHelper = LoaderManager.getInstance(activity);
        final Bundle loadData = new Bundle();
        int seed = StringDecoder.replace();
        loadData.putString(StringDecoder.replace(seed * 3 % seed == 0 ? ""
                : StringDecoder.substring(78, ""), 55), cardId);
        dialogHelper.initLoader(1, loadData, this);
    }

    // endregion General methods

    // region Loader methods

    private static final String[] projection;

    static {
        projection = new String[8];
        int seed = StringDecoder.replace();
        projection[0] = StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 95), 58);
        seed = StringDecoder.replace();
        projection[1] = StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(16, ""), 79);
        seed = StringDecoder.replace();
        projection[2] = StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.substring(74, ""), 143);
        seed = StringDecoder.replace();
        projection[3] = StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.replace("", 27) : "", 54);
        seed = StringDecoder.replace();
        projection[4] = StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.substring(74, "") : "", 495);
        seed = StringDecoder.replace();
        projection[5] = StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 105), -103);
        seed = StringDecoder.replace();
        projection[6] = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 50), 4);
        seed = StringDecoder.replace();
        projection[7] = StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 1) : "", 221);
    }

    /**
     * Instantiates new loader.
     * @param id the id of the loader to instantiate and init.
     * @param args the loader arguments bundle.
     *
     * @return the loader instance.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 1 && args != null) {
            int seed = StringDecoder.substring();
            if (args.getString(StringDecoder.substring(11, seed * 2 % seed != 0
                    ? StringDecoder.replace("", 123) : "")) != null) {
                seed = StringDecoder.substring();
                String cardId = args.getString(StringDecoder.substring(5, seed * 2 % seed == 0 ? ""
                        : StringDecoder.substring(82, "")));
                seed = StringDecoder.substring();
                CursorLoader cursorLoader = new CursorLoader(activity, CardsProvider.CONTENT_URI, projection, StringDecoder.substring(58, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 67)) + cardId + "", null, null);
                return cursorLoader;
            }
        }
        int seed = StringDecoder.substring();
        throw new IllegalArgumentException(StringDecoder.substring(1225, seed * 3 % seed != 0
                ? StringDecoder.replace("", 11) : ""));
    }

    /**
     * Reads the card and notifies listeners when loaded.
     * @param loader the loader instance.
     * @param data the data result.
     */
    @Override
    public void onLoadFinished(@NonNull Loader loader, Object data) {
        onLoadFinished((Loader<Cursor>)loader, (Cursor)data);
    }

    /**
     * Reads the card and notifies listeners when loaded.
     * @param loader the loader instance.
     * @param cursor the cursor after load.
     */
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case 1:
                CardSummary selectedCard = null;

                // The loader owns the cursor and hands the same one back, so it is read from the start and left open.
                if (cursor != null && cursor.moveToFirst()) {
                    selectedCard = AdditionalAlertIntentService.getCardDetailsFromCursor(cursor, cardId);

                    callback.onCardSummaryUpdated(selectedCard);

                    // Hand the result receiver and the card id to the intent service.
                    final Bundle resultBundle = new Bundle();
                    int seed = StringDecoder.substring();
                    resultBundle.putParcelable(StringDecoder.substring(3, seed * 4 % seed != 0
                            ? StringDecoder.replace("", 89) : ""), resultReceiver);
                    seed = StringDecoder.substring();
                    resultBundle.putString(StringDecoder.substring(945, seed * 2 % seed == 0 ? ""
                            : StringDecoder.replace("", 12)), cardId);
                    final Intent intent = new Intent();
                    intent.putExtras(resultBundle);
                    AdditionalAlertIntentService.enqueueWork(activity, intent);
                }
                break;
        }
    }

    /**
     * Does nothing when loader is reset.
     * @param loader The loader being reset.
     */
    @Override
    public void onLoaderReset(Loader loader) {
        // Ignored.
    }

    // endregion Loader methods

}
