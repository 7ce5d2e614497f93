package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.beltera.mcs.R;

/**
 * Location enrichment (from the settings): whether the app may use the device's location to
 * show where a transaction took place. The choice is kept on the device; the settings screen
 * gets RESULT_OK when it changed.
 */
public class LocationEnrichmentActivity extends BaseActivity {
    static final String PREFERENCES = "card_app_settings";
    static final String KEY_LOCATION_ENRICHMENT = "locationEnrichmentEnabled";

    CompoundButton enrichmentToggle;

    /** Whether the user allowed location enrichment. */
    public static boolean isLocationEnrichmentEnabled(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_LOCATION_ENRICHMENT, false);
    }

    @Override
    public void buildUserInterface() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_location_enrichment, null);
        setMainContent(view);
        setTitleBar(true, true, false, getString(R.string.settings_location_enrichment));
        enrichmentToggle = findViewById(R.id.toggle_location_enrichment);
        enrichmentToggle.setChecked(isLocationEnrichmentEnabled(this));
        enrichmentToggle.setOnCheckedChangeListener((button, isChecked) -> {
            SharedPreferences preferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            preferences.edit().putBoolean(KEY_LOCATION_ENRICHMENT, isChecked).apply();
            setResult(Activity.RESULT_OK);
        });
    }

    @Override
    public void requestData() {
    }
}
