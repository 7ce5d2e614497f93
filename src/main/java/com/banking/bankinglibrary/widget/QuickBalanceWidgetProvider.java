/*
 * Keeps each placed quick balance widget's text in step with the stored is_quickbalance_on flag. A
 * broadcast with ACTION_UPDATE becomes an onUpdate call for all of this provider's widget ids; any
 * other broadcast goes to the framework's usual handling.
 */
package com.banking.bankinglibrary.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.utils.LoginPreferences;

/**
 * The home screen's quick balance widget: it says whether quick balance is on for this device.
 * The settings broadcast its UPDATE action whenever they change it.
 */
public class QuickBalanceWidgetProvider extends AppWidgetProvider {

    public static final String ACTION_UPDATE = "com.banking.bankinglibrary.widget.action.UPDATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_UPDATE.equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Looks up every widget id placed for this provider instead of reading ids from the
            // intent, so all instances are refreshed.
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, QuickBalanceWidgetProvider.class)));
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // Read once per update and applied to every widget; when nothing is stored it defaults to
        // off.
        boolean on = LoginPreferences.getBoolean("is_quickbalance_on", false);
        for (int id : appWidgetIds) {
            // A new RemoteViews is built for each id, and updateAppWidget replaces that widget's
            // shown views with it.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.qb_widget_layout);
            views.setTextViewText(R.id.qb_widget_text, context.getString(on ? R.string.qb_widget_on : R.string.qb_widget_off));
            manager.updateAppWidget(id, views);
        }
    }
}
