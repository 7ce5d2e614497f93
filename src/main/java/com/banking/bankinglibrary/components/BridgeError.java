/*
 * Inflates a bottom-sheet body: a title strip in the theme's primary colour over a vertical,
 * divided list backed by the caller's adapter. The returned view is not attached to anything and
 * is left for the caller to place.
 */
package com.banking.bankinglibrary.components;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;

import theme.ThemeColors;

/** Builds the content of a bottom sheet: a title over a list. */
public class BridgeError {

    private final Activity activity;

    public BridgeError(Activity activity) {
        this.activity = activity;
    }

    /** The sheet's view: the title (hidden when empty) over the adapter's list. */
    public View build(String title, RecyclerView.Adapter<?> adapter) {
        // With a null parent the view comes back unattached, and its root's layout attributes are
        // not applied against any parent.
        View sheet = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_with_title, null);
        TextView titleView = sheet.findViewById(R.id.bottom_sheet_title);
        titleView.setBackgroundColor(ThemeColors.getPrimaryColor());
        titleView.setText(title);
        // TextUtils.isEmpty is true for null as well as for "", so either one hides the title
        // strip.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        RecyclerView list = sheet.findViewById(R.id.bottom_sheet_content);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        list.setLayoutManager(manager);
        list.addItemDecoration(new DividerItemDecoration(activity, manager.getOrientation()));
        list.setAdapter(adapter);
        return sheet;
    }
}
