/*
 * Shows an error state as an icon above a centred title and description. bind builds the three
 * children in code on its first call and fills them from the ErrorStateConfig on every call.
 * setPaddingToRootView pads this layout itself.
 */
package com.banking.bankinglibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.banking.bankinglibrary.utils.ErrorStateConfig;

/** An icon above a title and a description. Its children come from its layout, or from bind. */
public class VerticalIconTitleDescriptionView extends android.widget.LinearLayout {

    private ImageView icon;
    private TextView title;
    private TextView description;

    public VerticalIconTitleDescriptionView(Context context) {
        super(context);
    }

    public VerticalIconTitleDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the error state's icon, title and description; [focusTitle] moves accessibility focus to the title. */
    public void bind(ErrorStateConfig config, boolean focusTitle) {
        // Only the first bind builds the views; later binds reuse them, so repeated calls add no
        // duplicate children.
        if (icon == null) {
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            icon = new ImageView(getContext());
            title = new TextView(getContext());
            description = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            description.setGravity(Gravity.CENTER);
            // Children are added in this order, so in the vertical layout the icon is on top and
            // the description is at the bottom.
            addView(icon);
            addView(title);
            addView(description);
        }
        icon.setImageResource(config.getIconResId());
        // The title is set from a string resource id, while the description is set from the text
        // the config returns.
        title.setText(config.getTitleResId());
        description.setText(config.getDescription());
        if (focusTitle) {
            // Fires a focus event on the title so a screen reader moves there and reads it.
            title.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    public void setPaddingToRootView(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
