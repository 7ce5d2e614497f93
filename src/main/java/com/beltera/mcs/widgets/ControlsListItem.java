/*
 * Builds a horizontal settings row by inflating a row layout into itself and keeping its icon,
 * chevron, title and subtitle views. All constructors chain to the three-argument one, which runs
 * init once; init applies any XML attributes through the same public setters callers use later.
 * The icon tint is switched between an enabled and a disabled color by replacing its color filter.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;

import androidx.core.content.ContextCompat;
public class ControlsListItem extends LinearLayout {

    private ImageView iconView;
    private ImageView chevronIconView;
    private TextView titleView;
    private TextView subTitleView;

    /**
     * Passes null attributes, so init skips all XML attribute reading.
     */
    public ControlsListItem(Context context) {
        this(context, null);
    }

    public ControlsListItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ControlsListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout's views become children of this row, and the returned
        // view is this row, so the lookups below search that content.
        View v = inflater.inflate(R.layout.row_preference_list, this, true);
        iconView = (ImageView) v.findViewById(R.id.icon);
        chevronIconView = (ImageView) v.findViewById(R.id.chevron_icon);
        titleView = (TextView) v.findViewById(R.id.title);
        subTitleView = (TextView) v.findViewById(R.id.description);

        setFocusable(true);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // One dimension value is used as the padding on all four sides.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dim_16dp);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);
        setOrientation(HORIZONTAL);

        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray attributeArray = theme.obtainStyledAttributes(
                    attrs, R.styleable.ControlsListItem, 0, 0);

            // -1 marks an absent attribute, so only a real resource id is applied.
            int resIcon = attributeArray.getResourceId(R.styleable.ControlsListItem_icon,
                    -1);
            if (resIcon != -1) {
                setIcon(resIcon);
            }

            String title = attributeArray.getString(R.styleable.ControlsListItem_title);
            // A missing or empty title keeps whatever text the inflated layout already has.
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }

            String subTitle = attributeArray.getString(R.styleable.ControlsListItem_subTitle);
            // Called even when the attribute is absent; setSubTitle itself ignores null or empty
            // values.
            setSubTitle(subTitle);

            int chevronIcon = attributeArray.getResourceId(R.styleable.ControlsListItem_chevronIcon, -1);
            if (chevronIcon != -1) {
                setChevronIcon(chevronIcon);
            }
            attributeArray.recycle();
        }
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        // SRC_IN paints the icon's shape in a single color; setIconAsEnabled reapplies this same
        // tint.
        iconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
    }

    public void setIconAsDisabled() {
        try {
            // Only the tint changes; the image stays, so setIconAsEnabled undoes this.
            iconView.setColorFilter(getContext().getColor(R.color.color_preference_disabled_icon), PorterDuff.Mode.SRC_IN);
        } catch (NullPointerException e) {

        }
    }

    public void setIconAsEnabled() {
        iconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
    }

    public void setChevronIcon(int resId) {
        try {
            chevronIconView.setImageResource(resId);
        } catch (NullPointerException e) {

        }
    }

    public void setTitle(String thetitle) {
        try {
            titleView.setText(thetitle);
        } catch (NullPointerException e) {

        }
    }

    public void setSubTitle(String subTitle) {
        // The subtitle is only ever shown, never hidden, so a later empty value leaves earlier
        // text visible.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(subTitle);
        }
    }
}
